package com.pelrovan.notificationnotes;

import c.n.b.a_2;

import java.util.Comparator;

final class DateAscProvider extends c.n.c.h implements a_2<Comparator<Notes>> {
    public static final DateAscProvider instance = new DateAscProvider();

    DateAscProvider() {
        super(0);
    }

    @Override
    public final Comparator<Notes> invoke() {
        // Returns the same DateAscComparator instance on every call, so nothing new is allocated.
        return DateAscComparator.instance;
    }
}
