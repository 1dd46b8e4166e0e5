/*
 * Gives typed access to the views of the dialog_top_row_layout layout: a root ConstraintLayout and
 * nineteen children. These are a none option (check, layout, title), number-keys and scroll-keys
 * options (each with a check, guideline, layout, logo and title), a swipe group (checkbox,
 * container, guideline, locked logo, title), and a separate locked logo for the numeric item. The
 * inflate overloads inflate the layout and hand its root to bind. bind finds each child by id in
 * declaration order and builds the binding only when all nineteen are present. Otherwise it throws
 * an exception that names the first id it could not find.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogTopRowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain ImageView, so any ImageView subclass in the layout also fits this field.
   */
  @NonNull
  public final ImageView numericItemLockedLogo;

  /**
   * The none option has no logo or guideline, unlike the number-keys and scroll-keys options.
   */
  @NonNull
  public final MaterialRadioButton optionNoneCheck;

  @NonNull
  public final ConstraintLayout optionNoneLayout;

  @NonNull
  public final MaterialTextView optionNoneTitle;

  @NonNull
  public final MaterialRadioButton optionNumberKeysCheck;

  /**
   * Guidelines are required like any other child, so a layout that drops one makes bind throw.
   */
  @NonNull
  public final Guideline optionNumberKeysGuideline;

  @NonNull
  public final ConstraintLayout optionNumberKeysLayout;

  @NonNull
  public final AppCompatImageView optionNumberKeysLogo;

  @NonNull
  public final MaterialTextView optionNumberKeysTitle;

  @NonNull
  public final MaterialRadioButton optionScrollKeysCheck;

  @NonNull
  public final Guideline optionScrollKeysGuideline;

  @NonNull
  public final ConstraintLayout optionScrollKeysLayout;

  @NonNull
  public final AppCompatImageView optionScrollKeysLogo;

  @NonNull
  public final MaterialTextView optionScrollKeysTitle;

  /**
   * An AppCompatCheckBox rather than a MaterialRadioButton like the three option checks.
   */
  @NonNull
  public final AppCompatCheckBox swipeCheck;

  @NonNull
  public final ConstraintLayout swipeContainer;

  @NonNull
  public final Guideline swipeGuideline;

  @NonNull
  public final ImageView swipeItemLockedLogo;

  @NonNull
  public final TextView swipeTitle;

  /**
   * Private; bind is the only caller, and it passes a non-null view for every parameter.
   */
  private DialogTopRowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView numericItemLockedLogo, @NonNull MaterialRadioButton optionNoneCheck,
      @NonNull ConstraintLayout optionNoneLayout, @NonNull MaterialTextView optionNoneTitle,
      @NonNull MaterialRadioButton optionNumberKeysCheck,
      @NonNull Guideline optionNumberKeysGuideline,
      @NonNull ConstraintLayout optionNumberKeysLayout,
      @NonNull AppCompatImageView optionNumberKeysLogo,
      @NonNull MaterialTextView optionNumberKeysTitle,
      @NonNull MaterialRadioButton optionScrollKeysCheck,
      @NonNull Guideline optionScrollKeysGuideline,
      @NonNull ConstraintLayout optionScrollKeysLayout,
      @NonNull AppCompatImageView optionScrollKeysLogo,
      @NonNull MaterialTextView optionScrollKeysTitle, @NonNull AppCompatCheckBox swipeCheck,
      @NonNull ConstraintLayout swipeContainer, @NonNull Guideline swipeGuideline,
      @NonNull ImageView swipeItemLockedLogo, @NonNull TextView swipeTitle) {
    this.rootView = rootView;
    this.numericItemLockedLogo = numericItemLockedLogo;
    this.optionNoneCheck = optionNoneCheck;
    this.optionNoneLayout = optionNoneLayout;
    this.optionNoneTitle = optionNoneTitle;
    this.optionNumberKeysCheck = optionNumberKeysCheck;
    this.optionNumberKeysGuideline = optionNumberKeysGuideline;
    this.optionNumberKeysLayout = optionNumberKeysLayout;
    this.optionNumberKeysLogo = optionNumberKeysLogo;
    this.optionNumberKeysTitle = optionNumberKeysTitle;
    this.optionScrollKeysCheck = optionScrollKeysCheck;
    this.optionScrollKeysGuideline = optionScrollKeysGuideline;
    this.optionScrollKeysLayout = optionScrollKeysLayout;
    this.optionScrollKeysLogo = optionScrollKeysLogo;
    this.optionScrollKeysTitle = optionScrollKeysTitle;
    this.swipeCheck = swipeCheck;
    this.swipeContainer = swipeContainer;
    this.swipeGuideline = swipeGuideline;
    this.swipeItemLockedLogo = swipeItemLockedLogo;
    this.swipeTitle = swipeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no layout params generated from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return the parent, not the
    // layout root, and bind needs the root. The attach is done by hand on the next lines.
    View root = inflater.inflate(R.layout.dialog_top_row_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopRowLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id and breaks out on a missing view so the error can name it.
    int id;
    // break jumps past the return to the throw, leaving id set to the lookup that failed.
    missingId: {
      id = R.id.numericItemLockedLogo;
      // findChildViewById returns a generic type. If the view found has a class that cannot be
      // assigned to the declared local type, a ClassCastException is thrown here instead of
      // returning null.
      ImageView numericItemLockedLogo = ViewBindings.findChildViewById(rootView, id);
      if (numericItemLockedLogo == null) {
        break missingId;
      }

      id = R.id.optionNoneCheck;
      MaterialRadioButton optionNoneCheck = ViewBindings.findChildViewById(rootView, id);
      if (optionNoneCheck == null) {
        break missingId;
      }

      id = R.id.optionNoneLayout;
      ConstraintLayout optionNoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionNoneLayout == null) {
        break missingId;
      }

      id = R.id.optionNoneTitle;
      MaterialTextView optionNoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionNoneTitle == null) {
        break missingId;
      }

      id = R.id.optionNumberKeysCheck;
      MaterialRadioButton optionNumberKeysCheck = ViewBindings.findChildViewById(rootView, id);
      if (optionNumberKeysCheck == null) {
        break missingId;
      }

      // If both optionNumberKeysGuideline and swipeGuideline are missing, the error names only
      // optionNumberKeysGuideline, because it is looked up sixth and the lookups stop at the first
      // miss.
      id = R.id.optionNumberKeysGuideline;
      Guideline optionNumberKeysGuideline = ViewBindings.findChildViewById(rootView, id);
      if (optionNumberKeysGuideline == null) {
        break missingId;
      }

      id = R.id.optionNumberKeysLayout;
      ConstraintLayout optionNumberKeysLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionNumberKeysLayout == null) {
        break missingId;
      }

      id = R.id.optionNumberKeysLogo;
      AppCompatImageView optionNumberKeysLogo = ViewBindings.findChildViewById(rootView, id);
      if (optionNumberKeysLogo == null) {
        break missingId;
      }

      id = R.id.optionNumberKeysTitle;
      MaterialTextView optionNumberKeysTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionNumberKeysTitle == null) {
        break missingId;
      }

      id = R.id.optionScrollKeysCheck;
      MaterialRadioButton optionScrollKeysCheck = ViewBindings.findChildViewById(rootView, id);
      if (optionScrollKeysCheck == null) {
        break missingId;
      }

      id = R.id.optionScrollKeysGuideline;
      Guideline optionScrollKeysGuideline = ViewBindings.findChildViewById(rootView, id);
      if (optionScrollKeysGuideline == null) {
        break missingId;
      }

      id = R.id.optionScrollKeysLayout;
      ConstraintLayout optionScrollKeysLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionScrollKeysLayout == null) {
        break missingId;
      }

      id = R.id.optionScrollKeysLogo;
      AppCompatImageView optionScrollKeysLogo = ViewBindings.findChildViewById(rootView, id);
      if (optionScrollKeysLogo == null) {
        break missingId;
      }

      id = R.id.optionScrollKeysTitle;
      MaterialTextView optionScrollKeysTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionScrollKeysTitle == null) {
        break missingId;
      }

      // The swipe lookups come last, so they are only checked once every earlier lookup has
      // succeeded.
      id = R.id.swipeCheck;
      AppCompatCheckBox swipeCheck = ViewBindings.findChildViewById(rootView, id);
      if (swipeCheck == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      ConstraintLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.swipeGuideline;
      Guideline swipeGuideline = ViewBindings.findChildViewById(rootView, id);
      if (swipeGuideline == null) {
        break missingId;
      }

      id = R.id.swipeItemLockedLogo;
      ImageView swipeItemLockedLogo = ViewBindings.findChildViewById(rootView, id);
      if (swipeItemLockedLogo == null) {
        break missingId;
      }

      id = R.id.swipeTitle;
      TextView swipeTitle = ViewBindings.findChildViewById(rootView, id);
      if (swipeTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups have succeeded. The layout's root must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new DialogTopRowLayoutBinding((ConstraintLayout) rootView, numericItemLockedLogo,
          optionNoneCheck, optionNoneLayout, optionNoneTitle, optionNumberKeysCheck,
          optionNumberKeysGuideline, optionNumberKeysLayout, optionNumberKeysLogo,
          optionNumberKeysTitle, optionScrollKeysCheck, optionScrollKeysGuideline,
          optionScrollKeysLayout, optionScrollKeysLogo, optionScrollKeysTitle, swipeCheck,
          swipeContainer, swipeGuideline, swipeItemLockedLogo, swipeTitle);
    }
    // Converts the failing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, so every public field of a built
    // instance is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
