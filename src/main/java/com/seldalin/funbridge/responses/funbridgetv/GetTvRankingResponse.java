/*
 * Serializable response that holds a list of TeamRanking entries; the empty constructor leaves
 * that list null.
 */
package com.seldalin.funbridge.responses.funbridgetv;

import com.seldalin.funbridge.webservices.funbridgetv.TeamRanking;

import java.io.Serializable;
import java.util.List;

public class GetTvRankingResponse implements Serializable {



    public List<TeamRanking> teamsRanking;

    public GetTvRankingResponse() {
    }

}
