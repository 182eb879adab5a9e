/*
 * Fills a regular archive cell from one tournament archive: timezone label, date, rank or ongoing
 * status, result, search icon and separator, and forwards taps to the listener. A row whose ID is
 * "empty list" shows only the no-archives text, with its other fields blank and the search icon
 * removed.
 */
package com.seldalin.funbridge.screens.archives.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.TournamentArchive

class ArchiveLightViewHolder(itemView: View, private val archiveLightListener: ArchiveLightListener) : RecyclerView.ViewHolder(itemView) {
    fun bindView(tournamentArchive: TournamentArchive, itemCount: Int) {
        // Looks for the TIMEZONE constant whose name equals the archive name exactly. With no
        // match the value stays null and the zone label below is hidden.
        var timezoneDone: Constants.TIMEZONE? = null
        for (t: Constants.TIMEZONE in Constants.TIMEZONE.values()) {
            if (t.name == tournamentArchive.name) {
                timezoneDone = t
                break
            }
        }
        // An archive with the "empty list" ID is a placeholder shown when there are no archives
        var timeZoneString = ""
        if (tournamentArchive.tournamentID != "empty list") {
            if (timezoneDone != null) {
                timeZoneString = Utils.getNewStringForTimezone(timezoneDone, itemView.context)
            }
        }
        val timeZone = itemView.findViewById<NexaBold>(R.id.cell_archive_light_zone)
        // GONE, not INVISIBLE, so rows without a zone take no space for it.
        timeZone.visibility = if (timeZoneString.isNotEmpty()) View.VISIBLE else View.GONE
        timeZone.text = timeZoneString
        var dateString = ""
        if (tournamentArchive.tournamentID != "empty list") {
            dateString = Utils.formatDatedMMM(tournamentArchive.date)
        }
        val date = itemView.findViewById<NexaBold>(R.id.cell_archive_light_date)
        date.text = dateString
        var rankString = ""
        if (tournamentArchive.tournamentID != "empty list") {
            rankString = if (tournamentArchive.finished) {
                Utils.formatRank(
                    itemView.context,
                    tournamentArchive.rank,
                    tournamentArchive.nbPlayers
                )
            } else {
                itemView.context.getString(R.string.ongoing)
            }
        } else {
            // The placeholder row uses the rank field to show the no-archives message.
            rankString = itemView.context.getString(R.string.NoArchives)
        }
        val rank = itemView.findViewById<NexaBold>(R.id.cell_archive_light_rank)
        rank.text = rankString
        var resultString = ""
        if (tournamentArchive.tournamentID != "empty list") {
            // Real rows start at "-" so a tournament without played deals still shows a dash,
            // while the placeholder keeps an empty result.
            resultString = "-"
            val listPlayedDeals = tournamentArchive.listPlayedDeals;
            if (listPlayedDeals != null && listPlayedDeals.isNotEmpty()) {
                // A rank of 0 or below is passed as 1, e.g. rank -1 formats as rank 1, while rank
                // 4 is passed unchanged.
                val rank = if (tournamentArchive.rank > 0) tournamentArchive.rank else 1
                resultString = Utils.formatResult(
                    tournamentArchive.resultType,
                    tournamentArchive.result,
                    true,
                    rank
                )
            }
        }
        val result = itemView.findViewById<NexaBold>(R.id.cell_archive_light_result)
        result.text = resultString
        val searchImageView = itemView.findViewById<ImageView>(R.id.cell_archive_light_search_iv)
        searchImageView.visibility = if (tournamentArchive.tournamentID == "empty list") View.GONE else View.VISIBLE
        val separator = itemView.findViewById<View>(R.id.cell_archive_light_separator)
        // Only the last row drops its separator. itemCount comes from the adapter, so a single-row
        // list shows none.
        separator.visibility = if (absoluteAdapterPosition == itemCount - 1) View.GONE else View.VISIBLE
        itemView.setOnClickListener { archiveLightListener.onClickArchiveLight(tournamentArchive) }
    }
}
