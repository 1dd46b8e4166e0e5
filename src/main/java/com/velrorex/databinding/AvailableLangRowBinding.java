/*
 * Binds the available_lang_row layout to a title TextView, a state ImageView, a ProgressBar and a
 * second TextView under a ConstraintLayout root. inflate builds the tree and passes its root to
 * bind, which checks all four children in order and throws a NullPointerException naming the first
 * missing one. Each inflate call builds a fresh tree, so every row gets its own binding and its
 * own view references.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class AvailableLangRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableLanguageTitle;

  @NonNull
  public final ImageView imageLanguageState;

  /**
   * All four views are required, including the progress bar and the update text. A layout variant
   * lacking either one fails in bind.
   */
  @NonNull
  public final ProgressBar languageProgress;

  @NonNull
  public final TextView updateAvailable;

  private AvailableLangRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableLanguageTitle, @NonNull ImageView imageLanguageState,
      @NonNull ProgressBar languageProgress, @NonNull TextView updateAvailable) {
    this.rootView = rootView;
    this.availableLanguageTitle = availableLanguageTitle;
    this.imageLanguageState = imageLanguageState;
    this.languageProgress = languageProgress;
    this.updateAvailable = updateAvailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableLangRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailableLangRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the row the parent's layout params, but
    // adding it is left to the caller or to the addView below.
    View root = inflater.inflate(R.layout.available_lang_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailableLangRowBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.availableLanguageTitle;
      TextView availableLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (availableLanguageTitle == null) {
        break missingId;
      }

      id = R.id.imageLanguageState;
      ImageView imageLanguageState = ViewBindings.findChildViewById(rootView, id);
      if (imageLanguageState == null) {
        break missingId;
      }

      id = R.id.languageProgress;
      ProgressBar languageProgress = ViewBindings.findChildViewById(rootView, id);
      if (languageProgress == null) {
        break missingId;
      }

      id = R.id.updateAvailable;
      TextView updateAvailable = ViewBindings.findChildViewById(rootView, id);
      if (updateAvailable == null) {
        break missingId;
      }

      // Arguments follow the constructor order. availableLanguageTitle and updateAvailable are
      // both TextView, so swapping them would compile and bind each field to the wrong view.
      return new AvailableLangRowBinding((ConstraintLayout) rootView, availableLanguageTitle,
          imageLanguageState, languageProgress, updateAvailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
