/*
 * Renders the bid-analysis card of a deal result: an analysis text, an optional suggestion, and
 * the auction laid out as four seat columns of BidView tiles, with a warning marker on the bid
 * flagged as an error. initView picks the visible parts, then setBidsLayout clears earlier tiles,
 * colours the seat labels and passes each bid to panelAddBid in order. playedPanelBids is the
 * shared state: its size is the index of the bid being added.
 */
package com.seldalin.funbridge.viewutils.result

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.ViewBidsAnalysisBinding
import com.seldalin.funbridge.game.gamekt.BidView
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.models.Bid
import com.seldalin.funbridge.responses.GetDealResultSummaryResponse
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.GameDeal

class BidsAnalysisView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr)
{
    /**
     * Called when the underlined bid label is tapped.
     */
    interface GoToSettings {
        fun goToSettings()
    }

    private val binding = ViewBidsAnalysisBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Tiles in play order, emptied and refilled by each setBidsLayout call.
     */
    private val playedPanelBids = mutableListOf<BidView>()

    fun initView(dealSummary: GetDealResultSummaryResponse, bidsAnalysisVisibility: Boolean, listener: GoToSettings)
    {
        // OR-ing in the underline flag keeps the paint flags already set.
        binding.bidsAnalysisBidTv.paintFlags = binding.bidsAnalysisBidTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.bidsAnalysisBidTv.setOnClickListener {
            listener.goToSettings()
        }
        // Default text and alignment, which the hidden branch below overrides.
        binding.bidsAnalysisInfo.text = Utils.formatStringFinDeDonne(context, dealSummary.analysis, false)
        binding.bidsAnalysisInfo.gravity = Gravity.NO_GRAVITY
        if (!bidsAnalysisVisibility) {
            binding.bidsAnalysisBidGroup.hide()
            binding.bidsAnalysisBidsContainer.hide()
            binding.bidsAnalysisInfo.text = context.getString(R.string.informationNotAvailable)
            binding.bidsAnalysisInfo.gravity = Gravity.CENTER_HORIZONTAL
        } else {
            // With no suggestion only the analysis text remains; the tile columns are not built.
            if (dealSummary.bidAnalyzeSuggestion.isNullOrBlank()) {
                binding.bidsAnalysisBidGroup.hide()
                binding.bidsAnalysisBidsContainer.hide()
            } else {
                binding.bidsAnalysisInfo2.text = Utils.formatStringFinDeDonne(context, dealSummary.bidAnalyzeSuggestion, false)
                binding.bidsAnalysisBidGroup.show()
                setBidsLayout(dealSummary)
            }
        }
        show()
    }

    private fun setBidsLayout(dealSummary: GetDealResultSummaryResponse)
    {
        // Resets the sequence used for ids, column placement and error indices, and removes the
        // bid views and warning markers left from an earlier call.
        playedPanelBids.forEach { (it.parent as? ViewGroup)?.removeView(it) }
        "SWNE".forEach { getMarkerView(it).hide() }
        playedPanelBids.clear()
        // Columns are built only when both the suggestion and the bid list are non-blank; an empty
        // deal bid list hides them.
        if (!dealSummary.bidAnalyzeSuggestion.isNullOrBlank() && !dealSummary.deal?.bidList.isNullOrBlank()) {
            binding.bidsAnalysisBidsContainer.show()
            initVulnerabilityBids(dealSummary.deal)
            // A list ending in "-" yields a trailing empty string, which dropLastWhile removes.
            // Each remaining entry needs at least 3 characters (4 when it starts with R), or the
            // player index below is out of range.
            dealSummary.deal.bidList.split(Regex("-")).dropLastWhile { it.isEmpty() }.forEach { bid ->
                // Rebid keys are one character longer, so the player char is shifted
                val playerCharIndex =  if (bid.startsWith("R")) 3 else 2
                panelAddBid(Bid(bid), bid[playerCharIndex], dealSummary.bidErrorIndex)
            }
        } else {
            binding.bidsAnalysisBidsContainer.hide()
        }
    }

