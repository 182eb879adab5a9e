/*
 * Serializable holder of two separate PlayerLight lists, results and players, with a fixed
 * serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PlayerLight;

import java.io.Serializable;
import java.util.List;

public class GetLinkedPlayersLightResponse implements Serializable {

    private static final long serialVersionUID = 2571938586394010702L;
    public List<PlayerLight> results;
    public List<PlayerLight> players;
}
