/*
 * Binds the account screen layout to typed view references so callers can reach its avatar,
 * balance, credit and profile-detail views without doing their own lookups. Callers enter through
 * either inflate overload or through bind when they already hold the inflated root; both inflate
 * paths end in bind. bind looks up each required child by ID, stops at the first one that is
 * missing and throws, and only when every lookup succeeds does it call the private constructor to
 * fill the public final fields. The instance holds those references and nothing else.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;
import com.renririx.login.utils.customviews.CircularImageView;

/**
 * Instances exist only through bind, so every public field holds a view that was present in the
 * layout when bind ran.
 */
public final class ActivityViewAccountBinding implements ViewBinding {
  /**
   * The root view of the bound layout; a ScrollView because bind casts the root to ScrollView
   * before building the instance.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The balance and main-info groups are ConstraintLayout containers; the credit, gems and
   * other-apps TextView and ImageView fields below are found by ID anywhere under the root, not
   * only inside these containers.
   */
  @NonNull
  public final ConstraintLayout accountBalance;

  @NonNull
  public final TextView accountFirsteCredit;

  @NonNull
  public final TextView accountFirsteCreditCount;

  @NonNull
  public final ImageView accountFirsteCreditIcon;

  @NonNull
  public final TextView accountGemsCredit;

  @NonNull
  public final TextView accountGemsCreditCount;

  @NonNull
  public final ImageView accountGemsCreditIcon;

  @NonNull
  public final ConstraintLayout accountMainInfo;

  @NonNull
  public final TextView accountOtherApps;

  @NonNull
  public final TextView accountOtherAppsCount;

  @NonNull
  public final ImageView accountOtherAppsIcon;

  @NonNull
  public final TextView btnAddFirstes;

  @NonNull
  public final TextView btnAddFirstesApp;

  @NonNull
  public final TextView btnAddGems;

  @NonNull
  public final TextView captionBalance;

  /**
   * Not a child lookup: bind casts the root itself to ScrollView, so this field and the value
   * returned by getRoot are the same object.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final ImageView userAvatar;

  /**
   * Declared as the project's CircularImageView, so the view with this ID must be that type or the
   * typed lookup fails with a ClassCastException.
   */
  @NonNull
  public final CircularImageView userAvatarEdit;

  @NonNull
  public final TextView userCountry;

  @NonNull
  public final ImageView userCountryIcon;

  @NonNull
  public final TextView userCountryTitle;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userEmailTitle;

  @NonNull
  public final TextView userFullName;

  @NonNull
  public final ImageView userLanguageIcon;

  @NonNull
  public final ImageView userLoginIcon;

  @NonNull
  public final TextView userNickName;

  @NonNull
  public final TextView userNickNameTitle;

  @NonNull
  public final TextView userPhone;

  @NonNull
  public final ImageView userPhoneIcon;

  @NonNull
  public final TextView userPhoneTitle;

