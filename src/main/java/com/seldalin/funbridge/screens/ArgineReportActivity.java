/*
 * Shows a report in a WebView by POSTing the argineReport intent extra, as raw bytes, to the
 * ARGINEREPORT URL. onCreate turns JavaScript on, turns caching off, wires the forward, back,
 * scroll-to-top and close buttons, and hides the group of other buttons. handle reacts only to
 * IS_SESSION_VALID: a valid session starts event fetching, and anything else calls
 * errorAndTryToReconnect. onStop stops that event fetching.
 */
package com.seldalin.funbridge.screens;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.IsSessionValidResponse;
import com.seldalin.funbridge.utils.Utils;

public class ArgineReportActivity extends FunBridgeActivity {

    private WebView webView;
    private String argineReport;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.webviewactivity);
        webView = (WebView)findViewById(R.id.webviewactivity_webview);
        // Page console output goes to the app log only when Utils.LOGD is set, and returning true
        // marks each message as handled.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                if (Utils.LOGD) {
                    log("TOTO:" + cm.message()
                            + " -- From line " + cm.lineNumber() + " of "
                            + cm.sourceId());
                }
                return true;
            }
        });

        if (Utils.LOGD) {
            // setWebContentsDebuggingEnabled exists only from KitKat onward, so the call is
            // guarded by the SDK level as well as the debug flag.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        // The cache is cleared and disabled, so each report POST fetches fresh content instead of
        // a stored page.
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        String url = URL.getUrl(URL.Url.ARGINEREPORT);
        argineReport = this.getIntent().getStringExtra("argineReport");

        log("url:"+url);
        log("argineReport:"+argineReport);
        // The intent must carry argineReport, because getBytes is called on it directly; the bytes
        // use the platform default charset and form the POST body.
        webView.postUrl(url, argineReport.getBytes());

        findViewById(R.id.webviewactivity_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoForward()) {
                    webView.goForward();
                }
            }
        });

        findViewById(R.id.webviewactivity_previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });

        findViewById(R.id.webviewactivity_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.scrollTo(0,0);
            }
        });

        // A 1 ms rotation of -90 degrees about the view centre, kept in place by setFillAfter,
        // leaves the top button turned a quarter turn counter-clockwise.
        RotateAnimation anim = new RotateAnimation(0.0f, -90.0f
                , Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setFillAfter(true);
        anim.setDuration(1L);
        findViewById(R.id.webviewactivity_top).startAnimation(anim);

        findViewById(R.id.webviewactivity_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // INVISIBLE hides the group but keeps its layout space.
        findViewById(R.id.webviewactivity_otherboutons).setVisibility(View.INVISIBLE);

    }

    @Override
    public void handle(Message msg) {
        Bundle content = msg.getData();

        // msg.what is used as an ordinal of INTERNAL_MESSAGES.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case IS_SESSION_VALID:
                IsSessionValidResponse rsp = (IsSessionValidResponse) content
                        .getSerializable("RSP");
                // A missing response counts as an invalid session, so both null and false lead to
                // a reconnect attempt.
                if (rsp==null || !rsp.result)
                {
                    errorAndTryToReconnect(null);
                }
                else
                    startGetEvents();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        killGetEvents();
    }

    @Override
    public void switchContent(SCREEN sharedScreen, Bundle argsToSend, int direction) {
        // Left empty, so requests to switch content on this screen do nothing.
        ;
    }
}
