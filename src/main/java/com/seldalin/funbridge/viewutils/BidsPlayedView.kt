/*
 * Shows a bidding sequence as four seat columns of bid images, and marks the labels of vulnerable
 * seats in red. setBidsList is the entry point. It splits the deal's bid string on "-", builds a
 * Bid from each token and passes it to addBid with the token's third character as the seat, then
 * colours labels through handleVulnerability. addBid picks the column by seat and stacks each new
 * image below the earlier ones with a growing top margin. Both steps only add images and set
 * colours, and nothing added or coloured before is removed or reset.
 */
package com.seldalin.funbridge.viewutils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.ViewBidsPlayedBinding
import com.seldalin.funbridge.game.gamekt.BidView
import com.seldalin.funbridge.models.Bid
import com.seldalin.funbridge.webservices.GameDeal

@Suppress("DEPRECATION")
class BidsPlayedView : ConstraintLayout {

    constructor(context: Context) : super(context) { binding = ViewBidsPlayedBinding.inflate(LayoutInflater.from(context), this, true) }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { binding = ViewBidsPlayedBinding.inflate(LayoutInflater.from(context), this, true) }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) { binding = ViewBidsPlayedBinding.inflate(LayoutInflater.from(context), this, true) }

    /**
     * Set by whichever constructor runs; inflating with attach set to true makes the four seat
     * columns and their labels children of this view.
     */
    private val binding : ViewBidsPlayedBinding


    fun setBidsList(gameDeal: GameDeal) {
        // dropLastWhile removes the empty pieces a trailing "-" leaves, so splitting "x1-x2-"
        // keeps only "x1" and "x2".
        val bids = gameDeal.bidList.split(("-").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (s in bids) {
            // The third character of each token names the seat, so every token needs at least
            // three characters.
            addBid(Bid(s), s[2])
        }
        handleVulnerability(gameDeal.vulnerability)
    }

    private fun handleVulnerability(vulnerability: String?) {
        // Only the first character is checked: 'N' marks North and South, 'E' marks East and West,
        // and 'A' marks all four. A null value or any other letter leaves the colours as they are.
        when (vulnerability?.get(0)) {
            'N' -> {
                binding.viewBidsPlayedNText.setTextColor(ContextCompat.getColor(context, R.color.red500))
                binding.viewBidsPlayedSText.setTextColor(ContextCompat.getColor(context, R.color.red500))
            }
            'E' -> {
                binding.viewBidsPlayedEText.setTextColor(ContextCompat.getColor(context, R.color.red500))
                binding.viewBidsPlayedWText.setTextColor(ContextCompat.getColor(context, R.color.red500))
            }
            'A' -> {
                binding.viewBidsPlayedSText.setTextColor(ContextCompat.getColor(context, R.color.red500))
                binding.viewBidsPlayedEText.setTextColor(ContextCompat.getColor(context, R.color.red500))
                binding.viewBidsPlayedWText.setTextColor(ContextCompat.getColor(context, R.color.red500))
                binding.viewBidsPlayedNText.setTextColor(ContextCompat.getColor(context, R.color.red500))
            }
        }
    }

    private fun addBid(bid: Bid, player: Char) {
        val mLayoutParams: RelativeLayout.LayoutParams
        val bidSize = resources.getDimension(R.dimen.dp50).toInt()
        val bidView = BidView(context)
        var b = bid.copy()
        bidView.bid = b
        // A bare two-letter key starting with "PA" gets the incoming bid's playedBy character
        // appended. This happens before updateImage, so the image comes from the extended key, and
        // playedBy is set to the seat only afterwards.
        if (bidView.bid.key.startsWith("PA")) {
            if (bidView.bid.key.length == 2) {
                bidView.bid.key += bid.playedBy
            }
        }

        bidView.updateImage(bidSize)
        bidView.bid.playedBy = player
        // Display alert if possible
        if (bidView.bid.key.length > 3) {
            // Keys longer than three characters get an alert marker unless the "alert" preference
            // in "FunBridgePreferences" is false; a missing preference counts as true.
            val mPref = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
            if (mPref.getBoolean("alert", true)) {
                bidView.showAlertMarker(bidSize.toFloat())
            }
        }

        // The offset grows by 0.7 of the bid size for each image already in the East column,
        // whatever seat is being added. With bidSize 100 px and two East children the margin is
        // 140 px, so the images overlap by 30 px.
        val margin = (bidSize * binding.viewBidsPlayedELayout.childCount * 0.7f).toInt()
        mLayoutParams = RelativeLayout.LayoutParams(bidSize, bidSize)
        mLayoutParams.topMargin = margin
        mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        bidView.layoutParams = mLayoutParams
        // 'S', 'W' and 'E' go to their own columns; every other character, including 'N', goes to
        // the North column.
        if (player == 'S') {
            binding.viewBidsPlayedSLayout.addView(bidView, binding.viewBidsPlayedSLayout.childCount)
        } else if (player == 'W') {
            binding.viewBidsPlayedWLayout.addView(bidView, binding.viewBidsPlayedWLayout.childCount)
        } else if (player == 'E') {
            binding.viewBidsPlayedELayout.addView(bidView, binding.viewBidsPlayedELayout.childCount)
        } else {
            binding.viewBidsPlayedNLayout.addView(bidView, binding.viewBidsPlayedNLayout.childCount)
        }
    }

}
