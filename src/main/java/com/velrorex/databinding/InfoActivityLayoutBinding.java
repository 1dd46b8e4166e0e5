/*
 * Holds typed references to the views of the info_activity_layout screen: a root ConstraintLayout
 * with fourteen required descendants, among them a ViewPager2, a page-indicator LinearLayout,
 * several text buttons and a guideline. Both inflate overloads build the view tree and pass it to
 * bind. bind finds every descendant by id and either returns a fully populated instance or throws.
 * All fields are final and set once in the private constructor, so a binding is never partly
 * filled and never points into two different trees.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.velrorex.R;

public final class InfoActivityLayoutBinding implements ViewBinding {
  /**
   * The root of the inflated tree is kept private and exposed only through getRoot; bind casts it
   * to ConstraintLayout, so the layout's root must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFreeTrial;

  @NonNull
  public final RelativeLayout btnGetFullVersion;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final RelativeLayout btnNextLayout;

  @NonNull
  public final TextView btnSelectPriceText;

  @NonNull
  public final TextView fullVersionTitle;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final ImageView infoLabel;

  /**
   * This ConstraintLayout is found below the root and is a different object from rootView, even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView infoOtherApps;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final ImageView nextArrow;

  @NonNull
  public final ViewPager2 onboardPager;

  /**
   * The constructor is private, so bind is the only source of instances, and bind has already
   * checked every argument for null.
   */
  private InfoActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFreeTrial, @NonNull RelativeLayout btnGetFullVersion,
      @NonNull TextView btnNext, @NonNull RelativeLayout btnNextLayout,
      @NonNull TextView btnSelectPriceText, @NonNull TextView fullVersionTitle,
      @NonNull Guideline guideline3, @NonNull LinearLayout indicatorLayout,
      @NonNull ImageView infoLabel, @NonNull ConstraintLayout infoLayout,
      @NonNull TextView infoOtherApps, @NonNull TextView infoTitle, @NonNull ImageView nextArrow,
      @NonNull ViewPager2 onboardPager) {
    this.rootView = rootView;
    this.btnFreeTrial = btnFreeTrial;
    this.btnGetFullVersion = btnGetFullVersion;
    this.btnNext = btnNext;
    this.btnNextLayout = btnNextLayout;
    this.btnSelectPriceText = btnSelectPriceText;
    this.fullVersionTitle = fullVersionTitle;
    this.guideline3 = guideline3;
    this.indicatorLayout = indicatorLayout;
    this.infoLabel = infoLabel;
    this.infoLayout = infoLayout;
    this.infoOtherApps = infoOtherApps;
    this.infoTitle = infoTitle;
    this.nextArrow = nextArrow;
    this.onboardPager = onboardPager;
  }

  /**
   * Returns the same view bind was given, not a copy, so detaching or re-adding it moves the tree
   * these fields point into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's XML layout attributes get no container to resolve against,
   * and the view is not attached anywhere.
   */
  @NonNull
  public static InfoActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attachToRoot false, so the root's layout attributes become params
   * of parent's type while inflate still returns the root itself. The root is then added by hand
   * only when attachToParent is true, which requires a non-null parent because addView is called
   * on it directly.
   */
  @NonNull
  public static InfoActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and returns a binding only when all fourteen are
   * found; the first absent view ends the search.
   */
  @NonNull
  public static InfoActivityLayoutBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when the labeled block is left early it still holds
    // the id that failed.
    int id;
    // A break out of this label skips the return statement and falls through to the error path
    // after the block.
    missingId: {
      id = R.id.btnFreeTrial;
      // findChildViewById searches rootView's descendants but not rootView itself, and returns
      // null when nothing matches or when rootView is not a ViewGroup.
      TextView btnFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeTrial == null) {
        break missingId;
      }

      id = R.id.btnGetFullVersion;
      RelativeLayout btnGetFullVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnGetFullVersion == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnNextLayout;
      RelativeLayout btnNextLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnNextLayout == null) {
        break missingId;
      }

      id = R.id.btnSelectPriceText;
      TextView btnSelectPriceText = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPriceText == null) {
        break missingId;
      }

      id = R.id.fullVersionTitle;
      TextView fullVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (fullVersionTitle == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.indicatorLayout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      ImageView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.infoOtherApps;
      TextView infoOtherApps = ViewBindings.findChildViewById(rootView, id);
      if (infoOtherApps == null) {
        break missingId;
      }

      id = R.id.infoTitle;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.nextArrow;
      ImageView nextArrow = ViewBindings.findChildViewById(rootView, id);
      if (nextArrow == null) {
        break missingId;
      }

      id = R.id.onboardPager;
      ViewPager2 onboardPager = ViewBindings.findChildViewById(rootView, id);
      if (onboardPager == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing id is reported before a wrong root type
      // could raise ClassCastException.
      return new InfoActivityLayoutBinding((ConstraintLayout) rootView, btnFreeTrial,
          btnGetFullVersion, btnNext, btnNextLayout, btnSelectPriceText, fullVersionTitle,
          guideline3, indicatorLayout, infoLabel, infoLayout, infoOtherApps, infoTitle, nextArrow,
          onboardPager);
    }
    // Turns the failing id into its resource name. For example, if btnNext were absent, id would
    // still equal R.id.btnNext, and the message would end with its package:id/btnNext name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout mismatch surface at bind time rather than leaving a null field
    // to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
