/*
 * Decides where the app goes at launch: it shows a splash layout, runs a start sequence and sends
 * the user on to the home menus, a login screen or the game. Each time onResume runs with the
 * doStartBehaviour flag set, it resets Communicator, calls FunBridgeLoginManager.doLogin and
 * starts a Branch session, whose deep link data is encrypted and posted to the server. An
 * AppsFlyer listener puts attribution data into the intent extras, which goToHomeScreen later
 * copies to MenusActivity. Start-up check callbacks check the version, any server message and
 * maintenance before trying auto-login from stored credentials. Login and account replies are
 * tagged with INTERNAL_MESSAGES values and are routed by handle() to the home screen, the terms
 * popup or the login activity.
 */
package com.seldalin.funbridge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.accounts.FunBridgeLoginManager;
import com.seldalin.funbridge.accounts.FunBridgeLoginParams;
import com.seldalin.funbridge.accounts.FunBridgeLoginUtils;
import com.seldalin.funbridge.accounts.LocalUserProfile;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.StartUpChecksManager;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.LoginResponse;
import com.seldalin.funbridge.responses.PlayTournamentResponse;
import com.seldalin.funbridge.responses.SetDeviceDeepLinkDataResponse;
import com.seldalin.funbridge.responses.presence.GetAccountResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.screens.popups.CGUDialogFragment;
import com.seldalin.funbridge.utils.SimpleCrypto;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.presence.DeviceDeeplinkParam;
import com.seldalin.funbridge.webservices.presence.PlayerAccount;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.LinkProperties;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Implements the start-up checks listener, so the three onStartUpCheck callbacks below receive the
 * check outcome.
 */
public class FunBridgeSplashScreenActivity extends FunBridgeActivity implements StartUpChecksManager.StartUpChecksResponseListener {

    /**
     * Used only by the AppsFlyer listener's log calls.
     */
    private static final String LOG_TAG = "AppsFlyer";

