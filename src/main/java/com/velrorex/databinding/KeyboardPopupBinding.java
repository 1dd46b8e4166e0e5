/*
 * Binds keyboard_popup, a LinearLayout root with one required KeyboardTouchView child. The child
 * is found by the platform id android.R.id.keyboardView. bind either returns the binding or throws
 * a NullPointerException naming that id.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.KeyboardTouchView;
import com.velrorex.R;

public final class KeyboardPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KeyboardTouchView keyboardView;

  private KeyboardPopupBinding(@NonNull LinearLayout rootView,
      @NonNull KeyboardTouchView keyboardView) {
    this.rootView = rootView;
    this.keyboardView = keyboardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.keyboard_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id comes from the android namespace, not the app's R class, so the layout must give
      // the view the id @android:id/keyboardView. An app-defined id with the same name would not
      // match.
      id = android.R.id.keyboardView;
      KeyboardTouchView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      // The LinearLayout cast happens after the child is found, so a missing child is reported
      // before any wrong root type.
      return new KeyboardPopupBinding((LinearLayout) rootView, keyboardView);
    }
    // Resolves the framework id's resource name for the message, in the android:id/keyboardView
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
