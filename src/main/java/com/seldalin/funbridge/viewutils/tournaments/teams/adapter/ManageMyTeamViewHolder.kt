/*
 * Fills one player row of the team management list and wires its controls to the listener.
 * bindView looks up each view on every bind. It sets the captain highlight, avatar, name and
 * series icon, then the substitute switch and two delete controls, whose visibility depends on the
 * tablet flag, the interclub flag and captaincy. Avatar taps, delete taps and switch changes all
 * call the listener with the bound player.
 */
package com.seldalin.funbridge.viewutils.tournaments.teams.adapter

import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.show
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.cache.CacheSerie
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.buttons.ImageViewButton
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.TeamPlayer

class ManageMyTeamViewHolder(
    itemView: View,
    private val isInterclub: Boolean,
    private val listener : ManageMyTeamAdapter.ManageMyTeamListener
) : RecyclerView.ViewHolder(itemView) {

    fun bindView(player : TeamPlayer, itemCount : Int) {

        // The tablet flag decides which of the two delete controls is used.
        val isTablet = itemView.context.resources.getBoolean(R.bool.isTablette)

        val backgroundView = itemView.findViewById<View>(R.id.cell_manage_my_team_background)

        backgroundView.visibility =
            if (player.captain) {
                View.VISIBLE
            } else {
                View.GONE
            }

        val avatarView = itemView.findViewById<AvatarView>(R.id.cell_manage_my_team_avatar_view)
        avatarView.setPlayerAvatar(PlayerLight(player), player.connected)
        avatarView.setOnClickListener { listener.showPLayer(player) }

        val captainIV = itemView.findViewById<ImageView>(R.id.cell_manage_my_team_capitaine_iv)
        captainIV.visibility =
            if (player.captain) {
                View.VISIBLE
            } else {
                View.GONE
            }

        val tvPlayerPseudo = itemView.findViewById<NexaBold>(R.id.cell_manage_my_team_pseudo_tv)
        tvPlayerPseudo.text = player.pseudo

        val serieIV =  itemView.findViewById<ImageView>(R.id.cell_manage_my_team_serie_iv)
        // Interclub rows call invisible() on the series icon; other rows show it and let
        // CacheSerie load it from the player's serie.
        if(isInterclub){
            serieIV.invisible()
        }else{
            serieIV.show()
            CacheSerie.loadBitmapWithNewIcon(itemView.context, player.serie,serieIV)
        }

        val substituteSwitch = itemView.findViewById<SwitchCompat>(R.id.cell_manage_my_team_switch)
        // Clearing the listener first keeps a recycled row from reporting this programmatic change
        // to onSwitchChecked for the newly bound player.
        substituteSwitch.setOnCheckedChangeListener(null)
        // The switch is on for a non-substitute, so isChecked false in the callback means the
        // player is a substitute.
        substituteSwitch.isChecked = !player.substitute
        substituteSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            listener.onSwitchChecked(compoundButton, isChecked, player)
        }

        val ivDeletePlayer =  itemView.findViewById<ImageViewButton>(R.id.cell_manage_my_team_delete_iv)
        // Phones use the icon and tablets the text button. Captain or interclub rows use INVISIBLE
        // so the control keeps its space. For example, a non-captain on a phone outside interclub
        // gets a visible icon and a gone text button.
        ivDeletePlayer.visibility = if(isTablet) View.GONE else if( isInterclub || player.captain ) View.INVISIBLE else View.VISIBLE
        ivDeletePlayer.setOnClickListener {
            listener.removePlayer(player)
        }

        val tvDeletePlayer = itemView.findViewById<NexaBoldButton>(R.id.cell_manage_my_team_delete_tv)
        tvDeletePlayer.visibility = if(!isTablet) View.GONE else if( isInterclub || player.captain ) View.INVISIBLE else View.VISIBLE
        tvDeletePlayer.setOnClickListener {
            listener.removePlayer(player)
        }

        val separator = itemView.findViewById<View>(R.id.cell_manage_my_team_separator)
        // With itemCount 5, the row at position 4 has no separator and rows 0 to 3 show one.
        separator.visibility = if(absoluteAdapterPosition == itemCount - 1) View.GONE else View.VISIBLE

    }
}
