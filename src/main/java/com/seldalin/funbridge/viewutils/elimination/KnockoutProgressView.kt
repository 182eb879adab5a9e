/*
 * Shows a card listing all knockout matches through TournamentAllMatchAdapter and relays match and
 * player taps from that adapter to the KnockoutProgressListener given to setData. The view acts as
 * the adapter's listener, so taps reach the outer listener only after setData has stored it.
 */
package com.seldalin.funbridge.viewutils.elimination

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.databinding.KnockoutProgressViewBinding
import com.seldalin.funbridge.responses.KnockoutTournamentAllMatchResponse
import com.seldalin.funbridge.screens.tournaments.elimination.adapter.TournamentAllMatchAdapter
import com.seldalin.funbridge.show

class KnockoutProgressView : MaterialCardView, TournamentAllMatchAdapter.OnMatchClickListener {
    private val binding: KnockoutProgressViewBinding =
        KnockoutProgressViewBinding.inflate(LayoutInflater.from(context), this)

    private var listener: KnockoutProgressListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    fun setData(allMatchResponse: KnockoutTournamentAllMatchResponse, listener: KnockoutProgressListener) {
        this.listener = listener

        // Made visible on every call, whatever visibility it had before data arrived.
        this.show()

        // A new adapter replaces any previous one on each call, so the list shows only the latest
        // response.
        binding.knockoutProgressRv.let { recyclerView ->
            recyclerView.adapter = TournamentAllMatchAdapter(
                listener = this,
                list = allMatchResponse.matchList
            )
        }
    }

    override fun onMatchClick(matchId: Long) {
        listener?.onMatchClick(matchId)
    }

    override fun onPlayerClick(playerId: Long, pseudo: String) {
        listener?.onPlayerClick(playerId, pseudo)
    }

    interface KnockoutProgressListener {
        fun onMatchClick(matchId: Long)
        fun onPlayerClick(playerId: Long, pseudo: String)
    }
}
