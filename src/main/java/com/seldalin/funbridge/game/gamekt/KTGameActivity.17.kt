package com.seldalin.funbridge.game.gamekt

import android.content.SharedPreferences
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.databinding.ActivityKtgameBinding
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.models.Card
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.ChoosePseudoDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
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
	
	private lateinit var mTableTournament : TableTournament
	private var isMiniBridge = false

	private var mDeclarer = 'X'
	private var mContract = "XX"
	private var mTricksWinNS = 0
	private var mTricksWinEW = 0
	private var tricksWinNS = 0
	private var tricksWinEO = 0
	private var mResultWithdraw = false
	private lateinit var mPlayedCards : List<String>
	private lateinit var mPlayedCardsList : MutableList<Card>

	private var mTableCenterWidth = 0f
	private var mTableCenterHeight = 0f
	private var mTableCenterX = 0f
	private var mTableCenterY = 0f

	private var mIsReviewMode = false

	private var mReviewStep = -1
	private var mClaimedTrickNumber = -1
	private var mClaimedSpreadPlayer : Char? = null

	// Delays the automatic trick collection
	private lateinit var handlerAutomaticCollect: Handler
			
	
	private fun displayChooseMailPopupIfNeeded(onSuccessBehaviour: Runnable?, defaultBehaviour: Runnable?){
		val currentNbDone = CurrentSession.playerProfile.nbDealPlayed
		val promptsFreq1 = CurrentSession.contextInfo.promptCredentialsFrequency1
		val promptsFreq2 = CurrentSession.contextInfo.promptCredentialsFrequency2
		// Prompts first at promptsFreq1 deals, then every promptsFreq2 deals after; with 5 and 10,
		// at 5, 15, 25. A promptsFreq2 of 0 makes the modulo throw.
		val shouldPrompt = currentNbDone > 0 && currentNbDone >= promptsFreq1 && ((currentNbDone - promptsFreq1) % promptsFreq2) ==0

		if(shouldPrompt){
			// With a placeholder e-mail the mail, opt-in and password prompts chain into each
			// other and then go to the deal's end, ignoring the given callbacks.
			if(CurrentSession.playerInfo.isFakeEMail){
				displayChooseMailPopUp(
						Runnable { displayOptInPopUp (Runnable { displayChoosePasswordPopUpIfNeeded(Runnable { goToFinDeDonne() }, Runnable { goToFinDeDonne() }) }) },
						Runnable { goToFinDeDonne() })
			}else{
				displayChoosePasswordPopUpIfNeeded(onSuccessBehaviour, defaultBehaviour)
			}
		}else{
			defaultBehaviour?.run()
		}
	}

	private fun displayChoosePasswordPopUpIfNeeded(onSuccessBehaviour: Runnable?, defaultBehaviour: Runnable?){
		val isFakePwd = CurrentSession.playerInfo.isFakePassword
		if(isFakePwd){
			displayChoosePasswordPopUp(onSuccessBehaviour, defaultBehaviour)
		}else{
			defaultBehaviour?.run()
		}
	}

	private fun displayChoosePseudoPopUp(afterPseudoChooseBehaviour : Runnable) {
		val fragment = ChoosePseudoDialogFragment.newInstance()
		fragment.setSuccessBehaviour(afterPseudoChooseBehaviour)
		// Not cancelable, so the pseudo must be chosen before the follow-up runs.
		fragment.isCancelable = false
		fragment.show(supportFragmentManager, "choose_pseudo")
	}



	// collect tricks


	private fun onEndTrick() {
		// Shows the hand to collect the trick; unless the delay is 0, the trick is then
		// collected automatically through endTrickAnimation() after the configured delay.

        var automaticCollectValue = 0L
        // The setting is stored in seconds as a float; 1.5 becomes a 1500 ms delay. Default is 1
        // second.
        try {
            automaticCollectValue = (getSharedPreferences().getFloat("autoCollectTricks", 1.0f) * 1000).toLong()
        } catch (e: ClassCastException) {
            getSharedPreferences().edit().putFloat("autoCollectTricks", 1f).apply()
            automaticCollectValue = 1000
        }


        // A 0 delay means manual collection only: the hand is shown and nothing is scheduled.
        if (automaticCollectValue == 0L){
            getBinding().ktgameEndTrickHand.visibility = View.VISIBLE
        }else{
            // Delays shorter than a second collect without showing the hand.
            if (automaticCollectValue >= 1000){
                getBinding().ktgameEndTrickHand.visibility = View.VISIBLE
            }
            handlerAutomaticCollect.postDelayed({
                // The binding is null once the view is torn down, so a pending collection does
                // nothing.
                _binding?.let {
					endTrickAnimation()
				}
            }, automaticCollectValue)
        }
	}

	private fun handleCenterCardsZIndex(v: CardView) {
		v.bringToFront()
	}

	private fun endTrick(winner: Char) {
		if (winner == 'N' || winner == 'S') {
			mTricksWinNS++
		} else if (winner == 'E' || winner == 'W') {
			mTricksWinEW++
		}
		updateScore()
	}

	private fun updateScore(claimSpread: Boolean = false, orientationChanged: Boolean = false) {

		if (mIsReviewMode && (mContract == "PA" || mContract.startsWith("X"))) {
			return
		}
		// The first contract character is the level digit; adding 6 gives the tricks the declarer
		// needs, e.g. "4S" needs 10. Passed ("PA") or unset ("X...") contracts are excluded above
		// only in review mode.
		val level = Integer.valueOf(mContract.substring(0, 1)) + 6
		var tricksWin: Pair<Int, Int> =
			if (mIsReviewMode) { // in review the trick counts are taken from tricksWinNS / tricksWinEO instead of being calculated
				Pair(tricksWinNS, tricksWinEO)
			}else{
				winCountForTeams()
			}


		// Positions are set in post{} because measuredWidth/measuredHeight are only valid after
		// layout; a null binding means the activity is gone when the runnable runs.
		if (getBinding().ktgameCenterBidsLeftScore.visibility != View.VISIBLE || orientationChanged) {
			getBinding().ktgameCenterBidsLeftScore.post {
				if (_binding == null) {
					return@post
				}
				getBinding().ktgameCenterBidsLeftScore.x = mTableCenterX + 10f
				getBinding().ktgameCenterBidsLeftScore.y =
					mTableCenterY + mTableCenterHeight - getBinding().ktgameCenterBidsLeftScore.measuredHeight
			}
			getBinding().ktgameCenterBidsRightScore.post {
				if (_binding == null) {
					return@post
				}
				getBinding().ktgameCenterBidsRightScore.x =
					mTableCenterX + mTableCenterWidth - getBinding().ktgameCenterBidsRightScore.measuredWidth - 10f
				getBinding().ktgameCenterBidsRightScore.y =
					mTableCenterY + mTableCenterHeight - getBinding().ktgameCenterBidsRightScore.measuredHeight
			}

			if (mIsReviewMode && mReviewStep == -1) {
				getBinding().ktgameCenterBidsLeftScore.visibility = View.INVISIBLE
				getBinding().ktgameCenterBidsRightScore.visibility = View.INVISIBLE
			} else {
				getBinding().ktgameCenterBidsLeftScore.visibility = View.VISIBLE
				getBinding().ktgameCenterBidsRightScore.visibility = View.VISIBLE
			}
		}
		// The declarer's side is always shown on the left with its target after the slash; the
		// defenders on the right with no target.
		if (mDeclarer == 'S' || mDeclarer == 'N') {
			// In the "ALONE" chapter only South's own tricks are counted and the right score is
			// hidden.
			if (isMiniBridge && mTableTournament.currentDeal.chapterType == "ALONE") {
				getBinding().ktgameCenterBidsLeftScore.text = getString(R.string.S) +":"+ winCountForSouth()
				getBinding().ktgameCenterBidsRightScore.invisible()
			} else if (isMiniBridge && (mTableTournament.currentDeal.chapterType == "PARTNER" || mTableTournament.currentDeal.chapterType == "RANDOM_PARTNER")) {
				getBinding().ktgameCenterBidsLeftScore.text = getString(R.string.NS) +":"+ tricksWin.first
				getBinding().ktgameCenterBidsRightScore.text = getString(R.string.EW) +":"+ tricksWin.second
			} else {
				getBinding().ktgameCenterBidsLeftScore.text = getString(R.string.NS) +":"+ tricksWin.first + "/" + level
				getBinding().ktgameCenterBidsRightScore.text = getString(R.string.EW) +":"+ tricksWin.second
			}
		} else {
			getBinding().ktgameCenterBidsLeftScore.text = getString(R.string.EW) +":"+ tricksWin.second + "/" + level
			getBinding().ktgameCenterBidsRightScore.text = getString(R.string.NS) +":"+ tricksWin.first
		}
		// On a claim or spread, all remaining tricks are credited to the claiming side before they
		// are played.
		if (claimSpread) {
			if (mClaimedSpreadPlayer == 'S' || mClaimedSpreadPlayer == 'N') {
				if (mDeclarer == 'S' || mDeclarer == 'N') {
					getBinding().ktgameCenterBidsLeftScore.text =
						getString(R.string.NS) +":"+ (tricksWin.first + numberOfRemainingTrick()) + "/" + level
					getBinding().ktgameCenterBidsRightScore.text = getString(R.string.EW) +":"+ tricksWin.second
				} else {
					getBinding().ktgameCenterBidsLeftScore.text = getString(R.string.EW) +":"+ tricksWin.second + "/" + level
					getBinding().ktgameCenterBidsRightScore.text =
						getString(R.string.NS) +":"+ (tricksWin.first + numberOfRemainingTrick())
				}
			} else if (mClaimedSpreadPlayer == 'W' || mClaimedSpreadPlayer == 'E') {
				if (mDeclarer == 'W' || mDeclarer == 'E') {
					getBinding().ktgameCenterBidsLeftScore.text =
						getString(R.string.EW) +":"+ (tricksWin.second + numberOfRemainingTrick()) + "/" + level
					getBinding().ktgameCenterBidsRightScore.text = getString(R.string.NS) +":"+ tricksWin.first
				} else {
					getBinding().ktgameCenterBidsLeftScore.text = getString(R.string.NS) +":"+ tricksWin.first + "/" + level
					getBinding().ktgameCenterBidsRightScore.text =
						getString(R.string.EW) +":"+ (tricksWin.second + numberOfRemainingTrick())
				}
			}
		}

		if (mResultWithdraw && mClaimedTrickNumber > -1) {
			if (mDeclarer == 'S' || mDeclarer == 'N') {
				getBinding().ktgameCenterBidsLeftScore.text =
					getString(R.string.NS) +":"+ (tricksWin.first + mClaimedTrickNumber) + "/" + level
			} else {
				getBinding().ktgameCenterBidsRightScore.text = getString(R.string.NS) +":"+ (tricksWin.first + mClaimedTrickNumber)
			}
			// Tricks left to the other side once the claim is counted, so both sides sum to 13;
			// e.g. NS 5 won + 4 claimed and EW 2 won leaves 2 for EW.
			val otherSideClaimedTrickNumber = 13 - (tricksWin.first + mClaimedTrickNumber + tricksWin.second)
			val otherSideTricksWin = tricksWin.second
			// Only shown when the claim does not already account for all 13 tricks; otherwise the
			// other side's score keeps its played count.
			if (tricksWin.first + mClaimedTrickNumber + otherSideTricksWin < 13) {
				if (mDeclarer == 'S' || mDeclarer == 'N') {
					getBinding().ktgameCenterBidsRightScore.text =
						getString(R.string.EW) +":"+ (tricksWin.second + otherSideClaimedTrickNumber)
				} else {
					getBinding().ktgameCenterBidsLeftScore.text =
						getString(R.string.EW) +":"+ (tricksWin.second + otherSideClaimedTrickNumber) + "/" + level
				}
			}
		}
		getBinding().ktgameCenterBidsRightScore.post {
			if (_binding == null) {
				return@post
			}
			getBinding().ktgameCenterBidsLeftScore.x = mTableCenterX + 10f
			getBinding().ktgameCenterBidsRightScore.x =
				mTableCenterX + mTableCenterWidth - getBinding().ktgameCenterBidsRightScore.measuredWidth - 10f
		}

		// Texts are built with ":" as a separator, then split onto two lines, team name above the
		// count.
		getBinding().ktgameCenterBidsLeftScore.text = getBinding().ktgameCenterBidsLeftScore.text.toString().replace(":", "\n")
		getBinding().ktgameCenterBidsRightScore.text = getBinding().ktgameCenterBidsRightScore.text.toString().replace(":", "\n")
	}


	private fun winCountForTeams(): Pair<Int, Int> {
		val tricks = numberOfTrickPlayed()
		var ns1 = 0
		var oe2 = 0
		for (i in 0 until tricks) {
			// Tricks are only scored once at least one full trick of four cards is in the list.
			if (mPlayedCardsList.size > 3) {
				val winner = winnerOfTrick(i)
				if (winner == Constants.EnumPlayer.ePlayerNorth || winner == Constants.EnumPlayer.ePlayerSouth) {
					ns1 += 1
				} else if (winner == Constants.EnumPlayer.ePlayerWest || winner == Constants.EnumPlayer.ePlayerEast) {
					oe2 += 1
				}
			}
		}
		return Pair(ns1, oe2)
	}

	private fun winCountForSouth(): Int {
		val tricks = numberOfTrickPlayed()
		var ns1 = 0
		for (i in 0 until tricks) {
			if (mPlayedCardsList.size > 3) {
				val winner = winnerOfTrick(i)
				if (winner == Constants.EnumPlayer.ePlayerSouth) {
					ns1 += 1
				}
			}
		}
		return ns1
	}


	private fun winnerOfTrick(trickNum: Int): Constants.EnumPlayer {
		val cardList = this.mPlayedCardsList
		var winner = Constants.EnumPlayer.ePlayerUndefined
		var highCardVal = -1

		// Indexes of the first and the last card of the trick
		val i = trickNum * 4
		// Index of the trick's fourth card: a trick occupies four consecutive entries of
		// mPlayedCardsList, so trick 2 spans indexes 8..11.
		val playerFirst = i + 3

		// The second contract character is the strain; "N" means no trump, where only cards of the
		// led suit can win.
		if (mContract.substring(1, 2).equals("N", ignoreCase = true)) {
			// NT
			val asked = cardList[i].color
			for (j in i..playerFirst) {
				val c = cardList[j]
				if (c.value.getValue() > highCardVal
					&& c.color == asked
				) {
					// This stores the ordinal while the comparison uses getValue(), so the two
					// scales must agree for later cards to be compared correctly.
					highCardVal = c.value.ordinal
					winner = c.player
				}
			}
		} else {
			// Suit
			val atout = mContract

			var trump = false
			val asked = cardList[i].color
			for (j in i..playerFirst) {
				val c = cardList[j]
				// Any trump beats every card of the led suit; after the first trump only higher
				// trumps take the lead.
				if (Card.isSameColorCardColorAndString(c.color, atout.substring(1, 2))) {
					if (!trump) {
						trump = true
						highCardVal = c.value.getValue()
						winner = c.player
					} else {
						if (c.value.getValue() > highCardVal) {
							highCardVal = c.value.getValue()
							winner = c.player
						}
					}
				} else {
					// A led-suit card can only win while no trump has been played to this trick.
					if (!trump && c.value.getValue() > highCardVal && c.color == asked) {
						highCardVal = c.value.getValue()
						winner = c.player
					}
				}
			}
		}
		Log.e("WINNER", winner.name)
		return winner
	}

	private fun numberOfTrickPlayed(): Int {
		// Integer division drops a partly played trick, so 7 cards count as 1 trick.
		return this.mPlayedCards.size / 4
	}

	private fun numberOfRemainingTrick(): Int {
		// Includes the trick in progress, since a partial trick is not counted as played.
		return 13 - numberOfTrickPlayed()
	}




}
