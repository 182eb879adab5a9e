/*
 * Inflates the invitation help layout into itself when built, so the bubble is one view to add and
 * remove.
 */
package com.seldalin.funbridge.game.gamekt

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.seldalin.funbridge.databinding.ViewMultiInvitationInfoBinding

/**
 * Help bubble shown to the leader of a private table (category 35) on how to invite players to the
 * free seats. KTGameActivity adds it over the game layout and removes it when it is tapped.
 */
class MultiInvitationInfoView(context: Context) : FrameLayout(context) {
    init {
        // attachToRoot true: the layout's root becomes this frame's child.
        ViewMultiInvitationInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
