/*
 * Binds one stage tile: it loads the stage icon with Glide, sets the title, and picks background
 * shapes from whether the cells above and below are also tiles. A run of tiles therefore reads as
 * one card, rounded only at its outer ends, with separators between the tiles. A tap hands the
 * stage to the listener.
 */
package com.seldalin.funbridge.screens.training.minibridge.home.adapter

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.training.minibridge.home.model.MiniBridgeStage
import com.seldalin.funbridge.viewutils.text.NexaXBold

class MiniBridgeHomeTileViewHolder(
        itemView: View,
        private val listener: MiniBridgeHomeListener
) : RecyclerView.ViewHolder(itemView) {

    fun bindView(miniBridgeStage: MiniBridgeStage, previousIsTile: Boolean, nextIsTile: Boolean) {
        Glide.with(itemView.context).load(miniBridgeStage.stage.icon).into(itemView.findViewById<ImageView>(R.id.cell_mini_bridge_home_tile_icon))
        itemView.findViewById<NexaXBold>(R.id.cell_mini_bridge_home_tile_label).text = miniBridgeStage.stage.title

        // There are four cases: a tile on its own gets all corners rounded, the first of a run
        // gets the top rounded, the last gets the bottom rounded, and a middle tile gets none.
        itemView.findViewById<View>(R.id.cell_mini_bridge_home_tile_background).setBackgroundResource(
                when {
                    !previousIsTile && !nextIsTile -> R.drawable.rectangle_stroke_white64_16rounded
                    !previousIsTile -> R.drawable.rectangle_16rounded_stroke_white64_top
                    !nextIsTile -> R.drawable.rectangle_16rounded_stroke_white64_bottom
                    else -> R.drawable.rectangle_stroke_white64
                }
        )

        // The fill uses the same four cases as the border above, so both shapes match.
        itemView.findViewById<ConstraintLayout>(R.id.cell_mini_bridge_home).setBackgroundResource(
                when {
                    !previousIsTile && !nextIsTile -> R.drawable.rectangle_neutral25_16_rounded
                    !previousIsTile -> R.drawable.rectangle_neutral25_16_rounded_top
                    !nextIsTile -> R.drawable.rectangle_neutral25_16_rounded_bottom
                    else -> R.drawable.rectangle_neutral25
                }
        )

        // Only a tile followed by another tile shows the separator, so the last tile of a run has
        // none.
        itemView.findViewById<View>(R.id.cell_mini_bridge_home_tile_separator).visibility = if (nextIsTile) View.VISIBLE else View.GONE

        // The listener is replaced on every bind, so a recycled view always reports the stage it
        // currently shows.
        itemView.setOnClickListener {
            listener.onClickStage(miniBridgeStage.stage)
        }
    }
}
