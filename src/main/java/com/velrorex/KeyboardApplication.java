/*
 * Application subclass whose onCreate sets up process-wide services in a fixed order: logging,
 * sync, preferences, keyboard configuration, content, a device-specific object, the image loader
 * and native SQLite. It then queues the one-time database initialisation job. It keeps static
 * references to itself and the device-specific object for global access, and these stay null until
 * onCreate has run. Preference changes arrive through the listener interface and are passed on to
 * the configuration object.
 */
package com.velrorex;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;

import androidx.multidex.MultiDexApplication;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.velrorex.config.KeyboardConfiguration;
import com.velrorex.config.KeyboardConfigurationImpl;
import com.velrorex.devicespecific.DeviceSpecific;
import com.velrorex.devicespecific.FactoryViewBase;
import com.velrorex.sync.Sync;
import com.velrorex.utils.PrefsSwitch;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import timber.log.Timber;

public class KeyboardApplication extends MultiDexApplication implements OnSharedPreferenceChangeListener {

    /**
     * Broadcasts are sent out via {@link androidx.localbroadcastmanager.content.LocalBroadcastManager}
     */
    /// TODO: old code related to db upgrade. Static isDbUpgrading is always false
    static public final String BROADCAST_DB_UPGRADE_START = "BROADCAST_DB_UPGRADE_START";
    static public final String BROADCAST_DB_UPGRADE_FINISH = "BROADCAST_DB_UPGRADE_FINISH";
    static private final boolean isDbUpgrading = false;

    private static KeyboardApplication INSTANCE;
    private static DeviceSpecific sDeviceSpecific;
    private KeyboardConfiguration keyboardConfig;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before any other setup, so code run during the later steps can already reach
        // the instance through getInstance.
        INSTANCE = this;
        TimberInit.INSTANCE.init();

        Sync.setupFirsteSystem(getApplicationContext());
        // This listener is registered one line before keyboardConfig is assigned. For that reason
        // onSharedPreferenceChanged checks for null: a change delivered in between is dropped
        // rather than crashing.
        PrefsSwitch.init(getApplicationContext()).getPrefs().registerOnSharedPreferenceChangeListener(this);
        keyboardConfig = KeyboardConfigurationImpl.init(getApplicationContext());
        new ContentManager(getApplicationContext()).initialize();
        // The root of the device_specific layout must be a FactoryViewBase, or the cast throws.
        // Its createDeviceSpecific supplies the object later returned by getDeviceSpecific.
        FactoryViewBase fv = (FactoryViewBase) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.device_specific, null);
        sDeviceSpecific = fv.createDeviceSpecific();

        // Log the device's multi-touch support level
        Timber.i("Multitouch support level hasDistinctMultiTouch: %s", getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT));

        //	Image Handler initiate
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .threadPoolSize(3)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(10 * 1024 * 1024))
                .memoryCacheSizePercentage(13)
                .build();
        // Three loader threads run at priority 3 (NORM_PRIORITY 5 minus 2) and take tasks in
        // arrival order. The LRU memory cache is 10 × 1024 × 1024 = 10,485,760 bytes, and only one
        // decoded size of each image is kept in memory.
        ImageLoader.getInstance().init(config);

        MySQLiteNative.init(getApplicationContext());

        // With KEEP, a request is discarded while a "db-init" job is already pending or running,
        // so repeated process starts do not stack duplicate jobs.
        WorkManager.getInstance(this).enqueueUniqueWork(
                "db-init", ExistingWorkPolicy.KEEP,
                new OneTimeWorkRequest.Builder(DbInitWorker.class).build());
    }

    public static KeyboardApplication getInstance() {
        return INSTANCE;
    }

    /**
     * Null until onCreate has inflated the device_specific layout.
     */
    public static DeviceSpecific getDeviceSpecific() {
        return sDeviceSpecific;
    }

    public KeyboardConfiguration getKeyboardConfig() {
        return keyboardConfig;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The cast throws if the configuration is not a KeyboardConfigurationImpl.
        KeyboardConfigurationImpl configuration = (KeyboardConfigurationImpl) keyboardConfig;
        if (configuration != null) {
            configuration.onSharedPreferenceChanged(sharedPreferences, key);
        }
    }

    /**
     * Returns the constant field, which is false.
     */
    public static boolean isDbUpgrading() {
        return isDbUpgrading;
    }

}
