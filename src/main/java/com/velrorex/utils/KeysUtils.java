/*
 * Fills user-customizable keyboard keys and scales key heights. setKey resets a key, then, for a
 * number that indexes a ScrollKey, applies the user's saved choice: an icon when a drawable
 * resource exists, an abbreviation for TXT, otherwise the saved label as text.
 * calculateDefaultHeight scales a default height by the saved key-height setting.
 */
package com.velrorex.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.velrorex.Consts;
import com.velrorex.config.KeyboardSettings;
import com.velrorex.keyboardExt.KeyboardExt;

public class KeysUtils {
  private static IUserKeyboardPrefs userKeyboardPrefs;
  public static final float SHORT_HEIGHT_MULTIPLIER = 0.8f;
  public static final float TALL_HEIGHT_MULTIPLIER = 1.2f;


  public static void setKey(final int num, String label, final KeyboardExt.Key key, @NonNull Context context) {
    key.label = label;
    key.icon = null;
    key.iconPreview = null;
    userKeyboardPrefs = new UserKeyboardPrefs(context);
    // A number outside the ScrollKey range leaves the key with the given label as both label and
    // text and no icon.
    if (num >= 0 && num < Consts.ScrollKey.values().length) {
      Consts.ScrollKey scrollKey = Consts.ScrollKey.values()[num];
      // The user's saved label replaces the passed label and ends up as key.text.
      label = userKeyboardPrefs.getUserKeyLabel(scrollKey);
      Consts.KeyIcons userKey = userKeyboardPrefs.getUserKey(scrollKey);
      int resId = userKeyboardPrefs.getResId(userKey);
      // A resource id of -1 means the chosen key has no icon.
      if (resId != -1) {
        key.label = null;
        key.icon = ResourcesCompat.getDrawable(context.getResources(), resId, null);
        key.iconPreview = ResourcesCompat.getDrawable(context.getResources(), resId, null);
      } else if (userKeyboardPrefs.getUserKey(scrollKey) == Consts.KeyIcons.TXT) {
        key.label = userKeyboardPrefs.getUserKeyAbbr(scrollKey);
      }
    }
    key.text = label;
    // user keys get codes counting down from -900
    key.codes[0] = -900 - num;
  }

  public static int calculateDefaultHeight(@NonNull Context context, int defHeight) {
    KeyboardSettings keyboardSettings = new KeyboardSettings(context);
    String keyHeight = keyboardSettings.loadKeyHeightValue();
    // Example: defHeight 100 gives 120 for TALL and 80 for SHORT; the cast truncates, and any
    // other stored value keeps 100.
    if (keyHeight.equals(Consts.KeyHeight.TALL.toString())) {
      return ((int) (defHeight * TALL_HEIGHT_MULTIPLIER));
    } else if (keyHeight.equals(Consts.KeyHeight.SHORT.toString())) {
      return ((int) (defHeight * SHORT_HEIGHT_MULTIPLIER));
    }
    return defHeight;
  }
}
