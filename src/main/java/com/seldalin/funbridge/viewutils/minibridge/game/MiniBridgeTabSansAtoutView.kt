/*
 * A card-styled panel that lists the no-trump contracts 1N to 7N in a RecyclerView under three
 * weighted column headers. Construction only inflates the layout and binds the views, and initView
 * must run before anything else: it sets the optional width, the header text and the column
 * weights, and creates the adapter. Until initView has run, selectContract does nothing, because
 * the adapter field is still null.
 */
package com.seldalin.funbridge.viewutils.minibridge.game

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.viewutils.minibridge.game.adapter.MiniBridgeTabSansAtoutAdapter
import com.seldalin.funbridge.viewutils.text.NexaXBold

class MiniBridgeTabSansAtoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var container: MaterialCardView
    private lateinit var containerCl: ConstraintLayout
    private lateinit var honorPointTv: NexaXBold
    private lateinit var tricksNumberTv: NexaXBold
    private lateinit var contractTv: NexaXBold
    private lateinit var sansAtoutRv: RecyclerView

    private var miniBridgeTabSansAtoutAdapter: MiniBridgeTabSansAtoutAdapter? = null

    init {
        inflate(context, R.layout.mini_bridge_tab_sans_atout_view, this)
        initLayoutElements()
    }

    private fun initLayoutElements() {
        container = findViewById(R.id.tab_sans_atout_container)
        containerCl = findViewById(R.id.tab_sans_atout_container_cl)
        honorPointTv = findViewById(R.id.tab_sans_atout_honor_point)
        tricksNumberTv = findViewById(R.id.tab_sans_atout_tricks_number)
        contractTv = findViewById(R.id.tab_sans_atout_contract)
        sansAtoutRv = findViewById(R.id.tab_sans_atout_rv)
    }

    /**
     * A width of -1 keeps the width set in the layout, and any other value is truncated to whole
     * pixels, so 312.7f becomes 312. When isTabSansAtout is false, the contract column weight
     * doubles: with weights 1, 1 and 2.4 the contract column takes 2.4/4.4 ≈ 55% of the weighted
     * space, against 1.2/3.2 = 37.5% otherwise.
     */
    fun initView(width: Float = -1f, isTabSansAtout: Boolean = true) {
        if (width != -1f) {
            val layoutParams = container.layoutParams
            layoutParams.width = width.toInt()
            container.layoutParams = layoutParams
        }
        honorPointTv.text =
            context.getString(if (isTabSansAtout) R.string.honorPoint else R.string.pointsOfTeam)
        // Cloning the current constraints means only the weights change; applyTo writes them back
        // to containerCl.
        val constraintSet = ConstraintSet()
        constraintSet.clone(containerCl)
        constraintSet.setHorizontalWeight(honorPointTv.id, 1f)
        constraintSet.setHorizontalWeight(tricksNumberTv.id, 1f)
        constraintSet.setHorizontalWeight(contractTv.id, if (isTabSansAtout) 1.2f else 2.4f)
        constraintSet.applyTo(containerCl)
        // Produces "1N" through "7N", and the list is the same in both modes.
        val data = (1..7).map {
            "${it}N"
        }
        miniBridgeTabSansAtoutAdapter = MiniBridgeTabSansAtoutAdapter(
            data,
            isTabSansAtout
        )
        sansAtoutRv.adapter = miniBridgeTabSansAtoutAdapter
    }

    /**
     * Passes the contract string straight to the adapter, which does the matching.
     */
    fun selectContract(contract: String) {
        miniBridgeTabSansAtoutAdapter?.selectContract(contract)
    }

}
