/*
 * Builds the private tournaments home screen: a short list of tournaments to play with live start
 * or end countdowns, a list of recent archives, and buttons that lead to the full list, the
 * archives screen, and tournament creation or administration. onResume registers the fragment for
 * handler messages, posts screen setup ahead of the summary and archive loads, and starts a
 * one-second timer. Requests go out through Communicator with an INTERNAL_MESSAGES key, and
 * onHandle switches on that key to apply each response. Summary data can come from
 * CachePrivateTournamentsSummary instead of the network, and archives from the last response the
 * fragment kept. The tournament adapter keeps every holder it creates, so each timer tick can
 * rewrite a row's time text without rebinding the list.
 */
package com.seldalin.funbridge.screens.tournaments.privateTournaments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CachePrivateTournamentsList;
import com.seldalin.funbridge.cache.CachePrivateTournamentsSummary;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetPrivateTournamentsSummaryResponse;
import com.seldalin.funbridge.responses.GetTournamentArchivesResponse;
import com.seldalin.funbridge.responses.PlayTournamentResponse;
import com.seldalin.funbridge.responses.SetPrivateTournamentFavoriteResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.PrivateTournament;
import com.seldalin.funbridge.webservices.TournamentArchive;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Stays registered as a handle listener from onResume to onStop, so messages handled in onHandle
 * only reach it while it is between those two calls.
 */
public class PrivateTournamentsHome extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener {

    /**
     * Threshold for the short tournament list. At or below it the cached summary is used and the
     * "see more" button may show; a request above it always goes to the network.
     */
    private static int NB_NEXT_TOURNAMENTS_DISPLAYED = 3;

    /**
     * Parent group passed when inflating list rows. Rows are inflated with attach set to false, so
     * it only supplies layout params.
     */
    private ViewGroup container;

    private View btnSeeAllTournaments;
    private TextView btnSeeAllTournamentsText, btnSeeAllTournamentsBottom;
    private LinearLayout tournamentsListsMainLayout;
    private View favoritesHelpBtn;
    private View layoutTournamentsToPlay;
    private RecyclerView recyclerViewTournaments;
    private View noTournamentsText;
    private View btnSeeMoreTournaments;
    private View mainSeparatorHorizontal;
    private View mainSeparatorVertical;
    private View layoutArchives;
    private View spinnerArchives;
    private View noArchivesText;
    private View archivesDataZone;
    private RecyclerView recyclerViewArchives;
    private View btnSeeMoreArchives;
    private View btnCreateOrAdministrateTournaments;

    /**
     * Cleared and refilled in place by onSummaryUpdated, so AdapterTournaments, which reads this
     * same list, sees new data after notifyDataSetChanged.
     */
    private List<PrivateTournament> tournamentsToPlay = new ArrayList<>();
    /**
     * Unlike tournamentsToPlay, this reference is replaced by the list from each archives
     * response. AdapterArchives reads the field on every call, so it follows the new list.
     */
    private List<TournamentArchive> archives = new ArrayList<>();

    private AdapterTournaments adapterTournaments;
    private AdapterArchives adapterArchives;

    /**
     * Null whenever no timer runs. stopTimer resets it, and callers test it before calling
     * startTimer.
     */
    private Timer globalTimer = null;

    /**
     * Last archives response, reused by requestTournamentArchives while the summary cache is not
     * dirty. It lives only as long as this fragment instance.
     */
    private GetTournamentArchivesResponse cacheArchive = null;

    /**
     * Sentinel that matches no Configuration orientation constant. The first real orientation read
     * in onResume then always differs from it.
     */
    private int currentOrientation = -12345;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        this.global = inflater.inflate(R.layout.private_tour_home, container, false);
        // Kept for the adapters, which inflate their rows against it.
        this.container = container;

