/*
 * Shows the player's current series: its period, tournaments played, rank, score, trend arrow,
 * forecast text and a short ranking extract. onCreateView caches the views and wires the buttons;
 * onResume registers this fragment as the parent's message listener and asks the server for a
 * series summary. The reply reaches onHandle, which stores it in serieSummary and redraws
 * everything through update. The play button either reopens the result screen for an unfinished
 * tournament or requests a new series tournament, whose reply also comes back through onHandle and
 * starts the game. The listener is registered in onResume and removed in onPause.
 */
package com.seldalin.funbridge;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cache.CacheAvatar;
import cache.CacheDrapeau;
import cache.CachePlayer;
import cache.CacheSerie;

import common.Communicator;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.Response;
import common.TABS;
import common.TutosSeries;
import common.URL;
import common.Utils;
import common.WebViewActivity;

import game.GameActivity;

import java.sql.Date;
import java.text.DateFormat;

import org.codehaus.jackson.type.TypeReference;

import responses.GetSerieSummary2Response;
import responses.PlayTournamentResponse;

import webservices.Player;
import webservices.RankingSeriePlayer;
import webservices.SerieStatus;
import webservices.SerieSummary;
import webservices.Tournament;

/**
 * Implements OnHandleListener so that server replies posted to the parent activity's handler are
 * passed to onHandle.
 */
public class Series extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener
{
	private ImageView currentSerie;
	private ImageView currentSerieTitle;
	private ImageView equalSerie;
	private ImageView equalFleche;
	private TextView play;
	private TextView forecast;
	private TextView result;
	private TextView period;
	private TextView playedTournaments;
	private TextView rankTotalPlayers;
	private ViewGroup rankingExtract;
	private TextView bonusText;
	private TextView bonusDescription;
 	
	/**
	 * Null until the first GET_SERIE_SUMMARY2 reply arrives; update draws nothing while it is
	 * null.
	 */
	private SerieSummary serieSummary;
	/**
	 * Copied from serieSummary.currentTournament in update; the play button reads it to choose
	 * between the result screen and a new tournament.
	 */
	private Tournament tournament;
	
	/**
	 * Shared static formatters using the default locale: a medium-length date and a short time,
	 * applied to the period start and end in update.
	 */
	private static final DateFormat dfDate = DateFormat.getDateInstance(DateFormat.MEDIUM);
	private static final DateFormat dfTime = DateFormat.getTimeInstance(DateFormat.SHORT);
	
	
	
