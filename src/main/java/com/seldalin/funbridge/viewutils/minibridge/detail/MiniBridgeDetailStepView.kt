/*
 * Shows one stage's progress badge. It displays successful deals over total deals, shows a check
 * icon when every deal succeeded, and picks one of three colour and background states. setData can
 * be called again to refresh the badge.
 */
package com.seldalin.funbridge.viewutils.minibridge.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.training.minibridge.detail.MiniBridgeDealStatusEnum
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.minibridge.StageDealDetail

class MiniBridgeDetailStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this inflation
     * must stay above the findViewById fields below or they would find nothing.
     */
    init {
        inflate(context, R.layout.mini_bridge_detail_step, this)
    }

    private val container : ConstraintLayout = findViewById(R.id.mini_bridge_detail_step_container)
    private val stepTv : NexaBold = findViewById(R.id.mini_bridge_detail_step_tv)
    private val checkIv : ImageView = findViewById(R.id.mini_bridge_detail_step_check)

    fun setData(stageDeals : List<StageDealDetail>) {

        // On an empty list all() is true and any() is false, so the badge shows 0/0 with the check
        // icon in the green state.
        val isSuccessAll = stageDeals.all { it.status == MiniBridgeDealStatusEnum.SUCCESS.status }
        val isSuccessAny = stageDeals.any { it.status == MiniBridgeDealStatusEnum.SUCCESS.status }

        checkIv.isVisible = isSuccessAll
        stepTv.text = "${stageDeals.count { it.status == MiniBridgeDealStatusEnum.SUCCESS.status }}/${stageDeals.size}"

        // Example: 2 successes out of 3 deals gives "2/3" in orange, 0 of 3 gives neutral grey,
        // and 3 of 3 gives green with the check.
        val textColor = when {
            isSuccessAll -> R.color.green800
            isSuccessAny -> R.color.orange900
            else         -> R.color.neutral600
        }
        stepTv.setTextColor(ContextCompat.getColor(stepTv.context, textColor))

        val backgroundRes = when {
            isSuccessAll -> R.drawable.rectangle_green50_stroke_green500_100_rounded
            isSuccessAny -> R.drawable.rectangle_orange50_stroke_orange200_100_rounded
            else         -> R.drawable.rectangle_neutral50_stroke_neutral300_100_rounded
        }
        container.setBackgroundResource(backgroundRes)
    }
}
