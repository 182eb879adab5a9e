/*
 * Wraps one List of PlayerRequest, which remains null until a value is assigned.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PlayerRequest;

import java.io.Serializable;
import java.util.List;

public class ListRequestsForPlayerResponse implements Serializable {
    public List<PlayerRequest> requests;
}
