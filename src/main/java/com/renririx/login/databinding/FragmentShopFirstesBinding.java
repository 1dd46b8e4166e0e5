/*
 * Builds a typed holder for a scrolling shop layout with 27 named child views. inflate creates the
 * view tree from the layout resource, can add it to a parent, and always ends in bind. bind looks
 * up every child id in a fixed order, stops at the first one that is absent, and reports it by
 * resource name. Only bind reaches the private constructor, so a caller never sees a half-filled
 * instance. The public fields are then read directly, and getRoot gives the ScrollView to host in
 * a screen.
 */
package com.renririx.login.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;
import com.renririx.login.utils.customviews.CircularImageView;

/**
 * Instances come only from bind, through the private constructor, so each public field is non-null
 * once a caller holds the object.
 */
public final class FragmentShopFirstesBinding implements ViewBinding {
  /**
   * The root stays private and is reached only through getRoot, typed as ScrollView to match the
   * cast in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final TextView firsteDescription;

  /**
   * firsteList and topDealsList are the two RecyclerViews. Nothing here sets an adapter or layout
   * manager, so the owning screen has to attach those before either list shows any items.
   */
  @NonNull
  public final RecyclerView firsteList;

  @NonNull
  public final TextView firstesTitle;

  /**
   * rlButtonJoin and rlButtonView are held as RelativeLayout containers. The text views
   * tvTitleJoin and tvTitleView are separate fields with their own lookups, so changing a
   * container does not reach its text.
   */
  @NonNull
  public final RelativeLayout rlButtonJoin;

  @NonNull
  public final RelativeLayout rlButtonView;

  @NonNull
  public final TextView supporterOneFirsteTitle;

  @NonNull
  public final RecyclerView topDealsList;

  @NonNull
  public final TextView topDealsTitle;

  @NonNull
  public final ConstraintLayout topHeader;

  /**
   * The One and Two fields form two parallel sets: name, balance count, flag, icon, layout and
   * logo layout. Each field is looked up on its own in bind, so adding or renaming one in the
   * layout needs the matching field, constructor parameter and lookup here.
   */
  @NonNull
  public final TextView topSupporterBalanceCountOne;

  @NonNull
  public final TextView topSupporterBalanceCountTwo;

  @NonNull
  public final TextView topSupporterNameOne;

  @NonNull
  public final TextView topSupporterNameTwo;

  /**
   * CircularImageView is a project view type. The result of the lookup in bind is assigned to this
   * type, so a view with this id of any other class fails with ClassCastException rather than with
   * the missing-view error.
   */
  @NonNull
  public final CircularImageView topSupporterOneFlag;

  @NonNull
  public final ImageView topSupporterOneIcon;

  @NonNull
  public final ConstraintLayout topSupporterOneLayout;

  @NonNull
  public final ConstraintLayout topSupporterOneLayoutLogo;

  @NonNull
  public final CircularImageView topSupporterTwoFlag;

  @NonNull
  public final ImageView topSupporterTwoIcon;

  @NonNull
  public final ConstraintLayout topSupporterTwoLayout;

  @NonNull
  public final ConstraintLayout topSupporterTwoLayoutLogo;

  @NonNull
  public final ImageView topSupportersLogo;

  @NonNull
  public final TextView topSupportersTitle;

  @NonNull
  public final TextView tvFirstesTwo;

  @NonNull
  public final TextView tvTitleJoin;

  @NonNull
  public final TextView tvTitleView;

