/*
 * Shows tournament pairs as rows with both players' avatars and their pseudos joined by a dash
 * string. Tapping a row hands that row's PairTournamentParticipant to the optional listener. mList
 * is read by position only, and nothing here signals a change to it.
 */
package com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.viewutils.avatar.HistoryAvatarView
import com.seldalin.funbridge.webservices.PairTournamentParticipant

class PairListAdapter(val mListener: OnPairClickListener?,
                      var mList: List<PairTournamentParticipant>) :
    RecyclerView.Adapter<PairListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val oView = LayoutInflater.from(parent.context).inflate(R.layout.holder_pair, parent, false)
        return ViewHolder(oView)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pair = mList[position]
        val ctx = holder.itemView.context

        holder.avatar1.initView(pair.player)
        holder.avatar2.initView(pair.partner)

        // Produces the player pseudo, the dash from the FBtiret resource, then the partner pseudo,
        // with the player always first.
        val pseudos = String.format("%s %s %s", pair.player.pseudo, ctx.getString(R.string.FBtiret), pair.partner.pseudo)
        holder.pseudos.text = pseudos

        // The lambda captures the pair bound at this position, and a null mListener makes the tap
        // do nothing.
        holder.itemView.setOnClickListener {
            mListener?.onPairClick(pair)
        }
    }

    interface OnPairClickListener {
        fun onPairClick(pair: PairTournamentParticipant)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar1: HistoryAvatarView = itemView.findViewById(R.id.holder_pair_avatar1)
        val avatar2: HistoryAvatarView = itemView.findViewById(R.id.holder_pair_avatar2)
        val pseudos: TextView = itemView.findViewById(R.id.holder_pair_pseudos)
    }
}
