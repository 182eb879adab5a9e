/*
 * Supplies a RecyclerView with one inflated card per stage deal. It hands the shared chapter flag
 * and click listener to each holder it creates, and the holder does all the binding.
 */
package com.seldalin.funbridge.viewutils.minibridge.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.webservices.minibridge.StageDealDetail

class MiniBridgeDetailCardAdapter(
    private val stageDealDetailList : List<StageDealDetail>,
    private val isSameChapter: Boolean,
                                  private val listener : MiniBridgeDetailCardListener) : RecyclerView.Adapter<MiniBridgeDetailCardViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MiniBridgeDetailCardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_mini_bridge_detail, parent, false)
        return MiniBridgeDetailCardViewHolder(view, isSameChapter, listener)
    }

    override fun onBindViewHolder(holder: MiniBridgeDetailCardViewHolder, position: Int) {
        // The total count is passed along so the holder can tell whether this card is the last one
        // and hide its separator.
        holder.bindView(stageDealDetailList[position], itemCount)
    }

    override fun getItemCount(): Int {
        return stageDealDetailList.size
    }
}
