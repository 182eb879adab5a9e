/*
 * Shows a team's division history as a card: the last six entries go into a RecyclerView, and left
 * and right arrows page through them. When the list is empty, a single placeholder entry is shown
 * instead. After construction, callers must call initView before the list, arrows or link do
 * anything. That call attaches the adapter, scrolls to the final entry and wires the arrows.
 * checkArrow runs before the first draw and on every scroll change. It updates two flags that gate
 * the arrow clicks and sets the arrow tints, and the underlined "see" text forwards to the
 * listener.
 */
package com.seldalin.funbridge.viewutils.tournaments.teams

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.tournaments.teams.adapter.MyTeamDivisionHistoryAdapter
import com.seldalin.funbridge.webservices.DivisionHistoryEntry

class MyTeamDivisionHistoryView: MaterialCardView {
    private lateinit var arrowLeft: ImageView
    private lateinit var arrowRight: ImageView
    private lateinit var myTeamDivisionHistoryRv: RecyclerView
    private lateinit var myTeamDivisionHistorySee: NexaBold

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = inflate(context, R.layout.view_my_team_divison_history, this)
        arrowLeft = view.findViewById(R.id.view_my_team_division_history_arrow_left)
        arrowRight = view.findViewById(R.id.view_my_team_division_history_arrow_right)
        myTeamDivisionHistoryRv = view.findViewById(R.id.view_my_team_division_history_rv)
        myTeamDivisionHistorySee = view.findViewById(R.id.view_my_team_division_history_see)
    }

    /**
     * Set only by checkArrow and read by the arrow click handlers; both start false, so arrow taps
     * do nothing until the first check has run.
     */
    private var arrowLeftEnable = false
    private var arrowRightEnable = false

    fun initView(divisionHistoryEntryList: List<DivisionHistoryEntry>, listener: MyTeamDivisionHistoryListener) {
        val layoutManager = myTeamDivisionHistoryRv.layoutManager as LinearLayoutManager
        val divisionHistoryList = mutableListOf<DivisionHistoryEntry>()
        divisionHistoryList.clear()
        // Keeps at most the final six entries; with ten entries, the ones at indices 4 to 9 are
        // kept, and with fewer than six, all are kept.
        divisionHistoryList.addAll(divisionHistoryEntryList.takeLast(6))

        // A placeholder entry (evolution 0, null division, nbPeriode 1) keeps the list non-empty,
        // so the later scroll target is 0 rather than -1; the layout is also switched to vertical
        // for this case.
        if (divisionHistoryList.isEmpty()) {
            val divisionHistoryEntry = DivisionHistoryEntry()
            divisionHistoryEntry.evolution = 0
            divisionHistoryEntry.division = null
            divisionHistoryEntry.nbPeriode = 1
            divisionHistoryList.add(divisionHistoryEntry)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
        }
        myTeamDivisionHistoryRv.adapter = MyTeamDivisionHistoryAdapter(divisionHistoryList)

        // Runs once before the next draw, when layout has produced visible positions, so the arrow
        // state is correct before any user scroll.
        myTeamDivisionHistoryRv.doOnPreDraw {
            checkArrow()
        }

        // The tree observer also reports scrolls from other views in the same window, which only
        // causes extra recalculations.
        myTeamDivisionHistoryRv.viewTreeObserver.addOnScrollChangedListener {
            checkArrow()
        }

        // Posted so the scroll runs after the new adapter has been attached and laid out; it
        // targets the final kept entry.
        myTeamDivisionHistoryRv.post {
            myTeamDivisionHistoryRv.smoothScrollToPosition(divisionHistoryList.size - 1)
        }

        arrowLeft.setOnClickListener {
            if (arrowLeftEnable) {
                // After 100 ms, scrolls to one item before the first visible one; with items 3 to
                // 5 visible, it scrolls to 2.
                Handler(Looper.getMainLooper()).postDelayed({
                    myTeamDivisionHistoryRv.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1)
                }, 100)
            }
        }

        arrowRight.setOnClickListener {
            if (arrowRightEnable) {
                Handler(Looper.getMainLooper()).postDelayed({
                    // Scrolls to one item past the last visible one; with items 0 to 2 visible, it
                    // scrolls to 3.
                    myTeamDivisionHistoryRv.smoothScrollToPosition(layoutManager.findLastVisibleItemPosition() + 1)
                }, 100)
            }
        }

        myTeamDivisionHistorySee.paintFlags = myTeamDivisionHistorySee.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        myTeamDivisionHistorySee.setOnClickListener {
            listener.onClickSeeAllDivisionHistory()
        }
    }

    /**
     * Left is enabled unless item 0 is the first visible item; right is enabled unless the last
     * item is the last visible one. With six items and 2 to 4 visible, both are enabled. When
     * nothing is visible, both positions report -1, which also counts as enabled.
     */
    private fun checkArrow() {
        val layoutManager = myTeamDivisionHistoryRv.layoutManager as LinearLayoutManager
        val firstElemVisible = layoutManager.findFirstVisibleItemPosition() != 0
        arrowLeftEnable = firstElemVisible
        val lastElemVisible = layoutManager.findLastVisibleItemPosition() != layoutManager.itemCount - 1
        arrowRightEnable = lastElemVisible

        // Enabled arrows get the neutral400 tint, and disabled ones get neutral200.
        ImageViewCompat.setImageTintList(
            arrowLeft,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    if (firstElemVisible) R.color.neutral400 else R.color.neutral200
                )
            )
        )
        ImageViewCompat.setImageTintList(
            arrowRight,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    if (lastElemVisible) R.color.neutral400 else R.color.neutral200
                )
            )
        )
    }

    /**
     * Implemented by the host to open the full division history.
     */
    interface MyTeamDivisionHistoryListener {
        fun onClickSeeAllDivisionHistory()
    }
}
