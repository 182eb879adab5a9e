/*
 * Gives every screen activity one main-thread Handler that receives network results as Messages,
 * whose what is an INTERNAL_MESSAGES ordinal and whose data holds the response under "RSP" or a
 * FunBridgeException under "exception". For each message the handler broadcasts a widget refresh
 * and updates the static caches and CurrentSession according to the message type. It may also open
 * dialogs or game activities, and then passes the same message to the subclass's handle() and to
 * every registered OnHandleListener. Around that hub it polls server events with a Timer, finishes
 * in-app purchases and sends analytics events, checks for Play updates, and runs the capture, crop
 * and upload flow for profile photos. It also chains result codes between activities so that an
 * error, a logout or a jump to the dashboard can unwind the activity stack. Subclasses supply
 * handle() and switchContent(SCREEN, Bundle, int), which is how the shared code changes screens.
 */
package com.seldalin.funbridge.screens;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import biling.BillingManager;
import biling.Purchase;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.seldalin.funbridge.FunBridgeApplication;
import com.seldalin.funbridge.FunBridgeLoginActivity;
import com.seldalin.funbridge.FunBridgeSplashScreenActivity;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.ad.AdManager;
import com.seldalin.funbridge.ad.AdRewardType;
import com.seldalin.funbridge.audio.PlaySoundAsyncTask;
import com.seldalin.funbridge.cache.CacheAvatar;
import com.seldalin.funbridge.cache.CacheBids;
import com.seldalin.funbridge.cache.CacheChatMessages;
import com.seldalin.funbridge.cache.CacheDuels;
import com.seldalin.funbridge.cache.CacheMessage;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.cache.CacheProductListAndroid;
import com.seldalin.funbridge.cache.CacheSuggestions;
import com.seldalin.funbridge.cache.CacheTeamSummary;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.game.andenginebased.GameActivity;
import com.seldalin.funbridge.game.andenginebased.GameActivityLIN;
import com.seldalin.funbridge.game.andenginebased.Visionneuse;
import com.seldalin.funbridge.game.gamekt.KTGameActivity;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.CommunicatorJSON;
import com.seldalin.funbridge.network.CommunicatorWS;
import com.seldalin.funbridge.network.FunBridgeException;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.AnswerDuelRequestResponse;
import com.seldalin.funbridge.responses.AnswerDuelResetResponse;
import com.seldalin.funbridge.responses.ChangePlayerPseudoResponse;
import com.seldalin.funbridge.responses.CheckReceiptResponse;
import com.seldalin.funbridge.responses.CreateChallengeResponse;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetChatroomWithPlayerResponse;
import com.seldalin.funbridge.responses.GetContextInfoResponse;
import com.seldalin.funbridge.responses.GetDuelsResponse;
import com.seldalin.funbridge.responses.GetEventsResponse;
import com.seldalin.funbridge.responses.GetLinkedPlayersLightResponse;
import com.seldalin.funbridge.responses.GetMessagesResponse;
import com.seldalin.funbridge.responses.GetPlayerInfoResponse;
import com.seldalin.funbridge.responses.GetPlayerResponse;
import com.seldalin.funbridge.responses.GetProductsResponse;
import com.seldalin.funbridge.responses.GetResultSummaryForReplayDealResponse;
import com.seldalin.funbridge.responses.GetSerieSummary2Response;
import com.seldalin.funbridge.responses.GetTeamSummaryResponse;
import com.seldalin.funbridge.responses.IsSessionValidResponse;
import com.seldalin.funbridge.responses.LoginResponse;
import com.seldalin.funbridge.responses.PlayTournamentResponse;
import com.seldalin.funbridge.responses.RedeemCodeResponse;
import com.seldalin.funbridge.responses.RemovePlayerFromDuelListResponse;
import com.seldalin.funbridge.responses.RequestDuelResponse;
import com.seldalin.funbridge.responses.ResetDuelHistoryResponse;
import com.seldalin.funbridge.responses.ResetGameResponse;
import com.seldalin.funbridge.responses.SetChallengeResponseResponse;
import com.seldalin.funbridge.responses.SetDevicePushTokenResponse;
import com.seldalin.funbridge.responses.SetLinkResponse;
import com.seldalin.funbridge.responses.SetMatchMakingEnabledResponse;
import com.seldalin.funbridge.responses.SetPlayerAvatarResponse;
import com.seldalin.funbridge.responses.SetPlayerInfoSettingsResponse;
import com.seldalin.funbridge.responses.SetPlayerProfileResponse;
import com.seldalin.funbridge.responses.ViewGameResponse;
import com.seldalin.funbridge.screens.chatroom.ChatRoomFragment;
import com.seldalin.funbridge.screens.home.DashboardFragment;
import com.seldalin.funbridge.screens.popups.ChooseMailDialogFragment;
import com.seldalin.funbridge.screens.popups.ChoosePasswordDialogFragment;
import com.seldalin.funbridge.screens.popups.InvitationDialogFragment;
import com.seldalin.funbridge.screens.popups.OptInDialogFragment;
import com.seldalin.funbridge.screens.popups.PairTournamentStartDialogFragment;
import com.seldalin.funbridge.screens.popups.ReplayResultDialogFragment;
import com.seldalin.funbridge.screens.popups.WatchAdDialogFragment;
import com.seldalin.funbridge.screens.training.TwoPlayersTraining;
import com.seldalin.funbridge.signalement.ArgineReport;
import com.seldalin.funbridge.tracking.clevertap.ClevertapManager;
import com.seldalin.funbridge.utils.FileUtils;
import com.seldalin.funbridge.utils.ImageUtils;
import com.seldalin.funbridge.utils.ScreenUtils;
import com.seldalin.funbridge.utils.SimpleCrypto;
import com.seldalin.funbridge.utils.StoreUtils;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.webservices.AdInfo;
import com.seldalin.funbridge.webservices.ChatMessage;
import com.seldalin.funbridge.webservices.DuelHistory;
import com.seldalin.funbridge.webservices.Event;
import com.seldalin.funbridge.webservices.EventChallengeRequest;
import com.seldalin.funbridge.webservices.EventChallengeResponse;
import com.seldalin.funbridge.webservices.EventDuel;
import com.seldalin.funbridge.webservices.EventField;
import com.seldalin.funbridge.webservices.EventFriendConnected;
import com.seldalin.funbridge.webservices.EventPlayerChangeLink;
import com.seldalin.funbridge.webservices.InvitationResponse;
import com.seldalin.funbridge.webservices.MaintenanceData;
import com.seldalin.funbridge.webservices.PlayerInfo;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.ProductGroup;
import com.seldalin.funbridge.webservices.ProductStore;
import com.seldalin.funbridge.webservices.ReadyResponse;
import com.seldalin.funbridge.webservices.Rotation;
import com.seldalin.funbridge.webservices.TableTournament;
import com.seldalin.funbridge.webservices.TournamentSettings;
import com.seldalin.funbridge.webservices.presence.Privileges;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * OnBackStackChangedListener is registered in onCreate and has an empty body here.
 * InstallStateUpdatedListener is registered only when checkForUpdate creates an AppUpdateManager,
 * and onStateUpdate then reacts to a finished download.
 */
public abstract class FunBridgeActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener, InstallStateUpdatedListener {

    /**
     * Request code passed to startUpdateFlowForResult. No branch in onActivityResult tests this
     * value, so that result reaches only the Facebook callback manager and the superclass.
     */
    private static final int UPDATE_REQUEST = 777;
    /**
     * Set only by checkForUpdate, and only when the store type is "android" and the API level is
     * at least Lollipop. In every other case it stays null, so onDestroy and the downloaded-update
     * check test it before use.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Top-anchored maintenance banner. showMaintenanceSchedule dismisses and replaces it on each
     * call, and onResume dismisses it before showing it again from the context info.
     */
    private Snackbar snackbarMaintenanceScheduled;
    /**
     * Drives the per-second countdown text in the maintenance banner. It is cancelled before a new
     * one starts, in onResume and in onDestroy, so that at most one countdown writes to the banner
     * at a time.
     */
    private CountDownTimer countDownTimerMaintenanceScheduled;
    /**
     * Holds only the most recent chat-message popup created by FunbridgeNotifBarChatMessage.
     * onDestroy dismisses whatever it points to, so that popup does not outlive the window.
     */
    private PopupWindow popupWindow;

    /**
     * Callback a fragment or helper registers with registerHandleListener to see every message
     * that reaches the end of handleMessage. It runs after the built-in cache updates and after
     * the subclass's handle().
     */
    public interface OnHandleListener {
        void onHandle(Message msg);
    }

    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Set to true in onStop and back to false in errorAndQuit. onResume uses it to choose between
     * a real ISSESSIONVALID request and the placeholder BIDON request. reconnectionAttempt uses it
     * to choose between finishing with the reconnect code and quitting.
     */
    protected boolean _hasBeenStopped = false;
    /**
     * Written in onActivityResult when a camera or gallery result (requests 17 or 18) is saved to
     * disk. startCropImage and the crop result (request 19) read it again, so it must be set
     * before the crop activity returns.
     */
    public volatile File mFileTemp;
    /**
     * Please-wait dialog built once in onCreate. splashON and splashOFF post to the UI thread to
     * show or dismiss it, so worker threads such as PlayTournamentChallenge may call them.
     */
    private volatile AlertDialog pleasewait;
    protected long tableID=-1;
    public static final String ITEM = "FunBridge";

    /**
     * Guards listHandleListener. handleMessage holds the read lock while it calls listeners, and
     * register and unregister take the write lock. A ReentrantReadWriteLock does not let a thread
     * that holds the read lock take the write lock, so a listener that registers or unregisters
     * from inside onHandle must use the NoLock variants or it will block.
     */
    private final ReentrantReadWriteLock reentrantReadWriteLock = new ReentrantReadWriteLock();
    private final Lock readLock = reentrantReadWriteLock.readLock();
    private final Lock writeLock = reentrantReadWriteLock.writeLock();
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Time of the last toast actually shown, shared by toast (2000 ms gap) and toastLong (3000 ms
     * gap). A short toast at t=0 therefore also drops a long toast requested at t=2500.
     */
    private long lastToast = 0;

    /**
     * Chat messages taken from GET_EVENTS that wait for their chatroom details. When the matching
     * GET_CHATROOM reply arrives, each queued message is shown as a popup if the room is not
     * muted, and is removed from the list in either case.
     */
    public ArrayList<ChatMessage> mLastMessagesReceived = new ArrayList<>();
    /**
     * Request arguments of the last CREATECHALLENGE sent from the two-player training result
     * dialog. When it is non-null, FAIL_CREDIT treats the current screen as TwoPlayersTraining
     * when deciding whether to offer a rewarded ad. Once set, this class leaves it set, so later
     * FAIL_CREDIT messages keep taking that path.
     */
    public Bundle createChallengeForAdSettings = null;

    /**
     * Per-screen reaction to a message. It is called after the built-in switch unless a case
     * returned early, so subclasses see the caches already updated.
     */
    public abstract void handle(Message msg);

    /**
     * Bound to the main Looper, so Communicator threads can post here and every cache update,
     * dialog and activity start below happens on the UI thread. A case that returns early (after
     * an exception, or for FAIL_CRITIC) skips both handle() and the listeners. A case that breaks
     * continues to them.
     */
    private Handler handlerActivity = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                LoginResponse rsp;
                // Sent for each message before it is dispatched, so any network reply, including
                // failures, asks the home-screen widget to refresh.
                Intent widgetIntent = new Intent("com.seldalin.funbridge.UPDATE_WIDGET");
                sendBroadcast(widgetIntent);

