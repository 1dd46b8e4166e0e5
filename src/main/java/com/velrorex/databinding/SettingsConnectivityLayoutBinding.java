/*
 * Wraps the views of the settings_connectivity_layout resource in one object, giving callers
 * direct fields for two rows, each with a container, an icon and three text views. The inflate
 * methods build the view tree from the resource and hand its root to bind. bind finds ten required
 * views by id, throws naming the first missing one, and otherwise passes them with the root to the
 * private constructor. getRoot returns that same root for adding to the screen.
 */
package com.velrorex.databinding;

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

import com.velrorex.R;

/**
 * Each row has five final fields, a ConstraintLayout, an ImageView and three TextViews, and all of
 * them are fixed once construction ends.
 */
public final class SettingsConnectivityLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, taken from the view given to bind by a cast to ConstraintLayout, which
   * fails if the layout's root is another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout settingsConnectivityInterval;

  @NonNull
  public final ImageView settingsConnectivityIntervalIcon;

  @NonNull
  public final TextView settingsConnectivityIntervalRowNext;

  @NonNull
  public final TextView settingsConnectivityIntervalSummary;

  @NonNull
  public final TextView settingsConnectivityIntervalTitle;

  @NonNull
  public final ConstraintLayout settingsConnectivitySync;

  @NonNull
  public final ImageView settingsConnectivitySyncIcon;

  @NonNull
  public final TextView settingsConnectivitySyncRowNext;

  @NonNull
  public final TextView settingsConnectivitySyncSummary;

  @NonNull
  public final TextView settingsConnectivitySyncTitle;

  /**
   * Reachable only through bind, which has already checked each view for null, so the constructor
   * just stores the references.
   */
  private SettingsConnectivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout settingsConnectivityInterval,
      @NonNull ImageView settingsConnectivityIntervalIcon,
      @NonNull TextView settingsConnectivityIntervalRowNext,
      @NonNull TextView settingsConnectivityIntervalSummary,
      @NonNull TextView settingsConnectivityIntervalTitle,
      @NonNull ConstraintLayout settingsConnectivitySync,
      @NonNull ImageView settingsConnectivitySyncIcon,
      @NonNull TextView settingsConnectivitySyncRowNext,
      @NonNull TextView settingsConnectivitySyncSummary,
      @NonNull TextView settingsConnectivitySyncTitle) {
    this.rootView = rootView;
    this.settingsConnectivityInterval = settingsConnectivityInterval;
    this.settingsConnectivityIntervalIcon = settingsConnectivityIntervalIcon;
    this.settingsConnectivityIntervalRowNext = settingsConnectivityIntervalRowNext;
    this.settingsConnectivityIntervalSummary = settingsConnectivityIntervalSummary;
    this.settingsConnectivityIntervalTitle = settingsConnectivityIntervalTitle;
    this.settingsConnectivitySync = settingsConnectivitySync;
    this.settingsConnectivitySyncIcon = settingsConnectivitySyncIcon;
    this.settingsConnectivitySyncRowNext = settingsConnectivitySyncRowNext;
    this.settingsConnectivitySyncSummary = settingsConnectivitySyncSummary;
    this.settingsConnectivitySyncTitle = settingsConnectivitySyncTitle;
  }

  /**
   * Gives back the root passed to bind, narrowed from View to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout parameters are not resolved against a container, and
   * the caller must attach getRoot itself.
   */
  @NonNull
  public static SettingsConnectivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsConnectivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout parameters; attachToRoot stays false,
    // so inflate returns the new root instead of the parent.
    View root = inflater.inflate(R.layout.settings_connectivity_layout, parent, false);
    // Requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order; for example, if only the sync summary is absent, the first eight
   * succeed and the exception names that summary's id.
   */
  @NonNull
  public static SettingsConnectivityLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.settingsConnectivityInterval;
      // A null result means no view under rootView has the id, which ends the block with id still
      // set to it.
      ConstraintLayout settingsConnectivityInterval = ViewBindings.findChildViewById(rootView, id);
      if (settingsConnectivityInterval == null) {
        break missingId;
      }

      id = R.id.settingsConnectivityIntervalIcon;
      ImageView settingsConnectivityIntervalIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsConnectivityIntervalIcon == null) {
        break missingId;
      }

      id = R.id.settingsConnectivityIntervalRowNext;
      TextView settingsConnectivityIntervalRowNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsConnectivityIntervalRowNext == null) {
        break missingId;
      }

      id = R.id.settingsConnectivityIntervalSummary;
      TextView settingsConnectivityIntervalSummary = ViewBindings.findChildViewById(rootView, id);
      if (settingsConnectivityIntervalSummary == null) {
        break missingId;
      }

      id = R.id.settingsConnectivityIntervalTitle;
      TextView settingsConnectivityIntervalTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsConnectivityIntervalTitle == null) {
        break missingId;
      }

      id = R.id.settingsConnectivitySync;
      ConstraintLayout settingsConnectivitySync = ViewBindings.findChildViewById(rootView, id);
      if (settingsConnectivitySync == null) {
        break missingId;
      }

      id = R.id.settingsConnectivitySyncIcon;
      ImageView settingsConnectivitySyncIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsConnectivitySyncIcon == null) {
        break missingId;
      }

      id = R.id.settingsConnectivitySyncRowNext;
      TextView settingsConnectivitySyncRowNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsConnectivitySyncRowNext == null) {
        break missingId;
      }

      id = R.id.settingsConnectivitySyncSummary;
      TextView settingsConnectivitySyncSummary = ViewBindings.findChildViewById(rootView, id);
      if (settingsConnectivitySyncSummary == null) {
        break missingId;
      }

      id = R.id.settingsConnectivitySyncTitle;
      TextView settingsConnectivitySyncTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsConnectivitySyncTitle == null) {
        break missingId;
      }

      // Runs only after all ten lookups found a view, so every argument is non-null.
      return new SettingsConnectivityLayoutBinding((ConstraintLayout) rootView,
          settingsConnectivityInterval, settingsConnectivityIntervalIcon,
          settingsConnectivityIntervalRowNext, settingsConnectivityIntervalSummary,
          settingsConnectivityIntervalTitle, settingsConnectivitySync, settingsConnectivitySyncIcon,
          settingsConnectivitySyncRowNext, settingsConnectivitySyncSummary,
          settingsConnectivitySyncTitle);
    }
    // Turns the numeric id left in id into its resource name for the message, so a missing view
    // fails loudly here instead of leaving a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
