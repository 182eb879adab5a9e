/*
 * Serializable claim record: end date, number of tricks, type and position.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class ClaimEvent implements Serializable {
    public long endDate;
    public int numTricks;
    public String type;
    public String position;
}
