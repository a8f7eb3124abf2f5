/*
 * Stores notes in one SQLite table, NOTES, through SQLiteOpenHelper, and offers insert, title
 * lookup, delete, query, count and pin updates over it. Each query or update method gets the
 * database from the helper and runs one statement, and most of them close the database before
 * returning. Pinned state is kept as the integer 0 or 1 and mapped to and from boolean here.
 * queryNotes reads columns by position, so it depends on the column order fixed in onCreate.
 */
package com.pelrovan.notificationnotes.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelrovan.notificationnotes.Notes;

import java.util.ArrayList;

/**
 * SQLite helper that stores the notes in the NOTES table.
 */
public final class NotesDatabase extends SQLiteOpenHelper {
    public NotesDatabase(Context context) {
            // Database name "NotificationNotes", default cursor factory, schema version 1; the
            // helper calls onUpgrade only when this version number is raised.
            super(context, "NotificationNotes",
                    null,1) ;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        if (database != null) {
            // Column order is NOTIFICATIONID, TITLE, NOTE, DATECREATED, PINNED, COLOUR, which are
            // indices 0 to 5 as queryNotes reads them.
            database.execSQL("create table NOTES(NOTIFICATIONID integer," +
                    " TITLE text, NOTE text, DATECREATED long, PINNED integer," +
                    "COLOUR text)");
        }
    }



    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    public long insertNote(Notes note) {
        SQLiteDatabase database = getWritableDatabase() ;
        ContentValues values = new ContentValues() ;
        values.put("NOTIFICATIONID", note.getNotificationID()) ;
        values.put("TITLE", note.getTitle()) ;
        values.put("NOTE", note.getNote()) ;
        values.put("DATECREATED", note.getDateCreated()) ;
        // Stored as 1 for pinned and 0 otherwise, matching the PINNED filters in queryNotes and
        // countPinned.
        values.put("PINNED", note.getPinned()==true ? 1 : 0) ;
        values.put("COLOUR", note.getColour()) ;
        // insert returns the new row ID, or -1 if the insert failed, and that value is returned as
        // is.
        final long id = database.insert("NOTES", null, values) ;
        database.close() ;
        return id ;
    }


    /**
     * True when at least one row has exactly this title, because moveToFirst succeeds only if the
     * query returned a row.
     */
    public boolean titleExists(String name) {
        String SQL = "select TITLE from NOTES where TITLE=?" ;
        SQLiteDatabase database = getReadableDatabase() ;
        Cursor data = database.rawQuery(SQL, new String[]{name}) ;
        boolean result = data.moveToFirst() ;
        data.close() ;
        return result ;
    }

    /**
     * With deleteAll true the title is ignored and every row is removed. Otherwise only rows whose
     * TITLE equals title are removed, so duplicates of a title all go together. Returns the number
     * of rows removed.
     */
    @SuppressWarnings("UnusedReturnValue")
    public int deleteNote(String title, boolean deleteAll) {
        SQLiteDatabase database = getWritableDatabase() ;
        int rows_affected ;
        if (deleteAll) {
            rows_affected = database.delete("NOTES", null, null) ;
        }
        else {
            rows_affected = database.delete("NOTES", "TITLE=?",
                    new String[]{title}) ;
        }
        database.close() ;
        return rows_affected ;
    }
    /**
     * Returns every note, or only notes whose PINNED equals filterPinned when it is not -1 (for
     * example 1 for pinned, 0 for unpinned). Rows are ordered by the orderBy column, compared
     * case-insensitively, in the orderByMode direction. Both values are placed into the SQL text
     * as given, so they must be a column name and asc or desc.
     */
    public ArrayList<Notes> queryNotes(String orderBy, String orderByMode,
                                       int filterPinned) {
        SQLiteDatabase database = getReadableDatabase() ;
        ArrayList<Notes> dataList = new ArrayList<>() ;
        Cursor data ;
        if (filterPinned == -1) {
            String SQL = "select * from NOTES order by "+ orderBy+
                    " COLLATE NOCASE " + orderByMode ;
            data = database.rawQuery(SQL, null) ;
        } else {
            String SQL = "select * from NOTES where PINNED=" + filterPinned +" order by "
                    + orderBy +
                    " COLLATE NOCASE " + orderByMode ;
            data = database.rawQuery(SQL, null) ;
        }

        // On an empty result moveToFirst is false and the returned list stays empty.
        if (data.moveToFirst()) {
            do {
                final int notificationID = data.getInt(0) ;
                final String title = data.getString(1) ;
                final String note = data.getString(2) ;
                final long dateCreated = data.getLong(3) ;
                // Any nonzero stored value counts as pinned.
                final boolean pinned = data.getInt(4) != 0 ;
                final String colour = data.getString(5) ;
                final Notes notes = new Notes(notificationID, title, note,
                        dateCreated, pinned, colour) ;
                dataList.add(notes) ;
            } while (data.moveToNext()) ;
        }
        database.close() ;
        data.close() ;
        return dataList ;
    }

    /**
     * @return number of pinned notes
     */
    @SuppressWarnings("unused")
    public int countPinned() {
        int result = 0 ;
        String SQL = "select count(*) from NOTES where PINNED=1" ;
        SQLiteDatabase database = getReadableDatabase() ;
        Cursor cursor = database.rawQuery(SQL, null) ;
        // Stays 0 if the count query yields no row.
        if (cursor.moveToFirst()) result = cursor.getInt(0) ;
        cursor.close() ;
        return result ;
    }


    /**
     * Sets PINNED to 1 or 0 on every row in one statement.
     */
    public void setAllPinned(boolean pin) {
        final String SQL = "update NOTES set PINNED=" + (pin==true ? 1 : 0) ;
        SQLiteDatabase database = getWritableDatabase() ;
        database.execSQL(SQL) ;
        database.close() ;
    }
    /**
     * pinned is written exactly as given, so callers pass 1 or 0; every row with this notification
     * ID is changed.
     */
    public void setPinned(int notificationID, int pinned) {
        SQLiteDatabase database = getWritableDatabase() ;
        database.execSQL("update NOTES set PINNED=" + pinned +
                " where NOTIFICATIONID=" + notificationID);
        database.close() ;
    }

    /**
     * Rewrites title, note, pinned and colour on rows with this notification ID and leaves
     * NOTIFICATIONID and DATECREATED as they were. Returns the number of rows matched.
     */
    public int updateNote(int id, Notes newData) {
        SQLiteDatabase database = getWritableDatabase() ;
        ContentValues values = new ContentValues() ;
        values.put("TITLE", newData.getTitle()) ;
        values.put("NOTE", newData.getNote()) ;
        values.put("PINNED", newData.getPinned()) ;
        values.put("COLOUR", newData.getColour()) ;
        int rows = database.update("NOTES", values, "NOTIFICATIONID=?",
                new String[]{String.valueOf(id)}) ;
        database.close() ;
        return rows ;
    }
}
