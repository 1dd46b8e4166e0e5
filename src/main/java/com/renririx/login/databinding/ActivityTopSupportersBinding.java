/*
 * Wraps the view tree of the activity_top_supporters layout: a ConstraintLayout root with a
 * ViewPager2 and a TabLayout found by id. Both inflate overloads inflate the layout and then call
 * bind, which can also take a tree inflated elsewhere. bind returns a binding only when both
 * children exist and otherwise throws a NullPointerException naming the missing id. Linking the
 * tabs to the pager is left to whoever holds the binding.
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

public final class ActivityTopSupportersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 topSupportersPager;

  @NonNull
  public final TabLayout topSupportersPagerHeader;

  private ActivityTopSupportersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 topSupportersPager, @NonNull TabLayout topSupportersPagerHeader) {
    this.rootView = rootView;
    this.topSupportersPager = topSupportersPager;
    this.topSupportersPagerHeader = topSupportersPagerHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopSupportersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters for a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopSupportersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with false lets it build the root's layout parameters while returning
    // the root and not the parent.
    View root = inflater.inflate(R.layout.activity_top_supporters, parent, false);
    // A true flag requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopSupportersBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // The pager is looked up first, so when both are missing, topSupportersPager is the id that
    // gets reported.
    missingId: {
      id = R.id.topSupportersPager;
      ViewPager2 topSupportersPager = ViewBindings.findChildViewById(rootView, id);
      if (topSupportersPager == null) {
        break missingId;
      }

      id = R.id.topSupportersPagerHeader;
      TabLayout topSupportersPagerHeader = ViewBindings.findChildViewById(rootView, id);
      if (topSupportersPagerHeader == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityTopSupportersBinding((ConstraintLayout) rootView, topSupportersPager,
          topSupportersPagerHeader);
    }
    // Converts the failed id to its full resource name, such as
    // package:id/topSupportersPagerHeader, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
