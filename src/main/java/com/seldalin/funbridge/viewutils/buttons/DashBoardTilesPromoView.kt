/*
 * Fills a promotional dashboard tile from one HomeSubItem with a left-to-right color gradient, an
 * icon with optional tint, title and description text and a background image, then routes taps to
 * a stored callback. The click listener reads the callback field at tap time, so setOnItemClick
 * can be called before or after setValues. Names for text, icons and images are first resolved as
 * resources of the app package, and URLs are loaded through Glide. setValues assigns mItem first
 * and reads it during the icon steps.
 */
package com.seldalin.funbridge.viewutils.buttons

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.ViewDashboardTilesPromoBinding
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.responses.HomeTilesConfiguration
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT

class DashBoardTilesPromoView(context: Context) : RelativeLayoutButton(context) {
    /**
     * Reading this before setValues throws, because lateinit has no value until setValues assigns
     * it.
     */
    private lateinit var mItem: HomeTilesConfiguration.HomeSubItem
    /**
     * Defaults to a no-op, so taps before setOnItemClick are ignored.
     */
    private var onItemClick: (HomeTilesConfiguration.HomeSubItem) -> Unit = {}
    private val binding = ViewDashboardTilesPromoBinding.inflate(LayoutInflater.from(context), this)
    fun setOnItemClick(onItemClick: (HomeTilesConfiguration.HomeSubItem) -> Unit) {
        this.onItemClick = onItemClick
    }

    fun setValues(item: HomeTilesConfiguration.HomeSubItem) {
        mItem = item
        if (item.colors == null) {
            // Mutates the caller's item so the color conversion below never receives null.
            item.colors = arrayOf()
        }
        // The converted list from Utils.colorRGBAToARGB is passed directly to GradientDrawable as
        // its colors.
        val colorsARGB = Utils.colorRGBAToARGB(item.colors)
        // A gradient is built only from two or more colors; with zero or one color, the background
        // color view keeps whatever it showed before.
        if (colorsARGB.size > 1) {
            val gd = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                colorsARGB
            )
            // On API 21 and lower, the gradient itself gets the 16dp dimension as its corner
            // radius.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                gd.cornerRadius =
                    context.resources.getDimension(R.dimen.dp16)
            }
            binding.dashboardTilesBackgroundPromoColor.setImageDrawable(gd)
        }
        // The icon takes one of three paths: a valid URL loaded by Glide with an error fallback
        // and no tint, a non-empty name resolved as a drawable or through
        // Utils.setCommuniquePopupIcon and then tinted, or otherwise the view is made invisible.
        if (mItem.icon != null && URLUtil.isValidUrl(item.icon) ) {
            val myOptions: RequestOptions = RequestOptions()
                .error(R.drawable.notif_funbridge)

            Glide.with(context)
                .load(item.icon)
                .apply(myOptions)
                .into(binding.dashboardTilesPromoIcon)
        } else if (mItem.icon != null && mItem.icon!!.isNotEmpty()) {
            val id =
                context.resources.getIdentifier(
                    mItem.icon,
                    "drawable",
                    context.packageName
                )
            if (id != 0) {
                binding.dashboardTilesPromoIcon.setImageResource(id)
            } else {
                binding.dashboardTilesPromoIcon.setImageDrawable(
                    Utils.setCommuniquePopupIcon(
                        context,
                        mItem.icon
                    )
                )
            }
            // A null or empty tint gives white, the exact string "none" leaves the current filter
            // untouched, and any other value goes to Color.parseColor, which throws
            // IllegalArgumentException for text it cannot parse.
            if (item.iconTintColor != null) {
                if (item.iconTintColor!!.isEmpty()) {
                    binding.dashboardTilesPromoIcon.setColorFilter(Color.parseColor("#ffffff"))
                } else if (item.iconTintColor != "none") {
                    binding.dashboardTilesPromoIcon.setColorFilter(Color.parseColor(item.iconTintColor))
                }
            } else {
                binding.dashboardTilesPromoIcon.setColorFilter(Color.parseColor("#ffffff"))
            }
        } else {
            binding.dashboardTilesPromoIcon.invisible()
        }
        item.title?.let {
            // Returns 0 when no string resource has this name, so the title is shown as given.
            val id = resources.getIdentifier(item.title, "string", context.packageName)
            if (id != 0) {
                binding.dashboardTilesPromoTitle.text = context.getString(id)
            } else {
                binding.dashboardTilesPromoTitle.text = item.title
            }
        }
        // Null and empty descriptions both hide the view in the else branch.
        if ((item.desc != null) && item.desc?.isNotEmpty() == true) {
            binding.dashboardTilesPromoDescription.visibility = View.VISIBLE
            val id = resources.getIdentifier(item.desc, "string", context.packageName)
            if (id != 0) {
                binding.dashboardTilesPromoDescription.text = context.getString(id)
            } else {
                binding.dashboardTilesPromoDescription.text = item.desc
            }
        }else{
            // Description is hidden here and shown again above when a rebound item has one.
            binding.dashboardTilesPromoDescription.visibility = View.GONE
        }

        // Works like the icon lookup but sizes the URL with getImageWidthToLoad and falls back to
        // the standard image, or to a rounded bordered placeholder when no name is given.
        if (URLUtil.isValidUrl(item.backgroundImage)) {
            val myOptions: RequestOptions = RequestOptions()
                .error(R.drawable.img_standard)

            Glide.with(context)
                .load(UtilsKT.addParamToUrl(item.backgroundImage, UtilsKT.getImageWidthToLoad(context)))
                .apply(myOptions)
                .into(binding.dashboardTilesImagePromoBackground)

        } else if ((item.backgroundImage != null) && (item.backgroundImage?.isNotEmpty() == true)) {
            val id =
                context.resources.getIdentifier(
                    item.backgroundImage,
                    "drawable",
                    context.packageName
                )
            if (id != 0) {
                binding.dashboardTilesImagePromoBackground.setImageResource(id)
            } else {
                binding.dashboardTilesImagePromoBackground.setImageResource(R.drawable.img_standard)
            }

        } else {
            binding.dashboardTilesImagePromoBackground.setImageResource(R.drawable.rectangle_white_stroke_neutral200_16_rounded)
        }
        // On API 21 and lower, corner overlap prevention is turned off on the card.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            binding.dashboardTilesPromoCardview.preventCornerOverlap = false
        }
        // Each call replaces the previous listener, so a tap reports the item from the latest
        // setValues.
        setOnClickListener {
            onItemClick.invoke(item)
        }

    }

}
