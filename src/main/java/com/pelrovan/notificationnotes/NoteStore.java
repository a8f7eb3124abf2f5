/*
 * Static app-wide state: the set of pinned notes, which must be assigned through setPinnedNotes
 * before any read, a set of selected notes, and one shared date formatter.
 */
package com.pelrovan.notificationnotes;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.LinkedHashSet;
import kotlin.jvm.internal.Intrinsics;

// Holds the pinned notes, the selected notes and the date format
public final class NoteStore {

    // Pinned notes
    public static LinkedHashSet<Notes> pinnedNotes;

    /**
     * Throws UninitializedPropertyAccessException while pinnedNotes is still null, so readers such
     * as the settings listeners depend on an earlier setPinnedNotes call.
     */
    public static final LinkedHashSet<Notes> getPinnedNotes() {
        LinkedHashSet<Notes> linkedHashSet = pinnedNotes;
        if (linkedHashSet != null) {
            return linkedHashSet;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pinnedNotes");
        throw null;
    }

    public static final void setPinnedNotes(LinkedHashSet<Notes> linkedHashSet) {
        // A null set is rejected here, which keeps the getter's null check meaning only "never
        // assigned".
        Intrinsics.checkNotNullParameter(linkedHashSet, "<set-?>");
        pinnedNotes = linkedHashSet;
    }

    public static final HashSet<Notes> selectedNotes = new HashSet<>();

    public static final HashSet<Notes> getSelectedNotes() {
        return selectedNotes;
    }

    // Date format
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM, yyyy");

    /**
     * Formats dates as two-digit day, full month name, comma and four-digit year, following the
     * pattern above.
     */
    public static final SimpleDateFormat getDateFormat() {
        return dateFormat;
    }
}
