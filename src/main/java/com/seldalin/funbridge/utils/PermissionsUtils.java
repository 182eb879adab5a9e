/*
 * Pairs each feature with the permissions it needs. A private builder lists them, verify checks
 * the whole list against the activity, and a request method asks for the same list through a
 * fragment under the feature's own code. The picture permission depends on the Android version, so
 * each list is built at call time.
 */
package com.seldalin.funbridge.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Runtime permission checks and requests. A request goes through the fragment, so its
 * onRequestPermissionsResult receives the request code: 110 camera + pictures, 111 camera,
 * 112 pictures, 113 files, 114 notifications.
 */
public class PermissionsUtils {

    private static final int REQUEST_TAKE_AND_GET_PICTURE = 110;
    private static final int REQUEST_TAKE_PICTURE = 111;
    private static final int REQUEST_GET_PICTURE = 112;
    private static final int REQUEST_GET_DATA = 113;
    private static final int REQUEST_NOTIFICATIONS = 114;

    private static String[] getPicturePermissions() {
        // From API 33, pictures are read with READ_MEDIA_IMAGES; earlier versions use
        // READ_EXTERNAL_STORAGE.
        return new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    private static String[] takePicturePermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    private static String[] takeAndGetPicturePermissions() {
        // Takes the version-dependent picture permission from getPicturePermissions, so both lists
        // stay in step.
        return new String[]{Manifest.permission.CAMERA, getPicturePermissions()[0]};
    }

    private static String[] notificationPermissions() {
        return new String[]{Manifest.permission.POST_NOTIFICATIONS};
    }

    /**
     * True only when every permission in the list is granted: one missing permission gives false,
     * and an empty list gives true.
     */
    private static boolean verify(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    public static boolean verifyTakeAndGetPicturePermissions(Activity activity) {
        return verify(activity, takeAndGetPicturePermissions());
    }

    public static boolean verifyTakePicturePermissions(Activity activity) {
        return verify(activity, takePicturePermissions());
    }

    public static boolean verifyGetPicturePermissions(Activity activity) {
        return verify(activity, getPicturePermissions());
    }

    /**
     * Notifications need a permission only from Android 13; before, they are always allowed.
     */
    public static boolean verifyGetNotificationPermissions(Activity activity) {
        // Below API 33 the short-circuit skips the check entirely.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || verify(activity, notificationPermissions());
    }

    public static void requestTakeAndGetPicturePermissions(Fragment fragment) {
        // Both permissions go in one request, so the fragment gets a single answer with code 110
        // that carries a result for each permission.
        fragment.requestPermissions(takeAndGetPicturePermissions(), REQUEST_TAKE_AND_GET_PICTURE);
    }

    public static void requestTakePicturePermissions(Fragment fragment) {
        fragment.requestPermissions(takePicturePermissions(), REQUEST_TAKE_PICTURE);
    }

    public static void requestGetPicturePermissions(Fragment fragment) {
        fragment.requestPermissions(getPicturePermissions(), REQUEST_GET_PICTURE);
    }

    /**
     * Same permission as the pictures (read the device's files), answered with code 113.
     */
    public static void requestGetDataPermissions(Fragment fragment) {
        fragment.requestPermissions(getPicturePermissions(), REQUEST_GET_DATA);
    }

    public static void requestGetNotificationPermissions(Fragment fragment) {
        fragment.requestPermissions(notificationPermissions(), REQUEST_NOTIFICATIONS);
    }
}
