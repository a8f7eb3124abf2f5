package com.pelrovan.notificationnotes;

import c.n.b.a_2;

import java.util.Comparator;

final class TitleAscProvider extends c.n.c.h implements a_2<Comparator<Notes>> {
    public static final TitleAscProvider instance = new TitleAscProvider();

    TitleAscProvider() {
        super(0);
    }

    @Override
    public final Comparator<Notes> invoke() {
        // Returns the same TitleAscComparator instance on every call, so nothing new is allocated.
        return TitleAscComparator.instance;
    }
}
