/*
 * Binds suggestions_other_suggestion_item, a LinearLayout root holding three Buttons and two
 * nested separator layouts, each wrapped in its own SuggestionsSeparatorBinding. The inflate
 * overloads create the view tree and defer to bind. bind looks up each required child by id in a
 * fixed order and builds the binding only when all five are present; otherwise it throws with the
 * first missing id.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class SuggestionsOtherSuggestionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuggestionsSeparatorBinding suggestionsSeparator1;

  @NonNull
  public final SuggestionsSeparatorBinding suggestionsSeparator2;

  @NonNull
  public final Button text1;

  @NonNull
  public final Button text2;

  @NonNull
  public final Button text3;

  private SuggestionsOtherSuggestionItemBinding(@NonNull LinearLayout rootView,
      @NonNull SuggestionsSeparatorBinding suggestionsSeparator1,
      @NonNull SuggestionsSeparatorBinding suggestionsSeparator2, @NonNull Button text1,
      @NonNull Button text2, @NonNull Button text3) {
    this.rootView = rootView;
    this.suggestionsSeparator1 = suggestionsSeparator1;
    this.suggestionsSeparator2 = suggestionsSeparator2;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionsOtherSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionsOtherSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.suggestions_other_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionsOtherSuggestionItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in declaration order and stop at the first miss, so later children are never
    // searched; for example, if text2 is absent, id stays R.id.text2 and text3 is not checked.
    missingId: {
      View suggestionsSeparator1;
      id = R.id.suggestions_separator_1;
      suggestionsSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsSeparator1 == null) {
        break missingId;
      }
      // The separator is wrapped at once; its bind only rejects null, which the check above
      // already excluded, so this step cannot break out.
      SuggestionsSeparatorBinding binding_suggestionsSeparator1 = SuggestionsSeparatorBinding.bind(suggestionsSeparator1);

      View suggestionsSeparator2;
      id = R.id.suggestions_separator_2;
      suggestionsSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsSeparator2 == null) {
        break missingId;
      }
      SuggestionsSeparatorBinding binding_suggestionsSeparator2 = SuggestionsSeparatorBinding.bind(suggestionsSeparator2);

      Button text1;
      id = R.id.text1;
      // The result type is inferred from the local, so a view with this id that is not a Button
      // throws ClassCastException instead of breaking out.
      text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      Button text2;
      id = R.id.text2;
      text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      Button text3;
      id = R.id.text3;
      text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a non-LinearLayout root with all
      // children present fails here with ClassCastException.
      return new SuggestionsOtherSuggestionItemBinding((LinearLayout) rootView,
          binding_suggestionsSeparator1, binding_suggestionsSeparator2, text1, text2, text3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
