/*
 * Binds a system message into a chatroom row: an icon, the body through MessageView, and a date.
 * As with player rows, the previous message is read from cacheChatroom.messages at adapter
 * position minus one; the date shows for the first message, after a gap over one minute, or when
 * the author changes. For a follow-up from the same author the icon is made invisible but keeps
 * its space. Long presses on the row and body go to ChatListener, long presses reported by
 * MessageView do nothing, and an unread message is reported through doSetChatMessageRead.
 */
package com.seldalin.funbridge.screens.chat.adapter.chatroom;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheChatroom;
import com.seldalin.funbridge.screens.chat.adapter.ChatListener;
import com.seldalin.funbridge.screens.chat.adapter.MessageViewHolder;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.result.MessageView;
import com.seldalin.funbridge.webservices.ChatMessage;
import com.tapjoy.TapjoyConnectCore;

public class ChatroomSystemViewHolder extends MessageViewHolder implements MessageView.OnMessageClickListener {

    private boolean isPinnedList;
    private Activity activity;
    private long categoryID;
    private CacheChatroom cacheChatroom;
    private ChatListener chatListener;
    private Lifecycle lifecycle;

    public ChatroomSystemViewHolder(View itemView,
                                    boolean isPinnedList,
                                    Activity activity,
                                    long categoryID,
                                    CacheChatroom cacheChatroom,
                                    ChatListener chatListener,
                                    Lifecycle lifecycle) {
        super(itemView);
        this.isPinnedList = isPinnedList;
        this.activity = activity;
        this.categoryID = categoryID;
        this.cacheChatroom = cacheChatroom;
        this.chatListener = chatListener;
        this.lifecycle = lifecycle;

        // Only date, body and icon are looked up; system rows use none of the other inherited
        // views.
        date = itemView.findViewById(R.id.chat_line_date);
        message = itemView.findViewById(R.id.chat_line_body);
        icon = itemView.findViewById(R.id.chat_line_icon);
    }

    public void bindView(ChatMessage chatMessage){
        message.setOnLongClickListener(null);

        // Reset to visible on every bind because a recycled holder may still carry INVISIBLE from
        // a previous follow-up message.
        if (icon != null) {
            icon.setVisibility(View.VISIBLE);
        }

        itemView.setOnLongClickListener(v -> {
            // A long press on the row passes the body view as the anchor and is ignored for
            // DELETED messages.
            if(!chatMessage.type.equals("DELETED")) chatListener.onMessageClickedListener(this.message, chatMessage, false);
            return true;
        });
        message.setOnLongClickListener(v -> {
            if(chatMessage.body != null && !chatMessage.body.isEmpty() && !chatMessage.type.equals("DELETED")) chatListener.onMessageClickedListener(this.message, chatMessage, false);
            return true;
        });

        if(message != null){
            String body = chatMessage.body == null ? "" : chatMessage.body.trim();
            message.initView(body, chatMessage.type, chatMessage.read, this, chatMessage, lifecycle);
        }

        ChatMessage prevMessage =
                (getAbsoluteAdapterPosition() - 1 >= 0 && !isPinnedList) ?
                        cacheChatroom.messages.get(getAbsoluteAdapterPosition() - 1) :
                        null;

        boolean displayDate;
        boolean samePlayer;

        if (prevMessage != null && chatMessage.date - prevMessage.date <= 60000) {
            displayDate = false;
        } else {
            displayDate = true;
        }

        if (prevMessage == null) {
            samePlayer = false;
        } else {
            if ((prevMessage.author == null && chatMessage.author == null) ||
                    (prevMessage.author != null && chatMessage.author != null && prevMessage.author.playerID == chatMessage.author.playerID)) {
                samePlayer = true;
            } else {
                samePlayer = false;
            }
        }

        if (displayDate || !samePlayer) {
            date.setVisibility(View.VISIBLE);
            // The date text is formatted with the context returned by
            // TapjoyConnectCore.getContext(), not the row's own context.
            date.setText(Utils.formatDateMessage(TapjoyConnectCore.getContext(), chatMessage.date, false, false));
        } else {
            date.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the icon's width, so follow-up bodies stay aligned with
        // the first one.
        if (samePlayer) {
            if (icon != null) {
                icon.setVisibility(View.INVISIBLE);
            }
        }

        // Reported on every bind while the message stays unread.
        if(!chatMessage.read){
            chatListener.doSetChatMessageRead(chatMessage);
        }
    }

    @Override
    public void playVideo(String ID) {
        chatListener.onVideoClick(ID);
    }

    @Override
    public void onLongClick(View view, ChatMessage message) {
        // Not implemented -> long clic does nothing
    }
}
