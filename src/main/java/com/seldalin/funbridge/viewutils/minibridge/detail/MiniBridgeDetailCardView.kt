package com.seldalin.funbridge.viewutils.minibridge.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.MiniBridgeDetailCardViewBinding
import com.seldalin.funbridge.viewutils.minibridge.detail.adapter.MiniBridgeDetailCardAdapter
import com.seldalin.funbridge.viewutils.minibridge.detail.adapter.MiniBridgeDetailCardListener
import com.seldalin.funbridge.webservices.minibridge.StageDealDetail

/**
 * Card of the mini-bridge stage detail: a header (lessons or deals, with the progress of the
 * list) above the list of lessons or deals.
 */
class MiniBridgeDetailCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val binding = MiniBridgeDetailCardViewBinding.inflate(LayoutInflater.from(context), this)

    fun setData(stageDeals: List<StageDealDetail>, listener: MiniBridgeDetailCardListener) {
        val lessons = stageDeals.all { it.isLesson }
        binding.miniBridgeDetailCardHeaderIcon.setImageResource(if (lessons) R.drawable.hat else R.drawable.picto_mini_bridge_deals)
        binding.miniBridgeDetailCardHeaderLabel.text = context.getString(if (lessons) R.string.lessons else R.string.Deals)
        binding.miniBridgeDetailCardHeaderStep.setData(stageDeals)

        // The chapter is shown under each row only when the rows come from several chapters.
        val isSameChapter = stageDeals.map { it.parentOrder }.distinct().size <= 1
        if (binding.miniBridgeDetailCardRecycler.layoutManager == null) {
            binding.miniBridgeDetailCardRecycler.layoutManager = LinearLayoutManager(context)
        }
        binding.miniBridgeDetailCardRecycler.adapter = MiniBridgeDetailCardAdapter(stageDeals, isSameChapter, listener)
    }
}
