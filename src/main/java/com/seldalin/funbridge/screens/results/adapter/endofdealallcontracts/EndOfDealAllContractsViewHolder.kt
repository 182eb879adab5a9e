/*
 * Binds one EndOfDealAllContractsData row in the all-contracts layout: rank, contract image,
 * declarer, lead, tricks, score, result and nbPlayerSameGame. A score of -32000 sets
 * isContractPAS, which shows the forfait image and blanks or hides the other contract fields. The
 * row whose position equals currentDealPosition gets the neutral100 background. If currentContract
 * is not blank, it replaces the contract image for that row only. Row clicks open the game through
 * the listener.
 */
package com.seldalin.funbridge.screens.results.adapter.endofdealallcontracts

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.cache.CacheEntame
import com.seldalin.funbridge.screens.results.model.EndOfDealAllContractsData
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaBold

class EndOfDealAllContractsViewHolder(
    itemView: View,
    private val endOfDealAllContractsListener: EndOfDealAllContractsListener,
) : RecyclerView.ViewHolder(itemView) {

    fun bindView(dataEndOfDealAllContracts: EndOfDealAllContractsData, itemCount: Int) {
        val resultDeal = dataEndOfDealAllContracts.resultDeal
        val isContractPAS =
            resultDeal.score == -32000
        // Rank -1 shows the notrankedshort string; any other rank is shown as its number.
        var weightValue = resultDeal.rank.toString()
        if (resultDeal.rank == -1) {
            weightValue = itemView.context.getString(R.string.notrankedshort)
        }
        itemView.findViewById<NexaBold>(R.id.cell_end_of_deal_all_contracts_rank).text = weightValue
        val contractView =
            itemView.findViewById<ImageView>(R.id.cell_end_of_deal_all_contracts_contract)
        if (isContractPAS) {
            contractView.setImageResource(R.drawable.forfait)
        } else {
            val currentContract = dataEndOfDealAllContracts.currentContract
            // For example, with currentDealPosition 2 and currentContract set, row 2 loads
            // currentContract's image. Every other row, or any row when currentContract is null or
            // blank, uses resultDeal.contract.
            val contractToCompare =
                if (currentContract.isNullOrBlank() || absoluteAdapterPosition != dataEndOfDealAllContracts.currentDealPosition
                ) resultDeal.contract
                else dataEndOfDealAllContracts.currentContract
            val bidImg = CacheBids.loadBids(itemView.context, contractToCompare)
            contractView.setImageBitmap(
                Bitmap.createScaledBitmap(
                    bidImg,
                    256,
                    256,
                    true
                )
            )
        }
        itemView.findViewById<NexaBold>(R.id.cell_end_of_deal_all_contracts_decl).text =
            if (isContractPAS) "" else Utils.formatDeclarer(resultDeal.declarer, itemView.context)
        // The lead view is used without a null check, so this layout must contain it.
        val lead = itemView.findViewById<ImageView>(R.id.cell_end_of_deal_all_contracts_entame_iv)
        lead.visibility = if (isContractPAS) View.INVISIBLE else View.VISIBLE
        if (!isContractPAS) {
            lead.let { CacheEntame.loadEntame(it.context, resultDeal.lead, it) }
        }


        val levTv =
            itemView.findViewById<NexaBold>(R.id.cell_end_of_deal_all_contracts_lev)
        if (isContractPAS) {
            levTv.text = ""
        } else {
            // Tricks are always formatted against resultDeal.contract, even when the image above
            // shows currentContract.
            Utils.formatNbTricks(
                itemView.context,
                levTv,
                resultDeal.nbTricks,
                resultDeal.contract
            )
        }
        itemView.findViewById<NexaBold>(R.id.cell_end_of_deal_all_contracts_score).text =
            if (isContractPAS) "" else resultDeal.score.toString()
        itemView.findViewById<NexaBold>(R.id.cell_end_of_deal_all_contracts_result).text =
            Utils.formatResult(
                dataEndOfDealAllContracts.resultType,
                resultDeal.result,
                true,
                resultDeal.dealIndex
            )
        // The player count is shown even when isContractPAS is true.
        itemView.findViewById<NexaBold>(R.id.cell_end_of_deal_all_contracts_players).text =
            resultDeal.nbPlayerSameGame.toString()
        // The last row, at position itemCount - 1, hides its separator; every other row shows it.
        itemView.findViewById<View>(R.id.cell_end_of_deal_all_contracts_separator).visibility = if (absoluteAdapterPosition == itemCount - 1) View.GONE else View.VISIBLE
        // The highlight depends on the row's position, not the player's id. Every other row is
        // reset to White so a recycled view loses an earlier highlight.
        itemView.setBackgroundResource(
            if (absoluteAdapterPosition == dataEndOfDealAllContracts.currentDealPosition) R.color.neutral100 else R.color.White
        )
        // A contract of "PA" gets no listener; any listener set for an earlier row is cleared.
        if (!"PA".equals(resultDeal.contract, ignoreCase = true)) {
            // isContractPAS is checked again inside the click, so a row with score -32000 whose
            // contract is not "PA" does nothing when clicked.
            itemView.setOnClickListener {
                if (!isContractPAS) endOfDealAllContractsListener.viewGame(
                    resultDeal
                )
            }
        } else {
            itemView.setOnClickListener(null)
        }
    }
}
