/*
 * Binds the option checkbox layout into an existing container rather than into a root of its own.
 * inflate adds the layout's views straight into parent and then binds parent itself, so getRoot
 * returns that parent. bind looks up six children by id, one CheckBox, three LinearLayouts and two
 * TextViews, and throws NullPointerException naming the first one it cannot find.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

/**
 * View binding for layout/option_checkbox
 */
public final class OptionCheckboxBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container bind receives; unlike the other
   * bindings, no cast is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox checkBoxOption;

  @NonNull
  public final LinearLayout containerCheckBoxOption;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout optionCheckBoxContainer;

  @NonNull
  public final TextView textViewOptionCheckBox;

  @NonNull
  public final TextView textViewOptionCheckBoxStatus;

  private OptionCheckboxBinding(@NonNull View rootView, @NonNull CheckBox checkBoxOption,
      @NonNull LinearLayout containerCheckBoxOption, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout optionCheckBoxContainer, @NonNull TextView textViewOptionCheckBox,
      @NonNull TextView textViewOptionCheckBoxStatus) {
    this.rootView = rootView;
    this.checkBoxOption = checkBoxOption;
    this.containerCheckBoxOption = containerCheckBoxOption;
    this.llContainer = llContainer;
    this.optionCheckBoxContainer = optionCheckBoxContainer;
    this.textViewOptionCheckBox = textViewOptionCheckBox;
    this.textViewOptionCheckBoxStatus = textViewOptionCheckBoxStatus;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check despite the @NonNull annotation, so a null parent fails here with the
    // message "parent" instead of deeper in the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated views to parent because parent
    // is non-null. Its return value is not kept, since the lookups run against parent.
    inflater.inflate(R.layout.option_checkbox, parent);
    // Binding the parent means its existing children are searched as well. A view already inside
    // parent that has one of these ids may be found instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static OptionCheckboxBinding bind(@NonNull View rootView) {
    // id holds the view that was missing when the block is left early
    int id;
    missingId: {
      id = R.id.checkBoxOption;
      CheckBox checkBoxOption = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOption == null) {
        break missingId;
      }

      id = R.id.containerCheckBoxOption;
      LinearLayout containerCheckBoxOption = ViewBindings.findChildViewById(rootView, id);
      if (containerCheckBoxOption == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.optionCheckBoxContainer;
      LinearLayout optionCheckBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionCheckBoxContainer == null) {
        break missingId;
      }

      id = R.id.textViewOptionCheckBox;
      TextView textViewOptionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (textViewOptionCheckBox == null) {
        break missingId;
      }

      id = R.id.textViewOptionCheckBoxStatus;
      TextView textViewOptionCheckBoxStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewOptionCheckBoxStatus == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View whose descendants carry all six ids
      // produces a binding.
      return new OptionCheckboxBinding(rootView, checkBoxOption, containerCheckBoxOption, llContainer,
          optionCheckBoxContainer, textViewOptionCheckBox, textViewOptionCheckBoxStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
