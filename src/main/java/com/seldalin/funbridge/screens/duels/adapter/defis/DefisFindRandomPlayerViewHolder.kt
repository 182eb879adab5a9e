/*
 * Builds the row that starts a challenge against a random player. On tablets only the visible
 * button reacts to clicks. On other devices the button is hidden and the whole card is clickable
 * instead.
 */
package com.seldalin.funbridge.screens.duels.adapter.defis

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.viewutils.text.NexaBoldButton

class DefisFindRandomPlayerViewHolder(
    itemView: View,
    private val defisListener: DefisListener
): RecyclerView.ViewHolder(itemView) {
    private lateinit var container: MaterialCardView
    private lateinit var findBtn: NexaBoldButton

    init {
        container = itemView.findViewById(R.id.cell_defis_random_player_container_mcv)
        findBtn = itemView.findViewById(R.id.cell_defis_random_player_find_btn)
    }

    fun bindView() {
        // Read from resources, so the value follows the device's resource qualifiers.
        val isTablette = itemView.context.resources.getBoolean(R.bool.isTablette)
        findBtn.visibility = if (isTablette) View.VISIBLE else View.GONE
        findBtn.setOnClickListener {
            defisListener.onClickChallengeRandomPlayer()
        }

        if (isTablette) {
            // Clears the card's listener explicitly, so a tablet card never triggers the action
            // twice with the button.
            container.setOnClickListener(null)
        } else {
            container.setOnClickListener {
                defisListener.onClickChallengeRandomPlayer()
            }
        }
    }
}
