/*
 * Shows the player's chat conversations as a list and opens the chosen one. It either navigates to
 * a separate chat screen or, in the two-panel layout, places a ChatFragment beside the list.
 * onResume registers for handler messages and requests the chat history through a Communicator.
 * The reply arrives in onHandle as GET_CHAT_HISTORY, refills listChat and refreshes the adapter,
 * while the other chat messages trigger a new request. CurrentSession.playerIDFakeMessage names a
 * player whose conversation is opened once the history arrives, with a placeholder entry added if
 * that player has none. listChat is replaced and read under synchronized(this).
 */
package com.seldalin.funbridge.screens.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheAvatar;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetChatHistoryResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.ChatHistory;
import com.seldalin.funbridge.webservices.PlayerLight;

import java.util.ArrayList;
import java.util.List;

public class ChatAllfriends extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener {

    /**
     * Rows shown by the adapter, replaced wholesale on each history reply; a placeholder may be
     * inserted at index 0.
     */
    private List<ChatHistory> listChat = new ArrayList<>();
    private RecyclerView listViewChat;
    private View empty;
    private View emptyWait;
    private View emptyNodata;
    /**
     * Taken from the playerID argument only when positive, then set to the player of each opened
     * conversation.
     */
    public long _playerID = -1;
    /**
     * Player whose conversation is open in the side panel; that row gets a grey background, and -1
     * highlights none.
     */
    private long _currentPlayerId = -1;

    private ChatListAdapter adapter = null;

    // #################### ANDROID FUNCTIONS ##########################

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are optional; playerID is only taken when positive, and both flags default to
        // false.
        Bundle args = getArguments();
        boolean displayBackButton = false;
        boolean isFullScreen = false;
        if (args != null) {
            if (args.getLong("playerID", 0) > 0) {
                _playerID = args.getLong("playerID", 0);
            }
            if (args.containsKey("displayBackButton")) {
                displayBackButton = args.getBoolean("displayBackButton", false);
            }
            if (args.containsKey("fullScreenMode")) {
                isFullScreen = args.getBoolean("fullScreenMode", false);
            }
        }
        // The tablet layout is used only on tablets outside full-screen mode; later code tells the
        // layouts apart by whether chat_allfriends_small exists.
        int layoutChat = isTablette() && !isFullScreen ? R.layout.chat_allfriends_tablet : R.layout.chat_allfriends;
        global = inflater.inflate(layoutChat, container, false);

        listViewChat = global.findViewById(R.id.chat_allfriends_listView);
        listViewChat.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        this.empty = global.findViewById(R.id.chat_allfriends_empty);
        this.emptyWait = global.findViewById(R.id.chat_allfriends_empty_pleasewait);
        this.emptyNodata = global.findViewById(R.id.chat_allfriends_empty_nodata);

        // Starts on the please-wait placeholder; onDataChanged later switches to the list or to
        // the no-data view.
        this.emptyWait.setVisibility(View.VISIBLE);
        this.empty.setVisibility(View.VISIBLE);
        this.emptyNodata.setVisibility(View.GONE);

        this.adapter = new ChatListAdapter();
        listViewChat.setAdapter(adapter);

