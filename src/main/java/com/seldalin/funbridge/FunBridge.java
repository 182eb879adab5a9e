/*
 * Runs the sign-in screen: a ViewFlipper switches between a landing page (child 0), a login form
 * (child 1) and an account-creation form (child 2). Every login path first goes through
 * StartupChecks, a worker thread that fetches the server's version rules, sets loginEnabled and
 * only then calls launchLogin or onClickFacebookLogin. Credentials and the Facebook id and token
 * are stored in the "FunBridgePreferences" preferences, and each login path clears the other
 * path's keys. Communicator threads post their results to the base handler, and handle()
 * dispatches them by INTERNAL_MESSAGES ordinal. A LOGIN or LOGIN_FACEBOOK reply opens Main only if
 * loginEnabled is true.
 */
package com.seldalin.funbridge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cache.CacheAvatar;
import cache.CacheDuels;
import cache.CacheMessage;
import cache.CachePlayer;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;

import common.Communicator;
import common.Constants;
import common.ConvergenceActivity;
import common.CurrentSession;
import common.ForgotPassword;
import common.FunBridgeActivity;
import common.FunBridgeException;
import common.INTERNAL_MESSAGES;
import common.SimpleCrypto;
import common.TABS;
import common.URL;
import common.Utils;

import game.GameActivity;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

import responses.CreateAccount3Response;
import responses.LoginResponse;
import responses.LoginTrialResponse;

import webservices.CreateAccountParam;
import webservices.LoginFacebookParam;
import webservices.LoginParam;

/******************************************************************************************************************
 * FunBridge
 ******************************************************************************************************************/
public class FunBridge extends FunBridgeActivity implements TextWatcher, TextView.OnEditorActionListener {

    /**
     * Login fields feed launchLogin; the four create fields gate the create button through
     * afterTextChanged and are read by createAccount.
     */
    private EditText login = null, password = null, createMail = null, createPseudo = null, createPassword = null, createPasswordConfirm = null;
    private View loginButton = null, facebookLoginButton = null, create = null;
    /**
     * Set only by StartupChecks. It is true once the installed version meets the server minimum,
     * and handle() ignores login replies while it is false.
     */
    private boolean loginEnabled = false;
    /**
     * Child indexes are used directly: 0 is the landing page, 1 the login form, 2 the creation
     * form.
     */
    private ViewFlipper flipper;

    @Override
    protected boolean isMusic() {
        return false;
    }

    @Override
    protected boolean isLogin() {
        return false;
    }

