/*
 * Wraps one List of TeamRequest; the field is null until something assigns it.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.TeamRequest;

import java.io.Serializable;
import java.util.List;

public class ListRequestsForTeamResponse implements Serializable {
    public List<TeamRequest> requests;
}
