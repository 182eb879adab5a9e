package com.seldalin.funbridge.game.gamekt

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.SharedPreferences
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.constants.SitPositionOnScreen
import com.seldalin.funbridge.databinding.ActivityKtgameBinding
import com.seldalin.funbridge.models.Bid
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.TableTournament
import kotlin.math.min

class KTGameActivity : FunBridgeActivity(), View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener, ArgineAdviceDialogFragment.OnCompleteListener, TextToSpeech.OnInitListener, GameResultDialogFragment.OnGameResultListener, ClaimRequestDialogFragment.OnClaimClickListener, AgoraView.OnVideoClickListener, GenericDialogFragment.OnClickListener, MiniBridgeLessonView.MiniBridgeLessonListener, MiniBridgeContractResponseView.MiniBridgeContractResponseListener {

    private var _binding: ActivityKtgameBinding? = null

    private var mBidsSize: Float = 0.0f

    internal lateinit var mReglette: RegletteView
    private var mStartSwing: ObjectAnimator? = null
    private var mSwingAnimator: ObjectAnimator? = null
    private var mSwingPlayedCard: CardView? = null
    private var mTableCenterHeight: Float = 0.toFloat()
    private var mTableCenterWidth: Float = 0.toFloat()
    private var mTableCenterX: Float = 0.toFloat()
    private var mTableCenterY: Float = 0.toFloat()
    private lateinit var mTableTournament: TableTournament

    private var mBlockBidPlay = true
    private var mReviewCanClickNext = true // to avoid multiple tap on review next card
    internal var mShouldProcess = true

    private var mCenterBids: MutableList<BidView> = ArrayList()


    private fun cardToCenterAnimation(v: CardView, swing: Boolean, delay: Long) {
        var playCardScale = playCardScale(v.measuredHeight)
        mTableTournament.currentDeal?.let { deal ->
            if (deal.isMiniBridgeLesson)
                playCardScale *= 1.2f
        }
        val cardRatio = 0.25f
        // Half the height/width difference after scaling. A card rotated by 90 degrees keeps its
        // unrotated layout box, so the side seats need this shift to line up.
        val centerSpace = playCardScale * (v.measuredHeight - v.measuredWidth) / 2.0f
        // The scale pivots around the view centre, so a scaled card keeps this much empty space
        // above and below its laid-out bounds.
        val doubledHeightSpace = (v.measuredHeight - v.measuredHeight * playCardScale) / 2.0f
        val reduceWidthPlayingCard = (v.measuredWidth - v.measuredWidth * playCardScale) / 2.0f
        // Offset of a quarter of the scaled card width. It is added on the left and top seats and
        // subtracted from the bottom seat, pulling cards toward the middle.
        val EW = -(v.measuredWidth * playCardScale) * cardRatio
        val NS = v.measuredWidth * playCardScale * cardRatio
        val animationDuration = animationDuration

        val sitPositionOnScreenWithInversion = getSitPositionOnScreenWithInversion(v.card.player)
        // Each seat gets the same scale but its own rotation and position. The branches differ
        // only in geometry and end actions, so a change to one seat usually has to be repeated in
        // the others.
        when (sitPositionOnScreenWithInversion) {
            SitPositionOnScreen.LEFT -> {
                handleCenterCardsZIndex(v)
                v.animate().apply {
                    duration = animationDuration
                    startDelay = delay
                    scaleX(playCardScale)
                    scaleY(playCardScale)
                    rotation(90f)
                    x(mTableCenterX - reduceWidthPlayingCard + centerSpace + mTableCenterWidth / 2 - v.measuredHeight * playCardScale + NS)
                    y(mTableCenterY + mTableCenterHeight / 2 - v.measuredHeight / 2)
                    // Play resumes only once the card has reached the centre. A cancelled
                    // animation may never run this, which leaves mShouldProcess false.
                    withEndAction {
                        mShouldProcess = true
                        Log.d("XXX shouldProcess : ", "set to true in cardToCenterAnimation " + v.card.rawValue)
                    }
                }
            }
            SitPositionOnScreen.RIGHT -> {
                handleCenterCardsZIndex(v)
                v.animate().apply {
                    duration = animationDuration
                    startDelay = delay
                    scaleX(playCardScale)
                    scaleY(playCardScale)
                    rotation(-90f)
                    x(mTableCenterX - reduceWidthPlayingCard + centerSpace + mTableCenterWidth / 2 + EW)
                    y((mTableCenterY + mTableCenterHeight / 2 - v.measuredHeight / 2))
                    withEndAction {
                        mShouldProcess = true
                        Log.d("XXX shouldProcess : ", "set to true in cardToCenterAnimation " + v.card.rawValue)
                    }
                }
            }
            SitPositionOnScreen.TOP -> {
                handleCenterCardsZIndex(v)
                v.animate().apply {
                    duration = animationDuration
                    startDelay = delay
                    scaleX(playCardScale)
                    scaleY(playCardScale)
                    rotation(0f)
                    x(mTableCenterX + mTableCenterWidth / 2 - v.measuredWidth / 2)
                    y(mTableCenterY + mTableCenterHeight / 2 - doubledHeightSpace - v.measuredHeight * playCardScale + NS)
                    withEndAction {
                        mShouldProcess = true
                        Log.d("XXX shouldProcess : ", "set to true in cardToCenterAnimation " + v.card.rawValue)
                        // _binding is null once the view is torn down, so no swing starts after
                        // that. Only the top and bottom seats swing.
                        if (_binding != null && swing) {
                            addAnimationCardSwing(v)
                        }
                    }
                }
            }
            else -> {
                handleCenterCardsZIndex(v)
                v.animate().apply {
                    duration = animationDuration
                    startDelay = delay
                    scaleX(playCardScale)
                    scaleY(playCardScale)
                    rotation(0f)
                    x(mTableCenterX + mTableCenterWidth / 2 - v.measuredWidth / 2)
                    y(mTableCenterY + mTableCenterHeight - v.measuredHeight * playCardScale - doubledHeightSpace - NS)
                    withEndAction {
                        mReviewCanClickNext = true
                        mShouldProcess = true
                        Log.d("XXX shouldProcess : ", "set to true in cardToCenterAnimation " + v.card.rawValue)
                        if (_binding != null && swing) {
                            addAnimationCardSwing(v)
                        }
                    }
                }
            }
        }
    }

