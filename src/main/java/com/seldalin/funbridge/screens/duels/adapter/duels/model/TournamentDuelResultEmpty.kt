/*
 * Declares a class with no members, so only its type carries meaning.
 */
package com.seldalin.funbridge.screens.duels.adapter.duels.model

class TournamentDuelResultEmpty
