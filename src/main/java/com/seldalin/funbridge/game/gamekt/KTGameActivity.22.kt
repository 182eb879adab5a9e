package com.seldalin.funbridge.game.gamekt

import android.content.Context
import android.content.SharedPreferences
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import com.seldalin.funbridge.constants.HandEnumState
import com.seldalin.funbridge.constants.SitPositionOnScreen
import com.seldalin.funbridge.databinding.ActivityKtgameBinding
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.GameView
import com.seldalin.funbridge.webservices.TableStatus
import com.seldalin.funbridge.webservices.TableTournament

class KTGameActivity : FunBridgeActivity(),
    View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener, ArgineAdviceDialogFragment.OnCompleteListener,
    TextToSpeech.OnInitListener, GameResultDialogFragment.OnGameResultListener, ClaimRequestDialogFragment.OnClaimClickListener,
    AgoraView.OnVideoClickListener, GenericDialogFragment.OnClickListener, MiniBridgeLessonView.MiniBridgeLessonListener,
    MiniBridgeContractResponseView.MiniBridgeContractResponseListener{

    private lateinit var mTableTournament : TableTournament

    var mIsMultiplayer = false

    internal var mGameState = 1

    private var _binding: ActivityKtgameBinding? = null

    private var isMiniBridge = false

    private var mCurrentPlayer: Char? = null

    /**
     * 'X' means no seat is assigned yet.
     */
    private var mMyPosition = 'X' // N, E, S, W
    private var mDeclarer = 'X'

    protected var mGameView : GameView? = null

    private var mScreenHeight : Int = 0
    private var mScreenWidth : Int = 0
    private var mNorthSouthInverted = false

    private var mTableCenterWidth : Float = 0.toFloat()
    private var mTableCenterHeight : Float = 0.toFloat()
    private var mTableCenterX : Float = 0.toFloat()
    private var mTableCenterY : Float = 0.toFloat()
    private var mMyHandView : HandView? = null

    // 4 hands views
    private val mHandViews: MutableList<HandView> = ArrayList()

    private val mPlayedBids: MutableList<BidView> = ArrayList() // Bids already played in current deal
    private val mAllCardViews: MutableMap<String, CardView> = mutableMapOf()

    private var mCenterBids: List<BidView> = ArrayList()

    // Center the pass bid horizontally on the table, below its middle
    private fun placePassBidView(animate: Boolean, passBidView: BidView, yPos: Float) {
        // Without a binding the layout is gone, so nothing is moved and no listener is attached.
        if (_binding == null) {
            return
        }
        if (animate) {
            // X centers the view inside the table center; Y goes below the middle by half of yPos.
            // For example, a center at 100 that is 400 high, with yPos 60, gives y = 100 + 200 +
            // 30 = 330.
            val animatePassCenterX = mTableCenterX + (mTableCenterWidth - passBidView.measuredWidth) / 2f
            val animatePassCenterY = mTableCenterY+ (mTableCenterHeight/2f) + (yPos/2f)
            passBidView.animate().x(animatePassCenterX).y(animatePassCenterY)
        } else {
            passBidView.x = mTableCenterX + (mTableCenterWidth - passBidView.measuredWidth) / 2f
            passBidView.y = mTableCenterY + (mTableCenterHeight/2f) + (yPos/2f)
        }
        passBidView.setOnClickListener(this)
    }

    private fun multiplayerZoomBid() {
        getBinding().ktgameCenterBidsPhLabel.visibility  = View.INVISIBLE
        getBinding().ktgameMultiAvatarLeft.visibility = View.INVISIBLE
        getBinding().ktgameMultiAvatarTop.visibility = View.INVISIBLE
        getBinding().ktgameMultiAvatarRight.visibility = View.INVISIBLE
        getBinding().ktgameMultiAvatarBottom.visibility = View.INVISIBLE
        getBinding().ktgameMultiNameLeft.visibility  = View.INVISIBLE
        getBinding().ktgameMultiNameTop.visibility = View.INVISIBLE
        getBinding().ktgameMultiNameRight.visibility = View.INVISIBLE
        getBinding().ktgameMultiNameBottom.visibility = View.INVISIBLE
    }

    private fun mutliplayerUnZoomBid() {
        // In multiplayer the placeholder label returns only while the table is in progress.
        if(mIsMultiplayer && mTableTournament.status == TableStatus.IN_PROGRESS)
            getBinding().ktgameCenterBidsPhLabel.visibility  = View.VISIBLE
        else if(!mIsMultiplayer)
            getBinding().ktgameCenterBidsPhLabel.visibility  = View.VISIBLE
        // The avatars are shown again only in multiplayer or mini bridge, while the names always
        // are.
        if(mIsMultiplayer || isMiniBridge) {
            getBinding().ktgameMultiAvatarLeft.visibility = View.VISIBLE
            getBinding().ktgameMultiAvatarTop.visibility = View.VISIBLE
            getBinding().ktgameMultiAvatarRight.visibility = View.VISIBLE
            getBinding().ktgameMultiAvatarBottom.visibility = View.VISIBLE
        }

        getBinding().ktgameMultiNameLeft.visibility  = View.VISIBLE
        getBinding().ktgameMultiNameTop.visibility = View.VISIBLE
        getBinding().ktgameMultiNameRight.visibility = View.VISIBLE
        getBinding().ktgameMultiNameBottom.visibility = View.VISIBLE
    }

    // return a pair (X1, X2) suited for multiplayer : return true if X1 is possible, false instead
    private fun isX1X2Enable (): Pair<Boolean, Boolean> {
        // Only the last three bids decide double/redouble; the pair is (double allowed, redouble
        // allowed). Fewer than one bid gives (false, false).
        val bids = mPlayedBids.takeLast(3)
        if(bids.size == 3) {
            val bidkeys = listOf(
                bids[0].bid.key,
                bids[1].bid.key,
                bids[2].bid.key
            )
            // Example: "1H", "X1", "PA" gives (false, false) because the middle bid is not a pass;
            // "1H", "PA", "PA" gives (true, false).
            return when {
                bidkeys[2].startsWith("X1") -> Pair(false,true)    // 3. annonce X1 : on peut seulement redoubler
                (bidkeys[2].startsWith("PA") || bidkeys[2].startsWith("X2")) -> {       // 3. Annonce PASSE ou X2 : on ne peut rien faire si l'annonce 2 n'est pas PASSE
                    when {
                        // The X1/X2 tests are already covered by the not-PA test, so any non-pass
                        // second bid blocks both.
                        bidkeys[1].startsWith("X1") || bidkeys[1].startsWith("X2")      // 2. pas PASSE : on ne peut ni doubler ni redoubler
                            || !bidkeys[1].startsWith("PA") -> Pair(false,false)
                        else ->
                            if(bidkeys[0].startsWith("X2"))     // 1. X2: on ne peut pas doubler
                                Pair(false,false)
                            else if(bidkeys[0].startsWith("X1"))    // 1. X1: on peut redoubler
                                Pair(false,true)
                            else if(bidkeys[0].startsWith("PA"))    // 1. PA: on ne peut ni doubler ni redoubler
                                Pair(false, false)
                            else
                                Pair(true,false)
                    }
                }
                else -> Pair(true,false)        // 3. autre annonce : on peut doubler
            }
        } else if(bids.size == 2) {
            val bidkeys = listOf(
                bids[0].bid.key,
                bids[1].bid.key
            )
            // With two bids, a leading pass on the last one blocks everything, even if the first
            // was a contract.
            return when {
                bidkeys[1].startsWith("X1") -> Pair(false,true)    // 2. annonce X1 : on peut seulement redoubler
                (bidkeys[1].startsWith("PA")) -> {       // 2. Annonce PASSE : on ne peut ni doubler ni redoubler
                    Pair(false,false)
                }
                else -> Pair(true,false)      // 2. annonce n'est pas PA/X1 : on peut doubler qu'une seule fois
            }
        }
        else if(bids.size == 1) {
            val bidkey = bids[0].bid.key
            return if(bidkey.startsWith("PA")) {
                Pair(false,false)
            } else {     // 1. annonce: on peut doubler qu'une seule fois
                Pair(true,false)
            }
        }
        return Pair(false,false)
    }

    /**
     * The default "Z" means no bid is selected: every clickable bid is shown at full opacity when
     * it is my turn.
     */
    private fun handleBidsBlur(bidKey : String = "Z") {
        for (bid in mCenterBids) {
            if (mCurrentPlayer != null && mCurrentPlayer == mMyPosition) {
                if(bidKey != "Z") {
                    // Only the first two characters of a key are compared, so every bid sharing a
                    // prefix with bidKey keeps full opacity.
                    if(bid.bid.key.subSequence(0,2) != bidKey.subSequence(0,2) && !bid.isPlayed) {
                        bid.alpha = 0.5F
                    }
                    else {
                        if(bid.isClickable)
                            bid.alpha = 1.0F
                    }
                } else {
                    if(bid.isClickable)
                        bid.alpha = 1.0F
                }
            } else {
                // When it is not my turn, every unplayed bid is dimmed, whatever bidKey is.
                if(!bid.isPlayed)
                    bid.alpha = 0.5F
            }
        }
    }

    private fun showBid(bid: BidView): Boolean {

        if (mPlayedBids.isEmpty()) {
            return true
        } else {
            // Select previous bid over weight = 0 (pass)
            var weightToCompare = 0 // default, it means no restriction
            // Passes have weight 0, so the scan walks back past them to the last real bid.
            for (i in (mPlayedBids.size - 1) downTo 0) {
                if (mPlayedBids[i].weight != 0) {
                    weightToCompare = mPlayedBids[i].weight
                    break
                }
            }
            // Check if current bid can be clicked
            return !(weightToCompare != 0 && bid.weight < weightToCompare)
        }
    }

    private fun shapeAllHandViews() {
        // In multiplayer, shape only while the table is in progress or when a game view is set
        if (mIsMultiplayer
            && !(this::mTableTournament.isInitialized && mTableTournament.status == TableStatus.IN_PROGRESS)
            && mGameView == null)
            return
        Log.d("XXX shapeAllHandView", "Shaped !")
        var position = SitPositionOnScreen.BOTTOM;
        var isHonor = false
        // On first shape check if needed to display honor points
        if(isMiniBridge && mGameState == 1) {
            val preferences = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
            val honorPreference = preferences.getBoolean("displayHonorPoints", true)
            // Lesson deals never show honor points, even when the preference is on.
            isHonor =  honorPreference && this::mTableTournament.isInitialized
                    && mTableTournament.currentDeal?.isMiniBridgeLesson != true
        }

        // Only the bottom hand can show honor points; right and left are always cleared.
        showHonorPoint(position, isHonor, false)
        showHonorPoint(SitPositionOnScreen.RIGHT, false)
        showHonorPoint(SitPositionOnScreen.LEFT, false)

        for (handView in mHandViews) {
            handView.shapeCards(mDeclarer, getBottomBidY(),
                this::mTableTournament.isInitialized && mTableTournament.currentDeal?.isMiniBridgeLesson == true)
        }

    }

    /**
     * Shape all hands as tight lists
     */
    private fun showAllHands(showAllCards: Boolean = false) {
        // Sort the cards
        sortCardsWithContract(true)

        showFrontOfRemainingCards()

        // set layout mode for tight list
        getBinding().ktgameHandNorth.currentHandState = HandEnumState.LISTE_TIGHT
        getBinding().ktgameHandSouth.currentHandState = HandEnumState.LISTE_TIGHT
        getBinding().ktgameHandWest.currentHandState = HandEnumState.LISTE_TIGHT
        getBinding().ktgameHandEast.currentHandState = HandEnumState.LISTE_TIGHT

        // bring west card to front if necessary
        if( mNorthSouthInverted ) {
            for (view in getBinding().ktgameHandWest.cardViewList.asReversed()) {
                view.bringToFront()
            }
        }

        // bring east card to front if necessary
        if( !mNorthSouthInverted ) {
            for (view in getBinding().ktgameHandEast.cardViewList.asReversed()) {
                view.bringToFront()
            }
        }

        // When showing all cards, only z-order is reset and no tight shaping or animation runs.
        if (showAllCards) {
            resetAllCardZIndex()
        } else {
            getBinding().ktgameHandNorth.shapeCardsInTightList(bottomBidY = getBottomBidY(), showAllCards = showAllCards, withAnimation = !showAllCards)
            getBinding().ktgameHandSouth.shapeCardsInTightList(bottomBidY = getBottomBidY(), showAllCards = showAllCards, withAnimation = !showAllCards)
            getBinding().ktgameHandWest.shapeCardsInTightList(bottomBidY = getBottomBidY(), showAllCards = showAllCards, withAnimation = !showAllCards)
            getBinding().ktgameHandEast.shapeCardsInTightList(bottomBidY = getBottomBidY(), showAllCards = showAllCards, withAnimation = !showAllCards)
        }

        // Show center view bids
        mTableCenterX = (mScreenWidth - mTableCenterWidth) / 2.0f
        mTableCenterY = (mScreenHeight - mTableCenterHeight) / 2.0f
        getBinding().ktgameCenterBidsLayout.x = mTableCenterX
        getBinding().ktgameCenterBidsLayout.y = mTableCenterY

        updatePanel()

        // Create the cardinal texts and the vulnerability in the center
        createCardinalTextAndVulnerability()
        updateScore(true)
    }

    private fun showFrontOfRemainingCards() {
        for (cardView in mAllCardViews) {
            // Only face-down cards are redrawn; the isFront == false test skips a null value too.
            if (cardView.value.isFront == false) {
                cardView.value.updateImage(true)
            }

        }
    }

    internal fun notifyHandViewsGameState() {
        for (handView in mHandViews) {
            handView.gameState = mGameState
        }
    }

    private fun resumeCardsState() {
        for (cardView in mAllCardViews) {
            // Each card is redrawn on its current side, for example after the view is restored.
            cardView.value.updateImage(cardView.value.isFront)
        }
    }

    private fun initHandViews() {
        getBinding().ktgameHandNorth.isTablet = isTablette()
        getBinding().ktgameHandEast.isTablet = isTablette()
        getBinding().ktgameHandSouth.isTablet = isTablette()
        getBinding().ktgameHandWest.isTablet = isTablette()
        // Hands are in review mode exactly when a game view is set.
        getBinding().ktgameHandNorth.isReview = mGameView != null
        getBinding().ktgameHandEast.isReview = mGameView != null
        getBinding().ktgameHandSouth.isReview = mGameView != null
        getBinding().ktgameHandWest.isReview = mGameView != null
        // The order N, E, S, W is the order in which the hands are later iterated. A second call
        // would add the hands again.
        mHandViews.add(getBinding().ktgameHandNorth)
        mHandViews.add(getBinding().ktgameHandEast)
        mHandViews.add(getBinding().ktgameHandSouth)
        mHandViews.add(getBinding().ktgameHandWest)
        notifyHandViewsGameState()
    }

    private fun setHandViewsSitPosition() {
        // Each seat maps so that my hand is at the bottom and the others follow clockwise. Any
        // other char leaves the positions and mMyHandView unchanged.
        if (mMyPosition == 'S') {
            getBinding().ktgameHandNorth.setPositionOnScreen(SitPositionOnScreen.TOP)
            getBinding().ktgameHandEast.setPositionOnScreen(SitPositionOnScreen.RIGHT)
            getBinding().ktgameHandSouth.setPositionOnScreen(SitPositionOnScreen.BOTTOM)
            getBinding().ktgameHandWest.setPositionOnScreen(SitPositionOnScreen.LEFT)
            mMyHandView = getBinding().ktgameHandSouth
        } else if (mMyPosition == 'N') {
            getBinding().ktgameHandNorth.setPositionOnScreen(SitPositionOnScreen.BOTTOM)
            getBinding().ktgameHandEast.setPositionOnScreen(SitPositionOnScreen.LEFT)
            getBinding().ktgameHandSouth.setPositionOnScreen(SitPositionOnScreen.TOP)
            getBinding().ktgameHandWest.setPositionOnScreen(SitPositionOnScreen.RIGHT)
            mMyHandView = getBinding().ktgameHandNorth
        } else if (mMyPosition == 'W') {
            getBinding().ktgameHandNorth.setPositionOnScreen(SitPositionOnScreen.LEFT)
            getBinding().ktgameHandEast.setPositionOnScreen(SitPositionOnScreen.TOP)
            getBinding().ktgameHandSouth.setPositionOnScreen(SitPositionOnScreen.RIGHT)
            getBinding().ktgameHandWest.setPositionOnScreen(SitPositionOnScreen.BOTTOM)
            mMyHandView = getBinding().ktgameHandWest
        } else if (mMyPosition == 'E') {
            getBinding().ktgameHandNorth.setPositionOnScreen(SitPositionOnScreen.RIGHT)
            getBinding().ktgameHandEast.setPositionOnScreen(SitPositionOnScreen.BOTTOM)
            getBinding().ktgameHandSouth.setPositionOnScreen(SitPositionOnScreen.LEFT)
            getBinding().ktgameHandWest.setPositionOnScreen(SitPositionOnScreen.TOP)
            mMyHandView = getBinding().ktgameHandEast
        }
    }


}
