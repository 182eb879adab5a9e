/*
 * Binds one EndOfDealAllContractsData row in the "other" layout: rank, player avatar and pseudo,
 * contract image, declarer, lead, tricks, score and result. A score of -32000 sets isContractPAS,
 * which shows the forfait image and blanks or hides the declarer, lead, tricks and score. The
 * background marks the current session player with neutral100, and any player whose id is in
 * targetIdList with red50. Clicks on the player area and on the row go to the listener.
 */
package com.seldalin.funbridge.screens.results.adapter.endofdealallcontracts

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.cache.CacheEntame
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.screens.results.model.EndOfDealAllContractsData
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.PlayerLight

/**
 * targetIdList is the adapter's shared list and is read on each bind, so changes show up on the
 * next bind.
 */
class EndOfDealAllContractsOtherViewHolder(
    itemView: View,
    private val endOfDealAllContractsListener: EndOfDealAllContractsListener,
    private val targetIdList: MutableList<Long>
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Every view is set on both sides of each condition, because a recycled holder keeps whatever
     * the previous row left in it.
     */
    fun bindView(dataEndOfDealAllContracts: EndOfDealAllContractsData, itemCount: Int) {
        val resultDeal = dataEndOfDealAllContracts.resultDeal
        val isContractPAS =
            resultDeal.score == -32000
        // Rank -1 is replaced by the notrankedshort string; any other rank, for example 3, is
        // shown as "3".
        var weightValue = resultDeal.rank.toString()
        if (resultDeal.rank == -1) {
            weightValue = itemView.context.getString(R.string.notrankedshort)
        }
        itemView.findViewById<NexaBold>(R.id.cell_end_of_deal_all_contracts_other_rank).text = weightValue
        // The visit-card click is set for every row, including rows where isContractPAS is true.
        itemView.findViewById<LinearLayout>(R.id.cell_end_of_deal_all_contracts_other_player_container)
            .setOnClickListener {
                endOfDealAllContractsListener.launchVisitCard(
                    resultDeal.playerID,
                    resultDeal.playerPseudo
                )
            }
        itemView.findViewById<AvatarView>(R.id.cell_end_of_deal_all_contracts_other_player_avatar)
            .setPlayerAvatar(
                PlayerLight(resultDeal),
                resultDeal.connected,
                true,
                resultDeal.avatarUrl
            )
        // Guest players show the guestUpper string instead of their pseudo.
        itemView.findViewById<NexaBold>(R.id.cell_end_of_deal_all_contracts_other_player_pseudo).text =
            if (resultDeal.guest) itemView.context.getString(R.string.guestUpper) else resultDeal.playerPseudo
        val contractView =
            itemView.findViewById<ImageView>(R.id.cell_end_of_deal_all_contracts_other_contract)
        if (isContractPAS) {
            contractView.setImageResource(R.drawable.forfait)
        } else {
            // The cached bid bitmap is scaled to 256 by 256 with filtering on every bind.
            val bidImg = CacheBids.loadBids(itemView.context, resultDeal.contract)
            contractView.setImageBitmap(
                Bitmap.createScaledBitmap(
                    bidImg,
                    256,
                    256,
                    true
                )
            )
        }
        itemView.findViewById<NexaBold>(R.id.cell_end_of_deal_all_contracts_other_decl).text =
            if (isContractPAS) "" else Utils.formatDeclarer(resultDeal.declarer, itemView.context)
        // Both entame views are accessed with safe calls, so a layout that lacks either view just
        // skips that part.
        val entameImageView = itemView.findViewById<ImageView>(R.id.cell_end_of_deal_all_contracts_other_entame_iv)
        val entameTv = itemView.findViewById<NexaBold>(R.id.cell_end_of_deal_all_contracts_other_entame)
        // INVISIBLE, unlike GONE, keeps the view's space in the layout.
        entameImageView?.visibility = if (isContractPAS) View.INVISIBLE else View.VISIBLE
        if (!isContractPAS) {
            entameImageView?.let { CacheEntame.loadEntame(it.context, resultDeal.lead, it) }
        }

        entameTv?.visibility = if (isContractPAS) View.INVISIBLE else View.VISIBLE
        if (!isContractPAS) {
            entameTv?.let { CacheEntame.loadEntame(it.context, resultDeal.lead, it) }
        }
        val levTv =
            itemView.findViewById<NexaBold>(R.id.cell_end_of_deal_all_contracts_other_lev)
        if (isContractPAS) {
            levTv.text = ""
        } else {
            // formatNbTricks writes its text straight into levTv, using the contract together with
            // nbTricks.
            Utils.formatNbTricks(
                itemView.context,
                levTv,
                resultDeal.nbTricks,
                resultDeal.contract
            )
        }
        itemView.findViewById<NexaBold>(R.id.cell_end_of_deal_all_contracts_other_score).text =
            if (isContractPAS) "" else resultDeal.score.toString()
        // The result is formatted for every row, including rows where isContractPAS is true.
        itemView.findViewById<NexaBold>(R.id.cell_end_of_deal_all_contracts_other_result).text =
            Utils.formatResult(
                dataEndOfDealAllContracts.resultType,
                resultDeal.result,
                true,
                resultDeal.dealIndex
            )
        // For example, with itemCount 5, the row at position 4 hides its separator and rows 0 to 3
        // show theirs.
        itemView.findViewById<View>(R.id.cell_end_of_deal_all_contracts_other_separator).visibility = if (absoluteAdapterPosition == itemCount - 1) View.GONE else View.VISIBLE
        // The session player's own id is checked first, so that player gets neutral100 even when
        // their id is also in targetIdList.
        if (CurrentSession.getPlayerInfo().playerID == resultDeal.playerID) {
            itemView.setBackgroundResource(R.color.neutral100)
        } else if (targetIdList.contains(resultDeal.playerID)) {
            itemView.setBackgroundResource(R.color.red50)
        } else {
            itemView.setBackgroundResource(R.color.White)
        }
        // A contract of "PA" gets no click listener; any listener left on a recycled view is
        // cleared.
        if (!"PA".equals(resultDeal.contract, ignoreCase = true)) {
            // The listener checks isContractPAS again, so a row with score -32000 whose contract
            // is not "PA" can be clicked but does nothing.
            itemView.setOnClickListener {
                if (!isContractPAS) {
                    endOfDealAllContractsListener.viewGame(
                        resultDeal
                    )
                }
            }
        } else {
            itemView.setOnClickListener(null)
        }
    }
}
