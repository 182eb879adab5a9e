/*
 * Binds the change-mail form layout to typed fields. The inflate overloads build the view tree
 * from R.layout.myaccount_myaccount_changemail and hand its root to bind, and bind can also take a
 * root inflated elsewhere. bind looks up five required children by id: the cancel and ok buttons
 * and three text fields. It is the only caller of the private constructor, so every instance holds
 * all five. A missing child ends binding with a NullPointerException naming that child's resource,
 * and a child of the wrong class fails its assignment with a ClassCastException.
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

public final class MyaccountMyaccountChangemailBinding implements ViewBinding {
    /**
     * Kept as a plain View because bind never casts the root, so a root of any view class is
     * accepted here.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final NexaRegularButton myaccountMyaccountChangemailCancel;

    @NonNull
    public final EditText myaccountMyaccountChangemailNewmail;

    @NonNull
    public final EditText myaccountMyaccountChangemailNewmailConfirm;

    @NonNull
    public final NexaRegularButton myaccountMyaccountChangemailOk;

    @NonNull
    public final EditText myaccountMyaccountChangemailPassword;

    private MyaccountMyaccountChangemailBinding(@NonNull View rootView,
            @NonNull NexaRegularButton myaccountMyaccountChangemailCancel,
            @NonNull EditText myaccountMyaccountChangemailNewmail,
            @NonNull EditText myaccountMyaccountChangemailNewmailConfirm,
            @NonNull NexaRegularButton myaccountMyaccountChangemailOk,
            @NonNull EditText myaccountMyaccountChangemailPassword) {
        this.rootView = rootView;
        this.myaccountMyaccountChangemailCancel = myaccountMyaccountChangemailCancel;
        this.myaccountMyaccountChangemailNewmail = myaccountMyaccountChangemailNewmail;
        this.myaccountMyaccountChangemailNewmailConfirm = myaccountMyaccountChangemailNewmailConfirm;
        this.myaccountMyaccountChangemailOk = myaccountMyaccountChangemailOk;
        this.myaccountMyaccountChangemailPassword = myaccountMyaccountChangemailPassword;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MyaccountMyaccountChangemailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyaccountMyaccountChangemailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with attachToRoot false lets the inflater create layout params suited
        // to that parent without adding the view; the add happens below, and only when asked for.
        View root = inflater.inflate(R.layout.myaccount_myaccount_changemail, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyaccountMyaccountChangemailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing required view.
        int id;
        missingId: {
            // Checks run in this order, so with several views missing only the first is reported;
            // e.g. if cancel is found but newmail is not, id still holds newmail's id when the
            // block is left.
            id = R.id.myaccount_myaccount_changemail_cancel;
            NexaRegularButton myaccountMyaccountChangemailCancel = ViewBindings.findChildViewById(rootView, id);
            if (myaccountMyaccountChangemailCancel == null) {
                break missingId;
            }

            id = R.id.myaccount_myaccount_changemail_newmail;
            EditText myaccountMyaccountChangemailNewmail = ViewBindings.findChildViewById(rootView, id);
            if (myaccountMyaccountChangemailNewmail == null) {
                break missingId;
            }

            id = R.id.myaccount_myaccount_changemail_newmail_confirm;
            EditText myaccountMyaccountChangemailNewmailConfirm = ViewBindings.findChildViewById(rootView, id);
            if (myaccountMyaccountChangemailNewmailConfirm == null) {
                break missingId;
            }

            id = R.id.myaccount_myaccount_changemail_ok;
            NexaRegularButton myaccountMyaccountChangemailOk = ViewBindings.findChildViewById(rootView, id);
            if (myaccountMyaccountChangemailOk == null) {
                break missingId;
            }

            id = R.id.myaccount_myaccount_changemail_password;
            EditText myaccountMyaccountChangemailPassword = ViewBindings.findChildViewById(rootView, id);
            if (myaccountMyaccountChangemailPassword == null) {
                break missingId;
            }

            return new MyaccountMyaccountChangemailBinding(rootView, myaccountMyaccountChangemailCancel,
                    myaccountMyaccountChangemailNewmail, myaccountMyaccountChangemailNewmailConfirm,
                    myaccountMyaccountChangemailOk, myaccountMyaccountChangemailPassword);
        }
        // Turns the id into its package:type/entry name for the message; an id unknown to these
        // resources makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
