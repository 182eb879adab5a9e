/*
 * Serializable wrapper around a list of PrivateTournamentProperties entries.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PrivateTournamentProperties;

import java.io.Serializable;
import java.util.List;

public class GetPlayerPrivateTournamentPropertiesResponse implements Serializable{

    public List<PrivateTournamentProperties> properties;
}
