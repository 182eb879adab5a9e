/*
 * Serializable wrapper around a Match, with a mutable height starting at zero.
 */
package com.seldalin.funbridge.screens.tournaments.elimination.model

import com.seldalin.funbridge.webservices.Match

import java.io.Serializable

class MatchData(var match: Match): Serializable {
    var height = 0
}
