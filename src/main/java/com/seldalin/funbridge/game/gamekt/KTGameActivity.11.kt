package com.seldalin.funbridge.game.gamekt

import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.speech.tts.TextToSpeech
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.databinding.ActivityKtgameBinding
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.GetPlayBidInformationResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.show
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.TableStatus
import com.seldalin.funbridge.webservices.TableTournament
import io.agora.rtc.RtcEngine
import java.util.Timer

class KTGameActivity : FunBridgeActivity(), View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener,
    ArgineAdviceDialogFragment.OnCompleteListener, TextToSpeech.OnInitListener, GameResultDialogFragment.OnGameResultListener,
    ClaimRequestDialogFragment.OnClaimClickListener, AgoraView.OnVideoClickListener, GenericDialogFragment.OnClickListener,
    MiniBridgeLessonView.MiniBridgeLessonListener, MiniBridgeContractResponseView.MiniBridgeContractResponseListener {

    // view binding
    private var _binding: ActivityKtgameBinding? = null

    private var isMiniBridge = false
    private var mCategoryId: Long = 0
    private var mCurrentPlayer: Char? = null
    private var mIsMultiplayer = false
    private var mIsMultiplayerNextDeal = false
    private var mIsMultiplayerResume = false
    private lateinit var mReglette: RegletteView
    private var mRtcEngine: RtcEngine? = null
    private lateinit var mTableTournament: TableTournament
    private var mMyPosition = 'X'
    private var mShouldProcess = true
    private var mDeclarer = 'X'
    private var mGameState = 1
    private var mMapReglette: MutableMap<String, GetPlayBidInformationResponse> = LinkedHashMap()
    private val mPlayedBids: MutableList<BidView> = ArrayList()
    private val mPlayedPanelBids: MutableList<BidView> = ArrayList()

    /**
     * Decides whether the local user may act now. 'X' means no specific seat was clicked;
     * otherwise the clicked seat must be the one whose turn it is and that this user controls,
     * either their own seat or their partner's when they declare.
     */
    private fun isMyTurn(playerForCardClicked: Char): Boolean {
        if (playerForCardClicked == 'X') {
            if (mTableTournament.tournament.categoryID == 4L) {
                if (mMyPosition == mCurrentPlayer && getMyPartner() != mDeclarer)
                    return true
            } else if (mIsMultiplayer) {
                if (mMyPosition == mCurrentPlayer && mDeclarer == mMyPosition) {
                    return true
                }
                if (mDeclarer == mMyPosition && getMyPartner() == mCurrentPlayer) {
                    return true
                }
                if (mMyPosition == mCurrentPlayer && mMyPosition != getDummyPlayer(mDeclarer)) {
                    return true
                }
            } else {
                if (mMyPosition == mCurrentPlayer) {
                    return true
                }
                // The partner's turn also counts when our side holds the contract, so the user
                // plays the dummy's cards.
                if (isMyPartnerOrIAreDeclarer() && getMyPartner() == mCurrentPlayer) {
                    return true
                }
            }
        } else {
            if (mTableTournament.tournament.categoryID == 4L) {
                if (playerForCardClicked == getMyPartner()) {
                    if (mCurrentPlayer == getMyPartner() && mDeclarer == mMyPosition)
                        return true
                } else if (playerForCardClicked == mMyPosition && mCurrentPlayer == mMyPosition && getMyPartner() != mDeclarer)
                    return true
            } else if (mIsMultiplayer) {
                if (playerForCardClicked == getMyPartner()) {
                    if (mCurrentPlayer == getMyPartner() && mDeclarer == mMyPosition)
                        return true
                } else if (playerForCardClicked == mMyPosition && mCurrentPlayer == mMyPosition && getMyPartner() != mDeclarer)
                    return true
            } else {
                // Single-player layout: South is always the user; North is playable only when
                // North or South declares and it is North's turn.
                if (playerForCardClicked == 'N') {
                    if ((mDeclarer == 'S' || mDeclarer == 'N') && mCurrentPlayer == 'N')
                        return true
                } else if (playerForCardClicked == 'S') {
                    if (mCurrentPlayer == 'S')
                        return true
                }
            }
        }

        return false
    }

    private fun execPlayTable(tableTournament: TableTournament) {
        var isSameTable = false
        var isSameDeal = false

        // handle end of an interdeal
        if (this::mTableTournament.isInitialized && (tableTournament.status == TableStatus.WAITING_ROTATION || tableTournament.status == TableStatus.END_TOURNAMENT_ROTATION)) {
            mTableTournament.currentDeal.contract = ""
            mTableTournament.currentDeal.bidList = ""
            mTableTournament.currentDeal.playList = ""
            mShouldProcess = true
            Log.d("XXX shouldProcess : ", "set to false in Table Play service")
        } else if (!this::mTableTournament.isInitialized && tableTournament.status == TableStatus.WAITING_ROTATION) {
            // First table received while waiting for rotation: it is stored and the waiting-status
            // view is shown instead of starting a game.
            mTableTournament = tableTournament
            mIsMultiplayerResume = true
            initAvatarViews()
            calculateCenterBidSize()
            binding.ktgameTournamentStatus.initView(mTableTournament, mMyPosition)
            binding.ktgameTournamentStatus.show()
        } else {
            // Taken before mTableTournament is replaced below, because the comparison needs the
            // previous table.
            isSameTable =
                this::mTableTournament.isInitialized && mTableTournament.table != null && mTableTournament.table.tableID == tableTournament.table.tableID
            // Two deals count as the same only when both sides have a non-null dealIDstr and the
            // strings match; a missing id on either side always means a new deal.
            isSameDeal =
                this::mTableTournament.isInitialized && mTableTournament.currentDeal != null && mTableTournament.currentDeal.dealIDstr != null
                        && tableTournament.currentDeal != null && tableTournament.currentDeal.dealIDstr != null
                        && mTableTournament.currentDeal.dealIDstr == tableTournament.currentDeal.dealIDstr
            // From here on mTableTournament holds the new table, so later checks read the incoming
            // state.
            mTableTournament = tableTournament
            if (mTableTournament.tournament.categoryID == 44L) {
                initGame()
            } else if (mTableTournament.tournament.categoryID == 35L) {
                if (mIsMultiplayerNextDeal) {
                    if (amILeader()) {
                        checkIfPrivateTableIsFull(true)
                    } else {
                        initGameMultiplayer()
                    }
                } else {
                    isMultiplayerPrivateResume()
                    if (mIsMultiplayerResume) {
                        val table = mTableTournament.table
                        findMyPosition(table)
                        initGameMultiplayer()
                        initGame()
                        setAdminName(tableTournament.table)
                        // The current player is only pushed when it is someone else; currentPlayer
                        // is a string and only its first character is used as the position.
                        if (mTableTournament.currentDeal.currentPlayer != mMyPosition.toString()) {
                            setCurrentPlayer(mTableTournament.currentDeal.currentPlayer[0])
                        }
                    } else {
                        initGameMultiplayer()
                        val table = mTableTournament.table
                        setAdminName(table)
                        showPrivateTableHelp()
                    }
                }
            } else {
                isMultiplayerResume()
                if (mIsMultiplayerResume) {
                    initGameMultiplayer()
                    if (!mIsMultiplayerNextDeal) {
                        // launch init only when layout is ready
                        binding.ktgameGameLayout.post {
                            if (_binding != null) {
                                if (!isSameDeal) {
                                    // Runs inside post() so the layout has been measured first;
                                    // the _binding check skips it if the view was torn down before
                                    // the posted block ran. A repeat of the same deal only
                                    // re-enables processing instead of rebuilding the game.
                                    this@KTGameActivity.initGame()
                                } else {
                                    mShouldProcess = true
                                }
                            }
                        }
                    }
                } else {
                    initGameMultiplayer()
                }
            }
            if (mIsMultiplayerNextDeal) {
                if (mTableTournament.tournament.categoryID == 40L) {
                    // A table already in STARTED_ROTATION keeps that status; any other status is
                    // forced to NEXT_DEAL before the deal is set up.
                    if (!(mTableTournament.status === TableStatus.STARTED_ROTATION)) {
                        mTableTournament.status = TableStatus.NEXT_DEAL
                    }
                    if (!isSameDeal) {
                        this@KTGameActivity.initGame()
                    } else {
                        mShouldProcess = true
                    }
                }
            }
            initVideoVisibility()
        }

        // Countdown, chat room and video are refreshed on every call for this category; video is
        // only swapped when the table changed and an RTC engine exists.
        if (mCategoryId == 40L) {
            val timer = mTableTournament.endTimer
            if (timer != null) {
                val endTimer = timer.toLong()
                binding.ktgamePairCountdown.startTimer(endTimer, binding.openPanelButton.y)
            }

            handleChatroomReplacement()
            if (!isSameTable && mRtcEngine != null) {
                handleVideoReplacement()
            }
        }
    }

    private fun handleCarpetColor() {
        val hsv = FloatArray(3)
        if (isMiniBridge) {
            Color.RGBToHSV(54, 68, 96, hsv)
        } else {
            Color.RGBToHSV(47, 68, 3, hsv)
        }
        // Only the brightness (value) comes from preferences, default 0.25; hue and saturation
        // stay fixed by the base RGB colour.
        hsv[2] = sharedPreferences.getFloat("prefs_tapis_saturation", 0.25f)
        val colorCarpet = Color.HSVToColor(hsv)
        binding.ktgameGameLayout.setBackgroundColor(colorCarpet)
    }

    /**
     * Masque les vues de triche aux états 1 et 2 ; à l'état 3, leur donne la couleur du tapis.
     */
    private fun handleCheatBackgroundColor() {
        val hsv = FloatArray(3)
        // Uses the standard carpet base colour regardless of the mini-bridge mode chosen in
        // handleCarpetColor.
        Color.RGBToHSV(47, 68, 3, hsv)
        hsv[2] = sharedPreferences.getFloat("prefs_tapis_saturation", 0.25f)
        val colorCarpet = Color.HSVToColor(hsv)
        if (mGameState == 1 || mGameState == 2) {
            binding.ktgameMultiCheatBottom.visibility = View.GONE
            binding.ktgameMultiCheatLeft.visibility = View.GONE
            binding.ktgameMultiCheatTop.visibility = View.GONE
            binding.ktgameMultiCheatRight.visibility = View.GONE
        }
        if (mGameState == 3) {
            binding.ktgameMultiCheatBottom.setBackgroundColor(colorCarpet)
            binding.ktgameMultiCheatLeft.setBackgroundColor(colorCarpet)
            binding.ktgameMultiCheatTop.setBackgroundColor(colorCarpet)
            binding.ktgameMultiCheatRight.setBackgroundColor(colorCarpet)
        }
    }

    /**
     * Any previous timer is cancelled and purged before a new one is made, so only one polling
     * timer runs. The daemon timer fires immediately and then every timerInterval milliseconds,
     * truncated to a whole number.
     */
    private fun scheduleGetEvents(timerInterval: Double) {
        getEvents?.cancel()
        getEvents?.purge()
        getEvents = Timer(getLOG_TAG(), true)
        getEvents?.scheduleAtFixedRate(TaskGetEvents(), 0L, timerInterval.toLong())
    }

    /**
     * Envoie la requête [GetPlayBidInformation] au serveur ou récupère les données qui ont déjà été chargées.
     * @param currentBid : Objet BidView dont il faut obtenir les infos.
     * @param fromPanel : true si l'enchère vient du panneau
     */
    private fun callGetPlayBidInformation(
        currentBid: BidView,
        fromPanel: Boolean,
    ) {
        if (!mIsMultiplayer && !isMiniBridge) {
            // get Bids to display
            var currentBids = ""
            var alreadyExist = false
            // Bids on the table are skipped entirely when bid advice is turned off; panel bids are
            // always looked up.
            if (!fromPanel && !sharedPreferences.getBoolean("displayBidsAdvices", true)) return
            val bids = if (fromPanel) mPlayedPanelBids else mPlayedBids
            for (bid in bids) {
                // for normal cards (2 char), add player !
                val player = if (bid.bid.key.length > 2) "" else bid.bid.playedBy.toString()
                currentBids = currentBids + bid.bid.key + player + "-"
                // Stops at the bid itself so the sequence key only covers bids up to and including
                // it.
                if (currentBid.isPlayed && bid.bid.key == currentBid.bid.key && bid.id == currentBid.id
                ) {
                    alreadyExist = true
                    break
                } else if (fromPanel && bid.id == currentBid.id) {
                    alreadyExist = true
                    break
                }
            }
            // A bid not found in the list is appended as the last entry, without a trailing dash.
            if (!alreadyExist) {
                currentBids += currentBid.bid.key
                // for normal cards (2 char), add player !
                if (mIsMultiplayer && currentBid.bid.key.length == 2) {
                    currentBids += mCurrentPlayer
                }
            }
            val bundle = Bundle().apply {
                putBoolean("from_panel", fromPanel)
                putString("sessionId", CurrentSession.getSessionID())
                putString("bids", currentBids)
                putString("bid", currentBid.bid.key)
                putBoolean("isPlayed", currentBid.isPlayed)
                if (currentBid.isPlayed) {
                    putInt("BID_ID", currentBid.id)
                }
                putString("gameIDstr", mTableTournament.gameIDstr)
            }
            // The bid sequence string is the cache key; a cached response is delivered through the
            // same handler message as a server reply, so callers treat both alike.
            if (mMapReglette.containsKey(currentBids)) {
                bundle.putSerializable("RSP", mMapReglette[currentBids])
                val msgCopy = Message.obtain(
                    handler,
                    INTERNAL_MESSAGES.GET_PLAY_BID_INFORMATION.ordinal
                )
                msgCopy.data = bundle
                handler.sendMessage(msgCopy)
            } else {
                Communicator(
                    false, bundle, handler, URL.Url.GETPLAYBIDINFORMATION,
                    INTERNAL_MESSAGES.GET_PLAY_BID_INFORMATION, this,
                    object : TypeReference<GetPlayBidInformationResponse>() {}
                ).start()
            }
            // The ruler view is created lazily on first use, before its data or position is set.
            if (!this::mReglette.isInitialized) {
                inflateReglette()
            }
            // For table bids the ruler is shown at once with the bid key and no response yet;
            // panel bids leave it untouched here.
            if (!fromPanel) {
                mReglette.setDataReglette(null, currentBid.bid.key, false)
                mReglette.setReglettePosition(currentBid)
            }
        }
    }
}
