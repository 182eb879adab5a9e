/*
 * Shows a dialog in which the player enters an email address for the account, or links the account
 * to Facebook instead. Each edit is checked locally for format. A well-formed address marks the
 * field pending and, after one second, is sent to the server if the text has not changed. Replies
 * come back through the parent activity's handler into onHandle, which either enables confirm or
 * shows an error. A successful set-credentials or Facebook link reply stores the new player info,
 * closes the dialog and runs the success runnable.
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

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.accounts.FunBridgeLoginManager;
import com.seldalin.funbridge.accounts.FunBridgeLoginUtils;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.player.CheckCredentialsResponse;
import com.seldalin.funbridge.responses.player.LinkToFacebookResponse;
import com.seldalin.funbridge.responses.player.SetCredentialsResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.edittext.AccountDialogEditText;

/**
 * Acts as its own click, text-change and handler listener, so every callback lands on this one
 * instance and is told apart by view id or message type.
 */
public class ChooseMailDialogFragment extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener, View.OnClickListener, TextWatcher {

    /**
     * VARIABLES
     */
    /** Flags that indicates whether facebook login zone is enabled*/
    private boolean facebookLoginEnable = true;
    /**
     * These are read only by initViews during onCreateView, so the setters must be called before
     * the dialog's view exists. A null string means a default text chosen from the session's
     * player info.
     */
    private boolean mainTextVisible = true;
    private String titleStr = null;
    private String mainTextStr = null;

    /** User interface */
    /*Contains text in case of error (invalid format...)*/
    private TextView editTextErrorLabel;
    /**
     * Its validity moves to PENDING after a local format pass, then to VALID or INVALID once the
     * server reply arrives.
     */
    protected  AccountDialogEditText editText;
    private TextView title;
    private TextView mainText;
    private View loginFacebookZone;
    private View closeButton;
    private View facebookLoginButton;
    private View confirmButton;

    /** Runnables run on cancel and when mail has been entered successfully */
    protected Runnable onCancelBehaviour = null;
    /**
     * The success runnable runs after dismiss on a successful set-credentials or link reply. The
     * cancel runnable runs both on a system cancel and on the close button.
     */
    protected Runnable onMailEnteredBehaviour = null;

    /**
     * DIALOG LIFECYCLE
     */
    public static ChooseMailDialogFragment newInstance() {
        return new ChooseMailDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The window background is made transparent so only the layout's own shape shows. The
        // inflated root is kept in the inherited global field, which the view lookups and the
        // delayed check runnable both use.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
        }
        global = inflater.inflate(R.layout.choose_mail_dialog, container, false);

        // find dialog views
        findViews();

        // init views
        initViews();

