/*
 * Lets the user pick players for a chat group in one of four modes set by the "options" argument:
 * building a new group (the default), adding participants to an existing chatroom, choosing
 * administrators, or removing participants. onViewCreated reads the mode and seeds the lists of
 * suggestions, backup suggestions, current selection and locked player ids. The same list objects
 * go to both adapters, so changing a list and calling notifyDataSetChanged refreshes the rows.
 * Server calls go through Communicator with an INTERNAL_MESSAGES code, and replies are handled in
 * onHandle, which is registered with the parent activity only between onResume and onPause.
 * Validation either posts an add-participant or add-administrator request, or opens the group
 * confirmation screen with the selection.
 */
package com.seldalin.funbridge.screens.chatroom;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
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
import com.seldalin.funbridge.screens.chatroom.adapter.ChatSelectedPersonAdapter;
import com.seldalin.funbridge.screens.chatroom.adapter.SearchGroupPersonAdapter;
import com.seldalin.funbridge.screens.chatroom.object.TempPlayer;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.edittext.RobotoLightEditText;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.webservices.Chatroom;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.PlayerLinked;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements three callbacks: activity message handling, taps on a row of the search list, and
 * taps on the cross of a chip in the selected strip.
 */
public class NewConversationGroupFragment extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, SearchGroupPersonAdapter.OnPersonClickListener, ChatSelectedPersonAdapter.OnCrossClickListener {

    private RelativeLayout mHeader;
    private TextView mHeaderTitle;
    private RelativeLayout mHeaderTablet;
    private LinearLayout mHeaderTabletBack;
    private NexaXBold mHeaderTabletTitle;

    private RobotoLightEditText mSearch;
    private View mSearchLayout;
    private ImageView mSearchIcon;

    private RecyclerView mSearchRecycler;
    private RecyclerView mSelectedRecycler;

    private NexaXBold mParticipantCount;

    private TextView mValidate;

    /**
     * Rows of the search list. Depending on mode and state it holds the server suggestions, the
     * latest search results, or the chatroom members passed in as "players".
     */
    private List<TempPlayer> mSuggestedList = new ArrayList<>();
    /**
     * Copy of the suggestions reply, used to refill the search list when the search field is
     * emptied. It is filled only by the GET_SUGGESTED_PARTICIPANTS reply, so it stays empty in the
     * remove and admin modes.
     */
    private List<TempPlayer> mBackUpList = new ArrayList<>();
    /**
     * Current selection, given to both adapters. After onViewCreated it must be changed in place
     * and never reassigned, or the adapters would keep showing the old list.
     */
    private List<TempPlayer> mSelectedPlayers = new ArrayList<>();

    /**
     * Ids that the user cannot unselect: players already in the chatroom in add mode, or current
     * administrators in admin mode. They are left out of the request sent by onValideClick.
     */
    private List<Long> mUnchangeablePlayerIdList = new ArrayList<>();

    private ChatSelectedPersonAdapter mSelectedAdapter;
    private SearchGroupPersonAdapter mSearchAdapter;

    /**
     * Mode string: "set_admin", "add_participant", "remove_participant", or the literal "null"
     * when no mode is given.
     */
    private String mFromOptions;
    /**
     * Chatroom being edited; onValideClick and callRemoveParticipant read its ID and
     * administrators in the add, admin and remove modes.
     */
    private Chatroom mChatroom;
    private TextView mParticipantsLabel;

    @Override
    public void onResume() {
        super.onResume();
        // Registration here and removal in onPause limit onHandle to the time the fragment is in
        // the foreground.
        getParent().registerHandleListener(this);
    }

