package com.pelrovan.notificationnotes.services;

import com.google.gson.reflect.TypeToken;

import com.pelrovan.notificationnotes.Notes;

import java.util.ArrayList;

/**
 * Same type argument as PinnedNotesTypeToken, so getType() yields the Type for ArrayList<Notes>.
 */
public final class NotesListTypeToken extends TypeToken<ArrayList<Notes>> {
    NotesListTypeToken() {
    }
}
