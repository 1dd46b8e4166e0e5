/*
 * Binds the activity_item_locked layout, a MaterialCardView root, to a button, a title and a
 * description view. inflate passes the new view tree to bind, which finds the three children by id
 * and throws on the first one missing. The root card is stored twice, once privately for getRoot
 * and once as the public rootView field, so callers can use either.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityItemLockedBinding implements ViewBinding {
  /**
   * Holds the same card object as the public rootView field; both are set from the single root
   * passed to bind.
   */
  @NonNull
  private final MaterialCardView rootView_;

  @NonNull
  public final MaterialButton activationButton;

  @NonNull
  public final TextView activationDescription;

  @NonNull
  public final TextView activationTitle;

  /**
   * Public alias of the root card, the same object that getRoot returns.
   */
  @NonNull
  public final MaterialCardView rootView;

  private ActivityItemLockedBinding(@NonNull MaterialCardView rootView_,
      @NonNull MaterialButton activationButton, @NonNull TextView activationDescription,
      @NonNull TextView activationTitle, @NonNull MaterialCardView rootView) {
    this.rootView_ = rootView_;
    this.activationButton = activationButton;
    this.activationDescription = activationDescription;
    this.activationTitle = activationTitle;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityItemLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true the next step calls addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_item_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemLockedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activationButton;
      MaterialButton activationButton = ViewBindings.findChildViewById(rootView, id);
      if (activationButton == null) {
        break missingId;
      }

      id = R.id.activationDescription;
      TextView activationDescription = ViewBindings.findChildViewById(rootView, id);
      if (activationDescription == null) {
        break missingId;
      }

      id = R.id.activationTitle;
      TextView activationTitle = ViewBindings.findChildViewById(rootView, id);
      if (activationTitle == null) {
        break missingId;
      }

      // Both card arguments to the constructor come from this one root, so rootView_ and rootView
      // always end up as the same object.
      MaterialCardView rootView_ = (MaterialCardView) rootView;

      return new ActivityItemLockedBinding((MaterialCardView) rootView, activationButton,
          activationDescription, activationTitle, rootView_);
    }
    // Reached only from a break, where id still holds the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
