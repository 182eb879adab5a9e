/*
 * Wraps URLConnection calls made for the brand name constant. Input and output streams are passed
 * to CreativeInfoManager.a, and callers use what it returns. An HTTP input stream that is an f is
 * recorded in NetworkBridge.a keyed by its connection. httpUrlConnectionDisconnect removes the
 * record and calls a() before disconnecting. httpUrlConnectionGetResponseCode hands on the body
 * for 2xx statuses only.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.f;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class CloudinaryNetworkBridge {

    private final static String CLOUDINARY_BRAND_NAME = "com.cloudinary";
    private final static String SAFEDK_NETWORK_LOG_TAG = "SafeDKNetwork";

    public static InputStream urlConnectionGetInputStream(URLConnection instance) throws IOException {
        Logger.d("CloudinaryNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/CloudinaryNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        String url = instance.getURL().toString();
        Logger.d(SAFEDK_NETWORK_LOG_TAG, "urlConnectionGetInputStream : " + url);
        Map<String, List<String>> headers = instance.getHeaderFields();

        InputStream response = null;
        try {
            response = instance.getInputStream();
        } catch (Throwable e) {
            // Logged with its stack and rethrown as the same exception. Nothing is passed on or
            // recorded then.
            Logger.d(SAFEDK_NETWORK_LOG_TAG, "Exception in urlConnectionGetInputStream : " + e.getMessage(), e);
            throw e;
        }
        InputStream stream = CreativeInfoManager.a(CLOUDINARY_BRAND_NAME, url, response, headers);

        // track the stream per connection so httpUrlConnectionDisconnect can release it
        if (instance instanceof HttpURLConnection && stream instanceof f) {
            Logger.d(SAFEDK_NETWORK_LOG_TAG, "following HttpURLConnection:" + instance + " and stream: " + stream);

            f safedkInputStream = (f)stream;
            HttpURLConnection httpURLConnection = (HttpURLConnection) instance;

            NetworkBridge.a.put(httpURLConnection, safedkInputStream);
            safedkInputStream.a(httpURLConnection);
        }

        // Anything other than an HTTP connection with an f stream is returned unrecorded.
        return stream;
    }

    public static OutputStream urlConnectionGetOutputStream(URLConnection instance) throws IOException {
        Logger.d("CloudinaryNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/CloudinaryNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");
        // If this throws, for example on an HTTP connection without output enabled, nothing is
        // logged.
        OutputStream response = instance.getOutputStream();
        String url = instance.getURL().toString();
        Logger.d(SAFEDK_NETWORK_LOG_TAG, "urlConnectionGetOutputStream url=" + url);
        return CreativeInfoManager.a(CLOUDINARY_BRAND_NAME, url, response);
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection instance) throws IOException {
        Logger.d("CloudinaryNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/CloudinaryNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        int responseCode = instance.getResponseCode();
        // A 200 reads the body, while a 404 returns here, because getInputStream throws for error
        // statuses.
        if (responseCode < 200 || responseCode >= 300) {
            return responseCode;
        }
        String url = instance.getURL().toString();
        Logger.d(SAFEDK_NETWORK_LOG_TAG, "httpUrlConnectionGetResponseCode url=" + url);
        // The result is discarded, and an IOException from getInputStream still escapes after the
        // status was read.
        CreativeInfoManager.a(CLOUDINARY_BRAND_NAME, url, instance.getInputStream(), instance.getHeaderFields());
        return responseCode;
    }

    public static void httpUrlConnectionDisconnect(HttpURLConnection instance) {
        Logger.d("CloudinaryNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/CloudinaryNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");

        try {
            Logger.d(SAFEDK_NETWORK_LOG_TAG, "httpUrlConnectionDisconnect");

            // Null for untracked or already disconnected connections, leaving just the real
            // disconnect.
            f safedkInputStream = NetworkBridge.a.remove(instance);
            if (safedkInputStream != null) {
                safedkInputStream.a();
            }
        } catch (Throwable e) {
        }

        // Kept outside the try so a failed release cannot stop the disconnect.
        instance.disconnect();
    }

}
