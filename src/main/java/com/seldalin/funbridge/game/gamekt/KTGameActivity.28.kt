package com.seldalin.funbridge.game.gamekt

import android.content.Context
import android.content.SharedPreferences
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import com.seldalin.funbridge.R
import com.seldalin.funbridge.constants.SitPositionOnScreen
import com.seldalin.funbridge.databinding.ActivityKtgameBinding
import com.seldalin.funbridge.models.Bid
import com.seldalin.funbridge.responses.GetPlayBidInformationResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView

class KTGameActivity : FunBridgeActivity(), View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener, ArgineAdviceDialogFragment.OnCompleteListener, TextToSpeech.OnInitListener, GameResultDialogFragment.OnGameResultListener, ClaimRequestDialogFragment.OnClaimClickListener,
    AgoraView.OnVideoClickListener, GenericDialogFragment.OnClickListener, MiniBridgeLessonView.MiniBridgeLessonListener, MiniBridgeContractResponseView.MiniBridgeContractResponseListener {
    private var _binding: ActivityKtgameBinding? = null
    private var isMiniBridge = false
    private var mIsMultiplayer = false

    private val mPlayedBids: MutableList<BidView> = ArrayList()

    private val mPlayedBidsSouth: MutableList<BidView> = ArrayList()
    private val mPlayedBidsWest: MutableList<BidView> = ArrayList()
    private val mPlayedBidsNorth: MutableList<BidView> = ArrayList()
    private val mPlayedBidsEast: MutableList<BidView> = ArrayList()
    private val mPlayedBidsStop: MutableList<BidView> = ArrayList()
    private val mPlayedBidsAlert: MutableList<BidView> = ArrayList()
    private var mCategoryId: Long = 0

    private var mTableCenterX = 0f
    private var mTableCenterY = 0f
    private var mTableCenterHeight = 0f
    private var mTableCenterWidth = 0f
    private var mBidsSize = 0f
    private var mBidsBorderSpacing = 0
    private var mZoomedAlertPass: BidView? = null
    private var mMyPosition = 'X'
    internal var mShouldProcess = true

    internal lateinit var mReglette: RegletteView

    // Places a played bid next to its player on the table and animates it there.
    private fun animatePlayedBid(
        bidToPlay: BidView,
        isReplay: Boolean,
        playedBy: Char,
        v: BidView,
        bidSize: Float,
        showAlert: Boolean
    ) {
        if (_binding == null) return
        // The stop marker must be added before the bid itself so it sits in the player's list
        // ahead of that bid, and replays don't recreate it.
        if (bidToPlay.weight > 0 && !isReplay && shouldAddStop(bidToPlay.weight)) {
            addStop(playedBy)
        }
        // In multiplayer and category 4, server seats are mapped to screen seats; the per-player
        // lists below stay keyed by the server seat.
        val tablePosition = if (mIsMultiplayer || mCategoryId == 4L) switchCurrentPlayerServer2CurrentPlayerTable(playedBy) else playedBy
        when (playedBy) {
            'W' -> mPlayedBidsWest.add(bidToPlay)
            'N' -> mPlayedBidsNorth.add(bidToPlay)
            'E' -> mPlayedBidsEast.add(bidToPlay)
            'S' -> mPlayedBidsSouth.add(bidToPlay)
        }
        if (v.weight > 0) {
            v.isPlayed = true
        }
        bidToPlay.bid.playedBy = playedBy
        // The id is the bid's index in mPlayedBids, assigned before it is added.
        bidToPlay.id = mPlayedBids.size
        // Keys ending in "A" other than those starting with "PA" carry one more character, so
        // their bare length is 3 instead of 2.
        val isThreeCharBid = bidToPlay.bid.key.uppercase().endsWith("A") && !bidToPlay.bid.key.startsWith("PA")
        // the player's position is appended to keys that don't carry it yet
        if (bidToPlay.bid.key.length == (if (isThreeCharBid) 3 else 2)) {
            bidToPlay.bid.key = bidToPlay.bid.key + playedBy
        }
        mPlayedBids.add(bidToPlay)
        val offset = if (mIsMultiplayer || isMiniBridge) defineSmallerBidsSize() else 0f
        val width = bidToPlay.measuredWidth.toFloat()
        val height = bidToPlay.measuredHeight.toFloat()
        val isWideBid = bidToPlay.bid.key.startsWith("R") && bidToPlay.bid.key.length > 5
        // shifts caused by the 0.9 scale of a played bid
        val widthShift = width * (1f - 0.9f) / 2f
        val heightShift = (1f - 0.9f) * height / 2f
        // Half the difference between the scaled width and scaled height; rotated wide bids are
        // offset by this so their visual edge lines up with the table side.
        val sideShift = (width - widthShift - (height - heightShift)) / 2f
        var x: Float
        var y: Float
        val rotation: Float
        when (tablePosition) {
            'W' -> {
                x = mTableCenterX - (if (isWideBid) width - sideShift else bidSize) - mBidsBorderSpacing
                // On the left side bids stack upward from the bottom, so the start y subtracts the
                // space taken by the short bids and by the long bids already there.
                val shortBids = getPlayedBidList(playedBy).filter { it.bid.key.length < 5 }
                val longBidsLength = if (!isWideBid) {
                    getPlayedBidList(playedBy).filter { it.bid.key.length > 5 }.size *
                        (getPlayedBidList(playedBy).firstOrNull { it.bid.key.length > 5 }?.measuredWidth?.toFloat() ?: 0f)
                } else {
                    height + sideShift
                }
                y = mTableCenterY + mTableCenterHeight - shortBids.size * bidSize - offset - longBidsLength
                rotation = -90f
            }
            'N' -> {
                x = mTableCenterX + (getPlayedBidList(playedBy).size - 1) * bidSize + offset - (if (isWideBid) widthShift / 2f else 0f)
                y = mTableCenterY - bidSize - mBidsBorderSpacing - (if (isWideBid) heightShift / 2f else 0f)
                rotation = 0f
            }
            'E' -> {
                x = mTableCenterX + mTableCenterWidth + mBidsBorderSpacing - (if (isWideBid) sideShift else 0f)
                y = mTableCenterY + (getPlayedBidList(playedBy).size - 1) * height + offset + (if (isWideBid) sideShift + heightShift / 2f else 0f)
                rotation = 90f
            }
            else -> {
                x = mTableCenterX + (getPlayedBidList(playedBy).size - 1) * bidSize + offset - (if (isWideBid) widthShift / 2f else 0f)
                y = mTableCenterY + mTableCenterHeight + mBidsBorderSpacing + (if (isWideBid) heightShift else 0f)
                rotation = 0f
            }
        }
        // In multiplayer and mini bridge one extra slot is reserved at the start of each side,
        // matching the k offset used in placePlayedBids.
        val count = if (mIsMultiplayer || isMiniBridge) getPlayedBidList(playedBy).size + 1 else getPlayedBidList(playedBy).size
        // when the bids overflow the table side, they are moved closer together
        var overflow = false
        var margin = 0f
        when (tablePosition) {
            'W' -> {
                val length = count * bidSize
                if (length > mTableCenterHeight) {
                    overflow = true
                    val diff = length - mTableCenterHeight
                    y += diff
                    // The excess is spread over the gaps between bids: with count 6, bidSize 40
                    // and a table side of 200, diff is 40 and each gap shrinks by 8. count is at
                    // least 1 here and a single bid cannot exceed the side unless bidSize alone
                    // does, which would divide by zero.
                    margin = diff / (count - 1)
                }
            }
            'N' -> {
                val length = count * bidSize
                if (length > mTableCenterWidth) {
                    overflow = true
                    val diff = length - mTableCenterWidth
                    x -= diff
                    margin = diff / (count - 1)
                }
            }
            'E' -> {
                val length = count * bidSize
                if (length > mTableCenterHeight) {
                    overflow = true
                    val diff = length - mTableCenterHeight
                    y -= diff
                    margin = diff / (count - 1)
                }
            }
            'S' -> {
                val length = count * bidSize
                if (length > mTableCenterWidth) {
                    overflow = true
                    val diff = length - mTableCenterWidth
                    x -= diff
                    margin = diff / (count - 1)
                }
            }
        }
        if (overflow) {
            placePlayedBids(tablePosition, margin)
        }
        bidToPlay.animateX = x
        bidToPlay.animateY = y
        bidToPlay.animate()
            .setDuration(Utils.getMoveDurationL(200L, getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)))
            .scaleX(0.9f)
            .scaleY(0.9f)
            .alpha(1f)
            .rotation(rotation)
            .x(x)
            .y(y)
            .withEndAction {
                if (_binding != null) {
                    binding.ktgameMultiNameBottom.bringToFront()
                    binding.ktgameMultiNameLeft.bringToFront()
                    binding.ktgameMultiNameTop.bringToFront()
                    binding.ktgameMultiNameRight.bringToFront()
                    // Processing of the next bid is only re-enabled once this animation has
                    // finished, and not at all if the screen's binding has gone.
                    mShouldProcess = true
                    Log.d("XXX shouldProcess : ", "set to true in playBidView " + v.bid.key + " " + v.bid.playedBy)
                }
            }
        log("bid played " + bidToPlay.bid.key + " rotation : " + rotation)
        // Keys longer than 3 that don't start with "R" carry an alert marker, shown only if the
        // "alert" preference is on (default true); character 2 is then passed to addAlert.
        if (bidToPlay.bid.key.length > 3 && !bidToPlay.bid.key.startsWith("R") && sharedPreferences.getBoolean("alert", true)) {
            bidToPlay.isAlert = true
            bidToPlay.showAlertMarker(mBidsSize)
            if (showAlert) {
                addAlert(bidToPlay.bid.key[2])
            }
        }
        // After another player's bid the bidding controls are redrawn; the local player's own new
        // bid is sent instead, except during a replay.
        if (playedBy != mMyPosition) {
            drawBids()
        } else if (!isReplay) {
            callBidPlayed(bidToPlay.bid)
        }
    }

    /**
     * Only the last "st" entry found for the position is removed; if none exists, removing null
     * from the lists changes nothing and no relayout happens.
     */
    private fun shouldRemoveStop(position: Char) {
        var stopToRemove: BidView? = null

        if (position == 'S') {
            for (v in mPlayedBidsSouth) {
                if((v.bid.key == "st")) {
                    stopToRemove = v
                }
            }
            mPlayedBidsSouth.remove(stopToRemove)

        } else if (position == 'W') {
            for (v in mPlayedBidsWest) {
                if((v.bid.key == "st")) {
                    stopToRemove = v
                }
            }
            mPlayedBidsWest.remove(stopToRemove)

        } else if (position == 'N') {
            for (v in mPlayedBidsNorth) {
                if((v.bid.key == "st")) {
                    stopToRemove = v
                }
            }
            mPlayedBidsNorth.remove(stopToRemove)

        } else if (position == 'E') {
            for (v in mPlayedBidsEast) {
                if((v.bid.key == "st")) {
                    stopToRemove = v
                }
            }
            mPlayedBidsEast.remove(stopToRemove)
        }

        // The stop view must leave the global stop list and the layout too, after which the
        // remaining bids on that side close the gap.
        if(stopToRemove!= null) {
            mPlayedBidsStop.remove(stopToRemove)
            binding.ktgameGameLayout.removeView(stopToRemove)
            placePlayedBids(position)
        }
    }

    private fun shouldRemoveAlert(position: Char) {
        var alertToRemove: BidView? = null

        if (position == 'S') {
            for (v in mPlayedBidsSouth) {
                if((v.bid.key == "al")) {
                    alertToRemove = v
                }
            }
            mPlayedBidsSouth.remove(alertToRemove)

        } else if (position == 'W') {
            for (v in mPlayedBidsWest) {
                if((v.bid.key == "al")) {
                    alertToRemove = v
                }
            }
            mPlayedBidsWest.remove(alertToRemove)

        } else if (position == 'N') {
            for (v in mPlayedBidsNorth) {
                if((v.bid.key == "al")) {
                    alertToRemove = v
                }
            }
            mPlayedBidsNorth.remove(alertToRemove)

        } else if (position == 'E') {
            for (v in mPlayedBidsEast) {
                if((v.bid.key == "al")) {
                    alertToRemove = v
                }
            }
            mPlayedBidsEast.remove(alertToRemove)
        }

        // As with stops, the alert view leaves the alert list and the layout, and that side is
        // laid out again.
        if(alertToRemove != null) {
            mPlayedBidsAlert.remove(alertToRemove)
            binding.ktgameGameLayout.removeView(alertToRemove)
            placePlayedBids(position)
        }
    }

    private fun placePlayedBids(position: Char, negativeMargin: Float = 0f) {
        // negativeMargin pulls the bids closer together when they overflow the table side
        val size = defineSmallerBidsSize()
        var j = 0
        val k = if (mIsMultiplayer || isMiniBridge) 1 else 0
        when (getSitPositionOnScreenForPlayer(position)) {
            SitPositionOnScreen.LEFT -> {
                for (v in getPlayedBidList(position)) {
                    // When compressing, the last bid in the list is the one being animated in, so
                    // it is left for the animation to position.
                    if (negativeMargin > 0 && j + 1 == getPlayedBidList(position).size) break
                    v.x = mTableCenterX - size - mBidsBorderSpacing
                    v.y = mTableCenterY + mTableCenterHeight - (j + 1 + k) * size
                    // The first bid stays at its base spot; later bids move by one margin per
                    // slot, including the reserved slot k.
                    if (j > 0) v.y += (j + k) * negativeMargin
                    j++
                }
            }
            SitPositionOnScreen.TOP -> {
                for (v in getPlayedBidList(position)) {
                    if (negativeMargin > 0 && j + 1 == getPlayedBidList(position).size) break
                    v.x = mTableCenterX + (j + k) * size
                    if (j > 0) v.x -= (j + k) * negativeMargin
                    v.y = mTableCenterY - size - mBidsBorderSpacing
                    j++
                }
            }
            SitPositionOnScreen.BOTTOM -> {
                for (v in getPlayedBidList(position)) {
                    if (negativeMargin > 0 && j + 1 == getPlayedBidList(position).size) break
                    v.x = mTableCenterX + (j + k) * size
                    if (j > 0) v.x -= (j + k) * negativeMargin
                    v.y = mTableCenterY + mTableCenterHeight + mBidsBorderSpacing
                    j++
                }
            }
            else -> {
                for (v in getPlayedBidList(position)) {
                    if (negativeMargin > 0 && j + 1 == getPlayedBidList(position).size) break
                    v.x = mTableCenterX + mTableCenterWidth + mBidsBorderSpacing
                    v.y = mTableCenterY + (j + k) * size
                    if (j > 0) v.y -= (j + k) * negativeMargin
                    j++
                }
            }
        }
    }

    private fun shouldAddStop(weight: Int): Boolean {
        // A stop is only due once a previous non-pass bid exists to compare against.
        if (mPlayedBids.isEmpty()) return false
        for (i in mPlayedBids.indices.reversed()) {
            // Weight 0 entries (passes, stops, alerts) are skipped so only the last real bid
            // counts.
            if (mPlayedBids[i].weight == 0) continue
            // A stop is added when the new bid skips more than five weight steps above the last
            // real bid, e.g. last weight 3 and new weight 9.
            if (mPlayedBids[i].weight + 5 < weight) {
                return true
            } else {
                break
            }
        }
        return false
    }

    private fun addStop(position: Char) {
        val bv = BidView(this)
        bv.bid = Bid("st")
        val size = defineSmallerBidsSize()
        bv.updateImage(size.toInt(), false)
        // The stop takes the next free slot on the player's side, one further along in multiplayer
        // because of the reserved slot.
        val j = if (mIsMultiplayer) getPlayedBidList(position).size + 1 else getPlayedBidList(
            position
        ).size
        when (getSitPositionOnScreenForPlayer(position)) {
            SitPositionOnScreen.LEFT -> {
                bv.x = mTableCenterX - size - mBidsBorderSpacing
                bv.y = mTableCenterY + mTableCenterHeight - size * (j + 1)
                bv.setBidRotation(-90f)
            }
            SitPositionOnScreen.TOP -> {
                bv.x = mTableCenterX + (j * size)
                bv.y = mTableCenterY - size - mBidsBorderSpacing
            }
            SitPositionOnScreen.RIGHT -> {
                bv.setBidRotation(90f)
                bv.x = mTableCenterX + mTableCenterWidth + mBidsBorderSpacing
                bv.y = mTableCenterY + (j * size)
            }
            else -> {
                bv.x = mTableCenterX + (j * size)
                bv.y = mTableCenterY + mTableCenterHeight + mBidsBorderSpacing
            }
        }
        // Same 0.9 scale as played bids, so the stop lines up with them.
        bv.scaleX = 0.9f
        bv.scaleY = 0.9f
        getPlayedBidList(position).add(bv)
        mPlayedBidsStop.add(bv)
        binding.ktgameGameLayout.addView(bv)
        val self = this
        // Tapping the stop unzooms any other zoomed marker, enlarges this one and shows the stop
        // explanation in the reglette, which is inflated on first use.
        bv.setOnClickListener { v ->
            self.unZoomBidAlertPass()
            v.animate()
                .scaleX(1.2f)
                .scaleY(1.2f)
            val stopRequestResp = GetPlayBidInformationResponse()
            stopRequestResp.text = getString(R.string.stopExplication)
            stopRequestResp.forcing = "$"
            if (!::mReglette.isInitialized){
                inflateReglette()
            }
            mReglette.setDataReglette(stopRequestResp, "st")
            mReglette.setReglettePosition(null)
            // Kept so the next tap elsewhere can unzoom this marker.
            mZoomedAlertPass = v as BidView
        }
    }
}
