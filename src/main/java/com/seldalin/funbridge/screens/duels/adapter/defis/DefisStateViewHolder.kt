/*
 * Binds a DefisState into exactly one of three cards and sends every click to DefisListener. The
 * pending, in-progress and recent flags exclude each other. Every visibility is set on each bind,
 * so a recycled row never keeps the look of an earlier duel. For a duel in progress, the holder
 * shows the deals already cached in CacheDuels' dead duel map. It asks the listener for the deals
 * once per DefisState. Later the adapter calls updateAllResultView again to redraw once the answer
 * is in the cache.
 */
package com.seldalin.funbridge.screens.duels.adapter.defis

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.cache.CacheDuels
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.CellDefisStateBinding
import com.seldalin.funbridge.screens.duels.DuelsTrendEnum
import com.seldalin.funbridge.screens.duels.adapter.defis.model.DefisState
import com.seldalin.funbridge.viewutils.duels.DuelsTimerListener
import com.seldalin.funbridge.webservices.DuelHistory
import com.seldalin.funbridge.webservices.PlayerLight

/**
 * One duel of the challenges list, in the card of its state: a request received (status 3:
 * accept or refuse), a duel in progress (status 1 or 4: deals so far, time left, play), or a past
 * opponent (status 0: totals and trend, challenge again; status 2: the challenge sent waits for an
 * answer). The first duel of each state carries the section title (CacheDuels' first ids).
 */
