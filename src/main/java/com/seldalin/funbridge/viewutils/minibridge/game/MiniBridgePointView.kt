/*
 * A compound view that shows one mini-bridge scoring rule: either a spade card image or a text
 * panel, then a label of the form "= <points>". Which rule it shows comes from a styled XML
 * attribute that is read once while the view is built. The init block inflates the layout, binds
 * the children and then reads the attribute, in that order, because setData writes into the bound
 * children. When the attribute is absent, setData is never called and the view keeps whatever the
 * layout inflated.
 */
package com.seldalin.funbridge.viewutils.minibridge.game

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.seldalin.funbridge.R
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.viewutils.text.BebasNeueBold
import com.seldalin.funbridge.viewutils.text.NexaBold

class MiniBridgePointView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var pointIv: ImageView
    private lateinit var pointTextContainer: ConstraintLayout
    private lateinit var pointDrawable: ImageView
    private lateinit var pointTv: BebasNeueBold
    private lateinit var pointLabel: NexaBold

    /**
     * -1 means no attribute was given, and initView then skips setData.
     */
    private var honorPointIndex: Int = -1

    /**
     * Swapping these steps would touch lateinit children before they are assigned and throw
     * UninitializedPropertyAccessException.
     */
    init {
        inflate(context, R.layout.mini_bridge_point_view, this)
        initLayoutElements()
        initView(attrs)
    }

    private fun initLayoutElements() {
        pointIv = findViewById(R.id.mini_bridge_point_iv)
        pointTextContainer = findViewById(R.id.mini_bridge_point_container)
        pointDrawable = findViewById(R.id.mini_bridge_point_drawable)
        pointTv = findViewById(R.id.mini_bridge_point_tv)
        pointLabel = findViewById(R.id.mini_bridge_point_label)
    }

    /**
     * getInt(0, -1) reads the first attribute of the styleable by index and returns -1 when it is
     * missing; recycle sits in finally so the TypedArray is released even if reading fails.
     */
    private fun initView(attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MiniBridgeHonorPoint,
            0, 0).apply {

            try {
                honorPointIndex = getInt(0, -1)
            } finally {
                recycle()
            }

        }
        // Indexes 0–9 map to type keys, and anything else outside that range, such as 12, falls
        // back to "T", the ten card.
        if(honorPointIndex != -1) {
            setData(
                type = when (honorPointIndex) {
                    0 -> "T"
                    1 -> "J"
                    2 -> "Q"
                    3 -> "K"
                    4 -> "A"
                    5 -> "ninethTrump"
                    6 -> "from10Trump"
                    7 -> "doubleton"
                    8 -> "singleton"
                    9 -> "chicane"
                    else -> "T"

                }
            )
        }
    }

    /**
     * Each branch first sets visibility through showImage, then fills the content, and yields the
     * plural string. The same number is passed as the quantity and as the format argument, so "K"
     * gives 3, which picks the plural form for 3 and inserts "3". An unknown type yields "",
     * leaving the label as "= ".
     */
    private fun setData(type: String) {
        val text = when (type) {
            "T" -> {
                showImage(true)
                pointIv.setImageResource(R.drawable.card_spade_ten)
                resources.getQuantityString(R.plurals.plural_honor_points, 0, 0)
            }
            "J" -> {
                showImage(true)
                pointIv.setImageResource(R.drawable.card_spade_j)
                resources.getQuantityString(R.plurals.plural_honor_points, 1, 1)
            }
            "Q" -> {
                showImage(true)
                pointIv.setImageResource(R.drawable.card_spade_q)
                resources.getQuantityString(R.plurals.plural_honor_points, 2, 2)
            }
            "K" -> {
                showImage(true)
                pointIv.setImageResource(R.drawable.card_spade_k)
                resources.getQuantityString(R.plurals.plural_honor_points, 3, 3)
            }
            "A" -> {
                showImage(true)
                pointIv.setImageResource(R.drawable.card_spade_a)
                resources.getQuantityString(R.plurals.plural_honor_points, 4, 4)
            }
            "ninethTrump" -> {
                showImage(false)
                pointTv.text = context.getString(R.string.NinethTrump)
                resources.getQuantityString(R.plurals.plural_distribution_points, 2, 2)
            }
            "from10Trump" -> {
                showImage(false)
                pointTv.text = context.getString(R.string.from10Trump)
                resources.getQuantityString(R.plurals.plural_distribution_points, 1, 1)
            }
            "doubleton" -> {
                showImage(false)
                // showImage always hides pointDrawable, so the icon types must call show() after
                // it or the icon stays invisible.
                pointDrawable.show()
                pointDrawable.setImageResource(R.drawable.ic_card_doubleton)
                pointTv.text = context.getString(R.string.doubleton)
                resources.getQuantityString(R.plurals.plural_distribution_points, 1, 1)
            }
            "singleton" -> {
                showImage(false)
                pointDrawable.show()
                pointDrawable.setImageResource(R.drawable.ic_card_singleton)
                pointTv.text = context.getString(R.string.singleton)
                resources.getQuantityString(R.plurals.plural_distribution_points, 2, 2)

            }
            "chicane" -> {
                showImage(false)
                pointDrawable.show()
                pointDrawable.setImageResource(R.drawable.ic_card_chicane)
                pointTv.text = context.getString(R.string.chicane)
                resources.getQuantityString(R.plurals.plural_distribution_points, 3, 3)

            }
            else -> {
                ""
            }
        }
        pointLabel.text = "= $text"
    }

    /**
     * Keeps the card image and the text container mutually exclusive, and hides the icon every
     * time so that switching type leaves no stale drawable behind.
     */
    private fun showImage(show: Boolean) {
        pointIv.visibility = if(show) View.VISIBLE else View.GONE
        pointTextContainer.visibility = if(show) View.GONE else View.VISIBLE
        pointDrawable.hide()
    }

}
