/*
 * Gives typed access to nineteen required views of the settings_sound_layout resource:
 * itemLockedLogo plus four groups. Each group is headed by a ConstraintLayout with an ImageView
 * and TextViews, and settingsSoundVibration also carries an AppCompatCheckBox. Both inflate
 * overloads build the tree and pass its root to bind, which finds each child by id in field order.
 * It constructs the binding only when none is missing, and otherwise throws with the first absent
 * id. Every field is final and set once by the private constructor.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class SettingsSoundLayoutBinding implements ViewBinding {
  /**
   * Root given to bind and cast to ConstraintLayout there; a root of another type ends bind with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first, so a layout lacking it reports this id before any group is checked.
   */
  @NonNull
  public final ImageView itemLockedLogo;

  /**
   * settingsSoundFirst and settingsSoundSecond each bring an icon and three TextViews: RowNext,
   * Summary and Title.
   */
  @NonNull
  public final ConstraintLayout settingsSoundFirst;

  @NonNull
  public final ImageView settingsSoundFirstIcon;

  @NonNull
  public final TextView settingsSoundFirstRowNext;

  @NonNull
  public final TextView settingsSoundFirstSummary;

  @NonNull
  public final TextView settingsSoundFirstTitle;

  @NonNull
  public final ConstraintLayout settingsSoundSecond;

  @NonNull
  public final ImageView settingsSoundSecondIcon;

  @NonNull
  public final TextView settingsSoundSecondRowNext;

  @NonNull
  public final TextView settingsSoundSecondSummary;

  @NonNull
  public final TextView settingsSoundSecondTitle;

  /**
   * This group has a title and a check box but no RowNext or Summary view.
   */
  @NonNull
  public final ConstraintLayout settingsSoundVibration;

  @NonNull
  public final AppCompatCheckBox settingsSoundVibrationCheck;

  @NonNull
  public final ImageView settingsSoundVibrationIcon;

  @NonNull
  public final TextView settingsSoundVibrationTitle;

  /**
   * The volume group has RowNext and Title but no Summary.
   */
  @NonNull
  public final ConstraintLayout settingsSoundVolume;

  @NonNull
  public final ImageView settingsSoundVolumeIcon;

  @NonNull
  public final TextView settingsSoundVolumeRowNext;

  @NonNull
  public final TextView settingsSoundVolumeTitle;

  /**
   * Private, so every instance comes from bind with all nineteen views already checked for null.
   */
  private SettingsSoundLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemLockedLogo, @NonNull ConstraintLayout settingsSoundFirst,
      @NonNull ImageView settingsSoundFirstIcon, @NonNull TextView settingsSoundFirstRowNext,
      @NonNull TextView settingsSoundFirstSummary, @NonNull TextView settingsSoundFirstTitle,
      @NonNull ConstraintLayout settingsSoundSecond, @NonNull ImageView settingsSoundSecondIcon,
      @NonNull TextView settingsSoundSecondRowNext, @NonNull TextView settingsSoundSecondSummary,
      @NonNull TextView settingsSoundSecondTitle,
      @NonNull ConstraintLayout settingsSoundVibration,
      @NonNull AppCompatCheckBox settingsSoundVibrationCheck,
      @NonNull ImageView settingsSoundVibrationIcon, @NonNull TextView settingsSoundVibrationTitle,
      @NonNull ConstraintLayout settingsSoundVolume, @NonNull ImageView settingsSoundVolumeIcon,
      @NonNull TextView settingsSoundVolumeRowNext,
      @NonNull TextView settingsSoundVolumeTitle) {
    this.rootView = rootView;
    this.itemLockedLogo = itemLockedLogo;
    this.settingsSoundFirst = settingsSoundFirst;
    this.settingsSoundFirstIcon = settingsSoundFirstIcon;
    this.settingsSoundFirstRowNext = settingsSoundFirstRowNext;
    this.settingsSoundFirstSummary = settingsSoundFirstSummary;
    this.settingsSoundFirstTitle = settingsSoundFirstTitle;
    this.settingsSoundSecond = settingsSoundSecond;
    this.settingsSoundSecondIcon = settingsSoundSecondIcon;
    this.settingsSoundSecondRowNext = settingsSoundSecondRowNext;
    this.settingsSoundSecondSummary = settingsSoundSecondSummary;
    this.settingsSoundSecondTitle = settingsSoundSecondTitle;
    this.settingsSoundVibration = settingsSoundVibration;
    this.settingsSoundVibrationCheck = settingsSoundVibrationCheck;
    this.settingsSoundVibrationIcon = settingsSoundVibrationIcon;
    this.settingsSoundVibrationTitle = settingsSoundVibrationTitle;
    this.settingsSoundVolume = settingsSoundVolume;
    this.settingsSoundVolumeIcon = settingsSoundVolumeIcon;
    this.settingsSoundVolumeRowNext = settingsSoundVolumeRowNext;
    this.settingsSoundVolumeTitle = settingsSoundVolumeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind received, typed as ConstraintLayout rather than plain View.
    return rootView;
  }

  @NonNull
  public static SettingsSoundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached and its layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSoundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the call returns the layout's
    // root instead of parent; parent, when present, supplies layout params.
    View root = inflater.inflate(R.layout.settings_sound_layout, parent, false);
    // Attachment is done here after inflation; a true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the descendants of rootView
   * and not rootView itself. The id variable is reassigned before every lookup, so a failed check
   * leaves it naming that view. For example, with settingsSoundVolume missing it holds
   * R.id.settingsSoundVolume, and the three volume children after it are skipped.
   */
  @NonNull
  public static SettingsSoundLayoutBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with id naming that child.
    int id;
    missingId: {
      id = R.id.itemLockedLogo;
      ImageView itemLockedLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemLockedLogo == null) {
        break missingId;
      }

      id = R.id.settingsSoundFirst;
      ConstraintLayout settingsSoundFirst = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundFirst == null) {
        break missingId;
      }

      id = R.id.settingsSoundFirstIcon;
      ImageView settingsSoundFirstIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundFirstIcon == null) {
        break missingId;
      }

      id = R.id.settingsSoundFirstRowNext;
      TextView settingsSoundFirstRowNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundFirstRowNext == null) {
        break missingId;
      }

      id = R.id.settingsSoundFirstSummary;
      TextView settingsSoundFirstSummary = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundFirstSummary == null) {
        break missingId;
      }

      id = R.id.settingsSoundFirstTitle;
      TextView settingsSoundFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundFirstTitle == null) {
        break missingId;
      }

      id = R.id.settingsSoundSecond;
      ConstraintLayout settingsSoundSecond = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundSecond == null) {
        break missingId;
      }

      id = R.id.settingsSoundSecondIcon;
      ImageView settingsSoundSecondIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundSecondIcon == null) {
        break missingId;
      }

      id = R.id.settingsSoundSecondRowNext;
      TextView settingsSoundSecondRowNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundSecondRowNext == null) {
        break missingId;
      }

      id = R.id.settingsSoundSecondSummary;
      TextView settingsSoundSecondSummary = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundSecondSummary == null) {
        break missingId;
      }

      id = R.id.settingsSoundSecondTitle;
      TextView settingsSoundSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundSecondTitle == null) {
        break missingId;
      }

      id = R.id.settingsSoundVibration;
      ConstraintLayout settingsSoundVibration = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundVibration == null) {
        break missingId;
      }

      id = R.id.settingsSoundVibrationCheck;
      // findChildViewById is generic and its type comes from this variable, so a view with this id
      // that is not an AppCompatCheckBox fails with ClassCastException here rather than returning
      // null.
      AppCompatCheckBox settingsSoundVibrationCheck = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundVibrationCheck == null) {
        break missingId;
      }

      id = R.id.settingsSoundVibrationIcon;
      ImageView settingsSoundVibrationIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundVibrationIcon == null) {
        break missingId;
      }

      id = R.id.settingsSoundVibrationTitle;
      TextView settingsSoundVibrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundVibrationTitle == null) {
        break missingId;
      }

      id = R.id.settingsSoundVolume;
      ConstraintLayout settingsSoundVolume = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundVolume == null) {
        break missingId;
      }

      id = R.id.settingsSoundVolumeIcon;
      ImageView settingsSoundVolumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundVolumeIcon == null) {
        break missingId;
      }

      id = R.id.settingsSoundVolumeRowNext;
      TextView settingsSoundVolumeRowNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundVolumeRowNext == null) {
        break missingId;
      }

      id = R.id.settingsSoundVolumeTitle;
      TextView settingsSoundVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundVolumeTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the arguments follow the constructor's
      // parameter order.
      return new SettingsSoundLayoutBinding((ConstraintLayout) rootView, itemLockedLogo,
          settingsSoundFirst, settingsSoundFirstIcon, settingsSoundFirstRowNext,
          settingsSoundFirstSummary, settingsSoundFirstTitle, settingsSoundSecond,
          settingsSoundSecondIcon, settingsSoundSecondRowNext, settingsSoundSecondSummary,
          settingsSoundSecondTitle, settingsSoundVibration, settingsSoundVibrationCheck,
          settingsSoundVibrationIcon, settingsSoundVibrationTitle, settingsSoundVolume,
          settingsSoundVolumeIcon, settingsSoundVolumeRowNext, settingsSoundVolumeTitle);
    }
    // getResourceName gives package:type/entry form, e.g.
    // "<package>:id/settingsSoundVibrationCheck", and throws Resources.NotFoundException if the id
    // is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, carrying that name so the absent id can
    // be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
