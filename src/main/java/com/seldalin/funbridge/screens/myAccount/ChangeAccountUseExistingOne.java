/*
 * Signs the user into an existing account, either with a login and password typed into the form or
 * through Facebook. Both paths build FunBridgeLoginParams and pass them to
 * FunBridgeLoginManager.doLogin with the fragment's handler. Results come back as messages to
 * onHandle, and the fragment registers for them with the parent activity only between onResume and
 * onPause. A success hands the response to the login manager, drops the web-service connection and
 * switches to the dashboard, possibly after a terms-of-use popup. Failures hide the splash and
 * show either the inline error text or a popup.
 */
package com.seldalin.funbridge.screens.myAccount;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.accounts.FunBridgeLoginManager;
import com.seldalin.funbridge.accounts.FunBridgeLoginParams;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.CommunicatorWS;
import com.seldalin.funbridge.network.FunBridgeException;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.LoginResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.screens.login.ForgotPasswordDialogFragment;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.edittext.AccountDialogEditText;
import com.seldalin.funbridge.viewutils.edittext.AccountPasswordEditText;

public class ChangeAccountUseExistingOne extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, View.OnClickListener {

    private AccountDialogEditText loginEditText;
    private AccountPasswordEditText pwdEditText;
    private TextView errorMessageText;
    private AppCompatSpinner serverChooser;
    /**
     * Supplies the URL.URLroot choices for the spinner; onConfirmButtonClicked reads the chosen
     * root back from it by the spinner's selected position.
     */
    private ServerChooserAdapter serverChooserAdapter;
    private TextView forgotPassword;
    private View confirmBtn;
    private View facebookLoginBtn;


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        global = layoutInflater.inflate(R.layout.myaccount_add_existing_account, viewGroup, false);

        // Look for arguments
        String mail = null;
        // The "mail" argument is set by IsThatYourAccountDialog when it opens this screen; it only
        // pre-fills the login field and may be absent, in which case the field is left as
        // inflated.
        Bundle args = getArguments();
        if (args != null) {
            mail = args.getString("mail", null);
        }

        loginEditText = (AccountDialogEditText) global.findViewById(R.id.login_edit_zone);
        pwdEditText = (AccountPasswordEditText) global.findViewById(R.id.password_edit_zone);
        errorMessageText = (TextView) global.findViewById(R.id.edit_text_error_text);
        serverChooser = global.findViewById(R.id.server_chooser);
        forgotPassword = global.findViewById(R.id.forgot_password_btn);
        confirmBtn = global.findViewById(R.id.confirm_btn);
        facebookLoginBtn = global.findViewById(R.id.facebook_login_button);

        // INVISIBLE rather than GONE keeps the error line's space reserved, so showing it later in
        // onLoginFailed does not shift the layout.
        errorMessageText.setVisibility(View.INVISIBLE);
        forgotPassword.setPaintFlags(forgotPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        serverChooserAdapter = new ServerChooserAdapter();
        // The adapter must be set first, otherwise setting it resets the selection
        serverChooser.setAdapter(serverChooserAdapter);
        // The position passed is the ordinal of the current server root, which relies on the
        // adapter listing the roots in enum order.
        serverChooser.setSelection(URL.getServerRootEnum().ordinal());

        if (mail != null) {
            loginEditText.setText(mail);
        }
        return global;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so login results reach onHandle only while this
        // screen is resumed.
        getParent().registerHandleListener(this);
        // Re-evaluated on every resume; onConfirmButtonClicked checks the same
        // Utils.canChangeServer() condition before reading the spinner, so a hidden spinner is
        // never used.
        serverChooser.setVisibility(Utils.canChangeServer() ? View.VISIBLE : View.GONE);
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
    }

    @Override
    public void refreshParentState() {

        // The toolbar setup applies only when the host is MenusActivity; any other parent is left
        // untouched.
        if (getParent() instanceof MenusActivity) {
            MenusActivity menu = (MenusActivity) getParent();
            menu.setBackTextVisible(false);
            menu.setHamburgerVisible(true);
            menu.setBack(true);
            menu.setHamburgerBlack(false);
            menu.setHome(true);
            menu.set_currentTab(SCREEN.CHANGE_ACCOUNT_USE_EXISTING_ONE);
        }

    }

