/*
 * Serialisable response wrapper holding a list of Match entries.
 */
package com.seldalin.funbridge.responses.funbridgetv;

import com.seldalin.funbridge.webservices.funbridgetv.Match;

import java.io.Serializable;
import java.util.List;

public class GetMatchesResponse implements Serializable {
    public List<Match> matches;
}
