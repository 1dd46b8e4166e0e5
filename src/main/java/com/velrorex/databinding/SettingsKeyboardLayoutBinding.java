/*
 * Binds the settings_keyboard_layout view tree to typed fields. inflate builds the tree and hands
 * it to bind, which looks up 39 child views by id and then builds a holder whose root is the
 * ScrollView itself. The children fall into eight groups that share a name prefix. Each group has
 * a ConstraintLayout, an ImageView, and TextViews named Title and Summary, and every group except
 * ResetSettings also has a RowNext TextView. Callers can either inflate a fresh tree or bind one
 * that is already inflated. In both cases a missing id stops construction with an exception naming
 * that id, so a holder never has a null field.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

/**
 * All view fields are final references set once at construction. Nothing is looked up again later,
 * so if views are removed from or replaced in the tree after bind, these fields do not follow the
 * change.
 */
public final class SettingsKeyboardLayoutBinding implements ViewBinding {
  /**
   * This is the same object as settingsKeyboardLayout, because bind passes the cast root for both
   * parameters. getRoot returns this one.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This is the container of the AdvancedSettings group. Its Icon, RowNext, Summary and Title
   * fields are found by separate lookups under the root, not through this layout, so this code
   * does not require them to be its children.
   */
  @NonNull
  public final ConstraintLayout configurationAdvancedSettings;

  @NonNull
  public final ImageView configurationAdvancedSettingsIcon;

  @NonNull
  public final TextView configurationAdvancedSettingsRowNext;

  @NonNull
  public final TextView configurationAdvancedSettingsSummary;

  @NonNull
  public final TextView configurationAdvancedSettingsTitle;

  @NonNull
  public final ConstraintLayout configurationConnectivitySettings;

  @NonNull
  public final ImageView configurationConnectivitySettingsIcon;

  @NonNull
  public final TextView configurationConnectivitySettingsRowNext;

  @NonNull
  public final TextView configurationConnectivitySettingsSummary;

  @NonNull
  public final TextView configurationConnectivitySettingsTitle;

  @NonNull
  public final ConstraintLayout configurationDictionary;

  @NonNull
  public final ImageView configurationDictionaryIcon;

  @NonNull
  public final TextView configurationDictionaryRowNext;

  @NonNull
  public final TextView configurationDictionarySummary;

  @NonNull
  public final TextView configurationDictionaryTitle;

  @NonNull
  public final ConstraintLayout configurationLanguage;

  @NonNull
  public final ImageView configurationLanguageIcon;

  @NonNull
  public final TextView configurationLanguageRowNext;

  @NonNull
  public final TextView configurationLanguageSummary;

  @NonNull
  public final TextView configurationLanguageTitle;

  @NonNull
  public final ConstraintLayout configurationLayout;

  @NonNull
  public final ImageView configurationLayoutIcon;

  @NonNull
  public final TextView configurationLayoutRowNext;

  @NonNull
  public final TextView configurationLayoutSummary;

  @NonNull
  public final TextView configurationLayoutTitle;

  /**
   * The ResetSettings group has no RowNext view, unlike the other seven groups. It therefore has
   * four fields, and bind checks four ids for it instead of five.
   */
  @NonNull
  public final ConstraintLayout configurationResetSettings;

  @NonNull
  public final ImageView configurationResetSettingsIcon;

  @NonNull
  public final TextView configurationResetSettingsSummary;

  @NonNull
  public final TextView configurationResetSettingsTitle;

  @NonNull
  public final ConstraintLayout configurationSoundVibration;

  @NonNull
  public final ImageView configurationSoundVibrationIcon;

  @NonNull
  public final TextView configurationSoundVibrationRowNext;

  @NonNull
  public final TextView configurationSoundVibrationSummary;

  @NonNull
  public final TextView configurationSoundVibrationTitle;

  @NonNull
  public final ConstraintLayout configurationTopRowKeys;

  @NonNull
  public final ImageView configurationTopRowKeysIcon;

  @NonNull
  public final TextView configurationTopRowKeysRowNext;

  @NonNull
  public final TextView configurationTopRowKeysSummary;

  @NonNull
  public final TextView configurationTopRowKeysTitle;

