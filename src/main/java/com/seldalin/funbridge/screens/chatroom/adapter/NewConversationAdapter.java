/*
 * Lists players for the conversation screens, one row per TempPlayer showing an avatar and pseudo,
 * and forwards row, avatar and admin-badge taps to an OnPersonClickListener. The HolderType given
 * at construction decides the extras. OPTION_GLOBAL hides the arrow, shows an admin badge for
 * players in the admin list and enables avatar taps. NO_ARROW makes the arrow invisible but keeps
 * its space. Any other type leaves the arrow as inflated.
 */
package com.seldalin.funbridge.screens.chatroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.screens.chatroom.object.HolderType;
import com.seldalin.funbridge.screens.chatroom.object.TempPlayer;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.PlayerLight;

import java.util.List;

public class NewConversationAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    private final List<TempPlayer> mPlayerList;
    private final OnPersonClickListener mListener;
    private final HolderType mType;
    /**
     * Admin player IDs stored as Integer; only read when the type is OPTION_GLOBAL.
     */
    private final List<Integer> mAdminList;

    public NewConversationAdapter(Context context, List<TempPlayer> playerList, OnPersonClickListener listener,
                                  HolderType type, List<Integer> adminList) {
        mContext = context;
        mPlayerList = playerList;
        mListener = listener;
        mType = type;
        mAdminList = adminList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.holder_new_conversation_person, parent, false);
        return new PersonHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TempPlayer player = mPlayerList.get(position);
        PersonHolder personHolder = (PersonHolder) holder;

        // The avatar is built from a PlayerLight wrapping this TempPlayer, with true always passed
        // as the second argument.
        personHolder.mAvatar.setPlayerAvatar(new PlayerLight(player), true, false);
        personHolder.mName.setText(player.pseudo);

        personHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPersonClick(player);
                }
            }
        });

        if  (mType.equals(HolderType.OPTION_GLOBAL)) {
            personHolder.mArrow.setVisibility(View.GONE);

            // The long playerID is cast to int because contains on a List<Integer> compares with
            // equals, and a boxed Long never equals a boxed Integer. For ID 42 the cast gives
            // Integer 42, which matches; 42L would not match.
            if (mAdminList.contains((int)player.playerID)) {
                personHolder.mAdmin.setVisibility(View.VISIBLE);

                // When the viewer is not an admin, the badge appears without its cross and gets
                // dp5 horizontal and dp2 vertical padding. Only an admin viewer gets a badge click
                // that reports onAdminCrossClick.
                if (!mAdminList.contains((int)CurrentSession.getPlayerInfo().playerID)) {
                    personHolder.mCross.setVisibility(View.GONE);
                    int horizontalMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp5);
                    int verticalMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp2);
                    personHolder.mAdminText.setPadding(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
                } else {
                    personHolder.mAdmin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListener.onAdminCrossClick(player);
                        }
                    });
                }
            } else {
                // The listener is cleared before hiding so a recycled row does not keep a previous
                // player's admin click.
                personHolder.mAdmin.setOnClickListener(null);
                personHolder.mAdmin.setVisibility(View.GONE);
            }
        } else if (mType.equals(HolderType.NO_ARROW)) {
            // INVISIBLE rather than GONE keeps the space the arrow takes in the row layout.
            personHolder.mArrow.setVisibility(View.INVISIBLE);
        }

        if  (mType.equals(HolderType.OPTION_GLOBAL)) {
            // Avatar taps are wired only for OPTION_GLOBAL and report the player's ID.
            personHolder.mAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onAvatarClick(player.playerID);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mPlayerList.size();
    }

    public interface OnPersonClickListener {
        void onPersonClick(TempPlayer player);
        void onAvatarClick(long playerID);
        void onAdminCrossClick(TempPlayer player);
    }

    /**
     * Looks up the row's views once per holder so that each bind reuses them.
     */
    public class PersonHolder extends RecyclerView.ViewHolder {

        private final View mView;
        AvatarView mAvatar;
        TextView mName;
        View mAdmin;
        TextView mAdminText;
        ImageView mArrow;
        ImageView mCross;

        public PersonHolder(View itemView) {
            super(itemView);

            mView = itemView;
            mAvatar = mView.findViewById(R.id.holder_new_conv_person_avatar);
            mName = mView.findViewById(R.id.holder_new_conv_person_name);
            mAdmin = mView.findViewById(R.id.holder_new_conv_person_admin_layout);
            mAdminText = mView.findViewById(R.id.holder_new_conv_person_admin);
            mArrow = mView.findViewById(R.id.holder_new_conv_person_arrow);
            mCross = mView.findViewById(R.id.holder_new_conv_person_admin_cross);
        }
    }

}
