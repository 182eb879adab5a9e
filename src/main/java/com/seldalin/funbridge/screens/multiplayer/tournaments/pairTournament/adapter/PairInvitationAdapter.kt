/*
 * Lists a pair tournament's invitations as rows, each showing the other player, a price tag and
 * action buttons. The invitation direction passed in decides every row. RECEIVED shows the sender
 * with Accept and Decline, and any other value shows the receiver with only Cancel. Row taps are
 * forwarded to OnInvitationClickListener with ids from the bound invitation, and the adapter
 * itself changes no data.
 */
package com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.viewutils.PriceTagView
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.webservices.InvitationType
import com.seldalin.funbridge.webservices.PairTournament
import com.seldalin.funbridge.webservices.PlayerLight

class PairInvitationAdapter(
    val mListener: OnInvitationClickListener,
    var mList: PairTournament,
    val mInvitationType: InvitationType,
    val tour : PairTournament
) :
        RecyclerView.Adapter<PairInvitationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.holder_pair_invitation, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows index mList.invitations directly, so after mList is replaced or its list changes,
        // the adapter must be notified before the next bind.
        val invitation = mList.invitations[position]
        val context = holder.itemView.context

        // Set the player avatar and pseudo based on the invitation type
        if (mInvitationType == InvitationType.RECEIVED) {
            holder.avatar.setPlayerAvatar(
                PlayerLight(invitation.sender),
                isConnected = true,
                setCountryCode = false
            )
            holder.pseudo.text = invitation.sender.pseudo
        } else {
            holder.avatar.setPlayerAvatar(
                PlayerLight(invitation.receiver),
                isConnected = true,
                setCountryCode = false
            )
            holder.pseudo.text = invitation.receiver.pseudo
        }

        // Set UI elements based on the invitation type
        if (mInvitationType == InvitationType.SENT) {
            // Both branches set decline visibility and the button style, because a recycled holder
            // keeps whatever its previous row left. The click listeners below are reset on every
            // bind for the same reason.
            holder.decline.hide()
            holder.button.background = ContextCompat.getDrawable(
                context,
                R.drawable.rectangle_stroke_neutral600_32radius
            )
            holder.button.setTextColor(ContextCompat.getColor(context, R.color.neutral600))
            holder.button.text = context.getString(R.string.Cancel)
        } else {
            holder.decline.show()
            holder.button.background = ContextCompat.getDrawable(
                context,
                R.drawable.rectangle_vertserie_with_shadow
            )
            holder.button.setTextColor(ContextCompat.getColor(context, R.color.textcolor))
            holder.button.text = context.getString(R.string.accept)
        }
        // The price tag is taken from tour, not mList, so every row shows the same price.
        holder.price.setPriceTag(tour)

        // The displayed player is the one opened on avatar or pseudo click
        val displayedPlayer = if (mInvitationType == InvitationType.RECEIVED) invitation.sender else invitation.receiver

        // Set click listeners
        holder.avatar.setOnClickListener {
            mListener.onAvatarClick(displayedPlayer.id, displayedPlayer.pseudo)
        }
        holder.pseudo.setOnClickListener {
            mListener.onAvatarClick(displayedPlayer.id, displayedPlayer.pseudo)
        }
        holder.button.setOnClickListener {
            if (mInvitationType ==InvitationType.SENT) {
                // Both branches pass the sender's id. Only the type argument tells the listener
                // which action to take, matching the Cancel or Accept label shown.
                mListener.onInviteClick(invitation.sender.id, invitation.invitationId, InvitationType.SENT)
            } else {
                mListener.onInviteClick(invitation.sender.id, invitation.invitationId, InvitationType.RECEIVED)
            }
        }
        holder.decline.setOnClickListener {
            // Decline is visible only when the type is not SENT, so this fires only for those
            // rows.
            mListener.onDeclineClick(invitation.invitationId)
        }
    }

    override fun getItemCount(): Int {
        // The row count equals the invitation list's size, so an empty list shows no rows.
        return mList.invitations.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder and reused across binds.
         */
        val avatar: AvatarView = view.findViewById(R.id.holder_pair_invitation_avatar)
        val pseudo: TextView = view.findViewById(R.id.holder_pair_invitation_pseudo)
        val button: TextView = view.findViewById(R.id.holder_pair_invitation_button)
        val decline: TextView = view.findViewById(R.id.holder_pair_invitation_decline)
        val divider: View = view.findViewById(R.id.holder_pair_invitation_divider)
        val price: PriceTagView = view.findViewById(R.id.holder_pair_invitation_price)

    }

    /**
     * Implemented by the hosting screen. Invitation ids come from the bound invitation, and
     * onAvatarClick receives the displayed player's id and pseudo.
     */
    interface OnInvitationClickListener {
        fun onDeclineClick(invitationId: Long)
        fun onInviteClick(playerId: Long, invitationId : Long, invitationType : InvitationType)
        fun onAvatarClick(playerId: Long, playerPseudo: String)
    }
}
