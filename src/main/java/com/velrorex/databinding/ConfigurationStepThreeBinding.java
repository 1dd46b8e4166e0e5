/*
 * Binds the configuration_step_three layout. inflate builds the tree from
 * R.layout.configuration_step_three and hands its root to bind, which looks up twenty-eight child
 * views by id and passes them, with the root cast to ScrollView, to the private constructor. Most
 * of those views come in five option rows (key height, keyboard theme, portrait type, row top,
 * sound). Each row is found as a ConstraintLayout plus an ImageView and two TextViews under ids
 * sharing the row's prefix. The rest are headings, two images, the done controls, the
 * restore-access button and the options container, and any absent id makes bind throw.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

/**
 * Holds view references only; nothing here sets listeners, so what each option row does when
 * tapped is wired by whoever creates the binding.
 */
public final class ConfigurationStepThreeBinding implements ViewBinding {
  /**
   * The view passed to bind, kept typed as ScrollView for getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as TextView, not a button, so only TextView members are available without a cast; the
   * RelativeLayout under btnDoneLayout is bound separately.
   */
  @NonNull
  public final TextView btnDone;

  @NonNull
  public final RelativeLayout btnDoneLayout;

  @NonNull
  public final AppCompatButton btnRestoreAccess;

  /**
   * Bound like the others; nothing here sets its drawable, so it shows what the layout supplies
   * unless the caller changes it.
   */
  @NonNull
  public final ImageView configStep;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView keyboardConfigurationTitle;

  @NonNull
  public final TextView keyboardStepThreeTitle;

  /**
   * First of five option rows; each row binds the ConstraintLayout itself plus the Icon, Next and
   * Title views whose field names extend the row's name, and all four must exist for bind to
   * succeed.
   */
  @NonNull
  public final ConstraintLayout optionKeyHeight;

  @NonNull
  public final ImageView optionKeyHeightIcon;

  @NonNull
  public final TextView optionKeyHeightNext;

  @NonNull
  public final TextView optionKeyHeightTitle;

  @NonNull
  public final ConstraintLayout optionKeyboardTheme;

  @NonNull
  public final ImageView optionKeyboardThemeIcon;

  @NonNull
  public final TextView optionKeyboardThemeNext;

  @NonNull
  public final TextView optionKeyboardThemeTitle;

  @NonNull
  public final ConstraintLayout optionPortraitType;

  @NonNull
  public final ImageView optionPortraitTypeIcon;

  @NonNull
  public final TextView optionPortraitTypeNext;

  @NonNull
  public final TextView optionPortraitTypeTitle;

  @NonNull
  public final ConstraintLayout optionRowTop;

  @NonNull
  public final ImageView optionRowTopIcon;

  @NonNull
  public final TextView optionRowTopNext;

  @NonNull
  public final TextView optionRowTopTitle;

  @NonNull
  public final ConstraintLayout optionSound;

  @NonNull
  public final ImageView optionSoundIcon;

  @NonNull
  public final TextView optionSoundNext;

  @NonNull
  public final TextView optionSoundTitle;

  /**
   * It is looked up last, so it is only reported missing when every other view was found.
   */
  @NonNull
  public final RelativeLayout optionsContainer;

