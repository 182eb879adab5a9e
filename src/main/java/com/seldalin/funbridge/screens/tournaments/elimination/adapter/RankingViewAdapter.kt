/*
 * Displays a knockout tournament ranking in a RecyclerView, where player rows share one untyped
 * list with an empty-state cell and a loader cell. getItemViewType picks the cell kind from each
 * item's runtime class, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * fills player rows and checks the previous item to decide whether a section header appears.
 * setTitle and setIcon derive each row's label and icon from the round, totalRound and whether the
 * tournament is finished. Avatar and row taps go to the optional listener, and the backing list
 * can be swapped or read back through getListUsed and getListFiltered.
 */
package com.seldalin.funbridge.screens.tournaments.elimination.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.screens.tournaments.series.adapter.SerieEmptyViewHolder
import com.seldalin.funbridge.screens.tournaments.series.adapter.SerieLoaderViewHolder
import com.seldalin.funbridge.screens.tournaments.series.model.RankingEmptySerie
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.webservices.KnockoutRankingPlayer
import com.seldalin.funbridge.webservices.PlayerLight

/**
 * list may hold KnockoutRankingPlayer rows, RankingEmptySerie markers and any other object, which
 * is shown as a loader; totalRound is the round treated as the last one, and finished switches
 * titles and icons to final results and hides the status text.
 */
