/*
 * Binds one deal row in a knockout match's list of duels, showing the deal number, the duel result
 * and each player's outcome as played (contract, declarer, tricks, lead and signed score),
 * forfeit, or not yet played. bindView is the entry point: it fills the header through setHeader,
 * then fills the player columns through setContainerPlayed, then wires the detail buttons and sets
 * header and separator visibility from the row's adapter position. The Match and
 * KnockoutDefisListener are fixed at construction, so each holder serves a single match, and every
 * click is passed back through the listener. Whether the signed-in user is player 1 is read from
 * CurrentSession on each bind, and that choice changes the icons, the actions and the play button.
 */
package com.seldalin.funbridge.screens.tournaments.elimination.adapter

import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.cache.CacheEntame
import com.seldalin.funbridge.cache.CurrentSession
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
import com.seldalin.funbridge.webservices.Match
import com.seldalin.funbridge.webservices.PlayerLight
import java.util.Locale

/**
 * Views are looked up once, when the holder is created. Fields typed nullable (header label,
 * avatars, pseudos, deal number, separators, header group) are accessed with ?. so a layout
 * without them still binds. All other views are dereferenced directly and must exist in the
 * inflated layout.
 */
class KnockoutDefisViewHolder(
    itemView: View,
    private val match: Match,
    private val listener: KnockoutDefisListener
) : RecyclerView.ViewHolder(itemView) {

    private val headerLabel: NexaBold? =
        itemView.findViewById(R.id.duel_detail_element_header_label)
    private val resultView =
        itemView.findViewById<ResultDuelsView>(R.id.duel_detail_element_header_result)

    private val player1Avatar: AvatarView? =
        itemView.findViewById(R.id.duel_detail_element_player_1_avatar)
    private val player1Pseudo: NexaXBold? =
        itemView.findViewById(R.id.duel_detail_element_player_1_pseudo)
    private val player1Unplayed =
        itemView.findViewById<NexaBold>(R.id.duel_detail_element_player_1_unplayed)
    private val player1Contract =
        itemView.findViewById<ImageView>(R.id.duel_detail_element_player_1_contract)
    private val player1Declarer =
        itemView.findViewById<NexaBold>(R.id.duel_detail_element_player_1_declarer)
    private val player1Tricks =
        itemView.findViewById<NexaBold>(R.id.duel_detail_element_player_1_tricks)
    private val player1Entame =
        itemView.findViewById<ImageView>(R.id.duel_detail_element_player_1_entame_iv)
    private val player1Score =
        itemView.findViewById<NexaBold>(R.id.duel_detail_element_player_1_score)
    private val player1Show =
        itemView.findViewById<ImageView>(R.id.duel_detail_element_player_1_show_iv)
    private val player1PlayedGroup =
        itemView.findViewById<Group>(R.id.duel_detail_element_player_1_played_group)

    private val player2Avatar: AvatarView? =
        itemView.findViewById(R.id.duel_detail_element_player_2_avatar)
    private val player2Pseudo: NexaXBold? =
        itemView.findViewById(R.id.duel_detail_element_player_2_pseudo)
    private val player2Unplayed =
        itemView.findViewById<NexaBold>(R.id.duel_detail_element_player_2_unplayed)
    private val player2Contract =
        itemView.findViewById<ImageView>(R.id.duel_detail_element_player_2_contract)
    private val player2Declarer =
        itemView.findViewById<NexaBold>(R.id.duel_detail_element_player_2_declarer)
    private val player2Tricks =
        itemView.findViewById<NexaBold>(R.id.duel_detail_element_player_2_tricks)
    private val player2Entame =
        itemView.findViewById<ImageView>(R.id.duel_detail_element_player_2_entame_iv)
    private val player2Score =
        itemView.findViewById<NexaBold>(R.id.duel_detail_element_player_2_score)
    private val player2Show =
        itemView.findViewById<ImageView>(R.id.duel_detail_element_player_2_show_iv)
    private val player2PlayedGroup =
        itemView.findViewById<Group>(R.id.duel_detail_element_player_2_played_group)

    private val playerUnPlayedPlayer1Btn =
        itemView.findViewById<NexaBoldButton>(R.id.duel_detail_element_player_unplayed_player1_btn)
    private val playerUnPlayedPlayer1Tv =
        itemView.findViewById<NexaBold>(R.id.duel_detail_element_player_unplayed_player1_tv)
    private val playerUnPlayedPlayer2Tv =
        itemView.findViewById<NexaBold>(R.id.duel_detail_element_player_unplayed_player2_tv)

    private val dealNumber: NexaBold? =
        itemView.findViewById(R.id.duel_detail_element_deal_number)
    private val separator: View? =
        itemView.findViewById(R.id.duel_detail_element_player_separator_bottom)
    private val separatorTopHeader: View? =
        itemView.findViewById(R.id.duel_detail_element_player_separator_top_header)
    /**
     * Shown only on the first row, and only when player 1 has played that deal.
     */
    private val headerLabelTabGroup: Group? = itemView.findViewById(R.id.duel_detail_element_header_group)

    /**
     * previousDealDuel is the deal just before this one, or null for the first row, and only gates
     * the play button. itemCount is used only to hide the bottom separator on the last row.
     */
    fun bindView(
        dealDuel: DealDuel,
        previousDealDuel: DealDuel?,
        itemCount: Int
    ) {

        // True when the signed-in player is player 1 of this match, compared by playerID.
        val itsMyMatch = (match.player1.playerID == CurrentSession.getPlayerInfo().playerID)

        setHeader(dealDuel, itsMyMatch)
        setContainerPlayed(dealDuel, previousDealDuel)

        // Detail buttons
        player1Show.setImageResource(if (itsMyMatch) R.drawable.ic_show_detail else R.drawable.ic_search_fat_btn)
        // In the user's own match this opens the end-of-deal view by deal id. Otherwise it opens
        // player 1's game, passing 0.0 when result is null.
        player1Show.setOnClickListener {
            if (itsMyMatch)
                listener.onClickShowEndOfDeal(dealDuel.dealIDstr)
            else
                listener.onClickShowDeal(dealDuel.gameIDPlayer1str, dealDuel.result ?: 0.0, dealDuel.scorePlayer1)
        }
        // Player 2's button opens player 2's game in the same way, with result2 falling back to
        // 0.0.
        player2Show.setOnClickListener {
            listener.onClickShowDeal(dealDuel.gameIDPlayer2str, dealDuel.result2 ?: 0.0, dealDuel.scorePlayer2)
        }

        // Set deal number

        dealNumber?.text = itemView.context.getString(R.string.Deal) + " " + (absoluteAdapterPosition + 1)

        // ********  Header and separator
        separatorTopHeader?.visibility =
            if (absoluteAdapterPosition == 0)
                View.VISIBLE
            else
                View.GONE

        // The column header appears only on row 0, and only once player 1 has played that deal.
        headerLabelTabGroup?.visibility = if (absoluteAdapterPosition == 0 && dealDuel.playedPlayer1) View.VISIBLE else View.GONE

        // Hidden only on the last row: with itemCount 5, position 4 gets GONE and positions 0 to 3
        // get VISIBLE.
        separator?.visibility =
            if (absoluteAdapterPosition == (itemCount - 1))
                View.GONE
            else
                View.VISIBLE
    }

    private fun setHeader(
        dealDuel: DealDuel,
        itsMyMatch: Boolean
    ) {

        // The label is 1-based, so position 2 shows the Deal string followed by 3.
        headerLabel?.text = String.format("%s %d", itemView.context.getString(R.string.Deal), absoluteAdapterPosition + 1)
        // Both results are passed only when both players have played; otherwise null is passed, so
        // neither side's result is revealed early.
        resultView.setData(
            if (dealDuel.playedPlayer1 && dealDuel.playedPlayer2) dealDuel.result else null,
            if (dealDuel.playedPlayer1 && dealDuel.playedPlayer2) dealDuel.result2 else null,
            true,
            match.resultType,
            itsMyMatch
        )
    }

    private fun setContainerPlayed(
        dealDuel: DealDuel,
        dealPreviousduel: DealDuel?
    ) {
        // Read from a boolean resource, so the value follows the device configuration.
        val isTablet = itemView.context.resources.getBoolean(R.bool.isTablette)

        val player1 = match.player1
        val player2 = match.player2

        // ******** AVATAR ********

        player1Avatar?.setPlayerAvatar(
            PlayerLight(player1),
            player1.connected,
            true
        )
        player2Avatar?.setPlayerAvatar(
            PlayerLight(player2),
            player2.connected,
            true
        )

        // ******** PSEUDO ( only on TABLET )

        player1Pseudo?.apply {
            // replaceFirstChar applies only to the localized "me" string, which gets its first
            // letter upper-cased; an opponent's pseudo is shown as stored.
            text = if (!match.player1ItsMe()) player1.pseudo else context.getString(R.string.me)
                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            // Pseudos are shown only on tablets; on phones only the avatars identify the players.
            visibility = if (isTablet == true) View.VISIBLE else View.GONE
        }
        player2Pseudo?.apply {
            text = player2.pseudo
            visibility = if (isTablet == true) View.VISIBLE else View.GONE
        }

        // ****** Contract / show / entame
        if (dealDuel.playedPlayer1) {
            // Recycled holders keep the previous row's visibility, so both played groups are shown
            // and all unplayed views are hidden first. The per-player branches below then hide
            // only what does not apply.
            player1PlayedGroup.show()
            player2PlayedGroup.show()
            playerUnPlayedPlayer1Btn.hide()
            playerUnPlayedPlayer1Tv.hide()
            playerUnPlayedPlayer2Tv.hide()

            // **** Player 1 *****
            if (!dealDuel.declarerPlayer1.isNullOrEmpty() && !dealDuel.contractPlayer1.isNullOrEmpty() && dealDuel.scorePlayer1 != -32000) {
                // Contract
                player1Unplayed.hide()
                // A pass contract ("PA", any case) has no play to show, so the detail button is
                // made invisible but keeps its space in the layout.
                player1Show.visibility =
                    if ("PA".equals(dealDuel.contractPlayer1,true))  View.INVISIBLE else View.VISIBLE
                player1Contract.show()
                // The contract string is turned into a bid image through CacheBids.
                player1Contract.setImageBitmap(CacheBids.loadBids(itemView.context, dealDuel.contractPlayer1))
                player1Declarer.text = Utils.formatDeclarer(dealDuel.declarerPlayer1, itemView.context)
                Utils.formatNbTricks(
                    itemView.context,
                    player1Tricks,
                    dealDuel.nbTricksPlayer1,
                    dealDuel.contractPlayer1
                )
                // Entame
                player1Entame.show()
                CacheEntame.loadEntame(
                    itemView.context,
                    dealDuel.leadPlayer1,
                    player1Entame
                )

                // **** Score
                player1Score.text = StringBuilder().apply {
                    // A positive score gets an explicit sign: 420 shows "+420", -50 shows "-50"
                    // and 0 shows "0".
                    if (dealDuel.scorePlayer1 > 0)
                        append("+")
                    append(dealDuel.scorePlayer1)
                }
            } else if (dealDuel.scorePlayer1 == -32000) {
                //  Forfeit

                player1PlayedGroup.invisible()
                // A score of -32000 marks a forfeit. The played details are hidden and the
                // contract slot shows the forfeit drawable instead.
                player1Contract.show()
                player1Contract.setImageResource(R.drawable.forfait)
            } else {
                // Non played or unfinished

                player1PlayedGroup.invisible()
                player1Contract.invisible()
                // Reached when player 1 played but declarer or contract is missing. The label is
                // hidden from player 1 themself and otherwise reads as played.
                playerUnPlayedPlayer1Tv.visibility = if (player1.playerID == CurrentSession.getPlayerInfo().playerID) View.GONE else View.VISIBLE
                playerUnPlayedPlayer1Tv.text = itemView.context.getString(R.string.dealPlayed)
            }
            // **** Player 2
            if (dealDuel.playedPlayer2 && !dealDuel.declarerPlayer2.isNullOrEmpty() && !dealDuel.contractPlayer2.isNullOrEmpty() && dealDuel.scorePlayer2 != -32000) {
                // Contract
                player2PlayedGroup.show()
                // Unlike player 1, this branch also requires playedPlayer2. The played group is
                // shown again because the branches below hide it.
                player2Unplayed.hide()
                player2Show.visibility =
                    if ("PA".equals(dealDuel.contractPlayer2,true))  View.INVISIBLE else View.VISIBLE
                player2Contract.show()
                player2Contract.setImageBitmap(CacheBids.loadBids(itemView.context, dealDuel.contractPlayer2))
                player2Declarer.text = Utils.formatDeclarer(dealDuel.declarerPlayer2, itemView.context)
                Utils.formatNbTricks(
                    itemView.context,
                    player2Tricks,
                    dealDuel.nbTricksPlayer2,
                    dealDuel.contractPlayer2
                )
                // Entame
                player2Entame.show()
                CacheEntame.loadEntame(
                    itemView.context,
                    dealDuel.leadPlayer2,
                    player2Entame
                )

                // Score
                player2Score.text = StringBuilder().apply {
                    if (dealDuel.scorePlayer2 > 0)
                        append("+")
                    append(dealDuel.scorePlayer2)
                }
            } else if (dealDuel.scorePlayer2 == -32000) {
                //  Forfeit
                player2PlayedGroup.invisible()
                // As for player 1, -32000 shows the forfeit drawable; this check does not look at
                // playedPlayer2.
                player2Contract.show()
                player2Contract.setImageResource(R.drawable.forfait)
            } else {
                // Non played or unfinished
                player2PlayedGroup.invisible()
                player2Contract.invisible()

                // The label reads as played when player 2 played but has no contract or declarer
                // yet, and as unplayed otherwise.
                playerUnPlayedPlayer2Tv.show()
                playerUnPlayedPlayer2Tv.text =
                    itemView.context.getString(if (dealDuel.playedPlayer2) R.string.dealPlayed else R.string.unplayed)
            }
        } else {
            // *************** Deal not played by player 1
            player1PlayedGroup.invisible()
            // Player 1 has not played, so neither side's details are shown, which hides player 2's
            // outcome as well.
            player1Contract.invisible()
            player2PlayedGroup.invisible()
            player2Contract.invisible()
            // The play button is visible only to the signed-in player 1.
            playerUnPlayedPlayer1Btn.visibility = if (player1.playerID == CurrentSession.getPlayerInfo().playerID) View.VISIBLE else View.GONE

            // The button is enabled only when there is no previous deal or player 1 has played it,
            // the user is player 1 and the match has started. For example, deal 3 stays disabled
            // while deal 2 is unplayed, so deals are played in order.
            val enablePlayButton =
                !(dealPreviousduel != null && !dealPreviousduel.playedPlayer1) &&
                        match.player1ItsMe() &&
                        match.isStarted()

            playerUnPlayedPlayer1Btn.isEnabled = enablePlayButton
            playerUnPlayedPlayer1Btn.isClickable = enablePlayButton
            // Elevation exists only from API 21 onward. The button is raised 4dp when enabled and
            // flat when disabled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                playerUnPlayedPlayer1Btn.elevation =
                    itemView.resources.getDimension(if (enablePlayButton) R.dimen.dp4 else R.dimen.dp0)
            if (enablePlayButton)
                // The click listener is attached only when play is allowed, and it calls
                // onClickPlay.
                playerUnPlayedPlayer1Btn.setOnClickListener { listener.onClickPlay() }

            // Opponents see a text label instead of the play button, so exactly one of the two is
            // visible.
            playerUnPlayedPlayer1Tv.visibility = if (player1.playerID == CurrentSession.getPlayerInfo().playerID) View.GONE else View.VISIBLE
            playerUnPlayedPlayer1Tv.text =
                itemView.context.getString(if (dealDuel.playedPlayer1) R.string.dealPlayed else R.string.unplayed)
            // Player 2's label is shown whether or not they have played, with the text chosen by
            // playedPlayer2.
            playerUnPlayedPlayer2Tv.show()
            playerUnPlayedPlayer2Tv.text =
                itemView.context.getString(if (dealDuel.playedPlayer2) R.string.dealPlayed else R.string.unplayed)
        }
    }
}
