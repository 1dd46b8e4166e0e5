package com.velrorex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * A table row that loads, saves and deletes itself.
 */
public interface InterfaceTable {

	long commit(SQLiteDatabase dbase);

	int deleteRow(SQLiteDatabase dbase, long rowId);

	boolean loadRow(SQLiteDatabase dbase, long id);

	void loadCursor(Cursor c);
}
