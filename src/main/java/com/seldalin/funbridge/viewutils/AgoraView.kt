/*
 * Shows one player's video tile at a card table: the video surface, a seat label tinted by
 * vulnerability, an avatar, and mute/hide buttons that fade in on tap and out after a delay.
 * initView must run first, because it sets the listener, the player id and whether this tile is
 * the local player. The notification methods set the local and remote mute/hide flags and redraw
 * the badges and buttons from them. The button clicks flip the local flags and pass the new value
 * to OnVideoClickListener. All timing goes through one main-thread Handler, so only the latest
 * fade-out is pending.
 */
package com.seldalin.funbridge.viewutils

import android.content.Context
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.show
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.databinding.ViewAgoraBinding
import com.seldalin.funbridge.network.URL
import kotlin.math.min

/**
 * Inflates its layout into itself and serves as the click listener for the sound and video button
 * layouts that fadeIn wires up.
 */
class AgoraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CardView(context, attrs, defStyleAttr), View.OnClickListener {

    private var binding: ViewAgoraBinding
    /**
     * Flags are read in pairs, local or remote; a badge shows when either flag of its pair is set.
     */
    private var mHideVideoLocal: Boolean = false//for local player
    private var mMuteAudioLocal: Boolean = false//for local player
    private var mHideVideoRemote: Boolean = false//for remote player
    private var mMuteAudioRemote: Boolean = false//for remote player
    /**
     * Set in initView by comparing ids; it chooses mic and camera icons over speaker and eye
     * icons.
     */
    private var mIsLocal: Boolean = false//true if player is local player
    /**
     * Stays "X" until initView or setPosition sets it; setVulnerabilityColor compares it with N,
     * S, E and W.
     */
    var mPosition: String = "X"//this player position on the table
    /**
     * Assigned only in initView; a button click before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mListener: OnVideoClickListener
    var mPlayerId: Long = 0
    /**
     * Base tile dimensions used by setSize, which swaps them between orientations.
     */
    private val videoWidth: Int = resources.getDimensionPixelSize(R.dimen.video_width)
    private val videoHeight: Int = resources.getDimensionPixelSize(R.dimen.video_height)
    /**
     * Main-looper handler that holds the pending fadeOut; fadeIn clears it before posting again.
     */
    private var handlerShowAnimation: Handler = Handler(Looper.getMainLooper())

