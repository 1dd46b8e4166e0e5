/*
 * Wraps the views of the settings_advanced_layout resource in one object, so callers reach each
 * row's container, check box, icon and title through final fields instead of looking them up
 * again. The inflate methods turn the layout resource into a view tree and pass its root to bind.
 * bind looks up sixteen required views by id, stops at the first one that is absent, and otherwise
 * hands them all, with the root, to the private constructor. Every instance is built along that
 * path, so each field holds a view found under the same root, and getRoot returns that root for
 * placing on screen.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

/**
 * Holds four groups of four views, each group being a ConstraintLayout, an AppCompatCheckBox, an
 * ImageView and a TextView, as public final fields that cannot be reassigned after construction.
 */
public final class SettingsAdvancedLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to ConstraintLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container of the first row; its check box, icon and title are separate fields, and all of them
   * are looked up from the root rather than from this container.
   */
  @NonNull
  public final ConstraintLayout settingsAdvancedCapitalize;

  @NonNull
  public final AppCompatCheckBox settingsAdvancedCapitalizeCheck;

  @NonNull
  public final ImageView settingsAdvancedCapitalizeIcon;

  @NonNull
  public final TextView settingsAdvancedCapitalizeTitle;

  @NonNull
  public final ConstraintLayout settingsAdvancedDoubleClickDot;

  @NonNull
  public final AppCompatCheckBox settingsAdvancedDoubleClickDotCheck;

  @NonNull
  public final ImageView settingsAdvancedDoubleClickDotIcon;

  @NonNull
  public final TextView settingsAdvancedDoubleClickDotTitle;

  @NonNull
  public final ConstraintLayout settingsAdvancedSlide;

  @NonNull
  public final AppCompatCheckBox settingsAdvancedSlideCheck;

  @NonNull
  public final ImageView settingsAdvancedSlideIcon;

  @NonNull
  public final TextView settingsAdvancedSlideTitle;

  @NonNull
  public final ConstraintLayout settingsAdvancedWordCorrect;

  @NonNull
  public final AppCompatCheckBox settingsAdvancedWordCorrectCheck;

  @NonNull
  public final ImageView settingsAdvancedWordCorrectIcon;

  @NonNull
  public final TextView settingsAdvancedWordCorrectTitle;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null; the constructor just stores references and checks nothing further.
   */
  private SettingsAdvancedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout settingsAdvancedCapitalize,
      @NonNull AppCompatCheckBox settingsAdvancedCapitalizeCheck,
      @NonNull ImageView settingsAdvancedCapitalizeIcon,
      @NonNull TextView settingsAdvancedCapitalizeTitle,
      @NonNull ConstraintLayout settingsAdvancedDoubleClickDot,
      @NonNull AppCompatCheckBox settingsAdvancedDoubleClickDotCheck,
      @NonNull ImageView settingsAdvancedDoubleClickDotIcon,
      @NonNull TextView settingsAdvancedDoubleClickDotTitle,
      @NonNull ConstraintLayout settingsAdvancedSlide,
      @NonNull AppCompatCheckBox settingsAdvancedSlideCheck,
      @NonNull ImageView settingsAdvancedSlideIcon, @NonNull TextView settingsAdvancedSlideTitle,
      @NonNull ConstraintLayout settingsAdvancedWordCorrect,
      @NonNull AppCompatCheckBox settingsAdvancedWordCorrectCheck,
      @NonNull ImageView settingsAdvancedWordCorrectIcon,
      @NonNull TextView settingsAdvancedWordCorrectTitle) {
    this.rootView = rootView;
    this.settingsAdvancedCapitalize = settingsAdvancedCapitalize;
    this.settingsAdvancedCapitalizeCheck = settingsAdvancedCapitalizeCheck;
    this.settingsAdvancedCapitalizeIcon = settingsAdvancedCapitalizeIcon;
    this.settingsAdvancedCapitalizeTitle = settingsAdvancedCapitalizeTitle;
    this.settingsAdvancedDoubleClickDot = settingsAdvancedDoubleClickDot;
    this.settingsAdvancedDoubleClickDotCheck = settingsAdvancedDoubleClickDotCheck;
    this.settingsAdvancedDoubleClickDotIcon = settingsAdvancedDoubleClickDotIcon;
    this.settingsAdvancedDoubleClickDotTitle = settingsAdvancedDoubleClickDotTitle;
    this.settingsAdvancedSlide = settingsAdvancedSlide;
    this.settingsAdvancedSlideCheck = settingsAdvancedSlideCheck;
    this.settingsAdvancedSlideIcon = settingsAdvancedSlideIcon;
    this.settingsAdvancedSlideTitle = settingsAdvancedSlideTitle;
    this.settingsAdvancedWordCorrect = settingsAdvancedWordCorrect;
    this.settingsAdvancedWordCorrectCheck = settingsAdvancedWordCorrectCheck;
    this.settingsAdvancedWordCorrectIcon = settingsAdvancedWordCorrectIcon;
    this.settingsAdvancedWordCorrectTitle = settingsAdvancedWordCorrectTitle;
  }

  /**
   * Returns the view that was passed to bind, with the return type narrowed to ConstraintLayout
   * from the View the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters on the resource's root are not resolved
   * against any container, and the caller must add getRoot to a view group itself.
   */
  @NonNull
  public static SettingsAdvancedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAdvancedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, passing parent only so the root's layout parameters
    // suit that container; attaching by hand afterwards makes the returned root the inflated view
    // rather than the parent.
    View root = inflater.inflate(R.layout.settings_advanced_layout, parent, false);
    // A true flag requires a non-null parent; the one-argument overload always passes false, so it
    // never reaches this line with one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view that already holds this layout, such as one inflated elsewhere. Lookups
   * run in field order, so if both the capitalize icon and the slide title are missing, the
   * exception names the icon's id.
   */
  @NonNull
  public static SettingsAdvancedLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.settingsAdvancedCapitalize;
      // findChildViewById returns null when no view under rootView carries the id; each later
      // lookup follows the same check-and-break pattern.
      ConstraintLayout settingsAdvancedCapitalize = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedCapitalize == null) {
        break missingId;
      }

      id = R.id.settingsAdvancedCapitalizeCheck;
      AppCompatCheckBox settingsAdvancedCapitalizeCheck = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedCapitalizeCheck == null) {
        break missingId;
      }

      id = R.id.settingsAdvancedCapitalizeIcon;
      ImageView settingsAdvancedCapitalizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedCapitalizeIcon == null) {
        break missingId;
      }

      id = R.id.settingsAdvancedCapitalizeTitle;
      TextView settingsAdvancedCapitalizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedCapitalizeTitle == null) {
        break missingId;
      }

      id = R.id.settingsAdvancedDoubleClickDot;
      ConstraintLayout settingsAdvancedDoubleClickDot = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedDoubleClickDot == null) {
        break missingId;
      }

      id = R.id.settingsAdvancedDoubleClickDotCheck;
      AppCompatCheckBox settingsAdvancedDoubleClickDotCheck = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedDoubleClickDotCheck == null) {
        break missingId;
      }

      id = R.id.settingsAdvancedDoubleClickDotIcon;
      ImageView settingsAdvancedDoubleClickDotIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedDoubleClickDotIcon == null) {
        break missingId;
      }

      id = R.id.settingsAdvancedDoubleClickDotTitle;
      TextView settingsAdvancedDoubleClickDotTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedDoubleClickDotTitle == null) {
        break missingId;
      }

      id = R.id.settingsAdvancedSlide;
      ConstraintLayout settingsAdvancedSlide = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedSlide == null) {
        break missingId;
      }

      id = R.id.settingsAdvancedSlideCheck;
      AppCompatCheckBox settingsAdvancedSlideCheck = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedSlideCheck == null) {
        break missingId;
      }

      id = R.id.settingsAdvancedSlideIcon;
      ImageView settingsAdvancedSlideIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedSlideIcon == null) {
        break missingId;
      }

      id = R.id.settingsAdvancedSlideTitle;
      TextView settingsAdvancedSlideTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedSlideTitle == null) {
        break missingId;
      }

      id = R.id.settingsAdvancedWordCorrect;
      ConstraintLayout settingsAdvancedWordCorrect = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedWordCorrect == null) {
        break missingId;
      }

      id = R.id.settingsAdvancedWordCorrectCheck;
      AppCompatCheckBox settingsAdvancedWordCorrectCheck = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedWordCorrectCheck == null) {
        break missingId;
      }

      id = R.id.settingsAdvancedWordCorrectIcon;
      ImageView settingsAdvancedWordCorrectIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedWordCorrectIcon == null) {
        break missingId;
      }

      id = R.id.settingsAdvancedWordCorrectTitle;
      TextView settingsAdvancedWordCorrectTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedWordCorrectTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have returned a view, so every argument satisfies
      // the constructor's non-null fields.
      return new SettingsAdvancedLayoutBinding((ConstraintLayout) rootView,
          settingsAdvancedCapitalize, settingsAdvancedCapitalizeCheck,
          settingsAdvancedCapitalizeIcon, settingsAdvancedCapitalizeTitle,
          settingsAdvancedDoubleClickDot, settingsAdvancedDoubleClickDotCheck,
          settingsAdvancedDoubleClickDotIcon, settingsAdvancedDoubleClickDotTitle,
          settingsAdvancedSlide, settingsAdvancedSlideCheck, settingsAdvancedSlideIcon,
          settingsAdvancedSlideTitle, settingsAdvancedWordCorrect, settingsAdvancedWordCorrectCheck,
          settingsAdvancedWordCorrectIcon, settingsAdvancedWordCorrectTitle);
    }
    // Turns the numeric id left in id into its full resource name, so the message says which view
    // is absent; throwing here keeps the method from ever returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
