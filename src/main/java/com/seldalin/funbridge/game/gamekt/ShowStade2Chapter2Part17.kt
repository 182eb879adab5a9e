package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade2Chapter2Part17() {
    val parentView=honorPointTv
    // centre the text horizontally over the info view
    val x=infoView.x + (infoView.measuredWidth - honorPointTv.measuredWidth)/2f
    showView(parentView,x,delay = 50L,duration = 100L)
}
