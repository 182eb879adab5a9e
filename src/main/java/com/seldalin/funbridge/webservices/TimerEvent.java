/*
 * A data holder for a turn timer. position is a single char for the seat, and endDate minus
 * startDate gives the length of the turn.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

/**
 * Play timer of a multiplayer table: whose turn (seat and player id) and its start/end dates in
 * milliseconds.
 */
public class TimerEvent implements Serializable {
    public long playerId;
    public char position;
    public long startDate;
    public long endDate;
}
