/*
 * An empty class with no properties or methods, so its instances carry no data.
 */
package com.seldalin.funbridge.screens.tournaments.iobc.adapter.tournament.model

class TournamentArchiveSeeMore
