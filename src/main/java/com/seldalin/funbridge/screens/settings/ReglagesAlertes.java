/*
 * Shows three email-related check boxes and keeps them in step with the FunBridgePreferences
 * shared preferences. A check change writes the matching boolean key. The resulting preference
 * change calls onSharedPreferenceChanged, which refreshes the boxes and sends the full settings
 * string to the server. When the server's SET_PLAYER_INFO_SETTINGS reply reaches the parent
 * handler, player info is fetched again. Preference and handler listeners exist only between
 * onResume and onPause.
 */
package com.seldalin.funbridge.screens.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.seldalin.funbridge.responses.GetPlayerInfoResponse;
import com.seldalin.funbridge.responses.SetPlayerInfoSettingsResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;

public class ReglagesAlertes extends FunBridgeDialogFragment  implements  FunBridgeActivity.OnHandleListener, SharedPreferences.OnSharedPreferenceChangeListener, CompoundButton.OnCheckedChangeListener
{
	private CheckBox newsletter;
	private CheckBox endPeriod;
	private CheckBox promotionals;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{		
		global = inflater.inflate(R.layout.reglages_alertes, container, false);

        newsletter=(CheckBox)global.findViewById(R.id.myaccount_alertes_newsletter);
        newsletter.setOnCheckedChangeListener(this);
        // Tapping the whole row toggles the box, which then runs onCheckedChanged just as a direct
        // tap does.
        global.findViewById(R.id.myaccount_alertes_row_newsletter).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                newsletter.setChecked(!newsletter.isChecked());
            }
        });

        endPeriod=(CheckBox)global.findViewById(R.id.myaccount_alertes_endperiod);
        endPeriod.setOnCheckedChangeListener(this);
        global.findViewById(R.id.myaccount_alertes_row_endperiod).setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				endPeriod.setChecked(!endPeriod.isChecked());
			}
		});
        promotionals=(CheckBox)global.findViewById(R.id.myaccount_alertes_promotionals);
        promotionals.setOnCheckedChangeListener(this);
        global.findViewById(R.id.myaccount_alertes_row_promotionals).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                promotionals.setChecked(!promotionals.isChecked());
            }
        });
        
		return global;
    }
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Writes only the key for the box that changed; an unknown view id commits an empty edit.
		SharedPreferences preferences = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE); 
		SharedPreferences.Editor editor= preferences.edit();
		if(buttonView.getId()== newsletter.getId())
			editor.putBoolean("newsletters", isChecked);
		else if(buttonView.getId()== endPeriod.getId())
			editor.putBoolean("endPeriodSummary", isChecked);
		else if(buttonView.getId()==promotionals.getId())			
			editor.putBoolean("receivePromotionalEmails", isChecked);
			
		// commit writes synchronously; a changed value then calls onSharedPreferenceChanged while
		// this fragment is resumed.
		editor.commit();
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
		SharedPreferences preferences = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
		preferences.registerOnSharedPreferenceChangeListener(this);
		// setChecked calls onCheckedChanged only when a box changes state. That writes back the
		// value just read, or true for an absent key, and since the listener is already
		// registered, a newly stored key triggers a server update.
		updateSwitchs(preferences);
		getParent().registerHandleListener(this);
	}

	@Override
	public void refreshParentState()
	{
		if(getParent() instanceof MenusActivity)
		{
			((MenusActivity)getParent()).setBackTextVisible(false);
			((MenusActivity)getParent()).setHamburgerVisible(true);
			((MenusActivity)getParent()).setBack(true);
			((MenusActivity)getParent()).setHamburgerBlack(true);
			((MenusActivity)getParent()).setHome(true);
			((MenusActivity)getParent()).set_currentTab(SCREEN.REGLAGES);
		}
	}

	@Override
	public void onPause() 
	{
		super.onPause();
		SharedPreferences preferences = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
		// From here until the next onResume, preference writes no longer send settings to the
		// server.
		preferences.unregisterOnSharedPreferenceChangeListener(this);
		getParent().unregisterHandleListener(this);
	}

	@Override
	public void onHandle(Message pMessage) 
	{
		// Only SET_PLAYER_INFO_SETTINGS is handled: once settings are saved, player info is
		// reloaded.
		switch(INTERNAL_MESSAGES.values()[pMessage.what])
		{
			case SET_PLAYER_INFO_SETTINGS:
				getPlayerInfo();
				break;
		}
	}
	
	private void getPlayerInfo()
	{
		Bundle data = new Bundle();
		data.putString("sessionId", CurrentSession.getSessionID());
		// The reply is posted to the parent handler as GET_PLAYER_INFO, which this fragment's
		// onHandle does not handle.
		new Communicator<GetPlayerInfoResponse>(false, data, getParent().getHandler(), URL.Url.GETPLAYERINFO, INTERNAL_MESSAGES.GET_PLAYER_INFO, getActivity(), new TypeReference<FbResponse<GetPlayerInfoResponse>>() {}).start();
	}
	
	private void updateSwitchs(SharedPreferences preferences)
	{
		if(preferences != null)
		{
			// Each key defaults to true when absent, so a box with no stored value shows checked.
			newsletter.setChecked(preferences.getBoolean("newsletters", true));
			endPeriod.setChecked(preferences.getBoolean("endPeriodSummary", true));
			promotionals.setChecked(preferences.getBoolean("receivePromotionalEmails", true));
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences pPreferences, String pKey) 
	{
		// Runs for a change to any key in this preferences file, not only the three shown here.
		updateSwitchs(pPreferences);
		// Utils.createStringSettings builds the settings value from all the preferences. It is
		// sent under key SETTINGS with the session id.
		String value = Utils.createStringSettings(pPreferences);
		Bundle data = new Bundle();
		data.putString("sessionId", CurrentSession.getSessionID());
		data.putString("key", "SETTINGS");
		data.putString("value", value);
		// The server's reply arrives on the parent handler as SET_PLAYER_INFO_SETTINGS, which
		// onHandle turns into a player info reload.
		new Communicator<SetPlayerInfoSettingsResponse>(false, data, getParent().getHandler(), URL.Url.SETPLAYERINFOSETTINGS, INTERNAL_MESSAGES.SET_PLAYER_INFO_SETTINGS, getActivity(), new TypeReference<FbResponse<SetPlayerInfoSettingsResponse>>() {}).start();
	}
}
