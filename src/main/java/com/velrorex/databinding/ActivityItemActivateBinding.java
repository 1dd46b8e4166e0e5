/*
 * Binds the activity_item_activate layout, a ConstraintLayout root around one RecyclerView, to the
 * activationItemsList field. inflate creates the view tree and delegates to bind. bind finds the
 * list by id and returns a binding, or throws NullPointerException carrying the resource name when
 * the list is absent.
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

public final class ActivityItemActivateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView activationItemsList;

  private ActivityItemActivateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView activationItemsList) {
    this.rootView = rootView;
    this.activationItemsList = activationItemsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater never adds the view itself. When
    // attachToParent is true the view is added in the next step, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_item_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemActivateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activationItemsList;
      RecyclerView activationItemsList = ViewBindings.findChildViewById(rootView, id);
      if (activationItemsList == null) {
        break missingId;
      }

      // Reached only once activationItemsList is found. The cast still needs the root to be a
      // ConstraintLayout.
      return new ActivityItemActivateBinding((ConstraintLayout) rootView, activationItemsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
