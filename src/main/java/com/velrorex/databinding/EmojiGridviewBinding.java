/*
 * Binds the emoji_gridview layout, whose root view is itself the GridView, so getRoot and
 * emojiGrid return the same object. There is no child lookup: bind only checks for null and casts.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrorex.R;

public final class EmojiGridviewBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  @NonNull
  public final GridView emojiGrid;

  private EmojiGridviewBinding(@NonNull GridView rootView, @NonNull GridView emojiGrid) {
    this.rootView = rootView;
    this.emojiGrid = emojiGrid;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.emoji_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiGridviewBinding bind(@NonNull View rootView) {
    // Without a child lookup, nothing else would reject a null root before the cast, so bind
    // checks for null explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly instead of being found by id. A layout whose root is not a
    // GridView throws ClassCastException here.
    GridView emojiGrid = (GridView) rootView;

    return new EmojiGridviewBinding((GridView) rootView, emojiGrid);
  }
}
