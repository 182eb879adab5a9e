/*
 * Wraps the YouTube player in a support fragment that plays one video on demand. Callers set
 * currentPlayedUrl and call playCurrentVideo, which resumes, reloads or releases by comparing it
 * with currentLoadedUrl. A request made before the player is ready is loaded in
 * onInitializationSuccess. The player's fullscreen state is tracked so onBackPressed can leave
 * fullscreen. After release, initialize must run again before anything plays.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.util.Log;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.seldalin.funbridge.utils.Utils;

public class FunBridgeYouTubeFragment extends YouTubePlayerSupportFragment implements YouTubePlayer.OnInitializedListener, YouTubePlayer.OnFullscreenListener  {
    //KEY YOUTUBE API


    public final static String YOUTUBE_DK="YOUR_YOUTUBE_API_KEY";


    /**
     * Video wanted by callers. Null means nothing to do, and an empty string makes
     * playCurrentVideo release the player.
     */
    public String currentPlayedUrl=null;
    /**
     * Video last handed to the player, set only by loadVideo and cleared by release. A match with
     * currentPlayedUrl means the video only needs resuming.
     */
    public String currentLoadedUrl =null;

    public YouTubePlayer youTubePlayer = null;
    public boolean initialized =false;
    public boolean fullscreen = false;


    public FunBridgeYouTubeFragment() {
        super();

    }
    public void initialize() {
        // Reset first, because only onInitializationSuccess sets it back to true.
        initialized = false;
        initialize(YOUTUBE_DK,this);
    }


    public static String getFrgmntBackStackTag() {
        return "fb_youtube_frmgt";
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

        initialized = true;

        youTubePlayer = player;
        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        //to react to full screen clic
        youTubePlayer.setOnFullscreenListener(this);
        // Loads a video that was requested before the player existed. An empty request is skipped
        // here.
        if (currentPlayedUrl!=null && !"".equals(currentPlayedUrl) ) {
            loadVideo();
        }

    }
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        initialized=false;
    }



    public boolean onBackPressed() {
        // True means the back press was used to leave fullscreen. False lets the caller handle the
        // back press.
        boolean handled = false;
        if (fullscreen && youTubePlayer!=null) {
            youTubePlayer.setFullscreen(false);
            handled = true;
        }
        return handled;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void release() {
        log("release()");
        // Does nothing when there is no player. Afterwards playCurrentVideo is a no-op until
        // initialize succeeds again.
        if (youTubePlayer != null) {
            youTubePlayer.release();
            youTubePlayer = null;
            currentLoadedUrl = null;
            initialized = false;
        }
    }

    @Override
    public void onFullscreen(boolean fullscreen) {
        // Kept for onBackPressed.
        this.fullscreen=fullscreen;
    }

    /* ----------  play  ------------------*/
    public void playCurrentVideo() {
        // With "abc" loaded and "abc" wanted, the player resumes; with "xyz" wanted, the video
        // reloads; with "" wanted, the player is released.
        log("playCurrentVideo() - currentPlayedUrl:"+currentPlayedUrl+"  currentLoadedUrl:"+currentLoadedUrl);
        if (currentPlayedUrl != null && youTubePlayer != null) {
            if (currentLoadedUrl != null && currentLoadedUrl.equals(currentPlayedUrl) && !"".equals(currentPlayedUrl)) {
                youTubePlayer.play();
            }
            else if ("".equals(currentPlayedUrl)) {
                release();
            }
            else {
                loadVideo();
            }
        }
    }
    private void loadVideo() {
        log("loadVideo");
        // The loaded id is recorded only when a player actually received it.
        if (youTubePlayer!=null) {
            youTubePlayer.loadVideo(currentPlayedUrl);
            currentLoadedUrl = currentPlayedUrl;
        }
    }

    /* ----------  log  ------------------*/
    private void log(String text) {
        if (Utils.LOGD) {
            Log.d("FunBridgeYouTubeFrgmt", text);
        }
    }
}
