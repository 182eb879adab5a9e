/*
 * Fills a card showing a deal's par contract from a deal result summary. initView is the only
 * entry point. It turns null par texts into empty strings, then shows the par text with either the
 * matrix or a premium group, or, when par is not visible, only the tournament-not-finished notice.
 * The matrix reports a chosen contract through setOnMaxContract, and that callback loads a bitmap
 * from CacheBids into the image. The help button opens an explanatory dialog, and the card is
 * shown at the end of every call.
 */
package com.seldalin.funbridge.viewutils.result

import android.app.AlertDialog
import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.databinding.ViewMaxContractBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.responses.GetDealResultSummaryResponse
import com.seldalin.funbridge.setAllOnClickListener
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.SubscriptionPlan

class MaxContractView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): MaterialCardView(context, attrs, defStyleAttr) {
    private val binding = ViewMaxContractBinding.inflate(LayoutInflater.from(context), this)

    /**
     * parVisibility picks between the two layouts, and listener is used only when the viewer has
     * no access to the matrix and taps the premium group.
     */
    fun initView(dealSummary: GetDealResultSummaryResponse, parVisibility: Boolean, listener: DetailedAnalysisView.ShowPopUpPremium) {
        // Null par fields are replaced in place on the response object, so the caller's instance
        // holds empty strings afterwards and the formatting calls below never receive null.
        if (dealSummary.par == null)
            dealSummary.par = ""
        if (dealSummary.parPoints == null)
            dealSummary.parPoints = ""
        if (parVisibility) {
            binding.maxContractPremium.paintFlags = binding.maxContractPremium.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            binding.maxContractMatrix.setOnMaxContract {
                val bitmap = CacheBids.loadBids(context, it)
                binding.maxContractImage.setImageBitmap(bitmap)
            }
            val builder = SpannableStringBuilder()
            val spannableString1 = Utils.formatStringFinDeDonne(context, dealSummary.par, false)
            val spannableString2 = Utils.formatStringFinDeDonne(context, dealSummary.parPoints, false)
            builder.append(spannableString1)
            // The blank-line separator is added only when both parts have content; for example,
            // par text with empty points gives just the par text and no trailing gap.
            if (!spannableString1.isNullOrBlank() && !spannableString2.isNullOrBlank()) {
                builder.append("\n\n")
            }
            builder.append(spannableString2)
            binding.maxContractInfo.text = builder
            binding.maxContractInfo.show()
            // The matrix is unlocked for PREMIUM_PLUS subscribers or when the deal offers the
            // analysis; everyone else gets the premium group, whose click goes to the listener.
            if(CurrentSession.getPlayerInfo().subscription?.subscriptionPlan == SubscriptionPlan.PREMIUM_PLUS ||
                    dealSummary.analysisOffered) {
                binding.maxContractMatrix.show()
                binding.maxContractPremiumGroup.hide()
            } else {
                binding.maxContractMatrix.hide()
                binding.maxContractPremiumGroup.show()
                binding.maxContractPremiumGroup.setAllOnClickListener {
                    listener.showPopUpPremium()
                }
            }
            binding.maxContractTourNotFinished.hide()
            // Even when unlocked, the matrix is hidden again unless all four of N, W, E and S are
            // present, so this check must stay after the visibility choice above.
            if(dealSummary.parMatrix?.N != null &&
                    dealSummary.parMatrix?.W != null &&
                    dealSummary.parMatrix?.E != null &&
                    dealSummary.parMatrix?.S != null) {
                binding.maxContractMatrix.initView(dealSummary)
            } else {
                binding.maxContractMatrix.hide()
            }
        } else {
            binding.maxContractInfo.hide()
            binding.maxContractPremiumGroup.hide()
            binding.maxContractMatrix.hide()
            binding.maxContractTourNotFinished.show()
        }
        binding.maxContractHelp.setOnClickListener {
            AlertDialog.Builder(context).apply {
                setTitle(context.getString(R.string.maxContract))
                setMessage(context.getString(R.string.maxContractExpl))
                setPositiveButton(context.getString(R.string.Ok), null)
                setCancelable(true)
                create().show()
            }
        }
        show()
    }
}
