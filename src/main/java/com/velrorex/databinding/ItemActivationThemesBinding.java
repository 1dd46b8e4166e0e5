/*
 * Binds item_activation_themes, whose root is a MaterialCardView holding images, name and price
 * texts, and two ConstraintLayout groups. bind resolves ten descendants by id and takes itemLayout
 * from the root itself. It returns a populated instance, or throws a NullPointerException naming
 * the first absent id. The inflate overloads only create the tree and defer to bind, so every
 * instance has passed the same checks.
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
import com.google.android.material.card.MaterialCardView;

public final class ItemActivationThemesBinding implements ViewBinding {
  /**
   * This root is exposed through getRoot; bind casts it to MaterialCardView, so the layout's root
   * must be a card.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageActivatedItem;

  @NonNull
  public final ImageView imageDownload;

  @NonNull
  public final ImageView imagePrice;

  @NonNull
  public final TextView itemActivatedItemTitle;

  /**
   * Refers to the same card object as rootView.
   */
  @NonNull
  public final MaterialCardView itemLayout;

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
   * The constructor is private, and all twelve arguments are already non-null when bind calls it.
   */
  private ItemActivationThemesBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageActivatedItem, @NonNull ImageView imageDownload,
      @NonNull ImageView imagePrice, @NonNull TextView itemActivatedItemTitle,
      @NonNull MaterialCardView itemLayout, @NonNull TextView itemName,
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
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivationThemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the layout params. Attachment happens through addView when attachToParent
   * is true, which needs parent to be non-null.
   */
  @NonNull
  public static ItemActivationThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_activation_themes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivationThemesBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it keeps the id of the first view not found when the block is
    // left.
    int id;
    missingId: {
      // findChildViewById returns null when no descendant carries the id, and that is what each
      // check below tests.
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

      // itemLayout is the root itself, taken by cast because findChildViewById never checks
      // rootView. This step leaves id unchanged and cannot break the block. Because the cast runs
      // before the remaining lookups, a root that is not a card fails here with
      // ClassCastException, even if a later view is also missing.
      MaterialCardView itemLayout = (MaterialCardView) rootView;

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

      // By this point rootView is known to be a card, since the itemLayout cast above already
      // succeeded.
      return new ItemActivationThemesBinding((MaterialCardView) rootView, imageActivatedItem,
          imageDownload, imagePrice, itemActivatedItemTitle, itemLayout, itemName, itemPreview,
          itemPrice, itemPriceName, layoutActivatedItem, layoutGetItem);
    }
    // For example, if only itemPrice is absent, id equals R.id.itemPrice here and the message ends
    // with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
