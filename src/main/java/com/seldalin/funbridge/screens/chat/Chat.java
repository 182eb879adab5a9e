/*
 * Shows a chat screen in one of two modes, chosen from the fragment arguments in onCreateView: a
 * one-to-one conversation with the player in _correspondant (MODE_CLASSIQUE), or the messages of a
 * chatroom (MODE_CHATROOM). Requests start Communicator calls, and the replies come back through
 * onHandle keyed by INTERNAL_MESSAGES. Each reply updates either setMessages (one-to-one) or
 * cacheChatroom.messages (chatroom), then calls onMessagesDatasChanged and notifies the adapter.
 * SimpleMessagesAdapter reads a snapshot array, while ChatRoomMessagesAdapter reads the cache list
 * directly. Binding an unread message sends a mark-as-read request. For category 15 with a
 * tournament, the tournament's chatroom list is re-requested 10 seconds after each reply while the
 * fragment stays visible, and the user can switch rooms through a picker.
 */
package com.seldalin.funbridge.screens.chat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheChatMessages;
import com.seldalin.funbridge.cache.CacheChatroom;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.cache.CacheTeamSummary;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GenericBooleanResponse;
import com.seldalin.funbridge.responses.GetChatroomsForTournamentResponse;
import com.seldalin.funbridge.responses.GetEventsResponse;
import com.seldalin.funbridge.responses.GetMessagesForChatroomResponse;
import com.seldalin.funbridge.responses.GetMessagesResponse;
import com.seldalin.funbridge.responses.GetTeamSummaryResponse;
import com.seldalin.funbridge.responses.ModerateMessageResponse;
import com.seldalin.funbridge.responses.ResetChatroomHistoryResponse;
import com.seldalin.funbridge.responses.ResetMessagePlayerResponse;
import com.seldalin.funbridge.responses.SendMessageResponse;
import com.seldalin.funbridge.responses.SendMessageToChatroomResponse;
import com.seldalin.funbridge.responses.SetChatMessageReadResponse;
import com.seldalin.funbridge.responses.SetMessageReadResponse;
import com.seldalin.funbridge.responses.ViewGameResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.OnContextualBackPressedListener;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.ChatMessage;
import com.seldalin.funbridge.webservices.Chatroom;
import com.seldalin.funbridge.webservices.Event;
import com.seldalin.funbridge.webservices.EventField;
import com.seldalin.funbridge.webservices.Message;
import com.seldalin.funbridge.webservices.PlayerLight;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;

/**
 * One instance acts as the reply handler, as the click listener for the send, erase and erase-help
 * views, and as the editor action listener of the input field, so onClick tells these views apart
 * by their IDs.
 */
