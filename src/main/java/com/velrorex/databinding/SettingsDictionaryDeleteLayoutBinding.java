/*
 * Binds the views of the settings_dictionary_delete_layout resource to typed fields, so callers
 * can reach each row of the screen without repeated id lookups. A caller either passes an inflater
 * to one of the inflate methods, which builds the view tree and hands its root to bind, or calls
 * bind directly on a tree it already has. bind looks up sixteen ids under the root in a fixed
 * order. It then either returns a new instance holding every view or throws, naming the first id
 * it could not find. Every field is final and set once in the private constructor, so an instance
 * stays tied to one inflated tree.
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
 * Holds one reference per bound view plus the root. The constructor is private, so instances come
 * only from bind, and a caller cannot build one with a null view.
 */
public final class SettingsDictionaryDeleteLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its type is ConstraintLayout because bind casts the
   * passed root to that type, so a tree whose top view is any other class fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The contacts fields, like those of the next two rows, are a row container followed by its
   * icon, RowNext text and title. All of them are found by id anywhere beneath the root, not only
   * among its direct children.
   */
  @NonNull
  public final ConstraintLayout settingsDictionaryDeleteContacts;

  @NonNull
  public final ImageView settingsDictionaryDeleteContactsIcon;

  @NonNull
  public final TextView settingsDictionaryDeleteContactsRowNext;

  @NonNull
  public final TextView settingsDictionaryDeleteContactsTitle;

  @NonNull
  public final ConstraintLayout settingsDictionaryDeleteFacebook;

  @NonNull
  public final ImageView settingsDictionaryDeleteFacebookIcon;

  @NonNull
  public final TextView settingsDictionaryDeleteFacebookRowNext;

  @NonNull
  public final TextView settingsDictionaryDeleteFacebookTitle;

  @NonNull
  public final ConstraintLayout settingsDictionaryDeleteFromLocal;

  @NonNull
  public final ImageView settingsDictionaryDeleteFromLocalIcon;

  @NonNull
  public final TextView settingsDictionaryDeleteFromLocalRowNext;

  @NonNull
  public final TextView settingsDictionaryDeleteFromLocalTitle;

  /**
   * This row binds a container, an icon and a RowNext view. The field after it,
   * settingsSoundFirstTitle, is bound by its own id and is the last view bind checks.
   */
  @NonNull
  public final ConstraintLayout settingsDictionaryDeleteFromServer;

  @NonNull
  public final ImageView settingsDictionaryDeleteFromServerIcon;

  @NonNull
  public final TextView settingsDictionaryDeleteFromServerRowNext;

  @NonNull
  public final TextView settingsSoundFirstTitle;

  /**
   * Stores the arguments unchanged and does no checks of its own, relying on bind having rejected
   * any null before it gets here.
   */
  private SettingsDictionaryDeleteLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout settingsDictionaryDeleteContacts,
      @NonNull ImageView settingsDictionaryDeleteContactsIcon,
      @NonNull TextView settingsDictionaryDeleteContactsRowNext,
      @NonNull TextView settingsDictionaryDeleteContactsTitle,
      @NonNull ConstraintLayout settingsDictionaryDeleteFacebook,
      @NonNull ImageView settingsDictionaryDeleteFacebookIcon,
      @NonNull TextView settingsDictionaryDeleteFacebookRowNext,
      @NonNull TextView settingsDictionaryDeleteFacebookTitle,
      @NonNull ConstraintLayout settingsDictionaryDeleteFromLocal,
      @NonNull ImageView settingsDictionaryDeleteFromLocalIcon,
      @NonNull TextView settingsDictionaryDeleteFromLocalRowNext,
      @NonNull TextView settingsDictionaryDeleteFromLocalTitle,
      @NonNull ConstraintLayout settingsDictionaryDeleteFromServer,
      @NonNull ImageView settingsDictionaryDeleteFromServerIcon,
      @NonNull TextView settingsDictionaryDeleteFromServerRowNext,
      @NonNull TextView settingsSoundFirstTitle) {
    this.rootView = rootView;
    this.settingsDictionaryDeleteContacts = settingsDictionaryDeleteContacts;
    this.settingsDictionaryDeleteContactsIcon = settingsDictionaryDeleteContactsIcon;
    this.settingsDictionaryDeleteContactsRowNext = settingsDictionaryDeleteContactsRowNext;
    this.settingsDictionaryDeleteContactsTitle = settingsDictionaryDeleteContactsTitle;
    this.settingsDictionaryDeleteFacebook = settingsDictionaryDeleteFacebook;
    this.settingsDictionaryDeleteFacebookIcon = settingsDictionaryDeleteFacebookIcon;
    this.settingsDictionaryDeleteFacebookRowNext = settingsDictionaryDeleteFacebookRowNext;
    this.settingsDictionaryDeleteFacebookTitle = settingsDictionaryDeleteFacebookTitle;
    this.settingsDictionaryDeleteFromLocal = settingsDictionaryDeleteFromLocal;
    this.settingsDictionaryDeleteFromLocalIcon = settingsDictionaryDeleteFromLocalIcon;
    this.settingsDictionaryDeleteFromLocalRowNext = settingsDictionaryDeleteFromLocalRowNext;
    this.settingsDictionaryDeleteFromLocalTitle = settingsDictionaryDeleteFromLocalTitle;
    this.settingsDictionaryDeleteFromServer = settingsDictionaryDeleteFromServer;
    this.settingsDictionaryDeleteFromServerIcon = settingsDictionaryDeleteFromServerIcon;
    this.settingsDictionaryDeleteFromServerRowNext = settingsDictionaryDeleteFromServerRowNext;
    this.settingsSoundFirstTitle = settingsSoundFirstTitle;
  }

  /**
   * Returns the same root instance that was passed to bind, which is the view a caller adds to a
   * container or sets as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach. The root gets no layout params from a
   * container, so the caller must add it and supply those params.
   */
  @NonNull
  public static SettingsDictionaryDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so LayoutInflater returns the layout's own root rather than
   * the parent. A non-null parent still supplies matching layout params, and the root is added by
   * hand only when asked. When attachToParent is true, parent must be non-null, since addView is
   * called on it directly.
   */
  @NonNull
  public static SettingsDictionaryDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_dictionary_delete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching, so when a search returns null and the block
   * is left, id still names the missing view. For example, if the layout lacks
   * settingsDictionaryDeleteFromLocalIcon, the first nine lookups succeed, the tenth fails, and
   * the message names that id.
   */
  @NonNull
  public static SettingsDictionaryDeleteLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block with break skips the return and falls through to the exception
    // below. The only normal exit is the return after all sixteen lookups succeed.
    missingId: {
      id = R.id.settingsDictionaryDeleteContacts;
      ConstraintLayout settingsDictionaryDeleteContacts = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryDeleteContacts == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryDeleteContactsIcon;
      ImageView settingsDictionaryDeleteContactsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryDeleteContactsIcon == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryDeleteContactsRowNext;
      TextView settingsDictionaryDeleteContactsRowNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryDeleteContactsRowNext == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryDeleteContactsTitle;
      TextView settingsDictionaryDeleteContactsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryDeleteContactsTitle == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryDeleteFacebook;
      ConstraintLayout settingsDictionaryDeleteFacebook = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryDeleteFacebook == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryDeleteFacebookIcon;
      ImageView settingsDictionaryDeleteFacebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryDeleteFacebookIcon == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryDeleteFacebookRowNext;
      TextView settingsDictionaryDeleteFacebookRowNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryDeleteFacebookRowNext == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryDeleteFacebookTitle;
      TextView settingsDictionaryDeleteFacebookTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryDeleteFacebookTitle == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryDeleteFromLocal;
      ConstraintLayout settingsDictionaryDeleteFromLocal = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryDeleteFromLocal == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryDeleteFromLocalIcon;
      ImageView settingsDictionaryDeleteFromLocalIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryDeleteFromLocalIcon == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryDeleteFromLocalRowNext;
      TextView settingsDictionaryDeleteFromLocalRowNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryDeleteFromLocalRowNext == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryDeleteFromLocalTitle;
      TextView settingsDictionaryDeleteFromLocalTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryDeleteFromLocalTitle == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryDeleteFromServer;
      ConstraintLayout settingsDictionaryDeleteFromServer = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryDeleteFromServer == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryDeleteFromServerIcon;
      ImageView settingsDictionaryDeleteFromServerIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryDeleteFromServerIcon == null) {
        break missingId;
      }

      id = R.id.settingsDictionaryDeleteFromServerRowNext;
      TextView settingsDictionaryDeleteFromServerRowNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsDictionaryDeleteFromServerRowNext == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds every local is non-null and the instance can be
      // built.
      id = R.id.settingsSoundFirstTitle;
      TextView settingsSoundFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundFirstTitle == null) {
        break missingId;
      }

      // The cast assumes the caller passed the layout's ConstraintLayout root, as both inflate
      // methods do.
      return new SettingsDictionaryDeleteLayoutBinding((ConstraintLayout) rootView,
          settingsDictionaryDeleteContacts, settingsDictionaryDeleteContactsIcon,
          settingsDictionaryDeleteContactsRowNext, settingsDictionaryDeleteContactsTitle,
          settingsDictionaryDeleteFacebook, settingsDictionaryDeleteFacebookIcon,
          settingsDictionaryDeleteFacebookRowNext, settingsDictionaryDeleteFacebookTitle,
          settingsDictionaryDeleteFromLocal, settingsDictionaryDeleteFromLocalIcon,
          settingsDictionaryDeleteFromLocalRowNext, settingsDictionaryDeleteFromLocalTitle,
          settingsDictionaryDeleteFromServer, settingsDictionaryDeleteFromServerIcon,
          settingsDictionaryDeleteFromServerRowNext, settingsSoundFirstTitle);
    }
    // Reached only through a break, so id holds the failing id. getResourceName turns it into the
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops or renames a required view therefore fails here at bind time, not later
    // at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
