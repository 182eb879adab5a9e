/*
 * Static holder of the values the app shares. It keeps bids and series in rank order and the enums
 * for cards, seats, vulnerability, deal state and store products, and it converts between seat or
 * vulnerability letters and those enums. It also reads the TV table display mode from preferences
 * and returns typefaces, each loaded once into a static field. The letter converters accept either
 * case, and unknown input gives the Undefined value rather than an exception. The typeface getters
 * use the Context only on their first call; later calls return the cached Typeface.
 */
package com.seldalin.funbridge.constants;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.utils.Utils;

/**
 * Constants shared by the whole app: the card, seat and vulnerability enums of the game, the store
 * product types, the colours of the AndEngine tables and the app's typefaces.
 */
public class Constants {

    /** Path of the start-up check, formatted with the major version of the app. */
    public static final String URL_STARTUP_CHECKS = "startUpChecks/android/%s";

    /** Same device string as the one the login calls send. */
    public static final String DEVICE_INFO = Utils.DEVICE_INFO;

    /** Seat of a multiplayer table nobody sits on yet. */
    public static final char EMPTY_POSITION = 'X';

    /** Contract bids in increasing order (level then colour, N for no trump). */
    public static final String[] BIDS_TAB = {
            "1C", "1D", "1H", "1S", "1N",
            "2C", "2D", "2H", "2S", "2N",
            "3C", "3D", "3H", "3S", "3N",
            "4C", "4D", "4H", "4S", "4N",
            "5C", "5D", "5H", "5S", "5N",
            "6C", "6D", "6H", "6S", "6N",
            "7C", "7D", "7H", "7S", "7N"};

    /** Series from the lowest to the highest. */
    public static final String[] SERIE_TAB = {"S11", "S10", "S09", "S08", "S07", "S06", "S05", "S04", "S03", "S02", "S01", "TOP"};

    /**
     * Packed ARGB with full alpha, for Android views rather than the AndEngine colours below.
     */
    public static final int COLOR_FUNBRIDGE_ROUGE = 0xFFD32F2F;

    // colours of the AndEngine tables
    public static final org.andengine.util.color.Color VULN_RED = new org.andengine.util.color.Color(0.87f, 0.18f, 0.18f);
    public static final org.andengine.util.color.Color VULN_GREEN = new org.andengine.util.color.Color(0.27f, 0.71f, 0.29f);
    public static final org.andengine.util.color.Color YELLOW = new org.andengine.util.color.Color(1f, 0.8f, 0f);
    public static final org.andengine.util.color.Color ORANGE = new org.andengine.util.color.Color(1f, 0.55f, 0f);
    public static final org.andengine.util.color.Color WHITE = new org.andengine.util.color.Color(1f, 1f, 1f);

    /**
     * Suits run clubs, diamonds, hearts, spades, then sansAtout for no trump, the same order as
     * the suit letters within each level of BIDS_TAB.
     */
    public enum EnumCardColors {
        eClub, eDiamond, eHeart, eSpade, sansAtout;

        /** Hearts and diamonds. */
        public boolean isRed() {
            return this == eHeart || this == eDiamond;
        }

        /** True when both are the same colour, or both null. */
        public static boolean compare(EnumCardColors c1, EnumCardColors c2) {
            return c1 == c2;
        }
    }

    public enum EnumCardValues {
        /**
         * Declared from the two up to the ace, so the ordinal is the card's strength.
         */
        e2, e3, e4, e5, e6, e7, e8, e9, e10, eJack, eQueen, eKing, eAce;

        /** Strength of the card: 0 for the two up to 12 for the ace. */
        public int getValue() {
            return ordinal();
        }

        /** Reverse strength, for sorting from the ace (0) down to the two (12). */
        public int getInvertedValue() {
            // eAce.ordinal() is 12, so the king (11) gives 1 and the two (0) gives 12.
            return eAce.ordinal() - ordinal();
        }

        /** True when both are the same value, or both null. */
        public static boolean compare(EnumCardValues v1, EnumCardValues v2) {
            return v1 == v2;
        }
    }

