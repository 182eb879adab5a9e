/*
 * Displays a knockout bracket as a RecyclerView list that can mix two kinds of items. Each item
 * that is a Match becomes a single-match mobile row, and any other item becomes a tablet row
 * showing several rounds. The adapter keeps the row height, the focused player id and the podium,
 * and passes all three to every bind. Both setters call notifyDataSetChanged so that every visible
 * row is rebound with the new values.
 */
package com.seldalin.funbridge.screens.tournaments.elimination.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.responses.KnockoutTournamentRankingPlayer
import com.seldalin.funbridge.screens.tournaments.elimination.model.MatchTablet
import com.seldalin.funbridge.webservices.Match

class KnockoutTableAdapter(private var data : MutableList<Any>, private val listener: KnockoutTableListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Only mobile rows use this value, to size their final-round rows. It stays 0 until
     * setHeightRecycler is called.
     */
    private var heightRecycler : Int = 0

    /**
     * Starts at -1 and keeps that value until setPlayerIdFocusAndPodium supplies a real id.
     */
    private var playerIdFocus: Long = -1
    private var podium: List<KnockoutTournamentRankingPlayer> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        return if (viewType == TABLET_TYPE)
        {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_knockout_table_tablet, parent, false)
            KnockoutTableTabletViewHolder(view, listener)
        }
        else
        {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_knockout_table, parent, false)
            KnockoutTableViewHolder(view, listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        if (getItemViewType(position) == MOBILE_TYPE)
        {
            val viewHolder = holder as KnockoutTableViewHolder
            viewHolder.bindView(data[position] as Match, heightRecycler, playerIdFocus, podium)
        }
        else if (TABLET_TYPE == getItemViewType(position))
        {
            val viewHolder = holder as KnockoutTableTabletViewHolder
            viewHolder.bindView(data[position] as MatchTablet, playerIdFocus, podium)
        }
    }

    override fun getItemCount(): Int
    {
        return data.size
    }

    fun setHeightRecycler(heightRecycler: Int)
    {
        this.heightRecycler = heightRecycler
        notifyDataSetChanged()
    }

    interface KnockoutTableListener
    {
        fun showPlayer(playerID: Long, pseudo: String)
        fun showMatchDetail(matchId: Long)
    }

    /**
     * When withNotify is false, the new focus and podium are stored but not shown. They reach only
     * rows that are bound later.
     */
    fun setPlayerIdFocusAndPodium(playerIdFocus: Long, podium: List<KnockoutTournamentRankingPlayer>, withNotify: Boolean = true)
    {
        this.playerIdFocus = playerIdFocus
        this.podium = podium

        if (withNotify)
            notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own mutable list, not a copy. Changes made through it need a notify
     * call before they appear on screen.
     */
    fun getDataList() = data

    override fun getItemViewType(position: Int): Int
    {
        // Any item that is not a Match is sent to the tablet path, where onBindViewHolder casts it
        // to MatchTablet. Any other type therefore fails at that cast.
        return if (data[position] !is Match)
            TABLET_TYPE
        else
            MOBILE_TYPE
    }

    companion object
    {
        const val MOBILE_TYPE = 0
        const val TABLET_TYPE = 1
    }
}
