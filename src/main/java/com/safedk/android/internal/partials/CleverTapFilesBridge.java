/*
 * Opens a FileOutputStream for the given file and returns whatever CreativeInfoManager.a gives
 * back for it, along with the file's path and the brand name constant.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class CleverTapFilesBridge {

    private final static String CLEVERTAP_BRAND_NAME = "com.clevertap";

    public static FileOutputStream fileOutputStreamCtor(File instance) throws FileNotFoundException {
        Logger.d("CleverTapFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/CleverTapFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
        // The stream is opened first, so a file that cannot be opened throws FileNotFoundException
        // before anything is reported.
        FileOutputStream fos = new FileOutputStream(instance);
        return CreativeInfoManager.a(CLEVERTAP_BRAND_NAME, instance.getPath(), fos);
    }
}
