/*
 * Builds the series screen: a header summarising the player's current series period, and a list
 * that shows either a page of the full series ranking or the friends' series statuses. onResume
 * requests the summary, and onHandle uses its reply to fill the header through update. On the
 * first reply it also opens the All tab, which asks for a ranking page placed around the player.
 * Scrolling to either end of that page moves offset by 100 and requests again; the Friends tab
 * instead loads every friend's status in one request and sorts it locally. The followed flag
 * decides which data the adapter, the paging and the row clicks use. The play button either
 * resumes the current tournament or asks the server for a new one.
 */
package com.seldalin.funbridge.screens.tournaments.series;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.cache.CacheSerie;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetFriendsSerieStatusResponse;
import com.seldalin.funbridge.responses.GetRankingSerie2Response;
import com.seldalin.funbridge.responses.GetSerieSummary2Response;
import com.seldalin.funbridge.responses.PlayTournamentResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.AnimListener;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.Player;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.RankingSeriePlayer;
import com.seldalin.funbridge.webservices.SerieStatus;
import com.seldalin.funbridge.webservices.SerieSummary;
import com.seldalin.funbridge.webservices.Tournament;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives network replies through onHandle, list scroll events to page the ranking, and row
 * clicks to open player screens.
 */
public class SeriesTablette extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	/**
	 * Page size used to decide whether more ranking rows follow and where to place the selection;
	 * the paging steps elsewhere are written as a literal 100 that matches it.
	 */
	private final static int nbMaxResult = 100;

	private TextView tvPeriod, bonusText, bonusDescription, play, playedTournaments, result, rankTotalPlayers, forecast;
	private TextView emptyText;
	private ImageView currentSerie, currentSerieTitle, equalSerie, equalFleche;
	private SerieSummary serieSummary;
	private Tournament tournament;
	private View header;
	private View footer;
	private ListView listFriends;
	private View legendAll;
	private View legendFriends;
	/**
	 * Start of the All-tab ranking page. It is set on tab selection, moved by 100 while paging,
	 * and replaced by the offset the server returns.
	 */
	private int offset = 0;
	// tabs
	private ViewGroup tab1, tab2;
	private TextView text1, check1, text2, check2;
	/**
	 * The tab values are drawable resource IDs and the text values are resolved colours; all four
	 * are set in onCreateView before any tab is selected.
	 */
	private int selectedTab, unselectedTab, selectedText, unselectedText;
	/**
	 * True while the Friends tab is active. The adapter, isScrollCompleted and onItemClick all
	 * branch on it.
	 */
	private boolean followed = false;
	// item views holder
	private class ViewHolderFriends {
		/**
		 * Each row holds both an All layout and a Friends layout; getView shows one and hides the
		 * other, so a recycled row can change mode.
		 */
		View all, friends;
		TextView pseudoAll, pseudoFriends;
		TextView scoreAll, scoreFriends;
		TextView rankAll, rankFriends;
		AvatarView avatarAll, avatarFriends;
		ImageView projectionAll, projectionFriends;
		TextView nbTournoisAll, nbTournoisFriends;
		ImageView serieFriends;
	}
	// date format
	private final static DateFormat dfDate = DateFormat.getDateInstance(DateFormat.MEDIUM);
	private final static DateFormat dfTime = DateFormat.getTimeInstance(DateFormat.SHORT);
	/**
	 * Rows of the current All-tab page, in the rank order produced by the ranking reply.
	 */
	private final ArrayList<RankingSeriePlayer> arraylistFriends = new ArrayList<>();
	/**
	 * Last values reported by the scroll callbacks; isScrollCompleted reads them to detect when
	 * the list rests at either end.
	 */
	private int firstVisibleItem, visibleItemCount, totalItemCount, currentScrollState;
	/**
	 * Taken from the summary reply. The previous-ranking button does nothing while it is null or
	 * empty.
	 */
	private String previousPlayerSerie = null;

	/**
	 * Friends' series status by player ID, plus an entry for the current player. The comparator
	 * can rewrite ranks stored in it.
	 */
	private Map<Long, SerieStatus> seriesStatus = new HashMap<>();
	/**
	 * Keys of seriesStatus in display order. In Friends mode a list position is looked up here
	 * first, then in the map.
	 */
	private List<Long> playerIDs = new ArrayList<>();

	public enum RANK_TAB {
		ALL,
		FRIENDS
	}
	/**
	 * Stays null until the first selectTab call, so the summary reply can tell when to open the
	 * All tab the first time.
	 */
	private RANK_TAB currentTab = null;

	/**
	 * Set true on a tab change or when paging forward, and false when paging back. The ranking
	 * reply uses it to place the selection and to pick which way to roll back offset after a
	 * failed page.
	 */
	private boolean isToUP = true;

	/* List adapter
	 ----------------------------------------------- */
	BaseAdapter adapterFriends = new BaseAdapter() {

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			// A Friends position maps through playerIDs to a SerieStatus; an All position indexes
			// the ranking page directly.
			if(followed) {
				return seriesStatus.get(playerIDs.get(position));
			} else {
				return arraylistFriends.get(position);
			}
		}

		@Override
		public int getCount() {
			if(followed) {
				return playerIDs.size();
			} else {
				return arraylistFriends.size();
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolderFriends holder;
			// Both sub-layouts are looked up once per inflated row and kept in the tag, so
			// recycled rows reuse the lookups.
			if (convertView == null) {
				view = getLayoutInflater().inflate(R.layout.series_rank, parent, false);
				// construct a new "view holder"
				holder = new ViewHolderFriends();

				holder.all = view.findViewById(R.id.series_rank_all);
				holder.pseudoAll = holder.all.findViewById(R.id.series_rank_name);
				holder.scoreAll = holder.all.findViewById(R.id.series_rank_score);
				holder.rankAll = holder.all.findViewById(R.id.series_rank_rank);
				holder.avatarAll = holder.all.findViewById(R.id.series_rank_avatar);
				holder.projectionAll = holder.all.findViewById(R.id.series_rank_projection);
				holder.nbTournoisAll = holder.all.findViewById(R.id.series_rank_nbtournaments);

				holder.friends = view.findViewById(R.id.series_rank_friends);
				holder.pseudoFriends = holder.friends.findViewById(R.id.series_rank_name);
				holder.scoreFriends = holder.friends.findViewById(R.id.series_rank_score);
				holder.rankFriends = holder.friends.findViewById(R.id.series_rank_rank);
				holder.avatarFriends = holder.friends.findViewById(R.id.series_rank_avatar);
				holder.serieFriends = holder.friends.findViewById(R.id.series_rank_serie);
				holder.projectionFriends = holder.friends.findViewById(R.id.series_rank_projection);
				holder.nbTournoisFriends = holder.friends.findViewById(R.id.series_rank_nbtournaments);

				view.setTag(holder);
			} else {
				view = convertView;
				// view already defined, retrieve view holder
				holder = (ViewHolderFriends) view.getTag();
			}

			if (followed) {
				holder.all.setVisibility(View.GONE);
				holder.friends.setVisibility(View.VISIBLE);

				SerieStatus s = (SerieStatus) getItem(position);
				// Name and avatar come from CachePlayer by ID, while the scores come from the
				// status map. A player missing from the cache shows a dash and a placeholder
				// avatar without the extra avatar options.
				PlayerLight p = CachePlayer.getPlayerWithID(playerIDs.get(position));

				if (p != null) {
					holder.pseudoFriends.setText(p.pseudo);
				} else
					holder.pseudoFriends.setText(getString(R.string.FBtiret));

				CacheSerie.loadBitmap(getContext(), s.serie, holder.serieFriends, false);
				holder.nbTournoisFriends.setText(s.nbTournamentPlayed+"");
				Utils.formatProjection(getContext(), s.trend, holder.projectionFriends);
				// result
				if (s.result > 0)
					holder.scoreFriends.setText(Utils.formatResult(1, s.result, true, s.nbTournamentPlayed));
				else
					holder.scoreFriends.setText(getString(R.string.FBnotrankingshort));
				// rank
				String text = getString(R.string.FBnotrankingshort);
				// Integer.MAX_VALUE is what the comparator stores for a rank of -1, so such rows
				// keep the not-ranked text and get no player count.
				if (s.rank > 0 && s.rank < Integer.MAX_VALUE) {
					text = Utils.formatRank(getContext(), s.rank, 0, false, false);
				}
				if (s.rank > 0 && s.rank < Integer.MAX_VALUE && s.nbPlayerInSerie > 0) {
					text = text + "/" + s.nbPlayerInSerie;
				}
				// A long rank text is split before the slash. If the rank formats as 12 in a
				// series of 345 players, "12/345" has six characters and becomes "12", then "/345"
				// on the next line.
				if (text.length() > 5)
					text = text.replace("/", "\n/");

				holder.rankFriends.setText(text);
				if (p != null) {
					String locale = p.countryCode;
				}
				// avatar
				if (p != null)
					holder.avatarFriends.setPlayerAvatar(p, true, true);
				else
					holder.avatarFriends.setPlayerAvatar(new PlayerLight(-12345), false, false);
				// Background and text colours are set on every bind because rows are recycled.
				// Without the reset to 0, a reused row would keep the current player's highlight.
				if (p != null && p.playerID == CurrentSession.getPlayerInfo().playerID) {
					holder.friends.setBackgroundColor(Utils.getColor(getContext(), R.color.FunBridgeVertSousbrillance));
				} else {
					holder.friends.setBackgroundColor(0);
				}
				holder.pseudoFriends.setTextColor(Utils.getColor(getContext(), R.color.textcolor_invert));
				holder.scoreFriends.setTextColor(Utils.getColor(getContext(), R.color.textcolor_invert));
				holder.rankFriends.setTextColor(Utils.getColor(getContext(), R.color.textcolor_invert));
				holder.nbTournoisFriends.setTextColor(Utils.getColor(getContext(), R.color.textcolor_invert));

			} else {
				holder.friends.setVisibility(View.GONE);
				holder.all.setVisibility(View.VISIBLE);

				RankingSeriePlayer p = (RankingSeriePlayer) getItem(position);
				// Check if its a guest or not
				if (p.guest) {
					holder.pseudoAll.setText(getContext().getString(R.string.guest));
				} else {
					// Friends appear in bold in the full ranking. The pseudo is HTML-escaped
					// before it is wrapped in strong tags, so markup inside a name is shown as
					// plain text.
					if (CachePlayer.isFriend(p.playerID))
						holder.pseudoAll.setText(Html.fromHtml("<strong>" + Html.escapeHtml(String.valueOf(p.playerPseudo)) + "</strong>"));
					else
						holder.pseudoAll.setText(p.playerPseudo);
				}

				holder.scoreAll.setText(Utils.formatResult(1, p.result, true, p.nbTournamentPlayed));
				holder.avatarAll.setPlayerAvatar(new PlayerLight(p), true, true);
				holder.rankAll.setText(Utils.formatRank(getContext(), p.rank, 0, false, false));
				Utils.formatProjection(getContext(), p.trend, holder.projectionAll);
				holder.nbTournoisAll.setText(p.nbTournamentPlayed+"");
				// highlight personal result
				if (p.playerID == CurrentSession.getPlayerInfo().playerID) {
					// Only the current player's row gets the highlight colour; every other row is
					// reset because of recycling.
					holder.all.setBackgroundColor(Utils.getColor(getContext(), R.color.FunBridgeVertSousbrillance));
				} else
					holder.all.setBackgroundColor(0);
				holder.pseudoAll.setTextColor(Utils.getColor(getContext(), R.color.textcolor_invert));
				holder.scoreAll.setTextColor(Utils.getColor(getContext(), R.color.textcolor_invert));
				holder.rankAll.setTextColor(Utils.getColor(getContext(), R.color.textcolor_invert));
				holder.nbTournoisAll.setTextColor(Utils.getColor(getContext(), R.color.textcolor_invert));

			}
			return view;
		}
	};

	private boolean isLoading = false;
	private int sizeOfFriends = 0;

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		global = inflater.inflate(R.layout.series, container, false);

		// Tab backgrounds and text colors
		selectedTab = R.drawable.rect_serie_actif;
		// Colours are resolved once here and reused by selectTab on every tab switch.
		selectedText = getResources().getColor(R.color.textcolor);
		unselectedTab = R.drawable.rect_serie_inactif;
		unselectedText = getResources().getColor(R.color.FunBridgeVertStroke);

		global.findViewById(R.id.series_archives).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle args = new Bundle();
				// The play button sends the same category ID when it resumes a tournament.
				args.putLong("categoryID", 8);
				getParent().switchContent(SCREEN.ARCHIVES_LIGTH, args);
			}
		});

		listFriends = global.findViewById(R.id.series_listFriends);
		listFriends.setOnScrollListener(this);
		listFriends.setOnItemClickListener(this);
		// The empty view starts in its waiting state. Every ranking reply switches it to the
		// no-data state, so an empty page shows the message set by selectTab instead of the
		// spinner.
		listFriends.setEmptyView(global.findViewById(R.id.series_empty));
		global.findViewById(R.id.series_empty_nodata).setVisibility(View.GONE);
		global.findViewById(R.id.series_empty_wait).setVisibility(View.VISIBLE);

		emptyText = (TextView) global.findViewById(R.id.series_empty_text);
		tvPeriod = (TextView) global.findViewById(R.id.series_period);
		playedTournaments = (TextView) global.findViewById(R.id.series_nbtournaments);
		result = (TextView) global.findViewById(R.id.series_score);
		rankTotalPlayers = (TextView) global.findViewById(R.id.series_rank);
		currentSerie = (ImageView) global.findViewById(R.id.series_serieactuelle);
		currentSerieTitle = (ImageView) global.findViewById(R.id.series_currentserie);
		bonusText = (TextView) global.findViewById(R.id.series_bonus_text);
		bonusDescription = (TextView) global.findViewById(R.id.series_bonus_description);
		equalSerie = (ImageView) global.findViewById(R.id.series_seriecenter);
		forecast = (TextView) global.findViewById(R.id.series_forecast);
		// The forecast holds HTML from trendText and scrolls within its own view.
		forecast.setMovementMethod(new ScrollingMovementMethod());
		legendAll = global.findViewById(R.id.series_legend_all);
		legendFriends = global.findViewById(R.id.series_legend_friends);
		// Set fleche_center
		play = (TextView) global.findViewById(R.id.series_play);
		equalFleche = (ImageView) global.findViewById(R.id.series_flechecenter);

		play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// to make the button looks clickable
				Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.clic);
				// The action runs in onAnimationEnd, so the screen changes only after the click
				// animation has played.
				shake.setAnimationListener(new AnimListener() {

					@Override
					public void onAnimationEnd(Animation animation) {
						// A tournament is resumed only when some, but not all, deals are played.
						// With countDeal 4 and nbDealPlayed 2, the args carry arrayDealIDstr[1],
						// the last played deal, and END_OF_DEAL opens. Any other case asks for a
						// new series tournament.
						if (tournament != null && tournament.resultPlayer != null && tournament.resultPlayer.nbDealPlayed > 0 && tournament.resultPlayer.nbDealPlayed < tournament.countDeal) {
							// resume tournament
							Bundle args = new Bundle();
							args.putString("dealIDstr", tournament.arrayDealIDstr[tournament.resultPlayer.nbDealPlayed - 1]);
							args.putLong("categoryID", 8);
							args.putInt("resultType", tournament.resultType);
							args.putBoolean("isFromArchives", false);
							getParent().switchContent(SCREEN.END_OF_DEAL, args);
						} else {
							// playTournament
							getParent().splashON();
							Bundle params = new Bundle();
							params.putString("sessionId", CurrentSession.getSessionID());

							// The bidding and card convention settings come from the shared
							// preferences and fall back to the defaults given here if they were
							// never saved.
							SharedPreferences preferences = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
							// Auction conventions
							params.putInt("conventionProfil", preferences.getInt("convention", 0));
							params.putString("conventionValue", preferences.getString("conventionFreeProfile", ""));
							// cards conventions
							params.putInt("cardsConventionProfil", preferences.getInt("cardsConventionProfile", 0));
							params.putString("cardsConventionValue", preferences.getString("cardsConvValue", ""));

							// run command
							Communicator<PlayTournamentResponse> communicator = new Communicator<>(false, params, getParent().getHandler(), URL.Url.PLAYTOURNAMENTSERIE2, INTERNAL_MESSAGES.PLAY_TOURNAMENT_SERIE2, getActivity(), new TypeReference<FbResponse<PlayTournamentResponse>>() {
							});
							// The reply comes back as PLAY_TOURNAMENT_SERIE2 in onHandle, which
							// opens the game and hides the splash shown above.
							communicator.start();
						}
					}
				});
				v.startAnimation(shake);
			}
		});

		View tabBar = global.findViewById(R.id.series_tabbar);
		tab1 = (ViewGroup) tabBar.findViewById(R.id.series_tab1);
		text1 = (TextView) tab1.findViewById(R.id.series_tab_legend);
		check1 = (TextView) tab1.findViewById(R.id.series_tab_check);

		tab1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Starts the page 50 places before the player's own offset so the player's row
				// lands inside it. A playerOffset of 230 gives 180, and 30 gives -20, which
				// getRankingSerie treats as the start of the ranking.
				int offset = 0;

				if (serieSummary != null && serieSummary.playerOffset > 0) {
					offset = serieSummary.playerOffset - 50;
				}
				selectTab(RANK_TAB.ALL, offset);
			}

		});
		tab2 = (ViewGroup) tabBar.findViewById(R.id.series_tab2);
		text2 = (TextView) tab2.findViewById(R.id.series_tab_legend);
		check2 = (TextView) tab2.findViewById(R.id.series_tab_check);

		tab2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The friends list is loaded whole and never paged, so its offset is always 0.
				selectTab(RANK_TAB.FRIENDS, 0);
			}

		});

		global.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openHelpForAncre("series");
			}
		});

		// One loading layout is inflated twice, for the header and the footer. Their containers
		// stay hidden until a ranking reply shows that earlier or later rows exist. Because of the
		// header, list positions are one higher than adapter positions, and onItemClick corrects
		// for this.
		header = inflater.inflate(R.layout.series_rank_loading, listFriends, false);
		footer = inflater.inflate(R.layout.series_rank_loading, listFriends, false);
		listFriends.addHeaderView(header);
		listFriends.addFooterView(footer);
		footer.findViewById(R.id.container).setVisibility(View.GONE);
		header.findViewById(R.id.container).setVisibility(View.GONE);
		listFriends.setAdapter(adapterFriends);

		global.findViewById(R.id.series_see_previous_ranking).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the previous series ranking only when the summary supplied a previous
				// serie.
				if (previousPlayerSerie != null && !previousPlayerSerie.equals("")) {
					Bundle args = new Bundle();
					args.putString("serie", previousPlayerSerie);
					getParent().switchContent(SCREEN.SERIES_PREVIOUS, args);
				}
			}
		});
		return global;
	}

	/**
	 * Switches the list between full ranking and friends: it restyles both tabs, stores the mode
	 * in followed and currentTab, empties the All page and starts the matching request. The reply
	 * handler hides the splash shown here. A call for the tab that is already active returns at
	 * once, so no request is repeated.
	 */
	private void selectTab(RANK_TAB tab, int offset2) {
		if (tab == currentTab)
			return;
		getParent().splashON();
		Drawable friends2 = null;
		Drawable friends;

		// The Friends label is refreshed with the count from CachePlayer each time a tab is
		// selected.
		text2.setText(getString(R.string.friends) + " (" + CachePlayer.getSize(true, true, false) + ")");
		// Two separate drawables are loaded so each check mark can take its own colour filter.
		friends = getResources().getDrawable(R.drawable.rectangle_white_only_stroke_noradius);
		friends2 = getResources().getDrawable(R.drawable.rectangle_white_only_stroke_noradius);

		switch (tab) {
			case FRIENDS:
				followed = true;
				tab1.setBackgroundResource(unselectedTab);
				tab2.setBackgroundResource(selectedTab);
				text1.setTextColor(unselectedText);
				text2.setTextColor(selectedText);
				check1.setText(getString(R.string.FBespace));
				check2.setText(getString(R.string.FBcheck));
				friends.setColorFilter(unselectedText, PorterDuff.Mode.MULTIPLY);
				friends2.setColorFilter(selectedText, PorterDuff.Mode.MULTIPLY);

				break;

			default:
				followed = false;
				tab1.setBackgroundResource(selectedTab);
				tab2.setBackgroundResource(unselectedTab);
				text1.setTextColor(selectedText);
				text2.setTextColor(unselectedText);
				check1.setText(getString(R.string.FBcheck));
				check2.setText(getString(R.string.FBespace));
				friends.setColorFilter(selectedText, PorterDuff.Mode.MULTIPLY);
				friends2.setColorFilter(unselectedText, PorterDuff.Mode.MULTIPLY);
				break;
		}

		check1.setBackgroundDrawable(friends);
		check2.setBackgroundDrawable(friends2);

		currentTab = tab;

		isToUP = true;
		offset = offset2;
		// Only the All page is cleared. playerIDs keeps the last friends order until the next
		// friends reply replaces it.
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
			emptyText.setText(getString(R.string.noResults));
			getRankingSerie();
		}
	}

	/**
	 * Decodes the arrow resource on every call and sets a new filtered bitmap rotated by degree.
	 * update calls it with 0, -45 or 45.
	 */
	private void rotate(float degree, ImageView fleche) {
		/**
		 * This function creates a matrix which modifies the original bitmap
		 * after scaling with the matrix. Later the modified bitmap is set to the ImageView
		 */
		// Create a bitmap from the original image you want to rotate
		Bitmap bmpOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.arrow);
		// assigning matrix properties
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);

		// allocating memory to create a new bitmap
		Bitmap rotatedBitmap = Bitmap.createBitmap(bmpOriginal, 0, 0, bmpOriginal.getWidth(), bmpOriginal.getHeight(), matrix, true);
		// setting the new bitmap
		fleche.setImageBitmap(rotatedBitmap);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fills the header from any summary already held while the fresh one loads; update returns
		// at once when none is held yet.
		update();
		// The fragment is registered for replies from onResume until onPause.
		getParent().registerHandleListener(this);
		getParent().splashON();
		Bundle params = new Bundle();
		params.putString("sessionId", CurrentSession.getSessionID());

		Communicator<GetSerieSummary2Response> communicator = new Communicator<>(false, params, getParent().getHandler(), URL.Url.GETSERIESUMMARY2, INTERNAL_MESSAGES.GET_SERIE_SUMMARY2, getActivity(), new TypeReference<FbResponse<GetSerieSummary2Response>>() {
		});
		communicator.start();
	}

	@Override
	public void refreshParentState() {
		// Adjusts the menu chrome only when hosted by MenusActivity.
		if (getParent() instanceof MenusActivity) {
			MenusActivity main = (MenusActivity) getParent();
			main.setBackTextVisible(false);
			main.setHamburgerVisible(true);
			main.setBack(true);
			main.setHamburgerBlack(true);
			main.setHome(true);
			main.set_currentTab(SCREEN.SERIES);
			main.updateHamburger();
		}
	}

	/**
	 * Requests a ranking page wider than the 100-row page size. At or below zero it asks for 120
	 * rows from 0; otherwise it asks for 140 rows, starting 20 early when offset is a multiple of
	 * 100. The serie comes from the player profile, not from the summary.
	 */
	private void getRankingSerie() {
		int offset2, tempOffset;

		Bundle params = new Bundle();

		offset2 = offset;

		if (offset2 <= 0) {
			offset2 = 0;
			tempOffset = 120;
		} else {
			// For example, offset 200 asks for 140 rows from 180, while offset 150 asks for 140
			// rows from 150.
			if (offset2 % 100 == 0) {
				offset2 -= 20;
			}

			tempOffset = 120 + 20;
		}

		// An offset of exactly -1, as a playerOffset of 49 would give, is sent as -1 with the
		// 120-row size.
		if (offset == -1)
			offset2 = -1;

		params.putString("sessionId", CurrentSession.getSessionID());
		params.putString("serie", CurrentSession.getPlayerProfile().serie);
		params.putInt("offset", offset2);
		params.putInt("nbMaxResult", tempOffset);
		Communicator<GetRankingSerie2Response> communicator = new Communicator<>(false, params, getParent().getHandler(), URL.Url.GETRANKINGSERIE2, INTERNAL_MESSAGES.GET_RANKING_SERIE2, getActivity(), new TypeReference<FbResponse<GetRankingSerie2Response>>() {
		});
		communicator.start();
	}

	/**
	 * Fetches every friend's series status in one request; no offset or page size is sent.
	 */
	private void getFriendsSerieStatus(){
		Bundle params = new Bundle();
		params.putString("sessionId", CurrentSession.getSessionID());
		Communicator<GetFriendsSerieStatusResponse> communicator = new Communicator<>(false, params, getParent().getHandler(), URL.Url.GETFRIENDSSERIESTATUS, INTERNAL_MESSAGES.GET_FRIENDS_SERIE_STATUS, getActivity(), new TypeReference<FbResponse<GetFriendsSerieStatusResponse>>() {
		});
		communicator.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		getParent().unregisterHandleListener(this);
	}


	/**
	 * Orders player IDs by series first, using Utils.compareSerieToOtherSerie, then by ascending
	 * rank within a series.
	 */
	public class SerieStatusComparator implements Comparator<Long> {

		private Map<Long, SerieStatus> seriesStatus;

		public SerieStatusComparator(Map<Long, SerieStatus> seriesStatus) {
			this.seriesStatus = seriesStatus;
		}

		@Override
		public int compare(Long lhs, Long rhs) {

			SerieStatus lhsSS = seriesStatus.get(lhs);
			SerieStatus rhsSS = seriesStatus.get(rhs);

			// A rank of -1 is replaced with Integer.MAX_VALUE in the shared map, so unranked
			// players sort last in their series. The change stays in the map, and getView relies
			// on it to print them as not ranked.
			if(lhsSS.rank == -1) {
				lhsSS.rank = Integer.MAX_VALUE;
			}
			if(rhsSS.rank == -1) {
				rhsSS.rank = Integer.MAX_VALUE;
			}

			int compare = Utils.compareSerieToOtherSerie(lhsSS.serie, rhsSS.serie);
			if(compare != 0) {
				return compare;
			}

			if(lhsSS.rank > rhsSS.rank) {
				// Dernier rang
				return 1;
			} else if(lhsSS.rank < rhsSS.rank) {
				//premier rang
				return -1;
			} else {
				return 0;
			}
		}
	}

	@Override
	public void onHandle(Message msg) {
		// msg.what is read as an INTERNAL_MESSAGES ordinal. Each reply carries its response under
		// the key RSP, and each case checks that response for null before using it.
		switch (INTERNAL_MESSAGES.values()[msg.what]) {
			case GET_FRIENDS_SERIE_STATUS:
				GetFriendsSerieStatusResponse response = (GetFriendsSerieStatusResponse) msg.getData().getSerializable("RSP");
				if (response != null) {
					if (response.mapSerieStatus != null) {
						// The friends list is not paged, so both loading rows are hidden.
						footer.findViewById(R.id.container).setVisibility(View.GONE);
						header.findViewById(R.id.container).setVisibility(View.GONE);

						arraylistFriends.clear();
						seriesStatus.clear();
						seriesStatus.putAll(response.mapSerieStatus);

						// The player's own status is built from the session summary and added
						// under the player's ID. The player therefore always appears among the
						// friends, replacing any entry the server sent for that ID.
						SerieStatus me = new SerieStatus();
						me.rank = CurrentSession.getSerieSummary().rank;
						me.result = CurrentSession.getSerieSummary().resultPlayer;
						me.nbTournamentPlayed = CurrentSession.getSerieSummary().nbTournamentPlayed;
						me.nbPlayerInSerie = CurrentSession.getSerieSummary().nbPlayerSerie;
						me.trend = CurrentSession.getSerieSummary().trend;
						me.serie = CurrentSession.getSerieSummary().playerSerie;

						seriesStatus.put(CurrentSession.getPlayerInfo().playerID, me);

						playerIDs = new ArrayList<>(seriesStatus.keySet());
						Collections.sort(playerIDs, new SerieStatusComparator(seriesStatus));

						adapterFriends.notifyDataSetChanged();

						// Scroll to player position
						int size = playerIDs.size();
						int myPos = -1;
						for(int i = 0; i < size; ++i) {
							if(playerIDs.get(i) == CurrentSession.getPlayerInfo().playerID) {
								myPos = i;
							}
						}
						if(myPos > 0) {
							listFriends.setSelection(myPos - 3);
							log("scroll to " + (myPos - 3));
						}
					}
				}
				getParent().splashOFF();
				break;
			case PLAY_TOURNAMENT_SERIE2:
				PlayTournamentResponse rsp = (PlayTournamentResponse) msg.getData().getSerializable("RSP");
				if (rsp != null) {
					// Starts the game activity with request code 42, passing the table from the
					// reply.
					Intent intent = Utils.getIntentForGameActivity(getActivity());
					intent.putExtra("tableTournament", rsp.tableTournament);
					intent.putExtra("isFromResults", false);
					intent.putExtra("isFromArchives", false);
					startActivityForResult(intent, 42);
				}
				getParent().splashOFF();

				break;
			case GET_SERIE_SUMMARY2:
				GetSerieSummary2Response rspSummary = (GetSerieSummary2Response) msg.getData().getSerializable("RSP");
				if (rspSummary != null) {
					// The new summary is used by update and by later All-tab clicks to compute the
					// starting offset.
					serieSummary = rspSummary.serieSummary;
					update();

					// The player's own status is added to CachePlayer through addMe, so the
					// Friends tab can resolve the player's name and avatar with getPlayerWithID.
					Player playerWithMyStatus = new Player();
					playerWithMyStatus.serieStatus = new SerieStatus();
					playerWithMyStatus.serieStatus.rank = rspSummary.serieSummary.rank;
					playerWithMyStatus.serieStatus.result = rspSummary.serieSummary.resultPlayer;
					playerWithMyStatus.serieStatus.nbTournamentPlayed = rspSummary.serieSummary.nbTournamentPlayed;
					playerWithMyStatus.serieStatus.nbPlayerInSerie = rspSummary.serieSummary.nbPlayerSerie;
					playerWithMyStatus.serieStatus.trend = rspSummary.serieSummary.trend;
					playerWithMyStatus.serieStatus.serie = rspSummary.serieSummary.playerSerie;
					playerWithMyStatus.playerID = CurrentSession.getPlayerInfo().playerID;
					playerWithMyStatus.pseudo =  CurrentSession.getPlayerInfo().pseudo;
					playerWithMyStatus.avatar =  CurrentSession.getPlayerInfo().avatar;
					playerWithMyStatus.connected = true;
					CachePlayer.addMe(playerWithMyStatus.getPlayerLight());

					previousPlayerSerie = rspSummary.serieSummary.previousPlayerSerie;
				}
				// Only the first summary reply opens a tab. Later replies, sent on each onResume,
				// keep whichever tab the user chose.
				if (currentTab == null) {

					int rankOffset = 0;

					if (serieSummary != null && serieSummary.playerOffset > 0) {
						rankOffset = serieSummary.playerOffset - 50;
					}

					selectTab(RANK_TAB.ALL, rankOffset);
				}
				getParent().splashOFF();
				break;

			case GET_RANKING_SERIE2:
				GetRankingSerie2Response rspRankingSerie = (GetRankingSerie2Response) msg.getData().getSerializable("RSP");
				if (rspRankingSerie != null) {
					if (rspRankingSerie.rankingSerie != null && rspRankingSerie.rankingSerie.listRankingPlayer != null) {
						footer.findViewById(R.id.container).setVisibility(View.GONE);
						header.findViewById(R.id.container).setVisibility(View.GONE);

						arraylistFriends.clear();

						// totalSize counts the whole ranking, and the server's offset replaces the
						// one requested.
						sizeOfFriends = rspRankingSerie.rankingSerie.totalSize;
						offset = rspRankingSerie.rankingSerie.offset;

						// Sorts by ascending rank, and a row with a negative rank is placed after
						// the ranked rows. The subtraction relies on ranks being small
						// enough that rank1 - rank2 cannot overflow.
						Collections.sort(rspRankingSerie.rankingSerie.listRankingPlayer, new Comparator<RankingSeriePlayer>() {

							@Override
							public int compare(RankingSeriePlayer rank1, RankingSeriePlayer rank2) {
								if (rank1.rank < 0 && rank2.rank < 0)
									return 0;
								if (rank1.rank < 0)
									return 1;
								if (rank2.rank < 0)
									return -1;

								return rank1.rank - rank2.rank;
							}
						});

						// With offset 180 and 500 players, 280 is below 500, so the footer shows;
						// offset 0 keeps the header hidden.
						if (offset + nbMaxResult < sizeOfFriends) {
							footer.findViewById(R.id.container).setVisibility(View.VISIBLE);
						}
						if (offset > 0) {
							header.findViewById(R.id.container).setVisibility(View.VISIBLE);
						}

						int playerPos = -1;
						int i = 0;
						final long myPlayerID = CurrentSession.getPlayerInfo().playerID;

						for (RankingSeriePlayer rank : rspRankingSerie.rankingSerie.listRankingPlayer) {
							arraylistFriends.add(rank);

							if (rank.playerID == myPlayerID)
								playerPos = i;
							i++;
						}

						adapterFriends.notifyDataSetChanged();

						log("isToUp:" + isToUP + " offset:" + offset + " size:" + arraylistFriends.size());
						// Forward at a non-zero offset selects 100*2/5 - visibleItemCount + 2,
						// which is 32 when 10 rows are visible. Backward selects 100, or 80 at
						// offset 0.
						if (isToUP) {
							if (offset > 0) {
								listFriends.setSelection(nbMaxResult * 2 / 5 - visibleItemCount + 2);
							} else {
								listFriends.setSelection(0);
							}
						} else {
							if (offset > 0) {
								listFriends.setSelection(nbMaxResult);
							} else {
								listFriends.setSelection(nbMaxResult * 2 / 5 * 2);
							}
						}

						isLoading = false;

						// If the player's row is on this page at an index above 0, the list jumps
						// three rows above it, overriding the position chosen above.
						if (playerPos > 0) {
							listFriends.setSelection(playerPos - 3);
						}
					}
				}

				// isLoading is cleared only in the success branch. After paging forward from 200
				// to 300 with no list returned, offset goes back to 200.
				if (isLoading) {
					// the page was not loaded: restore the previous offset so paging can start again
					offset += isToUP ? -100 : 100;
					isLoading = false;
				}
				getParent().splashOFF();
				// After any ranking reply the empty view switches from waiting to no-data.
				global.findViewById(R.id.series_empty_wait).setVisibility(View.GONE);
				global.findViewById(R.id.series_empty_nodata).setVisibility(View.VISIBLE);

				break;
			default:
				// Any other message only hides the splash.
				getParent().splashOFF();
		}
	}

	/**
	 * Copies the summary into the header views; with no summary it changes nothing. Bonus texts
	 * are only overwritten when present, so earlier text otherwise stays.
	 */
	private void update() {
		String serie;
		int projection;
		if (serieSummary == null)
			return;

		if (serieSummary.bonusText != null) {
			bonusText.setText(serieSummary.bonusText);
		}

		if (serieSummary.bonusDescriptionText != null) {
			bonusDescription.setText(serieSummary.bonusDescriptionText);
		}

		// Début de périodde

		Date dateBegin = new Date(serieSummary.datePeriodStart);
		// The period bounds are treated as epoch milliseconds and formatted with the device's
		// medium date and short time formats.
		String dateBeginStr = dfDate.format(dateBegin), timeBeginStr = dfTime.format(dateBegin);


		// Fin de périodde
		Date dateEnd = new Date(serieSummary.datePeriodEnd);
		String dateEndStr = dfDate.format(dateEnd), timeEndStr = dfTime.format(dateEnd);


		// The count that follows uses a line break when the layout has no series_land view and a
		// space otherwise, with the singular word for 0 or 1. A rank of -1 then replaces the
		// formatted rank with the not-ranked text.
		tvPeriod.setText(getString(R.string.periodFrom) + " " + dateBeginStr + " " + getString(R.string.at) + " " + timeBeginStr + " " + getString(R.string.tothe) + " " + dateEndStr + " " + getString(R.string.at) + " " + timeEndStr);

		// Nombre de tournois joués
		playedTournaments.setText(serieSummary.nbTournamentPlayed + ((global.findViewById(R.id.series_land) == null) ? "\n" : " ") + ((serieSummary.nbTournamentPlayed > 1) ? getString(R.string.playedTournaments) : getString(R.string.playedTournament)));

		// Classement
		rankTotalPlayers.setText(Utils.formatRank(getActivity(), serieSummary.rank, serieSummary.nbPlayerSerie, false, true));

		// Résultat
		result.setText(Utils.formatResult(1, serieSummary.resultPlayer, true, serieSummary.nbTournamentPlayed));

		// Si pas encore de résultat
		if (serieSummary.rank == -1)
			rankTotalPlayers.setText(getString(R.string.FBnotrankingshort));

		/* *********** Current serie depending on the player series ************ */
		CacheSerie.loadBitmap(getActivity(), serieSummary.playerSerie, currentSerie, true);
		// The same series image is also loaded into the title view, with one extra flag.
		CacheSerie.loadBitmap(getActivity(), serieSummary.playerSerie, currentSerieTitle, true, true);

		/* *********************************************** */
		if (serieSummary.currentTournament != null)
			tournament = serieSummary.currentTournament;
		else
			tournament = null;

		// The label uses currentDealIndex, while the click handler decides between resuming and
		// starting from resultPlayer.nbDealPlayed.
		if (tournament != null && tournament.currentDealIndex > 0) {
			play.setText(getString(R.string.Resume));
		} else {
			play.setText(getString(R.string.Play));
		}
		/* ******************** Projection ******************* */
		projection = serieSummary.trend;
		serie = serieSummary.playerSerie;
		// The trend sets the arrow colour, its rotation and the series shown as the forecast. A
		// trend of 0 keeps the current series, a positive trend takes getSerieAfter with -45
		// degrees, and a negative trend takes getSerieBefore with 45 degrees.
		if (projection == 0) {
			equalFleche.setColorFilter(getResources().getColor(R.color.FunBridgeJaune));
			rotate(0, equalFleche);
		} else if (projection > 0) {
			equalFleche.setColorFilter(getResources().getColor(R.color.FunBridgeVert));
			rotate(-45, equalFleche);
			serie = Utils.getSerieAfter(serieSummary.playerSerie);
			// For a positive trend, "SNC" is special-cased to "SNO" regardless of getSerieAfter.
			if (serieSummary.playerSerie.compareToIgnoreCase("SNC") == 0)
				serie = "SNO";
		} else {
			// propose another serie
			serie = Utils.getSerieBefore(serieSummary.playerSerie);
			equalFleche.setColorFilter(getResources().getColor(R.color.FunBridgeRouge));
			rotate(45, equalFleche);
		}

		CacheSerie.loadBitmap(getActivity(), serie, equalSerie, true);

		// The forecast text is refreshed from trendText on each update.
		updateUpText(serieSummary.trendText);
	}

	/**
	 * Renders the markup as HTML into forecast; a null markup leaves the previous text.
	 */
	private void updateUpText(String markup) {

		if(serieSummary == null) {
			return;
		}

		if (markup != null)
			forecast.setText(Html.fromHtml(markup));

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// get the position & size of the view
		if (view.getId() == listFriends.getId()) {
			// Only listFriends' values are kept, for isScrollCompleted.
			this.firstVisibleItem = firstVisibleItem;
			this.visibleItemCount = visibleItemCount;
			this.totalItemCount = totalItemCount;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// set the state of the list view scroll change
		if (view.getId() == listFriends.getId()) {
			currentScrollState = scrollState;
			// Checked on every state change, so paging starts only when the list comes to rest.
			isScrollCompleted();
		}
	}

	/**
	 * Friends mode never pages. Moving forward needs the list idle at its end, no load in flight
	 * and offset+100 below the total. For offset 0 and 250 players, 100 is below 250, so offset
	 * becomes 100 and rows from 80 are requested. That branch returns, so both directions cannot
	 * fire together.
	 */
	private void isScrollCompleted() {

		if(followed) {
			return;
		}
		// if we can see all the items and only when list is stable
		if ((this.firstVisibleItem + this.visibleItemCount >= this.totalItemCount) && (this.currentScrollState == SCROLL_STATE_IDLE) && !isLoading) {
			if (offset + nbMaxResult < sizeOfFriends) {
				isLoading = true;
				offset += 100;
				isToUP = true;
				getRankingSerie();
				return;
			}
		}
		// Moving back needs the list idle with its first row, the header, visible and offset above
		// 0. isLoading blocks a second request until the reply arrives.
		if (this.currentScrollState == SCROLL_STATE_IDLE && this.firstVisibleItem == 0 && offset > 0) {

			if (!isLoading) {
				isLoading = true;
				offset -= 100;
				isToUP = false;
				getRankingSerie();
			}

		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// Only clicks on the ranking list are handled.
		if (adapter.getId() == listFriends.getId()) {
			// skip the loading header
			position -= 1;
			// header and footer rows have no item
			if (position < 0 || position >= adapterFriends.getCount())
				return;
			Bundle args = new Bundle();

			long playerID;
			String pseudo;
			// In Friends mode, a player missing from the cache opens nothing, and the player's own
			// row opens PLAYER_CDV with null args.
			if (followed) {
				PlayerLight pl = CachePlayer.getPlayerWithID(playerIDs.get(position));
				if (pl == null)
					return;
				if (pl.playerID == CurrentSession.getPlayerInfo().playerID) {
					getParent().switchContent(SCREEN.PLAYER_CDV, null);
					return;
				}
				playerID = pl.playerID;
				pseudo = pl.pseudo;
			} else {
				RankingSeriePlayer rr = (RankingSeriePlayer) adapterFriends.getItem(position);
				// In the All ranking, the player's own row opens PLAYER_CDV with an empty bundle.
				if (rr.playerID == CurrentSession.getPlayerInfo().playerID) {
					getParent().switchContent(SCREEN.PLAYER_CDV, args);
					return;
				}
				playerID = rr.playerID;
				pseudo = rr.playerPseudo;

			}

			// Any other player's screen opens with that player's ID and pseudo.
			args.putLong("playerID", playerID);
			args.putString("pseudo", pseudo);
			getParent().switchContent(SCREEN.PLAYER_CDV, args);
		}
	}
}
