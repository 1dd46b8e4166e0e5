/*
 * Gives typed access to the seven child views of the dialog_unlock_premium layout: a
 * RelativeLayout, an ImageView and five TextViews. inflate creates the tree and passes it to bind,
 * while a caller with an existing tree can call bind directly. bind resolves each view by id in a
 * fixed order and builds the binding only when all seven are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;

public final class DialogUnlockPremiumBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts its argument to ConstraintLayout to obtain it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and filled only by the private constructor, which receives values from
   * bind only after non-null lookups.
   */
  @NonNull
  public final RelativeLayout btnBuyLayout;

  @NonNull
  public final TextView btnBuyTitle;

  @NonNull
  public final TextView btnCloseUnlock;

  @NonNull
  public final ImageView itemLogo;

  @NonNull
  public final TextView itemSubscribeDescription;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemUnlockDescription;

  /**
   * Plain assignments with no validation; correctness depends on bind having checked every
   * argument.
   */
  private DialogUnlockPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnBuyLayout, @NonNull TextView btnBuyTitle,
      @NonNull TextView btnCloseUnlock, @NonNull ImageView itemLogo,
      @NonNull TextView itemSubscribeDescription, @NonNull TextView itemTitle,
      @NonNull TextView itemUnlockDescription) {
    this.rootView = rootView;
    this.btnBuyLayout = btnBuyLayout;
    this.btnBuyTitle = btnBuyTitle;
    this.btnCloseUnlock = btnCloseUnlock;
    this.itemLogo = itemLogo;
    this.itemSubscribeDescription = itemSubscribeDescription;
    this.itemTitle = itemTitle;
    this.itemUnlockDescription = itemUnlockDescription;
  }

  /**
   * Always returns the same root instance, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is neither given layout parameters from a
    // container nor attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_unlock_premium, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException; on success
    // the root becomes the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment, so a failure in bind leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogUnlockPremiumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first records its id, so the break target knows which view was absent; a view
      // of the wrong class under an id fails the implicit cast with ClassCastException.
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

      id = R.id.btnCloseUnlock;
      TextView btnCloseUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseUnlock == null) {
        break missingId;
      }

      id = R.id.itemLogo;
      ImageView itemLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemLogo == null) {
        break missingId;
      }

      id = R.id.itemSubscribeDescription;
      TextView itemSubscribeDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemSubscribeDescription == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.itemUnlockDescription;
      TextView itemUnlockDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemUnlockDescription == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogUnlockPremiumBinding((ConstraintLayout) rootView, btnBuyLayout, btnBuyTitle,
          btnCloseUnlock, itemLogo, itemSubscribeDescription, itemTitle, itemUnlockDescription);
    }
    // Turns the recorded id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
