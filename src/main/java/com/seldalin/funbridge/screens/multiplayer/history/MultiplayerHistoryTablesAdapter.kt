/*
 * Binds a list of multiplayer history tables into RecyclerView rows, using one of two row layouts
 * for the whole adapter. When categoryId is 35, every row uses PrivateTableViewHolder, showing all
 * players' avatars and names. Otherwise every row uses TableViewHolder, showing the first player
 * and a partner line. Either way, each row nests a MultiplayerHistoryDealsAdapter over the table's
 * games. This adapter is that nested adapter's deal listener, and it relays deal clicks and
 * player-icon clicks to mListener.
 */
package com.seldalin.funbridge.screens.multiplayer.history

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.avatar.HistoryAvatarListView
import com.seldalin.funbridge.webservices.MultiplayerHistoryResponse
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.ResultDeal

/**
 * categoryId is a val, so all rows from one instance share one holder type, and onBindViewHolder
 * relies on this when it casts the holder without checking.
 */
class MultiplayerHistoryTablesAdapter(val mListener: OnPlayerClickListener, private var tableList: List<MultiplayerHistoryResponse.MultiplayerHistoryTable>, val categoryId: Long) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), MultiplayerHistoryDealsAdapter.OnDealClickListener {

    /**
     * Implemented by the host screen. onPlayersClick gets a table's full player list, and
     * onDealClick gets deals relayed from the nested deal adapters.
     */
    interface OnPlayerClickListener {
        fun onPlayersClick(players : List<PlayerLight>)
        fun onDealClick(deal: ResultDeal)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        // viewType is ignored; the layout depends only on categoryId, and this check must match
        // the one in onBindViewHolder or the cast there fails.
        if (categoryId == 35L) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.holder_multiplayer_private_table, parent, false)
            return PrivateTableViewHolder(view)
        }

        view = LayoutInflater.from(parent.context).inflate(R.layout.holder_multiplayer_table, parent, false)
        return TableViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        val table = tableList[position]
        if (categoryId == 35L) {
            (holder as PrivateTableViewHolder).avatarsLayout.setAvatarsLayout(table.players, context, smallAvatar = false)
            // Joins pseudos with ", " and adds no separator after the last one, so players A, B, C
            // give "A, B, C"; an empty list gives empty text.
            val playerNames = StringBuilder()
            table.players.forEachIndexed { index, player ->
                if (index == table.players.size - 1) {
                    playerNames.append(player.pseudo)
                } else {
                    playerNames.append(player.pseudo).append(", ")
                }
            }
            holder.apply { playersName.text = playerNames }

            //Average on deal
            val averageOnDeal =
                Utils.formatResult(1, table.average.toDouble(), true)
            // table.games.size picks the plural form and is also passed as the format argument.
            val resultString =
                StringBuilder(context.resources.getQuantityString(R.plurals.plural_average_on_deal, table.games.size, table.games.size)).append(" : ")
                    .append(averageOnDeal)
            val spannable = SpannableStringBuilder(resultString)
            val green = ContextCompat.getColor(context, R.color.green500)
            // The formatted average is appended last, so its span is measured from the end. With a
            // 10-character prefix and a 4-character average, the total is 14 and characters 10 to
            // 14 are coloured green.
            spannable.setSpan(ForegroundColorSpan(green),
                resultString.length - averageOnDeal.length, resultString.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            holder.apply { this.averageOnDeal.text = spannable }

            // A fresh layout manager and nested adapter are made on each bind, so a recycled
            // holder shows only this table's games.
            holder.apply { dealRecycler.layoutManager = LinearLayoutManager(context)
                dealRecycler.adapter = MultiplayerHistoryDealsAdapter(
                    this@MultiplayerHistoryTablesAdapter,
                    table.games
                )
                // The listener is set again on each bind so that a recycled icon reports the
                // current table's players.
                iconPlayers.setOnClickListener {
                    mListener.onPlayersClick(table.players)
                }
            }

        } else {
            val tableHolder = holder as TableViewHolder
            // Only the first player is shown, and the check skips the avatar when the list is
            // empty.
            if (table.players.isNotEmpty()) {
                tableHolder
                    .avatar.setPlayerAvatar(table.players[0], isConnected = false)
            }

            // Only "N" or "S" selects North_South; any other position value falls through to
            // East_West.
            val partnerText = if (table.position == "N" || table.position == "S") context.getString(R.string.North_South) else context.getString(R.string.East_West)
            tableHolder.apply { partner.text = context.getString(R.string.myPartnerIn, partnerText)
            }
            if (table.players.isNotEmpty()) {
                tableHolder.apply { name.text = table.players[0].pseudo }
            }

            //Our average
            val ourAverage = Utils.formatResult(1, table.average.toDouble(), true)
            val resultString =
                StringBuilder(context.getString(R.string.ourAverage)).append(" ")
                    .append(ourAverage)
            val spannable = SpannableStringBuilder(resultString)
            val green = ContextCompat.getColor(context, R.color.green500)
            // Same end-anchored span as the other branch, covering only the formatted average
            // after the "ourAverage" label and a space.
            spannable.setSpan(ForegroundColorSpan(green),
                resultString.length - ourAverage.length, resultString.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            tableHolder.apply { average.text = spannable

                dealRecycler.layoutManager = LinearLayoutManager(context)
                dealRecycler.adapter =
                    MultiplayerHistoryDealsAdapter(this@MultiplayerHistoryTablesAdapter, table.games)
            }
        }
    }

    override fun getItemCount(): Int {
        return tableList.size
    }


    /**
     * Caches the views for the non-35 layout so binding does not repeat findViewById lookups.
     */
    class TableViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var avatar: AvatarView = view.findViewById(R.id.holder_history_avatar)
        var partner: TextView = view.findViewById(R.id.holder_history_partner)
        var name: TextView = view.findViewById(R.id.holder_history_name)
        var average: TextView = view.findViewById(R.id.holder_history_average)
        var dealRecycler: RecyclerView = view.findViewById(R.id.holder_history_deal_recycler)
    }

    /**
     * Caches the views for the layout used when categoryId is 35, including the clickable players
     * icon.
     */
    class PrivateTableViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var avatarsLayout: HistoryAvatarListView = view.findViewById(R.id.holder_history_avatar_layout)
        var iconPlayers: ImageView = view.findViewById(R.id.holder_history_icon_players)
        var playersName: TextView = view.findViewById(R.id.holder_history_names)
        var averageOnDeal: TextView = view.findViewById(R.id.holder_history_average_on_deal)
        var dealRecycler: RecyclerView = view.findViewById(R.id.holder_history_deal_private_recycler)
    }

    /**
     * Receives clicks from every nested deal adapter and passes the deal unchanged to mListener.
     */
    override fun onDealClick(deal: ResultDeal) {
        mListener.onDealClick(deal)
    }
}
