/*
 * Wraps the inflated activity_item_description layout so callers reach its views through typed
 * final fields instead of repeated lookups. Either inflate overload inflates the layout and hands
 * the resulting root to bind. bind looks up every required view by resource id in a fixed order
 * and passes them all to the private constructor. If a view is missing, bind fails at once with a
 * NullPointerException naming the first absent id, so a binding returned by bind never holds a
 * null field. Instances keep no state besides these view references.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;

public final class ActivityItemDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accountBalance;

  @NonNull
  public final RelativeLayout btnActivateLayout;

  @NonNull
  public final TextView btnActivateTitle;

  @NonNull
  public final RelativeLayout btnAppliedLayout;

  @NonNull
  public final TextView btnAppliedTitle;

  @NonNull
  public final RelativeLayout btnBuyLayout;

  @NonNull
  public final TextView btnBuyTitle;

  @NonNull
  public final TextView btnPremiumAddFirstes;

  @NonNull
  public final TextView btnPremiumAddGems;

  @NonNull
  public final ProgressBar creditsProgress;

  @NonNull
  public final ImageView firsteLogo;

  @NonNull
  public final TextView firsteTitle;

  @NonNull
  public final ProgressBar freeCreditsProgress;

  @NonNull
  public final ImageView ivFeatureItem;

  @NonNull
  public final ConstraintLayout llCurrent;

  @NonNull
  public final TextView shopBalanceTitle;

  @NonNull
  public final TextView shopFirsteCredit;

  @NonNull
  public final TextView shopFirsteCreditCount;

  @NonNull
  public final ImageView shopFirsteCreditIcon;

  @NonNull
  public final TextView shopGemsCredit;

  @NonNull
  public final TextView shopGemsCreditCount;

  @NonNull
  public final ImageView shopGemsCreditIcon;

  @NonNull
  public final TextView tvPriceItem;

  @NonNull
  public final TextView tvTextFeatureItem;

  @NonNull
  public final TextView tvTextFeatureItemDescription;

  /**
   * Private, so bind is the only way to build an instance. It stores each reference without
   * checking, relying on bind having already rejected any null.
   */
  private ActivityItemDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountBalance, @NonNull RelativeLayout btnActivateLayout,
      @NonNull TextView btnActivateTitle, @NonNull RelativeLayout btnAppliedLayout,
      @NonNull TextView btnAppliedTitle, @NonNull RelativeLayout btnBuyLayout,
      @NonNull TextView btnBuyTitle, @NonNull TextView btnPremiumAddFirstes,
      @NonNull TextView btnPremiumAddGems, @NonNull ProgressBar creditsProgress,
      @NonNull ImageView firsteLogo, @NonNull TextView firsteTitle,
      @NonNull ProgressBar freeCreditsProgress, @NonNull ImageView ivFeatureItem,
      @NonNull ConstraintLayout llCurrent, @NonNull TextView shopBalanceTitle,
      @NonNull TextView shopFirsteCredit, @NonNull TextView shopFirsteCreditCount,
      @NonNull ImageView shopFirsteCreditIcon, @NonNull TextView shopGemsCredit,
      @NonNull TextView shopGemsCreditCount, @NonNull ImageView shopGemsCreditIcon,
      @NonNull TextView tvPriceItem, @NonNull TextView tvTextFeatureItem,
      @NonNull TextView tvTextFeatureItemDescription) {
    this.rootView = rootView;
    this.accountBalance = accountBalance;
    this.btnActivateLayout = btnActivateLayout;
    this.btnActivateTitle = btnActivateTitle;
    this.btnAppliedLayout = btnAppliedLayout;
    this.btnAppliedTitle = btnAppliedTitle;
    this.btnBuyLayout = btnBuyLayout;
    this.btnBuyTitle = btnBuyTitle;
    this.btnPremiumAddFirstes = btnPremiumAddFirstes;
    this.btnPremiumAddGems = btnPremiumAddGems;
    this.creditsProgress = creditsProgress;
    this.firsteLogo = firsteLogo;
    this.firsteTitle = firsteTitle;
    this.freeCreditsProgress = freeCreditsProgress;
    this.ivFeatureItem = ivFeatureItem;
    this.llCurrent = llCurrent;
    this.shopBalanceTitle = shopBalanceTitle;
    this.shopFirsteCredit = shopFirsteCredit;
    this.shopFirsteCreditCount = shopFirsteCreditCount;
    this.shopFirsteCreditIcon = shopFirsteCreditIcon;
    this.shopGemsCredit = shopGemsCredit;
    this.shopGemsCreditCount = shopGemsCreditCount;
    this.shopGemsCreditIcon = shopGemsCreditIcon;
    this.tvPriceItem = tvPriceItem;
    this.tvTextFeatureItem = tvTextFeatureItem;
    this.tvTextFeatureItemDescription = tvTextFeatureItemDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from parent and still return the inflated root. With attachToRoot true, LayoutInflater would
    // return parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_item_description, parent, false);
    // Attaching is done by hand after inflation, and it needs a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after a break this variable still names the view
    // that was not found. Views are checked in declaration order and only the first absent one is
    // reported. For example, if btnActivateLayout is absent, the lookups stop there and later ids
    // are never checked.
    int id;
    // Reaching the return inside this block means every lookup succeeded. Any break skips the
    // return and falls through to the throw below.
    missingId: {
      id = R.id.account_balance;
      ConstraintLayout accountBalance = ViewBindings.findChildViewById(rootView, id);
      if (accountBalance == null) {
        break missingId;
      }

      id = R.id.btnActivateLayout;
      RelativeLayout btnActivateLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateLayout == null) {
        break missingId;
      }

      id = R.id.btnActivateTitle;
      TextView btnActivateTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateTitle == null) {
        break missingId;
      }

      id = R.id.btnAppliedLayout;
      RelativeLayout btnAppliedLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnAppliedLayout == null) {
        break missingId;
      }

      id = R.id.btnAppliedTitle;
      TextView btnAppliedTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnAppliedTitle == null) {
        break missingId;
      }

      id = R.id.btnBuyLayout;
      RelativeLayout btnBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyLayout == null) {
        break missingId;
      }

      id = R.id.btnBuyTitle;
      TextView btnBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyTitle == null) {
        break missingId;
      }

      id = R.id.btnPremiumAddFirstes;
      TextView btnPremiumAddFirstes = ViewBindings.findChildViewById(rootView, id);
      if (btnPremiumAddFirstes == null) {
        break missingId;
      }

      id = R.id.btnPremiumAddGems;
      TextView btnPremiumAddGems = ViewBindings.findChildViewById(rootView, id);
      if (btnPremiumAddGems == null) {
        break missingId;
      }

      id = R.id.credits_progress;
      ProgressBar creditsProgress = ViewBindings.findChildViewById(rootView, id);
      if (creditsProgress == null) {
        break missingId;
      }

      id = R.id.firsteLogo;
      ImageView firsteLogo = ViewBindings.findChildViewById(rootView, id);
      if (firsteLogo == null) {
        break missingId;
      }

      id = R.id.firsteTitle;
      TextView firsteTitle = ViewBindings.findChildViewById(rootView, id);
      if (firsteTitle == null) {
        break missingId;
      }

      id = R.id.free_credits_progress;
      ProgressBar freeCreditsProgress = ViewBindings.findChildViewById(rootView, id);
      if (freeCreditsProgress == null) {
        break missingId;
      }

      id = R.id.ivFeatureItem;
      ImageView ivFeatureItem = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureItem == null) {
        break missingId;
      }

      // The root itself serves as llCurrent. This cast throws ClassCastException if the inflated
      // root is not a ConstraintLayout, and it does so before any later lookup runs.
      ConstraintLayout llCurrent = (ConstraintLayout) rootView;

      id = R.id.shopBalanceTitle;
      TextView shopBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopBalanceTitle == null) {
        break missingId;
      }

      id = R.id.shopFirsteCredit;
      TextView shopFirsteCredit = ViewBindings.findChildViewById(rootView, id);
      if (shopFirsteCredit == null) {
        break missingId;
      }

      id = R.id.shopFirsteCreditCount;
      TextView shopFirsteCreditCount = ViewBindings.findChildViewById(rootView, id);
      if (shopFirsteCreditCount == null) {
        break missingId;
      }

      id = R.id.shopFirsteCreditIcon;
      ImageView shopFirsteCreditIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopFirsteCreditIcon == null) {
        break missingId;
      }

      id = R.id.shopGemsCredit;
      TextView shopGemsCredit = ViewBindings.findChildViewById(rootView, id);
      if (shopGemsCredit == null) {
        break missingId;
      }

      id = R.id.shopGemsCreditCount;
      TextView shopGemsCreditCount = ViewBindings.findChildViewById(rootView, id);
      if (shopGemsCreditCount == null) {
        break missingId;
      }

      id = R.id.shopGemsCreditIcon;
      ImageView shopGemsCreditIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopGemsCreditIcon == null) {
        break missingId;
      }

      id = R.id.tvPriceItem;
      TextView tvPriceItem = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceItem == null) {
        break missingId;
      }

      id = R.id.tvTextFeatureItem;
      TextView tvTextFeatureItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFeatureItem == null) {
        break missingId;
      }

      id = R.id.tvTextFeatureItemDescription;
      TextView tvTextFeatureItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFeatureItemDescription == null) {
        break missingId;
      }

      // The same root is cast again to fill the private rootView field, so rootView and llCurrent
      // refer to one object.
      return new ActivityItemDescriptionBinding((ConstraintLayout) rootView, accountBalance,
          btnActivateLayout, btnActivateTitle, btnAppliedLayout, btnAppliedTitle, btnBuyLayout,
          btnBuyTitle, btnPremiumAddFirstes, btnPremiumAddGems, creditsProgress, firsteLogo,
          firsteTitle, freeCreditsProgress, ivFeatureItem, llCurrent, shopBalanceTitle,
          shopFirsteCredit, shopFirsteCreditCount, shopFirsteCreditIcon, shopGemsCredit,
          shopGemsCreditCount, shopGemsCreditIcon, tvPriceItem, tvTextFeatureItem,
          tvTextFeatureItemDescription);
    }
    // The String named missingId does not clash with the label of the same name, because Java
    // keeps labels in a separate namespace. getResourceName turns the numeric id into a readable
    // package:type/entry name, which ends in id/btnBuyTitle when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate and bind need no try block. A layout that lacks a required
    // view therefore fails here at bind time, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
