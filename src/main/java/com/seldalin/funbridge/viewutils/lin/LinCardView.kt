/*
 * Builds a white rounded card that lists lesson chapters, the donnes of one chapter, or a range of
 * numbered stages, depending on the arguments to setData. setData styles the card, sets the header
 * and step view, fills a new LinCardAdapter and keeps the caller's listener. The adapter gets this
 * view as its LinCardListener, and the view forwards each tap to the stored listener.
 */
package com.seldalin.funbridge.viewutils.lin

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.lin.LINchapter
import com.seldalin.funbridge.utils.lin.LINdonne
import com.seldalin.funbridge.viewutils.lin.adapter.LinCardAdapter
import com.seldalin.funbridge.viewutils.text.NexaXBold

class LinCardView: MaterialCardView, LinCardListener {

    /**
     * Both shorter constructors delegate to the three-argument one, so the layout is inflated and
     * bound in one place.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.lin_card_view, this)
        headerGroup = findViewById(R.id.lin_card_header_group)
        icon = findViewById(R.id.lin_card_header_icon)
        labelTv = findViewById(R.id.lin_card_header_label)
        stepView = findViewById(R.id.lin_card_header_step)
        recycler = findViewById(R.id.lin_card_recycler)
    }

    /**
     * Null until setData runs; taps that arrive before then are dropped by the safe calls below.
     */
    private var listener: LinCardListener? = null

    private lateinit var headerGroup: Group
    private lateinit var icon: ImageView
    private lateinit var labelTv: NexaXBold
    private lateinit var stepView: LinStepView
    private lateinit var recycler: RecyclerView

    fun setData(linDataList: List<LINchapter>, listener: LinCardListener, chapterSelected: Int? = null, showStades: Boolean = false) {
        this.listener = listener

        // A null chapterSelected means the whole chapter list; otherwise it is an index into
        // linDataList and must be in range.
        val allChapter = chapterSelected == null

        // One 16dp value serves as the corner radius and as the top and bottom margin.
        val margin = resources.getDimension(R.dimen.dp16)
        setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.White64percent)))
        strokeWidth = context.resources.getDimension(R.dimen.dp2).toInt()
        cardElevation = context.resources.getDimension(R.dimen.dp2)
        radius = margin
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.White))

        // Sets new FrameLayout params on each call, replacing whatever layout params the view had.
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomMargin = margin.toInt()
            topMargin = margin.toInt()
            layoutParams = this
        }

        headerGroup.visibility = if (showStades) View.GONE else View.VISIBLE
        icon.visibility = if (allChapter && !showStades) View.VISIBLE else View.GONE
        // The non-null assertion holds because this branch only runs when allChapter is false.
        labelTv.text = if (allChapter) context.getString(R.string.lessons) else "${context.getString(R.string.lin_chapitre)} ${linDataList[chapterSelected!!].getChapterNumber()}"

        stepView.setData(linDataList, chapterSelected)

        val linItemList = mutableListOf<Any>()
        // showStades wins over a selected chapter: the items become plain Ints, so a count of 3
        // gives 0, 1 and 2; otherwise the chapters or the chosen chapter's donnes are listed.
        val iterable = when {
            showStades -> 0 until Utils.getLinSBCounts()
            allChapter -> linDataList
            else -> linDataList[chapterSelected!!].listDonnes
        }

        linItemList.addAll(iterable)
        // A fresh adapter each call, holding this view so its clicks pass through onClickDonne and
        // onClickChapter below.
        recycler.adapter = LinCardAdapter(linItemList, this)
    }

    override fun onClickDonne(liNdonne: LINdonne) {
        listener?.onClickDonne(liNdonne)
    }

    override fun onClickChapter(position: Int, fromChapterParent: Boolean) {
        listener?.onClickChapter(position, fromChapterParent)
    }

}
