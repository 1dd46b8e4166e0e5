/*
 * Binds the activity_add_word layout, whose root is a ScrollView, to typed fields. These cover a
 * word entry field, a periodicity spinner with its title and layout, a cloud-sync checkbox, a
 * title, and OK, Cancel and Delete buttons with their layouts. Either inflate overload inflates
 * the layout and passes the root to bind. bind looks up twelve child views in a fixed order and
 * throws on the first one it cannot find, so a binding is only built with every field set.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class ActivityAddWordBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. It is the same view passed to bind, cast to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout PeriodicityLayout;

  @NonNull
  public final TextView addWordTitle;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final RelativeLayout btnDeleteLayout;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final RelativeLayout btnOkLayout;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final AppCompatCheckBox checkCloudSync;

  @NonNull
  public final EditText fieldAddWord;

  @NonNull
  public final Spinner spPeriodicity;

  @NonNull
  public final TextView spPeriodicityTitle;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private ActivityAddWordBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout PeriodicityLayout, @NonNull TextView addWordTitle,
      @NonNull TextView btnCancel, @NonNull TextView btnDelete,
      @NonNull RelativeLayout btnDeleteLayout, @NonNull TextView btnOk,
      @NonNull RelativeLayout btnOkLayout, @NonNull ConstraintLayout buttonsLayout,
      @NonNull AppCompatCheckBox checkCloudSync, @NonNull EditText fieldAddWord,
      @NonNull Spinner spPeriodicity, @NonNull TextView spPeriodicityTitle) {
    this.rootView = rootView;
    this.PeriodicityLayout = PeriodicityLayout;
    this.addWordTitle = addWordTitle;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnDeleteLayout = btnDeleteLayout;
    this.btnOk = btnOk;
    this.btnOkLayout = btnOkLayout;
    this.buttonsLayout = buttonsLayout;
    this.checkCloudSync = checkCloudSync;
    this.fieldAddWord = fieldAddWord;
    this.spPeriodicity = spPeriodicity;
    this.spPeriodicityTitle = spPeriodicityTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asked, and the parent, if any, only supplies
    // layout params. When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWordBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and id is set before each search, so breaking out of this
    // block leaves it naming the first missing view. For example, if btnOk is absent the checks
    // stop there, and btnOkLayout and the later ids are never looked up.
    missingId: {
      id = R.id.PeriodicityLayout;
      // findChildViewById returns null when no view with this id exists under the root, and that
      // null triggers the break.
      RelativeLayout PeriodicityLayout = ViewBindings.findChildViewById(rootView, id);
      if (PeriodicityLayout == null) {
        break missingId;
      }

      id = R.id.addWordTitle;
      TextView addWordTitle = ViewBindings.findChildViewById(rootView, id);
      if (addWordTitle == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDeleteLayout;
      RelativeLayout btnDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteLayout == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnOkLayout;
      RelativeLayout btnOkLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnOkLayout == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.checkCloudSync;
      AppCompatCheckBox checkCloudSync = ViewBindings.findChildViewById(rootView, id);
      if (checkCloudSync == null) {
        break missingId;
      }

      id = R.id.fieldAddWord;
      EditText fieldAddWord = ViewBindings.findChildViewById(rootView, id);
      if (fieldAddWord == null) {
        break missingId;
      }

      id = R.id.spPeriodicity;
      Spinner spPeriodicity = ViewBindings.findChildViewById(rootView, id);
      if (spPeriodicity == null) {
        break missingId;
      }

      id = R.id.spPeriodicityTitle;
      TextView spPeriodicityTitle = ViewBindings.findChildViewById(rootView, id);
      if (spPeriodicityTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ScrollView. A different root type throws
      // ClassCastException here even though every child was found.
      return new ActivityAddWordBinding((ScrollView) rootView, PeriodicityLayout, addWordTitle,
          btnCancel, btnDelete, btnDeleteLayout, btnOk, btnOkLayout, buttonsLayout,
          checkCloudSync, fieldAddWord, spPeriodicity, spPeriodicityTitle);
    }
    // getResourceName gives the qualified form, e.g. "com.velrorex:id/btnOk", which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Control reaches this throw only when a required child was missing. The exception is an
    // unchecked NullPointerException, so callers need no try block to compile.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
