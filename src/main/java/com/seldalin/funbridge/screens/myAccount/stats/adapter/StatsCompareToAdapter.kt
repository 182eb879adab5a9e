/*
 * Fills a RecyclerView from a mixed list in which PlayerLight entries become player rows and every
 * other entry becomes a category row. getItemViewType makes that split with a runtime type check.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the entry before
 * handing it and the total item count to the holder. The holder uses the count to hide the
 * separator under the last row. Both holder kinds get the same listener, so every compare click
 * reaches one callback.
 */
package com.seldalin.funbridge.screens.myAccount.stats.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.myAccount.stats.StatsTypeEnum
import com.seldalin.funbridge.webservices.PlayerLight

class StatsCompareToAdapter(
    private val compareList: List<Any>,
    private val currentSerie: String?,
    private val statsCompareToListener: StatsCompareToListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface StatsCompareToListener {
        /**
         * Player rows pass StatsTypeEnum.PLAYER with that row's player id, and category rows pass
         * their own type with the session player's id.
         */
        fun onClickCompareTo(statsTypeEnum: StatsTypeEnum, playerId: Long? = null)
    }

    companion object {
        /**
         * These values are what getItemViewType returns and what onCreateViewHolder and
         * onBindViewHolder branch on.
         */
        const val PLAYER_TYPE = 0
        const val CATEGORY_TYPE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == PLAYER_TYPE) {
            val view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.cell_stats_compare_player,
                    parent,
                    false
                )
            StatsCompareToPlayerViewHolder(
                view,
                statsCompareToListener
            )
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.cell_stats_compare_category,
                    parent,
                    false
                )
            StatsCompareToCategoryViewHolder(
                view,
                statsCompareToListener
            )
        }
    }

    override fun getItemCount(): Int {
        return compareList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any entry that is not a PlayerLight is cast to StatsTypeEnum, so compareList is expected
        // to hold only those two kinds of value.
        when (getItemViewType(position)) {
            PLAYER_TYPE -> {
                (holder as StatsCompareToPlayerViewHolder).bindView(
                    compareList[position] as PlayerLight,
                    itemCount
                )
            }
            CATEGORY_TYPE -> {
                (holder as StatsCompareToCategoryViewHolder).bindView(
                    compareList[position] as StatsTypeEnum,
                    currentSerie,
                    itemCount
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For example, the list [SERIE_PLAYERS, somePlayerLight] yields types 1 then 0.
        return if (compareList[position] !is PlayerLight) {
            CATEGORY_TYPE
        } else {
            PLAYER_TYPE
        }
    }

}
