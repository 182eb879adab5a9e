/*
 * Shows a list that mixes EndOfDealAllContractsData rows with LoaderEndOfDealAllContracts
 * placeholder rows. getItemViewType picks a view type from each element's class and the
 * isContractsList flag. onCreateViewHolder inflates the layout and holder for that type, and
 * onBindViewHolder casts both the holder and the item back to match. itemCount is passed to each
 * data holder so it can hide the last row's separator. The listener and targetIdList are handed to
 * the holders. The list is held by reference, so callers that change it must notify the adapter.
 */
package com.seldalin.funbridge.screens.results.adapter.endofdealallcontracts

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.results.model.EndOfDealAllContractsData
import com.seldalin.funbridge.screens.results.model.LoaderEndOfDealAllContracts

/**
 * allContractsList holds rows of any class. With the default isContractsList of false, every data
 * row uses the "other" layout and EndOfDealAllContractsOtherViewHolder.
 */
class EndOfDealAllContractsAdapter(
    private val allContractsList: MutableList<Any>,
    private val endOfDealAllContractsListener: EndOfDealAllContractsListener,
    private val targetIdList: MutableList<Long>,
    private val isContractsList: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType. Any value that is neither ALL_CONTRACTS_TYPE nor
        // ALL_CONTRACTS_LOADER_TYPE falls to the "other" layout.
        return when (viewType) {
            ALL_CONTRACTS_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.cell_end_of_deal_all_contracts,
                        parent,
                        false
                    )
                EndOfDealAllContractsViewHolder(
                    view, endOfDealAllContractsListener
                )
            }

            ALL_CONTRACTS_LOADER_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.cell_end_of_deal_all_contracts_loader,
                        parent,
                        false
                    )
                EndOfDealAllLoaderViewHolder(
                    view
                )
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.cell_end_of_deal_all_contracts_other,
                        parent,
                        false
                    )
                EndOfDealAllContractsOtherViewHolder(
                    view, endOfDealAllContractsListener, targetIdList
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch recomputes getItemViewType, so the cast always matches the holder that
        // onCreateViewHolder built for the same type. Loader rows get no item data.
        if (getItemViewType(position) == ALL_CONTRACTS_TYPE) {
            (holder as EndOfDealAllContractsViewHolder).bindView(
                allContractsList[position] as EndOfDealAllContractsData, itemCount
            )
        } else if (ALL_CONTRACTS_OTHER_TYPE == getItemViewType(position)) {
            (holder as EndOfDealAllContractsOtherViewHolder).bindView(
                allContractsList[position] as EndOfDealAllContractsData, itemCount
            )
        } else if (ALL_CONTRACTS_LOADER_TYPE == getItemViewType(position)) {
            (holder as EndOfDealAllLoaderViewHolder).bindView()
        }
    }

    override fun getItemCount(): Int {
        return allContractsList.size
    }

    /**
     * For example, with isContractsList true, the list [data, data, loader] maps to types 0, 0, 2;
     * with it false, the same list maps to 1, 1, 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when (allContractsList[position]) {
            is EndOfDealAllContractsData -> {
                if (isContractsList) ALL_CONTRACTS_TYPE else ALL_CONTRACTS_OTHER_TYPE
            }

            is LoaderEndOfDealAllContracts -> {
                ALL_CONTRACTS_LOADER_TYPE
            }

            else -> {
                ALL_CONTRACTS_OTHER_TYPE
            }
        }
    }

    /**
     * Returns the adapter's own backing list rather than a copy, so edits through it change what
     * the adapter shows.
     */
    fun getList(): MutableList<Any> {
        return allContractsList
    }

    /**
     * Builds a new list with loader rows and any other classes dropped; it is empty when no data
     * rows are present.
     */
    fun getListFiltered(): List<EndOfDealAllContractsData> {
        return allContractsList.filterIsInstance<EndOfDealAllContractsData>()
    }

    /**
     * These values are RecyclerView view-type keys, so they must stay distinct.
     */
    companion object {
        const val ALL_CONTRACTS_TYPE = 0
        const val ALL_CONTRACTS_OTHER_TYPE = 1
        const val ALL_CONTRACTS_LOADER_TYPE = 2
    }
}
