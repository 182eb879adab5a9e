/*
 * Serializable holder for a mutable list of MatchData entries.
 */
package com.seldalin.funbridge.screens.tournaments.elimination.model

import java.io.Serializable

class ColumnData (var matches : List<MatchData>): Serializable
