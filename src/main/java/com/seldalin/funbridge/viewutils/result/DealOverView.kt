/*
 * Fills a deal summary card from a ResultDeal and its Tournament. It builds the title, then the
 * contract, rank and result text from the Utils helpers, and underlines the two link buttons.
 * Category id and the ranking flag choose the labels and which buttons stay visible. Clicks go to
 * OnOverviewClickListener, and the card is shown at the end.
 */
package com.seldalin.funbridge.viewutils.result

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.ViewDealBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.webservices.ResultDeal
import com.seldalin.funbridge.webservices.Tournament

class DealOverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val binding = ViewDealBinding.inflate(LayoutInflater.from(context), this)

    fun initView(
        deal: ResultDeal,
        tournament: Tournament,
        categoryId: Long,
        isTablette: Boolean,
        dealRankingVisible: Boolean,
        listener: OnOverviewClickListener
    ) {
        // With countDeal 5 and dealIndex 2 on a phone, this gives the Deal label followed by "2 /
        // 5". With a single deal, or on a tablet, only the label is shown.
        binding.dealTitle.text = if (tournament.countDeal >= 2 && !isTablette) {
            String.format(
                "%s %d / %d",
                context.getString(R.string.Deal),
                deal.dealIndex,
                tournament.countDeal
            )
        } else {
            context.getString(R.string.Deal)
        }

        // On tablets the contract line is hidden, although its text is still set below.
        if (isTablette) {
            binding.dealContratPlayed.hide()
        }
        binding.dealContratPlayed.text = UtilsKT.formatResult(context, deal)

        binding.dealRankValue.text =
            Utils.formatRank(context, deal.rank, deal.nbTotalPlayer, false, true)
        binding.dealResultValue.text =
            Utils.formatResult(deal.resultType, deal.result, true, deal.rank)

        binding.dealTitleRankBtn.apply {
            // OR-ing the underline flag keeps the existing paint flags.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        binding.dealTitleDealListBtn.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        // Category 1 also hides the training group. Categories 1, 15 and 43 use the Ranking label,
        // and every other category uses dealRanking.
        if (categoryId == 1L) {
            binding.dealTrainingDealGroup.hide()
            binding.dealTitleRankBtn.text = context.getString(R.string.Ranking)
        } else if (categoryId == 15L || categoryId == 43L) {
            binding.dealTitleRankBtn.text = context.getString(R.string.Ranking)
        } else {
            binding.dealTitleRankBtn.text = context.getString(R.string.dealRanking)
        }

        binding.dealTitleRankBtn.setOnClickListener { listener.onRankingClick() }
        binding.dealTitleDealListBtn.setOnClickListener { listener.onDealListClick() }

        // For category 43 the dealRankingVisible flag is not checked, so the ranking button stays
        // visible.
        if (categoryId == 43L) {
            binding.dealTitleDealListBtn.hide()
            binding.dealTitleSeparator3.hide()
        } else if (!dealRankingVisible) {
            binding.dealTitleRankBtn.hide()
            binding.dealTitleSeparator2.hide()
        }
        show()
    }

    interface OnOverviewClickListener {
        fun onRankingClick()
        fun onDealListClick()
    }
}
