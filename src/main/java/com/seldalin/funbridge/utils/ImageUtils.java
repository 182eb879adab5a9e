/*
 * Supports picking a picture. getPickImageIntent opens the gallery, the camera writes into
 * getTempFile, and getBitmapFromResult decodes whatever came back. The temp file has a fixed name
 * in the cache folder, so each camera shot replaces the previous one.
 */
package com.seldalin.funbridge.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picking a picture from the gallery or the camera and reading it back as a bitmap.
 */
public class ImageUtils {

    /** Largest side, in pixels, of a picture read with resize on. */
    private static final int MAX_SIDE = 1024;

    private static final String TEMP_IMAGE_NAME = "tempImage.jpg";

    /**
     * Intent that lets the player pick a picture from the gallery.
     */
    public static Intent getPickImageIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * File the camera writes its picture into (in the app's cache folder).
     */
    public static File getTempFile(Context context) {
        return new File(context.getCacheDir(), TEMP_IMAGE_NAME);
    }

    /**
     * Bitmap of the picture a pick or camera request returned: the picked uri, or the camera's
     * temp file when the result carries no uri. With resize on, large pictures are read sampled
     * down so their larger side is about MAX_SIDE. Null when the result is not OK or the picture
     * cannot be read.
     */
    public static Bitmap getBitmapFromResult(Context context, int resultCode, boolean resize, Intent data) {
        if (context == null || resultCode != Activity.RESULT_OK)
            return null;
        // A result without a uri is read from the camera temp file.
        Uri uri = (data != null && data.getData() != null) ? data.getData() : Uri.fromFile(getTempFile(context));
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (resize) {
                // The first pass reads only the picture size without decoding pixels. It uses its
                // own stream because decoding consumes the stream.
                options.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, options);
                }
                int sample = 1;
                // Doubles the sample while the halved larger side stays at least MAX_SIDE. A 4000
                // x 3000 picture gives sample 2 (4000/2 = 2000, then 4000/4 = 1000 < 1024) and is
                // read as 2000 x 1500. An unreadable size (-1) leaves sample 1.
                while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
                    sample *= 2;
                }
                // New options, so the second pass decodes pixels instead of only the bounds.
                options = new BitmapFactory.Options();
                options.inSampleSize = sample;
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
