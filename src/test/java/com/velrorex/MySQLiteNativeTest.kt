/*
 * Writes a table with the platform SQLiteDatabase and reads it back through MySQLiteNative's
 * connect, querySelect and disconnect. The checks cover row order, integers returned as strings, a
 * null cell, non-ASCII text, and an error raised as SQLiteException whose message names the failed
 * statement.
 */
package com.velrorex

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MySQLiteNativeTest {

    @Test
    fun querySelectReadsRowsWrittenByAndroidSqlite() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "native.db")
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE t (word TEXT, weight INTEGER)")
            // Accented text and a surrogate pair check that multi-byte text comes back unchanged.
            db.execSQL("INSERT INTO t VALUES (?, ?)", arrayOf<Any?>("h\u00e9llo\uD83D\uDE00", 7))
            db.execSQL("INSERT INTO t VALUES (?, ?)", arrayOf<Any?>(null, 3))
        }
        MySQLiteNative.connect(file.path)
        try {
            val rows = MySQLiteNative.querySelect("SELECT word, weight FROM t ORDER BY weight DESC")
            // Integers come back as strings such as "7", and the null word stays null.
            assertEquals(listOf(listOf("h\u00e9llo\uD83D\uDE00", "7"), listOf(null, "3")), rows.map { it.toList() })
            assertEquals("no such table: missing (SELECT * FROM missing)",
                runCatching { MySQLiteNative.querySelect("SELECT * FROM missing") }
                    .exceptionOrNull().let { (it as SQLiteException).message })
        } finally {
            // Disconnecting in finally closes the native connection even when an assertion fails.
            MySQLiteNative.disconnect()
        }
    }
}
