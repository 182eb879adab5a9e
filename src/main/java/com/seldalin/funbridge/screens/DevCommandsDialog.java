/*
 * Developer dialog that shows environment info and offers maintenance commands: reset device
 * accounts, wipe shared preferences, reset nursing, open the knockout list, log out, and, for
 * sessions with adminLogin, connect as another player. onCreateView finds the views. Click
 * listeners and the parent's message-handler registration are attached in onResume and removed in
 * onPause. Network commands send their replies to getHandler(), and onHandle finishes the
 * clear-accounts and connect-as flows. Connect-as logs out first, then sends an encrypted login
 * built from the typed login and the stored password. On the reply it stores the new session id,
 * requests federation and club data, and hands off to FunBridgeLoginManager.
 */
package com.seldalin.funbridge.screens;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.FunBridgeApplication;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.accounts.FunBridgeLoginManager;
import com.seldalin.funbridge.accounts.FunBridgeLoginUtils;
import com.seldalin.funbridge.accounts.LocalUserProfileList;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.FBJsonUtils;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.FederationAndClubResponse;
import com.seldalin.funbridge.responses.LoginResponse;
import com.seldalin.funbridge.utils.SimpleCrypto;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;
import com.seldalin.funbridge.webservices.presence.LoginParam;

import java.io.IOException;
import java.util.Locale;

public class DevCommandsDialog extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener, View.OnClickListener {

    private NexaXBold environmentTitle;
    private NexaXButton knockoutBtn;
    private View closeBtn;
    private View resetDeviceBtn;
    private View logOutBtn;
    private View resetSharedPrefsBtn;
    private View resetNursingBtn;
    private View connectAsBtn;
    /**
     * Holds the connect-as login field; it is made visible when connectAsBtn is pressed.
     */
    private View connectAsLayout;
    private EditText connectAsLogin;
    private View connectAsConfirmBtn;
    /**
     * Displays the push token read from FunBridgePreferences under the key pushToken.
     */
    private TextView fcmToken;

