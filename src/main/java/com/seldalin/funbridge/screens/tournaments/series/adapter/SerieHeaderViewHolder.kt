/*
 * Binds the header row from the session's own player profile, not from any list item. The
 * profile's serie code picks the background color, with green50 for codes outside the four listed,
 * and the same code selects the serie icon loaded into the header image.
 */
package com.seldalin.funbridge.screens.tournaments.series.adapter

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheSerie
import com.seldalin.funbridge.cache.CurrentSession

class SerieHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindView() {
        val context = itemView.context
        itemView.setBackgroundColor(
                ContextCompat.getColor(
                        context,
                        when (CurrentSession.getPlayerProfile().serie) {
                            "S01" -> R.color.orange25
                            "S02" -> R.color.neutral25
                            "S03" -> R.color.neutral50
                            "TOP" -> R.color.grey_xlight
                            else -> R.color.green50
                        }
                )
        )
        CacheSerie.loadBitmapWithNewIcon(
                itemView.context,
                CurrentSession.getPlayerProfile().serie,
                itemView.findViewById(R.id.cell_serie_header_iv)
        )
    }
}