        return global;
    }

    /**
     * Finds every view from global layout
     */
    private void findViews() {
        closeButton = global.findViewById(R.id.close_button);
        title = global.findViewById(R.id.title_text);
        mainText = global.findViewById(R.id.main_text);
        editText = global.findViewById(R.id.mail_edit_text);
        editTextErrorLabel = global.findViewById(R.id.edit_text_error_text);
        loginFacebookZone = global.findViewById(R.id.login_facebook_zone);
        facebookLoginButton = global.findViewById(R.id.facebook_login_button);
        confirmButton = global.findViewById(R.id.confirm_btn);
    }

    /**
     * Applies the configuration fields once. The main text goes through TextUtils.fromHtml so
     * markup in it is rendered, and the error label starts hidden until a check fails.
     */
    private void initViews() {
        // titles
        title.setText(getTitleTextStr());
        mainText.setText(TextUtils.fromHtml(getMainTextStr()));
        mainText.setVisibility(mainTextVisible ? View.VISIBLE : View.GONE);

        // other views
        editTextErrorLabel.setVisibility(View.GONE);

        // login zones
        loginFacebookZone.setVisibility(facebookLoginEnable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment listens for handler messages only while resumed, matching the unregister
        // call in onPause.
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
        // Hides the soft keyboard tied to the address field when the dialog leaves the screen.
        closeKeyboard(editText);
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what holds the ordinal of an INTERNAL_MESSAGES constant. Message types this dialog
        // does not request fall to default and are ignored.
        INTERNAL_MESSAGES message = INTERNAL_MESSAGES.values()[msg.what];

        switch (message) {
            // CHECK CREDENTIALS
            case CHECK_CREDENTIALS: {
                CheckCredentialsResponse rsp = (CheckCredentialsResponse) msg.getData().getSerializable("RSP");
                String mail = msg.getData().getString("mail");
                // handle response
                if (rsp != null && mail != null && mail.equals(editText.getUserTypedText())) {
                    boolean unavailableMail = false;
                    // Only a true result for a well-formed address enables confirm. Any other
                    // reply marks the field invalid and shows the already-used message, leaving
                    // confirm disabled.
                    if (rsp.result && FunBridgeLoginUtils.checkMailFormat(mail)
                            .equals(FunBridgeLoginUtils.CHECK_RESULT.VALID)) {
                        unavailableMail = true;
                    }

                    if (unavailableMail) {
                        editText.setValidity(AccountDialogEditText.VALIDITY.VALID);
                        confirmButton.setClickable(true);
                    } else {
                        editText.setValidity(AccountDialogEditText.VALIDITY.INVALID);
                        editTextErrorLabel.setVisibility(View.VISIBLE);
                        editTextErrorLabel.setText(getString(R.string.Loginalreadyused));
                    }
                }
            } break;

            // SET CREDENTIALS
            case SET_CREDENTIALS: {
                SetCredentialsResponse rsp = (SetCredentialsResponse) msg.getData().getSerializable("RSP");
                // A null response changes nothing and the dialog stays open. Otherwise the session
                // is updated before dismissing and running the success runnable, so that runnable
                // sees the new player info.
                if (rsp != null) {
                    // update session
                    CurrentSession.setPlayerInfo(rsp.playerInfo);
                    // dismiss dialog
                    dismiss();
                    // execute success behaviour
                    if (onMailEnteredBehaviour != null) {
                        onMailEnteredBehaviour.run();
                    }
                }
            } break;

            // LINK TO FACEBOOK
            case LINK_TO_FACEBOOK: {
                // Handled like a set-credentials reply: the player info returned by the link
                // request replaces the session's before the dialog closes.
                LinkToFacebookResponse rsp = (LinkToFacebookResponse) msg.getData().getSerializable("RSP");
                // handle response
                if (rsp != null) {
                    // update session
                    CurrentSession.setPlayerInfo(rsp.playerInfo);
                    // dismiss dialog
                    dismiss();
                    // execute success behaviour
                    if (onMailEnteredBehaviour != null) {
                        onMailEnteredBehaviour.run();
                    }
                }
            } break;
            default: break;
        }
    }

    @Override
    public void refreshParentState() {

    }

    /** Executed when dialog has been canceled */
    public void onDialogCanceled() {
        // Shared by the system cancel path and the close button, so the cancel runnable runs in
        // both cases.
        if (onCancelBehaviour != null) {
            onCancelBehaviour.run();
        }
    }

    /**
     * Add all listeners
     */
    private void registerListeners() {
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (facebookLoginButton != null) {
            facebookLoginButton.setOnClickListener(this);
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(this);
            // setOnClickListener marks a view clickable, so setClickable(false) has to come after
            // it. After each resume, confirm stays disabled until a positive credentials reply
            // arrives.
            confirmButton.setClickable(false);
        }
        if (editText != null) {
            editText.addTextChangedListener(this);
            // The fragment is also the field's IME action listener, which is why onClick compares
            // against the edit text's id.
            editText.setImeActionListener(this);
        }
    }

    /**
     * Remove all listeners
     */
    private void unregisterListeners() {
        // Mirrors registerListeners, so no click, text or keyboard callback reaches the fragment
        // while it is paused.
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
        }
        if (facebookLoginButton != null) {
            facebookLoginButton.setOnClickListener(null);
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(null);
        }
        if (editText != null) {
            editText.removeTextChangedListener(this);
            editText.setImeActionListener(null);
        }
    }

    @Override
    public void onClick(View view) {
        int idClicked = view.getId();
        // A view matching the edit text's id stands for the keyboard action. It submits only when
        // confirm is currently clickable.
        if (idClicked == closeButton.getId()) {
            onBtnCloseClicked();
        } else if (idClicked == facebookLoginButton.getId()) {
            onBtnFacebookLoginClicked();
        } else if (idClicked == confirmButton.getId()) {
            onBtnConfirmClicked();
        } else if (idClicked == editText.getId()) {
            onBtnEditTextActionDoneClicked();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        onDialogCanceled();
    }

    /**
     * UI ACTIONS
     */
    private void onBtnCloseClicked() {
        // dismiss() does not go through onCancel, so the cancel runnable is called explicitly
        // after closing.
        dismiss();
        onDialogCanceled();
    }

    private void onBtnEditTextActionDoneClicked() {
        if (confirmButton.isClickable()) {
            onBtnConfirmClicked();
        }
    }

    private void onBtnFacebookLoginClicked() {
        doFacebookLogin(false);
    }

    /**
     * Registers a fresh callback with the application's Facebook callback manager, then starts a
     * read-permission login. On error it logs out and tries exactly once more with
     * isFacebookLoginRetry set; a second error shows the generic error popup instead. A user
     * cancel is only logged, and the dialog stays open.
     */
    private void doFacebookLogin(final boolean isFacebookLoginRetry) {
        LoginManager.getInstance().registerCallback(getFBApplication().getFacebookCallbackManager(),
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        String facebookID = loginResult.getAccessToken().getUserId();
                        String token = loginResult.getAccessToken().getToken();

                        // The Facebook id and token are stored in shared preferences before the
                        // server is asked to link them. Passing a null nickname means the request
                        // omits submitNickname.
                        FunBridgeLoginManager.registerFacebookLoginParamsInSharedPrefs
                                (ChooseMailDialogFragment.this.getContext(), facebookID, token);

                        // Request link to facebook without nickname.
                        requestLinkToFacebook(facebookID, token, null);
                    }

                    @Override
                    public void onCancel() {
                        log("FACEBOOK LOGIN onCancel()");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        log("FACEBOOK LOGIN onError("+exception+")");

                        if (Utils.LOGD) {
                            exception.printStackTrace();
                        }

                        // clear previous facebook informations
                        LoginManager.getInstance().logOut();

                        // retry auth if it is first failed try
                        if (!isFacebookLoginRetry) {
                            // retry facebook login
                            doFacebookLogin(true);
                        }

                        // else show error popup
                        else {
                            Utils.popupInfo(getActivity(), getString(R.string.errorHasOccured));
                        }
                    }
                });

        LoginManager.getInstance().logInWithReadPermissions(getActivity(), FunBridgeLoginManager.FACEBOOK_PERMISSIONS);
    }

    /**
     * Sends whatever the field holds. This runs from the confirm button or from the IME path, and
     * both are gated by confirm being clickable.
     */
    protected void onBtnConfirmClicked() {
        // get mail from edit text
        String mail = editText.getUserTypedText();
        // start communicator
        requestSetCredentials(mail);
    }

    /**
     * EXTERIOR PROCESSING
     */

    /**
     * Set the parameter flag which informs us whether facebook login zone is visible or hidden.
     * @param loginFacebookIsAvailable True for enabling facebook login, false for hiding it.
     */
    public void setLoginFacebookAvailable(boolean loginFacebookIsAvailable) {
        // Takes effect only when called before the view is created, since initViews reads the flag
        // once.
        this.facebookLoginEnable = loginFacebookIsAvailable;
    }

    /**
     * Set the runnable which will run when mail has been entered successfully.
     * @param successfulResultBehaviour Runnable executed on success
     */
    public void setSuccessBehaviour(Runnable successfulResultBehaviour) {
        onMailEnteredBehaviour = successfulResultBehaviour;
    }

    public void setOnCancelBehaviour(Runnable onCancelBehaviour) {
        this.onCancelBehaviour = onCancelBehaviour;
    }

    /**
     * Leaving the title null lets getTitleTextStr pick a default from the session's player info.
     * The same holds for the main text.
     */
    public void setTitleText(String titleText) {
        this.titleStr = titleText;
    }

    public void setMainText(String mainText) {
        this.mainTextStr = mainText;
    }

    public void setMainTextVisible(boolean visible) {
        this.mainTextVisible = visible;
    }

    @Override
    public void afterTextChanged(Editable editable) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onEditTextChanged(s);
    }

    /** Set confirm button clickable if mail format is correct */
    private void onEditTextChanged(CharSequence text) {
        // text has changed, reset and try validity
        confirmButton.setClickable(false);

        // check if mail text seems valid
        FunBridgeLoginUtils.CHECK_RESULT check = FunBridgeLoginUtils.checkMailFormat(text);
        // Every edit disables confirm first. A well-formed address only moves to PENDING and
        // schedules a server check, while any format error shows the invalid-format label at once.
        switch (check) {
            case VALID:
                editText.setValidity(AccountDialogEditText.VALIDITY.PENDING);
                editTextErrorLabel.setVisibility(View.GONE);
                onMailFormatValid(text.toString());
                break;

            case INVALID_CHAR:
            case INVALID_FORMAT:
            case INVALID_TOO_SHORT:
            case INVALID_TOO_LONG:
                editText.setValidity(AccountDialogEditText.VALIDITY.INVALID);
                editTextErrorLabel.setVisibility(View.VISIBLE);
                editTextErrorLabel.setText(getString(R.string.invalidFormat));
                break;
            default:
                break;
        }
    }

    private void onMailFormatValid(final String mail) {
        global.postDelayed(new AutoCheckCredentialRunnable(mail), 1000);
    }

    private void requestSetCredentials(final String mail) {
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());
        params.putString("mail", mail);
        // The reply returns through getHandler() tagged SET_CREDENTIALS and is processed in
        // onHandle.
        new Communicator<>(false, params, getHandler(),URL.Url.SETCREDENTIALS,
                INTERNAL_MESSAGES.SET_CREDENTIALS, getContext(),
                new TypeReference<FbResponse<SetCredentialsResponse>>() {}).start();
    }

    /**
     * Make a facebook link to account request with given facebook parameters.
     * @param facebookId Facebook ID retrieved from facebook callback.
     * @param token  Token retrieved from facebook callback.
     * @param nickname Optional nickname, may be null.
     */
    private void requestLinkToFacebook(String facebookId, String token, String nickname) {
        // create base request params
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());
        params.putString("facebookID", facebookId);
        params.putString("token", token);

        // add optional nickname parameter
        if (nickname != null) {
            // The only caller in this dialog passes null, so this key is never sent from here.
            params.putString("submitNickname", nickname);
        }

        // perform request
        new Communicator<>(false, params, getHandler(), URL.Url.LINKTOFACEBOOK,
                INTERNAL_MESSAGES.LINK_TO_FACEBOOK, getContext(),
                new TypeReference<FbResponse<LinkToFacebookResponse>>() {}).start();
    }

    private class AutoCheckCredentialRunnable implements Runnable {
        private String mail;
        public AutoCheckCredentialRunnable(String mail){
            this.mail = mail;
        }

        @Override
        public void run(){
            // cancel callback if dialog is not added
            if(isAdded() && isVisible() && editText != null){
                // need to check edit text value has change (false if there were an other request)
                if (editText.getUserTypedText().equals(mail)) {
                    requestCheckCredentials(mail);
                }
            }
        }

        private void requestCheckCredentials(final String mail) {
            // create base request params
            Bundle params = new Bundle();
            // The reply is tagged CHECK_CREDENTIALS, and onHandle compares it against the field's
            // current text.
            params.putString("sessionId", CurrentSession.getSessionID());
            params.putString("mail", mail);
            // perform request
            new Communicator<>(false, params, getHandler(), URL.Url.CHECKCREDENTIALS,
                    INTERNAL_MESSAGES.CHECK_CREDENTIALS, getContext(),
                    new TypeReference<FbResponse<CheckCredentialsResponse>>() { }).start();
        }

    }

    /** Return the title text for mail dialog.*/
    public String getTitleTextStr() {
        if (titleStr != null) {
            return titleStr;
        }
        // default title
        else {
            // check if user has already used free deal
            boolean hasAlreadyUsedFreeDeal = (CurrentSession.getPlayerInfo().bonusCreditFlag &(byte)64) == (byte)64;
            boolean hasFreemiumFlag = CurrentSession.getPlayerInfo().freemium;
            if (!hasAlreadyUsedFreeDeal && hasFreemiumFlag){
                return getString(R.string.freeDeals50);
            }
            else {
                return getString(R.string.dontLooseYourAccount);
            }
        }
    }

    /** Return the main text for mail dialog.*/
    public String getMainTextStr() {
        if (mainTextStr != null) {
            return mainTextStr;
        }
        // default main text
        else {
            // check if user has already used free deal
            boolean hasAlreadyUsedFreeDeal = (CurrentSession.getPlayerInfo().bonusCreditFlag &(byte)64) == (byte)64;
            boolean hasFreemiumFlag = CurrentSession.getPlayerInfo().freemium;
            if (!hasAlreadyUsedFreeDeal && hasFreemiumFlag){
                return getString(R.string.freeDeals50Message);
            }
            else {
                return getString(R.string.dontLooseYourAccountMessage);
            }
        }
    }
}
