/*
 * Shows one tournament as a vertical gauge, with a result label and a step number. Each
 * constructor inflates the layout and binds the child views. setData then sets the label, the step
 * visibility and the gauge drawable at once. The gauge height is animated later, after the backing
 * view has been measured; that view is shown on every call and hidden once the slide starts.
 */
package com.seldalin.funbridge.viewutils.series

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.VerticalTextView
import com.seldalin.funbridge.viewutils.text.BebasNeueBold
import com.seldalin.funbridge.webservices.TournamentArchive

/**
 * Ui part for a single item of the last tournents view
 */
class LastTournoisGaugeView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initViews()
    }

    private lateinit var gaugeGroup: Group
    private lateinit var gaugeBack: View
    private lateinit var resultTv: VerticalTextView
    private lateinit var gauge: View
    private lateinit var stepTv: BebasNeueBold

    /**
     * Must run before setData, which reads every lateinit field.
     */
    private fun initViews() {
        val view = inflate(context, R.layout.view_last_tournois_gauge, this)
        gaugeBack = view.findViewById(R.id.last_tournois_gauge_back)
        resultTv = view.findViewById(R.id.last_tournois_gauge_result)
        gauge = view.findViewById(R.id.last_tournois_gauge)
        stepTv = view.findViewById(R.id.last_tournois_gauge_step)
        gaugeGroup = view.findViewById(R.id.last_tournois_gauge_group)
    }

    /**
     * Set the data of element
     */
    fun setData(
        tournoi: TournamentArchive? = null,
        step: Int,
        type: LastTournoisTypeEnum? = null,
    ) {

        // INVISIBLE rather than GONE, so an empty slot keeps its place in the row.
        gaugeGroup.visibility = if (tournoi == null) INVISIBLE else VISIBLE

        gaugeBack.show()

        tournoi?.let { t ->

            val rank = if (t.rank > 0) t.rank else 1

            // A rank of zero or less is passed as 1.
            resultTv.text = Utils.formatResult(
                t.resultType,
                t.result,
                true,
                rank
            )

            resultTv.setTextColor(
                ContextCompat.getColor(
                    resultTv.context,
                    if (type == LastTournoisTypeEnum.NOT_INCLUDED) R.color.neutral400 else R.color.neutral600
                )
            )

            // Posting defers the read of the measured heights until the views have been laid out.
            gauge.post {
                // For example, a 200px backing view and a result of 0.25 give a 50px target.
                var height: Double =
                    gaugeBack.measuredHeight * t.result
                // A zero result becomes 1px so the slide target is never zero.
                if (height == 0.0) {
                    height = 1.0
                }

                Utils.slideView(gauge, gauge.measuredHeight, height.toInt())
                gaugeBack.hide()
            }
        }

        stepTv.text = step.toString()
        // Labels only steps 1, 5, 10, 11, 15, 20, 21 and so on; step 3 is hidden.
        stepTv.visibility = if (step % 10 == 1 || step % 5 == 0) VISIBLE else INVISIBLE

        // Set the proper background
        gauge.setBackgroundResource(
            when (type) {
                LastTournoisTypeEnum.GOOD -> R.drawable.shape_green200_inner_shadow_right
                LastTournoisTypeEnum.MIDDLE -> R.drawable.shape_yellow200_inner_shadow_right
                LastTournoisTypeEnum.BAD -> R.drawable.shape_red200_inner_shadow_right
                else -> R.drawable.shape_neutral200_inner_shadow_right
            }
        )

    }

}