    /**
     * Each listener set here is cleared in unregisterListeners, so a new clickable view must be
     * added to both methods.
     */
    private void registerListeners() {
        forgotPassword.setOnClickListener(this);
        pwdEditText.setImeActionListener(this);
        confirmBtn.setOnClickListener(this);
        facebookLoginBtn.setOnClickListener(this);
    }

    private void unregisterListeners() {
        forgotPassword.setOnClickListener(null);
        pwdEditText.setImeActionListener(null);
        confirmBtn.setOnClickListener(null);
        facebookLoginBtn.setOnClickListener(null);
    }


    @Override
    public void onClick(View v) {
        // Clicks arriving while the fragment is not added or not visible are dropped.
        if (v != null && isAdded() && isVisible()) {
            int viewID = v.getId();
            if (viewID == forgotPassword.getId()) {

                onForgottenPasswordPressed();

            } else if (viewID == confirmBtn.getId() || viewID == pwdEditText.getId()) {

                // A view with the password field's id is handled like the confirm button; the
                // password field's IME action listener is this fragment, so a keyboard submit also
                // starts the login.
                CurrentSession.homeDirty = true;
                onConfirmButtonClicked(v.getContext());

            } else if (viewID == facebookLoginBtn.getId()) {

                onFacebookLoginButtonClicked();

            }
        }
    }

    private void onForgottenPasswordPressed() {
        ForgotPasswordDialogFragment forgotPasswordDialogFragment = new ForgotPasswordDialogFragment();
        forgotPasswordDialogFragment.show(getParent().getSupportFragmentManager(), "forgotpassword");
    }

    private void onConfirmButtonClicked(Context context) {
        // The splash shown here is switched off by the onHandle branches once a result arrives.
        closeKeyboard(loginEditText.getEditText(), pwdEditText.getEditText());
        splashON();
        // When server switching is allowed, the chosen root is stored as a preference and made the
        // active URL before doLogin, so this login goes to that server.
        if (Utils.canChangeServer()) {
            URL.URLroot server = serverChooserAdapter.getItemCasted(serverChooser.getSelectedItemPosition());
            FunBridgeLoginManager.setPreference(context, server);
            URL.setUrlFromString(server.name());
        }
        // A new attempt hides the previous error; onLoginFailed shows it again if the credentials
        // are rejected.
        errorMessageText.setVisibility(View.INVISIBLE);
        FunBridgeLoginParams params = FunBridgeLoginParams.createClassicLoginParams(loginEditText.getUserTypedText(), pwdEditText.getUserTypedText());
        FunBridgeLoginManager.doLogin(getParent(), params, getHandler());
    }

    private void onFacebookLoginButtonClicked() {
        requestFacebookLogin(null);
    }

