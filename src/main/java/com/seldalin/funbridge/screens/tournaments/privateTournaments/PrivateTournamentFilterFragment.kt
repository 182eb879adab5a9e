/*
 * Shows the filter families of the private tournaments summary, and fetches that summary only when
 * PrivateFilterManager has none cached. Each tap toggles a filter in PrivateFilterManager at once,
 * redraws the list, and restarts a one-second timer. When the timer ends, a count request goes out
 * with the current search and filters. Server replies come back as messages to onHandle, which
 * either stores the summary or writes the count into the see button. Both see controls only call
 * cancel.
 */
package com.seldalin.funbridge.screens.tournaments.privateTournaments

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentPrivateTournamentFilterBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetPrivateTournamentsResponse
import com.seldalin.funbridge.responses.GetPrivateTournamentsSummaryResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.tournaments.privateTournaments.adapter.PrivateFilterAdapter
import com.seldalin.funbridge.show
import java.io.Serializable

/**
 * Phone form of the private tournaments filter (tablets use PrivateFilterDialogFragment): the
 * filter families of the summary, each tap counting the matching tournaments after a 1 s pause.
 * The filters live in PrivateFilterManager; "see" goes back to the home, which reloads with them.
 */
class PrivateTournamentFilterFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
    PrivateFilterAdapter.OnFilterClickListener {

    private val binding: FragmentPrivateTournamentFilterBinding by FragmentViewBindingDelegate(
        FragmentPrivateTournamentFilterBinding::class.java, this)

    private var mAdapter: PrivateFilterAdapter? = null
    /**
     * A main-looper handler, so the delayed count request runs on the UI thread. clickRunnable
     * holds the pending request so that a newer tap or onPause can remove it.
     */
    private val clickHandler = Handler(Looper.getMainLooper())
    private var clickRunnable: Runnable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        global = inflater.inflate(R.layout.fragment_private_tournament_filter, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.privateFilterLoader.hide()
        // A summary kept in PrivateFilterManager from an earlier opening builds the list at once.
        // Otherwise the summary is fetched and the list is built when the reply arrives.
        PrivateFilterManager.summary?.let { setAdapter(it) } ?: callSummary()
        binding.privateFilterReset.also {
            it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // Reset clears every filter and restores the bare label with no count; it sends no
            // count request.
            it.setOnClickListener {
                binding.privateFilterSeeButton.text = getString(R.string.Voir)
                PrivateFilterManager.clearFilters()
                mAdapter?.notifyDataSetChanged()
            }
        }
        binding.privateFilterSeeButton.setOnClickListener { cancel() }
        binding.privateFilterSeeButtonBackground.setOnClickListener { cancel() }
    }

    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
    }

    override fun onPause() {
        parent.unregisterHandleListener(this)
        // Drops a count request still waiting on its timer, so none is sent for a screen that is
        // no longer shown.
        clickRunnable?.let { clickHandler.removeCallbacks(it) }
        super.onPause()
    }

    override fun refreshParentState() {
        val parent = parent
        // Only a MenusActivity host gets its bar set for this screen.
        if (parent is MenusActivity) {
            parent.setHamburgerVisible(true)
            parent.setBack(true)
            parent.setBackTextVisible(true)
            parent.setHamburgerBlack(false)
            parent.setHome(true)
            parent.set_currentTab(SCREEN.PRIVATE_TOURNAMENT_FILTER)
        }
    }

    private fun setAdapter(summary: GetPrivateTournamentsSummaryResponse) {
        mAdapter = PrivateFilterAdapter(this, summary.familyFilters)
        binding.privateFilterRecycler.adapter = mAdapter
    }

    private fun callSummary() {
        splashON()
        val bundle = Bundle().apply { putString("sessionId", CurrentSession.getSessionID()) }
        Communicator(false, bundle, handler, URL.Url.GETPRIVATETOURNAMENTSSUMMARY,
            INTERNAL_MESSAGES.GET_PRIVATE_TOURNAMENTS_SUMMARY, context,
            object : TypeReference<FbResponse<GetPrivateTournamentsSummaryResponse>>() {}).start()
    }

    /** Only the count (totalSize) of the reply is used. */
    private fun callTournamentsFiltered() {
        val bundle = Bundle().apply {
            putString("sessionId", CurrentSession.getSessionID())
            putInt("nbMax", 0)
            putInt("offset", 0)
            putString("search", PrivateFilterManager.search)
            // The search text is sent along with the filters, so the count covers both.
            putSerializable("filters", PrivateFilterManager.getFilterForServer() as Serializable)
        }
        Communicator(false, bundle, handler, URL.Url.GETPRIVATETOURNAMENTS,
            INTERNAL_MESSAGES.GET_PRIVATE_TOURNAMENTS, context,
            object : TypeReference<FbResponse<GetPrivateTournamentsResponse>>() {}).start()
    }

    /**
     * Example: three taps 300 ms apart send one request, one second after the third tap. The
     * loader stays on from the first tap until a count arrives.
     */
    override fun onFilterClick(familyKey: String, key: String) {
        binding.privateFilterLoader.show()
        PrivateFilterManager.addRemoveFilter(familyKey, key)
        mAdapter?.notifyDataSetChanged()
        clickRunnable?.let { clickHandler.removeCallbacks(it) }
        // isAdded guards against the timer firing after the fragment has been detached.
        clickRunnable = Runnable { if (isAdded) callTournamentsFiltered() }
        clickHandler.postDelayed(clickRunnable!!, 1000)
    }

    override fun onHandle(msg: Message) {
        // msg.what carries the ordinal of an INTERNAL_MESSAGES value; any other message falls to
        // the empty branch.
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.GET_PRIVATE_TOURNAMENTS_SUMMARY -> {
                // From Android 13 the typed getSerializable is used; older versions cast instead,
                // and a wrong type gives null.
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    msg.data.getSerializable("RSP", GetPrivateTournamentsSummaryResponse::class.java)
                else msg.data.getSerializable("RSP") as? GetPrivateTournamentsSummaryResponse
                response?.let {
                    PrivateFilterManager.summary = it
                    // The summary is cached even when the view is gone. The splash closes whether
                    // a summary arrived or not.
                    if (view != null) setAdapter(it)
                }
                splashOFF()
            }
            INTERNAL_MESSAGES.GET_PRIVATE_TOURNAMENTS -> {
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    msg.data.getSerializable("RSP", GetPrivateTournamentsResponse::class.java)
                else msg.data.getSerializable("RSP") as? GetPrivateTournamentsResponse
                // With no reply or no view, the loader stays shown. Otherwise the label becomes
                // the Voir text followed, in brackets, by totalSize and the TournamentsMin text.
                if (response != null && view != null) {
                    binding.privateFilterLoader.hide()
                    binding.privateFilterSeeButton.text = String.format("%s (%d %s)", getString(R.string.Voir),
                        response.totalSize, getString(R.string.TournamentsMin))
                }
            }
            else -> {}
        }
    }
}