class DefisStateViewHolder(
    itemView: View,
    private val defisListener: DefisListener
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Bound once per holder and reused for every duel that this recycled row shows.
     */
    private val binding = CellDefisStateBinding.bind(itemView)

    fun bindView(defisState: DefisState) {
        val duelHistory = defisState.duelHistory
        val ctx = itemView.context
        val player = duelHistory.player2
        val pending = duelHistory.status == 3
        val inProgress = duelHistory.status == 1 || duelHistory.status == 4
        // Any status other than 1, 3 or 4 falls into the recent card, including 0 and 2.
        val recent = !pending && !inProgress

        binding.run {
            // The duel's id is compared with each section's first id in order, and the first match
            // wins. For example, an id equal to CacheDuels.getFirstInProgressDuelId() gets the
            // defisencours header, and any other id gets 0, which hides the header.
            val sectionTitle = when (duelHistory.playerDuelID) {
                CacheDuels.getFirstInvitationForDuelId() -> R.string.DuelsRequests
                CacheDuels.getFirstInProgressDuelId() -> R.string.defisencours
                CacheDuels.getFirstPlayedDuelId() -> R.string.MyDuels
                else -> 0
            }
            // Set to GONE rather than left unchanged, so a recycled row that had a header loses
            // it.
            cellDefisHeaderSectionTv.visibility = if (sectionTitle != 0) View.VISIBLE else View.GONE
            if (sectionTitle != 0) cellDefisHeaderSectionTv.text = ctx.getString(sectionTitle)

            cellDefisPendingContainerMcv.visibility = if (pending) View.VISIBLE else View.GONE
            cellDefisInProgressContainerMcv.visibility = if (inProgress) View.VISIBLE else View.GONE
            cellDefisRecentContainerMcv.visibility = if (recent) View.VISIBLE else View.GONE

            // One listener for the avatar in all three cards, opening the opponent's info from
            // player2's id and pseudo.
            val showPlayer = View.OnClickListener { defisListener.showPlayerInfo(player.playerID, player.pseudo) }
            when {
                pending -> {
                    cellDefisPendingStateAvatar.setPlayerAvatar(PlayerLight(player), player.connected, true)
                    cellDefisPendingStateAvatar.setOnClickListener(showPlayer)
                    cellDefisPendingStatePseudoTv.text = player.pseudo
                    cellDefisPendingStateInfoTv.text = ctx.getString(R.string.isRequestingDuel)
                    setTotals(duelHistory, cellDefisPendingStateInfoWins, cellDefisPendingStateInfoDraws, cellDefisPendingStateInfoLosses)
                    cellDefisPendingStateInfoTrend.setData(trend(duelHistory))
                    // Accepting or refusing passes the duel's string id, not the DuelHistory.
                    cellDefisPendingStateAcceptBtn.setOnClickListener { defisListener.onClickAcceptInvitation(duelHistory.playerDuelIDstr) }
                    cellDefisPendingStateRefuseBtn.setOnClickListener { defisListener.onClickRefuseInvitation(duelHistory.playerDuelIDstr) }
                    cellDefisPendingStateArrowIv.setOnClickListener { defisListener.onClickHistoryPlayer(duelHistory) }
                }
                inProgress -> {
                    cellDefisInProgressStateAvatar.setPlayerAvatar(PlayerLight(player), player.connected, true)
                    cellDefisInProgressStateAvatar.setOnClickListener(showPlayer)
                    cellDefisInProgressStatePseudoTv.text = player.pseudo
                    // The timer counts down to expirationDate; when it ends the listener is told,
                    // so the screen can reload.
                    cellDefisInProgressStateTimerView.setData(duelHistory.expirationDate, object : DuelsTimerListener {
                        override fun timerIsFinnish() = defisListener.onDuelTimerIsFinnish()
                    })
                    cellDefisInProgressStatePlayBtn.setOnClickListener { defisListener.onClickPLayDuel(duelHistory) }
                    val showDuel = View.OnClickListener { defisListener.onClickShowCurrentDuel(duelHistory) }
                    cellDefisInProgressStateTopContainer.setOnClickListener(showDuel)
                    cellDefisInProgressStateArrowIv.setOnClickListener(showDuel)
                    // Draws whatever the cache already holds, which is null on first display.
                    updateAllResultView(duelHistory)
                    // The deals of the duel are asked once per row state; the answer comes back
                    // through the UPDATE_ALL_RESULT_VIEW payload.
                    if (!defisState.isUpdate && duelHistory.tourIDstr != null) {
                        // The flag is set before the request and is kept in the model rather than
                        // the holder. A rebind, or another holder showing the same state,
                        // therefore never sends a second request. A duel without tourIDstr never
                        // asks.
                        defisState.isUpdate = true
                        defisListener.updateAllResultView(duelHistory.tourIDstr)
                    }
                }
                else -> {
                    cellDefisRecentStateAvatar.setPlayerAvatar(PlayerLight(player), player.connected, true)
                    cellDefisRecentStateAvatar.setOnClickListener(showPlayer)
                    cellDefisRecentStatePseudoTv.text = player.pseudo
                    setTotals(duelHistory, cellDefisRecentStateInfoWins, cellDefisRecentStateInfoDraws, cellDefisRecentStateInfoLosses)
                    cellDefisRecentStateInfoTrend.setData(trend(duelHistory))
                    // A challenge sent waits for the answer until it expires.
                    val waiting = duelHistory.status == 2
                    // While the sent challenge waits, its label and timer take the place of the
                    // challenge button.
                    cellDefisRecentStateDefierBtn.visibility = if (waiting) View.GONE else View.VISIBLE
                    cellDefisRecentStatePendingChallengeLabel.visibility = if (waiting) View.VISIBLE else View.GONE
                    cellDefisRecentStatePendingChallengeTimerView.visibility = if (waiting) View.VISIBLE else View.GONE
                    if (waiting) {
                        cellDefisRecentStatePendingChallengeLabel.text = ctx.getString(R.string.pendingChallenge)
                        cellDefisRecentStatePendingChallengeTimerView.setData(duelHistory.expirationDate, object : DuelsTimerListener {
                            override fun timerIsFinnish() = defisListener.onDuelTimerIsFinnish()
                        }, false)
                    }
                    // A new challenge targets the opponent by player id.
                    cellDefisRecentStateDefierBtn.setOnClickListener { defisListener.onClickDefierPlayer(player.playerID) }
                    val showHistory = View.OnClickListener { defisListener.onClickHistoryPlayer(duelHistory) }
                    cellDefisRecentStateTopContainer.setOnClickListener(showHistory)
                    cellDefisRecentStateArrowIv.setOnClickListener(showHistory)
                }
            }
        }
    }

    /** The deals known for the duel (null while they are loading: the view shows its spinner). */
    fun updateAllResultView(duelHistory: DuelHistory) {
        // The map is keyed by tourIDstr. A missing key or a null id gives null, and the view then
        // shows its loading state.
        binding.cellDefisInProgressStateAllResultView.setData(
            CacheDuels.getDeadDuelMap()[duelHistory.tourIDstr], duelHistory.player1, duelHistory.player2)
    }

    /**
     * wins shows player1's wins and losses shows player2's wins. For example, nbWinPlayer1 = 4,
     * nbDraw = 1 and nbWinPlayer2 = 2 read 4, 1, 2.
     */
    private fun setTotals(duelHistory: DuelHistory, wins: android.widget.TextView, draws: android.widget.TextView, losses: android.widget.TextView) {
        wins.text = duelHistory.nbWinPlayer1.toString()
        draws.text = duelHistory.nbDraw.toString()
        losses.text = duelHistory.nbWinPlayer2.toString()
    }

    /** Each trend entry is a DuelsTrendEnum name. */
    private fun trend(duelHistory: DuelHistory): List<DuelsTrendEnum>? =
        duelHistory.trend?.map { DuelsTrendEnum.valueOf(it) }
}
