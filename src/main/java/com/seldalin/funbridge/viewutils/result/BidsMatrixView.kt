/*
 * Shows a card holding a grid of values from a deal summary's par matrix, with one text cell for
 * each seat (N, S, E, W) and each trump field (trumpN, trumpS, trumpH, trumpD, trumpC). The
 * constructor inflates the layout and caches all twenty cells. initView then passes each cell and
 * its matching Trump entry to fillBox. fillBox writes the value, colours the cell, and reports any
 * contract flagged as maximum to the callback from setOnMaxContract. That callback must be set
 * before initView, or those reports go to the default no-op.
 */
package com.seldalin.funbridge.viewutils.result

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.responses.GetDealResultSummaryResponse
import com.seldalin.funbridge.viewutils.text.NexaBold

class BidsMatrixView : MaterialCardView {
    /**
     * Starts as a no-op so fillBox can invoke it without a null check before any listener is
     * registered.
     */
    private var onMaxContract: ((contract: String) -> Unit) = { _ -> }

    /**
     * Nullable because findViewById gives null when an id is missing from the layout; fillBox uses
     * safe calls, so a missing cell is skipped rather than crashing.
     */
    private var matrixBidNnt: NexaBold? = null
    private var matrixBidSnt: NexaBold? = null
    private var matrixBidEnt: NexaBold? = null
    private var matrixBidWnt: NexaBold? = null
    private var matrixBidNs: NexaBold? = null
    private var matrixBidSs: NexaBold? = null
    private var matrixBidEs: NexaBold? = null
    private var matrixBidWs: NexaBold? = null
    private var matrixBidNh: NexaBold? = null
    private var matrixBidSh: NexaBold? = null
    private var matrixBidEh: NexaBold? = null
    private var matrixBidWh: NexaBold? = null
    private var matrixBidNd: NexaBold? = null
    private var matrixBidSd: NexaBold? = null
    private var matrixBidEd: NexaBold? = null
    private var matrixBidWd: NexaBold? = null
    private var matrixBidNc: NexaBold? = null
    private var matrixBidSc: NexaBold? = null
    private var matrixBidEc: NexaBold? = null
    private var matrixBidWc: NexaBold? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Passing this as the root attaches the layout to the card, so the lookups below search
        // the card's own children.
        val view = inflate(context, R.layout.view_matrix_bids, this)
        matrixBidNnt = view.findViewById(R.id.matrix_bid_nnt)
        matrixBidSnt = view.findViewById(R.id.matrix_bid_snt)
        matrixBidEnt = view.findViewById(R.id.matrix_bid_ent)
        matrixBidWnt = view.findViewById(R.id.matrix_bid_wnt)
        matrixBidNs = view.findViewById(R.id.matrix_bid_ns)
        matrixBidSs = view.findViewById(R.id.matrix_bid_ss)
        matrixBidEs = view.findViewById(R.id.matrix_bid_es)
        matrixBidWs = view.findViewById(R.id.matrix_bid_ws)
        matrixBidNh = view.findViewById(R.id.matrix_bid_nh)
        matrixBidSh = view.findViewById(R.id.matrix_bid_sh)
        matrixBidEh = view.findViewById(R.id.matrix_bid_eh)
        matrixBidWh = view.findViewById(R.id.matrix_bid_wh)
        matrixBidNd = view.findViewById(R.id.matrix_bid_nd)
        matrixBidSd = view.findViewById(R.id.matrix_bid_sd)
        matrixBidEd = view.findViewById(R.id.matrix_bid_ed)
        matrixBidWd = view.findViewById(R.id.matrix_bid_wd)
        matrixBidNc = view.findViewById(R.id.matrix_bid_nc)
        matrixBidSc = view.findViewById(R.id.matrix_bid_sc)
        matrixBidEc = view.findViewById(R.id.matrix_bid_ec)
        matrixBidWc = view.findViewById(R.id.matrix_bid_wc)
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one. It can fire several
     * times during a single initView, once per flagged cell.
     */
    fun setOnMaxContract(onMaxContract: (String) -> Unit) {
        this.onMaxContract = onMaxContract
    }

    fun initView(dealSummary: GetDealResultSummaryResponse) {
        // Returning early leaves every cell with its previous text and colour. Only the seat
        // objects are checked here, so a null Trump entry still throws at its !! below.
        if (dealSummary.parMatrix == null || dealSummary.parMatrix?.N == null || dealSummary.parMatrix?.E == null || dealSummary.parMatrix?.W == null || dealSummary.parMatrix?.S == null) {
            return
        }

        // Callbacks fire in this call order: grouped by trump field, and within each group N, S,
        // E, W.
        fillBox(matrixBidNnt, dealSummary.parMatrix?.N?.trumpN!!)
        fillBox(matrixBidSnt, dealSummary.parMatrix?.S?.trumpN!!)
        fillBox(matrixBidEnt, dealSummary.parMatrix?.E?.trumpN!!)
        fillBox(matrixBidWnt, dealSummary.parMatrix?.W?.trumpN!!)

        fillBox(matrixBidNs, dealSummary.parMatrix?.N?.trumpS!!)
        fillBox(matrixBidSs, dealSummary.parMatrix?.S?.trumpS!!)
        fillBox(matrixBidEs, dealSummary.parMatrix?.E?.trumpS!!)
        fillBox(matrixBidWs, dealSummary.parMatrix?.W?.trumpS!!)

        fillBox(matrixBidNh, dealSummary.parMatrix?.N?.trumpH!!)
        fillBox(matrixBidSh, dealSummary.parMatrix?.S?.trumpH!!)
        fillBox(matrixBidEh, dealSummary.parMatrix?.E?.trumpH!!)
        fillBox(matrixBidWh, dealSummary.parMatrix?.W?.trumpH!!)

        fillBox(matrixBidNd, dealSummary.parMatrix?.N?.trumpD!!)
        fillBox(matrixBidSd, dealSummary.parMatrix?.S?.trumpD!!)
        fillBox(matrixBidEd, dealSummary.parMatrix?.E?.trumpD!!)
        fillBox(matrixBidWd, dealSummary.parMatrix?.W?.trumpD!!)

        fillBox(matrixBidNc, dealSummary.parMatrix?.N?.trumpC!!)
        fillBox(matrixBidSc, dealSummary.parMatrix?.S?.trumpC!!)
        fillBox(matrixBidEc, dealSummary.parMatrix?.E?.trumpC!!)
        fillBox(matrixBidWc, dealSummary.parMatrix?.W?.trumpC!!)
    }

    private fun fillBox(textView: NexaBold?, trump: GetDealResultSummaryResponse.Trump) {
        // A value of 0 shows as "-" and any other value as its digits, so 3 becomes "3".
        textView?.text = if (trump.value == 0) "-" else trump.value.toString()
        // Both branches set the background, so a repeated initView resets cells that were green
        // from an earlier deal.
        if (trump.maxContract) {
            textView?.setBackgroundColor(ContextCompat.getColor(context, R.color.green100))
            // Runs even when the cell is null, so the contract is still reported for a missing
            // view.
            onMaxContract.invoke(trump.contract)
        } else {
            textView?.setBackgroundColor(ContextCompat.getColor(context, R.color.White))
        }
    }
}
