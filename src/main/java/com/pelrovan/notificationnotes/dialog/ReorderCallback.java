/*
 * Drag handler for the pinned-note list. Each move swaps the dragged entry with the target entry
 * in the shared list and then tells the adapter, so the row animates; swipes do nothing.
 */
package com.pelrovan.notificationnotes.dialog;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

public final class ReorderCallback extends ItemTouchHelper.SimpleCallback {
    final ArrayList notes;
    final PinnedSortDialogFragment.PinnedNotesAdapter adapter;


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder dragged,
                     RecyclerView.ViewHolder target) {
        // Swaps build up one step at a time while dragging. For example, dragging row 0 down past
        // rows 1 and 2 swaps 0 with 1, then 1 with 2, so the dragged note ends at index 2.
        int from = dragged.getAdapterPosition();
        int to = target.getAdapterPosition();
        Collections.swap(notes, from, to);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    ReorderCallback(ArrayList notes, PinnedSortDialogFragment.PinnedNotesAdapter adapter,
                    int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
    this.notes = notes;
    this.adapter = adapter;
}
}