class RankingViewAdapter(val mListener: OnPlayerClickListener?, var list: List<Any>, val totalRound: Int, val finished: Boolean):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val RANKING_TYPE = 0
        const val RANKING_EMPTY_TYPE = 1
        const val RANKING_LOADER_TYPE = 2
    }

    /**
     * Both callbacks receive the tapped player's id and pseudo: an avatar tap calls onAvatarClick,
     * and a tap anywhere else on the row calls showResult.
     */
    interface OnPlayerClickListener {
        fun onAvatarClick(playerId: Long, pseudo: String)
        fun showResult(playerId: Long, pseudo: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var holder: RecyclerView.ViewHolder
        // getItemViewType only returns the three constants, so the else branch only guards against
        // unknown types by falling back to the ranking layout.
        when (viewType) {
            RANKING_TYPE -> {
                val rootView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.holder_knockout_ranking, parent, false)
                holder = RankingViewHolder(rootView)
            }
            RANKING_EMPTY_TYPE -> {
                val rootView =
                    LayoutInflater.from(parent.context).inflate(R.layout.cell_serie_empty, parent, false)
                holder = SerieEmptyViewHolder(rootView)
            }
            RANKING_LOADER_TYPE -> {
                val rootView =
                    LayoutInflater.from(parent.context).inflate(R.layout.cell_serie_loader, parent, false)
                holder = SerieLoaderViewHolder(rootView)
            }
            else -> {
                val rootView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.holder_knockout_ranking, parent, false)
                holder = RankingViewHolder(rootView)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts in each branch rely on RecyclerView passing a holder that onCreateViewHolder
        // built for the same view type.
        if (RANKING_EMPTY_TYPE == getItemViewType(position)) {
            (holder as SerieEmptyViewHolder).bindView()
        } else if (RANKING_LOADER_TYPE == getItemViewType(position)) {
            (holder as SerieLoaderViewHolder).bindView()
        } else if (getItemViewType(position) == RANKING_TYPE) {
            val holder = holder as RankingViewHolder
            val context = holder.itemView.context
            val player = list[position] as KnockoutRankingPlayer

            // The header is hidden when the row belongs to the same section as the previous one
            // (same rank in the last round, same round otherwise) or follows a non-player item
            val isSameSection = if (position == 0) {
                false
            } else {
                if (list[position -1] is KnockoutRankingPlayer) {
                    val previous = list[position -1] as KnockoutRankingPlayer
                    // Example with totalRound = 4: consecutive round-4 rows ranked 1 and 2 each
                    // get their own header, while two consecutive round-2 rows share the first
                    // one's header.
                    if (player.roundNumber == totalRound) previous.rank == player.rank else previous.roundNumber == player.roundNumber
                } else {
                    true
                }
            }
            if (isSameSection) holder.headerGroup.hide() else holder.headerGroup.show()

            holder.title.text = setTitle(context, finished, player, player.roundNumber, totalRound)

            // setIcon returns a drawable resource id, which is resolved here with
            // AppCompatResources.
            holder.icon.setImageDrawable(AppCompatResources.getDrawable(context, setIcon(finished, player, player.roundNumber, totalRound)))

            if (finished) { holder.status.hide() } else { holder.status.show() }

            if (player.status == KnockoutRankingPlayer.PlayerStatus.DISQUALIFIED.name) {
                holder.status.setTextColor(ContextCompat.getColor(context, R.color.red500))
            } else if (player.status == KnockoutRankingPlayer.PlayerStatus.ONGOING.name) {
                holder.status.setTextColor(ContextCompat.getColor(context, R.color.neutral500))
            } else if (player.status == KnockoutRankingPlayer.PlayerStatus.QUALIFIED.name) {
                holder.status.setTextColor(ContextCompat.getColor(context, R.color.green500))
            }

            // Any status other than QUALIFIED or DISQUALIFIED, not just ONGOING, displays the
            // ongoing label.
            holder.status.text = if (player.status == KnockoutRankingPlayer.PlayerStatus.QUALIFIED.name) {
                context.getString(R.string.qualified)
            } else if (player.status == KnockoutRankingPlayer.PlayerStatus.DISQUALIFIED.name) {
                context.getString(R.string.disqualified)
            } else {
                context.getString(R.string.ongoingMaj)
            }

            holder.avatar.setPlayerAvatar(PlayerLight(player.player))
            holder.avatar.setOnClickListener { mListener?.onAvatarClick(player.player.playerID, player.player.pseudo) }

            holder.name.text = player.player.pseudo

            // Example: an ongoing player with gain 0 shows "-", while a disqualified player with
            // gain 0 shows "0".
            holder.gain.text = if (player.gain > 0 || player.status == KnockoutRankingPlayer.PlayerStatus.DISQUALIFIED.name) {
                player.gain.toString()
            } else {
                "-"
            }

            // Highlights the row of the signed-in player, compared by id against CurrentSession.
            if (player.player.playerID == CurrentSession.getPlayerInfo().playerID) {
                holder.background.show()
            } else {
                holder.background.hide()
            }

            holder.itemView.setOnClickListener {
                mListener?.showResult(
                        player.player.playerID,
                        player.player.pseudo
                )
            }
        }
    }

    /**
     * In a finished tournament, rank 1 and rank 2 get the winner and finalist labels; every other
     * row, and every row of an unfinished tournament, gets the round label from UtilsKT.tourStep.
     * The parameter named rank is the whole player entry.
     */
    private fun setTitle(context: Context, finished: Boolean, rank: KnockoutRankingPlayer, roundNumber: Int, totalRound: Int): String {
        if (finished) {
            return when (rank.rank) {
                1 -> context.getString(R.string.winner)
                2 -> context.getString(R.string.finalist)
                else -> UtilsKT.tourStep(roundNumber, totalRound, context)
            }
        } else {
            return UtilsKT.tourStep(roundNumber, totalRound, context)
        }
    }

    /**
     * For a finished tournament, rank 1 gets the cup and other players get the icon for the
     * previous step, so a player in round 3 gets tourStepIcon(2, totalRound); unfinished
     * tournaments use roundNumber as is.
     */
    private fun setIcon(finished: Boolean, rank: KnockoutRankingPlayer, roundNumber: Int, totalRound: Int): Int {
        if (finished) {
            return if (rank.rank == 1) {
                R.drawable.cup_fill_1
            } else {
                UtilsKT.tourStepIcon(roundNumber - 1, totalRound)
            }
        } else {
            return UtilsKT.tourStepIcon(roundNumber, totalRound)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Any item that is neither a player nor an empty marker is treated as a loader cell.
     */
    override fun getItemViewType(position: Int): Int {
        val item = list[position]

        if (item is KnockoutRankingPlayer) {
            return RANKING_TYPE
        } else if (item is RankingEmptySerie) {
            return RANKING_EMPTY_TYPE
        }
        return RANKING_LOADER_TYPE
    }

    /**
     * The cast succeeds only if the list given to the adapter is mutable at runtime; edits made
     * through it change the adapter's data directly and must be followed by a notify call to
     * appear on screen.
     */
    fun getListUsed(): MutableList<Any> = list as MutableList<Any>

    /**
     * Builds a new list with only the player entries, keeping their order and dropping empty and
     * loader markers; map is used only for its side effect and its result is discarded.
     */
    fun getListFiltered(): List<KnockoutRankingPlayer> {
        val filteredList = arrayListOf<KnockoutRankingPlayer>()
        list.map {
            if (it is KnockoutRankingPlayer) {
                filteredList.add(it)
            }
        }
        return filteredList
    }

    /**
     * Looks up each child view once per inflated row. headerGroup is a ConstraintLayout Group, so
     * hiding or showing it toggles all header views together.
     */
    class RankingViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.holder_knockout_ranking_title_icon)
        val title: TextView = view.findViewById(R.id.holder_knockout_ranking_title)
        val status: TextView = view.findViewById(R.id.holder_knockout_ranking_status)
        val avatar: AvatarView = view.findViewById(R.id.holder_knockout_ranking_avatar)
        val name: TextView = view.findViewById(R.id.holder_knockout_ranking_name)
        val gain: TextView = view.findViewById(R.id.holder_knockout_ranking_gain)
        val headerGroup: Group = view.findViewById(R.id.holder_knockout_ranking_header_group)
        val background: View = view.findViewById(R.id.holder_knockout_ranking_background)
    }
}
