/*
 * Gives typed access to five views of the option_select layout: a symbol image, two LinearLayout
 * containers and two text views. inflate adds the layout's views straight into a parent that the
 * caller must supply, then binds against that parent. So the parent, not a view from the layout,
 * becomes the root. bind alone can be used on any view whose descendants already hold these ids.
 * It looks the views up in a fixed order and stops at the first one it cannot find.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class OptionSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageViewOptionSelSymbol;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout optionSelectContainer;

  @NonNull
  public final TextView textViewOptionSel;

  @NonNull
  public final TextView textViewOptionSelStatus;

  private OptionSelectBinding(@NonNull View rootView,
      @NonNull ImageView imageViewOptionSelSymbol, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout optionSelectContainer, @NonNull TextView textViewOptionSel,
      @NonNull TextView textViewOptionSelStatus) {
    this.rootView = rootView;
    this.imageViewOptionSelSymbol = imageViewOptionSelSymbol;
    this.llContainer = llContainer;
    this.optionSelectContainer = optionSelectContainer;
    this.textViewOptionSel = textViewOptionSel;
    this.textViewOptionSelStatus = textViewOptionSelStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views are added into it and then searched for
    // there.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater attaches the new views to parent, so
    // its return value is not needed.
    inflater.inflate(R.layout.option_select, parent);
    return bind(parent);
  }

  @NonNull
  public static OptionSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still naming the missing view; the
    // return is reached only when all five are found.
    missingId: {
      id = R.id.imageViewOptionSelSymbol;
      ImageView imageViewOptionSelSymbol = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOptionSelSymbol == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.optionSelectContainer;
      LinearLayout optionSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectContainer == null) {
        break missingId;
      }

      id = R.id.textViewOptionSel;
      TextView textViewOptionSel = ViewBindings.findChildViewById(rootView, id);
      if (textViewOptionSel == null) {
        break missingId;
      }

      id = R.id.textViewOptionSelStatus;
      TextView textViewOptionSelStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewOptionSelStatus == null) {
        break missingId;
      }

      return new OptionSelectBinding(rootView, imageViewOptionSelSymbol, llContainer,
          optionSelectContainer, textViewOptionSel, textViewOptionSelStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
