/*
 * Binds the fragment_shop_purchasing layout: two TextViews and two RecyclerViews under a
 * ScrollView root. inflate creates the tree and passes it to bind, which checks the four ids in
 * order. The binding is built only when all four are present; otherwise bind throws with the
 * missing id's name.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class FragmentShopPurchasingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView activationTitle;

  @NonNull
  public final TextView activationTopDeals;

  /**
   * Both RecyclerView fields are only references. No adapter or layout manager is set in this
   * class, so the caller must supply them before the lists show anything.
   */
  @NonNull
  public final RecyclerView activationsList;

  @NonNull
  public final RecyclerView topSubscriptionsList;

  private FragmentShopPurchasingBinding(@NonNull ScrollView rootView,
      @NonNull TextView activationTitle, @NonNull TextView activationTopDeals,
      @NonNull RecyclerView activationsList, @NonNull RecyclerView topSubscriptionsList) {
    this.rootView = rootView;
    this.activationTitle = activationTitle;
    this.activationTopDeals = activationTopDeals;
    this.activationsList = activationsList;
    this.topSubscriptionsList = topSubscriptionsList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopPurchasingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root is returned standalone without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopPurchasingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the ScrollView rather than parent. If
    // attachToParent is true and parent is null, the call fails in addView.
    View root = inflater.inflate(R.layout.fragment_shop_purchasing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopPurchasingBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.activationTitle;
      TextView activationTitle = ViewBindings.findChildViewById(rootView, id);
      if (activationTitle == null) {
        break missingId;
      }

      id = R.id.activationTopDeals;
      TextView activationTopDeals = ViewBindings.findChildViewById(rootView, id);
      if (activationTopDeals == null) {
        break missingId;
      }

      id = R.id.activationsList;
      RecyclerView activationsList = ViewBindings.findChildViewById(rootView, id);
      if (activationsList == null) {
        break missingId;
      }

      id = R.id.topSubscriptionsList;
      RecyclerView topSubscriptionsList = ViewBindings.findChildViewById(rootView, id);
      if (topSubscriptionsList == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all four children are found.
      return new FragmentShopPurchasingBinding((ScrollView) rootView, activationTitle,
          activationTopDeals, activationsList, topSubscriptionsList);
    }
    // id holds whichever of the four lookups first returned null, for example R.id.activationsList
    // if only that list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
