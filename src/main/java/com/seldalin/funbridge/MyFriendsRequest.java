/*
 * Dialog that lists pending relation requests from CachePlayer's request subset, with accept and
 * refuse buttons on each row. The buttons post a SETLINK web call through the parent activity's
 * handler. Every message handled while resumed redraws the list. Once the cache reports no
 * requests, getCount dismisses the dialog, so it closes itself after the last request is gone.
 */
package com.seldalin.funbridge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cache.CacheAvatar;
import cache.CachePlayer;

import common.Communicator;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.URL;

import org.codehaus.jackson.type.TypeReference;

import responses.SetLinkResponse;

import webservices.PlayerLight;

public class MyFriendsRequest extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener, AdapterView.OnItemClickListener
{
	


	private ListView listRequest;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view, context and inflater are stored before the adapter is attached, because
		// getView inflates rows with _mInflater.
		global=inflater.inflate(R.layout.myfriends_requests, container, false);


		_mContext = this.getActivity();
		_mInflater = inflater;

		if(global.findViewById(R.id.cancel)!=null)
		{
			global.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v)
				{
					cancel();
				}
			});
		}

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
	public void onPause() {
		super.onPause();

		getParent().unregisterHandleListener(this);
	}

	@Override
	public void onHandle(Message msg) {
		// Only a default branch exists, so any message, whatever its type, triggers a refresh.
		switch (INTERNAL_MESSAGES.values()[msg.what]) {
		default:
			requestAdapter.notifyDataSetChanged();
			break;
		}
	}
	private BaseAdapter requestAdapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{

			PlayerLight pl = (PlayerLight) getItem(position);

			ViewHolderRequest holder;

			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.friend_request, parent,false);
				holder = new ViewHolderRequest();
				holder.avatar = (ImageView)convertView.findViewById(R.id.friend_request_avatar);
				holder.pseudo = (TextView)convertView.findViewById(R.id.friend_request_pseudo);
				holder.message = (TextView)convertView.findViewById(R.id.friend_request_message);
				holder.add = (View)convertView.findViewById(R.id.friend_request_add);
				holder.refuse = (View)convertView.findViewById(R.id.friend_request_refuse);


				convertView.setTag(holder);
			} else {
				holder = (ViewHolderRequest) convertView.getTag();
			}


			holder.pseudo.setText(pl.pseudo);
			CacheAvatar.loadBitmap(_mContext,pl.playerID, holder.avatar, pl.avatar);
			holder.message.setText(pl.requestMessage);
			// Bit 16 hides both buttons: mask 20 gives 20&16=16 and the buttons are hidden, while
			// mask 4 shows them.
			if((pl.relationMask&16)==16)
			{
				holder.add.setVisibility(View.GONE);
				holder.refuse.setVisibility(View.GONE);
			}
			else
			{
				holder.add.setVisibility(View.VISIBLE);
				holder.refuse.setVisibility(View.VISIBLE);
				// clear the pending request flag (4); accepting also sets flag 2
				int mask=pl.relationMask&~4;
				// Worked example: relationMask 5 (4|1) gives mask 1, so accepting sends 3 and
				// refusing sends 1. New listeners are set on every bind, so recycled rows never
				// act on a previous player.
				holder.add.setOnClickListener(new SetLink(pl.playerID, mask|2,""));
				holder.refuse.setOnClickListener(new SetLink(pl.playerID, mask,""));

			}
			return convertView;

		}
		@Override
		public long getItemId(int pos) {
			return 0;
		}
		@Override
		public Object getItem(int pos) {
			// The third flag selects the request subset, matching the size query in getCount.
			return CachePlayer.getPlayerFromPosition(pos, false, false, true, null);
		}
		@Override
		public int getCount() 
		{
			int size=CachePlayer.getSize(false, false, true);
			if(size>0)
			{
				return size;
			}

			// getCount runs on each list refresh, so the first refresh that finds no cached
			// requests closes the dialog.
			dismiss();

			return size;
		}
	};

	private class ViewHolderRequest
	{

		ImageView avatar;
		TextView pseudo;
		TextView message;
		View add;
		View refuse;


	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		if (parent.getId() == listRequest.getId())
		{
			PlayerLight pl = (PlayerLight) requestAdapter.getItem(position);

			// Your own entry is skipped; any other row opens ViewAccount for that player.
			if (pl.playerID != CurrentSession.getPlayerInfo().playerID)
			{
				Intent intent = new Intent(getActivity(), ViewAccount.class);
				intent.putExtra("playerID", pl.playerID);
				intent.putExtra("pseudo", pl.pseudo);

				startActivityForResult(intent, 42);
			}
		}

	}
	/**
	 * Keeps the target mask and player id for one button; the callers shown here always pass an
	 * empty message.
	 */
	private class SetLink implements OnClickListener{

		private int mask;
		private long playerID;
		private String message;


		public SetLink(long playerID,int mask,String message){
			this.mask = mask;
			this.playerID = playerID;
			this.message = message;

		}

		/**
		 * The reply comes to the parent handler as SET_LINK, which refreshes this list and, when
		 * MyFriends is registered, its grid too.
		 */
		@Override
		public void onClick(View v) {

			Bundle data = new Bundle();

			// transmission des valeurs envoyees a la WS
			data.putString("sessionId", CurrentSession.getSessionID());
			data.putInt("mask", mask);
			data.putString("message", message);
			data.putLong("playerID", playerID);

			// utilisation du service Web
			new Communicator<SetLinkResponse>(false, data, getParent().getHandler(), URL.Url.SETLINK, INTERNAL_MESSAGES.SET_LINK, getActivity(), new TypeReference<common.Response<SetLinkResponse>>() {}).start();


		}

	}
}
