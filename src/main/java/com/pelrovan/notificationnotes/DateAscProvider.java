/*
 * Kotlin Function0 whose invoke returns the shared DateAscComparator; NoteComparators hands it to
 * LazyKt.lazy, so it runs on first use.
 */
package com.pelrovan.notificationnotes;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Comparator;

final class DateAscProvider extends Lambda<Comparator<Notes>> implements Function0<Comparator<Notes>> {
    public static final DateAscProvider instance = new DateAscProvider();

    DateAscProvider() {
        super(0);
    }

    @Override
    public final Comparator<Notes> invoke() {
        return DateAscComparator.instance;
    }
}
