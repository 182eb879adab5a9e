/*
 * Shows the settings tile with a counter of store promotions, and opens the account menu when
 * tapped. It sends no request of its own. While resumed it listens to the parent activity's
 * messages, and any of them, whatever its type, makes it reread the promo count from the session
 * and redraw.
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

import common.AnimListener;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.MYACCOUNT_TABS;
import common.TABS;

public class BoxSettingsLight extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener {
	
	private TextView notifsPromo;
	private View zonePromo;
	/**
	 * Promo count last read from the session player info; starts at 0.
	 */
	private int numNotifsPromo;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		global = inflater.inflate(R.layout.boxsettingslight, container,false);
		// After the click animation ends, the parent switches to the account tab, passing the MENU
		// ordinal under mMyAccount so that tab opens on its menu.
		global.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.clic);
				animation.setAnimationListener(new AnimListener() {
					public void onAnimationEnd(Animation animation) {
						Bundle data = new Bundle();
						data.putInt("mMyAccount", MYACCOUNT_TABS.MENU.ordinal());
						getParent().switchContent(TABS.MY_ACCOUNT,data);		
					}
				});
				v.startAnimation(animation);
			}
		});
		notifsPromo = (TextView) global.findViewById(R.id.boxsettingslight_notif);
		zonePromo = global.findViewById(R.id.boxsettingslight_notifzone);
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
		// Any incoming message refreshes the promo counter
		switch(INTERNAL_MESSAGES.values()[msg.what]) {
		
			default:
			// The count is read again from the session player info, so it is always the latest
			// value when any message comes in while that info is loaded. The tile stays blank until the first message.
			if (CurrentSession.getPlayerInfo() != null) {
				numNotifsPromo = CurrentSession.getPlayerInfo().storePromo;
				this.update();
			}
			break;
		}
				
		
	}
	
	private void update() {
		notifsPromo.setText(""+numNotifsPromo);
		// The badge zone shows only for a positive count. INVISIBLE rather than GONE keeps its
		// space in the layout, so a count of 0 hides it without shifting the tile.
		if( numNotifsPromo > 0 ) 
			zonePromo.setVisibility(View.VISIBLE);
		else
			zonePromo.setVisibility(View.INVISIBLE);
	}

}
