/*
 * Serializable page of PlayerDuel entries with totalSize and offset counts and a fixed
 * serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PlayerDuel;

import java.io.Serializable;
import java.util.List;

public class GetPlayerDuelsResponse implements Serializable {

    private static final long serialVersionUID = 2792391377273161239L;
    public List<PlayerDuel> playerDuels;
    public int totalSize;
    public int offset;
}
