/*
 * Runs the app's sign-in flow. doLogin stores the activity, login params and reply handler in
 * static fields, then starts the start-up checks. Their callbacks come back to the singleton,
 * which picks a classic or Facebook login, or shows the login screen. Each login request sends its
 * params as encrypted JSON under "data" through a Communicator. onLoginResponseReceived takes a
 * login reply and stores credentials, local profiles and session state. Saved credentials sit in
 * the "FunBridgePreferences" file under login, password, userIdFacebook, tokenFacebook and
 * lastServerUsed, and other static helpers send account, linking and settings requests.
 */
package com.seldalin.funbridge.accounts;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.appsflyer.AppsFlyerLib;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.FunBridgeApplication;
import com.seldalin.funbridge.FunBridgeLoginActivity;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.FBJsonUtils;
import com.seldalin.funbridge.network.StartUpChecksManager;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.CreateAccount3Response;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.LoginResponse;
import com.seldalin.funbridge.responses.SetPlayerInfoSettingsResponse;
import com.seldalin.funbridge.responses.player.LinkToFacebookResponse;
import com.seldalin.funbridge.responses.presence.ClearDeviceAccountsResponse;
import com.seldalin.funbridge.responses.presence.CreateAnonymousAccountResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.tracking.AppsFlyerKey;
import com.seldalin.funbridge.tracking.AppsFlyerManager;
import com.seldalin.funbridge.tracking.clevertap.ClevertapManager;
import com.seldalin.funbridge.utils.SimpleCrypto;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.PlayerInfo;
import com.seldalin.funbridge.webservices.presence.CreateAccountParam;
import com.seldalin.funbridge.webservices.presence.CreateAnonymousAccountParam;
import com.seldalin.funbridge.webservices.presence.GetAccountParam;
import com.seldalin.funbridge.webservices.presence.LoginFacebookParam;
import com.seldalin.funbridge.webservices.presence.LoginParam;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Callback target for StartUpChecksManager. Its instance methods only read the static fields that
 * doLogin filled, so doLogin must run before any start-up check reply arrives.
 */
public class FunBridgeLoginManager implements StartUpChecksManager.StartUpChecksResponseListener
{

    /**
     * Created on the first getInstance call and reused afterwards. It has no state of its own,
     * since every field is static.
     */
    private static FunBridgeLoginManager mInstance = null;
    /**
     * The activity from the last doLogin call. Dialogs, toasts, preferences and the login-screen
     * intent all go through it, so a later doLogin replaces it for every pending callback.
     */
    private static FunBridgeActivity mActivity;
    /**
     * The params from the last doLogin, or null for automatic login from saved credentials.
     * onLoginResponseReceived also reads this field to decide whether a classic login created a
     * player.
     */
    private static FunBridgeLoginParams mParams;
    /**
     * Handler that receives the login reply when login starts from explicit params. The
     * saved-credentials path uses the activity's own handler instead.
     */
    private static Handler mResponseHandler;

    private static StartUpChecksManager startUpChecksManager;
    private static RequestQueue requestQueue;

    /**
     * Read permissions requested by every Facebook sign-in, for both plain login and account
     * linking.
     */
    public static final List<String> FACEBOOK_PERMISSIONS = Arrays.asList("email", "user_birthday", "user_friends");

    /**
     * Builds the instance on first use, with no locking. It is meant to be called from the main
     * thread, as the login callbacks are.
     */
    public static FunBridgeLoginManager getInstance()
    {
        if (mInstance == null)
            mInstance = new FunBridgeLoginManager();

        return mInstance;
    }

    /**
     * Entry point for a login attempt. It records the caller's context and then runs the start-up
     * checks first, so the actual login is sent only from onStartUpCheckResponseReceived. Passing
     * null params makes the checks fall back to saved credentials.
     */
    public static void doLogin(FunBridgeActivity activity, FunBridgeLoginParams params, Handler responseHandler)
    {
        mActivity = activity;
        mParams = params;
        mResponseHandler = responseHandler;

        // A new checks manager is built on every call and kept in the static field.
        // requestStartUpChecks(boolean) reuses whichever manager was built last.
        startUpChecksManager = new StartUpChecksManager(FunBridgeLoginManager.getInstance());
        // The first pass never asks to clear the account; only an AuthFailureError retry passes
        // true.
        requestStartUpChecks(activity, false);
    }

    private static void requestStartUpChecks(FunBridgeActivity activity, boolean clearAccount)
    {
        startUpChecksManager.doStartUpChecks(activity, clearAccount);
    }

    /**
     * Instance form used from the error callback; it sends the checks against the activity stored
     * by the last doLogin.
     */
    private void requestStartUpChecks(boolean clearAccount)
    {
        startUpChecksManager.doStartUpChecks(mActivity, clearAccount);
    }

    /**
     * Rebuilds params from the saved keys, with every missing key read as "". A non-empty Facebook
     * user id alone chooses the Facebook variant; the token is not checked here. For example,
     * login "ann" with a stored user id and no token still gives Facebook params with an empty
     * token.
     */
    public static FunBridgeLoginParams loadLoginParamsFromSharedPreferences(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        String login = settings.getString("login", "");
        String password = settings.getString("password", "");
        String userIdFacebook = settings.getString("userIdFacebook", "");
        String tokenFacebook = settings.getString("tokenFacebook", "");

        if (!userIdFacebook.isEmpty())
        {
            // Submit login is empty and createPlayer is false, because a saved account already
            // exists on the server.
            return FunBridgeLoginParams.createFacebookLoginParams(login, password, userIdFacebook, tokenFacebook, "", false);
        }
        else
        {
            return FunBridgeLoginParams.createClassicLoginParams(login, password);
        }
    }

    /**
     * Returns "" when no login was ever saved; goToLoginScreen uses this to look up the last local
     * profile.
     */
    public static String getLoginFromSharedPreferences(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        return settings.getString("login", "");
    }

    /**
     * Returns null rather than "" when the key is absent. The auto-login path tests for null to
     * fall back to the production server.
     */
    public static String loadLastServerUsedFromSharedPreferences(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        return settings.getString("lastServerUsed", null);
    }