    private fun addAnimationCardSwing(v: CardView) {
        // The swing runs only while a swinging card is registered. The view that is animated is v,
        // not mSwingPlayedCard.
        if (mSwingPlayedCard == null)
            return

        // The first 400 ms tilt to -20 degrees. The looping -20..20 swing is delayed by the same
        // 400 ms so it begins where the tilt ends.
        mStartSwing = ObjectAnimator.ofFloat(v, "rotation", 0f, -20f).apply {
            setDuration(400L)
            start()
        }
        mSwingAnimator = ObjectAnimator.ofFloat(v, "rotation", -20f, 20f).apply {
            setDuration(400L)
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            startDelay = 400L
            start()
        }
    }

    private fun stopAnimationCardSwing() {
        // end() rather than cancel() jumps each animator to its end value. Both fields are cleared
        // so a later swing starts fresh.
        mStartSwing?.let { animator ->
            animator.end()
            mStartSwing = null
        }
        mSwingAnimator?.let { animator ->
            animator.end()
            mSwingAnimator = null
        }
    }

    private fun playCardScale(cardHeight: Int): Float {
        val spaceMargin = 0.2f * mTableCenterWidth
        // For a 600 px card on a 1000 x 800 centre: margin 200, min(800, 600) = 600, divisor 2 *
        // 600 * 0.75 = 900, so the scale is about 0.67. The margin comes from the width only, even
        // when it is subtracted from the height.
        val ratio = min(mTableCenterWidth - spaceMargin, mTableCenterHeight - spaceMargin) / (2 * cardHeight * (1 - 0.75f * 1 / 3.toFloat()))
        return ratio
    }

