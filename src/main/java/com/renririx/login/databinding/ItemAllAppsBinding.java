/*
 * Binds the item_all_apps layout: a LinearLayout root, exposed both through getRoot and as
 * appLayout, plus one image view and two text views found under it. inflate creates the tree and
 * passes it to bind. bind either returns a complete binding or throws, naming the first view that
 * is missing.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;

public final class ItemAllAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appLayout;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView tvGems;

  @NonNull
  public final TextView tvName;

  private ItemAllAppsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appLayout,
      @NonNull ImageView ivPreview, @NonNull TextView tvGems, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.appLayout = appLayout;
    this.ivPreview = ivPreview;
    this.tvGems = tvGems;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives this layout's root. When attachToParent
    // is true, a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.item_all_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllAppsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // The cast comes before any id is set. A root of another type fails here with
      // ClassCastException rather than with the missing-view error.
      LinearLayout appLayout = (LinearLayout) rootView;

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tvGems;
      TextView tvGems = ViewBindings.findChildViewById(rootView, id);
      if (tvGems == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when ivPreview, tvGems and tvName were all found.
      return new ItemAllAppsBinding((LinearLayout) rootView, appLayout, ivPreview, tvGems, tvName);
    }
    // For example, if tvGems is absent, id is R.id.tvGems and the message ends in id/tvGems.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
