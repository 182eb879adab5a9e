/*
 * Holds one section-title cell and writes the given text into its label view on each bind.
 */
package com.seldalin.funbridge.screens.training.minibridge.home.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.viewutils.text.BebasNeueBold

class MiniBridgeHomeLabelViewHolder(itemView: View)
    : RecyclerView.ViewHolder(itemView) {

    fun bindView(label: String) {
        itemView.findViewById<BebasNeueBold>(R.id.cell_mini_bridge_home_label_tv).text = label
    }
}
