/*
 * Lets the player choose a pseudonym, checking it first on the device and then with the server
 * before it can be submitted. Each text change runs a local format check, and a valid text
 * schedules a server availability check one second later. That check is sent only if the text is
 * still unchanged when it fires. The reply comes back through onHandle, which marks the field
 * valid and enables the confirm button, or shows an error. Confirm sends set-credentials, the
 * Facebook button sends a link request, and both successful replies end in onSetPseudoSuccess,
 * which dismisses the dialog and runs the optional callback. Listeners and the message handler are
 * attached only between onResume and onPause.
 */
package com.seldalin.funbridge.screens.popups;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.accounts.FunBridgeLoginManager;
import com.seldalin.funbridge.accounts.FunBridgeLoginParams;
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
import com.seldalin.funbridge.tracking.AppsFlyerKey;
import com.seldalin.funbridge.tracking.AppsFlyerManager;
import com.seldalin.funbridge.tracking.clevertap.ClevertapManager;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.edittext.AccountDialogEditText;
import com.seldalin.funbridge.webservices.PlayerInfo;

/**
 * One object fills three roles: it receives the parent activity's internal messages, it handles
 * clicks for all four interactive views (including the edit text's IME action), and it watches the
 * typed text.
 */
public class ChoosePseudoDialogFragment extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener, View.OnClickListener, TextWatcher
{
    public static ChoosePseudoDialogFragment newInstance() {
        return new ChoosePseudoDialogFragment();
    }


    private View closeBtn;
    private TextView mainText;
    private AccountDialogEditText editText;
    private View facebookLoginButton;
    private View confirmButton;
    private TextView editTextErrorLabel;

    /**
     * Optional callback, run once after a successful pseudo change and after dismissal; null means
     * nothing extra happens. It is read only at success time, so setSuccessBehaviour may be called
     * at any point before then.
     */
    private Runnable afterPseudoChooseBehaviour = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The dialog window's default background is replaced with a transparent one, so only the
        // inflated layout is drawn.
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            Window window = dialog.getWindow();
            if (window != null)
            {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        // Defines the xml file for the fragment
        global = inflater.inflate(R.layout.choose_pseudo_dialog, container, false);

        closeBtn            = global.findViewById(R.id.close_button);
        mainText            = (TextView)global.findViewById(R.id.main_text);
        editText            = (AccountDialogEditText)global.findViewById(R.id.pseudo_edit_text);
        editTextErrorLabel  = (TextView)global.findViewById(R.id.edit_text_error_text);
        facebookLoginButton = global.findViewById(R.id.facebook_login_button);
        confirmButton       = global.findViewById(R.id.confirm_btn);


        // The close button appears only for a cancelable dialog, so a non-cancelable one offers no
        // close button.
        if (this.isCancelable())    closeBtn.setVisibility(View.VISIBLE);
        else                        closeBtn.setVisibility(View.GONE);

        mainText.setText(TextUtils.fromHtml(getString(R.string.choosePseudoExpl)));

        // The error label stays hidden until a format check or an availability check fails.
        editTextErrorLabel.setVisibility(View.GONE);

        return global;
    }

    @Override
    public void onStart()
    {
        super.onStart();

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Server replies are routed here only while the fragment is resumed, because the listener
        // is removed in onPause.
        getParent().registerHandleListener(this);
        registerListeners();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        getParent().unregisterHandleListener(this);
        unregisterListeners();
    }

    @Override
    public void onStop ()
    {
        super.onStop();
        closeKeyboard(editText);
    }

