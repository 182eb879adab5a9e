package com.seldalin.funbridge.screens.chatroom.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cloudinary.Transformation;
import com.cloudinary.android.MediaManager;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.screens.chatroom.object.TempPlayer;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.webservices.Chatroom;
import com.seldalin.funbridge.webservices.PlayerLight;

import java.util.List;

public class ChatRoomConversationListAdapter extends RecyclerView.Adapter<ChatRoomConversationListAdapter.ViewHolder> {

    private final List<Chatroom> mChatRoomList;
    private final Context mContext;
    private final OnConversationClickListener mListener;
    private String mRowIndex = null;
    private Typeface mFont;
    private Typeface mBoldFont;
    private final boolean mIsTablette;

    public ChatRoomConversationListAdapter(Context context, List<Chatroom> chatRoomList, OnConversationClickListener listener, boolean isTablette) {
        mContext = context;
        this.mChatRoomList = chatRoomList;
        this.mListener = listener;
        mIsTablette = isTablette;
        mFont = Constants.getTfRegular(mContext);
        mBoldFont = Constants.getTfXBold(mContext);
    }

    public void setRowIndex(String rowIndex) {
        mRowIndex = rowIndex;
    }

    public String getRowIndex() {
        return mRowIndex;
    }

    @Override
    public ChatRoomConversationListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_chat_room_room, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChatRoomConversationListAdapter.ViewHolder holder, int position) {
        final Chatroom chatRoom = mChatRoomList.get(position);
        if (mRowIndex == null) {
            mRowIndex = mChatRoomList.get(0).ID;
        }
        if (mIsTablette) {
            if (mRowIndex.equalsIgnoreCase(chatRoom.ID)) {
                holder.mViewSelected.setVisibility(View.VISIBLE);
                holder.mLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.neutral300));
            } else {
                holder.mViewSelected.setVisibility(View.INVISIBLE);
                holder.mLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.White));
            }
        }
        PlayerLight player = new PlayerLight();
        if (chatRoom.type != null && chatRoom.type.equalsIgnoreCase("SINGLE") && chatRoom.participants != null && chatRoom.participants.size() > 0) {
            if (chatRoom.participants.get(0).playerID != CurrentSession.getPlayerInfo().playerID)
                player = chatRoom.participants.get(0);
            else
                player = chatRoom.participants.get(1);

            holder.mName.setText(player.pseudo);
        } else {
            holder.mName.setText(chatRoom.name);
        }


        if (chatRoom.lastMessage != null && chatRoom.lastMessage.body != null) {
            StringBuilder sb = new StringBuilder();
            if (chatRoom.lastMessage.author != null && !chatRoom.type.equalsIgnoreCase("SINGLE")) {
                if (chatRoom.lastMessage.author.playerID == (int) CurrentSession.getPlayerInfo().playerID) {
                    sb.append(mContext.getString(R.string.you));
                } else {
                    sb.append(chatRoom.lastMessage.author.pseudo);
                }
                sb.append(" : ");
            } else if (chatRoom.lastMessage.author != null && chatRoom.lastMessage.author.playerID == CurrentSession.getPlayerInfo().playerID) {
                sb.append(mContext.getString(R.string.you));
                sb.append(" : ");
            }
            if (chatRoom.lastMessage.body.length() == 0 && chatRoom.lastMessage.mediaID != null && chatRoom.lastMessage.mediaID.length() > 0) {
                sb.append(mContext.getString(R.string.image));
            } else {
                sb.append(chatRoom.lastMessage.body);
            }
            holder.mLastMessage.setText(sb);

        } else
            holder.mLastMessage.setText("");

        if (chatRoom.nbUnreadMessages == 0) {
            holder.mUnReadCount.setVisibility(View.INVISIBLE);
        } else {
            holder.mUnReadCount.setVisibility(View.VISIBLE);
            holder.mUnReadCount.setText(String.valueOf(chatRoom.nbUnreadMessages));
        }

        // Check whether the message needs to be displayed in bold or not
        if (chatRoom.nbUnreadMessages > 0) {
            holder.mName.setTypeface(mBoldFont);
            holder.mLastMessage.setTypeface(mBoldFont);
        } else {
            holder.mName.setTypeface(mFont);
            holder.mLastMessage.setTypeface(mFont);
        }

        if (chatRoom.type != null && chatRoom.type.equalsIgnoreCase("SINGLE")) {
            // Fill player avatar
            holder.mImage.setPlayerAvatar(player, false, false);

        } else if (chatRoom.type != null && chatRoom.type.equalsIgnoreCase("TEAM")) {
            // Fill team image
            holder.mImage.setPlayerAvatar(new PlayerLight(-899665544L), false, false);
        } else {
            // Filling chatroom image
            String url = MediaManager.get().url().transformation(new Transformation<>().width(100)).generate(chatRoom.imageID);
            holder.mImage.loadFromURL(url);
        }
        holder.mDate.setText(Utils.formatDateMessageChatroom(mContext, chatRoom.updateDate, false));

        //Display a bottom divider if it's the last conversation of the list
        if (position == mChatRoomList.size() - 1) {
            holder.mBottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.mBottomDivider.setVisibility(View.GONE);
        }

        // Display the mute icon if the conversation is muted
        if (chatRoom.muted) {
            holder.mMuteImage.setVisibility(View.VISIBLE);
        } else {
            holder.mMuteImage.setVisibility(View.INVISIBLE);
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsTablette) {
                    mRowIndex = chatRoom.ID;
                    notifyDataSetChanged();
                }
                if (mListener != null) {
                    mListener.onConversationClick(chatRoom, null);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mChatRoomList.size();
    }

    public interface OnConversationClickListener {
        void onConversationClick(Chatroom chatRoom, TempPlayer tempPlayer);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        RelativeLayout mLayout;
        View mViewSelected;
        AvatarView mImage;
        NexaXBold mName;
        NexaRegular mLastMessage;
        NexaRegular mDate;
        NexaRegular mUnReadCount;
        View mBottomDivider;
        ImageView mMuteImage;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mLayout = (RelativeLayout) view.findViewById(R.id.holder_chatroom_layout);
            mViewSelected = view.findViewById(R.id.holder_chatroom_selected);
            mImage = (AvatarView) view.findViewById(R.id.holder_chatroom_image);
            mName = (NexaXBold) view.findViewById(R.id.holder_chatroom_name);
            mLastMessage = (NexaRegular) view.findViewById(R.id.holder_chatroom_last_message);
            mDate = (NexaRegular) view.findViewById(R.id.holder_chatroom_last_message_date);
            mUnReadCount = (NexaRegular) view.findViewById(R.id.holder_chatroom_new_message_count);
            mBottomDivider = view.findViewById(R.id.holder_chatroom_bottom_divider);
            mMuteImage = (ImageView) view.findViewById(R.id.holder_chatroom_new_message_mute);
        }
    }
}
