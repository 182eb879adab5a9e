// Stand-in for the YouTube Android Player API (not on Maven): the player and its listener types.
package com.google.android.youtube.player;

public interface YouTubePlayer {

	enum PlayerStyle {
		/**
		 * Only DEFAULT here; the API also has MINIMAL and CHROMELESS.
		 */
		DEFAULT
	}

	interface Provider {
		void initialize(String developerKey, OnInitializedListener listener);
	}

	interface OnInitializedListener {
		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
	}

	interface OnFullscreenListener {
		void onFullscreen(boolean fullscreen);
	}

	void setPlayerStyle(PlayerStyle style);

	void setOnFullscreenListener(OnFullscreenListener listener);

	void setFullscreen(boolean fullscreen);

	void loadVideo(String videoId);

	void play();

	void pause();

	void release();
}
