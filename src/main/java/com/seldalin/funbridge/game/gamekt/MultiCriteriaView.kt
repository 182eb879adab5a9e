/*
 * Compound view that shows the currently chosen training sub-criterion and opens
 * MultiCriteriaDialogFragment when tapped. Each constructor inflates the same layout and caches
 * the container and the label. setData sets the background, wires the tap that shows the dialog
 * and fills the label. A choice made in the dialog is assigned to criteria, whose setter
 * re-renders the label.
 */
package com.seldalin.funbridge.game.gamekt

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

import com.seldalin.funbridge.R
import com.seldalin.funbridge.game.gamekt.model.SubCriteria
import com.seldalin.funbridge.viewutils.text.NexaBold

class MultiCriteriaView: ConstraintLayout {

    companion object {
        /**
         * Creates a new SubCriteria with the random key on each call; the dialog's random-deal
         * button uses it too.
         */
        fun getRandomCriteria(): SubCriteria {
            return SubCriteria("TrainingModeRandom", R.string.TrainingModeRandom)
        }
    }

    private lateinit var valueTv: NexaBold
    private lateinit var container: ConstraintLayout

    /**
     * The initializer does not run the setter, which matters because valueTv is assigned only
     * later in the constructor body; the label is first filled by setData.
     */
    var criteria: SubCriteria = getRandomCriteria()
        set(value) {
            field = value
            setValue()
        }

    constructor(context: Context): super(context) {
        val view = inflate(context, R.layout.view_multi_criteria, this)
        container = view.findViewById(R.id.multi_criteria_container)
        valueTv = view.findViewById(R.id.multi_criteria_value_tv)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        val view = inflate(context, R.layout.view_multi_criteria, this)
        container = view.findViewById(R.id.multi_criteria_container)
        valueTv = view.findViewById(R.id.multi_criteria_value_tv)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        val view = inflate(context, R.layout.view_multi_criteria, this)
        container = view.findViewById(R.id.multi_criteria_container)
        valueTv = view.findViewById(R.id.multi_criteria_value_tv)
    }

    fun setData(supportFragmentManager: FragmentManager, isBackgroundBlue: Boolean = false) {
        container.apply {
            setBackgroundResource(
                if (isBackgroundBlue)
                    R.drawable.rectangle_blue100_8_rounded
                else
                    R.drawable.rectangle_white_8_rounded
            )
            // Each tap shows a fresh dialog whose listener writes the choice back into criteria.
            setOnClickListener {
                val fragment = MultiCriteriaDialogFragment.newInstance()
                fragment.setListener(object : MultiCriteriaDialogFragment.MultiCriteriaDialogListener {
                    override fun onSelectCriteria(subCriteria: SubCriteria) {
                        criteria = subCriteria
                    }
                })
                fragment.show(
                    supportFragmentManager,
                    MultiCriteriaDialogFragment.TAG,
                )
            }
        }
        // Shows the current criteria right away, before any tap.
        setValue()
    }

    private fun setValue() {
        // The label shows the string resource of the chosen SubCriteria.
        valueTv.text = context.getString(criteria.titleTradRes)
    }
}
