/*
 * Fills a section header with a label, an icon and a tournament count, and shows or hides it
 * according to the adapter status.
 */
package com.seldalin.funbridge.screens.tournaments.iobc.adapter.tournament

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.tournaments.iobc.adapter.tournament.model.TournamentArchiveHeader
import com.seldalin.funbridge.viewutils.bic.BicStateEnum
import com.seldalin.funbridge.viewutils.text.BebasNeueBold
import com.seldalin.funbridge.viewutils.text.NexaHeavy

class IOBCTournamentHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val headerContainer: LinearLayout = itemView.findViewById(R.id.item_iobc_tournament_header_container)
    private val iconIv: ImageView = itemView.findViewById(R.id.item_iobc_tournament_header_iv)
    private val labelTv: NexaHeavy = itemView.findViewById(R.id.item_iobc_tournament_header_label_tv)
    private val countTv: BebasNeueBold = itemView.findViewById(R.id.item_iobc_tournament_header_count_tv)

    fun bindView(tournamentArchiveHeader: TournamentArchiveHeader, status: BicStateEnum) {
        // Uses the adapter-wide status: the header is hidden entirely for EVENT and CLOSED_EVENT.
        headerContainer.visibility = if (status != BicStateEnum.EVENT && status != BicStateEnum.CLOSED_EVENT) View.VISIBLE else View.GONE
        // Uses the header's own status: FINALS and CLOSED give the final label and the cup icon,
        // and every other value gives the qualifier label and the card icon.
        labelTv.text = itemView.context.getString(if (tournamentArchiveHeader.status != BicStateEnum.FINALS && tournamentArchiveHeader.status != BicStateEnum.CLOSED) R.string.qualifier else R.string.Final)
        iconIv.setImageResource(if (tournamentArchiveHeader.status != BicStateEnum.FINALS && tournamentArchiveHeader.status != BicStateEnum.CLOSED) R.drawable.card else R.drawable.ic_cup_blue800_32dp)
        countTv.text = tournamentArchiveHeader.tournamentCount.toString()
    }
}
