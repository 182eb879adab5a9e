/*
 * A data holder for one team tour: an int id, start and end dates as longs, and its Tournament.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

/**
 * A tour of the team championship (dates in milliseconds); tournament is null until the player
 * starts it.
 */
public class Tour implements Serializable {
    public int tourID;
    public long dateStart;
    public long dateEnd;
    public Tournament tournament;
}
