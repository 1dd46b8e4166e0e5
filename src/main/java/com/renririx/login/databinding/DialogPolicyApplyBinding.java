/*
 * Gives typed access to the views of the dialog_policy_apply layout. inflate builds the tree and
 * hands it to bind, or a caller passes an existing tree to bind directly. bind resolves sixteen
 * child views by id, stopping at the first one it cannot find, and only a complete set reaches the
 * private constructor. The fields, including the nested ScrollView and the views beneath the root,
 * are final references fixed at bind time.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;

public final class DialogPolicyApplyBinding implements ViewBinding {
  /**
   * Root view cast from bind's argument; reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is set once by the private constructor, which only bind calls, after a
   * non-null lookup for that field.
   */
  @NonNull
  public final RelativeLayout btnPolicyApplied;

  @NonNull
  public final TextView btnPolicyAppliedTitle;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imageLogoBackground;

  @NonNull
  public final ConstraintLayout layoutLogin;

  @NonNull
  public final TextView privacyPolicyDescription;

  @NonNull
  public final TextView privacyPolicyTitle;

  @NonNull
  public final TextView privacyPolicyTitleLink;

  @NonNull
  public final TextView reasonPolicyFirst;

  @NonNull
  public final ImageView reasonPolicyFirstLogo;

  @NonNull
  public final TextView reasonPolicySecond;

  @NonNull
  public final ImageView reasonPolicySecondLogo;

  @NonNull
  public final TextView reasonPolicyThird;

  @NonNull
  public final ImageView reasonPolicyThirdLogo;

  /**
   * Found like any other descendant; the lookup searches the whole subtree under the root, so
   * views inside this ScrollView are resolved by the same loop.
   */
  @NonNull
  public final ScrollView scrollPrivacyLayout;

  @NonNull
  public final TextView titlePolicyNotApplied;

  /**
   * Only assigns fields; it does no null checks of its own and relies on bind to pass complete
   * results.
   */
  private DialogPolicyApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnPolicyApplied, @NonNull TextView btnPolicyAppliedTitle,
      @NonNull ImageView imageLogo, @NonNull ImageView imageLogoBackground,
      @NonNull ConstraintLayout layoutLogin, @NonNull TextView privacyPolicyDescription,
      @NonNull TextView privacyPolicyTitle, @NonNull TextView privacyPolicyTitleLink,
      @NonNull TextView reasonPolicyFirst, @NonNull ImageView reasonPolicyFirstLogo,
      @NonNull TextView reasonPolicySecond, @NonNull ImageView reasonPolicySecondLogo,
      @NonNull TextView reasonPolicyThird, @NonNull ImageView reasonPolicyThirdLogo,
      @NonNull ScrollView scrollPrivacyLayout, @NonNull TextView titlePolicyNotApplied) {
    this.rootView = rootView;
    this.btnPolicyApplied = btnPolicyApplied;
    this.btnPolicyAppliedTitle = btnPolicyAppliedTitle;
    this.imageLogo = imageLogo;
    this.imageLogoBackground = imageLogoBackground;
    this.layoutLogin = layoutLogin;
    this.privacyPolicyDescription = privacyPolicyDescription;
    this.privacyPolicyTitle = privacyPolicyTitle;
    this.privacyPolicyTitleLink = privacyPolicyTitleLink;
    this.reasonPolicyFirst = reasonPolicyFirst;
    this.reasonPolicyFirstLogo = reasonPolicyFirstLogo;
    this.reasonPolicySecond = reasonPolicySecond;
    this.reasonPolicySecondLogo = reasonPolicySecondLogo;
    this.reasonPolicyThird = reasonPolicyThird;
    this.reasonPolicyThirdLogo = reasonPolicyThirdLogo;
    this.scrollPrivacyLayout = scrollPrivacyLayout;
    this.titlePolicyNotApplied = titlePolicyNotApplied;
  }

  /**
   * Returns the stored root; the ConstraintLayout return type spares callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root's layout parameters come only from
   * the layout itself.
   */
  @NonNull
  public static DialogPolicyApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolicyApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false; parent serves only to generate layout
    // parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_policy_apply, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static DialogPolicyApplyBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that after a break the exception can name the id that
    // failed.
    int id;
    missingId: {
      // id is updated before every lookup and the block is left at the first null, so only the
      // first absent view in this order is reported. A view of the wrong class under an id throws
      // ClassCastException at the assignment instead.
      id = R.id.btnPolicyApplied;
      RelativeLayout btnPolicyApplied = ViewBindings.findChildViewById(rootView, id);
      if (btnPolicyApplied == null) {
        break missingId;
      }

      id = R.id.btnPolicyAppliedTitle;
      TextView btnPolicyAppliedTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnPolicyAppliedTitle == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.imageLogoBackground;
      ImageView imageLogoBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageLogoBackground == null) {
        break missingId;
      }

      id = R.id.layoutLogin;
      ConstraintLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.privacyPolicyDescription;
      TextView privacyPolicyDescription = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyDescription == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTitle;
      TextView privacyPolicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTitle == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTitleLink;
      TextView privacyPolicyTitleLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTitleLink == null) {
        break missingId;
      }

      id = R.id.reasonPolicyFirst;
      TextView reasonPolicyFirst = ViewBindings.findChildViewById(rootView, id);
      if (reasonPolicyFirst == null) {
        break missingId;
      }

      id = R.id.reasonPolicyFirstLogo;
      ImageView reasonPolicyFirstLogo = ViewBindings.findChildViewById(rootView, id);
      if (reasonPolicyFirstLogo == null) {
        break missingId;
      }

      id = R.id.reasonPolicySecond;
      TextView reasonPolicySecond = ViewBindings.findChildViewById(rootView, id);
      if (reasonPolicySecond == null) {
        break missingId;
      }

      id = R.id.reasonPolicySecondLogo;
      ImageView reasonPolicySecondLogo = ViewBindings.findChildViewById(rootView, id);
      if (reasonPolicySecondLogo == null) {
        break missingId;
      }

      id = R.id.reasonPolicyThird;
      TextView reasonPolicyThird = ViewBindings.findChildViewById(rootView, id);
      if (reasonPolicyThird == null) {
        break missingId;
      }

      id = R.id.reasonPolicyThirdLogo;
      ImageView reasonPolicyThirdLogo = ViewBindings.findChildViewById(rootView, id);
      if (reasonPolicyThirdLogo == null) {
        break missingId;
      }

      id = R.id.scrollPrivacyLayout;
      ScrollView scrollPrivacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollPrivacyLayout == null) {
        break missingId;
      }

      id = R.id.titlePolicyNotApplied;
      TextView titlePolicyNotApplied = ViewBindings.findChildViewById(rootView, id);
      if (titlePolicyNotApplied == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root itself must be a ConstraintLayout
      // or this cast throws ClassCastException.
      return new DialogPolicyApplyBinding((ConstraintLayout) rootView, btnPolicyApplied,
          btnPolicyAppliedTitle, imageLogo, imageLogoBackground, layoutLogin,
          privacyPolicyDescription, privacyPolicyTitle, privacyPolicyTitleLink, reasonPolicyFirst,
          reasonPolicyFirstLogo, reasonPolicySecond, reasonPolicySecondLogo, reasonPolicyThird,
          reasonPolicyThirdLogo, scrollPrivacyLayout, titlePolicyNotApplied);
    }
    // Resolves the failing id to its package:type/entry resource name and throws, so bind never
    // returns a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
