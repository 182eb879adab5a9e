/*
 * Shows suggested players in a grid backed by CacheSuggestions and opens a player's card when a
 * cell is tapped. On resume, if the cache was never checked or is empty, getSuggestions asks the
 * GETSUGGESTEDPLAYERS service through a Communicator, and the reply comes back on the parent
 * activity's handler. onHandle, registered only between onResume and onPause, copies the returned
 * players into the cache and refreshes the grid. An empty view is shown whenever the cache holds
 * no players.
 */
package com.seldalin.funbridge.screens.friends;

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

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheSuggestions;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetSuggestedPlayersResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.Player;
import com.seldalin.funbridge.webservices.PlayerLight;

import java.util.Set;

public class MyFriendsSuggestions extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener, AdapterView.OnItemClickListener{
    private GridView gridView;

    private BaseAdapter suggestionsAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return CacheSuggestions.getSize();
        }

        @Override
        public Object getItem(int position) {
            // Copies the cached set to an array on each call, so positions follow the set's
            // iteration order and every lookup costs a full copy.
            Set set = CacheSuggestions.getList();
            return set.toArray(new Player[set.size()])[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Player ele = (Player)getItem(position);
            ViewHolderSuggestions holder;

            if (convertView == null){
            LayoutInflater inflater = MyFriendsSuggestions.this.getLayoutInflater();
            convertView = inflater.inflate(R.layout.elementfriend, parent, false);
                holder = new ViewHolderSuggestions();
                holder.avatar = (AvatarView) convertView.findViewById(R.id.elementfriend_avatar);
                holder.pseudo = (TextView) convertView.findViewById(R.id.elementfriend_pseudo);
                holder.notifsimage = (ImageView) convertView.findViewById(R.id.elementfriend_notifsimage);

                convertView.setTag(holder);
            }else{
                holder = (ViewHolderSuggestions)convertView.getTag();
            }
            holder.pseudo.setText(ele.pseudo);
            // The avatar view takes a PlayerLight, so one is built from the full Player on each
            // bind.
            PlayerLight playerLight = new PlayerLight(ele);
            holder.avatar.setPlayerAvatar(playerLight, playerLight.connected, true);

            // Starts hidden so a recycled cell doesn't keep the previous player's badge; bit 4
            // wins over unread messages, e.g. mask 6 with 2 unread shows ami_pastille, mask 2 with
            // 2 unread shows mess_pastille, and mask 2 with none shows no badge.
            holder.notifsimage.setVisibility(View.INVISIBLE);
            // relation bit 4 set: show the friend badge
            if ((ele.relationMask & 4) == 4){
                holder.notifsimage.setVisibility(View.VISIBLE);
                holder.notifsimage.setImageResource(R.drawable.ami_pastille);
            }
            else if (ele.nbMessageNotRead > 0){
                holder.notifsimage.setVisibility(View.VISIBLE);
                holder.notifsimage.setImageResource(R.drawable.mess_pastille);
            }

            return convertView;
        }
    };

    /**
     * Caches a cell's views in its tag so findViewById runs only when a cell is inflated.
     */
    private static class ViewHolderSuggestions{
        AvatarView avatar;
        TextView pseudo;
        ImageView notifsimage;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		global = inflater.inflate(R.layout.myfriends_suggestions, container, false);
		gridView = (GridView)global.findViewById(R.id.myfriends_suggestions_gridview);
        // The empty view appears whenever getCount returns 0, including before the first reply has
        // arrived.
        gridView.setEmptyView(global.findViewById(R.id.myfriends_suggestions_empty));
		gridView.setAdapter(suggestionsAdapter);
        gridView.setOnItemClickListener(this);
		return global;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		getParent().registerHandleListener(this);

        // Either condition starts a request: the first visit, or any resume while the cache is
        // still empty.
        if ((CacheSuggestions.hasBeenChecked == false) || (CacheSuggestions.getSize() == 0)){
            getSuggestions();
        }
	}

    @Override
    public void refreshParentState() {
        // Only a MenusActivity parent gets its toolbar set up and its current tab marked.
        if (getParent() instanceof MenusActivity){
            MenusActivity a = (MenusActivity) getParent();
            a.setBackTextVisible(false);
            a.setHamburgerVisible(true);
            a.setBack(true);
            a.setHamburgerBlack(true);
            a.setHome(true);
            a.set_currentTab(SCREEN.MY_FRIENDS_SUGGESTIONS);
        }
    }

	private void getSuggestions(){
		Bundle params = new Bundle();
		params.putString("sessionId", CurrentSession.getSessionID());
		// The reply reaches onHandle on the parent's handler, tagged GET_SUGGESTED_PLAYERS.
		Communicator<GetSuggestedPlayersResponse> communicator = new Communicator<>(true, params, getParent().getHandler(), URL.Url.GETSUGGESTEDPLAYERS, INTERNAL_MESSAGES.GET_SUGGESTED_PLAYERS, getActivity(), new TypeReference<FbResponse<GetSuggestedPlayersResponse>>() {});
		communicator.start();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		getParent().unregisterHandleListener(this);
	}

	@Override
	public void onHandle(Message msg) {
		// msg.what is taken as an ordinal of INTERNAL_MESSAGES; an out-of-range value throws.
		switch (INTERNAL_MESSAGES.values()[msg.what]) {
		case GET_SUGGESTED_PLAYERS:{
			Bundle bundle = msg.getData();
			GetSuggestedPlayersResponse rsp = (GetSuggestedPlayersResponse)bundle.getSerializable("RSP");
			// Set even when the reply or its list is null, so afterwards only the empty-cache test
			// in onResume triggers another fetch.
			CacheSuggestions.hasBeenChecked = true;
			if((rsp != null) && (rsp.listPlayer != null)){
				for (Player pl : rsp.listPlayer) {
					CacheSuggestions.add(pl);
				}
			}
			break;
		}
		default:
			break;
		}
        // Runs for every handled message, so the grid redraws from the cache even for unrelated
        // messages.
        suggestionsAdapter.notifyDataSetChanged();
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(parent.getId() == gridView.getId()){
            Player ele = (Player)suggestionsAdapter.getItem(position);
            // Tapping the player's own cell does nothing.
            if(ele.playerID == CurrentSession.getPlayerInfo().playerID){
            }
            else {
                ouvrirCarteDeVisite(ele.playerID, ele.pseudo);
            }
        }
    }
}
