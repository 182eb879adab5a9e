/*
 * Serializable set of privilege flags for a player plus an integer log setting; each boolean is
 * false and log is 0 unless set.
 */
package com.seldalin.funbridge.webservices.presence;

import java.io.Serializable;

public class Privileges implements Serializable
{
    public boolean commentedTournaments;
    public boolean privateTournamentAdmin;
    public boolean freePrivateTour;
    public boolean sendStats;
    public int log;
    public boolean lin;
    public boolean fblive;
    public boolean adminLogin;
    public boolean rpc;
    public boolean serverChange;
    public boolean stats;
}
