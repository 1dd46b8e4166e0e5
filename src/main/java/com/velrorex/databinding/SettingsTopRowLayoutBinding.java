/*
 * Gives typed access to nine required views of the settings_top_row_layout resource, in two
 * groups: settingsCustomizeScrollBar with an icon and two TextViews, and settingsSelectTopRow with
 * an icon and three. The inflate overloads build the tree and hand its root to bind, which looks
 * each child up by id in field order. It constructs the binding only if none is missing, and
 * otherwise throws with the first absent id.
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

public final class SettingsTopRowLayoutBinding implements ViewBinding {
  /**
   * Holds the root bind was given; bind's cast means only a ConstraintLayout root gets here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike settingsSelectTopRow, this group has no Summary view, so bind checks four ids for it
   * instead of five.
   */
  @NonNull
  public final ConstraintLayout settingsCustomizeScrollBar;

  @NonNull
  public final ImageView settingsCustomizeScrollBarIcon;

  @NonNull
  public final TextView settingsCustomizeScrollBarRowNext;

  @NonNull
  public final TextView settingsCustomizeScrollBarTitle;

  @NonNull
  public final ConstraintLayout settingsSelectTopRow;

  @NonNull
  public final ImageView settingsSelectTopRowIcon;

  @NonNull
  public final TextView settingsSelectTopRowRowNext;

  @NonNull
  public final TextView settingsSelectTopRowSummary;

  @NonNull
  public final TextView settingsSelectTopRowTitle;

  /**
   * Private, so every field has passed bind's null check before it is set.
   */
  private SettingsTopRowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout settingsCustomizeScrollBar,
      @NonNull ImageView settingsCustomizeScrollBarIcon,
      @NonNull TextView settingsCustomizeScrollBarRowNext,
      @NonNull TextView settingsCustomizeScrollBarTitle,
      @NonNull ConstraintLayout settingsSelectTopRow,
      @NonNull ImageView settingsSelectTopRowIcon, @NonNull TextView settingsSelectTopRowRowNext,
      @NonNull TextView settingsSelectTopRowSummary,
      @NonNull TextView settingsSelectTopRowTitle) {
    this.rootView = rootView;
    this.settingsCustomizeScrollBar = settingsCustomizeScrollBar;
    this.settingsCustomizeScrollBarIcon = settingsCustomizeScrollBarIcon;
    this.settingsCustomizeScrollBarRowNext = settingsCustomizeScrollBarRowNext;
    this.settingsCustomizeScrollBarTitle = settingsCustomizeScrollBarTitle;
    this.settingsSelectTopRow = settingsSelectTopRow;
    this.settingsSelectTopRowIcon = settingsSelectTopRowIcon;
    this.settingsSelectTopRowRowNext = settingsSelectTopRowRowNext;
    this.settingsSelectTopRowSummary = settingsSelectTopRowSummary;
    this.settingsSelectTopRowTitle = settingsSelectTopRowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout bind received, the same object given to the constructor.
    return rootView;
  }

  @NonNull
  public static SettingsTopRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTopRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root instead of parent; parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.settings_top_row_layout, parent, false);
    // Callers that pass true must also pass a parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from settingsCustomizeScrollBar to settingsSelectTopRowTitle. For example, with
   * only settingsSelectTopRowSummary missing, seven lookups pass, the eighth breaks out with id
   * set to that summary's id, and the title is never searched for.
   */
  @NonNull
  public static SettingsTopRowLayoutBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with id naming that child.
    int id;
    missingId: {
      id = R.id.settingsCustomizeScrollBar;
      // The declared type sets the cast applied to the generic findChildViewById result, so a view
      // with this id that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout settingsCustomizeScrollBar = ViewBindings.findChildViewById(rootView, id);
      if (settingsCustomizeScrollBar == null) {
        break missingId;
      }

      id = R.id.settingsCustomizeScrollBarIcon;
      ImageView settingsCustomizeScrollBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsCustomizeScrollBarIcon == null) {
        break missingId;
      }

      id = R.id.settingsCustomizeScrollBarRowNext;
      TextView settingsCustomizeScrollBarRowNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsCustomizeScrollBarRowNext == null) {
        break missingId;
      }

      id = R.id.settingsCustomizeScrollBarTitle;
      TextView settingsCustomizeScrollBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsCustomizeScrollBarTitle == null) {
        break missingId;
      }

      id = R.id.settingsSelectTopRow;
      ConstraintLayout settingsSelectTopRow = ViewBindings.findChildViewById(rootView, id);
      if (settingsSelectTopRow == null) {
        break missingId;
      }

      id = R.id.settingsSelectTopRowIcon;
      ImageView settingsSelectTopRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsSelectTopRowIcon == null) {
        break missingId;
      }

      id = R.id.settingsSelectTopRowRowNext;
      TextView settingsSelectTopRowRowNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsSelectTopRowRowNext == null) {
        break missingId;
      }

      id = R.id.settingsSelectTopRowSummary;
      TextView settingsSelectTopRowSummary = ViewBindings.findChildViewById(rootView, id);
      if (settingsSelectTopRowSummary == null) {
        break missingId;
      }

      id = R.id.settingsSelectTopRowTitle;
      TextView settingsSelectTopRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsSelectTopRowTitle == null) {
        break missingId;
      }

      // Only reached with all nine views found, so nothing null reaches the constructor.
      return new SettingsTopRowLayoutBinding((ConstraintLayout) rootView, settingsCustomizeScrollBar,
          settingsCustomizeScrollBarIcon, settingsCustomizeScrollBarRowNext,
          settingsCustomizeScrollBarTitle, settingsSelectTopRow, settingsSelectTopRowIcon,
          settingsSelectTopRowRowNext, settingsSelectTopRowSummary, settingsSelectTopRowTitle);
    }
    // Turns the failing id into its full resource name, e.g.
    // "<package>:id/settingsSelectTopRowSummary" for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