public class Chat extends  FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener, View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Delay in milliseconds (10 s) between a chatroom-list reply and the next chatroom-list
     * request.
     */
    private static final long DELAY_BETWEEN_AUTO_REFRESH = 10000L;
    /**
     * The two display modes. currentMode becomes MODE_CHATROOM only when the arguments hold a
     * "chatroomID", and it then decides which adapter is built and which request each action
     * sends.
     */
    private static final short MODE_CLASSIQUE = 1;
    private static final short MODE_CHATROOM = 2;

    private short currentMode = MODE_CLASSIQUE;

    /**
     * Player ID from the "playerID" argument, or -12345 when that key is absent. It is the sender
     * filter for GET_MESSAGES and GET_EVENTS replies and the recipient of sent messages. When
     * there are no arguments at all, the field keeps its default of 0.
     */
    private long _correspondant;
    private ViewGroup container;
    protected RecyclerView listMessages;
    protected MessagesAdapter adapter;
    private EditText message;
    private View send;
    private View erase;
    private View eraseHelp;
    private View emptyListView;
    private Typeface tf;
    private Typeface tfBold;
    private Typeface tfItalic;
    private TextView btnShowNewMessages;
    /**
     * When true, onResume fetches from the server even if the chatroom cache already holds
     * messages.
     */
    private boolean forceRefresh;
    /**
     * The pull gesture on this layout loads the next page of messages. The reply handlers disable
     * it once every message the server counts has been loaded.
     */
    private SwipeRefreshLayout overScrollControler;

    /**
     * Snapshot of setMessages in comparator order, rebuilt by
     * SimpleMessagesAdapter.onDatasChanged. The one-to-one adapter counts and indexes from this
     * array, so it is set to an empty array before any data arrives.
     */
    private Message bufferArrayMessages[];
    /**
     * Cache for the current chatroom, looked up by ID through CacheChatMessages. It stays null in
     * MODE_CLASSIQUE. ChatRoomMessagesAdapter indexes its messages list directly, so every change
     * to that list must be followed by an adapter notification.
     */
    protected CacheChatroom cacheChatroom;
    protected String chatroomID = null;
    protected String chatroomName = "";
    private View chatroomSelector;
    private TextView chatroomSelectorText;
    private String tournamentID;
    /**
     * Replaced by each GET_CHATROOMS_FOR_TOURNAMENT reply. It can become null if a reply carries
     * no list, which is why the picker adapter's getCount checks for null.
     */
    private List<Chatroom> tournamentChatrooms = new ArrayList<>();
    /**
     * ID of the room picked in the tournament selector. onResume resets it to null, so the next
     * chatroom-list reply selects the room matching chatroomID. Once it is set, later replies are
     * only checked for unread messages in that room.
     */
    private String tournamentChatroomIDSelected;
    /**
     * From the "nbPlayedDeals" argument. A tournament room can be picked only when its
     * corresponding deal index is at most this value; for example, with 3 the room for deal 4 is
     * dimmed and ignored when tapped.
     */
    private int nbDealsPlayed = -12345;


    private View titleBar;
    private boolean displayTitleBar = true;
    private boolean displayBackButton = false;
    private boolean allowedToSendMessages = true;
    private ImageView nestedBackButton;
    private View backButtonContextual;
    private OnContextualBackPressedListener contextualBackListener;

    /**
     * When false, unread one-to-one messages are marked read only locally on bind, and no
     * SetMessageRead request is sent.
     */
    private boolean doSetMessageRead = true;

    private boolean isPopUpFragment = false;

    protected long categoryID = -12345;
    private View sendMessageZone;
    /**
     * Taken from each chatroom-list reply. It gates the erase and help buttons in
     * updateEraseBtnState and the per-message erase button through canEraseMessage.
     */
    private boolean canModerate = false;
    private LinearLayoutManager listMessageLayoutManager;
    /**
     * Toggled by the erase button in category 15. Per-message erase buttons appear only while it
     * is true.
     */
    private boolean isModerateModeActive = false;
    /**
     * Kept current by the scroll listener. Incoming messages auto-scroll the list when it is true;
     * when it is false they raise the new-messages counter instead.
     */
    private boolean isWatchingLastMessage = true;

    /**
     * The comparator dedupes one-to-one messages by ID, ignoring case. A message that arrives both
     * as an event and in a fetched page is kept once, and TreeSet.add keeps the instance already
     * stored. Order follows the ID strings, not the dates; for example, "a1" and "A1" count as the
     * same message.
     */
    private Set<Message> setMessages = new TreeSet<>(new Comparator<Message>() {
        @Override
        public int compare(Message m1, Message m2) {
            return m1.ID.compareToIgnoreCase(m2.ID);
        }
    });

    /**
     * Paging state: offset is the start index sent with the next fetch, nbMax the page size, and
     * totalSize the count reported by the server (-1 until known). typeMask is sent only with
     * one-to-one fetches.
     */
    protected int offset = 0;
    protected int nbMax = 50;
    protected int totalSize = -1;
    protected int typeMask = 0;


    /**
     * Count shown on the new-messages button. It stays at -12345 until the first unseen message;
     * updateBtnShowNewMessages treats any value up to 0 as nothing to show.
     */
    private int nbUnreadMsg = -12345;
    /**
     * Newest unread chat message still waiting for a read request. doSetChatMessageRead gathers
     * the binds of a 500 ms window into this one message.
     */
    private ChatMessage lastUnreadMessage = null;

    /**
     * Chooses the plural or singular string from the count; for example, 3 gives the nbNewMessages
     * text with "3". Zero, negatives and the -12345 start value all hide the button.
     */
    private void updateBtnShowNewMessages() {
        if( nbUnreadMsg > 0) {
            String str = getString(nbUnreadMsg > 1 ? R.string.nbNewMessages : R.string.oneNewMessage, "" + nbUnreadMsg);
            btnShowNewMessages.setText(str);
            btnShowNewMessages.setVisibility(View.VISIBLE);
        } else {
            btnShowNewMessages.setVisibility(View.GONE);
        }
    }

    /**
     * Row adapter for the tournament chatroom picker dialog. It reads tournamentChatrooms live, so
     * a poll reply that replaces the list changes what the next dialog shows.
     */
    private BaseAdapter tournamentChatroomItemAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return tournamentChatrooms == null ? 0 : tournamentChatrooms.size();
        }

        @Override
        public Object getItem(int i) {
            return tournamentChatrooms.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row ID is the hash of the room's string ID, so two distinct IDs could map to the
            // same value.
            String id = tournamentChatrooms.get(i).ID;
            return id.hashCode();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TournamentChatroomItemViewHolder holder;
            // Standard view recycling: the holder is built once per inflated row and then kept in
            // the view's tag.
            if( view == null ) {
                view = getLayoutInflater().inflate(R.layout.tournament_chatroom_item, viewGroup, false);
                holder = new TournamentChatroomItemViewHolder();
                holder.line = view;
                holder.chatroomName = (TextView) view.findViewById(R.id.chatroom_name);
                holder.badgeNewMessages = view.findViewById(R.id.badge);
                holder.badgeNewMessagesText = (TextView) holder.badgeNewMessages.findViewById(R.id.badge_text);
                view.setTag(holder);
            } else {
                holder = (TournamentChatroomItemViewHolder) view.getTag();
            }

            Chatroom chat = (Chatroom) getItem(i);
            holder.chatroomName.setText(Utils.formatChatroomName(getContext(), chat.nameTemplate, chat.name ));
            // INVISIBLE rather than GONE, so the badge still keeps its space when a room has no
            // unread messages.
            if( chat.nbUnreadMessages <= 0 ) {
                holder.badgeNewMessages.setVisibility(View.INVISIBLE);
            } else {
                holder.badgeNewMessagesText.setText(TextUtils.formatBadge(chat.nbUnreadMessages));
                holder.badgeNewMessages.setVisibility(View.VISIBLE);
            }
            // A recycled row may still carry the dimming animation from a disabled room, so
            // enabled rows clear it explicitly.
            if( isEnabled(i))
                holder.line.clearAnimation();
            else
                holder.line.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.hide20));

            return view;
        }

        @Override
        public boolean isEnabled(int position) {
            Chatroom room = (Chatroom) getItem(position);
            // Example: with nbDealsPlayed 5, a room whose deal index is 5 is enabled and one at 6
            // is not. A null room is always disabled.
            return ( room != null && room.getCorrespondingDealIndex() <= nbDealsPlayed);
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Reads the arguments, then finds and wires every view. The title starts as the Chat string,
     * is replaced by the "chatroomName" argument, and is finally replaced by the correspondent's
     * pseudo when CachePlayer knows that player.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.chat, container, false);
        this.container = container;

        String title = getString(R.string.Chat);
        Bundle args = getArguments();
        if (args != null) {
            if( args.containsKey("categoryID") ) {
                categoryID = args.getLong("categoryID");
            }
            // The presence of this key alone selects the mode; the chatroom's cache is fetched now
            // so onResume can show cached messages without a request.
            if( args.containsKey("chatroomID")){
                chatroomID = args.getString("chatroomID");
                currentMode = MODE_CHATROOM;
                cacheChatroom = CacheChatMessages.getCacheChatroom( chatroomID );
            } else {
                currentMode = MODE_CLASSIQUE;
            }
            if( args.containsKey("chatroomName")){
                title = args.getString("chatroomName");
                chatroomName = title;
            }
            if (args.containsKey("playerID")) {
                _correspondant = args.getLong("playerID");
            } else
                _correspondant = -12345;

            if (args.containsKey("forceRefresh")) {
                forceRefresh = args.getBoolean("forceRefresh");
            } else
                forceRefresh = false;

            if (args.containsKey("tournamentID")) {
                tournamentID = args.getString("tournamentID");
            }
            if (args.containsKey("nbPlayedDeals")) {
                nbDealsPlayed = args.getInt("nbPlayedDeals");
            }

            if( args.containsKey("displayTitleBar") ) {
                displayTitleBar = args.getBoolean("displayTitleBar");
            } else {
                displayTitleBar = true;
            }

            if( args.containsKey("allowedToSendMessages") ) {
                allowedToSendMessages = args.getBoolean("allowedToSendMessages");
            } else {
                allowedToSendMessages = true;
            }

            if( args.containsKey("doSetMessageRead") ) {
                doSetMessageRead = args.getBoolean("doSetMessageRead");
            } else {
                doSetMessageRead = true;
            }

            if( args.containsKey("displayBackButton")) {
                // The default of false applies only to these two keys; without them the fields
                // keep their initial false.
                displayBackButton = args.getBoolean("displayBackButton", false);
            }

            if( args.containsKey("isPopUpFragment")) {
                isPopUpFragment = args.getBoolean("isPopUpFragment", false);
            }
        }

        titleBar = global.findViewById(R.id.title_bar);
        titleBar.setVisibility(displayTitleBar ? View.VISIBLE : View.GONE);

        nestedBackButton = (ImageView) titleBar.findViewById(R.id.cancel);
        // The in-title back button shows for pop-ups, or when both the title bar and a back button
        // are requested. Otherwise its listener is removed.
        if( isPopUpFragment || ( displayTitleBar && displayBackButton) ) {
            nestedBackButton.setVisibility(View.VISIBLE);
            nestedBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onContextualBackButtonPressed();
                }
            });
        } else {
            nestedBackButton.setVisibility(View.INVISIBLE);
            nestedBackButton.setOnClickListener(null);
        }

        backButtonContextual = global.findViewById(R.id.back_button);
        // The standalone back button stands in for the title's button when the title bar is hidden
        // but a back button is still requested. Both lead to onContextualBackButtonPressed.
        backButtonContextual.setVisibility((!displayTitleBar && displayBackButton ) ? View.VISIBLE : View.GONE);
        backButtonContextual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onContextualBackButtonPressed();
            }
        });

        tf = Constants.getTfRegular(getContext());
        tfBold = Constants.getTfXBold(getContext());
        tfItalic = Constants.getTfItalic(getContext());

        // Only the cached player record overrides the title, so an unknown correspondent keeps the
        // previous title.
        if (_correspondant != -12345) {
            PlayerLight info = CachePlayer.getPlayerWithID(_correspondant);
            if (info != null)
                title = info.pseudo;
        }

        global.setOnClickListener(null);
        // Configure la liste
        listMessages = (RecyclerView) global.findViewById(R.id.chat_list);
        listMessageLayoutManager = new LinearLayoutManager(getContext());
        listMessages.setLayoutManager(listMessageLayoutManager);
        // Stacking from the end keeps a short conversation against the bottom, next to the input
        // field, and opens a long one at its last message.
        listMessageLayoutManager.setStackFromEnd(true);

        // The wait indicator stays shown until a fetch reply or onChatMessagesChanged switches the
        // empty view to its no-data text.
        global.findViewById(R.id.chat_empty_nodata).setVisibility(View.GONE);
        global.findViewById(R.id.chat_empty_wait).setVisibility(View.VISIBLE);
        emptyListView = global.findViewById(R.id.chat_empty);
        TextView txt = (TextView) emptyListView.findViewById(R.id.chat_empty_text);
        txt.setText(getEmptyListText());
        // Starts empty so that SimpleMessagesAdapter.getItemCount returns 0 before the first
        // reply.
        bufferArrayMessages = new Message[0];
        // Cas du bouton mettant en évidence les nouveaux messages
        btnShowNewMessages = (TextView) global.findViewById(R.id.btn_show_new_messages);
        btnShowNewMessages.setVisibility(View.GONE);
        btnShowNewMessages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posted to the list's queue so it runs after any pending layout. Tapping scrolls
                // to the last item and resets the counter to 0, which hides the button.
                listMessages.post(new Runnable() {
                    @Override
                    public void run() {
                        listMessages.smoothScrollToPosition(listMessages.getAdapter().getItemCount() - 1);
                        nbUnreadMsg = 0;
                        updateBtnShowNewMessages();
                    }
                });
            }
        });

        // The adapter is fixed for the fragment's lifetime. Room switches in chatroom mode still
        // work because ChatRoomMessagesAdapter reads the cacheChatroom field each time.
        if( currentMode == MODE_CHATROOM )
            adapter = new ChatRoomMessagesAdapter();
        else
            adapter = new SimpleMessagesAdapter();
        listMessages.setAdapter(adapter);
        // Configure le bouton "envoyer"
        send = global.findViewById(R.id.chat_send);
        send.setOnClickListener(this);
        erase = global.findViewById(R.id.chat_erase);
        eraseHelp = global.findViewById(R.id.chat_erase_help);
        // Must run after erase and eraseHelp are found; it runs again after each chatroom-list
        // reply, once canModerate is known.
        updateEraseBtnState();
        // Configure le champ de saisie de message
        message = (EditText) global.findViewById(R.id.chat_text);
        message.setOnEditorActionListener(this);
        // Configure le titre de la fenetre
        txt = (TextView) global.findViewById(R.id.chat_title);
        txt.setText(title);

        // Pulling the list loads the next page through loadPreviousMessages.
        overScrollControler = (SwipeRefreshLayout) global.findViewById(R.id.chat_swipe_layout);
        overScrollControler.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPreviousMessages();
            }
        });

        // Tracks whether the last item is fully visible. preLast skips the work while the last
        // visible position stays the same. Example: with 30 items, last position 29 sets
        // isWatchingLastMessage to true and 25 sets it to false.
        listMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int preLast = -1;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastItem = listMessageLayoutManager.findLastCompletelyVisibleItemPosition();
                if( preLast != lastItem ) {
                    log("Last Item visible changed : oldLAst = " + preLast + "    newLast = " + lastItem);
                    preLast = lastItem;
                    isWatchingLastMessage = lastItem >= adapter.getItemCount() - 1;
                    log("isWatchingLastMessage = " + isWatchingLastMessage);
                }
            }
        });

        chatroomSelector = global.findViewById(R.id.chatroom_selector);
        chatroomSelectorText = (TextView) chatroomSelector.findViewById(R.id.chatroom_selector_text);
        // The room selector appears only in category 15 on non-tablets. Its click listener is
        // attached later, when the chatroom list arrives.
        if( categoryID == 15 && ! isTablette() ) {
            chatroomSelector.setVisibility(View.VISIBLE);
        } else {
            chatroomSelector.setVisibility(View.GONE);
        }

        sendMessageZone = global.findViewById(R.id.chat_dock);
        // Hides the whole input dock when the arguments forbid sending.
        sendMessageZone.setVisibility( allowedToSendMessages ?  View.VISIBLE : View.GONE );

        return global;
    }

    /**
     * Protected, so subclasses can supply their own text. The default depends only on the mode.
     */
    protected String getEmptyListText() {
        if( currentMode == MODE_CLASSIQUE )
            return getString(R.string.nochat);
        else
            return getString(R.string.noChatMessages);
    }

    /**
     * Drops the back listener together with the views; setOnContextualBackPressedListener must be
     * called again for a new view.
     */
    @Override
    public void onDestroyView(){
        super.onDestroyView();
        contextualBackListener = null;
    }

    /**
     * In one-to-one mode erasing the whole history is always offered. In chatroom mode the erase
     * button and its help are shown only in category 15 with moderation rights; otherwise the
     * erase button turns INVISIBLE, so it keeps its space, and its listener is removed.
     */
    private void updateEraseBtnState() {
        if( currentMode == MODE_CLASSIQUE ) {
            erase.setOnClickListener(this);
            eraseHelp.setVisibility(View.GONE);
            erase.setVisibility(View.VISIBLE);
        } else {
            if (categoryID == 15 && canModerate) {
                erase.setOnClickListener(this);
                eraseHelp.setOnClickListener(this);
                eraseHelp.setVisibility(View.VISIBLE);
                erase.setVisibility(View.VISIBLE);
            } else {
                erase.setOnClickListener(null);
                eraseHelp.setVisibility(View.GONE);
                erase.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sets offset to the number of messages already held, so the next page starts after them.
     * Example: 50 held gives offset 50 and a request for the next 50. The reply handlers insert a
     * later page at the top of the list.
     */
    private void loadPreviousMessages() {
        if( currentMode == MODE_CLASSIQUE ) {
            offset = adapter.getItemCount();
            getMessages();
        } else if( currentMode == MODE_CHATROOM ){
            offset = cacheChatroom.messages.size();
            getMessages();
        }
    }

    /**
     * Used when the fragment is shown as a dialog. The adjust-resize input mode shrinks the window
     * when the keyboard opens, and a tap outside closes it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dia = super.onCreateDialog(savedInstanceState);
        dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dia.setCancelable(true);
        dia.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dia.setCanceledOnTouchOutside(true);
        return dia;
    }

    public void clearFocus() {
        message.clearFocus();
    }

    /**
     * Registers for replies before issuing any request. In chatroom mode, a non-empty cache is
     * shown and scrolled to the end without a fetch unless forceRefresh is set; every other case
     * fetches from the current offset. Resetting tournamentChatroomIDSelected makes the next
     * chatroom-list reply reselect the room.
     */
    @Override
    public void onResume() {
        super.onResume();
        getParent().registerHandleListener(this);
        tournamentChatroomIDSelected = null;

        if( currentMode == MODE_CHATROOM && cacheChatroom != null && cacheChatroom.messages != null && ! cacheChatroom.messages.isEmpty() && ! forceRefresh) {
            adapter.notifyDataSetChanged();
            onChatMessagesChanged(true);
        } else {
            getMessages();
        }

        if( categoryID == 15 && tournamentID != null ) {
            requestGetChatroomsForTournament(tournamentID);
        }
    }

    /**
     * Sets the host's hamburger, back and tab state only when this is a top-level fragment on a
     * phone hosted by MenusActivity.
     */
    @Override
    public void refreshParentState() {
        if( getParentFragment() == null && ! isTablette() ) {
            if (getParent() instanceof MenusActivity) {
                MenusActivity activ = (MenusActivity) getParent();
                activ.setHamburgerVisible(true);
                activ.setBack(true);
                activ.setHamburgerBlack(true);
                activ.setHome(false);
                activ.set_currentTab(SCREEN.CHAT);
            }
        }
    }

    /**
     * Sends the request for the current mode, using the present offset and nbMax, so callers set
     * offset first. The one-to-one reply is handled under GET_MESSAGES and the chatroom reply
     * under GET_MESSAGES_FOR_CHATROOM.
     */
    protected void getMessages() {
        if( currentMode == MODE_CLASSIQUE ) {
            Bundle args = new Bundle();
            args.putString("sessionId", CurrentSession.getSessionID());
            args.putLong("sender", _correspondant);
            args.putInt("typeMask", typeMask);
            args.putInt("offset", offset);
            args.putInt("nbMax", nbMax);
            new Communicator<GetMessagesResponse>(false, args, getParent().getHandler(), URL.Url.GETMESSAGES, INTERNAL_MESSAGES.GET_MESSAGES, getActivity(),
                    new TypeReference<FbResponse<GetMessagesResponse>>() {
                    }).start();
        } else if( currentMode == MODE_CHATROOM ) {
            Bundle args = new Bundle();
            args.putString("sessionId", CurrentSession.getSessionID());
            args.putString("chatroomID", chatroomID);
            args.putInt("categoryID", (int) categoryID);
            args.putInt("offset", offset);
            args.putInt("nbMax", nbMax);
            new Communicator<GetMessagesForChatroomResponse>(false, args, getParent().getHandler(), URL.Url.GETMESSAGESFORCHATROOM, INTERNAL_MESSAGES.GET_MESSAGES_FOR_CHATROOM, getActivity(),
                    new TypeReference<FbResponse<GetMessagesForChatroomResponse>>() {
                    }).start();
        }
    }

    /**
     * The reply arrives as GET_CHATROOMS_FOR_TOURNAMENT. That handler re-arms the polling timer,
     * so one call starts a repeating chain.
     */
    private void requestGetChatroomsForTournament(String tournamentID) {
        Bundle args = new Bundle();
        args.putString("sessionId", CurrentSession.getSessionID());
        args.putString("tournamentID", tournamentID);
        new Communicator<GetChatroomsForTournamentResponse>(false, args, getHandler(), URL.Url.GETCHATROOMSFORTOURNAMENT, INTERNAL_MESSAGES.GET_CHATROOMS_FOR_TOURNAMENT, getContext(),
                new TypeReference<FbResponse<GetChatroomsForTournamentResponse>>(){}).start();
    }


    /**
     * Unregisters so that onHandle only runs between onResume and onPause. It also hides the
     * splash and closes the keyboard.
     */
    @Override
    public void onPause() {
        super.onPause();
        getParent().unregisterHandleListener(this);
        splashOFF();
        if (message != null)
            closeKeyboard(message);
    }

    /**
     * msg.what is the ordinal of an INTERNAL_MESSAGES value. Most cases read the reply from the
     * "RSP" extra, and a null reply leaves the data unchanged.
     */
    @Override
    public void onHandle(android.os.Message msg) {
        switch (INTERNAL_MESSAGES.values()[msg.what]) {

            // The server has cleared the one-to-one history, so the local set is emptied.
            // onMessagesDatasChanged rebuilds the snapshot before the notify, so the adapter
            // reports 0 items.
            case RESET_MESSAGE_PLAYER: {
                synchronized(this) {
                    setMessages.clear();
                    onMessagesDatasChanged();
                    adapter.notifyDataSetChanged();
                }
                } break;

            // Only requested in MODE_CHATROOM, where cacheChatroom is set.
            case RESET_CHATROOM_HISTORY: {
                synchronized(this) {
                    cacheChatroom.messages.clear();
                    onMessagesDatasChanged();
                    adapter.notifyDataSetChanged();
                }
            } break;

            // Every message in the set is flagged read, not only the one named in the request.
            case SET_MESSAGE_READ: {
                synchronized (this) {
                    Iterator<Message> iterator = setMessages.iterator();
                    while (iterator.hasNext()) {
                        Message monMessage = iterator.next();
                        monMessage.read = true;
                    }
                    onMessagesDatasChanged();
                    adapter.notifyDataSetChanged();
                }
            }
            break;

            // Applied only when the reply's chatroomID is the open room. It counts the messages
            // that flip to read and subtracts that count from the team summary cached under 12L
            // when that team's chatroom is this room, clamping at 0. Example: 5 with 3 newly read
            // gives 2, and 2 with 3 gives 0. The matching tournament room badge is zeroed as well.
            case SET_CHAT_MESSAGE_READ: {
                SetChatMessageReadResponse rep = (SetChatMessageReadResponse) msg.getData().getSerializable("RSP");
                String chatroomID = msg.getData().getString("chatroomID");
                if (rep != null) {
                    if( this.chatroomID != null && this.chatroomID.equals(chatroomID)) {
                        int nbUnread = 0;
                        synchronized(this) {
                            for( ChatMessage cm : cacheChatroom.messages ) {
                                if( ! cm.read ) {
                                    cm.read = true;
                                    nbUnread ++;
                                }
                            }
                            onMessagesDatasChanged();
                            adapter.notifyDataSetChanged();
                        }

                        String teamChatroomID = CacheTeamSummary.getTeamChatroomID(12L);
                        if( teamChatroomID != null && teamChatroomID.equals(chatroomID)) {
                            GetTeamSummaryResponse teamSummary = CacheTeamSummary.get(12L);
                            if( teamSummary != null ) {
                                teamSummary.nbMessages -= nbUnread;
                                if( teamSummary.nbMessages < 0 )
                                    teamSummary.nbMessages = 0;
                            }
                        }
                        if( tournamentChatrooms != null ) {
                            for( Chatroom chatRoom : tournamentChatrooms ) {
                                if( chatRoom.ID.equals(chatroomID)) {
                                    chatRoom.nbUnreadMessages = 0 ;
                                }
                            }
                        }
                    }
                }
            }
            break;

            // Adds the message returned by the server and scrolls to it; last > 0 means nothing
            // scrolls while only one message is listed. In category 15 with a tournament, the room
            // list is requested again so the badges refresh.
            case  SEND_MESSAGE: {
                    SendMessageResponse r = (SendMessageResponse) msg.getData().getSerializable("RSP");
                    if (r != null && r.message != null) {
                        synchronized(this) {
                            setMessages.add(r.message);
                            onMessagesDatasChanged();
                            adapter.notifyDataSetChanged();
                        }
                        int last = adapter.getItemCount() - 1;
                        if (last > 0)
                            listMessages.smoothScrollToPosition(last);
                    }
                    splashOFF();

                    if( categoryID == 15 && tournamentID != null ) {
                        requestGetChatroomsForTournament(tournamentID);
                    }
            }
            break;

            // The sent message is flagged read so it is not drawn bold and does not trigger a read
            // request. Unread messages returned with it are appended before it, and totalSize
            // grows by each added message to keep the load-more check in step. Example: a total of
            // 40 with 2 unread plus the sent one becomes 43.
            case SEND_MESSAGE_TO_CHATROOM: {
                SendMessageToChatroomResponse rep = (SendMessageToChatroomResponse) msg.getData().getSerializable("RSP");
                if (rep != null && rep.message != null) {
                    rep.message.read = true;
                    synchronized (this){
                        if( rep.unreadMessages != null ) {
                            cacheChatroom.messages.addAll(rep.unreadMessages);
                            cacheChatroom.totalSize += rep.unreadMessages.size();
                        }
                        cacheChatroom.messages.add(rep.message);
                        cacheChatroom.totalSize ++;
                        totalSize = cacheChatroom.totalSize;
                        onMessagesDatasChanged();
                        adapter.notifyDataSetChanged();

                        int last = cacheChatroom.messages.size() - 1;
                        if (last > 0)
                            listMessages.smoothScrollToPosition(last);
                    }
                }
                splashOFF();
            }
            break;

            // Replies whose echoed "sender" is not the current correspondent are ignored. The pull
            // gesture is disabled when offset + nbMax reaches totalSize; for example, offset 50,
            // page 50 and total 80 gives 100 >= 80, so it is disabled. A reply with an offset
            // other than 0 is reported as rows inserted at the top.
            case GET_MESSAGES: {
                GetMessagesResponse r = (GetMessagesResponse) msg.getData().getSerializable("RSP");
                if (r != null) {
                    if (r.listMessages != null) {
                        if (msg.getData().getLong("sender") == _correspondant) {
                            offset = r.offset;
                            totalSize = r.totalSize;
                            if( (offset + nbMax) >= totalSize )
                                overScrollControler.setEnabled(false);
                            else
                                overScrollControler.setEnabled(true);
                            synchronized (this) {
                                setMessages.addAll(r.listMessages);
                                onMessagesDatasChanged();
                                if( r.offset != 0 )
                                    adapter.notifyItemRangeInserted(0, r.listMessages.size()) ;
                                else
                                    adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                // Runs for every reply, null included, so the wait indicator always gives way to
                // the no-data text.
                global.findViewById(R.id.chat_empty_nodata).setVisibility(View.VISIBLE);
                global.findViewById(R.id.chat_empty_wait).setVisibility(View.GONE);
                splashOFF();
                // Posted so that the refresh spinner stops on the layout's own queue after the
                // notify above.
                overScrollControler.post(new Runnable() {
                    @Override
                    public void run() {
                        overScrollControler.setRefreshing(false);
                    }});
            }
            break;

            // A first page (offset 0) replaces the cached list; later pages are prepended at index
            // 0. The server's offset and total are stored both here and in the cache, and
            // onChatMessagesChanged(false) updates the pull gesture without scrolling. Only
            // replies whose chatroomID matches the current field are applied.
            case GET_MESSAGES_FOR_CHATROOM: {
                GetMessagesForChatroomResponse rep = (GetMessagesForChatroomResponse) msg.getData().getSerializable("RSP");
                if (rep != null) {
                    if (rep.messages != null) {
                        if (msg.getData().getString("chatroomID") == chatroomID ) {
                            synchronized(this){
                                if( rep.offset != 0 ) {
                                    cacheChatroom.messages.addAll(0, rep.messages) ;
                                    adapter.notifyItemRangeInserted(0, rep.messages.size()) ;
                                }
                                else {
                                    cacheChatroom.messages.clear();
                                    cacheChatroom.messages.addAll(rep.messages);
                                    adapter.notifyDataSetChanged();
                                }
                                offset = rep.offset;
                                totalSize = rep.totalSize;
                                cacheChatroom.totalSize = rep.totalSize;
                                onChatMessagesChanged(false);
                            }
                        }
                    }
                }
                splashOFF();
                overScrollControler.post(new Runnable() {
                    @Override
                    public void run() {
                        overScrollControler.setRefreshing(false);
                    }});
            }
            break;

            // Scans every field of every event. A CATEGORY field with value MESSAGE carries a JSON
            // Message in its data, and Jackson parses it with unknown properties ignored. Only
            // unread messages from the current correspondent are added; any parse or read failure
            // is caught and the event is dropped.
            case GET_EVENTS: {
                // interception des messages
                GetEventsResponse r = (GetEventsResponse) msg.getData().getSerializable("RSP");
                // A reply without a payload is ignored, like the other replies.
                if (r != null && r.listEvent != null && !r.listEvent.isEmpty()) {
                    for (Event e : r.listEvent) {
                        // An event without fields is skipped; the later events are still read.
                        if (e.fields == null)
                            continue;
                        for (EventField f : e.fields) {
                            if (f.name.equalsIgnoreCase("CATEGORY")) {
                                if (f.value.equalsIgnoreCase("MESSAGE")) {
                                    try {
                                        JsonFactory factory = new JsonFactory();
                                        JsonParser parser = factory.createParser(f.data);
                                        ObjectMapper mapper = new ObjectMapper();
                                        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                                        Message me = mapper.readValue(parser, Message.class);
                                        if (!me.read)
                                            if (me.senderID == _correspondant) {
                                                synchronized (this) {
                                                    setMessages.add(me);
                                                    onMessagesDatasChanged();
                                                    adapter.notifyDataSetChanged();
                                                }
                                                // If the user is at the bottom, the list follows the
                                                // new message. Otherwise it stays put and the
                                                // counter grows instead.
                                                if (isWatchingLastMessage) {
                                                    listMessages.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            int last = adapter.getItemCount() - 1;
                                                            if (last > 0)
                                                                listMessages.smoothScrollToPosition(last);
                                                        }
                                                    });
                                                } else {
                                                    // The first unseen message replaces the -12345 start
                                                    // value with 1; each later one adds 1, so two
                                                    // messages give 2.
                                                    if( nbUnreadMsg == -12345 )
                                                        nbUnreadMsg = 1;
                                                    else
                                                        nbUnreadMsg += 1;
                                                    updateBtnShowNewMessages();
                                                }
                                            }
                                    } catch (Exception ex) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break;

            // Stores the rights and the room list. While no room is selected yet, the room
            // matching chatroomID is selected. Once one is, a reply reporting unread messages in
            // that room refetches the first page and, if the user is scrolled away, shows the
            // server's unread count on the button. The selector only gets its click listener here,
            // once a list exists.
            case GET_CHATROOMS_FOR_TOURNAMENT: {
                GetChatroomsForTournamentResponse rep = (GetChatroomsForTournamentResponse) msg.getData().getSerializable("RSP");
                if (rep != null) {
                    canModerate = rep.canModerate;
                    tournamentChatrooms = rep.chatrooms;
                    if( chatroomID != null ) {
                        if( (tournamentChatroomIDSelected == null)) {
                            selectTournamentChatroomForId(chatroomID);
                        } else {
                            for( Chatroom c : rep.chatrooms ) {
                                if( tournamentChatroomIDSelected != null && tournamentChatroomIDSelected.equals(c.ID)) {
                                        if( c.nbUnreadMessages != 0 ) {
                                            offset = 0;
                                            getMessages();
                                            if( ! isWatchingLastMessage ) {
                                                nbUnreadMsg = c.nbUnreadMessages;
                                                updateBtnShowNewMessages();
                                            }
                                        }
                                }
                            }
                        }
                    }
                    if( chatroomSelector != null ) {
                        chatroomSelector.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onTournamentChatroomSelectorPressed();
                            }
                        });
                    }
                    adapter.notifyDataSetChanged();
                }

                // Runs even on a null reply, so the buttons still follow the latest canModerate.
                updateEraseBtnState();

                // Each reply schedules one request 10 s later on a new Timer, whose task runs on
                // the timer's own thread. The chain stops once a reply or the timer finds the
                // fragment detached, hidden or outside category 15.
                if( isAdded() && isVisible() && (categoryID == 15) ) {
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if( isAdded() && isVisible() && (categoryID == 15) )
                                requestGetChatroomsForTournament(tournamentID);
                        }
                    }, DELAY_BETWEEN_AUTO_REFRESH);
                }
            }
            break;


            // Replaces the moderated message in the cache with the server's version, found by the
            // messageID echoed in the reply bundle.
            case MODERATE_MESSAGE: {
                ModerateMessageResponse rep = (ModerateMessageResponse) msg.getData().getSerializable("RSP");
                String messageID = msg.getData().getString("messageID");
                if (rep != null) {
                    synchronized (this){
                        cacheChatroom.updateMessage(messageID, rep.message);
                        adapter.notifyDataSetChanged();
                    }
                }
                splashOFF();
            }
            break;

            // On success the local copy becomes a deleted placeholder: its body is the
            // deletedMessage string and its type DELETED, which also stops the bind from offering
            // the long-press delete again.
            case DELETE_MESSAGE: {
                GenericBooleanResponse rep = (GenericBooleanResponse) msg.getData().getSerializable("RSP");
                if (rep != null) {
                    if( rep.result ) {
                        String messageID = (String) msg.getData().get("messageID");
                        String rep2MsgId = (String) msg.getData().get("messageID");
                        ChatMessage cm = cacheChatroom.getMessageById(messageID);
                        cm.body = getString(R.string.deletedMessage);
                        cm.type = "DELETED";
                        cacheChatroom.updateMessage(messageID,cm);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            break;

            // Re-renders the list. Only when a chatroom cache exists and the user is at the bottom
            // is a scroll to the last message posted, 400 ms later.
            case REFRESH_UI:
                adapter.notifyDataSetChanged();
                if( isWatchingLastMessage) {
                    listMessages.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if( cacheChatroom != null ) {
                                int last = cacheChatroom.messages.size() - 1;
                                if (last > 0)
                                    listMessages.smoothScrollToPosition(last);
                            }
                        }
                    }, 400);
                }
            break;
        }
    }

    /**
     * The pull gesture stays enabled only while fewer messages are held than totalSize. The scroll
     * target is the last index minus offset; for example, 60 messages give 59 with offset 0 and 49
     * with offset 10. It also replaces the wait indicator with the no-data text.
     */
    private void onChatMessagesChanged(boolean scrollToEnd) {
        if( cacheChatroom.messages.size() >= cacheChatroom.totalSize  )
            overScrollControler.setEnabled(false);
        else
            overScrollControler.setEnabled(true);
        onMessagesDatasChanged();

        if( scrollToEnd ) {
            listMessages.post(new Runnable() {
                @Override
                public void run() {
                    int last = cacheChatroom.messages.size() - 1 - offset;
                    if (last > 0)
                        listMessages.smoothScrollToPosition(last);
                }
            });
        }

        global.findViewById(R.id.chat_empty_nodata).setVisibility(View.VISIBLE);
        global.findViewById(R.id.chat_empty_wait).setVisibility(View.GONE);
    }

    /**
     * Keeps the newest unread message by date; binding messages dated 100, 300 and then 200 keeps
     * 300. Each bind posts a runnable 500 ms later. The first one to run sends a single
     * SetChatMessageRead for that message and clears it, so the later ones find null and do
     * nothing.
     */
    private void doSetChatMessageRead(ChatMessage chatMessage) {
        synchronized (this) {
            if( lastUnreadMessage == null || chatMessage.date > lastUnreadMessage.date)
                lastUnreadMessage = chatMessage;
        }
        global.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    if( lastUnreadMessage != null ) {
                        new SetChatMessageRead(lastUnreadMessage.ID).start();
                        lastUnreadMessage = null;
                    }
                }
            }
        }, 500);
    }

    /**
     * Empty input is ignored. The field is cleared before the text is sent, and the reply handler
     * adds the message to the list.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == message.getId()) {
            listMessages.post(new Runnable() {
                @Override
                public void run() {
                    int last = adapter.getItemCount() - 1;
                    if (last > 0)
                        listMessages.smoothScrollToPosition(last - 1);
                }
            });
        } else if (v.getId() == send.getId()) {
            if (message.getText() != null) {
                if (message.length() > 0) {
                    String txt = message.getText().toString();
                    message.setText("");
                    sendMessage(txt);
                }
            }
        } else if( v.getId() == erase.getId() ) {
            onGlobalEraseBtnPressed();
        } else if( v.getId() == eraseHelp.getId()) {
            onEraseHelpBtnPressed();
        }
    }

    /**
     * Shows the trash help only in category 15, with the FBkeyForImageInStr placeholder in the
     * text replaced by the trash icon.
     */
    private void onEraseHelpBtnPressed() {
        if( categoryID == 15 ) {
            String msg = getString(R.string.chatTrashHelp);
            Spannable spanMsg = Utils.replaceKeyByImage(getContext(), msg, getString(R.string.FBkeyForImageInStr), R.drawable.trash);
            Utils.popupInfo(getActivity(), spanMsg, true);
        }
    }

    /**
     * Must run before each adapter notify, because SimpleMessagesAdapter takes its count from the
     * snapshot rebuilt here. It then swaps between the list and the empty view based on the item
     * count.
     */
    private void onMessagesDatasChanged() {
        if( adapter != null ) {
            adapter.onDatasChanged();
            if( adapter.getItemCount() > 0 ) {
                emptyListView.setVisibility(View.GONE);
                listMessages.setVisibility(View.VISIBLE);
            } else {
                listMessages.setVisibility(View.GONE);
                emptyListView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * In category 15 the button only toggles moderation mode, and the re-render shows or hides the
     * per-message erase buttons. Otherwise it asks for confirmation before deleting the history.
     * The one-to-one text names the cached player's pseudo, else the pseudo on the first of their
     * messages in the set, else an empty string.
     */
    private void onGlobalEraseBtnPressed() {
        if( categoryID == 15 ) {
            isModerateModeActive = ! isModerateModeActive;
            adapter.notifyDataSetChanged();
        } else {
            AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
            b.setTitle(getString(R.string.Warning));
            if( currentMode == MODE_CLASSIQUE ) {
                PlayerLight player = CachePlayer.getPlayerWithID(_correspondant);
                String pseudo = "";
                if (player == null) {
                    for (Message m : setMessages) {
                        if (m.senderID == _correspondant) {
                            pseudo = m.senderPseudo;
                            break;
                        }
                    }
                } else {
                    pseudo = player.pseudo;
                }
                b.setMessage(getString(R.string.resetChatHistory, pseudo));
            } else {
                b.setMessage(getString(R.string.resetChatHistory, chatroomName));
            }

            b.setCancelable(true);
            b.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            b.setPositiveButton(getString(R.string.Yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    deleteChatHistory();
                }
            });
            b.create().show();
        }
    }

    /**
     * Asks the server to clear the history. The RESET_MESSAGE_PLAYER or RESET_CHATROOM_HISTORY
     * reply then empties the local data.
     */
    private void deleteChatHistory() {
        if( currentMode == MODE_CLASSIQUE ) {
            Bundle args = new Bundle();
            args.putString("sessionId", CurrentSession.getSessionID());
            args.putLong("playerID", _correspondant);
            new Communicator<ResetMessagePlayerResponse>(false, args, getParent().getHandler(), URL.Url.RESETMESSAGEPLAYER, INTERNAL_MESSAGES.RESET_MESSAGE_PLAYER, getActivity(),
                    new TypeReference<FbResponse<ResetMessagePlayerResponse>>(){}).start();
        } else if( currentMode == MODE_CHATROOM ) {
            Bundle args = new Bundle();
            args.putString("sessionId", CurrentSession.getSessionID());
            args.putString("chatroomID", chatroomID);
            new Communicator<ResetChatroomHistoryResponse>(false, args, getParent().getHandler(), URL.Url.RESETCHATROOMHISTORY, INTERNAL_MESSAGES.RESET_CHATROOM_HISTORY, getActivity(),
                    new TypeReference<FbResponse<ResetChatroomHistoryResponse>>(){}).start();

        }
    }

    /**
     * One-to-one messages are sent with an empty subject; chatroom messages carry the room and
     * category instead of a recipient.
     */
    private void sendMessage(String txt) {
        if( currentMode == MODE_CLASSIQUE ) {
            Bundle args = new Bundle();
            args.putString("sessionId", CurrentSession.getSessionID());
            args.putLong("recipient", _correspondant);
            args.putString("subject", "");
            args.putString("body", txt);
            new Communicator<SendMessageResponse>(false, args, getParent().getHandler(), URL.Url.SENDMESSAGE, INTERNAL_MESSAGES.SEND_MESSAGE, getActivity(),
                    new TypeReference<FbResponse<SendMessageResponse>>(){}).start();
        } else {
            Bundle args = new Bundle();
            args.putString("sessionId", CurrentSession.getSessionID());
            args.putString("chatroomID", chatroomID);
            args.putInt("categoryID", (int) categoryID);
            args.putString("body", txt);
            new Communicator<SendMessageToChatroomResponse>(false, args, getParent().getHandler(), URL.Url.SENDMESSAGETOCHATROOM, INTERNAL_MESSAGES.SEND_MESSAGE_TO_CHATROOM, getActivity(),
                    new TypeReference<FbResponse<SendMessageToChatroomResponse>>() {}).start();
        }
    }

    /**
     * The keyboard's send action takes the same path as the send button. Returning true consumes
     * it, so the keyboard takes no further action.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            onClick(send);
            return true;
        }
        return false;
    }

    private void selectTournamentChatroomForId(String id) {
        // If no room matches, cr stays null and nothing is selected.
        Chatroom cr = null;
        // The scan does not stop at a match, so if several rooms share the ID the last one is
        // selected.
        for( Chatroom c : tournamentChatrooms ) {
            if( id != null && id.equals(c.ID) )
                cr = c;
        }
        if( cr != null )
            selectTournamentChatroom(cr);
    }

    /**
     * Switches to the room and restarts paging from offset 0. The chatroom name changes only on
     * tablets. The cache is shown without a fetch only when its last message has the same ID as
     * the room's last message and the room has no unread messages; otherwise the first page is
     * requested.
     */
    private void selectTournamentChatroom(Chatroom chatroom) {
        chatroomID = chatroom.ID;
        chatroomName = isTablette() ? Utils.formatChatroomName(getContext(),chatroom.nameTemplate, chatroom.name) : chatroomName;
        synchronized(this) {
            cacheChatroom = CacheChatMessages.getCacheChatroom(chatroom.ID);
            if( chatroomSelectorText != null )
                chatroomSelectorText.setText(Utils.formatChatroomName(getContext(),chatroom.nameTemplate, chatroom.name));
            tournamentChatroomIDSelected = chatroom.ID;
            offset = 0;
            totalSize = -12345;
            chatroomID = chatroom.ID;

            ChatMessage lastMsg = cacheChatroom.getLastChatMessage();
            if( lastMsg != null && chatroom.lastMessage != null && lastMsg.ID.equals(chatroom.lastMessage.ID) && chatroom.nbUnreadMessages == 0 ) {
                adapter.notifyDataSetChanged();
                onChatMessagesChanged(true);
            } else {
                getMessages();
            }
        }
    }

    /**
     * Lists the tournament rooms. Taps on rows that isEnabled rejects are ignored, and Close
     * simply dismisses the dialog.
     */
    private void onTournamentChatroomSelectorPressed() {
        AlertDialog dia = new AlertDialog.Builder(getActivity())
                .setAdapter(tournamentChatroomItemAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if( tournamentChatroomItemAdapter.isEnabled(which) ) {
                            Chatroom c = (Chatroom) tournamentChatroomItemAdapter.getItem(which);
                            if( c != null) {
                                selectTournamentChatroom(c);
                            }
                        }
                    }
                }).setNegativeButton(getString(R.string.Close),null)
                .setCancelable(true)
                .show();
    }

    /**
     * Views of one picker row, kept in the row's tag by getView.
     */
    private static class TournamentChatroomItemViewHolder {
        View line;
        TextView chatroomName;
        TextView badgeNewMessagesText;
        View badgeNewMessages;
    }

    /**
     * Allows erasing only chatroom messages that are not already MODERATED, and only while the
     * user has moderation rights and moderation mode is on.
     */
    private boolean canEraseMessage(ChatMessage cm) {
        return (cm.chatroomID != null
                && ! "MODERATED".equals(cm.type)
                && canModerate
                && isModerateModeActive );
    }

    /**
     * Reads cacheChatroom.messages on every call, so it follows room switches without being
     * rebuilt. Stable IDs come from the hash of each message ID.
     */
    public class ChatRoomMessagesAdapter extends MessagesAdapter {
        public ChatRoomMessagesAdapter() {
            super();
            setHasStableIds(true);
        }

        @Override
        public long getItemId(int ix) {
            String id = cacheChatroom.messages.get(ix).ID;
            return id.hashCode();
        }

        @Override
        public int getItemCount() {
            return cacheChatroom.messages.size();
        }

        /**
         * The view type from getItemViewType picks the layout. Holder fields a layout lacks stay
         * null, and the bind checks for them; any other type falls through to the own-message
         * layout.
         */
        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            MessageViewHolder holder;
            if( TYPE_MSG_SYSTEM == i) {
                View line = getLayoutInflater().inflate(R.layout.chat_line_system, viewGroup, false);
                holder = new MessageViewHolder(line);
                holder.type = TYPE_MSG_SYSTEM;
                holder.date = (TextView) line.findViewById(R.id.chat_line_date);
                holder.nom = null;
                holder.message = (TextView) line.findViewById(R.id.chat_line_body);
                holder.avatar = null;
                holder.icon = line.findViewById(R.id.chat_line_icon);
            } else if( TYPE_MSG_COMMENT == i ) {
                View line = getLayoutInflater().inflate(R.layout.chat_line_comment, viewGroup, false);
                holder = new MessageViewHolder(line);
                holder.type = TYPE_MSG_COMMENT;
                holder.date = (TextView) line.findViewById(R.id.chat_line_date);
                holder.nom = (TextView) line.findViewById(R.id.chat_line_pseudo);
                holder.message = (TextView) line.findViewById(R.id.chat_line_body);
                holder.avatar = null;
                holder.icon = null;
            } else if( TYPE_MSG_LIVE == i ) {
                View line = getLayoutInflater().inflate(R.layout.chat_line_live_infos, viewGroup, false);
                holder = new MessageViewHolder(line);
                holder.type = TYPE_MSG_LIVE;
                holder.date = (TextView) line.findViewById(R.id.chat_line_date);
                holder.nom = null;
                holder.message = (TextView) line.findViewById(R.id.chat_line_body);
                holder.avatar = null;
                holder.icon = line.findViewById(R.id.chat_line_icon);
            } else if( TYPE_MSG_FROM_OTHER == i) {
                View line = getLayoutInflater().inflate(R.layout.chat_line_other_with_pseudo, viewGroup, false);
                holder = new MessageViewHolder(line);
                holder.type = TYPE_MSG_FROM_OTHER;
                holder.date = (TextView) line.findViewById(R.id.chat_line_date);
                holder.nom = (TextView) line.findViewById(R.id.chat_line_pseudo);
                holder.message = (TextView) line.findViewById(R.id.chat_line_body);
                holder.avatar = (AvatarView) line.findViewById(R.id.avatar);
                holder.icon = null;
                holder.btnEraseMsg = line.findViewById(R.id.btn_erase_msg);
                holder.btnSeeGame = line.findViewById(R.id.btn_see_game);
            } else {
                View line = getLayoutInflater().inflate(R.layout.chat_line_me, viewGroup, false);
                holder = new MessageViewHolder(line);
                holder.type = TYPE_MSG_FROM_ME;
                holder.date = (TextView) line.findViewById(R.id.chat_line_date);
                holder.nom = null;
                holder.message = (TextView) line.findViewById(R.id.chat_line_body);
                holder.avatar = null;
                holder.btnSeeGame = line.findViewById(R.id.btn_see_game);
                holder.icon = null;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(MessageViewHolder messageViewHolder, int pos) {
            // Holders are recycled, so the long-click listener is cleared and the icon and name
            // are made visible again before this message's state is applied.
            ChatMessage msg = cacheChatroom.messages.get(pos);
            messageViewHolder.message.setOnLongClickListener(null);
            if (messageViewHolder.icon != null)
                messageViewHolder.icon.setVisibility(View.VISIBLE);
            if (messageViewHolder.nom != null ) {
                messageViewHolder.nom.setText(msg.author.pseudo);
                messageViewHolder.nom.setVisibility(View.VISIBLE);
            }
            if( messageViewHolder.message != null ) {
                messageViewHolder.message.setText(msg.body == null ? "" : msg.body.trim());
                // Moderated messages get an outline background and italics. Typefaces are compared
                // first so an unchanged one is not set again.
                if( "MODERATED".equals(msg.type)) {
                    if( messageViewHolder.type == TYPE_MSG_FROM_ME ) {
                        messageViewHolder.message.setBackgroundResource(R.drawable.rectangle_bluechat_only_stroke);
                        messageViewHolder.message.setTextColor(Utils.getColor(getContext(), R.color.textcolor_invert));
                    } else if (messageViewHolder.type == TYPE_MSG_FROM_OTHER)
                        messageViewHolder.message.setBackgroundResource(R.drawable.rectangle_grisfonce_only_stroke);
                    if (!messageViewHolder.message.getTypeface().equals(tfItalic))
                        messageViewHolder.message.setTypeface(tfItalic);
                } else {
                    if (messageViewHolder.type == TYPE_MSG_FROM_ME) {
                        messageViewHolder.message.setBackgroundResource(R.drawable.rectangle_bluechat_with_radius);
                        messageViewHolder.message.setTextColor(Utils.getColor(getContext(), R.color.textcolor));

                        // In category 15, a long press on one's own message that is not yet
                        // deleted offers deletion; the DELETE_MESSAGE reply turns it into a
                        // placeholder. The listener returns false, so the long click is not
                        // reported as consumed.
                        if( categoryID == 15 && ! "DELETED".equalsIgnoreCase(msg.type) ) {
                            messageViewHolder.message.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    Utils.popupDialog(getActivity(), Chat.this.getString(R.string.deleteMessage), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bundle args = new Bundle();
                                            args.putString("sessionId", CurrentSession.getSessionID());
                                            args.putString("messageID", msg.ID);
                                            args.putLong("categoryID", categoryID);
                                            new Communicator<GenericBooleanResponse>(false, args, getParent().getHandler(), URL.Url.DELETEMESSAGE, INTERNAL_MESSAGES.DELETE_MESSAGE, getActivity(),
                                                    new TypeReference<FbResponse<GenericBooleanResponse>>(){}).start();
                                        }
                                    });
                                    return false;
                                }
                            });

                        }
                    }
                    else if (messageViewHolder.type == TYPE_MSG_FROM_OTHER)
                        messageViewHolder.message.setBackgroundResource(R.drawable.rectangle_gris_with_radius);

                    // Unread messages are drawn bold and read ones regular.
                    if( msg.read ) {
                        if( ! messageViewHolder.message.getTypeface().equals(tf) )
                            messageViewHolder.message.setTypeface(tf);
                    } else {
                        if( ! messageViewHolder.message.getTypeface().equals(tfBold) )
                            messageViewHolder.message.setTypeface(tfBold);
                    }

                }
            }

            // Only other players' rows have an erase button. canEraseMessage decides its
            // visibility on each bind.
            if( messageViewHolder.btnEraseMsg != null ) {
                if( canEraseMessage(msg)) {
                    messageViewHolder.btnEraseMsg.setOnClickListener(new EraseMessageListener(msg));
                    messageViewHolder.btnEraseMsg.setVisibility(View.VISIBLE);
                } else {
                    messageViewHolder.btnEraseMsg.setOnClickListener(null);
                    messageViewHolder.btnEraseMsg.setVisibility(View.GONE);
                }
            }

            // A date shows for the first message and whenever more than 60 000 ms passed since the
            // previous one. Example: 12:00:00 then 12:00:45 hides it, while 12:00:00 then 12:01:30
            // shows it.
            ChatMessage previousMsg = (pos - 1) >= 0 ? cacheChatroom.messages.get(pos - 1) : null;
            boolean isNeedDateDisplay = (previousMsg != null && (msg.date - previousMsg.date) <= 1000 * 60) ? false : true;
            if( isNeedDateDisplay ) {
                messageViewHolder.date.setVisibility(View.VISIBLE);
                messageViewHolder.date.setText(Utils.formatDateMessage(getContext(), msg.date, false));
            } else {
                messageViewHolder.date.setVisibility(View.GONE);
            }
            boolean sameAuthorAsPrevious;
            if (previousMsg == null) {
                sameAuthorAsPrevious = false;
            } else {
                // Two messages have the same author when both authors are null or both have the
                // same playerID.
                if( (previousMsg.author != null || msg.author != null) && (previousMsg.author == null || msg.author == null || previousMsg.author.playerID != msg.author.playerID) )
                    sameAuthorAsPrevious = false;
                else
                    sameAuthorAsPrevious = true;
            }
            // A message that follows the same author within a minute is grouped: the avatar
            // collapses to dp0 height and the icon, name and see-game button are hidden. The else
            // branch restores the full header, because recycled holders keep a collapsed height.
            if( ! isNeedDateDisplay && sameAuthorAsPrevious ) {
                if( messageViewHolder.btnSeeGame != null )
                    messageViewHolder.btnSeeGame.setVisibility(View.GONE);
                if( ((previousMsg.author == null) && (msg.author == null)) || ( previousMsg.author != null && msg.author != null && previousMsg.author.playerID==msg.author.playerID) ) {
                    if( messageViewHolder.avatar != null ) {
                        ViewGroup.LayoutParams p = messageViewHolder.avatar.getLayoutParams();
                        p.height = (int) getResources().getDimension(R.dimen.dp0);
                        messageViewHolder.avatar.setLayoutParams(p);
                    }
                    if (messageViewHolder.icon != null)
                        messageViewHolder.icon.setVisibility(View.INVISIBLE);
                    if (messageViewHolder.nom != null)
                        messageViewHolder.nom.setVisibility(View.GONE);
                }
            } else {
                if( messageViewHolder.btnSeeGame!= null ) {
                    if( msg.gameID != null ) {
                        messageViewHolder.btnSeeGame.setOnClickListener(new ViewGameForChatMessageListener(msg));
                        messageViewHolder.btnSeeGame.setVisibility(View.VISIBLE);
                    } else {
                        messageViewHolder.btnSeeGame.setOnClickListener(null);
                        messageViewHolder.btnSeeGame.setVisibility(View.GONE);
                    }
                }
                if( messageViewHolder.avatar != null ) {
                    ViewGroup.LayoutParams p = messageViewHolder.avatar.getLayoutParams();
                    p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    messageViewHolder.avatar.setLayoutParams(p);
                    messageViewHolder.avatar.setPlayerAvatar(msg.author, true, false);
                    messageViewHolder.avatar.setOnClickListener(new OnAvatarClickedListener(msg.author.playerID, msg.author.pseudo));
                }
            }
            // Unread messages hand off to the batched read request in doSetChatMessageRead.
            if( ! msg.read )
                doSetChatMessageRead(msg);
        }

        /**
         * Own messages are matched first, so one's own SYSTEM or COMMENT message still uses the
         * own layout. A null message or an unknown type falls back to TYPE_MSG_FROM_OTHER.
         */
        @Override
        public int getItemViewType(int position) {
            ChatMessage msg = cacheChatroom.messages.get(position);
            if( msg != null) {
                if( msg.author != null && msg.author.playerID == CurrentSession.getPlayerInfo().playerID )
                    return TYPE_MSG_FROM_ME;
                else if( "SYSTEM".equals(msg.type))
                    return TYPE_MSG_SYSTEM;
                else if( "COMMENT".equals(msg.type))
                    return TYPE_MSG_COMMENT;
                else if( "LIVE".equals(msg.type))
                    return TYPE_MSG_LIVE;
            }
            return TYPE_MSG_FROM_OTHER;
        }


        /**
         * Empty, since this adapter reads the cache list directly and has no snapshot to rebuild.
         */
        @Override
        void onDatasChanged() {}

    }

    /**
     * View type codes shared by getItemViewType and MessageViewHolder.type. SimpleMessagesAdapter
     * uses the same values 0 and 1.
     */
    private static  final short TYPE_MSG_FROM_ME = 0;
    private static  final short TYPE_MSG_FROM_OTHER = 1;
    private static  final short TYPE_MSG_SYSTEM = 2;
    private static  final short TYPE_MSG_COMMENT = 3;
    private static  final short TYPE_MSG_LIVE = 4;

    /**
     * Fields stay null when the inflated layout lacks that view, and the binds check for this.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public short type;
        public TextView date;
        public TextView nom;
        public AvatarView avatar;
        public TextView message;
        public View icon;
        public View btnSeeGame;
        public View btnEraseMsg;

        public MessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Works from bufferArrayMessages. Without stable IDs, getItemId returning 0 for every row is
     * not used to track rows.
     */
    public class SimpleMessagesAdapter extends MessagesAdapter {
        public SimpleMessagesAdapter() {
            super();
            setHasStableIds(false);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Rebuilds the snapshot in the set's ID order. Until this runs after a change, count and
         * positions reflect the previous contents.
         */
        public void onDatasChanged() {
            bufferArrayMessages = new Message[setMessages.size()];
            bufferArrayMessages = setMessages.toArray(bufferArrayMessages);
        }

        @Override
        public int getItemCount() {
            return bufferArrayMessages.length;
        }

        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            MessageViewHolder holder;
            // Type 1 is another player's message and anything else is one's own, matching
            // getItemViewType.
            if( i == 1) {
                View line = getLayoutInflater().inflate(R.layout.chat_line_other, viewGroup, false);
                holder = new MessageViewHolder(line);
                holder.type = 1;
                holder.date = (TextView)line.findViewById(R.id.chat_line_date);
                holder.nom = null;
                holder.message = (TextView)line.findViewById(R.id.chat_line_body);
                holder.avatar = null;
                holder.icon = null;
            } else {
                View line = getLayoutInflater().inflate(R.layout.chat_line_me, viewGroup, false);
                holder = new MessageViewHolder(line);
                holder.type = 0;
                holder.date = (TextView)line.findViewById(R.id.chat_line_date);
                holder.nom = null;
                holder.message = (TextView)line.findViewById(R.id.chat_line_body);
                holder.avatar = null;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(MessageViewHolder messageViewHolder, int i) {
            Message msg = bufferArrayMessages[i];
            if (messageViewHolder.avatar != null) {
                messageViewHolder.avatar.setPlayerAvatar(new PlayerLight(msg), false, false);
                messageViewHolder.avatar.setOnClickListener(new OnAvatarClickedListener(msg.senderID, msg.senderPseudo));
            }
            if (messageViewHolder.nom != null)
                messageViewHolder.nom.setText(msg.senderPseudo);
            if (!msg.read) {
                // the body is escaped so that only the bold markup is interpreted
                messageViewHolder.message.setText(Html.fromHtml("<strong>" + android.text.TextUtils.htmlEncode(msg.body.trim()) + "</strong>"));
            } else
                messageViewHolder.message.setText(msg.body.trim());
            Message previousMsg = (i - 1) >= 0 ? bufferArrayMessages[i - 1] : null;
            // Same one-minute rule as the chatroom adapter, applied to dateReceive. Exactly 60 000
            // ms apart still hides the date.
            if( previousMsg == null || (msg.dateReceive - previousMsg.dateReceive) > 1000 * 60 ) {
                messageViewHolder.date.setVisibility(View.VISIBLE);
                messageViewHolder.date.setText(Utils.formatDateMessage(getContext(), msg.dateReceive, false));
            } else {
                messageViewHolder.date.setVisibility(View.GONE);
            }
            // The message is flagged read on its first bind, so a later rebind shows plain text
            // and sends no second request.
            if (!msg.read) {
                msg.read = true;
                if (doSetMessageRead)
                    new SetMessageRead(msg.ID).start();
            }
        }

        /**
         * Only the sender decides the layout: the current player's ID gives 0, everyone else gives
         * 1.
         */
        @Override
        public int getItemViewType(int position) {
            Message msg = bufferArrayMessages[position];
            if( msg.senderID == CurrentSession.getPlayerInfo().playerID )
                return 0;
            else
                return 1;
        }

    }

    /**
     * Re-checks canEraseMessage at click time, because moderation mode or rights may have changed
     * since the bind. It sends a moderation request whose reply, under MODERATE_MESSAGE, replaces
     * the message in the cache.
     */
    private class EraseMessageListener implements View.OnClickListener {

        private ChatMessage msg;

        private EraseMessageListener(ChatMessage msg) {
            this.msg = msg;
        }

        @Override
        public void onClick(View view) {
            if( canEraseMessage(msg) ) {
                splashON();
                Bundle args = new Bundle();
                args.putString("sessionId", CurrentSession.getSessionID());
                args.putString("tournamentID", tournamentID);
                args.putLong("categoryID", categoryID);
                args.putString("messageID", msg.ID);
                args.putBoolean("moderated", true);
                new Communicator<ModerateMessageResponse>(false, args, getHandler(), URL.Url.MODERATEMESSAGE, INTERNAL_MESSAGES.MODERATE_MESSAGE, getContext(),
                        new TypeReference<FbResponse<ModerateMessageResponse>>(){}).start();
            }
        }
    }

    /**
     * Requests the game attached to a chat message by its string ID, and only when that ID is
     * non-empty. The splash is turned on before the check.
     */
    private class ViewGameForChatMessageListener implements View.OnClickListener {

        private ChatMessage msg;

        private ViewGameForChatMessageListener(ChatMessage msg) {
            this.msg = msg;
        }

        @Override
        public void onClick(View view) {
            Chat.this.splashON();
            if( msg.gameID != null && msg.gameID.length() > 0 ) {
                Bundle args = new Bundle();
                args.putString("sessionId", CurrentSession.getSessionID());
                args.putString("gameIDstr", msg.gameID);
                args.putLong("categoryID", categoryID);
                new Communicator<ViewGameResponse>(false, args, getHandler(), URL.Url.VIEWGAME, INTERNAL_MESSAGES.VIEW_GAME, getContext(),
                        new TypeReference<FbResponse<ViewGameResponse>>(){}).start();
            }
        }
    }

    /**
     * Carries the player ID and pseudo captured at bind time, so the click opens the card of the
     * player whose avatar was drawn.
     */
    private class OnAvatarClickedListener implements View.OnClickListener {
        private long playerId;
        private String playerPseudo;

        public OnAvatarClickedListener(long playerId, String playerPseudo) {
            this.playerId = playerId;
            this.playerPseudo = playerPseudo;
        }

        @Override
        public void onClick(View view) {
            ouvrirCarteDeVisite(playerId, playerPseudo);
        }
    }

    /**
     * Runs on its own thread. It decrements the session's nbNewMessage before sending a read
     * request for the single message ID, so each call lowers the counter by 1.
     */
    private class SetMessageRead extends Thread {
        private String ID;
        public SetMessageRead(String id) {
            this.ID = id;
        }

        public void run() {
            CurrentSession.getContextInfo().nbNewMessage--;
            Bundle args = new Bundle();
            args.putString("sessionId", CurrentSession.getSessionID());
            ArrayList<String> listID = new ArrayList<>();
            listID.add(ID);
            args.putSerializable("listID", listID);
            new Communicator<SetMessageReadResponse>(true, args, getParent().getHandler(), URL.Url.SETMESSAGEREAD, INTERNAL_MESSAGES.SET_MESSAGE_READ, getActivity(),
                    new TypeReference<FbResponse<SetMessageReadResponse>>(){}).start();
        }
    }

    /**
     * Waits another 500 ms on its own thread, then sends the read request for the message, with
     * the chatroomID and categoryID read at that moment. It sends nothing when getParent() returns
     * null. The reply, under SET_CHAT_MESSAGE_READ, marks every cached message of the room read.
     */
    private class SetChatMessageRead extends Thread {

        private String lastMessageReadID = null;
        public SetChatMessageRead(String id) {
            this.lastMessageReadID = id;
        }

        public void run() {
            if( lastMessageReadID != null ) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if( getParent() != null ) {
                    Bundle args = new Bundle();
                    args.putString("sessionId", CurrentSession.getSessionID());
                    args.putString("messageID", lastMessageReadID);
                    args.putInt("categoryID", (int) categoryID);
                    args.putString("chatroomID", chatroomID);
                    new Communicator<SetChatMessageReadResponse>(true, args, getParent().getHandler(), URL.Url.SETCHATMESSAGEREAD, INTERNAL_MESSAGES.SET_CHAT_MESSAGE_READ, getActivity(),
                            new TypeReference<FbResponse<SetChatMessageReadResponse>>() {}).start();
                }
            }
        }
    }

    /**
     * Common base of both adapters. onMessagesDatasChanged calls onDatasChanged before each
     * notify.
     */
    public abstract class MessagesAdapter extends RecyclerView.Adapter<MessageViewHolder> {
        abstract void onDatasChanged();
    }

    /**
     * A listener returning false cancels the back action. Otherwise a pop-up dismisses itself, a
     * nested fragment asks its parent to handle the back press, and a top-level fragment passes it
     * to the activity.
     */
    private void onContextualBackButtonPressed() {
        if( contextualBackListener == null || contextualBackListener.onContextualBackPressed() ) {
            if( isPopUpFragment ) {
                this.dismiss();
            } else {
                Fragment parent = getParentFragment();
                if( getParentFragment() != null ) {
                    if( parent instanceof FunBridgeFragment)
                        ((FunBridgeFragment) parent).onNestedBackPressed(this);
                    else if ( parent instanceof FunBridgeDialogFragment )
                        ((FunBridgeDialogFragment) parent).onNestedBackPressed(null);
                } else {
                    getParent().onBackPressed();
                }
            }
        }
    }

    /**
     * The listener is cleared again in onDestroyView.
     */
    public void setOnContextualBackPressedListener(OnContextualBackPressedListener l) {
        this.contextualBackListener = l;
    }

}