        ImageView button = global.findViewById(R.id.back_button);
        button.setColorFilter(Utils.getColor(getContext(), R.color.textcolor_invert));
        // The back button only appears when nested in a parent that asked for it, and it passes
        // the back action to a FunBridgeFragment parent. Otherwise it is invisible with no
        // listener but still takes its layout space.
        if (getParentFragment() != null && displayBackButton) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Fragment parentPage = getParentFragment();
                    if (parentPage != null && parentPage instanceof FunBridgeFragment) {
                        ((FunBridgeFragment) parentPage).onNestedBackPressed(ChatAllfriends.this);
                    }
                }
            });
        } else {
            button.setVisibility(View.INVISIBLE);
            button.setOnClickListener(null);
        }

        View chatNew = global.findViewById(R.id.chat_allfriends_newmessage);
        chatNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment parentPage = getParentFragment();
                // A top-level screen switches the activity content to the new-message screen; a
                // nested one asks its FunBridgeFragment parent to swap it, and other parent types
                // ignore the click.
                if (parentPage == null) {
                    getParent().switchContent(SCREEN.NEW_MESSAGE, new Bundle());
                } else if (parentPage instanceof FunBridgeFragment) {
                    ((FunBridgeFragment) parentPage).switchFragmentContent(ChatAllfriends.this, SCREEN.NEW_MESSAGE, new Bundle(), false);
                }
            }
        });
        return global;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before the request lets the GET_CHAT_HISTORY reply posted to the parent's
        // handler reach onHandle; it pairs with the unregister in onPause.
        getParent().registerHandleListener(this);
        getChatHistory();
    }


    @Override
    public void refreshParentState() {
        // The toolbar is only adjusted when this screen is top-level inside MenusActivity.
        if (getParentFragment() == null && getParent() instanceof MenusActivity) {
            MenusActivity menu = (MenusActivity) getParent();
            menu.setHamburgerVisible(true);
            menu.setBack(true);
            menu.setHamburgerBlack(true);
            menu.setHome(false);
            menu.set_currentTab(SCREEN.CHATALLFRIENDS);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getParent().unregisterHandleListener(this);
        // Clearing the pending player drops an auto-open request if the screen is left before the
        // history arrives.
        CurrentSession.playerIDFakeMessage = -1;
    }

    private void getChatHistory() {
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());

        // The request is asynchronous: its result comes back to the parent's handler tagged
        // GET_CHAT_HISTORY, and onHandle reads the body under the "RSP" key.
        Communicator communicator = new Communicator<GetChatHistoryResponse>(false, params, getParent().getHandler(), URL.Url.GETCHATHISTORY, INTERNAL_MESSAGES.GET_CHAT_HISTORY, this.getContext(), new TypeReference<FbResponse<GetChatHistoryResponse>>() {
        });
        communicator.start();
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is used as an INTERNAL_MESSAGES ordinal, so a value outside that range throws.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case RESET_MESSAGE_PLAYER:
                // There is no break: after clearing the highlight and the pending player, control
                // falls through and reloads the history like the three cases below.
                _currentPlayerId = -1;
                CurrentSession.playerIDFakeMessage = -1;
            case GET_EVENTS:
            case SET_MESSAGE_READ:
            case SEND_MESSAGE: {
                getChatHistory();
            }
            break;
            case GET_CHAT_HISTORY: {
                GetChatHistoryResponse response = (GetChatHistoryResponse) msg.getData().getSerializable("RSP");
                if (response != null && response.listChatHistory != null) {
                    // The list is swapped under the same lock that onChatHistoryClicked uses to
                    // read it.
                    synchronized (this) {
                        listChat.clear();
                        listChat.addAll(response.listChatHistory);

                        // If the pending player already has a row, that row is opened and the
                        // pending ID cleared; for example, pending 42 found at index 3 opens index
                        // 3 and stops further matches.
                        if (CurrentSession.playerIDFakeMessage > 0) {
                            for (int i = 0; i < listChat.size(); i++) {
                                if (listChat.get(i).playerID == CurrentSession.playerIDFakeMessage) {
                                    onChatHistoryClicked(i);
                                    CurrentSession.playerIDFakeMessage = -1;
                                }
                            }
                            // If no row matched, a placeholder is built from the cached player, or
                            // from a bare PlayerLight carrying only the ID, and put at the top.
                            if (CurrentSession.playerIDFakeMessage > 0) {
                                PlayerLight player = CachePlayer.getPlayerWithID(CurrentSession.playerIDFakeMessage);
                                if (player == null) {
                                    player = new PlayerLight();
                                    player.playerID = CurrentSession.playerIDFakeMessage;
                                }
                                ChatHistory chat = player.getChatHistory();
                                listChat.add(0, chat);
                            }
                            // with the two-panel layout, automatically open the chat on the first item
                            if (global.findViewById(R.id.chat_allfriends_small) == null && CurrentSession.playerIDFakeMessage > 0 && listChat.size() > 0) {
                                // This is reached only while the ID is still pending, which means
                                // the placeholder sits at index 0; the single-panel layout shows
                                // it without opening it.
                                onChatHistoryClicked(0);
                            }
                        }
                        adapter.onDataChanged();
                    }
                }
                // This runs even when the reply holds no list, so the wait indicator is hidden and
                // splashOFF is called on every history reply.
                emptyWait.setVisibility(View.GONE);
                getParent().splashOFF();
            }
            break;
            default:
                break;
        }
    }

    private void onChatHistoryClicked(int position) {
        // The row is read under the lock, and an out-of-range position is ignored.
        ChatHistory data = null;
        synchronized (this) {
            if (listChat != null && position >= 0 && position < listChat.size())
                data = listChat.get(position);
        }
        if (data != null) {
            _playerID = data.playerID;
            // The presence of chat_allfriends_small marks the single-panel layout, where the
            // conversation opens as its own screen. It opens full-screen when top-level, or
            // through the parent with a back button when nested.
            if (global.findViewById(R.id.chat_allfriends_small) != null) {
                Bundle params = new Bundle();
                params.putLong("playerID", data.playerID);
                params.putString("chatroomName", data.pseudo);
                Fragment parentPage = getParentFragment();
                if (parentPage == null) {
                    params.putBoolean("isFullScreen", true);
                    getParent().switchContent(SCREEN.CHAT, params);
                } else {
                    params.putBoolean("displayBackButton", true);
                    if (parentPage instanceof FunBridgeFragment) {
                        ((FunBridgeFragment) parentPage).switchFragmentContent(ChatAllfriends.this, SCREEN.CHAT, params, false);
                    } else if (parentPage instanceof FunBridgeDialogFragment) {
                        ((FunBridgeDialogFragment) parentPage).switchFragmentContent(ChatAllfriends.this, SCREEN.CHAT, params, false);
                    }
                }
            } else {
                // Chat in right panel, friend list in left panel
                ChatFragment chat = new ChatFragment();
                Bundle args = new Bundle();
                args.putLong("playerID", data.playerID);
                args.putString("chatroomName", data.pseudo);
                chat.setArguments(args);

                // In two panels, the conversation replaces whatever is in chat_allfriends_zone,
                // and this ID drives the row highlight.
                _currentPlayerId = data.playerID;
                FragmentManager fm = getChildFragmentManager();
                fm.beginTransaction().replace(R.id.chat_allfriends_zone, chat).commit();
            }
            synchronized (this) {
                // Rebinding every row moves the highlight to the newly opened conversation.
                adapter.onDataChanged();
            }
        }
    }

    private class ChatListAdapter extends RecyclerView.Adapter<ChatItemViewHolder> {

        public ChatListAdapter() {
            super();
            // Item IDs are player IDs, so RecyclerView can match rows across the full refreshes of
            // notifyDataSetChanged; each playerID is expected to appear once.
            setHasStableIds(true);
        }

        @NonNull
        @Override
        public ChatItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChatItemViewHolder(getLayoutInflater().inflate(R.layout.chat_allfriends_line, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ChatItemViewHolder holder, int pos) {

            final ChatHistory ch = listChat.get(pos);

            if (ch.connected) {
                holder.connected.setVisibility(View.VISIBLE);
            } else {
                holder.connected.setVisibility(View.INVISIBLE);
            }

            // The read marker is shown only while the last message is unread.
            if (ch.lastMessageRead) {
                holder.read.setVisibility(View.INVISIBLE);
            } else {
                holder.read.setVisibility(View.VISIBLE);
            }
            holder.time.setText(Utils.formatDateMessage(getContext(), ch.lastMessageDate, true, false));
            holder.pseudo.setText(ch.pseudo);
            holder.message.setText(ch.lastMessageText);

            CacheAvatar.loadBitmap(getContext(), ch.playerID, holder.avatar, ch.avatar);
            CacheDrapeau.loadBitmap(getContext(), ch.countryCode, holder.country);

            // An avatar tap opens the player's card through ouvrirCarteDeVisite, and any exception
            // it throws is only printed.
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        ouvrirCarteDeVisite(ch.playerID, ch.pseudo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Only the conversation open in the side panel is highlighted.
            if (ch.playerID == _currentPlayerId) {
                holder.container.setBackgroundColor(Utils.getColor(getContext(), R.color.FunBridgeGris));
            } else {
                holder.container.setBackgroundColor(Color.TRANSPARENT);
            }

            // The position is captured at bind time; it stays in step with the list because every
            // change to it is followed by a full rebind in onDataChanged.
            final int fPos = pos;

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onChatHistoryClicked(fPos);
                }
            });
        }


        @Override
        public long getItemId(int position) {
            return listChat.get(position).playerID;
        }


        @Override
        public int getItemCount() {
            return listChat.size();
        }

        /**
         * Refreshes all rows and switches between the list and the placeholder: with zero items
         * the list is hidden and the empty and no-data views are shown.
         */
        public void onDataChanged() {
            ChatAllfriends.this.adapter.notifyDataSetChanged();
            if (getItemCount() <= 0) {
                ChatAllfriends.this.empty.setVisibility(View.VISIBLE);
                ChatAllfriends.this.emptyNodata.setVisibility(View.VISIBLE);
                ChatAllfriends.this.listViewChat.setVisibility(View.GONE);
            } else {
                ChatAllfriends.this.empty.setVisibility(View.GONE);
                ChatAllfriends.this.emptyNodata.setVisibility(View.GONE);
                ChatAllfriends.this.listViewChat.setVisibility(View.VISIBLE);
            }
        }

    }


    private class ChatItemViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        View container;
        View connected;
        TextView pseudo;
        TextView message;
        TextView time;
        View read;
        ImageView country;

        public ChatItemViewHolder(View itemView) {
            super(itemView);

            // Subviews are looked up inside the row container rather than in the whole item view.
            this.container = itemView.findViewById(R.id.chat_allfriends_line_container);

            this.avatar = container.findViewById(R.id.chat_allfriends_line_avatar);
            this.connected = container.findViewById(R.id.chat_allfriends_line_connected);
            this.pseudo = container.findViewById(R.id.chat_allfriends_line_pseudo);
            this.message = container.findViewById(R.id.chat_allfriends_line_message);
            this.time = container.findViewById(R.id.chat_allfriends_line_time);
            this.read = container.findViewById(R.id.chat_allfriends_line_read);
            this.country = container.findViewById(R.id.chat_allfriends_line_country);
        }
    }


}
