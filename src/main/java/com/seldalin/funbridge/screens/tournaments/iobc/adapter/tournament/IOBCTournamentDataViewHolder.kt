/*
 * Fills one tournament archive row with its date, its rank out of the player count and its result,
 * and sends taps on the row to the listener.
 */
package com.seldalin.funbridge.screens.tournaments.iobc.adapter.tournament

import android.annotation.SuppressLint
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.tournaments.iobc.adapter.tournament.model.TournamentArchiveData
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.bic.BicStateEnum
import com.seldalin.funbridge.viewutils.text.NexaBold

class IOBCTournamentDataViewHolder(
    itemView: View,
    private val iOBCTournamentListener: IOBCTournamentListener
) :
    RecyclerView.ViewHolder(itemView) {

    private val date: NexaBold = itemView.findViewById(R.id.item_iobc_tournament_date)
    private val rank: NexaBold = itemView.findViewById(R.id.item_iobc_tournament_rank)
    private val result: NexaBold = itemView.findViewById(R.id.item_iobc_tournament_result)
    private val separator: View = itemView.findViewById(R.id.item_iobc_tournament_separator)

    @SuppressLint("SetTextI18n")
    fun bindView(tournamentArchiveData: TournamentArchiveData, itemCount: Int, status: BicStateEnum) {
        // On tablets (the isTablette resource) the date uses formatDateTournament; on other
        // devices it uses the day, month, hour and minute format.
        date.text = if (itemView.context.resources.getBoolean(R.bool.isTablette)) Utils.formatDateTournament(itemView.context, tournamentArchiveData.tournamentArchive.date,false,true) else Utils.formatDateddMMMHHmm(tournamentArchiveData.tournamentArchive.date)
        // For example, rank 12 with nbPlayers 80 shows as "12/80".
        rank.text = String.format("%d/%d", tournamentArchiveData.tournamentArchive.rank, tournamentArchiveData.tournamentArchive.nbPlayers)
        result.text = Utils.formatResult(tournamentArchiveData.tournamentArchive.resultType, tournamentArchiveData.tournamentArchive.result, true, 1)
        // The color is set only when the status is neither EVENT nor CLOSED_EVENT. A result at or
        // above thresholdResult is green and one below it is red, so 55 against 50 is green and 49
        // is red.
        if (status != BicStateEnum.EVENT && status != BicStateEnum.CLOSED_EVENT) result.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (tournamentArchiveData.tournamentArchive.result >= tournamentArchiveData.thresholdResult
                    ) R.color.green500 else R.color.red500
                )
            )
        // Hides the separator only at the last adapter position, for example position 4 when
        // itemCount is 5.
        separator.visibility = if (absoluteAdapterPosition == itemCount - 1) View.GONE else View.VISIBLE
        // The listener is set again on every bind, so a recycled view reports the entry it
        // currently shows.
        itemView.setOnClickListener {
            iOBCTournamentListener.onClickTournament(tournamentArchiveData.tournamentArchive)
        }
    }
}
