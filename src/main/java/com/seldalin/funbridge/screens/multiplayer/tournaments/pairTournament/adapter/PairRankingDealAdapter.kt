/*
 * Feeds a RecyclerView with per-deal ranking rows for a pair tournament, using one of two layouts
 * fixed at construction: a participant layout that shows both players of each pair, or a contract
 * layout that adds a player count per row. Callers push data through setList, which either
 * replaces the whole list or, in participant mode, splices a new page before or after the rows
 * already shown. onCreateViewHolder and onBindViewHolder branch on the same mode flag, so the
 * holder type created is the type that binding casts to. Rows that include the current session's
 * player get a distinct background, and taps are forwarded to the optional listener.
 */
package com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.responses.PairTournamentParticipantDealRanking
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.avatar.HistoryAvatarView
import com.seldalin.funbridge.webservices.PlayerLight

/**
 * mIsContract never changes after construction and getItemViewType is not overridden, so every row
 * in one adapter uses the same layout.
 */
class PairRankingDealAdapter(val mListener : OnDealClickListener?, private val mIsContract : Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row and player tap callbacks; because every handler calls the listener through ?., a null
     * listener turns all taps into no-ops.
     */
    interface OnDealClickListener {
        fun onDealClick(gameId : Long)
        fun onPlayerClick(pair : PlayerLight)
    }

    private var mList  : MutableList<PairTournamentParticipantDealRanking> = ArrayList()
    /**
     * Read once when the adapter is built; later highlighting compares against this stored id.
     */
    private val mMyId = CurrentSession.getPlayerInfo().playerID

    /**
     * Replaces everything in contract mode, on the first load, or when fromResume is true;
     * otherwise it pages. For example, with ranks 21..40 shown, a page starting at rank 41 is
     * appended at position 20, while a page starting at rank 1 is inserted at position 0. The
     * paging branch reads list[0], so it needs a non-empty page.
     */
    fun setList(list : MutableList<PairTournamentParticipantDealRanking>, fromResume : Boolean = false) {
        if(mIsContract || mList.size == 0 || fromResume)
        {
            // The caller's list object is kept, not copied, so later addAll calls in the paging
            // branch also change that caller-owned list.
            mList = list
            notifyDataSetChanged()
        }
        else
        {
            // A new page of participants goes after or before the current ones depending on its rank
            if(list[0].rank > mList[0].rank)
            {
                // Captured before addAll so the insert notification starts at the first new row
                // rather than after it.
                val oldSize = mList.size
                mList.addAll(list)
                notifyItemRangeInserted(oldSize, list.size)
            }
            else
            {
                // Prepending shifts every existing row down by list.size, which is the range
                // reported to RecyclerView.
                mList.addAll(0,list)
                notifyItemRangeInserted(0,list.size)
            }
        }
    }


    /**
     * Caches the participant layout's child views so findViewById runs once per holder instead of
     * on every bind.
     */
    class ParticipantHolder(view : View) : RecyclerView.ViewHolder(view) {
        val position = view.findViewById<TextView>(R.id.holder_pair_participant_ranking_position)
        val avatar1 = view.findViewById<HistoryAvatarView>(R.id.holder_pair_participant_ranking_avatar1)
        val avatar2 = view.findViewById<HistoryAvatarView>(R.id.holder_pair_participant_ranking_avatar2)
        val pseudo1 = view.findViewById<TextView>(R.id.holder_pair_participant_ranking_pseudo1)
        val pseudo2 = view.findViewById<TextView>(R.id.holder_pair_participant_ranking_pseudo2)
        val contract = view.findViewById<ImageView>(R.id.holder_pair_participant_ranking_contract)
        val declarer = view.findViewById<TextView>(R.id.holder_pair_participant_ranking_declarer)
        val entame = view.findViewById<TextView>(R.id.holder_pair_participant_ranking_entame)
        val trick = view.findViewById<TextView>(R.id.holder_pair_participant_ranking_lev)
        val score = view.findViewById<TextView>(R.id.holder_pair_participant_ranking_score)
        val result = view.findViewById<TextView>(R.id.holder_pair_participant_ranking_result)
    }

    /**
     * Same idea for the contract layout, which has a players count but no avatars or names.
     */
    class ContractHolder(view : View) : RecyclerView.ViewHolder(view) {
        val position = view.findViewById<TextView>(R.id.holder_pair_contract_ranking_position)
        val contract = view.findViewById<ImageView>(R.id.holder_pair_contract_ranking_contract)
        val declarer = view.findViewById<TextView>(R.id.holder_pair_contract_ranking_declarer)
        val entame = view.findViewById<TextView>(R.id.holder_pair_contract_ranking_entame)
        val trick = view.findViewById<TextView>(R.id.holder_pair_contract_ranking_lev)
        val score = view.findViewById<TextView>(R.id.holder_pair_contract_ranking_score)
        val result = view.findViewById<TextView>(R.id.holder_pair_contract_ranking_result)
        val players = view.findViewById<TextView>(R.id.holder_pair_contract_ranking_players)
    }

    /**
     * viewType is ignored because the layout choice comes only from mIsContract.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder : RecyclerView.ViewHolder
        if(!mIsContract) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.holder_pair_participant_ranking, parent, false)
            holder = ParticipantHolder(view)
        }
        else {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.holder_pair_contract_ranking, parent, false)
            holder = ContractHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val participantRanking = mList[position]
        val context = holder.itemView.context
        if(!mIsContract) {
            // This cast matches the holder type because onCreateViewHolder checks the same flag.
            holder as ParticipantHolder
            holder.position.text = participantRanking.rank.toString()
            holder.avatar1.initView(participantRanking.pair.player)
            holder.avatar2.initView(participantRanking.pair.partner)
            holder.pseudo1.text = participantRanking.pair.player.pseudo
            holder.pseudo2.text = participantRanking.pair.partner.pseudo
            holder.contract.setImageBitmap(CacheBids.loadBids(context, participantRanking.contract))
            holder.declarer.text = participantRanking.declarer
            // The lead card is rendered with the same helper that formats contracts.
            holder.entame.text = Utils.getContractString(participantRanking.lead, context)
            holder.trick.text = participantRanking.nbTricks.toString()
            holder.score.text = participantRanking.score.toString()
            holder.result.text = Utils.formatResult(
                participantRanking.resultType,
                participantRanking.result,
                true
            )
            // Both branches set a color because holders are recycled; without the else, a
            // highlighted background would carry over to another pair's row.
            if (participantRanking.pair.partner.playerId == mMyId || participantRanking.pair.player.playerId == mMyId) {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.neutral100))
            } else {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.White))
            }
            // Listeners are reassigned on every bind so a recycled holder reports the deal and
            // players of its current row. gameId is unwrapped only when the row is tapped.
            holder.itemView.setOnClickListener {
                mListener?.onDealClick(participantRanking.gameId!!)
            }
            holder.avatar1.setOnClickListener {
                mListener?.onPlayerClick(participantRanking.pair.player)
            }
            holder.pseudo1.setOnClickListener {
                mListener?.onPlayerClick(participantRanking.pair.player)
            }
            holder.avatar2.setOnClickListener {
                mListener?.onPlayerClick(participantRanking.pair.partner)
            }
            holder.pseudo2.setOnClickListener {
                mListener?.onPlayerClick(participantRanking.pair.partner)
            }
        }
        else {
            // Contract rows show no names or avatars but still use the pair ids for highlighting.
            holder as ContractHolder
            holder.position.text = participantRanking.rank.toString()
            holder.contract.setImageBitmap(CacheBids.loadBids(context, participantRanking.contract))
            holder.declarer.text = participantRanking.declarer
            holder.entame.text = Utils.getContractString(participantRanking.lead, context)
            holder.trick.text = participantRanking.nbTricks.toString()
            holder.score.text = participantRanking.score.toString()
            holder.result.text = Utils.formatResult(
                participantRanking.resultType,
                participantRanking.result,
                true
            )
            // The players count is shown only in this layout.
            holder.players.text = participantRanking.nbPlayers.toString()
            if (participantRanking.pair.partner.playerId == mMyId || participantRanking.pair.player.playerId == mMyId) {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.neutral100))
            } else {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.White))
            }
            holder.itemView.setOnClickListener {
                mListener?.onDealClick(participantRanking.gameId!!)
            }
        }
    }

    /**
     * The count follows mList directly, so it matches whatever setList last stored or spliced.
     */
    override fun getItemCount() : Int {
        return mList.size
    }
}
