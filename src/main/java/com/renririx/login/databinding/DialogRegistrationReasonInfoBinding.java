/*
 * Gives typed access to the three child views of the dialog_registration_reason_info layout: a
 * LinearLayout, a ViewPager and a TextView. inflate builds the tree and passes it to bind. bind
 * looks up the three views by id and constructs the binding only if every lookup succeeds.
 * Otherwise it throws, naming the first id it could not find.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.renririx.login.R;

public final class DialogRegistrationReasonInfoBinding implements ViewBinding {
  /**
   * Root view, cast from bind's argument and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView tvClose;

  /**
   * Private and unchecked, so bind is the only creator and the one place where nulls are rejected.
   */
  private DialogRegistrationReasonInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout indicatorLayout, @NonNull ViewPager pager, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.indicatorLayout = indicatorLayout;
    this.pager = pager;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegistrationReasonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegistrationReasonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attachment happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_registration_reason_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegistrationReasonInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the failing view; the lookups run in
    // field order and stop at the first missing one.
    missingId: {
      id = R.id.indicatorLayout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      return new DialogRegistrationReasonInfoBinding((ConstraintLayout) rootView, indicatorLayout,
          pager, tvClose);
    }
    // Resolves the id to its package:type/entry name and throws NullPointerException instead of
    // returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
