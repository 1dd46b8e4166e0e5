/*
 * Binds suggestions_view, a LinearLayout root with three suggestion Buttons, two separator
 * includes and an ImageButton. Either inflate overload creates the tree and passes the root to
 * bind. bind resolves the six children by id in order, wraps the separators, and throws
 * NullPointerException naming the first id that is missing.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class SuggestionsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button suggestionViewFirstSuggestion;

  @NonNull
  public final Button suggestionViewSecondSuggestion;

  @NonNull
  public final Button suggestionViewThirdSuggestion;

  @NonNull
  public final SuggestionsSeparatorBinding suggestionsSeparator1;

  @NonNull
  public final SuggestionsSeparatorBinding suggestionsSeparator2;

  @NonNull
  public final ImageButton suggestionsShowMoreButton;

  private SuggestionsViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button suggestionViewFirstSuggestion,
      @NonNull Button suggestionViewSecondSuggestion,
      @NonNull Button suggestionViewThirdSuggestion,
      @NonNull SuggestionsSeparatorBinding suggestionsSeparator1,
      @NonNull SuggestionsSeparatorBinding suggestionsSeparator2,
      @NonNull ImageButton suggestionsShowMoreButton) {
    this.rootView = rootView;
    this.suggestionViewFirstSuggestion = suggestionViewFirstSuggestion;
    this.suggestionViewSecondSuggestion = suggestionViewSecondSuggestion;
    this.suggestionViewThirdSuggestion = suggestionViewThirdSuggestion;
    this.suggestionsSeparator1 = suggestionsSeparator1;
    this.suggestionsSeparator2 = suggestionsSeparator2;
    this.suggestionsShowMoreButton = suggestionsShowMoreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so attaching happens only through addView below. Passing
    // the parent still lets it supply the root's layout parameters, and attachToParent true
    // requires that parent to be non-null.
    View root = inflater.inflate(R.layout.suggestions_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionsViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    // The three suggestion buttons are checked before the separators and the show-more button, so
    // a layout missing several children reports the earliest one in this order.
    missingId: {
      Button suggestionViewFirstSuggestion;
      id = R.id.suggestion_view_first_suggestion;
      // findChildViewById returns null when nothing with this id is found among the root's
      // children, which takes the break; a match of the wrong widget type instead throws
      // ClassCastException on assignment.
      suggestionViewFirstSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (suggestionViewFirstSuggestion == null) {
        break missingId;
      }

      Button suggestionViewSecondSuggestion;
      id = R.id.suggestion_view_second_suggestion;
      suggestionViewSecondSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (suggestionViewSecondSuggestion == null) {
        break missingId;
      }

      Button suggestionViewThirdSuggestion;
      id = R.id.suggestion_view_third_suggestion;
      suggestionViewThirdSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (suggestionViewThirdSuggestion == null) {
        break missingId;
      }

      View suggestionsSeparator1;
      id = R.id.suggestions_separator_1;
      suggestionsSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsSeparator1 == null) {
        break missingId;
      }
      // Wrapping happens before the later lookups, so a separator binding may be created even when
      // the method then breaks out on a later miss and discards it.
      SuggestionsSeparatorBinding binding_suggestionsSeparator1 = SuggestionsSeparatorBinding.bind(suggestionsSeparator1);

      View suggestionsSeparator2;
      id = R.id.suggestions_separator_2;
      suggestionsSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsSeparator2 == null) {
        break missingId;
      }
      SuggestionsSeparatorBinding binding_suggestionsSeparator2 = SuggestionsSeparatorBinding.bind(suggestionsSeparator2);

      ImageButton suggestionsShowMoreButton;
      id = R.id.suggestions_show_more_button;
      // ImageButton is inferred here, so this child must be an ImageButton or a subclass of it.
      suggestionsShowMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsShowMoreButton == null) {
        break missingId;
      }

      return new SuggestionsViewBinding((LinearLayout) rootView, suggestionViewFirstSuggestion,
          suggestionViewSecondSuggestion, suggestionViewThirdSuggestion,
          binding_suggestionsSeparator1, binding_suggestionsSeparator2, suggestionsShowMoreButton);
    }
    // Reached only through a break; getResourceName turns the last assigned id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
