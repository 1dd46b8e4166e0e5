/*
 * Wraps the view tree of the dialog_keys_icons resource in typed fields: a ScrollView root holding
 * an EditText, twenty-two ImageButtons named ib1 to ib22, a LinearLayout and a Button. inflate
 * builds the tree and passes its root to bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks up each of the twenty-five children by id and builds the object through
 * the private constructor only when all of them are found. Otherwise it throws, naming the first
 * id it could not find. Each instance keeps final references to one view tree.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class DialogKeysIconsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etAbbreviation;

  /**
   * The image buttons are declared, passed and looked up in the string order of their names, so
   * ib10 to ib19 come between ib1 and ib2. The constructor parameters follow that same sequence.
   */
  @NonNull
  public final ImageButton ib1;

  @NonNull
  public final ImageButton ib10;

  @NonNull
  public final ImageButton ib11;

  @NonNull
  public final ImageButton ib12;

  @NonNull
  public final ImageButton ib13;

  @NonNull
  public final ImageButton ib14;

  @NonNull
  public final ImageButton ib15;

  @NonNull
  public final ImageButton ib16;

  @NonNull
  public final ImageButton ib17;

  @NonNull
  public final ImageButton ib18;

  @NonNull
  public final ImageButton ib19;

  @NonNull
  public final ImageButton ib2;

  @NonNull
  public final ImageButton ib20;

  @NonNull
  public final ImageButton ib21;

  @NonNull
  public final ImageButton ib22;

  @NonNull
  public final ImageButton ib3;

  @NonNull
  public final ImageButton ib4;

  @NonNull
  public final ImageButton ib5;

  @NonNull
  public final ImageButton ib6;

  @NonNull
  public final ImageButton ib7;

  @NonNull
  public final ImageButton ib8;

  @NonNull
  public final ImageButton ib9;

  @NonNull
  public final LinearLayout llAbbreviation;

  @NonNull
  public final Button okAbbreviation;

  /**
   * Private, so bind is the only caller, and every argument it passes has already been checked for
   * null.
   */
  private DialogKeysIconsBinding(@NonNull ScrollView rootView, @NonNull EditText etAbbreviation,
      @NonNull ImageButton ib1, @NonNull ImageButton ib10, @NonNull ImageButton ib11,
      @NonNull ImageButton ib12, @NonNull ImageButton ib13, @NonNull ImageButton ib14,
      @NonNull ImageButton ib15, @NonNull ImageButton ib16, @NonNull ImageButton ib17,
      @NonNull ImageButton ib18, @NonNull ImageButton ib19, @NonNull ImageButton ib2,
      @NonNull ImageButton ib20, @NonNull ImageButton ib21, @NonNull ImageButton ib22,
      @NonNull ImageButton ib3, @NonNull ImageButton ib4, @NonNull ImageButton ib5,
      @NonNull ImageButton ib6, @NonNull ImageButton ib7, @NonNull ImageButton ib8,
      @NonNull ImageButton ib9, @NonNull LinearLayout llAbbreviation,
      @NonNull Button okAbbreviation) {
    this.rootView = rootView;
    this.etAbbreviation = etAbbreviation;
    this.ib1 = ib1;
    this.ib10 = ib10;
    this.ib11 = ib11;
    this.ib12 = ib12;
    this.ib13 = ib13;
    this.ib14 = ib14;
    this.ib15 = ib15;
    this.ib16 = ib16;
    this.ib17 = ib17;
    this.ib18 = ib18;
    this.ib19 = ib19;
    this.ib2 = ib2;
    this.ib20 = ib20;
    this.ib21 = ib21;
    this.ib22 = ib22;
    this.ib3 = ib3;
    this.ib4 = ib4;
    this.ib5 = ib5;
    this.ib6 = ib6;
    this.ib7 = ib7;
    this.ib8 = ib8;
    this.ib9 = ib9;
    this.llAbbreviation = llAbbreviation;
    this.okAbbreviation = okAbbreviation;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Narrows ViewBinding's View return type to ScrollView, so callers can scroll the dialog
    // without a cast.
    return rootView;
  }

  @NonNull
  public static DialogKeysIconsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the root without parent-derived
    // layout params until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeysIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot
    // stays false so the call returns the layout's own ScrollView, which bind casts, rather than
    // the parent; attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_keys_icons, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeysIconsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup means a break leaves id naming the absent view, and the
    // lookups stop at the first miss. Because the lookups follow string order, if both ib2 and
    // ib10 were absent, the search would break at ib10, the third lookup after etAbbreviation and
    // ib1, and only ib10 would be reported.
    missingId: {
      id = R.id.etAbbreviation;
      EditText etAbbreviation = ViewBindings.findChildViewById(rootView, id);
      if (etAbbreviation == null) {
        break missingId;
      }

      id = R.id.ib1;
      ImageButton ib1 = ViewBindings.findChildViewById(rootView, id);
      if (ib1 == null) {
        break missingId;
      }

      id = R.id.ib10;
      ImageButton ib10 = ViewBindings.findChildViewById(rootView, id);
      if (ib10 == null) {
        break missingId;
      }

      id = R.id.ib11;
      ImageButton ib11 = ViewBindings.findChildViewById(rootView, id);
      if (ib11 == null) {
        break missingId;
      }

      id = R.id.ib12;
      ImageButton ib12 = ViewBindings.findChildViewById(rootView, id);
      if (ib12 == null) {
        break missingId;
      }

      id = R.id.ib13;
      ImageButton ib13 = ViewBindings.findChildViewById(rootView, id);
      if (ib13 == null) {
        break missingId;
      }

      id = R.id.ib14;
      ImageButton ib14 = ViewBindings.findChildViewById(rootView, id);
      if (ib14 == null) {
        break missingId;
      }

      id = R.id.ib15;
      ImageButton ib15 = ViewBindings.findChildViewById(rootView, id);
      if (ib15 == null) {
        break missingId;
      }

      id = R.id.ib16;
      ImageButton ib16 = ViewBindings.findChildViewById(rootView, id);
      if (ib16 == null) {
        break missingId;
      }

      id = R.id.ib17;
      ImageButton ib17 = ViewBindings.findChildViewById(rootView, id);
      if (ib17 == null) {
        break missingId;
      }

      id = R.id.ib18;
      ImageButton ib18 = ViewBindings.findChildViewById(rootView, id);
      if (ib18 == null) {
        break missingId;
      }

      id = R.id.ib19;
      ImageButton ib19 = ViewBindings.findChildViewById(rootView, id);
      if (ib19 == null) {
        break missingId;
      }

      id = R.id.ib2;
      ImageButton ib2 = ViewBindings.findChildViewById(rootView, id);
      if (ib2 == null) {
        break missingId;
      }

      id = R.id.ib20;
      ImageButton ib20 = ViewBindings.findChildViewById(rootView, id);
      if (ib20 == null) {
        break missingId;
      }

      id = R.id.ib21;
      ImageButton ib21 = ViewBindings.findChildViewById(rootView, id);
      if (ib21 == null) {
        break missingId;
      }

      id = R.id.ib22;
      ImageButton ib22 = ViewBindings.findChildViewById(rootView, id);
      if (ib22 == null) {
        break missingId;
      }

      id = R.id.ib3;
      ImageButton ib3 = ViewBindings.findChildViewById(rootView, id);
      if (ib3 == null) {
        break missingId;
      }

      id = R.id.ib4;
      ImageButton ib4 = ViewBindings.findChildViewById(rootView, id);
      if (ib4 == null) {
        break missingId;
      }

      id = R.id.ib5;
      ImageButton ib5 = ViewBindings.findChildViewById(rootView, id);
      if (ib5 == null) {
        break missingId;
      }

      id = R.id.ib6;
      ImageButton ib6 = ViewBindings.findChildViewById(rootView, id);
      if (ib6 == null) {
        break missingId;
      }

      id = R.id.ib7;
      ImageButton ib7 = ViewBindings.findChildViewById(rootView, id);
      if (ib7 == null) {
        break missingId;
      }

      id = R.id.ib8;
      ImageButton ib8 = ViewBindings.findChildViewById(rootView, id);
      if (ib8 == null) {
        break missingId;
      }

      id = R.id.ib9;
      ImageButton ib9 = ViewBindings.findChildViewById(rootView, id);
      if (ib9 == null) {
        break missingId;
      }

      id = R.id.llAbbreviation;
      LinearLayout llAbbreviation = ViewBindings.findChildViewById(rootView, id);
      if (llAbbreviation == null) {
        break missingId;
      }

      id = R.id.okAbbreviation;
      Button okAbbreviation = ViewBindings.findChildViewById(rootView, id);
      if (okAbbreviation == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeeded, and the root must itself be a
      // ScrollView or the cast throws. The arguments must stay in constructor order. Swapping two
      // image buttons would still compile, because they share a type, but would bind the wrong
      // field to each view.
      return new DialogKeysIconsBinding((ScrollView) rootView, etAbbreviation, ib1, ib10, ib11,
          ib12, ib13, ib14, ib15, ib16, ib17, ib18, ib19, ib2, ib20, ib21, ib22, ib3, ib4, ib5, ib6,
          ib7, ib8, ib9, llAbbreviation, okAbbreviation);
    }
    // Only a break leads here. The failing id is turned into its package:type/entry resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
