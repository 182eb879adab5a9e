/*
 * Shows two columns of per-item statistics side by side: the player's block on the left and an
 * optional comparison block on the right. setDataUser and setDataToCompare store their block, set
 * that column's headers and fill it, while setType switches between repartition and success rate
 * and refills whichever columns already hold data. Both columns are built by walking the player's
 * groups, so the comparison column takes the player's row order, row heights and separators, and
 * looks each value up by key in the comparison block. Only player rows open the value popup, while
 * the right-hand titles route clicks to onClickCompareTo.
 */
package com.seldalin.funbridge.viewutils.stats

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.screens.myAccount.stats.StatsBlockTypeEnum
import com.seldalin.funbridge.screens.myAccount.stats.StatsTypeEnum
import com.seldalin.funbridge.viewutils.MaskedCardView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.stats.PlayerStatsBlock
import com.seldalin.funbridge.webservices.stats.PlayerStatsItem
import java.util.Locale

class StatsValuesView: MaskedCardView {

    private var statsListener: StatsListener? = null
    private var playerStatsBlock: PlayerStatsBlock? = null
    private var compareStatsBlock: PlayerStatsBlock? = null
    private var statsBlockTypeEnum: StatsBlockTypeEnum = StatsBlockTypeEnum.REPARTITION
    /**
     * Shared by both columns: each setData call overwrites it and setType reuses the latest one,
     * so both columns are coloured with whichever flag was passed last.
     */
    private var isAttackValues = true

