/*
 * Reads and writes keyboard preferences through KeyboardSettings and UserKeyboardPrefs: the key
 * height, its localized name, the portrait layout and the default language. The portrait layout is
 * stored as one of three strings, "QWERTY", "3x4" and "3x4 with big space"; getKeyboardMode maps
 * the stored string back to a mode, setKeyboardModePortrait maps a mode to a string, and
 * toggleKeyboardModePortrait cycles through them.
 */
package com.velrorex.utils;

import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velrorex.Consts;
import com.velrorex.R;
import com.velrorex.config.IKeyboardSettings;
import com.velrorex.config.KeyboardSettings;
import com.velrorex.langs.FileLangsHelper;
import com.velrorex.langs.KbdLang;

public class Prefs {
  public static Consts.KeyHeight getKeyHeight(String keyHeightString) {
    // valueOf throws for a null or unknown name, and any such failure yields MEDIUM.
    try {
      return Consts.KeyHeight.valueOf(keyHeightString);
    } catch (Exception e) {
      // as default
      return Consts.KeyHeight.MEDIUM;
    }
  }

  public static Consts.KeyHeight getUserKeyHeight(@NonNull Context context) {
    KeyboardSettings userKeyboardSettings = new KeyboardSettings(context);
    String keyHeight = userKeyboardSettings.loadKeyHeightValue();
    return getKeyHeight(keyHeight);
  }

  public static String getKeyHeightName(Consts.KeyHeight keyHeight, @NonNull Context context) {
    // TALL and any value without its own case return the "tall" string.
    switch (keyHeight) {
      case TALL:
      default:
        return context.getResources().getString(R.string.tall);
      case MEDIUM:
        return context.getResources().getString(R.string.medium);
      case SHORT:
        return context.getResources().getString(R.string.short_key);
    }
  }

  public static Consts.Mode getKeyboardMode(@NonNull Context context) {
    Consts.Mode mode = Consts.Mode.KBD_QWERTY;
    IKeyboardSettings keyboardSettings = new KeyboardSettings(context);
    // Outside portrait orientation the result is always QWERTY, whatever layout is stored; an
    // unrecognized stored string also gives QWERTY.
    if (context.getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {
      String layoutType = keyboardSettings.loadPortraitLayoutType();
      if (layoutType.equals("3x4")) {
        mode = Consts.Mode.KBD_3x4;
      } else if (layoutType.equals("3x4 with big space")) {
        mode = Consts.Mode.KBD_3x4_BIG_SPACE;
      }
    }
    return mode;
  }

  public static void setKeyboardModePortrait(@NonNull Context context, Consts.Mode mode) {
    IKeyboardSettings keyboardSettings = new KeyboardSettings(context);
    String layoutType;
    // The landscape 3x4 mode is stored as the same "3x4" string as the portrait one.
    if (mode == Consts.Mode.KBD_3x4 || mode == Consts.Mode.KBD_3x4_LAND) {
      layoutType = "3x4";
    } else if (mode == Consts.Mode.KBD_3x4_BIG_SPACE) {
      layoutType = "3x4 with big space";
    } else { // any other mode is saved as qwerty
      layoutType = "QWERTY";
    }
    keyboardSettings.savePortraitLayoutType(layoutType);
  }

  public static void toggleKeyboardModePortrait(@NonNull Context context) {
    Consts.Mode mode = getKeyboardMode(context);
    IKeyboardSettings keyboardSettings = new KeyboardSettings(context);
    String layoutType = keyboardSettings.loadPortraitLayoutType();
    // Cycles QWERTY to 3x4 to 3x4 with big space and back to QWERTY; for an unrecognized string
    // the mode from getKeyboardMode is QWERTY, so the stored value is reset to "QWERTY".
    switch (layoutType) {
      case "QWERTY":
        mode = Consts.Mode.KBD_3x4;
        break;
      case "3x4":
        mode = Consts.Mode.KBD_3x4_BIG_SPACE;
        break;
      case "3x4 with big space":
        mode = Consts.Mode.KBD_QWERTY;
        break;
    }
    setKeyboardModePortrait(context, mode);
  }

  public static void setDefLanguage(@NonNull Context context) {
    FileLangsHelper fileLangsHelper = new FileLangsHelper(context);
    UserKeyboardPrefs userKeyboardPrefs = new UserKeyboardPrefs(context);
    // The current language is cleared first, so it stays null when no language is found.
    userKeyboardPrefs.setCurrentLanguageString(null);
    // The first language in enum order that doesLangExists accepts becomes current, and the search
    // stops there.
    for (int i = 0; i < KbdLang.Lang.values().length; i++) {
      KbdLang.Lang l = KbdLang.Lang.values()[i];
      if (fileLangsHelper.doesLangExists(l, true)) {
        userKeyboardPrefs.setCurrentLanguageString(l.toString());
        return;
      }
    }
  }
}
