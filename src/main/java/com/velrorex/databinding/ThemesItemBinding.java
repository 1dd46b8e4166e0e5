/*
 * Binds themes_item, a ConstraintLayout root with three ImageViews and a TextView. Both inflate
 * overloads route the inflated root into bind, which requires all four children, found by id in
 * declaration order. It throws NullPointerException with the resource name of the first child it
 * cannot find.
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

public final class ThemesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemLockedLogo;

  @NonNull
  public final ImageView selectedIv;

  @NonNull
  public final TextView themeName;

  @NonNull
  public final ImageView themePreview;

  private ThemesItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemLockedLogo,
      @NonNull ImageView selectedIv, @NonNull TextView themeName,
      @NonNull ImageView themePreview) {
    this.rootView = rootView;
    this.itemLockedLogo = itemLockedLogo;
    this.selectedIv = selectedIv;
    this.themeName = themeName;
    this.themePreview = themePreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout parameters
    // without adding it. addView below adds it only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.themes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemesItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      ImageView itemLockedLogo;
      id = R.id.itemLockedLogo;
      // A child with this id that is not an ImageView throws ClassCastException at this assignment
      // rather than breaking out to the missing-view message.
      itemLockedLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemLockedLogo == null) {
        break missingId;
      }

      ImageView selectedIv;
      id = R.id.selected_iv;
      selectedIv = ViewBindings.findChildViewById(rootView, id);
      if (selectedIv == null) {
        break missingId;
      }

      TextView themeName;
      id = R.id.theme_name;
      themeName = ViewBindings.findChildViewById(rootView, id);
      if (themeName == null) {
        break missingId;
      }

      ImageView themePreview;
      id = R.id.theme_preview;
      themePreview = ViewBindings.findChildViewById(rootView, id);
      if (themePreview == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the ConstraintLayout cast still
      // throws if the root has another type.
      return new ThemesItemBinding((ConstraintLayout) rootView, itemLockedLogo, selectedIv,
          themeName, themePreview);
    }
    // id holds whichever id was assigned just before the break, for example R.id.theme_name when
    // themeName alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
