/*
 * Shows the chosen chat participants as rows of avatar, name and cross button, backed by the
 * player list passed in, which the adapter keeps by reference rather than copying. Binding looks
 * up each player's ID in the unchangeable-ID list: listed players get an overlay and a check icon
 * and their cross does nothing, while the others get a cross icon that hands the player to the
 * OnCrossClickListener. Callers that edit either list must notify the adapter themselves.
 */
package com.seldalin.funbridge.screens.chatroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.screens.chatroom.object.TempPlayer;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.PlayerLight;

import java.util.List;

public class ChatSelectedPersonAdapter extends RecyclerView.Adapter {

    private final List<TempPlayer> mPlayerList;
    /**
     * Player IDs that cannot be removed; it is queried on every bind and click without a null
     * check, so it must not be null.
     */
    private final List<Long> mUnchangeablePlayerIdList;
    private final Context mContext;
    private final OnCrossClickListener mListener;

    public ChatSelectedPersonAdapter(Context context, List<TempPlayer> playerList, OnCrossClickListener listener, List<Long> unchangeablePlayerIdList) {
        mContext = context;
        mPlayerList = playerList;
        mListener = listener;
        mUnchangeablePlayerIdList = unchangeablePlayerIdList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_chat_participant_avatar, parent, false);
        return new PersonHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TempPlayer player = mPlayerList.get(position);
        PersonHolder personHolder = (PersonHolder) holder;
        personHolder.mAvatar.setPlayerAvatar(new PlayerLight(player), player.isConnected(), false);
        personHolder.mName.setText(player.pseudo);

        // A fresh listener is set on every bind so a recycled holder never keeps the previous
        // row's player.
        personHolder.mCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mListener may be null, in which case taps are ignored; locked players are
                // filtered again here so the listener never receives them.
                if (mListener != null && !mUnchangeablePlayerIdList.contains(player.playerID)) {
                    mListener.onCrossClick(player);
                }
            }
        });

        // Both branches set the overlay and the icon, so a recycled holder cannot carry the last
        // row's locked or removable look.
        if (mUnchangeablePlayerIdList.contains(player.playerID)) {
            personHolder.mTransparency.setVisibility(View.VISIBLE);
            personHolder.mCross.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.checkbox_on_2));
        } else {
            personHolder.mTransparency.setVisibility(View.GONE);
            personHolder.mCross.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.circle_darkcross_solid));
        }
    }

    @Override
    public int getItemCount() {
        return mPlayerList.size();
    }

    public interface OnCrossClickListener {
        void onCrossClick(TempPlayer player);
    }

    /**
     * Looks up the four row views once per inflated layout so that binding only fills them.
     */
    public class PersonHolder extends RecyclerView.ViewHolder {
        AvatarView mAvatar;
        ImageView mCross;
        ImageView mTransparency;
        TextView mName;

        public PersonHolder(View view) {
            super(view);
            mAvatar = (AvatarView) view.findViewById(R.id.holder_chat_participant_avatar);
            mCross = (ImageView) view.findViewById(R.id.holder_chat_participant_avatar_cross);
            mTransparency = (ImageView) view.findViewById(R.id.holder_chat_participant_avatar_transparency);
            mName = (TextView) view.findViewById(R.id.holder_chat_participant_avatar_name);
        }
    }
}
