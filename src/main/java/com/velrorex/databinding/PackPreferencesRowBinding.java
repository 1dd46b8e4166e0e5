/*
 * Binds a pack_preferences_row view, whose root is a LinearLayout, to typed fields for its icon,
 * info button, summary and title. The inflate overloads build the row and hand it to bind. bind
 * can also wrap a row created elsewhere. It checks the child ids in order and throws, naming the
 * first one it cannot find.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class PackPreferencesRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * The row's root itself: the same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final LinearLayout iconpref;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  private PackPreferencesRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout iconpref, @NonNull ImageView infoButton, @NonNull TextView summary,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconpref = iconpref;
    this.infoButton = infoButton;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackPreferencesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackPreferencesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from it, while
    // attaching is left to the flag. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.pack_preferences_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackPreferencesRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast from rootView rather than searched for among the children; a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout iconpref = (LinearLayout) rootView;

      id = R.id.infoButton;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PackPreferencesRowBinding((LinearLayout) rootView, icon, iconpref, infoButton,
          summary, title);
    }
    // id still holds the lookup that failed, so the message names that view. For example, if only
    // summary is absent, the name ends in id/summary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
