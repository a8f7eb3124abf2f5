/*
 * Shows a notification for every pinned note. It loads the Gson JSON list under "PinnedNotes" in
 * the default SharedPreferences, the same key CancelNotificationService edits, drops notes missing
 * a title, colour or text, then passes each remaining note to NoteNotifier.
 */
package com.pelrovan.notificationnotes.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.JobIntentService;
import androidx.preference.PreferenceManager;

import com.pelrovan.notificationnotes.NoteNotifier;
import com.pelrovan.notificationnotes.Notes;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

public final class NotificationService extends JobIntentService {
    public static final Enqueuer Companion = new Enqueuer();

    /**
     * Notifies all the notes which are in the pinned list.
     *
     * @param intent Intent of service.
     */
    @Override
    protected void onHandleWork(final Intent intent) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        final NoteNotifier notifier = new NoteNotifier(this);
        final Gson gson = new Gson();

        // A TypeToken subclass keeps the generic ArrayList<Notes> type at runtime, which Gson
        // needs to build Notes objects rather than plain maps.
        final Type type = new NotesListTypeToken().getType();
        final String jsonString = pref.getString("PinnedNotes", "");
        final ArrayList<Notes> pinnedNotes = new ArrayList<>();
        try {
            // A missing key gives an empty string and so no parse; a malformed value is swallowed
            // and leaves the list empty, so nothing is shown.
            if (jsonString.length() > 0) {
                pinnedNotes.addAll(gson.fromJson(jsonString, type));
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

        // One showNotification call per valid note, in stored order; an empty list shows nothing.
        for (final Notes note : pinnedNotes) {
            notifier.showNotification(note);
        }
    }

    /**
     * Helper class for enqueuing work for [NotificationService].
     */
    public static final class Enqueuer {

        private Enqueuer() {
        }

        /**
         * Enqueues the given work intent.
         */
        public final void enqueue(final Context context, final Intent work) {
            // Uses job id 1; CancelNotificationService has 2.
            JobIntentService.enqueueWork(context, NotificationService.class,
                    1, work);
        }
    }
}
