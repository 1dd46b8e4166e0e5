/*
 * Binds image_dialog_list_item, a RelativeLayout row with an icon, a radio button and a title.
 * bind looks up icon, radio and title by id and reuses the root itself as the parent field, so
 * only three lookups can fail. inflate just creates the tree and defers to bind.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class ImageDialogListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * The same object as rootView: bind fills it by casting the root, not by looking up a child.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final TextView title;

  private ImageDialogListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull RelativeLayout parent, @NonNull RadioButton radio, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.parent = parent;
    this.radio = radio;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDialogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent parameter here is the container to inflate into and is unrelated to the parent
    // field. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.image_dialog_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDialogListItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This cast runs after icon is found but before radio and title are checked, so a root that
      // is not a RelativeLayout throws ClassCastException at this point.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and parent are passed as the same RelativeLayout, so getRoot and the parent field
      // return one view.
      return new ImageDialogListItemBinding((RelativeLayout) rootView, icon, parent, radio, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
