package com.seldalin.funbridge.game.gamekt

import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.core.content.ContextCompat
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.ad.AdManager
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.databinding.ActivityKtgameBinding
import com.seldalin.funbridge.game.gamekt.model.SubCriteria
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.GameView
import com.seldalin.funbridge.webservices.InvitationResponse
import com.seldalin.funbridge.webservices.TableTournament
import com.seldalin.funbridge.webservices.minibridge.StageDealDetail

class KTGameActivity : FunBridgeActivity(), View.OnClickListener,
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
    var handEst: HandView? = null
    var handNorth: HandView? = null
    var handSouth: HandView? = null
    var handWest: HandView? = null


    // -- Bidding
    private var miniBridgeContractResponseView: MiniBridgeContractResponseView? = null

    private var isMiniBridge = false
    private var isReplayFromPanel = false
    private var mBidsBorderSpacing = 0
    private var mCategoryId: Long = 0

    private var mGameView: GameView? = null
    private var mInvitation: InvitationResponse? = null
    private var mIsFromEndOfDeal = false
    private var mIsFromResults = false
    private var mIsMultiplayer = false
    private var mIsMultiplayerResume = false
    private var mIsReplay = false
    private var mIsTryingToLeave = false
    private var mTableTournament: TableTournament? = null
    private var mTournamentId: Long = 0

    // -- Minibridge
    private var stageDealDetail: StageDealDetail? = null
    private var playerID: Long = -1

    // -- CHOOSE STAGE
    private var linStadeSelected = -1
    private var linChapterSelected = -1
    protected var mGameState: Int = GAME_STATE_RUNNING

    override fun onStart() {
        super.onStart()
        incrementGameLaunchCount()
        intent.apply {
            // From API 33 the typed getSerializableExtra overload is used; older versions fall
            // back to the untyped call with a safe cast, so a wrong type yields null instead of
            // throwing.
            stageDealDetail = if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("stageDealDetail", StageDealDetail::class.java)
            } else {
                intent.getSerializableExtra("stageDealDetail") as? StageDealDetail
            }
            isMiniBridge = getBooleanExtra("isMiniBridge", false)
            mGameView = if (Build.VERSION.SDK_INT >= 33) {
                getSerializableExtra("gameView", GameView::class.java)
            } else {
                getSerializableExtra("gameView") as? GameView
            }
            mIsMultiplayer = getBooleanExtra("isMultiplayer", false)
            playerID = getLongExtra("playerID", -1)
            mInvitation = if (Build.VERSION.SDK_INT >= 33) {
                getSerializableExtra("invitation", InvitationResponse::class.java)
            } else {
                getSerializableExtra("invitation") as? InvitationResponse
            }
            // With no "categoryID" extra the category falls back to 35, the private-table
            // category, unless a table tournament below overrides it.
            mCategoryId = getLongExtra("categoryID", 35L)
            linStadeSelected = getIntExtra("linStadeSelected", -1)
            linChapterSelected = getIntExtra("linChapterSelected", -1)
            handleCarpetColor()
            mBidsBorderSpacing = resources.getDimensionPixelOffset(R.dimen.dp12)
            // The extra is read once to test for presence and again to assign it; a non-null table
            // replaces the category taken from the intent with the tournament's own category.
            if (if (Build.VERSION.SDK_INT >= 33) {
                    getSerializableExtra("tableTournament", TableTournament::class.java)
                } else {
                    getSerializableExtra("tableTournament") as? TableTournament
                }
                != null) {
                mTableTournament = if (Build.VERSION.SDK_INT >= 33) {
                    getSerializableExtra("tableTournament", TableTournament::class.java)
                } else {
                    getSerializableExtra("tableTournament") as? TableTournament
                }
                mCategoryId = mTableTournament!!.tournament.categoryID
                // An interstitial is preloaded only when the table carries ad info; tables without
                // it start with no ad request.
                if (mTableTournament!!.adInfo != null) {
                    AdManager.loadInterstitialWithId(mTableTournament!!.adInfo.adId, this@KTGameActivity)
                }
            }
            mTournamentId = getLongExtra("tournamentId", 0)
            mIsFromResults = getBooleanExtra("isFromResults", false)
            mIsFromEndOfDeal = getBooleanExtra("isFromEndOfDeal", false)
            mIsReplay = getBooleanExtra("isReplay", false)
            isReplayFromPanel = getBooleanExtra("isReplayFromPanel", false)
        }
        handWest = findViewById(R.id.ktgame_hand_west)
        handEst = findViewById(R.id.ktgame_hand_east)
        handNorth = findViewById(R.id.ktgame_hand_north)
        handSouth = findViewById(R.id.ktgame_hand_south)
        miniBridgeContractResponseView = findViewById(R.id.ktgame_minibridge_contract_response)
        // Panel setup waits for the game layout's first layout pass, when view sizes are known;
        // the binding check skips it if the binding was cleared before the posted block runs.
        binding.ktgameGameLayout.post {
            if(_binding != null) {
            initPanel()
            initPanelButtons()
            updatePanel()
            updateVideoButtonPosition()
        }
        }
        // Multiplayer with no game view yet, or any minibridge game, needs a table from the server
        // first; a replay with a table already in hand skips the request. Everything else starts
        // locally from the game view.
        if (mIsMultiplayer && mGameView == null || isMiniBridge) {
            if (mIsReplay && mTableTournament != null) {
                execPlayTable(mTableTournament!!)
            } else {
                callPlayService()
            }
        } else {
            initGame()
        }
    }

    /**
     * Asks the server to start or resume a table; the reply arrives on the handler as TABLE_PLAY
     * with a TableTournament body. The splash stays on until that reply is handled.
     */
    private fun callPlayService(chooseContract: Boolean = false) {
        splashON()
        val data = Bundle().apply {
            putString("sessionId", CurrentSession.getSessionID())
            putInt("resultType", 1)
            putLong("category", mCategoryId)
            if (isMiniBridge) {
                stageDealDetail?.let {
                    // A deal id of -1 means no specific deal, so the key is left out of the
                    // request.
                    if (it.dealId != -1) {
                        putInt("dealId", it.dealId)
                    }
                    // The "RANDOM_" prefix is stripped, so "RANDOM_X" is sent as "X".
                    putString(
                        "chapterType", it.chapterType.replace(
                            "RANDOM_",
                            ""
                        )
                    )
                    putBoolean("lesson", it.isLesson)
                    if (chooseContract) {
                        putBoolean("chooseContract", true)
                    }
                }
            } else {
                // An invitation is sent only when present and its id is non-zero; a zero id
                // behaves as no invitation.
                if (mInvitation != null && (mInvitation == null || mInvitation!!.invitationId != 0.toLong())) {
                    mInvitation?.let {
                        putLong("invitationId", it.invitationId)
                    }
                }
                putLong("tournamentId", mTournamentId)
            }
        }
        val com = Communicator(
            false,
            data,
            getHandler(),
            URL.Url.TABLEPLAY,
            INTERNAL_MESSAGES.TABLE_PLAY,
            this,
            object : TypeReference<TableTournament>() {}
        )
        com.start()
    }

    /**
     * Marks a resume when the tournament's table already has a positive id; leaves the flag
     * untouched otherwise, never resetting it to false.
     */
    private fun isMultiplayerResume() {
        val table = mTableTournament ?: return
        if (table.table.tableID > 0) {
            mIsMultiplayerResume = true
        }
    }

    /**
     * For private tables a resume is recognised by a current deal with a non-empty distribution.
     */
    private fun isMultiplayerPrivateResume() {
        val table = mTableTournament ?: return
        if (table.currentDeal != null && table.currentDeal.distribution.length > 0) {
            mIsMultiplayerResume = true
        }
    }

    /**
     * A resumed table goes straight to running; a new one waits for players with every seat's
     * avatar and name hidden until they join.
     */
    private fun initGameMultiplayer() {
        if (mIsMultiplayerResume) {
            mGameState = GAME_STATE_RUNNING
            notifyHandViewsGameState()
        } else {
            mGameState = GAME_STATE_WAITING_PLAYERS
            notifyHandViewsGameState()
            calculateCenterBidSize(false)
            //hidden players view while waiting players
            binding.ktgameMultiAvatarBottom.visibility = View.INVISIBLE
            binding.ktgameMultiAvatarLeft.visibility = View.INVISIBLE
            binding.ktgameMultiAvatarTop.visibility = View.INVISIBLE
            binding.ktgameMultiAvatarRight.visibility = View.INVISIBLE
            binding.ktgameMultiNameBottom.visibility = View.INVISIBLE
            binding.ktgameMultiNameLeft.visibility = View.INVISIBLE
            binding.ktgameMultiNameTop.visibility = View.INVISIBLE
            binding.ktgameMultiNameRight.visibility = View.INVISIBLE
            // With a known partner, West and East get -2 and North gets the invited player, so the
            // leader sits South facing the partner.
            if (playerID != -1L) {
                callSendInvitation(-2, "W")
                callSendInvitation(-2, "E")
                callSendInvitation(playerID, "N")
            }
        }
        binding.ktgameGameLayout.post {
            if(_binding != null) {
                placeAvatarViews()
                initAvatarViews()
                handleAvatarClick()
                handleCheatBackgroundColor()
            }
        }
        // Only non-leaders report ready here; the leader reports ready through callReady with its
        // chosen deal criteria.
        if (!amILeader()) {
            callReady()
        }
        if (mCategoryId == CATEGORY_PRIVATE && mGameState == GAME_STATE_WAITING_PLAYERS) {
            this.showPlayersWaiting()
        }
    }

    /**
     * Tells the server this player is ready, sending the stored bidding and card convention
     * profiles. A category of 0 or below is sent as the training category.
     */
    private fun callReady(criteria: SubCriteria? = null) {
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        if (mCategoryId > 0) {
            data.putLong("category", mCategoryId)
        } else {
            data.putLong("category", CATEGORY_TRAINING)
        }
        // Deal generation criteria are only sent by the leader; a criteria value from anyone else
        // is ignored.
        if (amILeader() && criteria != null) {
            data.putString("dealGeneratorMode", criteria.key)
        }
        data.putInt("conventionProfil", getSharedPreferences().getInt("convention", 0))
        data.putString("conventionValue", getSharedPreferences().getString("conventionFreeProfile", ""))
        data.putInt("cardsConventionProfil", getSharedPreferences().getInt("cardsConventionProfile", 0))
        data.putString("cardsConventionValue", getSharedPreferences().getString("cardsConvValue", ""))
        val com = Communicator(
            false,
            data,
            getHandler(),
            URL.Url.TABLEREADY,
            INTERNAL_MESSAGES.TABLE_READY,
            this,
            object : TypeReference<Any>() {}
        )
        com.start()
    }

    /**
     * The leaving flag is set before the request so that replies arriving meanwhile can tell a
     * deliberate leave apart. A reason of 0 or below sends no "type" key.
     */
    fun callLeave(reason: Int = 0) {
        mIsTryingToLeave = true
        splashON()
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        // Unlike callReady, only exactly 0 maps to training here; a negative category is sent as
        // is.
        if (mCategoryId != 0L) {
            data.putLong("category", mCategoryId)
        } else {
            data.putLong("category", CATEGORY_TRAINING)
        }
        if (reason > 0) {
            data.putInt("type", reason)
        }
        val com = Communicator(
            false,
            data,
            getHandler(),
            URL.Url.TABLELEAVE,
            INTERNAL_MESSAGES.TABLE_LEAVE,
            this,
            object : TypeReference<Any>() {}
        )
        com.start()
    }

    /**
     * On a private table still waiting for players only the leader can click avatars, to fill
     * seats; minibridge games get no avatar clicks.
     */
    private fun handleAvatarClick() {
        if (mCategoryId == CATEGORY_PRIVATE && mGameState == GAME_STATE_WAITING_PLAYERS) {
            if (amILeader()) {
                avatarClickPrivateTable()
            }
        } else if (!isMiniBridge) {
            avatarClickTable()
        }
    }

    /**
     * A resume rebuilds seats from the table and restarts the tick. A private-table leader shows
     * all four empty seats before applying the table; other private players use the private name
     * view; any other table shows the local player South and loading borders on the three other
     * seats.
     */
    private fun initAvatarViews() {
        if (mIsMultiplayerResume) {
            // Relies on mTableTournament being set whenever mIsMultiplayerResume is true, which
            // the resume checks guarantee since they return early without a table.
            updatePlayerTable(mTableTournament!!.table)
            scheduleTick()
        } else if (mCategoryId == CATEGORY_PRIVATE) {
            if (amILeader()) {
                binding.ktgameMultiNameBottom.initView("S")
                binding.ktgameMultiAvatarBottom.initView()
                binding.ktgameMultiNameLeft.initView("W")
                binding.ktgameMultiAvatarLeft.initView()
                binding.ktgameMultiNameTop.initView("N")
                binding.ktgameMultiAvatarTop.initView()
                binding.ktgameMultiNameRight.initView("E")
                binding.ktgameMultiAvatarRight.initView()
                updatePlayerTable(mTableTournament!!.table)
            } else {
                initPrivateAvatarNameView()
            }
        } else {
            binding.ktgameMultiNameBottom.setPlayerInfo(CurrentSession.getPlayerInfo())
            binding.ktgameMultiAvatarLeft.setBorderLoading(
                ContextCompat.getColor(this, R.color.White),
                ContextCompat.getColor(
                    this,
                    R.color.greenAvatarBorder
                )
            )
            binding.ktgameMultiAvatarTop.setBorderLoading(
                ContextCompat.getColor(this, R.color.White),
                ContextCompat.getColor(
                    this,
                    R.color.greenAvatarBorder
                )
            )
            binding.ktgameMultiAvatarRight.setBorderLoading(
                ContextCompat.getColor(this, R.color.White),
                ContextCompat.getColor(
                    this,
                    R.color.greenAvatarBorder
                )
            )
        }
    }

    companion object {
        const val GAME_STATE_RUNNING: Int = 1
        const val GAME_STATE_WAITING_PLAYERS: Int = 3

        private const val CATEGORY_PRIVATE = 35L
        private const val CATEGORY_TRAINING = 33L
    }
}
