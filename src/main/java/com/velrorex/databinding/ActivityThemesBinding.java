/*
 * Binds the activity_themes layout, whose root is a RelativeLayout holding one GridView. inflate
 * builds the tree, and bind checks for the grid before wrapping both in a binding.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class ActivityThemesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView themesGridView;

  private ActivityThemesBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView themesGridView) {
    this.rootView = rootView;
    this.themesGridView = themesGridView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_themes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemesBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block. The one lookup either finds the grid
    // or throws at once with its resource name.
    int id = R.id.themesGridView;
    GridView themesGridView = ViewBindings.findChildViewById(rootView, id);
    if (themesGridView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to RelativeLayout, not ConstraintLayout as in the shop bindings. Reusing
    // this bind on a layout with a different root type fails with ClassCastException.
    return new ActivityThemesBinding((RelativeLayout) rootView, themesGridView);
  }
}
