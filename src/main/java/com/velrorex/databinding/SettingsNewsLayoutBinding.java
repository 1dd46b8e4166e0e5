/*
 * Gives typed access to the four required views of the settings_news_layout resource: a
 * ConstraintLayout, an ImageView and two TextViews. The inflate overloads build the tree and pass
 * its root to bind, which returns a binding only when every child is found by id and otherwise
 * throws naming the first one absent.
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

public final class SettingsNewsLayoutBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, since bind casts the root it is given before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout settingsNews;

  @NonNull
  public final ImageView settingsNewsIcon;

  @NonNull
  public final TextView settingsNewsSummary;

  @NonNull
  public final TextView settingsNewsTitle;

  private SettingsNewsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout settingsNews, @NonNull ImageView settingsNewsIcon,
      @NonNull TextView settingsNewsSummary, @NonNull TextView settingsNewsTitle) {
    this.rootView = rootView;
    this.settingsNews = settingsNews;
    this.settingsNewsIcon = settingsNewsIcon;
    this.settingsNewsSummary = settingsNewsSummary;
    this.settingsNewsTitle = settingsNewsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsNewsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller adds getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsNewsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which is what
    // bind casts and searches.
    View root = inflater.inflate(R.layout.settings_news_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order settingsNews, settingsNewsIcon, settingsNewsSummary,
   * settingsNewsTitle. If both the icon and the title are missing, only the icon is reported,
   * because the block is left at its check.
   */
  @NonNull
  public static SettingsNewsLayoutBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with id naming that child.
    int id;
    missingId: {
      id = R.id.settingsNews;
      ConstraintLayout settingsNews = ViewBindings.findChildViewById(rootView, id);
      if (settingsNews == null) {
        break missingId;
      }

      id = R.id.settingsNewsIcon;
      ImageView settingsNewsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsNewsIcon == null) {
        break missingId;
      }

      id = R.id.settingsNewsSummary;
      TextView settingsNewsSummary = ViewBindings.findChildViewById(rootView, id);
      if (settingsNewsSummary == null) {
        break missingId;
      }

      id = R.id.settingsNewsTitle;
      TextView settingsNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsNewsTitle == null) {
        break missingId;
      }

      return new SettingsNewsLayoutBinding((ConstraintLayout) rootView, settingsNews,
          settingsNewsIcon, settingsNewsSummary, settingsNewsTitle);
    }
    // The resource name in package:id/entry form is appended to the message, for example
    // "<package>:id/settingsNewsSummary" when the summary is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
