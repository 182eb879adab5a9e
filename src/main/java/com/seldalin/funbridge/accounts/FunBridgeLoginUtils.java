/*
 * Checks the format of pseudos, mail addresses and passwords, and keeps the local user profiles as
 * one JSON string in the "FunBridgeProfilesPreferences" SharedPreferences file. Every read goes
 * through loadLocalUserProfiles, which parses the whole list again. Every write goes through
 * saveLocalUserProfiles, which replaces the whole list. Nothing is cached between calls, so a
 * caller edits a loaded LocalUserProfileList and then saves it. Profiles are matched by playerID
 * for add-or-update and for the current-session lookups.
 */
package com.seldalin.funbridge.accounts;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.network.FBJsonUtils;
import com.seldalin.funbridge.utils.SimpleCrypto;
import com.seldalin.funbridge.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FunBridgeLoginUtils {

    public static enum CHECK_RESULT {
        VALID,
        INVALID_CHAR,
        INVALID_FORMAT,
        INVALID_TOO_SHORT,
        INVALID_TOO_LONG,
    }

    private static final Pattern VALID_EMAIL_ADDRESS_REGEX =
            Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);

    /**
     * Allows only ASCII letters and digits, from 4 to 32 characters. "abc1" passes; "ab" and
     * "abc!" both give INVALID_FORMAT.
     */
    private static final Pattern VALID_PASSWORD_PATTERN =
            Pattern.compile("^[A-Z0-9]{4,32}$", Pattern.CASE_INSENSITIVE);

    /**
     * The character scan runs before the length checks, so "a!" gives INVALID_CHAR rather than
     * INVALID_TOO_SHORT. Lengths from 4 to 32 inclusive are valid, counted in chars.
     * Character.isLetterOrDigit accepts letters and digits from any script.
     */
    public static CHECK_RESULT checkPseudoFormat(CharSequence pseudo) {
        // Check chars
        for( int i=0; i < pseudo.length(); i++ ) {
            char c = pseudo.charAt(i);
            // autorisation des lettres et chiffres UNICODE et des caractères , ',-,_,# et .
            if(!Character.isLetterOrDigit(c)
                    && !Character.isSpaceChar(c)
                    && c!=39   // cote simple
                    && c!=45   // tiret
                    && c!=95   // underscore
                    && c!=35   // dieze
                    && c!=46   // point
                    ) {
                return CHECK_RESULT.INVALID_CHAR;
            }
        }
        if(pseudo.length() < 4) {
            return CHECK_RESULT.INVALID_TOO_SHORT;
        }
        if(pseudo.length() > 32) {
            return CHECK_RESULT.INVALID_TOO_LONG;
        }
        return CHECK_RESULT.VALID;
    }

    public static CHECK_RESULT checkMailFormat(CharSequence mail) {
        Matcher matcher = VALID_EMAIL_ADDRESS_REGEX.matcher(mail);
        if(!matcher.find()) {
            return CHECK_RESULT.INVALID_FORMAT;
        }
        return CHECK_RESULT.VALID;
    }

    public static CHECK_RESULT checkPasswordFormat(CharSequence password) {
        Matcher matcher = VALID_PASSWORD_PATTERN.matcher(password);
        if(!matcher.find()) {
            return CHECK_RESULT.INVALID_FORMAT;
        }
        return CHECK_RESULT.VALID;
    }

    /**
     * The one fixed key under which the JSON list is stored; the load and save methods must both
     * use it.
     */
    private static String getLocalUserProfilesPreferenceKey() {
        String pref;
        pref = "profilesListProd";
        return pref;
    }

    /**
     * A read-modify-write by playerID. A new id is appended, and a known id has all its fields
     * overwritten through updateDatas. Either way the whole list is written back.
     */
    public static void addOrUpdateLocalUserProfile(Context ctx, LocalUserProfile profileToAdd) {
        LocalUserProfileList currentList = loadLocalUserProfiles(ctx);

        LocalUserProfile existingUserProfile = LocalUserProfileList.getProfileForPlayerId(currentList, profileToAdd.playerID);
        // Add matching profile
        if (existingUserProfile == null) {
            currentList.list.add(profileToAdd);
        }
        // Update existing profile
        else {
            existingUserProfile.updateDatas(profileToAdd);
        }


        // Store the list
        saveLocalUserProfiles(ctx, currentList);
    }

    public static void saveLocalUserProfiles(Context ctx, LocalUserProfileList currentList) {
        SharedPreferences settings = ctx.getSharedPreferences("FunBridgeProfilesPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // Save the list of profiles
        editor.putString(getLocalUserProfilesPreferenceKey(), Utils.toJsonStr(currentList));


        // apply commits asynchronously, but SharedPreferences updates its in-memory copy at once,
        // so a load that follows right away sees the new list.
        editor.apply();
    }

    public static LocalUserProfileList loadLocalUserProfiles(Context ctx) {
        SharedPreferences settings = ctx.getSharedPreferences("FunBridgeProfilesPreferences", Context.MODE_PRIVATE);

        // A missing key yields "", which takes the empty-list fallback below.
        String jsonObj = settings.getString(getLocalUserProfilesPreferenceKey(),"");
        // A parse failure is printed and falls through to an empty list. A corrupted value
        // therefore reads as no profiles and is overwritten on the next save.
        if(!jsonObj.isEmpty()) {
            try {
                return  FBJsonUtils.parse(jsonObj, LocalUserProfileList.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new LocalUserProfileList(new ArrayList<LocalUserProfile>());
    }

    /**
     * A linear scan where the first match wins; returns null when no profile has that id.
     */
    public static LocalUserProfile loadLocalUserProfileForPlayerId(Context ctx, long playeId) {
        LocalUserProfileList currentList = loadLocalUserProfiles(ctx);

        for(LocalUserProfile profile:currentList.list) {
            if(profile.playerID == playeId) {
                return profile;
            }
        }
        return null;
    }

    public static LocalUserProfile loadLocalUserProfileForPseudo(Context ctx, String pseudo) {
        LocalUserProfileList currentList = loadLocalUserProfiles(ctx);

        for(LocalUserProfile profile:currentList.list) {
            // An exact, case-sensitive match on pseudo; the first match wins.
            if(profile.pseudo.equals(pseudo) ) {
                return profile;
            }
        }
        return null;
    }

    /**
     * Reads playerID from CurrentSession, so a session must exist first. Returns null when no
     * profile is stored for that player.
     */
    public static LocalUserProfile loadCurrentUserLocalProfile(Context ctx) {
        long playerId = CurrentSession.getPlayerInfo().playerID;
        return loadLocalUserProfileForPlayerId(ctx, playerId);
    }

    public static void clearFakeLocalUserProfiles(Context ctx) {
        LocalUserProfileList currentList = loadLocalUserProfiles(ctx);

        // Builds a new list rather than removing entries while iterating; saving it then replaces
        // the stored list.
        LocalUserProfileList newList = new LocalUserProfileList();

        for(LocalUserProfile profile:currentList.list) {
            if(!profile.isFakePseudo) {
                newList.list.add(profile);
            }
        }

        saveLocalUserProfiles(ctx,newList);
    }


    /**
     * Requires a stored profile for the current player. Its stored password is passed through
     * SimpleCrypto.sha256Hex before being returned.
     */
    public static String getCurrentUserEncryptedPassword(Context ctx) {
        LocalUserProfile currentProfile = loadCurrentUserLocalProfile(ctx);
        return SimpleCrypto.sha256Hex(currentProfile.password);
    }

}
