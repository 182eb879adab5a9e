/*
 * Asks for the password of a stored local profile and logs into that account. newInstance puts the
 * profile in the arguments, and onCreateView reads it back to build the prompt. Between onResume
 * and onPause the popup listens for the parent activity's messages and for clicks. Confirming, by
 * button or keyboard action, shows the splash and starts an asynchronous login, and the result
 * comes back through onHandle. Success saves the login, dismisses the popup and opens the
 * dashboard, showing the terms popup first if they are not yet accepted; failure hides the splash
 * and shows the error text.
 */
package com.seldalin.funbridge.screens.popups;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.accounts.FunBridgeLoginManager;
import com.seldalin.funbridge.accounts.FunBridgeLoginParams;
import com.seldalin.funbridge.accounts.LocalUserProfile;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.CommunicatorWS;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.IsSessionValidResponse;
import com.seldalin.funbridge.responses.LoginResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.screens.login.ForgotPasswordDialogFragment;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.edittext.AccountPasswordEditText;

/**
 * Popup demandant de saisir le mot de passe pour changer de compte
 */
public class ChangeAccountLoginPopup extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener, View.OnClickListener {

    /**
     * Bound in onCreateView; their listeners exist only between onResume and onPause, so clicks
     * are ignored while paused.
     */
    private View closeBtn;
    private AccountPasswordEditText pwdEditText;
    private TextView errorMessageText;
    private TextView forgotPassword;
    private View confirmBtn;

    /**
     * Profile being switched to: its pseudo is sent as the login and its serverRoot can select the
     * server.
     */
    private LocalUserProfile localProfile;
    /**
     * Optional callback; onDialogCanceled runs it before dismissing, on a system cancel (back,
     * outside touch) or the close button; null means nothing extra runs.
     */
    private Runnable onCancelBehaviour = null;

    //--------------------------------------------------------------------------------------------

    //--------------------------------------------------------------------------------------------
    public static ChangeAccountLoginPopup newInstance(LocalUserProfile profile) {
        ChangeAccountLoginPopup frag = new ChangeAccountLoginPopup();
        // The profile goes in the fragment arguments, so a fragment the system recreates from
        // saved state gets it back in onCreateView.
        Bundle args = new Bundle();
        args.putSerializable("profile", profile);
        frag.setArguments(args);
        return frag;
    }

    //--------------------------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Permet d'avoir un fond trans
        super.onCreateView(inflater, container, savedInstanceState);
        // getDialog() is null when the fragment is not shown as a dialog, hence both null checks;
        // the transparent window background replaces the default dialog frame.
        Dialog d = getDialog();
        if (d != null) {
            Window w = d.getWindow();
            if (w != null) {
                w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            }
        }
        global = inflater.inflate(R.layout.change_account_dialog, container, false);
        // Requires arguments set by newInstance; a fragment created any other way has no arguments
        // and this line throws a NullPointerException.
        localProfile = (LocalUserProfile) getArguments().getSerializable("profile");

        closeBtn = global.findViewById(R.id.close_button);
        TextView mainText = (TextView) global.findViewById(R.id.main_text);
        pwdEditText = (AccountPasswordEditText) global.findViewById(R.id.password_edit_zone);
        errorMessageText = (TextView) global.findViewById(R.id.edit_text_error_text);
        forgotPassword = (TextView) global.findViewById(R.id.forgot_password_btn);
        confirmBtn = global.findViewById(R.id.confirm_btn);

        // The pseudo is formatted into the string resource before HTML parsing, so markup in the
        // resource is rendered, not shown as text.
        mainText.setText(TextUtils.fromHtml(getString(R.string.changeAccountEnterPassword, localProfile.pseudo)));

        // INVISIBLE rather than GONE keeps the label's space reserved, so showing the error later
        // does not shift the layout.
        errorMessageText.setVisibility(View.INVISIBLE);

        //Forgot password btn text -> soulignement
        forgotPassword.setPaintFlags(forgotPassword.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);