        global.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openHelpForAncre("tournament_privates");
            }
        });

        // Most widgets are looked up inside the scroll content. The bottom "see all" button is
        // looked up on the whole layout, so it sits outside that scroll area.
        View scrollContent = global.findViewById(R.id.screen_scroll_content);

        btnSeeAllTournaments = scrollContent.findViewById(R.id.private_tour_home_btn_see_all);
        btnSeeAllTournamentsText = btnSeeAllTournaments.findViewById(R.id.private_tour_home_btn_see_all_txt);
        btnSeeAllTournamentsBottom = global.findViewById(R.id.private_tour_home_bottom_btn_see_all);
        tournamentsListsMainLayout = scrollContent.findViewById(R.id.tournaments_lists_main_layout);
        favoritesHelpBtn = scrollContent.findViewById(R.id.favorites_tournaments_help);
        layoutTournamentsToPlay = scrollContent.findViewById(R.id.tournaments_lists_layout_favorites);
        recyclerViewTournaments = scrollContent.findViewById(R.id.private_tour_home_list_tournaments);
        noTournamentsText = scrollContent.findViewById(R.id.no_tournaments_txt);
        btnSeeMoreTournaments = scrollContent.findViewById(R.id.btn_see_more_tournaments);
        mainSeparatorHorizontal = scrollContent.findViewById(R.id.main_separator_horizontal);
        mainSeparatorVertical = scrollContent.findViewById(R.id.main_separator_vertical);
        layoutArchives = scrollContent.findViewById(R.id.tournaments_lists_layout_archives);

        spinnerArchives = scrollContent.findViewById(R.id.spinner_archives);
        noArchivesText = scrollContent.findViewById(R.id.no_archives_txt);
        archivesDataZone = scrollContent.findViewById(R.id.archives_data_zone);
        recyclerViewArchives = archivesDataZone.findViewById(R.id.private_tour_home_list_archives);
        btnSeeMoreArchives = archivesDataZone.findViewById(R.id.btn_see_more_archives);

        btnCreateOrAdministrateTournaments = scrollContent.findViewById(R.id.private_tour_home_btn_create_administrate);

        return global;
    }

    /**
     * Handler posts run in the order they are queued, so initScreenState creates both adapters
     * before the summary and archive callbacks call notifyDataSetChanged on them.
     */
    @Override
    public void onResume() {

        super.onResume();

        // Paired with the unregister in onStop, so messages are only routed here while the screen
        // is in the foreground.
        getParent().registerHandleListener(this);

        // Init state
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                initScreenState();
            }
        });

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                getSummary(NB_NEXT_TOURNAMENTS_DISPLAYED);
            }
        });
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The archive request reads views and the context, so it is skipped if the
                // fragment was detached before this post ran.
                if (isAdded()) {
                    requestTournamentArchives();
                }
            }
        });

        // Read on every resume because the orientation may have changed while the screen was away.
        // onOrientationUpdated runs right away on views found in onCreateView.
        currentOrientation = getParent().getResources().getConfiguration().orientation;
        onOrientationUpdated();

        // onSummaryUpdated may already have started the timer, so a second one is only created
        // when none exists.
        if (globalTimer == null) {
            startTimer();
        }

        // Hides the loading splash on resume. requestPrivateTournamentsSummary turns it back on if
        // that posted call goes to the network.
        splashOFF();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The layout is only reworked when the orientation really changes. Other configuration
        // changes leave it alone.
        if (newConfig.orientation != currentOrientation) {
            currentOrientation = newConfig.orientation;
            onOrientationUpdated();
        }
    }

    /**
     * In landscape the two lists sit side by side with width 0. This relies on the layout giving
     * them weights, which is how LinearLayout shares space for zero-width children. In portrait
     * they stack at full width. Each orientation shows one separator and hides the other.
     */
    private void onOrientationUpdated() {
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            tournamentsListsMainLayout.setOrientation(LinearLayout.HORIZONTAL);
            ViewGroup.LayoutParams params = layoutTournamentsToPlay.getLayoutParams();
            params.width = (int) getResources().getDimension(R.dimen.dp0);
            layoutTournamentsToPlay.setLayoutParams(params);
            params = layoutArchives.getLayoutParams();
            params.width = (int) getResources().getDimension(R.dimen.dp0);
            layoutArchives.setLayoutParams(params);
            mainSeparatorVertical.setVisibility(View.GONE);
            mainSeparatorHorizontal.setVisibility(View.VISIBLE);
        } else {
            tournamentsListsMainLayout.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams params = layoutTournamentsToPlay.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutTournamentsToPlay.setLayoutParams(params);
            params = layoutArchives.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutArchives.setLayoutParams(params);
            mainSeparatorHorizontal.setVisibility(View.GONE);
            mainSeparatorVertical.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the cache or the network. For example, with a clean cache and a request for 3, the
     * cached summary is shown at once. When "see more" asks for 8, 8 is above 3, so a request for
     * 8 tournaments is sent.
     */
    private void getSummary(int nbToursRequested) {
        if (CachePrivateTournamentsSummary.isDirty() || nbToursRequested > NB_NEXT_TOURNAMENTS_DISPLAYED) {
            requestPrivateTournamentsSummary(nbToursRequested);
        } else {
            onSummaryUpdated(CachePrivateTournamentsSummary.get());
        }
    }

    // WEBSERVICE ------------------------------------------------------------------------------------------------------------------------------

    private void requestPrivateTournamentsSummary(int nbTourRequested) {
        // The splash stays on until the GET_PRIVATE_TOURNAMENT_SUMMARY message is handled, and
        // onHandle turns it off whether or not a response came back.
        splashON();
        Bundle data = new Bundle();
        data.putString("sessionId", CurrentSession.getSessionID());
        data.putInt("nbMaxTournaments", nbTourRequested);
        // The response arrives as a message on this fragment's handler, tagged
        // GET_PRIVATE_TOURNAMENT_SUMMARY, and is processed in onHandle.
        Communicator<GetPrivateTournamentsSummaryResponse> communicator = new Communicator<>(false, data, getHandler(), URL.Url.GETPRIVATETOURNAMENTSUMMARY, INTERNAL_MESSAGES.GET_PRIVATE_TOURNAMENT_SUMMARY, getContext(), new TypeReference<FbResponse<GetPrivateTournamentsSummaryResponse>>() {});
        communicator.start();
    }

    /**
     * Shared by the cached path and the network path, so the screen looks the same whichever
     * source supplied the summary.
     */
    private void onSummaryUpdated(final GetPrivateTournamentsSummaryResponse summary) {

        // With no summary, or once detached, there is nothing to count down, so the timer is
        // stopped and the views are left as they are.
        if (summary == null || !isAdded()) {
            stopTimer();
            return;
        }

        // Both "see all" buttons get the same label: the access text followed by the total
        // tournament count in the parenthesised format string.
        String textToDisplay = getString(R.string.accessPrivateTournaments) + getString(R.string.FBespaceParentheseXParenthese, summary.nbTotalTournaments + "");
        btnSeeAllTournamentsText.setText(textToDisplay);
        btnSeeAllTournamentsBottom.setText(textToDisplay);

        if (summary.tournaments.isEmpty()) {
            recyclerViewTournaments.setVisibility(View.GONE);
            noTournamentsText.setVisibility(View.VISIBLE);
        } else {
            noTournamentsText.setVisibility(View.GONE);
            recyclerViewTournaments.setVisibility(View.VISIBLE);
        }
        // Offers "see more" only while the short list is shown and more tournaments exist. For
        // example, 3 shown with a total of 7 shows the button. Clicking it fetches 7, and 7 is
        // above 3, so the button hides on the next update.
        if (summary.tournaments.size() <= NB_NEXT_TOURNAMENTS_DISPLAYED && (summary.tournamentsTotalSize > NB_NEXT_TOURNAMENTS_DISPLAYED)) {
            btnSeeMoreTournaments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the total size captured from this summary. The request therefore asks
                    // for every tournament known at that moment.
                    getSummary(summary.tournamentsTotalSize);
                }
            });
            btnSeeMoreTournaments.setVisibility(View.VISIBLE);
        } else {
            btnSeeMoreTournaments.setOnClickListener(null);
            btnSeeMoreTournaments.setVisibility(View.GONE);
        }
        // Guards the list together with its adapter notification. onHandle and onBindViewHolder
        // read the same list.
        synchronized (this) {
            tournamentsToPlay.clear();
            tournamentsToPlay.addAll(summary.tournaments);
            adapterTournaments.notifyDataSetChanged();
        }
        updateCreateAdministrateMyTournamentsBtn();

        // The timer may have been stopped by an earlier null summary or by REFRESH_UI, so a valid
        // summary restarts it.
        if (globalTimer == null) {
            startTimer();
        }
    }

    /**
     * The summary cache's dirty flag also decides whether the kept archives are stale. A favorite
     * change marks that cache for refresh, which can then trigger an archive reload here.
     */
    private void requestTournamentArchives() {
        // Before a network reload, the list is emptied and the spinner is shown, so stale archives
        // never sit beside the spinner.
        if (cacheArchive == null || CachePrivateTournamentsSummary.isDirty()) { // no archives in cache or cache outdated

            synchronized (this) {
                archives.clear();
                adapterArchives.notifyDataSetChanged();
            }
            spinnerArchives.setVisibility(View.VISIBLE);

            Bundle data = new Bundle();
            data.putString("sessionId", CurrentSession.getSessionID());
            // The same category value is sent here, to the archives screen and to the result
            // screens in this file.
            data.putLong("categoryID", 15L);
            data.putInt("offset", 0);
            // Asks for 10 archives on tablets and 5 on phones. The same count later decides
            // whether "see more" is needed.
            data.putInt("count", getArchivesCount());
            Communicator<GetTournamentArchivesResponse> communicator = new Communicator<>(false, data, getHandler(), URL.Url.GETTOURNAMENTARCHIVES, INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES, getContext(), new TypeReference<FbResponse<GetTournamentArchivesResponse>>() {});
            communicator.start();
        } else {
            onGetTournamentArchivesResponse(cacheArchive);
        }
    }

    /**
     * Read both when the request is built and when the response is shown, so the two always agree
     * for the same device.
     */
    private int getArchivesCount() {
        return isTablette() ? 10 : 5;
    }

    /**
     * Used both for network responses and for replaying cacheArchive. Kept for reuse before any
     * null-list check.
     */
    private void onGetTournamentArchivesResponse(final GetTournamentArchivesResponse gtar) {
        log("onGetTournamentArchivesResponse: gtar = " + gtar);

        if (gtar == null) {
            return;
        }

        // Saved even when its archive list is null, so the next resume reuses it while the summary
        // cache stays clean.
        cacheArchive = gtar;

        if (gtar.archives != null) {
            spinnerArchives.setVisibility(View.GONE);
            synchronized (this) {
                // Replaces the reference instead of copying. The adapter reads the field, so it
                // shows the new list after the notification.
                archives = gtar.archives;
                adapterArchives.notifyDataSetChanged();
            }
            noArchivesText.setVisibility(archives.isEmpty() ? View.VISIBLE : View.GONE);
            archivesDataZone.setVisibility(archives.isEmpty() ? View.GONE : View.VISIBLE);
        }
        // Decided from the server's total rather than the list size. For example, a total of 12
        // with a phone count of 5 shows the button, and a total of 5 hides it.
        btnSeeMoreArchives.setVisibility(gtar.totalSize <= getArchivesCount() ? View.GONE : View.VISIBLE);
    }

    // END OF WEBSERVICE -----------------------------------------------------------------------------------------------------------------------


    public void initScreenState() {
        // Adapters are created here, not in onCreateView. Anything that notifies them must run
        // after this method, which is why onResume posts it first.
        favoritesHelpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.popupInfo(getActivity(), Utils.replaceKeyByImage(getContext(), getString(R.string.FavoritesExpl), getString(R.string.FBkeyForImageInStr), R.drawable.star_plus), true);
            }
        });

        recyclerViewTournaments.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off so the lists scroll with the outer screen content and not
        // on their own.
        recyclerViewTournaments.setNestedScrollingEnabled(false);
        adapterTournaments = new AdapterTournaments();
        recyclerViewTournaments.setAdapter(adapterTournaments);

        recyclerViewArchives.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerViewArchives.setNestedScrollingEnabled(false);
        adapterArchives = new AdapterArchives();
        recyclerViewArchives.setAdapter(adapterArchives);

        btnSeeAllTournaments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPrivateTournamentsList();
            }
        });
        btnSeeAllTournamentsBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPrivateTournamentsList();
            }
        });
        btnSeeMoreArchives.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openArchiveLightScreen();
            }
        });

        // Also called after each summary update, so the button gets its listener even before a
        // summary arrives.
        updateCreateAdministrateMyTournamentsBtn();
    }

    /**
     * The listener reads the created-tournament count when clicked, not when set. A later cache
     * refresh therefore changes the action without resetting the listener.
     */
    private void updateCreateAdministrateMyTournamentsBtn() {
        if (isAdded()) {
            btnCreateOrAdministrateTournaments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Zero or fewer created tournaments leads to the create flow, and any positive
                    // count leads to administration.
                    if (CachePrivateTournamentsSummary.getNumberOfTournamentsCreated() <= 0) {
                        onBtnCreateTournamentPressed();
                    } else {
                        onBtnAdministratePressed();
                    }
                }
            });
        }
    }

    /**
     * Sets the parent's back, hamburger and home controls and marks this tab as current. Any other
     * parent type is left untouched.
     */
    @Override
    public void refreshParentState() {
        if (getParent() instanceof MenusActivity) {
            MenusActivity menu = (MenusActivity) getParent();
            menu.setBackTextVisible(true);
            menu.setHamburgerVisible(true);
            menu.setBack(true);
            menu.setHamburgerBlack(false);
            menu.setHome(true);
            menu.set_currentTab(SCREEN.PRIVATE_TOURNAMENTS_HOME);
        }
    }

    /**
     * Unregisters here, so responses that arrive after the screen stops are not handled by this
     * fragment.
     */
    @Override
    public void onStop() {
        super.onStop();
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is read as an ordinal of INTERNAL_MESSAGES, so every message sent here must
        // carry one of its ordinals. Messages for other cases fall to default and are ignored.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case GET_PRIVATE_TOURNAMENT_SUMMARY: {
                Bundle data = msg.getData();
                // Each response is expected as a serializable value under the key "RSP" in the
                // message data.
                GetPrivateTournamentsSummaryResponse response = (GetPrivateTournamentsSummaryResponse) data.getSerializable("RSP");
                if (response != null) {
                    // Refreshes the shared cache first, so later getSummary calls can use this
                    // response without a new request.
                    CachePrivateTournamentsSummary.refresh(response);
                    onSummaryUpdated(response);
                }
                // Runs even when the response is null, so a failed summary request still hides the
                // splash.
                splashOFF();
                break;
            }
            case GET_TOURNAMENT_ARCHIVES: {
                Bundle msgData = msg.getData();
                GetTournamentArchivesResponse response = (GetTournamentArchivesResponse) msgData.getSerializable("RSP");
                if (response != null) {
                    onGetTournamentArchivesResponse(response);
                }
                break;
            }
            case PLAY_PRIVATE_TOURNAMENT: {
                Bundle msgData = msg.getData();
                PlayTournamentResponse response = (PlayTournamentResponse) msgData.getSerializable("RSP");
                // A game is launched only when the server returned a table. The table and two
                // false flags travel in the intent extras.
                if (response != null && response.tableTournament != null) {
                    Intent intent = Utils.getIntentForGameActivity(getActivity());
                    intent.putExtra("tableTournament", response.tableTournament);
                    intent.putExtra("isFromResults", false);
                    intent.putExtra("isFromArchives", false);
                    // launch game screen
                    safedk_PrivateTournamentsHome_startActivityForResult_0f6e3fb3c5dce2d519b6d9a386a139f0(this, intent, 42);
                }
                // The splash stays on after the game screen is launched, and is hidden when no
                // table came back.
                if (response != null && response.tableTournament != null) {
                    getParent().splashON();
                } else {
                    splashOFF();
                }
                break;
            }
            case SET_PRIVATE_TOURNAMENT_FAVORITE: {

                Bundle msgData = msg.getData();
                SetPrivateTournamentFavoriteResponse response = (SetPrivateTournamentFavoriteResponse) msgData.getSerializable("RSP");

                if (response != null && response.result) {
                    // Reads back the propertiesID and favorite values under the keys the request
                    // bundle used, to find which tournaments to update.
                    String propertiesID = msgData.getString("propertiesID");
                    boolean isFavorite = msgData.getBoolean("favorite");
                    if (propertiesID != null && tournamentsToPlay != null) {
                        synchronized (this) {
                            for (PrivateTournament tournament : tournamentsToPlay) {
                                // Tournaments are matched on propertiesID, not tournamentID. Every
                                // tournament sharing those properties is updated, not just the
                                // first.
                                if (tournament.properties != null && propertiesID.equals(tournament.properties.propertiesID)) { // Proper Tournament ?

                                    tournament.favorite = isFavorite;
                                    // Keeps the favorite count in step without a refetch. For
                                    // example, 4 favorites becomes 5 when set and 3 when cleared.
                                    tournament.properties.nbPlayersFavorite += isFavorite ? +1 : -1;
                                    adapterTournaments.updateFavoriteState(tournament);

                                    CachePrivateTournamentsList.updateTournament(tournament);
                                    // Both shared caches get the changed tournament, so other
                                    // screens that read them see the new favorite state.
                                    CachePrivateTournamentsSummary.updateTournament(tournament);
                                }
                            }
                        }
                    }
                } else {
                    // A missing response, or one whose result is false, shows a generic error and
                    // changes nothing locally.
                    Utils.popupInfo(getActivity(), getString(R.string.errorHasOccured));
                }
                splashOFF();
                break;
            }
            case REFRESH_UI: {
                // Keeps the countdown running only while the screen is attached and visible.
                // Otherwise the timer is stopped.
                if (isAdded() && isVisible()) {
                    startTimer();
                } else {
                    stopTimer();
                }
                break;
            }
            default:
                break;
        }
    }

    //region TIMER TO REFRESH VISUAL INFO

    private void stopTimer() {
        // Cancels and purges the timer, then clears the field so later null checks and startTimer
        // know none is running.
        if (globalTimer != null) {
            globalTimer.cancel();
            globalTimer.purge();
            globalTimer = null;
        }
    }

    /**
     * Always stops any existing timer first, so calling this twice never leaves two timers
     * ticking.
     */
    private void startTimer() {
        stopTimer();
        globalTimer = new Timer();
        // Fires every 1000 ms starting at once, on the Timer's own thread. The work is posted to
        // the handler so the views are touched only on that handler's thread.
        globalTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The handler may be gone when the fragment is torn down, and then the tick is
                // skipped.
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

    /**
     * Stops the timer itself once the fragment is detached, so a tick never touches views of a
     * detached screen.
     */
    private void updateRemainingTime(long currentServerTime) {
        if (!isAdded()) {
            stopTimer();
            return;
        }

        // The adapter is null until initScreenState has run, and an empty list has no rows to
        // refresh.
        if (tournamentsToPlay.isEmpty() || adapterTournaments == null) {
            return;
        }

        adapterTournaments.updateRemainingTime(currentServerTime);
    }
    //endregion

    //region NAVIGATION

    private void openPrivateTournamentsList() {
        // Navigation is skipped when detached, because getParent would have no screen to switch.
        if (isAdded()) {
            getParent().switchContent(SCREEN.PRIVATE_TOURNAMENTS_LIST, new Bundle());
        }
    }

    /**
     * Posts the switch instead of switching inline, so it runs after the current click or message
     * finishes. The tournament is passed whole under "tournament".
     */
    private void openTournamentDetailsScreen(final PrivateTournament tournament) {
        if (isAdded()) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    FunBridgeActivity menu = getParent();
                    if (menu != null && tournament != null) {
                        Bundle data = new Bundle();
                        data.putSerializable("tournament", tournament);
                        menu.switchContent(SCREEN.PRIVATE_TOURNAMENTS_DETAILS, data);
                    }
                }
            });
        }
    }

    /**
     * Variant for archive rows, which only have an ID. The details screen receives it under
     * "tournamentID" instead of a full tournament.
     */
    private void openTournamentDetailsScreen(final String tournamentID) {
        if (isAdded()) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    FunBridgeActivity menu = getParent();
                    if (menu != null && tournamentID != null) {
                        Bundle data = new Bundle();
                        data.putSerializable("tournamentID", tournamentID);
                        menu.switchContent(SCREEN.PRIVATE_TOURNAMENTS_DETAILS, data);
                    }
                }
            });
        }
    }

    private void openArchiveLightScreen() {
        final Bundle args = new Bundle();
        // Opens the archives screen filtered by the same category used for the archive request
        // above.
        args.putLong("categoryID", 15L);
        getParent().switchContent(SCREEN.ARCHIVES_LIGTH, args);
    }

    /**
     * Checks in order: the creation limit first, then the right to create. A player at the limit
     * sees the limit message even if they are allowed to create.
     */
    private void onBtnCreateTournamentPressed() {
        if (isAdded()) {
            if (CachePrivateTournamentsSummary.hasReachedMaxNumberOfTournament()) {
                Utils.popupInfo(getActivity(), getString(R.string.privateTournamentLimitReached));
            } else if (CachePrivateTournamentsSummary.isAllowedToCreateTournaments()) {
                openCreateTournamentScreen();
            } else {
                Utils.popupInfo(getActivity(), getString(R.string.playerCannotCreateTournament));
            }
        }
    }

    /**
     * Opens administration with an empty bundle. The screen is chosen by the created count in the
     * button listener.
     */
    private void onBtnAdministratePressed() {
        if (isAdded()) {
            getParent().switchContent(SCREEN.PRIVATE_TOURNAMENTS_ADMINISTRATE, new Bundle());
        }
    }

    private void openCreateTournamentScreen() {
        if (isAdded()) {
            getParent().switchContent(SCREEN.PRIVATE_TOURNAMENTS_CREATE, new Bundle());
        }
    }

    //endregion

    //region ADAPTER FOR TOURNAMENTS LIST

    private class AdapterTournaments extends RecyclerView.Adapter<ViewHolderTournament> {

        /**
         * Every holder ever created is kept here. Nothing in this class removes them, so timer
         * updates reach each live row without a rebind.
         */
        private List<ViewHolderTournament> listHolders;

        public AdapterTournaments() {
            super();
            // Stable IDs come from getItemId, so the RecyclerView can match rows across
            // notifyDataSetChanged calls.
            setHasStableIds(true);
            listHolders = new ArrayList<>();
        }

        @Override
        public ViewHolderTournament onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Registers the new holder under the holders lock, because timer and favorite updates
            // loop over the same list.
            ViewHolderTournament holder = new ViewHolderTournament(getLayoutInflater().inflate(R.layout.private_tour_home_tounament_line, container, false));
            synchronized (listHolders) {
                listHolders.add(holder);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolderTournament viewHolder, int i) {

            // The holder is bound before the favorite button is set, so timer ticks find the
            // tournament on the holder.
            final PrivateTournament tournament = tournamentsToPlay.get(i);
            viewHolder.bindTournament(tournament);
            updateFavoriteButton(viewHolder, tournament);

            viewHolder.name.setText(tournament.properties.name);

            int unreadCount = tournament.nbUnreadMessages;
            if (unreadCount > 0) {
                viewHolder.badgeText.setText(TextUtils.formatBadge(unreadCount));
                viewHolder.badge.setVisibility(View.VISIBLE);
            } else {
                viewHolder.badge.setVisibility(View.GONE);
            }

            long currentServerTime = CurrentSession.getServerTime();
            viewHolder.updateRemainingTime(currentServerTime);

            // Only a running tournament opens its details and shows the arrow. Otherwise the
            // listener is cleared, because recycled rows keep their old one.
            if (tournament.isRunning(currentServerTime)) {
                viewHolder.line.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openTournamentDetailsScreen(tournament);
                    }
                });
                viewHolder.arrow.setVisibility(View.VISIBLE);
            } else {
                viewHolder.line.setOnClickListener(null);
                viewHolder.arrow.setVisibility(View.GONE);
            }

            // Highlights a row the player has started but not finished. For example, with 10 deals
            // and 4 played, a running tournament gets the yellow background.
            if (tournament.isRunning(CurrentSession.getServerTime()) && tournament.playerStarted && tournament.listPlayedDeals.size() < tournament.properties.nbDeals) { // Tournament running AND started by player with deals left to play
                viewHolder.line.setBackgroundResource(R.color.FunBridgeJauneUltraTransparent);
            } else {
                viewHolder.line.setBackgroundResource(0);
            }
        }

        @Override
        public long getItemId(int position) {
            // The ID is the hash of tournamentID. Two different IDs with the same hash would get
            // the same stable ID.
            return tournamentsToPlay.get(position).tournamentID.hashCode();
        }

        @Override
        public int getItemCount() {
            return tournamentsToPlay.size();
        }

        /**
         * Returns true as soon as any holder reports a finished tournament, and the flag then
         * stays true for the rest of the loop.
         */
        public boolean updateRemainingTime(long currentServerTime) {
            boolean atLeastOneTournamentEnded = false;

            synchronized (listHolders) {
                for (ViewHolderTournament holder : listHolders) {
                    // Every holder is still updated after a true result. The condition only
                    // decides whether the flag is set again.
                    if (holder.updateRemainingTime(currentServerTime) || atLeastOneTournamentEnded) {
                        atLeastOneTournamentEnded = true;
                    }
                }
            }

            return atLeastOneTournamentEnded;
        }

        /**
         * Updates each holder showing the same tournamentID, copying the new favorite count and
         * refreshing its star without rebinding the row.
         */
        private void updateFavoriteState(PrivateTournament tournament) {
            if (listHolders != null) {
                synchronized (listHolders) {
                    for (ViewHolderTournament holder : listHolders) {
                        if (holder.tournament != null && tournament.tournamentID.equals(holder.tournament.tournamentID)) { // Proper VH

                            // The holder's tournament may be a different object from the one
                            // changed in tournamentsToPlay, so the count is copied across.
                            holder.tournament.properties.nbPlayersFavorite = tournament.properties.nbPlayersFavorite;
                            updateFavoriteButton(holder, tournament);
                        }
                    }
                }
            }
        }

        /**
         * The star shows the current state, and its listener asks for the opposite state. A
         * favorite asks to clear it, and a non-favorite asks to set it.
         */
        private void updateFavoriteButton(ViewHolderTournament holder, PrivateTournament tournament) {
            if (tournament.favorite) { // Already set favorite
                holder.star.setImageResource(R.drawable.star_on);
                holder.star.setOnClickListener(new SetFavoriteListener(tournament.properties.propertiesID, false));
            } else {
                holder.star.setImageResource(R.drawable.star_plus);
                holder.star.setOnClickListener(new SetFavoriteListener(tournament.properties.propertiesID, true));
            }
        }
    }

    /**
     * Static, so it holds no reference to the fragment. The tournament it shows is set through
     * bindTournament.
     */
    private static class ViewHolderTournament extends RecyclerView.ViewHolder {

        /**
         * Null until the first bind. updateRemainingTime returns false until then.
         */
        private PrivateTournament tournament = null;

        private View line;
        private ImageView star;
        private TextView name;
        private TextView time;
        private View badge;
        private TextView badgeText;
        private View arrow;

        public ViewHolderTournament(View itemView) {
            super(itemView);

            line = itemView.findViewById(R.id.line);
            star = itemView.findViewById(R.id.favorite_star);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            badge = itemView.findViewById(R.id.badge);
            badgeText = badge.findViewById(R.id.badge_text);
            arrow = itemView.findViewById(R.id.right_arrow);
        }

        public void bindTournament(PrivateTournament tournament) {
            this.tournament = tournament;
        }

        /**
         * Chooses one of three texts from the server time. For example, with startDate 5000 and
         * server time 2000, the start text shows 3000 formatted. Between start and end the
         * remaining time to endDate is shown. At or after endDate the tournament is shown as
         * finished, and only that case returns true.
         */
        public boolean updateRemainingTime(long currentServerTime) {
            if (tournament == null) {
                return false;
            }

            if (tournament.startDate > currentServerTime) {
                String timeFormated = time.getContext().getString(R.string.startsTime, Utils.formatRemainingTime(time.getContext(), tournament.startDate - currentServerTime));
                time.setText(timeFormated);
                return false;
            } else if (tournament.endDate > currentServerTime) {
                time.setText(time.getContext().getString(R.string.Remainingtime) + time.getContext().getString(R.string.FBdeuxpoints) + Utils.formatRemainingTime(time.getContext(), tournament.endDate - currentServerTime));
                return false;
            } else {
                time.setText(time.getContext().getString(R.string.tournamentFinished));
                return true;
            }
        }
    }

    /**
     * Captures the target state when the row is bound. A click sends that state even if the star
     * changed since, until the row is bound or refreshed again.
     */
    private class SetFavoriteListener implements View.OnClickListener {

        private String propertiesID;
        /**
         * True to add the tournament to favorites, false to remove it.
         */
        private boolean targetFavoriteState;

        private SetFavoriteListener(String propertiesID, boolean targetFavoriteState) {
            this.propertiesID = propertiesID;
            this.targetFavoriteState = targetFavoriteState;
        }

        @Override
        public void onClick(View view) {
            requestSetPrivateTournamentFavorite(propertiesID, targetFavoriteState);
        }
    }

    //endregion

    //region ADAPTER FOR ARCHIVES LIST

    private class AdapterArchives extends RecyclerView.Adapter<ViewHolderArchives> {

        private AdapterArchives() {
            super();
            // No stable IDs here. Archive rows are fully rebound on each data change.
            setHasStableIds(false);
        }

        @Override
        public ViewHolderArchives onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Unlike the tournament adapter, holders are not kept, because archive rows have no
            // timed text to refresh.
            return new ViewHolderArchives(getLayoutInflater().inflate(R.layout.private_tour_archive_line, container, false));
        }

        @Override
        public void onBindViewHolder(ViewHolderArchives viewHolder, int i) {
            // Binding is skipped once detached, because getString and getContext below need an
            // attached fragment.
            if (!isAdded()) {
                return;
            }

            final TournamentArchive archive = archives.get(i);

            viewHolder.iconFavorite.setVisibility(archive.favorite ? View.VISIBLE : View.INVISIBLE);
            viewHolder.name.setText(archive.name);
            viewHolder.date.setText(Utils.formatDateAvecSlashes(archive.date));
            viewHolder.date.setVisibility(View.VISIBLE);

            if (archive.listPlayedDeals != null && !archive.listPlayedDeals.isEmpty()) {

                // A rank of 0 or below is shown as 1, but only in the result text. For example,
                // rank 0 formats the result with rank 1, while the rank column below still
                // receives the raw 0.
                int rank = archive.rank;
                if (rank <= 0) {
                    rank = 1;
                }

                String formatedResult = Utils.formatResult(archive.resultType, archive.result, true, rank);
                viewHolder.result.setText(formatedResult);
            } else {
                viewHolder.result.setText("-");
            }

            if (archive.finished) {
                // Finished archives show rank out of players with no highlight. Ongoing ones show
                // the ongoing text on the same yellow background used for started tournaments.
                viewHolder.rank.setText(Utils.formatRank(getContext(), archive.rank, archive.nbPlayers));
                viewHolder.line.setBackgroundResource(0);
            } else {
                viewHolder.rank.setText(getString(R.string.ongoing));
                viewHolder.line.setBackgroundResource(R.color.FunBridgeJauneUltraTransparent);
            }

            int unreadCount = archive.nbUnreadMessages;
            if (unreadCount > 0) {
                viewHolder.badgeText.setText(TextUtils.formatBadge(unreadCount));
                viewHolder.badge.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, not GONE, so the badge keeps its space and rows stay aligned whether
                // or not they have unread messages.
                viewHolder.badge.setVisibility(View.INVISIBLE);
            }

            // Every archive row gets a new click listener on each bind, so recycled rows never
            // keep an old archive.
            viewHolder.line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onArchiveLineClicked(archive);
                }
            });
        }

        @Override
        public int getItemCount() {
            return archives.size();
        }
    }

    private static class ViewHolderArchives extends RecyclerView.ViewHolder {

        private View line;
        private View iconFavorite;
        private TextView name;
        private TextView date;
        private TextView result;
        private TextView rank;
        private View badge;
        private TextView badgeText;

        public ViewHolderArchives(View itemView) {
            super(itemView);

            line = itemView.findViewById(R.id.line);
            iconFavorite = itemView.findViewById(R.id.favorite_star);
            name = itemView.findViewById(R.id.name);
            date = itemView.findViewById(R.id.private_tour_archive_date);
            result = itemView.findViewById(R.id.result);
            rank = itemView.findViewById(R.id.rank);
            badge = itemView.findViewById(R.id.badge);
            badgeText = badge.findViewById(R.id.badge_text);
        }
    }

    /**
     * Treats a null played-deal list the same as an empty one.
     */
    public void onArchiveLineClicked(TournamentArchive archive) {
        // START GAME ONLY IF NO DEALS PLAYED
        if (archive.listPlayedDeals == null || archive.listPlayedDeals.size() == 0) {
            // An archive with no deals played starts a game directly. The password is null here.
            requestPlayPrivateTournament(archive.tournamentID, null);
        } else {
            openTournamentDetailsScreen(archive.tournamentID);
        }
    }

    /**
     * Sends the saved convention settings with the play request. Missing preferences fall back to
     * 0 for the profiles and an empty string for the values.
     */
    private void requestPlayPrivateTournament(String tournamentID, String password) {
        if (isAdded()) {
            splashON();
            Bundle data = new Bundle();
            data.putString("sessionId", CurrentSession.getSessionID());
            data.putString("tournamentID", tournamentID);
            data.putString("password", password);
            // Preferences are read through getActivity, which the isAdded check above keeps
            // non-null.
            SharedPreferences pref = getActivity().getSharedPreferences("FunBridgePreferences", 0);
            data.putInt("conventionProfil", pref.getInt("convention", 0));
            data.putString("conventionValue", pref.getString("conventionFreeProfile", ""));
            data.putInt("cardsConventionProfil", pref.getInt("cardsConventionProfile", 0));
            data.putString("cardsConventionValue", pref.getString("cardsConvValue", ""));
            // Unlike the other requests, this one posts its response to the parent activity's
            // handler, using the activity as context.
            Communicator<PlayTournamentResponse> communicator = new Communicator<>(false, data, getParent().getHandler(), URL.Url.PLAYPRIVATETOURNAMENT, INTERNAL_MESSAGES.PLAY_PRIVATE_TOURNAMENT, getActivity(), new TypeReference<FbResponse<PlayTournamentResponse>>() {});
            communicator.start();
        }
    }

    /**
     * Requires a non-empty listPlayedDeals on tablets, because the last element is read. An empty
     * list would throw there.
     */
    private void goToResumeTournament(String resultScreenTournamentIDstr, int resultType, List<String> listPlayedDeals) {

        Bundle data = new Bundle();

        // Tablets jump to the end-of-deal screen for the last played deal. Phones go to the result
        // screen instead.
        if (getResources().getBoolean(R.bool.isTablette)) { // TABLET VERSION
            data.putString("dealIDstr", listPlayedDeals.get(listPlayedDeals.size() - 1));
            data.putLong("categoryID", 15L);
            data.putInt("resultType", resultType);
            data.putBoolean("isFromArchives", true);

            getParent().switchContent(SCREEN.END_OF_DEAL, data);
        } else { // PHONE VERSION

            // Phones pass the tournament through the shared session field instead of the bundle,
            // so the result screen reads it from CurrentSession.
            CurrentSession.resultScreenTournamentIDstr = resultScreenTournamentIDstr;

            data.putLong("categoryID", 15L);
            data.putInt("resultType", resultType);
            data.putBoolean("isFromArchives", true);

            getParent().switchContent(SCREEN.RESULT_SCREEN, data);
        }
    }

    //endregion

    //region FAVORITE / NB_PLAYERS FAVORITE

    private void requestSetPrivateTournamentFavorite(String propertiesID, boolean favorite) {
        // A null propertiesID sends nothing and leaves the splash off.
        if (propertiesID != null) {
            splashON();
            Bundle data = new Bundle();
            data.putString("sessionId", CurrentSession.getSessionID());
            data.putString("propertiesID", propertiesID);
            data.putBoolean("favorite", favorite);
            Communicator<SetPrivateTournamentFavoriteResponse> communicator = new Communicator<>(false, data, getHandler(), URL.Url.SETPRIVATETOURNAMENTFAVORITE, INTERNAL_MESSAGES.SET_PRIVATE_TOURNAMENT_FAVORITE, getContext(), new TypeReference<FbResponse<SetPrivateTournamentFavoriteResponse>>() {});
            communicator.start();
            // The summary cache is marked for refresh as soon as the request starts, before its
            // result is known, so the next getSummary or archive load asks the network.
            CachePrivateTournamentsSummary.setHasToRefresh(true);
        }
    }

    //endregion

    public static void safedk_PrivateTournamentsHome_startActivityForResult_0f6e3fb3c5dce2d519b6d9a386a139f0(PrivateTournamentsHome p0, Intent p1, int p2) {
        // Logs the call through the imported Logger before forwarding it.
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seldalin/funbridge/screens/tournaments/privateTournaments/PrivateTournamentsHome;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent starts nothing. Otherwise the activity starts with the given request code.
        if (p1 == null) {
            return;
        }
        p0.startActivityForResult(p1, p2);
    }

}
