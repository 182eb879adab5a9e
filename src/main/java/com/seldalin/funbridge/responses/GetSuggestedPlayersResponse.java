/*
 * Serializable wrapper around a list of Player entries, with a fixed serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.Player;

import java.io.Serializable;
import java.util.List;

public class GetSuggestedPlayersResponse implements Serializable {

    private static final long serialVersionUID = -1177451453387909947L;
    public List<Player> listPlayer;
}
