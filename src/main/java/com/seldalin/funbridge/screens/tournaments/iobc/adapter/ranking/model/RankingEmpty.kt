/*
 * Declares a class with no members, so an instance carries no data beyond its type.
 */
package com.seldalin.funbridge.screens.tournaments.iobc.adapter.ranking.model

class RankingEmpty
