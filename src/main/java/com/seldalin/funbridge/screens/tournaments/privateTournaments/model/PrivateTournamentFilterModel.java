package com.seldalin.funbridge.screens.tournaments.privateTournaments.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Carries no fields of its own; all content lives in the inherited JSON object.
 */
public class PrivateTournamentFilterModel extends JSONObject implements Serializable {

}
