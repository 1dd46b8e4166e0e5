/*
 * Builds a typed holder for a scrolling shop layout of gift, invite and app-install sections,
 * exposing 22 child views. inflate creates the view tree from the layout resource, can attach it
 * to a parent, and always finishes in bind. bind finds each required id in a fixed order and, at
 * the first absence, throws with that id's resource name. Only bind reaches the private
 * constructor, so every field is set before a caller sees the object.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;

public final class FragmentShopGemsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The three buttons are RelativeLayout containers, each paired with a separate Caption TextView.
   * Each pair is two lookups, so the text is reached through the caption field, not through the
   * button.
   */
  @NonNull
  public final RelativeLayout btnGetFreeGems;

  @NonNull
  public final TextView btnGetFreeGemsCaption;

  @NonNull
  public final RelativeLayout btnInviteFromContacts;

  @NonNull
  public final TextView btnInviteFromContactsCaption;

  @NonNull
  public final RelativeLayout btnShowApps;

  @NonNull
  public final TextView btnShowAppsCaption;

  @NonNull
  public final TextView gemsDescription;

  /**
   * gemsSeparator is typed as plain View, so any view class carrying this id passes the lookup. It
   * is the only field that cannot fail by type mismatch.
   */
  @NonNull
  public final View gemsSeparator;

  @NonNull
  public final TextView gemsTitle;

  @NonNull
  public final TextView installAppsDescription;

  @NonNull
  public final ConstraintLayout installAppsLayout;

  @NonNull
  public final TextView installAppsTitle;

  @NonNull
  public final ConstraintLayout invitesLayout;

  /**
   * TextView.setText with an int argument looks up a string resource, so a numeric invite count
   * has to be turned into a String before it is shown here.
   */
  @NonNull
  public final TextView peopleInvitesCount;

  @NonNull
  public final TextView peopleInvitesDescription;

  @NonNull
  public final ConstraintLayout peopleInvitesLayout;

  @NonNull
  public final TextView peopleInvitesSummary;

  @NonNull
  public final TextView peopleInvitesTitle;

  @NonNull
  public final TextView weeklyGiftDescription;

  @NonNull
  public final ConstraintLayout weeklyGiftLayout;

  /**
   * weeklyGiftTimer is only a TextView. Nothing here counts down, so any running time display must
   * be pushed into it by the caller.
   */
  @NonNull
  public final TextView weeklyGiftTimer;

  @NonNull
  public final TextView weeklyGiftTitle;

  /**
   * Argument order must match the call at the end of bind. Fourteen parameters are TextViews and
   * four are ConstraintLayouts, so a swap within a type would compile but bind the wrong view.
   */
  private FragmentShopGemsBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout btnGetFreeGems, @NonNull TextView btnGetFreeGemsCaption,
      @NonNull RelativeLayout btnInviteFromContacts,
      @NonNull TextView btnInviteFromContactsCaption, @NonNull RelativeLayout btnShowApps,
      @NonNull TextView btnShowAppsCaption, @NonNull TextView gemsDescription,
      @NonNull View gemsSeparator, @NonNull TextView gemsTitle,
      @NonNull TextView installAppsDescription, @NonNull ConstraintLayout installAppsLayout,
      @NonNull TextView installAppsTitle, @NonNull ConstraintLayout invitesLayout,
      @NonNull TextView peopleInvitesCount, @NonNull TextView peopleInvitesDescription,
      @NonNull ConstraintLayout peopleInvitesLayout, @NonNull TextView peopleInvitesSummary,
      @NonNull TextView peopleInvitesTitle, @NonNull TextView weeklyGiftDescription,
      @NonNull ConstraintLayout weeklyGiftLayout, @NonNull TextView weeklyGiftTimer,
      @NonNull TextView weeklyGiftTitle) {
    this.rootView = rootView;
    this.btnGetFreeGems = btnGetFreeGems;
    this.btnGetFreeGemsCaption = btnGetFreeGemsCaption;
    this.btnInviteFromContacts = btnInviteFromContacts;
    this.btnInviteFromContactsCaption = btnInviteFromContactsCaption;
    this.btnShowApps = btnShowApps;
    this.btnShowAppsCaption = btnShowAppsCaption;
    this.gemsDescription = gemsDescription;
    this.gemsSeparator = gemsSeparator;
    this.gemsTitle = gemsTitle;
    this.installAppsDescription = installAppsDescription;
    this.installAppsLayout = installAppsLayout;
    this.installAppsTitle = installAppsTitle;
    this.invitesLayout = invitesLayout;
    this.peopleInvitesCount = peopleInvitesCount;
    this.peopleInvitesDescription = peopleInvitesDescription;
    this.peopleInvitesLayout = peopleInvitesLayout;
    this.peopleInvitesSummary = peopleInvitesSummary;
    this.peopleInvitesTitle = peopleInvitesTitle;
    this.weeklyGiftDescription = weeklyGiftDescription;
    this.weeklyGiftLayout = weeklyGiftLayout;
    this.weeklyGiftTimer = weeklyGiftTimer;
    this.weeklyGiftTitle = weeklyGiftTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopGemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopGemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attach set to false, so layout params can come from
    // it while attaching remains an explicit step.
    View root = inflater.inflate(R.layout.fragment_shop_gems, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, after inflation has already succeeded.
      parent.addView(root);
    }
    // The same bind step runs on both paths, so an attached root is still checked for every
    // required view.
    return bind(root);
  }

  @NonNull
  public static FragmentShopGemsBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // The 22 lookups stop at the first absent view. For example, if gemsTitle and weeklyGiftTimer
    // are both missing, the first eight succeed, gemsTitle fails, and only its id reaches the
    // message.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the failing id rather
      // than the previous one.
      id = R.id.btnGetFreeGems;
      RelativeLayout btnGetFreeGems = ViewBindings.findChildViewById(rootView, id);
      if (btnGetFreeGems == null) {
        break missingId;
      }

      id = R.id.btnGetFreeGemsCaption;
      TextView btnGetFreeGemsCaption = ViewBindings.findChildViewById(rootView, id);
      if (btnGetFreeGemsCaption == null) {
        break missingId;
      }

      id = R.id.btnInviteFromContacts;
      RelativeLayout btnInviteFromContacts = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFromContacts == null) {
        break missingId;
      }

      id = R.id.btnInviteFromContactsCaption;
      TextView btnInviteFromContactsCaption = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFromContactsCaption == null) {
        break missingId;
      }

      id = R.id.btnShowApps;
      RelativeLayout btnShowApps = ViewBindings.findChildViewById(rootView, id);
      if (btnShowApps == null) {
        break missingId;
      }

      id = R.id.btnShowAppsCaption;
      TextView btnShowAppsCaption = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAppsCaption == null) {
        break missingId;
      }

      id = R.id.gemsDescription;
      TextView gemsDescription = ViewBindings.findChildViewById(rootView, id);
      if (gemsDescription == null) {
        break missingId;
      }

      // findChildViewById searches below the root, and its generic result is cast on assignment.
      // Here the target type is View, so no cast can fail.
      id = R.id.gemsSeparator;
      View gemsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (gemsSeparator == null) {
        break missingId;
      }

      id = R.id.gemsTitle;
      TextView gemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (gemsTitle == null) {
        break missingId;
      }

      id = R.id.installAppsDescription;
      TextView installAppsDescription = ViewBindings.findChildViewById(rootView, id);
      if (installAppsDescription == null) {
        break missingId;
      }

      id = R.id.installAppsLayout;
      ConstraintLayout installAppsLayout = ViewBindings.findChildViewById(rootView, id);
      if (installAppsLayout == null) {
        break missingId;
      }

      id = R.id.installAppsTitle;
      TextView installAppsTitle = ViewBindings.findChildViewById(rootView, id);
      if (installAppsTitle == null) {
        break missingId;
      }

      id = R.id.invitesLayout;
      ConstraintLayout invitesLayout = ViewBindings.findChildViewById(rootView, id);
      if (invitesLayout == null) {
        break missingId;
      }

      id = R.id.peopleInvitesCount;
      TextView peopleInvitesCount = ViewBindings.findChildViewById(rootView, id);
      if (peopleInvitesCount == null) {
        break missingId;
      }

      id = R.id.peopleInvitesDescription;
      TextView peopleInvitesDescription = ViewBindings.findChildViewById(rootView, id);
      if (peopleInvitesDescription == null) {
        break missingId;
      }

      id = R.id.peopleInvitesLayout;
      ConstraintLayout peopleInvitesLayout = ViewBindings.findChildViewById(rootView, id);
      if (peopleInvitesLayout == null) {
        break missingId;
      }

      id = R.id.peopleInvitesSummary;
      TextView peopleInvitesSummary = ViewBindings.findChildViewById(rootView, id);
      if (peopleInvitesSummary == null) {
        break missingId;
      }

      id = R.id.peopleInvitesTitle;
      TextView peopleInvitesTitle = ViewBindings.findChildViewById(rootView, id);
      if (peopleInvitesTitle == null) {
        break missingId;
      }

      id = R.id.weeklyGiftDescription;
      TextView weeklyGiftDescription = ViewBindings.findChildViewById(rootView, id);
      if (weeklyGiftDescription == null) {
        break missingId;
      }

      id = R.id.weeklyGiftLayout;
      ConstraintLayout weeklyGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (weeklyGiftLayout == null) {
        break missingId;
      }

      id = R.id.weeklyGiftTimer;
      TextView weeklyGiftTimer = ViewBindings.findChildViewById(rootView, id);
      if (weeklyGiftTimer == null) {
        break missingId;
      }

      id = R.id.weeklyGiftTitle;
      TextView weeklyGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (weeklyGiftTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView. Any other root throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentShopGemsBinding((ScrollView) rootView, btnGetFreeGems,
          btnGetFreeGemsCaption, btnInviteFromContacts, btnInviteFromContactsCaption, btnShowApps,
          btnShowAppsCaption, gemsDescription, gemsSeparator, gemsTitle, installAppsDescription,
          installAppsLayout, installAppsTitle, invitesLayout, peopleInvitesCount,
          peopleInvitesDescription, peopleInvitesLayout, peopleInvitesSummary, peopleInvitesTitle,
          weeklyGiftDescription, weeklyGiftLayout, weeklyGiftTimer, weeklyGiftTitle);
    }
    // getResourceName maps the failing numeric id to its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException, so callers that catch it by type need that
    // class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
