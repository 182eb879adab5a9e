/*
 * Shows a history screen as a list of days, each row holding a header (date label, icon, table
 * count, chevron) above a nested list of that day's tables built by
 * MultiplayerHistoryTablesAdapter. Days arrive through setList and are bound by position, and
 * tapping a day row folds or unfolds its nested list. Player and deal clicks from each nested
 * adapter come back to this adapter, which passes them unchanged to the OnHistoryClickListener
 * given at construction, so the screen needs only one listener wherever the click started.
 */
package com.seldalin.funbridge.screens.multiplayer.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.MultiplayerHistoryResponse
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.ResultDeal

/**
 * categoryId only picks the header wording and icon here and is handed on to every nested table
 * adapter; listener receives clicks from all nested lists.
 */
class MultiplayerHistoryAdapter(val listener:  OnHistoryClickListener,
                                val categoryId: Long):  RecyclerView.Adapter<MultiplayerHistoryAdapter.DayViewHolder>(), MultiplayerHistoryTablesAdapter.OnPlayerClickListener {

    /**
     * Backing list of days: row n of the RecyclerView always shows mDayList[n].
     */
    var mDayList: MutableList<MultiplayerHistoryResponse.MultiplayerHistoryDay> = mutableListOf()

    /**
     * Appends rather than replaces, so passing the same two days twice leaves four rows;
     * notifyDataSetChanged then rebinds every visible row because no narrower change range is
     * reported.
     */
    fun setList(list: List<MultiplayerHistoryResponse.MultiplayerHistoryDay>) {
        this.mDayList.addAll(list)
        notifyDataSetChanged()
    }

    // ##################################################################################
    // ##################################################################################
    // ########## OVERRIDE
    // ##################################################################################
    // ##################################################################################

    // #################### RecyclerView.Adapter ####################

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.holder_multiplayer_history_parent, parent, false)
        return DayViewHolder(view)
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val context = holder.itemView.context
        val day = mDayList[position]

        // Date and icon
        if (categoryId == 35L) {
            // Only a categoryId of exactly 35 gets the tables-of-date label and table icon; every
            // other value gets the games-date label and deals icon, with the same formatted day
            // date in both.
            holder.date.text = context.getString(R.string.tablesOfDate, Utils.formatDateddMMMYYYY(day.date.toLong()))
            holder.icon.setImageResource(R.drawable.table)
        } else {
            holder.date.text = context.getString(R.string.gamesDate, Utils.formatDateddMMMYYYY(day.date.toLong()))
            holder.icon.setImageResource(R.drawable.deals)
        }

        // Count number of children
        holder.count.text = "${day.tables.size}"

        // Child list of tables, with player and deal clicks forwarded to this adapter
        val childAdapter = MultiplayerHistoryTablesAdapter(this, day.tables, categoryId)
        // A fresh child adapter and layout manager are set on every bind, so a recycled row shows
        // only the tables of the day now at this position, and the count above reads the same
        // list, e.g. 3 tables show "3".
        holder.childRecycler.layoutManager = LinearLayoutManager(context)
        holder.childRecycler.adapter = childAdapter

        // Tapping anywhere on the day row toggles the nested list: visible means hide it and turn
        // the chevron back, hidden means show it and turn the chevron forward.
        holder.itemView.setOnClickListener {
            if (holder.childRecycler.isVisible) {
                holder.childRecycler.hide()
                // rotationBy is relative to the current angle, so each tap turns the chevron 90
                // degrees over 100 ms and alternating taps swing it between two angles.
                holder.chevron.animate().rotationBy(-90f).apply { duration = 100 }
            } else {
                holder.childRecycler.show()
                holder.chevron.animate().rotationBy(90f).apply { duration = 100 }
            }
        }
    }

    override fun getItemCount(): Int {
        // One row per day, nested tables not counted.
        return this.mDayList.size
    }

    // #################### MultiplayerHistoryTablesAdapter.OnPlayerClickListener ####################

    override fun onPlayersClick(players: List<PlayerLight>) {
        // Both callbacks pass the nested adapter's value straight to the outer listener without
        // changing it.
        this.listener.onPlayersClick(players)
    }

    override fun onDealClick(deal: ResultDeal) {
        this.listener.onDealClick(deal)
    }

    // ##################################################################################
    // ##################################################################################
    // ########## DayViewHolder
    // ##################################################################################
    // ##################################################################################

    class DayViewHolder(view: View): RecyclerView.ViewHolder(view) {

        /**
         * Views are looked up once when the holder is created and reused on every later bind of
         * that holder.
         */
        var icon: ImageView = view.findViewById(R.id.holder_history_icon)
        var date: TextView = view.findViewById(R.id.holder_history_date)
        var chevron: ImageView = view.findViewById(R.id.holder_history_chevron)
        var count: TextView = view.findViewById(R.id.holder_history_count)
        var childRecycler: RecyclerView = view.findViewById(R.id.holder_history_child_recycler)
    }

    // ##################################################################################
    // ##################################################################################
    // ########## OnHistoryClickListener
    // ##################################################################################
    // ##################################################################################

    interface OnHistoryClickListener {
        /**
         * Implemented by the screen to receive the players of a table or a chosen deal from any
         * day.
         */
        fun onPlayersClick(players: List<PlayerLight>)
        fun onDealClick(deal: ResultDeal)
    }
}
