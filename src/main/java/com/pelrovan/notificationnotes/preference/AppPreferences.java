/*
 * Keeps app settings in a private SharedPreferences file named "Preferences": a counter that hands
 * out notification ids, plus the note sort field and direction. Writes go through apply(), so
 * later reads see a new value at once while the disk write runs in the background.
 */
package com.pelrovan.notificationnotes.preference;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPreferences {

    private final SharedPreferences sharedPreferences;

    public AppPreferences(Context context) {
        this.sharedPreferences = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    }

    // Returns the stored notification id and moves the counter on by one.
    public final int nextNotificationId() {
        // With no stored value the counter starts at 1: the first call returns 1 and stores 2, the
        // next returns 2 and stores 3.
        final int id = sharedPreferences.getInt("NotificationID", 1);
        final SharedPreferences sharedPreferences = this.sharedPreferences;
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("NotificationID", id + 1);
        editor.apply();
        return id;
    }

    public final String getSortBy() {
        // Defaults to "TITLE" until setSortBy stores a value; getSortByMode likewise defaults to
        // "asc".
        final String string = sharedPreferences.getString("SortBy", "TITLE");
        return string;
    }

    public final String getSortByMode() {
        final String string = sharedPreferences.getString("SortByMode", "asc");
        return string;
    }

    public final void setSortBy(String sortBy) {
        final SharedPreferences sharedPreferences = this.sharedPreferences;
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("SortBy", sortBy);
        editor.apply();
    }

    public final void setSortByMode(String sortByMode) {
        final SharedPreferences sharedPreferences = this.sharedPreferences;
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("SortByMode", sortByMode);
        editor.apply();
    }
}