    public enum EnumPlayer {
        /**
         * ePlayerUndefined is declared first, so for a real seat the ordinal is one more than
         * getIntForPlayer.
         */
        ePlayerUndefined, ePlayerNorth, ePlayerEast, ePlayerSouth, ePlayerWest;

        /** 0 North, 1 East, 2 South, 3 West; -1 when undefined. */
        public int getIntForPlayer() {
            switch (this) {
                case ePlayerNorth: return 0;
                case ePlayerEast: return 1;
                case ePlayerSouth: return 2;
                case ePlayerWest: return 3;
                default: return -1;
            }
        }

        /** Inverse of getIntForPlayer, modulo 4 (4 gives North again). */
        public static EnumPlayer getPlayerForInt(int index) {
            // A negative index keeps its sign under %, so -1 gives -1 and falls to
            // ePlayerUndefined, while 6 gives 2, South.
            switch (index % 4) {
                case 0: return ePlayerNorth;
                case 1: return ePlayerEast;
                case 2: return ePlayerSouth;
                case 3: return ePlayerWest;
                default: return ePlayerUndefined;
            }
        }
    }

    public enum EnumVulnerabilite {
        Undefined, None, NordSud, EstOuest, All
    }

    public enum EnumDealState {
        PENDING, BID_AUCTION, CARD_GAME, CLAIM
    }

    /** The index is the tab of the daily tournaments screen. */
    public enum TIMEZONE {
        AMERICA_WEST, AMERICA_EAST, EUROPE, ASIA
    }

    /** The ordinal is the product type / shop category id exchanged with the server. */
    public enum TYPE_PRODUCT_STORE {
        /**
         * These values must keep their order, since the ordinals go to the server; a new type can
         * only be appended.
         */
        DONNES, ABO, DONNES_COMMENTEES, FFB, FSB, NBF, SUBSCRIPTIONS, WBF, EBU, TBF, PF, EBL, FPB, RBBF, AEB, CBS, PBU, ACBL, DIAMONDS
    }

    public enum CONVENTION_STATE {
        NOT_SET, VALID, ERROR_DETECTED
    }

    public enum RELEASE {
        GOOGLE_PLAY_STORE, AMAZON, APPSLIB
    }

    /** The ordinal is the "type" argument of the community players lists. */
    public enum CONNECTEDPLAYERS_TYPE {
        /**
         * As with the store types, these values must keep their order because the ordinal is sent.
         */
        ALL, MON_PAYS, MA_SERIE, FRIENDS
    }

    public enum EnumLoginType {
        EMAIL, FACEBOOK
    }

    /** Matched by name, ignoring case, against the type of an ad. */
    public enum AD_TYPE {
        UNDEFINED, INTERSTITIAL, REWARDED
    }

    public enum SOFT_KEYBOARD_STATE {
        UNDEFINED, OPEN, HIDE
    }

    public enum FBTV_TABLE_DISPLAY_MODE {
        ORIGINAL, BIG_CARDS, DIAGRAMS
    }

    /** Display mode of the FunBridge TV table, stored by ordinal under "fbtvTableDisplayMode". */
    public static FBTV_TABLE_DISPLAY_MODE readModeIn(SharedPreferences sharedPreferences) {
        // ORIGINAL is the default when nothing is stored, and a stored number outside the enum
        // also gives ORIGINAL instead of throwing.
        int mode = sharedPreferences.getInt("fbtvTableDisplayMode", FBTV_TABLE_DISPLAY_MODE.ORIGINAL.ordinal());
        if (mode < 0 || mode >= FBTV_TABLE_DISPLAY_MODE.values().length)
            return FBTV_TABLE_DISPLAY_MODE.ORIGINAL;
        return FBTV_TABLE_DISPLAY_MODE.values()[mode];
    }

    /** N, E, S or W in either case; any other letter gives ePlayerUndefined. */
    public static EnumPlayer getEnumPlayerForLetter(char letter) {
        switch (letter) {
            case 'N': case 'n': return EnumPlayer.ePlayerNorth;
            case 'E': case 'e': return EnumPlayer.ePlayerEast;
            case 'S': case 's': return EnumPlayer.ePlayerSouth;
            case 'W': case 'w': return EnumPlayer.ePlayerWest;
            default: return EnumPlayer.ePlayerUndefined;
        }
    }

