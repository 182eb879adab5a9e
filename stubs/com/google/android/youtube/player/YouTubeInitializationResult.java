// Stand-in for the YouTube Android Player API (a jar from Google's site, not on Maven): why a player could not start.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
	/**
	 * The only value in this stub; the API's enum also has SUCCESS and other failure reasons.
	 */
	SERVICE_MISSING
}
