/*
 * Checks that starting KeyboardApplication creates the dictionary database with its custom table
 * and makes six key sounds, and that the table check works inside an open transaction without
 * undoing that transaction's work.
 */
package com.velrorex

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class KeyboardApplicationTest {

    @Test
    fun appStartCreatesDictionaryDbAndKeySounds() {
        val app = ApplicationProvider.getApplicationContext<KeyboardApplication>()
        // Running the main looper lets startup work posted to the main thread finish before the
        // checks.
        ShadowLooper.idleMainLooper()
        assertTrue(app.getDatabasePath(MySQLiteHelper.DATABASE_NAME).exists())
        val db = MySQLiteHelper.getHelper(app).readableDatabase
        assertTrue(MySQLiteHelper.isTableExists(db, "dictionary_custom"))
        assertEquals(6, ContentManager(app).getSounds(false).size)
    }

    @Test
    fun tableCheckInsideATransactionKeepsItsWork() {
        val db = MySQLiteHelper.getHelper(ApplicationProvider.getApplicationContext<KeyboardApplication>()).writableDatabase
        db.beginTransaction()
        try {
            db.execSQL("CREATE TABLE upgrade_step (x INTEGER)")
            // The check runs while the transaction is still open.
            assertTrue(MySQLiteHelper.isTableExists(db, "upgrade_step"))
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        // After the commit the table still exists, so the check inside the transaction did not
        // roll the CREATE back.
        assertTrue(MySQLiteHelper.isTableExists(db, "upgrade_step"))
    }
}
