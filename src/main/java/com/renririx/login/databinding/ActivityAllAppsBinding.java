/*
 * Wraps a view tree inflated from the activity_all_apps layout and exposes its RecyclerView as a
 * typed field. Both inflate overloads end in bind, which finds the required child by id and hands
 * it with the root to the private constructor. Every instance therefore holds non-null views, and
 * a layout that lacks the child makes bind throw instead of returning.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;

public final class ActivityAllAppsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView applicationList;

    private ActivityAllAppsBinding(@NonNull RelativeLayout rootView,
                                   @NonNull RecyclerView applicationList) {
        this.rootView = rootView;
        this.applicationList = applicationList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAllAppsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAllAppsBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, while
        // attaching is left to the next step; a true attachToParent therefore needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_all_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAllAppsBinding bind(@NonNull View rootView) {
        int id;
        // id holds the lookup in progress, so breaking out of this block lets the lines below name
        // the missing view.
        missingId:
        {
            id = R.id.applicationList;
            RecyclerView applicationList = ViewBindings.findChildViewById(rootView, id);
            if (applicationList == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, because any other type fails this cast.
            return new ActivityAllAppsBinding((RelativeLayout) rootView, applicationList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
