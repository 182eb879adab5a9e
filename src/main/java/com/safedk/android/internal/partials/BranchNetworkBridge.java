/*
 * Wraps URLConnection and WebView calls made for the brand name constant, handing URLs, streams,
 * headers and page data to CreativeInfoManager and SafeDKWebAppInterface. Input and output streams
 * are replaced by what CreativeInfoManager.a returns, so callers read and write through those. For
 * an HTTP connection, an input stream that is an f is recorded in NetworkBridge.a.
 * httpUrlConnectionDisconnect releases it, and needs the same connection object to find it.
 * WebView loads are reported first and then performed.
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

public class BranchNetworkBridge {

    private final static String BRANCH_BRAND_NAME = "io.branch";
    private final static String SAFEDK_NETWORK_LOG_TAG = "SafeDKNetwork";

    /**
     * Returns the stream from CreativeInfoManager, which may wrap the connection's stream; a
     * failure to open it is logged and thrown.
     */
    public static InputStream urlConnectionGetInputStream(URLConnection instance) throws IOException {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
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
        // Callers get this value, not the raw connection stream. For a non-HTTP connection, or a
        // stream that is not an f, it is returned without being recorded.
        InputStream stream = CreativeInfoManager.a(BRANCH_BRAND_NAME, url, response, headers);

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

    public static OutputStream urlConnectionGetOutputStream(URLConnection instance) throws IOException {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");
        // The stream is opened before the URL is read. If getOutputStream throws, as
        // HttpURLConnection does when output was not enabled, nothing is logged.
        OutputStream response = instance.getOutputStream();
        String url = instance.getURL().toString();
        Logger.d(SAFEDK_NETWORK_LOG_TAG, "urlConnectionGetOutputStream url=" + url);
        // The caller writes to whatever this returns, which need not be the connection's own
        // stream.
        return CreativeInfoManager.a(BRANCH_BRAND_NAME, url, response);
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection instance) throws IOException {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        int responseCode = instance.getResponseCode();
        // Any status outside 200 to 299 returns before the body is touched. For a 404,
        // getInputStream would throw, so the early return keeps the status readable.
        if (responseCode < 200 || responseCode >= 300) {
            return responseCode;
        }
        String url = instance.getURL().toString();
        Logger.d(SAFEDK_NETWORK_LOG_TAG, "httpUrlConnectionGetResponseCode url=" + url);
        // The result is unused and the status is returned unchanged, but an IOException from
        // opening the body escapes first.
        CreativeInfoManager.a(BRANCH_BRAND_NAME, url, instance.getInputStream(), instance.getHeaderFields());
        return responseCode;
    }

    public static void httpUrlConnectionDisconnect(HttpURLConnection instance) {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");

        try {
            Logger.d(SAFEDK_NETWORK_LOG_TAG, "httpUrlConnectionDisconnect");

            // This is null when the connection was never recorded or was already disconnected. In
            // that case only the real disconnect below runs.
            f safedkInputStream = NetworkBridge.a.remove(instance);
            if (safedkInputStream != null) {
                safedkInputStream.a();
            }
        } catch (Throwable e) {
        }

        instance.disconnect();
    }

    public static void webviewLoadUrl(WebView instance, String url) {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");
        Logger.d(SAFEDK_NETWORK_LOG_TAG, "webviewLoadUrl. url: " + url + ", WebView address : " + instance.toString());
        // Both reports run before loadUrl, so they see the URL even if loading later fails.
        NetworkBridge.logWebviewLoadURLRequest(BRANCH_BRAND_NAME, instance, url);
        SafeDKWebAppInterface.a(BRANCH_BRAND_NAME, instance, url);
        instance.loadUrl(url);
    }

    public static void webviewLoadDataWithBaseURL(WebView instance, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->webviewLoadDataWithBaseURL(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");

        Logger.d(SAFEDK_NETWORK_LOG_TAG, "webviewLoadDataWithBaseURL: " + baseUrl + ", WebView address : " + instance.toString());
        // The brand name comes last in this call. SafeDKWebAppInterface.a then gets the page data
        // rather than the base URL.
        CreativeInfoManager.a(baseUrl, data, instance, BRANCH_BRAND_NAME);
        SafeDKWebAppInterface.a(BRANCH_BRAND_NAME, instance, data);
        instance.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

}
