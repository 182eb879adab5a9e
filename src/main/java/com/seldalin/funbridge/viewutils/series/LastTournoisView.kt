/*
 * Shows a horizontally scrolling gauge of a player's finished tournaments in date order, padded
 * with empty cells to a multiple of ten, with a bonus line and an explanation text under it.
 * setData builds one LastTournoisGaugeView per slot and tags each tournament as not included,
 * good, bad or middle from its result and two thresholds. Two arrows page the scroll view by its
 * own width. checkArrow recomputes their enabled state on first draw, on every scroll and whenever
 * the cell row is laid out again, and that state sets the arrow tint and decides whether clicks do
 * anything. All three constructors inflate the same layout and wire the same listeners, so they
 * must stay in step.
 */
package com.seldalin.funbridge.viewutils.series

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.widget.ImageViewCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.viewutils.text.CenteredImageSpan
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.TournamentArchive

class LastTournoisView : ConstraintLayout {
    private lateinit var arrowLeft: ImageView
    private lateinit var arrowRight: ImageView
    private lateinit var gaugeSv: HorizontalScrollView
    private lateinit var gaugeContainer: LinearLayout
    private lateinit var bonus: NexaBold
    private lateinit var infos: NexaBold
    /**
     * The setter tints the left arrow darker (neutral400) when enabled and lighter (neutral200)
     * when not, and the click handler ignores taps while this is false. The initializer stores
     * false without running the setter, so no tint is applied until checkArrow first runs.
     */
    private var arrowLeftEnable: Boolean = false
        set(enable) {
            field = enable
            ImageViewCompat.setImageTintList(arrowLeft, ColorStateList.valueOf(ContextCompat.getColor(context,if(enable) R.color.neutral400 else R.color.neutral200)))
        }
    /**
     * Same as arrowLeftEnable, for the right arrow.
     */
    private var arrowRightEnable: Boolean = false
        set(enable) {
            field = enable
            ImageViewCompat.setImageTintList(arrowRight, ColorStateList.valueOf(ContextCompat.getColor(context,if(enable) R.color.neutral400 else R.color.neutral200)))
        }

