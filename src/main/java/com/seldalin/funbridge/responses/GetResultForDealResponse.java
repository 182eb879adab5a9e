/*
 * Serializable wrapper around one ResultDealTournament, with its own fixed serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.ResultDealTournament;

import java.io.Serializable;

public class GetResultForDealResponse  implements Serializable{

    private static final long serialVersionUID = -6362838775113223740L;
    public ResultDealTournament resultDealTournament;
}
