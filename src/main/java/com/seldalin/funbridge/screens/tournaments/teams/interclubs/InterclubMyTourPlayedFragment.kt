/*
 * Lists the player's own tournaments from one archive category and lets them reopen or start one.
 * On view creation it sends an archives request through a Communicator whose reply is posted to
 * the parent activity's handler. That reply reaches onHandle only while the fragment is resumed
 * and registered; onHandle then fills the adapter and wires the row tap. A tap on an archive with
 * played deals opens that archive on its last deal; otherwise it sends a play request, and that
 * reply starts the game activity with the returned table tournament. Both requests turn the splash
 * on, and both reply branches turn it off.
 */
package com.seldalin.funbridge.screens.tournaments.teams.interclubs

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
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.HeaderView
import com.seldalin.funbridge.webservices.TournamentArchive

class InterclubMyTourPlayedFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener {

    /**
     * Created once per fragment instance, so it keeps its rows and tap handler when only the view
     * is rebuilt.
     */
    private var mAdapter = InterclubMyTourAdapter()
    /**
     * Last archives reply; stays null until the first reply with a readable response arrives.
     */
    private var mArchiveResponse: GetTournamentArchivesResponse? = null

    override fun onResume() {
        super.onResume()
        // Registration here and removal in onPause mean handler messages reach onHandle only
        // between these two calls.
        this.parent.registerHandleListener(this)
    }

