/*
 * Static helpers for device state used around the keyboard: hiding the soft keyboard, screen size
 * and orientation, a connectivity check that honours the sync-type setting, the app version name
 * and a throttled toast. The only shared state is emptySpace, a volatile flag that lets
 * showToastIfCan show one toast and then drop further toasts until a timer clears it 1500 ms
 * later.
 */
package com.velrorex.utils;

import static android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.velrorex.config.IKeyboardSettings;
import com.velrorex.config.KeyboardSettings;
import com.velrorex.dialogs.FirsteToast;

import java.util.Timer;
import java.util.TimerTask;

public class HardwareUtil {
  /**
   * EMPTY means a toast may be shown; FULL is set right after a toast and reset to EMPTY by the
   * timer.
   */
  private static volatile EmptySpace emptySpace = EmptySpace.EMPTY;

  public static void hideKeyboard(Activity activity) {
    // A null activity is ignored; otherwise the window's input mode is set to hidden and the input
    // method is asked to hide from the decor view's window token.
    if (activity != null) {
      activity.getWindow().setSoftInputMode(SOFT_INPUT_STATE_HIDDEN);
      ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
          .hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
  }

  public static int getScreenWidth(@NonNull Context context) {
    Point size = new Point();
    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    try {
      display.getSize(size);
      return size.x;
    } catch (NoSuchMethodError e) {
      return display.getWidth();  // Deprecated
    }
  }

  public static int getScreenHeight(@NonNull Context context) {
    Point size = new Point();
    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
    return size.y;
  }

  public enum EmptySpace {
    EMPTY,
    FULL
  }

  public static void showToastIfCan(@NonNull final Context context, @NonNull String text, int length, @NonNull FirsteToast.ToastType type) {
    // Toasts requested while the flag is FULL are dropped, not queued.
    if (emptySpace.equals(EmptySpace.EMPTY)) {
      FirsteToast.makeText(context, text, length, type);
      emptySpace = EmptySpace.FULL;
      // Each shown toast creates its own Timer, which cancels itself in run after clearing the
      // flag.
      final Timer timer = new Timer();
      timer.schedule(new TimerTask() {
        @Override
        public void run() {
          emptySpace = EmptySpace.EMPTY;
          timer.cancel();
        }
      }, 1500);
    }
  }

  public static boolean hasConnection(@NonNull Context context) {
    ConnectivityManager connectivityManager = (ConnectivityManager)
            context.getSystemService(Context.CONNECTIVITY_SERVICE);
    IKeyboardSettings keyboardSettings = new KeyboardSettings(context);
    //check wifi connection
    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    // A connected Wi-Fi network counts as a connection whatever the sync type setting.
    if (networkInfo != null && networkInfo.isConnected())
      return true;

    // Sync type 1 limits syncing to Wi-Fi, so mobile and other networks are not checked.
    if (keyboardSettings.loadConnectionSyncType() == 1) { //wifi only
      return false;
    }

    //check mobile connection
    networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    if (networkInfo != null && networkInfo.isConnected()) {
      return true;
    }
    // If the mobile network is not connected, any connected active network still counts.
    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
    return activeNetwork != null && activeNetwork.isConnected();
  }

  public static int getScrOrientation(@NonNull Context context) {
    int orientation = context.getResources().getConfiguration().orientation;
    // The configuration is read a second time before falling back to comparing pixel sizes.
    if (orientation == Configuration.ORIENTATION_UNDEFINED)
      orientation = context.getResources().getConfiguration().orientation;
    if (orientation == Configuration.ORIENTATION_UNDEFINED) {
      int width = getScreenWidth(context);
      int height = getScreenHeight(context);
      // Example: 1080 by 2340 gives portrait, 2340 by 1080 landscape, and equal sides square.
      if (width == height) {
        orientation = Configuration.ORIENTATION_SQUARE;
      } else {
        if (width < height) {
          orientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
          orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
      }
    }
    return orientation;
  }

  public static String getVersion(@NonNull Context context) {
    PackageInfo pInfo;
    String version;
    try {
      pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      version = pInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      // When the package lookup fails, "1.00" is returned in place of the version name.
      version = "1.00";
    }
    return version;
  }
}
