/*
 * Shows the current player's stats as a pie chart, with an optional second pie for a comparison
 * model. initView binds the player's avatar on every call. It redraws each pie only when it
 * receives a non-null model that differs from the last one drawn, and it remembers the drawn
 * models in two fields. The listener is passed to both pies and also gets avatar taps and
 * compare-button clicks.
 */
package com.seldalin.funbridge.viewutils.stats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.databinding.ViewStatsSummaryBinding
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.screens.myAccount.stats.StatsBlockTypeEnum
import com.seldalin.funbridge.screens.myAccount.stats.StatsTypeEnum
import com.seldalin.funbridge.show
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.stats.PlayerStatsModel

class StatsSummaryView : MaterialCardView {

    /**
     * The shorter constructors delegate with defStyleAttr 0, so the binding is inflated only in
     * the three-argument constructor.
     */
    constructor(context: Context)
            : this(context, null, 0)
    constructor(context: Context, set: AttributeSet?)
            : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        binding = ViewStatsSummaryBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * This has no initializer and is assigned in the constructor body, which runs after the
     * property initializers, so it is set before any method can use it.
     */
    private val binding: ViewStatsSummaryBinding

    /**
     * These hold the last models drawn, compared with != (equals). They are never reset, so
     * passing null later leaves the previous pie untouched.
     */
    private var currentStatsModel: PlayerStatsModel? = null
    private var currentCompareStatsModel: PlayerStatsModel? = null

    interface StatsSummaryListener {
        fun onClickCell(
            anchor: Pair<Float, Float>, fromView: PieChartView, key: String?, value: String,
            statsBlockTypeEnum: StatsBlockTypeEnum
        )
        fun showPlayerInfo(playerID: Long, pseudo: String)
        fun onClickCompareTo()
    }

    fun initView(
        statsModel: PlayerStatsModel?, compareStatsModel: PlayerStatsModel?, statsTypeEnumAsked: StatsTypeEnum,
        statsSummaryListener: StatsSummaryListener
    ) {
        // The avatar is rebound on every call. The click handler reads CurrentSession when tapped,
        // not when bound.
        binding.viewStatMyAvatar.apply {
            setPlayerAvatar(PlayerLight(CurrentSession.getPlayerInfo()), false, false)
            setOnClickListener {
                statsSummaryListener.showPlayerInfo(
                    CurrentSession.getPlayerInfo().playerID, CurrentSession.getPlayerInfo().pseudo
                )
            }
        }
        // Stats
        if (statsModel != null && currentStatsModel != statsModel) {
            // The cache is updated before drawing. The subtitle always passes the fixed argument
            // "200" to lastXDeals.
            currentStatsModel = statsModel
            binding.viewStatsSubtitle.text = context.getString(R.string.lastXDeals, "200")
            // The pie is cleared before setData so earlier data is not mixed with the new model.
            binding.viewStatsPie.clear()
            binding.viewStatsPie.setData(statsModel, statsSummaryListener, statsTypeEnumAsked)
        }
        // Compare Stats
        if (compareStatsModel != null && currentCompareStatsModel != compareStatsModel) {
            currentCompareStatsModel = compareStatsModel
            // A textRes of -1 selects the player-comparison case: the other avatar is shown and
            // the subtitle is that player's pseudo. Any other value makes the avatar invisible,
            // which keeps its layout space, and uses the resource string as the subtitle.
            val text = if (statsTypeEnumAsked.textRes == -1) {
                binding.viewStatMyAvatarOther.show()
                binding.viewStatMyAvatarOther.setPlayerAvatar(
                    PlayerLight(compareStatsModel.player.player), false, false
                )
                // This reads currentCompareStatsModel at tap time, so it reports the latest
                // compared player. The !! relies on the field being set just above and never reset
                // to null.
                binding.viewStatMyAvatarOther.setOnClickListener {
                    statsSummaryListener.showPlayerInfo(
                        currentCompareStatsModel!!.player.playerID,
                        currentCompareStatsModel!!.player.pseudo
                    )
                }
                compareStatsModel.player.pseudo
            } else {
                binding.viewStatMyAvatarOther.invisible()
                context.getString(statsTypeEnumAsked.textRes)
            }
            binding.viewStatsSubtitleOther.text = text
            binding.viewStatsPieOther.clear()
            // The trailing true is passed only for the comparison pie.
            binding.viewStatsPieOther.setData(compareStatsModel, statsSummaryListener, statsTypeEnumAsked, true)
        }
        // The listener is reassigned on every call, so the newest statsSummaryListener is the one
        // that receives the click.
        binding.viewStatsCompareToBtn.setOnClickListener {
            statsSummaryListener.onClickCompareTo()
        }
    }

}
