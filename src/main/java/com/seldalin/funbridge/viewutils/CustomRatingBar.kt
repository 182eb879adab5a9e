/*
 * Draws a row of star images, filled for the first level positions and empty for the rest, and
 * rebuilds the row from scratch on each init call.
 */
package com.seldalin.funbridge.viewutils

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import com.seldalin.funbridge.R

class CustomRatingBar : LinearLayout {
    val spacing4 = resources.getDimension(R.dimen.dp4).toInt()

    constructor(context : Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Level 3 with maxLevel 5 gives three filled stars, then two empty ones. A level above
     * maxLevel fills every star, and maxLevel 0 leaves the bar empty.
     */
    fun init(level : Int, maxLevel : Int) {
        removeAllViews()

        for (i in 0 until maxLevel) {
            if (level > i) addView(addStar(true))
            else addView(addStar(false))
        }
    }

    /**
     * Each star gets right padding equal to the dp4 dimension as the gap to the next star.
     */
    private fun addStar(filled: Boolean) : ImageView {

        val drawable = if (filled) AppCompatResources.getDrawable(context, R.drawable.star_filled)
        else AppCompatResources.getDrawable(context, R.drawable.star_empty)

        return ImageView(context).apply {
            setPadding(0, 0, spacing4, 0)
            setImageDrawable(drawable)
        }
    }
}
