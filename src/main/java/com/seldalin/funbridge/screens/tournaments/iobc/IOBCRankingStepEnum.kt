/*
 * Four ranking steps; declaration order gives ALL ordinal 0 through SERIE ordinal 3.
 */
package com.seldalin.funbridge.screens.tournaments.iobc

enum class IOBCRankingStepEnum {
    ALL,
    FRIENDS,
    COUNTRY,
    SERIE,
}
