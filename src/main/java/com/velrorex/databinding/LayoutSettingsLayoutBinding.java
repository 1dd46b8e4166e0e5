/*
 * Holds typed references to the views of a settings screen made of five rows: key height,
 * landscape, portrait, theme and transparency. Each row follows the same pattern: a
 * ConstraintLayout container, an ImageView, and three TextViews named RowNext, Summary and Title.
 * Both inflate overloads build R.layout.layout_settings_layout and pass the root to bind. bind
 * resolves all 25 child views by id in row order and only then calls the private constructor, so a
 * returned binding never holds a null field; if any id is absent it throws instead.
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
 * View binding for layout/layout_settings_layout
 */
public final class LayoutSettingsLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to
   * ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of the five rows; its fields, like all the others, are final and set once by the
   * constructor.
   */
  @NonNull
  public final ConstraintLayout configurationLayoutKeyHeight;

  @NonNull
  public final ImageView configurationLayoutKeyHeightIcon;

  @NonNull
  public final TextView configurationLayoutKeyHeightRowNext;

  @NonNull
  public final TextView configurationLayoutKeyHeightSummary;

  @NonNull
  public final TextView configurationLayoutKeyHeightTitle;

  /**
   * Landscape row, with the same container, icon and three text views as the key-height row above.
   */
  @NonNull
  public final ConstraintLayout configurationLayoutLandscape;

  @NonNull
  public final ImageView configurationLayoutLandscapeIcon;

  @NonNull
  public final TextView configurationLayoutLandscapeRowNext;

  @NonNull
  public final TextView configurationLayoutLandscapeSummary;

  @NonNull
  public final TextView configurationLayoutLandscapeTitle;

  /**
   * Portrait row, with the same five-view pattern as the rows above.
   */
  @NonNull
  public final ConstraintLayout configurationLayoutPortrait;

  @NonNull
  public final ImageView configurationLayoutPortraitIcon;

  @NonNull
  public final TextView configurationLayoutPortraitRowNext;

  @NonNull
  public final TextView configurationLayoutPortraitSummary;

  @NonNull
  public final TextView configurationLayoutPortraitTitle;

  /**
   * Theme row, with the same five-view pattern as the rows above.
   */
  @NonNull
  public final ConstraintLayout configurationLayoutTheme;

  @NonNull
  public final ImageView configurationLayoutThemeIcon;

  @NonNull
  public final TextView configurationLayoutThemeRowNext;

  @NonNull
  public final TextView configurationLayoutThemeSummary;

  @NonNull
  public final TextView configurationLayoutThemeTitle;

  /**
   * Transparency row, the last of the five, with the same five-view pattern.
   */
  @NonNull
  public final ConstraintLayout configurationLayoutTransparency;

  @NonNull
  public final ImageView configurationLayoutTransparencyIcon;

  @NonNull
  public final TextView configurationLayoutTransparencyRowNext;

  @NonNull
  public final TextView configurationLayoutTransparencySummary;

  @NonNull
  public final TextView configurationLayoutTransparencyTitle;

  /**
   * Private and only called from bind, once all 25 child views have been found. The parameter
   * order mirrors the field order, row by row, so a view added to the layout must be threaded
   * through the fields, this signature, the assignments and the call in bind together.
   */
  private LayoutSettingsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout configurationLayoutKeyHeight,
      @NonNull ImageView configurationLayoutKeyHeightIcon,
      @NonNull TextView configurationLayoutKeyHeightRowNext,
      @NonNull TextView configurationLayoutKeyHeightSummary,
      @NonNull TextView configurationLayoutKeyHeightTitle,
      @NonNull ConstraintLayout configurationLayoutLandscape,
      @NonNull ImageView configurationLayoutLandscapeIcon,
      @NonNull TextView configurationLayoutLandscapeRowNext,
      @NonNull TextView configurationLayoutLandscapeSummary,
      @NonNull TextView configurationLayoutLandscapeTitle,
      @NonNull ConstraintLayout configurationLayoutPortrait,
      @NonNull ImageView configurationLayoutPortraitIcon,
      @NonNull TextView configurationLayoutPortraitRowNext,
      @NonNull TextView configurationLayoutPortraitSummary,
      @NonNull TextView configurationLayoutPortraitTitle,
      @NonNull ConstraintLayout configurationLayoutTheme,
      @NonNull ImageView configurationLayoutThemeIcon,
      @NonNull TextView configurationLayoutThemeRowNext,
      @NonNull TextView configurationLayoutThemeSummary,
      @NonNull TextView configurationLayoutThemeTitle,
      @NonNull ConstraintLayout configurationLayoutTransparency,
      @NonNull ImageView configurationLayoutTransparencyIcon,
      @NonNull TextView configurationLayoutTransparencyRowNext,
      @NonNull TextView configurationLayoutTransparencySummary,
      @NonNull TextView configurationLayoutTransparencyTitle) {
    // Only assignments happen here; no view is modified, so the binding holds references and no
    // listeners or state of its own.
    this.rootView = rootView;
    this.configurationLayoutKeyHeight = configurationLayoutKeyHeight;
    this.configurationLayoutKeyHeightIcon = configurationLayoutKeyHeightIcon;
    this.configurationLayoutKeyHeightRowNext = configurationLayoutKeyHeightRowNext;
    this.configurationLayoutKeyHeightSummary = configurationLayoutKeyHeightSummary;
    this.configurationLayoutKeyHeightTitle = configurationLayoutKeyHeightTitle;
    this.configurationLayoutLandscape = configurationLayoutLandscape;
    this.configurationLayoutLandscapeIcon = configurationLayoutLandscapeIcon;
    this.configurationLayoutLandscapeRowNext = configurationLayoutLandscapeRowNext;
    this.configurationLayoutLandscapeSummary = configurationLayoutLandscapeSummary;
    this.configurationLayoutLandscapeTitle = configurationLayoutLandscapeTitle;
    this.configurationLayoutPortrait = configurationLayoutPortrait;
    this.configurationLayoutPortraitIcon = configurationLayoutPortraitIcon;
    this.configurationLayoutPortraitRowNext = configurationLayoutPortraitRowNext;
    this.configurationLayoutPortraitSummary = configurationLayoutPortraitSummary;
    this.configurationLayoutPortraitTitle = configurationLayoutPortraitTitle;
    this.configurationLayoutTheme = configurationLayoutTheme;
    this.configurationLayoutThemeIcon = configurationLayoutThemeIcon;
    this.configurationLayoutThemeRowNext = configurationLayoutThemeRowNext;
    this.configurationLayoutThemeSummary = configurationLayoutThemeSummary;
    this.configurationLayoutThemeTitle = configurationLayoutThemeTitle;
    this.configurationLayoutTransparency = configurationLayoutTransparency;
    this.configurationLayoutTransparencyIcon = configurationLayoutTransparencyIcon;
    this.configurationLayoutTransparencyRowNext = configurationLayoutTransparencyRowNext;
    this.configurationLayoutTransparencySummary = configurationLayoutTransparencySummary;
    this.configurationLayoutTransparencyTitle = configurationLayoutTransparencyTitle;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so calling getRoot twice yields one
   * view, not two.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and attachToParent false, so the returned
    // root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is passed only so the inflater can build layout params for the
    // root. The attach flag is false here so the view is not added twice.
    View root = inflater.inflate(R.layout.layout_settings_layout, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws
    // NullPointerException; with false a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup in bind fails, the exception is thrown while
    // the root is already in the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsLayoutBinding bind(@NonNull View rootView) {
    // id holds the view that was missing when the block is left early
    int id;
    // Lookups run in declaration order, row by row, and the block is left at the first view not
    // found. For example, if both configurationLayoutThemeIcon and
    // configurationLayoutTransparencyTitle are absent, the lookups stop at the theme icon and only
    // that id is reported.
    missingId: {
      // Each lookup uses ViewBindings.findChildViewById, which searches the views below rootView
      // for the id and returns null when none matches. A layout that lacks any one of these views
      // therefore makes bind throw rather than return a partial binding.
      id = R.id.configurationLayoutKeyHeight;
      ConstraintLayout configurationLayoutKeyHeight = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutKeyHeight == null) {
        break missingId;
      }

      id = R.id.configurationLayoutKeyHeightIcon;
      ImageView configurationLayoutKeyHeightIcon = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutKeyHeightIcon == null) {
        break missingId;
      }

      id = R.id.configurationLayoutKeyHeightRowNext;
      TextView configurationLayoutKeyHeightRowNext = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutKeyHeightRowNext == null) {
        break missingId;
      }

      id = R.id.configurationLayoutKeyHeightSummary;
      TextView configurationLayoutKeyHeightSummary = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutKeyHeightSummary == null) {
        break missingId;
      }

      id = R.id.configurationLayoutKeyHeightTitle;
      TextView configurationLayoutKeyHeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutKeyHeightTitle == null) {
        break missingId;
      }

      // Landscape row lookups follow the same five-step pattern; each assigns id first so the
      // error path can name the view.
      id = R.id.configurationLayoutLandscape;
      ConstraintLayout configurationLayoutLandscape = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutLandscape == null) {
        break missingId;
      }

      id = R.id.configurationLayoutLandscapeIcon;
      ImageView configurationLayoutLandscapeIcon = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutLandscapeIcon == null) {
        break missingId;
      }

      id = R.id.configurationLayoutLandscapeRowNext;
      TextView configurationLayoutLandscapeRowNext = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutLandscapeRowNext == null) {
        break missingId;
      }

      id = R.id.configurationLayoutLandscapeSummary;
      TextView configurationLayoutLandscapeSummary = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutLandscapeSummary == null) {
        break missingId;
      }

      id = R.id.configurationLayoutLandscapeTitle;
      TextView configurationLayoutLandscapeTitle = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutLandscapeTitle == null) {
        break missingId;
      }

      // Portrait row lookups, in the same order as the fields.
      id = R.id.configurationLayoutPortrait;
      ConstraintLayout configurationLayoutPortrait = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutPortrait == null) {
        break missingId;
      }

      id = R.id.configurationLayoutPortraitIcon;
      ImageView configurationLayoutPortraitIcon = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutPortraitIcon == null) {
        break missingId;
      }

      id = R.id.configurationLayoutPortraitRowNext;
      TextView configurationLayoutPortraitRowNext = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutPortraitRowNext == null) {
        break missingId;
      }

      id = R.id.configurationLayoutPortraitSummary;
      TextView configurationLayoutPortraitSummary = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutPortraitSummary == null) {
        break missingId;
      }

      id = R.id.configurationLayoutPortraitTitle;
      TextView configurationLayoutPortraitTitle = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutPortraitTitle == null) {
        break missingId;
      }

      // Theme row lookups, in the same order as the fields.
      id = R.id.configurationLayoutTheme;
      ConstraintLayout configurationLayoutTheme = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutTheme == null) {
        break missingId;
      }

      id = R.id.configurationLayoutThemeIcon;
      ImageView configurationLayoutThemeIcon = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutThemeIcon == null) {
        break missingId;
      }

      id = R.id.configurationLayoutThemeRowNext;
      TextView configurationLayoutThemeRowNext = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutThemeRowNext == null) {
        break missingId;
      }

      id = R.id.configurationLayoutThemeSummary;
      TextView configurationLayoutThemeSummary = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutThemeSummary == null) {
        break missingId;
      }

      id = R.id.configurationLayoutThemeTitle;
      TextView configurationLayoutThemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutThemeTitle == null) {
        break missingId;
      }

      // Transparency row lookups; these are the last five checks before construction.
      id = R.id.configurationLayoutTransparency;
      ConstraintLayout configurationLayoutTransparency = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutTransparency == null) {
        break missingId;
      }

      id = R.id.configurationLayoutTransparencyIcon;
      ImageView configurationLayoutTransparencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutTransparencyIcon == null) {
        break missingId;
      }

      id = R.id.configurationLayoutTransparencyRowNext;
      TextView configurationLayoutTransparencyRowNext = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutTransparencyRowNext == null) {
        break missingId;
      }

      id = R.id.configurationLayoutTransparencySummary;
      TextView configurationLayoutTransparencySummary = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutTransparencySummary == null) {
        break missingId;
      }

      id = R.id.configurationLayoutTransparencyTitle;
      TextView configurationLayoutTransparencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (configurationLayoutTransparencyTitle == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null. The cast is a precondition of bind: a
      // rootView that is not a ConstraintLayout throws ClassCastException here.
      return new LayoutSettingsLayoutBinding((ConstraintLayout) rootView,
          configurationLayoutKeyHeight, configurationLayoutKeyHeightIcon,
          configurationLayoutKeyHeightRowNext, configurationLayoutKeyHeightSummary,
          configurationLayoutKeyHeightTitle, configurationLayoutLandscape,
          configurationLayoutLandscapeIcon, configurationLayoutLandscapeRowNext,
          configurationLayoutLandscapeSummary, configurationLayoutLandscapeTitle,
          configurationLayoutPortrait, configurationLayoutPortraitIcon,
          configurationLayoutPortraitRowNext, configurationLayoutPortraitSummary,
          configurationLayoutPortraitTitle, configurationLayoutTheme, configurationLayoutThemeIcon,
          configurationLayoutThemeRowNext, configurationLayoutThemeSummary,
          configurationLayoutThemeTitle, configurationLayoutTransparency,
          configurationLayoutTransparencyIcon, configurationLayoutTransparencyRowNext,
          configurationLayoutTransparencySummary, configurationLayoutTransparencyTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends with something like ":id/configurationLayoutThemeIcon" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException with the resource name appended; by this
    // point inflate may already have attached the root to its parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
