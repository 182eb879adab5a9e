/*
 * Shows a home-screen box with the player's avatar and pseudo taken from CurrentSession; tapping
 * it animates, then starts ViewMyAccount with isFromAvatar set. Creating the view asks CacheAvatar
 * to refresh the avatar, and each resume loads the bitmap into the image view. Any handled message
 * rewrites the pseudo, so the name appears only once a message arrives while the box is resumed.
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
import android.widget.ImageView;
import android.widget.TextView;

import cache.CacheAvatar;

import common.AnimListener;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;

import webservices.PlayerInfo;
import webservices.PlayerProfile;

public class BoxMyAccountLight extends FunBridgeDialogFragment implements
		FunBridgeActivity.OnHandleListener {
	private ImageView avatar;
	private TextView pseudo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		global = inflater.inflate(R.layout.boxmyaccountlight, container, false);

		global.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				Animation animation = AnimationUtils.loadAnimation(
						getActivity(), R.anim.clic);
				animation.setAnimationListener(new AnimListener() {
					public void onAnimationEnd(Animation a) {
						Intent intent = new Intent(getActivity(),
								ViewMyAccount.class);
						intent.putExtra("isFromAvatar", true);
						startActivityForResult(intent, 42);
					}
				});
				v.startAnimation(animation);
				
			}
		});
		avatar = (ImageView) global.findViewById(R.id.boxmyaccountlight_avatar);
		pseudo = (TextView) global.findViewById(R.id.boxmyaccountlight_pseudo);

		PlayerInfo pi = CurrentSession.getPlayerInfo();
		// Skipped while there is no player info; onResume still loads the bitmap later, once both
		// the info and the profile exist.
		if (pi != null)
			CacheAvatar.refreshAvatar(getActivity(), pi.playerID);

		return global;
	}

	@Override
	public void onResume() {
		super.onResume();

		getParent().registerHandleListener(this);

		PlayerInfo pi = CurrentSession.getPlayerInfo();
		PlayerProfile pp = CurrentSession.getPlayerProfile();
		if (pi != null && pp != null)
			CacheAvatar
					.loadBitmap(getActivity(), pi.playerID, avatar, pp.avatarPresent);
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

		PlayerInfo pi = CurrentSession.getPlayerInfo();
		if (pi != null) {
			if (pi.pseudo != null) {
				pseudo.setText(pi.pseudo);
				// Names under 20 characters are raised to text size 20 in sp; longer names keep
				// the layout's size, and a null pseudo leaves the text unchanged.
				if (pi.pseudo.length() < 20)
					pseudo.setTextSize(20);
			}
			
		}
	}

}
