/*
 * Feeds a chatroom's cached messages into a RecyclerView, reading either the pinned list or the
 * full list of the shared CacheChatroom depending on isPinnedList. getItemViewType sorts each
 * message into one of five row kinds, onCreateViewHolder inflates the matching layout and holder,
 * and onBindViewHolder casts the holder back by its type and calls its bindView. Every holder
 * receives the same cache, listener and lifecycle, so it can look at the neighbouring message and
 * report user actions. The cache lists are read live on every call, so any change to them has to
 * be followed by a notify call on this adapter.
 */
package com.seldalin.funbridge.screens.chat.adapter.chatroom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheChatroom;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.screens.chat.adapter.ChatListener;
import com.seldalin.funbridge.screens.chat.adapter.MessageViewHolder;
import com.seldalin.funbridge.screens.chat.adapter.MessagesAdapter;
import com.seldalin.funbridge.webservices.ChatMessage;

import java.util.List;

public class ChatRoomMessagesAdapter extends MessagesAdapter {
    private Activity activity;
    private CacheChatroom cacheChatroom;
    private long categoryID;
    private boolean canModerate;
    private boolean isModerateModeActive;
    private boolean isPinnedList;
    private ChatListener chatListener;
    private Lifecycle lifecycle;

    public ChatRoomMessagesAdapter(Activity activity, CacheChatroom cacheChatroomArgs, long categoryIdArgs, boolean canModerateArgs, boolean isModerateModeActiveArgs, boolean isPinnedList, ChatListener chatListener, Lifecycle lifecycle) {
        this.activity = activity;
        this.cacheChatroom = cacheChatroomArgs;
        this.categoryID = categoryIdArgs;
        this.canModerate = canModerateArgs;
        this.isModerateModeActive = isModerateModeActiveArgs;
        this.isPinnedList = isPinnedList;
        this.chatListener = chatListener;
        this.lifecycle = lifecycle;

        // Stable ids come from getItemId, which lets RecyclerView keep rows matched to messages
        // across full data refreshes.
        setHasStableIds(true);
    }

    public void onDatasChanged() {
    }

    @Override
    public long getItemId(int position) {
        // Uses the same list choice as getItemCount and onBindViewHolder so that positions line up
        // across all three.
        List<ChatMessage> messages = isPinnedList ? cacheChatroom.pinnedMessages : cacheChatroom.messages;

        // The id is the hash of the message's string ID. The same message therefore keeps its row
        // id when its position shifts, for example after older messages are inserted above it.
        return messages.get(position).ID.hashCode();
    }

    @Override
    public int getItemCount() {
        return (isPinnedList ? cacheChatroom.pinnedMessages : cacheChatroom.messages).size();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These view type numbers must match getItemViewType: 0 is an own message, 1 another
        // player's message (and the fallback), 2 a system message, 3 a comment and 4 a live
        // message.
        if (viewType == 2) { // A ChatRoom system message
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_line_system, parent, false);
            return new ChatroomSystemViewHolder(v, isPinnedList, activity, categoryID, cacheChatroom, chatListener, lifecycle);
        } else if (viewType == 3) { // A ChatRoom comment message
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_line_comment, parent, false);
            return new ChatroomCommentViewHolder(v, isPinnedList, activity, categoryID, cacheChatroom, chatListener, lifecycle);
        } else if (viewType == 4) { // A ChatRoom Live message
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_line_live_infos, parent, false);
            return new ChatroomLiveViewHolder(v, isPinnedList, activity, categoryID, cacheChatroom, chatListener, lifecycle);
        } else if (viewType == 1) { // A message of another user
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_line_other_with_pseudo, parent, false);
            // Only the own-message and other-player holders receive the moderation flags.
            return new ChatroomOtherPlayerViewHolder(v, isPinnedList, activity, categoryID, cacheChatroom, canModerate, isModerateModeActive, chatListener, lifecycle);
        } else { // A message of the current user
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_line_me, parent, false);
            return new ChatroomMeViewHolder(v, isPinnedList, activity, categoryID, cacheChatroom, canModerate, isModerateModeActive, chatListener, lifecycle);
        }
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        List<ChatMessage> datas = isPinnedList ? cacheChatroom.pinnedMessages : cacheChatroom.messages;
        ChatMessage msg = datas.get(position);

        // The cast relies on onCreateViewHolder having built the holder class that matches this
        // type; any other type leaves the row unbound.
        switch (holder.getItemViewType()) {
            case 0:
                ((ChatroomMeViewHolder) holder).bindView(msg);
                break;
            case 1:
                ((ChatroomOtherPlayerViewHolder) holder).bindView(msg);
                break;
            case 2:
                ((ChatroomSystemViewHolder) holder).bindView(msg);
                break;
            case 3:
                ((ChatroomCommentViewHolder) holder).bindView(msg);
                break;
            case 4:
                ((ChatroomLiveViewHolder) holder).bindView(msg);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        List<ChatMessage> datas = isPinnedList ? cacheChatroom.pinnedMessages : cacheChatroom.messages;
        ChatMessage msg = datas.get(position);

        // A null entry skips every check and falls through to type 1.
        if (msg != null) {

            // Every row of the pinned list uses the other-player layout, even the current user's
            // own messages, because this return comes before the author check.
            if (isPinnedList) {
                return 1;
            }

            // Message of the current user
            if ((msg.author != null) && (msg.author.playerID == CurrentSession.getPlayerInfo().playerID)) {
                return 0;
            }

            // A system message
            if ("SYSTEM".equals(msg.type)) {
                return 2;
            }

            // A comment message
            if ("COMMENT".equals(msg.type)) {
                return 3;
            }

            // A ChatRoom Live message
            if ("LIVE".equals(msg.type)) {
                return 4;
            }
        }
        // Anything left over, such as a plain message from someone else or an unrecognised type
        // string, is shown as another player's message.
        return 1;
    }

}
