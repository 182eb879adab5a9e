/*
 * Wraps URLConnection calls made for the brand name constant and hands what they return to
 * CreativeInfoManager. urlConnectionGetInputStream returns the stream that CreativeInfoManager.a
 * gives back. For an HTTP connection whose stream is an f, it also records the pair in
 * NetworkBridge.a. httpUrlConnectionDisconnect removes that record and calls a() on the stream
 * before the real disconnect. httpUrlConnectionGetResponseCode passes on the body of 2xx
 * responses.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.f;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class AgoraNetworkBridge {

    private final static String AGORA_BRAND_NAME = "io.agora";
    private final static String SAFEDK_NETWORK_LOG_TAG = "SafeDKNetwork";

    public static InputStream urlConnectionGetInputStream(URLConnection instance) throws IOException {
        Logger.d("AgoraNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AgoraNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        String url = instance.getURL().toString();
        Logger.d(SAFEDK_NETWORK_LOG_TAG, "urlConnectionGetInputStream : " + url);
        Map<String, List<String>> headers = instance.getHeaderFields();

        InputStream response = null;
        try {
            response = instance.getInputStream();
        } catch (Throwable e) {
            Logger.d(SAFEDK_NETWORK_LOG_TAG, "Exception in urlConnectionGetInputStream : " + e.getMessage(), e);
            throw e;
        }
        InputStream stream = CreativeInfoManager.a(AGORA_BRAND_NAME, url, response, headers);

        // track the stream per connection so httpUrlConnectionDisconnect can release it
        if (instance instanceof HttpURLConnection && stream instanceof f) {
            Logger.d(SAFEDK_NETWORK_LOG_TAG, "following HttpURLConnection:" + instance + " and stream: " + stream);

            f safedkInputStream = (f)stream;
            HttpURLConnection httpURLConnection = (HttpURLConnection) instance;

            NetworkBridge.a.put(httpURLConnection, safedkInputStream);
            safedkInputStream.a(httpURLConnection);
        }

        return stream;
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection instance) throws IOException {
        Logger.d("AgoraNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AgoraNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        int responseCode = instance.getResponseCode();
        // Only 200 to 299 go on. A 204 reads the body, while a 304 or 404 returns at once, since
        // getInputStream on an error status throws.
        if (responseCode < 200 || responseCode >= 300) {
            return responseCode;
        }
        String url = instance.getURL().toString();
        Logger.d(SAFEDK_NETWORK_LOG_TAG, "httpUrlConnectionGetResponseCode url=" + url);
        // The returned stream is discarded. An IOException from opening the body still escapes
        // here, even though the status was already read.
        CreativeInfoManager.a(AGORA_BRAND_NAME, url, instance.getInputStream(), instance.getHeaderFields());
        return responseCode;
    }

    public static void httpUrlConnectionDisconnect(HttpURLConnection instance) {
        Logger.d("AgoraNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AgoraNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");

        try {
            Logger.d(SAFEDK_NETWORK_LOG_TAG, "httpUrlConnectionDisconnect");

            f safedkInputStream = NetworkBridge.a.remove(instance);
            if (safedkInputStream != null) {
                safedkInputStream.a();
            }
        } catch (Throwable e) {
        }

        // This sits outside the try, so a failure while releasing the tracked stream still lets
        // the connection close.
        instance.disconnect();
    }
}
