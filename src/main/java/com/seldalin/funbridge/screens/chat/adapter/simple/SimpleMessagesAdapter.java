/*
 * Feeds chat messages to a RecyclerView from an array snapshot of a Set of messages.
 * onDatasChanged rebuilds that array, and the array's order follows the set's iteration order.
 * getItemViewType returns 0 for the current player's messages and 1 for others. onCreateViewHolder
 * and onBindViewHolder choose the matching layout and holder from that type. The whole array is
 * passed to each holder so it can compare timestamps with the previous row.
 */
package com.seldalin.funbridge.screens.chat.adapter.simple;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.screens.chat.adapter.ChatListener;
import com.seldalin.funbridge.screens.chat.adapter.MessageViewHolder;
import com.seldalin.funbridge.screens.chat.adapter.MessagesAdapter;
import com.seldalin.funbridge.webservices.Message;

import java.util.Set;

public class SimpleMessagesAdapter extends MessagesAdapter
{
    //region -------------------------------------------- ATTRIBUTES
    private Activity    activity;
    /**
     * Positions index into this array, and the holders read the entry before their own position
     * from it.
     */
    private Message []  bufferArrayMessages;
    private Set<Message> setMessages;
    /**
     * This is passed to bindView as isVisible. When it is false, unread messages are only flagged
     * read locally.
     */
    private boolean     doSetMessageRead;
    private ChatListener chatListener;
    private Lifecycle lifecycle;
    //endregion

    public SimpleMessagesAdapter(Activity activity, Message[] bufferArrayMessages, Set<Message> setMessages, boolean doSetMessageRead,
                                 ChatListener chatListener, Lifecycle lifecycle)
    {
        this.activity = activity;
        this.bufferArrayMessages = bufferArrayMessages;
        this.setMessages = setMessages;
        this.doSetMessageRead = doSetMessageRead;
        this.chatListener = chatListener;
        this.lifecycle = lifecycle;
        // Stable ids are off, which matches getItemId returning 0 for every position.
        this.setHasStableIds(false);
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if (viewType == 1)
        {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_line_other, parent, false);
            return new SimpleOtherPlayerViewHolder(itemView, chatListener, lifecycle);
        }
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_line_me, parent, false);
        return new SimpleMeViewHolder(itemView, chatListener, lifecycle);
    }

    @Override
    public void onBindViewHolder(@NonNull final MessageViewHolder holder, final int position)
    {
        final Message message = bufferArrayMessages[position];
        // The casts depend on getItemViewType returning only 0 or 1. Any other type would bind
        // nothing.
        switch (holder.getItemViewType())
        {
            case 0 :
                ((SimpleMeViewHolder)holder).bindView(message, bufferArrayMessages, activity, doSetMessageRead);
                break;
            case 1 :
                ((SimpleOtherPlayerViewHolder)holder).bindView(message, bufferArrayMessages, activity, doSetMessageRead);
                break;
        }
    }

    @Override
    public void onDatasChanged()
    {
        // Edits to setMessages stay invisible to the adapter until this rebuilds the snapshot.
        bufferArrayMessages = setMessages.toArray(new Message[setMessages.size()]);
    }

    @Override
    public int getItemCount()
    {
        return bufferArrayMessages.length;
    }

    @Override
    public int getItemViewType(int position)
    {
        // For example, with a session player id of 42, a message whose senderID is 42 gets type 0
        // and a SimpleMeViewHolder, and any other sender gets type 1.
        if(bufferArrayMessages[position].senderID == CurrentSession.getPlayerInfo().playerID)
            return 0;
        return 1;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }
}
