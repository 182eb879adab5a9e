/*
 * Binds one friend row of the duels list. Each bind reads the row's duel record, picks which
 * controls to show from its numeric status, and wires taps back to the shared DefisListener.
 * CacheDuels decides whether the row opens the connected or the offline section. On tablets, rows
 * with some duel tally fill an inline trend strip through updateTrendView.
 */
package com.seldalin.funbridge.screens.duels.adapter.defis

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheDuels
import com.seldalin.funbridge.screens.duels.DuelsTrendEnum
import com.seldalin.funbridge.screens.duels.adapter.defis.model.DefisFriendState
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.duels.DuelsTrendView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.DuelHistory
import com.seldalin.funbridge.webservices.PlayerLight

/**
 * View lookups run once per inflated row, but bindView runs again each time RecyclerView recycles
 * this holder.
 */
class DefisFriendStateViewHolder(
    itemView: View,
    private val defisListener: DefisListener
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Read again from the isTablette boolean resource on every bind, so it follows the current
     * configuration.
     */
    private var isTablette = false
    private val header: NexaBold =
        itemView.findViewById(R.id.cell_defis_friend_header_section_tv)
    private val avatar: AvatarView =
        itemView.findViewById(R.id.cell_defis_friend_avatar)
    private val pseudoTv: NexaBold =
        itemView.findViewById(R.id.cell_defis_friend_pseudo)

    // pending
    private val pendingContainer: Group =
        itemView.findViewById(R.id.cell_defis_friend_invitation_group)
    private val refuseIv: ImageView =
        itemView.findViewById(R.id.cell_defis_friend_invitation_refuse_iv)
    private val acceptIv: ImageView =
        itemView.findViewById(R.id.cell_defis_friend_invitation_accept_iv)

    // defier
    private val defierBtn: NexaBoldButton =
        itemView.findViewById(R.id.cell_defis_friend_defier_btn)

    // show defis (only present in some layouts)
    private val showContainer: ConstraintLayout? =
        itemView.findViewById(R.id.cell_defis_friend_defis_show_container)
    /**
     * Nullable like showContainer, so updateTrendView does nothing on layouts without this view.
     */
    private val trendView: DuelsTrendView? =
        itemView.findViewById(R.id.cell_defis_friend_defis_trend_view)
    private val showIv: ImageView =
        itemView.findViewById(R.id.cell_defis_friend_defis_show_iv)

    // defis in progress / invited
    private val defisInProgressTv: NexaXBold =
        itemView.findViewById(R.id.cell_defis_friend_defis_in_progress_tv)
    private val invitedGroup: Group =
        itemView.findViewById(R.id.cell_defis_friend_invited_group)

    fun bindView(defisFriendState: DefisFriendState) {
        val duelHistory = defisFriendState.duelHistory
        isTablette = itemView.context.resources.getBoolean(R.bool.isTablette)
        val player = duelHistory.player2

        // The header shows only on the row whose player ID matches the first connected or first
        // offline friend in CacheDuels. A match with the first connected friend gets
        // connectedFriendsTitle; any other row gets offlineFriends, even while the header is
        // hidden.
        with(header) {
            visibility =
                if (player.playerID == CacheDuels.getFirstConnectedFriend() ||
                    player.playerID == CacheDuels.getFirstNotConnectedFriend()
                ) View.VISIBLE else View.GONE
            text = itemView.context.getString(
                if (player.playerID == CacheDuels.getFirstConnectedFriend()) R.string.connectedFriendsTitle
                else R.string.offlineFriends
            )
        }

        avatar.setPlayerAvatar(PlayerLight(player), player.connected, true)
        pseudoTv.text = player.pseudo

        // pending
        pendingContainer.visibility =
            if (duelHistory.status == 3) View.VISIBLE else View.GONE

        // in progress
        defisInProgressTv.visibility =
            if (duelHistory.status == 1 || duelHistory.status == 4) View.VISIBLE else View.GONE

        // invited
        invitedGroup.visibility =
            if (duelHistory.status == 2) View.VISIBLE else View.GONE

        // defier player
        defierBtn.visibility =
            if (duelHistory.status == 0) View.VISIBLE else View.GONE

        // show trends duels
        val showTrendsView =
            duelHistory.status == 0 && duelHistory.playerDuelIDstr != null && duelHistory.playerDuelIDstr != "-1" && (duelHistory.nbWinPlayer1 != 0 || duelHistory.nbDraw != 0 || duelHistory.nbWinPlayer2 != 0)

        // Needs status 0, a playerDuelIDstr that is neither null nor "-1", and at least one
        // non-zero tally. For example, 0 wins for player 1, 0 draws and 2 wins for player 2 still
        // passes.
        showIv.visibility = if (showTrendsView) View.VISIBLE else View.GONE
        // Shown only on tablets. On phones only showIv remains, and the safe call skips layouts
        // that lack the container.
        showContainer?.visibility =
            if (showTrendsView && isTablette) View.VISIBLE else View.GONE

        if (showTrendsView && isTablette) {
            updateTrendView(duelHistory)
        }

        // Listeners are set again on every bind so they capture this row's player and duelHistory.
        // Otherwise a recycled holder would report the previous row.
        avatar.setOnClickListener {
            defisListener.showPlayerInfo(
                player.playerID,
                player.pseudo
            )
        }
        refuseIv.setOnClickListener { defisListener.onClickRefuseInvitation(duelHistory.playerDuelIDstr) }
        acceptIv.setOnClickListener { defisListener.onClickAcceptInvitation(duelHistory.playerDuelIDstr) }
        defierBtn.setOnClickListener { defisListener.onClickDefierPlayer(player.playerID) }
        showIv.setOnClickListener { defisListener.onClickHistoryPlayer(duelHistory) }
    }

    /**
     * Maps each trend string to DuelsTrendEnum by exact constant name. Enum.valueOf throws
     * IllegalArgumentException for an unmatched name, and a null trend list reaches setData as
     * null.
     */
    fun updateTrendView(duelHistory: DuelHistory) {
        trendView?.setData(duelHistory.trend?.map { DuelsTrendEnum.valueOf(it) })
    }
}
