/*
 * Binds a SubCriteria row by setting its label from the resource id and sending taps on the whole
 * row to the adapter's listener.
 */
package com.seldalin.funbridge.game.gamekt.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.game.gamekt.model.SubCriteria
import com.seldalin.funbridge.viewutils.text.NexaBold

class MultiCriteriaViewHolder(itemView: View, private val listener: MultiCriteriaAdapter.MultiCriteriaListener) : RecyclerView.ViewHolder(itemView) {

    fun bindView(subCriteria: SubCriteria) {
        itemView.findViewById<NexaBold>(R.id.multi_criteria_label_tv).text = itemView.context.getString(subCriteria.titleTradRes)
        // Replaces any earlier click listener, so a recycled row reports only the SubCriteria
        // bound to it last.
        itemView.setOnClickListener {
            listener.onSelectCriteria(subCriteria)
        }
    }
}
