/*
 * Binds the item_top_supporters_detail layout, a ConstraintLayout root, to typed fields for a user
 * icon, name, league, count and tvFirstes text, plus a MaterialCardView linkHolder and a
 * RecyclerView linksList. Either inflate overload leads to bind, which finds all seven children in
 * declaration order before building the binding. The binding only exposes these views. It sets no
 * text, images or adapter, so the caller must configure linksList before it can show any rows.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemTopSupportersDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final MaterialCardView linkHolder;

  /**
   * Bound as a plain RecyclerView; adapter and layout manager are left for the caller to attach.
   */
  @NonNull
  public final RecyclerView linksList;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFirstes;

  @NonNull
  public final TextView tvLeague;

  @NonNull
  public final TextView tvName;

  private ItemTopSupportersDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUserIcon, @NonNull MaterialCardView linkHolder,
      @NonNull RecyclerView linksList, @NonNull TextView tvCount, @NonNull TextView tvFirstes,
      @NonNull TextView tvLeague, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivUserIcon = ivUserIcon;
    this.linkHolder = linkHolder;
    this.linksList = linksList;
    this.tvCount = tvCount;
    this.tvFirstes = tvFirstes;
    this.tvLeague = tvLeague;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopSupportersDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopSupportersDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflate returns the layout root itself rather than the
    // parent. The attach step below is then explicit.
    View root = inflater.inflate(R.layout.item_top_supporters_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopSupportersDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.ivUserIcon;
      ImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.linkHolder;
      MaterialCardView linkHolder = ViewBindings.findChildViewById(rootView, id);
      if (linkHolder == null) {
        break missingId;
      }

      id = R.id.linksList;
      // Worked case: with linkHolder present and linksList absent, the break leaves id at
      // R.id.linksList. tvCount, tvFirstes, tvLeague and tvName are then never searched.
      RecyclerView linksList = ViewBindings.findChildViewById(rootView, id);
      if (linksList == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvFirstes;
      TextView tvFirstes = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstes == null) {
        break missingId;
      }

      id = R.id.tvLeague;
      TextView tvLeague = ViewBindings.findChildViewById(rootView, id);
      if (tvLeague == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout root is
      // another type, even when all seven children were found.
      return new ItemTopSupportersDetailBinding((ConstraintLayout) rootView, ivUserIcon, linkHolder,
          linksList, tvCount, tvFirstes, tvLeague, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
