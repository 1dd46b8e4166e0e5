/*
 * Wraps the view tree of the activity_shop_avatars layout: a ConstraintLayout root with a
 * ViewPager2 and a TabLayout found by id. The inflate overloads build the tree and pass it to
 * bind, which throws a NullPointerException naming the first of the two ids it cannot find. This
 * class only finds the pager and the tabs and does nothing to link them.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renririx.login.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityShopAvatarsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 avatarPager;

  @NonNull
  public final TabLayout avatarPagerHeader;

  private ActivityShopAvatarsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 avatarPager, @NonNull TabLayout avatarPagerHeader) {
    this.rootView = rootView;
    this.avatarPager = avatarPager;
    this.avatarPagerHeader = avatarPagerHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopAvatarsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root keeps no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopAvatarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters, so the root itself comes back and is
    // attached on the next lines if requested.
    View root = inflater.inflate(R.layout.activity_shop_avatars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopAvatarsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // The pager is looked up first, so if both views are missing, the message names avatarPager.
    missingId: {
      id = R.id.avatarPager;
      ViewPager2 avatarPager = ViewBindings.findChildViewById(rootView, id);
      if (avatarPager == null) {
        break missingId;
      }

      id = R.id.avatarPagerHeader;
      TabLayout avatarPagerHeader = ViewBindings.findChildViewById(rootView, id);
      if (avatarPagerHeader == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even when both
      // children were found.
      return new ActivityShopAvatarsBinding((ConstraintLayout) rootView, avatarPager,
          avatarPagerHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
