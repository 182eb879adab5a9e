/*
 * Serializable wrapper around one RankingSeriePrevious, with a fixed serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.RankingSeriePrevious;

import java.io.Serializable;

public class GetPreviousRankingSerieResponse implements Serializable{
    private static final long serialVersionUID = -2853425946522183560L;
    public RankingSeriePrevious rankingSerie;
}
