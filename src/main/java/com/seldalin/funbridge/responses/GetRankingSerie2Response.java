/*
 * Serializable wrapper around one RankingSerie, with a fixed serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.RankingSerie;

import java.io.Serializable;

public class GetRankingSerie2Response implements Serializable {

    private static final long serialVersionUID = 583601054865926115L;
    public RankingSerie rankingSerie;
}
