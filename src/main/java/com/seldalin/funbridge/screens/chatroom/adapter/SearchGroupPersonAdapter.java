/*
 * Binds a list of players into rows that show an avatar, a name and a checkbox for choosing
 * people, or, in "remove_participant" mode, a remove icon and an admin badge. Selection lives in
 * the caller's lists: the adapter reads the selected and locked lists to set each checkbox but
 * never edits them, and forwards row taps to the listener. A row's final checkbox state comes from
 * several steps in onBindViewHolder, and later steps override earlier ones.
 */
package com.seldalin.funbridge.screens.chatroom.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.screens.chatroom.object.TempPlayer;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.PlayerLight;

import java.util.List;

public class SearchGroupPersonAdapter extends RecyclerView.Adapter {

    public interface OnPersonClickListener{
        void onPersonClick(TempPlayer person);
    }

    private final List<TempPlayer> mPlayerList;
    private final OnPersonClickListener mListener;
    /**
     * Read only here. TempPlayer does not override equals, so contains matches the very same
     * object, not merely the same ID.
     */
    private final List<TempPlayer> mSelectedPlayer;
    /**
     * Players in this list are shown checked and dimmed by the overlay, and their rows ignore
     * taps.
     */
    private final List<Long> mUnchangeablePlayerIdList;
    /**
     * Compared with equals in every bind, so it must not be null.
     */
    private final String mFromOptions;
    /**
     * Admin IDs are held as Integer, which is why the player ID is cast before the lookup below.
     */
    private final List<Integer> mAdminList;

    public SearchGroupPersonAdapter(List<TempPlayer> mPlayerList, OnPersonClickListener mListener, List<TempPlayer> selectedPlayer,List<Long> unchangeablePlayerIdList, String mFromOptions, List<Integer> mAdminList) {
        this.mPlayerList = mPlayerList;
        this.mListener = mListener;
        this.mSelectedPlayer = selectedPlayer;
        this.mUnchangeablePlayerIdList = unchangeablePlayerIdList;
        this.mFromOptions = mFromOptions;
        this.mAdminList = mAdminList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_new_group_conversation_person, parent,false);

        return new PersonHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TempPlayer person = mPlayerList.get(position);

        final PersonHolder h = (PersonHolder) holder;

        h.mAvatar.setPlayerAvatar(new PlayerLight(person),true,false);
        h.mName.setText(person.pseudo);
        h.mCheck.setChecked(mSelectedPlayer.contains(person));
        // A tap anywhere on the row flips the checkbox locally, then reports the player. A locked
        // player or a missing listener makes the tap do nothing.
        h.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //If the player can't be unselect then the first filter is ignore.
                if(mListener != null && !mUnchangeablePlayerIdList.contains(person.getPlayerID())){
                    h.mCheck.setChecked(!h.mCheck.isChecked());
                    mListener.onPersonClick(person);
                }
            }
        });

        // Clears any change listener left on a recycled checkbox, so the setChecked calls below
        // cannot fire it.
        h.mCheck.setOnCheckedChangeListener(null);
        // This replaces the state just set from the selected list: locked players end up checked,
        // and everyone else is unchecked until the selected-ID loop further down.
        if (mUnchangeablePlayerIdList.contains(person.getPlayerID())){
            h.mCheck.setChecked(true);
            h.mTransparency.setVisibility(View.VISIBLE);
        }else{
            h.mCheck.setChecked(false);
            h.mTransparency.setVisibility(View.GONE);
        }

        if (mFromOptions.equals("remove_participant")){
            h.mRemove.setVisibility(View.VISIBLE);
            h.mCheck.setVisibility(View.GONE);
            // The long ID is narrowed to int so it boxes to Integer. A Long never equals an
            // Integer entry, so player 42 matches only when 42 is in the admin list as an int.
            if (mAdminList.contains((int) person.getPlayerID())){
                h.mAdmin.setVisibility(View.VISIBLE);
            }else{
                h.mAdmin.setVisibility(View.GONE);
            }
        }else{
            h.mAdmin.setVisibility(View.GONE);
            h.mRemove.setVisibility(View.GONE);
            h.mCheck.setVisibility(View.VISIBLE);
        }
        // Only when the options string is "null", in any case, are selected players re-checked,
        // this time by matching IDs rather than object identity.
        if (mFromOptions.equalsIgnoreCase("null")){
            for (TempPlayer player: mSelectedPlayer) {
                if (player.getPlayerID() == person.getPlayerID()){
                    h.mCheck.setChecked(true);
                }
            }
        }

    }


    @Override
    public int getItemCount() {
        return mPlayerList.size();
    }

    /**
     * Holds the view lookups for one row, so binding does not search the layout again.
     */
    public class PersonHolder extends RecyclerView.ViewHolder{
        AvatarView mAvatar;
        TextView mName;
        CheckBox mCheck;
        private final View mView;
        View mTransparency;
        ImageView mRemove;
        TextView mAdmin;

        public PersonHolder(View v) {
            super(v);
            mView = v;
            mAvatar = (AvatarView) v.findViewById(R.id.holder_new_group_conv_person_avatar);
            mName = (TextView) v.findViewById(R.id.holder_new_group_conv_person_name);
            mCheck = (CheckBox) v.findViewById(R.id.holder_new_group_conv_person_checkbox);
            mTransparency = v.findViewById(R.id.holder_new_group_conv_person_transparency);
            mRemove = (ImageView) v.findViewById(R.id.holder_new_group_conv_person_remove);
            mAdmin = (TextView) v.findViewById(R.id.holder_new_group_conv_person_admin);
        }
    }
}
