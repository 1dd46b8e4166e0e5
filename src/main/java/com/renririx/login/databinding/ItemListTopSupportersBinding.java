/*
 * Binds the item_list_top_supporters layout to typed fields: a ConstraintLayout root, which is
 * also exposed as llItemTopSupports, and six children found under it. One of those children is the
 * project's CircularImageView. inflate builds the tree and calls bind, which checks each child and
 * throws, naming the first one absent, before any binding is created.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;
import com.renririx.login.utils.customviews.CircularImageView;

public final class ItemListTopSupportersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If the view with id ivFlag is not a CircularImageView, the assignment in bind throws
   * ClassCastException instead of returning null.
   */
  @NonNull
  public final CircularImageView ivFlag;

  @NonNull
  public final ImageView ivUserIcon;

  /**
   * Holds the same object as rootView: bind sets it from the root by cast.
   */
  @NonNull
  public final ConstraintLayout llItemTopSupports;

  @NonNull
  public final ConstraintLayout rlUserProfile;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFirstes;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so only bind creates instances, after every null check.
   */
  private ItemListTopSupportersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView ivFlag, @NonNull ImageView ivUserIcon,
      @NonNull ConstraintLayout llItemTopSupports, @NonNull ConstraintLayout rlUserProfile,
      @NonNull TextView tvCount, @NonNull TextView tvFirstes, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.ivUserIcon = ivUserIcon;
    this.llItemTopSupports = llItemTopSupports;
    this.rlUserProfile = rlUserProfile;
    this.tvCount = tvCount;
    this.tvFirstes = tvFirstes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListTopSupportersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTopSupportersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is this layout's root, not the
    // parent. The parent is used only to generate the root's layout params.
    View root = inflater.inflate(R.layout.item_list_top_supporters, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTopSupportersBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.ivFlag;
      CircularImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ivUserIcon;
      ImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up, so no id is set. A root of another type
      // throws ClassCastException here.
      ConstraintLayout llItemTopSupports = (ConstraintLayout) rootView;

      id = R.id.rlUserProfile;
      ConstraintLayout rlUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (rlUserProfile == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Each lookup sets id first, so a break leaves the missing view's id in place for the
      // message.
      id = R.id.tvFirstes;
      TextView tvFirstes = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstes == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemListTopSupportersBinding((ConstraintLayout) rootView, ivFlag, ivUserIcon,
          llItemTopSupports, rlUserProfile, tvCount, tvFirstes, tvName);
    }
    // For example, if tvFirstes is absent, the message ends in id/tvFirstes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
