/*
 * Shows a dialog with two radio groups: one for the sort column (title or creation date) and one
 * for direction (ascending or descending). newInstance stores the current choice in the arguments,
 * and onCreateDialog reads it back, falling back to TITLE and asc when a key is missing, and
 * checks the matching buttons. Sort maps the checked buttons back to a column name and asc or desc
 * and passes both to the host's onSortChanged. The host is cast to MainActivity in onAttach, so it
 * must be one.
 */
package com.pelrovan.notificationnotes.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import kotlin.jvm.internal.Ref;

import com.pelrovan.notificationnotes.MainActivity;
import com.pelrovan.notificationnotes.R;
import com.pelrovan.notificationnotes.callbacks.SortListener;

import java.util.HashMap;
import java.util.Objects;

public final class SortDialogFragment extends AppCompatDialogFragment {
    private HashMap viewCache;
    public static final SortDialogCompanion companion = new SortDialogCompanion();
    private SortListener activityCommunicator;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Ref.ObjectRef gives the anonymous Sort listener a mutable holder it can assign to.
        Ref.ObjectRef<String> sortBy = new Ref.ObjectRef<>();
        Bundle bundle = getArguments();
        // getString returns "TITLE" when the key is absent, but with no arguments at all str is
        // null and requireNonNull throws.
        String str = bundle != null ? bundle.getString("sortBy",
                "TITLE") : null;
        Objects.requireNonNull(str);
        sortBy.element = str;
        Ref.ObjectRef<String> sortByMode = new Ref.ObjectRef<>();
        Bundle bundleMode = getArguments();
        str = bundleMode != null ? bundleMode.getString("sortByMode",
                "asc") : null;
        Objects.requireNonNull(str);
        sortByMode.element = str;
        Activity activity = requireActivity();
        View view = activity.getLayoutInflater().
                inflate(R.layout.sortby_layout,
                        null);
        RadioGroup sortByGroup = view.findViewById(R.id.sortbyGroup);
        RadioButton titleRadioBtn = view.findViewById(R.id.titleRadioButton);
        RadioButton dateRadioBtn = view.findViewById(R.id.dateRadioButton);
        RadioGroup sortByModeGroup = view.findViewById(R.id.sortByModeRadioGroup);
        RadioButton ascendingRadioBtn = view.findViewById(R.id.byAscendingRadioButton);
        RadioButton descendingRadioBtn = view.findViewById(R.id.byDescendingRadioButton);
        // Not cancelable, so only Sort or Cancel closes it.
        setCancelable(false);
        String s = sortBy.element;
        // Only the exact value "TITLE" checks the title button; any other value, including
        // DATECREATED, checks the date button.
        switch(s.hashCode()) {
            default:
                dateRadioBtn.setChecked(true);
                break;
            case 79833656:
                if(s.equals("TITLE")) {
                    titleRadioBtn.setChecked(true);
                    break;
                }
                dateRadioBtn.setChecked(true);
        }
        String modeValue = sortByMode.element;
        // Likewise, only "asc" checks the ascending button and any other value checks descending.
        switch(modeValue.hashCode()) {
            default:
                descendingRadioBtn.setChecked(true);
                break;
            case 96881:
                if(modeValue.equals("asc")) {
                    ascendingRadioBtn.setChecked(true);
                    break;
                }
                descendingRadioBtn.setChecked(true);
        }
        Context ctx = requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setView(view);
        builder.setTitle("Sort Notes By");
        builder.setPositiveButton("Sort",
                new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        // Reads the buttons at click time, which replaces the values taken from
                        // the arguments; any state other than the title button being checked maps
                        // to DATECREATED.
                        if(sortByGroup.getCheckedRadioButtonId() == R.id.
                                titleRadioButton) {
                            sortBy.element = "TITLE";
                        } else {
                            sortBy.element = "DATECREATED";
                        }
                        if(sortByModeGroup.getCheckedRadioButtonId() ==
                                R.id.byAscendingRadioButton) {
                            sortByMode.element = "asc";
                        } else {
                            sortByMode.element = "desc";
                        }
                        // Calls the listener stored in onAttach, after which AlertDialog closes
                        // the dialog as it does after any button press.
                        getActivityCommunicator(SortDialogFragment.this).
                                onSortChanged(sortBy.element,
                                        sortByMode.element);
                    }
                });
        // Cancel only closes the dialog and reports nothing.
        builder.setNegativeButton("Cancel", DismissClickListener.INSTANCE);
        AlertDialog sortDialog = builder.create();
        return sortDialog;
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if(hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a MainActivity.
        this.activityCommunicator = (MainActivity)context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public static final class SortDialogCompanion {
        private SortDialogCompanion() {}

        /**
         * Stores both values as given, under the keys that onCreateDialog reads.
         */
        public final SortDialogFragment newInstance(String sortBy, String sortByMode) {
            SortDialogFragment f = new SortDialogFragment();
            Bundle bundle = new Bundle();
            bundle.
                    putString("sortBy", sortBy);
            bundle.putString("sortByMode", sortByMode);
            f.setArguments(bundle);
            return f;
        }
    }

    /**
     * Static accessor for the private listener, used from the anonymous Sort click handler.
     */
    public static SortListener getActivityCommunicator(SortDialogFragment fragment) {
        return fragment.activityCommunicator;
    }
}
