/*
 * Binds the item_slider_security layout, a ScrollView with a security title, description and logo,
 * to typed final fields. The binding can be created by inflating through either inflate overload
 * or by passing an existing root to bind, which does the lookups. Because lookups finish before
 * the private constructor runs, each field of a returned binding refers to a view found in that
 * root.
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

public final class ItemSliderSecurityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView securityDescription;

  @NonNull
  public final ImageView securityLogo;

  @NonNull
  public final TextView securityTitle;

  private ItemSliderSecurityBinding(@NonNull ScrollView rootView,
      @NonNull TextView securityDescription, @NonNull ImageView securityLogo,
      @NonNull TextView securityTitle) {
    this.rootView = rootView;
    this.securityDescription = securityDescription;
    this.securityLogo = securityLogo;
    this.securityTitle = securityTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the addView call below throws
    // NullPointerException, so the two arguments must agree.
    View root = inflater.inflate(R.layout.item_slider_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderSecurityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.securityDescription;
      TextView securityDescription = ViewBindings.findChildViewById(rootView, id);
      if (securityDescription == null) {
        break missingId;
      }

      id = R.id.securityLogo;
      ImageView securityLogo = ViewBindings.findChildViewById(rootView, id);
      if (securityLogo == null) {
        break missingId;
      }

      id = R.id.securityTitle;
      TextView securityTitle = ViewBindings.findChildViewById(rootView, id);
      if (securityTitle == null) {
        break missingId;
      }

      return new ItemSliderSecurityBinding((ScrollView) rootView, securityDescription, securityLogo,
          securityTitle);
    }
    // getResourceName yields the full package:type/entry name of the missing id, which is what the
    // exception message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
