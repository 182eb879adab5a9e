/*
 * Binds the change-pseudo form, whose root must be a LinearLayout. inflate builds
 * R.layout.myaccount_myaccount_changepseudo, and bind finds its cancel and ok buttons and the
 * new-pseudo text field, all three required. The two buttons are looked up with the same id
 * constants that the change-mail form uses for its buttons. A missing child ends in a
 * NullPointerException naming it, and a root that is not a LinearLayout fails the cast with a
 * ClassCastException.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;

public final class MyaccountMyaccountChangepseudoBinding implements ViewBinding {
    /**
     * Typed as LinearLayout so getRoot can return it without a cast at the call site; bind casts
     * the root once when building the binding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NexaRegularButton myaccountMyaccountChangemailCancel;

    @NonNull
    public final NexaRegularButton myaccountMyaccountChangemailOk;

    @NonNull
    public final EditText myaccountMyaccountChangepseudoNewpseudo;

    private MyaccountMyaccountChangepseudoBinding(@NonNull LinearLayout rootView,
            @NonNull NexaRegularButton myaccountMyaccountChangemailCancel,
            @NonNull NexaRegularButton myaccountMyaccountChangemailOk,
            @NonNull EditText myaccountMyaccountChangepseudoNewpseudo) {
        this.rootView = rootView;
        this.myaccountMyaccountChangemailCancel = myaccountMyaccountChangemailCancel;
        this.myaccountMyaccountChangemailOk = myaccountMyaccountChangemailOk;
        this.myaccountMyaccountChangepseudoNewpseudo = myaccountMyaccountChangepseudoNewpseudo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyaccountMyaccountChangepseudoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyaccountMyaccountChangepseudoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.myaccount_myaccount_changepseudo, parent, false);
        // A null parent with attachToParent true throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyaccountMyaccountChangepseudoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing required view.
        int id;
        missingId: {
            // This id and the ok id below are the ones named for the change-mail form, and the two
            // field names follow those ids.
            id = R.id.myaccount_myaccount_changemail_cancel;
            NexaRegularButton myaccountMyaccountChangemailCancel = ViewBindings.findChildViewById(rootView, id);
            if (myaccountMyaccountChangemailCancel == null) {
                break missingId;
            }

            id = R.id.myaccount_myaccount_changemail_ok;
            NexaRegularButton myaccountMyaccountChangemailOk = ViewBindings.findChildViewById(rootView, id);
            if (myaccountMyaccountChangemailOk == null) {
                break missingId;
            }

            id = R.id.myaccount_myaccount_changepseudo_newpseudo;
            EditText myaccountMyaccountChangepseudoNewpseudo = ViewBindings.findChildViewById(rootView, id);
            if (myaccountMyaccountChangepseudoNewpseudo == null) {
                break missingId;
            }

            // The cast comes after all lookups succeed, so a missing child is reported before a
            // wrong root class would be.
            return new MyaccountMyaccountChangepseudoBinding((LinearLayout) rootView,
                    myaccountMyaccountChangemailCancel, myaccountMyaccountChangemailOk,
                    myaccountMyaccountChangepseudoNewpseudo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