    private fun playBidView(v: BidView, isResume: Boolean = false, player: Char = 'S', addAlertBid: Boolean = false) {

        if (binding.ktgameMoreTime.visibility == View.VISIBLE) binding.ktgameMoreTime.visibility = View.GONE
        // Processing stays blocked until the card or bid callback sets it back to true.
        mShouldProcess = false
        Log.d("XXX shouldProcess : ", "set to false in playBidView  " + v.bid.key + " " + v.bid.playedBy)

        // On resume, bids are redrawn without sound and the bid-play block is left as it was.
        if (!isResume) {
            Log.d("blockBid :", "in playbidview true")
            mBlockBidPlay=true
            playSound(cardSound)
        }

        if (::mReglette.isInitialized) mReglette.invisible()

        /** add bid to the history or refresh the bid history pane */
        panelAddBid(v.bid, player)

        /*
         * Play - (PAS) X XX
         */
        val spaceWidth = (mTableCenterWidth - 5 * mBidsSize) / 2
        val verticalSpace = mBidsSize / 4

        val bids_sizeSmaller = defineSmallerBidsSize()

        var newBidView = BidView(this)
        // Matched by prefix, so any key beginning with "PA" is shown as a plain pass with alerts
        // dropped.
        if (v.bid.key.startsWith("PA")) {
            newBidView.bid = Bid("PA")
            newBidView.updateImage(bids_sizeSmaller.toInt(), false)
            newBidView.x = mTableCenterX + spaceWidth
            // All special bids share one row: seven steps of two thirds of a bid size, plus one
            // third.
            newBidView.y = mTableCenterY + verticalSpace + 7 * (2 * bids_sizeSmaller / 3) + bids_sizeSmaller / 3
            newBidView.setPlayed(true)
            v.bid.isAlert = false
            newBidView.setOnClickListener(this)
            mCenterBids.add(newBidView)
            binding.ktgameGameLayout.addView(newBidView)

        } else if (v.bid.key.startsWith("OP")) {
            newBidView.bid = Bid("OP")
            newBidView.updateImage(bids_sizeSmaller.toInt(), false)
            newBidView.setPlayed(true)
            v.bid.isAlert = false
            newBidView.setOnClickListener(this)
            mCenterBids.add(newBidView)
            binding.ktgameGameLayout.addView(newBidView)

        } else if (v.bid.key.startsWith("R")) {
            newBidView.bid = Bid("R")
            newBidView.bid.key = v.bid.key

            newBidView.setPointH(bids_sizeSmaller.toInt())
            newBidView.setPlayed(true)
            v.bid.isAlert = false
            newBidView.setOnClickListener(this)
            mCenterBids.add(newBidView)
            binding.ktgameGameLayout.addView(newBidView)

        } else if (v.bid.key.startsWith("X1")) {
            newBidView.bid = Bid("X1")
            newBidView.bid.key = v.bid.key
            newBidView.updateImage(bids_sizeSmaller.toInt(), false)

            newBidView.x = mTableCenterX + spaceWidth + 3 * bids_sizeSmaller
            newBidView.y = mTableCenterY + verticalSpace + 7 * (2 * bids_sizeSmaller / 3) + bids_sizeSmaller / 3
            // The key is shortened to "X1" only after the centre view has copied the full key, so
            // the display keeps the original.
            v.bid.key = "X1"
            v.bid.isAlert = false
            newBidView.setPlayed(true)
            newBidView.setOnClickListener(this)
            // Unlike PA, OP and R, doubles and redoubles are not added to mCenterBids.
            binding.ktgameGameLayout.addView(newBidView)

        } else if (v.bid.key.startsWith("X2")) {
            newBidView.bid = Bid("X2")
            newBidView.bid.key = v.bid.key
            newBidView.updateImage(bids_sizeSmaller.toInt(), false)
            newBidView.x = mTableCenterX + spaceWidth + 4 * bids_sizeSmaller
            newBidView.y = mTableCenterY + verticalSpace + 7 * (2 * bids_sizeSmaller / 3) + bids_sizeSmaller / 3
            v.bid.key = "X2"
            v.bid.isAlert = false
            newBidView.setPlayed(true)
            newBidView.setOnClickListener(this)
            binding.ktgameGameLayout.addView(newBidView)

        } else {
            if (isTablette()) {
                val params = v.layoutParams
                // tablet : the played bid is resized to the smaller bid size
                params.width = bids_sizeSmaller.toInt()
                params.height = bids_sizeSmaller.toInt()
                v.layoutParams = params
            }
            newBidView = v
        }

        // Alert and stop markers for this player are cleared before the bid is laid out.
        shouldRemoveAlert(player)
        shouldRemoveStop(player)

        // A val copy is captured for the lambda, because newBidView is a var.
        val bidView = newBidView
        // Posting defers the callback until after the view is attached and measured.
        newBidView.post {

            playBidViewCallback(
                this,
                bidView,
                isResume,
                player,
                v,
                bids_sizeSmaller,
                addAlertBid
            )
        }
    }



}
