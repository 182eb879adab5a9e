/*
 * Maps the change-password form layout onto final view fields. Either inflate overload inflates
 * R.layout.myaccount_myaccount_changepassword and passes it to bind, which also serves roots
 * inflated by other code. Five children are required: the cancel and ok buttons and the old, new
 * and confirmation password fields. bind creates the binding only after finding them all. Lookups
 * stop at the first absent child and report it through a NullPointerException carrying its
 * resource name.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;

public final class MyaccountMyaccountChangepasswordBinding implements ViewBinding {
    /**
     * Root handed to bind, stored without a cast, so its class is never checked.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final NexaRegularButton myaccountMyaccountChangepasswordCancel;

    @NonNull
    public final EditText myaccountMyaccountChangepasswordNewpassword;

    @NonNull
    public final EditText myaccountMyaccountChangepasswordNewpasswordconfirmation;

    @NonNull
    public final NexaRegularButton myaccountMyaccountChangepasswordOk;

    @NonNull
    public final EditText myaccountMyaccountChangepasswordOldpassword;

    /**
     * Private so instances come only from bind, which passes nothing null; callers can read the
     * public fields without null checks.
     */
    private MyaccountMyaccountChangepasswordBinding(@NonNull View rootView,
            @NonNull NexaRegularButton myaccountMyaccountChangepasswordCancel,
            @NonNull EditText myaccountMyaccountChangepasswordNewpassword,
            @NonNull EditText myaccountMyaccountChangepasswordNewpasswordconfirmation,
            @NonNull NexaRegularButton myaccountMyaccountChangepasswordOk,
            @NonNull EditText myaccountMyaccountChangepasswordOldpassword) {
        this.rootView = rootView;
        this.myaccountMyaccountChangepasswordCancel = myaccountMyaccountChangepasswordCancel;
        this.myaccountMyaccountChangepasswordNewpassword = myaccountMyaccountChangepasswordNewpassword;
        this.myaccountMyaccountChangepasswordNewpasswordconfirmation = myaccountMyaccountChangepasswordNewpasswordconfirmation;
        this.myaccountMyaccountChangepasswordOk = myaccountMyaccountChangepasswordOk;
        this.myaccountMyaccountChangepasswordOldpassword = myaccountMyaccountChangepasswordOldpassword;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MyaccountMyaccountChangepasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached tree with no parent container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyaccountMyaccountChangepasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; with a non-null parent the root still gets that
        // parent's layout params, and adding it is left to the branch below.
        View root = inflater.inflate(R.layout.myaccount_myaccount_changepassword, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; a null parent throws a
            // NullPointerException.
            parent.addView(root);
        }
        // Binding the root rather than the parent means the lookups search only the inflated tree,
        // not sibling views already in parent.
        return bind(root);
    }

    @NonNull
    public static MyaccountMyaccountChangepasswordBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing required view.
        int id;
        missingId: {
            // Each step stores the id before the lookup so that a break leaves id naming the view
            // just missed; e.g. a layout lacking only the old-password field passes the first four
            // checks and reaches the throw with that field's id.
            id = R.id.myaccount_myaccount_changepassword_cancel;
            NexaRegularButton myaccountMyaccountChangepasswordCancel = ViewBindings.findChildViewById(rootView, id);
            if (myaccountMyaccountChangepasswordCancel == null) {
                break missingId;
            }

            id = R.id.myaccount_myaccount_changepassword_newpassword;
            EditText myaccountMyaccountChangepasswordNewpassword = ViewBindings.findChildViewById(rootView, id);
            if (myaccountMyaccountChangepasswordNewpassword == null) {
                break missingId;
            }

            id = R.id.myaccount_myaccount_changepassword_newpasswordconfirmation;
            EditText myaccountMyaccountChangepasswordNewpasswordconfirmation = ViewBindings.findChildViewById(rootView, id);
            if (myaccountMyaccountChangepasswordNewpasswordconfirmation == null) {
                break missingId;
            }

            id = R.id.myaccount_myaccount_changepassword_ok;
            NexaRegularButton myaccountMyaccountChangepasswordOk = ViewBindings.findChildViewById(rootView, id);
            if (myaccountMyaccountChangepasswordOk == null) {
                break missingId;
            }

            id = R.id.myaccount_myaccount_changepassword_oldpassword;
            EditText myaccountMyaccountChangepasswordOldpassword = ViewBindings.findChildViewById(rootView, id);
            if (myaccountMyaccountChangepasswordOldpassword == null) {
                break missingId;
            }

            return new MyaccountMyaccountChangepasswordBinding(rootView,
                    myaccountMyaccountChangepasswordCancel, myaccountMyaccountChangepasswordNewpassword,
                    myaccountMyaccountChangepasswordNewpasswordconfirmation, myaccountMyaccountChangepasswordOk,
                    myaccountMyaccountChangepasswordOldpassword);
        }
        // Builds the message from the resource name rather than the raw integer id; the exception
        // type is NullPointerException even though nothing was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
