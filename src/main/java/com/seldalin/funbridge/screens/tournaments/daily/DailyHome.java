/*
 * Shows the daily tournaments as four time-zone pages in a ViewPager, with play, resume and view
 * buttons for the IMP and pairs tournaments of the chosen zone and a short list of past daily
 * tournaments. getTimezoneTournaments and getArchives either reuse the responses kept in
 * CacheInfosTdj or start Communicator requests. The replies come back through the parent
 * activity's handler to onHandle, which stores them in the cache and pushes them into the page
 * fragments and the archive layout. Tab clicks, arrows and swipes all end in onPageSelected and
 * then selectTimezone, which restyles the tabs and rebinds both buttons. A once-per-second timer,
 * run only between onResume and onPause, refreshes the remaining time and reloads the tournaments
 * when the current page reports true.
 */
package com.seldalin.funbridge.screens.tournaments.daily;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheInfosTdj;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetTimezoneTournamentsResponse;
import com.seldalin.funbridge.responses.GetTournamentArchivesResponse;
import com.seldalin.funbridge.responses.PlayTournamentResponse;
import com.seldalin.funbridge.responses.ReplayResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.screens.archives.ArchiveLine;
import com.seldalin.funbridge.screens.archives.ArchivesLayoutManager;
import com.seldalin.funbridge.screens.archives.TdjArchiveLine;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.SmartFragmentStatePagerAdapter;
import com.seldalin.funbridge.viewutils.text.NonBreakingSpan;
import com.seldalin.funbridge.webservices.Tournament;
import com.seldalin.funbridge.webservices.TournamentArchive;
import com.safedk.android.utils.Logger;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives the server replies through onHandle and archive row taps through onArchiveSelected;
 * both listeners are wired up by this fragment itself.
 */
public class DailyHome extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, ArchivesLayoutManager.ArchivesSelectedListener<ArchiveLine> {

    /**
     * Page count; it is also the second dimension of currentsTdj and the number of time-zone tabs,
     * and is used as an index into Constants.TIMEZONE.values().
     */
    public static final int NB_TIMEZONE = 4;
    private ViewPager viewPager;
    private List<DailyHomeViewPagerFragment> viewPagerFragments;
    /**
     * -12345 is a sentinel for "no page chosen yet"; onResume restores the pager position only
     * once a real page index has been stored here.
     */
    private int selectedViewPagerItem = -12345;
    /**
     * Static, so every instance shares one formatter; onCreateView and onResume both set it back
     * to UTC before it is used.
     */
    public static final DateFormat dfMediumUTC = DateFormat.getTimeInstance(DateFormat.MEDIUM);

    /**
     * Id of the last tournament a play request was sent for.
     */
    public String mTourId;
    private TextView[] ongletsTimezone;
    /**
     * Stays null until the first selectTimezone call; onGetTimezoneTournamentsResponse uses null
     * to fall back to the device's own zone.
     */
    private Constants.TIMEZONE selectedTimezone = null;
    /**
     * Row 0 holds the IMP tournaments (result type 2) and row 1 the pairs tournaments, and each
     * column is a pager position.
     */
    private Tournament[][] currentsTdj;
    private TextView playIMP;
    private TextView playParPaires;

    /**
     * Local copy of the last archive list; the view button scans it to find the archive that
     * matches the current tournament.
     */
    private List<TournamentArchive> listTournamentArchives = new ArrayList<>();
    private LinearLayout archivesLayout;
    private View noArchivesText;
    private View btnVoirPlus;
    private ArchivesLayoutManager archivesLayoutManager;

    /**
     * Non-null only while a refresh timer is scheduled; stopTimer sets it back to null.
     */
    private Timer globalTimer = null;
    /**
     * Set when a time-zone request is sent and cleared when its reply arrives, so that the
     * per-second check does not send a request on every tick.
     */
    private boolean refreshTzTrnsProcessing = false;

    public DailyHome() {
        // Two result types by NB_TIMEZONE zones, so getCurrentTdj can index the array before any
        // response has arrived.
        currentsTdj = new Tournament[2][NB_TIMEZONE];
    }

