/*
 * Binds one category row. It picks an icon from the stats type, shows the type's label string and
 * wires the button to the shared listener. It also hides the row's separator when the row is last.
 * The two series types load their icon through CacheSerie by series name, and the other types use
 * fixed drawables.
 */
package com.seldalin.funbridge.screens.myAccount.stats.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheSerie
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.screens.myAccount.stats.StatsTypeEnum
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton

class StatsCompareToCategoryViewHolder(
    itemView: View,
    private val statsCompareToListener: StatsCompareToAdapter.StatsCompareToListener
) : RecyclerView.ViewHolder(itemView) {

    fun bindView(
        statsTypeEnum: StatsTypeEnum,
        currentSerie: String?,
        itemCount: Int
    ) {

        val image: ImageView = itemView.findViewById(R.id.cell_stats_compare_category_icon)
        when (statsTypeEnum) {
            // The series name comes from the adapter's currentSerie, which may be null.
            StatsTypeEnum.SERIE_PLAYERS -> CacheSerie.loadBitmapWithNewIcon(
                itemView.context,
                currentSerie,
                image
            )
            // The elite category always uses the fixed series key "TOP" for its icon.
            StatsTypeEnum.SERIE_ELITE -> CacheSerie.loadBitmapWithNewIcon(
                itemView.context,
                "TOP",
                image
            )
            else -> image.setImageResource(
                when (statsTypeEnum) {
                    // Only ALL_DEALS gets the deal pictogram; any other remaining type falls back
                    // to the app icon.
                    StatsTypeEnum.ALL_DEALS -> R.drawable.picto_deal
                    else -> R.drawable.ic_funbridge_app_icon
                }
            )
        }
        val text: NexaBold = itemView.findViewById(R.id.cell_stats_compare_category_label)
        text.text = itemView.context.getString(statsTypeEnum.textRes)
        itemView.findViewById<NexaBoldButton>(R.id.cell_stats_compare_to_category_btn)
            .setOnClickListener {
                // The session player's id is read when the button is clicked, not when the row is
                // bound.
                statsCompareToListener.onClickCompareTo(
                    statsTypeEnum,
                    CurrentSession.getPlayerInfo().playerID
                )
            }

        // With itemCount 4, the row at adapter position 3 hides its separator and positions 0 to 2
        // show it.
        itemView.findViewById<View>(R.id.cell_stats_compare_to_category_separator).visibility =
            if (absoluteAdapterPosition == itemCount - 1) View.GONE else View.VISIBLE
    }
}
