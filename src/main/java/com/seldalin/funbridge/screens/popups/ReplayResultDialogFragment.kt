/*
 * Shows the result of a replayed deal in a popup. newInstance stores the category id and a
 * serializable ResultReplayDealSummary in the fragment arguments, and onCreate reads them back
 * into the two fields. onViewCreated runs after onCreate and fills up to three result views from
 * that summary, all with the same category id. For category 5 it hides the most-played section
 * instead of filling it.
 */
package com.seldalin.funbridge.screens.popups

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.FragmentDialogReplayResultBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.webservices.ResultReplayDealSummary

class ReplayResultDialogFragment : FunBridgeDialogFragment() {

    private val binding by FragmentViewBindingDelegate(FragmentDialogReplayResultBinding::class.java, this)

    /**
     * Stays -1 when the fragment was created without arguments.
     */
    private var mCategoryId: Long = -1
    private var mResultSummary: ResultReplayDealSummary? = null

    companion object {
        @JvmStatic
        fun newInstance(categoryId: Long, result: ResultReplayDealSummary): ReplayResultDialogFragment {
            return ReplayResultDialogFragment().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones read back in onCreate.
                    putLong("categoryID", categoryId)
                    putSerializable("resultDeal", result)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mCategoryId = it.getLong("categoryID")
            // API 33 and later use the typed overload. Older releases use the untyped call with a
            // safe cast, which yields null if the stored object is not a ResultReplayDealSummary.
            mResultSummary = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("resultDeal", ResultReplayDealSummary::class.java)
            } else {
                it.getSerializable("resultDeal") as? ResultReplayDealSummary
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Makes the dialog window background transparent before the layout is inflated, so only
        // the layout's own drawing shows.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_dialog_replay_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.replayResultDialogClose.setOnClickListener { dismiss() }
        // With no summary, none of the result views is filled and only the close button is wired.
        mResultSummary?.let {
            binding.replayResultDialogMyResult.initView(it.resultReplay, mCategoryId)
            binding.replayResultDialogMyPreviousResult.initView(it.resultPlayer, mCategoryId)
            // Category 5 has no most played result to show
            if (mCategoryId == 5L) {
                binding.replayResultDialogMostPlayedResult.hide()
                binding.replayResultDialogDivider3.hide()
                binding.replayResultDialogMostPlayedResultLabel.hide()
            } else {
                binding.replayResultDialogMostPlayedResult.initView(it.resultMostPlayed, mCategoryId)
            }
        }
    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        // dialog!! needs the dialog to exist when onCreateView calls this; the window itself may
        // be null and is then left as it is.
        if (dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(drawable)
        }
    }

    override fun refreshParentState() {

    }
}
