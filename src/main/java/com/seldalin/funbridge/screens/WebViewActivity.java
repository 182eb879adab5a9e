/*
 * Hosts an in-app browser for the URL passed in the "url" extra, with JavaScript enabled. Toolbar
 * views move back and forward through the page history, scroll to the top, or close the screen.
 * The home view closes the screen with result code 456. The activity also handles session checks:
 * when the "sessionId" extra is true (the default), a valid reply starts event polling, and a
 * failed or missing reply starts a reconnect. onStop stops the polling.
 */
package com.seldalin.funbridge.screens;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.responses.IsSessionValidResponse;

public class WebViewActivity extends FunBridgeActivity {
	
	private String url;
    private WebView webView;

	/**
	 * Defaults to true and is overwritten from the "sessionId" extra; when it is false,
	 * session-check replies are ignored.
	 */
	private boolean hasSessionId = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.webviewactivity);
        
        Intent intent = getIntent();
        hasSessionId = intent.getBooleanExtra("sessionId", true);
		
        webView = (WebView) findViewById(R.id.webviewactivity_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        intent = getIntent();
        url = intent.getStringExtra("url");
        log("url:" + url);

        // A plain WebViewClient makes followed links load inside this view instead of being handed
        // to an external app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        
        View next = findViewById(R.id.webviewactivity_next);
        next.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The forward and back buttons do nothing when the history has no entry in that
                // direction.
                if (webView.canGoForward()) {
                    webView.goForward();
                }

            }
        });
        
        View previous = findViewById(R.id.webviewactivity_previous);
        previous.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                }

            }
        });
        View close = findViewById(R.id.webviewactivity_close);
        close.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        View to_top = findViewById(R.id.webviewactivity_top);
        to_top.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                webView.scrollTo(0, 0);
            }
        });
        // Turns the top button by 90-180 = -90 degrees about its centre in 1 ms. fillAfter keeps
        // that end state, so the view is shown turned a quarter turn counter-clockwise.
        RotateAnimation anim = new RotateAnimation(0f, 90f-180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setFillAfter(true);
        anim.setDuration(1);
        to_top.startAnimation(anim);

        View home = findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	// The caller receives result code 456 from this screen rather than a plain finish.
            	setResult(456);
            	finish();
            }
        });
        
	}

    @Override
	public void handle(Message msg) {
		// msg.what is used as an ordinal of INTERNAL_MESSAGES, so it must lie within that enum's
		// range.
		switch (INTERNAL_MESSAGES.values()[msg.what]) {

		case IS_SESSION_VALID:
			{
				// The reply is read from the "RSP" extra of the message data and may be null.
				IsSessionValidResponse isSessionValidResponse = (IsSessionValidResponse) msg.getData().getSerializable("RSP");
				if (hasSessionId) {
					if (isSessionValidResponse != null && isSessionValidResponse.result) {
						startGetEvents();
					}
					else {
						errorAndTryToReconnect(null);
					}
				}
				break;
			}
			
		default:
			break;
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Event polling stops whenever the activity is no longer visible; it starts again after a
		// later valid session reply.
		killGetEvents();
	}

    @Override
    public void switchContent(SCREEN content, Bundle bundle, int fromWhichScreen) {

    }
}