        return global;
    }


    //--------------------------------------------------------------------------------------------
    @Override
    public void onStart() {
        super.onStart();
    }

    //--------------------------------------------------------------------------------------------
    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregistering in onPause, so registering stays balanced across repeated
        // pause/resume cycles.
        getParent().registerHandleListener(this);
        registerListeners();
    }

    //--------------------------------------------------------------------------------------------
    @Override
    public void onPause() {
        super.onPause();
        getParent().unregisterHandleListener(this);
        unregisterListeners();
    }

    //--------------------------------------------------------------------------------------------
    @Override
    public void onStop() {
        super.onStop();
    }

    //------------------------------------------------------------------------------------------
    @Override
    public void refreshParentState() {}

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // System cancels go through the same path as the close button, so onCancelBehaviour runs
        // in both cases.
        super.onCancel(dialogInterface);

        onDialogCanceled();
    }

    //------------------------------------------------------------------------------------------
    private void onDialogCanceled() {
        // The callback runs before dismiss, while the fragment is still attached.
        if(onCancelBehaviour != null) onCancelBehaviour.run();
        dismiss();
    }

    //------------------------------------------------------------------------------------------
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    //------------------------------------------------------------------------------------------
    @Override
    public void onHandle(Message msg) {
        // msg.what is read as an ordinal of INTERNAL_MESSAGES; a value outside the enum's range
        // throws, and message types without a case are ignored.
        INTERNAL_MESSAGES msgType = INTERNAL_MESSAGES.values()[msg.what];
        switch (msgType) {
            // Classic and Facebook logins share one path; a message without an "RSP" response is
            // dropped and the splash is left as is.
            case LOGIN_FACEBOOK:
            case LOGIN:
                LoginResponse rsp = (LoginResponse)msg.getData().getSerializable("RSP");
                if (rsp == null) break;
                onLoginSuccess(rsp, msg);
                break;
            // All four failure kinds give the same result: the splash is hidden and the one error
            // label is shown.
            case FAIL_ALREADY_USED_LOGIN:
            case FAIL_INVALID_PASSWORD:
            case FACEBOOK_LOGIN_ERROR:
            case FACEBOOK_LOGIN_CANCELLED:
                onLoginFailed();
                break;
        }
    }

    //------------------------------------------------------------------------------------------


    //------------------------------------------------------------------------------------------
    private void onLoginSuccess(LoginResponse response, Message msg) {

        // Login parameters are rebuilt from the message and response, then stored in shared
        // preferences before the rest of the login handling.
        FunBridgeLoginParams params = FunBridgeLoginManager.getFBLoginParamsFrom(msg, response);

        FunBridgeLoginManager.registerLoginParamsInSharedPreferences(getContext(), params);

        splashOFF();

        // Applies the login response and returns the convention state, which decides the two flags
        // passed to the dashboard.
        Constants.CONVENTION_STATE conventionstate = FunBridgeLoginManager.onLoginResponseReceived(getContext(), getFBApplication(), response, msg, getHandler(), true);

        CommunicatorWS.getInstance().disconnect();

        // Example: NOT_SET gives hasToShowChooseConvention true and errorOnConventionState false;
        // ERROR_DETECTED gives the reverse; any other state gives false for both.
        boolean hasToShowConventionChoosePopup = conventionstate.equals(Constants.CONVENTION_STATE.NOT_SET);
        boolean onErrorDetected = conventionstate.equals(Constants.CONVENTION_STATE.ERROR_DETECTED);

        // On crée un bundle à passer éventuellement au fragments du dashboard
        Bundle args = new Bundle();
        args.putBoolean("hasToShowChooseConvention", hasToShowConventionChoosePopup);
        args.putBoolean("errorOnConventionState", onErrorDetected);

        // Dismissed before switching screens; the CGU popup is attached to the activity so it
        // outlives this popup.
        FunBridgeActivity parent = getParent();
        dismiss();

        // If the terms are already accepted, the dashboard opens at once. Otherwise the terms
        // popup is shown, and its success callback opens the dashboard. If a fragment tagged "CGU"
        // already exists, nothing here switches the screen.
        if (response.playerInfo.termsOfUseAccepted) {
            parent.switchContent(SCREEN.DASHBOARD, args); //Sélectionne dashboard
        }
        else if (parent.getSupportFragmentManager().findFragmentByTag("CGU")==null) {

            // The lambda captures parent and args, not this fragment, which is already dismissed
            // when the callback runs.
            displayCGUPopup(() -> parent.switchContent(SCREEN.DASHBOARD,args));
        }

        // The session check starts in every branch; its reply comes to getHandler() as
        // IS_SESSION_VALID, a type that onHandle here has no case for.
        Bundle checkLoginParams = new Bundle();
        checkLoginParams.putString("sessionId", CurrentSession.getSessionID());
        Communicator<IsSessionValidResponse> comm = new Communicator<>(false, checkLoginParams, getHandler(), URL.Url.ISSESSIONVALID, INTERNAL_MESSAGES.IS_SESSION_VALID, getContext(), new TypeReference<FbResponse<IsSessionValidResponse>>(){});
        comm.start();
    }

    //--------------------------------------------------------------------------------------------
    private void onLoginFailed() {

        splashOFF(); //On arrête le splash -> on attend une nouvelle réaction de la part de l'utilisateur

        // The typed password is not cleared, so the user can correct it and confirm again.
        errorMessageText.setVisibility(View.VISIBLE);
    }

    //--------------------------------------------------------------------------------------------
    private void registerListeners() {
        closeBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        forgotPassword.setOnClickListener(this);
        // onClick treats a view carrying the edit text's id as the keyboard action and routes it
        // to confirm.
        pwdEditText.setImeActionListener(this);
    }

    //--------------------------------------------------------------------------------------------
    private void unregisterListeners() {
        closeBtn.setOnClickListener(null);
        confirmBtn.setOnClickListener(null);
        forgotPassword.setOnClickListener(null);
        pwdEditText.setImeActionListener(null);
    }

    //------------------------------------------------------------------------------------------
    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Dispatch compares view ids, so each of the four views needs a distinct id in the layout.
        if (id == confirmBtn.getId()) {
            onConfirmButtonClicked();
        } else if (id == closeBtn.getId()) {
            onCloseButtonClicked();
        } else if (id == pwdEditText.getId()) {
            onImeButtonClicked();
        } else if (id == forgotPassword.getId()) {
            onForgottenPasswordPressed();
        }
    }

    //------------------------------------------------------------------------------------------
    private void onCloseButtonClicked() {
        onDialogCanceled();
    }

    //--------------------------------------------------------------------------------------------
    private void onImeButtonClicked(){
        onConfirmButtonClicked();
    }

    //--------------------------------------------------------------------------------------------
    private void onConfirmButtonClicked() {
        // The error label is hidden before each attempt, so a message from an earlier failure is
        // not visible while the new request runs.
        closeKeyboard(pwdEditText.getEditText());
        splashON();

        errorMessageText.setVisibility(View.INVISIBLE);

        if (Utils.canChangeServer()) {
            // A profile without a serverRoot falls back to the PROD root name; this runs only when
            // Utils.canChangeServer() allows it.
            URL.setUrlFromString(localProfile.serverRoot == null ? URL.URLroot.PROD.name() : localProfile.serverRoot);
        }

        //Création des paramètres de connexion
        FunBridgeLoginParams params = FunBridgeLoginParams.createClassicLoginParams(localProfile.pseudo, pwdEditText.getUserTypedText());
        // Returns without a result; the outcome arrives later on getHandler() and is handled in
        // onHandle.
        FunBridgeLoginManager.doLogin(getParent(), params, getHandler());
    }

    //--------------------------------------------------------------------------------------------
    private void onForgottenPasswordPressed() {
        // Shown on the activity's fragment manager under the tag "forgotpassword"; this popup
        // stays open underneath.
        new ForgotPasswordDialogFragment().show(getParent().getSupportFragmentManager(), "forgotpassword");
    }

    //--------------------------------------------------------------------------------------------

    public void setOnCancelBehaviour(Runnable onCancelBehaviour) {
        // Passing null disables the extra cancel action; the value is a plain field, not saved in
        // the arguments.
        this.onCancelBehaviour = onCancelBehaviour;
    }

    // CGU dialog Display ------------------------------------------------------------------------
    public void displayCGUPopup(Runnable onSuccessBehavior) {
        // Not cancelable, so the user can leave it only through its own actions. The "CGU" tag is
        // the one onLoginSuccess looks up to avoid a second copy.
        CGUDialogFragment cguDialog = CGUDialogFragment.newInstance();
        cguDialog.setCancelable(false);
        cguDialog.setSuccessBehaviour(onSuccessBehavior);
        cguDialog.show(getParent().getSupportFragmentManager(), "CGU");

    }
    //--------------------------------------------------------------------------------------------

}
