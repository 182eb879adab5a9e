/*
 * Shows a paged list of commented deals, with chips for the active filters, and opens a chosen
 * deal for play or replay. onViewCreated resets paging and requests a summary. The summary reply
 * starts the first page request, and scrolling asks for more pages, whose replies are passed to
 * the adapter and move the offset forward. Every request goes through Communicator with the
 * fragment's handler, and each reply comes back to onHandle keyed by an INTERNAL_MESSAGES ordinal.
 * Each request reads the filter, level and flag selections from CommentedDealManager, and
 * showLoader lets the parent hide the list or restart paging from zero.
 */
package com.seldalin.funbridge.screens.training.commented

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.chip.Chip
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentCommentedListBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL.Url
import com.seldalin.funbridge.responses.CommentedDealResponse
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.responses.ReplayResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.results.PremiumPlusDialogFragment
import com.seldalin.funbridge.screens.training.commented.adapter.CommentedListAdapter
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.Category
import com.seldalin.funbridge.webservices.CommentedDeal
import com.seldalin.funbridge.webservices.CommentedDealSummary

/**
 * Paged list of commented deals. A summary request first fetches the total and the level count,
 * then pages of mNbMax deals are loaded as the user scrolls. hasFilter, read from the arguments, is
 * true when filter titles still have to be refreshed from the summary.
 */
class CommentedListFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
    CommentedListAdapter.OnDealClickListener {
    /**
     * Read from the "hasFilter" argument and set back to false once a summary reply has refreshed
     * the filter and level titles, so later summaries skip that step.
     */
    private var hasFilter : Boolean = false
    /**
     * Created in initRecycler, so page replies and showLoader(false) need the view to have been
     * set up first.
     */
    private lateinit var mAdapter : CommentedListAdapter
    /**
     * Page size: sent as "size" with every page request and added to the reply's offset to get the
     * next offset.
     */
    private val mNbMax : Int = 50
    /**
     * Offset for the next page request; reset to 0 when the view is created and when
     * showLoader(false) restarts paging.
     */
    private var mOffset : Int = 0
    /**
     * Total taken from the latest summary or page reply; the scroll listener keeps paging only
     * while this exceeds mListSize.
     */
    private var mTotalDeals : Int = 0
    /**
     * Set when a page request starts so that further scroll events do not send a second one;
     * cleared by the summary and page replies.
     */
    private var mLoading : Boolean = false
    /**
     * Count of deals received so far, e.g. pages of 50 and 30 deals give 80.
     */
    private var mListSize : Int = 0
    /**
     * Level count passed to the adapter with each page; stays 5 until a summary reply replaces it.
     */
    private var mLevels : Int = 5

    private var binding : FragmentCommentedListBinding by FragmentViewBindingDelegate(FragmentCommentedListBinding::class.java, this)

    override fun onResume() {
        super.onResume()
        // Paired with the unregister call in onPause, which runs before super.onPause.
        parent.registerHandleListener(this)
    }

    override fun onPause() {
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            hasFilter = it.getBoolean("hasFilter")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        global = inflater.inflate(R.layout.fragment_commented_list, container, false)

        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is built for each view, so the paging state must start over with it.
        mOffset = 0
        mListSize = 0

        // No page is requested here; the summary reply in onHandle calls callDealsFiltered once
        // the total is known.
        callSummary()
        initViews()
    }

    private fun initViews() {
        // In landscape the filter button is made invisible, and its click listener also ignores
        // taps in that orientation.
        if (isLandscape()) {
            binding.commentedListFilter.invisible()
        } else {
            binding.commentedListFilter.show()
        }
        initRecycler()

        binding.commentedListFilter.setOnClickListener {
            if (isLandscape().not()) openFilters()
        }

        setFilterCounter()
    }

    private fun initRecycler() {
        binding.commentedListRecycler.layoutManager = LinearLayoutManager(context)
        mAdapter = CommentedListAdapter(this)
        binding.commentedListRecycler.adapter = mAdapter
        // Loads the next page once the end of the list is reached
        binding.commentedListRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Paging needs three things: the fragment is attached, no page request is in
                // flight, and the server total is larger than the count loaded so far.
                if (isAdded && !mLoading && mTotalDeals > mListSize) {
                    val layoutManager = binding.commentedListRecycler.layoutManager as LinearLayoutManager
                    val visibleChildCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                    // The last row must be visible, e.g. first visible 40 plus 10 children equals
                    // 50 items, so the next page is requested.
                    if (firstVisibleItemPosition + visibleChildCount == totalItemCount) {
                        callDealsFiltered()
                    }
                }
            }
        })
    }

    private fun setFilterCounter() {
        // The badge counts selected levels plus selected filters, e.g. 2 levels and 3 filters show
        // 5; with none the badge is hidden and the chips are left as they are.
        val nbSelected = CommentedDealManager.levelList.size + CommentedDealManager.filterList.size
        if (nbSelected > 0) {
            binding.commentedListFilterCount.text = nbSelected.toString()
            setFilterList()
        } else {
            binding.commentedListFilterCount.hide()
        }
    }

    private fun setFilterList() {
        // Chips are rebuilt from scratch on each call, so repeated calls never pile up duplicates;
        // level chips come first, then filter chips.
        binding.commentedListFilterChipgroup.removeAllViews()
        for (cat in CommentedDealManager.levelList) {
            val chip = LayoutInflater.from(context).inflate(R.layout.view_chip, binding.commentedListFilterChipgroup, false) as Chip
            // Chips are shown checked but cannot be toggled; tapping any of them opens the filter
            // screen.
            chip.isChecked = true
            chip.text = cat.title
            chip.isCheckable = false

            binding.commentedListFilterChipgroup.addView(chip)
            addClickListener(chip)
        }

        for (cat in CommentedDealManager.filterList) {
            val chip = LayoutInflater.from(context).inflate(R.layout.view_chip, binding.commentedListFilterChipgroup, false) as Chip
            chip.isChecked = true
            // Filter titles, unlike level titles, pass through Utils.formatStringFinDeDonne before
            // display.
            chip.text = Utils.formatStringFinDeDonne(context, cat.title, false)
            chip.isCheckable = false

            binding.commentedListFilterChipgroup.addView(chip)
            addClickListener(chip)
        }

        // The chip strip is shown only when at least one chip was added.
        if (binding.commentedListFilterChipgroup.childCount > 0) {
            binding.commentedListFilterScrollView.show()
        } else {
            binding.commentedListFilterScrollView.hide()
        }
    }

    private fun addClickListener(chip: Chip) {
        chip.setOnClickListener {
            openFilters()
        }
    }

    private fun openFilters() {
        // Does nothing unless this fragment is hosted inside a CommentedDealFragment.
        val f = parentFragment
        if (f is CommentedDealFragment) {
            f.showFilterFragment()
        }
    }

    private fun callSummary() {
        val hParams = Bundle()
        hParams.putString("sessionId", CurrentSession.getSessionID())
        // Size and offset are 0 because the reply is used only for its totals, level count and
        // filter titles, not for deals.
        hParams.putInt("size", 0)
        hParams.putInt("offset", 0)
        // Sends the same filter, level and flag parameters as the page request, so the summary
        // total matches what paging returns.
        hParams.putStringArrayList("filters", CommentedDealManager.getFilterListKey())
        hParams.putIntegerArrayList("levels", CommentedDealManager.getLevelListKey())

        hParams.putBoolean("notPlayed", CommentedDealManager.notPlayed)
        hParams.putBoolean("notSucceeded", CommentedDealManager.notSucceeded)

        Communicator(false, hParams, handler, Url.GETCOMMENTEDDEALSSUMMARY, INTERNAL_MESSAGES.GET_COMMENTED_DEALS_SUMMARY, context, object : TypeReference<FbResponse<CommentedDealSummary?>?>() {}).start()
    }

    private fun callDealsFiltered() {
        // Set before the request so the scroll listener's guard blocks duplicates until the reply
        // clears it.
        mLoading = true
        val hParams = Bundle()
        hParams.putString("sessionId", CurrentSession.getSessionID())
        hParams.putInt("size", mNbMax)
        hParams.putInt("offset", mOffset)
        hParams.putStringArrayList("filters", CommentedDealManager.getFilterListKey())
        hParams.putIntegerArrayList("levels", CommentedDealManager.getLevelListKey())

        hParams.putBoolean("notPlayed", CommentedDealManager.notPlayed)
        hParams.putBoolean("notSucceeded", CommentedDealManager.notSucceeded)
        Communicator(false, hParams, handler, Url.GETCOMMENTEDDEALSFILTERED, INTERNAL_MESSAGES.GET_COMMENTED_DEALS_FILTERED, context, object : TypeReference<FbResponse<CommentedDealResponse?>?>() {}).start()
    }

    private fun callPlayCommentedDeal(dealId: Long) {
        splashON()
        val hParams = Bundle()
        hParams.putString("sessionId", CurrentSession.getSessionID())
        hParams.putLong("dealId", dealId)
        hParams.putStringArrayList("filters", CommentedDealManager.getFilterListKey())
        hParams.putIntegerArrayList("levels", CommentedDealManager.getLevelListKey())

        hParams.putBoolean("notPlayed", CommentedDealManager.notPlayed)
        hParams.putBoolean("notSucceeded", CommentedDealManager.notSucceeded)
        Communicator(false, hParams, handler, Url.PLAYCOMMENTEDDEALS, INTERNAL_MESSAGES.PLAY_COMMENTED_DEALS, context, object : TypeReference<FbResponse<PlayTournamentResponse?>?>() {}).start()
    }

    /**
     * Replay sends only the session, the deal id, a fixed category and skipBids false; the filter
     * selections are not sent.
     */
    private fun callReplayCommentedDeal(dealId: Long) {
        splashON()
        val hParams = Bundle()
        hParams.putString("sessionId", CurrentSession.getSessionID())
        hParams.putLong("dealID", dealId)
        hParams.putLong("categoryID", 41)
        hParams.putBoolean("skipBids", false)

        Communicator(false, hParams, handler, Url.REPLAY, INTERNAL_MESSAGES.REPLAY, context, object : TypeReference<FbResponse<ReplayResponse?>?>() {}).start()
    }

    override fun onHandle(msg: Message) {
        // msg.what must be an ordinal of INTERNAL_MESSAGES; entries[] throws for any other value.
        when (INTERNAL_MESSAGES.entries[msg.what]) {
            INTERNAL_MESSAGES.GET_COMMENTED_DEALS_SUMMARY -> {
                mLoading = false
                // API 33 and later use the typed getSerializable; older versions use a safe cast.
                // A null result skips the whole branch.
                val rsp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", CommentedDealSummary::class.java)
                } else {
                    msg.data.getSerializable("RSP") as? CommentedDealSummary
                }
                rsp?.let {
                    if (hasFilter) {
                        // Copies each server filter title onto the selected filter with the same
                        // key; server filters that are not selected are ignored.
                        for (family in it.familyFilters) {
                            family.filters.forEach { cat ->
                                CommentedDealManager.filterList.firstOrNull { f -> f.key == cat.key }?.title = cat.title
                            }
                        }
                        // Keeps only selected levels whose numeric key is at most the server's
                        // level count and retitles them with the star plural, e.g. with 4 levels
                        // the keys 2 and 5 leave only 2; a non-numeric key throws in parseInt.
                        val list = kotlin.collections.ArrayList<Category>()
                        for (cat in CommentedDealManager.levelList) {
                            if (Integer.parseInt(cat.key) <= it.levels) {
                                cat.title = resources.getQuantityString(R.plurals.plural_stars, Integer.parseInt(cat.key), cat.key.toString())
                                list.add(cat)
                            }
                        }
                        CommentedDealManager.levelList = list
                        // Redraws the badge and chips so they show the refreshed titles and the
                        // trimmed level list.
                        setFilterCounter()
                        setFilterList()
                        hasFilter = false
                    }
                    mLevels = it.levels
                    // The summary total fills the count text before the first page arrives; that
                    // page request is then sent.
                    mTotalDeals = it.commentedDeals.totalDeals.toInt()
                    binding.commentedListCount.text = resources.getQuantityString(R.plurals.plural_deal_available, mTotalDeals, mTotalDeals.toString())
                    callDealsFiltered()
                }
            }
            INTERNAL_MESSAGES.GET_COMMENTED_DEALS_FILTERED -> {
                // Cleared before the null check, so a failed reply still lets scrolling retry.
                mLoading = false
                val rsp2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", CommentedDealResponse::class.java)
                } else {
                    msg.data.getSerializable("RSP") as? CommentedDealResponse
                }
                rsp2?.let {
                    binding.commentedListLoader.hide()
                    mTotalDeals = it.totalDeals.toInt()
                    binding.commentedListCount.text = resources.getQuantityString(R.plurals.plural_deal_available, mTotalDeals, mTotalDeals.toString())
                    binding.commentedListCount.show()
                    mListSize += it.deals.size
                    // The next offset is the reply's offset plus the page size, e.g. a reply at
                    // offset 50 makes the next request start at 100.
                    mOffset = it.offset.toInt() + mNbMax

                    mAdapter.setDealList(it.deals, mLevels)
                }
            }
            INTERNAL_MESSAGES.PLAY_COMMENTED_DEALS -> {
                val rsp5 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", PlayTournamentResponse::class.java)
                } else {
                    msg.data.getSerializable("RSP") as? PlayTournamentResponse
                }
                // Opens the game screen with the reply's table; splashOFF runs whether or not a
                // reply came back, ending the splash started by callPlayCommentedDeal.
                rsp5?.let {
                    val intent = Utils.getIntentForGameActivity(context)
                    intent.putExtra("tableTournament", it.tableTournament)
                    intent.putExtra("isFromResults", false)
                    intent.putExtra("isFromArchives", false)
                    startActivityForResult(intent, 42)
                }
                splashOFF()
            }
            INTERNAL_MESSAGES.REPLAY -> {
                val rsp3 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", ReplayResponse::class.java)
                } else {
                    msg.data.getSerializable("RSP") as? ReplayResponse
                }
                // Same launch as for a played deal, but the intent is built from the parent
                // activity.
                rsp3?.let { rsp ->
                    val intent = Utils.getIntentForGameActivity(parent)
                    intent.putExtra("isFromResults", false)
                    intent.putExtra("isFromArchives", false)
                    intent.putExtra("tableTournament", rsp.tableTournament)
                    startActivityForResult(intent, 42)
                }
                splashOFF()
            }
            INTERNAL_MESSAGES.PLAYED_ALL_COMMENTARY_DEALS -> {
                // Ends the splash and shows the PremiumPlusDialogFragment dialog in the child
                // fragment manager, tagged "PREMIUM".
                splashOFF()
                PremiumPlusDialogFragment.newInstance("TYPE_COMMENTED").show(childFragmentManager, "PREMIUM")
            }
            else -> {}
        }
    }

    override fun onDealClick(deal: CommentedDeal) {
        // A deal whose success is null is played directly; any other deal offers a dialog whose
        // two callbacks either replay it or open its comment screen.
        if (deal.success == null) {
            callPlayCommentedDeal(deal.dealId)
        } else {
            Utils.replayCommentedDealPopupDialog(
                activity as Activity,
                { callReplayCommentedDeal(deal.dealId) },
                { goToCommentScreen(deal) })
        }
    }

    private fun goToCommentScreen(deal: CommentedDeal) {
        val hParams = Bundle()
        // Both ids go to the result screen as strings.
        hParams.putString("gameId", deal.gameId.toString())
        hParams.putString("dealId", deal.dealId.toString())
        parent.switchContent(SCREEN.COMMENTED_DEAL_RESULT, hParams)
    }

    override fun refreshParentState() {
        // Only a MenusActivity parent gets its toolbar set up and its current tab set to the
        // commented deal list.
        if (parent is MenusActivity) {
            val activity = (parent as MenusActivity)
            activity.setHamburgerVisible(true)
            activity.setBack(true)
            activity.setBackTextVisible(true)
            activity.setHamburgerBlack(false)
            activity.setHome(true)
            activity._currentTab = SCREEN.COMMENTED_DEAL_LIST
        }
    }

    /**
     * true hides the list, count and chips behind the loader; false empties the adapter, restarts
     * paging from offset 0 and rebuilds the chips. In that case the loader is hidden and the count
     * shown only when the next page reply arrives.
     */
    fun showLoader(showLoading: Boolean) {
        if (showLoading) {
            binding.commentedListRecycler.hide()
            binding.commentedListLoader.show()
            binding.commentedListCount.hide()
            binding.commentedListFilterScrollView.hide()
        } else {
            mOffset = 0
            mListSize = 0
            mAdapter.clearList()
            callDealsFiltered()
            binding.commentedListRecycler.show()
            setFilterList()
            binding.commentedListFilterScrollView.show()
        }
    }
}
