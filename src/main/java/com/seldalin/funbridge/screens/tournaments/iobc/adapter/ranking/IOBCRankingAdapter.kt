/*
 * Keeps the rows of one IOBC ranking tab in mList and rebinds all of them on each change. setEmpty
 * replaces the content with a single RankingEmpty row. setList drops that row, stores the
 * qualification state sent with the page, and inserts the page before or after the loaded players.
 * Binding uses that state: played tournaments are checked against mNbTourToFinish, the result
 * against mThreshold, and header rows mark the first qualified and first not-qualified IDs, but
 * only while the status is neither FINALS nor CLOSED.
 */
package com.seldalin.funbridge.screens.tournaments.iobc.adapter.ranking

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.screens.tournaments.iobc.adapter.ranking.model.RankingEmpty
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.bic.BicStateEnum
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.RankingSeriePlayer

/**
 * One tab of the IOBC ranking, loaded page by page. The rows are the players, or one RankingEmpty
 * row when the ranking has none. While the qualifiers run, the row of the first qualified player
 * and the row of the first not-qualified one carry the header of their group (with its player
 * count); the current player is highlighted. On tablets the column labels head the list.
 */
class IOBCRankingAdapter(
    private val listener: IOBCRankingListener,
    private val isTablette: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mList = mutableListOf<Any>()
    /**
     * Read once when the adapter is built; the row with this ID gets the highlight background.
     */
    private val mPlayerId = CurrentSession.getPlayerInfo().playerID
    /**
     * mThreshold through mStatus are overwritten by every setList call, so after the full rebind
     * the latest page's values apply to all rows, older pages included.
     */
    private var mThreshold = 0.0
    private var mNbTourToFinish = 0
    private var mFirstPlayerIdQualified = 0L
    private var mFirstPlayerIdNotQualified = 0L
    private var mNbNotQualified = 0
    private var mNbQualified = 0
    private var mStatus: BicStateEnum? = null

    /** The rows, RankingEmpty included: the screen clears it to reload. */
    fun getList(): MutableList<Any> = mList

    /** The players only. */
    fun getListFiltered(): List<RankingSeriePlayer> = mList.filterIsInstance<RankingSeriePlayer>()

    fun setEmpty() {
        mList.clear()
        mList.add(RankingEmpty())
        notifyDataSetChanged()
    }

    /**
     * Adds a page: after the loaded rows when it ranks after them, else before. [isFriends]: the
     * friends tab, whose groups and counts are those of the friends' ranking as given.
     */
    fun setList(
        list: List<RankingSeriePlayer>,
        threshold: Double,
        firstPlayerIdNotQualified: Long,
        firstPlayerIdQualified: Long,
        nbNotQualified: Int,
        nbQualified: Int,
        status: BicStateEnum?,
        nbTourToFinish: Int,
        isFriends: Boolean = false
    ) {
        mThreshold = threshold
        mNbTourToFinish = nbTourToFinish
        mFirstPlayerIdNotQualified = firstPlayerIdNotQualified
        mFirstPlayerIdQualified = firstPlayerIdQualified
        mNbNotQualified = nbNotQualified
        mNbQualified = nbQualified
        mStatus = status
        // Drops the placeholder so it never sits beside players.
        mList.removeAll { it is RankingEmpty }
        val players = getListFiltered()
        // Example: with ranks 51 to 100 loaded, a page starting at 1 goes in front. A page
        // starting at 101, or any page while no player is loaded, goes at the end.
        if (players.isNotEmpty() && list.isNotEmpty() && list[0].rank <= players[0].rank) {
            mList.addAll(0, list)
        } else {
            mList.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = if (mList[position] is RankingEmpty) TYPE_EMPTY else TYPE_PLAYER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == TYPE_EMPTY) R.layout.item_iobc_ranking_empty else R.layout.item_iobc_ranking
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The RankingEmpty row has nothing to bind.
        val player = mList[position] as? RankingSeriePlayer ?: return
        val v = holder.itemView
        val ctx = v.context
        v.findViewById<TextView>(R.id.holder_iobc_rank).text = player.rank.toString()
        v.findViewById<AvatarView>(R.id.holder_iobc_rank_avatar).setPlayerAvatar(PlayerLight(player), player.connected, true)
        v.findViewById<TextView>(R.id.holder_iobc_rank_name).text = player.playerPseudo
        // Too few tournaments played to finish shows red.
        v.findViewById<TextView>(R.id.holder_iobc_rank_played_tour).apply {
            text = player.nbTournamentPlayed.toString()
            // Example: with mNbTourToFinish at 5, a player with 4 tournaments shows red and one
            // with 5 shows blue.
            setTextColor(ContextCompat.getColor(ctx, if (player.nbTournamentPlayed < mNbTourToFinish) R.color.red500 else R.color.blue800))
        }
        // A null status counts as the qualifiers, since only FINALS and CLOSED turn the colours
        // and headers off.
        val qualifiers = mStatus != BicStateEnum.FINALS && mStatus != BicStateEnum.CLOSED
        // Outside the qualifiers the result is plain blue. During them, with a threshold of 50, a
        // result of 49.9 shows red and 50 shows green.
        v.findViewById<TextView>(R.id.holder_iobc_rank_result).apply {
            text = Utils.formatResult(1, player.result, true, 1)
            // At the threshold the result qualifies.
            setTextColor(ContextCompat.getColor(ctx,
                if (!qualifiers) R.color.blue800 else if (player.result >= mThreshold) R.color.green500 else R.color.red500))
        }
        v.findViewById<View>(R.id.holder_iobc_rank_layout).setBackgroundColor(
            if (player.playerID == mPlayerId) ContextCompat.getColor(ctx, R.color.FunBridgeVertSousbrillance) else Color.TRANSPARENT)
        v.setOnClickListener { listener.onPlayerClick(player.playerID, player.playerPseudo) }

        val headerGroup = v.findViewById<Group>(R.id.holder_iobc_rank_header_group)
        val isQualifiedHead = qualifiers && player.playerID == mFirstPlayerIdQualified
        val isNotQualifiedHead = qualifiers && player.playerID == mFirstPlayerIdNotQualified
        // Every bind sets the header visibility, because a recycled row may still show the header
        // of its earlier player.
        headerGroup.visibility = if (isQualifiedHead || isNotQualifiedHead) View.VISIBLE else View.GONE
        // If one ID is both the first qualified and the first not qualified, the qualified
        // colours, icon, label and count win.
        if (isQualifiedHead || isNotQualifiedHead) {
            v.findViewById<View>(R.id.holder_iobc_rank_header).setBackgroundColor(
                ContextCompat.getColor(ctx, if (isQualifiedHead) R.color.greenbic else R.color.redbic))
            v.findViewById<ImageView>(R.id.holder_iobc_rank_header_icon).setImageDrawable(
                ContextCompat.getDrawable(ctx, if (isQualifiedHead) R.drawable.ic_check_fat else R.drawable.ic_close_fat))
            val threshold = Utils.formatResult(1, mThreshold, true, 1)
            // The not-qualified label joins three parts: the noQualifiedBIC text, the Or word, and
            // playedTournaments < N, where N is mNbTourToFinish.
            v.findViewById<TextView>(R.id.holder_iobc_rank_header_label).text =
                if (isQualifiedHead) ctx.getString(R.string.qualifiedBIC, threshold)
                else String.format("%s %s %s", ctx.getString(R.string.noQualifiedBIC, threshold), ctx.getString(R.string.Or),
                    ctx.getString(R.string.playedTournaments) + " < " + mNbTourToFinish)
            v.findViewById<TextView>(R.id.holder_iobc_rank_header_players_count).text =
                (if (isQualifiedHead) mNbQualified else mNbNotQualified).toString()
        }
        // On tablets the column labels are drawn inside the first row rather than as an item of
        // their own.
        v.findViewById<Group>(R.id.holder_iobc_rank_tour_label_group).visibility =
            if (isTablette && position == 0) View.VISIBLE else View.GONE
        // The last row drops its separator.
        v.findViewById<View>(R.id.holder_iobc_separrator).visibility =
            if (position == mList.size - 1) View.GONE else View.VISIBLE
    }

    companion object {
        private const val TYPE_PLAYER = 0
        private const val TYPE_EMPTY = 1
    }
}
