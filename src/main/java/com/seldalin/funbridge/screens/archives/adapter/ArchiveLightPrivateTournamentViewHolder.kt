/*
 * Fills a private-tournament archive cell with the favorite star, name, result, rank or ongoing
 * label, unread-message badge and separator, and wires the tap to the listener.
 */
package com.seldalin.funbridge.screens.archives.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.utils.TextUtils
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.TournamentArchive

class ArchiveLightPrivateTournamentViewHolder(itemView: View, private val archiveLightListener: ArchiveLightListener): RecyclerView.ViewHolder(itemView) {
    fun bindView(tournamentArchive: TournamentArchive, itemCount: Int) {
        val starImageView = itemView.findViewById<ImageView>(R.id.cell_archive_light_private_tournament_favorite_star)
        starImageView.visibility = if(tournamentArchive.favorite) View.VISIBLE else View.INVISIBLE
        val nameTV = itemView.findViewById<NexaBold>(R.id.cell_archive_light_private_tournament_name)
        nameTV.text = tournamentArchive.name
        val resultTV = itemView.findViewById<NexaBold>(R.id.cell_archive_light_private_tournament_result)
        var resultString = "-"
        // With a null or empty list of played deals the result stays "-". Otherwise a rank of 0 or
        // less is replaced by 1 before formatting, e.g. rank 0 becomes 1 while rank 3 stays 3.
        if(tournamentArchive.listPlayedDeals != null && tournamentArchive.listPlayedDeals!!.isNotEmpty()) {
            val rank = if(tournamentArchive.rank>0) tournamentArchive.rank else 1
            resultString = Utils.formatResult(tournamentArchive.resultType, tournamentArchive.result, true, rank)
        }
        resultTV.text = resultString
        val rankTV = itemView.findViewById<NexaBold>(R.id.cell_archive_light_private_tournament_rank)
        // A finished tournament shows its formatted rank among nbPlayers; an unfinished one shows
        // the ongoing string instead.
        rankTV.text = if(tournamentArchive.finished) Utils.formatRank(
            itemView.context,
            tournamentArchive.rank,
            tournamentArchive.nbPlayers
        ) else itemView.context.getString(R.string.ongoing)
        val badgeTV = itemView.findViewById<NexaBold>(R.id.cell_archive_light_private_tournament_badge_text)
        val numberOfUnreadMessages = tournamentArchive.nbUnreadMessages
        badgeTV.text = TextUtils.formatBadge(numberOfUnreadMessages)
        // INVISIBLE rather than GONE keeps the badge's space in the layout when there are no
        // unread messages (zero or negative).
        badgeTV.visibility = if(numberOfUnreadMessages > 0) View.VISIBLE else View.INVISIBLE
        val separator = itemView.findViewById<View>(R.id.cell_archive_light_private_tournament_separator)
        // Hides the separator only under the last row: with itemCount 5, the row at position 4 has
        // none.
        separator.visibility = if(absoluteAdapterPosition == itemCount - 1) View.GONE else View.VISIBLE
        itemView.setOnClickListener{ archiveLightListener.onClickArchiveLight(tournamentArchive)
        }
    }
}
