/*
 * Shows a single duel result as a text badge. Its size depends on whether it is used in result
 * mode and on the device flags. Its text, background and text color follow the result's sign and
 * who player 1 is.
 */
package com.seldalin.funbridge.viewutils.duels

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.Match

class ResultDuelsView : ConstraintLayout {
    private lateinit var resultTv: NexaXBold

    constructor(context: Context) : super(context) {
        initViews()
    }
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initViews()
    }
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        val view = inflate(context, R.layout.view_result_duels, this)
        resultTv = view.findViewById(R.id.view_result_duels)
    }

    fun setData(result: Double?, result2: Double?, isForResult: Boolean = false, resultType: Match.MatchResulType? = null, player1ItsMe: Boolean = true) {
        val isTablette = (context.resources.getBoolean(R.bool.isTablette))
        val isBigTablette = (context.resources.getBoolean(R.bool.isBigTablette))
        val isLand = UtilsKT.isLandscape(context)
        // The width checks run in order: a big tablet in result mode gets 75dp, then a landscape
        // tablet in result mode gets 120dp, and everything else uses the dimension resource; the
        // float is truncated by toInt.
        resultTv.width = (when (isForResult && isBigTablette) {
            true -> Utils.pxFromDp(resultTv.context, 75f)
            false -> {when (isForResult && isTablette && isLand) {true -> Utils.pxFromDp(resultTv.context, 120f) false -> {resultTv.context.resources.getDimension(R.dimen.defis_result_header_section_result_width)} }}}).toInt()

        // The height is only forced on large layouts in result mode; otherwise the layout's own
        // height stays.
        if (isForResult && (isTablette && isLand || isBigTablette)) {
            resultTv.height = (Utils.pxFromDp(resultTv.context, 54f)).toInt()
        }

        resultTv.setText(when {
            result == null -> "-"
            // In points mode both values drop ".0", so 3.0 and 1.5 show as "3 - 1.5".
            resultType != null && resultType == Match.MatchResulType.RESULT_POINTS -> result.toString().replace(".0", "") + " - " + result2.toString().replace(".0", "")
            else -> {
                Utils.formatResult(2, result, true, 1)
            }
        })
        // A null result is neutral; when player 1 isn't the user the badge is plain white whatever
        // the sign; otherwise a negative value is red, a positive one green and exactly zero blue.
        resultTv.setBackgroundResource(when {
            result == null -> R.drawable.rectangle_neutral50_stroke_neutral300
            !player1ItsMe -> R.drawable.rectangle_white_stroke_neutral200_6_rounded
            result < 0.0 -> R.drawable.rectangle_red50_stroke_red200
            result > 0.0 -> R.drawable.rectangle_green50_stroke_green200
            else -> R.drawable.rectangle_blue50_stroke_blue200
        })
        // The text color follows the same order as the background, with null or another player's
        // result falling back to Dark.
        resultTv.setTextColor(ContextCompat.getColor(resultTv.context, when {
            result == null || !player1ItsMe -> R.color.Dark
            result < 0.0 -> R.color.red900
            result > 0.0 -> R.color.green800
            else -> R.color.blue800
        }))
    }
}
