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

/**
 * Shared static helpers for formatting, bid and card tile indexes, device identity and screen
 * capability checks.
 */
public class Utils {
    public static boolean LOGD = false;
    /**
     * This is copied from LOGD once, when the class loads, so setting LOGD later does not change
     * it.
     */
    public static boolean USE_RECETTE_SERVER = Utils.LOGD;

    public static final boolean FIREBASE_CRASHLYTICS = true;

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

    private static LANGAGE localLanguage;

    public static final boolean MODE_TRICHE = false;
    public static final boolean IS_SCREENSHOT = false;
    public static final boolean ALWAYS_ON = false;

    /**
     * Switch animations are enabled only from API 21 upward.
     */
    public static boolean ANIM_SWITCH_CONTENT_ACTIVATED = (android.os.Build.VERSION.SDK_INT > 20);

    public static boolean ANIM_CLIC_BOUTON_ACTIVATED = true;

    private static Bitmap ntBitmap, hBitmap, sBitmap, dBitmap, cBitmap;

    static public final String DEVICE_TYPE = "android";
    /**
     * This is built while the class initialises, so getBuildProvenance() and getRelease() must not
     * depend on state set up later.
     */
    static public final String DEVICE_INFO = Build.MODEL + ";" + Build.VERSION.RELEASE + ";" + Utils.getBuildProvenance();

    public static final DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
    public static final DateFormat dfFull = DateFormat.getDateInstance(DateFormat.FULL);

    public static final boolean IS_CADENAS_VISIBLE = false;

