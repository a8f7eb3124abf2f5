/*
 * Stateless button listener that closes whichever dialog was clicked. INSTANCE is shared, for
 * example as the Cancel action in SortDialogFragment.
 */
package com.pelrovan.notificationnotes.dialog;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener() ;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
