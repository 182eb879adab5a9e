/*
 * Daily tournament screen: a fragment showing one tournament per region (west coast, east coast,
 * Europe, Asia) for each of two scoring modes (IMP and PER_PEER), with a live countdown and a list
 * of past and unfinished results. On resume it requests the timezone tournaments; that reply
 * starts an archive request and picks a region and tab, and the archive reply rebuilds the list.
 * Region taps (on the map or via onClick) and tab taps write CurrentSession.timezone and
 * CurrentSession.isDailyIMP, then selectCurrentTournament maps that pair to one of eight cached
 * tournaments and refreshes the labels. A one-second timer counts down to the selected
 * tournament's end and requests the data again once it has passed.
 */
package com.seldalin.funbridge;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import common.Communicator;
import common.Constants;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.Response;
import common.SelectorModeDeJeuSelected;
import common.TABS;
import common.TutosTDJ;
import common.URL;
import common.Utils;
import common.WebViewActivity;

import game.GameActivity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.codehaus.jackson.type.TypeReference;

import responses.GetResultTournamentArchiveForCategoryResponse;
import responses.GetTimezoneTournamentsResponse;
import responses.PlayTournamentResponse;

import webservices.Tournament;

public class Daily extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener, View.OnTouchListener, AdapterView.OnItemClickListener {