    /**
     * Writes all five keys in one edit, including the server currently in use. A later auto-login
     * can then go back to the same server before it sends the saved credentials. apply() writes
     * asynchronously.
     */
    public static void registerLoginParamsInSharedPreferences(Context context, FunBridgeLoginParams loginParams)
    {
        SharedPreferences settings = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString("login", loginParams.login);
        editor.putString("password", loginParams.pwd);
        editor.putString("userIdFacebook", loginParams.facebookUserId);
        editor.putString("tokenFacebook", loginParams.facebookToken);
        editor.putString("lastServerUsed", URL.getServerRootEnumStr());

        editor.apply();
    }

    /**
     * Removes every key that registerLoginParamsInSharedPreferences writes. The next start-up then
     * finds no saved login and opens the login screen.
     */
    public static void clearLoginParamsInsharedPreferences(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.remove("login"); // will delete key
        editor.remove("password"); // will delete key
        editor.remove("userIdFacebook"); // will delete key
        editor.remove("tokenFacebook"); // will delete key
        editor.remove("lastServerUsed"); // will delete key

        editor.apply();
    }

    /**
     * Replaces only the password and leaves the login and Facebook keys as they were.
     */
    public static void registerPasswordInSharedPrefs(Context context, String password)
    {
        SharedPreferences settings = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString("password", password);
        editor.apply();
    }

    /**
     * Updates only the two Facebook keys. Once the user id is non-empty,
     * loadLoginParamsFromSharedPreferences returns Facebook params.
     */
    public static void registerFacebookLoginParamsInSharedPrefs(Context context, String userIdFacebook, String tokenFacebook)
    {
        SharedPreferences settings = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString("userIdFacebook", userIdFacebook);
        editor.putString("tokenFacebook", tokenFacebook);
        editor.apply();
    }

    /**
     * Builds a LoginParam, encrypts it and starts a LOGIN request. The reply goes to
     * responseHandler as an INTERNAL_MESSAGES.LOGIN message.
     */
    private static void doClassicLogin(Context context, FunBridgeLoginParams params,
                                       Handler responseHandler)
    {
        Bundle bundleParams = new Bundle();

        LoginParam loginParams = new LoginParam();

        loginParams.clientVersion = FunBridgeApplication.getVersionName(context);
        loginParams.country = Utils.getPlayerCountryCode();
        loginParams.login = params.login;
        loginParams.password = params.pwd;
        loginParams.protocol = URL.getStringProtocol();
        loginParams.deviceID = Utils.getDeviceID(context);
        loginParams.deviceInfo = Utils.DEVICE_INFO;
        loginParams.deviceType = "android";
        // The language code is cut to at most 12 characters by truncateLang; the Facebook login
        // sends the full locale string instead.
        loginParams.lang = truncateLang(Locale.getDefault().getLanguage());
        loginParams.appsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(context);

        // The zone id and the current offset are both sent. Taking the offset at the current time
        // includes daylight saving.
        final TimeZone tz = TimeZone.getDefault();
        final Calendar calendar = Calendar.getInstance(tz);
        loginParams.timezone = tz.getID();
        // getOffset is in milliseconds, so dividing by 1000 gives seconds. For example, 3600000
        // becomes "3600" and -18000000 becomes "-18000".
        loginParams.timezoneSecondsFromGMT = String.valueOf(tz.getOffset(calendar.getTimeInMillis()) / 1000);

        // Only the encrypted string travels. getUserLocalProfileFrom and getFBLoginParamsFrom
        // later expect the same string under "data" in the reply message and decrypt it again.
        bundleParams.putString("data", encryptLoginParams(loginParams));

        new Communicator<LoginResponse>(false, bundleParams, responseHandler,
                URL.Url.LOGIN, INTERNAL_MESSAGES.LOGIN, context,
                new TypeReference<FbResponse<LoginResponse>>()
        {
        }).start();
    }

    /**
     * Signs in to Facebook if needed, then sends the Facebook id and token to the server.
     * secondTry limits the SDK error retry to a single extra attempt.
     */
    private static void doFacebookLogin(final FunBridgeActivity activity, final FunBridgeLoginParams params,
                                        final Handler responseHandler, final boolean secondTry)
    {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A current, unexpired SDK token skips the Facebook dialog. The server request is sent at
        // once with that token's user id and token.
        if ((accessToken != null) && (!accessToken.isExpired()))
        {
            // The password is set to null, and the rebuilt params replace the static mParams.
            // onLoginResponseReceived then sees the Facebook type and the createPlayer flag.
            mParams = new FunBridgeLoginParams(FunBridgeLoginParams.LOGIN_TYPES.FACEBOOK,
                    params.login, null, accessToken.getUserId(), accessToken.getToken(),
                    params.facebookSubmitLogin, params.createPlayer);
            // This branch sends through the static activity and its handler, not the activity and
            // handler arguments.
            FunBridgeLoginManager.sendLoginFacebookRequestToServer(mActivity, mParams, mActivity.getHandler());
        } else
        {
            // The callback must be registered on the application's shared callback manager before
            // the login dialog starts, so that the SDK result reaches these methods.
            LoginManager.getInstance().registerCallback(activity.getFBApplication().getFacebookCallbackManager(),
                    new FacebookCallback<LoginResult>()
                    {

                        @Override
                        public void onSuccess(LoginResult loginResult)
                        {
                            AccessToken accessToken = loginResult.getAccessToken();
                            // Copies the caller's params so the original object keeps its old
                            // token. Only the token and user id are replaced from the fresh access
                            // token.
                            FunBridgeLoginParams fbLoginParams = new FunBridgeLoginParams(params);
                            fbLoginParams.facebookToken = accessToken.getToken();
                            fbLoginParams.facebookUserId = accessToken.getUserId();
                            FunBridgeLoginManager.sendLoginFacebookRequestToServer(activity, fbLoginParams, responseHandler);
                        }

                        @Override
                        public void onCancel()
                        {
                            Utils.log("FACEBOOK LOGIN onCancel()");
                            // Cancel is reported with the original params under "loginParams", so
                            // the receiver can offer the same login again.
                            Message message = new Message();
                            message.what = INTERNAL_MESSAGES.FACEBOOK_LOGIN_CANCELLED.ordinal();
                            Bundle messageData = new Bundle();
                            messageData.putSerializable("loginParams", params);
                            message.setData(messageData);
                            responseHandler.sendMessage(message);
                        }

                        @Override
                        public void onError(FacebookException e)
                        {
                            Utils.log("FACEBOOK LOGIN onError(" + e + ")");
                            if (Utils.LOGD)
                            {
                                e.printStackTrace();
                            }
                            // Reset Facebook session.
                            LoginManager.getInstance().logOut();
                            // The first error clears the Facebook session and tries once more with
                            // secondTry set to true. A second error goes to the handler as
                            // FACEBOOK_LOGIN_ERROR.
                            if (!secondTry)
                            {
                                FunBridgeLoginManager.doFacebookLogin(activity, params, responseHandler, true);
                            } else
                            {
                                Message message = new Message();
                                message.what = INTERNAL_MESSAGES.FACEBOOK_LOGIN_ERROR.ordinal();
                                Bundle data = new Bundle();
                                data.putSerializable("loginParams", params);
                                message.setData(data);
                                responseHandler.sendMessage(message);
                            }
                        }

                    });
            LoginManager.getInstance().logInWithReadPermissions(activity, FACEBOOK_PERMISSIONS);
        }
    }

