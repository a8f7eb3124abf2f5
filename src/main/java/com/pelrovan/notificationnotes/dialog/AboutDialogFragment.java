/*
 * Shows the about_layout view inside a plain AlertDialog that has no title or buttons.
 */
package com.pelrovan.notificationnotes.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.pelrovan.notificationnotes.R;

import java.util.HashMap;

public final class AboutDialogFragment extends DialogFragment {
    private HashMap viewCache ;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the dialog has no container yet; setView places the
        // view later.
        View view = LayoutInflater.from(requireContext()).
                inflate(R.layout.about_layout, null,
                        false) ;
        AlertDialog aboutDialog = new AlertDialog.Builder(requireContext()).
                setView(view).create() ;
        return aboutDialog ;
    }

    /**
     * Empties viewCache when one is set; onDestroyView calls it after the superclass has torn the
     * view down.
     */
    public void clearViewCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
