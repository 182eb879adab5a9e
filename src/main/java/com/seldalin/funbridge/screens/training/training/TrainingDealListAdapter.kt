/*
 * Shows a list of past training deals as rows in a RecyclerView, one per TournamentArchive.
 * onCreateViewHolder inflates each row into a DealHolder, and onBindViewHolder fills it by
 * position from mList: the date, a rank or an "ongoing" label, the formatted result, a tap handler
 * and a divider. The list and the listener are fixed at construction, so the adapter never changes
 * its own data.
 */
package com.seldalin.funbridge.screens.training.training

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.TournamentArchive

/**
 * mListener may be null, and then tapping a row does nothing; mList supplies both the rows and the
 * item count.
 */
class TrainingDealListAdapter(
    val mListener: OnDealClickListener?,
    val mList: List<TournamentArchive>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnDealClickListener {
        fun onDealClick(archive: TournamentArchive)
    }

    /**
     * Finds its four views once when the row is created, so each later bind reuses them.
     */
    class DealHolder(view: View): RecyclerView.ViewHolder(view) {
        val date: TextView = view.findViewById(R.id.holder_deal_training)
        val rank: TextView = view.findViewById(R.id.holder_rank_training)
        val result: TextView = view.findViewById(R.id.holder_result_training)
        val divider: View = view.findViewById(R.id.holder_divider_training)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DealHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.holder_training_deal,
                    parent,
                    false
                )
        )
    }

    /**
     * The cast to DealHolder holds because onCreateViewHolder creates only DealHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tournamentArchive = mList[position]
        val context: Context = holder.itemView.context

        (holder as DealHolder).date.text = Utils.formatDateTraining(context,tournamentArchive.date)
        // Only a finished deal has a rank out of nbPlayers to show; an unfinished one gets the
        // ongoing string instead.
        if (tournamentArchive.finished) {
            holder.rank.text =
                Utils.formatRank(context, tournamentArchive.rank, tournamentArchive.nbPlayers)
        } else {
            holder.rank.text = context.getString(R.string.ongoing)
        }
        // A rank of zero or less is shown as rank 1
        holder.result.text = Utils.formatResult(
            tournamentArchive.resultType, tournamentArchive.result,
            true, if (tournamentArchive.rank <= 0) 1 else tournamentArchive.rank
        )

        // The listener is set again on every bind, replacing the one from the row's earlier
        // position, so a recycled row reports the archive it now shows.
        holder.itemView.setOnClickListener {
            mListener?.onDealClick(tournamentArchive)
        }

        // No divider under the last item
        val lastPosition = itemCount - 1
        // With 5 items only position 4 hides the divider. The else branch must call show, because
        // a recycled holder may still have it hidden from a last-row bind.
        if (position == lastPosition) {
            holder.divider.hide()
        } else {
            holder.divider.show()
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
