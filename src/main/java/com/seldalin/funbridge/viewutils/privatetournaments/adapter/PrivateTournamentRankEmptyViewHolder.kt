/*
 * Holder for the empty-state cell; its layout needs no data, so binding does nothing.
 */
package com.seldalin.funbridge.viewutils.privatetournaments.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PrivateTournamentRankEmptyViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    fun bindView() {}
}
