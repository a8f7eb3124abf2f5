/*
 * Builds a dialog for reordering pinned notes by drag. newInstance reverses the given list in
 * place and stores it in the arguments, and onCreateDialog reads it back. The same list object
 * goes to PinnedNotesAdapter, which draws each note's title, creation date and colour swatch, and
 * to ReorderCallback, which swaps entries as rows are dragged up or down. The host must be a
 * MainActivity, because onAttach casts the context and the Sort button calls back into it.
 */
package com.pelrovan.notificationnotes.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import com.pelrovan.notificationnotes.MainActivity;
import com.pelrovan.notificationnotes.NoteStore;
import com.pelrovan.notificationnotes.Notes;
import com.pelrovan.notificationnotes.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Lets the user drag pinned notes into a new order. Sort hands the list to
 * MainActivity.onPinnedNotesSorted; Dismiss drops the new order.
 */
public final class PinnedSortDialogFragment extends DialogFragment {
    private HashMap viewCache;
    /**
     * Factory holding newInstance, reached as PinnedSortDialogFragment.companion.
     */
    public static final PinnedSortDialogCompanion companion = new PinnedSortDialogCompanion();
    /**
     * Set in onAttach and read by the Sort button through getPinnedActivity.
     */
    private MainActivity activity;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Missing arguments or a missing key give null, which requireNonNull turns into a
        // NullPointerException, so the fragment has to be created through newInstance.
        ArrayList pinnedNotes = bundle != null ? bundle.getParcelableArrayList("pinnedNotes") : null;
        Objects.requireNonNull(pinnedNotes);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.sort_notifications_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        Context ctx = getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        Context adapterContext = requireContext();
        // The adapter and ReorderCallback both hold pinnedNotes, so the order shown while dragging
        // is the order onPinnedNotesSorted receives.
        PinnedSortDialogFragment.PinnedNotesAdapter adapter = new PinnedSortDialogFragment.PinnedNotesAdapter(adapterContext, pinnedNotes);
        recyclerView.setAdapter(adapter);
        // Dragging is enabled in both vertical directions; swipe directions of 0 turn swiping off.
        ReorderCallback callback = new ReorderCallback(pinnedNotes, adapter, ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        (new ItemTouchHelper(callback)).attachToRecyclerView(recyclerView);
        // Not cancelable, so back or an outside tap does not close it; only a button press does.
        setCancelable(false);
        Context dialogContext = getContext();
        AlertDialog sortDialog = (new AlertDialog.Builder(dialogContext)).setView(view).setPositiveButton("Sort", (new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                // Passes the list in its current dragged order, then closes the dialog.
                PinnedSortDialogFragment.getPinnedActivity(PinnedSortDialogFragment.this).onPinnedNotesSorted(pinnedNotes);
                dialogInterface.dismiss();
            }
        })).setNegativeButton("Dismiss", null).create();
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
        // The cast throws ClassCastException if the host is not a MainActivity.
        this.activity = (MainActivity)context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Keeps the list it is given and reads it on every bind, so swaps made by ReorderCallback show
     * up after notifyItemMoved.
     */
    public static final class PinnedNotesAdapter extends RecyclerView.Adapter<PinnedSortDialogFragment.PinnedNotesAdapter.PinnedNoteViewHolder> {
        private Context context;
        private ArrayList<Notes> notes;

        @Override
        public PinnedSortDialogFragment.PinnedNotesAdapter.PinnedNoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.recyclerview_layout, parent, false);
            return new PinnedSortDialogFragment.PinnedNotesAdapter.PinnedNoteViewHolder(view);
        }



        @Override
        public void onBindViewHolder(PinnedSortDialogFragment.PinnedNotesAdapter.PinnedNoteViewHolder holder,
                      int position) {
            holder.getTitleView().setText(this.notes.get(position).getTitle());
            holder.getDateView().setText(NoteStore.getDateFormat()
                    .format((this.notes.get(position)).getDateCreated()));
            // Looks up the note's colour name in ColourList.getColourNames and uses the code at
            // the same index; for example, a name at index 2 takes the third code. A name not in
            // the list gives index -1 and the array access throws, so every stored colour must be
            // one of those names.
            holder.getColourView().setBackgroundColor(Color.parseColor(ColourList.getColourCodes()[ArraysKt.indexOf(ColourList.getColourNames(),
                    (this.notes.get(position)).getColour())]));
        }

        @Override
        public int getItemCount() {
            return this.notes.size();
        }

        public PinnedNotesAdapter(Context context, ArrayList<Notes> notes) {
            super();
            this.context = context;
            this.notes = notes;
        }

        /**
         * Holds a row's title, date and colour views, which are looked up once when the row is
         * created.
         */
        public static final class PinnedNoteViewHolder extends RecyclerView.ViewHolder {
            private final TextView titleView;
            private final TextView dateView;
            private final RelativeLayout colourView;

            public final TextView getTitleView() {
                return this.titleView;
            }

            public final TextView getDateView() {
                return this.dateView;
            }

            public final RelativeLayout getColourView() {
                return this.colourView;
            }

            public PinnedNoteViewHolder(View view) {
                super(view);
                // The title and date views are required and throw NullPointerException if the
                // layout lacks them; the colour view is assigned without that check.
                View foundView = view.findViewById(R.id.noteTitle);
                Objects.requireNonNull(foundView);
                this.titleView = (TextView)foundView;
                foundView = view.findViewById(R.id.noteDate);
                Objects.requireNonNull(foundView);
                this.dateView = (TextView)foundView;
                this.colourView = view.findViewById(R.id.noteColour);
            }
        }
    }

    public static final class PinnedSortDialogCompanion {
        private PinnedSortDialogCompanion() {}

        /**
         * Reverses the caller's own list before storing it, so the caller also sees the new order;
         * for example [A, B, C] is stored as [C, B, A].
         */
        public final PinnedSortDialogFragment newInstance(ArrayList<Notes> pinnedNotes) {
            PinnedSortDialogFragment frag = new PinnedSortDialogFragment();
            CollectionsKt.reverse(pinnedNotes);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("pinnedNotes", pinnedNotes);
            frag.setArguments(bundle);
            return frag;
        }
    }

    /**
     * Static accessor for the private activity field, used from the anonymous Sort listener.
     */
    public static MainActivity getPinnedActivity(PinnedSortDialogFragment fragment) {
        return fragment.activity;
    }

}
