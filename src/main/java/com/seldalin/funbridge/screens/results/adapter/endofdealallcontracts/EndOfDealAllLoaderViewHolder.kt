/*
 * Holds a loader row; binding sets nothing, so the inflated layout shows as is.
 */
package com.seldalin.funbridge.screens.results.adapter.endofdealallcontracts

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EndOfDealAllLoaderViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    fun bindView() {
    }
}