    public static Constants.RELEASE getRelease() {
        return Constants.RELEASE.GOOGLE_PLAY_STORE;
    }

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
     * From API 18 the fixed skeleton is reordered into the locale's preferred pattern; older
     * devices use the skeleton exactly as written.
     */
    public static String formatDateJJJdMMM(long dateUniverselle) {
        String pattern = "EEE d MMMM";
        if (Build.VERSION.SDK_INT >= 18) {
            pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEE d MMMM");
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(dateUniverselle);
    }

    public static String formatDateJJJJdMMM(long dateUniverselle) {
        String pattern = "EEEE d MMMM";
        if (Build.VERSION.SDK_INT >= 18) {
            pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEE d MMMM");
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(dateUniverselle);
    }

    public static String formatDateJJJJdMMMHHmm(long dateUniverselle) {
        String pattern = "EEEE d MMMM HH:mm";
        if (Build.VERSION.SDK_INT >= 18) {
            pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEE d MMMM HH:mm");
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(dateUniverselle);
    }

    public static String formatDateddMMM(long dateUniverselle) {
        String pattern = "dd MMM";
        if (Build.VERSION.SDK_INT >= 18) {
            pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd MMM");
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(dateUniverselle);
    }

    public static String formatDatedMMM(long dateUniverselle) {
        String pattern = "d MMM";
        if (Build.VERSION.SDK_INT >= 18) {
            pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "d MMM");
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(dateUniverselle);
    }

    /**
     * Returns an MD5 of the package name, "android" and the device identifier, or null when there
     * is no context or the Wi-Fi fallback fails.
     */
    public static String getDeviceID(Context context) {
        if (context == null)
            return null;
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID and this specific value are both handled as "no usable ID".
        if ((android_id == null) || ("9774d56d682e549c".compareToIgnoreCase(android_id) == 0)) {
            // The MAC fallback runs only when LOGD is off. With LOGD on, the ID stays null and the
            // literal text "null" goes into the hash.
            if (!Utils.LOGD) {
                try {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wInfo = wifiManager.getConnectionInfo();
                    android_id = wInfo.getMacAddress();
                } catch (Exception e) {
                    try {
                        // The toast is best effort. If it cannot be shown, the method still
                        // returns null.
                        Toast.makeText(context, context.getString(R.string.Thisapplicationrequiresavalidinternetconnection) + " code:DEVICEID", Toast.LENGTH_LONG).show();
                    } catch (Exception e1) {
                    }
                    return null;
                }
            }
        }
        return StringTools.md5(context.getApplicationContext().getPackageName() + Utils.DEVICE_TYPE + android_id);
    }

    /**
     * Any serialisation failure gives an empty string, never an exception.
     */
    public static String serializeLoginParamtoJSON(final LoginParam loginParam) {

        try {
            ObjectMapper mapper = new ObjectMapper();
            return mapper.writeValueAsString(loginParam);
        } catch (Exception e) {
        }
        return "";
    }

    public static String serializeLoginFacebookParamtoJSON(final LoginFacebookParam loginFacebookParam) {

        try {
            ObjectMapper mapper = new ObjectMapper();
            return mapper.writeValueAsString(loginFacebookParam);
        } catch (Exception e) {
        }
        return "";
    }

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
     * Returns true when newBid jumps over lastBid: two or more levels higher, or more than five
     * steps in getIndexBID order. Pass, X1 and X2 never count as a jump.
     */
    public static boolean isStop(String lastBid, String newBid) {
        // Because of this early return, the empty-string test below only applies to "".
        if (lastBid == null)
            return false;

        try {
            if (newBid.startsWith("PA"))
                return false;

            if (newBid.startsWith("X1"))
                return false;

            if (newBid.startsWith("X2"))
                return false;

            // A first character that is not a digit leaves the level at 0.
            char niveau = newBid.charAt(0);
            int niv1 = 0;
            try {
                niv1 = Integer.parseInt("" + niveau);
            } catch (Exception e) {
            }
            // With an empty lastBid, any new bid at level 2 or above is a jump. A lower bid falls
            // through, and charAt(0) on the empty string throws; the catch below turns that into
            // false.
            if ((lastBid == null || lastBid.length() == 0) && niv1 >= 2)
                return true;

            niveau = lastBid.charAt(0);
            int niv2 = 0;
            try {
                niv2 = Integer.parseInt("" + niveau);
            } catch (Exception e) {
            }

            // Example: from "1H" to "3C" the level difference is 2, so this returns true.
            if (niv1 - niv2 >= 2)
                return true;

            int diff = 0;
            int firstIndex = Utils.getIndexBID(lastBid);
            int secondIndex = Utils.getIndexBID(newBid);
            diff = secondIndex - firstIndex;
            Utils.log("diff:" + newBid + " " + lastBid);
            Utils.log("diff:" + diff + " " + secondIndex + "-" + firstIndex);
            // Example: from "1C" (0) to "2H" (7) the diff is 7, so true. From "1S" (3) to "2S" (8)
            // the diff is 5, so false.
            if (diff > 5) {
                return true;
            }
        } catch (Exception e) {
            // Any failure, including a null newBid, ends as false.
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isHD(Activity activity) {
        return Utils.isHD(activity.getApplicationContext());
    }

    public static boolean isHD(Context context) {
        try {
            ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the size bits of screenLayout are kept.
            int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            float density = context.getResources().getDisplayMetrics().density;
            SharedPreferences settings = context.getSharedPreferences("FunBridgePreferences", Activity.MODE_PRIVATE);
            // HD is on by default and can only be turned off through the "enableHD" preference.
            if (settings.getBoolean("enableHD", true)) {
                // Because && binds tighter than ||, the core count is checked only for XLARGE
                // screens. NORMAL screens need density 1.5 or more, and LARGE screens always
                // qualify here.
                if (screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL && density >= 1.5f ||
                        screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE ||
                        screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE && Utils.getNumCores() > 1) {
                    // Even on a qualifying screen, HD also needs a per-app memory class of at
                    // least 48 MB.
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
     * Tile index of a bid image. Within a level the suits run C, D, H, NT, S (1, 2, 3, 4, 5), and
     * each level adds 5. Example: "3H" is 3 + 2*5 - 1 = 12, "1C" is 0, "7S" is 34.
     */
    public static int getTiledIndexBID(String bid, boolean masculin) {
        if (bid == null || bid.length() < 2)
            return 0;

        int index = 0;

        // Pass and the two doubles have fixed tiles outside the 0 to 34 range. The Pass tile
        // depends on the language.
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
            // A non-digit level is treated as level 1.
            i = Integer.parseInt("" + v) - 1;
        } catch (Exception e) {
            i = 0;
        }

        return index + (i * 5) - 1;
    }

    /**
     * Bid rank in auction order C < D < H < S < NT. Example: "1C" is 0, "1N" is 4, "2C" is 5, "7N"
     * is 34. Pass, X1 and X2 give -1.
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
     * Maps a grid position to a bid. position / 7 picks the suit and position % 7 + 1 the level,
     * so 15 gives "2H". Position 35 is X2, 36 is X1 and 37 is PA.
     */
    public static String getBidFromPositionInBidStart(int position) {

        if (position == 35)
            return "X2";

        if (position == 36)
            return "X1";

        if (position == 37)
            return "PA";

        // Positions from 28 to 34, and any other position not handled above, fall to NT.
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
     * True when bid equals inf or ranks above it, comparing the level digit first and then the
     * suit in the order C < D < H < S < NT. Example: ("2D", "2C") gives true. Both strings need at
     * least two characters.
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
                // NT at the same level ranks above every suit, so it always counts.
                default:
                    return true;
            }
        }
        return false;
    }

    /**
     * Differs from getBidFromPositionInBidStart: here 35 gives X1 and 36 gives X2, there is no PA,
     * and any other position outside 0 to 36 gives "1C".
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
     * Returns the tile index of the Pass image for the current language. toPare picks the second
     * of the two tiles, which always sits one index higher.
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
     * Card tile index is suit * 13 + rank - 2, with suits C, D, H, S. Example: "2C" is 0, "TD" is
     * 21, "AS" is 51. An unknown suit letter counts as clubs.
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
                // A rank that is neither a digit nor A, K, Q, J or T throws NumberFormatException.
                i = Integer.parseInt(card.substring(0, 1));
        }
        return (oSuit * 13) + i - 2;
    }

    /**
     * Returns the tile index of the no-trump symbol for the current language. It matches the
     * abbreviation returned by getStringTiledIndexSA.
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
     * Inverse of getTiledIndexCARD. Example: 51 gives "AS" and 8 gives "TC". Any index of 39 or
     * more is treated as spades.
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
     * Wraps words into lines shorter than size and ends each line with "\n". A size of 0 throws
     * here, because of the division.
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
                // A word that does not fit starts a new line. If the very first word is too long,
                // an empty line is added first.
                ret.add(lastWord);
                lastWord = mots[i];
            }
        }
        ret.add(lastWord);
        for (String str : ret)
            finalString += str + "\n";
        return finalString;
    }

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

            // Four-character bids carry a double suffix. Example: "3NX2" becomes "3" followed by
            // the SA string and "XX".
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

    public static String getRankFormatted(Context ctx, int rank) {
        // A rank of -1 shows the NC label instead of a number.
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
     * When declarer is null or empty, it is returned as is.
     */
    public static String formatDeclarer(String declarer, Context context) {
        try {
            return formatDeclarer(declarer.charAt(0), context);
        } catch (Exception e) {
        }
        return declarer;
    }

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
        // A null or unlisted player shows a dash.
        return context.getString(R.string.FBtiret);
    }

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

    public static String formatResultType(Context context, int resultType) {
        if (resultType == 1)
            return context.getString(R.string.PerPeer);
        else
            return context.getString(R.string.IMP);
    }

    public static String formatRankingType(Context context, int resultType) {
        if (resultType == 1)
            return context.getString(R.string.PerPeer);
        else
            return context.getString(R.string.IMPRanking);
    }

    public static String formatResult(int resultType, double result, boolean withUnit) {
        return formatResult(resultType, result, withUnit, 1);
    }

    /**
     * resultType 2 is IMP, shown signed with no decimals: 3.4 gives "+3". Any other type is a
     * ratio shown as a percentage and truncated to two decimals: 0.56789 gives "56.78".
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
        // The Formatter is used only on the IMP path, but it is always closed.
        f.close();
        if (resultType == 2) {
            if (withUnit)
                s += " IMP";
        } else {
            // The % sign is added only when there are players, which matches the dash shown for a
            // zero score without players.
            if (withUnit) {
                if (numberOfPlayers > 0)
                    s += "%";
            }
        }
        return s;
    }

    public static String formatNbDonnes(Context context, int nb) {
        // A negative count gives an empty string. Counts of 0 and 1 use the lower-cased singular
        // form.
        if (nb >= 0)
            return "" + nb + " " + (nb > 1 ? context.getString(R.string.creditsdonne) : context.getString(R.string.creditdonne).toLowerCase());
        else
            return "";
    }

    public static String formatDealxSlashy(Context context, int dealNumber, int totalDealNumber) {
        return Utils.formatDealX(context, dealNumber) + context.getString(R.string.FBslash) + totalDealNumber;
    }

    public static String formatDealX(Context context, int dealNumber) {
        // Deal numbers of 0 or less show a dash instead of the number.
        return context.getString(R.string.Deal) + context.getString(R.string.FBespace) + (dealNumber > 0 ? "" + dealNumber : context.getString(R.string.FBtiret));
    }

    public static void formatProjection(Context context, int projection, ImageView imageview) {
        if (imageview == null || context == null)
            return;
        // The same arrow is tilted up and tinted green for a rise, tilted down and tinted red for
        // a fall, and left flat and untinted for no change.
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

    public static String formatRank(Context context, int nbOfPlayer, int rank) {
        return formatRank(context, nbOfPlayer, rank, true, true);
    }

    public static String formatRank(Context context, int nbOfPlayer, int rank, boolean addRank, boolean addPercentile) {
        return formatRank(context, nbOfPlayer, rank, addRank, addPercentile, " / ");
    }


}