    @Override
    public void onHandle(Message aMsg)
    {
        // The message's what field is used as an ordinal of INTERNAL_MESSAGES, so it must lie in
        // range or the array lookup throws.
        INTERNAL_MESSAGES msg = INTERNAL_MESSAGES.values()[aMsg.what];
        switch(msg)
        {
            case CHECK_CREDENTIALS:
            {
                CheckCredentialsResponse rsp = (CheckCredentialsResponse) aMsg.getData().getSerializable("RSP");
                String pseudo = aMsg.getData().getString("pseudo");

                // Stale replies are dropped. If the player typed "alice", a check was sent, and
                // then they typed "alicex", the reply carrying "alice" no longer equals the field
                // text and is ignored.
                if( rsp != null && pseudo != null && pseudo.equals(editText.getUserTypedText()) )
                {
                    boolean available = false;
                    // check si le pseudo est disponible
                    FunBridgeLoginUtils.CHECK_RESULT pseudoFormat = FunBridgeLoginUtils.checkPseudoFormat(pseudo);
                    // The pseudo counts as available only when the server result is true and the
                    // local format is still VALID.
                    if (rsp.result && pseudoFormat.equals(FunBridgeLoginUtils.CHECK_RESULT.VALID)) {
                        available = true;
                    }

                    if (available)
                    {
                        editText.setValidity(AccountDialogEditText.VALIDITY.VALID);
                        confirmButton.setClickable(true);
                    }
                    else
                    {
                        // On this path the confirm button stays unclickable, since every text
                        // change has already disabled it.
                        editText.setValidity(AccountDialogEditText.VALIDITY.INVALID);
                        editTextErrorLabel.setVisibility(View.VISIBLE);
                        editTextErrorLabel.setText(getString(R.string.pseudoalreadyused));
                    }
                }
            }
            break;

            case SET_CREDENTIALS:
            {
                SetCredentialsResponse rsp = (SetCredentialsResponse)aMsg.getData().getSerializable("RSP");
                if( rsp != null )
                {
                    // Both success replies go through onSetPseudoSuccess. They differ only in the
                    // tracking key passed: standard login here, Facebook login for the link reply.
                    onSetPseudoSuccess(rsp.playerInfo, AppsFlyerKey.Companion.getLOGIN_STANDARD());
                }
            }
            break;

            case LINK_TO_FACEBOOK:
            {
                LinkToFacebookResponse rsp = (LinkToFacebookResponse)aMsg.getData().getSerializable("RSP");
                if( rsp != null )
                {
                    onSetPseudoSuccess(rsp.playerInfo, AppsFlyerKey.Companion.getLOGIN_FACEBOOK());
                }
            }
            break;

            // The Facebook link was refused because the pseudo is taken. An alert asks for another
            // pseudo: Send retries the link with the typed value, and cancelling the alert removes
            // the stored Facebook token and user id from preferences.
            case FAIL_ALREADY_USED_PSEUDO_FOR_LOGIN_FACEBOOK:
            {
                splashOFF();
                View alreadyUsedPseudo = getLayoutInflater().inflate(R.layout.already_used_pseudo, null, false);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                builder.setTitle(getString(R.string.Information));

                builder.setView(alreadyUsedPseudo);
                final EditText newPseudo = alreadyUsedPseudo.findViewById(R.id.already_used_pseudo_pseudo);

                builder.setNegativeButton(getString(R.string.Cancel), null);
                builder.setPositiveButton(getString(R.string.Send), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        doLinkToFacebook(newPseudo.getText().toString());
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialog)
                    {
                        // On clear les informations facebook s'il annule
                        SharedPreferences settings = getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
                        settings.edit().remove("tokenFacebook").remove("userIdFacebook").apply();
                    }
                });

                builder.show();
            }
            break;

