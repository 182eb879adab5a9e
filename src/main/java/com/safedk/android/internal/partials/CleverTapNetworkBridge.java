/*
 * Stands between callers and URLConnection or WebView, passing each URL, stream, header map or
 * page to CreativeInfoManager or SafeDKWebAppInterface under the brand name constant. The streams
 * callers receive are the ones CreativeInfoManager.a returns. An HTTP input stream that is an f is
 * recorded in NetworkBridge.a until httpUrlConnectionDisconnect releases it by calling a().
 * Response codes are returned unchanged, with the body handed on only for success.
 */
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.SafeDKWebAppInterface;
import com.safedk.android.internal.f;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class CleverTapNetworkBridge {

    private final static String CLEVERTAP_BRAND_NAME = "com.clevertap";
    private final static String SAFEDK_NETWORK_LOG_TAG = "SafeDKNetwork";

    public static InputStream urlConnectionGetInputStream(URLConnection instance) throws IOException {
        Logger.d("CleverTapNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/CleverTapNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        String url = instance.getURL().toString();
        Logger.d(SAFEDK_NETWORK_LOG_TAG, "urlConnectionGetInputStream : " + url);
        // Reading headers may connect. Failures here throw unlogged, unlike the body open below.
        Map<String, List<String>> headers = instance.getHeaderFields();

        InputStream response = null;
        try {
            response = instance.getInputStream();
        } catch (Throwable e) {
            // The failure is rethrown unchanged after logging, and neither CreativeInfoManager nor
            // NetworkBridge.a sees this connection.
            Logger.d(SAFEDK_NETWORK_LOG_TAG, "Exception in urlConnectionGetInputStream : " + e.getMessage(), e);
            throw e;
        }
        InputStream stream = CreativeInfoManager.a(CLEVERTAP_BRAND_NAME, url, response, headers);

        // track the stream per connection so httpUrlConnectionDisconnect can release it
        if (instance instanceof HttpURLConnection && stream instanceof f) {
            Logger.d(SAFEDK_NETWORK_LOG_TAG, "following HttpURLConnection:" + instance + " and stream: " + stream);

            f safedkInputStream = (f)stream;
            HttpURLConnection httpURLConnection = (HttpURLConnection) instance;

            NetworkBridge.a.put(httpURLConnection, safedkInputStream);
            safedkInputStream.a(httpURLConnection);
        }

        // Non-HTTP connections, and streams that are not an f, come back unrecorded, leaving
        // nothing for disconnect to release.
        return stream;
    }

    public static OutputStream urlConnectionGetOutputStream(URLConnection instance) throws IOException {
        Logger.d("CleverTapNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/CleverTapNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");
        // Opening happens before logging, so a failing getOutputStream leaves no log line and
        // throws straight to the caller.
        OutputStream response = instance.getOutputStream();
        String url = instance.getURL().toString();
        Logger.d(SAFEDK_NETWORK_LOG_TAG, "urlConnectionGetOutputStream url=" + url);
        // Writes go through the returned stream, which need not be the connection's own.
        return CreativeInfoManager.a(CLEVERTAP_BRAND_NAME, url, response);
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection instance) throws IOException {
        Logger.d("CleverTapNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/CleverTapNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        int responseCode = instance.getResponseCode();
        // A 200 or 204 goes on to read the body. A 301 or 500 returns at once, avoiding
        // getInputStream, which throws on error statuses.
        if (responseCode < 200 || responseCode >= 300) {
            return responseCode;
        }
        String url = instance.getURL().toString();
        Logger.d(SAFEDK_NETWORK_LOG_TAG, "httpUrlConnectionGetResponseCode url=" + url);
        // The stream handed on here is not kept. A failure to open it throws out of this method
        // although the status was read.
        CreativeInfoManager.a(CLEVERTAP_BRAND_NAME, url, instance.getInputStream(), instance.getHeaderFields());
        return responseCode;
    }

    public static void httpUrlConnectionDisconnect(HttpURLConnection instance) {
        Logger.d("CleverTapNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/CleverTapNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");

        try {
            Logger.d(SAFEDK_NETWORK_LOG_TAG, "httpUrlConnectionDisconnect");

            // A connection never recorded, or already disconnected, yields null, so no release
            // runs.
            f safedkInputStream = NetworkBridge.a.remove(instance);
            if (safedkInputStream != null) {
                safedkInputStream.a();
            }
        } catch (Throwable e) {
        }

        // This sits after the swallowed try, so the connection closes even if releasing its stream
        // fails.
        instance.disconnect();
    }

    public static void webviewLoadUrl(WebView instance, String url) {
        Logger.d("CleverTapNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/CleverTapNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");
        Logger.d(SAFEDK_NETWORK_LOG_TAG, "webviewLoadUrl. url: " + url + ", WebView address : " + instance.toString());
        // Reported before loadUrl, so a load that fails later was still seen.
        NetworkBridge.logWebviewLoadURLRequest(CLEVERTAP_BRAND_NAME, instance, url);
        SafeDKWebAppInterface.a(CLEVERTAP_BRAND_NAME, instance, url);
        instance.loadUrl(url);
    }

    public static void webviewLoadDataWithBaseURL(WebView instance, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        Logger.d("CleverTapNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/CleverTapNetworkBridge;->webviewLoadDataWithBaseURL(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");

        Logger.d(SAFEDK_NETWORK_LOG_TAG, "webviewLoadDataWithBaseURL: " + baseUrl + ", WebView address : " + instance.toString());
        // The argument order differs from the stream calls, with the brand name last. The page
        // data, not the URL, goes to SafeDKWebAppInterface.a.
        CreativeInfoManager.a(baseUrl, data, instance, CLEVERTAP_BRAND_NAME);
        SafeDKWebAppInterface.a(CLEVERTAP_BRAND_NAME, instance, data);
        instance.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

}
