/*
 * Binds the shop activation layout by finding fourteen views under a ConstraintLayout root: a
 * container, two ProgressBars, a ViewPager2 with a TabLayout, seven TextViews and two ImageViews.
 * inflate builds the tree and hands its root to bind, which checks each id in a fixed order and
 * throws naming the first one missing, so a returned binding has every field non-null. The binding
 * only stores references; nothing here fills the pager, sets counts or connects the tabs to the
 * pager.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.velrorex.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Built only by bind through the private constructor; the fields are final, so one instance stays
 * tied to one inflated tree.
 */
public final class ActivityShopActivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are camelCase while three of the ids, this one included, use underscores, so
   * searching the layout for the field name will not find it.
   */
  @NonNull
  public final ConstraintLayout accountActivationBalance;

  @NonNull
  public final ProgressBar activationCreditsProgress;

  @NonNull
  public final ProgressBar activationFreeCreditsProgress;

  /**
   * Typed as ViewPager2; a view under this id of another class fails the typed lookup in bind with
   * ClassCastException.
   */
  @NonNull
  public final ViewPager2 activationPager;

  @NonNull
  public final TabLayout activationPagerHeader;

  @NonNull
  public final TextView btnActivationAddFirstes;

  @NonNull
  public final TextView btnActivationAddGems;

  @NonNull
  public final TextView shopActivationBalanceTitle;

  @NonNull
  public final TextView shopActivationFirsteCredit;

  @NonNull
  public final TextView shopActivationFirsteCreditCount;

  @NonNull
  public final ImageView shopActivationFirsteCreditIcon;

  @NonNull
  public final TextView shopActivationGemsCredit;

  @NonNull
  public final TextView shopActivationGemsCreditCount;

  @NonNull
  public final ImageView shopActivationGemsCreditIcon;

  /**
   * Parameter order matches the lookup order in bind, which passes its locals by position;
   * reordering one list without the other would put views into the wrong fields, and same-typed
   * neighbours such as the two ProgressBars would still compile.
   */
  private ActivityShopActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountActivationBalance,
      @NonNull ProgressBar activationCreditsProgress,
      @NonNull ProgressBar activationFreeCreditsProgress, @NonNull ViewPager2 activationPager,
      @NonNull TabLayout activationPagerHeader, @NonNull TextView btnActivationAddFirstes,
      @NonNull TextView btnActivationAddGems, @NonNull TextView shopActivationBalanceTitle,
      @NonNull TextView shopActivationFirsteCredit,
      @NonNull TextView shopActivationFirsteCreditCount,
      @NonNull ImageView shopActivationFirsteCreditIcon,
      @NonNull TextView shopActivationGemsCredit, @NonNull TextView shopActivationGemsCreditCount,
      @NonNull ImageView shopActivationGemsCreditIcon) {
    this.rootView = rootView;
    this.accountActivationBalance = accountActivationBalance;
    this.activationCreditsProgress = activationCreditsProgress;
    this.activationFreeCreditsProgress = activationFreeCreditsProgress;
    this.activationPager = activationPager;
    this.activationPagerHeader = activationPagerHeader;
    this.btnActivationAddFirstes = btnActivationAddFirstes;
    this.btnActivationAddGems = btnActivationAddGems;
    this.shopActivationBalanceTitle = shopActivationBalanceTitle;
    this.shopActivationFirsteCredit = shopActivationFirsteCredit;
    this.shopActivationFirsteCreditCount = shopActivationFirsteCreditCount;
    this.shopActivationFirsteCreditIcon = shopActivationFirsteCreditIcon;
    this.shopActivationGemsCredit = shopActivationGemsCredit;
    this.shopActivationGemsCreditCount = shopActivationGemsCreditCount;
    this.shopActivationGemsCreditIcon = shopActivationGemsCreditIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; passing false keeps the returned
    // view the layout root, which bind needs, since inflating with true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_shop_activation, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    // If bind throws, the root stays attached to the parent from the step above.
    return bind(root);
  }

  /**
   * Example: if shopActivationGemsCredit and shopActivationGemsCreditIcon are both absent, eleven
   * lookups pass, the twelfth breaks with id set to shopActivationGemsCredit, and the icon is
   * never checked, so the message names only the first.
   */
  @NonNull
  public static ActivityShopActivationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Underscored ids appear as they are in the error message, for example with entry
      // account_activation_balance, though the field is accountActivationBalance.
      id = R.id.account_activation_balance;
      ConstraintLayout accountActivationBalance = ViewBindings.findChildViewById(rootView, id);
      if (accountActivationBalance == null) {
        break missingId;
      }

      id = R.id.activation_credits_progress;
      ProgressBar activationCreditsProgress = ViewBindings.findChildViewById(rootView, id);
      if (activationCreditsProgress == null) {
        break missingId;
      }

      id = R.id.activation_free_credits_progress;
      ProgressBar activationFreeCreditsProgress = ViewBindings.findChildViewById(rootView, id);
      if (activationFreeCreditsProgress == null) {
        break missingId;
      }

      id = R.id.activationPager;
      ViewPager2 activationPager = ViewBindings.findChildViewById(rootView, id);
      if (activationPager == null) {
        break missingId;
      }

      id = R.id.activationPagerHeader;
      TabLayout activationPagerHeader = ViewBindings.findChildViewById(rootView, id);
      if (activationPagerHeader == null) {
        break missingId;
      }

      id = R.id.btnActivationAddFirstes;
      TextView btnActivationAddFirstes = ViewBindings.findChildViewById(rootView, id);
      if (btnActivationAddFirstes == null) {
        break missingId;
      }

      id = R.id.btnActivationAddGems;
      TextView btnActivationAddGems = ViewBindings.findChildViewById(rootView, id);
      if (btnActivationAddGems == null) {
        break missingId;
      }

      id = R.id.shopActivationBalanceTitle;
      TextView shopActivationBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopActivationBalanceTitle == null) {
        break missingId;
      }

      id = R.id.shopActivationFirsteCredit;
      TextView shopActivationFirsteCredit = ViewBindings.findChildViewById(rootView, id);
      if (shopActivationFirsteCredit == null) {
        break missingId;
      }

      id = R.id.shopActivationFirsteCreditCount;
      TextView shopActivationFirsteCreditCount = ViewBindings.findChildViewById(rootView, id);
      if (shopActivationFirsteCreditCount == null) {
        break missingId;
      }

      id = R.id.shopActivationFirsteCreditIcon;
      ImageView shopActivationFirsteCreditIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopActivationFirsteCreditIcon == null) {
        break missingId;
      }

      id = R.id.shopActivationGemsCredit;
      TextView shopActivationGemsCredit = ViewBindings.findChildViewById(rootView, id);
      if (shopActivationGemsCredit == null) {
        break missingId;
      }

      id = R.id.shopActivationGemsCreditCount;
      TextView shopActivationGemsCreditCount = ViewBindings.findChildViewById(rootView, id);
      if (shopActivationGemsCreditCount == null) {
        break missingId;
      }

      // Final lookup; past it all fourteen locals are non-null.
      id = R.id.shopActivationGemsCreditIcon;
      ImageView shopActivationGemsCreditIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopActivationGemsCreditIcon == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout shows up as
      // ClassCastException only when every child view exists.
      return new ActivityShopActivationBinding((ConstraintLayout) rootView,
          accountActivationBalance, activationCreditsProgress, activationFreeCreditsProgress,
          activationPager, activationPagerHeader, btnActivationAddFirstes, btnActivationAddGems,
          shopActivationBalanceTitle, shopActivationFirsteCredit, shopActivationFirsteCreditCount,
          shopActivationFirsteCreditIcon, shopActivationGemsCredit, shopActivationGemsCreditCount,
          shopActivationGemsCreditIcon);
    }
    // The name comes from the root's Resources, in the form package:id/entry, so the message is
    // readable without mapping numbers back to R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
