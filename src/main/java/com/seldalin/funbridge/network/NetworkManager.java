/*
 * Sends HTTP GET requests through a Volley request queue owned by each instance and reports
 * results asynchronously to an Android Handler. The public method turns a parameter map into a
 * query string and delegates to the private method. That method parses the response text into an
 * instance of the requested class. It then posts a message whose what field is the ordinal of the
 * given message type, so the receiver identifies the reply by that code.
 */
package com.seldalin.funbridge.network;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.responses.FbResponse;

import java.io.IOException;
import java.util.Map;

public class NetworkManager {

    private com.android.volley.RequestQueue queue;

    public NetworkManager(Context ctx) {
        // Volley.newRequestQueue creates and starts the queue; every request made by this instance
        // goes through it.
        queue = Volley.newRequestQueue(ctx);
    }

    public void sendGetRequest(String url, Map<String, String> headers, final android.os.Handler replyTo, final INTERNAL_MESSAGES rspMsgType, final Class rspClass) {

        // 1. Build URL
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(url);

        // Each entry becomes key=value, the first prefixed by "?" and the rest by "&", in the
        // map's iteration order; e.g. url "u" with a=1 then b=2 gives "u?a=1&b=2". Keys and values
        // are inserted exactly as given, and an empty map leaves the URL unchanged.
        if(!headers.isEmpty()) {
            boolean first = true;
            for(String key: headers.keySet()) {
                urlBuilder.append(String.format("%s%s=%s", (first)?"?":"&", key, headers.get(key)));
                if(first) {
                    first = false;
                }
            }
        }

        sendGetRequest(urlBuilder.toString(), replyTo, rspMsgType, rspClass);

    }

    /**
     * The parsed response reaches replyTo under "RSP" on success; parse errors and network errors are
     * printed and reported to replyTo with the same message code but no "RSP" entry.
     */
    private void sendGetRequest(String url, final android.os.Handler replyTo, final INTERNAL_MESSAGES rspMsgType, final Class rspClass){
        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    // Volley delivers both listeners on the main thread by default, so replyTo
                    // receives its messages from there.
                    @Override
                    public void onResponse(String response) {
                        android.os.Message statusMsg = new android.os.Message();
                        android.os.Bundle replyBundle = new android.os.Bundle();
                        // The code is set before parsing so the same what value reaches the
                        // handler whether parsing succeeds or throws IOException.
                        statusMsg.what = rspMsgType.ordinal();

                        // The parsed object is cast to Serializable, so rspClass must describe a
                        // Serializable type for the bundle to be built.
                        try {
                            // 1. Generate an object from the response text
                            Object pojo = FBJsonUtils.parse(response, rspClass);
                            // 2. Create the status message and replyTo
                            replyBundle.putSerializable("RSP", (java.io.Serializable) pojo);
                            statusMsg.setData(replyBundle);
                            replyTo.sendMessage(statusMsg);
                        } catch (IOException e) {
                            e.printStackTrace();
                            replyTo.sendMessage(statusMsg);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                error.printStackTrace();
                // The error path uses the same code as success, so the handler cannot tell a
                // network error from a parse error.
                replyTo.sendEmptyMessage(rspMsgType.ordinal());
            }
        });

        // Add the request to the RequestQueue.
        queue.add(stringRequest);
    }

    public static <T> void sendPostRequest(String url, Map<String, String> headers, final Map<String, Object> body, final com.fasterxml.jackson.core.type.TypeReference<FbResponse<T>> rspType){
    }
}
