/*
 * Binds item_activation_sounds, a ConstraintLayout item with a preview image, name and price
 * texts, and two nested ConstraintLayouts, layoutGetItem and layoutActivatedItem. bind looks up
 * all ten children in a fixed order, stops at the first missing id and throws a
 * NullPointerException naming it. When every view is present, it returns an instance whose final
 * fields all point into the given tree. Its field set matches ItemActivationThemesBinding, apart
 * from that class's card root and its itemLayout field.
 */
package com.velrorex.databinding;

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

import com.velrorex.R;

public final class ItemActivationSoundsBinding implements ViewBinding {
  /**
   * This private root is returned unchanged by getRoot; bind requires it to be a ConstraintLayout.
   */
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

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView itemPreview;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemPriceName;

  /**
   * Both layout groups are required. findViewById finds a view whatever its visibility, so each
   * group must exist in the layout even if it is not shown.
   */
  @NonNull
  public final ConstraintLayout layoutActivatedItem;

  @NonNull
  public final ConstraintLayout layoutGetItem;

  /**
   * The constructor is private; its only caller is bind, after every view was found.
   */
  private ItemActivationSoundsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageActivatedItem, @NonNull ImageView imageDownload,
      @NonNull ImageView imagePrice, @NonNull TextView itemActivatedItemTitle,
      @NonNull TextView itemName, @NonNull ImageView itemPreview, @NonNull TextView itemPrice,
      @NonNull TextView itemPriceName, @NonNull ConstraintLayout layoutActivatedItem,
      @NonNull ConstraintLayout layoutGetItem) {
    this.rootView = rootView;
    this.imageActivatedItem = imageActivatedItem;
    this.imageDownload = imageDownload;
    this.imagePrice = imagePrice;
    this.itemActivatedItemTitle = itemActivatedItemTitle;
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

  /**
   * The single-argument form passes a null parent and false, so the root gets no parent layout
   * params and stays detached.
   */
  @NonNull
  public static ItemActivationSoundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivationSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item root even when a parent is given, and bind
    // needs that root to search and cast.
    View root = inflater.inflate(R.layout.item_activation_sounds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivationSoundsBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run in this order; if several views are missing, only the first one reached is
      // reported.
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

      // rootView is cast only after all ten lookups, so a missing-id error takes precedence over a
      // wrong root type.
      return new ItemActivationSoundsBinding((ConstraintLayout) rootView, imageActivatedItem,
          imageDownload, imagePrice, itemActivatedItemTitle, itemName, itemPreview, itemPrice,
          itemPriceName, layoutActivatedItem, layoutGetItem);
    }
    // getResourceName turns the id into package:id/name text, for example ending in
    // id/layoutGetItem when that group is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
