/*
 * Feeds the search dialog's player list into a RecyclerView, one cell per player, and hands the
 * click listener to every view holder it creates.
 */
package com.seldalin.funbridge.screens.tournaments.elimination.dialog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.webservices.PlayerLight

class KnockoutTableSearchPlayerAdapter(private val playerList : List<PlayerLight>, private val listener : KnockoutTableSearchPlayerListener) : RecyclerView.Adapter<KnockoutTableSearchPlayerViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KnockoutTableSearchPlayerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_knockout_search_player, parent, false)
        return KnockoutTableSearchPlayerViewHolder(view, listener)
    }
    override fun onBindViewHolder(holder: KnockoutTableSearchPlayerViewHolder, position: Int) {
        // Passes the total count so the holder can tell whether this row is the last one.
        holder.bindView(playerList[position], itemCount)
    }
    override fun getItemCount(): Int {
        return playerList.size
    }
}
