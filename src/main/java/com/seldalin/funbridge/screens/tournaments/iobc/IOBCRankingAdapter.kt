/*
 * Shows one row per ranked player of a series ranking in a RecyclerView, with rows supplied in
 * pages through setList. setList stores the qualification threshold, the required tournament
 * count, the status and the ids of the first qualified and first non-qualified players.
 * onBindViewHolder reads these same fields to colour each row and to place a green or red section
 * header above those two players. The current player's id is read from CurrentSession when the
 * adapter is built and marks that player's row. Taps on a name or avatar go to the callback set
 * through setOnPlayerClick.
 */
package com.seldalin.funbridge.screens.tournaments.iobc

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaHeavy
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.RankingSeriePlayer

class IOBCRankingAdapter : RecyclerView.Adapter<IOBCRankingAdapter.ViewHolder>() {
    private var mList = mutableListOf<RankingSeriePlayer>()
    private var mPlayerId = 0L
    private var mThreshold = 0.0
    private var mNbTourToFinish = 0
    /**
     * Ids of the rows that carry the qualified and not-qualified headers; both stay 0 until
     * setList is first called.
     */
    private var mFirstPlayerIdQualified = 0L
    private var mFirstPlayerIdNotQualified = 0L
    /**
     * Compared with FINALS and CLOSED in onBindViewHolder; in those two states no result colour or
     * header is applied.
     */
    private var mStatus: String? = ""
    /**
     * Defaults to a no-op, so taps before setOnPlayerClick do nothing.
     */
    private var onPlayerClick: (Long, String) -> Unit = { _, _ -> }
    fun setOnPlayerClick(onPlayerClick: (Long, String) -> Unit) {
        this.onPlayerClick = onPlayerClick
    }
    class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val mHeaderSeparator: View = itemView.findViewById<View>(R.id.holder_iobc_rank_header_separator)
        val mHeader: LinearLayout = itemView.findViewById<LinearLayout>(R.id.holder_iobc_rank_header)
        val mHeaderIcon: ImageView = itemView.findViewById<ImageView>(R.id.holder_iobc_rank_header_icon)
        val mHeaderLabel: TextView = itemView.findViewById<NexaHeavy>(R.id.holder_iobc_rank_header_label)
        val mLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.holder_iobc_rank_layout)
        val mRank: TextView = itemView.findViewById<NexaBold>(R.id.holder_iobc_rank)
        val mAvatar: AvatarView = itemView.findViewById<AvatarView>(R.id.holder_iobc_rank_avatar)
        val mName: TextView = itemView.findViewById<NexaBold>(R.id.holder_iobc_rank_name)
        val mTourNumber: TextView = itemView.findViewById<NexaBold>(R.id.holder_iobc_rank_played_tour)
        val mResult: TextView = itemView.findViewById<NexaBold>(R.id.holder_iobc_rank_result)
    }

    /**
     * Each call overwrites the threshold, status and header ids, so the latest page decides them
     * for all rows already loaded, not only for the new ones.
     */
    fun setList(
        list: MutableList<RankingSeriePlayer>,
        threshold: Double,
        firstPlayerIdNotQualified: Long,
        firstPlayerIdQualified: Long,
        status: String?,
        nbTourToFinish: Int
    ) {
        mThreshold = threshold
        mNbTourToFinish = nbTourToFinish

        mFirstPlayerIdNotQualified = firstPlayerIdNotQualified
        mFirstPlayerIdQualified = firstPlayerIdQualified

        mStatus = status
        // A page ranked after the loaded one is appended, otherwise it is prepended
        if (mList.isNotEmpty()) {
            // Only the first rank of each list is compared. With 10 rows ranked 51-60 loaded, a
            // page starting at 61 is added at index 10, while one starting at 41 goes in at index
            // 0. An empty page takes the else branch and inserts nothing.
            if (list.isNotEmpty() && list[0].rank > mList[0].rank) {
                val oldSize = mList.size
                mList.addAll(list)
                notifyItemRangeInserted(oldSize, list.size)
            } else {
                mList.addAll(0, list)
                notifyItemRangeInserted(0, list.size)
            }
        } else {
            // The first page becomes the list as a whole, so a full refresh is signalled instead
            // of an insert range.
            mList = list
            notifyDataSetChanged()
        }
    }

    init {
        // Read once here, so the highlighted row follows the player who was in session when the
        // adapter was created.
        mPlayerId = CurrentSession.getPlayerInfo().playerID
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.holder_iobc_ranking, parent, false)
        )
    }

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val player = mList[position]
        holder.mRank.text = player.rank.toString()
        holder.mAvatar.setPlayerAvatar(PlayerLight(player))
        holder.mName.text = player.playerPseudo
        holder.mTourNumber.text = player.nbTournamentPlayed.toString()
        // With mNbTourToFinish 5, a player who has played 3 tournaments shows red and one who has
        // played 5 shows blue.
        if(player.nbTournamentPlayed  < mNbTourToFinish) {
            holder.mTourNumber.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.red500))
        } else {
            holder.mTourNumber.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.blue800))
        }
        holder.mResult.text = Utils.formatResult(1, player.result, true, 1)
        // A result at or above the threshold shows green and one below it shows red: with
        // threshold 55.0, 55.0 is green and 54.9 is red.
        if(mStatus != "FINALS" && mStatus != "CLOSED") {
            if(player.result >= mThreshold) {
                holder.mResult.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.green500))
            } else {
                holder.mResult.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.red500))
            }
        }
        // Both branches set the background because a holder is reused for other players.
        if (player.playerID == mPlayerId) {
            holder.mLayout.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.FunBridgeVertSousbrillance
                )
            )
        } else {
            holder.mLayout.setBackgroundColor(
                Color.TRANSPARENT
            )
        }
        if(mStatus != "FINALS" && mStatus != "CLOSED") {
            // The branches are tested in order, so if both ids are equal the qualified header
            // wins. The else branch hides the header and separator so that a reused holder does
            // not keep a header from another row.
            when (player.playerID) {
                mFirstPlayerIdQualified -> {
                    holder.mHeaderSeparator.visibility = View.GONE
                    holder.mHeader.visibility = View.VISIBLE
                    holder.mHeader.setBackgroundColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.greenbic
                        )
                    )
                    holder.mHeaderIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.ic_check_fat
                        )
                    )
                    holder.mHeaderLabel.text =
                        holder.itemView.context.getString(
                            R.string.qualifiedBIC,
                            Utils.formatResult(1, mThreshold, true, 1)
                        )
                }
                mFirstPlayerIdNotQualified -> {
                    // The separator is shown only above the first non-qualified row, setting it
                    // apart from the qualified rows above it.
                    holder.mHeaderSeparator.visibility = View.VISIBLE
                    holder.mHeader.visibility = View.VISIBLE
                    holder.mHeader.setBackgroundColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.redbic
                        )
                    )
                    holder.mHeaderIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.ic_close_fat
                        )
                    )
                    // The label joins the not-qualified text carrying the threshold, the Or string
                    // and the played-tournaments rule. With 5 tournaments required, it ends in "<
                    // 5".
                    holder.mHeaderLabel.text = String.format("%s %s %s",
                        holder.itemView.context.getString(
                            R.string.noQualifiedBIC,
                            Utils.formatResult(1, mThreshold, true, 1)
                        ),
                        holder.itemView.context.getString(R.string.Or),
                        holder.itemView.context.getString(R.string.playedTournaments) + " < "+mNbTourToFinish.toString()
                    )
                }
                else -> {
                    holder.mHeaderSeparator.visibility = View.GONE
                    holder.mHeader.visibility = View.GONE
                }
            }
        }
        // Both listeners are set again on each bind so that they capture the player this holder
        // now shows.
        holder.mName.setOnClickListener {
            onPlayerClick(player.playerID, player.playerPseudo)
        }
        holder.mAvatar.setOnClickListener {
            onPlayerClick(player.playerID, player.playerPseudo)
        }
    }
}
