/*
 * Shows a filter panel for commented deals and keeps the number of matching deals on its "see"
 * button up to date. When the view is created it requests a summary, puts a difficulty family
 * built from the returned level count at the front, and hands all families to a recycler adapter.
 * Filter state lives in CommentedDealManager, so every click changes that shared state and then
 * schedules a one-second debounced request for the filtered count. Server replies reach onHandle
 * only while the fragment is registered with its parent, between onResume and onPause.
 */
package com.seldalin.funbridge.screens.training.commented

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.databinding.FragmentCommentedFilterBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.show
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.CommentedDealResponse
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.training.commented.adapter.CommentedFilterAdapter
import com.seldalin.funbridge.webservices.Category
import com.seldalin.funbridge.webservices.CategoryFamily
import com.seldalin.funbridge.webservices.CommentedDealSummary

/**
 * Network replies and adapter row clicks both end up in this class, through the two listener
 * interfaces.
 */
class CommentedFilterFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
    CommentedFilterAdapter.OnFilterClickListener {

    private lateinit var mAdapter: CommentedFilterAdapter
    private var mSummary: CommentedDealSummary? = null
    /**
     * Bound to the main looper, so the debounced request runs on the UI thread, where the binding
     * may be touched.
     */
    private val clickHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds the pending debounced request, or null when none is waiting; it sets itself back to
     * null when it runs.
     */
    private var clickRunnable: Runnable? = null
    private val binding by FragmentViewBindingDelegate(FragmentCommentedFilterBinding::class.java, this)

    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
        // A request that onPause cancelled is posted again at once, without the one-second delay,
        // so a click made just before pausing still refreshes the count.
        clickRunnable?.let { clickHandler.post(it) }
    }

    override fun onPause() {
        // Removed before unregistering, so no request starts while the fragment cannot receive its
        // reply.
        clickRunnable?.let { clickHandler.removeCallbacks(it) }
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        global = inflater.inflate(R.layout.fragment_commented_filter, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The summary request starts before the views are configured; its reply is handled later
        // in onHandle, which creates the adapter.
        callSummary()
        initViews()
    }

    private fun initViews() {
        // In landscape the see button and its background are hidden, and loading feedback goes to
        // the parent fragment instead (see showLoading).
        if (isLandscape) {
            binding.commentedFilterMainLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.neutral25))
            binding.commentedFilterSeeButton.hide()
            binding.commentedFilterSeeButtonBackground.hide()
        }
        else {
            binding.commentedFilterMainLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.neutral50))
        }
        binding.commentedFilterRecycler.layoutManager = LinearLayoutManager(context)
        binding.commentedFilterSeeButton.setOnClickListener {
            val parent = parentFragment
            if (parent is CommentedDealFragment) {
                parent.showListFragment()
            }
        }
        // The OR keeps the existing paint flags and only adds the underline.
        binding.commentedFilterReset.paintFlags = binding.commentedFilterReset.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.commentedFilterReset.setOnClickListener {
            resetFilters()
        }
        // Switch states are restored from the manager, so choices survive a rebuilt view. Setting
        // isChecked here does not fire the click listeners below, so no request starts.
        if (CommentedDealManager.notPlayed) {
            binding.commentedFilterNotPlayedSwitch.isChecked = true
        }
        if (CommentedDealManager.notSucceeded) {
            binding.commentedFilterFailedSwitch.isChecked = true
        }
        // These are click listeners, not check-change listeners, so the toggle calls in
        // onFilterClick and resetFilters do not re-enter them. The made-up Category keys send
        // these clicks to the switch branch of onFilterClick.
        binding.commentedFilterNotPlayedSwitch.setOnClickListener {
            this.onFilterClick(Category("notPlayed", "notPlayed"))
        }
        binding.commentedFilterFailedSwitch.setOnClickListener {
            this.onFilterClick(Category("notSucceeded", "notSucceeded"))
        }
    }

    /**
     * Clears every filter in the manager and in the UI, then asks for the count at once instead of
     * going through the debounce.
     */
    private fun resetFilters() {
        CommentedDealManager.clearFilters()
        CommentedDealManager.notPlayed = false
        CommentedDealManager.notSucceeded = false
        binding.commentedFilterNotPlayedSwitch.isChecked = false
        binding.commentedFilterFailedSwitch.isChecked = false
        // The adapter only exists after the summary reply, so a reset before then skips the
        // refresh instead of throwing on the lateinit property.
        if (::mAdapter.isInitialized) mAdapter.notifyDataSetChanged()
        callDealsFiltered()
    }

    /**
     * Builds one Category per level from 1 to levels, keyed by the number as a string. For
     * example, levels = 3 gives keys "1", "2" and "3" with plural star labels. If levels is 0 the
     * range is empty and the family has no entries.
     */
    private fun addStarsFamilyFilter(dealResponse: CommentedDealSummary) {
        val starFamilyFilter = CategoryFamily()
        starFamilyFilter.familyKey = "star"
        starFamilyFilter.familyTitle = getString(R.string.difficulty)
        starFamilyFilter.filters = ArrayList()
        for (i in 1..dealResponse.levels) {
            starFamilyFilter.filters.add(Category(i.toString(), resources.getQuantityString(R.plurals.plural_stars, i, i.toString())))
        }
        // Inserted at index 0 because onFilterClick reads family 0 to tell level clicks apart from
        // other category clicks.
        dealResponse.familyFilters.add(0, starFamilyFilter)
        CommentedDealManager.createLevelList(dealResponse.levels)
    }

    /**
     * Sends the current filter state with size 100 and offset 0. callDealsFiltered sends the same
     * parameters and differs only in URL, message id and response type.
     */
    private fun callSummary() {
        splashON()
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putInt("size", 100)
        bundle.putInt("offset", 0)
        bundle.putStringArrayList("filters", CommentedDealManager.getFilterListKey())
        bundle.putIntegerArrayList("levels", CommentedDealManager.getLevelListKey())
        bundle.putBoolean("notPlayed", CommentedDealManager.notPlayed)
        bundle.putBoolean("notSucceeded", CommentedDealManager.notSucceeded)
        // The anonymous TypeReference keeps the generic response type for Jackson, which type
        // erasure would otherwise lose.
        Communicator(false, bundle, handler, URL.Url.GETCOMMENTEDDEALSSUMMARY, INTERNAL_MESSAGES.GET_COMMENTED_DEALS_SUMMARY_FOR_FILTER, context, object : TypeReference<FbResponse<CommentedDealSummary>>() {}).start()
    }

    private fun callDealsFiltered() {
        showLoading(true)
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putInt("size", 100)
        bundle.putInt("offset", 0)
        bundle.putStringArrayList("filters", CommentedDealManager.getFilterListKey())
        bundle.putIntegerArrayList("levels", CommentedDealManager.getLevelListKey())
        bundle.putBoolean("notPlayed", CommentedDealManager.notPlayed)
        bundle.putBoolean("notSucceeded", CommentedDealManager.notSucceeded)
        Communicator(false, bundle, handler, URL.Url.GETCOMMENTEDDEALSFILTERED, INTERNAL_MESSAGES.GET_COMMENTED_DEALS_FILTERED_FOR_FILTER, context, object : TypeReference<FbResponse<CommentedDealResponse>>() {}).start()
    }

    override fun onHandle(msg: Message?) {
        // msg.what is taken as an ordinal of INTERNAL_MESSAGES; a null message throws here.
        when (INTERNAL_MESSAGES.values()[msg!!.what]) {
            INTERNAL_MESSAGES.GET_COMMENTED_DEALS_SUMMARY_FOR_FILTER -> {
                // From API 33 the typed getSerializable overload is used. Before that, the as?
                // cast turns a wrong type into null, and then nothing is built but the splash is
                // still turned off.
                val dealResponse = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) msg.data.getSerializable("RSP", CommentedDealSummary::class.java) else msg.data.getSerializable("RSP") as? CommentedDealSummary)
                if (dealResponse != null) {
                    // mSummary points to the same object that addStarsFamilyFilter changes, so its
                    // family 0 is the star family.
                    mSummary = dealResponse
                    addStarsFamilyFilter(dealResponse)
                    mAdapter = CommentedFilterAdapter(this, dealResponse.familyFilters)
                    binding.commentedFilterRecycler.adapter = mAdapter
                    // The button text has the pattern "<label> (<count> <plural word>)". For
                    // example, a total of 12 gives "<label> (12 <deal plural for 12>)".
                    binding.commentedFilterSeeButton.text = String.format("%s (%d %s)", getString(R.string.Voir), dealResponse.commentedDeals.totalDeals.toInt(), resources.getQuantityString(R.plurals.plural_deal, dealResponse.commentedDeals.totalDeals.toInt()))
                }
                splashOFF()
            }
            INTERNAL_MESSAGES.GET_COMMENTED_DEALS_FILTERED_FOR_FILTER -> {
                val response = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) msg.data.getSerializable("RSP", CommentedDealResponse::class.java) else msg.data.getSerializable("RSP") as? CommentedDealResponse)
                if (response != null) {
                    // Same label format as for the summary, but the count comes from the filtered
                    // response.
                    binding.commentedFilterSeeButton.text = String.format("%s (%d %s)", getString(R.string.Voir), response.totalDeals, resources.getQuantityString(R.plurals.plural_deal, response.totalDeals.toInt()))
                    showLoading(false)
                }
            }
            else -> {
            }
        }
    }

    override fun refreshParentState() {
        if (parent is MenusActivity) {
            (parent as MenusActivity).let {
                it.setHamburgerVisible(true)
                it.setBack(true)
                it.setBackTextVisible(true)
                it.setHamburgerBlack(false)
                it.setHome(true)
            }
        }
    }

    /**
     * Does nothing until the summary has arrived. Level clicks are recognised by equality against
     * the entries of family 0.
     */
    override fun onFilterClick(category: Category) {
        mSummary?.familyFilters?.get(0)?.let { familyFilter ->
            val isNotPlayed = binding.commentedFilterNotPlayedSwitch.isChecked
            val isNotSucceeded = binding.commentedFilterFailedSwitch.isChecked
            var levelFilter: Category? = null
            for (cat in familyFilter.filters) {
                if (category == cat) {
                    levelFilter = category
                }
            }
            if (levelFilter != null) {
                CommentedDealManager.addRemoveLevelFilter(levelFilter)
            }
            else {
                // The two switches cannot both be on. The tapped switch has already flipped, so if
                // both are checked the other one is turned off. For example, with failed on,
                // tapping not-played gives both checked, failed is toggled off, and the manager
                // gets (true, false).
                if (category.key == "notPlayed") {
                    if (isNotPlayed && isNotSucceeded) {
                        binding.commentedFilterFailedSwitch.toggle()
                    }
                    CommentedDealManager.setSwitchFilter(binding.commentedFilterNotPlayedSwitch.isChecked, binding.commentedFilterFailedSwitch.isChecked)
                }
                else if (category.key == "notSucceeded") {
                    if (isNotPlayed && isNotSucceeded) {
                        binding.commentedFilterNotPlayedSwitch.toggle()
                    }
                    CommentedDealManager.setSwitchFilter(binding.commentedFilterNotPlayedSwitch.isChecked, binding.commentedFilterFailedSwitch.isChecked)
                }
                else {
                    CommentedDealManager.addRemoveFilter(category)
                }
            }
            // The manager flags copy the final switch states after any toggling.
            CommentedDealManager.notPlayed = binding.commentedFilterNotPlayedSwitch.isChecked
            CommentedDealManager.notSucceeded = binding.commentedFilterFailedSwitch.isChecked
            // The loader appears at once, but the request is debounced: each click cancels the
            // pending runnable and posts a new one 1000 ms later, so a burst of clicks leads to
            // one request a second after the last click.
            showLoading(true)
            if (clickRunnable != null) clickHandler.removeCallbacks(clickRunnable!!)
            clickRunnable = Runnable {
                // Cleared before the call, so onResume does not post a request that has already
                // run.
                clickRunnable = null
                callDealsFiltered()
            }
            clickHandler.postDelayed(clickRunnable!!, 1000)
        }
    }

    private fun showLoading(state: Boolean) {
        // In landscape the parent CommentedDealFragment shows the loader. In portrait the see
        // button and the loader swap places, and invisible keeps the layout space they take up.
        if (isLandscape) {
            val parent = parentFragment
            if (parent is CommentedDealFragment) {
                parent.showListLoader(state)
            }
        }
        else {
            if (state) {
                binding.commentedFilterSeeButton.invisible()
                binding.commentedFilterLoader.show()
            }
            else {
                binding.commentedFilterSeeButton.show()
                binding.commentedFilterLoader.invisible()
            }
        }
    }
}