	/**
	 * Every tournament from the last timezone reply, flattened row by row; the archive branch
	 * reads it to find unfinished games.
	 */
	private List<Tournament> listTournois = new ArrayList<>();
	private TextView timeremaining, rankTotalplayers, dealsplayed, totaldeals, result, play;
	/**
	 * Used to print the remaining time as a duration; its zone is set to UTC in onCreateView so
	 * the device offset is not added.
	 */
	private final DateFormat dfMedium = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.FRENCH);
	private Date date = new Date();
	private Timer globalTimer;
	/**
	 * -1 means no tournament has been selected yet, and the timer then leaves the countdown
	 * untouched.
	 */
	private long endDate = -1;
	private Tournament currentTournament;				
	private View westCoast,eastCoast,europe,asia;
	private Tournament westIMP, eastIMP, euIMP, asiaIMP;
	private Tournament westPP, eastPP, euPP, asiaPP;
	private View map;
	private int selectedColor;
	private List<Tournament> listArchives = new ArrayList<>();
	private ListView listTournaments;
	private static final DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
	private IMP_TAB currentIMPTab = null;
	private View imp, pp;
	public enum IMP_TAB {IMP,PER_PEER}

	/**
	 * Rows come from listArchives, unfinished current tournaments first and then server archives.
	 * Every row reports id 0, so clicks are resolved by position.
	 */
	private BaseAdapter adapterTournaments = new BaseAdapter() {
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			Tournament t = (Tournament)getItem(position);
			ViewHolderTournament viewHolder;
			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.daily_element_grdft, parent, false);
				viewHolder = new ViewHolderTournament();
				viewHolder.date = (TextView)convertView.findViewById(R.id.daily_element_tournament_date);
				viewHolder.rank = (TextView)convertView.findViewById(R.id.daily_element_tournament_rank);
				viewHolder.score = (TextView)convertView.findViewById(R.id.daily_element_tournament_score);
				viewHolder.fond = convertView.findViewById(R.id.daily_element_tournament_fond);
				convertView.setTag(viewHolder);
			}
			else {
				viewHolder = (ViewHolderTournament)convertView.getTag();
			}
			// Labels are filled only when the player has a result.
			if (t.resultPlayer != null) {
				viewHolder.date.setText(df.format(new Date(t.resultPlayer.dateLastPlay)));
				viewHolder.score.setText(Utils.formatResult(t.resultType, t.resultPlayer.result, true, t.resultPlayer.nbDealPlayed));
				// A full row (all deals played) gets a white background; a partly played row gets
				// the transparent light-blue one.
				if (t.resultPlayer.nbDealPlayed == t.countDeal) {
					viewHolder.fond.setBackgroundColor(_mContext.getResources().getColor(R.color.White));
				}
				else {
					viewHolder.fond.setBackgroundColor(_mContext.getResources().getColor(R.color.FunBridgeBleuClairTransparent));
				}
				// The check reads the player result's total, but the text is built from the
				// tournament's nbTotalPlayer.
				if (t.resultPlayer.nbTotalPlayer > 0) {
					viewHolder.rank.setText(Utils.formatRank(_mContext, t.resultPlayer.rank, t.nbTotalPlayer, false, true));
				}
				else {
					viewHolder.rank.setText(getString(R.string.FBnotrankingshort));					
				}
			}
			return convertView;
		}

		public long getItemId(int position) 
		{
			return 0;
		}

		public Object getItem(int position) 
		{
			return (listArchives.get(position));
		}

		public int getCount() 
		{
			return (listArchives.size());
		}
	};

	/**
	 * Inflates the layout, stores the context and inflater used by the adapter, and wires the
	 * tabs, region views, map touch, play button, list and help button; data is loaded later, in
	 * onResume.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		global = inflater.inflate(R.layout.daily,container,false); 
		_mContext = getActivity();
		_mInflater = inflater;
		// The cancel button is optional in the layout, so it is wired only when present.
		if (global.findViewById(R.id.cancel) != null) {
			global.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancel();
				}
			});
		}
		selectedColor = getResources().getColor(R.color.FunBridgeBleuClairSwitch);
		// Remaining milliseconds are formatted as a UTC time of day: 3,725,000 ms becomes
		// 01:02:05.
		dfMedium.setTimeZone(TimeZone.getTimeZone("UTC"));

		// découpe les tabs
		View tabBar = global.findViewById(R.id.daily_tabbar);
		imp = tabBar.findViewById(R.id.daily_tab_imp);
		SelectorModeDeJeuSelected selectorImp = (SelectorModeDeJeuSelected)imp.findViewById(R.id.daily_tab_select);
		selectorImp.setColor(getResources().getColor(R.color.White));
		imp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectIMPTab(IMP_TAB.IMP);
			}
		});
		pp = tabBar.findViewById(R.id.daily_tab_pp);
		SelectorModeDeJeuSelected selectorPp = (SelectorModeDeJeuSelected)pp.findViewById(R.id.daily_tab_select);
		selectorPp.setColor(getResources().getColor(R.color.White));
		pp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectIMPTab(IMP_TAB.PER_PEER);
			}
		});

		westCoast = global.findViewById(R.id.daily_westcoast);
		eastCoast = global.findViewById(R.id.daily_eastcoast);
		europe = global.findViewById(R.id.daily_europe);
		asia = global.findViewById(R.id.daily_asia);
		timeremaining = (TextView)global.findViewById(R.id.daily_timeremaining);
		rankTotalplayers = (TextView)global.findViewById(R.id.daily_rank);
		dealsplayed = (TextView)global.findViewById(R.id.daily_dealsplayed);
		totaldeals = (TextView)global.findViewById(R.id.daily_totaldeals);
		result = (TextView)global.findViewById(R.id.daily_result);
		map = global.findViewById(R.id.daily_worldmap);
		map.setOnTouchListener(this);
		play = (TextView)global.findViewById(R.id.daily_play);
		// No selected tournament sends the user to the archives tab; an unplayed one (no result or
		// zero deals) is requested from the server; any other opens the result screen.
		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (currentTournament != null) {
					// The play request carries the session, the tournament id and the player's
					// stored convention profiles; the reply arrives as PLAY_TOURNAMENT_TIMEZONE in
					// onHandle, which opens the game.
					if ((currentTournament.resultPlayer == null)||(currentTournament.resultPlayer.nbDealPlayed == 0))
					{
						getParent().splashON();
						Bundle data = new Bundle();							
						data.putString("sessionId",CurrentSession.getSessionID());
						data.putString("tournamentIDstr",currentTournament.tourIDstr);
						SharedPreferences preferences = getActivity().getSharedPreferences("FunBridgePreferences", 0);
						data.putInt("conventionProfil", preferences.getInt("convention",0));
						data.putString("conventionValue", preferences.getString("conventionFreeProfile", ""));
						data.putInt("cardsConventionProfil", preferences.getInt("cardsConventionProfile",0));
						data.putString("cardsConventionValue", preferences.getString("cardsConvValue", ""));
						Communicator<Response<PlayTournamentResponse>> comm = new Communicator<Response<PlayTournamentResponse>>(false, data, getParent().getHandler(),
								URL.Url.PLAYTOURNAMENTTIMEZONE, INTERNAL_MESSAGES.PLAY_TOURNAMENT_TIMEZONE, getActivity(),
								new TypeReference<Response<PlayTournamentResponse>>() {});
						comm.start();
					}
					else
					{
						// The result screen gets the tournament id through CurrentSession, not
						// through the intent.
						Intent intent = new Intent(getActivity(),ResultScreen.class);
						CurrentSession.resultScreenTournamentIDstr = currentTournament.tourIDstr;
						intent.putExtra("categoryID", 6L);
						intent.putExtra("isFromArchives", false);
						startActivityForResult(intent,42);
					}
				}
				else {
					getParent().switchContent(TABS.ARCHIVES, null);
				}
			}
		});
		listTournaments = (ListView)global.findViewById(R.id.daily_tournaments);
		listTournaments.setAdapter(adapterTournaments);
		listTournaments.setOnItemClickListener(this);

		global.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), WebViewActivity.class);
				// The help page address is the help URL filled with the local language, plus a
				// fixed anchor.
				intent.putExtra("url", String.format(URL.getUrl(URL.Url.HELP_TOUCH), Utils.getLocalLanguage().toString()) + "#2b");
				startActivityForResult(intent, 42);
			}
		});
		return global;
	}

	/**
	 * Switches the scoring tab and stores the choice in CurrentSession.isDailyIMP, which
	 * selectCurrentTournament reads. currentIMPTab starts null, so the first call always runs.
	 */
	private void selectIMPTab(IMP_TAB tab) {
		// Reselecting the current tab does nothing, which avoids redundant redraws and tournament
		// lookups.
		if (tab != currentIMPTab) {
			unselect(imp, getResources().getColor(R.color.White));
			unselect(pp, getResources().getColor(R.color.White));
			switch (tab) {
			case PER_PEER:
				CurrentSession.isDailyIMP = false;
				select(pp,getResources().getColor(R.color.White));
				break;
			default:
				CurrentSession.isDailyIMP = true;
				select(imp,getResources().getColor(R.color.White));
				break;
			}
			currentIMPTab = tab;
			selectCurrentTournament();
		}		
	}

	/**
	 * Shows the tab's selector marker in the given colour and turns its label light blue.
	 */
	private void select(View v, int color) {
		v.findViewById(R.id.daily_tab_select).setVisibility(View.VISIBLE);
		((SelectorModeDeJeuSelected)v.findViewById(R.id.daily_tab_select)).setColor(color);
		TextView tv = ((TextView)v.findViewById(R.id.daily_tab_text));
		tv.setTextColor(getResources().getColor(R.color.FunBridgeBleuClair));
	}

	private void unselect(View v, int color) {
		v.findViewById(R.id.daily_tab_select).setVisibility(View.INVISIBLE);
		TextView tv = ((TextView)v.findViewById(R.id.daily_tab_text));
		tv.setTextColor(color);
	}

	/**
	 * Registers for network replies, starts a fresh load, and restarts the countdown timer;
	 * onPause undoes the listener and timer.
	 */
	public void onResume() {
		super.onResume();
		getParent().registerHandleListener(this);
		getTimezoneTournaments();
		// A leftover timer is cancelled first so two timers never update the label at once.
		if (globalTimer != null) {
			globalTimer.cancel();
			globalTimer = null;
		}
		globalTimer = new Timer();
		// Fires at once and then every 1000 ms. The TimerTask runs off the UI thread, so the label
		// update is posted to the UI thread.
		globalTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				// getActivity is null once the fragment is detached, and that tick is then
				// skipped.
				if (getActivity() != null) {
					getActivity().runOnUiThread(
							new Runnable() {
								@Override 
								public void run() {
									long currentTime = (new Date()).getTime();
									// Example: endDate is 10,000 ms ahead of now, so 00:00:10 is
									// shown; once it is negative, a new request is sent on every
									// tick until endDate changes.
									if (endDate != -1) {
										date.setTime(endDate-currentTime);
										timeremaining.setText(dfMedium.format(date));
										if (endDate-currentTime < 0) {
											getTimezoneTournaments();
										}
									}
								}
							});
				}
			}
		}, 0, 1000);
		// The tutorial dialog is shown on each resume until the tutoTDJAlreadyShown preference is
		// true.
		SharedPreferences preferences = getActivity().getSharedPreferences("FunBridgePreferences", 0);
		if (!preferences.getBoolean("tutoTDJAlreadyShown",false)) {
			DialogFragment dialogFragment = new TutosTDJ();
			dialogFragment.show(getFragmentManager(), "tutos");
		}		
	}

	/**
	 * Shows the splash and asks for the tournament grid; the reply is handled in onHandle as
	 * GET_TIMEZONE_TOURNAMENTS.
	 */
	private void getTimezoneTournaments() {
		getParent().splashON();
		Bundle data = new Bundle();							
		data.putString("sessionId",CurrentSession.getSessionID());
		Communicator<Response<GetTimezoneTournamentsResponse>> comm = new Communicator<Response<GetTimezoneTournamentsResponse>>(true, data, getParent().getHandler(),
				URL.Url.GETTIMEZONETOURNAMENTS, INTERNAL_MESSAGES.GET_TIMEZONE_TOURNAMENTS, getActivity(),
				new TypeReference<Response<GetTimezoneTournamentsResponse>>() {});
		comm.start();
	}

	/**
	 * Stops the countdown and stops receiving replies while the fragment is paused.
	 */
	public void onPause() {
		super.onPause();

		if (globalTimer != null) {
			globalTimer.cancel();
			globalTimer = null;
		}
		getParent().unregisterHandleListener(this);
	}

	/**
	 * Refreshes the list, copies the tournament end time for the countdown, and fills the summary
	 * labels. With a null tournament only the list is refreshed.
	 */
	private void updateCurrentTournament() {
		updateArchives();
		if (currentTournament != null) {
			endDate = currentTournament.endDate;
			// Two layouts: a started tournament shows the player's progress and score, while an
			// unstarted one shows the deal count and number of players.
			if ((currentTournament.resultPlayer != null)&&(currentTournament.resultPlayer.nbDealPlayed > 0)) {
				dealsplayed.setText(""+currentTournament.resultPlayer.nbDealPlayed);

				// A player total of zero or less means no ranking yet, so the not-ranked text is
				// shown.
				if (currentTournament.resultPlayer.nbTotalPlayer <= 0) {
					rankTotalplayers.setText(getString(R.string.FBnotrankingshort));
				}
				else {
					rankTotalplayers.setText(Utils.formatRank(getActivity(),currentTournament.resultPlayer.rank, currentTournament.nbTotalPlayer, false, true));
				}

				// Example: 3 of 5 deals played gives "3" and " " plus the Deals text plus "/5"; 1
				// played uses the DealMin text.
				totaldeals.setText(" "+(currentTournament.resultPlayer.nbDealPlayed <= 1?getString(R.string.DealMin):getString(R.string.Deals))+"/"+currentTournament.countDeal);
				result.setText(Utils.formatResult(currentTournament.resultType, currentTournament.resultPlayer.result, true, currentTournament.resultPlayer.nbDealPlayed));
				// A fully played tournament offers to view the game; a partial one shows Resume.
				if (currentTournament.resultPlayer.nbDealPlayed == currentTournament.countDeal) {
					play.setText(getString(R.string.viewGame));
				}
				else {
					play.setText(getString(R.string.Resume));					
				}
			}
			else {
				// Unstarted: the result shows the unplayed text, the rank field shows the player
				// count, and the deals field shows the tournament's deal count.
				result.setText(getString(R.string.unplayedMasc));
				rankTotalplayers.setText(currentTournament.nbTotalPlayer+" "+(currentTournament.nbTotalPlayer <= 1?getString(R.string.Player):getString(R.string.playersMin)));
				dealsplayed.setText(""+currentTournament.countDeal);
				totaldeals.setText(" "+getString(R.string.Deals));
				play.setText(getString(R.string.Play));
			}
		}
	}

	private void updateArchives() {
		adapterTournaments.notifyDataSetChanged();
	}

	/**
	 * Dispatches network replies by message type; each reply's payload is read from the "RSP"
	 * entry of the message data.
	 */
	@Override
	public void onHandle(Message msg) {
		switch (INTERNAL_MESSAGES.values()[msg.what]) {
		case GET_TIMEZONE_TOURNAMENTS:
			// crée la liste des archives dès aujourd'hui (on rajoutera les parties en cours)
			Bundle archiveData = new Bundle();
			// The archive request is sent for every grid reply, before listTournois is rebuilt
			// below; the archive branch reads listTournois when its own reply is handled. It asks
			// for the first 50 entries of category 6.
			archiveData.putString("sessionId",CurrentSession.getSessionID());
			archiveData.putLong("categoryID",6L);
			archiveData.putInt("offset", 0);
			archiveData.putInt("count", 50);
			Communicator<Response<GetResultTournamentArchiveForCategoryResponse>> commArchive = new Communicator<Response<GetResultTournamentArchiveForCategoryResponse>>(false, archiveData, getParent().getHandler(),
					URL.Url.GETRESULTTOURNAMENTARCHIVEFORCATEGORY, INTERNAL_MESSAGES.GET_RESULT_TOURNAMENT_ARCHIVE_FOR_CATEGORY, getActivity(),
					new TypeReference<Response<GetResultTournamentArchiveForCategoryResponse>>() {});
			commArchive.start();
			GetTimezoneTournamentsResponse resp = (GetTimezoneTournamentsResponse)msg.getData().getSerializable("RSP");		
			if ((resp != null)&&(resp.tournaments != null)) {
				Tournament[][] tournaments = resp.tournaments;
				// The list is rebuilt only for a reply with tournaments, so a null reply leaves
				// the previous grid.
				listTournois.clear();
				for (Tournament[] simpleArray : tournaments) {
					Collections.addAll(listTournois, simpleArray);
				}
				// Row 0 holds the IMP tournaments and row 1 the PER_PEER ones, with columns in
				// west, east, Europe, Asia order. A null row is printed and stops the assignments
				// after it.
				try {
					westIMP = tournaments[0][0];
					eastIMP = tournaments[0][1];
					euIMP = tournaments[0][2];
					asiaIMP = tournaments[0][3];
					westPP = tournaments[1][0];
					eastPP = tournaments[1][1];
					euPP = tournaments[1][2];
					asiaPP = tournaments[1][3];
				}
				catch (NullPointerException e) {
					e.printStackTrace();
				}
				// The order for picking a region is: a region saved in the session, then the most
				// recently played tournament, then the device offset from UTC.
				if (CurrentSession.timezone != null) {
					switch (CurrentSession.timezone) {
					case WEST:
						onClick(westCoast);
						break;
					case EAST:
						onClick(eastCoast);
						break;
					case EUROPE:
						onClick(europe);
						break;
					case ASIA:
						onClick(asia);
						break;
					}
					if (CurrentSession.isDailyIMP) {
						selectIMPTab(IMP_TAB.IMP);
					}
					else {
						selectIMPTab(IMP_TAB.PER_PEER);
					}
				}
				else {
					// regarde le dernier tournoi auquel le joueur a participé, le sélectionne et ouvre l'onglet approprié
					Tournament lastT = null;
					// Finds the tournament with the latest nonzero dateLastPlay across both rows.
					long last = Long.MIN_VALUE;			
					for (int i = 0; i < tournaments.length; i++) {
						for (int j = 0; j < tournaments[i].length; j++) {
							Tournament t = tournaments[i][j];
							if ((t != null)&&(t.resultPlayer != null)&&(t.resultPlayer.dateLastPlay != 0)&&(t.resultPlayer.dateLastPlay > last)) {
								last = t.resultPlayer.dateLastPlay;
								lastT = t;
							}
						}
					}
					if (lastT != null) {
						View v;
						// The region is read from the tournament name; a name matching none of the
						// three keys falls through to Asia.
						if (lastT.name.contains("WEST")) {
							v = westCoast;
						}
						else if (lastT.name.contains("EAST")) {
							v = eastCoast;
						}
						else if (lastT.name.contains("EUROPE")) {
							v = europe;
						}
						else {
							v = asia;
						}
						onClick(v);
						// resultType 2 opens the IMP tab; any other value opens PER_PEER.
						if (lastT.resultType == 2) {
							selectIMPTab(IMP_TAB.IMP);
						}
						else {
							selectIMPTab(IMP_TAB.PER_PEER);
						}
					}
					else {
						// sinon, on utilise le décalage de l'heure pour déterminer la zone courante
						int diff = Calendar.getInstance().getTimeZone().getRawOffset()/(3600*1000);
						// The raw offset ignores daylight saving, and integer division truncates:
						// UTC-8 gives -8 (west), UTC-5 gives -5 (east), UTC+1 gives 1 (Europe),
						// UTC+5:30 gives 5 (Asia).
						if (diff < -6) {
							onClick(westCoast);
						}
						else if ((diff >= -6)&&(diff < -2)) {
							onClick(eastCoast);
						}
						else if ((diff >= -2)&&(diff < +5)) {
							onClick(europe);
						}
						else {
							onClick(asia);
						}
						if (CurrentSession.isDailyIMP) {
							selectIMPTab(IMP_TAB.IMP);
						}
						else {
							selectIMPTab(IMP_TAB.PER_PEER);
						}
					}
				}
				// The splash is cleared here only for a reply with tournaments.
				getParent().splashOFF();
			}
			break;
		// Rebuilds the list: first the current tournaments the player has a result for but has not
		// finished, then the server's archive entries in reply order.
		case GET_RESULT_TOURNAMENT_ARCHIVE_FOR_CATEGORY:
			GetResultTournamentArchiveForCategoryResponse respArchives = (GetResultTournamentArchiveForCategoryResponse)msg.getData().getSerializable("RSP");		
			if (respArchives != null) {
				listArchives.clear();
				for (Tournament t : listTournois) {
					if ((t.resultPlayer != null)&&(t.resultPlayer.nbDealPlayed < t.countDeal)) {
						listArchives.add(t);
					}
				}
				if ((respArchives.resultArchive != null)&&(respArchives.resultArchive.listTournament != null)) {
					for (Tournament t : respArchives.resultArchive.listTournament) {
						listArchives.add(t);
					}
				}
				updateArchives();
				getParent().splashOFF();
			}
			break;
		// The game screen receives the table from the reply; the splash is cleared even when the
		// reply is null.
		case PLAY_TOURNAMENT_TIMEZONE:
			PlayTournamentResponse playResponse = (PlayTournamentResponse)msg.getData().getSerializable("RSP");		
			if (playResponse != null) {
				Intent intent = new Intent(getActivity(),GameActivity.class);
				intent.putExtra("tableTournament", playResponse.tableTournament);
				intent.putExtra("isFromResults", false);
				intent.putExtra("isFromArchives", false);
				intent.putExtra("isReplay",false);
				startActivityForResult(intent,42);
			}
			getParent().splashOFF();
			break;
		default:
			getParent().splashOFF();
			break;
		}
	}

	/**
	 * Highlights the one chosen region, clears the other three, stores the region in
	 * CurrentSession.timezone, and then reselects the tournament. The views are matched by id.
	 */
	private void onClick(View v) {
		if (v.getId() == westCoast.getId()) {
			westCoast.setBackgroundColor(selectedColor); 
			eastCoast.setBackgroundColor(0);
			europe.setBackgroundColor(0);
			asia.setBackgroundColor(0);
			CurrentSession.timezone = Constants.TIMEZONE.WEST;
		}
		else if (v.getId() == eastCoast.getId()) {
			westCoast.setBackgroundColor(0);
			eastCoast.setBackgroundColor(selectedColor); 
			europe.setBackgroundColor(0);
			asia.setBackgroundColor(0);
			CurrentSession.timezone = Constants.TIMEZONE.EAST;
		}
		else if (v.getId() == europe.getId()) {
			westCoast.setBackgroundColor(0);
			eastCoast.setBackgroundColor(0);
			europe.setBackgroundColor(selectedColor); 
			asia.setBackgroundColor(0);
			CurrentSession.timezone = Constants.TIMEZONE.EUROPE;
		}
		else if (v.getId() == asia.getId()) {
			westCoast.setBackgroundColor(0);
			eastCoast.setBackgroundColor(0);
			europe.setBackgroundColor(0);
			asia.setBackgroundColor(selectedColor); 
			CurrentSession.timezone = Constants.TIMEZONE.ASIA;
		}
		selectCurrentTournament();
	}

	// à partir des paramètres courants (localisation, type de partie), sélectionne le bon tournoi et met à jour l'affichage
	private void selectCurrentTournament() {
		// Combines the stored region and tab flag into one of the eight cached tournaments.
		if (CurrentSession.timezone != null) {
			Tournament t = null;
			if (CurrentSession.timezone != null) {
				switch (CurrentSession.timezone) {
				case WEST:
					if (CurrentSession.isDailyIMP) {
						t = westIMP;
					}
					else {
						t = westPP;
					}
					break;
				case EAST:
					if (CurrentSession.isDailyIMP) {
						t = eastIMP;
					}
					else {
						t = eastPP;
					}
					break;
				case EUROPE:
					if (CurrentSession.isDailyIMP) {
						t = euIMP;
					}
					else {
						t = euPP;
					}
					break;
				case ASIA:
					if (CurrentSession.isDailyIMP) {
						t = asiaIMP;
					}
					else {
						t = asiaPP;
					}
					break;			
				}
				// The comparison is by reference, so a new grid reply always replaces and redraws
				// the tournament, even for the same region and tab.
				if (t != currentTournament) {
					currentTournament = t;
					updateCurrentTournament();
				}
			}
		}
	}

	/**
	 * Picks a region from the horizontal touch position on the map. Example: width 1000 and x 500
	 * fall in the 450 to 650 band, so Europe is selected. Each touch event on the map is consumed.
	 */
	@SuppressLint("ClickableViewAccessibility") @Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean catched = false;
		int width;

		width = map.getWidth();
		if (v.getId() == map.getId()) {
			float x = event.getX();
			// Bands: the first 25% of the width is west, up to 45% is east, up to 65% is Europe,
			// and the rest is Asia.
			if (x < 0.25F*width){
				onClick(westCoast);
			}
			else if (x < 0.45F*width) {
				onClick(eastCoast);
			}
			else if (x < 0.65F*width) {
				onClick(europe);
			}
			else {
				onClick(asia);
			}
			catched = true;
		}
		return catched;
	}

	/**
	 * Caches a list row's views in its tag so recycled rows skip the findViewById calls.
	 */
	private class ViewHolderTournament
	{
		View fond;
		TextView date;
		TextView rank;
		TextView score;
	}

	/**
	 * Opens the result screen for a tapped row, passing that tournament's own category and result
	 * type; the tournament id goes through CurrentSession.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getId() == listTournaments.getId()) {
			Tournament t = (Tournament)adapterTournaments.getItem(position);
			if (t != null) {
				Intent intent = new Intent(getActivity(),ResultScreen.class);
				CurrentSession.resultScreenTournamentIDstr = t.tourIDstr;
				intent.putExtra("categoryID", t.categoryID);
				intent.putExtra("resultType", t.resultType);
				startActivityForResult(intent,42);
			}
		}
	}
}
