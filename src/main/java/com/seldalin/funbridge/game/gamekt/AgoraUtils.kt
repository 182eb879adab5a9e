package com.seldalin.funbridge.game.gamekt

import io.agora.rtc.RtcEngine

/**
 * The video of one other player at a table with video chat (KTGameActivity keeps one for the
 * second, third and fourth players): the Agora engine of the table and that player's user id.
 */
class AgoraUtils(val rtcEngine: RtcEngine, val uid: Int)