    init {
        // Passing this as parent attaches the inflated layout to the card.
        binding = ViewAgoraBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Only the first character of vulnerability is read, and only when position is non-null,
     * because the colour depends on the seat.
     */
    fun initView(listener: OnVideoClickListener, playerID: Long, position: String?, vulnerability: String?, isMicOn: Boolean, isCameraOn: Boolean) {
        mListener = listener
        mPlayerId = playerID
        // The tile is local only when its id equals the session player's id.
        mIsLocal = playerID == CurrentSession.getPlayerInfo().playerID
        if (mIsLocal) {
            mHideVideoLocal = !isCameraOn
            mMuteAudioLocal = !isMicOn
            // Codes 3 and 4 go through hideVideo and showVideo, which also set the container
            // alpha.
            if (mHideVideoLocal) hideVideo(3) else showVideo(4)
            if (mMuteAudioLocal) setSoundNotif(3) else setSoundNotif(4)
        }
        if (mIsLocal) {
            if (isCameraOn) {
                binding.agoraVideoViewContainer.show()
                binding.videoIcon.colorFilter = null
                binding.videoIcon.setImageResource(R.drawable.video_on_white)
            } else {
                binding.videoIcon.setImageResource(R.drawable.video_off)
                binding.videoIcon.setColorFilter(ContextCompat.getColor(context, R.color.White), PorterDuff.Mode.SRC_ATOP)

            }
            if (isMicOn) binding.videoSoundIcon.setImageResource(R.drawable.mic) else
                binding.videoSoundIcon.setImageResource(R.drawable.mic_off)
        } else {
            // A remote tile starts with the speaker-off icon whatever the mic and camera arguments
            // say.
            binding.videoSoundIcon.setImageResource(R.drawable.sounds_off)
        }
        binding.agoraVideoMainLayout.setOnClickListener {
            if (!mIsLocal) {
                // Before fading in, a remote tile shows or hides each button layout according to
                // the remote flags.
                if (mMuteAudioRemote) binding.soundIconLayout.hide() else binding.soundIconLayout.show()
                if (mHideVideoRemote) binding.videoIconLayout.hide() else binding.videoIconLayout.show()
            }
            fadeIn()
        }
        if (position != null) {
            mPosition = position
            setPosition(mPosition)
            if (vulnerability != null) setVulnerabilityColor(vulnerability[0])
        }
        setAvatar(playerID)
    }

    fun setPosition(position: String) {
        mPosition = position
        // Any other value, including the default "X", shows the S label.
        binding.agoraVideoPlayerPosition.text = when (mPosition) {
            "N" -> context.getString(R.string.N)
            "E" -> context.getString(R.string.E)
            "S" -> context.getString(R.string.S)
            "W" -> context.getString(R.string.W)
            else -> context.getString(R.string.S)
        }
        binding.agoraVideoPlayerPosition.visibility = View.VISIBLE
    }

    fun setAvatar(playerID: Long) {
        // Id -2 uses a bundled drawable and makes no network request.
        if (playerID == -2L) {
            binding.agoraVideoAvatar.setImageResource(R.drawable.ic_avatar_argine)
        } else {
            // The player id is formatted into the avatar URL template; if loading fails, Glide
            // shows the default avatar drawable.
            val url = String.format(URL.getUrl(URL.Url.GETPLAYERAVATAR), playerID)
            Glide.with(context).applyDefaultRequestOptions(RequestOptions().error(R.drawable.avatar)).load(url).into(binding.agoraVideoAvatar)
        }
    }

    /**
     * 'A' is red for every seat, 'N' is red for N and S, 'E' is red for E and W, and anything else
     * is green; for example, 'E' gives red at W and green at N.
     */
    fun setVulnerabilityColor(vulnerability: Char) {
        if (vulnerability == 'A') {
            binding.agoraVideoPlayerPosition.setBackgroundResource(R.drawable.avatar_position_red_background)
        } else if (vulnerability == 'N') {
            if (mPosition.equals("N", ignoreCase = true) || mPosition.equals("S", ignoreCase = true)) {
                binding.agoraVideoPlayerPosition.setBackgroundResource(R.drawable.avatar_position_red_background)
            } else binding.agoraVideoPlayerPosition.setBackgroundResource(R.drawable.avatar_position_green_background)
        } else if (vulnerability == 'E') {
            if (mPosition.equals("E", ignoreCase = true) || mPosition.equals("W", ignoreCase = true)) {
                binding.agoraVideoPlayerPosition.setBackgroundResource(R.drawable.avatar_position_red_background)
            } else binding.agoraVideoPlayerPosition.setBackgroundResource(R.drawable.avatar_position_green_background)
        } else {
            binding.agoraVideoPlayerPosition.setBackgroundResource(R.drawable.avatar_position_green_background)
        }
    }

    fun addSurfaceView(surfaceView: SurfaceView?) {
        // Clearing first keeps exactly one surface in the container when a new one is attached.
        binding.agoraVideoViewContainer.removeAllViews()
        binding.agoraVideoViewContainer.addView(surfaceView)
    }

    private fun fadeOut() {
        // Animates alpha to 0 over 300 ms, then calls hide when the animation ends.
        binding.agoraLocalVideoButtonsLayout.animate().alpha(0.0f).setDuration(300).withEndAction { binding.agoraLocalVideoButtonsLayout.hide() }
    }

    private fun fadeIn() {
        // The layout is shown before the animation so the alpha rise is visible.
        binding.agoraLocalVideoButtonsLayout.show()
        binding.agoraLocalVideoButtonsLayout.animate().alpha(1.0f).setDuration(300)
        // Dropping the pending callbacks restarts the timer, so the buttons fade 4000 ms after the
        // last tap, not the first.
        handlerShowAnimation.removeCallbacksAndMessages(null)
        handlerShowAnimation.postDelayed({ fadeOut() }, 4000)
        // Button listeners are attached here rather than in initView, so the buttons respond only
        // after the first tap on the tile.
        binding.soundIconLayout.setOnClickListener(this)
        binding.videoIconLayout.setOnClickListener(this)

    }

    /**
     * The view's tag picks the branch; any tag other than the four listed leaves the size
     * unchanged. This assumes the view already has layout params.
     */
    fun setSize(sizeAvailable: Float, isLandscape: Boolean) {
        when (tag) {
            "top", "bottom" -> {
                if (isLandscape) {
                    // Width is capped at videoWidth; for example, videoWidth 300 and sizeAvailable
                    // 250.9 give width 250 and height (250 × 0.735 = 183.75) truncated to 183.
                    val sizeAdjust = min(videoWidth, sizeAvailable.toInt())
                    layoutParams.also {
                        it.width = sizeAdjust
                        it.height = (sizeAdjust * RATIO).toInt()
                    }.also { setLayoutParams(it) }
                } else {
                    layoutParams.also {
                        it.width = videoHeight
                        it.height = videoWidth
                    }.also { setLayoutParams(it) }
                }
            }
            "left", "right" -> {
                if (isLandscape) {
                    layoutParams.also {
                        it.width = videoHeight
                        it.height = videoWidth
                    }.also { setLayoutParams(it) }
                } else {
                    layoutParams.also {
                        it.width = videoWidth
                        it.height = videoHeight
                    }.also { setLayoutParams(it) }
                }
            }
        }
    }

    // reason: 3/4 local muted/unmuted, 5/6 remote muted/unmuted
    fun setSoundNotif(reason: Int) {
        // An unknown code changes no flag but still redraws the badge and button.
        when (reason) {
            3 -> mMuteAudioLocal = true
            4 -> mMuteAudioLocal = false
            5 -> mMuteAudioRemote = true
            6 -> mMuteAudioRemote = false
        }
        // A local tile always uses the mic_off image; a remote tile uses mic_off when the remote
        // player is muted, otherwise sounds_off.
        if (mIsLocal) binding.agoraMicNotif.setImageResource(R.drawable.mic_off) else if (mMuteAudioRemote) binding.agoraMicNotif.setImageResource(R.drawable.mic_off) else binding.agoraMicNotif.setImageResource(R.drawable.sounds_off)
        setSoundButtonState()
        // Visibility comes last, after both images are set.
        if (mMuteAudioLocal || mMuteAudioRemote) binding.agoraMicNotif.show() else binding.agoraMicNotif.hide()
    }

    private fun setSoundButtonState() {
        if (mMuteAudioLocal || mMuteAudioRemote) {
            // Either mute flag puts the button in its muted look; mIsLocal picks the mic or the
            // speaker icon.
            if (mIsLocal) binding.videoSoundIcon.setImageResource(R.drawable.mic_off) else binding.videoSoundIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.sounds_off))
        } else {
            if (mIsLocal) binding.videoSoundIcon.setImageResource(R.drawable.mic) else binding.videoSoundIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.sounds_on))
        }
    }

    // reason: 3/4 local hidden/shown, 5/6 remote hidden/shown
    fun setVideoNotif(reason: Int) {
        when (reason) {
            3 -> mHideVideoLocal = true
            4 -> mHideVideoLocal = false
            5 -> mHideVideoRemote = true
            6 -> mHideVideoRemote = false
        }
        // Same image choice as the sound badge, with video_off and eye_closed in place of the
        // sound icons.
        if (mIsLocal) binding.agoraVideoNotif.setImageResource(R.drawable.video_off) else if (mHideVideoRemote) binding.agoraVideoNotif.setImageResource(R.drawable.video_off) else binding.agoraVideoNotif.setImageResource(R.drawable.eye_closed)
        setVideoButtonState()
        if (mHideVideoLocal || mHideVideoRemote) binding.agoraVideoNotif.show() else binding.agoraVideoNotif.hide()
    }

    private fun setVideoButtonState() {
        if (mHideVideoLocal || mHideVideoRemote) {
            // Both hidden branches apply the white tint; only the image differs.
            if (mIsLocal) {
                binding.videoIcon.setColorFilter(ContextCompat.getColor(context, R.color.White), PorterDuff.Mode.SRC_ATOP)
                binding.videoIcon.setImageResource(R.drawable.video_off)
            } else {
                binding.videoIcon.setColorFilter(ContextCompat.getColor(context, R.color.White), PorterDuff.Mode.SRC_ATOP)
                binding.videoIcon.setImageResource(R.drawable.eye_closed)
            }
        } else {
            if (mIsLocal) {
                // The local shown state clears the tint, while the remote shown state keeps it.
                binding.videoIcon.colorFilter = null
                binding.videoIcon.setImageResource(R.drawable.video_on_white)
            } else {
                binding.videoIcon.setImageResource(R.drawable.eye)
                binding.videoIcon.setColorFilter(ContextCompat.getColor(context, R.color.White), PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    fun hideVideo(reason: Int) {
        setVideoNotif(reason)
        // Only alpha changes here, so the container keeps its layout space;
        // videoClickButtonBehavior toggles visibility instead.
        binding.agoraVideoViewContainer.alpha = 0f
    }

    fun showVideo(reason: Int) {
        setVideoNotif(reason)
        binding.agoraVideoViewContainer.alpha = 1f
    }

    override fun onClick(v: View?) {
        // A null view or an unmatched id does nothing.
        when (v?.id) {
            binding.soundIconLayout.id -> soundClickButtonBehavior()
            binding.videoIconLayout.id -> videoClickButtonBehavior()
        }
    }

    fun soundClickButtonBehavior() {
        // Flips the local flag whether or not the tile is local, then reports the new value with
        // the player id.
        mMuteAudioLocal = !mMuteAudioLocal
        if (mMuteAudioLocal) {
            if (mIsLocal) binding.videoSoundIcon.setImageResource(R.drawable.mic_off) else binding.videoSoundIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.sounds_off))
        } else {
            if (mIsLocal) binding.videoSoundIcon.setImageResource(R.drawable.mic) else binding.videoSoundIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.sounds_on))
        }
        mListener.onMuteAudio(mPlayerId, mMuteAudioLocal)
    }

    fun videoClickButtonBehavior() {
        // Flips the local hide flag and toggles the container between invisible and shown, not its
        // alpha.
        mHideVideoLocal = !mHideVideoLocal
        if (mHideVideoLocal) {
            binding.agoraVideoViewContainer.invisible()
            if (mIsLocal) {
                binding.videoIcon.setImageResource(R.drawable.video_off)
                binding.videoIcon.setColorFilter(ContextCompat.getColor(context, R.color.White), PorterDuff.Mode.SRC_ATOP)
            } else {
                binding.videoIcon.setImageResource(R.drawable.eye_closed)
                binding.videoIcon.setColorFilter(ContextCompat.getColor(context, R.color.White), PorterDuff.Mode.SRC_ATOP)
            }
        } else {
            binding.agoraVideoViewContainer.show()
            if (mIsLocal) {
                binding.videoIcon.colorFilter = null
                binding.videoIcon.setImageResource(R.drawable.video_on_white)
            } else {
                binding.videoIcon.setImageResource(R.drawable.eye)
                binding.videoIcon.setColorFilter(ContextCompat.getColor(context, R.color.White), PorterDuff.Mode.SRC_ATOP)
            }
        }
        // The listener gets the flag after the icons have been updated.
        mListener.onHideVideo(mPlayerId, mHideVideoLocal)
    }

    /**
     * Each callback gets the tile's player id and the new flag value.
     */
    interface OnVideoClickListener {
        fun onHideVideo(playerId: Long, hideVideo: Boolean)
        fun onMuteAudio(playerId: Long, muteAudio: Boolean)
    }

    companion object {
        /**
         * Height-to-width factor used only for top and bottom tiles in landscape.
         */
        const val RATIO = 0.735
    }
}
