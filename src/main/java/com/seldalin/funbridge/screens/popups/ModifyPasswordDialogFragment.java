/*
 * Lets the player change their password inside a dialog. On confirm, the typed old password is
 * checked against the locally stored profile and the new one against the format rules. Only if
 * both pass is a set-credentials request sent through Communicator, with the reply arriving as a
 * SET_CREDENTIALS message in onHandle. The dialog registers with the parent activity's handler,
 * and listens to its views, only between onResume and onPause. A valid reply stores the new
 * password in shared preferences and the local profile, updates the session, dismisses the dialog
 * and runs the success callback. The cancel callback runs on a system cancel or the close button.
 */
package com.seldalin.funbridge.screens.popups;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.edittext.AccountPasswordEditText;

public class ModifyPasswordDialogFragment extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener, View.OnClickListener
{
//------------------------------------------------------------------------------------------------
//	Fields
//------------------------------------------------------------------------------------------------

    private View closeBtn;
    private AccountPasswordEditText pwdOldEditText;
    private AccountPasswordEditText pwdNewEditText ;
    private View confirmBtn;
    /**
     * Both callbacks are optional and stay null unless a setter is called. Set them before the
     * dialog can finish, since each is read only when its event happens.
     */
    private Runnable onSuccessBehaviour = null;
    private Runnable onCancelBehaviour = null;

//------------------------------------------------------------------------------------------------
//	Constructors
//------------------------------------------------------------------------------------------------

    public ModifyPasswordDialogFragment() {
    }


