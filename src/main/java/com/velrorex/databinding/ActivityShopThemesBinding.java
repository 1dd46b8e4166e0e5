/*
 * Binds the activity_shop_themes layout, giving typed access to a ViewPager2, a TabLayout and the
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind requires both
 * children and throws a NullPointerException naming the first id it cannot find.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.velrorex.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityShopThemesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The pager and the tab layout are only stored here; nothing in this class links them. Any
   * pairing of tabs to pages has to be set up by the code using the binding.
   */
  @NonNull
  public final ViewPager2 categoryPager;

  @NonNull
  public final TabLayout categoryPagerHeader;

  private ActivityShopThemesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 categoryPager, @NonNull TabLayout categoryPagerHeader) {
    this.rootView = rootView;
    this.categoryPager = categoryPager;
    this.categoryPagerHeader = categoryPagerHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopThemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout's own root. The parent, when given,
    // only supplies layout params unless attachToParent adds the view afterwards.
    View root = inflater.inflate(R.layout.activity_shop_themes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopThemesBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.categoryPager;
      ViewPager2 categoryPager = ViewBindings.findChildViewById(rootView, id);
      if (categoryPager == null) {
        break missingId;
      }

      id = R.id.categoryPagerHeader;
      TabLayout categoryPagerHeader = ViewBindings.findChildViewById(rootView, id);
      if (categoryPagerHeader == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. It runs only after both lookups
      // succeed.
      return new ActivityShopThemesBinding((ConstraintLayout) rootView, categoryPager,
          categoryPagerHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
