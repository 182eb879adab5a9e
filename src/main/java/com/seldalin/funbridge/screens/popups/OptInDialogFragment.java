/*
 * Asks the player to opt in or out of newsletters and promotional emails through two tappable
 * rows, each with a checkbox, and a confirm button. Confirm writes both choices to the
 * "FunBridgePreferences" shared preferences, builds a settings string from those preferences, and
 * sends it to the server through FunBridgeLoginManager. The SET_PLAYER_INFO_SETTINGS reply arrives
 * in onHandle, which updates the session player info, dismisses the dialog and runs the optional
 * success callback. The handler and click listeners are active only between onResume and onPause.
 */
package com.seldalin.funbridge.screens.popups;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.accounts.FunBridgeLoginManager;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.responses.SetPlayerInfoSettingsResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.utils.Utils;

public class OptInDialogFragment extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener, View.OnClickListener
{
//------------------------------------------------------------------------------------------------
//	Fields
//------------------------------------------------------------------------------------------------

    private View newsLetterOptInBtn;
    private CheckBox newsLetterOptInChkBox;
    private View promotionalOptInBtn;
    private CheckBox promotionalOptInChkBox;
    private View confirmBtn;
    /**
     * Optional callback, run only after a non-null server response. It stays null unless
     * setSuccessBehaviour is called.
     */
    private Runnable onSuccessBehaviour = null;

//------------------------------------------------------------------------------------------------
//	Constructors
//------------------------------------------------------------------------------------------------

    public OptInDialogFragment() {
    }


    public static OptInDialogFragment newInstance()
    {
        return new OptInDialogFragment();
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
        // guarded before the window is made transparent.
        Dialog dialog = getDialog();
        if ( dialog != null )
        {
            Window window = dialog.getWindow();
            if ( window != null )
            {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        global = inflater.inflate(R.layout.opt_in_dialog, container, false);


        newsLetterOptInBtn = global.findViewById(R.id.newsletter_btn);
        // This checkbox is looked up inside its row view, while the promotional one is looked up
        // from the root. Either lookup finds the view only if it lies under the view searched.
        newsLetterOptInChkBox = newsLetterOptInBtn.findViewById(R.id.newsletter_chkbox);

        promotionalOptInBtn = global.findViewById(R.id.promotional_btn);
        promotionalOptInChkBox = global.findViewById(R.id.promotional_chkbox);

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
        // Listeners are attached after the handler registration and removed in onPause, so taps
        // while paused do nothing.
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
    }

//------------------------------------------------------------------------------------------------
//	INTERFACE : OnHandleListener
//------------------------------------------------------------------------------------------------

    @Override
    public void onHandle(Message msg)
    {
        // msg.what is used as an ordinal into INTERNAL_MESSAGES. An out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        INTERNAL_MESSAGES iMsg = INTERNAL_MESSAGES.values()[msg.what];

        switch(iMsg)
        {
            case SET_PLAYER_INFO_SETTINGS:
            {
                // The spinner is cleared whatever the reply is.
                splashOFF();

                SetPlayerInfoSettingsResponse response = (SetPlayerInfoSettingsResponse) msg.getData().getSerializable("RSP");
                // On a null response the dialog stays open, but the choices already written to
                // preferences in onConfirmButtonClicked remain.
                if (response != null)
                {
                    CurrentSession.setPlayerInfo(response.playerInfo);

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
        newsLetterOptInBtn.setOnClickListener(this);
        promotionalOptInBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }


    private void unregisterListeners()
    {
        newsLetterOptInBtn.setOnClickListener(null);
        promotionalOptInBtn.setOnClickListener(null);
        confirmBtn.setOnClickListener(null);
    }


//------------------------------------------------------------------------------------------------
//	INTERFACE : OnClickListener
//------------------------------------------------------------------------------------------------

    @Override
    public void onClick(View view)
    {
        int viewID = view.getId();

        // onConfirmButtonClicked
        if ( viewID == confirmBtn.getId() )
        {
            onConfirmButtonClicked();
        }

        else if ( viewID == newsLetterOptInBtn.getId() )
        {
            // Tapping a row flips its checkbox. Checkbox states are read only at confirm, so
            // toggling sends nothing by itself.
            newsLetterOptInChkBox.setChecked( !newsLetterOptInChkBox.isChecked() );
        }

        else if ( viewID == promotionalOptInBtn.getId() )
        {
            promotionalOptInChkBox.setChecked( !promotionalOptInChkBox.isChecked() );
        }

    }

    private void onConfirmButtonClicked()
    {
        // apply() writes to disk in the background but updates the in-memory preferences at once.
        // createStringSettings(prefs) therefore already sees both new values.
        SharedPreferences prefs = getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Add new params
        editor.putBoolean("newsletters", newsLetterOptInChkBox.isChecked());
        editor.putBoolean("receivePromotionalEmails", promotionalOptInChkBox.isChecked());
        editor.apply();

        // Set params on server
        requestSetPlayerInfosSettings( Utils.createStringSettings(prefs) );
    }

    public void setSuccessBehaviour(Runnable successBehaviour)
    {
        this.onSuccessBehaviour = successBehaviour;
    }

//------------------------------------------------------------------------------------------------
//	Network Requests
//------------------------------------------------------------------------------------------------

    private void requestSetPlayerInfosSettings(String settings)
    {
        splashON();

        // The settings string is sent under the "SETTINGS" key, and the reply comes back through
        // getHandler() to onHandle.
        FunBridgeLoginManager.requestSetPlayerInfoSettings(getContext(), getHandler(), "SETTINGS", settings);
    }

    @Override
    public void refreshParentState() {

    }
}
