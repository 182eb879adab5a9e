/*
 * Shows live events in three pageable tabs (in progress, upcoming, past), each backed by a
 * LiveEventAdapter that this fragment owns and shares with the pager's child fragments. On resume
 * it requests all events and matches through a Communicator, unless it already has data refreshed
 * recently. The reply comes back through onHandle, which pushes the lists into the three adapters.
 * Each event row nests a MatchAdapter, and each match row nests a TableAdapter. Clicking a past
 * event collapses the others and requests that event's matches to expand it. Clicking a table
 * opens the table screen with a copy of the event that holds only that match.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.CommunicatorJSON;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.funbridgetv.GetLiveEventsAndMatchesResponse;
import com.seldalin.funbridge.responses.funbridgetv.GetMatchesResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.ZoomOutPageTransformer;
import com.seldalin.funbridge.webservices.funbridgetv.LiveEvent;
import com.seldalin.funbridge.webservices.funbridgetv.Match;
import com.seldalin.funbridge.webservices.funbridgetv.Table;
import com.seldalin.funbridge.webservices.funbridgetv.Team;

import java.util.ArrayList;
import java.util.List;

public class FunBridgeTvHome extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, View.OnClickListener {

    /**
     * Created once in onCreate and kept across view recreation, so the pager fragments and
     * refreshed data always use the same instances. futureEventsAdapter is really a
     * FutureLiveEventAdapter, which uses its own row layouts.
     */
    private LiveEventAdapter onGoingEventsAdapter, pastEventsAdapter, futureEventsAdapter;
    /**
     * Last successful events response; null until the first reply. onResume uses it to decide
     * between refetching and rebinding.
     */
    private GetLiveEventsAndMatchesResponse datasLists;

    private PagerAdapter viewPagerAdapater;
    private ViewPager viewPager;

    private TextView tabInProgressEvents;
    private TextView tabSoonEvents;
    private TextView tabPastEvents;
    private View spinner;

    /**
     * Highlighted tab. Starts UNDEFINED so the first onResume falls back to IN_PROGRESS; selectTab
     * never stores UNDEFINED.
     */
    private EVENT_TAB currentTab = EVENT_TAB.UNDEFINED;

    /**
     * Server time of the last successful load. Any value of zero or less, such as this initial
     * one, forces a request in onResume.
     */
    private long lastDataResfresh = -12345;
    /**
     * Becomes true once the pager reports a page selection. The delayed auto-switch to upcoming
     * events in onHandle then no longer overrides the user's choice.
     */
    private boolean userChooseTab = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on every creation so a rebuilt fragment may again auto-switch to the upcoming tab
        // when nothing is in progress.
        userChooseTab = false;
        if (onGoingEventsAdapter == null)
            onGoingEventsAdapter = new LiveEventAdapter();
        if (futureEventsAdapter == null)
            futureEventsAdapter = new FutureLiveEventAdapter();
        if (pastEventsAdapter == null)
            pastEventsAdapter = new LiveEventAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log("ON CREATE VIEW");
        global = inflater.inflate(R.layout.funbridge_tv_home, container, false);

        // Views must be found before setViews attaches the tab click listeners to them.
        findViewsIn(global);
        setViews();
        return global;
    }


    private void setViews() {
        tabInProgressEvents.setOnClickListener(this);
        tabSoonEvents.setOnClickListener(this);
        tabPastEvents.setOnClickListener(this);
    }

    private void findViewsIn(View rootView) {
        rootView.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHelpForAncre("live");
            }
        });
        tabInProgressEvents = rootView.findViewById(R.id.in_progress_events_tab);
        tabSoonEvents = rootView.findViewById(R.id.soon_events_tab);
        tabPastEvents = rootView.findViewById(R.id.past_events_tab);
        spinner = rootView.findViewById(R.id.list_spinner);

        viewPager = rootView.findViewById(R.id.view_pager);
        // Passing true draws later pages in reverse order while the zoom-out transformer animates
        // them.
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        // The child fragment manager scopes the page fragments to this fragment's lifecycle.
        viewPagerAdapater = new FunBridgeTvHomePagerAdapater(getChildFragmentManager());
        viewPager.setAdapter(viewPagerAdapater);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions are EVENT_TAB ordinals minus one. For example, position 0 gives
                // values()[1] = IN_PROGRESS and position 2 gives PAST. With four enum values only
                // positions 0 to 2 are accepted.
                if (position >= 0 && position < EVENT_TAB.values().length - 1) { // Pager doesn't take into account the "UNDEFINED" tab
                    userChooseTab = true;
                    EVENT_TAB clickedTab = EVENT_TAB.values()[position + 1];
                    selectTab(clickedTab);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration pairs with the unregister in onStop, so responses delivered while the
        // fragment is stopped do not reach onHandle.
        getParent().registerHandleListener(this);
        log("current tab : " + currentTab);
        // Only the tab highlight and currentTab are restored here; the pager keeps its own page.
        if(currentTab == EVENT_TAB.UNDEFINED)
            selectTab(EVENT_TAB.IN_PROGRESS);
        else
            selectTab(currentTab);

        // Refetches when there is no data, when no load time is recorded, or when more than 60000
        // units of CurrentSession.getServerTime have passed since the last load. Otherwise it only
        // rebinds the cached lists. For example, a load at 1000000 followed by a resume at 1050000
        // just rebinds.
        if( (datasLists == null) || (lastDataResfresh <= 0) || (((CurrentSession.getServerTime() - lastDataResfresh) > 60000)))
            requestLiveEventsAndMatches();
        else
            updateAdapters();
    }

    @Override
    public void onClick(View view) {
        // Each tab sets the highlight first and then moves the pager to the matching page (0, 1 or
        // 2). When the page actually changes, onPageSelected runs and marks userChooseTab.
        if(view.getId() == tabInProgressEvents.getId()) {
            selectTab(EVENT_TAB.IN_PROGRESS);
            viewPager.setCurrentItem(0, true);
        }
        else if(view.getId() == tabSoonEvents.getId()) {
            selectTab(EVENT_TAB.FUTURE);
            viewPager.setCurrentItem(1, true);
        }
        else if(view.getId() == tabPastEvents.getId()) {
            selectTab(EVENT_TAB.PAST);
            viewPager.setCurrentItem(2, true);
        }
    }

    /**
     * Maps a tab value to its TextView and stores it in currentTab; UNDEFINED is treated as
     * IN_PROGRESS. This does not move the pager, so callers that need both do that separately.
     */
    private void selectTab(EVENT_TAB currentTab) {
        switch(currentTab) {
            case UNDEFINED:
            case IN_PROGRESS:
                selectTab(tabInProgressEvents);
                this.currentTab = EVENT_TAB.IN_PROGRESS;
                break;
            case FUTURE:
                selectTab(tabSoonEvents);
                this.currentTab = EVENT_TAB.FUTURE;
                break;
            case PAST:
                selectTab(tabPastEvents);
                this.currentTab = EVENT_TAB.PAST;
                break;
        }
        log("tab selected : " + currentTab);
    }

    /**
     * The chosen tab loses its background and takes the normal text colour. The other two get the
     * unselected look through unselectTab, so exactly one tab appears active.
     */
    private void selectTab(TextView tabView) {
        tabView.setBackgroundResource(0);
        tabView.setTextColor(Utils.getColor(tabView.getContext(), R.color.textcolor));

        if(tabView.getId() == tabInProgressEvents.getId()) {
            unselectTab(tabSoonEvents);
            unselectTab(tabPastEvents);
        }
        else if(tabView.getId() == tabSoonEvents.getId()) {
            unselectTab(tabInProgressEvents);
            unselectTab(tabPastEvents);
        }
        else {
            unselectTab(tabInProgressEvents);
            unselectTab(tabSoonEvents);
        }
    }

    private void unselectTab(TextView tabView) {

        // Each tab gets its own shape drawable: the in-progress tab one, the past tab another, and
        // the upcoming tab the third. Unselected text is always drawn in the FunBridgeRouge
        // colour.
        tabView.setBackgroundResource((tabView.getId() == tabInProgressEvents.getId()) ? R.drawable.demirectangle_blanc_gauche : ((tabView.getId() == tabPastEvents.getId()) ? R.drawable.demirectangle_blanc_droite : R.drawable.demirectangle_blanc_centre));
        tabView.setTextColor(Utils.getColor(tabView.getContext(), R.color.FunBridgeRouge));

    }



    @Override
    public void onStart() {
        super.onStart();
    }



    @Override
    public void refreshParentState() {
        // The menu chrome is only adjusted when hosted by MenusActivity; any other parent is left
        // untouched.
        if(getParent() instanceof MenusActivity) {
            MenusActivity menus = (MenusActivity)getParent();
            menus.setBackTextVisible(false);
            menus.setHamburgerVisible(true);
            menus.setBack(true);
            menus.setHamburgerBlack(true);
            menus.setHome(true);
            menus.set_currentTab(SCREEN.FUNBRIDGE_TV_HOME);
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
        // msg.what is used as an index into INTERNAL_MESSAGES.values(), so senders must pass the
        // enum ordinal. The payload is read from the "RSP" key of the message data.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case GET_LIVE_EVENTS_AND_MATCHES:
                // The spinner is hidden even when the response is null, which ends the loading
                // state started in requestLiveEventsAndMatches.
                spinner.setVisibility(View.GONE);
                GetLiveEventsAndMatchesResponse rsp = (GetLiveEventsAndMatchesResponse) msg.getData().getSerializable("RSP");
                if(rsp != null) {
                    datasLists = rsp;
                    // The refresh time is recorded only for a non-null response, so a failed
                    // request leaves the next onResume free to try again.
                    lastDataResfresh = CurrentSession.getServerTime();
                    updateAdapters();
                    // When the in-progress list is present but empty, the upcoming tab is shown
                    // after 800 ms. The check is skipped if the fragment has been detached or the
                    // user has picked a page meanwhile. A null list does not trigger the switch.
                    if((rsp.ongoingEvents != null) && rsp.ongoingEvents.isEmpty()) {
                        if(viewPager != null)
                            viewPager.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(isAdded() && (!userChooseTab))
                                        onClick(tabSoonEvents);
                                }
                            }, 800);
                    }
                }
                break;
            case GET_MATCHES:
                // Ends the splash started in requestGetMatches before the response is checked.
                splashOFF();
                final GetMatchesResponse getMatchesRsp = (GetMatchesResponse) msg.getData().getSerializable("RSP");
                // The event id is read back from the message data, and both it and the response
                // must be present before any row is touched.
                final String eventId = msg.getData().getString("eventID", null);
                if((getMatchesRsp != null) && (eventId != null)) {
                    // Match expansion is requested only from past-event rows, so only
                    // pastEventsAdapter is searched for the event id.
                    LiveEventAdapter adapter = pastEventsAdapter; // We currently only support archives

                    LiveEvent liveEvent = null;
                    int liveEventPosition = -12345;
                    synchronized (this) {
                        for (int position = 0; position < adapter.getItemCount(); position++) {
                            LiveEvent liveEventItem = adapter.getItem(position);
                            if((liveEventItem != null) && (eventId.equals(liveEventItem.id))) {
                                liveEvent = liveEventItem;
                                liveEventPosition = position;
                                break;
                            }
                        }

                        if(liveEvent != null) {
                            // Filling matches changes the row's view type from
                            // VIEW_TYPE_WITHOUT_MATCHES to VIEW_TYPE_WITH_MATCHES. Notifying the
                            // item makes the RecyclerView rebuild it with the expanded layout and
                            // a nested match list.
                            liveEvent.matches = getMatchesRsp.matches;
                        }

                        log("event updated (position:" + liveEventPosition + ")");
                        adapter.notifyItemChanged(liveEventPosition);
                    }
                }

                break;
        }
    }

    private void updateAdapters() {
        // Only the past list is flagged as archives, which is what makes its collapsed rows
        // clickable for expansion.
        onGoingEventsAdapter.setLiveEventsList(datasLists.ongoingEvents, false);
        futureEventsAdapter.setLiveEventsList(datasLists.futureEvents, false);
        pastEventsAdapter.setLiveEventsList(datasLists.pastEvents, true);
    }

    private void onTableCliked(Match match, Table table) {
        // Ignores clicks when the fragment is detached or hidden, or when the row holds no match
        // or table.
        if((!isAdded()) || (!isVisible()) || (match == null) || (table == null))
            return;

        // The event is searched only in the adapter of the current tab, so a match is found only
        // if the click came from that tab's list.
        LiveEvent liveEvent = getEventForMatch(match.id);
        if(liveEvent != null) {
            try {
                // We must clone liveEvent because it will be modified (to keep only one match)
                String initialLiveEvent = Utils.toJsonStr(liveEvent);
                liveEvent = CommunicatorJSON.parseAnswer(initialLiveEvent, new TypeReference<LiveEvent>(){});
                if (liveEvent != null) {
                    liveEvent.matches = new ArrayList<>();
                    liveEvent.matches.add(match);
                    // The logged event string is the full copy taken before its matches were
                    // reduced to the clicked one.
                    log("onTableClicked => match:" + match.id + "\ttable:" + table.tableID + "\tevent:" + initialLiveEvent);
                    Bundle params = new Bundle();
                    params.putSerializable("liveEvent", liveEvent);
                    params.putString("matchId", match.id);
                    params.putString("tableID", table.tableID);

                    if (isTablette())
                        switchToScreen(SCREEN.FUNBRIDGE_TV_TABLE, params, 6);
                    else
                        switchToScreen(SCREEN.FUNBRIDGE_TV_TABLE, params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null only for UNDEFINED or a null tab. Callers then find no event.
     */
    private LiveEventAdapter getLiveEventAdpater(EVENT_TAB currentTab) {
        if(currentTab != null) {
            switch (currentTab) {
                case IN_PROGRESS:
                    return onGoingEventsAdapter;
                case FUTURE:
                    return futureEventsAdapter;
                case PAST:
                    return pastEventsAdapter;
            }
        }
        return null;
    }

    private LiveEvent getEventForMatch(String matchId) {
        LiveEventAdapter liveEventAdpater = getLiveEventAdpater(currentTab);
        if(liveEventAdpater != null) {
            return liveEventAdpater.getEventForMatch(matchId);
        }
        return null;
    }


    public void requestLiveEventsAndMatches() {
        // The spinner stays visible until onHandle receives GET_LIVE_EVENTS_AND_MATCHES.
        spinner.setVisibility(View.VISIBLE);
        Bundle params = new Bundle();
        // The session id travels with the request; its reply comes back as
        // GET_LIVE_EVENTS_AND_MATCHES and is handled in onHandle.
        params.putString("sessionId", CurrentSession.getSessionID());

        Communicator<GetLiveEventsAndMatchesResponse> communicator = new Communicator<>(false, params, getParent().getHandler(), URL.Url.GETLIVEEVENTSANDMATCHES, INTERNAL_MESSAGES.GET_LIVE_EVENTS_AND_MATCHES, getActivity(), new TypeReference<FbResponse<GetLiveEventsAndMatchesResponse>>() {
        });
        communicator.start();
    }


    private void onLiveEventArchiveClicked(LiveEvent liveEvent) {
        // Expansion is only wired on archive rows, so the past adapter is always the one reset
        // here.
        LiveEventAdapter adapter = pastEventsAdapter;
        // Collapsing first keeps at most one past event expanded. The clicked event's matches are
        // then fetched and attached in onHandle when GET_MATCHES arrives.
        unexpandAllLiveEvent(adapter);
        expandLiveEvent(liveEvent);
    }

    private void unexpandAllLiveEvent(LiveEventAdapter adapter) {
        synchronized (this) {
            for (int position = 0; position < adapter.getItemCount(); position++) {
                LiveEvent liveEvent = adapter.getItem(position);
                // An event with no matches already shows the collapsed layout and needs no update.
                if((liveEvent == null) || (liveEvent.matches == null) || liveEvent.matches.isEmpty())
                    continue; // Not expanded
                // Unexpand:
                liveEvent.matches.clear();
                adapter.notifyItemChanged(position);
            }
        }
    }

    private void expandLiveEvent(LiveEvent liveEvent) {
        requestGetMatches(liveEvent.id);
    }

    private void requestGetMatches(String eventId) {
        // The splash covers the screen until onHandle handles GET_MATCHES and calls splashOFF.
        splashON();
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());
        // The event id is sent along so that the GET_MATCHES reply can be matched back to its row
        // in onHandle.
        params.putString("eventID", eventId);

        Communicator<GetMatchesResponse> communicator = new Communicator<>(false, params, getParent().getHandler(), URL.Url.GETMATCHES, INTERNAL_MESSAGES.GET_MATCHES, getActivity(), new TypeReference<FbResponse<GetMatchesResponse>>() {
        });
        communicator.start();
    }




    /**
     * UNDEFINED must stay first. The pager maps position p to ordinal p + 1 and counts pages as
     * values().length - 1, so the real tabs must follow it in pager order.
     */
    public enum EVENT_TAB {
        UNDEFINED, IN_PROGRESS, FUTURE, PAST;
    }




    /**
     * Builds one list fragment per tab and hands it the fragment's shared adapter. Data refreshes
     * made through updateAdapters therefore show up on the pages without rebuilding them.
     */
    private class FunBridgeTvHomePagerAdapater extends FragmentStatePagerAdapter {

        public FunBridgeTvHomePagerAdapater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            log("getItem(" + position + ")");
            if(position >= 0 && position < getCount()) {
                // Position 0 maps to IN_PROGRESS, 1 to FUTURE and 2 to PAST. Any position outside
                // 0 to 2 returns null.
                EVENT_TAB currentTab = EVENT_TAB.values()[position + 1];

                FunBridgeTvHomeListOfEvents fragment = new FunBridgeTvHomeListOfEvents();

                switch (currentTab) {
                    case IN_PROGRESS:
                        fragment.setTab(EVENT_TAB.IN_PROGRESS, onGoingEventsAdapter);
                        break;
                    case FUTURE:
                        fragment.setTab(EVENT_TAB.FUTURE, futureEventsAdapter);
                        break;
                    case PAST:
                        fragment.setTab(EVENT_TAB.PAST, pastEventsAdapter);
                        break;
                    default:
                        return null;
                }
                return fragment;
            }
            else
                return null;
        }

        @Override
        public int getCount() {
            return EVENT_TAB.values().length - 1; // Don't count "UNDEFINED"
        }


    }

    /**
     * Lists events for one tab. The view type depends on whether an event currently holds matches,
     * so the same event can switch between a collapsed row and an expanded row with its nested
     * match list.
     */
    private class LiveEventAdapter extends RecyclerView.Adapter<LiveEventViewHolder> {

        public static final int VIEW_TYPE_WITH_MATCHES = 0;
        public static final int VIEW_TYPE_WITHOUT_MATCHES = 1;

        private List<LiveEvent> liveEventsList;
        /**
         * Set together with the list in setLiveEventsList and passed to each holder. Only archive
         * rows get a click listener for expansion.
         */
        private boolean isArchives = false;

        @Override
        public LiveEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any type other than VIEW_TYPE_WITH_MATCHES gets the collapsed layout, whose holder
            // adds the date and the click zone.
            if(viewType != VIEW_TYPE_WITH_MATCHES) {
                return new LiveEventWithoutMatchesViewHolder(getLayoutInflater().inflate(R.layout.funbridge_tv_live_event_no_matches_item_view, parent, false), new MatchAdapter());
            }
            else {
                return new LiveEventViewHolder(getLayoutInflater().inflate(R.layout.funbridge_tv_live_event_item_view, parent, false), new MatchAdapter());
            }
        }

        @Override
        public void onBindViewHolder(LiveEventViewHolder holder, int position) {
            holder.bindHolder(getItem(position), FunBridgeTvHome.this, isArchives);
        }

        @Override
        public int getItemCount() {
            return (liveEventsList == null) ? 0 : liveEventsList.size();
        }

        public List<LiveEvent> getLiveEventsList() {
            return liveEventsList;
        }

        /**
         * The list reference is kept, not copied. Changes the fragment later makes to its events,
         * such as filling or clearing matches, are seen directly on the next bind.
         */
        public void setLiveEventsList(List<LiveEvent> liveEventsList, boolean isArchives) {
            synchronized (this) {
                this.isArchives = isArchives;
                this.liveEventsList = liveEventsList;
                notifyDataSetChanged();
            }
        }

        /**
         * Scans every event's loaded matches and returns the first event containing the id.
         * Collapsed events, whose match list is empty or null, are never found.
         */
        public LiveEvent getEventForMatch(String matchId) {
            if(matchId != null) {
                List<LiveEvent> events = liveEventsList;
                if(events != null) {
                    for(LiveEvent evt : events) {
                        if((evt != null) && (evt.matches != null)) {
                            for(Match match : evt.matches) {
                                if(matchId.equals(match.id)) {
                                    return evt;
                                }
                            }
                        }
                    }
                }
            }
            return null;
        }

        public LiveEvent getItem(int position) {
            // The field is read once into a local, so the null check and get use the same list. A
            // position past its end throws from List.get.
            List<LiveEvent> events = liveEventsList;
            return (events == null) ? null : events.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            LiveEvent liveEvent = getItem(position);
            return ((liveEvent == null) || (liveEvent.matches == null) || liveEvent.matches.isEmpty()) ? VIEW_TYPE_WITHOUT_MATCHES : VIEW_TYPE_WITH_MATCHES;

        }
    }

    /**
     * Ignores the view type and always inflates the upcoming-event layout. Upcoming rows therefore
     * look the same whether or not matches are loaded, and they use the upcoming-match layout for
     * their nested matches.
     */
    private class FutureLiveEventAdapter extends LiveEventAdapter {

        @Override
        public LiveEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FutureLiveEventViewHolder(getLayoutInflater().inflate(R.layout.funbridge_tv_future_live_event_item_view, parent, false), new FutureMatchAdapter());
        }
    }

    /**
     * Base holder for all event rows. It keeps the nested match list and its adapter when the
     * layout has them and leaves them null otherwise.
     */
    private static class LiveEventViewHolder extends RecyclerView.ViewHolder {
        public View eventInfosHeader;
        public TextView eventName;
        public TextView eventStatus;
        public RecyclerView matchesList;
        public MatchAdapter matchesAdapter;

        public LiveEventViewHolder(View itemView) {
            super(itemView);
        }

        public LiveEventViewHolder(View itemView, FunBridgeTvHome.MatchAdapter adapter) {
            this(itemView);
            eventInfosHeader = itemView.findViewById(R.id.event_infos_header);
            if(Utils.LOGD)
                URL.isUrlRootProd();
            // The header is looked up without a null check, so every event row layout must contain
            // event_infos_header; it is always hidden.
            eventInfosHeader.setVisibility(View.GONE);
            eventName = itemView.findViewById(R.id.event_name);
            eventStatus = itemView.findViewById(R.id.event_status);

            matchesList = itemView.findViewById(R.id.matches_list);
            if(matchesList != null) {
                matchesList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
                // Turning off nested scrolling lets the outer list scroll while the inner match
                // list lays out in full.
                matchesList.setNestedScrollingEnabled(false);
                this.matchesAdapter = adapter;
                matchesList.setAdapter(adapter);
            }
        }

        public void bindHolder(LiveEvent liveEvent, FunBridgeTvHome fragment, boolean isArchives) {
            // The local name is followed by the English name formatted through the
            // FBespaceParentheseXParenthese resource.
            String liveEventName = liveEvent.localName + eventName.getContext().getString(R.string.FBespaceParentheseXParenthese, liveEvent.englishName); // We concat english name and local name
            eventName.setText(liveEventName);
            // The status is only filled when the layout has that view and it is visible. It then
            // shows the event's contests serialised as JSON, or the text "null" when there are
            // none.
            if((eventStatus != null) && (eventStatus.getVisibility() == View.VISIBLE)) {
                if(liveEvent.contests != null)
                    eventStatus.setText(Utils.toJsonStr(new ArrayList<>(liveEvent.contests)));
                else
                    eventStatus.setText("null");
            }
            // Hands the event to the nested match list, which shows its matches or nothing when
            // they are null.
            if(matchesAdapter != null)
                matchesAdapter.setLiveEvent(liveEvent);
        }
    }

    /**
     * Adds a name and a date line for upcoming events. The date range is built from the slot start
     * and end dates, not the event start and end dates.
     */
    private static class FutureLiveEventViewHolder extends LiveEventViewHolder {
        private TextView liveEventName, liveEventDate;

        public FutureLiveEventViewHolder(View itemView, MatchAdapter adapter) {
            super(itemView, adapter);
            liveEventName = itemView.findViewById(R.id.live_event_name);
            liveEventDate = itemView.findViewById(R.id.live_event_date);
        }

        @Override
        public void bindHolder(LiveEvent liveEvent, FunBridgeTvHome fragment, boolean isArchives) {
            super.bindHolder(liveEvent, fragment, isArchives);

            String liveEventNameStr = LiveEvent.getLiveEventNameForLocale(liveEvent);
            liveEventName.setText(liveEventNameStr);

            String fromToStr = Utils.dateBeginEndFormat(liveEventDate.getContext(), liveEvent.slotStartDate, liveEvent.slotEndDate);

            liveEventDate.setText(fromToStr);
        }
    }

    /**
     * Collapsed event row. It shows the localised event name and a start-to-end date range, and
     * offers a click zone that expands archived events.
     */
    private static class LiveEventWithoutMatchesViewHolder extends LiveEventViewHolder {

        public View clickZone;
        public TextView eventNameAndCategory;
        public TextView eventDate;

        public LiveEventWithoutMatchesViewHolder(View itemView, MatchAdapter adapter) {
            super(itemView, adapter);
            clickZone = itemView.findViewById(R.id.click_zone);
            eventNameAndCategory = itemView.findViewById(R.id.event_name_and_category);
            eventDate = itemView.findViewById(R.id.event_date);
        }

        @Override
        public void bindHolder(LiveEvent liveEvent, FunBridgeTvHome fragment, boolean isArchives) {
            super.bindHolder(liveEvent, fragment, isArchives);

            String liveEventNameStr = LiveEvent.getLiveEventNameForLocale(liveEvent);
            eventNameAndCategory.setText(liveEventNameStr);

            String dateFromStr = Utils.formatDateTournament(eventDate.getContext(), liveEvent.startDate, false, false);
            String dateToStr = Utils.formatDateTournament(eventDate.getContext(), liveEvent.endDate, false, false);
            // The two dates are joined by the FBespacetiretespacesecable separator.
            String dateStr = dateFromStr + eventDate.getContext().getString(R.string.FBespacetiretespacesecable) + dateToStr;
            eventDate.setText(dateStr);

            // Only archive rows react to clicks. Other rows clear the listener so that a recycled
            // holder does not keep an archive listener from a previous bind.
            if(isArchives)
                clickZone.setOnClickListener(fragment.createNewLiveEventArchiveClikedListener(liveEvent));
            else
                clickZone.setOnClickListener(null);
        }
    }

    /**
     * Holds one match row. The team views are looked up inside the teams line, so the layout must
     * nest them there, and each row gets its own TableAdapter for the match's tables.
     */
    private static class MatchViewHolder extends RecyclerView.ViewHolder {
        private TextView eventNameAndCategory;
        private TextView matchNameAndTime;
        private View teamsLine;
        private ImageView team0Flag;
        private TextView team0Name;
        private TextView team0TotalScore;
        private ImageView team1Flag;
        private TextView team1Name;
        private TextView team1TotalScore;
        private RecyclerView tableList;
        private TableAdapter tableAdapter;

        public MatchViewHolder(View itemView, FunBridgeTvHome fragment) {
            super(itemView);
            eventNameAndCategory = itemView.findViewById(R.id.match_title);
            teamsLine = itemView.findViewById(R.id.funbridge_tv_layout_header);
            team0Flag = teamsLine.findViewById(R.id.team_0_country_flag);
            team0Name = teamsLine.findViewById(R.id.team_0_name);
            team0TotalScore = teamsLine.findViewById(R.id.team_0_score_imp);
            team1Flag = teamsLine.findViewById(R.id.team_1_country_flag);
            team1Name = teamsLine.findViewById(R.id.team_1_name);
            team1TotalScore = teamsLine.findViewById(R.id.team_1_score_imp);
            matchNameAndTime = itemView.findViewById(R.id.match_name_and_start_time);
            tableList = itemView.findViewById(R.id.tables_list);
            if(tableList != null) {
                tableList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
                tableList.setNestedScrollingEnabled(false);
                // TableAdapter is an inner class of the fragment, so this static holder obtains
                // one through the fragment.
                tableAdapter = fragment.instanciateTableAdapter();
                tableList.setAdapter(tableAdapter);
            }

        }
    }

    /**
     * Lists the matches of one event. It draws team flags, names and scores, then passes each
     * match to its row's table list.
     */
    private class MatchAdapter extends RecyclerView.Adapter<MatchViewHolder> {


        protected LiveEvent liveEvent;

        @Override
        public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MatchViewHolder(getLayoutInflater().inflate(R.layout.funbridge_tv_match_item_view, parent, false), FunBridgeTvHome.this);
        }

        @Override
        public void onBindViewHolder(MatchViewHolder holder, int position) {
            // Reads liveEvent.matches directly. This only works while getItemCount reported a
            // non-zero count, meaning the event and its matches were non-null.
            Match match = liveEvent.matches.get(position);
            String eventTitle = getMatchTitle(match);
            if(holder.eventNameAndCategory != null)
                holder.eventNameAndCategory.setText(eventTitle);

            Team team0 = match.teamHome;
            Team team1 = match.teamAway;

            // The teams line is hidden only when both teams are missing. With a single missing
            // team, that side shows a "?" flag and a dash for its name and score.
            if((team0 == null) && (team1 == null))
                holder.teamsLine.setVisibility(View.GONE);
            else {
                holder.teamsLine.setVisibility(View.VISIBLE);
                if(team0 == null) {
                    CacheDrapeau.loadBitmap(getContext(), "?", holder.team0Flag);
                    holder.team0Name.setText(getString(R.string.FBtiret));
                    if(holder.team0TotalScore != null)
                        holder.team0TotalScore.setText(getString(R.string.FBtiret));
                }
                else {
                    CacheDrapeau.loadBitmap(getContext(), (team0.countryCode == null) ? "?" : team0.countryCode, holder.team0Flag);
                    String team0NameStr = (team0.name == null) ? "" : team0.name;
                    // An empty or missing team name falls back to the localised name of the
                    // country code. For example, a null name with a non-empty code shows that
                    // country's name.
                    if(team0NameStr.isEmpty() && (team0.countryCode != null) && (!team0.countryCode.isEmpty()))
                        team0NameStr = Utils.getLocalisedCountryName(team0.countryCode);
                    holder.team0Name.setText(team0NameStr);
                    if(holder.team0TotalScore != null)
                        holder.team0TotalScore.setText(Utils.formatFloatScore(team0.totalScore));
                }
                if(team1 == null) {
                    CacheDrapeau.loadBitmap(getContext(), "?", holder.team1Flag);
                    holder.team1Name.setText(getString(R.string.FBtiret));
                    if(holder.team1TotalScore != null)
                        holder.team1TotalScore.setText(getString(R.string.FBtiret));
                }
                else {
                    CacheDrapeau.loadBitmap(getContext(), (team1.countryCode == null) ? "?" : team1.countryCode, holder.team1Flag);
                    String team1NameStr = (team1.name == null) ? "" : team1.name;
                    if(team1NameStr.isEmpty() && (team1.countryCode != null) && (!team1.countryCode.isEmpty()))
                        team1NameStr = Utils.getLocalisedCountryName(team1.countryCode);
                    holder.team1Name.setText(team1NameStr);
                    if(holder.team1TotalScore != null)
                        holder.team1TotalScore.setText(Utils.formatFloatScore(team1.totalScore));
                }
            }

            // Shows the contest name, the separator and then the round name. Without a contest or
            // contest name it is just the round name.
            String contestNameAndStartTime = ((match.contest == null) || (match.contest.name == null) ? "" : match.contest.name + getString(R.string.FBespacetiretespacesecable)) + match.roundName;
            holder.matchNameAndTime.setText(contestNameAndStartTime);

            if(holder.tableAdapter != null)
                holder.tableAdapter.setMatch(match);
        }

        @Override
        public int getItemCount() {
            return ((liveEvent != null) && (liveEvent.matches != null)) ? liveEvent.matches.size() : 0;
        }

        public void setLiveEvent(LiveEvent liveEvent) {
            synchronized (this) {
                this.liveEvent = liveEvent;
                notifyDataSetChanged();
            }
        }

        protected String getMatchTitle(Match match) {
            // The title is the localised event name, followed by the separator and the contest
            // name when there is one.
            return LiveEvent.getLiveEventNameForLocale(liveEvent) + ((match.contest == null) || (match.contest.name == null) ? "" : getString(R.string.FBespacetiretespacesecable) + match.contest.name);
        }
    }

    /**
     * Upcoming matches use their own layout and put the round name first in the title instead of
     * the event name.
     */
    private class FutureMatchAdapter extends MatchAdapter {
        @Override
        public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MatchViewHolder(getLayoutInflater().inflate(R.layout.funbridge_tv_future_match_item_view, parent, false), FunBridgeTvHome.this);
        }

        @Override
        protected String getMatchTitle(Match match) {
            return match.roundName + (((match.contest == null) || (match.contest.name == null)) ? "" : getString(R.string.FBespacetiretespacesecable) + match.contest.name);

        }
    }

    private static class TableViewHolder extends RecyclerView.ViewHolder {
        private View line;
        private TextView roomName;
        private TextView nbSpectators;
        private ImageView teamNSpastille;
        private TextView teamNSname;
        private ImageView teamEWpastille;
        private TextView teamEWname;

        public TableViewHolder(View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.line);
            roomName = itemView.findViewById(R.id.room_name);
            nbSpectators = itemView.findViewById(R.id.nb_spectators);
            teamNSpastille = itemView.findViewById(R.id.teamNS_pastille);
            teamNSname = itemView.findViewById(R.id.teamNSname);
            teamEWpastille = itemView.findViewById(R.id.teamEW_pastille);
            teamEWname = itemView.findViewById(R.id.teamEWname);

        }
    }

    /**
     * Lists the tables of one match. For each table it shows the room, the spectator count and the
     * two pairs, and opens the table screen on click.
     */
    private class TableAdapter extends RecyclerView.Adapter<TableViewHolder> {

        private Match match;

        @Override
        public TableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TableViewHolder(getLayoutInflater().inflate(R.layout.funbridge_tv_table_item_view, parent, false));
        }

        @Override
        public void onBindViewHolder(TableViewHolder holder, int position) {
            // Indexes match.tables without a check. This relies on getItemCount having returned a
            // non-zero size, which needs both match and tables to be non-null.
            final Table table = match.tables.get(position);

            holder.roomName.setText(Utils.formatFunbridgeTvRoomName(getContext(), table.room, false));
            holder.nbSpectators.setText(table.nbSpectators + "");

            Team teamNS = table.teamNS;
            Team teamEW = table.teamEW;

            // differentTeamName is false only when the home team has a non-empty name equal to the
            // East-West team's name and both country codes are equal or both null. In that case
            // North-South gets the orange dot and East-West the blue one; otherwise North-South is
            // blue and East-West orange.
            boolean differentTeamName = !((match != null) && (match.teamHome != null) && (match.teamHome.name != null) && (!match.teamHome.name.isEmpty()) && (teamEW != null) && (teamEW.name != null) && (match.teamHome.name.equals(teamEW.name)) && ((match.teamHome.countryCode == null && teamEW.countryCode == null) || ( match.teamHome.countryCode != null && match.teamHome.countryCode.equals(teamEW.countryCode))));
            holder.teamNSpastille.setImageResource(differentTeamName ? R.drawable.circle_blue : R.drawable.circle_orange);
            String northStr = (table.playerNorth == null) || (table.playerNorth.name == null) ? "" : table.playerNorth.name;
            String southrStr = (table.playerSouth == null) || (table.playerSouth.name == null) ? "" : table.playerSouth.name;
            // The player names are shown as "North / South" when either is known. When both are
            // empty, the team name is used, or the localised country name if that name is empty. A
            // dash is shown if the result is still empty.
            String teamNSName = (northStr.isEmpty() && southrStr.isEmpty() && (teamNS != null)) ? (((teamNS.name == null) ? "" : teamNS.name).isEmpty()&& (teamNS.countryCode != null) && (!teamNS.countryCode.isEmpty()) ? Utils.getLocalisedCountryName(teamNS.countryCode) : ((teamNS.name == null) ? "" : teamNS.name)) : (northStr + getString(R.string.FBespaceSlashespace) + southrStr);
            holder.teamNSname.setText(getString(R.string.N_S) + getString(R.string.FBdeuxpointsSecable) + (teamNSName.isEmpty() ? getString(R.string.FBtiret) : teamNSName));

            holder.teamEWpastille.setImageResource(differentTeamName ? R.drawable.circle_orange : R.drawable.circle_blue);
            String eastStr = (table.playerEast == null) || (table.playerEast.name == null) ? "" : table.playerEast.name;
            String westStr = (table.playerWest == null) || (table.playerWest.name == null) ? "" : table.playerWest.name;
            // Same rule for East-West: player names first, then the team name, then the localised
            // country name, then a dash.
            String teamEWName = (eastStr.isEmpty() && westStr.isEmpty() && (teamEW != null)) ? (((teamEW.name == null) ? "" : teamEW.name).isEmpty()&& (teamEW.countryCode != null) && (!teamEW.countryCode.isEmpty()) ? Utils.getLocalisedCountryName(teamEW.countryCode) : ((teamEW.name == null) ? "" : teamEW.name)) : (eastStr + getString(R.string.FBespaceSlashespace) + westStr);
            holder.teamEWname.setText(getString(R.string.E_W) + getString(R.string.FBdeuxpointsSecable) + (teamEWName.isEmpty() ? getString(R.string.FBtiret) : teamEWName));


            // A new listener is created on every bind, so a recycled row always opens the table it
            // currently shows.
            holder.line.setOnClickListener(new OnTableClickListener(match, table));
        }

        @Override
        public int getItemCount() {
            return ((match != null) && (match.tables != null)) ? match.tables.size() : 0;
        }

        public void setMatch(Match match) {
            // Swapping the match and notifying together under the adapter's lock lets bind and
            // count read the same match.
            synchronized (this) {
                this.match = match;
                notifyDataSetChanged();
            }
        }


    }

    /**
     * Captures the match and table of a row so the click can be passed to onTableCliked.
     */
    private class OnTableClickListener implements View.OnClickListener {

        private Match match;
        private Table table;

        public OnTableClickListener(Match match, Table table) {
            this.match = match;
            this.table = table;
        }

        @Override
        public void onClick(View v) {
            onTableCliked(match, table);
        }
    }

    /**
     * Captures the archived event of a collapsed row; a click collapses the other past events and
     * requests this one's matches.
     */
    public class OnLiveEventArchiveClickedListener implements View.OnClickListener {

        private LiveEvent liveEvent;

        public OnLiveEventArchiveClickedListener(LiveEvent liveEvent) {
            this.liveEvent = liveEvent;
        }

        @Override
        public void onClick(View v) {
            onLiveEventArchiveClicked(liveEvent);
        }
    }

    /**
     * Lets the static collapsed-row holder get a listener bound to this fragment, since the
     * listener is an inner class.
     */
    public OnLiveEventArchiveClickedListener createNewLiveEventArchiveClikedListener(LiveEvent liveEvent) {
        return new OnLiveEventArchiveClickedListener(liveEvent);
    }

    /**
     * Used by the static MatchViewHolder, which cannot build this inner adapter without the
     * fragment instance.
     */
    private TableAdapter instanciateTableAdapter() {
        return new TableAdapter();
    }
}
