/*
 * Binds the activity_information layout, a ScrollView root, to typed fields. These are an OK
 * button layout and its title, a background image, two ConstraintLayout sections, and title,
 * description and caption TextViews. inflate builds the view tree and passes the root to bind.
 * bind checks twelve child ids in a fixed order and throws on the first one missing, so any
 * binding it returns has every field non-null. Callers reach the whole screen through getRoot and
 * individual views through the public final fields.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class ActivityInformationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This field is a RelativeLayout, not a TextView; the label text is in btnOkTitle.
   */
  @NonNull
  public final RelativeLayout btnOk;

  @NonNull
  public final TextView btnOkTitle;

  @NonNull
  public final TextView captionNoAdverts;

  @NonNull
  public final TextView descriptionFirsteGems;

  @NonNull
  public final TextView firsteDescription;

  @NonNull
  public final ConstraintLayout firsteLayout;

  @NonNull
  public final TextView gemsDescription;

  @NonNull
  public final ConstraintLayout gemsLayout;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView titleFirste;

  @NonNull
  public final TextView titleFirsteGems;

  @NonNull
  public final TextView titleGems;

  /**
   * Private, so that only bind, after its null checks, can create a binding.
   */
  private ActivityInformationBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout btnOk,
      @NonNull TextView btnOkTitle, @NonNull TextView captionNoAdverts,
      @NonNull TextView descriptionFirsteGems, @NonNull TextView firsteDescription,
      @NonNull ConstraintLayout firsteLayout, @NonNull TextView gemsDescription,
      @NonNull ConstraintLayout gemsLayout, @NonNull ImageView ivBackground,
      @NonNull TextView titleFirste, @NonNull TextView titleFirsteGems,
      @NonNull TextView titleGems) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnOkTitle = btnOkTitle;
    this.captionNoAdverts = captionNoAdverts;
    this.descriptionFirsteGems = descriptionFirsteGems;
    this.firsteDescription = firsteDescription;
    this.firsteLayout = firsteLayout;
    this.gemsDescription = gemsDescription;
    this.gemsLayout = gemsLayout;
    this.ivBackground = ivBackground;
    this.titleFirste = titleFirste;
    this.titleFirsteGems = titleFirsteGems;
    this.titleGems = titleGems;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. Because there is no parent, layout_ attributes
    // on the root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflation never attaches. If attachToParent is true,
    // addView below does the attaching, and parent must not be null.
    View root = inflater.inflate(R.layout.activity_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformationBinding bind(@NonNull View rootView) {
    int id;
    // Each check sets id first, so a break leaves id on the failing view. For example, if btnOk
    // and btnOkTitle are present but captionNoAdverts is missing, id ends as R.id.captionNoAdverts
    // and the nine later ids are never searched.
    missingId: {
      id = R.id.btnOk;
      RelativeLayout btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnOkTitle;
      TextView btnOkTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnOkTitle == null) {
        break missingId;
      }

      id = R.id.captionNoAdverts;
      TextView captionNoAdverts = ViewBindings.findChildViewById(rootView, id);
      if (captionNoAdverts == null) {
        break missingId;
      }

      id = R.id.descriptionFirsteGems;
      TextView descriptionFirsteGems = ViewBindings.findChildViewById(rootView, id);
      if (descriptionFirsteGems == null) {
        break missingId;
      }

      id = R.id.firsteDescription;
      TextView firsteDescription = ViewBindings.findChildViewById(rootView, id);
      if (firsteDescription == null) {
        break missingId;
      }

      id = R.id.firsteLayout;
      ConstraintLayout firsteLayout = ViewBindings.findChildViewById(rootView, id);
      if (firsteLayout == null) {
        break missingId;
      }

      id = R.id.gemsDescription;
      TextView gemsDescription = ViewBindings.findChildViewById(rootView, id);
      if (gemsDescription == null) {
        break missingId;
      }

      id = R.id.gemsLayout;
      ConstraintLayout gemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemsLayout == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      // Null means no view with this id sits under the root. The lookup does not check that the
      // view really is an ImageView, so a view of the wrong type would fail on the cast at this
      // assignment.
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.titleFirste;
      TextView titleFirste = ViewBindings.findChildViewById(rootView, id);
      if (titleFirste == null) {
        break missingId;
      }

      id = R.id.titleFirsteGems;
      TextView titleFirsteGems = ViewBindings.findChildViewById(rootView, id);
      if (titleFirsteGems == null) {
        break missingId;
      }

      id = R.id.titleGems;
      TextView titleGems = ViewBindings.findChildViewById(rootView, id);
      if (titleGems == null) {
        break missingId;
      }

      // rootView is cast to ScrollView, so a layout with another root type throws
      // ClassCastException here.
      return new ActivityInformationBinding((ScrollView) rootView, btnOk, btnOkTitle,
          captionNoAdverts, descriptionFirsteGems, firsteDescription, firsteLayout,
          gemsDescription, gemsLayout, ivBackground, titleFirste, titleFirsteGems, titleGems);
    }
    // The message carries the qualified resource name, e.g. "com.velrorex:id/titleGems".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
