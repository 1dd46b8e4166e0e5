/*
 * Binds item_activation, a ConstraintLayout row with title, description and price texts, an action
 * TextView and an icon. bind resolves the five children by id in order and reports the first one
 * missing. rlMain is not looked up but taken from the root, so rootView and rlMain are the same
 * object. Both inflate overloads only create the tree and delegate to bind.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class ItemActivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activationDescription;

  @NonNull
  public final TextView activationPrice;

  @NonNull
  public final TextView activationTitle;

  @NonNull
  public final TextView btnActivation;

  @NonNull
  public final ImageView iconFirste;

  /**
   * This is the same object as rootView, because bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout rlMain;

  private ItemActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activationDescription, @NonNull TextView activationPrice,
      @NonNull TextView activationTitle, @NonNull TextView btnActivation,
      @NonNull ImageView iconFirste, @NonNull ConstraintLayout rlMain) {
    this.rootView = rootView;
    this.activationDescription = activationDescription;
    this.activationPrice = activationPrice;
    this.activationTitle = activationTitle;
    this.btnActivation = btnActivation;
    this.iconFirste = iconFirste;
    this.rlMain = rlMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent.
    // Attaching, when requested, is done by the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivationBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error path names exactly the view that stopped
    // the chain.
    int id;
    missingId: {
      id = R.id.activationDescription;
      TextView activationDescription = ViewBindings.findChildViewById(rootView, id);
      if (activationDescription == null) {
        break missingId;
      }

      id = R.id.activationPrice;
      TextView activationPrice = ViewBindings.findChildViewById(rootView, id);
      if (activationPrice == null) {
        break missingId;
      }

      id = R.id.activationTitle;
      TextView activationTitle = ViewBindings.findChildViewById(rootView, id);
      if (activationTitle == null) {
        break missingId;
      }

      id = R.id.btnActivation;
      TextView btnActivation = ViewBindings.findChildViewById(rootView, id);
      if (btnActivation == null) {
        break missingId;
      }

      id = R.id.iconFirste;
      ImageView iconFirste = ViewBindings.findChildViewById(rootView, id);
      if (iconFirste == null) {
        break missingId;
      }

      // findChildViewById only searches descendants, so the view at the root is obtained by
      // casting rootView. This step sets no id and cannot trigger the missing-id path.
      ConstraintLayout rlMain = (ConstraintLayout) rootView;

      return new ItemActivationBinding((ConstraintLayout) rootView, activationDescription,
          activationPrice, activationTitle, btnActivation, iconFirste, rlMain);
    }
    // For example, with iconFirste absent, id still equals R.id.iconFirste and the message carries
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
