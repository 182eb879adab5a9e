/*
 * A login screen fragment that fills the login and password fields from stored preferences and
 * sends a classic or Facebook login through FunBridgeLoginManager. The outcome arrives as a
 * Message in onHandle, with msg.what holding an INTERNAL_MESSAGES ordinal. Click listeners and the
 * parent activity's handle listener are attached in onResume and removed in onPause, so clicks and
 * results are processed only while the fragment is resumed. On success the fragment opens
 * MenusActivity with two convention flags, after a terms-of-use popup if the terms were not yet
 * accepted. Failures turn the splash off and show a popup. A Facebook nickname conflict offers a
 * dialog that retries the Facebook login with a chosen nickname.
 */
package com.seldalin.funbridge.screens.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.accounts.FunBridgeLoginManager;
import com.seldalin.funbridge.accounts.FunBridgeLoginParams;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.network.FunBridgeException;
import com.seldalin.funbridge.responses.LoginResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.edittext.AccountDialogEditText;
import com.seldalin.funbridge.viewutils.edittext.AccountPasswordEditText;

public class FirstLaunchLoginScreen extends FunBridgeFragment implements View.OnClickListener, FunBridgeActivity.OnHandleListener {

    //region DECLARATIONS
    private View nestedBackButton;
    private View logoFunBridge;

    private AccountDialogEditText loginEditText;
    private AccountPasswordEditText passwordEditText;

    private View facebookLoginBtn;
    private TextView forgottenPaswordBtn;
    private TextView contactUsBtn;

    private View cancelBtn;
    private View confirmBtn;
    //endregion

    //region INITIALISATION
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The inherited global view must be inflated before the lookups below, since every field
        // is found inside it.
        global = inflater.inflate(R.layout.funbridge_first_launch_login_screen, container, false);

        nestedBackButton = global.findViewById(R.id.nested_back_btn);

        logoFunBridge = global.findViewById(R.id.funbridge_logo);

        loginEditText = (AccountDialogEditText) global.findViewById(R.id.pseudo_mail_edit_zone);
        passwordEditText = (AccountPasswordEditText) global.findViewById(R.id.password_edit_zone);

        facebookLoginBtn = global.findViewById(R.id.facebook_login_button);
        forgottenPaswordBtn = (TextView) global.findViewById(R.id.forgot_password_btn);
        contactUsBtn = (TextView) global.findViewById(R.id.contact_us_btn);

        cancelBtn = global.findViewById(R.id.cancel_button);
        confirmBtn = global.findViewById(R.id.confirm_btn);

