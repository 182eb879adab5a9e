/*
 * Builds a card for one stats block: a coloured title strip above a vertical list of rows. setData
 * styles the title, then adds one StatsBlockItemView per item in each group to containerList. Each
 * row's height depends on how many titles the item has. A thin separator goes between consecutive
 * groups. Rows are appended without clearing containerList, so each call adds to the children
 * already there.
 */
package com.seldalin.funbridge.viewutils.stats

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.seldalin.funbridge.R
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.viewutils.MaskedCardView
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.stats.PlayerStatsBlock

class StatsBlockView : MaskedCardView {
    /**
     * Both views are resolved from the inflated layout in every constructor. containerList
     * receives every row and separator.
     */
    private val titleTv : NexaXBold
    private val containerList : LinearLayout

     constructor(context: Context) : super(context) {
        inflate(context, R.layout.stats_block_view, this)
         titleTv = findViewById(R.id.stats_block_title)
         containerList = findViewById(R.id.stats_block_container_list)

    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.stats_block_view, this)
        titleTv = findViewById(R.id.stats_block_title)
        containerList = findViewById(R.id.stats_block_container_list)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr : Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.stats_block_view, this)
        titleTv = findViewById(R.id.stats_block_title)
        containerList = findViewById(R.id.stats_block_container_list)
    }

    /**
     * backgroundRes is a colour resource that is resolved and painted behind the title. The two
     * row heights are read per call and truncated to whole pixels by toInt().
     */
    fun setData(playerStatsBlock : PlayerStatsBlock, @ColorRes backgroundRes : Int) {
        val carSingle = resources.getDimension(R.dimen.stats_block_view_item_height_single).toInt()
        val carDouble = resources.getDimension(R.dimen.stats_block_view_item_height_double).toInt()
        titleTv.text = playerStatsBlock.title
        titleTv.setBackgroundColor(ContextCompat.getColor(titleTv.context, backgroundRes))
        setTypeFace(titleTv)
        // index is used only to skip the separator after the last group. With three groups,
        // separators follow groups 0 and 1, for two in total. With one group there are none, and
        // with no groups only the title is set.
        for ((index, it) in playerStatsBlock.groups.withIndex()) {
            for (item in it.items) {
                // An item with two or more titles gets the double height and one with a single
                // title gets the single height. Each item needs at least one title, because
                // StatsBlockItemView.setData calls first().
                val carLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        if (item.titles.size > 1) carDouble else carSingle)
                carLayoutParams.gravity = Gravity.CENTER_VERTICAL
                containerList.addView(StatsBlockItemView(context).also {
                    it.setData(item.titles)
                }, carLayoutParams)

            }
            if (index < playerStatsBlock.groups.size-1) {
                addSeparatorView()
            }
        }
    }

    /**
     * The separator is a plain full-width View painted neutral200. Its height comes from
     * R.dimen.dp1, truncated to int.
     */
    private fun addSeparatorView() {
        val separatorLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                resources.getDimension(R.dimen.dp1).toInt())
        View(context).also {
            containerList.addView(it.also {
                it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.neutral200))
            }, separatorLayoutParams)
        }
    }

    /**
     * This uses the same rule as StatsBlockItemView: the bold face on large tablets, the
     * extra-bold face elsewhere.
     */
    private fun setTypeFace(textView : NexaXBold) {
        val isBigTablette = context.resources.getBoolean(R.bool.isBigTablette)
        val isBigTabletteLandscape = context.resources.getBoolean(R.bool.isBigTabletteLandscape)
        val typefaceBold = Constants.getTfBold(context)
        val typeface = Constants.getTfXBold(context)
        textView.setTypeface(
            if (isBigTablette || isBigTabletteLandscape) typefaceBold else typeface
        )
    }
}
