package com.seldalin.funbridge.game.gamekt

import android.content.SharedPreferences
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import com.seldalin.funbridge.R
import com.seldalin.funbridge.constants.Constants.EnumCardColors
import com.seldalin.funbridge.constants.Constants.EnumPlayer
import com.seldalin.funbridge.constants.SitPositionOnScreen
import com.seldalin.funbridge.databinding.ActivityKtgameBinding
import com.seldalin.funbridge.models.Card
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.TableTournament

// This file shows part of the KTGameActivity class. This part handles playing a card: clicks on cards,
// the colour-follow rules, the hand shaping after a play, and the animations that move a played card
// to the centre. Members declared in other parts that this code uses:
//   val binding: ActivityKtgameBinding
//   private val bottomBidY: Float
//   private val sharedPreferences: SharedPreferences
//   private fun isMyTurn(playerForCardClicked: Char): Boolean
//   private fun callCardPlayed(cardValue: String)
//   private fun handleCenterCardsZIndex(v: CardView)
//   private fun getSitPositionOnScreenWithInversion(player: Constants.EnumPlayer): SitPositionOnScreen
//   private fun cardToCenterAnimation(v: CardView, swing: Boolean, delay: Long)
//   private fun stopAnimationCardSwing()
//   private fun playCardScale(cardHeight: Int): Float
//   fun displayPopup(text: Spannable)
//   private val cardSound: Int
//   private val animationDuration: Long
//   private val gameLaunchCount: Int
//   private fun showToolTip(textId: Int, key: String, ...)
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

    private var mBlockCardPlay: Boolean = false
    private var mClaimSpread: Boolean = false
    private var mIsReviewMode: Boolean = false
    private var mResultWithdraw: Boolean = false

    private var mSwingPlayedCard: CardView? = null
    private lateinit var mTableTournament: TableTournament
    private var mColorShow: EnumPlayer = EnumPlayer.ePlayerUndefined

    var mShouldProcess: Boolean = true

    private var mDeclarer: Char = 'X'
    var mGameState: Int = 1
    private var mContract: String = "XX"
    private var mPlayedCardsList: MutableList<Card> = mutableListOf()
    private val mPlayedCardsCenter: MutableList<CardView> = mutableListOf()

    private fun onCardClicked(v: CardView) {
        // Cards can only be played while the game is in its play state
        if (mGameState != 2) return
        // With the confirm-played-cards preference on, a chosen card first swings in the centre.
        // Clicking that same card again confirms the play.
        mSwingPlayedCard?.let {
            if (v == it) {
                stopAnimationCardSwing()
                mSwingPlayedCard = null
                v.clearAnimation()
                v.animate().rotation(0f).start()

                // The list and centre additions happen here because playCardView, when called with
                // swing = true, skips adding to mPlayedCardsList and mPlayedCardsCenter.
                mPlayedCardsList.add(v.card)
                mPlayedCardsCenter.add(v)
                v.card.isPlayed = true
                // The first two characters of rawValue are sent as the card value. The third
                // character is the player letter used by isMyTurn and playCardView.
                callCardPlayed(v.card.rawValue.substring(0, 2))
                return
            }
        }

        // mBlockCardPlay is set once a card is played, and every later click is ignored while it
        // stays true.
        if (!mBlockCardPlay) {
            if (isMyTurn(v.card.rawValue[2])) {
                Log.d("XXXX mColorShow : ", mColorShow.toString() + "  " + v.card.rawValue)
                // The first click on a legal card only fans out that card's colour in its hand,
                // and mColorShow records whose hand it is. A second click on a legal card while
                // mColorShow is set plays the card.
                if (mColorShow == EnumPlayer.ePlayerUndefined && canPlayCard(v.card)) {
                    showCardsFromSelectedColor(v.card.color, v.card.player)
                    mColorShow = v.card.player
                } else {
                    if (canPlayCard(v.card)) {
                        // The preference defaults to false, so when it was never set the card is
                        // sent at once on play.
                        val doubleClick = sharedPreferences.getBoolean(
                            "confirmPlayedCards", false
                        )
                        if (!doubleClick) callCardPlayed(v.card.rawValue.substring(0, 2))
                        // In confirm mode nothing is sent yet. The card is remembered so the next
                        // click on it confirms it. A card already swinging is not replaced.
                        if (doubleClick && mSwingPlayedCard == null) {
                            mSwingPlayedCard = v

                        }
                        mBlockCardPlay = true

                        playCardView(v, doubleClick)

                        // This reshapes the hand whose colour was fanned out. The else branch
                        // covers North and an undefined mColorShow alike.
                        when (mColorShow) {
                            EnumPlayer.ePlayerWest -> {
                                binding.ktgameHandWest.shapeCards(
                                    mDeclarer,
                                    bottomBidY
                                )
                            }
                            EnumPlayer.ePlayerEast -> {
                                binding.ktgameHandEast.shapeCards(
                                    mDeclarer,
                                    bottomBidY
                                )
                            }
                            EnumPlayer.ePlayerSouth -> {
                                binding.ktgameHandSouth.shapeCards(
                                    mDeclarer,
                                    bottomBidY
                                )
                            }
                            else -> {
                                binding.ktgameHandNorth.shapeCards(
                                    mDeclarer,
                                    bottomBidY
                                )
                            }
                        }

                        // This resets the state so the next card starts again with a
                        // colour-selection click.
                        mColorShow = EnumPlayer.ePlayerUndefined
                        Log.d("XXXX mColorShow : ", mColorShow.toString() + "  " + v.card.rawValue)
                    } else {
                        // The first card in the centre is the lead, and its rawValue[1] is the
                        // colour character shown in the message. This branch only runs when the
                        // centre is non-empty, because canPlayCard returns true on an empty
                        // centre.
                        val requestedColor = mPlayedCardsCenter[0].card.rawValue[1]
                        displayPopup(Utils.formatStringArgine(this,
                                getString(R.string.TheRequestedColorIs, "#$requestedColor")))
                    }
                }
            }
        }
    }



    /**
     * The colour is fanned out only when the hand still holds an unplayed card of that colour.
     * Otherwise the hand is left as it is.
     */
    private fun showCardsFromSelectedColor(color: EnumCardColors, player: EnumPlayer) {
        when (player) {
            EnumPlayer.ePlayerWest -> {
                if (isThereCardForColor(
                        binding.ktgameHandWest.cardViewList,
                        color
                    )
                ) binding.ktgameHandWest.shapeCardsColor(color)
            }
            EnumPlayer.ePlayerEast -> {
                if (isThereCardForColor(
                        binding.ktgameHandEast.cardViewList,
                        color
                    )
                ) binding.ktgameHandEast.shapeCardsColor(
                    color
                )
            }
            EnumPlayer.ePlayerSouth -> {
                if (isThereCardForColor(
                        binding.ktgameHandSouth.cardViewList,
                        color
                    )
                ) binding.ktgameHandSouth.shapeCardsColor(
                    color
                )
            }
            else -> {
                if (isThereCardForColor(
                        binding.ktgameHandNorth.cardViewList,
                        color
                    )
                ) binding.ktgameHandNorth.shapeCardsColor(
                    color
                )
            }
        }
        // The tooltip shows only on the first game launch, outside claim or withdraw results, and
        // when no other tooltip is visible.
        if (gameLaunchCount == 1 &&
            !mClaimSpread && !mResultWithdraw &&
            binding.ktgameTooltip.visibility == View.GONE
        ) {
            showToolTip(R.string.tooltipPlayCard, "tutoGamePlayCardAlreadyShown")
        }
    }

    private fun isThereCardForColor(
        cardViewList: MutableList<CardView>,
        color: EnumCardColors
    ): Boolean {
        // Cards already played are skipped, so an empty list or a fully played colour gives false.
        for (cardView in cardViewList) {
            if (cardView.card.isPlayed) continue
            if (cardView.card.color == color) return true
        }
        return false
    }

    /**
     * An empty trick accepts any card. Following the led colour is always legal. A card of the
     * contract's colour (mContract[1]) is accepted under the condition on South's hand below.
     */
    private fun canPlayCard(card: Card): Boolean {
        if (mPlayedCardsCenter.size == 0) return true
        if (mPlayedCardsCenter[0].card.color == card.color || (card.isSameColor(
                mContract[1]
            ) && !card.isThereCardForColor(
                binding.ktgameHandSouth.cardViewList,
                mPlayedCardsCenter[0].card.color
            ))
        ) return true

        // A card of another colour is legal only when its owner's hand has no card of the led
        // colour.
        when (card.player) {
            EnumPlayer.ePlayerWest -> {
                return !card.isThereCardForColor(
                    binding.ktgameHandWest.cardViewList,
                    mPlayedCardsCenter[0].card.color
                )
            }
            EnumPlayer.ePlayerNorth -> {
                return !card.isThereCardForColor(
                    binding.ktgameHandNorth.cardViewList,
                    mPlayedCardsCenter[0].card.color
                )
            }
            EnumPlayer.ePlayerSouth -> {
                return !card.isThereCardForColor(
                    binding.ktgameHandSouth.cardViewList,
                    mPlayedCardsCenter[0].card.color
                )
            }
            else -> {
                return !card.isThereCardForColor(
                    binding.ktgameHandEast.cardViewList,
                    mPlayedCardsCenter[0].card.color
                )
            }
        }
    }

    private fun playCardView(
        v: CardView,
        swing: Boolean = false,
        fromPlaceCard: Boolean = false,
        delay: Long = 0
    ) {

        if (binding.ktgameMoreTime.visibility == View.VISIBLE) binding.ktgameMoreTime.visibility =
            View.GONE
        // mShouldProcess stays false from here on. This method never sets it back to true.
        mShouldProcess = false
        Log.d("XXX shouldProcess : ", "set to false in playCardView  " + v.card.rawValue)
        Log.d("playcard", v.card.rawValue)
        if (!fromPlaceCard) {
            // Cards placed through fromPlaceCard move silently. Only played cards make the card
            // sound.
            playSound(cardSound)
        }
        if (binding.ktgameCenterBidsMessage.visibility == View.VISIBLE && !mIsReviewMode) {
            binding.ktgameCenterBidsMessage.visibility = View.GONE
        }
        // The isAlreadyAdded check keeps a card already recorded by rawValue from being added
        // twice. A swinging card is added to the list only when the play is confirmed in
        // onCardClicked.
        if (!Card.isAlreadyAdded(mPlayedCardsList, v.card.rawValue)) {
            if (!swing) mPlayedCardsList.add(v.card)
            v.card.isPlayed = true
        }
        // In review mode the card is marked played even when it was already recorded.
        if (mIsReviewMode) {
            v.card.isPlayed = true
        }
        // The contains check keeps the same view from entering the centre twice, because the
        // trick's lead is read from index 0.
        if (!mPlayedCardsCenter.contains(v) && !swing) mPlayedCardsCenter.add(v)

        var playCardScale = playCardScale(v.measuredHeight)
        val deal = mTableTournament.currentDeal
        if ((deal != null) && deal.isMiniBridgeLesson) {
            // Mini bridge lessons show centre cards 20% larger. For example, a scale of 0.5
            // becomes 0.6.
            playCardScale *= 1.2f
        }
        // A face-up card goes straight to the centre; a face-down card is flipped on the way
        if (v.isFront || fromPlaceCard) {
            // In lessons the image is refreshed only when the card was face down, using the
            // shorter updateImage form.
            if ((deal != null) && deal.isMiniBridgeLesson) {
                if (!v.isFront) {
                    v.isFront = true
                    v.updateImage(true)
                }
            } else {
                v.isFront = true
                v.updateImage(v.isFront, true, true)
            }
            cardToCenterAnimation(v, swing, delay)
        } else {
            // A face-down card takes three steps. It slides half its scaled height toward the
            // centre, turns 90 degrees edge-on, swaps to its face, then turns another 90 degrees
            // before flying to the centre.
            var translateX = 0f
            var translateY = 0f
            var rotationX = 0f
            var rotationY = 0f
            // Side seats flip around the X axis and top or bottom seats around the Y axis, so the
            // card turns along its travel direction.
            when (getSitPositionOnScreenWithInversion(v.card.player)) {
                SitPositionOnScreen.LEFT -> {
                    translateX = v.measuredHeight * playCardScale / 2
                    rotationX = 90f
                }
                SitPositionOnScreen.RIGHT -> {
                    translateX = -v.measuredHeight * playCardScale / 2
                    rotationX = 90f
                }
                SitPositionOnScreen.TOP -> {
                    translateY = v.measuredHeight * playCardScale / 2
                    rotationY = 90f
                }
                else -> {
                    translateY = -v.measuredHeight * playCardScale / 2
                    rotationY = 90f
                }
            }
            handleCenterCardsZIndex(v)
            // animation
            val duration = 2 * (animationDuration / 4)
            val animatorSet = v.animate()
            animatorSet.duration = duration
            if (translateX != 0f) animatorSet.xBy(translateX)
            if (translateY != 0f) animatorSet.yBy(translateY)
            animatorSet.withEndAction {
                // A null _binding means the views were released. Each end action stops the chain
                // there so it does not touch destroyed views.
                if (_binding == null) return@withEndAction
                animatorSet.duration = duration
                val animatorSet2 = v.animate()
                if (rotationY != 0f) animatorSet2.rotationYBy(90f)
                if (rotationX != 0f) animatorSet2.rotationXBy(90f)
                animatorSet2.withEndAction {
                    if (_binding == null) return@withEndAction
                    animatorSet2.duration = duration
                    v.isFront = true
                    if (mTableTournament.currentDeal?.isMiniBridgeLesson == true) {
                        v.updateImage(v.isFront, true)
                    } else {
                        v.updateImage(v.isFront, true, true)
                    }
                    // inverse is told which axis the card turned on, so the shown face is not
                    // mirrored.
                    v.inverse(rotationY != 0f)
                    val animatorSet3 = v.animate()
                    animatorSet3.duration = duration
                    if (rotationY != 0f) animatorSet3.rotationYBy(90f)
                    if (rotationX != 0f) animatorSet3.rotationXBy(90f)
                    animatorSet3.withEndAction {
                        if (_binding == null) return@withEndAction
                        cardToCenterAnimation(v, swing, delay)
                    }
                }
            }
        }
        // The hand that played is reshaped from the player letter in rawValue[2], with any letter
        // other than 'W', 'E' or 'N' treated as South.
        when (v.card.rawValue[2]) {
                'W' -> {
                    // mTableTournament is lateinit, so isInitialized is checked before currentDeal
                    // is read.
                    binding.ktgameHandWest.shapeCards(mDeclarer, bottomBidY, this::mTableTournament.isInitialized && mTableTournament.currentDeal?.isMiniBridgeLesson == true)
                }
                'E' -> {
                    binding.ktgameHandEast.shapeCards(mDeclarer, bottomBidY, this::mTableTournament.isInitialized && mTableTournament.currentDeal?.isMiniBridgeLesson == true)
                }
                'N' -> {
                    binding.ktgameHandNorth.shapeCards(mDeclarer, bottomBidY)
                }
                else -> {
                    binding.ktgameHandSouth.shapeCards(mDeclarer, bottomBidY)
                }
            }

        }

}
