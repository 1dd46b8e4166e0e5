/*
 * Wraps a view tree inflated from the activity_firstes layout and exposes the
 * FragmentContainerView inside it. Callers inflate through either inflate overload or pass an
 * existing root to bind. bind looks up the single required child and builds the binding only when
 * it exists, so firstesFragment is never null once an instance is returned. If the child is
 * absent, bind reports its resource name in a NullPointerException.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;

public final class ActivityFirstesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FragmentContainerView firstesFragment;

    private ActivityFirstesBinding(@NonNull LinearLayout rootView,
                                   @NonNull FragmentContainerView firstesFragment) {
        this.rootView = rootView;
        this.firstesFragment = firstesFragment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFirstesBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false yields a detached root without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFirstesBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the explicit addView below does it, so attachToParent
        // true with a null parent fails on that call.
        View root = inflater.inflate(R.layout.activity_firstes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFirstesBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block acts as a single exit for the failure case, and id still holds the
        // failed lookup when the break lands after it.
        missingId:
        {
            id = R.id.firstes_fragment;
            FragmentContainerView firstesFragment = ViewBindings.findChildViewById(rootView, id);
            if (firstesFragment == null) {
                break missingId;
            }

            // bind assumes the root is a LinearLayout, and any other root type fails here with a
            // ClassCastException.
            return new ActivityFirstesBinding((LinearLayout) rootView, firstesFragment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
