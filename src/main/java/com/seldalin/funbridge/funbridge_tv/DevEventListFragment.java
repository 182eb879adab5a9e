/*
 * Debug list of the game events held by a FunBridgeTvGameCore, showing each event's ID, class name
 * and JSON form, with the current event highlighted and a button that switches between main-table
 * and twin-table events. A new core, a new current event from a GAME_STATE_CHANGED message or a
 * button press each start an AsyncEventLoading. It copies the chosen event map's values under the
 * core's lock in the background and hands them to the adapter in onPostExecute, superseding the
 * previous load. Tapping a row posts an EVENT_SELECTED message with the event ID.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.game.gamecore.FunBridgeTvGameCore;
import com.seldalin.funbridge.game.gamecore.events.TvGameEvent;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DevEventListFragment extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener {

    /**
     * Stays null until setGameCore; a load while it is null publishes an empty list.
     */
    private FunBridgeTvGameCore gameCore = null;
    /**
     * Row whose event ID equals this value gets the highlight background.
     */
    private int currentEventIndex = -12345;

    private RecyclerView recyclerView;
    /**
     * Created with the fragment, so a load can publish to it even before the view exists.
     */
    private EventListAdapter adapter = new EventListAdapter();

    private TextView btnOtherTableEvents;
    /**
     * Chooses which event map a load reads; flipped by the button.
     */
    private boolean isMainTableEventsDisplayed = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.tv_game_events_list, container, false);

        recyclerView = global.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);


        btnOtherTableEvents = global.findViewById(R.id.btn_see_other_table_events);
        btnOtherTableEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnOtherTablePressed();
            }
        });
        return global;
    }

    private void onBtnOtherTablePressed() {
        // Presses are ignored while the fragment is not added.
        if (isAdded()) {
            isMainTableEventsDisplayed = !isMainTableEventsDisplayed;
            updateTextBtn();
            onGameCoreChanged();
        }
    }

    private void updateTextBtn() {
        if (btnOtherTableEvents != null) {
            // The label names the list the next press will show.
            btnOtherTableEvents.setText(isMainTableEventsDisplayed ? "other table ->" : "<- main table");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getParent().registerHandleListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void refreshParentState() {}

    @Override
    public void onHandle(Message message) {
        INTERNAL_MESSAGES msg = INTERNAL_MESSAGES.values()[message.what];

        switch (msg) {
            case INTERNAL_FUNBRIDGE_TV_GAME_STATE_CHANGED:
                // A message without eventID reads as 0, as Bundle.getInt defaults to it.
                int eventIndex = message.getData().getInt("eventID");
                setCurrentEventIndex(eventIndex);
                break;
        }
    }

    public void setGameCore(FunBridgeTvGameCore core) {
        gameCore = core;
        onGameCoreChanged();
    }

    public void setCurrentEventIndex(int currentEventIndex) {
        this.currentEventIndex = currentEventIndex;
        onGameCoreChanged();
    }

    private AsyncEventLoading asyncEventLoading;
    /**
     * Only the newest load may publish: the previous task is flagged through its own flag, not
     * AsyncTask.cancel, so its background copy still runs but its result is dropped.
     */
    private void onGameCoreChanged() {
        if (asyncEventLoading != null) {
            asyncEventLoading.setCancelled(true);
        }
        asyncEventLoading = new AsyncEventLoading(isMainTableEventsDisplayed);
        asyncEventLoading.execute();
    }
    private void onEventClicked(int eventID) {
        Message msg = new Message();
        msg.what = INTERNAL_MESSAGES.INTERNAL_FUNBRIDGE_TV_EVENT_SELECTED.ordinal();

        Bundle args = new Bundle();
        args.putInt("eventID", eventID);
        msg.setData(args);
        getHandler().sendMessage(msg);
    }
    private class AsyncEventLoading extends AsyncTask<Void, Void, Void> {

        /**
         * Captured at construction so a toggle during a load does not change which map this task
         * reads.
         */
        private boolean isMainTableTargetted = true;
        private ArrayList<TvGameEvent> eventList = new ArrayList<>();
        private boolean isCancelled = false;

        public AsyncEventLoading(boolean isMainTableTargetted) {
            this.isMainTableTargetted = isMainTableTargetted;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (gameCore != null) {
                // Locks the core while copying, and the copy means the adapter never holds the
                // core's own collection.
                synchronized (gameCore) {
                    if (isMainTableTargetted) {
                        eventList = new ArrayList<>(gameCore.getEventsList().values());
                    } else {
                        eventList = new ArrayList<>(gameCore.getTwinTableEventsList().values());
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            asyncEventLoading = null;
            // A superseded task leaves the adapter untouched.
            if (!isCancelled) {
                adapter.setEventList(eventList);
            }
        }

        public void setCancelled(boolean cancelled) {
            isCancelled = cancelled;
        }
    }
    private class OnEventClickedListener implements View.OnClickListener {

        private int eventID;

        public OnEventClickedListener(int eventID) {
            this.eventID = eventID;
        }

        @Override
        public void onClick(View v) {
            onEventClicked(eventID);
        }
    }
    private class EventListAdapter extends RecyclerView.Adapter<GameEventViewHolder> {

        private List<TvGameEvent> gameEvents = new ArrayList<>();

        @Override
        public GameEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GameEventViewHolder(getLayoutInflater().inflate(R.layout.tv_game_event_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(GameEventViewHolder holder, int position) {
            // id, type, datas
            TvGameEvent event = gameEvents.get(position);

            // Cleared first so a recycled row with a null event shows dashes instead of old data.
            holder.resetTexts();

            if (event != null) {
                holder.id.setText("" + event.ID);
                holder.type.setText(event.getClass().getSimpleName());
                holder.strDatas.setText(Utils.toJsonStr(event));

                // Color 0 clears the highlight on recycled rows that are no longer current.
                holder.clickZone.setBackgroundColor(event.ID == currentEventIndex ? Utils.getColor(getContext(), R.color.GrayWithTransparency) : 0);

                holder.clickZone.setOnClickListener(new OnEventClickedListener(event.ID));
            }
        }

        @Override
        public int getItemCount() {
            return gameEvents.size();
        }
        /**
         * Takes the list by reference; each load passes a fresh copy.
         */
        public void setEventList(ArrayList<TvGameEvent> list) {
            synchronized (this) {
                gameEvents = list;
                notifyDataSetChanged();
            }
        }
    }
    private static class GameEventViewHolder extends RecyclerView.ViewHolder {

        // views
        public View clickZone;
        public TextView id;
        public TextView type;
        public TextView strDatas;

        public GameEventViewHolder(View view) {
            super(view);
            clickZone = view.findViewById(R.id.click_zone);
            id = view.findViewById(R.id.event_index);
            type = view.findViewById(R.id.event_type);
            strDatas = view.findViewById(R.id.event_datas);

        }
        public void resetTexts() {
            id.setText("-");
            type.setText("-");
            strDatas.setText("-");
        }
    }
}
