package com.pelrovan.notificationnotes.services;

import b.a.b.x.a_2;

import com.pelrovan.notificationnotes.Notes;

import java.util.ArrayList;

/**
 * Same type argument as PinnedNotesTypeToken, so e() yields the Type for ArrayList<Notes>.
 */
public final class NotesListTypeToken extends a_2<ArrayList<Notes>> {
    NotesListTypeToken() {
    }
}
