/*
 * Shows a home-screen box with the number of unread mailbox messages, in a badge hidden when the
 * count is zero; tapping it animates, then opens the MAILBOX tab. On each resume it registers for
 * messages and asks the server for up to 100 messages from offset 0. Any message handled while
 * resumed then rereads the unread count from CacheMessage and redraws, so the badge follows the
 * cache rather than the reply's own fields.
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

import cache.CacheMessage;

import common.AnimListener;
import common.Communicator;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.Response;
import common.TABS;
import common.URL;

import org.codehaus.jackson.type.TypeReference;

import responses.GetMessagesResponse;

public class BoxMailLight extends FunBridgeDialogFragment implements
		FunBridgeActivity.OnHandleListener {
	private TextView notifs;
	private View zone;
	private int numNotifs;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		global = inflater.inflate(R.layout.boxmaillight, container, false);

		global.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				Animation animation = AnimationUtils.loadAnimation(
						getActivity(), R.anim.clic);
				animation.setAnimationListener(new AnimListener() {
					public void onAnimationEnd(Animation a) {
						getParent().switchContent(TABS.MAILBOX, null);
					}
				});
				v.startAnimation(animation);
				
			}
		});

		notifs = (TextView) global.findViewById(R.id.boxmaillight_notif);
		zone = global.findViewById(R.id.boxmaillight_notifzone);

		return global;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Registered before the request starts so its reply, posted to the parent's handler,
		// reaches onHandle.
		getParent().registerHandleListener(this);

		Bundle data = new Bundle();
		data.putString("sessionId", CurrentSession.getSessionID());
		data.putLong("sender", -1);
		data.putInt("offset", 0);
		data.putInt("nbMax", 100);
		data.putInt("typeMask", 1);
		new Communicator<Response<GetMessagesResponse>>(false, data,
				getParent().getHandler(), URL.Url.GETMESSAGES,
				INTERNAL_MESSAGES.GET_MESSAGES, getActivity(),
				new TypeReference<Response<GetMessagesResponse>>() {
				}).start();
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

		// The message type is ignored. The count is stored in numNotifs, then update() writes it
		// as text and shows the badge only above zero; INVISIBLE keeps its space in the layout.
		numNotifs = CacheMessage.getUnreadCount();
		update();
	}

	private void update() {
		notifs.setText(numNotifs + "");
		if (numNotifs > 0) {
			zone.setVisibility(View.VISIBLE);
		} else {
			zone.setVisibility(View.INVISIBLE);
		}
	}

}
