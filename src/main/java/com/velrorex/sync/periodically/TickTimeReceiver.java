/*
 * Runs a periodic background sync off the system's once-a-minute time-tick broadcast. Each tick
 * that falls on the top of an hour, it reads the last sync time from UserKeyboardPrefs and
 * compares the minutes elapsed with the configured frequency from KeyboardSettings. If enough time
 * has passed and HardwareUtil.hasConnection allows it, it stores the current time as the last sync
 * and enqueues sync work through WorkManager. Any exception is logged and swallowed.
 */
package com.velrorex.sync.periodically;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrorex.config.IKeyboardSettings;
import com.velrorex.config.KeyboardSettings;
import com.velrorex.utils.HardwareUtil;
import com.velrorex.utils.IUserKeyboardPrefs;
import com.velrorex.utils.SqlUtil;
import com.velrorex.utils.UserKeyboardPrefs;
import com.renririx.login.network.utils.SyncWorkerUtilsKt;

import java.util.Date;

import androidx.work.WorkManager;

import timber.log.Timber;

public class TickTimeReceiver extends BroadcastReceiver {
    IKeyboardSettings keyboardSettings;
    IUserKeyboardPrefs userKeyboardPrefs;
    @Override
    public void onReceive(Context context, Intent intent) {
        keyboardSettings = new KeyboardSettings(context);
        userKeyboardPrefs = new UserKeyboardPrefs(context);
        String action = intent.getAction();
        if (action != null && action.equals(Intent.ACTION_TIME_TICK)) {
            try {
                Date date = new Date();
                // Only minute zero of the local clock passes, so the check runs at most once an
                // hour.
                if (date.getMinutes() == 0) {
                    String lastSyncStr = userKeyboardPrefs.getLastSyncSQLDate();
                    // An empty value means no sync has been recorded; the epoch date makes the
                    // elapsed interval huge, so the first eligible hour syncs.
                    if (lastSyncStr.equals(""))
                        lastSyncStr = SqlUtil.sqlTimeFromDate(context, new Date(0));
                    Date lastSyncDate = SqlUtil.dateFromSql(context, lastSyncStr);

                    // The stored setting times 60 is compared with elapsed minutes, so a setting
                    // of 3 needs 180 minutes; zero or a negative value turns syncing off.
                    int connTime = keyboardSettings.loadConnectionFrequencyInterval() * 60;
                    if (connTime <= 0) {
                        Timber.i("Sync periodically id disabled");
                        return;
                    }
                    // This is floating-point division, so Math.round rounds to the nearest
                    // minute: 179 min 59 s gives 180.
                    long interval = Math.round(
                            ((date.getTime() / 1000) - (lastSyncDate.getTime() / 1000)
                            ) / 60.0);
                    // Example: with connTime 180, a last sync 170 minutes ago returns here and the
                    // next hourly tick, at 230 minutes, syncs.
                    if (interval < connTime) {
                        Timber.i("Last interval is too short to sync");
                        return;
                    }

                    // Without a connection nothing is recorded, so the next hourly tick tries
                    // again.
                    if (HardwareUtil.hasConnection(context)) {
                        // The timestamp is written before the work is enqueued, so an exception
                        // from startSyncing still counts as a sync for the interval check.
                        userKeyboardPrefs.setLastSyncSQLDate(SqlUtil.sqlTimeFromDate(context, new Date()));
                        SyncWorkerUtilsKt.startSyncing(WorkManager.getInstance(context));
                    }
                }
            } catch (Exception e) {
                Timber.e(e + e.getClass().getName() + " error 102");
            }
        }
    }
}
