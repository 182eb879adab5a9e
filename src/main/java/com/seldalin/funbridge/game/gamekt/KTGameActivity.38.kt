package com.seldalin.funbridge.game.gamekt

import android.animation.ValueAnimator
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import com.seldalin.funbridge.cache.CacheMiniBridge
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.constants.HandEnumState
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.constants.SitPositionOnScreen
import com.seldalin.funbridge.databinding.ActivityKtgameBinding
import com.seldalin.funbridge.models.Bid
import com.seldalin.funbridge.models.Card
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.Event
import com.seldalin.funbridge.webservices.TableTournament
import com.seldalin.funbridge.webservices.minibridge.StageDealDetail
import java.io.Serializable
import java.util.Comparator
import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask

class KTGameActivity : FunBridgeActivity(), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    ArgineAdviceDialogFragment.OnCompleteListener, TextToSpeech.OnInitListener,
    GameResultDialogFragment.OnGameResultListener, ClaimRequestDialogFragment.OnClaimClickListener,
    AgoraView.OnVideoClickListener,
    GenericDialogFragment.OnClickListener, MiniBridgeLessonView.MiniBridgeLessonListener,
    MiniBridgeContractResponseView.MiniBridgeContractResponseListener {

    lateinit var binding: ActivityKtgameBinding
    private lateinit var gameView: GameView
    private lateinit var mLayoutsHandCard: List<HandView>
    private var mTimerDealDistribution: Timer? = null
    private var keepHonorPointViewOpen = false
    private var mIsFromResult: Boolean = false
    private var isFromNextDeal: Boolean = true
    private var isBackFromChangeVersusActivity: Boolean = false
    private var currentRotationX = 0f
    private lateinit var mTableTournament: TableTournament
    private var stageDealDetail: StageDealDetail? = null
    private var mMyPosition = 'X'
    private var mOpenPlaceId = Constants.EMPTY_POSITION.toString()
    private var mDeclarer = 'X'
    private var mWaitingForPlayerId = 0
    private var mIsPanelOpen = false
    private var mCurrentTrick: Trick? = null
    private var mAnimView: CardView? = null
    private var mIsShowingResult = false
    private var mGameState = 1
    private val mListEvents = LinkedList<Event>()
    private var mTimerTickEvents: Timer? = null
    private var mCenterBids: MutableList<BidView> = mutableListOf()
    private var mTextToSpeech: TextToSpeech? = null
    private var valueAnimator: ValueAnimator? = null
    private var mAgoraTwo: AgoraUtils? = null
    private var mAgoraThree: AgoraUtils? = null
    private var mAgoraFour: AgoraUtils? = null
    private var mAgoraUserIdTwo = -1
    private var mAgoraUserIdThree = -1
    private var mAgoraUserIdFour = -1

    override fun hideAllDeck(position: SitPositionOnScreen, withHideHonorPoint: Boolean, inListTight: Boolean) {
        val hand = getHandWithSitPosition(position)
        // Only in the tight-list case is the hand turned face down and reshaped around the
        // declarer and bottomBidY before its cards move.
        if (inListTight) {
            hand.isFront = false
            hand.currentHandState = HandEnumState.LISTE_TIGHT
            hand.shapeCards(mDeclarer, bottomBidY)
        }

        // Each card leaves the lesson view and any current parent before it is added to the game
        // layout, since a view can have only one parent.
        hand.cardViewList.forEach { cardView ->
            binding.ktgameMinibridgeLessonView.removeCardToView(cardView)
            (cardView.parent as? ViewGroup)?.removeView(cardView)
            if (withHideHonorPoint) {
                cardView.showHonorPoint(false)
            }
            binding.ktgameGameLayout.addView(cardView)
        }
    }

    override fun showAvatar(player: Char) {
        val avatar = getPlayerAvatarPrivateTable(player).first
        (avatar.parent as? ViewGroup)?.removeView(avatar)
        binding.ktgameMinibridgeLessonView.addAvatarToView(avatar)
    }

    /**
     * Reverses showAvatar: the avatar leaves the lesson view and goes back into the game layout.
     */
    override fun hideAvatar(player: Char) {
        val avatar = getPlayerAvatarPrivateTable(player).first
        binding.ktgameMinibridgeLessonView.removeAvatarToView(avatar)
        (avatar.parent as? ViewGroup)?.removeView(avatar)
        binding.ktgameGameLayout.addView(avatar)
    }

    override fun showBid(player: Char) {
        // A player with no played bid is silently ignored.
        val bid = getPlayedBidList(player).firstOrNull() ?: return
        (bid.parent as? ViewGroup)?.removeView(bid)
        binding.ktgameMinibridgeLessonView.addPlayerBidToView(bid)
    }

    override fun hideBid(player: Char) {
        val bid = getPlayedBidList(player).firstOrNull() ?: return
        binding.ktgameMinibridgeLessonView.removePlayerBidToView(bid)
        (bid.parent as? ViewGroup)?.removeView(bid)
        binding.ktgameGameLayout.addView(bid)
    }

    override fun showHonorPoint(position: SitPositionOnScreen, show: Boolean, isFromLesson: Boolean) {
        val hand  = getHandWithSitPosition(position)
        hand.cardViewList.forEach {
            // The isInitialized check keeps this from touching mTableTournament before it is
            // assigned. Images are redrawn only outside mini bridge lessons and when mGameState is
            // not 1.
            if (
                this::mTableTournament.isInitialized &&
                (mTableTournament.currentDeal == null || mTableTournament.currentDeal?.isMiniBridgeLesson == false) &&
                mGameState != 1
            ) {
                it.updateImage(it.isFront, true, true)
            }
            it.showHonorPoint(show, isFromLesson)
        }
    }

    override fun getAllDeck(position: SitPositionOnScreen) = getHandWithSitPosition(position).cardViewList


    override fun onBidSelected(bidView: BidView) {
        // Pass bids ("PA...") stay where they are; every other bid moves into the game layout and
        // is tracked in mCenterBids before it is played.
        if (!bidView.bid.key.startsWith("PA")) {
            (bidView.parent as? ViewGroup)?.removeView(bidView)
            binding.ktgameGameLayout.addView(bidView)
            mCenterBids.add(bidView)
        }
        playBidView(bidView)

    }
    override fun onClickOpenPanelSeeDecisionTable() {
        if (!mIsPanelOpen) {
            openPanel(seeDecisionTable = true  )
        }
    }

    // Key format: "R", two-digit honor points, player, then each given suit count as two digits followed by its suit letter
    override fun onHonorPointSelected(honorPoint: String, clubCount: Int, diamondCount: Int, spadeCount: Int, heartCount: Int) {

        var request = "R"
        // Pads a one-character honor point to two digits so the player letter always sits at the
        // same index.
        if (honorPoint.length == 1) {
            request += "0"
        }
        request += honorPoint + mMyPosition
        if (clubCount != -1) {
            // Counts under 10 get a leading zero so each suit field is two digits plus a letter; a
            // count of 100 or more would not fit this width.
            if (clubCount < 10) {
                request += "0"
            }
            request += clubCount.toString()
            request += "C"
        }
        if (diamondCount != -1) {
            if (diamondCount < 10) {
                request += "0"
            }
            request += diamondCount.toString()
            request += "D"
        }
        if (spadeCount != -1) {
            if (spadeCount < 10) {
                request += "0"
            }
            request += spadeCount.toString()
            request += "S"
        }
        if (heartCount != -1) {
            if (heartCount < 10) {
                request += "0"
            }
            request += heartCount.toString()
            request += "H"

        }

        // This bid is built here and played directly, so it is never added to mCenterBids or the
        // layout.
        val bidView = BidView(this)
        val bid = Bid("R")
        bid.key = request
        bidView.bid = bid
        playBidView(bidView)
    }


    override fun nextDeal(dealId: Int) {
        val dealIntent = Intent(this, KTGameActivity::class.java)
        dealIntent.putExtra("isFromResults", false)
        dealIntent.putExtra("isMiniBridge", true)

        // Prefers the cached deal for dealId. Otherwise the current stageDealDetail is reused with
        // its dealId overwritten in place, and it may be null.
        val stageDealToSend =
            if (CacheMiniBridge.getStageDealDetail(dealId) != null) {
                CacheMiniBridge.getStageDealDetail(dealId)
            } else {
                stageDealDetail?.dealId = dealId
                stageDealDetail
            }

        dealIntent.putExtra("stageDealDetail", stageDealToSend as Serializable?)
        dealIntent.putExtra("categoryID", 44L)

        // The current screen finishes before the next deal's activity starts, so each deal runs in
        // a fresh KTGameActivity.
        finish()
        startActivity(dealIntent)
    }

    /**
     * The dummy is the declarer's partner: W/E and N/S pair up. Any other character, including the
     * 'X' placeholder, maps to 'N'.
     */
    private fun getDummyPlayer(declarer: Char): Char {
        return when (declarer) {
            'W' -> 'E'
            'N' -> 'S'
            'E' -> 'W'
            else -> 'N'
        }
    }

    /**
     * Panel slots are S=0, W=1, E=3, and N or any other character gets 2.
     */
    private fun getPanelIndex(player: Char): Int {
        return when (player) {
            'S' -> 0
            'W' -> 1
            'E' -> 3
            else -> 2
        }
    }

    private fun removeAllCardViews() {}

    override fun switchContent(tab: SCREEN?, args: Bundle?, requestedOrientation: Int) {}

    companion object

    private inner class Tick : TimerTask() {
        override fun run() {
            // Ticks with no queued events post nothing, so the handler only runs while mListEvents
            // has work.
            if (mListEvents.size > 0) {
                handler.sendEmptyMessage(INTERNAL_MESSAGES.INTERNAL_TICK.ordinal)
            }
        }
    }

    data class PickerData(
        var shouldSitFirst: Boolean,
        var invite: Boolean,
        var kick: Boolean,
        var cancel: Boolean,
        var isMyPlace: Boolean,
        var gameState: Int
    )

    private inner class CardComparator (private val colorsOrder: Array<Constants.EnumCardColors>) :
        Comparator<Card> {

        /**
         * Orders cards by the difference of their values, so the values are expected to stay small
         * enough that subtracting them cannot overflow Int.
         */
        override fun compare(c1: Card, c2: Card): Int {
            return getValueForCard(c1, colorsOrder) - getValueForCard(c2, colorsOrder)
        }
    }

}
