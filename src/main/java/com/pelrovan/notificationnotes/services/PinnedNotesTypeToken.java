package com.pelrovan.notificationnotes.services;

import com.google.gson.reflect.TypeToken;

import com.pelrovan.notificationnotes.Notes;

import java.util.ArrayList;

/**
 * Fixes ArrayList<Notes> as the type argument, so getType() yields the list Type used for parsing.
 */
public final class PinnedNotesTypeToken extends TypeToken<ArrayList<Notes>> {
    PinnedNotesTypeToken() {
    }
}
