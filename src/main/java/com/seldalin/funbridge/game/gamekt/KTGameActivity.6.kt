package com.seldalin.funbridge.game.gamekt

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.seldalin.funbridge.R
import com.seldalin.funbridge.argine.ConventionsArgine
import com.seldalin.funbridge.argine.ProfileArgine
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.databinding.ActivityKtgameBinding
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.screens.training.minibridge.MiniBridgeDialogFragment
import com.seldalin.funbridge.utils.SimpleCrypto
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.bitmaploader.ImageAccess
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.GameView
import com.seldalin.funbridge.webservices.TableTournament

/*
Main Activity Screen - show game
*/
class KTGameActivity : FunBridgeActivity(), View.OnClickListener,
        SharedPreferences.OnSharedPreferenceChangeListener,
        ArgineAdviceDialogFragment.OnCompleteListener,
        TextToSpeech.OnInitListener,
        GameResultDialogFragment.OnGameResultListener,
        ClaimRequestDialogFragment.OnClaimClickListener,
        AgoraView.OnVideoClickListener, GenericDialogFragment.OnClickListener,
        MiniBridgeLessonView.MiniBridgeLessonListener,
        MiniBridgeContractResponseView.MiniBridgeContractResponseListener {

    private var _binding: ActivityKtgameBinding? = null
    private lateinit var mTableTournament: TableTournament
    private var mGameView: GameView? = null
    private var mDealer: Char? = null
    var mGameState: Int = 1 // State of deal
    private var mCurrentPlayer: Char? = null
    private var mVulnerability: Char? = null
    private var mGameStep: Int = 0
    private var mArgineAdviceDialoFragment: ArgineAdviceDialogFragment? = null
    private var mReviewCanClickNext: Boolean = true
    private var mIsReviewMode: Boolean = false
    private var mIsMultiplayer: Boolean = false
    private var isMiniBridge: Boolean = false
    // Text to speech
    private var mTts: TextToSpeech? = null
    private val TAG: String = KTGameActivity::class.java.simpleName

    private fun startMultiplayerGame() {
        binding.ktgameMultiCheatRight.visibility = View.GONE
        binding.ktgameMultiCheatBottom.visibility = View.GONE
        binding.ktgameMultiCheatLeft.visibility = View.GONE
        binding.ktgameMultiCheatTop.visibility = View.GONE
        // Multiplayer always restarts in bidding with the cheat views hidden.
        mGameState = 1
        notifyHandViewsGameState()

        initGame()
    }

    private fun initGame() {
        val distribution: String?
        if (mGameView != null) {
            // Review mode
            mIsReviewMode = true
            // The stored distribution is encrypted with the shared deal key and must be decrypted
            // before parsing into cards.
            distribution =
                    SimpleCrypto.decrypt(mGameView!!.game.distribution, Utils.PASSWORD_DEAL)
            // Review data comes as a GameView, so a TableTournament is rebuilt from its parts for
            // the code that expects one.
            mTableTournament = TableTournament()
            mTableTournament.tournament = mGameView!!.tournament
            mTableTournament.table = mGameView!!.table
            mTableTournament.currentDeal = mGameView!!.game
            // State 0 marks review; 1 is bidding and 2 is card play, as set elsewhere in this
            // class.
            mGameState = 0
            notifyHandViewsGameState()
            setMyPosition(mTableTournament.table)

            // Set next/back
            binding.ktgameReviewBack.setOnClickListener { onReviewBackClicked() }
            binding.ktgameReviewNext.setOnClickListener {
                // Guards against stepping forward while a previous review step is still in
                // progress.
                if (mReviewCanClickNext) {
                    onReviewNextClicked()
                }
            }
            // The Next button only shows when there are recorded plays to step through.
            if (mGameView!!.game.playList != null && mGameView!!.game.playList.length > 0)
                binding.ktgameReviewNext.visibility = View.VISIBLE
            binding.ktgameReviewBidsLayout.visibility = View.VISIBLE
            binding.viewPanel.ktgamePanelTabs.visibility = View.GONE
            initPlayerInfoPanel()
        } else {
            // Init screen from Intent info
            if (!mIsMultiplayer && intent.hasExtra("tableTournament")) {
                // The class-typed getSerializableExtra overload only exists from API 33; older
                // releases need the deprecated call and a cast.
                val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("tableTournament", TableTournament::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("tableTournament") as? TableTournament
                }
                // mTableTournament is lateinit; if the extra is missing or of the wrong type it
                // stays unset for the first game and the reads below throw.
                if (serializable != null) {
                    mTableTournament = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getSerializableExtra("tableTournament", TableTournament::class.java)!!
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getSerializableExtra("tableTournament") as TableTournament
                    }
                }
            }
            // Dealer and vulnerability are kept as their first character only; a null deal leaves
            // both null.
            mDealer = mTableTournament.currentDeal?.dealer?.get(0)
            mVulnerability = mTableTournament.currentDeal?.vulnerability?.get(0)
            setMyPosition(mTableTournament.table)

            if (mTableTournament.currentDeal != null) {
                distribution = mTableTournament.currentDeal!!.distribution?.let {
                    SimpleCrypto.decrypt(it, Utils.PASSWORD_DEAL)
                }
                // Checked for empty because taking index 0 of an empty string would throw.
                if (!mTableTournament.currentDeal?.currentPlayer.isNullOrEmpty()) {
                    mCurrentPlayer = mTableTournament.currentDeal!!.currentPlayer[0]
                }

                if (mTableTournament.currentDeal != null) {
                    mGameStep = mTableTournament.currentDeal!!.step
                }

                // contract exists ?
                if (!mTableTournament.currentDeal?.contract.isNullOrEmpty()) {
                    mGameState = 2
                    notifyHandViewsGameState()
                    // Claims are not offered in mini bridge.
                    if (!isMiniBridge)
                    // Show claim button
                        binding.viewPanel.ktgameClaim.visibility = View.VISIBLE
                }
            } else
                distribution = null

        }

        // Conventions for certain compétitions
        handleConventions()

        // Init hand views
        initHandViews()

        // Cards back
        val sharedPreferences: SharedPreferences =
                getSharedPreferences("FunBridgePreferences", 0)
        // Stored index is 0-based while asset names start at 1, so index 0 loads "back-1".
        val cardBackIndex: Int = sharedPreferences.getInt("cardBackIndex", 0)
        val cardBackName: String = "back-" + (cardBackIndex + 1).toString()
        ImageAccess.rechargerImageDosCartes(this, "gfx/cardsback", cardBackName, true)

        initPanel()
        initPanelButtons()
        setHandViewsSitPosition()

        // Set distribution to views
        val list: CardList = parseDistribution(distribution)
        updateDistribution(list)
        // Views are filled with the distribution before init runs.
        init(false)

        if (mIsReviewMode) {
            // Place avatars
            placeAvatarViews()
            initPrivateAvatarNameView()
            handleReviewNSInvertion()

            centerViewsVisibility(View.INVISIBLE)
            initReviewBidsLayout()
            createTrickList()
            // close button
            binding.ktgameReviewClose.visibility = View.VISIBLE
            binding.ktgameReviewClose.setOnClickListener { finish() }
        }

        // Lets ask the server to start the deal
        if (!mIsReviewMode) {
            // Multiplayer deals are not started here, so no start request is sent for them.
            if (!mIsMultiplayer) {
                // Not a multiplayer deal
                binding.ktgameGameLayout.post {
                    if (_binding != null) {
                        placeAvatarViews()
                        // Mini bridge lessons do not request a game start; the lesson view drives
                        // them.
                        if (mTableTournament.currentDeal?.isMiniBridgeLesson == true) {
                            // Do nothing
                        } else {
                            // Start game
                            if (isMiniBridge) {
                                if (mTableTournament.currentDeal?.chapterType == "DEAD") {
                                    // The first character of the contract is the bid level; adding
                                    // 6 gives the number of tricks needed, e.g. a contract
                                    // starting with "3" gives 9.
                                    val contractLevel =
                                            mTableTournament.currentDeal?.contract!!.substring(
                                                    0,
                                                    1
                                            ).toInt() + 6
                                    // For dead chapters dealIDstr is parsed as the number of
                                    // deals; a non-numeric value throws NumberFormatException
                                    // inside the posted block.
                                    val numberOfDeals =
                                            mTableTournament.currentDeal?.dealIDstr!!.toInt()
                                    val dialog =
                                            MiniBridgeDialogFragment.newInstance(
                                                    "TYPE_CHAPTER_DEAD",
                                                    contractLevel,
                                                    numberOfDeals)
                                    dialog.setListener(ChapterDeadListener(this@KTGameActivity))
                                    dialog.show(supportFragmentManager, "MiniBridgeDialogFragment")
                                } else {
                                    requestStartGame()
                                }
                            } else {
                                requestStartGame()
                            }
                        }
                        initPrivateAvatarNameView()
                        updateMiniBridgeLesson(false)
                    }
                }
            }
        }
        binding.ktgameGameLayout.setOnClickListener(this)
        binding.viewPanel.ktgamePanelSettingsBtn.setOnClickListener(this)
        binding.viewPanel.ktgamePanelPlayBtn.setOnClickListener(this)
        // Argine bridge advice
        showArgineAdvice()
        // text to speech
        if (sharedPreferences.getBoolean("playVoices", false)) {
            // Starting the check activity can fail when no TTS engine handles the action; the
            // error is logged and voices stay off.
            try {
                val intent = Intent()
                intent.action = TextToSpeech.Engine.ACTION_CHECK_TTS_DATA
                // Request code 321 must match the check in onActivityResult, which creates the
                // TextToSpeech engine.
                startActivityForResult(intent, 321)
            } catch (e: java.lang.Exception) {
                e.message?.let { Log.e(TAG, it) }
            }
        }
    }

    private fun showArgineAdvice() {
        if (isArgineAdviceEnable()) {
            binding.ktgameAskArgineAdvice.isClickable = true
            binding.ktgameAskArgineAdvice.visibility = View.VISIBLE
            binding.ktgameAskArgineAdvice.setOnClickListener {
                // Avoids opening a second advice dialog while one is already showing.
                if (mArgineAdviceDialoFragment?.isVisible == true) return@setOnClickListener
                // Bid advice during the auction, card advice otherwise.
                val title: String = if (mGameState == 1)
                    getString(R.string.argineAdviceBid) else getString(R.string.argineAdviceCard)
                mArgineAdviceDialoFragment = ArgineAdviceDialogFragment.newInstance(
                        title
                )
                mArgineAdviceDialoFragment?.isCancelable = true
                mArgineAdviceDialoFragment?.show(supportFragmentManager, "argine_advice")
                // The dialog is shown first so the advice result has a fragment to fill in.
                callArgineAdvice()
            }
        } else binding.ktgameAskArgineAdvice.visibility = View.GONE
    }

    /*
    * Conventions
    * Display info for contests
    */
    private fun handleConventions() {
        try {
            // Category 9 shows a one-time notice about commented deals instead of the profile
            // mismatch warning.
            if (mTableTournament.tournament.categoryID == 9L) {

                // TDC: warn the players that the hand is commented
                if (!CurrentSession.hasShownAlertDonnesCommentees) {
                    val mapper = ObjectMapper()
                    // Unknown JSON fields are ignored so extra keys in the raw resource do not
                    // fail parsing.
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    val factory = JsonFactory()
                    val parser =
                            factory.createParser(resources.openRawResource(R.raw.conventions_bids))
                    val conventions = mapper.readValue(parser, ConventionsArgine::class.java)
                    val profileArray: List<ProfileArgine> = conventions.profiles
                    // conventionProfil is treated as 1-based here; a value of 0 or one past the
                    // list size throws, and the surrounding catch only logs it, so the warning is
                    // skipped.
                    val profileName = profileArray[mTableTournament.conventionProfil - 1].name
                    val strMessage = getString(R.string.TDCConventionWarning) +
                            getString(R.string.FBdeuxpoints) + profileName
                    info(getString(R.string.Information), strMessage)
                    // Session-wide flag, so the commented-deal warning appears once per session
                    // rather than once per deal.
                    CurrentSession.hasShownAlertDonnesCommentees = true
                }
            } else if (mTableTournament.tournament.categoryID != 4L
                    && mTableTournament.tournament.categoryID != 7L
                    && mTableTournament.tournament.categoryID != 43L) {
                // Warn when the deal's convention profile differs from the preferred one
                if (mTableTournament.conventionProfil != getSharedPreferences(
                            "FunBridgePreferences",
                            0
                    ).getInt(
                            "convention",
                            0
                    )
                ) {
                    val mapper = ObjectMapper()
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    val factory = JsonFactory()
                    val parser =
                            factory.createParser(resources.openRawResource(R.raw.conventions_bids))
                    val conventions = mapper.readValue(parser, ConventionsArgine::class.java)
                    val profileArray: List<ProfileArgine> = conventions.profiles
                    // Same 1-based lookup as the TDC branch; an out-of-range profile number ends
                    // in the catch below and no message is shown.
                    val profileName = profileArray[mTableTournament.conventionProfil - 1].name
                    val strMessage =
                            (getString(R.string.Youhavestartedthedealwiththefollowingconventionprofile_)
                                    + " " + profileName
                                    + """
                    ${getString(R.string.willKeepProfileTilDealEnd)}
                    """.trimIndent())
                    info(getString(R.string.Information), strMessage)
                }
            }
        } catch (e: java.lang.Exception) {
            e.message?.let { Log.e(TAG, it) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Text to speech
        if (requestCode == 321 && resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS && mTts == null) {
            mTts = TextToSpeech(this, this)
        }
    }

    companion object
}
