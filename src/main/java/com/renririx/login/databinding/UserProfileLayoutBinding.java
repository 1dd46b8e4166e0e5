/*
 * Binds the user_profile_layout layout, a ConstraintLayout account panel, to typed fields. The
 * fields cover a balance title, two add buttons, two progress bars, and a credit label, count and
 * icon each for gems and for Firstes. Both inflate overloads create the tree and call bind, which
 * takes the root itself as accountBalance and then resolves the other eleven children in a fixed
 * order. The first absent child ends the search and is reported, so a returned binding has every
 * field filled. The binding only holds references; any text, counts or progress values are set by
 * the caller.
 */
package com.renririx.login.databinding;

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

import com.renririx.login.R;

public final class UserProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root instead of looking this view up.
   */
  @NonNull
  public final ConstraintLayout accountBalance;

  @NonNull
  public final TextView btnProfileAddFirstes;

  @NonNull
  public final TextView btnProfileAddGems;

  @NonNull
  public final TextView profileBalanceTitle;

  /**
   * Its resource id is profile_credits_progress, so an error for this view names that id and not
   * the field name.
   */
  @NonNull
  public final ProgressBar profileCreditsProgress;

  @NonNull
  public final TextView profileFirsteCredit;

  @NonNull
  public final TextView profileFirsteCreditCount;

  @NonNull
  public final ImageView profileFirsteCreditIcon;

  /**
   * Its resource id is profile_free_credits_progress, which is the name a missing-view error
   * reports.
   */
  @NonNull
  public final ProgressBar profileFreeCreditsProgress;

  @NonNull
  public final TextView profileGemsCredit;

  @NonNull
  public final TextView profileGemsCreditCount;

  @NonNull
  public final ImageView profileGemsCreditIcon;

  private UserProfileLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountBalance, @NonNull TextView btnProfileAddFirstes,
      @NonNull TextView btnProfileAddGems, @NonNull TextView profileBalanceTitle,
      @NonNull ProgressBar profileCreditsProgress, @NonNull TextView profileFirsteCredit,
      @NonNull TextView profileFirsteCreditCount, @NonNull ImageView profileFirsteCreditIcon,
      @NonNull ProgressBar profileFreeCreditsProgress, @NonNull TextView profileGemsCredit,
      @NonNull TextView profileGemsCreditCount, @NonNull ImageView profileGemsCreditIcon) {
    this.rootView = rootView;
    this.accountBalance = accountBalance;
    this.btnProfileAddFirstes = btnProfileAddFirstes;
    this.btnProfileAddGems = btnProfileAddGems;
    this.profileBalanceTitle = profileBalanceTitle;
    this.profileCreditsProgress = profileCreditsProgress;
    this.profileFirsteCredit = profileFirsteCredit;
    this.profileFirsteCreditCount = profileFirsteCreditCount;
    this.profileFirsteCreditIcon = profileFirsteCreditIcon;
    this.profileFreeCreditsProgress = profileFreeCreditsProgress;
    this.profileGemsCredit = profileGemsCredit;
    this.profileGemsCreditCount = profileGemsCreditCount;
    this.profileGemsCreditIcon = profileGemsCreditIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; attaching happens through addView
    // below. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.user_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Taken from the root with a cast instead of a lookup, so it has no missing-id check. A root
      // that is not a ConstraintLayout throws ClassCastException here, before any child lookup.
      ConstraintLayout accountBalance = (ConstraintLayout) rootView;

      id = R.id.btnProfileAddFirstes;
      TextView btnProfileAddFirstes = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileAddFirstes == null) {
        break missingId;
      }

      id = R.id.btnProfileAddGems;
      TextView btnProfileAddGems = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileAddGems == null) {
        break missingId;
      }

      id = R.id.profileBalanceTitle;
      TextView profileBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileBalanceTitle == null) {
        break missingId;
      }

      // The id constant uses the snake_case name while the field is camelCase. Renaming the id in
      // the layout requires changing this line and the profile_free_credits_progress lookup below.
      id = R.id.profile_credits_progress;
      ProgressBar profileCreditsProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileCreditsProgress == null) {
        break missingId;
      }

      id = R.id.profileFirsteCredit;
      TextView profileFirsteCredit = ViewBindings.findChildViewById(rootView, id);
      if (profileFirsteCredit == null) {
        break missingId;
      }

      id = R.id.profileFirsteCreditCount;
      TextView profileFirsteCreditCount = ViewBindings.findChildViewById(rootView, id);
      if (profileFirsteCreditCount == null) {
        break missingId;
      }

      id = R.id.profileFirsteCreditIcon;
      ImageView profileFirsteCreditIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileFirsteCreditIcon == null) {
        break missingId;
      }

      // Worked case: if every earlier view exists but this bar is absent, id is
      // R.id.profile_free_credits_progress at the break. The three gems views are then skipped.
      id = R.id.profile_free_credits_progress;
      ProgressBar profileFreeCreditsProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileFreeCreditsProgress == null) {
        break missingId;
      }

      id = R.id.profileGemsCredit;
      TextView profileGemsCredit = ViewBindings.findChildViewById(rootView, id);
      if (profileGemsCredit == null) {
        break missingId;
      }

      id = R.id.profileGemsCreditCount;
      TextView profileGemsCreditCount = ViewBindings.findChildViewById(rootView, id);
      if (profileGemsCreditCount == null) {
        break missingId;
      }

      id = R.id.profileGemsCreditIcon;
      ImageView profileGemsCreditIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileGemsCreditIcon == null) {
        break missingId;
      }

      // accountBalance and the first argument are the same cast root, so getRoot() and
      // accountBalance return one view.
      return new UserProfileLayoutBinding((ConstraintLayout) rootView, accountBalance,
          btnProfileAddFirstes, btnProfileAddGems, profileBalanceTitle, profileCreditsProgress,
          profileFirsteCredit, profileFirsteCreditCount, profileFirsteCreditIcon,
          profileFreeCreditsProgress, profileGemsCredit, profileGemsCreditCount,
          profileGemsCreditIcon);
    }
    // The reported id is the last one assigned before the break, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
