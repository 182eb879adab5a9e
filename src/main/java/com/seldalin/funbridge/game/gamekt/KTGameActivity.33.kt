package com.seldalin.funbridge.game.gamekt

import android.app.AlertDialog
import android.content.SharedPreferences
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.argine.ConventionsUtils
import com.seldalin.funbridge.models.Bid
import com.seldalin.funbridge.models.Trick
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.game.TricksListDialogFragment
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.screens.settings.ReglagesConventions
import com.seldalin.funbridge.screens.settings.ReglagesConventionsCarte
import com.seldalin.funbridge.screens.settings.ReglagesConventionsEncheres
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.GameView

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

    private var mGameView : GameView? = null
    private var mNorthSouthInverted : Boolean = false

    // pour rejouer une partie
    private val mTrickList : MutableList<Trick> = ArrayList()
    private var mReviewCanClickNext : Boolean = true
    private var mReviewStep : Int = -1
    private var mMyPosition : Char = 'X'

    /**
     * Undoes one review step: the current trick's cards go back into the hands, then the previous
     * trick's cards are faded out again.
     */
    private fun onReviewBackClicked() {
        // At step 0 the bidding panel is shown again and the back button is hidden, because going
        // back from the first trick returns to the auction.
        if (mReviewStep == 0) {
            binding.ktgameReviewBidsLayout.visibility = View.VISIBLE
            centerViewsVisibility(View.INVISIBLE)
            binding.ktgameReviewBack.visibility = View.INVISIBLE
        }
        if (mReviewStep >= 0) {
            val trick = mTrickList[mReviewStep]

            // Tricks whose winner starts with "!" restore no cards here; only a normal trick has
            // its four cards marked unplayed and reshown.
            if (!trick.winner.startsWith("!")) {
                findCardView(trick.south)?.card?.isPlayed = false
                findCardView(trick.west)?.card?.isPlayed = false
                findCardView(trick.north)?.card?.isPlayed = false
                findCardView(trick.east)?.card?.isPlayed = false
                for (view in binding.ktgameHandSouth.cardViewList) {
                    view.bringToFront()
                }
                // West is restacked in reverse order unless north-south is inverted, and east in
                // reverse order only when it is inverted, so the overlap order of each side hand
                // follows the current orientation.
                for (view in if (mNorthSouthInverted) binding.ktgameHandWest.cardViewList.asReversed() else binding.ktgameHandWest.cardViewList) {
                    view.bringToFront()
                }
                for (view in binding.ktgameHandNorth.cardViewList) {
                    view.bringToFront()
                }
                for (view in if (!mNorthSouthInverted) binding.ktgameHandEast.cardViewList.asReversed() else binding.ktgameHandEast.cardViewList) {
                    view.bringToFront()
                }
                // Hand shapes are recomputed only after all four hands have been restacked, so the
                // layout sees the final z-order.
                shapeAllHandViews()
            }

            // Stepping back from step 0 leaves mReviewStep at -1, the bidding-only state, where no
            // trick is faded out and the next click starts from the first trick again.
            mReviewStep--
            if (mReviewStep > -1) {
                // Enleve les cartes des mains
                val newTrick = mTrickList[mReviewStep]
                // The score is recomputed from the trick that is now current, so it matches the
                // position after the undo rather than before it.
                calculateScoreReview(newTrick)
                updateScore()
                findCardView(newTrick.south)?.fadeOut()
                findCardView(newTrick.west)?.fadeOut()
                findCardView(newTrick.north)?.fadeOut()
                findCardView(newTrick.east)?.fadeOut()
            }
            // Affiche next
            binding.ktgameReviewNext.visibility = View.VISIBLE
            // The centre bidding message is hidden whenever the review steps back, so it never
            // stays over the replayed cards.
            if (binding.ktgameCenterBidsMessage.visibility == View.VISIBLE)
                binding.ktgameCenterBidsMessage.visibility = View.GONE
        }
        // Next is re-enabled on every back click, even when mReviewStep was already -1 and nothing
        // changed.
        mReviewCanClickNext = true
    }

    private fun initReviewBidsLayout() {
        // Couleurs des boutons
        val rouge = ContextCompat.getColor(this, R.color.FunBridgeRouge)
        val vert = ContextCompat.getColor(this, R.color.FunBridgeVert)

        // Texte des boutons
        val vul = mGameView!!.game.vulnerability[0]
        // Only the first character of the vulnerability is read: 'A' colours all four seats with
        // FunBridgeRouge, 'E' colours E and W, 'N' colours N and S, and any other value leaves all
        // four seats in FunBridgeVert.
        if (vul == 'A') {
            binding.replayCommandView.ktgameSText.setTextColor(rouge)
            binding.replayCommandView.ktgameWText.setTextColor(rouge)
            binding.replayCommandView.ktgameNText.setTextColor(rouge)
            binding.replayCommandView.ktgameEText.setTextColor(rouge)
        }
        else if (vul == 'E') {
            binding.replayCommandView.ktgameSText.setTextColor(vert)
            binding.replayCommandView.ktgameWText.setTextColor(rouge)
            binding.replayCommandView.ktgameNText.setTextColor(vert)
            binding.replayCommandView.ktgameEText.setTextColor(rouge)
        }
        else if (vul == 'N') {
            binding.replayCommandView.ktgameSText.setTextColor(rouge)
            binding.replayCommandView.ktgameWText.setTextColor(vert)
            binding.replayCommandView.ktgameNText.setTextColor(rouge)
            binding.replayCommandView.ktgameEText.setTextColor(vert)
        }
        else {
            binding.replayCommandView.ktgameSText.setTextColor(vert)
            binding.replayCommandView.ktgameWText.setTextColor(vert)
            binding.replayCommandView.ktgameNText.setTextColor(vert)
            binding.replayCommandView.ktgameEText.setTextColor(vert)
        }
        var bidToddList : MutableList<String> = ArrayList()
        if (mGameView!!.game.bidList != null) {
            val bids = mGameView!!.game.bidList!!
            // The bid list is a "-"-separated string; a null list leaves the panel empty.
            bidToddList = bids.split("-").toMutableList()
        }
        if (bidToddList.count() > 0) {
            val bidSize = resources.getDimension(R.dimen.dp50).toInt()
            var handESize = 0
            var bidTag = -1
            for (todd in bidToddList) {
                bidTag++
                val bidView = BidView(this)
                bidView.bid = Bid(todd)
                // Each bid is offset by 70% of the bid size times the number of bids already shown
                // for E. With a 50dp bid size, the third bid after two E bids sits 70dp down. Only
                // E increments the counter.
                val topMargin = (handESize * bidSize * 0.7f).toInt()
                bidView.updateImage(bidSize)
                // Each view id is the bid's index in the auction, starting at 0.
                bidView.id = bidTag
                // A bid key longer than three characters gets an alert marker, unless the "alert"
                // preference is off; the preference defaults to on.
                if (bidView.bid.key.length > 3 && sharedPreferences.getBoolean("alert", true)) {
                    bidView.showAlertMarker(bidSize)
                }
                val bidParams = RelativeLayout.LayoutParams(bidSize, bidSize)
                bidParams.topMargin = topMargin
                bidParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                bidView.layoutParams = bidParams
                bidView.setOnClickListener(this)
                // The third character names the bidder's seat. Shorter entries, or entries with
                // any other seat letter, get a view that is never added to a column.
                if (todd.count() >= 3) {
                    val name = todd[2]
                    if (name == 'S') {
                        binding.replayCommandView.ktgameS.addView(bidView)
                    }
                    else if (name == 'N') {
                        binding.replayCommandView.ktgameN.addView(bidView)
                    }
                    else if (name == 'E') {
                        binding.replayCommandView.ktgameE.addView(bidView)
                        handESize++
                    }
                    else if (name == 'W') {
                        binding.replayCommandView.ktgameW.addView(bidView)
                    }
                }
            }
        }

        // Convention utilisée
        if (mGameView!!.game.conventionProfil != 0) {
            val conventionName = ConventionsUtils.getCurrentBidsConventionFullName(this, mGameView!!.game.conventionProfil)
            val titleString = "%s - %s".format(binding.ktgameMultiNameBottom.pseudo, conventionName)
            binding.ktgameCenterbidsPlayeretconvention.text = titleString
            binding.ktgameCenterbidsPlayeretconvention.setOnClickListener {
                val builder = AlertDialog.Builder(this)
                val lines = arrayOf<CharSequence>(getString(R.string.bidsConventions),
                    getString(R.string.cardsConventions))
                builder.setTitle(R.string.Conventions)
                    .setItems(lines) { _, item ->
                        val dialogParams = Bundle()
                        // Item 1 opens the card conventions; any other item opens the bidding
                        // conventions. The order matches the lines array.
                        if (item == 1) {
                            val fragment = ReglagesConventionsCarte()
                            dialogParams.putInt("jumpToWindow", ReglagesConventions.ReglagesConventionsArgineWindow.DETAIL.ordinal)
                            dialogParams.putInt("otherConventionInt", mGameView!!.game.cardsConventionProfil)
                            val array = mGameView!!.game.cardsConventionValue
                            // The profile values are passed only when they are non-empty, so an
                            // empty or null string omits the "otherConventionProfile" key.
                            if (array != null && array.isNotEmpty()) {
                                val value: CharArray = array.toCharArray()
                                dialogParams.putCharArray("otherConventionProfile", value)
                            }
                            fragment.arguments = dialogParams
                            fragment.show(supportFragmentManager, null)
                        }
                        else {
                            val fragment = ReglagesConventionsEncheres()
                            dialogParams.putInt("jumpToWindow", ReglagesConventions.ReglagesConventionsArgineWindow.SOUSCATEGORIES.ordinal)
                            dialogParams.putInt("otherConventionInt", mGameView!!.game.conventionProfil)
                            dialogParams.putBoolean("displayTitleBar", true)
                            val array = mGameView!!.game.conventionValue
                            if (array != null && array.isNotEmpty()) {
                                val value: CharArray = array.toCharArray()
                                dialogParams.putCharArray("otherConventionProfile", value)
                            }
                            fragment.arguments = dialogParams
                            fragment.show(supportFragmentManager, null)
                        }
                    }
                    .setNegativeButton(R.string.Cancel) { _, _ -> }
                val dialog = builder.create()
                dialog.show()
            }
        }

        // Traitement du click sur le bouton show all
        binding.ktgameBtnShowAllTricks.setOnClickListener {
            openTrickListFragment()
        }
    }

    private fun openTrickListFragment() {
        val trickListFragment = TricksListDialogFragment()
        val dialogParams = Bundle()
        // The trick list is copied into an ArrayList, so the fragment gets its own serializable
        // snapshot instead of this activity's mutable list.
        dialogParams.putSerializable("trickList", ArrayList(mTrickList))
        dialogParams.putChar("position", mMyPosition)
        dialogParams.putBoolean("northSouthInverted", mNorthSouthInverted)
        trickListFragment.arguments = dialogParams
        trickListFragment.show(supportFragmentManager, null)
    }
}
