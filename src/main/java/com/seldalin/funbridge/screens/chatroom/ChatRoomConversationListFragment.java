/*
 * Shows the current player's chat rooms as a paged, searchable list and opens the selected one, in
 * the parent's detail pane on tablets or as a full screen otherwise. Pages are requested through
 * Communicator with getHandler(), and the replies come back to onHandle while the fragment is
 * registered with the parent activity between onResume and onPause. mChatRoomList is handed to the
 * adapter, and every change to it is followed by a notify call on that adapter.
 * isCallingChatrooms, mReloadPending, mLoading, mOffset and mTotalSize together decide when a page
 * or a fresh search is sent. Push events and public update methods called from outside insert,
 * update, reorder or remove rooms in the same list.
 */
package com.seldalin.funbridge.screens.chatroom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetChatroomWithPlayerResponse;
import com.seldalin.funbridge.responses.GetChatroomsForPlayerResponse;
import com.seldalin.funbridge.responses.GetEventsResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.chatroom.adapter.ChatRoomConversationListAdapter;
import com.seldalin.funbridge.screens.chatroom.object.TempPlayer;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.edittext.RobotoLightEditText;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.webservices.ChatMessage;
import com.seldalin.funbridge.webservices.Chatroom;
import com.seldalin.funbridge.webservices.Event;
import com.seldalin.funbridge.webservices.EventField;
import com.seldalin.funbridge.webservices.PlayerLight;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChatRoomConversationListFragment extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, ChatRoomConversationListAdapter.OnConversationClickListener {
    public static final int REQUEST_CODE = 123456789;
    NexaRegular mNoChat;
    RobotoLightEditText mSearch;
    private List<Chatroom> mChatRoomList = new ArrayList<>();
    RecyclerView mRecycler;
    private ChatRoomConversationListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Set when scrolling to the bottom asks for the next page and cleared by the next list reply,
     * so further scroll events send no repeat page request.
     */
    private boolean mLoading;
    /**
     * Offset of the last page requested: it grows by mNbMax per page, returns to 0 on a new search
     * and drops by one for each removed room.
     */
    public int mOffset;
    LinearLayout mSearchLayout;
    ImageView mSearchIcon, mDeleteIcon;
    /**
     * Room ID from the "chatroomID" argument; the first list reply opens the room with this ID if
     * it is in the list.
     */
    private String mChatroomIdFromPush;
    private boolean mFirstLaunch = true;
    /**
     * Page size sent as "number" with every list request.
     */
    public int mNbMax = 50;
    /**
     * Server total from the last list reply; while it is -1, the test against the list size in the
     * scroll listener is false, so no paging happens before the first reply.
     */
    private int mTotalSize = -1;
    /**
     * True while a list request is in flight; callChatRoomList sends nothing while it is set.
     */
    private boolean isCallingChatrooms = false;
    /**
     * Set by reloadChatRoomList when a search changes during a request; the reply of that request
     * is then thrown away and a new first page is asked for.
     */
    private boolean mReloadPending = false;


    /**
     * Builds a local SINGLE room between the player in the "player" extra and the current player,
     * puts it at the top, selects it and opens it. The view must already be created, since
     * mSearchLayout, mRecycler, mNoChat and mAdapter are used.
     */
    public void createTempChatroom(Intent data) {
        TempPlayer tmpPlayer = (TempPlayer) data.getSerializableExtra("player");
        PlayerLight p1 = new PlayerLight(tmpPlayer);
        PlayerLight p2 = new PlayerLight();
        p2.playerID = CurrentSession.getPlayerInfo().playerID;
        p2.pseudo = CurrentSession.getPlayerInfo().pseudo;
        Chatroom chatroom = new Chatroom();
        // The "temp" ID lets replaceChatroom find this room later and swap in the room the server
        // creates, keeping its position.
        chatroom.ID = "temp" + Calendar.getInstance().getTimeInMillis();
        chatroom.participants = new ArrayList<>();
        chatroom.participants.add(p2);
        chatroom.participants.add(p1);
        chatroom.type = "SINGLE";
        chatroom.updateDate = Calendar.getInstance().getTimeInMillis();

        // An empty list may be showing the no-chat state, so the search bar and list are shown
        // again before the room is added.
        if (mChatRoomList.size() == 0) {
            mSearchLayout.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.VISIBLE);
            mNoChat.setVisibility(View.GONE);
        }
        mChatRoomList.add(0, chatroom);
        mAdapter.setRowIndex(chatroom.ID);
        mAdapter.notifyDataSetChanged();
        onConversationClick(chatroom, tmpPlayer);
    }

    /**
     * Selects and scrolls to a room already in the list, or adds it at the top and scrolls there.
     * If several rows share the ID, the loop keeps the last one.
     */
    public void fetchChatroom(Chatroom chatroom) {
        int index = -1;
        for (int i = 0; i < mChatRoomList.size(); i++) {
            if (chatroom.ID.equals(mChatRoomList.get(i).ID)) {
                index = i;
            }
        }
        if (index != -1) {
            mAdapter.setRowIndex(chatroom.ID);
            mAdapter.notifyDataSetChanged();
            mRecycler.smoothScrollToPosition(index);
        } else {
            // The search layout is looked up again from global here, which gives the same view as
            // mSearchLayout.
            if (mChatRoomList.size() == 0) {
                ((LinearLayout) global.findViewById(R.id.fragment_chat_room_search_layout)).setVisibility(View.VISIBLE);
                mRecycler.setVisibility(View.VISIBLE);
                mNoChat.setVisibility(View.GONE);
            }
            mChatRoomList.add(0, chatroom);
            mAdapter.setRowIndex(chatroom.ID);
            mAdapter.notifyDataSetChanged();
            mRecycler.smoothScrollToPosition(0);
        }
    }


    /**
     * Asks the server for one room; the reply arrives as GET_CHATROOM_IN_LIST and is inserted at
     * the top if it is still missing.
     */
    private void callChatroom(String chatroomID, String type) {
        Bundle data = new Bundle();
        data.putString("sessionId", CurrentSession.getSessionID());
        data.putString("chatroomID", chatroomID);
        // Participants are requested only for one-to-one rooms; the type is compared ignoring
        // case.
        if (type.equalsIgnoreCase("SINGLE")) {
            data.putBoolean("includeParticipants", true);
        }
        Communicator<GetChatroomWithPlayerResponse> communicator = new Communicator<>(false, data, getHandler(), URL.Url.GETCHATROOM, INTERNAL_MESSAGES.GET_CHATROOM_IN_LIST, getActivity(), new TypeReference<FbResponse<GetChatroomWithPlayerResponse>>() {
        });
        communicator.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        getParent().registerHandleListener(this);
        // A reload queued while a request was in flight is resent here, since onPause cleared the
        // in-flight flag and that reply no longer reaches onHandle.
        if (mReloadPending) {
            mReloadPending = false;
            callChatRoomList(0, mSearch.getText().toString());
        }
    }

    @Override
    public void onPause() {
        hideKeyboardFrom(getContext(), getView());
        getParent().unregisterHandleListener(this);
        // A list reply that comes while paused reaches no listener: the next view asks again.
        isCallingChatrooms = false;
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in the inherited global field, which the other methods use for
        // findViewById.
        global = inflater.inflate(R.layout.fragment_chat_room_conversation_list, container, false);
        initArguments();
        return global;
    }

    private void initArguments() {
        // Arguments may be absent; mChatroomIdFromPush then stays null and no room is opened from
        // a push.
        if (this.getArguments() != null) {
            mChatroomIdFromPush = this.getArguments().getString("chatroomID");
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds views, wires the adapter to mChatRoomList and asks for the first page before the
        // scroll and search listeners are added.
        super.onViewCreated(view, savedInstanceState);
        mSearch = global.findViewById(R.id.fragment_chat_room_search);
        mSearchIcon = global.findViewById(R.id.fragment_chat_room_search_icon);
        mDeleteIcon = global.findViewById(R.id.fragment_chat_room_search_remove);
        mRecycler = global.findViewById(R.id.fragment_chat_room_recycler);
        mSearchLayout = global.findViewById(R.id.fragment_chat_room_search_layout);
        mNoChat = global.findViewById(R.id.fragment_chat_room_no_chat);


        TextView clickForNewChat = global.findViewById(R.id.fragment_chat_room_new_chat);
        clickForNewChat.setOnClickListener(view1 -> {
            if (getParentFragment() != null) {
                // The cast assumes the parent is a ChatRoomFragment; the new-chat click is ignored
                // when there is no parent or it is not added.
                ChatRoomFragment parentFragment = (ChatRoomFragment) getParentFragment();
                if (parentFragment != null && parentFragment.isAdded()) {
                    parentFragment.onNewChatClick();
                }
            }
        });
        mDeleteIcon.setOnClickListener(v -> onDeleteClick());
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecycler.setLayoutManager(mLayoutManager);
        mAdapter = new ChatRoomConversationListAdapter(getContext(), mChatRoomList, this, isTablette());
        mRecycler.setAdapter(mAdapter);
        // mOffset is 0 on first creation; a recreated view asks again from whatever offset the
        // fragment still holds.
        callChatRoomList(mOffset, "");

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pages only when no page is loading and the server reported more rooms than are
                // listed.
                if (!mLoading) {
                    if (mTotalSize > mChatRoomList.size()) {
                        int visibleItemCount = mLayoutManager.getChildCount();
                        int totalItemCount = mLayoutManager.getItemCount();
                        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                        // True when the last laid-out row is the last item. Example: itemCount 50,
                        // first visible 42 and 8 children give 50, so mOffset goes from 0 to 50
                        // and the page at offset 50 is requested with the current search text.
                        if (firstVisibleItemPosition + visibleItemCount == totalItemCount) {
                            mLoading = true;
                            mOffset += mNbMax;
                            callChatRoomList(mOffset, mSearch.getText().toString());
                        }
                    }
                }
            }
        });
        mSearch.addTextChangedListener(searchChatroomTextWatcher);
    }

    /**
     * Clearing the text makes afterTextChanged reload the unfiltered list at once.
     */
    void onDeleteClick() {
        mSearch.getText().clear();
        mDeleteIcon.setVisibility(View.GONE);
    }

    private void callChatRoomList(int offset, String search) {
        // Only one list request can be in flight at a time. The flag is reset when
        // GET_CHATROOMS_FOR_PLAYER arrives or the fragment pauses. Calls made while it is set are
        // dropped, not queued.
        if (!isCallingChatrooms) {
            isCallingChatrooms = true;
            Bundle data = new Bundle();
            data.putString("sessionId", CurrentSession.getSessionID());
            data.putString("search", search);
            data.putInt("offset", offset);
            data.putInt("number", mNbMax);
            // The Communicator is given getHandler() and GET_CHATROOMS_FOR_PLAYER, the case
            // onHandle handles for list replies.
            Communicator<GetChatroomsForPlayerResponse> communicator = new Communicator<>(false, data, getHandler(), URL.Url.GETCHATROOMSFORPLAYER, INTERNAL_MESSAGES.GET_CHATROOMS_FOR_PLAYER, getContext(), new TypeReference<FbResponse<GetChatroomsForPlayerResponse>>() {
            });
            communicator.start();
        }
    }

    /**
     * Empties the list at once so old results vanish before the new search's results arrive.
     */
    private void reloadChatRoomList(String search) {
        mChatRoomList.clear();
        mAdapter.notifyDataSetChanged();
        // With a request in flight, the reload is only marked; that reply is then dropped and the
        // first page is requested with the search box's text at that time, not this search
        // argument.
        if (isCallingChatrooms) {
            mReloadPending = true;
        } else {
            callChatRoomList(0, search);
        }
    }

    @Override
    public void onHandle(Message msg) {
        Bundle data = msg.getData();
        // msg.what is used as an index into INTERNAL_MESSAGES.values(), so it must be a constant's
        // ordinal.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case GET_EVENTS:
                GetEventsResponse getEventsResponse = (GetEventsResponse) data.getSerializable("RSP");
                // An empty or missing event list ends the handling here.
                if (getEventsResponse == null || getEventsResponse.listEvent == null || getEventsResponse.listEvent.isEmpty())
                    return;
                for (Event c : getEventsResponse.listEvent) {
                    // An event without fields is skipped; the later events are still read.
                    if (c.fields == null) continue;
                    for (EventField e : c.fields) {
                        // A CATEGORY field set to CHAT_MESSAGE carries the message as JSON in its
                        // data.
                        if (e.name.equalsIgnoreCase("CATEGORY")) {
                            if (e.value.equalsIgnoreCase("CHAT_MESSAGE")) {
                                try {
                                    JsonParser jp = new JsonFactory().createParser(e.data);
                                    ObjectMapper ob = new ObjectMapper();
                                    // Unknown JSON properties are ignored so extra fields in the
                                    // event data do not fail the parse.
                                    ob.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                                    ChatMessage chatMessage = ob.readValue(jp, ChatMessage.class);
                                    boolean have = false;
                                    for (Chatroom chat : mChatRoomList) {
                                        if (chat.ID.equalsIgnoreCase(chatMessage.chatroomID)) {
                                            have = true;
                                        }
                                    }
                                    // Only a message for a room not yet listed triggers a fetch of
                                    // that room; known rooms are left as they are.
                                    if (!have) {
                                        callChatroom(chatMessage.chatroomID, chatMessage.type);
                                    }

                                } catch (Exception exc) {
                                    // A parse failure is logged and only this field is skipped;
                                    // later fields and events are still handled.
                                    Log.e(getClass().getName(), exc.getMessage());
                                }
                            }
                        } else if (e.name.equalsIgnoreCase("TYPE")) {
                            if (e.value.equalsIgnoreCase("KICKED_FROM_CHATROOM")) {
                                Chatroom chat = null;
                                for (Chatroom chatroom : mChatRoomList) {
                                    if (e.data.equalsIgnoreCase(chatroom.ID)) {
                                        chat = chatroom;
                                    }
                                }
                                if (chat != null) {
                                    // The popup names the room the player was removed from; its
                                    // click listener does nothing.
                                    Utils.nativePopupInfo(getActivity(), getString(R.string.Information), getString(R.string.playerRemovedFromChatroom, chat.name), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }, true);
                                    if (e.data.equalsIgnoreCase(chat.ID)) {
                                        // When the removed room is the selected row, needClick
                                        // makes removeChatroom select another room.
                                        if (mAdapter.getRowIndex().equalsIgnoreCase(chat.ID)) {
                                            removeChatroom(e.data, true);
                                        } else {
                                            removeChatroom(e.data, false);
                                        }
                                    }
                                }
                            }


                        }
                    }
                }
                break;
            case GET_CHATROOMS_FOR_PLAYER:
                // The in-flight flag is cleared first so the resend below and later page requests
                // can go out.
                isCallingChatrooms = false;
                // A reply to a request sent before the search changed is discarded, and paging
                // restarts from 0 with the current text.
                if (mReloadPending) {
                    mReloadPending = false;
                    mLoading = false;
                    mOffset = 0;
                    callChatRoomList(0, mSearch.getText().toString());
                    break;
                }
                GetChatroomsForPlayerResponse rsp = (GetChatroomsForPlayerResponse) data.getSerializable("RSP");
                if (rsp != null) {
                    // Rooms whose ID is already listed, ignoring case, are skipped, so a page
                    // overlapping rooms added by push or as temp rooms adds no duplicates.
                    for (Chatroom chatroom : rsp.chatrooms) {
                        boolean have = false;
                        for (Chatroom c : mChatRoomList) {
                            if (chatroom.ID.equalsIgnoreCase(c.ID)) {
                                have = true;
                            }
                        }
                        if (!have) {
                            mChatRoomList.add(chatroom);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    mTotalSize = rsp.totalSize;
                    // No chat room
                    if (mChatRoomList.size() == 0 && mSearch.getText().length() == 0) {
                        ((LinearLayout) global.findViewById(R.id.fragment_chat_room_search_layout)).setVisibility(View.GONE);
                        mRecycler.setVisibility(View.GONE);
                        mNoChat.setVisibility(View.VISIBLE);
                    }
                    // find from push notification first chatroom
                    Chatroom chatFromPush = null;
                    // tmpArr refers to the same list, not a copy.
                    List<Chatroom> tmpArr = mChatRoomList;
                    for (Chatroom chat : tmpArr) {
                        // A null push ID matches nothing, as equalsIgnoreCase(null) returns false.
                        if (chat.ID.equalsIgnoreCase(mChatroomIdFromPush)) {
                            chatFromPush = chat;
                        }
                    }
                    // Only the first reply with a response opens a room: the one from the push, or
                    // on tablets the top room so the detail pane is not empty.
                    if (mFirstLaunch) {
                        if (chatFromPush != null) {
                            onConversationClick(chatFromPush, null);
                            mAdapter.setRowIndex(chatFromPush.ID);
                            mAdapter.notifyDataSetChanged();
                            if (getArguments() != null) {
                                if (getArguments().getString("chatroomID") != null)
                                    getArguments().remove("chatroomID");
                            }
                        } else if (isTablette() && !mChatRoomList.isEmpty()) {
                            onConversationClick(mChatRoomList.get(0), null);
                        }
                        mFirstLaunch = false;
                    }
                }
                // Paging is unblocked even when the reply holds no response.
                mLoading = false;
                break;
            case GET_CHATROOM_IN_LIST:
                GetChatroomWithPlayerResponse chatWithMessageResponse = (GetChatroomWithPlayerResponse) data.getSerializable("RSP");
                // The room is checked again because it may have been added by a list page, or by
                // an earlier reply, while this request was pending.
                if (chatWithMessageResponse != null) {
                    if (chatWithMessageResponse.getChatroom() != null) {
                        boolean have = false;
                        for (Chatroom chat : mChatRoomList) {
                            if (chatWithMessageResponse.getChatroom().ID.equalsIgnoreCase(chat.ID)) {
                                have = true;
                            }
                        }
                        if (!have) {
                            insertChatroom(chatWithMessageResponse.getChatroom());
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void onConversationClick(Chatroom chatroom, TempPlayer tmpPlayer) {
        // tablet, on appelle la frame layout droite
        if (isTablette() && getParentFragment() != null) {
            // instanceof is false when the detail container is empty, so a new conversation
            // fragment is created in that case.
            if (getParentFragment().getChildFragmentManager().findFragmentById(R.id.chat_room_conversations_detail) instanceof ChatRoomConversationFragment) {
                ChatRoomConversationFragment chatRoomFragment = (ChatRoomConversationFragment) getParentFragment().getChildFragmentManager().findFragmentById(R.id.chat_room_conversations_detail);
                if (chatRoomFragment != null) {
                    chatRoomFragment.setConversation(chatroom, tmpPlayer);
                }
            } else {
                Bundle parameters = new Bundle();
                parameters.putSerializable("chatroom", chatroom);
                ChatRoomConversationFragment chatRoomFragment = new ChatRoomConversationFragment();
                chatRoomFragment.setArguments(parameters);
                // The new fragment only gets the room; tmpPlayer is passed only when an existing
                // conversation fragment is reused.
                getParentFragment().getChildFragmentManager().beginTransaction().replace(R.id.chat_room_conversations_detail, chatRoomFragment).commit();
            }
        } else {
            // On phones the activity switches to the conversation screen with the room as a
            // parameter.
            Bundle parameters = new Bundle();
            parameters.putSerializable("chatroom", chatroom);
            this.getParent().switchContent(SCREEN.CHAT_ROOM_CONVERSATION, parameters);
        }
    }


    /**
     * Resets the unread count of the room with this exact ID; the ID match here is case-sensitive.
     */
    public void updateChatroom(String chatroomID) {
        for (Chatroom chat : mChatRoomList) {
            if (chat.ID.equals(chatroomID)) {
                chat.nbUnreadMessages = 0;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Records a new message on its room, adding one to the unread count only for an unread
     * message, then reorders the whole list.
     */
    public void updateChatroomWithNewMessage(String chatroomID, ChatMessage chatMessage) {
        for (Chatroom chat : mChatRoomList) {
            if (chat.ID.equals(chatroomID)) {
                if (!chatMessage.read) {
                    chat.nbUnreadMessages++;
                }
                chat.lastMessage = chatMessage;
                chat.updateDate = chatMessage.date;
            }
        }
        Collections.sort(mChatRoomList, new Comparator<Chatroom>() {
            @Override
            public int compare(Chatroom chatroom2, Chatroom chatroom1) {
                // Orders newest last message first. Rooms without a lastMessage, such as temp
                // rooms, use their update date.
                long date2 = chatroom2.lastMessage != null ? chatroom2.lastMessage.date : chatroom2.updateDate;
                long date1 = chatroom1.lastMessage != null ? chatroom1.lastMessage.date : chatroom1.updateDate;
                // Example: dates 2000 and 1000 give -1, so the room with 2000 comes first;
                // Collections.sort is stable, so rooms with equal dates keep their order.
                return date2 > date1 ? -1 : (date2 == date1 ? 0 : 1);
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The row is inserted at the top with notifyItemInserted, which animates it rather than
     * redrawing the whole list.
     */
    private void insertChatroom(Chatroom chatRoom) {
        mChatRoomList.add(0, chatRoom);
        mAdapter.notifyItemInserted(0);
        // The list is scrolled up by 150 pixels so a row inserted above the first visible one can
        // come into view.
        mRecycler.smoothScrollBy(0, -150);
    }

    @Override
    public void refreshParentState() {

    }

    /**
     * Stores the mute state given by result on every room with this ID and refreshes the rows.
     */
    public void muteChatroom(String chatRoomID, boolean result) {
        for (Chatroom chat : mChatRoomList) {
            if (chat.ID.equals(chatRoomID)) {
                chat.muted = result;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Debounces typing: each change cancels the pending search and schedules a new one 500 ms
     * later. Example: typing "a" then "b" within 500 ms cancels the search for "a", and one search
     * for "ab" runs 500 ms after "b".
     */
    protected TextWatcher searchChatroomTextWatcher = new TextWatcher() {
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable workRunnable = null;

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            // The search icon shows on empty text and the delete icon otherwise; INVISIBLE keeps
            // the search icon's space in the layout.
            if (s.length() == 0) {
                mSearchIcon.setVisibility(View.VISIBLE);
                mDeleteIcon.setVisibility(View.GONE);
            } else {
                mSearchIcon.setVisibility(View.INVISIBLE);
                mDeleteIcon.setVisibility(View.VISIBLE);
            }
            handler.removeCallbacks(workRunnable);
            workRunnable = new Runnable() {
                @Override
                public void run() {
                    // Only non-empty text is searched here; empty text is handled at once by
                    // afterTextChanged.
                    if (s.length() > 0) {
                        mOffset = 0;
                        // The list is cleared and the request is sent, or queued until the one in
                        // flight returns, so the new results fill the emptied list rather than
                        // merging with the old ones.
                        reloadChatRoomList(s.toString());
                    }
                }
            };
            handler.postDelayed(workRunnable, 500L);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the box reloads the unfiltered list from offset 0 without waiting for the
            // debounce.
            if (s.length() == 0) {
                mOffset = 0;
                reloadChatRoomList("");
            }
        }
    };

    /**
     * Puts the server room at the position of the temp room whose ID matches temp, ignoring case;
     * only SINGLE rooms are checked.
     */
    public void replaceChatroom(Chatroom chatRoom, String temp) {
        for (int i = 0; i < mChatRoomList.size(); i++) {
            if (mChatRoomList.get(i).type.equals("SINGLE")) {
                if (mChatRoomList.get(i).ID.equalsIgnoreCase(temp)) {
                    mChatRoomList.remove(i);
                    mChatRoomList.add(i, chatRoom);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Removes the room with this ID and lowers mTotalSize and mOffset by one each. Example: after
     * a first page at offset 0, one removal makes mOffset -1, so the next page asks for offset 49,
     * matching a server list one row shorter.
     */
    public void removeChatroom(String chatroomid, boolean needClick) {
        for (int i = 0; i < mChatRoomList.size(); i++) {
            if (chatroomid.equals(mChatRoomList.get(i).ID)) {
                mChatRoomList.remove(i);
                mAdapter.notifyItemRemoved(i);
                mTotalSize--;
                mOffset--;
            }
        }
        // With no rooms left the no-chat state is shown and a null room is passed to
        // onConversationClick.
        if (mChatRoomList.size() == 0) {
            mSearchLayout.setVisibility(View.GONE);
            mRecycler.setVisibility(View.GONE);
            mNoChat.setVisibility(View.VISIBLE);
            onConversationClick(null, null);
        } else if (needClick) {
            // The list returns to the top, and on tablets the first row is clicked one second
            // later so another room fills the detail pane.
            mLayoutManager.scrollToPositionWithOffset(0, 0);
            if (isTablette()) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mRecycler.getChildAt(0).performClick();
                    }
                }, 1000);
            }
        }
    }

    /**
     * Stores the new image ID on the matching rooms, ignoring case, and redraws the list.
     */
    public void updateChatroomImage(String chatroomId, String imageID) {
        for (Chatroom chat : mChatRoomList) {
            if (chat.ID.equalsIgnoreCase(chatroomId)) {
                chat.imageID = imageID;
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
