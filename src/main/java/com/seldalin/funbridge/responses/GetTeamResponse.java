/*
 * Serializable wrapper around one Team.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.Team;

import java.io.Serializable;

public class GetTeamResponse implements Serializable{
    public Team team;
}
