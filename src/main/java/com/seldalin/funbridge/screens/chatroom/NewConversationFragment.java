/*
 * Lets the user pick a player to chat with. When the view is created, it requests suggested
 * participants. Typing in the search field starts a delayed player search, and the results replace
 * the shown list. Network replies arrive as Messages through the parent activity's handle
 * listener, and onHandle dispatches them by message code. mSuggestedList is the list the adapter
 * displays and is changed in place, while mBackUpList keeps the last suggestions so an emptied
 * search can restore them. Clicking a person asks the server for a chatroom with that player, then
 * opens either that chatroom or a new conversation with the clicked player, with separate tablet
 * and phone navigation.
 */
package com.seldalin.funbridge.screens.chatroom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetChatroomWithPlayerResponse;
import com.seldalin.funbridge.responses.GetLinkedPlayersLightResponse;
import com.seldalin.funbridge.responses.SearchPlayerResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.screens.chatroom.adapter.NewConversationAdapter;
import com.seldalin.funbridge.screens.chatroom.object.HolderType;
import com.seldalin.funbridge.screens.chatroom.object.TempPlayer;
import com.seldalin.funbridge.viewutils.edittext.RobotoLightEditText;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.PlayerLinked;

import java.util.ArrayList;
import java.util.List;

public class NewConversationFragment extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, NewConversationAdapter.OnPersonClickListener {
    private LinearLayout createGroupLayout;
    /**
     * The adapter holds this same list object, so it is cleared and refilled rather than
     * reassigned, and every change is followed by notifyDataSetChanged.
     */
    private List<TempPlayer> mSuggestedList = new ArrayList<>();
    /**
     * Copy of the last suggestions reply, kept apart from the displayed list so that search
     * results can overwrite the display without losing the suggestions.
     */
    private List<TempPlayer> mBackUpList = new ArrayList<>();
    private RecyclerView mRecycler;
    private NewConversationAdapter mAdapter;
    private RobotoLightEditText mSearch;
    private ImageView mSearchIcon;
    /**
     * Set by onPersonClick and read later when the GET_CHATROOM_WITH_PLAYER reply arrives; a
     * second click before that reply overwrites it, so the reply is matched to the latest click.
     */
    private TempPlayer mPlayerClicked;


    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so onHandle is reached through this registration
        // only while the fragment is resumed.
        getParent().registerHandleListener(this);
    }

    @Override
    public void onPause() {
        // Closes the keyboard the search field may have opened before the fragment goes to the
        // background.
        hideKeyboardFrom(getContext(), getView());
        super.onPause();
        getParent().unregisterHandleListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.fragment_new_conversation, container, false);
        return global;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        createGroupLayout = global.findViewById(R.id.fragment_new_conversation_create_group);
        mSearch = global.findViewById(R.id.fragment_new_conversation_search);
        mRecycler = global.findViewById(R.id.fragment_new_conversation_recycler);
        mSearchIcon = global.findViewById(R.id.fragment_new_conversation_search_icon);

        // Opens the group chat screen with no arguments.
        createGroupLayout.setOnClickListener(v -> getParent().switchContent(SCREEN.NEW_GROUP_CHAT, null));

        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passes mSuggestedList itself, which is why onHandle and the text watcher edit that list
        // and then notify the adapter.
        mAdapter = new NewConversationAdapter(getContext(), mSuggestedList, this, HolderType.CLASSIC, null);
        mRecycler.setAdapter(mAdapter);

        // The first fill of the list comes from the GET_SUGGESTED_PARTICIPANTS reply; until then
        // the list is empty.
        callSuggestedParticipants();

        mSearch.addTextChangedListener(searchTextWatcher);
    }

    @Override
    public void onPersonClick(TempPlayer player) {
        mPlayerClicked = player;
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());
        bundle.putLong("playerID", mPlayerClicked.playerID);
        // The reply is posted to getHandler() under GET_CHATROOM_WITH_PLAYER and handled in
        // onHandle, which uses mPlayerClicked.
        new Communicator<>(false, bundle, getHandler(), URL.Url.GETCHATROOMWITHPLAYER, INTERNAL_MESSAGES
                .GET_CHATROOM_WITH_PLAYER, getContext(), new TypeReference<FbResponse<GetChatroomWithPlayerResponse>>() {
        }).start();
    }

    @Override
    public void onAdminCrossClick(TempPlayer player) {
        //Nothing to do
    }

    private void callSuggestedParticipants() {
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());
        new Communicator<>(false, bundle, getHandler(), URL.Url.GETSUGGESTEDPARTICIPANTS, INTERNAL_MESSAGES
                .GET_SUGGESTED_PARTICIPANTS, getContext(), new TypeReference<FbResponse<GetLinkedPlayersLightResponse>>() {
        }).start();
    }

    private void callSearchPlayer(String pattern) {
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());
        bundle.putString("pattern", pattern);
        // The pattern is sent exactly as typed; the watcher calls this only for non-empty text.
        bundle.putInt("type", 2);
        new Communicator<>(false, bundle, getHandler(), URL.Url.SEARCHPLAYER, INTERNAL_MESSAGES
                .SEARCH_PLAYER, getContext(), new TypeReference<FbResponse<SearchPlayerResponse>>() {
        }).start();
    }

    @Override
    public void onAvatarClick(long playerId) {
        //Nothing to do
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is read as an ordinal of INTERNAL_MESSAGES, so it must lie within that enum's
        // range; codes without a case fall through and do nothing.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case GET_SUGGESTED_PARTICIPANTS: {
                GetLinkedPlayersLightResponse resp = (GetLinkedPlayersLightResponse) msg.getData().getSerializable("RSP");
                if (resp != null) {
                    // onViewCreated asks again for each new view: the reply replaces both lists.
                    mSuggestedList.clear();
                    mBackUpList.clear();
                    for (PlayerLight light : resp.players) {
                        TempPlayer player = new TempPlayer(light);
                        mSuggestedList.add(player);
                    }
                    // The backup is filled only after the loop, so both lists hold the same
                    // TempPlayer objects in the same order.
                    mBackUpList.addAll(mSuggestedList);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            }

            case SEARCH_PLAYER: {
                SearchPlayerResponse resp = (SearchPlayerResponse) msg.getData().getSerializable("RSP");
                // Cleared before the null check, so a null reply leaves an empty list on screen
                // instead of stale results.
                mSuggestedList.clear();
                if (resp != null) {
                    for (PlayerLinked playerLinked : resp.results) {
                        TempPlayer player = new TempPlayer(playerLinked);
                        mSuggestedList.add(player);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            }

            case GET_CHATROOM_WITH_PLAYER: {
                GetChatroomWithPlayerResponse resp = (GetChatroomWithPlayerResponse) msg.getData().getSerializable("RSP");
                // A chatroom already exists, so it is opened directly.
                if (resp != null && resp.getChatroom() != null) {
                    // On tablets the chatroom goes back to the target fragment as an Intent extra,
                    // and this screen is popped from the activity back stack.
                    if (isTablette()) {
                        Intent intent = new Intent();
                        intent.putExtra("chatroom", resp.getChatroom());
                        if (getTargetFragment() != null) {
                            getTargetFragment().onActivityResult(123456789, 558, intent);
                        }
                        getParent().getSupportFragmentManager().popBackStack();

                    } else {
                        // On phones, the back stack first returns to the chat room list when the
                        // activity supports it, and then the conversation screen opens with the
                        // chatroom.
                        if (getParent() instanceof MenusActivity) {
                            ((MenusActivity) getParent()).backToSpecificFragment(SCREEN.CHAT_ROOM.name());
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("chatroom", resp.getChatroom());
                        getParent().switchContent(SCREEN.CHAT_ROOM_CONVERSATION, bundle);
                    }
                } else { // no existing chatroom, open the conversation with the clicked player
                    // On tablets the clicked player, not a chatroom, goes to the target fragment,
                    // and the pop uses the parent fragment's child manager, not the activity's.
                    if (isTablette()) {
                        Intent intent = new Intent();
                        intent.putExtra("player", mPlayerClicked);
                        if (getTargetFragment() != null) {
                            getTargetFragment().onActivityResult(123456789, 0, intent);
                        }
                        if (getParentFragment() != null)
                            getParentFragment().getChildFragmentManager().popBackStack();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("player", mPlayerClicked);
                        // The activity back stack is popped first, and then the conversation
                        // screen opens with the player as its argument.
                        getParent().getSupportFragmentManager().popBackStack();
                        getParent().switchContent(SCREEN.CHAT_ROOM_CONVERSATION, bundle);
                    }
                }
                break;
            }

        }
    }

    @Override
    public void refreshParentState() {
        // Only MenusActivity offers these toolbar setters; any other parent is left unchanged.
        if (!(getParent() instanceof MenusActivity)) {
            return;
        }
        MenusActivity menu = (MenusActivity) getParent();
        menu.setHamburgerVisible(true);
        menu.setBack(true);
        menu.setHamburgerBlack(true);
        menu.setHome(false);
        menu.set_currentTab(SCREEN.NEW_CHAT);
    }

    protected TextWatcher searchTextWatcher = new TextWatcher() {
        // Bound to the main looper, so the delayed search runs on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable workRunnable = null;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            // The search icon shows only while the field is empty.
            if (s.length() == 0) {
                mSearchIcon.setVisibility(View.VISIBLE);
            } else {
                mSearchIcon.setVisibility(View.INVISIBLE);
            }
            // Cancels the pending search on each change, so only a pause of 500 ms sends a
            // request; typing "abc" quickly sends one search for "abc", not three.
            handler.removeCallbacks(workRunnable);
            workRunnable = new Runnable() {

            @Override
            public void run() {
                    // Empty text sends no search; afterTextChanged restores the suggestions in
                    // that case.
                    if (s.length() > 0)
                        callSearchPlayer(s.toString());
                }
            };
            handler.postDelayed(workRunnable, 500 /*delay*/);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // When the field is emptied, the backup suggestions are copied back into the displayed
            // list; for example, clearing "abc" shows the earlier suggestions again without a
            // network call.
            if (editable.length() == 0) {
                mSuggestedList.clear();
                mSuggestedList.addAll(mBackUpList);
                mAdapter.notifyDataSetChanged();
            }
        }
    };

}
