/*
 * Lists the three possible duel outcomes, with no data attached.
 */
package com.seldalin.funbridge.screens.duels

enum class DuelsTrendEnum{
    VICTORY, DRAW, DEFEAT
}
