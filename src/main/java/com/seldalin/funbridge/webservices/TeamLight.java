/*
 * A lighter team record that carries the counts nbPlayers and nbFriends instead of the member list
 * that Team holds.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

/**
 * A team as shown in the list of all teams.
 */
public class TeamLight implements Serializable {
    public String ID;
    public String name;
    public String captainPseudo;
    public String countryCode;
    public String division;
    public int nbPlayers;
    public int nbFriends;
}