    override fun onPause() {
        this.parent.unregisterHandleListener(this)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    // -----------------------------------------------------------
    //
    // android management
    //
    // -----------------------------------------------------------
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        global = inflater.inflate(R.layout.fragment_interclub_my_tour_played, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The archives reply is not returned here; it comes back as a GET_TOURNAMENT_ARCHIVES
        // message to onHandle.
        callArchives()

        initHeader()

        val recycler = global.findViewById<RecyclerView>(R.id.interclub_my_tour_recycler)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = mAdapter
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the header on configuration change, because its content is set up in code and
        // not only in the layout.
        initHeader()
    }

    // -----------------------------------------------------------
    //
    // locals management
    // Inith et refresh
    //
    // -----------------------------------------------------------
    private fun initHeader() {
        val currentHome = CurrentSession.home
        val menuID = 49
        // The header content is the home entry with this ID, taken from the current session's
        // home.
        val item = Utils.getHomeItem(currentHome, menuID)
        val homeHeaderView = global.findViewById<HeaderView>(R.id.iobc_home_header)
        homeHeaderView.initView(item)
    }
    // -----------------------------------------------------------
    // override methods
    // -----------------------------------------------------------
    override fun refreshParentState() {
        val parent = this.parent
        // Toolbar state is only set when the parent is a MenusActivity; under any other parent
        // this does nothing.
        if (parent is MenusActivity) {
            parent.setHamburgerVisible(true)
            parent.setBack(true)
            parent.setBackTextVisible(true)
            parent.setHamburgerBlack(false)
            parent.setHome(true)
            parent._currentTab = SCREEN.INTERCLUB_TOUR_PLAYED
        }
    }

    // -----------------------------------------------------------
    //
    // Webservice methodes
    //
    // -----------------------------------------------------------
    private fun callArchives() {
        splashON()
        val dataToSend = Bundle()
        dataToSend.putString("sessionId", CurrentSession.getSessionID())
        // Asks for this category from offset 0 with count 100, so at most 100 archives are shown
        // and no further page is requested.
        val CATEOGORY_MY_TOUR = 38L
        dataToSend.putLong("categoryID", CATEOGORY_MY_TOUR)
        dataToSend.putInt("offset", 0)
        dataToSend.putInt("count", 100)
        val communicator = Communicator(
            false,
            dataToSend,
            this.parent.handler,
            URL.Url.GETTOURNAMENTARCHIVES,
            INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES,
            activity,
            object : TypeReference<FbResponse<GetTournamentArchivesResponse>>() {})
        communicator.start()
    }

    private fun callPlayTournament() {
        splashON()
        val dataToSend = Bundle()
        dataToSend.putString("sessionId", CurrentSession.getSessionID())
        // Convention settings come from shared preferences; unset keys are sent as 0 or an empty
        // string.
        val sharedPreferences = requireActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
        dataToSend.putInt("conventionProfil", sharedPreferences.getInt("convention", 0))
        dataToSend.putString("conventionValue", sharedPreferences.getString("conventionFreeProfile", ""))
        dataToSend.putInt("cardsConventionProfil", sharedPreferences.getInt("cardsConventionProfile", 0))
        dataToSend.putString("cardsConventionValue", sharedPreferences.getString("cardsConvValue", ""))
        val communicator = Communicator(
            false,
            dataToSend,
            this.parent.handler,
            URL.Url.PLAYINTERCLUBTOURNAMENT,
            INTERNAL_MESSAGES.PLAY_TEAM_TOURNAMENT,
            activity,
            object : TypeReference<FbResponse<PlayTournamentResponse>>() {})
        communicator.start()
    }

    // -----------------------------------------------------------
    //
    // Handle
    //
    // -----------------------------------------------------------
    override fun onHandle(msg: Message?) {
        // msg.what is used as an index into the enum's values, so a null message or an index out
        // of range throws here.
        val immsg = INTERNAL_MESSAGES.values()[msg!!.what]
        when (immsg) {
            INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES -> {
                splashOFF()
                val bundle = msg.data
                // From API 33 the typed getSerializable is used; older versions cast with as?,
                // which gives null for a missing or wrong-typed value.
                val response: GetTournamentArchivesResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("RSP", GetTournamentArchivesResponse::class.java)
                } else {
                    @Suppress("DEPRECATION") bundle.getSerializable("RSP") as? GetTournamentArchivesResponse
                }
                mArchiveResponse = response
                // A null response leaves the list as it was, while the splash is still turned off
                // above.
                if(mArchiveResponse != null) {
                    mAdapter.setList(mArchiveResponse!!.archives)
                    // The tap handler is installed on every successful reply and routes taps to
                    // onTournamentClick below.
                    mAdapter.setOnTournamentClick {
                        onTournamentClick(it)
                    }
                }
            }
            INTERNAL_MESSAGES.PLAY_TEAM_TOURNAMENT -> {
                val b = msg.data
                val response: PlayTournamentResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    b.getSerializable("RSP", PlayTournamentResponse::class.java)
                } else {
                    @Suppress("DEPRECATION") b.getSerializable("RSP") as? PlayTournamentResponse
                }
                // With no response or no table tournament, no game is started, but the splash is
                // still turned off below.
                response?.let { rsp ->
                    val td = rsp.tableTournament
                    if (td != null) {
                        val game1 = Utils.getIntentForGameActivity(activity)
                        game1.putExtra("tableTournament", td)
                        game1.putExtra("isFromResults", false)
                        game1.putExtra("isFromArchives", false)
                        // The game activity is started with request code 42 and flags showing it
                        // comes from neither results nor archives.
                        startActivityForResult(game1, 42)
                    }
                }
                // Runs on both paths, including when no game was started.
                this.parent.splashOFF()
            }
            else -> {}
        }
    }

    // -----------------------------------------------------------
    //
    // Custom
    //
    // -----------------------------------------------------------
    private fun onTournamentClick(tournamentArchive: TournamentArchive) {
        // Already started: open the archive on the last played deal, otherwise start playing
        if (tournamentArchive.listPlayedDeals.size > 0) {
            // With three played deals, the archive opens on the one at index 2, the last in the
            // list.
            goToTournamentArchive(
                true,
                tournamentArchive.categoryID.toInt(),
                tournamentArchive.resultType,
                tournamentArchive.tournamentID,
                tournamentArchive.listPlayedDeals[tournamentArchive.listPlayedDeals.size - 1])
        } else {
            // An archive with no played deals sends the play request; its reply is handled in the
            // PLAY_TEAM_TOURNAMENT branch of onHandle.
            callPlayTournament()
        }
    }

} // end of class
