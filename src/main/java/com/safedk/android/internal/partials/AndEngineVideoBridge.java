/*
 * Wraps MediaPlayer start, stop and setDataSource calls, reporting each to CreativeInfoManager
 * with the brand name before the real player call. Reporting runs inside a catch of Exception, so
 * a reporting failure is logged and the player call still happens. Exceptions from the player call
 * itself reach the caller.
 */
package com.safedk.android.internal.partials;

import android.media.MediaPlayer;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.FileDescriptor;
import java.io.IOException;

public class AndEngineVideoBridge {

    private final static String ANDENGINE_BRAND_NAME = "org.andengine";

    public static void MediaPlayerStart(MediaPlayer instance) throws IllegalStateException {
        Logger.d("AndEngineVideo|SafeDK: Partial-Video> Lcom/safedk/android/internal/partials/AndEngineVideoBridge;->MediaPlayerStart(Landroid/media/MediaPlayer;)V");
        try {
            Logger.d("VideoBridge", "MediaPlayerStart: " + instance);
            CreativeInfoManager.a(ANDENGINE_BRAND_NAME, instance);
        }
        catch(Exception e) {
            // Only Exception is caught here. An Error thrown while reporting propagates, and
            // start() is then not called.
            Logger.d("VideoBridge", "exception in MediaPlayerStart: " + e.getMessage());
        }
        instance.start();
    }

    public static void MediaPlayerStop(MediaPlayer instance) throws IllegalStateException {
        Logger.d("AndEngineVideo|SafeDK: Partial-Video> Lcom/safedk/android/internal/partials/AndEngineVideoBridge;->MediaPlayerStop(Landroid/media/MediaPlayer;)V");
        try {
            Logger.d("VideoBridge", "MediaPlayerStop: " + instance);
            // Stopping is reported through onVideoCompleted before stop() runs. So a stop that
            // then throws IllegalStateException has still been reported.
            CreativeInfoManager.onVideoCompleted(ANDENGINE_BRAND_NAME, instance);
        }
        catch(Exception e) {
            Logger.d("VideoBridge", "exception in MediaPlayerStop: " + e.getMessage());
        }
        instance.stop();
    }

    public static void MediaPlayerSetDataSource(MediaPlayer instance, FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {
        Logger.d("AndEngineVideo|SafeDK: Partial-Video> Lcom/safedk/android/internal/partials/AndEngineVideoBridge;->MediaPlayerSetDataSource(Landroid/media/MediaPlayer;Ljava/io/FileDescriptor;)V");
        try {
            Logger.d("VideoBridge", "MediaPlayerSetDataSource: player " + instance + ", fd " + fd);
            // The descriptor is reported before setDataSource, so one the player then rejects has
            // already been passed on.
            CreativeInfoManager.a(ANDENGINE_BRAND_NAME, instance, fd);
        }
        catch(Exception e) {
            Logger.d("VideoBridge", "exception in MediaPlayerSetDataSource: " + e.getMessage());
        }

        instance.setDataSource(fd);
    }

    public static void MediaPlayerSetDataSource(MediaPlayer instance, FileDescriptor fd, long offset, long length) throws IOException, IllegalArgumentException, IllegalStateException {
        Logger.d("AndEngineVideo|SafeDK: Partial-Video> Lcom/safedk/android/internal/partials/AndEngineVideoBridge;->MediaPlayerSetDataSource(Landroid/media/MediaPlayer;Ljava/io/FileDescriptor;JJ)V");
        try {
            Logger.d("VideoBridge", "MediaPlayerSetDataSource2: player " + instance + ", fd " + fd);
            // Only the descriptor is reported. Offset and length reach the player but not
            // CreativeInfoManager, so two ranges of one file look the same there.
            CreativeInfoManager.a(ANDENGINE_BRAND_NAME, instance, fd);
        }
        catch(Exception e) {
            Logger.d("VideoBridge", "exception in MediaPlayerSetDataSource: " + e.getMessage());
        }

        instance.setDataSource(fd, offset, length);
    }
}
