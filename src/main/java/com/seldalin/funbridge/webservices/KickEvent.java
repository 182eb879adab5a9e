/*
 * Describes a player removed from a seat: the seat character, the player id and a text reason.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class KickEvent implements Serializable {
    public char position;
    public long playerId;
    public String reason;
}
