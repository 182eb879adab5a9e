package com.seldalin.funbridge.game.gamekt

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.core.content.ContextCompat
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.databinding.ActivityKtgameBinding
import com.seldalin.funbridge.findParentById
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.PlayerInfoView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.ResultDeal
import com.seldalin.funbridge.webservices.TableTournament

class KTGameActivity : FunBridgeActivity(),
    View.OnClickListener,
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

    private lateinit var mTableTournament: TableTournament
    lateinit var mReglette: RegletteView
    private var mIsZoom: Boolean = false
    private var mIsPanelOpen: Boolean = false

    private var mIsMultiplayer = false
    private var mIsReviewMode = false
    private var ignoreIsMinibridge = false
    private var isMiniBridge = false

    /**
     * Null until a current player has been set. The extra-time button relies on it being set.
     */
    private var mCurrentPlayer: Char? = null
    private lateinit var mCurrentResultDeal: ResultDeal

    /**
     * Set while a tapped card is waiting to be played, so a second card cannot be played at the
     * same time.
     */
    private var mBlockCardPlay = false //flag for don't click on other card when you already clicked on one
    /**
     * Starts as true, so bids cannot be played until bidding is unblocked.
     */
    private var mBlockBidPlay = true
    private var mEndGame = false
    /**
     * 'X' means the seat is not known yet.
     */
    private var mMyPosition = 'X'

    private var mBidZoomed: BidView? = null
    private var mFinalZoomBid: BidView? = null

    private var mColorShow = Constants.EnumPlayer.ePlayerUndefined

    var mShouldProcess = true
    private var mDeclarer = 'X'
    /**
     * Only the values 1 and 2 are handled here.
     */
    var mGameState = 1 //1 is bidding state, 2 is playing state
    private var mContract = "XX"
    private var mIsVideoPanelOpen = false
    private var mSwingPlayedCard: CardView? = null
    private val mPlayedCardsCenter: MutableList<CardView> = ArrayList()

    private lateinit var mPlayerInfoView: PlayerInfoView

    private lateinit var handlerAutomaticCollect: Handler

    override fun onClick(v: View?) {

        privateTableUnselectElements()
        unZoomBidAlertPass()

        if (::mPlayerInfoView.isInitialized && mPlayerInfoView.visibility == View.VISIBLE) mPlayerInfoView.visibility =
            View.GONE

        //ferme la boite des review à la fin de la partie quand on clique n'importe où
        if (mEndGame && v != null) {
            if (v.id == binding.ktgameGameLayout.id) {
                closeGameActivity()
                return
            }
        }

        // With the side panel open in portrait (and on a closed foldable), a tap outside it only
        // closes the panel and does nothing else.
        if (mIsPanelOpen && !isLandscapeOrFoldIsOpen() && v?.findParentById(R.id.ktgame_right_panel) == null) {
            closePanel()
            return
        }

        // An open video panel is likewise closed by the first tap, which is consumed.
        if (mIsVideoPanelOpen) {
            toggleVideoPanel()
            return
        }

        // A card lifted for play but not yet confirmed is put back when the tap lands on anything
        // else. The card's played flag and the card-play block are reset. Its hand is redrawn, and
        // the click is consumed so no other action runs on the same tap.
        mSwingPlayedCard?.let { swingCard ->
            if (swingCard != v) {
                // The third character of the card's raw value is used to find which player's hand
                // it belongs to.
                getHandWithPlayer(swingCard.card.rawValue[2]).let { hand ->
                    val card = findCardView(swingCard.card.rawValue)
                    if (card != null) {
                        stopAnimationCardSwing()
                        mSwingPlayedCard = null
                        card.card.isPlayed = false
                        card.clearAnimation()
                        mBlockCardPlay = false
                        hand.cardViewList.forEach { it.bringToFront() }
                        hand.shapeCards(
                            mDeclarer,
                            bottomBidY
                        )
                        return
                    }
                }
            }
        }
        //Utilisateur a clique sur une enchere
        //la variable mBidZoomed contient encheres cliques
        // si l'enchere c'est deja jouee alors on va mettre a jour la liste avec le net bid info (call info)
        if (::mTableTournament.isInitialized) {
            // In category 35 a tap on a bid or a card is refused while the table is not full. The
            // user gets a dialog instead of playing.
            if (mTableTournament.tournament != null && mTableTournament.tournament.categoryID == 35L && (v is BidView || v is CardView) && !isTableFull()) {
                showDialogUnableToPlay()
            } else if (v is BidView) {
                if (mIsReviewMode) {
                    callGetBidInformation(v)
                } else if (v.onRightPanel && !isMiniBridge) {
                    binding.viewPanel.ktgameLastTrickLayout.visibility = View.INVISIBLE
                    binding.viewPanel.bidMeaningLayout.gameRightpanelbidinfo.visibility =
                        View.VISIBLE
                    zoomPanelBid(v)
                    if (mEndGame)
                        callGetBidInformation(v, true)
                    else
                        callGetPlayBidInformation(v, true)

                } else {
                    // A bid that has not been played yet goes through two steps. The first tap
                    // zooms it and fetches its meaning, and a second tap on the same bid plays it.
                    // Mini-bridge skips this, since a single tap plays the bid.
                    if (!v.isPlayed) {
                        //la carte n'a pas encore été tapée donc je gère le zoom
                        if (isMiniBridge && !ignoreIsMinibridge) {
                            if (!mBlockBidPlay) {
                                // A weight of zero or less never sets the played flag, but the bid
                                // is still sent through playBidView.
                                if (v.weight > 0) {
                                    v.isPlayed = true
                                }
                                drawBids()
                                playBidView(v, position = mMyPosition)
                            }
                        } else {
                            // On phones the first tap also sets the zoom flag and redraws the
                            // bidding box in zoomed mode. Tablets do not use that flag and compare
                            // only against the remembered zoomed bid.
                            if (!mIsZoom && !isTablette()) {
                                if (!mBlockBidPlay) {
                                    callGetPlayBidInformation(v, false)
                                    mIsZoom = true
                                    mBidZoomed = v
                                    drawBids(true)
                                }
                            } else {

                                // On a tablet the same bid tapped twice in a row is played.
                                // Tapping another bid moves the zoom to it.
                                if (isTablette() && mBidZoomed !== null && mBidZoomed == v) {
                                    if (v.weight > 0) {
                                        v.isPlayed = true
                                    }
                                    drawBids()

                                    playBidView(v, position = mMyPosition)
                                    mBidZoomed = null
                                } else if (isTablette()) {

                                    if (!mBlockBidPlay) {
                                        callGetPlayBidInformation(v, false)
                                        mBidZoomed = v
                                        mBidZoomed?.let { zoomBid(it) }
                                    }
                                } else {
                                    // On a phone already in zoom mode, tapping the zoomed bid
                                    // again hides the reglette, plays the bid and clears both zoom
                                    // references. Tapping another bid only re-targets the zoom,
                                    // and only when bidding is not blocked.
                                    if (mBidZoomed == v) {
                                        if (::mReglette.isInitialized) invisible(mReglette)
                                        if (v.weight > 0) {
                                            v.isPlayed = true
                                        }
                                        drawBids()

                                        playBidView(v, position = mMyPosition)
                                        mBidZoomed = null
                                        mFinalZoomBid = null
                                    } else if (!mBlockBidPlay) {
                                        callGetPlayBidInformation(v, false)
                                        mBidZoomed = v
                                        drawBids(true)
                                    }
                                }
                            }
                        }
                    } else {
                        //la carte a déjà été tapé donc je j'affiche son signification
                        callGetPlayBidInformation(v, false) //info net bid view
                        //mettre les autres enchères en blur
                        if (mBidZoomed?.isPlayed != null && !mBidZoomed!!.isPlayed)
                            handleBidsBlur()

                        mBidZoomed = v
                        mBidZoomed?.let { zoomBid(it) } //zoomer l'enchere que je veux ad
                    }
                }
            } else if (v is CardView) {
                //Utilisateur a clique sur une carte
                onCardClicked(v)
            } else {
                // A tap on empty space cancels any bid zoom while bidding. While playing, it
                // redraws the hand that was spread out and marks no hand as shown.
                if (mGameState == 1) {
                    mBidZoomed?.animate()?.scaleX(0.9f)?.scaleY(0.9f)
                    mBidZoomed = null
                    mFinalZoomBid = null
                    mIsZoom = false
                    drawBids()
                    if (::mReglette.isInitialized) invisible(mReglette)
                    handleBidsBlur()
                }
                if (mGameState == 2) { //restaurer la position de la main
                    when (mColorShow) {
                        Constants.EnumPlayer.ePlayerWest -> {
                            binding.ktgameHandWest.shapeCards(
                                mDeclarer,
                                bottomBidY
                            )
                        }
                        Constants.EnumPlayer.ePlayerEast -> {
                            binding.ktgameHandEast.shapeCards(
                                mDeclarer,
                                bottomBidY
                            )
                        }
                        Constants.EnumPlayer.ePlayerNorth -> {
                            binding.ktgameHandNorth.shapeCards(
                                mDeclarer,
                                bottomBidY
                            )
                        }
                        Constants.EnumPlayer.ePlayerSouth -> {
                            binding.ktgameHandSouth.shapeCards(
                                mDeclarer,
                                bottomBidY
                            )
                        }
                        else -> {

                        }
                    }

                    mColorShow = Constants.EnumPlayer.ePlayerUndefined
                }

            }
        }
        // These button actions run after the table handling above, and only while the view binding
        // still exists.
        if (_binding != null && v != null) {
            when {
                v.id == binding.viewPanel.ktgameGameClose.id -> {
                    // A multiplayer game that is not in review mode is left through leaveGame.
                    // Every other case finishes the activity directly, but only once a table has
                    // been set.
                    if (mIsMultiplayer && !mIsReviewMode)
                        leaveGame()
                    else {
                        if (::mTableTournament.isInitialized) {
                            if (mTableTournament.currentDeal != null)
                                Utils.handleCommentedDealId(mTableTournament.currentDeal.dealIDstr)
                            finish()
                        }
                    }
                }
                // Each panel tab button turns its own tab on and the other three off. It also
                // switches which of the four tab contents is visible. Settings, chat and history
                // first set up their fragments.
                v.id == binding.viewPanel.ktgamePanelPlayBtn.id -> {
                    binding.viewPanel.ktgamePanelPlayBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_on)
                    binding.viewPanel.ktgamePanelSettingsBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_off)
                    binding.viewPanel.ktgamePanelChatBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_off)
                    binding.viewPanel.ktgamePanelHistoryBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_off)
                    binding.viewPanel.ktgamePanelPlayLabel.setTextColor(ContextCompat.getColor(this, R.color.green800))
                    binding.viewPanel.ktgamePanelSettingsLabel.setTextColor(ContextCompat.getColor(this, R.color.neutral600))
                    binding.viewPanel.ktgamePanelChatLabel.setTextColor(ContextCompat.getColor(this, R.color.neutral600))
                    binding.viewPanel.ktgamePanelHistoryLabel.setTextColor(ContextCompat.getColor(this, R.color.neutral600))

                    binding.viewPanel.ktgamePanelTabSettings.visibility = View.GONE
                    binding.viewPanel.ktgamePanelTabGame.visibility = View.VISIBLE
                    binding.viewPanel.ktgamePanelTabChat.visibility = View.GONE
                    binding.viewPanel.ktgamePanelTabHistory.visibility = View.GONE
                }
                v.id == binding.viewPanel.ktgamePanelSettingsBtn.id -> {
                    initSettingsFragment()
                    binding.viewPanel.ktgamePanelPlayBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_off)
                    binding.viewPanel.ktgamePanelSettingsBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_on)
                    binding.viewPanel.ktgamePanelChatBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_off)
                    binding.viewPanel.ktgamePanelHistoryBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_off)
                    binding.viewPanel.ktgamePanelPlayLabel.setTextColor(ContextCompat.getColor(this, R.color.neutral600))
                    binding.viewPanel.ktgamePanelSettingsLabel.setTextColor(ContextCompat.getColor(this, R.color.green800))
                    binding.viewPanel.ktgamePanelChatLabel.setTextColor(ContextCompat.getColor(this, R.color.neutral600))
                    binding.viewPanel.ktgamePanelHistoryLabel.setTextColor(ContextCompat.getColor(this, R.color.neutral600))

                    binding.viewPanel.ktgamePanelTabSettings.visibility = View.VISIBLE
                    binding.viewPanel.ktgamePanelTabGame.visibility = View.GONE
                    binding.viewPanel.ktgamePanelTabChat.visibility = View.GONE
                    binding.viewPanel.ktgamePanelTabHistory.visibility = View.GONE
                }
                v.id == binding.viewPanel.ktgamePanelChatBtn.id -> {
                    // Opening the chat tab resets the unread counter to zero and hides it.
                    binding.viewPanel.ktgamePanelChatNotif.text = "0"
                    binding.viewPanel.ktgamePanelChatNotif.visibility = View.INVISIBLE
                    initChatFragment()
                    binding.viewPanel.ktgamePanelPlayBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_off)
                    binding.viewPanel.ktgamePanelSettingsBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_off)
                    binding.viewPanel.ktgamePanelChatBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_on)
                    binding.viewPanel.ktgamePanelHistoryBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_off)
                    binding.viewPanel.ktgamePanelPlayLabel.setTextColor(ContextCompat.getColor(this, R.color.neutral600))
                    binding.viewPanel.ktgamePanelSettingsLabel.setTextColor(ContextCompat.getColor(this, R.color.neutral600))
                    binding.viewPanel.ktgamePanelChatLabel.setTextColor(ContextCompat.getColor(this, R.color.green800))
                    binding.viewPanel.ktgamePanelHistoryLabel.setTextColor(ContextCompat.getColor(this, R.color.neutral600))

                    binding.viewPanel.ktgamePanelTabGame.visibility = View.GONE
                    binding.viewPanel.ktgamePanelTabSettings.visibility = View.GONE
                    binding.viewPanel.ktgamePanelTabChat.visibility = View.VISIBLE
                    binding.viewPanel.ktgamePanelTabHistory.visibility = View.GONE
                }
                v.id == binding.viewPanel.ktgamePanelHistoryBtn.id -> {
                    initGamesHistoryFragment()
                    binding.viewPanel.ktgamePanelPlayBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_off)
                    binding.viewPanel.ktgamePanelSettingsBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_off)
                    binding.viewPanel.ktgamePanelChatBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_off)
                    binding.viewPanel.ktgamePanelHistoryBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_on)
                    binding.viewPanel.ktgamePanelPlayLabel.setTextColor(ContextCompat.getColor(this, R.color.neutral600))
                    binding.viewPanel.ktgamePanelSettingsLabel.setTextColor(ContextCompat.getColor(this, R.color.neutral600))
                    binding.viewPanel.ktgamePanelChatLabel.setTextColor(ContextCompat.getColor(this, R.color.neutral600))
                    binding.viewPanel.ktgamePanelHistoryLabel.setTextColor(ContextCompat.getColor(this, R.color.green800))

                    binding.viewPanel.ktgamePanelTabGame.visibility = View.GONE
                    binding.viewPanel.ktgamePanelTabSettings.visibility = View.GONE
                    binding.viewPanel.ktgamePanelTabChat.visibility = View.GONE
                    binding.viewPanel.ktgamePanelTabHistory.visibility = View.VISIBLE
                }
                v.id == binding.viewPanel.ktgameGameRestart.id -> onRestartClicked(true)
                v.id == binding.viewPanel.ktgameClaim.id -> showClaimChoice()
                v.id == binding.viewPanel.ktgameReportDeal.id -> {

                    // Category 5 builds a result record from the current deal and contract and
                    // reports the deal directly. Other categories ask the server for the deal
                    // result summary, limited to the five most played contracts, and show the
                    // splash screen while it loads.
                    if (mTableTournament.tournament.categoryID == 5L) {
                        mCurrentResultDeal = ResultDeal()
                        mCurrentResultDeal.dealIndex = mTableTournament.currentDeal.index
                        mCurrentResultDeal.gameIDstr = mTableTournament.gameIDstr
                        mCurrentResultDeal.contract = mContract
                        reportDeal()
                    } else {
                        val b = Bundle()
                        b.putString("sessionId", CurrentSession.getSessionID())
                        b.putString("dealID", mTableTournament.currentDeal.dealIDstr)
                        b.putLong(
                            "categoryID",
                            mTableTournament.tournament.categoryID
                        )
                        b.putInt("nbMaxMostPlayedContracts", 5)

                        Communicator(
                            false,
                            b,
                            this.handler,
                            URL.Url.GETDEALRESULTSUMMARY,
                            INTERNAL_MESSAGES.GET_DEAL_RESULT_SUMMARY,
                            this,
                            object : TypeReference<Any>() {}
                        ).start()
                        splashON()
                    }
                }
                // The extra-time button hides itself and restarts the wait timer for the current
                // player. That player must already be set, or this throws.
                v.id == binding.ktgameMoreTime.id -> {
                    binding.ktgameMoreTime.visibility = View.GONE
                    callWaitTimer(mCurrentPlayer!!)
                }
            }
        }

        // Review mode never leaves the reglette on screen, whatever was tapped.
        if (mIsReviewMode) { //dans le mode rev are je ne veux aucune champ afficher sur l'ecran
            if (::mReglette.isInitialized) invisible(mReglette)

        }

        // Only runs while cards are being played, when all four cards of the trick sit in the
        // centre, nothing else is being processed, and the end-of-trick hand is showing. In that
        // case a tap anywhere collects the trick at once. The pending automatic collect is then
        // cancelled so the trick is not collected a second time.
        if (mGameState == 2 && !mShouldProcess && mPlayedCardsCenter.size == 4 && binding.ktgameEndTrickHand.visibility == View.VISIBLE) {
            endTrickAnimation()
            handlerAutomaticCollect.removeCallbacksAndMessages(null)
        }
    }

}
