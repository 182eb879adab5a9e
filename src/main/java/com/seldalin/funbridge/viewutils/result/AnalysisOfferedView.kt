/*
 * Shows a card announcing a premium analysis for this result, only when one is offered and the
 * session's player is not on the PREMIUM_PLUS plan; in every other case the card is hidden.
 */
package com.seldalin.funbridge.viewutils.result

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.SubscriptionPlan

class AnalysisOfferedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr)
{
    private val label = View.inflate(context, R.layout.view_analysis_offered, this).findViewById<NexaBold>(R.id.view_analysis_offered_label)

    fun initView(analysisOffered: Boolean)
    {
        // A missing subscription gives null here, which counts as not PREMIUM_PLUS.
        val isPremiumPlus = CurrentSession.getPlayerInfo().subscription?.subscriptionPlan == SubscriptionPlan.PREMIUM_PLUS
        if (analysisOffered && !isPremiumPlus)
        {
            // The label text is set again on every call that shows the card.
            label?.text = context.getString(R.string.premiumAnalysisOffered)
            show()
        } else {
            hide()
        }
    }
}
