/*
 * Binds the item_activation_avatars layout, whose root is a ConstraintLayout, to typed fields for
 * ten child views plus the root. inflate creates the tree and delegates to bind, which looks up
 * each child under the root and constructs the binding only when all ten are present. The root is
 * also stored in the public itemLayout field, so callers can reach it by that name as well as
 * through getRoot. A missing view ends bind with an exception that names it.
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

public final class ItemActivationAvatarsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageActivatedItem;

  @NonNull
  public final ImageView imageDownload;

  @NonNull
  public final ImageView imagePrice;

  @NonNull
  public final TextView itemActivatedItemTitle;

  /**
   * Same object as rootView: bind takes it from the root by cast, not through a lookup.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView itemPreview;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemPriceName;

  @NonNull
  public final ConstraintLayout layoutActivatedItem;

  @NonNull
  public final ConstraintLayout layoutGetItem;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemActivationAvatarsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageActivatedItem, @NonNull ImageView imageDownload,
      @NonNull ImageView imagePrice, @NonNull TextView itemActivatedItemTitle,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView itemName,
      @NonNull ImageView itemPreview, @NonNull TextView itemPrice, @NonNull TextView itemPriceName,
      @NonNull ConstraintLayout layoutActivatedItem, @NonNull ConstraintLayout layoutGetItem) {
    this.rootView = rootView;
    this.imageActivatedItem = imageActivatedItem;
    this.imageDownload = imageDownload;
    this.imagePrice = imagePrice;
    this.itemActivatedItemTitle = itemActivatedItemTitle;
    this.itemLayout = itemLayout;
    this.itemName = itemName;
    this.itemPreview = itemPreview;
    this.itemPrice = itemPrice;
    this.itemPriceName = itemPriceName;
    this.layoutActivatedItem = layoutActivatedItem;
    this.layoutGetItem = layoutGetItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivationAvatarsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout params until a container
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivationAvatarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is this layout's root, which bind
    // needs. Attaching, when requested, happens separately through addView.
    View root = inflater.inflate(R.layout.item_activation_avatars, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in the order written and stops at the first one missing. A root that is
   * not a ConstraintLayout fails the cast below with ClassCastException.
   */
  @NonNull
  public static ItemActivationAvatarsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Assigning id before each lookup keeps the failing id available after the break.
      id = R.id.imageActivatedItem;
      ImageView imageActivatedItem = ViewBindings.findChildViewById(rootView, id);
      if (imageActivatedItem == null) {
        break missingId;
      }

      id = R.id.imageDownload;
      ImageView imageDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageDownload == null) {
        break missingId;
      }

      id = R.id.imagePrice;
      ImageView imagePrice = ViewBindings.findChildViewById(rootView, id);
      if (imagePrice == null) {
        break missingId;
      }

      id = R.id.itemActivatedItemTitle;
      TextView itemActivatedItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemActivatedItemTitle == null) {
        break missingId;
      }

      // itemLayout is the root itself, cast rather than searched for. No id is assigned here, and
      // no break follows before the next assignment, so the reported id stays correct.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemPreview;
      ImageView itemPreview = ViewBindings.findChildViewById(rootView, id);
      if (itemPreview == null) {
        break missingId;
      }

      id = R.id.itemPrice;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.itemPriceName;
      TextView itemPriceName = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceName == null) {
        break missingId;
      }

      id = R.id.layoutActivatedItem;
      ConstraintLayout layoutActivatedItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivatedItem == null) {
        break missingId;
      }

      id = R.id.layoutGetItem;
      ConstraintLayout layoutGetItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutGetItem == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their views. rootView is passed twice, as the root
      // and as itemLayout.
      return new ItemActivationAvatarsBinding((ConstraintLayout) rootView, imageActivatedItem,
          imageDownload, imagePrice, itemActivatedItemTitle, itemLayout, itemName, itemPreview,
          itemPrice, itemPriceName, layoutActivatedItem, layoutGetItem);
    }
    // For example, if layoutGetItem is absent, id holds R.id.layoutGetItem and the message ends in
    // id/layoutGetItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
