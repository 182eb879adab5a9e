/*
 * Public profile fields of a player, with the completeness check that PlayerInfo.isProfileComplete
 * relies on.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class PlayerProfile implements Serializable {

    private static final long serialVersionUID = 1257563555512509214L;
    public String firstName;
    public String lastName;
    public String countryCode;
    public String town;
    public String description;
    public boolean avatarPresent;
    public long dateCreation;
    public String serie;
    public int linkMask;
    public int nbDealPlayed;
    public long birthdate;
    public int sex;

    /**
     * Complete only when first name, last name, country and town are non-null and non-empty,
     * birthdate and sex are non-zero, and an avatar is present. description, serie and the
     * counters are not checked.
     */
    public boolean isComplete(){
        return !(this.firstName==null || this.firstName.isEmpty() ||
                this.lastName==null || this.lastName.isEmpty() ||
                this.countryCode==null || this.countryCode.isEmpty() ||
                this.town==null || this.town.isEmpty() ||
                this.birthdate==0 || !this.avatarPresent ||
                this.sex==0);
    }
}
