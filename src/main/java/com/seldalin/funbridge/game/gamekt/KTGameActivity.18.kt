package com.seldalin.funbridge.game.gamekt

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.constants.FEDERATION
import com.seldalin.funbridge.constants.SitPositionOnScreen
import com.seldalin.funbridge.databinding.ActivityKtgameBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.screens.training.minibridge.MiniBridgeDialogFragment
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.TableTournament

class KTGameActivity : FunBridgeActivity(), View.OnClickListener , SharedPreferences.OnSharedPreferenceChangeListener, ArgineAdviceDialogFragment.OnCompleteListener,
    TextToSpeech.OnInitListener, GameResultDialogFragment.OnGameResultListener, ClaimRequestDialogFragment.OnClaimClickListener, AgoraView.OnVideoClickListener, GenericDialogFragment.OnClickListener, MiniBridgeLessonView.MiniBridgeLessonListener, MiniBridgeContractResponseView.MiniBridgeContractResponseListener
{
    companion object

    private var _binding: ActivityKtgameBinding? = null

    private var mIsReplay : Boolean = false
    private var mIsReviewMode: Boolean = false
    private var mBlockBidPlay: Boolean = true   // if set to true, user cannot play a bid

    private var mTableCenterX:Float = 0f      // values for center of the table
    private var mTableCenterY:Float = 0f
    private var mTableCenterWidth:Float = 0f
    private var mTableCenterHeight:Float = 0f
    private var mScreenWidth : Int = 0        // values for screen size
    private var mScreenHeight: Int = 0
    private var mBidsSize: Float = 0f         // size of a bid div
    private var mBidsSizeZoom: Float = 0f     // size of a zoomed bid
    private var mFinalZoomBid: BidView? = null
    private var mBidZoomed: BidView? = null   // bid zoomed by user
    private var mIsZoom: Boolean = false

    lateinit var mReglette: RegletteView

    private lateinit var mTableTournament: TableTournament
    private var mMyPosition = 'X'

    // variables used to handle end of trick
    private var mNorthSouthInverted: Boolean = false
    private val mPlayedCardsCenter: MutableList<CardView> = ArrayList()

    private lateinit var miniBridgeContractResponseView: MiniBridgeContractResponseView

    // This flag is false while a trick is animating, so only one turn end or turn start message is
    // handled at a time.
    var mShouldProcess = true // used to make sure we process only 1 message related to turn end/turn start
    private var mCurrentTrickWinner = 'X'

    // variables used to handle end of game
    private var mDeclarer = 'X'
    // The state is 1 during bidding and 2 during card play; it becomes 2 when play is pressed in
    // the end-of-bidding dialog.
    var mGameState = 1  // 1: bidding, 2: card play
    private var mContract = "XX"

    private var isMiniBridge:Boolean = false

    /**
     * Animate the end trick, including the winner
     */
    private fun endTrickAnimation() {
        playSound(R.raw.pli)

        binding.ktgameEndTrickHand.visibility = View.INVISIBLE

        // ------- calculate winner
        val destinationX: Float
        val destinationY: Float
        // The side of the declarer decides which score spot counts as "ours": a trick won by the
        // declaring pair goes to the left score and a trick won by the defenders goes to the
        // right, for both declarer sides.
        if (mDeclarer == 'S' || mDeclarer == 'N') {
            // declarer in North/South
            if (mCurrentTrickWinner == 'S' || mCurrentTrickWinner == 'N') {
                // winner is North / South
                if (isMiniBridge && mTableTournament.currentDeal.chapterType=="ALONE" && mCurrentTrickWinner=='N')
                {
                    // winner is North , hide the card to the top
                    destinationX = binding.ktgameCenterBidsLeftScore.x
                    destinationY = binding.ktgameCenterBidsLeftScore.y - mTableCenterHeight
                }
                else
                {
                    destinationX = binding.ktgameCenterBidsLeftScore.x
                    destinationY = binding.ktgameCenterBidsLeftScore.y
                }
            } else {
                // winner is East / West
                destinationX = binding.ktgameCenterBidsRightScore.x
                destinationY = binding.ktgameCenterBidsRightScore.y
            }
        } else {
            // declarer in East/West
            if (mCurrentTrickWinner == 'S' || mCurrentTrickWinner == 'N') {
                // winner is North / South
                destinationX = binding.ktgameCenterBidsRightScore.x
                destinationY = binding.ktgameCenterBidsRightScore.y
            } else {
                // winner is East / West
                destinationX = binding.ktgameCenterBidsLeftScore.x
                destinationY = binding.ktgameCenterBidsLeftScore.y
            }
        }

        // --- set animation on all moving cards (scale & move to winner)
        val animSet = AnimatorSet()

        // One AnimatorSet is shared by all the center cards, so every card moves to the same
        // winner score spot at the same time and all of them shrink to zero scale.
        for (card in mPlayedCardsCenter)
        {
            // Cancelling any running view animation first keeps it from fighting the
            // ObjectAnimators over x, y and scale.
            card.animate().cancel()

            // scale and move animation
            animSet.playTogether(
                ObjectAnimator.ofFloat(card, "x", destinationX),
                ObjectAnimator.ofFloat(card, "y", destinationY),
                ObjectAnimator.ofFloat(card, "scaleY", 0.0f),
                ObjectAnimator.ofFloat(card, "scaleX", 0.0f)
            )

            // Handle end of animation & hide cards
            animSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)

                    // hide cards in center of board
                    if (_binding != null) {
                        card.visibility = View.GONE
                    }
                }
            })
        }

        animSet.duration = animationDuration
        // This listener is added after the card listeners, so it runs after the cards are hidden;
        // mShouldProcess becomes true again only here, so the next turn end message waits until
        // the trick has left the table.
        animSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                // Set shouldProcess to true when animation is finished to process next turn end message
                if (_binding != null) {
                    // trigger new turn end
                    showLastTrickRightPanel()
                    mShouldProcess = true
                    Log.d("XXX shouldProcess : ", "set to true on trick animation end")
                }
            }
        })

        animSet.start()

        // The list is cleared right after start; the animators and listeners keep their own
        // references to the cards, so the next trick starts from an empty center list.
        mPlayedCardsCenter.clear()
    }

    /**
     * Display dialog at the end of bidding phase
     */
    private fun onBidsEnd(passe: Boolean) {
        if(isMiniBridge)
        {
            miniBridgeContractResponseView.hide()

            showHonorPoint(SitPositionOnScreen.BOTTOM,false)
            var delay : Long = 0

            // The contract dialog is delayed when someone else declared: 1000 ms when the partner
            // declared, 2000 ms when an opponent did, and no delay in replay or when the user is
            // declarer.
            if(mDeclarer != mMyPosition && !mIsReplay)
            {
                delay = if (mDeclarer == myPartner) {
                    1000
                } else {
                    2000
                }
            }

            // The activity is kept in a local value so the delayed block can check its binding;
            // the block stops if the screen or its fragment manager has been destroyed during the
            // delay.
            val act = this
            handler.postDelayed({
                // the activity may have been destroyed during the delay
                if (act._binding == null || supportFragmentManager.isDestroyed) {
                    return@postDelayed
                }

                // Only the first two characters of the contract are passed to the dialog;
                // mContract must hold at least two characters, or substring throws.
                val contractStr = mContract.substring(0, 2)
                val dialog = MiniBridgeDialogFragment.newInstance("TYPE_CONTRACT_VALID",
                    contract = contractStr, isDeclarer = mDeclarer == mMyPosition, isDeclarerPartner = mDeclarer == myPartner)
                dialog.setListener(OnBidsEndListener(act))
                dialog.show(act.supportFragmentManager, "MiniBridgeDialogFragment")
            }, delay)
        }
        else {
            val builder = AlertDialog.Builder(this@KTGameActivity)
            val inflater = this@KTGameActivity.layoutInflater
            val dialogLayout : View = inflater.inflate(R.layout.game_endbids, null, false)
            builder.setView(dialogLayout)
            builder.setCancelable(false)
            val dialog : AlertDialog = builder.create()
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(0))

            if (mIsReplay) {
                val restartButton = dialogLayout.findViewById<View>(R.id.game_endbids_restart)
                val leaveButton = dialogLayout.findViewById<View>(R.id.game_endbids_leave)
                restartButton.visibility = View.VISIBLE
                leaveButton.visibility = View.VISIBLE
                leaveButton.setOnClickListener { finish() }
                restartButton.setOnClickListener { onRestartClicked() }
            }

            // In a passed-out deal the play button is removed and the only way out is leaving,
            // which closes the game screen.
            if (passe) {
                dialogLayout.findViewById<View>(R.id.game_endbids_play).visibility = View.GONE
                val leaveButton = dialogLayout.findViewById<View>(R.id.game_endbids_leave)
                leaveButton.visibility = View.VISIBLE
                leaveButton.setOnClickListener { closeGameActivity() }
            } else {
                val playButton = dialogLayout.findViewById<View>(R.id.game_endbids_play)
                playButton.setOnClickListener {

                    // Card play starts here: the state is set to 2 before the hands are notified,
                    // so they see the new phase.
                    mGameState = 2
                    notifyHandViewsGameState()

                    // hide contract
                    binding.ktgameCenterBidsVulnerability.visibility = View.GONE
                    dialog.cancel()

                    // remove player board bids
                    removeBids()

                    // Turn end messages are blocked from the moment card play starts; the flag is
                    // set back to true when a trick animation ends.
                    mShouldProcess = false
                    Log.d("XXX shouldProcess : ", "set to false on bids end")
                    calculateCenterBidSize()

                    // display cards
                    binding.ktgameHandWest.setCardsVisibility(true)
                    binding.ktgameHandEast.setCardsVisibility(true)
                    binding.ktgameHandNorth.setCardsVisibility(true)
                    binding.ktgameHandSouth.setCardsVisibility(true)

                    // show claim
                    binding.viewPanel.ktgameClaim.visibility = View.VISIBLE
                }

                // Declarer
                val declarer = when (mDeclarer) {
                    'N' -> getString(R.string.North)
                    'S' -> getString(R.string.South)
                    'E' -> getString(R.string.East)
                    'W' -> getString(R.string.West)
                    else -> getString(R.string.South)
                }

                // show declarer
                val declarerText = dialogLayout.findViewById<TextView>(R.id.game_endbids_declarer)
                declarerText.text = getString(R.string.playedBy, declarer)
                declarerText.visibility = View.VISIBLE

                // show deal number
                val dealNumberText = dialogLayout.findViewById<TextView>(R.id.game_endbids_nbTournoi)
                val catID = mTableTournament.tournament.categoryID
                val builder = StringBuilder()
                // The deal counter "Deal i/n" is shown only for these tournament categories and
                // only when the tournament has more than one deal; otherwise the text is left
                // empty.
                if (catID == 6L || catID == 5L ||
                    catID == 8L ||  catID == 12L||
                    catID == 15L || FEDERATION.isFederationTournamentCategory(catID)) {
                    if (mTableTournament != null) {
                        if (mTableTournament.tournament.countDeal > 1) {
                            builder.append(getString(R.string.Deal)).append(" ")
                            val dealIndex: Int
                            // A current deal index of -1 or less means the tournament has none,
                            // and the index of the current deal is used instead.
                            if (mTableTournament.tournament.currentDealIndex > -1) {
                                dealIndex = mTableTournament.tournament.currentDealIndex
                            } else {
                                dealIndex = mTableTournament.currentDeal.index
                            }
                            builder.append(dealIndex).append("/").append(mTableTournament.tournament.countDeal)
                        }
                    }
                }
                dealNumberText.text = builder

                // show help about bid display invertion
                if (mNorthSouthInverted) {
                    dialogLayout.findViewById<View>(R.id.game_endbids_warning).visibility = View.VISIBLE
                }
            }

            // show contract
            val img = dialogLayout.findViewById<ImageView>(R.id.game_endbids_contract)
            img.setImageBitmap(CacheBids.loadBids(this@KTGameActivity, mContract))

            // The dialog can only be closed with its own buttons: back and outside touches are
            // ignored.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.show()
        }
    }

    /**
     * Remove all bids from the board
     */
    fun removeBids() {
        // Iteration runs from the highest index down so that removing a child does not shift the
        // indexes still to visit; the first pass asks for index childCount, one past the last
        // child, and only a BidView there is removed.
        for (i in binding.ktgameGameLayout.childCount downTo 0) {
            val child = binding.ktgameGameLayout.getChildAt(i)
            if (child is BidView) {
                binding.ktgameGameLayout.removeViewAt(i)
            }
        }
    }
    
    /**
     * Create the Reglette and set its listeners
     */
    private fun inflateReglette() {

        mReglette = RegletteView(this@KTGameActivity)
        mReglette.visibility = View.INVISIBLE

        binding.ktgameMainLayout.addView(mReglette)

        // reglette cancelled -> hide it, unzoom bid, redraw bids and restore blur
        mReglette.setOnCancelclickListener {
            mReglette.invisible()

            // unzoom bid
            unZoomBidAlertPass()

            // The zoomed bid is scaled back to normal size and both zoom references are cleared,
            // so the next tap starts a new zoom.
            mBidZoomed?.animate()?.scaleX(1.0f)?.scaleY(1.0f)
            mBidZoomed = null
            mFinalZoomBid = null

            // Bids are not redrawn in review mode, and the blur is restored only during bidding.
            if(!mIsReviewMode)
                drawBids()
            if (mGameState == 1) {
                handleBidsBlur()
            }
        }

        // Play chosen bid -> remove reglette, remove blur, play bid
        mReglette.setOnPlayBidClickListener( {  bidString ->
            mReglette.invisible()

            val bid = findBidView(bidString)
            if (bid != null) {
                // While mBlockBidPlay is true the chosen bid is not played, but the bids are still
                // redrawn and the zoom is reset.
                if(!mBlockBidPlay) {
                    // Only bids with a positive weight get the played flag and its animation.
                    if (bid.weight > 0) { // We show an animation on bid play only on new bids
                        bid.setPlayed(true)
                    }
                    playBidView(bid, position = mMyPosition)
                }

                // redraw bids to remove blur
                drawBids()

                // reset variable for bid zoom
                mIsZoom = false
                mBidZoomed = null
                mFinalZoomBid = null
            }
        })

        // show tuto for reglette and confirm bid button
        mReglette.setOnTutoListener( { bidWidget ->
            if (!sharedPreferences.getBoolean("tutoGameConfirmBidAlreadyShown", false) && binding.ktgameTooltip.visibility == View.GONE) {
                showToolTip(R.string.tooltipConfirmBid, "tutoGameConfirmBidAlreadyShown", bidWidget.col, bidWidget.row, bidWidget.x, bidWidget.y)
            } else if (!sharedPreferences.getBoolean("tutoGameRegletteAlreadyShown", false) && binding.ktgameTooltip.visibility == View.GONE) {
                val x = mReglette.x
                // The reglette tip points two thirds of the way across the reglette; for example,
                // a reglette 600 pixels wide at x 100 gives a target x of 500.
                val xPlusSuccesion = x + mReglette.measuredWidth * 2 / 3
                val y = mReglette.y
                showToolTip(R.string.tooltipReglette, "tutoGameRegletteAlreadyShown", targetX = xPlusSuccesion, targetY = y)
            }
        })

        // init Reglette's parameters
        mReglette.initValues(mTableCenterX, mTableCenterY, mTableCenterWidth, mBidsSize, mBidsSizeZoom, mScreenWidth, mScreenHeight)
    }
}
