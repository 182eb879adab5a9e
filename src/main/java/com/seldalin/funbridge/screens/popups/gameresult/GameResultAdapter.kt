/*
 * Turns a mixed list into RecyclerView rows: String entries become title rows, and every other
 * entry becomes a result row filled from either a ResultDeal or a DealDuel. getItemViewType picks
 * the row type from the entry's class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the entry again to fill it. Constructor flags control the rank number,
 * icon and divider, and the highlighting of rows that match the entry at index 1. setResultType
 * and setOnItemClick affect only rows bound after they are called.
 */
package com.seldalin.funbridge.screens.popups.gameresult

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.DealDuel
import com.seldalin.funbridge.webservices.Match
import com.seldalin.funbridge.webservices.ResultDeal

/**
 * Each list entry must be a String, a ResultDeal or a DealDuel. Any other non-String type reaches
 * the DealDuel cast during binding and throws ClassCastException.
 */
class GameResultAdapter ( private val list: List<Any>,private val showRank:Boolean, private val showIcon:Boolean = false, private val showDivider:Boolean = false, private val indicateSameLine:Boolean = false): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    companion object{
        const val TITLE_TYPE     = 0
        const val NORMAL_TYPE    = 1
    }

    /**
     * Starts as a no-op, so a click before setOnItemClick is called does nothing.
     */
    private var onItemClick: (Long)->Unit = {}
    fun setOnItemClick(onItemClick:(Long)->Unit){
        this.onItemClick = onItemClick
    }

    inner class ViewHolderTitle(view: View) : RecyclerView.ViewHolder(view){
        val title  = view.findViewById<TextView>(R.id.holder_game_result_title)
    }

    inner class ViewHolderGameResult(view: View) : RecyclerView.ViewHolder(view){
        val layout            = view.findViewById<ConstraintLayout>(R.id.holder_game_resule_mult_main_layout)
        val dealNumber        = view.findViewById<TextView>(R.id.holder_game_resule_mult_deal)
        val bid               = view.findViewById<ImageView>(R.id.holder_game_resule_mult_bid)
        val position          = view.findViewById<TextView>(R.id.holder_game_resule_mult_pos)
        val trick             = view.findViewById<TextView>(R.id.holder_game_resule_mult_trick)
        val score             = view.findViewById<TextView>(R.id.holder_game_resule_mult_score)
        val result            = view.findViewById<TextView>(R.id.holder_game_resule_mult_result)
        val icon              = view.findViewById<ImageView>(R.id.holder_game_resule_mult_icon)
        val divider           = view.findViewById<View>(R.id.holder_game_resule_mult_divider)
        val notPlayedLabel    = view.findViewById<TextView>(R.id.holder_game_resule_mult_not_played)
        val group             = view.findViewById<Group>(R.id.holder_game_resule_mult_group)
    }


    /**
     * Any view type other than TITLE_TYPE gets the result layout, so both deal kinds share
     * ViewHolderGameResult.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder : RecyclerView.ViewHolder

        if( viewType == TITLE_TYPE ) {
            val view = inflater.inflate(R.layout.holder_game_result_title, parent, false)
            viewHolder = ViewHolderTitle(view)
        }
        else {
            val view = inflater.inflate(R.layout.holder_game_result_mult, parent, false)
            viewHolder = ViewHolderGameResult(view)
        }
        return viewHolder
    }

    override fun getItemCount() = list.size

    /**
     * Holders are recycled, so each branch sets visibility and click state again instead of
     * relying on what the layout inflated with.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when(viewHolder.itemViewType){
            TITLE_TYPE -> {
                val holder = viewHolder as ViewHolderTitle
                holder.title.text  = list[position] as String
            }

            NORMAL_TYPE -> {
                val holder = viewHolder as ViewHolderGameResult
                if( list[position] is ResultDeal ){

                    val deal = list[position] as ResultDeal
                    holder.group.show()
                    // The rank column is toggled only for ResultDeal rows. DealDuel rows leave it
                    // in whatever state the layout or a recycled binding left it.
                    if (this.showRank) holder.dealNumber.show() else holder.dealNumber.hide()
                    holder.dealNumber.text = deal.dealIndex.toString()

                    if( deal.played ){
                        // Only positions 3 and up are compared, and always against list[1], which
                        // must then be a ResultDeal. For example, a row at position 3 with the
                        // same contract, rank and result as list[1] gets the green100a30
                        // background, while positions 0 to 2 are never tinted.
                        if (indicateSameLine && position > 2) {
                            val lastResult    = list[1] as ResultDeal
                            if (isSameResult(deal, lastResult)) holder.layout.background =
                                ContextCompat.getDrawable(holder.itemView.context, R.color.green100a30) else holder.layout.background =
                                null
                        } else holder.layout.background = null

                        // The bid image is a bitmap built by CacheBids from the contract value of
                        // the deal.
                        holder.bid.setImageBitmap(CacheBids.loadBids(holder.itemView.context, deal.contract))
                        // A declarer of "?" is shown as an empty cell instead of the question
                        // mark.
                        holder.position.text = if (deal.declarer == "?") "" else deal.declarer
                        Utils.formatNbTricks( holder.itemView.context, holder.trick, deal.nbTricks, deal.contract )

                        // A score of -32000 marks a forfeited deal
                        if (deal.score == -32000) {
                            holder.score.text = ""
                            // This replaces the contract bitmap set a few lines above, so it has
                            // to run after loadBids.
                            holder.bid.setImageResource(R.drawable.forfait)
                        } else {
                            holder.score.text = deal.score.toString()
                        }
                        holder.result.text = Utils.formatResult(deal.resultType, deal.result, true, deal.rank)

                        if( showIcon ) holder.icon.show() else holder.icon.hide()
                        if( showDivider ) holder.divider.show() else holder.divider.hide()

                        // The listener is attached again on every bind so the recycled view
                        // reports this deal's id. If dealIDstr is not a valid Long, the
                        // NumberFormatException is caught and the click does nothing.
                        viewHolder.itemView.setOnClickListener {
                            try {
                                this.onItemClick(deal.dealIDstr.toLong())
                            } catch (e: NumberFormatException) {}
                        }
                        holder.notPlayedLabel.hide()
                    }
                    else {
                        // The click listener is cleared so a recycled view does not keep firing
                        // for a deal it showed earlier.
                        holder.notPlayedLabel.show()
                        holder.group.invisible()
                        holder.icon.hide()
                        holder.itemView.setOnClickListener(null)
                    }
                }
                else {
                    // The row number comes from the adapter position, not from a deal index.
                    // Position 0 shows "1", and any title rows placed before this row also count
                    // toward the number.
                    val dealDuel = list[position] as DealDuel

                    holder.icon.hide()
                    holder.dealNumber.text = (position+1).toString()

                    // A duel deal counts as played only when its result is non-null. All columns
                    // are filled from the first player's fields.
                    if( dealDuel.result != null ) {
                        holder.group.show()
                        holder.notPlayedLabel.hide()
                        holder.bid.setImageBitmap(CacheBids.loadBids(holder.itemView.context, dealDuel.contractPlayer1))
                        holder.position.text =
                            if (dealDuel.declarerPlayer1 == "?") "" else dealDuel.declarerPlayer1
                        Utils.formatNbTricks(
                            holder.itemView.context,
                            holder.trick,
                            dealDuel.nbTricksPlayer1,
                            dealDuel.contractPlayer1
                        )
                        if (dealDuel.scorePlayer1 == -32000) {
                            holder.score.text = ""
                            holder.bid.setImageResource(R.drawable.forfait)
                        } else {
                            holder.score.text = dealDuel.scorePlayer1.toString()
                        }
                        // The result is written only when a result type has been set and result2
                        // is non-null, otherwise a neutral "-" is shown. With RESULT_POINTS, a
                        // result of 3.0 is shown as "3". Any other type is formatted by
                        // Utils.formatResult with type 2.
                        if (resultType != null && dealDuel.result2 != null) {
                            holder.result.text = if( resultType == Match.MatchResulType.RESULT_POINTS ) dealDuel.result.toString().replace(".0", "") else Utils.formatResult( 2, dealDuel.result.toDouble(), false, 1)

                            // The text colour follows the sign of the result: positive values are
                            // green800, negative values are red800 and zero is neutral700.
                            holder.result.setTextColor(
                                if (dealDuel.result!! > 0) ContextCompat.getColor( holder.itemView.context, R.color.green800) else if (dealDuel.result!! < 0) ContextCompat.getColor( holder.itemView.context, R.color.red800) else ContextCompat.getColor( holder.itemView.context, R.color.neutral700)
                            )
                        } else {
                            holder.result.text = "-"
                            holder.result.setTextColor(ContextCompat.getColor( holder.itemView.context, R.color.neutral700))
                        }
                    }
                    else {
                        holder.notPlayedLabel.show()
                        holder.group.invisible()
                        holder.icon.hide()
                        holder.itemView.setOnClickListener(null)
                    }
                }
            }
        }
    }

    /**
     * Two rows count as the same line when contract, rank and result are all equal. Score and
     * declarer are not compared.
     */
    private fun isSameResult( deal:ResultDeal, deal2:ResultDeal):Boolean{
        return deal.contract == deal2.contract && deal.rank == deal2.rank && deal.result == deal2.result
    }

    /**
     * Only String entries become titles, and every other type is treated as a result row.
     */
    override fun getItemViewType(position: Int) =  if ( list[position] !is String) NORMAL_TYPE else TITLE_TYPE

    /**
     * Stays null until setResultType is called. While it is null, DealDuel rows show "-" as their
     * result.
     */
    private var resultType : Match.MatchResulType ? = null
    fun setResultType( resultType : Match.MatchResulType ? ){
        this.resultType = resultType
    }

    /**
     * Declares a callback that takes a deal id as a Long, the same type that is passed to
     * onItemClick.
     */
    interface OnClickListener {
        fun onDealClick(dealId : Long)
    }
}
