/*
 * Binds the shop screen layout to typed view references. inflate builds the view tree from the
 * activity_shop layout and passes its root to bind. bind looks up twenty-four child views by id
 * and stores them, with the root, in a new instance. Every lookup must succeed: the first id that
 * finds no view stops binding with a NullPointerException, so no built instance holds a missing
 * view. All fields are final and set once in the private constructor, so callers read them
 * directly and get the root through getRoot.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class ActivityShopBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is kept private and returned only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accountMenuBalance;

  @NonNull
  public final TextView activationEmojiDescription;

  @NonNull
  public final ImageView activationEmojiLogo;

  @NonNull
  public final TextView activationEmojiTitle;

  @NonNull
  public final ConstraintLayout activationShopLayout;

  @NonNull
  public final ImageView avatarsLogo;

  @NonNull
  public final ConstraintLayout avatarsShopLayout;

  @NonNull
  public final TextView avatarsTitle;

  @NonNull
  public final TextView btnShopMenuAddFirstes;

  @NonNull
  public final TextView btnShopMenuAddGems;

  /**
   * Both progress bars are looked up by snake_case ids (credits_progress, free_credits_progress),
   * unlike most ids here, so renaming the fields alone does not change the layout ids.
   */
  @NonNull
  public final ProgressBar creditsProgress;

  @NonNull
  public final ProgressBar freeCreditsProgress;

  @NonNull
  public final ScrollView scrollShop;

  @NonNull
  public final TextView shopMenuBalanceTitle;

  @NonNull
  public final TextView shopMenuFirsteCredit;

  @NonNull
  public final TextView shopMenuFirsteCreditCount;

  @NonNull
  public final ImageView shopMenuFirsteCreditIcon;

  @NonNull
  public final TextView shopMenuGemsCredit;

  @NonNull
  public final TextView shopMenuGemsCreditCount;

  @NonNull
  public final ImageView shopMenuGemsCreditIcon;

  @NonNull
  public final ImageView shopMenuInfo;

  @NonNull
  public final ImageView themesLogo;

  @NonNull
  public final ConstraintLayout themesShopLayout;

  @NonNull
  public final TextView themesTitle;

  /**
   * Private, so instances come only from bind, which has already checked every view. The root is
   * stored as passed, with no further checks.
   */
  private ActivityShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountMenuBalance,
      @NonNull TextView activationEmojiDescription, @NonNull ImageView activationEmojiLogo,
      @NonNull TextView activationEmojiTitle, @NonNull ConstraintLayout activationShopLayout,
      @NonNull ImageView avatarsLogo, @NonNull ConstraintLayout avatarsShopLayout,
      @NonNull TextView avatarsTitle, @NonNull TextView btnShopMenuAddFirstes,
      @NonNull TextView btnShopMenuAddGems, @NonNull ProgressBar creditsProgress,
      @NonNull ProgressBar freeCreditsProgress, @NonNull ScrollView scrollShop,
      @NonNull TextView shopMenuBalanceTitle, @NonNull TextView shopMenuFirsteCredit,
      @NonNull TextView shopMenuFirsteCreditCount, @NonNull ImageView shopMenuFirsteCreditIcon,
      @NonNull TextView shopMenuGemsCredit, @NonNull TextView shopMenuGemsCreditCount,
      @NonNull ImageView shopMenuGemsCreditIcon, @NonNull ImageView shopMenuInfo,
      @NonNull ImageView themesLogo, @NonNull ConstraintLayout themesShopLayout,
      @NonNull TextView themesTitle) {
    this.rootView = rootView;
    this.accountMenuBalance = accountMenuBalance;
    this.activationEmojiDescription = activationEmojiDescription;
    this.activationEmojiLogo = activationEmojiLogo;
    this.activationEmojiTitle = activationEmojiTitle;
    this.activationShopLayout = activationShopLayout;
    this.avatarsLogo = avatarsLogo;
    this.avatarsShopLayout = avatarsShopLayout;
    this.avatarsTitle = avatarsTitle;
    this.btnShopMenuAddFirstes = btnShopMenuAddFirstes;
    this.btnShopMenuAddGems = btnShopMenuAddGems;
    this.creditsProgress = creditsProgress;
    this.freeCreditsProgress = freeCreditsProgress;
    this.scrollShop = scrollShop;
    this.shopMenuBalanceTitle = shopMenuBalanceTitle;
    this.shopMenuFirsteCredit = shopMenuFirsteCredit;
    this.shopMenuFirsteCreditCount = shopMenuFirsteCreditCount;
    this.shopMenuFirsteCreditIcon = shopMenuFirsteCreditIcon;
    this.shopMenuGemsCredit = shopMenuGemsCredit;
    this.shopMenuGemsCreditCount = shopMenuGemsCreditCount;
    this.shopMenuGemsCreditIcon = shopMenuGemsCreditIcon;
    this.shopMenuInfo = shopMenuInfo;
    this.themesLogo = themesLogo;
    this.themesShopLayout = themesShopLayout;
    this.themesTitle = themesTitle;
  }

  /**
   * Returns the same ConstraintLayout on every call. The narrowed return type spares callers a
   * cast from View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a container the root gets no layout params
   * until it is added to one.
   */
  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards. This way the
    // inflater returns the layout's own root rather than the parent, which is what bind needs; the
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    // Precondition: attachToParent true requires a non-null parent, because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing view throws after the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated view. The root must be a ConstraintLayout, or the
   * cast at construction throws ClassCastException; that cast runs only after all twenty-four
   * lookups succeed.
   */
  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If avatarsLogo and themesTitle were
    // both absent, id would hold avatarsLogo's id when the block exits, and only that one would be
    // named.
    missingId: {
      id = R.id.account_menu_balance;
      // findChildViewById returns null when no view under rootView has this id. Its generic result
      // is cast to the declared type on assignment, so a view of another class with this id fails
      // here with ClassCastException.
      ConstraintLayout accountMenuBalance = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuBalance == null) {
        break missingId;
      }

      id = R.id.activationEmojiDescription;
      TextView activationEmojiDescription = ViewBindings.findChildViewById(rootView, id);
      if (activationEmojiDescription == null) {
        break missingId;
      }

      id = R.id.activationEmojiLogo;
      ImageView activationEmojiLogo = ViewBindings.findChildViewById(rootView, id);
      if (activationEmojiLogo == null) {
        break missingId;
      }

      id = R.id.activationEmojiTitle;
      TextView activationEmojiTitle = ViewBindings.findChildViewById(rootView, id);
      if (activationEmojiTitle == null) {
        break missingId;
      }

      id = R.id.activationShopLayout;
      ConstraintLayout activationShopLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationShopLayout == null) {
        break missingId;
      }

      id = R.id.avatarsLogo;
      ImageView avatarsLogo = ViewBindings.findChildViewById(rootView, id);
      if (avatarsLogo == null) {
        break missingId;
      }

      id = R.id.avatarsShopLayout;
      ConstraintLayout avatarsShopLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarsShopLayout == null) {
        break missingId;
      }

      id = R.id.avatarsTitle;
      TextView avatarsTitle = ViewBindings.findChildViewById(rootView, id);
      if (avatarsTitle == null) {
        break missingId;
      }

      id = R.id.btnShopMenuAddFirstes;
      TextView btnShopMenuAddFirstes = ViewBindings.findChildViewById(rootView, id);
      if (btnShopMenuAddFirstes == null) {
        break missingId;
      }

      id = R.id.btnShopMenuAddGems;
      TextView btnShopMenuAddGems = ViewBindings.findChildViewById(rootView, id);
      if (btnShopMenuAddGems == null) {
        break missingId;
      }

      id = R.id.credits_progress;
      ProgressBar creditsProgress = ViewBindings.findChildViewById(rootView, id);
      if (creditsProgress == null) {
        break missingId;
      }

      id = R.id.free_credits_progress;
      ProgressBar freeCreditsProgress = ViewBindings.findChildViewById(rootView, id);
      if (freeCreditsProgress == null) {
        break missingId;
      }

      id = R.id.scrollShop;
      ScrollView scrollShop = ViewBindings.findChildViewById(rootView, id);
      if (scrollShop == null) {
        break missingId;
      }

      id = R.id.shopMenuBalanceTitle;
      TextView shopMenuBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopMenuBalanceTitle == null) {
        break missingId;
      }

      id = R.id.shopMenuFirsteCredit;
      TextView shopMenuFirsteCredit = ViewBindings.findChildViewById(rootView, id);
      if (shopMenuFirsteCredit == null) {
        break missingId;
      }

      id = R.id.shopMenuFirsteCreditCount;
      TextView shopMenuFirsteCreditCount = ViewBindings.findChildViewById(rootView, id);
      if (shopMenuFirsteCreditCount == null) {
        break missingId;
      }

      id = R.id.shopMenuFirsteCreditIcon;
      ImageView shopMenuFirsteCreditIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopMenuFirsteCreditIcon == null) {
        break missingId;
      }

      id = R.id.shopMenuGemsCredit;
      TextView shopMenuGemsCredit = ViewBindings.findChildViewById(rootView, id);
      if (shopMenuGemsCredit == null) {
        break missingId;
      }

      id = R.id.shopMenuGemsCreditCount;
      TextView shopMenuGemsCreditCount = ViewBindings.findChildViewById(rootView, id);
      if (shopMenuGemsCreditCount == null) {
        break missingId;
      }

      id = R.id.shopMenuGemsCreditIcon;
      ImageView shopMenuGemsCreditIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopMenuGemsCreditIcon == null) {
        break missingId;
      }

      id = R.id.shopMenuInfo;
      ImageView shopMenuInfo = ViewBindings.findChildViewById(rootView, id);
      if (shopMenuInfo == null) {
        break missingId;
      }

      id = R.id.themesLogo;
      ImageView themesLogo = ViewBindings.findChildViewById(rootView, id);
      if (themesLogo == null) {
        break missingId;
      }

      id = R.id.themesShopLayout;
      ConstraintLayout themesShopLayout = ViewBindings.findChildViewById(rootView, id);
      if (themesShopLayout == null) {
        break missingId;
      }

      id = R.id.themesTitle;
      TextView themesTitle = ViewBindings.findChildViewById(rootView, id);
      if (themesTitle == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. Arguments follow the constructor's parameter order,
      // and since many parameters share a type, a swap would still compile.
      return new ActivityShopBinding((ConstraintLayout) rootView, accountMenuBalance,
          activationEmojiDescription, activationEmojiLogo, activationEmojiTitle,
          activationShopLayout, avatarsLogo, avatarsShopLayout, avatarsTitle, btnShopMenuAddFirstes,
          btnShopMenuAddGems, creditsProgress, freeCreditsProgress, scrollShop, shopMenuBalanceTitle,
          shopMenuFirsteCredit, shopMenuFirsteCreditCount, shopMenuFirsteCreditIcon,
          shopMenuGemsCredit, shopMenuGemsCreditCount, shopMenuGemsCreditIcon, shopMenuInfo,
          themesLogo, themesShopLayout, themesTitle);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name
    // for the message, and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception signals a missing view, not a null argument; callers that want to recover from
    // a bad layout must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
