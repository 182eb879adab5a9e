/*
 * Runs the screen where a player creates a new account from a pseudo, a mail and a password, or
 * starts a Facebook login instead. Text watchers check each field as it is typed, and a valid
 * pseudo also gets a delayed availability check on the server. The confirm button becomes
 * clickable only when all three fields are valid; confirming sends the create request. Every
 * server reply comes back through the parent activity's handler into onHandle: a successful
 * creation shows a bonus dialog whose OK button logs in with the new credentials, and a successful
 * login goes to the dashboard or to the terms popup. Listeners are attached in onResume and
 * detached in onPause, so replies and typing are only handled while the fragment is resumed.
 */
package com.seldalin.funbridge.screens.myAccount;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.accounts.FunBridgeLoginManager;
import com.seldalin.funbridge.accounts.FunBridgeLoginParams;
import com.seldalin.funbridge.accounts.FunBridgeLoginUtils;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.CommunicatorWS;
import com.seldalin.funbridge.network.FunBridgeException;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.CreateAccount3Response;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.LoginResponse;
import com.seldalin.funbridge.responses.player.CheckCredentialsResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.screens.popups.IsThatYourAccountDialog;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.edittext.AccountDialogEditText;
import com.seldalin.funbridge.viewutils.edittext.AccountPasswordEditText;
import com.seldalin.funbridge.webservices.presence.CreateAccountParam;

import java.io.IOException;

/**
 * Acts both as the parent activity's message listener (onHandle) and as the click and IME-action
 * listener for its own buttons and password field.
 */
public class ChangeAccountCreateNew extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, View.OnClickListener{

    private AccountDialogEditText pseudoEditText;
    private TextView pseudoErrorLabel;
    private AccountDialogEditText mailEditText;
    private TextView mailErrorLabel;
    private AccountPasswordEditText pwdEditText;
    private AppCompatSpinner serverChooser;
    private ServerChooserAdapter serverChooserAdapter;
    private View confirmBtn;
    private View facebookLoginBtn;
    private View nestedBackButton;

