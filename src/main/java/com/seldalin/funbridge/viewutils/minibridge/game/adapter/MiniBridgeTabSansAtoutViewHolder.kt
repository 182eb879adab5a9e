/*
 * Draws one row of a mini-bridge contract table: honour points, a tricks label, and the bid image
 * or images for that contract. The adapter calls bindView on every bind. The method finds the
 * contract in MinibridgeSansAtoutEnum or MinibridgeAtoutEnum, depending on the flag given at
 * construction. It then fills the texts and rebuilds the images. It also sets the contract
 * column's width, hides the bottom separator on the last row, and highlights the row if its
 * contract is the selected one. Holders are recycled, so each bind must reset everything it sets.
 */
package com.seldalin.funbridge.viewutils.minibridge.game.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.viewutils.minibridge.game.MinibridgeAtoutEnum
import com.seldalin.funbridge.viewutils.minibridge.game.MinibridgeSansAtoutEnum
import com.seldalin.funbridge.viewutils.text.NexaBold

class MiniBridgeTabSansAtoutViewHolder(
        itemView: View,
        private val isTabSansAtout: Boolean) : RecyclerView.ViewHolder(itemView) {

    fun bindView(contract: String, contractSelected: String, itemCount: Int) {
        val marginSmall = itemView.context.resources.getDimension(R.dimen.dp4)
        val atoutSize = itemView.context.resources.getDimension(R.dimen.dp28)
        val atoutSizeTablette = itemView.context.resources.getDimension(R.dimen.dp32)
        // On tablets the dp32 size is used, otherwise dp28. The value is truncated to whole pixels
        // for the image layout params.
        val sizeAtout = if (itemView.context.resources.getBoolean(R.bool.isTablette))
                                    atoutSizeTablette.toInt() else atoutSize.toInt()

        // constraint layout
        val constraintLayoutContainer = itemView.findViewById<ConstraintLayout>(R.id.cell_tab_sans_atout_container)
        val textViewHonorPoint = itemView.findViewById<NexaBold>(R.id.cell_tab_sans_atout_honor_point)
        val textViewTricksNumber = itemView.findViewById<NexaBold>(R.id.cell_tab_sans_atout_tricks_number)
        val linearLayoutContractContainer = itemView.findViewById<LinearLayout>(R.id.cell_tab_sans_atout_contract_container)

        // change constraint layout weight
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayoutContainer)
        constraintSet.setHorizontalWeight(textViewHonorPoint.id, 1f)
        constraintSet.setHorizontalWeight(textViewTricksNumber.id, 1f)
        // With equal weights of 1 for the two text columns, the contract column gets 1.2 of 3.2
        // parts in sans-atout mode and 2.4 of 4.4 in suit mode. Suit rows can hold several images
        // side by side.
        constraintSet.setHorizontalWeight(linearLayoutContractContainer.id, if (isTabSansAtout) 1.2f else 2.4f)
        constraintSet.applyTo(constraintLayoutContainer)

        // populate layout
        linearLayoutContractContainer.removeAllViews()
        if (isTabSansAtout) {
            // In sans-atout mode the contract must equal the enum entry's contract exactly. If
            // nothing matches, the let block is skipped.
            val minibridgeSansAtoutModel = MinibridgeSansAtoutEnum.values().find { element -> element.contract == contract }
            minibridgeSansAtoutModel?.let { sansAtoutModel ->
                textViewHonorPoint.text = sansAtoutModel.points
                val tricksNumber = sansAtoutModel.tricks
                textViewTricksNumber.text = "$tricksNumber ${itemView.context.getString(R.string.Tricks).lowercase()}"
                val imageView = ImageView(itemView.context)
                val layoutParams: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(sizeAtout, sizeAtout)
                imageView.layoutParams = layoutParams
                imageView.setImageBitmap(CacheBids.loadBids(itemView.context, sansAtoutModel.contract))
                linearLayoutContractContainer.addView(imageView)
            }
        } else {
            // Here the entry's contract is a collection of bids, and the first entry, in
            // declaration order, whose collection contains the given string is used.
            val minibridgeAtoutModel = MinibridgeAtoutEnum.values().find { element -> element.contract.contains(contract) }
            minibridgeAtoutModel?.let { atoutModel ->
                textViewHonorPoint.text = atoutModel.points
                val tricksNumber = atoutModel.tricks
                textViewTricksNumber.text =  "$tricksNumber ${itemView.context.getString(R.string.Tricks).lowercase()}"
                atoutModel.contract.forEachIndexed { index, contractBid ->
                    val imageView = ImageView(itemView.context)
                    val layoutParams: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(sizeAtout, sizeAtout)
                    // overlap every bid after the first one
                    if (index != 0) layoutParams.setMargins(- marginSmall.toInt(), 0, 0, 0)
                    imageView.layoutParams = layoutParams
                    imageView.setImageBitmap(CacheBids.loadBids(itemView.context, contractBid))
                    linearLayoutContractContainer.addView(imageView)
                }
            }
        }

        // separator
        val separator = itemView.findViewById<View>(R.id.cell_tab_sans_atout_bottom_separator)
        // For a list of 5 rows, only position 4 hides its separator. GONE also removes the
        // separator's space.
        separator.visibility = if (absoluteAdapterPosition == itemCount-1) View.GONE else View.VISIBLE

        // color background
        val color = if (contract == contractSelected) ContextCompat.getColor(itemView.context, R.color.orange200) else ContextCompat.getColor(itemView.context, R.color.White)
        itemView.setBackgroundColor(color)
    }

}
