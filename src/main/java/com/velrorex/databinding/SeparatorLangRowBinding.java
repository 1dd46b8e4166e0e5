/*
 * Binds the separator_lang_row layout: a ConstraintLayout root with one TextView for the separator
 * title. inflate creates the row and passes it to bind, which can also wrap a row made elsewhere.
 * bind throws, naming the id, if the title view is absent.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class SeparatorLangRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView separatorTitle;

  private SeparatorLangRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView separatorTitle) {
    this.rootView = rootView;
    this.separatorTitle = separatorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeparatorLangRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is returned unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeparatorLangRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.separator_lang_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeparatorLangRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.separatorTitle;
      TextView separatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (separatorTitle == null) {
        break missingId;
      }

      return new SeparatorLangRowBinding((ConstraintLayout) rootView, separatorTitle);
    }
    // Reached only when the title lookup fails, since the block has a single check;
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
