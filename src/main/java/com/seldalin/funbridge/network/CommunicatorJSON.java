/*
 * Sends a JSON POST request and turns the reply into a typed object. init logs the headers and
 * body, downloadJsonFile opens the connection through getHttpConnexion, writes the body serialized
 * by the shared ObjectMapper and reads the whole response, then parseAnswer hands the text to
 * FBJsonUtils. The ObjectMapper and JsonFactory are static and are set when getInstance first
 * builds the single instance.
 */
package com.seldalin.funbridge.network;

import android.content.Context;
import android.os.Build;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.seldalin.funbridge.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class CommunicatorJSON {

	
	private static final String LOG_TAG = "CommunicatorJSON";
	private static JsonFactory jsonFactory = null;

	private static ObjectMapper objectMapper = null;
	private static CommunicatorJSON cJson = null;

	private CommunicatorJSON() {
		objectMapper = new ObjectMapper();
		// Unknown JSON fields are skipped instead of failing, so replies carrying extra properties
		// still map onto the target type.
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		
	    jsonFactory = new JsonFactory();
	}
	
	/**
	 * Creates the single instance on the first call; later calls return that same instance.
	 */
	public static CommunicatorJSON getInstance() {
		if (cJson==null) {
			cJson = new CommunicatorJSON();
		}
		return cJson;
	}


	public <T> T init(Context c, String url, Map<String, String> headers, Object post, TypeReference<T> type) throws JsonParseException, JsonMappingException, IOException, Exception {
		String strHeaders = "";
		if (headers != null) {
			for (Map.Entry<String, String> curEntry : headers.entrySet())
				strHeaders += curEntry.getKey() + " : " + curEntry.getValue() + " - ";
		}
		log("HEADER SENT : "+strHeaders + "\nPOST SENT : " + post);


		String strReturn = this.downloadJsonFile(c, url, headers, post);

		// Parsing exceptions propagate to the caller; only the debug logging of the parsed object
		// below is guarded.
		T responseReturn = parseAnswer(strReturn, type);

		if (Utils.LOGD) {
			try {
				// The cast to Serializable and the re-serialization run only when LOGD is on, and
				// any failure there is printed rather than thrown.
				log("RECEIVED (from " + url + ") : \nBRUT :\n" + strReturn + "\nPARSED :\n" + Utils.toJsonStr((Serializable) responseReturn));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return responseReturn;
	}
	
	public static <T> T parseAnswer(String strReturn, TypeReference<T> type) throws JsonParseException, JsonMappingException, IOException, Exception
	{
		return FBJsonUtils.parse(strReturn, type);
	}


	private String downloadJsonFile(Context c, String urlStr, Map<String, String> headers, Object post) throws Exception
	{
		String responseStr = null;
		HttpURLConnection urlConnection = getHttpConnexion(urlStr, c);
		
		// Thirty-second limits for connecting and for each read; exceeding them surfaces as an
		// IOException from the stream calls below.
		urlConnection.setConnectTimeout(30000);
		urlConnection.setReadTimeout(30000);
		
		if (headers!=null)
		{
			for (Map.Entry<String, String> curEntry : headers.entrySet())
				urlConnection.addRequestProperty(curEntry.getKey(), curEntry.getValue());
		}

		String strPost = null;
		if (post != null) {
			// A null post leaves strPost null, and the request is still sent as a POST with an
			// empty body.
			strPost = objectMapper.writer().writeValueAsString(post);
		}
		urlConnection.setRequestProperty("CONTENT-TYPE", "application/json; charset=UTF-8");
		urlConnection.setRequestMethod("POST");
        urlConnection.setDoOutput(true);
        log(urlStr);
		OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
    	if (strPost!=null && strPost.length()>0)
	    	out.write(strPost);
	    out.flush();
	    out.close();
        
		
	    // getInputStream throws an IOException for HTTP error statuses, so error bodies never
	    // reach parseAnswer.
	    InputStreamReader streamReader = new InputStreamReader(urlConnection.getInputStream());
	    
	    BufferedReader responseReader = new BufferedReader(streamReader);
	    StringBuffer stringBuilder = new StringBuffer();
	    String inputStr;
	    // readLine strips line terminators, so the lines of a multi-line reply are joined without
	    // newlines.
	    while ((inputStr = responseReader.readLine()) != null)
	        stringBuilder.append(inputStr);
	    responseReader.close();
	    streamReader.close();
	    responseStr = stringBuilder.toString();
	    
	    return responseStr;
	}


	public static HttpURLConnection getHttpConnexion(String url, Context context) throws IOException, CertificateException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
		// Chooses HTTPS by a case-sensitive check for the "https" prefix on the URL.
		return getHttpConnexion(url, (url.startsWith("https")), context);
	}

	public static HttpURLConnection getHttpConnexion(String url, boolean useHttps, Context context) throws IOException, CertificateException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
		HttpURLConnection urlConnection = (HttpURLConnection) new java.net.URL(url).openConnection();
		// Up to API 21 the connection gets the app's own SSL socket factory
		if (useHttps) {
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
				((HttpsURLConnection) urlConnection).setSSLSocketFactory(Communicator.createSslSocketFactory(context));
			}
			urlConnection = (HttpsURLConnection) urlConnection;
		}
		return urlConnection;
	}

	/**
	 * Logs only when Utils.LOGD is set, splitting messages over 4000 characters into numbered
	 * pages. Example: a 9000-character message gives nMaxPages 2, so pages 1 to 3 cover 0-4000,
	 * 4000-8000 and the last 1000 characters.
	 */
	private static void log(String msg) {
		if (Utils.LOGD) {
			if (msg.length() > 4000) {
				int nMaxPages = msg.length() / 4000;
				for (int i = 0; i <= nMaxPages; i++) {
					if ((i + 1) * 4000 >= msg.length())
						Utils.log("page:" + (i + 1) + "\n" + msg.substring(i * 4000));
					else
						Utils.log("page:" + (i + 1) + "\n" + msg.substring(i * 4000, (i + 1) * 4000));
				}
			} else {
				Utils.log(msg);
			}
		}
	}
}
