/*
 * Card that shows a result and rank, filled by initView either from a training summary or from the
 * Tournament's resultPlayer, depending on the category. For category 1, handleViewsVisibility
 * first re-anchors the value views under the title separator. The title and values are then chosen
 * by the ResultDeal's resultType and whether a summary is present. After that, the rankingVisible
 * flag can hide the values and show a not-finished message, overriding what was just written. The
 * ranking button forwards clicks to the supplied listener.
 */
package com.seldalin.funbridge.viewutils.result

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.ViewTournamentBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.responses.GetTrainingSummary2Response
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.TextUtils
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.ResultDeal
import com.seldalin.funbridge.webservices.Tournament

class TournamentOverView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Inflated with this card as its parent.
     */
    private val binding = ViewTournamentBinding.inflate(LayoutInflater.from(context), this)

    fun initView(
        rd: ResultDeal,
        tournament: Tournament,
        summary: GetTrainingSummary2Response?,
        categoryId: Long,
        rankingVisible: Boolean,
        listener: OnTournamentOverviewClickListener
    ) {
        // Category 1 changes the layout first. Its title then depends on resultType: 1 gives
        // Average, and any other value gives Total IMP.
        if (categoryId == 1L) {
            handleViewsVisibility(categoryId)

            if (rd.resultType == 1) {
                binding.tournamentTitle.text =
                    context.getString(R.string.Average)
            } else {
                binding.tournamentTitle.text =
                    context.getString(R.string.Total_IMP)
            }
        } else {
            binding.tournamentTitle.text =
                context.getString(R.string.Tournament)
        }
        if (categoryId == 1L) {
            // Without a summary, both value fields show the dash string.
            if (summary == null) {
                binding.tournamentResultValue.text = context.getString(R.string.FBtiret)
                binding.tournamentRankValue.text = context.getString(R.string.FBtiret)
            } else {
                // resultType 1 reads the MP totals and passes 1 to formatResult. Any other type
                // reads the IMP totals and passes 2.
                if (rd.resultType == 1) {
                    binding.tournamentRankValue.text =
                        Utils.formatResult(1, summary.cumulResultMP, true, 1)
                    binding.tournamentResultValue.text = TextUtils.formatDealsCount(context, summary.nbPlayedDealMP)
                } else {
                    binding.tournamentRankValue.text =
                        Utils.formatResult(2, summary.cumulResultIMP, true, 1)
                    binding.tournamentResultValue.text = TextUtils.formatDealsCount(context, summary.nbPlayedDealIMP)
                }
            }
        } else {
            // Other categories use the tournament's own resultPlayer, passing nbDealPlayed as
            // formatResult's last argument.
            binding.tournamentResultValue.text =
                Utils.formatResult(
                    tournament.resultType,
                    tournament.resultPlayer.result,
                    true,
                    tournament.resultPlayer.nbDealPlayed
                )
            // With nbTotalPlayer at zero or below, the dash string replaces the rank. For example,
            // 0 players gives the dash.
            if (tournament.resultPlayer.nbTotalPlayer <= 0) {
                binding.tournamentRankValue.text = context.getString(R.string.FBtiret)
            } else {
                binding.tournamentRankValue.text = Utils.formatRank(
                    context,
                    tournament.resultPlayer.rank,
                    tournament.resultPlayer.nbTotalPlayer,
                    false,
                    true
                )
            }
        }
        // The underline flag is OR-ed into the existing paint flags, so flags already set are
        // kept.
        binding.tournamentTitleRankBtn.paintFlags = binding.tournamentTitleRankBtn.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.tournamentTitleRankBtn.setOnClickListener {
            listener.onGeneralRankingClick()
        }

        // This runs after the category-specific filling, so for every category it hides the values
        // just set.
        if (!rankingVisible) {
            binding.tournamentTitleRankBtn.hide()
            binding.tournamentTitleSeparator2.hide()

            binding.tournamentRankValue.hide()
            binding.tournamentResultValue.hide()

            binding.tournamentResultLabel.invisible()
            binding.tournamentRankLabel.invisible()

            binding.tournamentNotFinished.show()
        }

        // For category 43 the card's own visibility is left as it was. Every other category shows
        // the card.
        if (categoryId != 43L) {
            show()
        }
    }

    /**
     * Changes the layout only for category 1; any other value leaves it untouched.
     */
    private fun handleViewsVisibility(categoryId: Long) {
        val margin = resources.getDimension(R.dimen.dp16).toInt()

        if (categoryId == 1L) {
            binding.tournamentTitleRankBtn.hide()
            binding.tournamentTitleSeparator2.hide()

            binding.tournamentResultLabel.invisible()
            binding.tournamentRankLabel.invisible()

            // Cloning the current layout keeps its existing constraints, so applying the set
            // replaces only the connections made below.
            val set = ConstraintSet()

            set.clone(binding.tournamentConstraintLayout)

            // The rank value is pinned to the parent's bottom, and both values' tops are pinned to
            // the separator's top, each with the dp16 margin.
            set.connect(binding.tournamentRankValue.id, ConstraintSet.BOTTOM, binding.tournamentConstraintLayout.id, ConstraintSet.BOTTOM, margin)
            set.connect(binding.tournamentRankValue.id, ConstraintSet.TOP, binding.tournamentTitleSeparator.id, ConstraintSet.TOP, margin)
            set.connect(binding.tournamentResultValue.id, ConstraintSet.TOP, binding.tournamentTitleSeparator.id, ConstraintSet.TOP, margin)

            set.applyTo(binding.tournamentConstraintLayout)
        }
    }

    /**
     * Receives clicks from the underlined ranking button, once per click.
     */
    interface OnTournamentOverviewClickListener {
        fun onGeneralRankingClick()
    }
}
