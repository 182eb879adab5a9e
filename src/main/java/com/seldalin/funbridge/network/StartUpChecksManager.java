/*
 * Runs one startup check against the server and reports either the parsed answer or an error to a
 * single registered listener. The public entry starts a first try. The private overload picks the
 * request queue and URL root for that try, builds the URL with the app's major version, and posts
 * an uncached StringRequest. Success bodies go through parseResponse. Network-type failures on the
 * first try start exactly one retry against the retry root; any other failure, or any failure of
 * the retry, is reported with the host that was used. Clearing the listener stops all callbacks
 * and also prevents the retry.
 */
package com.seldalin.funbridge.network;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.seldalin.funbridge.FunBridgeApplication;
import com.seldalin.funbridge.accounts.FunBridgeLoginManager;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class StartUpChecksManager {

    /**
     * Read on each callback; once it is null, responses and errors are dropped.
     */
    private volatile StartUpChecksResponseListener listener;

    /**
     * Replaced on every attempt by the queue returned for that attempt, so the retry may run on a
     * different queue than the first try.
     */
    private RequestQueue queue;

    public StartUpChecksManager(StartUpChecksResponseListener listener)
    {
        this.listener = listener;
    }

    public void doStartUpChecks(Context context, boolean forceNoHttps)
    {
        doStartUpChecks(context, forceNoHttps, false);
    }

    private void doStartUpChecks(Context context, boolean forceNoHttps, boolean isRetry){
        String usedHost;
        // HTTPS is requested only when URL.isHttps is set and the caller did not force plain HTTP.
        if(isRetry)
        {
            queue = Communicator.volleyRequest(context, isRetry);
            usedHost = URL.getStartUpChecksRetryUrlRoot(context, URL.isHttps && !forceNoHttps);
        }
        else
        {
            queue = Communicator.volleyRequest(context, isRetry);
            usedHost = URL.getStartUpChecksFirstTryUrlRoot(context, URL.isHttps && !forceNoHttps);
        }

        // Each listener carries the flags of this attempt, so an error on the retry sees isRetry
        // true and is reported rather than retried again.
        doStartUpChecks(getStartUpChecksUrlWithParams(context, usedHost), new StartUpCheckResponseListener(forceNoHttps), new StartUpChecksErrorListener(usedHost, forceNoHttps, isRetry));
    }

    private void doStartUpChecks(String url, Response.Listener<String> listener, Response.ErrorListener errorListener)
    {
        StringRequest get = new StringRequest(Request.Method.POST, url, listener, errorListener);
        // The whole queue cache is cleared and caching is turned off, so the check never answers
        // from a stored response.
        queue.getCache().clear();
        get.setShouldCache(false);
        Utils.log("StartUpCheck Request send to " + url);
        queue.add(get);
    }

    private String getStartUpChecksUrlWithParams(Context context, String host)
    {
        String versionName = FunBridgeApplication.getVersionName(context);
        // Only the major component is sent: the version name "4.12.3" yields "4".
        versionName = versionName.split("\\.")[0];
        return host + String.format(Constants.URL_STARTUP_CHECKS, versionName);
    }

    private StartUpCheckResponse parseResponse(String response, boolean forceNoHttps) throws JSONException
    {
        Utils.log("startUpChecks:" + response);
        StartUpCheckResponse object = new StartUpCheckResponse();
        JSONObject json = new JSONObject(response);
        if(json.has("currentProdVersion"))
        {
            object.currentProdVersion = json.getString("currentProdVersion");
            String[] split = object.currentProdVersion.split("\\.");
            // Packs major.minor.patch into one int for comparison, so "4.12.3" gives 4*1000000 +
            // 12*1000 + 3 = 4012003. The ordering holds only while minor and patch stay below
            // 1000.
            object.currentProdVersionInt = Integer.valueOf(split[0]) * 1000000 + Integer.valueOf(split[1]) * 1000 + Integer.valueOf(split[2]);
        }

        if(json.has("min version"))
        {
            object.minVersion = json.getString("min version");
            String[] split = object.minVersion.split("\\.");
            object.minVersionInt = Integer.valueOf(split[0]) * 1000000 + Integer.valueOf(split[1]) * 1000 + Integer.valueOf(split[2]);
        }

        if(json.has("https"))
        {
            object.https = json.getBoolean("https");
        }
        object.forceNoHttps = forceNoHttps;
        // False when the key is absent or holds JSON null.
        object.isMaintenance = (json.has("isMaintenance") && !json.isNull("isMaintenance")) && json.getBoolean("isMaintenance");

        if(json.has("messages"))
        {
            JSONObject messages = json.getJSONObject("messages");
            // A French language prefix selects the "fr" text and anything else selects "en". A
            // missing entry throws JSONException, which the response listener reports as an error.
            if(FunBridgeLoginManager.getTruncatedLang().startsWith("fr"))
                object.message = messages.getString("fr");
            else
                object.message = messages.getString("en");

            object.isBlockingMessage = messages.has("block") && messages.getBoolean("block");
        }
        else
        {
            object.message = null;
            object.isBlockingMessage = false;
        }

        return object;
    }

    private class StartUpCheckResponseListener  implements Response.Listener<String>
    {
        private boolean forceNoHttps;
        StartUpCheckResponseListener(boolean forceNoHttps)
        {
            this.forceNoHttps = forceNoHttps;
        }

        @Override
        public void onResponse(String response) {
            if(listener!= null)
                try {
                    listener.onStartUpCheckResponseReceived(parseResponse(response, forceNoHttps));
                } catch (JSONException e) {
                    listener.onStartUpCheckError("JSONException");
                }
        }
    }

    private class StartUpChecksErrorListener implements Response.ErrorListener
    {
        private boolean isRetry;
        private boolean forceNoHttps;
        private String hostUsed;
        public StartUpChecksErrorListener(String hostUsed, boolean forceNoHttps, boolean isRetry)
        {
            this.hostUsed = hostUsed;
            this.forceNoHttps = forceNoHttps;
            this.isRetry = isRetry;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if(listener == null)
                return;

            // Timeout, server, network and parse failures are retryable. Other VolleyError types,
            // such as authentication failures, go straight to the error callback.
            boolean needRetry = (error instanceof  TimeoutError||error instanceof  ServerError ||error instanceof  NetworkError ||error instanceof  ParseError) ? true : false;

            if(needRetry && !isRetry)
            {
                // The retry takes its Context from the listener, since the original one is not
                // kept.
                doStartUpChecks(listener.getContext(), forceNoHttps, true);
            }
            else
            {
                listener.onStartUpCheckError(error, hostUsed);
            }
        }
    }

    public static class StartUpCheckResponse{

        public String currentProdVersion;
        public int currentProdVersionInt;

        public String minVersion;
        public int minVersionInt;

        public boolean https;
        public boolean forceNoHttps;
        public boolean isMaintenance;
        public String message;
        public boolean isBlockingMessage;
    }

    public interface StartUpChecksResponseListener
    {
        void onStartUpCheckResponseReceived(StartUpCheckResponse response);

        void onStartUpCheckError(VolleyError error, String hostUsed);

        void onStartUpCheckError(String error);

        Context getContext();
    }

    /**
     * Clears the current listener, whatever argument is passed.
     */
    public void unregisterListener(StartUpChecksResponseListener listener) {
        this.listener = null;
    }
}
