package com.seldalin.funbridge.responses;

/**
 * The player's federation and club (presence/getFederationAndClubForPlayer). Same content as
 * FederationAndClubResponse, which the common handler reads it as.
 */
public class GetFederationAndClubForPlayerResponse extends FederationAndClubResponse {
}
