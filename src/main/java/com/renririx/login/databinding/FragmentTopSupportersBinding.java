/*
 * Holds typed references to the views of the fragment_top_supporters layout so callers can reach
 * them without repeated id lookups. Either inflate overload builds the view tree and hands it to
 * bind, and bind can also be called on a tree inflated elsewhere. bind resolves sixteen child
 * views by id and passes them, with the ScrollView root, to the private constructor. Every
 * reference is fixed once bind succeeds. A failed lookup throws before any instance exists, so no
 * binding with a null field can be produced.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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

public final class FragmentTopSupportersBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, which returns the
   * concrete ScrollView type rather than a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout btnJoin;

  /**
   * Each league group is a ConstraintLayout container with separate Empty, List and Title views.
   * bind looks each of these up from the root, not from inside its container, so they may sit
   * anywhere under the root.
   */
  @NonNull
  public final ConstraintLayout leagueBronze;

  @NonNull
  public final TextView leagueBronzeEmpty;

  @NonNull
  public final RecyclerView leagueBronzeList;

  @NonNull
  public final TextView leagueBronzeTitle;

  @NonNull
  public final RecyclerView leagueGoldList;

  @NonNull
  public final ConstraintLayout leagueGolden;

  @NonNull
  public final TextView leagueGoldenEmpty;

  @NonNull
  public final TextView leagueGoldenTitle;

  @NonNull
  public final ConstraintLayout leagueSilver;

  @NonNull
  public final TextView leagueSilverEmpty;

  @NonNull
  public final RecyclerView leagueSilverList;

  @NonNull
  public final TextView leagueSilverTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView supportersTitle;

  @NonNull
  public final TextView tvTitleJoin;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check there.
   */
  private FragmentTopSupportersBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout btnJoin,
      @NonNull ConstraintLayout leagueBronze, @NonNull TextView leagueBronzeEmpty,
      @NonNull RecyclerView leagueBronzeList, @NonNull TextView leagueBronzeTitle,
      @NonNull RecyclerView leagueGoldList, @NonNull ConstraintLayout leagueGolden,
      @NonNull TextView leagueGoldenEmpty, @NonNull TextView leagueGoldenTitle,
      @NonNull ConstraintLayout leagueSilver, @NonNull TextView leagueSilverEmpty,
      @NonNull RecyclerView leagueSilverList, @NonNull TextView leagueSilverTitle,
      @NonNull ProgressBar progressBar, @NonNull TextView supportersTitle,
      @NonNull TextView tvTitleJoin) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.leagueBronze = leagueBronze;
    this.leagueBronzeEmpty = leagueBronzeEmpty;
    this.leagueBronzeList = leagueBronzeList;
    this.leagueBronzeTitle = leagueBronzeTitle;
    this.leagueGoldList = leagueGoldList;
    this.leagueGolden = leagueGolden;
    this.leagueGoldenEmpty = leagueGoldenEmpty;
    this.leagueGoldenTitle = leagueGoldenTitle;
    this.leagueSilver = leagueSilver;
    this.leagueSilverEmpty = leagueSilverEmpty;
    this.leagueSilverList = leagueSilverList;
    this.leagueSilverTitle = leagueSilverTitle;
    this.progressBar = progressBar;
    this.supportersTitle = supportersTitle;
    this.tvTitleJoin = tvTitleJoin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root, so the root's layout_
   * attributes are not applied until some container adds the view.
   */
  @NonNull
  public static FragmentTopSupportersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopSupportersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params are generated for the root, but attachToRoot is
    // always false. With true, inflate would return the parent instead of the layout's own root,
    // and bind would then look up the views in the wrong tree.
    View root = inflater.inflate(R.layout.fragment_top_supporters, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in the fixed order below and stops at the first absent one. rootView must
   * be a ScrollView, because the cast in the final constructor call throws ClassCastException
   * otherwise.
   */
  @NonNull
  public static FragmentTopSupportersBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id of the view
      // that was not found.
      id = R.id.btnJoin;
      RelativeLayout btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.leagueBronze;
      ConstraintLayout leagueBronze = ViewBindings.findChildViewById(rootView, id);
      if (leagueBronze == null) {
        break missingId;
      }

      id = R.id.leagueBronzeEmpty;
      TextView leagueBronzeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (leagueBronzeEmpty == null) {
        break missingId;
      }

      id = R.id.leagueBronzeList;
      RecyclerView leagueBronzeList = ViewBindings.findChildViewById(rootView, id);
      if (leagueBronzeList == null) {
        break missingId;
      }

      id = R.id.leagueBronzeTitle;
      TextView leagueBronzeTitle = ViewBindings.findChildViewById(rootView, id);
      if (leagueBronzeTitle == null) {
        break missingId;
      }

      id = R.id.leagueGoldList;
      RecyclerView leagueGoldList = ViewBindings.findChildViewById(rootView, id);
      if (leagueGoldList == null) {
        break missingId;
      }

      id = R.id.leagueGolden;
      ConstraintLayout leagueGolden = ViewBindings.findChildViewById(rootView, id);
      if (leagueGolden == null) {
        break missingId;
      }

      id = R.id.leagueGoldenEmpty;
      TextView leagueGoldenEmpty = ViewBindings.findChildViewById(rootView, id);
      if (leagueGoldenEmpty == null) {
        break missingId;
      }

      id = R.id.leagueGoldenTitle;
      TextView leagueGoldenTitle = ViewBindings.findChildViewById(rootView, id);
      if (leagueGoldenTitle == null) {
        break missingId;
      }

      id = R.id.leagueSilver;
      ConstraintLayout leagueSilver = ViewBindings.findChildViewById(rootView, id);
      if (leagueSilver == null) {
        break missingId;
      }

      id = R.id.leagueSilverEmpty;
      TextView leagueSilverEmpty = ViewBindings.findChildViewById(rootView, id);
      if (leagueSilverEmpty == null) {
        break missingId;
      }

      id = R.id.leagueSilverList;
      RecyclerView leagueSilverList = ViewBindings.findChildViewById(rootView, id);
      if (leagueSilverList == null) {
        break missingId;
      }

      id = R.id.leagueSilverTitle;
      TextView leagueSilverTitle = ViewBindings.findChildViewById(rootView, id);
      if (leagueSilverTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.supportersTitle;
      TextView supportersTitle = ViewBindings.findChildViewById(rootView, id);
      if (supportersTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleJoin;
      TextView tvTitleJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleJoin == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views.
      return new FragmentTopSupportersBinding((ScrollView) rootView, btnJoin, leagueBronze,
          leagueBronzeEmpty, leagueBronzeList, leagueBronzeTitle, leagueGoldList, leagueGolden,
          leagueGoldenEmpty, leagueGoldenTitle, leagueSilver, leagueSilverEmpty, leagueSilverList,
          leagueSilverTitle, progressBar, supportersTitle, tvTitleJoin);
    }
    // getResourceName yields the full package:type/entry name. For example, a tree lacking
    // tvTitleJoin leaves id equal to R.id.tvTitleJoin, and the message ends in id/tvTitleJoin.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout mismatch fails at bind time instead of as a null
    // field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
