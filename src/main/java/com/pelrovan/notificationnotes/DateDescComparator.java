/*
 * Orders notes by creation date, newest first; it returns only 1 or -1, so equal dates give 1.
 */
package com.pelrovan.notificationnotes;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

final class DateDescComparator<T> implements Comparator<Notes> {
    public static final DateDescComparator instance = new DateDescComparator();

    @Override
    public final int compare(Notes o1, Notes o2) {
        Intrinsics.checkNotNull(o1);
        if (o1.getDateCreated() <= o2.getDateCreated()) {
            return 1;
        }
        return -1;
    }
}
