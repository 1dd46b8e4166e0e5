/*
 * Binds the about-settings layout by finding twenty named views under a ConstraintLayout root and
 * holding them in final fields, so callers reach them without their own lookups. By name prefix
 * the views fall into five groups of four, each made of a ConstraintLayout, an ImageView and two
 * TextViews. Both inflate overloads route through bind, which checks every id in a fixed order and
 * throws on the first one absent, so a partly filled binding is never returned. Nothing here sets
 * text, images or listeners; the fields are plain references into the inflated tree.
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
 * Instances come only from bind, since the constructor is private, so every field is set once from
 * a completed lookup.
 */
public final class ActivitySettingsAboutBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts it from the View it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Current-version group; unlike the other four groups it has a Summary TextView in place of a
   * RowNext one.
   */
  @NonNull
  public final ConstraintLayout settingsAboutCurrentVersion;

  @NonNull
  public final ImageView settingsAboutCurrentVersionIcon;

  @NonNull
  public final TextView settingsAboutCurrentVersionSummary;

  @NonNull
  public final TextView settingsAboutCurrentVersionTitle;

  /**
   * This share group and the three visit groups below each pair a ConstraintLayout and an
   * ImageView with a RowNext and a Title TextView.
   */
  @NonNull
  public final ConstraintLayout settingsAboutShareYoutube;

  @NonNull
  public final ImageView settingsAboutShareYoutubeIcon;

  @NonNull
  public final TextView settingsAboutShareYoutubeRowNext;

  @NonNull
  public final TextView settingsAboutShareYoutubeTitle;

  @NonNull
  public final ConstraintLayout settingsAboutVisitFaceBook;

  @NonNull
  public final ImageView settingsAboutVisitFaceBookIcon;

  @NonNull
  public final TextView settingsAboutVisitFaceBookRowNext;

  @NonNull
  public final TextView settingsAboutVisitFaceBookTitle;

  @NonNull
  public final ConstraintLayout settingsAboutVisitSite;

  @NonNull
  public final ImageView settingsAboutVisitSiteIcon;

  @NonNull
  public final TextView settingsAboutVisitSiteRowNext;

  @NonNull
  public final TextView settingsAboutVisitSiteTitle;

  @NonNull
  public final ConstraintLayout settingsAboutVisitTwitter;

  @NonNull
  public final ImageView settingsAboutVisitTwitterIcon;

  @NonNull
  public final TextView settingsAboutVisitTwitterRowNext;

  @NonNull
  public final TextView settingsAboutVisitTwitterTitle;

  /**
   * Takes the views in the same order bind looks them up and stores each unchanged; no check is
   * made here because bind has already rejected nulls.
   */
  private ActivitySettingsAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout settingsAboutCurrentVersion,
      @NonNull ImageView settingsAboutCurrentVersionIcon,
      @NonNull TextView settingsAboutCurrentVersionSummary,
      @NonNull TextView settingsAboutCurrentVersionTitle,
      @NonNull ConstraintLayout settingsAboutShareYoutube,
      @NonNull ImageView settingsAboutShareYoutubeIcon,
      @NonNull TextView settingsAboutShareYoutubeRowNext,
      @NonNull TextView settingsAboutShareYoutubeTitle,
      @NonNull ConstraintLayout settingsAboutVisitFaceBook,
      @NonNull ImageView settingsAboutVisitFaceBookIcon,
      @NonNull TextView settingsAboutVisitFaceBookRowNext,
      @NonNull TextView settingsAboutVisitFaceBookTitle,
      @NonNull ConstraintLayout settingsAboutVisitSite, @NonNull ImageView settingsAboutVisitSiteIcon,
      @NonNull TextView settingsAboutVisitSiteRowNext, @NonNull TextView settingsAboutVisitSiteTitle,
      @NonNull ConstraintLayout settingsAboutVisitTwitter,
      @NonNull ImageView settingsAboutVisitTwitterIcon,
      @NonNull TextView settingsAboutVisitTwitterRowNext,
      @NonNull TextView settingsAboutVisitTwitterTitle) {
    this.rootView = rootView;
    this.settingsAboutCurrentVersion = settingsAboutCurrentVersion;
    this.settingsAboutCurrentVersionIcon = settingsAboutCurrentVersionIcon;
    this.settingsAboutCurrentVersionSummary = settingsAboutCurrentVersionSummary;
    this.settingsAboutCurrentVersionTitle = settingsAboutCurrentVersionTitle;
    this.settingsAboutShareYoutube = settingsAboutShareYoutube;
    this.settingsAboutShareYoutubeIcon = settingsAboutShareYoutubeIcon;
    this.settingsAboutShareYoutubeRowNext = settingsAboutShareYoutubeRowNext;
    this.settingsAboutShareYoutubeTitle = settingsAboutShareYoutubeTitle;
    this.settingsAboutVisitFaceBook = settingsAboutVisitFaceBook;
    this.settingsAboutVisitFaceBookIcon = settingsAboutVisitFaceBookIcon;
    this.settingsAboutVisitFaceBookRowNext = settingsAboutVisitFaceBookRowNext;
    this.settingsAboutVisitFaceBookTitle = settingsAboutVisitFaceBookTitle;
    this.settingsAboutVisitSite = settingsAboutVisitSite;
    this.settingsAboutVisitSiteIcon = settingsAboutVisitSiteIcon;
    this.settingsAboutVisitSiteRowNext = settingsAboutVisitSiteRowNext;
    this.settingsAboutVisitSiteTitle = settingsAboutVisitSiteTitle;
    this.settingsAboutVisitTwitter = settingsAboutVisitTwitter;
    this.settingsAboutVisitTwitterIcon = settingsAboutVisitTwitterIcon;
    this.settingsAboutVisitTwitterRowNext = settingsAboutVisitTwitterRowNext;
    this.settingsAboutVisitTwitterTitle = settingsAboutVisitTwitterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind was given, which is the top of the inflated tree when
    // built through inflate.
    return rootView;
  }

  @NonNull
  public static ActivitySettingsAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflating with true would return the parent
    // instead of the layout root that bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_settings_about, parent, false);
    // parent must be non-null when attachToParent is true, or this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Views are resolved after any attach, so a lookup failure still leaves the root added to the
    // parent.
    return bind(root);
  }

  /**
   * Example: if only settingsAboutVisitSiteIcon is absent, the first thirteen lookups succeed, the
   * fourteenth breaks with id holding that view's id, and the exception names it; the views after
   * it are never checked.
   */
  @NonNull
  public static ActivitySettingsAboutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup; with the order reversed, a failure would report the
      // previous view's id.
      id = R.id.settingsAboutCurrentVersion;
      // The result type is inferred from the local variable, so a view with this id that is not a
      // ConstraintLayout throws ClassCastException here instead of breaking out.
      ConstraintLayout settingsAboutCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutCurrentVersion == null) {
        break missingId;
      }

      id = R.id.settingsAboutCurrentVersionIcon;
      ImageView settingsAboutCurrentVersionIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutCurrentVersionIcon == null) {
        break missingId;
      }

      id = R.id.settingsAboutCurrentVersionSummary;
      TextView settingsAboutCurrentVersionSummary = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutCurrentVersionSummary == null) {
        break missingId;
      }

      id = R.id.settingsAboutCurrentVersionTitle;
      TextView settingsAboutCurrentVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutCurrentVersionTitle == null) {
        break missingId;
      }

      id = R.id.settingsAboutShareYoutube;
      ConstraintLayout settingsAboutShareYoutube = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutShareYoutube == null) {
        break missingId;
      }

      id = R.id.settingsAboutShareYoutubeIcon;
      ImageView settingsAboutShareYoutubeIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutShareYoutubeIcon == null) {
        break missingId;
      }

      id = R.id.settingsAboutShareYoutubeRowNext;
      TextView settingsAboutShareYoutubeRowNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutShareYoutubeRowNext == null) {
        break missingId;
      }

      id = R.id.settingsAboutShareYoutubeTitle;
      TextView settingsAboutShareYoutubeTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutShareYoutubeTitle == null) {
        break missingId;
      }

      id = R.id.settingsAboutVisitFaceBook;
      ConstraintLayout settingsAboutVisitFaceBook = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutVisitFaceBook == null) {
        break missingId;
      }

      id = R.id.settingsAboutVisitFaceBookIcon;
      ImageView settingsAboutVisitFaceBookIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutVisitFaceBookIcon == null) {
        break missingId;
      }

      id = R.id.settingsAboutVisitFaceBookRowNext;
      TextView settingsAboutVisitFaceBookRowNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutVisitFaceBookRowNext == null) {
        break missingId;
      }

      id = R.id.settingsAboutVisitFaceBookTitle;
      TextView settingsAboutVisitFaceBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutVisitFaceBookTitle == null) {
        break missingId;
      }

      // Lookups for the site group; reaching here means the first twelve views were found.
      id = R.id.settingsAboutVisitSite;
      ConstraintLayout settingsAboutVisitSite = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutVisitSite == null) {
        break missingId;
      }

      id = R.id.settingsAboutVisitSiteIcon;
      ImageView settingsAboutVisitSiteIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutVisitSiteIcon == null) {
        break missingId;
      }

      id = R.id.settingsAboutVisitSiteRowNext;
      TextView settingsAboutVisitSiteRowNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutVisitSiteRowNext == null) {
        break missingId;
      }

      id = R.id.settingsAboutVisitSiteTitle;
      TextView settingsAboutVisitSiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutVisitSiteTitle == null) {
        break missingId;
      }

      id = R.id.settingsAboutVisitTwitter;
      ConstraintLayout settingsAboutVisitTwitter = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutVisitTwitter == null) {
        break missingId;
      }

      id = R.id.settingsAboutVisitTwitterIcon;
      ImageView settingsAboutVisitTwitterIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutVisitTwitterIcon == null) {
        break missingId;
      }

      id = R.id.settingsAboutVisitTwitterRowNext;
      TextView settingsAboutVisitTwitterRowNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutVisitTwitterRowNext == null) {
        break missingId;
      }

      // Last lookup; once it passes, all twenty views are non-null and the constructor below
      // receives them in its parameter order.
      id = R.id.settingsAboutVisitTwitterTitle;
      TextView settingsAboutVisitTwitterTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutVisitTwitterTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view message.
      return new ActivitySettingsAboutBinding((ConstraintLayout) rootView,
          settingsAboutCurrentVersion, settingsAboutCurrentVersionIcon,
          settingsAboutCurrentVersionSummary, settingsAboutCurrentVersionTitle,
          settingsAboutShareYoutube, settingsAboutShareYoutubeIcon, settingsAboutShareYoutubeRowNext,
          settingsAboutShareYoutubeTitle, settingsAboutVisitFaceBook,
          settingsAboutVisitFaceBookIcon, settingsAboutVisitFaceBookRowNext,
          settingsAboutVisitFaceBookTitle, settingsAboutVisitSite, settingsAboutVisitSiteIcon,
          settingsAboutVisitSiteRowNext, settingsAboutVisitSiteTitle, settingsAboutVisitTwitter,
          settingsAboutVisitTwitterIcon, settingsAboutVisitTwitterRowNext,
          settingsAboutVisitTwitterTitle);
    }
    // Reached only by a break; getResourceName turns the stored number into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so code that wants to catch a missing view must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
