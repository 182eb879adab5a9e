package com.seldalin.funbridge.game.gamekt

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Message
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.constants.FBException
import com.seldalin.funbridge.constants.HandEnumState
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SitPositionOnScreen
import com.seldalin.funbridge.databinding.ActivityKtgameBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.show
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.FunBridgeException
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.AgoraTokenResponse
import com.seldalin.funbridge.responses.ClaimResponse
import com.seldalin.funbridge.responses.ClaimSpreadResponse
import com.seldalin.funbridge.responses.GenericBooleanResponse
import com.seldalin.funbridge.responses.GetArgineAdviceResponse
import com.seldalin.funbridge.responses.GetChatroomWithPlayerResponse
import com.seldalin.funbridge.responses.GetDealResultSummaryResponse
import com.seldalin.funbridge.responses.GetEventsResponse
import com.seldalin.funbridge.responses.GetPlayBidInformationResponse
import com.seldalin.funbridge.responses.GetPlayerResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.responses.ReplayResponse
import com.seldalin.funbridge.responses.ViewGameResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.HomeActivity
import com.seldalin.funbridge.screens.chatroom.ChatRoomConversationFragment
import com.seldalin.funbridge.screens.chatroom.`object`.TempPlayer
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.screens.training.minibridge.MiniBridgeDialogFragment
import com.seldalin.funbridge.screens.training.minibridge.detail.MiniBridgeDealChapterTypeEnum
import com.seldalin.funbridge.tracking.clevertap.ClevertapManager
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.PlayerInfoView
import com.seldalin.funbridge.viewutils.avatar.AvatarImageView
import com.seldalin.funbridge.viewutils.avatar.PlayerNameView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.Event
import com.seldalin.funbridge.webservices.InvitationResponse
import com.seldalin.funbridge.webservices.PlayerInfo
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.ReadyResponse
import com.seldalin.funbridge.webservices.ResultDeal
import com.seldalin.funbridge.webservices.ResultDealEvent
import com.seldalin.funbridge.webservices.Rotation
import com.seldalin.funbridge.webservices.TableStatus
import com.seldalin.funbridge.webservices.TableTournament
import com.seldalin.funbridge.webservices.TimerEvent
import com.seldalin.funbridge.webservices.minibridge.StageDealDetail
import java.util.LinkedList

