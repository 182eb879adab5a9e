/*
 * Shows the current player's team screen for one competition category: the regular team
 * championship, or an interclub variant with its own header and fewer sections when the category
 * is 38. onCreateView builds the views from the cached team summary. onResume registers for
 * handler messages and asks for a fresh summary and, outside interclub, for the recent tournament
 * archives. Network replies come back through onHandle, which updates the cache and redraws the
 * header, roster, buttons, info text and division history. A one-second timer keeps the play
 * button's countdown current and asks for a new summary once a deadline passes or the cache is
 * marked dirty.
 */
package com.seldalin.funbridge.screens.tournaments.teams;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.cache.CacheSerie;
import com.seldalin.funbridge.cache.CacheTeamSummary;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.CommunicatorJSON;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetChatroomWithPlayerResponse;
import com.seldalin.funbridge.responses.GetEventsResponse;
import com.seldalin.funbridge.responses.GetTeamSummaryResponse;
import com.seldalin.funbridge.responses.GetTournamentArchivesResponse;
import com.seldalin.funbridge.responses.HomeTilesConfiguration;
import com.seldalin.funbridge.responses.LeaveTeamResponse;
import com.seldalin.funbridge.responses.PlayTournamentResponse;
import com.seldalin.funbridge.responses.SetChatMessageReadResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeActivity.OnHandleListener;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.screens.archives.ArchiveLine;
import com.seldalin.funbridge.screens.archives.ArchivesLayoutManager;
import com.seldalin.funbridge.screens.archives.TeamTournamentArchiveLine;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.ChatMessage;
import com.seldalin.funbridge.webservices.DivisionHistoryEntry;
import com.seldalin.funbridge.webservices.Event;
import com.seldalin.funbridge.webservices.EventField;
import com.seldalin.funbridge.webservices.Period;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.Team;
import com.seldalin.funbridge.webservices.TeamPlayer;
import com.seldalin.funbridge.webservices.Tour;
import com.seldalin.funbridge.webservices.TournamentArchive;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * Receives handler messages from the host activity, clicks on the play button, and selections in
 * the last-tournaments list.
 */
