package com.seldalin.funbridge.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.icu.text.MessageFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.argine.ConventionsUtils;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.SetPlayerInfoSettingsResponse;
import com.seldalin.funbridge.screens.settings.ReglagesConventions;
import com.seldalin.funbridge.webservices.EventDuel;
import com.seldalin.funbridge.webservices.Notifications;
import com.seldalin.funbridge.webservices.SettingsUser;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Locale;

public class Utils {

    public static boolean LOGD;

    /**
     * A rank of -1 or Integer.MAX_VALUE means the result is not final, so the "ongoing" label is
     * shown instead of an ordinal. Accuracy is appended only to a real rank.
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
     * Only the first two letters of the display language name are compared. French ranks use the
     * 1st/other suffix rule, Polish ranks end with a dot, and every other language falls back to
     * the English suffix rules.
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
    private static String getFrenchOrdinalSuffix(Context context, int rank)
    {
        if (rank!=1)
            return context.getString(R.string.suffixother);
        else
            return context.getString(R.string.suffix1st);
    }
    /**
     * Ranks whose tens digit is 1 always take the "other" suffix (11, 12, 13 -> "th"); otherwise
     * the last digit decides (21 -> "st", 22 -> "nd", 103 -> "rd").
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
     * Platform ICU is used from API 24 (N); older devices go through the bundled ICU library.
     * Returns null for a null value.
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
     * The first character of the contract is its level, and the tricks needed are level + 6; for
     * "4S" that is 10, so 9 tricks shows "-1" and 11 shows "+1". Passed contracts ("PA") and empty
     * contracts leave the view unchanged.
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
            // If the first character is not a digit, lev stays 0 and the offset is measured from
            // zero tricks.
            lev = 6 + Integer.valueOf(contract.substring(0, 1)).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the levFrenchDisplay preference is on (the default), the raw trick count is shown
        // instead of the offset from the contract.
        if (displayLevFrench)
            textViewLeftTricks.setText("" + nbTricks);
        else if (lev == nbTricks)
            textViewLeftTricks.setText("=");
        else {
            // The "+#;-#" pattern always prints a sign, so a positive difference shows as "+2". A
            // difference of zero never reaches this point because it is handled as "=".
            DecimalFormat conv = new DecimalFormat("+#;-#");
            textViewLeftTricks.setText(conv.format(nbTricks - lev));
        }
    }

    /**
     * Works like the TextView overload but returns the text; it returns "" for a null context or
     * contract, an empty contract, or a passed contract.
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
     * Always returns the offset from the contract and ignores the levFrenchDisplay preference.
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
     * "SNC" sorts above every other series. Otherwise the result is the difference between the
     * series' positions in SERIE_TAB, taken from the last prefix that matches each value; a value
     * matching no prefix counts as index 0.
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

    /**
     * Builds the settings JSON from local preferences, using the same default values the rest of
     * the app relies on. Returns null if serialization fails.
     */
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
            if (settings.conventionCards <= 0)
                settings.conventionCards = 1;
            settings.conventionCardsFreeProfile = preferences.getString("cardsConvValue","000000");
            // The combined free profile is the bids profile followed by the cards profile. It is
            // empty when there is no bids profile, and "000000" stands in when the cards part is
            // empty.
            settings.conventionFreeProfile = convbidsfree.isEmpty() ? "" : convbidsfree + (settings.conventionCardsFreeProfile.isEmpty() ? "000000" : settings.conventionCardsFreeProfile);
            settings.playerBlink = preferences.getBoolean("playerBlink", true);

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
            return Utils.serializeObject(settings);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Applies server-sent settings JSON to local preferences, repairs missing or inconsistent
     * convention fields, and sends the full settings back to the server when any repair was made.
     * Returns NOT_SET when the input was empty or conventions had to be rebuilt from the country,
     * VALID otherwise, and ERROR_DETECTED when a cards profile was invalid or any exception was
     * thrown.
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
                // The string rewrites run before parsing so that boolean autoCollectTricks and
                // integer cardGame values from older payloads map onto the current float and
                // string fields; Jackson would otherwise fail on the type mismatch and the whole
                // method would fall into the catch.
                jsonStr = (arg.replace("\"autoCollectTricks\":true", "\"autoCollectTricks\":2")      // contract with a float value not a boolean
                        .replace("\"autoCollectTricks\":false", "\"autoCollectTricks\":0"))
                        .replace("\"cardGame\":0", "\"cardGame\":\"us\"")     // OLD version protocol
                        .replace("\"cardGame\":1", "\"cardGame\":\"fr\"");
                JsonParser jp = new JsonFactory().createParser(jsonStr);
                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                settingsUser = mapper.readValue(jp, SettingsUser.class);
                if ( LOGD) Utils.log("SETTINGS"+Utils.toJsonStr(settingsUser));
                // A payload without this key uses the older convention numbering, so each old id
                // is remapped to its current id and unknown ids fall back to 4. The free profiles
                // are cleared because they do not exist in that format.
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
                // A 47-character bids profile is padded to the 50 characters expected elsewhere
                // (47 + "011" = 50), and the corrected value is pushed back to the server.
                if (settingsUser.conventionBidsFreeProfile != null && settingsUser.conventionBidsFreeProfile.length() == 47)
                {
                   settingsUser.conventionBidsFreeProfile += "011";
                    Utils.log("ERROR ON CONVENTION BIDS FREE PROFILE");
                    settingsWerePusched = true;
                }
                // Convention 14 needs a 50-character bids profile; a missing or wrong-length one
                // is replaced by fifty zeros.
                if (settingsUser.convention == 14 && (settingsUser.conventionBidsFreeProfile == null || settingsUser.conventionBidsFreeProfile.length() != 50))
                {
                   settingsUser.conventionBidsFreeProfile  = "00000000000000000000000000000000000000000000000000";
                    settingsWerePusched = true;
                }

