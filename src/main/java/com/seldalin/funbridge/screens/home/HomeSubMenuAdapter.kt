/*
 * Feeds a RecyclerView of home sub-menu tiles, dropping entries whose action fails
 * Utils.isActionValid before they are shown. Each tile is drawn in one of two looks chosen by its
 * style: "background" gives a gradient card with white text and icon plus an optional remote or
 * bundled background image, and any other style gives a white card with a tinted icon that is
 * repeated as a right-side image. Titles, descriptions and icons are first looked up as app
 * resources by name, with literal text or a fallback icon used when no resource matches. Taps go
 * to the callback set with setOnItemClick, which does nothing until one is set.
 */
package com.seldalin.funbridge.screens.home

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.seldalin.funbridge.R
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.responses.HomeTilesConfiguration
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT

class HomeSubMenuAdapter(private val isTablette: Boolean) : RecyclerView.Adapter<HomeSubMenuAdapter.ViewHolder>() {
    private var values: List<HomeTilesConfiguration.HomeSubItem> = ArrayList()
    private var onItemClick: (HomeTilesConfiguration.HomeSubItem) -> Unit = {}

    /**
     * Filters the given list in place and keeps that same list, not a copy. Looping over the
     * reversed copy lets items be removed from the original without a
     * ConcurrentModificationException.
     */
    fun setValues(values: MutableList<HomeTilesConfiguration.HomeSubItem>) {
        for (item in values.reversed()) {
            if (!Utils.isActionValid(item.action)) {
                values.remove(item)
            }
        }

        this.values = values
    }

    fun setOnItemClick(onItemClick: (HomeTilesConfiguration.HomeSubItem) -> Unit) {
        this.onItemClick = onItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_sub_menu_tile, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            // no corner-overlap padding on API 21 and below
            holder.cardView.preventCornerOverlap = false
        }

        // Turning null colors into an empty array lets the conversion and the isEmpty checks below
        // run without null handling.
        if (item?.colors == null) item?.colors = arrayOfNulls(0)
        if (item.style == "background") {
            val gradient = Utils.colorRGBAToARGB(item.colors)
            // Only two or more colors build the gradient; with zero or one, the background image
            // view keeps whatever drawable it already had.
            if (gradient.size > 1) {
                val gradientDrawable: GradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradient)
                gradientDrawable.cornerRadius = holder.itemView.resources.getDimension(R.dimen.dp16)
                holder.backgroundColor.setImageDrawable(gradientDrawable)
            }

            if (item.icon != null && !item.icon.isEmpty()) {
                holder.icon.show()
                // getIdentifier returns 0 when no drawable has this name, which sends the icon
                // through Utils.setCommuniquePopupIcon instead. Here the name is used unchanged,
                // whereas the white-card branch lowercases it first.
                val resourceId = holder.itemView.resources.getIdentifier(item.icon, "drawable", holder.itemView.context.packageName)
                if (resourceId != 0) {
                    holder.icon.setImageResource(resourceId)
                } else {
                    holder.icon.setImageDrawable(Utils.setCommuniquePopupIcon(holder.itemView.context, item.icon))
                }
                // On the gradient card the icon is tinted white whatever iconTintColor says.
                holder.icon.setColorFilter(Color.WHITE)
            } else {
                holder.icon.invisible()
            }

