/*
 * Binds a Criteria header row by setting its title text from the string resource the Criteria
 * holds.
 */
package com.seldalin.funbridge.game.gamekt.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.game.gamekt.model.Criteria
import com.seldalin.funbridge.viewutils.text.BebasNeue

class MultiCriteriaHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looks the text view up again on every bind instead of keeping a reference to it.
     */
    fun bindView(criteria: Criteria) {
        itemView.findViewById<BebasNeue>(R.id.multi_criteria_header_tv).text = itemView.context.getString(criteria.titleTradRes)
    }
}