    /** Reads the first letter; a null or empty string gives ePlayerUndefined. */
    public static EnumPlayer getEnumPlayerForLetter(String letter) {
        if (letter == null || letter.isEmpty())
            return EnumPlayer.ePlayerUndefined;
        // Only the first character counts, so "North" and "nope" both give North.
        return getEnumPlayerForLetter(letter.charAt(0));
    }

    /** N, E, S or W; '?' for an undefined or null player. */
    public static char getLetterForEnumPlayer(EnumPlayer player) {
        if (player == null)
            return '?';
        switch (player) {
            case ePlayerNorth: return 'N';
            case ePlayerEast: return 'E';
            case ePlayerSouth: return 'S';
            case ePlayerWest: return 'W';
            default: return '?';
        }
    }

    /** Deal vulnerability letter: N (North-South), E (East-West), A (all), L (none). */
    public static EnumVulnerabilite getEnumVulnerabiliteForChar(char vuln) {
        switch (vuln) {
            case 'N': case 'n': return EnumVulnerabilite.NordSud;
            case 'E': case 'e': return EnumVulnerabilite.EstOuest;
            case 'A': case 'a': return EnumVulnerabilite.All;
            case 'L': case 'l': return EnumVulnerabilite.None;
            default: return EnumVulnerabilite.Undefined;
        }
    }

    /** An enum name (any case) or a string whose first letter is a vulnerability letter. */
    public static EnumVulnerabilite getEnumVulnerabiliteForString(String vuln) {
        if (vuln == null || vuln.isEmpty())
            return EnumVulnerabilite.Undefined;
        // Enum names are tried first, so "None" gives None rather than the North-South value of
        // its first letter "N". Otherwise the first letter decides: "NS" gives NordSud and "EW"
        // gives EstOuest.
        for (EnumVulnerabilite v : EnumVulnerabilite.values()) {
            if (v.name().equalsIgnoreCase(vuln))
                return v;
        }
        return getEnumVulnerabiliteForChar(vuln.charAt(0));
    }

    // Typefaces, loaded once
    private static Typeface tfRegular, tfXBold, tfItalic, tfBoldItalic, tfBebasNeueBold;

    public static Typeface getTfRegular(Context context) {
        // Loaded from the assets on the first call, then returned from the static field for the
        // rest of the process.
        if (tfRegular == null)
            tfRegular = Typeface.createFromAsset(context.getAssets(), "fonts/NexaRegular.otf");
        return tfRegular;
    }

    public static Typeface getTfXBold(Context context) {
        if (tfXBold == null)
            tfXBold = Typeface.createFromAsset(context.getAssets(), "fonts/NexaXBold.otf");
        return tfXBold;
    }

    public static Typeface getTfBold(Context context) {
        // There is no separate bold font: bold and heavy both return the extra-bold face.
        return getTfXBold(context);
    }

    public static Typeface getTfHeavy(Context context) {
        return getTfXBold(context);
    }

    public static Typeface getTfItalic(Context context) {
        if (tfItalic == null)
            tfItalic = Typeface.create(getTfRegular(context), Typeface.ITALIC);
        return tfItalic;
    }

    public static Typeface getTfBoldItalic(Context context) {
        if (tfBoldItalic == null)
            tfBoldItalic = Typeface.create(getTfXBold(context), Typeface.ITALIC);
        return tfBoldItalic;
    }

    public static Typeface getTfBebasNeueBold(Context context) {
        if (tfBebasNeueBold == null)
            tfBebasNeueBold = ResourcesCompat.getFont(context, R.font.bebas_neue_bold);
        return tfBebasNeueBold;
    }

    public static Typeface getTfBebasNeue(Context context) {
        // Returns the same face as getTfBebasNeueBold.
        return getTfBebasNeueBold(context);
    }
}