    /**
     * Starts true so the first onResume runs the start sequence. onActivityResult sets it before
     * onResume runs, and onResume clears it after one run, so the sequence runs once for each time
     * it is set.
     */
    private boolean doStartBehaviour = true;
    private RequestQueue requestQueue;
    /**
     * onStop unregisters this activity from the manager and drops the reference.
     */
    private StartUpChecksManager startUpChecksManager;
    /**
     * Set from a GET_ACCOUNT reply. It is null when the reply has no player or parsing gives null,
     * and goToFirstLaunchScreen passes it on only when it is non-null.
     */
    private PlayerAccount account = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.funbridge_start_splash_screen);

        //init One Link
        initAppsFlyersOneLink();
    }

    /**
     * Registers the AppsFlyer conversion listener that stores attribution data in the intent extras.
     */
    private void initAppsFlyersOneLink() {
        /*
         * used for fetching conversion data with the AppsFlyer conversion listener.
         * make sure to add these lines into the onCreate() activity callback.
         */
        AppsFlyerLib.getInstance().registerConversionListener(this, new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                Log.d(LOG_TAG, "onConversionDataSuccess");

                // Objects.equals against the literal true compares with Boolean.TRUE, so only a
                // Boolean true value matches. A string "true" would not match, and nothing would
                // be stored.
                if (conversionData.containsKey("is_first_launch") && Objects.equals(conversionData.get("is_first_launch"), true)) {
                    // The cast picks the putExtra(String, Serializable) overload and throws
                    // ClassCastException if the map's runtime class is not Serializable.
                    // goToHomeScreen reads this extra later.
                    getIntent().putExtra("appsflyerData", (Serializable)conversionData);
                    Utils.saveConversionMap(getContext(), conversionData);
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d(LOG_TAG, "error getting conversion data: " + errorMessage);
            }


            /*
             * used for fetching deep linking values with the AppsFlyer deep linking listener.
             * make sure to add these lines into the onCreate() activity callback.
             */
            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                // The log treats a missing is_first_launch key as a sign that the open is not a
                // deferred deep link.
                if(!attributionData.containsKey("is_first_launch")) {
                    Log.d(LOG_TAG, "onAppOpenAttribution: This is NOT deferred deep linking");
                }
                for (String attrName : attributionData.keySet()) {
                    String attrValue = attrName + " = " + attributionData.get(attrName);
                    Log.d(LOG_TAG, "Deeplink attribute: " + attrValue);
                }
                // These link and routing keys are removed from the map before it is stored, so
                // only the remaining attributes reach the appsflyerData extra.
                attributionData.remove("af_dp");
                attributionData.remove("install_time");
                attributionData.remove("af_web_id");
                attributionData.remove("media_source");
                attributionData.remove("scheme");
                attributionData.remove("link");
                attributionData.remove("af_status");
                attributionData.remove("af_deeplink");
                attributionData.remove("path");
                attributionData.remove("af_xp");
                attributionData.remove("host");
                attributionData.remove("campaign");
                attributionData.remove("is_retargeting");
                attributionData.remove("shortlink");
                attributionData.remove("source_caller");
                attributionData.remove("remote-ip");
                // Uses the same extra key as onConversionDataSuccess, so whichever callback runs
                // last decides what goToHomeScreen forwards.
                getIntent().putExtra("appsflyerData", (Serializable)attributionData);
            }
            @Override
            public void onAttributionFailure(String errorMessage) {

            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent() calls read the newest launch. These are
        // the deep link URI in doBranchInitAndCheck and the extras in goToHomeScreen.
        setIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The flag is reset first, so any result code not matched below still reruns the start
        // sequence on the next onResume. For example, result code 0 leaves it true. The codes are
        // distinct, so at most one branch matches.
        doStartBehaviour = true;
        // Logged as the normal end: the splash finishes too, and the flag is cleared so no restart
        // runs while it finishes.
        if(resultCode == 1804) {
            log("SplashScreenActivity onResult => RESULT_END_NORMAL");
            doStartBehaviour = false;
            finish();
        }
        if(resultCode == 1235) {
            log("SplashScreenActivity onResult => RESULT_CODE_RETURN_TO_SPLASH_SCREEN");
            doStartBehaviour = true;
        }
        if(resultCode == 1234) {
            log("SplashScreenActivity onResult => RESULT_CODE_TRY_TO_RECONNECT");
            doStartBehaviour = true;
        }
        // Logged as an error result: opens the login screen directly and suppresses the automatic
        // restart.
        if(resultCode == 1337) {
            log("SplashScreenActivity onResult => RESULT_CODE_ERROR");
            doStartBehaviour = false;
            goToLoginScreen();
        }
        // requestCode is never read, so results from request codes 42 and 798 are handled only by
        // resultCode.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // Cleared before super.onResume, mirroring onStop, which sets it before super.onStop.
        _hasBeenStopped = false;

        super.onResume();
        // onActivityResult is delivered before onResume, so a flag set there takes effect here.
        // Coming back without a result leaves the flag false, and nothing restarts.
        if(doStartBehaviour) {
            startBegginingBehaviour();
            doStartBehaviour = false;
        }
    }

    @Override
    protected void onStop() {
        _hasBeenStopped = true;

        super.onStop();
        // Releases the request queue and the checks listener on stop, so this stopped activity
        // gets no further check callbacks.
        if(requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        if(startUpChecksManager != null) {
            startUpChecksManager.unregisterListener(this);
            startUpChecksManager = null;
        }
    }

    @Override
    public void switchContent(SCREEN screen, Bundle args, int historyValue) {
        goToMenusActivity(screen, args);
    }

    private void goToMenusActivity(SCREEN screen, Bundle args) {
        Intent intent = new Intent(getApplicationContext(), MenusActivity.class);
        // The caller's args are copied in first, and the fixed keys that follow override any of
        // the same name.
        intent.putExtras(args);
        intent.putExtra("hasToShowChooseConvention", false);
        intent.putExtra("errorOnConventionState", false);
        intent.putExtra("fragmentTab", screen.toString());
        // Also writes fragmentTab into the caller's bundle; the intent already has it from the
        // line above.
        args.putString("fragmentTab", screen.toString());

        // Request code 798 differs from the 42 used elsewhere, but onActivityResult ignores it.
        startActivityForResult(intent, 798);
    }

    /***************************************************************************************************
     * Start Up Checks
     ***************************************************************************************************
     */
    // region start up checks region

    private void requestStartUpChecks(boolean isSessionExpired) {
        // isSessionExpired is passed through unchanged; the AuthFailureError path below retries
        // with true.
        startUpChecksManager.doStartUpChecks(this, isSessionExpired);
    }

    @Override
    public void onStartUpCheckError(String errorMessage) {
        // Errors given only as a message show a popup, and dismissing it opens the login screen.
        Utils.popupInfo(this, errorMessage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLoginScreen();
            }
        });
    }

    @Override
    public void onStartUpCheckError(VolleyError volleyError, String errorMessage) {
        // Timeout, server, network and parse failures show a toast and go straight to login. An
        // auth failure repeats the checks as an expired session. Any other error shows a generic
        // popup.
        if (volleyError instanceof TimeoutError || volleyError instanceof ServerError || volleyError instanceof NetworkError || volleyError instanceof ParseError) {
            toast(getString(R.string.serverDown));
            goToLoginScreen();
        } else if (volleyError instanceof AuthFailureError) {
            requestStartUpChecks(true);
        } else {
            Utils.popupInfo(this, getString(R.string.errorHasOccured), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToLoginScreen();
                }
            });
        }
    }

    @Override
    public void onStartUpCheckResponseReceived(StartUpChecksManager.StartUpCheckResponse startUpCheckResponse) {
        // check android version
        int myVersionInt = FunBridgeApplication.getVersionInt(this);
        // With minVersionInt 120 and an installed version of 118, the non-cancelable dialog shows
        // and the return skips every later step, so no login is tried. With 122 installed and
        // currentProdVersionInt 125, only a toast shows and the checks continue.
        if (myVersionInt < startUpCheckResponse.minVersionInt) {
            // update mandatory. Ask for update whatever happens:
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.updateMandatory)
                    .setCancelable(false);
            builder.setNeutralButton(getString(R.string.Ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.getStoreUrl(FunBridgeSplashScreenActivity.this, false)));
                    startActivity(intent);
                }
            });
            builder.show();
            return;
        } else if (startUpCheckResponse.currentProdVersionInt > myVersionInt) {
            // new version available => ask for update
            toast(getString(R.string.Updateyourapplication));
        }

        // check the api message
        if (startUpCheckResponse.message != null && !startUpCheckResponse.message.isEmpty()) {
            // The boolean passed is true when Utils.LOGD is set or the message is not blocking.
            // The return means a non-empty message stops the flow before the maintenance check and
            // auto-login.
            Utils.popupInfo(this, startUpCheckResponse.message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToLoginScreen();
                }
            }, Utils.LOGD || !startUpCheckResponse.isBlockingMessage);
            return;
        }
        // check maintenance
        if (startUpCheckResponse.isMaintenance) {
            // Uses the same isBlockingMessage flag as the message popup above.
            Utils.popupInfo(this, getString(R.string.Maintenance), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToLoginScreen();
                }
            }, Utils.LOGD || !startUpCheckResponse.isBlockingMessage);
            return;
        }

        // Auto-login is tried only after every check passes; false means no usable stored
        // credentials, so the first launch screen opens.
        if (!doAutoLoginIfAble()) {
            goToFirstLaunchScreen(false);
        }
    }