        return global;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only on creation, so stored values replace whatever was typed
        // before the fragment stopped.
        initEditTextsWithSharedPreferences();
    }

    @Override
    public void onResume() {
        super.onResume();
        getParent().registerHandleListener(this);
        // Back and cancel appear only when the back stack has more than one entry. With a count of
        // 1 this screen is the only entry, so both are hidden.
        int backStackCount =  getParent().getSupportFragmentManager().getBackStackEntryCount();
        nestedBackButton.setVisibility(backStackCount > 1 ? View.VISIBLE : View.GONE);
        cancelBtn.setVisibility(backStackCount > 1 ? View.VISIBLE : View.GONE);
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
    //endregion

    //region UI
    private void initEditTextsWithSharedPreferences() {
        FunBridgeLoginParams loginParams  = FunBridgeLoginManager.loadLoginParamsFromSharedPreferences(getContext());
        loginEditText.setText(loginParams.login);
        passwordEditText.setText(loginParams.pwd);
    }
    //endregion

    //region LISTENERS
    private void registerListeners() {
        nestedBackButton.setOnClickListener(this);
        // The logo opens the server chooser only when Utils.canChangeServer() is true.
        // unregisterListeners clears it either way, which does nothing when it was never set.
        if (Utils.canChangeServer()) {
            logoFunBridge.setOnClickListener(this);
        }

        // The keyboard action on the password field reports to onClick with the password view,
        // which routes it to onPasswordSendBtnPressed.
        passwordEditText.setImeActionListener(this);

        forgottenPaswordBtn.setOnClickListener(this);
        facebookLoginBtn.setOnClickListener(this);
        contactUsBtn.setOnClickListener(this);

        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    private void unregisterListeners() {
        nestedBackButton.setOnClickListener(null);
        logoFunBridge.setOnClickListener(null);

        passwordEditText.setImeActionListener(null);

        forgottenPaswordBtn.setOnClickListener(null);
        facebookLoginBtn.setOnClickListener(null);
        contactUsBtn.setOnClickListener(null);

        cancelBtn.setOnClickListener(null);
        confirmBtn.setOnClickListener(null);
    }

    @Override
    public void onClick(View view) {
        // isAdded drops clicks that arrive after the fragment is detached. Back and cancel share
        // one path, and every other view is dispatched by comparing ids.
        if (view != null && isAdded()) {
            int viewId = view.getId();
            if (viewId != nestedBackButton.getId() && viewId != cancelBtn.getId()) {
                if (viewId == forgottenPaswordBtn.getId()) {
                    onForgottenPasswordPressed();
                } else if (viewId == facebookLoginBtn.getId()) {
                    onFacebookLoginPressed();
                } else if (viewId == confirmBtn.getId()) {
                    onConfirmBtnPressed();
                } else if (viewId == passwordEditText.getId()) {
                    onPasswordSendBtnPressed();
                } else if (viewId == logoFunBridge.getId()) {
                    FunBridgeLoginManager.displayChooseServerPopUp(getContext());
                } else if (viewId == contactUsBtn.getId()) {
                    getParent().openSupportWebSite(false);
                }
            } else {
                onBackOrCancelPressed();
            }
        }
    }

    private void onForgottenPasswordPressed() {
        ForgotPassword f = new ForgotPassword();
        f.show(getParent().getSupportFragmentManager(),"forgotpassword");
    }

    private void onPasswordSendBtnPressed() {
        // The keyboard send starts a login only when the confirm button is clickable, so it
        // follows the button's state.
        if (confirmBtn.isClickable()) {
            onConfirmBtnPressed();
        }
    }

    private void onFacebookLoginPressed() {
        requestFacebookLogin(null);
    }

    private void requestFacebookLogin(String nickName) {
        FunBridgeLoginParams fbLoginParams;
        // A non-empty nickname builds Facebook parameters that submit that nickname, which the
        // conflict dialog below uses. Null or empty builds plain Facebook parameters.
        if (nickName != null && !nickName.isEmpty()) {
            fbLoginParams = FunBridgeLoginParams.createEmptyFacebookLoginParamsForSubmitLogin(false, nickName);
        } else {
            fbLoginParams = FunBridgeLoginParams.createEmptyFacebookLoginParams(false);
        }
        FunBridgeLoginManager.doLogin(getParent(), fbLoginParams, getHandler());
    }

    private void onConfirmBtnPressed() {
        // The splash stays on until a result branch in onHandle or onLoginSuccess turns it off.
        splashON();
        FunBridgeLoginParams loginParams = FunBridgeLoginParams.createClassicLoginParams(loginEditText.getUserTypedText(),
                passwordEditText.getUserTypedText());
        FunBridgeLoginManager.doLogin(getParent(), loginParams, getHandler());
    }

    private void onBackOrCancelPressed() {
        // Pops the navigation only while the fragment is attached and visible.
        if (isAdded() && isVisible()) {
            getParent().onBackPressed();
        }
    }

    @Override
    public void refreshParentState() {

    }
    //endregion

    //region HANDLER
    @Override
    public void onHandle(Message msg) {
        // A failure in this logging lookup only prints a stack trace and does not stop the
        // handling below.
        try {
            log("HANDLE (" + INTERNAL_MESSAGES.values()[msg.what].toString() + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
        INTERNAL_MESSAGES internalMsg = INTERNAL_MESSAGES.values()[msg.what];
        switch (internalMsg) {
            // Both login kinds share the success path. A message without an "RSP" response is
            // ignored without touching the splash.
            case LOGIN:
            case LOGIN_FACEBOOK:
                LoginResponse loginResponse = (LoginResponse) msg.getData().getSerializable("RSP");
                if (loginResponse == null) {
                    return;
                }
                onLoginSuccess(loginResponse, msg);
                break;
            // These go through onLoginFailed, which shows a popup only when Utils.LOGD is set and
            // otherwise just removes the splash.
            case FAIL_ALREADY_USED_LOGIN:
            case FACEBOOK_LOGIN_ERROR:
                onLoginFailed(internalMsg);
                break;
            case FAIL_INVALID_PASSWORD:
                splashOFF();
                Utils.popupInfo(getParent(), getString(R.string.InvalidPassword));
                break;
            case FAIL_PLAYER_NOT_FOUND:
                splashOFF();
                Utils.popupInfo(getParent(), getString(R.string.Playernotfound));
                break;
            case FAIL_FACEBOOK_PLAYER_NOT_FOUND:
                splashOFF();
                Utils.popupInfo(getParent(), getString(R.string.errorNoFacebookAccountFound));
                break;
            case FAIL_FACEBOOK_EMAIL:
                Utils.popupInfo(getActivity(), getString(R.string.errorNoEmailOnFacebookAccountTitle), getString(R.string.errorNoEmailOnFacebookAccount));
                splashOFF();
                break;
            case FAIL_INFO:
                FunBridgeException exception = (FunBridgeException) msg.getData().getSerializable("exception");
                // If the message carries no exception, generic missing-exception text is shown
                // instead.
                Utils.popupInfo(getActivity(), getString(R.string.Information), exception == null ? getString(R.string.missingExceptionText) : exception.exceptionReadable);
                splashOFF();
                break;
            case FAIL_BAD_FORMAT_PSEUDO:
                Utils.popupInfo(getActivity(), getString(R.string.creationImpossible), getString(R.string.InvalidNicknameFormat));
                splashOFF();
                break;
            // Asks for another nickname. Send retries the Facebook login with the typed text, and
            // the Cancel button has no listener. Only cancelling the dialog, by back press or an
            // outside tap, fires the cancel listener. That listener removes the stored
            // "tokenFacebook" and "userIdFacebook", the same keys ConvergenceActivity reads.
            case FAIL_ALREADY_USED_PSEUDO_FOR_LOGIN_FACEBOOK:
                splashOFF();
                LayoutInflater factory = getLayoutInflater();
                final View view = factory.inflate(R.layout.already_used_pseudo, null, false);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                alertDialogBuilder.setTitle(getString(R.string.Information));
                alertDialogBuilder.setView(view);
                final EditText newPseudo = (EditText) view.findViewById(R.id.already_used_pseudo_pseudo);
                alertDialogBuilder.setNegativeButton(getString(R.string.Cancel), null);
                alertDialogBuilder.setPositiveButton(getString(R.string.Send), new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestFacebookLogin(newPseudo.getText().toString());
                    }
                });
                alertDialogBuilder.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Context context = getContext();
                        context.getSharedPreferences("FunBridgePreferences",Context.MODE_PRIVATE).edit().remove("tokenFacebook").remove("userIdFacebook").apply();
                    }
                });
                alertDialogBuilder.show();
                break;
            case FAIL_ALREADY_USED_PSEUDO:
                Utils.popupInfo(getActivity(), getString(R.string.creationImpossible), getString(R.string.pseudoalreadyused));
                break;
            default:
                break;

        }
    }

    private void onLoginSuccess(LoginResponse loginResponse, Message msg) {
        splashOFF();
        // The manager returns a convention state. NOT_SET means the home screen should offer a
        // convention choice, and ERROR_DETECTED is passed as a separate flag. Any other state
        // leaves both flags false.
        Constants.CONVENTION_STATE conventionState = FunBridgeLoginManager.onLoginResponseReceived(getContext(), getFBApplication(), loginResponse, msg, getHandler(), false);
        boolean hasToShowConventionPopup = conventionState.equals(Constants.CONVENTION_STATE.NOT_SET);
        boolean errorConventionState = conventionState.equals(Constants.CONVENTION_STATE.ERROR_DETECTED);
        // With terms accepted, the home screen opens at once. Otherwise goToHomeScreen is passed
        // as the callback of the popup tagged "CGU". The tag check stops a second popup from
        // stacking if another login response arrives while one is showing; in that case nothing
        // happens.
        if (loginResponse.playerInfo.termsOfUseAccepted) {
            goToHomeScreen(hasToShowConventionPopup, errorConventionState);
        } else if (getChildFragmentManager().findFragmentByTag("CGU") == null) {
            displayCGUPopup(() -> goToHomeScreen(hasToShowConventionPopup, errorConventionState));
        }
    }

    private void onLoginFailed(INTERNAL_MESSAGES failMessage) {
        splashOFF();
        if (Utils.LOGD) {
            Utils.popupInfo(getActivity(), ("LOGIN FAILED : " + failMessage.toString()));
        }
    }
    //endregion

    //region NAVIGATION
    private void goToHomeScreen(boolean hasToShowChooseConvention, boolean errorOnConventionState) {
        Intent i = new Intent(getContext(), MenusActivity.class);
        i.putExtra("hasToShowChooseConvention", hasToShowChooseConvention);
        i.putExtra("errorOnConventionState", errorOnConventionState);
        // Started for a result with request code 42, and the two flags are sent as boolean extras
        // under these keys.
        startActivityForResult(i, 42);
    }
    //endregion

}
