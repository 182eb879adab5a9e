/*
 * Lets the user toggle music, sound effects and spoken voices, storing each as a boolean in the
 * "FunBridgePreferences" shared preferences and pushing the whole settings set to the server on
 * every change. Tapping a checkbox or its row fires onCheckedChanged, which commits the
 * preference. The change listener registered in onResume then refreshes the checkboxes and starts
 * a Communicator request. Its reply reaches onHandle through the parent's handler, where the
 * returned player info replaces the session copy. Both listeners are active only between onResume
 * and onPause, so changes made while paused are not sent, though onResume reloads them into the
 * checkboxes.
 */
package com.seldalin.funbridge.screens.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.SetPlayerInfoSettingsResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;

public class ReglagesSounds extends FunBridgeDialogFragment implements SharedPreferences.OnSharedPreferenceChangeListener, CheckBox.OnCheckedChangeListener, FunBridgeActivity.OnHandleListener  {
    private CheckBox playMusic;
    private CheckBox playSounds;
    private CheckBox textToSpeech;

    public ReglagesSounds() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.reglages_sounds, container, false);
        playMusic = (CheckBox) global.findViewById(R.id.myaccount_sounds_playmusic);
        playMusic.setOnCheckedChangeListener(this);
        // Makes the whole row tappable; toggling the checkbox here fires onCheckedChanged just
        // like a direct tap, so the preference is saved the same way.
        global.findViewById(R.id.myaccount_sounds_row_playmusic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playMusic.setChecked(!playMusic.isChecked());
            }
        });
        playSounds = (CheckBox) global.findViewById(R.id.myaccount_sounds_playsounds);
        playSounds.setOnCheckedChangeListener(this);
        global.findViewById(R.id.myaccount_sounds_row_playsounds).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSounds.setChecked(!playSounds.isChecked());
            }
        });
        textToSpeech = (CheckBox) global.findViewById(R.id.myaccount_sounds_tts);
        textToSpeech.setOnCheckedChangeListener(this);
        global.findViewById(R.id.myaccount_sounds_row_tts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textToSpeech.setChecked(!textToSpeech.isChecked());
            }
        });
        return global;
    }

    public void onResume() {
        super.onResume();
        // The preference listener is registered before updateSettings, so any checkbox change
        // caused by loading the stored values goes through the normal save path.
        SharedPreferences prefs = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(this);
        updateSettings(prefs);
        // Registering with the parent lets onHandle receive the server reply posted to the
        // parent's handler.
        getParent().registerHandleListener(this);
    }

    @Override
    public void refreshParentState(){
        if(getParent() instanceof MenusActivity){
            MenusActivity home = (MenusActivity)getParent();
            home.setBackTextVisible(false);
            home.setHamburgerVisible(true);
            home.setBack(true);
            home.setHamburgerBlack(true);
            home.setHome(true);
            home.set_currentTab(SCREEN.REGLAGES);
        }
    }

    /**
     * Defaults apply when a key has never been written: music off, sounds on, voices off. The
     * text-to-speech box is stored under "playVoices", not under a key named after the field.
     */
    private void updateSettings(SharedPreferences prefs){
        playMusic.setChecked(prefs.getBoolean("playMusic",false));
        playSounds.setChecked(prefs.getBoolean("playSounds",true));
        textToSpeech.setChecked(prefs.getBoolean("playVoices", false));
    }

    /**
     * Mirrors onResume; unregistering stops callbacks into a fragment that is no longer in the
     * foreground.
     */
    public void onPause() {
        super.onPause();
        SharedPreferences prefs = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        getParent().unregisterHandleListener(this);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // Hides the dialog title bar; the window feature has to be requested before the dialog's
        // content is set, which is why it is done here and not in onCreateView.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return d;
    }

    /**
     * Any key change in this preferences file, even one not shown on this screen, re-sends the
     * full settings string built by Utils.createStringSettings under the key "SETTINGS" with the
     * current session id.
     */
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        updateSettings(prefs);
        String settings = Utils.createStringSettings(prefs);
        Bundle args = new Bundle();
        args.putString("sessionId", CurrentSession.getSessionID());
        args.putString("key", "SETTINGS");
        args.putString("value", settings);
        TypeReference<FbResponse<SetPlayerInfoSettingsResponse>> typeRef
                = new TypeReference<FbResponse<SetPlayerInfoSettingsResponse>>() {};
        // The INTERNAL_MESSAGES constant lets onHandle tell this reply apart; the reply is posted
        // to the parent's handler, not to this fragment.
        Communicator communicator = new Communicator<SetPlayerInfoSettingsResponse>(false,args,getParent().getHandler(),URL.Url.SETPLAYERINFOSETTINGS,INTERNAL_MESSAGES.SET_PLAYER_INFO_SETTINGS, getActivity(),typeRef);
        communicator.start();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the key matching the changed checkbox is written; commit writes synchronously and
        // triggers onSharedPreferenceChanged for that key.
        SharedPreferences.Editor ed = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit();
        if(buttonView.getId() == playMusic.getId()) {
            ed.putBoolean("playMusic", isChecked);

        }else if(buttonView.getId() == playSounds.getId()) {
            ed.putBoolean("playSounds", isChecked);
        }else if(buttonView.getId() == textToSpeech.getId()) {
            ed.putBoolean("playVoices", isChecked);
        }
        ed.commit();
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is read as an ordinal of INTERNAL_MESSAGES, so senders must set it from
        // ordinal(); any value outside the enum range throws ArrayIndexOutOfBoundsException.
        INTERNAL_MESSAGES req = INTERNAL_MESSAGES.values()[msg.what];
        switch (req){
            case SET_PLAYER_INFO_SETTINGS:
                SetPlayerInfoSettingsResponse settings = (SetPlayerInfoSettingsResponse)msg.getData().getSerializable("RSP");
                // A missing "RSP" payload leaves the session's player info unchanged.
                if(settings != null){
                    CurrentSession.setPlayerInfo(settings.playerInfo);
                }
                break;
            default:
                break;
        }
    }
}
