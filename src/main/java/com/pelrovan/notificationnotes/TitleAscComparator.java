/*
 * Orders notes by title with String.compareTo, which is case-sensitive by UTF-16 code unit, e.g.
 * Zoo sorts before apple; both notes must be non-null.
 */
package com.pelrovan.notificationnotes;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

final class TitleAscComparator<T> implements Comparator<Notes> {
    public static final TitleAscComparator instance = new TitleAscComparator();

    @Override
    public final int compare(Notes o1, Notes o2) {
        Intrinsics.checkNotNull(o1);
        String title1 = o1.getTitle();
        Intrinsics.checkNotNull(o2);
        String title2 = o2.getTitle();
        return title1.compareTo(title2);
    }
}
