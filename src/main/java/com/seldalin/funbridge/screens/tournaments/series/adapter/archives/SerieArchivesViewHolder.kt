/*
 * Fills one archive row with a date, a rank or an ongoing label, a formatted result, and an
 * optional period header. bindView looks up every view first, then setHeader compares this row's
 * periodID with the previous row's to decide whether the header shows. setHeader also turns the
 * semicolon-separated period into two formatted dates and picks colours and an icon from the
 * tournament name. A tap on the row reports the bound tournament to the listener.
 */
package com.seldalin.funbridge.screens.tournaments.series.adapter.archives

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheSerie
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.TournamentArchive

class SerieArchivesViewHolder(
    itemView: View,
    private val serieArchivesListener: SerieArchivesListener
) : RecyclerView.ViewHolder(itemView) {

    private lateinit var dateTv: NexaBold
    private lateinit var rankTv: NexaBold
    private lateinit var resultTv: NexaBold
    private lateinit var headerIv: ImageView
    private lateinit var headerContainer: ConstraintLayout
    private lateinit var headerPeriodTv: NexaBold

    /* *********************************
    *              SET DATA           *
    **********************************/
    fun bindView(tournamentArchive: TournamentArchive, previousTournamentArchive: TournamentArchive?) {
        // Views are looked up again on every bind, which sets the lateinit fields before setHeader
        // reads them.
        headerContainer = itemView.findViewById(R.id.cell_series_archive_header)
        headerIv = itemView.findViewById(R.id.cell_series_archive_header_iv)
        headerPeriodTv = itemView.findViewById(R.id.cell_series_archive_header_period_tv)
        dateTv = itemView.findViewById(R.id.cell_series_archive_date)
        rankTv = itemView.findViewById(R.id.cell_series_archive_rank)
        resultTv = itemView.findViewById(R.id.cell_series_archive_result)

        // Must come after the lookups, because setHeader uses headerContainer, headerPeriodTv and
        // headerIv.
        setHeader(tournamentArchive, previousTournamentArchive)

        dateTv.text = Utils.formatDateTraining(itemView.context, tournamentArchive.date)
        // Unfinished tournaments show the ongoing string instead of a rank out of nbPlayers.
        rankTv.text = if (tournamentArchive.finished) {
            Utils.formatRank(itemView.context, tournamentArchive.rank, tournamentArchive.nbPlayers)
        } else {
            itemView.context.getString(R.string.ongoing)
        }
        resultTv.text = Utils.formatResult(
            tournamentArchive.resultType,
            tournamentArchive.result,
            true,
            tournamentArchive.rank
        )

        // The click listener is replaced on each bind, so a recycled row reports its current
        // tournament.
        itemView.setOnClickListener {
            serieArchivesListener.onClickTournament(tournamentArchive)
        }
    }

    private fun setHeader(tournamentArchive: TournamentArchive, previousTournamentArchive: TournamentArchive?) {
        // A periodID with one ";" splits into two parts, while a periodID without ";" yields a
        // single part.
        val periodDateId = tournamentArchive.periodID.split(";").toTypedArray()
        // Example: with previous "1;2" and current "3;4" the header is visible. With the same
        // periodID it is gone, and a current value without ";" is gone unless it is the first row.
        headerContainer.visibility =
            if (previousTournamentArchive == null || (previousTournamentArchive.periodID != tournamentArchive.periodID && periodDateId.size > 1)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Both parts are parsed even when the header is hidden, so a periodID with non-numeric
        // parts throws here.
        headerPeriodTv.text = if (periodDateId.size > 1) {
            itemView.context.getString(R.string.periodFrom) +
                " " +
                Utils.formatDateddMMM(periodDateId[0].toLong()) +
                " " +
                itemView.context.getString(R.string.tothe) +
                " " +
                Utils.formatDateddMMM(periodDateId[1].toLong())
        } else {
            ""
        }

        // The tournament name selects the header background, and any unlisted name falls back to
        // green50.
        val color = when (tournamentArchive.name) {
            "TOP" -> R.color.grey_xlight
            "S01" -> R.color.orange25
            "S02" -> R.color.neutral25
            "S03" -> R.color.neutral50
            else -> R.color.green50
        }
        headerContainer.setBackgroundColor(ContextCompat.getColor(itemView.context, color))
        // The text colour pairs with the background above, and S02 and S03 share neutral500.
        val textColor = when (tournamentArchive.name) {
            "TOP" -> R.color.neutral300
            "S01" -> R.color.orange500
            "S02", "S03" -> R.color.neutral500
            else -> R.color.green800
        }
        headerPeriodTv.setTextColor(ContextCompat.getColor(itemView.context, textColor))

        // The icon is loaded by tournament name even when the header is hidden.
        CacheSerie.loadBitmapWithNewIcon(
            itemView.context,
            tournamentArchive.name,
            headerIv
        )
    }

}
