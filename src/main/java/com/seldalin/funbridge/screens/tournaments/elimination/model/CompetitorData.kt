/*
 * Serializable pair of a mutable name and a double score.
 */
package com.seldalin.funbridge.screens.tournaments.elimination.model

import java.io.Serializable

class CompetitorData (var name:String, var score: Double): Serializable
