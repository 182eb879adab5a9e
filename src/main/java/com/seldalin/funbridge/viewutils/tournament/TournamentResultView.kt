/*
 * Shows one tournament's result summary above a list of its deals. setData fills a scoring-type
 * label, a played-deals line and the formatted result, then gives the deal list to a
 * ResultScreenAdapter that reports taps back to this view. Those taps arrive through
 * openEndOfDeal, which adds the tournament's category and result type before passing them to the
 * listener given in setData. setData must therefore run before any tap is handled.
 */
package com.seldalin.funbridge.viewutils.tournament

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.results.adapter.resultscreen.ResultScreenAdapter
import com.seldalin.funbridge.screens.results.adapter.resultscreen.ResultScreenListener
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.ResultDeal
import com.seldalin.funbridge.webservices.ResultTournamentPlayer
import com.seldalin.funbridge.webservices.Tournament

class TournamentResultView : ConstraintLayout, ResultScreenListener {
    private lateinit var tournament: Tournament
    private lateinit var typeInfoTv: NexaXBold
    private lateinit var dealsPlayedTv: NexaBold
    private lateinit var resultTv: NexaBold
    private lateinit var rankingRv: RecyclerView
    private lateinit var tournamentResultListener: TournamentResultListener

    /**
     * Each of the three constructors inflates the same layout into this view and looks up the four
     * child views, so they are ready before setData is called.
     */
    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.tournament_result_view, this)
        typeInfoTv = findViewById(R.id.tournament_result_info_tv)
        dealsPlayedTv = findViewById(R.id.tournament_result_ranking_deals_played_tv)
        resultTv = findViewById(R.id.tournament_result_ranking_result_tv)
        rankingRv = findViewById(R.id.tournament_result_ranking_rv)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(getContext(), R.layout.tournament_result_view, this)
        typeInfoTv = findViewById(R.id.tournament_result_info_tv)
        dealsPlayedTv = findViewById(R.id.tournament_result_ranking_deals_played_tv)
        resultTv = findViewById(R.id.tournament_result_ranking_result_tv)
        rankingRv = findViewById(R.id.tournament_result_ranking_rv)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), R.layout.tournament_result_view, this)
        typeInfoTv = findViewById(R.id.tournament_result_info_tv)
        dealsPlayedTv = findViewById(R.id.tournament_result_ranking_deals_played_tv)
        resultTv = findViewById(R.id.tournament_result_ranking_result_tv)
        rankingRv = findViewById(R.id.tournament_result_ranking_rv)
    }

    fun setData(
        resultDealList: List<ResultDeal>,
        tournament: Tournament,
        tournamentResultListener: TournamentResultListener
    ) {
        this.tournamentResultListener = tournamentResultListener
        this.tournament = tournament
        // A resultType of 1 selects the PerPeer label, and any other value, including 0, selects
        // IMP.
        typeInfoTv.text = getContext().getString(if (tournament.resultType == 1) R.string.PerPeer else R.string.IMP)

        // resultat
        val resultPlayer: ResultTournamentPlayer? = tournament.resultPlayer
        // When there is no player result, the played-deals and result views keep whatever text
        // they already had.
        if (resultPlayer != null) {
            // Builds the label, a space, then played over total deals: 3 of 5 deals played gives
            // "3/5" after the label.
            dealsPlayedTv.text =
                getContext().getString(R.string.Playeddeals) + " " + resultPlayer.nbDealPlayed + "/" + tournament.countDeal
            resultTv.text =
                Utils.formatResult(tournament.resultType, resultPlayer.result, true, resultPlayer.nbDealPlayed)
        }
        // A new adapter is built on every call, and passing this makes taps on a deal come back
        // through openEndOfDeal.
        val adapter = ResultScreenAdapter(resultDealList, tournament.categoryID, this, true)
        rankingRv.adapter = adapter
    }

    /**
     * Relies on the lateinit tournament and listener set in setData, so a call before setData
     * throws UninitializedPropertyAccessException.
     */
    override fun openEndOfDeal(dealIDstr: String) {
        tournamentResultListener.openEndOfDeal(dealIDstr, tournament.categoryID, tournament.resultType)
    }

    interface TournamentResultListener {
        fun openEndOfDeal(dealIDstr: String, categoryID: Long, resultType: Int)
    }
}
