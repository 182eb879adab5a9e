/*
 * Shows a header with a title, an icon, a background image and a gradient overlay. It is first set
 * from XML attributes in init and then, optionally, from a HomeSubItem through initView. Values
 * read from XML are kept in fields and take priority: a non-zero XML icon beats any icon passed to
 * setIcon, and an XML title beats any title passed to setTitle. Images load through Glide from
 * URLs or resource ids, or are set directly from a drawable name. On API 21 and later the view
 * gets a rounded-rectangle outline, which setFederationGradient removes.
 */
package com.seldalin.funbridge.viewutils

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.webkit.URLUtil
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.ViewHeaderBinding
import com.seldalin.funbridge.responses.HomeTilesConfiguration
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT

class HeaderView @JvmOverloads constructor(context: Context,  attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context,  attrs, defStyleAttr) {
    private val binding: ViewHeaderBinding = ViewHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    private var title: CharSequence? = null
    private var icon: Int = 0
    private var image: Int = 0
    private var cornerRadius: Int = 0

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.HeaderView,
            0, 0
        )
        // The TypedArray is recycled in finally so it is returned even if a read fails.
        try {
            // styleable indices: 0 icon, 1 image, 2 corner radius, 3 title
            title = a.getText(3)
            icon = a.getResourceId(0, 0)
            image = a.getResourceId(1, 0)
            // If the attribute is absent the default is 16. The value is only checked against zero
            // below.
            cornerRadius = a.getInt(2, 2 * 8)
        } finally {
            a.recycle()
        }

        // The stored title and icon fields are passed through the same setters used later, so XML
        // values go through the same precedence rules.
        setTitle(title?.toString())
        setIcon(icon)
        setImageResource(image)
        // Only a radius of exactly 0 squares the corners of both the image and the gradient. Any
        // other value keeps the shape set in the layout.
        if (cornerRadius == 0) {
            binding.headerViewImageGradient.shapeAppearanceModel = binding.headerViewImageGradient.shapeAppearanceModel
                .toBuilder()
                .setAllCornerSizes(0f)
                .build()
            binding.headerViewImage.shapeAppearanceModel = binding.headerViewImage.shapeAppearanceModel
                    .toBuilder()
                    .setAllCornerSizes(0f)
                    .build()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The radius is a fixed 32 px. The bounds use the view's size at the moment
                    // the outline is queried.
                    outline.setRoundRect(0, 0, width, height, (2 * 16).toFloat())
                }
            }
        }
    }

    /**
     * A null item leaves the view unchanged. With show_title false the current title is kept.
     */
    fun initView(home_item: HomeTilesConfiguration.HomeSubItem?, show_title: Boolean = true){
        if (home_item != null) {
            if (show_title) {
                setTitle(home_item.title)
            }
            setImage(home_item.backgroundImage)
            // getIdentifier returns 0 when no drawable has that name. setIcon then falls back to
            // building the icon from the name.
            setIcon(resources.getIdentifier(home_item.icon, "drawable", context.packageName), home_item.icon)
            setGradient(home_item.colors)
        }
    }

    fun setIcon(id: Int, icon_name: String? = null){
        // The order is the XML icon, then the resource id, then the name. If none applies, the
        // icon is left as it is.
        if (icon != 0){
            binding.headerViewTitleIcon.setImageResource(icon)
        } else if (id != 0) {
            binding.headerViewTitleIcon.setImageResource(id)
        } else if (icon_name != null) {
            binding.headerViewTitleIcon.setImageDrawable(
                    Utils.setCommuniquePopupIcon(this.context, icon_name))
        }
    }

    /**
     * The colour filter and tint are cleared so the drawable shows its own colours. Unlike
     * setIcon, this ignores the XML icon.
     */
    fun setIconNoTint(id: Int){
        binding.headerViewTitleIcon.clearColorFilter()
        binding.headerViewTitleIcon.setColorFilter(null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.headerViewTitleIcon.imageTintList = null
        }
        binding.headerViewTitleIcon.setImageResource(id)
    }

    fun setImage(image: String?) {
        if (image != null) {
            // A valid URL is loaded with a width parameter added, and shows img_standard on error.
            // Any other string is treated as a drawable name.
            if (URLUtil.isValidUrl(image)) {
                val options = RequestOptions()
                    .error(R.drawable.img_standard)
                Glide.with(this).load(UtilsKT.addParamToUrl(image,UtilsKT.getImageWidthToLoad(context))).apply(options).into(binding.headerViewImage)
            } else {
                binding.headerViewImage.setImageResource(resources.getIdentifier(image, "drawable", context.packageName))
            }
        }
    }

    fun setImageResource(id: Int) {
        if (id != 0) {
            // An id of 0, such as an absent XML image, is skipped, so the layout's own image
            // stays.
            Glide.with(context).load(id).into(binding.headerViewImage)
        }
    }

    private fun setGradient(colors: Array<String>?){
        // At least two colours are needed. A single colour is ignored here, while
        // setFederationGradient pads it.
        if (colors != null && colors.size > 1){
            val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, Utils.colorRGBAToARGB(colors))
            binding.headerViewImageGradient.setImageDrawable(gradientDrawable)
        }
    }

    fun setFederationGradient(colors: Array<String>?){
        if (colors != null && colors.isNotEmpty()){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Removing the provider drops the rounded outline set in init.
                outlineProvider = null
            }
            val colorList = arrayListOf<String>()
            colorList.addAll(colors)
            // For example, ["#112233"] becomes ["#112233", "#FFFFFF"], a left-to-right fade into
            // white.
            if (colorList.size == 1){
                colorList.add("#FFFFFF")
            }
            val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, Utils.colorRGBAToARGB(colorList.toTypedArray()))
            binding.headerViewImageGradient.setImageDrawable(gradientDrawable)
        }
    }

    fun setTitle(title: String?) {
        // The XML title wins. With XML title "Club", setTitle("News") still shows "Club". If both
        // are null, the text is empty.
        binding.headerViewTitle.text = this.title ?: title ?: ""
    }
}
