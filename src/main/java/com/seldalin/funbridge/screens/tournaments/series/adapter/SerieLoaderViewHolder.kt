/*
 * Holds the cell for a loader marker row; bindView leaves the inflated layout unchanged.
 */
package com.seldalin.funbridge.screens.tournaments.series.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SerieLoaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindView() {

    }
}
