/*
 * Card that wraps the trick diagram and a line of text about the card play. It either shows an
 * unavailable notice, hides itself, or shows the full diagram.
 */
package com.seldalin.funbridge.viewutils.result

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.responses.GetDealResultSummaryResponse
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.ResultDeal

class CardPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private lateinit var diagram: CardPlayDiagramView
    private lateinit var diagramInfo: TextView
    init {
        val inflate = inflate(context, R.layout.view_card_play, this)
        diagram = inflate.findViewById(R.id.card_play_diagram)
        diagramInfo = inflate.findViewById(R.id.card_play_diagram_info)
    }

    /**
     * When card play isn't visible, the diagram is hidden but the card still shows the
     * not-available text, centred. The middle branch repeats the diagram's own empty check, so a
     * deal with no trick details, a pass or no contract hides the whole card instead.
     */
    fun initView(dealSummary: GetDealResultSummaryResponse, cardPlayVisibility: Boolean, currentDeal: ResultDeal) {

        if (!cardPlayVisibility) {
            diagram.hide()
            diagramInfo.text = context.getString(R.string.informationNotAvailable)
            diagramInfo.gravity = Gravity.CENTER_HORIZONTAL
            show()
        }
        else if (dealSummary.nbOfTrickColorDetails.isEmpty() || currentDeal.isPass() || currentDeal.contract.isEmpty()) {
            hide()
        }
        else {
            diagram.initView(dealSummary, currentDeal)
            diagramInfo.text = Utils.formatStringFinDeDonne(context, dealSummary.cardPlay, false)
            diagramInfo.gravity = Gravity.NO_GRAVITY
            show()
        }
    }
}
