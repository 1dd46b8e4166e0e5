/*
 * Wraps a view tree inflated from the activity_gems layout and exposes its FragmentContainerView.
 * inflate builds the tree and hands it to bind, which finds the single required child before
 * calling the private constructor. An instance therefore always holds a non-null gemsFragment.
 * When the child is absent, bind throws a NullPointerException with the child's resource name.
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

public final class ActivityGemsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FragmentContainerView gemsFragment;

    private ActivityGemsBinding(@NonNull LinearLayout rootView,
                                @NonNull FragmentContainerView gemsFragment) {
        this.rootView = rootView;
        this.gemsFragment = gemsFragment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGemsBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the addView below does, so attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_gems, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGemsBinding bind(@NonNull View rootView) {
        int id;
        // Control leaves this block either by returning a binding or by breaking to the error
        // path, with id naming the failed lookup.
        missingId:
        {
            id = R.id.gems_fragment;
            FragmentContainerView gemsFragment = ViewBindings.findChildViewById(rootView, id);
            if (gemsFragment == null) {
                break missingId;
            }

            // bind assumes the root is a LinearLayout, and any other root type makes this cast
            // throw.
            return new ActivityGemsBinding((LinearLayout) rootView, gemsFragment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
