/*
 * A data holder for a round change in a pair tournament: the partner, the cost, and an access type
 * defined in PairTournament.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

/**
 * Event of a pair tournament: the next round starts with a partner.
 */
public class Rotation implements Serializable {
    public long tournamentId;
    public long categoryId;
    public String name;
    public PlayerLight partner;
    public int cost;
    public PairTournament.AccessType accessType;
}
