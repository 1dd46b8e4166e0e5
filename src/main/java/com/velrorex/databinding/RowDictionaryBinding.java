/*
 * Binds a row_dictionary view: a ConstraintLayout root with a word text view and a description
 * text view. inflate builds the row and passes it to bind. bind can also wrap a row inflated
 * elsewhere, and it throws, naming the first of the two ids it cannot find.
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

public final class RowDictionaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvWordDescription;

  private RowDictionaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvWord,
      @NonNull TextView tvWordDescription) {
    this.rootView = rootView;
    this.tvWord = tvWord;
    this.tvWordDescription = tvWordDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params, and the row is added afterwards when asked. So a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.row_dictionary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDictionaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tvWordDescription;
      TextView tvWordDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvWordDescription == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException even though both children were found.
      return new RowDictionaryBinding((ConstraintLayout) rootView, tvWord, tvWordDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
