/*
 * Profile details carried by Player: names, country, town, description, avatar flag, creation
 * date, birthdate and sex.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class Profile implements Serializable {

    private static final long serialVersionUID = 2850292812865619243L;
    public String firstName;
    public String lastName;
    public String countryCode;
    public String town;
    public String description;
    public boolean avatar;
    public long dateCreation;
    public long birthdate;
    public int sex;
    
}
