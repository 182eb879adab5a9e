package com.seldalin.funbridge.game.gamekt

import android.content.SharedPreferences
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.constants.SitPositionOnScreen
import com.seldalin.funbridge.models.Bid
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.screens.training.minibridge.detail.MiniBridgeDealChapterTypeEnum
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.TableTournament

class KTGameActivity : FunBridgeActivity(), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener, ArgineAdviceDialogFragment.OnCompleteListener,
    TextToSpeech.OnInitListener,
    GameResultDialogFragment.OnGameResultListener,
    ClaimRequestDialogFragment.OnClaimClickListener,
    AgoraView.OnVideoClickListener,
    GenericDialogFragment.OnClickListener,
    MiniBridgeLessonView.MiniBridgeLessonListener,
    MiniBridgeContractResponseView.MiniBridgeContractResponseListener {

    private val TAG = "KTGameActivity"

    // GAME
    var mTrickAreaX: Float = 0.0f
    var mTrickAreaY: Float = 0.0f
    private var isMiniBridge = false
    private var mIsMultiplayer: Boolean = false
    private var mNorthSouthInverted: Boolean = false

    private var mRightPanelWidth: Float = 0f

    private lateinit var mTableTournament: TableTournament
    private var mTricksWinner: String = ""

    private var mDeclarer: Char = 'X'
    private var mGameState: Int = EnumGameState.eState_Biddind
    private var mContract: String = "XX"
    private val mPlayedBids: MutableList<BidView> = mutableListOf()
    private val mHandViews: MutableList<HandView> = mutableListOf()
    private var mPlayedCards: MutableList<String> = mutableListOf()

    // True for a side hand when the right hand's first card belongs to the declarer:
    // the contract suit is then sorted last
    private fun placeContractColorAtTheBottom(hand: HandView): Boolean {
        val rightHand = getHandWithSitPosition(SitPositionOnScreen.RIGHT)
        val leftHand = getHandWithSitPosition(SitPositionOnScreen.LEFT)

        // The third character of the card's raw value is compared with the declarer seat, so the
        // right hand's first card decides; an empty right hand throws here.
        val rightDeclarerColor = rightHand.cardViewList[0].card.rawValue[2]
        return (rightHand == hand || leftHand == hand) && rightDeclarerColor == mDeclarer
    }

    private fun sortCardsWithContract(sortAllCards: Boolean = false) {
        for (hand in mHandViews) {
            // Second character of the contract string is its suit letter; the default "XX" matches
            // no suit and falls to the plain S-H-C-D order.
            val contractColor = mContract[1]
            val sortOrders: List<Char>
            sortOrders = when (contractColor) {
                'S' -> if (placeContractColorAtTheBottom(hand)) listOf('H', 'C', 'D', 'S') else listOf('S', 'H', 'C', 'D')
                'H' -> if (placeContractColorAtTheBottom(hand)) listOf('C', 'D', 'S', 'H') else listOf('H', 'C', 'D', 'S')
                'D' -> if (placeContractColorAtTheBottom(hand)) listOf('S', 'H', 'C', 'D') else listOf('D', 'S', 'H', 'C')
                'C' -> if (placeContractColorAtTheBottom(hand)) listOf('D', 'S', 'H', 'C') else listOf('C', 'D', 'S', 'H')
                else -> listOf('S', 'H', 'C', 'D')
            }

            // Sorting by value first keeps each suit's cards ranked inside the groups built below,
            // because filter preserves order.
            hand.sortCardByValue()
            val clubCards = hand.cardViewList.filter { it.card.color == Constants.EnumCardColors.eClub }
            val diaCards = hand.cardViewList.filter { it.card.color == Constants.EnumCardColors.eDiamond }
            val heartCards = hand.cardViewList.filter { it.card.color == Constants.EnumCardColors.eHeart }
            val spadeCards = hand.cardViewList.filter { it.card.color == Constants.EnumCardColors.eSpade }
            val newOrder = mutableListOf<CardView>()

            for (order in sortOrders) {
                when (order) {
                    'S' -> newOrder.addAll(spadeCards)
                    'H' -> newOrder.addAll(heartCards)
                    'D' -> newOrder.addAll(diaCards)
                    'C' -> newOrder.addAll(clubCards)
                }

            }

            // The list is refilled in place rather than replaced, so anything holding a reference
            // to cardViewList sees the new order.
            hand.cardViewList.clear()
            hand.cardViewList.addAll(newOrder)
            // The right hand is stacked in reverse so its overlapping cards layer the opposite way
            // from the other hands.
            if (hand.positionOnScreen == SitPositionOnScreen.RIGHT) {
                for (cardView in hand.cardViewList.asReversed())
                    cardView.bringToFront()
            } else {
                for (cardView in hand.cardViewList)
                    cardView.bringToFront()
            }

            // The lesson flag is guarded by isInitialized because this can run before a table
            // tournament is set; a lateinit read would throw.
            hand.shapeCards(
                mDeclarer,
                bottomBidY,
                (this::mTableTournament.isInitialized && mTableTournament.currentDeal != null && mTableTournament.currentDeal.isMiniBridgeLesson)
            )
        }

    }


    /*
       * Check backgroung of bids if screen is too large
       */
    fun handleBidsBlur(sbType: String? = null) {

        // -1 means no blur region is registered; each region found below sets its own bit (North
        // 2, East 4, West 8, partner 0).
        binding.viewBackground.touchIdToRemoveBlur = -1
        var alphaBg = false
        if (sbType != null) {
            // The partner's bid highlight is drawn only while the right panel is hidden, because
            // the panel shows the bids otherwise.
            if (binding.viewPanel.ktgameRightPanel.visibility != View.VISIBLE) {
                var view =
                    binding.viewGame.findViewWithTag<BidView>("$sbType$myPartner")
                if (view != null) {
                    alphaBg = true

                    var rect = Rect()
                    view.getLocalVisibleRect(rect)
                    // A bid view rotated 90 degrees is highlighted with its own coordinates;
                    // otherwise the rect spans from its number to the end of its suit, down to the
                    // full game height.
                    if (view.rotation.toInt() == 90) {
                        binding.viewBackground.setRectWithTouchId(
                            view.x,
                            view.y,
                            view.mBidView.x,
                            view.mSuitView.x + view.mSuitView.getWidth(),
                            0,
                            true,
                            true,
                            false
                        )
                        binding.viewBackground.touchIdToRemoveBlur = 0
                    } else {
                        binding.viewBackground.setRectWithTouchId(
                            view.x + view.mBidView.x,
                            view.y,
                            view.x + view.mSuitView.x + view.mSuitView.getWidth(),
                            binding.viewGame.height.toFloat(),
                            0,
                            true,
                            true,
                            false
                        )
                        binding.viewBackground.touchIdToRemoveBlur = 0
                    }
                }
            }
        }
        if (mGameState == EnumGameState.eState_Biddind) {
            var viewNorth =
                binding.viewGame.findViewWithTag<BidView>("NORTH" + SitPositionOnScreen.TOP)
            if (viewNorth != null) {
                alphaBg = true
                var toRight: Boolean
                var startPoint: Point = viewNorth.getPointNumberWithMiniBridgeCorrection(false)
                var stopPoint: Point = viewNorth.getPointSuitWithMiniBridgeCorrection(true)
                viewNorth.getLocalVisibleRect(Rect())
                toRight = true

                binding.viewBackground.setRectWithTouchId(
                    startPoint.x.toFloat(),
                    startPoint.y.toFloat(),
                    stopPoint.x.toFloat(),
                    stopPoint.y.toFloat(),
                    1,
                    toRight,
                    true,
                    false
                )
                binding.viewBackground.touchIdToRemoveBlur =
                    binding.viewBackground.touchIdToRemoveBlur or 2
            }
            var viewEast =
                binding.viewGame.findViewWithTag<BidView>("EAST" + SitPositionOnScreen.RIGHT)
            if (viewEast != null) {
                alphaBg = true
                val toRight: Boolean
                var startPoint: Point = viewEast.getPointNumberWithMiniBridgeCorrection(false)
                var stopPoint: Point = viewEast.getPointSuitWithMiniBridgeCorrection(true)

                viewEast.getLocalVisibleRect(Rect())
                toRight = false

                // East sits on the right edge, so its points are mirrored against the game width
                // and drawn leftward.
                binding.viewBackground.setRectWithTouchId(
                    binding.viewGame.width - (startPoint.x.toFloat()),
                    startPoint.y.toFloat(),
                    binding.viewGame.width - (stopPoint.x.toFloat()),
                    stopPoint.y.toFloat(),
                    2,
                    toRight,
                    true,
                    false
                )
                binding.viewBackground.touchIdToRemoveBlur =
                    binding.viewBackground.touchIdToRemoveBlur or 4
            }
            var viewWest =
                binding.viewGame.findViewWithTag<BidView>("WEST" + SitPositionOnScreen.LEFT)
            // West's highlight is added only in multiplayer games.
            if (viewWest != null && mIsMultiplayer) {

                alphaBg = true
                var toRight: Boolean
                var startPoint: Point = viewWest.getPointNumberWithMiniBridgeCorrection(false)
                var stopPoint: Point = viewWest.getPointSuitWithMiniBridgeCorrection(true)

                viewWest.getLocalVisibleRect(Rect())
                toRight = true

                binding.viewBackground.setRectWithTouchId(
                    startPoint.x.toFloat(),
                    startPoint.y.toFloat(),
                    stopPoint.x.toFloat(),
                    stopPoint.y.toFloat(),
                    3,
                    toRight,
                    true,
                    false
                )
                binding.viewBackground.touchIdToRemoveBlur =
                    binding.viewBackground.touchIdToRemoveBlur or 8
            }

        }
        var southLayout = binding.ktgameBidLayoutSouth
        // alphaBg tells the south layout whether any highlight was drawn, so its background can
        // change to match.
        southLayout.loadBackground(isLandscapeOrFoldIsOpen(), alphaBg)
    }

    private fun computePanelSize() {

        var useRightPanelCorrection = false


        if (this::mTableTournament.isInitialized) {
            // no correction only on a stage-1 mini bridge lesson
            if (mTableTournament?.currentDeal == null || !mTableTournament?.currentDeal!!.isMiniBridgeLesson) useRightPanelCorrection =
                true
            else if (!MiniBridgeDealChapterTypeEnum.isStade1(mTableTournament?.currentDeal!!.chapterType)) {
                useRightPanelCorrection = true
            }
        }

        // Tablets give the panel a share of the game width (30% landscape, 50% portrait); e.g. a
        // 2000 px landscape layout gives 600 px. Phones give it all of the width except the
        // open-panel button.
        if (isTablette()) {
            if (isLandscapeOrFoldIsOpen()) {
                mRightPanelWidth = binding.ktgameGameLayout.width * 0.3f
            } else {
                mRightPanelWidth = binding.ktgameGameLayout.width * 0.5f
            }
        } else {
            mRightPanelWidth = (binding.ktgameGameLayout.width - binding.openPanelButton.width)
                .toFloat()
        }


        var panLayout = binding.viewPanel.ktgameRightPanel.layoutParams
        panLayout.width = mRightPanelWidth.toInt()
        binding.viewPanel.ktgameRightPanel.layoutParams = panLayout

        // Hands receive 0 when no correction applies, so they lay out over the full width.
        binding.ktgameHandWest.mRightPanelWidth = if (useRightPanelCorrection) mRightPanelWidth else 0f
        binding.ktgameHandNorth.mRightPanelWidth =
            if (useRightPanelCorrection) (mRightPanelWidth) else 0f
        binding.ktgameHandSouth.mRightPanelWidth =
            if (useRightPanelCorrection) (mRightPanelWidth) else 0f
        binding.ktgameHandEast.mRightPanelWidth = if (useRightPanelCorrection) mRightPanelWidth else 0f

        var lessonLayout = binding.ktgameMinibridgeLessonView.layoutParams
        // Only a tablet in landscape with the correction narrows the lesson view beside the panel;
        // e.g. 2000 - 600 = 1400 px.
        lessonLayout.width =
            if (isTablette() && isLandscapeOrFoldIsOpen() && useRightPanelCorrection) (binding.ktgameGameLayout.width - mRightPanelWidth).toInt() else binding.ktgameGameLayout.width
        binding.ktgameMinibridgeLessonView.layoutParams = lessonLayout

    }

    private fun initPanelBids() {
        // Panel bids are cleared only outside bidding; during bidding this does nothing.
        if (mGameState != EnumGameState.eState_Biddind) {
            // clear panel bids
            //remove views
            mPlayedBids?.forEach {
                (it.parent as ViewGroup)?.removeView(it)
            }

            mPlayedBids.clear()
            mTricksWinner = ""

            // clear background highlight
            binding.viewPanel.ktgameBackground.bringToFront()
            // Both highlight rects, flag false and true, are reset to zero so no stale highlight
            // remains.
            binding.viewPanel.ktgameBackground.setRect(0f, 0f, 0f, false)
            binding.viewPanel.ktgameBackground.setRect(0f, 0f, 0f, true)
        }
    }

    private fun panelAddBid(bid: Bid?, player: Char) {
        // The panel only records the partner's bids and never in multiplayer.
        if (mIsMultiplayer || bid == null || (player != myPartner)) {
            return
        }
        if (mGameState != EnumGameState.eState_Biddind) {
            if (!bid.aBid) {
                // first bid
                mPlayedBids.clear()
                if (bid.isDouble || bid.isRedouble) {
                    // find last real bid
                    for (i in 0 until mPlayedBids.size) {
                        val bidView = mPlayedBids[i]
                        if (bidView.mBid.aBid) {
                            bidView.showAsOverlay()
                            break
                        }
                    }
                }
            }

            val bidView: BidView = BidView(this)
            bidView.bid = bid
            bidView.tag = "PAN$player"


            binding.viewPanel.ktgameLinear.addView(bidView)
            // Scrolling is posted so it runs after the new view is laid out; 1000 px is enough to
            // reach the end of the list.
            binding.viewPanel.ktgameInScrollview.post(Runnable {
                (binding.viewPanel.ktgameScv).smoothScrollBy(0, 1000)
            })

            mPlayedBids.add(bidView)
            if (bidView.mBid.aBid) {
                var bidBackgroundRect: RectF = RectF(0f, 0f, 0f, 0f)
                // The highlight runs from the first panel bid's number to the latest real bid's
                // suit; more than four bids is passed as a separate flag.
                val firstBid = mPlayedBids[0]

                bidBackgroundRect.left = (firstBid.x + firstBid.mBidView.x)
                bidBackgroundRect.top = 0f
                bidBackgroundRect.right = bidView.x + bidView.mSuitView.x + bidView.mSuitView.width
                bidBackgroundRect.bottom = binding.viewPanel.ktgameScv.height.toFloat()

                binding.viewPanel.ktgameBackground.bringToFront()
                binding.viewPanel.ktgameBackground.setRect(
                    bidBackgroundRect.left,
                    bidBackgroundRect.right,
                    bidBackgroundRect.width(),
                    false,
                    mPlayedBids.size > 4,
                    bidBackgroundRect.height()
                )
            }
        }
    }

    /**
     * Plain Int constants rather than an enum; mGameState holds one of these values.
     */
    abstract class EnumGameState {
        companion object {
            val eState_Biddind = 1
            val eState_Playing = 2
            val eState_FirstBiddind = 3
        }
    }

    private fun setGameState(dontAnimate: Boolean = false) {

        if (mGameState == EnumGameState.eState_Biddind) {
            if (!dontAnimate) {
                // replay the bids already made
                if (mTableTournament.currentDeal != null) {
                    val bidList = mTableTournament.currentDeal.bidList
                    // The bid list is dash-separated; trailing empty pieces from a final dash are
                    // dropped.
                    val bids = bidList.split("-".toRegex()).dropLastWhile { it.isEmpty() }

                    var isAnnonce = false
                    for (bidStr in bids) {
                        // in mini bridge, a pass right after a real bid is skipped
                        if (isMiniBridge && isAnnonce && bidStr.startsWith("PA")) continue

                        // A bid is real when its first two characters appear in BIDS_TAB; shorter
                        // strings are never real.
                        isAnnonce = if (bidStr.length >= 2) {
                            val firstTwoChar = bidStr.substring(0, 2)
                            Constants.BIDS_TAB.contains(firstTwoChar)
                        } else false


                        var bidView = findBidView(bidStr)
                        if (bidView != null) {
                            // Strings starting with "R" carry the seat one position later, at
                            // index 3 instead of 2.
                            var dir = if (bidStr.startsWith("R")) bidStr[3] else bidStr[2]
                            playBidView(bidView, true, dir)

                        }
                    }
                }
            }
            handleBidsBlur()

            handleSouthShapeSettings()
        } else {
            initPanelBids()
            // The panel is rebuilt from the deal's bid list only when empty and not a mini bridge
            // lesson.
            if (mPlayedBids.size == 0 && !mTableTournament.currentDeal.isMiniBridgeLesson) {

                val bidList = mTableTournament.currentDeal.bidList
                val bids = bidList.split("-".toRegex()).dropLastWhile { it.isEmpty() }

                for (bidStr in bids) {
                    val bid = Bid(bidStr)


                    val bidView = BidView(this)
                    bidView.bid = bid
                    mPlayedBids.add(bidView)

                    panelAddBid(bid, if (bidStr.startsWith("R")) bidStr[3] else bidStr[2])
                }

            }

            if (mTricksWinner.isEmpty()) {
                // A null tricksWinner is replaced with "" on the deal itself so later reads are
                // non-null.
                if (mTableTournament?.currentDeal!!.tricksWinner == null) mTableTournament.currentDeal.tricksWinner =
                    ""
                mTricksWinner = mTableTournament?.currentDeal!!.tricksWinner
            }


            mDeclarer = mTableTournament.currentDeal.declarer[0]

            mNorthSouthInverted = false
            // Inversion defaults on when the preference is missing, and is never applied in
            // category 4 or multiplayer games.
            if (mDeclarer == myPartner && sharedPreferences.getBoolean("invertNS", true)) {
                mNorthSouthInverted =
                    (mTableTournament.tournament.categoryID != 4L && !mIsMultiplayer)
            }

            // contract
            val c = mTableTournament.currentDeal.contract
            // A blank contract keeps the previous one, so mContract stays at "XX" until a real
            // contract arrives.
            if (!c.isBlank()) {
                mContract = c
            }

            // Played cards load from the deal only once; a non-empty list is kept as is.
            if (mPlayedCards.size == 0) {
                val cards = mTableTournament?.currentDeal!!.playList
                val tabCards = cards.split("-").dropLastWhile { it.isEmpty() }

                mPlayedCards = tabCards.toMutableList()
            }

            setCardsState()
            // Sorting must come after the declarer and contract are set above, because both decide
            // the suit order.
            sortCardsWithContract()

        }
    }
}
