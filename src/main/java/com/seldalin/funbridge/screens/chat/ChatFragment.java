/*
 * Runs a chat screen in two modes: a one-to-one conversation with another player (classic) or a
 * chatroom, chosen at creation by whether the arguments carry a chatroom ID. Each request goes out
 * through a Communicator with an INTERNAL_MESSAGES code and a handler. Replies come back to
 * onHandle, which merges them into the shared stores before notifying the RecyclerView adapter:
 * setMessages in classic mode, and the CacheChatroom taken from CacheChatMessages for chatrooms.
 * Paging uses offset, nbMax and totalSize and is driven by pulling the swipe layout at the top or
 * the bottom of the list. For category 15 with a tournament ID, onResume first fetches the
 * tournament's chatrooms, selects one, and asks again ten seconds after each reply while the
 * fragment stays visible. The message adapters call back through ChatListener for quoting,
 * pinning, deleting, marking messages read and opening media.
 */
package com.seldalin.funbridge.screens.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cloudinary.android.MediaManager;
import com.cloudinary.android.callback.ErrorInfo;
import com.cloudinary.android.callback.UploadCallback;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheChatMessages;
import com.seldalin.funbridge.cache.CacheChatroom;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.cache.CacheTeamSummary;
import com.seldalin.funbridge.cache.CurrentSession;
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
import com.seldalin.funbridge.screens.chat.adapter.ChatListener;
import com.seldalin.funbridge.screens.chat.adapter.MessagesAdapter;
import com.seldalin.funbridge.screens.chat.adapter.chatroom.ChatRoomMessagesAdapter;
import com.seldalin.funbridge.screens.chat.adapter.simple.SimpleMessagesAdapter;
import com.seldalin.funbridge.utils.FileUtils;
import com.seldalin.funbridge.utils.ImageUtils;
import com.seldalin.funbridge.utils.OnContextualBackPressedListener;
import com.seldalin.funbridge.utils.PermissionsUtils;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.utils.YoutubeActivity;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.webservices.ChatMessage;
import com.seldalin.funbridge.webservices.Chatroom;
import com.seldalin.funbridge.webservices.Event;
import com.seldalin.funbridge.webservices.EventField;
import com.seldalin.funbridge.webservices.Message;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayout;
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayoutDirection;
import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;

/**
 * Plays four callback roles: handler of network replies (onHandle), click listener for its own
 * buttons, editor listener for the keyboard send key, and ChatListener for row actions raised by
 * the adapters. Most of its fields are shared between the request code and onHandle, so a change
 * to one side usually needs the matching change on the other.
 */
public class ChatFragment extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, View.OnClickListener, TextView.OnEditorActionListener, ChatListener {

    /**
     * The mode is fixed in onCreateView and picks the request endpoint, the adapter class, the
     * local store and several visibility rules, so nearly every method branches on it.
     */
    private static final short MODE_CLASSIQUE=1;
    private static final short MODE_CHATROOM=2;
    /**
     * Request code for the image picker; onActivityResult only accepts a result carrying this
     * code.
     */
    private static final int PICK_IMAGE_ID = 234 ;

    private short currentMode = MODE_CLASSIQUE;
    /**
     * Stays at -12345 when the arguments have no playerID. GET_MESSAGES and GET_EVENTS replies are
     * filtered against this ID, so a reply for another correspondent is dropped.
     */
    private long _correspondant; // id de la personne en correspondance avec le joueur
    private EditText message; // message a envoyer
    protected RecyclerView listMessages; // liste des messages
    /**
     * Kept as a field because the scroll listener asks it for the last fully visible row to decide
     * whether the user is still watching the newest message.
     */
    private LinearLayoutManager listMessageLayoutManager;
    protected MessagesAdapter adapter;
    /**
     * The same cache object is handed to ChatRoomMessagesAdapter, so every change onHandle makes
     * to its messages list shows in the list once the adapter is notified.
     */
    protected CacheChatroom cacheChatroom;
    private Message[] bufferArrayMessages;
    protected String chatroomID = null;
    /**
     * Filled from the selected tournament chatroom; getCustomToolTip compares the current player's
     * ID against these entries to decide whether the pin action is offered.
     */
    protected List<Integer> chatroomAdministrators = new ArrayList<>();
    protected String chatroomName = "";

    /**
     * Replaced by every GET_CHATROOMS_FOR_TOURNAMENT reply; the selector dialog's adapter reads
     * this field on each call, so the next time it opens it shows the latest list and unread
     * counts.
     */
    private List<Chatroom> tournamentChatrooms = new ArrayList<>();
    /**
     * Null until a tournament chatroom is selected and reset to null in onResume, so the first
     * chatroom-list reply after resuming selects the room named by chatroomID instead of only
     * checking for unread messages.
     */
    private String tournamentChatroomIDSelected;
    /**
     * Shows the selected room's formatted name on phones, where the selector bar is visible.
     */
    private TextView chatroomSelectorText;

    /**
     * Stays at -12345 unless nbPlayedDeals is passed; the selector adapter's isEnabled compares
     * each chatroom's deal index against it.
     */
    private int nbDealsPlayed = -12345;
    private boolean displayTitleBar = true;
    private boolean displayBackButton = false;
    private boolean allowedToSendMessages = true;
    private boolean doSetMessageRead = true;
    private String tournamentID;
    /**
     * Remains -12345 without a categoryID argument. The value 15 switches on the tournament
     * behaviour: the chatroom selector, moderation, the erase help and the periodic refresh of the
     * chatroom list.
     */
    protected long categoryID = -12345;
    /**
     * Set from each chatroom-list reply; only then do updateEraseBtnState and newly built adapters
     * see moderation rights.
     */
    private boolean canModerate = false;
    /**
     * Toggled by the erase button in category 15; passed to the chatroom adapter at construction,
     * which is why the adapter is rebuilt when it changes.
     */
    private boolean isModerateModeActive = false;
    /**
     * Recomputed by the scroll listener. When true, incoming messages scroll the list to the end;
     * when false, they raise the unread counter shown on btnShowNewMessages.
     */
    private boolean isWatchingLastMessage = true;
    private View titleBar;
    private View backButtonContextual;
    private OnContextualBackPressedListener contextualBackListener;
    private ImageView nestedBackButton;
    private View sendMessageZone;
    private TextView btnShowNewMessages;
    /**
     * When true, onResume fetches from the server even if the chatroom cache already holds
     * messages.
     */
    private boolean forceRefresh;

    /**
     * A message with an image is uploaded only when both imageChosen and file are set; the cross
     * button and a successful chatroom send drop them again.
     */
    private Bitmap imageChosen; // image choisi pour être envoyé
    private File file; // fichier contenant image choisi

    /**
     * In milliseconds: the pause between one chatroom-list reply and the next request for the
     * list.
     */
    private static final long DELAY_BETWEEN_AUTO_REFRESH = 10_000;

    // liste ordonner les messages;
    private Set<Message> setMessages = new TreeSet<>(new Comparator<Message>() {
        @Override
        public int compare(Message o1, Message o2) {
            // The comparator also decides duplicates: a message whose ID matches an existing one,
            // ignoring case, is not added again. So a refetched page or an event for a message
            // already held merges without doubling it; "a1" and "A1" would count as one message.
            return o1.ID.compareToIgnoreCase(o2.ID);
        }
    });
    /**
     * An offset of -1 means that no page is positioned yet. A chatroom request sent with -1 makes
     * the reply replace the whole cached list instead of merging into it.
     */
    protected int offset = -1;
    /**
     * Page size sent with each request; the chatroom paging code shrinks it near the start of the
     * conversation and sets it back to 50 before the next page.
     */
    protected int nbMax = 50;
    /**
     * -1 until the first reply; a chatroom reply that finds totalSize at -1 replaces the cache
     * instead of merging.
     */
    protected int totalSize = -1;
    /**
     * Sent unchanged as the typeMask parameter of every classic message request.
     */
    protected int typeMask = 0x0;
    /**
     * -12345 marks "not counted yet": the first unread event sets it to 1 instead of incrementing.
     * The button click resets it to 0, which hides the badge.
     */
    private int nbUnreadMsg = -12345;

    // Views composants
    private View addPhoto;
    private View send;
    private View erase;
    private View eraseHelp;
    private ImageView imageAdded;
    private Group imageAddedGroup;
    private ImageView imageAddedCross;
    private ImageView quoteClose;
    private SwipyRefreshLayout overScrollControler;
    private ConstraintLayout quoteLayout;
    private LinearLayout quoteMainLayout;
    private NexaRegular quoteName;
    private NexaRegular quoteText;
    private View emptyListView;
    private View chatroomSelector;
    private ToolTipRelativeLayout tooltipLayout;
    private ConstraintLayout bottomSheetPinnedContainer;
    private ConstraintLayout chatListContainer;
    private View chatListShadow;
    private NexaBold bottomSheetPinnedTv;
    private ImageView bottomSheetPinnedArrowIv;
    private RecyclerView bottomSheetPinnedRv;
    private BottomSheetBehavior sheetBehaviorPinned;

    // Utilisation pour détecté quel messageId met à jour
    private String messageId = "";
    // Utilisation pour détecté quel messageId il faut centrer à la liste
    private String messageIdPinned = null;
    /**
     * Newest message reported as seen by the adapter, waiting for the delayed read call in
     * doSetChatMessageRead; guarded by synchronized blocks because the call runs on a worker
     * thread.
     */
    private ChatMessage lastUnreadMessage = null;

    /**
     * Read by the GET_CHATROOM_MESSAGES handler: true makes the received page go in front of the
     * cached messages, false appends it after them.
     */
    private boolean loadPrevious = false; // variable pour stocker load previous ou load next
    /**
     * Set only by btnShowNewMessages before a full reload, so that this one reply scrolls to the
     * last message; the reply handler clears it.
     */
    private boolean fromBtnShowNewMessages = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout into the inherited global field, which the later handlers also use
        // to find the empty and wait views.
        global = inflater.inflate(R.layout.fragment_chat, container, false);

