package com.pelrovan.notificationnotes.services;

import b.a.b.x.a_2;

import com.pelrovan.notificationnotes.Notes;

import java.util.ArrayList;

/**
 * Fixes ArrayList<Notes> as the type argument, so e() yields the list Type used for parsing.
 */
public final class PinnedNotesTypeToken extends a_2<ArrayList<Notes>> {
    PinnedNotesTypeToken() {
    }
}
