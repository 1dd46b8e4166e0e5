/*
 * Wraps the popup_layout_ads view: a ConstraintLayout root holding a dismiss button container, a
 * check icon and two MaterialTextView labels for the title and the dismiss text. Callers either
 * inflate the layout, which ends in bind, or pass an existing root to bind. bind looks up the four
 * children in a fixed order. It either returns a binding holding all of them or throws, naming the
 * first absent id.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;
import com.google.android.material.textview.MaterialTextView;

public final class PopupLayoutAdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnDismiss;

  @NonNull
  public final ImageView iconCheck;

  @NonNull
  public final MaterialTextView popupDismiss;

  @NonNull
  public final MaterialTextView popupTitle;

  private PopupLayoutAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnDismiss, @NonNull ImageView iconCheck,
      @NonNull MaterialTextView popupDismiss, @NonNull MaterialTextView popupTitle) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.iconCheck = iconCheck;
    this.popupDismiss = popupDismiss;
    this.popupTitle = popupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLayoutAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params, and the
    // root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLayoutAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_layout_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLayoutAdsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDismiss;
      LinearLayout btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.iconCheck;
      ImageView iconCheck = ViewBindings.findChildViewById(rootView, id);
      if (iconCheck == null) {
        break missingId;
      }

      id = R.id.popupDismiss;
      // A view with this id but a different class fails with ClassCastException at this assignment
      // instead of yielding null.
      MaterialTextView popupDismiss = ViewBindings.findChildViewById(rootView, id);
      if (popupDismiss == null) {
        break missingId;
      }

      id = R.id.popupTitle;
      MaterialTextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      return new PopupLayoutAdsBinding((ConstraintLayout) rootView, btnDismiss, iconCheck,
          popupDismiss, popupTitle);
    }
    // If only popupTitle is missing, id still holds that lookup and the message ends in
    // id/popupTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
