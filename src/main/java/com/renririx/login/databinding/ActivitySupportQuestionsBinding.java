/*
 * Wraps the view tree of the activity_support_questions layout: a RelativeLayout root with a
 * TextView and a RecyclerView found by id. Both inflate overloads end in bind, which requires both
 * views and throws a NullPointerException naming the first one it cannot find. Both children are
 * bound whether or not they are visible, so hiding either in the layout does not make it optional.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;

public final class ActivitySupportQuestionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final RecyclerView messagesList;

  private ActivitySupportQuestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyTitle, @NonNull RecyclerView messagesList) {
    this.rootView = rootView;
    this.emptyTitle = emptyTitle;
    this.messagesList = messagesList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout parameters are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching returns the RelativeLayout itself instead of the
    // parent.
    View root = inflater.inflate(R.layout.activity_support_questions, parent, false);
    // Requires a non-null parent when the flag is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportQuestionsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // emptyTitle is checked before messagesList, so if both are absent the exception names
    // emptyTitle.
    missingId: {
      id = R.id.emptyTitle;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.messagesList;
      RecyclerView messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException at this cast.
      return new ActivitySupportQuestionsBinding((RelativeLayout) rootView, emptyTitle,
          messagesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
