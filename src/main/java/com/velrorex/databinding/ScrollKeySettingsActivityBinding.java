/*
 * Binds the scroll_key_settings_activity screen. Its ConstraintLayout root holds a cancel button
 * and a save button, each a RelativeLayout with its own TextView label, plus a RecyclerView for
 * the list. Either inflate overload builds the view tree and passes it to bind, which can also
 * wrap a tree inflated by other means. The five children are checked in a fixed order, and the
 * first one absent stops the bind with an exception naming its resource.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class ScrollKeySettingsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnScrollKeyCancel;

  @NonNull
  public final TextView btnScrollKeyCancelText;

  @NonNull
  public final RelativeLayout btnScrollKeySave;

  @NonNull
  public final TextView btnScrollKeySaveText;

  @NonNull
  public final RecyclerView scrollKeysList;

  private ScrollKeySettingsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnScrollKeyCancel, @NonNull TextView btnScrollKeyCancelText,
      @NonNull RelativeLayout btnScrollKeySave, @NonNull TextView btnScrollKeySaveText,
      @NonNull RecyclerView scrollKeysList) {
    this.rootView = rootView;
    this.btnScrollKeyCancel = btnScrollKeyCancel;
    this.btnScrollKeyCancelText = btnScrollKeyCancelText;
    this.btnScrollKeySave = btnScrollKeySave;
    this.btnScrollKeySaveText = btnScrollKeySaveText;
    this.scrollKeysList = scrollKeysList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollKeySettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created with no parent, so its own layout_ attributes yield no layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollKeySettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; adding happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.scroll_key_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollKeySettingsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: cancel button, its label, save button, its label, then the list.
    // If several ids are missing, the earliest in this order is the one reported.
    missingId: {
      id = R.id.btnScrollKeyCancel;
      RelativeLayout btnScrollKeyCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollKeyCancel == null) {
        break missingId;
      }

      id = R.id.btnScrollKeyCancelText;
      TextView btnScrollKeyCancelText = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollKeyCancelText == null) {
        break missingId;
      }

      id = R.id.btnScrollKeySave;
      RelativeLayout btnScrollKeySave = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollKeySave == null) {
        break missingId;
      }

      id = R.id.btnScrollKeySaveText;
      TextView btnScrollKeySaveText = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollKeySaveText == null) {
        break missingId;
      }

      id = R.id.scrollKeysList;
      RecyclerView scrollKeysList = ViewBindings.findChildViewById(rootView, id);
      if (scrollKeysList == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // children were found.
      return new ScrollKeySettingsActivityBinding((ConstraintLayout) rootView, btnScrollKeyCancel,
          btnScrollKeyCancelText, btnScrollKeySave, btnScrollKeySaveText, scrollKeysList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
