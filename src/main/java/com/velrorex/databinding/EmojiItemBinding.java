/*
 * Binds the emoji_item layout: a FrameLayout root holding one CustomEmojiView, which bind finds by
 * id. The inflate overloads inflate the layout and hand its root to bind. bind returns the binding
 * if the view is found and throws otherwise.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;
import com.velrorex.emoji.CustomEmojiView;

public final class EmojiItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child view, found under the root by the emojiIcon id.
   */
  @NonNull
  public final CustomEmojiView emojiIcon;

  private EmojiItemBinding(@NonNull FrameLayout rootView, @NonNull CustomEmojiView emojiIcon) {
    this.rootView = rootView;
    this.emojiIcon = emojiIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the item's own root rather than the
    // parent. The attach is done by hand just below.
    View root = inflater.inflate(R.layout.emoji_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id and breaks out on a missing view so the error can name it.
    int id;
    missingId: {
      id = R.id.emojiIcon;
      CustomEmojiView emojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (emojiIcon == null) {
        break missingId;
      }

      // Reached only once emojiIcon has been found. The root must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new EmojiItemBinding((FrameLayout) rootView, emojiIcon);
    }
    // id can only be R.id.emojiIcon here, since it is the single lookup; the message gives its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
