/*
 * Builds a knockout podium from a ranked list of players: a cup and an ordinal label taken from
 * the first player's rank, plus three rows of avatars, pseudos and gains filled in list order.
 * Each call to setData empties the three rows before adding one cell per player to each, so the
 * rows stay aligned by index and the view can be filled again. A tap on an avatar goes to an
 * optional KnockoutPodiumListener with that player's id and pseudo.
 */
package com.seldalin.funbridge.viewutils.elimination

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.content.res.AppCompatResources

import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.KnockoutPodiumViewBinding
import com.seldalin.funbridge.margin
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.BebasNeueBold
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.KnockoutRankingPlayer
import com.seldalin.funbridge.webservices.PlayerLight

class KnockoutPodiumView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Inflated with this LinearLayout as the parent, so the podium layout is part of the view as
     * soon as it is constructed.
     */
    private val binding = KnockoutPodiumViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The list must not be empty, because playerList[0] is read for the cup and for the ordinal.
     * An empty list throws IndexOutOfBoundsException. For example, a list whose first rank is 2
     * shows cup_fill_2.
     */
    fun setData(listener: KnockoutPodiumListener?, playerList: List<KnockoutRankingPlayer>) {


        // Kept as a float pixel value for the margin call. The sizes below are cut to whole pixels
        // for the layout params.
        val space = context.resources.getDimension(R.dimen.dp8)
        val sizeCup = context.resources.getDimension(R.dimen.dp32).toInt()
        val sizeAvatarFrom4to8 = context.resources.getDimension(R.dimen.dp48).toInt()
        val sizeAvatarFrom2to3 = context.resources.getDimension(R.dimen.dp60).toInt()
        val sizeAvatarRank1 = context.resources.getDimension(R.dimen.dp76).toInt()

        when (playerList[0].rank) {
            1 -> {
                // Only this branch sets the cup to dp32. The other branches change only the
                // drawable.
                binding.podiumCup.layoutParams.width = sizeCup
                binding.podiumCup.layoutParams.height = sizeCup
                binding.podiumCup.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.cup_fill_1
                    )
                )
            }
            2 -> {
                binding.podiumCup.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.cup_fill_2
                    )
                )
            }
            else -> {
                binding.podiumCup.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.cup_fill_3
                    )
                )
            }
        }

        // Clearing all three rows first keeps each player's avatar, name and gain at the same
        // child index. It also stops a repeated setData from adding duplicate cells.
        binding.podiumAvatarLl.removeAllViews()
        binding.podiumNameLl.removeAllViews()
        binding.podiumGainLl.removeAllViews()
        for ((index, player) in playerList.withIndex()) {
            // Rank 1 gets dp76, ranks 2 and 3 get dp60, and every other rank gets dp48.
            val size = when (player.rank) {
                1 -> sizeAvatarRank1
                2, 3 -> sizeAvatarFrom2to3
                else -> sizeAvatarFrom4to8
            }

            val avatarView = AvatarView(context).apply {
                layoutParams = RelativeLayout.LayoutParams(size, size)
                setFlagSize(resources.getDimension(R.dimen.dp20))
                setPlayerAvatar(PlayerLight(player.player))
                // Avatars after the first overlap the previous one
                if (index > 0) {
                    margin(-space)
                }
                setOnClickListener {
                    // Does nothing when no listener was given.
                    listener?.onPlayerClick(player.player.playerID, player.player.pseudo)
                }

            }
            binding.podiumAvatarLl.addView(avatarView)
            val podiumNameTv =
                LayoutInflater.from(context)
                    .inflate(R.layout.cell_podium_name, binding.podiumNameLl, false) as NexaXBold
            podiumNameTv.text = player.player.pseudo
            binding.podiumNameLl.addView(podiumNameTv)

            val podiumGainTv =
                LayoutInflater.from(context)
                    .inflate(R.layout.cell_podium_gain, binding.podiumGainLl, false) as BebasNeueBold
            podiumGainTv.text = player.gain.toString()
            binding.podiumGainLl.addView(podiumGainTv)
        }

        // Only the first player's rank sets this label, even when later players in the list have
        // other ranks.
        binding.podiumRank.text = Utils.getNumberOrdinal(playerList[0].rank)
    }

    interface KnockoutPodiumListener {
        fun onPlayerClick(playerId: Long, pseudo: String)
    }

}