    private lateinit var leftTitleTypeTv: NexaBold
    private lateinit var leftTitleTv: NexaXBold
    private lateinit var rightTitleTypeTv: NexaBold
    private lateinit var rightTitleTv: NexaXBold
    private lateinit var leftContainerList: LinearLayout
    private lateinit var rightContainerList: LinearLayout

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.stats_values_view, this)
        this.leftTitleTypeTv = findViewById(R.id.stats_value_left_title_type)
        this.leftTitleTv = findViewById(R.id.stats_value_left_title)
        this.rightTitleTypeTv = findViewById(R.id.stats_value_right_title_type)
        this.rightTitleTv = findViewById(R.id.stats_value_right_title)
        this.leftContainerList = findViewById(R.id.stats_value_left_container_list)
        this.rightContainerList = findViewById(R.id.stats_value_right_container_list)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(getContext(), R.layout.stats_values_view, this)
        this.leftTitleTypeTv = findViewById(R.id.stats_value_left_title_type)
        this.leftTitleTv = findViewById(R.id.stats_value_left_title)
        this.rightTitleTypeTv = findViewById(R.id.stats_value_right_title_type)
        this.rightTitleTv = findViewById(R.id.stats_value_right_title)
        this.leftContainerList = findViewById(R.id.stats_value_left_container_list)
        this.rightContainerList = findViewById(R.id.stats_value_right_container_list)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), R.layout.stats_values_view, this)
        this.leftTitleTypeTv = findViewById(R.id.stats_value_left_title_type)
        this.leftTitleTv = findViewById(R.id.stats_value_left_title)
        this.rightTitleTypeTv = findViewById(R.id.stats_value_right_title_type)
        this.rightTitleTv = findViewById(R.id.stats_value_right_title)
        this.leftContainerList = findViewById(R.id.stats_value_left_container_list)
        this.rightContainerList = findViewById(R.id.stats_value_right_container_list)
    }

    fun setListener(statsListener: StatsListener) {
        this.statsListener = statsListener
    }

    fun setDataUser(playerStatsBlock: PlayerStatsBlock, isAttackValues: Boolean) {
        this.playerStatsBlock = playerStatsBlock
        this.isAttackValues = isAttackValues

        val isBigTablette = resources.getBoolean(R.bool.isBigTablette)
        val isBigTabletteLandscape = resources.getBoolean(R.bool.isBigTabletteLandscape)

        // The type header is only visible with the big tablet resource flags; setTypeFace checks
        // the same flags.
        leftTitleTypeTv.visibility = if (isBigTablette || isBigTabletteLandscape) View.VISIBLE else View.GONE

        leftTitleTypeTv.text = leftTitleTypeTv.context.getString(statsBlockTypeEnum.textRes)

        // Fills in 200 and capitalises the first character with the root locale when it is
        // lowercase.
        val title = leftTitleTv.context.getString(R.string.lastXDeals, "200").replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
        leftTitleTv.text = title
        setTypeFace(leftTitleTv)

        setData(leftContainerList)
    }

    /**
     * The right column is built from the player's layout, so if setDataUser has not run yet it
     * stays empty; setDataUser refills only the left column, so a later setType call is what fills
     * it.
     */
    fun setDataToCompare(compareStatsBlock: PlayerStatsBlock, currentTypeSelected: StatsTypeEnum, isAttackValues: Boolean, playerLight: PlayerLight? = null) {
        this.compareStatsBlock = compareStatsBlock
        this.isAttackValues = isAttackValues

        val isBigTablette = resources.getBoolean(R.bool.isBigTablette)
        val isBigTabletteLandscape = resources.getBoolean(R.bool.isBigTabletteLandscape)

        rightTitleTypeTv.visibility = if (isBigTablette || isBigTabletteLandscape) View.VISIBLE else View.GONE

        rightTitleTypeTv.text = rightTitleTypeTv.context.getString(statsBlockTypeEnum.textRes)
        rightTitleTypeTv.setOnClickListener { statsListener?.onClickCompareTo() }

        rightTitleTv.paintFlags = rightTitleTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // A type whose textRes is -1 has no fixed label and shows the compared player's pseudo
        // instead, which is null when no playerLight is passed.
        rightTitleTv.text = if (currentTypeSelected.textRes != -1) rightTitleTv.context.getString(currentTypeSelected.textRes) else playerLight?.pseudo
        setTypeFace(rightTitleTv)
        rightTitleTv.setOnClickListener { statsListener?.onClickCompareTo() }

        setData(rightContainerList, true)
    }

    /**
     * Only columns whose block has already been set are rebuilt, and each rebuild clears old rows
     * first, so repeated calls do not duplicate views.
     */
    fun setType(statsBlockTypeEnum: StatsBlockTypeEnum) {
        this.statsBlockTypeEnum = statsBlockTypeEnum

        playerStatsBlock?.let {
            setData(leftContainerList)
        }

        compareStatsBlock?.let {
            setData(rightContainerList, true)
        }
    }

    /**
     * Both columns iterate the player's groups; isCompareBlock only decides where each row's value
     * comes from. Rows with more than one title use the double-height dimension so both columns
     * keep the same row heights.
     */
    private fun setData(containerList: LinearLayout, isCompareBlock: Boolean = false) {
        val statsItemHeightSimple = resources.getDimension(R.dimen.stats_block_view_item_height_single).toInt()
        val statsItemHeightDouble = resources.getDimension(R.dimen.stats_block_view_item_height_double).toInt()

        // Cleared first so a refill replaces the rows rather than appending to them.
        containerList.removeAllViews()

        val userCache = playerStatsBlock
        userCache?.let {
            userCache.groups.forEachIndexed { groupIndex, group ->

                group.items.forEach {
                    val itemHeight = if (it.titles.size > 1) statsItemHeightDouble else statsItemHeightSimple
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight)
                    params.gravity = Gravity.CENTER

                    if (!isCompareBlock) {
                        val item = StatsValueItemView(context)
                        // This view's id is passed as the popup origin along with the listener;
                        // compare rows get neither, so clicking them never opens a popup.
                        item.setData(statsBlockTypeEnum, it, isAttackValues, this.id, statsListener)
                        containerList.addView(item, params)
                    } else {
                        // The compare column follows the player's layout, matching items by key
                        compareStatsBlock?.let {cmp ->
                            val item = StatsValueItemView(context)
                            // When no comparison item has this key, the placeholder carries 0.0,
                            // so the row shows "0%" with the lowest colour band rather than "-".
                            item.setData(statsBlockTypeEnum, getValueFromKey(cmp, it.key), isAttackValues)
                            containerList.addView(item, params)

                        }
                    }

                }

                // Separators go only between groups, e.g. three groups give two separators and
                // none after the last.
                if (groupIndex < userCache.groups.size - 1) {
                    addSeparatorView(containerList)
                }
            }
        }
    }

    /**
     * Returns the first item whose key matches, scanning groups and their items in order.
     */
    private fun getValueFromKey(compareStatsBlock: PlayerStatsBlock, key: String): PlayerStatsItem {
        compareStatsBlock.groups.forEach {
            it.items.forEach {
                if (it.key == key) {
                    return it
                }
            }
        }

        val result = PlayerStatsItem()
        result.repartition = 0.0
        result.successRate = 0.0

        return result
    }

    private fun addSeparatorView(containerList: LinearLayout) {
        // A full-width line one dp high.
        val pxSize = resources.getDimension(R.dimen.dp1).toInt()
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pxSize)

        val item = View(context)
        val drawableId = R.color.neutral200
        val color = ContextCompat.getColor(item.context, drawableId)
        item.setBackgroundColor(color)
        containerList.addView(item, params)
    }

    private fun setTypeFace(textView: NexaXBold) {
        val isBigTablette = resources.getBoolean(R.bool.isBigTablette)
        val isBigTabletteLandscape = resources.getBoolean(R.bool.isBigTabletteLandscape)

        val tfBold = Constants.getTfBold(context)
        val tfXBold = Constants.getTfXBold(context)

        // Big tablets get the bold face, other screens the extra bold one.
        textView.typeface = if (isBigTablette || isBigTabletteLandscape) tfBold else tfXBold
    }

}