    public DevCommandsDialog() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A fully transparent background (alpha 0) replaces the default dialog window
                // background, so the inflated layout draws its own frame.
                window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            }
        }
        // global comes from the parent fragment class; it is assigned here and returned as the
        // dialog's view.
        global = inflater.inflate(R.layout.dev_commands_dialog, container, false);
        closeBtn = global.findViewById(R.id.close_button);
        environmentTitle = (NexaXBold) global.findViewById(R.id.environment_title);
        knockoutBtn = (NexaXButton) global.findViewById(R.id.knockout_tournament_btn);
        logOutBtn = global.findViewById(R.id.logout_btn);
        resetDeviceBtn = global.findViewById(R.id.reset_device_btn);
        resetSharedPrefsBtn = global.findViewById(R.id.reset_shared_prefs_btn);
        resetNursingBtn = global.findViewById(R.id.reset_nursing_btn);

        connectAsBtn = global.findViewById(R.id.connect_as_btn);
        connectAsLayout = global.findViewById(R.id.connect_as_layout);
        connectAsLogin = (EditText) global.findViewById(R.id.connect_as_login);
        connectAsConfirmBtn = global.findViewById(R.id.connect_as_confirm);


        environmentTitle.setText(URL.getServerRootEnumStr());
        // The literal already ends in a space and the format adds another, so a player id of 42
        // displays as "playerId :  42".
        String txt = String.format("%s %s", "playerId : ", CurrentSession.getPlayerInfo().playerID);
        ((TextView) global.findViewById(R.id.dev_command_dialog_player_id)).setText(txt);
        fcmToken = (TextView) global.findViewById(R.id.dev_command_dialog_fcm_token);
        // getString returns null when no token is saved, and concatenation then shows "FCM Token :
        // null".
        fcmToken.setText("FCM Token : " + getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getString("pushToken", null));


        // The soft keyboard is forced open whenever the login field gains focus, which is what
        // requestFocus in onClick triggers.
        connectAsLogin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    if (getActivity() != null) {
                        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager != null) {
                            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        }
                    }
                }
            }
        });


        // Connect-as is offered only when privileges are loaded and grant adminLogin; otherwise
        // the button is GONE and takes no layout space.
        if (CurrentSession.privileges != null && CurrentSession.privileges.adminLogin) {
            connectAsBtn.setVisibility(View.VISIBLE);
        } else {
            connectAsBtn.setVisibility(View.GONE);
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
        // Paired with onPause, so the dialog receives messages and clicks only while it is
        // resumed.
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
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is an INTERNAL_MESSAGES ordinal; message types other than the two cases below
        // fall through untouched.
        INTERNAL_MESSAGES messageType = INTERNAL_MESSAGES.values()[msg.what];
        switch (messageType) {
            case CLEAR_DEVICE_ACCOUNTS:
                // Hides the splash turned on by onResetDeviceBtnPressed, closes the dialog and
                // returns the app to the splash screen.
                splashOFF();
                dismiss();
                getParent().returnToSplashScreen();
                break;
            case LOGIN_CONNECT_AS:
                // RSP is expected to hold a LoginResponse, because sessionID is read from it
                // without a null check.
                LoginResponse loginResponse = (LoginResponse) msg.getData().getSerializable("RSP");

                // The session id is stored first, so the federation request below reads the new
                // value back from CurrentSession.
                CurrentSession.setSessionID(loginResponse.sessionID);

                Bundle contentLFP = new Bundle();
                contentLFP.putString("sessionId", CurrentSession.getSessionID());
                new Communicator(false, contentLFP, getHandler(), URL.Url.GETFEDERATIONANDCLUBFORPLAYER,
                        INTERNAL_MESSAGES.GET_FEDERATION_AND_CLUB_FOR_PLAYER, getContext(),
                        new TypeReference<FbResponse<FederationAndClubResponse>>() {
                        }).start();

                // The dialog is closed before the response, the message and the handler go to
                // FunBridgeLoginManager to complete the login.
                dismiss();
                FunBridgeLoginManager.onLoginResponseReceived(getContext(), getFBApplication(),
                        loginResponse, msg, getHandler(), true);
                break;
        }

    }

    @Override
    public void refreshParentState() {

    }

    /**
     * Each listener is attached only if its view was found.
     */
    private void registerListeners() {
        if (closeBtn != null) {
            closeBtn.setOnClickListener(this);
        }
        if (resetDeviceBtn != null) {
            resetDeviceBtn.setOnClickListener(this);
        }
        if (resetSharedPrefsBtn != null) {
            resetSharedPrefsBtn.setOnClickListener(this);
        }
        if (knockoutBtn != null) {
            knockoutBtn.setOnClickListener(this);
        }
        if (logOutBtn != null) {
            logOutBtn.setOnClickListener(this);
        }
        if (resetNursingBtn != null) {
            resetNursingBtn.setOnClickListener((this));
        }

        if (connectAsBtn != null) {
            connectAsBtn.setOnClickListener(this);
        }

        if (connectAsConfirmBtn != null) {
            connectAsConfirmBtn.setOnClickListener(this);
        }
    }

    /**
     * Detaches the click listeners set in registerListeners, so the buttons do nothing while the
     * dialog is paused.
     */
    private void unregisterListeners() {
        if (closeBtn != null) {
            closeBtn.setOnClickListener(null);
        }

        if (resetDeviceBtn != null) {
            resetDeviceBtn.setOnClickListener(null);
            if (resetSharedPrefsBtn != null) {
                resetSharedPrefsBtn.setOnClickListener(null);
            }
        }

        if (knockoutBtn != null) {
            knockoutBtn.setOnClickListener(null);
        }

        if (logOutBtn != null) {
            logOutBtn.setOnClickListener(null);
        }

        if (resetNursingBtn != null) {
            resetNursingBtn.setOnClickListener(null);
        }

        if (connectAsBtn != null) {
            connectAsBtn.setOnClickListener(null);
        }

        if (connectAsConfirmBtn != null) {
            connectAsConfirmBtn.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by view id in this order, and the first matching branch runs.
        int id = v.getId();
        if (id == resetDeviceBtn.getId()) {
            onResetDeviceBtnPressed();
        } else if (id == closeBtn.getId()) {
            onCloseBtnPressed();
        } else if (id == knockoutBtn.getId()) {
            onKnockoutBtnClicked();
        } else if (id == logOutBtn.getId()) {
            onLogOutBtnClicked();
        } else if (id == resetSharedPrefsBtn.getId()) {
            onResetSharedPrefsBtnPressed();
        } else if (id == resetNursingBtn.getId()) {
            onRestNursingBtnClicked();
        } else if (id == connectAsBtn.getId()) {

            // Shows the login input and focuses it, which fires the focus listener that forces the
            // keyboard open.
            connectAsLayout.setVisibility(View.VISIBLE);
            connectAsLogin.requestFocus();

        } else if (id == connectAsConfirmBtn.getId()) {
            // The login text is passed untrimmed, exactly as typed at confirm time.
            connectAs(connectAsLogin.getText().toString(), v.getContext());
        }
    }


    private void connectAs(String log, Context context) {
        // The current session is logged out, with flag false, before the replacement login is
        // sent.
        getParent().logOut(false);
        SharedPreferences prefs = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        // The password comes from the account saved on the device while the login comes from the
        // typed text; the saved login is used only as Communicator's first argument.
        String password = prefs.getString("password", null);
        String login = prefs.getString("login", null);

        Bundle loginParams = new Bundle();

        LoginParam lgParam = new LoginParam();
        lgParam.clientVersion = FunBridgeApplication.getVersionName(context);
        lgParam.country = Utils.getPlayerCountryCode();
        lgParam.login = log;
        lgParam.password = password;
        lgParam.protocol = URL.getStringProtocol();
        lgParam.deviceID = Utils.getDeviceID(getContext());
        lgParam.deviceInfo = Utils.DEVICE_INFO;
        lgParam.deviceType = "android";
        lgParam.lang = FunBridgeLoginManager.truncateLang(Locale.getDefault().getLanguage());

        // The whole parameter object travels as one encrypted string under the data key, not as
        // separate fields.
        loginParams.putString("data", encryptLoginParams(lgParam));

        // The reply is parsed as FbResponse<LoginResponse> and posted to this dialog's handler as
        // LOGIN_CONNECT_AS, where onHandle completes it.
        new Communicator<>(login, false, loginParams,
                getHandler(), URL.Url.LOGIN,
                INTERNAL_MESSAGES.LOGIN_CONNECT_AS, context,
                new TypeReference<FbResponse<LoginResponse>>() {
                }).start();
    }

    /**
     * Serializes the parameters to JSON, then encrypts that text with SimpleCrypto using the key
     * from Utils.getPASSWORD_DEAL.
     */
    private static String encryptLoginParams(LoginParam params) {
        return SimpleCrypto.crypt(Utils.serializeLoginParamtoJSON(params), Utils.getPASSWORD_DEAL());
    }

    /**
     * Reverses encryptLoginParams: decrypts with the same key and parses the JSON back into a
     * LoginParam, with parse errors surfacing as IOException.
     */
    private static LoginParam decryptLoginParams(String data) throws IOException {
        String raw = SimpleCrypto.decrypt(data, Utils.getPASSWORD_DEAL());
        return FBJsonUtils.parse(raw, LoginParam.class);
    }

    private void onRestNursingBtnClicked() {
        // Sends the reset request with the current session id and closes the dialog at once,
        // without waiting for the RESET_NURSING reply.
        Bundle contentLC = new Bundle();
        contentLC.putString("sessionId", CurrentSession.getSessionID());
        new Communicator(false, contentLC, getHandler(), URL.Url.RESETNURSING, INTERNAL_MESSAGES.RESET_NURSING, getContext(),
                new TypeReference<FbResponse<Boolean>>() {
                }).start();
        dismiss();
    }


    private void onResetSharedPrefsBtnPressed() {

        // Both preference files are cleared; apply writes asynchronously, so the dialog closes
        // without waiting for the disk.
        SharedPreferences prefs1 = getContext().getSharedPreferences(
                "FunBridgePreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs1.edit();
        editor.clear();
        editor.apply();


        SharedPreferences prefs = getContext().getSharedPreferences(
                "FunBridgeLinPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = prefs.edit();
        editor1.clear();
        editor1.apply();


        dismiss();
    }

    private void onKnockoutBtnClicked() {
        // Opens the knockout list on the parent with no arguments, then closes the dialog.
        getParent().switchContent(SCREEN.KNOCKOUT_LIST, null);
        dismiss();
    }

    private void onLogOutBtnClicked() {
        // The dialog is dismissed before the parent runs logOut(true).
        dismiss();
        getParent().logOut(true);
    }

    private void onResetDeviceBtnPressed() {
        // Shows the splash, wipes the saved login parameters and replaces the local profiles with
        // an empty list, then asks the server to clear device accounts; the CLEAR_DEVICE_ACCOUNTS
        // case in onHandle hides the splash.
        splashON();
        FunBridgeLoginManager.clearLoginParamsInsharedPreferences(getContext());
        FunBridgeLoginUtils.saveLocalUserProfiles(getContext(), new LocalUserProfileList());
        FunBridgeLoginManager.requestClearDeviceAccounts(getContext(), getHandler());
    }

    private void onCloseBtnPressed() {
        dismiss();
    }

}
