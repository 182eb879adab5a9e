/*
 * Shows the ranking of a pair tournament, where each row has the rank, both avatars and pseudos,
 * the formatted result and, once the tournament is over, federation points. Rows start empty and
 * are filled only through setList, which swaps the backing list and redraws every row. The current
 * player's id is read from CurrentSession once. Rows holding that id in either seat get a
 * different background. Row taps pass the pair to the optional listener.
 */
package com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.FEDERATION
import com.seldalin.funbridge.responses.PairTournamentParticipantRanking
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.avatar.HistoryAvatarView
import com.seldalin.funbridge.webservices.PairTournament
import com.seldalin.funbridge.webservices.PairTournamentParticipant
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.show

class PairRankingAdapter(val mListener: OnPairClickListener?,
                         val mTournament: PairTournament) :
    RecyclerView.Adapter<PairRankingAdapter.ViewHolder>() {

    private var mList: MutableList<PairTournamentParticipantRanking> = mutableListOf()
    /**
     * Captured at construction, so a later change of logged-in player is not reflected in the
     * highlight.
     */
    private val mMyId = CurrentSession.getPlayerInfo().playerID

    /**
     * Keeps the given list by reference instead of copying it, then redraws all rows because no
     * per-item change is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: MutableList<PairTournamentParticipantRanking>) {
        mList.clear()
        mList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_pair_ranking, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ranking = mList[position]
        val ctx = holder.itemView.context

        holder.position.text = ranking.rank.toString()

        holder.avatar1.initView(ranking.pair.player)
        holder.avatar2.initView(ranking.pair.partner)

        holder.pseudos.text = ctx.getString(R.string.pairPseudos, ranking.pair.player.pseudo, ranking.pair.partner.pseudo)
        holder.result.text = Utils.formatResult(ranking.resultType, ranking.result, true)

        // Points appear only when server time is past endDate and federation is positive. In that
        // case a row without federationPoints is made invisible rather than hidden; outside that
        // case the column is hidden on every row.
        if (CurrentSession.getServerTime() > mTournament.endDate && mTournament.federation > 0) {
            val federation = FEDERATION.parseFederationFromCategoryID(mTournament.federation.toLong())
            if (ranking.federationPoints != null) {
                holder.point.text = federation.formatFederationMasterPointsDoubleScore(ranking.federationPoints)
                holder.point.show()
            } else {
                holder.point.invisible()
            }
        } else {
            holder.point.hide()
        }

        holder.itemView.setOnClickListener {
            mListener?.onPairClick(ranking.pair)
        }

        // Highlight the pair the current player belongs to
        if (ranking.pair.partner.playerId == mMyId || ranking.pair.player.playerId == mMyId) {
            // Both branches set a colour because holders are recycled; setting only the highlight
            // would leave it on rows reused for other pairs.
            holder.itemView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.neutral100))
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.White))
        }
    }

    override fun getItemCount() = mList.size

    class ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
        val position: TextView = itemView.findViewById(R.id.holder_pair_ranking_position)
        val avatar1: HistoryAvatarView = itemView.findViewById(R.id.holder_pair_ranking_avatar1)
        val avatar2: HistoryAvatarView = itemView.findViewById(R.id.holder_pair_ranking_avatar2)
        val pseudos: TextView = itemView.findViewById(R.id.holder_pair_ranking_pseudos)
        val result: TextView = itemView.findViewById(R.id.holder_pair_ranking_result)
        val point: TextView = itemView.findViewById(R.id.holder_pair_ranking_point)
    }

    interface OnPairClickListener {
        fun onPairClick(pair: PairTournamentParticipant)
    }
}
