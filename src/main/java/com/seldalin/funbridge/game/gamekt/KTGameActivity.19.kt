package com.seldalin.funbridge.game.gamekt

import android.content.SharedPreferences
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import com.seldalin.funbridge.R
import com.seldalin.funbridge.constants.SitPositionOnScreen
import com.seldalin.funbridge.databinding.ActivityKtgameBinding
import com.seldalin.funbridge.models.Bid
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.screens.training.minibridge.detail.MiniBridgeDealChapterTypeEnum
import com.seldalin.funbridge.show
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.TableStatus
import com.seldalin.funbridge.webservices.TableTournament

// Lookups of bid and card views and the layout of the centre table.
class KTGameActivity : FunBridgeActivity(), View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener,
    ArgineAdviceDialogFragment.OnCompleteListener, TextToSpeech.OnInitListener,
    GameResultDialogFragment.OnGameResultListener, ClaimRequestDialogFragment.OnClaimClickListener,
    AgoraView.OnVideoClickListener, GenericDialogFragment.OnClickListener,
    MiniBridgeLessonView.MiniBridgeLessonListener, MiniBridgeContractResponseView.MiniBridgeContractResponseListener {
    companion object {
        private const val HORIZONTAL_BIDS_SPACE = 0.6666667f
    }

    private var _binding: ActivityKtgameBinding? = null
    private lateinit var mTableTournament: TableTournament
    private var mRightPanelWidth = 0f
    private var mBidsSize = 0f
    private var mBidsSizeZoom = 0f
    private var mHorizontalSpaceZoom = 0f
    private var mGameState = 1
    private var mShouldProcess = true
    private var mDeclarer = 'X'
    private var mMyPosition = 'X'
    private var mTableCenterWidth = 0f
    private var mTableCenterHeight = 0f
    private var mTableCenterX = 0f
    private var mTableCenterY = 0f
    private var mScreenWidth = 0
    private var mScreenHeight = 0
    private var mBidsOverlap = false
    private var isMiniBridge: Boolean = false
    private val mPlayedBids: MutableList<BidView> = ArrayList()
    private val mPlayedPanelBids: MutableList<BidView> = ArrayList()
    private lateinit var miniBridgeContractResponseView: MiniBridgeContractResponseView
    private var mCurrentPlayer: Char? = null

    private val mAllCardViews: MutableMap<String, CardView> = LinkedHashMap()
    private var mCenterBids: MutableList<BidView> = mutableListOf()


    /**
     * Returns the view for a bid key or null. The first two characters identify the bid, and the
     * third, when present, is the seat that played it; a key with no third character is credited
     * to 'S'.
     */
    private fun findBidView(bid: String?, playedById: Int = View.NO_ID, shouldCreateView: Boolean = false): BidView? {
        // In mini bridge a key starting with "R" or "OP" gets a fresh detached view that is never
        // added to the layout or to mCenterBids, unless shouldCreateView is set. For "R" the seat
        // is read from index 3, not 2.
        if (isMiniBridge && bid != null && bid.startsWith("R") && !shouldCreateView) {
            val myBid = BidView(this)
            val tempMBBid = Bid("R")
            tempMBBid.key = bid
            tempMBBid.playedBy = if (bid.length > 3) bid[3] else 'S'
            myBid.bid = tempMBBid
            return myBid
        }
        if (isMiniBridge && bid != null && bid.startsWith("OP") && !shouldCreateView) {
            val myBid = BidView(this)
            val tempMBBid = Bid("OP")
            tempMBBid.key = bid
            tempMBBid.playedBy = if (bid.length > 2) bid[2] else 'S'
            myBid.bid = tempMBBid
            return myBid
        }
        // The first two characters are compared ignoring case, so a view is created only when no
        // centre bid shares that prefix. The new view is sized, added to the layout and remembered
        // in mCenterBids, so the next lookup for the same bid reuses it.
        if (isMiniBridge && bid != null && mCenterBids.none { it.bid.key.regionMatches(0, bid, 0, 2, true) }) {
            // MINI BRIDGE only :
            // the bid could already exist in center bids, a new view is only created when none matches.
            val bidView = BidView(this)
            bidView.bid = Bid(bid)
            bidView.updateImage(mBidsSize.toInt())
            bidView.setBidViewStartPosition(mTableCenterWidth, mTableCenterHeight)
            bidView.bid.playedBy = if (bid.length > 2) bid[2] else 'S'
            binding.ktgameGameLayout.addView(bidView)
            mCenterBids.add(bidView)
            return bidView
        }
        // If mCenterBids is empty this loop never runs and the method returns null, even when
        // shouldCreateView is set.
        for (bidView in mCenterBids) {
            if (shouldCreateView) {
                // With shouldCreateView, "PA" is looked up by view id among the played bids, not
                // by key. No match falls through to the prefix match below.
                if (bid!!.startsWith("PA")) {
                    for (bvw in mPlayedBids) {
                        if (bvw.id == playedById) {
                            return bvw
                        }
                    }
                } else if (bid.startsWith("X1") || bid.startsWith("X2")) {
                    // Newest played bids are searched first, so a later "X1"/"X2" updates the most
                    // recent bid sharing its first three characters. This needs bid to be at least
                    // three characters long.
                    for (bvw in mPlayedBids.reversed()) {
                        if (bvw.bid.key.startsWith(bid.substring(0, 3))) {
                            bvw.bid.key = bid
                            return bvw
                        }
                    }
                }
            }
            // With a null bid, toString() gives "null", and the view's key is left unchanged.
            if (bidView.bid.key.regionMatches(0, bid.toString(), 0, 2, true)) {
                if (bid != null) {
                    if (bid.startsWith("PA")) {
                        // A matched pass keeps only "PA" as its key, which drops the seat suffix
                        // from the shared centre view; any other bid keeps its full key.
                        bidView.bid.key = bid.substring(0, 2)
                        bidView.bid.playedBy = if (bid.length > 2) bid[2] else 'S'
                    } else {
                        bidView.bid.key = bid
                        bidView.bid.playedBy = if (bid.length > 2) bid[2] else 'S'
                    }
                }
                return bidView
            }
        }
        return null
    }

    /**
     * Same rules as findBidView for the side panel. "PA" is resolved by view id among mPlayedBids,
     * not mPlayedPanelBids. A non-pass bid needs at least one panel bid to exist before it can
     * match.
     */
    private fun findPanelBidView(bid: String?, playedById: Int = View.NO_ID): BidView? {
        for (bidView in mPlayedPanelBids) {
            if (bid == "PA") {
                for (bvw in mPlayedBids) {
                    if (bvw.id == playedById) {
                        return bvw
                    }
                }
            }
            if (bidView.bid.key.regionMatches(0, bid.toString(), 0, 2, true)) {
                bidView.bid.key = bid
                bidView.bid.playedBy = if (bid!!.length > 2) bid[2] else 'S'
                return bidView
            }
        }
        return null
    }

    private fun findCardView(card: String?): CardView? {
        if (card != null) {
            for ((key, value) in mAllCardViews) {
                // A card key of three characters or more is matched exactly on its first three.
                // Otherwise the first stored key starting with the given text wins, in insertion
                // order, because mAllCardViews is a LinkedHashMap.
                if (card.length > 2 && key == card.substring(0, 3)) {
                    return value
                }
                if (key.startsWith(card)) {
                    return value
                }
            }
        }
        return null
    }

    /**
     * Any parse failure, including an empty string or a value outside the Int range, counts as not
     * an integer.
     */
    private fun isInteger(bid: String): Boolean {
        try {
            bid.toInt()
        } catch (e: Exception) {
            return false
        }
        return true
    }

    private fun bidsShouldOverlap(): Boolean {
        // On tablets, bids overlap only in landscape or with the fold open. On phones they overlap
        // when the layout is under 670dp tall.
        return if (isTablette()) {
            isLandscapeOrFoldIsOpen()
        } else convertPxToDp(this, mScreenHeight) < 670
    }

    /**
     * Runs after layout so the measured sizes are available. The _binding check drops the work if
     * the views were released before the posted block ran.
     */
    private fun calculateCenterBidSize(orientationChanged: Boolean = false) {
        binding.ktgameGameLayout.post {
            if (_binding == null) {
                return@post
            }
            // On a landscape tablet the right panel width is taken off the usable width, except in
            // a stage 1 mini bridge lesson.
            mScreenWidth = if (isTablette() && isLandscapeOrFoldIsOpen() &&
                ::mTableTournament.isInitialized && (mTableTournament.currentDeal == null ||
                    mTableTournament.currentDeal?.isMiniBridgeLesson == false ||
                    !MiniBridgeDealChapterTypeEnum.isStade1(mTableTournament.currentDeal.chapterType))) {
                (binding.ktgameGameLayout.measuredWidth - mRightPanelWidth).toInt()
            } else {
                binding.ktgameGameLayout.measuredWidth
            }
            mScreenHeight = binding.ktgameGameLayout.measuredHeight
            if (mGameState == 3) {
                handleCenterLayoutEmpty()
                if (orientationChanged) {
                    placeAvatarViews()
                }
            } else if (mGameState == 0) {
                setGameState(orientationChanged)
                handleCenterLayoutWithDeclarer()
                placeContractImage()
                updateScore()
                createCardinalTextAndVulnerability()
            } else if (mGameState == 1) {
                mBidsOverlap = bidsShouldOverlap()
                // The first pass gives a square bounded by the height: the height is half the
                // layout on a tablet and 60% on a phone, and the width is two thirds of the
                // screen, clamped to that height. For example, a 1000-pixel-tall phone gives a
                // height of 600, so a 1080-pixel width gives min(720, 600) = 600. These values
                // only feed defineBidsSize and the vertical position; the box is then resized from
                // mBidsSize.
                mTableCenterHeight = if (isTablette()) binding.ktgameGameLayout.measuredHeight * 1 / 2.0f else binding.ktgameGameLayout.measuredHeight * 0.6f
                mTableCenterWidth = mScreenWidth * HORIZONTAL_BIDS_SPACE
                if (mTableCenterWidth > mTableCenterHeight) {
                    mTableCenterWidth = mTableCenterHeight
                }
                mBidsSize = defineBidsSize()
                mTableCenterX = (mScreenWidth - mTableCenterWidth) / 2f
                mTableCenterY = if (isTablette()) {
                    if(isLandscapeOrFoldIsOpen()){
                        mBidsSize * 1.2f
                    } else resources.getDimension(R.dimen.dp116)
                } else {
                    (mScreenHeight - mTableCenterHeight) / 3f
                }
                // Final box: nine bid heights tall, or one plus nine times two thirds when
                // overlapping. For mBidsSize = 60 that is 540 without overlap, 60 + 360 = 420 with
                // it, and 342 wide.
                mTableCenterHeight = if (mBidsOverlap) mBidsSize + 9 * mBidsSize * HORIZONTAL_BIDS_SPACE else 9 * mBidsSize
                mTableCenterWidth = mBidsSize * 5.7f
                mTableCenterX = (mScreenWidth - mTableCenterWidth) / 2f
                createCardinalTextAndVulnerability()
                if (!isTablette()) {
                    mBidsSizeZoom = mBidsSize * 1.5f
                    // Five zoomed bids share the width with six equal gaps. For example, a
                    // 1080-pixel screen with a zoomed size of 90 leaves (1080 - 450) / 6 = 105 per
                    // gap.
                    mHorizontalSpaceZoom = (mScreenWidth - 5 * mBidsSizeZoom) / 6
                } else {
                    mBidsSizeZoom = mBidsSize * 1.2f
                }
                var params = binding.ktgameCenterBidsLayout.layoutParams
                params.height = mTableCenterHeight.toInt()
                params.width = mTableCenterWidth.toInt()
                binding.ktgameCenterBidsLayout.layoutParams = params
                binding.ktgameCenterBidsLayout.x = mTableCenterX
                binding.ktgameCenterBidsLayout.y = mTableCenterY
                binding.ktgameCenterBidsLayout.visibility = View.VISIBLE
                updatePanel()
                if (orientationChanged) {
                    updateBidsSize()
                    placePlayedBids('N')
                    placePlayedBids('E')
                    placePlayedBids('W')
                    placePlayedBids('S')
                    mCurrentPlayer?.let {
                        setCurrentPlayer(it)
                    }
                    if (isMiniBridge) {
                        miniBridgeContractResponseView.orientationChanged()
                    }
                } else {
                    // A non-null status other than IN_PROGRESS shows the status view instead of
                    // creating bids.
                    if (mTableTournament.status != TableStatus.IN_PROGRESS && mTableTournament.status != null) {
                        binding.ktgameTournamentStatus.apply {
                            // processing is allowed again 5 seconds later
                            if (mTableTournament.currentDeal.index > 1 && mTableTournament.status != TableStatus.WAITING_ROTATION) {
                                this@KTGameActivity.handler.postDelayed({
                                    mShouldProcess = true
                                    Log.d("shouldProcess : ", "set to true in calculateCenterBidSize()")
                                }, 5000)
                            }
                            initView(mTableTournament, mMyPosition, this@KTGameActivity)
                            show()
                        }
                    } else {
                        createBids()
                    }
                }
                drawBids()
                setGameState(orientationChanged)
                initPanelBids()
                // keep the name layouts above the other views
                binding.ktgameMultiNameBottom.bringToFront()
                binding.ktgameMultiNameLeft.bringToFront()
                binding.ktgameMultiNameTop.bringToFront()
                binding.ktgameMultiNameRight.bringToFront()
                handleAvatarClick()
            } else {
                setGameState(orientationChanged)
                mShouldProcess = true
                Log.d("XXX shouldProcess : ", "set to true calculateCenterBidSize")
                handleCenterLayoutWithDeclarer()
                placeAvatarViews()
                handleAvatarClick()
                showLastTrickRightPanel()
                showPartnerCards()
                mCurrentPlayer?.let {
                    if (orientationChanged) {
                        setCurrentPlayer(it)
                    }
                }
                // Posted a second time so the placements read the centre layout's updated position
                // and size.
                binding.ktgameCenterBidsLayout.post {
                    if (_binding == null) {
                        return@post
                    }
                    placeCardToPlay()
                    // For mini bridge and mini bridge lessons, the contract image depends on the
                    // table's showContract flag. Otherwise it is always shown.
                    val showContract = if (mTableTournament.currentDeal?.isMiniBridgeLesson == true || isMiniBridge) {
                        mTableTournament.table.showContract
                    } else true
                    if (showContract) {
                        placeContractImage()
                    }
                    updateScore(orientationChanged = orientationChanged)
                    createCardinalTextAndVulnerability()
                    placeTrickCollectionHandImage()
                    getHandWithSitPosition(SitPositionOnScreen.BOTTOM).shapeCards(mDeclarer, getBottomBidY())
                }
            }
        }
    }

    private fun showPartnerCards() {
        if (getDummyPlayer(mDeclarer) == mMyPosition) {
            val myHand = getHandWithPlayer(mDeclarer)
            myHand.setFront()
        }
    }

    /**
     * With centerHand the image is centred in the table box. Otherwise it sits at the box's top
     * right corner. This uses measured sizes, so it must run after layout.
     */
    private fun placeTrickCollectionHandImage(centerHand: Boolean = false) {
        if (centerHand) {
            binding.ktgameEndTrickHand.x = mTableCenterX + mTableCenterWidth / 2 - binding.ktgameEndTrickHand.measuredWidth/2
            binding.ktgameEndTrickHand.y = mTableCenterY + mTableCenterHeight / 2 - binding.ktgameEndTrickHand.measuredHeight/2
        } else {
            binding.ktgameEndTrickHand.x = mTableCenterX + mTableCenterWidth - binding.ktgameEndTrickHand.measuredWidth
            binding.ktgameEndTrickHand.y = mTableCenterY
        }
    }

}
