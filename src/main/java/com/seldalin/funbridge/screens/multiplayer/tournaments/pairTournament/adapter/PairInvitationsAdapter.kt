/*
 * Shows a list of pair tournaments, one row per tournament with its title, start date, deal count
 * and result type, rounds, and registered player and friend counts. Each row holds its own nested
 * RecyclerView, and its adapter is a PairInvitationAdapter built for that tournament and the
 * shared invitation type. This class passes itself as that nested adapter's click listener.
 * Invite, avatar and decline clicks therefore travel up through it to mListener unchanged.
 */
package com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.InvitationType
import com.seldalin.funbridge.webservices.PairTournament

class PairInvitationsAdapter(val mListener: PairInvitationAdapter.OnInvitationClickListener,
                             private var mTournamentList: List<PairTournament>,
                             val mInvitationType: InvitationType) : RecyclerView.Adapter<PairInvitationsAdapter.ViewHolder>(),
    PairInvitationAdapter.OnInvitationClickListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PairInvitationsAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_pair_invitations, parent, false)
        return PairInvitationsAdapter.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: PairInvitationsAdapter.ViewHolder, position: Int) {
        val ctx = holder.itemView.context
        val tournament = mTournamentList[position]
        holder.title.text = tournament.name
        holder.date.text = Utils.formatDateEEEEddMMMMathhmm(tournament.startDate, ctx)

        val resultType = Utils.formatResultType(ctx, tournament.resultType)
        // The plural resource is picked by nbDeals, so a count of 1 and a count of 12 can get
        // different deal words. The formatted result type follows after a dash.
        holder.dealCount.text = String.format(
            "%s %s - %s",
            tournament.nbDeals.toString(),
            ctx.resources.getQuantityString(R.plurals.plural_deal, tournament.nbDeals),
            resultType
        )

        // tourDuration is divided by 60 and labelled with the minutes string, so 900 shows as 15
        // and that label.
        val durationUnit = "${(tournament.tourDuration / 60)} ${ctx.getString(R.string.min)}"
        // nbTours both chooses the plural form and fills the first argument; the duration text
        // fills the second.
        val lapNb = ctx.resources.getQuantityString(R.plurals.plural_tour_duration, tournament.nbTours, tournament.nbTours, durationUnit)
        holder.lapNumber.text = lapNb

        // Both 0 and 1 registered players take the singular label; only counts of 2 or more switch
        // to the plural.
        var subText = StringBuilder("")
            .append(tournament.nbPlayersRegistered)
            .append(ctx.getString(R.string.FBespace))
            .append(if (tournament.nbPlayersRegistered < 2) ctx.getString(R.string.registeredPlayer) else ctx.getString(R.string.registeredPlayers))
            .toString()
        // The friends suffix is added only when at least one friend registered. Exactly one uses
        // the fixed one-friend text, and a larger count is passed as a string into nbFriends.
        if (tournament.nbFriendsRegistered > 0) {
            if (tournament.nbFriendsRegistered == 1) subText += ctx.getString(R.string.FBespaceParentheseXParenthese, ctx.getString(R.string.oneFriend))
            else subText += ctx.getString(R.string.FBespaceParentheseXParenthese, ctx.getString(R.string.nbFriends, "${tournament.nbFriendsRegistered}"))
        }
        holder.subscribers.text = subText

        // A new nested adapter and layout manager are set on every bind, so a recycled row never
        // keeps the previous tournament's invitations.
        val adapter = PairInvitationAdapter(this, tournament, mInvitationType, tournament)
        holder.recycler.layoutManager = LinearLayoutManager(ctx)
        holder.recycler.adapter = adapter
    }

    override fun getItemCount() = mTournamentList.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.holder_pair_invitation_title)
        var date: TextView = itemView.findViewById(R.id.holder_pair_invitation_date)
        var dealCount: TextView = itemView.findViewById(R.id.holder_pair_invitation_deal_count)
        var lapNumber: TextView = itemView.findViewById(R.id.holder_pair_invitation_lap_number)
        var subscribers: TextView = itemView.findViewById(R.id.holder_pair_invitation_subscribers)
        var recycler: RecyclerView = itemView.findViewById(R.id.holder_pair_invitation_recycler)
    }

    override fun onInviteClick(playerId: Long, invitationId: Long, invitationType: InvitationType) {
        mListener.onInviteClick(playerId, invitationId, invitationType)
    }

    override fun onAvatarClick(playerId: Long, pseudo: String) {
        mListener.onAvatarClick(playerId, pseudo)
    }

    override fun onDeclineClick(invitationId: Long) {
        mListener.onDeclineClick(invitationId)
    }
}