    /**
     * Drops all tournament data and makes the pager rebuild its pages; it is skipped until a pager
     * exists, as in the constructor path.
     */
    private void razCurrentsTdj() {
        currentsTdj = new Tournament[2][NB_TIMEZONE];
        if ( viewPager != null ) {
            viewPager.removeAllViews();
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The format is static and shared, so its zone is set again each time a view is built.
        dfMediumUTC.setTimeZone(TimeZone.getTimeZone("UTC"));
        global = inflater.inflate(R.layout.tournois_du_jour, container, false);
        // Starts each new view from an empty tournament grid.
        razCurrentsTdj();

        View helpIV = global.findViewById(R.id.help);
        helpIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHelpForAncre("tournament_day");
            }
        });

        //viewpager
        viewPager = global.findViewById(R.id.tdj_viewpager);
        // Pages are built once per view, and page i gets TIMEZONE.values()[i], so pager position
        // and zone ordinal always match.
        viewPagerFragments = new ArrayList<>();
        for ( int i = 0; i < NB_TIMEZONE; i++  ) {
            log("creation du fragment ("+i+")");
            DailyHomeViewPagerFragment fragment = new DailyHomeViewPagerFragment();
            fragment.setPosition(i);
            fragment.setTimezone(Constants.TIMEZONE.values()[i]);
            viewPagerFragments.add(fragment);
        }


        // The adapter hands out the fragments built above.
        viewPager.setAdapter(new TdjFragmentStatePagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every way of changing page ends here, so selectTimezone is the single place
                // where tab styling and the buttons are updated.
                selectTimezone(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //timezones
        ongletsTimezone = new TextView[NB_TIMEZONE];
        // The tab order must follow the TIMEZONE enum order, because a tab's index is used
        // directly as the pager position.
        ongletsTimezone[0] = global.findViewById(R.id.tdj_onglet_amerique_ouest);
        ongletsTimezone[1] = global.findViewById(R.id.tdj_onglet_amerique_est);
        ongletsTimezone[2] = global.findViewById(R.id.tdj_onglet_europe);
        ongletsTimezone[3] = global.findViewById(R.id.tdj_onglet_asie);

        //onclick sur onglet tz
        for ( int i = 0; i < ongletsTimezone.length; i++ ){
            // A final copy of i, so that each listener keeps its own tab index.
            final int refPos = i;
            ongletsTimezone[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(refPos);
                }
            });
        }

        //arrow
        global.findViewById(R.id.tdj_arrow_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps round: going back from page 0 goes to the last page, 3 with four pages.
                if ( viewPager != null ) viewPager.setCurrentItem((viewPager.getCurrentItem()-1)<0?(viewPagerFragments.size() - 1):(viewPager.getCurrentItem()-1));
            }
        });
        global.findViewById(R.id.tdj_arrow_forward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps round: going forward from the last page goes back to page 0.
                if ( viewPager != null ) viewPager.setCurrentItem((viewPager.getCurrentItem()+1)>=viewPagerFragments.size()?0:(viewPager.getCurrentItem()+1));
            }
        });

        //archives header
        global.findViewById(R.id.tdj_archives_header_timezone).setVisibility(isTablette()?View.VISIBLE:View.GONE);

        //archives data
        archivesLayout = global.findViewById(R.id.tdj_archives);

        if(isTablette()) {
            // Tablets get TdjArchiveLine rows and phones ArchiveLine rows; 6L is the category id
            // used for every daily request in this class.
            archivesLayoutManager = new ArchivesLayoutManager<>(getLayoutInflater(), archivesLayout, container, TdjArchiveLine.class, 6L );
        } else {
            archivesLayoutManager = new ArchivesLayoutManager<>(getLayoutInflater(), archivesLayout, container, ArchiveLine.class, 6L );
        }
        archivesLayoutManager.setArchivesSelectedListener(this);
        noArchivesText = global.findViewById(R.id.tdj_archives_emptylist);
        btnVoirPlus = global.findViewById(R.id.voir_plus_archives);
        // Kept hidden until an archive response shows there are more archives than this screen
        // lists.
        btnVoirPlus.setVisibility(View.GONE);
        btnVoirPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full archive screen for category 6.
                goToArchivesLight();
            }
        });

        // bouton JOUER/REPRENDRE
        playIMP = global.findViewById(R.id.tdj_play_IMP);
        playParPaires = global.findViewById(R.id.tdj_play_ParPaires);
        // Initial labels, shown before any tournament data is loaded; updatePlayBtn replaces them.
        playIMP.setText(formatPlayText(getString(R.string.Play)+" ","("+getString(R.string.IMPRanking)+")"));
        playParPaires.setText(formatPlayText(getString(R.string.Play)+" ","("+getString(R.string.PerPeer)+")"));

        return global;
    }

    /**
     * The selected tab gets the inverted text colour and a filled background, and the others get
     * outline-only backgrounds. The first tab and the last tab use left-shaped and right-shaped
     * drawables, and the tabs between them use the centre shape.
     */
    private void updateOngletsTimezoneStyle(int pos) {
        for ( int i = 0; i < ongletsTimezone.length; i++ ){
            if ( i == pos ){
                ongletsTimezone[i].setTextColor(getResources().getColor(R.color.textcolor_invert));
                if ( i == 0 ){
                    ongletsTimezone[i].setBackgroundResource(R.drawable.demirectangle_blanc_gauche);
                }
                else if ( i == (ongletsTimezone.length-1) ){
                    ongletsTimezone[i].setBackgroundResource(R.drawable.demirectangle_blanc_droite);
                }
                else {
                    ongletsTimezone[i].setBackgroundResource(R.drawable.demirectangle_blanc_centre);
                }
            }
            else {
                ongletsTimezone[i].setTextColor(getResources().getColor(R.color.textcolor));
                if ( i == 0 ){
                    ongletsTimezone[i].setBackgroundResource(R.drawable.demirectangle_blanc_gauche_only_stoke);
                }
                else if ( i == (ongletsTimezone.length-1) ){
                    ongletsTimezone[i].setBackgroundResource(R.drawable.demirectangle_blanc_droite_only_strokes);
                }
                else {
                    ongletsTimezone[i].setBackgroundResource(R.drawable.demirectangle_blanc_centre_only_stroke);
                }
            }
        }
    }

    /**
     * Stores the chosen page and zone, restyles the tabs, asks the page fragment to refresh its
     * tournaments, and then rebinds both buttons from that fragment's tournaments.
     */
    private void selectTimezone(final int pos) {
        selectedViewPagerItem = pos;
        selectedTimezone = Constants.TIMEZONE.values()[pos];
        log("selectedTimezone = "+selectedTimezone);
        updateOngletsTimezoneStyle(pos);
        DailyHomeViewPagerFragment fragment = viewPagerFragments.get(pos);

        fragment.updateTournaments();

        // result type: 2 = IMP, 1 = MP
        updatePlayBtn(playIMP, fragment.getTournamentIMP(), 2);
        updatePlayBtn(playParPaires, fragment.getTournamentMP(), 1);
    }

    /**
     * Puts a NonBreakingSpan on the suffix range only, from prefix.length() to the end, so the
     * bracketed result type is kept together on one line.
     */
    private Spannable formatPlayText(final String prefix, final String suffix) {
        SpannableStringBuilder ret = new SpannableStringBuilder(prefix+suffix);
        ret.setSpan(new NonBreakingSpan(), prefix.length(), prefix.length() + suffix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ret;
    }

    /**
     * Leaves the button unchanged when there is no tournament for this page and type.
     */
    private void updatePlayBtn(final TextView btn, final Tournament tournament, final int resultType) {
        if ( btn == null || tournament == null )    return;

        // Type 2 gets the IMP label, and any other type gets the pairs label.
        final String resultTypeStr = getString(resultType == 2? R.string.IMP : R.string.PerPeer);
        // Picks the button state from the deals played. With countDeal 10, a missing result or 0
        // deals gives Play, 4 deals gives Resume, and 10 deals gives View.
        if ( tournament.resultPlayer == null || tournament.resultPlayer.nbDealPlayed <= 0 ) {
            btn.setText(getString(R.string.Play)+getString(R.string.FBespace)+"("+resultTypeStr+")");
            btn.setClickable(false);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jouerTounoisDuJour(resultType);
                }
            });
        }
        else if ( tournament.resultPlayer.nbDealPlayed < tournament.countDeal ){
            btn.setText(formatPlayText(getString(R.string.Resume)+" ","("+resultTypeStr+")"));
            btn.setClickable(true);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resumes at the last deal played: with 4 deals played it passes
                    // arrayDealIDstr[3].
                    goToTournamentArchive(true,6,tournament.resultType,tournament.tourIDstr,tournament.arrayDealIDstr[tournament.resultPlayer.nbDealPlayed-1]);
                }
            });
        }
        else {
            btn.setText(formatPlayText(getString(R.string.Voir)+" ","("+resultTypeStr+")"));
            btn.setClickable(false);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds an archive with the same result type and the same tournament id,
                    // ignoring case, and opens each match; if no archive matches, nothing happens.
                    for ( TournamentArchive traa : listTournamentArchives ){
                        if ( traa.resultType == resultType && tournament.tourIDstr.equalsIgnoreCase(traa.tournamentID) )
                            seeLastArchive(traa);
                    }
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void getTimezoneTournaments() {
        // A request is sent only when the cache is marked stale; otherwise the cached reply is
        // replayed at once through the same handler.
        if ( CacheInfosTdj.hasToRefresh ) {
            // Cleared in onHandle when the reply arrives, which stops updateRemainingTime from
            // sending a second request in the meantime.
            refreshTzTrnsProcessing = true;
            getParent().splashON();
            Bundle b = new Bundle();
            b.putString("sessionId", CurrentSession.getSessionID());
            new Communicator<>(true, b, getParent().getHandler(), URL.Url.GETTIMEZONETOURNAMENTS, INTERNAL_MESSAGES.GET_TIMEZONE_TOURNAMENTS, getActivity(), new TypeReference<FbResponse<GetTimezoneTournamentsResponse>>() {
            }).start();
        }
        else {
            onGetTimezoneTournamentsResponse(CacheInfosTdj.gttr);
        }
    }

    private void getArchives() {

        // Fetches again when either cached response is missing or the cache is marked stale; the
        // first page, offset 0, asks for as many archives as the screen lists.
        if ( CacheInfosTdj.gttr == null || CacheInfosTdj.archives == null || CacheInfosTdj.hasToRefresh ){
            final Bundle bundle = new Bundle();
            bundle.putString("sessionId", CurrentSession.getSessionID());
            bundle.putLong("categoryID", 6);
            bundle.putInt("offset", 0);
            bundle.putInt("count", getArchivesCount());
            new Communicator<>(false, bundle, getParent().getHandler(), URL.Url.GETTOURNAMENTARCHIVES, INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES, getActivity(), new TypeReference<FbResponse<GetTournamentArchivesResponse>>() {
            }).start();
        }
        else {
            onGetTournamentArchivesResponse(CacheInfosTdj.archives);
        }
    }

    private int getArchivesCount() {
        // Tablets list 10 archives and phones list 5; the same number decides whether the see-more
        // button is shown.
        return isTablette()?10:5;
    }

    private void jouerTounoisDuJour(int resultType) {
        // Stores the chosen zone in the session before the play request is sent.
        CurrentSession.timezone = selectedTimezone;
        // Uses the current pager page and the type row; it returns null when there is no
        // tournament, and then nothing is sent.
        Tournament currentTdj = getCurrentTdj(resultType);
        if ( currentTdj != null ) {
            jouerTounoisDuJour(currentTdj.tourIDstr);
        }
    }

    private void jouerTounoisDuJour(String idTrn) {
        mTourId = idTrn;
        // The splash is turned on even when idTrn is null, and the PLAY_TOURNAMENT_TIMEZONE reply
        // is what turns it off.
        getParent().splashON();
        if (mTourId != null) {
            Bundle b = new Bundle();
            b.putString("sessionId", CurrentSession.getSessionID());
            b.putString("tournamentIDstr", mTourId);

            // Sends the user's bidding and card convention settings with the request, falling back
            // to 0 and empty strings when none are saved.
            SharedPreferences preferences = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
            b.putInt("conventionProfil", preferences.getInt("convention",0));
            b.putString("conventionValue", preferences.getString("conventionFreeProfile",""));
            b.putInt("cardsConventionProfil", preferences.getInt("cardsConventionProfile",0));
            b.putString("cardsConventionValue", preferences.getString("cardsConvValue",""));

            new Communicator<>(false, b, getParent().getHandler(), URL.Url.PLAYTOURNAMENTTIMEZONE, INTERNAL_MESSAGES.PLAY_TOURNAMENT_TIMEZONE, getActivity(), new TypeReference<FbResponse<PlayTournamentResponse>>() {
            }).start();
            // Playing changes the player's results, so the cache is marked stale and both lists
            // reload on the next getTimezoneTournaments or getArchives call.
            CacheInfosTdj.hasToRefresh = true;
        }
    }

    private Tournament getCurrentTdj(final int resultType) {
        final int position = viewPager.getCurrentItem();
        // Guards against a pager position outside the grid's columns.
        if (position >= 0 && position < NB_TIMEZONE) {
            return currentsTdj[resultType==2?0:1][position];
        }
        return null;
    }

    /**
     * Tablets open the end-of-deal screen for the last entry in listPlayedDeals, which must not be
     * empty there. Phones store the tournament id in the session and open the result screen.
     */
    private void goToResumeTournament(TournamentArchive tournamentArchive){
        Bundle bundle = new Bundle();
        if (isTablette()) {
            bundle.putString("dealIDstr", tournamentArchive.listPlayedDeals.get(tournamentArchive.listPlayedDeals.size() - 1));
            bundle.putLong("categoryID", 6);
            bundle.putInt("resultType", tournamentArchive.resultType);
            bundle.putBoolean("isFromArchives", true);
            getParent().switchContent(SCREEN.END_OF_DEAL, bundle);
        } else {
            CurrentSession.resultScreenTournamentIDstr = tournamentArchive.tournamentID;
            bundle.putLong("categoryID", 6);
            bundle.putInt("resultType", tournamentArchive.resultType);
            bundle.putBoolean("isFromArchives", true);
            getParent().switchContent(SCREEN.RESULT_SCREEN, bundle);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Registers before the requests below are sent, so their replies reach onHandle.
        getParent().registerHandleListener(this);
        dfMediumUTC.setTimeZone(TimeZone.getTimeZone("UTC"));
        getTimezoneTournaments();
        getArchives();
        // Brings back the page that was chosen before the pause, once one has been chosen.
        if ( selectedTimezone != null && selectedViewPagerItem != -12345 ) viewPager.setCurrentItem(selectedViewPagerItem);
        // The timer is started only while the fragment is attached.
        if ( isAdded() ) startTimer();
    }

    @Override
    public void refreshParentState() {
        if (getParent() instanceof MenusActivity) {
            ((MenusActivity) getParent()).setBackTextVisible(false);
            ((MenusActivity) getParent()).setHamburgerVisible(true);
            ((MenusActivity) getParent()).setBack(true);
            ((MenusActivity) getParent()).setHamburgerBlack(true);
            ((MenusActivity) getParent()).setHome(true);
            ((MenusActivity) getParent()).set_currentTab(SCREEN.DAY_TOURNAMENT);
            ((MenusActivity) getParent()).updateHamburger();
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // Stops the replies and the ticks while the screen is not shown; onResume restarts both.
        getParent().unregisterHandleListener(this);
        stopTimer();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Frees the tournament data and clears the pager when the fragment is destroyed.
        razCurrentsTdj();
    }

    private void goToArchivesLight() {
        Bundle bundle = new Bundle();
        bundle.putLong("categoryID",6);
        getParent().switchContent(SCREEN.ARCHIVES_LIGTH, bundle);
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what carries the ordinal of an INTERNAL_MESSAGES value.
        INTERNAL_MESSAGES messageId = INTERNAL_MESSAGES.values()[msg.what];
        switch (messageId) {
            case PLAY_TOURNAMENT_TIMEZONE:
                // The game activity is started only when there is a reply; the splash is turned
                // off in either case.
                PlayTournamentResponse playResponse = (PlayTournamentResponse) msg.getData().getSerializable("RSP");
                if (playResponse != null) {
                    Intent intent = Utils.getIntentForGameActivity(getActivity());
                    intent.putExtra("tableTournament", playResponse.tableTournament);
                    intent.putExtra("isFromResults",false);
                    intent.putExtra("isFromArchives",false);
                    intent.putExtra("isReplay",false);
                    // Starts the game activity with request code 42, passing the table from the
                    // reply.
                    safedk_DailyHome_startActivityForResult_2822348227bc61861b58c42e9280d9f2(this, intent, 42);
                }
                getParent().splashOFF();
                break;
            case REPLAY:
                ReplayResponse replayResponse = (ReplayResponse) msg.getData().getSerializable("RSP");
                if(replayResponse != null && replayResponse.tableTournament != null) {
                    Intent intent = Utils.getIntentForGameActivity(getActivity());
                    intent.putExtra("isReplay",true);
                    intent.putExtra("isFromResults",true);
                    intent.putExtra("tableTournament", replayResponse.tableTournament);
                    safedk_DailyHome_startActivityForResult_2822348227bc61861b58c42e9280d9f2(this, intent, 42);
                }
                getParent().splashON();
                break;
            case GET_TIMEZONE_TOURNAMENTS:
                GetTimezoneTournamentsResponse gttr = (GetTimezoneTournamentsResponse) msg.getData().getSerializable("RSP");
                if (gttr != null) {
                    // The reply is first stored in the cache, and then the cached copy is shown.
                    CacheInfosTdj.refresh(gttr);
                    refreshTzTrnsProcessing = false;
                    onGetTimezoneTournamentsResponse(CacheInfosTdj.gttr);
                }
                getParent().splashOFF();
                break;
            case GET_TOURNAMENT_ARCHIVES:
                final GetTournamentArchivesResponse gtar = (GetTournamentArchivesResponse) msg.getData().getSerializable("RSP");
                if (gtar != null) {
                    // Caches the archives and shows them at once; the scan below runs on a
                    // separate thread.
                    CacheInfosTdj.archives = gtar;
                    onGetTournamentArchivesResponse(CacheInfosTdj.archives);
                    if ( gtar.archives != null ) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // A single unfinished archive is enough to mark the cache stale,
                                // so the next load fetches fresh data instead of reusing it.
                                for ( TournamentArchive ta : gtar.archives ){
                                    if ( !ta.finished ){
                                        CacheInfosTdj.hasToRefresh = true;
                                        break;
                                    }
                                }
                            }
                        }).start();
                    }
                }
            break;

        }
    }

    /**
     * Does nothing for a null reply. When the reply has tournaments, it pauses the timer, copies
     * each zone's IMP and pairs tournaments into its page, selects a page, and restarts the timer.
     */
    private void onGetTimezoneTournamentsResponse (GetTimezoneTournamentsResponse gttr) {
        log("onGetTimezoneTournamentsResponse: gttr = "+gttr);
        if ( gttr == null ) return;

        if (gttr.tournaments != null) {
            stopTimer();
            currentsTdj = gttr.tournaments;

            // Also bounded by the length of both rows, so a shorter grid from the server does not
            // index past its end.
            for ( int i = 0; i < NB_TIMEZONE && i < gttr.tournaments[0].length && i < gttr.tournaments[1].length; i++ ){
                Tournament ti = gttr.tournaments[0][i];
                Tournament tr = gttr.tournaments[1][i];
                DailyHomeViewPagerFragment fragment = viewPagerFragments.get(i);
                fragment.setTournamentIMP(ti);
                fragment.setTournamentMP(tr);
            }
            // With no zone chosen yet, the device's own zone picks the page. If the pager is
            // already on that page, setCurrentItem would not fire onPageSelected, so
            // selectTimezone is called directly.
            if ( selectedTimezone == null ){
                int pos = getUserTimezone().ordinal();
                if ( viewPager.getCurrentItem() != pos ){
                    viewPager.setCurrentItem(pos, false);
                }
                else {
                    selectTimezone(pos);
                }
            }
            else {
                int pos = selectedTimezone.ordinal();
                if ( viewPager.getCurrentItem() != pos ){
                    viewPager.setCurrentItem(pos, false);
                }
                else {
                    selectTimezone(pos);
                }
            }

            // Relies on selectedTimezone having been set by the selection just above.
            DailyHomeViewPagerFragment fragment = viewPagerFragments.get(selectedTimezone.ordinal());
            fragment.updateTournaments();

            startTimer();
        }

        // Runs even when the reply has no tournaments, so the pager still refreshes.
        viewPager.getAdapter().notifyDataSetChanged();
    }

    private void onGetTournamentArchivesResponse(GetTournamentArchivesResponse gtar ){
        log("onGetTournamentArchivesResponse: gtar = "+gtar);
        if ( gtar == null ) return;
        if ( gtar.archives != null ) {
            // Replaces the list instead of adding to it, so reloading the cache does not duplicate
            // rows.
            listTournamentArchives.clear();
            listTournamentArchives.addAll(gtar.archives);
            archivesLayoutManager.remplir(listTournamentArchives);
            // The empty text and the archive list are shown one at a time, never together.
            noArchivesText.setVisibility(listTournamentArchives.isEmpty()?View.VISIBLE:View.GONE);
            archivesLayout.setVisibility(listTournamentArchives.isEmpty()?View.GONE:View.VISIBLE);
        }
        // Shows the see-more button only when the server has more archives than were asked for: on
        // a phone, a totalSize of 6 against 5 shows it and a totalSize of 5 hides it.
        btnVoirPlus.setVisibility(gtar.totalSize>getArchivesCount()?View.VISIBLE:View.GONE);
    }

    private void stopTimer() {
        // Setting the field to null also tells ticks that are already queued to skip their update.
        if ( globalTimer != null ) {
            globalTimer.cancel();
            globalTimer.purge();
            globalTimer = null;
        }
    }

    private void startTimer() {
        stopTimer();
        globalTimer = new Timer();
        // First tick at once, then one every 1000 ms on the Timer's own thread; the UI work is
        // posted to the main thread.
        globalTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if ( getActivity() != null ) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If the fragment is hidden or detached, the timer stops itself
                            // instead of updating views.
                            if ( isAdded() && isVisible() ) {
                                long currServerTime = CurrentSession.getServerTime();
                                // A tick queued before stopTimer ran finds globalTimer null and
                                // skips the update.
                                if (globalTimer != null) updateRemainingTime(currServerTime);
                            }
                            else {
                                stopTimer();
                            }
                        }
                    });
                }
            }
        }, 0, 1000);
    }

    /**
     * Updates only the page on screen. When its fragment returns true and no request is pending,
     * it marks the cache stale and reloads the tournaments.
     */
    public void updateRemainingTime(long currentServerTime) {
        int posVP = viewPager.getCurrentItem();
        if ( isAdded() && isVisible() && selectedTimezone != null && posVP>=0 ) {
            DailyHomeViewPagerFragment fragment = viewPagerFragments.get(posVP);
            if ( fragment.updateRemainingTime(currentServerTime) && !refreshTzTrnsProcessing ){
                CacheInfosTdj.hasToRefresh = true;
                getTimezoneTournaments();
            }
        }
    }

    @Override
    public void onArchiveSelected(ArchiveLine item) {
        TournamentArchive tournamentArchive = item.getTournamentArchive();
        if (tournamentArchive.listPlayedDeals == null || tournamentArchive.listPlayedDeals.size() == 0) {
            jouerTounoisDuJour(tournamentArchive.tournamentID);
        } else {
            goToResumeTournament(tournamentArchive);
        }
    }
    public void seeLastArchive(TournamentArchive tournamentArchive){
        // A tournament with no played deals is started or joined, and one with played deals is
        // resumed; onArchiveSelected follows the same rule.
        if (tournamentArchive.listPlayedDeals == null || tournamentArchive.listPlayedDeals.size() == 0) {
            jouerTounoisDuJour(tournamentArchive.tournamentID);
        } else {
            goToResumeTournament(tournamentArchive);
        }
    }

    private Constants.TIMEZONE getUserTimezone() {
        Calendar now = Calendar.getInstance();
        TimeZone tz = now.getTimeZone();
        // Raw offset in milliseconds, turned into whole hours by integer division toward zero and
        // ignoring daylight saving. UTC-8 gives -8 and AMERICA_WEST, UTC-5 gives AMERICA_EAST,
        // UTC+1 gives EUROPE, and UTC+5:30 gives 5 and ASIA.
        int h = tz.getRawOffset()/1000/60/60;
        if ( h < -6 ) return Constants.TIMEZONE.AMERICA_WEST;
        if ( h < -1 ) return Constants.TIMEZONE.AMERICA_EAST;
        if ( h < 4 ) return Constants.TIMEZONE.EUROPE;
        return Constants.TIMEZONE.ASIA;
    }

    /**
     * Logs the call, returns early on a null intent, and otherwise starts the activity from the
     * given fragment with the given request code.
     */
    public static void safedk_DailyHome_startActivityForResult_2822348227bc61861b58c42e9280d9f2(DailyHome fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seldalin/funbridge/screens/tournaments/daily/DailyHome;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /* -------------------
        SubClass
    ------------------- */

    private class TdjFragmentStatePagerAdapter extends SmartFragmentStatePagerAdapter<DailyHomeViewPagerFragment> {

        public TdjFragmentStatePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment for the position rather than creating one; getCount
            // keeps positions within the NB_TIMEZONE fragments.
            return viewPagerFragments.get(position);
        }

        @Override
        public int getCount() {
            return NB_TIMEZONE;
        }
    }


}
