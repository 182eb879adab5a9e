/*
 * Shows one or two stats titles in a row inflated from a layout, each title optionally paired with
 * a bid icon. Every constructor inflates the same layout and looks up the four child views.
 * setData always fills the first slot, and it fills the second only when exactly two titles are
 * given. Both labels get a typeface that depends on two large-tablet resource flags.
 */
package com.seldalin.funbridge.viewutils.stats

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.stats.PlayerStatsTitle

class StatsBlockItemView : ConstraintLayout {

    /**
     * These four views are non-null vals, so every constructor must assign all of them right after
     * inflating, before setData can be called.
     */
    private val label1Tv : NexaXBold
    private val icon1Iv : ImageView
    private val label2Tv : NexaXBold
    private val icon2Iv : ImageView

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.stats_block_item_view,this)
        label1Tv = findViewById(R.id.stats_block_item_label1)
        icon1Iv = findViewById(R.id.stats_block_item_icon1)
        label2Tv = findViewById(R.id.stats_block_item_label2)
        icon2Iv = findViewById(R.id.stats_block_item_icon2)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.stats_block_item_view,this)
        label1Tv = findViewById(R.id.stats_block_item_label1)
        icon1Iv = findViewById(R.id.stats_block_item_icon1)
        label2Tv = findViewById(R.id.stats_block_item_label2)
        icon2Iv = findViewById(R.id.stats_block_item_icon2)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr : Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.stats_block_item_view,this)
        label1Tv = findViewById(R.id.stats_block_item_label1)
        icon1Iv = findViewById(R.id.stats_block_item_icon1)
        label2Tv = findViewById(R.id.stats_block_item_label2)
        icon2Iv = findViewById(R.id.stats_block_item_icon2)
    }

    /**
     * titles must not be empty, because first() throws NoSuchElementException on an empty list.
     */
    fun setData(titles: List<PlayerStatsTitle>) {
        label1Tv.text = titles.first().title
        setTypeFace(label1Tv)
        // The icon is hidden first and shown only when the title has a non-null bid, so a reused
        // view never keeps a stale icon.
        icon1Iv.hide()
        titles.first().bid?.also {
            icon1Iv.show()
            icon1Iv.setImageBitmap(CacheBids.loadBids(icon1Iv.context, it))
        }
        // The second slot is hidden by default and is revealed below only for a two-title list.
        label2Tv.hide()
        icon2Iv.hide()

        // The test is for exactly two titles. With three titles only the first one is displayed,
        // and with one title the second slot stays hidden.
        if (titles.size == 2) {
            label2Tv.show()
            label2Tv.text = titles[1].title
            setTypeFace(label2Tv)
            titles[1].bid?.also {
                icon2Iv.show()
                icon2Iv.setImageBitmap(CacheBids.loadBids(icon2Iv.context, it))
            }
        }
    }

    /**
     * If either large-tablet flag is true, the bold face is used. Otherwise the extra-bold face is
     * used. Both typefaces are fetched on every call.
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
