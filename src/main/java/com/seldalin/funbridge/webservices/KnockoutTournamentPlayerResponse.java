/*
 * A page of knockout participants as light player records, with the size and offset values sent
 * with it.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

public class KnockoutTournamentPlayerResponse implements Serializable {
    public int size;
    public int offset;
    public List<PlayerLight> players;
}
