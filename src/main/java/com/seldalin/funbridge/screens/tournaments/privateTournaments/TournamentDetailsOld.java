/*
 * A details screen for one private tournament: a header with owner, deals, ranking type, schedule
 * and favourite counts, a chatroom button with unread badge, a favourite star, a paged ranking
 * list and a play button refreshed every second. After resume, initScreenState shows whatever the
 * private-tournament cache holds, then asks the server for full details, first collecting a
 * password from the arguments or a popup when the tournament needs one. Every server reply arrives
 * through onHandle, keyed by an INTERNAL_MESSAGES type; the detail reply refreshes both caches and
 * the views, starts the timer, and loads the first ranking page once the tournament has started.
 * Further ranking pages come from swipes at the top or bottom of the list, with
 * playerResultsOffset holding the ranking index of the first row shown.
 */
package com.seldalin.funbridge.screens.tournaments.privateTournaments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.cache.CachePrivateTournamentsList;
import com.seldalin.funbridge.cache.CachePrivateTournamentsSummary;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.PRIVATE_TOURNAMENTS_ACCESS_RULE;
import com.seldalin.funbridge.constants.PRIVATE_TOURNAMENTS_RECURRENCE;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetPrivateTournamentResponse;
import com.seldalin.funbridge.responses.GetPrivateTournamentsSummaryResponse;
import com.seldalin.funbridge.responses.GetResultForTournamentResponse;
import com.seldalin.funbridge.responses.PlayTournamentResponse;
import com.seldalin.funbridge.responses.SetPrivateTournamentFavoriteResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.SimpleCrypto;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.ChatRoomLight;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.PrivateTournament;
import com.seldalin.funbridge.webservices.ResultTournament;
import com.seldalin.funbridge.webservices.ResultTournamentPlayer;
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayout;
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayoutDirection;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registered with the parent activity as a handle listener from onResume to onStop, so server
 * replies reach onHandle only in that window; also the swipe listener that loads more ranking
 * rows.
 */
public class TournamentDetailsOld extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, SwipyRefreshLayout.OnRefreshListener {

    /**
     * Page size for the first ranking page and for each page loaded at the bottom; a page loaded
     * at the top asks for 50 rows or fewer, stopping at the first row already shown.
     */
    private final static int NB_MAX_RESULTS_PER_REQUEST = 50;

    /**
     * Set from the arguments and replaced by the ID in each detail reply; it is the ID sent with
     * detail requests.
     */
    private String tournamentID = null;
    /**
     * Replaced by cache lookups in initScreenState and by each detail reply; when it is null,
     * updateBtnPlay leaves the play button unclickable.
     */
    public PrivateTournament tournament = null;
    private List<ChatRoomLight> chatrooms = null;
    /**
     * Plain-text password, empty unless one came from the arguments or the popup; it is sent with
     * detail and play requests.
     */
    public String password = "";
    /**
     * Non-null only when the arguments carried an encrypted password; its presence makes
     * requestDetailsOrPassword skip the popup, and makes the one-argument detail request send the
     * decrypted password instead of an empty string.
     */
    public String passwordEncrypt = null;

    private TextView title;
    private TextView description;
    private TextView btnChatroomTextBadge;
    private AvatarView avatar;
    private ImageView detailsLanguageFlag;
    private TextView detailsTourOwner;
    private TextView detailsLine2;
    private TextView detailsNbFavorites;
    private View detailsNbPlayersZone;
    private TextView detailsNbPlayersTxt;
    private ImageView btnFavorite;
    private View btnChatroom;
    private View btnChatroomBadge;
    private View btnPlay;
    private TextView btnPlayMainText;
    private TextView btnPlaysecondaryText;
    private SwipyRefreshLayout swipyRefreshLayout;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter<RankingViewHolder> rankingAdapter;
    private View rankingSpinner;
    private View rankingNoResultTxt;
    /**
     * Parent passed to onCreateView, kept so ranking rows can be inflated against it for their
     * layout parameters without being attached to it.
     */
    private ViewGroup container;

    /**
     * Regular face for ranking names, extra-bold face for names of the player's friends.
     */
    private Typeface tf, tfBold;

    /**
     * Current player's result from the last detail reply; its played-deal count picks the play
     * button label and decides between resuming and starting a new game.
     */
    private ResultTournamentPlayer playerResult;
    /**
     * Loaded window of the ranking; its listResultPlayer backs the adapter and grows as pages are
     * prepended or appended.
     */
    private ResultTournament tournamentRanking;
    /**
     * Ranking index of the first row in the list, starting at -12345 before any page. A first-page
     * request sets it to -1 and its reply replaces it with the server's offset; a top swipe sets
     * it to the new, lower offset before sending.
     */
    private int playerResultsOffset = -12345;
    /**
     * Total number of ranked players reported by the latest ranking reply; compared with the
     * loaded window to decide which swipe directions stay enabled.
     */
    private int playerResultsTotalSize = -12345;

    /**
     * Null whenever no countdown is running, which lets callers use a null check to start exactly
     * one timer.
     */
    private Timer globalTimer = null;