                // Cards profile 3 with no free value cannot be applied, so it is reset to 1 and
                // the result is reported as ERROR_DETECTED unless NOT_SET wins at the end.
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
                // An empty or null argument keeps the default SettingsUser; the code below still
                // writes all of its fields to preferences.
                convention_NOT_SET = true;
            }

            // case of lost conventions settings
            if (settingsUser.convention == -1)
            {
                // not set unless an invalid cards convention was detected above
                convention_NOT_SET = convention_VALID;
                // The convention is chosen by substring match on the country code, checked in this
                // order; anything unmatched gets 4.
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
            // A non-positive cards profile is still stored as is here; it is only flagged for
            // pushing, and createStringSettings raises it to 1 in the payload that gets sent.
            if (settingsUser.conventionCards <= 0)
                settingsWerePusched = true;
            prefEditor.putBoolean("playSounds", settingsUser.playSounds);
            prefEditor.putBoolean("autoPlaySingleCard", settingsUser.autoPlaySingleCard);
            prefEditor.putBoolean("playMusic", settingsUser.playMusic);
            prefEditor.putInt("cardBackIndex", settingsUser.cardBackIndex);
            prefEditor.putFloat("autoCollectTricks", settingsUser.autoCollectTricks);
            prefEditor.putBoolean("displayBidsAdvices", settingsUser.displayBidsAdvices);
            // Hidden convention ids are mapped before storing so that the preference never holds
            // one of the ignored profiles.
            if (ConventionsUtils.mListProfileToIgnore.contains(settingsUser.convention))
                settingsUser.convention = ReglagesConventions.handleHiddenConventions(settingsUser.convention);
            prefEditor.putInt("convention", settingsUser.convention);
            prefEditor.putString("conventionFreeProfile", settingsUser.conventionBidsFreeProfile);
            prefEditor.putInt("cardsConventionProfile",settingsUser.conventionCards);
            prefEditor.putString("cardsConvValue",settingsUser.conventionCardsFreeProfile);
            // The server field and the local preference have opposite meanings, so the value is
            // inverted here and inverted back in createStringSettings.
            prefEditor.putBoolean("levFrenchDisplay", !settingsUser.levFrenchDisplay);
            prefEditor.putBoolean("confirmPlayedCards", settingsUser.confirmPlayedCards);
            prefEditor.putString("cardGame", settingsUser.cardGame);
            prefEditor.putBoolean("invertNS", settingsUser.invertNS);

            Notifications notif = settingsUser.notifications;
            // With no notifications object, friend-request and message pushes follow bit 2 of
            // AppPrivileges, and the new defaults are sent to the server.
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
            // Key presence in the raw JSON tells a field the server omitted from a real false
            // value, since the parsed object cannot distinguish the two.
            if (null != jsonStr && jsonStr.contains("pushTeams"))
                prefEditor.putBoolean("pushTeams",notif.pushTeams);
            else {
                settingsWerePusched = true;
                prefEditor.putBoolean("pushTeams", true);
            }
            if (null == jsonStr || jsonStr.contains("pushFavoritePrivateTournaments"))
                settingsWerePusched = true;
            prefEditor.putBoolean("pushFavoritePrivateTournaments", notif.pushFavoritePrivateTournaments);
            // A missing pushTournament is derived from the team and favourite-tournament flags.
            if (null == jsonStr || !jsonStr.contains("pushTournament")) {
                // construit depuis les 2 autres pushNotification
                notif.pushTournament = (notif.pushTeams || notif.pushFavoritePrivateTournaments);
                settingsWerePusched = true;
            }

            // When the server never sent conventionAreDefault, it is set true only if the
            // conventions were considered unset by this call.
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

            // apply() must come before createStringSettings, which rebuilds the payload by reading
            // the same preferences back.
            prefEditor.apply();
            if (settingsWerePusched) {
                String fullSettings = Utils.createStringSettings(sharedPref_global);
                Bundle params = new Bundle();
                params.putString("sessionId", CurrentSession.getSessionID());
                params.putString("key", "SETTINGS");
                params.putString("value", fullSettings);
                Communicator<FbResponse<SetPlayerInfoSettingsResponse>> communicator
                        = new Communicator<FbResponse<SetPlayerInfoSettingsResponse>>
                        (false, params, handlerServlet, URL.Url.SETPLAYERINFOSETTINGS, INTERNAL_MESSAGES.SET_PLAYER_INFO_SETTINGS, applicationContext,
                                new TypeReference<FbResponse<SetPlayerInfoSettingsResponse>>() {
                                });
                communicator.start();
            }

        } catch (Exception e) {
            // Any exception leaves preferences partly edited but not applied, and no push is sent.
            convention_VALID = false;
            Utils.log("AN EXCEPTION CAUSES THE CONVENTIONS ARE NOT VALID");
            e.printStackTrace();
        }
        if (convention_NOT_SET) return Constants.CONVENTION_STATE.NOT_SET;
        else if (convention_VALID) return Constants.CONVENTION_STATE.VALID;
        else return Constants.CONVENTION_STATE.ERROR_DETECTED;

    }

    /**
     * Returns null on any parse failure; unknown JSON fields are ignored.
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
     * Returns null if the object cannot be written. The deserialization flag set here does not
     * affect writing.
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
     * Returns null on failure; unknown fields are ignored.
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
     * Maps a category id to its display label; any id not listed gets the Error string. The second
     * test for id 17 can never be reached, because the earlier branch for 17 already returns.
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

}
