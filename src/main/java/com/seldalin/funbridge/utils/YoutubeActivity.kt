/*
 * Plays one YouTube video inside the app. Callers build the intent with newIntent, onCreate reads
 * the id back under the same extra key, and the video loads only once the player view reports it
 * is ready.
 */
package com.seldalin.funbridge.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.seldalin.funbridge.databinding.ActivityYoutubeBinding

/**
 * Full-screen in-app player for one YouTube video, given by its id.
 */
class YoutubeActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_VIDEO_ID = "videoId"

        fun newIntent(context: Context, videoId: String): Intent =
            Intent(context, YoutubeActivity::class.java).putExtra(EXTRA_VIDEO_ID, videoId)
    }

    private lateinit var binding: ActivityYoutubeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYoutubeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty id, which is still passed to loadVideo.
        val videoId = intent.getStringExtra(EXTRA_VIDEO_ID) ?: ""
        // The view follows the activity's lifecycle (pause, release on destroy).
        lifecycle.addObserver(binding.youtubePlayerView)
        binding.youtubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // Loading has to wait for onReady. The second argument starts playback at 0
                // seconds.
                youTubePlayer.loadVideo(videoId, 0f)
            }
        })
    }
}
