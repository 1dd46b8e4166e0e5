/*
 * Binds the item_support_questions layout, a ConstraintLayout holding question and answer text
 * views, an answerLayout container and an answerShow image, to typed fields. Inflation goes
 * through inflate into bind, which looks up each child in a fixed order and stops at the first one
 * that is absent. One field, cvRequest, is not searched for at all but taken from the root itself.
 * A caller can therefore reach the root either through getRoot() or through cvRequest.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;

public final class ItemSupportQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout answerLayout;

  @NonNull
  public final ImageView answerShow;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final TextView answerTitle;

  /**
   * Holds the same object as rootView, not a separate child, so changes made through cvRequest act
   * on the whole item.
   */
  @NonNull
  public final ConstraintLayout cvRequest;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView questionTitle;

  private ItemSupportQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout answerLayout, @NonNull ImageView answerShow,
      @NonNull TextView answerText, @NonNull TextView answerTitle,
      @NonNull ConstraintLayout cvRequest, @NonNull TextView questionText,
      @NonNull TextView questionTitle) {
    this.rootView = rootView;
    this.answerLayout = answerLayout;
    this.answerShow = answerShow;
    this.answerText = answerText;
    this.answerTitle = answerTitle;
    this.cvRequest = cvRequest;
    this.questionText = questionText;
    this.questionTitle = questionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupportQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSupportQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; the addView that follows is the sole place the
    // root joins the parent.
    View root = inflater.inflate(R.layout.item_support_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSupportQuestionsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.answerLayout;
      LinearLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout == null) {
        break missingId;
      }

      id = R.id.answerShow;
      ImageView answerShow = ViewBindings.findChildViewById(rootView, id);
      if (answerShow == null) {
        break missingId;
      }

      id = R.id.answerText;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.answerTitle;
      TextView answerTitle = ViewBindings.findChildViewById(rootView, id);
      if (answerTitle == null) {
        break missingId;
      }

      // The root is cast and used as cvRequest instead of being looked up, so no missing-id check
      // or break applies to it. A non-ConstraintLayout root throws ClassCastException here, before
      // questionText is checked.
      ConstraintLayout cvRequest = (ConstraintLayout) rootView;

      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.questionTitle;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. cvRequest and the cast root passed first are
      // the same view.
      return new ItemSupportQuestionsBinding((ConstraintLayout) rootView, answerLayout, answerShow,
          answerText, answerTitle, cvRequest, questionText, questionTitle);
    }
    // The id reported is the last one assigned before the break. For example, a missing
    // questionText reports that id even though the answer views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
