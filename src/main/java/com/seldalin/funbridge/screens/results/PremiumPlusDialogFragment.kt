/*
 * Shows an upsell dialog whose content depends on a type string passed through newInstance and
 * read in onCreate. onViewCreated wires the buy, not-now and close controls, then picks one of
 * four layouts. The stats type and the fallback fill three HTML argument lines and reveal
 * premiumPlusGroup. The knockout and commented types instead show a PremiumAdapter pager tied to a
 * dots indicator and a tab layout. The buy control dismisses the dialog and switches the host to
 * the boutique screen, and onStart clears the window background.
 */
package com.seldalin.funbridge.screens.results

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.google.android.material.tabs.TabLayoutMediator
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.DialogFragmentPremiumPlusBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.screens.results.adapter.PremiumAdapter
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.UtilsKT

class PremiumPlusDialogFragment : FunBridgeDialogFragment() {
    /**
     * Set only when arguments exist, so create the dialog through newInstance; reading it in
     * onViewCreated before it is set throws.
     */
    private lateinit var mType: String
    private var binding: DialogFragmentPremiumPlusBinding by FragmentViewBindingDelegate(DialogFragmentPremiumPlusBinding::class.java, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let{
            // The string template turns a missing type into the text "null", which matches no
            // constant and falls to the else branch.
            mType = "${it.getString("type")}"
        }
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background lets the layout's own shape and margins define the
        // visible dialog.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_premium_plus, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.premiumPlusButton.setOnClickListener {
            dismiss()
            // Dismisses first, then asks the hosting screen to switch to the boutique with no
            // extra data.
            parent.switchContent(SCREEN.BOUTIQUE, null)
        }
        // OR-ing keeps the existing paint flags and only adds underlining.
        binding.premiumPlusNotNow.paintFlags = binding.premiumPlusNotNow.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.premiumPlusNotNow.setOnClickListener {
            dismiss()
        }
        binding.premiumPlusClose.setOnClickListener {
            dismiss()
        }
        // TYPE_END_OF_DEAL has no branch of its own, so it and any unknown value use the else
        // layout.
        when(mType) {
            TYPE_STATS -> {
                binding.premiumPlusTitle.text = getString((R.string.premiumPlusAccess))
                binding.premiumPlusSubTitle.text = getString((R.string.compareWithPremiumPlus))
                var textToDisplay = getString(R.string.premiumArgDeals)
                // Each resource string passes through UtilsKT.replaceHTMLTag and is then parsed as
                // legacy-mode HTML, so its markup shows as styled text.
                binding.premiumPlusInfo1.text = HtmlCompat.fromHtml(UtilsKT.replaceHTMLTag(textToDisplay), HtmlCompat.FROM_HTML_MODE_LEGACY)
                textToDisplay = getString(R.string.premiumPlusArgCommentedDeals)
                binding.premiumPlusInfo2.text = HtmlCompat.fromHtml(UtilsKT.replaceHTMLTag(textToDisplay), HtmlCompat.FROM_HTML_MODE_LEGACY)
                textToDisplay = getString(R.string.premiumPlusArgContent)
                binding.premiumPlusInfo3.text = HtmlCompat.fromHtml(UtilsKT.replaceHTMLTag(textToDisplay), HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.premiumPlusGroup.show()
            }
            // Both knockout types share one layout; only the subtitle string differs, picked by
            // comparing mType again.
            TYPE_KNOCKOUT_PREMIUM,TYPE_KNOCKOUT_PREMIUM_PLUS -> {
                binding.premiumPlusTitle.hide()
                binding.premiumPlusSubTitle.text = getString(if(mType == TYPE_KNOCKOUT_PREMIUM) R.string.tournamentRestrictedToPremium else R.string.tournamentRestrictedToPremiumPlus)
                binding.premiumPlusPager.adapter = PremiumAdapter()
                binding.premiumPlusPager.show()
                binding.premiumPlusDotsIndicator.setViewPager2(binding.premiumPlusPager)
                // Premium players see the pager without the dots indicator; everyone else gets it
                // shown.
                if(CurrentSession.getPlayerInfo().isPremium)
                    binding.premiumPlusDotsIndicator.hide()
                else
                    binding.premiumPlusDotsIndicator.show()
                // The empty configuration callback leaves the tab text unset, so the tab layout
                // only mirrors the pager position.
                TabLayoutMediator(binding.premiumPlusTablayout, binding.premiumPlusPager) { _, _ ->
                }.attach()
            }
            // Same pager setup as the knockout branch, with the weekly-limit title and subtitle
            // texts.
            TYPE_COMMENTED -> {
                binding.premiumPlusTitle.text = getString((R.string.weeklyLimitReached))
                binding.premiumPlusSubTitle.text = getString((R.string.keepOnPlayingWithPremium))
                binding.premiumPlusPager.adapter = PremiumAdapter()
                binding.premiumPlusPager.show()
                binding.premiumPlusDotsIndicator.setViewPager2(binding.premiumPlusPager)
                if(CurrentSession.getPlayerInfo().isPremium)
                    binding.premiumPlusDotsIndicator.hide()
                else
                    binding.premiumPlusDotsIndicator.show()
                TabLayoutMediator(binding.premiumPlusTablayout, binding.premiumPlusPager) { _, _ ->
                }.attach()
            }
            else -> {
                // Differs from TYPE_STATS only in its second line, the detailed analysis text, and
                // in leaving the title and subtitle untouched.
                var textToDisplay = getString(R.string.premiumArgDeals)
                binding.premiumPlusInfo1.text = HtmlCompat.fromHtml(UtilsKT.replaceHTMLTag(textToDisplay), HtmlCompat.FROM_HTML_MODE_LEGACY)
                textToDisplay = getString(R.string.detailedAnalysisMessage)
                binding.premiumPlusInfo2.text = HtmlCompat.fromHtml(UtilsKT.replaceHTMLTag(textToDisplay), HtmlCompat.FROM_HTML_MODE_LEGACY)
                textToDisplay = getString(R.string.premiumPlusArgContent)
                binding.premiumPlusInfo3.text = HtmlCompat.fromHtml(UtilsKT.replaceHTMLTag(textToDisplay), HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.premiumPlusGroup.show()
            }
        }
    }
    /**
     * Sets the background drawable for the dialog window.
     *
     * @param drawable The drawable to be set as the background for the dialog window.
     */
    private fun setBackgroundDrawable(drawable: Drawable) {
        if (dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(drawable)
        }
    }

    override fun refreshParentState() {}

    companion object {
        const val TAG = "PremiumPlusDialogFragment"

        const val TYPE_KNOCKOUT_PREMIUM = "TYPE_KNOCKOUT_PREMIUM"
        const val TYPE_KNOCKOUT_PREMIUM_PLUS = "TYPE_KNOCKOUT_PREMIUM_PLUS"
        const val TYPE_STATS = "TYPE_STATS"
        const val TYPE_COMMENTED = "TYPE_COMMENTED"
        const val TYPE_END_OF_DEAL = "TYPE_END_OF_DEAL"
        @JvmStatic
        fun newInstance(type: String): PremiumPlusDialogFragment {
            val args = Bundle()
            args.putString("type", type)
            val dialog = PremiumPlusDialogFragment()
            dialog.setArguments(args)
            return dialog
        }
    }
}
