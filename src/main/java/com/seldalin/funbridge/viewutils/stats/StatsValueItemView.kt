/*
 * Shows one statistics value as a percentage label whose background colour reflects the band the
 * value falls in. setData picks repartition or successRate from the item depending on the block
 * type. getValueFormat turns that value into text and stores the rounded percent in currentValue,
 * and setBackground then reads that stored number, so formatting has to run before the background
 * is chosen. A null value is shown as "-" with currentValue set to -1, which gives a neutral
 * background and makes clicks on the label do nothing.
 */
package com.seldalin.funbridge.viewutils.stats

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.myAccount.stats.StatsBlockTypeEnum
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.stats.PlayerStatsItem

class StatsValueItemView: ConstraintLayout {

    private var statsBlockTypeEnum: StatsBlockTypeEnum = StatsBlockTypeEnum.REPARTITION;
    /**
     * Rounded percent of the last value shown, or -1 when that value was null; the click listener
     * reads it at click time and setBackground reads it at the end of setData.
     */
    private var currentValue: Int = 0

    private lateinit var labelTv: NexaBold

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.stats_value_item_view, this)
        this.labelTv = findViewById(R.id.stats_value_item_label)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(getContext(), R.layout.stats_value_item_view, this)
        this.labelTv = findViewById(R.id.stats_value_item_label)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), R.layout.stats_value_item_view, this)
        this.labelTv = findViewById(R.id.stats_value_item_label)
    }

    /**
     * The popup only opens when both fromViewId is given and the value is present; statsListener
     * may still be null, in which case the label is marked selected but nothing else happens.
     */
    fun setData(statsBlockTypeEnum: StatsBlockTypeEnum, item: PlayerStatsItem, isAttackValues: Boolean, fromViewId: Int? = null,  statsListener: StatsListener? = null) {
        this.statsBlockTypeEnum = statsBlockTypeEnum
        val value = if (statsBlockTypeEnum == StatsBlockTypeEnum.REPARTITION) item.repartition else item.successRate
        val str = getValueFormat(value)
        labelTv.text = str

        labelTv.setOnClickListener { v ->
            if (currentValue != -1 && fromViewId != null) {
                v.isSelected = true
                statsListener?.showPopup(fromViewId, v as NexaBold, item.key, statsBlockTypeEnum)
            }
        }

        setBackground(currentValue, isAttackValues)
    }

    private fun getValueFormat(value: Double?): String {
        val str: String
        if (value == null) {
            currentValue = -1
            str = "-"

        } else {
            // Scales the fraction to a percent and rounds with no decimals, e.g. 0.456 becomes
            // "46", stored as 46 and shown as "46%"; the string is parsed back so the colour bands
            // see the same number the user sees.
            val valueFormat = String.format("%.0f", value * 100)
            currentValue = valueFormat.toInt()
            str = "$currentValue%"
        }

        return str

    }

    /**
     * Success-rate bands differ by side, e.g. 47 lands in 47..50 (yellow) for attack values but in
     * the final lime branch otherwise; anything above the last listed range, including over 100,
     * gets lime.
     */
    private fun setBackground(value: Int, isAttackValues: Boolean) {
        // A missing value takes precedence over the block type, so even repartition rows turn
        // neutral.
        val drawableId: Int = if (value == -1) {
            R.drawable.rectangle_neutral50_stroke_neutral300_8
        } else if (statsBlockTypeEnum == StatsBlockTypeEnum.REPARTITION) {
            R.drawable.rectangle_blue50_stroke_blue200_8_selector
        } else {
            if (isAttackValues) {
                when (value) {
                    in 0..34 -> R.drawable.rectangle_red50_stroke_red200_8_selector
                    in 35..39 -> R.drawable.rectangle_salmon50_stroke_salmon200_8_selector
                    in 40..46 -> R.drawable.rectangle_orange35_stroke_orange200_8_selector
                    in 47..50 -> R.drawable.rectangle_yellow50_stroke_yellow200_8_selector
                    in 51..59 -> R.drawable.rectangle_pistachio50_stroke_pistachio200_8_selector
                    else -> R.drawable.rectangle_lime50_stroke_lime200_8_selector
                }
            } else {
                when (value) {
                    in 0..14 -> R.drawable.rectangle_red50_stroke_red200_8_selector
                    in 15..19 -> R.drawable.rectangle_salmon50_stroke_salmon200_8_selector
                    in 20..24 -> R.drawable.rectangle_orange35_stroke_orange200_8_selector
                    in 25..29 -> R.drawable.rectangle_yellow50_stroke_yellow200_8_selector
                    in 30..34 -> R.drawable.rectangle_pistachio50_stroke_pistachio200_8_selector
                    else -> R.drawable.rectangle_lime50_stroke_lime200_8_selector
                }
            }
        }

        labelTv.background = ContextCompat.getDrawable(context, drawableId)
    }

}
