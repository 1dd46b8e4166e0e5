/*
 * Wraps the view tree of the dialog_key_height_layout resource in typed fields, so callers reach
 * the root ConstraintLayout and fourteen child views without looking each one up by id. Callers
 * either inflate the layout, which hands the new root to bind, or pass an already inflated root
 * straight to bind. bind resolves the children in a fixed order and builds the object through the
 * private constructor only when all of them are present. Otherwise it throws, naming the first id
 * it could not find. Every field is final, so an instance stays tied to the one view tree it was
 * built from.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogKeyHeightLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The medium option has four views: radio button, container, icon and title.
   */
  @NonNull
  public final MaterialRadioButton optionKeyHeightMediumCheck;

  @NonNull
  public final ConstraintLayout optionKeyHeightMediumLayout;

  @NonNull
  public final AppCompatImageView optionKeyHeightMediumLogo;

  @NonNull
  public final MaterialTextView optionKeyHeightMediumTitle;

  @NonNull
  public final MaterialRadioButton optionKeyHeightShortCheck;

  @NonNull
  public final ConstraintLayout optionKeyHeightShortLayout;

  /**
   * The short and tall options each carry this extra locked image on top of the four views the
   * medium option has, so they have five views each.
   */
  @NonNull
  public final ImageView optionKeyHeightShortLockedLogo;

  @NonNull
  public final AppCompatImageView optionKeyHeightShortLogo;

  @NonNull
  public final MaterialTextView optionKeyHeightShortTitle;

  @NonNull
  public final MaterialRadioButton optionKeyHeightTallCheck;

  @NonNull
  public final ConstraintLayout optionKeyHeightTallLayout;

  @NonNull
  public final ImageView optionKeyHeightTallLockedLogo;

  @NonNull
  public final AppCompatImageView optionKeyHeightTallLogo;

  @NonNull
  public final MaterialTextView optionKeyHeightTallTitle;

  /**
   * Private, so bind is the only way an instance is created, and bind reaches this call only with
   * a non-null view for every parameter.
   */
  private DialogKeyHeightLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton optionKeyHeightMediumCheck,
      @NonNull ConstraintLayout optionKeyHeightMediumLayout,
      @NonNull AppCompatImageView optionKeyHeightMediumLogo,
      @NonNull MaterialTextView optionKeyHeightMediumTitle,
      @NonNull MaterialRadioButton optionKeyHeightShortCheck,
      @NonNull ConstraintLayout optionKeyHeightShortLayout,
      @NonNull ImageView optionKeyHeightShortLockedLogo,
      @NonNull AppCompatImageView optionKeyHeightShortLogo,
      @NonNull MaterialTextView optionKeyHeightShortTitle,
      @NonNull MaterialRadioButton optionKeyHeightTallCheck,
      @NonNull ConstraintLayout optionKeyHeightTallLayout,
      @NonNull ImageView optionKeyHeightTallLockedLogo,
      @NonNull AppCompatImageView optionKeyHeightTallLogo,
      @NonNull MaterialTextView optionKeyHeightTallTitle) {
    this.rootView = rootView;
    this.optionKeyHeightMediumCheck = optionKeyHeightMediumCheck;
    this.optionKeyHeightMediumLayout = optionKeyHeightMediumLayout;
    this.optionKeyHeightMediumLogo = optionKeyHeightMediumLogo;
    this.optionKeyHeightMediumTitle = optionKeyHeightMediumTitle;
    this.optionKeyHeightShortCheck = optionKeyHeightShortCheck;
    this.optionKeyHeightShortLayout = optionKeyHeightShortLayout;
    this.optionKeyHeightShortLockedLogo = optionKeyHeightShortLockedLogo;
    this.optionKeyHeightShortLogo = optionKeyHeightShortLogo;
    this.optionKeyHeightShortTitle = optionKeyHeightShortTitle;
    this.optionKeyHeightTallCheck = optionKeyHeightTallCheck;
    this.optionKeyHeightTallLayout = optionKeyHeightTallLayout;
    this.optionKeyHeightTallLockedLogo = optionKeyHeightTallLockedLogo;
    this.optionKeyHeightTallLogo = optionKeyHeightTallLogo;
    this.optionKeyHeightTallTitle = optionKeyHeightTallTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's View return type to ConstraintLayout, so callers can use the layout's
    // own API without a cast.
    return rootView;
  }

  @NonNull
  public static DialogKeyHeightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeyHeightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params from the
    // parent's type, while attaching is left to the explicit addView below. Because of this,
    // inflate returns the layout's own root in both cases, which bind needs; with attachToRoot
    // true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_key_height_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeyHeightLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before the lookup, so a break out of this labeled block leaves id
    // holding the view that was absent. Lookups stop at the first miss. For example, if the three
    // medium views before it resolve but optionKeyHeightMediumTitle is absent, id keeps
    // R.id.optionKeyHeightMediumTitle and none of the ten later views is searched.
    missingId: {
      id = R.id.optionKeyHeightMediumCheck;
      MaterialRadioButton optionKeyHeightMediumCheck = ViewBindings.findChildViewById(rootView, id);
      if (optionKeyHeightMediumCheck == null) {
        break missingId;
      }

      id = R.id.optionKeyHeightMediumLayout;
      ConstraintLayout optionKeyHeightMediumLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionKeyHeightMediumLayout == null) {
        break missingId;
      }

      id = R.id.optionKeyHeightMediumLogo;
      AppCompatImageView optionKeyHeightMediumLogo = ViewBindings.findChildViewById(rootView, id);
      if (optionKeyHeightMediumLogo == null) {
        break missingId;
      }

      id = R.id.optionKeyHeightMediumTitle;
      MaterialTextView optionKeyHeightMediumTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionKeyHeightMediumTitle == null) {
        break missingId;
      }

      id = R.id.optionKeyHeightShortCheck;
      MaterialRadioButton optionKeyHeightShortCheck = ViewBindings.findChildViewById(rootView, id);
      if (optionKeyHeightShortCheck == null) {
        break missingId;
      }

      id = R.id.optionKeyHeightShortLayout;
      ConstraintLayout optionKeyHeightShortLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionKeyHeightShortLayout == null) {
        break missingId;
      }

      id = R.id.optionKeyHeightShortLockedLogo;
      ImageView optionKeyHeightShortLockedLogo = ViewBindings.findChildViewById(rootView, id);
      if (optionKeyHeightShortLockedLogo == null) {
        break missingId;
      }

      id = R.id.optionKeyHeightShortLogo;
      AppCompatImageView optionKeyHeightShortLogo = ViewBindings.findChildViewById(rootView, id);
      if (optionKeyHeightShortLogo == null) {
        break missingId;
      }

      id = R.id.optionKeyHeightShortTitle;
      MaterialTextView optionKeyHeightShortTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionKeyHeightShortTitle == null) {
        break missingId;
      }

      id = R.id.optionKeyHeightTallCheck;
      MaterialRadioButton optionKeyHeightTallCheck = ViewBindings.findChildViewById(rootView, id);
      if (optionKeyHeightTallCheck == null) {
        break missingId;
      }

      id = R.id.optionKeyHeightTallLayout;
      ConstraintLayout optionKeyHeightTallLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionKeyHeightTallLayout == null) {
        break missingId;
      }

      id = R.id.optionKeyHeightTallLockedLogo;
      ImageView optionKeyHeightTallLockedLogo = ViewBindings.findChildViewById(rootView, id);
      if (optionKeyHeightTallLockedLogo == null) {
        break missingId;
      }

      id = R.id.optionKeyHeightTallLogo;
      AppCompatImageView optionKeyHeightTallLogo = ViewBindings.findChildViewById(rootView, id);
      if (optionKeyHeightTallLogo == null) {
        break missingId;
      }

      id = R.id.optionKeyHeightTallTitle;
      MaterialTextView optionKeyHeightTallTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionKeyHeightTallTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast requires the given root itself
      // to be a ConstraintLayout; any other view type fails here with a ClassCastException, even
      // when every child was found.
      return new DialogKeyHeightLayoutBinding((ConstraintLayout) rootView,
          optionKeyHeightMediumCheck, optionKeyHeightMediumLayout, optionKeyHeightMediumLogo,
          optionKeyHeightMediumTitle, optionKeyHeightShortCheck, optionKeyHeightShortLayout,
          optionKeyHeightShortLockedLogo, optionKeyHeightShortLogo, optionKeyHeightShortTitle,
          optionKeyHeightTallCheck, optionKeyHeightTallLayout, optionKeyHeightTallLockedLogo,
          optionKeyHeightTallLogo, optionKeyHeightTallTitle);
    }
    // Reached only through a break. The resource name of the failing id, in package:type/entry
    // form, goes into the exception message so the absent view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