  /**
   * Argument order must match the call at the end of bind. Twelve parameters are TextViews and
   * several others share a type, so swapping two of them would still compile but bind the wrong
   * view to a field.
   */
  private FragmentShopFirstesBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout buttonsLayout, @NonNull TextView firsteDescription,
      @NonNull RecyclerView firsteList, @NonNull TextView firstesTitle,
      @NonNull RelativeLayout rlButtonJoin, @NonNull RelativeLayout rlButtonView,
      @NonNull TextView supporterOneFirsteTitle, @NonNull RecyclerView topDealsList,
      @NonNull TextView topDealsTitle, @NonNull ConstraintLayout topHeader,
      @NonNull TextView topSupporterBalanceCountOne,
      @NonNull TextView topSupporterBalanceCountTwo, @NonNull TextView topSupporterNameOne,
      @NonNull TextView topSupporterNameTwo, @NonNull CircularImageView topSupporterOneFlag,
      @NonNull ImageView topSupporterOneIcon, @NonNull ConstraintLayout topSupporterOneLayout,
      @NonNull ConstraintLayout topSupporterOneLayoutLogo,
      @NonNull CircularImageView topSupporterTwoFlag, @NonNull ImageView topSupporterTwoIcon,
      @NonNull ConstraintLayout topSupporterTwoLayout,
      @NonNull ConstraintLayout topSupporterTwoLayoutLogo,
      @NonNull ImageView topSupportersLogo, @NonNull TextView topSupportersTitle,
      @NonNull TextView tvFirstesTwo, @NonNull TextView tvTitleJoin, @NonNull TextView tvTitleView) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.firsteDescription = firsteDescription;
    this.firsteList = firsteList;
    this.firstesTitle = firstesTitle;
    this.rlButtonJoin = rlButtonJoin;
    this.rlButtonView = rlButtonView;
    this.supporterOneFirsteTitle = supporterOneFirsteTitle;
    this.topDealsList = topDealsList;
    this.topDealsTitle = topDealsTitle;
    this.topHeader = topHeader;
    this.topSupporterBalanceCountOne = topSupporterBalanceCountOne;
    this.topSupporterBalanceCountTwo = topSupporterBalanceCountTwo;
    this.topSupporterNameOne = topSupporterNameOne;
    this.topSupporterNameTwo = topSupporterNameTwo;
    this.topSupporterOneFlag = topSupporterOneFlag;
    this.topSupporterOneIcon = topSupporterOneIcon;
    this.topSupporterOneLayout = topSupporterOneLayout;
    this.topSupporterOneLayoutLogo = topSupporterOneLayoutLogo;
    this.topSupporterTwoFlag = topSupporterTwoFlag;
    this.topSupporterTwoIcon = topSupporterTwoIcon;
    this.topSupporterTwoLayout = topSupporterTwoLayout;
    this.topSupporterTwoLayoutLogo = topSupporterTwoLayoutLogo;
    this.topSupportersLogo = topSupportersLogo;
    this.topSupportersTitle = topSupportersTitle;
    this.tvFirstesTwo = tvFirstesTwo;
    this.tvTitleJoin = tvTitleJoin;
    this.tvTitleView = tvTitleView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopFirstesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopFirstesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build the root's layout
    // params from it while attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_shop_firstes, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation succeeds. A null parent combined with
      // attachToParent true throws here.
      parent.addView(root);
    }
    // bind runs on the result whether or not it was attached, so the required-view checks are the
    // same on both paths.
    return bind(root);
  }

  @NonNull
  public static FragmentShopFirstesBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Lookups run in field order and stop at the first absent view, so the message names only that
    // first id even if several are missing. For example, if firsteList and topDealsList are both
    // gone, buttonsLayout and firsteDescription succeed and firsteList fails. id then holds
    // R.id.firsteList, and only that name is reported.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the failing id. Moving
      // an assignment below its lookup would make the error name the previous view.
      id = R.id.buttonsLayout;
      // findChildViewById searches the root's descendants. Its generic result is cast to the
      // variable's type on assignment, so a view of the wrong class throws at this point.
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.firsteDescription;
      TextView firsteDescription = ViewBindings.findChildViewById(rootView, id);
      if (firsteDescription == null) {
        break missingId;
      }

      id = R.id.firsteList;
      RecyclerView firsteList = ViewBindings.findChildViewById(rootView, id);
      if (firsteList == null) {
        break missingId;
      }

      id = R.id.firstesTitle;
      TextView firstesTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstesTitle == null) {
        break missingId;
      }

      id = R.id.rlButtonJoin;
      RelativeLayout rlButtonJoin = ViewBindings.findChildViewById(rootView, id);
      if (rlButtonJoin == null) {
        break missingId;
      }

      id = R.id.rlButtonView;
      RelativeLayout rlButtonView = ViewBindings.findChildViewById(rootView, id);
      if (rlButtonView == null) {
        break missingId;
      }

      id = R.id.supporterOneFirsteTitle;
      TextView supporterOneFirsteTitle = ViewBindings.findChildViewById(rootView, id);
      if (supporterOneFirsteTitle == null) {
        break missingId;
      }

      id = R.id.topDealsList;
      RecyclerView topDealsList = ViewBindings.findChildViewById(rootView, id);
      if (topDealsList == null) {
        break missingId;
      }

      id = R.id.topDealsTitle;
      TextView topDealsTitle = ViewBindings.findChildViewById(rootView, id);
      if (topDealsTitle == null) {
        break missingId;
      }

      id = R.id.topHeader;
      ConstraintLayout topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }

      id = R.id.topSupporterBalanceCountOne;
      TextView topSupporterBalanceCountOne = ViewBindings.findChildViewById(rootView, id);
      if (topSupporterBalanceCountOne == null) {
        break missingId;
      }

      id = R.id.topSupporterBalanceCountTwo;
      TextView topSupporterBalanceCountTwo = ViewBindings.findChildViewById(rootView, id);
      if (topSupporterBalanceCountTwo == null) {
        break missingId;
      }

      id = R.id.topSupporterNameOne;
      TextView topSupporterNameOne = ViewBindings.findChildViewById(rootView, id);
      if (topSupporterNameOne == null) {
        break missingId;
      }

      id = R.id.topSupporterNameTwo;
      TextView topSupporterNameTwo = ViewBindings.findChildViewById(rootView, id);
      if (topSupporterNameTwo == null) {
        break missingId;
      }

      id = R.id.topSupporterOneFlag;
      CircularImageView topSupporterOneFlag = ViewBindings.findChildViewById(rootView, id);
      if (topSupporterOneFlag == null) {
        break missingId;
      }

      id = R.id.topSupporterOneIcon;
      ImageView topSupporterOneIcon = ViewBindings.findChildViewById(rootView, id);
      if (topSupporterOneIcon == null) {
        break missingId;
      }

      id = R.id.topSupporterOneLayout;
      ConstraintLayout topSupporterOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (topSupporterOneLayout == null) {
        break missingId;
      }

      id = R.id.topSupporterOneLayoutLogo;
      ConstraintLayout topSupporterOneLayoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (topSupporterOneLayoutLogo == null) {
        break missingId;
      }

      id = R.id.topSupporterTwoFlag;
      CircularImageView topSupporterTwoFlag = ViewBindings.findChildViewById(rootView, id);
      if (topSupporterTwoFlag == null) {
        break missingId;
      }

      id = R.id.topSupporterTwoIcon;
      ImageView topSupporterTwoIcon = ViewBindings.findChildViewById(rootView, id);
      if (topSupporterTwoIcon == null) {
        break missingId;
      }

      id = R.id.topSupporterTwoLayout;
      ConstraintLayout topSupporterTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (topSupporterTwoLayout == null) {
        break missingId;
      }

      id = R.id.topSupporterTwoLayoutLogo;
      ConstraintLayout topSupporterTwoLayoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (topSupporterTwoLayoutLogo == null) {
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

      id = R.id.tvFirstesTwo;
      TextView tvFirstesTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstesTwo == null) {
        break missingId;
      }

      id = R.id.tvTitleJoin;
      TextView tvTitleJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleJoin == null) {
        break missingId;
      }

      id = R.id.tvTitleView;
      TextView tvTitleView = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView. Any other root throws
      // ClassCastException here, even after all 27 lookups have succeeded.
      return new FragmentShopFirstesBinding((ScrollView) rootView, buttonsLayout, firsteDescription,
          firsteList, firstesTitle, rlButtonJoin, rlButtonView, supporterOneFirsteTitle,
          topDealsList, topDealsTitle, topHeader, topSupporterBalanceCountOne,
          topSupporterBalanceCountTwo, topSupporterNameOne, topSupporterNameTwo,
          topSupporterOneFlag, topSupporterOneIcon, topSupporterOneLayout,
          topSupporterOneLayoutLogo, topSupporterTwoFlag, topSupporterTwoIcon,
          topSupporterTwoLayout, topSupporterTwoLayoutLogo, topSupportersLogo, topSupportersTitle,
          tvFirstesTwo, tvTitleJoin, tvTitleView);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form, so the
    // message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException, so callers that catch it by type have to
    // catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
