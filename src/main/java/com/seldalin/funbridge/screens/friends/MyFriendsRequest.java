/*
 * Shows the player's pending friend requests as a list whose rows are read live from CachePlayer,
 * and lets the user accept or refuse each one. Each row's buttons hold a SetLink listener that
 * sends a new relation mask to the SETLINK web service through a Communicator, and the reply comes
 * back on the parent activity's handler. Between onResume and onPause the fragment listens to that
 * handler, and every message it gets makes the adapter re-read the cache. When the count reaches
 * zero, getCount schedules closing the screen.
 */
package com.seldalin.funbridge.screens.friends;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.SetLinkResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.PlayerLight;

public class MyFriendsRequest extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, AdapterView.OnItemClickListener{
    private ListView listRequest;
    /**
     * Holds no copy of the data, so getCount and getItem must pass the same three flags to
     * CachePlayer or positions would point at different players.
     */
    private BaseAdapter requestAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            int res = CachePlayer.getSize(false, false, true);
            // getCount runs while the list lays itself out, so closeScreen defers the back
            // navigation rather than doing it here.
            if (res <= 0){
                MyFriendsRequest.this.closeScreen();
            }
            return res;
        }

        @Override
        public Object getItem(int position) {
            return CachePlayer.getPlayerFromPosition(position, false, false, true, null);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

		@Override
		public View getView(int position,  View convertView, ViewGroup parent) {
			PlayerLight ele = (PlayerLight)getItem(position);
			ViewHolderRequest holder ;
			// Inflates the row and looks up its views only for a new row; recycled rows reuse the
			// holder stored in their tag.
			if (convertView == null){
				LayoutInflater inflater = MyFriendsRequest.this.getLayoutInflater();
				convertView = inflater.inflate(R.layout.friend_request, parent, false);
				holder = new ViewHolderRequest();
					holder.avatar = (AvatarView) convertView.findViewById(R.id.friend_request_avatar);
					holder.pseudo = (TextView) convertView.findViewById(R.id.friend_request_pseudo);
					holder.message = (TextView) convertView.findViewById(R.id.friend_request_message);
					holder.add = convertView.findViewById(R.id.friend_request_add);
					holder.refuse = convertView.findViewById(R.id.friend_request_refuse);

				convertView.setTag(holder);
			}else
			{
				holder = (ViewHolderRequest)convertView.getTag();
			}
			holder.pseudo.setText(ele.pseudo);
			holder.avatar.setPlayerAvatar(ele, ele.connected, true);
            // Listeners are rebound on every call because a recycled row may have shown a
            // different player before.
            holder.avatar.setOnClickListener(new OnAvatarClickedListener(ele.playerID, ele.pseudo));
			holder.message.setText(ele.requestMessage);

			// relation bit 0x10 set: no add/refuse buttons
			if ((ele.relationMask & 0x10) == 0x10){
				holder.add.setVisibility(View.GONE);
				holder.refuse.setVisibility(View.GONE);
			}else
			{
				holder.add.setVisibility(View.VISIBLE);
				holder.refuse.setVisibility(View.VISIBLE);
				// clear bit 4; accepting also sets bit 2
				int newmask = ele.relationMask & (~4);
				
				// Worked example: with relationMask 12, newmask is 12 & ~4 = 8, so accept sends 8
				// | 2 = 10 and refuse sends 8; all other bits pass through unchanged.
				holder.add.setOnClickListener(new SetLink(ele.playerID, newmask | 2,""));
				holder.refuse.setOnClickListener(new SetLink(ele.playerID, newmask,""));
			}
			return convertView;
		}
	};
	
	private class ViewHolderRequest{
		AvatarView avatar;
		TextView pseudo;
		TextView message;
		View add;
		View refuse;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
		global = inflater.inflate(R.layout.myfriends_requests, container, false);
    	listRequest = (ListView)global.findViewById(R.id.myfriends_requests_list);
		listRequest.setAdapter(requestAdapter);
		listRequest.setOnItemClickListener(this);
		return global;
	}

	@Override
	public void onResume() {
		super.onResume();
		getParent().registerHandleListener(this);
	}

	@Override
	public void refreshParentState() {
        // Only a MenusActivity parent gets its toolbar configured and its current tab set; any
        // other parent is left as it is.
        if (getParent() instanceof MenusActivity){
            MenusActivity a = (MenusActivity) getParent();
            a.setBackTextVisible(false);
            a.setHamburgerVisible(true);
            a.setBack(true);
            a.setHamburgerBlack(true);
            a.setHome(true);
            a.set_currentTab(SCREEN.MY_FRIENDS_REQUEST);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getParent().unregisterHandleListener(this);
    }
	
	/**
	 * Click listener bound to one target player and the mask to send; the adapter always creates
	 * it with an empty message.
	 */
	private class SetLink implements View.OnClickListener {
		private int mask = 0;
		private long playerID = 0;
        private String message = "";
		public SetLink(long targetId, int newmask, String message) {
			this.mask = newmask;
			this.playerID = targetId;
            this.message = message;
		}

		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			bundle.putString("sessionId", CurrentSession.getSessionID());
			bundle.putInt("mask", mask);
            bundle.putString("message", message);
			bundle.putLong("playerID", playerID);
			
			// The reply is delivered to the parent's handler tagged INTERNAL_MESSAGES.SET_LINK,
			// and it reaches onHandle only while this fragment is registered.
			Communicator<SetLinkResponse> communicator = new Communicator<>(false, bundle, getParent().getHandler(), URL.Url.SETLINK, INTERNAL_MESSAGES.SET_LINK, getActivity(), new TypeReference<FbResponse<SetLinkResponse>>() {});
    		communicator.start();
			}
	}

    private void closeScreen(){
        // Posting to the root view runs the back press after the current layout pass, and the
        // isAdded check skips it if the fragment was detached in the meantime.
        global.post(new Runnable() {
            @Override
            public void run() {
                if (MyFriendsRequest.this.isAdded()) {
                    MyFriendsRequest.this.getParent().onBackPressed();
                }
            }
        });
    }

	@Override
	public void onHandle(Message msg) {
		// msg.what is used as an ordinal of INTERNAL_MESSAGES, so an out-of-range value throws; no
		// case is singled out, so every message just refreshes the list, which can close an empty
		// screen through getCount.
		switch (INTERNAL_MESSAGES.values()[msg.what]) {
		default:
			break;
		}
		requestAdapter.notifyDataSetChanged();
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(parent.getId() == listRequest.getId()){
            PlayerLight ele = (PlayerLight)requestAdapter.getItem(position);
            // Tapping the player's own entry does nothing; any other entry opens that player's
            // card.
            if(ele.playerID == CurrentSession.getPlayerInfo().playerID){
            }
            else {
                //on ouvre une carte de visite
                ouvrirCarteDeVisite(ele.playerID, ele.pseudo);
            }
        }
    }

}
