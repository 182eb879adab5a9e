/*
 * The account screen shows a row of five tab views and swaps a matching child fragment into an
 * included container when one is tapped; switchTAB highlights the chosen tab and records it in
 * current. A change-account button asks for confirmation, then closes the Facebook session,
 * removes the stored password, clears the player, message and suggestion caches and hands off to
 * the parent's errorAndQuit. While resumed, the fragment is registered with the parent activity
 * for internal messages: player-info and settings replies call updateInfo, and an email change
 * shows a notice and then requests fresh player info through a Communicator.
 */
package com.seldalin.funbridge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cache.CacheMessage;
import cache.CachePlayer;
import cache.CacheSuggestions;

import com.facebook.Session;

import common.Communicator;
import common.Constants;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.MYACCOUNT_TABS;
import common.Response;
import common.Settings;
import common.URL;

import org.codehaus.jackson.type.TypeReference;

import responses.GetPlayerInfoResponse;

public class MyAccount extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener {
	/**
	 * Child fragment most recently placed in the container by switchTAB.
	 */
	private FunBridgeDialogFragment df;
	
	private View alertes,conventions,settings,credits,profile;
	private ViewGroup _container;
	/**
	 * Last tab shown; it is null until the first switchTAB call in onCreateView, so that first
	 * call always builds a fragment.
	 */
	private MYACCOUNT_TABS current;
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		global = inflater.inflate(R.layout.myaccount, container, false);
		
		_container = (ViewGroup)global.findViewById(R.id.myaccount_includelayout);
		
