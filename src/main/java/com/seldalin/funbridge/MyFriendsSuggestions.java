/*
 * Shows players suggested as friends in a grid, fed by the shared CacheSuggestions store. On
 * resume the fragment registers with the hosting FunBridgeActivity and, if the cache was never
 * checked or is empty, starts a Communicator request whose reply is expected back through onHandle
 * as GET_SUGGESTED_PLAYERS. onHandle copies the players into the cache and refreshes the adapter.
 * Tapping a tile opens ViewAccount for that player unless it is the signed-in user. The listener
 * is unregistered on pause, so replies arriving while paused are not handled here.
 */
package com.seldalin.funbridge;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cache.CacheAvatar;
import cache.CacheDrapeau;
import cache.CacheSuggestions;

import common.Communicator;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.Response;
import common.URL;

import java.util.Set;

import org.codehaus.jackson.type.TypeReference;

import responses.GetSuggestedPlayersResponse;

import webservices.Player;

public class MyFriendsSuggestions extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener, AdapterView.OnItemClickListener {
	
	/**
	 * Keeps no list of its own and reads the cache on every call, so changes to CacheSuggestions
	 * appear after notifyDataSetChanged.
	 */
	private BaseAdapter suggestionsAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return(CacheSuggestions.getSize());
		}
		@Override
		public Object getItem(int position) {
			// The set is copied into an array on each lookup and indexed by position, so positions
			// follow the set's iteration order; a position at or past the current size throws.
			Set<Player> lList = CacheSuggestions.getList();
			return ( ( Player[] ) lList.toArray( new Player[lList.size()] ) ) [position];
		}
		@Override
		public long getItemId(int position) {
			return(0);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolderSuggestions vh;
			Player pl=(Player) getItem(position);
			// Only a freshly inflated view does the child lookups; a recycled view brings its
			// holder back through the tag.
			if (convertView==null) {
				convertView=_mInflater.inflate(R.layout.elementfriend, parent, false);
				vh=new ViewHolderSuggestions();
				vh.avatar=(ImageView)convertView.findViewById(R.id.elementfriend_avatar);
				vh.pseudo=(TextView)convertView.findViewById(R.id.elementfriend_pseudo);
				vh.connected=(View)convertView.findViewById(R.id.elementfriend_connected);
				vh.notifsimage=(ImageView) convertView.findViewById(R.id.elementfriend_notifsimage);
				vh.country=(ImageView)convertView.findViewById(R.id.elementfriend_country);
				convertView.setTag(vh);
			} else {
				vh=(ViewHolderSuggestions)convertView.getTag();
			}
			vh.pseudo.setText(pl.pseudo);
			if (pl.connected) 
				vh.connected.setVisibility(View.VISIBLE);
			else
				vh.connected.setVisibility(View.GONE);
			CacheAvatar.loadBitmap(_mContext, pl.playerID, vh.avatar, pl.avatar);
			if (pl.profile!=null) {
				vh.country.setVisibility(View.VISIBLE);
				CacheDrapeau.loadBitmap(_mContext, pl.profile.countryCode, vh.country);
			}
			// Reset first so a recycled tile never keeps the badge of the player it showed before.
			vh.notifsimage.setVisibility(View.INVISIBLE);
			// When bit value 4 of relationMask is set, the ami_pastille badge wins; the message
			// badge shows only otherwise, and only for a positive unread count.
			if ((pl.relationMask&4)==4) {
				vh.notifsimage.setVisibility(View.VISIBLE);
		    	vh.notifsimage.setImageResource(R.drawable.ami_pastille);				
			} else if (pl.nbMessageNotRead>0) {
				vh.notifsimage.setVisibility(View.VISIBLE);
		    	vh.notifsimage.setImageResource(R.drawable.mess_pastille);
			}
			
			return convertView;
		}
	};

	private GridView gridView;
		
	@Override
	public View onCreateView(LayoutInflater i, ViewGroup content, Bundle savedInstanceState) {						
		this.global = i.inflate (R.layout.myfriends_suggestions, content, false);
		this._mContext = this.getActivity();
		this._mInflater = i;
		// The cancel button is optional in the layout, so the click handler is attached only when
		// it exists.
		if (this.global.findViewById(R.id.cancel)!=null) {
			this.global.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancel();	
				}				
			});
		}
		this.gridView = (GridView)global.findViewById(R.id.myfriends_suggestions_gridview);			
		// The empty view takes the grid's place while the cache holds no players.
		this.gridView.setEmptyView(this.global.findViewById(R.id.myfriends_suggestions_empty));
		this.gridView.setAdapter(suggestionsAdapter);	
		this.gridView.setOnItemClickListener(this);		
		ImageView iv = (ImageView)this.global.findViewById(R.id.myfriends_suggestions_empty_image);
		iv.setColorFilter( getResources().getColor ( R.color.FunBridgeBleuFonce ), PorterDuff.Mode.MULTIPLY );

		return global;
	}
	
	@Override
	public void onResume() {
		super.onResume();	
		((FunBridgeActivity)getParent()).registerHandleListener(this);
		// Registering before the request means this fragment is listening when the reply comes
		// back; the fetch is skipped once a check has happened and the cache is non-empty.
		if (!CacheSuggestions.hasBeenChecked || CacheSuggestions.getSize()==0)
			getSuggestions();
	}
	
	private void getSuggestions() {
		Bundle data=new Bundle();
		data.putString("sessionId", CurrentSession.getSessionID());
		Communicator<Response<GetSuggestedPlayersResponse>> rc=new Communicator<Response<GetSuggestedPlayersResponse>>(true, data, ((FunBridgeActivity)this.getParent()).getHandler(), URL.Url.GETSUGGESTEDPLAYERS, INTERNAL_MESSAGES.GET_SUGGESTED_PLAYERS, this.getActivity(), new TypeReference<Response<GetSuggestedPlayersResponse>>() {});
		rc.start();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		((FunBridgeActivity)this.getParent()).unregisterHandleListener(this);
	}

	private static class ViewHolderSuggestions {
		ImageView avatar;
		TextView pseudo;
		ImageView country;
		View connected;
		ImageView notifsimage;
		
	}
	
	@Override
	public void onHandle(Message msg) {
		switch (INTERNAL_MESSAGES.values()[msg.what]) {
			case GET_SUGGESTED_PLAYERS:
				GetSuggestedPlayersResponse gspr=(GetSuggestedPlayersResponse)msg.getData().getSerializable("RSP");
				// Marked as checked even when the reply or its list is null, so a later resume
				// refetches only while the cache is still empty.
				CacheSuggestions.hasBeenChecked=true;
				if (gspr!=null && gspr.listPlayer!=null) {
					for (Player p : gspr.listPlayer) {
						CacheSuggestions.add(p);
					}
				}	
			break;
			
			
			default:
			break;    		
		}
		// Runs for every handled message, including the ones this switch ignores.
		suggestionsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Comparing against the grid's id ignores clicks coming from any other adapter view.
		if (parent.getId()==gridView.getId()) {
			Player pl=(Player) suggestionsAdapter.getItem(position);
			// The signed-in user's own tile opens nothing.
			if (pl.playerID!=CurrentSession.getPlayerInfo().playerID) {
				Intent intent = new Intent(_mContext, ViewAccount.class);
         		intent.putExtra("playerID", pl.playerID);
         		intent.putExtra("pseudo", pl.pseudo);
    		 	startActivityForResult(intent, 42);
			}
		}
	}
	
}
