/*
 * Binds the views of the settings_dictionary_layout resource to typed fields: a scrolling list of
 * five settings rows plus a standalone image. A caller either passes an inflater to one of the
 * inflate methods, which builds the tree and hands its root to bind, or calls bind on a tree it
 * already holds. bind looks up twenty-two ids in a fixed order and returns an instance only when
 * every one is found. Otherwise it throws with the name of the first missing id. One row carries a
 * checkbox instead of a RowNext text, and one row has an extra summary text. All fields are final
 * and set once by the private constructor.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

/**
 * Instances come only from bind because the constructor is private. This guarantees that every
 * public field refers to a real view in the bound tree.
 */
public final class SettingsDictionaryLayoutBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the incoming root to it. Passing a tree whose top view
   * is another class fails with a ClassCastException before any instance exists.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This is the first id bind checks, so a layout lacking it fails before any row is examined.
   */
  @NonNull
  public final ImageView itemLockedLogo;

  /**
   * Each row is bound as a container followed by its parts, found by id anywhere beneath the root.
   * This group is the container, icon, RowNext text and title of one row.
   */
  @NonNull
  public final ConstraintLayout settingsDictionaryDelete;

  @NonNull
  public final ImageView settingsDictionaryDeleteIcon;

  @NonNull
  public final TextView settingsDictionaryDeleteRowNext;

  @NonNull
  public final TextView settingsDictionaryDeleteTitle;

  @NonNull
  public final ConstraintLayout settingsDictionaryManage;

  @NonNull
  public final ImageView settingsDictionaryManageIcon;

  @NonNull
  public final TextView settingsDictionaryManageRowNext;

  @NonNull
  public final TextView settingsDictionaryManageTitle;

  /**
   * This row binds five views rather than four: container, icon, RowNext, and separate summary and
   * title texts. It is the only row here with a second text view besides the title.
   */
  @NonNull
  public final ConstraintLayout settingsDictionarySync;

  @NonNull
  public final ImageView settingsDictionarySyncIcon;

  @NonNull
  public final TextView settingsDictionarySyncRowNext;

  @NonNull
  public final TextView settingsDictionarySyncSummary;

  @NonNull
  public final TextView settingsDictionarySyncTitle;

  /**
   * This row holds an AppCompatCheckBox where the other rows hold a RowNext text. Reading or
   * changing its checked state is left to callers, since this class only keeps the reference.
   */
  @NonNull
  public final ConstraintLayout settingsDictionaryT9Enabled;

  @NonNull
  public final AppCompatCheckBox settingsDictionaryT9EnabledCheck;

  @NonNull
  public final ImageView settingsDictionaryT9EnabledIcon;

  @NonNull
  public final TextView settingsDictionaryT9EnabledTitle;

  /**
   * This is the last row group; its title is the final lookup bind performs.
   */
  @NonNull
  public final ConstraintLayout settingsDictionaryUpdate;

  @NonNull
  public final ImageView settingsDictionaryUpdateIcon;

  @NonNull
  public final TextView settingsDictionaryUpdateRowNext;

  @NonNull
  public final TextView settingsDictionaryUpdateTitle;

  /**
   * Copies each argument into its field without checks. bind is the only caller, and it has
   * already ruled out null for every one.
   */
  private SettingsDictionaryLayoutBinding(@NonNull ScrollView rootView,
      @NonNull ImageView itemLockedLogo, @NonNull ConstraintLayout settingsDictionaryDelete,
      @NonNull ImageView settingsDictionaryDeleteIcon,
      @NonNull TextView settingsDictionaryDeleteRowNext,
      @NonNull TextView settingsDictionaryDeleteTitle,
      @NonNull ConstraintLayout settingsDictionaryManage,
      @NonNull ImageView settingsDictionaryManageIcon,
      @NonNull TextView settingsDictionaryManageRowNext,
      @NonNull TextView settingsDictionaryManageTitle,
      @NonNull ConstraintLayout settingsDictionarySync,
      @NonNull ImageView settingsDictionarySyncIcon,
      @NonNull TextView settingsDictionarySyncRowNext,
      @NonNull TextView settingsDictionarySyncSummary, @NonNull TextView settingsDictionarySyncTitle,
      @NonNull ConstraintLayout settingsDictionaryT9Enabled,
      @NonNull AppCompatCheckBox settingsDictionaryT9EnabledCheck,
      @NonNull ImageView settingsDictionaryT9EnabledIcon,
      @NonNull TextView settingsDictionaryT9EnabledTitle,
      @NonNull ConstraintLayout settingsDictionaryUpdate,
      @NonNull ImageView settingsDictionaryUpdateIcon,
      @NonNull TextView settingsDictionaryUpdateRowNext,
      @NonNull TextView settingsDictionaryUpdateTitle) {
    this.rootView = rootView;
    this.itemLockedLogo = itemLockedLogo;
    this.settingsDictionaryDelete = settingsDictionaryDelete;
    this.settingsDictionaryDeleteIcon = settingsDictionaryDeleteIcon;
    this.settingsDictionaryDeleteRowNext = settingsDictionaryDeleteRowNext;
    this.settingsDictionaryDeleteTitle = settingsDictionaryDeleteTitle;
    this.settingsDictionaryManage = settingsDictionaryManage;
    this.settingsDictionaryManageIcon = settingsDictionaryManageIcon;
    this.settingsDictionaryManageRowNext = settingsDictionaryManageRowNext;
    this.settingsDictionaryManageTitle = settingsDictionaryManageTitle;
    this.settingsDictionarySync = settingsDictionarySync;
    this.settingsDictionarySyncIcon = settingsDictionarySyncIcon;
    this.settingsDictionarySyncRowNext = settingsDictionarySyncRowNext;
    this.settingsDictionarySyncSummary = settingsDictionarySyncSummary;
    this.settingsDictionarySyncTitle = settingsDictionarySyncTitle;
    this.settingsDictionaryT9Enabled = settingsDictionaryT9Enabled;
    this.settingsDictionaryT9EnabledCheck = settingsDictionaryT9EnabledCheck;
    this.settingsDictionaryT9EnabledIcon = settingsDictionaryT9EnabledIcon;
    this.settingsDictionaryT9EnabledTitle = settingsDictionaryT9EnabledTitle;
    this.settingsDictionaryUpdate = settingsDictionaryUpdate;
    this.settingsDictionaryUpdateIcon = settingsDictionaryUpdateIcon;
    this.settingsDictionaryUpdateRowNext = settingsDictionaryUpdateRowNext;
    this.settingsDictionaryUpdateTitle = settingsDictionaryUpdateTitle;
  }

  /**
   * Returns the ScrollView root given to bind, the view a caller places on screen.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the returned root carries no container layout params
   * until the caller adds it somewhere.
   */
  @NonNull
  public static SettingsDictionaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes LayoutInflater return the layout root itself, while a
   * non-null parent still provides matching layout params. The root is attached by hand only when
   * attachToParent is true, and in that case parent must be non-null because addView is called on
   * it directly.
   */
  @NonNull
  public static SettingsDictionaryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_dictionary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in declaration order and stores each id in id before searching, so a failed
   * search leaves id naming the missing view. For example, if settingsDictionarySyncSummary is
   * absent, lookups one to twelve succeed, the thirteenth returns null, and the exception names
   * that id.
   */
  @NonNull
  public static SettingsDictionaryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block is the single path to the exception. Only a run in which
    // all twenty-two views are found reaches the return.
    missingId: {
      id = R.id.itemLockedLogo;
      ImageView itemLockedLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemLockedLogo == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryDelete;
      ConstraintLayout settingsDictionaryDelete = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryDelete == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryDeleteIcon;
      ImageView settingsDictionaryDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryDeleteIcon == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryDeleteRowNext;
      TextView settingsDictionaryDeleteRowNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryDeleteRowNext == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryDeleteTitle;
      TextView settingsDictionaryDeleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryDeleteTitle == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryManage;
      ConstraintLayout settingsDictionaryManage = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryManage == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryManageIcon;
      ImageView settingsDictionaryManageIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryManageIcon == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryManageRowNext;
      TextView settingsDictionaryManageRowNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryManageRowNext == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryManageTitle;
      TextView settingsDictionaryManageTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryManageTitle == null) {
        break missingId;
      }

      id = R.id.settingsDictionarySync;
      ConstraintLayout settingsDictionarySync = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionarySync == null) {
        break missingId;
      }

      id = R.id.settingsDictionarySyncIcon;
      ImageView settingsDictionarySyncIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionarySyncIcon == null) {
        break missingId;
      }

      id = R.id.settingsDictionarySyncRowNext;
      TextView settingsDictionarySyncRowNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionarySyncRowNext == null) {
        break missingId;
      }

      id = R.id.settingsDictionarySyncSummary;
      TextView settingsDictionarySyncSummary = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionarySyncSummary == null) {
        break missingId;
      }

      id = R.id.settingsDictionarySyncTitle;
      TextView settingsDictionarySyncTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionarySyncTitle == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryT9Enabled;
      ConstraintLayout settingsDictionaryT9Enabled = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryT9Enabled == null) {
        break missingId;
      }

      // findChildViewById is generic, so the assignment casts the result to AppCompatCheckBox. A
      // view with this id that is some other class fails with a ClassCastException rather than
      // taking the break.
      id = R.id.settingsDictionaryT9EnabledCheck;
      AppCompatCheckBox settingsDictionaryT9EnabledCheck = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryT9EnabledCheck == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryT9EnabledIcon;
      ImageView settingsDictionaryT9EnabledIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryT9EnabledIcon == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryT9EnabledTitle;
      TextView settingsDictionaryT9EnabledTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryT9EnabledTitle == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryUpdate;
      ConstraintLayout settingsDictionaryUpdate = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryUpdate == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryUpdateIcon;
      ImageView settingsDictionaryUpdateIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryUpdateIcon == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryUpdateRowNext;
      TextView settingsDictionaryUpdateRowNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryUpdateRowNext == null) {
        break missingId;
      }

      // This is the final lookup; once it succeeds all locals are non-null and the constructor can
      // be called.
      id = R.id.settingsDictionaryUpdateTitle;
      TextView settingsDictionaryUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryUpdateTitle == null) {
        break missingId;
      }

      // The cast relies on the caller passing the layout's ScrollView root, as both inflate
      // methods do.
      return new SettingsDictionaryLayoutBinding((ScrollView) rootView, itemLockedLogo,
          settingsDictionaryDelete, settingsDictionaryDeleteIcon, settingsDictionaryDeleteRowNext,
          settingsDictionaryDeleteTitle, settingsDictionaryManage, settingsDictionaryManageIcon,
          settingsDictionaryManageRowNext, settingsDictionaryManageTitle, settingsDictionarySync,
          settingsDictionarySyncIcon, settingsDictionarySyncRowNext, settingsDictionarySyncSummary,
          settingsDictionarySyncTitle, settingsDictionaryT9Enabled, settingsDictionaryT9EnabledCheck,
          settingsDictionaryT9EnabledIcon, settingsDictionaryT9EnabledTitle,
          settingsDictionaryUpdate, settingsDictionaryUpdateIcon, settingsDictionaryUpdateRowNext,
          settingsDictionaryUpdateTitle);
    }
    // Reached only via break, so id is the first id whose view was not found. getResourceName
    // gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout edit that removes or renames a required view therefore fails at bind time instead
    // of leaving a field that would break at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
