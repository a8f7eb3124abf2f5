package com.pelrovan.notificationnotes;

import c.n.b.a_2;

import java.util.Comparator;

final class DateDescProvider extends c.n.c.h implements a_2<Comparator<Notes>> {
    public static final DateDescProvider instance = new DateDescProvider();

    DateDescProvider() {
        super(0);
    }

    @Override
    public final Comparator<Notes> invoke() {
        // Returns the same DateDescComparator instance on every call, so nothing new is allocated.
        return DateDescComparator.instance;
    }
}