    /**
     * Public entry that starts linking with no retry used yet.
     */
    public static void doLinkToFacebook(FunBridgeActivity activity, FunBridgeLoginParams params,
                                        Handler responseHandler)
    {
        doLinkToFacebook(activity, params, responseHandler, false);
    }

    /**
     * Always opens the Facebook dialog, even when a valid token exists. On success it sends a link
     * request for the current session instead of a login, with the same single retry on SDK errors
     * as doFacebookLogin.
     */
    private static void doLinkToFacebook(final FunBridgeActivity activity,
                                         final FunBridgeLoginParams params, final Handler responseHandler,
                                         final boolean secondTry)
    {
        LoginManager.getInstance().registerCallback(activity.getFBApplication().getFacebookCallbackManager(),
                new FacebookCallback<LoginResult>()
                {

                    @Override
                    public void onSuccess(LoginResult loginResult)
                    {
                        AccessToken accessToken = loginResult.getAccessToken();
                        // The original params stay untouched; the copy carries the new Facebook
                        // user id and token to requestLinkToFacebook.
                        FunBridgeLoginParams fbLoginParams = new FunBridgeLoginParams(params);
                        fbLoginParams.facebookToken = accessToken.getToken();
                        fbLoginParams.facebookUserId = accessToken.getUserId();
                        FunBridgeLoginManager.requestLinkToFacebook(activity, fbLoginParams, responseHandler);
                    }

                    @Override
                    public void onCancel()
                    {
                        Utils.log("FACEBOOK LOGIN onCancel()");
                        Message message = new Message();
                        message.what = INTERNAL_MESSAGES.FACEBOOK_LOGIN_CANCELLED.ordinal();
                        Bundle messageData = new Bundle();
                        messageData.putSerializable("loginParams", params);
                        message.setData(messageData);
                        responseHandler.sendMessage(message);
                    }

                    @Override
                    public void onError(FacebookException e)
                    {
                        Utils.log("FACEBOOK LOGIN onError(" + e + ")");
                        if (Utils.LOGD)
                        {
                            e.printStackTrace();
                        }
                        // Reset Facebook session.
                        LoginManager.getInstance().logOut();
                        // Same single retry as in doFacebookLogin. After the second failure the
                        // handler gets FACEBOOK_LOGIN_ERROR with the original params.
                        if (!secondTry)
                        {
                            FunBridgeLoginManager.doLinkToFacebook(activity, params, responseHandler, true);
                        } else
                        {
                            Message message = new Message();
                            message.what = INTERNAL_MESSAGES.FACEBOOK_LOGIN_ERROR.ordinal();
                            Bundle data = new Bundle();
                            data.putSerializable("loginParams", params);
                            message.setData(data);
                            responseHandler.sendMessage(message);
                        }
                    }

                });
        LoginManager.getInstance().logInWithReadPermissions(activity, FACEBOOK_PERMISSIONS);
    }

    /**
     * Builds and encrypts a LoginFacebookParam and starts a LOGIN_FACEBOOK request. The reply
     * reaches handler with that message type, which getUserLocalProfileFrom and
     * getFBLoginParamsFrom use to pick the Facebook decryption.
     */
    private static void sendLoginFacebookRequestToServer(Context context, FunBridgeLoginParams params,
                                                         Handler handler)
    {
        Bundle bundleParams = new Bundle();

        LoginFacebookParam loginFacebookParams = new LoginFacebookParam();

        loginFacebookParams.clientVersion = FunBridgeApplication.getVersionName(context);
        loginFacebookParams.country = Utils.getPlayerCountryCode();
        loginFacebookParams.facebookID = params.facebookUserId;
        loginFacebookParams.token = params.facebookToken;
        loginFacebookParams.deviceID = Utils.getDeviceID(context);
        loginFacebookParams.deviceInfo = Utils.DEVICE_INFO;
        loginFacebookParams.deviceType = "android";
        // Sends the full Locale.toString() value, for example "fr_FR", with no truncation, unlike
        // the classic login.
        loginFacebookParams.lang = Locale.getDefault().toString();


        // A non-empty submit login takes priority. Otherwise the known login is proposed as the
        // pseudo, and that may be null or "" for a first Facebook sign-in.
        if (params.facebookSubmitLogin != null && !params.facebookSubmitLogin.isEmpty())
        {
            loginFacebookParams.submitPseudo = params.facebookSubmitLogin;
        } else
        {
            loginFacebookParams.submitPseudo = params.login;
        }

        loginFacebookParams.protocol = URL.getStringProtocol();
        // Passed through so the reply can be tagged as an account creation. getFBLoginParamsFrom
        // reads this flag back from the decrypted request.
        loginFacebookParams.createPlayer = params.createPlayer;
        loginFacebookParams.appsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(context);

        final TimeZone tz = TimeZone.getDefault();
        final Calendar calendar = Calendar.getInstance(tz);
        loginFacebookParams.timezone = tz.getID();
        loginFacebookParams.timezoneSecondsFromGMT = String.valueOf(tz.getOffset(calendar.getTimeInMillis()) / 1000);

        bundleParams.putString("data", encryptLoginParams(loginFacebookParams));

        new Communicator<LoginResponse>(false, bundleParams, handler,
                URL.Url.LOGINFACEBOOK, INTERNAL_MESSAGES.LOGIN_FACEBOOK, context,
                new TypeReference<FbResponse<LoginResponse>>()
                {
                }).start();
    }

