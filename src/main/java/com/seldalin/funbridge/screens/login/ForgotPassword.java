/*
 * Shows a dialog that takes an email or login, sends it to the send-password service, and closes
 * when the reply arrives. The send button is only clickable while the field is non-empty, and this
 * is checked again after every edit through the TextWatcher callbacks. The request goes through
 * Communicator with the parent activity's handler. The reply reaches onHandle only between
 * onResume and onPause, where the splash is hidden, a confirmation toast is shown and the dialog
 * is dismissed.
 */
package com.seldalin.funbridge.screens.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.SendPasswordResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;

public class ForgotPassword extends FunBridgeDialogFragment implements View.OnClickListener,
        TextWatcher, FunBridgeActivity.OnHandleListener {

    // Vues
    private EditText email;
    private View receive;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.forgotpassword, container, false);
        email = global.findViewById(R.id.forgotpassword_mail);
        receive = global.findViewById(R.id.forgotpassword_receivepassword);
        receive.setOnClickListener(this);
        setCancelable(true);
        // Must come after setOnClickListener, because on Android that call makes the view
        // clickable. Running check here leaves the button disabled while the field is empty.
        check();
        View cancel = global.findViewById(R.id.forgotpassword_cancel);
        // The cancel button dismisses directly and has its own listener, so onClick below only
        // ever sees the send button.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        email.addTextChangedListener(this);
        return global;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside the dialog or pressing back cancels it, and onCancel then closes the
        // keyboard.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Android requires window features to be requested before the dialog's content is set,
        // which happens after onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        closeKeyboard(email);
    }

    @Override
    public void onResume() {
        super.onResume();
        getParent().registerHandleListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getParent().unregisterHandleListener(this);
    }

    // Détection de l'appui sur un bouton, et analyse de l'action adaptée
    @Override
    public void onClick(View view) {
        if (view.getId() == receive.getId()) {
            splashON();
            Bundle params = new Bundle();
            // The field text is sent as "login" exactly as typed, without trimming.
            params.putString("login", email.getText().toString());
            // The parent's handler routes the SEND_PASSWORD reply to the listener registered in
            // onResume.
            Communicator<SendPasswordResponse> communicator = new Communicator<>(false, params, getParent().getHandler(), URL.Url.SENDPASSWORD, INTERNAL_MESSAGES.SEND_PASSWORD, getActivity(), new TypeReference<FbResponse<SendPasswordResponse>>(){});
            communicator.start();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        check();
    }

    private void check() {
        String m = email.getText().toString();
        // An empty field makes the button unclickable, but its listener stays attached.
        if (m != null && m.length() > 0)
            receive.setClickable(true);
        else
            receive.setClickable(false);
    }

    @Override
    public void onHandle(Message msg) {
        INTERNAL_MESSAGES rspType = INTERNAL_MESSAGES.values()[msg.what];
        switch (rspType) {
            case SEND_PASSWORD:
                // The response content is not read. Any SEND_PASSWORD message shows the toast and
                // closes the dialog.
                splashOFF();
                Toast.makeText(getActivity(), getString(R.string.passwordSent),
                        Toast.LENGTH_LONG).show();
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshParentState() {

    }

}