    @Override
    public void onPause() {
        // The keyboard is hidden while the view is still attached, before the superclass pause
        // runs.
        hideKeyboardFrom(getContext(), getView());
        super.onPause();
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // Pan mode holds while this screen exists; onDestroyView sets resize mode again.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        if (getArguments() != null) {
            // The "null" default is a string, so the mode checks below compare against the text
            // "null" and not against a null reference.
            mFromOptions = getArguments().getString("options", "null");
            mChatroom = (Chatroom) getArguments().getSerializable("chatroom");
            if (getArguments().getSerializable("players") != null) {
                // Unchecked cast: the argument must hold a List of TempPlayer. When it is absent,
                // the empty list from the field initializer stays in place.
                mSelectedPlayers = (List<TempPlayer>) getArguments().getSerializable("players");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.fragment_new_group_conversation, container, false);
        return global;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mHeader =  global.findViewById(R.id.fragment_new_group_conversation_header);
        mHeaderTitle =  global.findViewById(R.id.fragment_new_group_conversation_header_title);
        mHeaderTabletBack = global.findViewById(R.id.fragment_new_group_conversation_header_tablet_back);
        mHeaderTabletTitle = global.findViewById(R.id.fragment_new_group_conversation_header_tablet_title);
        mHeaderTablet = global.findViewById(R.id.fragment_new_group_conversation_header_tablet);

        mSearch = global.findViewById(R.id.fragment_new_group_conversation_search);
        mSearchLayout = global.findViewById(R.id.fragment_new_group_conversation_search_layout);
        mSearchIcon = global.findViewById(R.id.fragment_new_group_conversation_search_icon);

        mParticipantCount = global.findViewById(R.id.fragment_new_group_conversation_participant_count);
        mSelectedRecycler =  global.findViewById(R.id.fragment_new_group_conversation_selected_recycler);
        mSearchRecycler = global.findViewById(R.id.fragment_new_group_conversation_suggested_recycler);

        mValidate = global.findViewById(R.id.fragment_new_group_conversation_validate);
        mParticipantsLabel = global.findViewById(R.id.fragment_new_group_conversation_select_participant);

        // Tablet back button: shows the options screen for the same chatroom in the parent
        // fragment's detail container. With no parent fragment the tap does nothing.
        mHeaderTabletBack.setOnClickListener(
                (view1) -> {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("chatroom", mChatroom);
                        final ChatRoomOptionsFragment chatRoomOptionsFragment = new ChatRoomOptionsFragment();
                        chatRoomOptionsFragment.setArguments(bundle);
                        if (getParentFragment() != null) {
                            getParentFragment().getChildFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.chat_room_conversations_detail, chatRoomOptionsFragment).commit();
                        }
                });

        mValidate.setOnClickListener(
                (view2) -> onValideClick()
        );

        // Titles are set only when a mode is given. Any mode other than set_admin and
        // add_participant gets the remove title, including unknown strings.
        if (!mFromOptions.equalsIgnoreCase("null")) {
            if (isTablette()) {
                mHeader.setVisibility(View.GONE);
                mHeaderTablet.setVisibility(View.VISIBLE);
                if (mFromOptions.equals("set_admin")) {
                    mHeaderTabletTitle.setText(getString(R.string.setAdministrator));
                }
                else if (mFromOptions.equals("add_participant")) {
                    mHeaderTabletTitle.setText(getString(R.string.addParticipant));
                }
                else {
                    mHeaderTabletTitle.setText(getString(R.string.removeParticipant));
                }
            } else {
                if (mFromOptions.equals("set_admin")) {
                    mHeaderTitle.setText(getString(R.string.setAdministrator));
                }
                else if (mFromOptions.equals("add_participant")) {
                    mHeaderTitle.setText(getString(R.string.addParticipant));
                }
                else {
                    mHeaderTitle.setText(getString(R.string.removeParticipant));
                }
            }
        }

        // In add mode every preselected player is already a member, so each is locked. They stay
        // visible and counted in the selection but are not sent again.
        if (mSelectedPlayers != null) {
            if (mFromOptions.equals("add_participant")) {
                for (TempPlayer player : mSelectedPlayers) {
                    mUnchangeablePlayerIdList.add(player.getPlayerID());
                }
            }
        }
        // Administrator ids are Integers while player ids are longs, which is why ids are cast to
        // int before they are compared with this list.
        List<Integer> tmpUnchangeable = new ArrayList<>();
        if (mChatroom != null && mChatroom.administrators != null) {
            tmpUnchangeable.addAll(mChatroom.administrators);
        }

