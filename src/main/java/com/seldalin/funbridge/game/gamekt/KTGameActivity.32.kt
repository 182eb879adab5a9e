package com.seldalin.funbridge.game.gamekt

import android.app.AlertDialog
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.SitPositionOnScreen
import com.seldalin.funbridge.databinding.ActivityKtgameBinding
import com.seldalin.funbridge.models.Trick
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.GamePlayer
import com.seldalin.funbridge.webservices.GameView
import com.seldalin.funbridge.webservices.TableTournament

class KTGameActivity : FunBridgeActivity(),
    View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener, ArgineAdviceDialogFragment.OnCompleteListener,
    TextToSpeech.OnInitListener, GameResultDialogFragment.OnGameResultListener,
    ClaimRequestDialogFragment.OnClaimClickListener, AgoraView.OnVideoClickListener,
    GenericDialogFragment.OnClickListener, MiniBridgeLessonView.MiniBridgeLessonListener,
    MiniBridgeContractResponseView.MiniBridgeContractResponseListener {

    private var _binding: ActivityKtgameBinding? = null
    private var mGameView: GameView? = null
    private var mIsMultiplayer: Boolean = false
    /**
     * True only after handleReviewNSInvertion has swapped North and South in solo review.
     */
    private var mNorthSouthInverted: Boolean = false
    private lateinit var mReviewClaimText: String
    private lateinit var mTableTournament: TableTournament
    private var playerID = -1L
    private val mTrickList: MutableList<Trick> = mutableListOf()
    /**
     * False while a posted trick animation is pending.
     */
    private var mReviewCanClickNext: Boolean = true
    /**
     * -1 means no trick is shown yet and the bid review is still visible.
     */
    private var mReviewStep: Int = -1
    /**
     * 'X' means no seat is assigned yet. Seat lookups treat it as their fallback case.
     */
    private var mMyPosition: Char = 'X'
    private var mDeclarer: Char = 'X'
    private val mCardSounds = intArrayOf(
        R.raw.card1,
        R.raw.card2,
        R.raw.card3,
        R.raw.card4,
        R.raw.card5,
        R.raw.card6
    )

    /**
     * Any value other than W, N or E, including the initial 'X', maps to the South hand.
     */
    private fun getHandWithPlayer(player: Char): HandView {
        return when (player) {
            'W' -> binding.ktgameHandWest
            'N' -> binding.ktgameHandNorth
            'E' -> binding.ktgameHandEast
            else -> binding.ktgameHandSouth
        }
    }

    /**
     * This is the layout without inversion: West on the left, North on top, East on the right, and
     * everything else at the bottom.
     */
    private fun defaultSitPosition(player: Char): SitPositionOnScreen {
        return when (player) {
            'W' -> SitPositionOnScreen.LEFT
            'N' -> SitPositionOnScreen.TOP
            'E' -> SitPositionOnScreen.RIGHT
            else -> SitPositionOnScreen.BOTTOM
        }
    }

    /**
     * Partners sit opposite each other: N with S and E with W. Any other value, including the
     * initial 'X', is treated as W and gives E.
     */
    private fun getMyPartner(): Char {
        return when (mMyPosition) {
            'N' -> 'S'
            'S' -> 'N'
            'E' -> 'W'
            else -> 'E'
        }
    }
    /**
     * The declarer is compared against E and W after server-to-table mapping, so this still holds
     * when seats are remapped.
     */
    private fun isAdversairesDeclarer(): Boolean {
        return mDeclarer == switchCurrentPlayerServer2CurrentPlayerTable('E') || mDeclarer == switchCurrentPlayerServer2CurrentPlayerTable('W')
    }

    /**
     * With no table loaded, the player is never the leader.
     */
    private fun amILeader(): Boolean {
        if (mTableTournament.table != null) {
            val playerInfo = CurrentSession.getPlayerInfo()
            val playerId = playerInfo.playerID
            return playerId == mTableTournament.table.leaderID
        }
        return false
    }

    private fun isMyPartnerOrIAreDeclarer(): Boolean {
        return isMyPartnerIsDeclarer() || mDeclarer == mMyPosition
    }

    /**
     * Same pairing as getMyPartner. An unknown position falls through to the South case and is
     * compared with N.
     */
    private fun isMyPartnerIsDeclarer(): Boolean {
        return when (mMyPosition) {
            'N' -> mDeclarer == 'S'
            'E' -> mDeclarer == 'W'
            'W' -> mDeclarer == 'E'
            else -> mDeclarer == 'N'
        }
    }

    /**
     * An unknown position falls back to the South player.
     */
    private fun getMyGamePlayer() : GamePlayer {
        return when (mMyPosition) {
            'N' -> mTableTournament.table.playerNorth
            'E' -> mTableTournament.table.playerEast
            'W' -> mTableTournament.table.playerWest
            else -> mTableTournament.table.playerSouth
        }
    }

    /**
     * The next seat clockwise, N→E→S→W→N. Any other value is treated as South and gives W.
     */
    private fun getPlayerAfterMe(): Char {
        return when (mMyPosition) {
            'N' -> 'E'
            'E' -> 'S'
            'W' -> 'N'
            else -> 'W'
        }
    }

    private fun getCardSound(): Int {
        val r = (1..6).random()
        return mCardSounds[r]
    }

    /**
     * 200 ms is the base duration passed to Utils together with the user's preferences.
     */
    private fun getAnimationDuration(): Long {
        val settings = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE)
        return Utils.getMoveDurationL(200L, settings )
    }

    /**
     * Any code other than N, E or S is shown as West.
     */
    private fun getStringPosition(pos: String) : String {
        return when (pos) {
            "N" -> {
                getString(R.string.North)
            }
            "E" -> {
                getString(R.string.East)
            }
            "S" -> {
                getString(R.string.South)
            }
            else -> {
                getString(R.string.West)
            }
        }

    }

    /**
     * In multiplayer, each centre label shows the seat and pseudo of the name view on that side.
     * In solo play, when North declares and the "invertNS" preference is on (the default), the
     * table is turned so North sits at the bottom.
     */
    private fun handleReviewNSInvertion() {
        if (mIsMultiplayer) {
            binding.replayCommandView.ktgameCenterbidsNorth.text = java.lang.String.format("%s - %s", getStringPosition(binding.ktgameMultiNameTop.mPosition), binding.ktgameMultiNameTop.pseudo)
            binding.replayCommandView.ktgameCenterbidsEast.text = java.lang.String.format("%s - %s", getStringPosition(binding.ktgameMultiNameRight.mPosition), binding.ktgameMultiNameRight.pseudo)
            binding.replayCommandView.ktgameCenterbidsSud.text = java.lang.String.format("%s - %s", getStringPosition(binding.ktgameMultiNameBottom.mPosition), binding.ktgameMultiNameBottom.pseudo)
            binding.replayCommandView.ktgameCenterbidsWest.text = java.lang.String.format("%s - %s", getStringPosition(binding.ktgameMultiNameLeft.mPosition), binding.ktgameMultiNameLeft.pseudo)
        } else if (mGameView!!.game.declarer[0]=='N' && getSharedPreferences("FunBridgePreferences", MODE_PRIVATE).getBoolean("invertNS", true)) {
            // The flag is set before the finishing check, so later code still sees the inversion
            // even when the views are not updated.
            mNorthSouthInverted = true
            if (isFinishing) return
            binding.replayCommandView.ktgameCenterbidsNorth.text = getString(R.string.South)
            binding.replayCommandView.ktgameCenterbidsSud.text = getString(R.string.North)
            binding.replayCommandView.ktgameCenterbidsEast.text = getString(R.string.West)
            binding.replayCommandView.ktgameCenterbidsWest.text = getString(R.string.East)
            // North and South swap, and East and West swap, which keeps the clockwise order.
            binding.ktgameHandNorth.setPositionOnScreen(SitPositionOnScreen.BOTTOM)
            binding.ktgameHandSouth.setPositionOnScreen(SitPositionOnScreen.TOP)
            binding.ktgameHandEast.setPositionOnScreen(SitPositionOnScreen.LEFT)
            binding.ktgameHandWest.setPositionOnScreen(SitPositionOnScreen.RIGHT)
            initPrivateAvatarNameView()
            val ad = android.app.AlertDialog.Builder(this)
            val inflater = layoutInflater
            val dialogView = inflater.inflate(R.layout.game_endbids, null, false)
            ad.setView(dialogView)
            ad.setCancelable(true)

            val title = dialogView.findViewById<TextView>(R.id.game_endbids_nbTournoi)
            title.text = getString(R.string.viewerInvertNSMessage)
            val p = resources.getDimensionPixelOffset(R.dimen.dp20)
            title.setPadding(p, p, p, p)
            val okButton = dialogView.findViewById<TextView>(R.id.game_endbids_play)
            okButton.text = getString(R.string.Close)
            val resultLayout = dialogView.findViewById<LinearLayout>(R.id.game_endbids_contract_layout)
            resultLayout.visibility = View.GONE
            val dialog = ad.create()
            // The window can be null before the dialog is shown, so the transparent background is
            // only applied when it exists.
            if (dialog.window!=null) {
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            okButton.setOnClickListener {
                dialog.cancel()
            }
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            // The title feature is requested before show(), because window features must be set
            // before the content is displayed.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.show()
        }
    }

    private fun onReviewNextClicked() {
        // The step starts at -1, so the first click moves to trick 0 and also swaps the bid review
        // for the table centre.
        mReviewStep++
        if (mReviewStep == 0) {
            binding.ktgameReviewBidsLayout.visibility = View.INVISIBLE // hide review bids
            centerViewsVisibility(View.VISIBLE)
            binding.ktgameReviewBack.visibility = View.VISIBLE
        }
        // Clicking past the last trick undoes the increment, so the step stays within the list
        // indices.
        if (mReviewStep >= mTrickList.size) {
            mReviewStep--
            return
        }
        // Once the last trick is shown, the Next button is hidden.
        if (mReviewStep + 1 == mTrickList.size) {
            binding.ktgameReviewNext.visibility = View.INVISIBLE
        }

        val trick = mTrickList[mReviewStep]
        calculateScoreReview(trick)
        updateScore()
        var delay: Long = 0
        // From the second trick on, the previous trick's cards are faded first. The new trick then
        // waits 300 ms so the two animations do not overlap.
        if (mReviewStep > 0) {
            delay = 300L
            val preTrick = mTrickList[mReviewStep-1]
            findCardView(preTrick.south)?.fadeIn()
            findCardView(preTrick.west)?.fadeIn()
            findCardView(preTrick.north)?.fadeIn()
            findCardView(preTrick.east)?.fadeIn()
        }
        // The body runs after the delay, by which time the activity may have been destroyed, so it
        // checks the nullable binding before touching any view.
        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding!=null) {
                val winner = trick.winner
                // A winner starting with "!" marks a claim: the claim text replaces the card play
                // and the Next button stays hidden.
                if (winner.startsWith("!")) {
                    binding.ktgameReviewNext.visibility = View.INVISIBLE
                    binding.ktgameCenterBidsMessage.text = mReviewClaimText
                    binding.ktgameCenterBidsMessage.visibility = View.VISIBLE
                }
                else {
                    // Cards are played clockwise from the leader, 50 ms apart. For example, an
                    // East lead plays E at 0, S at 50, W at 100 and N at 150 ms. A card view that
                    // cannot be found is skipped.
                    when (trick.firstToPlay[0]) {
                        'N' -> {
                            val cardN = findCardView(trick.north)
                            cardN?.let { playCardView(it) }
                            val cardE = findCardView(trick.east)
                            cardE?.let { playCardView(it, delay = 50L) }
                            val cardS = findCardView(trick.south)
                            cardS?.let { playCardView(it, delay = 100L) }
                            val cardW = findCardView(trick.west)
                            cardW?.let { playCardView(it, delay = 150L) }
                            mReviewCanClickNext = true
                        }
                        'W' -> {
                            val cardW = findCardView(trick.west)
                            cardW?.let { playCardView(it) }
                            val cardN = findCardView(trick.north)
                            cardN?.let { playCardView(it, delay = 50L) }
                            val cardE = findCardView(trick.east)
                            cardE?.let { playCardView(it, delay = 100L) }
                            val cardS = findCardView(trick.south)
                            cardS?.let { playCardView(it, delay = 150L) }
                            mReviewCanClickNext = true
                        }
                        'E' -> {
                            val cardE = findCardView(trick.east)
                            cardE?.let { playCardView(it) }
                            val cardS = findCardView(trick.south)
                            cardS?.let { playCardView(it, delay = 50L) }
                            val cardW = findCardView(trick.west)
                            cardW?.let { playCardView(it, delay = 100L) }
                            val cardN = findCardView(trick.north)
                            cardN?.let { playCardView(it, delay = 150L) }
                            mReviewCanClickNext = true
                        }
                        'S' -> {
                            val cardS = findCardView(trick.south)
                            cardS?.let { playCardView(it) }
                            val cardW = findCardView(trick.west)
                            cardW?.let { playCardView(it, delay = 50L) }
                            val cardN = findCardView(trick.north)
                            cardN?.let { playCardView(it, delay = 100L) }
                            val cardE = findCardView(trick.east)
                            cardE?.let { playCardView(it, delay = 150L) }
                            mReviewCanClickNext = true
                        }
                    }
                }
            }
        }, delay)
        // Set after posting, so it blocks further clicks until the posted block runs and sets it
        // back to true. A claimed trick never resets it, so review stops there.
        mReviewCanClickNext = false
    }

}
