/*
 * Wraps an inflated layout that holds a YouTube player view and an overlay view. initView ties the
 * player to a lifecycle and cues the given video once the player reports it is ready.
 */
package com.seldalin.funbridge.viewutils.result

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.seldalin.funbridge.databinding.ViewYoutubeBinding

/**
 * A YouTube video inside a message: the player, cued on the video, under focusView, which takes
 * the clicks of the caller (play in the app's player, long click on the message).
 */
class YoutubeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * itself.
     */
    private val binding = ViewYoutubeBinding.inflate(LayoutInflater.from(context), this, true)

    val focusView: View
        get() = binding.viewYoutubeView

    /** The player follows the given lifecycle (paused and released with it). */
    fun initView(videoId: String, lifecycle: Lifecycle) {
        // addObserver brings the player up to the lifecycle's current state at once, and from then
        // on it follows later events.
        lifecycle.addObserver(binding.viewYoutubePlayer)
        binding.viewYoutubePlayer.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // cueVideo loads the video at 0 seconds without starting it. The call sits in
                // onReady because the player takes no commands before it is ready. Each initView
                // call adds another listener.
                youTubePlayer.cueVideo(videoId, 0f)
            }
        })
    }
}
