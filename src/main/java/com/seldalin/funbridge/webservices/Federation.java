/*
 * A data holder for a federation: public fields with getters, and setCountry as the only setter.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

/**
 * A national bridge federation. country is the display name the screens fill in from countryCode.
 */
public class Federation implements Serializable {
    public String ID;
    public String name;
    public String shortName;
    public String countryCode;
    public String country;

    /**
     * Spelled getId although the field is ID, unlike Club's getID, so code written against one
     * class's getter can't use the other spelling.
     */
    public String getId() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
