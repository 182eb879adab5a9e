/*
 * Helpers for files in the app's cache folder and for reading streams as text. createOrOpenFile
 * gives the File that saveBitmap then fills with JPEG data.
 */
package com.seldalin.funbridge.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers: the picture files the app uploads and the text of raw resources.
 */
public class FileUtils {

    /** Type of file: a JPEG picture. */
    private static final int MEDIA_TYPE_IMAGE = 1;

    /**
     * Returns the file named after {@code name} in the app's cache folder (".jpg" for
     * MEDIA_TYPE_IMAGE), creating it when it does not exist yet.
     */
    public static File createOrOpenFile(Context context, int mediaType, String name) throws IOException {
        // Any other media type keeps the name unchanged. An existing file is reused, not emptied.
        File file = new File(context.getCacheDir(), mediaType == MEDIA_TYPE_IMAGE ? name + ".jpg" : name);
        if (!file.exists() && !file.createNewFile())
            throw new IOException("Cannot create " + file.getPath());
        return file;
    }

    /**
     * Writes the bitmap into the file as a JPEG, replacing what the file held.
     */
    public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
        if (bitmap == null || file == null)
            throw new IOException("No picture to save");
        // Opening the stream truncates the file, and try-with-resources closes it even when
        // compression throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it; an unreadable stream gives "".
     */
    public static String getStringForFile(InputStream inputStream) {
        try (InputStream in = inputStream) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // Bytes are gathered first and decoded once at the end, so a multi-byte UTF-8
            // character split across two 8 KB reads stays whole.
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure gives an empty string, so callers cannot tell a failed read from an
            // empty file.
            return "";
        }
    }
}