public class MyTeam extends FunBridgeFragment implements
		OnHandleListener, OnClickListener,
		ArchivesLayoutManager.ArchivesSelectedListener<ArchiveLine> {

	/**
	 * The framework recreates fragments through this no-argument constructor, so the category
	 * arrives through getArguments instead.
	 */
	public MyTeam() {
	}

	/**
	 * The parent passed to onCreateView. It serves as the layout-params parent when player rows
	 * are inflated and is also handed to the archives layout manager.
	 */
	private ViewGroup container;

	/**
	 * The manager button and its separator are shown only to the captain. They stay hidden from
	 * view creation until a summary says otherwise.
	 */
	private View btnManager;
	private View btnManagerSeparateur;
	private View btnRecap;
	private View btnRecapSeparateur;
	private View btnClassement;
	private View btnClassementSeparateur;
	private View btnMessagerie;

	/**
	 * Header views for the regular championship. They are looked up only outside interclub mode,
	 * so they stay null when the category is 38.
	 */
	private RelativeLayout teamHeaderLayout;
	private ImageView imgViewDivision;
	private TextView txtHeaderDivision;
	private TextView txtHeaderCumul;
	private ImageView imgViewDrapeau;
	private TextView txtRank;
	private TextView txtPoints;
	private ImageView flecheProjection;
	private ImageView imageProchaineDivision;
	private TextView projectionEmpty;

	/**
	 * Interclub header views. They are looked up only when the category is 38 and stay null
	 * otherwise.
	 */
	private RelativeLayout interclubHeaderLayout;
	private ImageView interclubHeaderBackgroundImage;
	private ImageView interclubHeaderBackgroundGradient;
	private TextView locationAndDivision;
	private TextView txtInterclubPoints;
	private TextView txtInterclubRank;

	/**
	 * Last-tournaments section: the row container, its outer layout, a loading spinner, a
	 * no-archives text and a button that opens the full archive list.
	 */
	private LinearLayout layoutLastTournaments;
	private LinearLayout mainLayoutLastTournaments;
	private View spinnerArchives;
	private View noArchivesText;
	private View btnVoirPlus;

	private RecyclerView historiqueRecyclerView;
	private View emptyHistorique;
	private TextView txtBtnShowAllTeams;

	/**
	 * Play button zone with a main line and a secondary line. Its background, click handler and
	 * texts change with the championship and tour state.
	 */
	private View btnJouer;
	private TextView btnJouerTextPrincipal,btnJouerTextSecondaire;

	private View badgeMessagerieEquipe;
	private TextView txtBadgeMessagerieEquipe;

	/**
	 * Set from the current player's own roster entry on each summary. They decide between the
	 * manager and leave buttons, the empty-slot text and the play button state.
	 */
	private boolean iAmTheCaptain = false;
	private boolean iAmSubstitute = false;

	/**
	 * Rows inflated once, one per allowed starter or substitute slot, and reused on every summary
	 * redraw.
	 */
	private List<View> playerViewsTitulaires = new ArrayList<View>();
	private List<View> playerViewsRemplacants = new ArrayList<View>();

	/**
	 * Non-null while the countdown runs. startTimer creates it and stopTimer cancels it and sets
	 * it back to null.
	 */
	private Timer globalTimer = null;

	/**
	 * True while a summary request is in flight, so the timer doesn't send a second one.
	 * onGetTeamSummaryResponse clears it.
	 */
	private boolean refreshProcessing;

	/**
	 * Compacted division history read by the adapter. Each summary replaces the whole list.
	 */
	private List<DivisionHistoryEntry> formattedDivisionHistory = new ArrayList<>();

	/**
	 * Fills the last-tournaments layout with one row per archive. listTournamentArchives holds the
	 * archives from the latest reply.
	 */
	private ArchivesLayoutManager archivesLayoutManager;
  	private List<TournamentArchive> listTournamentArchives = new ArrayList<TournamentArchive>();

	/**
	 * Horizontal list of the compacted division history. Each cell stands for a run of identical
	 * divisions and shows the division icon, a repeat count, and an arrow for the change from the
	 * previous cell.
	 */
	private RecyclerView.Adapter<ViewHolderHistoriqueEquipe> adapterHistoriqueEquipe = new RecyclerView.Adapter<ViewHolderHistoriqueEquipe>() {

		// Every item reports id 0.
		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public ViewHolderHistoriqueEquipe onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = getLayoutInflater().inflate(R.layout.viewaccount_historiqueserie, parent, false);
			return new ViewHolderHistoriqueEquipe(v);
		}

		@Override
		public void onBindViewHolder(ViewHolderHistoriqueEquipe viewHolderForExperiences, int position) {
			// Cells are bound from formattedDivisionHistory by position. A null entry leaves the
			// recycled cell as it was.
			final DivisionHistoryEntry divisionHistoryEntry = formattedDivisionHistory.get(position);
			if(divisionHistoryEntry != null){
				viewHolderForExperiences.divisionsImage.setImageResource(Utils.getTeamDivisionResID(divisionHistoryEntry.division));
				// A run longer than one period shows its length, so 3 periods becomes "x3". A
				// single period hides the label.
				if (divisionHistoryEntry.nbPeriode > 1) {
					viewHolderForExperiences.repetition.setText(String.format("%s%d", "x", divisionHistoryEntry.nbPeriode));
					viewHolderForExperiences.repetition.setVisibility(View.VISIBLE);
				} else {
					viewHolderForExperiences.repetition.setVisibility(View.GONE);
				}
				// The first cell has no earlier division to compare with, so its arrow is hidden.
				if (position <= 0) {
					viewHolderForExperiences.fleche.setVisibility(View.GONE);
				} else {
					// Evolution 0 leaves the arrow unrotated. A positive value turns it 45 degrees
					// clockwise and a negative value 45 degrees counterclockwise.
					if (divisionHistoryEntry.evolution == 0) {
						rotate(0, viewHolderForExperiences.fleche);
					} else if (divisionHistoryEntry.evolution > 0) {
						rotate(45, viewHolderForExperiences.fleche);
					} else {
						rotate(-45, viewHolderForExperiences.fleche);
					}
					// The rotated arrow is tinted a fixed grey before it is shown.
					viewHolderForExperiences.fleche.setColorFilter(Color.rgb(85, 85, 85));
					viewHolderForExperiences.fleche.setVisibility(View.VISIBLE);
				}
			}
		}

		// Decodes the arrow drawable on each call and sets a rotated copy on the view. The work is
		// skipped while the fragment is detached, because getResources needs an attached fragment.
		private void rotate(float degree, ImageView imageView) {
			if(isAdded()){
				Bitmap srcBmp = BitmapFactory.decodeResource(getResources(), R.drawable.arrow);
				Matrix matrix = new Matrix();
				matrix.postRotate(degree);
				Bitmap dstBmp = Bitmap.createBitmap(srcBmp, 0, 0, srcBmp.getWidth(), srcBmp.getHeight(), matrix, true);
				imageView.setImageBitmap(dstBmp);
			}
		}

		@Override
		public int getItemCount() {
			return formattedDivisionHistory.size();
		}
	};

	/**
	 * Category read from the arguments. It is 12 when the key is absent, 0 when there are no
	 * arguments at all, and 38 switches the screen into interclub mode.
	 */
	private long mCategory;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		global = inflater.inflate(R.layout.equipes_mon_equipe, container, false);
		this.container = container;
		Bundle bun = getArguments();
		if (bun != null) {
			mCategory = bun.getLong("categoryID",12L);
		}
		// Without a cached team there is nothing to show, so the splash is turned off and back
		// navigation is posted to run after view creation returns. In that case none of the other
		// view fields are set.
		if(CacheTeamSummary.get(mCategory) == null || CacheTeamSummary.get(mCategory).team==null){
			global.post(new Runnable() {
				@Override
				public void run() {
					splashOFF();
					getParent().onBackPressed();
				}
			});
		}else{
			// Interclub hides the help button but keeps its space; the team championship opens
			// help at the team tournament anchor.
			if (isInterclub()){
				global.findViewById(R.id.help).setVisibility(View.INVISIBLE);
			}else{
				global.findViewById(R.id.help).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						openHelpForAncre("team_tournament");
					}
				});
			}
			TextView titreEquipe = (TextView) global.findViewById(R.id.mon_equipe_titre);
			if (isInterclub()){
				titreEquipe.setText(getString(R.string.myTeam));
				interclubHeaderBackgroundImage = global.findViewById(R.id.equipes_image_bg_interclub);
				interclubHeaderBackgroundGradient = global.findViewById(R.id.equipes_image_bg_interclub_gradient);
				interclubHeaderLayout = (RelativeLayout) global.findViewById(R.id.mon_equipe_header_content_main_layout_interclub);
				interclubHeaderLayout.setVisibility(View.VISIBLE);
				locationAndDivision = global.findViewById(R.id.equipes_mon_equipe_txt_header_division_interclub);
				txtInterclubPoints = global.findViewById(R.id.equipes_mon_equipe_txt_points_interclub);
				txtInterclubRank = global.findViewById(R.id.equipes_mon_equipe_txt_rang_interclub);
				setInterclubHeader();
			}else{
				// The title comes from the summary cached under category 12, not from mCategory.
				titreEquipe.setText(CacheTeamSummary.get(12L).team.name);
				teamHeaderLayout = (RelativeLayout) global.findViewById(R.id.mon_equipe_header_content_main_layout);
				teamHeaderLayout.setVisibility(View.VISIBLE);
				imgViewDivision = (ImageView) global.findViewById(R.id.equipes_mon_equipe_icone_division);
				txtHeaderDivision = (TextView) global.findViewById(R.id.equipes_mon_equipe_txt_header_division);
				txtHeaderCumul = (TextView) global.findViewById(R.id.equipes_mon_equipe_txt_header_cumul);
				imgViewDrapeau = (ImageView) global.findViewById(R.id.equipes_mon_equipe_drapeau);
				txtRank = (TextView) global.findViewById(R.id.equipes_mon_equipe_txt_rang);
				txtPoints = (TextView) global.findViewById(R.id.equipes_mon_equipe_txt_points);
				flecheProjection = (ImageView) global.findViewById(R.id.equipes_mon_equipe_fleche_projection);
				imageProchaineDivision = (ImageView) global.findViewById(R.id.equipes_mon_equipe_icone_division_projection);
				projectionEmpty = global.findViewById(R.id.equipes_mon_equipe_empty_projection);
			}
			// The manager button starts hidden until a summary shows that the current player is
			// captain.
			btnManager = global.findViewById(R.id.equipes_mon_equipe_btn_manager);
			btnManagerSeparateur = global.findViewById(R.id.equipes_mon_equipe_btn_manager_separateur);
			btnManager.setVisibility(View.GONE);
			btnRecap = global.findViewById(R.id.equipes_mon_equipe_btn_recapitulatif);
			btnRecapSeparateur = global.findViewById(R.id.equipes_mon_equipe_btn_recapitulatif_separateur);
			btnClassement = global.findViewById(R.id.equipes_mon_equipe_btn_classement);
			btnClassementSeparateur = global.findViewById(R.id.equipes_mon_equipe_btn_classement_separateur);
			btnMessagerie = global.findViewById(R.id.equipes_home_btn_messagerie);
			badgeMessagerieEquipe = global.findViewById(R.id.equipes_home_badge_messagerie);
			txtBadgeMessagerieEquipe = (TextView) global.findViewById(R.id.equipes_home_texte_badge_messagerie);
			ViewGroup joueursTitulaires = (ViewGroup) global.findViewById(R.id.equipes_mon_equipe_list_joueurs_titulaires);
			// Row counts come from the category's maximum numbers of starters and substitutes, so
			// the rows exist before any player data arrives.
			createPlayerViews(joueursTitulaires,playerViewsTitulaires,CacheTeamSummary.getNbMaxTitulairesPerTeam(mCategory));
			ViewGroup joueursRemplacants = (ViewGroup) global.findViewById(R.id.equipes_mon_equipe_list_joueurs_remplacants);
			createPlayerViews(joueursRemplacants,playerViewsRemplacants,CacheTeamSummary.getNbMaxRemplacantsPerTeam(mCategory));
			btnJouer = global.findViewById(R.id.mon_equipe_btn_jouer_zone);
			btnJouerTextPrincipal = (TextView) btnJouer.findViewById(R.id.mon_equipe_btn_jouer_txt_principal);
			btnJouerTextSecondaire = (TextView) btnJouer.findViewById(R.id.mon_equipe_btn_jouer_txt_secondaire);
			mainLayoutLastTournaments = global.findViewById(R.id.equipes_mon_equipe_last_tour_layout);
			// Interclub never shows the last-tournaments section.
			if (isInterclub()) mainLayoutLastTournaments.setVisibility(View.GONE);

			layoutLastTournaments = (LinearLayout) global.findViewById(R.id.last_tournaments_layout);
			// Archive rows are always built for category 12, whatever mCategory is.
			archivesLayoutManager = new ArchivesLayoutManager<> (
					getLayoutInflater(), layoutLastTournaments, container, TeamTournamentArchiveLine.class, 12L);
			archivesLayoutManager.setArchivesSelectedListener(this);
			// The archive rows, empty text, spinner and more button all start hidden; getArchives
			// and its reply decide which ones to show.
			layoutLastTournaments.setVisibility(View.GONE);
			noArchivesText = global.findViewById(R.id.equipes_mon_equipe_no_archives);
			noArchivesText.setVisibility(View.GONE);
			spinnerArchives = global.findViewById(R.id.equipes_mon_equipe_spinner_derniers_tournois);
			spinnerArchives.setVisibility(View.GONE);
			btnVoirPlus = global.findViewById(R.id.btn_voir_plus);
			btnVoirPlus.setVisibility(View.GONE);
			btnVoirPlus.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					goToArchiveLightScreen();
				}
			});
			historiqueRecyclerView = (RecyclerView) global.findViewById(R.id.equipes_mon_equipe_historique);
			// The history list scrolls horizontally, left to right.
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
			historiqueRecyclerView.setLayoutManager(linearLayoutManager);
			historiqueRecyclerView.setAdapter(adapterHistoriqueEquipe);
			// The history starts hidden with the empty text visible, and onGetTeamSummaryResponse
			// swaps them once the history is parsed. Interclub hides the whole history block and
			// the bottom buttons.
			historiqueRecyclerView.setVisibility(View.GONE);
			emptyHistorique = global.findViewById(R.id.equipes_mon_equipe_empty_historique);
			emptyHistorique.setVisibility(View.VISIBLE);
			if(isInterclub()){
				global.findViewById(R.id.equipes_mon_equipe_history_divider).setVisibility(View.GONE);
				global.findViewById(R.id.equipes_mon_equipe_history_title).setVisibility(View.GONE);
				global.findViewById(R.id.equipes_mon_equipe_bottom_button_layout).setVisibility(View.GONE);
				emptyHistorique.setVisibility(View.GONE);
			}
			// Opens the list of all teams in browse mode rather than search mode.
			View btnVoirEquipes = global.findViewById(R.id.equipes_mon_equipe_btn_voir_equipes);
			btnVoirEquipes.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					FunBridgeActivity parent = getParent();
					if (parent != null) {
						Bundle bundle = new Bundle();
						bundle.putBoolean("searchMode", false);
						parent.switchContent(SCREEN.EQUIPES_LISTER_EQUIPES,bundle);
					}
				}
			});
			// The label gets its team count later, in onGetTeamSummaryResponse.
			txtBtnShowAllTeams = (TextView) btnVoirEquipes.findViewById(R.id.equipes_mon_equipe_txt_btn_voir_equipes);

		}
		return global;
	}

	/**
	 * Only category 38 counts as interclub.
	 */
	private boolean isInterclub(){
		return mCategory == 38;
	}

	/**
	 * Styles the interclub header from home item 49 of the current home configuration. If that
	 * item is missing, the header keeps its layout defaults.
	 */
	private void setInterclubHeader(){
		HomeTilesConfiguration.HomeSubItem interclubItem = Utils.getHomeItem(CurrentSession.home, 49);
		if(interclubItem != null) {
			initHeaderInterclub(interclubItem, interclubHeaderBackgroundImage, interclubHeaderBackgroundGradient, null, null,0);
		}
	}

	/**
	 * Opens the full archive screen for this screen's category.
	 */
	private void goToArchiveLightScreen() {
		Bundle b = new Bundle();
		b.putLong("categoryID", mCategory);
		this.getParent().switchContent(SCREEN.ARCHIVES_LIGTH, b);
	}

	/**
	 * Clears both the group and the list first, so repeated calls don't stack rows. Each row is
	 * inflated against container for its layout params and then added to rootViewGroup.
	 */
	private void createPlayerViews(ViewGroup rootViewGroup, List<View> viewsList, int nbPlayers) {
		rootViewGroup.removeAllViews();
		viewsList.clear();
		for (int i=0;i<nbPlayers;i++) {
			View playerView = getLayoutInflater().inflate(R.layout.equipes_player_line, container, false);
			viewsList.add(playerView);
			rootViewGroup.addView(playerView);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The listener is registered before the requests are sent, so their replies reach
		// onHandle.
		getParent().registerHandleListener(this);
		requeterGetTeamSummary();
		// Archives are fetched only outside interclub, because interclub doesn't show them.
		if ( mCategory != 38) {
			getArchives();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Sets up the menu bar (back, hamburger, home, current tab) only when the parent is a
	 * MenusActivity; other parents are left untouched.
	 */
	@Override
	public void refreshParentState() {
		if (getParent() instanceof MenusActivity) {
			MenusActivity menusActivity = (MenusActivity) getParent();
			menusActivity.setBackTextVisible(false);
			menusActivity.setHamburgerVisible(true);
			menusActivity.setBack(true);
			menusActivity.setHamburgerBlack(true);
			menusActivity.setHome(true);
			menusActivity.set_currentTab(SCREEN.EQUIPES_MON_EQUIPE);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Unregisters this fragment so the activity stops passing it handler messages.
		getParent().unregisterHandleListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The countdown stops on pause. The next updateBoutonJouer restarts it because globalTimer
		// is then null.
		stopTimer();
	}	

	@Override
	public void onHandle(Message msg) {
		// Messages are ignored while the fragment is detached, because every handler here uses
		// resources or views.
		if (isAdded()) {
			// msg.what holds the ordinal of an INTERNAL_MESSAGES constant. A value outside the
			// enum's range throws.
			INTERNAL_MESSAGES message = INTERNAL_MESSAGES.values()[msg.what];
			switch (message) {
				case GET_TEAM_SUMMARY:
					GetTeamSummaryResponse rsp = (GetTeamSummaryResponse) msg.getData().getSerializable("RSP");
					// A null reply leaves the cache untouched and only turns off the splash.
					if (rsp != null) {
						CacheTeamSummary.refresh(rsp,mCategory);
						onGetTeamSummaryResponse();
					}
					splashOFF();
					break;
				case LEAVE_TEAM:
					LeaveTeamResponse ltr = (LeaveTeamResponse) msg.getData().getSerializable("RSP");
					if (ltr != null) {
						if (ltr.result) {
							// A successful leave clears the summary cache before navigating away,
							// so later screens fetch fresh data.
							CacheTeamSummary.clear();
							// Navigation is posted so it runs after this handler returns. It pops
							// the current screen and then opens the teams home screen.
							getHandler().post(new Runnable() {

								@Override
								public void run() {
									FunBridgeActivity parent = getParent();
									if (parent != null) {
										parent.onBackPressed(true);
										parent.switchContent(SCREEN.EQUIPES_HOME, new Bundle());
									}
								}
							});

						} else {
							// A reply whose result is false shows a generic error popup and keeps
							// the player on this screen.
							Utils.popupInfo(getActivity(), getString(R.string.errorHasOccured));
						}
					}
					splashOFF();
					break;
				case PLAY_TEAM_TOURNAMENT:
					PlayTournamentResponse gtr = (PlayTournamentResponse) msg.getData().getSerializable("RSP");
					// Only a reply that carries a table starts the game screen. The intent carries
					// the table and flags saying the game wasn't opened from results or archives.
					if(gtr != null && gtr.tableTournament != null){
						Intent intentGameActivity = Utils.getIntentForGameActivity(getActivity());
						intentGameActivity.putExtra("tableTournament", gtr.tableTournament);
						intentGameActivity.putExtra("isFromResults", false);
						intentGameActivity.putExtra("isFromArchives", false);
						safedk_MyTeam_startActivityForResult_1fffdd823395eab3e87768811def7104(this, intentGameActivity, 42);
					}
					// The splash is switched off after the game activity is launched. It is
					// also switched off when the response held no table.
					splashOFF();
					break;
				case GET_EVENTS:
					GetEventsResponse getEventsResponse = (GetEventsResponse) msg.getData().getSerializable("RSP");
					// Scans each event's fields for a CATEGORY entry. TEAM marks category 12 stale
					// and INTERCLUBS marks category 38 stale, and each then re-requests the
					// summary.
					if (getEventsResponse != null && getEventsResponse.listEvent != null && !getEventsResponse.listEvent.isEmpty()) {
						for (Event event : getEventsResponse.listEvent) {
							if (event.fields == null) {
								// A null field list ends the scan of all remaining events, not
								// only this one.
								break;
							}
							for (EventField eventField : event.fields) {
								if (eventField.name.equalsIgnoreCase("CATEGORY")) {
									if (eventField.value.equalsIgnoreCase("TEAM")) {
										log("EVENT TEAM : " + eventField);
										CacheTeamSummary.setHasToRefresh(12);
										// requeterGetTeamSummary checks this screen's own
										// category, so it sends a request only when that category
										// is one of those marked stale.
										requeterGetTeamSummary();
									} else if (eventField.value.equalsIgnoreCase("INTERCLUBS")) {
										CacheTeamSummary.setHasToRefresh(38);
										requeterGetTeamSummary();
									} else if (eventField.value.equalsIgnoreCase("CHAT_MESSAGE")) {
										try {
											// The event data is parsed as a ChatMessage. It raises
											// the unread count of the category 12 summary only
											// when the message belongs to that summary's chatroom,
											// is unread, and wasn't written by the current player;
											// a message with no author counts. Parse errors and a
											// missing cache are swallowed by the empty catch.
											ChatMessage eventMessage = CommunicatorJSON.parseAnswer(eventField.data, new TypeReference<ChatMessage>() {
											});
											if ((eventMessage.chatroomID != null) && eventMessage.chatroomID.equals(CacheTeamSummary.get(12).chatroomID)
													&& !eventMessage.read
													&& (eventMessage.author == null || eventMessage.author.playerID != CurrentSession.getPlayerInfo().playerID)) {
												// The count is incremented inside the cached
												// summary, so later redraws also show the new value.
												int nbMessages = ++CacheTeamSummary.get(12).nbMessages;
												updateBadgeBoutonMessagerie(nbMessages);
											}
										} catch (Exception e) {
										}
									}

								}
							}
						}
					}
					break;
				case SET_CHAT_MESSAGE_READ:
					SetChatMessageReadResponse messageReadResponse = (SetChatMessageReadResponse) msg.getData().getSerializable("RSP");
					String chatroomID = msg.getData().getString("chatroomID");
					GetTeamSummaryResponse summaryResponse = CacheTeamSummary.get(mCategory);
					// The badge is cleared only when the chatroom just read matches this
					// category's cached chatroom.
					if ((messageReadResponse != null) && (summaryResponse != null)) {
						if ((summaryResponse.chatroomID != null) && summaryResponse.chatroomID.equals(chatroomID)) {
							updateBadgeBoutonMessagerie(0);
						}
					}
					break;
				case GET_TOURNAMENT_ARCHIVES:
					GetTournamentArchivesResponse getTournamentArchivesResponse = (GetTournamentArchivesResponse) msg.getData().getSerializable("RSP");
					if(getTournamentArchivesResponse != null){
						onGetTournamentArchivesResponse(getTournamentArchivesResponse);
					}
					break;
				case GET_CHATROOM_IN_MYTEAM:
					GetChatroomWithPlayerResponse responseChatroomWithPlayers = (GetChatroomWithPlayerResponse) msg.getData().getSerializable("RSP");
					// A reply carrying a chatroom opens the conversation full screen. A null reply
					// or chatroom does nothing.
					if((responseChatroomWithPlayers != null) && (responseChatroomWithPlayers.getChatroom() != null)){
						Bundle bundle = new Bundle();
						bundle.putSerializable("chatroom", responseChatroomWithPlayers.getChatroom());
						bundle.putBoolean("isFullScreen",true);
						this.getParent().switchContent(SCREEN.CHAT_ROOM_CONVERSATION, bundle);
					}
					break;
			}
		}
	}

	/**
	 * Replaces the stored archives with the reply's list and shows either the rows or the
	 * no-archives text. When archives is null, the stored list, the spinner and the rows stay as
	 * they were, and only the more button is updated.
	 */
	private void onGetTournamentArchivesResponse(final GetTournamentArchivesResponse gtar){
		log("onGetTournamentArchivesResponse: gtar = "+gtar);
		if(gtar != null){
			if(gtar.archives != null){
				listTournamentArchives.clear();
				listTournamentArchives.addAll(gtar.archives);
				spinnerArchives.setVisibility(View.GONE);
				// Filling is posted to the row layout's queue, and the row area's visibility is
				// set there after the rows are filled.
				layoutLastTournaments.post(new Runnable() {
					@Override
					public void run() {
						archivesLayoutManager.remplir(listTournamentArchives);
						layoutLastTournaments.setVisibility(listTournamentArchives.isEmpty() ? View.GONE : View.VISIBLE);
					}
				});
				noArchivesText.setVisibility(listTournamentArchives.isEmpty() ? View.VISIBLE : View.GONE);
			}
			// The more button appears only when the server has more archives than one page holds.
			// With a phone page of 5, a totalSize of 7 shows it and a totalSize of 5 hides it.
			btnVoirPlus.setVisibility(gtar.totalSize <= getArchivesCount() ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * Redraws the whole screen from the summary cached for mCategory. It runs after a fresh reply,
	 * or straight from requeterGetTeamSummary when the cache is still valid, so a cached summary
	 * must exist.
	 */
	private void onGetTeamSummaryResponse() {
		final GetTeamSummaryResponse gtsr = CacheTeamSummary.get(mCategory);
		final Team team = gtsr.team;
		// Clears the in-flight flag so the timer may send another request.
		refreshProcessing = false;
		// A summary without a team can't be shown. Leaving is posted, and the category is marked
		// stale so the next visit fetches again.
		if (team == null) {
			global.post(new Runnable() {
				@Override
				public void run() {
					splashOFF();
					getParent().onBackPressed();
				}
			});
			CacheTeamSummary.setHasToRefresh(mCategory);
		} else {
			List<TeamPlayer> titulaires = new ArrayList<TeamPlayer>();

			List<TeamPlayer> remplacants = new ArrayList<TeamPlayer>();

			// iAmTheCaptain is reset before the scan. Both flags then take the values from the
			// current player's roster entry.
			iAmTheCaptain = false;
			for (TeamPlayer player:team.players) {
				if (player.playerID == CurrentSession.getPlayerInfo().playerID) {
					iAmTheCaptain = player.captain;
					iAmSubstitute = player.substitute;
				}
				// Captains go to the front of their list and everyone else is appended in server
				// order. For players [B substitute, C captain starter, D starter], this gives
				// starters [C, D] and substitutes [B].
				if (player.captain) {
					if (player.substitute) {
						remplacants.add(0,player);
					} else {
						titulaires.add(0,player);
					}
				} else {
					if (player.substitute) {
						remplacants.add(player);
					} else {
						titulaires.add(player);
					}
				}
			}

			if (isInterclub()){
				// The interclub label puts the team name on its own line, when there is one,
				// followed by the division text.
				StringBuilder builder =  new StringBuilder();
				if(team.name != null && !team.name.isEmpty()){
					builder.append(team.name);
					builder.append("\n");
				}
				// Shows the division capitalised, for example "GOLD" becomes "Gold". Nothing is
				// shown for a missing or empty division string.
				if (team.division != null && !team.division.isEmpty()) {
					builder.append(getString(R.string.Division)).append(" ").append(team.division.substring(0,1).toUpperCase()+team.division.substring(1).toLowerCase());
				}
				locationAndDivision.setText(builder);
			}

			// The championship header is filled only for category 12 and only when a period is
			// known.
			if(gtsr.period != null && mCategory == 12L){
				// gerer les drapeaux
				imgViewDivision.setImageResource(Utils.getTeamDivisionWhiteResID(team.division));
				int teamDivision = Utils.getDivisionIntFromString(team.division);
				// A negative division number is shown as the question-mark string. The label is
				// visible only for a division above 0.
				String teamDivisionString=getString(R.string.Division) + getString(R.string.FBespace) + (teamDivision >= 0 ? teamDivision : getString(R.string.FBpointdinterogation));
				if (teamDivision > 0) {
					txtHeaderDivision.setVisibility(View.VISIBLE);
				} else {
					txtHeaderDivision.setVisibility(View.GONE);
				}
				txtHeaderDivision.setText(teamDivisionString);
				String tiretString=getString(R.string.FBtiret);
				// getIntMonth is treated as a 1-based month and picks index month-1 of the month
				// names, so month 3 uses the third name in the cumul label.
				int month=gtsr.period.getIntMonth();
				String monthCumul=Utils.getMonthsFirstLetterMaj()[month-1];
				if(teamDivision>0 && gtsr.period!=null){
					txtHeaderCumul.setText(getString(R.string.Cumul) + getString(R.string.FBespace) + monthCumul);
					txtHeaderCumul.setVisibility(View.VISIBLE);
				} else {
					txtHeaderCumul.setText(tiretString);
					txtHeaderCumul.setVisibility(View.GONE);
				}
				// The flag bitmap is loaded by the team's country code straight into its view.
				CacheDrapeau.loadBitmap(getContext(), team.countryCode, imgViewDrapeau);
			}

			String rankString;
			// The rank appears only once the championship has started, a period exists, the rank
			// is positive and the division is valid. Rank 3 of 20 teams reads 3, a slash and 20,
			// joined by the spacing strings; otherwise a dash string is shown.
			if (gtsr.championshipStarted && gtsr.period != null && (team.rank>0) && Utils.isValidDivision(team.division)) {
				rankString=team.rank + getString(R.string.FBespaceSecable) + getString(R.string.FBslash) + getString(R.string.FBespaceSecable) + team.divisionNbTeam;
			} else {
				rankString=getString(R.string.FBtiret);
			}

			if ( isInterclub())
				txtInterclubRank.setText(rankString);
			else
				txtRank.setText(rankString);

			String pointsString;
			// Points use the same conditions, except that 0 points still counts as a value to
			// show.
			if (gtsr.championshipStarted && gtsr.period != null && (team.points>=0) && Utils.isValidDivision(team.division)) {
				pointsString=""+gtsr.team.points;
			} else {
				pointsString=getString(R.string.FBtiret);
			}

			if ( isInterclub())
				txtInterclubPoints.setText(pointsString);
			else
				txtPoints.setText(pointsString);

			if ( mCategory != 38){
				// The projection arrow turns 45 degrees per trend unit with the sign inverted:
				// trend 1 gives -45 degrees, trend -1 gives 45, and 0 leaves it unrotated. The
				// icon next to it shows the projected division.
				if (gtsr.championshipStarted && gtsr.period != null && Utils.isValidDivision(team.division)) {
					float teamTrend = team.trend;
					rotateImageView(teamTrend * 45 * -1, flecheProjection);
					imageProchaineDivision.setImageResource(Utils.getTeamDivisionWhiteResID(team.trendDivision));
					projectionEmpty.setVisibility(View.GONE);
					flecheProjection.setVisibility(View.VISIBLE);
					imageProchaineDivision.setVisibility(View.VISIBLE);
				} else {
					flecheProjection.setVisibility(View.GONE);
					imageProchaineDivision.setVisibility(View.GONE);
					projectionEmpty.setVisibility(View.VISIBLE);
				}
			}

			// Fills the pre-built rows from the sorted lists.
			updateDetailsJoueurs(playerViewsTitulaires, titulaires);
			updateDetailsJoueurs(playerViewsRemplacants, remplacants);

			// The recap button needs a started championship, a period and a valid division. It
			// passes the team ID, name, period and category.
			if (gtsr.championshipStarted && gtsr.period != null && (Utils.isValidDivision(team.division))) {
				btnRecap.setVisibility(View.VISIBLE);
				btnRecapSeparateur.setVisibility(View.VISIBLE);
				btnRecap.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle b = new Bundle();
						b.putString("teamID", team.ID);
						b.putString("teamName", team.name);
						b.putSerializable("period", gtsr.period);
						b.putLong("categoryID", mCategory );
						MyTeam.this.getParent().switchContent(SCREEN.EQUIPES_RECAP, b);
					}
				});
			} else {
				btnRecap.setVisibility(View.GONE);
				btnRecapSeparateur.setVisibility(View.GONE);
			}
			// The ranking button is shown only after the championship starts, and never in
			// interclub.
			if ((gtsr.championshipStarted) && (mCategory != 38)) {
				btnClassement.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ouvrirEcranClassementsEquipes();
					}
				});
				btnClassement.setVisibility(View.VISIBLE);
				btnClassementSeparateur.setVisibility(View.VISIBLE);
			} else {
				btnClassement.setVisibility(View.GONE);
				btnClassementSeparateur.setVisibility(View.GONE);
			}
			btnMessagerie.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					ouvrirChatEquipe();
				}
			});
			// The badge starts from the cached unread count; chat events and read replies adjust
			// it later.
			updateBadgeBoutonMessagerie(gtsr.nbMessages);
			View badgeGerer = btnManager.findViewById(R.id.equipes_mon_equipe_badge_gerer_equipe);
			TextView texteBadgeGerer = (TextView) btnManager.findViewById(R.id.equipes_mon_equipe_texte_badge_gerer_equipe);
			View btnQuitter = global.findViewById(R.id.equipes_mon_equipe_btn_quitter_equipe);
			View btnQuitterSeparateur = global.findViewById(R.id.equipes_mon_equipe_btn_quitter_equipe_separateur);
			// The captain gets the manager button, with a badge for pending requests, and no leave
			// button; every other player gets the leave button. 150 requests show "99+" and 0
			// hides the badge.
			if (iAmTheCaptain) {
				btnQuitter.setVisibility(View.GONE);
				btnQuitterSeparateur.setVisibility(View.GONE);
				btnManager.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ouvrirManagerEquipe();
					}
				});
				btnManager.setVisibility(View.VISIBLE);
				String s = gtsr.nbRequests > 99 ? "99+" : "" + gtsr.nbRequests;
				btnManagerSeparateur.setVisibility(View.VISIBLE);
				if (gtsr.nbRequests > 0) {
					texteBadgeGerer.setText(s);
					badgeGerer.setVisibility(View.VISIBLE);
				} else {
					badgeGerer.setVisibility(View.GONE);
				}
			} else {
				btnManager.setVisibility(View.GONE);
				btnManagerSeparateur.setVisibility(View.GONE);
				btnQuitter.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ouvrirPopUpQuitterEquipe();
					}
				});
				btnQuitter.setVisibility(View.VISIBLE);
				btnQuitterSeparateur.setVisibility(View.VISIBLE);
			}

			// Outside interclub, the info zone explains why play is unavailable. Before the start
			// it gives the start date; with no valid division, or with no upcoming tour, it gives
			// the next period date. A warning is added when the roster has fewer players than the
			// starter maximum, and the zone is hidden when a next tour is scheduled and always in
			// interclub.
			View zoneTexteParDefaut = global.findViewById(R.id.equipes_mon_equipe_zone_info_championnat);
			TextView txtParDefaut = (TextView) zoneTexteParDefaut.findViewById(R.id.equipes_mon_equipe_txt_info_championnat);
			TextView subtxtParDefaut = (TextView) zoneTexteParDefaut.findViewById(R.id.equipes_mon_equipe_subtxt_info_championnat);
			if ( mCategory != 38){
				if(!gtsr.championshipStarted){
					txtParDefaut.setText(getString(R.string.championshipStartDate,Utils.formatDateAvecSlashes(gtsr.dateNextPeriod)));
					if (team.players.size() < CacheTeamSummary.getNbMaxTitulairesPerTeam(mCategory)) {
						subtxtParDefaut.setText(Utils.formatInBold(getString(R.string.Warning).toUpperCase() + getString(R.string.FBdeuxpoints),getString(R.string.teamNeeds4Players),getContext()));
						subtxtParDefaut.setVisibility(View.VISIBLE);
					} else {
						subtxtParDefaut.setVisibility(View.GONE);
					}
					zoneTexteParDefaut.setVisibility(View.VISIBLE);
				} else if(!Utils.isValidDivision(team.division)){
					txtParDefaut.setText(getString(R.string.teamNextPeriodeDate,Utils.formatDateAvecSlashes(gtsr.dateNextPeriod)));
					if (team.players.size() < CacheTeamSummary.getNbMaxTitulairesPerTeam(mCategory)) {
						subtxtParDefaut.setText(Utils.formatInBold(getString(R.string.Warning) + getString(R.string.FBdeuxpoints),getString(R.string.teamNeeds4PlayersPeriodEnd),getContext()));
						subtxtParDefaut.setVisibility(View.VISIBLE);
					} else {
						subtxtParDefaut.setVisibility(View.GONE);
					}
					zoneTexteParDefaut.setVisibility(View.VISIBLE);
				} else {
					if(gtsr.dateNextTour <= 0){
						txtParDefaut.setText(getString(R.string.teamNextPeriodeDate,Utils.formatDateAvecSlashes(gtsr.dateNextPeriod)));
						if (team.players.size() < CacheTeamSummary.getNbMaxTitulairesPerTeam(mCategory)) {
							subtxtParDefaut.setText(Utils.formatInBold(getString(R.string.Warning) + getString(R.string.FBdeuxpoints),getString(R.string.teamNeeds4PlayersPeriodEnd),getContext()));
							subtxtParDefaut.setVisibility(View.VISIBLE);
						} else {
							subtxtParDefaut.setVisibility(View.GONE);
						}
						zoneTexteParDefaut.setVisibility(View.VISIBLE);
					} else {
						zoneTexteParDefaut.setVisibility(View.GONE);
					}
				}
			}else{
				zoneTexteParDefaut.setVisibility(View.GONE);
			}
			// Sets the play button state from the device time, then starts the countdown if it
			// isn't already running.
			updateBoutonJouer(new Date().getTime());

			if ( !isInterclub()) {
				// Parses and compacts the division history, then switches between the list and the
				// empty text.
				formattedDivisionHistory = formatDivisionHistory(team.divisionHistory);
				if (formattedDivisionHistory.isEmpty()) {
					emptyHistorique.setVisibility(View.VISIBLE);
					historiqueRecyclerView.setVisibility(View.GONE);
				} else {
					emptyHistorique.setVisibility(View.GONE);
					historiqueRecyclerView.setVisibility(View.VISIBLE);
				}
				adapterHistoriqueEquipe.notifyDataSetChanged();
				// Scrolling to the last cell is posted twice, first to the fragment handler and
				// then to the list, so it runs after the adapter change has been laid out. An
				// empty list gives -1 and is skipped.
				getHandler().post(new Runnable() {
					@Override
					public void run() {
						historiqueRecyclerView.post(new Runnable() {
							@Override
							public void run() {
								int endOfPosition = adapterHistoriqueEquipe.getItemCount() - 1;
								if (endOfPosition >= 0 && endOfPosition < adapterHistoriqueEquipe.getItemCount()) {
									try {
										historiqueRecyclerView.scrollToPosition(endOfPosition);
									} catch (Exception e) {

									}
								}
							}
						});
					}
				});
				// The label ends with the number of teams in parentheses, for example "(120)".
				txtBtnShowAllTeams.setText(getString(R.string.SeeAllTeams) + getString(R.string.FBespace) +
						"(" + gtsr.nbTeams + ")");
			}
		}
	}

	/**
	 * Parses entries of the form "division-count" separated by ";" and merges consecutive entries
	 * with the same division. "A-2;A-1;B-3" gives A with 3 periods and evolution 0, then B with 3
	 * periods and the evolution calculerEvolution returns for A to B. Null gives an empty list,
	 * entries without a dash are skipped, and a non-numeric count throws NumberFormatException.
	 */
	private List<DivisionHistoryEntry> formatDivisionHistory(String divisionHistory) {
		List<DivisionHistoryEntry> result = new ArrayList<>();
		if (divisionHistory != null) {
			String[] valuesArray = divisionHistory.split(";");
			DivisionHistoryEntry lastDivisionHistoryEntry = null;
			for (String value : valuesArray) {
				String[] parts = value.split("-");
				if (parts.length > 1) {
					String division = parts[0].trim();
					int nbPeriode = Integer.parseInt(parts[1].trim());
					if (lastDivisionHistoryEntry == null) {
						lastDivisionHistoryEntry = new DivisionHistoryEntry();
						lastDivisionHistoryEntry.evolution = 0;
						lastDivisionHistoryEntry.division = division;
						lastDivisionHistoryEntry.nbPeriode = nbPeriode;
						result.add(lastDivisionHistoryEntry);
					} else {
						// Only neighbouring entries merge, so "A-1;B-1;A-1" keeps three entries.
						if (lastDivisionHistoryEntry.division.equals(division)) {
							lastDivisionHistoryEntry.nbPeriode += nbPeriode;
						} else {
							DivisionHistoryEntry newDivisionHistoryEntry = new DivisionHistoryEntry();
							newDivisionHistoryEntry.evolution = DivisionHistoryEntry.calculerEvolution(lastDivisionHistoryEntry.division, division);
							newDivisionHistoryEntry.division = division;
							newDivisionHistoryEntry.nbPeriode = nbPeriode;
							result.add(newDivisionHistoryEntry);
							lastDivisionHistoryEntry = newDivisionHistoryEntry;
						}
					}
				}
			}
		}
		return result;
	}

	private void updateBadgeBoutonMessagerie(int nbNotifications) {
		// Below 1 hides the badge, 1 to 99 shows the number, and 100 or more shows "99+".
		if (nbNotifications < 1) {
			badgeMessagerieEquipe.setVisibility(View.GONE);
		} else {
			String nb = nbNotifications < 100 ? "" + nbNotifications : "99+";
			txtBadgeMessagerieEquipe.setText(nb);
			badgeMessagerieEquipe.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets the background, click handler and texts of the play button, checking cases in this
	 * order: championship not started, division null or DNO, current player a substitute, no
	 * current tour, tour fully played, and finally playable. Only the last case enables clicks,
	 * which go to onClick. A cached summary with a team is required.
	 */
	private void updateBoutonJouer(long serverCurrentTime) {
		GetTeamSummaryResponse gtsr = CacheTeamSummary.get(mCategory);

		if (!gtsr.championshipStarted) {
			btnJouer.setBackgroundResource(R.drawable.rectangle_neutral600_50radius);
			btnJouer.setOnClickListener(null);
			// The remaining time is the target date minus the time passed in, formatted by Utils.
			String duration = Utils.formatRemainingTime(getContext(), gtsr.dateNextPeriod - serverCurrentTime);
			btnJouerTextPrincipal.setText(getString(R.string.championshipStartDuration,duration));
			btnJouerTextSecondaire.setVisibility(View.GONE);
		} else    if (gtsr.team.division == null || gtsr.team.division.equals("DNO")) {
			btnJouer.setBackgroundResource(R.drawable.rectangle_neutral600_50radius);
			btnJouer.setOnClickListener(null);
			String duration = Utils.formatRemainingTime(getContext(), gtsr.dateNextPeriod - serverCurrentTime);
			btnJouerTextPrincipal.setText(getString(R.string.teamNextPeriod,duration));
			btnJouerTextSecondaire.setVisibility(View.GONE);
		} else if (iAmSubstitute) {
			btnJouer.setBackgroundResource(R.drawable.rectangle_neutral600_50radius);
			btnJouer.setOnClickListener(null);
			btnJouerTextPrincipal.setText(getString(R.string.youAreSubstitute));
			btnJouerTextSecondaire.setVisibility(View.VISIBLE);

		} else if (gtsr.tour == null) {
			btnJouer.setBackgroundResource(R.drawable.rectangle_neutral600_50radius);
			btnJouer.setOnClickListener(null);
			if (gtsr.dateNextTour > 0) {
				String tourDuration = Utils.formatRemainingTime(getContext(), gtsr.dateNextTour - serverCurrentTime);
				btnJouerTextPrincipal.setText(getString(R.string.nextTeamTour,tourDuration));
			} else {
				String periodDuration = Utils.formatRemainingTime(getContext(), gtsr.dateNextPeriod - serverCurrentTime);
				btnJouerTextPrincipal.setText(getString(R.string.teamNextPeriod,periodDuration));
			}
			btnJouerTextSecondaire.setVisibility(View.GONE);
		} else {
			Tour t = gtsr.tour;
			// A tour counts as finished once the player's played deals reach the tournament's deal
			// count, for example 8 of 8.
			if(t.tournament != null && t.tournament.resultPlayer != null && t.tournament.resultPlayer.nbDealPlayed >= t.tournament.countDeal) {
				btnJouer.setBackgroundResource(R.drawable.rectangle_neutral600_50radius);
				btnJouer.setOnClickListener(null);
				if (gtsr.dateNextTour > 0) {
					String tourDuration = Utils.formatRemainingTime(getContext(), gtsr.dateNextTour - serverCurrentTime);
					btnJouerTextPrincipal.setText(getString(R.string.nextTeamTour,tourDuration));
				} else {
					String periodDuration = Utils.formatRemainingTime(getContext(), gtsr.dateNextPeriod - serverCurrentTime);
					btnJouerTextPrincipal.setText(getString(R.string.teamNextPeriod,periodDuration));
				}
				btnJouerTextSecondaire.setVisibility(View.GONE);
			} else {
				btnJouer.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow);
				btnJouer.setOnClickListener(this);
				// Without a started tournament the button offers to play the tour; with one it
				// offers to resume it.
				String title = t.tournament == null ? getString(R.string.playTeamTour, "" + t.tourID) : getString(R.string.resumeTeamTour, "" + t.tourID);
				btnJouerTextPrincipal.setText(title);
				btnJouerTextSecondaire.setText(getString(R.string.Remainingtime) + getString(R.string.FBdeuxpoints) + Utils.formatRemainingTime(getContext(), gtsr.tour.dateEnd - serverCurrentTime));
				btnJouerTextSecondaire.setVisibility(View.VISIBLE);
			}
		}

		// The texts are then rewritten from server time so they match what the timer shows on
		// later ticks.
		updateBoutonJouerOnlySetTexts(CurrentSession.getServerTime());
		if (globalTimer == null) {
			startTimer();
		}
	}

	/**
	 * Rewrites only texts, following the same case order as updateBoutonJouer. It returns true
	 * when the deadline being counted down is already behind serverCurrentTime, which tells the
	 * caller to refresh. A missing summary writes nothing and returns false.
	 */
	private boolean updateBoutonJouerOnlySetTexts(long serverCurrentTime) {
		GetTeamSummaryResponse gtsr = CacheTeamSummary.get(mCategory);
		boolean needUpdateAfter = false;
		if(gtsr == null){
			needUpdateAfter = false;
		}else if (!gtsr.championshipStarted) {
			String duration = Utils.formatRemainingTime(getContext(), gtsr.dateNextPeriod - serverCurrentTime);
			btnJouerTextPrincipal.setText(getString(R.string.championshipStartDuration,duration));
		} else if (gtsr.team.division == null || gtsr.team.division.equals("DNO")) {
			String duration = Utils.formatRemainingTime(btnJouerTextPrincipal.getContext(), gtsr.dateNextPeriod - serverCurrentTime);
			btnJouerTextPrincipal.setText(getString(R.string.teamNextPeriod,duration));
		} else {
			Tour t = gtsr.tour;
			// For a substitute the countdown goes into the secondary line. Line breaks in the
			// string are replaced with the space string so it fits on one line.
			if(iAmSubstitute){
				btnJouerTextPrincipal.setText(R.string.youAreSubstitute);
				if (gtsr.dateNextTour > 0) {
					String tourDuration = Utils.formatRemainingTime(getContext(), gtsr.dateNextTour - serverCurrentTime);
					btnJouerTextSecondaire.setText(getString(R.string.nextTeamTour,tourDuration).replaceAll(Pattern.quote("\n"),getString(R.string.FBespace)));
					// A refresh is asked for once the current time has passed the positive
					// dateNextTour.
					if (gtsr.dateNextTour < serverCurrentTime) {
						needUpdateAfter = true;
					}
				} else {
					String periodDuration = Utils.formatRemainingTime(getContext(), gtsr.dateNextPeriod - serverCurrentTime);
					btnJouerTextSecondaire.setText(getString(R.string.teamNextPeriod,periodDuration).replaceAll(Pattern.quote("\n"),getString(R.string.FBespace)));
					if (gtsr.dateNextPeriod < serverCurrentTime) {
						needUpdateAfter = true;
					}
				}
			} else {
				if(t == null) {
					if (gtsr.dateNextTour > 0) {
						String tourDuration = Utils.formatRemainingTime(getContext(), gtsr.dateNextTour - serverCurrentTime);
						btnJouerTextPrincipal.setText(getString(R.string.nextTeamTour, tourDuration));
						if (gtsr.dateNextTour < serverCurrentTime) {
							needUpdateAfter = true;
						}
					} else {
						String periodDuration = Utils.formatRemainingTime(getContext(), gtsr.dateNextPeriod - serverCurrentTime);
						btnJouerTextPrincipal.setText(getString(R.string.teamNextPeriod, periodDuration));
						if (gtsr.dateNextPeriod < serverCurrentTime) {
							needUpdateAfter = true;
						}
					}
				}else{
					// The finished-tour test matches updateBoutonJouer, so the texts agree with
					// the disabled state set there.
					if(t.tournament != null && t.tournament.resultPlayer != null && t.tournament.resultPlayer.nbDealPlayed >= t.tournament.countDeal) {
						if (gtsr.dateNextTour > 0) {
							String tourDuration = Utils.formatRemainingTime(getContext(), gtsr.dateNextTour - serverCurrentTime);
							btnJouerTextPrincipal.setText(getString(R.string.nextTeamTour, tourDuration));
							if (gtsr.dateNextTour < serverCurrentTime) {
								needUpdateAfter = true;
							}
						} else {
							String periodDuration = Utils.formatRemainingTime(getContext(), gtsr.dateNextPeriod - serverCurrentTime);
							btnJouerTextPrincipal.setText(getString(R.string.teamNextPeriod, periodDuration));
							if (gtsr.dateNextPeriod < serverCurrentTime) {
								needUpdateAfter = true;
							}
						}
					} else {
						String title = t.tournament == null ? getString(R.string.playTeamTour, "" + t.tourID) : getString(R.string.resumeTeamTour, "" + t.tourID);
						btnJouerTextPrincipal.setText(title);
						btnJouerTextSecondaire.setText(getString(R.string.Remainingtime) + getString(R.string.FBdeuxpoints) + Utils.formatRemainingTime(getContext(), gtsr.tour.dateEnd - serverCurrentTime));
						// A tour whose end date has passed also asks for a refresh.
						if (gtsr.tour.dateEnd < serverCurrentTime) {
							needUpdateAfter = true;
						}
					}
				}

			}
		}
		return needUpdateAfter;
	}

	/**
	 * Opens the team chat by first fetching the chatroom with its participants. A summary with no
	 * team posts back navigation and shows an error instead.
	 */
	private void ouvrirChatEquipe(){
		GetTeamSummaryResponse gtsr = CacheTeamSummary.get(mCategory);
		if (gtsr.team == null) {
			global.post(new Runnable() {
				@Override
				public void run() {
					getParent().onBackPressed();
				}
			});
			Utils.popupInfo(getActivity(), getString(R.string.errorHasOccured));
		} else {
			callChatroomWithPlayers(gtsr.chatroomID);
		}
	}

	/**
	 * The reply arrives as GET_CHATROOM_IN_MYTEAM through the fragment's own handler, while the
	 * other requests in this class use the parent's handler.
	 */
	private void callChatroomWithPlayers(String chatroomID) {
		Bundle b = new Bundle();
		b.putString("sessionId",CurrentSession.getSessionID());
		b.putString("chatroomID",chatroomID);
		b.putBoolean("includeParticipants",true);

		new Communicator<GetChatroomWithPlayerResponse>(false, b, getHandler(), URL.Url.GETCHATROOM, 
				INTERNAL_MESSAGES.GET_CHATROOM_IN_MYTEAM, getActivity(), new TypeReference<FbResponse<GetChatroomWithPlayerResponse>>(){}).start();
	}	

	/**
	 * Returns without navigating when the summary, team, period or list of available periods is
	 * missing. The period IDs are copied into an ArrayList so they can go into the bundle as a
	 * Serializable.
	 */
	private void ouvrirEcranClassementsEquipes() {
		GetTeamSummaryResponse gtsr = CacheTeamSummary.get(mCategory);
		if( gtsr==null || gtsr.team==null )
			return;

		Period period = gtsr.period;
		String division = gtsr.team.division;
		if (period == null || gtsr.listAvailablePeriodID == null )
			return;
		ArrayList<Object> list = new ArrayList<Object>();
		list.addAll(gtsr.listAvailablePeriodID);

		FunBridgeActivity parent = getParent();
		if (parent != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("period", period);
			bundle.putString("division", division);
			bundle.putSerializable("listAvailablePeriodID", list);
			parent.switchContent(SCREEN.EQUIPES_CLASSEMENTS, bundle);
		}
	}

	/**
	 * Pairs rows with players by index. A row without a player becomes an empty slot, or is hidden
	 * in interclub; players beyond the number of rows aren't shown. Only row 0 hides its
	 * separator.
	 */
	private void updateDetailsJoueurs(List<View> list,List<TeamPlayer> playersList) {
		int i = 0;
		for (View view:list) {
			if (i < playersList.size()) {
				final TeamPlayer player = playersList.get(i);
				remplirLigneDetailJoueur(view, player,i==0);
			} else {
				if ( isInterclub())
					view.setVisibility(View.GONE);
				else
					remplirLigneDetailJoueur(view, i==0);
			}
			i++;
		}
	}

	/**
	 * Posted to the view's queue so it runs on the UI thread. A fresh arrow bitmap is decoded on
	 * each call.
	 */
	private void rotateImageView(final float angle, final ImageView imageView) {
		imageView.post(new Runnable() {
			@Override
			public void run() {
				Bitmap srcBmp = BitmapFactory.decodeResource(imageView.getResources(), R.drawable.arrow);
				Matrix matrix = new Matrix();
				matrix.postRotate(angle);
				Bitmap dstBmp = Bitmap.createBitmap(srcBmp, 0, 0, srcBmp.getWidth(), srcBmp.getHeight(), matrix, true);
				imageView.setImageBitmap(dstBmp);
			}
		});
	}

	private void remplirLigneDetailJoueur(View view, final TeamPlayer player, boolean first) {
		// Player ID -987654321 marks an empty slot, so such a player is drawn the same way as a
		// missing one.
		if (player == null || player.playerID == -987654321L) {
			remplirLigneDetailJoueur(view, first);
		} else {
			view.findViewById(R.id.equipes_player_line_separateur).setVisibility(first ? View.INVISIBLE : View.VISIBLE);
			AvatarView avatarView = (AvatarView) view.findViewById(R.id.equipes_player_line_avatar);
			// The avatar shows the player's connection state, and tapping it opens that player's
			// card.
			avatarView.setPlayerAvatar(new PlayerLight(player),player.connected,true);
			avatarView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ouvrirCarteDeVisite(player);
				}
			});
			view.findViewById(R.id.equipes_player_line_icon_captain).setVisibility(player.captain ? View.VISIBLE : View.GONE);
			TextView tv = (TextView) view.findViewById(R.id.equipes_player_line_pseudo);
			tv.setText(player.pseudo);
			tv.setEllipsize(TextUtils.TruncateAt.END);
			ImageView vSerie = (ImageView) view.findViewById(R.id.equipes_player_line_serie);
			// Interclub hides the series icon but keeps its space; elsewhere the icon for the
			// player's series is loaded into it.
			if ( isInterclub())
				vSerie.setVisibility(View.INVISIBLE);
			else{
				CacheSerie.loadBitmapWithNewIcon(getContext(), player.serie, vSerie);
				vSerie.setVisibility(View.VISIBLE);
			}
			view.findViewById(R.id.right_arrow).setVisibility(View.GONE);
		}
	}

	/**
	 * Draws an empty slot with the placeholder avatar and no click on the avatar. For the captain
	 * it shows the search text and an arrow, and tapping the row opens player search; other
	 * players see the plain available-spot text.
	 */
	private void remplirLigneDetailJoueur(View view, boolean first) {
		view.findViewById(R.id.equipes_player_line_separateur).setVisibility(first ? View.INVISIBLE : View.VISIBLE);
		AvatarView avatarView = (AvatarView) view.findViewById(R.id.equipes_player_line_avatar);
		avatarView.setPlayerAvatar(new PlayerLight(-987654321L),false,false);
		avatarView.setOnClickListener(null);
		view.findViewById(R.id.equipes_player_line_icon_captain).setVisibility(View.GONE);
		TextView tv = (TextView) view.findViewById(R.id.equipes_player_line_pseudo);
		tv.setText(getString(iAmTheCaptain ? R.string.teamAvailableSpotSearch : R.string.teamAvailableSpot));
		tv.setEllipsize(TextUtils.TruncateAt.END);
		ImageView vSerie = (ImageView) view.findViewById(R.id.equipes_player_line_serie);
		vSerie.setVisibility(View.INVISIBLE);
		view.findViewById(R.id.right_arrow).setVisibility(iAmTheCaptain ? View.VISIBLE : View.GONE);
		if (iAmTheCaptain) {
			view.findViewById(R.id.equipes_player_line_click_zone).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					openSearchPlayerScreen() ;
				}
			});
		}
	}

	private void openSearchPlayerScreen() {
		getParent().switchContent(SCREEN.EQUIPES_RECH_JOUEURS, new Bundle());
	}

	/**
	 * Leaving needs confirmation first; only the popup's confirm action calls leaveTeam.
	 */
	private void ouvrirPopUpQuitterEquipe() {
		Utils.popupDialog(getActivity(), getString(R.string.leaveTeamConfirmation), new OnClickListener() {
			@Override
			public void onClick(View v) {
				leaveTeam();
			}
		});
	}
	
	/**
	 * The splash shown here is turned off when LEAVE_TEAM is handled.
	 */
	private void leaveTeam() {
		splashON();
		Bundle args = new Bundle();
		args.putString("sessionId", CurrentSession.getSessionID());
		new Communicator<LeaveTeamResponse>(false, args, this.getParent().getHandler(), URL.Url.LEAVETEAM, INTERNAL_MESSAGES.LEAVE_TEAM, getActivity(), new TypeReference<FbResponse<LeaveTeamResponse>>(){}).start();
	}

	private void ouvrirManagerEquipe() {
		FunBridgeActivity parent = getParent();
		if (parent != null) {
			Bundle bundle = new Bundle();
			bundle.putLong("categoryID", mCategory);
			parent.switchContent(SCREEN.EQUIPES_MANAGER, bundle);
		}
	}

	private void ouvrirCarteDeVisite(TeamPlayer player) {
		ouvrirCarteDeVisite(player.playerID, player.pseudo);
	}


	/**
	 * Sends a summary request only when the cache for this category needs refreshing, using the
	 * interclub or team endpoint. Otherwise it redraws straight from the cache. The reply comes
	 * back as GET_TEAM_SUMMARY.
	 */
	private void requeterGetTeamSummary() {
		if(CacheTeamSummary.hasToRefresh(mCategory)){
			refreshProcessing = true;
			splashON();
			log("getTeamSummary ... ");
			Bundle b = new Bundle();
			b.putString("sessionId", CurrentSession.getSessionID());
			URL.Url url = isInterclub() ? URL.Url.GETINTERCLUBSSUMMARY : URL.Url.GETTEAMSUMMARY;
			b.putLong("categoryID", mCategory);
			new Communicator<GetTeamSummaryResponse>(false, b, this.getParent().getHandler(), url, INTERNAL_MESSAGES.GET_TEAM_SUMMARY, getActivity(), new TypeReference<FbResponse<GetTeamSummaryResponse>>() {
			}).start();
		}else{
			onGetTeamSummaryResponse();
		}
	}
	
	/**
	 * cancel stops future ticks and purge drops the cancelled tasks. Setting the field to null
	 * lets updateBoutonJouer start a new timer.
	 */
	private void stopTimer() {
		if (globalTimer != null) {
			globalTimer.cancel();
			globalTimer.purge();
			globalTimer = null;
		}
	}
	
	/**
	 * Ticks every 1000 ms, starting at once. Each tick reads server time on the timer thread and
	 * posts the update to the UI thread through btnJouer; if the fragment has been detached, the
	 * tick stops the timer instead.
	 */
	private void startTimer() {
		stopTimer();
		globalTimer = new Timer();
		globalTimer.scheduleAtFixedRate(new TimerTask() {			
			@Override
			public void run() {
				final long currentTime = CurrentSession.getServerTime();
				btnJouer.post(new Runnable() {					
					@Override
					public void run() {
						if (isAdded()) {
							updateRemainingTime(currentTime);
						} else {
							stopTimer();
						}
					}
				});
			}
		}, 0, 1000);
	}
	
	/**
	 * Interclub ignores passed deadlines. In both modes, a dirty cache still triggers a request
	 * unless one is already in flight.
	 */
	private void updateRemainingTime(long currentTime) {
		boolean refreshNeeded = updateBoutonJouerOnlySetTexts(currentTime);
		if (isInterclub())	refreshNeeded =  false;
		log("UPDATE REMAINING TIME => current time : "+currentTime+"\trefreshNeeded:"+refreshNeeded);
		if((refreshNeeded)){
			CacheTeamSummary.setHasToRefresh(mCategory);
		}
		if(!refreshProcessing && CacheTeamSummary.isDirty(mCategory)){
			requeterGetTeamSummary();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the play button is given this listener, and only when a tour is playable.
		if (btnJouer.getId() == v.getId()) {
			jouerTournoisParEquipe();
		} 
	}
	
	private void jouerTournoisParEquipe() {
		playTournament();
	}

	/**
	 * Hides the archives section and shows the spinner, then asks for the first page of category
	 * 12 archives: 5 on phones and 10 on tablets. Nothing happens when the fragment is detached or
	 * the views were never built.
	 */
	private void getArchives() {
		if(isAdded() && layoutLastTournaments!=null){
			layoutLastTournaments.setVisibility(View.GONE);
			noArchivesText.setVisibility(View.GONE);
			btnVoirPlus.setVisibility(View.GONE);

			spinnerArchives.setVisibility(View.VISIBLE);
			Bundle args = new Bundle();
			args.putString("sessionId", CurrentSession.getSessionID());
			args.putLong("categoryID", 12L);
			args.putInt("offset", 0);
			args.putInt("count", getArchivesCount());
			new Communicator<GetTournamentArchivesResponse>(false, args, this.getParent().getHandler(), URL.Url.GETTOURNAMENTARCHIVES, INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES, getActivity(), new TypeReference<FbResponse<GetTournamentArchivesResponse>>(){}).start();
		}
	}

	private int getArchivesCount(){
		return isTablette() ? 10 : 5;
	}

	/**
	 * Sends the saved convention profile and value and the card convention profile and value,
	 * defaulting to 0 and the empty string. The reply comes back as PLAY_TEAM_TOURNAMENT, which
	 * launches the game screen.
	 */
	private void playTournament() {
		splashON();
		Bundle b = new Bundle();
		b.putString("sessionId", CurrentSession.getSessionID());
		SharedPreferences prefs = this.getActivity().getSharedPreferences("FunBridgePreferences",Context.MODE_PRIVATE);
		b.putInt("conventionProfil",prefs.getInt("convention",0));
		b.putString("conventionValue",prefs.getString("conventionFreeProfile",""));
		b.putInt("cardsConventionProfil",prefs.getInt("cardsConventionProfile",0));
		b.putString("cardsConventionValue",prefs.getString("cardsConvValue",""));
		URL.Url url = isInterclub() ? URL.Url.PLAYINTERCLUBTOURNAMENT:URL.Url.PLAYTEAMTOURNAMENT;
		new Communicator<PlayTournamentResponse>(false, b, this.getParent().getHandler(), url , INTERNAL_MESSAGES.PLAY_TEAM_TOURNAMENT, getActivity(), new TypeReference<FbResponse<PlayTournamentResponse>>(){}).start();
	}

	/**
	 * An archive with no played deals goes back into play through playTournament; one with played
	 * deals opens its results.
	 */
	@Override
	public void onArchiveSelected(ArchiveLine archiveLine) {
		TournamentArchive archive = archiveLine.getTournamentArchive();
		if(archive.listPlayedDeals == null || archive.listPlayedDeals.size() == 0){
			playTournament();
		}else{
			goToResumeTournament(archive);
		}
	}

	/**
	 * Tablets open the end-of-deal view on the last played deal; phones store the tournament ID in
	 * CurrentSession and open the result screen. Both use category 12 and mark the screen as
	 * opened from archives.
	 */
	private void goToResumeTournament(TournamentArchive tournamentArchive) {
		Bundle b = new Bundle();
		if(getResources().getBoolean(R.bool.isTablette)){
			b.putString("dealIDstr",tournamentArchive.listPlayedDeals.get(tournamentArchive.listPlayedDeals.size()-1));
			b.putLong("categoryID", 12L);
			b.putInt("resultType", tournamentArchive.resultType);
			b.putBoolean("isFromArchives", true);
			this.getParent().switchContent(SCREEN.END_OF_DEAL, b);
		}else{
			CurrentSession.resultScreenTournamentIDstr = tournamentArchive.tournamentID;
			b.putLong("categoryID", 12L);
			b.putInt("resultType", tournamentArchive.resultType);
			b.putBoolean("isFromArchives", true);
			this.getParent().switchContent(SCREEN.RESULT_SCREEN, b);
		}
	}

	/**
	 * Logs the call, then starts the given intent for a result with the given request code. A null
	 * intent does nothing.
	 */
	public static void safedk_MyTeam_startActivityForResult_1fffdd823395eab3e87768811def7104(MyTeam p0, Intent p1, int p2) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seldalin/funbridge/screens/tournaments/teams/MyTeam;->startActivityForResult(Landroid/content/Intent;I)V");
		if (p1 == null) {
			return;
		}
		p0.startActivityForResult(p1, p2);
	}

	/**
	 * Keeps the views of one history cell so binding doesn't look them up again on each recycle.
	 */
	private class ViewHolderHistoriqueEquipe extends RecyclerView.ViewHolder {

		ImageView fleche;
		LinearLayout divisionsContainer;
		TextView repetition;
		ImageView divisionsImage;

		public ViewHolderHistoriqueEquipe(View v) {
			super(v);
			fleche = (ImageView) v.findViewById(R.id.viewaccount_historiqueserie_fleche);
			divisionsContainer = (LinearLayout) v.findViewById(R.id.viewaccount_historiqueserie_seriescontainer);
			repetition = (TextView) v.findViewById(R.id.viewaccount_historiqueserie_seriescontainer_text);
			divisionsImage = (ImageView) v.findViewById(R.id.viewaccount_historiqueserie_seriescontainer_image);
		}
	}
}
