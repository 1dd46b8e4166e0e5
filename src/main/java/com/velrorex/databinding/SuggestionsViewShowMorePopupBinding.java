/*
 * Binds suggestions_view_show_more_popup, a LinearLayout root holding a ListView, a Button and a
 * nested LinearLayout. The inflate overloads produce the tree and hand the root to bind, which
 * finds the three children in order and constructs the binding only once all of them exist.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class SuggestionsViewShowMorePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView otherSuggestionsListView;

  @NonNull
  public final Button suggestionsViewAddWord;

  @NonNull
  public final LinearLayout suggestionsViewCharacters;

  private SuggestionsViewShowMorePopupBinding(@NonNull LinearLayout rootView,
      @NonNull ListView otherSuggestionsListView, @NonNull Button suggestionsViewAddWord,
      @NonNull LinearLayout suggestionsViewCharacters) {
    this.rootView = rootView;
    this.otherSuggestionsListView = otherSuggestionsListView;
    this.suggestionsViewAddWord = suggestionsViewAddWord;
    this.suggestionsViewCharacters = suggestionsViewCharacters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionsViewShowMorePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionsViewShowMorePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does it below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.suggestions_view_show_more_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionsViewShowMorePopupBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      ListView otherSuggestionsListView;
      id = R.id.other_suggestions_list_view;
      // The list view is looked up first, so when it is absent the message names
      // R.id.other_suggestions_list_view even if the other two are also missing.
      otherSuggestionsListView = ViewBindings.findChildViewById(rootView, id);
      if (otherSuggestionsListView == null) {
        break missingId;
      }

      Button suggestionsViewAddWord;
      id = R.id.suggestions_view_add_word;
      suggestionsViewAddWord = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsViewAddWord == null) {
        break missingId;
      }

      LinearLayout suggestionsViewCharacters;
      id = R.id.suggestions_view_characters;
      // Only this LinearLayout itself is bound; nothing inside it is looked up or checked by this
      // method.
      suggestionsViewCharacters = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsViewCharacters == null) {
        break missingId;
      }

      // The root is typed by a cast, so a root other than a LinearLayout fails here with
      // ClassCastException after all lookups succeed.
      return new SuggestionsViewShowMorePopupBinding((LinearLayout) rootView,
          otherSuggestionsListView, suggestionsViewAddWord, suggestionsViewCharacters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
