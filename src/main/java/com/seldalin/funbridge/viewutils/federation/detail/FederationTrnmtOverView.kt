/*
 * Shows a player's standing in a federation tournament: a heading chosen by whether the tournament
 * has ended by server time, the formatted rank and result, and an underlined button that passes
 * the tournament to a listener. setData fills all of these in one pass and can be called again for
 * another tournament.
 */
package com.seldalin.funbridge.viewutils.federation.detail

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.Tournament

class FederationTrnmtOverView : ConstraintLayout {

    private lateinit var titleTv: NexaXBold
    private lateinit var rankTv: NexaXBold
    private lateinit var resultTv: NexaXBold
    private lateinit var rankBtn: NexaBold

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attributeSet: AttributeSet
    ) : super(context, attributeSet)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr)

    init {
        inflate(context, R.layout.federation_trnmt_over_view, this)
        titleTv = findViewById(R.id.federation_trnmt_over_title)
        rankTv = findViewById(R.id.federation_trnmt_over_rank_value)
        resultTv = findViewById(R.id.federation_trnmt_over_result_value)
        rankBtn = findViewById(R.id.federation_trnmt_over_rank_btn)
    }

    fun setData(tournament: Tournament, listener: FederationTrnmtOverViewListener) {
        // An endDate before the server time counts as finished and gives Scoring; otherwise the
        // heading is temporaryRank, so equal times count as not finished.
        titleTv.text =
            if (tournament.endDate < CurrentSession.getServerTime()) {
                context.getString(R.string.Scoring)
            } else {
                context.getString(R.string.temporaryRank)
            }
        // The rank shows only with at least one player and a result whose rank is positive. For
        // example, rank 3 of 40 goes through Utils.formatRank, while rank 0 or no result shows the
        // FBtiret dash.
        rankTv.text =
            if (tournament.nbTotalPlayer > 0 && tournament.resultPlayer != null && (tournament.resultPlayer == null || tournament.resultPlayer.rank > 0)) {
                Utils.formatRank(
                    context,
                    tournament.resultPlayer.rank,
                    tournament.nbTotalPlayer,
                    false,
                    true
                )
            } else {
                context.getString(R.string.FBtiret)
            }
        // Only a missing resultPlayer shows the dash; otherwise the result is formatted from
        // resultType, the player's result and the number of deals played.
        resultTv.text =
            if (tournament.resultPlayer == null) {
                context.getString(R.string.FBtiret)
            } else {
                Utils.formatResult(
                    tournament.resultType,
                    tournament.resultPlayer.result,
                    true,
                    tournament.resultPlayer.nbDealPlayed
                )
            }
        rankBtn.paintFlags = rankBtn.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Replaces any earlier listener, so each call reports its own tournament.
        rankBtn.setOnClickListener {
            listener.onGeneralRankingClick(tournament = tournament)
        }
    }

    /**
     * Receives the tournament whose general-ranking button was tapped.
     */
    interface FederationTrnmtOverViewListener {
        fun onGeneralRankingClick(tournament: Tournament)
    }
}
