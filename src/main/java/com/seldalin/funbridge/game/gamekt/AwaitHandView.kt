package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

// on attend la vue de la main
suspend fun MiniBridgeLessonView.awaitHandView() = handView.awaitView()
