/*
 * Wraps the view tree of the activity_news_detail layout: a FrameLayout root plus six child views
 * found by id. Both inflate overloads build the tree and then hand it to bind, while a tree
 * inflated elsewhere can go straight to bind. bind looks up the children in alphabetical order of
 * their id names and builds the binding only if all six are found. The first missing id stops the
 * search and is reported by name in a NullPointerException.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;

public final class ActivityNewsDetailBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns the same view that bind received.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView newsDetailDate;

  /**
   * The one WebView child; a different view type under this id makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final WebView newsDetailDescription;

  @NonNull
  public final RelativeLayout newsDetailHeader;

  @NonNull
  public final ImageView newsDetailImage;

  @NonNull
  public final TextView newsDetailTitle;

  @NonNull
  public final ConstraintLayout titleContainer;

  private ActivityNewsDetailBinding(@NonNull FrameLayout rootView,
      @NonNull TextView newsDetailDate, @NonNull WebView newsDetailDescription,
      @NonNull RelativeLayout newsDetailHeader, @NonNull ImageView newsDetailImage,
      @NonNull TextView newsDetailTitle, @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.newsDetailDate = newsDetailDate;
    this.newsDetailDescription = newsDetailDescription;
    this.newsDetailHeader = newsDetailHeader;
    this.newsDetailImage = newsDetailImage;
    this.newsDetailTitle = newsDetailTitle;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root's XML layout parameters are not built for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the parent build the root's layout parameters, and the
    // root itself, not the parent, comes back.
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out to the throw after this block, and only a full pass returns a
    // binding. For example, if the first three lookups succeed and newsDetailImage is absent, id
    // is left at R.id.newsDetailImage.
    missingId: {
      id = R.id.newsDetailDate;
      TextView newsDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailDate == null) {
        break missingId;
      }

      id = R.id.newsDetailDescription;
      WebView newsDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailDescription == null) {
        break missingId;
      }

      id = R.id.newsDetailHeader;
      RelativeLayout newsDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailHeader == null) {
        break missingId;
      }

      id = R.id.newsDetailImage;
      ImageView newsDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailImage == null) {
        break missingId;
      }

      id = R.id.newsDetailTitle;
      TextView newsDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailTitle == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Assumes the layout root is a FrameLayout; any other root type throws ClassCastException
      // here.
      return new ActivityNewsDetailBinding((FrameLayout) rootView, newsDetailDate,
          newsDetailDescription, newsDetailHeader, newsDetailImage, newsDetailTitle,
          titleContainer);
    }
    // Turns the failed id into its full resource name of the form package:id/newsDetailImage for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
