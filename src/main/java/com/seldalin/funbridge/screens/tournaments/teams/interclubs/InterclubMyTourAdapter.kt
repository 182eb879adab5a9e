/*
 * Shows tournament archives as rows with date, rank, a coloured signed result and team points, and
 * passes a tapped row's archive to a callback. A caller replaces all rows through setList, which
 * redraws the whole list, and installs the tap handler through setOnTournamentClick. Row listeners
 * read the handler field when tapped, so a handler set after binding still applies to rows already
 * on screen.
 */
package com.seldalin.funbridge.screens.tournaments.teams.interclubs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.TournamentArchive

class InterclubMyTourAdapter : RecyclerView.Adapter<InterclubMyTourAdapter.ViewHolder>() {

    /**
     * Holds the rows; setList clears and refills this same list instead of replacing it.
     */
    var mList: MutableList<TournamentArchive> = mutableListOf()
    private var onTournamentClick: (TournamentArchive) -> Unit = {}

    fun setOnTournamentClick(onTournamentClick: (TournamentArchive) -> Unit) {
        this.onTournamentClick = onTournamentClick
    }

    fun setList(list: List<TournamentArchive>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val date: TextView = view.findViewById(R.id.holder_interclub_tour_date)
        val rank: TextView = view.findViewById(R.id.holder_interclub_tour_rank)
        val result: TextView = view.findViewById(R.id.holder_interclub_tour_result)
        val point: TextView = view.findViewById(R.id.holder_interclub_tour_point)
        val divider: View = view.findViewById(R.id.holder_interclub_tour_divider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.holder_interclub_my_tour, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val archive = mList[position]

        holder.date.text = Utils.formatDateddMMMHHmm(archive.date)

        // A rank below 1 shows "-"; otherwise rank 3 with nbPlayers 12 shows "3/12".
        if (archive.rank < 1) {
            holder.rank.text = "-"
        } else {
            holder.rank.text = String.format("%d/%d", archive.rank, archive.nbPlayers)
        }
        holder.result.text = Utils.formatResult(archive.resultType, archive.result, true, 1)
        // Only a negative result is red; zero and positive results are green.
        if (archive.result < 0.0) {
            holder.result.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.red500))
        } else {
            holder.result.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.green500))
        }
        holder.point.text = archive.teamPoints.toString()

        // No divider under the last row
        if (position == itemCount - 1) {
            holder.divider.hide()
        } else {
            holder.divider.show()
        }

        // Each bind sets a new listener, so a recycled view always reports the archive it now
        // shows.
        holder.itemView.setOnClickListener {
            onTournamentClick.invoke(archive)
        }
    }
}
