/*
 * Shows a dialog in which the player picks a password for the account, with optional main and
 * secondary texts and a close button that can be hidden. Each edit is checked locally, and confirm
 * is enabled only for a well-formed password, with no server check before confirming. Confirming
 * shows a splash and sends a set-credentials request, whose reply returns through the parent
 * activity's handler into onHandle. A successful reply saves the password in shared preferences
 * and in the local user profile, updates the session, closes the dialog and runs the success
 * runnable.
 */
package com.seldalin.funbridge.screens.popups;

import android.app.Dialog;
import android.content.DialogInterface;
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
import com.seldalin.funbridge.accounts.LocalUserProfile;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.player.SetCredentialsResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.viewutils.edittext.AccountDialogEditText;
import com.seldalin.funbridge.viewutils.edittext.AccountPasswordEditText;

/**
 * All callbacks land on this one instance and are told apart by view id or message type.
 */
public class ChoosePasswordDialogFragment extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener, View.OnClickListener, TextWatcher {
    /**
     * VARIABLES
     */
    private String mainTextStr, secondaryTextStr;

    /** User interface */
    /*Contains text in case of error (invalid format...)*/
    private TextView editTextErrorLabel;
    private View confirmBtn;
    private View closeBtn;
    private TextView mainText;
    private TextView secondaryText;
    private AccountPasswordEditText pwdEditText;

    /** Runnables run when password has been entered successfully and on cancel.*/
    private Runnable onSuccessBehaviour = null;
    private Runnable onCancelBehaviour = null;
    /**
     * Read once in onCreateView, so setCloseVisible must be called before the view exists. False
     * makes the close button INVISIBLE, which keeps its layout space.
     */
    private Boolean closeVisible = true;

    /**
     * DIALOG LIFECYCLE
     */
    public static ChoosePasswordDialogFragment newInstance() {
        return newInstance(null, null);
    }

    /**
     * The texts are stored straight into fields. A null main text means the default prompt and an
     * empty one hides it; a null or empty secondary text hides that view.
     */
    public static ChoosePasswordDialogFragment newInstance(String mainText, String secondaryText) {
        ChoosePasswordDialogFragment myFragment = new ChoosePasswordDialogFragment();
        myFragment.mainTextStr = mainText;
        myFragment.secondaryTextStr = secondaryText;
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
        }
        global = inflater.inflate(R.layout.choose_password_dialog, container, false);

        closeBtn = global.findViewById(R.id.close_button);
        if (!closeVisible) {
            closeBtn.setVisibility(View.INVISIBLE);
        }
        mainText = global.findViewById(R.id.main_text);
        secondaryText = global.findViewById(R.id.second_text);
        pwdEditText = global.findViewById(R.id.password_edit_zone);
        editTextErrorLabel = global.findViewById(R.id.edit_text_error_text);
        confirmBtn = global.findViewById(R.id.confirm_btn);

        // set main text if different from default
        if (mainTextStr == null) {
            // A null main text becomes the standard prompt, so only an explicit empty string hides
            // the main text.
            mainTextStr = getString(R.string.choosePasswordMessage);
        }
        if (mainTextStr.isEmpty()) {
            mainText.setVisibility(View.GONE);
        } else {
            mainText.setVisibility(View.VISIBLE);
            mainText.setText(TextUtils.fromHtml(mainTextStr));
        }

        // set secondary text if different from default
        if (secondaryTextStr == null || secondaryTextStr.isEmpty()) {
            secondaryText.setVisibility(View.GONE);
        } else {
            secondaryText.setVisibility(View.VISIBLE);
            secondaryText.setText(TextUtils.fromHtml(secondaryTextStr));
        }

        // hide error label
        editTextErrorLabel.setVisibility(View.GONE);

