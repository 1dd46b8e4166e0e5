/*
 * Binds the loading dialog layout to its message text, sync-description text and the project's
 * CircularDotsLoader. Both inflate overloads route the inflated root into bind, which looks up the
 * required children by ID and throws naming the first missing one. Otherwise bind builds the
 * instance with the root cast to ConstraintLayout.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;
import com.renririx.login.utils.customviews.CircularDotsLoader;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogSyncDescription;

  /**
   * The view with this ID must be a CircularDotsLoader, or the typed lookup in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final CircularDotsLoader loadingView;

  private DialogLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogMessage, @NonNull TextView dialogSyncDescription,
      @NonNull CircularDotsLoader loadingView) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
    this.dialogSyncDescription = dialogSyncDescription;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only supplies layout params here; when attachToParent is true
    // the parent is added to with addView and must not be null.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order, and the first one that returns null breaks out with id
    // naming the view that was not found.
    missingId: {
      id = R.id.dialogMessage;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialogSyncDescription;
      TextView dialogSyncDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogSyncDescription == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CircularDotsLoader loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Built only after all lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new DialogLoadingBinding((ConstraintLayout) rootView, dialogMessage,
          dialogSyncDescription, loadingView);
    }
    // The resource name of the first missing ID goes into the exception message, after the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
