/*
 * Shows a home-screen box for friends with three counters: pending requests, unread messages and
 * connected friends. It has two tap targets, each playing the click animation first: the friends
 * zone switches to the MY_FRIENDS tab and the messages zone starts the ChatAllfriends activity. It
 * sends no request; every message handled while resumed rereads the counts from CachePlayer and
 * the session's context info and redraws.
 */
package com.seldalin.funbridge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import cache.CachePlayer;

import common.AnimListener;
import common.ChatAllfriends;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.TABS;

public class BoxMyFriendsLight extends FunBridgeDialogFragment implements
		FunBridgeActivity.OnHandleListener {
	private TextView notifsdemandes, notifsmessages, notifsconnected;
	private View zonedemandes, zoneconnected;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		global = inflater.inflate(R.layout.boxmyfriendslight, container, false);

		// Kept for the click handlers, which build the animation and the intent from it.
		_mContext = getActivity();

		global.findViewById(R.id.boxmyfriendslight_notifzonefriends).setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				Animation animation = AnimationUtils.loadAnimation(_mContext,
						R.anim.clic);
				animation.setAnimationListener(new AnimListener() {
					public void onAnimationEnd(Animation a) {
						getParent().switchContent(TABS.MY_FRIENDS, null);
					}
				});
				v.startAnimation(animation);
				
			}
		});

		global.findViewById(R.id.boxmyfriendslight_notifzonemessages).setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				Animation animation = AnimationUtils.loadAnimation(_mContext,
						R.anim.clic);
				animation.setAnimationListener(new AnimListener() {
					public void onAnimationEnd(Animation a) {
						Intent intent = new Intent(_mContext,
								ChatAllfriends.class);
						
						startActivityForResult(intent, 42);
					}
				});
				v.startAnimation(animation);
				
			}
		});

		notifsdemandes = (TextView) global
				.findViewById(R.id.boxmyfriendslight_notifdemandes);
		zonedemandes = global
				.findViewById(R.id.boxmyfriendslight_notifzonedemandes);
		notifsmessages = (TextView) global
				.findViewById(R.id.boxmyfriendslight_notifmessages);
		notifsconnected = (TextView) global
				.findViewById(R.id.boxmyfriendslight_connected);

		zoneconnected = global
				.findViewById(R.id.boxmyfriendslight_connectedzone);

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
		switch (INTERNAL_MESSAGES.values()[msg.what]) {
		default:
			break;
		}

		// The message type is ignored. Requests and connected friends come from CachePlayer and
		// unread messages from CurrentSession.getContextInfo(), which must be non-null by the time
		// any message arrives.
		int request = CachePlayer.getNbRequest();
		int unread = CurrentSession.getContextInfo().nbNewMessage;

		int connected = CachePlayer.getConnected();

		log("notifications number : " + request + " " + unread);

		notifsdemandes.setText(request + "");
		if (request > 0)
			zonedemandes.setVisibility(View.VISIBLE);
		else
			zonedemandes.setVisibility(View.INVISIBLE);

		// Unlike the other counters, the unread count hides the text view itself rather than a
		// surrounding zone.
		notifsmessages.setText(unread + "");
		if (unread > 0)
			notifsmessages.setVisibility(View.VISIBLE);
		else
			notifsmessages.setVisibility(View.INVISIBLE);

		// A zero count still sets the text to 0 but leaves the zone invisible, so only positive
		// counts are shown; INVISIBLE keeps the layout's space.
		notifsconnected.setText(connected + "");
		zoneconnected.setVisibility(View.INVISIBLE);
		if (connected > 0) {
			zoneconnected.setVisibility(View.VISIBLE);
		} else
			zoneconnected.setVisibility(View.INVISIBLE);

	}

}
