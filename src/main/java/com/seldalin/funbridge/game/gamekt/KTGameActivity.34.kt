package com.seldalin.funbridge.game.gamekt

import android.content.SharedPreferences
import android.speech.tts.TextToSpeech
import android.view.View
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.models.Trick
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.GameView
import com.seldalin.funbridge.webservices.PlayerLight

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

    private var mGameView: GameView? = null
    private var mReviewClaimText: String? = null
    private var tricksWinNS = 0
    private var tricksWinEO = 0

    private val mTrickList: MutableList<Trick> = ArrayList()
    private var mReviewStep = -1
    private var mDeclarer: Char = 'X'

    // Splits the play list into tricks of four cards; an entry starting with "!" marks a claim.
    private fun createTrickList() {
        val game = mGameView!!.game
        val playListArr = game.playList.split("-").toTypedArray()
        // The play list is padded into a fixed 60-slot array so reads at i+1..i+3 past the last
        // card give null instead of throwing; a list longer than 60 entries would overflow the
        // copy.
        val tabPlay: Array<String?> = arrayOfNulls(60)
        System.arraycopy(playListArr, 0, tabPlay, 0, playListArr.size)

        var i = 0
        while (i < playListArr.size) {
            val card1 = tabPlay[i]
            val card2 = tabPlay[i + 1]
            val card3 = tabPlay[i + 2]
            val card4 = tabPlay[i + 3]
            // Null slots concatenate as the text "null", so this length test counts padding too.
            val tab4Cards = card1 + card2 + card3 + card4
            if (tab4Cards.contains("!")) {
                // if more than 3 cards, yet create a trick
                if (tab4Cards.length > 3) {
                    var north: String? = null
                    var south: String? = null
                    var east: String? = null
                    var west: String? = null

                    for (j in 0..3) {
                        val cardI = tabPlay[i + j]
                        if (cardI != null
                            && cardI.length > 2
                            && !cardI.startsWith("!")
                        ) {
                            // The third character of a card entry is read as its seat; the first
                            // character of the trick's lead card is used the same way as the suit.
                            when (cardI[2]) {
                                'N' -> north = cardI
                                'S' -> south = cardI
                                'E' -> east = cardI
                                'W' -> west = cardI
                            }
                        }
                    }

                    val cardTrick = tabPlay[i]
                    if (cardTrick != null && cardTrick.length > 2) {
                        val couleur = cardTrick[2].toString()
                        // Each trick's winner is the character at index i / 4 of tricksWinner, one
                        // character per completed trick.
                        val winner = game.tricksWinner[i / 4].toString()
                        val trick = Trick(winner, north, south, east, west, couleur)
                        mTrickList.add(trick)
                    }
                }

                // Add end of game
                if (tabPlay[i]?.contains("!") == true) {
                    // The claim entry found among the four slots is moved into slot i so the check
                    // below sees it; when several slots hold one, the last one wins.
                    tabPlay[i] = tabPlay[i]
                }
                if (tabPlay[i + 1]?.contains("!") == true) {
                    tabPlay[i] = tabPlay[i + 1]
                }
                if (tabPlay[i + 2]?.contains("!") == true) {
                    tabPlay[i] = tabPlay[i + 2]
                }
                if (tabPlay[i + 3]?.contains("!") == true) {
                    tabPlay[i] = tabPlay[i + 3]
                }
            }

            // Slot i must be non-null here; a play list whose length is not a multiple of four can
            // leave a trailing null slot and make this throw.
            if (tabPlay[i]!!.startsWith("!")) {
                val trick = Trick(tabPlay[i], null, null, null, null, null)
                mTrickList.add(trick)

                var winnerName = getString(R.string.South)

                // A claim entry reads as "!", then the claiming seat, then an optional trick count
                // in base 10, e.g. "!N5" means North claims 5 tricks.
                if (tabPlay[i]!!.length > 1) {
                    when (trick.winner[1]) {
                        'N' -> winnerName = getString(R.string.North)
                        'S' -> winnerName = getString(R.string.South)
                        'E' -> winnerName = getString(R.string.East)
                        'W' -> winnerName = getString(R.string.West)
                    }
                }

                var nbTricks = -1
                if (tabPlay[i]!!.length > 2) {
                    nbTricks = tabPlay[i]!!.substring(2).toInt(10)
                }

                // Without a positive count the text names the claiming side rather than a number;
                // an unknown seat falls back to North/South.
                if (nbTricks > 0) {
                    mReviewClaimText = getString(R.string.playerhasclaimedtricks2, winnerName, nbTricks.toString())
                } else {
                    val tmp = String.format("%s/%s", getString(R.string.North), getString(R.string.South))
                    var nsew: String
                    nsew = when (trick.winner[1]) {
                        'E', 'W' -> String.format("%s/%s", getString(R.string.East), getString(R.string.West))
                        'N', 'S' -> String.format("%s/%s", getString(R.string.North), getString(R.string.South))
                        else -> tmp
                    }

                    mReviewClaimText = getString(R.string.trickclaimedby) + " " + nsew
                }
            } else if (60 - ((i / 4) + 1) * 4 >= 0) {
                var north: String? = null
                var south: String? = null
                var east: String? = null
                var west: String? = null

                for (j in 0..3) {
                    val cardI = tabPlay[i + j]
                    if (cardI != null && cardI.length > 2) {
                        when (cardI[2]) {
                            'N' -> north = cardI
                            'S' -> south = cardI
                            'E' -> east = cardI
                            'W' -> west = cardI
                        }
                    }
                }

                val cardTrick = tabPlay[i]
                // Tricks beyond the recorded winners are skipped, so a trick still in progress
                // adds no entry.
                if (cardTrick != null && cardTrick.length > 2 && i / 4 < game.tricksWinner.length) {
                    val couleur = cardTrick[2].toString()
                    val winner = game.tricksWinner[i / 4].toString()
                    val trick = Trick(winner, north, south, east, west, couleur)
                    mTrickList.add(trick)
                }
            }
            i += 4
        }
    }

    private fun initPlayerInfoPanel() {
        val jPlayerPseudo = binding.viewPanel.ktgamePanelReviewPseudo
        jPlayerPseudo.text = mGameView!!.table.playerSouth.pseudo

        val avatar = binding.viewPanel.ktgamePanelReviewAvatar
        avatar.setPlayerAvatar(PlayerLight(mGameView!!.table.playerSouth), false)

        CacheBids.loadBitmap(this, mGameView!!.game.contract, binding.viewPanel.ktgamePanelReviewContract)

        val jDeclarer = binding.viewPanel.ktgamePanelReviewDeclarer
        // Any declarer other than W, N or E is shown as South.
        when (mGameView!!.game.declarer[0]) {
            'W' -> jDeclarer.text = getString(R.string.West)
            'N' -> jDeclarer.text = getString(R.string.North)
            'E' -> jDeclarer.text = getString(R.string.East)
            else -> jDeclarer.text = getString(R.string.South)
        }

        var nsTricks = 0
        val nb = mGameView!!.game.tricksWinner.length
        for (i in 0 until nb) {
            val `val` = mGameView!!.game.tricksWinner[i]
            // Despite the name, nsTricks counts the tricks won by the declaring side, which may be
            // East/West; it compares against mDeclarer, not the game's declarer field.
            if (mDeclarer == 'N' || mDeclarer == 'S') {
                if (`val` == 'N' || `val` == 'S') nsTricks++
            } else if (mDeclarer == 'E' || mDeclarer == 'W') {
                if (`val` == 'E' || `val` == 'W') nsTricks++
            }
        }
        Utils.formatNbTricks(this, binding.viewPanel.ktgamePanelReviewTricks, nsTricks, mGameView!!.game.contract)

        binding.viewPanel.ktgamePanelReviewScore.text = mGameView!!.game.score.toString()

        if (intent.hasExtra("resultType")) {
            if (mGameView!!.tournament.resultPlayer != null) {
                val jResult = binding.viewPanel.ktgamePanelReviewResult
                val resultType = mGameView!!.tournament.resultType
                jResult.text = Utils.formatResult(resultType, mGameView!!.tournament.resultPlayer.result, true, 1)
            } else {
                binding.viewPanel.ktgamePanelReviewResult.visibility = View.INVISIBLE
            }
        } else {
            binding.viewPanel.ktgamePanelReviewResult.visibility = View.INVISIBLE
        }

        binding.viewPanel.ktgamePanelReviewInfoLayout.visibility = View.VISIBLE
    }

    private fun calculateScoreReview(trick: Trick) {
        // A claim trick closes the deal: its count is added to the claiming side and the other
        // side receives whatever remains of the 13 tricks.
        if (trick.winner.startsWith("!")) {
            if (trick.winner.length > 2) {
                val nbTricks = trick.winner.substring(2).toInt()
                when (trick.winner[1]) {
                    'N', 'S' -> {
                        tricksWinNS += nbTricks
                        // Example: NS 4, EO 3, North claims 5, so NS becomes 9 and EO gets 13 - 9
                        // - 3 = 1 more, making 4.
                        tricksWinEO += 13 - tricksWinNS - tricksWinEO
                    }

                    'E', 'W' -> {
                        tricksWinEO += nbTricks
                        tricksWinNS += 13 - tricksWinNS - tricksWinEO
                    }
                }
            } else {
                // With no count, the claiming side takes every trick not yet played;
                // mTrickList.size - 1 excludes the claim entry itself, assuming it is last.
                when (trick.winner[1]) {
                    'N', 'S' -> tricksWinNS += 13 - (mTrickList.size - 1)
                    'E', 'W' -> tricksWinEO += 13 - (mTrickList.size - 1)
                }
            }
        } else {
            // Normal steps recount from scratch up to mReviewStep, so moving backwards or forwards
            // through the review gives the right totals; only complete tricks are counted.
            tricksWinNS = 0
            tricksWinEO = 0

            var i = 0
            while (i <= mReviewStep && i < mTrickList.size) {
                val trickBcl = mTrickList[i]
                if (trickBcl.isComplete) {
                    when (trickBcl.winner[0]) {
                        'N', 'S' -> tricksWinNS++
                        'W', 'E' -> tricksWinEO++
                    }
                }
                i++
            }
        }
    }

    private fun centerViewsVisibility(visibility: Int) {
        binding.ktgameCenterBidsLayout.visibility = visibility
        binding.ktgameCenterBidsLeftScore.visibility = visibility
        binding.ktgameCenterBidsRightScore.visibility = visibility
        binding.ktgameMultiNameTop.visibility = visibility
        binding.ktgameMultiNameRight.visibility = visibility
        binding.ktgameMultiNameBottom.visibility = visibility
        binding.ktgameMultiNameLeft.visibility = visibility
    }

}
