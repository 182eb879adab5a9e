/*
 * Fills one dashboard tile from a HomeSubItem: a background gradient, an icon, a title, a
 * description, a background image and a badge, then wires the tile's click to the stored callback.
 * setValues does all the binding in one pass, and each field falls back from a URL to a named app
 * resource to a default. When the item's end date lies ahead of the server time, a CountDownTimer
 * rewrites the badge every second and finally calls the callback with null. cancelTimer stops that
 * countdown.
 */
package com.seldalin.funbridge.viewutils.buttons

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.databinding.ViewDashboardTilesBinding
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.responses.HomeTilesConfiguration
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT

class DashBoardTilesView(context: Context) : RelativeLayoutButton(context) {

    private val binding: ViewDashboardTilesBinding = ViewDashboardTilesBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var mItem: HomeTilesConfiguration.HomeSubItem
    var mTimer: CountDownTimer? = null
    /**
     * Defaults to a no-op, so a click before setOnItemClick does nothing. The click listener reads
     * this property only when clicked, so a callback set later still applies.
     */
    private var onItemClick: (HomeTilesConfiguration.HomeSubItem?) -> Unit = {}

    fun setOnItemClick(onItemClick: (HomeTilesConfiguration.HomeSubItem?) -> Unit) {
        this.onItemClick = onItemClick
    }

    fun setValues(item: HomeTilesConfiguration.HomeSubItem) {

        mItem = item

        // A null list becomes an empty array so the colour conversion never gets null. With zero
        // or one colour no gradient is set.
        if (mItem.colors == null) {
            mItem.colors = arrayOf<String>()
        }
        val finalColorTab = Utils.colorRGBAToARGB(mItem.colors)
        // A gradient needs at least two stops. Two colours give a left-to-right blend between
        // them.
        if (finalColorTab.size > 1) {
            val gradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, finalColorTab)
            // On API 21 and below the drawable rounds its own corners.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                gradient.cornerRadius = context.resources.getDimension(R.dimen.dp16)
            }
            binding.dashboardTilesBackgroundColor.setImageDrawable(gradient)
        }

        //icon
        if (mItem.icon != null && URLUtil.isValidUrl(item.icon)) {
            val options = RequestOptions()
                .error(R.drawable.notif_funbridge)
            Glide.with(context).load(item.icon).apply(options).into(binding.dashboardTilesIcon)
        } else {
            if (mItem.icon != null && mItem.icon!!.length > 0) {
                // getIdentifier returns 0 when no resource has this name.
                val resourceId = context.resources.getIdentifier(mItem.icon, "drawable", context.packageName)
                if (resourceId != 0)
                    binding.dashboardTilesIcon.setImageResource(resourceId)
                else
                    binding.dashboardTilesIcon.setImageDrawable(Utils.setCommuniquePopupIcon(context, mItem.icon))
                // "none" keeps the icon's own colours
                if (item.iconTintColor != null) {
                    if (item.iconTintColor!!.isEmpty()) {
                        binding.dashboardTilesIcon.setColorFilter(Color.parseColor("#ffffff"))
                    }
                    else if (item.iconTintColor != "none") {
                            binding.dashboardTilesIcon.setColorFilter(Color.parseColor(item.iconTintColor))
                    }
                }
                else {
                    binding.dashboardTilesIcon.setColorFilter(Color.parseColor("#ffffff"))
                }
            } else {
                binding.dashboardTilesIcon.invisible()
            }
        }

        // title
        if (mItem.title != null) {
            // The title may be a string resource name or literal text. A null title leaves the
            // previous text in place.
            val resourceId = resources.getIdentifier(item.title, "string", context.packageName)
            if (resourceId != 0) {
                binding.dashboardTilesTitle.text = context.getString(resourceId)
            } else {
                binding.dashboardTilesTitle.text = item.title
            }
        }

        // desc
        if (mItem.desc != null && mItem.desc!!.length > 0) {
            binding.dashboardTilesDescription.visibility = View.VISIBLE
            val resourceId = resources.getIdentifier(item.desc, "string", context.packageName)
            if (resourceId != 0) {
                binding.dashboardTilesDescription.text = context.getString(resourceId)
            } else {
                binding.dashboardTilesDescription.text = item.desc
            }
        } else {
            binding.dashboardTilesDescription.visibility = View.GONE
        }

        // For a URL background, UtilsKT adds a width parameter before loading. A missing or
        // unknown name falls back to img_standard.
        if (URLUtil.isValidUrl(item.backgroundImage)) {
            val options = RequestOptions()
                .error(R.drawable.img_standard)
            Glide.with(context).load(UtilsKT.addParamToUrl(item.backgroundImage!!, UtilsKT.getImageWidthToLoad(context))).apply(
                options
            ).into(binding.dashboardTilesImageBackground)
        } else {
            if (item.backgroundImage != null && item.backgroundImage!!.length > 0) {
                val resourceId =
                    context.resources.getIdentifier(item.backgroundImage, "drawable", context.packageName)
                if (resourceId != 0) {
                    binding.dashboardTilesImageBackground.setImageResource(resourceId)
                } else {
                    binding.dashboardTilesImageBackground.setImageResource(R.drawable.img_standard)
                }
            } else {
                binding.dashboardTilesImageBackground.setImageResource(R.drawable.img_standard)
            }
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            binding.dashboardTilesCardview.preventCornerOverlap = false
        }



        setOnClickListener {
            onItemClick(item)
        }


        if (mItem.badge != null && mItem.badge!!.length > 0) {
            binding.dashboardTilesBadge.text = item.badge
        } else {
            binding.dashboardTilesBadge.visibility = View.GONE
        }

        // A future end date forces the badge visible and overwrites any badge text on each tick.
        if (item.endDate > 0 && item.endDate > CurrentSession.getServerTime()) {
            binding.dashboardTilesBadge.visibility = View.VISIBLE
            // CountDownTimer counts in milliseconds. If endDate is 90000 ahead of the server time,
            // the badge ticks about once a second for 90 seconds.
            val diff: Long = item.endDate - CurrentSession.getServerTime()
            mTimer = object : CountDownTimer(diff, 1000) {
                override fun onTick(millis: Long) {
                    binding.dashboardTilesBadge.text = Utils.formatHeureHHMMSS(context, millis, false)
                }

                override fun onFinish() {
                    this.cancel()
                    // Expiry passes null, while a tap passes the item, so the owner can tell the
                    // two apart.
                    onItemClick(null)
                }
            }
            mTimer!!.start()
        } else if (mItem.badge == null || mItem.badge!!.length == 0) {
            binding.dashboardTilesBadge.visibility = View.GONE
        }
    }

    /**
     * Does nothing when no countdown was started.
     */
    fun cancelTimer() {
        mTimer?.cancel()
    }

}
