/*
 * Builds or wraps the fragment_shop_free_access tree and exposes its fifteen required child views
 * under a ScrollView root: eleven TextViews, one ImageView and three RelativeLayouts. Both inflate
 * overloads funnel into bind, which resolves every id in a fixed order and only then calls the
 * private constructor. A missing view makes bind throw NullPointerException naming the id, and a
 * view of the wrong class makes it throw ClassCastException. The binding holds only final
 * references and does no work after construction.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class FragmentShopFreeAccessBinding implements ViewBinding {
  /**
   * The ScrollView root returned by getRoot. It comes from casting bind's argument, so it is the
   * same object the caller passed in or that inflate produced.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as a TextView, not a Button, so callers get only TextView members here. The layout
   * must also use a TextView or a subclass of it for bind to succeed.
   */
  @NonNull
  public final TextView btnOneMonthFullAccess;

  @NonNull
  public final TextView btnTwoWeeksFullAccess;

  @NonNull
  public final TextView captionFullHouse;

  @NonNull
  public final TextView captionFullHouseTitle;

  @NonNull
  public final TextView captionInfo;

  @NonNull
  public final TextView captionOneMonthPrice;

  @NonNull
  public final TextView captionOneMonthTitle;

  @NonNull
  public final TextView captionTwoWeeksPrice;

  @NonNull
  public final TextView captionTwoWeeksTitle;

  @NonNull
  public final ImageView ivBackground;

  /**
   * The three RelativeLayout fields are containers found by id like the rest. This class only
   * holds them and sets no visibility or content on them.
   */
  @NonNull
  public final RelativeLayout layoutOneMonth;

  @NonNull
  public final RelativeLayout layoutSubscriptionActivated;

  @NonNull
  public final RelativeLayout layoutTwoWeeks;

  @NonNull
  public final TextView subscriptionActivatedTitle;

  @NonNull
  public final TextView subscriptionActivatedType;

  /**
   * Private, so it is reachable only through bind, which makes sure all fifteen arguments are
   * non-null before this runs.
   */
  private FragmentShopFreeAccessBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnOneMonthFullAccess, @NonNull TextView btnTwoWeeksFullAccess,
      @NonNull TextView captionFullHouse, @NonNull TextView captionFullHouseTitle,
      @NonNull TextView captionInfo, @NonNull TextView captionOneMonthPrice,
      @NonNull TextView captionOneMonthTitle, @NonNull TextView captionTwoWeeksPrice,
      @NonNull TextView captionTwoWeeksTitle, @NonNull ImageView ivBackground,
      @NonNull RelativeLayout layoutOneMonth, @NonNull RelativeLayout layoutSubscriptionActivated,
      @NonNull RelativeLayout layoutTwoWeeks, @NonNull TextView subscriptionActivatedTitle,
      @NonNull TextView subscriptionActivatedType) {
    this.rootView = rootView;
    this.btnOneMonthFullAccess = btnOneMonthFullAccess;
    this.btnTwoWeeksFullAccess = btnTwoWeeksFullAccess;
    this.captionFullHouse = captionFullHouse;
    this.captionFullHouseTitle = captionFullHouseTitle;
    this.captionInfo = captionInfo;
    this.captionOneMonthPrice = captionOneMonthPrice;
    this.captionOneMonthTitle = captionOneMonthTitle;
    this.captionTwoWeeksPrice = captionTwoWeeksPrice;
    this.captionTwoWeeksTitle = captionTwoWeeksTitle;
    this.ivBackground = ivBackground;
    this.layoutOneMonth = layoutOneMonth;
    this.layoutSubscriptionActivated = layoutSubscriptionActivated;
    this.layoutTwoWeeks = layoutTwoWeeks;
    this.subscriptionActivatedTitle = subscriptionActivatedTitle;
    this.subscriptionActivatedType = subscriptionActivatedType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopFreeAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no layout params
    // supplied by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopFreeAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's own ScrollView.
    // When attachToParent is true, the root is then added with addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_shop_free_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopFreeAccessBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block, leaving its id for the error message.
    int id;
    // Every lookup writes its id first, so when a break leaves the block, id names exactly the
    // view that was not found.
    missingId: {
      id = R.id.btnOneMonthFullAccess;
      // findChildViewById is generic, so if the view under this id is not a TextView, the
      // assignment throws ClassCastException before the null check is reached.
      TextView btnOneMonthFullAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnOneMonthFullAccess == null) {
        break missingId;
      }

      id = R.id.btnTwoWeeksFullAccess;
      TextView btnTwoWeeksFullAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnTwoWeeksFullAccess == null) {
        break missingId;
      }

      id = R.id.captionFullHouse;
      TextView captionFullHouse = ViewBindings.findChildViewById(rootView, id);
      if (captionFullHouse == null) {
        break missingId;
      }

      id = R.id.captionFullHouseTitle;
      TextView captionFullHouseTitle = ViewBindings.findChildViewById(rootView, id);
      if (captionFullHouseTitle == null) {
        break missingId;
      }

      id = R.id.captionInfo;
      TextView captionInfo = ViewBindings.findChildViewById(rootView, id);
      if (captionInfo == null) {
        break missingId;
      }

      id = R.id.captionOneMonthPrice;
      TextView captionOneMonthPrice = ViewBindings.findChildViewById(rootView, id);
      if (captionOneMonthPrice == null) {
        break missingId;
      }

      id = R.id.captionOneMonthTitle;
      TextView captionOneMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (captionOneMonthTitle == null) {
        break missingId;
      }

      id = R.id.captionTwoWeeksPrice;
      TextView captionTwoWeeksPrice = ViewBindings.findChildViewById(rootView, id);
      if (captionTwoWeeksPrice == null) {
        break missingId;
      }

      id = R.id.captionTwoWeeksTitle;
      TextView captionTwoWeeksTitle = ViewBindings.findChildViewById(rootView, id);
      if (captionTwoWeeksTitle == null) {
        break missingId;
      }

      // The one ImageView in the binding. As with the others, a missing ivBackground stops all
      // later lookups, so the three layouts and the two subscription texts are not checked.
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.layoutOneMonth;
      RelativeLayout layoutOneMonth = ViewBindings.findChildViewById(rootView, id);
      if (layoutOneMonth == null) {
        break missingId;
      }

      id = R.id.layoutSubscriptionActivated;
      RelativeLayout layoutSubscriptionActivated = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscriptionActivated == null) {
        break missingId;
      }

      id = R.id.layoutTwoWeeks;
      RelativeLayout layoutTwoWeeks = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwoWeeks == null) {
        break missingId;
      }

      id = R.id.subscriptionActivatedTitle;
      TextView subscriptionActivatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionActivatedTitle == null) {
        break missingId;
      }

      id = R.id.subscriptionActivatedType;
      TextView subscriptionActivatedType = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionActivatedType == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The ScrollView cast is the last check and
      // fails with ClassCastException if the root has another type.
      return new FragmentShopFreeAccessBinding((ScrollView) rootView, btnOneMonthFullAccess,
          btnTwoWeeksFullAccess, captionFullHouse, captionFullHouseTitle, captionInfo,
          captionOneMonthPrice, captionOneMonthTitle, captionTwoWeeksPrice, captionTwoWeeksTitle,
          ivBackground, layoutOneMonth, layoutSubscriptionActivated, layoutTwoWeeks,
          subscriptionActivatedTitle, subscriptionActivatedType);
    }
    // For example, if captionInfo were absent, id still equals R.id.captionInfo and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
