/*
 * Shows a dialog with two rankings: the whole ranking of the player's current series, fetched from
 * the server in pages of about 100 rows, and the series status of each friend. Choosing a tab sets
 * the `followed` flag and sends a request through `Communicator`. The reply comes back through the
 * parent's handler to `onHandle`, which fills either `arraylistFriends` or the `seriesStatus` map
 * with its sorted `playerIDs`, then refreshes the one shared adapter. Scrolling to either end of
 * the series tab changes `offset` and loads the next or previous page, with header and footer
 * loading rows. Tapping a row opens an account screen.
 */
package com.seldalin.funbridge;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.Response;
import common.URL;
import common.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

import responses.GetFriendsSerieStatusResponse;
import responses.GetRankingSerie2Response;

import webservices.PlayerLight;
import webservices.RankingSeriePlayer;
import webservices.SerieStatus;

/**
 * Gets server replies through `onHandle`, list paging through the scroll callbacks and row taps
 * through `onItemClick`. It uses `getParent()` for the splash overlay, the message handler and
 * listener registration, so it must be attached to a parent that provides them.
 */
public class SeriesRanking extends FunBridgeDialogFragment implements
		FunBridgeActivity.OnHandleListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {

	/**
	 * One adapter serves both tabs: `followed` decides whether rows come from
	 * `playerIDs`/`seriesStatus` or from `arraylistFriends`. Each row layout holds both an "all"
	 * and a "friends" sub-view, and `getView` hides the one that doesn't apply.
	 */
	BaseAdapter adapterFriends = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolderFriends vhf;
			// Only a fresh row is inflated and has its child views looked up; recycled rows reuse
			// the holder stored as the view's tag.
			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.series_rank,
						parent, false);
				vhf = new ViewHolderFriends();
				vhf.all = convertView.findViewById(R.id.series_rank_all);
				vhf.pseudoAll = (TextView) vhf.all
						.findViewById(R.id.series_rank_name);
				vhf.scoreAll = (TextView) vhf.all
						.findViewById(R.id.series_rank_score);
				vhf.rankAll = (TextView) vhf.all
						.findViewById(R.id.series_rank_rank);
				vhf.avatarAll = (ImageView) vhf.all
						.findViewById(R.id.series_rank_avatar);
				vhf.drapeauAll = (ImageView) vhf.all
						.findViewById(R.id.series_rank_drapeau);
				vhf.projectionAll = (ImageView) vhf.all
						.findViewById(R.id.series_rank_projection);
				vhf.nbTournoisAll = (TextView) vhf.all
						.findViewById(R.id.series_rank_nbtournaments);
				vhf.friends = convertView.findViewById(R.id.series_rank_friends);
				vhf.pseudoFriends = (TextView) vhf.friends
						.findViewById(R.id.series_rank_name);
				vhf.scoreFriends = (TextView) vhf.friends
						.findViewById(R.id.series_rank_score);
				vhf.rankFriends = (TextView) vhf.friends
						.findViewById(R.id.series_rank_rank);
				vhf.avatarFriends = (ImageView) vhf.friends
						.findViewById(R.id.series_rank_avatar);
				vhf.serieFriends = (ImageView) vhf.friends
						.findViewById(R.id.series_rank_serie);
				vhf.projectionFriends = (ImageView) vhf.friends
						.findViewById(R.id.series_rank_projection);
				vhf.nbTournoisFriends = (TextView) vhf.friends
						.findViewById(R.id.series_rank_nbtournaments);
				convertView.setTag(vhf);
			} else {
				vhf = (ViewHolderFriends) convertView.getTag();
			}
			if (followed) {
				vhf.all.setVisibility(View.GONE);
				vhf.friends.setVisibility(View.VISIBLE);
				SerieStatus ss = (SerieStatus) getItem(position);
				// `playerIDs` gives the id for the position and `seriesStatus` gives that id's
				// status, so both must be rebuilt together. The name and avatar come from the
				// player cache, not from the status.
				PlayerLight pl = CachePlayer.getPlayerWithID(playerIDs
						.get(position));
				if (pl != null) {
					vhf.pseudoFriends.setText(pl.pseudo);
					CacheAvatar.loadBitmap(_mContext, pl.playerID,
							vhf.avatarFriends, pl.avatar);
					// The current player's row is highlighted; other rows are set to transparent
					// so a recycled highlighted row doesn't keep its colour.
					if (pl.playerID == CurrentSession.getPlayerInfo().playerID) {
						vhf.friends
								.setBackgroundColor(_mContext.getResources()
										.getColor(
												R.color.FunBridgeVertSousbrillance));
					} else {
						vhf.friends.setBackgroundColor(Color.TRANSPARENT);
					}
				}
				CacheSerie.loadBitmap(_mContext, ss.serie, vhf.serieFriends,
						false);
				vhf.nbTournoisFriends.setText(""+ss.nbTournamentPlayed);
				Utils.formatProjection(_mContext, ss.trend,
						vhf.projectionFriends);
				// A result of zero or less is shown with the short "not ranked" text instead of a
				// formatted score.
				if (ss.result > 0) {
					vhf.scoreFriends.setText(Utils.formatResult(1, ss.result,
							true, ss.nbTournamentPlayed));
				} else {
					vhf.scoreFriends
							.setText(getString(R.string.FBnotrankingshort));
				}
				String rank = getString(R.string.FBnotrankingshort);
				// `SerieStatusComparator` rewrites a rank of -1 as `Integer.MAX_VALUE`, so both
				// values fall through to the "not ranked" text here.
				if (ss.rank > 0 && ss.rank < Integer.MAX_VALUE) {
					rank = Utils.formatRank(_mContext, ss.rank, 0, false, false);
				}
				if (ss.rank > 0 && ss.rank < Integer.MAX_VALUE
						&& ss.nbPlayerInSerie > 0) {
					rank = rank + "/" + ss.nbPlayerInSerie;
				}
				// A long rank/size text is split over two lines: if the formatted rank is "12" in
				// a series of 3456 players, "12/3456" has seven characters and becomes
				// "12\n/3456".
				if (rank.length() > 5) {
					rank = rank.replace("/", "\n/");
				}
				vhf.rankFriends.setText(rank);
				vhf.pseudoFriends.setTextColor(_mContext.getResources().getColor(R.color.textcolor_invert));
				vhf.scoreFriends.setTextColor(_mContext.getResources().getColor(R.color.textcolor_invert));
				vhf.rankFriends.setTextColor(_mContext.getResources().getColor(R.color.textcolor_invert));
				vhf.nbTournoisFriends.setTextColor(_mContext.getResources().getColor(R.color.textcolor_invert));

			} else {
				vhf.friends.setVisibility(View.GONE);
				vhf.all.setVisibility(View.VISIBLE);
				RankingSeriePlayer rsp = (RankingSeriePlayer) getItem(position);
				// A guest row shows the generic guest label instead of a pseudo.
				if (rsp.guest) {
					vhf.pseudoAll.setText(_mContext.getString(R.string.guest));
				} else {
					// Friends are shown in bold by wrapping the pseudo in a `<strong>` tag parsed
					// with `Html.fromHtml`.
					if (CachePlayer.isFriend(rsp.playerID)) {
						vhf.pseudoAll.setText(Html.fromHtml("<strong>"
								+ rsp.playerPseudo + "</strong>"));
					} else {
						vhf.pseudoAll.setText(rsp.playerPseudo);
					}
				}
				vhf.scoreAll.setText(Utils.formatResult(1, rsp.result, true,
						rsp.nbTournamentPlayed));
				CacheAvatar.loadBitmap(_mContext, rsp.playerID, vhf.avatarAll,
						rsp.avatarPresent);
				vhf.rankAll.setText(Utils.formatRank(_mContext, rsp.rank, 0,
						false, false));
				CacheDrapeau.loadBitmap(_mContext, rsp.countryCode,
						vhf.drapeauAll);
				Utils.formatProjection(_mContext, rsp.trend, vhf.projectionAll);
				vhf.nbTournoisAll.setText(""+rsp.nbTournamentPlayed);
				if (rsp.playerID == CurrentSession.getPlayerInfo().playerID) {
					vhf.all.setBackgroundColor(_mContext.getResources()
							.getColor(R.color.FunBridgeVertSousbrillance));
				} else {
					vhf.all.setBackgroundColor(Color.TRANSPARENT);
				}
				vhf.pseudoAll.setTextColor(_mContext.getResources().getColor(R.color.textcolor_invert));
				vhf.scoreAll.setTextColor(_mContext.getResources().getColor(R.color.textcolor_invert));
				vhf.rankAll.setTextColor(_mContext.getResources().getColor(R.color.textcolor_invert));
				vhf.nbTournoisAll.setTextColor(_mContext.getResources().getColor(R.color.textcolor_invert));

			}
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			// Row ids aren't used; taps are resolved from the position in `onItemClick`.
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return followed ? seriesStatus.get(playerIDs
					.get(position)) : arraylistFriends.get(position);
		}

		@Override
		public int getCount() {
			return followed ? playerIDs.size() : arraylistFriends
					.size();
		}
	};
	private ListView listFriends;
	/**
	 * Friend statuses keyed by player id, plus an entry for the current player built from the
	 * session summary.
	 */
	private Map<Long, SerieStatus> seriesStatus = new HashMap<Long, SerieStatus>();
	/**
	 * Friend ids in display order after sorting with `SerieStatusComparator`.
	 */
	private List<Long> playerIDs = new ArrayList<Long>();
	/**
	 * True while the friends tab is shown; it picks the adapter's data source and turns off scroll
	 * paging.
	 */
	private boolean followed = false;
	/**
	 * Rows of the current page of the series ranking, rebuilt from each `GET_RANKING_SERIE2`
	 * reply.
	 */
	private ArrayList<RankingSeriePlayer> arraylistFriends = new ArrayList<RankingSeriePlayer>();
	private int firstVisibleItem;
	private int visibleItemCount;
	private int totalItemCount;
	private int currentScrollState;
	/**
	 * Start index of the loaded page, overwritten by the offset the server returns.
	 */
	private int offset = 0;
	/**
	 * Set before a page request from scrolling and cleared when the reply is applied, so a second
	 * scroll can't start an overlapping request.
	 */
	private boolean isLoading = false;
	/**
	 * Total row count of the series ranking as reported by the server, used to decide whether a
	 * next page exists.
	 */
	private int sizeOfFriends = 0;
	private TextView text1, text2;
	private ViewGroup tab1, tab2;
	private View footer;
	private View header;
	private TextView emptyText;
	private int selectedText, unselectedText, selectedTab, unselectedTab;
	private View legendAll, legendFriends;
	/**
	 * Null until the first `selectTab` call from `onResume`.
	 */
	private RANK_TAB currentTab = null;
	/**
	 * Start offset from the "offset" argument, reused each time the series tab is chosen.
	 */
	private int myoffset;
	/**
	 * Page size; the paging arithmetic below also uses the literal 100.
	 */
	public static final int nbMaxResult = 100;
	/**
	 * Direction of the last page load, true for a forward page; it picks the scroll position after
	 * the reply.
	 */
	private boolean isToUP = true;

	public enum RANK_TAB {
		ALL, FRIENDS
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		global = inflater.inflate(R.layout.series_ranking, container, false);
		_mContext = getActivity();
		_mInflater = inflater;
		if (global.findViewById(R.id.cancel) != null) {
			global.findViewById(R.id.cancel).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							cancel();
						}
					});
		}

		Bundle args = getArguments();
		if (args != null && args.containsKey("offset")) {
			myoffset = args.getInt("offset", 0);
		}

		selectedTab = R.drawable.rect_serie_actif;
		selectedText = getResources().getColor(R.color.textcolor);
		unselectedTab = R.drawable.rect_serie_inactif;
		unselectedText = getResources().getColor(R.color.FunBridgeVertStroke);
		legendAll = global.findViewById(R.id.series_ranking_legend_all);
		legendFriends = global
				.findViewById(R.id.series_ranking_legend_friends);
		listFriends = (ListView) global.findViewById(R.id.series_rank_listFriends);
		listFriends.setOnScrollListener(this);
		listFriends.setOnItemClickListener(this);
		listFriends.setEmptyView(global.findViewById(R.id.series_empty));
		ImageView iv = (ImageView) global.findViewById(R.id.series_empty_image);
		// Tints the empty-state image green, keeping its alpha shape through SRC_ATOP.
		iv.setColorFilter(
				getResources().getColor(R.color.FunBridgeVert),
				android.graphics.PorterDuff.Mode.SRC_ATOP);
		emptyText = (TextView) global.findViewById(R.id.series_empty_text);

		View vSwitch = global.findViewById(R.id.series_ranking_tabbar);
		tab1 = (ViewGroup) vSwitch.findViewById(R.id.series_ranking_tab1);
		text1 = (TextView) tab1.findViewById(R.id.series_ranking_tab_legend);
		tab1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(RANK_TAB.ALL, myoffset);
			}
		});

		tab2 = (ViewGroup) vSwitch.findViewById(R.id.series_ranking_tab2);
		text2 = (TextView) tab2.findViewById(R.id.series_ranking_tab_legend);
		tab2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The friends tab always starts at offset 0 because it has no paging.
				selectTab(RANK_TAB.FRIENDS, 0);
			}
		});

		ImageView currentSerie = (ImageView) global
				.findViewById(R.id.series_ranking_currentserie);
		CacheSerie.loadBitmap(_mContext, CurrentSession.getPlayerProfile().serie,
				currentSerie, false);

		// The header and footer use the same loading layout and stay hidden until `onHandle` finds
		// a previous or next page. The header takes list position 0, so adapter positions are
		// shifted by one.
		header = inflater.inflate(R.layout.series_rank_loading, listFriends,
				false);
		footer = inflater.inflate(R.layout.series_rank_loading, listFriends,
				false);
		listFriends.addHeaderView(header);
		listFriends.addFooterView(footer);
		footer.findViewById(R.id.container).setVisibility(View.GONE);
		header.findViewById(R.id.container).setVisibility(View.GONE);
		listFriends.setAdapter(adapterFriends);
		return global;
	}

	private void selectTab(RANK_TAB tab, int newoffset) {
		// Tapping the tab that is already shown does nothing, so no request is sent again.
		if (tab != currentTab) {
			// The splash stays on until `onHandle` calls `splashOFF` for either reply.
			getParent().splashON();

			switch (tab) {
			case FRIENDS:
				followed = true;
				tab1.setBackgroundResource(unselectedTab);
				tab2.setBackgroundResource(selectedTab);
				text1.setText(getString(R.string.MySerie));
				text1.setTextColor(unselectedText);
				// The check label after the count marks the selected tab; the series tab does the
				// same on `text1`.
				text2.setText(getString(R.string.friends)
						+ " ("
						+ CachePlayer.getSize(true, true, false) + ") "
						+ getString(R.string.FBcheck));
				text2.setTextColor(selectedText);
				break;
			case ALL:
			default:
				followed = false;

				tab1.setBackgroundResource(selectedTab);
				tab2.setBackgroundResource(unselectedTab);
				text1.setText(getString(R.string.MySerie) + " " + getString(R.string.FBcheck));
				text1.setTextColor(selectedText);
				text2.setText(getString(R.string.friends)
						+ " ("
						+ CachePlayer.getSize(true, true, false) + ")");
				text2.setTextColor(unselectedText);
				break;
			}
			currentTab = tab;
			offset = newoffset;
			// Clears the old rows right away so the previous tab's data isn't shown while the new
			// request runs.
			arraylistFriends.clear();
			adapterFriends.notifyDataSetChanged();
			if (followed) {
				legendAll.setVisibility(View.GONE);
				legendFriends.setVisibility(View.VISIBLE);
				emptyText.setText(getString(R.string.NofriendsInTournament));
				getFriendsSerieStatus();
			} else {
				legendAll.setVisibility(View.VISIBLE);
				legendFriends.setVisibility(View.GONE);
				emptyText.setText(getString(R.string.Noresults));
				getRankingSerie();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The handler listener is registered here and removed in `onPause`, so `onHandle` is
		// attached only while the fragment is resumed.
		getParent().registerHandleListener(this);
		// Only the first resume loads data; later resumes keep the tab and rows already shown.
		if (currentTab == null) {
			selectTab(RANK_TAB.ALL, myoffset);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		getParent().unregisterHandleListener(this);
	}

	private void getRankingSerie() {
		Bundle data2 = new Bundle();
		int newoffset;
		int nbMax;
		// The requested window depends on `offset`. An offset of 0 asks for 120 rows from 0. An
		// offset of 100 asks for 140 rows from 80, so rows overlap with the previous page. An
		// offset of 150 asks for 140 rows from 150.
		if (offset <= 0) {
			newoffset = 0;
			nbMax = nbMaxResult + 20;
		} else {
			if (offset % 100 == 0) {
				newoffset = offset - 20;
			} else {
				newoffset = offset;
			}
			nbMax = nbMaxResult + 40;
		}
		// An offset of -1 is sent unchanged after the first branch has set the row count to 120.
		if (offset == -1) {
			newoffset = -1;
		}
		data2.putString("sessionId", CurrentSession.getSessionID());
		data2.putString("serie", CurrentSession.getPlayerProfile().serie);
		data2.putInt("offset", newoffset);
		data2.putInt("nbMaxResult", nbMax);
		// The reply is posted to the parent's handler with `GET_RANKING_SERIE2` and read from the
		// "RSP" extra in `onHandle`.
		new Communicator<>(false, data2,
				getParent().getHandler(),
				URL.Url.GETRANKINGSERIE2,
				common.INTERNAL_MESSAGES.GET_RANKING_SERIE2, getActivity(),
				new TypeReference<Response<GetRankingSerie2Response>>() {
				}).start();

	}

	private void getFriendsSerieStatus() {
		Bundle data2 = new Bundle();
		data2.putString("sessionId", CurrentSession.getSessionID());
		// Only the session id is sent; the reply arrives in `onHandle` as
		// `GET_FRIENDS_SERIE_STATUS`.
		new Communicator<>(false, data2,
				getParent().getHandler(),
				URL.Url.GETFRIENDSSERIESTATUS,
				common.INTERNAL_MESSAGES.GET_FRIENDS_SERIE_STATUS,
				getActivity(),
				new TypeReference<Response<GetFriendsSerieStatusResponse>>() {
				}).start();
	}

	/**
	 * Orders player ids by their series using `Utils.compareSerieToOtherSerie`, then by rank
	 * ascending within the same series.
	 */
	public class SerieStatusComparator implements Comparator<Long> {
		private Map<Long, SerieStatus> seriesStatus;

		public SerieStatusComparator(Map<Long, SerieStatus> seriesStatus) {
			this.seriesStatus = seriesStatus;
		}

		@Override
		public int compare(Long lhs, Long rhs) {
			int diff = 0;
			SerieStatus s1 = seriesStatus.get(lhs);
			SerieStatus s2 = seriesStatus.get(rhs);
			// This writes into the shared `SerieStatus` objects, so after sorting an unranked
			// player keeps `Integer.MAX_VALUE` as its rank. That sorts them last in their series
			// and makes `getView` show them as not ranked.
			if (s1.rank == -1) {
				s1.rank = Integer.MAX_VALUE;
			}
			if (s2.rank == -1) {
				s2.rank = Integer.MAX_VALUE;
			}
			diff = Utils.compareSerieToOtherSerie(s1.serie, s2.serie);

			if (diff == 0) {

				if (s1.rank > s2.rank) {
					diff = 1;
				} else if (s1.rank < s2.rank) {
					diff = -1;
				} else {
					diff = 0;
				}

			}
			return diff;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only the ranking list's scroll position is recorded; `isScrollCompleted` uses it once
		// scrolling stops.
		if (view.getId() == listFriends.getId()) {
			this.firstVisibleItem = firstVisibleItem;
			this.visibleItemCount = visibleItemCount;
			this.totalItemCount = totalItemCount;
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (view.getId() == listFriends.getId()) {
			this.currentScrollState = scrollState;
			this.isScrollCompleted();
		}

	}

	/**
	 * Paging runs only on the series tab. When scrolling stops at the bottom and a next page
	 * exists, `offset` grows by 100. When it stops with the header (position 0) at the top and
	 * `offset` is positive, `offset` shrinks by 100.
	 */
	private void isScrollCompleted() {
		if (!followed) {
			// With offset 0 and a total size of 250, the check 0 + 100 < 250 passes and the next
			// request starts from offset 100. At offset 200 the check 300 < 250 fails, so no
			// further page is requested.
			if (this.firstVisibleItem + this.visibleItemCount >= this.totalItemCount
					&& this.currentScrollState == SCROLL_STATE_IDLE
					&& !isLoading && offset + 100 < sizeOfFriends) {
				isLoading = true;
				offset += 100;
				isToUP = true;
				getRankingSerie();
			} else if (this.currentScrollState == SCROLL_STATE_IDLE
					&& this.firstVisibleItem == 0 && offset > 0 && !isLoading) {
				isLoading = true;
				offset -= 100;
				isToUP = false;
				getRankingSerie();
			}

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent.getId() == listFriends.getId()) {
			// position 0 is the header view
			int i = position - 1;
			if (i < 0 || i >= adapterFriends.getCount()) {
				return;
			}
			Intent intent = new Intent(getActivity(), ViewAccount.class);
			if (followed) {
				PlayerLight pl = CachePlayer.getPlayerWithID(playerIDs.get(i));
				if (pl == null) {
					return;
				}
				// The player's own row opens their own account screen instead of the public
				// profile; every case uses request code 42.
				if (pl.playerID == CurrentSession.getPlayerInfo().playerID) {
					Intent intent2 = new Intent(getActivity(),
							ViewMyAccount.class);
					startActivityForResult(intent2, 42);
					return;
				}
				intent.putExtra("playerID", pl.playerID);
				intent.putExtra("pseudo", pl.pseudo);
			} else {
				RankingSeriePlayer pl = (RankingSeriePlayer) adapterFriends
						.getItem(i);
				if (pl.playerID == CurrentSession.getPlayerInfo().playerID) {
					Intent intent2 = new Intent(getActivity(),
							ViewMyAccount.class);
					startActivityForResult(intent2, 42);
					return;
				}
				intent.putExtra("playerID", pl.playerID);
				intent.putExtra("pseudo", pl.playerPseudo);
			}
			startActivityForResult(intent, 42);
		}
	}

	/**
	 * A linear scan of the current page. It runs for each incoming row, so merging a page takes
	 * time quadratic in its size.
	 */
	private boolean hasElement(long playerID) {
		for (RankingSeriePlayer rsp : arraylistFriends) {
			if (rsp.playerID == playerID) {
				return true;
			}
		}
		return false;
	}

	private int getIndex(long playerID) {
		for (RankingSeriePlayer rsp : arraylistFriends) {
			if (rsp.playerID == playerID) {
				// `indexOf` searches again and returns the first row with an equal object, which
				// here is the matched row.
				return arraylistFriends.indexOf(rsp);
			}
		}
		return -1;
	}

	@Override
	public void onHandle(Message msg) {
		int i, myinternalrank;
		// `msg.what` is used as an ordinal of `INTERNAL_MESSAGES`; messages other than the two
		// handled cases fall through the switch.
		switch (INTERNAL_MESSAGES.values()[msg.what]) {
		case GET_RANKING_SERIE2:
			GetRankingSerie2Response grsr = (GetRankingSerie2Response) msg
					.getData().getSerializable("RSP");
			if (grsr != null && grsr.rankingSerie != null
					&& grsr.rankingSerie.listRankingPlayer != null) {
				if (followed) {
					// When the friends tab is active, the caller's own ranking entry is appended
					// to the rows before sorting.
					grsr.rankingSerie.listRankingPlayer.add(grsr.rankingSerie.rankingPlayer);
				}
				footer.findViewById(R.id.container).setVisibility(View.GONE);
				header.findViewById(R.id.container).setVisibility(View.GONE);
				arraylistFriends.clear();
				myinternalrank = -1;
				i = 0;
				sizeOfFriends = grsr.rankingSerie.totalSize;
				// The offset in the reply replaces the requested one, so later paging steps start
				// from the server's value.
				offset = grsr.rankingSerie.offset;
				log("offset:" + offset);
				log("size:" + sizeOfFriends);
				// Negative ranks sort after all others and keep their relative order among
				// themselves; non-negative ranks sort ascending by difference.
				Collections.sort(
						grsr.rankingSerie.listRankingPlayer,
						new Comparator<RankingSeriePlayer>() {
							@Override
							public int compare(RankingSeriePlayer l,
									RankingSeriePlayer r) {
								// Negative ranks are pushed toward the end. Both ranks are tested
								// for negativity.
								return (l.rank < 0 ? (r.rank < 0 ? 0 : 1)
										: (r.rank < 0 ? -1 : (l.rank - r.rank)));
							}
						});
				// The footer shows only if rows remain past this page, and the header only if
				// earlier rows exist, matching the tests in `isScrollCompleted`.
				if (offset + 100 < sizeOfFriends) {
					footer.findViewById(R.id.container).setVisibility(
							View.VISIBLE);
				}
				if (offset > 0) {
					header.findViewById(R.id.container).setVisibility(
							View.VISIBLE);
				}
				// The list was cleared above, so a duplicate id can only come from this reply; the
				// later row replaces the earlier one in place. `myinternalrank` records the
				// current player's index in the sorted reply.
				for (RankingSeriePlayer rsp : grsr.rankingSerie.listRankingPlayer) {
					if (!hasElement(rsp.playerID)) {
						arraylistFriends.add(rsp);
					} else {
						arraylistFriends.set(getIndex(rsp.playerID), rsp);
					}
					if (rsp.playerID == CurrentSession.getPlayerInfo().playerID) {
						myinternalrank = i;
					}
					i++;
				}
				adapterFriends.notifyDataSetChanged();
				log("isToUp:" + isToUP + "offset:" + offset);
				// After a forward load with a positive offset, the list jumps to row 40 -
				// visibleItemCount + 2 (32 when 10 rows are visible). After a backward load it
				// jumps to row 100, or row 80 when back at offset 0.
				if (isToUP) {
					if (offset > 0) {
						listFriends.setSelection(40 - visibleItemCount + 2);
					} else {
						listFriends.setSelection(0);
					}
				} else {
					if (offset > 0) {
						listFriends.setSelection(100);
					} else {
						listFriends.setSelection(80);
					}
				}
				isLoading = false;

				// If the current player is on this page past index 0, the list instead scrolls to
				// three rows above them, replacing the selection above.
				if (myinternalrank > 0) {
					listFriends.setSelection(myinternalrank - 3);
					log("scroll to " + (myinternalrank - 3));
				}
			}
			getParent().splashOFF();
			break;
		case GET_FRIENDS_SERIE_STATUS:
			GetFriendsSerieStatusResponse gfssr = (GetFriendsSerieStatusResponse) msg
					.getData().getSerializable("RSP");
			if (gfssr != null && gfssr.mapSerieStatus != null) {
				footer.findViewById(R.id.container).setVisibility(View.GONE);
				header.findViewById(R.id.container).setVisibility(View.GONE);
				arraylistFriends.clear();
				seriesStatus.clear();
				seriesStatus.putAll(gfssr.mapSerieStatus);
				// The current player's own status is built from the session's series summary and
				// put in after the server map, so it replaces any server entry for the same id.
				SerieStatus serieStatus = new SerieStatus();
				serieStatus.rank = CurrentSession.getSerieSummary().rank;
				serieStatus.result = CurrentSession.getSerieSummary().resultPlayer;
				serieStatus.nbTournamentPlayed = CurrentSession.getSerieSummary().nbTournamentPlayed;
				serieStatus.nbPlayerInSerie = CurrentSession.getSerieSummary().nbPlayerSerie;
				serieStatus.trend = CurrentSession.getSerieSummary().trend;
				serieStatus.serie = CurrentSession.getSerieSummary().playerSerie;
				seriesStatus.put(CurrentSession.getPlayerInfo().playerID,
						serieStatus);
				// The ids are copied from the map's keys and sorted, giving `getView` and
				// `onItemClick` a stable order for the map's entries.
				playerIDs = new ArrayList<Long>(seriesStatus.keySet());
				Collections.sort(playerIDs, new SerieStatusComparator(
						seriesStatus));

				adapterFriends.notifyDataSetChanged();
				int size = playerIDs.size();
				myinternalrank = -1;
				for (i = 0; i < size; i++) {
					if (playerIDs.get(i) == CurrentSession.getPlayerInfo().playerID) {
						myinternalrank = i;
					}
				}
				// As on the series tab, the list scrolls to three rows above the current player
				// unless they are already first.
				if (myinternalrank > 0) {
					listFriends.setSelection(myinternalrank - 3);
					log("scroll to " + (myinternalrank - 3));
				}
			}
			getParent().splashOFF();
			break;
		}

	}

	/**
	 * Holds the child views of both halves of a row, so a recycled row can switch tabs without new
	 * lookups.
	 */
	private class ViewHolderFriends {
		public View all;
		public TextView pseudoAll;
		public TextView scoreAll;
		public TextView rankAll;
		public ImageView avatarAll;
		public ImageView drapeauAll;
		public ImageView projectionAll;
		
		public View friends;
		public TextView pseudoFriends;
		public TextView scoreFriends;
		public TextView rankFriends;
		public ImageView avatarFriends;
		public ImageView serieFriends;
		public ImageView projectionFriends;
		public TextView nbTournoisAll;
		public TextView nbTournoisFriends;
	}

}