            holder.title.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.White))
            holder.desc.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.White))

            // GONE takes the right image out of the layout, while the white-card branch shows it.
            holder.backgroundRightImage.visibility = View.GONE


            holder.badge.setBackgroundResource(R.drawable.rectangle_neutral50_32_rounded)

        } else {
            holder.badge.setBackgroundResource(R.drawable.rectangle_neutral100_32_rounded)
            // Clearing the drawable removes a gradient left by an earlier binding of this recycled
            // holder before the plain white background is set.
            holder.backgroundColor.setImageDrawable(null)
            holder.backgroundColor.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.White))

            if (item?.icon != null && !item.icon.isEmpty()) {
                holder.icon.show()
                val resourceId = holder.itemView.resources.getIdentifier(item.icon.lowercase(), "drawable", holder.itemView.context.packageName)
                if (resourceId != 0) {
                    holder.icon.setImageResource(resourceId)
                } else {
                    holder.icon.setImageDrawable(Utils.setCommuniquePopupIcon(holder.itemView.context, item.icon))
                }
                //apply color filter on image
                if (item.iconTintColor == "none" || item.colors == null || item.colors.isEmpty()) {
                    holder.icon.colorFilter = null
                } else {
                    // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException otherwise. The first color is used raw here,
                    // without the RGBA-to-ARGB conversion the gradient card applies.
                    val nColor = Color.parseColor(item.colors[0])
                    holder.icon.setColorFilter(nColor)
                }
            } else {
                holder.icon.invisible()
            }

            holder.title.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.blue800))
            holder.desc.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.neutral500))

            // The right image reuses the icon's lowercased drawable name. A name that matches no
            // drawable also yields 0, which clears the image.
            holder.backgroundRightImage.visibility = View.VISIBLE
            // A missing icon leaves the right image empty.
            holder.backgroundRightImage.setImageResource(if (item.icon != null) holder.itemView.resources.getIdentifier(item.icon.lowercase(), "drawable", holder.itemView.context.packageName) else 0)
            //apply color filter on image
            if (item.iconTintColor == "none" || item.colors == null || item.colors.isEmpty()) {
                holder.backgroundRightImage.setColorFilter(null)
            } else {
                val nColor = Color.parseColor(item.colors[0])
                holder.backgroundRightImage.setColorFilter(nColor)
            }
        }

        // A null title becomes empty so the lookup and the text below always receive a string.
        if (item?.title == null) item?.title = ""

        // The title is tried as a string-resource name first. A title such as "home_tile" shows
        // the text of R.string.home_tile when that resource exists, and otherwise the raw title is
        // shown.
        val resourceIdTitle = holder.itemView.resources.getIdentifier(item?.title, "string", holder.itemView.context.packageName)
        if (resourceIdTitle != 0) {
            holder.title.text = holder.itemView.context.getString(resourceIdTitle)
        } else {
            holder.title.text = item?.title
        }

        if (item?.desc != null && !item.desc.isEmpty()) {
            //use the matching string resource if there is one, else the text as is
            val resourceIdDesc = holder.itemView.resources.getIdentifier(item.desc, "string", holder.itemView.context.packageName)
            if (resourceIdDesc != 0) {
                holder.desc.text = holder.itemView.context.getString(resourceIdDesc)
            } else {
                holder.desc.text = item.desc
            }
            holder.desc.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the empty description's space in the layout, as the
            // badge does below.
            holder.desc.visibility = View.INVISIBLE
        }

        if (item?.badge != null && !item.badge.isEmpty()) {
            holder.badge.text = item.badge
            holder.badge.visibility = View.VISIBLE
        } else {
            holder.badge.visibility = View.INVISIBLE
        }

        // The image work runs from the view's message queue after binding returns, not inside
        // onBindViewHolder.
        holder.backgroundImage.post {
            if (item.style == "background" && item.backgroundImage != null) {

                // Valid URLs are loaded by Glide with a width parameter from getImageWidthToLoad
                // and fall back to img_standard on error. Any other string is taken as a bundled
                // drawable name.
                if (URLUtil.isValidUrl(item.backgroundImage)) {
                    val options: RequestOptions = RequestOptions()
                        .error(R.drawable.img_standard)

                    Glide.with(holder.itemView.context)
                        .load(UtilsKT.addParamToUrl(item.backgroundImage, UtilsKT.getImageWidthToLoad(holder.itemView.context)))
                        .apply(options)
                        .into(holder.backgroundImage)
                } else {
                    holder.backgroundImage.setImageResource(holder.itemView.resources.getIdentifier(item.backgroundImage, "drawable", holder.itemView.context.packageName))
                }
            } else {
                // Clearing through Glide cancels any load still pending for this recycled view, so
                // an earlier tile's image cannot land on a tile that has none.
                Glide.with(holder.itemView.context).clear(holder.backgroundImage)
                holder.backgroundImage.setImageDrawable(null)
            }
        }

        holder.itemView.setOnClickListener {
            // The listener captures the item from this binding, so a tap reports the tile as it
            // was last bound.
            onItemClick(item)
        }
    }

    override fun getItemCount(): Int {
        // Counts only the tiles that passed the action filter in setValues.
        return values.size
    }

    /**
     * Finds each child view once per inflated row, so later bindings reuse the references without
     * repeated findViewById calls.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardView: androidx.cardview.widget.CardView
        val title: TextView
        val desc: TextView
        val backgroundColor: ImageView
        val icon: ImageView
        val backgroundImage: ImageView
        val backgroundRightImage: ImageView
        val badge: TextView

        init {
            cardView = view.findViewById(R.id.holder_sub_menu_cardview)
            title = view.findViewById(R.id.holder_sub_menu_title)
            desc = view.findViewById(R.id.holder_sub_menu_description)
            backgroundColor = view.findViewById(R.id.holder_sub_menu_background_color)
            icon = view.findViewById(R.id.holder_sub_menu_icon)
            backgroundImage = view.findViewById(R.id.holder_sub_menu_image_background)
            backgroundRightImage = view.findViewById(R.id.holder_sub_menu_background_right_image)
            badge = view.findViewById(R.id.holder_sub_menu_badge)
        }
    }

}
