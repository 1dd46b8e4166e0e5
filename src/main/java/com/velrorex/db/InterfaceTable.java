package com.velrorex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * A row object of one table: loaded from a cursor or by id, written back, deleted by id.
 */
public interface InterfaceTable {

    /** Inserts or updates the row; returns its id. */
    long commit(SQLiteDatabase db);

    /** Returns the number of rows deleted. */
    int deleteRow(SQLiteDatabase db, long id);

    /** Returns false when no row has that id. */
    boolean loadRow(SQLiteDatabase db, long id);

    void loadCursor(Cursor cursor);
}