  /**
   * Private so that bind, which rejects any missing view before calling it, is the only place
   * instances are created; arguments follow the same order as the fields.
   */
  private ActivityViewAccountBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout accountBalance, @NonNull TextView accountFirsteCredit,
      @NonNull TextView accountFirsteCreditCount, @NonNull ImageView accountFirsteCreditIcon,
      @NonNull TextView accountGemsCredit, @NonNull TextView accountGemsCreditCount,
      @NonNull ImageView accountGemsCreditIcon, @NonNull ConstraintLayout accountMainInfo,
      @NonNull TextView accountOtherApps, @NonNull TextView accountOtherAppsCount,
      @NonNull ImageView accountOtherAppsIcon, @NonNull TextView btnAddFirstes,
      @NonNull TextView btnAddFirstesApp, @NonNull TextView btnAddGems,
      @NonNull TextView captionBalance, @NonNull ScrollView scrollView1,
      @NonNull ImageView userAvatar, @NonNull CircularImageView userAvatarEdit,
      @NonNull TextView userCountry, @NonNull ImageView userCountryIcon,
      @NonNull TextView userCountryTitle, @NonNull TextView userEmail,
      @NonNull TextView userEmailTitle, @NonNull TextView userFullName,
      @NonNull ImageView userLanguageIcon, @NonNull ImageView userLoginIcon,
      @NonNull TextView userNickName, @NonNull TextView userNickNameTitle,
      @NonNull TextView userPhone, @NonNull ImageView userPhoneIcon,
      @NonNull TextView userPhoneTitle) {
    this.rootView = rootView;
    this.accountBalance = accountBalance;
    this.accountFirsteCredit = accountFirsteCredit;
    this.accountFirsteCreditCount = accountFirsteCreditCount;
    this.accountFirsteCreditIcon = accountFirsteCreditIcon;
    this.accountGemsCredit = accountGemsCredit;
    this.accountGemsCreditCount = accountGemsCreditCount;
    this.accountGemsCreditIcon = accountGemsCreditIcon;
    this.accountMainInfo = accountMainInfo;
    this.accountOtherApps = accountOtherApps;
    this.accountOtherAppsCount = accountOtherAppsCount;
    this.accountOtherAppsIcon = accountOtherAppsIcon;
    this.btnAddFirstes = btnAddFirstes;
    this.btnAddFirstesApp = btnAddFirstesApp;
    this.btnAddGems = btnAddGems;
    this.captionBalance = captionBalance;
    this.scrollView1 = scrollView1;
    this.userAvatar = userAvatar;
    this.userAvatarEdit = userAvatarEdit;
    this.userCountry = userCountry;
    this.userCountryIcon = userCountryIcon;
    this.userCountryTitle = userCountryTitle;
    this.userEmail = userEmail;
    this.userEmailTitle = userEmailTitle;
    this.userFullName = userFullName;
    this.userLanguageIcon = userLanguageIcon;
    this.userLoginIcon = userLoginIcon;
    this.userNickName = userNickName;
    this.userNickNameTitle = userNickNameTitle;
    this.userPhone = userPhone;
    this.userPhoneIcon = userPhoneIcon;
    this.userPhoneTitle = userPhoneTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the view that bind received, which after inflate is the newly inflated layout root
    // and never the parent passed to inflate.
    return rootView;
  }

  @NonNull
  public static ActivityViewAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that match it;
    // attachToRoot is always false here, and any attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_view_account, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityViewAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup leave with a single break while id still holds the
    // ID that was not found; the code after the block runs only on that path.
    missingId: {
      // Lookups run in a fixed order and the first missing one ends the search, so the exception
      // names only that ID even when several are missing.
      id = R.id.account_balance;
      ConstraintLayout accountBalance = ViewBindings.findChildViewById(rootView, id);
      if (accountBalance == null) {
        break missingId;
      }

      id = R.id.accountFirsteCredit;
      TextView accountFirsteCredit = ViewBindings.findChildViewById(rootView, id);
      if (accountFirsteCredit == null) {
        break missingId;
      }

      id = R.id.accountFirsteCreditCount;
      TextView accountFirsteCreditCount = ViewBindings.findChildViewById(rootView, id);
      if (accountFirsteCreditCount == null) {
        break missingId;
      }

      id = R.id.accountFirsteCreditIcon;
      ImageView accountFirsteCreditIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountFirsteCreditIcon == null) {
        break missingId;
      }

      id = R.id.accountGemsCredit;
      TextView accountGemsCredit = ViewBindings.findChildViewById(rootView, id);
      if (accountGemsCredit == null) {
        break missingId;
      }

      id = R.id.accountGemsCreditCount;
      TextView accountGemsCreditCount = ViewBindings.findChildViewById(rootView, id);
      if (accountGemsCreditCount == null) {
        break missingId;
      }

      id = R.id.accountGemsCreditIcon;
      ImageView accountGemsCreditIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountGemsCreditIcon == null) {
        break missingId;
      }

      id = R.id.account_main_info;
      ConstraintLayout accountMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountMainInfo == null) {
        break missingId;
      }

      id = R.id.accountOtherApps;
      TextView accountOtherApps = ViewBindings.findChildViewById(rootView, id);
      if (accountOtherApps == null) {
        break missingId;
      }

      id = R.id.accountOtherAppsCount;
      TextView accountOtherAppsCount = ViewBindings.findChildViewById(rootView, id);
      if (accountOtherAppsCount == null) {
        break missingId;
      }

      id = R.id.accountOtherAppsIcon;
      ImageView accountOtherAppsIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountOtherAppsIcon == null) {
        break missingId;
      }

      id = R.id.btnAddFirstes;
      TextView btnAddFirstes = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFirstes == null) {
        break missingId;
      }

      id = R.id.btnAddFirstesApp;
      TextView btnAddFirstesApp = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFirstesApp == null) {
        break missingId;
      }

      id = R.id.btnAddGems;
      TextView btnAddGems = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGems == null) {
        break missingId;
      }

      id = R.id.captionBalance;
      TextView captionBalance = ViewBindings.findChildViewById(rootView, id);
      if (captionBalance == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so bind throws ClassCastException instead of
      // the missing-view exception if the layout root is not a ScrollView.
      ScrollView scrollView1 = (ScrollView) rootView;

      id = R.id.userAvatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userAvatarEdit;
      CircularImageView userAvatarEdit = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarEdit == null) {
        break missingId;
      }

      id = R.id.userCountry;
      TextView userCountry = ViewBindings.findChildViewById(rootView, id);
      if (userCountry == null) {
        break missingId;
      }

      id = R.id.userCountryIcon;
      ImageView userCountryIcon = ViewBindings.findChildViewById(rootView, id);
      if (userCountryIcon == null) {
        break missingId;
      }

      id = R.id.userCountryTitle;
      TextView userCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (userCountryTitle == null) {
        break missingId;
      }

      id = R.id.userEmail;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.userEmailTitle;
      TextView userEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (userEmailTitle == null) {
        break missingId;
      }

      id = R.id.userFullName;
      TextView userFullName = ViewBindings.findChildViewById(rootView, id);
      if (userFullName == null) {
        break missingId;
      }

      id = R.id.userLanguageIcon;
      ImageView userLanguageIcon = ViewBindings.findChildViewById(rootView, id);
      if (userLanguageIcon == null) {
        break missingId;
      }

      id = R.id.userLoginIcon;
      ImageView userLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (userLoginIcon == null) {
        break missingId;
      }

      id = R.id.userNickName;
      TextView userNickName = ViewBindings.findChildViewById(rootView, id);
      if (userNickName == null) {
        break missingId;
      }

      id = R.id.userNickNameTitle;
      TextView userNickNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (userNickNameTitle == null) {
        break missingId;
      }

      id = R.id.userPhone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      id = R.id.userPhoneIcon;
      ImageView userPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneIcon == null) {
        break missingId;
      }

      id = R.id.userPhoneTitle;
      TextView userPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneTitle == null) {
        break missingId;
      }

      // Reached only after every lookup has returned a non-null view; the root is passed twice,
      // once as rootView and once as scrollView1.
      return new ActivityViewAccountBinding((ScrollView) rootView, accountBalance,
          accountFirsteCredit, accountFirsteCreditCount, accountFirsteCreditIcon,
          accountGemsCredit, accountGemsCreditCount, accountGemsCreditIcon, accountMainInfo,
          accountOtherApps, accountOtherAppsCount, accountOtherAppsIcon, btnAddFirstes,
          btnAddFirstesApp, btnAddGems, captionBalance, scrollView1, userAvatar, userAvatarEdit,
          userCountry, userCountryIcon, userCountryTitle, userEmail, userEmailTitle, userFullName,
          userLanguageIcon, userLoginIcon, userNickName, userNickNameTitle, userPhone,
          userPhoneIcon, userPhoneTitle);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, for
    // example one ending in id/userEmail when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, for example "Missing required view
    // with ID: " plus a name ending in id/userPhoneTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