    /**
     * Each watcher is kept as a single instance so that unregisterListeners can pass the same
     * object to removeTextChangedListener that registerListeners added.
     */
    private PseudoTextWatcher pseudoTextWatcher = new PseudoTextWatcher();
    private MailTextWatcher mailTextWatcher = new MailTextWatcher();
    private PasswordTextWatcher passwordTextWatcher = new PasswordTextWatcher();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.myaccount_create_new_account, container, false);

        pseudoEditText = (AccountDialogEditText)global.findViewById(R.id.pseudo_edit_zone);
        pseudoErrorLabel = (TextView)global.findViewById(R.id.pseudo_error_text);
        mailEditText = (AccountDialogEditText)global.findViewById(R.id.mail_edit_zone);
        mailErrorLabel = (TextView)global.findViewById(R.id.mail_error_text);
        pwdEditText = (AccountPasswordEditText)global.findViewById(R.id.password_edit_zone);
        serverChooser = (AppCompatSpinner)global.findViewById(R.id.server_chooser);
        confirmBtn = global.findViewById(R.id.confirm_btn);
        facebookLoginBtn = global.findViewById(R.id.facebook_login_button);

        // Error labels start hidden and are only shown by the watchers or by a failed availability
        // check.
        pseudoErrorLabel.setVisibility(View.GONE);
        mailErrorLabel.setVisibility(View.GONE);

        serverChooserAdapter = new ServerChooserAdapter();
        serverChooser.setAdapter(serverChooserAdapter);
        // The spinner position is taken from the ordinal of the current server root enum; on
        // confirm, the selected item's name() is fed back to URL.setUrlFromString, so position and
        // enum constant are used interchangeably.
        serverChooser.setSelection(URL.getServerRootEnum().ordinal());

        return global;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregisterHandleListener in onPause, so handler messages reach this fragment
        // only while it is resumed.
        getParent().registerHandleListener(this);
        if (Utils.canChangeServer()) {
            serverChooser.setVisibility(View.VISIBLE);
        } else {
            serverChooser.setVisibility(View.GONE);
        }
        registerListeners();
        // The button is disabled on every resume even when the fields still hold text; it becomes
        // clickable again only once a watcher fires and updateConfirmButtonState finds all three
        // fields valid.
        confirmBtn.setClickable(false);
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
    }

    @Override
    public void refreshParentState() {
        // Only acts when hosted by MenusActivity, configuring its top bar and current tab; with
        // any other parent it does nothing.
        if (getParent() instanceof MenusActivity) {
            MenusActivity mainActivity = (MenusActivity)getParent();
            mainActivity.setBackTextVisible(false);
            mainActivity.setHamburgerVisible(true);
            mainActivity.setBack(true);
            mainActivity.setHamburgerBlack(false);
            mainActivity.setHome(true);
            mainActivity.set_currentTab(SCREEN.CHANGE_ACCOUNT_USE_EXISTING_ONE);
        }
    }

    private void registerListeners() {
        // Registering this fragment as the password field's IME action listener lets the keyboard
        // action reach onClick, where the password field's id is treated like the confirm button.
        pwdEditText.setImeActionListener(this);
        confirmBtn.setOnClickListener(this);
        facebookLoginBtn.setOnClickListener(this);
        pseudoEditText.addTextChangedListener(pseudoTextWatcher);
        mailEditText.addTextChangedListener(mailTextWatcher);
        pwdEditText.addTextChangedListener(passwordTextWatcher);
    }

    private void unregisterListeners() {
        pwdEditText.setImeActionListener(null);
        confirmBtn.setOnClickListener(null);
        facebookLoginBtn.setOnClickListener(null);
        pseudoEditText.removeTextChangedListener(pseudoTextWatcher);
        mailEditText.removeTextChangedListener(mailTextWatcher);
        pwdEditText.removeTextChangedListener(passwordTextWatcher);
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks that arrive once the fragment is detached or hidden, because the handlers
        // below use getContext, getParent and the views.
        if (v == null || !isAdded() || !isVisible()) {
            return ;
        }
        int viewID = v.getId();
        // The confirm button and the password field's IME action both start account creation;
        // CurrentSession.homeDirty is set before the request is sent.
        if (viewID == confirmBtn.getId() || viewID == pwdEditText.getId()) {
            CurrentSession.homeDirty = true;
            onConfirmButtonClicked();
        } else if (viewID == facebookLoginBtn.getId()) {
            onFacebookLoginButtonClicked();
        }
    }

    private void onConfirmButtonClicked() {
        closeKeyboard(pseudoEditText.getEditText(), pwdEditText.getEditText());
        // The chosen server is applied before requestCreateAccount so that the creation request
        // uses the server picked in the spinner.
        if (Utils.canChangeServer()) {
            URL.setUrlFromString(serverChooserAdapter.getItemCasted(serverChooser.getSelectedItemPosition()).name());
        }
        requestCreateAccount(pseudoEditText.getUserTypedText(), mailEditText.getUserTypedText(), pwdEditText.getUserTypedText());
    }

    private void onFacebookLoginButtonClicked() {
        requestFacebookLogin(null);
    }

    private void updateConfirmButtonState() {
        // The pseudo and mail use the validity stored on their fields, while the password format
        // is rechecked from the typed text each time; all three must be VALID. For example, a
        // pseudo still PENDING on its server check keeps the button unclickable even if the mail
        // and password are fine.
        boolean pseudoValid = pseudoEditText.getValidity().equals(AccountDialogEditText.VALIDITY.VALID);
        boolean mailValid = mailEditText.getValidity().equals(AccountDialogEditText.VALIDITY.VALID);
        boolean pwdValid = FunBridgeLoginUtils.checkPasswordFormat(pwdEditText.getUserTypedText()).equals(FunBridgeLoginUtils.CHECK_RESULT.VALID);
        confirmBtn.setClickable(pseudoValid && mailValid && pwdValid);
    }

    /**
     * Passes the typed mail under the "mail" key; the dialog is attached to the child fragment
     * manager with a fixed tag.
     */
    private void displayIsThatYourProfileDialog(String mail) {
        Bundle args = new Bundle();
        args.putString("mail", mail);
        IsThatYourAccountDialog dialog = new IsThatYourAccountDialog();
        dialog.setArguments(args);
        dialog.setCancelable(true);
        dialog.show(getChildFragmentManager(), "is_that_your_account_dialog");
    }

    private class PseudoTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onPseudoTextChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s) {}

        /**
         * Disables confirm first, because any edit invalidates the last availability result. A
         * well-formed pseudo is only marked PENDING here; it becomes VALID or INVALID when the
         * CHECK_CREDENTIALS reply arrives in onHandle.
         */
        private void onPseudoTextChanged(CharSequence newText) {
            confirmBtn.setClickable(false);

            FunBridgeLoginUtils.CHECK_RESULT pseudoCheckResult = FunBridgeLoginUtils.checkPseudoFormat(newText);
            switch (pseudoCheckResult) {
                case VALID:
                    pseudoEditText.setValidity(AccountDialogEditText.VALIDITY.PENDING);
                    pseudoErrorLabel.setVisibility(View.GONE);
                    onPseudoFormatValid(newText.toString());
                    break;
                case INVALID_CHAR:
                case INVALID_TOO_SHORT:
                case INVALID_TOO_LONG:
                    pseudoEditText.setValidity(AccountDialogEditText.VALIDITY.INVALID);
                    pseudoErrorLabel.setVisibility(View.VISIBLE);
                    pseudoErrorLabel.setText(getString(R.string.invalidFormat));
                    break;
            }
        }

        /**
         * Every keystroke that leaves a well-formed pseudo posts its own runnable; the check
         * inside the runnable drops the stale ones. Typing "abcd" then "abcde" within a second
         * makes the first runnable see "abcde" and skip, so only "abcde" is sent.
         */
        private void onPseudoFormatValid(final String pseudo) {
            // Check availability once the user has stopped typing for a second
            global.postDelayed(new AutoCheckCredentialPseudoRunnable(pseudo), 1000);
        }
    }

    /**
     * Captures the pseudo as it was when posted, so that at run time it can be compared with the
     * field's current text.
     */
    private class AutoCheckCredentialPseudoRunnable implements Runnable {
        private String pseudo;

        public AutoCheckCredentialPseudoRunnable(String pseudo) {
            this.pseudo = pseudo;
        }

        @Override
        public void run() {
            // Only check if the typed pseudo hasn't changed in the meantime
            if (isAdded() && isVisible() && pseudoEditText != null && pseudoEditText.getUserTypedText().equals(pseudo)) {
                requestCheckCredentials(pseudo);
            }
        }

        /**
         * Sends the session id and pseudo to the CHECKCREDENTIALS endpoint; the reply is delivered
         * to getHandler() tagged CHECK_CREDENTIALS and handled in onHandle.
         */
        private void requestCheckCredentials(String pseudo) {
            Bundle args = new Bundle();
            args.putString("sessionId", CurrentSession.getSessionID());
            args.putString("pseudo", pseudo);
            new Communicator<>(false, args, getHandler(), URL.Url.CHECKCREDENTIALS, INTERNAL_MESSAGES.CHECK_CREDENTIALS, getContext(),
                    new TypeReference<FbResponse<CheckCredentialsResponse>>() {}).start();
        }
    }

    private class MailTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onMailTextChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        /**
         * Unlike the pseudo, the mail gets no server check: a well-formed mail is marked VALID at
         * once, and a bad format disables confirm and shows the error label.
         */
        private void onMailTextChanged(CharSequence newText) {
            confirmBtn.setClickable(false);

            FunBridgeLoginUtils.CHECK_RESULT mailCheckResult = FunBridgeLoginUtils.checkMailFormat(newText);
            switch (mailCheckResult) {
                case VALID:
                    mailEditText.setValidity(AccountDialogEditText.VALIDITY.VALID);
                    mailErrorLabel.setVisibility(View.GONE);
                    onMailFormatValid(newText.toString());
                    break;
                case INVALID_CHAR:
                case INVALID_TOO_SHORT:
                case INVALID_TOO_LONG:
                    mailEditText.setValidity(AccountDialogEditText.VALIDITY.INVALID);
                    mailErrorLabel.setVisibility(View.VISIBLE);
                    mailErrorLabel.setText(getString(R.string.invalidFormat));
                    break;
            }
        }

        /**
         * The mail text is not used; only the combined button state is refreshed.
         */
        private void onMailFormatValid(String newText) {
            updateConfirmButtonState();
        }
    }

    private class PasswordTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onPasswordTextChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        /**
         * The password field has no validity state or error label; its format is checked inside
         * updateConfirmButtonState.
         */
        private void onPasswordTextChanged(CharSequence newText) {
            updateConfirmButtonState();
        }
    }

    /**
     * Shows the splash before sending. The two trailing arguments are passed as null, and the
     * outcome returns through getHandler() to onHandle (CREATE_ACCOUNT_3 or a FAIL_* message),
     * where the splash is turned off.
     */
    private void requestCreateAccount(String pseudo, String mail, String password) {
        splashON();
        FunBridgeLoginManager.requestCreateAccount(getContext(), pseudo, mail, password,null, null, getHandler());
    }

    /**
     * Used after a successful creation, with the pseudo and password decrypted from the reply, to
     * log straight into the new account.
     */
    private void requestClassicLogin(String pseudo, String password) {
        splashON();
            FunBridgeLoginManager.doLogin(getParent(), FunBridgeLoginParams.createClassicLoginParamsFromCreation(pseudo, password), getHandler());
    }

    /**
     * A null or empty pseudo gives plain Facebook login params; a non-empty one, typed into the
     * already-used-pseudo dialog, gives params that submit that pseudo with the login.
     */
    private void requestFacebookLogin(String givenPseudo) {
        FunBridgeLoginParams params = null;
        if (givenPseudo != null && !givenPseudo.isEmpty()) {
            params = FunBridgeLoginParams.createEmptyFacebookLoginParamsForSubmitLogin(true, givenPseudo);
        } else {
            params = FunBridgeLoginParams.createEmptyFacebookLoginParams(true);
        }
        FunBridgeLoginManager.doLogin(getParent(), params, getHandler());
    }

    @Override
    public void onHandle(Message message) {
        // message.what is read as an INTERNAL_MESSAGES ordinal, so senders must use the enum's
        // ordinal as the message code.
        INTERNAL_MESSAGES m = INTERNAL_MESSAGES.values()[message.what];
        CreateAccount3Response rsp = null;
        CreateAccountParam params = null;
        switch (m) {
            // A mail that is already registered offers the "is that your account" dialog for the
            // mail that was typed.
            case FAIL_ALREADY_USED_LOGIN:
                splashOFF();
                displayIsThatYourProfileDialog(mailEditText.getUserTypedText());
                break;
            case FAIL_ALREADY_USED_PSEUDO:
            case FAIL_ALREADY_USED_PSEUDO_FOR_LOGIN_FACEBOOK:
                splashOFF();
                // A stored Facebook user id decides the flow: with one, the player can type
                // another pseudo and retry the Facebook login; without one, only an information
                // popup is shown.
                SharedPreferences sharedPref = getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
                String fbAccessTokenCookie = sharedPref.getString("userIdFacebook", null);
                if (fbAccessTokenCookie != null) {
                    LayoutInflater inflater = getLayoutInflater();
                    View view = inflater.inflate(R.layout.already_used_pseudo, null, false);

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setTitle(getString(R.string.Information));
                    alertDialog.setView(view);
                    final EditText newPseudo = (EditText) view.findViewById(R.id.already_used_pseudo_pseudo);

                    // The Cancel button only dismisses the dialog. The stored Facebook entries are
                    // removed by the cancel listener, which runs when the dialog is cancelled (for
                    // example with the back key), not when Cancel is pressed.
                    alertDialog.setNegativeButton(getString(R.string.Cancel), null);

                    alertDialog.setPositiveButton(getString(R.string.Send), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            requestFacebookLogin(newPseudo.getText().toString());
                        }
                    });
                    alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
                                    .edit()
                                    .remove("tokenFacebook")
                                    .remove("userIdFacebook")
                                    .apply();
                        }
                    });
                    alertDialog.show();
                } else {
                    Utils.popupInfo(getActivity(), getString(R.string.creationImpossible), getString(R.string.pseudoalreadyused));
                }
                break;
            case FAIL_BAD_FORMAT_PSEUDO:
                Utils.popupInfo(getActivity(), getString(R.string.creationImpossible), getString(R.string.InvalidNicknameFormat));
                splashOFF();
                break;
            case FAIL_INFO:
                // The data bundle must hold a FunBridgeException under "exception"; its readable
                // text is shown as is.
                FunBridgeException exception = (FunBridgeException)message.getData().getSerializable("exception");
                Utils.popupInfo(getActivity(), getString(R.string.Information), exception.exceptionReadable);
                splashOFF();
                break;
            case FAIL_FACEBOOK_EMAIL:
                Utils.popupInfo(getActivity(), getString(R.string.errorNoEmailOnFacebookAccountTitle), getString(R.string.errorNoEmailOnFacebookAccount));
                splashOFF();
                break;
            // A rejected password only hides the splash; no message is shown here.
            case FAIL_INVALID_PASSWORD:
                onLoginFailed();
                break;
            case CHECK_CREDENTIALS:
                // The reply is read from "RSP", and the pseudo and mail are read from the message
                // data; a reply without a pseudo changes no field but still refreshes the button
                // state.
                CheckCredentialsResponse checkCredentialsResponse = (CheckCredentialsResponse)message.getData().getSerializable("RSP");
                String pseudo = message.getData().getString("pseudo");

                String mail = message.getData().getString("mail");
                if (checkCredentialsResponse != null) {
                    if (pseudo != null) {
                        // The pseudo is accepted only if the server's result is true, the pseudo
                        // still equals what is typed now, and its format is still valid. A late
                        // reply for an older text therefore marks the field INVALID with the
                        // "already used" message.
                        boolean pseudoIsValid = checkCredentialsResponse.result && pseudo.equals(pseudoEditText.getUserTypedText())
                        && FunBridgeLoginUtils.checkPseudoFormat(pseudo).equals(FunBridgeLoginUtils.CHECK_RESULT.VALID);
                        if (pseudoIsValid) {
                            pseudoEditText.setValidity(AccountDialogEditText.VALIDITY.VALID);
                        } else {
                            pseudoEditText.setValidity(AccountDialogEditText.VALIDITY.INVALID);
                            pseudoErrorLabel.setVisibility(View.VISIBLE);
                            pseudoErrorLabel.setText(getString(R.string.pseudoalreadyused));
                        }
                    }
                    updateConfirmButtonState();
                }
                break;
            case CREATE_ACCOUNT_3:
                splashOFF();
                rsp = (CreateAccount3Response)message.getData().getSerializable("RSP");
                // The creation parameters come back encrypted under "data". If decryption throws,
                // params stays null and the method returns with the splash off and no dialog.
                try {
                    params = FunBridgeLoginManager.decryptCreateAccountParams(message.getData().getString("data"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (rsp == null || params == null) {
                    return;
                }
                String text = getString(R.string.createaccountconfirmationmessagenobonus);
                // The bonus sentences are appended only for positive counts. For example,
                // nbDealBonus 5 and nbDealBonusValid 0 give the base message, a space, and the
                // creation-bonus text formatted with "5"; the + "" turns the int into a String
                // format argument.
                if (rsp.nbDealBonus > 0) {
                    text += " " + getString(R.string.createaccountconfirmationmessagecreatebonus, rsp.nbDealBonus + "");
                }
                if (rsp.nbDealBonusValid > 0) {
                    text += " " + getString(R.string.createaccountconfirmationmessagemailbonus, rsp.nbDealBonusValid + "");
                }
                new AlertDialog.Builder(getContext())
                        .setTitle(getString(R.string.Information))
                        .setMessage(text)
                        .setPositiveButton(getString(R.string.Ok), new OnAccountCreatedPopUpBtnListener(params))
                        .create()
                        .show();
                // The registration event is sent right after the dialog is shown, whether or not
                // the player presses OK.
                getParent().sendRegistrationCompleteEventToFacebook(Constants.EnumLoginType.EMAIL);
                break;
            case LOGIN:
            case LOGIN_FACEBOOK:
                splashOFF();
                LoginResponse loginResponse = (LoginResponse) message.getData().getSerializable("RSP");
                // A login reply without a response object only hides the splash and stops there.
                if (loginResponse == null) {
                    return;
                }
                onLoginSuccess(loginResponse, message);
                break;
        }
    }

    /**
     * Holds the decrypted creation parameters so that pressing OK logs in with exactly the pseudo
     * and password the server created.
     */
    private class OnAccountCreatedPopUpBtnListener implements DialogInterface.OnClickListener {
        private CreateAccountParam params;

        public OnAccountCreatedPopUpBtnListener(CreateAccountParam params) {
            this.params = params;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            requestClassicLogin(params.pseudo, params.password);
        }
    }

    /**
     * Hands the response to the login manager, then disconnects the shared CommunicatorWS instance
     * before leaving the screen. The bundle tells the dashboard to show its account-created
     * dialog.
     */
    private void onLoginSuccess(LoginResponse loginResponse, Message message) {
        splashOFF();
        FunBridgeLoginManager.onLoginResponseReceived(getContext(), getFBApplication(), loginResponse, message, getHandler(), false);
        final CommunicatorWS communicatorWS = CommunicatorWS.getInstance();
        communicatorWS.disconnect();
        Bundle bundle = new Bundle();
        bundle.putBoolean("displayAccountCreatedDialog", true);
        // Players who have accepted the terms go straight to the dashboard. Otherwise the terms
        // popup is shown and the dashboard opens from its callback, unless a fragment tagged "CGU"
        // is already showing, in which case nothing happens here.
        if (loginResponse.playerInfo.termsOfUseAccepted) {
            getParent().switchContent(SCREEN.DASHBOARD, bundle);
        } else if (getChildFragmentManager().findFragmentByTag("CGU") == null) {
            displayCGUPopup(() -> getParent().switchContent(SCREEN.DASHBOARD, bundle));
        }
    }

    /**
     * A failed login only hides the splash, leaving the form as it was for another try.
     */
    private void onLoginFailed() {
        splashOFF();
    }
}
