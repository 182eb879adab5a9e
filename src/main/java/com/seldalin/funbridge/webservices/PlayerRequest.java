/*
 * Plain serializable record of a request's ids, names, country, player count and date.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class PlayerRequest implements Serializable {

    public String ID;
    public String name;
    public String captainPseudo;
    public String countryCode;
    public String teamID;
    public String author;
    public int nbPlayers;
    public long date;

}
