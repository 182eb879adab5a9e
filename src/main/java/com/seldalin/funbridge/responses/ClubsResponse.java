/*
 * Serializable page of clubs: the Club list plus int offset and totalSize counters.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.Club;

import java.io.Serializable;
import java.util.List;

public class ClubsResponse implements Serializable {

    public List<Club> clubs;
    public int offset;
    public int totalSize;

}
