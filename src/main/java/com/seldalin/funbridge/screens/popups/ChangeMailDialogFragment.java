/*
 * Changes the logged-in player's mail using the dialog inherited from ChooseMailDialogFragment,
 * with Facebook login and the main text turned off. Confirm sends the typed mail to the server
 * with the session id and the stored encrypted password. The reply reaches onHandle as
 * CHANGE_PLAYER_MAIL; on success the cached player info takes the new mail, the dialog closes and
 * onMailEnteredBehaviour runs.
 */
package com.seldalin.funbridge.screens.popups;

import android.os.Bundle;
import android.os.Message;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.accounts.FunBridgeLoginUtils;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.ChangePlayerMailResponse;
import com.seldalin.funbridge.responses.FbResponse;

/**
 * Classe chargée du changement de mail sur un compte par son propriétaire originel
 */
public class ChangeMailDialogFragment extends ChooseMailDialogFragment {


    public ChangeMailDialogFragment() {
        // Set in the constructor so the flags are in place before the parent builds its view.
        setLoginFacebookAvailable(false);
        setMainTextVisible(false);
    }

    //------------------------------------------------------------------------------------------
    @Override
    public void onHandle(Message msg) {
        // The parent handles its own message types first; this override only adds
        // CHANGE_PLAYER_MAIL.
        super.onHandle(msg);
        INTERNAL_MESSAGES msgType = INTERNAL_MESSAGES.values()[msg.what];
        switch (msgType) {
            case CHANGE_PLAYER_MAIL:
                ChangePlayerMailResponse checkResponse = (ChangePlayerMailResponse)msg.getData().getSerializable("RSP");
                String newMail = msg.getData().getString("newmail");

                // Only a true result with a non-empty "newmail" entry changes anything; otherwise
                // the dialog stays open with no feedback from this code.
                if (checkResponse != null && checkResponse.result) {
                    if (newMail != null && !newMail.isEmpty()) {
                        // The cache takes the mail from the message's "newmail" entry, not from
                        // the edit text, which may have changed since the request.
                        CurrentSession.getPlayerInfo().mail = newMail;

                        dismiss();
                        if(onMailEnteredBehaviour != null) {
                            onMailEnteredBehaviour.run();
                        }
                    }

                }
                break;
        }
    }

    //------------------------------------------------------------------------------------------
    @Override
    protected void onBtnConfirmClicked() {
        requestChangePlayerMail(editText.getUserTypedText());
    }

    //------------------------------------------------------------------------------------------
    private void requestChangePlayerMail(String mail) {
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());
        params.putString("newmail", mail);
        // The password comes from the stored credentials, not from user input, so the user does
        // not retype it.
        params.putString("password", FunBridgeLoginUtils.getCurrentUserEncryptedPassword(getContext()));

        TypeReference<FbResponse<ChangePlayerMailResponse>> jacksonTag = new TypeReference<FbResponse<ChangePlayerMailResponse>>() {};
        Communicator<ChangePlayerMailResponse> communicator = new Communicator<>(false, params, getHandler(), URL.Url.CHANGEPLAYERMAIL, INTERNAL_MESSAGES.CHANGE_PLAYER_MAIL, getContext(), jacksonTag);
        communicator.start();
    }
}
