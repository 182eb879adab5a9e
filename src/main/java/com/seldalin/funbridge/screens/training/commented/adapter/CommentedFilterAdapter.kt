/*
 * Shows one collapsible row per CategoryFamily: a title over a ChipGroup holding one chip for each
 * Category in that family. Whether a chip is checked is read from CommentedDealManager each time a
 * row is bound. Tags whose key is in levelListString are matched as integers against
 * getLevelListKey(); all other tags are matched against getFilterListKey(). A chip tap hands its
 * Category to the OnFilterClickListener, and a tap on the row shows or hides the chips and turns
 * the chevron.
 */
package com.seldalin.funbridge.screens.training.commented.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.seldalin.funbridge.R
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.screens.training.commented.CommentedDealManager
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.webservices.Category
import com.seldalin.funbridge.webservices.CategoryFamily

/**
 * mFilterList is read by position and never modified here, so the rows follow its order and size.
 */
class CommentedFilterAdapter(val mListener: OnFilterClickListener, val mFilterList: List<CategoryFamily>) : RecyclerView.Adapter<CommentedFilterAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentedFilterAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_commented_filter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: CommentedFilterAdapter.ViewHolder, position: Int) {
        val filter = mFilterList[position]
        val context = holder.itemView.context

        // Landscape rows use a white background; portrait rows use neutral50.
        holder.layout.setBackgroundColor(ContextCompat.getColor(context, if (UtilsKT.isLandscape(context)) R.color.White else R.color.neutral50))
        holder.title.text = filter.familyTitle

        // Chips are built once per holder and family. A recycled holder from another family has
        // its chips cleared and rebuilt.
        if (holder.chipGroup.tag != filter.familyKey) {
            // The group's tag records which family the chips belong to, so an empty group is what
            // makes the else branch below build the chips again.
            holder.chipGroup.removeAllViews()
            holder.chipGroup.tag = filter.familyKey
        }
        // Example: a holder last bound to family A, with three chips, is reused for family B. The
        // tag differs, so the chips are cleared, childCount is 0, and B's chips are built.
        // Rebinding the same family takes this branch instead.
        if (holder.chipGroup.childCount > 0) {
            // Chips already created: only refresh their checked state
            for (i in 0 until holder.chipGroup.childCount) {
                val chip = holder.chipGroup[i] as Chip
                // Level keys are kept as strings in levelListString but as Ints in
                // getLevelListKey(), so the tag is converted. For example, tag "3" becomes 3
                // before the lookup.
                if (CommentedDealManager.levelListString.contains(chip.tag)) {
                    chip.isChecked = CommentedDealManager.getLevelListKey().contains(chip.tag.toString().toInt())
                } else {
                    chip.isChecked = CommentedDealManager.getFilterListKey().contains(chip.tag)
                }
            }
        } else {
            for (cat in filter.filters) {
                // Each chip's tag holds its category key, which the refresh branch above uses to
                // work out the checked state on later binds.
                val chip = LayoutInflater.from(context).inflate(R.layout.view_chip, holder.chipGroup, false) as Chip
                chip.text = Utils.formatStringFinDeDonne(context, cat.title, false)
                chip.tag = cat.key
                chip.isClickable = false
                if (CommentedDealManager.levelListString.contains(chip.tag)) {
                    chip.isChecked = CommentedDealManager.getLevelListKey().contains(chip.tag.toString().toInt())
                } else {
                    chip.isChecked = CommentedDealManager.getFilterListKey().contains(chip.tag)
                }
                // The click listener sends back the whole Category rather than only its key.
                chip.setOnClickListener {
                    mListener.onFilterClick(cat)
                }
                holder.chipGroup.addView(chip)
            }
            // This row toggle is only registered when the chips are built. It captures the holder
            // rather than the position, so it stays valid when the same family is bound again.
            holder.itemView.setOnClickListener {
                if (holder.chipGroup.visibility == View.GONE) {
                    holder.chipGroup.show()
                    // rotation() animates to an absolute angle, so expanding always ends at 90°
                    // and collapsing at -90°, each over 100 ms.
                    holder.chevron.animate().apply {
                        rotation(90f)
                        duration = 100
                    }
                } else {
                    holder.chipGroup.hide()
                    holder.chevron.animate().apply {
                        rotation(-90f)
                        duration = 100
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mFilterList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val layout: ConstraintLayout = view.findViewById(R.id.holder_commented_filter_main_layout)
        val title: TextView = view.findViewById(R.id.holder_commented_filter_title)
        val chipGroup: ChipGroup = view.findViewById(R.id.holder_commented_filter_chip_group)
        val chevron: ImageView = view.findViewById(R.id.holder_commented_filter_chevron)
    }

    interface OnFilterClickListener {
        fun onFilterClick(key: Category)
    }
}