    private void requestFacebookLogin(String pseudo) {
        FunBridgeLoginParams params;
        // A non-empty pseudo resends the Facebook login with that nickname, as the
        // already-used-pseudo dialog does; null or "" starts a plain Facebook login, as the
        // Facebook button does.
        if (pseudo != null && !pseudo.isEmpty()) params = FunBridgeLoginParams.createEmptyFacebookLoginParamsForSubmitLogin(false, pseudo);
        else params = FunBridgeLoginParams.createEmptyFacebookLoginParams(false);
        FunBridgeLoginManager.doLogin(getParent(), params, getHandler());
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is used as an ordinal of INTERNAL_MESSAGES, so senders must put ordinal values
        // there; a value outside the enum's range throws ArrayIndexOutOfBoundsException.
        INTERNAL_MESSAGES protocol = INTERNAL_MESSAGES.values()[msg.what];

        switch (protocol) {
            case LOGIN_FACEBOOK:
            case LOGIN: {
                // Both login kinds carry the LoginResponse under "RSP"; if it is missing, the
                // method returns early and leaves the splash on.
                LoginResponse loginResponse = (LoginResponse) msg.getData().getSerializable("RSP");
                if (loginResponse == null) return;
                onLoginSuccess(loginResponse, msg);
                break;
            }

            // Both credential failures show the inline error text instead of a popup.
            case FAIL_ALREADY_USED_LOGIN:
            case FAIL_INVALID_PASSWORD:
                onLoginFailed();
                break;

            case FAIL_FACEBOOK_EMAIL:
                Utils.popupInfo(getActivity(), getString(R.string.errorNoEmailOnFacebookAccountTitle), getString(R.string.errorNoEmailOnFacebookAccount));
                splashOFF();
                break;

            case FAIL_INFO: {
                // FAIL_INFO carries a FunBridgeException under "exception", and its
                // exceptionReadable text is shown to the user as is.
                FunBridgeException exception = (FunBridgeException) msg.getData().getSerializable("exception");
                Utils.popupInfo(getActivity(), getString(R.string.Information), exception.exceptionReadable);
                splashOFF();
                break;
            }

            case FAIL_BAD_FORMAT_PSEUDO:
                Utils.popupInfo(getActivity(), getString(R.string.creationImpossible), getString(R.string.InvalidNicknameFormat));
                splashOFF();
                break;

            case FAIL_ALREADY_USED_PSEUDO:
                splashOFF();
                // The Facebook user id saved in preferences decides the branch: with one, the user
                // can pick another nickname and retry; without one, only an info popup is shown.
                SharedPreferences prefs = getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
                String facebookId = prefs.getString("userIdFacebook", null);
                if (facebookId != null) {
                    View contentAlreadyUsedPseudoDialog = getLayoutInflater().inflate(R.layout.already_used_pseudo, null, false);

                    AlertDialog.Builder alreadyUsedPseudoDialogBuilder = new AlertDialog.Builder(getContext());
                    alreadyUsedPseudoDialogBuilder.setTitle(getString(R.string.Information));
                    alreadyUsedPseudoDialogBuilder.setView(contentAlreadyUsedPseudoDialog);
                    EditText newPseudo = (EditText) contentAlreadyUsedPseudoDialog.findViewById(R.id.already_used_pseudo_pseudo);
                    alreadyUsedPseudoDialogBuilder.setNegativeButton(getString(R.string.Cancel), null);
                    // Send retries the Facebook login through requestFacebookLogin with the typed
                    // nickname; an empty field falls back to a plain Facebook login.
                    alreadyUsedPseudoDialogBuilder.setPositiveButton(getString(R.string.Send), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestFacebookLogin(newPseudo.getText().toString());
                        }
                    });
                    // When the dialog is cancelled, the stored Facebook token and user id are
                    // removed from the same preferences file read above, so a later attempt finds
                    // no id and only the info popup appears.
                    alreadyUsedPseudoDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit().remove("tokenFacebook").remove("userIdFacebook").apply();
                        }
                    });
                    alreadyUsedPseudoDialogBuilder.show();
                } else {
                    Utils.popupInfo(getActivity(), getString(R.string.creationImpossible), getString(R.string.pseudoalreadyused));
                }

            default:
                break;
        }
    }

    private void onLoginSuccess(LoginResponse loginResponse, Message msg) {
        splashOFF();
        // The login manager processes the response first and reports the convention state from
        // which the dashboard flags are derived.
        Constants.CONVENTION_STATE conventionState = FunBridgeLoginManager.onLoginResponseReceived(getContext(), getFBApplication(), loginResponse, msg, getHandler(), false);

        CommunicatorWS.getInstance().disconnect();

        // Then, go to dashboard
        boolean hasToShowChooseConvention = conventionState.equals(Constants.CONVENTION_STATE.NOT_SET);
        boolean errorOnConventionState = conventionState.equals(Constants.CONVENTION_STATE.ERROR_DETECTED);

        // Example: NOT_SET gives hasToShowChooseConvention true and errorOnConventionState false,
        // ERROR_DETECTED gives the opposite, and any other state leaves both false.
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasToShowChooseConvention", hasToShowChooseConvention);
        bundle.putBoolean("errorOnConventionState", errorOnConventionState);

        if (loginResponse.playerInfo.termsOfUseAccepted) {
            // If user has already accepted CGUs, go to dashboard directly
            getParent().switchContent(SCREEN.DASHBOARD, bundle);
        } else {
            // If not, display CGUs and go to dashboard from the popup's callback
            boolean cguAlreadyDisplayed = getChildFragmentManager().findFragmentByTag("CGU") != null;
            // When a fragment tagged "CGU" already exists in the child fragment manager, no second
            // popup is opened and this call navigates nowhere.
            if(!cguAlreadyDisplayed) {
                displayCGUPopup(() -> getParent().switchContent(SCREEN.DASHBOARD, bundle));
            }
        }
    }

    /**
     * Reached for FAIL_ALREADY_USED_LOGIN and FAIL_INVALID_PASSWORD; the typed login and password
     * stay in place so the user can correct them.
     */
    private void onLoginFailed() {
        splashOFF();
        errorMessageText.setVisibility(View.VISIBLE);
    }

}
