/*
 * Gives typed access to the firste_toast layout, whose root is a LinearLayout holding a TextView.
 * inflate builds the tree and passes it to bind. bind looks up the text view by id and takes the
 * root itself for the second field. Both root fields therefore point to the same object.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;

public final class FirsteToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null in a constructed binding, because bind throws when the lookup returns null.
   */
  @NonNull
  public final TextView text;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout toastLayoutRoot;

  private FirsteToastBinding(@NonNull LinearLayout rootView, @NonNull TextView text,
      @NonNull LinearLayout toastLayoutRoot) {
    this.rootView = rootView;
    this.text = text;
    this.toastLayoutRoot = toastLayoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirsteToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirsteToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.firste_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirsteToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only id that can be reported missing, since it is the only lookup.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because the search covers only the root's
      // descendants and would never match the root itself; a root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout toastLayoutRoot = (LinearLayout) rootView;

      return new FirsteToastBinding((LinearLayout) rootView, text, toastLayoutRoot);
    }
    // Resolves the failing id to its resource name and throws instead of returning a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
