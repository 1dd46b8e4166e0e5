/*
 * Gives typed access to the views of the dialog_portrait_types_layout layout: a root
 * ConstraintLayout and twelve children in three sets (option3x4BigSpace, option3x4, optionQwerty),
 * each set with a radio check, a container layout, a logo and a title. Both inflate overloads
 * inflate the layout and then pass its root to bind. bind finds every child by id in a fixed
 * order. It either builds the binding or throws an exception that names the first id it could not
 * find. All fields are final, so a binding keeps the same views for its whole life.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogPortraitTypesLayoutBinding implements ViewBinding {
  /**
   * The view that was passed to bind, held as a ConstraintLayout; getRoot returns this object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton option3x4BigSpaceCheck;

  @NonNull
  public final ConstraintLayout option3x4BigSpaceLayout;

  @NonNull
  public final AppCompatImageView option3x4BigSpaceLogo;

  @NonNull
  public final MaterialTextView option3x4BigSpaceTitle;

  @NonNull
  public final MaterialRadioButton option3x4Check;

  @NonNull
  public final ConstraintLayout option3x4Layout;

  @NonNull
  public final AppCompatImageView option3x4Logo;

  @NonNull
  public final MaterialTextView option3x4Title;

  @NonNull
  public final MaterialRadioButton optionQwertyCheck;

  @NonNull
  public final ConstraintLayout optionQwertyLayout;

  @NonNull
  public final AppCompatImageView optionQwertyLogo;

  @NonNull
  public final MaterialTextView optionQwertyTitle;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after it has
   * found all twelve children.
   */
  private DialogPortraitTypesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton option3x4BigSpaceCheck,
      @NonNull ConstraintLayout option3x4BigSpaceLayout,
      @NonNull AppCompatImageView option3x4BigSpaceLogo,
      @NonNull MaterialTextView option3x4BigSpaceTitle,
      @NonNull MaterialRadioButton option3x4Check, @NonNull ConstraintLayout option3x4Layout,
      @NonNull AppCompatImageView option3x4Logo, @NonNull MaterialTextView option3x4Title,
      @NonNull MaterialRadioButton optionQwertyCheck,
      @NonNull ConstraintLayout optionQwertyLayout, @NonNull AppCompatImageView optionQwertyLogo,
      @NonNull MaterialTextView optionQwertyTitle) {
    this.rootView = rootView;
    this.option3x4BigSpaceCheck = option3x4BigSpaceCheck;
    this.option3x4BigSpaceLayout = option3x4BigSpaceLayout;
    this.option3x4BigSpaceLogo = option3x4BigSpaceLogo;
    this.option3x4BigSpaceTitle = option3x4BigSpaceTitle;
    this.option3x4Check = option3x4Check;
    this.option3x4Layout = option3x4Layout;
    this.option3x4Logo = option3x4Logo;
    this.option3x4Title = option3x4Title;
    this.optionQwertyCheck = optionQwertyCheck;
    this.optionQwertyLayout = optionQwertyLayout;
    this.optionQwertyLogo = optionQwertyLogo;
    this.optionQwertyTitle = optionQwertyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPortraitTypesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflater has no container from which to build
    // layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPortraitTypesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. With true, LayoutInflater returns
    // the parent instead of the inflated root, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.dialog_portrait_types_layout, parent, false);
    if (attachToParent) {
      // A caller that passes attachToParent true must also pass a non-null parent, because addView
      // is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPortraitTypesLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id and breaks out on a missing view so the error can name it.
    int id;
    // On any missing view, break leaves this block and skips the return, so the code reaches the
    // throw below with id still set to the lookup that failed.
    missingId: {
      // The order of the lookups decides which id the error reports. If option3x4Logo (seventh)
      // and optionQwertyTitle (last) are both absent, the loop breaks at option3x4Logo and the
      // message names only that one.
      id = R.id.option3x4BigSpaceCheck;
      MaterialRadioButton option3x4BigSpaceCheck = ViewBindings.findChildViewById(rootView, id);
      if (option3x4BigSpaceCheck == null) {
        break missingId;
      }

      id = R.id.option3x4BigSpaceLayout;
      ConstraintLayout option3x4BigSpaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (option3x4BigSpaceLayout == null) {
        break missingId;
      }

      id = R.id.option3x4BigSpaceLogo;
      AppCompatImageView option3x4BigSpaceLogo = ViewBindings.findChildViewById(rootView, id);
      if (option3x4BigSpaceLogo == null) {
        break missingId;
      }

      id = R.id.option3x4BigSpaceTitle;
      MaterialTextView option3x4BigSpaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (option3x4BigSpaceTitle == null) {
        break missingId;
      }

      id = R.id.option3x4Check;
      MaterialRadioButton option3x4Check = ViewBindings.findChildViewById(rootView, id);
      if (option3x4Check == null) {
        break missingId;
      }

      id = R.id.option3x4Layout;
      ConstraintLayout option3x4Layout = ViewBindings.findChildViewById(rootView, id);
      if (option3x4Layout == null) {
        break missingId;
      }

      id = R.id.option3x4Logo;
      AppCompatImageView option3x4Logo = ViewBindings.findChildViewById(rootView, id);
      if (option3x4Logo == null) {
        break missingId;
      }

      id = R.id.option3x4Title;
      MaterialTextView option3x4Title = ViewBindings.findChildViewById(rootView, id);
      if (option3x4Title == null) {
        break missingId;
      }

      id = R.id.optionQwertyCheck;
      MaterialRadioButton optionQwertyCheck = ViewBindings.findChildViewById(rootView, id);
      if (optionQwertyCheck == null) {
        break missingId;
      }

      id = R.id.optionQwertyLayout;
      ConstraintLayout optionQwertyLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionQwertyLayout == null) {
        break missingId;
      }

      id = R.id.optionQwertyLogo;
      AppCompatImageView optionQwertyLogo = ViewBindings.findChildViewById(rootView, id);
      if (optionQwertyLogo == null) {
        break missingId;
      }

      id = R.id.optionQwertyTitle;
      MaterialTextView optionQwertyTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionQwertyTitle == null) {
        break missingId;
      }

      // This runs only after every lookup has succeeded. The cast requires the layout's root to be
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new DialogPortraitTypesLayoutBinding((ConstraintLayout) rootView,
          option3x4BigSpaceCheck, option3x4BigSpaceLayout, option3x4BigSpaceLogo,
          option3x4BigSpaceTitle, option3x4Check, option3x4Layout, option3x4Logo, option3x4Title,
          optionQwertyCheck, optionQwertyLayout, optionQwertyLogo, optionQwertyTitle);
    }
    // Turns the failing int id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller either gets a binding with every field set or
    // gets nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
