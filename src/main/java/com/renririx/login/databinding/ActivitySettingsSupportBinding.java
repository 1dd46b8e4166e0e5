/*
 * Wraps the view tree of the activity_settings_support layout: a ConstraintLayout root holding two
 * ConstraintLayout rows. Each row comes with an ImageView and two TextViews, for eight bound
 * children in all. Both inflate overloads end in bind, which can also be called directly on a tree
 * that is already inflated. bind fetches the children in alphabetical order of their id names and
 * builds the binding only when every one is present. The first missing id ends the search and is
 * reported in a NullPointerException.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;

public final class ActivitySettingsSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first row container; its icon, title and next-arrow views are bound as separate fields,
   * not reached through this layout.
   */
  @NonNull
  public final ConstraintLayout settingsLayoutSupportBug;

  @NonNull
  public final ImageView settingsLayoutSupportBugIcon;

  @NonNull
  public final TextView settingsLayoutSupportBugTitle;

  /**
   * The bug row's third view; its id leaves out the Bug part that the other bug-row ids carry, so
   * bind and the layout must use exactly this name.
   */
  @NonNull
  public final TextView settingsLayoutSupportRowNext;

  @NonNull
  public final ConstraintLayout settingsLayoutSupportSuggestion;

  @NonNull
  public final ImageView settingsLayoutSupportSuggestionIcon;

  /**
   * The suggestion row's counterpart to settingsLayoutSupportRowNext, bound under its own id.
   */
  @NonNull
  public final TextView settingsLayoutSupportSuggestionRowNext;

  @NonNull
  public final TextView settingsLayoutSupportSuggestionTitle;

  private ActivitySettingsSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout settingsLayoutSupportBug,
      @NonNull ImageView settingsLayoutSupportBugIcon,
      @NonNull TextView settingsLayoutSupportBugTitle,
      @NonNull TextView settingsLayoutSupportRowNext,
      @NonNull ConstraintLayout settingsLayoutSupportSuggestion,
      @NonNull ImageView settingsLayoutSupportSuggestionIcon,
      @NonNull TextView settingsLayoutSupportSuggestionRowNext,
      @NonNull TextView settingsLayoutSupportSuggestionTitle) {
    this.rootView = rootView;
    this.settingsLayoutSupportBug = settingsLayoutSupportBug;
    this.settingsLayoutSupportBugIcon = settingsLayoutSupportBugIcon;
    this.settingsLayoutSupportBugTitle = settingsLayoutSupportBugTitle;
    this.settingsLayoutSupportRowNext = settingsLayoutSupportRowNext;
    this.settingsLayoutSupportSuggestion = settingsLayoutSupportSuggestion;
    this.settingsLayoutSupportSuggestionIcon = settingsLayoutSupportSuggestionIcon;
    this.settingsLayoutSupportSuggestionRowNext = settingsLayoutSupportSuggestionRowNext;
    this.settingsLayoutSupportSuggestionTitle = settingsLayoutSupportSuggestionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root ConstraintLayout gets no layout parameters for a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but without attaching lets the parent build layout parameters
    // while the root itself is returned.
    View root = inflater.inflate(R.layout.activity_settings_support, parent, false);
    // Attaching needs a non-null parent, because addView is called on it with no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsSupportBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // All eight lookups must succeed to reach the constructor call. A failed lookup breaks out
    // with id still set to it; for example, a missing settingsLayoutSupportSuggestionIcon leaves
    // id at that value after the first five lookups have succeeded.
    missingId: {
      id = R.id.settingsLayoutSupportBug;
      // findChildViewById looks only below the root, so the root can never satisfy one of these
      // ids.
      ConstraintLayout settingsLayoutSupportBug = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayoutSupportBug == null) {
        break missingId;
      }

      id = R.id.settingsLayoutSupportBugIcon;
      ImageView settingsLayoutSupportBugIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayoutSupportBugIcon == null) {
        break missingId;
      }

      id = R.id.settingsLayoutSupportBugTitle;
      TextView settingsLayoutSupportBugTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayoutSupportBugTitle == null) {
        break missingId;
      }

      id = R.id.settingsLayoutSupportRowNext;
      TextView settingsLayoutSupportRowNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayoutSupportRowNext == null) {
        break missingId;
      }

      id = R.id.settingsLayoutSupportSuggestion;
      ConstraintLayout settingsLayoutSupportSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayoutSupportSuggestion == null) {
        break missingId;
      }

      id = R.id.settingsLayoutSupportSuggestionIcon;
      ImageView settingsLayoutSupportSuggestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayoutSupportSuggestionIcon == null) {
        break missingId;
      }

      id = R.id.settingsLayoutSupportSuggestionRowNext;
      TextView settingsLayoutSupportSuggestionRowNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayoutSupportSuggestionRowNext == null) {
        break missingId;
      }

      id = R.id.settingsLayoutSupportSuggestionTitle;
      TextView settingsLayoutSupportSuggestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayoutSupportSuggestionTitle == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the NullPointerException below.
      return new ActivitySettingsSupportBinding((ConstraintLayout) rootView, settingsLayoutSupportBug,
          settingsLayoutSupportBugIcon, settingsLayoutSupportBugTitle, settingsLayoutSupportRowNext,
          settingsLayoutSupportSuggestion, settingsLayoutSupportSuggestionIcon,
          settingsLayoutSupportSuggestionRowNext, settingsLayoutSupportSuggestionTitle);
    }
    // getResourceName gives the full name of the failed id, such as
    // package:id/settingsLayoutSupportBugTitle, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
