/*
 * Shows the ranking of a previous series one window at a time, in a list with a loading row above
 * and below it. The first request goes out when an IS_SESSION_VALID message reaches handle. Each
 * later request goes out when the user stops scrolling at the top or bottom of the list, which
 * shifts offset by one page and records the direction in isToUP. handle replaces the whole list
 * with each response, shows the loading rows when more entries exist on either side, and picks a
 * scroll position from the direction. Tapping a player row opens that player's account screen.
 */
package com.seldalin.funbridge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cache.CacheAvatar;
import cache.CacheDrapeau;
import cache.CachePlayer;
import cache.CacheSerie;

import common.Communicator;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.INTERNAL_MESSAGES;
import common.Response;
import common.TABS;
import common.URL;
import common.Utils;

import java.sql.Date;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.codehaus.jackson.type.TypeReference;

import responses.GetPreviousRankingSerieResponse;
import responses.IsSessionValidResponse;

import webservices.RankingSeriePlayer;

public class SeriesPrevious extends FunBridgeActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	/** size of one page of the ranking */
	private static final int nbMaxResult = 100; 
	
	/**
	 * Shared medium-style formatter for the period dates, built once with the default locale when
	 * the class loads.
	 */
	private static final DateFormat dfDate = DateFormat.getDateInstance(DateFormat.MEDIUM);
	
	/**
	 * First index of the shown window as the server reports it; -1 until the first response and
	 * sent as -1 in that first request. The scroll code moves it by nbMaxResult before a request,
	 * and handle either overwrites it from the response or undoes that move.
	 */
	private int offset = -1;

	/**
	 * Series name from the "serie" extra, sent as previousSerie; it stays null if the starting
	 * intent lacks it.
	 */
	private String serie; 	

	/**
	 * Holds only the entries of the latest response, cleared and refilled in handle; the adapter
	 * reads it directly.
	 */
	private final ArrayList<RankingSeriePlayer> arraylistFriends = new ArrayList<RankingSeriePlayer>();

	private ListView listFriends;
	private View header;
	private View footer;
	/**
	 * Scroll state and the last values from onScroll, cached so isScrollCompleted can test the
	 * position when scrolling stops; totalItemCount counts the header and footer rows too.
	 */
	private int currentScrollState;
	private	int firstVisibleItem; 
	private	int visibleItemCount; 
	private	int totalItemCount;
	/**
	 * Direction of the pending load: true after moving to a later page from the bottom, false
	 * after moving to an earlier page from the top.
	 */
	private boolean isToUP = true;
	/**
	 * Set before each scroll-triggered request and cleared in handle, so a second scroll request
	 * can't start while one is pending.
	 */
	private boolean isLoading = false;
	/**
	 * Total number of ranked entries reported by the server, used to decide whether a later page
	 * exists.
	 */
	private int sizeOfFriends=0;

	private ImageView previousSerie;
	private TextView tvPeriod;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.series_previous);
		if ((this.getIntent()!=null) && (this.getIntent().hasExtra("serie"))) {
			serie = this.getIntent().getStringExtra("serie");
		}

		findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
		
		previousSerie = (ImageView)findViewById(R.id.series_previous_serie);
		tvPeriod = (TextView)findViewById(R.id.series_previous_period);

		listFriends = (ListView)findViewById(R.id.series_previous_listFriends);
		listFriends.setOnScrollListener(this);
		listFriends.setOnItemClickListener(this);
		listFriends.setEmptyView(findViewById(R.id.series_previous_empty));
		// Header and footer come from the same loading layout and start with their content hidden;
		// they are added before setAdapter, which older Android versions require.
		header = getLayoutInflater().inflate(R.layout.series_rank_loading, listFriends, false); 
		footer = getLayoutInflater().inflate(R.layout.series_rank_loading, listFriends, false); 
		listFriends.addHeaderView(header);
		listFriends.addFooterView(footer);
		footer.findViewById(R.id.container).setVisibility(View.GONE);
		header.findViewById(R.id.container).setVisibility(View.GONE);
		listFriends.setAdapter(adapterFriends);
	}


	@Override
	public void onResume() {
		super.onResume();
	}




	/**
	 * Request the ranking of the previous serie around the current offset
	 */
	private void getPreviousRankingSerie() {
		int newoffset = 0; 
		// Each request asks for a page plus a fifth (100 + 20 = 120 rows), starting 20 rows before
		// offset when offset is positive, so consecutive windows overlap; offset 200 requests 120
		// rows from 180.
		int nbMax = nbMaxResult + nbMaxResult/5;

		if (offset<=0)
			newoffset = 0;
		else {			
			if ( offset % nbMaxResult == 0 )
				newoffset = offset - nbMaxResult/5;
			else 
				newoffset = offset;
			newoffset = offset - nbMaxResult/5;
		}
		// The first request keeps -1 rather than 0.
		if (offset==-1) newoffset = -1;

		Bundle bundle = new Bundle();
		bundle.putString("sessionId", CurrentSession.getSessionID());
		bundle.putString("previousSerie", serie);
		bundle.putInt("offset", newoffset);
		bundle.putInt("nbMaxResult", nbMax);		

		Communicator communicator = new Communicator<GetPreviousRankingSerieResponse>
		(false, bundle, getHandler(),
				URL.Url.GETPREVIOUSRANKINGSERIE,
				INTERNAL_MESSAGES.GET_PREVIOUS_RANKING_SERIE,
				getApplicationContext(),
				new TypeReference<Response<GetPreviousRankingSerieResponse>>() {});
		communicator.start();
	}


	@Override
	protected void onStop() {
		super.onStop();
		// Stops the event polling that handle starts after a valid session check.
		killGetEvents();
	}


	@Override
	public void switchContent(TABS currentTab, Bundle data) {}


	/**
	 * handle response from the server
	 */
	@Override
	public void handle(Message msg) {
		switch (INTERNAL_MESSAGES.values()[msg.what]) {
		case GET_PREVIOUS_RANKING_SERIE:
			// A null response, or one without a player list, leaves the current rows untouched and
			// falls through to the isLoading check below.
			GetPreviousRankingSerieResponse gprsr = (GetPreviousRankingSerieResponse)msg.getData().getSerializable("RSP");
		if (gprsr!=null && gprsr.rankingSerie!=null && gprsr.rankingSerie.listRankingPlayer!=null) {
			
			CacheSerie.loadBitmap(getApplicationContext(), gprsr.rankingSerie.serie, previousSerie, false);
			// periodStart and periodEnd are taken as epoch milliseconds for java.sql.Date.
			Date dStart = new Date(gprsr.rankingSerie.periodStart);
			String dateStart = dfDate.format(dStart);
			Date dEnd = new Date(gprsr.rankingSerie.periodEnd);
			String dateEnd = dfDate.format(dEnd);
			
			tvPeriod.setText(getString(R.string.periodFrom)+ " " + dateStart + " " + getString(R.string.tothe) +" "+ dateEnd);
			
			footer.findViewById(R.id.container).setVisibility(View.GONE);
			header.findViewById(R.id.container).setVisibility(View.GONE);

			arraylistFriends.clear();
			offset = gprsr.rankingSerie.offset;
			sizeOfFriends = gprsr.rankingSerie.totalSize;
			Collections.sort(gprsr.rankingSerie.listRankingPlayer, new Comparator<RankingSeriePlayer>() {
				public int compare(RankingSeriePlayer s1, RankingSeriePlayer s2) {
					/*sort by rank, negative ranks go last*/
					if (s1.rank<0) { 
						return s2.rank<0 ? 0 : 1;
					} else if (s2.rank<0) {
						return -1;
					} else {
						return s1.rank-s2.rank;
					}
				}
			});			

			// The footer loading row shows only when entries remain after this page, the header
			// only when the window does not start at 0; 300 players with offset 200 gives a header
			// and no footer.
			if ((offset+nbMaxResult) < sizeOfFriends) {
				footer.findViewById(R.id.container).setVisibility(View.VISIBLE);
			}
			if (offset>0) {
				header.findViewById(R.id.container).setVisibility(View.VISIBLE);
			}
			int myposition = -1;
			int i=0;
			// Records the list index of the signed-in player, if present, so the list can scroll
			// to it after the refresh.
			long myid = CurrentSession.getPlayerInfo().playerID;
			for (RankingSeriePlayer rsp:gprsr.rankingSerie.listRankingPlayer) {
				arraylistFriends.add(rsp);
				if (rsp.playerID == myid) {
					myposition = i; 
				}
				i++;
			}


			adapterFriends.notifyDataSetChanged();
			// Picks the row to land on after replacing the data. After a forward load with offset
			// > 0 it is 100*2/5 - visibleItemCount + 2, so row 32 when 10 are visible. After a
			// backward load it is row 100, or 80 when back at offset 0. List positions count the
			// header as row 0.
			if (isToUP) {
				if (offset>0) {
					listFriends.setSelection((nbMaxResult*2/5 - visibleItemCount + 2));
				} else {
					listFriends.setSelection(0);
				}
			} else {
				if (offset>0) {
					listFriends.setSelection(nbMaxResult);
				} else {
					listFriends.setSelection(4*nbMaxResult/5);
				}
			}
			isLoading = false;
			// When the signed-in player is found at an index above 0, this selection overrides the
			// one chosen above.
			if (myposition>0) 
				listFriends.setSelection(myposition);

		} 
		// Still true here only when the response lacked a list; the offset shift made by
		// isScrollCompleted is reversed, e.g. 300 back to 200 after a failed forward load.
		if (isLoading) {
			// the page was not received: go back to the window still shown
			offset += isToUP ? -nbMaxResult : nbMaxResult;
			isLoading = false;
		}
		splashOFF();
		break;

		case IS_SESSION_VALID:
			final IsSessionValidResponse isvr = (IsSessionValidResponse)msg.getData().getSerializable("RSP");
		// The ranking is requested whether or not the session check passed; event polling starts
		// only when it did.
		if (isvr!=null && isvr.result==true) {
			startGetEvents();
		} else {
			errorAndTryToReconnect(null);
		}
		getPreviousRankingSerie();
		break;
		default:break;
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (parent.getId() == listFriends.getId()) {
			// header and footer rows carry no player
			if (position < 1 || position > arraylistFriends.size()) {
				return;
			}
			Intent intent = new Intent(getApplicationContext(), ViewAccount.class);
			// The adapter index is position-1 because the header takes list row 0.
			RankingSeriePlayer pl = (RankingSeriePlayer)adapterFriends.getItem(position-1);
			// The signed-in player's own row opens ViewMyAccount with no extras; any other row
			// passes playerID and pseudo to ViewAccount. Both use request code 42.
			if (pl.playerID == CurrentSession.getPlayerInfo().playerID) {
				Intent intent2 = new Intent(getApplicationContext(), ViewMyAccount.class);
				startActivityForResult(intent2, 42);
			} else {
				intent.putExtra("playerID", pl.playerID);
				intent.putExtra("pseudo", pl.playerPseudo);
				startActivityForResult(intent, 42);
			}
		}

	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (view.getId() == listFriends.getId()) {
			// Only caches the values; loading is decided when the scroll state changes.
			this.firstVisibleItem = firstVisibleItem; 
			this.visibleItemCount = visibleItemCount; 
			this.totalItemCount =totalItemCount ;
		}
	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (view.getId() == listFriends.getId()) {
			this.currentScrollState = scrollState; 
			isScrollCompleted();
		}
	}

	private void isScrollCompleted() {
		// At the bottom with a later page available, offset moves forward one page; at the top row
		// with offset > 0, it moves back one page. Both require an idle list and no pending load,
		// and the direction is stored for handle.
		if ( (this.firstVisibleItem + this.visibleItemCount >= this.totalItemCount) && 
				this.currentScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !this.isLoading &&
				((offset+nbMaxResult) < sizeOfFriends)) {
			this.isLoading = true;
			offset += nbMaxResult;
			isToUP = true;
			getPreviousRankingSerie();
		} else if ((currentScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) &&
				(this.firstVisibleItem==0)&&(offset>0)&&(!this.isLoading)) {
			this.isLoading = true;
			offset -= nbMaxResult;
			isToUP = false;
			getPreviousRankingSerie();
		}
	}

	/**
	 * Caches a row's child views on the recycled view through setTag, so findViewById runs only
	 * when a row is inflated.
	 */
	private class ViewHolderFriends {
		View all;
		TextView pseudoAll;
		TextView scoreAll;
		TextView rankAll;
		ImageView avatarAll;
		ImageView drapeauAll;
		ImageView projectionAll;
		TextView nbTournoisAll;
		View friends;		
	}

	BaseAdapter adapterFriends = new BaseAdapter() {

		public View getView(int position, View convertView, ViewGroup parent) {

			Context context = getApplicationContext();
			LayoutInflater inflater = getLayoutInflater();
			ViewHolderFriends vhf;

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.series_rank, parent, false); 
				vhf = new ViewHolderFriends();
				vhf.all = convertView.findViewById(R.id.series_rank_all);
				vhf.pseudoAll = (TextView)vhf.all.findViewById(R.id.series_rank_name);
				vhf.scoreAll = (TextView)vhf.all.findViewById(R.id.series_rank_score);
				vhf.rankAll = (TextView)vhf.all.findViewById(R.id.series_rank_rank);
				vhf.avatarAll = (ImageView)vhf.all.findViewById(R.id.series_rank_avatar);
				vhf.drapeauAll = (ImageView)vhf.all.findViewById(R.id.series_rank_drapeau);
				vhf.projectionAll = (ImageView)vhf.all.findViewById(R.id.series_rank_projection);
				vhf.nbTournoisAll = (TextView)vhf.all.findViewById(R.id.series_rank_nbtournaments);
				
				vhf.friends = convertView.findViewById(R.id.series_rank_friends);
				convertView.setTag(vhf);
			} else {
				vhf = (ViewHolderFriends)convertView.getTag();
			}

			// Every row shows only the all section; the friends section is always hidden.
			vhf.friends.setVisibility(View.GONE);
			vhf.all.setVisibility(View.VISIBLE);
			RankingSeriePlayer rsp = (RankingSeriePlayer) getItem(position);
			// Guests show a fixed label instead of a pseudonym; friends' pseudonyms are bolded
			// through Html.fromHtml.
			if (rsp.guest) {
				vhf.pseudoAll.setText(context.getString(R.string.guest));
			} else 	if (CachePlayer.isFriend(rsp.playerID)) {
				vhf.pseudoAll.setText(Html.fromHtml("<strong>"+rsp.playerPseudo+"</strong>"));
			} else {
				vhf.pseudoAll.setText(rsp.playerPseudo);
			}

			vhf.scoreAll.setText(Utils.formatResult(1,rsp.result,true,rsp.nbTournamentPlayed));
			CacheAvatar.loadBitmap(context, rsp.playerID, vhf.avatarAll, rsp.avatarPresent);
			vhf.rankAll.setText(Utils.formatRank(context, rsp.rank, 0, false, false));
			CacheDrapeau.loadBitmap(context, rsp.countryCode, vhf.drapeauAll);
			Utils.formatProjection(context, rsp.trend, vhf.projectionAll);
			vhf.nbTournoisAll.setText(""+rsp.nbTournamentPlayed);
			// The background is set in both branches because recycled views keep the previous
			// row's colour; 0 makes it transparent.
			if (rsp.playerID==CurrentSession.getPlayerInfo().playerID) {
				vhf.all.setBackgroundColor(context.getResources().getColor(R.color.FunBridgeVertSousbrillance));
			} else {
				vhf.all.setBackgroundColor(0);
			}
			return convertView;
		}

		// Every item returns id 0; onItemClick uses the position instead.
		public long getItemId(int position) {
			return 0;
		}
		public Object getItem(int position) {
			return arraylistFriends.get(position);
		}
		public int getCount() {
			return arraylistFriends.size();
		}
	};	

}
