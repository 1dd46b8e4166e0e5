/*
 * Builds a typed holder for the shop avatars layout. inflate turns the layout resource into a view
 * tree, can add it to a parent, and then passes the root to bind. bind looks up the single
 * required RecyclerView and fails at once if it is absent. Callers then reach the views through
 * getRoot and the public field.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;

public final class FragmentShopAvatarsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView activationItemsList;

  private FragmentShopAvatarsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView activationItemsList) {
    this.rootView = rootView;
    this.activationItemsList = activationItemsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopAvatarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopAvatarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build the root's layout
    // params from the parent while attaching stays a separate step. parent must therefore be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment__shop_avatars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopAvatarsBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // id is assigned before the lookup so that, after a break, the message names this id.
      id = R.id.activationItemsList;
      RecyclerView activationItemsList = ViewBindings.findChildViewById(rootView, id);
      if (activationItemsList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentShopAvatarsBinding((ConstraintLayout) rootView, activationItemsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