    @Suppress("SameParameterValue")
    private fun panelAddBid(bi: Bid, player: Char, bidErrorIndex: Int)
    {
        val d = resources
        val sizeMarker = d.getDimension(R.dimen.dp6).toInt()
        val sizeBid = d.getDimension(R.dimen.dp46).toInt()
        val bv = BidView(context)
        bv.bid = bi.copy()
        // Two-character keys with these prefixes get the parsed bid's playedBy appended. That is
        // read from bi, before playedBy is overwritten further down.
        if (bv.bid.key.startsWith("PA") || bv.bid.key.startsWith("X1") || bv.bid.key.startsWith("X2")) {
            if (bv.bid.key.length == 2) {
                bv.bid.key = bv.bid.key + bi.playedBy
            }
        }
        // Keys starting with R are cut to 4 characters and drawn with setPointH, the others with
        // updateImage.
        if (bv.bid.key.startsWith("R")) {
            if (bv.bid.key.length > 4) {
                bv.bid.key = bv.bid.key.substring(0, 4)
            }
            bv.setPointH(sizeBid)
        } else {
            // Only tiles after the error are revealed: with bidErrorIndex 2, tiles at index 3 and
            // above.
            val revealEr = playedPanelBids.size > bidErrorIndex
            bv.updateImage(sizeBid, false, false, revealEr)
        }
        // The id is the tile's position in play order, starting at 0.
        bv.id = playedPanelBids.size
        bv.bid.playedBy = player
        if (bv.bid.key.length > 3) {
            val sharedPreferences = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
            val mark = sharedPreferences.getBoolean("alert", true)
            if (mark && !bv.bid.key.startsWith("R")) {
                // Equivalent to size > bidErrorIndex, the same test as the tile's reveal flag
                // above.
                val revealEr = (playedPanelBids.size - 1) >= bidErrorIndex
                bv.showAlertMarker(sizeBid.toFloat(), revealEr)
            }
        }
        val rl = getPanelView(player)
        val lastRl = if (playedPanelBids.isNotEmpty()) {
            getPanelView(playedPanelBids.last().bid.playedBy)
        } else null

        // For the first bid lastIdxPlayer is 0 and lastRl is null, so it always gets margin 0.
        val idxPlayer = getPanelIndex(player)
        val lastIdxPlayer: Int = if (playedPanelBids.isNotEmpty()) {
            getPanelIndex(playedPanelBids.last().bid.playedBy)
        } else 0

        val div = 0.65f
        val lenPlayer: Int
        // Seat indices run S0, W1, N2, E3. If this seat does not come after the previous bidder's,
        // the auction has wrapped, so the tile drops 0.65 tile heights below the last tile in the
        // previous bidder's column. For example, with sizeBid 46 and a previous margin of 0,
        // lenPlayer is 29. Otherwise it stays on the previous tile's row.
        if (idxPlayer <= lastIdxPlayer) {
            val lastChild = lastRl?.children?.lastOrNull()
            lenPlayer = if (lastChild != null) {
                (sizeBid * div + ((lastChild.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)).toInt()
            } else 0
        } else {
            lenPlayer = (playedPanelBids.lastOrNull()?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        }
        val param = RelativeLayout.LayoutParams(sizeBid, sizeBid)
        param.topMargin = lenPlayer
        param.addRule(RelativeLayout.CENTER_HORIZONTAL)
        bv.layoutParams = param
        // Appending keeps the newest tile last, which the margin step above relies on.
        rl.addView(bv, rl.childCount)

        // The marker goes on the tile whose index equals bidErrorIndex and sits sizeMarker above
        // it. Reassigning layoutParams applies the new margin.
        if (playedPanelBids.size == bidErrorIndex) {
            val imageView = getMarkerView(player)
            imageView.show()
            val svParam = imageView.layoutParams as ConstraintLayout.LayoutParams
            svParam.topMargin = lenPlayer-sizeMarker
            imageView.layoutParams = svParam
        }
        // Added last so that, during this call, size is still this tile's own index.
        playedPanelBids.add(bv)
    }

    /**
     * Any seat other than S, W or E maps to the N column.
     */
    private fun getPanelView(player: Char) = if (player == 'S') {
        binding.bidsAnalysisBidsSLayout
    } else if (player == 'W') {
        binding.bidsAnalysisBidsWLayout
    } else if (player == 'E') {
        binding.bidsAnalysisBidsELayout
    } else {
        binding.bidsAnalysisBidsNLayout
    }

    private fun getMarkerView(player: Char) = if (player == 'S') {
        binding.bidsAnalysisWarningMarkerS
    } else if (player == 'W') {
        binding.bidsAnalysisWarningMarkerW
    } else if (player == 'E') {
        binding.bidsAnalysisWarningMarkerE
    } else {
        binding.bidsAnalysisWarningMarkerN
    }

    private fun initVulnerabilityBids(deal: GameDeal)
    {
        val red = ContextCompat.getColor(context, R.color.red500)
        val green = ContextCompat.getColor(context, R.color.green500)
        // A null vulnerability leaves the label colours from an earlier call. A non-null value
        // must have at least one character.
        if (deal.vulnerability != null) {
            // 'N' colours S and N red and W and E green, 'E' does the reverse, 'A' makes all four
            // red, and any other letter makes all four green.
            when (deal.vulnerability[0]) {
                'N' -> {
                    binding.bidsAnalysisBidsSText.setTextColor(red)
                    binding.bidsAnalysisBidsWText.setTextColor(green)
                    binding.bidsAnalysisBidsNText.setTextColor(red)
                    binding.bidsAnalysisBidsEText.setTextColor(green)
                }
                'E' -> {
                    binding.bidsAnalysisBidsSText.setTextColor(green)
                    binding.bidsAnalysisBidsWText.setTextColor(red)
                    binding.bidsAnalysisBidsNText.setTextColor(green)
                    binding.bidsAnalysisBidsEText.setTextColor(red)
                }
                'A' -> {
                    binding.bidsAnalysisBidsSText.setTextColor(red)
                    binding.bidsAnalysisBidsWText.setTextColor(red)
                    binding.bidsAnalysisBidsNText.setTextColor(red)
                    binding.bidsAnalysisBidsEText.setTextColor(red)
                }
                else -> {
                    binding.bidsAnalysisBidsSText.setTextColor(green)
                    binding.bidsAnalysisBidsWText.setTextColor(green)
                    binding.bidsAnalysisBidsNText.setTextColor(green)
                    binding.bidsAnalysisBidsEText.setTextColor(green)
                }
            }
        }
    }

    /**
     * These indices give the play order that the margin step in panelAddBid compares; any other
     * character counts as 2.
     */
    private fun getPanelIndex(player: Char) = if (player == 'S') {
        0
    } else if (player == 'W') {
        1
    } else if (player == 'E') {
        3
    } else {
        2
    }
}