                LoginResponse fbResponse;
                // msg.what must be a valid INTERNAL_MESSAGES ordinal. Any other value throws
                // ArrayIndexOutOfBoundsException into the outer catch, so neither handle() nor the
                // listeners receive that message.
                switch (INTERNAL_MESSAGES.values()[msg.what]) {
                    case LOGIN:
                    case LOGIN_FACEBOOK:
                        try {
                            // Login reply: the privileges string is decrypted with SimpleCrypto,
                            // using the key returned by Utils.getPASSWORD_DEAL(), and deserialized
                            // into Privileges. Its flags are then copied into CurrentSession so
                            // the rest of the app can read them. Any exception is only printed,
                            // and the message still goes on to handle().
                            fbResponse = (LoginResponse) msg.getData().getSerializable("RSP");

                            Privileges privileges = Utils.deserializeString(SimpleCrypto.decrypt(fbResponse.privileges, Utils.getPASSWORD_DEAL()), Privileges.class);
                            CurrentSession.privileges = privileges;
                            if (privileges != null) {
                                CurrentSession.serverChange = privileges.serverChange;
                            } else {
                                CurrentSession.serverChange = false;
                            }
                            CurrentSession.stats = privileges.stats;
                            CurrentSession.log = privileges.log;
                            CurrentSession.commentedTournaments = privileges.commentedTournaments;
                            // createPlayerOnLogin marks a login that created the account, so the
                            // registration event is sent once. The login type is chosen by
                            // comparing msg.what with the LOGIN_FACEBOOK ordinal, and a plain
                            // LOGIN counts as EMAIL.
                            if (fbResponse.createPlayerOnLogin) {
                                sendRegistrationCompleteEventToFacebook((INTERNAL_MESSAGES.LOGIN_FACEBOOK.ordinal() == msg.what) ? Constants.EnumLoginType.FACEBOOK : Constants.EnumLoginType.EMAIL);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case ACCEPT_TERMS_OF_USE:
                        try {
                            // Accepting the terms returns a fresh LoginResponse. Only its
                            // playerInfo is kept, and only when it is present.
                            rsp = (LoginResponse) msg.getData().getSerializable("RSP");
                            if (rsp != null) {
                                if (rsp.playerInfo != null) {
                                    CurrentSession.setPlayerInfo(rsp.playerInfo);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case REDEEM_CODE:
                        try {
                            // After a redeemed code, the returned player info is stored and the
                            // server's message is shown. GETPRODUCTS is then requested again, so a
                            // later GET_PRODUCTS message carries a fresh product list.
                            RedeemCodeResponse redeemCodeResponse = (RedeemCodeResponse) msg.getData().getSerializable("RSP");
                            if (redeemCodeResponse != null) {
                                CurrentSession.setPlayerInfo(redeemCodeResponse.playerInfo);
                                info(getString(R.string.Information), redeemCodeResponse.message);
                                getProducts();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }

                        break;
                    case SET_MATCH_MAKING_ENABLED:
                        try {
                            // The enabled flag comes from the message data under "enabled", not
                            // from the response, and defaults to false. NewDuel reads
                            // CurrentSession.setMatchMakingEnabled when a type-5 duel event
                            // arrives.
                            SetMatchMakingEnabledResponse smsr = (SetMatchMakingEnabledResponse) msg.getData().getSerializable("RSP");
                            if (smsr != null) {
                                CurrentSession.setMatchMakingEnabled = msg.getData().getBoolean("enabled", false);
                                CurrentSession.dateExpirationMatchMaking = smsr.dateExpiration;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case ANSWER_DUEL_REQUEST:
                        try {
                            // Answer, reset, request and history reset share one pattern. When the
                            // server returns a duelHistory, the duel list is reloaded from offset
                            // 0 and both duel lists are marked stale. GetDuels decides at run time
                            // whether the reply comes back as GET_DUELS or GET_FRIENDSDUELS.
                            AnswerDuelRequestResponse adrr = (AnswerDuelRequestResponse) msg.getData().getSerializable("RSP");
                            if ((adrr != null) && (adrr.duelHistory != null)) {
                                new GetDuels().start();
                                CacheDuels.hasToRefreshGetFriendsDuels = true;
                                CacheDuels.hasToRefreshGetDuels = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case ANSWER_DUEL_RESET:
                        try {
                            AnswerDuelResetResponse adrr = (AnswerDuelResetResponse) msg.getData().getSerializable("RSP");
                            if ((adrr != null) && (adrr.duelHistory != null)) {
                                new GetDuels().start();
                                CacheDuels.hasToRefreshGetFriendsDuels = true;
                                CacheDuels.hasToRefreshGetDuels = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case REQUEST_DUEL:
                        try {
                            RequestDuelResponse rdr = (RequestDuelResponse) msg.getData().getSerializable("RSP");
                            if ((rdr != null) && (rdr.duelHistory != null)) {
                                new GetDuels().start();
                                CacheDuels.hasToRefreshGetFriendsDuels = true;
                                CacheDuels.hasToRefreshGetDuels = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case RESET_DUEL_HISTORY:
                        try {
                            ResetDuelHistoryResponse rdhr = (ResetDuelHistoryResponse) msg.getData().getSerializable("RSP");
                            if ((rdhr != null) && (rdhr.duelHistory != null)) {
                                new GetDuels().start();
                                CacheDuels.hasToRefreshGetFriendsDuels = true;
                                CacheDuels.hasToRefreshGetDuels = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case GET_DUELS:
                        try {
                            // One page of the player's own duels. Offset 0 means the first page
                            // and replaces the cache, and later offsets append. For example,
                            // offset 0 with 100 results wipes and refills the list, and a
                            // following offset 100 adds the next 100. The friends list is then
                            // flagged for refresh.
                            GetDuelsResponse gdr = (GetDuelsResponse) msg.getData().getSerializable("RSP");
                            if ((gdr != null) && (gdr.results != null)) {
                                if (gdr.offset == 0) {
                                    CacheDuels.eraseAll(false);
                                }
                                CacheDuels.addAll(gdr.results, false);
                                CacheDuels.setFirstDefisList(gdr.firstInvitationForDuelId, gdr.firstInProgressDuelId, gdr.firstPlayedDuelId);
                                CacheDuels.setTotalDuel(gdr.totalSize);
                                CacheDuels.setOffsetDuel(gdr.offset);
                                CacheDuels.hasToRefreshGetDuels = false;
                                CacheDuels.hasToRefreshGetFriendsDuels = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case GET_FRIENDSDUELS:
                        try {
                            // Mirror of GET_DUELS for the friends list (the second argument true
                            // selects it). The player's own list is flagged for refresh, so the
                            // two flags flip in opposite directions.
                            GetDuelsResponse fgdr = (GetDuelsResponse) msg.getData().getSerializable("RSP");
                            if ((fgdr != null) && (fgdr.results != null)) {
                                if (fgdr.offset == 0) {
                                    CacheDuels.eraseAll(true);
                                }
                                CacheDuels.addAll(fgdr.results, true);
                                CacheDuels.setFirstConnectedFriend(fgdr.firstConnectedFriend, fgdr.firstNotConnectedFriend);
                                CacheDuels.setTotalDuelFriend(fgdr.totalSize);
                                CacheDuels.setOffsetDuelFriend(fgdr.offset);
                                CacheDuels.hasToRefreshGetFriendsDuels = false;
                                CacheDuels.hasToRefreshGetDuels = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case CHANGE_PLAYER_PSEUDO:
                        try {
                            // splashOFF runs even when the response is null, so the wait dialog
                            // started for the pseudo change is always dismissed unless an
                            // exception is thrown first.
                            ChangePlayerPseudoResponse response = (ChangePlayerPseudoResponse) msg.getData().getSerializable("RSP");
                            if (response != null) {
                                if (response.playerInfo != null) {
                                    CurrentSession.setPlayerInfo(response.playerInfo);
                                    ClevertapManager.Companion.setUserInfo(getApplicationContext());
                                }
                            }
                            splashOFF();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case SET_PLAYER_AVATAR:
                        try {
                            SetPlayerAvatarResponse setPlayerAvatarResponse = (SetPlayerAvatarResponse) msg.getData().getSerializable("RSP");
                            if (setPlayerAvatarResponse != null) {
                                if (setPlayerAvatarResponse.playerInfo != null) {
                                    CurrentSession.setPlayerInfo(setPlayerAvatarResponse.playerInfo);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case GET_RESULT_SUMMARY_FOR_REPLAY_DEAL:
                        try {
                            // Answer to the request sent when a game activity returns result code
                            // 1986. The category comes from the message data and defaults to 1,
                            // and the dialog opens only when a summary is present.
                            GetResultSummaryForReplayDealResponse roffrrd = (GetResultSummaryForReplayDealResponse) msg.getData().getSerializable("RSP");
                            if (roffrrd != null) {
                                if (roffrrd.resultReplayDealSummary != null) {
                                    ReplayResultDialogFragment.newInstance(msg.getData().getLong("categoryID", 1L), roffrrd.resultReplayDealSummary).show(getSupportFragmentManager(), "replayResult");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case SET_LINK:
                        try {
                            // Reached both from the server's SET_LINK reply and from the message
                            // that the CHANGE_LINK event builds below, so both paths update the
                            // caches the same way. A missing "playerID" reads as 0 and skips the
                            // link update, but suggestions are cleared and friends' duels marked
                            // stale in every case.
                            SetLinkResponse setLinkResponse = (SetLinkResponse) msg.getData().getSerializable("RSP");
                            if (msg.getData().getLong("playerID") > 0) {
                                CachePlayer.setLink(msg.getData().getLong("playerID"), setLinkResponse.mask);
                            }
                            CacheSuggestions.clear();
                            CacheSuggestions.hasBeenChecked = false;
                            CacheDuels.hasToRefreshGetFriendsDuels = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case GET_LINKED_PLAYERS_LIGHT:
                        try {
                            // Each linked player is added first and the cache is sorted once after
                            // the loop. isLoaded is set only when a response arrived.
                            GetLinkedPlayersLightResponse getLinkedPlayersLightResponse = (GetLinkedPlayersLightResponse) msg.getData().getSerializable("RSP");
                            if (getLinkedPlayersLightResponse != null) {
                                for (PlayerLight current : getLinkedPlayersLightResponse.results) {
                                    CachePlayer.addPlayer(current);
                                }
                                CachePlayer.sort();
                                CachePlayer.isLoaded = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case GET_PLAYER:
                        try {
                            // Caches the player's light form and, when it has an ID string, the
                            // duel history. When the player is the signed-in user, the full
                            // profile is also pushed to CleverTap.
                            GetPlayerResponse getPlayerResponse = (GetPlayerResponse) msg.getData().getSerializable("RSP");
                            if (getPlayerResponse != null) {
                                CachePlayer.addPlayer(getPlayerResponse.player.getPlayerLight());
                                if ((getPlayerResponse.player.duelHistory != null) && (getPlayerResponse.player.duelHistory.playerDuelIDstr != null)) {
                                    CacheDuels.addDuelHistory(getPlayerResponse.player.duelHistory);
                                }
                                if (getPlayerResponse.player.playerID == CurrentSession.getPlayerInfo().playerID){
                                    ClevertapManager.Companion.setPlayer(getApplicationContext(), getPlayerResponse.player);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case SET_CHALLENGE_RESPONSE:
                        try {
                            // Starts the training game only when the server accepted (result true)
                            // and the user's own answer, taken from the message data, was accept.
                            // Refusing or cancelling sends response false, so no game starts.
                            SetChallengeResponseResponse scrr = (SetChallengeResponseResponse) msg.getData().getSerializable("RSP");
                            if ((scrr != null) && (scrr.result) && (msg.getData().getBoolean("response", false))) {
                                new PlayTournamentChallenge(msg.getData().getLong("challengeID"), msg.getData().getLong("partnerID")).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case REMOVE_PLAYER_FROM_DUEL_LIST:
                        try {
                            // On success the duel entry for that player is removed from the cache.
                            // A null response or result false shows a generic error dialog
                            // instead.
                            RemovePlayerFromDuelListResponse rpfdlr = (RemovePlayerFromDuelListResponse) msg.getData().getSerializable("RSP");
                            if (rpfdlr != null && rpfdlr.result) {
                                CacheDuels.removeDefi(msg.getData().getLong("playerID"));
                            } else {
                                info(getString(R.string.Error), getString(R.string.errorOccured));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case FAIL_DIALOG:
                        try {
                            // The top back-stack entry name is compared with the MULTIPLAYER_HOME
                            // and PLAY_WITH_PARTNER screen names to decide whether to show the
                            // error popup. With an empty back stack the name stays null. The wait
                            // dialog is dismissed either way.
                            FunBridgeException fbeFail = (FunBridgeException) msg.getData().getSerializable("exception");
                            FragmentManager fm = getSupportFragmentManager();
                            String currentFragment = null;
                            if (fm.getBackStackEntryCount() > 0) {
                                FragmentManager.BackStackEntry backEntry = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1);
                                currentFragment = backEntry.getName();
                            }
                            if (fbeFail != null) {
                                if (currentFragment != SCREEN.MULTIPLAYER_HOME.name() && currentFragment != SCREEN.PLAY_WITH_PARTNER.name()) {
                                    popup(fbeFail.exceptionReadable);
                                }
                            }
                            splashOFF();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case FAIL_DIALOG_AND_QUIT_SCREEN:
                        try {
                            // The popup's button calls onBackPressed, so the user leaves the
                            // failing screen only after acknowledging the error.
                            FunBridgeException fbe = (FunBridgeException) msg.getData().getSerializable("exception");
                            splashOFF();
                            Utils.popupInfo(FunBridgeActivity.this, fbe.exceptionReadable, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onBackPressed();
                                }
                            }, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case FAIL_DIALOG_AND_RETURN_TO_DASHBOARD:
                        try {
                            // Switches to the dashboard first and then shows the popup, so the
                            // message appears over the dashboard rather than over the screen that
                            // failed.
                            FunBridgeException fbee = (FunBridgeException) msg.getData().getSerializable("exception");
                            switchContent(SCREEN.DASHBOARD, new Bundle());
                            popup(fbee.exceptionReadable);
                            splashOFF();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case FAIL_BAD_FORMAT_PSEUDO:
                    case FAIL_ALREADY_USED_PSEUDO:
                    case FAIL_ALREADY_USED_FACEBOOK_ID:
                    case FAIL_INFO:
                    case FAIL_CREDIT_RECEIVER:
                        try {
                            // Minor failures, such as a bad or taken pseudo, are shown as a short
                            // toast, subject to the 2-second toast throttle, so a burst of
                            // failures shows only the first.
                            FunBridgeException fbeInfo = (FunBridgeException) msg.getData().getSerializable("exception");
                            toast(fbeInfo.exceptionReadable);
                            splashOFF();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case FAIL_CREDIT:
                        try {
                            // Out of credit: a rewarded ad is offered instead of the shop when an
                            // ad is ready and the current screen's category allows it. The screen
                            // is the top back-stack entry, or TwoPlayersTraining after a training
                            // challenge. Otherwise the no-credit dialog opens, but only when the
                            // player is not in a game.
                            FragmentManager fm = getSupportFragmentManager();
                            String currentFragmentForAd = null;
                            if (fm.getBackStackEntryCount() > 0) {
                                FragmentManager.BackStackEntry backEntry = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1);
                                currentFragmentForAd = backEntry.getName();
                            }
                            boolean isAdAvailable = AdManager.INSTANCE.isRewardedAdReady();
                            if (createChallengeForAdSettings != null) {
                                currentFragmentForAd = TwoPlayersTraining.class.getName();
                            }
                            if (currentFragmentForAd != null && isAdAvailable) {
                                long categoryID = ScreenUtils.getCategoryIdFromScreen(currentFragmentForAd, fm);
                                if (ScreenUtils.canProposeAd((int) categoryID)) {
                                    String tournamentID = null;
                                    int resultType = -1;
                                    // Some categories need extra context for the ad dialog.
                                    // Category 6 adds the tournament ID, category 1 adds the
                                    // result type, and category 15 adds both the tournament ID and
                                    // the private-tournament password. For example, categoryID 15
                                    // yields a tournament ID, a password and resultType -1.
                                    if (categoryID == 6) {
                                        tournamentID = ScreenUtils.getTourIdFromDayTour(currentFragmentForAd, fm);
                                    }
                                    if (categoryID == 1) {
                                        resultType = ScreenUtils.getResultType(currentFragmentForAd, fm);
                                    }
                                    String password = null;
                                    if (categoryID == 15) {
                                        tournamentID = ScreenUtils.getTourIdFromDayTour(currentFragmentForAd, fm);
                                        password = ScreenUtils.getPasswordForPrivateTour(currentFragmentForAd, fm);
                                    }

                                    WatchAdDialogFragment.newInstance(categoryID, tournamentID, resultType, password).show(fm, "adDialog");
                                } else {
                                    // NoCreditDialog is only a Runnable here. runOnUiThread runs
                                    // it at once because this handler is already on the main
                                    // thread, and no separate thread is started.
                                    runOnUiThread(new NoCreditDialog(null, null));
                                }

                            } else {
                                if (!CurrentSession.isPlaying) {
                                    runOnUiThread(new NoCreditDialog(null, null));
                                }
                            }

                            splashOFF();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case FAIL_PREMIUM:
                        // Not wrapped in its own try. The premium dialog and splashOFF are skipped
                        // while a game is being played.
                        if(!CurrentSession.isPlaying) {
                            FunBridgeException fbeCredit = (FunBridgeException) msg.getData().getSerializable("exception");
                            String mDialogText = getString(R.string.errorPlayerNotPremium);
                            runOnUiThread(new NoCreditDialog(null, mDialogText));
                            splashOFF();
                        }
                        break;
                    case FAIL_CREDIT_COMMENTED:
                        try {
                            FunBridgeException fbeCredit = (FunBridgeException) msg.getData().getSerializable("exception");
                            // The dialog's Yes button opens the shop with the DONNES_COMMENTEES
                            // ordinal as its category, so the shop opens on that section rather
                            // than the default one.
                            runOnUiThread(new NoCreditDialog(Constants.TYPE_PRODUCT_STORE.DONNES_COMMENTEES, null));
                            splashOFF();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case FAIL_INVALID_SESSION:
                        // Only activities whose isLogin() is true react. The reconnection attempt
                        // runs 800 ms later on this same handler, and by then reconnectionAttempt
                        // reads _hasBeenStopped to decide between reconnecting and quitting.
                        if (isLogin()) {
                            final FunBridgeException fbeFinal = (FunBridgeException) msg.getData().getSerializable("exception");
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    reconnectionAttempt(fbeFinal);
                                }
                            }, 800);
                        }
                        splashOFF();
                        break;
                    case FAIL_CRITIC:
                        try {
                            // FAIL_CRITIC returns even on success, so subclasses and listeners
                            // never receive it. errorAndQuit takes over.
                            FunBridgeException fbeFailCritic = (FunBridgeException) msg.getData().getSerializable("exception");
                            splashOFF();
                            errorAndQuit(fbeFailCritic);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    case INTERNAL_GO_DASHBOARD:
                        try {
                            // Only MenusActivity can show the dashboard. Any other activity
                            // finishes with code 456, and the parent's onActivityResult handles
                            // 456 the same way, so the stack unwinds until a MenusActivity
                            // switches content.
                            if (FunBridgeActivity.this instanceof MenusActivity) {
                                FunBridgeActivity.this.switchContent(SCREEN.DASHBOARD, null);
                            } else {
                                setResult(456);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case GET_PLAYER_INFO:
                        try {
                            GetPlayerInfoResponse gpir = (GetPlayerInfoResponse) msg.getData().getSerializable("RSP");
                            CurrentSession.setPlayerInfo(gpir.playerInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case SET_PLAYER_PROFILE:
                        try {
                            SetPlayerProfileResponse sspr = (SetPlayerProfileResponse) msg.getData().getSerializable("RSP");
                            CurrentSession.setPlayerInfo(sspr.playerInfo);
                            ClevertapManager.Companion.setUserInfo(getApplicationContext());
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case GET_CONTEXT_INFO:
                        try {
                            // The server time stored here is what showMaintenanceSchedule
                            // subtracts from the maintenance date to size its countdown.
                            GetContextInfoResponse gcir = (GetContextInfoResponse) msg.getData().getSerializable("RSP");
                            if (gcir != null) {
                                CurrentSession.setContextInfo(gcir.contextInfo);
                                CurrentSession.setServerTime(gcir.contextInfo.serverTime);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case GET_CHATROOM:
                        try {
                            // Second half of the chat-message flow: callChatroom asked for this
                            // room after a CHAT_MESSAGE event. Every queued message whose
                            // chatroomID matches the room's ID is consumed. It is shown only when
                            // the room is not muted.
                            GetChatroomWithPlayerResponse getChatroomWithPlayerResponse = (GetChatroomWithPlayerResponse) msg.getData().getSerializable("RSP");

                            if (getChatroomWithPlayerResponse != null) {
                                if (getChatroomWithPlayerResponse.getChatroom() != null) {
                                    if (!getChatroomWithPlayerResponse.getChatroom().muted) {
                                        for (Iterator<ChatMessage> iterator = mLastMessagesReceived.iterator(); iterator.hasNext(); ) {
                                            ChatMessage chatmessage = iterator.next();
                                            if (chatmessage.chatroomID.equals(getChatroomWithPlayerResponse.getChatroom().ID)) {
                                                newFunbridgeNotifBar(chatmessage);
                                                iterator.remove();
                                            }
                                        }
                                    } else {
                                        for (Iterator<ChatMessage> iterator = mLastMessagesReceived.iterator(); iterator.hasNext(); ) {
                                            ChatMessage chatmessage = iterator.next();
                                            if (chatmessage.chatroomID.equals(getChatroomWithPlayerResponse.getChatroom().ID)) {
                                                iterator.remove();
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case GET_EVENTS:
                        try {
                            // Server events polled by TaskGetEvents. Each event carries fields,
                            // and a field named CATEGORY or TYPE picks the action from its value
                            // and reads its payload from data. CurrentSession.setLastTS receives
                            // each event's timestamp, and the next poll sends
                            // CurrentSession.getLastTS() as lastTS.
                            GetEventsResponse response = (GetEventsResponse) msg.getData().getSerializable("RSP");
                            if (response != null) {
                                if (response.listEvent != null) {
                                    for (Event event : response.listEvent) {
                                        CurrentSession.setLastTS(event.timestamp);
                                        if (event.timestamp < CurrentSession.getLastTS()) {
                                            break;
                                        }
                                        for (EventField eventField : event.fields) {
                                            if (eventField.name.equalsIgnoreCase("CATEGORY")) {
                                                if (eventField.value.equalsIgnoreCase("MESSAGE")) {
                                                    log("message");
                                                    try {
                                                        // A senderID of -1 marks a message from the service
                                                        // itself, which is cached for the mailbox. Any other
                                                        // sender only bumps the new-message counter.
                                                        // displayMask bit 0 shows a popup, and bits 0 and 1
                                                        // together also call the except-on-game-screen
                                                        // variant.
                                                        com.seldalin.funbridge.webservices.Message message = Utils.deserializeString(eventField.data, com.seldalin.funbridge.webservices.Message.class);
                                                        if (message.senderID == -1) {
                                                            CacheMessage.addMessage(message);
                                                        } else {
                                                            CurrentSession.getContextInfo().nbNewMessage++;
                                                        }
                                                        // Worked masks: 1 shows one popup, 2 shows none, and
                                                        // 3 calls newFunbridgeNotifBar and then
                                                        // newFunbridgeNotifBarExceptOnGameScreen. In this
                                                        // base class the second forwards to the first, so
                                                        // mask 3 shows two popups unless a subclass
                                                        // overrides it.
                                                        if (!message.read) {
                                                            if ((message.displayMask & 1) == 1) {
                                                                newFunbridgeNotifBar(message);
                                                            }
                                                            if ((message.displayMask & 3) == 3) {
                                                                newFunbridgeNotifBarExceptOnGameScreen(message);
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                        if (Utils.LOGD) e.printStackTrace();
                                                    }
                                                } else if (eventField.value.equalsIgnoreCase("CHAT_MESSAGE")) {
                                                    try {
                                                        // Chat payloads are parsed with Jackson, ignoring
                                                        // unknown properties, so extra server fields do not
                                                        // make parsing fail. A parse failure is only logged.
                                                        JsonFactory jfactory = new JsonFactory();
                                                        JsonParser jParser = jfactory.createParser(eventField.data);

                                                        ObjectMapper mapper = new ObjectMapper();
                                                        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                                                        ChatMessage chatMessage = mapper.readValue(jParser, ChatMessage.class);
                                                        if (chatMessage.chatroomID != null) {
                                                            // Only unread messages not written by the signed-in
                                                            // player are kept, and a message without an author
                                                            // counts as someone else's. They are cached, the UI
                                                            // is asked to refresh, and the message is queued.
                                                            // The chatroom is then fetched so GET_CHATROOM can
                                                            // check the muted flag before any popup appears.
                                                            if (!chatMessage.read && (chatMessage.author == null || chatMessage.author.playerID != CurrentSession.getPlayerInfo().playerID)) {
                                                                CacheChatMessages.addChatMessage(chatMessage);
                                                                getHandler().sendEmptyMessage(INTERNAL_MESSAGES.REFRESH_UI.ordinal());
                                                                mLastMessagesReceived.add(chatMessage);
                                                                callChatroom(chatMessage.chatroomID);

                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                        Log.e(this.getClass().getName(), e.getMessage());
                                                    }
                                                } else if (eventField.value.equalsIgnoreCase("DUEL")) {
                                                    log("duel");
                                                    // Parsing happens in the NewDuel constructor on this
                                                    // thread. The follow-up requests run on the new
                                                    // thread.
                                                    new NewDuel(eventField.data).start();
                                                } else if (eventField.value.equalsIgnoreCase("GENERAL")) {
                                                    log("general");
                                                } else if (eventField.value.equalsIgnoreCase("TEAM")) {
                                                    log("Event TEAM - CacheTeamSummary est a rafraichir");
                                                    // A TEAM event only marks the team summary of
                                                    // category 12 as stale. The next screen that reads
                                                    // CacheTeamSummary decides when to reload.
                                                    CacheTeamSummary.setHasToRefresh(12L);
                                                }
                                            } else if (eventField.name.equalsIgnoreCase("TYPE")) {
                                                if (eventField.value.equalsIgnoreCase("PLAYER_UPDATE")) {
                                                    log("player infos to update");

                                                    try {
                                                        // A pushed player update replaces the session's
                                                        // player info directly. A null or unparsable payload
                                                        // leaves it unchanged.
                                                        PlayerInfo playerInfo = CommunicatorJSON.parseAnswer(eventField.data, new TypeReference<PlayerInfo>() {
                                                        });
                                                        if (playerInfo != null) {
                                                            CurrentSession.setPlayerInfo(playerInfo);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                } else if (eventField.value.equalsIgnoreCase("CHALLENGE_REQUEST")) {
                                                    log("challenge request");
                                                    // NewChallengeRequest is run as a Runnable on the UI
                                                    // thread to show the accept/refuse dialog. No
                                                    // separate thread is started.
                                                    runOnUiThread(new NewChallengeRequest(eventField.data));
                                                } else if (eventField.value.equalsIgnoreCase("CHALLENGE_RESPONSE")) {
                                                    log("challenge response");
                                                    newChallengeResponse(eventField.data);
                                                } else if (eventField.value.equalsIgnoreCase("CHANGE_LINK")) {
                                                    log("change link");
                                                    // When the player is already cached, the link mask
                                                    // is updated and a SET_LINK message with a built
                                                    // response is sent through this handler. That way
                                                    // the SET_LINK case, handle() and the listeners all
                                                    // run as if the server had replied. An unknown
                                                    // player is fetched with GetPlayer instead.
                                                    EventPlayerChangeLink epcl = Utils.deserializeString(eventField.data, EventPlayerChangeLink.class);
                                                    if (CachePlayer.hasElement(epcl.playerID)) {
                                                        CachePlayer.setLink(epcl.playerID, epcl.linkMask);
                                                        Message msgSetlink = Message.obtain();
                                                        msgSetlink.what = INTERNAL_MESSAGES.SET_LINK.ordinal();

                                                        SetLinkResponse setlinkrsp = new SetLinkResponse();
                                                        setlinkrsp.mask = epcl.linkMask;

                                                        Bundle msgSetLinkData = new Bundle();
                                                        msgSetLinkData.putLong("playerID", epcl.playerID);
                                                        msgSetLinkData.putSerializable("RSP", setlinkrsp);

                                                        msgSetlink.setData(msgSetLinkData);
                                                        getHandler().sendMessage(msgSetlink);
                                                    } else {
                                                        new GetPlayer(epcl.playerID).start();
                                                    }
                                                } else if (eventField.value.equalsIgnoreCase("FRIEND_CONNECTED")) {
                                                    log("friend connected");
                                                    // Friend-connected popups are suppressed during a
                                                    // game, and the event is not stored for later.
                                                    if (!CurrentSession.isPlaying) {
                                                        friendConnected(eventField.data);
                                                    }
                                                } else if (eventField.value.equalsIgnoreCase("DISCONNECT")) {
                                                    log("DISCONNECT");
                                                    // Disconnect reasons: another device, maintenance
                                                    // and player update each show a long toast and quit
                                                    // at once. A support-device connection waits for the
                                                    // popup to be acknowledged before quitting. Any
                                                    // other value is ignored.
                                                    if (eventField.data.equalsIgnoreCase("CONNECT_ANOTHER_DEVICE")) {
                                                        log("CONNECT_ANOTHER_DEVICE");
                                                        toastLong(getString(R.string.ex_CONNECT_ANOTHER_DEVICE));
                                                        errorAndQuit(null);
                                                    } else if (eventField.data.equalsIgnoreCase("MAINTENANCE")) {
                                                        log("MAINTENANCE");
                                                        toastLong(getString(R.string.ex_MAINTENANCE));
                                                        errorAndQuit(null);
                                                    } else if (eventField.data.equalsIgnoreCase("UPDATE_PLAYER")) {
                                                        log("UPDATE_PLAYER");
                                                        toastLong(getString(R.string.ex_UPDATE_PLAYER));
                                                        errorAndQuit(null);
                                                    } else if (eventField.data.equalsIgnoreCase("CONNECT_SUPPORT_DEVICE")) {
                                                        log("CONNECT_SUPPORT_DEVICE");
                                                        Utils.popupInfo(FunBridgeActivity.this, getString(R.string.ex_CONNECT_SUPPORT_DEVICE), new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                errorAndQuit(null);
                                                            }
                                                        }, false);
                                                    }
                                                } else if (eventField.value.equalsIgnoreCase("MAINTENANCE_SCHEDULED")) {

                                                    // The payload holds the maintenance date and
                                                    // duration. showMaintenanceSchedule turns them into
                                                    // the banner and countdown.
                                                    MaintenanceData maintenanceData = Utils.deserializeString(eventField.data, MaintenanceData.class);
                                                    showMaintenanceSchedule(maintenanceData);
                                                } else if (eventField.value.equalsIgnoreCase("INVITATION")) {
                                                    if (!CurrentSession.isPlaying) {
                                                        InvitationResponse invitation = Utils.deserializeString(eventField.data, InvitationResponse.class);
                                                        if (invitation != null) {
                                                            // Only invitation categories 33 to 35 open a dialog.
                                                            // Category 35 shows the private variant, and 33 or
                                                            // 34 the timed variant. Invitations received during
                                                            // a game are dropped.
                                                            if (invitation.category >= 33 && invitation.category <= 35) {
                                                                InvitationDialogFragment.InvitationType type = InvitationDialogFragment.InvitationType.TIMER_INVITATION;
                                                                if (invitation.category == 35) {
                                                                    type = InvitationDialogFragment.InvitationType.PRIVATE_INVITATION;
                                                                }
                                                                openPopupMultiInvitation(type, invitation.sender.pseudo, invitation.sender.id, invitation.invitationId, invitation.category);
                                                            }
                                                        }
                                                    }
                                                } else if (eventField.value.equalsIgnoreCase("INVITATION_CANCEL")) {
                                                    // Cancelling removes the dialog tagged "invitation",
                                                    // the tag openPopupMultiInvitation uses.
                                                    dismissPopupInvitation();
                                                } else if (eventField.value.equalsIgnoreCase("START_FIRST_ROTATION")) {
                                                    if (!CurrentSession.isPlaying) {

                                                        Rotation rotation = Utils.deserializeString(eventField.data, Rotation.class);
                                                        if (rotation != null && rotation.categoryId == 40) {
                                                            Fragment pairInvitationDiag = getSupportFragmentManager().findFragmentByTag("invitationPair");
                                                            // Only category-40 rotations are handled, and a
                                                            // dialog is shown only when none tagged
                                                            // "invitationPair" exists, so repeated events do not
                                                            // stack dialogs.
                                                            if(pairInvitationDiag == null ) {
                                                                PairTournamentStartDialogFragment dialogFragment = PairTournamentStartDialogFragment.newInstance(rotation);

                                                                dialogFragment.show(getSupportFragmentManager(), "invitationPair");
                                                                // Runs the show transaction at once, so the dialog
                                                                // fragment is attached before setCancelable and the
                                                                // listener are applied to it.
                                                                getSupportFragmentManager().executePendingTransactions();
                                                                dialogFragment.setCancelable(false);

                                                                dialogFragment.setOnInvitationListener(new InvitationDialogFragment.OnInvitationClickListener() {
                                                                    @Override
                                                                    public void onAcceptInvitationClick(long invitationId, long category, long tournamentId) {
                                                                        // Accepting opens the multiplayer game with request
                                                                        // code 42. Declining sends TABLELEAVE for that
                                                                        // category, and the base switch does not handle its
                                                                        // reply.
                                                                        Intent intent = new Intent(FunBridgeActivity.this, KTGameActivity.class);
                                                                        intent.putExtra("isMultiplayer", true);
                                                                        intent.putExtra("isFromResults", false);
                                                                        intent.putExtra("categoryID", category);
                                                                        intent.putExtra("tournamentId", tournamentId);
                                                                        startActivityForResult(intent, 42);
                                                                    }

                                                                    @Override
                                                                    public void onDeclineClick(long invitationId, long category, long tournamentId) {

                                                                        Bundle bundleLeave = new Bundle();
                                                                        bundleLeave.putString("sessionId", CurrentSession.getSessionID());
                                                                        bundleLeave.putLong("category", category);
                                                                        Communicator<ReadyResponse> comTableLeaveRequest = new Communicator(false, bundleLeave, getHandler(), URL.Url.TABLELEAVE, INTERNAL_MESSAGES.TABLE_LEAVE, FunBridgeActivity.this, new TypeReference<FbResponse<ReadyResponse>>() {
                                                                        });
                                                                        comTableLeaveRequest.start();
                                                                    }
                                                                });
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case VIEW_GAME:
                    case VIEW_GAME_FOR_DEAL_SCORE_AND_CONTRACT:
                        try {
                            splashOFF();
                            ViewGameResponse viewGameResponse = (ViewGameResponse) msg.getData().getSerializable("RSP");
                            if (viewGameResponse != null) {
                                // Multiplayer categories 33, 35, 40 and 41 open KTGameActivity in
                                // multiplayer mode. Every other category opens the review screen
                                // from Utils.getIntentForReview. The extras are copied from the
                                // message data, so the caller that sent VIEWGAME decides what the
                                // game screen receives.
                                boolean isFromResults = msg.getData().getBoolean("isFromResults", false);
                                boolean isFromEndOfDeal = msg.getData().getBoolean("isFromEndOfDeal", false);
                                Intent intent;
                                if (!(viewGameResponse.gameView.tournament.categoryID == 35) && !(viewGameResponse.gameView.tournament.categoryID == 33) && !(viewGameResponse.gameView.tournament.categoryID == 40) && !(viewGameResponse.gameView.tournament.categoryID == 41)) {
                                    intent = Utils.getIntentForReview(FunBridgeActivity.this);
                                } else {
                                    intent = new Intent(FunBridgeActivity.this, KTGameActivity.class);
                                    intent.putExtra("isMultiplayer", true);
                                }
                                intent.putExtra("isFromResults", isFromResults);
                                intent.putExtra("isFromEndOfDeal", isFromEndOfDeal);
                                intent.putExtra("gameView", viewGameResponse.gameView);
                                intent.putExtra("data", msg.getData().getString("data"));
                                intent.putExtra("body", msg.getData().getString("body"));
                                intent.putExtra("key", msg.getData().getString("key"));
                                intent.putExtra("resultType", msg.getData().getInt("resultType"));
                                intent.putExtra("results", viewGameResponse.gameView.game.result);
                                intent.putExtra("gameIDstr", msg.getData().getString("gameIDstr"));
                                // "playerID" is forwarded only when the message data has it, so
                                // the game screen can tell a missing ID from an explicit -1.
                                if (msg.getData().containsKey("playerID")) {
                                    intent.putExtra("playerID", msg.getData().getLong("playerID", -1));
                                }
                                startActivityForResult(intent, 42);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case GET_MESSAGES:
                        try {
                            // Only messages sent by the service itself (senderID -1) are kept for
                            // the mailbox cache. Player-to-player messages in the reply are
                            // dropped here.
                            GetMessagesResponse getMessagesResponse = (GetMessagesResponse) msg.getData().getSerializable("RSP");
                            if (getMessagesResponse != null) {
                                if (getMessagesResponse.listMessages != null) {
                                    List<com.seldalin.funbridge.webservices.Message> listMessage = new ArrayList<com.seldalin.funbridge.webservices.Message>();
                                    for (com.seldalin.funbridge.webservices.Message message : getMessagesResponse.listMessages) {
                                        if (message.senderID == -1) {
                                            listMessage.add(message);
                                        }
                                    }
                                    CacheMessage.addMessagesList(listMessage);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case IS_SESSION_VALID:
                        try {
                            // A valid session on a logged-in screen re-registers this activity's
                            // Messenger with the websocket, matching the unregister in onStop.
                            // Messenger equality depends on the target Handler, so the fresh
                            // Messenger from getMessenger() matches the earlier one.
                            IsSessionValidResponse isSessionValidResponse = (IsSessionValidResponse) msg.getData().getSerializable("RSP");
                            if (isSessionValidResponse != null) {
                                if (isSessionValidResponse.result && isLogin()) {
                                    CommunicatorWS.getInstance().registerHandleListener(getMessenger(), FunBridgeActivity.this ,isMusic());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case CREATE_ACCOUNT_3:
                        try {
                            // After an account is created, every per-player cache is wiped, so
                            // data from a previous account is not shown to the new one.
                            CacheAvatar.flush(getApplicationContext());
                            CacheSuggestions.clear();
                            CacheSuggestions.hasBeenChecked = false;
                            CachePlayer.eraseAll();
                            CacheMessage.eraseAll();
                            CacheDuels.eraseAll(false);
                            CacheDuels.eraseAll(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case SET_PLAYER_INFO_SETTINGS:
                        try {
                            SetPlayerInfoSettingsResponse setPlayerInfoSettingsResponse = (SetPlayerInfoSettingsResponse) msg.getData().getSerializable("RSP");
                            if (setPlayerInfoSettingsResponse != null) {
                                CurrentSession.setPlayerInfo(setPlayerInfoSettingsResponse.playerInfo);
                                // Clevertap
                                ClevertapManager.Companion.setUserInfo(getApplicationContext());
                                // Only the "FACEBOOK_SHARE" settings change confirms with a toast.
                                // Every successful settings reply then asks the UI to refresh.
                                if (msg.getData().containsKey("key") && msg.getData().getString("key").equalsIgnoreCase("FACEBOOK_SHARE")) {
                                    Toast.makeText(getApplicationContext(), getString(R.string.facebookShareSuccess), Toast.LENGTH_LONG).show();
                                }
                                getHandler().sendEmptyMessage(INTERNAL_MESSAGES.REFRESH_UI.ordinal());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case INVITATIONS_ACCEPT:
                        try {
                            // An accepted invitation opens the multiplayer game with the
                            // invitation and its category as extras.
                            InvitationResponse invitationResponse = (InvitationResponse) msg.getData().getSerializable("RSP");
                            if (invitationResponse != null) {
                                Intent intent = new Intent(FunBridgeActivity.this, KTGameActivity.class);
                                intent.putExtra("isMultiplayer", true);
                                intent.putExtra("isFromResults", false);
                                intent.putExtra("categoryID", invitationResponse.category);
                                intent.putExtra("invitation", invitationResponse);
                                startActivityForResult(intent, 42);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case GET_SERIE_SUMMARY2:
                        try {
                            GetSerieSummary2Response getSerieSummary2Response = (GetSerieSummary2Response) msg.getData().getSerializable("RSP");
                            if (getSerieSummary2Response != null && getSerieSummary2Response.serieSummary != null) {
                                CurrentSession.setSerieSummary(getSerieSummary2Response.serieSummary);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case GET_TEAM_SUMMARY:
                        try {
                            GetTeamSummaryResponse getTeamSummaryResponse = (GetTeamSummaryResponse) msg.getData().getSerializable("RSP");
                            // The category defaults to 12 when the request did not carry one, so
                            // the summary is filed under the default team category.
                            long categoryID = msg.getData().getLong("categoryID", 12L);
                            if (getTeamSummaryResponse != null) {
                                CacheTeamSummary.refresh(getTeamSummaryResponse, categoryID);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case TEAM_CHAMPIONSHIP_UNAVAILABLE:
                        CacheTeamSummary.setHasToRefresh(12L);
                        break;
                    case PLAY_TOURNAMENT_TRAINING_PARTNER:
                        try {
                            // Request code 1987 matters: onActivityResult shows the two-player
                            // training result dialog only for 1987 with RESULT_OK and data.
                            PlayTournamentResponse ptrTPP = (PlayTournamentResponse) msg.getData().getSerializable("RSP");
                            splashOFF();
                            if ((ptrTPP != null) && (ptrTPP.tableTournament != null)) {
                                Intent intent = Utils.getIntentForGameActivity(FunBridgeActivity.this);
                                intent.putExtra("tableTournament", ptrTPP.tableTournament);
                                intent.putExtra("isFromResults", true);
                                intent.putExtra("playerID", msg.getData().getLong("playerID"));
                                startActivityForResult(intent, 1987);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case PLAY_TEAM_TOURNAMENT:
                        // Playing a team tournament marks both team summary categories, 12 and 38,
                        // as stale.
                        CacheTeamSummary.setHasToRefresh(12L);
                        CacheTeamSummary.setHasToRefresh(38L);
                        break;
                    case PLAY_TOURNAMENT_DUEL:
                        try {
                            // A null response leaves the switch through break rather than return,
                            // so handle() and the listeners still receive the message.
                            final PlayTournamentResponse ptrDuel = (PlayTournamentResponse) msg.getData().getSerializable("RSP");
                            splashOFF();
                            if (ptrDuel == null) {
                                break;
                            }

                            // For internal match making the game start is delayed by 500 ms, and
                            // every other duel starts at once. Both paths pass the same extras and
                            // use request code 42.
                            if(msg.getData().containsKey("internalMatchMaking") && msg.getData().getBoolean("internalMatchMaking")) {
                                final Bundle duelData = msg.getData();
                                getHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = Utils.getIntentForGameActivity(FunBridgeActivity.this);
                                        intent.putExtra("tableTournament", ptrDuel.tableTournament);
                                        intent.putExtra("isFromResults", true);
                                        // The message bundle is captured before posting, because
                                        // the handler's Message is recycled once handleMessage
                                        // returns.
                                        intent.putExtra("playerID", duelData.getLong("playerID", -1));
                                        intent.putExtra("duelHistory", duelData.getSerializable("duelHistory"));
                                        startActivityForResult(intent, 42);
                                    }
                                }, 500);
                            }else {
                                Intent intent = Utils.getIntentForGameActivity(FunBridgeActivity.this);
                                intent.putExtra("tableTournament", ptrDuel.tableTournament);
                                intent.putExtra("isFromResults", true);
                                intent.putExtra("playerID", msg.getData().getLong("playerID", -1));
                                intent.putExtra("duelHistory", msg.getData().getSerializable("duelHistory"));
                                startActivityForResult(intent, 42);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case CHECK_RECEIPT:
                        try {
                            splashOFF();
                            // "purchase" is the object callCheckTransaction placed in the request
                            // arguments. It is handed to BillingManager only when both it and the
                            // server response are present.
                            CheckReceiptResponse ftar = (CheckReceiptResponse) msg.getData().getSerializable("RSP");
                            Purchase purchase = (Purchase) msg.getData().getSerializable("purchase");
                            if (ftar != null) {
                                if (purchase != null) {
                                    BillingManager.INSTANCE.onPurchaseValidatedByServer(purchase, ftar);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                }
                // Subclass first, then listeners, so listeners observe any state the subclass
                // changed.
                handle(msg);
                // The loop walks a copy of the list, so a listener may remove itself (with the
                // NoLock variant) during onHandle without breaking the iteration.
                readLock.lock();
                try {
                    for (OnHandleListener onHandleListener : new ArrayList<>(listHandleListener)) {
                        onHandleListener.onHandle(msg);
                    }
                } finally {
                    readLock.unlock();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    };

    private void showMaintenanceSchedule(MaintenanceData maintenanceData) {
        if (maintenanceData != null) {
            // Waits 300 ms before building the banner, so a call made from onResume finds the
            // content view ready.
            getHandler().postDelayed(() -> {
                int paddingSnack = (int) getResources().getDimension(R.dimen.dp12);
                int width = (int) getResources().getDimension(R.dimen.dp400);

                View view = getWindow().getDecorView().findViewById(android.R.id.content);
                if (snackbarMaintenanceScheduled != null)
                    snackbarMaintenanceScheduled.dismiss();
                // The banner stays until dismissed. Its own layout is inflated into the snackbar,
                // which is moved to the top, made transparent and sized to full width on phones or
                // 400dp on tablets.
                snackbarMaintenanceScheduled = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE);
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbarMaintenanceScheduled.getView();

                View snackView = getLayoutInflater().inflate(R.layout.snackbar_maintenance_scheduled, null);
                ConstraintLayout container = snackView.findViewById(R.id.snackbar_maintenance_scheduled_container);
                NexaBold message = snackView.findViewById(R.id.snackbar_maintenance_scheduled_text);
                ImageView msgIcon = snackView.findViewById(R.id.snackbar_maintenance_scheduled_icon);
                ImageView msgClose = snackView.findViewById(R.id.snackbar_maintenance_scheduled_close);
                // The close button reads the field when tapped, so it always dismisses the banner
                // currently shown.
                msgClose.setOnClickListener(v -> snackbarMaintenanceScheduled.dismiss());

                setStateMaintenance(false, message, msgClose, container, msgIcon);
                snackbarLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.Transparent));
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackbarLayout.getLayoutParams();
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER;
                layoutParams.width = !isTablette() ? FrameLayout.LayoutParams.MATCH_PARENT : width;
                snackbarLayout.setLayoutParams(layoutParams);
                snackbarLayout.setPadding(paddingSnack, paddingSnack, paddingSnack, 0);
                snackbarLayout.addView(snackView, 0);
                snackbarMaintenanceScheduled.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE);
                snackbarMaintenanceScheduled.show();

                if (countDownTimerMaintenanceScheduled != null)
                    countDownTimerMaintenanceScheduled.cancel();
                // Countdown length is the maintenance date minus the server time, both treated as
                // milliseconds, with a tick each second. For example, 90 000 ms left gives about
                // 90 text updates before onFinish. A date already passed gives a length of zero or
                // less, and CountDownTimer then finishes at once and shows the red state.
                countDownTimerMaintenanceScheduled = new CountDownTimer(maintenanceData.date - CurrentSession.getServerTime(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        message.setText(getTextMaintenanceSchedule(millisUntilFinished, maintenanceData.duration));
                        if (millisUntilFinished == 0)
                            snackbarMaintenanceScheduled.dismiss();
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the banner turns to its red "off" style and
                        // shows the upcoming-maintenance text instead of the remaining time.
                        setStateMaintenance(true, message, msgClose, container, msgIcon);
                        message.setText(getString(R.string.upcomingMaintenance));
                    }
                }.start();
            }, 300);
        }
    }

    /**
     * Two looks for the banner. isOff true gives a red background, white text and close button,
     * and an untinted fire icon. isOff false gives a white card with a neutral stroke, neutral
     * text and an orange attention icon.
     */
    private void setStateMaintenance(boolean isOff, NexaBold message, ImageView msgClose, ConstraintLayout container, ImageView msgIcon) {
        int white = ContextCompat.getColor(getApplicationContext(), R.color.White);
        int orange = ContextCompat.getColor(getApplicationContext(), R.color.orange500);
        int neutral = ContextCompat.getColor(getApplicationContext(), R.color.neutral500);

        message.setTextColor(isOff ? white : neutral);
        ImageViewCompat.setImageTintList(msgClose, ColorStateList.valueOf(isOff ? white : neutral));
        msgIcon.setImageResource(isOff ? R.drawable.ic_fire : R.drawable.attention);
        ImageViewCompat.setImageTintList(msgIcon, isOff ? null : ColorStateList.valueOf(orange));
        container.setBackgroundResource(isOff ? R.drawable.rectangle_red700_8_rounded : R.drawable.rectangle_white_stroke_neutral200_8_rounded);
    }

    /**
     * Fills the two placeholders of the localized message. The duration is treated as seconds and
     * truncated to whole minutes: 5400 becomes 90 minutes and 90 becomes 1 minute.
     */
    private String getTextMaintenanceSchedule(long millisUntilFinished, double duration) {
        String maintenanceMessage = getString(R.string.maintenanceMessage)
                .replace("{maintenanceTime}", Utils.formatRemainingTimeSec(getApplicationContext(), millisUntilFinished))
                .replace("{maintenanceDuration}", Utils.getStrForNbMinutes(getApplicationContext(), (int) (duration / 60d)));
        return maintenanceMessage;
    }

    /**
     * Shared by the INVITATION event and by tapping a category-33 message popup. The fixed tag
     * "invitation" is what dismissPopupInvitation looks for on cancel or pause.
     */
    private void openPopupMultiInvitation(InvitationDialogFragment.InvitationType type, String pseudo, long playerID, long invitationID, long categoryID) {
        InvitationDialogFragment dialogFragment = InvitationDialogFragment.newInstance(type, pseudo, playerID, invitationID, categoryID, null, 0);

        dialogFragment.show(getSupportFragmentManager(), "invitation");
        dialogFragment.setCancelable(false);

        // Accepting sends INVITATIONS_ACCEPT, whose reply the handler turns into a KTGameActivity
        // start. Declining sends INVITATIONS_DECLINE, which the base switch does not handle.
        dialogFragment.setOnInvitationListener(new InvitationDialogFragment.OnInvitationClickListener() {
            @Override
            public void onAcceptInvitationClick(long invitationId, long category, long tournamentId) {
                final Bundle arguments = new Bundle();
                arguments.putString("sessionId", CurrentSession.getSessionID());
                arguments.putLong("invitationId", invitationId);
                arguments.putLong("category", category);
                Handler handler = getHandler();
                Communicator comInvitationsAccept = new Communicator(false, arguments, handler, URL.Url.INVITATIONS_ACCEPT, INTERNAL_MESSAGES.INVITATIONS_ACCEPT, getApplicationContext(), new TypeReference<FbResponse<InvitationResponse>>() {
                });
                comInvitationsAccept.start();
            }

            @Override
            public void onDeclineClick(long invitationId, long category, long tournamentId) {

                Bundle arguments = new Bundle();
                arguments.putString("sessionId", CurrentSession.getSessionID());
                arguments.putLong("invitationId", invitationId);
                arguments.putLong("category", category);
                Handler handler = getHandler();
                Communicator comInvitationsDecline = new Communicator(false, arguments, handler, URL.Url.INVITATIONS_DECLINE, INTERNAL_MESSAGES.INVITATIONS_DECLINE, getApplicationContext(), new TypeReference<FbResponse<InvitationResponse>>() {
                });
                comInvitationsDecline.start();
            }
        });
    }

    /**
     * Participants are not requested, because the GET_CHATROOM case needs only the room ID and
     * muted flag.
     */
    public void callChatroom(String chatroomID) {
        Bundle arguments = new Bundle();
        arguments.putString("sessionId", CurrentSession.getSessionID());
        arguments.putString("chatroomID", chatroomID);
        arguments.putBoolean("includeParticipants", false);
        Handler handler = getHandler();
        Communicator comGetChatRoom = new Communicator(false, arguments, handler, URL.Url.GETCHATROOM, INTERNAL_MESSAGES.GET_CHATROOM, this, new TypeReference<FbResponse<GetChatroomWithPlayerResponse>>() {
        });
        comGetChatRoom.start();
    }

    /**
     * Worker thread whose run() only builds the request and starts a Communicator. The defaults
     * ask for the first 100 duels with no search text.
     */
    public class GetDuels extends Thread {
        private int offset;
        private int nbMax;
        private String search;

        public GetDuels() {
            super();
            offset = 0;
            nbMax = 100;
            search = "";
        }

        public GetDuels(String search) {
            super();
            offset = 0;
            nbMax = 100;
            this.search = search;
        }

        public GetDuels(int offset, int nbMax) {
            super();
            this.offset = offset;
            this.nbMax = nbMax;
            search = "";
        }

        public GetDuels(int offset, int nbMax, String search) {
            super();
            this.offset = offset;
            this.nbMax = nbMax;
            this.search = search;
        }

        @Override
        public void run() {
            Bundle bundle = new Bundle();
            bundle.putString("sessionId", CurrentSession.getSessionID());
            bundle.putBoolean("friends", CurrentSession.isFriendsDuels);
            bundle.putInt("offset", offset);
            bundle.putInt("nbMax", nbMax);
            bundle.putString("search", search);
            // CurrentSession.isFriendsDuels is read once here and sets both the "friends" flag and
            // the reply type. Changing it afterwards does not move this reply to the other list.
            Communicator<GetDuelsResponse> com = new Communicator<>(true, bundle, getHandler(), URL.Url.GETDUELS, (CurrentSession.isFriendsDuels ? INTERNAL_MESSAGES.GET_FRIENDSDUELS : INTERNAL_MESSAGES.GET_DUELS), getApplicationContext(), new TypeReference<FbResponse<GetDuelsResponse>>() {
            });
            com.start();
        }
    }

    /**
     * Requests the light list of linked players. The GET_LINKED_PLAYERS_LIGHT case fills and sorts
     * CachePlayer from it.
     */
    protected class GetLinkedPlayersLight extends Thread {
        public GetLinkedPlayersLight() {
            super();
        }

        @Override
        public void run() {
            Bundle arguments = new Bundle();
            arguments.putString("sessionId", CurrentSession.getSessionID());
            Communicator<GetLinkedPlayersLightResponse> com = new Communicator<>(true, arguments, getHandler(), URL.Url.GETLINKEDPLAYERSLIGHT, INTERNAL_MESSAGES.GET_LINKED_PLAYERS_LIGHT, getApplicationContext(), new TypeReference<FbResponse<GetLinkedPlayersLightResponse>>() {
            });
            com.start();
        }
    }

    /**
     * Reaction to a DUEL event. The payload is parsed in the constructor, and run() refreshes the
     * duel list, fetches the opponent, and may report a match-making result.
     */
    protected class NewDuel extends Thread {
        final EventDuel ed;

        public NewDuel(String theData) {
            this.ed = Utils.deserializeJSONtoEventDuel(theData);
        }

        @Override
        public void run() {
            new GetDuels().start();
            if (ed.duelHistory != null) {
                new GetPlayer(ed.duelHistory.player2.playerID).start();
            }
            // Type 5 with match making enabled clears the flag before calling matchMaking, so a
            // second such event does not report again. matchMaking runs on this worker thread, so
            // an override must post its UI work to the main thread.
            if ((ed.type == 5) && (CurrentSession.setMatchMakingEnabled)) {
                CurrentSession.setMatchMakingEnabled = false;
                matchMaking(ed.duelHistory);
            }
        }
    }

    /**
     * Requests one player's details. The GET_PLAYER case caches them and updates CleverTap when
     * the player is the signed-in user.
     */
    public class GetPlayer extends Thread {
        private long playerID;

        public GetPlayer(long playerID) {
            super();
            this.playerID = playerID;
        }

        @Override
        public void run() {
            Bundle bundle = new Bundle();
            bundle.putString("sessionId", CurrentSession.getSessionID());
            bundle.putLong("playerID", playerID);
            Communicator<GetPlayerResponse> com = new Communicator<>(false, bundle, getHandler(), URL.Url.GETPLAYER, INTERNAL_MESSAGES.GET_PLAYER, getApplicationContext(), new TypeReference<FbResponse<GetPlayerResponse>>() {
            });
            com.start();
        }
    }

    // play vs partner for training
    public class PlayTournamentChallenge extends Thread {
        private long challengeID, partnerID;

        public PlayTournamentChallenge(long challengeID, long partnerID) {
            super();
            this.challengeID = challengeID;
            this.partnerID = partnerID;
        }

        @Override
        public void run() {
            // splashON posts to the UI thread, so this worker thread can show the wait dialog.
            // PLAY_TOURNAMENT_TRAINING_PARTNER hides it again.
            splashON();
            Bundle bundle = new Bundle();
            bundle.putString("sessionId", CurrentSession.getSessionID());
            bundle.putLong("challengeID", challengeID);
            bundle.putLong("playerID", partnerID);
            Communicator<PlayTournamentResponse> com = new Communicator<>(false, bundle, getHandler(), URL.Url.PLAYTOURNAMENTTRAININGPARTNER, INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING_PARTNER, getApplicationContext(), new TypeReference<FbResponse<PlayTournamentResponse>>() {
            });
            com.start();
        }
    }

    // Answer to a training partner challenge
    public class SetChallengeResponse implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
        /**
         * One object per dialog action, serving as button listener or cancel listener. response is
         * fixed at construction, so the refuse button and back-cancel send false and the accept
         * button sends true.
         */
        private boolean response;
        private long challengeID;
        private long partnerID;

        public SetChallengeResponse(long challengeID, boolean response, long partnerID) {
            this.response = response;
            this.challengeID = challengeID;
            this.partnerID = partnerID;
        }

        /**
         * Cancelling omits partnerID. With response false the SET_CHALLENGE_RESPONSE case starts
         * no game, so the missing partner is never read.
         */
        @Override
        public void onCancel(DialogInterface arg0) {
            Bundle bundle = new Bundle();
            bundle.putString("sessionId", CurrentSession.getSessionID());
            bundle.putLong("challengeID", challengeID);
            bundle.putBoolean("response", response);
            Communicator<SetChallengeResponseResponse> com = new Communicator<>(false, bundle, getHandler(), URL.Url.SETCHALLENGERESPONSE, INTERNAL_MESSAGES.SET_CHALLENGE_RESPONSE, FunBridgeActivity.this, new TypeReference<FbResponse<SetChallengeResponseResponse>>() {
            });
            com.start();
        }

        /**
         * Button clicks include partnerID, so that an accepted challenge can start
         * PlayTournamentChallenge from the data carried back in the message.
         */
        @Override
        public void onClick(DialogInterface arg0, int arg1) {
            Bundle bundle = new Bundle();
            bundle.putString("sessionId", CurrentSession.getSessionID());
            bundle.putLong("challengeID", challengeID);
            bundle.putBoolean("response", response);
            bundle.putLong("partnerID", partnerID);
            Communicator<SetChallengeResponseResponse> com = new Communicator<>(false, bundle, getHandler(), URL.Url.SETCHALLENGERESPONSE, INTERNAL_MESSAGES.SET_CHALLENGE_RESPONSE, FunBridgeActivity.this, new TypeReference<FbResponse<SetChallengeResponseResponse>>() {
            });
            com.start();
        }
    }

    // play partner for training
    protected class NewChallengeRequest extends Thread {
        /**
         * Parsed in the constructor on the handler's thread. run() is executed by runOnUiThread,
         * so the dialog is built on the UI thread.
         */
        private EventChallengeRequest ecr;

        public NewChallengeRequest(String answer) {
            super();
            this.ecr = Utils.deserializeString(answer, EventChallengeRequest.class);
        }

        @Override
        public void run() {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FunBridgeActivity.this);
            alertDialogBuilder.setTitle(getString(R.string.twoPlayersTraining));
            alertDialogBuilder.setMessage(ecr.message + "\n" + getString(R.string.dealcriterias) + " : " + Utils.getStringModeTheme(ecr.mode, ecr.theme, getApplicationContext()));
            alertDialogBuilder.setNegativeButton(getString(R.string.Refuse), new SetChallengeResponse(ecr.challengeID, false, ecr.creatorID));
            alertDialogBuilder.setPositiveButton(getString(R.string.accept), new SetChallengeResponse(ecr.challengeID, true, ecr.creatorID));
            alertDialogBuilder.setOnCancelListener(new SetChallengeResponse(ecr.challengeID, false, ecr.creatorID));
            alertDialogBuilder.setCancelable(true);
            // After the dialog is shown, the creator's profile is fetched so the cache has the
            // partner.
            alertDialogBuilder.show();
            new GetPlayer(ecr.creatorID).start();
        }
    }

    // play partner for training
    protected class NewChallengeResponse extends Thread {
        /**
         * Parsed in the constructor. The constructor also toasts the message, so the text appears
         * both as a toast, if not throttled, and in the dialog.
         */
        final EventChallengeResponse ecr;

        public NewChallengeResponse(String theData) {
            this.ecr = Utils.deserializeString(theData, EventChallengeResponse.class);
            toast(ecr.message);
        }

        @Override
        public void run() {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    FunBridgeActivity.this);
            alertDialogBuilder.setTitle(getString(R.string.twoPlayersTraining));
            alertDialogBuilder.setMessage(ecr.message);
            // A positive answer offers to start the game now. A refusal shows only an OK button
            // with no action.
            if (ecr.response) {
                alertDialogBuilder.setPositiveButton(getString(R.string.Play),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                new PlayTournamentChallenge(ecr.challengeID, ecr.partnerID).start();
                            }
                        });
                alertDialogBuilder.setNegativeButton(getString(R.string.Notnow),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
            } else {
                alertDialogBuilder.setNeutralButton(getString(R.string.Ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
            }
            alertDialogBuilder.setCancelable(true);

            alertDialogBuilder.show();
            new GetPlayer(ecr.partnerID).start();
        }

    }

    /**
     * Registers the device with its ID, the FCM push token and the fixed type "android". The base
     * switch does not handle the SET_DEVICE_PUSH_TOKEN reply.
     */
    public class SetDevicePushToken extends Thread {
        final String pushToken;

        public SetDevicePushToken(String pushToken) {
            this.pushToken = pushToken;
        }

        @Override
        public void run() {
            Bundle arguments = new Bundle();
            arguments.putString("deviceID", Utils.getDeviceID(getApplicationContext()));
            arguments.putString("FCMToken", pushToken);
            arguments.putString("deviceType", "android");
            Communicator<SetDevicePushTokenResponse> com = new Communicator<>(true, arguments, getHandler(), URL.Url.SETDEVICEPUSHTOKEN, INTERNAL_MESSAGES.SET_DEVICE_PUSH_TOKEN, getApplicationContext(), new TypeReference<FbResponse<SetDevicePushTokenResponse>>() {
            });
            com.start();
        }
    }

    // polls the server events
    public class TaskGetEvents extends TimerTask {
        /**
         * Run by the Timer from startGetEvents at a fixed rate. Each run sends one GETEVENTS
         * request with the current lastTS, and skips the request when no session ID is set.
         */
        @Override
        public void run() {
            try {
                String sessionID = CurrentSession.getSessionID();
                if (sessionID != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("sessionId", sessionID);
                    log("_lastTS:" + CurrentSession.getLastTS());
                    bundle.putLong("lastTS", CurrentSession.getLastTS());
                    Communicator<GetEventsResponse> com = new Communicator<>(true, bundle, getHandler(), URL.Url.GETEVENTS, INTERNAL_MESSAGES.GET_EVENTS, FunBridgeActivity.this, new TypeReference<FbResponse<GetEventsResponse>>() {
                    });
                    com.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same request as TaskGetEvents, but the reply is tagged GET_EVENTS_CONSOMME. The base switch
     * has no case for that tag, so only handle() and the listeners see it.
     */
    public class TaskGetEventsConsomme extends TimerTask {

        @Override
        public void run() {
            try {
                String sessionID = CurrentSession.getSessionID();
                if (sessionID != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("sessionId", CurrentSession.getSessionID());
                    log("_lastTSconsomme:" + CurrentSession.getLastTS());
                    bundle.putLong("lastTS", CurrentSession.getLastTS());
                    Communicator<GetEventsResponse> com = new Communicator<>(true, bundle, getHandler(), URL.Url.GETEVENTS, INTERNAL_MESSAGES.GET_EVENTS_CONSOMME, FunBridgeActivity.this, new TypeReference<FbResponse<GetEventsResponse>>() {
                    });
                    com.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hook for a match found through NewDuel. It is empty here and is called from a worker thread.
     */
    public void matchMaking(DuelHistory duelHistory) {
    }

    /**
     * Forwards with the localized "Information" title. The two-argument version is an empty hook
     * here, so nothing shows unless a subclass overrides it.
     */
    public void infoDialog(String message) {
        infoDialog(this.getString(R.string.Information), message);
    }

    public void infoDialog(String title, String message) {
    }

    // matchmaking found
    public void matchMaking(final com.seldalin.funbridge.webservices.Message msgReceived) {
        // Shows the found-duel dialog on the UI thread. OK switches to the duels screen, and a
        // missing body falls back to the unknown-error text.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String message;
                message = msgReceived.body;
                message = (message != null) ? message : getString(R.string.UnknownError);
                String title = getString(R.string.newDuel);
                title = (title != null) ? title : getString(R.string.Warning);
                AlertDialog.Builder dialog = new AlertDialog.Builder(FunBridgeActivity.this).setMessage(message).setCancelable(true)
                        .setTitle(title).setNeutralButton(getString(R.string.Ok), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switchContent(SCREEN.DEFIS, null);
                            }
                        });

                // show() can throw when the activity's window is gone. The failure is swallowed so
                // a late message does not crash the app.
                try {
                    dialog.show();
                } catch (Exception e) {
                }
            }
        });
    }

    public Handler getHandler() {
        return handlerActivity;
    }

    /**
     * A new Messenger wraps the same handler on every call. Messengers compare equal by their
     * Handler, so register and unregister calls with different instances still match.
     */
    public Messenger getMessenger() {
        return new Messenger(getHandler());
    }

    /**
     * Casts the application object to FunBridgeApplication, which onActivityResult uses to get the
     * Facebook callback manager.
     */
    public FunBridgeApplication getFBApplication() {
        return ((FunBridgeApplication) getApplication());
    }

    /**
     * Callback with the Play Billing product query result. Every server product in
     * CacheProductListAndroid's groups is matched against the returned ProductDetails, and each
     * match is cached. INTERNAL_REFRESH_IAP then tells the screens to redraw prices.
     */
    public void onQueryInventory(BillingResult result, List<ProductDetails> inventory) {
        splashOFF();
        log("###############################################################################################################################################################");
        log("###############################################################################################################################################################");
        log("results =>" + result);
        log("inventory =>" + inventory);
        log("###############################################################################################################################################################");
        log("###############################################################################################################################################################");
        // Si la connexion est OK
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            ProductDetails skuDetails;

            for (ProductGroup current : CacheProductListAndroid.getGroupList()) {
                for (ProductStore currentProduct : current.products) {
                    for (ProductDetails sd : inventory) {
                        // A store entry matches on either productID or originalProductID. For
                        // example, a server product with productID "x2" and originalProductID "x"
                        // matches a store entry whose ID is "x". The loops compare every server
                        // product with every store entry.
                        skuDetails = (sd.getProductId().equals(currentProduct.productID) || sd.getProductId().equals(currentProduct.originalProductID)) ? sd : null;
                        if (skuDetails != null) {
                            log("sku:" + currentProduct.productID + " skuDetails:" + skuDetails);
                            CacheProductListAndroid.addAndroidProduct(skuDetails);
                        }
                    }
                }
            }

            // Sent only on an OK response code. A failed query just logs, leaving the cached store
            // products as they were.
            getHandler().sendEmptyMessage(INTERNAL_MESSAGES.INTERNAL_REFRESH_IAP.ordinal());

        } else {
            log("query inventory error");
        }
    }

    /**
     * Called once the server has checked a purchase. The player's info is updated, a Facebook
     * purchase event is logged, products are refreshed, and a success or gift message is shown.
     * The CleverTap payment tags are sent even when ftar is null, as long as both product records
     * for the SKU are cached.
     */
    public void onGooglePurchaseFinished(CheckReceiptResponse ftar, Purchase purchase) {
        splashOFF();
        if (ftar != null) {

            log("-==========================================================================================================================================================================-");
            log("-==========================================================================================================================================================================-");
            log("-==========================================================================================================================================================================-");
            log("           CHECK TRANSACTION 3 === ftar:" + ftar);
            log("-==========================================================================================================================================================================-");
            log("-==========================================================================================================================================================================-");
            log("-==========================================================================================================================================================================-");
            // Store the new player info before refreshing products, since getProducts reads the
            // session ID and the dialogs shown next read CurrentSession.getPlayerInfo().
            CurrentSession.setPlayerInfo(ftar.playerInfo);

            // FACEBOOK APP EVENT
            sendInAppPurchaseAppEventToFacebook(purchase);

            // Refresh des produits
            getProducts();

            // Succès
            if (purchase != null && purchase.getPlayerPseudoGift() != null && !purchase.getPlayerPseudoGift().isEmpty()) {
                // A gift purchase names the receiving pseudo, so its message uses the product's
                // store description, formatted by TextUtils, instead of the normal success flow.
                ProductDetails productDetails = CacheProductListAndroid.getAndroidProduct(purchase.getSku());
                String receivedGiftProduct = TextUtils.formatProductName(getApplicationContext(), productDetails.getDescription());
                runOnUiThread(()-> info(getString(R.string.playerGiftPurchaseMessage, receivedGiftProduct, purchase.getPlayerPseudoGift())));
            } else {
                onPurchaseSuccessfullyConsumed();
            }
        }

        if (purchase != null && purchase.getSku() != null) {
            ProductStore productServer = CacheProductListAndroid.getServerProduct(purchase.getSku());
            ProductDetails productAndroid = CacheProductListAndroid.getAndroidProduct(purchase.getSku());
            if (productAndroid != null && productServer != null) {
                ClevertapManager.Companion.tagProductProceededToPayment(getApplicationContext(), productAndroid, productServer);
                ClevertapManager.Companion.tagProductPurchaseConfirm(getApplicationContext(), productAndroid, productServer);
            }
        }
    }

    //======================================================================
    // FACEBOOK APP EVENTS
    public void sendRegistrationCompleteEventToFacebook(Constants.EnumLoginType pEnumLoginType) {
        // Logs "funbridge_registration" with the login type as the registration method. Exceptions
        // are printed and never reach the caller.
        try {
            log("FACEBOOK APP EVENT SEND STARTED (REGISTRATION COMPLETED EVENT) param:" + pEnumLoginType);

            AppEventsLogger logger = AppEventsLogger.newLogger(this);
            Bundle fb_parms = new Bundle();
            fb_parms.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, pEnumLoginType.toString());
            logger.logEvent("funbridge_registration", fb_parms);

            log("FACEBOOK APP EVENT SEND SUCCESS (REGISTRATION COMPLETED EVENT) param:" + pEnumLoginType);

        } catch (final Exception e) {
            log("FACEBOOK APP EVENT SEND FAILED (REGISTRATION COMPLETED EVENT) param:" + pEnumLoginType);
            e.printStackTrace();
        }
    }

    public void sendStoreOpenedEventToFacebook(Constants.TYPE_PRODUCT_STORE pTYPEProductStore) {
        try {
            log("FACEBOOK APP EVENT SEND STARTED (OPEN STORE EVENT) param:" + pTYPEProductStore);

            String contentType;
            // Every store type maps to "general", because the switch has only a default branch.
            switch (pTYPEProductStore) {
                default:
                    contentType = "general";
            }

            AppEventsLogger logger = AppEventsLogger.newLogger(this);
            Bundle fb_parms = new Bundle();
            fb_parms.putString("filter", contentType);
            logger.logEvent("Open store", fb_parms);

            log("FACEBOOK APP EVENT SEND SUCCESS (OPEN STORE EVENT) param:" + pTYPEProductStore);

        } catch (final Exception e) {
            log("FACEBOOK APP EVENT SEND FAILED (OPEN STORE EVENT) param:" + pTYPEProductStore);
            e.printStackTrace();
        }
    }

    /**
     * Logs "played_deals" with the given count as the "count" parameter.
     */
    public void sendDealPlayedEventToFacebook(int pNbDealPlayed) {
        try {
            log("FACEBOOK APP EVENT SEND STARTED (DEAL PLAYED EVENT)");

            AppEventsLogger logger = AppEventsLogger.newLogger(this);
            Bundle fb_parms = new Bundle();
            fb_parms.putInt("count", pNbDealPlayed);
            logger.logEvent("played_deals", fb_parms);

            log("FACEBOOK APP EVENT SEND SUCCESS (DEAL PLAYED EVENT)");

        } catch (final Exception e) {
            log("FACEBOOK APP EVENT SEND FAILED (DEAL PLAYED EVENT)");
            e.printStackTrace();
        }
    }

    /**
     * Logs an initiated-checkout event with one item. The price is the base price of the matching
     * server product, and the event is skipped when the server product is not cached.
     */
    public void sendInitiatedCheckoutEventToFacebook(ProductDetails productDetails) {
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(this);
            Bundle fb_parms = new Bundle();
            fb_parms.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, 1);
            fb_parms.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, StoreUtils.getProductCurrency(productDetails));
            fb_parms.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productDetails.getProductId());
            fb_parms.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
            fb_parms.putString(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, "0");

            ProductStore aproductStore = CacheProductListAndroid.getServerProduct(productDetails.getProductId());
            if (aproductStore != null) {
                Double price = StoreUtils.getFloatProductPriceBase(aproductStore, false).doubleValue();
                logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, price, fb_parms);
            }
        } catch (final Exception e) {
            log("FACEBOOK APP EVENT SEND FAILED  (INITIATED CHECKOUT EVENT)");
            e.printStackTrace();
        }
    }

    public void sendPurchaseCancelledEventToFacebook(String productSku) {
        try {
            log("FACEBOOK APP EVENT SEND STARTED (PURCHASE CANCELLED EVENT) productSku:" + productSku);

            // récupère le produit JSON (de la réponse du GetProduct)
            ProductDetails productSkuDetails = CacheProductListAndroid.getAndroidProduct(productSku);

            // The currency and content ID are added only when the store product is cached. The
            // event itself is logged only when a price can be derived.
            AppEventsLogger logger = AppEventsLogger.newLogger(this);
            Bundle fb_parms = new Bundle();
            fb_parms.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, 1);
            if (productSkuDetails != null) {
                fb_parms.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, StoreUtils.getProductCurrency(productSkuDetails));
                fb_parms.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productSkuDetails.getProductId());
            }
            fb_parms.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");

            Float price = StoreUtils.getFloatProductPriceBase(productSkuDetails);
            if (price != null) {
                logger.logEvent("fb_mobile_purchase_failed", price.doubleValue(), fb_parms);
            }
            log("FACEBOOK APP EVENT SEND SUCCEED (PURCHASE CANCELLED EVENT) productSku:" + productSku);
        } catch (final Exception e) {
            log("FACEBOOK APP EVENT SEND FAILED  (PURCHASE CANCELLED EVENT)");
            e.printStackTrace();
        }
    }

    /**
     * Logs the purchase amount in the product's currency, and only when the store product for the
     * SKU is cached. A null purchase throws inside the try and is logged as a failure.
     */
    public void sendInAppPurchaseAppEventToFacebook(Purchase pPurchase) {
        try {
            ProductDetails productDetails = CacheProductListAndroid.getAndroidProduct(pPurchase.getSku());

            AppEventsLogger logger = AppEventsLogger.newLogger(this);
            Bundle fb_parms = new Bundle();
            fb_parms.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, 1);
            if (productDetails != null) {
                fb_parms.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, StoreUtils.getProductCurrency(productDetails));
                fb_parms.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productDetails.getProductId());
                fb_parms.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
                // The amount is the product's base price as a BigDecimal, and Currency.getInstance
                // requires the store's currency code to be a valid ISO code.
                logger.logPurchase(BigDecimal.valueOf(StoreUtils.getFloatProductPriceBase(productDetails)),
                        Currency.getInstance(StoreUtils.getProductCurrency(productDetails)),
                        fb_parms);
            }

        } catch (final Exception e) {
            log("FACEBOOK APP EVENT SEND FAILED");
            e.printStackTrace();
        }
    }

    /**
     * Sends the purchase's signed JSON and signature to CHECKRECEIPT, with a gift target player ID
     * when present. The wait dialog stays until the CHECK_RECEIPT case dismisses it.
     */
    public void callCheckTransaction(Purchase pPurchase) {
        splashON();

        Bundle arguments = new Bundle();
        arguments.putString("sessionId", CurrentSession.getSessionID());
        arguments.putString("signedData", pPurchase.getOriginalJson());
        arguments.putString("signature", pPurchase.getSignature());
        // The Purchase itself goes into the request arguments, which is why the CHECK_RECEIPT case
        // can read it back under "purchase".
        arguments.putSerializable("purchase", pPurchase);
        arguments.putString("targetPlayerID", pPurchase.getPlayerIdGift());
        Communicator<CheckReceiptResponse> com = new Communicator<>(false, arguments, getHandler(), URL.Url.CHECKRECEIPT, INTERNAL_MESSAGES.CHECK_RECEIPT, FunBridgeActivity.this, new TypeReference<FbResponse<CheckReceiptResponse>>() {
        });
        com.start();
    }

    /**
     * Requests the signed-in player's info. The GET_PLAYER_INFO case stores it in CurrentSession.
     */
    public void getPlayerInfos() {
        Bundle arguments = new Bundle();
        arguments.putString("sessionId", CurrentSession.getSessionID());
        Communicator<GetPlayerInfoResponse> com = new Communicator<>(false, arguments, getHandler(), URL.Url.GETPLAYERINFO, INTERNAL_MESSAGES.GET_PLAYER_INFO, FunBridgeActivity.this, new TypeReference<FbResponse<GetPlayerInfoResponse>>() {
        });
        com.start();
    }

    /**
     * Default product request, with promotions allowed (noPromo false).
     */
    public void getProducts() {
        getProducts(false);
    }

    /**
     * The parameter is sent as "noPromo", so true asks the server to leave promotions out. Nothing
     * is sent when there is no session ID yet.
     */
    public void getProducts(boolean pEnvoyerArguments) {
        // Récupère l'ID de session
        String sessionID = CurrentSession.getSessionID();

        if (sessionID != null) {
            // Appelle le WS GETPRODUCTS pour récupérer la liste des produits
            Bundle args = new Bundle();
            args.putString("sessionId", sessionID);
            args.putString("storeType", Utils.getStoreType());
            args.putBoolean("noPromo", pEnvoyerArguments);

            Communicator<GetProductsResponse> cGetProduct = new Communicator<>(false, args, getHandler(), URL.Url.GETPRODUCTS, INTERNAL_MESSAGES.GET_PRODUCTS, getApplicationContext(), new TypeReference<FbResponse<GetProductsResponse>>() {
            });
            cGetProduct.start();
        }
    }

    /**
     * Shows the success popup on the UI thread. Closing it starts the account-completion checks.
     */
    private void onPurchaseSuccessfullyConsumed() {
        runOnUiThread(() -> Utils.popupInfo(this, getString(R.string.purchasesucceeded), view -> onPurchaseSucceedDialogClosed()));
    }

    /**
     * After a purchase, a player with a placeholder e-mail is asked for an e-mail and then an
     * opt-in, and this method then runs again. A player whose e-mail is set but whose password is
     * a placeholder is asked for a password. The loop ends once neither placeholder remains, or
     * when the user cancels the e-mail popup.
     */
    private void onPurchaseSucceedDialogClosed() {
        if (CurrentSession.getPlayerInfo().isFakeEMail()) {
            displayChooseMailPopUp(new Runnable() {
                @Override
                public void run() {
                    displayOptInPopUp(new Runnable() {
                        @Override
                        public void run() {
                            onPurchaseSucceedDialogClosed();
                        }
                    });
                }
            }, null);
        } else if (CurrentSession.getPlayerInfo().isFakePassword()) {
            displayChoosePasswordPopUp(null, null);
        }
    }

    protected void displayChooseMailPopUp(Runnable pSuccessRunnable, Runnable pOnCancelBehaviour) {
        ChooseMailDialogFragment dialog = ChooseMailDialogFragment.newInstance();
        dialog.setSuccessBehaviour(pSuccessRunnable);
        dialog.setOnCancelBehaviour(pOnCancelBehaviour);
        dialog.setCancelable(true);

        // The e-mail popup also offers Facebook login as an alternative way to attach an account.
        dialog.setLoginFacebookAvailable(true);
        dialog.show(getSupportFragmentManager(), "choose_mail");
    }

    /**
     * Not cancelable, so the success runnable, which re-runs the purchase follow-up, is reached
     * only through the dialog's own actions.
     */
    protected void displayOptInPopUp(Runnable pSuccessBehaviour) {
        OptInDialogFragment dialog = OptInDialogFragment.newInstance();
        dialog.setSuccessBehaviour(pSuccessBehaviour);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "opt_in_dialog");
    }

    protected void displayChoosePasswordPopUp(Runnable pSuccessRunnable, Runnable pOnCancelBehaviour) {
        ChoosePasswordDialogFragment dialog = ChoosePasswordDialogFragment.newInstance();
        dialog.setSuccessBehaviour(pSuccessRunnable);
        dialog.setOnCancelBehaviour(pOnCancelBehaviour);
        dialog.setCancelable(true);
        dialog.show(getSupportFragmentManager(), "choose_password");
    }

    /**
     * Uses portrait on phones and lets tablets rotate freely.
     */
    public void switchContent(SCREEN sCREEN, Bundle arguments) {
        switchContent(sCREEN, arguments, getDefaultRequestedOrientation());
    }

    /**
     * Subclasses show the requested screen. Every screen change in this class goes through here,
     * for example DASHBOARD, BOUTIQUE, CHAT or PLAYER_CDV.
     */
    public abstract void switchContent(SCREEN sCREEN, Bundle arguments, int orientation);

    /**
     * Required by the listener registered in onCreate. There is nothing to do here in this class.
     */
    @Override
    public void onBackStackChanged() {
    }

    /**
     * Pins the text scale to 1.0 regardless of the system font setting, so fixed layouts do not
     * overflow. For example, fontScale 1.3 on a density-2.0 screen would give scaledDensity 2.6,
     * and this sets it back to 2.0. Nothing changes when the scale is already 1.0.
     */
    private void adjustFontScale(Configuration configuration) {
        if (configuration.fontScale != 1.0) {
            configuration.fontScale = 1.0f;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            if(wm != null) {
                wm.getDefaultDisplay().getMetrics(metrics);
                // scaledDensity sizes sp text, so setting it to density makes 1sp equal 1dp.
                metrics.scaledDensity = configuration.fontScale * metrics.density;
                getBaseContext().getResources().updateConfiguration(configuration, metrics);
            }
        }
    }

    /**
     * Sets up CleverTap notification channels on Android O and later, gets Firebase Analytics,
     * pins the font scale, and listens to back-stack changes. It sends sound to the music stream,
     * prepares the please-wait dialog and locks phones to portrait.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Clevertap
        CleverTapAPI.getDefaultInstance(getApplicationContext());
          // Create the notification channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A notification channel group and one channel at maximum importance are created, with
            // names and IDs from resources. Creating a channel that already exists is allowed, so
            // running this in each activity's onCreate is fine.
            CleverTapAPI.createNotificationChannelGroup(getApplicationContext(),getString(R.string.notification_group_id),getString(R.string.notification_group_name));
            CleverTapAPI.createNotificationChannel(getApplicationContext(),getString(R.string.channel_id),getString(R.string.channel_name),getString(R.string.channel_description), NotificationManager.IMPORTANCE_MAX,getString(R.string.notification_group_id),true);
        }

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        adjustFontScale(getResources().getConfiguration());

        log("onCreate _ new Activity");

        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // put Fun Bridge sounds on the music stream
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The please-wait dialog is built once per activity and reused by each splashON and
        // splashOFF call.
        AlertDialog.Builder pleasewaitDialog = new AlertDialog.Builder(this);
        View pleasewaitulayout = getLayoutInflater().inflate(R.layout.pleasewait, null);
        final View pleasewaiview = pleasewaitulayout.findViewById(R.id.pleasewait_anim);
        pleasewaiview.setBackgroundResource(R.drawable.progress);
        // The frame animation is started in a post, because the view has its background drawable
        // and is attached only after this runnable runs.
        pleasewaiview.post(new Runnable() {
            @Override
            public void run() {
                // Gets the AnimationDrawable object.
                AnimationDrawable frameAnimation = (AnimationDrawable) pleasewaiview.getBackground();
                frameAnimation.start();
            }
        });
        pleasewaitDialog.setView(pleasewaitulayout);
        pleasewaitDialog.setCancelable(true);
        pleasewait = pleasewaitDialog.create();
        pleasewait.setCancelable(true);
        pleasewait.setCanceledOnTouchOutside(false);
        pleasewait.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background, so only the spinner layout is visible. Touching outside
        // does not cancel it, but the back key does.
        pleasewait.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Applied again in onResume, so phones go back to portrait after another screen changed
        // the orientation.
        setAvailableOrientation();
    }

    /**
     * Font scaling is applied again after each configuration change, because the new configuration
     * carries the system scale.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustFontScale(getResources().getConfiguration());
    }

    /**
     * Hook: true means this screen needs a live session. It controls the session check in
     * onResume, the websocket unregister in onStop, and the FAIL_INVALID_SESSION and
     * IS_SESSION_VALID cases.
     */
    protected boolean isLogin() {
        return true;
    }

    protected boolean isShowMessageChat() {
        return true;
    }

    protected boolean isMusic() {
        return true;
    }

    /**
     * Starts the Play Billing manager with this activity. Its callbacks arrive in onQueryInventory
     * and onGooglePurchaseFinished.
     */
    protected void initGoogleBilling() {
        BillingManager.INSTANCE.init(this);
    }

    /**
     * Offers a flexible in-app update when Play reports one, and asks the user to install an
     * update that has already downloaded. Both checks are asynchronous Play tasks, and the second
     * runs only when a manager exists.
     */
    protected void checkForUpdate() {
        if("android".equals(Utils.getStoreType()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Creates instance of the manager.
            appUpdateManager = AppUpdateManagerFactory.create(this);

            // Registers this activity for install state updates.
            appUpdateManager.registerListener(this);

            // Checks whether an update is available.
            Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

            // Only UPDATE_AVAILABLE starts the flow. An update already in progress or none at all
            // leaves the screen unchanged.
            appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                @Override
                public void onSuccess(AppUpdateInfo appUpdateInfo) {

                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        try {
                            // FLEXIBLE downloads in the background. onStateUpdate reports when the
                            // download has finished.
                            appUpdateManager.startUpdateFlowForResult(
                                    // The info returned by 'getAppUpdateInfo()'.
                                    appUpdateInfo,
                                    // Flexible update.
                                    AppUpdateType.FLEXIBLE,
                                    // The current activity making the update request.
                                    FunBridgeActivity.this,
                                    // Include a request code to later monitor this update request.
                                    UPDATE_REQUEST);
                        } catch (IntentSender.SendIntentException e) {
                            Log.e(DashboardFragment.class.getName(), e.getMessage());
                        }
                    }
                }
            });
        }

        // Checks whether an update has already been downloaded.
        if (appUpdateManager != null)
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(
                        appUpdateInfo -> {
                            // Covers an update downloaded during an earlier session, which would
                            // not trigger onStateUpdate again.
                            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                                // Asks the user to install the downloaded update.
                                notifyUserUpdate();
                            }
                        });
    }

    /**
     * Listener callback from the update manager. Only the DOWNLOADED state prompts the user.
     */
    @Override
    public void onStateUpdate(@androidx.annotation.NonNull InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // Asks the user to install the downloaded update.
            notifyUserUpdate();
        }
    }

    /**
     * "Install" completes the update, which restarts the app, and removes the listener. "Not now"
     * leaves the downloaded update for the next check.
     */
    private void notifyUserUpdate() {
        Utils.nativePopupDialog(this, getString(R.string.update), getString(R.string.updateAvailable), getString(R.string.prdVersionInstall), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appUpdateManager.completeUpdate();
                appUpdateManager.unregisterListener(FunBridgeActivity.this);
            }
        }, getString(R.string.Notnow), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Do nothing
            }
        }, true);
    }

    /**
     * Phones are locked to portrait. Tablets keep whatever orientation was requested elsewhere.
     */
    private void setAvailableOrientation() {
        if (!isTablette())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Can be called from any thread. Any exception from show(), for example when the window is
     * already gone, is swallowed.
     */
    public void splashON() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if ((pleasewait != null)) {
                        pleasewait.show();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Dismisses only when the dialog is showing, so repeated calls do nothing.
     */
    public void splashOFF() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if ((pleasewait != null) && (pleasewait.isShowing())) {
                        pleasewait.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Tears down what can outlive the window: the last chat popup, the update listener and the
     * maintenance countdown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(popupWindow != null)
            popupWindow.dismiss();
        if(appUpdateManager != null)
            appUpdateManager.unregisterListener(this);
        if(countDownTimerMaintenanceScheduled != null)
            countDownTimerMaintenanceScheduled.cancel();
    }

    /**
     * Exceptions of these three types thrown by super.onStart are printed and ignored, so the
     * activity keeps starting.
     */
    @Override
    protected void onStart() {
        try {
            super.onStart();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the invitation dialog up by the tag openPopupMultiInvitation uses, and dismisses it
     * only when it is attached.
     */
    private void dismissPopupInvitation() {
        Fragment frag = getSupportFragmentManager().findFragmentByTag("invitation");
        if (frag != null && frag.isAdded()) {
            ((DialogFragment) frag).dismiss();
        }
    }

    /**
     * A pending invitation and the wait dialog are dismissed before pausing, so neither is left
     * behind when the screen goes to the background.
     */
    @Override
    protected void onPause() {
        dismissPopupInvitation();
        splashOFF();
        super.onPause();
    }

    /**
     * Re-checks the session, obeys a pending dashboard request, and rebuilds the maintenance
     * banner from the current context info.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setAvailableOrientation();
        // After the activity has been stopped, a real ISSESSIONVALID request is sent, and its
        // reply re-registers the websocket Messenger. On a first resume a Communicator is started
        // with no URL and the BIDON message.
        if (isLogin()) {
            if (_hasBeenStopped) {
                Bundle arguments = new Bundle();
                arguments.putString("sessionId", CurrentSession.getSessionID());
                Communicator<IsSessionValidResponse> com = new Communicator(false, arguments, getHandler(), URL.Url.ISSESSIONVALID, INTERNAL_MESSAGES.IS_SESSION_VALID, this, new TypeReference<FbResponse<IsSessionValidResponse>>() {
                });
                com.start();
            } else {
                Communicator<IsSessionValidResponse> com = new Communicator(true, new Bundle(), getHandler(), null, INTERNAL_MESSAGES.BIDON, this, new TypeReference<FbResponse<IsSessionValidResponse>>() {
                });
                com.start();
            }
        }
        // CurrentSession.gotoDashboard is a one-shot request. MenusActivity consumes it by
        // switching to the dashboard, and any other activity finishes with 456 so its parent
        // reaches the dashboard.
        if (CurrentSession.gotoDashboard) {
            if (FunBridgeActivity.this instanceof MenusActivity) {
                FunBridgeActivity.this.switchContent(SCREEN.DASHBOARD, null);
                CurrentSession.gotoDashboard = false;
            } else {
                setResult(456);
                finish();
            }
        }
        // The old countdown and banner are cleared before showMaintenanceSchedule builds new ones,
        // so the remaining time is recomputed from the current server time.
        if (countDownTimerMaintenanceScheduled != null)
            countDownTimerMaintenanceScheduled.cancel();
        if (snackbarMaintenanceScheduled != null)
            snackbarMaintenanceScheduled.dismiss();
        if (CurrentSession.getContextInfo().maintenance != null)
            showMaintenanceSchedule(CurrentSession.getContextInfo().maintenance);
    }

    /**
     * Marks the activity as stopped so the next resume checks the session again. It also stops
     * websocket pushes to this activity's handler while it is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        log("onStop");
        _hasBeenStopped = true;
        if (isLogin()) {
            CommunicatorWS.getInstance().unregisterHandleListener(getMessenger());
        }
    }

    /**
     * Daemon timer named after the class. startGetEvents replaces it with a new Timer, because a
     * cancelled Timer cannot schedule tasks again.
     */
    protected Timer getEvents = new Timer(this.getLOG_TAG(), true);
    /**
     * Listeners called after handle() for each message. It is guarded by the read/write lock
     * except in the NoLock variants.
     */
    private ArrayList<OnHandleListener> listHandleListener = new ArrayList<>();

    /**
     * Stops polling and drops the reference. A later startGetEvents creates a new Timer.
     */
    protected void killGetEvents() {
        if (getEvents != null) {
            getEvents.cancel();
            getEvents.purge();
        }
        getEvents = null;
    }

    protected void startGetEvents() {
        if (getEvents != null) {
            getEvents.cancel();
            getEvents.purge();
        }
        getEvents = new Timer(this.getLOG_TAG(), true);
        // The first poll runs at once. Later polls run every Utils.getTsBetweenGetEvents()
        // milliseconds, and fixed-rate scheduling catches up on runs missed while the thread was
        // busy.
        getEvents.scheduleAtFixedRate(new TaskGetEvents(), 0, Utils.getTsBetweenGetEvents());
    }


    /**
     * The checks below are separate ifs, so one result can trigger several of them, for example a
     * 456 result arriving with request 19. Result codes come from child activities of this app:
     * 1365, 1234 and 1235 are set in errorAndQuit, errorAndTryToReconnect and
     * returnToSplashScreen, and 456 is the dashboard request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A child that returns 3412 hands back an Intent to launch next, and it is started with
        // request code 42.
        if (resultCode == 3412) {
            startActivityForResult(data, 42);
        }

        // Only the training game started by PLAY_TOURNAMENT_TRAINING_PARTNER (request 1987)
        // produces the result dialog, and only with RESULT_OK and data.
        if ((requestCode == 1987) && (resultCode == RESULT_OK) && (data != null)) {
            runOnUiThread(new DisplayTwoPlayersTrainingResult(data));
        }

        // The player was excluded from a table. The popup is posted 123 ms later, after the
        // activity has resumed.
        if (resultCode == 5917) {
            String playerPseudo = data.getStringExtra("name");
            String reason = data.getStringExtra("reason");
            getHandler().postDelayed(() -> {
                InvitationDialogFragment.newInstance(InvitationDialogFragment.InvitationType.EXCLUDED, playerPseudo, 0, 0, 0, reason, 0).show(getSupportFragmentManager(), "kicked");
            },123);
        }

        // The game ran out of credit (800) or federation diamonds (802). The no-credit dialog is
        // delayed the same 123 ms, and for 802 the shop opens on the DIAMONDS section.
        if (resultCode == 800) {
            getHandler().postDelayed(()-> {
                runOnUiThread(new NoCreditDialog(null, null));
            },123);
        }

        if (resultCode == 802) {
            String mDialogText = getString(R.string.errorFederationDiamondsEmpty);
            getHandler().postDelayed(()-> runOnUiThread(new NoCreditDialog(Constants.TYPE_PRODUCT_STORE.DIAMONDS, mDialogText)),123);
        }

        // Replaying a deal returns its deal ID and category. The summary request's reply reaches
        // the GET_RESULT_SUMMARY_FOR_REPLAY_DEAL case, which shows the replay result dialog.
        if (resultCode == 1986) {
            Bundle messageForServerNamesubscription = new Bundle();
            messageForServerNamesubscription.putString("sessionId", CurrentSession.getSessionID());
            messageForServerNamesubscription.putString("dealIDstr", data.getStringExtra("dealIDstr"));
            messageForServerNamesubscription.putLong("categoryID", data.getLongExtra("categoryID", 1L));
            final Communicator<GetResultSummaryForReplayDealResponse> communicatorGetResultSummaryForReplayDeal = new Communicator(false, messageForServerNamesubscription, getHandler(), URL.Url.GETRESULTSUMMARYFORREPLAYDEAL, INTERNAL_MESSAGES.GET_RESULT_SUMMARY_FOR_REPLAY_DEAL, getApplicationContext(), new TypeReference<FbResponse<GetResultSummaryForReplayDealResponse>>() {
            });
            communicatorGetResultSummaryForReplayDeal.start();
        }

        // photo taken or picked: save it, then crop it
        if (requestCode == 17 && resultCode == RESULT_OK || requestCode == 18 && resultCode == RESULT_OK) {

            // Request 17 (camera) or 18 (picker) with RESULT_OK. The operator precedence groups
            // the condition as (17 and OK) or (18 and OK). The bitmap is written to a file named
            // after the current timestamp, and cropping starts from that file.
            try {
                String timeStamp = String.valueOf(new Timestamp(System.currentTimeMillis()));
                Bitmap bitmap = ImageUtils.getBitmapFromResult(FunBridgeActivity.this, resultCode, true, data);
                try {
                    mFileTemp = FileUtils.createOrOpenFile(this, 1, timeStamp);
                    FileUtils.saveBitmap(bitmap, mFileTemp);
                    startCropImage();
                } catch (IOException e) {
                    Log.e(this.getClass().getName(), e.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Crop finished. A missing IMAGE_PATH returns from the method at once, which also skips
        // the Facebook callback and the superclass call below. Otherwise the cropped file at
        // mFileTemp is decoded and queued for upload.
        if (requestCode == 19 && resultCode == RESULT_OK && data != null) {

            String path = data.getStringExtra(CropImage.IMAGE_PATH);
            if (path == null) {

                return;
            }

            Bitmap bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
            sendMessage4Photo(bitmap);
        } else if (resultCode == 1365) {
            errorAndQuit(null);
        }
        // Same rule as INTERNAL_GO_DASHBOARD: MenusActivity shows the dashboard, and any other
        // activity passes 456 up to its parent.
        if (resultCode == 456) {
            if (FunBridgeActivity.this instanceof MenusActivity) {
                FunBridgeActivity.this.switchContent(SCREEN.DASHBOARD, null);
            } else {
                setResult(456);
                finish();
            }
        }
        if (resultCode == 798) {
            // 798 asks to open the tab named in the "fragmentTab" extra. An ordinary activity
            // finishes when there are no extras or it is not a MenusActivity, and the request
            // travels up. Login and splash activities always try the switch, and MenusActivity
            // switches when extras are present.
            if ((data.getExtras() == null || !(FunBridgeActivity.this instanceof MenusActivity)) && !(this instanceof FunBridgeLoginActivity) && !(this instanceof FunBridgeSplashScreenActivity)) {
                finish();
            } else {
                switchContent(SCREEN.valueOf(data.getExtras().getString("fragmentTab")), data.getExtras());
            }
        }

        // 801 carries optional follow-ups. An interstitial ad is shown when adInfo is present, and
        // a played deal ID is re-sent as CURRENT_DUEL_PLAYED through this handler for the subclass
        // to handle.
        if (resultCode == 801) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                AdInfo adInfo = (AdInfo) extras.getSerializable("adInfo");
                if (adInfo != null) {
                    AdManager.INSTANCE.show(AdRewardType.INTERSTITIAL, adInfo.adId);
                }

                String dealID = extras.getString("dealIDstr");
                if (dealID != null) {
                    Message msg = Message.obtain(getHandler(), INTERNAL_MESSAGES.CURRENT_DUEL_PLAYED.ordinal());
                    Bundle bundle = new Bundle();
                    bundle.putString("dealIDstr", dealID);
                    msg.setData(bundle);

                    getHandler().sendMessage(msg);
                }
            }
        }
        // Facebook login results are forwarded here, since the SDK needs every onActivityResult
        // call to finish its own flows.
        CallbackManager callbackManager = getFBApplication().getFacebookCallbackManager();
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Camera capture with request code 17. The full image is written to the temp file through this
     * app's FileProvider authority (package name + ".provider"), and the read grant lets the
     * camera app use the URI.
     */
    public void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("return-data", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", ImageUtils.getTempFile(this)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, 17);
    }

    /**
     * Square crop (1:1) scaled to a 256×256 output. The result comes back as request 19.
     */
    private void startCropImage() {

        Intent intent = new Intent(this, CropImage.class);
        intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
        intent.putExtra(CropImage.SCALE, true);
        intent.putExtra(CropImage.ASPECT_X, 1);
        intent.putExtra(CropImage.ASPECT_Y, 1);
        intent.putExtra(CropImage.OUTPUT_X, 256);
        intent.putExtra(CropImage.OUTPUT_Y, 256);
        startActivityForResult(intent, 19);
    }

    /**
     * Copies until end of stream in 1024-byte chunks. Neither stream is closed, so the caller owns
     * both.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Turns the cropped avatar into Base64 JPEG text for upload. INTERNAL_PHOTO is delivered to
     * handle() and the listeners a second later.
     */
    private void sendMessage4Photo(Bitmap bitmap) {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 70 keeps the Base64 payload small. A 256×256 crop encodes to a few kilobytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
        byte[] b = byteArrayOutputStream.toByteArray();
        String data = Base64.encodeToString(b, Base64.DEFAULT);
        Message msg = Message.obtain(getHandler(), INTERNAL_MESSAGES.INTERNAL_PHOTO.ordinal());
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        bundle.putParcelable("response", bitmap);
        msg.setData(bundle);
        // The one-second delay gives the screen time to resume after the crop activity before the
        // photo message is handled.
        getHandler().sendMessageDelayed(msg, 1000);

    }

    /**
     * An activity that has been stopped asks its parent to reconnect (code 1234). One that never
     * left the foreground quits to the login flow.
     */
    protected void reconnectionAttempt(FunBridgeException fbe) {
        if (_hasBeenStopped) {
            errorAndTryToReconnect(fbe);
        } else {
            errorAndQuit(fbe);
        }
    }

    /*
		Permettent d'accéder à des fonctions utilitaires plus facilement
     */
    public void info(String text) {
        // Dialog with the default "Information" title and a plain OK button.
        info(null, text);
    }

    public void info(String title, String text) {
        info(title, text, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
    }

    /**
     * Title defaults to "Information". The caller's listener runs on OK.
     */
    public void info(String text, DialogInterface.OnClickListener onClickListener) {
        info(null, text, onClickListener);
    }

    /**
     * Builds and shows the dialog on the UI thread, so background threads may call it. A null text
     * shows the unknown-error string, and show() failures are swallowed.
     */
    public void info(final String title, final String text, final DialogInterface.OnClickListener onClickListener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String newText = text;
                newText = (newText != null) ? newText : getString(R.string.UnknownError);

                String newTitle = title;
                newTitle = (newTitle != null) ? newTitle : getString(R.string.Information);

                AlertDialog.Builder adb = new AlertDialog.Builder(FunBridgeActivity.this)
                        .setMessage(newText)
                        .setCancelable(true)
                        .setTitle(newTitle)
                        .setNeutralButton(getString(R.string.Ok), onClickListener);
                try {
                    adb.show();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Throttled to one toast every 2 seconds. For example, calls at 0 ms, 1500 ms and 2100 ms show
     * the first and third and drop the second. The timestamp is updated on the calling thread as
     * soon as the toast is posted.
     */
    public void toast(final String string) {
        long timeToast = System.currentTimeMillis();
        if (timeToast - lastToast > 2000) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
            });
            lastToast = timeToast;
        }
    }

    /**
     * Uses a 3-second gap and calls Toast directly, so it expects the UI thread. From a thread
     * without a Looper the exception is swallowed, but lastToast is still updated.
     */
    public void toastLong(String string) {
        long timeToast = System.currentTimeMillis();
        if (timeToast - lastToast > 3000) {
            try {
                Toast.makeText(getApplicationContext(), string, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }
            lastToast = timeToast;
        }
    }

    /**
     * Info popup titled with the app name, posted to the UI thread.
     */
    public void popup(final String string) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.popupInfo(FunBridgeActivity.this, getString(R.string.app_name), string);
            }
        });
    }

    /**
     * Generic error popup. It calls Utils.popupInfo directly, so it must run on the UI thread.
     */
    protected void popupError() {
        Utils.popupInfo(FunBridgeActivity.this, getString(R.string.errorHasOccured));
    }

    /**
     * Empty click target for layouts that need an onClick method but no action.
     */
    public void nothing(View view) {
    }

    /**
     * OK closes the dialog. "Contact us" opens the support page in a browser, with the device
     * language, the platform and the current time in ms as query parameters.
     */
    public void popupContactUs(final String title, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(FunBridgeActivity.this);
                dialog.setMessage(message)
                        .setTitle(title)
                        .setPositiveButton(getString(R.string.Ok), null)
                        .setNegativeButton(getString(R.string.ContactUs), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                Intent hotlineIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://support.example/hotline.asp?lng=" + Locale.getDefault().getLanguage() + "&device=android&tsandroid=" + System.currentTimeMillis()));
                                startActivityForResult(hotlineIntent, 42);
                            }
                        });

                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
            }
        });
    }

    /**
     * Asks before leaving the app for a browser. Cancelling or tapping outside closes the dialog
     * without opening the site.
     */
    protected void openWebSiteWithConfirmation(final String targetUrl) {
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(this.getString(R.string.Warning));
        alertBuilder.setMessage(this.getString(R.string.QuitApp));
        alertBuilder.setNegativeButton(this.getString(R.string.Cancel), null);
        alertBuilder.setPositiveButton(this.getString(R.string.Yes), new AlertDialog.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                openWebSite(targetUrl);
            }
        });
        alertBuilder.setCancelable(true);
        final AlertDialog alertDialog = alertBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    public void openWebSite(String url) {
        Intent siteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The site opens only when some app can handle the VIEW intent, so a device without a
        // browser does nothing.
        if (siteIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(siteIntent, 42);
        }
    }

    /**
     * The help URL template is filled with the local language, and the anchor is appended as the
     * "q" parameter.
     */
    public void openHelpForAncre(String ancre) {
        Intent intent = new Intent(FunBridgeActivity.this, WebViewActivity.class);
        intent.putExtra("url", String.format(URL.getUrl(URL.Url.HELP_TOUCH), Utils.getLocalLanguage().toString()) + "?q=" + ancre);
        startActivityForResult(intent, 42);
    }

    public void openWebView(String url) {
        Intent intent = new Intent(FunBridgeActivity.this, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivityForResult(intent, 42);
    }

    /**
     * The "sessionId" extra set to false tells WebViewActivity not to pass the session ID to the
     * page.
     */
    public void openWebViewWithoutSessionId(String url) {
        Intent intent = new Intent(FunBridgeActivity.this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("sessionId", false);
        startActivityForResult(intent, 42);
    }

    public void openSupportWebSite(boolean withconfirmation) {
        if (withconfirmation) {
            openWebSiteWithConfirmation(URL.getContactFunbridgeUrl(this));
        } else {
            openWebSite(URL.getContactFunbridgeUrl(this));
        }
    }

    /**
     * Full logout path: an optional toast with the error, then polling stops, the websocket
     * disconnects and all caches are cleared. The splash screen moves to login directly. A game
     * screen finishes with 1365, which its parent treats as another errorAndQuit, and any other
     * activity finishes with 1337.
     */
    public void errorAndQuit(FunBridgeException fbe) {
        if (fbe != null) {
            if (fbe.exceptionReadable != null) {
                toast(fbe.exceptionReadable);
            }
        }
        if (getEvents != null) {
            getEvents.cancel();
            getEvents.purge();
        }
        // Cleared so that a FAIL_INVALID_SESSION arriving afterwards quits instead of trying to
        // reconnect.
        _hasBeenStopped = false;
        CommunicatorWS.getInstance().disconnect();

        Utils.clearAllCaches(this);

        // return to home screen
        if (this instanceof FunBridgeSplashScreenActivity) {
            ((FunBridgeSplashScreenActivity) this).goToLoginScreen();
        } else if (this instanceof GameActivity || (this instanceof KTGameActivity) || this instanceof GameActivityLIN || this instanceof Visionneuse) {
            setResult(1365);
            finish();
        } else {
            setResult(1337);
            finish();
        }
    }

    /**
     * Stops polling and the websocket but keeps caches and the session. Code 1234 tells the parent
     * to reconnect.
     */
    public void errorAndTryToReconnect(FunBridgeException fbe) {
        if (getEvents != null) {
            getEvents.cancel();
            getEvents.purge();
        }
        CommunicatorWS.getInstance().disconnect();

        // return to previous screen
        setResult(1234);
        finish();
    }

    /**
     * Like the reconnect path, but finishes with code 1235 so the parent returns to the splash
     * screen.
     */
    public void returnToSplashScreen() {
        if (getEvents != null) {
            getEvents.cancel();
            getEvents.purge();
        }
        CommunicatorWS.getInstance().disconnect();

        // return to previous screen
        setResult(1235);
        finish();
    }

    /**
     * The session ID is cleared and caches wiped even when the activity stays open. With
     * quitActivity true, errorAndQuit then finishes through the same result-code chain.
     */
    public void logOut(boolean quitActivity) {
        // stops server query timer
        if (getEvents != null) {
            getEvents.cancel();
            getEvents.purge();
        }
        CommunicatorWS.getInstance().disconnect();
        CurrentSession.setSessionID(null);
        Utils.clearAllCaches(this);
        if (quitActivity) {
            errorAndQuit(null);
        }
    }


	/*
        LOG
     */
    protected String getLOG_TAG() {
        // The runtime class name, so log lines and the event timer show which screen produced
        // them.
        return this.getClass().getName();
    }

    /**
     * Logs each string in order through log(String).
     */
    protected void log(String[] messages) {
        for (String text : messages) {
            log(text);
        }
    }

    /**
     * Only when Utils.LOGD is on. Each line is also appended to CurrentSession.stringBuilder with
     * no separator, so "a" then "b" is stored as "ab".
     */
    protected void log(String text) {
        if (Utils.LOGD) {
            Log.d(getLOG_TAG(), text);
            CurrentSession.stringBuilder.append(text);
        }
    }

    /**
     * A listener already in the list is not added again, so registering twice still gives one
     * onHandle call per message.
     */
    public void registerHandleListener(OnHandleListener listener) {
        if (!listHandleListener.contains(listener)) {
            writeLock.lock();
            try {
                listHandleListener.add(listener);
            } finally {
                writeLock.unlock();
            }
        }
    }

    /**
     * Takes the write lock, so it must not be called from inside onHandle (see the lock fields).
     */
    public void unregisterHandleListener(OnHandleListener listener) {
        writeLock.lock();
        try {
            listHandleListener.remove(listener);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Lock-free removal meant for calls from inside onHandle. handleMessage iterates a copy, so
     * removing from the list during dispatch is harmless.
     */
    public void unregisterHandleListenerWithNoLock(OnHandleListener listener) {
        try {
            listHandleListener.remove(listener);
        } catch (Exception e) {
            Log.e(getClass().getName(), e.getMessage());
        }
    }

    /**
     * Lock-free add that ignores duplicates, for use inside onHandle.
     */
    public void registerHandleListenerNoLock(OnHandleListener listener) {
        if (!listHandleListener.contains(listener)) {
            listHandleListener.add(listener);
        }
    }

    /**
     * Bundles the reported player, the deal, the engine version and the PBN into an ArgineReport,
     * with the signed-in player as author. It opens ArgineReportActivity, and the trick count is
     * formatted against the contract before sending.
     */
    public void argineReport(long playerId, String playerConventions, int playerProfile, long tournamentCategory, String tournamentIdstr, int dealIndex, int engineVersion, String pbn, String contract, String dealIdstr, int nbTricks, String playerCardsConventions, int playerCardsProfile) {
        Intent intent = new Intent(this, ArgineReportActivity.class);
        ArgineReport report = new ArgineReport();
        report.authorId = CurrentSession.getPlayerInfo().playerID;
        report.player.playerId = playerId;
        report.player.playerConventions = playerConventions;
        report.player.playerProfile = playerProfile;
        report.player.playerCardsConventions = playerCardsConventions;
        report.player.playerCardsProfile = playerCardsProfile;
        report.deal.tournamentCategory = tournamentCategory;
        report.deal.tournamentIdstr = tournamentIdstr;
        report.deal.dealIndex = dealIndex;
        report.deal.dealIdstr = dealIdstr;
        report.deal.nbTrick = Utils.formatNbTricksForReport(getApplicationContext(), nbTricks, contract);
        report.engineVersion = engineVersion;
        report.pbn = pbn;
        // The report travels as a serialized string rather than a Serializable extra.
        intent.putExtra("argineReport", Utils.serializeObject(report));
        startActivityForResult(intent, 42);
    }


	/*
        Events
     */
    protected class DisplayTwoPlayersTrainingResult extends Thread {
        /**
         * Result of a two-player training deal. It is run as a Runnable on the UI thread and
         * builds a dialog with the vulnerability, bids, dealer, tricks, contract and score, plus
         * next-deal, replay and review buttons. Nothing is shown unless the table, tournament and
         * current deal are all present.
         */
        private Intent data;

        public DisplayTwoPlayersTrainingResult(Intent in) {
            data = in;
        }

        @Override
        public void run() {
            String score = data.getStringExtra("score");
            TableTournament currentTourTable = (TableTournament) data.getSerializableExtra("tableTournament");
            int bidImageSize = 0;
            int bidImageIndex = 0;
            int eastStackIndex = 0;
            float marginBetweenStack = 0.7f;
            // A missing score shows as "-". The null check on score in the next condition is then
            // always true.
            score = (score == null) ? "-" : score;
            if ((score != null) && (currentTourTable != null) && (currentTourTable.table != null) && (currentTourTable.tournament != null) && (currentTourTable.currentDeal != null)) {
                // Creates a dialog box
                AlertDialog.Builder adb = new AlertDialog.Builder(FunBridgeActivity.this);
                // Use the Builder class for convenient dialog construction

                LayoutInflater inflater = getLayoutInflater();
                // Inflate and set the layout for the dialog
                // Pass null as the parent view because its going in the
                // dialog layout
                View view = inflater.inflate(
                        R.layout.resultscreentwoplayerstraining, null);
                adb.setView(view);

                TextView dealer = (TextView) view
                        .findViewById(R.id.rstpt_dealer);
                TextView vulnerability = (TextView) view
                        .findViewById(R.id.rstpt_vulnerability);
                TextView tricks = (TextView) view.findViewById(R.id.rstpt_tricks);
                TextView declarer = (TextView) view
                        .findViewById(R.id.rstpt_declarer);
                ImageView contractImage = (ImageView) view
                        .findViewById(R.id.rstpt_contract);
                TextView oresult = (TextView) view.findViewById(R.id.rstpt_score);
                TextView mode = (TextView) view.findViewById(R.id.rstpt_mode);

                // Getting bids layouts
                RelativeLayout sbids = (RelativeLayout) view
                        .findViewById(R.id.rstpt_s);
                RelativeLayout wbids = (RelativeLayout) view
                        .findViewById(R.id.rstpt_w);
                RelativeLayout nbids = (RelativeLayout) view
                        .findViewById(R.id.rstpt_n);
                RelativeLayout ebids = (RelativeLayout) view
                        .findViewById(R.id.rstpt_e);

                TextView sText = (TextView) view.findViewById(R.id.rstpt_sText);
                TextView wText = (TextView) view.findViewById(R.id.rstpt_wText);
                TextView nText = (TextView) view.findViewById(R.id.rstpt_nText);
                TextView eText = (TextView) view.findViewById(R.id.rstpt_eText);

                int redColor = getResources().getColor(R.color.FunBridgeRouge);
                int greenColor = getResources().getColor(R.color.FunBridgeVert);
                // Vulnerability is read from its first letter. 'A' colours all four seats red, 'N'
                // colours North and South red, 'E' colours East and West red, and anything else
                // shows none with all seats green.
                switch (currentTourTable.currentDeal.vulnerability.charAt(0)) {
                    case 'A':
                        vulnerability.setText(getString(R.string.All));
                        sText.setTextColor(redColor);
                        wText.setTextColor(redColor);
                        nText.setTextColor(redColor);
                        eText.setTextColor(redColor);
                        break;
                    case 'N':
                        vulnerability.setText(getString(R.string.North_South));
                        sText.setTextColor(redColor);
                        wText.setTextColor(greenColor);
                        nText.setTextColor(redColor);
                        eText.setTextColor(greenColor);
                        break;
                    case 'E':
                        vulnerability.setText(getString(R.string.East_West));
                        sText.setTextColor(greenColor);
                        wText.setTextColor(redColor);
                        nText.setTextColor(greenColor);
                        eText.setTextColor(redColor);
                        break;
                    default:
                        vulnerability.setText(getString(R.string.None));
                        sText.setTextColor(greenColor);
                        wText.setTextColor(greenColor);
                        nText.setTextColor(greenColor);
                        eText.setTextColor(greenColor);
                        break;
                }

                // Displaying bids
                if ((currentTourTable.currentDeal.bidList != null) && (currentTourTable.currentDeal.bidList.length() > 0)) {
                    // The bid list is split on "-". Each token is a two-character bid followed by
                    // the seat letter, so a token such as "1HE" draws the "1H" image in East's
                    // column. Tokens shorter than 3 characters are skipped.
                    String[] dealsBidList = currentTourTable.currentDeal.bidList.split("-");
                    // dp50 converted to pixels sets the side of every bid image.
                    bidImageSize = Float.valueOf(FunBridgeActivity.this.getResources().getDimension(R.dimen.dp50)).intValue();
                    bidImageIndex = 0;
                    eastStackIndex = 0;
                    for (String bid : dealsBidList) {
                        // Only East's count moves the stack. Every image's top margin is the
                        // current East count × image size × 0.7, so images overlap by 30%. For
                        // example, with 100 px images and two East bids already placed, the next
                        // image sits 140 px down.
                        int topMargin = Float.valueOf((eastStackIndex) * bidImageSize * marginBetweenStack).intValue();
                        ImageView v = new ImageView(getApplicationContext());
                        v.setMaxHeight(bidImageSize);
                        v.setMaxWidth(bidImageSize);
                        v.setAdjustViewBounds(true);
                        // Each bid image gets a distinct view ID, counting up from 18.
                        v.setId(18 + bidImageIndex++);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(bidImageSize, bidImageSize);
                        lp.topMargin = topMargin;
                        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        v.setLayoutParams(lp);
                        if ((bid != null) && (bid.length() >= 3)) {
                            // draw the bitmap
                            CacheBids.loadBitmap(getApplicationContext(), bid.substring(0, 2), v);
                            switch (bid.charAt(2)) {
                                case 'S':
                                    sbids.addView(v);
                                    break;
                                case 'W':
                                    wbids.addView(v);
                                    break;
                                case 'N':
                                    nbids.addView(v);
                                    break;
                                case 'E':
                                    ebids.addView(v);
                                    eastStackIndex++;
                                    break;
                            }
                        }
                    }
                }
                // Dealer from the first letter. Any letter other than N, W or E shows South.
                switch (currentTourTable.currentDeal.dealer.charAt(0)) {
                    case 'N':
                        dealer.setText(getString(R.string.North));
                        break;
                    case 'W':
                        dealer.setText(getString(R.string.West));
                        break;
                    case 'E':
                        dealer.setText(getString(R.string.East));
                        break;
                    default:
                        dealer.setText(getString(R.string.South));
                        break;
                }
                // Counts the tricks won by the declarer's side from the per-trick winner letters.
                // For example, declarer 'S' with winners "NSEWNN" gives 4 (N, S, N, N).
                if ((currentTourTable.currentDeal.declarer != null) && (currentTourTable.currentDeal.tricksWinner != null)) {
                    char declarerChar = currentTourTable.currentDeal.declarer.charAt(0);
                    int result = 0;
                    for (int i = 0; i < currentTourTable.currentDeal.tricksWinner.length(); i++) {
                        char current = currentTourTable.currentDeal.tricksWinner
                                .charAt(i);
                        switch (declarerChar) {
                            case 'N':
                            case 'S':
                                if ((current == 'N') || (current == 'S')) {
                                    result++;
                                }
                                break;
                            case 'E':
                            case 'W':
                                if ((current == 'E') || (current == 'W')) {
                                    result++;
                                }
                                break;
                        }
                    }
                    Utils.formatNbTricks(getApplicationContext(), tricks, result,
                            currentTourTable.currentDeal.contract);
                    declarer.setText(currentTourTable.currentDeal.declarer);
                }
                CacheBids.loadBitmap(getApplicationContext(), currentTourTable.currentDeal.contract, contractImage);
                final String sscore = score;
                oresult.setText(sscore);
                mode.setText(Utils.getStringModeTheme(
                        currentTourTable.tournament.settings.mode,
                        currentTourTable.tournament.settings.theme,
                        getApplicationContext()));
                adb.setCancelable(true);
                adb.setNeutralButton(getString(R.string.Close), null);

                final AlertDialog dialog = adb.create();
                // Donne suivante
                view.findViewById(R.id.rstpt_donnesuivante).setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Only the table leader may start the next deal. Others see an
                                // admin-only notice and the dialog stays open.
                                if (currentTourTable.table.leaderID != CurrentSession.getPlayerInfo().playerID) {
                                    info(getString(R.string.Information),
                                            getString(R.string.ActionIsForAdminOnly));
                                } else {
                                    dialog.dismiss();
                                    Bundle arguments = new Bundle();
                                    arguments.putString("sessionId", CurrentSession.getSessionID());
                                    arguments.putLong("categoryID", 4L);
                                    // The partner is the leader's opposite seat: South pairs with
                                    // North and East with West. For example, a leader in the East
                                    // seat sends West's ID. Category 4 is sent with the challenge.
                                    arguments.putLong("partnerID", (currentTourTable.table.leaderID == currentTourTable.table.playerSouth.playerID) ? currentTourTable.table.playerNorth.playerID : (currentTourTable.table.leaderID == currentTourTable.table.playerNorth.playerID) ? currentTourTable.table.playerSouth.playerID : (currentTourTable.table.leaderID == currentTourTable.table.playerEast.playerID) ? currentTourTable.table.playerWest.playerID : currentTourTable.table.playerEast.playerID);
                                    TournamentSettings settings = currentTourTable.tournament.settings;
                                    // The leader's saved free-profile and card conventions
                                    // overwrite the tournament settings before they are serialized
                                    // and sent.
                                    settings.conventionValue = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getString("conventionFreeProfile", "");
                                    settings.conventionValueCards = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getString("cardsConvValue", "");
                                    arguments.putString("settings", Utils.serializeObject(settings));
                                    Handler handler = getHandler();
                                    Communicator com = new Communicator(false, arguments, handler, URL.Url.CREATECHALLENGE, INTERNAL_MESSAGES.CREATE_CHALLENGE, getApplicationContext(), new TypeReference<FbResponse<CreateChallengeResponse>>() {
                                    });
                                    com.start();
                                    // Kept so that a FAIL_CREDIT reply to this challenge is
                                    // treated as coming from the training screen when offering an
                                    // ad.
                                    createChallengeForAdSettings = arguments;
                                }
                            }
                        });

                // Rejouer
                view.findViewById(R.id.rstpt_rejouer).setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Replay has the same leader-only rule. It resets the current game
                                // on the server with the table and game IDs.
                                if (currentTourTable.table.leaderID != CurrentSession.getPlayerInfo().playerID) {
                                    info(getString(R.string.Information),
                                            getString(R.string.ActionIsForAdminOnly));
                                } else {
                                    dialog.dismiss();
                                    Bundle arguments = new Bundle();
                                    arguments.putString("sessionId", CurrentSession.getSessionID());
                                    arguments.putLong("tableID", currentTourTable.table.tableID);
                                    arguments.putString("gameIDstr", currentTourTable.gameIDstr);
                                    Handler handler = getHandler();
                                    Communicator com = new Communicator(false, arguments, handler, URL.Url.RESETGAME, INTERNAL_MESSAGES.RESET_GAME, getApplicationContext(), new TypeReference<FbResponse<ResetGameResponse>>() {
                                    });
                                    com.start();
                                }
                            }
                        });

                // Voir donne
                if ((currentTourTable.currentDeal.tricksWinner == null) || (currentTourTable.currentDeal.tricksWinner.length() < 13) || ("PA".equalsIgnoreCase(currentTourTable.currentDeal.contract))) {
                    // The review button is hidden unless all 13 tricks were recorded and the
                    // contract is not "PA".
                    view.findViewById(R.id.rstpt_revoir).setVisibility(
                            View.GONE);
                } else {
                    view.findViewById(R.id.rstpt_revoir).setOnClickListener(
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Review asks VIEWGAME for category 4. The VIEW_GAME case
                                    // opens the review screen with the score and result type.
                                    Bundle arguments = new Bundle();
                                    arguments.putString("sessionId", CurrentSession.getSessionID());
                                    arguments.putString("gameIDstr", currentTourTable.gameIDstr);
                                    arguments.putLong("categoryID", 4L);
                                    arguments.putString("score", sscore);
                                    arguments.putInt("resultType", currentTourTable.tournament.resultType);
                                    Handler handler = getHandler();
                                    Communicator com = new Communicator(false, arguments, handler, URL.Url.VIEWGAME, INTERNAL_MESSAGES.VIEW_GAME, getApplicationContext(), new TypeReference<FbResponse<ViewGameResponse>>() {
                                    });
                                    com.start();
                                }
                            });
                }
                // No title bar, since the inflated layout carries its own header.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();

            }
        }
    }

    /**
     * Logs the class name, then runs NewChallengeResponse on the UI thread. Its constructor has
     * already parsed the payload and toasted the message.
     */
    protected void newChallengeResponse(String theData) {
        log("NCR" + this.getClass().getName());
        runOnUiThread(new NewChallengeResponse(theData));
    }

    /**
     * Updates the cached connection state of the player and shows a popup for two seconds. The
     * player's pseudo in the message is wrapped in <strong> tags when the player is cached and the
     * pseudo appears in the message.
     */
    private class FriendConnected extends Thread {
        /**
         * Parsed in the constructor from the event payload. run() is executed by runOnUiThread,
         * not as a separate thread.
         */
        private final EventFriendConnected efc;

        public FriendConnected(String allData) {
            this.efc = Utils.deserializeString(allData, EventFriendConnected.class);
        }

        @Override
        public void run() {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.popup_new_message, null);

            // The cached player's connected flag is updated and the player re-added. A player who
            // is not cached is not added.
            PlayerLight p = CachePlayer.getPlayerWithID(efc.playerID);
            if (p != null) {
                p.connected = efc.connected;
                CachePlayer.addPlayer(p);
            }
            ImageView imageType = (ImageView) layout.findViewById(R.id.popup_new_message_typeimage);
            imageType.setVisibility(View.VISIBLE);
            imageType.setImageResource(R.drawable.notif_amis);
            if ((p != null) && (p.avatar)) {
                CacheAvatar.loadBitmap(getApplicationContext(), p.playerID, imageType, p.avatar);
            }

            TextView text = (TextView) layout.findViewById(R.id.popup_new_message_text);

            // Not focusable, so the popup does not take input from the screen underneath.
            final PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            if (p != null) {
                layout.findViewById(R.id.popup_new_message_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ouvrirCarteDeVisite(p.playerID, p.pseudo);
                    }
                });
            }
            // An empty or missing message leaves the popup unshown, so the cache update above is
            // the only effect.
            if ((efc.msg != null) && (efc.msg.length() > 0)) {
                if (p != null && efc.msg.indexOf(p.pseudo) >= 0) {
                    int startpos = efc.msg.indexOf(p.pseudo);
                    StringBuilder str = new StringBuilder(efc.msg);
                    str.insert(startpos, "<strong>");
                    // 8 is the length of "<strong>", so the closing tag lands right after the
                    // pseudo. For example, pseudo "xyz" at index 0 of "xyz is online" gives
                    // "<strong>xyz</strong> is online".
                    str.insert(startpos + p.pseudo.length() + 8, "</strong>");
                    text.setText(Html.fromHtml(str.toString()));
                } else {
                    text.setText(efc.msg);
                }
                Rect rectgle = new Rect();
                Window window = getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(
                        rectgle);
                // The popup sits just below the status bar: its y is the top of the window's
                // visible frame.
                int statusBarHeight = rectgle.top;

                // set the animation style on the pop-up
                pw.setAnimationStyle(R.style.AnimationPopup);
                pw.showAtLocation(getWindow().getDecorView().<View>findViewById(android.R.id.content), Gravity.NO_GRAVITY,
                        0, statusBarHeight);

                // One timer per popup dismisses it after 2 seconds. Tapping the popup dismisses it
                // early and cancels the timer.
                final Timer t = new Timer();
                t.schedule(new TimerTask() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    pw.dismiss();
                                } catch (Exception ex) {
                                    Log.e("FunbridgeActiity timer", ex.toString());
                                }
                            }
                        });
                        t.cancel();
                    }
                }, 2000);
                layout.findViewById(R.id.popup_new_message_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            pw.dismiss();
                            t.cancel();
                        } catch (Exception ex) {
                        }
                    }
                });
            }
        }
    }

    /**
     * Runs FriendConnected on the UI thread. The FRIEND_CONNECTED event already skips this while
     * the player is in a game.
     */
    protected void friendConnected(String whoConnected) {
        runOnUiThread(new FriendConnected(whoConnected));
    }

    /**
     * Popup for a mailbox message. It is styled by message category, opens the mailbox for
     * messages from the service (senderID -1), and opens chat or an invitation for player
     * messages. It is run as a Runnable on the UI thread.
     */
    private class FunbridgeNotifBar extends Thread {
        private final com.seldalin.funbridge.webservices.Message msg;

        public FunbridgeNotifBar(com.seldalin.funbridge.webservices.Message theData) {
            this.msg = theData;
        }

        @Override
        public void run() {
            // A finishing activity has no window to anchor the popup to.
            if (isFinishing()) {
                return;
            }
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.popup_new_message, null);

            View background = layout.findViewById(R.id.popup_new_message_layout);
            View picture = layout.findViewById(R.id.popup_new_message_btn);
            background.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), Utils.setBackgroundMessageFromCategory(msg.category, getApplicationContext())));

            ImageView imageType = (ImageView) layout.findViewById(R.id.popup_new_message_typeimage);
            imageType.setVisibility(View.VISIBLE);
            Utils.setIconMessageFromCategory(msg, imageType, getApplicationContext());

            // Player messages are dropped before anything is shown when the screen turns chat
            // popups off. System messages still appear.
            if (msg.senderID != -1) {

                if (!isShowMessageChat())
                    return;

                picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickPopupChat(msg);
                    }
                });
                // Category 2 from a player overrides the category background with the red colour.
                if (msg.category == 2) {
                    background.setBackgroundColor(Utils.getColor(FunBridgeActivity.this, R.color.FunBridgeRouge));
                }
                CacheAvatar.loadBitmap(getApplicationContext(), msg.senderID, imageType, msg.senderAvatar);
            } else {
                picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchContent(SCREEN.MAILBOX, null);
                    }
                });

            }
            TextView text = (TextView) layout.findViewById(R.id.popup_new_message_text);

            final PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            StringBuilder str = new StringBuilder();
            // The sender shows in bold ("FunBridge" for the service), followed by the separator
            // string and the body. The whole text is rendered as HTML.
            str.append((msg.senderID == -1) ? "<strong>FunBridge</strong>" : "<strong>" + msg.senderPseudo + "</strong>");
            str.append(getString(R.string.FBdeuxpoints));
            str.append(msg.body);
            text.setText(Html.fromHtml(str.toString()));
            Rect rectgle = new Rect();
            Window window = getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(
                    rectgle);
            int statusBarHeight = rectgle.top;

            // set the animation style on the pop-up
            pw.setAnimationStyle(R.style.AnimationPopup);
            // showAtLocation can fail when the window is not ready, so the exception is printed
            // and the timer below still runs.
            try {
                pw.showAtLocation(getWindow().getDecorView().<View>findViewById(android.R.id.content), Gravity.NO_GRAVITY,
                        0, statusBarHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Auto-dismiss after 2 seconds. The timer thread cancels itself once it has posted the
            // dismiss.
            final Timer t = new Timer();
            t.schedule(new TimerTask() {
                public void run() {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                pw.dismiss();
                            } catch (Exception e) {
                            }
                        }
                    });
                    t.cancel();
                }
            }, 2000);
            // Tapping the background dismisses at once and stops the pending timer.
            background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pw.dismiss();
                    t.cancel();
                }
            });
        }
    }

    /**
     * No-credit prompt, run as a Runnable on the UI thread. Yes opens the shop, on a given section
     * when mTYPEProductStore is set. No or back just closes it.
     */
    private class NoCreditDialog extends Thread {
        final Constants.TYPE_PRODUCT_STORE mTYPEProductStore;
        AlertDialog ad;
        String mDialogText;

        public NoCreditDialog(final Constants.TYPE_PRODUCT_STORE mTYPEProductStore, String dialogText) {
            this.mTYPEProductStore = mTYPEProductStore;
            this.mDialogText = dialogText;
        }

        @Override
        public void run() {
            AlertDialog.Builder dialog = new AlertDialog.Builder(FunBridgeActivity.this);
            String defaultMessage = getString(R.string.NoMoreCredits);
            // Custom text, such as the premium or diamonds error, replaces the default no-credit
            // message.
            defaultMessage = (mDialogText != null) ? mDialogText : defaultMessage;
            dialog.setTitle(getString(R.string.Warning))
                    .setMessage(defaultMessage)
                    .setNegativeButton(getString(R.string.No), null)
                    .setPositiveButton(getString(R.string.Yes), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // "hasToGoToTheMenu" false and the optional section ordinal as
                            // "category" are passed to the shop screen.
                            Bundle arguments = new Bundle();
                            arguments.putBoolean("hasToGoToTheMenu", false);
                            if (mTYPEProductStore != null) {
                                arguments.putInt("category", mTYPEProductStore.ordinal());
                            }
                            switchContent(SCREEN.BOUTIQUE, arguments);
                        }
                    }).setCancelable(true);
            ad = dialog.create();
            ad.show();
        }
    }

    protected void playSound(final int soundID) {
        // We ask the application if user enabled sound effects.
        if (getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("playSounds", true)) {

            // We create the media player and associated it with the task.
            PlaySoundAsyncTask task = new PlaySoundAsyncTask(MediaPlayer.create(getApplicationContext(), soundID));
            // Plays the given raw sound resource through PlaySoundAsyncTask when the "playSounds"
            // preference is on (default on), off the UI thread.
            task.execute();
        }
    }

    /**
     * Shows a mailbox-message popup on the UI thread.
     */
    protected void newFunbridgeNotifBar(final com.seldalin.funbridge.webservices.Message message) {
        runOnUiThread(new FunbridgeNotifBar(message));
    }

    /**
     * Shows a chat-message popup on the UI thread.
     */
    public void newFunbridgeNotifBar(final ChatMessage message) {
        runOnUiThread(new FunbridgeNotifBarChatMessage(message));
    }

    /**
     * Used for displayMask 3. Here it forwards to newFunbridgeNotifBar unchanged, so an override
     * decides what game screens show.
     */
    protected void newFunbridgeNotifBarExceptOnGameScreen(final com.seldalin.funbridge.webservices.Message message) {
        newFunbridgeNotifBar(message);
    }

    protected void onClickPopupChat(com.seldalin.funbridge.webservices.Message msg) {
        try {
            // A category-33 message opens the timed invitation dialog for its invitation. Any
            // other message opens the chat with the sender.
            if (msg.category == 33) {
                openPopupMultiInvitation(InvitationDialogFragment.InvitationType.TIMER_INVITATION, msg.senderPseudo, msg.senderID, msg.invitationId, msg.category);
            } else {
                Bundle bundle = new Bundle();
                bundle.putLong("playerID", msg.senderID);
                switchContent(SCREEN.CHAT, bundle);
            }
        } catch (Exception e) {
            Log.e("FunbridgeActivity", e.getMessage());
        }
    }

    /**
     * Opens the chat room of the tapped message through switchContent.
     */
    protected void onClickPopupChatMessage(final ChatMessage message) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("chatroomID", message.chatroomID);
            switchContent(SCREEN.CHAT_ROOM, bundle);
        } catch (Exception e) {
            startActivityForResult(new Intent(FunBridgeActivity.this, ChatRoomFragment.class), 42);
        }
    }

    /**
     * Popup for a chat-room message, built like FunbridgeNotifBar but stored in the popupWindow
     * field so onDestroy can dismiss it.
     */
    private class FunbridgeNotifBarChatMessage extends Thread {
        private final ChatMessage msg;

        public FunbridgeNotifBarChatMessage(ChatMessage theData) {
            this.msg = theData;
        }

        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.popup_new_message, null);

            View background = layout.findViewById(R.id.popup_new_message_layout);
            View picture = layout.findViewById(R.id.popup_new_message_btn);

            ImageView imageType = (ImageView) layout.findViewById(R.id.popup_new_message_typeimage);
            imageType.setVisibility(View.VISIBLE);

            // An author with a real player ID gets their avatar and a tap that opens the chat
            // room, provided the screen allows chat popups. Anything else is labelled FunBridge
            // and opens the mailbox.
            if (msg != null && msg.author != null && msg.author.playerID != -1) {
                if (!isShowMessageChat())
                    return;

                picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickPopupChatMessage(msg);
                    }
                });

                CacheAvatar.loadBitmap(getApplicationContext(), msg.author.playerID, imageType, msg.author.avatar);
            } else {
                picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchContent(SCREEN.MAILBOX, null);
                    }
                });

            }
            TextView text = (TextView) layout.findViewById(R.id.popup_new_message_text);

            // Each new chat popup replaces the field. The timer and the tap listener read
            // popupWindow when they fire, so they act on whichever chat popup was created last.
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            StringBuilder str = new StringBuilder();
            str.append((msg != null && msg.author != null && msg.author.playerID != -1) ? "<strong>" + msg.author.pseudo + "</strong>" : "<strong>FunBridge</strong>");
            str.append(getString(R.string.FBdeuxpoints));
            str.append(msg.body);
            text.setText(Html.fromHtml(str.toString()));
            Rect rectgle = new Rect();
            Window window = getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(
                    rectgle);
            int statusBarHeight = rectgle.top;

            // set the animation style on the pop-up
            popupWindow.setAnimationStyle(R.style.AnimationPopup);
            try {
                popupWindow.showAtLocation(getWindow().getDecorView().<View>findViewById(android.R.id.content), Gravity.NO_GRAVITY,
                        0, statusBarHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Same 2-second auto-dismiss as the other popups.
            final Timer t = new Timer();
            t.schedule(new TimerTask() {
                public void run() {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                popupWindow.dismiss();
                            } catch (Exception ex) {
                                Log.e("dismiss popup", ex.toString());
                            }
                        }
                    });
                    t.cancel();
                }
            }, 2000);
            background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    t.cancel();
                }
            });
        }
    }

    /**
     * Opens a player's card without jumping to the chat.
     */
    public void ouvrirCarteDeVisite(long playerID, String pseudo) {
        ouvrirCarteDeVisite(playerID, pseudo, false);
    }

    public void ouvrirCarteDeVisite(long playerID, String pseudo, boolean gotoChat) {
        if (isFinishing()) {
            return;
        }
        // -1 is not a player, so no card opens. The signed-in player's own ID opens their own card
        // instead.
        if (playerID == -1) {
            return;
        }
        if (playerID == CurrentSession.getPlayerInfo().playerID) {
            ouvrirMaCarteDeVisite();
        } else {
            Bundle arguments = new Bundle();
            arguments.putLong("playerID", playerID);
            arguments.putString("pseudo", pseudo);
            // "gotoChat" is added only when requested, so the card screen sees either true or no
            // key at all.
            if (gotoChat) {
                arguments.putBoolean("gotoChat", true);
            }
            switchContent(SCREEN.PLAYER_CDV, arguments);
        }
    }

    /**
     * Own card: PLAYER_CDV with an empty bundle, so no player ID is passed.
     */
    public void ouvrirMaCarteDeVisite() {
        if (isFinishing()) {
            return;
        }
        switchContent(SCREEN.PLAYER_CDV, new Bundle());
    }

    /**
     * Ends the game by default. Subclasses that override the one-argument form decide what
     * stopgame means, since this class ignores it.
     */
    @Override
    public void onBackPressed() {
        onBackPressed(true);
    }

    public void onBackPressed(boolean stopgame) {
        log(this + " == onBackPressed");
        // Ignored while finishing. An IllegalStateException from the framework, as when state is
        // already saved, is swallowed.
        if (!isFinishing()) {
            try {
                super.onBackPressed();
            } catch (IllegalStateException e) {
                // Do nothing
            }
        }
    }


    /**
     * Tablets may rotate, and phones stay portrait.
     */
    protected int getDefaultRequestedOrientation() {
        return isTablette() ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Reads the isTablette boolean resource, which drives orientation and banner width.
     */
    public boolean isTablette() {
        return getResources().getBoolean(R.bool.isTablette);
    }

    /**
     * Hides the soft keyboard attached to the view's window. A null view does nothing, and
     * failures are logged only when debugging.
     */
    public void closeKeyboard(View view) {
        if (view != null) {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {
                if (Utils.LOGD) {
                    Log.e(getLOG_TAG(), "FunBridgeActivity.closeKeyboard(" + view + ") FAILED");
                    e.printStackTrace();
                }
            }
        }
    }

}
