/*
 * Binds the forgot-options dialog layout to typed references for its title, close control and
 * three option rows, each row given as a ConstraintLayout with its own title and row-next
 * TextView. The inflate overloads inflate the dialog layout and pass the root to bind. bind looks
 * up every required child by ID in a fixed order, throws naming the first one that is missing, and
 * otherwise calls the private constructor with the root cast to ConstraintLayout.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;

/**
 * Holds only view references; every field is non-null because bind rejects any missing view before
 * an instance is created.
 */
public final class DialogForgotOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final ConstraintLayout confirmationEmail;

  @NonNull
  public final TextView confirmationEmailRowNext;

  @NonNull
  public final TextView confirmationEmailTitle;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ConstraintLayout rememberEmail;

  @NonNull
  public final TextView rememberEmailRowNext;

  @NonNull
  public final TextView rememberEmailTitle;

  @NonNull
  public final ConstraintLayout rememberLoginPhone;

  @NonNull
  public final TextView rememberLoginPhoneRowNext;

  @NonNull
  public final TextView rememberLoginPhoneTitle;

  /**
   * Private so that instances come only from bind, after all lookups have passed.
   */
  private DialogForgotOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClose,
      @NonNull ConstraintLayout confirmationEmail,
      @NonNull TextView confirmationEmailRowNext, @NonNull TextView confirmationEmailTitle,
      @NonNull TextView dialogTitle, @NonNull ConstraintLayout rememberEmail,
      @NonNull TextView rememberEmailRowNext, @NonNull TextView rememberEmailTitle,
      @NonNull ConstraintLayout rememberLoginPhone, @NonNull TextView rememberLoginPhoneRowNext,
      @NonNull TextView rememberLoginPhoneTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.confirmationEmail = confirmationEmail;
    this.confirmationEmailRowNext = confirmationEmailRowNext;
    this.confirmationEmailTitle = confirmationEmailTitle;
    this.dialogTitle = dialogTitle;
    this.rememberEmail = rememberEmail;
    this.rememberEmailRowNext = rememberEmailRowNext;
    this.rememberEmailTitle = rememberEmailTitle;
    this.rememberLoginPhone = rememberLoginPhone;
    this.rememberLoginPhoneRowNext = rememberLoginPhoneRowNext;
    this.rememberLoginPhoneTitle = rememberLoginPhoneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, which after inflate is the inflated dialog root rather than
    // any parent.
    return rootView;
  }

  @NonNull
  public static DialogForgotOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForgotOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only supplies layout params, and attaching is done
    // by addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_forgot_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForgotOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to the throw with id still holding the ID that
    // was not found.
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.confirmationEmail;
      ConstraintLayout confirmationEmail = ViewBindings.findChildViewById(rootView, id);
      if (confirmationEmail == null) {
        break missingId;
      }

      id = R.id.confirmationEmailRowNext;
      TextView confirmationEmailRowNext = ViewBindings.findChildViewById(rootView, id);
      if (confirmationEmailRowNext == null) {
        break missingId;
      }

      id = R.id.confirmationEmailTitle;
      TextView confirmationEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmationEmailTitle == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.rememberEmail;
      ConstraintLayout rememberEmail = ViewBindings.findChildViewById(rootView, id);
      if (rememberEmail == null) {
        break missingId;
      }

      id = R.id.rememberEmailRowNext;
      TextView rememberEmailRowNext = ViewBindings.findChildViewById(rootView, id);
      if (rememberEmailRowNext == null) {
        break missingId;
      }

      id = R.id.rememberEmailTitle;
      TextView rememberEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (rememberEmailTitle == null) {
        break missingId;
      }

      id = R.id.rememberLoginPhone;
      ConstraintLayout rememberLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (rememberLoginPhone == null) {
        break missingId;
      }

      id = R.id.rememberLoginPhoneRowNext;
      TextView rememberLoginPhoneRowNext = ViewBindings.findChildViewById(rootView, id);
      if (rememberLoginPhoneRowNext == null) {
        break missingId;
      }

      id = R.id.rememberLoginPhoneTitle;
      TextView rememberLoginPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (rememberLoginPhoneTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogForgotOptionsBinding((ConstraintLayout) rootView, btnClose,
          confirmationEmail, confirmationEmailRowNext, confirmationEmailTitle, dialogTitle,
          rememberEmail, rememberEmailRowNext, rememberEmailTitle, rememberLoginPhone,
          rememberLoginPhoneRowNext, rememberLoginPhoneTitle);
    }
    // Names the first missing ID, for example one ending in id/rememberEmailTitle, in the
    // exception thrown on the next line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
