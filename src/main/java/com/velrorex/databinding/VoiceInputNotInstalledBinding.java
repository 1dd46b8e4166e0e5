/*
 * Binds voice_input_not_installed, a LinearLayout root holding a nested LinearLayout and two
 * Buttons. Either inflate overload passes the root to bind, which finds the three children by id
 * in order and returns a binding with all of them. Otherwise it throws NullPointerException
 * carrying the resource name of the first missing id.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class VoiceInputNotInstalledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout closeButtonLayout;

  @NonNull
  public final Button installButton;

  @NonNull
  public final Button noButton;

  private VoiceInputNotInstalledBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout closeButtonLayout, @NonNull Button installButton,
      @NonNull Button noButton) {
    this.rootView = rootView;
    this.closeButtonLayout = closeButtonLayout;
    this.installButton = installButton;
    this.noButton = noButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceInputNotInstalledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceInputNotInstalledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so only the addView below adds the root, and only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.voice_input_not_installed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceInputNotInstalledBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      LinearLayout closeButtonLayout;
      id = R.id.close_button_layout;
      // Only this container itself is fetched; views inside it are not looked up here.
      closeButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonLayout == null) {
        break missingId;
      }

      Button installButton;
      id = R.id.install_button;
      installButton = ViewBindings.findChildViewById(rootView, id);
      if (installButton == null) {
        break missingId;
      }

      Button noButton;
      id = R.id.no_button;
      // When only noButton is missing, id ends as R.id.no_button and the two earlier finds are
      // discarded with the break.
      noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout fails with
      // ClassCastException only after all three children are found.
      return new VoiceInputNotInstalledBinding((LinearLayout) rootView, closeButtonLayout,
          installButton, noButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
