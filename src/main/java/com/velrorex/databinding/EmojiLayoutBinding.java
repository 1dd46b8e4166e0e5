/*
 * Inflates or wraps the emoji_layout tree and hands out typed references to its required child
 * views. Both inflate overloads end in bind, which looks up the backspace and keyboard buttons,
 * the ViewPager, the tab row and seven tab buttons by id, then feeds them to the private
 * constructor. bind either returns a binding whose eleven child fields are all set or throws, so
 * no partial binding is ever built. The object keeps no other state, and every field is final and
 * fixed at construction.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velrorex.R;

public final class EmojiLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind gets it by casting its argument, not by a
   * lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton emojisBackspace;

  @NonNull
  public final ImageButton emojisKeyboard;

  @NonNull
  public final ViewPager emojisPager;

  /**
   * The tab row container, held as a LinearLayout. The seven tab buttons are looked up by their
   * own ids, not reached through this field.
   */
  @NonNull
  public final LinearLayout emojisTab;

  @NonNull
  public final ImageButton emojisTab0Recents;

  @NonNull
  public final ImageButton emojisTab1People;

  @NonNull
  public final ImageButton emojisTab2Nature;

  @NonNull
  public final ImageButton emojisTab3Objects;

  @NonNull
  public final ImageButton emojisTab4Cars;

  @NonNull
  public final ImageButton emojisTab5Punctuation;

  @NonNull
  public final ImageButton emojisTab6Un8;

  /**
   * Called only from bind, after every lookup has returned non-null, so each field is assigned a
   * real view.
   */
  private EmojiLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton emojisBackspace,
      @NonNull ImageButton emojisKeyboard, @NonNull ViewPager emojisPager,
      @NonNull LinearLayout emojisTab, @NonNull ImageButton emojisTab0Recents,
      @NonNull ImageButton emojisTab1People, @NonNull ImageButton emojisTab2Nature,
      @NonNull ImageButton emojisTab3Objects, @NonNull ImageButton emojisTab4Cars,
      @NonNull ImageButton emojisTab5Punctuation, @NonNull ImageButton emojisTab6Un8) {
    this.rootView = rootView;
    this.emojisBackspace = emojisBackspace;
    this.emojisKeyboard = emojisKeyboard;
    this.emojisPager = emojisPager;
    this.emojisTab = emojisTab;
    this.emojisTab0Recents = emojisTab0Recents;
    this.emojisTab1People = emojisTab1People;
    this.emojisTab2Nature = emojisTab2Nature;
    this.emojisTab3Objects = emojisTab3Objects;
    this.emojisTab4Cars = emojisTab4Cars;
    this.emojisTab5Punctuation = emojisTab5Punctuation;
    this.emojisTab6Un8 = emojisTab6Un8;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the call returns the layout's own root, which bind
    // needs; attaching is done by addView instead. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.emoji_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block, leaving its id for the error message.
    int id;
    // Lookups run in declaration order and stop at the first null. If both emojis_keyboard and
    // emojis_tab are absent, only emojis_keyboard is reported.
    missingId: {
      id = R.id.emojis_backspace;
      ImageButton emojisBackspace = ViewBindings.findChildViewById(rootView, id);
      if (emojisBackspace == null) {
        break missingId;
      }

      id = R.id.emojis_keyboard;
      ImageButton emojisKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (emojisKeyboard == null) {
        break missingId;
      }

      id = R.id.emojis_pager;
      ViewPager emojisPager = ViewBindings.findChildViewById(rootView, id);
      if (emojisPager == null) {
        break missingId;
      }

      id = R.id.emojis_tab;
      LinearLayout emojisTab = ViewBindings.findChildViewById(rootView, id);
      if (emojisTab == null) {
        break missingId;
      }

      id = R.id.emojis_tab_0_recents;
      ImageButton emojisTab0Recents = ViewBindings.findChildViewById(rootView, id);
      if (emojisTab0Recents == null) {
        break missingId;
      }

      id = R.id.emojis_tab_1_people;
      ImageButton emojisTab1People = ViewBindings.findChildViewById(rootView, id);
      if (emojisTab1People == null) {
        break missingId;
      }

      id = R.id.emojis_tab_2_nature;
      ImageButton emojisTab2Nature = ViewBindings.findChildViewById(rootView, id);
      if (emojisTab2Nature == null) {
        break missingId;
      }

      id = R.id.emojis_tab_3_objects;
      ImageButton emojisTab3Objects = ViewBindings.findChildViewById(rootView, id);
      if (emojisTab3Objects == null) {
        break missingId;
      }

      id = R.id.emojis_tab_4_cars;
      ImageButton emojisTab4Cars = ViewBindings.findChildViewById(rootView, id);
      if (emojisTab4Cars == null) {
        break missingId;
      }

      id = R.id.emojis_tab_5_punctuation;
      ImageButton emojisTab5Punctuation = ViewBindings.findChildViewById(rootView, id);
      if (emojisTab5Punctuation == null) {
        break missingId;
      }

      id = R.id.emojis_tab_6_un8;
      ImageButton emojisTab6Un8 = ViewBindings.findChildViewById(rootView, id);
      if (emojisTab6Un8 == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after all eleven lookups pass. A root of another class
      // fails here with ClassCastException, not with the missing-view message.
      return new EmojiLayoutBinding((RelativeLayout) rootView, emojisBackspace, emojisKeyboard,
          emojisPager, emojisTab, emojisTab0Recents, emojisTab1People, emojisTab2Nature,
          emojisTab3Objects, emojisTab4Cars, emojisTab5Punctuation, emojisTab6Un8);
    }
    // Reached only by a break, so id holds the resource that was not found. getResourceName gives
    // its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
