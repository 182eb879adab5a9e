package com.seldalin.funbridge.screens.popups.historySerieDialog

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheSerie
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.Player

class HistorySerieDialogAdapter(val player:Player, val resources: Resources, val context:Context) : RecyclerView.Adapter<HistorySerieDialogAdapter.ViewHolder>()
{
    var items: List<String> = emptyList()

    init {
        // A null serie status or history leaves the list empty; an empty history string still
        // yields one blank entry.
        player.serieStatus?.historic?.let{
            items = it.split(";")
        }
    }
    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var fleche: ImageView = itemView.findViewById(R.id.viewaccount_historiqueserie_fleche)
        internal var serieImage: ImageView = itemView.findViewById(R.id.viewaccount_historiqueserie_seriescontainer_image)
        internal var serieText: TextView = itemView.findViewById(R.id.viewaccount_historiqueserie_seriescontainer_text)
    }

    // Inflate the custom layout
    // Return a new holder instance
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.viewaccount_historiqueserie, parent, false)
        return ViewHolder(view)
    }

    // Involves populating data into the item through holder
    // Get the data model based on position
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        // Each entry is "serie-count"
        val elements = data.split("-")
        var value = 1
        // The check is on the parts: an entry with no "-" never reaches elements[1] and keeps the
        // default count.
        if (elements.size >= 2) {
            try {
                value = elements[1].toInt()
            } catch (e: NumberFormatException) {
                // keeps the default count of 1
            }
        }
        // Called even when the count could not be parsed, so the icon always reflects the part
        // before the first "-".
        CacheSerie.loadBitmapWithNewIcon( context, elements[0], holder.serieImage)

        // A count of 1, including the default, hides the multiplier text; any other value is shown
        // as "x 3" for a count of 3.
        if (value == 1) {
            holder.serieText.visibility = View.GONE
        } else {
            holder.serieText.visibility = View.VISIBLE
            holder.serieText.text = "x $value"
        }
        // position - 1 is always below itemCount here, so only position > 0 matters: the first
        // entry has no predecessor to compare with and gets no arrow.
        if (position > 0 && position -1 != itemCount) {
            val previousData = items[position - 1]
            val previousElements = previousData.split("-")
            // A positive result tilts the arrow +45 degrees, a negative one -45, and an equal
            // serie leaves it flat.
            val compare = Utils.compareSerieToOtherSerie(elements[0], previousElements[0])
            if (compare == 0)
                rotate(0F,holder.fleche)
            else if (compare > 0)
                rotate(45F,holder.fleche)
            else
                rotate(-45F,holder.fleche)
            holder.fleche.setColorFilter(Color.rgb(85,85,85))
            holder.fleche.visibility = View.VISIBLE
        }else{
            holder.fleche.visibility = View.GONE
        }
    }

    /**
     * Decodes the arrow resource and creates a rotated copy on every bind; nothing is cached
     * between rows.
     */
    fun rotate(angle: Float, iv: ImageView) {
        val src = BitmapFactory.decodeResource(resources, R.drawable.arrow)
        val matrix = Matrix()
        matrix.postRotate(angle)
        val rotatedBitmap = Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
        iv.setImageBitmap(rotatedBitmap)
    }

    // Returns the total count of items in the list
    override fun getItemCount() = items.size
}
