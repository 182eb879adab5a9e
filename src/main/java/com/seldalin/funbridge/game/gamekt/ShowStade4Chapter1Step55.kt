/*
 * Stade 4, chapter 1, step 55 only passes nameBottom to showView.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade4Chapter1Step55()
{
    showView(nameBottom)
}
