/*
 * Placeholder row with no data to show; binding it does nothing.
 */
package com.seldalin.funbridge.screens.duels.adapter.defis

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DefisFriendEmptyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    fun bindView() {
    }
}
