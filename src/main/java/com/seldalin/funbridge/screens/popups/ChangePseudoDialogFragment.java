/*
 * Lets the player pick a new pseudo, with checks while typing. Each edit disables confirm and
 * checks the format locally. A valid format marks the field pending and posts a runnable that, one
 * second later, asks the server about the pseudo if the text is unchanged. The server reply either
 * enables confirm or shows an "already used" error. Confirm sends the change request; its reply
 * applies the new player info, dismisses the dialog and runs the success callback.
 */
package com.seldalin.funbridge.screens.popups;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.accounts.FunBridgeLoginManager;
import com.seldalin.funbridge.accounts.FunBridgeLoginUtils;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.ChangePlayerPseudoResponse;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.player.CheckCredentialsResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.viewutils.edittext.AccountDialogEditText;
import com.seldalin.funbridge.webservices.PlayerInfo;

public class ChangePseudoDialogFragment extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener, View.OnClickListener, TextWatcher {

    private TextView mainText;
    /**
     * Its getUserTypedText() is the value checked, compared against server replies and finally
     * submitted.
     */
    private AccountDialogEditText editText;
    private TextView editTextErrorLabel;
    private View confirmButton;

    private View closeBtn;

    /**
     * Runs after a successful change, once the dialog is dismissed; null means nothing runs.
     */
    private Runnable afterPseudoChooseBehaviour = null;
    //--------------------------------------------------------------------------------------------
    public static ChangePseudoDialogFragment newInstance() {
        // No arguments are set, so a fragment recreated by the system has no success callback,
        // which is only a plain field.
        ChangePseudoDialogFragment frag = new ChangePseudoDialogFragment();

        return frag;
    }

    //--------------------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Permet d'avoir un fond trans
        super.onCreateView(inflater, container, savedInstanceState);
        Dialog d = getDialog();
        if (d != null) {
            Window w = d.getWindow();
            if (w != null) {
                w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            }
        }
        global = inflater.inflate(R.layout.change_pseudo_dialog, container,false);

        closeBtn = global.findViewById(R.id.close_button);
        mainText = (TextView) global.findViewById(R.id.main_text);
        editText = (AccountDialogEditText) global.findViewById(R.id.pseudo_edit_text);
        editTextErrorLabel = (TextView) global.findViewById(R.id.edit_text_error_text);
        confirmButton = global.findViewById(R.id.confirm_btn);
        // Visibility follows isCancelable() when the view is built, so setCancelable must be
        // called before showing for the button to match.
        if(isCancelable()) closeBtn.setVisibility(View.VISIBLE);
        else closeBtn.setVisibility(View.GONE);
        mainText.setText(TextUtils.fromHtml(getString(R.string.choosePseudoExpl)));
        // GONE here, so the label takes no space until a format or availability error shows it.
        editTextErrorLabel.setVisibility(View.GONE);

