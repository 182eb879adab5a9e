package com.seldalin.funbridge.game.gamekt

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.databinding.ActivityKtgameBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.CommunicatorWS
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.ClaimEvent
import com.seldalin.funbridge.webservices.Event
import com.seldalin.funbridge.webservices.EventField
import com.seldalin.funbridge.webservices.GameDeal
import com.seldalin.funbridge.webservices.GamePlayerEvent
import com.seldalin.funbridge.webservices.InvitationResponse
import com.seldalin.funbridge.webservices.KickEvent
import com.seldalin.funbridge.webservices.TableGame
import com.seldalin.funbridge.webservices.TableTournament
import com.seldalin.funbridge.webservices.TimerEvent
import io.agora.rtc.RtcEngine
import java.util.Timer
import java.util.TimerTask

class KTGameActivity : FunBridgeActivity(), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    ArgineAdviceDialogFragment.OnCompleteListener, TextToSpeech.OnInitListener,
    GameResultDialogFragment.OnGameResultListener, ClaimRequestDialogFragment.OnClaimClickListener,
    AgoraView.OnVideoClickListener,
    GenericDialogFragment.OnClickListener,
    MiniBridgeLessonView.MiniBridgeLessonListener,
    MiniBridgeContractResponseView.MiniBridgeContractResponseListener {

    private var _binding: ActivityKtgameBinding? = null
    private lateinit var mTableTournament: TableTournament
    private var mMyPosition = 'X'

    internal var mShouldProcess = true

    internal var mGameState = 1

    private var isMiniBridge = false
    private var playerID: Long = -1
    private var mScreenWidth = 0
    private var mInvitation: InvitationResponse? = null

    private var mAdminName = ""
    private var mIsMultiplayer = false      // Is this game multi ?
    private var mIsMultiplayerNextDeal = false      // Is the next game will be multi ?
    private var mCategoryId: Long = 0
    private var mDeclarer = 'X'

    private var tick: Timer? = null
    private val mPlayedCardsCenter: MutableList<CardView> = ArrayList()

    private var mRtcEngine: RtcEngine? = null

    companion object

    private inner class Tick : TimerTask() {
        override fun run() {
            if (mListEvents.size > 0) handler.sendEmptyMessage(INTERNAL_MESSAGES.INTERNAL_TICK.ordinal)
        }
    }

    private fun scheduleTick() {
        if (CommunicatorWS.getInstance().isConnected) {
            // Frequencies are in seconds and converted to milliseconds, e.g. 2 becomes 2000.0. The
            // slow rate is used while the websocket is connected and the fast one only when
            // polling has to stand in for it.
            scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventSlow * 1000.toDouble())
        } else {
            scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventFast * 1000.toDouble())
        }
        // Fires every 300 ms from the start, but only posts INTERNAL_TICK while mListEvents has
        // something queued, so idle ticks cost nothing.
        tick?.scheduleAtFixedRate(Tick(), 0, 300)
    }

    /**
     * Returns x, y and a height. The height is always taken from the bottom avatar for every seat,
     * and any position other than S, W or E maps to the top avatar.
     */
    private fun getAvatarViewPosition(position: Char): Triple<Float, Float, Float> {
        return if (position == 'S')
            Triple(binding.ktgameMultiAvatarBottom.x, binding.ktgameMultiAvatarBottom.y, binding.ktgameMultiAvatarBottom.measuredHeight.toFloat())
        else if (position == 'W')
            Triple(binding.ktgameMultiAvatarLeft.x, binding.ktgameMultiAvatarLeft.y, binding.ktgameMultiAvatarBottom.measuredHeight.toFloat())
        else if (position == 'E')
            Triple(binding.ktgameMultiAvatarRight.x, binding.ktgameMultiAvatarRight.y, binding.ktgameMultiAvatarBottom.measuredHeight.toFloat())
        else
            Triple(binding.ktgameMultiAvatarTop.x, binding.ktgameMultiAvatarTop.y, binding.ktgameMultiAvatarBottom.measuredHeight.toFloat())
    }

    /**
     * Handles each field of an incoming event right away.
     */
    private fun processImmediately(e: Event) {
        // All fields of one event are handled in order in this single pass. A GAME_LEAVE closes
        // the activity, but the remaining fields are still processed.
        var l: List<EventField> = e.fields
        for (f in l) {
            if (f.value.compareTo("GAME_LEAVE") == 0) {
                log("gameLeave")
                // isMe stays false when getMyGamePlayer() returns null, so the withdrawal toast is
                // shown in that case too.
                var isMe = false
                getMyGamePlayer()?.apply {
                    isMe = f.data.toLong() == playerID
                }
                // The withdrawal message is meant for the others; the leaving player closes
                // silently.
                if (!isMe) toast(getString(R.string.TableAdminHasWithdraw))
                closeGameActivity()
            }
            if (f.value.compareTo("CHANGE_PLAYER_STATUS_2") == 0) {
                log("changePlayerStatusZ")
            }
            if (f.value.compareTo("ADVICE") == 0)
                onArgineAdviceReceive(f.data)
            if (f.value.compareTo("PLAYER") == 0) {
                Utils.deserializeString(f.data, GamePlayerEvent::class.java).let {
                    updatePlayer(it)
                    updateVideo(it)
                    if (mGameState != 3 && it.player == null && amILeader() && mCategoryId == 35L
                        && it.position != mMyPosition
                    ) {
                        // The modal is looked up by tag so repeated PLAYER events do not stack
                        // several invitation modals.
                        if (supportFragmentManager.findFragmentByTag("playerModal") == null) {
                            showPlayerInvitationModal(it.position.toString())
                        }
                    } else if (mGameState != 3) {
                        if (!isMiniBridge) avatarClickTable()
                    }
                }
                // The start button is only offered while mGameState is 3; other states just
                // refresh the full/not-full layout.
                checkIfPrivateTableIsFull(mGameState == 3)
            }
            if (f.value.compareTo("TABLE") == 0) {
                Utils.deserializeString(f.data, TableGame::class.java).let { t ->
                    updatePlayerTable(t)
                    if (this::mTableTournament.isInitialized && mTableTournament.videoChatEnabled) {
                        if (binding.viewPanelVideo.videoPanelLayout.visibility == View.INVISIBLE || binding.viewPanelVideo.videoPanelLayout.visibility == View.GONE) {
                            initVideoVisibility()
                        }
                    }
                    updateVideo(t)
                }
            }
            if (f.value.compareTo("DISTRIBUTION") == 0) {
                // Category 40 tables ignore DISTRIBUTION here. Otherwise the new deal replaces
                // currentDeal, event processing is paused, and polling restarts.
                if (mTableTournament.tournament.categoryID != 40L) {
                    mTableTournament.currentDeal = Utils.deserializeString(f.data, GameDeal::class.java)
                    mShouldProcess = false
                    Log.d("XXX shouldProcess : ", "set to false distribution event")
                    startMultiplayerGame()
                    scheduleTick()
                    showPlayersWaiting(hide = false)
                }
            }
            if (f.value.compareTo("TIMER_DELAY_ADDED_TO_PLAY") == 0) {
                Utils.deserializeString(f.data, TimerEvent::class.java).let {
                    if (it.playerId != -2L || it.position == getMyPartner() && mDeclarer == mMyPosition) {
                        switchCurrentPlayerServer2CurrentPlayerAvatar(it.position).second.setPlayerEndTurn(mIsMultiplayer)
                        switchCurrentPlayerServer2CurrentPlayerAvatar(it.position).second.post {
                            // The post runs after layout, by which time the activity may be
                            // destroyed and _binding cleared. Every deferred block here re-checks
                            // it before touching views.
                            if (_binding != null)
                                startTimerView(it, true)
                        }
                    }
                }
            }
            if (f.value.compareTo("KICKED_FROM_TABLE") == 0) {
                Utils.deserializeString(f.data, KickEvent::class.java).let {
                    if (it.playerId == CurrentSession.getPlayerInfo().playerID) {
                        val intentKick = Intent(intent)
                        intentKick.putExtra("reason", it.reason)
                        if (it.reason == "ADMIN_LEFT_TABLE") {
                            intentKick.putExtra("name", mAdminName)
                        }
                        // The result code 5917 carries the kick reason, plus the admin name when
                        // the admin left, back to the caller. It only applies when the kicked id
                        // is this player.
                        setResult(5917, intentKick)
                        finish()
                    }
                }
            }
            if (f.value.compareTo("INVITATION_RESPONSE") == 0) {
                Utils.deserializeString(f.data, InvitationResponse::class.java)?.let {
                    // On category 35 tables only a refusal matters, and only the leader resets
                    // that seat's avatar and name. Other categories store the invitation and go
                    // straight to play.
                    if (mCategoryId == 35L) {
                        if (!it.invitationAccepted && amILeader()) {
                            getPlayerAvatarPrivateTable(it.sender.position.first()).first.initView()
                            getPlayerAvatarPrivateTable(it.sender.position.first()).second.initView(it.sender.position)
                        }
                    } else {
                        mInvitation = it
                        callPlayService()
                    }
                }
            }
            if (f.value.compareTo("GAME_CLAIM_MULTI") == 0) {
                Utils.deserializeString(f.data, ClaimEvent::class.java).let { claimEvent ->
                    val position = claimEvent.position
                    val mayIAccept = canAcceptClaim(position)
                    if (claimEvent.type == "REQUEST") {
                        ClaimRequestDialogFragment.newInstance(claimEvent, mayIAccept).apply {
                            isCancelable = false
                        }.show(supportFragmentManager, "claimPopup")

                        // Only a player allowed to answer sees all hands, and the played cards are
                        // snapped back to the centre at once, with 0 ms and no animation.
                        if (mayIAccept) {
                            showAllHands()
                            mPlayedCardsCenter.forEach {
                                cardToCenterAnimation(it, false, 0L)
                            }
                        }
                    } else if (claimEvent.type == "REJECTED") {
                        // Posted so the card state is restored after the layout pass rather than
                        // mid-layout.
                        binding.ktgameGameLayout.post {
                            if (_binding != null) {
                                resumeCardsState()
                                setCardsState()
                            }
                        }
                        handleCenterLayoutWithDeclarer()
                        updateScore()
                        placeAvatarViews()
                        mPlayedCardsCenter.forEach {
                            cardToCenterAnimation(it, false, 0L)
                        }
                        // Waits 2000 ms so the board is restored first. It then reuses the popup
                        // tagged "claimPopup" if it is still shown, or opens a new one, so only
                        // one claim dialog exists.
                        handler.postDelayed({
                            if (_binding != null) {
                                (supportFragmentManager.findFragmentByTag("claimPopup") as? ClaimRequestDialogFragment)?.initView(claimEvent, mayIAccept)
                                    ?: ClaimRequestDialogFragment.newInstance(claimEvent, mayIAccept).apply {
                                        isCancelable = false
                                    }.show(supportFragmentManager, "claimPopup")
                            }
                        }, 2000)
                    } else if (claimEvent.type == "ACCEPTED") {
                        showAllHands()
                        (supportFragmentManager.findFragmentByTag("claimPopup") as? ClaimRequestDialogFragment)?.dismiss()
                    }
                }
            }
            if (f.value.compareTo("NO_PLAYER_AVAILABLE") == 0) {
                showPopupNoPlayerAvailable()
            }

            if (f.value.compareTo("TIMER_TABLE") == 0) {
                Utils.deserializeString(f.data, TimerEvent::class.java).let {
                    binding.ktgamePairCountdown.startTimer(it.endDate, binding.openPanelButton.y)
                }
            }
        }
    }

    private fun showPopupNoPlayerAvailable() {
        GenericDialogFragment.newInstance(GenericDialogFragment.PopupType.NO_PLAYER_AVAILABLE)
            .apply { isCancelable = false }
            .show(supportFragmentManager, "no_player_available_popup")
    }

    /**
     * Returns whether this seat may answer a claim. The claimer and the claimer's partner never
     * answer. Otherwise only the opposing side answers, and never the dummy. For example, a claim
     * by N is answerable by E or W unless that seat is dummy.
     */
    private fun canAcceptClaim(claimer: String): Boolean {
        //si je suis celui qui a demandé le claim, j'accepte pas.
        //si je suis le partenaire de celui qui a demandé le claim , j'accepte pas
        if (claimer == mMyPosition.toString() || claimer == getMyPartner().toString()) {
            return false
        }
        if (claimer == "S" || claimer == "N") {
            return !(mMyPosition == 'S' || mMyPosition == 'N' || getDummyPlayer(mDeclarer) == mMyPosition)
        } else {
            // Claimer is E or W, so only N or S may answer, and not if that seat is dummy.
            return !(mMyPosition != 'S' && mMyPosition != 'N' || getDummyPlayer(mDeclarer) == mMyPosition)
        }
    }

    private fun handleVideoReplacement() {
        //replace the video
        val engine = mRtcEngine
        if (engine != null) {
            // Clicks the join button twice, 2000 ms apart, to leave and rejoin the video channel.
            // Nothing happens when no engine exists.
            binding.viewPanelVideo.videoPanelJoin.performClick()
            handler.postDelayed({
                if (_binding != null)
                    binding.viewPanelVideo.videoPanelJoin.performClick()
            }, 2000)


        }
    }

    override fun onAcceptGClick() {
        mInvitation?.let {
            if (it.sender?.id == -2L) {
                // A sender with id -2 gets an invitation sent back instead of starting play.
                callSendInvitation(mInvitation?.sender?.id!!)
                return
            }
        }
        callPlayService()
    }

    override fun onDeclineGClick() {
        finish()
    }

    /**
     * When no player matches leaderID, the previous admin name is kept.
     */
    private fun setAdminName(table: TableGame) {
        table.apply {
            for (player in listOf(playerEast, playerNorth, playerWest, playerSouth)) {
                player?.let {
                    if (player.playerID == leaderID) {
                        mAdminName = player.pseudo
                    }
                }
            }
        }
    }

    private fun checkIfPrivateTableIsFull(canShowButton: Boolean = false) {
        if (mCategoryId == 35L) {
            if (isTableFull() && amILeader()) {
                // On wide layouts both views span the screen width minus a 16 dp margin.
                if (isTablette() && isLandscapeOrFoldIsOpen()) {
                    binding.ktgameStartMulti.layoutParams.width =
                        mScreenWidth - resources.getDimensionPixelOffset(R.dimen.dp16)
                    binding.ktgameMultiCriteriaView.layoutParams.width =
                        mScreenWidth - resources.getDimensionPixelOffset(R.dimen.dp16)
                }
                binding.ktgameMultiCriteriaView.setData(supportFragmentManager, false)
                if (canShowButton) {
                    binding.ktgameStartMulti.visibility = View.VISIBLE
                    // One click sends the chosen criteria and hides the button, the help and the
                    // criteria view, so the same criteria are not sent twice.
                    binding.ktgameStartMulti.setOnClickListener {
                        initPrivateAvatarNameView()
                        callReady(binding.ktgameMultiCriteriaView.getCriteria())
                        it.visibility = View.GONE
                        showPlayersWaiting(isPrivateTable = true)
                        hidePrivateTableHelp()
                        binding.ktgameMultiCriteriaView.hide()
                    }
                    hidePrivateTableHelp()
                    // Criteria are shown only when the next deal is not already multiplayer.
                    binding.ktgameMultiCriteriaView.visibility =
                        if (!mIsMultiplayerNextDeal) View.VISIBLE else View.GONE
                }
            } else {
                binding.ktgameStartMulti.visibility = View.GONE
                binding.ktgameMultiCriteriaView.hide()
            }
        }
    }

    /**
     * A table counts as full only when no seat is free and no seat still shows a pending marker.
     * An accepted invitation that is not yet confirmed keeps it not full.
     */
    private fun isTableFull(): Boolean {
        return (!binding.ktgameMultiNameBottom.isFree() &&
                !binding.ktgameMultiNameLeft.isFree() &&
                !binding.ktgameMultiNameTop.isFree() &&
                !binding.ktgameMultiNameRight.isFree()) &&
                (binding.ktgameMultiNameBottom.getPendingVisibility() != View.VISIBLE &&
                        binding.ktgameMultiNameLeft.getPendingVisibility() != View.VISIBLE &&
                        binding.ktgameMultiNameTop.getPendingVisibility() != View.VISIBLE &&
                        binding.ktgameMultiNameRight.getPendingVisibility() != View.VISIBLE)
    }

    override fun onAcceptClick() {
        claimResponse(true)
    }

    override fun onRefuseClick() {
        claimResponse(false)
    }

    /**
     * The position is sent only when it is non-empty; the default "" omits the key entirely.
     */
    private fun callSendInvitation(playerId: Long, position: String = "") {
        Bundle().apply {
            putString("sessionId", CurrentSession.getSessionID())
            putLong("receiverId", playerId)
            putLong("category", mCategoryId)
            if (position.isNotEmpty()) putString("position", position)
        }.also { bundle ->
            Communicator(
                false,
                bundle,
                handler,
                URL.Url.INVITATIONS_SEND,
                INTERNAL_MESSAGES.INVITATIONS_SEND,
                this,
                object : TypeReference<Any>() {}).start()
        }
    }
}