    /**
     * Builds the ranking adapter before any view exists; it reads tournamentRanking, tournament
     * and the typefaces only when rows are bound, by which time onCreateView has set them.
     */
    public TournamentDetailsOld() {
        super();

        rankingAdapter = new RecyclerView.Adapter<RankingViewHolder>() {
            @Override
            public RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Rows are inflated with attachToRoot false; the RecyclerView adds them itself.
                return new RankingViewHolder(getLayoutInflater().inflate(R.layout.private_tour_details_ranking_item, container, false));
            }
            @Override
            public void onBindViewHolder(RankingViewHolder holder, int position) {
                // Adapter position maps straight onto the loaded list, so row 0 is ranking index
                // playerResultsOffset; with an offset of 100, position 5 shows the player at index
                // 105.
                final ResultTournamentPlayer player = tournamentRanking.listResultPlayer.get(position);
                // Highlights the signed-in player's own row and clears the background on others,
                // which recycled rows need.
                holder.line.setBackgroundColor(Utils.getColor(getContext(),(player.playerID == CurrentSession.getPlayerInfo().playerID) ? R.color.FunBridgeJauneTransparent : R.color.Transparent));
                holder.rank.setText("" + player.rank);
                holder.avatar.setPlayerAvatar(new PlayerLight(player),player.connected,true);
                holder.avatar.setOnClickListener(new OnAvatarClickListener(player.playerID, player.playerPseudo));
                // Bold marks friends; the else branch resets the face so a recycled friend row
                // does not stay bold.
                if (CachePlayer.isFriend(player.playerID)) {
                    holder.pseudo.setTypeface(tfBold);
                } else {
                    holder.pseudo.setTypeface(tf);
                }
                holder.pseudo.setText(player.playerPseudo);
                // The result text needs the ranking type from the properties; without them a dash
                // is shown.
                if ((tournament != null) && (tournament.properties != null)) {
                    holder.result.setText(Utils.formatResult(tournament.properties.rankingType, player.result, true, player.rank));
                } else {
                    holder.result.setText(getString(R.string.FBtiret));
                }
                if (tournament != null) {
                    holder.nbPlayedDeals.setText("" + player.nbDealPlayed);
                    // A player who has not played every deal gets a red count: with 5 deals, a
                    // count of 3 is red and 5 is in the normal colour.
                    holder.nbPlayedDeals.setTextColor(Utils.getColor(getContext(), (player.nbDealPlayed < tournament.properties.nbDeals) ? R.color.FunBridgeRouge : R.color.textcolor_invert));
                } else {
                    holder.nbPlayedDeals.setText(getString(R.string.FBtiret));
                    holder.nbPlayedDeals.setTextColor(Utils.getColor(getContext(), R.color.textcolor_invert));
                }
            }

            @Override
            public int getItemCount() {
                // Zero rows until a ranking reply has been stored.
                return (tournamentRanking != null && tournamentRanking.listResultPlayer != null)?tournamentRanking.listResultPlayer.size():0;
            }
        };
    }

    /**
     * Reads the arguments before finding views. A serialized "tournament" takes priority;
     * otherwise "tournamentID" is looked up in the private-tournament cache, which may return null
     * until the server replies.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.private_tour_details_old,container,false);
        this.container = container;

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("tournament")) {
                this.tournament = (PrivateTournament) bundle.getSerializable("tournament");
                // The ID is taken from the passed object so later detail requests work even if the
                // cache never holds this tournament.
                tournamentID = tournament.tournamentID;
            } else if (bundle.containsKey("tournamentID")) {
                tournamentID = bundle.getString("tournamentID");
                tournament = CachePrivateTournamentsList.getTournamentForID(tournamentID);
                // An encrypted password is only read in the ID branch; it is decrypted once here
                // with the key from Utils.getPASSWORD_DEAL().
                if (bundle.containsKey("password")) {
                    passwordEncrypt = bundle.getString("password");
                    password = SimpleCrypto.decrypt(passwordEncrypt, Utils.getPASSWORD_DEAL());
                }
            }
        }
        title = ((TextView)global.findViewById(R.id.title));

        final View screenScrollContent = global.findViewById(R.id.screen_scroll_content);
        {
            // Header views all live under the details block, so they are searched from it rather
            // than from the whole screen.
            View tournamentDetails = screenScrollContent.findViewById(R.id.details);
            avatar = ((AvatarView)tournamentDetails.findViewById(R.id.avatar));
            detailsLanguageFlag = (ImageView)tournamentDetails.findViewById(R.id.language_flag);
            detailsTourOwner = ((TextView)tournamentDetails.findViewById(R.id.creator_name));
            detailsLine2 = ((TextView)tournamentDetails.findViewById(R.id.details_line_2));
            detailsNbFavorites = ((TextView)tournamentDetails.findViewById(R.id.details_nb_favorites));
            detailsNbPlayersZone = (tournamentDetails.findViewById(R.id.details_nb_players_zone));
            detailsNbPlayersTxt = (TextView) detailsNbPlayersZone.findViewById(R.id.details_nb_players_text);
        }
        btnFavorite = ((ImageView)global.findViewById(R.id.btn_favorite));
        description = ((TextView)screenScrollContent.findViewById(R.id.tournament_description));
        btnChatroom = screenScrollContent.findViewById(R.id.btn_tournament_chatroom);
        btnChatroomBadge  = btnChatroom.findViewById(R.id.btn_tournament_chatroom_badge);
        btnChatroomTextBadge = (TextView) btnChatroomBadge.findViewById(R.id.btn_tournament_chatroom_badge_txt);

        swipyRefreshLayout = (SwipyRefreshLayout) screenScrollContent.findViewById(R.id.swipy_refresh_layout);
        // Swiping stays disabled until a ranking reply lets updateSwipyRefreshLayoutState choose
        // the allowed directions.
        swipyRefreshLayout.setOnRefreshListener(this);
        swipyRefreshLayout.setEnabled(false);

        recyclerView = (RecyclerView) screenScrollContent.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(rankingAdapter);

        rankingSpinner = screenScrollContent.findViewById(R.id.ranking_spinner);
        rankingNoResultTxt = screenScrollContent.findViewById(R.id.ranking_no_results_txt);

        btnPlay = global.findViewById(R.id.btn_play);
        btnPlayMainText = (TextView) btnPlay.findViewById(R.id.btn_play_main_text);
        btnPlaysecondaryText = (TextView) btnPlay.findViewById(R.id.btn_play_secondary_text);

        // The typefaces are loaded here, after the adapter exists; rows are only bound once the
        // list has an adapter, which happens just above.
        tf = Constants.getTfRegular(getContext());
        tfBold = Constants.getTfXBold(getContext());

        return global;
    }

    /**
     * Registers for replies, then posts initScreenState so it runs after onResume returns; the
     * isAdded check skips it if the fragment was removed before the post ran.
     */
    @Override
    public void onResume() {
        super.onResume();
        getParent().registerHandleListener(this);
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    TournamentDetailsOld.this.initScreenState();
                }
            }
        });
    }

    /**
     * Requetes pour mettre a jour les donnees du tournoi
     */

    private void requestPrivateTournamentsSummary(int nbMaxTournaments) {
        // Shows the splash and asks for the tournament summary; the reply is handled under
        // GET_PRIVATE_TOURNAMENT_SUMMARY, which refreshes the summary cache and hides the splash.
        splashON();
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());
        params.putInt("nbMaxTournaments",nbMaxTournaments);
        new Communicator<GetPrivateTournamentsSummaryResponse>(false, params, getHandler(),
                URL.Url.GETPRIVATETOURNAMENTSUMMARY, INTERNAL_MESSAGES.GET_PRIVATE_TOURNAMENT_SUMMARY,
                getContext(),
                new TypeReference<FbResponse<GetPrivateTournamentsSummaryResponse>>(){}).start();
    }

    /**
     * Ignores the summary contents here; it only keeps the one-second timer running while the
     * screen is shown and stops it otherwise.
     */
    private void onSummaryUpdated(GetPrivateTournamentsSummaryResponse response) {
        if (isAdded() && isVisible()) {
            if (globalTimer == null) {
                startTimer();
            }
        } else {
            stopTimer();
        }
    }

    /**
     * Re-reads the tournament from the cache by ID so newer cached data replaces the object from
     * the arguments; on a cache miss the field becomes null and the views wait for the server
     * reply. requestDetailsOrPassword runs in each branch, including the one that shows the error
     * popup.
     */
    public void initScreenState() {
        if (tournament != null) {
            tournament = CachePrivateTournamentsList.getTournamentForID(tournament.tournamentID);
            if (tournament != null) {
                onTournamentDataUpdated();
            }
        } else if (tournamentID != null) {
            tournament = CachePrivateTournamentsList.getTournamentForID(tournamentID);
            if (tournament != null) {
                onTournamentDataUpdated();
            }
        } else {
            Utils.popupInfo(getActivity(), getString(R.string.errorHasOccured));
        }
        requestDetailsOrPassword();
    }

    /**
     * A password is required only when a tournament is known, its access rule equals the PASSWORD
     * server key and access has not been granted. If the cache missed and the tournament is null,
     * details are requested without asking.
     */
    private void requestDetailsOrPassword() {
        boolean needPassword = ((tournament != null) &&
                PRIVATE_TOURNAMENTS_ACCESS_RULE.PASSWORD.toServerKey().equals(tournament.properties.accessRule) &&
                !tournament.accessGranted);
        if (needPassword) {
            // An encrypted argument means the password is already decrypted in the password field,
            // so it is sent without showing the popup.
            if (passwordEncrypt != null) {
                onPasswordSelected(password);
            } else {
                openPopUpPassword();
            }
        } else {
            requestGetPrivateTournamentsDetails(tournamentID);
        }

    }

    /**
     * Non-cancellable dialog: the Valider button or the keyboard's Done action submits the text,
     * and Cancel leaves the screen, so the user cannot stay on the screen without entering a
     * password.
     */
    private void openPopUpPassword() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.popup_enter_password, null);
        final EditText editTextPassword = (EditText) view.findViewById(R.id.edit_text);

        builder.setTitle(R.string.Password);
        builder.setView(view);
        builder.setPositiveButton(R.string.Valider, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String password = editTextPassword.getEditableText().toString();
                onPasswordSelected(password);
                closeKeyboard(editTextPassword);

            }
        });
        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The back navigation is posted rather than run inside the dialog callback, and
                // isAdded is checked again when it runs in case the fragment went away in the
                // meantime.
                if (isAdded()) {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                onPasswordPopUpCancelled();
                            }
                        }
                    });
                }
            }
        });

        editTextPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (isAdded()) {
                    log("editTextPassword onEditorAction => " + actionId);
                    // Only Done submits; any other action returns false so the editor's default
                    // handling still applies.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        String password = editTextPassword.getEditableText().toString();
                        onPasswordSelected(password);
                        closeKeyboard(editTextPassword);
                        return true;
                    }
                }
                return false;
            }
        });

        AlertDialog dialog = builder.create();
        // Blocks both the back key and outside touches; the two buttons are the only exits.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Stores the entered text so a later play request sends the same password, then requests
     * details with it directly. This bypasses the rule in the one-argument request that sends an
     * empty password when none came from the arguments.
     */
    private void onPasswordSelected(String newPaswword) {
        this.password = newPaswword;
        this.requestGetPrivateTournamentsDetails(tournamentID, this.password);
    }

    /**
     * Cancelling the password prompt leaves the screen through the parent's back handling.
     */
    private void onPasswordPopUpCancelled() {
        getParent().onBackPressed();
    }

    /**
     * Fills every header view from tournament, which must be non-null with non-null properties and
     * owner; each path through it also starts or stops the countdown timer. When the fragment is
     * detached nothing is drawn and only the timer is stopped.
     */
    private void onTournamentDataUpdated() {
        if (isAdded()) {
            title.setText(tournament.properties.name);
            avatar.setPlayerAvatar(tournament.owner,tournament.owner.connected,false);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ouvrirCarteDeVisite(tournament.owner.playerID, tournament.owner.pseudo);
                }});
            // An owner ID of -1 gets no flag; any other owner gets the bitmap for their country
            // code loaded into the flag view.
            if (tournament.owner.playerID == -1) {
                detailsLanguageFlag.setVisibility(View.GONE);
            } else {
                detailsLanguageFlag.setVisibility(View.VISIBLE);
                CacheDrapeau.loadBitmap(getContext(), tournament.owner.countryCode, detailsLanguageFlag);
            }
            detailsTourOwner.setText(tournament.owner.pseudo);
            // Singular or plural label by deal count: 1 deal gives "1" plus the Deal string, 5
            // deals give "5" plus the DealsMaj string.
            String nbDealAndTypeTxt =  tournament.properties.nbDeals + detailsLine2.getContext().getString(R.string.FBespace) + detailsLine2.getContext().getString((tournament.properties.nbDeals > 1) ? R.string.DealsMaj : R.string.Deal);
            String rankingTypeTxt = Utils.formatRankingType(detailsLine2.getContext(),tournament.properties.rankingType);
            String timeTxt = "";
            // The schedule text depends on recurrence: daily shows only the start hour, weekly
            // shows the weekday and time, and any other value shows the full start date.
            PRIVATE_TOURNAMENTS_RECURRENCE recurrence = PRIVATE_TOURNAMENTS_RECURRENCE.parseFromServerKey(tournament.properties.recurrence);
            switch (recurrence) {
                case DAILY:
                    timeTxt = getString(R.string.everyday, Utils.formatTournamentHour(tournament.properties.startDate, true));
                    break;
                case WEEKLY: {
                    // The weekday name follows the device locale, and the localized "at" text is
                    // put between single quotes so SimpleDateFormat copies it literally instead of
                    // reading its letters as pattern fields.
                    String dayTxt = new SimpleDateFormat("EEEE '" + getString(R.string.at) + "' H:mm", Locale.getDefault()).format(tournament.properties.startDate);
                    timeTxt = getString(R.string.everyDate, dayTxt);
                    break;
                }
                default: {
                    timeTxt = Utils.formatDateTournament(getContext(), tournament.properties.startDate, false, true);
                    break;
                }
            }

            // Joins the three parts with the space-dash-space string, giving deals, then ranking
            // type, then schedule.
            detailsLine2.setText(nbDealAndTypeTxt + getString(R.string.FBespacetiretespace) +rankingTypeTxt +getString(R.string.FBespacetiretespace) + timeTxt);

            // Favourite count, followed by a friends part only when friends marked it: 12
            // favourites with 3 friends gives "12" followed by the parenthesised "3 friends" text;
            // with 1 friend the singular string is used, lowercased.
            String nbFavoritesTxt = ""+tournament.properties.nbPlayersFavorite;
            if (tournament.properties.nbFriendsFavorite > 0) {
                String nbFriendsFavoriteTxt = ""+tournament.properties.nbFriendsFavorite + getString(R.string.FBespace) + getString(
                        (tournament.properties.nbFriendsFavorite > 1) ? R.string.friends : R.string.Friend)
                        .toLowerCase();
                nbFavoritesTxt = nbFavoritesTxt + getString(R.string.FBespaceParentheseXParenthese, nbFriendsFavoriteTxt);
            }
            detailsNbFavorites.setText(nbFavoritesTxt);

            // The players zone is hidden when nobody has played, and shown with an optional
            // friends count built the same way as the favourites text.
            if (tournament.nbPlayers > 0) {
                String nbPlayersTxt = "" + tournament.nbPlayers;
                if (tournament.nbFriends > 0) {
                    String nbFriendsTxt = ""+tournament.nbFriends + getString(R.string.FBespace)
                            + detailsNbPlayersTxt.getContext().getString(
                            (tournament.nbFriends > 1) ? R.string.friends : R.string.Friend)
                            .toLowerCase();
                    nbPlayersTxt = nbPlayersTxt + detailsNbPlayersTxt.getContext().getString(R.string.FBespaceParentheseXParenthese, nbFriendsTxt);
                }
                detailsNbPlayersTxt.setText(nbPlayersTxt);
                detailsNbPlayersZone.setVisibility(View.VISIBLE);
            } else {
                detailsNbPlayersZone.setVisibility(View.GONE);
            }
            updateBtnFavorite();

            if (tournament.properties.description != null) {
                description.setText(tournament.properties.description);
            } else {
                description.setText(getString(R.string.FBtiret));
            }

            // Badge shows the unread chat count through TextUtils.formatBadge and is hidden at
            // zero.
            int nbMessages = tournament.nbUnreadMessages;
            if (nbMessages > 0) {
                btnChatroomTextBadge.setText(TextUtils.formatBadge(nbMessages));
                btnChatroomBadge.setVisibility(View.VISIBLE);
            } else {
                btnChatroomBadge.setVisibility(View.GONE);
            }

            // The chatroom button only reacts once the tournament has started, when chat is always
            // available, or when the current player owns the tournament; otherwise its listener is
            // removed.
            if (tournament.isStarted(CurrentSession.getServerTime()) == false && tournament.chatAlwaysAvailable == false && tournament.playerIsOwner() == false) {
                btnChatroom.setOnClickListener(null);
                btnChatroom.setClickable(false);
            } else {
                btnChatroom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TournamentDetailsOld.this.onBtnChatroomPressed();
                    }
                });
                btnChatroom.setClickable(true);
            }

            // The play button always gets a listener here; whether a press does anything is
            // decided by clickability in updateBtnPlay and by the started check in
            // onBtnPlayPressed.
            btnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TournamentDetailsOld.this.onBtnPlayPressed();
                }
            });

            // The timer runs only while the fragment is visible; a second start is avoided by the
            // null check.
            if (isVisible()) {
                if (globalTimer == null) {
                    startTimer();
                }
            } else {
                stopTimer();
            }
        } else {
            stopTimer();
        }
    }

    /**
     * Chatrooms
     */
    private void onBtnChatroomPressed() {
        // Opening is stricter than the button's clickability: the tournament may have started, but
        // the player must have started it, chat must be always available, or the player must own
        // it; otherwise an info popup explains it is unavailable.
        if (tournament.playerStarted || tournament.chatAlwaysAvailable || tournament.playerIsOwner()) {
            openTournamentChatroom();
        } else {
            Utils.popupInfo(getActivity(), getString(R.string.chatroomNotAvailable));
        }
    }

    /**
     * Does nothing with the chatrooms themselves; like onSummaryUpdated, it only keeps the timer
     * in step with visibility.
     */
    private void onChatroomsDataUpdated() {
        if (isAdded() && isVisible()) {
            if (globalTimer == null) {
                startTimer();
            }
        } else {
            stopTimer();
        }
    }

    private void openTournamentChatroom() {
        Bundle bundle = new Bundle();
        // The whole tournament is passed as a Serializable so the chatroom screen gets the same
        // data without looking it up again.
        bundle.putSerializable("tournament", tournament);
        getParent().switchContent(SCREEN.TOURNAMENT_CHATROOMS, bundle);
    }

    /**
     * Clic sur le bouton favoris
     */

    private void updateBtnFavorite() {
        // Icon and click action are replaced together, so a press on the filled star always unsets
        // and a press on the plus star always sets; called again after each successful reply to
        // flip the state.
        if (tournament.favorite) {
            btnFavorite.setImageResource(R.drawable.star_on);
            btnFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TournamentDetailsOld.this.unsetFavorite();
                }
            });
        } else {
            btnFavorite.setImageResource(R.drawable.star_plus);
            btnFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TournamentDetailsOld.this.setFavorite();
                }
            });
        }
    }

    private void setFavorite() {
        requestSetPrivateTournamentFavorite(true);
    }

    private void unsetFavorite() {
        requestSetPrivateTournamentFavorite(false);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void refreshParentState() {
        // The toolbar is only set up when the host is MenusActivity; any other parent is left as
        // is.
        if (getParent() instanceof MenusActivity) {
            MenusActivity activity = (MenusActivity) getParent();
            activity.setBackTextVisible(false);
            activity.setHamburgerVisible(true);
            activity.setBack(true);
            activity.setHamburgerBlack(true);
            activity.setHome(false);
            activity.set_currentTab(SCREEN.PRIVATE_TOURNAMENTS_DETAILS);
        }
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onResume so no replies reach this fragment after it
        // stops, and stops the countdown so the timer does not outlive the screen.
        super.onStop();
        getParent().unregisterHandleListener(this);
        stopTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHandle(Message msg) {
        // The message's what value is used as an ordinal into INTERNAL_MESSAGES; types this screen
        // does not handle fall to default and are ignored.
        INTERNAL_MESSAGES type = INTERNAL_MESSAGES.values()[msg.what];
        switch (type) {
            case GET_PRIVATE_TOURNAMENT_SUMMARY: {
                Bundle bundle = msg.getData();
                // Each reply's payload is read from the message bundle under "RSP"; a null payload
                // skips the update but still hides the splash.
                GetPrivateTournamentsSummaryResponse response = (GetPrivateTournamentsSummaryResponse) bundle.getSerializable("RSP");
                if (response != null) {
                    CachePrivateTournamentsSummary.refresh(response);
                    onSummaryUpdated(response);
                }
                splashOFF();
                break;
            }
            case SET_PRIVATE_TOURNAMENT_FAVORITE: {
                Bundle bundle = msg.getData();
                SetPrivateTournamentFavoriteResponse response = (SetPrivateTournamentFavoriteResponse) bundle.getSerializable("RSP");
                // The requested favourite value is read from the message bundle under "favorite",
                // so the star reflects what was asked for once the server confirms it.
                boolean favorite = bundle.getBoolean("favorite");
                if (response != null ) {
                    // Favourite state belongs to the tournament properties, so on success every
                    // cached tournament sharing this propertiesID is updated in both caches, not
                    // just the one shown.
                    if (response.result) {
                        tournament.favorite = favorite;
                        updateBtnFavorite();
                        List<PrivateTournament> list = CachePrivateTournamentsList.getTournamentListForPropertiesID(tournament.properties.propertiesID);
                        for (PrivateTournament item : list) {
                            item.favorite = favorite;
                            CachePrivateTournamentsList.updateTournament(item);
                            CachePrivateTournamentsSummary.updateTournament(item);
                        }
                    } else {
                        Utils.popupInfo(getActivity(), getString(R.string.errorHasOccured));
                    }
                }
                splashOFF();
                break;
            }
            case GET_PRIVATE_TOURNAMENT: {
                Bundle bundle = msg.getData();
                GetPrivateTournamentResponse response = (GetPrivateTournamentResponse) bundle.getSerializable("RSP");
                if (response != null) {
                    // Any exception while applying the reply, such as a missing field, is caught;
                    // the screen then posts a back navigation followed by an error popup instead
                    // of staying half-filled.
                    try {
                        tournament = response.tournament;
                        tournamentID = tournament.tournamentID;
                        chatrooms = response.chatrooms;
                        playerResult = response.resultPlayer;

                        CachePrivateTournamentsList.updateTournament(response.tournament);
                        CachePrivateTournamentsSummary.updateTournament(response.tournament);

                        onTournamentDataUpdated();
                        onChatroomsDataUpdated();

                        // The ranking is only fetched once the tournament has started; the first
                        // page uses offset -1 and orderFinishedRequest true, so
                        // playerResultsOffset is -1 until the reply brings the real offset.
                        if (tournament.isStarted(CurrentSession.getServerTime())) {
                            requestGetResultForTounament(tournament, -1, NB_MAX_RESULTS_PER_REQUEST, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                getParent().onBackPressed();
                                Utils.popupInfo(getActivity(), getString(R.string.errorHasOccured));
                            }
                        });
                    }
                }
                splashOFF();
                break;
            }
            case GET_RESULT_FOR_TOURNAMENT: {
                Bundle bundle = msg.getData();
                GetResultForTournamentResponse response = (GetResultForTournamentResponse) bundle.getSerializable("RSP");
                // Offset from the message bundle; -1 marks the first page, any other value is a
                // page loaded by swiping.
                int offset = bundle.getInt("offset");
                if (response != null) {
                    // For the first page the server chooses where the window starts, and that
                    // position replaces the -1 placeholder.
                    if (offset == -1) {
                        playerResultsOffset = response.resultTournament.offset;
                    }
                    playerResultsTotalSize = response.resultTournament.totalSize;

                    // Swipe pages are merged into the existing list; the first page, or any page
                    // arriving before a ranking exists, replaces the whole ranking object.
                    if ((offset != -1) && (tournamentRanking != null)) {
                        addResultsInList(response.resultTournament.listResultPlayer, tournamentRanking.listResultPlayer, offset, playerResultsOffset, rankingAdapter);
                    } else {
                        synchronized (this) {
                            tournamentRanking = response.resultTournament;
                            rankingAdapter.notifyDataSetChanged();
                        }
                    }

                    // An empty tournament shows the no-results text in place of the list.
                    if (response.resultTournament.totalSize == 0) {
                        recyclerView.setVisibility(View.GONE);
                        rankingNoResultTxt.setVisibility(View.VISIBLE);
                    } else {
                        rankingNoResultTxt.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    // After the first page, finds the current player's row by ID and scrolls to it
                    // once the list has laid out; if several rows match, the last match is used,
                    // and nothing scrolls when none match.
                    if ((offset == -1) && (tournamentRanking.resultPlayer != null)) {
                        int pos = -12345;
                        for (int i = 0 ; i < response.resultTournament.listResultPlayer.size() ; i++) {
                            if (response.resultTournament.listResultPlayer.get(i).playerID == tournamentRanking.resultPlayer.playerID) {
                                pos = i;
                            }
                        }
                        if (pos != -12345) {
                            final int positionToScroll = pos;
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    recyclerView.getLayoutManager().scrollToPosition(positionToScroll);
                                }
                            });
                        }
                    }
                }
                // Runs even for a null reply so the refresh spinner stops and the swipe directions
                // match the loaded window.
                updateSwipyRefreshLayoutState();
                rankingSpinner.setVisibility(View.GONE);
                break;
            }
            case PLAY_PRIVATE_TOURNAMENT: {
                Bundle bundle = msg.getData();
                PlayTournamentResponse response = (PlayTournamentResponse) bundle.getSerializable("RSP");
                // A reply with a table opens the game activity with request code 42 and leaves the
                // parent's splash showing while it starts; a reply without one only hides the
                // splash.
                if ((response != null) && (response.tableTournament != null)) {
                    Intent intent = Utils.getIntentForGameActivity(getActivity());
                    intent.putExtra("tableTournament", response.tableTournament);
                    intent.putExtra("isFromResults", false);
                    intent.putExtra("isFromArchives", false);
                    if (intent != null) {
                        startActivityForResult(intent, 42);
                    }
                    getParent().splashON();
                } else {
                    splashOFF();
                }
                break;
            }
            case PRIVATE_TOURNAMENT_INVALID_PASSWORD:
            {
                // The two posts run in order: the screen is left first, then the invalid-password
                // popup appears if the fragment is still attached.
                splashOFF();
                Handler handler = getHandler();
                handler.post(new Runnable() {
                    @Override
                    public void run() { getParent().onBackPressed();}});
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            Utils.popupInfo(getActivity(), getString(R.string.InvalidPassword));
                        }
                    }});
                break;
            }
            default:
                break;
        }
    }

    /**
     * Recuperer le classement
     */

    private void requestGetResultForTounament(PrivateTournament tournament, int offset, int nbMax, boolean orderFinishedRequest) {
        // Offset -1 means the first page, shown with a spinner in place of the list.
        // orderFinishedRequest only controls whether playerResultsOffset is moved to the requested
        // offset; the orderFinished parameter sent to the server is always false.
        if (isAdded()) {
            if (offset == -1) {
                recyclerView.setVisibility(View.GONE);
                rankingSpinner.setVisibility(View.VISIBLE);
            }
            if (orderFinishedRequest) {
                playerResultsOffset = offset;
            }
            Bundle params = new Bundle();
            params.putString("sessionId", CurrentSession.getSessionID());
            params.putString("tournamentIDstr", tournament.tournamentID);
            params.putInt("offset", offset);
            params.putInt("nbMaxResult", nbMax);
            params.putBoolean("followed", false);
            params.putInt("categoryID", 15);
            params.putBoolean("orderFinished", false);

            new Communicator<GetResultForTournamentResponse>(false, params, getHandler(),
                    URL.Url.GETRESULTFORTOURNAMENT, INTERNAL_MESSAGES.GET_RESULT_FOR_TOURNAMENT,
                    getContext(),
                    new TypeReference<FbResponse<GetResultForTournamentResponse>>() {
                    }).start();
        }
    }

    /**
     * Scroll pour charger plus de donnees
     */


    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Top swipe example: with playerResultsOffset 120 the request is offset 70, limit 50; with
        // playerResultsOffset 30 it is offset 0, limit 30, which ends exactly at the first row
        // shown. The new offset is recorded before the reply so the reply is prepended.
        log("Refresh triggered at " + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            // page precedente, bornee a 0, jusqu'au premier resultat deja affiche
            int offset = playerResultsOffset - NB_MAX_RESULTS_PER_REQUEST;
            if (offset < 0) {
                offset = 0;
            }
            int limit = playerResultsOffset - offset;
            requestGetResultForTounament(tournament, offset, limit, true);
        } else {
            // Bottom swipe starts just after the last loaded row: with playerResultsOffset 70 and
            // 100 rows loaded it asks for 50 rows from 170. playerResultsOffset is left unchanged,
            // so the reply is appended.
            int offset = playerResultsOffset + recyclerView.getAdapter().getItemCount();
            requestGetResultForTounament(tournament, offset, NB_MAX_RESULTS_PER_REQUEST, false);
        }
    }

    /**
     * Enables swiping only while rows exist outside the loaded window: up when rows exist before
     * the first shown, down when rows exist after the last. Offset 0 with 50 of 80 loaded allows
     * BOTTOM; offset 20 with 50 of 200 allows BOTH; offset 150 with 50 of 200 allows TOP; offset 0
     * with all 80 loaded disables it.
     */
    private void updateSwipyRefreshLayoutState() {
        //UI thread for view stuuf
        swipyRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
            swipyRefreshLayout.setRefreshing(false);
            if ((playerResultsOffset + recyclerView.getAdapter().getItemCount() >= playerResultsTotalSize) && (playerResultsOffset <= 0)) {
                swipyRefreshLayout.setEnabled(false);
            } else {
                swipyRefreshLayout.setEnabled(true);
                swipyRefreshLayout.setDirection((playerResultsOffset > 0)?((playerResultsOffset + recyclerView.getAdapter().getItemCount() < playerResultsTotalSize)?SwipyRefreshLayoutDirection.BOTH:SwipyRefreshLayoutDirection.TOP):SwipyRefreshLayoutDirection.BOTTOM);
            }
            }
        });

    }

    /**
     * Merges a page by where it sits relative to the first shown row. An offset of -1 replaces
     * everything, an offset at or before currentOffset is inserted at the top, and any later
     * offset is appended. With currentOffset already moved to 70, a page at 70 is prepended, while
     * a page at 170 is appended after the existing rows.
     */
    private <T> void addResultsInList(List<T> newResults, List<T> resultList, int newResultsOffset, int currentOffset, RecyclerView.Adapter adapter) {
        if (newResultsOffset == -1) {
            synchronized (resultList) {
                resultList.clear();
                resultList.addAll(newResults);
                adapter.notifyDataSetChanged();
            }
        } else if (newResultsOffset <= currentOffset) {
            synchronized (this) {
                resultList.addAll(0, newResults);
                adapter.notifyItemRangeInserted(0, newResults.size());
            }
        } else {
            synchronized (this) {
                int positionStart = resultList.size();
                resultList.addAll(newResults);
                adapter.notifyItemRangeInserted(positionStart, newResults.size());
            }
        }
    }

    private void requestSetPrivateTournamentFavorite(boolean favorite) {
        // Nothing is sent until the tournament and its properties are known; the summary cache is
        // flagged for a refresh as soon as the request starts, whatever the server answers.
        if ((tournament != null) && (tournament.properties != null)) {
            splashON();
            Bundle params = new Bundle();
            params.putString("sessionId", CurrentSession.getSessionID());
            params.putString("propertiesID", tournament.properties.propertiesID);
            params.putBoolean("favorite", favorite);

            new Communicator<SetPrivateTournamentFavoriteResponse>(false, params, getHandler(),
                    URL.Url.SETPRIVATETOURNAMENTFAVORITE, INTERNAL_MESSAGES.SET_PRIVATE_TOURNAMENT_FAVORITE,
                    getContext(),
                    new TypeReference<FbResponse<SetPrivateTournamentFavoriteResponse>>() {
                    }).start();
            CachePrivateTournamentsSummary.setHasToRefresh(true);
        }
    }

    private void requestGetPrivateTournamentsDetails(String tournamentIDstr) {
        // Sends the decrypted password only when one came from the arguments, and an empty string
        // otherwise; the popup path calls the two-argument form directly.
        requestGetPrivateTournamentsDetails(tournamentIDstr, (passwordEncrypt != null) ? password : "");
    }

    private void requestGetPrivateTournamentsDetails(String tournamentIDstr, String password) {
        // Shows the splash while the request runs; the GET_PRIVATE_TOURNAMENT reply or the
        // invalid-password message hides it.
        splashON();
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());
        params.putString("tournamentID", tournamentIDstr);
        params.putString("password", password);
        new Communicator<GetPrivateTournamentResponse>(false, params, getHandler(),
                URL.Url.GETPRIVATETOURNAMENT, INTERNAL_MESSAGES.GET_PRIVATE_TOURNAMENT,
                getContext(),
                new TypeReference<FbResponse<GetPrivateTournamentResponse>>() {
                }).start();
    }

    /**
     * Timer
     */

    private void stopTimer() {
        // Cancels and purges the timer, then nulls the field so startTimer and the null checks
        // elsewhere see it as stopped.
        if (globalTimer != null) {
            globalTimer.cancel();
            globalTimer.purge();
            globalTimer = null;
        }
    }

    private void startTimer() {
        // Stops any running timer first, so at most one timer ticks at a time.
        stopTimer();
        globalTimer = new Timer();
        // Ticks immediately and then every 1000 ms on the timer's own thread; each tick posts the
        // button update to the fragment's handler so views are touched on that handler's thread,
        // and is skipped when no handler is available.
        globalTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Handler handler = getHandler();
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateRemainingTime(CurrentSession.getServerTime());
                        }
                    });
                }
            }
        }, 0, 1000);
    }

    private void updateRemainingTime(long serverTime) {
        // A tick after the fragment is detached stops the timer itself, so the timer ends even
        // when onStop did not stop it.
        if (isAdded() == false) {
            stopTimer();
        } else {
            updateBtnPlay(serverTime);
        }
    }

    private void updateBtnPlay(long serverTime) {
        // Without tournament data the play button stays unclickable and keeps its current text.
        if (tournament == null) {
            btnPlay.setClickable(false);
            return;
        }
        String text;
        // Three states by server time. Before the start it shows a grey, unclickable countdown to
        // startDate. While running it shows a remaining-time line up to endDate. After the end it
        // shows Voir with the second line made invisible, still taking space.
        if (tournament.isStarted(serverTime) == false) {
            text = getString(R.string.startsTime,
                    Utils.formatRemainingTime(getContext(),tournament.startDate-serverTime));
            btnPlayMainText.setText(text);
            btnPlaysecondaryText.setVisibility(View.GONE);
            btnPlay.setBackgroundResource(R.drawable.rectangle_neutral600_50radius);
            btnPlay.setClickable(false);
        }
        else if (tournament.isRunning(serverTime) == true) {
            // While running, a player who started and has played fewer deals than the tournament
            // has sees Resume, one who played all of them sees Voir, and anyone else sees Play:
            // with 5 deals, 3 played gives Resume and 5 played gives Voir.
            if ((playerResult != null) && (tournament.playerStarted == true)) {
                if (playerResult.nbDealPlayed < tournament.properties.nbDeals) {
                    btnPlayMainText.setText(R.string.Resume);
                } else {
                    btnPlayMainText.setText(R.string.Voir);
                }
            } else {
                btnPlayMainText.setText(R.string.Play);
            }
            text = getString(R.string.Remainingtime)+getString(R.string.FBdeuxpoints)+ Utils.formatRemainingTime(getContext(),tournament.endDate-serverTime);
            btnPlaysecondaryText.setText(text);
            btnPlaysecondaryText.setVisibility(View.VISIBLE);
            btnPlay.setBackgroundResource(R.drawable.rectangle_jaune_with_shadow);
            btnPlay.setClickable(true);
        }
        else {
            btnPlay.setBackgroundResource(R.drawable.rectangle_jaune_with_shadow);
            btnPlayMainText.setText(R.string.Voir);
            btnPlaysecondaryText.setVisibility(View.INVISIBLE);
            btnPlay.setClickable(true);
        }
    }

    private void onBtnPlayPressed() {
        if ((tournament != null) && (tournament.isStarted(CurrentSession.getServerTime()))) {
            // At least one played deal sends the player to the results path; otherwise a new game
            // is requested. Nothing happens before the tournament has started.
            if ((playerResult != null) && (playerResult.nbDealPlayed > 0)) {
                goToResumeTournament(tournament.tournamentID, tournament.properties.rankingType, tournament.listPlayedDeals);
            } else {
                requestPlayPrivateTournament();
            }
        }
    }

    private void goToResumeTournament(String resultScreenTournamentIDstr, int rankingType, List<String> listPlayedDeals) {
        Bundle bundle = new Bundle();
        // Tablets open the end-of-deal screen for the last ID in listPlayedDeals, which must not
        // be empty; phones store the tournament ID in CurrentSession and open the result screen.
        if (getResources().getBoolean(R.bool.isTablette)) {
            String dealIDstr = listPlayedDeals.get(listPlayedDeals.size() - 1);
            bundle.putString("dealIDstr", dealIDstr);
            bundle.putLong("categoryID", 15);
            bundle.putInt("resultType", rankingType);
            bundle.putBoolean("isFromArchives", true);
            getParent().switchContent(SCREEN.END_OF_DEAL, bundle);
        } else {
            CurrentSession.resultScreenTournamentIDstr = resultScreenTournamentIDstr;
            bundle.putLong("categoryID", 15);
            bundle.putInt("resultType", rankingType);
            bundle.putBoolean("isFromArchives", true);
            getParent().switchContent(SCREEN.RESULT_SCREEN, bundle);
        }

    }

    private void requestPlayPrivateTournament() {
        // Sends the current password and the convention settings saved in the FunBridgePreferences
        // preferences, using 0 and an empty string when they are unset. The reply goes to the
        // parent's handler rather than this fragment's.
        if (isAdded()) {
            splashON();
            Bundle params = new Bundle();
            params.putString("sessionId",CurrentSession.getSessionID());
            params.putString("tournamentID",tournament.tournamentID);
            params.putString("password",password);

            // conventions choisies par le joueur
            SharedPreferences preferences = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
            params.putInt("conventionProfil", preferences.getInt("convention", 0));
            params.putString("conventionValue", preferences.getString("conventionFreeProfile", ""));
            params.putInt("cardsConventionProfil", preferences.getInt("cardsConventionProfile", 0));
            params.putString("cardsConventionValue", preferences.getString("cardsConvValue", ""));

            new Communicator<PlayTournamentResponse>(false, params, getParent().getHandler(),
                    URL.Url.PLAYPRIVATETOURNAMENT, INTERNAL_MESSAGES.PLAY_PRIVATE_TOURNAMENT,
                    getActivity(),
                    new TypeReference<FbResponse<PlayTournamentResponse>>() {
                    }).start();
        }

    }



    /**
     * Classes internes
     */

    private class OnAvatarClickListener implements View.OnClickListener {
        /**
         * Captures the row's player so each bind gives a recycled row a listener for the player
         * now shown.
         */
        private long playerID;
        private String playerPseudo;
        private OnAvatarClickListener(long playerID, String playerPseudo) {
            this.playerID = playerID;
            this.playerPseudo = playerPseudo;
        }
        @Override
        public void onClick(View v) {
            ouvrirCarteDeVisite(playerID,playerPseudo);
        }
    }

    /**
     * Holds a ranking row's views; line is the row view itself, so the highlight colour fills the
     * whole row.
     */
    private static class RankingViewHolder extends RecyclerView.ViewHolder {
        private View line;
        private TextView rank;
        private AvatarView avatar;
        private TextView pseudo;
        private TextView result;
        private TextView nbPlayedDeals;

        private RankingViewHolder(View rowView) {
            super(rowView);
            this.line = rowView;
            rank = (TextView)rowView.findViewById(R.id.rank);
            avatar = (AvatarView)rowView.findViewById(R.id.avatar);
            pseudo = (TextView)rowView.findViewById(R.id.pseudo);
            result = (TextView)rowView.findViewById(R.id.result);
            nbPlayedDeals = (TextView)rowView.findViewById(R.id.nb_played_deals);
        }
    }

}