    public static ModifyPasswordDialogFragment newInstance()
    {
        return new ModifyPasswordDialogFragment();
    }


//------------------------------------------------------------------------------------------------
//	Android life cycle
//------------------------------------------------------------------------------------------------

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // getDialog() can be null when the fragment is not shown as a dialog, so both lookups are
        // guarded.
        Dialog dialog = getDialog();
        if ( dialog != null )
        {
            Window window = dialog.getWindow();
            if ( window != null )
            {
                // A transparent window background leaves only the inflated layout's own drawing
                // visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        // The root view is kept in the inherited field global.
        global = inflater.inflate(R.layout.modify_password_dialog, container, false);


        closeBtn = global.findViewById(R.id.close_button);
        pwdOldEditText = global.findViewById(R.id.password_old_edit_zone);
        pwdNewEditText = global.findViewById(R.id.password_new_edit_zone);
        confirmBtn = global.findViewById(R.id.confirm_btn);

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

        /* Register */
        getParent().registerHandleListener(this);
        // Click and IME listeners are attached here and removed in onPause, so taps while paused
        // do nothing.
        registerListeners();
    }

    @Override
    public void onPause()
    {
        super.onPause();

        /* Unregister */
        getParent().unregisterHandleListener(this);
        unregisterListeners();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // The soft keyboard is closed for both fields whenever the dialog stops being visible.
        closeKeyboard(pwdOldEditText, pwdNewEditText);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialogInterface)
    {
        super.onCancel(dialogInterface);

        // Android calls onCancel for back presses and outside taps, but not for dismiss(). That is
        // why the close button calls onDialogCanceled itself.
        onDialogCanceled();
    }

    private void onDialogCanceled()
    {
        if (onCancelBehaviour != null)
        {
            onCancelBehaviour.run();
        }
    }

//------------------------------------------------------------------------------------------------
//	INTERFACE : OnHandleListener
//------------------------------------------------------------------------------------------------

    @Override
    public void onHandle(Message msg)
    {
        // msg.what is used as an ordinal into INTERNAL_MESSAGES. A value outside the enum's range
        // throws ArrayIndexOutOfBoundsException.
        INTERNAL_MESSAGES iMsg = INTERNAL_MESSAGES.values()[msg.what];

        switch(iMsg)
        {
            case SET_CREDENTIALS:
            {
                // The spinner is cleared before the response is checked, so a failed reply does
                // not leave it showing.
                splashOFF();

                SetCredentialsResponse response = (SetCredentialsResponse) msg.getData().getSerializable("RSP");
                // The password is read under the same "password" key that requestSetCredentials
                // puts in its bundle.
                String newPassword = msg.getData().getString("password");

                // If the response is null or the password is null or empty, nothing is saved and
                // the dialog stays open.
                if (response != null
                        && newPassword != null && !newPassword.isEmpty())
                {
                    // The new password is saved in three places, in order: shared preferences, the
                    // local profile, then the session's player info. This keeps a later local
                    // check in onConfirmButtonClicked matching the new value.
                    FunBridgeLoginManager.registerPasswordInSharedPrefs(getContext(), newPassword);

                    // Update the local profile's password
                    LocalUserProfile localUserProfil = FunBridgeLoginUtils.loadCurrentUserLocalProfile(getContext());
                    localUserProfil.password = newPassword;
                    FunBridgeLoginUtils.addOrUpdateLocalUserProfile(getContext(), localUserProfil);
                    CurrentSession.setPlayerInfo(response.playerInfo);

                    // The dialog is dismissed before the success callback runs, so the callback
                    // can open another screen over a closed dialog.
                    dismiss();

                    if (onSuccessBehaviour != null)
                    {
                        onSuccessBehaviour.run();
                    }

                }

                break;
            }

            default:
                break;
        }


    }

//------------------------------------------------------------------------------------------------
//	Private methods
//------------------------------------------------------------------------------------------------

    private void registerListeners()
    {
        closeBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        // The new-password field's IME action comes back through onClick with that field's ID,
        // which onClick turns into a confirm.
        pwdNewEditText.setImeActionListener(this);
    }


    private void unregisterListeners()
    {
        closeBtn.setOnClickListener(null);
        confirmBtn.setOnClickListener(null);

        pwdNewEditText.setImeActionListener(null);
    }


//------------------------------------------------------------------------------------------------
//	INTERFACE : OnClickListener
//------------------------------------------------------------------------------------------------

    @Override
    public void onClick(View view)
    {
        // Each click is routed by comparing the view ID with each known control. An ID matching
        // none of them is ignored.
        int viewID = view.getId();

        // onConfirmButtonClicked
        if ( viewID == confirmBtn.getId() )
        {
            onConfirmButtonClicked();
        }
        // onCloseButtonClicked
        else if ( viewID == closeBtn.getId() )
        {
            onCloseButtonClicked();
        }

        else if (viewID == pwdNewEditText.getId())
        {
            onImeButtonClicked();
        }
    }

    private void onCloseButtonClicked()
    {
        dismiss();

        onDialogCanceled();
    }

    private void onImeButtonClicked()
    {
        onConfirmButtonClicked();

    }

    private void onConfirmButtonClicked()
    {
        LocalUserProfile localUserProfil = FunBridgeLoginUtils.loadCurrentUserLocalProfile(getContext());

        String oldPwdUserTyped = pwdOldEditText.getUserTypedText();
        String newPwdUserTyped = pwdNewEditText.getUserTypedText();

        // The old password must equal the stored profile password exactly, with case counted. A
        // null typed value counts as a mismatch.
        if (oldPwdUserTyped == null
                || ( !oldPwdUserTyped.equals(localUserProfil.password) ) )
        {
            Utils.popupInfo(getActivity(), getString(R.string.InvalidoldPassword));
        }
        else if( !FunBridgeLoginUtils.checkPasswordFormat(newPwdUserTyped).equals(FunBridgeLoginUtils.CHECK_RESULT.VALID) )
        {
            Utils.popupInfo(getActivity(), getString(R.string.InvalidNewPasswordFormat));
        }
        else
        {
            requestSetCredentials(pwdNewEditText.getUserTypedText());
        }
    }

    public void setSuccessBehaviour(Runnable successBehaviour)
    {
        this.onSuccessBehaviour = successBehaviour;
    }

    public void setOnCancelBehaviour(Runnable onCancelBehaviour)
    {
        this.onCancelBehaviour = onCancelBehaviour;
    }

//------------------------------------------------------------------------------------------------
//	Network Requests
//------------------------------------------------------------------------------------------------

    private void requestSetCredentials(String newPassword)
    {
        // The spinner stays on until onHandle receives SET_CREDENTIALS.
        splashON();

        Bundle data = new Bundle();
        data.putString("sessionId", CurrentSession.getSessionID());
        data.putString("password", newPassword);
        // Communicator posts its result to getHandler() with SET_CREDENTIALS as the message. The
        // TypeReference tells Jackson to parse the body as FbResponse<SetCredentialsResponse>.
        new Communicator<>(false,
                data,
                getHandler(),
                URL.Url.SETCREDENTIALS,
                INTERNAL_MESSAGES.SET_CREDENTIALS,
                getContext(),
                new TypeReference<FbResponse<SetCredentialsResponse>>(){}).start();
    }

    @Override
    public void refreshParentState() {

    }
}
