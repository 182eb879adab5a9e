/*
 * Shows a private tournament's ranking summary: a title, the current player's rank and result, and
 * a list of player rows. Each constructor inflates the same layout and looks up the child views,
 * but nothing is filled until setData runs. setData stores the host listener, builds a new adapter
 * over the players (or over one placeholder when there are none), and wires the general-ranking
 * button. Avatar taps travel from the row holders through the adapter to this view, which forwards
 * them to the stored listener.
 */
package com.seldalin.funbridge.viewutils.privatetournaments

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.privatetournaments.adapter.PrivateTournamentRankAdapter
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.PrivateTournament
import com.seldalin.funbridge.webservices.ResultTournamentPlayer

class PrivateTournamentRankView : ConstraintLayout,
    PrivateTournamentRankAdapter.PrivateTournamentRankAdapterListener {
    private lateinit var titleTv: NexaXBold
    private lateinit var rankTv: NexaXBold
    private lateinit var resultTv: NexaXBold
    private lateinit var rankingRv: RecyclerView
    private lateinit var rankBtn: NexaBold
    /**
     * Stays null until setData runs; onClickAvatar uses a safe call, so avatar taps arriving
     * before then are dropped.
     */
    private var listener: PrivateTournamentRankListener? = null
    private lateinit var rankBtnSeparator: View

    /**
     * Callbacks the hosting screen implements to open the full ranking or react to a tapped player
     * avatar.
     */
    interface PrivateTournamentRankListener {
        fun onGeneralRankingClick(tournament: PrivateTournament)
        fun onClickAvatar(playerID: Long, playerPseudo: String)
    }

    /**
     * All three constructors repeat the same inflate and lookups, so a renamed or added view id
     * must be updated in each one.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.private_tournament_rank_view, this)
        this.titleTv = findViewById(R.id.private_tournament_rank_title_tv)
        this.rankTv = findViewById(R.id.private_tournament_rank_rank_value)
        this.resultTv = findViewById(R.id.private_tournament_rank_result_value)
        this.rankingRv = findViewById(R.id.private_tournament_rank_ranking_rv)
        this.rankBtnSeparator = findViewById(R.id.private_tournament_rank_separator2)
        this.rankBtn = findViewById(R.id.private_tournament_rank_rank_btn)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.private_tournament_rank_view, this)
        this.titleTv = findViewById(R.id.private_tournament_rank_title_tv)
        this.rankTv = findViewById(R.id.private_tournament_rank_rank_value)
        this.resultTv = findViewById(R.id.private_tournament_rank_result_value)
        this.rankingRv = findViewById(R.id.private_tournament_rank_ranking_rv)
        this.rankBtnSeparator = findViewById(R.id.private_tournament_rank_separator2)
        this.rankBtn = findViewById(R.id.private_tournament_rank_rank_btn)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.private_tournament_rank_view, this)
        this.titleTv = findViewById(R.id.private_tournament_rank_title_tv)
        this.rankTv = findViewById(R.id.private_tournament_rank_rank_value)
        this.resultTv = findViewById(R.id.private_tournament_rank_result_value)
        this.rankingRv = findViewById(R.id.private_tournament_rank_ranking_rv)
        this.rankBtnSeparator = findViewById(R.id.private_tournament_rank_separator2)
        this.rankBtn = findViewById(R.id.private_tournament_rank_rank_btn)
    }


    fun setData(
        tournament: PrivateTournament,
        resultPlayer: ResultTournamentPlayer?,
        resultTournamentPlayerList: List<ResultTournamentPlayer>,
        listener: PrivateTournamentRankListener
    ) {
        this.listener = listener
        // The title depends on whether the tournament is over at the server time from the session:
        // Scoring once it is over, the temporary-rank text before that.
        this.titleTv.text =
            this.context.getString(if (tournament.isOver(CurrentSession.getServerTime())) R.string.Scoring else R.string.temporaryRank)
        // The rank falls back to the dash text when there is no result or when either the rank or
        // the total player count is zero or less, e.g. rank 3 with nbTotalPlayer 0 shows a dash;
        // otherwise Utils.formatRank builds the text from both numbers.
        this.rankTv.text =
            if (resultPlayer == null || (resultPlayer.nbTotalPlayer <= 0 || resultPlayer.rank <= 0)) this.context.getString(
                R.string.FBtiret
            ) else Utils.formatRank(
                this.context,
                resultPlayer.rank,
                resultPlayer.nbTotalPlayer,
                false,
                true
            )
        // Unlike the rank, the result is formatted whenever a result object exists, even if its
        // rank is zero; it uses the tournament's ranking type, as the list rows do.
        this.resultTv.text = if (resultPlayer == null) this.context.getString(R.string.FBtiret) else
            Utils.formatResult(
                tournament.properties.rankingType,
                resultPlayer.result,
                true,
                resultPlayer.nbDealPlayed
            )
        // Typed as Any so a non-player placeholder can sit in the list the adapter reads.
        val resultTournamentPlayerListTmp =
            mutableListOf<Any>()
        if (resultTournamentPlayerList.isEmpty()) {
            // a non-player item makes the adapter show the empty cell
            resultTournamentPlayerListTmp.add("")
        } else {
            resultTournamentPlayerListTmp.addAll(resultTournamentPlayerList)
        }
        // A fresh adapter replaces any earlier one on each call, so calling setData again fully
        // reloads the list; this view is passed as the adapter's avatar listener.
        val rankAdapter =
            PrivateTournamentRankAdapter(
                resultTournamentPlayerListTmp,
                tournament.properties.rankingType,
                this
            )
        this.rankingRv.adapter = rankAdapter
        // Checks the original list rather than the padded copy, which is never empty, so the
        // button and its separator disappear exactly when the placeholder row is shown.
        this.rankBtnSeparator.visibility = if (resultTournamentPlayerList.isEmpty()) View.GONE else View.VISIBLE
        this.rankBtn.visibility = if (resultTournamentPlayerList.isEmpty()) View.GONE else View.VISIBLE
        // OR-ing the flag keeps the existing paint flags and makes repeated setData calls
        // harmless.
        this.rankBtn.paintFlags = this.rankBtn.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // The click captures this call's listener and tournament; a later setData replaces it with
        // new values.
        this.rankBtn.setOnClickListener { listener.onGeneralRankingClick(tournament) }
    }

    override fun onClickAvatar(playerID: Long, playerPseudo: String) {
        this.listener?.onClickAvatar(playerID, playerPseudo)
    }
}