	/**
	 * Only builds and wires the views here; no data is shown until update runs with a loaded
	 * summary.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_mContext = getActivity();
		
		global = inflater.inflate(R.layout.series, container, false);
		
		// The cancel button is looked up before use because the layout may not contain it.
		if (global.findViewById(R.id.cancel) != null)
		{
			global.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					cancel();
				}
			});
		
		}
		period = (TextView) global.findViewById(R.id.series_period);
		playedTournaments = (TextView) global.findViewById(R.id.series_nbtournaments);
		result = (TextView) global.findViewById(R.id.series_score);
		rankTotalPlayers = (TextView) global.findViewById(R.id.series_ranktotalplayers);
		currentSerie = (ImageView) global.findViewById(R.id.series_serieactuelle);
		currentSerieTitle = (ImageView) global.findViewById(R.id.series_currentserie);
		equalSerie = (ImageView) global.findViewById(R.id.series_seriecenter);
		forecast = (TextView) global.findViewById(R.id.series_forecast);
		play = (TextView) global.findViewById(R.id.series_play);
		rankingExtract = (ViewGroup) global.findViewById(R.id.series_rankingextract);
		equalFleche = (ImageView) global.findViewById(R.id.series_centerfleche);
	
		play.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Matches a tournament that is started but not finished. For example, with
				// countDeal 4, nbDealPlayed 2 opens the result screen, while 0 or 4 falls through
				// to requesting a new tournament.
				if ((tournament!=null) && (tournament.resultPlayer!=null) && (tournament.resultPlayer.nbDealPlayed>0) && (tournament.resultPlayer.nbDealPlayed<tournament.countDeal))
				{
					Intent intent = new Intent(getActivity(), ResultScreen.class);
					// The result screen gets the tournament ID from static session state rather
					// than from the intent extras.
					CurrentSession.resultScreenTournamentIDstr = tournament.tourIDstr;
					intent.putExtra("categoryID", 8L);
					intent.putExtra("resultType", tournament.resultType);
					intent.putExtra("isFromArchives", false);
					startActivityForResult(intent,42);
				}
				else
				{
					// The splash is cleared in onHandle when the PLAY_TOURNAMENT_SERIE2 reply or a
					// FAIL_* message arrives.
					getParent().splashON();
					
					Bundle data = new Bundle();
					data.putString("sessionId", CurrentSession.getSessionID());
					SharedPreferences preferences = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
					// Convention settings come from the same preferences file; when unset they
					// default to 0 and an empty string.
					data.putInt("conventionProfil", preferences.getInt("convention", 0));
					data.putString("conventionValue", preferences.getString("conventionFreeProfile", ""));
					data.putInt("cardsConventionProfil", preferences.getInt("cardsConventionProfile", 0));
					data.putString("cardsConventionValue", preferences.getString("cardsConvValue", ""));
					
					// The reply is posted to the parent's handler with PLAY_TOURNAMENT_SERIE2 and
					// reaches onHandle only while this fragment is registered.
					Communicator<Response<PlayTournamentResponse>> coms = new Communicator<Response<PlayTournamentResponse>>(false, data,
							getParent().getHandler(), URL.Url.PLAYTOURNAMENTSERIE2, INTERNAL_MESSAGES.PLAY_TOURNAMENT_SERIE2, getActivity(), new TypeReference<Response<PlayTournamentResponse>>(){});
					coms.start();
				}
			}
		});
		View rankingzone = (View) global.findViewById(R.id.series_rankingzone);
		rankingzone.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) 
			{
				FragmentTransaction transaction  = getFragmentManager().beginTransaction();
				Fragment f = new SeriesRanking();
				
				Bundle data = new Bundle();
				int newoffset = 0;
				// Starts the full ranking 50 places before the player's offset, so playerOffset
				// 120 gives 70. If no summary has loaded yet, it uses 0. A playerOffset below 50
				// gives a negative value, which is passed on unchanged.
				if (serieSummary!=null)
					newoffset = serieSummary.playerOffset-50;
				data.putInt("offset", newoffset);								
				f.setArguments(data);
				
				// Replaces the main content and adds the change to the back stack, so Back returns
				// to this screen.
				transaction.replace(R.id.main_content, f,"seriesRanking");
				transaction.addToBackStack(null);
				transaction.commit();

				
				
			}
		});
		
		View archives = (View) global.findViewById(R.id.series_archives);
		
		archives.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Bundle data = new Bundle();
				// The Archives screen is told which tab to open through the ordinal of its SERIES
				// tab.
				data.putInt("tab", Archives.ARCHIVESTABS.SERIES.ordinal());
				getParent().switchContent(TABS.ARCHIVES,data);
			}
		});
		
		bonusText = (TextView) global.findViewById(R.id.series_bonus_text);
		bonusDescription = (TextView) global.findViewById(R.id.series_bonus_description);
		
		global.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),WebViewActivity.class);
				// The help URL template is filled with the local language, and the fixed anchor is
				// appended after formatting.
				intent.putExtra("url",String.format(URL.getUrl(URL.Url.HELP_TOUCH),Utils.getLocalLanguage().toString())+"#2a");
				startActivityForResult(intent, 42);
			}
		});
		
		return global;
	}
	
	/**
	 * Decodes the arrow drawable again on every call and sets a rotated copy on the given view. 0
	 * leaves it unrotated; with Matrix.postRotate, a negative angle turns it counterclockwise and
	 * a positive one clockwise.
	 */
	private void rotate(float degree,ImageView iv) {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.arrow);
	    Matrix matrix = new Matrix();
	    matrix.postRotate(degree);
	    iv.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true));
	  }
	
	/**
	 * update runs first so that a summary kept from an earlier load is shown at once. Then the
	 * fragment registers for replies and requests a fresh summary with 5 ranking rows.
	 */
	public void onResume()
	{
		super.onResume();
		update();
		getParent().registerHandleListener(this);
		
		getParent().splashON();
		Bundle data = new Bundle();
		data.putString("sessionId", CurrentSession.getSessionID());
		data.putBoolean("rankingExtract", true);
		data.putInt("nbRankingItems", 5);
		
		Communicator<Response<GetSerieSummary2Response>> coms = new Communicator<Response<GetSerieSummary2Response>>(false,data,getParent().getHandler(),
				URL.Url.GETSERIESUMMARY2, INTERNAL_MESSAGES.GET_SERIE_SUMMARY2,getActivity(),new TypeReference<Response<GetSerieSummary2Response>>() {});
		coms.start();
		
		SharedPreferences prefs = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
		// The tutorial is shown on every resume until the "tutoSeriesAlreadyShown" preference is
		// true; this class never writes that preference.
		if (prefs.getBoolean("tutoSeriesAlreadyShown", false)==false)
		{	
			DialogFragment newFragment = new TutosSeries();
			newFragment.show(getFragmentManager(), "tutos");
		}
	}

	
	/**
	 * Unregistering here pairs with the registration in onResume.
	 */
	public void onPause()
	{
		super.onPause();
		getParent().unregisterHandleListener(this);
	}
	
	/**
	 * Does nothing when serieSummary is null; otherwise it fills every view from the summary and
	 * rebuilds the ranking extract.
	 */
	private void update() {
		if (serieSummary != null) {
			
			if( serieSummary.bonusText != null) {
				this.bonusText.setText( serieSummary.bonusText);
			}
			
			if( serieSummary.bonusDescriptionText != null) {
				this.bonusDescription.setText(serieSummary.bonusDescriptionText);
			}
			
			// The period bounds are millisecond timestamps, which is what the java.sql.Date
			// constructor takes.
			Date dStart = new Date(serieSummary.datePeriodStart);
			String dateStart = dfDate.format(dStart);
			String heureStart = dfTime.format(dStart);
			
			Date dEnd = new Date(serieSummary.datePeriodEnd);
			String dateEnd = dfDate.format(dEnd);
			String heureEnd = dfTime.format(dEnd);
			

			period.setText(getString(R.string.periodFrom) + " "+dateStart+" "+ getString(R.string.at)+" "+heureStart+" "+getString(R.string.tothe)+" "+ dateEnd+" "+ getString(R.string.at)+" "+heureEnd);
			// The plural label is used only above 1, so both 0 and 1 get the singular form.
			playedTournaments.setText(serieSummary.nbTournamentPlayed + " "+(serieSummary.nbTournamentPlayed>1?getString(R.string.playedTournaments):getString(R.string.playedTournament)));
			rankTotalPlayers.setText(Utils.formatRank(getActivity(), serieSummary.rank,
					serieSummary.nbPlayerSerie, false,false) + "/" + serieSummary.nbPlayerSerie);
			result.setText(Utils.formatResult(1,serieSummary.resultPlayer, true,serieSummary.nbTournamentPlayed));
			
			// A rank of -1 replaces the text just set with the "not ranked" label.
			if (serieSummary.rank==-1)
			{
				rankTotalPlayers.setText(getString(R.string.FBnotrankingshort));
			}
			
			// The same series image is loaded into two views, differing only in the last flag.
			CacheSerie.loadBitmap(getActivity(), serieSummary.playerSerie, currentSerie, true);
			CacheSerie.loadBitmap(getActivity(), serieSummary.playerSerie, currentSerieTitle, false);
			
			if (serieSummary.currentTournament!=null)
				tournament = serieSummary.currentTournament;
			else
				tournament = null;
			
			// The sign of trend picks the arrow: 0 gives yellow and no rotation, positive gives
			// green at -45 degrees, and negative gives red at 45 degrees.
			if (serieSummary.trend==0)
			{
				equalFleche.setColorFilter(getResources().getColor(R.color.FunBridgeJaune));
				rotate(0f, equalFleche);
			}
			else if (serieSummary.trend > 0)
			{
				equalFleche.setColorFilter(getResources()
						.getColor(R.color.FunBridgeVert));
				rotate(-45f, equalFleche);
				if (serieSummary.playerSerie.compareToIgnoreCase("SNC") == 0)
					;
			} else
			{
				equalFleche.setColorFilter(getResources()
						.getColor(R.color.FunBridgeRouge));
				rotate(45f, equalFleche);
			}
			CacheSerie.loadBitmap(getActivity(), serieSummary.trendSerie, equalSerie, true);
			// The forecast is rendered from HTML and left unchanged when trendText is null.
			updateUpText(serieSummary.trendText);
			
			View lineRankingExtract;
			// Clearing first keeps repeated update calls, such as one on resume and one on reply,
			// from stacking duplicate rows.
			rankingExtract.removeAllViews();
			// A non-empty list gives one inflated row per entry; otherwise a single "no ranking"
			// view is added.
			if ((serieSummary.rankingExtract != null)
					&& ((serieSummary.rankingExtract != null) && (serieSummary.rankingExtract.size() > 0))) {
				for (int i=0;i<serieSummary.rankingExtract.size();i++)
				{
					RankingSeriePlayer rspExtract = serieSummary.rankingExtract.get(i);
					
					lineRankingExtract = getLayoutInflater(getArguments())
							.inflate(R.layout.series_rankingextractline, rankingExtract,false);
					
					ImageView lineRankingAvatar = (ImageView) lineRankingExtract.findViewById(R.id.series_rankingextractline_avatar);
					TextView lineRankingName = (TextView) lineRankingExtract.findViewById(R.id.series_rankingextractline_name);
					TextView lineRankingResultat = (TextView) lineRankingExtract.findViewById(R.id.series_rankingextractline_resultat);
					TextView lineRankingTournoisJoues = (TextView) lineRankingExtract.findViewById(R.id.series_rankingextractline_nbtournaments);
					ImageView lineRankingCountry = (ImageView) lineRankingExtract.findViewById(R.id.series_rankingextractline_country);
					TextView lineRankingRank = (TextView) lineRankingExtract.findViewById(R.id.series_rankingextractline_rank);
					ImageView lineFleche = (ImageView) lineRankingExtract.findViewById(R.id.series_rankingextractline_prevision);
			   
					// The avatar and flag are loaded through caches keyed by player ID and country
					// code.
					CacheAvatar.loadBitmap(_mContext, rspExtract.playerID, lineRankingAvatar,rspExtract.avatarPresent);
					CacheDrapeau.loadBitmap(_mContext, rspExtract.countryCode, lineRankingCountry);
					
					lineRankingName.setText(rspExtract.playerPseudo);
					lineRankingResultat.setText(Utils.formatResult(1,rspExtract.result,true,rspExtract.nbTournamentPlayed));
					lineRankingTournoisJoues.setText(""+rspExtract.nbTournamentPlayed);
					// Passes 0 as the total player count, unlike the header line, which passes
					// nbPlayerSerie.
					lineRankingRank.setText(Utils.formatRank(_mContext, rspExtract.rank, 0, false,false));
					
					if (rspExtract.trend == 0) {
						lineFleche.setColorFilter(getResources().getColor(
								R.color.FunBridgeJaune));
						rotate(0f, lineFleche);
					} else if (rspExtract.trend > 0) {
						lineFleche.setColorFilter(getResources().getColor(
								R.color.FunBridgeVert));
						rotate(-45f, lineFleche);
					} else {
						lineFleche.setColorFilter(getResources().getColor(
								R.color.FunBridgeRouge));
						rotate(45f, lineFleche);
					}
					
					// Highlights the row of the logged-in player by matching playerID.
					if (rspExtract.playerID == CurrentSession.getPlayerInfo().playerID)
					{
						View tmp = lineRankingExtract.findViewById(R.id.series_rankingextractline_container);
						tmp.setBackgroundColor(getResources().getColor(R.color.FunBridgeVertSousbrillance));
					}
					
					rankingExtract.addView(lineRankingExtract);
					
					// Adds a separator after every row except the last, so 5 rows get 4
					// separators.
					if (i<serieSummary.rankingExtract.size()-1)
						rankingExtract.addView(getLayoutInflater(getArguments()).inflate(R.layout.line_separator, rankingExtract,false));
				}
			}
			else
			{
				lineRankingExtract = getLayoutInflater(getArguments())
						.inflate(R.layout.series_noranking, rankingExtract,false);
				rankingExtract.addView(lineRankingExtract);
			}
			
			
		}

	}
	
	
	
	/**
	 * Maps msg.what to INTERNAL_MESSAGES by ordinal. Each handled case hides the splash shown
	 * before its request.
	 */
	public void onHandle(Message msg) {
		
		switch(INTERNAL_MESSAGES.values()[msg.what])
		{
		case GET_SERIE_SUMMARY2:
			Bundle datas = msg.getData();
			GetSerieSummary2Response gssr = (GetSerieSummary2Response)datas.getSerializable("RSP");
			// A null response keeps the previous summary and only hides the splash.
			if( gssr != null) {
				serieSummary = gssr.serieSummary;
				update();
				// Copies the series into the session's player info and profile so that other
				// screens see the updated value.
				CurrentSession.getPlayerInfo().serie = serieSummary.playerSerie;
				CurrentSession.getPlayerProfile().serie = serieSummary.playerSerie;
				
				// Builds a Player from the summary and the session identity, marks it connected,
				// and stores its light form in CachePlayer.
				Player p = new Player();
				p.serieStatus = new SerieStatus();
				p.serieStatus.rank = gssr.serieSummary.rank;
				p.serieStatus.result = gssr.serieSummary.resultPlayer;
				p.serieStatus.nbTournamentPlayed = gssr.serieSummary.nbTournamentPlayed;
				p.serieStatus.nbPlayerInSerie = gssr.serieSummary.nbPlayerSerie;
				p.serieStatus.trend = gssr.serieSummary.trend;
				p.serieStatus.serie = gssr.serieSummary.playerSerie;
				p.playerID = CurrentSession.getPlayerInfo().playerID; 
				p.pseudo = CurrentSession.getPlayerInfo().pseudo;
				p.avatar = CurrentSession.getPlayerInfo().avatar;
				p.connected = true;
				CachePlayer.addMe(p.getPlayerLight());
			}
			getParent().splashOFF();
			break;
		// Failure messages only clear the splash; the views keep whatever they last showed.
		case FAIL_INFO :
        case FAIL_CREDIT :
        case FAIL_INVALID_SESSION :
        case FAIL_CRITIC :
        	getParent().splashOFF();
        	break;
		case PLAY_TOURNAMENT_SERIE2 :
        	PlayTournamentResponse ptr = (PlayTournamentResponse)msg.getData().getSerializable("RSP");
        	// The game starts only if the reply carries a table tournament; the splash is hidden
        	// either way.
        	if ((ptr!=null) && (ptr.tableTournament!=null))
        	{
        		Intent intentPlay = new Intent(getActivity(),GameActivity.class);
        		intentPlay.putExtra("tableTournament", ptr.tableTournament);
        		intentPlay.putExtra("isFromResults", false);
        		intentPlay.putExtra("isFromArchives", false);
        		startActivityForResult(intentPlay, 42);
        		
        	}
        	getParent().splashOFF();
            break;  
		default:
			break;
		}
	}

	/**
	 * Sets the forecast only when a summary is loaded and the text is non-null, rendering it as
	 * HTML.
	 */
	private void updateUpText(String contextualString) {

		
		if (serieSummary != null && contextualString!=null)
			this.forecast.setText(Html.fromHtml(contextualString));
		
	}
}
