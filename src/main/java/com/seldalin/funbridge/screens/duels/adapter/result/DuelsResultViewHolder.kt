/*
 * Fills one RecyclerView row of a duel's results with one deal, putting the local player's outcome
 * (player 1) beside the opponent's (player 2). bindView first runs setHeader for the deal title
 * and the two results, then setContainerPlayed for avatars, names and per-player contract, tricks,
 * lead and score. After that it wires the two show buttons and sets the deal number and separators
 * from the adapter position. The DuelHistory given at construction holds both players and is the
 * same for every row; the per-row data is the DealDuel and the deal before it. All clicks go to
 * the DuelsResultListener.
 */
package com.seldalin.funbridge.screens.duels.adapter.result

import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.cache.CacheEntame
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.duels.ResultDuelsView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.DealDuel
import com.seldalin.funbridge.webservices.DuelHistory
import com.seldalin.funbridge.webservices.GamePlayer
import com.seldalin.funbridge.webservices.PlayerLight
import java.util.Locale

/**
 * View references are looked up once, when the holder is created, and reused on every rebind;
 * duelHistory and duelsResultListener are fixed for the holder's life.
 */
class DuelsResultViewHolder(itemView: View, private val duelHistory: DuelHistory, private val duelsResultListener: DuelsResultListener)
    : RecyclerView.ViewHolder(itemView) {

    /**
     * Nullable fields are views a layout may not contain, and every use goes through a safe call,
     * so a missing one just skips that step; non-null fields must exist in the inflated layout.
     */
    private val headerLabel: NexaBold? = itemView.findViewById(R.id.duel_detail_element_header_label)
    private val resultView: ResultDuelsView = itemView.findViewById(R.id.duel_detail_element_header_result)

    private val player1Avatar: AvatarView? = itemView.findViewById(R.id.duel_detail_element_player_1_avatar)
    private val player1Pseudo: NexaXBold? = itemView.findViewById(R.id.duel_detail_element_player_1_pseudo)
    private val player1Unplayed: NexaBold = itemView.findViewById(R.id.duel_detail_element_player_1_unplayed)
    private val player1Contract: ImageView = itemView.findViewById(R.id.duel_detail_element_player_1_contract)
    private val player1Declarer: NexaBold = itemView.findViewById(R.id.duel_detail_element_player_1_declarer)
    private val player1Tricks: NexaBold = itemView.findViewById(R.id.duel_detail_element_player_1_tricks)
    private val player1Entame: ImageView = itemView.findViewById(R.id.duel_detail_element_player_1_entame_iv)
    private val player1Score: NexaBold = itemView.findViewById(R.id.duel_detail_element_player_1_score)
    private val player1Show: ImageView = itemView.findViewById(R.id.duel_detail_element_player_1_show_iv)
    /**
     * The played group switches player 1's result views together, while the contract image is
     * toggled on its own next to it.
     */
    private val player1PlayedGroup: Group = itemView.findViewById(R.id.duel_detail_element_player_1_played_group)

    private val player2Avatar: AvatarView? = itemView.findViewById(R.id.duel_detail_element_player_2_avatar)
    private val player2Pseudo: NexaXBold? = itemView.findViewById(R.id.duel_detail_element_player_2_pseudo)
    private val player2Unplayed: NexaBold = itemView.findViewById(R.id.duel_detail_element_player_2_unplayed)
    private val player2Contract: ImageView = itemView.findViewById(R.id.duel_detail_element_player_2_contract)
    private val player2Declarer: NexaBold = itemView.findViewById(R.id.duel_detail_element_player_2_declarer)
    private val player2Tricks: NexaBold = itemView.findViewById(R.id.duel_detail_element_player_2_tricks)
    private val player2Entame: ImageView = itemView.findViewById(R.id.duel_detail_element_player_2_entame_iv)
    private val player2Score: NexaBold = itemView.findViewById(R.id.duel_detail_element_player_2_score)
    private val player2Show: ImageView = itemView.findViewById(R.id.duel_detail_element_player_2_show_iv)
    private val player2PlayedGroup: Group = itemView.findViewById(R.id.duel_detail_element_player_2_played_group)

    /**
     * This button and the text beside it are shown only when player 1 has not played the deal.
     */
    private val playerUnPlayedPlayer1Btn: NexaBoldButton = itemView.findViewById(R.id.duel_detail_element_player_unplayed_player1_btn)
    private val playerUnPlayedPlayer2Tv: NexaBold = itemView.findViewById(R.id.duel_detail_element_player_unplayed_player2_tv)

    private val dealNumber: NexaBold? = itemView.findViewById(R.id.duel_detail_element_deal_number)

    private val separator: View? = itemView.findViewById(R.id.duel_detail_element_player_separator_bottom)
    private val separatorTopHeader: View? = itemView.findViewById(R.id.duel_detail_element_player_separator_top_header)

    private val headerLabelTabGroup: Group? = itemView.findViewById(R.id.duel_detail_element_header_group)

    /**
     * previousDealDuel decides whether the play button can be pressed, and itemCount finds the
     * last row so its bottom separator can be hidden.
     */
    fun bindView(dealDuel: DealDuel, previousDealDuel: DealDuel?, itemCount: Int) {
        setHeader(dealDuel)
        setContainerPlayed(dealDuel, previousDealDuel)

        // Listeners are set again on each bind so a recycled holder acts on this row's deal and
        // not an earlier one.
        player1Show.setOnClickListener {
            duelsResultListener.onClickShowEndOfDeal(dealDuel.dealIDstr)
        }
        player2Show.setOnClickListener {
            // A null result2 is sent as 0.0.
            duelsResultListener.onClickShowDeal(dealDuel.gameIDPlayer2str,
                                                dealDuel.result2 ?: 0.0,
                                                dealDuel.scorePlayer2)
        }
        // Positions start at zero, so the row at position 0 reads as deal 1.
        dealNumber?.text = (itemView.context.getString(R.string.Deal) + " " + (absoluteAdapterPosition + 1).toString())

        // Only the first row gets the top separator, and its tab header only when player 1 played.
        // With itemCount 5, the row at position 4 hides its bottom separator.
        separatorTopHeader?.visibility = if (absoluteAdapterPosition == 0) View.VISIBLE else View.GONE
        headerLabelTabGroup?.visibility = if (absoluteAdapterPosition == 0 && dealDuel.playedPlayer1) View.VISIBLE else View.GONE
        separator?.visibility = if (absoluteAdapterPosition == itemCount - 1) View.GONE else View.VISIBLE
    }

    private fun setHeader(dealDuel: DealDuel) {
        // Uses the same numbering as dealNumber, built with a format string.
        headerLabel?.text = String.format("%s %d", itemView.context.getString(R.string.Deal), absoluteAdapterPosition+1)
        // Results are shown only when both players played; otherwise both are passed as null.
        val played = dealDuel.playedPlayer1 && dealDuel.playedPlayer2
        resultView.setData(if (played) dealDuel.result else null, if (played) dealDuel.result2 else null, true)
    }

    private fun setContainerPlayed(dealDuel: DealDuel, previousDealDuel: DealDuel?) {
        // The isTablette resource decides whether the two names are shown next to the avatars.
        val isTablet = itemView.context.resources.getBoolean(R.bool.isTablette)
        val player1: GamePlayer = duelHistory.player1
        val player2: GamePlayer = duelHistory.player2
        player1Avatar?.setPlayerAvatar(PlayerLight(player1), player1.connected, true)
        player2Avatar?.setPlayerAvatar(PlayerLight(player2), player2.connected, true)

        player1Pseudo?.let {
            // Upper-cases only the first letter of the localized "me" text, so "moi" becomes
            // "Moi". An empty string is left alone, which avoids indexing past its end.
            var meString = it.context.getString(R.string.me)
            if (meString.isNotEmpty()) {
                meString = (if (meString[0].isLowerCase()) meString[0].titlecase(Locale.getDefault()) else meString[0].toString()) + meString.substring(1)
            }
            it.text = meString
            it.visibility = if (isTablet) View.VISIBLE else View.GONE
        }
        player2Pseudo?.let {
            it.text = player2.pseudo
            it.visibility = if (isTablet) View.VISIBLE else View.GONE
        }

        // Whether player 1 played picks the layout: if so, each side shows its own result or the
        // unplayed label; if not, both result blocks are hidden behind the play button.
        if (dealDuel.playedPlayer1) {
            // Both sides are shown first, and each side below may switch back to the unplayed
            // label if its data is incomplete.
            player1PlayedGroup.show()
            player1Contract.show()
            player2PlayedGroup.show()
            player2Contract.show()

            playerUnPlayedPlayer1Btn.hide()
            playerUnPlayedPlayer2Tv.hide()
            // A side counts as complete only with a non-empty declarer and contract and a score
            // other than -32000; otherwise it falls to the unplayed branch.
            if (!dealDuel.declarerPlayer1.isNullOrEmpty() && !dealDuel.contractPlayer1.isNullOrEmpty() && dealDuel.scorePlayer1 != -32000) {
                player1Unplayed.hide()
                // A contract equal to "PA", in any case, makes the button invisible, so it keeps
                // its space.
                player1Show.visibility = if (!"PA".equals(dealDuel.contractPlayer1, true)) View.VISIBLE else View.INVISIBLE // Player 1 show end of deal
                player1Contract.show()
                player1Contract.setImageBitmap(CacheBids.loadBids(itemView.context, dealDuel.contractPlayer1))
                player1Declarer.text = Utils.formatDeclarer(dealDuel.declarerPlayer1, itemView.context)
                Utils.formatNbTricks(itemView.context, player1Tricks, dealDuel.nbTricksPlayer1, dealDuel.contractPlayer1)
                player1Entame.show()
                CacheEntame.loadEntame(itemView.context, dealDuel.leadPlayer1, player1Entame)
                // Positive scores get an explicit sign: 420 shows "+420", -50 shows "-50" through
                // toString, and 0 shows "0".
                val scoreString = StringBuilder()
                if (dealDuel.scorePlayer1 > 0) {
                    scoreString.append("+")
                }
                scoreString.append(dealDuel.scorePlayer1.toString())
                player1Score.text = scoreString
            } else {
                player1PlayedGroup.invisible()
                player1Contract.invisible()
                player1Unplayed.show()
                player1Unplayed.text = itemView.context.getString(R.string.unplayed)
            }
            // Player 2 must also have played the deal, a check not needed for player 1 because the
            // outer branch already ensures it.
            if (dealDuel.playedPlayer2 && !dealDuel.declarerPlayer2.isNullOrEmpty() && !dealDuel.contractPlayer2.isNullOrEmpty() && dealDuel.scorePlayer2 != -32000) {
                player2PlayedGroup.show()
                player2Contract.show()

                player2Unplayed.hide()
                player2Show.visibility = if (!"PA".equals(dealDuel.contractPlayer2, true)) View.VISIBLE else View.INVISIBLE // Player 2 show deal

                player2Contract.show()
                player2Contract.setImageBitmap(CacheBids.loadBids(itemView.context, dealDuel.contractPlayer2))
                player2Declarer.text = Utils.formatDeclarer(dealDuel.declarerPlayer2, itemView.context)
                Utils.formatNbTricks(itemView.context, player2Tricks, dealDuel.nbTricksPlayer2, dealDuel.contractPlayer2)
                player2Entame.show()
                CacheEntame.loadEntame(itemView.context, dealDuel.leadPlayer2, player2Entame)
                val scoreString = StringBuilder()
                if (dealDuel.scorePlayer2 > 0) {
                    scoreString.append("+")
                }
                scoreString.append(dealDuel.scorePlayer2.toString())
                player2Score.text = scoreString
            } else {
                player2PlayedGroup.invisible()
                player2Contract.invisible()
                player2Unplayed.show()
                player2Unplayed.text = itemView.context.getString(R.string.unplayed)
            }
        } else {
            player1PlayedGroup.invisible()
            player1Contract.invisible()
            player2PlayedGroup.invisible()
            player2Contract.invisible()

            playerUnPlayedPlayer1Btn.show()
            // The button is disabled only when a previous deal exists that player 1 has not
            // played. With deal 1 played and deals 2 and 3 unplayed, row 2 is enabled and row 3 is
            // not; the first row, with no previous deal, is always enabled.
            val isClickable = !(previousDealDuel != null && !previousDealDuel.playedPlayer1)
            playerUnPlayedPlayer1Btn.isEnabled = isClickable
            playerUnPlayedPlayer1Btn.isClickable = isClickable
            // Elevation exists only from API 21. It gives 4dp when the button can be pressed and
            // 0dp when it cannot.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // API 21
                playerUnPlayedPlayer1Btn.elevation = itemView.resources.getDimension(if (isClickable) R.dimen.dp4 else R.dimen.dp0)
            }
            // A click listener is attached only to an enabled button.
            if (isClickable) {
                playerUnPlayedPlayer1Btn.setOnClickListener { duelsResultListener.onClickPlay() }
            }
            playerUnPlayedPlayer2Tv.show()
            // Tells player 1 whether the opponent has already played this deal.
            playerUnPlayedPlayer2Tv.text = itemView.context.getString(if(dealDuel.playedPlayer2) R.string.dealPlayed else R.string.unplayed)
        }
    }
}
