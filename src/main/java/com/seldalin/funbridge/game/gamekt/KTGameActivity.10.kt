package com.seldalin.funbridge.game.gamekt

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.HandEnumState
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SitPositionOnScreen
import com.seldalin.funbridge.models.Card
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.TableStatus
import com.seldalin.funbridge.webservices.TableTournament

// Part of the KTGameActivity class. It deals with the game state of the cards
// and hands, the dummy hand, and the claim dialogs and requests.
// Members used here and declared elsewhere in the class:
//   val binding: ActivityKtgameBinding
//   private fun initPrivateAvatarNameView()
//   private fun closePanel()
//   private fun isMyTurn(playerForCardClicked: Char = 'X'): Boolean
//   private fun winCountForTeams(): Pair<Int, Int>
//   private fun numberOfTrickPlayed(): Int
//   private fun shapeAllHandViews()
//   private fun setDummyVisibility()
//   private fun isLandscapeOrFoldIsOpen(): Boolean
//   private fun switchCurrentPlayerServer2CurrentPlayerAvatar(player: Char): Pair<AvatarImageView, PlayerNameView>
//   private fun getHandWithSitPosition(position: SitPositionOnScreen): HandView
//   private fun getMyPartner(): Char
class KTGameActivity : FunBridgeActivity(), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    ArgineAdviceDialogFragment.OnCompleteListener, TextToSpeech.OnInitListener,
    GameResultDialogFragment.OnGameResultListener,
    ClaimRequestDialogFragment.OnClaimClickListener,
    AgoraView.OnVideoClickListener, GenericDialogFragment.OnClickListener,
    MiniBridgeLessonView.MiniBridgeLessonListener,
    MiniBridgeContractResponseView.MiniBridgeContractResponseListener {
    private lateinit var mTableTournament: TableTournament
    private var mGameStep = 0

    private var isMiniBridge: Boolean = false
    private var mResultWithdraw: Boolean = false
    private var mDeclarer: Char = 'X'
    private var mMyPosition: Char = 'X'
    private var mContract: String = "XX"
    private var mIsMultiplayer: Boolean = false
    private var mIsPanelOpen: Boolean = false
    private var mNorthSouthInverted: Boolean = false

    private val TAG: String = javaClass.simpleName

    private var mEndGame: Boolean = false

    var mGameState = 1

    private var mClaimDialog: AlertDialog? = null
    private var mCurrentPlayer: Char? = null

    private var mPlayedCards: List<String> = ArrayList()
    private val mPlayedCardsCenter: MutableList<CardView> = ArrayList()
    private var mPlayedCardsList: MutableList<Card> = mutableListOf()

    private var mTableCenterHeight: Float = 0f
    private var mTableCenterY: Float = 0f
    private var mBidsSize: Float = 0f
    private var mBidsBorderSpacing: Int = 0

    private val mAllCardViews : MutableMap<String, CardView> = mutableMapOf()

    private fun setCardsState() {
        Log.d("XXX setCardsState", "set state")

        // Game state 0 shows all four hands as tight lists with no played-card bookkeeping. State
        // 1 is bidding. Any other state is card play.
        if (mGameState != 0) {
            for (cardStr in mPlayedCards) {
                val cardView = mAllCardViews[cardStr]
                if (cardView != null) {
                    cardView.card.isPlayed = true
                    // A played card stays visible only while it sits in the table centre.
                    // Otherwise it is hidden from its hand. The card is also recorded once in
                    // mPlayedCardsList.
                    if (!mPlayedCardsCenter.contains(cardView))
                        cardView.visibility = View.INVISIBLE
                    if (!Card.isAlreadyAdded(mPlayedCardsList, cardView.card.rawValue))
                        mPlayedCardsList.add(cardView.card)
                }
            }

            if (mGameState == 1) {
                getHandWithSitPosition(SitPositionOnScreen.RIGHT).currentHandState = HandEnumState.BIDS
                getHandWithSitPosition(SitPositionOnScreen.LEFT).currentHandState = HandEnumState.BIDS
                getHandWithSitPosition(SitPositionOnScreen.TOP).currentHandState  = HandEnumState.BIDS
            } else {
                binding.ktgameHandEast.currentHandState = HandEnumState.LISTE_TIGHT
                binding.ktgameHandWest.currentHandState = HandEnumState.LISTE_TIGHT
                binding.ktgameHandNorth.currentHandState = HandEnumState.LISTE_TIGHT
                binding.ktgameHandSouth.currentHandState = HandEnumState.LISTE_TIGHT

                // The dummy is revealed only after the first card has been played. In mini bridge
                // it is also revealed only when the table allows showing the dead hand.
                if (mPlayedCards.size > 0){
                    if (isMiniBridge){
                        if (mTableTournament.table.showDead)
                            setDummyVisibility()
                    } else {
                        setDummyVisibility()
                    }
                }

                // The hand opposite the declarer is the dummy and is drawn as a column. The
                // mapping matches the dummyHand getter.
                if (mDeclarer == 'W') {
                    if (mPlayedCards.size > 0) {
                        if (isMiniBridge) {
                            if (mTableTournament.table.showDead)
                                binding.ktgameHandEast.currentHandState  = HandEnumState.COLONNE;
                        } else {
                            binding.ktgameHandEast.currentHandState = HandEnumState.COLONNE;
                        }
                    }
                } else if (mDeclarer == 'E') {
                    if (mPlayedCards.size > 0) {
                        if (isMiniBridge) {
                            if (mTableTournament.table.showDead)
                                binding.ktgameHandWest.currentHandState = HandEnumState.COLONNE;
                        } else {
                            binding.ktgameHandWest.currentHandState = HandEnumState.COLONNE;
                        }
                    }
                } else if (mDeclarer == 'N') {
                    if (mPlayedCards.size > 0) {
                        if (isMiniBridge) {
                            if (mTableTournament.table.showDead)
                                binding.ktgameHandSouth.currentHandState = HandEnumState.COLONNE;
                        } else {
                            binding.ktgameHandSouth.currentHandState = HandEnumState.COLONNE;
                        }
                    }
                } else if (mDeclarer == 'S') {
                    if (mPlayedCards.size > 0) {
                        if (isMiniBridge) {
                            if (mTableTournament.table.showDead)
                                binding.ktgameHandNorth.currentHandState = HandEnumState.COLONNE;
                        } else {
                            binding.ktgameHandNorth.currentHandState = HandEnumState.COLONNE;
                        }
                    }
                }

                // Seats are swapped only after the states above are set, so the states follow the
                // hands to their new screen positions.
                if (mNorthSouthInverted) {
                    handleNSPermutation()
                }
            }
            // This runs after the dummy is chosen, because it leaves a column bottom hand
            // untouched.
            handleSouthShapeSettings()
        } else {
            binding.ktgameHandEast.currentHandState = HandEnumState.LISTE_TIGHT
            binding.ktgameHandSouth.currentHandState = HandEnumState.LISTE_TIGHT
            binding.ktgameHandWest.currentHandState = HandEnumState.LISTE_TIGHT
            binding.ktgameHandNorth.currentHandState = HandEnumState.LISTE_TIGHT
        }
        shapeAllHandViews()
    }

    /**
     * This returns the hand opposite the declarer. South is returned when the declarer is N and
     * also for any unset value such as 'X'.
     */
    val dummyHand: HandView get( ) {
        if (mDeclarer == 'S') {
            return binding.ktgameHandNorth
        } else if (mDeclarer == 'W') {
            return binding.ktgameHandEast
        } else if (mDeclarer == 'E') {
            return binding.ktgameHandWest
        } else {
            return binding.ktgameHandSouth
        }
    }

    private fun handleNSPermutation() {
        if (mNorthSouthInverted) {
            getHandWithSitPosition(SitPositionOnScreen.BOTTOM).setPositionOnScreen(SitPositionOnScreen.TOP)
            getHandWithSitPosition(SitPositionOnScreen.TOP).setPositionOnScreen(SitPositionOnScreen.BOTTOM)

            getHandWithSitPosition(SitPositionOnScreen.LEFT).setPositionOnScreen(SitPositionOnScreen.RIGHT)
            getHandWithSitPosition(SitPositionOnScreen.RIGHT).setPositionOnScreen(SitPositionOnScreen.LEFT)

            // Cards that moved between top and bottom are redrawn with their current face, so
            // their images match the new side.
            for (cardView in getHandWithSitPosition(SitPositionOnScreen.TOP).cardViewList) {
                cardView.updateImage(cardView.isFront, true, true)
            }
            for (cardView in getHandWithSitPosition(SitPositionOnScreen.BOTTOM).cardViewList) {
                cardView.updateImage(cardView.isFront, true, true)
            }

            // MAJ des avatars
            if (!mIsMultiplayer)
                initPrivateAvatarNameView()
        }
    }

    private fun handleSouthShapeSettings() {
        // A bottom hand that is the dummy keeps its column layout. Otherwise the
        // "displaySouthInLine" preference chooses between a tight line and a fan.
        if (getHandWithSitPosition(SitPositionOnScreen.BOTTOM).currentHandState != HandEnumState.COLONNE) {
            if (getSharedPreferences().getBoolean("displaySouthInLine", false)) {
                getHandWithSitPosition(SitPositionOnScreen.BOTTOM).currentHandState = HandEnumState.LISTE_TIGHT
            } else {
                getHandWithSitPosition(SitPositionOnScreen.BOTTOM).currentHandState = HandEnumState.EVENTAIL
            }
            // Multiplayer tables that are not in progress skip reshaping the bottom cards.
            if (!(mIsMultiplayer && mTableTournament.status != TableStatus.IN_PROGRESS)) {
                getHandWithSitPosition(SitPositionOnScreen.BOTTOM).shapeCards(
                    mDeclarer,
                    getBottomBidY()
                )
            }
        }
    }


    /**
     * In portrait this is 0. In landscape or with the fold open, it is the offset below the table
     * centre and the bid area.
     */
    private fun getBottomBidY(): Float = if (isLandscapeOrFoldIsOpen()) mTableCenterY + mTableCenterHeight + mBidsSize + mBidsBorderSpacing else 0f

    private fun getSharedPreferences(): SharedPreferences {
        return getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
    }

    private fun isClaimEnabled(): Boolean {
        // A claim is allowed only during play (state 2), on the local player's turn, before the
        // game ends, and when the session enables it.
        return CurrentSession.getContextInfo().enableClaim &&
                mGameState == 2 && isMyTurn('X') && !mEndGame
    }

    private fun showClaimChoice() {
        if (mGameState != 2) return
        // The partner of the declarer counts as declarer here, so both players of the declaring
        // side see the same ordering and the same over/under figures.
        val iamDeclarer: Boolean = mDeclarer == mMyPosition || mDeclarer == getMyPartner()
        val nbMaxRemainingTricks = 13 - numberOfTrickPlayed()
        // Claiming is offered only when the four hands still hold at least (remaining tricks × 4 −
        // 4) cards, which allows for up to three cards already played to the current trick. For
        // example, after 5 tricks the limit is 8 × 4 − 4 = 28 cards. Fewer cards than that means
        // the counts disagree, so an error popup is shown instead.
        if (!(binding.ktgameHandNorth.remainingCards + binding.ktgameHandEast.remainingCards + binding.ktgameHandSouth.remainingCards + binding.ktgameHandWest.remainingCards < nbMaxRemainingTricks * 4 - 4)) {
            val builder = AlertDialog.Builder(this)
            val inflater = this.layoutInflater
            val dv = inflater.inflate(R.layout.popup_revendiquer, null)
            val layoutParent = dv.findViewById<View>(R.id.popup_revendiquer_layout) as ViewGroup

            builder.setView(dv)
            // The declaring side's buttons run from the maximum down to 0, and the defenders'
            // buttons run from 0 up to the maximum. Either way there are nbMaxRemainingTricks + 1
            // buttons.
            var nbTrick = if (iamDeclarer) nbMaxRemainingTricks else 0
            while (if (iamDeclarer) nbTrick >= 0 else nbTrick <= nbMaxRemainingTricks) {
                val btn_claimNbTrick = Button(this)
                btn_claimNbTrick.textSize = 15f
                btn_claimNbTrick.setTypeface(null, Typeface.BOLD)
                btn_claimNbTrick.text =
                    String.format( "%s %s:\t\t%s%s",
                        nbTrick,
                        getString(if (nbTrick == 0 || nbTrick == 1) R.string.trick else R.string.tricksmin),
                        Utils.getContractString(mContract, this),
                        diffWithContract(winCountForTeams().first + nbTrick, iamDeclarer)
                    )

                // Claiming every remaining trick is sent at once. Any smaller count goes through a
                // Yes/No confirmation first.
                if (nbTrick == nbMaxRemainingTricks) {
                    btn_claimNbTrick.setOnClickListener {
                        // The claimed count is read back from the first two characters of the
                        // button text, which the format string fills with the number. "8 t" trims
                        // to 8 and "10" stays 10, so the count must stay first in the label.
                        onClaimNbTrickBtnClicked(btn_claimNbTrick.text.subSequence(0, 2).toString().trim().toInt(),false)
                    }
                } else {
                    btn_claimNbTrick.setOnClickListener {
                        onClaimNbTrickBtnClicked(btn_claimNbTrick.text.subSequence(0, 2).toString().trim().toInt(),true)
                    }
                }
                layoutParent.addView(btn_claimNbTrick)
                nbTrick += if (iamDeclarer) -1 else +1
            }

            builder.setNegativeButton(getString(R.string.Cancel)) { dialog, which -> dialog.cancel() }
            mClaimDialog = builder.create()
            mClaimDialog?.show()
        } else {
            Utils.popupInfo(this, getString(R.string.errorHasOccured))
        }
    }


    private fun onClaimNbTrickBtnClicked(nbTricksToClaim: Int, showConfirmPopUp: Boolean) {

         if (showConfirmPopUp) {
             mClaimDialog?.cancel()
             askClaimConfirmation(nbTricksToClaim)
        } else {
            mClaimDialog?.cancel()
            // The withdraw flag is raised before the request is sent. The confirmation path sets
            // it the same way on Yes and clears it on No.
            mResultWithdraw = true
            claim(nbTricksToClaim)
        }

        if (( !isLandscapeOrFoldIsOpen() ) && mIsPanelOpen)
            closePanel()
    }

    private fun askClaimConfirmation(nbTricksToClaim: Int) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.Warning))
                .setMessage(getString(R.string.claimConfirm, "" + nbTricksToClaim))
                .setNegativeButton(getString(R.string.No)) { dialogInterface, i -> mResultWithdraw = false }
                .setPositiveButton(getString(R.string.Yes)) { dialogInterface, i ->
                    mResultWithdraw = true
                    claim(nbTricksToClaim)
                }
        val dialog = builder.create()
        dialog.show()
    }

    private fun claim(number: Int) {
        log(String.format("REQUEST CLAIM TO SERVER => %s tricks", number))

        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putInt("numTricks", number)
        // Solo games send the claim with the game id and current step. Multiplayer games send a
        // claim request that the other players answer through claimResponse.
        if (!mIsMultiplayer) {
            bundle.putString("gameIDstr", mTableTournament.gameIDstr)
            bundle.putInt("step", mGameStep)
            Communicator(
                false, bundle, this.handler,
                URL.Url.CLAIM,
                INTERNAL_MESSAGES.CLAIM,
                this,
                object : TypeReference<Descriptor>() {})
                .start()
        } else {
            Communicator(false, bundle, handler, URL.Url.CLAIMREQUEST, INTERNAL_MESSAGES.CLAIM_REQUEST,  this, object: TypeReference<Descriptor?>() {}).start()
            // In category 33 the claimer's avatar is marked as having ended its turn. This needs
            // mCurrentPlayer to be set, because the !! throws on null.
            if (mTableTournament.tournament.categoryID == 33L)
                switchCurrentPlayerServer2CurrentPlayerAvatar(mCurrentPlayer!!).second.setPlayerEndTurn(mIsMultiplayer)
        }
    }

    private fun claimResponse(response: Boolean) {
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putBoolean("response", response)

        val communicator = Communicator(
            false,
            bundle,
            this.handler,
            URL.Url.CLAIMRESPONSE,
            INTERNAL_MESSAGES.CLAIM_RESPONSE,
            this,
            object : TypeReference<Descriptor>() {})

        communicator.start()
    }
    //<editor-fold desc="Claim">
    private fun diffWithContract(nbTricksForMe: Int, attack: Boolean): String {
        var nbTricksContract = 0
        val nbTricksWin: Int
        try {
            val nbCession: Int
            // The contract's first character is its level, so the tricks needed are 6 + level. For
            // "4S" that is 10. If parsing fails, nbTricksContract stays 0.
            nbCession = Integer.valueOf(mContract.substring(0, 1))
            nbTricksContract = 6 + nbCession
        } catch (e: Exception) {
            if (e.message != null)
                Log.e(TAG, e.message!!)
        }
        nbTricksWin = 13 - nbTricksForMe

        // Declaring side: the figure is its total minus the contract, so 11 tricks in 4S gives +1.
        // Defenders: the declarer's share is 13 minus their total, compared with the contract, so
        // 4 defender tricks gives 9 − 10 = −1.
        return if (attack)
            Utils.FormatOverTrick(nbTricksForMe - nbTricksContract)
        else
            Utils.FormatOverTrick(nbTricksWin - nbTricksContract)
    }
    //</editor-fold>

    private fun updateClaimBtn() {
        // Clickability is not updated once the activity is finishing.
        if (!isFinishing) // setting clickability of the panel buttons
            binding.viewPanel.ktgameClaim.isClickable = isClaimEnabled()
    }
}
