/*
 * Binds the configurating_step_one layout to typed fields. inflate builds the view tree from
 * R.layout.configurating_step_one and passes its root to bind. bind finds fifteen child views by
 * id and hands them, with the root cast to ScrollView, to the private constructor. Callers then
 * reach the spinners, captions, titles and next-step button through public final fields, and the
 * root through getRoot, without their own findViewById calls. bind also works on a tree inflated
 * elsewhere, but it either returns a complete binding or throws an exception naming the first id
 * it could not find.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class ConfiguratingStepOneBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, stored as ScrollView so getRoot can return it without a
   * cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnNextStep;

  @NonNull
  public final TextView captionCountry;

  @NonNull
  public final TextView captionLanguages;

  @NonNull
  public final ImageView configStep;

  @NonNull
  public final RelativeLayout countryLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final RelativeLayout languagesLayout;

  /**
   * Both spinners are only looked up here; no adapter, listener or selection is set, so the caller
   * must supply them.
   */
  @NonNull
  public final Spinner spCountries;

  @NonNull
  public final Spinner spLanguages;

  @NonNull
  public final TextView titleCountry;

  @NonNull
  public final TextView titleKeyInfo;

  @NonNull
  public final TextView titleLanguages;

  @NonNull
  public final ConstraintLayout welcomeLayout;

  @NonNull
  public final TextView welcomeTitle;

  private ConfiguratingStepOneBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnNextStep, @NonNull TextView captionCountry,
      @NonNull TextView captionLanguages, @NonNull ImageView configStep,
      @NonNull RelativeLayout countryLayout, @NonNull Guideline guideline,
      @NonNull ImageView ivBackground, @NonNull RelativeLayout languagesLayout,
      @NonNull Spinner spCountries, @NonNull Spinner spLanguages, @NonNull TextView titleCountry,
      @NonNull TextView titleKeyInfo, @NonNull TextView titleLanguages,
      @NonNull ConstraintLayout welcomeLayout, @NonNull TextView welcomeTitle) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.captionCountry = captionCountry;
    this.captionLanguages = captionLanguages;
    this.configStep = configStep;
    this.countryLayout = countryLayout;
    this.guideline = guideline;
    this.ivBackground = ivBackground;
    this.languagesLayout = languagesLayout;
    this.spCountries = spCountries;
    this.spLanguages = spLanguages;
    this.titleCountry = titleCountry;
    this.titleKeyInfo = titleKeyInfo;
    this.titleLanguages = titleLanguages;
    this.welcomeLayout = welcomeLayout;
    this.welcomeTitle = welcomeTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers can use the root as a
   * ScrollView without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent the root's layout_ attributes
   * are not turned into LayoutParams, so the caller must set them when adding the view.
   */
  @NonNull
  public static ConfiguratingStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfiguratingStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies LayoutParams, and inflate then
    // returns the new root itself rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.configurating_step_one, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfiguratingStepOneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets any failed lookup break straight to the throw below while id still
    // holds the failing id; only a full run reaches the return inside.
    missingId: {
      id = R.id.btnNextStep;
      // Lookups run in the order listed, so if both btnNextStep and spCountries were absent, the
      // break here leaves id at R.id.btnNextStep and only that name is reported.
      AppCompatButton btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.captionCountry;
      TextView captionCountry = ViewBindings.findChildViewById(rootView, id);
      if (captionCountry == null) {
        break missingId;
      }

      id = R.id.captionLanguages;
      TextView captionLanguages = ViewBindings.findChildViewById(rootView, id);
      if (captionLanguages == null) {
        break missingId;
      }

      id = R.id.configStep;
      ImageView configStep = ViewBindings.findChildViewById(rootView, id);
      if (configStep == null) {
        break missingId;
      }

      id = R.id.countryLayout;
      RelativeLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.languagesLayout;
      RelativeLayout languagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (languagesLayout == null) {
        break missingId;
      }

      id = R.id.spCountries;
      Spinner spCountries = ViewBindings.findChildViewById(rootView, id);
      if (spCountries == null) {
        break missingId;
      }

      id = R.id.spLanguages;
      Spinner spLanguages = ViewBindings.findChildViewById(rootView, id);
      if (spLanguages == null) {
        break missingId;
      }

      id = R.id.titleCountry;
      TextView titleCountry = ViewBindings.findChildViewById(rootView, id);
      if (titleCountry == null) {
        break missingId;
      }

      id = R.id.titleKeyInfo;
      TextView titleKeyInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleKeyInfo == null) {
        break missingId;
      }

      id = R.id.titleLanguages;
      TextView titleLanguages = ViewBindings.findChildViewById(rootView, id);
      if (titleLanguages == null) {
        break missingId;
      }

      id = R.id.welcomeLayout;
      ConstraintLayout welcomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLayout == null) {
        break missingId;
      }

      id = R.id.welcomeTitle;
      TextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // The cast happens only after all fifteen lookups succeed; a root that is not a ScrollView
      // throws ClassCastException here instead of producing a binding.
      return new ConfiguratingStepOneBinding((ScrollView) rootView, btnNextStep, captionCountry,
          captionLanguages, configStep, countryLayout, guideline, ivBackground, languagesLayout,
          spCountries, spLanguages, titleCountry, titleKeyInfo, titleLanguages, welcomeLayout,
          welcomeTitle);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message carries a
    // name such as captionCountry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name, so code that handles
    // layout mismatches must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
