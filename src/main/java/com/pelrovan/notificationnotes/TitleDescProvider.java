package com.pelrovan.notificationnotes;

import c.n.b.a_2;

import java.util.Comparator;

final class TitleDescProvider extends c.n.c.h implements a_2<Comparator<Notes>> {
    public static final TitleDescProvider instance = new TitleDescProvider();

    TitleDescProvider() {
        super(0);
    }

    @Override
    public final Comparator<Notes> invoke() {
        // Returns the same TitleDescComparator instance on every call, so nothing new is
        // allocated.
        return TitleDescComparator.instance;
    }
}
