/*
 * Shows one reward as text in a cell inflated into this ConstraintLayout.
 */
package com.seldalin.funbridge.viewutils.elimination

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.seldalin.funbridge.databinding.ViewKnockoutRewardsCellBinding

class KnockoutRewardsCellView: ConstraintLayout {

    private val binding = ViewKnockoutRewardsCellBinding.inflate(LayoutInflater.from(context),this)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Replaces the cell's text with the given reward string.
     */
    fun setData(reward: String) {
        binding.knockoutRewardCellText.text = reward
    }

}
