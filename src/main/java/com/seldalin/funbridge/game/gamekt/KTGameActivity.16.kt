package com.seldalin.funbridge.game.gamekt

import android.app.AlertDialog
import android.content.SharedPreferences
import android.content.res.Resources
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import android.view.WindowManager
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.utils.lin.LINdonne
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.ResultDealEvent
import com.seldalin.funbridge.webservices.TableTournament
import java.io.Serializable

class KTGameActivity : FunBridgeActivity(), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    ArgineAdviceDialogFragment.OnCompleteListener, TextToSpeech.OnInitListener,
    GameResultDialogFragment.OnGameResultListener, ClaimRequestDialogFragment.OnClaimClickListener,
    AgoraView.OnVideoClickListener, GenericDialogFragment.OnClickListener,
    MiniBridgeLessonView.MiniBridgeLessonListener,
    MiniBridgeContractResponseView.MiniBridgeContractResponseListener {


    private var mEndGame = false

    private lateinit var mTableTournament: TableTournament
    private var mScore: String? = null
    private var mClaimedSpreadPlayer: Char? = null
    private var mClaimedSpreadQuantity = 0
    private var mClaimSpread = false
    private var mCategoryId: Long = 0

    private var linStadeSelected = -1
    private var linChapterSelected = -1

    private var countDownTimerArgineStuck: CountDownTimer? = null

    private var mMyPosition = 'X'



    private var mIsReplay = false
    private var mIsFromResults = false
    private var mTricksWinner = ""

    internal var mShouldProcess = true

    private val mPlayedBids: MutableList<BidView> = ArrayList()


    private var mDeclarer = 'X'
    private var mContract: String? = "XX"


    private var mIsPanelOpen = false


    private var mNorthSouthInverted = false

    private val TAG: String = KTGameActivity::class.java.simpleName


    private fun gameSpread(playerSpread: Char) {
        mClaimedSpreadPlayer = playerSpread
        updateScore(true)
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.Finish)
        builder.setCancelable(false)
        if (mClaimedSpreadPlayer == 'N' || mClaimedSpreadPlayer == 'S') {
            // The claim covers the remaining cards of one hand of the side; South's count stands
            // for North/South and West's for East/West, since both hands of a side hold the same
            // number of cards mid-trick-free.
            mClaimedSpreadQuantity = binding.ktgameHandSouth.getRemainingCards()
            builder.setMessage(getString(R.string.claimNS))
        } else if (mClaimedSpreadPlayer == 'E' || mClaimedSpreadPlayer == 'W') {
            mClaimedSpreadQuantity = binding.ktgameHandWest.getRemainingCards()
            builder.setMessage(getString(R.string.claimEW))
        }
        // On refusal play continues, so bidding area size and card enablement must be recomputed
        // for the current trick.
        builder.setNegativeButton(
            getString(R.string.No)
        ) { _, _ ->
            callGameSpread(false)
            calculateCenterBidSize()
            setCardsState()
        }
        builder.setPositiveButton(
            getString(R.string.Yes)
        ) { _, _ -> callGameSpread(true) }
        val dialog = builder.create()


        // In category 4 the dialog is shown only to the player who must answer: the leader when
        // the opponents declare, or the declarer on our side. Everyone else just resumes event
        // processing.
        if (mTableTournament.tournament.categoryID == 4L) {
            // partner training: only the declarer, or the leader when the opponents declare, answers the claim
            if ((isAdversairesDeclarer() && amILeader()) || (isMyPartnerOrIAreDeclarer() && mDeclarer == mMyPosition)) {
                dialog.show()
            } else {
                // Without resetting this flag the non-answering player would stay blocked while
                // the claim is decided by the other player.
                mShouldProcess = true
                Log.d("XXX shouldProcess : ", "set to true on gameSpread")
            }
        } else {
            dialog.show()
            // On phones the dialog is widened to two thirds of the screen width; on tablets the
            // default size is kept.
            if (!isTablette()) {
                dialog.window?.setLayout(
                    (Resources.getSystem().displayMetrics.widthPixels * 2.0f / 3.0f).toInt(),
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }


    private fun callGameSpread(response: Boolean) {
        val b = Bundle()
        b.putString("sessionId", CurrentSession.getSessionID())
        b.putString("gameIDstr", mTableTournament.gameIDstr)
        b.putBoolean("response", response)
        // Recorded before the request is sent, so the local state reflects the answer even while
        // the server call is still pending.
        mClaimSpread = response
        Communicator(
            false, b, handler, URL.Url.SETCLAIMSPREADRESPONSE,
            INTERNAL_MESSAGES.SET_CLAIM_SPREAD_RESPONSE, this, CallGameSpreadTypeReference()
        ).start()
    }

    private fun endGameMultiplayer(result: ResultDealEvent) {
        // Without a player result there is nothing to display, so the claim popup and history are
        // left untouched.
        if (result.playerResult == null) {
            return
        }
        // Any open claim popup is dismissed first so it cannot sit over the result dialog.
        val popup = supportFragmentManager.findFragmentByTag("claimPopup") as ClaimRequestDialogFragment?
        popup?.dismiss()
        GameResultDialogFragment.newInstance(
            result,
            if (amILeader()) binding.ktgameMultiCriteriaView.getCriteria() else null
        ).show(supportFragmentManager, "game_result")

        callHistory()
    }

    private fun callHistory() {
        val historyFragment = supportFragmentManager.findFragmentByTag("history")
        if (historyFragment is GamesHistoryFragment)
            historyFragment.callHistory()
    }

    private fun endGame(points: String) {
        // The stuck-timer is cancelled so it cannot fire after the deal has ended.
        countDownTimerArgineStuck?.cancel()
        countDownTimerArgineStuck = null
        mEndGame = true
        log("--------------------------------------------------------------------------------------------------\n\t\t\t\tEND GAME\n\t\t\tPoints : $points\n--------------------------------------------------------------------------------------------------\n")
        updateClaimBtn()

        binding.viewPanel.ktgameReportDeal.visibility = View.VISIBLE
        binding.viewPanel.ktgameReportDeal.setOnClickListener(this)
        // Stops further game-event processing once the deal is over; events are still polled at
        // the slow frequency below.
        mShouldProcess = false
        Log.d("XXX shouldProcess : ", "set to false end game")

        // The frequency is in seconds; multiplying by 1000 converts it, e.g. 5 becomes 5000.0 ms.
        scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventSlow.toDouble() * 1000)

        showAllHands(true)
        placeTrickCollectionHandImage(true)

        binding.ktgameEndTrickHand.visibility = View.VISIBLE

        // In portrait the panel would cover the revealed hands, so it is closed; in landscape or
        // with the fold open it stays.
        if (mIsPanelOpen && !isLandscapeOrFoldIsOpen()) {
            closePanel()
        }

    }

    /**
     * Cards are brought to front in list order so later cards overlap earlier ones; West is
     * reversed when North/South is inverted, and East is reversed only when it is not.
     */
    private fun resetAllCardZIndex() {
        for (c in binding.ktgameHandSouth.getCardViewList()) {
            c.bringToFront()
        }
        for (c in binding.ktgameHandNorth.getCardViewList()) {
            c.bringToFront()
        }
        if (mNorthSouthInverted) {
            for (c in binding.ktgameHandWest.getCardViewList().asReversed()) {
                c.bringToFront()
            }
        } else {
            for (c in binding.ktgameHandWest.getCardViewList()) {
                c.bringToFront()
            }
        }
        if (!mNorthSouthInverted) {
            for (c in binding.ktgameHandEast.getCardViewList().asReversed()) {
                c.bringToFront()
            }
        }
        // All four hands are re-laid out after the z-order change so positions match the new
        // stacking.
        binding.ktgameHandNorth.shapeCardsInTightList(mDeclarer, bottomBidY, true, false)
        binding.ktgameHandSouth.shapeCardsInTightList(mDeclarer, bottomBidY, true, false)
        binding.ktgameHandWest.shapeCardsInTightList(mDeclarer, bottomBidY, true, false)
        binding.ktgameHandEast.shapeCardsInTightList(mDeclarer, bottomBidY, true, false)
    }

    private fun closeGameActivity() {
        countDownTimerArgineStuck?.cancel()
        countDownTimerArgineStuck = null

        // Counts the deal just finished, hence the +1 on the played-deal count.
        sendDealPlayedEventToFacebook(mTableTournament.nbPlayedDeals + 1)

        // GESTION MODE PARTENAIRE
        if (mTableTournament.tournament.categoryID == 4L) {
            log("TRAINING PARTNER")
            val intent = Intent(intent)
            mTableTournament.currentDeal.contract = mContract
            mTableTournament.currentDeal.declarer = mDeclarer.toString()
            // Bids are joined with "-", e.g. keys 1C, P, 1H give "1C-P-1H"; the trailing separator
            // is removed, and an empty bid list stays "".
            var tmpBid = ""
            for (bv in mPlayedBids) {
                tmpBid = tmpBid + bv.getBid().key + "-"
            }
            if (tmpBid.endsWith("-")) {
                tmpBid = tmpBid.substring(0, tmpBid.length - 1)
            }
            mTableTournament.currentDeal.bidList = tmpBid
            mTableTournament.currentDeal.tricksWinner = mTricksWinner
            intent.putExtra("contract", mContract)
            intent.putExtra("tableTournament", mTableTournament as Serializable)
            intent.putExtra("score", mScore)
            setResult(RESULT_OK, intent)
            finish()
            // Replay
        } else if (mIsReplay && mCategoryId != 43L) {
            log("IS REPLAY")
            val intent = Intent(intent)
            intent.putExtra("dealIDstr", mTableTournament.currentDeal.dealIDstr)
            intent.putExtra("categoryID", mTableTournament.tournament.categoryID)
            // Result codes 1986, 798 and 799 tell the calling screen which follow-up to show;
            // callers depend on these exact values.
            setResult(1986, intent)
            finish()
        } else if (mTableTournament.tournament.categoryID == 5L || mTableTournament.tournament.categoryID == 45L) {
            log("DUEL")

            finish()
        } else if (mTableTournament.tournament.categoryID == 9L) {
            val bundle = Bundle()
            bundle.putString("dealIDstr", mTableTournament.currentDeal.dealIDstr)
            bundle.putInt("countDeal", mTableTournament.tournament.countDeal)
            val intent = Intent()
            intent.putExtras(bundle)
            intent.putExtra("fragmentTab", SCREEN.COMMENT_VIEW.toString())
            setResult(798, intent)
            finish()
        } else if (mTableTournament.tournament.categoryID == 22L) {
            val bundle = Bundle()
            bundle.putString("dealIDstr", mTableTournament.currentDeal.dealIDstr)
            bundle.putInt("countDeal", mTableTournament.tournament.countDeal)
            bundle.putLong("categoryID", mTableTournament.tournament.categoryID)
            bundle.putInt("linStadeSelected", linStadeSelected)
            bundle.putInt("linChapterSelected", linChapterSelected)
            val intent = Intent()
            intent.putExtras(bundle)
            intent.putExtra("fragmentTab", SCREEN.COMMENT_VIEW.toString())
            intent.putExtra("dealIndex", getIntent().getIntExtra("dealIndex", 0))
            // From API 33 the typed getSerializableExtra overload is used; older versions fall
            // back to the deprecated cast form, giving null if the extra is not a LINdonne.
            val linDonne: LINdonne? = if (Build.VERSION.SDK_INT >= 33){
                getIntent().getSerializableExtra("linDonne", LINdonne::class.java)
            }else {
                @Suppress("DEPRECATION")
                getIntent().getSerializableExtra("linDonne") as? LINdonne
            }

            intent.putExtra("linDonne", linDonne as Serializable?)
            setResult(798, intent)
            finish()
        } else {
            // The local profile counter is bumped only when a profile is loaded.
            if (CurrentSession.getPlayerProfile() != null) {
                CurrentSession.getPlayerProfile()!!.nbDealPlayed++
            }
            if (CurrentSession.getPlayerInfo().isFakePseudo && mTableTournament.tournament.categoryID != 43L) {
                // Account completion popups are skipped for category 43; in every case the flow
                // ends in goToFinDeDonne, whichever button is pressed.
                displayChoosePseudoPopUp({ goToFinDeDonne() })
            } else if (mTableTournament.tournament.categoryID != 43L &&
                (CurrentSession.getPlayerInfo().isFakeEMail || CurrentSession.getPlayerInfo().isFakePassword)
            ) {
                displayChooseMailPopupIfNeeded(
                    { goToFinDeDonne() },
                    { goToFinDeDonne() })
            } else {

                goToFinDeDonne()
            }
        }
    }

    private fun goToFinDeDonne() {
        // Event polling is stopped before leaving so no callbacks reach a finishing activity.
        killGetEvents()
        log("GO TO fin de donne")
        try {
            if (!mIsFromResults) {
                log("IS FROM RESULTS FALSE")
                val intent = Intent()
                val bundle = Bundle()
                if (mTableTournament.tournament.categoryID == 41L) {
                    bundle.putString("fragmentTab", SCREEN.COMMENTED_DEAL_RESULT.toString())
                    bundle.putString("gameId", mTableTournament.gameIDstr)
                    bundle.putString("dealId", mTableTournament.currentDeal.dealIDstr)
                } else {
                    bundle.putString("fragmentTab", SCREEN.END_OF_DEAL.toString())
                }
                bundle.putString("dealIDstr", mTableTournament.currentDeal.dealIDstr)
                bundle.putLong("categoryID", mTableTournament.tournament.categoryID)
                bundle.putInt("resultType", mTableTournament.tournament.resultType)
                bundle.putBoolean(
                    "isFromArchives",
                    getIntent().getBooleanExtra("isFromArchives", true)
                )
                bundle.putSerializable("adInfo", mTableTournament.adInfo as Serializable?)
                intent.putExtras(bundle)
                setResult(798, intent)
            } else {
                log("IS FROM RESULTS TRUE")
                val intent = intent
                intent.putExtra("dealIDstr", mTableTournament.currentDeal.dealIDstr)
                setResult(799, intent)
            }
        } catch (e: Exception) {
            Log.e(TAG, "" + e.message)
        }

        finish()
    }


}