    /**
     * Links Facebook to the account in the current session. The params go as plain bundle fields,
     * not encrypted, and the current session id must already be set.
     */
    private static void requestLinkToFacebook(Context context, FunBridgeLoginParams params,
                                              Handler handler)
    {
        Bundle bundleParams = new Bundle();
        bundleParams.putString("sessionId", CurrentSession.getSessionID());
        bundleParams.putString("facebookID", params.facebookUserId);
        bundleParams.putString("token", params.facebookToken);
        // The nickname is sent only when non-empty; otherwise the key is left out of the bundle.
        if (params.facebookSubmitLogin != null && !params.facebookSubmitLogin.isEmpty())
        {
            bundleParams.putString("submitNickname", params.facebookSubmitLogin);
        }

        new Communicator<LinkToFacebookResponse>(false, bundleParams, handler,
                URL.Url.LINKTOFACEBOOK, INTERNAL_MESSAGES.LINK_TO_FACEBOOK, context,
                new TypeReference<FbResponse<LinkToFacebookResponse>>()
                {
                }).start();
    }

    /**
     * Handles a successful login reply. The order matters: caches are cleared first, then
     * credentials and local profiles are stored, then the session is filled, then tracking runs,
     * and the convention state is returned last. When cached is true, the preferences and local
     * profile writes are skipped, but the session is still filled and the login still tracked.
     */
    public static Constants.CONVENTION_STATE onLoginResponseReceived(Context context, FunBridgeApplication application, LoginResponse loginResponse, Message loginMsg, Handler responseHandler, boolean cached)
    {
        // Reset num login
        Communicator.resetNumLogin();

        // Clear all caches
        Utils.clearAllCaches(context);

        // Retrieve Local user profile
        LocalUserProfile localUserProfile = getUserLocalProfileFrom(loginMsg, loginResponse);

        // Retrieve Funbridge login params
        FunBridgeLoginParams fbLoginParams = FunBridgeLoginManager.getFBLoginParamsFrom(loginMsg, loginResponse);

        // Put info in SharedPreferences
        if (!cached)
            if (!loginResponse.playerInfo.isFakePseudo())
                FunBridgeLoginManager.registerLoginParamsInSharedPreferences(context, fbLoginParams);
            else
                clearLoginParamsInsharedPreferences(context);

        // Persist local user profile
        if (!cached)
            FunBridgeLoginUtils.addOrUpdateLocalUserProfile(context, localUserProfile);
        // This runs whether or not the reply is cached. Any real login removes the profiles kept
        // for placeholder pseudos.
        if (!loginResponse.playerInfo.isFakePseudo())
            FunBridgeLoginUtils.clearFakeLocalUserProfiles(context);

        application.incrementLaunchCountData();

        // Session
        CurrentSession.setSessionID(loginResponse.sessionID);
        // The session takes its context, server time, player info and profile from the reply.
        // Later requests such as requestLinkToFacebook read the session id set just above.
        CurrentSession.setContextInfo(loginResponse.contextInfo);
        CurrentSession.setServerTime(loginResponse.contextInfo.serverTime);
        CurrentSession.setPlayerInfo(loginResponse.playerInfo);
        CurrentSession.setPlayerProfile(loginResponse.playerInfo.profile);

        application.logUserOnFabric(loginResponse.playerInfo);

        AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(loginResponse.playerInfo.playerID));

        // Read back from the session just filled, so it equals the reply's creditAmount.
        final int funCredits = CurrentSession.getPlayerInfo().creditAmount;

        // For Facebook the createPlayer flag comes from the decrypted request. For classic login
        // it comes from the static mParams, because the classic request carries no such flag.
        if (fbLoginParams.type == FunBridgeLoginParams.LOGIN_TYPES.FACEBOOK)
        {
            if (fbLoginParams.createPlayer)
            {
                AppsFlyerManager.Companion.tagAccountCreation(AppsFlyerKey.Companion.getLOGIN_FACEBOOK(), loginResponse.playerInfo.playerID);
                ClevertapManager.Companion.tagAccountRegistered(context, "facebook", funCredits);
            }
            AppsFlyerManager.Companion.tagLogin(AppsFlyerKey.Companion.getLOGIN_FACEBOOK(), loginResponse.playerInfo.playerID, loginResponse.playerInfo.isFakePseudo());
        } else
        {
            // mParams is null on the saved-credentials path, so a classic auto-login is never
            // tagged as an account creation.
            if ((mParams != null) && mParams.createPlayer)
            {
                AppsFlyerManager.Companion.tagAccountCreation(AppsFlyerKey.Companion.getLOGIN_STANDARD(), loginResponse.playerInfo.playerID);
                ClevertapManager.Companion.tagAccountRegistered(context, "email", funCredits);
            }
            AppsFlyerManager.Companion.tagLogin(AppsFlyerKey.Companion.getLOGIN_STANDARD(), loginResponse.playerInfo.playerID, loginResponse.playerInfo.isFakePseudo());
        }

        // The convention state comes from the player's push mask and settings string through
        // Utils, and the response handler is passed along. The caller gets this state as the
        // method's result.
        final Constants.CONVENTION_STATE conventionState = Utils.decompileStringSettings(loginResponse.playerInfo.pushMask, loginResponse.playerInfo.settings, context, responseHandler);

        ClevertapManager.Companion.setUserInfo(context);

