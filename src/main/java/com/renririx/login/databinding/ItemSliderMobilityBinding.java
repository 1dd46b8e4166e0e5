/*
 * Binds the item_slider_mobility layout, a ScrollView root holding a title, a description and a
 * logo, to typed public fields. The inflate overloads create the view tree and pass its root to
 * bind. bind checks the children in order and builds the binding only when all are present, so a
 * caller never sees a partly filled instance.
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

public final class ItemSliderMobilityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView mobilityDescription;

  @NonNull
  public final ImageView mobilityLogo;

  @NonNull
  public final TextView mobilityTitle;

  private ItemSliderMobilityBinding(@NonNull ScrollView rootView,
      @NonNull TextView mobilityDescription, @NonNull ImageView mobilityLogo,
      @NonNull TextView mobilityTitle) {
    this.rootView = rootView;
    this.mobilityDescription = mobilityDescription;
    this.mobilityLogo = mobilityLogo;
    this.mobilityTitle = mobilityTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderMobilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderMobilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps root as the layout's own
    // top view, which bind needs to cast.
    View root = inflater.inflate(R.layout.item_slider_mobility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderMobilityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.mobilityDescription;
      TextView mobilityDescription = ViewBindings.findChildViewById(rootView, id);
      if (mobilityDescription == null) {
        break missingId;
      }

      // Worked case: if mobilityDescription is found but mobilityLogo is not, id still holds
      // R.id.mobilityLogo at the break. The message therefore names that view, and mobilityTitle
      // is never looked up.
      id = R.id.mobilityLogo;
      ImageView mobilityLogo = ViewBindings.findChildViewById(rootView, id);
      if (mobilityLogo == null) {
        break missingId;
      }

      id = R.id.mobilityTitle;
      TextView mobilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (mobilityTitle == null) {
        break missingId;
      }

      return new ItemSliderMobilityBinding((ScrollView) rootView, mobilityDescription, mobilityLogo,
          mobilityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
