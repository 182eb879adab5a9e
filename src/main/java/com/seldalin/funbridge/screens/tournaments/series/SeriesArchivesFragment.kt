/*
 * Shows a paged list of one category's tournament archives and lets the user open a past result or
 * start a tournament from it. Every onResume clears the list, resets the offset and requests the
 * first page through a Communicator. Replies come back as messages to onHandle, which is
 * registered with the parent activity from onResume until onPause. Scrolling to the last row asks
 * for the next page, with isLoading and totalSize limiting when that happens. Tapping a row either
 * sends a play request, whose reply starts the game activity, or switches to the result screen.
 */
package com.seldalin.funbridge.screens.tournaments.series

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetTournamentArchivesResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.tournaments.series.adapter.archives.SerieArchivesAdapter
import com.seldalin.funbridge.screens.tournaments.series.adapter.archives.SerieArchivesListener
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.buttons.FBFloatingActionButton
import com.seldalin.funbridge.webservices.TournamentArchive

class SeriesArchivesFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
    SerieArchivesListener {
    /**
     * Stays null until initView runs; initView builds a new adapter on each call, always over the
     * same serieArchivesList.
     */
    private var serieArchivesAdapter: SerieArchivesAdapter? = null
    private lateinit var seriesArchiveRv: RecyclerView
    private lateinit var goToTopBtn: FBFloatingActionButton

    /**
     * The adapter reads this list directly, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private val serieArchivesList = mutableListOf<TournamentArchive>()

    /**
     * Offset sent with the next archives request; after each accepted page it equals the list
     * size, e.g. 60 after two pages of 30.
     */
    private var currentOffset = 0
    /**
     * Total reported by the server; it starts at 0, so scroll paging stays off until the first
     * reply arrives.
     */
    private var totalSize = 0
    private var isLoading = false
    /**
     * Remains -1 when the arguments carry no "categoryID"; it is sent with every request and also
     * selects the play URL and message.
     */
    private var categoryID: Long = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        global = inflater.inflate(R.layout.fragment_series_archives, container, false)

        arguments?.let {
            if (it.containsKey("categoryID")) {
                categoryID = it.getLong("categoryID")
            }
        }
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()

        // Pairs with the unregister call in onPause.
        parent.registerHandleListener(this)

        // Each resume reloads from scratch, so the list and offset are reset before the first page
        // is requested.
        serieArchivesList.clear()
        serieArchivesAdapter?.notifyDataSetChanged()

        currentOffset = 0
        splashON()
        callRequestArchivesList()
    }

    override fun onPause() {
        super.onPause()
        parent.unregisterHandleListener(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This local shadows the activity field parent and refers to the fragment's root view.
        val parent = view as ViewGroup?
        if (parent != null) {
            // The layout is rebuilt in place; initView then attaches a new adapter to the same
            // list, so the loaded rows are kept.
            parent.removeAllViewsInLayout()
            global =
                layoutInflater.inflate(R.layout.fragment_series_archives, parent, false)
            parent.addView(global)
            initView()
        }
    }


    override fun refreshParentState() {
        if (this.parent is MenusActivity) {
            val activity = this.parent as MenusActivity
            activity.setBackTextVisible(true)
            activity.setHamburgerVisible(true)
            activity.setBack(true)
            activity.setHamburgerBlack(false)
            activity.setHome(true)
            activity.set_currentTab(SCREEN.SERIES_ARCHIVES)
        }
    }

    private fun initView() {
        seriesArchiveRv = global.findViewById(R.id.series_archives_rv)
        goToTopBtn = global.findViewById(R.id.series_archives_go_to_top_btn)

        serieArchivesAdapter = SerieArchivesAdapter(serieArchivesList, this)

        seriesArchiveRv.adapter = serieArchivesAdapter;

        // Each scroll refreshes the go-to-top button and may fetch the next page.
        seriesArchiveRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateScrollButtons()
                // Paging stops once the list holds totalSize items, and isLoading prevents a
                // second request while one is in flight.
                if (isAdded && !isLoading && totalSize > serieArchivesList.size) {
                    val layoutManager = seriesArchiveRv.getLayoutManager() as LinearLayoutManager
                    val visibleItemCount = layoutManager.getChildCount()
                    val totalItemCount = layoutManager.getItemCount()
                    val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
                    // True when the last row is on screen, e.g. first visible 24 plus 6 children
                    // equals 30 items, so the next page is requested.
                    if (pastVisibleItems + visibleItemCount == totalItemCount) {
                        isLoading = true
                        callRequestArchivesList()
                        log("call next")
                    }
                }
            }
        })
    }

    private fun updateScrollButtons() {
        val layoutManager = seriesArchiveRv.getLayoutManager() as LinearLayoutManager

        val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
        // The button is hidden only while the first row is visible.
        goToTopBtn.visibility = (if (firstVisibleItemPosition == 0) View.GONE else View.VISIBLE)
        goToTopBtn.invalidate()
        // The click listener is reset on every call; each time it does the same thing.
        goToTopBtn.setOnClickListener {
            onBtnGoToTopClicked()
        }
    }

    private fun onBtnGoToTopClicked() {
        seriesArchiveRv.smoothScrollToPosition(0)
        updateScrollButtons()
    }

    private fun callRequestArchivesList() {
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putLong("categoryID", categoryID)
        bundle.putInt("offset", currentOffset)
        // Page size comes from the companion object.
        bundle.putInt("count", count)

        // The reply is delivered to handler as GET_TOURNAMENT_ARCHIVES and processed in onHandle.
        val communicator = Communicator(
            false, bundle, handler, URL.Url.GETTOURNAMENTARCHIVES,
            INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES, context,
            object : TypeReference<FbResponse<GetTournamentArchivesResponse>>() {}
        )
        communicator.start()
    }

    private fun goToResumeTournament(tournament: TournamentArchive) {
        val bundle = Bundle()

        // The tournament ID is stored in CurrentSession, not in the bundle.
        CurrentSession.resultScreenTournamentIDstr = tournament.tournamentID
        bundle.putLong("categoryID", categoryID)
        bundle.putInt("resultType", tournament.resultType)
        bundle.putBoolean("isFromArchives", true)
        parent.switchContent(SCREEN.RESULT_SCREEN, bundle)
    }

    private fun playTournament() {
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        // Convention settings come from shared preferences, with 0 or an empty string when a key
        // is missing.
        val prefs = requireContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
        bundle.putInt("conventionProfil", prefs.getInt("convention", 0))
        bundle.putString("conventionValue", prefs.getString("conventionFreeProfile", ""))
        bundle.putInt("cardsConventionProfil", prefs.getInt("cardsConventionProfile", 0))
        bundle.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""))

        // URL and reply message are both chosen from categoryID.
        val communicator = Communicator(
            false, bundle, handler,
            URL.getTournamentPlayUrlForCategory(categoryID),
            INTERNAL_MESSAGES.getImForCategory(categoryID),
            context, object : TypeReference<FbResponse<PlayTournamentResponse>>() {})
        communicator.start()
    }

    override fun onClickTournament(tournamentArchive: TournamentArchive) {
        // Plays when there is no played-deals list, or when a multi-deal tournament has no played
        // deals. A one-deal tournament with an empty list opens the result screen instead.
        if ((tournamentArchive.listPlayedDeals == null)
            || ((tournamentArchive.countDeal > 1) && (tournamentArchive.listPlayedDeals.size == 0))
        ) {
            playTournament()
        }
        else {
            goToResumeTournament(tournamentArchive)
        }
    }

    override fun onHandle(msg: Message?) {
        val msgEnum: INTERNAL_MESSAGES
        // msg.what is used as an index into INTERNAL_MESSAGES.values(), so it must be a valid
        // ordinal and msg must not be null.
        msgEnum = INTERNAL_MESSAGES.values()[msg!!.what]
        when (msgEnum) {
            INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES -> {
                val data = msg.data
                var response: GetTournamentArchivesResponse? = null
                // From API 33 the typed getSerializable overload is used; older versions cast with
                // as?, which gives null on a type mismatch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    response = data.getSerializable(
                        "RSP",
                        GetTournamentArchivesResponse::class.java
                    )
                } else {
                    response = data.getSerializable("RSP") as? GetTournamentArchivesResponse
                }
                if (response != null) {
                    if (response.archives != null) {
                        totalSize = response.totalSize
                        // A page whose offset differs from currentOffset is dropped, e.g. a late
                        // reply for offset 30 arriving after onResume reset the offset to 0.
                        if (response.offset == currentOffset) {
                            val tmpSerieArchivesList = response.archives
                            serieArchivesList.addAll(tmpSerieArchivesList)
                            currentOffset = serieArchivesList.size
                        }
                    }
                }
                // Runs even when the response is null, so the splash closes and isLoading clears
                // after a failed request.
                serieArchivesAdapter?.notifyDataSetChanged()
                splashOFF()
                isLoading = false
            }

            INTERNAL_MESSAGES.PLAY_TOURNAMENT_SERIE2-> {
                val data = msg.data
                var response: PlayTournamentResponse? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    response =
                        data.getSerializable("RSP", PlayTournamentResponse::class.java)
                } else {
                    response = data.getSerializable("RSP") as? PlayTournamentResponse
                }
                if (response != null) {
                    if (response.tableTournament != null) {
                        // Only a response that includes a tableTournament starts the game
                        // activity, with the table passed as a Serializable extra.
                        val intent = Utils.getIntentForGameActivity(context)

                        intent.putExtra(
                            "tableTournament",
                            response.tableTournament as java.io.Serializable
                        )
                        intent.putExtra("isFromResults", false)
                        intent.putExtra("isFromArchives", false)
                        startActivityForResult(intent, 42)
                    }
                }
                splashOFF()
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Number of archives requested per page.
         */
        private var count = 30
    }
}
