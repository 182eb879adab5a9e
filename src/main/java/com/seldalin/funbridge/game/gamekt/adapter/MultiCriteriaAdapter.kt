/*
 * Shows a flat list that mixes Criteria entries as section headers and SubCriteria entries as
 * tappable rows. getItemViewType picks the row kind from each item's runtime class.
 * onCreateViewHolder then inflates the matching layout, and onBindViewHolder casts the item to
 * that class. Taps on a row go through its holder to the listener shared by all rows.
 */
package com.seldalin.funbridge.game.gamekt.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.game.gamekt.model.Criteria
import com.seldalin.funbridge.game.gamekt.model.SubCriteria

/**
 * Every item must be a Criteria or a SubCriteria. Any other type is classed as a row and then
 * fails the SubCriteria cast on bind.
 */
class MultiCriteriaAdapter(private val criteriaList: List<Any>, private val listener: MultiCriteriaListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val CRITERIA_HEADER_TYPE = 0
        const val CRITERIA_TYPE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == CRITERIA_HEADER_TYPE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_multi_criteria_header, parent, false)
            MultiCriteriaHeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_multi_criteria, parent, false)
            MultiCriteriaViewHolder(view, listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)) {
            CRITERIA_HEADER_TYPE -> {
                (holder as MultiCriteriaHeaderViewHolder).bindView(criteriaList[position] as Criteria)
            }
            CRITERIA_TYPE -> (holder as MultiCriteriaViewHolder).bindView(criteriaList[position] as SubCriteria)
        }
    }

    override fun getItemCount(): Int {
        return criteriaList.size
    }

    /**
     * For a list [Criteria, SubCriteria, SubCriteria], positions 0, 1 and 2 give types 0, 1 and 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (criteriaList[position] is Criteria) {
            CRITERIA_HEADER_TYPE
        } else {
            CRITERIA_TYPE
        }
    }

    interface MultiCriteriaListener {
        fun onSelectCriteria(subCriteria: SubCriteria)
    }
}
