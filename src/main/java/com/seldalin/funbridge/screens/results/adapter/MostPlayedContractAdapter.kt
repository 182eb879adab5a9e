/*
 * Fills rows of holder_most_played_contract from a list of ResultDeal entries, one row per entry.
 * Each row shows rank, contract image, declarer, tricks, score, result and the count of players
 * who reached the same game. The row whose position equals mIndexPlayerResult gets a neutral100
 * background, every other row gets white, and the last row hides its divider. A click on any row
 * passes that row's ResultDeal to the optional OnContractClickListener.
 */
package com.seldalin.funbridge.screens.results.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.show
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.ResultDeal

class MostPlayedContractAdapter(
    val mListener: OnContractClickListener?,
    val mList: List<ResultDeal>,
    val mIndexPlayerResult: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.holder_most_played_contract, parent, false)
        return ContractHolder(v)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val resultDeal = mList[position]
        val context = holder.itemView.context

        val mostPlayedContractHolder = holder as ContractHolder
        // The first column shows the entry's rank field, not the list position, so equal or
        // skipped ranks appear exactly as given.
        mostPlayedContractHolder.positionView.text = resultDeal.rank.toString()
        mostPlayedContractHolder.contract.setImageBitmap(CacheBids.loadBids(context, resultDeal.contract))
        mostPlayedContractHolder.declarer.text = Utils.formatDeclarer(resultDeal.declarer,context)
        mostPlayedContractHolder.trick.text = Utils.formatNbTricks(context,resultDeal.nbTricks,resultDeal.contract)
        mostPlayedContractHolder.score.text = resultDeal.score.toString()
        mostPlayedContractHolder.result.text = Utils.formatResult(resultDeal.resultType, resultDeal.result, true)
        mostPlayedContractHolder.players.text = resultDeal.nbPlayerSameGame.toString()

        // Both branches set a color because holders are recycled; without the else, a reused
        // highlighted row would stay neutral100. With mIndexPlayerResult = 2 the third row is
        // highlighted. A value outside 0 until mList.size matches no position, so no row is
        // highlighted.
        if (position == mIndexPlayerResult) {
            mostPlayedContractHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.neutral100))
        } else {
            mostPlayedContractHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.White))
        }

        // With 4 entries only position 3 hides its divider. The else branch shows it again on
        // recycled holders.
        if (position == mList.size-1) {
            mostPlayedContractHolder.divider.invisible()
        } else {
            mostPlayedContractHolder.divider.show()
        }

        // Set on every bind, replacing the listener for whatever deal this holder showed before. A
        // null mListener makes the click do nothing.
        mostPlayedContractHolder.itemView.setOnClickListener {
            mListener?.onContractClick(resultDeal)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ContractHolder(v: View) : RecyclerView.ViewHolder(v) {
        val positionView: TextView = v.findViewById(R.id.holder_most_played_contract_position)
        val contract: ImageView= v.findViewById(R.id.holder_most_played_contract_contract)
        val declarer: TextView = v.findViewById(R.id.holder_most_played_contract_declarer)
        val trick: TextView = v.findViewById(R.id.holder_most_played_contract_lev)
        val score: TextView = v.findViewById(R.id.holder_most_played_contract_score)
        val result: TextView = v.findViewById(R.id.holder_most_played_contract_result)
        val players: TextView = v.findViewById(R.id.holder_most_played_contract_players)
        val divider: View = v.findViewById(R.id.holder_most_played_contract_divider)
    }

    interface OnContractClickListener {
        fun onContractClick(deal: ResultDeal)
    }
}
