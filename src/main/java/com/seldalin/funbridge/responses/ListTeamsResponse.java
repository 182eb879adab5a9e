/*
 * Pairs a TeamLight list with offset and totalSize ints, neither of which is derived from the
 * list.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.TeamLight;

import java.io.Serializable;
import java.util.List;

public class ListTeamsResponse implements Serializable {

    public int totalSize;
    public int offset;
    public List<TeamLight> teams;

}
