/*
 * Gives typed access to the views of the settings_main_language_layout resource. Either inflate
 * overload builds the tree and hands its root to bind, which looks up ten required children by id
 * in a fixed order. It constructs a binding only when all ten are found, and otherwise throws with
 * the first absent id. The children form two groups, each a ConstraintLayout holding one ImageView
 * and three TextViews, and all references are final.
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

public final class SettingsMainLanguageLayoutBinding implements ViewBinding {
  /**
   * Root passed to bind; bind casts it to ConstraintLayout, so a root of any other type fails with
   * ClassCastException before a binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and every other public view is non-null, since bind leaves the block before construction
   * whenever a lookup returns null.
   */
  @NonNull
  public final ConstraintLayout settingsLanguageActivate;

  @NonNull
  public final ImageView settingsLanguageActivateIcon;

  @NonNull
  public final TextView settingsLanguageActivateRowNext;

  @NonNull
  public final TextView settingsLanguageActivateSummary;

  @NonNull
  public final TextView settingsLanguageActivateTitle;

  @NonNull
  public final ConstraintLayout settingsLanguageDownload;

  @NonNull
  public final ImageView settingsLanguageDownloadIcon;

  @NonNull
  public final TextView settingsLanguageDownloadRowNext;

  @NonNull
  public final TextView settingsLanguageDownloadSummary;

  @NonNull
  public final TextView settingsLanguageDownloadTitle;

  /**
   * Private, so bind is the only way in and the non-null guarantee on every field holds.
   */
  private SettingsMainLanguageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout settingsLanguageActivate,
      @NonNull ImageView settingsLanguageActivateIcon,
      @NonNull TextView settingsLanguageActivateRowNext,
      @NonNull TextView settingsLanguageActivateSummary,
      @NonNull TextView settingsLanguageActivateTitle,
      @NonNull ConstraintLayout settingsLanguageDownload,
      @NonNull ImageView settingsLanguageDownloadIcon,
      @NonNull TextView settingsLanguageDownloadRowNext,
      @NonNull TextView settingsLanguageDownloadSummary,
      @NonNull TextView settingsLanguageDownloadTitle) {
    this.rootView = rootView;
    this.settingsLanguageActivate = settingsLanguageActivate;
    this.settingsLanguageActivateIcon = settingsLanguageActivateIcon;
    this.settingsLanguageActivateRowNext = settingsLanguageActivateRowNext;
    this.settingsLanguageActivateSummary = settingsLanguageActivateSummary;
    this.settingsLanguageActivateTitle = settingsLanguageActivateTitle;
    this.settingsLanguageDownload = settingsLanguageDownload;
    this.settingsLanguageDownloadIcon = settingsLanguageDownloadIcon;
    this.settingsLanguageDownloadRowNext = settingsLanguageDownloadRowNext;
    this.settingsLanguageDownloadSummary = settingsLanguageDownloadSummary;
    this.settingsLanguageDownloadTitle = settingsLanguageDownloadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, so code holding only the ViewBinding type still reaches the
    // layout root.
    return rootView;
  }

  @NonNull
  public static SettingsMainLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsMainLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root rather than parent, which
    // bind needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.settings_main_language_layout, parent, false);
    // Attaching happens by hand; passing true with a null parent throws NullPointerException at
    // addView, so a parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches beneath rootView but not rootView itself, and the
   * checks run in field order. For example, if settingsLanguageActivate is found but
   * settingsLanguageActivateIcon is not, the block exits at the second check with id holding the
   * icon's id, and the remaining eight are never looked up.
   */
  @NonNull
  public static SettingsMainLanguageLayoutBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with id naming that child.
    int id;
    missingId: {
      id = R.id.settingsLanguageActivate;
      ConstraintLayout settingsLanguageActivate = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguageActivate == null) {
        break missingId;
      }

      id = R.id.settingsLanguageActivateIcon;
      ImageView settingsLanguageActivateIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguageActivateIcon == null) {
        break missingId;
      }

      id = R.id.settingsLanguageActivateRowNext;
      TextView settingsLanguageActivateRowNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguageActivateRowNext == null) {
        break missingId;
      }

      id = R.id.settingsLanguageActivateSummary;
      TextView settingsLanguageActivateSummary = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguageActivateSummary == null) {
        break missingId;
      }

      id = R.id.settingsLanguageActivateTitle;
      TextView settingsLanguageActivateTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguageActivateTitle == null) {
        break missingId;
      }

      id = R.id.settingsLanguageDownload;
      ConstraintLayout settingsLanguageDownload = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguageDownload == null) {
        break missingId;
      }

      id = R.id.settingsLanguageDownloadIcon;
      ImageView settingsLanguageDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguageDownloadIcon == null) {
        break missingId;
      }

      id = R.id.settingsLanguageDownloadRowNext;
      TextView settingsLanguageDownloadRowNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguageDownloadRowNext == null) {
        break missingId;
      }

      id = R.id.settingsLanguageDownloadSummary;
      TextView settingsLanguageDownloadSummary = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguageDownloadSummary == null) {
        break missingId;
      }

      id = R.id.settingsLanguageDownloadTitle;
      TextView settingsLanguageDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguageDownloadTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, so the constructor never receives null.
      return new SettingsMainLanguageLayoutBinding((ConstraintLayout) rootView,
          settingsLanguageActivate, settingsLanguageActivateIcon,
          settingsLanguageActivateRowNext, settingsLanguageActivateSummary,
          settingsLanguageActivateTitle, settingsLanguageDownload, settingsLanguageDownloadIcon,
          settingsLanguageDownloadRowNext, settingsLanguageDownloadSummary,
          settingsLanguageDownloadTitle);
    }
    // getResourceName gives package:type/entry form, so a missing title reads
    // "<package>:id/settingsLanguageDownloadTitle"; an id unknown to the resources makes it throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
