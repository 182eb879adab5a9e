/*
 * Binds a LIVE-type chatroom message with an icon, the body through MessageView and a date header,
 * but no author name. It compares the message with the previous entry in the cache's full list to
 * decide whether the date and the icon appear. Long presses go to
 * ChatListener.onMessageClickedListener with false as the last argument, and unread messages are
 * passed to the listener to be marked read.
 */
package com.seldalin.funbridge.screens.chat.adapter.chatroom;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheChatroom;
import com.seldalin.funbridge.screens.chat.adapter.ChatListener;
import com.seldalin.funbridge.screens.chat.adapter.MessageViewHolder;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.result.MessageView;
import com.seldalin.funbridge.webservices.ChatMessage;

public class ChatroomLiveViewHolder extends MessageViewHolder implements MessageView.OnMessageClickListener {
    private Activity activity;
    private long categoryID;
    private boolean isPinnedList;
    private CacheChatroom cacheChatroom;
    private ChatListener chatListener;
    private Lifecycle lifecycle;

    public ChatroomLiveViewHolder(View itemView, boolean isPinnedList, Activity activityArgs, long categoryIdArgs, CacheChatroom cacheChatroom, ChatListener chatListener, Lifecycle lifecycle) {
        super(itemView);

        this.isPinnedList = isPinnedList;
        this.activity = activityArgs;
        this.categoryID = categoryIdArgs;
        this.cacheChatroom = cacheChatroom;
        this.chatListener = chatListener;
        this.lifecycle = lifecycle;

        date = (TextView)itemView.findViewById(R.id.chat_line_date);
        message = (MessageView) itemView.findViewById(R.id.chat_line_body);
        icon = itemView.findViewById(R.id.chat_line_icon);
    }

    public void bindView(ChatMessage msg) {
        // Clears the body listener left over from the recycled holder's previous message; it is
        // set again below.
        message.setOnLongClickListener(null);
        // The icon is reset to visible on each bind because a recycled holder may have hidden it
        // for an earlier same-sender row.
        if (icon != null) {
            icon.setVisibility(View.VISIBLE);
        }

        itemView.setOnLongClickListener(v -> {
            // Long presses on DELETED messages are ignored but still consumed by returning true.
            if (!msg.type.equals("DELETED")) {
                chatListener.onMessageClickedListener(message, msg, false);
            }
            return true;
        });

        message.setOnLongClickListener(v -> {
            // The body long press also needs non-empty body text.
            if ((msg.body != null) && (!msg.body.isEmpty()) && (!msg.type.equals("DELETED"))) {
                chatListener.onMessageClickedListener(message, msg, false);
            }
            return true;
        });

        // Set message
        if (message != null) {
            String msgText = (msg.body == null) ? "" : msg.body.trim();
            message.initView(msgText, msg.type, msg.read, this, msg, lifecycle);
        }

        // Définition si ce message doit avoir un libellé
        ChatMessage previousMsg = null;
        // A position of -1 (holder not bound) or 0 leaves previousMsg null, so the date and the
        // icon are shown.
        if ((getAbsoluteAdapterPosition() - 1 >= 0)&&(!isPinnedList)) {
            previousMsg =cacheChatroom.messages.get(getAbsoluteAdapterPosition() - 1);
        }
        boolean displayDate = true;
        // Example: a gap of 30000 ms is at most 60000, so the date may be hidden; a gap of 90000
        // keeps it.
        if ((previousMsg != null) && (msg.date - previousMsg.date <= 60000)) {
            displayDate = false;
        }

        boolean displayName = true;
        // Same sender means both authors are null, or both are present with equal playerID.
        if ((previousMsg != null) && ((previousMsg.author == null) && (msg.author == null) || ((previousMsg.author != null) && (msg.author != null) && (previousMsg.author.playerID == msg.author.playerID)))) {
            displayName = false;
        }

        // The date is hidden only when the row is both within a minute of the previous one and
        // from the same sender.
        if ((!displayDate) && (!displayName)) {
            date.setVisibility(View.GONE);
        } else {
            date.setVisibility(View.VISIBLE);
            date.setText(Utils.formatDateMessage(itemView.getContext(), msg.date, false, false));
        }

        if (!displayName) {
            if (icon != null) {
                // INVISIBLE rather than GONE keeps the icon's space in the layout for same-sender
                // rows.
                icon.setVisibility(View.INVISIBLE);
            }
        }

        // Message set read
        if (!msg.read) {
            // Each bind of an unread message asks the listener to mark it read.
            chatListener.doSetChatMessageRead(msg);
        }
    }

    public void playVideo(String mediaId) {
        chatListener.onVideoClick(mediaId);
    }

    @Override
    public void onLongClick(View view, ChatMessage msg) {
        chatListener.onMessageClickedListener(view, msg, false);
    }
}
