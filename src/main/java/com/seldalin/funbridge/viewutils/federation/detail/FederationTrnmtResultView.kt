/*
 * Shows a tournament's result summary (scoring type, deals played, the player's formatted result)
 * above a ranking list, and passes deal taps on to a caller-supplied listener. Each constructor
 * inflates the same layout and binds the four child views; setData must run before any deal is
 * opened, because openEndOfDeal reads the lateinit tournament and listener. The ranking adapter
 * gets this view as its ResultScreenListener, so a tap goes adapter, then openEndOfDeal, then
 * FederationTrnmtResultListener with the tournament's category and result type added.
 */
package com.seldalin.funbridge.viewutils.federation.detail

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
import com.seldalin.funbridge.webservices.Tournament

class FederationTrnmtResultView : ConstraintLayout, ResultScreenListener {

    /**
     * Assigned only in setData; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var federationTrnmtResultListener: FederationTrnmtResultListener

    private lateinit var typeInfoTv: NexaXBold
    private lateinit var resultTv: NexaBold
    private lateinit var dealsPlayedTv: NexaBold
    private lateinit var rankingRv: RecyclerView

    private lateinit var tournament: Tournament

    /**
     * Implemented by the host; it gets the tapped deal's id plus the data this view holds from
     * setData.
     */
    interface FederationTrnmtResultListener {
        fun openEndOfDeal(dealIDstr: String, categoryID: Long, resultType: Int)

    }

    /**
     * All three constructors repeat the same inflate-and-bind steps, so a change to the layout's
     * ids must be made in each of them.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.federation_trnmt_result_view, this)
        typeInfoTv = this.findViewById(R.id.federation_trnmt_result_info_tv)
        dealsPlayedTv = this.findViewById(R.id.federation_trnmt_result_ranking_deals_played_tv)
        resultTv = this.findViewById(R.id.federation_trnmt_result_ranking_result_tv)
        rankingRv = this.findViewById(R.id.federation_trnmt_result_ranking_rv)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.federation_trnmt_result_view, this)
        typeInfoTv = this.findViewById(R.id.federation_trnmt_result_info_tv)
        dealsPlayedTv = this.findViewById(R.id.federation_trnmt_result_ranking_deals_played_tv)
        resultTv = this.findViewById(R.id.federation_trnmt_result_ranking_result_tv)
        rankingRv = this.findViewById(R.id.federation_trnmt_result_ranking_rv)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.federation_trnmt_result_view, this)
        typeInfoTv = this.findViewById(R.id.federation_trnmt_result_info_tv)
        dealsPlayedTv = this.findViewById(R.id.federation_trnmt_result_ranking_deals_played_tv)
        resultTv = this.findViewById(R.id.federation_trnmt_result_ranking_result_tv)
        rankingRv = this.findViewById(R.id.federation_trnmt_result_ranking_rv)
    }

    fun setData(resultList: List<ResultDeal>, tournament: Tournament, listener: FederationTrnmtResultListener) {
        this.federationTrnmtResultListener = listener
        this.tournament = tournament

        // resultType 1 selects the PerPeer label; any other value, 0 included, shows IMP.
        typeInfoTv.text = if (tournament.resultType == 1) context.getString(R.string.PerPeer) else context.getString(R.string.IMP)

        val player = tournament.resultPlayer
        // With no resultPlayer, both texts keep what they already held. Otherwise, e.g.
        // nbDealPlayed 12 and countDeal 20 give the Playeddeals string followed by "12/20".
        if (player != null) {
            dealsPlayedTv.text = "${context.getString(R.string.Playeddeals)} ${player.nbDealPlayed}/${tournament.countDeal}"
            resultTv.text = Utils.formatResult(tournament.resultType, player.result, true, player.nbDealPlayed)

        }
        // A new adapter replaces the old one on each setData call, so repeated calls do not merge
        // lists.
        rankingRv.adapter = ResultScreenAdapter(resultList, tournament.categoryID, this, true)
    }

    /**
     * Called by the adapter with only the deal id; the tournament stored by setData supplies the
     * category and result type.
     */
    override fun openEndOfDeal(dealIDstr: String) {
        val categoryID = tournament.categoryID
        federationTrnmtResultListener.openEndOfDeal(dealIDstr, categoryID, tournament.resultType)

    }

}
