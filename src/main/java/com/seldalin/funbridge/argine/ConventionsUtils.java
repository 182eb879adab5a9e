/*
 * Loads the bidding and card convention data from raw JSON resources with Jackson, and derives
 * lookups, groups and defaults from it. Every lookup parses its resource again through
 * loadArgineConventions. Nothing is cached, so getTextofArgineConventionsBidsAtIndex parses the
 * file twice when the id exists. Bid profiles listed in mListProfileToIgnore are left out of
 * groups. The chosen profiles go to "FunBridgePreferences", under
 * "convention"/"conventionFreeProfile" for bids and "cardsConventionProfile"/"cardsConvValue" for
 * cards.
 */
package com.seldalin.funbridge.argine;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ConventionsUtils {

    /**
     * The bids profile whose free-text message is kept when saving. getFreeProfileBidsId returns
     * the same value as a literal.
     */
    public final static int CONVENTION_BIDS_FREE_PROFILE_ID = 14;

    /**
     * Bid profile ids that are skipped when grouping and removed by removeProfiles. profile.id is
     * autoboxed for contains.
     */
    public static List<Integer> mListProfileToIgnore = new ArrayList<Integer>(Arrays.asList(
                    1,// "WJ5 - 5+ major"
                    3,// "SCM - Sound centered majors"
                    5,// "WJ5 - 5+ major - Bergen"
                    7,// "Precision"
                    9,// "Precision - 2 stars treated as 1"
                    10,// "Precision - HCP system"
                    12,// "Precision - relay system"
                    16,// PRO5 profile
                    18,// PRO5 profile
                    19,// "PRO5 - Bergen profile, library version"
                    21,// PRO5 profile
                    22,// PRO5 profile
                    24,// PRO5 major profile
                    25,// PRO5 minor profile
                    27// "MICRO - Micro regularized profile"
            ));

    /**
     * Card profile ids that removeProfilesCards removes.
     */
    public static List<Integer> mListProfileCardsToIgnore = new ArrayList<Integer>(Arrays.asList(
                    4// "No signals"
            ));

    public static ConventionsArgine getArgineConventionsBids(Context context) {
        return loadArgineConventions(context, R.raw.conventions_bids);
    }

    /**
     * Returns the first profile with a matching id, or null if none matches.
     */
    public static ProfileArgine getProfileArginiForConventionBidsIndex(Context context, int index) {
        ConventionsArgine conventionsArgine = getArgineConventionsBids(context);
        for (ProfileArgine profile : conventionsArgine.profiles) {
            if (profile.id==index) {
                return profile;
            }
        }
        return null;
    }

    public static ConventionsArgine getArgineConventionsCards(Context context) {
        return loadArgineConventions(context, R.raw.conventions_cards);
    }

    /**
     * Groups profiles in the order their group first appears in the file, then moves the group at
     * position 4 to the end. This needs at least five groups. For example, [A,B,C,D,E,F] becomes
     * [A,B,C,D,F,E].
     */
    public static List<ConventionGroup> getArgineConventionsBidsGroups(Context context, boolean getAll) {

        List<ConventionGroup> groups = new ArrayList<ConventionGroup>();
        ConventionsArgine conventions = getArgineConventionsBids(context);

        // Fill the groups of profiles
        for (ProfileArgine profile : conventions.profiles) {
            if(!mListProfileToIgnore.contains(profile.id)){
                addProfileToConventionGroups(groups,profile);
            }
        }
        // Switch odd convention at the bottom of the list
        ConventionGroup oddGroup = groups.get(4);
        groups.remove(4);
        groups.add(oddGroup);

        return groups;
    }

    /**
     * Rebuilds all groups on each call and returns the one whose groupName equals name, or null if
     * none does.
     */
    public static ConventionGroup getArgineConventionGroupByName(Context context, String name){

        List<ConventionGroup> groups = getArgineConventionsBidsGroups(context, false);
        for(ConventionGroup convGroup : groups)
            if(convGroup.groupName.equals(name))
                return convGroup;
        return null;
    }

    /**
     * When no id matches, falls back to the first profile in the file instead of returning null.
     */
    public static ProfileArgine getCurrentBidsConvention(Context context, int profileId) {

        ConventionsArgine argineConventionsBids = ConventionsUtils.getArgineConventionsBids(context);

        // trouve la convention actuelle associé au profil
        for (int i=0; i<argineConventionsBids.profiles.size(); i++) {
            ProfileArgine convProfile = argineConventionsBids.profiles.get(i);
            if (convProfile.id == profileId) {
                return convProfile;
            }
        }

        return argineConventionsBids.profiles.get(0);
    }

    public static ProfileArgine getArgineConventionsBidsAtIndex(Context context, int index) {

        ConventionsArgine argineConventionsBids = getArgineConventionsBids(context);

       for (ProfileArgine profile : argineConventionsBids.profiles) {

           if (profile.id ==index) {
               return profile;
           }

        }
        return null;
    }



    public static String getTextofArgineConventionsBidsAtIndex(Context context, int index) {
        // The text returned when no profile has that id.
        String str = "noConvetionsProfilesFindAtIndex:" +index;
        if (getArgineConventionsBidsAtIndex(context,index)!=null) {
            return "" + getArgineConventionsBidsAtIndex(context,index).name ;
        }
       else return str;
    }


    /**
     * Parses the cards resource with its own mapper and returns the name for that id. Returns ""
     * when the id is missing or when any exception is thrown.
     */
    public static String getConventionsCardStringFromInt(Context context, int index) {
    	try {
			ObjectMapper mapper = new ObjectMapper();
	    	mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			JsonFactory jsonFactory = new JsonFactory();
			JsonParser jp = jsonFactory.createJsonParser(context.getResources().openRawResource(R.raw.conventions_cards));
			ConventionsArgine conventionsArgine = mapper.readValue(jp, ConventionsArgine.class);
			
	        for (ProfileArgine profile : conventionsArgine.profiles) {
	        	if(profile.id == index)
	        		return profile.name;
	        }
		} catch (Exception e) {
			e.printStackTrace();
		} 
    	return "";

    }

   

    /**
     * smallConvName is passed on as a profile id, so it gets the first-profile fallback of
     * getCurrentBidsConvention.
     */
    public static String getCurrentBidsConventionFullName(Context context, int smallConvName) {
        return getCurrentBidsConvention(context,smallConvName).name;
    }

    /**
     * Unknown JSON properties are ignored. Returns null when reading or parsing throws an
     * IOException.
     */
    private static ConventionsArgine loadArgineConventions(Context context,int resourceId) {

        ObjectMapper mapper = null;
        JsonParser jp = null;
        JsonFactory jsonFactory = null;
        ConventionsArgine mArgineConventions = null;

        try {
            mapper = new ObjectMapper();
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            jsonFactory = new JsonFactory();
            jp = jsonFactory.createParser(context.getResources().openRawResource(resourceId));

            // After parsing, any description equal to the text "null", in any case, is set to real
            // null. This covers profiles, conventions and values. Each group's conventions list
            // and each convention's values list must not be null.
            mArgineConventions = mapper.readValue(jp, ConventionsArgine.class);

            // Safeguard date for encoding error
            for(ProfileArgine profile:mArgineConventions.profiles) {
                if(profile.description != null && profile.description.equalsIgnoreCase("null")) {
                    profile.description = null;
                }
            }

            // Safeguard date for encoding error
            for(Group group:mArgineConventions.groups) {
                for(Convention conv:group.conventions) {
                    if (conv.desc != null && conv.desc.equalsIgnoreCase("null")) {
                        conv.desc = null;
                    }
                    for(Value val:conv.values) {
                        if(val.desc != null && val.desc.equalsIgnoreCase("null")) {
                            val.desc = null;
                        }
                    }
                }
            }
        } catch (JsonParseException e1) {
            e1.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        finally{
            // Closing in finally releases the raw resource stream whether parsing succeeded or
            // failed. Errors from close itself are ignored.
            try{
                if(jp!=null)
                    jp.close();
            }
            catch(IOException ioe){
            }
        }
        return mArgineConventions;
    }

    /**
     * Maps the upper-cased player country code to a group name that is compared with
     * ConventionGroup.groupName. Any code not listed gives "MAJ5". For example, "us" gives "SAYC"
     * and "GB" gives "ACOL".
     */
    public static String getDefaultConventionGroupName(){

        String countryCode;

        switch (Utils.getPlayerCountryCode().toUpperCase()){
            case "US" : countryCode = "SAYC"; break;
            case "NL": countryCode = "NBB"; break;
            case "GB":
            case "UK" : countryCode = "ACOL"; break;
            case "NO" :
            case "DA" :
            case "SW" :
            case "FI" : countryCode = "NORDIC"; break;
            case "CN" :
            case "TW" :
            case "ZH" :
            case "zh-rTW" : countryCode = "CHINESE"; break;
            case "PL" : countryCode = "POLISH"; break;
            default : countryCode = "MAJ5"; break;
        }

        return countryCode;
    }

    /**
     * Uses the same kind of country switch to pick a bids profile id, with 4 as the default. For
     * example, "gb" gives 8 and "pl" gives 11.
     */
    public static int getDefaultConventionBidsId(){

        int profileId = 4;

        switch (Utils.getPlayerCountryCode().toUpperCase()){
            case "US" : profileId=2; break; //"SAYC - Standard American yellow card"
            case "GB":
            case "UK" : profileId=8; break; // "ACOLGREEN ACOL, GREEN CARD"
            case "NO" :
            case "DA" :
            case "FI" :
            case "SW" : profileId=17; break; // "NORDIC - Nordic style"
            case "CN" :
            case "TW" :
            case "ZH" : profileId=28; break; // "PCAGUIDE - The Chinese profile from the PCAGuide"
            case "NL" : profileId=20; break; // PRO5 profile
            case "PL" : profileId=11; break; // "PRECISION - Polish Royal system"
        }

        return profileId;
    }

    /**
     * Writes the profile id and its message in a single apply, so both keys change together.
     */
    public static void saveConventionBidsInLocalStorage(Context ctx,int profile, String msg) {
        SharedPreferences settings = ctx.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("convention", profile);
        editor.putString("conventionFreeProfile",msg);
        editor.apply();

    }

    public static int getDefaultConventionCardsId(){
        return 1;
    }

    public static int getFreeProfileBidsId() {
        return 14;
    }

    public static int getFreeProfileCardsId() {
        return 3;
    }

    /**
     * msg is kept only for the free profile id. Any other profile saves "", which clears a free
     * text saved earlier.
     */
    public static void saveConventionBidsInLocalStorage(Context context,ProfileArgine profile, String msg) {
        if(CONVENTION_BIDS_FREE_PROFILE_ID == profile.id){
            saveConventionBidsInLocalStorage(context,profile.id, msg);
        }
        else
            saveConventionBidsInLocalStorage(context,profile.id, "");
    }

    public static void saveConventionCardsInLocalStorage(Context ctx,int profile,String str) {
        SharedPreferences settings = ctx.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("cardsConventionProfile", profile);
        editor.putString("cardsConvValue", str);
        editor.apply();
    }

    /**
     * Does nothing when either argument is null. The profile joins the first group whose groupName
     * matches. Otherwise it starts a new group, labelled from this profile's name, at the end of
     * the list.
     */
    private static void addProfileToConventionGroups(List<ConventionGroup> groups,ProfileArgine profile) {

        if(groups==null || profile == null)
            return;

        String groupName = ConventionGroup.extractGroupName(profile);
        String displayName = ConventionGroup.extractDisplayName(profile);

        // Find the corresponding group
        boolean found = false;
        for (ConventionGroup group : groups) {
            if (group.groupName.equals(groupName)) {
                found = true;
                group.relatedProfiles.add(profile);
                break;
            }
        }

        // If no matching group found -> add it to the list
        if (!found) {
            ConventionGroup group = new ConventionGroup(groupName, displayName);
            group.relatedProfiles.add(profile);
            groups.add(group);
        }
    }

    /**
     * Removes entries in place through the iterator, which avoids a
     * ConcurrentModificationException; the list must support removal.
     */
    public static void removeProfiles(List<ProfileArgine> profileArgineList){

        // Remove regularized profiles
        Iterator<ProfileArgine> iterator = profileArgineList.iterator();
        while(iterator.hasNext()) {
            ProfileArgine profile = iterator.next();
            if(mListProfileToIgnore.contains(profile.id)){
                iterator.remove();
            }
        }
    }

    /**
     * Same in-place removal as removeProfiles, but using mListProfileCardsToIgnore.
     */
    public static void removeProfilesCards(List<ProfileArgine> profileArgineList){

        // Remove ignored card profiles
        Iterator<ProfileArgine> iterator = profileArgineList.iterator();
        while(iterator.hasNext()) {
            ProfileArgine profile = iterator.next();
            if(mListProfileCardsToIgnore.contains(profile.id)){
                iterator.remove();
            }
        }
    }
}
