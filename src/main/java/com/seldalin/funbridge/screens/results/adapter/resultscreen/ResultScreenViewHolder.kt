/*
 * Fills one deal row of a results list with the deal number, contract image, declarer, tricks,
 * rank, result and an arrow icon. Apart from the deal number, these views are shown only when the
 * deal was played; otherwise a not-played label takes their place. The category ID and federation
 * flag, fixed at construction, choose the arrow icon and whether a chat badge appears. A tap
 * forwards the deal's string ID to the listener, but only for played deals.
 */
package com.seldalin.funbridge.screens.results.adapter.resultscreen

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.utils.TextUtils
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.ResultDeal

class ResultScreenViewHolder(
    itemView: View,
    private val categoryID: Long,
    private val fromFederationTournament: Boolean,
    private val resultScreenListener: ResultScreenListener
) :
    RecyclerView.ViewHolder(itemView) {

    fun bindView(resultDeal: ResultDeal) {
        itemView.findViewById<NexaBold>(R.id.cell_result_screen_deal).text =
            resultDeal.dealIndex.toString()
        // INVISIBLE rather than GONE keeps the view's space in the layout, so columns of played
        // and unplayed rows stay in the same place.
        itemView.findViewById<ImageView>(R.id.cell_result_screen_contract).visibility =
            if (resultDeal.played) View.VISIBLE else View.INVISIBLE
        // The contract bitmap is loaded from CacheBids even for unplayed deals; the view is just
        // hidden.
        itemView.findViewById<ImageView>(R.id.cell_result_screen_contract)
            .setImageBitmap(
                CacheBids.loadBids(
                    itemView.findViewById<ImageView>(R.id.cell_result_screen_contract).context,
                    resultDeal.contract
                )
            )
        itemView.findViewById<NexaBold>(R.id.cell_result_screen_decl).visibility =
            if (resultDeal.played) View.VISIBLE else View.INVISIBLE
        // A score of exactly -32000 leaves the declarer text empty; any other score gets
        // formatDeclarer's text.
        itemView.findViewById<NexaBold>(R.id.cell_result_screen_decl).text =
            if (resultDeal.score != -32000) Utils.formatDeclarer(
                resultDeal.declarer,
                itemView.findViewById<NexaBold>(R.id.cell_result_screen_decl).context
            ) else ""
        itemView.findViewById<NexaBold>(R.id.cell_result_screen_lev).visibility =
            if (resultDeal.played) View.VISIBLE else View.INVISIBLE
        // formatNbTricks writes straight into the passed view instead of returning text, using
        // both the trick count and the contract.
        Utils.formatNbTricks(
            itemView.findViewById<NexaBold>(R.id.cell_result_screen_lev).context,
            itemView.findViewById<NexaBold>(R.id.cell_result_screen_lev),
            resultDeal.nbTricks,
            resultDeal.contract
        )
        itemView.findViewById<NexaBold>(R.id.cell_result_screen_rank).visibility =
            if (resultDeal.played) View.VISIBLE else View.INVISIBLE
        // Rank is formatted together with the total player count.
        itemView.findViewById<NexaBold>(R.id.cell_result_screen_rank).text = Utils.formatRank(
            itemView.findViewById<NexaBold>(R.id.cell_result_screen_rank).context,
            resultDeal.rank,
            resultDeal.nbTotalPlayer
        )
        itemView.findViewById<NexaBold>(R.id.cell_result_screen_result).visibility =
            if (resultDeal.played) View.VISIBLE else View.INVISIBLE
        itemView.findViewById<NexaBold>(R.id.cell_result_screen_result).text =
            Utils.formatResult(resultDeal.resultType, resultDeal.result, true, 1)
        itemView.findViewById<ImageView>(R.id.cell_result_screen_arrow).visibility =
            if (resultDeal.played) View.VISIBLE else View.INVISIBLE
        // The forward arrow is used only when the row is not from a federation tournament and
        // categoryID is not 6. For example, categoryID 6 with fromFederationTournament false still
        // gets the search icon.
        itemView.findViewById<ImageView>(R.id.cell_result_screen_arrow).setImageResource(
            if (!fromFederationTournament && categoryID != 6L) {
                R.drawable.arrow_forward
            } else {
                // magify glass
                R.drawable.search
            }
        )
        // The visibility here is the reverse of the other fields, and GONE removes the label's
        // space once the deal is played.
        itemView.findViewById<NexaBold>(R.id.cell_result_not_played).visibility =
            if (resultDeal.played) View.GONE else View.VISIBLE

        //Chat room badge
        if (categoryID == 15L) {
            // The badge exists only for category 15; other categories hide it with GONE.
            val nbUnreadMessages = resultDeal.nbUnreadMessages
            // Each branch sets the badge visibility, so a recycled holder never shows an old
            // count. For example, 3 unread shows formatBadge(3), and 0 hides the badge while
            // keeping its space.
            if (nbUnreadMessages > 0) {
                itemView.findViewById<NexaBold>(R.id.cell_result_screen_badge_deal_chatroom_text).text =
                    TextUtils.formatBadge(nbUnreadMessages)
                itemView.findViewById<FrameLayout>(R.id.cell_result_screen_badge_deal_chatroom).visibility =
                    View.VISIBLE
            } else {
                itemView.findViewById<FrameLayout>(R.id.cell_result_screen_badge_deal_chatroom).visibility =
                    View.INVISIBLE
            }
        } else {
            itemView.findViewById<FrameLayout>(R.id.cell_result_screen_badge_deal_chatroom).visibility =
                View.GONE
        }

        // Each bind replaces the previous listener, so a recycled holder reports only its current
        // deal; taps on unplayed deals do nothing.
        itemView.setOnClickListener {
            if (resultDeal.played) {
                resultScreenListener.openEndOfDeal(resultDeal.dealIDstr)
            }
        }
    }
}
