/*
 * Draws one vertical bar whose height is a percentage of its backing track, coloured green for the
 * player's own score and blue otherwise.
 */
package com.seldalin.funbridge.viewutils.result

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils

class CardPlayGaugeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val dp2 = resources.getDimension(R.dimen.dp2)
    val minHeight_2 = resources.getDimension(R.dimen.dp5)
    private val gauge: View
    private val gaugeBack: View
    init {
        val inflate = inflate(context, R.layout.view_gauge_card_play, this)
        gauge = inflate.findViewById(R.id.card_gauge)
        gaugeBack = inflate.findViewById(R.id.card_gauge_back)
    }

    /**
     * value is a percentage of gaugeBack's height, and zero or less hides the bar. The resize is
     * posted so both heights are read after layout. Example: a 200px track and value 30 give 60px,
     * minus dp2; any target under dp5 is raised to dp5 with no dp2 taken off.
     */
    fun initView(value: Double, isMyScore: Boolean) {
        if (isMyScore)
            gauge.background = ContextCompat.getDrawable(context, R.drawable.rectangle_gradient_green_with_alpha)
        else
            gauge.background = ContextCompat.getDrawable(context, R.drawable.rectangle_gradient_blue_with_alpha)
        if (value <= 0) {
            gauge.invisible()
            return
        }
        else {
            gauge.post {
                val targetHeight: Double = gaugeBack.measuredHeight * value / 100.0
                val newHeight = if (targetHeight < minHeight_2) minHeight_2.toDouble() else
                    (targetHeight - dp2)
                gauge.show()
                Utils.slideView(gauge, gauge.measuredHeight, newHeight.toInt())
            }
        }
    }
}
