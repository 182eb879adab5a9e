/*
 * Shows a home-screen box with the player's counts of duels in progress and duel requests, each in
 * a badge hidden at zero and capped at 9+; tapping it plays the click animation, then opens the
 * DEFIS tab. The box sends no request itself: any message delivered through the parent while it is
 * resumed makes onHandle reread both counts from CacheDuels and redraw.
 */
package com.seldalin.funbridge;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import cache.CacheDuels;

import common.AnimListener;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.TABS;

public class BoxDefisLight extends FunBridgeDialogFragment implements
		FunBridgeActivity.OnHandleListener {
	private TextView defis, requests;
	private View zonedefis, zonerequest;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		global = inflater.inflate(R.layout.boxdefislight, container, false);

		global.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				Animation animation = AnimationUtils.loadAnimation(
						getActivity(), R.anim.clic);
				animation.setAnimationListener(new AnimListener() {
					public void onAnimationEnd(Animation a) {
						getParent().switchContent(TABS.DEFIS, null);
					}
				});
				v.startAnimation(animation);
				
			}
		});

		defis = (TextView) global.findViewById(R.id.boxdefislight_notifencours);
		requests = (TextView) global
				.findViewById(R.id.boxdefislight_notifdemandes);
		zonedefis = (View) global.findViewById(R.id.boxdefislight_notifzoneencours);
		zonerequest = (View) global.findViewById(R.id.boxdefislight_notifzonedemande);
		
		
		TextView defisencourstitle = (TextView) global.findViewById(R.id.boxdefislight_defisencourstitle);
		String myString = getString(R.string.inProgress);
		// Upper-cases only the first character of the title string, so "abc" shows as "Abc".
		defisencourstitle.setText(myString.substring(0, 1)
				.toUpperCase() + myString.substring(1));

		return global;

	}

	@Override
	public void onResume() {
		super.onResume();

		getParent().registerHandleListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		getParent().unregisterHandleListener(this);
	}

	@Override
	public void onHandle(Message msg) {
		// No case matches a message type, so every message, whatever its what value, falls through
		// to the refresh below.
		switch (INTERNAL_MESSAGES.values()[msg.what]) {
		default:
			break;

		}

		int request = CacheDuels.getNbDuelRequests();
		int duel = CacheDuels.getNbDuelPlaying();

		log("notifications number : " + request + " " + duel);

		// The plain count is set first and overwritten for 10 or more, so 12 shows 9+ while 9
		// shows 9. At zero the zone goes INVISIBLE rather than GONE, keeping its space in the
		// layout.
		defis.setText(duel + "");
		if (duel > 9)
			defis.setText("9+");
		if (duel > 0) {
			zonedefis.setVisibility(View.VISIBLE);
		} else {
			zonedefis.setVisibility(View.INVISIBLE);
		}
		requests.setText(request + "");
		if (request > 9)
			requests.setText("9+");
		if (request > 0) {
			zonerequest.setVisibility(View.VISIBLE);
		} else {
			zonerequest.setVisibility(View.INVISIBLE);
		}

	}

}
