/*
 * Unpins one note when its notification is cancelled: the job clears the pinned flag in the notes
 * database, takes the note out of the pinned list and cancels the shown notification. The pinned
 * list is a Gson JSON array of notes under "PinnedNotes" in the default SharedPreferences, the
 * same key NotificationService reads. When MainActivity reports itself as running, the list edit
 * is handed to the activity through an intent instead of being written here.
 */
package com.pelrovan.notificationnotes.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.JobIntentService;
import androidx.preference.PreferenceManager;

import com.pelrovan.notificationnotes.MainActivity;
import com.pelrovan.notificationnotes.NoteNotifier;
import com.pelrovan.notificationnotes.Notes;
import com.pelrovan.notificationnotes.database.NotesDatabase;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

public final class CancelNotificationService extends JobIntentService {
    public static final Enqueuer Companion = new Enqueuer();

    private final Gson gson = new Gson();

    /**
     * Set at the start of onHandleWork; loadPinnedNotes reads it, so it must not be called before
     * that.
     */
    private SharedPreferences sharedPreferences;

    private final Type pinnedNotesType = new PinnedNotesTypeToken().getType();

    private final ArrayList<Notes> loadPinnedNotes() {
        final ArrayList<Notes> pinnedNotes =  new ArrayList<>();
        final String jsonString = sharedPreferences.getString("PinnedNotes", "");
        try {
            if (jsonString.length() > 0) {
                // An empty string skips parsing, and a parse failure is swallowed, so a bad stored
                // value yields an empty list rather than failing the job.
                pinnedNotes.addAll(this.gson.fromJson(jsonString, this.pinnedNotesType));
            }
        } catch (final Exception ignored) {

        }

        // Drop notes that are missing a title, colour or text.
        final Iterator<Notes> iterator = pinnedNotes.iterator();
        while (iterator.hasNext()) {
            final Notes note = iterator.next();
            if (note.getTitle() == null
                    || note.getColour() == null
                    || note.getNote() == null) {
                iterator.remove();
            }
        }
        return pinnedNotes;
    }

    @Override
    protected void onHandleWork(Intent intent) {
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        final int notificationID = intent.getExtras().getInt("notificationID");
        final NotesDatabase notesDatabase = new NotesDatabase(this);
        notesDatabase.setPinned(notificationID, 0);
        final boolean mainActivityStatus = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("MainActivityStatus", false);
        if (!mainActivityStatus) {
            final ArrayList<Notes> pinnedNotes = this.loadPinnedNotes();
            for (final Notes note : pinnedNotes) {
                if (note.getNotificationID() == notificationID) {
                    // Only the first match is removed, and the break is required: removing inside
                    // a for-each and then continuing would throw ConcurrentModificationException.
                    pinnedNotes.remove(note);
                    break;
                }
            }
            // The list saved back is the filtered one, so notes dropped for missing fields also
            // disappear from storage.
            final String jsonString = this.gson.toJson(pinnedNotes);
            this.sharedPreferences.edit().putString("PinnedNotes", jsonString).apply();
        } else {
            // Otherwise hand the cancelled note over to MainActivity.
            final Intent activityIntent = new Intent(this, MainActivity.class);
            activityIntent.putExtra("notificationID", notificationID);
            activityIntent.putExtra("CancelService", true);
            // Needed because the activity is started from a service, not from an activity context.
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(activityIntent);
        }
        final NoteNotifier noteNotifier = new NoteNotifier(this);
        // Runs in both branches, after the list has been updated or handed over.
        noteNotifier.cancelNotification(notificationID);
    }

    /**
     * Helper class for enqueuing work for [CancelNotificationService].
     */
    public static final class Enqueuer {

        private Enqueuer() {
        }

        /**
         * Enqueues the given work intent.
         */
        public final void enqueue(final Context context, final Intent intent) {
            // Uses job id 2; NotificationService has 1, and a shared id would replace its job.
            JobIntentService.enqueueWork(context, CancelNotificationService.class,
                    2, intent);
        }
    }
}