            case FAIL_ALREADY_USED_PSEUDO:
            {
                // A refused set-credentials request only shows an info popup; the dialog stays
                // open and the field keeps its text.
                Utils.popupInfo(getActivity(), getString(R.string.creationImpossible), getString(R.string.pseudoalreadyused));
            }
            break;
        }
    }

    /**
     * Account-creation tracking fires only while the session's current player still has a fake
     * pseudo. That check reads the session before onPseudoChangedBehaviour receives the new player
     * info. The callback then runs after dismiss.
     */
    private void onSetPseudoSuccess(PlayerInfo playerInfo, String tagAccountCreationAppsFlyerKeyName)
    {
        // Mark: - AppsFlyer
        if (CurrentSession.getPlayerInfo().isFakePseudo()) {
            AppsFlyerManager.Companion.tagAccountCreation(tagAccountCreationAppsFlyerKeyName, playerInfo.playerID);
            int creditAmount = playerInfo.creditAmount;
            ClevertapManager.Companion.tagAccountRegistered(requireContext(), tagAccountCreationAppsFlyerKeyName, creditAmount);
        }

        FunBridgeLoginManager.onPseudoChangedBehaviour(getContext(), playerInfo);
        this.dismiss();
        if (afterPseudoChooseBehaviour != null) {
            afterPseudoChooseBehaviour.run();
        }
    }

    private void registerListeners()
    {
        if (closeBtn != null){
            closeBtn.setOnClickListener(this);
        }

        if (facebookLoginButton != null) {
            facebookLoginButton.setOnClickListener(this);
        }

        if (confirmButton != null) {
            confirmButton.setOnClickListener(this);
            // The confirm button is reset to unclickable on every resume, so only a later matching
            // positive availability reply enables it again.
            confirmButton.setClickable(false);
        }

        if (editText != null) {
            editText.addTextChangedListener(this);
            // Registering this object as the IME action listener is why onClick has a branch for
            // the edit text's id.
            editText.setImeActionListener(this);
        }

    }

    private void unregisterListeners()
    {
        if (closeBtn != null){
            closeBtn.setOnClickListener(null);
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
    public void onClick(View v) {
        // Views are dispatched by id. Unlike the registration code, this assumes all four views
        // are non-null.
        int viewID = v.getId();
        if (viewID == facebookLoginButton.getId()) {
            onBtnFacebookLoginClicked();
        }
        else if (viewID == confirmButton.getId()) {
            onBtnConfirmClicked();
        }
        else if (viewID == editText.getId()) {
            onImeSendButtonClicked();
        }
        else if (viewID == closeBtn.getId()) {
            onCloseBtnPressed();
        }
    }

    private void onCloseBtnPressed()
    {
        this.dismiss();
    }

    /**
     * The keyboard's send action follows the same gate as the confirm button: nothing happens
     * until availability has been confirmed.
     */
    private void onImeSendButtonClicked() {
        if (confirmButton.isClickable()) {
            closeKeyboard(global);
            onBtnConfirmClicked();
        }
    }

    private void onBtnFacebookLoginClicked()
    {
        // A null pseudo starts the Facebook link without a chosen name. The retry from the
        // already-used alert passes the typed one instead.
        doLinkToFacebook(null);
    }

    private void doLinkToFacebook(String pseudo) {
        FunBridgeLoginParams aParams = FunBridgeLoginParams.createEmptyFacebookLoginParamsForSubmitLogin(false, pseudo);
        FunBridgeLoginManager.doLinkToFacebook(getParent(), aParams, getHandler());
    }

    private void onBtnConfirmClicked()
    {
        // The text is sent as typed with no new check; the only gate is the button's clickable
        // state.
        String textValue = editText.getUserTypedText();
        requestSetCredentials(textValue);
    }

    public void setSuccessBehaviour(Runnable onSuccess) {
        this.afterPseudoChooseBehaviour = onSuccess;
    }

    @Override
    public void refreshParentState() {}

    /***** TextWatcher - Text Changed Callbacks  *****/
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        onPseudoTextChanged(s);
    }

    private void onPseudoTextChanged(CharSequence s)
    {
        // on désactive le bouton de validation tant que le nouveau pseudo n'est pas vérifié
        confirmButton.setClickable(false);

        // on check si le pseudo est vide ou mal formaté, auquel cas on met l'editext à l'état "INVALID"
        FunBridgeLoginUtils.CHECK_RESULT pseudoFormat = FunBridgeLoginUtils.checkPseudoFormat(s);
        // The four invalid results share one error message. Any other result leaves the field and
        // the label unchanged.
        switch (pseudoFormat)
        {
            case VALID:
            {
                editText.setValidity(AccountDialogEditText.VALIDITY.PENDING);
                editTextErrorLabel.setVisibility(View.GONE);
                onPseudoFormatValid(s.toString());
            }
            break;

            case INVALID_CHAR:
            case INVALID_TOO_SHORT:
            case INVALID_TOO_LONG:
            case INVALID_FORMAT:
            {
                editText.setValidity(AccountDialogEditText.VALIDITY.INVALID);
                editTextErrorLabel.setVisibility(View.VISIBLE);
                editTextErrorLabel.setText(getString(R.string.invalidFormat));
            }
            break;
        }
    }

    /**
     * Debounces the availability check. Each valid keystroke posts a new runnable, and when one
     * fires it sends a request only if its captured pseudo still equals the field. For example,
     * typing "alice" and then "alicex" within a second makes the "alice" runnable do nothing,
     * while the "alicex" one sends.
     */
    private class AutoCheckCredentialRunnable implements Runnable
    {
        private String pseudo = null;
        public AutoCheckCredentialRunnable(String pseudo) { this.pseudo = pseudo; }

        @Override
        public void run()
        {
            // The request is also skipped once the fragment is detached or no longer visible,
            // since the delayed post can outlive the dialog.
            if( isAdded() && ChoosePseudoDialogFragment.this.isVisible() && editText != null && editText.getUserTypedText().equals(pseudo) )
            {
                requestCheckCredentials(pseudo);
            }
        }

        private void requestCheckCredentials(final String pseudo) {
            Bundle bundle = new Bundle();
            // The request carries the session id and the pseudo. The reply is posted to this
            // fragment's handler as CHECK_CREDENTIALS, where onHandle matches the "pseudo" entry
            // against the current text.
            bundle.putString("sessionId", CurrentSession.getSessionID());
            bundle.putString("pseudo", pseudo);
            new Communicator<CheckCredentialsResponse>
                    (false, bundle, getHandler(), URL.Url.CHECKCREDENTIALS, INTERNAL_MESSAGES.CHECK_CREDENTIALS, getContext(),
                            new TypeReference<FbResponse<CheckCredentialsResponse>>() {}).start();
        }
    }
    private void onPseudoFormatValid(String pseudo)
    {
        // The delay is in milliseconds, so the server is queried only after one second without
        // further typing.
        final int AUTO_VALIDATION_DELAY = 1000;
        global.postDelayed(new AutoCheckCredentialRunnable(pseudo), AUTO_VALIDATION_DELAY);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {}

    /**
     * This follows the same request shape as the availability check, with the reply delivered to
     * onHandle as SET_CREDENTIALS.
     */
    private void requestSetCredentials(final String pseudo)
    {
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());
        bundle.putString("pseudo", pseudo);
        new Communicator<SetCredentialsResponse>
                (false, bundle, getHandler(), URL.Url.SETCREDENTIALS, INTERNAL_MESSAGES.SET_CREDENTIALS, getContext(),
                        new TypeReference<FbResponse<SetCredentialsResponse>>() {}).start();
    }
}
