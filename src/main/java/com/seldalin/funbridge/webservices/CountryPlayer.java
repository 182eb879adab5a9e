/*
 * Serializable count of players for one country code.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class CountryPlayer implements Serializable {
    private static final long serialVersionUID = 7703016893498471514L;
    public String countryCode;
    public int nbPlayers;

    @Override
    public String toString() {
        // Country "FR" with 12 players prints as "FR:12".
        return countryCode + ":" + nbPlayers;
    }
}
