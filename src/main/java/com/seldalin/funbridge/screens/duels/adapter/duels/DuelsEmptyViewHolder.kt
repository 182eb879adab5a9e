/*
 * Holds an empty-row view, and binding it does nothing, so the row shows only its inflated layout.
 */
package com.seldalin.funbridge.screens.duels.adapter.duels

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DuelsEmptyViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    fun bindView() {
        // Nothing to display
    }
}
