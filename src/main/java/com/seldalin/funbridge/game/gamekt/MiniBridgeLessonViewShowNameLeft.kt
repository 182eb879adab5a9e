/*
 * Suspending extension that passes nameLeft to the same lesson view's showView.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showNameLeft() {this.showView(this.nameLeft)}
