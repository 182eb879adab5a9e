/*
 * Shows a list of contract strings as table rows, inflating one cell layout per row and leaving
 * all drawing to MiniBridgeTabSansAtoutViewHolder. The adapter holds one selected contract and
 * passes it to every bind, along with the sans-atout flag and the list size. Calling
 * selectContract replaces that selection and redraws every row.
 */
package com.seldalin.funbridge.viewutils.minibridge.game.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R

class MiniBridgeTabSansAtoutAdapter(
        private val contractList: List<String>,
        private val isTabSansAtout: Boolean) : RecyclerView.Adapter<MiniBridgeTabSansAtoutViewHolder>() {

    /**
     * Only one contract is selected at a time; rows compare their own contract against it by
     * string equality.
     */
    private var contractSelected: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MiniBridgeTabSansAtoutViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.cell_mini_bridge_tab_sans_atout, parent, false)
        return MiniBridgeTabSansAtoutViewHolder(inflater, isTabSansAtout)
    }

    override fun onBindViewHolder(holder: MiniBridgeTabSansAtoutViewHolder, position: Int) {
        holder.bindView(contractList[position], contractSelected, itemCount)
    }

    override fun getItemCount(): Int = contractList.size

    fun selectContract(contract: String) {
        contractSelected = contract
        // Every row is rebound, so the old and the new selected rows both get the right
        // background.
        notifyDataSetChanged()
    }
}
