/*
 * Renders one chat row for the adapter's view type 0. The constructor binds only the date and body
 * views and leaves the name and avatar null, so bindView skips the sender parts. bindView fills
 * the body, shows the timestamp only after a gap of more than a minute, and marks an unread
 * message as read.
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

public class SimpleMeViewHolder extends MessageViewHolder implements MessageView.OnMessageClickListener
{
    //region --------------------------------------- ATTRIBUTES
    private Lifecycle	        lifecycle;
    private ChatListener chatListener;
    //endregion

    public SimpleMeViewHolder(View itemView, ChatListener chatListener, Lifecycle lifecycle)
    {
        super(itemView);
        this.chatListener = chatListener;
        this.lifecycle = lifecycle;
        date			= itemView.findViewById(R.id.chat_line_date);
        // Leaving nom and avatar null means bindView never sets a sender name or avatar click
        // handler on this row.
        nom				= null;
        message			= itemView.findViewById(R.id.chat_line_body);
        avatar			= null;
    }

    //region --------------------------------------- INTERFACE
    @Override
    public void playVideo(String video)
    {
        // This runs because the holder passes itself to initView as the MessageView click
        // listener.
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
        this.message.initView(message.body.trim(), "PLAYER", message.read, this, null, lifecycle);
        Message prec = null;
        // The first row has no predecessor, so prec stays null there and the date is shown.
        if(getAbsoluteAdapterPosition() - 1 >= 0)
        {
            prec = arrMessages[getAbsoluteAdapterPosition() - 1];
        }

        // Hide the date when the previous message was received less than a minute before
        if(prec != null && message.dateReceive - prec.dateReceive <= 60000)
        {
            // The test is inclusive. For example, times of 1,000,000 and 1,060,000 ms differ by
            // exactly 60000, so the date is hidden, while 1,060,001 would show it.
            date.setVisibility(View.GONE);
        }
        else
        {
            date.setVisibility(View.VISIBLE);
            date.setText(Utils.formatDateMessage(itemView.getContext(), message.dateReceive, false, false));
        }
        if(!message.read)
        {
            // The flag is set even when isVisible is false, so a later bind of the same Message
            // object makes no listener call.
            message.read = true;
            if(isVisible)
            {
                chatListener.callSetMessageRead(message.ID);
            }
        }
    }
}
