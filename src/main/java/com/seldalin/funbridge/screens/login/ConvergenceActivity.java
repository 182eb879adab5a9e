package com.seldalin.funbridge.screens.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.convergence.Convergence;
import com.seldalin.funbridge.convergence.ConvergenceReponse;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.utils.Utils;

import org.apache.http.util.EncodingUtils;

public class ConvergenceActivity extends FunBridgeActivity {

	private WebView webView;

	private volatile String convergenceUrl;

	private volatile String currentPageUrl;

	private boolean isConvergencePage(String pageUrl) {
		if (pageUrl == null || convergenceUrl == null) {
			return false;
		}
		Uri page = Uri.parse(pageUrl);
		Uri base = Uri.parse(convergenceUrl);
		return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
				&& base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
				&& base.getPort() == page.getPort();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.webviewactivity);

		findViewById(R.id.webviewactivity_otherboutons).setVisibility(View.GONE);
		findViewById(R.id.webviewactivity_close).setVisibility(View.GONE);
		webView = (WebView) findViewById(R.id.webviewactivity_webview);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Recorded as each page starts so showData can check which page is calling.
				currentPageUrl = url;
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onLoadResource(WebView view, String url) {
					
			log(url);
				// Only an exact, case-insensitive match triggers getData(); every other resource
				// goes to the default handling.
				if(url!=null && url.equalsIgnoreCase("http://goto/") ) {
					webView.loadUrl("javascript:getData()");							
				} else {
					super.onLoadResource(view, url);
				}
			}
		});
			
			// Expose the JavaScript bridge to the page.
		webView.addJavascriptInterface(new WebAppInterface(this), "Android");
		if (Utils.LOGD && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
			WebView.setWebContentsDebuggingEnabled(true);
		}

		webView.clearCache(true);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAppCacheEnabled(false);

		String url = URL.getUrl(URL.Url.CONVERGENCE);
		// Must be set before the post so isConvergencePage has a base to compare against.
		convergenceUrl = url;
		log("url:"+url);

		Convergence convergence = new Convergence();

		String sVersion;
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(),0);
			sVersion = pInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			// If the package lookup fails, an empty version string is sent.
			sVersion = "";
		}
		convergence.clientVersion = sVersion;
		convergence.deviceID = Utils.getDeviceID(getApplicationContext());
		SharedPreferences sharedPreferences = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
		// Facebook credentials win when both token and user ID are non-empty. Otherwise the login
		// and password pair is used if both are non-empty. If neither pair is complete, the player
		// fields stay as Convergence sets them.
		if (sharedPreferences.getString("tokenFacebook",null) != null
				&& sharedPreferences.getString("tokenFacebook",null).length() >0
				&& sharedPreferences.getString("userIdFacebook",null) != null
				&& sharedPreferences.getString("userIdFacebook",null).length() >0) {
			convergence.player.fbToken = sharedPreferences.getString("tokenFacebook",null);
			convergence.player.fbID = sharedPreferences.getString("userIdFacebook",null);
		} else if (sharedPreferences.getString("login",null) != null
				&& sharedPreferences.getString("login",null).length() >0
				&& sharedPreferences.getString("password",null) != null
				&& sharedPreferences.getString("password",null).length() >0) {
			convergence.player.login = sharedPreferences.getString("login",null);
			convergence.player.password = sharedPreferences.getString("password",null);
		}

		String sConvergence = Utils.serializeObject(convergence);

		// POSTs the serialized object as the request body, turned into bytes by EncodingUtils with
		// "BASE64" as the charset name.
		webView.postUrl(url, EncodingUtils.getBytes(sConvergence, "BASE64"));
	}

	public class WebAppInterface {
		Context mContext;

		/** Instantiate the interface and set the context */
		WebAppInterface(Context c) {
			mContext = c;
		}

		/** Receives the convergence result from the web page and stores the returned credentials */
		@JavascriptInterface
		public void showData(String sData) {
			// A call from any other origin is dropped: no result is set and the activity stays
			// open.
			if (!isConvergencePage(currentPageUrl)) {
				return;
			}
			ConvergenceReponse response = Utils.deserializeString(sData,ConvergenceReponse.class);
			log("status:"+response.status);

			// Status 0 sets result 1234 even when no credentials come back, and any other status
			// sets 1804. The returned pair overwrites the "login" and "password" keys that
			// onCreate read, and apply writes it asynchronously.
			if (response.status==0) {
				if (response.login != null && response.password != null
						&& response.login.length()>0 && response.password.length()>0) {
					log(response.login);
					SharedPreferences sharedPreferences = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("login",response.login);
					editor.putString("password",response.password);
					editor.apply();
				}
				setResult(1234);
			} else {
				setResult(1804);
			}
			finish();

		}
	}

	@Override
	public void switchContent(SCREEN screen, Bundle parameters, int flags) {

	}

	@Override
	public void handle(Message msg) {
		switch (INTERNAL_MESSAGES.values()[msg.what]) {

		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		killGetEvents();
	}

}
