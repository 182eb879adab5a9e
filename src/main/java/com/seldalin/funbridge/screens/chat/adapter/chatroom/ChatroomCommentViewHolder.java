/*
 * Binds a COMMENT-type chatroom message: the author's pseudo, the body through MessageView, and a
 * date header. The header and the name are hidden when the row continues the previous message,
 * which is read from the shared cache by adapter position. Long presses on the row or the body,
 * and MessageView's own onLongClick callback, all go to ChatListener.onMessageClickedListener with
 * false as the last argument. Binding an unread message asks the listener to mark it read.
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

public class ChatroomCommentViewHolder extends MessageViewHolder implements MessageView.OnMessageClickListener {
    private Activity activity;
    private long categoryID;
    private boolean isPinnedList;
    private CacheChatroom cacheChatroom;
    private ChatListener chatListener;
    private Lifecycle lifecycle;

    public ChatroomCommentViewHolder(View itemView, boolean isPinnedList, Activity activityArgs, long categoryIdArgs, CacheChatroom cacheChatroom, ChatListener chatListener, Lifecycle lifecycle) {
        super(itemView);

        this.isPinnedList = isPinnedList;
        this.activity = activityArgs;
        this.categoryID = categoryIdArgs;
        this.cacheChatroom = cacheChatroom;
        this.chatListener = chatListener;
        this.lifecycle  = lifecycle;

        date = (TextView)itemView.findViewById(R.id.chat_line_date);
        nom = (TextView)itemView.findViewById(R.id.chat_line_pseudo);
        message = (MessageView) itemView.findViewById(R.id.chat_line_body);
    }

    public void bindView(ChatMessage msg) {
        // Holders are recycled, so the previous message's body listener is cleared; it is set
        // again below with a lambda that captures this message.
        message.setOnLongClickListener(null);

        if (nom != null) {
            // Reads msg.author.pseudo directly, so a comment row expects the message to have an
            // author.
            nom.setText(msg.author.pseudo);
            nom.setVisibility(View.VISIBLE);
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
        // getAbsoluteAdapterPosition is -1 when the holder has no position, and this check skips
        // that case too; in the pinned list previousMsg always stays null.
        if ((getAbsoluteAdapterPosition() - 1 >= 0)&&(!isPinnedList)) {
            previousMsg =cacheChatroom.messages.get(getAbsoluteAdapterPosition() - 1);
        }
        boolean displayDate = true;
        // Example: previous message at 100000 ms and this one at 145000 ms gives 45000, which is
        // at most 60000, so the date may be hidden; a gap of 60001 keeps it.
        if ((previousMsg != null) && (msg.date - previousMsg.date <= 60000)) {
            displayDate = false;
        }

        boolean displayName = true;
        // Same sender means both authors are null, or both are present with equal playerID.
        if ((previousMsg != null) && ((previousMsg.author == null) && (msg.author == null) || ((previousMsg.author != null) && (msg.author != null) && (previousMsg.author.playerID == msg.author.playerID)))) {
            displayName = false;
        }

        // The date stays visible if the gap exceeds a minute or the sender changed; it is hidden
        // only when the row continues the previous one on both counts.
        if ((!displayDate) && (!displayName)) {
            date.setVisibility(View.GONE);
        } else {
            date.setVisibility(View.VISIBLE);
            date.setText(Utils.formatDateMessage(itemView.getContext(), msg.date, false, false));
        }

        // The name is only hidden here; when displayName is true it was already made visible
        // above.
        if (!displayName) {
            if (nom != null) {
                nom.setVisibility(View.GONE);
            }
        }

        // Message set read
        if (!msg.read) {
            // Binding is what triggers read marking, so each bind of an unread message calls the
            // listener again while msg.read stays false.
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
