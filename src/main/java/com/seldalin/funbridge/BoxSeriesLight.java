/*
 * Shows a clickable tile summarising the player's current series: the series image, rank, result
 * and number of tournaments played. Each resume registers for the parent activity's messages,
 * redraws the summary already held and starts a request for a fresh one. The GET_SERIE_SUMMARY2
 * reply reaches onHandle, which stores it and redraws. Listening stops in onPause.
 */
package com.seldalin.funbridge;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cache.CacheSerie;

import common.AnimListener;
import common.Communicator;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.Response;
import common.TABS;
import common.URL;
import common.Utils;

import org.codehaus.jackson.type.TypeReference;

import responses.GetSerieSummary2Response;

import webservices.SerieSummary;

public class BoxSeriesLight extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener {
	
	private ImageView currentSerie;
	private TextView result,rankTotalPlayers,playedTournaments,playedTournamentTitle;
	/**
	 * Last summary received. It is kept across pause and resume so the tile is drawn at once, and
	 * it is null until the first reply.
	 */
	private SerieSummary serieSummary;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		global = inflater.inflate(R.layout.boxserieslight, container, false);
		// Tapping plays the click animation and switches the parent to the series tab only once
		// the animation ends.
		global.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.clic);
				anim.setAnimationListener(new AnimListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						getParent().switchContent(TABS.SERIES,null);	
					}
				});
				v.startAnimation(anim);
			}
		});
		currentSerie = (ImageView) global.findViewById(R.id.boxserieslight_currentserie);
		result = (TextView) global.findViewById(R.id.boxseries_score);
		rankTotalPlayers = (TextView) global.findViewById(R.id.boxseries_rank);
		playedTournaments = (TextView) global.findViewById(R.id.boxseries_playedtournaments);
		playedTournamentTitle = (TextView) global.findViewById(R.id.boxseries_playedtournamentstitle);
		return global;
	}

	@Override
	public void onResume() {
		super.onResume();
		getParent().registerHandleListener(this);
		// On a first resume the summary is still null, so update leaves the layout's own texts in
		// place.
		this.update();
		Bundle data = new Bundle();
		data.putString("sessionId", CurrentSession.getSessionID());
		
		Communicator<GetSerieSummary2Response> com = new Communicator<GetSerieSummary2Response>(false, data, getParent().getHandler(), URL.Url.GETSERIESUMMARY2, INTERNAL_MESSAGES.GET_SERIE_SUMMARY2, getActivity(), new TypeReference<Response<GetSerieSummary2Response>>(){});
		com.start();	
	}
	@Override
	public void onPause() {
		super.onPause();
		getParent().unregisterHandleListener(this);	
	}
	@Override
	public void onHandle(Message msg) {
		// msg.what is read as an INTERNAL_MESSAGES ordinal, so every message sent to this listener
		// must be one. Other types fall through to default.
		switch(INTERNAL_MESSAGES.values()[msg.what]) {
			
			case GET_SERIE_SUMMARY2:
				GetSerieSummary2Response gssr = (GetSerieSummary2Response) msg.getData().getSerializable("RSP");
				// A null reply keeps the previous summary and display.
				if( gssr != null ) {
					this.serieSummary = gssr.serieSummary;
					this.update();
				}
				break;
			
			default:
				break;
		}
		
	}
	
	private void update() {
		if( this.serieSummary != null ) {
			CacheSerie.loadBitmap(getActivity(), serieSummary.playerSerie, currentSerie, false);
			// The title is plural only above one: 1 shows the singular string and 3 the plural.
			if( serieSummary.nbTournamentPlayed > 0 ) {
				rankTotalPlayers.setText(Utils.formatRank(getActivity(), this.serieSummary.rank, this.serieSummary.nbPlayerSerie, false, true));	
				result.setText(Utils.formatResult(1, this.serieSummary.resultPlayer, true, this.serieSummary.nbTournamentPlayed));
				playedTournaments.setText(""+serieSummary.nbTournamentPlayed);
				if( serieSummary.nbTournamentPlayed > 1 ) {
					playedTournamentTitle.setText(getString(R.string.playedTournaments));
				} else {
					playedTournamentTitle.setText(getString(R.string.playedTournament));
				}
			}
			else {
				// Zero or fewer played gives no ranking: rank and result both show the short
				// not-ranking string, and the count is forced to 0.
				rankTotalPlayers.setText(getString(R.string.FBnotrankingshort));	
				result.setText(getString(R.string.FBnotrankingshort));
				playedTournaments.setText("0");
				playedTournamentTitle.setText(getString(R.string.playedTournament));
			}
			
		}
		
	}

}
