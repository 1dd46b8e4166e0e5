/*
 * Binds the info_onboard_item_layout tree, whose root is a ScrollView holding a title, a
 * description and an image. inflate creates the tree and hands it to bind, which resolves the
 * three children by id. bind returns an instance only when all three exist, and otherwise throws a
 * NullPointerException carrying the missing id's resource name.
 */
package com.velrorex.databinding;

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

import com.velrorex.R;

public final class InfoOnboardItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView onboardDescription;

  @NonNull
  public final ImageView onboardImage;

  @NonNull
  public final TextView onboardTitle;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private InfoOnboardItemLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView onboardDescription, @NonNull ImageView onboardImage,
      @NonNull TextView onboardTitle) {
    this.rootView = rootView;
    this.onboardDescription = onboardDescription;
    this.onboardImage = onboardImage;
    this.onboardTitle = onboardTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoOnboardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with parent but attachToRoot false keeps the layout params derived from parent,
   * while attachToParent decides whether addView runs. A true flag requires a non-null parent.
   */
  @NonNull
  public static InfoOnboardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_onboard_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoOnboardItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a break it names the first missing view, checked in the
    // order description, image, title.
    int id;
    missingId: {
      id = R.id.onboardDescription;
      TextView onboardDescription = ViewBindings.findChildViewById(rootView, id);
      if (onboardDescription == null) {
        break missingId;
      }

      id = R.id.onboardImage;
      ImageView onboardImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardImage == null) {
        break missingId;
      }

      id = R.id.onboardTitle;
      TextView onboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardTitle == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all three lookups have passed.
      return new InfoOnboardItemLayoutBinding((ScrollView) rootView, onboardDescription,
          onboardImage, onboardTitle);
    }
    // Builds the message from the resource name of the id left in id, for example the onboardImage
    // name if only that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
