/*
 * Presents three privacy checkboxes backed by booleans in the "FunBridgePreferences" file, plus
 * underlined links to the privacy policy page and to the consent SDK's preference screen. Tapping
 * a row or a box flips the checkbox, and onCheckedChanged writes the matching key. While the
 * fragment is resumed, onSharedPreferenceChanged re-syncs the boxes and sends the settings to the
 * server in a request tagged SET_PLAYER_INFO_SETTINGS. When onHandle receives that message, it
 * starts a player-info request. Both listeners are attached in onResume and detached in onPause,
 * so changes made while paused are not uploaded here.
 */
package com.seldalin.funbridge.screens.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetPlayerInfoResponse;
import com.seldalin.funbridge.responses.SetPlayerInfoSettingsResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;

import io.didomi.sdk.Didomi;

public class ReglagesConfidentialite extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener, SharedPreferences.OnSharedPreferenceChangeListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Each checkbox maps to one preference key in onCheckedChanged and updateSwitchs, and
     * onCheckedChanged tells them apart by view id.
     */
    private CheckBox defisFriendsOnly;
    private CheckBox messagesFriendsOnly;
    private CheckBox notifyFriendsResultsDuels;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.reglages_confidentialite, container, false);

        // duelsFriendsOnly
        defisFriendsOnly = global.findViewById(R.id.myaccount_confidentialite_duelsfriendsonly);
        defisFriendsOnly.setOnCheckedChangeListener(this);
        // The whole row is clickable; flipping the box goes through setChecked, so
        // onCheckedChanged stores the change exactly as it does for a direct tap.
        global.findViewById(R.id.myaccount_confidentialite_row_duelsfriendsonly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defisFriendsOnly.setChecked(!defisFriendsOnly.isChecked());

            }
        });

        // chatFriendOnly
        messagesFriendsOnly = global.findViewById(R.id.myaccount_confidentialite_messagesfriendsonly);
        messagesFriendsOnly.setOnCheckedChangeListener(this);
        global.findViewById(R.id.myaccount_confidentialite_row_messagesfriendsonly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messagesFriendsOnly.setChecked(!messagesFriendsOnly.isChecked());

            }
        });

        // notifyFriendsDuelsResults
        notifyFriendsResultsDuels = global.findViewById(R.id.myaccount_confidentialite_notifs_friends_duels);
        notifyFriendsResultsDuels.setOnCheckedChangeListener(this);
        global.findViewById(R.id.myaccount_confidentialite_row_notifs_friends_duels).setOnClickListener(v -> notifyFriendsResultsDuels.setChecked(!notifyFriendsResultsDuels.isChecked()));

        TextView privacyPolicy = global.findViewById(R.id.settings_privacy_policy);
        privacyPolicy.setPaintFlags(privacyPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacyPolicy.setOnClickListener(v -> openWebView("https://www.funbridge.com/go-privacy"));

        TextView privacyPreferences = global.findViewById(R.id.settings_privacy_preferences);
        privacyPreferences.setPaintFlags(privacyPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Shows the consent SDK's preference screen over the parent activity; nothing happens
        // while there is no parent, and an exception from the SDK is logged instead of ending the
        // screen.
        privacyPreferences.setOnClickListener(v -> {
            try {
                if (getParent() != null) {
                    Didomi.getInstance().showPreferences(getParent());
                }
            } catch (Exception e) {
                Log.e("App", "Error when show didomi preferences", e);
            }
        });

        return global;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences prefs = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Views are matched by id, so a button that is not one of the three reaches commit with an
        // empty edit.
        if (buttonView.getId() == defisFriendsOnly.getId()) {
            editor.putBoolean("receiveDuelsFromFriendsOnly", isChecked);
        } else if (buttonView.getId() == messagesFriendsOnly.getId()) {
            editor.putBoolean("receiveChatFromFriendsOnly", isChecked);
        } else if (buttonView.getId() == notifyFriendsResultsDuels.getId()) {
            editor.putBoolean("notifyResultsToFriends", isChecked);
        }
        // commit writes synchronously; the listener registered in onResume hears about a key only
        // if its stored value actually changed.
        editor.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefs = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        // The listener is registered before updateSwitchs runs. setChecked there may call
        // onCheckedChanged, which writes back the value just read: if the key was already stored,
        // nothing changes, but a key read from its default is stored for the first time and does
        // notify the listener.
        prefs.registerOnSharedPreferenceChangeListener(this);
        updateSwitchs(prefs);
        // onHandle only receives the parent's messages between this call and the matching
        // unregister in onPause.
        getParent().registerHandleListener(this);
    }

    @Override
    public void refreshParentState() {
        if (getParent() instanceof MenusActivity) {
            MenusActivity activity = (MenusActivity) getParent();
            activity.setBackTextVisible(false);
            activity.setHamburgerVisible(true);
            activity.setBack(true);
            activity.setHamburgerBlack(true);
            activity.setHome(true);
            activity.set_currentTab(SCREEN.REGLAGES);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences prefs = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is read as an INTERNAL_MESSAGES ordinal, so it must lie between 0 and
        // values().length - 1 or the array access throws.
        INTERNAL_MESSAGES messageDef = INTERNAL_MESSAGES.values()[msg.what];
        switch (messageDef) {
            // A SET_PLAYER_INFO_SETTINGS message is followed by a fresh player-info fetch; every
            // other message is ignored.
            case SET_PLAYER_INFO_SETTINGS:
                getPlayerInfo();
                break;
            default:
                break;
        }
    }

    private void getPlayerInfo() {
        final Bundle data = new Bundle();
        data.putString("sessionId", CurrentSession.getSessionID());
        // The request is tagged GET_PLAYER_INFO and its result is typed as GetPlayerInfoResponse;
        // onHandle here does not act on that tag.
        final Communicator<GetPlayerInfoResponse> communicator = new Communicator<>(false, data, getParent().getHandler(), URL.Url.GETPLAYERINFO, INTERNAL_MESSAGES.GET_PLAYER_INFO, getActivity(), new TypeReference<FbResponse<GetPlayerInfoResponse>>() {
        });
        communicator.start();
    }

    private void updateSwitchs(SharedPreferences prefs) {
        // A null preferences object leaves the boxes as they are.
        if (prefs != null) {
            boolean duelsFriendsOnlyValue = prefs.getBoolean("receiveDuelsFromFriendsOnly", false);
            defisFriendsOnly.setChecked(duelsFriendsOnlyValue);

            boolean chatFriendsOnlyValue = prefs.getBoolean("receiveChatFromFriendsOnly", false);
            messagesFriendsOnly.setChecked(chatFriendsOnlyValue);

            // Unlike the other two, result sharing defaults to on when the key has never been
            // stored.
            boolean friendsDuelsResultsValue = prefs.getBoolean("notifyResultsToFriends", true);
            notifyFriendsResultsDuels.setChecked(friendsDuelsResultsValue);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Re-syncing first keeps the boxes in line with edits made elsewhere; setChecked with an
        // unchanged state does not call onCheckedChanged, so this does not loop.
        updateSwitchs(sharedPreferences);

        // The value is built from the whole preference file passed in, not from the changed key
        // alone. Any change to that file while resumed triggers an upload, including keys
        // unrelated to this screen.
        final String value = Utils.createStringSettings(sharedPreferences);

        final Bundle data = new Bundle();
        data.putString("sessionId", CurrentSession.getSessionID());
        data.putString("key", "SETTINGS");
        data.putString("value", value);
        final Communicator<SetPlayerInfoSettingsResponse> communicator = new Communicator<>(false, data, getParent().getHandler(),
                URL.Url.SETPLAYERINFOSETTINGS, INTERNAL_MESSAGES.SET_PLAYER_INFO_SETTINGS, getActivity(), new TypeReference<FbResponse<SetPlayerInfoSettingsResponse>>() {
        });
        communicator.start();
    }
}
