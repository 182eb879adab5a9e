package com.seldalin.funbridge.game.gamekt

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.margin
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.constants.HandEnumState
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SitPositionOnScreen
import com.seldalin.funbridge.databinding.ActivityKtgameBinding
import com.seldalin.funbridge.models.Card
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.GamePlayerEvent
import com.seldalin.funbridge.webservices.TableGame
import com.seldalin.funbridge.webservices.TableTournament
import io.agora.rtc.RtcEngine
import kotlin.math.min

class KTGameActivity : FunBridgeActivity(), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    ArgineAdviceDialogFragment.OnCompleteListener,TextToSpeech.OnInitListener,
    GameResultDialogFragment.OnGameResultListener,
    ClaimRequestDialogFragment.OnClaimClickListener,
    AgoraView.OnVideoClickListener, GenericDialogFragment.OnClickListener,
    MiniBridgeLessonView.MiniBridgeLessonListener,
    MiniBridgeContractResponseView.MiniBridgeContractResponseListener {
    private var _binding: ActivityKtgameBinding? = null
    private var mIsPanelOpen = false
    private var mIsVideoPanelOpen = false
    private var mRightPanelWidth: Float = 0.toFloat()
    private var mRtcEngine: RtcEngine? = null
    private var mTableTournament: TableTournament? = null
    private var panelFinishOpen = true
    private var panelVideoFinishOpen = true

    private var mDeclarer = 'X'

    private val mPlayedBids = mutableListOf<BidView>()
    private val mPlayedBidsSouth = mutableListOf<BidView>()
    private val mPlayedPanelBids = mutableListOf<BidView>()
    private var mPlayedCardsList = mutableListOf<Card>()
    private val mPlayedCardsCenter = mutableListOf<CardView>()

    private var mCenterBids = mutableListOf<BidView>()


    /**
     * callback for video AgoraView
     * callback from AgoraView
     * @param playerId id of player concerned
     * @param hideVideo flag hidding video of the player
     */
    override fun onHideVideo(playerId: Long, hideVideo: Boolean) {
        if (playerId == CurrentSession.getPlayerInfo().playerID) {
            // Both calls are made so that hiding stops the camera capture and also stops
            // publishing the stream. Showing reverses both.
            mRtcEngine?.enableLocalVideo(!hideVideo)
            mRtcEngine?.muteLocalVideoStream(hideVideo)

            if (hideVideo) {
                // Change imageView
                binding.viewPanelVideo.videoPanelOpenBtnIcon.setColorFilter(
                    ContextCompat.getColor(this, R.color.Black),
                    PorterDuff.Mode.SRC_ATOP
                )
                binding.viewPanelVideo.videoPanelOpenBtnIcon.setImageResource(R.drawable.video_off)
            } else {
                // Change imageView
                binding.viewPanelVideo.videoPanelOpenBtnIcon.colorFilter = null
                binding.viewPanelVideo.videoPanelOpenBtnIcon.setImageResource(R.drawable.video_on_dark)
            }
            //update toggle of video panel if isEnable
            if (isTablette()) {
                binding.viewPanelVideo.videoPanelCameraSwitch.toggle()
            }
        } else {
            // Remote streams are addressed by an `Int` uid, so the player id is narrowed with
            // `toInt()`. This relies on ids fitting in 32 bits.
            mRtcEngine?.muteRemoteVideoStream(playerId.toInt(), hideVideo)
        }
    }

    /**
     * callback for audio AgoraView
     * callback from AgoraView
     * @param playerId id of player concerned
     * @param muteAudio flag : mute audio of the player
     */
    override fun onMuteAudio(playerId: Long, muteAudio: Boolean) {
        if (playerId == CurrentSession.getPlayerInfo().playerID) {
            mRtcEngine?.muteLocalAudioStream(muteAudio)
            mRtcEngine?.enableLocalAudio(!muteAudio)
            //update toggle of video panel if isEnable
            if (isTablette()) {
                // On tablets the panel's mic switch is toggled here to stay in step with the mute
                // made from the AgoraView.
                binding.viewPanelVideo.videoPanelMicSwitch.toggle()
            }
        } else {
            mRtcEngine?.muteRemoteAudioStream(playerId.toInt(), muteAudio)
        }
    }

    /**
     * update position of video players
     */
    private fun positionVideoViews() {
        if (isLandscapeOrFoldIsOpen()) {

            //place the views in landscape mode
            binding.ktgameAgoraBottom.y = (binding.ktgameGameLayout.height
                    - binding.ktgameAgoraBottom.height).toFloat()

            binding.ktgameAgoraLeft.y = 0F

            // In landscape the top video sits left of the right panel, with an extra 8dp gap. The
            // right video sits flush against the panel at the bottom.
            binding.ktgameAgoraTop.x = binding.ktgameGameLayout.width -
                    binding.ktgameAgoraTop.width -
                    mRightPanelWidth -
                    resources.getDimensionPixelSize(R.dimen.dp8)

            binding.ktgameAgoraRight.x = binding.ktgameGameLayout.width - binding.ktgameAgoraRight.width - mRightPanelWidth
            binding.ktgameAgoraRight.y = binding.ktgameGameLayout.height - binding.ktgameAgoraRight.height.toFloat()
        } else {

            //place the views in portrait mode
            binding.ktgameAgoraBottom.post {
                // This runnable can run after the activity has torn down its binding, so it
                // returns early when `_binding` is null instead of touching released views.
                if(_binding == null)
                    return@post
                // This is posted so it reads the open button's `y` after layout has placed it.
                // Read synchronously, the value could still be stale.
                binding.ktgameAgoraBottom.y = binding.viewPanelVideo.videoPanelOpenBtnLayout.y -
                    binding.ktgameAgoraBottom.height
            }
            binding.ktgameAgoraLeft.y = 0f

            val poxX = binding.ktgameGameLayout.width -
                    binding.ktgameAgoraTop.width -
                    resources.getDimensionPixelSize(R.dimen.dp8)

            binding.ktgameAgoraTop.x = poxX.toFloat()

            binding.ktgameAgoraRight.x = (binding.ktgameGameLayout.width -
                    binding.ktgameAgoraRight.width).toFloat()
            // In portrait the right video sits just above the panel buttons.
            binding.ktgameAgoraRight.y = binding.viewPanel.ktgamePanelButtonsLayout.y -
                    binding.ktgameAgoraRight.height
        }
    }

    /**
     * Toggle Video panel
     */
    private fun toggleVideoPanel() {
        if (mIsVideoPanelOpen) {
            closeVideoPanel()
        } else {
            openVideoPanel()
        }
    }

    /**
     * close video panel
     */
    private fun closeVideoPanel() {
        // Closing is ignored while the open animation is still running. That keeps the relative
        // `translationXBy` moves paired, so the panel doesn't drift off position.
        if (panelVideoFinishOpen) {
            // On phones with the side panel open, the panel is shifted an extra 48dp, so closing
            // has to move it back by that much more.
            val translationValue = if(mIsPanelOpen && !isTablette()) resources.getDimensionPixelSize(R.dimen.dp48).toFloat() else 0F
            binding.viewPanelVideo.videoPanelLayout.animate()
                .translationXBy(-(resources.getDimensionPixelSize(R.dimen.video_panel_width) + translationValue).toFloat())
                .duration = 250
            mIsVideoPanelOpen = false
        }

    }

    /**
     * open video panel
     */
    private fun openVideoPanel() {
        // The video panel only opens when the side panel's animation has finished.
        if (panelFinishOpen) {
            // This flag stays false until the open animation ends, and `closeVideoPanel` checks
            // it.
            panelVideoFinishOpen = false
            binding.viewPanelVideo.videoPanelLayout.animate()
                .translationXBy(resources.getDimensionPixelSize(R.dimen.video_panel_width).toFloat())
                .apply {
                    duration = 250
                    withEndAction { panelVideoFinishOpen = true }
                }
            mIsVideoPanelOpen = true
            // In portrait on a non-fold device, the side panel and the video panel can't both be
            // open, so opening video closes the side panel.
            if (mIsPanelOpen && !isLandscapeOrFoldIsOpen()) {
                closePanel()
            }
        }
    }

    //region Agora Logic
    /**
     * check permission for join agora channel
     * if permission agree init video
     */
    private fun checkPermissionAndInit() {
        arrayOf("android.permission.RECORD_AUDIO", "android.permission.CAMERA").apply {
            if(!hasPermissions(this@KTGameActivity, *this)) {
                // Request code 12 is the value matched in `onRequestPermissionsResult`, so the two
                // must stay equal.
                ActivityCompat.requestPermissions(this@KTGameActivity, this, 12)
            } else {
                // On tablets the open video panel is toggled shut before joining.
                if (isTablette() && mIsVideoPanelOpen) {
                    toggleVideoPanel()
                }
                binding.viewPanelVideo.videoPanelJoin.setBackgroundResource(R.drawable.rectangle_neutral600_50radius)
                binding.viewPanelVideo.videoPanelJoinIcon.setImageResource(R.drawable.call_end)
                binding.viewPanelVideo.videoPanelJoinLabel.text = getString(R.string.hangup)

                // The open button's icon follows the camera switch: `video_on_dark` when the
                // camera is on, a black-tinted `video_off` when it is off.
                if (binding.viewPanelVideo.videoPanelCameraSwitch.isChecked) {
                    binding.viewPanelVideo.videoPanelOpenBtnIcon.colorFilter = null
                    binding.viewPanelVideo.videoPanelOpenBtnIcon.setImageResource(R.drawable.video_on_dark)
                }
                else{
                    binding.viewPanelVideo.videoPanelOpenBtnIcon.setColorFilter(
                        ContextCompat.getColor(this@KTGameActivity, R.color.Black),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    binding.viewPanelVideo.videoPanelOpenBtnIcon.setImageResource(R.drawable.video_off)
                }
                callAgoraToken()
            }
        }
    }

    private fun hasPermissions(context: Context, vararg permissions: String): Boolean = permissions.all {
        ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * check permission for join agora channel
     * if permission agree init video
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when(requestCode){
            12 ->{
                var permit = true
                for(item in grantResults) {
                    // A single denied permission among camera and audio is enough to stop the
                    // join.
                    if (item == PackageManager.PERMISSION_DENIED) {
                        permit = false
                    }
                }

                if(permit){
                    if (isTablette() && mIsVideoPanelOpen) {
                        toggleVideoPanel()
                    }
                    binding.viewPanelVideo.videoPanelJoin.setBackgroundResource(R.drawable.rectangle_neutral600_50radius)
                    binding.viewPanelVideo.videoPanelJoinIcon.setImageResource(R.drawable.call_end)
                    binding.viewPanelVideo.videoPanelJoinLabel.text = getString(R.string.hangup)

                    if (binding.viewPanelVideo.videoPanelCameraSwitch.isChecked) {
                        binding.viewPanelVideo.videoPanelOpenBtnIcon.colorFilter = null
                        binding.viewPanelVideo.videoPanelOpenBtnIcon.setImageResource(R.drawable.video_on_dark)
                    }
                    else{
                        binding.viewPanelVideo.videoPanelOpenBtnIcon.setColorFilter(
                            ContextCompat.getColor(this, R.color.Black),
                            PorterDuff.Mode.SRC_ATOP
                        )
                        binding.viewPanelVideo.videoPanelOpenBtnIcon.setImageResource(R.drawable.video_off)
                    }
                    callAgoraToken()
                }
            }
            else -> {
            }
        }
    }
    //endregion agora

    /**
     * update position of video open button
     */
    private fun updateVideoButtonPosition() {
        if (isTablette()) {
            if (isLandscapeOrFoldIsOpen()) {
                val dimen = resources.getDimensionPixelSize(R.dimen.dp16).toFloat()

                // The bottom margin is the smaller of `video_height` and 73.5% of the available
                // space, minus 16dp. For example, 200px against 300px × 0.735 = 220.5 gives 200 −
                // 16 = 184px, which is then converted to dp.
                val minSize = min(resources.getDimensionPixelSize(R.dimen.video_height).toFloat(),
                    getSizeAvailableForVideo() * 0.735F) - dimen
                val bottomMargin = convertPxToDp(this, minSize)

                binding.viewPanelVideo.videoPanelLayout.apply {
                    margin(bottom = bottomMargin)
                }
            } else {
                binding.viewPanelVideo.videoPanelLayout.apply {
                    margin(bottom = 0f)
                }
            }
        } else {
            // On phones the video button is aligned vertically with the open-panel button.
            binding.viewPanelVideo.videoPanelOpenBtnLayout.y = binding.openPanelButton.y
        }
    }

    /**
     * update AgoraView with the player avatar and position
     * if tournament videoChatEnabled
     */
    private fun updateVideo(player: GamePlayerEvent) {
        // Avatars are only set when a tournament is known and has video chat enabled. Players with
        // a null `player` are skipped.
        if (mTableTournament != null) {
            if (mTableTournament!!.videoChatEnabled) {
                if (player.player != null) {
                    if(player.player!!.playerID == -2L) getVideoForPosition(player.position)?.setAvatar(-2L)
                    else getVideoForPosition(player.position)?.setAvatar(player.player!!.playerID)

                    getVideoForPosition(player.position)?.setPosition(player.position.toString())
                }
            }
        }
    }

    private fun updateVideo(table: TableGame?) {
        // A single event object is reused for every seat. This works because `updateVideo(player)`
        // reads it synchronously before the next seat overwrites `position` and `player`.
        var player = GamePlayerEvent()
        if (table?.playerNorth != null) {
            player.position = 'N'
            player.player = table.playerNorth
            updateVideo(player)
        }
        if (table?.playerEast != null) {
            player.position = 'E'
            player.player = table.playerEast
            updateVideo(player)
        }
        if (table?.playerSouth != null) {
            player.position = 'S'
            player.player = table.playerSouth
            updateVideo(player)
        }
        if (table?.playerWest != null) {
            player.position = 'W'
            player.player = table.playerWest
            updateVideo(player)
        }
    }

    /**
     * send the lesson chapter status to the server
     */
    private fun callUpdateLesson(chapterType: String, status: String) {
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putString("chapter", chapterType)
        bundle.putString("status", status)
        // The request runs on its own `Communicator` thread, and its result is delivered to
        // `handler` tagged `UPDATE_LESSON_STATUS`.
        val thread = Communicator(false, bundle, handler, URL.Url.UPDATELESSONSTATUS,
            INTERNAL_MESSAGES.UPDATE_LESSON_STATUS, this@KTGameActivity,
            object : TypeReference<JsonGatewayLessonStatus>() {})
        thread.start()
    }

    private fun removeLastBidSouth() {
        // `last()` throws on an empty list, so this must only be called while a bid is shown in
        // the centre and in the panel. It removes the newest entry from both.
        val bid = mCenterBids.last()
        binding.ktgameGameLayout.removeView(bid)
        mCenterBids.remove(bid)
        mPlayedBids.remove(bid)
        mPlayedBidsSouth.remove(bid)
        val bidView = mPlayedPanelBids.last()
        // The panel view is chosen by the seat that played the bid, so the bid is removed from
        // that player's column.
        getPanelView(bidView.getBid().playedBy).removeView(bidView)
        mPlayedPanelBids.remove(bidView)
    }

    //region minibridge view callback

    override fun closeLesson() {
        finish()
    }

    override fun updateLessonStatue(chapterType: String, status: String) {
        callUpdateLesson(chapterType, status)
    }

    override fun playCard(card: List<String>, startDelay: Long) {
        card.forEachIndexed { index, it ->
            findCardView(it)?.let {
                it.postDelayed({
                    // Each card's runnable fires up to `index * startDelay` ms later, possibly
                    // after the binding was cleared, so it bails out in that case.
                    if(_binding == null) return@postDelayed
                    // A view can have only one parent, so the card is detached from the game
                    // layout before the lesson view adopts it. If it was already moved, this step
                    // is skipped.
                    if (binding.ktgameGameLayout.indexOfChild(it) != -1) {
                        binding.ktgameGameLayout.removeView(it)
                        binding.ktgameMinibridgeLessonView.addCardToView(it)
                    }
                    it.bringToFront()
                    playCardView(it)
                }, index * startDelay)
            }


        }
    }

    override fun backPlayCard(card: List<String>, firstIsInDeckMiniBridge: Boolean, positionCardInTop: SitPositionOnScreen) {
        card.forEachIndexed { index, it ->
            findCardView(it)?.let {
                it.card.isPlayed = false
                // Only South's cards are turned face up when taken back. All other seats go face
                // down.
                it.isFront = it.card.player == Constants.EnumPlayer.ePlayerSouth
                it.hideOverlay()
                // When the first card already sits in the mini-bridge deck, it stays attached
                // there. Every other card is pulled out of the lesson view so it can go back onto
                // the board.
                if(!firstIsInDeckMiniBridge || index != 0) {
                    binding.ktgameMinibridgeLessonView.removeCardToView(it)
                    (it.parent as? ViewGroup)?.removeView(it)
                }
                it.updateImage(it.isFront, true)
                //If minibridge open this is the first card and we are in game activity
                // we don't need to add to the board the card as it is in the miniBridge deck.
                if(!firstIsInDeckMiniBridge || index != 0){
                    // These are fresh `RelativeLayout` params at the card's current size, because
                    // the params from the previous parent don't fit the game layout.
                    it.layoutParams = RelativeLayout.LayoutParams(it.width, it.height)
                    binding.ktgameGameLayout.addView(it)
                }
                mPlayedCardsList.remove(it.card)
                mPlayedCardsCenter.remove(it)
            }
        }

        // The hand whose cards are brought to front last ends up on top. With `LEFT`, West is
        // drawn over the others; with `RIGHT`, East is.
        when (positionCardInTop) {
            SitPositionOnScreen.LEFT -> {
                binding.ktgameHandNorth.cardViewList.forEach { it.bringToFront() }
                binding.ktgameHandEast.cardViewList.forEach { it.bringToFront() }
                binding.ktgameHandSouth.cardViewList.forEach { it.bringToFront() }
                binding.ktgameHandWest.cardViewList.forEach { it.bringToFront() }
            }
            SitPositionOnScreen.RIGHT -> {
                binding.ktgameHandSouth.cardViewList.forEach { it.bringToFront() }
                binding.ktgameHandWest.cardViewList.forEach { it.bringToFront() }
                binding.ktgameHandNorth.cardViewList.forEach { it.bringToFront() }
                binding.ktgameHandEast.cardViewList.forEach { it.bringToFront() }
            }
            else -> {
            }
        }

        shapeAllHandViews()
    }

    override fun showAllDeck(
        position: SitPositionOnScreen,
        withHonorPoint: Boolean,
        inColumn: Boolean
    ) {
        val handView = getHandWithSitPosition(position)
        handView.cardViewList.forEach { cardView ->
            (cardView.parent as? ViewGroup)?.removeView(cardView)
            cardView.updateImage(
                cardView.isFront,
                rotate = handView.positionOnScreen != SitPositionOnScreen.BOTTOM
            )
            cardView.showHonorPoint(withHonorPoint, true)
            binding.ktgameMinibridgeLessonView.addCardToView(cardView)
        }
        // Only in column mode is the hand forced face up and re-laid out as a column. Otherwise
        // the cards keep their current arrangement.
        if (inColumn) {
            handView.setFront()
            handView.currentHandState = HandEnumState.COLONNE
            handView.shapeCards(mDeclarer, bottomBidY)
        }
    }
}
