/*
 * Binds the activity_forgot_confirmation_email layout: a login EditText, a title TextView and a
 * send control made of a TextView inside a RelativeLayout. inflate builds the view tree and always
 * calls bind, and bind can also be used alone on a tree inflated elsewhere. bind resolves the four
 * children in a fixed order and constructs the binding only when all are found, so each public
 * field is non-null. The first absent child stops the sequence and its name is reported in a
 * NullPointerException.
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

public final class ActivityForgotConfirmationEmailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnSendConfirmationEmail;

    @NonNull
    public final RelativeLayout btnSendConfirmationEmailLayout;

    @NonNull
    public final EditText etLogin;

    @NonNull
    public final TextView forgotConfirmationEmailTitle;

    private ActivityForgotConfirmationEmailBinding(@NonNull ConstraintLayout rootView,
                                                   @NonNull TextView btnSendConfirmationEmail,
                                                   @NonNull RelativeLayout btnSendConfirmationEmailLayout, @NonNull EditText etLogin,
                                                   @NonNull TextView forgotConfirmationEmailTitle) {
        this.rootView = rootView;
        this.btnSendConfirmationEmail = btnSendConfirmationEmail;
        this.btnSendConfirmationEmailLayout = btnSendConfirmationEmailLayout;
        this.etLogin = etLogin;
        this.forgotConfirmationEmailTitle = forgotConfirmationEmailTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForgotConfirmationEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgotConfirmationEmailBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params at inflation; attaching happens in the
        // addView below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_forgot_confirmation_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForgotConfirmationEmailBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break from any check leaves id pointing
        // at the view that was not found.
        missingId:
        {
            // Lookups run in a fixed order, and only the first missing view is reported even if
            // later ones are also absent.
            id = R.id.btnSendConfirmationEmail;
            TextView btnSendConfirmationEmail = ViewBindings.findChildViewById(rootView, id);
            if (btnSendConfirmationEmail == null) {
                break missingId;
            }

            id = R.id.btnSendConfirmationEmailLayout;
            RelativeLayout btnSendConfirmationEmailLayout = ViewBindings.findChildViewById(rootView, id);
            if (btnSendConfirmationEmailLayout == null) {
                break missingId;
            }

            id = R.id.etLogin;
            EditText etLogin = ViewBindings.findChildViewById(rootView, id);
            if (etLogin == null) {
                break missingId;
            }

            id = R.id.forgotConfirmationEmailTitle;
            TextView forgotConfirmationEmailTitle = ViewBindings.findChildViewById(rootView, id);
            if (forgotConfirmationEmailTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ActivityForgotConfirmationEmailBinding((ConstraintLayout) rootView,
                    btnSendConfirmationEmail, btnSendConfirmationEmailLayout, etLogin,
                    forgotConfirmationEmailTitle);
        }
        // getResourceName turns the numeric id into its full resource name. For example, if the
        // first two lookups succeed and etLogin is absent, id still equals R.id.etLogin and the
        // message ends with id/etLogin.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
