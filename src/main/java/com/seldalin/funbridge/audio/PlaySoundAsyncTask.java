/*
 * Starts a prepared MediaPlayer from an AsyncTask worker thread and lets the player release itself
 * when playback completes.
 */
package com.seldalin.funbridge.audio;

import android.media.MediaPlayer;
import android.os.AsyncTask;

/**
 * Plays a sound effect off the UI thread and releases its player once the sound has ended.
 */
public class PlaySoundAsyncTask extends AsyncTask<Void, Void, Void> {

    private final MediaPlayer mediaPlayer;

    /**
     * @param mediaPlayer a prepared player, as MediaPlayer.create gives (null when the sound could
     *                    not be loaded: nothing is played then)
     */
    public PlaySoundAsyncTask(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (mediaPlayer == null)
            return null;
        // Set before start() so that even a very short sound releases the player when it
        // completes.
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
        return null;
    }
}
