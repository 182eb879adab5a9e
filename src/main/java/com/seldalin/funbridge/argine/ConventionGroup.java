/*
 * Groups bid profiles by the part of small_name before the first underscore, labelled with the
 * part of name before " - ". For example, small_name "ABC_2" gives group "ABC" and index 2, and
 * name "ABC - text" gives the label "ABC". Quoting the separators keeps split from treating them
 * as regular expressions.
 */
package com.seldalin.funbridge.argine;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ConventionGroup {

    public String groupName;
    public String displayName;
    public List<ProfileArgine> relatedProfiles;

    public ConventionGroup(String groupName, String displayName){
        this.groupName = groupName;
        this.displayName = displayName;
        this.relatedProfiles = new ArrayList<>();
    }

    public static String extractDisplayName(ProfileArgine profileArgine){
        return extractDisplayName(profileArgine.name);
    }

    public static String extractGroupName(ProfileArgine profileArgine){
        return extractGroupName(profileArgine.small_name);
    }

    /**
     * Needs an underscore followed by an integer. Otherwise indexing components[1] or parseInt
     * throws.
     */
    public static int extractProfileIndex(String name){
        String[] components = name.split(Pattern.quote("_"));
        return Integer.parseInt(components[1]);
    }

    public static String extractGroupName(String name){
        String[] components = name.split(Pattern.quote("_"));
        return components[0];
    }

    public static String extractDisplayName(String name){
        String[] components = name.split(Pattern.quote(" - "));
        return components[0];
    }

}