        String title = getString(R.string.Chat);
        // on regarde si on nous a passer des paramètres
        Bundle args = getArguments();
        // Each optional argument falls back to its default when its key is missing. If there are
        // no arguments at all the fields keep their initial values, so _correspondant is then 0
        // rather than -12345.
        if (args!=null) {
            if (args.containsKey("categoryID")) {
                categoryID = args.getLong("categoryID");
            }
            if (args.containsKey("chatroomID")) {
                chatroomID = args.getString("chatroomID");
                // The presence of a chatroom ID alone selects chatroom mode; the cache for that ID
                // is fetched now so the adapter built below works on it.
                currentMode = MODE_CHATROOM;
                cacheChatroom = CacheChatMessages.getCacheChatroom(chatroomID);
            }
            else {
                currentMode = MODE_CLASSIQUE;
            }
            if (args.containsKey("chatroomName")) {
                // The title starts as the generic chat string, is replaced by chatroomName when
                // given, and later by the correspondent's pseudo if that player is in CachePlayer.
                title = args.getString("chatroomName");
                chatroomName = title;
            }
            if (args.containsKey("playerID")) {
                _correspondant = args.getLong("playerID");
            }
            else {
                _correspondant = -12345;
            }
            if (args.containsKey("forceRefresh")) {
                forceRefresh = args.getBoolean("forceRefresh");
            }
            else {
                forceRefresh = false;
            }
            if (args.containsKey("tournamentID")) {
                tournamentID = args.getString("tournamentID");
            }
            if (args.containsKey("nbPlayedDeals")) {
                nbDealsPlayed = args.getInt("nbPlayedDeals");
            }
            if (args.containsKey("displayTitleBar")) {
                displayTitleBar = args.getBoolean("displayTitleBar");
            }
            else {
                displayTitleBar = true;
            }
            if (args.containsKey("allowedToSendMessages")) {
                allowedToSendMessages = args.getBoolean("allowedToSendMessages");
            }
            else {
                allowedToSendMessages = true;
            }
            if (args.containsKey("doSetMessageRead")) {
                doSetMessageRead = args.getBoolean("doSetMessageRead");
            }
            else {
                doSetMessageRead = true;
            }
            if (args.containsKey("displayBackButton")) {
                displayBackButton = args.getBoolean("displayBackButton",false);
            }
        }
        titleBar = global.findViewById(R.id.title_bar);
        titleBar.setVisibility(displayTitleBar ? View.VISIBLE : View.GONE);
        nestedBackButton = titleBar.findViewById(R.id.cancel);
        // The back button inside the title bar works only when both the title bar and the back
        // button are enabled; otherwise its listener is removed as well as hidden.
        if(!displayTitleBar || !displayBackButton) {
            nestedBackButton.setVisibility(View.INVISIBLE);
            nestedBackButton.setOnClickListener(null);
        }
        else {
            nestedBackButton.setVisibility(View.VISIBLE);
            nestedBackButton.setOnClickListener(v -> onContextualBackButtonPressed());
        }
        backButtonContextual = global.findViewById(R.id.back_button);
        // The standalone back button is shown only when the title bar is hidden, so at most one of
        // the two back buttons is ever visible.
        backButtonContextual.setVisibility(displayBackButton && !displayTitleBar ? View.VISIBLE : View.GONE);
        backButtonContextual.setOnClickListener(v -> onContextualBackButtonPressed());
        if (_correspondant!=-12345) {
            PlayerLight p = CachePlayer.getPlayerWithID(_correspondant);
            if (p!=null) {
                title = p.pseudo;
            }
        }

        global.setOnClickListener(null); // forcer le listener pour cliquer dans les zones vides
        listMessages = global.findViewById(R.id.chat_list);
        listMessageLayoutManager = new LinearLayoutManager(getContext());
        listMessages.setLayoutManager(listMessageLayoutManager);
        // Stacking from the end keeps a short list against the bottom and opens a long one on the
        // newest message.
        listMessageLayoutManager.setStackFromEnd(true);
        global.findViewById(R.id.chat_empty_nodata).setVisibility(View.GONE); // liste de messages vide donc encore pas le chargement des données
        // Shows the waiting view until the first reply; onChatMessagesChanged and the GET_MESSAGES
        // handler switch it to the no-data view.
        global.findViewById(R.id.chat_empty_wait).setVisibility(View.VISIBLE);
        emptyListView = global.findViewById(R.id.chat_empty);
        TextView emptyListTextView = emptyListView.findViewById(R.id.chat_empty_text);
        emptyListTextView.setText(getEmptyListText());

        // An empty array handed to SimpleMessagesAdapter alongside setMessages.
        bufferArrayMessages = new Message[0];
        btnShowNewMessages = global.findViewById(R.id.btn_show_new_messages);
        btnShowNewMessages.setVisibility(View.GONE);

        btnShowNewMessages.setOnClickListener(view -> {
            // Posted so it runs after pending list layout. In chatroom mode it checks whether the
            // last cached message is also the last one on the server. For example, with totalSize
            // 120 and a last cached offset of 99, 120 differs from 100, so the whole conversation
            // is reloaded; if they match, the list just scrolls to its end.
            listMessages.post(new Runnable() {
                @Override
                public void run() {
                    // Vérifie si il reste normalement des messages à load
                    if(currentMode == MODE_CHATROOM && !cacheChatroom.messages.isEmpty() && cacheChatroom.totalSize != cacheChatroom.messages.get(cacheChatroom.messages.size()-1).offset+1) {
                        offset = -1; // Reset l'offset à -1 pour resynchro toute la conversation
                        fromBtnShowNewMessages = true;
                        getMessages(); // Va charger tous les nouveaux messages
                    }
                    else {
                        listMessages.smoothScrollToPosition(listMessages.getAdapter().getItemCount()-1);
                    }

                    // The counter is reset whichever branch ran, which hides the button.
                    nbUnreadMsg = 0;
                    updateBtnShowNewMessages();
                }
            });
        });

        // Chatroom mode gets an adapter over the shared cache, classic mode one over setMessages.
        // The chatroom adapter is built with canModerate still false because no chatroom-list
        // reply has arrived yet; onGlobalEraseBtnPressed later builds a new one with the current
        // flags.
        if (currentMode ==MODE_CHATROOM) {
            adapter=new ChatRoomMessagesAdapter(getActivity(),cacheChatroom,categoryID, canModerate, isModerateModeActive,false, this, getLifecycle());
        }
        else {
            adapter = new SimpleMessagesAdapter(getActivity(), bufferArrayMessages, setMessages, doSetMessageRead, this, getLifecycle());
        }
        listMessages.setAdapter(adapter);

        // Bottom sheet de l'image select
        imageAddedGroup = global.findViewById(R.id.chat_image_added_group);
        imageAdded = global.findViewById(R.id.chat_image_added);
        imageAddedCross = global.findViewById(R.id.chat_image_added_cross);
        imageAddedCross.setOnClickListener(this);
        // Bottom bar contenant le boutton quote
        addPhoto = global.findViewById(R.id.chat_add_photo);
        addPhoto.setOnClickListener(this);
        // The photo button only appears in chatroom mode, the only mode whose send request carries
        // a mediaID.
        addPhoto.setVisibility(currentMode ==MODE_CLASSIQUE?View.GONE:View.VISIBLE);
        send = global.findViewById(R.id.chat_send);
        send.setOnClickListener(this);
        quoteClose = global.findViewById(R.id.chat_quote_close);
        quoteClose.setOnClickListener(this);
        quoteMainLayout = global.findViewById(R.id.chat_quote_main_layout);
        quoteLayout = global.findViewById(R.id.chat_quote_layout);
        quoteName = global.findViewById(R.id.chat_quote_name);
        quoteText = global.findViewById(R.id.chat_quote_text);
        erase = global.findViewById(R.id.chat_erase);
        eraseHelp = global.findViewById(R.id.chat_erase_help);
        // Must run after erase and eraseHelp are found; it runs again after each chatroom-list
        // reply, once canModerate is known.
        updateEraseBtnState();
        // Tooltip
        tooltipLayout = global.findViewById(R.id.chat_tooltip);
        bottomSheetPinnedContainer = global.findViewById(R.id.pinned_bottom_sheet);
        chatListContainer = global.findViewById(R.id.chat_list_container);
        chatListShadow = global.findViewById(R.id.chat_list_shadow);
        bottomSheetPinnedTv = global.findViewById(R.id.chat_pinned_tv);
        bottomSheetPinnedArrowIv = global.findViewById(R.id.chat_pinned_arrow_iv);
        bottomSheetPinnedRv = global.findViewById(R.id.chat_pinned_rv);
        // The behaviour object drives the pinned-messages sheet; its state is read by the sheet
        // click listener and by onShowMessageClickedListener.
        sheetBehaviorPinned = BottomSheetBehavior.from(bottomSheetPinnedContainer);

        message = global.findViewById(R.id.chat_text);
        message.setOnEditorActionListener(this);

        TextView titre = global.findViewById(R.id.chat_title);
        titre.setText(title);

