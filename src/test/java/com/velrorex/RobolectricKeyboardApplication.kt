package com.velrorex

import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.FirebaseApp

/**
 * The manifest's Application as the tests start it, each test being a new process. Android
 * creates the manifest's content providers (WorkManager's and Firebase's initializers among them)
 * before Application.onCreate; Robolectric does not, so both are set up here first, WorkManager
 * running its work at once. Singletons that keep a Context from an earlier test are dropped, and
 * so is the native connection to an earlier test's database.
 */
class RobolectricKeyboardApplication : KeyboardApplication() {
    override fun onCreate() {
        for ((cls, field) in listOf(MySQLiteHelper::class.java to "instance", T9::class.java to "sInstance")) {
            cls.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        MySQLiteNative.disconnect()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            this, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
