/*
 * Holds typed references for a scroll_key_item row: an ImageButton icon and three text views for
 * index, name and value, under a ConstraintLayout root. inflate creates the row and passes it to
 * bind, which can also wrap an existing row view. bind checks the four child ids in order and
 * stops at the first missing one. Only after that does it take the root itself as scrollKeyRow.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class ScrollKeyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton scrollKeyItemIcon;

  @NonNull
  public final TextView scrollKeyItemIndex;

  @NonNull
  public final TextView scrollKeyItemName;

  @NonNull
  public final TextView scrollKeyItemValue;

  /**
   * The root layout itself, the same object returned by getRoot; bind takes it from rootView, not
   * from a child lookup.
   */
  @NonNull
  public final ConstraintLayout scrollKeyRow;

  private ScrollKeyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton scrollKeyItemIcon, @NonNull TextView scrollKeyItemIndex,
      @NonNull TextView scrollKeyItemName, @NonNull TextView scrollKeyItemValue,
      @NonNull ConstraintLayout scrollKeyRow) {
    this.rootView = rootView;
    this.scrollKeyItemIcon = scrollKeyItemIcon;
    this.scrollKeyItemIndex = scrollKeyItemIndex;
    this.scrollKeyItemName = scrollKeyItemName;
    this.scrollKeyItemValue = scrollKeyItemValue;
    this.scrollKeyRow = scrollKeyRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollKeyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollKeyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scroll_key_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollKeyItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return to the code that reports the id. id is set before each
    // lookup, so it names the one that failed.
    missingId: {
      id = R.id.scrollKeyItemIcon;
      ImageButton scrollKeyItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (scrollKeyItemIcon == null) {
        break missingId;
      }

      id = R.id.scrollKeyItemIndex;
      TextView scrollKeyItemIndex = ViewBindings.findChildViewById(rootView, id);
      if (scrollKeyItemIndex == null) {
        break missingId;
      }

      id = R.id.scrollKeyItemName;
      TextView scrollKeyItemName = ViewBindings.findChildViewById(rootView, id);
      if (scrollKeyItemName == null) {
        break missingId;
      }

      id = R.id.scrollKeyItemValue;
      TextView scrollKeyItemValue = ViewBindings.findChildViewById(rootView, id);
      if (scrollKeyItemValue == null) {
        break missingId;
      }

      // Taken from the root rather than searched for. Because this comes after the child lookups,
      // a missing child is reported before a root of the wrong class can throw ClassCastException.
      ConstraintLayout scrollKeyRow = (ConstraintLayout) rootView;

      return new ScrollKeyItemBinding((ConstraintLayout) rootView, scrollKeyItemIcon,
          scrollKeyItemIndex, scrollKeyItemName, scrollKeyItemValue, scrollKeyRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
