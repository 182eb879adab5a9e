/*
 * Shows progress as "finished/total" in a badge, with a check icon and colours that reflect
 * completion. The init block inflates the layout and binds its three child views before setData
 * can be called. setData counts finished chapters across the whole list, or finished entries in
 * listDonnes of one selected chapter. That count picks the icon's visibility, the text colour and
 * the container background.
 */
package com.seldalin.funbridge.viewutils.lin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.utils.lin.LINchapter
import com.seldalin.funbridge.utils.lin.LINdonne
import com.seldalin.funbridge.viewutils.text.NexaBold

class LinStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val container: ConstraintLayout
    private val stepTv: NexaBold
    private val checkIv: ImageView

    /**
     * The child views are non-null, so lin_step_view must contain all three ids.
     */
    init {
        inflate(context, R.layout.lin_step_view, this)

        container = findViewById(R.id.lin_step_container)
        stepTv = findViewById(R.id.lin_step_tv)
        checkIv = findViewById(R.id.lin_step_check)
    }

    /**
     * A non-null chapterSelected must be a valid index into linDataList, or the lookup throws.
     */
    fun setData(linDataList: List<LINchapter>, chapterSelected: Int? = null) {
        // Statuts terminés des chapitres, ou des donnes du chapitre sélectionné
        val statuts = linDataList.let {
            if (chapterSelected == null) {
                it.map { it.chapterStatut == LINdonne.LINstatut.FINISHED }
            } else {
                it[chapterSelected].listDonnes.map { it.statut == LINdonne.LINstatut.FINISHED }
            }
        }

        val totalNumberOfDonnes = if (chapterSelected == null) linDataList.size else linDataList[chapterSelected].listDonnes.size
        // For an empty list, all is true and any is false, so the badge shows "0/0" with the check
        // and green styling.
        val allDonnesFinished = statuts.all { it }
        val atLeastOneDonneFinished = statuts.any { it }
        val numberOfFinishedDonnes = statuts.count { it }

        // GONE rather than INVISIBLE removes the icon's space from the layout.
        checkIv.visibility = if (allDonnesFinished) View.VISIBLE else View.GONE
        stepTv.text = "$numberOfFinishedDonnes/$totalNumberOfDonnes"

        val context = stepTv.context
        // The all-finished branch must come first, because any is also true then: 5 of 5 gives
        // green, 2 of 5 gives orange, and 0 of 5 gives neutral.
        val textColor = when {
            allDonnesFinished -> R.color.green800
            atLeastOneDonneFinished -> R.color.orange900
            else -> R.color.neutral600
        }
        stepTv.setTextColor(ContextCompat.getColor(context, textColor))

        val backgroundColor = when {
            allDonnesFinished -> R.drawable.rectangle_green50_stroke_green500_100_rounded
            atLeastOneDonneFinished -> R.drawable.rectangle_orange50_stroke_orange200_100_rounded
            else -> R.drawable.rectangle_neutral50_stroke_neutral300_100_rounded
        }
        container.setBackgroundResource(backgroundColor)
    }
}
