package com.seldalin.funbridge.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.webservices.presence.LoginFacebookParam;
import com.seldalin.funbridge.webservices.presence.LoginParam;
import com.seldalin.funbridge.webservices.Event;

import java.io.File;
import java.io.FileFilter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.icu.text.MessageFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.safedk.android.utils.Logger;
import com.seldalin.funbridge.accounts.FunBridgeLoginUtils;
import com.seldalin.funbridge.accounts.LocalUserProfile;
import com.seldalin.funbridge.argine.ConventionsUtils;
import com.seldalin.funbridge.cache.CacheAvatar;
import com.seldalin.funbridge.cache.CacheBids;
import com.seldalin.funbridge.cache.CacheChatMessages;
import com.seldalin.funbridge.cache.CacheDuels;
import com.seldalin.funbridge.cache.CacheEntame;
import com.seldalin.funbridge.cache.CacheInfosTdj;
import com.seldalin.funbridge.cache.CacheMessage;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.cache.CachePrivateTournamentsList;
import com.seldalin.funbridge.cache.CachePrivateTournamentsSummary;
import com.seldalin.funbridge.cache.CacheProductListAndroid;
import com.seldalin.funbridge.cache.CacheSerie;
import com.seldalin.funbridge.cache.CacheSuggestions;
import com.seldalin.funbridge.cache.CacheTeamSummary;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.FEDERATION;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.game.andenginebased.GameActivity;
import com.seldalin.funbridge.game.andenginebased.Visionneuse;
import com.seldalin.funbridge.game.gamekt.BidView;
import com.seldalin.funbridge.game.gamekt.CardView;
import com.seldalin.funbridge.game.gamekt.KTGameActivity;
import com.seldalin.funbridge.models.Bid;
import com.seldalin.funbridge.models.Card;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.HomeTilesConfiguration;
import com.seldalin.funbridge.responses.SetPlayerInfoSettingsResponse;
import com.seldalin.funbridge.responses.player.PlayerToken;
import com.seldalin.funbridge.responses.player.PlayerTokenFacebook;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.WebViewActivity;
import com.seldalin.funbridge.screens.community.Communaute;
import com.seldalin.funbridge.screens.rankings.RANKING_SCREEN_MODE;
import com.seldalin.funbridge.screens.rankings.RankingType;
import com.seldalin.funbridge.screens.settings.REGLAGES_TAB;
import com.seldalin.funbridge.screens.settings.ReglagesConventions;
import com.seldalin.funbridge.screens.training.commented.CommentedDealManager;
import com.seldalin.funbridge.viewutils.text.CustomTypeFaceSpan;
import com.seldalin.funbridge.viewutils.text.NonBreakingCardSpan;
import com.seldalin.funbridge.viewutils.text.NonBreakingSpan;
import com.seldalin.funbridge.webservices.Category;
import com.seldalin.funbridge.webservices.EventDuel;
import com.seldalin.funbridge.webservices.Message;
import com.seldalin.funbridge.webservices.MessageExtraField;
import com.seldalin.funbridge.webservices.Notifications;
import com.seldalin.funbridge.webservices.Player;
import com.seldalin.funbridge.webservices.ProductGroup;
import com.seldalin.funbridge.webservices.ProductStore;
import com.seldalin.funbridge.webservices.Profile;
import com.seldalin.funbridge.webservices.SettingsUser;
import java.io.IOException;
import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    /**
     * Debug switch read at run time by log(), canChangeServer and getDeviceID; while it is false,
     * log() writes nothing and getDeviceID tries its Wi-Fi fallback.
     */
    public static boolean LOGD = false;
    /**
     * Copied from LOGD once, when the class is initialised, so setting LOGD later does not change
     * this flag.
     */
    public static boolean USE_RECETTE_SERVER = Utils.LOGD;

    /**
     * Forces the beta (GAMESDEV) server on the first launch screen; off in release builds.
     */
    public static boolean USE_GAMESDEV_SERVER = false;

    public static final boolean FIREBASE_CRASHLYTICS = true;

    /**
     * Supported interface languages; toString returns the code given to each constant (CN gives
     * "zh-hans", PT gives "pt-PT"), and setCommuniqueRedirection puts that code into the help page
     * URL.
     */
    public static enum LANGAGE {
        FR("fr"), NL("nl"), EN("en"), IT("it"), JA("ja"), ES("es"), PL("pl"), SV("sv"), DA("da"), DE("de"), NB("nb"), CN("zh-hans"), TW("zh-hant"), PT("pt-PT");
        private final String lang;

        LANGAGE(String s) {
            lang = s;
        }

        public String toString() {
            return lang;
        }
    }

    ;

    /**
     * Filled on the first getLocalLanguage call and never cleared, so a change of device locale
     * while the process lives is not picked up by any language-dependent helper here.
     */
    private static LANGAGE localLanguage;

    public static final boolean MODE_TRICHE = false;
    public static final boolean IS_SCREENSHOT = false;
    public static final boolean ALWAYS_ON = false;

    /**
     * True only on API levels above 20.
     */
    public static boolean ANIM_SWITCH_CONTENT_ACTIVATED = (android.os.Build.VERSION.SDK_INT > 20);

    public static boolean ANIM_CLIC_BOUTON_ACTIVATED = true;

    /**
     * Scaled suit and no-trump bitmaps built lazily by getBitmap and then reused for every span;
     * ntBitmap holds whichever non-suit resource was decoded first, and all sizes are fixed by the
     * density at that first call.
     */
    private static Bitmap ntBitmap, hBitmap, sBitmap, dBitmap, cBitmap;

    static public final String DEVICE_TYPE = "android";
    /**
     * Built at class load as model;release;provenance, and since getRelease is fixed the
     * provenance part is always "PLAY_STORE".
     */
    static public final String DEVICE_INFO = Build.MODEL + ";" + Build.VERSION.RELEASE + ";" + Utils.getBuildProvenance();

    /**
     * Shared formatter instances; java.text.DateFormat is not synchronized, so two threads must
     * not format with the same instance at the same time.
     */
    public static final DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
    public static final DateFormat dfFull = DateFormat.getDateInstance(DateFormat.FULL);

    public static final boolean IS_CADENAS_VISIBLE = false;

    /**
     * Fixed to the Play Store release, so every switch on getRelease in this class takes its Play
     * Store branch.
     */
    public static Constants.RELEASE getRelease() {
        return Constants.RELEASE.GOOGLE_PLAY_STORE;
    }

    /**
     * Maps the release to the provenance tag appended to DEVICE_INFO; a release not listed gives
     * "WEB".
     */
    public static String getBuildProvenance() {
        switch (Utils.getRelease()) {
            case GOOGLE_PLAY_STORE:
                return "PLAY_STORE";
            case AMAZON:
                return "AMAZON";
            case APPSLIB:
                return "APPS_LIB";
            default:
                return "WEB";
        }
    }

    /**
     * The Play Store, APPSLIB and unlisted releases all report "android"; only AMAZON reports
     * "amazon".
     */
    public static String getAppType() {
        switch (Utils.getRelease()) {
            case GOOGLE_PLAY_STORE:
                return "android";
            case AMAZON:
                return "amazon";
            case APPSLIB:
                return "android";
            default:
                return "android";
        }
    }

    /**
     * Formats a millisecond timestamp as abbreviated weekday, day and full month in the default
     * locale; from API 18 getBestDateTimePattern reorders the fields into the locale's usual
     * order, below that the raw pattern is used as written.
     */
    public static String formatDateJJJdMMM(long dateUniverselle) {
        String pattern = "EEE d MMMM";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEE d MMMM");
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(dateUniverselle);
    }

    /**
     * Same as formatDateJJJdMMM but with the full weekday name.
     */
    public static String formatDateJJJJdMMM(long dateUniverselle) {
        String pattern = "EEEE d MMMM";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEE d MMMM");
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(dateUniverselle);
    }

    /**
     * Full weekday, day and month followed by 24-hour hours and minutes, reordered for the locale
     * from API 18.
     */
    public static String formatDateJJJJdMMMHHmm(long dateUniverselle) {
        String pattern = "EEEE d MMMM HH:mm";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEE d MMMM HH:mm");
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(dateUniverselle);
    }

    /**
     * Two-digit day and abbreviated month, in the locale's order from API 18.
     */
    public static String formatDateddMMM(long dateUniverselle) {
        String pattern = "dd MMM";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd MMM");
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(dateUniverselle);
    }

    /**
     * Day without zero padding and abbreviated month, in the locale's order from API 18.
     */
    public static String formatDatedMMM(long dateUniverselle) {
        String pattern = "d MMM";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "d MMM");
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(dateUniverselle);
    }

    /**
     * Returns an MD5 hash of package name, DEVICE_TYPE and the secure ANDROID_ID, so the value is
     * stable for this app on one device without exposing the raw system id; a null context gives
     * null.
     */
    public static String getDeviceID(Context context) {
        if (context == null)
            return null;
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ANDROID_ID, or one equal to this fixed value compared ignoring case, is
        // replaced: outside debug mode the Wi-Fi MAC address is read instead.
        if ((android_id == null) || ("9774d56d682e549c".compareToIgnoreCase(android_id) == 0)) {
            // With LOGD true no fallback is tried, so a null id is hashed as the text "null".
            if (!Utils.LOGD) {
                try {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wInfo = wifiManager.getConnectionInfo();
                    android_id = wInfo.getMacAddress();
                } catch (Exception e) {
                    // Reading Wi-Fi information failed: the user is told a valid connection is
                    // needed and null is returned so callers can stop; a failure of the toast
                    // itself is ignored.
                    try {
                        Toast.makeText(context, context.getString(R.string.Thisapplicationrequiresavalidinternetconnection) + " code:DEVICEID", Toast.LENGTH_LONG).show();
                    } catch (Exception e1) {
                    }
                    return null;
                }
            }
        }
        // Hash input is package name + "android" + id, so two apps on the same device get
        // different values.
        return StringTools.md5(context.getApplicationContext().getPackageName() + Utils.DEVICE_TYPE + android_id);
    }

    /**
     * Serialises the login parameters with Jackson's default settings; any failure yields an empty
     * string, never null.
     */
    public static String serializeLoginParamtoJSON(final LoginParam loginParam) {

        try {
            ObjectMapper mapper = new ObjectMapper();
            return mapper.writeValueAsString(loginParam);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Same as serializeLoginParamtoJSON for a LoginFacebookParam; failure also gives an empty
     * string.
     */
    public static String serializeLoginFacebookParamtoJSON(final LoginFacebookParam loginFacebookParam) {

        try {
            ObjectMapper mapper = new ObjectMapper();
            return mapper.writeValueAsString(loginFacebookParam);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Same key as getPASSWORD_DEAL(), as a field for the Kotlin callers.
     */
    public static final String PASSWORD_DEAL = getPASSWORD_DEAL();

    /**
     * Builds the key string character by character from fixed words plus a literal fragment, so
     * every call returns the same value; shouldAddTokenToUrl hands it to SimpleCrypto.crypt, so
     * changing any index here changes every token the server receives.
     */
    public static String getPASSWORD_DEAL() {
        return (Character.toString("FunBridge".charAt(0)) +
                Character.toString("Communicator".charAt(4)) +
                Character.toString("Communicator".charAt(5)) +
                Character.toString("FunBridge".charAt(3)) +
                Character.toString("Communicator".charAt(11)) +
                "1dg3" +
                Character.toString("Communicator".charAt(7)) +
                Character.toString("FunBridge".charAt(8)) +
                Character.toString("SimpleCrypto".charAt(0)) +
                Character.toString("Communicator".charAt(9)) +
                Character.toString("FunBridge".charAt(0)) +
                Character.toString("Communicator".charAt(4)) +
                Character.toString("Communicator".charAt(5)));
    }

    /**
     * Returns true when newBid jumps far above lastBid: pass, double and redouble never do; a rise
     * of two levels or more does; otherwise the gap between getIndexBID positions must exceed 5.
     * Example: "1C" (index 0) then "2D" (index 6) gives a gap of 6, so true; "1H" then "3C" is
     * true by level alone. A null lastBid gives false, and any exception is printed and gives
     * false.
     */
    public static boolean isStop(String lastBid, String newBid) {
        if (lastBid == null)
            return false;

        try {
            if (newBid.startsWith("PA"))
                return false;

            if (newBid.startsWith("X1"))
                return false;

            if (newBid.startsWith("X2"))
                return false;

            char niveau = newBid.charAt(0);
            int niv1 = 0;
            // A non-digit first character leaves the level at 0.
            try {
                niv1 = Integer.parseInt("" + niveau);
            } catch (Exception e) {
            }
            // An empty lastBid with a new bid at level 2 or more counts as a jump at once; with a
            // lower level the charAt below throws and the method returns false.
            if ((lastBid == null || lastBid.length() == 0) && niv1 >= 2)
                return true;

            niveau = lastBid.charAt(0);
            int niv2 = 0;
            try {
                niv2 = Integer.parseInt("" + niveau);
            } catch (Exception e) {
            }

            if (niv1 - niv2 >= 2)
                return true;

            // Gap on the ladder of getIndexBID, where each level spans five strains, so one full
            // level up in the same strain is exactly 5 and does not count.
            int diff = 0;
            int firstIndex = Utils.getIndexBID(lastBid);
            int secondIndex = Utils.getIndexBID(newBid);
            diff = secondIndex - firstIndex;
            Utils.log("diff:" + newBid + " " + lastBid);
            Utils.log("diff:" + diff + " " + secondIndex + "-" + firstIndex);
            if (diff > 5) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Delegates with the application context so the check reads app-wide resources and services.
     */
    public static boolean isHD(Activity activity) {
        return Utils.isHD(activity.getApplicationContext());
    }

    /**
     * True only when the "enableHD" preference (default true) is on, the screen qualifies and the
     * app memory class is at least 48 MB; any exception gives false. Because && binds tighter than
     * ||, the core count matters only for extra-large screens: a normal screen needs density 1.5
     * or more and a large screen always qualifies. Example: normal screen, density 2.0, memory
     * class 64 gives true.
     */
    public static boolean isHD(Context context) {
        try {
            ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            float density = context.getResources().getDisplayMetrics().density;
            SharedPreferences settings = context.getSharedPreferences("FunBridgePreferences", Activity.MODE_PRIVATE);
            if (settings.getBoolean("enableHD", true)) {
                if (screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL && density >= 1.5f ||
                        screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE ||
                        screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE && Utils.getNumCores() > 1) {
                    if (actManager.getMemoryClass() >= 48) {
                        Log.d("isHD", "true");
                        return true;
                    } else {
                        Log.d("isHD", "false");
                        return false;
                    }
                }
            }
        } catch (Exception e) {
        }
        Log.d("isHD", "false");
        return false;
    }

    /**
     * Counts entries named cpu0 to cpu9 in the system CPU directory, so at most 10 cores are
     * counted; if the listing fails, for instance listFiles returning null so that .length throws,
     * the method returns 1.
     */
    public static int getNumCores() {
        //Private Class to display only CPU devices in the directory listing
        class CpuFilter implements FileFilter {
            @Override
            public boolean accept(File pathname) {
                //Check if filename is "cpu", followed by a single digit number
                if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                    return true;
                }
                return false;
            }
        }
        try {
            //Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            //Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFilter());
            //Return the number of cores (conditioned to virtual cores)
            return files.length;
        } catch (Exception e) {
            //Default to return 1 core
            return 1;
        }
    }

    /**
     * Maps a bid to its index in the bid tile sheet: within a level the strains run C, D, H, N, S
     * (S adds 5, N adds 4), five per level, giving strain + 5 × (level − 1) − 1. Examples: "1C"
     * gives 0, "3H" gives 3 + 10 − 1 = 12, "7S" gives 34. Pass takes a language-dependent index
     * from getPassFromLangage, X1 is 40, X2 is 41, and a null or one-character bid gives 0.
     */
    public static int getTiledIndexBID(String bid, boolean masculin) {
        if (bid == null || bid.length() < 2)
            return 0;

        int index = 0;

        if (bid.startsWith("PA")) {
            return getPassFromLangage(masculin);
        } else if (bid.startsWith("X1"))
            return 40;
        else if (bid.startsWith("X2"))
            return 41;

        switch (bid.charAt(1)) {
            case 'C':
                index += 1;
                break;
            case 'D':
                index += 2;
                break;
            case 'H':
                index += 3;
                break;
            case 'S':
                index += 5;
                break;
            case 'N':
                index += 4;
                break;
        }

        // on gere deca dans le tile
        char v = bid.charAt(0);
        int i;
        try {
            // A non-digit level is treated as level 1, so "?C" lands on the same tile as "1C".
            i = Integer.parseInt("" + v) - 1;
        } catch (Exception e) {
            i = 0;
        }

        return index + (i * 5) - 1;
    }

    /**
     * Ladder position used by isStop: same formula as getTiledIndexBID but with the auction order
     * C, D, H, S, N, so "1C" is 0, "1N" is 4 and "2C" is 5. Pass, double and redouble all give −1,
     * and a null or short bid gives 0.
     */
    private static int getIndexBID(String bid) {
        if (bid == null || bid.length() < 2)
            return 0;

        int index = 0;

        if (bid.startsWith("PA")) {
            return -1;
        } else if (bid.startsWith("X1"))
            return -1;
        else if (bid.startsWith("X2"))
            return -1;

        switch (bid.charAt(1)) {
            case 'C':
                index += 1;
                break;
            case 'D':
                index += 2;
                break;
            case 'H':
                index += 3;
                break;
            case 'S':
                index += 4;
                break;
            case 'N':
                index += 5;
                break;
        }

        // on gere deca dans le tile
        char v = bid.charAt(0);
        int i;
        try {
            i = Integer.parseInt("" + v) - 1;
        } catch (Exception e) {
            i = 0;
        }

        return index + (i * 5) - 1;
    }

    /**
     * Reads a 7-column bid grid: position / 7 picks the strain (C, D, H, S, then N from 28 on) and
     * position % 7 + 1 the level, so 15 gives "2H" and 30 gives "3N"; 35, 36 and 37 are X2, X1 and
     * PA.
     */
    public static String getBidFromPositionInBidStart(int position) {

        if (position == 35)
            return "X2";

        if (position == 36)
            return "X1";

        if (position == 37)
            return "PA";

        switch (position / 7) {
            case 0:
                return "" + (position % 7 + 1) + "C";
            case 1:
                return "" + (position % 7 + 1) + "D";
            case 2:
                return "" + (position % 7 + 1) + "H";
            case 3:
                return "" + (position % 7 + 1) + "S";
            default:
                return "" + (position % 7 + 1) + "N";
        }
    }

    /**
     * Returns true when bid ranks at or above inf: same prefix, a higher level digit, or the same
     * level with a higher strain in the order C < D < H < S < N, where any strain letter not
     * listed counts as highest. Examples: ("2S", "2H") is true, ("2C", "2D") is false, ("3C",
     * "2N") is true. Both strings need at least two characters once the prefix test fails.
     */
    public static boolean isInferieurBid(String bid, String inf) {
        if (bid.startsWith(inf))
            return true;

        if (bid.charAt(0) > inf.charAt(0))
            return true;
        if (bid.charAt(0) == inf.charAt(0)) {
            switch (bid.charAt(1)) {
                case 'C':
                    break;
                case 'D':
                    if (inf.charAt(1) == 'C')
                        return true;
                    break;
                case 'H':
                    if (inf.charAt(1) == 'C' || inf.charAt(1) == 'D')
                        return true;
                    break;
                case 'S':
                    if (inf.charAt(1) == 'C' || inf.charAt(1) == 'D' || inf.charAt(1) == 'H')
                        return true;
                    break;
                default:
                    return true;
            }
        }
        return false;
    }

    /**
     * Same grid as getBidFromPositionInBidStart for 0 to 34, so 15 gives "2H"; here 35 is X1 and
     * 36 is X2, and every other position, 37 included, falls back to "1C".
     */
    public static String getBidStringFromPosition(int position) {
        int tenbase = position % 7 + 1;
        char c;
        if (position >= 0 && position <= 6) {
            c = 'C';
            return tenbase + String.valueOf(c);
        }
        if (position >= 7 && position <= 13) {
            c = 'D';
            return tenbase + String.valueOf(c);
        }
        if (position >= 14 && position <= 20) {
            c = 'H';
            return tenbase + String.valueOf(c);
        }
        if (position >= 21 && position <= 27) {
            c = 'S';
            return tenbase + String.valueOf(c);
        }
        if (position >= 28 && position <= 34) {
            c = 'N';
            return tenbase + String.valueOf(c);
        }
        if (position == 35)
            return "X1";
        if (position == 36)
            return "X2";

        return "1C";
    }

    /**
     * Tile index of the pass sprite for the current language: Spanish 47, French 51, Dutch, Danish
     * and Polish 45, Italian and Portuguese 53, every other language 49; toPare selects the
     * following tile (48, 52, 46, 54 or 50).
     */
    public static int getPassFromLangage(boolean toPare) {
        int value = 49;
        LANGAGE langage = getLocalLanguage();
        switch (langage) {
            case ES:
                value = 47;
                if (toPare)
                    value = 48;
                return value;
            case FR:
                value = 51;
                if (toPare)
                    value = 52;
                return value;
            case NL:
            case DA:
            case PL:
                value = 45;
                if (toPare)
                    value = 46;
                return value;
            case IT:
            case PT:
                value = 53;
                if (toPare)
                    value = 54;
                return value;
            default:
                value = 49;
                if (toPare)
                    value = 50;
                return value;

        }
    }

    /**
     * Maps a card such as "AS" to its sprite index: suit offset (C 0, D 1, H 2, S 3) times 13 plus
     * rank − 2, so "2C" is 0, "TH" is 34 and "AS" is 51. An unknown suit letter counts as clubs, a
     * null or short string gives 0, and a rank that is neither a face letter nor a digit makes
     * parseInt throw.
     */
    public static int getTiledIndexCARD(String card) {
        if (card == null || card.length() < 2)
            return 0;
        int oSuit = 0;
        switch (card.charAt(1)) {
            case 'C':
                oSuit = 0;
                break;
            case 'D':
                oSuit = 1;
                break;
            case 'H':
                oSuit = 2;
                break;
            case 'S':
                oSuit = 3;
                break;
        }
        int i;
        char letter = card.charAt(0);
        switch (letter) {
            case 'A':
                i = 14;
                break;
            case 'K':
                i = 13;
                break;
            case 'Q':
                i = 12;
                break;
            case 'J':
                i = 11;
                break;
            case 'T':
                i = 10;
                break;
            default:
                i = Integer.parseInt(card.substring(0, 1));
        }
        return (oSuit * 13) + i - 2;
    }

    /**
     * Language-dependent sprite index of the no-trump label: 38 for Spanish and Portuguese, 37 for
     * French, Dutch and Italian, 35 for Polish, 39 for Danish and 36 for every other language.
     */
    public static int getIntTiledIndexSA() {
        int index = 36;
        LANGAGE langage = getLocalLanguage();
        switch (langage) {

            case ES:

                index = 38;
                return index;


            case FR:
            case NL:
            case IT:
                index = 37;
                return index;
            case PT:

                index = 38;
                return index;
            case PL:
                index = 35;
                return index;
            case DA:
                index = 39;
                return index;

            default:
                index = 36;
                return index;

        }

    }

    /**
     * Suffix of the no-trump asset for the current language, using the same language groups as
     * getIntTiledIndexSA and getNTforArgine, with "nt" as the default.
     */
    public static String getStringTiledIndexSA() {
        String s_sa = "nt";
        LANGAGE langage = getLocalLanguage();
        switch (langage) {
            case ES:
                s_sa = "st";
                break;
            case FR:
                s_sa = "sa";
                break;
            case NL:
                s_sa = "sa";
                break;
            case IT:
                s_sa = "sa";
                break;
            case PT:

                s_sa = "st";
                break;
            case PL:
                s_sa = "ba";
                break;
            case DA:
                s_sa = "ut";
                break;
            default:
                s_sa = "nt";
        }
        return s_sa;
    }

    /**
     * Inverse of getTiledIndexCARD: index / 13 gives the suit (C, D, H, then S from 39 on) and
     * getValueFromPosition the rank, so 34 gives "TH" and 51 gives "AS".
     */
    public static String getStringFromPosition(int index) {
        switch (index / 13) {
            case 0:
                return getValueFromPosition(index) + "C";
            case 1:
                return getValueFromPosition(index) + "D";
            case 2:
                return getValueFromPosition(index) + "H";
            default:
                return getValueFromPosition(index) + "S";
        }
    }

    /**
     * index % 13 maps 0–7 to "2"–"9" and 8–12 to T, J, Q, K and A.
     */
    private static String getValueFromPosition(int index) {
        int val = index % 13;
        switch (val) {
            case 8:
                return "T";
            case 9:
                return "J";
            case 10:
                return "Q";
            case 11:
                return "K";
            case 12:
                return "A";
            default:
                return "" + (val + 2);
        }
    }

    /**
     * Wraps text by whole words into lines, joining the next word while current length + word
     * length + 1 stays below size; each line ends with a newline. The first line keeps a leading
     * space because words are appended as " " + word. Example: ("ab cd ef", 6) gives " ab\ncd
     * ef\n". Null or empty text gives an empty string.
     */
    public static String splitEqually(String text, int size) {
        String finalString = "";
        if (text == null)
            return finalString;
        if (text.length() <= 0)
            return finalString;
        // Give the list the right capacity to start with. You could use an array
        // instead if you wanted.
        List<String> ret = new ArrayList<String>((text.length() + size - 1) / size);
        String[] mots = text.split(" ");
        String lastWord = "";
        for (int i = 0; i < mots.length; i++) {
            if (lastWord.length() + mots[i].length() + 1 < size)
                lastWord += " " + mots[i];
            else {
                ret.add(lastWord);
                lastWord = mots[i];
            }
        }
        ret.add(lastWord);
        for (String str : ret)
            finalString += str + "\n";
        return finalString;
    }

    /**
     * Builds a display contract from the level digit and the suit symbol, or the localised
     * no-trump label for N, then adds "X" or "XX" when characters 2–3 are X1 or X2. Example:
     * "4SX2" gives "4♠XX". A null or short bid gives an empty string, and an unknown strain letter
     * leaves only the doubling mark.
     */
    public static String getContractString(String bid, Context context) {
        String bidColor = "";

        if (bid != null && bid.length() >= 2) {
            switch (bid.charAt(1)) {
                case 'C':
                    bidColor = bid.substring(0, 1) + "\u2663"; // trefle
                    break;
                case 'D':
                    bidColor = bid.substring(0, 1) + "\u2666";
                    break;
                case 'H':
                    bidColor = bid.substring(0, 1) + "\u2665";
                    break;
                case 'S':
                    bidColor = bid.substring(0, 1) + "\u2660";
                    break;
                case 'N':
                    bidColor = bid.substring(0, 1) + context.getString(R.string.SA);
                    break;
            }

            if (bid.length() >= 4) {
                if (bid.substring(2, 4).equalsIgnoreCase("X1")) {
                    bidColor += "X";
                } else if (bid.substring(2, 4).equalsIgnoreCase("X2")) {
                    bidColor += "XX";
                }
            }
        }

        return bidColor;
    }

    /**
     * −1 means not classified; any other rank is followed by the localised suffix for 1, 2 or 3,
     * and every rank above 3 uses the generic suffix.
     */
    public static String getRankFormatted(Context ctx, int rank) {
        if (rank == -1) // si -1 => NC
            return ctx.getString(R.string.NC);

        switch (rank) {
            case 1:
                return rank + ctx.getString(R.string.suffix1st);
            case 2:
                return rank + ctx.getString(R.string.suffix2nd);
            case 3:
                return rank + ctx.getString(R.string.suffix3rd);
            default:
                return rank + ctx.getString(R.string.suffixother);
        }

    }

    /**
     * Uses only the first character; a null or empty string makes charAt throw and the input
     * itself is returned.
     */
    public static String formatDeclarer(String declarer, Context context) {
        try {
            return formatDeclarer(declarer.charAt(0), context);
        } catch (Exception e) {
        }
        return declarer;
    }

    /**
     * Localised one-letter seat for N, S, E and W; '?' gives an empty string and any other
     * character comes back as text.
     */
    public static String formatDeclarer(char declarer, Context context) {
        switch (declarer) {
            case 'N':
                return context.getString(R.string.N);
            case 'S':
                return context.getString(R.string.S);
            case 'E':
                return context.getString(R.string.E);
            case 'W':
                return context.getString(R.string.W);
            case '?':
                return "";
            default:
                return declarer + "";
        }
    }

    public static String formatDeclarer(Constants.EnumPlayer declarer, Context context) {
        return Utils.getShortDisplayStrForEnumPlayer(context, declarer);
    }


    /**
     * Null or unlisted seats fall back to the dash string, so the result is never null.
     */
    public static String getShortDisplayStrForEnumPlayer(Context context, final Constants.EnumPlayer enumPlayer) {
        if (enumPlayer != null) {
            switch (enumPlayer) {
                case ePlayerNorth:
                    return context.getString(R.string.N);
                case ePlayerSouth:
                    return context.getString(R.string.S);
                case ePlayerEast:
                    return context.getString(R.string.E);
                case ePlayerWest:
                    return context.getString(R.string.W);
                default:
                    break;
            }
        }
        return context.getString(R.string.FBtiret);
    }

    /**
     * Same mapping as getShortDisplayStrForEnumPlayer with the full seat names.
     */
    public static String getDisplayStrForEnumPlayer(Context context, final Constants.EnumPlayer enumPlayer) {
        if (enumPlayer != null) {
            switch (enumPlayer) {
                case ePlayerNorth:
                    return context.getString(R.string.North);
                case ePlayerSouth:
                    return context.getString(R.string.South);
                case ePlayerEast:
                    return context.getString(R.string.East);
                case ePlayerWest:
                    return context.getString(R.string.West);
                default:
                    break;
            }
        }
        return context.getString(R.string.FBtiret);
    }

    /**
     * Full seat name from the first character; '?' gives an empty string, while unknown characters
     * and a failing charAt return the input unchanged.
     */
    public static String formatDeclarerLong(String declarer, Context context) {
        try {
            switch (declarer.charAt(0)) {
                case 'N':
                    return context.getString(R.string.North);
                case 'S':
                    return context.getString(R.string.South);
                case 'E':
                    return context.getString(R.string.East);
                case 'W':
                    return context.getString(R.string.West);
                case '?':
                    return "";
            }
        } catch (Exception e) {
        }
        return declarer;
    }

    /**
     * Only 1 means match points; every other value is treated as IMP.
     */
    public static String formatResultType(Context context, int resultType) {
        if (resultType == 1)
            return context.getString(R.string.PerPeer);
        else
            return context.getString(R.string.IMP);
    }

    /**
     * Same split as formatResultType with the ranking wording for IMP.
     */
    public static String formatRankingType(Context context, int resultType) {
        if (resultType == 1)
            return context.getString(R.string.PerPeer);
        else
            return context.getString(R.string.IMPRanking);
    }

    /**
     * Defaults numberOfPlayers to 1, so a zero percentage prints "0" and a unit request adds "%".
     */
    public static String formatResult(int resultType, double result, boolean withUnit) {
        return formatResult(resultType, result, withUnit, 1);
    }

    /**
     * resultType 2 prints IMP with an explicit sign and no decimals (3.4 gives "+3", 0 gives "0").
     * Any other type treats result as a fraction of 1: 1 gives "100", 0.25 gives "25.00" (times
     * 100, cut to two decimals with RoundingMode.DOWN). withUnit adds " IMP", or "%" only when
     * numberOfPlayers is positive.
     */
    public static String formatResult(int resultType, double result, boolean withUnit, int numberOfPlayers) {
        String s;
        Formatter f = new Formatter();
        if (resultType == 2) {
            if (result == 0) {
                s = "0";
            } else {
                s = f.format("%+2.0f", result).toString();
            }
        } else {
            if (result == 1) {
                s = "100";
            } else if (result == 0) {
                // without players a zero score is shown as a dash
                if (numberOfPlayers > 0) {
                    s = "0";
                } else {
                    s = "-";
                }
            } else {
                s = new BigDecimal(result * 100).setScale(2, RoundingMode.DOWN).toString();
            }
        }
        // The Formatter is closed on every path before units are added.
        f.close();
        if (resultType == 2) {
            if (withUnit)
                s += " IMP";
        } else {
            if (withUnit) {
                if (numberOfPlayers > 0)
                    s += "%";
            }
        }
        return s;
    }

    /**
     * Counts above 1 use the plural resource, 0 and 1 the lower-cased singular, and negative
     * counts an empty string.
     */
    public static String formatNbDonnes(Context context, int nb) {
        if (nb >= 0)
            return "" + nb + " " + (nb > 1 ? context.getString(R.string.creditsdonne) : context.getString(R.string.creditdonne).toLowerCase());
        else
            return "";
    }

    /**
     * Example: deal 3 of 20 gives the localised "Deal 3", the slash resource and 20.
     */
    public static String formatDealxSlashy(Context context, int dealNumber, int totalDealNumber) {
        return Utils.formatDealX(context, dealNumber) + context.getString(R.string.FBslash) + totalDealNumber;
    }

    /**
     * A deal number of 0 or less shows the dash in place of the number.
     */
    public static String formatDealX(Context context, int dealNumber) {
        return context.getString(R.string.Deal) + context.getString(R.string.FBespace) + (dealNumber > 0 ? "" + dealNumber : context.getString(R.string.FBtiret));
    }

    /**
     * Shows one arrow drawable in three states: rotated −45° and tinted green for a positive
     * projection, rotated 45° and tinted red for a negative one, unrotated with no tint for zero;
     * a null view or context does nothing.
     */
    public static void formatProjection(Context context, int projection, ImageView imageview) {
        if (imageview == null || context == null)
            return;
        if (projection > 0) {
            imageview.setImageResource(R.drawable.ic_rester);
            imageview.setRotation(-45f);
            imageview.setColorFilter(context.getResources().getColor(R.color.green500), PorterDuff.Mode.SRC_ATOP);
        } else if (projection < 0) {
            imageview.setImageResource(R.drawable.ic_rester);
            imageview.setRotation(45f);
            imageview.setColorFilter(context.getResources().getColor(R.color.red500), PorterDuff.Mode.SRC_ATOP);
        } else {
            imageview.setImageResource(R.drawable.ic_rester);
            imageview.setRotation(0f);
            imageview.clearColorFilter();
        }
    }

    /**
     * Delegates with both the rank and percentile flags on.
     */
    public static String formatRank(Context context, int nbOfPlayer, int rank) {
        return formatRank(context, nbOfPlayer, rank, true, true);
    }

    /**
     * Adds the " / " separator and calls the six-argument overload, whose parameters are, in
     * order, rank, accuracy, formatNanBold, displayACC and separator.
     */
    public static String formatRank(Context context, int nbOfPlayer, int rank, boolean addRank, boolean addPercentile) {
        return formatRank(context, nbOfPlayer, rank, addRank, addPercentile, " / ");
    }





    /**
     * −1 and Integer.MAX_VALUE mean a ranking still in progress and give the ongoing label;
     * otherwise the rank becomes an ICU ordinal ("1st", "2nd" in English) and, when displayACC is
     * set, the separator and the accuracy grouped by thousands are appended.
     */
    public static String formatRank(Context ctx, int rank, int accuracy, boolean formatNanBold, boolean displayACC, String separatorACCRank) {
        String rankStr;
        if ((rank == -1) || (rank == Integer.MAX_VALUE))
            rankStr = ctx.getString(R.string.ongoing);
        else
        {
            rankStr = "" + getNumberOrdinal(rank);
            if (displayACC)
                rankStr += separatorACCRank+Utils.getDoubleFormat(Double.valueOf(accuracy));
        }
        return rankStr;
    }

    /**
     * Chooses the ordinal style from the first two letters of the default locale's language
     * display name, compared ignoring case: "fr" uses the French rule, "pl" a trailing dot,
     * anything else the English-style rule. For a French locale the display name "français" gives
     * "fr".
     */
    public static String formatEME(Context context, int rank)
    {
        String lang = "";
        Locale locale = Locale.getDefault();
        if (locale != null)
            lang = locale.getDisplayLanguage();

        if (lang != null && lang.length()>2)
        {
            lang = lang.substring(0,2);
        }

        if (lang!= null && "FR".equalsIgnoreCase(lang))
            return rank+getFrenchOrdinalSuffix(context,rank);
        else if (lang!= null && "PL".equalsIgnoreCase(lang))
            return rank+".";
        else
            return rank+getDefaultOrdinalSuffix(context,rank);
    }
    /**
     * French rule: only 1 takes the first-place suffix, every other rank the generic one.
     */
    private static String getFrenchOrdinalSuffix(Context context, int rank)
    {
        if (rank!=1)
            return context.getString(R.string.suffixother);
        else
            return context.getString(R.string.suffix1st);
    }
    /**
     * English-style rule: ranks whose tens digit is 1 (11–19, 111–119) always take the generic
     * suffix; otherwise the last digit picks first, second or third. Example: 12 gives the generic
     * suffix, 22 the second-place one, 101 the first-place one.
     */
    private static String getDefaultOrdinalSuffix(Context context, int rank)
    {
        int teen = (rank / 10) % 10;
        int unit = rank % 10;

        if (teen == 1)
            return context.getString(R.string.suffixother);
        switch (unit) {
            case 1 :
                return context.getString(R.string.suffix1st);
            case 2 :
                return context.getString(R.string.suffix2nd);
            case 3 :
                return context.getString(R.string.suffix3rd);
            default:
                return context.getString(R.string.suffixother);
        }
    }


    /**
     * Formats an ordinal through ICU MessageFormat: the platform copy from API 24, the bundled
     * com.ibm.icu one below; null input returns null.
     */
    public static String getNumberOrdinal(Number value) {
        String output = null;
        if (value == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            output = MessageFormat.format("{0,ordinal}", value);
        else
            output = com.ibm.icu.text.MessageFormat.format("{0,ordinal}", value);

        return output;
    }
    /**
     * Writes the trick count for the given contract into the view. With the "levFrenchDisplay"
     * preference on, its default, the raw count is shown; otherwise the count is shown against the
     * target 6 + level: "=" when made exactly, else a signed difference. Example: contract "4S"
     * with 9 tricks targets 10 and shows "-1". Null arguments, an empty contract or a passed-out
     * deal leave the view untouched.
     */
    public static void formatNbTricks(Context context, TextView textViewLeftTricks, int nbTricks, String contract) {
        if ((context == null) || (contract == null) || (textViewLeftTricks == null))
            return;
        if ((contract.length() < 1) || contract.startsWith("PA"))
            return;
        final SharedPreferences preferences = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        boolean displayLevFrench = preferences.getBoolean("levFrenchDisplay", true);
        int lev = 0;
        try {
            // A non-digit level prints the trace and leaves the target at 0.
            lev = 6 + Integer.valueOf(contract.substring(0, 1)).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (displayLevFrench)
            textViewLeftTricks.setText("" + nbTricks);
        else if (lev == nbTricks)
            textViewLeftTricks.setText("=");
        else {
            // Pattern "+#;-#" forces a sign on both sides: 1 gives "+1", −2 gives "-2".
            DecimalFormat conv = new DecimalFormat("+#;-#");
            textViewLeftTricks.setText(conv.format(nbTricks - lev));
        }
    }

    /**
     * Same rules as the TextView overload, returned as a string; null context or contract, an
     * empty contract or a pass give an empty string.
     */
    public static String formatNbTricks(Context context, int nbTricks, String contract) {
        if ((context == null) || (contract == null))
            return "";
        if ((contract.length() < 1) || contract.startsWith("PA"))
            return "";
        final SharedPreferences preferences = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        boolean displayLevFrench = preferences.getBoolean("levFrenchDisplay", true);
        int lev = 0;
        try {
            lev = 6 + Integer.valueOf(contract.substring(0, 1)).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (displayLevFrench)
            return ""+nbTricks;
        else if (lev == nbTricks)
            return "=";
        else {
            DecimalFormat format = new DecimalFormat("+#;-#");
            return (format.format(nbTricks - lev));
        }
    }
    /**
     * Always uses the relative form, whatever the preference: "=" when tricks equal 6 + level,
     * otherwise a signed difference such as "+2" or "-1".
     */
    public static String formatNbTricksShiftOnly(Context context, int nbTricks, String contract) {
        if ((context == null) || (contract == null))
            return "";
        if ((contract.length() < 1) || contract.startsWith("PA"))
            return "";

        int lev = 0;
        try {
            lev = 6 + Integer.valueOf(contract.substring(0, 1)).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (lev == nbTricks)
            return "=";
        else {
            DecimalFormat format = new DecimalFormat("+#;-#");
            return (format.format(nbTricks - lev));
        }
    }
    /**
     * Same logic as formatNbTricksShiftOnly: the relative form regardless of the display
     * preference.
     */
    public static String formatNbTricksForReport(Context context, int nbTricks, String contract) {
        if ((context == null) || (contract == null))
            return "";
        if ((contract.length() < 1) || contract.startsWith("PA"))
            return "";

        int lev = 0;
        try {
            lev = 6 + Integer.valueOf(contract.substring(0, 1)).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (lev == nbTricks)
            return "=";
        else {
            DecimalFormat format = new DecimalFormat("+#;-#");
            return (format.format(nbTricks - lev));
        }
    }

    /**
     * Orders series for sorting: "SNC" compares greater than any other series, equal names compare
     * 0, otherwise the result is the position of serieToCompare in Constants.SERIE_TAB minus that
     * of serie. Positions come from prefix matches, the last matching entry winning, and a series
     * matching no entry counts as position 0.
     */
    public static int compareSerieToOtherSerie(String serie 	, String serieToCompare) {
        if (serie.equalsIgnoreCase("SNC") && !serieToCompare.equalsIgnoreCase("SNC")) {
            return 1;
        } else if (!serie.equalsIgnoreCase("SNC") && serieToCompare.equalsIgnoreCase("SNC")) {
            return -1;
        } else if (serie.equalsIgnoreCase(serieToCompare)) {
            return 0;
        } else {
            int refIndex = 0;
            int compIndex = 0;
            for (int i = 0; i< Constants.SERIE_TAB.length ; i++)
            {
                if (serie.startsWith(Constants.SERIE_TAB[i]))
                    refIndex = i;
                if( serieToCompare.startsWith(Constants.SERIE_TAB[i]))
                    compIndex = i;
            }
            return compIndex-refIndex;
        }
    }

    public static String createStringSettings(SharedPreferences preferences) {
        try {
            SettingsUser settings = new SettingsUser();

            settings.playSounds = preferences.getBoolean("playSounds", true);
            settings.autoPlaySingleCard = preferences.getBoolean("autoPlaySingleCard", true);
            settings.levFrenchDisplay = !(preferences.getBoolean("levFrenchDisplay", true));
            settings.playMusic = preferences.getBoolean("playMusic", false);
            settings.invertNS = preferences.getBoolean("invertNS", true);
            settings.cardBackIndex = preferences.getInt("cardBackIndex", 6);
            settings.autoCollectTricks = preferences.getFloat("autoCollectTricks", (float) 2);
            settings.cardGame = preferences.getString("cardGame", "us");
            settings.displayBidsAdvices = preferences.getBoolean("displayBidsAdvices", true);
            settings.confirmPlayedCards = preferences.getBoolean("confirmPlayedCards", false);
            settings.animationSpeed = preferences.getFloat("animationSpeed", 1.0f);
            settings.displaySouthInLine = preferences.getBoolean("displaySouthInLine", false);
            settings.convention = preferences.getInt("convention", 4);
            String convbidsfree = preferences.getString("conventionFreeProfile", "");
            settings.conventionBidsFreeProfile = preferences.getString("conventionFreeProfile", "");
            settings.conventionCards = preferences.getInt("cardsConventionProfile", 1);
            // A stored cards profile of 0 or less is sent as 1.
            if (settings.conventionCards <= 0)
                settings.conventionCards = 1;
            settings.conventionCardsFreeProfile = preferences.getString("cardsConvValue","000000");
            // Combined profile is the bids profile followed by the cards values, or "000000" when
            // those are empty; with no bids profile it stays empty.
            settings.conventionFreeProfile = convbidsfree.isEmpty() ? "" : convbidsfree + (settings.conventionCardsFreeProfile.isEmpty() ? "000000" : settings.conventionCardsFreeProfile);
            settings.playerBlink = preferences.getBoolean("playerBlink", true);

            // Notification flags travel as a nested object inside the same JSON, with push message
            // and duel settings kept as text values such as "all".
            Notifications notif = new Notifications();
            notif.newsletter = preferences.getBoolean("newsletters", true);
            notif.endOfPeriodReport = preferences.getBoolean("endPeriodSummary", true);
            notif.pushFunBridgeNotifs = preferences.getBoolean("pushFbNotification", true);
            notif.pushFriendRequests = preferences.getBoolean("pushFriendRequests", true);
            notif.pushMessages = preferences.getString("pushMessages", "all");
            notif.pushDuelRequests = preferences.getString("pushDuelRequests", "all");
            notif.pushTeams = preferences.getBoolean("pushTeams", true);
            notif.notifyResultsToFriends = preferences.getBoolean("notifyResultsToFriends", true);
            notif.receiveDuelsFromFriendsOnly = preferences.getBoolean("receiveDuelsFromFriendsOnly", false);
            notif.receiveChatFromFriendsOnly = preferences.getBoolean("receiveChatFromFriendsOnly", false);
            notif.commercialEmails = preferences.getBoolean("receivePromotionalEmails", true);
            notif.pushFavoritePrivateTournaments = preferences.getBoolean("pushFavoritePrivateTournaments", true);
            notif.pushTournament = preferences.getBoolean("pushTournament", false);
            settings.notifications = notif;
            settings.playVoices = preferences.getBoolean("playVoices",false);
            settings.alert = preferences.getBoolean("alert", true);
            settings.conventionAreDefault = preferences.getBoolean("conventionAreDefault",true);
            // serializeObject returns null on a Jackson failure, and this method passes that null
            // on.
            return Utils.serializeObject(settings);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Applies the server's settings JSON to local preferences and reports the convention state.
     * The raw text is patched for older formats, parsed leniently and its convention data
     * repaired; every setting is then written to "FunBridgePreferences", and when a repair or
     * default was applied (settingsWerePusched) the rebuilt settings are sent back through a
     * Communicator posting to handlerServlet. NOT_SET wins over VALID, which wins over
     * ERROR_DETECTED.
     */
    public static Constants.CONVENTION_STATE decompileStringSettings(int AppPrivileges , String arg, Context applicationContext, Handler handlerServlet) {
        boolean convention_NOT_SET = false;
        boolean convention_VALID = true;
        String jsonStr = arg;
        try {
            SharedPreferences sharedPref_global = applicationContext.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = sharedPref_global.edit();
            SettingsUser settingsUser = new SettingsUser();
            boolean settingsWerePusched = false;
            if ((arg != null) && (arg.length() > 0))
            {
                // Older payloads used a boolean autoCollectTricks and a numeric cardGame; plain
                // text replacement turns them into the float and "us"/"fr" values SettingsUser
                // expects before Jackson reads them.
                jsonStr = (arg.replace("\"autoCollectTricks\":true", "\"autoCollectTricks\":2")      // contract with a float value not a boolean
                        .replace("\"autoCollectTricks\":false", "\"autoCollectTricks\":0"))
                        .replace("\"cardGame\":0", "\"cardGame\":\"us\"")     // OLD version protocol
                        .replace("\"cardGame\":1", "\"cardGame\":\"fr\"");
                JsonParser jp = new JsonFactory().createParser(jsonStr);
                ObjectMapper mapper = new ObjectMapper();
                // Unknown fields are ignored, so fields the server adds later do not break
                // parsing.
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                settingsUser = mapper.readValue(jp, SettingsUser.class);
                // The parsed object is dumped only in debug mode.
                if ( LOGD) Utils.log("SETTINGS"+Utils.toJsonStr(settingsUser));
                // No conventionFreeProfile key marks the old protocol: its convention ids are
                // renumbered (1→5, 2→6, 3→2, 4→8, 5→11, anything else 4), the free profiles are
                // cleared, and the result is pushed back.
                if (!jsonStr.contains("conventionFreeProfile")) // OLD VERSION OF PROTOCOL
                {
                    switch (settingsUser.convention)
                    {
                        case 1:
                            settingsUser.convention = 5;
                            break;
                        case 2:
                            settingsUser.convention = 6;
                            break;
                        case 3:
                            settingsUser.convention = 2;
                            break;
                        case 4:
                            settingsUser.convention = 8;
                            break;
                        case 5:
                            settingsUser.convention = 11;
                            break;
                        default:
                            settingsUser.convention = 4;
                            break;
                    }
                    settingsUser.conventionBidsFreeProfile = "";
                    settingsUser.conventionCards = 1;
                    settingsUser.conventionCardsFreeProfile ="";
                    settingsWerePusched = true;
                }
                // A 47-character bids profile is padded with "011" to the 50 characters the free
                // profile is checked against below, and pushed back.
                if (settingsUser.conventionBidsFreeProfile != null && settingsUser.conventionBidsFreeProfile.length() == 47)
                {
                   settingsUser.conventionBidsFreeProfile += "011";
                    Utils.log("ERROR ON CONVENTION BIDS FREE PROFILE");
                    settingsWerePusched = true;
                }
                // Convention 14 needs a 50-character bids profile; anything else is replaced by 50
                // zeros and pushed back.
                if (settingsUser.convention == 14 && (settingsUser.conventionBidsFreeProfile == null || settingsUser.conventionBidsFreeProfile.length() != 50))
                {
                   settingsUser.conventionBidsFreeProfile  = "00000000000000000000000000000000000000000000000000";
                    settingsWerePusched = true;
                }

                // Cards profile 3 without its values cannot be applied: it is reset to profile 1
                // and the state becomes invalid, which also keeps a missing convention below from
                // being reported as NOT_SET.
                if (settingsUser.conventionCards == 3 && (settingsUser.conventionCardsFreeProfile == null || settingsUser.conventionCardsFreeProfile.isEmpty()))
                {
                   settingsUser.conventionCards  = 1;
                    settingsUser.conventionCardsFreeProfile ="";
                    Utils.log("ERROR ON CONVENTIONS");
                    convention_VALID = false;
                }
            }
            else
            {
                // No payload at all: the defaults of a new SettingsUser are written and the state
                // is NOT_SET.
                convention_NOT_SET = true;
            }

            // case of lost conventions settings
            if (settingsUser.convention == -1)
            {
                // not set unless an invalid cards convention was detected above
                convention_NOT_SET = convention_VALID;
                // Convention −1 means none is stored, so one is chosen from the device country
                // code: US 2, UK or GB 8, PL 11, NL 20, SW, DA or FI 17, otherwise 4. Free
                // profiles are cleared and the choice is pushed back.
                String countryCode = Utils.getPlayerCountryCode();
                if (countryCode.contains("US"))
                    settingsUser.convention = 2;
                else if (countryCode.contains("UK") || countryCode.contains("GB"))
                    settingsUser.convention = 8;
                else if (countryCode.contains("PL"))
                    settingsUser.convention = 11;
                else if (countryCode.contains("NL"))
                    settingsUser.convention = 20;
                else if (countryCode.contains("SW") || countryCode.contains("DA") || countryCode.contains("FI"))
                    settingsUser.convention = 17;
                else
                    settingsUser.convention = 4;

                settingsUser.conventionBidsFreeProfile = "";
                settingsUser.conventionCards = 1;
                settingsUser.conventionCardsFreeProfile ="";
                settingsWerePusched = true;
            }
            // A non-positive cards profile is only flagged for push; createStringSettings then
            // sends it as 1.
            if (settingsUser.conventionCards <= 0)
                settingsWerePusched = true;
            prefEditor.putBoolean("playSounds", settingsUser.playSounds);
            prefEditor.putBoolean("autoPlaySingleCard", settingsUser.autoPlaySingleCard);
            prefEditor.putBoolean("playMusic", settingsUser.playMusic);
            prefEditor.putInt("cardBackIndex", settingsUser.cardBackIndex);
            prefEditor.putFloat("autoCollectTricks", settingsUser.autoCollectTricks);
            prefEditor.putBoolean("displayBidsAdvices", settingsUser.displayBidsAdvices);
            // Conventions in the ignore list are swapped for their replacement before being
            // stored.
            if (ConventionsUtils.mListProfileToIgnore.contains(settingsUser.convention))
                settingsUser.convention = ReglagesConventions.handleHiddenConventions(settingsUser.convention);
            prefEditor.putInt("convention", settingsUser.convention);
            prefEditor.putString("conventionFreeProfile", settingsUser.conventionBidsFreeProfile);
            prefEditor.putInt("cardsConventionProfile",settingsUser.conventionCards);
            prefEditor.putString("cardsConvValue",settingsUser.conventionCardsFreeProfile);
            // Negated back to the local meaning; see createStringSettings.
            prefEditor.putBoolean("levFrenchDisplay", !settingsUser.levFrenchDisplay);
            prefEditor.putBoolean("confirmPlayedCards", settingsUser.confirmPlayedCards);
            prefEditor.putString("cardGame", settingsUser.cardGame);
            prefEditor.putBoolean("invertNS", settingsUser.invertNS);

            Notifications notif = settingsUser.notifications;
            // A payload without notifications gets defaults in which friend-request and message
            // pushes follow bit 2 of AppPrivileges (value 2): set gives true and "all", clear
            // gives false and "none".
            if (notif == null) {
                notif = new Notifications();
                notif.pushFriendRequests = ((AppPrivileges & 2) == 2);
                notif.pushMessages = ((AppPrivileges & 2) == 2) ? "all" : "none";
                settingsUser.notifications = notif;
                settingsWerePusched = true;
            }
            prefEditor.putBoolean("newsletters", notif.newsletter);
            prefEditor.putBoolean("endPeriodSummary", notif.endOfPeriodReport);
            prefEditor.putBoolean("pushFbNotification", notif.pushFunBridgeNotifs);
            prefEditor.putBoolean("pushFriendRequests", notif.pushFriendRequests);
            prefEditor.putString("pushMessages", notif.pushMessages);
            prefEditor.putString("pushDuelRequests", notif.pushDuelRequests);
            // A payload without pushTeams stores it as on and triggers a push.
            if (null != jsonStr && jsonStr.contains("pushTeams"))
                prefEditor.putBoolean("pushTeams",notif.pushTeams);
            else {
                settingsWerePusched = true;
                prefEditor.putBoolean("pushTeams", true);
            }
            if (null == jsonStr || jsonStr.contains("pushFavoritePrivateTournaments"))
                settingsWerePusched = true;
            prefEditor.putBoolean("pushFavoritePrivateTournaments", notif.pushFavoritePrivateTournaments);
            // When pushTournament is missing from the payload it is derived as pushTeams OR
            // pushFavoritePrivateTournaments and pushed back.
            if (null == jsonStr || !jsonStr.contains("pushTournament")) {
                // construit depuis les 2 autres pushNotification
                notif.pushTournament = (notif.pushTeams || notif.pushFavoritePrivateTournaments);
                settingsWerePusched = true;
            }

            if (null == jsonStr || jsonStr.contains("conventionAreDefault") == false)
                settingsUser.conventionAreDefault = convention_NOT_SET;// en cas d'absence de ce champ on ne reset que si la convention n'etait pas déjà set

            prefEditor.putBoolean("pushTournament", notif.pushTournament);
            prefEditor.putBoolean("notifyResultsToFriends", notif.notifyResultsToFriends);
            prefEditor.putBoolean("receiveDuelsFromFriendsOnly", notif.receiveDuelsFromFriendsOnly);
            prefEditor.putBoolean("receiveChatFromFriendsOnly", notif.receiveChatFromFriendsOnly);
            prefEditor.putBoolean("receivePromotionalEmails", notif.commercialEmails);
            prefEditor.putFloat("animationSpeed", settingsUser.animationSpeed);
            prefEditor.putBoolean("playerBlink", settingsUser.playerBlink);

            prefEditor.putBoolean("playVoices", settingsUser.playVoices);
            prefEditor.putBoolean("alert",settingsUser.alert);
            prefEditor.putBoolean("displaySouthInLine", settingsUser.displaySouthInLine);
            prefEditor.putBoolean("conventionAreDefault",settingsUser.conventionAreDefault);

            // apply() writes to disk later, but the in-memory SharedPreferences already holds the
            // new values, so createStringSettings below reads the repaired settings.
            prefEditor.apply();
            if (settingsWerePusched) {
                // The pushed value is rebuilt from preferences, not from the parsed object, so it
                // carries every repair and default applied above.
                String fullSettings = Utils.createStringSettings(sharedPref_global);
                Bundle params = new Bundle();
                // The request carries the session id, the key "SETTINGS" and the full settings
                // JSON.
                params.putString("sessionId", CurrentSession.getSessionID());
                params.putString("key", "SETTINGS");
                params.putString("value", fullSettings);
                Communicator<SetPlayerInfoSettingsResponse> communicator
                        = new Communicator<SetPlayerInfoSettingsResponse>
                        (false, params, handlerServlet, URL.Url.SETPLAYERINFOSETTINGS, INTERNAL_MESSAGES.SET_PLAYER_INFO_SETTINGS, applicationContext,
                                new TypeReference<FbResponse<SetPlayerInfoSettingsResponse>>() {
                                });
                communicator.start();
            }

        } catch (Exception e) {
            // Any failure while parsing or saving marks the conventions invalid; NOT_SET is still
            // returned if it was set before the failure.
            convention_VALID = false;
            Utils.log("AN EXCEPTION CAUSES THE CONVENTIONS ARE NOT VALID");
            e.printStackTrace();
        }
        if (convention_NOT_SET) return Constants.CONVENTION_STATE.NOT_SET;
        else if (convention_VALID) return Constants.CONVENTION_STATE.VALID;
        else return Constants.CONVENTION_STATE.ERROR_DETECTED;

    }

    /**
     * Parses an EventDuel leniently, ignoring unknown fields; any failure prints the trace and
     * returns null.
     */
    public static EventDuel deserializeJSONtoEventDuel (String jsonString)
    {
        try {
            JsonParser jp = new JsonFactory().createParser(jsonString);
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            return mapper.readValue(jp, EventDuel.class);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Serialises any object with a new ObjectMapper; any Jackson or I/O failure prints the trace
     * and returns null.
     */
    public static<T> String serializeObject(T obj)
    {
        final ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try
        {
            return (objectMapper.writeValueAsString(obj));
        } catch (JsonGenerationException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Generic lenient parse that ignores unknown fields; returns null when the JSON is malformed
     * or does not map onto clazz.
     */
    public static<T> T deserializeString(String jsonString, Class<T> clazz)
    {
        T obj = null;
        try
        {
            JsonParser jp = new JsonFactory().createParser(jsonString);
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            obj = mapper.readValue(jp, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Maps a tournament category id to its localised title; ids without a branch give the Error
     * string.
     */
    public static String getCategoryNameFromCategoryId(Context ctx, long categoryId)
    {
        if (categoryId == 8L)
            return ctx.getString(R.string.RankingTournaments);
        else if (categoryId==6L)
            return ctx.getString(R.string.TournoiDuJour);
        else if (categoryId==12L)
            return ctx.getString(R.string.teamChampionship);
        else if (categoryId==15L)
            return ctx.getString(R.string.privateTournaments);
        else if (categoryId==11L)
            return ctx.getString(R.string.title_FFB);
        else if (categoryId==13L)
            return ctx.getString(R.string.title_FSB);
        else if (categoryId==14L)
            return ctx.getString(R.string.title_NBF);
        else if (categoryId==17L)
            return ctx.getString(R.string.title_WBF);
        else if (categoryId==18L)
            return ctx.getString(R.string.title_EBU);
        else if (categoryId==19L)
            return ctx.getString(R.string.title_TBF);
        else if (categoryId==1L)
            return ctx.getString(R.string.donneslibres);
        else if (categoryId==10L)
            return ctx.getString(R.string.defierleselites);
        else if (categoryId==9L)
            return ctx.getString(R.string.CommentedTournaments);
        else if (categoryId==4L)
            return ctx.getString(R.string.trainWithPartner);
        else if (categoryId==5L)
            return ctx.getString(R.string.MyDuels);
        else if (categoryId==17L)
            return ctx.getString(R.string.title_WBF);
        else if (categoryId==22L)
            return ctx.getString(R.string.initiationaubridge);
        else
            return ctx.getString(R.string.Error);
    }


    /**
     * Localises a training mode; for "TrainingModeByTheme" the result is the localised theme, or
     * the raw mode name when the theme is null or not listed. A null mode gives the random-mode
     * label and any other unknown mode is returned unchanged.
     */
    public static String getStringModeTheme(String mode, String theme, Context context)
    {
        String str = mode;
        if( mode == null )
            return context.getString(R.string.TrainingModeRandom);

        if( mode.equalsIgnoreCase("TrainingModeRandom") )
            str = context.getString(R.string.TrainingModeRandom);
        else if( mode.equalsIgnoreCase("TrainingModePointsForNS") )
            str = context.getString(R.string.TrainingModePointsForNS);
        else if( mode.equalsIgnoreCase("TrainingModeEncherireA2") )
            str = context.getString(R.string.TrainingModeEncherireA2);
        else if( mode.equalsIgnoreCase("TrainingModeByTheme") )
        {
            str = mode;
            if( theme == null )
                return str;

            if( theme.equalsIgnoreCase("TrainingThemeChelem") )
                str = context.getString(R.string.TrainingThemeChelem);
            else if( theme.equalsIgnoreCase("TrainingThemeContreAppel") )
                str = context.getString(R.string.TrainingThemeContreAppel);
            else if( theme.equalsIgnoreCase("TrainingThemeFitMajeurs") )
                str = context.getString(R.string.TrainingThemeFitMajeurs);
            else if( theme.equalsIgnoreCase("TrainingThemeInterventions") )
                str = context.getString(R.string.TrainingThemeInterventions);
            else if( theme.equalsIgnoreCase("TrainingThemeLandy") )
                str = context.getString(R.string.TrainingThemeLandy);
            else if( theme.equalsIgnoreCase("TrainingThemeOuvertureBarrage") )
                str = context.getString(R.string.TrainingThemeOuvertureBarrage);
            else if( theme.equalsIgnoreCase("TrainingThemeRedemandeFit") )
                str = context.getString(R.string.TrainingThemeRedemandeFit);
            else if( theme.equalsIgnoreCase("TrainingThemeRedemandeOuvertureBicolore") )
                str = context.getString(R.string.TrainingThemeRedemandeOuvertureBicolore);
            else if( theme.equalsIgnoreCase("TrainingThemeRedemandeOuvertureUnicolore") )
                str = context.getString(R.string.TrainingThemeRedemandeOuvertureUnicolore);
            else if( theme.equalsIgnoreCase("TrainingThemeReponse1SA") )
                str = context.getString(R.string.TrainingThemeReponse1SA);
            else if( theme.equalsIgnoreCase("TrainingThemeReponseIntervention") )
                str = context.getString(R.string.TrainingThemeReponseIntervention);
            else if( theme.equalsIgnoreCase("TrainingThemeRoudi") )
                str = context.getString(R.string.TrainingThemeRoudi);
        }
        return str;
    }

    /**
     * Returns {mode label, theme label}; the theme slot stays "-" unless the mode is by theme and
     * the theme is listed, and a null mode gives the random label with "-".
     */
    public static String[] getStringModeAndTheme(String mode, String theme, Context context)
    {
        String[] ret = { context.getString(R.string.TrainingModeRandom), "-" };
        if( mode == null )
            return ret;

        if( mode.equalsIgnoreCase("TrainingModeRandom") )
            ret[0] = context.getString(R.string.TrainingModeRandom);
        else if( mode.equalsIgnoreCase("TrainingModePointsForNS") )
            ret[0] = context.getString(R.string.TrainingModePointsForNS);
        else if( mode.equalsIgnoreCase("TrainingModeEncherireA2") )
            ret[0] = context.getString(R.string.TrainingModeEncherireA2);
        else if( mode.equalsIgnoreCase("TrainingModeByTheme") )
        {
            ret[0] = context.getString(R.string.TrainingModeByTheme);
            if( theme == null )
                return ret;

            if( theme.equalsIgnoreCase("TrainingThemeChelem") )
                ret[1] = context.getString(R.string.TrainingThemeChelem);
            else if( theme.equalsIgnoreCase("TrainingThemeContreAppel") )
                ret[1] = context.getString(R.string.TrainingThemeContreAppel);
            else if( theme.equalsIgnoreCase("TrainingThemeFitMajeurs") )
                ret[1] = context.getString(R.string.TrainingThemeFitMajeurs);
            else if( theme.equalsIgnoreCase("TrainingThemeInterventions") )
                ret[1] = context.getString(R.string.TrainingThemeInterventions);
            else if( theme.equalsIgnoreCase("TrainingThemeLandy") )
                ret[1] = context.getString(R.string.TrainingThemeLandy);
            else if( theme.equalsIgnoreCase("TrainingThemeOuvertureBarrage") )
                ret[1] = context.getString(R.string.TrainingThemeOuvertureBarrage);
            else if( theme.equalsIgnoreCase("TrainingThemeRedemandeFit") )
                ret[1] = context.getString(R.string.TrainingThemeRedemandeFit);
            else if( theme.equalsIgnoreCase("TrainingThemeRedemandeOuvertureBicolore") )
                ret[1] = context.getString(R.string.TrainingThemeRedemandeOuvertureBicolore);
            else if( theme.equalsIgnoreCase("TrainingThemeRedemandeOuvertureUnicolore") )
                ret[1] = context.getString(R.string.TrainingThemeRedemandeOuvertureUnicolore);
            else if( theme.equalsIgnoreCase("TrainingThemeReponse1SA") )
                ret[1] = context.getString(R.string.TrainingThemeReponse1SA);
            else if( theme.equalsIgnoreCase("TrainingThemeReponseIntervention") )
                ret[1] = context.getString(R.string.TrainingThemeReponseIntervention);
            else if( theme.equalsIgnoreCase("TrainingThemeRoudi") )
                ret[1] = context.getString(R.string.TrainingThemeRoudi);
        }
        return ret;
    }

    /**
     * Enum.valueOf throws for a null or unknown name, so callers get an exception rather than the
     * Error string in that case.
     */
    public static String getStringForTimezone(String timezoneStr, Context context)
    {
        Constants.TIMEZONE timezone = Constants.TIMEZONE.valueOf(timezoneStr);
        if( timezone == null )
            return context.getString(R.string.Error);
        return getStringForTimezone(timezone, context);
    }

    /**
     * Maps each of the four zones to its region label; any other value gives the Error string.
     */
    public static String getStringForTimezone(Constants.TIMEZONE timezone, Context context)
    {
        if( timezone == null )
            return context.getString(R.string.Error);

        switch(timezone)
        {
            case AMERICA_WEST:
                return context.getString(R.string.AmeriquesWest);
            case AMERICA_EAST:
                return context.getString(R.string.AmeriquesEast);
            case EUROPE:
                return context.getString(R.string.EuropeAfrique);
            case ASIA:
                return context.getString(R.string.AsieOceanie);
        }
        return context.getString(R.string.Error);
    }

    /**
     * Same four zones mapped to the timezone1–timezone4 labels.
     */
    public static String getNewStringForTimezone(Constants.TIMEZONE timezone, Context context)
    {
        if( timezone == null )
            return context.getString(R.string.Error);

        switch(timezone)
        {
            case AMERICA_WEST:
                return context.getString(R.string.timezone1);
            case AMERICA_EAST:
                return context.getString(R.string.timezone2);
            case EUROPE:
                return context.getString(R.string.timezone3);
            case ASIA:
                return context.getString(R.string.timezone4);
        }
        return context.getString(R.string.Error);
    }

    /**
     * Returns the entry before the first Constants.BIDS_TAB entry that starts with bid, clamped to
     * the first entry; a bid matching nothing is treated as index 0 and so also gives the first
     * entry.
     */
    public static String getBidBefore(String bid)
    {
        int index = 0;
        for(int i=0; i < Constants.BIDS_TAB.length; i++)
        {
            if( Constants.BIDS_TAB[i].startsWith(bid) )
            {
                index = i;
                break;
            }
        }
        index--;
        if( index < 0 )
            index = 0;
        if( index > Constants.BIDS_TAB.length - 1)
            index = Constants.BIDS_TAB.length - 1;
        return Constants.BIDS_TAB[index];
    }

    /**
     * Same as getBidBefore over Constants.SERIE_TAB: previous series, clamped to the first one.
     */
    public static String getSerieBefore(String serie)
    {
        int index = 0;
        for(int i=0; i < Constants.SERIE_TAB.length; i++)
        {
            if( Constants.SERIE_TAB[i].startsWith(serie) )
            {
                index = i;
                break;
            }
        }
        index--;
        if( index < 0 )
            index = 0;
        if( index > Constants.SERIE_TAB.length - 1)
            index = Constants.SERIE_TAB.length - 1;
        return Constants.SERIE_TAB[index];
    }

    /**
     * Entry after the first match, clamped to the last entry; a bid matching nothing gives the
     * entry at index 1, since the search falls back to 0 before the increment.
     */
    public static String getBidAfter(String bid)
    {
        int index = 0;
        for(int i=0; i < Constants.BIDS_TAB.length; i++)
        {
            if( Constants.BIDS_TAB[i].startsWith(bid) )
            {
                index = i;
                break;
            }
        }
        index++;
        if( index < 0 )
            index = 0;
        if( index > Constants.BIDS_TAB.length - 1)
            index = Constants.BIDS_TAB.length - 1;
        return Constants.BIDS_TAB[index];
    }

    /**
     * Same as getBidAfter over Constants.SERIE_TAB: next series, clamped to the last one.
     */
    public static String getSerieAfter(String serie)
    {
        int index = 0;
        for(int i=0; i < Constants.SERIE_TAB.length; i++)
        {
            if( Constants.SERIE_TAB[i].startsWith(serie) )
            {
                index = i;
                break;
            }
        }
        index++;
        if( index < 0 )
            index = 0;
        if( index > Constants.SERIE_TAB.length - 1)
            index = Constants.SERIE_TAB.length - 1;
        return Constants.SERIE_TAB[index];
    }

    /**
     * Turns a country code into its name in the default locale, through the codes listed in
     * R.array.countries_code. Special or retired codes are first mapped onto listed ones, for
     * example "su" to "RU" and "an" to "NL"; a code not in the list is returned as given, and null
     * or empty input gives "?".
     */
    public static String getLongCountryName(String shortName, Resources resources)
    {
        if( shortName != null && shortName.length() != 0 )
        {
            // map special or obsolete codes to the codes of the countries list
            if( shortName.equalsIgnoreCase("ac") )
            {
                shortName = "SH";
            }
            if( shortName.equalsIgnoreCase("ic") )
            {
                shortName = "ES";
            }
            if( shortName.equalsIgnoreCase("ea") )
            {
                shortName = "ES";
            }
            if( shortName.equalsIgnoreCase("cp") )
            {
                shortName = "FR";
            }
            if( shortName.equalsIgnoreCase("dg") )
            {
                shortName = "IO";
            }
            if( shortName.equalsIgnoreCase("fx") )
            {
                shortName = "FR";
            }
            if( shortName.equalsIgnoreCase("uk") )
            {
                shortName = "flag_gb";
            }
            if( shortName.equalsIgnoreCase("ta") )
            {
                shortName = "SH";
            }
            if( shortName.equalsIgnoreCase("eu") )
            {
                shortName = "FR";
            }
            if( shortName.equalsIgnoreCase("su") )
            {
                shortName = "RU";
            }
            if( shortName.equalsIgnoreCase("an") )
            {
                shortName = "NL";
            }
            String[] countries = resources.getStringArray(R.array.countries_code);
            String longName = "";
            for(int i=0; i < countries.length; i++)
            {
                if( countries[i].equalsIgnoreCase(shortName) )
                {
                    // A locale with an empty language and only a country lets getDisplayCountry
                    // name the country in the default locale.
                    Locale loc = new Locale("", countries[i]);
                    longName = loc.getDisplayCountry().trim();
                    break;
                }
            }
            if( longName.length() == 0 )
            {
                longName = shortName;
            }
            return longName;
        }
        return "?";
    }

    /**
     * Reverse lookup: compares the given name, ignoring case, with each listed code's display name
     * in the default locale, so only names in the current device language match; unmatched names
     * are returned as given and null or empty input gives "?".
     */
    public static String getShortCountryName(String longName, Resources resources)
    {
        if( longName != null && longName.length() != 0 )
        {
            String[] countries = resources.getStringArray(R.array.countries_code);
            String shortName = "";
            for(int i=0; i < countries.length; i++)
            {
                Locale loc = new Locale("", countries[i]);
                if( loc.getDisplayCountry().trim().equalsIgnoreCase(longName) )
                {
                    shortName = countries[i];
                    break;
                }
            }
            if( shortName.length() == 0 )
            {
                shortName = longName;
            }
            return shortName;
        }
        return "?";
    }

    /**
     * Sets the icon for a message category: category 3 loads the current player's series icon
     * through CacheSerie, 9 shows the gift tinted white, 11 picks a team-history icon from the
     * TEAM_TYPE extra field, and categories without a case show the default logo. A null view or
     * context does nothing.
     */
    public static void setIconMessageFromCategory(Message message, ImageView iv, Context context)
    {
        if( iv == null || context == null )
            return;
        // Clears any tint set earlier, so only category 9 ends up tinted.
        iv.clearColorFilter();
        switch( message.category )
        {
            case 2:
                iv.setImageResource(R.drawable.notif_amis);
                break;
            case 3:
                // Needs a player profile in the current session to know which series icon to load.
                CacheSerie.loadBitmapWithNewIcon(context, CurrentSession.getPlayerProfile().serie, iv);
                break;
            case 4:
                iv.setImageResource(R.drawable.notif_tdj);
                break;
            case 5:
                iv.setImageResource(R.drawable.notif_donnelibre);
                break;
            case 6:
                iv.setImageResource(R.drawable.jeuadeux);
                break;
            case 7:
                iv.setImageResource(R.drawable.notif_defis);
                break;
            case 8:
                iv.setImageResource(R.drawable.promo2);
                break;
            case 9:
                iv.setImageResource(R.drawable.gift);
                // SRC_IN keeps the gift's shape and paints it in the white color.
                iv.setColorFilter(ContextCompat.getColor(context, R.color.White), PorterDuff.Mode.SRC_IN);
                break;
            case 10:
                iv.setImageResource(R.drawable.logo_ffb);
                break;
            case 11:
                // team history: icon depends on the TEAM_TYPE extra field
                int resIcon = R.drawable.icon_par_equipe;
                // If several TEAM_TYPE fields are present the last one wins; values not listed
                // keep the team icon.
                for(MessageExtraField extraField : message.extraFields)
                {
                    if( extraField.name.equals("TEAM_TYPE") )
                    {
                        switch( extraField.value )
                        {
                            case "CAPTAIN":
                                resIcon = R.drawable.icon_historique_capitanat;
                                break;
                            case "CHECK":
                                resIcon = R.drawable.icon_historique_accepte;
                                break;
                            case "CROSS":
                                resIcon = R.drawable.icon_historique_dissout;
                                break;
                            case "DELETE":
                                resIcon = R.drawable.icon_historique_exclu;
                                break;
                            case "LEAVE":
                                resIcon = R.drawable.icon_historique_quitter;
                                break;
                            case "RANKING":
                                resIcon = R.drawable.icon_historique_precedente;
                                break;
                        }
                    }
                }
                iv.setImageResource(resIcon);
                break;
            case 12:
                iv.setImageResource(R.drawable.notif_commentees);
                break;
            case 13:
                iv.setImageResource(R.drawable.logo_fsb);
                break;
            case 14:
                iv.setImageResource(R.drawable.logo_nbf);
                break;
            case 15:
                iv.setImageResource(R.drawable.notif_tp);
                break;
            case 16:
                iv.setImageResource(R.drawable.notif_elites);
                break;
            case 17:
                iv.setImageResource(R.drawable.notif_live);
                break;
            case 18:
                iv.setImageResource(R.drawable.logo_wbf);
                break;
            case 19:
                iv.setImageResource(R.drawable.logo_ebu);
                break;
            case 20:
                iv.setImageResource(R.drawable.logo_tbf);
                break;
            case 21:
                iv.setImageResource(R.drawable.notif_boutique);
                break;
            case 22:
                iv.setImageResource(R.drawable.logo_pf);
                break;
            case 23:
                iv.setImageResource(R.drawable.notif_initiation);
                break;
            case 24:
                iv.setImageResource(R.drawable.notif_support);
                break;
            case 25:
                iv.setImageResource(R.drawable.notif_rank);
                break;
            case 26:
                iv.setImageResource(R.drawable.icon_editer_compte);
                break;
            case 27:
                iv.setImageResource(R.drawable.logo_ebl);
                break;
            case 28:
                iv.setImageResource(R.drawable.logo_fpb);
                break;
            case 29:
                iv.setImageResource(R.drawable.logo_rbbf);
                break;
            case 30:
                iv.setImageResource(R.drawable.notif_tips);
                break;
            case 31:
                iv.setImageResource(R.drawable.notif_news);
                break;
            case 32:
                iv.setImageResource(R.drawable.logo_aeb);
                break;
            case 33:
                iv.setImageResource(R.drawable.logo_cbs);
                break;
            case 34:
                iv.setImageResource(R.drawable.logo_pbu);
                break;
            case 35:
                iv.setImageResource(R.drawable.logo_acbl);
                break;
            case 36:
                iv.setImageResource(R.drawable.notif_faciles_android);
                break;
            case 37:
                iv.setImageResource(R.drawable.logo_sbf);
                break;
            case 38:
                iv.setImageResource(R.drawable.logo_dbf);
                break;
            case 43:
                iv.setImageResource(R.drawable.logo_bboitalia);
                break;
            case 48:
                iv.setImageResource(R.drawable.logo_cbai);
                break;
            case 50:
                iv.setImageResource(R.drawable.logo_nbb);
                break;
            case 52:
                iv.setImageResource(R.drawable.logo_ffb);
                break;
            default:
                iv.setImageResource(R.drawable.fb);
                break;
        }
        // Also clears any color filter on the drawable itself, which is separate from the
        // view-level tint set for category 9.
        iv.getDrawable().setColorFilter(null);
    }



    // Loads the asset icon "series/<key>@2x.png", falling back to a bundled drawable for known keys
    static public Drawable setCommuniquePopupIcon(Context context, String key) {
        Drawable icon = null;

        // The asset series/<key>@2x.png is tried first; a missing asset makes open throw, the
        // error is logged and the key table below is used.
        try {
            icon = new BitmapDrawable(context.getAssets().open("series/" + key + "@2x.png"));
        } catch (Exception e) {
            Log.e("setCommuniquePopupIcon", e.getLocalizedMessage());
        }

        // Keys are matched ignoring case, and "gift" is the only icon tinted (white); a key with
        // no entry falls through to the default icon below.
        if ( icon == null) {
            if (key.equalsIgnoreCase("funbridge")) {
                icon = ContextCompat.getDrawable(context, R.drawable.notif_funbridge);
            }
            if (key.equalsIgnoreCase("friends")) {
                icon = ContextCompat.getDrawable(context, R.drawable.notif_amis);
            }else
            if (key.equalsIgnoreCase("timezone")) {
                icon = ContextCompat.getDrawable(context, R.drawable.clock);
            }else
            if (key.equalsIgnoreCase("training")) {
                icon = ContextCompat.getDrawable(context, R.drawable.notif_donnelibre);
            }else
            if (key.equalsIgnoreCase("pairTraining")) {
                icon = ContextCompat.getDrawable(context, R.drawable.jeuadeux);
            }else
            if (key.equalsIgnoreCase("challenges")) {
                icon = ContextCompat.getDrawable(context, R.drawable.notif_defis);
            }else
            if (key.equalsIgnoreCase("promo")) {
                icon = ContextCompat.getDrawable(context,R.drawable.promo2);
            }else
            if (key.equalsIgnoreCase("gift")) {
                icon = AppCompatResources.getDrawable(context,R.drawable.gift);
                if (icon != null)
                {
                    int color = ContextCompat.getColor(context, R.color.White);
                    icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            }else
            if (key.equalsIgnoreCase("teams")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_par_equipe);
            }else
            if (key.equalsIgnoreCase("commentedTournaments")) {
                icon = ContextCompat.getDrawable(context,R.drawable.entrainement_initiation);
            }else
            if (key.equalsIgnoreCase("privateTournaments")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_tp);
            }else
            if (key.equalsIgnoreCase("challengeElites")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_elites);
            }else
            if (key.equalsIgnoreCase("easyTournaments")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_faciles_android);
            }else
            if (key.equalsIgnoreCase("live")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_live);
            }else
            if (key.equalsIgnoreCase("initiation")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_initiation);
            }else
            if (key.equalsIgnoreCase("myProfile")) {
                icon = ContextCompat.getDrawable(context,R.drawable.home_amis);
            }else
            if (key.equalsIgnoreCase("tips")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_tips);
            }else
            if (key.equalsIgnoreCase("news")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_news);
            }else
            if (key.equalsIgnoreCase("PF")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_pf);
            }else
            if (key.equalsIgnoreCase("FFB")) {
                icon = ContextCompat.getDrawable(context, R.drawable.logo_ffb);
            }else
            if (key.equalsIgnoreCase("FSB")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_fsb);
            }else
            if (key.equalsIgnoreCase("NBF")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_nbf);
            }else
            if (key.equalsIgnoreCase("WBF")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_wbf);
            }else
            if (key.equalsIgnoreCase("EBU")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_ebu);
            }else
            if (key.equalsIgnoreCase("TBF")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_tbf);
            }else
            if (key.equalsIgnoreCase("EBL")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_ebl);
            }else
            if (key.equalsIgnoreCase("FPB")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_fpb);
            }else
            if (key.equalsIgnoreCase("RBBF")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_rbbf);
            }else
            if (key.equalsIgnoreCase("AEB")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_aeb);
            }else
            if (key.equalsIgnoreCase("CBS")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_cbs);
            }else
            if (key.equalsIgnoreCase("PBU")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_pbu);
            }else
            if (key.equalsIgnoreCase("ACBL")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_acbl);
            }else
            if (key.equalsIgnoreCase("SBF")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_sbf);
            }else
            if (key.equalsIgnoreCase("DBF")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_dbf);
            }else
            if (key.equalsIgnoreCase("BBOIT")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_bboitalia);
            }else
            if (key.equalsIgnoreCase("CBAI")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_cbai);
            }else
            if (key.equalsIgnoreCase("NBB")) {
                icon = ContextCompat.getDrawable(context,R.drawable.logo_nbb);
            }else
            if (key.equalsIgnoreCase("RANK")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_rank);
            }else
            if (key.equalsIgnoreCase("tp")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_tp);
            }
            else if (key.equalsIgnoreCase("support")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_support);
            }else
                if (key.equalsIgnoreCase("store")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_boutique);
                }
            else if (key.equalsIgnoreCase("searchPlayer")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_loupe);
            } else if (key.equalsIgnoreCase("messages")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_messagerie);
            }else
            if (key.equalsIgnoreCase("argineTips")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_tips);
            }else
            if (key.equalsIgnoreCase("community")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_communaute);
            }else
            if (key.equalsIgnoreCase("bulletins")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_communiques_classiques);
            }else
            if (key.equalsIgnoreCase("conventions")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_encheres);
            }else
            if (key.equalsIgnoreCase("emails")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_email);
            }else
            if (key.equalsIgnoreCase("lock")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_lock);
            }else
            if (key.equalsIgnoreCase("help")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_help);
            }else
            if (key.equalsIgnoreCase("alert")) {
                icon = ContextCompat.getDrawable(context,R.drawable.notif_alert);
            }else
                if (key.equalsIgnoreCase("argine")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_argine);
                }else
                if (key.equalsIgnoreCase("blog")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_blog);
                }else if (key.equalsIgnoreCase("bonus")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_bonus);
                }else if (key.equalsIgnoreCase("bonus5")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_bonus5);
                }else if (key.equalsIgnoreCase("bonus10")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_bonus10);
                }else if (key.equalsIgnoreCase("cards")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_choix_carte);
                }else if (key.equalsIgnoreCase("cursor")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_curseur);
                }else if (key.equalsIgnoreCase("chat")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_messagerie);
                }else if (key.equalsIgnoreCase("invertNS")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_ns);
                }else if (key.equalsIgnoreCase("settings")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_reglages);
                }else if (key.equalsIgnoreCase("reglette")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_reglette);
                }else if (key.equalsIgnoreCase("resume")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_reprendre);
                }else if (key.equalsIgnoreCase("tricks")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_total_plis);
                }else if (key.equalsIgnoreCase("federals")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_tournois_federaux);
                }else if (key.equalsIgnoreCase("animationSpeed")) {
                    icon = ContextCompat.getDrawable(context,R.drawable.notif_vitesse_animation);
                }
        }

        // Last resort, so a key matching nothing still gets the default icon.
        if ( icon == null) {
            icon = ContextCompat.getDrawable(context, R.drawable.notif_funbridge);
        }
        return icon;
    }

    /**
     * Accepts colors with or without the leading '#', so "ff8800" and "#ff8800" give the same int;
     * Color.parseColor throws IllegalArgumentException for anything it cannot parse.
     */
    static public int parseColorFromServer(String hex) {
        if ( !hex.startsWith("#"))
            hex = "#" + hex;
        return Color.parseColor(hex);
    }


    /**
     * Reads the message's extra fields and opens the matching screen, web page or profile.
     */
    public static void setCommuniqueRedirection(final FunBridgeActivity activity, final Message message,
                                                HomeTilesConfiguration homeTiles) {
        if(activity == null)
            return;
        // Read once; only the community page (46) uses it.
        boolean isTablet = activity.getResources().getBoolean(R.bool.isTablette);
        if (message.extraFields != null) {
            for (int i = 0; i < message.extraFields.size(); i++) {
                MessageExtraField field = message.extraFields.get(i);
                // Each ACTION field is handled where it stands; the parameters it needs are read
                // from the fields after it, often by position, so ACTION must come before its
                // parameters.
                if (field.name.equalsIgnoreCase("ACTION")) {
                    if (field.value.equalsIgnoreCase("OPEN_HOME_ITEM")) {
                        // The home item id must be the very next field; without one, get(i + 1)
                        // throws.
                        MessageExtraField homeItemId = message.extraFields.get(i+1);
                        if (homeItemId.name.equalsIgnoreCase("HOME_ITEM_ID")) {
                            // Get the corresponding item in home tiles configuration
                            if (homeTiles != null) {
                                for (HomeTilesConfiguration.HomeItem currentItem : homeTiles.groups) {
                                    for (HomeTilesConfiguration.HomeSubItem currentSubItem : currentItem.items) {
                                        // Ids are compared ignoring case at the first and second
                                        // tile level, and each match switches to the sub-menu
                                        // screen with that item.
                                        if (currentSubItem.id.equalsIgnoreCase(homeItemId.value)) {
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("home_item", currentSubItem);
                                            activity.switchContent(SCREEN.DASHBOARD_SUB_MENU, bundle);
                                            break;
                                        } else if (currentSubItem.subItems != null) {
                                            for (HomeTilesConfiguration.HomeSubItem subItem : currentSubItem.subItems) {
                                                if (subItem.id.equalsIgnoreCase(homeItemId.value)) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("home_item", subItem);
                                                    activity.switchContent(SCREEN.DASHBOARD_SUB_MENU, bundle);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (field.value.equalsIgnoreCase("OPEN_URL")) {
                        // A specific URL is given
                        MessageExtraField extraField = message.extraFields.get(i + 1);
                        // OPEN_URL expects the URL right after ACTION and an optional LEAVE_APP
                        // field after that.
                        MessageExtraField leaveAppField = null;
                        if (message.extraFields.size() > (i + 2)) {
                            leaveAppField = message.extraFields.get(i + 2);
                        }
                        // Only LEAVE_APP with the exact value "true" opens the system browser;
                        // everything else stays in the in-app WebViewActivity.
                        boolean openInBrowser = leaveAppField != null && "LEAVE_APP".equals(leaveAppField.name) && leaveAppField.value.equals("true");
                        if (openInBrowser) {
                            // The browser path may add an encrypted login token to the URL; the
                            // in-app path passes the URL unchanged.
                            String urlToOpen = shouldAddTokenToUrl(activity, extraField.value);
                            safedk_FunBridgeActivity_startActivityForResult_38534277f9ed0335a2c2c67315175669(activity,
                                    new Intent(Intent.ACTION_VIEW, Uri.parse(urlToOpen)), 42);
                        } else {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("url", extraField.value);
                            safedk_FunBridgeActivity_startActivityForResult_38534277f9ed0335a2c2c67315175669(activity,
                                    intent, 42);
                        }

                    } else if (field.value.equalsIgnoreCase("OPEN_PROFILE")) {
                        // OPEN_PROFILE expects the numeric player id in the next field;
                        // Long.valueOf throws on anything else.
                        MessageExtraField extraField = message.extraFields.get(i + 1);
                        activity.ouvrirCarteDeVisite(Long.valueOf(extraField.value), activity.getString(R.string.FBtiret));
                    } else if (field.value.equalsIgnoreCase("OPEN_CATEGORY_PAGE")
                            || field.value.equalsIgnoreCase("OPEN_CATEGORY")) {
                        // A CATEGORY_ID field overrides message.category when choosing the page.
                        int categoryPage = getCategoryPage(message);

                        // Each category page maps to a screen; several pass a fixed category id in
                        // the bundle, and pages without a case do nothing.
                        switch (categoryPage) {
                            // categories
                            case 4:
                                activity.switchContent(SCREEN.DAY_TOURNAMENT, null);
                                break;
                            case 3:
                                activity.switchContent(SCREEN.SERIES, null);
                                break;
                            case 7:
                                activity.switchContent(SCREEN.DEFIS, null);
                                break;
                            case 5:
                                activity.switchContent(SCREEN.DONNES_LIBRES, null);
                                break;
                            case 2:
                                activity.switchContent(SCREEN.MY_FRIENDS, null);
                                break;
                            case 56:
                                activity.switchContent(SCREEN.STATS, null);
                                break;
                            case 25:
                                // Ranking type and options are collected from every field after
                                // ACTION, the last occurrence of each winning.
                                String type = "";
                                String options = "";
                                for (int j = i + 1; j < message.extraFields.size(); j++) {
                                    MessageExtraField metaField = message.extraFields.get(j);
                                    if ("RANKING_TYPE".equals(metaField.name)) {
                                        type = metaField.value;
                                    }
                                    if ("RANKING_OPTIONS".equals(metaField.name)) {
                                        options = metaField.value;
                                    }
                                }

                                // default ranking screen mode
                                RANKING_SCREEN_MODE mode = RANKING_SCREEN_MODE.DEFAULT;
                                // Without a type the rankings screen opens in its default mode;
                                // with one, the type is parsed and mapped to its screen mode.
                                if(!type.isEmpty()) {
                                    // get the type of ranking by parsing the server argument here
                                    RankingType.RANKING_TYPES rt = RankingType.parseRTFromServerString(type);
                                    mode = RankingType.getCorrespondingRankingScreenMode(rt);
                                }

                                Bundle rankingArgs = new Bundle();
                                rankingArgs.putInt("rankingsScreenMode", mode.ordinal());
                                if(type != null && !type.isEmpty()) {
                                    rankingArgs.putString("type", type);
                                }
                                if(options != null && !options.isEmpty()) {
                                    rankingArgs.putString("options", options);
                                }
                                activity.switchContent(SCREEN.RANKINGS, rankingArgs);
                                break;
                            case 16:
                                Bundle b = new Bundle();
                                b.putLong("categoryID", 10L);
                                activity.switchContent(SCREEN.ELITES_EASY, b);
                                break;
                            case 15:
                                activity.switchContent(SCREEN.PRIVATE_TOURNAMENTS_HOME, new Bundle());
                                break;
                            case 17:
                                activity.switchContent(SCREEN.FUNBRIDGE_TV_HOME, new Bundle());
                                break;
                            case 8:
                            case 9:
                            case 21:
                                // The store category is read from a "category" or
                                // "PRODUCTS_CATEGORY" field two places after ACTION, else one
                                // place after; parseInt throws on a non-numeric value, and with
                                // neither field the store opens unfiltered.
                                int product_category_id = -1;
                                if ((message.extraFields.size() > (i + 2))
                                        && (message.extraFields.get(i + 2).name.equalsIgnoreCase("category")
                                        || message.extraFields.get(i + 2).name.equalsIgnoreCase("PRODUCTS_CATEGORY"))) {
                                    MessageExtraField productCategoryField = message.extraFields.get(i + 2);
                                    product_category_id = Integer.parseInt(productCategoryField.value);
                                }
                                else if ((message.extraFields.size() > (i + 1))
                                        && (message.extraFields.get(i + 1).name.equalsIgnoreCase("category")
                                        || message.extraFields.get(i + 1).name.equalsIgnoreCase("PRODUCTS_CATEGORY"))) {
                                    MessageExtraField productCategoryField = message.extraFields.get(i + 1);
                                    product_category_id = Integer.parseInt(productCategoryField.value);
                                }

                                Bundle boutiqueArgs = new Bundle();
                                if (product_category_id != -1) {
                                    boutiqueArgs.putInt("category", product_category_id);
                                }
                                activity.switchContent(SCREEN.BOUTIQUE, boutiqueArgs);
                                break;
                            case 24:
                                activity.openSupportWebSite(true);
                                break;
                            case 10:
                                // Federation pages each open their own PE_ screen with an empty
                                // bundle.
                                activity.switchContent(SCREEN.PE_FFB, new Bundle());
                                break;
                            case 28:
                                activity.switchContent(SCREEN.PE_FPB, new Bundle());
                                break;
                            case 33:
                                activity.switchContent(SCREEN.PE_CBS, new Bundle());
                                break;
                            case 20:
                                activity.switchContent(SCREEN.PE_TBF, new Bundle());
                                break;
                            case 38:
                                activity.switchContent(SCREEN.PE_DBF, new Bundle());
                                break;
                            case 18:
                                activity.switchContent(SCREEN.PE_WBF, new Bundle());
                                break;
                            case 22:
                                activity.switchContent(SCREEN.PE_PF, new Bundle());
                                break;
                            case 27:
                                activity.switchContent(SCREEN.PE_EBL, new Bundle());
                                break;
                            case 19:
                                activity.switchContent(SCREEN.PE_EBU, new Bundle());
                                break;
                            case 34:
                                activity.switchContent(SCREEN.PE_PBU, new Bundle());
                                break;
                            case 37:
                                activity.switchContent(SCREEN.PE_SBF, new Bundle());
                                break;
                            case 32:
                                activity.switchContent(SCREEN.PE_AEB, new Bundle());
                                break;
                            case 29:
                                activity.switchContent(SCREEN.PE_RBBF, new Bundle());
                                break;
                            case 43:
                                activity.switchContent(SCREEN.PE_BBOIT, new Bundle());
                                break;
                            case 48:
                                activity.switchContent(SCREEN.PE_CBAI, new Bundle());
                                break;
                            case 50:
                                activity.switchContent(SCREEN.PE_NBB, new Bundle());
                                break;
                            case 35:
                                activity.switchContent(SCREEN.PE_ACBL, new Bundle());
                                break;
                            case 14:
                                activity.switchContent(SCREEN.PE_NORVEGIENS, new Bundle());
                                break;
                            case 13:
                                activity.switchContent(SCREEN.PE_SUISSE, new Bundle());
                                break;
                            case 36:
                                // Page 36 reuses the elites/easy screen with category id 29, as
                                // page 16 does with 10.
                                Bundle bundleElites = new Bundle();
                                bundleElites.putLong("categoryID", 29L);
                                activity.switchContent(SCREEN.ELITES_EASY, bundleElites);
                                break;
                            case 23:
                                activity.switchContent(SCREEN.LIN, new Bundle());;
                                break;
                            case 51:
                                activity.switchContent(SCREEN.PAIR_TOUR_HOME, null);
                                break;
                            case 49:
                                activity.switchContent(SCREEN.INTERCLUB_HOME, new Bundle());
                                break;
                            case 11:
                                activity.switchContent(SCREEN.EQUIPES_HOME, new Bundle());
                                break;
                            case 40:
                                // Pages 40 and 41 open the multiplayer home with category 33, page
                                // 42 with 35.
                                Bundle bundle = new Bundle();
                                bundle.putLong("categoryID", 33L);
                                activity.switchContent(SCREEN.MULTIPLAYER_HOME, bundle);
                                break;
                            case 41:
                                bundle = new Bundle();
                                bundle.putLong("categoryID", 33L);
                                activity.switchContent(SCREEN.MULTIPLAYER_HOME, bundle);
                                break;
                            case 42:
                                bundle = new Bundle();
                                bundle.putLong("categoryID", 35L);
                                activity.switchContent(SCREEN.MULTIPLAYER_HOME, bundle);
                                break;
                            case 39:
                                activity.switchContent(SCREEN.IOBC, new Bundle());
                                break;
                            case 44:
                                activity.switchContent(SCREEN.MAILBOX, new Bundle());
                                break;
                            case 45:
                                activity.switchContent(SCREEN.CHAT_ROOM, new Bundle());
                                break;
                            case 46:
                                Bundle communityArgs = new Bundle();
                                if(!isTablet){
                                    //if handset, open menu tab
                                    communityArgs.putInt("mMyAccount", Communaute.COMMUNAUTE_TABS.MENU.ordinal());
                                }
                                activity.switchContent(SCREEN.COMMUNAUTE, communityArgs);
                                break;
                            case 47:
                                Intent intent = new Intent(activity, WebViewActivity.class);
                                // The help page URL takes the cached language code as its single
                                // format argument.
                                intent.putExtra("url", String.format(URL.getUrl(URL.Url.HELP_TOUCH), Utils.getLocalLanguage().toString()));
                                safedk_FunBridgeActivity_startActivityForResult_38534277f9ed0335a2c2c67315175669(activity,
                                        intent, 42);
                                break;
                            case 26:
                                activity.switchContent(SCREEN.MY_ACCOUNT_EDIT, new Bundle());
                                break;
                            case 52:
                                // Page 52 opens the same federation screen as page 10 but asks it
                                // to open the licence form.
                                Bundle licenceArgs = new Bundle();
                                licenceArgs.putBoolean("open_licence_form", true);
                                activity.switchContent(SCREEN.PE_FFB, licenceArgs);
                                break;

                            case 53:
                                // Commented-deal filters come from named fields after ACTION:
                                // notSucceeded and notPlayed are booleans, filters and levels
                                // comma-separated lists. Any filter present sets the shared
                                // CommentedDealManager state and opens the filtered list; with
                                // none the commented-deal home opens.
                                String notSucceeded = "";
                                String listFilter = "";
                                String filterNotPlayed = "";
                                String listLevels = "";

                                for (int j = i + 1; j < message.extraFields.size(); j++) {
                                    MessageExtraField metaField = message.extraFields.get(j);

                                    switch (metaField.name) {
                                        case "notSucceeded":
                                            notSucceeded = metaField.value;
                                            break;
                                        case "filters":
                                            listFilter = metaField.value;
                                            break;
                                        case "notPlayed":
                                            filterNotPlayed = metaField.value;
                                            break;
                                        case "levels":
                                            listLevels = metaField.value;
                                            break;
                                    }
                                }

                                if (!notSucceeded.isEmpty() || !listFilter.isEmpty() || !filterNotPlayed.isEmpty() || !listLevels.isEmpty()) {
                                    if (!notSucceeded.isEmpty()) {
                                        CommentedDealManager.INSTANCE.setNotSucceeded(Boolean.parseBoolean(notSucceeded));
                                    }
                                    if (!listFilter.isEmpty()) {
                                        ArrayList<Category> themes = new ArrayList<>();
                                        if(listFilter.contains(",")){
                                            // Each comma-separated value becomes a Category with
                                            // an empty label; a value without commas gives a
                                            // single entry.
                                            for(int j=0; j < listFilter.split(",").length; j++) {
                                                themes.add(new Category(listFilter.split(",")[j], ""));
                                            }
                                        }else {
                                            themes.add(new Category(listFilter, ""));
                                        }

                                        CommentedDealManager.INSTANCE.setFilterList(themes);
                                    }
                                    if (!filterNotPlayed.isEmpty()) {
                                        CommentedDealManager.INSTANCE.setNotPlayed(Boolean.parseBoolean(filterNotPlayed));
                                    }
                                    if (!listLevels.isEmpty()) {
                                        ArrayList<Category> levels = new ArrayList<>();
                                        if(listLevels.contains(",")){
                                            for(int j=0; j < listLevels.split(",").length; j++) {
                                                levels.add(new Category(listLevels.split(",")[j], ""));
                                            }
                                        }else {
                                            levels.add(new Category(listLevels, ""));
                                        }

                                        CommentedDealManager.INSTANCE.setLevelList(levels);
                                    }

                                    Bundle filterArgs = new Bundle();
                                    filterArgs.putBoolean("hasFilter", true);
                                    activity.switchContent(SCREEN.COMMENTED_DEAL, filterArgs);
                                } else {
                                    activity.switchContent(SCREEN.COMMENTED_DEAL_HOME, null);
                                }
                                break;

                            case 54:
                                activity.switchContent(SCREEN.MINI_BRIDGE, null);
                                break;

                            default:
                                break;
                        }
                    } else if (field.value.equalsIgnoreCase("OPEN_TOURNAMENT")) {
                        // OPEN_TOURNAMENT gathers the tournament id, the category id and an
                        // optional password field "p" from the fields after ACTION; any other
                        // field except PLAYER_DUEL_ID is kept as a duel id, the last one winning,
                        // and is used when TOURNAMENT_ID is absent.
                        MessageExtraField category_id_extraField = null;
                        MessageExtraField tournament_id_extraField = null;
                        MessageExtraField duel_id_extraField = null;
                        MessageExtraField p = null;

                        for (int j = i + 1; j < message.extraFields.size(); j++) {
                            switch (message.extraFields.get(j).name) {
                                case "TOURNAMENT_ID":
                                    tournament_id_extraField = message.extraFields.get(j);
                                    break;
                                case "TOURNAMENT_CATEGORY_ID":
                                    category_id_extraField = message.extraFields.get(j);
                                    break;
                                case "p":
                                    p = message.extraFields.get(j);
                                    break;

                                default:
                                    if (!message.extraFields.get(j).name.equalsIgnoreCase("PLAYER_DUEL_ID"))
                                        duel_id_extraField = message.extraFields.get(j);
                                    break;
                            }
                        }
                        Bundle args = new Bundle();

                        if (tournament_id_extraField == null) {
                            tournament_id_extraField = duel_id_extraField;
                        }

                        // Nothing opens unless both a category and an id were found. Category 45
                        // opens a knockout, 5 a duel result, 15 a private tournament (with the
                        // password when given), 40 a pair tournament, a federation category its
                        // detail page, and any other category the generic result screen.
                        if (category_id_extraField != null
                                && category_id_extraField.name.equalsIgnoreCase("TOURNAMENT_CATEGORY_ID")
                                && tournament_id_extraField != null) {

                            // knockout
                            if (category_id_extraField.value.equals(String.valueOf(45L))) {
                                // parseLong throws when the id is not numeric; the numeric paths
                                // here have no guard.
                                args.putLong("tournamentId", Long.parseLong(tournament_id_extraField.value));
                                activity.switchContent(SCREEN.KNOCKOUT_HOME, args);
                            }

                            // duel
                            else if (category_id_extraField.value.equals(String.valueOf(5L))) {

                                args.putString("tourIDstr", tournament_id_extraField.value);
                                activity.switchContent(SCREEN.RESULT_SCREEN_DUELS, args);
                            }

                            // private tournament
                            else if (category_id_extraField.value.equals(String.valueOf(15))) {
                                if (p != null) {
                                    args.putString("password", p.value);
                                }
                                args.putString("tournamentID", tournament_id_extraField.value);
                                activity.switchContent(SCREEN.PRIVATE_TOURNAMENTS_DETAILS, args);
                            }

                            // pairTournament
                            else if (category_id_extraField.value.equals(String.valueOf(40L))) {
                                args.putLong("tournamentId", Long.parseLong(tournament_id_extraField.value));
                                activity.switchContent(SCREEN.PAIR_TOUR_DETAIL, args);
                            }

                            // federation
                            else if (FEDERATION.parseFederationFromCategoryID(Long.parseLong(category_id_extraField.value)) != null) {
                                args.putLong("categoryID", Long.parseLong(category_id_extraField.value));
                                args.putString("tournamentId", tournament_id_extraField.value);
                                activity.switchContent(SCREEN.FEDERATION_DETAIL, args);
                            } else {
                                // The generic result screen reads the tournament id from this
                                // session field rather than from the bundle.
                                CurrentSession.resultScreenTournamentIDstr = tournament_id_extraField.value;
                                args.putLong("categoryID", Long.valueOf(category_id_extraField.value));
                                activity.switchContent(SCREEN.RESULT_SCREEN, args);
                            }
                        }
                    } else if (field.value.equalsIgnoreCase("OPEN_MATCH")) {
                        // OPEN_MATCH needs a category, a tournament id and a match id; without all
                        // three nothing opens.
                        MessageExtraField category_id_extraField = null;
                        MessageExtraField tournament_id_extraField = null;
                        MessageExtraField match_id_extraField = null;
                        for (int j = i + 1; j < message.extraFields.size(); j++) {
                            switch (message.extraFields.get(j).name) {
                                case "TOURNAMENT_ID":
                                    tournament_id_extraField = message.extraFields.get(j);
                                    break;
                                case "TOURNAMENT_CATEGORY_ID":
                                    category_id_extraField = message.extraFields.get(j);
                                    break;
                                case "MATCH_ID":
                                    match_id_extraField = message.extraFields.get(j);
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (category_id_extraField != null
                                && category_id_extraField.name.equalsIgnoreCase("TOURNAMENT_CATEGORY_ID")
                                && tournament_id_extraField != null
                                && match_id_extraField != null) {
                            Bundle args = new Bundle();
                            args.putLong("tournamentId", Long.parseLong(tournament_id_extraField.value));
                            args.putLong("matchId", Long.parseLong(match_id_extraField.value));
                            args.putString("name", message.title);
                            activity.switchContent(SCREEN.KNOCKOUT_HOME, args);
                        }
                    } else if (field.value.equalsIgnoreCase("SERIES_PREVIOUS_RANKING")) {
                        // Scans from the ACTION field itself; the last PREVIOUS_SERIE value is
                        // passed, and without one the screen opens with an empty bundle.
                        Bundle args = new Bundle();
                        try {
                            for (int j = i; j < message.extraFields.size(); j++) {
                                MessageExtraField metaField = message.extraFields.get(j);
                                if (metaField.name.equalsIgnoreCase("PREVIOUS_SERIE")) {
                                    args.putString("serie", metaField.value);
                                }
                            }
                        } catch (Exception e) {}
                        activity.switchContent(SCREEN.SERIES_PREVIOUS, args);

                    } else if (field.value.equalsIgnoreCase("TEAM_PREVIOUS_RANKING")) {
                        // DIVISION and PERIODID are read from every field of the message, not only
                        // those after ACTION.
                        Bundle args = new Bundle();
                        try {
                            for (MessageExtraField metaField : message.extraFields) {
                                if (metaField.name.equalsIgnoreCase("DIVISION")) {
                                    args.putString("division", metaField.value);
                                } else if (metaField.name.equalsIgnoreCase("PERIODID")) {
                                    args.putString("periodID", metaField.value);
                                }
                            }
                        } catch (Exception e) {
                        }
                        activity.switchContent(SCREEN.EQUIPES_CLASSEMENTS, args);

                        /*
                            PAGE REGLAGES
                         */

                    } else if (field.value.equalsIgnoreCase("OPEN_SETTINGS")) {
                        // Each field's value overwrites notifSettings, so the last field decides
                        // the tab; any value not listed, the ACTION value included, sets "HOME".
                        Bundle args = new Bundle();
                        try {
                            for (MessageExtraField metaField : message.extraFields) {
                                switch (metaField.value) {
                                    case "NOTIFICATIONS":
                                        args.putString("notifSettings",metaField.value);
                                        break;
                                    case "EMAILS":
                                        args.putString("notifSettings",metaField.value);
                                        break;
                                    case "SOUNDS":
                                        args.putString("notifSettings",metaField.value);
                                        break;
                                    case "GAME_SETTINGS":
                                        args.putString("notifSettings",metaField.value);
                                        break;
                                    case "CONVENTIONS_CARDS":
                                        args.putString("notifSettings",metaField.value);
                                        break;
                                    case "CONVENTIONS_BIDS":
                                        args.putString("notifSettings",metaField.value);
                                        break;
                                    case "PRIVACY":
                                        args.putString("notifSettings",metaField.value);
                                        break;
                                    default:
                                        args.putString("notifSettings","HOME");
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            Log.e("Utils", e.getMessage());
                        }

                        activity.switchContent(SCREEN.REGLAGES, args);

                        /*
                            PAGE DE GESTION/RECHERCHE D'AMIS
                         */
                    } else if (field.value.equalsIgnoreCase("OPEN_FRIENDS")) {
                        // Every field triggers its own screen switch: SEARCH and SUGGESTIONS go to
                        // their screens and any other value, the ACTION field included, to the
                        // friends list.
                        Bundle args = new Bundle();
                        try {
                            for (MessageExtraField metaField : message.extraFields) {

                                switch (metaField.value) {
                                    case "SEARCH":
                                        activity.switchContent(SCREEN.SEARCH_USER, args);
                                        break;
                                    case "SUGGESTIONS":
                                        activity.switchContent(SCREEN.MY_FRIENDS_SUGGESTIONS, args);
                                        break;
                                    default:
                                        activity.switchContent(SCREEN.MY_FRIENDS, args);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("Utils", e.getMessage());
                        }

                        /*
                            PAGE DE CHAT
                         */
                    } else if (field.value.equalsIgnoreCase("OPEN_CHATROOM")) {
                        // The room id is read from index 1 of the list, not relative to ACTION, so
                        // it relies on ACTION being first as createMessageForRedirection arranges;
                        // a single-field message passes a null id.
                        String roomID = null;

                        if (message.extraFields.size() > 1) {
                            roomID = message.extraFields.get(1).value;
                        }


                        Bundle args = new Bundle();
                        args.putString("chatroomID", roomID);
                        activity.switchContent(SCREEN.CHAT_ROOM, args);
                    }

                }

            }
        }
    }


	/**
	 * Adds an encrypted login token as query parameter "t" for URLs that contain the fixed blog
	 * address below; other URLs, a missing local profile or a null serialisation return the URL
	 * unchanged. The token is the social-login id and token, or pseudo and password, as JSON
	 * encrypted by SimpleCrypto with getPASSWORD_DEAL().
	 */
	private static String shouldAddTokenToUrl(FunBridgeActivity activity, String url) {
		LocalUserProfile account = FunBridgeLoginUtils.loadCurrentUserLocalProfile(activity);
		if (account == null) {
			return url;
		}
		String json;
		if (account.isFacebookProfile()) {
			json = Utils.toJsonStr(new PlayerTokenFacebook(account.facebookID, account.facebookToken));
		} else {
			json = Utils.toJsonStr(new PlayerToken(account.pseudo, account.password));
		}
		if (json == null) {
			return url;
		}
		try {
			String parameter = "t=" + SimpleCrypto.crypt(json, Utils.getPASSWORD_DEAL());
			if (url.contains("cardgame.example/blog")) {
				// Rebuilding through the five-part URI constructor keeps any existing query,
				// appends "&t=…" after it, and lets URI quote characters that are not allowed in a
				// query.
				URI uri = new URI(url);
				String query = parameter;
				if (uri.getQuery() != null) {
					query = uri.getQuery() + "&" + parameter;
				}
				return new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), query, uri.getFragment()).toString();
			}
			return url;
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return url;
		}
	}

	/**
	 * The first CATEGORY_ID field wins over message.category; Integer.valueOf throws on a
	 * non-numeric value.
	 */
	private static int getCategoryPage(Message message) {
		for (MessageExtraField eField : message.extraFields) {
			if (eField.name.equalsIgnoreCase("CATEGORY_ID")) {
				return Integer.valueOf(eField.value);
			}
		}
		return message.category;
	}

	/**
	 * Builds a message whose extra fields come from the map, with ACTION moved to the front so
	 * setCommuniqueRedirection finds it before its parameters; the other fields follow in the
	 * map's iteration order, and the position-based reads of OPEN_URL and OPEN_CHATROOM need the
	 * right field directly after ACTION.
	 */
	public static Message createMessageForRedirection(Map<String, String> extraFields) {
		Message msg = new Message();
		msg.extraFields = new ArrayList<>();
		for (Map.Entry<String, String> entry : extraFields.entrySet()) {
			MessageExtraField mField = new MessageExtraField();
			mField.name = entry.getKey();
			mField.value = entry.getValue();
			if (entry.getKey().equalsIgnoreCase("ACTION")) {
				msg.extraFields.add(0, mField);
			} else {
				msg.extraFields.add(mField);
			}
		}
		return msg;
	}

	/**
	 * Picks the message background: categories 2, 30 and 31 dark blue, 6 and 7 violet, then the
	 * green, yellow and blue groups tested by the helpers below, red for the rest. The context is
	 * not read.
	 */
	public static int setBackgroundMessageFromCategory(int category, Context c) {
		switch (category) {
			case 2:
			case 30:
			case 31:
				return R.color.FunBridgeBleuFonce;
			case 6:
			case 7:
				return R.color.FunBridgeViolet;
			default:
				if (isGreenMessageCategory(category)) return R.color.FunBridgeVert;
				else if (isYellowMessageCategory(category)) return R.color.FunBridgeJaune;
				else if (Utils.isBlueTournamentCategory(category)) {
					return R.color.blue700;
				} else return R.color.FunBridgeRouge;
		}
	}

	/**
	 * True when at least one tile in the group can act: for an EXPAND tile one of its sub-items
	 * must have a valid action, for any other tile its own action must be valid.
	 */
	public static Boolean isValidGroup(HomeTilesConfiguration.HomeItem item) {
		for (HomeTilesConfiguration.HomeSubItem hItem : item.items) {
			String s = hItem.action.get("ACTION");
			if (s != null && s.equalsIgnoreCase("EXPAND")) {
				for (HomeTilesConfiguration.HomeSubItem hSubItem : hItem.subItems) {
					if (isActionValid(hSubItem.action)) {
						return true;
					}
				}
			} else {
				if (isActionValid(hItem.action)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * No ACTION key counts as valid. The listed actions are always valid; OPEN_CATEGORY needs a
	 * CATEGORY_ID from 2 to 57 other than 17, 30 and 31, and parseInt throws on a non-number.
	 * Every other action, OPEN_MATCH and OPEN_CATEGORY_PAGE included, is invalid.
	 */
	public static Boolean isActionValid(Map<String, String> action) {
		String s = action.get("ACTION");
		if (s != null) {
			if (s.equalsIgnoreCase("EXPAND") ||
					s.equalsIgnoreCase("OPEN_URL") ||
					s.equalsIgnoreCase("OPEN_PROFILE") ||
					s.equalsIgnoreCase("OPEN_CHATROOM") ||
					s.equalsIgnoreCase("OPEN_TOURNAMENT") ||
					s.equalsIgnoreCase("OPEN_FRIENDS") ||
					s.equalsIgnoreCase("OPEN_SETTINGS") ||
					s.equalsIgnoreCase("PREVIOUS_SERIE") ||
					s.equalsIgnoreCase("TEAM_PREVIOUS_RANKING")
					){
				return true;
			}
			if (s.equalsIgnoreCase("OPEN_CATEGORY")) {
				if (action.get("CATEGORY_ID") != null) {
					int categoryId = Integer.parseInt(action.get("CATEGORY_ID"));
					if (categoryId > 0
							&& categoryId <= 57
							&& categoryId != 1
							&& categoryId != 17
							&& categoryId != 30
							&& categoryId != 31
							) {
						return true;
					} else {
						return false;
					}
				} else {
					return false;
				}
			}
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Depth-first search over at most three tile levels; a tile is checked before its children and
	 * the first one whose CATEGORY_ID equals actionId is returned, or null when none matches.
	 */
	public static HomeTilesConfiguration.HomeSubItem getHomeItem(HomeTilesConfiguration homeTilesConfiguration, int actionId) {
		// search in all the tree of home tiles for an action id.
		// 3 levels max.

		if (homeTilesConfiguration != null && homeTilesConfiguration.groups != null) {
			for (HomeTilesConfiguration.HomeItem homeItem : homeTilesConfiguration.groups) {
				if (homeItem.items != null) {
					for (HomeTilesConfiguration.HomeSubItem lvl1 : homeItem.items) {
						// first level item
						if (lvl1 != null && lvl1.action != null && isSameActionId(lvl1.action, actionId)) {
							return lvl1;
						}
						// second level item (if a group)
						if (lvl1 != null && lvl1.subItems != null) {
							for (HomeTilesConfiguration.HomeSubItem lvl2 : lvl1.subItems) {
								if (lvl2 != null && lvl2.action != null && isSameActionId(lvl2.action, actionId)) {
									return lvl2;
								}
								// third level item (if a group)
								if (lvl2 != null && lvl2.subItems != null) {
									for (HomeTilesConfiguration.HomeSubItem lvl3 : lvl2.subItems) {
										if (lvl3 != null && lvl3.action != null && isSameActionId(lvl3.action, actionId)) {
											return lvl3;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Keys are compared ignoring case; a non-numeric CATEGORY_ID makes parseInt throw.
	 */
	private static Boolean isSameActionId(Map<String, String> action, int actionId) {
		for (Map.Entry<String, String> entry : action.entrySet()) {
			if (entry.getKey().equalsIgnoreCase("CATEGORY_ID") && Integer.parseInt(entry.getValue()) == actionId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Localised title for a message category; federation categories use their federation's
	 * game-mode title (empty when none parses) and every other category the fixed app name.
	 */
	public static String setCommuniqueTitle(Context c, int category) {
		switch (category) {
			case 11:
				return c.getString(R.string.teamChampionship);
			case 12:
				return c.getString(R.string.CommentedTournaments);
			case 51:
				return c.getString(R.string.pairTournaments);
			case 52:
				return c.getString(R.string.yourFreeFFBLicence);
			case 36:
				return c.getString(R.string.easyTournaments);
			case 3:
				return c.getString(R.string.RankingTournaments);
			case 4:
				return c.getString(R.string.DayTournament);
			case 5:
				return c.getString(R.string.training);
			case 7:
				return c.getString(R.string.Challenges);
			case 6:
				return c.getString(R.string.pairTraining);
			case 26:
				return c.getString(R.string.MyProfile);
			case 2:
				return c.getString(R.string.Myfriends);
			case 24:
				return c.getString(R.string.Support);
			case 23:
				return c.getString(R.string.initiationaubridge);
			case 39:
				return c.getString(R.string.BIC);
			case 16:
				return c.getString(R.string.defierleselites);
			case 15:
				return c.getString(R.string.privateTournaments);
			case 17:
				return c.getString(R.string.FunbridgeLive);

			case 8:
			case 9:
			case 21:
				return c.getString(R.string.Store);
			case 25:
				return c.getString(R.string.Rankings);

			default:
				long categoryid = category;
				if (FEDERATION.isFederationTournamentCategory(categoryid)) {
					FEDERATION fede = FEDERATION.parseFederationFromCategoryID(categoryid);
					if(fede != null)
						return c.getString(fede.getGameModeTitle());
					return "";
				} else {
					return "Funbridge";
				}
		}
	}

	/**
	 * Does nothing unless LOGD; otherwise uses the caller's file as the tag and prefixes the
	 * method and line number from trace.
	 */
	public static void log(String str) {
		if (Utils.LOGD) {
			String[] head = trace(Thread.currentThread().getStackTrace(), 3);
			Log.d(head[0], head[1] + str);
		}
	}

	/**
	 * Returns {file name, method[line]} for the stack frame at index, or null when the array or
	 * that frame is null.
	 */
	public static String[] trace(StackTraceElement[] traceEE, int index) {
		if (traceEE != null && traceEE.length >= index) {
			StackTraceElement traceE = traceEE[index];
			if (traceE != null) {
				return new String[]{traceEE[index].getFileName(), traceEE[index].getMethodName() + "[" + traceEE[index].getLineNumber() + "]"};
			}
		}
		return null;
	}

	/**
	 * Scales an animation duration by the animationSpeed preference: f × (1.5 − speed). With the
	 * default 0.5 the duration is unchanged, speed 1.0 halves it and speed 0 makes it 1.5 times
	 * longer.
	 */
	public static final float getMoveDurationF(float f, SharedPreferences pref) {
		float animationSpeed = pref.getFloat("animationSpeed", 0.5f);
		return (((1.0f - animationSpeed) - 0.5f) * f) + f;
	}

	/**
	 * Millisecond version with another curve: f × (1.8 − speed). Example: 1000 ms at speed 0.5
	 * gives 1300 ms, at speed 1.0 gives 800 ms.
	 */
	public static final long getMoveDurationL(long f, SharedPreferences pref) {
		float ff = f / 1000.0f;
		float animationSpeed = pref.getFloat("animationSpeed", 0.5f);
		return (long)(1000.0f*(ff+(((1.0f - animationSpeed) - 0.2f) * ff)));
	}
	/**
	 * Computes the language once from the default locale and caches it in localLanguage.
	 */
	public static LANGAGE getLocalLanguage() {
		if (localLanguage==null) {
			localLanguage = getMyLanguage();
		}
		return localLanguage;
	}
	/**
	 * Matches the default locale's language code ignoring case; Chinese is told apart by the full
	 * locale text zh_CN or zh_TW, so other Chinese variants, like any language not listed, fall
	 * back to EN.
	 */
	private static LANGAGE getMyLanguage() {
		Locale l = Locale.getDefault();
		if (l.getLanguage().compareToIgnoreCase("fr")==0) {
			return LANGAGE.FR;
		}
		else if (l.getLanguage().compareToIgnoreCase("nl")==0) {
			return LANGAGE.NL;
		}
		else if (l.getLanguage().compareToIgnoreCase("ja")==0) {
			return LANGAGE.JA;
		}
		else if (l.getLanguage().compareToIgnoreCase("it")==0) {
			return LANGAGE.IT;
		}
		else if (l.getLanguage().compareToIgnoreCase("es")==0) {
			return LANGAGE.ES;
		}
		else if (l.getLanguage().compareToIgnoreCase("pl")==0) {
			return LANGAGE.PL;
		}
		else if (l.getLanguage().compareToIgnoreCase("da")==0) {
			return LANGAGE.DA;
		}
		else if (l.getLanguage().compareToIgnoreCase("de")==0) {
			return LANGAGE.DE;
		}
		else if (l.getLanguage().compareToIgnoreCase("sv")==0) {
			return LANGAGE.SV;
		}
		else if (l.getLanguage().compareToIgnoreCase("nb")==0) {
			return LANGAGE.NB;
		}
		else if (l.toString().compareToIgnoreCase("zh_CN")==0) {
			return LANGAGE.CN;
		}
		else if (l.toString().compareToIgnoreCase("zh_TW")==0) {
			return LANGAGE.TW;
		}
		else if (l.getLanguage().compareToIgnoreCase("pt")==0) {
			return LANGAGE.PT;
		}
		else {
			return LANGAGE.EN;
		}
	}


	/**
	 * Unlike getLocalLanguage, only French and Dutch are recognised here; every other language
	 * gives "en".
	 */
	public static String getLanguage() {

		String lgd = Locale.getDefault().getLanguage();

		if (lgd.contains("fr")) return "fr";
		else if (lgd.contains("nl")) return "nl";
		else return "en";

	}

	/**
	 * Multiplies the server's slow event frequency by 1000 and truncates, so 2.5 gives 2500.
	 */
	public static long getTsBetweenGetEvents() {
		return Double.valueOf(CurrentSession.getContextInfo().frequencyEventSlow*1000.0).longValue();
	}

	/**
	 * Federation categories and category 9 always allow replay; every other category follows the
	 * session setting.
	 */
	public static boolean isReplayEnable(long idCategory) {
		if (FEDERATION.isFederationTournamentCategory(idCategory) || 9L == idCategory) {
			return true;
		}else{
			return CurrentSession.isReplayEnable();
		}
	}

	/**
	 * Display name of a country-only locale in the default language, trimmed.
	 */
	public static String getLocalisedCountryName(String countryCode) {
		Locale loc = new Locale("", countryCode);
		String s = loc.getDisplayName();
		return (s == null ? "-" : s.trim());
	}

	/**
	 * Maps the vulnerability character through Constants and formats the resulting value.
	 */
	public static String formatVulnerabilityStr(Context context, char vuln) {
		return formatVulnerabilityStr(context, Constants.getEnumVulnerabiliteForChar(vuln));
	}

	/**
	 * N/S or E/W with localised seat letters, the all or none labels, or the dash for null and any
	 * other value.
	 */
	public static String formatVulnerabilityStr(Context context, Constants.EnumVulnerabilite vuln) {
		if(vuln == null)
			return context.getString(R.string.FBtiret);
		switch (vuln) {
			case NordSud:
				return context.getString(R.string.N)+"/"+context.getString(R.string.S);
			case EstOuest:
				return context.getString(R.string.E)+"/"+context.getString(R.string.W);
			case All:
				return context.getString(R.string.All);
			case None:
				return context.getString(R.string.None);
			default:
				return context.getString(R.string.FBtiret);
		}
	}

	/**
	 * Signed over/under-trick count: 0 gives "=", 2 gives "+2", −1 gives "-1".
	 */
	public static String FormatOverTrick(int nbre) {

		if (nbre == 0 )
			return "=";

		return new DecimalFormat("+#;-#").format(nbre);
	}

	/**
	 * Replaces each two-character suit marker (#C, #H, #S, #D, #N, in either case) with a suit
	 * image, or the language's no-trump image, spanning both characters; the text itself is
	 * unchanged, only spans are added.
	 */
	public static Spannable  formatStringArgine(Context context,String s){
		Spannable  k = new SpannableStringBuilder(s);

		int i = 0;
		int c = 2;

		testSpan(s, "#C", context, R.drawable.c, k, c, i);
		testSpan(s, "#c", context, R.drawable.c, k, c, i);


		testSpan(s, "#H", context, R.drawable.h, k, c, i);
		testSpan(s, "#h", context, R.drawable.h, k, c, i);

		testSpan(s, "#S", context, R.drawable.s, k, c, i);
		testSpan(s, "#s", context, R.drawable.s, k, c, i);

		testSpan(s, "#D", context, R.drawable.d, k, c, i);
		testSpan(s, "#d", context, R.drawable.d, k, c, i);

		testSpan(s, "#N", context, getNTforArgine(), k, c, i);
		testSpan(s, "#n", context, getNTforArgine(), k, c, i);
		return k;
	}

	/**
	 * Adds a NonBreakingSpan from the character before each slash to the character after it,
	 * clipped to the string, so "A/B" gets one span over all three characters; _s must be the text
	 * k was built from, since the indexes come from _s.
	 */
	public static Spannable replaceSlashesBySpan(String _s, Spannable k) {
		// keep the characters around each slash on the same line

		int i = 0;
		while (true) {
			i = _s.indexOf('/', i);
			if (i == -1) {
				break;
			}
			int a = i > 0 ? i - 1 : 0;
			int aEnd = (i + 2) < _s.length() ? i + 2 : _s.length();

			k.setSpan(new NonBreakingSpan(), a, aEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			Utils.log("SLASH FOUND ==> " + _s.substring(a, aEnd));
			// Continues after this slash so each one is handled once.
			i++;

		}
		return k;
	}

	/**
	 * Two passes over the same text: first every '{' followed by a suit letter C, H, S or D gets a
	 * NonBreakingCardSpan widened to the surrounding space-delimited word; then every slash gets a
	 * NonBreakingSpan over its neighbours unless a ReplacementSpan already covers that area. s
	 * must match the text held by k.
	 */
	public static Spannable formatCommentaires(final String s, Spannable k, Context context) {
		int i = 0;
		char dStart = '{';
		Utils.log("IN="+s);

		char[] couleurs = {'C','H','S','D'};
		boolean match = false;

		while (true) {
			i = s.indexOf(dStart, i);
			if (i == -1) {
				break;
			}
			// Default card span end is three characters after '{', clipped to the string, before
			// the widening below.
			int max = i+3 < s.length() ? i+3 : s.length();

			match = false;

			for (int y=0;y<couleurs.length;y++) {
				char car = couleurs[y];
				if (s.charAt(i+1) == car) {
					match  = true;
				}
			}

			if (match == true) {
				int startIx = i, endIx = max;

				// extend the card span to the surrounding word
				while(startIx > 0) {
					char ss = s.charAt(startIx-1) ;
					if ( ss == ' ') {
						break;
					}
					startIx--;
				}

				// Widens to the right up to the next space or the end of the text.
				while (endIx < s.length()) {
					char ss = s.charAt(endIx);
					if (ss == ' ') {
						break;
					}
					endIx++;
				}

				NonBreakingCardSpan cS = new NonBreakingCardSpan(s.substring(startIx,endIx),startIx,endIx,context);
				k.setSpan(cS, startIx, endIx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) ;

			}
			// Steps past '{' and its suit letter.
			i+=2;
		}

		i = 0;

		char a = '/';
		while (true) {
			i = s.indexOf(a, i);
			if (i == -1) {
				return k;
			}
			int aStart = i > 0 ? i - 1 : 0;
			int aEnd = (i + 2) < s.length() ? i + 2 : s.length();

			// check for another span in this area
			ReplacementSpan[] spans2 = k.getSpans(aStart, aEnd, ReplacementSpan.class);
			// A slash inside an existing span is left alone, so the spans never overlap.
			if(spans2.length == 0) {
				k.setSpan(new NonBreakingSpan(), aStart, aEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			// Steps over the slash and the character after it.
			i += 2;
		}
	}

	/**
	 * Formats end-of-deal text: placeholder markers are first replaced by text (checkCardFormat),
	 * then each remaining {…} marker of two or more characters, or exactly {X}, becomes a scaled
	 * bid image, and single-letter suit markers such as {H} become suit images. size picks the
	 * smaller icon: tablets use dp30 or dp24, phones dp25 or dp16.
	 */
	public static Spannable formatStringFinDeDonne(Context c,String _s, Boolean size){
		int i  = 0;

		_s = checkCardFormat(c, _s);

		//taille images
		// is Tablette
		int re = R.dimen.dp25;
		if (c.getResources().getBoolean(R.bool.isTablette)) {
			re = R.dimen.dp30;
			if(size){
				re = R.dimen.dp24;
			}
		}else{// is Phone
			re = R.dimen.dp25;
			if(size){
				re = R.dimen.dp16;
			}
		}
		int imgSize = Float.valueOf(c.getResources().getDimension(re)).intValue();

		// Spans are built on the already substituted text, so their indexes match _s.
		Spannable  k = new SpannableStringBuilder(_s);

		{
			Matcher matcher = Pattern.compile("\\{(.*?)\\}").matcher(_s);
			while (matcher.find()) {
				String contractS = _s.substring(matcher.start()+1, matcher.end()-1);

				// Single-letter markers other than {X} are skipped here; the testSpan calls below
				// cover {C}, {H}, {S}, {D} and {N} with a three-character span.
				if(contractS.length() >=2 || contractS.equals("X")){
					Bitmap iconSprite = Bitmap.createScaledBitmap(
							CacheBids.loadBids(c, contractS),
							imgSize, imgSize, true);
					ImageSpan imageSpan = new ImageSpan(c, iconSprite);
					k.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				}
			}
		}

		testSpan(_s,"{C}", c, R.drawable.c, k,3,i);
		testSpan(_s,"{H}", c,R.drawable.h, k,3,i);
		testSpan(_s, "{S}", c,R.drawable.s, k,3,i);
		testSpan(_s, "{D}", c,R.drawable.d, k,3,i);
		testSpan(_s, "{N}", c,getNTforArgine(), k,3,i);

		return k;
	}

	/*
	 * Replaces the {card..}, {player..} and {suit..} markers with their display text.
	 */
	private static String checkCardFormat(Context context, String str){

		// Format
		StringBuffer output = new StringBuffer();
		// Same marker syntax as formatStringFinDeDonne: text between braces, matched lazily so two
		// markers on one line stay separate.
		Pattern pattern = Pattern.compile("\\{(.*?)\\}");
		Matcher matcher = pattern.matcher(str);
		while (matcher.find()) {
			String data = str.substring(matcher.start()+1, matcher.end()-1);
			// A {…card..} marker is replaced by the text CacheEntame returns for its last two
			// characters, so "{cardAS}" uses "AS".
			if(data.contains("card")){
				String cardReplace = data.substring(data.length() - 2);
				String card = CacheEntame.loadEntame(context, cardReplace);
				// appendReplacement treats '$' and '\' in the replacement as group references and
				// escapes, so a replacement containing them is altered or makes the call throw.
				matcher.appendReplacement(output, card);
			}else if(data.contains("player")){
				// Player and suit markers use their last character, formatted by UtilsKT.
				String card = data.substring(data.length() - 1);
				if(!card.isEmpty()){
					String cardReplace = UtilsKT.Companion.formatPlayer(context, card.charAt(0));
					matcher.appendReplacement(output, cardReplace);
				}
			}else if(data.contains("suit")){
				String card = data.substring(data.length() - 1);
				if(!card.isEmpty()){
					String cardReplace = UtilsKT.Companion.formatSuit(context, card.charAt(0));
					matcher.appendReplacement(output, cardReplace);
				}
			}
		}
		// Markers matching none of the three kinds were never replaced and reach the output
		// unchanged through appendTail.
		matcher.appendTail(output);

		return output.toString();
	}

    /**
     * Replaces each {…} marker of at least two characters with a bid image from CacheBids scaled
     * to dp30; shorter markers stay as text.
     */
    public static Spannable formatBidsIn(Context context, String _s) {

        Spannable k = new SpannableStringBuilder(_s);

        int iconSize = Float.valueOf(context.getResources().getDimension(R.dimen.dp30)).intValue();

        Pattern pattern = Pattern.compile("\\{(.*?)\\}");
        Matcher matcher = pattern.matcher(_s);
        while (matcher.find()) {
            String contractS = _s.substring(matcher.start()+1, matcher.end()-1);

            Utils.log("contractS:"+contractS);
            if(contractS.length() <2 ){ continue; }

			Bitmap iconSprite = Bitmap.createScaledBitmap(CacheBids.loadBitmap(context, contractS,false),
                    iconSize, iconSize, true);
            ImageSpan imageSpan = new ImageSpan(context, iconSprite);
            k.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        }
        return k;
    }

	/**
	 * Suit character to drawable id; anything other than C, H, S or D gives the forfeit drawable.
	 * The context is not used.
	 */
	public static int getIdImageCouleur(Context c,char coul)
	{
		char[] couleurs = {'C','H','S','D'};
		int[] idimg = {R.drawable.c, R.drawable.h, R.drawable.s, R.drawable.d};
		int forfait = R.drawable.forfait;

		for (int i=0;i<couleurs.length;i++) {
			if (couleurs[i] == coul) {
				return idimg[i];
			}
		}
		return forfait;
	}
	/**
	 * Any color other than spade, heart or club gives the diamond icon; a null color throws in the
	 * switch.
	 */
	public static int getCardColorImageRef(Constants.EnumCardColors c) {
		switch (c) {
			case eSpade:
				return R.drawable.s;
			case eHeart:
				return R.drawable.h;
			case eClub:
				return R.drawable.c;
			default:
				return R.drawable.d;
		}
	}

	/**
	 * Decodes a new bitmap on every call; nothing is cached.
	 */
	public static Bitmap getImgCouleur(Context c,char coul) {
		int id = getIdImageCouleur(c, coul);
		return BitmapFactory.decodeResource(c.getResources(), id);
	}


	/**
	 * Replaces each '¤' with '-', drops one leading and one trailing '-', then trims, so "¤ Title
	 * ¤" gives "Title".
	 */
	public static String formatStringLinChapterTheme(String name) {
			name = name.replaceAll("¤", "-");
			if (name.startsWith("-")) {
				name = name.substring(1, name.length());
			}
			if (name.endsWith("-")) {
				name = name.substring(0, name.length() - 1);
			}
			return name.trim();
	}

	/**
	 * Server switching is allowed when the session allows it or in debug mode.
	 */
	public static boolean canChangeServer() {
		return CurrentSession.serverChange || (LOGD);
	}

	/**
	 * Case-insensitive match on the enum's text form; null or unknown input gives UNDEFINED.
	 */
	public static Constants.AD_TYPE getAdTypeForString(String type) {
		if(type != null) {
			for(Constants.AD_TYPE t : Constants.AD_TYPE.values()) {
				if(t.toString().equalsIgnoreCase(type)) {
					return (t);
				}
			}
		}
		return (Constants.AD_TYPE.UNDEFINED);
	}


	/**
	 * Concatenates the two parts with the regular face on the first and the extra-bold face on
	 * boldPortion; span bounds come from boldPortion's length, so it must not be null.
	 */
	public static SpannableString formatInBold(Context c, String string2beFormated, String boldPortion) {

		SpannableString mSpannable = new SpannableString(string2beFormated + boldPortion) ;
		Typeface regular = Constants.getTfRegular(c) ;
		Typeface bold = Constants.getTfXBold(c) ;
		CustomTypeFaceSpan tfRegular = new CustomTypeFaceSpan(regular);
		CustomTypeFaceSpan tfBold = new CustomTypeFaceSpan(bold);		
		mSpannable.setSpan(tfRegular, 0, mSpannable.length() - boldPortion.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		mSpannable.setSpan(tfBold, mSpannable.length() - boldPortion.length(), mSpannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		

		return mSpannable ;
	}

    /**
     * Context-last overload with the faces swapped: the first part is extra-bold and boldPortion
     * regular.
     */
    public static SpannableString formatInBold(String string2beFormated, String boldPortion, Context c) {

        SpannableString mSpannable = new SpannableString(string2beFormated + boldPortion) ;
        Typeface regular = Constants.getTfRegular(c) ;
        Typeface bold = Constants.getTfXBold(c) ;
        CustomTypeFaceSpan tfRegular = new CustomTypeFaceSpan(regular);
        CustomTypeFaceSpan tfBold = new CustomTypeFaceSpan(bold);
        mSpannable.setSpan(tfBold, 0, mSpannable.length() - boldPortion.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mSpannable.setSpan(tfRegular, mSpannable.length() - boldPortion.length(), mSpannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        return mSpannable ;
    }

	/**
	 * Transforme un string template : deal_comment:12345
	 * General => std chat
	 * Deal comment => en fonction de la locale
	 * 
	 * @param templatte
	 */
	public static String formatChatroomName(Context c, String templatte, String defaultName) {
		
		// Turns a chatroom template into a display name: "general" gives the general comments
		// label and "deal_comment:<number>" the per-deal label.
		String name = "";
		if (templatte.equals("general"))
		{
			name = c.getString(R.string.commentsGeneral);
		}
		else if (templatte.startsWith("deal_comment:"))
		{
			// Text after the first colon is the deal number ("deal_comment:12345" gives 12345);
			// without it the dash is used.
			String[] tabString = templatte.split(":");
			String dealNb = "-";
			if (tabString.length >= 2)
				dealNb = tabString[1];
			name = c.getString(R.string.commentsOnDeal, dealNb); 
		}
		else
		{
			// Unknown templates fall back to defaultName and are only logged in debug mode.
			log("Utils.formatChatroomName() => the template (" + templatte + ") doesn't match with any known format, so de default chatroom name (" + defaultName + ") is used");
			name = defaultName;
		}
		
		return name;
	}
	
	/**
	 * Whole values drop the decimal part: 3.0 gives "3", 2.5 gives "2.5".
	 */
	public static String formatFloatScore (float score) {
		
		int tmpInt = (int) score ;
		
		if ( score == tmpInt ) {
			return "" + tmpInt ;
		}
		
		return "" + score ;
	}
	
	/**
	 * Adds "+" to positive scores only: 3 gives "+3", −1.5 gives "-1.5", 0 gives "0".
	 */
	public static String formatFloatScoreIMP (float score) {
		
		int tmpInt = (int) score ;
		String sign = "+" ;
				
		if ( score == tmpInt ) {
			return (score > 0 ? sign : "") + tmpInt ;
		}
		
		return (score > 0 ? sign : "") + score ;
	}
	
	/**
	 * Negative scores show the dash; zero and above go through formatFloatScore.
	 */
	public static String formatPositiveFloatScore (float score, Context c) {
		
		if ( score >= 0 ) {
			return formatFloatScore(score) ;
		}
		
		return c.getString(R.string.FBtiret) ;
	}
	
	/**
	 * Same guard as formatPositiveFloatScore with the signed IMP form.
	 */
	public static String formatPositiveFloatScoreIMP (float score, Context c) {
		
		if ( score >= 0 ) {
			return formatFloatScoreIMP(score) ;
		}
		
		return c.getString(R.string.FBtiret) ;
	}

	/**
	 * Maps the server's score type name to the numeric type (IMP 2, VP 3, MP 1); null and other
	 * names give the dash.
	 */
	public static String formatScoreForType(Context c, float score, String tournamentScoreType) {
		if (tournamentScoreType != null) {
			switch (tournamentScoreType) {
				case "IMP":
					return formatScoreForType(c, score, 2);
				case "VP":
					return formatScoreForType(c, score, 3);
				case "MP":
					return formatScoreForType(c, score, 1);
			}
		}
		return c.getString(R.string.FBtiret);
	}

	/**
	 * Type 1 is a match-point fraction shown as a percentage without unit and with numberOfPlayers
	 * −1, so 0 shows "-" and 0.25 "25.00"; types 2 and 3 print the plain score.
	 */
	public static String formatScoreForType(Context c, float score, int tournamentScoreType) {
		switch (tournamentScoreType) {
			case 1:
				return formatResult(1, score, false,-1);
			case 2:
				return formatFloatScore(score);
			case 3:
				return formatFloatScore(score);
		}
		return c.getString(R.string.FBtiret);
	}
	
	/**
	 * Retourne le joueur suivant
	 * 
	 * @param currentPlayer
	 */
	public static Constants.EnumPlayer getNextPlayerAfter (Constants.EnumPlayer currentPlayer) {
		
		// Clockwise order N→E→S→W→N; null or any other value gives ePlayerUndefined.
		if ( currentPlayer != null ) {
			switch ( currentPlayer ) {
			case ePlayerNorth:
				return Constants.EnumPlayer.ePlayerEast ;
				
			case ePlayerEast:
				return Constants.EnumPlayer.ePlayerSouth ;
				
			case ePlayerSouth:
				return Constants.EnumPlayer.ePlayerWest ;
				
			case ePlayerWest:
				return Constants.EnumPlayer.ePlayerNorth ;

				default:
					break;
			}
		}
		
		return Constants.EnumPlayer.ePlayerUndefined ;
	}
	
	
	/**
	 * Pour lafficage des Sans Atout suivant la langue
	 */
	private static int getNTforArgine() {
		// Same language groups as getIntTiledIndexSA; the empty ';' statements fall through to the
		// next case.
		LANGAGE lang = getLocalLanguage() ;
		
		switch ( lang ) {
		case ES :;
		case PT : return R.drawable.st ; 
		case NL :;
		case IT :;
		case FR : return R.drawable.sa ;
		case PL : return R.drawable.ba ;
		case DA : return R.drawable.ut ;
		default:
			break;
		}
		
		return R.drawable.nt ;
	}

	/**
	 * Only the first occurrence of key gets the image span.
	 */
	public static Spannable replaceKeyByImage (Context c, String text, String key, int resId) {
		return replaceKeyByImage(c, text, new SpannableStringBuilder(text), key, resId) ;
	}
	
	public static Spannable replaceKeyByImage (Context c, String text, Spannable spannableString, String key, int resId) {

		int indexOfKey = text.indexOf(key) ;
		if (indexOfKey != -1) {
			ImageSpan imgSpan = new ImageSpan(c, resId) ;
			spannableString.setSpan(imgSpan, indexOfKey, indexOfKey + key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}

		return spannableString ;
	}
	
	public static Spannable replaceKeyByUrlLink (Context c, String text, String key, ClickableSpan onClick) {
		
		return replaceKeyByUrlLink(c, text, new SpannableStringBuilder(text), key, onClick) ;
	}
	
	/**
	 * Makes the first occurrence of key clickable with the given span; later occurrences stay
	 * plain text.
	 */
	public static Spannable replaceKeyByUrlLink (Context c, String text, Spannable spannableString, String key, ClickableSpan onClick) {

		int indexOfKey = text.indexOf(key) ;
		if (indexOfKey != -1) {
			spannableString.setSpan(onClick, indexOfKey, indexOfKey + key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}

		return spannableString ;
	}

	/**
	 * Puts an image span on every occurrence of keyWord, from index + startIndexOffset to index +
	 * endIndexOffset, so the offsets decide how many characters the image covers (2 for "#C", 3
	 * for "{C}"); images come from getBitmap's cache.
	 */
	private static void testSpan (String phrase, String keyWord, Context c, int resId, Spannable spannableString, int endIndexOffset, int startIndexOffset) {
		int i = phrase.indexOf(keyWord) ;
		while (i != -1) {
			Bitmap b = getBitmap(c, resId) ;

			ImageSpan imgSpan = new ImageSpan(c, b) ;
			spannableString.setSpan(imgSpan, phrase.indexOf(keyWord, i) + startIndexOffset, phrase.indexOf(keyWord, i) + endIndexOffset, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			// The search resumes one character later, so overlapping occurrences are also found.
			i = phrase.indexOf(keyWord, i + 1) ;
		}
	}

	/**
	 * Returns a cached dp20 square bitmap for each suit, decoded from the ico_* drawables rather
	 * than from resId; every other id shares ntBitmap, 1.675 times as wide as it is high and
	 * created from the first such id requested. Sizes stay those of the first call.
	 */
	private static Bitmap getBitmap(Context c, int resId) {
		int ride = Float.valueOf(c.getResources().getDimension(R.dimen.dp20)).intValue();
		if (resId == R.drawable.s) {
			if (sBitmap == null) {
				Bitmap b = BitmapFactory.decodeResource(c.getResources(), R.drawable.ico_pique) ;
				sBitmap = Bitmap.createScaledBitmap(b, ride, ride, true) ;
			}
			return sBitmap ;
		} else if (resId == R.drawable.d) {
			if (dBitmap == null) {
				Bitmap b = BitmapFactory.decodeResource(c.getResources(), R.drawable.ico_carreau) ;
				dBitmap = Bitmap.createScaledBitmap(b, ride, ride, true) ;
			}
			return dBitmap ;
		} else if (resId == R.drawable.h) {
			if (hBitmap == null) {
				Bitmap b = BitmapFactory.decodeResource(c.getResources(), R.drawable.ico_coeur) ;
				hBitmap = Bitmap.createScaledBitmap(b, ride, ride, true) ;
			}
			return hBitmap ;
		} else if (resId == R.drawable.c) {
			if (cBitmap == null) {
				Bitmap b = BitmapFactory.decodeResource(c.getResources(), R.drawable.ico_trefle) ;
				cBitmap = Bitmap.createScaledBitmap(b, ride, ride, true) ;
			}
			return cBitmap ;
		} else {
			if (ntBitmap == null) {
				Bitmap b = BitmapFactory.decodeResource(c.getResources(), resId) ;
				// le Sans Atout est plus large que haut
				int rideWidth = Float.valueOf(ride * 1.675f).intValue();
				ntBitmap = Bitmap.createScaledBitmap(b, rideWidth, ride, true) ;
			}
			return ntBitmap ;
		}
    }
	
	/**
	 * Like testSpan but only for the first occurrence, at dp30 square, decoding the resource on
	 * every call.
	 */
	private static void testSpanBitmap (String phrase, String keyWord, Context c, int resId, Spannable spannableString, int endIndexOffset, int startIndexOffset) {
		if (phrase.indexOf(keyWord) != -1) { 
			int ride = Float.valueOf(c.getResources().getDimension(R.dimen.dp30)).intValue();
			Bitmap b = BitmapFactory.decodeResource(c.getResources(), resId) ;
			
			Bitmap bNew = Bitmap.createScaledBitmap(b, ride, ride, true) ;

			ImageSpan imgSpan = new ImageSpan(c, bNew);
			spannableString.setSpan(imgSpan, phrase.indexOf(keyWord) + startIndexOffset, phrase.indexOf(keyWord) + endIndexOffset, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}
	}
	
	/**
	 * Retourne le mois courant
	 * en fonction de la Time zone fournie
	 * 
	 * false=>utc
	 */
	public static String formatCurrentMonth( boolean localTimeZone ) {
		
		// Month name for the current moment in the chosen zone, capitalised.
		Calendar c = Calendar.getInstance();
		c.setTimeZone(localTimeZone ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC"));
		// Calendar.MONTH is 0-based, matching the array from getMonthsFirstLetterMaj.
		return getMonthsFirstLetterMaj()[c.get(Calendar.MONTH)];
	}
	
	/**
	 * Retourne les mois de l'année
	 */
	public static String[] getMonths() {
		// DateFormatSymbols.getMonths returns 13 entries; the last one is empty, for calendars
		// with a thirteenth month.
		DateFormatSymbols dfs = new DateFormatSymbols();
		String [] months = dfs.getMonths();
		
		return months;
	}

	/**
	 * monthIndex is 0-based; 12 gives the empty thirteenth entry and larger values throw.
	 */
	public static String getMonthFirstLetterMaj(int monthIndex) {
		return getMonthsFirstLetterMaj()[monthIndex];
	}
	
	/**
	 * Retourne les mois de l'année
	 * avec leur premiere lettre en majuscule
	 */
	public static String[] getMonthsFirstLetterMaj() {
		
		// Upper-cases only the first letter of each month; the empty thirteenth entry stays empty.
		String [] months = getMonths();
		String[] _months = new String[months.length];
		
		for( int i = 0; i < months.length; i++) {
			if( months[i].length() > 1 )
				_months[i] = months[i].substring(0, 1).toUpperCase() + months[i].substring(1);
			else if (months[i].length() == 0) {
				_months[i] = "";
			} else {
				_months[i] = months[i].toUpperCase();
			}
		}
		
		return _months;
	}
	
	/**
	 * Formats a duration: whole days from delta / 86,400,000, then hours, minutes and seconds read
	 * from a UTC calendar set to delta, which gives the remainder within the day. Zero parts are
	 * left out except seconds, which always appear. Example: 90,061,000 ms gives 1 day, 1 hour, 1
	 * minute and 1 second with the localised unit letters. Negative deltas give the dash and a
	 * null context "-".
	 */
	public static String formatRemainingTime(Context c, long timeDelta) {
		
		if ( c == null ) {
			return "-" ;
		}
		
		if ( timeDelta < 0 ) {
			return c.getString(R.string.FBtiret) ;
		}
		
		
		Calendar cal = Calendar.getInstance() ;
		cal.setTimeInMillis(timeDelta) ;
		cal.setTimeZone(TimeZone.getTimeZone("UTC")) ;
		
		int day = (int)(timeDelta / 86400000) ;
		int hour =  cal.get(Calendar.HOUR_OF_DAY) ;
		int min =  cal.get(Calendar.MINUTE) ;
		int sec = cal.get(Calendar.SECOND) ;
		
		String space = c.getString(R.string.FBespace) ;
		
		String out = "" ;

		if (day > 0) {
			out += day + c.getString(R.string.d) + space ;
		}
		
		if (hour > 0) {
			out += hour + c.getString(R.string.hour) + space  ;
		}
		
		if (min > 0) {
			out += min + c.getString(R.string.m) + space ;
		}
		
		out += sec + c.getString(R.string.sec) ;
		
		return out ;
	}

	/**
	 * Same as above, but with localTimeZone true the hour, minute and second fields are read in
	 * the device zone, so they include its offset from UTC.
	 */
	public static String formatRemainingTime(Context c, long timeDelta,boolean localTimeZone) {
	
		if ( c == null ) {
			return "-" ;
		}
		
		if ( timeDelta < 0 ) {
			return c.getString(R.string.FBtiret) ;
		}
		
		Calendar cal = Calendar.getInstance() ;
		cal.setTimeInMillis(timeDelta) ;
		cal.setTimeZone(localTimeZone ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC")) ;
		
		int day = (int)(timeDelta / 86400000) ;
		int hour =  cal.get(Calendar.HOUR_OF_DAY) ;
		int min =  cal.get(Calendar.MINUTE) ;
		int sec = cal.get(Calendar.SECOND) ;
		
		String space = c.getString(R.string.FBespace) ;
		
		String out = "" ;

		if (day > 0) {
			out += day + c.getString(R.string.d) + space ;
		}
		
		if (hour > 0) {
			out += hour + c.getString(R.string.hour) + space  ;
		}
		
		if (min > 0) {
			out += min + c.getString(R.string.m) + space ;
		}
		
		out += sec + c.getString(R.string.sec) ;
		
		return out ;
	
}
	
	/**
	 * Seconds appear only when days, hours and minutes are all zero; 90 s gives "1" and the minute
	 * letter, with no seconds.
	 */
	public static String formatRemainingTimeSec(Context c, long timeDelta) {
		
		if ( c == null ) {
			return "-" ;
		}
		
		if ( timeDelta < 0 ) {
			return c.getString(R.string.FBtiret) ;
		}
		
		
		Calendar cal = Calendar.getInstance() ;
		cal.setTimeInMillis(timeDelta) ;
		cal.setTimeZone(TimeZone.getTimeZone("UTC")) ;
		
		int day = (int)(timeDelta / 86400000) ;
		int hour =  cal.get(Calendar.HOUR_OF_DAY) ;
		int min =  cal.get(Calendar.MINUTE) ;
		int sec = cal.get(Calendar.SECOND) ;
		
		String space = c.getString(R.string.FBespace) ;
		
		String out = "" ;

		if (day > 0) {
			out += day + c.getString(R.string.d) + space ;
		}
		
		if (hour > 0) {
			out += hour + c.getString(R.string.hour) + space  ;
		}
		
		if (min > 0) {
			out += min + c.getString(R.string.m) + space ;
		}
		
		if ( out.equals("")) out += sec + c.getString(R.string.sec) ;
		
		return out ;
	}
	
	/**
	 * 
	 * @param c
	 * @param timeDelta receives a delta time
	 */
	public static String formatRemainingTimeJHHMM(Context c, long timeDelta) {
		
		// Days, hours and minutes only; a delta under one minute returns an empty string.
		if ( c == null ) {
			return "-" ;
		}
		
		if ( timeDelta < 0 ) {
			return c.getString(R.string.FBtiret) ;
		}
		
		Calendar cal = Calendar.getInstance() ;
		cal.setTimeInMillis(timeDelta) ;
		cal.setTimeZone(TimeZone.getTimeZone("UTC")) ;
		
		int day = (int)(timeDelta / 86400000) ;
		int hour =  cal.get(Calendar.HOUR_OF_DAY) ;
		int min =  cal.get(Calendar.MINUTE) ;
		
		String space = c.getString(R.string.FBespace) ;
		
		String out = "" ;

		if (day > 0) {
			out += day + c.getString(R.string.d) + space ;
		}
		
		if (hour > 0) {
			out += hour + c.getString(R.string.hour) + space  ;
		}
		
		if (min > 0) {
			out += min + c.getString(R.string.m);
		}
		
		return out ;
	}
	
	/**
	 * 
	 * @param c
	 * @param timeDelta receives a delta time
	 */
	public static String formatRemainingTimeJHHMM(Context c, long timeDelta, boolean localTimeZone) {
		
		// Zone-selectable variant; with local time the hour and minute fields include the device
		// zone's offset.
		if ( c == null ) {
			return "-" ;
		}
		
		if ( timeDelta < 0 ) {
			return c.getString(R.string.FBtiret) ;
		}
		
		Calendar cal = Calendar.getInstance() ;
		cal.setTimeInMillis(timeDelta) ;
		cal.setTimeZone(localTimeZone ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC")) ;
		
		int day = (int)(timeDelta / 86400000) ;
		int hour =  cal.get(Calendar.HOUR_OF_DAY) ;
		int min =  cal.get(Calendar.MINUTE) ;
		
		String space = c.getString(R.string.FBespace) ;
		
		String out = "" ;

		if (day > 0) {
			out += day + c.getString(R.string.d) + space ;
		}
		
		if (hour > 0) {
			out += hour + c.getString(R.string.hour) + space  ;
		}
		
		if (min > 0) {
			out += min + c.getString(R.string.m);
		}
		
		return out ;
	}
	
	
	/**
	 * 
	 * @param time
	 * @param currentTime
	 *
	 * @param localTimeZone true:in local Time Zone
	 */
	public static String formatHeureHHMM(long time, long currentTime, boolean localTimeZone) {
		// Both calendars use the same zone, so the day comparison below is made in one frame.
		Calendar calTime = Calendar.getInstance() ;
		Calendar calCurrentTime = Calendar.getInstance() ;
		calTime.setTimeInMillis(time);
		calTime.setTimeZone( localTimeZone ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC"));
		calCurrentTime.setTimeInMillis(currentTime) ;
		calCurrentTime.setTimeZone( localTimeZone ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC")) ;
		
		int heures = calTime.get(Calendar.HOUR_OF_DAY);
		int minutes = calTime.get(Calendar.MINUTE) ;
		String sH = "" + heures ;
		String sM = "" + minutes ;
		
		// Zero-pads single digits: 9 and 5 become "09:05".
		if ( sH.length() != 2 ) sH="0" + sH ;
		if ( sM.length() != 2 ) sM="0" + sM ;

		
		String dayString = null ;
		
		// le jour de l'heure à comparer est différent du jour de currentTime => on précise le jour
		if (calTime.get(Calendar.YEAR) != calCurrentTime.get(Calendar.YEAR) || calTime.get(Calendar.DAY_OF_YEAR) != calCurrentTime.get(Calendar.DAY_OF_YEAR)) {
			// A time on another day than currentTime gets the short weekday prefix, for example
			// "Mon 09:05" in English.
			dayString = calTime.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()) ;
		}

		
		if ( dayString != null ) {
			return dayString + " " + sH + ":" + sM ;
			
		}
		else {
			return sH + ":" + sM ;
		}
	}
	
	/**
	 * Affiche heures minutes secondes seules
	 * @param time
	 * @return "HH:MM:SS"
	 */
	public static String formatHHMMSS(long time) {
		// Always reads the device zone.
		Calendar calTime = Calendar.getInstance() ;
		calTime.setTimeInMillis(time);
		calTime.setTimeZone( TimeZone.getDefault() );
		
		int heures = calTime.get(Calendar.HOUR_OF_DAY);
		int minutes = calTime.get(Calendar.MINUTE) ;
		int sec = calTime.get(Calendar.SECOND) ;
		
		String sH = "" + heures ;
		String sM = "" + minutes ;
		String sSec = "" + sec ;
		
		if ( sH.length() != 2 ) sH="0" + sH ;
		if ( sM.length() != 2 ) sM="0" + sM ;
		if ( sSec.length() != 2 ) sSec="0" + sSec ;
		
		return sH + ":" + sM + ":" + sSec ;
	}
	
	/**HH:MM:SS
	 * 
	 * @param c
	 * @param time in millisec
	 * @param localTimezone true : local time else utc
	 */
	public static String formatHeureHHMMSS(Context c, long time, boolean localTimezone) {
		
		// HH:MM:SS with a day count in front when the value covers at least one day.
		Calendar calTime = Calendar.getInstance() ;
		calTime.setTimeInMillis(time);
		calTime.setTimeZone( localTimezone ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC") );
		
		// Whole days of the raw millisecond value, whatever the zone; 90,061,000 ms in UTC gives
		// "1", the day letter, then " 01:01:01".
		long jour = calTime.getTimeInMillis() / 86400000;
		
		int heures = calTime.get(Calendar.HOUR_OF_DAY);
		int minutes = calTime.get(Calendar.MINUTE) ;
		int sec = calTime.get(Calendar.SECOND) ;
		
		String jourString = null ;
		
		if ( jour != 0 ) jourString ="" + jour ;
		
		String sH = "" + heures ;
		String sM = "" + minutes ;
		String sSec = "" + sec ;
		
		if ( sH.length() != 2 ) sH="0" + sH ;
		if ( sM.length() != 2 ) sM="0" + sM ;
		if ( sSec.length() != 2 ) sSec="0" + sSec ;
		
		if( jourString!=null ) {
			return jourString + c.getString(R.string.d) + " " + sH + ":" + sM + ":" + sSec ;
		}
		else {
			return sH + ":" + sM + ":" + sSec ;
		}
	}
	
	public static String formatHeureDayHHMMSS(Context c, long time, boolean localTimezone) {
		
		Calendar calTime = Calendar.getInstance() ;
		calTime.setTimeInMillis(time);
		calTime.setTimeZone( localTimezone ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC") );
		
		long jour = calTime.getTimeInMillis() / 86400000;
		
		int heures = calTime.get(Calendar.HOUR_OF_DAY);
		int minutes = calTime.get(Calendar.MINUTE) ;
		int sec = calTime.get(Calendar.SECOND) ;
		
		String jourString = null ;
		
		// Day count with the singular or plural word and " - "; two days give "2 <days> - " before
		// the time.
		if ( jour != 0 ) jourString ="" + jour + " " + c.getString(jour > 1 ? R.string.durationDays : R.string.durationDay) + " - " ;
		
		String sH = "" + heures ;
		String sM = "" + minutes ;
		String sSec = "" + sec ;
		
		if ( sH.length() != 2 ) sH="0" + sH ;
		if ( sM.length() != 2 ) sM="0" + sM ;
		if ( sSec.length() != 2 ) sSec="0" + sSec ;
		
		if( jourString!=null ) {
			return jourString + " " + sH + ":" + sM + ":" + sSec ;
		}
		else {
			return sH + ":" + sM + ":" + sSec ;
		}
	}
	
	public static String formatHeureDHHMMSS(Context c, long time, boolean localTimezone) {
		
		Calendar calTime = Calendar.getInstance() ;
		calTime.setTimeInMillis(time);
		calTime.setTimeZone( localTimezone ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC") );
		
		long jour = calTime.getTimeInMillis() / 86400000;
		
		int heures = calTime.get(Calendar.HOUR_OF_DAY);
		int minutes = calTime.get(Calendar.MINUTE) ;
		int sec = calTime.get(Calendar.SECOND) ;
		
		String jourString = null ;
		
		// Example: 90,061,000 ms in UTC gives "1", the day letter, " - " and "01:01:01".
		if ( jour != 0 ) jourString ="" + jour + c.getString(R.string.d) + " - " ;
		
		String sH = "" + heures ;
		String sM = "" + minutes ;
		String sSec = "" + sec ;
		
		if ( sH.length() != 2 ) sH="0" + sH ;
		if ( sM.length() != 2 ) sM="0" + sM ;
		if ( sSec.length() != 2 ) sSec="0" + sSec ;
		
		if( jourString!=null ) {
			return jourString + sH + ":" + sM + ":" + sSec ;
		}
		else {
			return sH + ":" + sM + ":" + sSec ;
		}
	}
	
	/**
	 * Spells out days, hours and minutes with singular or plural words, skipping zero parts and
	 * separating with spaces: 1 day, 2 hours and 0 minutes give "1 <day> 2 <hours>", and zero
	 * gives an empty string. Hours and minutes come from the calendar in the chosen zone.
	 */
	public static String formatTournament(Context c, long time, boolean localTimezone) {
		
		Calendar calTime = Calendar.getInstance();
		calTime.setTimeInMillis(time);
		calTime.setTimeZone( localTimezone ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC") );
		
		long jour = calTime.getTimeInMillis() / 86400000;
		
		int heures = calTime.get(Calendar.HOUR_OF_DAY);
		int minutes = calTime.get(Calendar.MINUTE) ;
		
		StringBuilder sb = new StringBuilder();
		
		if ( jour != 0 ) {
			String jourString = c.getString(jour > 1 ? R.string.durationDays : R.string.durationDay);
			sb.append(jour).append(" ").append(jourString);
		}
		if ( heures != 0 ) {
			String heureString = c.getString(heures < 2 ? R.string.durationHour : R.string.durationHours);
			if (jour != 0) sb.append(" ");
			sb.append(heures).append(" ").append(heureString);
		}
		if ( minutes != 0 ) {
			String heureString = c.getString(minutes < 2 ? R.string.durationMinute : R.string.durationMinutes);
			if (heures != 0 || jour != 0) sb.append(" ");
			sb.append(minutes).append(" ").append(heureString);
		}

		
		return sb.toString();
	}
	
	/**
	 * Spells out a number of minutes: under 60 as minutes, under a day as hours plus the remaining
	 * minutes, otherwise days plus the remainder formatted recursively. Example: 1500 gives 1 day
	 * and 60 minutes, which becomes "1 <day> 1 <hour>". Minutes always use the plural word, even
	 * for 1.
	 */
	public static String getStrForNbMinutes (Context c, int nbMinutes) {
		
		if ( nbMinutes < 60 ) {
			return nbMinutes + c.getString(R.string.FBespace) + c.getString(R.string.durationMinutes) ;
			
		}
		else if ( nbMinutes < 60*24 ) {
			int nbMin = nbMinutes % 60 ;
			int nbH = nbMinutes / 60 ;
			
			return nbH + c.getString(R.string.FBespace) + c.getString(nbH < 2 ? R.string.durationHour : R.string.durationHours) + 
					(nbMin > 0 
							? c.getString(R.string.FBespace) + getStrForNbMinutes(c, nbMin) : "") ;
		}

		
		int nbMin = nbMinutes % 1440 ;
		int nbD = nbMinutes / 1440 ;
		
		String strD = nbD + c.getString(R.string.FBespace) + c.getString(nbD < 2 ? R.string.durationDay : R.string.durationDays) ;
		
		return strD + (nbMin > 0 ? c.getString(R.string.FBespace) + getStrForNbMinutes(c, nbMin) : "") ;
	}
	
	/**
	 * Short date in the default locale and device zone.
	 */
	public static String formatDateAvecSlashes( long timeInMilli ) {
		
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeInMilli);
		cal.setTimeZone(TimeZone.getDefault());
		return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(cal.getTime());
	}

    /**
     * Defaults forceLocal to false.
     */
    public static String formatDateMessage(Context context, long timeInMilli, boolean shortDisplay) {
        return formatDateMessage(context, timeInMilli, shortDisplay, false);
    }

    /**
     * Formate la date d'un message
     */
    public static String formatDateMessage( Context context, long timeInMilli, boolean shortDisplay, boolean forceLocal ) {

        // Picks a relative form: the time alone for today, the yesterday word, a weekday name for
        // the week before in the same year, then a short date (shortDisplay), a long localised
        // date (forceLocal) or a short date and time.
        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMilli);
        cal.setTimeZone(TimeZone.getDefault());
        if( now.get( Calendar.YEAR ) == cal.get( Calendar.YEAR ) && now.get( Calendar.DAY_OF_YEAR ) == cal.get( Calendar.DAY_OF_YEAR )) {
            return DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(cal.getTime());
        }
        // now moves back one day here and six more below, so the weekday branch reaches up to
        // seven days back.
        now.add( Calendar.DAY_OF_YEAR , -1 );
        if( now.get( Calendar.YEAR ) == cal.get( Calendar.YEAR ) && now.get( Calendar.DAY_OF_YEAR ) == cal.get( Calendar.DAY_OF_YEAR )) {
            return context.getString(R.string.yesterday);
        }
        now.add( Calendar.DAY_OF_YEAR , -6 );
        // Weekday arrays from DateFormatSymbols are indexed by Calendar.DAY_OF_WEEK (1 = Sunday),
        // so no offset is needed.
        if( now.get( Calendar.YEAR ) == cal.get( Calendar.YEAR ) && now.get( Calendar.DAY_OF_YEAR ) <= cal.get( Calendar.DAY_OF_YEAR )) {
            if ( shortDisplay ) {
                return (new DateFormatSymbols(Locale.getDefault()).getShortWeekdays())[ cal.get( Calendar.DAY_OF_WEEK )];
            }
            return  (new DateFormatSymbols(Locale.getDefault()).getWeekdays())[ cal.get( Calendar.DAY_OF_WEEK )];
        }
        if( shortDisplay )
            return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(cal.getTime());

        if( forceLocal )
        {
            String pattern ;
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) {
                pattern = android.text.format.DateFormat.getBestDateTimePattern( Locale.getDefault(), "dd MMMM yyyy");
            }
            else {
                pattern = "dd MMMM yyyy";
            }
            return new SimpleDateFormat(pattern,Locale.getDefault()).format( cal.getTime() );
        }

        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault()).format(
				cal.getTime());
        
    }
	


    /**
     * Today gives the short time, yesterday the localised word, and anything older the day with
     * the abbreviated month.
     */
    public static String formatDateTraining(Context context, long date) {

        Calendar nowCalendar = Calendar.getInstance();
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(date);
        // Calendar.getInstance already uses the device zone, so the comparisons below are made in
        // local time.
        dateCalendar.setTimeZone(TimeZone.getDefault());

        if ((nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) && (nowCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR))) {
            Format formatter = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
            return formatter.format(dateCalendar.getTime());
        }

        nowCalendar.add(Calendar.DAY_OF_YEAR, -1);
        if ((nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) && (nowCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR))) {
            return context.getString(R.string.yesterday);
        }

        String formatter = "d MMM";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            formatter = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formatter);
        }
        Format format = new SimpleDateFormat(formatter, Locale.getDefault());
        return format.format(dateCalendar.getTime());
    }

    /**
     * Today gives the short time; yesterday and the day before give their words, plus the time
     * when withTime is set; older dates give a numeric date, with hours and minutes when withTime
     * is set.
     */
    public static String formatDateMessageChatroom(Context context, long date, boolean withTime) {

        Calendar nowCalendar = Calendar.getInstance();
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(date);
        dateCalendar.setTimeZone(TimeZone.getDefault());

        if ((nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) && (nowCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR))) {
            Format formatter = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
            return formatter.format(dateCalendar.getTime());
        }

        nowCalendar.add(Calendar.DAY_OF_YEAR, -1);

        if ((nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) && (nowCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR))) {
            if (withTime) {
                Format formatter = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
                return context.getString(R.string.yesterday) + " " + formatter.format(dateCalendar.getTime());
            } else {
                return context.getString(R.string.yesterday);
            }
        }

        // Moves now one more day back, to the day before yesterday.
        nowCalendar.add(Calendar.DAY_OF_YEAR, -1);
        if ((nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) && (nowCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR))) {
            if (withTime) {
                Format formatter = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
                return context.getString(R.string.theDayBeforeYesterday) + " " + formatter.format(dateCalendar.getTime());
            } else {
                return context.getString(R.string.theDayBeforeYesterday);
            }
        }

        if (withTime) {
            String formatter = "dd/MM/yyyy HH:mm";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                formatter = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formatter);
            }
            Format format = new SimpleDateFormat(formatter, Locale.getDefault());
            return format.format(dateCalendar.getTime());
        } else {
            String formatter = "dd/MM/yyyy";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                formatter = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formatter);
            }
            Format format = new SimpleDateFormat(formatter, Locale.getDefault());
            return format.format(dateCalendar.getTime());
        }
    }

    /**
     * Format a date on the pattern 'dd MMMM HH:mm' in the default timezone
     * @param date Date to be formatted, in the UTC time zone
     * @return The formatted date
     */
    public static String formatDateddMMMMHHmm(long date) {
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(date);
        dateCalendar.setTimeZone(TimeZone.getDefault());
        String formatter = "dd MMMM HH:mm";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            formatter = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formatter);
        }
        SimpleDateFormat format = new SimpleDateFormat(formatter, Locale.getDefault());
        return format.format(dateCalendar.getTime());
    }

    /**
     * Format a date on the pattern 'dd MMMM' in the default timezone.
     * This method assumes that day of month is two-digits (ie 01, 02, ..., 31)
     * @param date Date to be formatted, in the UTC time zone
     * @return The formatted date
     */
    public static String formatDateddMMMM(long date) {
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(date);
        dateCalendar.setTimeZone(TimeZone.getDefault());
        String formatter = "dd MMMM";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            formatter = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formatter);
        }
        SimpleDateFormat format = new SimpleDateFormat(formatter, Locale.getDefault());
        return format.format(dateCalendar.getTime());
    }

    /**
     * Format a date on the pattern 'd MMMM' in the default timezone.
     * This method assumes that day of month is one-digits (ie 1, 2, ..., 9, 10, ..., 31)
     * @param date Date to be formatted, in the UTC time zone
     * @return The formatted date
     */
    public static String formatDatedMMMM(long date) {
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(date);
        dateCalendar.setTimeZone(TimeZone.getDefault());
        String formatter = "d MMMM";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            formatter = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formatter);
        }
        SimpleDateFormat format = new SimpleDateFormat(formatter, Locale.getDefault());
        return format.format(dateCalendar.getTime());
    }

    /**
     * Format a date on the pattern 'dd MMMM yyyy', or 'dd MMMM' within the current year, in the default timezone
     * @param date Date to be formatted, in the UTC time zone
     * @return The formatted date
     */
    public static String formatDateddMMMYYYY(long date) {
        Calendar nowCalendar = Calendar.getInstance(TimeZone.getDefault());
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(date);
        dateCalendar.setTimeZone(TimeZone.getDefault());
        String formaterDate = "dd MMMM yyyy";
        if (nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) {
            formaterDate = "dd MMMM";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            formaterDate = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formaterDate);
        }
        Format formatter = new SimpleDateFormat(formaterDate, Locale.getDefault());
        return formatter.format(dateCalendar.getTime());
    }

    /**
     * Format a date on the pattern 'MMMM yyyy' in the default timezone
     * @param date Date to be formatted, in the UTC time zone
     * @return The formatted date
     */
    public static String formatDateMMMMYYYY(long date) {
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(date);
        dateCalendar.setTimeZone(TimeZone.getDefault());
        String formatter = "MMMM yyyy";
        SimpleDateFormat format = new SimpleDateFormat(formatter, Locale.getDefault());
        return format.format(dateCalendar.getTime());
    }

    /**
     * date serveur = UTC
     * Display == TimeZone.getDefault() = heure locale du device
     */


    /**
     * Format a date on the pattern 'EEEE dd MMM' in the default timezone
     * @param date Date to be formatted, in the UTC time zone
     * @return The formatted date
     */
    public static String formatDateEEEEddMMM(long date, Context c) {
        Calendar nowCalendar = Calendar.getInstance(TimeZone.getDefault());
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(date);
        dateCalendar.setTimeZone(TimeZone.getDefault());
        // Only the day of the year is compared, so the same calendar day in another year also
        // shows as today.
        if (nowCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR)) {
            return c.getResources().getString(R.string.today);
        } else {
            String formatter = "EEEE dd MMM";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                formatter = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formatter);
            }
            Format format = new SimpleDateFormat(formatter, Locale.getDefault());
            return format.format(dateCalendar.getTime());
        }
    }

    /**
     * Format a date as "today" or 'EEEE dd MMMM', followed by " at " and the hour and minutes, in the default timezone.
     * Only the first letter is upper case.
     * @param date Date to be formatted, in the UTC time zone
     * @return The formatted date
     */
    public static String formatDateEEEEddMMMMathhmm(long date, Context c) {
        Calendar nowCalendar = Calendar.getInstance(TimeZone.getDefault());
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(date);
        dateCalendar.setTimeZone(TimeZone.getDefault());

        StringBuilder builder = new StringBuilder();
        if (nowCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR))
            builder.append(c.getResources().getString(R.string.today));
        else {
            String formatter = "EEEE dd MMMM";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                formatter = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formatter);
            Format format = new SimpleDateFormat(formatter, Locale.getDefault());
            builder.append(format.format(dateCalendar.getTime()));
        }
        builder.append(" ");
        builder.append(c.getResources().getString(R.string.at));
        builder.append(" ");
        // The hour is not padded while minutes always have two digits: 9:05 gives "9", the hour
        // string, then "05".
        builder.append(dateCalendar.get(Calendar.HOUR_OF_DAY));
        builder.append(c.getString(R.string.hour));
        builder.append(new SimpleDateFormat("mm", Locale.getDefault()).format(dateCalendar.getTime()));

        String myFormatedDate = builder.toString();
        // Lower-cases everything after the first character, month and weekday names and the hour
        // string included.
        myFormatedDate = myFormatedDate.substring(0, 1).toUpperCase() + myFormatedDate.substring(1).toLowerCase();

        return myFormatedDate;
    }

    /**
     * Format a date on the pattern 'dd MMMM' (with the year when not in the current year),
     * followed by " at " and the hour and minutes, in the default timezone
     * @param date Date to be formatted, in the UTC time zone
     * @return The formatted date
     */
    public static String formatDateddMMMMathhmm(long date, Context c) {
        Calendar nowCalendar = Calendar.getInstance(TimeZone.getDefault());
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(date);
        dateCalendar.setTimeZone(TimeZone.getDefault());

        StringBuilder builder = new StringBuilder();
        String formatterDate = "dd MMMM";
        // The year is added only for dates outside the current year; this method does not use
        // getBestDateTimePattern.
        if (nowCalendar.get(Calendar.YEAR) != dateCalendar.get(Calendar.YEAR)) {
            formatterDate = "dd MMMM yyyy";
        }
        Format format = new SimpleDateFormat(formatterDate, Locale.getDefault());
        builder.append(format.format(dateCalendar.getTime()));

        builder.append(" ");
        builder.append(c.getResources().getString(R.string.at));
        builder.append(" ");
        builder.append(dateCalendar.get(Calendar.HOUR_OF_DAY));
        builder.append(c.getString(R.string.hour));
        builder.append(new SimpleDateFormat("mm", Locale.getDefault()).format(dateCalendar.getTime()));

        String myFormatedDate = builder.toString();
        myFormatedDate = myFormatedDate.substring(0, 1).toUpperCase() + myFormatedDate.substring(1).toLowerCase();

        return myFormatedDate;
    }

    /**
     * remainingTime in millisecond
     * String format : 3h, 4min, 30s.
     * @param remainingTime remaining time in millisecond
     * @return formatted String
     */
    public static String formatRemainingDatedhmm(Context context, long remainingTime) {
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(remainingTime);
        dateCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));

        StringBuilder builder = new StringBuilder();
        // Fields come from a UTC calendar, so a delta of a day or more wraps around. Example:
        // 3,725,000 ms gives 1 hour, 2 min and 5 s with the localised units; under one second
        // gives an empty string.
        if (dateCalendar.get(Calendar.HOUR_OF_DAY) > 0) {
            builder.append(dateCalendar.get(Calendar.HOUR_OF_DAY));
            builder.append(context.getResources().getString(R.string.hour));

            builder.append(" ");

            builder.append(dateCalendar.get(Calendar.MINUTE));
            builder.append(context.getResources().getString(R.string.min));

            builder.append(" ");

            builder.append(dateCalendar.get(Calendar.SECOND));
            builder.append(context.getResources().getString(R.string.sec));
        } else if (dateCalendar.get(Calendar.MINUTE) > 0) {
            builder.append(dateCalendar.get(Calendar.MINUTE));
            builder.append(context.getResources().getString(R.string.min));

            builder.append(" ");

            builder.append(dateCalendar.get(Calendar.SECOND));
            builder.append(context.getResources().getString(R.string.sec));
        } else if (dateCalendar.get(Calendar.SECOND) > 0) {
            builder.append(dateCalendar.get(Calendar.SECOND));
            builder.append(context.getResources().getString(R.string.sec));
        }
        return builder.toString();
    }

    /**
     * Format date on the pattern dd MMM - HH:mm
     * @param date Time in millis
     * @return String formatted date
     */
    public static String formatDateddMMMHHmm(long date) {
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(date);
        dateCalendar.setTimeZone(TimeZone.getDefault());

        String formatter = "dd MMM. - HH:mm";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            formatter = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formatter);
        }
        SimpleDateFormat format = new SimpleDateFormat(formatter, Locale.getDefault());
        return format.format(dateCalendar.getTime());
    }

    /**
     * Format dateAfter with its time (see formatDateMessageChatroom) if it is more than 10 minutes after dateBefore.
     * @param dateBefore BEFORE Date, in the UTC time zone
     * @param dateAfter Date to be formatted, in the UTC time zone
     * @return if dateAfter is more than 10 minutes after date : return the formatted date. NULL otherwise
     */
    public static String isThereMoreThanTenMinutes(Context context, long dateBefore, long dateAfter) {
        boolean displayDate = false;
        Calendar firstCalendar = Calendar.getInstance();
        firstCalendar.setTimeInMillis(dateBefore);
        firstCalendar.setTimeZone(TimeZone.getDefault());

        Calendar secondCalendar = Calendar.getInstance();
        secondCalendar.setTimeInMillis(dateAfter);
        secondCalendar.setTimeZone(TimeZone.getDefault());

        // Difference in whole minutes, truncated: 10 min 59 s counts as 10 and returns null, 11
        // min or more returns the formatted time.
        long difference = ((secondCalendar.getTime().getTime() - firstCalendar.getTime().getTime()) / 1000) / 60;
        if (difference > 10) {
            displayDate = true;
            return formatDateMessageChatroom(context, dateAfter, displayDate);
        }
        return null;
    }

    /**
     * Hour without padding, plus ":mm" when isWithMinute, in the locale's preferred form from API
     * 18.
     */
    public static String formatTournamentHour(long tournamentEnd, boolean isWithMinute) {
        String hourFormat = "H";
        if (isWithMinute)
            hourFormat = hourFormat + ":mm";
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(tournamentEnd);
        dateCalendar.setTimeZone(TimeZone.getDefault());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            hourFormat = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), hourFormat);
        }
        SimpleDateFormat format = new SimpleDateFormat(hourFormat, Locale.getDefault());
        return format.format(dateCalendar.getTime());
    }

    /**
     * Defaults isWithTime to false.
     */
    public static String formatDateTournament(Context context, long miliseconds, boolean isCourt) {
        return formatDateTournament(context, miliseconds, isCourt, false);
    }

    public static String formatDateTournament(Context context, long miliseconds, boolean isCourt, boolean isWithTime) {

        String formatShortOpeningDay = "EEE dd MMM yyyy";
        String formatLongOpeningDay = "EEEE dd MMMM yyyy";

        String formatShortCurrentDay = "EEE dd";
        String formatLongCurrentDay = "EEEE dd";

        String formatShortMonth = "EEE dd MMM";
        String formatLongMonth = "EEEE dd MMMM";

        String formatShortYear = "EEE dd MMM yyyy";
        String formatLongYear = "EEEE dd MMMM yyyy";

        String formatShortWeekDay = "EEE";
        String formatLongWeekDay = "EEEE";

        Format formatter;
        String formater;

        // Today gives the today word; future dates show the weekday alone within six days, weekday
        // and day in the current month, then add the month in the current year and the year
        // beyond; past dates give the yesterday word or the full date. isCourt picks the
        // abbreviated patterns and isWithTime appends " <at> H:mm".
        Calendar nowCalendar = Calendar.getInstance();
        Calendar dateCalendar = Calendar.getInstance();
        Calendar dateCalendarDayAfter = Calendar.getInstance();
        dateCalendarDayAfter.add(Calendar.DAY_OF_YEAR, 1);

        dateCalendar.setTimeInMillis(miliseconds);
        dateCalendar.setTimeZone(TimeZone.getDefault());
        // The at word is quoted so SimpleDateFormat copies it as literal text.
        String fromCalendarAT = " '" + context.getString(R.string.at) + "' H:mm";
        if ((nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) && (nowCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR))) {

            if (isWithTime) {
                String formaterTime = fromCalendarAT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    formaterTime = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formaterTime);
                }
                SimpleDateFormat formatTime = new SimpleDateFormat(formaterTime, Locale.getDefault());

                return context.getString(R.string.today) + formatTime.format(dateCalendar.getTime());
            } else
                return context.getString(R.string.today);
        } else if (dateCalendar.getTimeInMillis() > nowCalendar.getTimeInMillis()) {

            formater = formatLongWeekDay;
            Calendar mFuture = Calendar.getInstance();
            mFuture.add(Calendar.DAY_OF_YEAR, 6);
            if (dateCalendar.compareTo(mFuture) <= 0) {
                if (isCourt)
                    formater = formatShortWeekDay;
            } else if (dateCalendar.get(Calendar.MONTH) == nowCalendar.get(Calendar.MONTH)) {
                formater = formatLongCurrentDay;
                if (isCourt)
                    formater = formatShortCurrentDay;
            } else if (dateCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {
                formater = formatLongMonth;
                if (isCourt)
                    formater = formatShortMonth;
            } else {
                formater = formatLongYear;
                if (isCourt)
                    formater = formatShortYear;
            }

            if (isWithTime) {
                formater = formater + fromCalendarAT;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                formater = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formater);
            }
            formatter = new SimpleDateFormat(formater, Locale.getDefault());
            return formatter.format(dateCalendar.getTime());

        } else {

            nowCalendar.add(Calendar.DAY_OF_YEAR, -1);
            if ((nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) && (nowCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR))) {

                if (isWithTime) {
                    // The yesterday time uses the raw pattern, without getBestDateTimePattern.
                    formater = fromCalendarAT;
                    SimpleDateFormat formatYesterday = new SimpleDateFormat(formater, Locale.getDefault());
                    return context.getString(R.string.yesterday) + formatYesterday.format(dateCalendar.getTime());
                } else
                    return context.getString(R.string.yesterday);
            }

            formater = formatLongOpeningDay;
            if (isCourt)
                formater = formatShortOpeningDay;

            if (isWithTime) {
                formater = formater + fromCalendarAT;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                formater = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formater);
            }
            formatter = new SimpleDateFormat(formater, Locale.getDefault());
            return formatter.format(dateCalendar.getTime());
        }
    }

    /**
     * Start date and hour, then only the end hour when both share the same day of the month,
     * otherwise the end date as well; only the day-of-month numbers are compared.
     */
    public static String dateBeginEndFormat(Context context, long lonDateStart, long lonDateEnd) {

        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();

        startCalendar.setTimeInMillis(lonDateStart);
        startCalendar.setTimeZone(TimeZone.getDefault());

        endCalendar.setTimeInMillis(lonDateEnd);
        endCalendar.setTimeZone(TimeZone.getDefault());

        String formaterDate = "EEEE dd MMMM yyyy";
        String formaterHour = "H:mm";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            formaterDate = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formaterDate);
            formaterHour = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), formaterHour);
        }

        final SimpleDateFormat formatDate = new SimpleDateFormat(formaterDate, Locale.getDefault());
        final SimpleDateFormat formatHour = new SimpleDateFormat(formaterHour, Locale.getDefault());

        if (startCalendar.get(Calendar.DAY_OF_MONTH) == endCalendar.get(Calendar.DAY_OF_MONTH)) {
            return formatDate.format(startCalendar.getTime()) + " : " + formatHour.format(startCalendar.getTime()) + " - " + formatHour.format(endCalendar.getTime());
        } else {
            return formatDate.format(startCalendar.getTime()) + " : " + formatHour.format(startCalendar.getTime()) + " - " + formatDate.format(endCalendar.getTime()) + " : " + formatHour.format(endCalendar.getTime());
        }
    }

    /**
     * Older variant built from DateFormatSymbols arrays and the hour of day: today, weekday names
     * within seven days ahead, weekday and day in the current month, then the month or year
     * further out; isMoreDetails appends " - " and the hour with its unit. Past dates give
     * yesterday, a weekday within the last week, or a short date (isCourt) or short date and time.
     */
    public static String oldFormatDateTournament(Context context, long miliseconds, boolean isCourt, boolean isMoreDetails) {
        String formatterDate = "";

        Calendar nowCalendar = Calendar.getInstance();
        Calendar dateCalendar = Calendar.getInstance();
        Calendar dateCalendarDayAfter = Calendar.getInstance();
        dateCalendarDayAfter.add(Calendar.DAY_OF_YEAR, 1);

        dateCalendar.setTimeInMillis(miliseconds);
        dateCalendar.setTimeZone(TimeZone.getDefault());

        if ((nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) && (nowCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR))) {
            return context.getString(R.string.today);
        } else if (dateCalendar.getTimeInMillis() > nowCalendar.getTimeInMillis()) {

            String formatterHour = dateCalendar.get(Calendar.HOUR_OF_DAY) + context.getString(R.string.hour);
            Calendar mFuture = Calendar.getInstance();
            mFuture.add(Calendar.DAY_OF_YEAR, 7);
            if (dateCalendar.compareTo(mFuture) <= 0) {
                if (isCourt)
                    return new DateFormatSymbols(Locale.getDefault()).getShortWeekdays()[dateCalendar.get(Calendar.DAY_OF_WEEK)];
                else if (isMoreDetails)
                    return new DateFormatSymbols(Locale.getDefault()).getWeekdays()[dateCalendar.get(Calendar.DAY_OF_WEEK)] + context.getString(R.string.FBespacetiretespace) + formatterHour;
                else
                    return new DateFormatSymbols(Locale.getDefault()).getWeekdays()[dateCalendar.get(Calendar.DAY_OF_WEEK)];
            } else if (dateCalendar.get(Calendar.MONTH) == nowCalendar.get(Calendar.MONTH)) {
                if (isCourt)
                    formatterDate = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays()[dateCalendar.get(Calendar.DAY_OF_WEEK)] + context.getString(R.string.FBespace) + dateCalendar.get(Calendar.DAY_OF_MONTH);
                else
                    formatterDate = new DateFormatSymbols(Locale.getDefault()).getWeekdays()[dateCalendar.get(Calendar.DAY_OF_WEEK)] + context.getString(R.string.FBespace) + dateCalendar.get(Calendar.DAY_OF_MONTH);
                if (isMoreDetails)
                    return formatterDate + context.getString(R.string.FBespacetiretespace) + formatterHour;
                else
                    return formatterDate;
            } else if (dateCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {
                if (isCourt)
                    formatterDate = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays()[dateCalendar.get(Calendar.DAY_OF_WEEK)] + context.getString(R.string.FBespace) + dateCalendar.get(Calendar.DAY_OF_MONTH);
                else
                    formatterDate = new DateFormatSymbols(Locale.getDefault()).getWeekdays()[dateCalendar.get(Calendar.DAY_OF_WEEK)] + context.getString(R.string.FBespace) + dateCalendar.get(Calendar.DAY_OF_MONTH);
                if (isCourt)
                    formatterDate = formatterDate + context.getString(R.string.FBespace) + new DateFormatSymbols(Locale.getDefault()).getShortMonths()[dateCalendar.get(Calendar.MONTH)];
                else
                    formatterDate = formatterDate + context.getString(R.string.FBespace) + new DateFormatSymbols(Locale.getDefault()).getMonths()[dateCalendar.get(Calendar.MONTH)];

                if (isMoreDetails)
                    return formatterDate + context.getString(R.string.FBespacetiretespace) + formatterHour;
                else
                    return formatterDate;
            } else {
                if (isCourt)
                    formatterDate = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays()[dateCalendar.get(Calendar.DAY_OF_WEEK)] + context.getString(R.string.FBespace) + dateCalendar.get(Calendar.DAY_OF_MONTH);
                else
                    formatterDate = new DateFormatSymbols(Locale.getDefault()).getWeekdays()[dateCalendar.get(Calendar.DAY_OF_WEEK)] + context.getString(R.string.FBespace) + dateCalendar.get(Calendar.DAY_OF_MONTH);
                // For other years the year is placed before the month name.
                formatterDate = formatterDate + context.getString(R.string.FBespace) + dateCalendar.get(Calendar.YEAR);
                if (isCourt)
                    formatterDate = formatterDate + context.getString(R.string.FBespace) + new DateFormatSymbols(Locale.getDefault()).getShortMonths()[dateCalendar.get(Calendar.MONTH)];
                else
                    formatterDate = formatterDate + context.getString(R.string.FBespace) + new DateFormatSymbols(Locale.getDefault()).getMonths()[dateCalendar.get(Calendar.MONTH)];
                if (isMoreDetails)
                    return formatterDate + context.getString(R.string.FBespacetiretespace) + formatterHour;
                else
                    return formatterDate;
            }
        } else {
            nowCalendar.add(Calendar.DAY_OF_YEAR, -1);
            if ((nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) && (nowCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR))) {
                return context.getString(R.string.yesterday);
            }
            nowCalendar.add(Calendar.DAY_OF_YEAR, -6);
            if ((nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) && (nowCalendar.get(Calendar.DAY_OF_YEAR) <= dateCalendar.get(Calendar.DAY_OF_YEAR))) {
                if (isCourt)
                    formatterDate = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays()[dateCalendar.get(Calendar.DAY_OF_WEEK)];
                else
                    formatterDate = new DateFormatSymbols(Locale.getDefault()).getWeekdays()[dateCalendar.get(Calendar.DAY_OF_WEEK)];
            } else if (isCourt)
                formatterDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(dateCalendar.getTime());
            else
                formatterDate = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault()).format(dateCalendar.getTime());
        }
        return formatterDate;
    }

    /**
     * Offset at the current moment.
     */
    public static String getFormattedUtcOffset() {
        return getFormattedUtcOffset(Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Formats the default zone's offset at dateshot, so daylight saving is taken into account:
     * +5:30 gives "UTC+5:30", −3:30 gives "UTC-3:30", whole hours omit the minutes and zero gives
     * "UTC".
     */
    public static String getFormattedUtcOffset(long dateshot) {
        String utcOffset = "";
        int offset = TimeZone.getDefault().getOffset(dateshot); // in millis
        if (offset != 0) {
            // Both parts are taken as absolute values because integer division keeps the sign; the
            // sign is added separately.
            int hours = Math.abs((offset / (60 * 1000) / 60));
            int minutes = Math.abs((offset / (60 * 1000) % 60));
            utcOffset = (offset >= 0 ? "+" : "-") + hours;
            if (minutes != 0) {
                // A fixed locale keeps the zero-padded minutes in ASCII digits whatever the device
                // locale.
                utcOffset += String.format(Locale.FRENCH, ":%02d", minutes);
            }
        }
        return "UTC" + utcOffset;
    }

    /**
     * Any tab not listed gives OPEN_MENU.
     */
    public static INTERNAL_MESSAGES reglagesTabToInternalMessage(REGLAGES_TAB tab) {
        switch (tab) {
            case OPTIONSDEJEU:
                return INTERNAL_MESSAGES.OPEN_OPTIONSDEJEU;
            case SONS:
                return INTERNAL_MESSAGES.OPEN_SONS;
            case ALERTESETEMAILS:
                return INTERNAL_MESSAGES.OPEN_ALERTESETEMAILS;
            case PUSH:
                return INTERNAL_MESSAGES.OPEN_PUSH;
            case CONVENTIONS_CARTE:
                return INTERNAL_MESSAGES.OPEN_CONVENTIONS_CARTE;
            case CONVENTIONS_ENCHERES:
                return INTERNAL_MESSAGES.OPEN_CONVENTIONS_ENCHERES;
            case CONFIDENTIALITE:
            	return INTERNAL_MESSAGES.OPEN_CONFIDENTIALITE;
            
        }
        return INTERNAL_MESSAGES.OPEN_MENU;
    }

    /**
     * Group 0 children 0–3 are all players, my country, my series and friends; group 1 child 0 is
     * countries; any other pair gives null.
     */
    public static INTERNAL_MESSAGES communauteGroupChildToInternalMessage(int group, int child) {
        switch (group) {
            case 0:
                switch (child) {
                    case 0:
                        return INTERNAL_MESSAGES.OPEN_COMMUNAUTE_TOUS;
                    case 1:
                        return INTERNAL_MESSAGES.OPEN_COMMUNAUTE_MONPAYS;
                    case 2:
                        return INTERNAL_MESSAGES.OPEN_COMMUNAUTE_MASERIE;
                    case 3:
                        return INTERNAL_MESSAGES.OPEN_COMMUNAUTE_FRIENDS;
                }
                break;
            case 1:
                switch(child) {
                    case 0:
                        return INTERNAL_MESSAGES.OPEN_COMMUNAUTE_COUNTRIES;
                }
                break;
        }
        return null;
    }



    /**
     * Tab to internal message; unlisted tabs give OPEN_MENU.
     */
    public static INTERNAL_MESSAGES communauteTabToInternalMessage(Communaute.COMMUNAUTE_TABS tab) {
        switch (tab) {
            case MENU:
                return INTERNAL_MESSAGES.OPEN_MENU;
            case TOUS:
                return  INTERNAL_MESSAGES.OPEN_COMMUNAUTE_TOUS;
            case MYCOUNTY:
                return INTERNAL_MESSAGES.OPEN_COMMUNAUTE_MONPAYS;
            case MYSERIE:
                return INTERNAL_MESSAGES.OPEN_COMMUNAUTE_MASERIE;
            case COUNTRIES:
                return INTERNAL_MESSAGES.OPEN_COMMUNAUTE_COUNTRIES;
        }
        return  INTERNAL_MESSAGES.OPEN_MENU;
    }

    /**
     * Only COUNTRIES is in group 1; every other tab is group 0.
     */
    public static int communauteTabToGroup(Communaute.COMMUNAUTE_TABS tab) {
        switch (tab) {
            case MENU:
            case TOUS:
            case MYCOUNTY:
            case MYSERIE:
            default:
                return 0;
            case COUNTRIES:
                return 1;
        }
    }

    /**
     * Child index in the grouped list; MYCOUNTY and MYSERIE both give 1.
     */
    public static int communauteTabToChild(Communaute.COMMUNAUTE_TABS tab) {
        switch (tab) {
            case MENU:
            case TOUS:
            default:
                return 0;
            case MYCOUNTY:
            case MYSERIE:
                return 1;
            case COUNTRIES:
                return 0;
        }
    }

    /**
     * Any message that is not a community tab opens the menu tab.
     */
    public static Communaute.COMMUNAUTE_TABS internalMessageToCommunauteTab(INTERNAL_MESSAGES msg) {
        switch ( msg ) {
            case OPEN_COMMUNAUTE_MONPAYS:
                return Communaute.COMMUNAUTE_TABS.MYCOUNTY;
            case OPEN_COMMUNAUTE_MASERIE:
                return Communaute.COMMUNAUTE_TABS.MYSERIE;
            case OPEN_COMMUNAUTE_TOUS:
                return Communaute.COMMUNAUTE_TABS.TOUS;
            case OPEN_COMMUNAUTE_COUNTRIES:
                return Communaute.COMMUNAUTE_TABS.COUNTRIES;
            default:
                return Communaute.COMMUNAUTE_TABS.MENU;

        }
    }

    /**
     * Store name for the server; releases other than the Play Store and AMAZON give an empty
     * string.
     */
    public static String getStoreType() {
        String type = "";
        switch (Utils.getRelease()) {
            case GOOGLE_PLAY_STORE:
                type = "android";
                break;
            case AMAZON:
                type = "amazon";
                break;
        }
        return type;
    }

    /**
     * Fixed product list built locally, with no store query: a promotion group with one product,
     * then deal packs and subscriptions identified only by product id.
     */
    public static List<ProductGroup> getBouchonStore(Context c) {
        List<ProductGroup> store = new ArrayList<ProductGroup>();
        ProductGroup pg;

        pg = new ProductGroup();
        pg.title = "Special offer until october 10th";
        pg.products = new ArrayList<ProductStore>();
        ProductStore ps = new ProductStore();
        ps.color = "#5e8b99";
        ps.originalProductID = "com.seldalin.funbridge.product.android.1year";
        ps.productID = "com.seldalin.funbridge.product.android.1year.promo1";
        ps.promo = true;
        pg.products.add(ps);
        store.add(pg);

        pg = new ProductGroup();
        pg.title = c.getString( R.string.PacksDonnes );
        pg.products = new ArrayList<ProductStore>();
        ps = new ProductStore();
        ps.productID = "com.seldalin.funbridge.product.android.50credits";
        pg.products.add(ps);
        ps = new ProductStore();
        ps.productID = "com.seldalin.funbridge.product.android.100credits";
        pg.products.add(ps);
        ps = new ProductStore();
        ps.productID = "com.seldalin.funbridge.product.android.200credits";
        pg.products.add(ps);
        ps = new ProductStore();
        ps.productID = "com.seldalin.funbridge.product.android.500credits";
        pg.products.add(ps);
        ps = new ProductStore();
        ps.productID = "com.seldalin.funbridge.product.android.1000credits";
        pg.products.add(ps);
        store.add(pg);

        pg = new ProductGroup();
        pg.title = c.getString( R.string.PacksAbo );
        pg.products = new ArrayList<ProductStore>();
        ps = new ProductStore();
        ps.productID = "com.seldalin.funbridge.product.android.1month";
        pg.products.add(ps);
        ps = new ProductStore();
        ps.productID = "com.seldalin.funbridge.product.android.3months";
        pg.products.add(ps);
        ps = new ProductStore();
        ps.productID = "com.seldalin.funbridge.product.android.6months";
        pg.products.add(ps);
        ps = new ProductStore();
        ps.productID = "com.seldalin.funbridge.product.android.1year";
        pg.products.add(ps);
        store.add(pg);

        return store;
    }

    // retourne le texte associé à une enchère
    public static String getTextForBid(Context context, String bid, boolean seulGenre) {
        // Text for a bid: pass, double and redouble have their own strings; otherwise the level
        // digit, the suit name and, when the bid contains X1 or X2, the doubled or redoubled word.
        // Example: "3NX1" gives "3 <no trump> <doubled>". seulGenre returns the suit name alone,
        // and a null or short bid gives an empty string.
        String text = "";
        String textGenre = "";
        String textDoubled = "";

        // verify bid
        if (bid==null || bid.length() < 2) {
            return text;
        }

        // get pass, double and redouble
        if (bid.startsWith("PA")) {
            return context.getString(R.string.passe);
        }
        else if (bid.startsWith("X1")) {
            return context.getString(R.string.biddouble);
        }
        else if (bid.startsWith("X2")) {
            return context.getString(R.string.bidredouble);
        }

        // get GENRE
        switch ( bid.charAt(1) ) {
            case 'S' :
                textGenre = context.getString(R.string.pique);
                break;
            case 'D' :
                textGenre = context.getString(R.string.carreau);
                break;
            case 'H' :
                textGenre = context.getString(R.string.coeur);
                break;
            case 'N' :
                textGenre = context.getString(R.string.sansatout);
                break;
            case 'C' :
                textGenre = context.getString(R.string.trefle);
                break;
        }

        // get doubled/redoubled
        if (bid.contains("X1")) {
            textDoubled = " " + context.getString(R.string.biddoubled);
        }
        if (bid.contains("X2")) {
            textDoubled = " " + context.getString(R.string.bidredoubled);
        }

        // get number of tricks
        String textNbPlis = "";

        if (bid.length() >= 4) {
            char car = bid.charAt(3);
            int iCar = bid.charAt(3);
            int iA = "A".charAt(0);
            int iNbPlis = iCar - iA +1;
        }

        // get tricks
        textNbPlis = String.valueOf(bid.charAt(0));

        // compose final text
        if (seulGenre == true) {
            text = textGenre;
        }
        else {
            text = textNbPlis + " " + textGenre + textDoubled;
        }
        return text;
    }

    /**
     * Builds the bid confirmation text and sets the view's right drawable to the white suit icon,
     * with no-trump written out instead. The drawables are cleared first, so no earlier suit icon
     * stays for pass, double or an invalid bid.
     */
    public static String getTextForPlayBid(Context context, String bid, TextView leftTextView) {
        String text = "";

        // reset
        leftTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

        // verify bid
        if (bid==null || bid.length() < 2) {
            return text;
        }

        // get pass, double and redouble
        if (bid.startsWith("PA")) {
            return context.getString(R.string.pass);
        }
        else if (bid.startsWith("X1")) {
            return context.getString(R.string.bidDouble);
        }
        else if (bid.startsWith("X2")) {
            return context.getString(R.string.redouble);
        }

        StringBuilder sb = new StringBuilder();
        sb.append( bid.charAt(0) );
        // get GENRE
        switch ( bid.charAt(1) ) {
            case 'H':
                leftTextView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.icon_heart_white,0);
                break;
            case 'S':
                leftTextView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.icon_spade_white,0);
                break;
            case 'D':
                leftTextView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.icon_diamond_white,0);
                break;
            case 'C':
                leftTextView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.icon_club_white,0);
                break;
            case 'N':
                sb.append( context.getString(R.string.SA) );
                break;
        }
        return context.getString( R.string.confirmBid, sb );
    }

    /**
     * Fills the cardVoice template by replacing {suit} and {number}: "QH" gives the localised
     * queen and heart, digits are kept as written, and a null or short card gives an empty string.
     */
    public static String getTextForCard(Context context, String card) {
        String text = "";
        String textColor = "";
        String textValue = "";

        // verify card
        if (card==null || card.length() < 2) {
            return text;
        }

        // get GENRE
        switch ( card.charAt(1) ) {
            case 'S' :
                textColor = context.getString(R.string.pique);
                break;
            case 'D' :
                textColor = context.getString(R.string.carreau);
                break;
            case 'H' :
                textColor = context.getString(R.string.coeur);
                break;
            case 'N' :
                textColor = context.getString(R.string.sansatout);
                break;
            case 'C' :
                textColor = context.getString(R.string.trefle);
                break;
        }

        // get value
        switch ( card.charAt(0) ) {
            case 'T' :
                textValue = context.getString(R.string.dix);
                break;
            case 'J' :
                textValue = context.getString(R.string.valet);
                break;
            case 'Q' :
                textValue = context.getString(R.string.dame);
                break;
            case 'K' :
                textValue = context.getString(R.string.roi);
                break;
            case 'A' :
                textValue = context.getString(R.string.as);
                break;
            default :
                textValue = String.valueOf(card.charAt(0));
                break;
        }

        return context.getString(R.string.cardVoice).replace("{suit}",textColor).replace("{number}",textValue);
    }

    /**
     * Picks the store link from the installer package: for the installer tested below an app deep
     * link, otherwise the Play Store market link; forceWeb, or no app able to open the link, gives
     * the web address instead.
     */
    public static String getStoreUrl(Activity activity, boolean forceWeb) {

        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getApplicationInfo().packageName;
        String installerPackageName = packageManager.getInstallerPackageName(packageName);
        if (installerPackageName != null && installerPackageName.equalsIgnoreCase("com.amazon.venezia") ) {
            Uri uri = Uri.parse("amzn://apps/android?p=" + packageName );
            Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(uri);
            if (forceWeb == true || goToMarket.resolveActivity(packageManager) == null) {
                return "http://www.amazon.com/gp/mas/dl/android?p=" + packageName;
            }
            else {
                return "amzn://apps/android?p=" + packageName;
            }
        }
        else {
            Uri uri = Uri.parse("market://details?tableId=" + packageName );
            Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(uri);
            if (forceWeb == true || goToMarket.resolveActivity(packageManager) == null) {
                return "https://play.google.com/store/apps/details?tableId=" + packageName;
            }
            else {
                return "market://details?tableId=" + packageName;
            }
        }
    }

    /**
     * Danish, Swedish and Norwegian get 4; other languages get 1 while hasLin is on, which it
     * always is here.
     */
    public static int getLinSBCounts() {
        switch (Utils.getLocalLanguage()) {
            case DA:
            case SV:
            case NB:
                return 4;
            default:
                return Utils.hasLin() ? 1 : 0;
        }
    }

    /**
     * Enabled by the session privilege, or whenever the URL root is the LUC_VPN one; null
     * privileges give false.
     */
    public static boolean isFunbridgeLiveEnable() {
        return (CurrentSession.privileges != null && (CurrentSession.privileges.fblive || URL.isUrlRootEquals(URL.URLroot.LUC_VPN)));
    }

    // get pseudo Argine
    public static Player getArginePlayer(Context context) {

        // get Argine profil
        Player player = new Player();
        // Player id −2, the same value isArgine tests for; avatar and connected are fixed to true.
        player.playerID = -2L ;
        player.pseudo = "Argine";
        player.avatar = true;
        player.connected = true;
        player.profile = new Profile();
        player.profile.avatar = true;
        player.profile.birthdate = -1L;
        player.profile.countryCode = "01";
        player.profile.dateCreation = -1L;
        player.profile.description = context.getString(R.string.arginePresentation);

        // Argine convention
        player.cardsConventionProfil = 1;
        player.cardsConventionValue = "000000";
        player.conventionProfil = 5;
        player.conventionValue = "01000000001000001001011111101101110000102100101";

        return player;
    }

    // clear all caches
    public static void clearAllCaches( Context context ) {
        // Each cache is emptied in turn; duels are erased for both values of the flag.
        CacheAvatar.flush( context );
        CacheSuggestions.clear();
        CacheSuggestions.hasBeenChecked = false;
        CachePlayer.eraseAll();
        CacheMessage.eraseAll();
        CacheDuels.eraseAll( true );
        CacheDuels.eraseAll( false);
        CacheInfosTdj.clear();
        CacheTeamSummary.clear();
        CacheChatMessages.clear();
        CachePrivateTournamentsSummary.clear();
        CachePrivateTournamentsList.clear();
        CacheProductListAndroid.clear();
    }

    // show a popup info with a 'OK' button
    public static void popupInfo(Activity activity, String text) {
        // Every popupInfo overload ends in nativePopupInfo, filling a null title and a null
        // listener where omitted; cancelable defaults to true.
        Utils.popupInfo( activity, text, true );
    }
    public static void popupInfo(Activity activity, String text, boolean cancelable ) {
        Utils.popupInfo(activity, null, text, null, cancelable);
    }
    public static void popupInfo( Activity activity, Spannable spanText, boolean cancelable ) {
        Utils.popupInfo(activity, null, spanText, null, cancelable);
    }
    public static void popupInfo(Activity activity, String title, String text) {
        Utils.popupInfo(activity, title, text, null, true);
    }
    public static void popupInfo(Activity activity, String title, String text, boolean cancelable) {
        Utils.popupInfo(activity, title, text, null, cancelable);
    }
    public static void popupInfo(Activity activity, String title, Spannable spanText) {
        Utils.popupInfo(activity, title, spanText, null, true);
    }
    public static void popupInfo(Activity activity, String title, Spannable spanText, boolean cancelable) {
        Utils.popupInfo(activity, title, spanText, null, cancelable);
    }
    public static void popupInfo(Activity activity, String text, OnClickListener btnOkListener) {
        Utils.popupInfo( activity, null, text, btnOkListener, true);
    }
    public static void popupInfo(Activity activity, String text, OnClickListener btnOkListener, boolean cancelable ) {
        Utils.popupInfo( activity, null, text, btnOkListener, cancelable);
    }
    public static void popupInfo(Activity activity, Spannable spanText, OnClickListener btnOkListener, boolean cancelable ) {
        Utils.popupInfo( activity, null, spanText, btnOkListener, cancelable);
    }
    public static void popupInfo(Activity activity, String title, String text, OnClickListener btnOkListener, boolean cancelable) {
        Utils.nativePopupInfo( activity, title, text, btnOkListener, cancelable );
    }
    public static void popupInfo(Activity activity, String title, Spannable spanText, OnClickListener btnOkListener, boolean cancelable) {
        Utils.nativePopupInfo( activity, title, spanText, btnOkListener, cancelable );
    }
    /**
     * Custom-layout variant: hides the title view when title is null, dismisses before calling the
     * OK listener with the clicked view, and is always cancelable.
     */
    public static void customPopupInfo(Activity activity, String title, String text, final OnClickListener btnOkListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View customView = inflater.inflate(R.layout.popup_info, null);

        alertDialog.setCustomTitle(null);
        alertDialog.setView(customView);

        final AlertDialog dialog = alertDialog.create();

        // title
        TextView tvTitle = (TextView) customView.findViewById(R.id.popup_info_title);
        if ( title == null ) {
            tvTitle.setVisibility(View.GONE);
        }
        else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        // text
        TextView tvText = (TextView) customView.findViewById(R.id.popup_info_text);
        tvText.setText(text);

        // button Ok
        View btnOk = customView.findViewById(R.id.popup_info_btn_ok);
        btnOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View paramView) {
                dialog.dismiss();
                if ( btnOkListener != null) {
                    btnOkListener.onClick(paramView);
                }
            }
        });

        // requestWindowFeature has to run before show(), which is why it sits here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    /**
     * Does nothing for a null or finishing activity, since showing a dialog there fails; the OK
     * button calls btnOkListener with a null view, and cancelable also governs touches outside the
     * dialog.
     */
    public static void nativePopupInfo(Activity activity, String title, String text, final OnClickListener btnOkListener, boolean cancelable) {
        if ( activity == null ) {
            return;
        }
        if ( activity.isFinishing() ) {
            return;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        alertDialog.setTitle(title)
                .setMessage(text)
                .setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (btnOkListener != null) {
                            btnOkListener.onClick(null);
                        }
                    }
                });
        AlertDialog dialog = alertDialog.create();
        // remove title
        if (title == null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside( cancelable );
        dialog.show();
    }
    /**
     * Spannable overload with the same rules as the String one.
     */
    public static void nativePopupInfo(Activity activity, String title, Spannable spanText, final OnClickListener btnOkListener, boolean cancelable) {
        if ( activity == null ) {
            return;
        }
        if ( activity.isFinishing() ) {
            return;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        alertDialog.setTitle(title)
                .setMessage(spanText)
                .setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (btnOkListener != null) {
                            btnOkListener.onClick(null);
                        }
                    }
                });
        AlertDialog dialog = alertDialog.create();
        // remove title
        if (title == null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside( cancelable );
        dialog.show();
    }

    // show a popup info with a 'OK' and 'cancel' button
    public static void popupDialog(Activity activity, String text, OnClickListener btnValiderListener) {
        // popupDialog overloads end in nativePopupDialog with the Valider and Cancel labels, not
        // cancelable unless asked.
        Utils.popupDialog(activity, null, text, btnValiderListener, null);
    }
    public static void popupDialog(Activity activity, String text, OnClickListener btnValiderListener, OnClickListener btnAnnulerListener) {
        Utils.popupDialog(activity, null, text, btnValiderListener, btnAnnulerListener);
    }
    public static void popupDialog(Activity activity, String title, String text, OnClickListener btnValiderListener, OnClickListener btnAnnulerListener) {
        Utils.nativePopupDialog( activity, title, text, activity.getString(R.string.Valider), btnValiderListener, activity.getString(R.string.Cancel), btnAnnulerListener, false);
    }
    public static void popupDialog(Activity activity, String title, String text, String textValider, OnClickListener btnValiderListener, String textAnnuler, OnClickListener btnAnnulerListener) {
        Utils.popupDialog(activity, title, text, textValider, btnValiderListener, textAnnuler, btnAnnulerListener, false);
    }
    public static void popupDialog(Activity activity, String title, String text, String textValider, OnClickListener btnValiderListener, String textAnnuler, OnClickListener btnAnnulerListener, boolean cancelable) {
            Utils.nativePopupDialog(activity, title, text, textValider, btnValiderListener, textAnnuler, btnAnnulerListener, cancelable);
    }
    /**
     * Two-button dialog: each button calls its listener with a null view while the dialog closes
     * itself, and nothing is shown for a null or finishing activity.
     */
    public static void nativePopupDialog(Activity activity, String title, String text, String textValider, final OnClickListener btnValiderListener, String textAnnuler, final OnClickListener btnAnnulerListener, boolean cancelable) {
        if ( activity == null ) {
            return;
        }
        if ( activity.isFinishing() ) {
            return;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        alertDialog.setTitle(title)
                .setMessage(text);

        // bouton valider
        alertDialog.setPositiveButton( textValider, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (btnValiderListener != null) {
                    btnValiderListener.onClick(null);
                }
            }
        });

        // bouton annuler
        alertDialog.setNegativeButton(textAnnuler, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (btnAnnulerListener != null) {
                    btnAnnulerListener.onClick(null);
                }
            }
        });

        // show the popup
        AlertDialog dialog = alertDialog.create();
        if (title == null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside( cancelable );
        dialog.show();

        // vertically oriented buttons in API 21 and 22
        if  ( Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Runs after show(), because the buttons exist only then; any layout that does not
            // match is ignored.
            try {
                Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                LinearLayout parent = (LinearLayout) positiveButton.getParent();
                parent.setOrientation(LinearLayout.VERTICAL);
            }
            catch (Exception e) {
            }
        }
    }

    // show a popup for the player to select if wants to replay only the deal
    // or with the cards he already played
    public static void replayPopupDialog(Activity activity, final OnClickListener btnReplayDealListener, final OnClickListener btnReplayCardsListener) {
        if ( activity == null ) {
            return;
        }
        if ( activity.isFinishing() ) {
            return;
        }

        // List dialog: item 0 replays the deal, item 1 replays with the cards already played; the
        // cancel button has no listener.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        String[] choices = new String[] {activity.getString(R.string.replayDeal),activity.getString(R.string.replayCards)};
        alertDialog.setTitle(activity.getString(R.string.Playagain))
                .setItems(choices, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 0: replay deal
                        if (which == 0 && btnReplayDealListener != null) {
                            btnReplayDealListener.onClick(null);
                        }
                        // 1: replay deal + cards
                        else if (which == 1 && btnReplayCardsListener != null) {
                            btnReplayCardsListener.onClick(null);
                        }
                    }
                }).setNegativeButton(activity.getString(R.string.cancel), null);

        AlertDialog dialog = alertDialog.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside( true );
        dialog.show();

    }

    // show a dialog for user to choose to replay the deal or read the comment
    public static void replayCommentedDealPopupDialog(
            Activity activity,
            final OnClickListener btnReplayDealListener,
            final OnClickListener btnSeeTheCommentListener
    ) {
        if ( activity == null ) {
            return;
        }
        if ( activity.isFinishing() ) {
            return;
        }

        // Item 0 plays again and item 1 opens the comment; both listeners receive a null view.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder( activity ) ;
        String[] choices = new String[] {
                activity.getString( R.string.Playagain ),
                activity.getString( R.string.seeTheComment )
        } ;
        alertDialog.setTitle( activity.getString( R.string.dealAlreadyPlayed ) )
                .setItems( choices, (dialog, which) -> {
                    // 0: replay deal
                    if ( which == 0 && btnReplayDealListener != null ) {
                        btnReplayDealListener.onClick(null);
                    }
                    // 1: see the comment for the deal
                    else if ( which == 1 && btnSeeTheCommentListener != null ) {
                        btnSeeTheCommentListener.onClick(null);
                    }
                } )
                .setNegativeButton( activity.getString( R.string.cancel ), null ) ;

        AlertDialog dialog = alertDialog.create() ;
        dialog.setCancelable( true ) ;
        dialog.setCanceledOnTouchOutside( true ) ;
        dialog.show() ;

    }





    // Popup dialog
    // ---------------------------------
    public static void customPopupDialog(Activity activity, String title, String message, View.OnClickListener ok_listener, View.OnClickListener cancel_listener) {
        // Custom two-button dialog that only its buttons can close: each dismisses first, then
        // calls its listener with the clicked view.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View customDialogView = View.inflate(activity, R.layout.popup_dialog_simple, null);
        builder.setCustomTitle(null);
        builder.setView(customDialogView);
        final AlertDialog dialog = builder.create();

        TextView titleTxt = customDialogView.findViewById(R.id.popup_info_title);
        if (title == null) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setText(title);
            titleTxt.setVisibility(View.VISIBLE);
        }
        TextView texte = customDialogView.findViewById(R.id.popup_info_text);
        texte.setText(message);
        View btn_ok = customDialogView.findViewById(R.id.popup_info_btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (ok_listener != null) {
                    ok_listener.onClick(view);
                }
            }
        });
        View btn_annuler = customDialogView.findViewById(R.id.popup_info_btn_annuler);
        btn_annuler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (cancel_listener != null) {
                    cancel_listener.onClick(view);
                }
            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // used for game to display bid popup
    public static void customPopupDialogBid(Activity activity, String title, String message, String code,
                                            String okBtnTitle, View.OnClickListener listener_ok_btn,
                                            String cancelBtnTitle, View.OnClickListener listener_cancel_btn, boolean cancelable) {


        // Same layout pattern with a BidView showing code at dp60 height; null button titles keep
        // the layout's own labels.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View customDialogView = View.inflate(activity, R.layout.popup_dialog_bid, null);
        builder.setCustomTitle(null);
        builder.setView(customDialogView);
        final AlertDialog dialog = builder.create();

        TextView titleTxt = customDialogView.findViewById(R.id.popup_info_title);
        if (title == null) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setText(title);
            titleTxt.setVisibility(View.VISIBLE);
        }
        TextView texte = customDialogView.findViewById(R.id.popup_info_text);
        texte.setText(message);
        BidView bidView = customDialogView.findViewById(R.id.bid_view);
        bidView.setBid(new Bid(code, 0));
        int height = (int) (activity.getResources().getDimension(R.dimen.dp60));
        bidView.updateImage(height, false, false, false);


        final TextView btn_ok = customDialogView.findViewById(R.id.popup_info_btn_ok);
        if (okBtnTitle != null) {
            btn_ok.setText(okBtnTitle);
        }
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener_ok_btn != null) {
                    listener_ok_btn.onClick(view);
                }
            }
        });
        btn_ok.setClickable(true);

        final TextView btn_annuler = customDialogView.findViewById(R.id.popup_info_btn_annuler);
        if (cancelBtnTitle != null) {
            btn_annuler.setText(cancelBtnTitle);
        }
        btn_annuler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener_cancel_btn != null) {
                    listener_cancel_btn.onClick(view);
                }
            }
        });
        btn_annuler.setClickable(true);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    // used for game to display card popup
    public static void customPopupDialogCard(Activity activity, String title, String message,
                                             String code, String okBtnTitle, View.OnClickListener listener_ok_btn,
                                             String cancelBtnTitle, View.OnClickListener listener_cancel_btn, boolean cancelable) {
        // Card variant: the card is parsed from its server string and shown face up.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View customDialogView = View.inflate(activity, R.layout.popup_dialog_card, null);
        builder.setCustomTitle(null);
        builder.setView(customDialogView);
        final AlertDialog dialog = builder.create();

        TextView titleTxt = customDialogView.findViewById(R.id.popup_info_title);
        if (title == null) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setText(title);
            titleTxt.setVisibility(View.VISIBLE);
        }
        TextView texte = customDialogView.findViewById(R.id.popup_info_text);
        texte.setText(message);

        Card card = new Card(true);
        card.initWithServerString(code);

        CardView cardView = customDialogView.findViewById(R.id.card_view);
        cardView.setCard(card);
        cardView.setFront(true, false);
        cardView.updateImage(true, false, true);

        final TextView btn_ok = customDialogView.findViewById(R.id.popup_info_btn_ok);
        if (okBtnTitle != null) {
            btn_ok.setText(okBtnTitle);
        }
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener_ok_btn != null) {
                    listener_ok_btn.onClick(view);
                }
            }
        });
        btn_ok.setClickable(true);

        final TextView btn_annuler = customDialogView.findViewById(R.id.popup_info_btn_annuler);
        if (cancelBtnTitle != null) {
            btn_annuler.setText(cancelBtnTitle);
        }
        btn_annuler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener_cancel_btn != null) {
                    listener_cancel_btn.onClick(view);
                }
            }
        });
        btn_annuler.setClickable(true);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    // Division
    // ---------------------------------
    public static int getTeamDivisionResID(String division) {
        // Accepts both "3" and "D03" forms for divisions 1–6; null or any other value gives the
        // division 0 icon.
        if (division != null) {
            if (division.equals("1") || division.equals("D01")) {
                return R.drawable.division1;
            } else if (division.equals("2") || division.equals("D02")) {
                return R.drawable.division2;
            } else if (division.equals("3") || division.equals("D03")) {
                return R.drawable.division3;
            } else if (division.equals("4") || division.equals("D04")) {
                return R.drawable.division4;
            }
            if (division.equals("5") || division.equals("D05")) {
                return R.drawable.division5;
            }
            if (division.equals("6") || division.equals("D06")) {
                return R.drawable.division6;
            }
        }
        return R.drawable.division0;
    }

    /**
     * White icons with the same mapping as getTeamDivisionResID.
     */
    public static int getTeamDivisionWhiteResID(String division) {
        if (division != null) {
            if (division.equals("1") || division.equals("D01")) {
                return R.drawable.division1w;
            } else if (division.equals("2") || division.equals("D02")) {
                return R.drawable.division2w;
            } else if (division.equals("3") || division.equals("D03")) {
                return R.drawable.division3w;
            } else if (division.equals("4") || division.equals("D04")) {
                return R.drawable.division4w;
            } else if (division.equals("5") || division.equals("D05")) {
                return R.drawable.division5w;
            } else if (division.equals("6") || division.equals("D06")) {
                return R.drawable.division6w;
            }
        }
        return R.drawable.division0w;
    }

    /**
     * Inverse of getDivisionStringFromInt: "D03" gives 3, "D12" gives 12, a single digit parses as
     * is, and null, empty or "DNO" give −1; other text makes parseInt throw.
     */
    public static int getDivisionIntFromString(String div) {
        if (div == null || div.length() < 1 || div.equals("DNO"))
            return -1;
        else if (div.length() < 2)
            return Integer.parseInt(div);
        else
            return Integer.parseInt(div.substring(1));
    }

    /**
     * 3 gives "D03", 12 gives "D12", and 0 or less gives null.
     */
    public static String getDivisionStringFromInt(int div) {
        if (div <= 0) {
            return null;
        } else if (div < 10) {
            return "D0" + div;
        } else {
            return "D" + div;
        }
    }

    // Color
    // ---------------------------------
    public static Drawable getDrawable(Context context, int drawableResId) {
        // Resolves with the context's theme so theme attributes in the drawable are applied.
        return ResourcesCompat.getDrawable(context.getResources(), drawableResId, context.getTheme());
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /**
     * Green categories get the green background, yellow ones the yellow one, all others grey.
     */
    public static int getBackgroundColorForUnfinishedTournament(long categoryId) {
        if (isGreenTournamentCategory(categoryId)) {
            return R.color.FunBridgeVertSousbrillanceAlpha04; // green background
        } else if (isYellowTournamentCategory(categoryId)) {
            return R.color.FunBridgeJauneUltraTransparent; // yellow background
        } else {
            return R.color.FunBridgeGris; // grey background
        }
    }

    // Ranking
    // ---------------------------------
    public static boolean isValidDivision(String division) {
        // Null and "DNO" are not divisions.
        return division != null && !division.equals("DNO");
    }

    /**
     * Help page anchor for a category; federations use their own anchor and unknown ids an empty
     * string.
     */
    public static String getAncreHelpForCategoryID(long categoryId) {
        if (categoryId == 8) {
            return "series";
        } else if (categoryId == 6) {
            return "tournament_day";
        } else if (categoryId == 1) {
            return "training_tournament";
        } else if (categoryId == 9) {
            return "commented_tournaments";
        } else if (categoryId == 10) {
            return "tournament_elite";
        } else if (FEDERATION.isFederationTournamentCategory(categoryId)) {
            FEDERATION fed = FEDERATION.parseFederationFromCategoryID(categoryId);
            return (fed != null) ? fed.getHelpAncre() : "";
        } else if (categoryId == 12) {
            return "team_tournament";
        } else if (categoryId == 15) {
            return "tournament_privates";
        } else if (categoryId == 5) {
            return "challenge";
        } else {
            return "";
        }
    }

    // Drawing
    // ---------------------------------
    public static float pxFromDp(final Context context, final float dp) {
        // Example: 16 dp at density 2.0 gives 32 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    // restricts value to the range [min, max]
    public static int clamp(int value, int min, int max) {
        // Example: clamp(15, 0, 10) gives 10; when min exceeds max the result is always min.
        return Math.max(min, Math.min(max, value));
    }

    // Jackson Conversion
    // ---------------------------------
    public static String toJsonStr(Serializable object) {
        // Pretty-printed JSON built from fields only, since getter and creator detection are off;
        // on failure the exception message is returned in place of JSON.
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.disable(MapperFeature.AUTO_DETECT_CREATORS, MapperFeature.AUTO_DETECT_GETTERS, MapperFeature.AUTO_DETECT_IS_GETTERS);
            mapper.enable(SerializationFeature.INDENT_OUTPUT);

            return mapper.writeValueAsString(object);
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    // Locale
    // ---------------------------------
    public static Locale getLocaleForLangCode(String code) {
        // Pattern.quote makes "_" literal: "pt_BR" gives language pt and country BR, "fr" a
        // language only, and a string with no parts, such as "_", is used whole as the language.
        String[] split = code.split(Pattern.quote("_"));
        if (split.length < 1) {
            return new Locale(code);
        } else if (split.length == 1) {
            return new Locale(split[0]);
        } else {
            return new Locale(split[0], split[1]);
        }
    }

    // two-letter upper-case country code of the default locale, or empty
    public static String getPlayerCountryCode() {
        String country = Locale.getDefault().getCountry().toUpperCase();
        return country.length() >= 2 ? country.substring(0, 2) : "";
    }

    // Images
    // ---------------------------------
    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        // A missing bitmap returns the other one unchanged; otherwise bmp2 is drawn at the
        // top-left over a bitmap of bmp1's size and config, and anything beyond that size is cut
        // off.
        if (bmp1 == null) {
            return bmp2;
        }
        if (bmp2 == null) {
            return bmp1;
        }
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        Matrix matrix = new Matrix();
        canvas.drawBitmap(bmp1, matrix, null);// draw first bitmap
        canvas.drawBitmap(bmp2, 0, 0, null);// draw second bitmap
        return bmOverlay;
    }

    public static Bitmap overlay(Context context, Bitmap bitmap, int drawableResId) {
        // Adds a dp4 margin on every side, draws the bitmap inside it and the drawable over the
        // whole area as a frame; a null bitmap gives null.
        int margin = (int) context.getResources().getDimension(R.dimen.dp4);
        Bitmap newBitmap = null;

        if (bitmap != null) {
            newBitmap = Bitmap.createBitmap(bitmap.getWidth() + 2 * margin, bitmap.getHeight() + 2 * margin, bitmap.getConfig());

            Drawable p = Utils.getDrawable(context, drawableResId);
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(bitmap, margin, margin, null);// draw image
            p.setBounds(0, 0, bitmap.getWidth() + 2 * margin, bitmap.getHeight() + 2 * margin);
            p.draw(canvas);
        }

        return newBitmap;
    }

    // Categories
    // ---------------------------------
    public static boolean isGreenTournamentCategory(long categoryId) {
        // Federation categories and 6, 8 and 12 are green.
        if (FEDERATION.isFederationTournamentCategory(categoryId)) {
            return true;
        } else {
            int cat = (int) categoryId;
            return cat == 6 ||
                    cat == 8 || cat == 12;
        }
    }

    /**
     * Categories 1, 9, 10, 15 and 29 are yellow.
     */
    public static boolean isYellowTournamentCategory(long categoryId) {
        int cat = (int) categoryId;
        return cat == 1 || cat == 15 ||
                cat == 29 || cat == 9 || cat == 10;
    }

    public static boolean isBlueTournamentCategory(long categoryId) {
        return (categoryId == 32L);
    }

    // return true if category is argine
    public static boolean isArgine(long categoryId) {
        return (-2L == categoryId);
    }

    // return true if category is Color Interclub
    public static boolean isColorInterclubTournamentCategory(long categoryId) {
        return (categoryId == 38L);
    }

    // check if message category is green category
    public static boolean isGreenMessageCategory(int messageCategory) {
        // Federation messages and categories 3, 4 and 11 are green.
        if (FEDERATION.isFederationTournamentMessage(messageCategory)) {
            return true;
        } else {
            return messageCategory == 3 ||
                    messageCategory == 4 || messageCategory == 11;
        }
    }

    /**
     * Categories 5, 12, 15, 16 and 36 are yellow.
     */
    public static boolean isYellowMessageCategory(int messageCategory) {
        return messageCategory == 5 || messageCategory == 12
                || messageCategory == 36 || messageCategory == 15
                || messageCategory == 16;
    }

    /**
     * Maps a tournament category id to its message category, for example 8 to 3 and 6 to 4;
     * unmapped ids give 1.
     */
    public static int getMessageCategoryFromCategoryId(long categoryId) {
        switch ((int) categoryId) {
            case 1:
                return 5;
            case 4:
                return 6;
            case 5:
                return 7;
            case 6:
                return 4;
            case 8:
                return 3;
            case 10:
                return 16;
            case 11:
                return 10;
            case 12:
                return 11;
            case 13:
                return 13;
            case 14:
                return 14;
            case 15:
                return 15;
            case 17:
                return 18;
            case 18:
                return 19;
            case 19:
                return 20;
            case 20:
                return 22;
            case 21:
                return 27;
            case 22:
                return 23;
            case 23:
                return 28;
            case 24:
                return 29;
            case 25:
                return 32;
            case 26:
                return 33;
            case 27:
                return 34;
            case 28:
                return 35;
            case 29:
                return 36;
            case 30:
                return 37;
            case 31:
                return 38;
            case 32:
                return 39;
            case 33:
                return 40;
            case 34:
                return 41;
            case 35:
                return 42;
            case 36:
                return 43;
            case 37:
                return 48;
            case 38:
                return 49;
            case 39:
                return 50;
            case 40:
                return 51;
            case 41:
                return 53;
            default:
                return 1;
        }
    }

    /**
     * Fixed feature switches for this build; each of these methods returns a constant.
     */
    public static boolean isRankingsScreenAvailable() {
        return true;
    }

    public static boolean canDisplayAds() {
        return false;
    }

    public static boolean canShowTrickList() {
        return true;
    }

    public static boolean hasFederationsTournaments() {
        return true;
    }

    public static boolean hasTeamTournament() {
        return true;
    }

    public static boolean hasPrivateTournaments() {
        return true;
    }

    public static boolean hasLin() {
        return true;
    }

    public static boolean canReplayOnlyCards() {
        return true;
    }

    public static boolean isConvArgineHidden(int alonePlayerId, int partnerId) {
        return false;
    }

    // Parsing
    // ---------------------------------
    public static int getIntFromHauteur(char hauteur) {
        // Card rank character to value: digits 2–9 as themselves, T to A as 10 to 14, anything
        // else 0.
        int card_hauteur;

        switch (hauteur) {
            case 'T':
                card_hauteur = 10;
                break;
            case 'J':
                card_hauteur = 11;
                break;
            case 'Q':
                card_hauteur = 12;
                break;
            case 'K':
                card_hauteur = 13;
                break;
            case 'A':
                card_hauteur = 14;
                break;
            case '2':
                card_hauteur = 2;
                break;
            case '3':
                card_hauteur = 3;
                break;
            case '4':
                card_hauteur = 4;
                break;
            case '5':
                card_hauteur = 5;
                break;
            case '6':
                card_hauteur = 6;
                break;
            case '7':
                card_hauteur = 7;
                break;
            case '8':
                card_hauteur = 8;
                break;
            case '9':
                card_hauteur = 9;
                break;
            default:
                card_hauteur = 0;
                break;
        }

        return card_hauteur;
    }

    /**
     * Suit character to index S 0, H 1, C 2, D 3; unknown characters also give 1.
     */
    public static int getIntFromColor(char color) {
        int card_color;

        switch (color) {
            case 'S':// Spade
                card_color = 0;
                break;
            case 'H':// Heart
                card_color = 1;
                break;
            case 'C': // Club
                card_color = 2;
                break;
            case 'D':
                card_color = 3; // Diamonds
                break;
            default:
                card_color = 1;
                break;
        }
        return card_color;
    }

    /**
     * returns the amount formatted with thousands grouping and no decimals
     *
     * @param amount {@link Double}
     * @return string representing the amount, formatted
     */
    public static String getDoubleFormat(Double amount) {
        // The grouping separator follows the default locale: 1234567 gives "1,234,567" in English.
        return (new DecimalFormat("###,###")).format(amount);
    }

    /**
     * Both "newTable" (default false) and "enableOptNewTable" (default true) must be on for
     * GameActivity; otherwise KTGameActivity is used.
     */
    public static Intent getIntentForGameActivity(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);

        if (prefs.getBoolean("newTable", false)
                && prefs.getBoolean("enableOptNewTable", true)) {
            return new Intent(context, GameActivity.class);
        } else {
            return new Intent(context, KTGameActivity.class);
        }
    }

    /**
     * Review uses Visionneuse whenever "newTable" is on, without the enableOptNewTable check, and
     * KTGameActivity otherwise.
     */
    public static Intent getIntentForReview(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        if (prefs.getBoolean("newTable", false)) {
            return new Intent(context, Visionneuse.class);
        } else {
            return new Intent(context, KTGameActivity.class);
        }
    }

    /**
     * Converts "#RRGGBBAA" entries to the "#AARRGGBB" order Color.parseColor expects, so
     * "#11223380" gives alpha 80 on 112233. A last entry without alpha gets alpha 40 (hex); other
     * entries without alpha are parsed as given.
     */
    public static int[] colorRGBAToARGB(String[] colors) {
        int[] result = new int[colors.length];

        for (int i = 0; i < colors.length; i++) {
            // if we have got an ARGB
            if (colors[i].length() > 7 && colors[i].length() <= 9) {
                String first = colors[i].substring(0, 1);
                String second = colors[i].substring(7, 9);
                String third = colors[i].substring(1, 7);

                result[i] = Color.parseColor(first + second + third);
            }
            else if (i == colors.length - 1) { // last color
                String first = colors[i].substring(0, 1);
                String second = "40";
                String third = colors[i].substring(1, 7);
                result[i] = Color.parseColor(first + second + third);
            }
            else {
                result[i] = Color.parseColor(colors[i]);
            }
        }

        return result;
    }

    /**
     * Drops the alpha pair of "#RRGGBBAA"; other forms are parsed as given.
     */
    public static int colorRGBAToRGB(String color) {

        // if we have got an alpha value, we get rid of it
        if (color.length() > 7 && color.length() <= 9) {
            String first = color.substring(0, 1);
            String second = color.substring(1, 7);

            return Color.parseColor(first + second);
        } else {
            return Color.parseColor(color);
        }
    }

    /**
     * Moves the alpha pair to the front; without one, alpha BF (hex) is used.
     */
    public static int colorRGBAToARGBWithDefaultTransparency75(String color) {
        String first;
        String second;
        String third;

        if (color.length() > 7 && color.length() <= 9) {
            first = color.substring(0, 1);
            third = color.substring(1, 7);
            second = color.substring(7, 9);
        } else {
            first = color.substring(0, 1);
            third = color.substring(1, 7);
            second = "BF";
        }

        return Color.parseColor(first + second + third);
    }

    /**
     * Single-color version of the array conversion, with no default alpha.
     */
    public static int colorRGBAToARGB(String color) {
        // if we have got an ARGB
        if (color.length() > 7 && color.length() <= 9) {
            String first = color.substring(0, 1);
            String second = color.substring(7, 9);
            String third = color.substring(1, 7);

            return Color.parseColor(first + second + third);
        } else {
            return Color.parseColor(color);
        }
    }

    /**
     * Animates the view's layout height from currentHeight to newHeight over 500 ms, requesting a
     * new layout on each frame.
     */
    public static void slideView(final View view, int currentHeight, int newHeight) {
        ValueAnimator slideAnimator = ValueAnimator.ofInt(currentHeight, newHeight).setDuration(500);

        slideAnimator.addUpdateListener(animation -> {
            Integer value = (Integer) animation.getAnimatedValue();
            view.getLayoutParams().height = value.intValue();
            view.requestLayout();
        });

        AnimatorSet animationSet = new AnimatorSet();
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.play(slideAnimator);
        animationSet.start();
    }

    /**
     * Hides the soft keyboard for the view's window and clears the view's focus; null arguments do
     * nothing.
     */
    public static void hideKeyboard(Context context, View view) {

        if (context == null || view == null)
            return;

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();

    }

    /**
     * Clears the session's commented deal id only when it equals dealId.
     */
    public static void handleCommentedDealId(String dealId) {
        if (CurrentSession.commentedDealId != null && CurrentSession.commentedDealId.equals(dealId))
            CurrentSession.commentedDealId = null;
    }

    /**
     * Stores the map as one JSON string under "prefsConversionDataMap", replacing any earlier
     * value.
     */
    public static void saveConversionMap(Context context, Map<String, Object> map) {
        SharedPreferences prefs = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        if (prefs != null) {
            JSONObject jsonObject = new JSONObject(map);
            String jsonString = jsonObject.toString();
            prefs.edit().remove("prefsConversionDataMap").putString("prefsConversionDataMap", jsonString).apply();
        }
    }

    /**
     * Reads the stored JSON back with every value turned into a string by JSONObject.getString; an
     * empty or missing map, or unreadable JSON, gives null.
     */
    public static Map<String, Object> loadConversionMap(Context context) {

        Map<String, Object> outputMap = new HashMap<>();
        SharedPreferences pref = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);

        if (pref != null) {
            try {
                String jsonString = pref.getString(("prefsConversionDataMap"), (new JSONObject()).toString());
                if (jsonString != null) {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    Iterator<String> keysItr = jsonObject.keys();
                    while (keysItr.hasNext()) {
                        String key = keysItr.next();
                        String value = jsonObject.getString(key);
                        outputMap.put(key, value);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (outputMap.isEmpty()) return null;
        return outputMap;
    }

    /**
     * Raw stored JSON, or "{}" when nothing is saved.
     */
    public static String loadConversionJSON(Context context) {
        SharedPreferences pref = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        if (pref != null) {
            return pref.getString(("prefsConversionDataMap"), (new JSONObject()).toString());
        }
        return null;
    }

    /**
     * Removes the stored map; later loads then give null.
     */
    public static void removeConversionJSON(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        if (prefs != null) {
            prefs.edit().remove("prefsConversionDataMap").apply();
        }
    }

    /**
     * Logs a fixed trace line through the imported Logger, then starts the activity for a result;
     * a null intent starts nothing.
     */
    public static void safedk_FunBridgeActivity_startActivityForResult_38534277f9ed0335a2c2c67315175669(FunBridgeActivity funBridgeActivity, Intent mIntent, int mode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seldalin/funbridge/screens/FunBridgeActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (mIntent == null) return;
        funBridgeActivity.startActivityForResult(mIntent, mode);
    }

    /**
     * Orders game events by server timestamp, oldest first.
     */
    public static int compare(Event lhs, Event rhs) {
        // Uses < and == rather than subtracting, so large timestamps cannot overflow the int
        // result.
        return lhs.timestamp < rhs.timestamp ? -1 : (lhs.timestamp == rhs.timestamp ? 0 : 1);
    }

    /**
     * Room name of a FunBridge TV table as the server sends it; null gives an empty string.
     */
    public static String formatFunbridgeTvRoomName(Context context, String room, boolean upperCase) {
        if (room == null)
            return "";
        return upperCase ? room.toUpperCase(Locale.getDefault()) : room;
    }
}
