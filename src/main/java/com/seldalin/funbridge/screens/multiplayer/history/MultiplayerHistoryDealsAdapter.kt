/*
 * Lists deals in a RecyclerView, each row showing the contract's bid image from CacheBids, the
 * declarer, the trick count, the score and the result, all formatted through Utils. Rows are bound
 * by position from dealList, and tapping a row's icon hands that row's deal to the
 * OnDealClickListener given at construction. The adapter holds no state beyond the listener and
 * the list.
 */
package com.seldalin.funbridge.screens.multiplayer.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.ResultDeal

/**
 * dealList is public and mutable, but the adapter never calls a notify method itself, so a caller
 * replacing it must notify for the rows to update.
 */
class MultiplayerHistoryDealsAdapter(val listener: OnDealClickListener,
                                     var dealList: List<ResultDeal>): RecyclerView.Adapter<MultiplayerHistoryDealsAdapter.DealViewHolder>() {

    // ##################################################################################
    // ##################################################################################
    // ########## OVERRIDE
    // ##################################################################################
    // ##################################################################################

    // #################### RecyclerView.Adapter ####################

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.holder_multiplayer_deal, parent, false)
        return DealViewHolder(view)
    }

    /**
     * Every view is refilled on each bind, so nothing from a recycled holder's previous deal stays
     * on screen; formatNbTricks writes straight into the tricks TextView instead of returning
     * text.
     */
    override fun onBindViewHolder(holder: DealViewHolder, position: Int) {
        // The divider is hidden only at the last position, e.g. with 4 deals position 3 has none,
        // and is shown again elsewhere because a recycled holder may arrive with it hidden.
        val deal = this.dealList[position]

        // Bid image
        holder.bid.setImageBitmap(CacheBids.loadBids(holder.itemView.context, deal.contract))

        // Declarer
        holder.declarer.text = Utils.formatDeclarer(deal.declarer, holder.itemView.context)

        // Tricks
        Utils.formatNbTricks(holder.itemView.context, holder.trick, deal.nbTricks, deal.contract)

        // Score
        holder.score.text = "${deal.score}"

        // Result
        holder.result.text = Utils.formatResult(deal.resultType, deal.result, true, deal.rank)

        // Divider
        if (position == this.dealList.size - 1) holder.divider.hide() else holder.divider.show()

        // Delegate the deal click to the listener
        holder.icon.setOnClickListener {
            // Only the icon is clickable, not the whole row; each bind replaces the listener, so
            // the captured deal is always the one currently bound.
            this.listener.onDealClick(deal)
        }
    }

    override fun getItemCount(): Int {
        // One row per deal; an empty list shows no rows.
        return this.dealList.size
    }


    // ##################################################################################
    // ##################################################################################
    // ########## DealViewHolder
    // ##################################################################################
    // ##################################################################################

    class DealViewHolder(view: View): RecyclerView.ViewHolder(view) {

        /**
         * Looked up once when the holder is created and reused on every later bind.
         */
        var bid: ImageView = view.findViewById(R.id.holder_deal_bid)
        var declarer: TextView = view.findViewById(R.id.holder_deal_declarer)
        var trick: TextView = view.findViewById(R.id.holder_deal_trick)
        var score: TextView = view.findViewById(R.id.holder_deal_score)
        var result: TextView = view.findViewById(R.id.holder_deal_result)
        var icon: ImageView = view.findViewById(R.id.holder_deal_icon)
        /**
         * Separator under the row, hidden for the last deal.
         */
        var divider: View = view.findViewById(R.id.holder_deal_divider)
    }

    // ##################################################################################
    // ##################################################################################
    // ########## OnDealClickListener
    // ##################################################################################
    // ##################################################################################

    interface OnDealClickListener {
        /**
         * Receives the deal whose icon was tapped.
         */
        fun onDealClick(deal: ResultDeal)
    }
}
