/*
 * Holds a PrivateTournament list with offset and totalSize ints that default to 0 and are
 * independent of the list's size.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PrivateTournament;

import java.io.Serializable;
import java.util.List;

public class ListPrivateTournamentsResponse implements Serializable {
    public int totalSize;
    public int offset;
    public List<PrivateTournament> results;
}
