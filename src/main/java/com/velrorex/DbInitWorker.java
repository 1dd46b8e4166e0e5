/*
 * Runs as a background WorkManager job that gets the shared SQLite helper, relays its upgrade
 * start and finish callbacks as local broadcasts, then opens a writable database and has the
 * helper create its tables.
 */
package com.velrorex;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class DbInitWorker extends Worker {

    public DbInitWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        final Context ctx = getApplicationContext();
        MySQLiteHelper helper = MySQLiteHelper.getHelper(ctx);
        // The listener is set before the database is opened, so upgrade callbacks raised while
        // opening can reach it. Each callback sends an empty intent whose action is one of the
        // application's two upgrade constants.
        helper.setOnUpgradeListener(new MySQLiteHelper.OnUpgradeListener() {
            @Override
            public void onStart(SQLiteDatabase db) {
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent(KeyboardApplication.BROADCAST_DB_UPGRADE_START));
            }

            @Override
            public void onFinish(SQLiteDatabase db) {
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent(KeyboardApplication.BROADCAST_DB_UPGRADE_FINISH));
            }
        });
        // force creation of tables
        helper.createTables(helper.getWritableDatabase());
        // Success is reported unconditionally; an exception thrown by the helper ends the work
        // without reaching this line.
        return Result.success();
    }

}