class KTGameActivity : FunBridgeActivity(), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener, ArgineAdviceDialogFragment.OnCompleteListener,
    TextToSpeech.OnInitListener, GameResultDialogFragment.OnGameResultListener,
    ClaimRequestDialogFragment.OnClaimClickListener, AgoraView.OnVideoClickListener,
    GenericDialogFragment.OnClickListener, MiniBridgeLessonView.MiniBridgeLessonListener,
    MiniBridgeContractResponseView.MiniBridgeContractResponseListener {

    private val TAG: String = KTGameActivity::class.java.simpleName

    private var playerID: Long = -1

    // my position
    private var mMyPosition: Char = 'X'
    private var mDeclarer: Char = 'X'
    private var mCurrentPlayer: Char? = null
    private var mCurrentTrickWinner: Char = 'X'
    private var mContract: String = "XX"
    private var mBidsSize: Float = 0f

    private var mResultWithdraw: Boolean = false
    private var mClaimSpread: Boolean = false
    private var mClaimedSpreadQuantity: Int = 0
    private var mClaimedTrickNumber: Int = -1
    private var mEndGame: Boolean = false
    private var mGameStep: Int = 0
    private var mGameState: Int = 1
    private var mBlockBidPlay: Boolean = true

    private var mClaimedSpreadPlayer: Char? = null

    private var mTricksWinner: String = ""
    private lateinit var mReglette: RegletteView
    private var mMapReglette: MutableMap<String, GetPlayBidInformationResponse> = LinkedHashMap()
    private var mCategoryId: Long = 0
    private var mIsMultiplayer: Boolean = false
    private var mIsMultiplayerNextDeal: Boolean = false
    private var mIsTryingToLeave: Boolean = false
    private lateinit var mMyHandView: HandView
    private lateinit var mTableTournament: TableTournament

    private lateinit var mPlayerInfoView: PlayerInfoView
    private var mLastEventDebug: Event? = null

    private var mScore: String? = null


    private var isMiniBridge: Boolean = false
    private var stageDealDetail: StageDealDetail? = null
    private var isReplayFromPanel: Boolean = false
    private var mIsReplay: Boolean = false
    private var mIsFromResults: Boolean = false
    private var mIsFromEndOfDeal: Boolean = false

    private var mShouldProcess: Boolean = true

    private lateinit var miniBridgeContractResponseView: MiniBridgeContractResponseView
    private var countDownTimerArgineStuck: CountDownTimer? = null
    private var bidIOpenAndIPassIsHidden: Boolean = false
    private var _binding: ActivityKtgameBinding? = null
    private var mCurrentResultDeal: ResultDeal? = null


    companion object

    private val mListEvents = LinkedList<Event>()

    private val mPlayedBids = arrayListOf<BidView>()


    private val mPlayedBidsSouth = arrayListOf<BidView>()
    private val mPlayedPanelBids = arrayListOf<BidView>()
    private var mPlayedCards: MutableList<String> = ArrayList()
    private val mPlayedCardsCenter = arrayListOf<CardView>()
    private var mCenterBids: MutableList<BidView> = ArrayList()

    // Dispatches server responses and consumes the queued game events
    override fun handle(msg: Message?) {
        // msg.what is used as an index into INTERNAL_MESSAGES.values(), so the ordinal order of
        // that enum must stay in step with the codes senders put in messages; a null message or an
        // out-of-range code throws here.
        val messageGetStr = INTERNAL_MESSAGES.values()[msg!!.what]


        when (messageGetStr) {
            INTERNAL_MESSAGES.FAIL_INFO -> {
                if (mIsTryingToLeave) {
                    splashOFF()
                    finish()
                }
            }
            INTERNAL_MESSAGES.FAIL_DIALOG -> {
                splashOFF()
                val exception: FunBridgeException? =
                    if (Build.VERSION.SDK_INT >= 33) { msg.data.getSerializable("exception", FunBridgeException::class.java) } else { msg.data.getSerializable("exception") as? FunBridgeException }
                if (exception != null) {
                    // Leaving is skipped only for PLAYER_ALREADY_ON_MULTI_TABLE; any other server
                    // error ends the table with code 802.
                    if (exception.exceptionServer != FBException.PLAYER_ALREADY_ON_MULTI_TABLE.name) {
                        callLeave(802)
                    }
                }
            }
            INTERNAL_MESSAGES.FAIL_CREDIT -> {
                splashOFF()
                callLeave(800)
            }
            INTERNAL_MESSAGES.TABLE_PLAY -> {
                splashOFF()
                val resp: PlayTournamentResponse? = if (Build.VERSION.SDK_INT >= 33) { msg.data.getSerializable("RSP", PlayTournamentResponse::class.java) } else { msg.data.getSerializable("RSP") as? PlayTournamentResponse }
                if (resp?.tableTournament != null) {
                    execPlayTable(resp.tableTournament)
                }
            }
            INTERNAL_MESSAGES.GET_PLAYER_AT_TABLE -> {
                val rsp: GetPlayerResponse? = if (Build.VERSION.SDK_INT >= 33) { msg.data.getSerializable("RSP", GetPlayerResponse::class.java) } else { msg.data.getSerializable("RSP") as? GetPlayerResponse }
                val positionAtTable = msg.data.getChar("position")
                val positionOnScreen = msg.data.getChar("position_on_screen")
                val avatarViewPosition: Triple<Float, Float, Float> = getAvatarViewPosition(positionOnScreen)
                val drawable: Drawable = switchCurrentPlayerServer2CurrentPlayerAvatar(positionAtTable).first.drawable

                if (rsp != null) {
                    // The invite/exclude option is shown only on category 35 tables, to the
                    // leader, and never on the player's own card.
                    val showInvitationPlayerv = mCategoryId == 35L && amILeader() && rsp.player.playerID != CurrentSession.getPlayerInfo().playerID
                    if (this::mPlayerInfoView.isInitialized) {
                        mPlayerInfoView.setPlayerInfoData(rsp.player, drawable, positionAtTable, showInvitationPlayerv)
                        mPlayerInfoView.setPlayerInfoViewPosition(avatarViewPosition, positionOnScreen)
                        mPlayerInfoView.setOnClickOnExclude { playerId -> callKick(playerId.toString()) }
                        mPlayerInfoView.setOnClickOnFriend { player -> callSetLink(player) }
                    } else {
                        mPlayerInfoView = PlayerInfoView(this)
                        mPlayerInfoView.visibility = View.INVISIBLE
                        binding.ktgameGameLayout.addView(mPlayerInfoView)
                        mPlayerInfoView.setPlayerInfoData(rsp.player, drawable, positionAtTable, showInvitationPlayerv)
                        mPlayerInfoView.setPlayerInfoViewPosition(avatarViewPosition, positionOnScreen)
                        mPlayerInfoView.setOnClickOnExclude { playerId -> callKick(playerId.toString()) }
                        mPlayerInfoView.setOnClickOnFriend { player -> callSetLink(player) }
                    }
                }
            }
            INTERNAL_MESSAGES.REPLAY -> {
                val resp: ReplayResponse? = if (Build.VERSION.SDK_INT >= 33) { msg.data.getSerializable("RSP", ReplayResponse::class.java) } else { msg.data.getSerializable("RSP") as? ReplayResponse }
                if (resp != null) {
                    val gameActivity = Utils.getIntentForGameActivity(this)
                    gameActivity.putExtra("isReplay", true)
                    gameActivity.putExtra("isFromResults", mIsFromResults)
                    gameActivity.putExtra("tableTournament", resp.tableTournament)

                    if (isMiniBridge) {
                        gameActivity.putExtra("isMiniBridge", true)
                        gameActivity.putExtra("stageDealDetail", stageDealDetail)
                        gameActivity.putExtra("isReplayFromPanel", isReplayFromPanel)
                    }

                    // Coming from the end-of-deal screen, the replay intent is handed back as
                    // result 3412 to the caller instead of being started here.
                    if (mIsFromEndOfDeal) {
                        setResult(3412, gameActivity)
                        finish()
                    } else {
                        finish()
                        startActivity(gameActivity)
                    }
                }
            }
            INTERNAL_MESSAGES.GET_PLAY_BID_INFORMATION -> {
                // Both reglette responses must carry a body and a "bids" key; a missing one
                // throws. The answer is cached under that key so later requests for the same
                // sequence can reuse it.
                val rsp: GetPlayBidInformationResponse = (if (Build.VERSION.SDK_INT >= 33) { msg.data.getSerializable("RSP", GetPlayBidInformationResponse::class.java) } else { msg.data.getSerializable("RSP") as? GetPlayBidInformationResponse })!!
                val cHash: String? = msg.data.getString("bids")
                mMapReglette[cHash!!] = rsp
                val fromPanel: Boolean = msg.data.getBoolean("from_panel", false)
                val bidS = msg.data.getString("bid")

                val isPlayed: Boolean = msg.data.getBoolean("isPlayed")
                if (fromPanel) {
                    setPanelInfo(rsp, bidS)
                } else {
                    // While bidding is blocked the reglette is hidden instead of being filled.
                    if (mBlockBidPlay && ::mReglette.isInitialized) {
                        mReglette.invisible()
                    } else {
                        val bidView = findBidView(msg.data.getString("bid"), msg.data.getInt("BID_ID"), isPlayed)
                        if (::mReglette.isInitialized) {
                            mReglette.setDataReglette(rsp, bidS, isPlayed)
                            mReglette.setReglettePosition(bidView)
                        } else {
                            inflateReglette()
                            mReglette.setDataReglette(rsp, bidS, isPlayed)
                            mReglette.setReglettePosition(bidView)
                        }
                    }
                }
            }
            INTERNAL_MESSAGES.GET_BID_INFORMATION -> {
                val rsp: GetPlayBidInformationResponse = (if (Build.VERSION.SDK_INT >= 33) { msg.data.getSerializable("RSP", GetPlayBidInformationResponse::class.java) } else { msg.data.getSerializable("RSP") as? GetPlayBidInformationResponse })!!
                val cHash: String? = msg.data.getString("bids")
                mMapReglette[cHash!!] = rsp
                val fromPanel: Boolean = msg.data.getBoolean("from_panel", false)
                val bidS = msg.data.getString("bid")
                if (fromPanel) {
                    setPanelInfo(rsp, bidS)
                } else {
                    val bidView = findBidView(msg.data.getString("bid"), msg.data.getInt("BID_ID"), true)

                    if (::mReglette.isInitialized) {
                        mReglette.setDataReglette(rsp, bidS, true)
                        mReglette.setReglettePosition(bidView)
                    } else {
                        inflateReglette()
                        mReglette.setDataReglette(rsp, bidS, true)
                        mReglette.setReglettePosition(bidView)
                    }
                }
            }
            INTERNAL_MESSAGES.GET_ARGINE_ADVICE -> {
                val resp: GetArgineAdviceResponse? = if (Build.VERSION.SDK_INT >= 33) { msg.data.getSerializable("RSP", GetArgineAdviceResponse::class.java) } else { msg.data.getSerializable("RSP") as? GetArgineAdviceResponse }
                if (resp?.result != null) {
                    onArgineAdviceReceive(resp.result)
                }
            }
            INTERNAL_MESSAGES.TABLE_READY -> {
                mIsMultiplayerNextDeal = false
                val resp: ReadyResponse? = if (Build.VERSION.SDK_INT >= 33) { msg.data.getSerializable("RSP", ReadyResponse::class.java) } else { msg.data.getSerializable("RSP") as? ReadyResponse }
                if (resp != null) {
                }
            }
            INTERNAL_MESSAGES.START_GAME -> {
                scheduleTick()
                mShouldProcess = true
                Log.d("shouldProcess : ", "set to true in startGame event")
                playSound(R.raw.distri)
            }
            INTERNAL_MESSAGES.TABLE_LEAVE -> {
                splashOFF()
                val type = msg.data.getInt("type", 0)
                if (type > 0) {
                    setResult(type)
                }
                finish()
            }
            INTERNAL_MESSAGES.PLAY_BID, INTERNAL_MESSAGES.PLAY_CARD -> {
                TaskGetEvents().run()
            }
            INTERNAL_MESSAGES.SET_CLAIM_SPREAD_RESPONSE -> {
                val response = if (Build.VERSION.SDK_INT >= 33) { msg.data.getSerializable("RSP", ClaimSpreadResponse::class.java) } else { msg.data.getSerializable("RSP") as? ClaimSpreadResponse }
                // In category 4 the spread answer only unblocks the queue; the result arrives
                // later through GAME_SPREAD_RESULT.
                if (mTableTournament.tournament.categoryID == 4L) {
                    mShouldProcess = true
                    return
                }
                if (response != null) {
                    if (response.status && mClaimSpread) {
                        showAllHands(true)
                        placeTrickCollectionHandImage(true)
                        mEndGame = true
                        updateClaimBtn()
                        binding.ktgameEndTrickHand.visibility = View.VISIBLE
                    }
                }
            }
            INTERNAL_MESSAGES.CLAIM -> {
                val resp: ClaimResponse? = if (Build.VERSION.SDK_INT >= 33) { msg.data.getSerializable("RSP", ClaimResponse::class.java) } else { msg.data.getSerializable("RSP") as? ClaimResponse }
                // The claimed trick count is stored even when the response is missing.
                mClaimedTrickNumber = msg.data.getInt("numTricks")
                if (resp != null) {
                    mResultWithdraw = resp.result
                    if (resp.result) {
                        updateScore()
                        showAllHands()
                    } else {
                        info(getString(R.string.Information), getString(R.string.ClaimRefused))
                    }
                }
            }
            INTERNAL_MESSAGES.GET_CHATROOM_AT_TABLE -> {
                val rsp = if (Build.VERSION.SDK_INT >= 33) { msg.data.getSerializable("RSP", GetChatroomWithPlayerResponse::class.java) } else { msg.data.getSerializable("RSP") as? GetChatroomWithPlayerResponse }
                if (rsp != null) {
                    val fm = supportFragmentManager
                    val chatfragment = ChatRoomConversationFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("chatroom", rsp.chatroom)
                    bundle.putBoolean("isFromGame", true)
                    chatfragment.arguments = bundle
                    val fragmentTransaction = fm.beginTransaction()
                    try {
                        fragmentTransaction.add(R.id.ktgame_panel_tab_chat, chatfragment, "chat").commit()
                    } catch (e: Exception) {
                        if (e.message != null) {
                            Log.e(TAG, e.message!!)
                        }
                    }
                    splashOFF()
                }
            }
            INTERNAL_MESSAGES.GET_CHATROOM_WITH_PLAYER -> {
                val rsp = if (Build.VERSION.SDK_INT >= 33) { msg.data.getSerializable("RSP", GetChatroomWithPlayerResponse::class.java) } else { msg.data.getSerializable("RSP") as? GetChatroomWithPlayerResponse }
                if (rsp != null) {
                    val fm = supportFragmentManager
                    val chatfragment = ChatRoomConversationFragment()
                    val bundle = Bundle()
                    if (rsp.chatroom != null) {
                        bundle.putSerializable("chatroom", rsp.chatroom)
                        bundle.putBoolean("hideOption", true)
                        chatfragment.arguments = bundle
                        val fragmentTransaction = fm.beginTransaction()
                        try {
                            fragmentTransaction.add(R.id.ktgame_panel_tab_chat, chatfragment, "chat").commit()
                        } catch (e: Exception) {
                            Log.e(TAG, "" + e.message)
                        }

                        splashOFF()
                    } else {
                        if (mTableTournament.tournament.categoryID == 4L) {
                            val player = TempPlayer(getMyPartnerGamePlayer())
                            bundle.putSerializable("player", player)
                            bundle.putSerializable("chatroom", rsp.chatroom)
                            bundle.putBoolean("hideOption", true)
                            chatfragment.arguments = bundle
                            val fragmentTransaction = fm.beginTransaction()
                            try {
                                fragmentTransaction.add(R.id.ktgame_panel_tab_chat, chatfragment, "chat").commit()
                            } catch (e: Exception) {
                                if (e.message != null) {
                                    Log.e(TAG, e.message!!)
                                }
                            }

                            splashOFF()
                        } else {
                            // With no chatroom yet and not in category 4, the other player is
                            // fetched first and the chat opens from GET_PLAYER_FOR_CHATROOM.
                            bundle.putString("sessionId", CurrentSession.getSessionID())
                            bundle.putLong("playerID", intent.getLongExtra("playerID", -1))
                            Communicator(false, bundle, handler, URL.Url.GETPLAYER, INTERNAL_MESSAGES.GET_PLAYER_FOR_CHATROOM, this, object : TypeReference<GetPlayerResponse>() {}).start()
                        }
                    }
                }
            }
            INTERNAL_MESSAGES.GET_PLAYER_FOR_CHATROOM -> {
                val rsp: GetPlayerResponse? = if (Build.VERSION.SDK_INT >= 33) { msg.data.getSerializable("RSP", GetPlayerResponse::class.java) } else { msg.data.getSerializable("RSP") as? GetPlayerResponse }
                if (rsp?.player != null) {
                    val fm = supportFragmentManager
                    val chatfragment = ChatRoomConversationFragment()
                    val bundle = Bundle()
                    val player = TempPlayer(rsp.player)
                    bundle.putSerializable("player", player)
                    bundle.putSerializable("chatroom", null)
                    bundle.putBoolean("hideOption", true)
                    chatfragment.arguments = bundle
                    val fragmentTransaction = fm.beginTransaction()
                    try {
                        fragmentTransaction.add(R.id.ktgame_panel_tab_chat, chatfragment, "chat").commit()
                    } catch (e: Exception) {
                        Log.e(TAG, "" + e.message)
                    }
                }
                splashOFF()
            }
            INTERNAL_MESSAGES.GET_EVENTS -> {
                val resp: GetEventsResponse? = if (Build.VERSION.SDK_INT >= 33) { msg.data.getSerializable("RSP", GetEventsResponse::class.java) } else { msg.data.getSerializable("RSP") as? GetEventsResponse }
                // Filling and sorting share one lock with the tick so an event is never polled
                // from a list that is half sorted.
                synchronized(mListEvents) {
                    if (resp?.listEvent != null && !resp.listEvent.isEmpty()) {
                        for (e in resp.listEvent) {
                            // The first field holds the event family; only GAME, MULTI and
                            // TOURNAMENT events go through the queue, chat messages are shown
                            // right away and everything else is dropped.
                            if (e.fields[0].value == "GAME" || e.fields[0].value == "MULTI" || e.fields[0].value == "TOURNAMENT") {
                                if (shouldAddEvent(e)) {
                                    mListEvents.offer(e)
                                } else {
                                    processImmediately(e)
                                }
                            } else {
                                if (e.fields[0].value == "CHAT_MESSAGE") {
                                    handleChatMessage(e.fields[0])
                                }
                            }
                        }
                    }
                    // The queue is re-sorted after every batch so events from overlapping fetches
                    // are consumed in server order rather than arrival order.
                    mListEvents.sortWith { o1, o2 -> Utils.compare(o1, o2) }
                }
            }
            INTERNAL_MESSAGES.GET_DEAL_RESULT_SUMMARY -> {
                val rsp: GetDealResultSummaryResponse? = if (Build.VERSION.SDK_INT >= 33) { msg.data.getSerializable("RSP", GetDealResultSummaryResponse::class.java) } else { msg.data.getSerializable("RSP") as? GetDealResultSummaryResponse }
                if (rsp?.result != null && rsp.result.listResultDeal != null) {
                    for (result in rsp.result.listResultDeal) {
                        // The result for the deal on screen is found by case-insensitive id match;
                        // if none matches, mCurrentResultDeal keeps its earlier value and the
                        // report is still requested.
                        if (result.dealIDstr.compareTo(mTableTournament.currentDeal.dealIDstr, true) == 0) {
                            mCurrentResultDeal = result
                        }
                    }
                }
                reportDeal()
            }
            INTERNAL_MESSAGES.REPORT_DEAL -> {
                val resp: ViewGameResponse? = if (Build.VERSION.SDK_INT >= 33) { msg.data.getSerializable("RSP", ViewGameResponse::class.java) } else { msg.data.getSerializable("RSP") as? ViewGameResponse }
                if (resp?.gameView?.game != null) {
                    val gameDeal = resp.gameView.game
                    showReportDealView(gameDeal)
                }
            }
            INTERNAL_MESSAGES.INVITATIONS_SEND -> {
                val rsp: InvitationResponse? = if (Build.VERSION.SDK_INT >= 33) { msg.data.getSerializable("RSP", InvitationResponse::class.java) } else { msg.data.getSerializable("RSP") as? InvitationResponse }
                if (rsp != null) {
                    if (mCategoryId == 35.toLong()) {
                        val playerName: PlayerNameView
                        val avatarPlayer: AvatarImageView
                        val pair: Pair<AvatarImageView, PlayerNameView>
                        // State 3 uses the private-table avatar layout; other states map the
                        // receiver's seat to the in-game avatar.
                        if (mGameState == 3) {
                            pair = getPlayerAvatarPrivateTable(rsp.receiver.position[0])
                        } else {
                            pair = switchCurrentPlayerServer2CurrentPlayerAvatar(rsp.receiver.position[0])
                        }

                        avatarPlayer = pair.first
                        playerName = pair.second
                        avatarPlayer.setAvatarImage(PlayerLight(rsp.receiver))
                        playerName.setPlayerInfo(PlayerInfo(rsp.receiver), true)
                        playerName.setMInvitationId(rsp.invitationId)
                    }
                }
            }
            INTERNAL_MESSAGES.EXCLUDE -> {
                val rsp: GenericBooleanResponse? = if (Build.VERSION.SDK_INT >= 33) { msg.data.getSerializable("RSP", GenericBooleanResponse::class.java) } else { msg.data.getSerializable("RSP") as? GenericBooleanResponse }
            }
            INTERNAL_MESSAGES.INVITATIONS_CANCEL -> {
                val rsp: InvitationResponse? = if (Build.VERSION.SDK_INT >= 33) { msg.data.getSerializable("RSP", InvitationResponse::class.java) } else { msg.data.getSerializable("RSP") as? InvitationResponse }
                // The seat comes as a string whose first character is the position; the same
                // slot's avatar and name are both reset.
                if (msg.data.getString("position") != null) {
                    (getPlayerAvatarPrivateTable(msg.data.getString("position")!![0])).first.initView()
                    (getPlayerAvatarPrivateTable(msg.data.getString("position")!![0])).second.initView(msg.data.getString("position"))
                }
            }
            INTERNAL_MESSAGES.AGORA_TOKEN_REQUEST -> {
                val tokenResp = if (Build.VERSION.SDK_INT >= 33) { msg.data.getSerializable("RSP", AgoraTokenResponse::class.java) } else { msg.data.getSerializable("RSP") as? AgoraTokenResponse }
                if (tokenResp != null) {
                    //On recup le agoraConfig pour init Agora engine
                    val agoraConfig = tokenResp.agoraConfig
                    if (agoraConfig != null) {
                        //On init Agora Engine et on join un channel
                        initAgoraEngineAndJoinChannel(agoraConfig)
                    }
                }
            }
            // Only one queued event is taken per tick, and mShouldProcess then stays false until
            // the handling code (or an animation it starts) sets it back to true; any new event
            // branch that neither sets it nor hands off to something that does will stall the
            // whole event queue.
            INTERNAL_MESSAGES.INTERNAL_TICK -> {
                // Consumes one queued event per tick while processing is allowed
                synchronized(mListEvents) {
                    if (mShouldProcess) {
                        // poll() returns null on an empty queue, in which case the tick returns
                        // without touching mShouldProcess, so an idle table keeps ticking with
                        // processing still allowed.
                        val tmpEvent = mListEvents.poll()
                        if (tmpEvent != null) {
                            mShouldProcess = false
                            Log.d("XXX shouldProcess : ", "set to false internal tick : $tmpEvent")
                            Log.d("XXX consumed : ", tmpEvent.fields[1].value + " " + tmpEvent.fields[1].data)
                            mLastEventDebug = tmpEvent
                        } else {
                            return
                        }
                        // category starts at -1 and is only set from a CATEGORY field with value
                        // GAME and integer data; fields are read in list order, so a BID_PLAYED or
                        // CARD_PLAYED field that comes before its CATEGORY field sees -1 and is
                        // treated as already handled.
                        var category = -1
                        for (field in tmpEvent.fields) {

                            if (field.name.compareTo("GAME_ID", true) == 0) {
                                if (field.value != null) {
                                    mTableTournament.gameIDstr = field.value!!
                                }
                            }

                            if (field.name.compareTo("TYPE", true) == 0) {
                                if (field.value!!.compareTo("BEGIN_GAME", true) == 0) {
                                    if (mTableTournament.tournament.categoryID == 40L) {
                                        mTableTournament.status = TableStatus.IN_PROGRESS
                                        setHandViewsSitPosition()
                                        getHandWithSitPosition(SitPositionOnScreen.RIGHT).currentHandState = HandEnumState.BIDS
                                        getHandWithSitPosition(SitPositionOnScreen.LEFT).currentHandState = HandEnumState.BIDS
                                        getHandWithSitPosition(SitPositionOnScreen.TOP).currentHandState = HandEnumState.BIDS
                                        mMyHandView.setCardsVisibility(true)
                                        createBids()
                                        drawBids()
                                        binding.ktgameTournamentStatus.hide()
                                        setGameState()
                                        val end = mTableTournament.endTimer
                                        if (end != null) {
                                            binding.ktgamePairCountdown.startTimer(end, binding.openPanelButton.y)
                                        }
                                    }
                                    if (field.data != null) {
                                        mCurrentPlayer = field.data[0]
                                        setCurrentPlayer(field.data[0])
                                    }
                                    mShouldProcess = true
                                    Log.d("XXX shouldProcess : ", "set to true begin game event")

                                    if (::mTableTournament.isInitialized) {
                                        ClevertapManager.tagGameStarted(this, mTableTournament, mIsReplay)
                                    }

                                } else if (field.value!!.compareTo("CURRENT_PLAYER", true) == 0) {
                                    if (field.data != null) {
                                        mCurrentPlayer = field.data[0]
                                    }
                                    // field.data is used here even when the null check above
                                    // failed, so a CURRENT_PLAYER event must always carry data.
                                    setCurrentPlayer(field.data[0])
                                    if (mGameState == 1 && mCurrentPlayer != null && mCurrentPlayer == mMyPosition) {
                                        handleBidsBlur()
                                    } else if (mGameState == 1 && mCurrentPlayer == getPlayerAfterMe()) {
                                        handleBidsBlur()
                                    }
                                    if (isMiniBridge) {
                                        var opponentLastBid: String = ""
                                        if (!mPlayedBids.isNullOrEmpty()) {
                                            opponentLastBid = mPlayedBids[(mPlayedBids.size) - 1].bid.key + mPlayedBids[(mPlayedBids.size) - 1].bid.playedBy
                                        }
                                        // Mini-bridge: after an opponent opening, or an "R" bid
                                        // shorter than six characters, the player answers through
                                        // the contract response view and the unplayed centre bids
                                        // are hidden.
                                        if ((mCurrentPlayer == mMyPosition && ((opponentLastBid.startsWith("R") && opponentLastBid.length < 6) || opponentLastBid.startsWith("OP")))) {
                                            mCenterBids.filter { !it.isPlayed }.forEach { it.hide() }
                                            bidIOpenAndIPassIsHidden = true
                                            showArgineAdvice()

                                            miniBridgeContractResponseView.show()
                                            miniBridgeContractResponseView.initView(opponentLastBid.startsWith("R"),
                                                mTableTournament.currentDeal.chapterType,
                                                mBidsSize,
                                                getAllDeck(SitPositionOnScreen.BOTTOM), this)
                                        } else if (mCurrentPlayer == mMyPosition && opponentLastBid.startsWith("R")) {
                                            mCenterBids.filter { !it.isPlayed }.forEach { it.hide() }
                                            bidIOpenAndIPassIsHidden = true
                                            showArgineAdvice()
                                            createBids(true, true, true)
                                            drawBids()
                                        }
                                    }
                                    mShouldProcess = true
                                    Log.d("XXX shouldProcess : ", "set to true current player event ${field.data[0]}")
                                }
                            }

                            if (field.name.compareTo("CATEGORY", true) == 0) {
                                if (field.value.compareTo("GAME", true) == 0) {
                                    if (field.data != null && isInteger(field.data)) {
                                        category = Integer.valueOf(field.data)
                                    }
                                }
                            }

                            if (field.value.compareTo("BID_PLAYED") == 0) {
                                // mGameStep only grows, so an event whose step is not above the
                                // last applied step is skipped; this drops duplicates and replays
                                // of already shown bids, and the else branch still re-enables
                                // processing so the queue keeps moving.
                                if (category > mGameStep) {
                                    mGameStep = category

                                    Log.d(TAG, "Bid Played: " + field.data)

                                    // "XXX" is a sentinel that never matches a real bid prefix, so
                                    // with no bids yet the incoming bid is always treated as new.
                                    var opponentLastBid: String = "XXX"

                                    if (!mPlayedBids.isNullOrEmpty()) {
                                        // Keys starting with "R" carry one more character before
                                        // the player letter, so three characters are kept instead
                                        // of two; for example key "R1C" played by 'N' gives "R1CN"
                                        // while "1C" by 'E' gives "1CE".
                                        opponentLastBid = if (mPlayedBids[(mPlayedBids.size) - 1].bid.key.startsWith("R")) {
                                            mPlayedBids[(mPlayedBids.size) - 1].bid.key.substring(0, 3) + mPlayedBids[(mPlayedBids.size) - 1].bid.playedBy
                                        } else {
                                            mPlayedBids[(mPlayedBids.size) - 1].bid.key.substring(0, 2) + mPlayedBids[(mPlayedBids.size) - 1].bid.playedBy
                                        }
                                    }
                                    // Compares the first three characters of the last shown bid
                                    // with the incoming one; a match means the bid is already on
                                    // screen, so only its alert marker may still need adding.
                                    if (!opponentLastBid.regionMatches(0, field.data, 0, 3, true)) {
                                        // The seat letter follows the bid value: index 3 for "R"
                                        // bids, index 2 otherwise, matching the layout built
                                        // above.
                                        val playerName: Char = if (field.data.startsWith("R")) {
                                            field.data[3]
                                        } else {
                                            field.data[2]
                                        }

                                        // The player's own bids are normally already drawn when
                                        // they were chosen, but these mini-bridge sequences (pass
                                        // then opening, opening then response) are drawn from the
                                        // server event, so they are let through here.
                                        var onlyForMiniBridge =
                                            if (playerName == mMyPosition &&
                                                ((opponentLastBid.startsWith("PA") && field.data.startsWith("OP")) ||
                                                        (opponentLastBid.startsWith("OP") && field.data.startsWith("R")))) {
                                                true
                                            } else {
                                                false
                                            }
                                        if (playerName != mMyPosition || onlyForMiniBridge) {
                                            val bidView = findBidView(field.data)
                                            if (bidView != null) {
                                                val pos = if (field.data.startsWith("R")) {
                                                    field.data[3]
                                                } else {
                                                    field.data[2]
                                                }
                                                // Only a four-character bid can carry the alert
                                                // flag, read as the fourth character starting with
                                                // "A"; "R" bids are four characters without a flag
                                                // and rely on that character not being "A".
                                                val isAlert = (if (field.data.length == 4) {
                                                    field.data.substring(3, 4).startsWith("A")
                                                } else {
                                                    false
                                                })
                                                playBidView(bidView, onlyForMiniBridge, pos, isAlert)
                                            }
                                        }
                                    } else {
                                        // The alert marker is added only when the "alert"
                                        // preference is on (default true); in every branch
                                        // processing is re-enabled, since no animation follows.
                                        if ((field.data.length > 3) && getSharedPreferences().getBoolean("alert", true)) {
                                            val alert = field.data
                                            if (!alert.startsWith("R")) {
                                                var n: BidView? = findBidView(field.data, isPlayed = true)
                                                if (n != null) {
                                                    n.showAlertMarker(mBidsSize)
                                                }
                                                n = findPanelBidView(field.data)
                                                if (n != null) {
                                                    n.showAlertMarker(n.measuredHeight.toFloat())
                                                }
                                                addAlert(field.data[2])
                                                mShouldProcess = true
                                                Log.d("XXX shouldProcess : ", "set to true bid played event ${field.data[2]}")
                                            } else {
                                                mShouldProcess = true
                                                Log.d("XXX shouldProcess : ", "set to true bid played event ${field.data[2]}")
                                            }
                                        } else {
                                            mShouldProcess = true
                                            Log.d("XXX shouldProcess : ", "set to true bid played event ${field.data[2]}")

                                        }
                                    }
                                } else {
                                    mShouldProcess = true
                                }

                                // The bid is spoken even when it was skipped as a duplicate,
                                // because this call sits outside the step check.
                                speakText(Utils.getTextForBid(this, field.data, false))
                            }

                            if (field.value == "CARD_PLAYED") {
                                if (category > mGameStep) {
                                    mGameStep = category
                                    mPlayedCards.add(field.data)
                                    // A card the player laid themselves is already shown, so it
                                    // only re-enables processing; the exception is when the player
                                    // is dummy in category 4 or multiplayer, where the card comes
                                    // from the partner and must still be animated.
                                    if (field.data.last() == mMyPosition && !(mMyPosition == mDeclarer.getDummyPlayer() && (mTableTournament.tournament.categoryID == 4L || mIsMultiplayer))) {
                                        mShouldProcess = true
                                        Log.d("XXX shouldProcess : ", "set to true card played event ${field.data}")
                                    } else {
                                        val cardView = findCardView(field.data)
                                        if (cardView != null) {
                                            playCardView(cardView)
                                        }
                                    }

                                    // Size 1 means this is the opening lead, which is announced
                                    // with its own prefix.
                                    if (mPlayedCards.size == 1) {
                                        speakText(getString(R.string.entame) + " " + Utils.getTextForCard(this, field.data))
                                    }
                                } else {
                                    mShouldProcess = true
                                }
                            }

                            if (field.value == "END_TRICK") {
                                countDownTimerArgineStuck?.cancel()
                                countDownTimerArgineStuck = null
                                mCurrentTrickWinner = field.data[0]
                                if (mCurrentPlayer != null) {
                                    setCurrentPlayerMultiplayer(mCurrentPlayer!!, true)
                                }
                                // Four cards in the centre means a complete trick: processing
                                // stays blocked until endTrick finishes collecting it, and only
                                // then is the winner letter appended to mTricksWinner.
                                if (mPlayedCardsCenter.size == 4) {
                                    mShouldProcess = false
                                    Log.d("XXX shouldProcess : ", "set to false end trick event")
                                    mTricksWinner += field.data
                                    onEndTrick()
                                    endTrick(field.data[0])
                                } else if (mPlayedCardsCenter.size > 0) {
                                    onEndTrick()
                                }

                                // mTricksWinner length is the number of completed tricks; the tips
                                // fire after the third and fourth tricks, on the second and third
                                // game launch, and never after a claim or spread.
                                if (mTricksWinner.length == 3) {
                                    if (getGameLaunchCount() == 2 && mClaimSpread == false && !mResultWithdraw) {
                                        showToolTip(R.string.tooltipTricks, "tutoGameTricksAlreadyShown")
                                    }
                                } else if (mTricksWinner.length == 4) {
                                    if (getGameLaunchCount() == 3 && mClaimSpread == false && !mResultWithdraw) {
                                        showToolTip(R.string.tooltipSideBar, "tutoGameSideBarAlreadyShown")
                                    }
                                }
                            }

                            if (field.value.compareTo("END_BIDS") == 0) {
                                log("End Bids")
                                countDownTimerArgineStuck?.cancel()
                                countDownTimerArgineStuck = null
                                mContract = field.data
                                if (field.data.startsWith("PA")) {
                                    onBidsEnd(true)
                                } else {
                                    // A played contract is cut to its first four characters, and
                                    // the declarer is the first letter after the "-"; for example
                                    // "3SN--N" style data gives declarer from the part after the
                                    // first dash. A contract starting with "PA" is a pass-out and
                                    // keeps the raw value.
                                    mContract = field.data.substring(0, 4)
                                    mDeclarer = field.data.split("-")[1][0]
                                    mTableTournament.currentDeal.declarer = mDeclarer.toString()
                                    onBidsEnd(false)
                                    speakText(getString(R.string.Contract) + Utils.getTextForBid(this, field.data, false) + getString(R.string.playedBy, Utils.formatDeclarerLong(mDeclarer.toString(), this)))
                                }
                                if (mCurrentPlayer != null) {
                                    setCurrentPlayerMultiplayer(mCurrentPlayer!!, true)
                                }
                                // Sorting runs after the contract is known so the trump suit can
                                // take part in the order.
                                sortCardsWithContract()
                            }
                            if (field.value.compareTo("GAME_SPREAD") == 0) {
                                countDownTimerArgineStuck?.cancel()
                                countDownTimerArgineStuck = null
                                log("gameSpread")
                                gameSpread(field.data[0])
                                showAllHands(false)
                            }

                            if (field.value.compareTo("GAME_SPREAD_RESULT") == 0) {
                                countDownTimerArgineStuck?.cancel()
                                countDownTimerArgineStuck = null
                                log("gameSpreadResult")
                                // The notice is skipped for the player who asked for the spread:
                                // the leader when the opponents declare, or the declarer when
                                // their side declares.
                                if (!(isAdversairesDeclarer() && amILeader()) && !(isMyPartnerOrIAreDeclarer() && mDeclarer == mMyPosition)) {
                                    info(getString(R.string.Information), getString(R.string.AdminHasAcceptedToSpread))
                                }
                                mClaimSpread = true
                                mEndGame = true
                                updateClaimBtn()

                                // mClaimedSpreadQuantity tricks are credited at once to the
                                // claiming side, using "S" for North/South and "W" for East/West,
                                // so the trick count that follows includes the claimed tricks.
                                when (field.data[0]) {
                                    'N', 'S' -> for (i in 0 until mClaimedSpreadQuantity) {
                                        mTricksWinner += "S"
                                    }

                                    'W', 'E' -> for (i in 0 until mClaimedSpreadQuantity) {
                                        mTricksWinner += "W"
                                    }
                                }
                                showAllHands(true)
                                placeTrickCollectionHandImage(true)
                                binding.ktgameEndTrickHand.visibility = View.VISIBLE
                            }

                            if (field.value.compareTo("END_GAME") == 0) {
                                countDownTimerArgineStuck?.cancel()
                                countDownTimerArgineStuck = null
                                log("endGame")
                                log("endGame points : " + field.data)
                                Utils.handleCommentedDealId(mTableTournament.currentDeal.dealIDstr)
                                var element: ResultDealEvent? = null
                                try {
                                    // In multiplayer (outside category 40) and in category 44 the
                                    // data is a JSON result; elsewhere it is kept as a plain score
                                    // string. A parse failure is logged and leaves element null,
                                    // which the category 44 dialog treats as the double action.
                                    if ((mIsMultiplayer && mTableTournament.tournament.categoryID != 40L)) {
                                        element = Utils.deserializeString(field.data, ResultDealEvent::class.java)
                                    } else if (mTableTournament.tournament.categoryID == 44L) {
                                        element = Utils.deserializeString(field.data, ResultDealEvent::class.java)
                                    } else {
                                        mScore = field.data
                                    }
                                    ClevertapManager.tagGameEnded(this, mTableTournament, mIsReplay)
                                } catch (e: Exception) {
                                    Log.e(TAG, "" + e.message)
                                }

                                if (mTableTournament.tournament.categoryID == 44L) {
                                    MiniBridgeDialogFragment.newInstance("TYPE_END_GAME",
                                        resultDealEvent = element,
                                        chapterType = mTableTournament.currentDeal.chapterType).apply {
                                        setListener(object : MiniBridgeDialogFragment.MiniBridgeDialogListener {
                                            override fun onClickFirstBtn() {
                                                if (element == null) {
                                                    setResult(HomeActivity.ACTION_DOUBLE, Intent())
                                                    finish()
                                                } else {
                                                    finish()
                                                    if (!HomeActivity.isLoggedIn) {
                                                        val intent = Intent("android.intent.action.MAIN")
                                                        intent.addCategory("android.intent.category.HOME")
                                                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                        startActivity(intent)
                                                    } else {
                                                        val intentHomeActivity = Intent(this@KTGameActivity, HomeActivity::class.java)
                                                        intentHomeActivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                                        startActivity(intentHomeActivity)
                                                    }
                                                }
                                            }

                                            override fun onClickSecondBtn() {}

                                            override fun onClickBackToMenuBtn() {}
                                        })
                                    }.show(supportFragmentManager, "MiniBridgeDialogFragment")
                                } else if (mTableTournament.tournament.categoryID == 40L) {
                                    nextDealPairTour()
                                } else if (mIsMultiplayer) {
                                    element?.let {
                                        // If the claim popup is still open the multiplayer result
                                        // waits 3000 ms; the binding check skips it if the screen
                                        // was destroyed during the wait.
                                        if (this.supportFragmentManager.findFragmentByTag("claimPopup") != null) {
                                            this.handler.postDelayed({
                                                if (_binding != null) endGameMultiplayer(it)
                                            }, 3000)
                                        } else {
                                            endGameMultiplayer(it)
                                        }
                                    }
                                } else {
                                    if (mClaimSpread || mResultWithdraw) {
                                        endGame(field.data)
                                    } else {
                                        closeGameActivity()
                                    }
                                }
                            }
                            if (field.value.compareTo("TIMER_DELAY_TO_PLAY") == 0) {
                                val timerEvent = Utils.deserializeString(field.data, TimerEvent::class.java)
                                // Timers with playerId -2 are shown only when they concern the
                                // partner's seat while the player declares; the && binds tighter
                                // than ||, so every other playerId always shows the timer.
                                if (timerEvent.playerId != -2.toLong() || (timerEvent.position == getMyPartner()) && mDeclarer == mMyPosition) {
                                    // When the avatar is still animating, its turn is ended first
                                    // and the timer is started on the next frame of that view, so
                                    // the two animations don't overlap.
                                    if (switchCurrentPlayerServer2CurrentPlayerAvatar(timerEvent.position).second.isAnimated) {
                                        switchCurrentPlayerServer2CurrentPlayerAvatar(timerEvent.position).second.setPlayerEndTurn(mIsMultiplayer)

                                        switchCurrentPlayerServer2CurrentPlayerAvatar(timerEvent.position).second.post {
                                            if (_binding != null) {
                                                startTimerView(timerEvent)
                                            }
                                        }
                                    } else {
                                        startTimerView(timerEvent)
                                    }
                                }
                                mShouldProcess = true
                                Log.d("XXX shouldProcess : ", "set to true delay_to_play event")
                            }
                            if (field.name.compareTo("TYPE", true) == 0) {
                                when (field.value) {
                                    "START_FIRST_ROTATION" -> {
                                        val event = Utils.deserializeString(field.data, Rotation::class.java)
                                        if (event != null) {
                                            // Rotation events for other tournaments are ignored,
                                            // and in that case processing stays blocked.
                                            if ((event.tournamentId.toString()) == mTableTournament.tournament.tourIDstr) {
                                                binding.ktgameTournamentStatus.initView(mTableTournament, mMyPosition)
                                                binding.ktgameTournamentStatus.show()
                                                mShouldProcess = true
                                                Log.d("shouldProcess : ", "set to true in StartFirstRotation event")
                                            }
                                        }
                                    }
                                    "WAIT_NEXT_ROTATION" -> {
                                        val event = Utils.deserializeString(field.data, Rotation::class.java)
                                        if (event != null) {
                                            if ((event.tournamentId.toString()) == mTableTournament.tournament.tourIDstr) {
                                                binding.ktgamePairCountdown.stopTimer()
                                                mTableTournament.status = TableStatus.WAITING_ROTATION
                                                calculateCenterBidSize()
                                                binding.ktgameTournamentStatus.initView(mTableTournament, mMyPosition)
                                                binding.ktgameTournamentStatus.show()
                                                mShouldProcess = true
                                                Log.d("shouldProcess : ", "set to true in WAIT_ROTATION event")
                                            }
                                        }
                                    }
                                    "START_NEXT_ROTATION" -> {
                                        val event = Utils.deserializeString(field.data, Rotation::class.java)
                                        if (event != null) {
                                            // START_NEXT_ROTATION leaves mShouldProcess false; the
                                            // next START_GAME sets it back to true.
                                            if ((event.tournamentId.toString()) == mTableTournament.tournament.tourIDstr) {
                                                callPlayService()
                                            }
                                        }
                                    }
                                    "END_TIMER_ROTATION" -> {
                                        val event = Utils.deserializeString(field.data, Rotation::class.java)
                                        if (event != null) {
                                            if ((event.tournamentId.toString()) == mTableTournament.tournament.tourIDstr) {
                                                // The deal lists are reset after clearGame so the
                                                // status view built next shows an empty table.
                                                clearGame()
                                                mGameState = 1
                                                notifyHandViewsGameState()
                                                mTableTournament.status = TableStatus.ARGINE_PLAYING_ROTATION
                                                mTableTournament.currentDeal.playList = ""
                                                mTableTournament.currentDeal.bidList = ""
                                                mTableTournament.currentDeal.contract = ""
                                                calculateCenterBidSize()
                                                binding.ktgameTournamentStatus.initView(mTableTournament, mMyPosition)
                                                binding.ktgameTournamentStatus.show()
                                                mShouldProcess = true
                                                Log.d("XXX shouldProcess : ", "set to true in END_TIMER_ROTATION event")
                                            }
                                        }
                                    }
                                    "CLOSE_TOURNAMENT_ROTATION", "END_LAST_ROTATION" -> {
                                        val event = Utils.deserializeString(field.data, Rotation::class.java)
                                        if (event != null) {
                                            if ((event.tournamentId.toString()) == mTableTournament.tournament.tourIDstr) {
                                                binding.ktgamePairCountdown.stopTimer()
                                                mTableTournament.status = TableStatus.END_TOURNAMENT_ROTATION
                                                calculateCenterBidSize()
                                                binding.ktgameTournamentStatus.initView(mTableTournament, mMyPosition, this)
                                                binding.ktgameTournamentStatus.show()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Acknowledges the consumed event to the server after all of its fields
                        // have been applied.
                        TaskGetEventsConsomme().run()
                    }
                }
            }
            INTERNAL_MESSAGES.CONTRACT_NOT_VALID -> {
                MiniBridgeDialogFragment.newInstance("TYPE_CONTRACT_NOT_VALID",
                    chapterType = mTableTournament.currentDeal.chapterType).apply {
                    setListener(object : MiniBridgeDialogFragment.MiniBridgeDialogListener {
                        override fun onClickFirstBtn() {
                            if (!MiniBridgeDealChapterTypeEnum.isStade2(mTableTournament.currentDeal.chapterType)) {
                                // Undoing a refused mini-bridge contract removes the last bid from
                                // every list that holds it (centre, South, panel and played), so
                                // they stay the same length.
                                val lastCenterBid = mCenterBids.find { it.bid.key == mPlayedBids.last().bid.key }
                                lastCenterBid?.isPlayed = false
                                mPlayedBidsSouth.removeLast()
                                mPlayedPanelBids.last().apply {
                                    getPanelView(bid.playedBy).removeView(this)
                                    mPlayedPanelBids.remove(this)
                                }
                                mPlayedBids.removeLast()
                                mBlockBidPlay = false
                                drawBids()
                                handleBidsBlur()
                            } else {
                                mBlockBidPlay = false
                                removeLastBidSouth()
                                miniBridgeContractResponseView.initView(true,
                                    mTableTournament.currentDeal.chapterType,
                                    mBidsSize,
                                    getAllDeck(SitPositionOnScreen.BOTTOM), this@KTGameActivity)
                            }
                        }

                        override fun onClickBackToMenuBtn() {
                            finish()
                        }

                        override fun onClickSecondBtn() {
                            clearGame()
                            callPlayService(true)
                        }
                    })
                }.show(supportFragmentManager, "MiniBridgeDialogFragment")
            }
            INTERNAL_MESSAGES.HCP_NOT_CORRECT -> {
                MiniBridgeDialogFragment.newInstance("TYPE_HCP_NOT_CORRECT").apply {
                    setListener(object : MiniBridgeDialogFragment.MiniBridgeDialogListener {
                        override fun onClickFirstBtn() {
                            removeLastBidSouth()
                            miniBridgeContractResponseView.initView(false,
                                mTableTournament.currentDeal.chapterType,
                                mBidsSize,
                                getAllDeck(SitPositionOnScreen.BOTTOM), this@KTGameActivity)
                        }

                        override fun onClickSecondBtn() {}

                        override fun onClickBackToMenuBtn() {
                            finish()
                        }
                    })
                }.show(supportFragmentManager, "MiniBridgeDialogFragment")
            }
            else -> {
            }
        }
    }


}
