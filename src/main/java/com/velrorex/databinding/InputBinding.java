/*
 * Wraps the input layout, whose root view is itself the LatinKeyboardView. No child lookup is
 * needed, and the root and keyboard fields refer to one object.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrorex.LatinKeyboardView;
import com.velrorex.R;

public final class InputBinding implements ViewBinding {
  @NonNull
  private final LatinKeyboardView rootView;

  /**
   * This is the same instance as rootView, offered under a descriptive name.
   */
  @NonNull
  public final LatinKeyboardView keyboard;

  private InputBinding(@NonNull LatinKeyboardView rootView, @NonNull LatinKeyboardView keyboard) {
    this.rootView = rootView;
    this.keyboard = keyboard;
  }

  @Override
  @NonNull
  public LatinKeyboardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check bind would build a binding with null
    // fields; the check rejects a null view up front instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    LatinKeyboardView keyboard = (LatinKeyboardView) rootView;

    return new InputBinding((LatinKeyboardView) rootView, keyboard);
  }
}
