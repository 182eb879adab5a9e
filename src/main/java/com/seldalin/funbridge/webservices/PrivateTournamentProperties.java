/*
 * Settings for a private tournament: schedule, deals, ranking type, access rule and image.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class PrivateTournamentProperties implements Serializable {

    public String name;
    public String description;
    public long startDate;
    public int duration;
    public int nbDeals;
    public String recurrence;
    public int[] listDealsImportId;
    public boolean sameOrder;
    public int rankingType;
    public String accessRule;
    public String password;
    public String passwordCrypted;
    public String email;
    public String propertiesID;
    public String imageUrl;
    public boolean free;
    public int nbPlayersFavorite;
    public int nbFriendsFavorite;

    /**
     * Returns imageUrl only when it starts with "http", which also covers "https"; a null or any
     * other value gives null.
     */
    public String getImageUrl(){
        if(this.imageUrl != null && this.imageUrl.startsWith("http")) {
            return this.imageUrl;
        }else{
            return null;
        }
    }

}
