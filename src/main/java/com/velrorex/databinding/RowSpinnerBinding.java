/*
 * Binds the row_spinner layout, which consists of one TextView serving as the root, so there are
 * no child ids to check and bind reduces to a null test and a cast.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrorex.R;

public final class RowSpinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RowSpinnerBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false in this call; the flag below decides whether the row is added to parent.
    View root = inflater.inflate(R.layout.row_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpinnerBinding bind(@NonNull View rootView) {
    // Rejects null with the message rootView; a view of another class is rejected by the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RowSpinnerBinding((TextView) rootView);
  }
}
