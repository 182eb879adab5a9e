/*
 * Renders one chat row for the adapter's view type 1, used for messages from other players. Only
 * the date and body views are looked up, and the name and avatar stay null, so bindView does not
 * show the sender. Binding trims the body into MessageView and hides the timestamp when the
 * previous array entry arrived at most 60000 ms earlier. It also flags an unread message as read
 * and notifies the listener only when isVisible is true.
 */
package com.seldalin.funbridge.screens.chat.adapter.simple;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.screens.chat.adapter.ChatListener;
import com.seldalin.funbridge.screens.chat.adapter.MessageViewHolder;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.result.MessageView;
import com.seldalin.funbridge.webservices.ChatMessage;
import com.seldalin.funbridge.webservices.Message;
import com.seldalin.funbridge.webservices.PlayerLight;

public class SimpleOtherPlayerViewHolder extends MessageViewHolder implements MessageView.OnMessageClickListener
{
    //region --------------------------------------- ATTRIBUTES
    private Lifecycle	        lifecycle;
    private ChatListener chatListener;
    //endregion

    public SimpleOtherPlayerViewHolder(View itemView, ChatListener chatListener, Lifecycle lifecycle)
    {
        super(itemView);
        this.chatListener = chatListener;
        this.lifecycle = lifecycle;
        date			= itemView.findViewById(R.id.chat_line_date);
        // With nom and avatar null, the null checks in bindView skip the sender pseudo and the
        // avatar click callback.
        nom				= null;
        message			= itemView.findViewById(R.id.chat_line_body);
        avatar			= null;
    }

    //region --------------------------------------- INTERFACE
    @Override
    public void playVideo(String video)
    {
        // MessageView calls this because initView receives the holder as its click listener.
        chatListener.onVideoClick(video);
    }

    @Override
    public void onLongClick(View view, ChatMessage message)
    {
        // Nothing to do here
    }
    //endregion

    public void bindView(final Message message, Message[] arrMessages, final Activity context, boolean isVisible)
    {
        if(avatar != null)
        {
            avatar.setPlayerAvatar(new PlayerLight(message), false, false);
            avatar.setOnClickListener(view -> {
                chatListener.onAvatarClickedListener(message.senderID, message.senderPseudo);
            });
        }
        if(nom != null)
        {
            nom.setText(message.senderPseudo);
        }
        // The body is trimmed of surrounding whitespace before MessageView displays it.
        this.message.initView(message.body.trim(), "PLAYER", message.read, this, null, lifecycle);
        Message prec = null;
        // Position 0 has nothing before it, so prec remains null and the else branch shows the
        // date.
        if(getAbsoluteAdapterPosition() - 1 >= 0)
        {
            prec = arrMessages[getAbsoluteAdapterPosition() - 1];
        }

        // Hide the date when the previous message was received less than a minute before
        if(prec != null && message.dateReceive - prec.dateReceive <= 60000)
        {
            // For example, previous and current times of 5,000 ms and 65,000 ms differ by exactly
            // 60000, so the date is hidden, while 65,001 ms would show it.
            date.setVisibility(View.GONE);
        }
        else
        {
            date.setVisibility(View.VISIBLE);
            date.setText(Utils.formatDateMessage(itemView.getContext(), message.dateReceive, false, false));
        }
        if(!message.read)
        {
            // Setting read before checking isVisible means that, when isVisible is false, this
            // Message is never reported through callSetMessageRead on later binds either.
            message.read = true;
            if(isVisible)
            {
                chatListener.callSetMessageRead(message.ID);
            }
        }
    }
}
