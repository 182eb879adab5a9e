/*
 * Holds the row shown in place of ranking entries and sets its single text view to the message
 * carried by the ResultScreenRankingEmpty item.
 */
package com.seldalin.funbridge.screens.results.adapter.resultscreenranking

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.results.model.ResultScreenRankingEmpty
import com.seldalin.funbridge.viewutils.text.NexaBold

class ResultScreenRankingEmptyViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    fun bindView(resultScreenRankingEmpty: ResultScreenRankingEmpty) {
        itemView.findViewById<NexaBold>(R.id.result_screen_ranking_empty).text =
            resultScreenRankingEmpty.text
    }
}
