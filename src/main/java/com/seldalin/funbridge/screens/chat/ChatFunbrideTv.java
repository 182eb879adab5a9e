/*
 * A chat fragment for a live bridge broadcast that either follows the live chatroom or shows only
 * the comments tied to one deal of one table. The game core gives the first and last event ids of
 * a deal; setCurrentDeal stores them and refetches, and in replay mode getMessages asks the server
 * for messages between those bounds. Handler messages drive it: deal changes for the matching
 * table call setCurrentDeal, game state changes move the current event id, and a finished fetch
 * scrolls to that event. setGameCore must run before any deal is set or a valid event id arrives,
 * since gameCore is used without a null check.
 */
package com.seldalin.funbridge.screens.chat;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.game.gamecore.FunBridgeTvGameCore;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetMessagesForChatroomResponse;
import com.seldalin.funbridge.webservices.ChatMessage;

public class ChatFunbrideTv extends ChatFragment {

    private boolean directLiveMode = true;

    /**
     * -12345 is the "not set yet" sentinel shared by these int fields; several checks below
     * compare against it or require values of zero or more.
     */
    private int currentTargetDealIndex = -12345;

    private int currentEventId = -12345;
    private int targetIdMin = -12345;
    private int targetIdMax = -12345;

    /**
     * Read from the "tableID" argument; deal changes are followed only for this table, and none
     * are while it is null.
     */
    private String targetTableId;

    private FunBridgeTvGameCore gameCore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = super.onCreateView(inflater, container, savedInstanceState);
        if (getArguments() != null) {
            targetTableId = getArguments().getString("tableID", null);
        }
        return global;
    }

    @Override
    public void onResume() {
        super.onResume();
        onDirectLiveModeUpdated();
    }

    /**
     * forceRefresh refetches even when the mode is unchanged.
     */
    public void setDirectLiveMode(boolean isDirectLive, boolean forceRefresh) {
        if (forceRefresh || this.directLiveMode != isDirectLive) {
            this.directLiveMode = isDirectLive;
            onDirectLiveModeUpdated();
        }
    }

    private void onDirectLiveModeUpdated() {
        // getMessages needs the activity and parent handler, so nothing is fetched while the
        // fragment is detached; onResume retries it.
        if (isAdded()) {
            getMessages();
        }
    }

    @Override
    public void refreshParentState() {
        // nothing to do here
    }

    @Override
    protected void getMessages() {
        if (isAdded()) {
            log("getMessages  directLiveMode:"+directLiveMode+"  targetIdMin:"+targetIdMin+"   targetIdMax:"+targetIdMax);
            if (directLiveMode) {
                super.getMessages();
            } else if (targetIdMin >= 0 && targetIdMax >= 0) {
                // The cache is emptied before the request; the reply comes back through the
                // parent's handler as GET_MESSAGES_FOR_CHATROOM.
                cacheChatroom.clear();
                Bundle b = new Bundle();
                b.putString("sessionId", CurrentSession.getSessionID());
                b.putString("chatroomID", chatroomID);
                b.putInt("minID", targetIdMin);
                b.putInt("maxID", targetIdMax);
                new Communicator<GetMessagesForChatroomResponse>(false, b, getParent().getHandler(), URL.Url.GETMESSAGESFORFBTVCHATROOM, INTERNAL_MESSAGES.GET_MESSAGES_FOR_CHATROOM, getActivity(), new TypeReference<FbResponse<GetMessagesForChatroomResponse>>() {}).start();
            }
        }
    }

    @Override
    public void onHandle(Message msg) {
        // The base class handles every message first, so its handling of a fetch reply runs before
        // the scroll below.
        super.onHandle(msg);
        // msg.what is treated as an INTERNAL_MESSAGES ordinal; values with no case here are
        // ignored.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case INTERNAL_FUNBRIDGE_TV_GAME_STATE_CHANGED:
                final int eventIdSelected = msg.getData().getInt("eventID", -12345);
                log("INTERNAL_FUNBRIDGE_TV_GAME_STATE_CHANGED    currentEventId:"+currentEventId+"   eventIdSelected"+eventIdSelected);
                // Only ids from 0 to the game core's last event id that differ from the current
                // one are taken.
                if (eventIdSelected >= 0 && eventIdSelected <= gameCore.getLastEventId() && eventIdSelected != currentEventId) {
                    updateCurrentEventId(eventIdSelected);
                }
                break;
            case GET_MESSAGES_FOR_CHATROOM:
                if (directLiveMode == false) {
                    scrollToCurrentEventId();
                }
              break;
            case INTERNAL_FUNBRIDGE_TV_CURRENT_DEAL_CHANGED:
                final String tableID = msg.getData().getString("tableID");
                final int newCurrentDealIndex = msg.getData().getInt("dealIndex", -12345);
                log("INTERNAL_FUNBRIDGE_TV_CURRENT_DEAL_CHANGED    currentTargetDealIndex:"+currentTargetDealIndex+"  newCurrentDealIndex:"+newCurrentDealIndex);
                // For example, with targetTableId "T1", a message for "T1" with dealIndex 3 while
                // 2 is current calls setCurrentDeal(3); any other table is ignored.
                if (targetTableId != null && targetTableId.equals(tableID) && newCurrentDealIndex != currentTargetDealIndex) {
                    setCurrentDeal(newCurrentDealIndex);
                }
                break;
        }
    }

    private void updateCurrentEventId(int newCurrentEventId) {
        currentEventId = newCurrentEventId;
        log("current event id updated, new value : " + currentEventId);
        if (directLiveMode == false) {
            scrollToCurrentEventId();
        }
    }

    private void scrollToCurrentEventId() {
        final int pos = getMessagePositionForEventId(currentEventId);
        log("scroll to position : " + pos);
        // Out-of-range results such as the -12345 "not found" value or -1 from an empty list cause
        // no scroll.
        if (pos >= 0 && pos < adapter.getItemCount()) {
            log("smooth scroll requested to position :" + pos);
            listMessages.smoothScrollToPosition(pos);
        }
    }

    private int getMessagePositionForEventId(int eventId) {
        // The min check is skipped while targetIdMin is still the -12345 sentinel. The max check
        // has no such guard, so before a deal is set any event id of -12345 or more returns the
        // last position.
        if (targetIdMin != -12345 && eventId < targetIdMin) {
            return 0;
        } else if (eventId >= targetIdMax) {
            return adapter.getItemCount() - 1;
        } else if (cacheChatroom != null && cacheChatroom.messages != null) {
            // Returns the index of the first message whose liveID is at least eventId: liveIDs 10,
            // 20, 30 with eventId 15 give 1; if none qualifies, -12345 is returned.
            int currentPosition = 0;
            for(ChatMessage aMessage : cacheChatroom.messages) {
                if (aMessage.liveID >= eventId) {
                    return currentPosition;
                }
                currentPosition++;
            }
        }
        return -12345;
    }

    @Override
    protected String getEmptyListText() {
        return getString(R.string.noCommentsAvailable);
    }

    public void setCurrentDeal(int newCurrentDealIndex) {
        currentTargetDealIndex = newCurrentDealIndex;
        // Both bounds come from the game core for the chosen deal and gate the replay-mode fetch
        // in getMessages.
        targetIdMin = gameCore.getFirstEventIdForDeal(currentTargetDealIndex);
        targetIdMax = gameCore.getLastEventIdForDeal(currentTargetDealIndex);
        getMessages();
    }

    public void setGameCore(FunBridgeTvGameCore gameCore) {
        this.gameCore = gameCore;
    }
}
