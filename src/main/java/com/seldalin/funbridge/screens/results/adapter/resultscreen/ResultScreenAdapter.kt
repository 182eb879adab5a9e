/*
 * Feeds a fixed list of ResultDeal rows into a RecyclerView, one cell_result_screen cell per deal.
 * Each holder receives the category ID, the federation flag and the listener once, when it is
 * created, and binding then passes only the deal at that position. Per-row data comes from the
 * list, and settings shared by all rows come from the constructor.
 */
package com.seldalin.funbridge.screens.results.adapter.resultscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.webservices.ResultDeal

class ResultScreenAdapter(
    private val resultDealList: List<ResultDeal>,
    private val categoryID: Long,
    private val resultScreenListener: ResultScreenListener,
    private val fromFederationTournament: Boolean = false
) :
    RecyclerView.Adapter<ResultScreenViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultScreenViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.cell_result_screen, parent, false)
        return ResultScreenViewHolder(
            v,
            categoryID,
            fromFederationTournament,
            resultScreenListener
        )
    }

    override fun onBindViewHolder(holder: ResultScreenViewHolder, position: Int) {
        holder.bindView(resultDealList[position])
    }

    override fun getItemCount(): Int {
        return resultDealList.size
    }

}