    /**
     * Constructor for creating the view in code; the other two constructors repeat this setup, so
     * any change here must be copied to them.
     */
    constructor(context: Context) : super(context) {
        // With this view as root, inflate attaches the layout here and returns this view, so the
        // lookups below find the inflated children.
        val view = inflate(context, R.layout.view_last_tournois, this)
        arrowLeft  = view.findViewById(R.id.view_last_tournois_arrow_left)!!
        arrowRight = view.findViewById(R.id.view_last_tournois_arrow_right)!!
        gaugeSv = view.findViewById(R.id.view_last_tournois_gauge_sv)!!
        gaugeContainer = view.findViewById(R.id.view_last_tournois_gauge_container)!!
        bonus = view.findViewById(R.id.view_last_tournois_bonus_tv)!!
        infos = view.findViewById(R.id.view_last_tournois_info)!!

        // Pages left by one visible width of the scroll view after a 100 ms delay; nothing happens
        // while the arrow is disabled.
        arrowLeft.setOnClickListener {
            if(arrowLeftEnable)
                Handler(Looper.getMainLooper()).postDelayed(
                    { gaugeSv.smoothScrollTo(gaugeSv.scrollX - gaugeSv.measuredWidth, gaugeSv.scrollY) },
                    100
                )
        }
        arrowRight.setOnClickListener {
            if(arrowRightEnable)
                Handler(Looper.getMainLooper()).postDelayed(
                    { gaugeSv.smoothScrollTo(gaugeSv.scrollX + gaugeSv.measuredWidth, gaugeSv.scrollY) },
                    100
                )
        }
        // The first pre-draw has real measured widths, so the arrows start in the right state; the
        // scroll and layout listeners then keep them current as the user scrolls or setData adds
        // cells.
        OneShotPreDrawListener.add(gaugeSv) {
            checkArrow()
        }
        gaugeSv.viewTreeObserver.addOnScrollChangedListener {
            checkArrow()
        }
        gaugeContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            checkArrow()
        }
        setTextInfo()
    }

    /**
     * Constructor used when the view is inflated from XML; same setup as the code-only
     * constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = inflate(context, R.layout.view_last_tournois, this)
        arrowLeft  = view.findViewById(R.id.view_last_tournois_arrow_left)!!
        arrowRight = view.findViewById(R.id.view_last_tournois_arrow_right)!!
        gaugeSv = view.findViewById(R.id.view_last_tournois_gauge_sv)!!
        gaugeContainer = view.findViewById(R.id.view_last_tournois_gauge_container)!!
        bonus = view.findViewById(R.id.view_last_tournois_bonus_tv)!!
        infos = view.findViewById(R.id.view_last_tournois_info)!!

        arrowLeft.setOnClickListener {
            if(arrowLeftEnable)
                Handler(Looper.getMainLooper()).postDelayed(
                    { gaugeSv.smoothScrollTo(gaugeSv.scrollX - gaugeSv.measuredWidth, gaugeSv.scrollY) },
                    100
                )
        }
        arrowRight.setOnClickListener {
            if(arrowRightEnable)
                Handler(Looper.getMainLooper()).postDelayed(
                    { gaugeSv.smoothScrollTo(gaugeSv.scrollX + gaugeSv.measuredWidth, gaugeSv.scrollY) },
                    100
                )
        }
        OneShotPreDrawListener.add(gaugeSv) {
            checkArrow()
        }
        gaugeSv.viewTreeObserver.addOnScrollChangedListener {
            checkArrow()
        }
        gaugeContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            checkArrow()
        }
        setTextInfo()
    }

    /**
     * Constructor with a default style attribute; same setup again.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = inflate(context, R.layout.view_last_tournois, this)
        arrowLeft  = view.findViewById(R.id.view_last_tournois_arrow_left)!!
        arrowRight = view.findViewById(R.id.view_last_tournois_arrow_right)!!
        gaugeSv = view.findViewById(R.id.view_last_tournois_gauge_sv)!!
        gaugeContainer = view.findViewById(R.id.view_last_tournois_gauge_container)!!
        bonus = view.findViewById(R.id.view_last_tournois_bonus_tv)!!
        infos = view.findViewById(R.id.view_last_tournois_info)!!

        arrowLeft.setOnClickListener {
            if(arrowLeftEnable)
                Handler(Looper.getMainLooper()).postDelayed(
                    { gaugeSv.smoothScrollTo(gaugeSv.scrollX - gaugeSv.measuredWidth, gaugeSv.scrollY) },
                    100
                )
        }
        arrowRight.setOnClickListener {
            if(arrowRightEnable)
                Handler(Looper.getMainLooper()).postDelayed(
                    { gaugeSv.smoothScrollTo(gaugeSv.scrollX + gaugeSv.measuredWidth, gaugeSv.scrollY) },
                    100
                )
        }
        OneShotPreDrawListener.add(gaugeSv) {
            checkArrow()
        }
        gaugeSv.viewTreeObserver.addOnScrollChangedListener {
            checkArrow()
        }
        gaugeContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            checkArrow()
        }
        setTextInfo()
    }

    /**
     * Rebuilds every cell on each call; the thresholds and bonus text are used only here and are
     * not kept.
     */
    fun setData(
        resultList: List<TournamentArchive>,
        valueGood: Double,
        valueBad: Double,
        bonusTxt: String?,
        lastTournamentListener: LastTournamentListener
    ) {
        // On place les tournoi dans la gauge du moins récent au plus récent.
        val list = mutableListOf<TournamentArchive?>()
        // Unfinished tournaments are dropped before sorting, so they never get a cell.
        list.addAll(resultList.filter { it.finished }.sortedBy { it.date })
        // Pads with empty slots up to the next multiple of ten: 13 tournaments give 13 % 10 = 3,
        // the loop runs for 3..9 and adds 7, for 20 cells. Exactly 10 adds none, and an empty list
        // gets 10 empty cells.
        if((list.size % 10) != 0) {
            for(i in list.size % 10..9) {
                list.add(null)
            }
        }
        else if(list.isEmpty()) {
            for (i in 0..9)
                list.add(null)
        }
        // Création des cellules
        gaugeContainer.removeAllViews()
        val selList = list.filterNotNull()
        var extracted = emptyList<TournamentArchive>()
        var sizePositionInclude = 0
        // For each full ten finished tournaments, the two lowest results are marked as not
        // included: 13 give 1 * 2 = 2, 25 give 4, and fewer than 10 give none.
        if(selList.size/10 > 0) {
            sizePositionInclude = (selList.size / 10) * 2
            val orderList = selList.sortedBy { it.result }
            extracted = orderList.subList(0, sizePositionInclude)
        }
        // Cells are added in list order, so the oldest tournament is on the left and the empty
        // slots are at the right end.
        for((i, tournament) in list.withIndex()) {
            val view = LastTournoisGaugeView(context)
            var type : LastTournoisTypeEnum? = null
            if(tournament == null) {
                type = null
            }
            else {
                when {
                    // Checked first, so an excluded tournament is never also GOOD or BAD; the
                    // counter stops the tagging once sizePositionInclude cells have been marked.
                    extracted.contains(tournament) && sizePositionInclude > 0 -> {
                        type = LastTournoisTypeEnum.NOT_INCLUDED
                        sizePositionInclude--
                    }
                    // A threshold of 0.0 turns its test off. With valueGood 60 and valueBad 40, a
                    // result of 60 is GOOD, 39.9 is BAD and 50 is MIDDLE.
                    valueGood != 0.0 && tournament.result >= valueGood -> {
                        type = LastTournoisTypeEnum.GOOD
                    }
                    valueBad != 0.0 && tournament.result < valueBad -> {
                        type = LastTournoisTypeEnum.BAD
                    }
                    else -> {
                        type = LastTournoisTypeEnum.MIDDLE
                    }
                }
            }
            // Empty slots get a null tournament and a null type; the position passed is 1-based.
            view.setData(tournament, i+1 ,type)
            gaugeContainer.addView(view)
        }
        bonus.text = bonusTxt ?: ""
        // INVISIBLE rather than GONE keeps the bonus row's space in the layout when there is no
        // text.
        bonus.visibility = if(bonusTxt.isNullOrBlank()) View.INVISIBLE else VISIBLE
        gaugeContainer.setOnClickListener {
            lastTournamentListener.showTournamentsHistory()
        }
        // Delayed so the scroll runs after the new cells can be laid out, leaving the newest
        // tournaments at the right end in view.
        Handler(Looper.getMainLooper()).postDelayed(
            { gaugeSv.fullScroll(FOCUS_RIGHT) }, 100
        )
    }

    /**
     * The left arrow is active whenever the view is scrolled at all. The right one is active while
     * content extends past the visible right edge: scrollX 300 plus width 400 gives 700 < 900 with
     * a container 900 wide, so it is enabled; at scrollX 500 the sum reaches 900 and it is not.
     */
    internal fun checkArrow() {
        arrowLeftEnable = gaugeSv.scrollX != 0
        arrowRightEnable = gaugeSv.scrollX + gaugeSv.measuredWidth < gaugeContainer.measuredWidth
    }

    /**
     * Replaces the first marker character in the explanation string with a centered round icon;
     * the span covers just that one character.
     */
    private fun setTextInfo() {
        val s = context.getString(R.string.seriesBonusExplanation)
        val pos = s.indexOf('\u25CF');
        val sb = SpannableStringBuilder(s)
        sb.setSpan(
            CenteredImageSpan(context, R.drawable.ic_neutral200_round),
            pos,
            pos + 1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        infos.text = sb
    }
}
