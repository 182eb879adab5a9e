/*
 * Fills a dashboard news tile from one HomeSubItem with title and description text, a background
 * image, availability badges and a tap handler. setOnItemClick stores the callback, and setValues
 * binds an item and sets a click listener that reads the stored callback only when the tile is
 * tapped, so the two calls can come in either order. Text and image names are first looked up as
 * resources of the app package and used as given when no resource matches. The description, image
 * and badges are set on every call, but a null title leaves the previous text in place.
 */
package com.seldalin.funbridge.viewutils.buttons

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.ViewDashboardTilesNewsBinding
import com.seldalin.funbridge.responses.HomeTilesConfiguration
import com.seldalin.funbridge.utils.UtilsKT

class DashBoardTilesNewsView(context: Context) : RelativeLayoutButton(context) {
    private var mItem: HomeTilesConfiguration.HomeSubItem? = null
    /**
     * Defaults to a no-op, so a tap before setOnItemClick does nothing.
     */
    private var onItemClick: (HomeTilesConfiguration.HomeSubItem) -> Unit = {}
    private val binding = ViewDashboardTilesNewsBinding.inflate(LayoutInflater.from(context), this)
    fun setOnItemClick(onItemClick: (HomeTilesConfiguration.HomeSubItem) -> Unit) {
        this.onItemClick = onItemClick
    }

    fun setValues(item: HomeTilesConfiguration.HomeSubItem) {
        mItem = item
        // Replaces a null colors array with an empty one on the passed item itself, not on a copy.
        if (item.colors == null) {
            item.colors = arrayOf()
        }
        item.title?.let {
            // getIdentifier returns 0 when no string resource has this name, so a title that is
            // plain display text is shown unchanged.
            val id = resources.getIdentifier(item.title, "string", context.packageName)
            if (id != 0) {
                binding.dashboardTilesNewsTitle.text = context.getString(id)
            } else {
                binding.dashboardTilesNewsTitle.text = item.title
            }
        }
        // Null and empty descriptions both take the else branch.
        if ((item.desc != null) && item.desc?.isNotEmpty() == true) {
            binding.dashboardTilesNewsDescription.visibility = View.VISIBLE
            val id = resources.getIdentifier(item.desc, "string", context.packageName)
            if (id != 0) {
                binding.dashboardTilesNewsDescription.text = context.getString(id)
            } else {
                binding.dashboardTilesNewsDescription.text = item.desc
            }
        }else{
            // Description is hidden here and shown again above when a rebound item has one.
            binding.dashboardTilesNewsDescription.visibility = View.GONE
        }

        // Image sources are tried in this order: a valid URL loaded by Glide with a width
        // parameter added and the standard image on error, then a drawable resource name, then a
        // rounded bordered placeholder.
        if (URLUtil.isValidUrl(item.backgroundImage)) {
            val myOptions: RequestOptions = RequestOptions()
                .error(R.drawable.img_standard)
            Glide.with(context)
                .load(UtilsKT.addParamToUrl(item.backgroundImage, UtilsKT.getImageWidthToLoadForNewsTile(context)))
                .apply(
                    myOptions
                )
                .into(binding.dashboardTilesNewsImage)

        } else if ((item.backgroundImage != null) && (item.backgroundImage?.isNotEmpty() == true)) {
            val id =
                context.resources.getIdentifier(
                    item.backgroundImage,
                    "drawable",
                    context.packageName
                )
            // An unknown drawable name falls back to the same standard image used when a download
            // fails.
            if (id != 0) {
                binding.dashboardTilesNewsImage.setImageResource(id)
            } else {
                binding.dashboardTilesNewsImage.setImageResource(R.drawable.img_standard)

            }

        } else {
            binding.dashboardTilesNewsImage.setImageResource(R.drawable.rectangle_white_stroke_neutral200_16_rounded)
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            binding.dashboardTilesNewsCardview.preventCornerOverlap = false
        }

        // The container depends on the availability field being non-null, while each badge below
        // depends on the value from getAvailability().
        binding.dashboardTilesNewsBadges.visibility =
            if (item.availability!=null) View.VISIBLE else View.GONE

        // For example, PREMIUM shows both premium badges, PREMIUM_PLUS shows only this one, and
        // FREE shows the free badge and label.
        binding.dashboardTilesNewsBadgePremiumPlus.visibility = if (item.getAvailability() == HomeTilesConfiguration.HomeItemAvailability.PREMIUM_PLUS ||
            item.getAvailability() == HomeTilesConfiguration.HomeItemAvailability.PREMIUM) View.VISIBLE else View.GONE
        binding.dashboardTilesNewsBadgePremium.visibility = if(item.getAvailability() == HomeTilesConfiguration.HomeItemAvailability.PREMIUM) View.VISIBLE else View.GONE
        binding.dashboardTilesNewsBadgeFree.visibility= if (item.getAvailability() == HomeTilesConfiguration.HomeItemAvailability.FREE) View.VISIBLE else View.GONE
        binding.dashboardTilesNewsLabelFree.visibility=if (item.getAvailability() == HomeTilesConfiguration.HomeItemAvailability.FREE) View.VISIBLE else View.GONE
        // Replaces any earlier listener, so a rebound tile reports only the newest item.
        setOnClickListener {
            onItemClick.invoke(item)
        }

    }

}
