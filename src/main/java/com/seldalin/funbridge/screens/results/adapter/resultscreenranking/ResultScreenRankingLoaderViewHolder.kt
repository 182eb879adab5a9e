/*
 * Holds the loader row; the layout alone supplies its content, so binding sets nothing.
 */
package com.seldalin.funbridge.screens.results.adapter.resultscreenranking

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ResultScreenRankingLoaderViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    fun bindView() {
    }
}
