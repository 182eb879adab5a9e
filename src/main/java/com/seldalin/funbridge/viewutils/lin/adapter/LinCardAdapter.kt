/*
 * Shows one mixed list. getItemViewType picks the row kind from each item's runtime class, and
 * onCreateViewHolder inflates the matching binding. onBindViewHolder then dispatches on that
 * binding's class to fill the row and send its clicks to the LinCardListener. LINchapter and
 * LINdonne items get their own rows, and any other item must be an Int book index, because the
 * book row casts it.
 */
package com.seldalin.funbridge.viewutils.lin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.CellLinChapterBinding
import com.seldalin.funbridge.databinding.CellLinDonneBinding
import com.seldalin.funbridge.databinding.CellLinStadeBinding
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.lin.LINchapter
import com.seldalin.funbridge.utils.lin.LINdonne
import com.seldalin.funbridge.viewutils.lin.LinCardListener

/**
 * Rows of a LinCardView: books (Int index, opened with onClickChapter(index, true)), chapters
 * (opened with onClickChapter(position)) or deals (onClickDonne).
 */
class LinCardAdapter(
    private val items: List<Any>,
    private val listener: LinCardListener
) : RecyclerView.Adapter<LinCardAdapter.Holder>() {

    /**
     * One holder serves all three row kinds. onBindViewHolder tells them apart by binding class,
     * so each type constant must map to a different binding class.
     */
    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is LINchapter -> TYPE_CHAPTER
        is LINdonne -> TYPE_DONNE
        else -> TYPE_STADE
    }

    /**
     * The view type from getItemViewType chooses the binding, and the else branch covers
     * TYPE_STADE.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return Holder(
            when (viewType) {
                TYPE_CHAPTER -> CellLinChapterBinding.inflate(inflater, parent, false)
                TYPE_DONNE -> CellLinDonneBinding.inflate(inflater, parent, false)
                else -> CellLinStadeBinding.inflate(inflater, parent, false)
            }
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val context = holder.itemView.context
        // The last row hides its separator but keeps its space (INVISIBLE, not GONE), so all rows
        // keep the same height.
        val separatorVisibility = if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
        when (val binding = holder.binding) {
            is CellLinChapterBinding -> {
                val chapter = items[position] as LINchapter
                binding.cellLinChapterTitle.text = "${context.getString(R.string.lin_chapitre)} ${LINdonne.getNumChapter(chapter.name)}"
                binding.cellLinChapterSubtitle.text = Utils.formatStringLinChapterTheme(chapter.theme)
                setStatus(binding.cellLinChapterIcon, chapter.chapterStatut)
                binding.cellLinChapterSeparator.visibility = separatorVisibility
                // The position is read at click time, so the listener gets the row's current
                // position in this list even if items moved after binding. It is NO_POSITION (-1)
                // once the holder is no longer bound.
                holder.itemView.setOnClickListener { listener.onClickChapter(holder.bindingAdapterPosition) }
            }
            is CellLinDonneBinding -> {
                val donne = items[position] as LINdonne
                binding.cellLinDonneTitle.text = donne.name
                setStatus(binding.cellLinDonneIcon, donne.statut)
                binding.cellLinDonneSeparator.visibility = separatorVisibility
                // Deal rows pass the item itself rather than a position.
                holder.itemView.setOnClickListener { listener.onClickDonne(donne) }
            }
            is CellLinStadeBinding -> {
                // Book indexes start at 0, so index 0 shows as 1 with picto_book_1 and index 3
                // shows as 4 with picto_book_4. Any index outside 1 to 3 falls back to the first
                // picture.
                val stade = items[position] as Int
                binding.cellLinStadeTitle.text = "${context.getString(R.string.lin_spela_bridge)} ${stade + 1}"
                binding.cellLinStadeIcon.setImageResource(
                    when (stade) {
                        1 -> R.drawable.picto_book_2
                        2 -> R.drawable.picto_book_3
                        3 -> R.drawable.picto_book_4
                        else -> R.drawable.picto_book_1
                    }
                )
                binding.cellLinStadeSeparator.visibility = separatorVisibility
                // Passes the book index, not the row position.
                holder.itemView.setOnClickListener { listener.onClickChapter(stade, true) }
            }
        }
    }

    /** Finished / not finished mark; nothing for a chapter or deal not started. */
    private fun setStatus(icon: ImageView, statut: LINdonne.LINstatut) {
        // Every status other than ON_GOING and FINISHED clears the icon, which also removes a
        // picture left behind by a recycled row.
        when (statut) {
            LINdonne.LINstatut.ON_GOING -> icon.setImageResource(R.drawable.not_finished)
            LINdonne.LINstatut.FINISHED -> icon.setImageResource(R.drawable.finished)
            else -> icon.setImageDrawable(null)
        }
    }

    override fun getItemCount(): Int = items.size

    private companion object {
        /**
         * These values pair getItemViewType with onCreateViewHolder and are used only inside this
         * adapter.
         */
        const val TYPE_CHAPTER = 0
        const val TYPE_DONNE = 1
        const val TYPE_STADE = 2
    }
}
