/*
 * Holds typed references to the views of a news dialog under a ScrollView root: a link button, an
 * image, a plain View named line, date, description and title text views, and the title container.
 * inflate builds R.layout.news_dialog and passes the root to bind. bind resolves all seven
 * children by id before the private constructor runs, so a returned binding never has a null
 * field.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

/**
 * View binding for layout/news_dialog
 */
public final class NewsDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLink;

  @NonNull
  public final ImageView imageNews;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView newsDate;

  @NonNull
  public final TextView newsDescription;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final RelativeLayout titleContainer;

  private NewsDialogBinding(@NonNull ScrollView rootView, @NonNull Button btnLink,
      @NonNull ImageView imageNews, @NonNull View line, @NonNull TextView newsDate,
      @NonNull TextView newsDescription, @NonNull TextView newsTitle,
      @NonNull RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.btnLink = btnLink;
    this.imageNews = imageNews;
    this.line = line;
    this.newsDate = newsDate;
    this.newsDescription = newsDescription;
    this.newsTitle = newsTitle;
    this.titleContainer = titleContainer;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate paths, the parent only supplies layout params here; attaching
    // happens explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.news_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDialogBinding bind(@NonNull View rootView) {
    // id holds the view that was missing when the block is left early
    int id;
    // Stops at the first id not found, in the order btnLink, imageNews, line, news_date,
    // news_description, news_title, titleContainer. For example, with both the image and the title
    // absent, only imageNews is named in the exception.
    missingId: {
      id = R.id.btnLink;
      Button btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.imageNews;
      ImageView imageNews = ViewBindings.findChildViewById(rootView, id);
      if (imageNews == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Three ids use snake case (news_date, news_description, news_title) while their fields use
      // camel case. A rename in the layout must follow the R.id name here, not the field name.
      id = R.id.news_date;
      TextView newsDate = ViewBindings.findChildViewById(rootView, id);
      if (newsDate == null) {
        break missingId;
      }

      id = R.id.news_description;
      TextView newsDescription = ViewBindings.findChildViewById(rootView, id);
      if (newsDescription == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The cast to ScrollView is a precondition of bind: any other root type throws
      // ClassCastException, even after all seven lookups have succeeded.
      return new NewsDialogBinding((ScrollView) rootView, btnLink, imageNews, line, newsDate,
          newsDescription, newsTitle, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
