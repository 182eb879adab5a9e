/*
 * Volley request that sends a string body, uses caller-supplied headers when they are given, and
 * turns the response body into a T through FBJsonUtils.parse with the stored TypeReference. Volley
 * calls parseNetworkResponse and, on success, deliverResponse, which hands the value to the
 * listener kept from the constructor. Decoding or parse failures come back as ParseError results,
 * so Volley routes them to the error listener instead. When Utils.LOGD is on, each received body
 * is logged both raw and re-serialized, and log splits long output into pages.
 */
package com.seldalin.funbridge.network;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.utils.Utils;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * JSON request with responses merged in specified object.
 */
public class FbJsonRequest<T>  extends JsonRequest<T> {
    private Map<String, String> headers = null;
    private TypeReference<T> responseType = null;
    private Response.Listener<T> responseListener = null;

    public FbJsonRequest(int method, String url, Map<String, String> headers, String requestBody, TypeReference<T> responseType, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        this.headers = headers;
        this.responseType = responseType;
        this.responseListener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null map means no custom headers, so the JsonRequest defaults are sent.
        if (headers != null) return headers;
        else return super.getHeaders();
    }

    @Override
    protected void deliverResponse(T response) {
        this.responseListener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is always decoded as UTF-8, whatever charset the server declares; an
            // IOException from parsing is turned into a ParseError below.
            String json = new String(response.data, "UTF-8");
            Object dataService = FBJsonUtils.parse(json, responseType);
            if (Utils.LOGD) log(String.format("RECEIVED (from %s) : \nBRUT :\n%s\nPARSED :\n%s", this.getUrl(), json, Utils.toJsonStr((Serializable) dataService)));
            // Unchecked cast: the parsed object is taken to be of type T as described by
            // responseType.
            return Response.success((T) dataService, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (IOException e) {
            return Response.error(new ParseError(e));
        }
    }

    // Log util function to output long string
    private static void log(String message) {
        if (Utils.LOGD) {
            if (message.length() > 4000) {
                // Pages are 4000 characters long. A 9000-character message gives i = 0, 1, 2, with
                // pieces 0-4000 and 4000-8000, then the 1000-character tail through
                // substring(start).
                for (int i = 0; i <= message.length() / 4000; i++) {
                    int start = i * 4000;
                    int end = (i+1) * 4000;
                    end = end > message.length() ? message.length() : end;
                    if (end >= message.length()) {
                        Log.d("FbJsonRequest_" + "page:" + (i + 1) + " ", message.substring(start));
                    } else {
                        Log.d("FbJsonRequest_" + "page:" + (i + 1) + " ", message.substring(start, end));
                    }
                }
            } else {
                Log.d("FbJsonRequest", message);
            }
        }
    }
}
