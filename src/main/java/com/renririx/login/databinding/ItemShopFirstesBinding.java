/*
 * Binds the item_shop_firstes layout to typed fields for a ConstraintLayout root and seven
 * children: a RelativeLayout, three text views besides the caption, and two image views. inflate
 * creates the tree and calls bind, which finds each child under the root in a fixed order. If any
 * child is missing, bind throws naming the first one absent; otherwise it hands all seven views to
 * the private constructor.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;

public final class ItemShopFirstesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnBuy and btnBuyCaption are found independently from the root, not one inside the other.
   */
  @NonNull
  public final RelativeLayout btnBuy;

  @NonNull
  public final TextView btnBuyCaption;

  @NonNull
  public final TextView cashPrice;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView shopRowLogo;

  @NonNull
  public final ImageView shopRowLogoBackground;

  /**
   * Private, so bind is the only way to build an instance, and every field is non-null by then.
   */
  private ItemShopFirstesBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout btnBuy,
      @NonNull TextView btnBuyCaption, @NonNull TextView cashPrice,
      @NonNull TextView itemDescription, @NonNull TextView itemName, @NonNull ImageView shopRowLogo,
      @NonNull ImageView shopRowLogoBackground) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnBuyCaption = btnBuyCaption;
    this.cashPrice = cashPrice;
    this.itemDescription = itemDescription;
    this.itemName = itemName;
    this.shopRowLogo = shopRowLogo;
    this.shopRowLogoBackground = shopRowLogoBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopFirstesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopFirstesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is this layout's root. Passing parent
    // still lets the inflater build the root's layout params.
    View root = inflater.inflate(R.layout.item_shop_firstes, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in the order written and stops at the first absent one. The final cast
   * needs the root to be a ConstraintLayout.
   */
  @NonNull
  public static ItemShopFirstesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btnBuy;
      RelativeLayout btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btnBuyCaption;
      TextView btnBuyCaption = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyCaption == null) {
        break missingId;
      }

      // The resource ids cash_price and item_name use underscores, while their fields use
      // camelCase. The lookup follows the R.id name, so renaming a field does not change which
      // view it binds.
      id = R.id.cash_price;
      TextView cashPrice = ViewBindings.findChildViewById(rootView, id);
      if (cashPrice == null) {
        break missingId;
      }

      id = R.id.itemDescription;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.shopRowLogo;
      ImageView shopRowLogo = ViewBindings.findChildViewById(rootView, id);
      if (shopRowLogo == null) {
        break missingId;
      }

      id = R.id.shopRowLogoBackground;
      ImageView shopRowLogoBackground = ViewBindings.findChildViewById(rootView, id);
      if (shopRowLogoBackground == null) {
        break missingId;
      }

      // Reached only when all seven lookups found their views.
      return new ItemShopFirstesBinding((ConstraintLayout) rootView, btnBuy, btnBuyCaption,
          cashPrice, itemDescription, itemName, shopRowLogo, shopRowLogoBackground);
    }
    // For example, if cash_price is absent, id is R.id.cash_price and the message ends in
    // id/cash_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
