/*
 * Shows a card listing a deal's most played contracts in a RecyclerView backed by
 * MostPlayedContractAdapter. initView stores the listener, picks a layout from the category id and
 * the visibility flag, and binds the adapter with the summary's contracts and the player's result
 * index. Contract clicks come back from the adapter through onContractClick and are forwarded to
 * the stored listener. The see-all link calls that listener directly.
 */
package com.seldalin.funbridge.viewutils.result

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.databinding.ViewMostPlayedContractsBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.responses.GetDealResultSummaryResponse
import com.seldalin.funbridge.screens.results.adapter.MostPlayedContractAdapter
import com.seldalin.funbridge.show
import com.seldalin.funbridge.webservices.ResultDeal

class MostPlayedContractsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): MaterialCardView(context, attrs, defStyleAttr),
    MostPlayedContractAdapter.OnContractClickListener {

    /**
     * Assigned in initView; onContractClick reads this lateinit field, so initView must run before
     * the adapter can report a click.
     */
    private lateinit var mListener: OnContractClickListener
    private val binding = ViewMostPlayedContractsBinding.inflate(LayoutInflater.from(context), this)

    interface OnContractClickListener {
        fun onContractClick(deal: ResultDeal?)
        fun onSeeAllContractClick()
    }

    fun initView(
        dealSummary: GetDealResultSummaryResponse,
        mostPlayedContractVisibility: Boolean,
        categoryId: Long,
        listener: OnContractClickListener
    ) {
        mListener = listener

        // Categories 5 and 45 hide the whole card and bind no list, although the listener has
        // already been stored.
        if (categoryId == 5L || categoryId == 45L) {
            hide()
        } else {
            if (mostPlayedContractVisibility) {
                binding.mostPlayedRecycler.layoutManager = LinearLayoutManager(context)
                binding.mostPlayedRecycler.adapter = MostPlayedContractAdapter(
                    this@MostPlayedContractsView,
                    dealSummary.mostPlayedContracts,
                    dealSummary.indexPlayerResult
                )
                binding.mostPlayedSeeAllContracts.paintFlags =
                    binding.mostPlayedSeeAllContracts.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                // Category 43 keeps the list but drops the see-all link and its separator.
                binding.mostPlayedSeparator2.visibility = if (categoryId == 43L) View.GONE else View.VISIBLE
                binding.mostPlayedSeeAllContracts.visibility = if (categoryId == 43L) View.GONE else View.VISIBLE

                binding.mostPlayedSeeAllContracts.setOnClickListener {
                    listener.onSeeAllContractClick()
                }
                binding.mostPlayedGroup.show()
                binding.mostPlayedTourNotFinished.hide()
            } else {
                // When the list is not visible, the card still shows, but only with the
                // tournament-not-finished notice.
                binding.mostPlayedSeparator2.hide()
                binding.mostPlayedSeeAllContracts.hide()
                binding.mostPlayedGroup.hide()
                binding.mostPlayedTourNotFinished.show()
            }
            show()
        }
    }

    override fun onContractClick(deal: ResultDeal) {
        mListener.onContractClick(deal)
    }
}
