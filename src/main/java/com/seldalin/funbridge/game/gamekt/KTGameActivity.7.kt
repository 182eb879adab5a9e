package com.seldalin.funbridge.game.gamekt

import android.content.SharedPreferences
import android.graphics.Paint
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SitPositionOnScreen
import com.seldalin.funbridge.databinding.ActivityKtgameBinding
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.screens.training.minibridge.detail.MiniBridgeDealChapterTypeEnum
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.TableGame
import com.seldalin.funbridge.webservices.TableTournament
import io.agora.rtc.RtcEngine
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show

class KTGameActivity : FunBridgeActivity(), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    ArgineAdviceDialogFragment.OnCompleteListener,
    TextToSpeech.OnInitListener,
    GameResultDialogFragment.OnGameResultListener,
    ClaimRequestDialogFragment.OnClaimClickListener,
    AgoraView.OnVideoClickListener,
    GenericDialogFragment.OnClickListener,
    MiniBridgeLessonView.MiniBridgeLessonListener,
    MiniBridgeContractResponseView.MiniBridgeContractResponseListener {

    private var _binding: ActivityKtgameBinding? = null

    private var mMyPosition = 'X'
    var mGameState = 1
    private var bidIOpenAndIPassIsHidden = false
    private var isMiniBridge = false
    private var isReplayFromPanel = false
    private var mCategoryId: Long = 0
    private var mHonorPoint = 0
    private var mIsPanelOpen = false
    private var mIsReplay = false
    private var mRightPanelWidth = 0f
    private var mRtcEngine: RtcEngine? = null
    private lateinit var mTableTournament: TableTournament

    private val isArgineAdviceEnable: Boolean
        get() {
            // In mini-bridge, advice needs a replay not opened from the panel, and either a game
            // state other than 1 or hidden open/pass bids. Otherwise any replay qualifies, as does
            // a session where the server can be changed and MODE_TRICHE is set.
            return if (isMiniBridge) (mIsReplay && !isReplayFromPanel && (mGameState != 1 || bidIOpenAndIPassIsHidden))
            else (mIsReplay || (Utils.canChangeServer() && Utils.MODE_TRICHE))
        }

    private fun setMyPosition(table: TableGame?) {
        val playerID = CurrentSession.getPlayerInfo().playerID
        // Seats are matched in order North, East, West. Any unmatched player, or a null table, is
        // placed at South.
        mMyPosition = if (table?.playerNorth != null && table.playerNorth.playerID == playerID) {
            'N'
        } else if (table?.playerEast != null && table.playerEast.playerID == playerID) {
            'E'
        } else if (table?.playerWest != null && table.playerWest.playerID == playerID) {
            'W'
        } else {
            'S'
        }
    }

    private fun callArgineAdvice() {
        if (isArgineAdviceEnable) {
            // The button stays unclickable while the advice request is pending, so a second
            // request cannot be started before the reply.
            binding.ktgameAskArgineAdvice.isClickable = false
            val data = Bundle()
            data.putString("sessionId", CurrentSession.getSessionID())
            val mComm = Communicator(
                false, data, getHandler(), URL.Url.GETARGINEADVICE,
                INTERNAL_MESSAGES.GET_ARGINE_ADVICE, this, ArgineAdviceResponseType()
            )
            mComm.start()
        }
    }

    override fun onComplete(value: String) {
        // In game state 2 the advice string is matched against the card views. In every other
        // state it is matched against the bid views. If no view matches, nothing is played.
        when (mGameState) {
            2 -> {
                val cardView = findCardView(value)
                if (cardView != null) {
                    // Only the first two characters of the card's raw value are sent with the
                    // played card.
                    callCardPlayed(cardView.card.rawValue.substring(0, 2))
                    playCardView(cardView)
                }
            }

            else -> {
                val bidView = findBidView(value)
                if (bidView != null) {
                    playBidView(bidView)
                }
            }
        }
    }

    fun init(orientationChanged: Boolean) {
        binding.ktgameHandSouth.invalidate()
        binding.ktgameCenterBidsPhZoom.text =
            String.format("%d %s", mHonorPoint, getString(R.string.HCP))
        // Sizing work is posted so it runs after layout, when view widths and positions are
        // measured. The _binding check skips it if the binding was cleared before the post ran.
        binding.ktgameGameLayout.post {
            if (_binding != null) {
                updatePanel()
                updateVideoButtonPosition()
                shapeAllHandViews()
                calculateCenterBidSize(orientationChanged)

                // The pair countdown starts only for category 40, and only when the tournament has
                // an end timer. It is placed using the open-panel button's y position and the
                // right panel width.
                if (mCategoryId == 40L && mTableTournament.endTimer != null) {
                    binding.ktgamePairCountdown.startTimer(
                        mTableTournament.endTimer,
                        binding.openPanelButton.y,
                        mRightPanelWidth,
                        binding.ktgameGameLayout.width
                    )
                }

                // Video views are resized only on tablets with an active RTC engine. All four
                // sides get the same available size before they are positioned.
                if (mRtcEngine != null && isTablette()) {
                    binding.ktgameAgoraLeft.setSize(
                        sizeAvailableForVideo,
                        isLandscapeOrFoldIsOpen()
                    )
                    binding.ktgameAgoraTop.setSize(
                        sizeAvailableForVideo,
                        isLandscapeOrFoldIsOpen()
                    )
                    binding.ktgameAgoraRight.setSize(
                        sizeAvailableForVideo,
                        isLandscapeOrFoldIsOpen()
                    )
                    binding.ktgameAgoraBottom.setSize(
                        sizeAvailableForVideo,
                        isLandscapeOrFoldIsOpen()
                    )
                    positionVideoViews()
                }
                // The mini-bridge lesson is refreshed here only on a rotation, and it runs after
                // the panel and hands are re-laid out.
                if (orientationChanged) {
                    updateMiniBridgeLesson(true)
                }
            }
        }
    }

    private fun updateMiniBridgeLesson(orientationChanged: Boolean) {
        // This check guards against the tournament not being set yet, because the lateinit
        // property would throw if read before assignment.
        if (::mTableTournament.isInitialized && mTableTournament.currentDeal != null && mTableTournament.currentDeal.isMiniBridgeLesson) {
            binding.ktgameMinibridgeLessonView.show()
            val chapterType = mTableTournament.currentDeal.chapterType
            binding.ktgameMinibridgeLessonView
                .setData(
                    chapterType,
                    lifecycleScope,
                    orientationChanged,
                    mGameState == 1,
                    this
                )
        } else {
            binding.ktgameMinibridgeLessonView.hide()
        }
    }

    private fun initPanel() {
        binding.ktgameGameLayout.post {
            if (_binding != null) {
                computePanelSize()
                // Tapping any seat area or the main panel clears the zoomed bid and shows the last
                // trick. The bid-info block becomes INVISIBLE rather than GONE, so it still takes
                // up its layout space.
                val click: View.OnClickListener = View.OnClickListener { v ->
                    zoomPanelBid(null)
                    binding.viewPanel.ktgameLastTrickLayout.visibility =
                        View.VISIBLE
                    binding.viewPanel.bidMeaningLayout.gameRightpanelbidinfo.visibility =
                        View.INVISIBLE
                }
                binding.viewPanel.ktgamePanelNLayout.setOnClickListener(click)
                binding.viewPanel.ktgamePanelELayout.setOnClickListener(click)
                binding.viewPanel.ktgamePanelWLayout.setOnClickListener(click)
                binding.viewPanel.ktgamePanelSLayout.setOnClickListener(click)
                binding.viewPanel.ktgamePanelMainLayout.setOnClickListener(click)
                binding.openPanelButton.setOnClickListener { v ->
                    privateTableUnselectElements()
                    if (mIsPanelOpen) {
                        closePanel()
                    } else {
                        openPanel()
                    }
                }
                val str = StringBuilder()
                if (::mTableTournament.isInitialized) {
                    // The "Deal i/n - " prefix is shown only for multi-deal tournaments. It uses
                    // the tournament's deal index when it is at least 0, otherwise the current
                    // deal's index, otherwise an empty string.
                    if (mTableTournament.tournament.countDeal > 1) {
                        str.append(getString(R.string.Deal)).append(" ")
                            .append(if (mTableTournament.tournament.currentDealIndex > -1) mTableTournament.tournament.currentDealIndex else (if (mTableTournament.currentDeal != null) mTableTournament.currentDeal.index else ""))
                            .append("/").append(mTableTournament.tournament.countDeal)
                            .append(" - ")
                    }
                }
                if (::mTableTournament.isInitialized) {
                    if (mTableTournament.currentDeal != null) {
                        // Vulnerability is added only outside mini-bridge. Only the first
                        // character of the vulnerability string is formatted.
                        if ((mTableTournament.currentDeal.vulnerability != null) && !isMiniBridge) {
                            str.append(getString(R.string.Vulnerability_)).append(" ")
                                .append(
                                    Utils.formatVulnerabilityStr(
                                        this,
                                        mTableTournament.currentDeal.vulnerability[0]
                                    )
                                )
                            binding.viewPanel.ktgamePanelDealAndVulnerability.text = str
                        }
                    }
                }
                val deal = if (::mTableTournament.isInitialized) mTableTournament.currentDeal else null
                // The panel's honor-point section is set up only when the deal has a chapter type,
                // and either this is mini-bridge in game state 1 or the deal is a mini-bridge
                // lesson.
                if (!(deal?.chapterType == null) &&
                    ((isMiniBridge && mGameState == 1) ||
                            mTableTournament.currentDeal?.isMiniBridgeLesson == true)
                ) {
                    val preferences = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE)
                    val chapterType = mTableTournament.currentDeal.chapterType
                    val stade1or2 = MiniBridgeDealChapterTypeEnum.isStade1or2(chapterType)
                    binding.viewPanel.panelMinibridge.panelHonorPointTitleTv
                        .setText(getString(if (stade1or2) R.string.honorPoints else R.string.hPointsWithWhenToPlay))
                    // The decision table width is measured from the ace view's left edge to the
                    // king view's right edge. For example, ace at x=10 and king at x=200 with
                    // width 40 gives 230. That span is only known after layout, so it is posted.
                    binding.viewPanel.panelMinibridge.panelHonorPointAs.post {
                        if (_binding != null) {
                            val supposedPanelWidth =
                                binding.viewPanel.panelMinibridge.panelHonorPointKing.x +
                                        binding.viewPanel.panelMinibridge.panelHonorPointKing.measuredWidth -
                                        binding.viewPanel.panelMinibridge.panelHonorPointAs.x
                            // Handle the decision table
                            binding.viewPanel.panelMinibridge.panelHonorPointDecisionTable
                                .initView(supposedPanelWidth, stade1or2)
                        }
                    }
                    // The existing paint flags are combined with the underline flag, so other text
                    // flags on the back link are kept.
                    binding.viewPanel.panelMinibridge.panelHonorPointDecisionTableBack.paintFlags =
                        binding.viewPanel.panelMinibridge.panelHonorPointDecisionTableBack.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    binding.viewPanel.panelMinibridge.panelHonorPointDecisionTableBack.setOnClickListener { v ->
                        closePanel()
                    }
                    binding.viewPanel.panelMinibridge.panelHonorPointVisibilityTv
                        .setOnClickListener {
                            // The box is not toggled directly. The inverted checkbox state is
                            // stored, then read back into the checkbox. This fires the
                            // checked-change listener below, which stores the same value again and
                            // refreshes the honor points.
                            preferences.edit().putBoolean(
                                "displayHonorPoints",
                                !binding.viewPanel.panelMinibridge.panelHonorPointVisibilityCb.isChecked
                            ).apply()
                            binding.viewPanel.panelMinibridge.panelHonorPointVisibilityCb.isChecked =
                                preferences.getBoolean("displayHonorPoints", true)
                            if (mGameState == 1) {
                                // Honor points are redrawn only when the deal is not a mini-bridge
                                // lesson, or when there is no current deal.
                                if (::mTableTournament.isInitialized && (mTableTournament.currentDeal == null || mTableTournament.currentDeal?.isMiniBridgeLesson == false)) {
                                    showHonorPoint(
                                        SitPositionOnScreen.BOTTOM,
                                        preferences.getBoolean("displayHonorPoints", true),
                                        false
                                    )
                                }
                            }
                        }
                    // The checkbox is set from the preference, which defaults to true, before its
                    // listener is attached. This keeps the initial value from triggering a write
                    // or a redraw.
                    binding.viewPanel.panelMinibridge.panelHonorPointVisibilityCb
                        .setChecked(preferences.getBoolean("displayHonorPoints", true))
                    binding.viewPanel.panelMinibridge.panelHonorPointVisibilityCb
                        .setOnCheckedChangeListener { buttonView, isChecked ->
                            preferences.edit().putBoolean("displayHonorPoints", isChecked)
                                .apply()
                            if (mGameState == 1) {
                                if (::mTableTournament.isInitialized && (mTableTournament.currentDeal == null || mTableTournament.currentDeal?.isMiniBridgeLesson == false)) {
                                    showHonorPoint(
                                        SitPositionOnScreen.BOTTOM,
                                        preferences.getBoolean("displayHonorPoints", true),
                                        false
                                    )
                                }
                            }
                        }
                    // The distribution group is hidden for stage 1 or 2 chapters, the same
                    // condition that picks the plain honor-points title.
                    binding.viewPanel.panelMinibridge.panelHonorPointDistributionGroup.visibility =
                        if (stade1or2) View.GONE else View.VISIBLE
                }
            }
        }
    }

    companion object
}
