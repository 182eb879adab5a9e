/*
 * Feeds a list of player duel records into a RecyclerView, with one history row per entry, and
 * gives every view holder the same listener for avatar clicks. The row count is the list size, and
 * binding passes that count on so each row can tell whether it is last.
 */
package com.seldalin.funbridge.screens.duels.adapter.history

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.webservices.PlayerDuel

class DuelsHistoryAdapter(
        private var listPlayerDuels: List<PlayerDuel>,
        private val duelsHistoryListener: DuelsHistoryListener)
    : RecyclerView.Adapter<DuelsHistoryViewHolder>() {

    //region FUNCTIONS OVERRIDE
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DuelsHistoryViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, and the parent
        // supplies only the layout params.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.defis_history_line, parent, false)
        return DuelsHistoryViewHolder(v, duelsHistoryListener)
    }

    override fun onBindViewHolder(holder: DuelsHistoryViewHolder, position: Int) {
        holder.bindView(listPlayerDuels[position], itemCount)
    }

    override fun getItemCount(): Int {
        return listPlayerDuels.size
    }
    //endregion
}
