/*
 * Orders notes by title in reverse by comparing the second note's title with the first's, e.g. b
 * before a; a null note, or a null title on the second note, throws NullPointerException.
 */
package com.pelrovan.notificationnotes;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

final class TitleDescComparator<T> implements Comparator<Notes> {
    public static final TitleDescComparator instance = new TitleDescComparator();

    @Override
    public final int compare(Notes o1, Notes o2) {
        String it = null;
        if (o2 != null) {
            it = o2.getTitle();
        }
        Intrinsics.checkNotNull(it);
        Intrinsics.checkNotNull(o1);
        return it.compareTo(o1.getTitle());
    }
}
