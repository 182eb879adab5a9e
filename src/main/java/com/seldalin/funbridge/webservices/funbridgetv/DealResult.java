/*
 * Serializable result of one deal: its index and per-match results.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;
import java.util.List;

public class DealResult implements Serializable {
    public int dealIndex;
    public List<MatchDealResult> matchesDealResult;
}
