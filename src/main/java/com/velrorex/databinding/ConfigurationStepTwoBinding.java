/*
 * Binds the configuration_step_two layout. inflate builds the tree from
 * R.layout.configuration_step_two and hands its root to bind, which finds ten child views by id
 * and passes them, with the root cast to ScrollView, to the private constructor. The select and
 * turn-on entries each appear as a TextView plus a RelativeLayout bound under separate ids,
 * alongside captions, titles and two images. bind throws rather than returning a binding with any
 * view absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class ConfigurationStepTwoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A TextView despite its name; the surrounding RelativeLayout btnSelectKeyboardLayout is a
   * separate field, so a caller wiring clicks must choose which of the two views to use.
   */
  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final RelativeLayout btnSelectKeyboardLayout;

  @NonNull
  public final RelativeLayout btnTurnKeyboardOnLayout;

  @NonNull
  public final TextView btnTurnOn;

  @NonNull
  public final TextView captionSelectKeyboard;

  @NonNull
  public final TextView captionTurnOn;

  @NonNull
  public final ImageView configStep;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView keyboardStepTwoTitle;

  @NonNull
  public final TextView keyboardTurnTitle;

  /**
   * Private; bind calls it only after all ten lookups found their views.
   */
  private ConfigurationStepTwoBinding(@NonNull ScrollView rootView, @NonNull TextView btnSelect,
      @NonNull RelativeLayout btnSelectKeyboardLayout,
      @NonNull RelativeLayout btnTurnKeyboardOnLayout, @NonNull TextView btnTurnOn,
      @NonNull TextView captionSelectKeyboard, @NonNull TextView captionTurnOn,
      @NonNull ImageView configStep, @NonNull ImageView ivBackground,
      @NonNull TextView keyboardStepTwoTitle, @NonNull TextView keyboardTurnTitle) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.btnSelectKeyboardLayout = btnSelectKeyboardLayout;
    this.btnTurnKeyboardOnLayout = btnTurnKeyboardOnLayout;
    this.btnTurnOn = btnTurnOn;
    this.captionSelectKeyboard = captionSelectKeyboard;
    this.captionTurnOn = captionTurnOn;
    this.configStep = configStep;
    this.ivBackground = ivBackground;
    this.keyboardStepTwoTitle = keyboardStepTwoTitle;
    this.keyboardTurnTitle = keyboardTurnTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attach: the root keeps no LayoutParams derived from its XML until the
   * caller adds it.
   */
  @NonNull
  public static ConfigurationStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigurationStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gets LayoutParams from it while still returning the
    // new root for bind; attaching, if asked, is done by addView below.
    View root = inflater.inflate(R.layout.configuration_step_two, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigurationStepTwoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from any check lands after this block on the throw, with id naming the first view
    // not found.
    missingId: {
      id = R.id.btnSelect;
      TextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btnSelectKeyboardLayout;
      RelativeLayout btnSelectKeyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectKeyboardLayout == null) {
        break missingId;
      }

      id = R.id.btnTurnKeyboardOnLayout;
      RelativeLayout btnTurnKeyboardOnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnKeyboardOnLayout == null) {
        break missingId;
      }

      // If btnTurnOn and keyboardTurnTitle were both missing, this break fires first and the
      // message names btnTurnOn.
      id = R.id.btnTurnOn;
      TextView btnTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOn == null) {
        break missingId;
      }

      id = R.id.captionSelectKeyboard;
      TextView captionSelectKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (captionSelectKeyboard == null) {
        break missingId;
      }

      id = R.id.captionTurnOn;
      TextView captionTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (captionTurnOn == null) {
        break missingId;
      }

      id = R.id.configStep;
      ImageView configStep = ViewBindings.findChildViewById(rootView, id);
      if (configStep == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.keyboardStepTwoTitle;
      TextView keyboardStepTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (keyboardStepTwoTitle == null) {
        break missingId;
      }

      id = R.id.keyboardTurnTitle;
      TextView keyboardTurnTitle = ViewBindings.findChildViewById(rootView, id);
      if (keyboardTurnTitle == null) {
        break missingId;
      }

      // Only reached with all ten views found; the root cast throws ClassCastException when the
      // tree's root is not a ScrollView.
      return new ConfigurationStepTwoBinding((ScrollView) rootView, btnSelect,
          btnSelectKeyboardLayout, btnTurnKeyboardOnLayout, btnTurnOn, captionSelectKeyboard,
          captionTurnOn, configStep, ivBackground, keyboardStepTwoTitle, keyboardTurnTitle);
    }
    // Converts the id to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