  private ConfigurationStepThreeBinding(@NonNull ScrollView rootView, @NonNull TextView btnDone,
      @NonNull RelativeLayout btnDoneLayout, @NonNull AppCompatButton btnRestoreAccess,
      @NonNull ImageView configStep, @NonNull ImageView ivBackground,
      @NonNull TextView keyboardConfigurationTitle, @NonNull TextView keyboardStepThreeTitle,
      @NonNull ConstraintLayout optionKeyHeight, @NonNull ImageView optionKeyHeightIcon,
      @NonNull TextView optionKeyHeightNext, @NonNull TextView optionKeyHeightTitle,
      @NonNull ConstraintLayout optionKeyboardTheme, @NonNull ImageView optionKeyboardThemeIcon,
      @NonNull TextView optionKeyboardThemeNext, @NonNull TextView optionKeyboardThemeTitle,
      @NonNull ConstraintLayout optionPortraitType, @NonNull ImageView optionPortraitTypeIcon,
      @NonNull TextView optionPortraitTypeNext, @NonNull TextView optionPortraitTypeTitle,
      @NonNull ConstraintLayout optionRowTop, @NonNull ImageView optionRowTopIcon,
      @NonNull TextView optionRowTopNext, @NonNull TextView optionRowTopTitle,
      @NonNull ConstraintLayout optionSound, @NonNull ImageView optionSoundIcon,
      @NonNull TextView optionSoundNext, @NonNull TextView optionSoundTitle,
      @NonNull RelativeLayout optionsContainer) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnDoneLayout = btnDoneLayout;
    this.btnRestoreAccess = btnRestoreAccess;
    this.configStep = configStep;
    this.ivBackground = ivBackground;
    this.keyboardConfigurationTitle = keyboardConfigurationTitle;
    this.keyboardStepThreeTitle = keyboardStepThreeTitle;
    this.optionKeyHeight = optionKeyHeight;
    this.optionKeyHeightIcon = optionKeyHeightIcon;
    this.optionKeyHeightNext = optionKeyHeightNext;
    this.optionKeyHeightTitle = optionKeyHeightTitle;
    this.optionKeyboardTheme = optionKeyboardTheme;
    this.optionKeyboardThemeIcon = optionKeyboardThemeIcon;
    this.optionKeyboardThemeNext = optionKeyboardThemeNext;
    this.optionKeyboardThemeTitle = optionKeyboardThemeTitle;
    this.optionPortraitType = optionPortraitType;
    this.optionPortraitTypeIcon = optionPortraitTypeIcon;
    this.optionPortraitTypeNext = optionPortraitTypeNext;
    this.optionPortraitTypeTitle = optionPortraitTypeTitle;
    this.optionRowTop = optionRowTop;
    this.optionRowTopIcon = optionRowTopIcon;
    this.optionRowTopNext = optionRowTopNext;
    this.optionRowTopTitle = optionRowTopTitle;
    this.optionSound = optionSound;
    this.optionSoundIcon = optionSoundIcon;
    this.optionSoundNext = optionSoundNext;
    this.optionSoundTitle = optionSoundTitle;
    this.optionsContainer = optionsContainer;
  }

  /**
   * Returns the ScrollView given to bind, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach; the root then gets no LayoutParams from its XML
   * layout_ attributes until it is added somewhere.
   */
  @NonNull
  public static ConfigurationStepThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigurationStepThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only shapes LayoutParams
    // and the returned view is the new root, which bind requires.
    View root = inflater.inflate(R.layout.configuration_step_three, parent, false);
    // parent must be non-null when this is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a layout missing an id throws from here with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ConfigurationStepThreeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this label skips the return and lands on the throw, with id left at the
    // lookup that failed.
    missingId: {
      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnDoneLayout;
      RelativeLayout btnDoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnDoneLayout == null) {
        break missingId;
      }

      id = R.id.btnRestoreAccess;
      AppCompatButton btnRestoreAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnRestoreAccess == null) {
        break missingId;
      }

      id = R.id.configStep;
      ImageView configStep = ViewBindings.findChildViewById(rootView, id);
      if (configStep == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.keyboardConfigurationTitle;
      TextView keyboardConfigurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (keyboardConfigurationTitle == null) {
        break missingId;
      }

      id = R.id.keyboardStepThreeTitle;
      TextView keyboardStepThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (keyboardStepThreeTitle == null) {
        break missingId;
      }

      // If optionKeyHeight and optionSound were both absent, the break here fires first and leaves
      // id at R.id.optionKeyHeight, so only that name reaches the message.
      id = R.id.optionKeyHeight;
      ConstraintLayout optionKeyHeight = ViewBindings.findChildViewById(rootView, id);
      if (optionKeyHeight == null) {
        break missingId;
      }

      id = R.id.optionKeyHeightIcon;
      ImageView optionKeyHeightIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionKeyHeightIcon == null) {
        break missingId;
      }

      id = R.id.optionKeyHeightNext;
      TextView optionKeyHeightNext = ViewBindings.findChildViewById(rootView, id);
      if (optionKeyHeightNext == null) {
        break missingId;
      }

      id = R.id.optionKeyHeightTitle;
      TextView optionKeyHeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionKeyHeightTitle == null) {
        break missingId;
      }

      id = R.id.optionKeyboardTheme;
      ConstraintLayout optionKeyboardTheme = ViewBindings.findChildViewById(rootView, id);
      if (optionKeyboardTheme == null) {
        break missingId;
      }

      id = R.id.optionKeyboardThemeIcon;
      ImageView optionKeyboardThemeIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionKeyboardThemeIcon == null) {
        break missingId;
      }

      id = R.id.optionKeyboardThemeNext;
      TextView optionKeyboardThemeNext = ViewBindings.findChildViewById(rootView, id);
      if (optionKeyboardThemeNext == null) {
        break missingId;
      }

      id = R.id.optionKeyboardThemeTitle;
      TextView optionKeyboardThemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionKeyboardThemeTitle == null) {
        break missingId;
      }

      id = R.id.optionPortraitType;
      ConstraintLayout optionPortraitType = ViewBindings.findChildViewById(rootView, id);
      if (optionPortraitType == null) {
        break missingId;
      }

      id = R.id.optionPortraitTypeIcon;
      ImageView optionPortraitTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionPortraitTypeIcon == null) {
        break missingId;
      }

      id = R.id.optionPortraitTypeNext;
      TextView optionPortraitTypeNext = ViewBindings.findChildViewById(rootView, id);
      if (optionPortraitTypeNext == null) {
        break missingId;
      }

      id = R.id.optionPortraitTypeTitle;
      TextView optionPortraitTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionPortraitTypeTitle == null) {
        break missingId;
      }

      id = R.id.optionRowTop;
      ConstraintLayout optionRowTop = ViewBindings.findChildViewById(rootView, id);
      if (optionRowTop == null) {
        break missingId;
      }

      id = R.id.optionRowTopIcon;
      ImageView optionRowTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionRowTopIcon == null) {
        break missingId;
      }

      id = R.id.optionRowTopNext;
      TextView optionRowTopNext = ViewBindings.findChildViewById(rootView, id);
      if (optionRowTopNext == null) {
        break missingId;
      }

      id = R.id.optionRowTopTitle;
      TextView optionRowTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionRowTopTitle == null) {
        break missingId;
      }

      id = R.id.optionSound;
      ConstraintLayout optionSound = ViewBindings.findChildViewById(rootView, id);
      if (optionSound == null) {
        break missingId;
      }

      id = R.id.optionSoundIcon;
      ImageView optionSoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionSoundIcon == null) {
        break missingId;
      }

      id = R.id.optionSoundNext;
      TextView optionSoundNext = ViewBindings.findChildViewById(rootView, id);
      if (optionSoundNext == null) {
        break missingId;
      }

      id = R.id.optionSoundTitle;
      TextView optionSoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionSoundTitle == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      RelativeLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast to ScrollView here, so a root
      // of any other type fails with ClassCastException rather than the missing-view message.
      return new ConfigurationStepThreeBinding((ScrollView) rootView, btnDone, btnDoneLayout,
          btnRestoreAccess, configStep, ivBackground, keyboardConfigurationTitle,
          keyboardStepThreeTitle, optionKeyHeight, optionKeyHeightIcon, optionKeyHeightNext,
          optionKeyHeightTitle, optionKeyboardTheme, optionKeyboardThemeIcon,
          optionKeyboardThemeNext, optionKeyboardThemeTitle, optionPortraitType,
          optionPortraitTypeIcon, optionPortraitTypeNext, optionPortraitTypeTitle, optionRowTop,
          optionRowTopIcon, optionRowTopNext, optionRowTopTitle, optionSound, optionSoundIcon,
          optionSoundNext, optionSoundTitle, optionsContainer);
    }
    // getResourceName converts the int id into its package:id/name form, so the message names the
    // view, for example ending in optionSoundTitle, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as this NullPointerException carrying that name, never as a null field
    // in a returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
