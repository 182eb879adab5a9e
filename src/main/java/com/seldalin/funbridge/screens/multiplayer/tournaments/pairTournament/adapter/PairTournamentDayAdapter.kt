/*
 * Shows a list of days, each a collapsible row holding a nested RecyclerView of that day's pair
 * tournaments, shown either as tournaments or as invitations. The mode depends on whether
 * mInvitation is set. setList replaces the days and the mode together and redraws every row.
 * Clicks inside the child adapters come back through this adapter's own listener methods and are
 * passed on to mListener or the optional mInvitationListener. Whether a day is expanded is stored
 * in that DayTournament's areItemsVisible flag, so the state outlives view recycling.
 */
package com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.PairTournamentHomeFragment.DayTournament
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.InvitationType
import com.seldalin.funbridge.webservices.PairTournament

class PairTournamentDayAdapter(
    val mListener: OnTournamentClickListener,
    var mInvitation: InvitationType? = null,
    private val mInvitationListener: PairInvitationAdapter.OnInvitationClickListener? = null,
    val isTablette: Boolean
) : RecyclerView.Adapter<PairTournamentDayAdapter.PairDayViewHolder>(), PairTournamentAdapter.OnTournamentClickListener,
    PairInvitationAdapter.OnInvitationClickListener {

    private val mDayList = mutableListOf<DayTournament>()

    /**
     * Because invitation defaults to null, a call without it switches the adapter back to
     * tournament mode even if the constructor set an invitation type.
     */
    fun setList(list: List<DayTournament>, invitation: InvitationType? = null) {
        mDayList.apply {
            clear()
            addAll(list)
        }
        mInvitation = invitation
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PairDayViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PairDayViewHolder(inflater.inflate(R.layout.holder_pair_day, parent, false))
    }

    override fun onBindViewHolder(holder: PairDayViewHolder, position: Int) {
        val ctx = holder.itemView.context
        val dayTournament = mDayList[position]

        holder.date.text = Utils.formatDateEEEEddMMM(dayTournament.date, ctx)
        // In invitation mode the badge counts only the current player's invitations, on a red
        // circle; otherwise it counts the day's tournaments.
        if (mInvitation != null) {
            holder.count.text = getInvitationCount(dayTournament).toString()
            holder.count.background =
                ContextCompat.getDrawable(ctx, R.drawable.circle_red100)
        } else {
            holder.count.text = dayTournament.tournaments.size.toString()
            holder.count.background =
                ContextCompat.getDrawable(ctx, R.drawable.circle_white_clip)
        }

        // A fresh child adapter is built on every bind, so a recycled holder never keeps another
        // day's list or the previous mode.
        val adapter: RecyclerView.Adapter<*> = if (mInvitation != null)
            PairInvitationsAdapter(this, dayTournament.tournaments, mInvitation!!)
        else
            PairTournamentAdapter(this, dayTournament.tournaments)

        if (isTablette) {
            val layoutManager = GridLayoutManager(ctx, 2)
            // With an odd number of tournaments, the first one spans both columns
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // For example, 5 tournaments give position 0 a span of 2 and the other 4 fill
                    // two full rows; with 4 tournaments every item spans 1.
                    return if (position == 0 && dayTournament.tournaments.size % 2 != 0) 2 else 1
                }
            }
            holder.childRecycler.layoutManager = layoutManager
        } else
            holder.childRecycler.layoutManager = LinearLayoutManager(ctx)
        holder.childRecycler.adapter = adapter

        // Holders are recycled, so the child list's visibility is set again from the day's flag on
        // every bind.
        if (dayTournament.areItemsVisible) {
            holder.childRecycler.show()
            holder.chevron.animate().rotation(270f).setDuration(100)
        } else
            holder.childRecycler.hide()

        // The toggle writes the flag onto the shared DayTournament, so the choice is kept when the
        // row is rebound. The chevron turns to 180 degrees when the row collapses and to 270 when
        // it expands, over 100 ms.
        holder.itemView.setOnClickListener { v ->
            if (dayTournament.areItemsVisible) {
                dayTournament.areItemsVisible = false
                holder.childRecycler.hide()
                v.findViewById<ImageView>(R.id.holder_pair_day_chevron).animate().rotation(180f)
                    .setDuration(100)
            } else {
                dayTournament.areItemsVisible = true
                holder.childRecycler.show()
                holder.chevron.animate().rotation(270f).setDuration(100)
            }
        }
    }

    /**
     * Walks every invitation of every tournament on the day. For RECEIVED it counts those where
     * the current player is the receiver; for any other type it counts those where the player is
     * the sender. For example, 3 received and 1 sent give 3 and 1.
     */
    private fun getInvitationCount(day: DayTournament): Int {
        var count = 0
        val me = CurrentSession.getPlayerInfo().playerID
        day.tournaments.forEach { t ->
            t.invitations.forEach { i ->
                if (if (mInvitation == InvitationType.RECEIVED) i.receiver.id == me else i.sender.id == me) count++
            }
        }
        return count
    }


    override fun getItemCount(): Int = mDayList.size

    class PairDayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var icon: ImageView = view.findViewById(R.id.holder_pair_day_icon)
        var date: TextView = view.findViewById(R.id.holder_pair_day_date)
        var chevron: ImageView = view.findViewById(R.id.holder_pair_day_chevron)
        var count: TextView = view.findViewById(R.id.holder_pair_day_count)
        var childRecycler: RecyclerView = view.findViewById(R.id.holder_pair_day_child_recycler)
    }

    interface OnTournamentClickListener {
        fun onTournamentClick(tour: PairTournament)
        fun onPlayClick(tour: PairTournament)
    }

    /**
     * Relays clicks from the child PairTournamentAdapter to the screen's listener.
     */
    override fun onTournamentClick(tour: PairTournament) {
        mListener.onTournamentClick(tour)
    }

    override fun onPlayClick(tour: PairTournament) {
        mListener.onPlayClick(tour)
    }

    /**
     * Invitation callbacks are forwarded only when an invitation listener was passed in; otherwise
     * they are dropped.
     */
    override fun onInviteClick(playerId: Long, invitationId: Long, invitationType: InvitationType) {
        mInvitationListener?.onInviteClick(playerId, invitationId, invitationType)

    }

    override fun onAvatarClick(playerId: Long, pseudo: String) {
        mInvitationListener?.onAvatarClick(playerId, pseudo)
    }

    override fun onDeclineClick(invitationId: Long) {
        mInvitationListener?.onDeclineClick(invitationId)
    }
}
