/*
 * Inflates or wraps the language list layout and exposes its RecyclerView through a final field.
 * Both inflate overloads end in bind, which looks the list up by id under the root and throws if
 * it is absent, so a returned binding never holds a null view.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class ActivityLanguageAvailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView availableLanguagesList;

  private ActivityLanguageAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView availableLanguagesList) {
    this.rootView = rootView;
    this.availableLanguagesList = availableLanguagesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root and attaching is left to the next step,
    // so with attachToParent true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_language_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageAvailableBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.availableLanguagesList;
      RecyclerView availableLanguagesList = ViewBindings.findChildViewById(rootView, id);
      if (availableLanguagesList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // the list was found.
      return new ActivityLanguageAvailableBinding((ConstraintLayout) rootView,
          availableLanguagesList);
    }
    // The message uses the id's full resource name, in the form package:id/entry, rather than its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
