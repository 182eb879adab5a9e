/*
 * Feeds a RecyclerView with private tournaments, using one cell layout for every row. Each view
 * holder gets the same isOnGoing flag and click listener when it is created. When a row is bound,
 * the holder receives its tournament, the one just before it and the total row count.
 */
package com.seldalin.funbridge.screens.tournaments.privateTournaments.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.webservices.PrivateTournament

class MyPrivateTournamentAdapter (

    private val data: List<PrivateTournament>,
    private val isOnGoing: Boolean,
    private val listener: OnMyTournamentPrivateClickListener
) : RecyclerView.Adapter<MyPrivateTournamentViewHolder>() {

    interface OnMyTournamentPrivateClickListener {
        fun onCellClick(privateTournament: PrivateTournament)
        fun onModifyClick(privateTournament: PrivateTournament)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPrivateTournamentViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context)
            .inflate(R.layout.cell_my_private_tournament, parent, false)
        return MyPrivateTournamentViewHolder(view, isOnGoing, listener)
    }

    override fun onBindViewHolder(viewHolder: MyPrivateTournamentViewHolder, position: Int) {
        // The first row has no previous tournament, so it gets null. The full list size is passed
        // so each cell can show the total count.
        viewHolder.bindView(data[position], if (position > 0) data[position - 1] else null, itemCount)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
