/*
 * Holds one country as its code and display name.
 */
package com.seldalin.funbridge.utils.countries;

public class CountryEntry {
    public String countryCode;
    public String countryName;
}
