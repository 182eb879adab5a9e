package com.seldalin.funbridge.game.gamekt

import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.AgoraTokenResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.show
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.avatar.PlayerNameView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.TableTournament
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas

public class KTGameActivity
: FunBridgeActivity(),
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
    private var mRightPanelWidth = 0f
    private var mRtcEngine: RtcEngine? = null
    private lateinit var mTableTournament: TableTournament

    private var playerID: Long = -1

    // The event handler also lets you know what is going on in the channel.
    private val mRtcEventHandler = object : IRtcEngineEventHandler() {
        override fun onUserOffline(uid: Int, reason: Int) {
            Log.i("rtcEventHandler", "onUserOffline")
            // Agora invokes these callbacks on its own worker thread, so every view change is
            // posted to the UI thread.
            runOnUiThread {
                removeRemoteVideo(uid)
            }
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            Log.i("rtcEventHandler", "onUserJoined")

            runOnUiThread {
                setupRemoteVideo(uid)
            }
        }

        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            Log.i("rtcEventHandler", "onJoinChannelSuccess")
            // Stores the uid the engine actually assigned, which may differ from the session
            // player ID passed to joinChannel.
            playerID = uid.toLong()
        }

        override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed)
            runOnUiThread {
                val currentPlayer: AgoraView? = getVideoForPlayerId(uid.toLong())
                // Only state 1 counts as "on"; every other state value, including unknown ones, is
                // shown as off.
                when (state) {
                    1 -> currentPlayer?.remoteSoundOn()
                    0 -> currentPlayer?.remoteSoundOff()
                    else -> currentPlayer?.remoteSoundOff()
                }
            }
        }

        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
            runOnUiThread {
                val currentPlayer: AgoraView? = getVideoForPlayerId(uid.toLong())
                when (state) {
                    1 -> currentPlayer?.remoteVideoOn()
                    0 -> currentPlayer?.remoteVideoOff()
                    else -> currentPlayer?.remoteVideoOff()
                }
            }
        }

        override fun onLocalAudioStateChanged(state: Int, error: Int) {
            super.onLocalAudioStateChanged(state, error)
            runOnUiThread {
                // The local mic and camera indicators are mirrored only on tablets; on phones the
                // switches are not updated from engine state.
                if (isTablette()) {
                    when (state) {
                        1 -> {
                            binding.viewPanelVideo.videoPanelMicSwitch.isChecked = true
                            binding.ktgameAgoraBottom.localSoundOn()
                        }
                        0 -> {
                            binding.viewPanelVideo.videoPanelMicSwitch.isChecked = false
                            binding.ktgameAgoraBottom.localSoundOff()
                        }
                        else -> {
                            binding.viewPanelVideo.videoPanelMicSwitch.isChecked = false
                            binding.ktgameAgoraBottom.localSoundOff()
                        }
                    }
                }
            }
        }

        override fun onLocalVideoStateChanged(state: Int, error: Int) {
            super.onLocalVideoStateChanged(state, error)
            runOnUiThread {
                if (isTablette()) {
                    when (state) {
                        1 -> {
                            binding.viewPanelVideo.videoPanelCameraSwitch.isChecked = true
                            binding.ktgameAgoraBottom.localVideoOn()
                        }
                        0 -> {
                            binding.viewPanelVideo.videoPanelCameraSwitch.isChecked = false
                            binding.ktgameAgoraBottom.localVideoOff()
                        }
                        else -> {
                            binding.viewPanelVideo.videoPanelCameraSwitch.isChecked = false
                            binding.ktgameAgoraBottom.localVideoOff()
                        }
                    }
                }
            }
        }
    }

    private fun initVideoVisibility() {
        // Video chat is offered only for a real table (tableID above zero) with video enabled;
        // otherwise the panel stays untouched.
        if(mTableTournament.table.tableID > 0) {
            if(mTableTournament.videoChatEnabled) {
                updatePanel()
                show(binding.viewPanelVideo.videoPanelLayout)
                // 0x1F603 lies outside the Basic Multilingual Plane, so toChars yields a surrogate
                // pair and String builds the two-char emoji.
                val emblem = String(Character.toChars(0x1F603))
                binding.viewPanelVideo.videoPanelTitle?.text = String.format("%s %s", emblem, getString(R.string.joinVideoTitle))
                binding.viewPanelVideo.videoPanelOpenBtn.setOnClickListener { toggleVideoPanel() }
                binding.viewPanelVideo.videoPanelJoin.setOnClickListener {
                    // The same button toggles membership: with no engine it starts the permission
                    // check and join; with one it leaves, destroys the engine and resets the panel
                    // to "participate".
                    if (mRtcEngine == null) {
                        checkPermissionAndInit()
                    } else {
                        mRtcEngine?.leaveChannel()
                        // destroy is static and releases the single engine instance, so the
                        // reference is cleared right after to let a later tap create a new one.
                        RtcEngine.destroy()
                        mRtcEngine = null

                        binding.viewPanelVideo.videoPanelJoinLabel.text = getString(R.string.participate)
                        binding.viewPanelVideo.videoPanelJoin.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow)
                        binding.viewPanelVideo.videoPanelJoinIcon.setImageResource(R.drawable.call_start)
                        binding.viewPanelVideo.videoPanelOpenBtnIcon.setColorFilter(ContextCompat.getColor(this, R.color.Black), PorterDuff.Mode.SRC_ATOP)
                        binding.viewPanelVideo.videoPanelOpenBtnIcon.setImageResource(R.drawable.video_off)
                        if(isTablette()) {
                            hide(binding.ktgameAgoraRight)
                            hide(binding.ktgameAgoraBottom)
                            hide(binding.ktgameAgoraLeft)
                            hide(binding.ktgameAgoraTop)
                        }
                        else {
                            binding.viewPanelVideo.videoPanelNotJoinedLayout?.let { show(it) }
                            binding.viewPanelVideo.videoPanelJoinedLayout?.let { hide(it) }
                        }
                    }
                }
                // Both switches default to on when no preference has been saved yet.
                binding.viewPanelVideo.videoPanelMicSwitch.isChecked = sharedPreferences.getBoolean("prefs_audio_enabled", true)
                binding.viewPanelVideo.videoPanelCameraSwitch.isChecked = sharedPreferences.getBoolean("prefs_video_enabled", true)

                binding.viewPanelVideo.videoPanelMicSwitch.setOnCheckedChangeListener { _, value: Boolean ->
                    setSwitchPreference("prefs_audio_enabled", value)
                }
                binding.viewPanelVideo.videoPanelCameraSwitch.setOnCheckedChangeListener { _, value: Boolean ->
                    setSwitchPreference("prefs_video_enabled", value)
                }
                // Seat lookup runs before updateVideo so that the positions used for placing video
                // are already known.
                findMyPosition(mTableTournament.table)
                updateVideo(mTableTournament.table)
            }
        }
    }

    //region Agora
    private fun initAgoraEngineAndJoinChannel(agoraConfig: AgoraTokenResponse.AgoraConfig) {
        // Order matters: the engine must exist before local video is set up, and local video is
        // set up before joining so the own stream renders at once.
        val appId = agoraConfig.appId
        initializeAgoraEngine(appId)
        setupLocalVideo()
        joinChannel(agoraConfig)

    }

    // Matches on mPlayerId, while getVideoForPlayerId matches on mPlayerIdForVideo; a player found
    // by one may be missing from the other.
    private fun getVideoPlacement(playerID: Long): AgoraView? {
        var playerIndex: PlayerNameView? = null
        for (element in binding.run { mutableListOf(
                ktgameMultiNameBottom,
                ktgameMultiNameLeft,
                ktgameMultiNameRight,
                ktgameMultiNameTop,
        ) }) {
            // No break, so if several name views share the ID the last one in list order wins.
            if (playerID == element.mPlayerId) {
                playerIndex= element
            }
        }
        if(playerIndex != null) {
            if(isTablette()) {
                // The server seat letter is first mapped to the seat as seen at this table, so
                // North is always drawn at the top whatever seat the user holds.
                return when (switchCurrentPlayerServer2CurrentPlayerTable(playerIndex.mPosition[0])) {
                    'N' -> binding.ktgameAgoraTop
                    'W' -> binding.ktgameAgoraLeft
                    'E' -> binding.ktgameAgoraRight
                    else -> binding.ktgameAgoraBottom
                }
            }
            else{
                return when {
                    // On phones the partner gets panel 3 and the West opponent panel 1; anyone
                    // else, including an unmatched seat, falls to panel 2.
                    myPartner == playerIndex.mPosition[0] -> binding.viewPanelVideo.videoPanel3
                    'W' == switchCurrentPlayerServer2CurrentPlayerTable(playerIndex.mPosition[0]) -> binding.viewPanelVideo.videoPanel1
                    else -> binding.viewPanelVideo.videoPanel2
                }
            }
        }
        return null
    }

    private fun getVideoForPlayerId(playerID: Long): AgoraView? {
        var playerIndex: PlayerNameView? = null
        for (element in arrayOf(
                binding.ktgameMultiNameBottom,
                binding.ktgameMultiNameLeft,
                binding.ktgameMultiNameRight,
                binding.ktgameMultiNameTop,
        )) {
            if (playerID == element.mPlayerIdForVideo) {
                playerIndex = element
            }
        }
        if(playerIndex != null) {
            if(isTablette()) {
                return when (switchCurrentPlayerServer2CurrentPlayerTable(playerIndex.mPosition[0])) {
                    'N' -> binding.ktgameAgoraTop
                    'W' -> binding.ktgameAgoraLeft
                    'E' -> binding.ktgameAgoraRight
                    else -> binding.ktgameAgoraBottom
                }
            }
            else{
                val videoPlacement = when {
                    myPartner == playerIndex.mPosition[0] -> binding.viewPanelVideo.videoPanel3
                    // Here panel 1 is chosen by the ID it was initialised with rather than by
                    // seat, since the seat-to-panel choice was made when that view was set up.
                    binding.viewPanelVideo.videoPanel1?.mPlayerId == playerID -> binding.viewPanelVideo.videoPanel1
                    else -> binding.viewPanelVideo.videoPanel2
                }
                return videoPlacement
            }
        }
        else {
            return null
        }
    }

    private fun getVideoForPosition(position: Char): AgoraView? {
        if(isTablette()){
            return when(switchCurrentPlayerServer2CurrentPlayerTable(position)) {
                'N' -> binding.ktgameAgoraTop
                'W' -> binding.ktgameAgoraLeft
                'E' -> binding.ktgameAgoraRight
                else -> binding.ktgameAgoraBottom
            }
        }
        // Phone layout: partner in panel 3, West in 1, East in 2, and the remaining seat (the
        // user) in panel 4, which matches where setupLocalVideo puts the local view.
        return when {
            myPartner == position -> binding.viewPanelVideo.videoPanel3
            else -> when (switchCurrentPlayerServer2CurrentPlayerTable(position)) {
                'W' -> binding.viewPanelVideo.videoPanel1
                'E' -> binding.viewPanelVideo.videoPanel2
                else -> binding.viewPanelVideo.videoPanel4
            }
        }
    }

    private fun getPositionWithPlayerId(playerID: Long): String? {
        var playerIndex = mutableListOf(
            binding.ktgameMultiNameBottom,
            binding.ktgameMultiNameLeft,
            binding.ktgameMultiNameRight,
            binding.ktgameMultiNameTop,
        ).find {
            it.mPlayerId == playerID
        }
        // Null when no name view holds this player ID; the callers pass that null on to initView.
        return playerIndex?.mPosition
    }

    private fun initializeAgoraEngine(appId: String) {
        try {
            mRtcEngine = RtcEngine.create(baseContext, appId, mRtcEventHandler)
        } catch (e: Exception) {
            Log.e("Agora", Log.getStackTraceString(e))

            // Creation failure is rethrown as unchecked, so the activity crashes rather than
            // running with a null engine.
            throw RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e))
        }
    }

    private fun setupLocalVideo() {
        val dealVulnerable = mTableTournament.currentDeal?.vulnerability

        mRtcEngine?.enableVideo()
        var videoPlacement: AgoraView?
        if(isTablette()) {
            binding.ktgameAgoraBottom.visibility=View.VISIBLE
            videoPlacement = binding.ktgameAgoraBottom
        }
        else {
            videoPlacement = binding.viewPanelVideo.videoPanel4
        }

        val renderView = RtcEngine.CreateRendererView(baseContext)
        // The local preview is placed on top of other media surfaces so it is not hidden behind
        // remote videos.
        renderView.setZOrderMediaOverlay(true)
        videoPlacement?.addSurfaceView(renderView)
        val position = getPositionWithPlayerId(CurrentSession.playerInfo.playerID)
        videoPlacement?.initView(this, CurrentSession.playerInfo.playerID, position, dealVulnerable, binding.viewPanelVideo.videoPanelMicSwitch.isChecked, binding.viewPanelVideo.videoPanelCameraSwitch.isChecked)

        if(isTablette()) {
            val sizeAvailableForVideo = getSizeAvailableForVideo()
            videoPlacement?.setSize(sizeAvailableForVideo, isLandscapeOrFoldIsOpen())
        }
        // Uses the session player ID as uid, the same value passed to joinChannel below; toInt
        // truncates IDs beyond Int range.
        mRtcEngine?.setupLocalVideo(VideoCanvas(renderView, VideoCanvas.RENDER_MODE_HIDDEN, CurrentSession.playerInfo.playerID.toInt()))
    }

    private fun setupRemoteVideo(uid: Int) {
        val videoPlacement = getVideoPlacement(uid.toLong())

        val position = getPositionWithPlayerId(uid.toLong())

        val dealVulnerable = mTableTournament.currentDeal?.vulnerability
        if(isTablette()) {
            videoPlacement?.visibility=View.VISIBLE
        }

        val renderView = RtcEngine.CreateRendererView(baseContext)

        // Remote views start with sound and video shown off until the remote state callbacks
        // report otherwise.
        videoPlacement?.initView(this, uid.toLong(), position, dealVulnerable, false, false)
        videoPlacement?.addSurfaceView(renderView)
        if(isTablette()) {
            val sizeAvailableForVideo = getSizeAvailableForVideo()
            videoPlacement?.setSize(sizeAvailableForVideo, isLandscapeOrFoldIsOpen())
        }

        // Unlike the other engine calls here, this one is not null-safe: it throws if the user
        // left the channel (engine destroyed) before a queued onUserJoined ran on the UI thread.
        mRtcEngine!!.setupRemoteVideo(VideoCanvas(renderView, VideoCanvas.RENDER_MODE_HIDDEN, uid))
    }

    private fun getSizeAvailableForVideo(): Float{
        // Worked example: layout 2000×1200 px, right panel 300, tablet: width 1700, height 600,
        // targetW = min(1133.3, 600) = 600; with dp44 = 88 px and dp16 = 32 px the result is (1700
        // − 600 − 176) / 2 − 32 = 430.
        var width =  binding.ktgameGameLayout.measuredWidth - mRightPanelWidth
        var height: Float
        if(isTablette()){
            height = binding.ktgameGameLayout.measuredHeight  * 1 / 2f
        }
        else {
            height = binding.ktgameGameLayout.measuredHeight * 0.6f
        }

        val ratioSizeTablet = 1 / 1.5f

        var targetW = width * ratioSizeTablet
        // The centre area is capped by the available height, so on wide screens it is the height,
        // not the width, that sets the side-video size.
        targetW = targetW.coerceAtMost(height)
        width = (width - targetW - 2 * resources.getDimensionPixelSize(R.dimen.dp44)) / 2 - resources.getDimensionPixelSize(R.dimen.dp16)
        return width;
    }

    private fun joinChannel(response: AgoraTokenResponse.AgoraConfig) {
        positionVideoViews()
        if(!isTablette()) {
            binding.viewPanelVideo.videoPanelNotJoinedLayout?.let { hide(it) }
            binding.viewPanelVideo.videoPanelJoinedLayout?.let { show(it) }
        }

        // Capture and publishing are both set from the switches before joining, so a user with the
        // mic off never sends audio, even briefly.
        mRtcEngine?.enableLocalVideo(binding.viewPanelVideo.videoPanelCameraSwitch.isChecked)
        mRtcEngine?.enableLocalAudio(binding.viewPanelVideo.videoPanelMicSwitch.isChecked)
        mRtcEngine?.muteLocalAudioStream(!binding.viewPanelVideo.videoPanelMicSwitch.isChecked)
        mRtcEngine?.muteLocalVideoStream(!binding.viewPanelVideo.videoPanelCameraSwitch.isChecked)

        mRtcEngine?.joinChannel(response.token, response.channel, "Extra Optional Data", CurrentSession.playerInfo.playerID.toInt())
        if(isTablette()) {
            // On tablets a tap is ignored when no engine exists; with one, the switch is toggled
            // explicitly, and the bottom view handles the engine change.
            binding.viewPanelVideo.videoPanelMicSwitch.setOnClickListener {
                if (mRtcEngine != null) {
                    binding.viewPanelVideo.videoPanelMicSwitch.toggle()
                    binding.ktgameAgoraBottom.soundClickButtonBehavior()
                }
            }
            binding.viewPanelVideo.videoPanelCameraSwitch.setOnClickListener {
                if (mRtcEngine != null) {
                    binding.viewPanelVideo.videoPanelCameraSwitch.toggle()
                    binding.ktgameAgoraBottom.videoClickButtonBehavior()
                }
            }
        }
    }

    private fun setSwitchPreference(preference: String, activated: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(preference, activated)
        // apply writes asynchronously; the in-memory value is visible at once to later reads.
        editor.apply()
    }

    private fun callAgoraToken() {
        val extra = Bundle()
        extra.putString("sessionId", CurrentSession.sessionID)
        // The channel name is derived from the table ID, so all players at one table get tokens
        // for the same channel.
        extra.putString("channel", "table-" + mTableTournament.table.tableID)
        var c = Communicator(false, extra, handler, URL.Url.AGORATOKENREQUEST, INTERNAL_MESSAGES.AGORA_TOKEN_REQUEST, this, object : TypeReference<AgoraTokenResponse>() {})
        c.start()
    }
}
