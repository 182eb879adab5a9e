/*
 * Fills a card with the detailed analysis of a deal result: counts of minor, major and
 * optimization errors, one row per error, and then a premium prompt, a replay link, an empty-state
 * text or a loading state. initView is the entry point. It clears the error rows, picks one of
 * three states, and calls handleErrorList to rebuild the rows and counters and handleReplayView to
 * wire up the replay link. Taps are passed back to the caller through ShowPopUpPremium. A view
 * that a branch does not touch keeps the visibility an earlier call gave it, so the result depends
 * on the order of calls.
 */
package com.seldalin.funbridge.viewutils.result

import android.app.AlertDialog
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.setAllOnClickListener
import com.seldalin.funbridge.show
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.databinding.ViewDetailedAnalysisBinding
import com.seldalin.funbridge.responses.GetDealResultSummaryResponse
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.EvalLevels

class DetailedAnalysisView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Implemented by the host. showPopUpPremium runs when the premium group is tapped, and
     * showPopUpReplay gets the same summary object that was passed to initView.
     */
    interface ShowPopUpPremium {
        fun showPopUpPremium()
        fun showPopUpReplay(summary: GetDealResultSummaryResponse)
    }

    /**
     * Inflating with this as the parent attaches the layout's views to the card as soon as it is
     * constructed.
     */
    private val binding: ViewDetailedAnalysisBinding = ViewDetailedAnalysisBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Chooses the state in order. If detailedAnalysisVisibility is false, the view is hidden even
     * when dealSummary is non-null. Otherwise a non-null summary shows results, and a null summary
     * shows the loading group. Example: (null, 5, true, l) gives loading, and (summary, 5, false,
     * l) gives the "not available" text.
     */
    fun initView(
        dealSummary: GetDealResultSummaryResponse?,
        categoryId: Long,
        detailedAnalysisVisibility: Boolean,
        listener: ShowPopUpPremium
    ) {

        // Clears rows from any earlier call so they do not pile up, even in branches that add no
        // new rows.
        binding.detailedAnalysisErrorLinear.removeAllViews()
        // getDimension returns pixels as a float, and toInt drops the fraction.
        val emptyDescPadding: Int = resources.getDimension(R.dimen.dp24).toInt()
        val mainLayoutPadding: Int = resources.getDimension(R.dimen.dp16).toInt()

        when {
            // Hides the counters, loading and premium views and shows only the centered "not
            // available" text, padded at the bottom.
            !detailedAnalysisVisibility -> {
                binding.detailedAnalysisMinorCount.hide()
                binding.detailedAnalysisMinorLabel.hide()
                binding.detailedAnalysisMajorCount.hide()
                binding.detailedAnalysisMajorLabel.hide()
                binding.detailedAnalysisOptiCount.hide()
                binding.detailedAnalysisOptiLabel.hide()
                binding.detailedAnalysisSeparator3.hide()
                binding.detailedAnalysisLoadingGroup.hide()
                binding.detailedAnalysisPremiumGroup.hide()
                binding.detailedAnalysisMainLayout.invalidate()
                binding.detailedAnalysisEmptyDesc.text = context.getString(R.string.informationNotAvailable)
                binding.detailedAnalysisEmptyDesc.gravity = Gravity.CENTER_HORIZONTAL
                binding.detailedAnalysisEmptyDesc.setPadding(0,0,0,emptyDescPadding)
            }
            dealSummary != null -> {
                // OR-ing the underline flag keeps the existing paint flags, and doing it again on
                // a later call changes nothing.
                binding.detailedAnalysisPremium.paintFlags = binding.detailedAnalysisPremium.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                binding.detailedAnalysisCorrectionTv.paintFlags = binding.detailedAnalysisCorrectionTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG

                val isPremium = CurrentSession.getPlayerInfo().isPremiumPlus
                // The separator is shown only when there are errors and the player has access. If
                // there are errors but no access, the separator keeps its earlier visibility.
                if (dealSummary.errorEvals.size != 0) {
                    if (isPremium || dealSummary.analysisOffered) {
                        binding.detailedAnalysisSeparator3.show()
                    }
                } else {
                    binding.detailedAnalysisSeparator3.hide()
                }

                // Runs before the choice below, so the counters and rows are filled even when the
                // row container is then hidden.
                handleErrorList(dealSummary)
                when {
                    // A non-empty emptyEvals message wins over the premium check, so even a player
                    // without access sees it.
                    dealSummary.emptyEvals.isNotEmpty() -> {
                        binding.detailedAnalysisEmptyDesc.text = dealSummary.emptyEvals
                        binding.detailedAnalysisEmptyDesc.show()
                        binding.detailedAnalysisErrorLinear.hide()
                        binding.detailedAnalysisCorrectionIv.hide()
                        binding.detailedAnalysisCorrectionTv.hide()
                    }
                    // Without Premium Plus and with no offered analysis, the rows and correction
                    // link are replaced by the premium group, and tapping any view in that group
                    // opens the premium pop-up.
                    !isPremium && !dealSummary.analysisOffered -> {
                        binding.detailedAnalysisErrorLinear.hide()
                        binding.detailedAnalysisCorrectionIv.hide()
                        binding.detailedAnalysisCorrectionTv.hide()
                        binding.detailedAnalysisPremiumGroup.show()
                        binding.detailedAnalysisPremiumGroup.setAllOnClickListener {
                            listener.showPopUpPremium()
                        }
                    }
                    else -> {
                        binding.detailedAnalysisEmptyDesc.hide()
                        binding.detailedAnalysisErrorLinear.show()
                        binding.detailedAnalysisPremiumGroup.hide()
                        // The correction link appears only under the conditions checked in
                        // handleReplayView.
                        handleReplayView(listener, dealSummary, categoryId)
                    }
                }
                binding.detailedAnalysisLoadingGroup.hide()
                // The bottom padding is set to the dp16 value here and reset to 0 in the loading
                // branch.
                binding.detailedAnalysisMainLayout.setPadding(0,0,0,mainLayoutPadding)
                binding.detailedAnalysisMainLayout.invalidate()
            }
            else -> {
                binding.detailedAnalysisSeparator3.hide()
                binding.detailedAnalysisEmptyDesc.hide()
                binding.detailedAnalysisLoadingGroup.show()
                binding.detailedAnalysisPremiumGroup.hide()
                binding.detailedAnalysisMainLayout.setPadding(0,0,0,0)
                binding.detailedAnalysisMainLayout.invalidate()
            }
        }

        // Setting the listener on every call replaces the previous one. The dialog shows only an
        // OK button and can be dismissed.
        binding.detailedAnalysisHelp.setOnClickListener {
            val builder = AlertDialog.Builder(context).apply {
                setTitle(context.getString(R.string.detailedAnalysis))
                setMessage(context.getString(R.string.detailedAnalysisExplanation))
                setPositiveButton(context.getString(R.string.Ok), null)
                setCancelable(true)
            }
            builder.create().show()
        }

        // Makes the card visible whichever branch ran.
        this.show()
    }

    private fun handleReplayView(listener: ShowPopUpPremium, dealSummary: GetDealResultSummaryResponse, categoryId: Long) {
        // The non-short-circuit and evaluates both sides. When the check fails, the correction
        // views are not hidden here and keep their earlier visibility. The category id 43 is
        // excluded.
        if (dealSummary.errorEvals.isNotEmpty() and (categoryId != 43L)) {

            binding.detailedAnalysisCorrectionIv.show()
            binding.detailedAnalysisCorrectionTv.show()
            binding.detailedAnalysisCorrectionTv.setOnClickListener {
                listener.showPopUpReplay(dealSummary)
            }
        }
    }

    /**
     * Counts each error by level and inflates one row per MINOR, MAJOR or OPTIMIZATION entry, in
     * list order. Other levels are neither counted nor shown. Example: [MINOR, MAJOR, MINOR] gives
     * minor=2, major=1, opti=0 and three rows.
     */
    private fun handleErrorList(dealSummary: GetDealResultSummaryResponse) {
        var minor = 0
        var major = 0
        var opti = 0
        dealSummary.errorEvals.forEach { errorEval ->
            if (errorEval.evalLevels == EvalLevels.MINOR) {
                ++minor
                // attachToRoot false takes the layout params from the container without attaching
                // the row, and addView then appends it.
                val holderAnalysisError = LayoutInflater.from(context).inflate(R.layout.holder_analysis_error, binding.detailedAnalysisErrorLinear, false)
                val circleMinor = holderAnalysisError.findViewById<View>(R.id.holder_analysis_minor_circle)
                val descMinor = holderAnalysisError.findViewById<NexaBold>(R.id.holder_analysis_minor_desc)
                circleMinor.background = ContextCompat.getDrawable(context, R.drawable.circle_gradient_orange)
                descMinor.text = Utils.formatStringFinDeDonne(context, errorEval.error, false)
                binding.detailedAnalysisErrorLinear.addView(holderAnalysisError)
            }

            if (errorEval.evalLevels == EvalLevels.MAJOR) {
                ++major
                val holderAnalysisError = LayoutInflater.from(context).inflate(R.layout.holder_analysis_error, binding.detailedAnalysisErrorLinear, false)
                val circleMajor = holderAnalysisError.findViewById<View>(R.id.holder_analysis_minor_circle)
                val descMajor = holderAnalysisError.findViewById<NexaBold>(R.id.holder_analysis_minor_desc)
                circleMajor.background = ContextCompat.getDrawable(context, R.drawable.circle_gradient_red)
                descMajor.text = Utils.formatStringFinDeDonne(context, errorEval.error, false)
                binding.detailedAnalysisErrorLinear.addView(holderAnalysisError)
            }

            if (errorEval.evalLevels == EvalLevels.OPTIMIZATION) {
                ++opti
                val holderAnalysisError = LayoutInflater.from(context).inflate(R.layout.holder_analysis_error, binding.detailedAnalysisErrorLinear, false)
                val circleOpti = holderAnalysisError.findViewById<View>(R.id.holder_analysis_minor_circle)
                val descOpti = holderAnalysisError.findViewById<NexaBold>(R.id.holder_analysis_minor_desc)
                circleOpti.background = ContextCompat.getDrawable(context, R.drawable.circle_gradient_blue)
                descOpti.text = Utils.formatStringFinDeDonne(context, errorEval.error, false)
                binding.detailedAnalysisErrorLinear.addView(holderAnalysisError)
            }
        }
        binding.detailedAnalysisMinorCount.text = minor.toString()
        // getQuantityString chooses the plural form that fits the count under the current locale's
        // rules, such as a different form for 1 than for 2.
        binding.detailedAnalysisMinorLabel.text = resources.getQuantityString(R.plurals.plural_minor_error, minor)

        binding.detailedAnalysisMajorCount.text = major.toString()
        // Only the major label gets its first character upper-cased.
        val majorLabels = resources.getQuantityString(R.plurals.plural_major_error, major).replaceFirstChar { it.uppercase() }
        binding.detailedAnalysisMajorLabel.text = majorLabels

        binding.detailedAnalysisOptiCount.text = opti.toString()
        binding.detailedAnalysisOptiLabel.text = resources.getQuantityString(R.plurals.plural_opti_error, opti)
    }
}
