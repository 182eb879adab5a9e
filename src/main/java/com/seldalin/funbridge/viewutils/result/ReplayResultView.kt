/*
 * Fills a replay result layout from one ResultDeal. The contract is drawn as a bitmap from
 * CacheBids, the lead text comes from CacheEntame, and declarer, tricks, result and rank go
 * through Utils formatters. The binding is inflated when the view is built, and initView then
 * writes every field in one pass.
 */
package com.seldalin.funbridge.viewutils.result

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.cache.CacheEntame
import com.seldalin.funbridge.databinding.ViewReplayResultBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.ResultDeal

@SuppressLint("SetTextI18n")
class ReplayResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the binding's views become children of this
     * ConstraintLayout.
     */
    private val binding = ViewReplayResultBinding.inflate(LayoutInflater.from(context), this, true)

    fun initView(result: ResultDeal, mCategoryId: Long) {
        // For category 5 the lead, result and rank rows and their legends are hidden. Their texts
        // are still written below, into the hidden views.
        if (mCategoryId == 5L) {
            binding.replayResultDialogLegendEnt.hide()
            binding.replayResultDialogEnt.hide()
            binding.replayResultDialogLegendResult.hide()
            binding.replayResultDialogResult.hide()
            binding.replayResultDialogLegendRank.hide()
            binding.replayResultDialogRank.hide()
        }
        binding.replayResultDialogContract.setImageBitmap(CacheBids.loadBids(context, result.contract))
        binding.replayResultDialogDeclarer.text = Utils.formatDeclarer(result.declarer, context)
        binding.replayResultDialogEnt.text = CacheEntame.loadEntame(context, result.lead)
        // The trick count is formatted against the contract, so both values come from the same
        // ResultDeal.
        binding.replayResultDialogTrick.text = Utils.formatNbTricks(context, result.nbTricks, result.contract)
        // -32000 marks a deal without a score
        binding.replayResultDialogScore.text = if (result.score == -32000) {
            ""
        } else {
            result.score.toString()
        }
        binding.replayResultDialogResult.text = Utils.formatResult(result.resultType, result.result, true, result.rank)
        // The rank is shown relative to nbTotalPlayer from the same result.
        binding.replayResultDialogRank.text = Utils.formatRank(context, result.rank, result.nbTotalPlayer, false, true)
    }
}
