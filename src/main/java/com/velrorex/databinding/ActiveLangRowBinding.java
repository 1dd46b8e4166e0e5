/*
 * Binds the active_lang_row layout to typed fields: the root ConstraintLayout, a checkbox and a
 * title TextView. inflate builds the view tree and hands it to bind. bind looks up each child by
 * id and either returns a binding holding all three views or throws, naming the first id it could
 * not find. Callers then read the public fields instead of calling findViewById themselves.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class ActiveLangRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activeLanguage;

  @NonNull
  public final AppCompatCheckBox activeLanguageCheck;

  @NonNull
  public final TextView activeLanguageTitle;

  private ActiveLangRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activeLanguage, @NonNull AppCompatCheckBox activeLanguageCheck,
      @NonNull TextView activeLanguageTitle) {
    this.rootView = rootView;
    this.activeLanguage = activeLanguage;
    this.activeLanguageCheck = activeLanguageCheck;
    this.activeLanguageTitle = activeLanguageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveLangRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveLangRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply only layout params, and attaching
    // is done explicitly below. For that reason, attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.active_lang_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveLangRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // set to the view that was missing.
    missingId: {
      // The root itself serves as activeLanguage. The cast fails with ClassCastException if the
      // layout's root is not a ConstraintLayout.
      ConstraintLayout activeLanguage = (ConstraintLayout) rootView;

      id = R.id.activeLanguageCheck;
      AppCompatCheckBox activeLanguageCheck = ViewBindings.findChildViewById(rootView, id);
      if (activeLanguageCheck == null) {
        break missingId;
      }

      id = R.id.activeLanguageTitle;
      TextView activeLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (activeLanguageTitle == null) {
        break missingId;
      }

      return new ActiveLangRowBinding((ConstraintLayout) rootView, activeLanguage,
          activeLanguageCheck, activeLanguageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
