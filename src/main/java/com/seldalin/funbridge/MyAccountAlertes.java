/*
 * Lets the player switch six alert and push-notification options on or off, keeping each in the
 * "FunBridgePreferences" store and sending it to the server. A toggle writes its preference key,
 * and the preference-change callback then starts a background thread that sends that setting. When
 * the parent reports the save, the fragment asks the server for the player info again. Both
 * listeners are attached in onResume and detached in onPause, so toggles made while the fragment
 * is paused are never sent.
 */
package com.seldalin.funbridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import common.Communicator;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.Response;
import common.Switch;
import common.URL;

import org.codehaus.jackson.type.TypeReference;

import responses.GetPlayerInfoResponse;
import responses.SetPlayerInfoSettingsResponse;

public class MyAccountAlertes extends FunBridgeDialogFragment  implements FunBridgeActivity.OnHandleListener, SharedPreferences.OnSharedPreferenceChangeListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Each switch below stands for exactly one preference key, and onCheckedChanged and
     * updateSwitchs must map them the same way.
     */
    private Switch newsletter;
    private Switch endPeriod;
    private Switch pushMsg;
    private Switch pushAmi;
    private Switch pushDefis;
    private Switch notifyFriendsDuels;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every switch uses this fragment as its listener, so onCheckedChanged has to tell them
        // apart by view id.
        global = inflater.inflate(R.layout.myaccount_alertes, container, false);
        newsletter = (Switch) global.findViewById(R.id.myaccount_alertes_newsletter);
        newsletter.setOnCheckedChangeListener(this);
        endPeriod = (Switch) global.findViewById(R.id.myaccount_alertes_endperiod);
        endPeriod.setOnCheckedChangeListener(this);
        pushMsg = (Switch) global.findViewById(R.id.myaccount_alertes_push_messages);
        pushMsg.setOnCheckedChangeListener(this);
        pushAmi = (Switch) global.findViewById(R.id.myaccount_alertes_push_demandedami);
        pushAmi.setOnCheckedChangeListener(this);
        pushDefis = (Switch) global.findViewById(R.id.myaccount_alertes_push_defis);
        pushDefis.setOnCheckedChangeListener(this);
        notifyFriendsDuels = (Switch) global.findViewById(R.id.myaccount_alertes_notifs_friends_duels);
        notifyFriendsDuels.setOnCheckedChangeListener(this);
        return global;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A view id that matches no switch falls through every branch, so an empty edit is
        // committed.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit();
        if (buttonView.getId() == newsletter.getId()) {
            editor.putBoolean("newsletters", isChecked);
        }
        else if (buttonView.getId() == endPeriod.getId()) {
            editor.putBoolean("endPeriodSummary", isChecked);
        }
        else if (buttonView.getId() == pushMsg.getId()) {
            editor.putBoolean("pushFbNotification", isChecked);
        }
        else if (buttonView.getId() == pushAmi.getId()) {
            editor.putBoolean("pushFriends", isChecked);
        }
        else if (buttonView.getId() == pushDefis.getId()) {
            editor.putBoolean("pushDuel", isChecked);
        }
        else if (buttonView.getId() == notifyFriendsDuels.getId()) {
            editor.putBoolean("AlertNotifyFriendsDuels", isChecked);
        }
        // Committing the write fires onSharedPreferenceChanged while the fragment is resumed, and
        // that callback is what sends the change to the server.
        editor.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sp = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        // The listener is registered before updateSwitchs runs, so any preference write caused by
        // setting the switches here is also seen and sent.
        sp.registerOnSharedPreferenceChangeListener(this);
        updateSwitchs(sp);
        getParent().registerHandleListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences sp = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        sp.unregisterOnSharedPreferenceChangeListener(this);
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is read as an INTERNAL_MESSAGES ordinal, so a value outside that enum's range
        // throws ArrayIndexOutOfBoundsException.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            // reload the player info once a setting has been saved on the server
            case SET_PLAYER_INFO_SETTINGS:
                getPlayerInfo();
                break;
            default:
                break;
        }
    }

    private void getPlayerInfo() {
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());
        // The reply is posted to the parent's handler tagged GET_PLAYER_INFO, which this class
        // does not handle itself.
        Communicator<GetPlayerInfoResponse> m_communicator = new Communicator<>(false, params, getParent().getHandler(), URL.Url.GETPLAYERINFO, INTERNAL_MESSAGES.GET_PLAYER_INFO, getActivity(), new TypeReference<Response<GetPlayerInfoResponse>>() {});
        m_communicator.start();
    }

    private void updateSwitchs(SharedPreferences sp) {
        if (sp != null) {
            // A missing key defaults to true, so a player with no stored preferences sees all six
            // switches on.
            newsletter.setChecked(sp.getBoolean("newsletters", true));
            endPeriod.setChecked(sp.getBoolean("endPeriodSummary", true));
            pushMsg.setChecked(sp.getBoolean("pushFbNotification", true));
            pushAmi.setChecked(sp.getBoolean("pushFriends", true));
            pushDefis.setChecked(sp.getBoolean("pushDuel", true));
            notifyFriendsDuels.setChecked(sp.getBoolean("AlertNotifyFriendsDuels", true));
        }
    }

    // Sends one setting ("1" or "0") to the server
    private class SetPlayerInfoSettings extends Thread {
        /**
         * This holds the server-side setting name, not the local preference key.
         */
        private String key;
        private boolean isChecked;

        public SetPlayerInfoSettings(String key, boolean isChecked) {
            this.key = key;
            this.isChecked = isChecked;
        }

        @Override
        public void run() {
            Bundle params = new Bundle();
            params.putString("sessionId", CurrentSession.getSessionID());
            params.putString("key", this.key);
            // For example, turning the newsletter switch off sends key RECEIVE_NEWSLETTER with
            // value "0".
            params.putString("value", this.isChecked ? "1" : "0");
            // When it finishes, SET_PLAYER_INFO_SETTINGS is posted to the parent handler, and
            // onHandle turns that into a fresh getPlayerInfo call.
            Communicator<SetPlayerInfoSettingsResponse> m_communicator = new Communicator<>(false, params, MyAccountAlertes.this.getParent().getHandler(), URL.Url.SETPLAYERINFOSETTINGS, INTERNAL_MESSAGES.SET_PLAYER_INFO_SETTINGS, MyAccountAlertes.this.getActivity(), new TypeReference<Response<SetPlayerInfoSettingsResponse>>() {});
            m_communicator.start();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        // All switches are brought back in line with the stored values before anything is sent.
        updateSwitchs(sp);
        try {
            // getBoolean throws ClassCastException if the key holds a value that is not a boolean,
            // which the catch below absorbs. Keys this class does not know are read but nothing is
            // sent for them.
            boolean isChecked = sp.getBoolean(key, true);
            if (key != null) {
                // Keys are compared case-insensitively, and each local key is translated into the
                // server's own setting name before the send thread starts.
                if (key.equalsIgnoreCase("newsletters"))
                    (new SetPlayerInfoSettings("RECEIVE_NEWSLETTER", isChecked)).start();
                else if (key.equalsIgnoreCase("endPeriodSummary"))
                    (new SetPlayerInfoSettings("RECEIVE_PERIOD_REPORT", isChecked)).start();
                else if (key.equalsIgnoreCase("pushFriends"))
                    (new SetPlayerInfoSettings("PUSH_FRIENDS", isChecked)).start();
                else if (key.equalsIgnoreCase("pushFbNotification"))
                    (new SetPlayerInfoSettings("PUSH_FB_NOTIFICATION", isChecked)).start();
                else if (key.equalsIgnoreCase("pushDuel"))
                    (new SetPlayerInfoSettings("PUSH_DUEL", isChecked)).start();
                else if (key.equalsIgnoreCase("AlertNotifyFriendsDuels"))
                    (new SetPlayerInfoSettings("NOTIFICATION_FRIEND_DUEL", isChecked)).start();
            }
        }
        catch (ClassCastException e) {
            // Only the stack trace is printed, so that setting is simply not sent.
            e.printStackTrace();
        }
    }
}
