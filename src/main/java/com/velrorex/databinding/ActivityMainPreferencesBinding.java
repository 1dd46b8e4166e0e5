/*
 * Binds the activity_main_preferences layout to typed view references. inflate builds the view
 * tree from R.layout.activity_main_preferences and hands its root to bind. bind looks up each
 * required child by its R.id, checks that none is null, and passes them all to the private
 * constructor in one fixed order. The resulting object holds only final references into that one
 * tree and exposes the ScrollView root through getRoot. A caller either inflates here or passes an
 * already inflated root to bind. On both paths a missing ID ends in a NullPointerException naming
 * it, and a root that is not a ScrollView ends in a ClassCastException.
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
import com.velrorex.utils.CircleImage;

/**
 * Implements ViewBinding so code that accepts any binding can call getRoot. Every field is final
 * and set once in the constructor, so a binding refers to exactly one inflated tree; a new tree
 * needs a new binding from inflate or bind.
 */
public final class ActivityMainPreferencesBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView. getRoot is the only way to reach it, and its type is
   * guaranteed by the cast bind applies just before constructing.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The btnJoin and btnView fields come in pairs of a RelativeLayout and a TextView, and
   * buttonsLayout is a ConstraintLayout. Like every public field here, each is non-null after
   * construction, because bind refuses to construct while any lookup is null.
   */
  @NonNull
  public final RelativeLayout btnJoinLayout;

  @NonNull
  public final TextView btnJoinText;

  @NonNull
  public final RelativeLayout btnViewLayout;

  @NonNull
  public final TextView btnViewText;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  /**
   * From here, fields come in groups sharing a prefix: a ConstraintLayout named by the prefix
   * alone, then an Icon ImageView and RowNext, Summary and Title TextViews. The About, Account,
   * Activation, KeyboardConfiguration, News, SelectKeyboard, Support and TopSupporters groups all
   * follow this shape.
   */
  @NonNull
  public final ConstraintLayout mainPreferenceAbout;

  @NonNull
  public final ImageView mainPreferenceAboutIcon;

  @NonNull
  public final TextView mainPreferenceAboutRowNext;

  @NonNull
  public final TextView mainPreferenceAboutSummary;

  @NonNull
  public final TextView mainPreferenceAboutTitle;

  @NonNull
  public final ConstraintLayout mainPreferenceAccount;

  @NonNull
  public final ImageView mainPreferenceAccountIcon;

  @NonNull
  public final TextView mainPreferenceAccountRowNext;

  @NonNull
  public final TextView mainPreferenceAccountSummary;

  @NonNull
  public final TextView mainPreferenceAccountTitle;

  @NonNull
  public final ConstraintLayout mainPreferenceActivation;

  @NonNull
  public final ImageView mainPreferenceActivationIcon;

  @NonNull
  public final TextView mainPreferenceActivationRowNext;

  @NonNull
  public final TextView mainPreferenceActivationSummary;

  @NonNull
  public final TextView mainPreferenceActivationTitle;

  @NonNull
  public final ConstraintLayout mainPreferenceKeyboardConfiguration;

  @NonNull
  public final ImageView mainPreferenceKeyboardConfigurationIcon;

  @NonNull
  public final TextView mainPreferenceKeyboardConfigurationRowNext;

  @NonNull
  public final TextView mainPreferenceKeyboardConfigurationSummary;

  @NonNull
  public final TextView mainPreferenceKeyboardConfigurationTitle;

  @NonNull
  public final ConstraintLayout mainPreferenceNews;

  @NonNull
  public final ImageView mainPreferenceNewsIcon;

  @NonNull
  public final TextView mainPreferenceNewsRowNext;

  @NonNull
  public final TextView mainPreferenceNewsSummary;

  @NonNull
  public final TextView mainPreferenceNewsTitle;

  @NonNull
  public final ConstraintLayout mainPreferenceSelectKeyboard;

  @NonNull
  public final ImageView mainPreferenceSelectKeyboardIcon;

  @NonNull
  public final TextView mainPreferenceSelectKeyboardRowNext;

  @NonNull
  public final TextView mainPreferenceSelectKeyboardSummary;

  @NonNull
  public final TextView mainPreferenceSelectKeyboardTitle;

  @NonNull
  public final ConstraintLayout mainPreferenceSupport;

  @NonNull
  public final ImageView mainPreferenceSupportIcon;

  @NonNull
  public final TextView mainPreferenceSupportRowNext;

  @NonNull
  public final TextView mainPreferenceSupportSummary;

  @NonNull
  public final TextView mainPreferenceSupportTitle;

  @NonNull
  public final ConstraintLayout mainPreferenceTopSupporters;

  @NonNull
  public final ImageView mainPreferenceTopSupportersIcon;

  @NonNull
  public final TextView mainPreferenceTopSupportersRowNext;

  @NonNull
  public final TextView mainPreferenceTopSupportersSummary;

  @NonNull
  public final TextView mainPreferenceTopSupportersTitle;

  /**
   * Both Firste fields are plain TextViews filled from R.id.supporterOneFirsteTitle and
   * R.id.supporterTwoFirsteTitle. Renaming either ID in the layout also requires changing the
   * matching R.id reference in bind, or bind stops compiling.
   */
  @NonNull
  public final TextView supporterOneFirsteTitle;

  @NonNull
  public final TextView supporterTwoFirsteTitle;

  /**
   * The One and Two supporter fields mirror each other member for member: a Count TextView, a Flag
   * CircleImage, a Layout ConstraintLayout, a Logo ImageView, a LogoLayout RelativeLayout and a
   * Name TextView.
   */
  @NonNull
  public final TextView topSupporterOneCount;

  /**
   * Typed as CircleImage, so the view bind finds under R.id.topSupporterOneFlag has to be a
   * CircleImage or a subclass of it.
   */
  @NonNull
  public final CircleImage topSupporterOneFlag;

  @NonNull
  public final ConstraintLayout topSupporterOneLayout;

  @NonNull
  public final ImageView topSupporterOneLogo;

  @NonNull
  public final RelativeLayout topSupporterOneLogoLayout;

  @NonNull
  public final TextView topSupporterOneName;

  @NonNull
  public final TextView topSupporterTwoCount;

  @NonNull
  public final CircleImage topSupporterTwoFlag;

  @NonNull
  public final ConstraintLayout topSupporterTwoLayout;

  @NonNull
  public final ImageView topSupporterTwoLogo;

  @NonNull
  public final RelativeLayout topSupporterTwoLogoLayout;

  @NonNull
  public final TextView topSupporterTwoName;

  @NonNull
  public final ConstraintLayout topSupportersHeader;

  @NonNull
  public final ImageView topSupportersLogo;

  @NonNull
  public final TextView topSupportersTitle;

  /**
   * The updateKeyboard fields pair a ConstraintLayout with title and description TextViews. Like
   * all the rest they are required, so a layout variant without them cannot be bound.
   */
  @NonNull
  public final TextView updateKeyboardDescription;

  @NonNull
  public final ConstraintLayout updateKeyboardLayout;

  @NonNull
  public final TextView updateKeyboardTitle;

  /**
   * Private, so bind is the only path that creates an instance, and every argument has already
   * passed its null check there. Parameters follow the same name-sorted order as the fields and
   * the lookups in bind.
   */
  private ActivityMainPreferencesBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout btnJoinLayout, @NonNull TextView btnJoinText,
      @NonNull RelativeLayout btnViewLayout, @NonNull TextView btnViewText,
      @NonNull ConstraintLayout buttonsLayout, @NonNull ConstraintLayout mainPreferenceAbout,
      @NonNull ImageView mainPreferenceAboutIcon, @NonNull TextView mainPreferenceAboutRowNext,
      @NonNull TextView mainPreferenceAboutSummary, @NonNull TextView mainPreferenceAboutTitle,
      @NonNull ConstraintLayout mainPreferenceAccount, @NonNull ImageView mainPreferenceAccountIcon,
      @NonNull TextView mainPreferenceAccountRowNext,
      @NonNull TextView mainPreferenceAccountSummary, @NonNull TextView mainPreferenceAccountTitle,
      @NonNull ConstraintLayout mainPreferenceActivation,
      @NonNull ImageView mainPreferenceActivationIcon,
      @NonNull TextView mainPreferenceActivationRowNext,
      @NonNull TextView mainPreferenceActivationSummary,
      @NonNull TextView mainPreferenceActivationTitle,
      @NonNull ConstraintLayout mainPreferenceKeyboardConfiguration,
      @NonNull ImageView mainPreferenceKeyboardConfigurationIcon,
      @NonNull TextView mainPreferenceKeyboardConfigurationRowNext,
      @NonNull TextView mainPreferenceKeyboardConfigurationSummary,
      @NonNull TextView mainPreferenceKeyboardConfigurationTitle,
      @NonNull ConstraintLayout mainPreferenceNews, @NonNull ImageView mainPreferenceNewsIcon,
      @NonNull TextView mainPreferenceNewsRowNext, @NonNull TextView mainPreferenceNewsSummary,
      @NonNull TextView mainPreferenceNewsTitle,
      @NonNull ConstraintLayout mainPreferenceSelectKeyboard,
      @NonNull ImageView mainPreferenceSelectKeyboardIcon,
      @NonNull TextView mainPreferenceSelectKeyboardRowNext,
      @NonNull TextView mainPreferenceSelectKeyboardSummary,
      @NonNull TextView mainPreferenceSelectKeyboardTitle,
      @NonNull ConstraintLayout mainPreferenceSupport, @NonNull ImageView mainPreferenceSupportIcon,
      @NonNull TextView mainPreferenceSupportRowNext,
      @NonNull TextView mainPreferenceSupportSummary, @NonNull TextView mainPreferenceSupportTitle,
      @NonNull ConstraintLayout mainPreferenceTopSupporters,
      @NonNull ImageView mainPreferenceTopSupportersIcon,
      @NonNull TextView mainPreferenceTopSupportersRowNext,
      @NonNull TextView mainPreferenceTopSupportersSummary,
      @NonNull TextView mainPreferenceTopSupportersTitle,
      @NonNull TextView supporterOneFirsteTitle, @NonNull TextView supporterTwoFirsteTitle,
      @NonNull TextView topSupporterOneCount, @NonNull CircleImage topSupporterOneFlag,
      @NonNull ConstraintLayout topSupporterOneLayout, @NonNull ImageView topSupporterOneLogo,
      @NonNull RelativeLayout topSupporterOneLogoLayout, @NonNull TextView topSupporterOneName,
      @NonNull TextView topSupporterTwoCount, @NonNull CircleImage topSupporterTwoFlag,
      @NonNull ConstraintLayout topSupporterTwoLayout, @NonNull ImageView topSupporterTwoLogo,
      @NonNull RelativeLayout topSupporterTwoLogoLayout, @NonNull TextView topSupporterTwoName,
      @NonNull ConstraintLayout topSupportersHeader, @NonNull ImageView topSupportersLogo,
      @NonNull TextView topSupportersTitle, @NonNull TextView updateKeyboardDescription,
      @NonNull ConstraintLayout updateKeyboardLayout, @NonNull TextView updateKeyboardTitle) {
    // The assignments map the parameters one to one. Ordering matters at the call in bind instead:
    // many arguments share a type, so two swapped TextView arguments would still compile and bind
    // each field to the other's view.
    this.rootView = rootView;
    this.btnJoinLayout = btnJoinLayout;
    this.btnJoinText = btnJoinText;
    this.btnViewLayout = btnViewLayout;
    this.btnViewText = btnViewText;
    this.buttonsLayout = buttonsLayout;
    this.mainPreferenceAbout = mainPreferenceAbout;
    this.mainPreferenceAboutIcon = mainPreferenceAboutIcon;
    this.mainPreferenceAboutRowNext = mainPreferenceAboutRowNext;
    this.mainPreferenceAboutSummary = mainPreferenceAboutSummary;
    this.mainPreferenceAboutTitle = mainPreferenceAboutTitle;
    this.mainPreferenceAccount = mainPreferenceAccount;
    this.mainPreferenceAccountIcon = mainPreferenceAccountIcon;
    this.mainPreferenceAccountRowNext = mainPreferenceAccountRowNext;
    this.mainPreferenceAccountSummary = mainPreferenceAccountSummary;
    this.mainPreferenceAccountTitle = mainPreferenceAccountTitle;
    this.mainPreferenceActivation = mainPreferenceActivation;
    this.mainPreferenceActivationIcon = mainPreferenceActivationIcon;
    this.mainPreferenceActivationRowNext = mainPreferenceActivationRowNext;
    this.mainPreferenceActivationSummary = mainPreferenceActivationSummary;
    this.mainPreferenceActivationTitle = mainPreferenceActivationTitle;
    this.mainPreferenceKeyboardConfiguration = mainPreferenceKeyboardConfiguration;
    this.mainPreferenceKeyboardConfigurationIcon = mainPreferenceKeyboardConfigurationIcon;
    this.mainPreferenceKeyboardConfigurationRowNext = mainPreferenceKeyboardConfigurationRowNext;
    this.mainPreferenceKeyboardConfigurationSummary = mainPreferenceKeyboardConfigurationSummary;
    this.mainPreferenceKeyboardConfigurationTitle = mainPreferenceKeyboardConfigurationTitle;
    this.mainPreferenceNews = mainPreferenceNews;
    this.mainPreferenceNewsIcon = mainPreferenceNewsIcon;
    this.mainPreferenceNewsRowNext = mainPreferenceNewsRowNext;
    this.mainPreferenceNewsSummary = mainPreferenceNewsSummary;
    this.mainPreferenceNewsTitle = mainPreferenceNewsTitle;
    this.mainPreferenceSelectKeyboard = mainPreferenceSelectKeyboard;
    this.mainPreferenceSelectKeyboardIcon = mainPreferenceSelectKeyboardIcon;
    this.mainPreferenceSelectKeyboardRowNext = mainPreferenceSelectKeyboardRowNext;
    this.mainPreferenceSelectKeyboardSummary = mainPreferenceSelectKeyboardSummary;
    this.mainPreferenceSelectKeyboardTitle = mainPreferenceSelectKeyboardTitle;
    this.mainPreferenceSupport = mainPreferenceSupport;
    this.mainPreferenceSupportIcon = mainPreferenceSupportIcon;
    this.mainPreferenceSupportRowNext = mainPreferenceSupportRowNext;
    this.mainPreferenceSupportSummary = mainPreferenceSupportSummary;
    this.mainPreferenceSupportTitle = mainPreferenceSupportTitle;
    this.mainPreferenceTopSupporters = mainPreferenceTopSupporters;
    this.mainPreferenceTopSupportersIcon = mainPreferenceTopSupportersIcon;
    this.mainPreferenceTopSupportersRowNext = mainPreferenceTopSupportersRowNext;
    this.mainPreferenceTopSupportersSummary = mainPreferenceTopSupportersSummary;
    this.mainPreferenceTopSupportersTitle = mainPreferenceTopSupportersTitle;
    this.supporterOneFirsteTitle = supporterOneFirsteTitle;
    this.supporterTwoFirsteTitle = supporterTwoFirsteTitle;
    this.topSupporterOneCount = topSupporterOneCount;
    this.topSupporterOneFlag = topSupporterOneFlag;
    this.topSupporterOneLayout = topSupporterOneLayout;
    this.topSupporterOneLogo = topSupporterOneLogo;
    this.topSupporterOneLogoLayout = topSupporterOneLogoLayout;
    this.topSupporterOneName = topSupporterOneName;
    this.topSupporterTwoCount = topSupporterTwoCount;
    this.topSupporterTwoFlag = topSupporterTwoFlag;
    this.topSupporterTwoLayout = topSupporterTwoLayout;
    this.topSupporterTwoLogo = topSupporterTwoLogo;
    this.topSupporterTwoLogoLayout = topSupporterTwoLogoLayout;
    this.topSupporterTwoName = topSupporterTwoName;
    this.topSupportersHeader = topSupportersHeader;
    this.topSupportersLogo = topSupportersLogo;
    this.topSupportersTitle = topSupportersTitle;
    this.updateKeyboardDescription = updateKeyboardDescription;
    this.updateKeyboardLayout = updateKeyboardLayout;
    this.updateKeyboardTitle = updateKeyboardTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // This is the ScrollView bind received, which is also the view inflate produced. When inflate
    // attached it to a parent, this is still the inflated ScrollView, not the parent.
    return rootView;
  }

  @NonNull
  public static ActivityMainPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays unattached. Placing
    // getRoot in a hierarchy, for example as an activity's content view, is left to the caller.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, because parent.addView is called
   * without a null check and would throw NullPointerException. With attachToParent false, parent
   * may be null; it only affects the LayoutParams built for the root.
   */
  @NonNull
  public static ActivityMainPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching, so it returns the layout's own root
    // rather than parent, which is the view bind expects. When parent is non-null, it still
    // supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_main_preferences, parent, false);
    // Attachment happens after inflation and before bind runs. If bind then throws, the inflated
    // view has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path goes through bind, so the missing-view and ScrollView checks apply
    // equally to inflated roots and caller-supplied roots.
    return bind(root);
  }

  /**
   * Precondition: rootView is a ScrollView whose subtree holds every required ID, typically the
   * root of an activity_main_preferences tree. bind creates no views; it only collects references
   * from a tree that already exists, such as one an activity set up earlier.
   */
  @NonNull
  public static ActivityMainPreferencesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error message.
    int id;
    // The labelled block lets each failed lookup jump straight to the throw after the block with a
    // single break. Leaving the block any other way means reaching its final return, so the throw
    // runs only on a failed lookup.
    missingId: {
      // id is assigned before each lookup, so whichever lookup breaks leaves id naming its own
      // view. findChildViewById searches the views under rootView for that ID and returns null
      // when none matches. Its result is cast to the declared local type.
      id = R.id.btnJoinLayout;
      RelativeLayout btnJoinLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinLayout == null) {
        break missingId;
      }

      id = R.id.btnJoinText;
      TextView btnJoinText = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinText == null) {
        break missingId;
      }

      id = R.id.btnViewLayout;
      RelativeLayout btnViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnViewLayout == null) {
        break missingId;
      }

      id = R.id.btnViewText;
      TextView btnViewText = ViewBindings.findChildViewById(rootView, id);
      if (btnViewText == null) {
        break missingId;
      }

      // Each lookup starts from rootView rather than from a container found earlier. Finding
      // buttonsLayout after btnJoinLayout therefore implies nothing about which contains which,
      // and moving a view elsewhere in the tree does not affect binding.
      id = R.id.buttonsLayout;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // Each prefixed group is checked container first, then Icon, RowNext, Summary and Title.
      // When several views are missing, the error names the earliest in this sequence. For
      // example, a layout lacking both mainPreferenceAboutIcon and mainPreferenceNewsTitle reports
      // mainPreferenceAboutIcon.
      id = R.id.mainPreferenceAbout;
      ConstraintLayout mainPreferenceAbout = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceAbout == null) {
        break missingId;
      }

      id = R.id.mainPreferenceAboutIcon;
      ImageView mainPreferenceAboutIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceAboutIcon == null) {
        break missingId;
      }

      id = R.id.mainPreferenceAboutRowNext;
      TextView mainPreferenceAboutRowNext = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceAboutRowNext == null) {
        break missingId;
      }

      id = R.id.mainPreferenceAboutSummary;
      TextView mainPreferenceAboutSummary = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceAboutSummary == null) {
        break missingId;
      }

      id = R.id.mainPreferenceAboutTitle;
      TextView mainPreferenceAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceAboutTitle == null) {
        break missingId;
      }

      // If two views under rootView shared an ID, the lookup would return one of them. bind does
      // not check that IDs are unique.
      id = R.id.mainPreferenceAccount;
      ConstraintLayout mainPreferenceAccount = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceAccount == null) {
        break missingId;
      }

      id = R.id.mainPreferenceAccountIcon;
      ImageView mainPreferenceAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceAccountIcon == null) {
        break missingId;
      }

      id = R.id.mainPreferenceAccountRowNext;
      TextView mainPreferenceAccountRowNext = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceAccountRowNext == null) {
        break missingId;
      }

      id = R.id.mainPreferenceAccountSummary;
      TextView mainPreferenceAccountSummary = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceAccountSummary == null) {
        break missingId;
      }

      id = R.id.mainPreferenceAccountTitle;
      TextView mainPreferenceAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceAccountTitle == null) {
        break missingId;
      }

      // A view that is present but hidden or gone still passes. Only absence from the tree fails
      // the null check.
      id = R.id.mainPreferenceActivation;
      ConstraintLayout mainPreferenceActivation = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceActivation == null) {
        break missingId;
      }

      id = R.id.mainPreferenceActivationIcon;
      ImageView mainPreferenceActivationIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceActivationIcon == null) {
        break missingId;
      }

      id = R.id.mainPreferenceActivationRowNext;
      TextView mainPreferenceActivationRowNext = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceActivationRowNext == null) {
        break missingId;
      }

      id = R.id.mainPreferenceActivationSummary;
      TextView mainPreferenceActivationSummary = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceActivationSummary == null) {
        break missingId;
      }

      id = R.id.mainPreferenceActivationTitle;
      TextView mainPreferenceActivationTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceActivationTitle == null) {
        break missingId;
      }

      // The IDs are R.id constants fixed at build time, so a null here means the tree passed in
      // lacks the view, for instance when the root of a different layout is handed to bind.
      id = R.id.mainPreferenceKeyboardConfiguration;
      ConstraintLayout mainPreferenceKeyboardConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceKeyboardConfiguration == null) {
        break missingId;
      }

      id = R.id.mainPreferenceKeyboardConfigurationIcon;
      ImageView mainPreferenceKeyboardConfigurationIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceKeyboardConfigurationIcon == null) {
        break missingId;
      }

      id = R.id.mainPreferenceKeyboardConfigurationRowNext;
      TextView mainPreferenceKeyboardConfigurationRowNext = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceKeyboardConfigurationRowNext == null) {
        break missingId;
      }

      id = R.id.mainPreferenceKeyboardConfigurationSummary;
      TextView mainPreferenceKeyboardConfigurationSummary = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceKeyboardConfigurationSummary == null) {
        break missingId;
      }

      id = R.id.mainPreferenceKeyboardConfigurationTitle;
      TextView mainPreferenceKeyboardConfigurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceKeyboardConfigurationTitle == null) {
        break missingId;
      }

      // A break abandons every local found so far. Nothing is kept or partly constructed, so a
      // failed bind leaves no half-filled binding behind.
      id = R.id.mainPreferenceNews;
      ConstraintLayout mainPreferenceNews = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceNews == null) {
        break missingId;
      }

      id = R.id.mainPreferenceNewsIcon;
      ImageView mainPreferenceNewsIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceNewsIcon == null) {
        break missingId;
      }

      id = R.id.mainPreferenceNewsRowNext;
      TextView mainPreferenceNewsRowNext = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceNewsRowNext == null) {
        break missingId;
      }

      id = R.id.mainPreferenceNewsSummary;
      TextView mainPreferenceNewsSummary = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceNewsSummary == null) {
        break missingId;
      }

      id = R.id.mainPreferenceNewsTitle;
      TextView mainPreferenceNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceNewsTitle == null) {
        break missingId;
      }

      // These locals share names with the fields but are separate variables. They reach the fields
      // only through the constructor call at the end.
      id = R.id.mainPreferenceSelectKeyboard;
      ConstraintLayout mainPreferenceSelectKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceSelectKeyboard == null) {
        break missingId;
      }

      id = R.id.mainPreferenceSelectKeyboardIcon;
      ImageView mainPreferenceSelectKeyboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceSelectKeyboardIcon == null) {
        break missingId;
      }

      id = R.id.mainPreferenceSelectKeyboardRowNext;
      TextView mainPreferenceSelectKeyboardRowNext = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceSelectKeyboardRowNext == null) {
        break missingId;
      }

      id = R.id.mainPreferenceSelectKeyboardSummary;
      TextView mainPreferenceSelectKeyboardSummary = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceSelectKeyboardSummary == null) {
        break missingId;
      }

      id = R.id.mainPreferenceSelectKeyboardTitle;
      TextView mainPreferenceSelectKeyboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceSelectKeyboardTitle == null) {
        break missingId;
      }

      id = R.id.mainPreferenceSupport;
      ConstraintLayout mainPreferenceSupport = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceSupport == null) {
        break missingId;
      }

      id = R.id.mainPreferenceSupportIcon;
      ImageView mainPreferenceSupportIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceSupportIcon == null) {
        break missingId;
      }

      id = R.id.mainPreferenceSupportRowNext;
      TextView mainPreferenceSupportRowNext = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceSupportRowNext == null) {
        break missingId;
      }

      id = R.id.mainPreferenceSupportSummary;
      TextView mainPreferenceSupportSummary = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceSupportSummary == null) {
        break missingId;
      }

      id = R.id.mainPreferenceSupportTitle;
      TextView mainPreferenceSupportTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceSupportTitle == null) {
        break missingId;
      }

      // These use the R.id.mainPreferenceTopSupporters IDs, which differ from the topSupporter and
      // topSupporters IDs looked up below. Finding a view under one ID does not satisfy the check
      // for another.
      id = R.id.mainPreferenceTopSupporters;
      ConstraintLayout mainPreferenceTopSupporters = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceTopSupporters == null) {
        break missingId;
      }

      id = R.id.mainPreferenceTopSupportersIcon;
      ImageView mainPreferenceTopSupportersIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceTopSupportersIcon == null) {
        break missingId;
      }

      id = R.id.mainPreferenceTopSupportersRowNext;
      TextView mainPreferenceTopSupportersRowNext = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceTopSupportersRowNext == null) {
        break missingId;
      }

      id = R.id.mainPreferenceTopSupportersSummary;
      TextView mainPreferenceTopSupportersSummary = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceTopSupportersSummary == null) {
        break missingId;
      }

      id = R.id.mainPreferenceTopSupportersTitle;
      TextView mainPreferenceTopSupportersTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainPreferenceTopSupportersTitle == null) {
        break missingId;
      }

      // The checks run strictly in sequence, so a failure on a Firste ID means every
      // mainPreference view above was found.
      id = R.id.supporterOneFirsteTitle;
      TextView supporterOneFirsteTitle = ViewBindings.findChildViewById(rootView, id);
      if (supporterOneFirsteTitle == null) {
        break missingId;
      }

      id = R.id.supporterTwoFirsteTitle;
      TextView supporterTwoFirsteTitle = ViewBindings.findChildViewById(rootView, id);
      if (supporterTwoFirsteTitle == null) {
        break missingId;
      }

      // All Supporter One views are required, from Count through Name. A layout that shows only
      // one supporter still needs the Two views present, possibly hidden, in order to bind.
      id = R.id.topSupporterOneCount;
      TextView topSupporterOneCount = ViewBindings.findChildViewById(rootView, id);
      if (topSupporterOneCount == null) {
        break missingId;
      }

      // The cast to CircleImage happens on this assignment, before the null check. A view of
      // another class under this ID therefore throws ClassCastException instead of reaching the
      // missing-view error, while a null result casts cleanly and breaks.
      id = R.id.topSupporterOneFlag;
      CircleImage topSupporterOneFlag = ViewBindings.findChildViewById(rootView, id);
      if (topSupporterOneFlag == null) {
        break missingId;
      }

      id = R.id.topSupporterOneLayout;
      ConstraintLayout topSupporterOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (topSupporterOneLayout == null) {
        break missingId;
      }

      id = R.id.topSupporterOneLogo;
      ImageView topSupporterOneLogo = ViewBindings.findChildViewById(rootView, id);
      if (topSupporterOneLogo == null) {
        break missingId;
      }

      id = R.id.topSupporterOneLogoLayout;
      RelativeLayout topSupporterOneLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (topSupporterOneLogoLayout == null) {
        break missingId;
      }

      id = R.id.topSupporterOneName;
      TextView topSupporterOneName = ViewBindings.findChildViewById(rootView, id);
      if (topSupporterOneName == null) {
        break missingId;
      }

      // Supporter Two mirrors One in the same member order. If both groups are missing, the error
      // names topSupporterOneCount, never a Two ID.
      id = R.id.topSupporterTwoCount;
      TextView topSupporterTwoCount = ViewBindings.findChildViewById(rootView, id);
      if (topSupporterTwoCount == null) {
        break missingId;
      }

      id = R.id.topSupporterTwoFlag;
      CircleImage topSupporterTwoFlag = ViewBindings.findChildViewById(rootView, id);
      if (topSupporterTwoFlag == null) {
        break missingId;
      }

      id = R.id.topSupporterTwoLayout;
      ConstraintLayout topSupporterTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (topSupporterTwoLayout == null) {
        break missingId;
      }

      id = R.id.topSupporterTwoLogo;
      ImageView topSupporterTwoLogo = ViewBindings.findChildViewById(rootView, id);
      if (topSupporterTwoLogo == null) {
        break missingId;
      }

      id = R.id.topSupporterTwoLogoLayout;
      RelativeLayout topSupporterTwoLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (topSupporterTwoLogoLayout == null) {
        break missingId;
      }

      id = R.id.topSupporterTwoName;
      TextView topSupporterTwoName = ViewBindings.findChildViewById(rootView, id);
      if (topSupporterTwoName == null) {
        break missingId;
      }

      // The topSupporters header views come after topSupporterTwoName because names are compared
      // character by character, and capital T sorts before lowercase s. This order affects only
      // which missing ID gets reported.
      id = R.id.topSupportersHeader;
      ConstraintLayout topSupportersHeader = ViewBindings.findChildViewById(rootView, id);
      if (topSupportersHeader == null) {
        break missingId;
      }

      id = R.id.topSupportersLogo;
      ImageView topSupportersLogo = ViewBindings.findChildViewById(rootView, id);
      if (topSupportersLogo == null) {
        break missingId;
      }

      id = R.id.topSupportersTitle;
      TextView topSupportersTitle = ViewBindings.findChildViewById(rootView, id);
      if (topSupportersTitle == null) {
        break missingId;
      }

      id = R.id.updateKeyboardDescription;
      TextView updateKeyboardDescription = ViewBindings.findChildViewById(rootView, id);
      if (updateKeyboardDescription == null) {
        break missingId;
      }

      id = R.id.updateKeyboardLayout;
      ConstraintLayout updateKeyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateKeyboardLayout == null) {
        break missingId;
      }

      // This is the final check, so an error naming updateKeyboardTitle means every other required
      // view was found.
      id = R.id.updateKeyboardTitle;
      TextView updateKeyboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateKeyboardTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast to ScrollView happens here, after all
      // lookups, so a root of another class that holds every ID throws ClassCastException, while a
      // root missing an ID fails earlier with the missing-view error. The arguments must stay in
      // the constructor's parameter order.
      return new ActivityMainPreferencesBinding((ScrollView) rootView, btnJoinLayout, btnJoinText,
          btnViewLayout, btnViewText, buttonsLayout, mainPreferenceAbout, mainPreferenceAboutIcon,
          mainPreferenceAboutRowNext, mainPreferenceAboutSummary, mainPreferenceAboutTitle,
          mainPreferenceAccount, mainPreferenceAccountIcon, mainPreferenceAccountRowNext,
          mainPreferenceAccountSummary, mainPreferenceAccountTitle, mainPreferenceActivation,
          mainPreferenceActivationIcon, mainPreferenceActivationRowNext,
          mainPreferenceActivationSummary, mainPreferenceActivationTitle,
          mainPreferenceKeyboardConfiguration, mainPreferenceKeyboardConfigurationIcon,
          mainPreferenceKeyboardConfigurationRowNext, mainPreferenceKeyboardConfigurationSummary,
          mainPreferenceKeyboardConfigurationTitle, mainPreferenceNews, mainPreferenceNewsIcon,
          mainPreferenceNewsRowNext, mainPreferenceNewsSummary, mainPreferenceNewsTitle,
          mainPreferenceSelectKeyboard, mainPreferenceSelectKeyboardIcon,
          mainPreferenceSelectKeyboardRowNext, mainPreferenceSelectKeyboardSummary,
          mainPreferenceSelectKeyboardTitle, mainPreferenceSupport, mainPreferenceSupportIcon,
          mainPreferenceSupportRowNext, mainPreferenceSupportSummary, mainPreferenceSupportTitle,
          mainPreferenceTopSupporters, mainPreferenceTopSupportersIcon,
          mainPreferenceTopSupportersRowNext, mainPreferenceTopSupportersSummary,
          mainPreferenceTopSupportersTitle, supporterOneFirsteTitle, supporterTwoFirsteTitle,
          topSupporterOneCount, topSupporterOneFlag, topSupporterOneLayout, topSupporterOneLogo,
          topSupporterOneLogoLayout, topSupporterOneName, topSupporterTwoCount,
          topSupporterTwoFlag, topSupporterTwoLayout, topSupporterTwoLogo,
          topSupporterTwoLogoLayout, topSupporterTwoName, topSupportersHeader, topSupportersLogo,
          topSupportersTitle, updateKeyboardDescription, updateKeyboardLayout, updateKeyboardTitle);
    }
    // Reached only through break missingId. id then holds the last ID assigned, which is the one
    // whose lookup returned null. getResourceName turns it into the "package:type/entry" form. For
    // example, a missing btnJoinText gives "com.velrorex:id/btnJoinText".
    String missingId = rootView.getResources().getResourceName(id);
    // The String local reuses the label's name, which Java permits because labels live in a
    // separate namespace. The error is thrown as a NullPointerException even though no null was
    // dereferenced. For a missing updateKeyboardTitle, the message ends in id/updateKeyboardTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
