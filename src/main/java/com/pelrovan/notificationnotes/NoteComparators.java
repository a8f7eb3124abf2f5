package com.pelrovan.notificationnotes;

import c.a_2;

import java.util.Comparator;

// Lazily created comparators for sorting notes by title and by date
public final class NoteComparators {

    /**
     * Each comparator comes from its provider's invoke(), which returns that comparator's
     * singleton. The getters below cast the value without a check.
     */
    private static final a_2 titleAscComparator = c.b_2.a(TitleAscProvider.instance);
    private static final a_2 titleDescComparator = c.b_2.a(TitleDescProvider.instance);
    private static final a_2 dateAscComparator = c.b_2.a(DateAscProvider.instance);
    private static final a_2 dateDescComparator = c.b_2.a(DateDescProvider.instance);

    public static final Comparator<Notes> getTitleAscComparator() {
        return (Comparator) titleAscComparator.getValue();
    }

    public static final Comparator<Notes> getTitleDescComparator() {
        return (Comparator) titleDescComparator.getValue();
    }

    public static final Comparator<Notes> getDateAscComparator() {
        return (Comparator) dateAscComparator.getValue();
    }

    public static final Comparator<Notes> getDateDescComparator() {
        return (Comparator) dateDescComparator.getValue();
    }
}
