/*
 * Six table states; ordinals follow declared order, from STARTED_ROTATION 0 to NEXT_DEAL 5.
 */
package com.seldalin.funbridge.webservices

enum class TableStatus {
    STARTED_ROTATION,
    IN_PROGRESS,
    ARGINE_PLAYING_ROTATION,
    WAITING_ROTATION,
    END_TOURNAMENT_ROTATION,
    NEXT_DEAL
}
