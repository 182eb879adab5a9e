/*
 * Shows a list of PlayerLight entries as rows of the holder_friend layout, each with an avatar, a
 * pseudo and an action button, and passes taps to an optional OnFriendClickListener.
 * onCreateViewHolder inflates a row. onBindViewHolder applies the theme, chooses a share, invite
 * or offline button, wires avatar and pseudo taps, then applies the divider and button flags. When
 * category is 40, handleButtonState then sets the button from the player's status. Its default
 * case also changes that PlayerLight's status on click, so the same row shows the sent state when
 * it is bound again.
 */
package com.seldalin.funbridge.screens.multiplayer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.show
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.webservices.PlayerLight

/**
 * mList is read on every bind and count, so changes to it or its contents show only when
 * RecyclerView binds rows again; mListener may be null, and then taps do nothing.
 */
class FriendsAdapter(
    val mListener:OnFriendClickListener?,
    var mList:MutableList<PlayerLight>,
    val theme:String? = "",
    val hideLastDivider:Boolean = false,
    val hideButton: Boolean = false,
    val category:Long = 0,
    val fromShare:Boolean = false
): RecyclerView.Adapter<FriendsAdapter.ViewHolder>() {

    interface OnFriendClickListener {
        fun onAvatarClick(playerId:Long, pseudo:String)
        fun onInviteClick(player: PlayerLight, category: Long = 0)
        fun onShareClick(player: PlayerLight)
    }

    class ViewHolder(view: View):RecyclerView.ViewHolder(view) {
        val avatar = view.findViewById<AvatarView>(R.id.holder_friend_avatar)
        val pseudo:TextView = view.findViewById(R.id.holder_friend_pseudo)
        val invite:TextView = view.findViewById(R.id.holder_friend_invite)
        val divider:View = view.findViewById(R.id.holder_friend_divider)
        val invited: TextView = view.findViewById(R.id.holder_friend_invited)
        val waiting:TextView = view.findViewById(R.id.holder_friend_invited_waiting)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val mView = layoutInflater.inflate(R.layout.holder_friend, parent, false)
        return ViewHolder(mView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mData = mList[position]

        // Only the value "dark" changes colours; any other theme, null included, leaves whatever
        // the row already has.
        if (theme == "dark") {
            holder.pseudo.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.White))
            holder.divider.setBackgroundResource(R.color.darkBackground)
            holder.itemView.setBackgroundResource(R.color.neutral700)
        }

        holder.avatar.setPlayerAvatar(mData)
        holder.pseudo.text = mData.pseudo
        // fromShare wins over connection state: with fromShare true and connected false the row
        // still shows an active Share button.
        if (fromShare || mData.connected) {
            holder.invite.text = holder.itemView.context.getString(if (fromShare) R.string.share else R.string.Invite)
            holder.invite.setBackgroundResource(R.drawable.rectangle_green500_20radius)
            holder.invite.setOnClickListener {
                if (fromShare)
                    mListener?.onShareClick(mData)
                else
                    mListener?.onInviteClick(mData)
            }
        }
        else {
            // Rows are recycled, so the listener set for an earlier connected player must be
            // cleared or an offline row would still invite.
            holder.invite.setOnClickListener(null)
            holder.invite.text = holder.itemView.context.getString(R.string.offline)
            holder.invite.setBackgroundResource(R.drawable.rectangle_neutral300_20radius)
        }
        holder.avatar.setOnClickListener { mListener?.onAvatarClick(mData.playerId, mData.pseudo) }
        holder.pseudo.setOnClickListener { mListener?.onAvatarClick(mData.playerId, mData.pseudo) }
        // With hideLastDivider false the divider is never touched here; with a list of 3, only
        // position 2 gets an invisible divider, which keeps its space.
        if (hideLastDivider) {
            if (position == mList.size - 1)
                holder.divider.invisible()
            else
                holder.divider.show()
        }
        // When category is 40, handleButtonState runs after this and shows the button again in
        // three of its four branches, so hideButton does not hold there.
        if (hideButton)
            holder.invite.hide()
        else
            holder.invite.show()
        // Compared as Long, since category is a Long.
        if (category == 40.toLong()) {
            handleButtonState(holder, mData)
        }
    }

    private fun handleButtonState(holder: ViewHolder, friend:PlayerLight) {
        // Each branch sets the visibility of invite, invited and waiting together, because a
        // recycled row may carry another status's views.
        when (friend.status) {

            PlayerLight.PlayerStatus.INVITATION_RECEIVED -> {
                holder.invite.show()
                holder.invited.hide()
                holder.waiting.hide()
                holder.invite.text = holder.itemView.context.getString(R.string.accept)
                holder.invite.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.White
                    )
                )
                holder.invite.setBackgroundResource(R.drawable.rectangle_green500_20radius)
                holder.invite.setOnClickListener {
                    // Unlike the connected case, which leaves the category argument at its default
                    // 0, this passes the adapter's category.
                    this.mListener?.onInviteClick(friend,category)
                }
            }

            PlayerLight.PlayerStatus.INVITATION_SENT -> {
                // No button, so the listener is cleared; the two labels show the invitation as
                // pending.
                holder.invite.setOnClickListener(null)
                holder.invite.hide()
                holder.invited.show()
                holder.waiting.show()
            }

            PlayerLight.PlayerStatus.REGISTERED -> {
                // The button stays visible but grey and without a listener, so tapping it does
                // nothing.
                holder.invite.setOnClickListener(null)
                holder.invite.show()
                holder.invited.hide()
                holder.waiting.hide()
                holder.invite.text = holder.itemView.context.getString(R.string.alreadyRegistered)
                holder.invite.setBackgroundResource(R.drawable.rectangle_neutral300_20radius)
                holder.invite.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.neutral100
                    )
                )
            }

            else -> {
                holder.invite.show()
                holder.invited.hide()
                holder.waiting.hide()
                holder.invite.text = holder.itemView.context.getString(R.string.Invite)
                holder.invite.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.White
                    )
                )
                holder.invite.setBackgroundResource(R.drawable.rectangle_green500_20radius)
                // The listener captures this row's holder and friend, so it acts on the row as
                // bound when it was set.
                holder.invite.setOnClickListener { _ ->

                    this.mListener?.onInviteClick(friend,category)
                    // Changing the shared PlayerLight makes a later bind of this item take the
                    // INVITATION_SENT branch instead of offering Invite again.
                    friend.status = PlayerLight.PlayerStatus.INVITATION_SENT

                    // Switches this row's views to the sent state at once, with duration 50,
                    // without waiting for a rebind.
                    holder.invite.hide(duration = 50)
                    holder.invited.show(duration = 50)
                    holder.waiting.show(duration = 50)
                }
            }
        }
    }

    /**
     * Counts every entry in mList as one row.
     */
    override fun getItemCount(): Int {
        return mList.size
    }
}
