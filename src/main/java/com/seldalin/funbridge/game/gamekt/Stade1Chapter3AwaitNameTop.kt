/*
 * Hands nameTop to the imported awaitView as one suspending lesson step.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.stade1Chapter3AwaitNameTop(){
    awaitView(nameTop)
}
