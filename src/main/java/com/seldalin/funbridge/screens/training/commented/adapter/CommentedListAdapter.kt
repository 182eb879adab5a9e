/*
 * Lists commented deals, showing each title followed by a check or cross icon that reflects the
 * deal's success, and a rating bar filled to the deal's level out of a shared maximum. Deals are
 * added with setDealList and removed with clearList, and a row tap passes its CommentedDeal to the
 * OnDealClickListener.
 */
package com.seldalin.funbridge.screens.training.commented.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.viewutils.CustomRatingBar
import com.seldalin.funbridge.webservices.CommentedDeal

class CommentedListAdapter(val mListener: OnDealClickListener) : RecyclerView.Adapter<CommentedListAdapter.ViewHolder>() {

    private val mDealList = mutableListOf<CommentedDeal>()
    /**
     * This is the rating scale shared by every row. It starts at 5 until setDealList provides a
     * value.
     */
    private var mMaxLevel = 5

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentedListAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_commented_deal, parent, false)
        return ViewHolder(view)
    }

    /**
     * This appends to the current deals instead of replacing them, so showing a new set needs
     * clearList first. The levels value then applies to every row, including rows loaded earlier.
     */
    fun setDealList(deals: List<CommentedDeal>, levels: Int) {
        mDealList.addAll(deals)
        mMaxLevel = levels
        notifyDataSetChanged()
    }

    fun clearList() {
        mDealList.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CommentedListAdapter.ViewHolder, position: Int) {
        val deal = mDealList[position]
        val context = holder.itemView.context

        // Example: for title "Deal 1" (length 6), the span covers index 6 to 7, so the first
        // trailing space becomes the icon and the second keeps a gap after it.
        val builder = SpannableStringBuilder("${deal.title}  ")
        // success is nullable, and null gives a title with no icon.
        val drawable = when (deal.success) {
            true -> AppCompatResources.getDrawable(context, R.drawable.ic_check_fat)
            false -> AppCompatResources.getDrawable(context, R.drawable.ic_close_fat)
            else -> null
        }

        if (drawable != null) {
            // The result icon replaces the first space after the title
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            builder.setSpan(
                ImageSpan(drawable),
                deal.title.length,
                deal.title.length + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            holder.title.setText(builder, TextView.BufferType.SPANNABLE)
        } else {
            holder.title.text = builder
        }

        // The bar is initialised with this deal's level against mMaxLevel.
        holder.rating.init(deal.level, mMaxLevel)

        holder.itemView.setOnClickListener {
            mListener.onDealClick(deal)
        }
    }

    override fun getItemCount(): Int {
        return mDealList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.holder_commented_deal_title)
        val rating: CustomRatingBar = view.findViewById(R.id.commented_result_rating_bar)
    }

    interface OnDealClickListener {
        fun onDealClick(dealId: CommentedDeal)
    }
}
