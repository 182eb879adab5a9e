/*
 * Chat list adapter base that adds an onDatasChanged hook to RecyclerView's adapter.
 */
package com.seldalin.funbridge.screens.chat.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MessagesAdapter extends RecyclerView.Adapter<MessageViewHolder> {

    abstract public void onDatasChanged();
}
