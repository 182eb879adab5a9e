package com.seldalin.funbridge.game.gamekt

import android.content.SharedPreferences
import android.graphics.Color
import android.os.CountDownTimer
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.constants.HandEnumState
import com.seldalin.funbridge.databinding.ActivityKtgameBinding
import com.seldalin.funbridge.game.gamekt.model.SubCriteria
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.models.Card
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.TableTournament
import com.nhaarman.supertooltips.ToolTip
import com.nhaarman.supertooltips.ToolTipView
import io.agora.rtc.RtcEngine

class KTGameActivity : FunBridgeActivity(), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    ArgineAdviceDialogFragment.OnCompleteListener,
    TextToSpeech.OnInitListener, GameResultDialogFragment.OnGameResultListener,
    ClaimRequestDialogFragment.OnClaimClickListener,
    AgoraView.OnVideoClickListener,
    GenericDialogFragment.OnClickListener,
    MiniBridgeLessonView.MiniBridgeLessonListener,
    MiniBridgeContractResponseView.MiniBridgeContractResponseListener {

    private var _binding: ActivityKtgameBinding? = null
    private var countDownTimerArgineStuck: CountDownTimer? = null
    private var mStatusTTS = -1
    private var mTts: TextToSpeech? = null
    private var mRtcEngine: RtcEngine? = null
    private var mBidsSize = 0f
    private var mBidsSizeZoom = 0f
    private var mScreenWidth = 0
    private var mScreenHeight = 0
    private var mTableCenterX = 0f
    private var mTableCenterY = 0f
    private var mTableCenterHeight = 0f
    private var mTableCenterWidth = 0f
    private var mCategoryId = 0L
    private var mIsMultiplayer = false
    private var isMiniBridge = false
    private var mIsReviewMode = false
    private var mIsMultiplayerResume = false
    private var mIsMultiplayerNextDeal = false
    private var mIsPanelOpen = false
    private lateinit var mTableTournament: TableTournament

    // Game elements
    private var mEndGame = false
    private var mNorthSouthInverted = false
    var mGameState = 1
    private var mDeclarer = 'X'
    private var mTricksWinner = ""

    private var mCenterBids: MutableList<BidView> = arrayListOf()
    private val mPlayedBids: MutableList<BidView> = arrayListOf()
    private val mPlayedBidsSouth: MutableList<BidView> = arrayListOf()
    private val mPlayedBidsWest: MutableList<BidView> = arrayListOf()
    private val mPlayedBidsNorth: MutableList<BidView> = arrayListOf()
    private val mPlayedBidsEast: MutableList<BidView> = arrayListOf()
    private val mPlayedBidsStop: MutableList<BidView> = arrayListOf()
    private val mPlayedBidsAlert: MutableList<BidView> = arrayListOf()
    private val mPlayedPanelBids: MutableList<BidView> = arrayListOf()
    private var mHonorPoint: Int = 0

    private val mAllCardViews: MutableMap<String, CardView> = hashMapOf()
    private val mHandViews: MutableList<HandView> = arrayListOf()
    private var mPlayedCards: MutableList<String> = arrayListOf()
    private var mPlayedCardsList: MutableList<Card> = arrayListOf()
    private val mPlayedCardsCenter: MutableList<CardView> = arrayListOf()

    private var mBidPanelZoom: BidView? = null
    private var mBidZoomed: BidView? = null
    private var mFinalZoomBid: BidView? = null
    private var mIsZoom = false

    var mShouldProcess = true
    lateinit var mReglette: RegletteView

    /*
        Tool tips
     */
    private var mToolTipView: ToolTipView? = null

    private fun showToolTip(
        stringId: Int,
        prefId: String,
        col: Int = 0,
        row: Int = 0,
        targetX: Float = 0f,
        targetY: Float = 0f
    ) {
        // A tooltip shows at most once per prefId: the flag is written as soon as it is shown,
        // before the user dismisses it. Nothing is shown in mini bridge.
        if (!sharedPreferences.getBoolean(prefId, false) && !isMiniBridge) {
            // Set center of ToolTip bubble
            when (stringId) {
                R.string.tooltipRobots, R.string.tooltipVulnerability -> {
                    // Anchors the bubble at the horizontal middle of the table centre, half a
                    // north center-bid height below its top.
                    binding.ktgameTooltipAnchor.x = mTableCenterX + mTableCenterWidth / 2
                    binding.ktgameTooltipAnchor.y = mTableCenterY +
                            binding.replayCommandView.ktgameCenterbidsNorth.measuredHeight / 2
                }
                // Reglette
                R.string.tooltipCheckReglette -> {
                    // Click on reglette display
                    binding.ktgameTooltipAnchor.x = mTableCenterX + mBidsSize / 2
                    binding.ktgameTooltipAnchor.y = mTableCenterY - mBidsSize / 2
                }
                R.string.tooltipReglette -> {
                    // Click on reglette button
                    binding.ktgameTooltipAnchor.x = targetX
                    binding.ktgameTooltipAnchor.y = targetY
                }
                // SideBar
                R.string.tooltipSideBar -> {
                    binding.ktgameTooltipAnchor.x = binding.openPanelButton.x + binding.openPanelButton.measuredWidth / 2F
                    binding.ktgameTooltipAnchor.y = binding.openPanelButton.y + binding.openPanelButton.measuredHeight / 2F
                }
                // Dealer
                R.string.tooltipDealer -> {
                    // Click on dealer position on avatar
                    when (mTableTournament.currentDeal.dealer[0]) {
                        'W' -> {
                            binding.ktgameTooltipAnchor.x = mTableCenterX
                            binding.ktgameTooltipAnchor.y = mTableCenterY + mTableCenterHeight / 2
                        }
                        'N' -> {
                            binding.ktgameTooltipAnchor.x = mTableCenterX + mTableCenterWidth / 2
                            binding.ktgameTooltipAnchor.y = mTableCenterY
                        }
                        'E' -> {
                            binding.ktgameTooltipAnchor.x = mTableCenterX + mTableCenterWidth
                            binding.ktgameTooltipAnchor.y = mTableCenterY + mTableCenterHeight / 2
                        }
                        else -> {
                            binding.ktgameTooltipAnchor.x = mTableCenterX + mTableCenterWidth / 2
                            binding.ktgameTooltipAnchor.y = mTableCenterY + mTableCenterHeight
                        }
                    }
                }
                // Traits
                R.string.tooltipTrait -> {
                    binding.ktgameTooltipAnchor.x = mTableCenterX + mTableCenterWidth / 2
                    binding.ktgameTooltipAnchor.y = mTableCenterY +
                            mTableCenterHeight - binding.ktgameMultiNameBottom.measuredHeight / 2
                }
                // Tricks
                R.string.tooltipTricks -> {
                    binding.ktgameTooltipAnchor.x = mTableCenterX +
                            binding.ktgameCenterBidsLeftScore.measuredWidth / 2
                    binding.ktgameTooltipAnchor.y = mTableCenterY + mTableCenterHeight
                }
                // Bids
                R.string.tooltipSelectSuit -> {
                    // Select suit on first bid
                    binding.ktgameTooltipAnchor.x = mScreenWidth / 2F
                    // The hand being chosen from is on top only when North declares and the table
                    // is not inverted; otherwise it sits at the bottom, so the anchor goes at one
                    // fifth or four fifths of the screen height.
                    if (mDeclarer == 'N' && !mNorthSouthInverted) {
                        binding.ktgameTooltipAnchor.y = mScreenHeight * 1 / 5F
                    } else {
                        binding.ktgameTooltipAnchor.y = mScreenHeight * 4 / 5F
                    }
                }
                R.string.tooltipConfirmBid -> {
                    // confirmBids on second bid. location depend on display size
                    if (isTablette()) {
                        binding.ktgameTooltipAnchor.x = targetX + mBidsSize / 2
                        binding.ktgameTooltipAnchor.y = targetY
                    } else {
                        // On phones the anchor follows the zoomed bid grid: col 2, row 1 with
                        // mBidsSizeZoom 100 and mBidsSize 60 gives x = 300, y = 100 + 30 = 130.
                        // Rows 0 and 1 get an extra half bid height.
                        binding.ktgameTooltipAnchor.x = (1 + col) * mBidsSizeZoom
                        binding.ktgameTooltipAnchor.y = row * mBidsSizeZoom +
                                (if (row == 0 || row == 1) mBidsSize / 2.0F else 0F)
                    }
                }
                R.string.tooltipPlayBid -> {
                    // Play bid on second bids
                    binding.ktgameTooltipAnchor.x = mTableCenterX + mTableCenterWidth / 2
                    binding.ktgameTooltipAnchor.y = mTableCenterY + mTableCenterHeight / 2
                }
                R.string.tooltipPlayCard -> {
                    // Select card on first trick
                    binding.ktgameTooltipAnchor.x = mScreenWidth / 2F
                    // Same top or bottom choice as for bid selection, for the first card played.
                    if (mDeclarer == 'N' && !mNorthSouthInverted) {
                        binding.ktgameTooltipAnchor.y = mScreenHeight * 1 / 5F
                    } else {
                        binding.ktgameTooltipAnchor.y = mScreenHeight * 4 / 5F
                    }
                }
                R.string.tooltipHCP -> {
                    // Checks of hand length and hcp
                    binding.ktgameTooltipAnchor.x = mTableCenterX + mTableCenterWidth / 2
                    binding.ktgameTooltipAnchor.y = mTableCenterY + mTableCenterHeight
                }
            }

            // Write to user that he already seen tooltip
            with(sharedPreferences.edit()) {
                putBoolean(prefId, true)
                apply()
            }
            // Start tooltip
            binding.ktgameTooltip.visibility = View.VISIBLE

            // showToolTipForView is called with false as its last argument; the view it returns is
            // kept so its click listener can be set just below.
            mToolTipView = binding.ktgameTooltip.showToolTipForView(getCustomToolTip(getString(stringId)),
                    binding.ktgameTooltipAnchor, false)
            // Both the bubble and the overlay dismiss the tooltip, so either tap chains the bid
            // tooltip after the trait one; its own prefId keeps it from showing twice.
            mToolTipView!!.setOnClickListener {
                binding.ktgameTooltip.removeAllViews()
                binding.ktgameTooltip.visibility = View.GONE

                if (stringId == R.string.tooltipTrait) {
                    // Chained calls pass no position arguments; tooltipPlayBid places itself from
                    // the table centre, so the defaults are never read.
                    showToolTip(R.string.tooltipPlayBid, "tutoGameBidsAlreadyShown")
                }
            }

            binding.ktgameTooltip.setOnClickListener {
                binding.ktgameTooltip.visibility = View.GONE
                binding.ktgameTooltip.removeAllViews()

                if (stringId == R.string.tooltipTrait) {
                    showToolTip(R.string.tooltipPlayBid, "tutoGameBidsAlreadyShown")
                }
            }
        }
    }

    private fun getCustomToolTip(text: String): ToolTip {
        // Inflated with a null parent, as the layout is handed to ToolTip as its content view
        // rather than added to a layout here.
        val tooltipView = LayoutInflater.from(this).inflate(R.layout.tooltip_custom, null)
        tooltipView.findViewById<TextView>(R.id.tooltip_custom_text).text = text
        return ToolTip().withContentView(tooltipView)
                .withColor(Color.WHITE)
                .withTextColor(ContextCompat.getColor(this, R.color.textcolor_invert))
                .withShadow()
                .withAnimationType(ToolTip.AnimationType.FROM_TOP)
    }

    private fun incrementGameLaunchCount() {
        with(sharedPreferences.edit()) {
            // The new count is read through getSharedPreferences("FunBridgePreferences", 0) but
            // written through sharedPreferences; the increment only carries over between launches
            // when both name the same file.
            putInt("gameLaunchCount", getSharedPreferences("FunBridgePreferences", 0).getInt("gameLaunchCount", 0) + 1)
            apply()
        }
    }

    /**
     * Reads the value written by incrementGameLaunchCount, defaulting to 0 before the first launch
     * is counted.
     */
    private val gameLaunchCount: Int
        get() = sharedPreferences.getInt("gameLaunchCount", 0)

    override fun onInit(status: Int) {
        // Stores the engine status for later checks; it stays -1 until the callback arrives.
        mStatusTTS = status
    }

    /*
        Life cycle
     */

    override fun onDestroy() {
        super.onDestroy()
        // The binding is cleared first so posted callbacks such as the one in clearGame see null
        // and do nothing.
        _binding = null
        if (mTts != null) {
            mTts!!.stop()
            mTts!!.shutdown()
        }
        if (countDownTimerArgineStuck != null) {
            countDownTimerArgineStuck!!.cancel()
            countDownTimerArgineStuck = null
        }
        if (mRtcEngine != null) {
            mRtcEngine!!.leaveChannel()
        }

        // RtcEngine.destroy() is called whether or not an engine was created here; leaveChannel
        // runs only when one exists.
        RtcEngine.destroy()
        mRtcEngine = null
        // Player info is refreshed on exit for every category except 43.
        if (mCategoryId != 43L) {
            getPlayerInfos()
        }
    }

    override fun onBackPressed() {
        // Back handling goes in priority order: open panel (only when it is not kept open by
        // landscape or an open fold), then a visible reglette on phones, then the game itself, and
        // only then a zoomed bid.
        if (mIsPanelOpen && !isLandscapeOrFoldIsOpen()) {
            closePanel()
        } else if (::mReglette.isInitialized && mReglette.visibility == View.VISIBLE && !isTablette()) {
            mReglette.invisible()
        } else if (mBidZoomed == null) {
            // Leaving an active multiplayer game goes through a confirmation and the leave call
            // instead of simply finishing the activity.
            if (mIsMultiplayer && !mIsReviewMode) {
                leaveGame()
            } else {
                super.onBackPressed()
            }
        } else {
            // Handle zoom
            // Collapse the view
            mBidZoomed!!.animate().scaleX(0.9f).scaleY(0.9f)
            mBidZoomed = null
            mFinalZoomBid = null

            mIsZoom = false
            drawBids()
            handleBidsBlur()
            if (::mReglette.isInitialized) {
                mReglette.invisible()
            }
        }
    }

    private fun showPrivateTableHelp() {
        // The help overlay is shown only to the leader at category 35 tables, until it is tapped
        // once, which turns the preference off for good.
        if (mCategoryId == 35L && amILeader() &&
                sharedPreferences.getBoolean("prefs_show_private_table_help", true)
        ) {
            val infoView = MultiInvitationInfoView(this)
            binding.ktgameGameLayout.addView(infoView)

            infoView.setOnClickListener {
                with(sharedPreferences.edit()) {
                    putBoolean("prefs_show_private_table_help", false)
                    apply()
                }

                binding.ktgameGameLayout.removeView(infoView)
            }
        }
    }

    private fun hidePrivateTableHelp() {
        if (mCategoryId == 35L) {
            // Iterates backwards for the same reason as in clearGame: removal shifts later
            // children, not earlier ones.
            for (i in binding.ktgameGameLayout.childCount downTo 0) {
                if (binding.ktgameGameLayout.getChildAt(i) is MultiInvitationInfoView) {
                    binding.ktgameGameLayout.removeViewAt(i)
                }
            }
        }
    }

    /*
     * Some game helpers
     */

    fun leaveGame() {
        Utils.popupDialog(this, getString(R.string.Warning),
                getString(R.string.quitMultiplayer), {
            // Only the confirm action leaves; the empty lambda makes cancel do nothing.
            callLeave()
        }) { }
    }

    override fun onLeave() {
        callLeave()
    }

    override fun onNextDealClick(subCriteria: SubCriteria?) {
        if (subCriteria != null) {
            binding.ktgameMultiCriteriaView.setCriteria(subCriteria)
        }
        clearGame()
        // Marks the table as resuming so the play service call that follows treats this as the
        // next deal of an ongoing multiplayer session.
        mIsMultiplayerResume = true

        mIsMultiplayerNextDeal = true
        // The service is called before mGameState is reset and hand views are notified, so the
        // next deal starts while the table shows state 1.
        callPlayService()
        mGameState = 1
        notifyHandViewsGameState()
        mShouldProcess = true
        Log.d("XXX shouldProcess : ", "set to true in onNextDealClick")
        showPlayersWaiting()
    }

    private fun nextDealPairTour() {
        // Unlike onNextDealClick, history is fetched before clearing, and mShouldProcess is left
        // false instead of true.
        callHistory()
        clearGame()

        mIsMultiplayerNextDeal = true
        callPlayService()
        mGameState = 1
        notifyHandViewsGameState()
        mShouldProcess = false
        Log.d("XXX shouldProcess : ", "set to false in nextDealPairTour()")
    }

    /*
     * Clears bids cardView and everything that implies a reset of the table
     */
    private fun clearGame() {
        // Resets to state 1, the same value set after a next deal.
        mGameState = 1
        mEndGame = false

        removeBids()
        mTricksWinner = ""

        // All bid lists are emptied together so that later drawing does not mix bids from the
        // previous deal.
        mCenterBids.clear()
        mPlayedBids.clear()
        mPlayedBidsSouth.clear()
        mPlayedBidsWest.clear()
        mPlayedBidsNorth.clear()
        mPlayedBidsEast.clear()
        mPlayedBidsStop.clear()
        mPlayedBidsAlert.clear()
        mPlayedPanelBids.clear()
        mHonorPoint = 0

        // Clear panel
        binding.viewPanel.ktgamePanelSLayout.removeAllViews()
        binding.viewPanel.ktgamePanelWLayout.removeAllViews()
        binding.viewPanel.ktgamePanelELayout.removeAllViews()
        binding.viewPanel.ktgamePanelNLayout.removeAllViews()

        binding.viewPanel.ktgameTrickN.setImageBitmap(null)
        binding.viewPanel.ktgameTrickE.setImageBitmap(null)
        binding.viewPanel.ktgameTrickS.setImageBitmap(null)
        binding.viewPanel.ktgameTrickW.setImageBitmap(null)

        // The zoomed panel bid points at a view just removed from the panel, so the reference is
        // dropped as well.
        mBidPanelZoom = null

        /*
         * Clear card views and played cards
         */
        mAllCardViews.clear()
        mPlayedCards.clear()
        mPlayedCardsList.clear()
        mPlayedCardsCenter.clear()
        // The hand view list is cleared here, while the four hand widgets keep their place in the
        // layout and only lose their cards.
        mHandViews.clear()

        binding.ktgameHandNorth.removeAllCardViews()
        binding.ktgameHandEast.removeAllCardViews()
        binding.ktgameHandSouth.removeAllCardViews()
        binding.ktgameHandWest.removeAllCardViews()

        // Every hand goes back to the LISTE state before the next deal is laid out.
        binding.ktgameHandSouth.setCurrentHandState(HandEnumState.LISTE)
        binding.ktgameHandNorth.setCurrentHandState(HandEnumState.LISTE)
        binding.ktgameHandEast.setCurrentHandState(HandEnumState.LISTE)
        binding.ktgameHandWest.setCurrentHandState(HandEnumState.LISTE)

        // Clear all the cards played in *game_layout*
        for (j in binding.ktgameGameLayout.childCount downTo 0) {
            if (binding.ktgameGameLayout.getChildAt(j) is CardView) {
                binding.ktgameGameLayout.removeViewAt(j)
            }
        }
        // Score
        binding.ktgameCenterBidsLeftScore.visibility = View.INVISIBLE
        binding.ktgameCenterBidsRightScore.visibility = View.INVISIBLE
        (switchCurrentPlayerServer2CurrentPlayerAvatar(getDummyPlayer(mDeclarer)).second).removeDummyColor()
        (switchCurrentPlayerServer2CurrentPlayerAvatar(mTableTournament.currentDeal.dealer[0]).second).removeDealer()
        (switchCurrentPlayerServer2CurrentPlayerAvatar(mDeclarer).second).setContractVisibility(View.GONE)
        // Each avatar's turn indicator is ended, using the multiplayer flag.
        binding.ktgameMultiNameRight.setPlayerEndTurn(mIsMultiplayer)
        binding.ktgameMultiNameBottom.setPlayerEndTurn(mIsMultiplayer)
        binding.ktgameMultiNameLeft.setPlayerEndTurn(mIsMultiplayer)
        binding.ktgameMultiNameTop.setPlayerEndTurn(mIsMultiplayer)

        (switchCurrentPlayerServer2CurrentPlayerAvatar(mDeclarer).second).post {
            if (_binding != null) {
                (switchCurrentPlayerServer2CurrentPlayerAvatar(mDeclarer).second)
                        .startProgress(0, 30000, false)
                (switchCurrentPlayerServer2CurrentPlayerAvatar(mDeclarer).second)
                        .setPlayerEndTurn(mIsMultiplayer)
                mDeclarer = 'X'
            }
        }
    }
}
