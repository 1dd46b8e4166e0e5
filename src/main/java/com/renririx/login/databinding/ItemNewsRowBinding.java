/*
 * Binds the item_news_row layout to typed fields for a ConstraintLayout root and five children:
 * one image view, three text views and a nested ConstraintLayout. inflate creates the tree and
 * calls bind. bind looks up each child under the root and constructs the binding only if none is
 * missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;

public final class ItemNewsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageNews;

  @NonNull
  public final TextView newsDate;

  /**
   * A separate view found under the root, distinct from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout settingsNews;

  @NonNull
  public final TextView shortMsg;

  @NonNull
  public final TextView titleNews;

  /**
   * Private, so instances exist only after bind has checked every view.
   */
  private ItemNewsRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageNews,
      @NonNull TextView newsDate, @NonNull ConstraintLayout settingsNews,
      @NonNull TextView shortMsg, @NonNull TextView titleNews) {
    this.rootView = rootView;
    this.imageNews = imageNews;
    this.newsDate = newsDate;
    this.settingsNews = settingsNews;
    this.shortMsg = shortMsg;
    this.titleNews = titleNews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives this layout's root. If attachToParent is
    // true, parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_news_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing child in the order below. The root must be a ConstraintLayout,
   * because the constructor call casts it.
   */
  @NonNull
  public static ItemNewsRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Setting id before the lookup keeps it pointing at the failed view after a break.
      id = R.id.imageNews;
      ImageView imageNews = ViewBindings.findChildViewById(rootView, id);
      if (imageNews == null) {
        break missingId;
      }

      id = R.id.newsDate;
      TextView newsDate = ViewBindings.findChildViewById(rootView, id);
      if (newsDate == null) {
        break missingId;
      }

      id = R.id.settingsNews;
      ConstraintLayout settingsNews = ViewBindings.findChildViewById(rootView, id);
      if (settingsNews == null) {
        break missingId;
      }

      id = R.id.shortMsg;
      TextView shortMsg = ViewBindings.findChildViewById(rootView, id);
      if (shortMsg == null) {
        break missingId;
      }

      id = R.id.titleNews;
      TextView titleNews = ViewBindings.findChildViewById(rootView, id);
      if (titleNews == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ItemNewsRowBinding((ConstraintLayout) rootView, imageNews, newsDate, settingsNews,
          shortMsg, titleNews);
    }
    // For example, if newsDate is absent, id is R.id.newsDate and the message ends in id/newsDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
