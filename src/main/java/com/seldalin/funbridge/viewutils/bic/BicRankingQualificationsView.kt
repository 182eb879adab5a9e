/*
 * Compound view that inflates its own layout binding in each constructor and is filled entirely by
 * one setData call. setData picks the title from the state, formats the participant and rank
 * counts, colours the result by qualification, and shows or hides the data, provisional and
 * description blocks. The tap listener is installed inside setData, but it reads the listener
 * field only at tap time, so setListener may be called before or after setData.
 */
package com.seldalin.funbridge.viewutils.bic

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.BicRankingQualificationsViewBinding

class BicRankingQualificationsView : ConstraintLayout {
	private val binding: BicRankingQualificationsViewBinding
	/**
	 * Stays null until setListener is called; taps before that do nothing because of the safe
	 * call.
	 */
	private var bicRankingQualificationsListener: BicRankingQualificationsListener? = null

	constructor(context: Context) : super(context) {
		binding = BicRankingQualificationsViewBinding.inflate(LayoutInflater.from(context), this, true)
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		binding = BicRankingQualificationsViewBinding.inflate(LayoutInflater.from(context), this, true)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		binding = BicRankingQualificationsViewBinding.inflate(LayoutInflater.from(context), this, true)
	}

	fun setListener(bicRankingQualificationsListener: BicRankingQualificationsListener) {
		this.bicRankingQualificationsListener = bicRankingQualificationsListener
	}

	fun setData(
		stateEnum: BicStateEnum, subscriberCount: Int, showBottomPart: Boolean, withDescription: String,
		isProvisional: Boolean, rank: Int, result: String, isQualified: Boolean,
		withDescriptionCenter: Boolean, isTablette: Boolean
	) {
		// CLOSED and FINALS get the final-rank title, EVENT and CLOSED_EVENT get the scoring
		// title, and every other state, NONE included, gets the qualifiers title.
		binding.bicRankingQualificationsTv.text = context.getString(
			when(stateEnum) {
				BicStateEnum.CLOSED, BicStateEnum.FINALS -> R.string.finalRank
				BicStateEnum.EVENT, BicStateEnum.CLOSED_EVENT -> R.string.Scoring
				else -> R.string.qualifiersRank
			}
		)
		// The plural string is used only above one, so counts of 0 and 1 both use the singular
		// form.
		binding.bicRankingQualificationsUsersTv.text = context.getString(
			 if (subscriberCount > 1) R.string.numParticipants else R.string.numParticipantSingular,
			subscriberCount
		)
		binding.bicRankingQualificationsRankLabelTv.text = String.format(
			"%s / %s", context.getString(R.string.Rank), context.getString(R.string.Players)
		)
		// On tablets the hidden data block keeps its space
		binding.bicRankingQualificationsDataContainer.visibility =
			if (showBottomPart) VISIBLE
			else if (isTablette) INVISIBLE
			else GONE

		// Rank 3 with 120 subscribers shows "3 / 120"; the rank is not checked against the count.
		binding.bicRankingQualificationsRankTv.text = String.format("%d / %d", rank, subscriberCount)
		binding.bicRankingQualificationsResultTv.text = result
		// In EVENT and CLOSED_EVENT the colour is not set here, so the text keeps whatever colour
		// it already had.
		if (stateEnum != BicStateEnum.EVENT && stateEnum != BicStateEnum.CLOSED_EVENT)
			binding.bicRankingQualificationsResultTv.setTextColor(
				ContextCompat.getColor(
					binding.bicRankingQualificationsResultTv.context,
					if (isQualified) R.color.green500 else R.color.red500
				)
			)
		binding.bicRankingQualificationsProvisionalTv.visibility = if (isProvisional) VISIBLE else GONE
		// An empty description hides the block, although the text below is still assigned.
		binding.bicRankingQualificationsDescriptionContainer.visibility =
			if (withDescription.isNotEmpty())
				VISIBLE
			else
				GONE
		binding.bicRankingQualificationsNotPlayedTv.text = withDescription
		// Vertical centring applies in both cases; only the horizontal alignment switches.
		binding.bicRankingQualificationsNotPlayedTv.gravity =
			Gravity.CENTER_VERTICAL or if (withDescriptionCenter) Gravity.CENTER_HORIZONTAL else Gravity.START
		// Each call replaces the click listener, so a tap reports the state from the latest
		// setData.
		binding.bicRankingQualificationsTopContainer.setOnClickListener { bicRankingQualificationsListener?.onClickRanking(stateEnum) }
	}

}