		global.findViewById(R.id.myaccount_changeaccount).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder b=new AlertDialog.Builder(MyAccount.this.getActivity());
				b.setTitle(getString(R.string.Warning));
				b.setMessage(getString(R.string.disconnectwarning));
				b.setCancelable(true);
				b.setNegativeButton(getString(R.string.Cancel), null);
				b.setPositiveButton(getString(R.string.Ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (Session.getActiveSession()!=null) Session.getActiveSession().closeAndClearTokenInformation();
						// Only the password key is removed; other entries in this preferences file
						// stay.
						MyAccount.this.getActivity().getSharedPreferences("FunBridgePreferences", android.content.Context.MODE_PRIVATE).edit().remove("password").commit();
						// The hasBeenChecked flag is reset along with the suggestion list, so both
						// start empty for the next account.
						CacheSuggestions.clear();
						CacheSuggestions.hasBeenChecked=false;
						CachePlayer.eraseAll();
						CacheMessage.eraseAll();
						MyAccount.this.getParent().errorAndQuit(null);
					}
				});
				b.show();
			}}
		);
		
		// Not every layout variant has a cancel button, hence the null check.
		if (global.findViewById(R.id.cancel)!=null) {
			global.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancel();
				}
			});
		}
		
		updateInfo();
		
		alertes = global.findViewById(R.id.myaccount_tab_alertes);
		conventions = global.findViewById(R.id.myaccount_tab_conventions);
		settings = global.findViewById(R.id.myaccount_tab_settings);
		profile = global.findViewById(R.id.myaccount_tab_profile);
		credits = global.findViewById(R.id.myaccount_tab_credits);
		
		alertes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchTAB(MYACCOUNT_TABS.ALERTES);
			}});
		conventions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchTAB(MYACCOUNT_TABS.CONVENTIONS);
			}});
		settings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchTAB(MYACCOUNT_TABS.SETTINGS);
			}});
		profile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchTAB(MYACCOUNT_TABS.PROFILE);
			}});
		credits.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchTAB(MYACCOUNT_TABS.MYCREDITS);
			}});
		
		MYACCOUNT_TABS currentTAB;
		// The argument holds an enum ordinal, e.g. ordinal 0 selects values()[0]; an ordinal
		// outside the enum's range throws. With no argument the credits tab opens.
		if (getArguments()!=null && getArguments().containsKey("mMyAccount")) {
			currentTAB = MYACCOUNT_TABS.values()[getArguments().getInt("mMyAccount")];
		} else {
			currentTAB = MYACCOUNT_TABS.MYCREDITS;
		}
		
		switchTAB(currentTAB);
		
		return global;
	}

	public MYACCOUNT_TABS getCurrent() {
		return current;
	}

	private void updateInfo() {
		CurrentSession.getPlayerInfo();
	}
	
	private void switchTAB(MYACCOUNT_TABS type) {
		// Tapping the tab already shown does nothing, so no duplicate fragment is created.
		if (type==current) return;
		
		// Every tab is reset before one is selected, so exactly one tab ends up highlighted.
		deselect(credits);
		deselect(profile);
		deselect(conventions);
		deselect(settings);
		deselect(alertes);
		
		switch (type) {
		case CONVENTIONS:
			df = new MyAccountConventionsArgine();
			select(conventions);
			break;
		case SETTINGS:
			df = new Settings();
			select(settings);
			break;
		case PROFILE:
			df = new MyAccountProfile();
			select(profile);
			break;
		case MYCREDITS:
			df = new MyAccountCredits();
			select(credits);
			break;
		// ALERTES, and any constant not listed above, lands here.
		default:
			df = new MyAccountAlertes();
			select(alertes);
			break;
		}
		
		current = type;
		
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		// replace removes whatever child was in the container; using the child fragment manager
		// ties the tab fragment to this fragment's lifecycle.
		ft.replace(_container.getId(), df).commit();
		
	}
		
	private void deselect(View von) {
		von.setBackgroundColor(Constants.COLOR_FUNBRIDGE_BLEU_FONCE);
		
		TextView text = (TextView)von.findViewById(R.id.myaccount_tab_text);
		if (text != null) {
			// Text colour is the same as in select; only the background and icon tint mark the
			// selected state.
			text.setTextColor(this.getResources().getColor(R.color.textcolor));
		}
		ImageView image = (ImageView)von.findViewById(R.id.myaccount_tab_image);
		if (image != null) {
			// Clears the tint that select applies to the icon.
			image.getDrawable().setColorFilter(null);
		}
		
	}
	
	private void select(View von) {
		von.setBackgroundColor(Constants.COLOR_FUNBRIDGE_JAUNE);
		
		TextView text = (TextView)von.findViewById(R.id.myaccount_tab_text);
		if (text != null) {
			text.setTextColor(this.getResources().getColor(R.color.textcolor));
		}
		ImageView image = (ImageView)von.findViewById(R.id.myaccount_tab_image);
		if (image != null) {
			// Tints the icon with the dark blue using DST_IN mode; deselect removes this filter
			// again.
			image.getDrawable().setColorFilter(Constants.COLOR_FUNBRIDGE_BLEU_FONCE,PorterDuff.Mode.DST_IN);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with the unregister in onPause, so messages reach this fragment only while it is
		// resumed.
		this.getParent().registerHandleListener(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		getParent().unregisterHandleListener(this);
	}
	
	@Override
	public void onHandle(Message msg) {
		// msg.what is read as an ordinal of INTERNAL_MESSAGES; other message types fall through to
		// the empty default.
		INTERNAL_MESSAGES im = INTERNAL_MESSAGES.values()[msg.what];
		switch (im) {
		case GET_PLAYER_INFO:
		case SET_PLAYER_INFO_SETTINGS:
			this.updateInfo();
			break;
		case CHANGE_PLAYER_MAIL:
			getParent().info(this.getString(R.string.Information),this.getString(R.string.youremailhasbeenchanged));
			// The reply comes back tagged GET_PLAYER_INFO, so onHandle then calls updateInfo.
			this.getPlayerInfo();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sends the current session id to the player-info URL; the response is parsed as
	 * GetPlayerInfoResponse and posted to the parent's handler.
	 */
	private void getPlayerInfo() {
		Bundle data=new Bundle();
		data.putString("sessionId", CurrentSession.getSessionID());
		new Communicator<>(false,data, 
				this.getParent().getHandler(), 
				URL.Url.GETPLAYERINFO, 
				INTERNAL_MESSAGES.GET_PLAYER_INFO, 
				getActivity(),
				new TypeReference<Response<GetPlayerInfoResponse>>(){})
				.start();
	}
}
