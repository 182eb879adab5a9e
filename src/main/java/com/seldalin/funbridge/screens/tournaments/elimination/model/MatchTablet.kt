/*
 * Holds lists of matches grouped under integer keys, in the insertion order a LinkedHashMap keeps.
 */
package com.seldalin.funbridge.screens.tournaments.elimination.model

import com.seldalin.funbridge.webservices.Match

import java.util.LinkedHashMap

data class MatchTablet( val matchMap :LinkedHashMap<Int, List<Match>> )
