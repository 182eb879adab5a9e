/*
 * A data holder for a club, with public fields read through getters and setters only for city and
 * country. No serialVersionUID is declared, so Java derives one from the class's members, and
 * adding or removing a field changes it for serialized copies.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

/**
 * A bridge club the player belongs to; validated stays false until the club is confirmed.
 * country is the display name the screens fill in from countryCode.
 */
public class Club implements Serializable {
    public String ID;
    public String name;
    public String address;
    public String zipCode;
    public String city;
    public String countryCode;
    public String country;
    public boolean validated;

    /**
     * Spelled getID here, while Federation spells its getter for the same field name getId.
     */
    public String getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public boolean isValidated() {
        return validated;
    }
}
