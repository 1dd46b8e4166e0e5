/*
 * Binds suggestions_separator, a layout with no referenced children, so the binding holds just its
 * root as a plain View with no cast. The suggestion bindings also use this binding's bind to wrap
 * their nested separators.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrorex.R;

public final class SuggestionsSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SuggestionsSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionsSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionsSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.suggestions_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionsSeparatorBinding bind(@NonNull View rootView) {
    // Null is the only failure this bind can raise; any kind of View is accepted as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SuggestionsSeparatorBinding(rootView);
  }
}
