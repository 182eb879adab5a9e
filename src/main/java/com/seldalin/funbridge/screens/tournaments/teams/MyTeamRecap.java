/*
 * Shows one team's tournament results, either tour by tour or as a period recap, in a ListView
 * whose adapter changes with a selector popup. onCreateView reads the team and period from the
 * fragment arguments, falling back to CacheTeamSummary, then builds the RecapChoice list and wires
 * the views. onResume forces the first selection and asks for the team summary. Each selection may
 * start an asynchronous Communicator request whose reply comes back through onHandle, which fills
 * listPeriodResults or one slot of listTourResults and refreshes the attached adapter. Both
 * adapters read those lists directly, indexed through currentTourSelected.
 */
package com.seldalin.funbridge.screens.tournaments.teams;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheTeamSummary;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetEventsResponse;
import com.seldalin.funbridge.responses.GetPeriodResultResponse;
import com.seldalin.funbridge.responses.GetTeamSummaryResponse;
import com.seldalin.funbridge.responses.GetTourResultResponse;
import com.seldalin.funbridge.responses.HomeTilesConfiguration;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.Event;
import com.seldalin.funbridge.webservices.EventField;
import com.seldalin.funbridge.webservices.Period;
import com.seldalin.funbridge.webservices.PeriodResult;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.TeamPlayer;
import com.seldalin.funbridge.webservices.TourResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyTeamRecap extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener {

    private ViewGroup container;

    private String teamID;
    private String teamName;
    private Period period;
    /**
     * Stays null until the first selection. setCurrentTourSelected only calls equals on it after
     * the tour index already matches, so the sentinel in currentTourSelected keeps the first call
     * from dereferencing null.
     */
    private String periodIDSelected = null;
    /**
     * Sentinel meaning nothing is selected yet, which onResume tests. Real values are 0 for a
     * period recap and 1..nbPlayedTours for a single tour.
     */
    private int currentTourSelected = -12345;
    /**
     * Starts empty so the period adapter shows no rows before a reply. Each GET_PERIOD_RESULTS
     * reply replaces the whole list.
     */
    private List<PeriodResult> listPeriodResults = new ArrayList<>();
    /**
     * Period IDs from the cache. The second-to-last one becomes the "previous period" choice.
     */
    private List<String> listAvailablePeriodID;
    /**
     * One list per played tour, stored at index tour - 1. An empty slot means that tour has not
     * been fetched, and selecting it triggers a request.
     */
    private List<List<TourResult>> listTourResults;
    private View legendTour;
    private View legendPeriod;
    private ListView listView;
    /**
     * choices and choicesStr are parallel: choicesStr[i] is the label of choices.get(i), so a
     * dialog position indexes straight into choices.
     */
    private List<RecapChoice> choices;
    private String[] choicesStr;
    private TextView selectorText;
    private View rankingsBtn;
    /**
     * Read from the arguments with a default of 12. The value 38 switches URLs, selector views and
     * header to their interclub variants throughout.
     */
    private long category;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is returned even when arguments are missing, so onResume can report
        // the error and go back.
        global = inflater.inflate(R.layout.equipes_recap, container, false);
        this.container = container;

        // Arguments
        teamID = null;
        period = null;
        // Both keys are required. If either is missing, teamID stays null and category keeps its
        // field default of 0, which the cache lookups below then use.
        if (getArguments().containsKey("teamID") && getArguments().containsKey("teamName")) {
            teamID = getArguments().getString("teamID");
            teamName = getArguments().getString("teamName");
            category = getArguments().getLong("categoryID",12);
        }
        // The period argument is used only if it deserializes to a Period. Anything else falls
        // through to the cached current period.
        if (getArguments().containsKey("period")) {
            Serializable s = getArguments().getSerializable("period");
            if (s instanceof Period) {
                period = (Period)s;
            }
        }
        if (period==null) {
            // On lui passe la meme période qu'a l'équipe dans le tournoi
            period = CacheTeamSummary.getCurrentPeriod(category);
        }

        // Runs before the teamID check so the header layout is set even on the error path.
        setInterclubHeader();
        listAvailablePeriodID = CacheTeamSummary.getListAvailablePeriodID(category);

        // Arguments manquants
        if (teamID==null)
            return global;

        // Initialisation de la liste
        listTourResults = new ArrayList<>(period.nbPlayedTours);
        // One empty slot per played tour. With nbPlayedTours = 3, indexes 0..2 hold tours 1..3.
        // period must be non-null here.
        for (int i=0;i<period.nbPlayedTours;i++) {
            listTourResults.add(i, new ArrayList<TourResult>());
        }

        // Titre de l'écran
        GetTeamSummaryResponse response = CacheTeamSummary.get(category);
        // myTeamID is null when no summary is cached. teamID.equals then returns false, so the
        // title, and later the ranking button, treat the team as someone else's.
        String myTeamID = null;
        if (response!=null && response.team!=null) {
            myTeamID = response.team.ID;
        }
        // Category 38 hides the help button. Other categories open the team_tournament help
        // section.
        if (category == 38) {
            global.findViewById(R.id.help).setVisibility(View.INVISIBLE);
        }else{
            global.findViewById(R.id.help).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openHelpForAncre("team_tournament");
                        }
                    }
            );
        }
        ((TextView) global.findViewById(R.id.equipes_recap_title)).setText(getString(teamID.equals(myTeamID) ? R.string.myTeamResults : R.string.teamResults));

        // Initialisation du selecteur
        choices = new ArrayList<>();
        // période précédente
        if (listAvailablePeriodID!=null && listAvailablePeriodID.size()>=2) {
            // Choice order is previous period recap (only with at least two available periods),
            // then tours 1..n, then current period recap. With two periods and nbPlayedTours = 2
            // that gives [prev recap, tour 1, tour 2, current recap].
            choices.add(new RecapChoice(listAvailablePeriodID.get(listAvailablePeriodID.size()-2),0, category));
        }
        // tours de la période courante
        for (int i=1;i<=period.nbPlayedTours;i++) {
            choices.add(new RecapChoice(period.periodID,i, category));
        }
        // periode courante
        choices.add(new RecapChoice(period.periodID,0, category));
        // Labels are built in the same order as choices, which keeps the dialog index aligned.
        choicesStr = new String[choices.size()];
        int i=0;
        for (RecapChoice item:choices) {
            choicesStr[i] = item.toString(getContext());
            i++;
        }
        View selectorLayout;
        // The interclub layout has its own selector and label views. selectorText must point to
        // the visible one, since selections write their label there.
        if (category == 38) {
            selectorLayout = global.findViewById(R.id.equipes_recap_selector_interclub);
            selectorText = (TextView) global.findViewById(R.id.equipes_recap_selector_text_interclub);
        }else{
            selectorLayout = global.findViewById(R.id.equipes_recap_selector);
            selectorText = (TextView) global.findViewById(R.id.equipes_recap_selector_text);
        }
        selectorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ouvrirPopUpChoixRecap();
            }
        });

        // Legend
        legendTour = global.findViewById(R.id.equipes_recap_legend_tour);
        legendPeriod = global.findViewById(R.id.equipes_recap_legend_period);
        // Tour legend is shown by default. setCurrentTourSelected swaps the two legends to match
        // the attached adapter.
        legendTour.setVisibility(View.VISIBLE);
        legendPeriod.setVisibility(View.GONE);

        // Liste
        listView = (ListView) global.findViewById(R.id.equipes_recap_list);

        // Bouton classement
        rankingsBtn = global.findViewById(R.id.equipes_recap_btn_classement);
        // Stays unclickable until onGetTeamSummaryResponse attaches a listener. It is shown only
        // when the team is the user's own.
        rankingsBtn.setClickable(false);
        rankingsBtn.setVisibility( teamID.equals(myTeamID) ? View.VISIBLE : View.GONE );

        return global;
    }

    /**
     * For category 38, hides the standard selector and fills the interclub header from home item
     * 49 when CurrentSession.home has it. Otherwise it shows the selector and hides the interclub
     * header.
     */
    private void setInterclubHeader(){
        if (category == 38) {
            global.findViewById(R.id.equipes_recap_selector).setVisibility(View.GONE);
            HomeTilesConfiguration.HomeSubItem homeSubItem = Utils.getHomeItem(CurrentSession.home,49);
            if (homeSubItem != null) {
                initHeaderInterclub(homeSubItem,
                        (ImageView) global.findViewById(R.id.equipes_recap_image_bg_interclub),
                        (ImageView) global.findViewById(R.id.equipes_recap_image_bg_interclub_gradient),
                        null,
                        null,
                        0f);
            }
        }else{
            global.findViewById(R.id.equipes_recap_selector).setVisibility(View.VISIBLE);
            global.findViewById(R.id.equipes_recap_header_interclub).setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is built in a Runnable posted to the root view. The clicked position is passed on
     * as an index into choices.
     */
    private void ouvrirPopUpChoixRecap() {
        global.post(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(getActivity())
                        .setNegativeButton(R.string.Cancel, null)
                        .setItems(choicesStr, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                setCurrentTourSelected(which);
                            }
                        }).show();
            }
        });
    }

    private void setCurrentTourSelected(int tourIndex) {
        setCurrentTourSelected(tourIndex,false);
    }

    private void setCurrentTourSelected(int tourIndex, boolean force) {
        setCurrentTourSelected(choices.get(tourIndex),force);
    }
    /**
     * Returns early when the same tour of the same period is chosen again, unless force is set.
     * onResume always forces, so the list is rebuilt after returning to the screen.
     */
    private void setCurrentTourSelected(final RecapChoice choice, boolean force) {
        if (currentTourSelected==choice.getTourIndex() &&
                periodIDSelected.equals(choice.getPeriodID()) &&
                !force) {
            return;
        }

        // Le selecteur
        periodIDSelected = choice.getPeriodID();
        currentTourSelected = choice.getTourIndex();
        selectorText.post(new Runnable() {
            @Override
            public void run() {
                selectorText.setText(choice.toString(selectorText.getContext()));
            }
        });

        // Mise a jour de la liste
        if (currentTourSelected == 0) {
            // Recap data is requested on every recap selection, while tour data below is cached
            // per slot. Until the reply arrives, the adapter shows whatever listPeriodResults
            // already holds.
            requeterPeriodResults(periodIDSelected);
            // The adapter is replaced only when switching between recap and tour mode. Otherwise
            // the existing one is just notified.
            if ( listView.getAdapter()!= periodResultsAdapter )
                listView.setAdapter(periodResultsAdapter);

            legendTour.setVisibility(View.GONE);
            legendPeriod.setVisibility(View.VISIBLE);
            periodResultsAdapter.notifyDataSetChanged();
        }
        else{
            // Tours already fetched are reused without a request. A tour whose reply was empty
            // stays empty and is requested again next time.
            if (listTourResults.get(currentTourSelected - 1).isEmpty()) {
                requeterTourResult(currentTourSelected);
            }
            if ( listView.getAdapter()!= tourResultAdapter )
                listView.setAdapter(tourResultAdapter);

            legendPeriod.setVisibility(View.GONE);
            legendTour.setVisibility(View.VISIBLE);
            tourResultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * splashON stays up until onHandle handles GET_PERIOD_RESULTS and calls splashOFF. The reply
     * goes to the parent activity's handler, not to this fragment directly.
     */
    private void requeterPeriodResults(String periodIDSelected) {
        splashON();
        Bundle data = new Bundle();
        data.putString("sessionId", CurrentSession.getSessionID());
        data.putString("teamID", teamID);
        data.putString("periodID",periodIDSelected);
        URL.Url url;
        // Category 38 uses the interclub endpoint and every other category uses the team endpoint.
        // The same rule applies to the other two requests.
        if (category == 38){
            url = URL.Url.GETINTERCLUBPERIODRESULTS;
        }else{
            url = URL.Url.GETPERIODRESULTS;
        }
        Communicator<GetPeriodResultResponse> communicator = new Communicator<GetPeriodResultResponse>(	false, data, getParent().getHandler(),
                url, INTERNAL_MESSAGES.GET_PERIOD_RESULTS, getActivity(),
                new TypeReference<FbResponse<GetPeriodResultResponse>>() {});
        communicator.start();
    }

    /**
     * onHandle reads "tourID" back from the reply message data to choose the slot, so the reply
     * must carry it, and it must lie in 1..nbPlayedTours.
     */
    private void requeterTourResult(int tourID) {
        splashON();
        Bundle data = new Bundle();
        data.putString("sessionId", CurrentSession.getSessionID());
        data.putInt("tourID", tourID);
        data.putString("teamID", teamID);
        URL.Url url;
        if (category == 38){
            url = URL.Url.GETINTERCLUBTOURRESULTS;
        }else{
            url = URL.Url.GETTOURRESULTS;
        }
        Communicator<GetTourResultResponse> communicator = new Communicator<GetTourResultResponse>(	false, data, getParent().getHandler(),
                url, INTERNAL_MESSAGES.GET_TOUR_RESULTS, getActivity(),
                new TypeReference<FbResponse<GetTourResultResponse>>() {});
        communicator.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here is paired with unregistration in onStop. Replies are therefore routed
        // to onHandle only while the fragment is between those calls.
        getParent().registerHandleListener(this);

        // Arguments manquants
        if (teamID==null) {
            // Missing arguments: an error popup is shown, and going back is posted so it runs
            // after onResume returns.
            log("This screen need arguments (teamID (String), teamName (String)");
            Utils.popupInfo(getActivity(), getString(R.string.errorHasOccured));
            global.post(new Runnable() {
                @Override
                public void run() {
                    getParent().onBackPressed();
                }
            });
            return;
        }

        // First resume: when the cache has a current tour, the default is period.currentTourID,
        // with negatives clamped to 0 (recap). For example, currentTourID 2 selects tour 2 and -1
        // selects the recap. Without a current tour the recap is chosen.
        if (currentTourSelected==-12345) {
            int initDefaultTour = 0;
            if (CacheTeamSummary.getCurrentTour(category)!=null) {
                initDefaultTour = period.currentTourID>=0?period.currentTourID:0;
            }
            setCurrentTourSelected(new RecapChoice(period.periodID,initDefaultTour,category),true);
        }
        else {
            // Later resumes restore the previous choice with force. A recap is re-requested, while
            // a tour reuses its cached slot.
            setCurrentTourSelected(new RecapChoice(periodIDSelected,currentTourSelected, category),true);
        }

        // Requested after the selection so the ranking button is enabled from either a fresh or a
        // cached summary.
        requeterGetTeamSummary();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void refreshParentState() {
        // Toolbar state is applied only when hosted by MenusActivity. Other parents are left
        // unchanged.
        if (getParent() instanceof MenusActivity) {
            MenusActivity parent = (MenusActivity) getParent();
            parent.setBackTextVisible(false);
            parent.setHamburgerVisible(true);
            parent.setBack(true);
            parent.setHamburgerBlack(true);
            parent.setHome(false);
            parent.set_currentTab(SCREEN.EQUIPES_RECAP);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHandle(Message msg) {
        GetTeamSummaryResponse answer;
        // msg.what is used as an ordinal of INTERNAL_MESSAGES. Each reply carries its payload
        // under "RSP". A null payload leaves the data as is, but the splash is still turned off.
        switch (INTERNAL_MESSAGES.values()[msg.what]){
            case GET_TEAM_SUMMARY:
                answer = (GetTeamSummaryResponse) msg.getData().getSerializable("RSP");
                if ( answer != null ) {
                    // The cache is refreshed first because onGetTeamSummaryResponse reads from it
                    // rather than from the message.
                    CacheTeamSummary.refresh(answer,category);
                    onGetTeamSummaryResponse();
                }
                splashOFF();
                break;
            case GET_PERIOD_RESULTS:
                GetPeriodResultResponse periodDetailAnswer = (GetPeriodResultResponse) msg.getData().getSerializable("RSP");
                if ( periodDetailAnswer != null ) {
                    // Whichever adapter is attached is notified, even if the user switched to a
                    // tour before this reply arrived.
                    listPeriodResults = periodDetailAnswer.results;
                    ((BaseAdapter)listView.getAdapter()).notifyDataSetChanged();
                }
                splashOFF();
                break;
            case GET_TOUR_RESULTS:
                GetTourResultResponse tourDetailAnswer = (GetTourResultResponse) msg.getData().getSerializable("RSP");
                int tourID = msg.getData().getInt("tourID");
                if ( tourDetailAnswer != null ) {
                    // The slot's list is cleared and refilled in place rather than replaced,
                    // keeping the per-tour structure built in onCreateView.
                    List<TourResult> list = listTourResults.get(tourID - 1);
                    list.clear();
                    list.addAll(tourDetailAnswer.results);
                    ((BaseAdapter)listView.getAdapter()).notifyDataSetChanged();
                }
                splashOFF();
                break;
            // No splash is turned off here, since no request in this fragment shows one for
            // events. Field CATEGORY=TEAM flags category 12 for refresh and INTERCLUBS flags 38.
            case GET_EVENTS:
                GetEventsResponse events = (GetEventsResponse) msg.getData().getSerializable("RSP");
                if ( events != null && events.listEvent!=null && events.listEvent.isEmpty()==false) {
                    for (Event evt : events.listEvent) {
                        if ( evt.fields == null ) {
                            // An event with null fields ends the whole scan, so later events in
                            // the list are not examined.
                            break;
                        }
                        for (EventField ef : evt.fields) {
                            if (ef.name.equalsIgnoreCase("CATEGORY")){
                                if (ef.value.equalsIgnoreCase("TEAM")){
                                    log("EVENT TEAM : "+ ef);
                                    CacheTeamSummary.setHasToRefresh(12L);
                                }else if (ef.value.equalsIgnoreCase("INTERCLUBS")){
                                    CacheTeamSummary.setHasToRefresh(38L);

                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Callers reach this only after a refresh or when the cache needs none, so a cached response
     * is expected. A missing team leaves the ranking button unclickable.
     */
    private void onGetTeamSummaryResponse() {
        GetTeamSummaryResponse response = CacheTeamSummary.get(category);
        if (response.team != null) {
            rankingsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openRankingScreen();
                }
            });
            rankingsBtn.setClickable(true);
        }
    }

    /**
     * Re-reads the cache at click time. It opens the rankings for the team's division and the
     * current category only if a team is cached.
     */
    private void openRankingScreen() {
        GetTeamSummaryResponse response = CacheTeamSummary.get(category);
        if (response!=null && response.team!=null) {
            Bundle args = new Bundle();
            args.putString("division", response.team.division);
            args.putLong("categoryID",category);
            getParent().switchContent(SCREEN.EQUIPES_CLASSEMENTS, args);
        }
    }


    /**
     * Delegates to the inherited overload using the player's ID and pseudo.
     */
    private void ouvrirCarteDeVisite(TeamPlayer player) {
        ouvrirCarteDeVisite(player.playerID,player.pseudo);
    }

    //--
    // Requetes
    //--
    private void requeterGetTeamSummary() {
        // Hits the network only when the cache for this category is flagged, for example by
        // GET_EVENTS. Otherwise it reuses the cached summary directly.
        if (CacheTeamSummary.hasToRefresh(category)) {
            splashON();
            log("getTeamSummary ... ");
            Bundle data = new Bundle();
            data.putString("sessionId", CurrentSession.getSessionID());
            URL.Url url;
            if (category == 38){
                url = URL.Url.GETINTERCLUBSSUMMARY;
            }else{
                url = URL.Url.GETTEAMSUMMARY;
            }
            Communicator<GetTeamSummaryResponse> communicator =
                    new Communicator<>(false, data, getParent().getHandler(), url, INTERNAL_MESSAGES.GET_TEAM_SUMMARY, getActivity(),
                            new TypeReference<FbResponse<GetTeamSummaryResponse>>() {});
            communicator.start();
        }
        else {
            onGetTeamSummaryResponse();
        }
    }

    /* --- Classes --- */

    private static class RecapChoice {

        /**
         * One selectable entry. A tourIndex of 0 or less means the whole period recap, and a
         * positive value is a tour number within periodID.
         */
        private String periodID;
        private int tourIndex;
        private long category;
        public RecapChoice(String periodID, int tourIndex, long category) {
            this.periodID = periodID;
            this.tourIndex = tourIndex;
            this.category = category;
        }
        public String getPeriodID() { return periodID; }
        public int getTourIndex() { return tourIndex; }
        /**
         * Category 12 labels start with the period's month text, plus the raw ID when
         * URL.isUrlRootRecette() is true, then a separator. Category 38 labels have no period
         * prefix. The label ends with Recap for tourIndex <= 0, or the turn string filled with the
         * number, e.g. "3" for tour 3.
         */
        public String toString(Context context) {
            String str = "";
            if (category == 12) {
                str += Period.getStrMonthFirstLetterMaj(periodID);
                if (URL.isUrlRootRecette()) {
                    str += "(dev:" + periodID + ")";
                }
                str += context.getString(R.string.FBespaceSlashespace);
            }
            if (tourIndex<=0) {
                str += context.getString(R.string.Recap);
            } else {
                str += context.getString(R.string.turn, ""+tourIndex);
            }
            return str;
        }
    }

    /**
     * Tablets fill group and dealsPlayed, other devices fill groupAndDealsPlayed. The unused
     * fields stay null, so any access must follow the same isTablette() test.
     */
    static class ListRecapTourViewHolder {
        public View line;
        public AvatarView avatarView;
        public View iconCaptain;
        public TextView pseudo;
        public TextView imp;
        public TextView rang;
        public TextView points;
        public TextView group;
        public TextView dealsPlayed;
        public TextView groupAndDealsPlayed;
    }

    /**
     * Keeps the row's player so a tap on the avatar opens that player's card. Team rows clear the
     * listener instead.
     */
    private class OnAvatarClickListener implements View.OnClickListener {
        TeamPlayer _player;
        public OnAvatarClickListener(TeamPlayer pl) {
            _player = pl;
        }
        @Override
        public void onClick(View v) {
            ouvrirCarteDeVisite(_player);
        }
    }

    //--
    // Adapter
    //--
    public BaseAdapter tourResultAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            // Reads the slot for the selected tour, so this adapter is only valid while
            // currentTourSelected is 1 or more. setCurrentTourSelected attaches it only in that
            // case.
            return listTourResults.get(currentTourSelected-1).size();
        }

        @Override
        public Object getItem(int position) {
            return listTourResults.get(currentTourSelected-1).get(position);
        }

        @Override
        public long getItemId(int position) {
            // The ID comes from the item's hashCode, so it is not guaranteed unique or stable
            // across reloads.
            return getItem(position).hashCode();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            View v = view;

            ListRecapTourViewHolder holder;
            // New rows cache their views in a holder stored as the tag. Recycled rows reuse it, so
            // every branch below must reset any view another branch changes.
            if (v == null) {
                holder = new ListRecapTourViewHolder();
                v = getLayoutInflater().inflate(R.layout.equipes_recap_line_tour, parent, false);
                holder.line = v;
                holder.avatarView = (AvatarView) v.findViewById(R.id.equipes_recap_line_avatar_layout);
                holder.iconCaptain = v.findViewById(R.id.equipes_recap_line_icon_captain);
                holder.pseudo = (TextView) v.findViewById(R.id.equipes_recap_line_pseudo);
                holder.imp = (TextView) v.findViewById(R.id.equipes_recap_line_score);
                holder.rang = (TextView) v.findViewById(R.id.equipes_recap_line_rang);
                holder.points = (TextView) v.findViewById(R.id.equipes_recap_line_points);
                if (isTablette()) {
                    holder.group = (TextView) v.findViewById(R.id.equipes_recap_line_group);
                    holder.dealsPlayed = (TextView) v.findViewById(R.id.equipes_recap_line_deals_played);
                }
                else {
                    holder.groupAndDealsPlayed = (TextView) v.findViewById(R.id.equipes_recap_line_groupe_and_deals);
                }
                v.setTag(holder);
            }
            else holder = (ListRecapTourViewHolder) v.getTag();

            TourResult item = (TourResult) getItem(position);
            if (item!=null) {
                // Rows with a player whose ID is non-zero are drawn as players. Others become the
                // team row, with a grey background, the team name and dashes.
                if (item.player!=null && item.player.playerID != 0) {
                    //-- global
                    holder.line.setBackgroundColor(Color.WHITE);

                    //-- avatar
                    PlayerLight player = new PlayerLight(item.player);
                    holder.avatarView.setPlayerAvatar(player, player.connected, true);
                    holder.avatarView.setOnClickListener(new OnAvatarClickListener(item.player));

                    //-- icon captain + pseudo
                    holder.iconCaptain.setVisibility(item.player.captain?View.VISIBLE:View.GONE);
                    holder.pseudo.setText(item.player.pseudo);

                    //-- group & deals played
                    if (isTablette()) {
                        holder.group.setText(item.player.group);
                        holder.dealsPlayed.setText( item.nbPlayedDeals + getString(R.string.FBespaceSlashespace) + item.nbDeals );
                    }
                    else {
                        // Joins the group, or a dash when it is null, with played/total deal
                        // counts into one line, e.g. 3 of 4 deals played.
                        holder.groupAndDealsPlayed.setText( getString(R.string.Group) + getString(R.string.FBespace) + (item.player.group==null?getString(R.string.FBtiret):item.player.group) +
                                getString(R.string.FBespacetiretespace) +
                                getString(R.string.Deal) + getString(R.string.FBespace) + item.nbPlayedDeals + getString(R.string.FBslash) + item.nbDeals
                        );
                        // Visibility is restored because the team-row branch hides this view and
                        // the row may be recycled.
                        holder.groupAndDealsPlayed.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    //-- global
                    holder.line.setBackgroundColor(Utils.getColor(getContext(), R.color.FunBridgeGrisTresClair));

                    //-- avatar
                    PlayerLight player = new PlayerLight(-300792L);
                    holder.avatarView.setPlayerAvatar(player, false, false);
                    holder.avatarView.setOnClickListener(null);

                    //-- icon captain + pseudo
                    holder.iconCaptain.setVisibility(View.GONE);
                    holder.pseudo.setText(teamName);

                    //-- group & deals played
                    if (isTablette()) {
                        holder.group.setText(getString(R.string.FBtiret));
                        holder.dealsPlayed.setText(getString(R.string.FBtiret));
                    }
                    else {
                        // The combined group/deals line is hidden for the team row, whereas
                        // tablets show dashes in the separate columns.
                        holder.groupAndDealsPlayed.setVisibility(View.GONE);
                    }
                }

                //-- IMP
                holder.imp.setText( Utils.formatResult(2, item.result,true, item.rank) );

                //-- rang / count
                String rang = item.rank>=0?(item.rank + getString(R.string.FBespaceSecable) + getString(R.string.FBslash) + getString(R.string.FBespaceSecable) + item.count):getString(R.string.FBtiret);
                holder.rang.setText(rang);

                //-- points
                holder.points.setText(""+item.points);
            }

            return v;
        }
    };

    /*
        Adapter periodResultsAdapter : list displayed when "Recap" choices is set
     */
    private static class ListRecapPeriodViewHolder {
        public View line;
        public AvatarView avatarView;
        public View iconCaptain;
        public TextView pseudo;
        public TextView tourPlayed;
        public TextView imp;
        public TextView rang;
        public TextView points;
    }

    /**
     * Reads listPeriodResults live, so replacing the list in onHandle and then notifying is enough
     * to show new data.
     */
    public BaseAdapter periodResultsAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return listPeriodResults.size();
        }

        @Override
        public Object getItem(int position) {
            return listPeriodResults.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).hashCode();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            View v = view;

            ListRecapPeriodViewHolder holder;

            if (v == null) {
                holder = new ListRecapPeriodViewHolder();
                v = getLayoutInflater().inflate(R.layout.equipes_recap_line_period, parent, false);
                holder.line = v;
                holder.avatarView = (AvatarView) v.findViewById(R.id.equipes_recap_line_avatar_layout);
                holder.iconCaptain = v.findViewById(R.id.equipes_recap_line_icon_captain);
                holder.pseudo = (TextView) v.findViewById(R.id.equipes_recap_line_pseudo);
                holder.tourPlayed = (TextView) v.findViewById(R.id.equipes_recap_line_nbtours_played);
                holder.imp = (TextView) v.findViewById(R.id.equipes_recap_line_score);
                holder.rang = (TextView) v.findViewById(R.id.equipes_recap_line_rang);
                holder.points = (TextView) v.findViewById(R.id.equipes_recap_line_points);
                v.setTag(holder);
            }
            else holder = (ListRecapPeriodViewHolder) v.getTag();

            // Same player/team row split as the tour adapter. Here the team row also shows a dash
            // instead of a tour count.
            PeriodResult item = (PeriodResult) getItem(position);
            if (item!=null) {
                if (item.player!=null && item.player.playerID != 0) {
                    //-- global
                    holder.line.setBackgroundColor(Color.WHITE);

                    //-- avatar
                    PlayerLight player = new PlayerLight(item.player);
                    holder.avatarView.setPlayerAvatar(player, player.connected, true);
                    holder.avatarView.setOnClickListener(new OnAvatarClickListener(item.player));

                    //-- icon captain + pseudo
                    holder.tourPlayed.setText("" + item.nbPlayedTours);
                    holder.iconCaptain.setVisibility(item.player.captain?View.VISIBLE:View.GONE);
                    holder.pseudo.setText(item.player.pseudo);
                }
                else {
                    //-- global
                    holder.line.setBackgroundColor(Utils.getColor(getContext(), R.color.FunBridgeGrisTresClair));

                    //-- avatar
                    PlayerLight player = new PlayerLight(-300792L);
                    holder.avatarView.setPlayerAvatar(player, false, false);
                    holder.avatarView.setOnClickListener(null);

                    //-- icon captain + pseudo
                    holder.tourPlayed.setText(getString(R.string.FBtiret));
                    holder.iconCaptain.setVisibility(View.GONE);
                    holder.pseudo.setText(teamName);
                }

                //-- IMP
                holder.imp.setText( Utils.formatResult(2, item.result,true, item.rank) );

                //-- rang / count
                String rang = item.rank>=0?(item.rank + getString(R.string.FBespaceSecable) + getString(R.string.FBslash) + getString(R.string.FBespaceSecable) + item.count):getString(R.string.FBtiret);
                holder.rang.setText(rang);

                //-- points
                holder.points.setText(""+item.points);
            }

            return v;
        }
    };
}
