/*
 * Binds update_application_dialog, a RelativeLayout root containing a TextView, a Button and two
 * ImageViews. The inflate overloads create the tree and call bind. bind resolves the four children
 * by id in turn and returns a binding holding all of them, or throws at the first missing one.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrorex.R;

public final class UpdateApplicationDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final Button goToMarketButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView monster;

  private UpdateApplicationDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogMessage, @NonNull Button goToMarketButton, @NonNull ImageView logo,
      @NonNull ImageView monster) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
    this.goToMarketButton = goToMarketButton;
    this.logo = logo;
    this.monster = monster;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateApplicationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateApplicationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only shapes the root's layout
    // parameters. With attachToParent true the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.update_application_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateApplicationDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      TextView dialogMessage;
      id = R.id.dialog_message;
      // A missing dialog message ends the search at once, so no later child is checked and the
      // error names R.id.dialog_message.
      dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      Button goToMarketButton;
      id = R.id.go_to_market_button;
      goToMarketButton = ViewBindings.findChildViewById(rootView, id);
      if (goToMarketButton == null) {
        break missingId;
      }

      ImageView logo;
      id = R.id.logo;
      logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      ImageView monster;
      id = R.id.monster;
      // This is the last lookup; when monster is absent, id is R.id.monster at the break and the
      // message names that id.
      monster = ViewBindings.findChildViewById(rootView, id);
      if (monster == null) {
        break missingId;
      }

      // Construction waits until every lookup has succeeded, so a half-filled binding is never
      // returned; the RelativeLayout cast throws if the root has another type.
      return new UpdateApplicationDialogBinding((RelativeLayout) rootView, dialogMessage,
          goToMarketButton, logo, monster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
