/*
 * Orders notes by creation date, oldest first; it only ever returns 1 or -1, so two notes with
 * equal dates give 1.
 */
package com.pelrovan.notificationnotes;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

// Date wise comparison function
final class DateAscComparator<T> implements Comparator<Notes> {
    public static final DateAscComparator instance = new DateAscComparator();

    @Override
    public final int compare(Notes o1, Notes o2) {
        Intrinsics.checkNotNull(o1);
        if (o1.getDateCreated() >= o2.getDateCreated()) {
            return 1;
        }   else {
            return -1;
        }
    }
}
