/*
 * Shows one column of a knockout bracket as a scrolling list of matches, and lets its host keep
 * several columns in step. newInstance stores the column, its position, the previous column's size
 * and display settings as arguments. onViewCreated reads them back, copies the matches into a list
 * this fragment owns, sizes each row and binds the adapter. The host then drives scrolling and row
 * heights through the public methods, and taps on players or matches come back through the
 * adapter's listener callbacks.
 */
package com.seldalin.funbridge.screens.tournaments.elimination

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentKnockoutTableSectionBinding
import com.seldalin.funbridge.dpToPx
import com.seldalin.funbridge.responses.KnockoutTournamentRankingPlayer
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.tournaments.elimination.adapter.KnockoutTableSectionAdapter
import com.seldalin.funbridge.screens.tournaments.elimination.model.ColumnData
import com.seldalin.funbridge.screens.tournaments.elimination.model.MatchData

class KnockoutTableSectionFragment : FunBridgeFragment(),
    KnockoutTableSectionAdapter.KnockoutTableSectionListener {
    private val binding: FragmentKnockoutTableSectionBinding by FragmentViewBindingDelegate(
        FragmentKnockoutTableSectionBinding::class.java, this
    )

    var sectionNumber: Int = 0
    private var columnData: ColumnData? = null
    var previousBracketSize: Int = 0
    private var subscriptionPlanRequired: String? = null
    private var matchName: String = ""
    private var colorsHeader: ArrayList<String>? = arrayListOf()
    private var tableSectionAdapter: KnockoutTableSectionAdapter? = null
    private var playerIdFocus = 0L
    private var podium = arrayListOf<KnockoutTournamentRankingPlayer>()

    /**
     * Matches shown by the adapter. The same instance is handed to the adapter and returned by
     * getColumnList, so height changes made here or by a caller appear after a refresh.
     */
    private val list = arrayListOf<MatchData>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        global = inflater.inflate(R.layout.fragment_knockout_table_section, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getExtras()

        // Cleared first so that a view created again for the same fragment doesn't append the
        // column's matches a second time.
        list.clear()
        columnData?.let {
            list.addAll(it.matches)
        }

        setInitialHeightForList()
        initAdapter()
    }

    private fun getExtras() {
        arguments?.let {
            columnData = it.getSerializable("data") as ColumnData?
            sectionNumber = it.getInt("position")
            previousBracketSize = it.getInt("previousSize")
            matchName = it.getString("name", "")
            subscriptionPlanRequired = it.getString("subscriptionPlanRequired")
            colorsHeader = it.getStringArrayList("colorsHeader")
            playerIdFocus = it.getLong("playerID")
            // The cast is not nullable, so the arguments must carry a podium list; newInstance
            // always stores one.
            podium = it.getSerializable("podium") as ArrayList<KnockoutTournamentRankingPlayer>
        }
    }

    /**
     * Gives each row a height that lines up with the previous column, so a column half as long as
     * the one before gets rows twice as tall. For example, after a column of 8 matches at 154 dp,
     * a column of 4 gets 308 dp each, and both span 1232 dp. When the previous column is shorter
     * than this one, heights are left as they came.
     */
    private fun setInitialHeightForList() {
        for (item in list) {
            if (sectionNumber == 0) {
                item.height = dpToPx(154)
            } else if (previousBracketSize > list.size) {
                item.height = dpToPx(308)
            } else if (previousBracketSize == list.size) {
                item.height = dpToPx(154)
            }
        }
    }

    private fun initAdapter() {
        tableSectionAdapter = KnockoutTableSectionAdapter(list, playerIdFocus, podium, this)
        with(binding.knockoutTableSectionRv) {
            setHasFixedSize(true)
            adapter = tableSectionAdapter
            smoothScrollToPosition(0)
            itemAnimator = DefaultItemAnimator()
        }
    }

    fun getRecyclerListener(listener: RecyclerView.OnScrollListener) {
        binding.knockoutTableSectionRv.addOnScrollListener(listener)
    }

    fun getRecycler() = binding.knockoutTableSectionRv

    /**
     * Moves the list by a relative pixel amount, not to an absolute position. A caller that wants
     * an absolute offset passes the difference from getScrollY.
     */
    fun setScrollY(scrollY: Int) {
        Log.d("FUN1234", "$sectionNumber - $scrollY")
        binding.knockoutTableSectionRv.scrollBy(0, scrollY)
    }

    fun smoothScrollY(scrollY: Int) {
        binding.knockoutTableSectionRv.scrollBy(0, scrollY)
    }

    fun getScrollY(): Int {
        return binding.knockoutTableSectionRv.computeVerticalScrollOffset()
    }

    /**
     * Forces one height on every row, for instance to match another column, and redraws the whole
     * list because every item changed.
     */
    fun changeHeight(height: Int) {
        for (data in list) {
            data.height = height
        }
        tableSectionAdapter?.notifyDataSetChanged()
    }

    override fun refreshParentState() {

    }

    companion object {

        /**
         * Stores the inputs as arguments so they survive the fragment being recreated. getExtras
         * reads them back under the same keys.
         */
        fun newInstance(
            columnData: ColumnData,
            sectionNumber: Int,
            previousSectionSize: Int,
            subscriptionPlanRequired: String?,
            matchName: String,
            colorsHeader: ArrayList<String>?,
            playerIdFocus: Long,
            podium: ArrayList<KnockoutTournamentRankingPlayer>
        ): KnockoutTableSectionFragment {
            val fragment = KnockoutTableSectionFragment()
            val args = Bundle()

            args.putSerializable("data", columnData)
            args.putSerializable("position", sectionNumber)
            args.putSerializable("previousSize", previousSectionSize)
            args.putString("subscriptionPlanRequired", subscriptionPlanRequired)
            args.putString("name", matchName)
            args.putStringArrayList("colorsHeader", colorsHeader)
            args.putLong("playerID", playerIdFocus)
            args.putSerializable("podium", podium)

            fragment.arguments = args

            return fragment
        }
    }

    fun getCurrentBracketSize(): Int {
        return list.size
    }

    fun getColumnList(): ArrayList<MatchData> {
        return list
    }

    override fun showPlayer(playerID: Long, pseudo: String) {
        parent?.ouvrirCarteDeVisite(playerID, pseudo)
    }

    /**
     * Opens the match detail screen and forwards the plan, name and header colors this column
     * received.
     */
    override fun showMatchDetail(matchId: Long) {
        val screen = SCREEN.KNOCKOUT_DEFIS
        val extras = Bundle()
        extras.putLong("matchId", matchId)
        extras.putString("subscriptionPlanRequired", subscriptionPlanRequired)
        extras.putString("name", matchName)
        extras.putStringArrayList("colorsHeader", colorsHeader)
        switchToScreen(screen, extras)
    }
}
