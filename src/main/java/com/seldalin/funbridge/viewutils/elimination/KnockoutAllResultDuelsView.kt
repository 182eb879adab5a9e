/*
 * Shows a horizontally scrolling row with one KnockoutAllResultDuelsCellView per deal duel. Each
 * setData call empties the row, then creates a cell for each duel in list order and passes it the
 * players, played-deal id, result type, listener and height flag unchanged. A null or empty list
 * leaves the row empty.
 */
package com.seldalin.funbridge.viewutils.elimination

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.seldalin.funbridge.R
import com.seldalin.funbridge.webservices.DealDuel
import com.seldalin.funbridge.webservices.GamePlayer
import com.seldalin.funbridge.webservices.Match

class KnockoutAllResultDuelsView : HorizontalScrollView {

    private lateinit var container: LinearLayout

    constructor(context: Context) : super(context) {
        val rootView = inflate(getContext(), R.layout.view_knockout_all_result_duels,this)
        this.container = rootView.findViewById(R.id.knockout_all_result_duels_container)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val rootView = inflate(getContext(), R.layout.view_knockout_all_result_duels,this)
        this.container = rootView.findViewById(R.id.knockout_all_result_duels_container)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val rootView = inflate(getContext(), R.layout.view_knockout_all_result_duels,this)
        this.container = rootView.findViewById(R.id.knockout_all_result_duels_container)
    }


    fun setData(listDealDuel: List<DealDuel>?, player1: GamePlayer, player2: GamePlayer, currentDealIdStrPlayed: String? = null, resultType: Match.MatchResulType? = null, listener: KnockoutAllResultDuelsListener? = null, smallHeight: Boolean = false){
        // Clearing first means repeated calls replace the cells rather than appending duplicates.
        container.removeAllViews()
        listDealDuel?.forEachIndexed { index, dealDuel ->
            val view = KnockoutAllResultDuelsCellView(context)
            // Labels count from 1, so the first duel in the list is shown as 1.
            view.setData(index + 1, dealDuel, player1, player2, currentDealIdStrPlayed, resultType, listener, smallHeight)
            container.addView(view)
        }
    }

    /**
     * As a fun interface it accepts a lambda and receives the duel of the tapped cell.
     */
    fun interface KnockoutAllResultDuelsListener{
        fun onClickDonne(dealDuel: DealDuel)
    }
}