        // Remove mode lists the passed-in members and sends each tap to callRemoveParticipant. The
        // selection strip, validate button and search field are hidden.
        if (mFromOptions.equals("remove_participant")) {
            mSuggestedList.clear();
            mSuggestedList.addAll(mSelectedPlayers);
            mSelectedRecycler.setVisibility(View.GONE);
            mValidate.setVisibility(View.GONE);
            mSearchLayout.setVisibility(View.GONE);

            mParticipantsLabel.setVisibility(View.GONE);

        }
        else if (mFromOptions.equals("set_admin")) {
            mSearchLayout.setVisibility(View.GONE);
            mParticipantsLabel.setVisibility(View.GONE);
            mSuggestedList.clear();
            mSuggestedList.addAll(mSelectedPlayers);
            // Walks backward so that removing an entry does not shift the indices still to be
            // visited. Example: players 5, 7 and 9 with administrators [7]: i=2 removes 9, i=1
            // keeps 7, i=0 removes 5, leaving the selection [7]. The search list still shows all
            // three because it was copied before the filtering.
            for (int i = mSelectedPlayers.size() - 1; i >= 0; i--) {
                if (!tmpUnchangeable.contains((int) mSelectedPlayers.get(i).getPlayerID())) {
                    mSelectedPlayers.remove(mSelectedPlayers.get(i));
                }
            }
            // The administrators that remain are locked, so only newly ticked players are sent as
            // new administrators.
            for (TempPlayer player : mSelectedPlayers) {
                mUnchangeablePlayerIdList.add(player.getPlayerID());
            }
        }
        else {
            // Default and add modes load suggestions from the server. The list starts empty and is
            // filled when the reply reaches onHandle.
            callSuggestedParticipants();
        }

        mSearchRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the mode and the administrator ids in addition to the shared lists.
        mSearchAdapter = new SearchGroupPersonAdapter(mSuggestedList, this, mSelectedPlayers, mUnchangeablePlayerIdList, mFromOptions, tmpUnchangeable);
        mSearchRecycler.setAdapter(mSearchAdapter);

        mSelectedRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mSelectedAdapter = new ChatSelectedPersonAdapter(getContext(), mSelectedPlayers, this, mUnchangeablePlayerIdList);
        mSelectedRecycler.setAdapter(mSelectedAdapter);

        mSearch.addTextChangedListener(searchTextWatcher);

        // Add and remove modes count the preselected players. Admin mode shows the administrator
        // count. A new group starts at zero.
        if (mFromOptions.equals("add_participant") || mFromOptions.equals("remove_participant")) {
            mParticipantCount.setText(getResources().getQuantityString(R.plurals.plural_participant, mSelectedPlayers.size(), mSelectedPlayers.size()));
        }
        else {
            if (mFromOptions.equals("set_admin")) {
                mParticipantCount.setText(getString(R.string.numAdministrators, String.valueOf(mSelectedPlayers.size())));
            }
            else {
                mParticipantCount.setText(getResources().getQuantityString(R.plurals.plural_participant, 0, 0));
            }
        }