  /**
   * This field refers to the root itself rather than to a child. bind casts rootView for it
   * instead of looking up an id, so it can never be reported as missing.
   */
  @NonNull
  public final ScrollView settingsKeyboardLayout;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * looked-up view for null. The parameter order must match the argument list in bind exactly.
   * Many neighbouring parameters share the type TextView, so swapping two of them would still
   * compile and silently wire the wrong views.
   */
  private SettingsKeyboardLayoutBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout configurationAdvancedSettings,
      @NonNull ImageView configurationAdvancedSettingsIcon,
      @NonNull TextView configurationAdvancedSettingsRowNext,
      @NonNull TextView configurationAdvancedSettingsSummary,
      @NonNull TextView configurationAdvancedSettingsTitle,
      @NonNull ConstraintLayout configurationConnectivitySettings,
      @NonNull ImageView configurationConnectivitySettingsIcon,
      @NonNull TextView configurationConnectivitySettingsRowNext,
      @NonNull TextView configurationConnectivitySettingsSummary,
      @NonNull TextView configurationConnectivitySettingsTitle,
      @NonNull ConstraintLayout configurationDictionary,
      @NonNull ImageView configurationDictionaryIcon,
      @NonNull TextView configurationDictionaryRowNext,
      @NonNull TextView configurationDictionarySummary,
      @NonNull TextView configurationDictionaryTitle,
      @NonNull ConstraintLayout configurationLanguage,
      @NonNull ImageView configurationLanguageIcon,
      @NonNull TextView configurationLanguageRowNext,
      @NonNull TextView configurationLanguageSummary,
      @NonNull TextView configurationLanguageTitle,
      @NonNull ConstraintLayout configurationLayout,
      @NonNull ImageView configurationLayoutIcon,
      @NonNull TextView configurationLayoutRowNext,
      @NonNull TextView configurationLayoutSummary,
      @NonNull TextView configurationLayoutTitle,
      @NonNull ConstraintLayout configurationResetSettings,
      @NonNull ImageView configurationResetSettingsIcon,
      @NonNull TextView configurationResetSettingsSummary,
      @NonNull TextView configurationResetSettingsTitle,
      @NonNull ConstraintLayout configurationSoundVibration,
      @NonNull ImageView configurationSoundVibrationIcon,
      @NonNull TextView configurationSoundVibrationRowNext,
      @NonNull TextView configurationSoundVibrationSummary,
      @NonNull TextView configurationSoundVibrationTitle,
      @NonNull ConstraintLayout configurationTopRowKeys,
      @NonNull ImageView configurationTopRowKeysIcon,
      @NonNull TextView configurationTopRowKeysRowNext,
      @NonNull TextView configurationTopRowKeysSummary,
      @NonNull TextView configurationTopRowKeysTitle, @NonNull ScrollView settingsKeyboardLayout) {
    this.rootView = rootView;
    this.configurationAdvancedSettings = configurationAdvancedSettings;
    this.configurationAdvancedSettingsIcon = configurationAdvancedSettingsIcon;
    this.configurationAdvancedSettingsRowNext = configurationAdvancedSettingsRowNext;
    this.configurationAdvancedSettingsSummary = configurationAdvancedSettingsSummary;
    this.configurationAdvancedSettingsTitle = configurationAdvancedSettingsTitle;
    this.configurationConnectivitySettings = configurationConnectivitySettings;
    this.configurationConnectivitySettingsIcon = configurationConnectivitySettingsIcon;
    this.configurationConnectivitySettingsRowNext = configurationConnectivitySettingsRowNext;
    this.configurationConnectivitySettingsSummary = configurationConnectivitySettingsSummary;
    this.configurationConnectivitySettingsTitle = configurationConnectivitySettingsTitle;
    this.configurationDictionary = configurationDictionary;
    this.configurationDictionaryIcon = configurationDictionaryIcon;
    this.configurationDictionaryRowNext = configurationDictionaryRowNext;
    this.configurationDictionarySummary = configurationDictionarySummary;
    this.configurationDictionaryTitle = configurationDictionaryTitle;
    this.configurationLanguage = configurationLanguage;
    this.configurationLanguageIcon = configurationLanguageIcon;
    this.configurationLanguageRowNext = configurationLanguageRowNext;
    this.configurationLanguageSummary = configurationLanguageSummary;
    this.configurationLanguageTitle = configurationLanguageTitle;
    this.configurationLayout = configurationLayout;
    this.configurationLayoutIcon = configurationLayoutIcon;
    this.configurationLayoutRowNext = configurationLayoutRowNext;
    this.configurationLayoutSummary = configurationLayoutSummary;
    this.configurationLayoutTitle = configurationLayoutTitle;
    this.configurationResetSettings = configurationResetSettings;
    this.configurationResetSettingsIcon = configurationResetSettingsIcon;
    this.configurationResetSettingsSummary = configurationResetSettingsSummary;
    this.configurationResetSettingsTitle = configurationResetSettingsTitle;
    this.configurationSoundVibration = configurationSoundVibration;
    this.configurationSoundVibrationIcon = configurationSoundVibrationIcon;
    this.configurationSoundVibrationRowNext = configurationSoundVibrationRowNext;
    this.configurationSoundVibrationSummary = configurationSoundVibrationSummary;
    this.configurationSoundVibrationTitle = configurationSoundVibrationTitle;
    this.configurationTopRowKeys = configurationTopRowKeys;
    this.configurationTopRowKeysIcon = configurationTopRowKeysIcon;
    this.configurationTopRowKeysRowNext = configurationTopRowKeysRowNext;
    this.configurationTopRowKeysSummary = configurationTopRowKeysSummary;
    this.configurationTopRowKeysTitle = configurationTopRowKeysTitle;
    this.settingsKeyboardLayout = settingsKeyboardLayout;
  }

  /**
   * This overrides ViewBinding.getRoot with the narrower ScrollView return type, which Java allows
   * as a covariant return, so callers get a ScrollView without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. Use the
   * three-argument form when a parent is known.
   */
  @NonNull
  public static SettingsKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView on it directly.
   */
  @NonNull
  public static SettingsKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false. In that mode LayoutInflater returns the inflated
    // root rather than the parent, which is what bind needs, and a non-null parent is still used
    // to build matching layout params for that root.
    View root = inflater.inflate(R.layout.settings_keyboard_layout, parent, false);
    // Attaching here, after inflation, keeps root as the layout's own top view even when the
    // caller asks for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw from here. When attachToParent is true, that happens
    // after the view has already been added to parent.
    return bind(root);
  }

  /**
   * bind accepts any already inflated instance of this layout. rootView must be its ScrollView
   * root, because the root is cast without a check at the end.
   */
  @NonNull
  public static SettingsKeyboardLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that the failure path after the block can still
    // read the id of the lookup that failed.
    int id;
    // Every null check breaks out of this block, and the block's last statement returns. Reaching
    // the code after the block therefore always means a lookup returned null.
    missingId: {
      // Lookups run in field order and stop at the first null, so only the first missing id is
      // reported. For example, if configurationDictionaryIcon were absent, eleven lookups would
      // succeed, the twelfth would return null, and the exception would name that id even if later
      // ids were missing too.
      id = R.id.configurationAdvancedSettings;
      // findChildViewById searches below rootView, and its generic result is assigned to the
      // declared type. A view of a different class under this id would therefore fail with a
      // ClassCastException rather than the missing-view error.
      ConstraintLayout configurationAdvancedSettings = ViewBindings.findChildViewById(rootView, id);
      if (configurationAdvancedSettings == null) {
        break missingId;
      }

      id = R.id.configurationAdvancedSettingsIcon;
      ImageView configurationAdvancedSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (configurationAdvancedSettingsIcon == null) {
        break missingId;
      }

      id = R.id.configurationAdvancedSettingsRowNext;
      TextView configurationAdvancedSettingsRowNext = ViewBindings.findChildViewById(rootView, id);
      if (configurationAdvancedSettingsRowNext == null) {
        break missingId;
      }

      id = R.id.configurationAdvancedSettingsSummary;
      TextView configurationAdvancedSettingsSummary = ViewBindings.findChildViewById(rootView, id);
      if (configurationAdvancedSettingsSummary == null) {
        break missingId;
      }

      id = R.id.configurationAdvancedSettingsTitle;
      TextView configurationAdvancedSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (configurationAdvancedSettingsTitle == null) {
        break missingId;
      }

      // This starts the ConnectivitySettings group: the same five lookups as the AdvancedSettings
      // group above, container first, then Icon, RowNext, Summary and Title.
      id = R.id.configurationConnectivitySettings;
      ConstraintLayout configurationConnectivitySettings = ViewBindings.findChildViewById(rootView, id);
      if (configurationConnectivitySettings == null) {
        break missingId;
      }

      id = R.id.configurationConnectivitySettingsIcon;
      ImageView configurationConnectivitySettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (configurationConnectivitySettingsIcon == null) {
        break missingId;
      }

      id = R.id.configurationConnectivitySettingsRowNext;
      TextView configurationConnectivitySettingsRowNext = ViewBindings.findChildViewById(rootView, id);
      if (configurationConnectivitySettingsRowNext == null) {
        break missingId;
      }

      id = R.id.configurationConnectivitySettingsSummary;
      TextView configurationConnectivitySettingsSummary = ViewBindings.findChildViewById(rootView, id);
      if (configurationConnectivitySettingsSummary == null) {
        break missingId;
      }

      id = R.id.configurationConnectivitySettingsTitle;
      TextView configurationConnectivitySettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (configurationConnectivitySettingsTitle == null) {
        break missingId;
      }

      // The Dictionary group follows the same five-lookup order. Its icon is the twelfth lookup
      // overall.
      id = R.id.configurationDictionary;
      ConstraintLayout configurationDictionary = ViewBindings.findChildViewById(rootView, id);
      if (configurationDictionary == null) {
        break missingId;
      }

      id = R.id.configurationDictionaryIcon;
      ImageView configurationDictionaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (configurationDictionaryIcon == null) {
        break missingId;
      }

      id = R.id.configurationDictionaryRowNext;
      TextView configurationDictionaryRowNext = ViewBindings.findChildViewById(rootView, id);
      if (configurationDictionaryRowNext == null) {
        break missingId;
      }

      id = R.id.configurationDictionarySummary;
      TextView configurationDictionarySummary = ViewBindings.findChildViewById(rootView, id);
      if (configurationDictionarySummary == null) {
        break missingId;
      }

      id = R.id.configurationDictionaryTitle;
      TextView configurationDictionaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (configurationDictionaryTitle == null) {
        break missingId;
      }

      // The Language group follows the same five-lookup order, starting at the sixteenth lookup
      // overall.
      id = R.id.configurationLanguage;
      ConstraintLayout configurationLanguage = ViewBindings.findChildViewById(rootView, id);
      if (configurationLanguage == null) {
        break missingId;
      }

      id = R.id.configurationLanguageIcon;
      ImageView configurationLanguageIcon = ViewBindings.findChildViewById(rootView, id);
      if (configurationLanguageIcon == null) {
        break missingId;
      }

      id = R.id.configurationLanguageRowNext;
      TextView configurationLanguageRowNext = ViewBindings.findChildViewById(rootView, id);
      if (configurationLanguageRowNext == null) {
        break missingId;
      }

      id = R.id.configurationLanguageSummary;
      TextView configurationLanguageSummary = ViewBindings.findChildViewById(rootView, id);
      if (configurationLanguageSummary == null) {
        break missingId;
      }

      id = R.id.configurationLanguageTitle;
      TextView configurationLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (configurationLanguageTitle == null) {
        break missingId;
      }

      // The Layout group follows the same five-lookup order, starting at the twenty-first lookup
      // overall.
      id = R.id.configurationLayout;
      ConstraintLayout configurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayout == null) {
        break missingId;
      }

      id = R.id.configurationLayoutIcon;
      ImageView configurationLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutIcon == null) {
        break missingId;
      }

      id = R.id.configurationLayoutRowNext;
      TextView configurationLayoutRowNext = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutRowNext == null) {
        break missingId;
      }

      id = R.id.configurationLayoutSummary;
      TextView configurationLayoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutSummary == null) {
        break missingId;
      }

      id = R.id.configurationLayoutTitle;
      TextView configurationLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutTitle == null) {
        break missingId;
      }

      // The ResetSettings group has only four lookups: container, Icon, Summary and Title. No
      // RowNext id is requested, so the layout may omit one.
      id = R.id.configurationResetSettings;
      ConstraintLayout configurationResetSettings = ViewBindings.findChildViewById(rootView, id);
      if (configurationResetSettings == null) {
        break missingId;
      }

      id = R.id.configurationResetSettingsIcon;
      ImageView configurationResetSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (configurationResetSettingsIcon == null) {
        break missingId;
      }

      id = R.id.configurationResetSettingsSummary;
      TextView configurationResetSettingsSummary = ViewBindings.findChildViewById(rootView, id);
      if (configurationResetSettingsSummary == null) {
        break missingId;
      }

      id = R.id.configurationResetSettingsTitle;
      TextView configurationResetSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (configurationResetSettingsTitle == null) {
        break missingId;
      }

      // The SoundVibration group returns to the five-lookup order, starting at the twenty-sixth
      // lookup overall.
      id = R.id.configurationSoundVibration;
      ConstraintLayout configurationSoundVibration = ViewBindings.findChildViewById(rootView, id);
      if (configurationSoundVibration == null) {
        break missingId;
      }

      id = R.id.configurationSoundVibrationIcon;
      ImageView configurationSoundVibrationIcon = ViewBindings.findChildViewById(rootView, id);
      if (configurationSoundVibrationIcon == null) {
        break missingId;
      }

      id = R.id.configurationSoundVibrationRowNext;
      TextView configurationSoundVibrationRowNext = ViewBindings.findChildViewById(rootView, id);
      if (configurationSoundVibrationRowNext == null) {
        break missingId;
      }

      id = R.id.configurationSoundVibrationSummary;
      TextView configurationSoundVibrationSummary = ViewBindings.findChildViewById(rootView, id);
      if (configurationSoundVibrationSummary == null) {
        break missingId;
      }

      id = R.id.configurationSoundVibrationTitle;
      TextView configurationSoundVibrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (configurationSoundVibrationTitle == null) {
        break missingId;
      }

      // The TopRowKeys group is the last, and its Title is the thirty-ninth and final lookup. A
      // null here still leaves every earlier field checked.
      id = R.id.configurationTopRowKeys;
      ConstraintLayout configurationTopRowKeys = ViewBindings.findChildViewById(rootView, id);
      if (configurationTopRowKeys == null) {
        break missingId;
      }

      id = R.id.configurationTopRowKeysIcon;
      ImageView configurationTopRowKeysIcon = ViewBindings.findChildViewById(rootView, id);
      if (configurationTopRowKeysIcon == null) {
        break missingId;
      }

      id = R.id.configurationTopRowKeysRowNext;
      TextView configurationTopRowKeysRowNext = ViewBindings.findChildViewById(rootView, id);
      if (configurationTopRowKeysRowNext == null) {
        break missingId;
      }

      id = R.id.configurationTopRowKeysSummary;
      TextView configurationTopRowKeysSummary = ViewBindings.findChildViewById(rootView, id);
      if (configurationTopRowKeysSummary == null) {
        break missingId;
      }

      id = R.id.configurationTopRowKeysTitle;
      TextView configurationTopRowKeysTitle = ViewBindings.findChildViewById(rootView, id);
      if (configurationTopRowKeysTitle == null) {
        break missingId;
      }

      // The root needs no lookup because it is this layout's top view, so the cast alone yields
      // it. A root of another class throws ClassCastException here, after all 39 lookups have
      // passed.
      ScrollView settingsKeyboardLayout = (ScrollView) rootView;

      // The root is passed twice, once as rootView and once as settingsKeyboardLayout, so both
      // fields hold the same ScrollView.
      return new SettingsKeyboardLayoutBinding((ScrollView) rootView,
          configurationAdvancedSettings, configurationAdvancedSettingsIcon,
          configurationAdvancedSettingsRowNext, configurationAdvancedSettingsSummary,
          configurationAdvancedSettingsTitle, configurationConnectivitySettings,
          configurationConnectivitySettingsIcon, configurationConnectivitySettingsRowNext,
          configurationConnectivitySettingsSummary, configurationConnectivitySettingsTitle,
          configurationDictionary, configurationDictionaryIcon, configurationDictionaryRowNext,
          configurationDictionarySummary, configurationDictionaryTitle, configurationLanguage,
          configurationLanguageIcon, configurationLanguageRowNext, configurationLanguageSummary,
          configurationLanguageTitle, configurationLayout, configurationLayoutIcon,
          configurationLayoutRowNext, configurationLayoutSummary, configurationLayoutTitle,
          configurationResetSettings, configurationResetSettingsIcon,
          configurationResetSettingsSummary, configurationResetSettingsTitle,
          configurationSoundVibration, configurationSoundVibrationIcon,
          configurationSoundVibrationRowNext, configurationSoundVibrationSummary,
          configurationSoundVibrationTitle, configurationTopRowKeys, configurationTopRowKeysIcon,
          configurationTopRowKeysRowNext, configurationTopRowKeysSummary,
          configurationTopRowKeysTitle, settingsKeyboardLayout);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message reads like "Missing required view with ID:
    // <package>:id/configurationTopRowKeysTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals that a required non-null field would otherwise have been null.
    // Callers see it from inflate or bind before any holder exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
