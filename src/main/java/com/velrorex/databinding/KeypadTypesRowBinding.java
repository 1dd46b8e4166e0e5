/*
 * Wraps one keypad-type row, whose root is a RelativeLayout, and holds direct references to its
 * lock icon, radio button, type image and type label. Both inflate overloads build the view tree
 * from R.layout.keypad_types_row and pass the root to bind. bind looks up each child by id in a
 * fixed order and only then calls the private constructor, so every field of a returned instance
 * is non-null.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

/**
 * View binding for layout/keypad_types_row
 */
public final class KeypadTypesRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemLockedLogo;

  @NonNull
  public final RadioButton keypadRadioButton;

  @NonNull
  public final ImageView keypadTypeImage;

  @NonNull
  public final TextView keypadTypeText;

  /**
   * Private, so instances come only from bind, after all four child lookups have succeeded.
   */
  private KeypadTypesRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemLockedLogo, @NonNull RadioButton keypadRadioButton,
      @NonNull ImageView keypadTypeImage, @NonNull TextView keypadTypeText) {
    this.rootView = rootView;
    this.itemLockedLogo = itemLockedLogo;
    this.keypadRadioButton = keypadRadioButton;
    this.keypadTypeImage = keypadTypeImage;
    this.keypadTypeText = keypadTypeText;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeypadTypesRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeypadTypesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the attach flag is false lets the inflater give the root the parent's
    // layout params without adding it. Attaching is done by hand below, so a true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.keypad_types_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeypadTypesRowBinding bind(@NonNull View rootView) {
    // id holds the view that was missing when the block is left early
    int id;
    missingId: {
      id = R.id.itemLockedLogo;
      ImageView itemLockedLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemLockedLogo == null) {
        break missingId;
      }

      id = R.id.keypadRadioButton;
      RadioButton keypadRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (keypadRadioButton == null) {
        break missingId;
      }

      id = R.id.keypadTypeImage;
      ImageView keypadTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (keypadTypeImage == null) {
        break missingId;
      }

      id = R.id.keypadTypeText;
      TextView keypadTypeText = ViewBindings.findChildViewById(rootView, id);
      if (keypadTypeText == null) {
        break missingId;
      }

      return new KeypadTypesRowBinding((RelativeLayout) rootView, itemLockedLogo, keypadRadioButton,
          keypadTypeImage, keypadTypeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