        return global;
    }

    //------------------------------------------------------------------------------------------
    @Override
    public void onStart() {
        super.onStart();
    }

    //------------------------------------------------------------------------------------------
    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregistering in onPause, so listeners are never added twice.
        getParent().registerHandleListener(this);
        registerListeners();
    }

    //------------------------------------------------------------------------------------------
    @Override
    public void onPause() {
        super.onPause();
        getParent().unregisterHandleListener(this);
        unregisterListeners();
    }

    //------------------------------------------------------------------------------------------
    @Override
    public void onStop() {
        super.onStop();

        // Hides the soft keyboard whenever the dialog stops, including after dismiss.
        closeKeyboard(editText);
    }

    //------------------------------------------------------------------------------------------
    @Override
    public void onHandle(Message msg) {
        // msg.what is an ordinal of INTERNAL_MESSAGES; other message types fall through both cases
        // and are ignored.
        INTERNAL_MESSAGES msgType = INTERNAL_MESSAGES.values()[msg.what];
        switch (msgType) {
            case CHECK_CREDENTIALS:
                CheckCredentialsResponse checkCredResponse = (CheckCredentialsResponse)msg.getData().getSerializable("RSP");
                String pseudo = msg.getData().getString("pseudo");

                // Stale replies are dropped: if the user typed "pseudo1", then changed it to
                // "pseudo12" before the reply for "pseudo1" came back, that reply no longer
                // matches the field.
                if (checkCredResponse != null && (pseudo!=null && pseudo.equals(editText.getUserTypedText()))) {
                    // Both the server result and a new local format check must pass.
                    boolean validPseudo = checkCredResponse.result && FunBridgeLoginUtils.checkPseudoFormat(pseudo).equals(FunBridgeLoginUtils.CHECK_RESULT.VALID);


                    if(validPseudo) {
                        editText.setValidity(AccountDialogEditText.VALIDITY.VALID);
                        // The only place that enables confirm, so a submit always follows a passed
                        // server check on the current text.
                        confirmButton.setClickable(true);
                    }
                    else {
                        editText.setValidity(AccountDialogEditText.VALIDITY.INVALID);

                        editTextErrorLabel.setVisibility(View.VISIBLE);
                        // A refusal from the server always shows the "already used" message,
                        // whatever the reason for the refusal.
                        editTextErrorLabel.setText(getString(R.string.pseudoalreadyused));
                    }


                }
                break;
            case CHANGE_PLAYER_PSEUDO:
                ChangePlayerPseudoResponse resp = (ChangePlayerPseudoResponse)msg.getData().getSerializable("RSP");
                // A null response leaves the dialog open with no feedback.
                if(resp != null) {
                    onPseudoChangedCompleted(resp.playerInfo);
                }
                break;
        }
    }

    //------------------------------------------------------------------------------------------
    private void onPseudoChangedCompleted(PlayerInfo info) {
        // The login manager applies the new player info before dismissing, so the callback sees
        // the updated state.
        FunBridgeLoginManager.onPseudoChangedBehaviour(getContext(), info);
        dismiss();

        if(afterPseudoChooseBehaviour != null) afterPseudoChooseBehaviour.run();
    }

    //------------------------------------------------------------------------------------------
    private void registerListeners() {
        if(closeBtn != null) {
            closeBtn.setOnClickListener(this);
        }
        if(confirmButton != null) {
            confirmButton.setOnClickListener(this);
            // Must follow setOnClickListener, which makes a view clickable. Because of this, after
            // every resume confirm stays disabled until the text changes and passes a new check.
            confirmButton.setClickable(false);
        }
        if(editText != null) {
            editText.addTextChangedListener(this);
            editText.setImeActionListener(this);
        }
    }

    //------------------------------------------------------------------------------------------
    private void unregisterListeners() {
        if(closeBtn != null) {
            closeBtn.setOnClickListener(null);
        }
        if(confirmButton != null) {
            confirmButton.setOnClickListener(null);
        }
        if(editText != null) {
            editText.removeTextChangedListener(this);
            editText.setImeActionListener(null);
        }
    }

    //------------------------------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == confirmButton.getId()) {
            onBtnConfirmClicked();
        } else if (id == editText.getId()) {
            onImeSendButtonClicked();
        } else if (id == closeBtn.getId()) {
            onCloseBtnPressed();
        }
    }

    //------------------------------------------------------------------------------------------
    private void onCloseBtnPressed() {
        dismiss();
    }

    //--------------------------------------------------------------------------------------------
    private void onImeSendButtonClicked(){
        // The keyboard action submits only when confirm is enabled, meaning the last server check
        // passed; otherwise it does nothing.
        if(confirmButton.isClickable()) {
            closeKeyboard(global);
            onBtnConfirmClicked();
        }
    }

    //------------------------------------------------------------------------------------------
    private void onBtnConfirmClicked() {
        // No check is done here; the button being clickable is the only guard.
        requestChangePlayerPseudo(editText.getUserTypedText());
    }

    //------------------------------------------------------------------------------------------
    public void setSuccessBehaviour(Runnable onSuccess) {
        afterPseudoChooseBehaviour = onSuccess;
    }

    //------------------------------------------------------------------------------------------
    @Override
    public void refreshParentState() {

    }

    //------------------------------------------------------------------------------------------
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    //------------------------------------------------------------------------------------------
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onPseudoTextChanged(s);
    }

    //------------------------------------------------------------------------------------------
    private void onPseudoTextChanged(CharSequence text) {
        // Runs on every keystroke, before any check, so a pseudo validated earlier cannot be
        // submitted once edited.
        confirmButton.setClickable(false);
        // Only VALID leads to a server check; every other result shows the same generic "invalid
        // format" message.
        FunBridgeLoginUtils.CHECK_RESULT status = FunBridgeLoginUtils.checkPseudoFormat(text);
        switch (status) {
            case VALID:

                editText.setValidity(AccountDialogEditText.VALIDITY.PENDING);
                editTextErrorLabel.setVisibility(View.GONE);

                onPseudoFormatValid(text.toString());
                break;
            case INVALID_CHAR:
            case INVALID_TOO_SHORT:
            case INVALID_TOO_LONG:
            case INVALID_FORMAT:

                editText.setValidity(AccountDialogEditText.VALIDITY.INVALID);
                editTextErrorLabel.setVisibility(View.VISIBLE);
                editTextErrorLabel.setText(getString(R.string.invalidFormat));
                break;
        }
    }

    //------------------------------------------------------------------------------------------
    @Override
    public void afterTextChanged(Editable s) {

    }

    //------------------------------------------------------------------------------------------
    private void onPseudoFormatValid(String text) {
        // Debounce: each valid edit posts its own runnable for one second later. If "pseudo1" and
        // then "pseudo12" are typed within that second, the first runnable sees different text and
        // sends nothing.
        global.postDelayed(new AutoCheckCredentialRunnable(text), 1000);
    }

    //------------------------------------------------------------------------------------------
    private void requestChangePlayerPseudo(String pseudo) {
        // The reply comes back as CHANGE_PLAYER_PSEUDO and is handled in onHandle.
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());
        params.putString("pseudo", pseudo);

        TypeReference<FbResponse<ChangePlayerPseudoResponse>> jacksonTag = new TypeReference<FbResponse<ChangePlayerPseudoResponse>>() {};
        Communicator<ChangePlayerPseudoResponse> communicator = new Communicator<>(false, params, getHandler(), URL.Url.CHANGEPLAYERPSEUDO, INTERNAL_MESSAGES.CHANGE_PLAYER_PSEUDO, getContext(), jacksonTag);
        communicator.start();
    }

    /**
     * An inner class, so it reads the fragment's editText, handler and state when it runs, not
     * when it is posted.
     */
    private class AutoCheckCredentialRunnable implements Runnable {

        private String pseudo;

        //------------------------------------------------------------------------------------------
        public AutoCheckCredentialRunnable(String pseudo) {
            this.pseudo = pseudo;
        }

        //------------------------------------------------------------------------------------------
        @Override
        public void run() {
            // It can fire after dismiss or while hidden; these checks skip the request in that
            // case.
            if (isAdded() && isVisible() && editText != null) {
                CharSequence currentPseudo = editText.getUserTypedText();
                // Content comparison with the text captured at posting time, so only the last
                // unchanged input triggers a request.
                if (currentPseudo.equals(pseudo)) {
                    requestCheckCredentials(pseudo);
                }
            }
        }

        //------------------------------------------------------------------------------------------
        private void requestCheckCredentials(String pseudo) {
            // The reply is delivered as CHECK_CREDENTIALS, and onHandle matches its "pseudo" entry
            // against the current text.
            Bundle params = new Bundle();
            params.putString("sessionId", CurrentSession.getSessionID());
            params.putString("pseudo", pseudo);

            TypeReference<FbResponse<CheckCredentialsResponse>> jacksonTag = new TypeReference<FbResponse<CheckCredentialsResponse>>() {};
            Communicator<CheckCredentialsResponse> communicator = new Communicator<>(false, params, getHandler(), URL.Url.CHECKCREDENTIALS, INTERNAL_MESSAGES.CHECK_CREDENTIALS, getContext(), jacksonTag);
            communicator.start();
        }
    }
}
