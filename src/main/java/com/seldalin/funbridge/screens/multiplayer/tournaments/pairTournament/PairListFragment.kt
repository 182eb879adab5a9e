/*
 * Displays the participants of one pair tournament, with a search box that filters the list on the
 * server. The tournament id comes from the fragment arguments. Each request is sent with a
 * Communicator and comes back as a Message to onHandle. onHandle copies the participants into the
 * list shared with the adapter and refreshes it. The handle listener is registered in onResume and
 * removed in onPause, so responses are only processed while the fragment is resumed. Tapping a
 * pair opens a dialog with both players, and tapping a player there opens that player's card.
 */
package com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentPairListBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.ListPairResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.adapter.PairListAdapter
import com.seldalin.funbridge.screens.popups.PlayerListDialogFragment
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.PairTournamentParticipant
import com.seldalin.funbridge.webservices.PlayerLight
import java.io.Serializable

class PairListFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener, PairListAdapter.OnPairClickListener, PlayerListDialogFragment.OnClickListener {

    private var _binding : FragmentPairListBinding? = null
    /**
     * Throws if used outside the span from onCreateView to onDestroy, when _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var mAdapter: PairListAdapter
    private lateinit var mPlayersPopup : PlayerListDialogFragment
    /**
     * The adapter gets this same list instance, so updates clear and refill it in place rather
     * than replacing it.
     */
    private val mList = mutableListOf<PairTournamentParticipant>()
    /**
     * Stays 0 if there are no arguments, because getLong returns 0 for a missing key.
     */
    private var mTournamentId : Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mTournamentId = it.getLong("tournamentId")
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPairListBinding.inflate(layoutInflater, container, false)
        global = binding.root
        return global
    }

    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first request uses an empty pattern, which loads the unfiltered list.
        callPairList()
        setHeader()
        binding.pairListSearch.addTextChangedListener(searchTextWatcher)
        mAdapter = PairListAdapter(this, mList)
        binding.pairListRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.pairListRecycler.adapter = mAdapter

        binding.pairListSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                binding.pairListSearchLayout.setBackgroundResource(R.drawable.stroke_double_green_rounded)
            else
                binding.pairListSearchLayout.setBackgroundResource(R.drawable.stroke_single_neutral200_rounded)

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * The header is rebuilt so that it picks up the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setHeader()
    }

    private fun setHeader() {
        val homeItem = Utils.getHomeItem(CurrentSession.home, 41)
        binding.pairListHeader.initView(homeItem, false)
    }

    /**
     * The progress indicator is shown here and hidden again only when a
     * LIST_PAIR_TOURNAMENT_PARTICIPANTS message reaches onHandle.
     */
    private fun callPairList(search: String = "") {
        binding.pairListSearchProgress.show()
        val data = Bundle()
        data.putString("sessionId",CurrentSession.getSessionID())
        data.putString("pattern", search)
        data.putLong("tournamentId", mTournamentId)
        val c = Communicator(false, data, handler, URL.Url.LISTPAIRTOURNAMENTPARTICIPANTS, INTERNAL_MESSAGES.LIST_PAIR_TOURNAMENT_PARTICIPANTS, context, object : TypeReference<FbResponse<ListPairResponse>>() {})
        c.start()
    }

    override fun onHandle(msg: Message) {
        // msg.what is used as an ordinal into INTERNAL_MESSAGES, so an out-of-range value throws.
        val eInternalMessage: INTERNAL_MESSAGES = INTERNAL_MESSAGES.values()[msg.what]
        when (eInternalMessage) {
            INTERNAL_MESSAGES.LIST_PAIR_TOURNAMENT_PARTICIPANTS -> {
                binding.pairListSearchProgress.hide()
                val data = msg.data
                // API 33 and later use the typed getSerializable, and older versions use a safe
                // cast. If the payload is missing or has the wrong type, the method returns early
                // and leaves the list as it was.
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    data.getSerializable("RSP", ListPairResponse::class.java)
                                }
                                else {
                                    @Suppress("DEPRECATION")
                                    data.getSerializable("RSP") as? ListPairResponse
                                } ?: return
                // The title and total are only rewritten when no search text is entered, so a
                // filtered result does not overwrite the header count.
                if (binding.pairListSearch.text!!.length == 0) {
                    binding.pairListHeader.setTitle("${getString(R.string.pairList)} (${response.totalParticipants})")
                }
                // Each response replaces the whole list, so results from an earlier search never
                // linger.
                mList.clear()
                mList.addAll(response.participants)
                mAdapter.notifyDataSetChanged()
            }
            else -> {}
        }
    }

    override fun onPause() {
        // Unregistering before super.onPause stops any later message from touching a paused
        // fragment.
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    override fun refreshParentState() {
        // Only a MenusActivity parent gets its toolbar state set, and any other parent is left
        // unchanged.
        if (parent is MenusActivity) {
            val ma = parent as MenusActivity
            ma.setHamburgerVisible(true)
            ma.setBack(true)
            ma.setBackTextVisible(true)
            ma.setHamburgerBlack(false)
            ma.setHome(false)
            ma._currentTab = SCREEN.PAIR_LIST
        }
    }

    // Runs the search one second after the last keystroke
    private val searchTextWatcher = object : TextWatcher {
        // Holds the pending search so that the next keystroke can cancel it, which debounces
        // typing.
        private var workRunnable: Runnable? = null
        private var handler = Handler(Looper.getMainLooper())

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            workRunnable?.let { handler.removeCallbacks(it) }
            workRunnable = Runnable {
                // The runnable may fire after the fragment is detached or its view is destroyed,
                // so it does nothing in that case.
                if (!isAdded || _binding == null) return@Runnable
                // Text is checked after the delay. For example, "abc" shows the four-character
                // warning, "abcd" searches for "abcd", and clearing the box reloads the full list.
                when {
                    (s.length >= 4) -> {
                        callPairList(s.toString())
                    }
                    (s.length in 1..3) -> {
                        toast(getString(R.string.quatrecharacteresmini))
                    }
                    (s.isEmpty()) -> {
                        callPairList()
                    }
                }
            }
            // Each change restarts the one-second wait, so only the last change within a second
            // triggers a search.
            handler.postDelayed(workRunnable!!, 1000L)
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    override fun onPairClick(pair: PairTournamentParticipant) {
        // The dialog always receives exactly two entries, the pair's player and then its partner.
        val aPlayerList : MutableList<PlayerLight> = mutableListOf(pair.player, pair.partner)
        mPlayersPopup = PlayerListDialogFragment.newInstance(aPlayerList as Serializable)
        mPlayersPopup.show(childFragmentManager,"player_list_popup")
    }

    override fun onPlayerClick(playerId: Long, pseudo: String) {
        // Passes the id and pseudo from the dialog straight to the inherited ouvrirCarteDeVisite.
        ouvrirCarteDeVisite(playerId, pseudo)
    }
}
