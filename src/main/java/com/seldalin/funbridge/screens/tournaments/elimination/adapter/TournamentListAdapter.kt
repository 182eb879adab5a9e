/*
 * Shows tournaments as RecyclerView rows, each a single TextView holding a multi-line summary
 * built from a TournamentLight in onBindViewHolder. The summary lists the name, the formatted
 * start date, the registration deadline, the number registered and the cost. Tapping a row passes
 * that tournament's id to the OnTournamentClickListener given at construction.
 */
package com.seldalin.funbridge.screens.tournaments.elimination.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.responses.TournamentLight
import com.seldalin.funbridge.utils.Utils

class TournamentListAdapter(
    val mListener: OnTournamentClickListener,
    var list: List<TournamentLight>
) :
    RecyclerView.Adapter<TournamentListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text =
            view.findViewById<TextView>(R.id.holder_registered_pseudo)
    }

    interface OnTournamentClickListener {
        fun onTournamentClick(tournamentId: Long)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.holder_knockout_tour_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(mHolder: ViewHolder, position: Int) {
        val tour = list[position]
        val ctx = mHolder.itemView.context

        // Both dates go through the same Utils formatter, which uses the row's context.
        val startDate = Utils.formatDateEEEEddMMMMathhmm(tour.startDate, ctx)
        val maxRegistrationDate = Utils.formatDateEEEEddMMMMathhmm(tour.maxRegistrationDate, ctx)
        // The five parts are joined by "\n" with none at the end, so the TextView shows exactly
        // five lines.
        val message = StringBuilder()
        message.append(tour.name)
        message.append("\n")
        message.append("Début : " + startDate)
        message.append("\n")
        message.append("maxRegistrationDate : " + maxRegistrationDate)
        message.append("\n")
        message.append("Nombre d'inscrit : " + tour.nbRegistered)
        message.append("\n")
        message.append("Prix : " + tour.cost)

        mHolder.text.text = message
        // Replaced on every bind so a recycled row reports the id of the tournament it now shows.
        mHolder.itemView.setOnClickListener {
            mListener.onTournamentClick(tour.id)

        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
