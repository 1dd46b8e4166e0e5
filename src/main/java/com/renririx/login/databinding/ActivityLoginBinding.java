/*
 * Holds typed references to the views of the activity_login layout, whose root is a ScrollView.
 * The inflate overloads produce that root and pass it to bind. bind finds each required child by
 * id and stops at the first one that is absent, throwing a NullPointerException that names it;
 * otherwise it passes all the views to the private constructor. Callers read the resulting final,
 * non-null view fields directly, and scrollView is the root itself rather than a looked-up child.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatButton btnQuickLogin;

  @NonNull
  public final TextView captionForgotPassword;

  @NonNull
  public final TextView captionLoginChoice;

  @NonNull
  public final TextView captionNeedToLogin;

  @NonNull
  public final TextView captionRegister;

  @NonNull
  public final TextView captionWhyDoNeedRegister;

  @NonNull
  public final TextInputEditText fieldLogin;

  @NonNull
  public final TextInputEditText fieldPassword;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imageLogoBackground;

  @NonNull
  public final ConstraintLayout layoutLogin;

  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final AppCompatImageView loginLogo;

  @NonNull
  public final TextInputLayout loginTextInputLayout;

  @NonNull
  public final ConstraintLayout passwordLayout;

  @NonNull
  public final AppCompatImageView passwordLogo;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final TextView privacyPolicyTitle;

  /**
   * Assigned from the root in bind, not found by id.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnLogin,
      @NonNull AppCompatButton btnQuickLogin, @NonNull TextView captionForgotPassword,
      @NonNull TextView captionLoginChoice, @NonNull TextView captionNeedToLogin,
      @NonNull TextView captionRegister, @NonNull TextView captionWhyDoNeedRegister,
      @NonNull TextInputEditText fieldLogin, @NonNull TextInputEditText fieldPassword,
      @NonNull ImageView imageLogo, @NonNull ImageView imageLogoBackground,
      @NonNull ConstraintLayout layoutLogin, @NonNull ConstraintLayout loginLayout,
      @NonNull AppCompatImageView loginLogo, @NonNull TextInputLayout loginTextInputLayout,
      @NonNull ConstraintLayout passwordLayout, @NonNull AppCompatImageView passwordLogo,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull TextView privacyPolicyTitle,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnQuickLogin = btnQuickLogin;
    this.captionForgotPassword = captionForgotPassword;
    this.captionLoginChoice = captionLoginChoice;
    this.captionNeedToLogin = captionNeedToLogin;
    this.captionRegister = captionRegister;
    this.captionWhyDoNeedRegister = captionWhyDoNeedRegister;
    this.fieldLogin = fieldLogin;
    this.fieldPassword = fieldPassword;
    this.imageLogo = imageLogo;
    this.imageLogoBackground = imageLogoBackground;
    this.layoutLogin = layoutLogin;
    this.loginLayout = loginLayout;
    this.loginLogo = loginLogo;
    this.loginTextInputLayout = loginTextInputLayout;
    this.passwordLayout = passwordLayout;
    this.passwordLogo = passwordLogo;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.privacyPolicyTitle = privacyPolicyTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the inflated ScrollView rather
    // than parent. Attaching happens next, by hand.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run in this order and end at the first miss. For example, if both fieldLogin and
      // fieldPassword are absent, only fieldLogin is reported.
      id = R.id.btnLogin;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnQuickLogin;
      AppCompatButton btnQuickLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickLogin == null) {
        break missingId;
      }

      id = R.id.captionForgotPassword;
      TextView captionForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (captionForgotPassword == null) {
        break missingId;
      }

      id = R.id.captionLoginChoice;
      TextView captionLoginChoice = ViewBindings.findChildViewById(rootView, id);
      if (captionLoginChoice == null) {
        break missingId;
      }

      id = R.id.captionNeedToLogin;
      TextView captionNeedToLogin = ViewBindings.findChildViewById(rootView, id);
      if (captionNeedToLogin == null) {
        break missingId;
      }

      id = R.id.captionRegister;
      TextView captionRegister = ViewBindings.findChildViewById(rootView, id);
      if (captionRegister == null) {
        break missingId;
      }

      id = R.id.captionWhyDoNeedRegister;
      TextView captionWhyDoNeedRegister = ViewBindings.findChildViewById(rootView, id);
      if (captionWhyDoNeedRegister == null) {
        break missingId;
      }

      id = R.id.fieldLogin;
      TextInputEditText fieldLogin = ViewBindings.findChildViewById(rootView, id);
      if (fieldLogin == null) {
        break missingId;
      }

      id = R.id.fieldPassword;
      TextInputEditText fieldPassword = ViewBindings.findChildViewById(rootView, id);
      if (fieldPassword == null) {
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

      id = R.id.loginLayout;
      ConstraintLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.loginLogo;
      AppCompatImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.loginTextInputLayout;
      TextInputLayout loginTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginTextInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      ConstraintLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordLogo;
      AppCompatImageView passwordLogo = ViewBindings.findChildViewById(rootView, id);
      if (passwordLogo == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTitle;
      TextView privacyPolicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTitle == null) {
        break missingId;
      }

      // Cast rather than looked up. It throws ClassCastException if the root is not a ScrollView,
      // and that check is reached only after every child lookup above has passed.
      ScrollView scrollView = (ScrollView) rootView;

      return new ActivityLoginBinding((ScrollView) rootView, btnLogin, btnQuickLogin,
          captionForgotPassword, captionLoginChoice, captionNeedToLogin, captionRegister,
          captionWhyDoNeedRegister, fieldLogin, fieldPassword, imageLogo, imageLogoBackground,
          layoutLogin, loginLayout, loginLogo, loginTextInputLayout, passwordLayout, passwordLogo,
          passwordTextInputLayout, privacyPolicyTitle, scrollView);
    }
    // Converts the recorded numeric id into its resource name so the message names the view; the
    // name ends in id/passwordLogo when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout missing a required view fails here at bind time instead of later,
    // when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