        return conventionState;
    }

    /**
     * Builds a local profile from the encrypted request in the reply message plus the server's
     * player info. It returns null when the message type is neither LOGIN nor LOGIN_FACEBOOK, or
     * when decrypting the request fails.
     */
    private static LocalUserProfile getUserLocalProfileFrom(Message loginMsg, LoginResponse loginResponse)
    {
        LocalUserProfile localUserProfile = null;
        // loginMsg.what must be an ordinal of INTERNAL_MESSAGES; a value outside the enum throws
        // ArrayIndexOutOfBoundsException.
        INTERNAL_MESSAGES loginType = INTERNAL_MESSAGES.values()[loginMsg.what];

        switch (loginType)
        {
            case LOGIN:
            {
                try
                {
                    LoginParam loginParam = decryptLoginParams(loginMsg.getData().getString("data"));
                    localUserProfile = new LocalUserProfile();
                    // Classic profiles keep the password from the request. The login name is not
                    // taken from the request, because the pseudo comes from the server reply
                    // below.
                    localUserProfile.password = loginParam.password;
                    localUserProfile.loginType = FunBridgeLoginParams.LOGIN_TYPES.CLASSIC.ordinal();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            break;
            case LOGIN_FACEBOOK:
            {
                try
                {
                    // Facebook profiles keep the Facebook id and token from the request, and no
                    // password.
                    LoginFacebookParam loginFbParam = decryptLoginFacebookParams(loginMsg.getData().getString("data"));
                    localUserProfile = new LocalUserProfile();
                    localUserProfile.loginType = FunBridgeLoginParams.LOGIN_TYPES.FACEBOOK.ordinal();
                    localUserProfile.facebookID = loginFbParam.facebookID;
                    localUserProfile.facebookToken = loginFbParam.token;
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            break;
        }

        // Server-side fields are added only when a profile was built. The server root records
        // which server this account belongs to.
        if (localUserProfile != null)
        {
            localUserProfile.pseudo = loginResponse.playerInfo.pseudo;
            localUserProfile.playerID = loginResponse.playerInfo.playerID;
            localUserProfile.hasAvatar = loginResponse.playerInfo.avatar;
            localUserProfile.isFakePseudo = loginResponse.playerInfo.isFakePseudo();
            localUserProfile.isFakePassword = loginResponse.playerInfo.isFakePassword();
            localUserProfile.serverRoot = URL.getServerRootEnumStr();
        }

        return localUserProfile;
    }

    /**
     * Rebuilds the params to save after a login. The login is always the pseudo from the server,
     * not what the user typed. For example, a classic login typed as an email becomes the player's
     * pseudo with the request's password. It returns null for other message types or on decryption
     * failure.
     */
    public static FunBridgeLoginParams getFBLoginParamsFrom(Message loginMsg, LoginResponse loginResponse)
    {
        INTERNAL_MESSAGES loginType = INTERNAL_MESSAGES.values()[loginMsg.what];
        FunBridgeLoginParams fbLoginParams = null;
        switch (loginType)
        {
            case LOGIN:
            {
                try
                {
                    LoginParam loginParam = decryptLoginParams(loginMsg.getData().getString("data"));
                    fbLoginParams = FunBridgeLoginParams.createClassicLoginParams(loginResponse.playerInfo.pseudo, loginParam.password);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            break;
            case LOGIN_FACEBOOK:
            {
                try
                {
                    LoginFacebookParam loginFbParam = decryptLoginFacebookParams(loginMsg.getData().getString("data"));
                    // The password is null for Facebook. The submit pseudo and createPlayer come
                    // back from the decrypted request, so onLoginResponseReceived sees what was
                    // actually sent.
                    fbLoginParams = FunBridgeLoginParams.createFacebookLoginParams(loginResponse.playerInfo.pseudo, null, loginFbParam.facebookID,
                            loginFbParam.token, loginFbParam.submitPseudo, loginFbParam.createPlayer);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            break;
        }

        return fbLoginParams;
    }

    // LOGIN
    private static String encryptLoginParams(LoginParam loginParams)
    {
        // Serializes with the login-specific Utils serializer and logs only a fixed label, never
        // the JSON. The output is what decryptLoginParams expects back.
        String jsonParams = Utils.serializeLoginParamtoJSON(loginParams);
        Utils.log("LOGIN WITH DATAS");
        return SimpleCrypto.crypt(jsonParams, Utils.getPASSWORD_DEAL());
    }

    // LOGIN
    private static LoginParam decryptLoginParams(String stringParams) throws IOException
    {
        // Reverses encryptLoginParams with the same key and parses the JSON into a LoginParam. A
        // parse failure raises IOException, which the callers catch and log.
        LoginParam decryptedParams = FBJsonUtils.parse(SimpleCrypto.decrypt(stringParams, Utils.getPASSWORD_DEAL()),
                LoginParam.class);
        return decryptedParams;
    }

    // LOGIN FACEBOOK
    private static String encryptLoginParams(LoginFacebookParam loginFacebookParams)
    {
        // Overload picked at compile time by the argument type. It uses the Facebook-specific
        // serializer and decryptLoginFacebookParams reverses it.
        String jsonParams = Utils.serializeLoginFacebookParamtoJSON(loginFacebookParams);
        Utils.log("LOGIN FACEBOOK WITH DATAS");
        return SimpleCrypto.crypt(jsonParams, Utils.getPASSWORD_DEAL());
    }

    // LOGIN FACEBOOK
    private static LoginFacebookParam decryptLoginFacebookParams(String stringFacebookParams) throws IOException
    {
        // Reverses the Facebook overload of encryptLoginParams with the same key.
        LoginFacebookParam decryptedParams = FBJsonUtils.parse(SimpleCrypto.decrypt(stringFacebookParams,
                Utils.getPASSWORD_DEAL()), LoginFacebookParam.class);
        return decryptedParams;
    }

    // GET ACCOUNT
    private static String encryptGetAccountParams(GetAccountParam getAccountParams)
    {
        // Unlike the login encryptors, this one logs the full JSON before encrypting it.
        String jsonParams = Utils.toJsonStr(getAccountParams);
        Utils.log(String.format("GET ACCOUNT WITH PARAMS :\n%s", jsonParams));
        return SimpleCrypto.crypt(jsonParams, Utils.getPASSWORD_DEAL());
    }

    // CREATE ACCOUNT
    private static String encryptCreateAccountParams(CreateAccountParam createAccountParam)
    {
        // Logs only a label; the JSON is encrypted with the same key used for login, so
        // decryptCreateAccountParams can read it back.
        String jsonParams = Utils.toJsonStr(createAccountParam);
        Utils.log("CREATE ACCOUNT WITH PARAMS");
        return SimpleCrypto.crypt(jsonParams, Utils.getPASSWORD_DEAL());
    }

    // CREATE ACCOUNT
    private static String encryptCreateAnonymousAccountParams(final CreateAnonymousAccountParam anonymousParam)
    {
        // Logs the whole anonymous-account JSON, then encrypts it with the shared key.
        String jsonParams = Utils.toJsonStr(anonymousParam);
        Utils.log(String.format("CREATE ACCOUNT ANONYMOUS WITH PARAMS :\n%s", jsonParams));
        return SimpleCrypto.crypt(jsonParams, Utils.getPASSWORD_DEAL());
    }

    // CREATE ACCOUNT
    public static CreateAccountParam decryptCreateAccountParams(String createAccountParams) throws IOException
    {
        // Public reverse of encryptCreateAccountParams; malformed JSON after decryption raises
        // IOException to the caller.
        return FBJsonUtils.parse(SimpleCrypto.decrypt(createAccountParams, Utils.getPASSWORD_DEAL()), CreateAccountParam.class);
    }

    /**
     * Keeps at most the first 12 characters; null and shorter values are returned unchanged. For
     * example, a 15-character code keeps its first 12, and "en" stays "en".
     */
    public static String truncateLang(String language)
    {
        if (language != null && language.length() > 12)
            language = language.substring(0, 12);
        return language;
    }

    /**
     * Starts an anonymous account request for this device. It sends version, device and language,
     * and unlike the other requests sends no country. The reply comes as CREATE_ACCOUNT_ANONYMOUS.
     */
    public static void requestCreateAnonymousAccount(Context context, Handler responseHandler)
    {

        final CreateAnonymousAccountParam anonymousParam = new CreateAnonymousAccountParam();
        anonymousParam.clientVersion = FunBridgeApplication.getVersionName(context);
        anonymousParam.deviceID = Utils.getDeviceID(context);
        anonymousParam.deviceInfo = Utils.DEVICE_INFO;
        anonymousParam.deviceType = "android";
        anonymousParam.lang = getTruncatedLang();

        final String data = encryptCreateAnonymousAccountParams(anonymousParam);
        final Bundle bundle = new Bundle();
        bundle.putString("data", data);
        new Communicator<CreateAnonymousAccountResponse>(false, bundle, responseHandler,
                URL.Url.CREATEACCOUNTANONYMOUS, INTERNAL_MESSAGES.CREATE_ACCOUNT_ANONYMOUS, context,
                new TypeReference<FbResponse<CreateAnonymousAccountResponse>>()
                {
                }).start();
    }

    /**
     * Starts a CREATE_ACCOUNT_3 request with the encrypted account data. Both subscription flags
     * are optional.
     */
    public static void requestCreateAccount(Context context, String login, String mail, String pwd,
                                            Boolean newsletterSubscription, Boolean commercialSubscription, Handler responseHandler)
    {
        CreateAccountParam createAccountParam = new CreateAccountParam();
        createAccountParam.pseudo = login;
        createAccountParam.mail = mail;
        createAccountParam.password = pwd;
        createAccountParam.clientVersion = FunBridgeApplication.getVersionName(context);
        createAccountParam.country = Utils.getPlayerCountryCode();
        createAccountParam.deviceID = Utils.getDeviceID(context);
        createAccountParam.deviceInfo = Utils.DEVICE_INFO;
        createAccountParam.deviceType = "android";
        createAccountParam.lang = getTruncatedLang();

        // A null flag leaves the param's own default value in place rather than sending false.
        if (commercialSubscription != null)
            createAccountParam.commercialSubscription = commercialSubscription;

        if (newsletterSubscription != null)
            createAccountParam.newsletterSubscription = newsletterSubscription;

        final String data = encryptCreateAccountParams(createAccountParam);

        final Bundle bundle = new Bundle();
        bundle.putString("data", data);
        new Communicator<CreateAccount3Response>(false, bundle, responseHandler,
                URL.Url.CREATEACCOUNT3, INTERNAL_MESSAGES.CREATE_ACCOUNT_3, context,
                new TypeReference<FbResponse<CreateAccount3Response>>()
                {
                }).start();
    }

    public static String getTruncatedLang()
    {
        return truncateLang(Locale.getDefault().getLanguage());
    }

    /**
     * Identifies the device only by its device id, with no session. The reply comes as
     * CLEAR_DEVICE_ACCOUNTS.
     */
    public static void requestClearDeviceAccounts(Context context, Handler responseHandler)
    {
        Bundle bundleParams = new Bundle();
        bundleParams.putString("deviceID", Utils.getDeviceID(context));

        new Communicator<ClearDeviceAccountsResponse>(false, bundleParams,
                responseHandler, URL.Url.CLEARDEVICEACCOUNT, INTERNAL_MESSAGES.CLEAR_DEVICE_ACCOUNTS, context,
                new TypeReference<FbResponse<ClearDeviceAccountsResponse>>()
                {
                }).start();
    }

    /**
     * Sets one key/value player setting for the current session, so a login must have set the
     * session id first.
     */
    public static void requestSetPlayerInfoSettings(Context context, Handler responseHandler,
                                                    String key, String value)
    {
        Bundle bundleParams = new Bundle();
        bundleParams.putString("sessionId", CurrentSession.getSessionID());
        bundleParams.putString("key", key);
        bundleParams.putString("value", value);
        new Communicator<SetPlayerInfoSettingsResponse>(false, bundleParams, responseHandler,
                URL.Url.SETPLAYERINFOSETTINGS, INTERNAL_MESSAGES.SET_PLAYER_INFO_SETTINGS, context,
                new TypeReference<FbResponse<SetPlayerInfoSettingsResponse>>()
                {
                }).start();
    }


    /**
     * Shows the server picker only when Utils.canChangeServer() allows it. A choice switches both
     * URL roots at once and saves the choice as lastServerUsed.
     */
    public static void displayChooseServerPopUp(final Context ctx)
    {
        if (Utils.canChangeServer())
        {
            final CharSequence[] items = {"Prod", "AlphaVPN", "BetaVPN", "GammaVPN", "DeltaVPN", "EpsilonVPN", "Integration", "Recette"};

            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setTitle("current server : " + URL.getROOT());
            builder.setItems(items, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int item)
                {
                    // The switch index follows the items array order. Index 0 ("Prod") falls to
                    // the default branch, and 6 ("Integration") selects INTEGRATION. Any
                    // reordering of items must be mirrored in the cases.
                    switch (item)
                    {

                        case 1:
                            URL.setURL(URL.URLroot.BILAL_VPN, URL.URLws.BILAL_VPN);
                            setPreference(ctx, URL.URLroot.BILAL_VPN);
                            break;
                        case 2:
                            URL.setURL(URL.URLroot.LUC_VPN, URL.URLws.LUC_VPN);
                            setPreference(ctx, URL.URLroot.LUC_VPN);
                            break;
                        case 3:
                            URL.setURL(URL.URLroot.MARTIN_VPN, URL.URLws.MARTIN_VPN);
                            setPreference(ctx, URL.URLroot.MARTIN_VPN);
                            break;
                        case 4:
                            URL.setURL(URL.URLroot.FABIEN_VPN, URL.URLws.FABIEN_VPN);
                            setPreference(ctx, URL.URLroot.FABIEN_VPN);
                            break;
                        case 5:
                            URL.setURL(URL.URLroot.WARREN_VPN, URL.URLws.WARREN_VPN);
                            setPreference(ctx, URL.URLroot.WARREN_VPN);
                            break;
                        case 6:
                            URL.setURL(URL.URLroot.INTEGRATION, URL.URLws.INTEGRATION);
                            setPreference(ctx, URL.URLroot.INTEGRATION);
                            break;
                        case 7:
                            URL.setURL(URL.URLroot.RECETTE, URL.URLws.RECETTE);
                            setPreference(ctx, URL.URLroot.RECETTE);
                            break;
                        default:
                            URL.setURL(URL.URLroot.PROD, URL.URLws.PROD);
                            setPreference(ctx, URL.URLroot.PROD);
                            break;
                    }
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Stores the root's toString() under lastServerUsed. Auto-login later reads it back and passes
     * it to URL.setUrlFromString.
     */
    public static void setPreference(Context ctx, URL.URLroot url)
    {
        SharedPreferences settings = ctx.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("lastServerUsed", url.toString());
        editor.apply();
    }

    /**
     * Applies a changed pseudo. It updates the session, then the current local profile, which is
     * created if missing. Only a real pseudo is written back to the saved credentials, so a
     * placeholder pseudo never becomes the auto-login name.
     */
    public static void onPseudoChangedBehaviour(Context context, PlayerInfo newPlayerInfo)
    {
        CurrentSession.setPlayerInfo(newPlayerInfo);

        LocalUserProfile localUserProfile = FunBridgeLoginUtils.loadCurrentUserLocalProfile(context);
        if (localUserProfile == null)
        {
            localUserProfile = new LocalUserProfile();
        }

        localUserProfile.pseudo = newPlayerInfo.pseudo;
        localUserProfile.hasAvatar = newPlayerInfo.avatar;
        localUserProfile.isFakePseudo = newPlayerInfo.isFakePseudo();
        localUserProfile.isFakePassword = newPlayerInfo.isFakePassword();

        FunBridgeLoginUtils.addOrUpdateLocalUserProfile(context, localUserProfile);


        if (!newPlayerInfo.isFakePseudo())
        {
            // The saved login params are rebuilt from the updated profile, so the stored login
            // follows the new pseudo.
            FunBridgeLoginManager.registerLoginParamsInSharedPreferences(context, localUserProfile.toLoginParams());
        }
    }

    /**
     * Decides what follows the start-up checks. A client below the minimum version is blocked by a
     * dialog that cannot be dismissed. A server message or maintenance sends the user to the login
     * screen. Otherwise it logs in with mParams, or with saved credentials when mParams is null.
     */
    @Override
    public void onStartUpCheckResponseReceived(StartUpChecksManager.StartUpCheckResponse response)
    {
        int versionCode = FunBridgeApplication.getVersionInt(mActivity);

        // For example, version 120 with a minimum of 125 shows the mandatory update dialog. No
        // login is attempted; the only button opens the store page.
        if (versionCode < response.minVersionInt)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setMessage(R.string.updateMandatory)
                    .setCancelable(false);
            builder.setNeutralButton(mActivity.getString(R.string.Ok), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    // User clicked update
                    {
                        Intent intentOpenStore = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(Utils.getStoreUrl(mActivity, false)));
                        if (intentOpenStore != null)
                        {
                            mActivity.startActivity(intentOpenStore);
                        }
                    }
                }
            });
            builder.show();
        } else
        {
            // An older but allowed client only gets a toast. For example, 120 against a current
            // 130 shows it, and the flow goes on.
            if (response.currentProdVersionInt > versionCode)
            {
                Toast.makeText(mActivity, mActivity.getString(R.string.Updateyourapplication), Toast.LENGTH_LONG).show();
            }

            // A non-empty server message takes priority over the maintenance flag. Both stop the
            // login and lead to the login screen once the popup is dismissed.
            if (response.message != null && !response.message.isEmpty())
            {
                Utils.popupInfo(mActivity, response.message, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        goToLoginScreen();
                    }
                }, false);
            } else if (response.isMaintenance)
            {
                Utils.popupInfo(mActivity, mActivity.getString(R.string.Maintenance), new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        goToLoginScreen();
                    }
                }, false);
            } else
            {
                if (mParams != null)
                {
                    // Any type other than FACEBOOK, including CLASSIC, goes through the classic
                    // login with the caller's handler.
                    switch (mParams.type)
                    {
                        case FACEBOOK:
                            FunBridgeLoginManager.doFacebookLogin(mActivity, mParams, mResponseHandler, false);
                            break;
                        case CLASSIC:
                        default:
                            FunBridgeLoginManager.doClassicLogin(mActivity, mParams, mResponseHandler);
                            break;
                    }
                } else
                {
                    // Try to login with latest logged account if any
                    boolean shouldLoginWithFb = false;
                    SharedPreferences settings = mActivity.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
                    String login = settings.getString("login", null);
                    String password = settings.getString("password", null);
                    String tokenFacebook = settings.getString("tokenFacebook", null);
                    String userIdFacebook = settings.getString("userIdFacebook", null);
                    // Facebook is chosen only when both the token and the user id are non-empty.
                    if (tokenFacebook != null && tokenFacebook.length() > 0 && userIdFacebook != null && userIdFacebook.length() > 0)
                    {
                        shouldLoginWithFb = true;
                    }
                    // A login name is required, plus either Facebook data or a password. For
                    // example, login "ann" with a token and user id but no password logs in
                    // through Facebook; login "ann" with neither logs in nowhere and goes to the
                    // login screen.
                    if (login != null && login.length() > 0 && (shouldLoginWithFb || (password != null && password.length() > 0)))
                    {

                        String lastServerUsed = FunBridgeLoginManager.loadLastServerUsedFromSharedPreferences(mActivity);
                        // The server that stored the credentials is restored before login, so the
                        // saved account is sent to the same server; with no record, production is
                        // used.
                        if (lastServerUsed != null)
                        {
                            URL.setUrlFromString(lastServerUsed);
                        } else
                        {
                            URL.setURL(URL.URLroot.PROD, URL.URLws.PROD);
                        }

                        if (shouldLoginWithFb)
                        {
                            // The saved-credentials path always replies to the activity's handler,
                            // with an empty submit pseudo and no player creation.
                            FunBridgeLoginManager.doFacebookLogin(mActivity, FunBridgeLoginParams.createFacebookLoginParams(login, password, userIdFacebook, tokenFacebook, "", false),
                                    mActivity.getHandler(), false);
                        } else
                        {
                            FunBridgeLoginManager.doClassicLogin(mActivity, FunBridgeLoginParams.createClassicLoginParams(login, password),
                                    mActivity.getHandler());
                        }
                    } else
                    {
                        goToLoginScreen();
                    }
                }
            }
        }
    }

    /**
     * Start-up check failure that carries only a message. The message is shown, and the login
     * screen opens when the popup is dismissed.
     */
    @Override
    public void onStartUpCheckError(String cause)
    {
        Utils.popupInfo(mActivity, cause, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                goToLoginScreen();
            }
        });
    }

    @Override
    public void onStartUpCheckError(VolleyError error, String cause)
    {
        // Timeout, server, network and parse errors count as the server being down: a short toast,
        // then the login screen.
        if (error instanceof TimeoutError || error instanceof ServerError || error instanceof NetworkError || error instanceof ParseError)
        {
            Toast.makeText(mActivity, mActivity.getString(R.string.serverDown), Toast.LENGTH_SHORT).show();
            goToLoginScreen();
        } else if (error instanceof AuthFailureError)
        {
            // An auth failure reruns the checks with clearAccount set to true, through the
            // last-built manager and the stored activity.
            requestStartUpChecks(true);
        } else
        {
            Utils.popupInfo(mActivity, mActivity.getString(R.string.errorHasOccured), new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    goToLoginScreen();
                }
            });
        }
    }

    /**
     * Same saved-credentials test and server restore as the auto-login branch of
     * onStartUpCheckResponseReceived. Here the login goes through requestLogin, which runs the
     * start-up checks again first. It returns true when a login was started.
     */
    private boolean doAutoLoginIfAble()
    {
        boolean shouldLoginWithFb = false;
        SharedPreferences settings = mActivity.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        String login = settings.getString("login", null);
        String password = settings.getString("password", null);
        String tokenFacebook = settings.getString("tokenFacebook", null);
        String userIdFacebook = settings.getString("userIdFacebook", null);
        if (tokenFacebook != null && tokenFacebook.length() > 0 && userIdFacebook != null && userIdFacebook.length() > 0)
        {
            shouldLoginWithFb = true;
        }
        if (login != null && login.length() > 0 && (shouldLoginWithFb || (password != null && password.length() > 0)))
        {

            String lastServerUsed = FunBridgeLoginManager.loadLastServerUsedFromSharedPreferences(mActivity);
            if (lastServerUsed != null)
            {
                URL.setUrlFromString(lastServerUsed);
            } else
            {
                URL.setURL(URL.URLroot.PROD, URL.URLws.PROD);
            }

            if (shouldLoginWithFb)
            {
                this.requestLogin(FunBridgeLoginParams.createFacebookLoginParams(login, password, userIdFacebook, tokenFacebook, "", false));
            } else
            {
                this.requestLogin(FunBridgeLoginParams.createClassicLoginParams(login, password));
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Starts a full doLogin with the activity's handler. That replaces the static params and
     * builds a new checks manager.
     */
    private void requestLogin(FunBridgeLoginParams params)
    {
        FunBridgeLoginManager.doLogin(mActivity, params, mActivity.getHandler());
    }

    /**
     * Opens the login activity on a screen chosen from the last saved login's local profile. No
     * profile or a placeholder pseudo opens the first-launch home. A Facebook profile or a stored
     * password opens the normal login. Any other profile opens the login without password.
     */
    private void goToLoginScreen()
    {
        final String fbLoginLastUsed = getLoginFromSharedPreferences(mActivity);
        final LocalUserProfile localUserProfile = FunBridgeLoginUtils.loadLocalUserProfileForPseudo(getContext(), fbLoginLastUsed);

        SCREEN initialScreen;
        if (localUserProfile == null || localUserProfile.isFakePseudo)
        {
            initialScreen = SCREEN.FIRST_LAUNCH_HOME;
        } else if (localUserProfile.isFacebookProfile() || localUserProfile.hasPassword())
        {
            initialScreen = SCREEN.FIRST_LAUNCH_LOGIN;
        } else
        {
            initialScreen = SCREEN.FIRST_LAUNCH_LOGIN_WITHOUT_PWD;
        }

        Intent intent;

        intent = new Intent(mActivity, FunBridgeLoginActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing login activity to the front and clears the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("screen", initialScreen);

        if (intent != null)
        {
            mActivity.startActivityForResult(intent, 42);
        }
    }

    /**
     * Supplies the activity from the last doLogin as this listener's context, and goToLoginScreen
     * uses it for profile lookup.
     */
    @Override
    public Context getContext()
    {
        return mActivity;
    }

}
