/*
 * Binds the item_slider_cloud layout, whose root is a ScrollView, to typed fields for its title,
 * description and logo. Both inflate overloads end in bind, and a caller holding an already
 * inflated root can call bind directly. bind resolves every child before calling the constructor,
 * so any returned instance has all three fields set and the root cast succeeded.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;

public final class ItemSliderCloudBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView cloudDescription;

  @NonNull
  public final ImageView cloudLogo;

  @NonNull
  public final TextView cloudTitle;

  private ItemSliderCloudBinding(@NonNull ScrollView rootView,
      @NonNull TextView cloudDescription, @NonNull ImageView cloudLogo,
      @NonNull TextView cloudTitle) {
    this.rootView = rootView;
    this.cloudDescription = cloudDescription;
    this.cloudLogo = cloudLogo;
    this.cloudTitle = cloudTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are sized for it. Attaching is left to
    // addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_slider_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderCloudBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.cloudDescription;
      TextView cloudDescription = ViewBindings.findChildViewById(rootView, id);
      if (cloudDescription == null) {
        break missingId;
      }

      id = R.id.cloudLogo;
      ImageView cloudLogo = ViewBindings.findChildViewById(rootView, id);
      if (cloudLogo == null) {
        break missingId;
      }

      id = R.id.cloudTitle;
      TextView cloudTitle = ViewBindings.findChildViewById(rootView, id);
      if (cloudTitle == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other type throws ClassCastException here, after all
      // three children were found.
      return new ItemSliderCloudBinding((ScrollView) rootView, cloudDescription, cloudLogo,
          cloudTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
