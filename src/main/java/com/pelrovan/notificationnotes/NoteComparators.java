/*
 * Gives out four note comparators, by title or by creation date in either direction. Each one is
 * held in a Kotlin Lazy that calls its provider on the first getter call and then keeps the
 * returned shared instance.
 */
package com.pelrovan.notificationnotes;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.Comparator;

// Lazily created comparators for sorting notes by title and by date
public final class NoteComparators {

    /**
     * Default LazyKt.lazy is synchronized, so even concurrent first calls run each provider once.
     */
    private static final Lazy titleAscComparator = LazyKt.lazy(TitleAscProvider.instance);
    private static final Lazy titleDescComparator = LazyKt.lazy(TitleDescProvider.instance);
    private static final Lazy dateAscComparator = LazyKt.lazy(DateAscProvider.instance);
    private static final Lazy dateDescComparator = LazyKt.lazy(DateDescProvider.instance);

    public static final Comparator<Notes> getTitleAscComparator() {
        // The Lazy is raw, so its value is cast back to a Comparator on every call.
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
