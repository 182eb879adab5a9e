/*
 * Holds the cell for an empty ranking marker; bindView leaves the inflated layout unchanged.
 */
package com.seldalin.funbridge.screens.tournaments.series.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SerieEmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindView() {

    }
}