        overScrollControler = global.findViewById(R.id.chat_swipe_layout);
        // A pull at the top loads older messages and any other direction loads newer ones;
        // updateSwipyRefreshLayoutState limits which directions are allowed.
        overScrollControler.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if(direction == SwipyRefreshLayoutDirection.TOP) {
                    loadPreviousMessages();
                }
                else {
                    loadNextMessages();
                }
            }
        });

        // Sets the first allowed pull directions from the initial paging values; it is called
        // again after each page arrives.
        updateSwipyRefreshLayoutState();

        // Listener de scroll de la liste des messages afin de désactiver l'autoScroll
        listMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Kept across callbacks so the watch flag is only recomputed when the last fully
            // visible row actually changes.
            int preLast = -1;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int lastVisible = listMessageLayoutManager.findLastCompletelyVisibleItemPosition();

                // Check si y'a eu un scroll
                if(preLast != lastVisible) {
                    log("Last Item visible changed : oldLAst = "+preLast+"    newLast = "+lastVisible);
                    preLast = lastVisible;

                    // Désactiver l'autoscroll si y'a le dernier message dans l'adapter est plus celui qui est visible
                    isWatchingLastMessage = (lastVisible) >= adapter.getItemCount()-1;
                    log("isWatchingLastMessage = "+isWatchingLastMessage);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }
        });

        chatroomSelector = global.findViewById(R.id.chatroom_selector);
        chatroomSelectorText = chatroomSelector.findViewById(R.id.chatroom_selector_text);
        // The tournament chatroom selector is shown only for category 15 on phones; on tablets the
        // room name goes into chatroomName instead.
        if (this.categoryID == 15 && !isTablette()) {
            chatroomSelector.setVisibility(View.VISIBLE);
        } else {
            chatroomSelector.setVisibility(View.GONE);
        }

        sendMessageZone = global.findViewById(R.id.chat_dock);
        // Hides the whole input zone when sending is not allowed, which also makes the send, photo
        // and erase buttons unreachable.
        sendMessageZone.setVisibility(allowedToSendMessages ? View.VISIBLE : View.GONE);

        return global;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replies are dispatched to onHandle only while this fragment is registered, and onPause
        // unregisters it, so replies arriving while paused never reach it.
        this.getParent().registerHandleListener(this);

        // Clearing the selection makes the next chatroom-list reply select the room named by
        // chatroomID.
        tournamentChatroomIDSelected = null;

        // Tournament rooms start with the chatroom list; that reply selects the room, and the
        // selection then loads or reuses its messages.
        if ((this.categoryID == 15) && (this.tournamentID != null)) {
            splashON();
            requestGetChatroomsForTournament(this.tournamentID);
        }
        else {

            // A chatroom whose cache already holds messages is redrawn from the cache without a
            // request unless forceRefresh was passed; onChatMessagesChanged(true) also scrolls to
            // the newest message.
            if(currentMode == MODE_CHATROOM && cacheChatroom != null && cacheChatroom.messages != null && !cacheChatroom.messages.isEmpty() && !forceRefresh)
            {
                adapter.notifyDataSetChanged();
                onChatMessagesChanged(true);
            }
            else
            {
                splashON();
                getMessages();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getParent().unregisterHandleListener(this);
        // Removes the loading splash because, once unregistered, no reply will come back to remove
        // it.
        splashOFF();
        if (message!=null) closeKeyboard(message);
    }

    @Override
    public void refreshParentState() {
        // Only a top-level fragment on a phone configures MenusActivity's bar; when nested or on a
        // tablet the container owns that bar.
        if ((getParentFragment() == null) && (!isTablette())) {
            if (getParent() instanceof MenusActivity) {
                MenusActivity menusActivity = (MenusActivity) getParent();
                menusActivity.setHamburgerVisible(true);
                menusActivity.setBack(true);
                menusActivity.setHamburgerBlack(true);
                menusActivity.setHome(false);
                menusActivity.setBackTextVisible(false);
                menusActivity.set_currentTab(SCREEN.CHAT);
            }
        }
    }

    protected String getEmptyListText()
    {
        if (currentMode == MODE_CLASSIQUE) {
            return getString(R.string.nochat);
        }
        else
        {
            return getString(R.string.noChatMessages);
        }
    }


    /**
     * In classic mode the erase button resets the conversation and is always shown. In chatroom
     * mode only category 15 moderators see it, together with its help button; everyone else gets
     * INVISIBLE, which keeps the button's space in the layout.
     */
    private void updateEraseBtnState() {
        if (currentMode == MODE_CLASSIQUE) {
            erase.setOnClickListener(this);
            erase.setVisibility(View.VISIBLE);
            eraseHelp.setVisibility(View.GONE);
        } else {
            if (this.categoryID == 15) {
                if (this.canModerate) {
                    erase.setOnClickListener(this);
                    erase.setVisibility(View.VISIBLE);
                    eraseHelp.setOnClickListener(this);
                    eraseHelp.setVisibility(View.VISIBLE);
                } else {
                    erase.setOnClickListener(null);
                    erase.setVisibility(View.INVISIBLE);
                    eraseHelp.setVisibility(View.GONE);
                }
            } else {
                erase.setOnClickListener(null);
                erase.setVisibility(View.INVISIBLE);
                eraseHelp.setVisibility(View.GONE);
            }
        }
    }

    /*
     * Load des anciens messages
     */
    private void loadPreviousMessages() {
        // The flag is read when the reply arrives, to decide whether the page goes in front of the
        // cached messages.
        loadPrevious = true; // Indique qu'on load les anciens messages

        if(currentMode == MODE_CLASSIQUE) {
            // In classic mode the server offset is the number of messages already shown, so the
            // next page starts right after them.
            offset = adapter.getItemCount(); // L'offset correspond à tous les messages qu'on a déjà
            getMessages(); // On envoie la request
        }
        else if(currentMode == MODE_CHATROOM)
        {
            // Dans ce cas, on load 50 messages en TopBar
            nbMax = 50;
            // Faire un calcule pour voir jusqu'ou on va charger les messages
            int offsetCalculated = cacheChatroom.messages.get(0).offset - nbMax; // on prend le premier message chargé et on soustrait l'offset par le nombre max
            if(offsetCalculated < 0) {
                nbMax = offsetCalculated + nbMax; // Si le calcule est inférieur à 0 alors on set le nb de messages à charger à la position actuelle
                offsetCalculated = 0; // Et l'offset à charger on le force à 0
            }

            offset = offsetCalculated;
            getMessages();
        }
    }

    /*
     * Load des prochains messages (Similaire à quand on utilise la bottom Bar)
     */
    private void loadNextMessages() {
        // Classic mode has no newer pages to load, so this only acts in chatroom mode.
        loadPrevious = false;

        if(currentMode == MODE_CHATROOM)
        {
            // On load au max 50 messages
            nbMax = 50;
            // On charge à partir du dernier message chargé
            offset = cacheChatroom.messages.get(cacheChatroom.messages.size()-1).offset +1;
            getMessages();
        }
    }

    /*
     * Update le state du SwipyRefreshLayout pour pouvoir activer ou désactiver la Top ou Bottom bar
     */
    private void updateSwipyRefreshLayoutState() {
        // Créer un post pour attendre la fin du rendu de la liste
        overScrollControler.post(new Runnable() {
            @Override
            public void run() {
                // Stops the spinner of the pull that triggered the load, whichever direction it
                // was.
                overScrollControler.setRefreshing(false);

                if(currentMode == MODE_CLASSIQUE) {
                    overScrollControler.setDirection(SwipyRefreshLayoutDirection.TOP);
                    // With offset 0, nbMax 50 and totalSize 120, 50 < 120 leaves pulling enabled;
                    // at offset 100, 150 >= 120 disables it because every page is loaded.
                    if((offset+nbMax) >= totalSize) {
                        overScrollControler.setEnabled(false);
                    }
                    else {
                        overScrollControler.setEnabled(true);
                    }
                }
                else {
                    overScrollControler.setDirection(SwipyRefreshLayoutDirection.BOTH);
                    // When the cache holds every message on the server, paging is switched off
                    // completely.
                    if(cacheChatroom.messages.size() >= cacheChatroom.totalSize) {
                        overScrollControler.setEnabled(false);
                    }
                    else {
                        overScrollControler.setEnabled(true);
                        SwipyRefreshLayoutDirection direction = SwipyRefreshLayoutDirection.BOTH;
                        // An offset of 0 means the loaded block starts at the first message, so
                        // only newer ones can be pulled. A block reaching the end leaves only
                        // older ones; with totalSize 200, offset 150 and nbMax 50 the result is
                        // TOP.
                        if(offset == 0) {
                            direction = SwipyRefreshLayoutDirection.BOTTOM;
                        }
                        else if((offset + nbMax) >= cacheChatroom.totalSize) {
                            direction = SwipyRefreshLayoutDirection.TOP;
                        }

                        overScrollControler.setDirection(direction);
                    }
                }
            }
        });
    }

    // Appelle du communicator pour la descente des messages
    protected void getMessages() {
        // Classic requests are filtered on the reply side: the GET_MESSAGES handler reads sender
        // back from the reply's data and ignores replies for another correspondent.
        if(currentMode == MODE_CLASSIQUE) {
            Bundle params = new Bundle();
            params.putString("sessionId", CurrentSession.getSessionID());
            params.putLong("sender",_correspondant);
            params.putInt("typeMask",typeMask);
            params.putInt("offset",offset);
            params.putInt("nbMax",nbMax);
            new Communicator<GetMessagesResponse>( false,
                    params,
                    this.getParent().getHandler(),
                    URL.Url.GETMESSAGES,
                    INTERNAL_MESSAGES.GET_MESSAGES,
                    getActivity(),
                    new TypeReference<FbResponse<GetMessagesResponse>>(){}).start();
        }
        else if(currentMode == MODE_CHATROOM)
        {
            // The GET_CHATROOM_MESSAGES handler compares the chatroomId read back from the reply
            // with the current one, and uses the echoed offset and messageId to decide between
            // replacing, merging and scrolling.
            Bundle params = new Bundle();
            params.putString("sessionId", CurrentSession.getSessionID());
            params.putString("chatroomId",chatroomID);
            params.putInt("categoryId", (int) categoryID);
            // Non-null only after onShowMessageClickedListener; the reply scrolls to this message
            // and then clears the field.
            params.putString("messageId", messageIdPinned);
            params.putInt("offset",offset);
            params.putInt("nbMax",nbMax);
            new Communicator<GetMessagesForChatroomResponse>(false,
                    params,
                    this.getParent().getHandler(),
                    URL.Url.GETCHATROOMMESSAGES,
                    INTERNAL_MESSAGES.GET_CHATROOM_MESSAGES,
                    getActivity(),
                    new TypeReference<FbResponse<GetMessagesForChatroomResponse>>(){}).start();
        }
    }

    /**
     * The reply selects or refreshes a tournament chatroom, updates moderation rights and
     * schedules the next request ten seconds later.
     */
    private void requestGetChatroomsForTournament(String tournamentID) {
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());
        params.putString("tournamentID", tournamentID);
        new Communicator<GetChatroomsForTournamentResponse>(false,
                params,
                getHandler(),
                URL.Url.GETCHATROOMSFORTOURNAMENT,
                INTERNAL_MESSAGES.GET_CHATROOMS_FOR_TOURNAMENT,
                 getContext(),
                new com.fasterxml.jackson.core.type.TypeReference<FbResponse<GetChatroomsForTournamentResponse>>(){}).start();
    }

    /*
     * Update l'affichage du badge pour afficher le nombre de nouveaux messages non lu
     */
    private void updateBtnShowNewMessages() {
        // A count of 1 uses the singular string, and 3 gives the plural string filled with "3". A
        // count of 0, or the -12345 unset marker, hides the button.
        if(nbUnreadMsg > 0) {
            String text = null;
            if (nbUnreadMsg > 1) {
                text = getString(R.string.nbNewMessages, "" + nbUnreadMsg);
            } else {
                text = getString(R.string.oneNewMessage, "" + nbUnreadMsg);
            }

            btnShowNewMessages.setText(text);
            btnShowNewMessages.setVisibility(View.VISIBLE);
        }
        else {
            btnShowNewMessages.setVisibility(View.GONE);
        }
    }

    /**
     * Called when chat messages have changed
     * We use this, for instance, when we change chatroom
     */
    private void onChatMessagesChanged(boolean scrollToLast) {
        // Run after the messages are replaced as a whole, such as after a room switch or a full
        // reload.
        splashOFF();

        // An open tooltip is closed because the row it points at may have moved or gone.
        if (tooltipLayout.getVisibility() == View.VISIBLE) {
            tooltipLayout.setVisibility(View.GONE);
            tooltipLayout.removeAllViews();
        }

        updateSwipyRefreshLayoutState();
        onMessagesDatasChanged();

        if (scrollToLast) {
            listMessages.post(new Runnable() {
                @Override
                public void run() {
                    final int lastItemIndex = cacheChatroom.messages.size()-1;
                    // A list with a single message (index 0) is not scrolled; it is already in
                    // view.
                    if (lastItemIndex > 0) {
                        listMessages.smoothScrollToPosition(lastItemIndex);
                    }
                }
            });
        }

        // From here on an empty list shows the no-data text rather than the waiting view.
        global.findViewById(R.id.chat_empty_nodata).setVisibility(View.VISIBLE); // on a des données
        global.findViewById(R.id.chat_empty_wait).setVisibility(View.GONE);

    }
    @Override
    public void onClick(View view) {
        // A click on the input field scrolls to the second-to-last row of the adapter, once
        // pending layout is done.
        if (view.getId()==message.getId()) {
            listMessages.post(new Runnable() {
                @Override
                public void run() {

                    final int lastItemIndex = adapter.getItemCount()-1;
                    if (lastItemIndex > 0) {
                        listMessages.smoothScrollToPosition(lastItemIndex - 1);
                    }
                }
            });
        }
        else if (view.getId()==send.getId()) {
            // Sending goes ahead when the text is not blank or an image is chosen; an all-space
            // text counts as blank.
            if ((message.getText() != null)&&(message.getText().toString().trim().length()>0) || imageChosen != null) {
                // Envoyer l'image à cloudinary puis envoyer le message FB si image chosen a été select
                if(imageChosen != null && file != null) {
                    splashON();
                    MediaManager.get().upload(file.getAbsolutePath())
                            .unsigned(CurrentSession.getContextInfo().cloudinaryChatUploadPreset)
                            .callback(new UploadCallback() {
                                @Override
                                public void onStart(String requestId) {

                                }

                                @Override
                                public void onProgress(String requestId, long bytes, long totalBytes) {

                                }

                                @Override
                                public void onSuccess(String requestId, Map resultData) {
                                    callSendMessage(String.valueOf(resultData.get("public_id")));
                                }

                                @Override
                                public void onError(String requestId, ErrorInfo error) {
                                    splashOFF();
                                }

                                @Override
                                public void onReschedule(String requestId, ErrorInfo error) {

                                }
                            }).dispatch();
                }
                else if(message.getText().toString().trim().length() > 0){
                    callSendMessage(null);
                }
            }
        }
        else if(view.getId() == addPhoto.getId()) {

            // The picker opens only once the picture permissions are held; otherwise they are
            // requested and onRequestPermissionsResult opens the picker on success.
            if (getParent() != null && PermissionsUtils.verifyTakeAndGetPicturePermissions(getParent())) {
                safedk_ChatFragment_startActivityForResult_1162405c89fcb86f4b2cb621abcba33b(this,
                        ImageUtils.getPickImageIntent(getContext()), PICK_IMAGE_ID);
            }
            else {
                PermissionsUtils.requestTakeAndGetPicturePermissions(this);
            }
        }
        else if(view.getId() == imageAddedCross.getId()) {
            // Recycles the bitmap and drops the file, so the upload branch of the send button no
            // longer runs.
            imageAddedGroup.setVisibility(View.GONE);
            if (imageChosen != null) imageChosen.recycle();
            file = null;
        }
        else if (view.getId()==quoteClose.getId()) {
            // Clearing messageId means the next chatroom send carries no quoted message.
            quoteMainLayout.setVisibility(View.GONE);
            quoteName.setText(null);
            quoteText.setText(null);
            messageId = "";
        }
        else if (view.getId()==erase.getId()) {
            onGlobalEraseBtnPressed();
        }
        else if (view.getId()==eraseHelp.getId()) {
            onEraseHelpBtnPressed();
        }
    }

    private void onEraseHelpBtnPressed() {
        // Only category 15 has a help text for the erase button; it is shown with the trash icon
        // put in place of a key inside the string.
        if (this.categoryID == 15) {
            Utils.popupInfo(getActivity(),
                    Utils.replaceKeyByImage(getContext(),getString(R.string.chatTrashHelp),
                            getString(R.string.FBkeyForImageInStr),R.drawable.trash),
                    true);
        }
    }

    /**
     * Lets the adapter rebuild its data first, so the item count used to toggle between the list
     * and the empty view is current.
     */
    private void onMessagesDatasChanged() {
        if (adapter != null) {
            adapter.onDatasChanged();
            if (adapter.getItemCount() > 0) {
                emptyListView.setVisibility(View.GONE);
                listMessages.setVisibility(View.VISIBLE);
            }
            else {
                listMessages.setVisibility(View.GONE);
                emptyListView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onGlobalEraseBtnPressed() {
        // In category 15 the button switches moderation mode instead of erasing. The chatroom
        // adapter only takes that flag at construction, so a new adapter is built and attached.
        if (this.categoryID == 15) {
            isModerateModeActive = !isModerateModeActive;
            if (currentMode == MODE_CHATROOM) {
                adapter = new ChatRoomMessagesAdapter(getActivity(), cacheChatroom, categoryID, canModerate, isModerateModeActive, false, this, getLifecycle());
                listMessages.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        } else {
            AlertDialog.Builder dlgAlert = new AlertDialog.Builder(getActivity());
            dlgAlert.setTitle(getString(R.string.Warning));
            if (currentMode == MODE_CLASSIQUE) {
                PlayerLight player = CachePlayer.getPlayerWithID(_correspondant);

                // The name shown in the warning comes from CachePlayer, then from the first held
                // message sent by the correspondent, and is "" when neither has it.
                String userName = "";
                if (player == null) {
                    for (Message msg : setMessages) {
                        if (msg.senderID == _correspondant) {
                            userName = msg.senderPseudo;
                            break;
                        }
                    }
                } else {
                    userName = player.pseudo;
                }

                dlgAlert.setMessage(getString(R.string.resetChatHistory, userName));
            } else {
                dlgAlert.setMessage(getString(R.string.resetChatHistory, chatroomName));
            }
            dlgAlert.setCancelable(true);
            dlgAlert.setNegativeButton(getString(R.string.Cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            dlgAlert.setPositiveButton(getString(R.string.Yes),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            deleteChatHistory();
                        }
                    });
            // display dialog
            dlgAlert.create().show();
        }
    }

    private void deleteChatHistory() {
        // Only starts the server reset; the local messages are cleared in onHandle when the RESET
        // reply arrives.
        if (currentMode == MODE_CLASSIQUE) {
            // On supprime l'historique des messages entre les 2 joueurs
            Bundle paramsRP = new Bundle();
            paramsRP.putString("sessionId", CurrentSession.getSessionID());
            paramsRP.putLong("playerID",_correspondant);
            new Communicator<ResetMessagePlayerResponse>(false,
                    paramsRP,
                    getParent().getHandler(),
                    URL.Url.RESETMESSAGEPLAYER,
                    INTERNAL_MESSAGES.RESET_MESSAGE_PLAYER,
                    getActivity(), new TypeReference<FbResponse<ResetMessagePlayerResponse>>(){}).start();

        }
        else if (currentMode == MODE_CHATROOM) {
            Bundle paramsRH = new Bundle();
            paramsRH.putString("sessionId",CurrentSession.getSessionID());
            paramsRH.putString("chatroomID",chatroomID);
            new Communicator<ResetChatroomHistoryResponse>(false,
                    paramsRH,
                    this.getParent().getHandler(),
                    URL.Url.RESETCHATROOMHISTORY,
                    INTERNAL_MESSAGES.RESET_CHATROOM_HISTORY,
                    this.getActivity(), new TypeReference<FbResponse<ResetChatroomHistoryResponse>>(){}).start();
        }
    }


    /**
     * The text is read when the request is built, which after an upload is when the upload
     * succeeds, not when send was pressed.
     */
    private void callSendMessage(String mediaID) {

        String textMessage = message.getText().toString();

        // on fait l'appel au serveur
        if (currentMode == MODE_CLASSIQUE) {
            // A classic message is sent with an empty subject and no image or quote.
            Bundle bundle = new Bundle();
            bundle.putString("sessionId", CurrentSession.getSessionID());
            bundle.putLong("recipient", _correspondant);
            bundle.putString("subject", "");
            bundle.putString("body", textMessage);

            Communicator<SendMessageResponse> comm = new Communicator<SendMessageResponse>(false,
                    bundle,
                    this.getParent().getHandler(),
                    URL.Url.SENDMESSAGE,
                    INTERNAL_MESSAGES.SEND_MESSAGE,
                    getActivity(), new TypeReference<FbResponse<SendMessageResponse>>(){});
            comm.start();
        }
        else {
            // A chatroom message carries the uploaded media ID (null for text only), the quoted
            // message ID ("" when nothing is quoted) and the category.
            Bundle bundle = new Bundle();
            bundle.putString("sessionId", CurrentSession.getSessionID());
            bundle.putString("chatroomID", chatroomID);
            bundle.putString("mediaID", mediaID);
            bundle.putString("quotedMessageID", messageId);
            bundle.putInt("categoryID", (int) categoryID);
            bundle.putString("body", textMessage);

            Communicator<SendMessageToChatroomResponse> comm = new Communicator<SendMessageToChatroomResponse>(false,
                    bundle,
                    this.getParent().getHandler(),
                    URL.Url.SENDMESSAGETOCHATROOM,
                    INTERNAL_MESSAGES.SEND_MESSAGE_TO_CHATROOM,
                    getActivity(), new TypeReference<FbResponse<SendMessageToChatroomResponse>>(){});
            comm.start();
        }

        // The field is cleared as soon as the request starts, before any reply, so a failed send
        // leaves no text in the box.
        message.setText(""); // une fois le message envoyé on remet à 0 l'affichage du message
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's send action runs the same checks as the send button; other actions are
        // left to the default handling.
        if(actionId == EditorInfo.IME_ACTION_SEND) {
            onClick(send);
            return true;
        }
        return false;
    }

    /**
     * Scans the whole list, so if several rooms carried the same ID the last one would be used.
     * With no match the splash is removed, since no load will follow.
     */
    private void selectTournamentChatroomForId(String chatroomId) {
        Chatroom chatroom = null;
        for (Chatroom item : this.tournamentChatrooms) {
            if ((chatroomId != null) && (chatroomId.equals(item.ID))) {
                chatroom = item;
            }
        }

        if (chatroom != null) {
            selectTournamentChatroom(chatroom);
        } else {
            splashOFF();
        }
    }

    private void selectTournamentChatroom(Chatroom chatroom) {
        chatroomAdministrators.clear();
        // The chatroom must not be null here. selectTournamentChatroomForId only passes a matched
        // chatroom.
        chatroomAdministrators.addAll(chatroom.administrators);
        chatroomID = chatroom.ID;
        // On tablets the room name is rebuilt from the template; on phones chatroomName is kept
        // because the selector bar shows the name.
        chatroomName = (isTablette() ? Utils.formatChatroomName(getContext(), chatroom.nameTemplate, chatroom.name) : chatroomName);
        // Guards the cache switch and its refill against the worker thread that reads chatroom
        // fields when sending read receipts.
        synchronized (this) {
            cacheChatroom = CacheChatMessages.getCacheChatroom(chatroom.ID);
            // The pinned messages come from the chatroom-list entry and fully replace those in the
            // cache, before the pinned sheet is rebuilt.
            cacheChatroom.pinnedMessages.clear();
            cacheChatroom.addMessagePinned(chatroom.pinnedMessages);
            initPinnedBottomSheet();

            if (chatroomSelectorText != null)
                chatroomSelectorText.setText(Utils.formatChatroomName(getContext(), chatroom.nameTemplate, chatroom.name));

            tournamentChatroomIDSelected = chatroom.ID;
            // Resetting both to -1 makes the reply replace the room's cached messages instead of
            // merging with another room's paging state.
            offset = -1;
            totalSize = -1;
            chatroomID = chatroom.ID; // Update chatroom ID pour les appels
            ChatMessage lastMessage = cacheChatroom.getLastChatMessage();
            // The cache is reused only when its last message has the same ID as the server's last
            // message and there is nothing unread. If the server's last message differs, or even
            // one message is unread, the messages are fetched again.
            boolean chatroomDataIntegrity = ((lastMessage != null) && (chatroom.lastMessage != null) && (lastMessage.ID.equals(chatroom.lastMessage.ID)));
            if ((!chatroomDataIntegrity) || (chatroom.nbUnreadMessages != 0)) {
                splashON();
                getMessages();
            } else {
                adapter.notifyDataSetChanged();
                onChatMessagesChanged(true);
            }
        }
    }

    private void initPinnedBottomSheet() {
        // Dimensions are converted from resources to pixels and truncated to whole pixels.
        final int originMargin = (int) getResources().getDimension(R.dimen.dp48);
        final int marginSmall = (int) getResources().getDimension(R.dimen.dp10);
        final ArrayList<ChatMessage> pinnedMessages = cacheChatroom.pinnedMessages;

        // Update la liste des messages pour moins écraser le layout
        CoordinatorLayout.LayoutParams coordinatorLayoutParams = (CoordinatorLayout.LayoutParams) chatListContainer.getLayoutParams();
        // The message list gets a bottom margin equal to the collapsed sheet's height only when
        // something is pinned; with no pinned message it uses the full height.
        coordinatorLayoutParams.bottomMargin = (pinnedMessages.isEmpty() ? 0 : originMargin);
        chatListContainer.setLayoutParams(coordinatorLayoutParams);

        // Offset de la boutton des nouveau messagees
        ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) btnShowNewMessages.getLayoutParams();
        // The new-messages button sits 10dp above the list's bottom, plus 48dp when the pinned
        // sheet is shown.
        constraintLayoutParams.bottomMargin = marginSmall + (pinnedMessages.isEmpty() ? 0 : originMargin);
        btnShowNewMessages.setLayoutParams(constraintLayoutParams);

        // The sheet may open to three quarters of the list container's height, measured at the
        // last layout pass.
        int maxHeightSheet = (int) (chatListContainer.getHeight() * 0.75);

        // Setup de la top bar
        chatListShadow.setVisibility(pinnedMessages.isEmpty() ? View.GONE : View.VISIBLE);
        bottomSheetPinnedContainer.setVisibility(pinnedMessages.isEmpty() ? View.GONE : View.VISIBLE);
        bottomSheetPinnedContainer.setMaxHeight(maxHeightSheet);
        // The plural resource picks its form from the pinned count; the count is also passed as
        // the format argument.
        bottomSheetPinnedTv.setText(getContext().getResources().getQuantityString(R.plurals.plural_pinned_messages, pinnedMessages.size(), pinnedMessages.size()));
        bottomSheetPinnedTv.setOnClickListener(bottomSheetPinnedOnClickListener);
        bottomSheetPinnedArrowIv.setOnClickListener(bottomSheetPinnedOnClickListener);

        sheetBehaviorPinned.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Update la flèche quand ça change
                if(newState != BottomSheetBehavior.STATE_DRAGGING)
                    bottomSheetPinnedArrowIv.setImageResource(newState == BottomSheetBehavior.STATE_EXPANDED ? R.drawable.ic_close : R.drawable.ic_arrow_right_neutral500);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Update la flèche
                bottomSheetPinnedArrowIv.setImageResource(slideOffset == 1 ? R.drawable.ic_close : R.drawable.ic_arrow_right_neutral500);
                // Redonne visibilité de la boutton si la pinned tab est fermé
                if(slideOffset > 0) {
                    btnShowNewMessages.setVisibility(View.GONE);
                }
                else {
                    updateBtnShowNewMessages();
                }
            }
        });

        // The pinned list uses its own ChatRoomMessagesAdapter over the same cache, with the flag
        // true so it shows the pinned messages.
        ChatRoomMessagesAdapter recyclerViewAdapter = new ChatRoomMessagesAdapter(getActivity(), cacheChatroom, categoryID, canModerate, isModerateModeActive, true, this, getLifecycle());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        bottomSheetPinnedRv.setLayoutManager(layoutManager);
        bottomSheetPinnedRv.setAdapter(recyclerViewAdapter);

        // Si le BottomSheet est déjà opened, alors le fermé
        if(sheetBehaviorPinned.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehaviorPinned.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    private final View.OnClickListener bottomSheetPinnedOnClickListener = view -> {
        // Tapping the title or the arrow toggles between open and closed; any state other than
        // expanded counts as closed.
        if(sheetBehaviorPinned.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehaviorPinned.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        else {
            sheetBehaviorPinned.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    };

    private void onTournamentChatroomSelectorPressed() {
        new AlertDialog.Builder(getActivity())
                .setAdapter(this.tournamentChatroomItemAdapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Taps on disabled rooms are ignored, so the rules in isEnabled also
                        // decide which rooms can be chosen.
                        if (tournamentChatroomItemAdapter.isEnabled(which)) {
                            final Chatroom chatroom = (Chatroom) tournamentChatroomItemAdapter.getItem(which);
                            if (chatroom != null) {
                                selectTournamentChatroom(chatroom);
                            }
                        }
                    }
                })
                .setNegativeButton(getString(R.string.Close), null)
                .setCancelable(true)
                .show();
    }

    private BaseAdapter tournamentChatroomItemAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            // A null list counts as empty, so the dialog shows no rows instead of failing.
            return (tournamentChatrooms == null ? 0 : tournamentChatrooms.size());
        }

        @Override
        public Object getItem(int position) {
            return tournamentChatrooms.get(position);
        }

        @Override
        public long getItemId(int position) {
            Chatroom chatroom = (Chatroom) getItem(position);
            // Item IDs are the hash of the chatroom ID string, so two IDs with equal hashes would
            // get the same item ID.
            return chatroom.ID.hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View item = null;
            TournamentChatroomItemViewHolder holder = null;
            // New rows are inflated and get a holder stored in their tag; recycled rows reuse the
            // holder to avoid repeated view lookups.
            if (convertView == null) {
                item = getLayoutInflater().inflate(R.layout.tournament_chatroom_item, parent, false);
                holder = new TournamentChatroomItemViewHolder();
                holder.line = item;
                holder.chatroomName = item.findViewById(R.id.chatroom_name);
                holder.badgeNewMessages = item.findViewById(R.id.badge);
                holder.badgeNewMessagesText = holder.badgeNewMessages.findViewById(R.id.badge_text);
                item.setTag(holder);
            } else {
                item = convertView;
                holder = (TournamentChatroomItemViewHolder) item.getTag();
            }

            Chatroom chatroom = (Chatroom) getItem(position);
            holder.chatroomName.setText(Utils.formatChatroomName(getContext(), chatroom.nameTemplate, chatroom.name));

            // The badge stays INVISIBLE, keeping its space, for zero or negative counts;
            // TextUtils.formatBadge produces the badge text.
            if (chatroom.nbUnreadMessages <= 0) {
                holder.badgeNewMessages.setVisibility(View.INVISIBLE);
            } else {
                holder.badgeNewMessagesText.setText(TextUtils.formatBadge(chatroom.nbUnreadMessages));
                holder.badgeNewMessages.setVisibility(View.VISIBLE);
            }

            // Disabled rooms are dimmed with the hide20 animation; enabled rows clear any
            // animation left on a recycled view.
            if (isEnabled(position)) {
                item.clearAnimation();
            } else {
                item.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.hide20));
            }

            return item;
        }

        public boolean isEnabled(int position) {
            Chatroom chatroom = (Chatroom) getItem(position);
            if (chatroom != null) {
                // A room unlocks once its deal index is at most the number of deals played, or at
                // once for an admin room. For example, index 3 with 5 deals played is enabled,
                // while index 7 needs isAdmin.
                return ((chatroom.getCorrespondingDealIndex() <= nbDealsPlayed) || (chatroom.isAdmin()));
            } else {
                return false;
            }
        }
    };

    private void onContextualBackButtonPressed() {
        // A listener returning false consumes the back press.
        if (contextualBackListener != null && !contextualBackListener.onContextualBackPressed()) return;
        // A nested chat hands the press to its container so the container can remove it; a parent
        // of any other type ignores it, and a top-level chat falls back to the activity's back
        // handling.
        Fragment parent = getParentFragment();
        if (getParentFragment() != null) {
            if (parent instanceof FunBridgeFragment) { // Container Fragment
                ((FunBridgeFragment) parent).onNestedBackPressed(ChatFragment.this);
            }
            else if (parent instanceof FunBridgeDialogFragment) { // Container Dialog
                ((FunBridgeDialogFragment) parent).onNestedBackPressed(ChatFragment.this);
            }
        }
        else {
            getParent().onBackPressed();
        }
    }

    /**
     * Set by the container; it is read on each contextual back press.
     */
    public void setOnContextualBackPressedListener(OnContextualBackPressedListener l) {
        this.contextualBackListener = l;
    }

    /**
     * The quote's colours follow the quoted message: gray for a message with no author, blue for
     * one by the current player, white for anyone else.
     */
    private void showQuoteView(ChatMessage chatMessage) {
        // Gérer l'état de fond de la box message (différence aurthor null ou pas)
        if(chatMessage.author == null) {
            quoteLayout.setBackgroundResource(R.drawable.rectangle_gray_chat_corners_rounded);
            quoteText.setTextColor(ContextCompat.getColor(getFBApplication(), R.color.textcolor_invert));
        }
        else {
            if (chatMessage.author.playerID == CurrentSession.getPlayerInfo().playerID) {
                quoteLayout.setBackgroundResource(R.drawable.rectangle_blue_chat_corners_rounded);
                quoteText.setTextColor(ContextCompat.getColor(getFBApplication(), R.color.textcolor));
                quoteName.setTextColor(ContextCompat.getColor(getFBApplication(), R.color.textcolor));
            }
            else {
                quoteLayout.setBackgroundResource(R.drawable.rectangle_white_chat_corners_rounded);
                quoteText.setTextColor(ContextCompat.getColor(getFBApplication(), R.color.textcolor_invert));
                quoteName.setTextColor(ContextCompat.getColor(getFBApplication(), R.color.textcolor_invert));
            }
        }

        // The ID is stored so the next chatroom send carries it as quotedMessageID.
        messageId = chatMessage.ID;
        quoteMainLayout.setVisibility(View.VISIBLE);
        if(chatMessage.author == null) {
            // INVISIBLE instead of GONE keeps the name line's space, so the quote box keeps the
            // same height.
            quoteName.setVisibility(View.INVISIBLE);
        }
        else {
            quoteName.setText(chatMessage.author.pseudo);
            quoteName.setVisibility(View.VISIBLE);
        }
        quoteText.setText(chatMessage.body);
    }

    /**
     * The DELETE_MESSAGE reply does not remove the row; it rewrites the message body and type
     * locally.
     */
    private void callDeleteMessage(ChatMessage chatMessage) {
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());
        params.putString("messageID", chatMessage.ID);
        params.putLong("categoryID", categoryID);
        new Communicator<GenericBooleanResponse>(false,
                params,
                getParent().getHandler(),
                URL.Url.DELETEMESSAGE,
                INTERNAL_MESSAGES.DELETE_MESSAGE,
                getActivity(), new TypeReference<FbResponse<GenericBooleanResponse>>(){}).start();
    }

    private void callPinMessage(ChatMessage chatMessage) {
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());
        params.putLong("categoryId", categoryID);
        params.putString("chatroomId", chatroomID);
        params.putString("messageId", chatMessage.ID);
        // Asks for the opposite of the current pin state; the PIN_MESSAGE reply flips the local
        // flag the same way.
        params.putBoolean("pinned", !chatMessage.pinned);
        new Communicator<GenericBooleanResponse>(false,
                params,
                getParent().getHandler(),
                URL.Url.PINMESSAGE,
                INTERNAL_MESSAGES.PIN_MESSAGE,
                getActivity(), new TypeReference<FbResponse<GenericBooleanResponse>>(){}).start();
    }

    /**
     * Marks one classic message read from a worker thread. The global new-message counter drops by
     * one as soon as the thread runs, before the server replies.
     */
    private class SetMessageRead extends Thread {

        private String ID;

        public SetMessageRead(String ID) {
            this.ID = ID;
        }

        @Override
        public void run() {
            // Decremented on every call, with no floor at zero.
            CurrentSession.getContextInfo().nbNewMessage = CurrentSession.getContextInfo().nbNewMessage -1;
            Bundle paramsSer = new Bundle();
            paramsSer.putString("sessionId", CurrentSession.getSessionID());
            ArrayList<String> listID = new ArrayList<>();
            listID.add(ID);
            // The server takes a list of IDs; here it always holds exactly one.
            paramsSer.putSerializable("listID",listID);
            new Communicator<SetMessageReadResponse>(true,
                    paramsSer,
                    getParent().getHandler(),
                    URL.Url.SETMESSAGEREAD,
                    INTERNAL_MESSAGES.SET_MESSAGE_READ,
                    getActivity(), new TypeReference<FbResponse<SetMessageReadResponse>>(){}).start();

        }

    }

    /**
     * Sends a chatroom read receipt for the newest seen message. The chatroom and category are
     * read when the thread runs, so they follow any room switch made during the wait.
     */
    private class SetChatMessageRead extends Thread {
        private String lastMessageReadID;

        public SetChatMessageRead (String id) {
            lastMessageReadID = id;
        }

        @Override
        public void run() {
            if(lastMessageReadID != null) {
                // Attente de 500ms avant l'appel au serveur
                try { Thread.sleep(500); } catch (InterruptedException e) {e.printStackTrace();}

                // After the 500 ms wait the fragment may have been detached; without a parent
                // activity there is no handler for the reply, so nothing is sent.
                if (getParent()!=null) {
                    Bundle paramsSer = new Bundle();
                    paramsSer.putString("sessionId",CurrentSession.getSessionID());
                    paramsSer.putString("messageID",lastMessageReadID);
                    paramsSer.putInt("categoryID",(int)categoryID);
                    paramsSer.putString("chatroomID",chatroomID);

                    new Communicator<SetChatMessageReadResponse>(true,
                            paramsSer,
                            getParent().getHandler(),
                            URL.Url.SETCHATMESSAGEREAD,
                            INTERNAL_MESSAGES.SET_CHAT_MESSAGE_READ,
                            getActivity(), new TypeReference<FbResponse<SetChatMessageReadResponse>>(){}).start();
                }
            }
        }
    }

    // ------- FUNCTION ChatListener -------

    @Override
    public void onAvatarClickedListener(long playerId, String pseudo) {
        // Opens the player card for the tapped avatar using the ID and pseudo given by the
        // adapter.
        ouvrirCarteDeVisite(playerId, pseudo);
    }

    @Override
    public void callSetMessageRead(String messageId) {
        // Each call starts its own thread, so every visible unread classic message causes its own
        // request.
        SetMessageRead t = new SetMessageRead(messageId);
        t.start();
    }

    @Override
    public void onMessageClickedListener(View anchorView, ChatMessage chatMessage, boolean canBeDeleted) {
        // Action tooltips only exist in chatroom mode. Tapping the tooltip or the area around it
        // closes it; the quote, copy, pin and delete buttons close it too.
        if (currentMode == MODE_CHATROOM) {
            tooltipLayout.setVisibility(View.VISIBLE);
            ToolTipView toolTipView = tooltipLayout.showToolTipForView(getCustomToolTip(chatMessage, canBeDeleted), anchorView, isTablette());
            toolTipView.setOnClickListener(view -> {
                tooltipLayout.setVisibility(View.GONE);
                toolTipView.remove();
            });
            tooltipLayout.setOnClickListener(view -> {
                toolTipView.remove();
                tooltipLayout.setVisibility(View.GONE);
            });
        }
    }

    @Override
    public void onShowMessageClickedListener(String messageId) {
        // The pinned sheet is closed so the conversation behind it is visible when the list jumps.
        if(sheetBehaviorPinned.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehaviorPinned.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        // Setup l'ID du message et reset l'offset afin de forcer un reload de la conversation dans son ensemble
        messageIdPinned = messageId;
        offset = -1;
        getMessages();
    }

    @Override
    public void onImageClickedListener(String mediaID) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_image_full, null);
        ImageView imgFull = dialogView.findViewById(R.id.dialog_image_full_image);

        // The image URL is built from the media ID by the Cloudinary MediaManager, and Glide loads
        // it into the dialog asynchronously.
        String imgUrl = MediaManager.get().url().generate(mediaID);
        Glide.with(getContext()).load(imgUrl).into(imgFull);
        alert.setView(dialogView);

        AlertDialog dialog = alert.create();
        dialog.show();
    }

    @Override
    public void callEraseMessageListener(ChatMessage chatMessage) {
        // Moderation marks the message on the server; the MODERATE_MESSAGE reply replaces it in
        // the cache with the server's version.
        splashON();
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());
        params.putString("tournamentID", tournamentID);
        params.putLong("categoryID", categoryID);
        params.putString("messageID", chatMessage.ID);
        params.putBoolean("moderated", true);
        new Communicator<ModerateMessageResponse>(false,
                params,
                getHandler(),
                URL.Url.MODERATEMESSAGE,
                INTERNAL_MESSAGES.MODERATE_MESSAGE,
                getContext(),
                new TypeReference<FbResponse<ModerateMessageResponse>>(){}).start();
    }

    @Override
    public void viewGameForChatMessageListener(ChatMessage chatMessage) {
        splashON();

        // Only a message with a non-empty game ID leads to a request.
        if ((chatMessage.gameID != null) && (chatMessage.gameID.length() > 0)) {
            Bundle params = new Bundle();
            params.putString("sessionId", CurrentSession.getSessionID());
            params.putString("gameIDstr", chatMessage.gameID);
            params.putLong("categoryID", categoryID);
            new Communicator<ViewGameResponse>(false,
                    params,
                    getHandler(),
                    URL.Url.VIEWGAME,
                    INTERNAL_MESSAGES.VIEW_GAME,
                    getContext(),
                    new TypeReference<FbResponse<ViewGameResponse>>(){}).start();
        }
    }

    @Override
    public void doSetChatMessageRead(ChatMessage chatMessage) {
        synchronized (this) {
            // Only the newest seen message is kept: if rows with dates 10, 30 and 20 report in
            // turn, the one dated 30 stays.
            if(lastUnreadMessage == null || chatMessage.date > lastUnreadMessage.date) // Check si le message est interessant à mettre à jour
                lastUnreadMessage = chatMessage;
        }

        // Every call posts a runnable, but the first to run sends the newest message and clears
        // it, so later runnables find null and do nothing. A burst of rows therefore gives one
        // receipt, sent after about a second including the thread's own 500 ms wait.
        global.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    if(lastUnreadMessage != null) {
                        SetChatMessageRead setChatMessageRead = new SetChatMessageRead(lastUnreadMessage.ID);
                        setChatMessageRead.start();
                        lastUnreadMessage = null;
                    }
                }
            }
        }, 500);
    }

    @Override
    public void onVideoClick(String url) {
        // Opens the video URL in YoutubeActivity through the static helper below, which skips a
        // null intent.
        safedk_FragmentActivity_startActivity_d3edafe57f96ad3eaceffb43aee7b6ff(requireActivity(),
                YoutubeActivity.Companion.newIntent(requireContext(), url));
    }

    /**
     * Caches the row views of one selector item so recycled rows skip findViewById.
     */
    private static class TournamentChatroomItemViewHolder {
        View line;
        TextView chatroomName;
        View badgeNewMessages;
        TextView badgeNewMessagesText;
    }

    /**
     * Builds the content of the message tooltip: copy and quote are always offered, pin only to
     * chatroom administrators on a pinnable message, and delete only when the adapter allows it.
     */
    private ToolTip getCustomToolTip(ChatMessage chatMessage, boolean showDeleteBtn) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tooltip_chat, null);

        TextView copyTextBtn = view.findViewById(R.id.tooltip_chat_copy);
        copyTextBtn.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The message body is copied as plain text with no label.
            ClipData clip = ClipData.newPlainText(null, chatMessage.body);
            clipboard.setPrimaryClip(clip);
            tooltipLayout.setVisibility(View.GONE);
            tooltipLayout.removeAllViews();
        });
        TextView quoteBtn = view.findViewById(R.id.tooltip_chat_quote);
        quoteBtn.setOnClickListener(v -> {
            tooltipLayout.setVisibility(View.GONE);
            tooltipLayout.removeAllViews();
            showQuoteView(chatMessage);
        });

        View sepPin = view.findViewById(R.id.tooltip_chat_pin_divider);
        TextView pinBtn = view.findViewById(R.id.tooltip_chat_pin);
        pinBtn.setOnClickListener(v -> {
            tooltipLayout.setVisibility(View.GONE);
            tooltipLayout.removeAllViews();
            callPinMessage(chatMessage);
        });

        // Moderated, system and deleted messages cannot be pinned, whatever the player's rights.
        boolean canBePinned = !("MODERATED".equals(chatMessage.type) || "SYSTEM".equals(chatMessage.type) || "DELETED".equals(chatMessage.type));
        boolean isAdmin = false;
        // The player counts as an admin if their ID is anywhere in the selected chatroom's
        // administrator list.
        for(int i = 0; i < chatroomAdministrators.size(); i++) {
            if(chatroomAdministrators.get(i) == CurrentSession.getPlayerInfo().playerID) {
                isAdmin = true;
            }
        }

        // The same button pins or unpins, depending on the message's current pin state.
        pinBtn.setText(chatMessage.pinned ? R.string.unpinMessage : R.string.pinMessage);
        pinBtn.setVisibility(canBePinned && isAdmin ? View.VISIBLE : View.GONE);
        sepPin.setVisibility(canBePinned && isAdmin ? View.VISIBLE : View.GONE);

        View sepDelete = view.findViewById(R.id.tooltip_chat_delete_divider);
        TextView deleteBtn = view.findViewById(R.id.tooltip_chat_delete);
        deleteBtn.setOnClickListener(v -> {
            tooltipLayout.setVisibility(View.GONE);
            tooltipLayout.removeAllViews();
            callDeleteMessage(chatMessage);
        });

        // The delete button and its divider both go, so no stray separator is left.
        if(!showDeleteBtn) {
            deleteBtn.setVisibility(View.GONE);
            sepDelete.setVisibility(View.GONE);
        }

        ToolTip toolTip = new ToolTip()
                .withContentView(view)
                .withColor(Color.WHITE)
                .withTextColor(getResources().getColor(R.color.textcolor_invert))
                .withAnimationType(ToolTip.AnimationType.NONE);

        return toolTip;
    }

    /**
     * Logs the call through Logger, then starts the activity for a result; a null intent returns
     * without starting anything.
     */
    public static void safedk_ChatFragment_startActivityForResult_1162405c89fcb86f4b2cb621abcba33b(ChatFragment p0,
            Intent p1, int p2) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seldalin/funbridge/screens/chat/ChatFragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (p1 == null) {
            return;
        }
        p0.startActivityForResult(p1, p2);
    }

    /**
     * Same wrapper for startActivity on an activity: logs, and does nothing for a null intent.
     */
    public static void safedk_FragmentActivity_startActivity_d3edafe57f96ad3eaceffb43aee7b6ff(FragmentActivity p0,
            Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivity(Landroid/content/Intent;)V");
        if (p1 == null) {
            return;
        }
        p0.startActivity(p1);
    }

    @Override
    public void onHandle(android.os.Message msg) {

        // msg.what is used as an index into the enum's values, so it must be the ordinal of an
        // INTERNAL_MESSAGES constant; any other number throws.
        INTERNAL_MESSAGES message = INTERNAL_MESSAGES.values()[msg.what];

        switch (message) {
            // The server cleared the conversation, so the local sorted set is emptied to match.
            case RESET_MESSAGE_PLAYER: {
                synchronized (this) {
                    setMessages.clear();
                    onMessagesDatasChanged();
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            // Empties the shared chatroom cache, both the messages and the pinned ones.
            case RESET_CHATROOM_HISTORY: {
                synchronized (this) {
                    cacheChatroom.messages.clear();
                    cacheChatroom.pinnedMessages.clear();
                    onMessagesDatasChanged();
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            // Marks every held classic message read, not only the one whose ID was sent.
            case SET_MESSAGE_READ: {
                synchronized (this) {
                    Iterator<Message> iter = setMessages.iterator();
                    while (iter.hasNext()) {
                        iter.next().read = true;
                    }
                    onMessagesDatasChanged();
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case SET_CHAT_MESSAGE_READ: {

                // Applies only if the reply is for the room currently shown; a receipt for a room
                // left since then is ignored.
                SetChatMessageReadResponse response = (SetChatMessageReadResponse) msg.getData().getSerializable("RSP");
                String chatroom = msg.getData().getString("chatroomID");
                if (response != null) {
                    if ((chatroomID != null) && (chatroomID.equals(chatroom))) {
                        int nbNewMessages = 0;
                        synchronized (this) {
                            Iterator<ChatMessage> iterator = cacheChatroom.messages.iterator();
                            while (iterator.hasNext()) {
                                ChatMessage m = iterator.next();
                                if (!m.read) {
                                    m.read = true;
                                    nbNewMessages++;
                                }
                            }

                            onMessagesDatasChanged();
                            adapter.notifyDataSetChanged();
                        }

                        // The number of messages just flipped to read is taken off the team
                        // summary's count when this room is the team chatroom, clamped at zero: 3
                        // minus 5 leaves 0.
                        String teamChatroomID = CacheTeamSummary.getTeamChatroomID(12);
                        if ((teamChatroomID != null) && (teamChatroomID.equals(chatroom))) {
                            GetTeamSummaryResponse teamSummary = CacheTeamSummary.get(12);
                            if (teamSummary != null) {
                                teamSummary.nbMessages -= nbNewMessages;
                                if (teamSummary.nbMessages < 0) {
                                    teamSummary.nbMessages = 0;
                                }
                            }
                        }

                        // The matching room in the selector list drops its unread badge to 0.
                        if(tournamentChatrooms != null) {
                            for (Chatroom c : tournamentChatrooms) {
                                if (c.ID.equals(chatroom)) {
                                    c.nbUnreadMessages = 0;
                                }
                            }
                        }
                    }
                }
                break;
            }
            case SEND_MESSAGE: {

                // The server returns the stored message; adding it to the sorted set places it by
                // ID and skips it if already present.
                SendMessageResponse response = (SendMessageResponse) msg.getData().getSerializable("RSP");
                if (response != null) {
                    if (response.message != null) {
                        synchronized (this) {
                            setMessages.add(response.message);
                            onMessagesDatasChanged();
                            adapter.notifyDataSetChanged();
                        }
                        final int lastItemIndex = adapter.getItemCount()-1;
                        if (lastItemIndex > 0) {
                            listMessages.smoothScrollToPosition(lastItemIndex);
                        }
                    }
                }
                splashOFF();

                // In a tournament chat, the chatroom list is fetched again after a send so its
                // unread counts are refreshed.
                if (categoryID == 15 && this.tournamentID != null) {
                    requestGetChatroomsForTournament(this.tournamentID);
                }

                break;
            }
            case SEND_MESSAGE_TO_CHATROOM: {
                SendMessageToChatroomResponse response = (SendMessageToChatroomResponse) msg.getData().getSerializable("RSP");
                // The quote is cleared whether or not the send succeeded.
                messageId = "";
                onClick(quoteClose); // on force le nettoyage du quote

                if(response != null) {
                    if(response.message != null) {
                        response.message.read = true;
                        synchronized (this) {
                            if(response.unreadMessages != null) {
                                // Messages the server reports as unread are added before the sent
                                // message so they come first, and each one also raises totalSize:
                                // two unread plus the sent one adds 3.
                                cacheChatroom.messages.addAll(response.unreadMessages);
                                cacheChatroom.totalSize += response.unreadMessages.size();
                            }

                            cacheChatroom.messages.add(response.message);
                            cacheChatroom.totalSize++;
                            totalSize = cacheChatroom.totalSize;
                            onMessagesDatasChanged();
                            adapter.notifyDataSetChanged();

                            // The image preview is cleared only after a successful send, so a
                            // failed one keeps the image.
                            if(imageAddedGroup.getVisibility() == View.VISIBLE) {
                                imageAddedGroup.setVisibility(View.GONE);
                                if (imageChosen != null) imageChosen.recycle();
                                file = null;
                            }

                            // The index is read after the new messages are added, so the scroll
                            // targets the message just sent.
                            final int lastItemIndex = (cacheChatroom.messages.size()-1);
                            if (lastItemIndex > 0) {
                                listMessages.smoothScrollToPosition(lastItemIndex);
                            }
                        }
                    }
                }

                splashOFF();
                break;
            }
            case GET_MESSAGES: {

                GetMessagesResponse response = (GetMessagesResponse) msg.getData().getSerializable("RSP");
                if (response != null) {
                    // Results are applied only when they exist and belong to the current
                    // correspondent, since a late reply may be for another conversation.
                    if ((response.listMessages != null)&&  // on a bien des rêsultats
                            (msg.getData().getLong("sender") == _correspondant)) { // et c'est bien le résultat associé à notre joueur
                        offset = response.offset;
                        totalSize = response.totalSize;
                        updateSwipyRefreshLayoutState();

                        synchronized (this) {
                            setMessages.addAll(response.listMessages); // on ajoute à notre tableau les messages
                            onMessagesDatasChanged();

                            // A non-zero offset means an older page, announced as rows inserted at
                            // the head so the visible rows keep their place; offset 0 redraws
                            // everything.
                            if(response.offset != 0)
                                adapter.notifyItemRangeInserted(0, response.listMessages.size());
                            else
                                adapter.notifyDataSetChanged();
                        }
                    }
                }
                // The wait view gives way to the no-data view even when the reply is empty or
                // failed.
                global.findViewById(R.id.chat_empty_nodata).setVisibility(View.VISIBLE); // on a des données
                global.findViewById(R.id.chat_empty_wait).setVisibility(View.GONE);

                splashOFF();
                break;
            }
            case GET_CHATROOM_MESSAGES: {

                GetMessagesForChatroomResponse response = (GetMessagesForChatroomResponse) msg.getData().getSerializable("RSP");

                if(response != null && response.messages != null && msg.getData().getString("chatroomId") == chatroomID) {
                    // This local messageId is the pinned-message ID echoed back from the request,
                    // not the quote field of the same name.
                    String messageId = msg.getData().getString("messageId");
                    // The offset the request was sent with, with -1 when absent; it tells a full
                    // reload apart from a page load.
                    int oldOffset = msg.getData().getInt("offset", -1);

                    /**
                     * On calcule les offset des messages en ajoutant l'offset
                     * du set plus la position dans le ListMessages
                     */
                    for(int i = 0; i < response.messages.size(); i++) {
                        int offsetCalculated = response.offset + i;
                        response.messages.get(i).offset = offsetCalculated;
                    }

                    synchronized (this) {
                        // A full reload (request offset -1, or totalSize not yet known) replaces
                        // the cache. Otherwise a newer page (non-zero offset, not a previous-page
                        // load) is appended, and anything else is put in front.
                        if(oldOffset != -1 && totalSize != -1) {
                            if (response.offset != 0 && !loadPrevious) {
                                int listIndex = cacheChatroom.messages.size();
                                cacheChatroom.messages.addAll(response.messages);
                                adapter.notifyItemRangeInserted(listIndex, response.messages.size());
                            }
                            else {
                                cacheChatroom.messages.addAll(0, response.messages);
                                adapter.notifyItemRangeInserted(0, response.messages.size());
                            }
                        }
                        else {
                            cacheChatroom.messages.clear();
                            cacheChatroom.messages.addAll(response.messages);
                            adapter.notifyDataSetChanged();
                        }

                        offset = response.offset;
                        // The pinned target is used once; clearing it keeps later requests from
                        // asking for it again.
                        messageIdPinned = null;

                        totalSize = response.totalSize;
                        cacheChatroom.totalSize = response.totalSize;

                        // Scrolls to the end only for the reload started by the new-messages
                        // button, then drops the flag.
                        onChatMessagesChanged(fromBtnShowNewMessages);
                        fromBtnShowNewMessages = false;

                        // After a jump to a pinned message, the list scrolls to it if it is in the
                        // loaded block; a position below 0 means it was not found.
                        if(messageId != null) {
                            int messagePos = cacheChatroom.getPositionMessageById(messageId);
                            if(messagePos >= 0)
                                listMessages.smoothScrollToPosition(messagePos);
                        }
                    }
                }
                splashOFF();
                break;
            }
            case GET_EVENTS: {
                GetEventsResponse response = (GetEventsResponse) msg.getData().getSerializable("RSP");

                // On parse l'event pour vérifier que c'est bien un message de notre correspondant
                if(response != null && response.listEvent != null && !response.listEvent.isEmpty()) {
                    for(Event event : response.listEvent) {
                        // An event without fields is skipped; the later events are still read.
                        if(event.fields == null) {
                            continue;
                        }
                        for(EventField e : event.fields) {
                            // Only fields with CATEGORY equal to MESSAGE carry a message, and
                            // their data is parsed as a JSON Message; unknown properties are
                            // ignored so extra server fields do not fail the parse.
                            if(e.name.equalsIgnoreCase("CATEGORY") && e.value.equalsIgnoreCase("MESSAGE")) {
                                try {
                                    JsonParser parser = new JsonFactory().createParser(e.data);
                                    ObjectMapper mapper = new ObjectMapper();
                                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                                    Message message1 = mapper.readValue(parser, Message.class);

                                    // Only unread messages from the current correspondent are
                                    // added; all others are ignored.
                                    if(!message1.read && message1.senderID == _correspondant) {
                                        synchronized (this) {
                                            setMessages.add(message1);
                                            onMessagesDatasChanged();
                                            adapter.notifyDataSetChanged();
                                        }

                                        // A user at the bottom is scrolled to the new message; one
                                        // reading older messages gets the badge count raised
                                        // instead.
                                        if(isWatchingLastMessage) {
                                            listMessages.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    final int lastItemIndex = adapter.getItemCount()-1;
                                                    if (lastItemIndex > 0) {
                                                        listMessages.smoothScrollToPosition(lastItemIndex);
                                                    }
                                                }
                                            });
                                        }
                                        else {
                                            // -12345 means the counter was never set, so the first
                                            // new message starts it at 1.
                                            if(nbUnreadMsg == -12345) {
                                                nbUnreadMsg = 1;
                                            }
                                            else {
                                                nbUnreadMsg++;
                                            }
                                            updateBtnShowNewMessages();
                                        }
                                    }
                                }
                                catch(Exception ex)
                                {

                                }
                            }
                        }
                    }
                }
                break;
            }
            case GET_CHATROOMS_FOR_TOURNAMENT: {
                GetChatroomsForTournamentResponse response = (GetChatroomsForTournamentResponse)msg.getData().getSerializable("RSP");
                if (response != null) {
                    // Moderation rights and the selector list are both replaced by the latest
                    // reply.
                    canModerate = response.canModerate;
                    tournamentChatrooms = response.chatrooms;
                    if(chatroomID != null) {
                        // Right after onResume nothing is selected, so the room named by
                        // chatroomID is chosen, which loads or reuses its messages.
                        if(tournamentChatroomIDSelected == null) { // Aucune chatroom sélectionnée
                            selectTournamentChatroomForId(chatroomID);
                        }
                        else {
                            for (Chatroom item : response.chatrooms) {
                                if (tournamentChatroomIDSelected != null && tournamentChatroomIDSelected.equals(item.ID)) {
                                    if (item.nbUnreadMessages != 0) {
                                        // Vérifier si on va bien faire un reload des messages
                                        // S'il reste des messages à loader entre ceux actuellement load et la liste reçu du serveur alors on laisse le décanage gérer le load des messages
                                        boolean doAppelCall = (currentMode == MODE_CHATROOM && (cacheChatroom.messages.isEmpty() || (cacheChatroom.totalSize == cacheChatroom.messages.get(cacheChatroom.messages.size()-1).offset+1)));
                                        if(doAppelCall) {
                                            offset = -1;
                                            getMessages();
                                        }
                                        else if(currentMode == MODE_CLASSIQUE) {
                                            offset = 0;
                                            getMessages();
                                        }

                                        if(!isWatchingLastMessage) {
                                            // A user who has scrolled up gets the server's unread
                                            // count on the button instead of a jump.
                                            nbUnreadMsg = item.nbUnreadMessages;
                                            updateBtnShowNewMessages();
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (chatroomSelector != null) {
                        // The selector becomes clickable only once a chatroom list is known.
                        chatroomSelector.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onTournamentChatroomSelectorPressed();
                            }
                        });
                    }

                    adapter.notifyDataSetChanged();
                }
                else {
                    // A failed reply must remove the splash here; after a successful one, the room
                    // selection or its message reply removes it.
                    splashOFF();
                }

                // Runs after canModerate is updated, so the erase buttons follow the latest
                // rights.
                updateEraseBtnState();

                // Redémarrer un second appel qui va update la liste des chatrooms afin de mettre à jour le nombre de messages à lire
                if(isAdded() && isVisible()) {
                    // Each reply schedules just one new request, and its own reply schedules the
                    // next, giving a refresh every ten seconds. The check is repeated when the
                    // timer fires because the fragment may have been removed or hidden during the
                    // wait.
                    if(this.categoryID == 15) {
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if(isAdded() && isVisible()) {
                                    if(ChatFragment.this.categoryID == 15) {
                                        requestGetChatroomsForTournament(tournamentID);
                                    }
                                }
                            }
                        }, DELAY_BETWEEN_AUTO_REFRESH);
                    }
                }

                break;
            }
            case MODERATE_MESSAGE: {
                // The message ID comes from the request data echoed in the reply, so the right
                // cached message is replaced.
                ModerateMessageResponse response = (ModerateMessageResponse)msg.getData().getSerializable("RSP");
                String messageID = msg.getData().getString("messageID");
                if (response != null) {
                    synchronized (this) {
                        cacheChatroom.updateMessage(messageID, response.message);
                        adapter.notifyDataSetChanged();
                    }

                }
                splashOFF();
                break;
            }
            case DELETE_MESSAGE: {
                GenericBooleanResponse response = (GenericBooleanResponse) msg.getData().getSerializable("RSP");
                if(response != null && response.result) {
                    // A deleted message keeps its row: the body becomes the "deleted" text and the
                    // type DELETED, which also removes the pin option from its tooltip.
                    String messageId = (String) msg.getData().get("messageID");
                    ChatMessage updatedMsg = cacheChatroom.getMessageById(messageId);
                    updatedMsg.body = getString(R.string.deletedMessage);
                    updatedMsg.type = "DELETED";
                    cacheChatroom.updateMessage(messageId, updatedMsg);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case PIN_MESSAGE: {
                GenericBooleanResponse response = (GenericBooleanResponse) msg.getData().getSerializable("RSP");
                if(response != null && response.result) {
                    String messageID = (String) msg.getData().get("messageId");

                    ChatMessage updatedMsg = cacheChatroom.getMessageById(messageID);
                    // Inverse le statut pin
                    updatedMsg.pinned = !updatedMsg.pinned;
                    cacheChatroom.updateMessage(messageID, updatedMsg);
                    adapter.notifyDataSetChanged();
                    cacheChatroom.updateMessagePinned(messageID, updatedMsg);

                    initPinnedBottomSheet();
                }
                break;
            }
            case REFRESH_UI: {
                adapter.notifyDataSetChanged();

                // On attend 400ms avant de scroller sur le dernier message
                if(isWatchingLastMessage) {
                    listMessages.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(cacheChatroom != null) {
                                final int lastItemIndex = (cacheChatroom.messages.size()-1);
                                if (lastItemIndex > 0) {
                                    listMessages.smoothScrollToPosition(lastItemIndex);
                                }
                            }
                        }
                    }, 400);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared on every result, so a cancelled or failed pick leaves no bitmap for the send
        // button to upload.
        imageChosen = null;
        if(requestCode == PICK_IMAGE_ID && resultCode == Activity.RESULT_OK) {
            imageChosen = ImageUtils.getBitmapFromResult(getContext(), resultCode, true, data);

            Timestamp stamp = new Timestamp(System.currentTimeMillis());
            // The file name is the current timestamp's text form, so each pick writes to its own
            // file.
            String name = String.valueOf(stamp);
            file = null;
            try {
                file = FileUtils.createOrOpenFile(getContext(), 1, name);
                FileUtils.saveBitmap(imageChosen, file);
            }
            catch (IOException e) {
                // If writing fails the error is only logged; file may then stay null, and the send
                // button skips the upload.
                Log.e(getClass().getName(), e.getMessage());
            }

            // The preview appears only if a bitmap could be decoded from the result.
            if(imageChosen != null) {
                imageAddedGroup.setVisibility(View.VISIBLE);
                imageAdded.setImageBitmap(imageChosen);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean allPermissionsOK = true;
        // Any denied permission cancels the action; an empty result array counts as all granted.
        for(int res : grantResults) {
            if(res == PackageManager.PERMISSION_DENIED) {
                allPermissionsOK = false;
            }
        }

        if(allPermissionsOK) {
            // Only request code 110 reopens the image picker after the permissions are granted.
            if(requestCode == 110) {
                safedk_ChatFragment_startActivityForResult_1162405c89fcb86f4b2cb621abcba33b(this,
                        ImageUtils.getPickImageIntent(getContext()), PICK_IMAGE_ID);
            }
        }
    }
}
