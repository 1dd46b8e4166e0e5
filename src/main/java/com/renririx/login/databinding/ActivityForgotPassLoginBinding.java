/*
 * Binds the activity_forgot_pass_login layout: a login EditText, a title, and a remind TextView
 * with its RelativeLayout container. inflate creates the view tree and delegates to bind, and bind
 * may also be called directly on an existing root. bind requires all four children and returns a
 * binding only when every lookup succeeds, so its fields are non-null. Otherwise it throws a
 * NullPointerException naming the first missing id in lookup order.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;

public final class ActivityForgotPassLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout btnLoginRemindLayout;

    @NonNull
    public final TextView btnRemind;

    @NonNull
    public final EditText etLogin;

    @NonNull
    public final TextView forgotLoginTitle;

    private ActivityForgotPassLoginBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull RelativeLayout btnLoginRemindLayout, @NonNull TextView btnRemind,
                                           @NonNull EditText etLogin, @NonNull TextView forgotLoginTitle) {
        this.rootView = rootView;
        this.btnLoginRemindLayout = btnLoginRemindLayout;
        this.btnRemind = btnRemind;
        this.etLogin = etLogin;
        this.forgotLoginTitle = forgotLoginTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForgotPassLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that inflates with no parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgotPassLoginBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach off and then calling addView gives the same result as attaching
        // here, but a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_forgot_pass_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForgotPassLoginBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the constructor and reaches the error path with id
        // still set to the failed lookup.
        missingId:
        {
            id = R.id.btnLoginRemindLayout;
            RelativeLayout btnLoginRemindLayout = ViewBindings.findChildViewById(rootView, id);
            if (btnLoginRemindLayout == null) {
                break missingId;
            }

            id = R.id.btnRemind;
            TextView btnRemind = ViewBindings.findChildViewById(rootView, id);
            if (btnRemind == null) {
                break missingId;
            }

            id = R.id.etLogin;
            EditText etLogin = ViewBindings.findChildViewById(rootView, id);
            if (etLogin == null) {
                break missingId;
            }

            id = R.id.forgotLoginTitle;
            TextView forgotLoginTitle = ViewBindings.findChildViewById(rootView, id);
            if (forgotLoginTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ActivityForgotPassLoginBinding((ConstraintLayout) rootView,
                    btnLoginRemindLayout, btnRemind, etLogin, forgotLoginTitle);
        }
        // Turns the failed numeric id into a readable resource name. For example, a missing
        // forgotLoginTitle passes the first three checks and is reported by the name of
        // R.id.forgotLoginTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
