/*
 * Shows one or two promotional cards built from a single layout, holding no list of its own.
 * getItemCount reads the current player from CurrentSession: a premium player gets one card,
 * anyone else gets two. Position 0 always binds the premium-plus images and texts and position 1
 * the premium ones, so a premium player sees only the premium-plus card. The first info line is
 * the same on both cards.
 */
package com.seldalin.funbridge.screens.results.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.utils.UtilsKT

class PremiumAdapter : RecyclerView.Adapter<PremiumAdapter.PremiumHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.holder_premium_plus, parent, false)
        return PremiumHolder(v)
    }

    override fun onBindViewHolder(holder: PremiumHolder, position: Int) {
        val context = holder.itemView.context
        // HTML strings pass through UtilsKT.replaceHTMLTag and then HtmlCompat.fromHtml, which
        // turns the markup into styled text.
        holder.info1.text = HtmlCompat.fromHtml(UtilsKT.replaceHTMLTag(context.getString(R.string.premiumArgDeals)), HtmlCompat.FROM_HTML_MODE_LEGACY)

        if (position == 0) {
            holder.crown.setImageResource(R.drawable.pop_up_premium_plus_crown)
            holder.badge.setImageResource(R.drawable.premium_plus_badge)
            holder.info2.text = HtmlCompat.fromHtml(UtilsKT.replaceHTMLTag(context.getString(R.string.premiumPlusArgCommentedDeals)), HtmlCompat.FROM_HTML_MODE_LEGACY)
            holder.info3.text = HtmlCompat.fromHtml(UtilsKT.replaceHTMLTag(context.getString(R.string.premiumPlusArgContent)), HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            holder.crown.setImageResource(R.drawable.pop_up_premium_crown)
            holder.badge.setImageResource(R.drawable.premium_badge)
            // num both picks the plural form and fills the string's placeholder. A server value of
            // 3 selects the form the locale uses for three and inserts 3.
            val num = CurrentSession.getContextInfo().serverParam.numCommentedDealPerWeek
            holder.info2.text = context.resources.getQuantityString(R.plurals.plural_commented_deal_by_week, num, num)
            holder.info3.text = context.getString(R.string.premiumArgContent)
        }

    }

    override fun getItemCount(): Int {
        // Evaluated on every call, so the count follows the player's premium state at that moment.
        if (CurrentSession.getPlayerInfo().isPremium()) {
            return 1
        }
        return 2
    }

    class PremiumHolder(v: View) : RecyclerView.ViewHolder(v) {
        val info1: TextView = v.findViewById(R.id.holder_premium_plus_info_1)
        val info2: TextView = v.findViewById(R.id.holder_premium_plus_info_2)
        val info3: TextView = v.findViewById(R.id.holder_premium_plus_info_3)
        val badge: ImageView = v.findViewById(R.id.holder_premium_plus_badge)
        val crown: ImageView = v.findViewById(R.id.holder_premium_plus_crown_image)
    }
}
