/*
 * Binds one federation home list of mixed items and picks the row layout from each item's class: a
 * TournamentFederation goes to FederationTrnmtHomeViewHolder, a TournamentArchive to the archive
 * holder, and any other item to the empty-message row. The owner fills list and sets the instant
 * flag, then notifies. Binding reads list, itemCount and hasInstantTournament at that moment. Taps
 * go back through the FederationTrnmtHomeListener: the tournament holder receives it at creation,
 * and archive rows call it directly.
 */
package com.seldalin.funbridge.screens.tournaments.federations.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.constants.FEDERATION
import com.seldalin.funbridge.screens.tournaments.federations.FederationTrnmtHomeFragment
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.TournamentArchive
import com.seldalin.funbridge.webservices.TournamentFederation

/**
 * One list of the federation home: ongoing or coming tournaments (TournamentFederation), or
 * archives (TournamentArchive). A String item is the empty-list message. The screen clears and
 * fills [list] itself.
 */
class FederationTrnmtHomeAdapter(
    val list: ArrayList<Any>,
    private val categoryID: Long,
    private val isOnGoing: Boolean = false,
    private val listener: FederationTrnmtHomeListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only at bind time and passed to each tournament row, so changing it redraws nothing
     * until the rows are rebound.
     */
    private var hasInstantTournament = false

    /** The instant tournament, when there is one, is the first item of the ongoing list. */
    fun setHasInstantTournament(hasInstantTournament: Boolean) {
        this.hasInstantTournament = hasInstantTournament
    }

    /**
     * The item's class picks the type, so any item that is neither a tournament nor an archive,
     * such as the String message, falls to the empty row.
     */
    override fun getItemViewType(position: Int): Int =
        when (list[position]) {
            is TournamentFederation -> TYPE_TOURNAMENT
            is TournamentArchive -> TYPE_ARCHIVE
            else -> TYPE_EMPTY
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Tournament rows get the list mode, the category and the listener when they are
            // created, so one holder serves every tournament it is rebound to in this list.
            TYPE_TOURNAMENT -> FederationTrnmtHomeViewHolder(
                inflater.inflate(R.layout.cell_federation_trnmt, parent, false), isOnGoing, categoryID, listener)
            TYPE_ARCHIVE -> ArchiveViewHolder(inflater.inflate(R.layout.cell_federation_trnmt_archive, parent, false))
            else -> EmptyViewHolder(inflater.inflate(R.layout.cell_federation_trnmt_empty, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The previous item is passed only when it is a tournament: position 0, or a row that
        // follows an archive or the message, gets null.
        when (holder) {
            is FederationTrnmtHomeViewHolder -> holder.bindView(
                list[position] as TournamentFederation,
                if (position > 0) list[position - 1] as? TournamentFederation else null,
                itemCount,
                hasInstantTournament)
            is ArchiveViewHolder -> holder.bindView(list[position] as TournamentArchive, position == itemCount - 1)
            is EmptyViewHolder -> holder.bindView(list[position].toString())
        }
    }

    override fun getItemCount(): Int = list.size

    private class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(text: String) {
            itemView.findViewById<NexaBold>(R.id.cell_federation_empty_tv).text = text
        }
    }

    /**
     * Inner so it can reach the adapter's listener and categoryID.
     */
    private inner class ArchiveViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(archive: TournamentArchive, isLast: Boolean) {
            val context = itemView.context
            itemView.findViewById<NexaXBold>(R.id.cell_federation_trnmt_archive_date_tv).text =
                Utils.formatDateMessage(context, archive.date, true, false)
            itemView.findViewById<NexaBold>(R.id.cell_federation_trnmt_archive_name_tv).text = archive.name
            // The flash marks an instant tournament.
            itemView.findViewById<ImageView>(R.id.cell_federation_trnmt_archive_iv).visibility =
                if ("instant".equals(archive.type, true)) View.VISIBLE else View.INVISIBLE
            // An unfinished archive shows the ongoing label instead of the rank over the player
            // count.
            itemView.findViewById<NexaBold>(R.id.cell_federation_trnmt_archive_rank_tv).text =
                if (archive.finished) Utils.formatRank(context, archive.rank, archive.nbPlayers)
                else context.getString(R.string.ongoing)
            // With no played deal the cell shows a dash. A rank of zero or below is passed to
            // formatResult as 1.
            itemView.findViewById<NexaBold>(R.id.cell_federation_trnmt_archive_result_tv).text =
                if (archive.listPlayedDeals.isNullOrEmpty()) "-"
                else Utils.formatResult(archive.resultType, archive.result, true, if (archive.rank <= 0) 1 else archive.rank)
            // Points still being computed show "ongoing"; negative points a dash.
            itemView.findViewById<NexaBold>(R.id.cell_federation_trnmt_archive_points_tv).text =
                when {
                    // This check comes before the negative one, so the PE_CALCUL_RESULTATS value
                    // shows ongoing whatever its sign. A category that maps to no federation shows
                    // a dash.
                    archive.masterPoints == FederationTrnmtHomeFragment.PE_CALCUL_RESULTATS.toDouble() -> context.getString(R.string.ongoing)
                    archive.masterPoints < 0 -> "-"
                    else -> FEDERATION.parseFederationFromCategoryID(categoryID)?.formatFederationMasterPointsDoubleScore(archive.masterPoints) ?: "-"
                }
            // The last row drops its separator.
            itemView.findViewById<View>(R.id.cell_federation_trnmt_archive_separator).visibility =
                if (isLast) View.GONE else View.VISIBLE
            itemView.setOnClickListener { listener.onClickTournamentArchive(archive) }
        }
    }

    companion object {
        private const val TYPE_TOURNAMENT = 0
        private const val TYPE_ARCHIVE = 1
        private const val TYPE_EMPTY = 2
    }
}
