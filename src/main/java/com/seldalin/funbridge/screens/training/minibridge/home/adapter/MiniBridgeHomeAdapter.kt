/*
 * Displays the flat list built by the home fragment: each MiniBridgeStage becomes a tile and any
 * other item becomes a label cell. getItemViewType picks the cell kind from the item's class, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder tells each tile whether its
 * neighbours are tiles, so that consecutive tiles draw as one grouped block. Tile taps go to the
 * listener passed in.
 */
package com.seldalin.funbridge.screens.training.minibridge.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.training.minibridge.home.model.MiniBridgeStage

class MiniBridgeHomeAdapter(
        private val homeList: List<Any>,
        private val listener: MiniBridgeHomeListener
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TILE_TYPE = 0
        const val LABEL_TYPE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
         return if (viewType == TILE_TYPE) {
             MiniBridgeHomeTileViewHolder(
                     LayoutInflater.from(parent.context).inflate(R.layout.cell_mini_bridge_home_tile, parent, false),
                     listener
             )

         } else {
             MiniBridgeHomeLabelViewHolder(
                     LayoutInflater.from(parent.context).inflate(R.layout.cell_mini_bridge_home_label, parent, false)
             )
         }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Neighbour types are looked up on each bind, so a tile's shape follows from its place in
        // the list.
        val previousIsTile = (position - 1 > 0 && getItemViewType(position - 1) == TILE_TYPE)
        val nextIsTile = (position + 1 < itemCount && getItemViewType(position + 1) == TILE_TYPE)

        when (getItemViewType(position)) {
            TILE_TYPE -> {
                (holder as MiniBridgeHomeTileViewHolder).bindView(homeList[position] as MiniBridgeStage, previousIsTile, nextIsTile)
            }

            LABEL_TYPE -> {
                (holder as MiniBridgeHomeLabelViewHolder).bindView(homeList[position] as String)
            }

            else -> {}
        }
    }

    override fun getItemCount() = homeList.size

    override fun getItemViewType(position: Int): Int {
        // Every item that is not a MiniBridgeStage is treated as a label, and onBindViewHolder
        // then casts it to String.
        return if (homeList[position] is MiniBridgeStage) TILE_TYPE else LABEL_TYPE
    }
}
