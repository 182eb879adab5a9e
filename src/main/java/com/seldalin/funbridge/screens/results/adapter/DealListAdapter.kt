/*
 * Binds a list of ResultDeal entries into rows of holder_deal, one row per deal in list order.
 * onCreateViewHolder inflates the row and DealHolder looks up its views once, then
 * onBindViewHolder fills them from mList at the bound position. Played deals show contract image,
 * declarer, tricks, rank and result, and pass clicks to the optional listener. Unplayed deals show
 * only the not-played label and ignore clicks. The last row hides its divider.
 */
package com.seldalin.funbridge.screens.results.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.show
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.ResultDeal

class DealListAdapter(
    val mListener: OnDealClickListener?,
    val mList: List<ResultDeal>,
    val mIndexPlayerResult: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.holder_deal, parent, false)
        return DealHolder(v)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val deal = mList[position]
        val context = holder.itemView.context
        // The cast holds because onCreateViewHolder only ever creates DealHolder, so there is a
        // single view type.
        val dealHolder = holder as DealHolder
        dealHolder.dealNumber.text = deal.dealIndex.toString()

        // Each branch sets the click listener and both visibilities because RecyclerView reuses
        // holders. A row that last showed a played deal must lose its listener and details when
        // rebound to an unplayed one, and the reverse.
        if(deal.played) {
            dealHolder.contract.setImageBitmap(CacheBids.loadBids(context, deal.contract))
            dealHolder.declarer.text = Utils.formatDeclarer(deal.declarer,context)
            dealHolder.trick.text = Utils.formatNbTricks(context,deal.nbTricks,deal.contract)
            dealHolder.rank.text = Utils.formatRank(context,deal.rank,deal.nbTotalPlayer)
            dealHolder.result.text = Utils.formatResult(deal.resultType, deal.result, true)

            // The lambda captures this bound deal, so a click reports the deal shown at that
            // moment. With no listener the click does nothing.
            dealHolder.itemView.setOnClickListener {
                mListener?.onDealClick(deal)
            }
            dealHolder.notPlayed.hide()
            dealHolder.group.show()

        }else{
            dealHolder.itemView.setOnClickListener(null)
            dealHolder.group.invisible()
            dealHolder.notPlayed.show()
        }

        // itemCount equals mList.size, so with 5 deals only position 4 drops its divider. The else
        // branch restores the divider on recycled holders.
        val lastIndex = itemCount - 1
        if (position == lastIndex) {
            dealHolder.divider.hide()
        } else {
            dealHolder.divider.show()
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById.
     */
    class DealHolder(v: View) : RecyclerView.ViewHolder(v) {
        val dealNumber: TextView = v.findViewById(R.id.holder_deal)
        val contract: ImageView = v.findViewById(R.id.holder_contract)
        val declarer: TextView = v.findViewById(R.id.holder_declarer)
        val trick: TextView = v.findViewById(R.id.holder_trick)
        val rank: TextView = v.findViewById(R.id.holder_rank)
        val result: TextView = v.findViewById(R.id.holder_result)
        val divider: View = v.findViewById(R.id.holder_divider)
        val notPlayed: TextView = v.findViewById(R.id.holder_not_played)
        val group: Group = v.findViewById(R.id.holder_info_group)
    }

    interface OnDealClickListener {
        fun onDealClick(resultDeal: ResultDeal)
    }
}
