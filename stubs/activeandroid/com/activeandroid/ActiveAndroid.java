// Stand-in for the ActiveAndroid ORM: entry point over the shared SQLite database.
package com.activeandroid;

public final class ActiveAndroid {
    private ActiveAndroid() {
    }

    /** Creates the tables of every @Table Model (on create and on upgrade) and opens the database. */
    public static void initialize(Configuration configuration) {
        Cache.initialize(configuration);
    }

    public static void execSQL(String sql) {
        Cache.openDatabase().execSQL(sql);
    }

    public static void beginTransaction() {
        Cache.openDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        Cache.openDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        Cache.openDatabase().endTransaction();
    }
}
