package com.seldalin.funbridge.screens.results.model

/**
 * Placeholder row of the result ranking list, shown while the list has no player: carries the
 * message matching the current filters.
 */
class ResultScreenRankingEmpty(val text: String)
