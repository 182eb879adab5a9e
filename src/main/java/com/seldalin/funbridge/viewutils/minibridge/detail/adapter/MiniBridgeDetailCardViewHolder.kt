/*
 * Binds one stage deal to a list card: status icon, title, optional subtitle, disabled overlay,
 * separator and a tap callback. Lessons and other deals swap roles: a lesson's title is the
 * chapter label and its description is the subtitle, while other deals show their own title with
 * the chapter label below.
 */
package com.seldalin.funbridge.viewutils.minibridge.detail.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.training.minibridge.detail.MiniBridgeDealChapterTypeEnum
import com.seldalin.funbridge.screens.training.minibridge.detail.MiniBridgeDealStatusEnum
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.minibridge.StageDealDetail

class MiniBridgeDetailCardViewHolder(itemView: View,
                                     private val isSameChapter: Boolean,
                                     private val listener : MiniBridgeDetailCardListener) : RecyclerView.ViewHolder(itemView) {

    fun bindView(stageDealDetail : StageDealDetail, itemCount : Int) {

        // A status matching no enum entry finds nothing, so the icon falls back to the
        // unprogressed drawable.
        val typeStageDeal = MiniBridgeDealStatusEnum.values().find { it.status == stageDealDetail.status }
        val icon = itemView.findViewById<ImageView>(R.id.cell_mini_bridge_detail_icon)
        icon.setImageResource(typeStageDeal?.drawableRes ?: R.drawable.deal_unprogress)

        val title = if (stageDealDetail.isLesson) {
            // chapterType must be the exact name of a MiniBridgeDealChapterTypeEnum constant,
            // because valueOf throws for any other string.
            itemView.context.getString(R.string.chapterIndexAndTitle, stageDealDetail.parentOrder, itemView.context.getString(MiniBridgeDealChapterTypeEnum.valueOf(stageDealDetail.chapterType).stringRes))
        } else {
            stageDealDetail.title
        }
        itemView.findViewById<NexaXBold>(R.id.cell_mini_bridge_detail_title).text = title

        // The subtitle is hidden when isSameChapter is set, or when the chapter type contains
        // RANDOM.
        val showSubtitle = !isSameChapter && !stageDealDetail.chapterType.contains("RANDOM")
        itemView.findViewById<NexaBold>(R.id.cell_mini_bridge_detail_subtitle).visibility = if (showSubtitle) View.VISIBLE else View.GONE
        if (showSubtitle) {
            val subtitle = if (stageDealDetail.isLesson) {
                stageDealDetail.description
            } else {
                itemView.context.getString(R.string.chapterIndexAndTitle, stageDealDetail.parentOrder, itemView.context.getString(MiniBridgeDealChapterTypeEnum.valueOf(stageDealDetail.chapterType).stringRes))
            }
            itemView.findViewById<NexaBold>(R.id.cell_mini_bridge_detail_subtitle).text = subtitle
        }

        // Lessons never get the disabled overlay, and other deals show it until they are
        // activated.
        itemView.findViewById<View>(R.id.cell_mini_bridge_detail_disabled).visibility = if (stageDealDetail.isActivated || stageDealDetail.isLesson) View.GONE else View.VISIBLE

        // INVISIBLE rather than GONE keeps the separator's space on the last card, so its height
        // matches the others.
        itemView.findViewById<View>(R.id.cell_mini_bridge_detail_separator).visibility = if (absoluteAdapterPosition == itemCount - 1) View.INVISIBLE else View.VISIBLE

        itemView.setOnClickListener {
            listener.onClickDetail(stageDealDetail)
        }
    }
}
