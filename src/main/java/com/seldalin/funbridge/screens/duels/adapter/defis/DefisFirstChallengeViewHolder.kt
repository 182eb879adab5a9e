/*
 * Row with two buttons that route to the listener's opponent-specific challenge callbacks. It
 * holds no item data, so binding only wires click handlers.
 */
package com.seldalin.funbridge.screens.duels.adapter.defis

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.viewutils.text.NexaBoldButton

class DefisFirstChallengeViewHolder(
    itemView: View,
    private val defisListener: DefisListener
): RecyclerView.ViewHolder(itemView) {
    private lateinit var argineBtn: NexaBoldButton
    private lateinit var friendBtn: NexaBoldButton

    init {
        argineBtn = itemView.findViewById(R.id.cell_defis_first_challenge_argine_btn)
        friendBtn = itemView.findViewById(R.id.cell_defis_first_challenge_friend_btn)
    }

    /**
     * Setting the listeners replaces any earlier ones, so repeated binds of a recycled holder
     * don't stack handlers.
     */
    fun bindView() {
        argineBtn.setOnClickListener {
            defisListener.onClickChallengeArgine()
        }

        friendBtn.setOnClickListener {
            defisListener.onClickChallengeFriend()
        }
    }
}