    /**
     * Kept as a field so the CREATE_ACCOUNT_3 reply can store the mail and password that were just
     * submitted.
     */
    private CreateAccountParam account = new CreateAccountParam();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.funbridge);
        // All reads and writes in this class use this same preference file name, so the keys must
        // stay consistent across methods.
        final SharedPreferences sp = this.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);

        flipper = (ViewFlipper) this.findViewById(R.id.login_viewFlipper1);

        // The "previous" animations are used when moving forward to a form and the "next"
        // animations when returning to child 0.
        this.findViewById(R.id.login_button_ihaveanaccount).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                flipper.setInAnimation(FunBridge.this.getApplicationContext(), R.anim.flipinprevious);
                flipper.setOutAnimation(FunBridge.this.getApplicationContext(), R.anim.flipoutprevious);
                flipper.setDisplayedChild(1);
            }
        });

        // Both cancel buttons hide the soft keyboard before flipping back, because the focused
        // field is about to leave the screen.
        this.findViewById(R.id.login_connexion_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeKeyboard();
                flipper.setInAnimation(FunBridge.this.getApplicationContext(), R.anim.flipinnext);
                flipper.setOutAnimation(FunBridge.this.getApplicationContext(), R.anim.flipoutnext);
                flipper.setDisplayedChild(0);
            }
        });

        this.findViewById(R.id.login_create_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeKeyboard();
                flipper.setInAnimation(FunBridge.this.getApplicationContext(), R.anim.flipinnext);
                flipper.setOutAnimation(FunBridge.this.getApplicationContext(), R.anim.flipoutnext);
                flipper.setDisplayedChild(0);
            }
        });

        this.findViewById(R.id.login_button_create).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                flipper.setInAnimation(FunBridge.this.getApplicationContext(), R.anim.flipinprevious);
                flipper.setOutAnimation(FunBridge.this.getApplicationContext(), R.anim.flipoutprevious);
                flipper.setDisplayedChild(2);
            }
        });

        // All four create fields share this activity as TextWatcher, so any edit re-checks both
        // the login button and the create button.
        this.createPassword = (EditText) this.findViewById(R.id.login_create_password);
        this.createPassword.addTextChangedListener(this);
        this.createPasswordConfirm = (EditText) this.findViewById(R.id.login_create_passwordconfirm);
        this.createPasswordConfirm.addTextChangedListener(this);
        this.createPseudo = (EditText) this.findViewById(R.id.login_create_pseudonyme);
        this.createPseudo.addTextChangedListener(this);
        this.createMail = (EditText) this.findViewById(R.id.login_create_mail);
        this.createMail.addTextChangedListener(this);
        // Only the pseudo field submits the creation form from the keyboard; the password field
        // does the same for login (see onEditorAction).
        this.createPseudo.setOnEditorActionListener(this);

        this.create = this.findViewById(R.id.login_create_create);
        this.create.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                createAccount();
            }
        });

        // Starts disabled because all four create fields are empty at this point.
        this.create.setEnabled(false);

        this.login = (EditText) this.findViewById(R.id.funbridge_login);
        this.login.addTextChangedListener(this);
        this.password = (EditText) this.findViewById(R.id.funbridge_password);
        this.password.addTextChangedListener(this);
        this.password.setOnEditorActionListener(this);
        this.loginButton = this.findViewById(R.id.funbridge_login_button);

        this.loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The login counter is reset before a fresh manual attempt; the Facebook path
                // resets it inside onClickFacebookLogin instead.
                Communicator.resetNumLogin();
                new StartupChecks(TYPE_LOGIN).start();
            }
        });

        this.facebookLoginButton = this.findViewById(R.id.authButton);
        this.facebookLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Facebook button does not open a session directly; StartupChecks must pass
                // the version check first.
                new StartupChecks(TYPE_FACEBOOK).start();
            }
        });

        this.findViewById(R.id.funbridge_forgotpassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment d = new ForgotPassword();
                d.show(FunBridge.this.getSupportFragmentManager(), "forgotpassword");
            }
        });

        // Confirms before leaving the app for the external support page.
        this.findViewById(R.id.funbridge_support).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quit application
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(FunBridge.this);
                builder.setTitle(getString(R.string.Warning));
                builder.setMessage(getString(R.string.QuitApp));
                builder.setNegativeButton(getString(R.string.Cancel), null);

                builder.setPositiveButton(getString(R.string.Yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The page URL carries the device language code and a fixed device marker
                        // as query parameters.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.cardgame.example/hotline.asp?lng=" + Locale.getDefault().getLanguage() + "&device=android"));
                        // The result comes back through onActivityResult, which reacts only to the
                        // specific result codes it tests.
                        startActivityForResult(intent, 42);
                    }
                });
                builder.setCancelable(true);
                android.app.AlertDialog d = builder.create();
                d.setCanceledOnTouchOutside(true);
                d.show();
            }
        });

        // get last login, password
        login.setText(sp.getString("login", null));
        // Both fields may receive null when nothing is stored, which leaves them empty.
        password.setText(sp.getString("password", null));

        Session session = Session.getActiveSession();

        // Startup priority: the tutorial when its flag is unset, then auto-login when both login
        // and password are non-empty, then restoring a Facebook session when both its token and
        // user id are stored.
        if (sp.getBoolean("hasShownTuto", false) == false) {
            DialogFragment newFragment = new Tuto();
            newFragment.show(getSupportFragmentManager(), "tuto");
        } else if (sp.getString("login", null) != null && sp.getString("login", null).length() > 0 && sp.getString("password", null) != null && sp.getString("password", null).length() > 0) {
            // Auto-login still goes through the version check; StartupChecks calls launchLogin
            // only after it passes.
            new StartupChecks(TYPE_LOGIN).start();
        } else if (sp.getString("tokenFacebook", null) != null && sp.getString("tokenFacebook", null).length() > 0 && sp.getString("userIdFacebook", null) != null && sp.getString("userIdFacebook", null).length() > 0
                && sp.getString("tokenFacebook", null) != null && sp.getString("tokenFacebook", null).length() > 0) {

            // An existing active session is left as it is. Otherwise a session is restored from
            // saved state or created new, and it is opened silently only if it loaded a cached
            // token.
            if (session == null) {
                if (savedInstanceState != null) {
                    session = Session.restoreSession(this, null, statusCallback, savedInstanceState);
                }
                if (session == null) {
                    session = new Session(this);
                }
                Session.setActiveSession(session);
                if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
                    // Opening fires statusCallback, which continues through onSessionStateChange
                    // to loginWithFacebook.
                    session.openForRead(new Session.OpenRequest(this).setCallback(statusCallback));
                }
            }
        }

        // The three buttons slide in with start offsets of 0, 400 and 800 ms, and the main image
        // fades in from 1500 ms over 500 ms.
        facebookLoginButton.startAnimation(getAnim());

        Animation anim = getAnim();
        anim.setStartOffset(400);
        this.findViewById(R.id.login_button_ihaveanaccount).startAnimation(anim);

        Animation anim2 = getAnim();
        anim2.setStartOffset(800);
        this.findViewById(R.id.login_button_create).startAnimation(anim2);

        AnimationSet set = new AnimationSet(true);
        AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
        fade.setDuration(500);
        fade.setStartOffset(1500);

        set.addAnimation(fade);
        set.setInterpolator(new DecelerateInterpolator());

        findViewById(R.id.login_mainimage).startAnimation(set);
    }

    /**
     * Returns a new set on each call because callers set different start offsets; one shared
     * instance would give all views the same delay.
     */
    private Animation getAnim() {
        AnimationSet set = new AnimationSet(true);
        // Starts 10000 px above the view's place so it slides down from off screen, decelerating
        // over 500 ms.
        TranslateAnimation trans = new TranslateAnimation(0, 0, -10000, 0);
        trans.setDuration(500);
        set.addAnimation(trans);
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }

    private void closeKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the flipper's window token, so it works whichever child currently holds focus.
            // Any failure is only printed.
            imm.hideSoftInputFromWindow(flipper.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /******************************************************************************************************************
     * onResume
     ******************************************************************************************************************/
    @Override
    protected void onResume() {
        _hasBeenStopped = false;

        // The callback is added back here because onStop removes it.
        if (Session.getActiveSession() != null) {
            Session.getActiveSession().addCallback(statusCallback);
        }
        super.onResume();
        final SharedPreferences sp = this.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);

        // get last login, password
        this.login.setText(sp.getString("login", null));
        // The fields are reloaded on every resume because another screen may have changed the
        // stored credentials.
        this.password.setText(sp.getString("password", null));

        // This only warns; StartupChecks below still runs and reports its own connection error if
        // the request fails.
        if(!isOnline()) {
            this.info(getString(R.string.Warning), getString(R.string.Thisapplicationrequiresavalidinternetconnection) + " code:ISONLINE");
        }

        // Type 0 matches neither TYPE_LOGIN nor TYPE_FACEBOOK, so this run only refreshes the
        // version check and loginEnabled, with no login.
        new StartupChecks(0).start();
        // Sets the login button state to match the reloaded fields.
        verifyLoginPassword();
    }

    private void enableLogin(boolean b) {
        this.loginEnabled = b;
    }

    /**
     * Maps the locale to fr, nl or en by substring. For example "fr" gives "fr" and "de" gives
     * "en"; only "fr" changes which server message is shown.
     */
    private String getLanguage() {
        String sLang = Locale.getDefault().getLanguage();
        if (sLang.contains("fr")) sLang = "fr";
        else if (sLang.contains("nl")) sLang = "nl";
        else sLang = "en";
        return sLang;
    }

    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as online.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Does something only when CurrentSession.serverChange is true. Item 0, and any index not
     * listed, selects the production URLs.
     */
    public void debug(View v) {
        if (CurrentSession.serverChange) {
            final CharSequence[] items = { "Prod", "GamesDev", "DevOne", "DevTwo", "DevOneVPN", "Reset tuto first launch" };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("current server : " + URL.getROOT());
            builder.setItems(items, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    switch (item) {
                        case 1:
                            URL.setURL(URL.URLroot.GAMESDEV, URL.URLws.GAMESDEV);
                            break;
                        case 2:
                            URL.setURL(URL.URLroot.PASCAL, URL.URLws.PASCAL);
                            break;
                        case 3:
                            URL.setURL(URL.URLroot.BORIS, URL.URLws.BORIS);
                            break;
                        case 4:
                            URL.setURL(URL.URLroot.PASCAL_VPN, URL.URLws.PASCAL_VPN);
                            break;
                        case 5:
                            // Removing the flag makes onCreate show the tutorial again on the next
                            // launch.
                            FunBridge.this.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit().remove("hasShownTuto").commit();
                            break;
                        default:
                            URL.setURL(URL.URLroot.PROD, URL.URLws.PROD);
                    }
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Session session = Session.getActiveSession();
        // Pairs with Session.restoreSession in onCreate so the Facebook session survives
        // recreation of the activity.
        Session.saveSession(session, outState);
    }

    /**
     * StartupChecks uses these to choose what follows a passed check; any other value, such as 0,
     * only checks.
     */
    private static final int TYPE_LOGIN = 1;
    private static final int TYPE_FACEBOOK = 2;

    /**
     * Opens the active Facebook session, asking for the read permissions
     */
    private void onClickFacebookLogin() {
        Communicator.resetNumLogin();
        Session session = Session.getActiveSession();
        // A session that exists but is neither opened nor closed is opened with the email and
        // birthday permissions. In every other case openActiveSession is allowed to show the login
        // UI.
        if (session != null && !session.isOpened() && !session.isClosed()) {
            session.openForRead(new Session.OpenRequest(this).setCallback(statusCallback).setPermissions(PERMISSIONS));
        } else {
            Session.openActiveSession(this, true, statusCallback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook's authorization result is passed to the active session so its callbacks fire;
        // the callback is added again first in case onStop removed it.
        if (requestCode == com.facebook.Session.DEFAULT_AUTHORIZE_ACTIVITY_CODE) {
            if (Session.getActiveSession() != null) {
                Session.getActiveSession().addCallback(statusCallback);
                Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
            }
        }
        // Result code 1804 from a child activity closes this screen too.
        if (resultCode == 1804) {
            finish();
        } else {
            // BIDON matches no case in handle(), so it takes the default branch and hides the
            // splash.
            this.handle(Message.obtain(getHandler(), INTERNAL_MESSAGES.BIDON.ordinal()));
            // Result code 1234 logs in again with stored data. Facebook wins when a session exists
            // and both its keys are non-empty; otherwise stored login and password are used.
            if (resultCode == 1234) {
                SharedPreferences prefs = this.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
                if (Session.getActiveSession() != null && prefs.getString("tokenFacebook", null) != null && prefs.getString("tokenFacebook", null).length() > 0 && prefs.getString("userIdFacebook", null) != null && prefs.getString("userIdFacebook", null).length() > 0) {
                    onClickFacebookLogin();
                } else if (prefs.getString("login", null) != null && prefs.getString("login", null).length() > 0 && prefs.getString("password", null) != null && prefs.getString("password", null).length() > 0) {
                    login.setText(prefs.getString("login", null));
                    password.setText(prefs.getString("password", null));
                    // Calls launchLogin directly, without a StartupChecks pass, so loginEnabled
                    // keeps whatever value the last check left.
                    launchLogin();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (Session.getActiveSession() != null) {
            // Keeps the stopped activity from receiving session changes; onResume adds the
            // callback back.
            Session.getActiveSession().removeCallback(statusCallback);
        }
    }

    /**
     * Fetches the server's version rules off the UI thread, then shows notices, blocks outdated
     * clients or continues to the login selected by type.
     */
    private class StartupChecks extends Thread {

        private int type = 0;

        public StartupChecks(int type) {
            this.type = type;
        }

        @Override
        public void run() {
            // Login replies are ignored until this check passes, so a stale true value cannot let
            // a reply through during the request.
            enableLogin(false);
            splashON();
            // If the package lookup fails, the empty name splits into a single element, indexing
            // [1] throws, and the generic catch shows the message in a toast.
            String versionName = "";
            try {
                try {
                    versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                String[] versionTab = versionName.split("\\.");
                String versionMajeure = versionTab[0];
                String versionMineure = versionTab[1];
                String versionRevision = versionTab[2];

                // Packs the version into one integer. For example "2.3.15" gives 2*1000000 +
                // 3*1000 + 15 = 2003015. Ordering holds only while minor and revision stay below
                // 1000.
                int versionInt = Integer.valueOf(versionMajeure) * 1000000 + Integer.valueOf(versionMineure) * 1000 + Integer.valueOf(versionRevision);

                // The request path includes only the major and minor parts; the revision is
                // compared locally.
                String strURL = URL.getROOT() + String.format(Constants.URL_STARTUP_CHECKS, versionMajeure, versionMineure);

                URLConnection conn;
                java.net.URL url = new java.net.URL(strURL);
                conn = url.openConnection();

                // 30-second timeouts keep a dead server from holding the splash screen open
                // indefinitely.
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                conn.setDoOutput(false);
                InputStreamReader input = new InputStreamReader(conn.getInputStream());
                BufferedReader reader = new BufferedReader(input);
                StringBuffer buffer = new StringBuffer();
                String line = null;
                // Lines are joined without separators, which is fine for JSON.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                reader.close();
                input.close();
                String result = buffer.toString();
                log("startUpChecks:" + result);

                JSONObject jsonObject = new JSONObject(result);
                // This key is optional; a newer production version only triggers a toast and does
                // not block login.
                if (jsonObject.has("currentProdVersion")) {
                    String currentVersion = jsonObject.getString("currentProdVersion");
                    String[] currentVersionTab = currentVersion.split("\\.");
                    String currentVersionMajeure = currentVersionTab[0];
                    String currentVersionMineure = currentVersionTab[1];
                    String currentVersionRevision = currentVersionTab[2];

                    int currentVersionInt = Integer.valueOf(currentVersionMajeure) * 1000000 + Integer.valueOf(currentVersionMineure) * 1000 + Integer.valueOf(currentVersionRevision);

                    if (currentVersionInt > versionInt) {
                        // there is a new prod version
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast(getString(R.string.Updateyourapplication));
                            }
                        });
                    }
                }
                // "min version" is required. If it is missing, getString throws and the generic
                // catch shows a toast, leaving login disabled.
                String minVersion = jsonObject.getString("min version");
                String[] minVersionTab = minVersion.split("\\.");
                String minVersionMajeure = minVersionTab[0];
                String minVersionMineure = minVersionTab[1];
                String minVersionRevision = minVersionTab[2];
                final int minVersionInt = Integer.valueOf(minVersionMajeure) * 1000000 + Integer.valueOf(minVersionMineure) * 1000 + Integer.valueOf(minVersionRevision);

                // The splash is hidden before either outcome so that dialogs and toasts are
                // visible.
                splashOFF();
                if (versionInt >= minVersionInt) {
                    // app version ok
                    enableLogin(true);
                    // The message is "flag;first text;second text". The first text is shown for
                    // French, the second for any other language, and a flag of "1" means OK closes
                    // the app instead of continuing.
                    if (jsonObject.has("message")) {
                        String message = jsonObject.getString("message");
                        final String[] messageSplit = message.split(";");
                        final String messageToPrint;
                        if (getLanguage().equalsIgnoreCase("fr")) {
                            messageToPrint = messageSplit[1];
                        } else {
                            messageToPrint = messageSplit[2];
                        }

                        final boolean cancelable;
                        if ("1".equalsIgnoreCase(messageSplit[0])) {
                            cancelable = false;
                        } else {
                            cancelable = true;
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(FunBridge.this);
                                // The dialog itself can never be dismissed; only its OK button
                                // continues or finishes, depending on the flag.
                                builder.setMessage(messageToPrint).setCancelable(false);
                                builder.setNeutralButton(getString(R.string.Ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        if (cancelable) {
                                            if (type == TYPE_LOGIN) {
                                                launchLogin();
                                            } else if (type == TYPE_FACEBOOK) {
                                                onClickFacebookLogin();
                                            }
                                        } else {
                                            finish();
                                        }
                                    }
                                });
                                builder.show();
                            }
                        });
                    } else {
                        // No message
                        if (type == TYPE_LOGIN) {
                            launchLogin();
                        } else if (type == TYPE_FACEBOOK) {
                            onClickFacebookLogin();
                        }
                    }
                } else {
                    // version too old
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(FunBridge.this);
                            builder.setMessage(R.string.updateMandatory).setCancelable(false);
                            builder.setNeutralButton(getString(R.string.Ok), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.getStoreUrl(FunBridge.this, false)));
                                    startActivity(goToMarket);
                                }
                            });
                            builder.show();
                        }
                    });
                }
            } catch (final FileNotFoundException e1) {
                e1.printStackTrace();
                splashOFF();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast(getString(R.string.TheserverisDownpleaseretrylater));
                    }
                });
            } catch (final IOException e1) {
                // Other I/O errors, including timeouts, are shown with the exception message
                // appended after "code:".
                e1.printStackTrace();
                splashOFF();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast(getString(R.string.Thisapplicationrequiresavalidinternetconnection) + " code:" + e1.getMessage());
                    }
                });
            } catch (final Exception e1) {
                // Catches JSON errors, malformed version strings and bad numbers, and shows the
                // raw exception message.
                e1.printStackTrace();
                splashOFF();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast(e1.getMessage());
                    }
                });
            }
        }
    }

    // Facebook

    private static final List<String> PERMISSIONS = Arrays.asList("email", "user_birthday");

    Session.StatusCallback statusCallback = new SessionStatusCallback();

    /**
     * While the session is open but lacks email or birthday permission, asks for them and returns.
     * onSessionStateChange runs only after both are granted, or for states that are not open.
     */
    private class SessionStatusCallback implements Session.StatusCallback {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            if (session != null && state != null && state.isOpened()) {
                List<String> list = session.getPermissions();
                boolean hasEmail = false;
                boolean hasBirthday = false;

                // Compares case-insensitively. Permissions other than these two are ignored.
                for (String permission : list) {
                    if (permission.equalsIgnoreCase("user_birthday")) {
                        hasBirthday = true;
                    } else if (permission.equalsIgnoreCase("email")) {
                        hasEmail = true;
                    }
                }
                if (!hasEmail || !hasBirthday) {
                    Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(FunBridge.this, PERMISSIONS);
                    try {
                        // A failure here is only printed; the early return still prevents a login
                        // without the permissions.
                        session.requestNewReadPermissions(newPermissionsRequest);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }
            onSessionStateChange(state, exception);
        }
    }

    /**
     * An open state triggers a Graph "me" request whose user id starts the server login; other
     * states are only logged.
     */
    private void onSessionStateChange(SessionState state, Exception exception) {
        final Session session = Session.getActiveSession();

        log("onSessionStateChange");
        if (state.isOpened()) {
            log("state is open");
            Request request = Request.newMeRequest(session, new Request.GraphUserCallback() {
                @Override
                public void onCompleted(GraphUser user, Response response) {
                    // Only log in if the session is still the active one and a user was returned
                    if (session == Session.getActiveSession()) {
                        if (user != null) {
                            loginWithFacebook(user.getId(), null);
                        }
                    }
                }
            });
            // Runs asynchronously, so the completion callback fires later and checks that the
            // session is still active.
            Request.executeBatchAsync(request);
        } else {
            log("state is not open");
        }
    }

    // WebServices

    void loginWithFacebook(String id, String pseudo) {
        this.splashON();
        // The access token comes from the active session, so without one the method only shows an
        // error and hides the splash.
        if(Session.getActiveSession() == null) {
            this.splashOFF();
            toast(getString(R.string.Anerroroccured));
        } else {
            Bundle data = new Bundle();
            LoginFacebookParam loginParam = new LoginFacebookParam();
            String versionName = "";
            try {
                versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            loginParam.clientVersion = versionName;
            loginParam.country = Locale.getDefault().getCountry().toUpperCase(Locale.getDefault());
            loginParam.facebookID = id;
            // Stores the Facebook id and token and removes login and password, so the next launch
            // of onCreate takes the Facebook auto-login branch.
            SharedPreferences.Editor editor = this.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit();
            editor.putString("userIdFacebook", id);
            loginParam.token = Session.getActiveSession().getAccessToken();
            editor.putString("tokenFacebook", Session.getActiveSession().getAccessToken());
            editor.remove("login");
            editor.remove("password");
            editor.commit();
            loginParam.deviceID = Utils.getDeviceID(this);
            loginParam.deviceInfo = Utils.DEVICE_INFO;
            loginParam.deviceType = "android";
            loginParam.lang = Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault());
            loginParam.submitPseudo = pseudo;

            // The parameters are serialized to JSON, encrypted with the key from
            // Utils.getPASSWORD_DEAL and sent under the key "data".
            String loginParamString = common.Utils.serializeLoginFacebookParamtoJSON(loginParam);
            String loginParamCrypted = SimpleCrypto.crypt(loginParamString, Utils.getPASSWORD_DEAL());
            data.putString("data", loginParamCrypted);
            // The reply arrives in handle() as LOGIN_FACEBOOK, or as a failure message such as
            // FAIL_ALREADY_USED_PSEUDO.
            Communicator<LoginResponse> com = new Communicator<LoginResponse>(false, data, getHandler(), URL.Url.LOGINFACEBOOK, INTERNAL_MESSAGES.LOGIN_FACEBOOK, getApplicationContext(), new TypeReference<common.Response<LoginResponse>>() {
            });
            com.start();
        }
    }

    /**
     * Logs in with the text currently in the login and password fields; the fields are read at
     * call time, not from preferences.
     */
    void launchLogin() {
        this.splashON();

        if (Session.getActiveSession() != null) {
            // Any Facebook session is closed and its token cleared, so the two login methods never
            // stay active together.
            Session.getActiveSession().closeAndClearTokenInformation();
        }

        Bundle data = new Bundle();
        LoginParam loginParam = new LoginParam();
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        loginParam.clientVersion = versionName;
        loginParam.country = Locale.getDefault().getCountry().toUpperCase(Locale.getDefault());
        loginParam.login = this.login.getText().toString();
        loginParam.password = this.password.getText().toString();
        // Saves the typed credentials and removes the Facebook keys, the reverse of
        // loginWithFacebook, so only one auto-login branch can match in onCreate.
        SharedPreferences.Editor editor = this.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit();
        editor.putString("login", this.login.getText().toString());
        editor.putString("password", this.password.getText().toString());
        editor.remove("tokenFacebook");
        editor.remove("userIdFacebook");
        editor.commit();
        loginParam.deviceID = Utils.getDeviceID(this);
        loginParam.deviceInfo = Utils.DEVICE_INFO;
        loginParam.deviceType = "android";
        loginParam.lang = Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault());

        String loginParamString = common.Utils.serializeLoginParamtoJSON(loginParam);
        String loginParamCrypted = SimpleCrypto.crypt(loginParamString, Utils.getPASSWORD_DEAL());
        data.putString("data", loginParamCrypted);
        Communicator<LoginResponse> com = new Communicator<LoginResponse>(false, data, getHandler(), URL.Url.LOGIN, INTERNAL_MESSAGES.LOGIN, getApplicationContext(), new TypeReference<common.Response<LoginResponse>>() {
        });
        // The reply is handled in handle() as LOGIN; the splash stays up until a handler case
        // hides it.
        com.start();
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // ///////////////////////////////////////////////Handle/////////////////////////////////////////////////////////
    // //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void errorAndQuit(FunBridgeException e) {
        this.toast(e.exceptionReadable);
        this.splashOFF();
    }

    @Override
    public void handle(Message msg) {
        // msg.what must be an INTERNAL_MESSAGES ordinal, because it indexes values() directly.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case INTERNAL_CONVERGENCE: {
                Intent intentConvergence = new Intent(this.getApplicationContext(), ConvergenceActivity.class);
                startActivityForResult(intentConvergence, 42);
                break;
            }
            // Builds the confirmation text from up to three strings. For example nbDealBonus 3 and
            // nbDealBonusValid 0 add only the creation-bonus sentence with "3".
            case CREATE_ACCOUNT_3: {
                this.splashOFF();
                CreateAccount3Response createAccount3Response = (CreateAccount3Response) msg.getData().getSerializable("RSP");

                String message = getString(R.string.createaccountconfirmationmessagenobonus);
                if (createAccount3Response.nbDealBonus > 0)
                    message += " " + getString(R.string.createaccountconfirmationmessagecreatebonus, "" + createAccount3Response.nbDealBonus);
                if (createAccount3Response.nbDealBonusValid > 0)
                    message += " " + getString(R.string.createaccountconfirmationmessagemailbonus, "" + createAccount3Response.nbDealBonusValid);

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.Information)).setMessage(message)
                        .setPositiveButton(getString(R.string.Ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                FunBridge.this.launchLogin();
                            }
                        }).create().show();

                // The fields are filled from the just-created account before the user can tap OK,
                // so the OK button's launchLogin sends these credentials.
                SharedPreferences prefs = this.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
                prefs.edit().putString("login", account.mail).commit();
                prefs.edit().putString("password", account.password).commit();
                login.setText(prefs.getString("login", null));
                password.setText(prefs.getString("password", null));
                break;
            }
            case FAIL_ALREADY_USED_LOGIN: {
                this.info(getString(R.string.creationImpossible), getString(R.string.Loginalreadyused));
                this.splashOFF();
                break;
            }
            case INTERNAL_CREATE_ACCOUNT: {
                flipper.setInAnimation(FunBridge.this.getApplicationContext(), R.anim.flipinprevious);
                flipper.setOutAnimation(FunBridge.this.getApplicationContext(), R.anim.flipoutprevious);
                flipper.setDisplayedChild(2);
                break;
            }
            // Requires a session id and a table tournament; otherwise the reply is ignored and the
            // splash is not hidden.
            case LOGIN_TRIAL: {
                LoginTrialResponse ltr = (LoginTrialResponse) msg.getData().getSerializable("RSP");
                if (ltr != null && ltr.sessionID != null && ltr.tableTournament != null) {
                    CurrentSession.setSessionID(ltr.sessionID);
                    CurrentSession.setContextInfo(ltr.contextInfo);
                    CurrentSession.setPlayerInfo(ltr.playerInfo);
                    Intent intentTrial = new Intent(this, GameActivity.class);
                    intentTrial.putExtra("tableTournament", ltr.tableTournament);
                    startActivityForResult(intentTrial, 42);
                }
                break;
            }
            // The exception is read from the "exception" key, not "RSP" like the success replies.
            case FAIL_INFO: {
                FunBridgeException e = (FunBridgeException) msg.getData().getSerializable("exception");
                this.info(getString(R.string.Information), e.exceptionReadable);
                this.splashOFF();
                break;
            }
            case FAIL_BAD_FORMAT_PSEUDO: {
                this.info(getString(R.string.creationImpossible), getString(R.string.InvalidNicknameFormat));
                this.splashOFF();
                break;
            }
            // For a Facebook user, offers a dialog to submit a different nickname. Cancelling
            // clears the stored Facebook keys and closes the session, so auto-login will not retry
            // with the same nickname.
            case FAIL_ALREADY_USED_PSEUDO: {
                this.info(getString(R.string.creationImpossible), getString(R.string.pseudoalreadyused));
                this.splashOFF();

                final SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", 0);
                String userIDFacebook = prefs.getString("userIdFacebook", null);
                if (userIDFacebook != null) {
                    View pseudoView = getLayoutInflater().inflate(R.layout.already_used_pseudo, null, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.Information));
                    builder.setView(pseudoView);
                    final EditText newPseudo = (EditText) pseudoView.findViewById(R.id.already_used_pseudo_pseudo);
                    builder.setNegativeButton(getString(R.string.Cancel), null);
                    builder.setPositiveButton(getString(R.string.Send), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The id is read again when the button is pressed instead of using the
                            // value captured above.
                            String userIDFacebook = prefs.getString("userIdFacebook", null);
                            FunBridge.this.loginWithFacebook(userIDFacebook, newPseudo.getText().toString());
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            prefs.edit().remove("tokenFacebook").remove("userIdFacebook").commit();
                            if (Session.getActiveSession() != null) {
                                Session.getActiveSession().closeAndClearTokenInformation();
                            }
                        }
                    });
                    builder.show();
                }
                break;
            }
            case LOGIN:
            case LOGIN_FACEBOOK: {
                // Replies that arrive while loginEnabled is false are dropped, and the splash is
                // not hidden in that case.
                if (this.loginEnabled) {
                    // Counts successful logins in "launchCount", starting from 0 when the key is
                    // absent.
                    this.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit()
                            .putInt("launchCount", this.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getInt("launchCount", 0) + 1)
                            .commit();
                    LoginResponse response = (LoginResponse) msg.getData().getSerializable("RSP");
                    CurrentSession.setSessionID(response.sessionID);
                    CurrentSession.setContextInfo(response.contextInfo);
                    CurrentSession.setServerTime(response.contextInfo.serverTime);
                    CurrentSession.setPlayerInfo(response.playerInfo);
                    CurrentSession.setPlayerProfile(response.playerInfo.profile);
                    // Session data is set before Main starts, and the player and message caches
                    // plus this player's avatar are cleared so that no data from a previous
                    // account is shown.
                    Communicator.resetNumLogin();
                    CachePlayer.eraseAll();
                    CacheMessage.eraseAll();
                    Utils.decompileStringSettings(response.playerInfo.subscriptionMask, response.playerInfo.pushMask, response.playerInfo.settings,
                            this.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE), response.playerInfo.notificationFriendMask);
                    CacheAvatar.eraseAvatar(this.getApplicationContext(), response.playerInfo.playerID);
                    Intent intent = new Intent(this.getApplicationContext(), Main.class);
                    startActivityForResult(intent, 42);
                    // Set after starting Main; the flag is read later, not by the start call
                    // itself.
                    CacheDuels.hasToRefreshGetDuels = true;
                }
                break;
            }
            case IS_SESSION_VALID: {
                break;
            }
            // Any message without its own case, including BIDON, only hides the splash.
            default: {
                this.splashOFF();
            }
        }
    }

    @Override
    protected String getLOG_TAG() {
        return "FunBridge";
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////// TextWatcher ///////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    private void verifyLoginPassword() {
        if (this.login.getText().toString().length() > 0 && this.password.getText().toString().length() > 0) {
            this.loginButton.setEnabled(true);
            this.loginButton.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow);
        } else {
            this.loginButton.setEnabled(false);
            this.loginButton.setBackgroundColor(getResources().getColor(R.color.FunBridgeVertSwitch));
        }
    }

    private boolean isOK(EditText et) {
        // A null or empty text counts as missing.
        return !(et.getText() == null || et.getText().length() <= 0);
    }

    /**
     * Shared by all six watched fields, so every edit refreshes both buttons. The create button
     * needs all four create fields to be non-empty.
     */
    @Override
    public void afterTextChanged(Editable arg0) {
        verifyLoginPassword();

        if (this.isOK(createPassword) && this.isOK(createMail) && this.isOK(createPasswordConfirm) && this.isOK(createPseudo)) {
            create.setEnabled(true);
        } else {
            create.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        verifyLoginPassword();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        verifyLoginPassword();
    }

    /**
     * The keyboard's send action submits only when the matching button is enabled; any other
     * action returns false so the default handling applies.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = true;
        if (v.getId() == this.password.getId() && actionId == EditorInfo.IME_ACTION_SEND && this.loginButton.isEnabled()) {
            // Closes any Facebook session, as launchLogin also does, before a password login.
            if (Session.getActiveSession() != null) {
                Session.getActiveSession().closeAndClearTokenInformation();
            }
            this.launchLogin();
        } else if (v.getId() == createPseudo.getId() && actionId == EditorInfo.IME_ACTION_SEND && create.isEnabled()) {
            this.createAccount();
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void switchContent(TABS tabs, Bundle bundle) { }

    /**
     * Checks in order pseudo, mail, password, confirmation and match, and shows only the first
     * failure. A pseudo starting with a space or a mail containing ".." is rejected even if it
     * matches its pattern.
     */
    private void createAccount() {
        String sPseudo = createPseudo.getText().toString();
        if (sPseudo.startsWith(" ") || !Constants.PATTERN_PSEUDO.matcher(sPseudo).matches()) {
            this.info(getString(R.string.Information), getString(R.string.InvalidNicknameFormat));
        } else {
            String sMail = createMail.getText().toString();
            if (!Constants.PATTERN_MAIL.matcher(sMail).matches() || sMail.contains("..")) {
                this.info(getString(R.string.Information), getString(R.string.InvalidLoginFormat));
            } else {
                String sPassword = createPassword.getText().toString();
                if (!Constants.PATTERN_PASSWORD.matcher(sPassword).matches()) {
                    this.info(getString(R.string.Information), getString(R.string.InvalidPasswordFormat));
                } else {
                    String sPasswordConfirm = createPasswordConfirm.getText().toString();
                    if (!Constants.PATTERN_PASSWORD.matcher(sPasswordConfirm).matches()) {
                        this.info(getString(R.string.Information), getString(R.string.InvalidPasswordFormat));
                    } else if (!sPassword.equalsIgnoreCase(sPasswordConfirm)) {
                        this.info(getString(R.string.Information), getString(R.string.passwordMismatch));
                    } else {

                        String versionName = "";
                        try {
                            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        account.clientVersion = versionName;
                        // Country and language are sent as the locale returns them, without the
                        // case changes that the login methods apply.
                        account.country = Locale.getDefault().getCountry();
                        account.deviceID = Utils.getDeviceID(this.getApplicationContext());
                        account.deviceInfo = Constants.DEVICE_INFO;
                        account.deviceType = "android";
                        account.lang = Locale.getDefault().getLanguage();
                        account.mail = sMail;
                        account.password = sPassword;
                        account.pseudo = sPseudo;

                        Bundle data = new Bundle();

                        String accountString = Utils.serializeObject(account);
                        String accountStringCrypted = SimpleCrypto.crypt(accountString, Utils.getPASSWORD_DEAL());
                        // The reply arrives in handle() as CREATE_ACCOUNT_3, or as one of the
                        // FAIL_ALREADY_USED or FAIL_BAD_FORMAT cases.
                        data.putString("data", accountStringCrypted);
                        Communicator<CreateAccount3Response> com = new Communicator<CreateAccount3Response>(false, data, getHandler(), URL.Url.CREATEACCOUNT3, INTERNAL_MESSAGES.CREATE_ACCOUNT_3, getApplicationContext(), new TypeReference<common.Response<CreateAccount3Response>>() {
                        });
                        com.start();
                        // The splash is shown only after validation passes, so the error dialogs
                        // above never leave it stuck on screen.
                        this.splashON();
                    }
                }
            }
        }
    }
}