        return global;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment receives handler replies only while resumed, matching the unregister call
        // in onPause.
        getParent().registerHandleListener(this);
        registerListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        getParent().unregisterHandleListener(this);
        unregisterListeners();

    }

    @Override
    public void onStop() {
        super.onStop();
        closeKeyboard(pwdEditText);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // If dialog has been canceled, trigger cancel behaviour
        onDialogCanceled();
    }

    /** Executed if dialog has been canceled */
    private void onDialogCanceled() {
        // Execute cancel callback
        if (onCancelBehaviour != null) {
            onCancelBehaviour.run();
        }
    }

    @Override
    public void refreshParentState() {

    }

    @Override
    public void onHandle(Message msg) {
        INTERNAL_MESSAGES message = INTERNAL_MESSAGES.values()[msg.what];

        switch (message){
            case SET_CREDENTIALS:
                // Turns off the splash started in requestSetCredentials for every set-credentials
                // reply, including a null one, before the reply is checked.
                splashOFF();
                SetCredentialsResponse rsp2 = (SetCredentialsResponse) msg.getData().getSerializable("RSP");
                String password = msg.getData().getString("password");
                // The password is read from the reply message's data, not from the field. A null
                // response or a missing or empty password leaves the dialog open with nothing
                // saved.
                if (rsp2 != null && password != null && !password.isEmpty()){
                    // register password in shared preferences
                    FunBridgeLoginManager.registerPasswordInSharedPrefs(getContext(), password);

                    // save new local profile with this password
                    LocalUserProfile localUserProfile = FunBridgeLoginUtils.loadCurrentUserLocalProfile(getContext());
                    // Dereferences the loaded profile, so a current local profile must exist. The
                    // same object is changed and then passed back to addOrUpdateLocalUserProfile.
                    localUserProfile.password = password;
                    FunBridgeLoginUtils.addOrUpdateLocalUserProfile(getContext(), localUserProfile);

                    // update session player info
                    CurrentSession.setPlayerInfo(rsp2.playerInfo);

                    // close dialog immediately
                    dismiss();

                    // execute success callback
                    if(onSuccessBehaviour != null){
                        onSuccessBehaviour.run();
                    }
                }
                break;
            default:break;
        }
    }

    private void registerListeners() {
        // Both button clicks and the password field's IME action arrive through onClick.
        closeBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        pwdEditText.setImeActionListener(this);
        pwdEditText.addTextChangedListener(this);
    }

    private void unregisterListeners() {
        closeBtn.setOnClickListener(null);
        confirmBtn.setOnClickListener(null);
        pwdEditText.setImeActionListener(null);
        pwdEditText.removeTextChangedListener(this);
    }

    /**
     * UI ACTION
     */
    @Override
    public void onClick(View view) {
        // Targets are told apart by id. The password field's id stands for the keyboard action.
        int idClicked = view.getId();
        // click on confirm
        if(idClicked == confirmBtn.getId()){
            onConfirmButtonClicked();
        }
        // click on close
        else if (idClicked == closeBtn.getId()) {
            onCloseButtonClicked();
        }
        // click on IME button (Next arrow/Done button)
        else if (idClicked == pwdEditText.getId()) {
            onImeButtonClicked();
        }
    }

    /**
     * dismiss() does not go through onCancel, so the cancel runnable is called explicitly after
     * closing.
     */
    private void onCloseButtonClicked() {
        // close the dialog
        dismiss();
        // execute cancellation behaviour
        onDialogCanceled();
    }

    /**
     * The keyboard action submits straight away, without looking at whether confirm is currently
     * clickable.
     */
    private void onImeButtonClicked() {
        onConfirmButtonClicked();
    }

    private void onConfirmButtonClicked() {
        // retrieve password typed by user
        String pwd = pwdEditText.getUserTypedText();
        // start communication with server
        requestSetCredentials(pwd);
    }

    /**
     * EXTERIOR PROCESSING
     */
    public void setSuccessBehaviour(Runnable successfulResultBehaviour) {
        // The success runnable runs after dismiss, once the password is stored and the session
        // updated.
        this.onSuccessBehaviour = successfulResultBehaviour;
    }

    public void setOnCancelBehaviour(Runnable cancelBehaviour) {
        this.onCancelBehaviour = cancelBehaviour;
    }

    /**
     * Launch a set credentials (setting password on account)
     * @param pwd Password typed by user
     */
    private void requestSetCredentials(String pwd){
        // fire splash on
        splashON();

        // create base request params
        Bundle params = new Bundle();
        // Only the session id and password are sent. The reply is tagged SET_CREDENTIALS for
        // onHandle.
        params.putString("sessionId", CurrentSession.getSessionID());
        params.putString("password", pwd);
        new Communicator<>(false, params, getHandler(),URL.Url.SETCREDENTIALS,
                INTERNAL_MESSAGES.SET_CREDENTIALS, getContext(),
                new TypeReference<FbResponse<SetCredentialsResponse>>() {}).start();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onPasswordTextChanged(s);
    }

    /** Check if password format is right */
    private void onPasswordTextChanged(CharSequence text) {
        // password has changed, reset and try validity
        confirmBtn.setClickable(false);

        // check if password seems valid
        FunBridgeLoginUtils.CHECK_RESULT check = FunBridgeLoginUtils.checkPasswordFormat(text);
        // Every edit disables confirm first. Only a VALID result re-enables it, with no server
        // round trip, while any error result marks the field invalid and shows the invalid-format
        // label.
        switch (check) {
            case VALID:
                pwdEditText.setValidity(AccountDialogEditText.VALIDITY.VALID);
                editTextErrorLabel.setVisibility(View.GONE);
                confirmBtn.setClickable(true);
                break;

            case INVALID_CHAR:
            case INVALID_TOO_SHORT:
            case INVALID_TOO_LONG:
            case INVALID_FORMAT:
                pwdEditText.setValidity(AccountDialogEditText.VALIDITY.INVALID);
                editTextErrorLabel.setVisibility(View.VISIBLE);
                editTextErrorLabel.setText(getString(R.string.invalidFormat));
                break;

            default:
                break;
        }
    }

    public void setCloseVisible(boolean b) {
        closeVisible = b;
    }
}
