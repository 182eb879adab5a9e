/*
 * Three pair-tournament states; ordinals run NONE 0, STARTED 1, PLAYED 2.
 */
package com.seldalin.funbridge.webservices

enum class PairTournamentStatus {
    NONE,
    STARTED,
    PLAYED
}