// endregion

    /***************************************************************************************************
     * Beggining Behaviour
     */
    private void startBegginingBehaviour() {
        // Communicator is reset before the login call, and the Branch session starts only after
        // both.
        Communicator.resetCommunicator();
        FunBridgeLoginManager.doLogin(this, null, null);

        doBranchInitAndCheck();
    }

    /**
     * Returns true once a login request is sent. It needs a non-empty login plus either a
     * non-empty password or both Facebook id and token non-empty. For example, login "x" with an
     * empty password but both Facebook values set takes the Facebook path, which passes the stored
     * password even when it is null or empty.
     */
    private boolean doAutoLoginIfAble() {
        SharedPreferences sharedPref = getSharedPreferences("FunBridgePreferences",
                Context.MODE_PRIVATE);
        String login = sharedPref.getString("login", null);
        String password = sharedPref.getString("password", null);
        String accountUserIdFacebook = sharedPref.getString("userIdFacebook", null);
        String accountTokenFacebook = sharedPref.getString("tokenFacebook", null);
        boolean isFacebookAccount = accountUserIdFacebook != null && accountUserIdFacebook.length() > 0 &&
                accountTokenFacebook != null && accountTokenFacebook.length() > 0;
        if (login != null && login.length() > 0 && (isFacebookAccount || (password != null && password.length() > 0))) {
            // The global server URL is set before the login params are built: the last server used
            // if one is stored, otherwise the PROD pair.
            String serverUrl = FunBridgeLoginManager.loadLastServerUsedFromSharedPreferences(this);
            if (serverUrl != null) {
                URL.setUrlFromString(serverUrl);
            } else {
                URL.setURL(URL.URLroot.PROD, URL.URLws.PROD);
            }

            if (isFacebookAccount) {
                FunBridgeLoginParams loginParams = FunBridgeLoginParams.createFacebookLoginParams(login, password, accountUserIdFacebook, accountTokenFacebook, "", false);
                requestLogin(loginParams);
            } else {
                FunBridgeLoginParams loginParams = FunBridgeLoginParams.createClassicLoginParams(login, password);
                requestLogin(loginParams);
            }

            return true;
        }

        return false;
    }

    private void requestLogin(FunBridgeLoginParams loginParams) {
        // Passes this activity's handler; handle() covers the LOGIN, LOGIN_FACEBOOK and failure
        // tags.
        FunBridgeLoginManager.doLogin(this, loginParams, getHandler());
    }

    // region branch deep link

    private void doBranchInitAndCheck() {
        Intent intent = getIntent();
        // Uses the current intent's data URI, which onNewIntent keeps up to date; it may be null.
        Uri uri = intent == null ? null : intent.getData();

        // check Branch rechercher le deeplink s'il existe
        Branch branch = Branch.getInstance();
        if (branch != null) {
            // The Facebook app link check is enabled before initSession, so it is set for this
            // session.
            branch.enableFacebookAppLinkCheck();

            branch.initSession(new Branch.BranchUniversalReferralInitListener() {
                                   @Override
                                   public void onInitFinished(BranchUniversalObject branchUniversalObject, LinkProperties linkProperties, BranchError error) {
                                       if (error != null) {
                                           // On error, a Branch event records the code and
                                           // message, for example "error(-113):...". Any exception
                                           // while logging it is swallowed, so the start flow goes
                                           // on.
                                           try {
                                               //send an event
                                               BranchEvent landingEvent = new BranchEvent("Android branch error");

                                               landingEvent.addCustomDataProperty("errorCodeandMsg", String.format("error(%s):%s", error.getErrorCode(), error.getMessage()));
                                               landingEvent.logEvent(FunBridgeSplashScreenActivity.this);
                                           } catch (Exception e) {
                                               // failures while logging the event are ignored
                                           }

                                           log(error.getMessage());
                                       } else {
                                           String deeplinkData = null;
                                           if (linkProperties == null) {
                                               deeplinkData = "Branch deep link : properties are NULL";
                                           } else {
                                               // Builds a debug string and then appends one line
                                               // per control param and per tag to it.
                                               deeplinkData = String.format("Branch deep link : alias(%s), campaign(%s), channel(%s), feature(%s), stage(%s)",
                                                       linkProperties.getAlias(),
                                                       linkProperties.getCampaign(),
                                                       linkProperties.getChannel(),
                                                       linkProperties.getFeature(),
                                                       linkProperties.getStage());
                                               if (linkProperties.getControlParams() != null) {
                                                   for (String key : linkProperties.getControlParams().keySet()) {
                                                       deeplinkData = String.format("%s\n param (%s) => %s", deeplinkData, key, linkProperties.getControlParams().get(key));
                                                   }
                                               }
                                               for (String tag : linkProperties.getTags()) {
                                                   deeplinkData = String.format("%s\n tag (%s)", deeplinkData, tag);
                                               }
                                           }
                                           log(deeplinkData);
                                           // Only a non-null universal object is turned into JSON
                                           // and sent to the server; link properties alone are
                                           // only logged.
                                           JSONObject branchData = (branchUniversalObject==null)? null: branchUniversalObject.convertToJson();
                                           log("Branch deep link object:" + branchData);
                                           if (branchData != null) {
                                               sendDeepLinkDatasToFBserver(branchData);
                                           }
                                       }
                                   }
                               }, uri, this);
        }
    }
    /**
     * Serializes the device and deep link fields, encrypts them with SimpleCrypto using
     * Utils.getPASSWORD_DEAL(), and sends them under the key "data". The SET_DEVICE_DEEPLINK_DATA
     * reply has no case in handle(), so it falls into default.
     */
    private void sendDeepLinkDatasToFBserver(JSONObject data){
        //get version
        String version = "";
        try {
            // If the package lookup throws, the version stays an empty string and the request is
            // still sent.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On envoi toutes les data recuperée grace au deep link au serveur.
        DeviceDeeplinkParam params = new DeviceDeeplinkParam();
        params.deviceID = Utils.getDeviceID(this);
        params.deviceType = "android";
        params.deviceInfo = Constants.DEVICE_INFO;
        params.clientVersion = version;
        // lang and displayLang both get the default locale's toString(), for example "fr_FR".
        params.lang = Locale.getDefault().toString();
        params.displayLang = Locale.getDefault().toString();
        params.country = Utils.getPlayerCountryCode();
        params.data = data.toString();

        Bundle args = new Bundle();
        args.putString("data", SimpleCrypto.crypt(Utils.serializeObject(params), Utils.getPASSWORD_DEAL()));
        new Communicator<SetDeviceDeepLinkDataResponse>(true, args, getHandler(), URL.Url.SETDEVICEDEEPLINKDATA, INTERNAL_MESSAGES.SET_DEVICE_DEEPLINK_DATA, getApplicationContext(), new TypeReference<FbResponse<SetDeviceDeepLinkDataResponse>>() {}).start();
    }
    // endregion branch deep link

    @Override
    public void handle(Message msg) {
        try {
            // msg.what is used as an ordinal into INTERNAL_MESSAGES.values(). The log's try block
            // absorbs an out-of-range value, but the switch below indexes the same array without
            // one, so what must be a valid ordinal.
            log("HANDLE ("+ INTERNAL_MESSAGES.values()[msg.what] + ")");
        }catch (Exception e){
            e.printStackTrace();
        }
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case GET_ACCOUNT: {
                // A missing "RSP" response returns early, with no navigation.
                GetAccountResponse fbResponse = (GetAccountResponse) msg.getData().getSerializable("RSP");
                if(fbResponse==null)return;
                onGetAccountResponseReceived(fbResponse);
                break;
            }
            case LOGIN:
            case LOGIN_FACEBOOK: {
                LoginResponse fbResponse = (LoginResponse) msg.getData().getSerializable("RSP");
                if(fbResponse==null)return;
                onAutoLoginSuccess(fbResponse,msg);
                break;
            }
            // Facebook-side failures open the first launch screen with facebookError set to true.
            case FACEBOOK_LOGIN_CANCELLED:
            case FACEBOOK_LOGIN_ERROR:
            case FAIL_FACEBOOK_EMAIL: {
                onAutoLoginFailed(true);
                break;
            }
            // Credential or profile failures open the first launch screen with facebookError set
            // to false.
            case FAIL_ALREADY_USED_PSEUDO:
            case FAIL_BAD_FORMAT_PSEUDO:
            case FAIL_ALREADY_USED_LOGIN:
            case FAIL_INVALID_PASSWORD:
            case FAIL_INFO: {
                onAutoLoginFailed(false);
                break;
            }
            case FAIL_PLAYER_NOT_FOUND: {
                // Stored login params are cleared first, so the next start does not retry the same
                // unknown player.
                FunBridgeLoginManager.clearLoginParamsInsharedPreferences(this);
                onAutoLoginFailed(false);
                break;
            }
            case PLAY_TOURNAMENT_TRAINING:{
                // splashOFF runs even when the response is missing; the game activity opens only
                // when it is present.
                splashOFF();
                PlayTournamentResponse fbResponse = (PlayTournamentResponse) msg.getData().getSerializable("RSP");
                if(fbResponse!=null) {
                    Intent intent = Utils.getIntentForGameActivity(this);
                    intent.putExtra("isFromResults", false);
                    intent.putExtra("tableTournament", fbResponse.tableTournament);
                    startActivityForResult(intent, 42);
                }
                break;
            }
            // Other message tags are ignored here.
            default: {
                break;
            }
        }
    }

    /**
     * A parsed account leads to a login with its pseudo and password; the Facebook path passes
     * empty id and token strings. With no account, the first launch screen opens without the
     * "account" extra, since account is then null.
     */
    private void onGetAccountResponseReceived(GetAccountResponse response) {
        if (response.player != null) {
            account = PlayerAccount.parseFromEncryptedString(response.player);
        } else {
            account = null;
        }

        if (account != null) {
            if (account.isFacebookLogin()) {
                FunBridgeLoginParams loginParams = FunBridgeLoginParams.createFacebookLoginParams(account.pseudo, account.password, "", "", "", false);
                requestLogin(loginParams);
            } else {
                FunBridgeLoginParams loginParams = FunBridgeLoginParams.createClassicLoginParams(account.pseudo, account.password);
                requestLogin(loginParams);
            }
        } else {
            goToFirstLaunchScreen(false);
        }
    }

    private void onAutoLoginSuccess(LoginResponse data , Message msg) {
        // For a fake pseudo, the login reply is still passed to onLoginResponseReceived after
        // logOut(false), but its convention state is discarded and the first launch screen opens.
        if (data.playerInfo.isFakePseudo()) {
            logOut(false);
            FunBridgeLoginManager.onLoginResponseReceived(this, getFBApplication(), data, msg, getHandler(), false);
            goToFirstLaunchScreen(false);
        } else {
            Constants.CONVENTION_STATE conventionState = FunBridgeLoginManager.onLoginResponseReceived(this, getFBApplication(), data, msg, getHandler(), false);
            // Only NOT_SET asks the home screen to show the convention choice.
            boolean hasToShowConventionPopup = conventionState.equals(Constants.CONVENTION_STATE.NOT_SET);

            // NOT_SET asks the home screen for the convention choice; ERROR_DETECTED flags an error.
            boolean errorConventionState = (conventionState.equals(Constants.CONVENTION_STATE.ERROR_DETECTED))? true : false;

            // When terms are not yet accepted, the home screen opens only from the popup's confirm
            // action, and the "CGU" tag lookup keeps a second popup from stacking.
            if(data.playerInfo.termsOfUseAccepted) {
                goToHomeScreen(hasToShowConventionPopup, errorConventionState);
            } else {
                // display CGU pop up
                // if already displayed, don't perform
                if (getSupportFragmentManager().findFragmentByTag("CGU") == null) {
                    // The lambda captures both booleans, so home opens with the convention flags
                    // computed before the popup showed.
                    displayCGUPopup(()-> goToHomeScreen(hasToShowConventionPopup, errorConventionState));
                }
            }

        }
    }

    /**
     * Made non-cancelable so the confirm action is the way forward; the "CGU" tag matches the
     * duplicate check in onAutoLoginSuccess.
     */
    private void displayCGUPopup(Runnable actionOnConfirm) {
        CGUDialogFragment cguDialogFragment = CGUDialogFragment.newInstance();
        cguDialogFragment.setCancelable(false);
        cguDialogFragment.setSuccessBehaviour(actionOnConfirm);
        cguDialogFragment.show(getSupportFragmentManager(), "CGU");
    }

    private void onAutoLoginFailed(Boolean facebookError) {
        goToFirstLaunchScreen(facebookError);
    }

    /**
     * displayTutorialChoice becomes the hasToShowChooseConvention extra. fcmData and appsflyerData
     * are forwarded only if present, but playerID is put whenever extras exist, even as null.
     */
    private void goToHomeScreen(boolean displayTutorialChoice, boolean errorOnConventionState) {
        Intent intent = new Intent(getApplicationContext(), MenusActivity.class);
        intent.putExtra("hasToShowChooseConvention", displayTutorialChoice);
        intent.putExtra("errorOnConventionState", errorOnConventionState);
        if(getIntent() != null && getIntent().getExtras()!=null) {
            if (getIntent().getExtras().containsKey("fcmData")) {
                intent.putExtra("fcmData", getIntent().getExtras().getString("fcmData"));
            }
            if (getIntent().getExtras().containsKey("appsflyerData")) {
                intent.putExtra("appsflyerData",getIntent().getExtras().getSerializable("appsflyerData"));
            }
            intent.putExtra("playerID", getIntent().getExtras().getString("playerID"));
        }

        startActivityForResult(intent, 42);
    }

    /**
     * The screen depends on the local profile for the stored login. No profile or a fake pseudo
     * gives FIRST_LAUNCH_HOME, and a non-Facebook profile without a password gives
     * FIRST_LAUNCH_LOGIN_WITHOUT_PWD. Any other profile gives FIRST_LAUNCH_LOGIN, so the initial
     * value set just below is overwritten in every branch.
     */
    public void goToLoginScreen() {
        String login = FunBridgeLoginManager.getLoginFromSharedPreferences(getContext());
        SCREEN loginScreen = SCREEN.FIRST_LAUNCH_LOGIN;
        LocalUserProfile loadedLocalUserProfile = FunBridgeLoginUtils.loadLocalUserProfileForPseudo(getContext(), login);
        if (loadedLocalUserProfile == null || loadedLocalUserProfile.isFakePseudo) {
            loginScreen = SCREEN.FIRST_LAUNCH_HOME;
        } else if (!loadedLocalUserProfile.isFacebookProfile() && !loadedLocalUserProfile.hasPassword()) {
            loginScreen = SCREEN.FIRST_LAUNCH_LOGIN_WITHOUT_PWD;
        } else {
            loginScreen = SCREEN.FIRST_LAUNCH_LOGIN;
        }
        Intent intent = new Intent(getApplicationContext(), FunBridgeLoginActivity.class);
        intent.putExtra("screen", loginScreen);
        startActivityForResult(intent, 42);
    }

    /**
     * Always opens FIRST_LAUNCH_HOME and carries the facebookError flag; the parsed account is
     * attached when there is one.
     */
    private void goToFirstLaunchScreen(Boolean facebookError) {
        Intent intent = new Intent(getApplicationContext(), FunBridgeLoginActivity.class);
        intent.putExtra("screen", SCREEN.FIRST_LAUNCH_HOME);
        intent.putExtra("facebookError", facebookError);
        if (account != null) {
            intent.putExtra("account", account);
        }

        startActivityForResult(intent, 42);
    }

    /**
     * Convention settings come from FunBridgePreferences with defaults of 0 and an empty string.
     * The reply is tagged PLAY_TOURNAMENT_TRAINING, which handle() turns into a game activity
     * launch.
     */
    private void requestPlayTrainingTournament(int resultType) {
        Bundle args = new Bundle();
        args.putString("sessionId", CurrentSession.getSessionID());
        SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        int profil = prefs.getInt("convention", 0);
        String value = prefs.getString("conventionFreeProfile", "");
        args.putInt("conventionProfil", profil);
        args.putString("conventionValue", value);
        int cardsProfil = prefs.getInt("cardsConventionProfile", 0);
        String cardsValue = prefs.getString("cardsConvValue", "");
        args.putInt("cardsConventionProfil", cardsProfil);
        args.putString("cardsConventionValue", cardsValue);
        args.putInt("resultType", resultType);

        new Communicator<PlayTournamentResponse>(false, args, getHandler(), URL.Url.PLAYTOURNAMENTTRAINING, INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING, this, new TypeReference<FbResponse<PlayTournamentResponse>>() {}).start();
    }

    @Override
    public Context getContext() {
        return this;
    }
    @Override
    protected boolean isLogin() {
        return false;
    }
}
