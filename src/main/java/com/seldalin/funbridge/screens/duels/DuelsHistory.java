/*
 * Lists a player's duel records against each opponent. The list starts with a made-up "all" row
 * that carries the player's overall win, draw and loss totals. The target player's id and Player
 * object come from the fragment arguments. Each onResume rebuilds the all row from that Player and
 * requests the player's duels. onHandle then replaces the list with the all row followed by the
 * server's entries. The adapter recognises the all row by a sentinel playerID and draws it without
 * avatar or pseudo.
 */
package com.seldalin.funbridge.screens.duels;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheAvatar;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetPlayerDuelsResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.webservices.Player;
import com.seldalin.funbridge.webservices.PlayerDuel;

import java.util.ArrayList;
import java.util.List;

public class DuelsHistory extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener {

	private long targetPlayerID;
	private Player targetPlayer;
    private TextView title;
	private ListView listDuels;
	private List<PlayerDuel> listPlayerDuels = new ArrayList<>();
	private PlayerDuel ligneTous;
	/**
	 * Sentinel playerID marking the all row in the list; the adapter treats any PlayerDuel with
	 * this id as that row.
	 */
	private static final int ID_LIGNE_TOUS = -123456;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.defis_history,container,false);
        splashON();
		Bundle b= getArguments();
		// Defaults to -1 if the arguments carry no playerID; the value is sent unchanged in the
		// request.
		targetPlayerID = b.getLong("playerID", -1);
		targetPlayer =(Player) b.getSerializable("targetPlayer");
        title = global.findViewById(R.id.defis_history_title);
		listDuels = global.findViewById(R.id.defis_history_list);
		listDuels.setAdapter(defisAdapter);

		// The title is set only when both the player and the pseudo are present; otherwise the
		// layout's text is kept.
		if( targetPlayer != null && targetPlayer.pseudo != null )
			title.setText(getString(R.string.playerDuels, targetPlayer.pseudo));
        return global;
	}

    @Override
    public void onResume() {
        super.onResume();
		getParent().registerHandleListener(this);
		//creation d'un player pour la ligne tous
		ligneTous = new PlayerDuel();
		ligneTous.playerID = ID_LIGNE_TOUS;
		// targetPlayer must be non-null by now. The totals come from the Player passed in the
		// arguments, not from the server reply.
		ligneTous.nbDuelWin = targetPlayer.nbDuelWin;
		ligneTous.nbDuelDraw = targetPlayer.nbDuelDraw;
		ligneTous.nbDuelLost = targetPlayer.nbDuelLost;
		// The "all" row is added on the first resume and replaced in place at position 0 afterwards.
		if (listPlayerDuels.isEmpty())
			listPlayerDuels.add(ligneTous);
		else
			listPlayerDuels.set(0, ligneTous);
		defisAdapter.notifyDataSetChanged();
		requestGetPlayerDuels();
    }

	/**
	 * Asks for at most 100 duels starting at offset 0, so only that first page is loaded. The
	 * reply comes back as a GET_PLAYER_DUELS message.
	 */
	private void requestGetPlayerDuels() {
		Bundle data = new Bundle();
		data.putString("sessionId", CurrentSession.getSessionID());
		data.putLong("playerID", targetPlayerID);
		data.putInt("offset", 0);
		data.putInt("nbMax", 100);
		new Communicator<GetPlayerDuelsResponse>(false, data, getHandler(), URL.Url.GETPLAYERDUELS, INTERNAL_MESSAGES.GET_PLAYER_DUELS,getContext(), new TypeReference<FbResponse<GetPlayerDuelsResponse>>() {
		}).start();
	}


    @Override
	public void onHandle(Message msg) {

		INTERNAL_MESSAGES m =INTERNAL_MESSAGES.values()[msg.what];

		switch (m) {
			case GET_PLAYER_DUELS:
				GetPlayerDuelsResponse response = (GetPlayerDuelsResponse)msg.getData().getSerializable("RSP");
				// Null responses hide the splash and keep the current list.
				if( response == null || response.playerDuels == null ) {
					splashOFF();
					return;
				}
				// Clearing and re-adding ligneTous keeps the all row at index 0 ahead of the
				// server entries.
				listPlayerDuels.clear();
				listPlayerDuels.add(ligneTous);
				listPlayerDuels.addAll(response.playerDuels);
				splashOFF();
				defisAdapter.notifyDataSetChanged();
				break;
			default :
				updateConnected();
				break;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		getParent().unregisterHandleListener(this);
	}


	@Override
	public void refreshParentState() {
        if (getParent() instanceof MenusActivity) {
            ((MenusActivity) getParent()).setHamburgerVisible(true);
            ((MenusActivity) getParent()).setBack(true);
            ((MenusActivity) getParent()).setHamburgerBlack(true);
            ((MenusActivity) getParent()).setHome(true);
            ((MenusActivity) getParent()).set_currentTab(SCREEN.DUELS_HISTORY);
        }
    }

	private BaseAdapter defisAdapter = new BaseAdapter() {
		@Override
		public int getCount() {return listPlayerDuels.size();}

		@Override
		public Object getItem(int position) {return listPlayerDuels.get(position);}

		@Override
		public long getItemId(int position) {return 0;}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows come from listPlayerDuels through getItem, so position 0 is the all row after
			// any refresh.
			final PlayerDuel playerDuel = (PlayerDuel) getItem(position);

			ViewHolderDuels holder;
			// A new view gets its holder built and stored in the tag; a reused view reads the
			// holder back from its tag.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.defis_history_line, parent, false);
				holder = new ViewHolderDuels();
				holder.avatar = convertView.findViewById(R.id.defis_history_line_avatar);
				holder.pseudo = convertView.findViewById(R.id.defis_history_line_pseudo);
				holder.tous = convertView.findViewById(R.id.defis_history_line_tous);
				holder.connected = convertView.findViewById(R.id.defis_history_line_connected);
				holder.avatarLayout = convertView.findViewById(R.id.defis_history_line_avatar_layout);

				holder.defisDefaites = convertView.findViewById(R.id.defis_history_line_defaites);
				holder.defisNuls = convertView.findViewById(R.id.defis_history_line_nuls);
				holder.defisVictoires = convertView.findViewById(R.id.defis_history_line_victoires);
				holder.country = convertView.findViewById(R.id.defis_history_line_country);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolderDuels) convertView.getTag();
			}

			// The all row shows only the "tous" label and the counters. Player rows show the
			// avatar, flag, pseudo and connected marker instead.
			if( playerDuel.playerID == ID_LIGNE_TOUS ){
				holder.avatarLayout.setVisibility(View.GONE);
				holder.pseudo.setVisibility(View.GONE);
				holder.tous.setVisibility(View.VISIBLE);
			}
			else {
				CacheAvatar.loadBitmap(getContext(), playerDuel.playerID, holder.avatar, playerDuel.avatar);
				CacheDrapeau.loadBitmap(getContext(), playerDuel.countryCode, holder.country);
				holder.pseudo.setText(playerDuel.pseudo);
				if (playerDuel.connected)
					holder.connected.setVisibility(View.VISIBLE);
				else
					holder.connected.setVisibility(View.GONE);

				// Tapping the avatar passes this row's player id and pseudo to
				// ouvrirCarteDeVisite.
				holder.avatar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ouvrirCarteDeVisite(playerDuel.playerID, playerDuel.pseudo);
					}
				});

				// Visibility is reset in both branches because a view last used for the all row
				// can be reused for a player row, and the other way round.
				holder.tous.setVisibility(View.GONE);
				holder.avatarLayout.setVisibility(View.VISIBLE);
				holder.pseudo.setVisibility(View.VISIBLE);
			}

			// All three counters use a 28 maximum size, so longer numbers shrink step by step.
			adapterTexte(holder.defisDefaites, 28, playerDuel.nbDuelLost + "");
            adapterTexte(holder.defisNuls, 28, playerDuel.nbDuelDraw + "");
            adapterTexte(holder.defisVictoires, 28, playerDuel.nbDuelWin + "");

			return convertView;
		}
	};

	//classe qui definit un Holder
	private static class ViewHolderDuels {
		private View avatarLayout;
		private ImageView avatar;
        private TextView pseudo;
        private View connected;
        private TextView tous;
		private TextView defisDefaites;
		private TextView defisNuls;
		private TextView defisVictoires;
		private ImageView country;
	}

	private void updateConnected() {
	}

	/**
	 * Text shorter than 5 characters gets tailleMax. Longer text loses 2 per character beyond 4.
	 * With tailleMax 28, "12345" gets 26 and "1234567" gets 22.
	 */
	private void adapterTexte(TextView v, int tailleMax, String texte) {
		if(texte.length() < 5)
			v.setTextSize(tailleMax);
		else
			v.setTextSize(tailleMax - (2*(texte.length()- 4)));
		v.setText(texte);
	}

}
