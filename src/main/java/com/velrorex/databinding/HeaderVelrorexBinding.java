/*
 * Gives typed access to the header_velrorex views. inflate produces the tree, bind checks
 * keyboard, logo and monster in that order, and the constructor stores them with the root. A
 * missing view ends in a NullPointerException naming its resource, so a returned binding always
 * has all three.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

/**
 * Binds R.layout.header_velrorex: a RelativeLayout root holding one TextView and two ImageViews.
 * bind checks each one before the private constructor runs.
 */
public final class HeaderVelrorexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView keyboard;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView monster;

  /**
   * Only bind calls this, once all three lookups are non-null.
   */
  private HeaderVelrorexBinding(@NonNull RelativeLayout rootView, @NonNull TextView keyboard,
      @NonNull ImageView logo, @NonNull ImageView monster) {
    this.rootView = rootView;
    this.keyboard = keyboard;
    this.logo = logo;
    this.monster = monster;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderVelrorexBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderVelrorexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the header's own root for bind. The
    // addView call that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.header_velrorex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderVelrorexBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block, leaving its id for the error message.
    int id;
    // If logo is absent, the block is left with id set to R.id.logo, and monster is never looked
    // up.
    missingId: {
      id = R.id.keyboard;
      TextView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.monster;
      ImageView monster = ViewBindings.findChildViewById(rootView, id);
      if (monster == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last check; a root of another type throws
      // ClassCastException here.
      return new HeaderVelrorexBinding((RelativeLayout) rootView, keyboard, logo, monster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
