package com.seldalin.funbridge.game.gamekt

import android.content.Context
import android.content.SharedPreferences
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.ActivityKtgameBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.models.Bid
import com.seldalin.funbridge.models.Card
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.screens.training.minibridge.detail.MiniBridgeDealChapterTypeEnum
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.TableStatus
import com.seldalin.funbridge.webservices.TableTournament

class KTGameActivity : FunBridgeActivity(), View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener, ArgineAdviceDialogFragment.OnCompleteListener, TextToSpeech.OnInitListener,
    GameResultDialogFragment.OnGameResultListener, ClaimRequestDialogFragment.OnClaimClickListener, AgoraView.OnVideoClickListener, GenericDialogFragment.OnClickListener,
    MiniBridgeLessonView.MiniBridgeLessonListener, MiniBridgeContractResponseView.MiniBridgeContractResponseListener {
    private var _binding: ActivityKtgameBinding? = null
    internal var mGameState = 1
    private var mMyPosition = 'X'
    private var mDeclarer = 'X'
    private var mIsMultiplayer = false
    private var mPlayedCardsList = mutableListOf<Card>()
    private var isMiniBridge = false
    private var mPlayedCards = listOf<String>()
    private var mBidsSize = 0f
    private var mHonorPoint = 0
    private var mIsReviewMode = false
    private var mScreenHeight = 0
    private var mScreenWidth = 0
    private var mTableCenterHeight = 0f
    private var mTableCenterWidth = 0f
    private var mTableCenterX = 0f
    private var mTableCenterY = 0f
    private lateinit var mTableTournament: TableTournament
    private var mReviewStep = -1
    private var mContract = "XX"

    private val mAllCardViews: MutableMap<String, CardView> = mutableMapOf()

    //***************************************************************
    // Init
    //***************************************************************
    private fun convertPxToDp(context: Context, px: Float): Float {
        // Converts pixels to dp by dividing by the display density. Example: 300 px at density 2.0
        // gives 150 dp.
        return px / context.resources.displayMetrics.density
    }

    private fun defineSmallerBidsSize(): Float {
        // Only multiplayer on a tablet uses the fixed dp44 size; every other case reuses
        // mBidsSize.
        return if (isTablette()) {
            if (mIsMultiplayer) {
                resources.getDimension(R.dimen.dp44)
            } else {
                mBidsSize
            }
        } else {
            mBidsSize
        }
    }

    private fun defineBidsSize(): Float {
        // The centre width is computed only once, while it is still 0; later calls reuse the
        // stored value even if the screen size changes.
        if (mTableCenterWidth == 0f) {
            val bidsLayoutMaxHeight = if (isTablette()) {
                binding.ktgameGameLayout.measuredHeight * 1 / 2f
            } else {
                binding.ktgameGameLayout.measuredHeight * 0.6f
            }
            // Two thirds of the screen width, capped by the layout height (half of it on tablets,
            // 60% on phones) so the square box fits vertically. Example: width 900 and layout
            // height 1200 on a phone give min(600, 720) = 600.
            mTableCenterWidth = mScreenWidth * (2 / 3f)
            mTableCenterWidth = if (mTableCenterWidth > bidsLayoutMaxHeight) {
                bidsLayoutMaxHeight
            } else {
                mTableCenterWidth
            }
        }
        // Bid size is a fraction of the centre width. Example: a 600 px width on a phone gives 600
        // / 5.7 ≈ 105 px per bid.
        return if (isTablette()) {
            if (isLandscapeOrFoldIsOpen()) {
                mTableCenterWidth / 6.5f
            } else {
                mTableCenterWidth / 7.5f
            }
        } else {
            mTableCenterWidth / 5.7f
        }
    }


    //******************************************************************
    // Placing views
    //******************************************************************

    private fun placeCardToPlay() {
        // Index where the current trick starts: cards before it belong to finished tricks.
        // Example: 10 played cards give 10 % 4 = 2, so the last 2 cards are on the table and the
        // first 8 are hidden.
        val nbCardsPlayedInCurrentTrick = mPlayedCards.size % 4
        var i = 0
        for (cardToPlay in mPlayedCards) {
            // True only for the last nbCardsPlayedInCurrentTrick entries of mPlayedCards; with a
            // multiple of 4 played cards no card counts as current.
            val isCurrentTrickCard = (i >= mPlayedCards.size - nbCardsPlayedInCurrentTrick)
            i++
            if (isCurrentTrickCard) {
                mAllCardViews[cardToPlay]?.let { cardView ->
                    binding.ktgameHandEast.post {
                        if (_binding != null) {
                            // Looks the view up again by raw value inside the runnable instead of
                            // reusing the captured cardView.
                            val east = this.findCardView(cardView.card.rawValue)
                            if (east != null) {
                                east.visibility = View.VISIBLE
                                playCardView(east, isRestore = true)
                            }
                        }
                    }
                }
            } else {
                mAllCardViews[cardToPlay]?.let { cardView ->
                    cardView.card.isPlayed = true
                    cardView.visibility = View.INVISIBLE
                    if (!Card.isAlreadyAdded(mPlayedCardsList, cardView.card.rawValue)) {
                        mPlayedCardsList.add(cardView.card)
                    }
                }
            }
        }
    }

    private fun handleCenterLayoutWithDeclarer() {
        // Stays true only when no tournament is loaded yet, or when the current deal is a
        // mini-bridge lesson at stage 1. A loaded tournament with a null deal leaves it false.
        var handWithoutCenterBoxAnchoredInCenter = true
        if (this::mTableTournament.isInitialized) {
            handWithoutCenterBoxAnchoredInCenter = false
            mTableTournament.currentDeal?.let {
                handWithoutCenterBoxAnchoredInCenter =
                    it.isMiniBridgeLesson && MiniBridgeDealChapterTypeEnum.isStade1(it.chapterType)
            }
        }
        if (isTablette()) {
            // The centre box is square, and its side is a share of the screen width. Landscape
            // tablets use a narrower box (0.21) when the hand sits in the centre without a box.
            mTableCenterWidth =
                mScreenWidth.toFloat() * if (handWithoutCenterBoxAnchoredInCenter && isLandscapeOrFoldIsOpen()) {
                    0.21f
                } else if (isLandscapeOrFoldIsOpen()) {
                    0.3f
                } else {
                    0.38f
                }
        } else {
            mTableCenterWidth = mScreenWidth.toFloat() * 0.55f
        }
        mTableCenterHeight = mTableCenterWidth
        // Centres the square vertically, since its height equals its width.
        mTableCenterY = (mScreenHeight - mTableCenterWidth) / 2
        if (!mIsReviewMode) {
            // Outside review mode the box is shifted toward the declarer's side in portrait: 50 px
            // from the left edge for West, or 50 px from the right edge for East. Mini-bridge
            // lessons and all other cases stay horizontally centred.
            mTableCenterX = if (this::mTableTournament.isInitialized && mTableTournament.currentDeal?.isMiniBridgeLesson == true) {
                (mScreenWidth - mTableCenterWidth) / 2
            } else {
                // Declarer position on the table, not on the server
                when (switchCurrentPlayerServer2CurrentPlayerTable(mDeclarer)) {
                    'W' -> {
                        if (isLandscapeOrFoldIsOpen()) {
                            (mScreenWidth - mTableCenterWidth) / 2
                        } else {
                            50f
                        }
                    }
                    'E' -> {
                        if (isLandscapeOrFoldIsOpen()) {
                            (mScreenWidth - mTableCenterWidth) / 2
                        } else {
                            mScreenWidth - mTableCenterWidth - 50
                        }
                    }
                    else -> (mScreenWidth - mTableCenterWidth) / 2
                }
            }
        } else {
            mTableCenterX = (mScreenWidth - mTableCenterWidth) / 2
        }
        val centerLayoutParams: ViewGroup.LayoutParams = binding.ktgameCenterBidsLayout.layoutParams
        centerLayoutParams.height = mTableCenterWidth.toInt()
        centerLayoutParams.width = mTableCenterWidth.toInt()
        binding.ktgameCenterBidsLayout.layoutParams = centerLayoutParams
        binding.ktgameCenterBidsLayout.x = mTableCenterX
        binding.ktgameCenterBidsLayout.y = mTableCenterY
        binding.ktgameCenterBidsLayout.visibility = View.VISIBLE
        // updatePanel runs after the centre geometry is set, since it may rely on these
        // coordinates.
        updatePanel()

        if (mIsReviewMode) {
            binding.ktgameReviewNext.x =
                (mScreenWidth - binding.ktgameReviewNext.measuredWidth - resources.getDimensionPixelOffset(R.dimen.dp5)).toFloat()
            binding.ktgameReviewBidsLayout.x = (mScreenWidth - binding.ktgameReviewBidsLayout.measuredWidth) / 2f

            binding.ktgameBtnShowAllTricks.x =
                (mScreenWidth - binding.ktgameBtnShowAllTricks.measuredWidth) / 2f
            binding.ktgameBtnShowAllTricks.y =
                mTableCenterY - binding.ktgameBtnShowAllTricks.measuredHeight * 1.5f
            binding.ktgameBtnShowAllTricks.width = mTableCenterWidth.toInt()
            binding.ktgameBtnShowAllTricks.visibility = View.VISIBLE
            binding.ktgameBtnShowAllTricks.invalidate()

            binding.ktgameCenterbidsPlayeretconvention.x =
                (mScreenWidth - binding.ktgameCenterbidsPlayeretconvention.measuredWidth) / 2f
            binding.ktgameCenterbidsPlayeretconvention.y =
                (mTableCenterY + mTableCenterHeight) + binding.ktgameCenterbidsPlayeretconvention.measuredHeight / 2
            binding.ktgameCenterbidsPlayeretconvention.width = mTableCenterWidth.toInt()
            binding.ktgameCenterbidsPlayeretconvention.visibility = View.VISIBLE
            binding.ktgameCenterbidsPlayeretconvention.invalidate()
            if (mIsMultiplayer) {
                binding.ktgameCenterbidsPlayeretconvention.hide()
            }

            // A non-negative review step means review is in progress. Calling back and then next
            // re-renders the same step without moving away from it.
            if (mReviewStep >= 0) {
                binding.ktgameCenterBidsLayout.show()
                onReviewBackClicked()
                onReviewNextClicked()
            } else {
                binding.ktgameCenterBidsLayout.hide()
            }
        } else {
            // Show chalkboard
            binding.ktgameCenterBidsLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Same sizing as the portrait, non-lesson case, but always horizontally centred and with no
     * review handling.
     */
    private fun handleCenterLayoutEmpty() {
        if (isTablette()) {
            mTableCenterWidth = mScreenWidth.toFloat() * 0.38f
        } else {
            mTableCenterWidth = mScreenWidth * 0.55f
        }
        mTableCenterHeight = mTableCenterWidth
        mTableCenterY = (mScreenHeight - mTableCenterWidth) / 2

        mTableCenterX = (mScreenWidth - mTableCenterWidth) / 2
        val centerLayoutParams: ViewGroup.LayoutParams = binding.ktgameCenterBidsLayout.layoutParams
        centerLayoutParams.height = mTableCenterWidth.toInt()
        centerLayoutParams.width = mTableCenterWidth.toInt()
        binding.ktgameCenterBidsLayout.layoutParams = centerLayoutParams
        binding.ktgameCenterBidsLayout.x = mTableCenterX
        binding.ktgameCenterBidsLayout.y = mTableCenterY
        binding.ktgameCenterBidsLayout.visibility = View.VISIBLE
        updatePanel()
    }

    private fun placeContractImage() {
        // Place contract image
        val contractView = switchCurrentPlayerServer2CurrentPlayerAvatar(mDeclarer).second
        contractView.setBid(Bid(mContract))
        contractView.setContractVisibility(View.VISIBLE)

        val dummyPosition = getDummyPlayer(mDeclarer)
        // The dummy is the declarer's partner; its avatar is marked with the dummy colour.
        switchCurrentPlayerServer2CurrentPlayerAvatar(dummyPosition).second.setDummyColor()

    }

    //*********************************************************************************************
    //*********************************************************************************************
    // Game info => Center display
    //*********************************************************************************************

    private fun createCardinalTextAndVulnerability() {
        if (this::mTableTournament.isInitialized) {
            val tableTournament1 = mTableTournament
            tableTournament1.currentDeal?.let { currentDeal ->
                // Define avatar dealer
                switchCurrentPlayerServer2CurrentPlayerAvatar(currentDeal.dealer[0]).second.setDealer()
                // Define vulnerability color
                val vulnerability: Char = currentDeal.vulnerability[0]
                if (tableTournament1.videoChatEnabled) {
                    if (isTablette()) {
                        binding.ktgameAgoraBottom.setVulnerabilityColor(vulnerability)
                        binding.ktgameAgoraLeft.setVulnerabilityColor(vulnerability)
                        binding.ktgameAgoraTop.setVulnerabilityColor(vulnerability)
                        binding.ktgameAgoraRight.setVulnerabilityColor(vulnerability)
                    } else {
                        binding.viewPanelVideo.videoPanel1?.setVulnerabilityColor(vulnerability)
                        binding.viewPanelVideo.videoPanel2?.setVulnerabilityColor(vulnerability)
                        binding.viewPanelVideo.videoPanel3?.setVulnerabilityColor(vulnerability)
                        binding.viewPanelVideo.videoPanel4?.setVulnerabilityColor(vulnerability)
                    }
                }
                // In mini-bridge the name tags receive 'M' instead of the deal's vulnerability.
                binding.ktgameMultiNameLeft.setVulnerabilityColor(if (isMiniBridge) 'M' else vulnerability)
                binding.ktgameMultiNameTop.setVulnerabilityColor(if (isMiniBridge) 'M' else vulnerability)
                binding.ktgameMultiNameRight.setVulnerabilityColor(if (isMiniBridge) 'M' else vulnerability)
                binding.ktgameMultiNameBottom.setVulnerabilityColor(if (isMiniBridge) 'M' else vulnerability)
            }
        }
        placeAvatarViews()

        // Both branches give the same label, and neither label is used later in this method.
        val myTeamLabel = if (mGameState == 1) {
            getString(R.string.South)
        } else {
            getString(R.string.South)
        }
        val otherTeamLabel = if (mGameState == 1) {
            getString(R.string.HCP)
        } else {
            ""
        }
        // The vulnerability and HCP labels show only in game state 1 outside mini-bridge;
        // otherwise both are removed from the layout.
        if (mGameState == 1 && !isMiniBridge) {
            placeVulnerability()
        } else {
            binding.ktgameCenterBidsVulnerability.visibility = View.GONE
            binding.ktgameCenterBidsPhLabel.visibility = View.GONE
        }
    }

    private fun placeVulnerability() {
        if (this::mTableTournament.isInitialized) {
            val tableTournament1 = mTableTournament
            tableTournament1.currentDeal?.let { currentDeal ->
                val vulnerabilityText = StringBuilder()
                vulnerabilityText
                    .append(getString(R.string.Vulnerability_))
                    .append(" ")
                currentDeal.vulnerability?.let { vulnerability ->
                    vulnerabilityText.append(
                        Utils.formatVulnerabilityStr(
                            this,
                            vulnerability[0]
                        )
                    )
                }
                binding.ktgameCenterBidsVulnerability.text = vulnerabilityText
                binding.ktgameCenterBidsPhLabel.text =
                    String.format("%d %s", mHonorPoint, getString(R.string.HCP))
                if (mIsMultiplayer) {
                    // In multiplayer the HCP label is shown only while the table is IN_PROGRESS.
                    // Otherwise its earlier visibility is left unchanged.
                    if (tableTournament1.status == TableStatus.IN_PROGRESS) {
                        binding.ktgameCenterBidsPhLabel.visibility = View.VISIBLE
                    }
                } else {
                    binding.ktgameCenterBidsPhLabel.visibility = View.VISIBLE
                }
                // Positioning waits for a post so the measured widths of both labels are known.
                binding.ktgameCenterBidsVulnerability.post {
                    if (_binding != null) {
                        val interval: Int =
                            resources.getDimensionPixelOffset(
                                R.dimen.dp10
                            )
                        val linearWith: Int =
                            binding.ktgameCenterBidsVulnerability.measuredWidth + binding.ktgameCenterBidsPhLabel.measuredWidth + interval
                        // Centres the vulnerability and HCP labels as one row inside the centre
                        // box. Example: a 600 px box at x 100 with a 300 px total row width gives
                        // a left edge of (600 - 300) / 2 + 100 = 250.
                        val leftMargin: Float = (mTableCenterWidth - linearWith) / 2f + mTableCenterX

                        binding.ktgameCenterBidsVulnerability.x = leftMargin
                        // Places the row 1.6 label heights above the bottom of the centre box.
                        binding.ktgameCenterBidsVulnerability.y =
                            mTableCenterY + mTableCenterHeight - binding.ktgameCenterBidsVulnerability.measuredHeight * 1.6f

                        binding.ktgameCenterBidsPhLabel.post {
                            if (_binding != null) {
                                // The HCP label follows the vulnerability label after a dp10 gap.
                                // It uses the vulnerability label's height, so both labels share
                                // the same baseline y.
                                binding.ktgameCenterBidsPhLabel.x = leftMargin + binding.ktgameCenterBidsVulnerability.measuredWidth + interval
                                binding.ktgameCenterBidsPhLabel.y =
                                    mTableCenterY + mTableCenterHeight - binding.ktgameCenterBidsVulnerability.measuredHeight * 1.6f
                            }
                        }
                    }
                }
            }
        }
    }
    //*********************************************************************************************
    //*********************************************************************************************
    // Multi table MANAGEMENT
    //*********************************************************************************************

    /**
     * For multiplayer game : get my partner
     *
     * @return (GamePlayer) myPartner
     */
    val myPartnerGamePlayer
        get() = when (mMyPosition) {
            'N' -> mTableTournament.table.playerSouth
            'E' -> mTableTournament.table.playerWest
            'W' -> mTableTournament.table.playerEast
            else -> mTableTournament.table.playerNorth
        }
}
