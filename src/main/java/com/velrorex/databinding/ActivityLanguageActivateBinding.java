/*
 * Binds the activity_language_activate layout, a ConstraintLayout root with one RecyclerView, to
 * the languagesList field. Both inflate overloads end in bind. bind looks the list up by id and
 * either returns the binding or throws NullPointerException with the missing id's resource name.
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

public final class ActivityLanguageActivateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView languagesList;

  private ActivityLanguageActivateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView languagesList) {
    this.rootView = rootView;
    this.languagesList = languagesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageActivateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_language_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageActivateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.languagesList;
      // Null means the layout has no view with this id under its root. Control then breaks out,
      // and the name of R.id.languagesList goes into the exception message.
      RecyclerView languagesList = ViewBindings.findChildViewById(rootView, id);
      if (languagesList == null) {
        break missingId;
      }

      return new ActivityLanguageActivateBinding((ConstraintLayout) rootView, languagesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