        // The button starts unclickable even when players are preselected. It becomes clickable
        // only after a tap in onPersonClick or onCrossClick leaves at least one player selected.
        mValidate.setClickable(false);
    }

    /**
     * Validate action. Add and admin modes each send one request and return. Every other mode
     * opens the confirmation screen.
     */
    private void onValideClick() {
        Bundle bundle = new Bundle();

        if (mFromOptions.equals("add_participant")) {
            // Only players picked on this screen are sent. Example: three locked members plus two
            // new picks give a list of two ids.
            ArrayList<Integer> playerToAdd = new ArrayList<>();
            for (TempPlayer p : mSelectedPlayers) {
                if (!mUnchangeablePlayerIdList.contains(p.getPlayerID())) {
                    playerToAdd.add((int) p.getPlayerID());
                }
            }

            bundle.putString("sessionId", CurrentSession.getSessionID());
            bundle.putSerializable("chatroomID", mChatroom.ID);
            bundle.putIntegerArrayList("players", playerToAdd);
            Communicator<GetChatroomWithPlayerResponse> communicator = new Communicator<>(
                    false,
                    bundle,
                    getHandler(),
                    URL.Url.ADDPARTICIPANTSTOCHATROOM,
                    INTERNAL_MESSAGES.ADD_PARTICIPANTS_TO_CHATROOM,
                    getContext(),
                    new TypeReference<FbResponse<GetChatroomWithPlayerResponse>>() {
                    });
            communicator.start();
            // The return keeps add mode from also opening the group confirmation screen below.
            return;
        }

        // Same filtering as add mode, but with current administrators as the locked ids. The reply
        // is handled as ADD_ADMINISTRATORS.
        if(mFromOptions.equals("set_admin")) {
            ArrayList<Integer> playerToAdd = new ArrayList<>();
            for (TempPlayer p : mSelectedPlayers) {
                if (!mUnchangeablePlayerIdList.contains(p.getPlayerID())) {
                    playerToAdd.add((int) p.getPlayerID());
                }
            }

            bundle.putString("sessionId", CurrentSession.getSessionID());
            bundle.putSerializable("chatroomID", mChatroom.ID);
            bundle.putIntegerArrayList("players", playerToAdd);
            Communicator<GetChatroomWithPlayerResponse> communicator = new Communicator<>(
                    false,
                    bundle,
                    getHandler(),
                    URL.Url.ADDADMINISTRATORS,
                    INTERNAL_MESSAGES.ADD_ADMINISTRATORS,
                    getContext(),
                    new TypeReference<FbResponse<GetChatroomWithPlayerResponse>>() {
                    });
            communicator.start();
            return;
        }

        // New-group mode passes the full selection as "participantList". The cast requires the
        // list to be Serializable, as the field's initial ArrayList is.
        bundle.putSerializable("participantList", (Serializable) mSelectedPlayers);
        ConfirmGroupCreationFragment confirmGroupCreationFragment = new ConfirmGroupCreationFragment();
        confirmGroupCreationFragment.setArguments(bundle);
        // This fragment's own target fragment is passed on, so the confirmation screen reports to
        // whichever fragment opened this one.
        confirmGroupCreationFragment.setTargetFragment(getTargetFragment(), 123456789);
            FragmentTransaction ft = getParent().getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(
                    R.anim.fragment_enter, R.anim.fragment_exit,
                    R.anim.fragment_popenter, R.anim.fragment_popexit);
            // Replaces the main content and records the change on the back stack under
            // NEW_GROUP_CHAT, so back returns to this screen.
            ft.replace(R.id.main_content, confirmGroupCreationFragment, SCREEN.NEW_GROUP_CHAT.name());
            ft.addToBackStack(SCREEN.NEW_GROUP_CHAT.name());
            ft.commit();
    }

    /**
     * Sends only the session id. The reply comes back as GET_SUGGESTED_PARTICIPANTS.
     */
    private void callSuggestedParticipants() {
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());
        Communicator<GetLinkedPlayersLightResponse> communicator = new Communicator<>(
                false,
                bundle,
                getHandler(),
                URL.Url.GETSUGGESTEDPARTICIPANTS,
                INTERNAL_MESSAGES.GET_SUGGESTED_PARTICIPANTS,
                getContext(),
                new TypeReference<FbResponse<GetLinkedPlayersLightResponse>>() {
                });
        communicator.start();
    }

    /**
     * Sends the typed pattern with type 2. The reply comes back as SEARCH_PLAYER and replaces the
     * search list.
     */
    private void callSearchPlayer(String search) {
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());
        bundle.putString("pattern", search);
        bundle.putInt("type", 2);
        Communicator<SearchPlayerResponse> communicator = new Communicator<>(
                false,
                bundle,
                getHandler(),
                URL.Url.SEARCHPLAYER,
                INTERNAL_MESSAGES.SEARCH_PLAYER,
                getContext(),
                new TypeReference<FbResponse<SearchPlayerResponse>>() {
                });
        communicator.start();
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is taken as an ordinal of INTERNAL_MESSAGES. A value outside that enum's range
        // throws, and codes without a case below are ignored.
        INTERNAL_MESSAGES type = INTERNAL_MESSAGES.values()[msg.what];
        switch (type) {
            // Suggestions are appended to the search list, then the whole list is copied into the
            // backup, so the backup matches what the user first saw.
            case GET_SUGGESTED_PARTICIPANTS: {
                GetLinkedPlayersLightResponse response = (GetLinkedPlayersLightResponse) msg.getData().getSerializable("RSP");
                if (response != null) {
                    for (PlayerLight light : response.players) {
                        TempPlayer player = new TempPlayer(light);
                        mSuggestedList.add(player);
                    }
                    mBackUpList.addAll(mSuggestedList);
                    mSearchAdapter.notifyDataSetChanged();
                }
                break;
            }
            case SEARCH_PLAYER: {
                SearchPlayerResponse response = (SearchPlayerResponse) msg.getData().getSerializable("RSP");
                // Results replace the list even when the reply is null, which leaves it empty.
                mSuggestedList.clear();
                if (response != null) {
                    for (PlayerLinked linked : response.results) {
                        TempPlayer player = new TempPlayer(linked);
                        mSuggestedList.add(player);
                    }
                }
                mSearchAdapter.notifyDataSetChanged();
                break;
            }
            // On success the screen returns to the chatroom options: on tablet by replacing the
            // detail pane, on phone by going back to CHAT_ROOM_OPTIONS. The options screen gets
            // the local mChatroom, not the chatroom in the reply.
            case ADD_PARTICIPANTS_TO_CHATROOM: {
                GetChatroomWithPlayerResponse response = (GetChatroomWithPlayerResponse) msg.getData().getSerializable("RSP");
                // A missing reply or chatroom leaves the user on this screen with the selection
                // unchanged.
                if (response == null || response.getChatroom() == null) {
                    return;
                }
                if (isTablette()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("chatroom", mChatroom);
                    final ChatRoomOptionsFragment chatRoomOptionsFragment = new ChatRoomOptionsFragment();
                    chatRoomOptionsFragment.setArguments(bundle);
                    if (getParentFragment().getChildFragmentManager() != null) {
                        getParentFragment().getChildFragmentManager()
                                .beginTransaction()
                                .replace(R.id.chat_room_conversations_detail, chatRoomOptionsFragment).commit();
                    }
                } else {
                    if (getParent() instanceof MenusActivity) {
                        ((MenusActivity) getParent()).backToSpecificFragment(SCREEN.CHAT_ROOM_OPTIONS.toString());
                    }
                }
                break;
            }
            // Handled the same way as adding participants: on success, go back to the options
            // screen.
            case ADD_ADMINISTRATORS: {
                GetChatroomWithPlayerResponse response = (GetChatroomWithPlayerResponse) msg.getData().getSerializable("RSP");
                if (response == null || response.getChatroom() == null) {
                    return;
                }
                if (isTablette()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("chatroom", mChatroom);
                    final ChatRoomOptionsFragment chatRoomOptionsFragment = new ChatRoomOptionsFragment();
                    chatRoomOptionsFragment.setArguments(bundle);
                    if (getParentFragment().getChildFragmentManager() != null) {
                        getParentFragment().getChildFragmentManager()
                                .beginTransaction()
                                .replace(R.id.chat_room_conversations_detail, chatRoomOptionsFragment).commit();
                    }
                } else {
                    if (getParent() instanceof MenusActivity) {
                        ((MenusActivity) getParent()).backToSpecificFragment(SCREEN.CHAT_ROOM_OPTIONS.toString());
                    }
                }
                break;
            }
            // After a removal the list is rebuilt from the reply's participants and the count is
            // taken from its size. It is cleared first, so a reply without participants leaves it
            // empty.
            case REMOVE_PARTICIPANT_FROM_CHATROOM: {
                GetChatroomWithPlayerResponse response = (GetChatroomWithPlayerResponse) msg.getData().getSerializable("RSP");
                mSuggestedList.clear();
                if (response != null && response.getChatroom() != null && response.getChatroom().participants != null) {
                    for (PlayerLight player : response.getChatroom().participants) {
                        mSuggestedList.add(new TempPlayer(player));
                    }
                    mSearchAdapter.notifyDataSetChanged();
                    mParticipantCount.setText(getResources().getQuantityString(R.plurals.plural_participant, mSuggestedList.size(), mSuggestedList.size()));
                }
                break;
            }
        }
    }

    /**
     * Sets the activity's toolbar for this screen: hamburger shown in black, back on, home off,
     * and NEW_GROUP_CHAT as the current tab.
     */
    @Override
    public void refreshParentState() {
        if (getParent() instanceof MenusActivity) {
            MenusActivity activity = (MenusActivity) getParent();
            activity.setHamburgerVisible(true);
            activity.setBack(true);
            activity.setHamburgerBlack(true);
            activity.setHome(false);
            activity.set_currentTab(SCREEN.NEW_GROUP_CHAT);
        }
    }

    @Override
    public void onDestroyView() {
        // Restores the resize mode that onCreate changed to pan.
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Both lists are emptied with the view; a view rebuilt from the back stack fills them
        // again in onViewCreated.
        mSuggestedList.clear();
        mBackUpList.clear();
        super.onDestroyView();
    }

    /**
     * Row tap. In remove mode it asks to remove the player. In the other modes it toggles the
     * player in the selection and updates the count and validate button.
     */
    @Override
    public void onPersonClick(TempPlayer p) {
        if (mFromOptions.equals("remove_participant")) {
            callRemoveParticipant(p);
        }
        else {
            // Matching is by player id, not by object, because search results build new TempPlayer
            // objects. Example: player 42 picked from suggestions and then found again by search
            // is a new object with id 42, and tapping it removes the selected one.
            TempPlayer toRemove = null;
            for (TempPlayer player : mSelectedPlayers) {
                if (player.getPlayerID() == p.getPlayerID()) {
                    toRemove = player;
                }
            }

            if (toRemove != null) {
                mSelectedPlayers.remove(toRemove);
            } else {
                mSelectedPlayers.add(p);
            }
            mSelectedAdapter.notifyDataSetChanged();
            if (mFromOptions.equals("set_admin")) {
                mParticipantCount.setText(getString(R.string.numAdministrators, String.valueOf(mSelectedPlayers.size())));
            }
            else {
                mParticipantCount.setText(getResources().getQuantityString(R.plurals.plural_participant, mSelectedPlayers.size(), mSelectedPlayers.size()));
            }

            // Validate is clickable only while at least one player is selected, locked players
            // included.
            if (mSelectedPlayers.size() > 0) {
                mValidate.setClickable(true);
            } else {
                mValidate.setClickable(false);
            }
        }
    }

    /**
     * Asks for confirmation first; the listener passed to popupDialog does the removal. The reply
     * is handled as REMOVE_PARTICIPANT_FROM_CHATROOM, which rebuilds the list.
     */
    private void callRemoveParticipant(TempPlayer player) {
        Utils.popupDialog(getActivity(), getString(R.string.removeChatParticipantConfirmation, player.getPseudo()), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks removing the only administrator. Example: administrators [12] and player
                // 12 shows the warning and sends nothing; administrators [12, 30] lets the request
                // go through.
                if (mChatroom.administrators.size() == 1 && mChatroom.administrators.get(0).equals((int) player.playerID)) {
                    Utils.nativePopupInfo(getActivity(), getString(R.string.Warning), getString(R.string.errorChatForbiddenLastAdmin), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, true);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("sessionId", CurrentSession.getSessionID());
                // The chatroom id is put as a String here, while the add and admin requests use
                // putSerializable.
                bundle.putString("chatroomID", mChatroom.ID);
                bundle.putInt("playerID", (int) player.getPlayerID());
                Communicator<GetChatroomWithPlayerResponse> communicator = new Communicator<>(
                        false,
                        bundle,
                        getHandler(),
                        URL.Url.REMOVEPARTICIPANTFROMCHATROOM,
                        INTERNAL_MESSAGES.REMOVE_PARTICIPANT_FROM_CHATROOM,
                        getContext(),
                        new TypeReference<FbResponse<GetChatroomWithPlayerResponse>>() {
                        });
                communicator.start();
            }
        });
    }

    /**
     * Cross on a chip: removes that object from the selection with List.remove. Both adapters are
     * refreshed because both were given the selection list.
     */
    @Override
    public void onCrossClick(TempPlayer player) {
        mSelectedPlayers.remove(player);

        mSelectedAdapter.notifyDataSetChanged();
        mSearchAdapter.notifyDataSetChanged();

        if (mFromOptions.equals("set_admin")) {
            mParticipantCount.setText(getString(R.string.numAdministrators, String.valueOf(mSelectedPlayers.size())));
        }
        else {
            mParticipantCount.setText(getResources().getQuantityString(R.plurals.plural_participant, mSelectedPlayers.size(), mSelectedPlayers.size()));
        }

        if (mSelectedPlayers.size() > 0) {
            mValidate.setClickable(true);
        } else {
            mValidate.setClickable(false);
        }
    }

    /**
     * Watches the search field and debounces server searches on the main thread.
     */
    protected TextWatcher searchTextWatcher = new TextWatcher() {
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable workRunnable = null;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            // The search icon shows only while the field is empty.
            if (s.length() == 0) {
                mSearchIcon.setVisibility(View.VISIBLE);
            }
            else {
                mSearchIcon.setVisibility(View.INVISIBLE);
            }

            // Debounce: only search once typing has paused
            handler.removeCallbacks(workRunnable);
            // Each keystroke cancels the pending search and schedules a new one 500 ms later.
            // Example: typing "ab" quickly cancels the search for "a", and only "ab" is sent once
            // typing pauses for 500 ms.
            workRunnable = new Runnable() {
                @Override
                public void run() {
                    // Empty text sends no request. afterTextChanged refills the list from the
                    // backup instead.
                    if (s.length() > 0) {
                        callSearchPlayer(s.toString());
                    }
                }
            };
            handler.postDelayed(workRunnable, 500);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Clearing the field brings back the first suggestions in place of the last search
            // results.
            if (editable.length() == 0) {
                mSuggestedList.clear();
                mSuggestedList.addAll(mBackUpList);
                mSearchAdapter.notifyDataSetChanged();
            }
        }
    };
}
