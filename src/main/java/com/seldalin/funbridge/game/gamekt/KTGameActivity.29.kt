package com.seldalin.funbridge.game.gamekt

import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.models.Bid
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.GetPlayBidInformationResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.tracking.DataDogManager
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.TableTournament

class KTGameActivity : FunBridgeActivity(), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    ArgineAdviceDialogFragment.OnCompleteListener, TextToSpeech.OnInitListener,
    GameResultDialogFragment.OnGameResultListener,
    ClaimRequestDialogFragment.OnClaimClickListener,
    AgoraView.OnVideoClickListener, GenericDialogFragment.OnClickListener,
    MiniBridgeLessonView.MiniBridgeLessonListener,
    MiniBridgeContractResponseView.MiniBridgeContractResponseListener {

    private lateinit var mReglette : RegletteView
    private var mIsMultiplayer = false
    private var mCategoryId: Long = 0
    private var mBidsSizeZoom: Float = 0f
    private var mBlockCardPlay: Boolean = false
    private var mResultWithdraw = false
    private var mFinalZoomBid: BidView? = null
    private lateinit var mTableTournament: TableTournament
    private var mZoomedAlertPass: BidView? = null
    private var playerID: Long = -1
    private var mBlockBidPlay = true
    private var mMyPosition = 'X'
    private var mTricksWinner = ""
    private var mClaimSpread = false
    private var isMiniBridge = false

    private var mColorShow = Constants.EnumPlayer.ePlayerUndefined


    private var mDeclarer = 'X'
    // 1: bidding phase, 2: card play phase
    private var mGameState = 1


    private var mTableCenterWidth = 0f
    private var mTableCenterHeight = 0f
    private var mTableCenterY = 0f
    private var mTableCenterX = 0f

    private val mPlayedBids: MutableList<BidView> = mutableListOf()
    private val mPlayedBidsSouth: MutableList<BidView> = mutableListOf()
    private val mPlayedBidsWest: MutableList<BidView> = mutableListOf()
    private val mPlayedBidsNorth: MutableList<BidView> = mutableListOf()
    private val mPlayedBidsEast: MutableList<BidView> = mutableListOf()
    private val mPlayedBidsAlert: MutableList<BidView> = mutableListOf()
    private var mPlayedCards: List<String> = mutableListOf()
    private val mPlayedCardsCenter: MutableList<CardView> = mutableListOf()
    private var mBidsSize = 0f
    private var mBidsBorderSpacing: Int = 0
    private var countDownTimerArgineStuck: CountDownTimer? = null

    companion object


    private fun addAlert(player: Char)
    {
        var bidView = BidView(this)
        bidView.setBid(Bid("al"))
        var sizePx = defineSmallerBidsSize()

        bidView.updateImage(sizePx.toInt(), false)
        var playTogether = mIsMultiplayer

        if (player == 'W')
        {
            // The West column sits outside the table's left edge by one bid width plus the border
            // spacing.
            bidView.x = mTableCenterX - sizePx - mBidsBorderSpacing
            // West alerts stack upward from the bottom edge of the table centre: the nth alert
            // (0-based) sits (n + 1) slot heights above that edge, plus one extra slot in
            // multiplayer. With sizePx = 40 and two earlier West bids solo, y = centerY + height -
            // 120.
            bidView.y = mTableCenterY + mTableCenterHeight - (sizePx * (mPlayedBidsWest.size + 1 + (if (playTogether) 1 else 0)))
            bidView.bidRotation = -90f
            mPlayedBidsWest.add(bidView)
        } else if (player == 'N') {
            // North and South alerts run left to right from the table's left edge; in multiplayer
            // the first slot is skipped, so the offset is (count + 1) * sizePx instead of count *
            // sizePx.
            bidView.x = mTableCenterX + (sizePx * (mPlayedBidsNorth.size + ((if (playTogether) 1 else 0))))
            bidView.y = mTableCenterY - sizePx - mBidsBorderSpacing
            mPlayedBidsNorth.add(bidView)
        } else if (player == 'E') {
            bidView.bidRotation = 90f
            bidView.x = mTableCenterX + mTableCenterWidth + mBidsBorderSpacing
            // East alerts run downward from the top edge, mirroring West, which runs upward; the
            // rotation keeps the bid readable from that side.
            bidView.y = mTableCenterY + ((sizePx * (mPlayedBidsEast.size + ((if (playTogether) 1 else 0)))))
            mPlayedBidsEast.add(bidView)
        } else if (player == 'S') {
            bidView.x = mTableCenterX + (sizePx * (mPlayedBidsSouth.size + (if(playTogether) 1 else 0)))
            bidView.y = mTableCenterY + mTableCenterHeight + mBidsBorderSpacing
            mPlayedBidsSouth.add(bidView)
        }
        bidView.scaleX = 0.9f
        bidView.scaleY = 0.9f
        // Each alert view goes into both the per-seat list, which drives the next slot offset, and
        // the alert list, so a seat's later bids and alerts share one column.
        mPlayedBidsAlert.add(bidView)
        binding.ktgameGameLayout.addView(bidView)

        bidView.setOnClickListener() { view ->
            unZoomBidAlertPass()
            view.animate().run {
                scaleX(1.2f)
                scaleY(1.2f)
            }

            var response = GetPlayBidInformationResponse()
            response.text = getString(R.string.alertExplanation)
            response.forcing = ""
            // The reglette is created lazily, so the first tap on an alert may inflate it before
            // data is set.
            if (!this::mReglette.isInitialized) {
                inflateReglette()
            }
            mReglette.setDataReglette(response, "al")
            mReglette.setReglettePosition(null)
            mZoomedAlertPass = view as BidView?
        }
    }

    /**
     * Any char other than W, N or E, including the 'X' placeholder, falls through to South's list.
     */
    private fun getPlayedBidList(player: Char): MutableList<BidView> {
        return if (player == 'W') {
            mPlayedBidsWest
        } else if (player == 'N') {
            mPlayedBidsNorth
        } else if (player == 'E') {
            mPlayedBidsEast
        } else {
            mPlayedBidsSouth
        }
    }

    private fun unZoomBidAlertPass() {
        mZoomedAlertPass?.let {

            it.animate()?.run {
                scaleX(1.0f)
                scaleY(1.0f)
            }
        }
    }

    private fun zoomBid(v: BidView) {
        // Tablets keep 0.9; on phones the resting scale of a selected bid is the ratio of zoom
        // size to normal size.
        var scale = 0.9f
        if (!isTablette()) {
            scale = mBidsSizeZoom / mBidsSize
        }

        mFinalZoomBid.let {
            // A previously zoomed bid that has already been played returns to the 0.9 resting
            // scale of played bids; an unplayed one returns to the selection scale computed above.
            if ((it) == null || (it).isPlayed) {

                mFinalZoomBid?.animate()?.run {
                    scaleX(.9f)
                    scaleY(.9f)
                }
            }
            else {
                (mFinalZoomBid!!).animate()?.run {
                    scaleX(scale)
                    scaleY(scale)
                }
            }
        }

        v.bringToFront()
        // On phones an unplayed bid doubles in size for readability; played bids and all bids on
        // tablets only grow to 1.2.
        if (!v.isPlayed && !isTablette()) {
            v.animate()?.run {
                scaleX(2f)
                scaleY(2f)
            }
        }
        else {
            v.animate()?.run {
                scaleX(1.2f)
                scaleY(1.2f)
            }
        }
        mFinalZoomBid = v

        // Blurring of the other bids is driven only by unplayed bid selections.
        if (!v.isPlayed) {
            handleBidsBlur(v.getBid().key)
        }
    }


    private fun checkIfArgineIsStuck(player: Char) {
        // Any earlier watchdog is cancelled first, so at most one timer runs, and it always tracks
        // the latest turn.
        if (countDownTimerArgineStuck != null) {
            countDownTimerArgineStuck?.cancel()
            countDownTimerArgineStuck = null
        }

        // A playerID of -2 marks the seat as played by Argine; the watchdog is armed only when it
        // is that seat's turn and not ours.
        if (getGamePlayer(getSitPositionOnScreenWithInversion(player)).playerID == -2L && !isMyTurn()) {
            // 30 s with no further turn change fires the report; ticks are ignored.
            countDownTimerArgineStuck = object : CountDownTimer(30000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    // The report needs tournament ids, so it is skipped if no table has been
                    // loaded yet.
                    if (this@KTGameActivity::mTableTournament.isInitialized) {
                        DataDogManager.sendArgineStuck(this@KTGameActivity,
                                mTableTournament.tournament.categoryID,
                                mTableTournament.gameIDstr,
                                mTableTournament.tournament.tourIDstr,
                                mTableTournament.currentDeal.dealIDstr,
                                mPlayedBids.map { it.bid.key },
                                mPlayedCards)
                    }
                    countDownTimerArgineStuck?.cancel()
                }
            }

            countDownTimerArgineStuck?.start()
        }
    }

    private fun setCurrentPlayer(player: Char){
        if (sharedPreferences.getBoolean("playerBlink", true)) {
            handleArrowBlink(player)
        }

        // Exactly one played card means the opening lead was just made, which is when the dummy is
        // revealed. In mini bridge this depends on the table's showDead flag.
        if (mGameState == 2 && mPlayedCards.size == 1 ) {
            if (isMiniBridge) {
                if (mTableTournament.table.showDead) {
                    setDummyVisibility()
                }
            }
            else {
                setDummyVisibility()
            }
        }

        // Order matters: the watchdog is re-armed and blocking flags are updated before the
        // multiplayer and timer handlers read them.
        checkIfArgineIsStuck(player)
        handleCurrentPlayerActions(player)
        setCurrentPlayerMultiplayer(player)
        handleTimer(player)

        if (mGameState == 2) {
            // In card play, only the suit-selection tip is offered, and only on the first launch
            // during our own turn with no claim or withdrawal in progress.
            if (player == mMyPosition && getGameLaunchCount() == 1 && !mClaimSpread && !mResultWithdraw) {
                if (binding.ktgameTooltip.visibility == View.GONE) {
                    showToolTip(R.string.tooltipSelectSuit, "tutoGameSelectSuitAlreadyShown")
                }
            }
        } else {
            if (player == mMyPosition && !mClaimSpread && !mResultWithdraw && !isMiniBridge) {
                when (getGameLaunchCount()) {
                    1 -> {
                        // The visibility check stops the second tip from replacing the first one
                        // shown on the same turn.
                        if (binding.ktgameTooltip.visibility == View.GONE) {
                            showToolTip(R.string.tooltipTrait, "tutoGameTraitAlreadyShown")
                        }
                        if (binding.ktgameTooltip.visibility == View.GONE) {
                            showToolTip(R.string.tooltipPlayBid, "tutoGameBidsAlreadyShown")
                        }
                    }
                    2 -> showToolTip(R.string.tooltipDealer, "tutoGameDealerAlreadyShown")
                    3 -> {
                        showToolTip(R.string.tooltipHCP, "tutoGameHCPAlreadyShown")

                        // The reglette tip is meaningful only once more than three bids have been
                        // made.
                        if (mPlayedBids.size > 3) {
                            showToolTip(R.string.tooltipCheckReglette, "tutoGameCheckRegletteAlreadyShown")
                        }
                    }
                    4 -> showToolTip(R.string.tooltipVulnerability, "tutoGameVulnerabilityAlreadyShown")
                    5 -> showToolTip(R.string.tooltipRobots, "tutoGameRobotsAlreadyShown")
                }
            }
        }
    }

    private fun handleArrowBlink(player: Char){
        if (mGameState == 1) {

            if (player == mMyPosition) {
                switchCurrentPlayerServer2CurrentPlayerAvatar(player)!!.second.startBlinkAnimation()
            }
        } else if(mTableTournament.tournament.categoryID == 4L) {
            if ((mDeclarer != getMyPartner() && player == mMyPosition)) {
                switchCurrentPlayerServer2CurrentPlayerAvatar(player)!!.second.startBlinkAnimation()
            }
            else if ((mDeclarer == mMyPosition && (player == mMyPosition || player == getMyPartner()))) {
                switchCurrentPlayerServer2CurrentPlayerAvatar(player)!!.second.startBlinkAnimation()
            }
        }
        else if ((player == mMyPosition || (player == getMyPartner() && ((mDeclarer == mMyPosition || mDeclarer == getMyPartner())))))
            {
                switchCurrentPlayerServer2CurrentPlayerAvatar(player)!!.second.startBlinkAnimation()
                }
    }

    private fun handleCurrentPlayerActions(player: Char) {

        if (mGameState == 2) {
            mBlockCardPlay = false
        }
        else if (mGameState == 1){
            // During bidding, bids are accepted only on our own turn; card blocking is cleared at
            // every turn in play.
            mBlockBidPlay = player != mMyPosition

            Log.d("blockBid ", "in handlecurrentplayeraction $player ${player != mMyPosition}")
        }

        if (mGameState == 2) {
            updateClaimBtn()

            if ((player == mMyPosition || player == getMyPartner())) {
                if (!playSingleton(player)) {
                    // When partner declares in multiplayer or in category 4, no suit is
                    // pre-selected for us.
                    if (mIsMultiplayer && mDeclarer == getMyPartner()) {

                    }
                    else if (mCategoryId == 4L && (mDeclarer == getMyPartner() )){

                    }
                    else {
                        // Following suit applies only when a trick is in progress, so the colour
                        // of the first card in the centre is the led suit.
                        if (mPlayedCardsCenter.size > 0) {
                            if (mTricksWinner.length > 0) {
                                if (player == mMyPosition) {
                                    val cardsList: List<CardView> = getHandWithPlayer(player).cardViewList

                                    if (isThereCardForColor(cardsList, mPlayedCardsCenter[0].card.color)) {
                                        showCardsFromSelectedColor(mPlayedCardsCenter[0].card.color, playerCharToEnum(player))
                                        mColorShow = playerCharToEnum(player)
                                    }
                                } else if ((player == getMyPartner() && ((mDeclarer == mMyPosition || mDeclarer == getMyPartner())))) {
                                    val cardsList: List<CardView> = getHandWithPlayer(player)!!.cardViewList
                                    if (isThereCardForColor(cardsList, mPlayedCardsCenter[0].card.color)) {
                                        // In mini bridge the dummy's cards are filtered only when
                                        // the dead hand is shown.
                                        if (!isMiniBridge || (this::mTableTournament.isInitialized && mTableTournament.table.showDead)) {
                                        showCardsFromSelectedColor(mPlayedCardsCenter[0].card.color, playerCharToEnum(player))
                                        mColorShow = playerCharToEnum(player)
                                        }
                                    }

                                }
                                else if (mIsMultiplayer && mDeclarer == mMyPosition && player == getMyPartner()) {
                                    val cardsList: List<CardView> = getHandWithPlayer(player)!!.cardViewList

                                    if (isThereCardForColor(cardsList, mPlayedCardsCenter[0].card.color)) {
                                        showCardsFromSelectedColor(mPlayedCardsCenter[0].card.color, playerCharToEnum(player))
                                        mColorShow = playerCharToEnum(player)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The lead prompt appears only for our opening lead, before any trick winner exists or
            // any card is in the centre.
            if (mTricksWinner.length == 0 && mPlayedCardsCenter.size == 0 && player == mMyPosition) {
                binding.ktgameCenterBidsMessage.text = getString(R.string.PLAY_SOUTH)
                binding.ktgameCenterBidsMessage.visibility = View.VISIBLE
            } else if (binding.ktgameCenterBidsMessage.visibility == View.VISIBLE) {
                binding.ktgameCenterBidsMessage.visibility = View.GONE
            }
        }
    }

    private fun handleTimer(player: Char) {
        Log.d("XXX mBlockCardPlay : ", mBlockCardPlay.toString())
        // Category 33 has timer branches that take no action here.
        if (mCategoryId == 33L && !mBlockCardPlay) {
            if (player == mMyPosition && !(getMyPartner() == mDeclarer)) {
            } else if (player == getMyPartner() && getMyPartner() == mDeclarer) {
            }
        }
    }


    private fun callStartTimer(player: Char) {
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putString("position", player.toString())
        // The session and seat identify whose clock the server starts.
        bundle.putString("treatmentType", "DTP")

        val communicator = Communicator(false, bundle, handler, URL.Url.TABLETIMERSTART, INTERNAL_MESSAGES.TABLE_TIMER_START, this, object : TypeReference<Any>() {})
        communicator.start()
    }



}
