/*
 * Callback contract for creating and editing notes: a title lookup, plus insert and update
 * notifications that carry the note's fields.
 */
package com.pelrovan.notificationnotes.callbacks;

public interface NoteEventListener {
    boolean containsTitle(String title);
    void onNoteInserted(String newTitle, String newNote, boolean pinned
                        , String colour);
    void onNoteUpdated(int notificationId, String title, String note,
                                long dateCreated, boolean pinned,
                                String colour);
}
