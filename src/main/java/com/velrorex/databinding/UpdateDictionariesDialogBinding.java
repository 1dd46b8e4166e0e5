/*
 * Binds update_dictionaries_dialog, a RelativeLayout root with one TextView and one Button.
 * Inflation feeds the root to bind, which needs both children present and throws
 * NullPointerException naming the first absent id.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class UpdateDictionariesDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView infoTV;

  @NonNull
  public final Button updateButton;

  private UpdateDictionariesDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView infoTV, @NonNull Button updateButton) {
    this.rootView = rootView;
    this.infoTV = infoTV;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDictionariesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDictionariesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The addView below does the attaching and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.update_dictionaries_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDictionariesDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      TextView infoTV;
      id = R.id.infoTV;
      // Checked before the button, so if both are missing the message names R.id.infoTV.
      infoTV = ViewBindings.findChildViewById(rootView, id);
      if (infoTV == null) {
        break missingId;
      }

      Button updateButton;
      id = R.id.update_button;
      // A child with this id that is not a Button causes ClassCastException on this assignment
      // rather than the missing-view message.
      updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // Reached only with both children found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new UpdateDictionariesDialogBinding((RelativeLayout) rootView, infoTV, updateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
