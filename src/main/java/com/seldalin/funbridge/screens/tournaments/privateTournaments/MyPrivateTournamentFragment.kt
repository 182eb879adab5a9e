/*
 * Shows the player's own private tournaments in two card sections, running and upcoming, next to a
 * card that opens tournament creation when allowed. Each resume registers the fragment as a handle
 * listener on its parent and starts a server request. The reply comes back through onHandle, which
 * hands the list to setData to sort, split and redraw. The two adapters wrap the fragment's own
 * lists, so setData changes those lists in place and then notifies the adapters. initViews
 * rebuilds views and adapters both after creation and on each configuration change.
 */
package com.seldalin.funbridge.screens.tournaments.privateTournaments

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CachePrivateTournamentsSummary
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.tournaments.privateTournaments.adapter.MyPrivateTournamentAdapter
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.PrivateTournament
import java.io.Serializable

class MyPrivateTournamentFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
    MyPrivateTournamentAdapter.OnMyTournamentPrivateClickListener {
    //View
    /** Create Cell */
    private lateinit var myPrivateTournamentCreateCv: CardView
    /** In Progress Cell */
    private lateinit var myPrivateTournamentInProgressCv: CardView
    /**
     * Lists the tournaments whose isRunning check passes at the current server time.
     */
    private lateinit var myPrivateTournamentInProgressRv: RecyclerView
    /** In Coming Cell */
    private lateinit var myPrivateTournamentComingCv: CardView
    private lateinit var myPrivateTournamentComingRv: RecyclerView

    //Adapter
    private var tournamentsInProgressAdapter: MyPrivateTournamentAdapter? = null
    private var tournamentsComingAdapter: MyPrivateTournamentAdapter? = null

    //List
    private val tournamentInProgressList: ArrayList<PrivateTournament> = ArrayList()
    private val tournamentComingList: ArrayList<PrivateTournament> = ArrayList()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        global = inflater.inflate(R.layout.fragment_my_private_tournament, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Init view
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Replies reach onHandle only between this registration and the one removed in onStop, and
        // the list is fetched again on every resume.
        parent.registerHandleListener(this)
        callGetMyPrivateTournaments()
    }

    override fun onStop() {
        super.onStop()
        parent.unregisterHandleListener(this)
    }

    // Update titlebar
    override fun refreshParentState() {
        // The local copy lets the type check below smart-cast, which a property read would not
        // allow.
        val parent = parent
        if (parent is MenusActivity) {
            parent.setBackTextVisible(true)
            parent.setHamburgerVisible(true)
            parent.setBack(true)
            parent.setHamburgerBlack(false)
            parent.setHome(true)
            parent._currentTab = SCREEN.PRIVATE_TOURNAMENTS_MY
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the layout in place: old child views are removed, a fresh layout is inflated
        // into the same container, and initViews rebinds the views with new adapters over the same
        // lists, so already loaded tournaments stay in them.
        val myFragmentView = view as ViewGroup?
        myFragmentView?.let {
            it.removeAllViewsInLayout()
            global = layoutInflater.inflate(R.layout.fragment_my_private_tournament, it, false)
            it.addView(global)
            initViews()
        }
    }

    private fun initViews(){
        //Create
        myPrivateTournamentCreateCv = global.findViewById(R.id.my_private_tournament_create_cv)
        myPrivateTournamentInProgressCv = global.findViewById(R.id.my_private_tournament_in_progress_cv)
        myPrivateTournamentInProgressRv = global.findViewById(R.id.my_private_tournament_in_progress_rv)
        myPrivateTournamentComingCv = global.findViewById(R.id.my_private_tournament_coming_cv)
        myPrivateTournamentComingRv = global.findViewById(R.id.my_private_tournament_coming_rv)

        //Click Listener
        myPrivateTournamentCreateCv.setOnClickListener {
            // The limit is checked before the create permission, so a player at the limit gets the
            // limit message even when creation is also not allowed.
            if(CachePrivateTournamentsSummary.hasReachedMaxNumberOfTournament()){
                Utils.popupInfo(activity, getString(R.string.privateTournamentLimitReached))
            }else{
                if(CachePrivateTournamentsSummary.isAllowedToCreateTournaments())
                    switchToScreen(SCREEN.PRIVATE_TOURNAMENTS_CREATE, Bundle())
                else
                    Utils.popupInfo(activity, getString(R.string.playerCannotCreateTournament))
            }
        }

        //Setup Adapter
        tournamentsInProgressAdapter = MyPrivateTournamentAdapter(
            tournamentInProgressList,
            true,
            this
        )
        // The two adapters differ only in their list and the boolean flag, true here and false for
        // the upcoming one, and both report clicks back to this fragment.
        myPrivateTournamentInProgressRv.adapter = tournamentsInProgressAdapter
        tournamentsComingAdapter = MyPrivateTournamentAdapter(
            tournamentComingList,
            false,
            this
        )
        myPrivateTournamentComingRv.adapter = tournamentsComingAdapter
    }

    private fun setData(myPrivateTournaments: List<PrivateTournament>?){
        // Clearing both lists first means a null or empty reply leaves both sections empty and
        // hidden.
        tournamentInProgressList.clear()
        tournamentComingList.clear()

        // Sorting before splitting keeps each section in ascending start order. For example, start
        // dates 3, 1 and 2 with only 1 running give in-progress [1] and upcoming [2, 3]. A null
        // list skips the loop.
        myPrivateTournaments?.sortedBy { it.startDate }?.forEach {
            if(it.isRunning(CurrentSession.getServerTime()))
                tournamentInProgressList.add(it)
            else
                tournamentComingList.add(it)
        }

        //update Rv
        tournamentsInProgressAdapter?.notifyDataSetChanged()
        tournamentsComingAdapter?.notifyDataSetChanged()

        // A section's card is hidden when its list is empty, so with no tournaments both list
        // cards are gone.
        myPrivateTournamentInProgressCv.visibility = if(tournamentInProgressList.isEmpty()) View.GONE else View.VISIBLE
        myPrivateTournamentComingCv.visibility = if(tournamentComingList.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun callGetMyPrivateTournaments() {
        //Splash ON
        splashON()

        // Stops when the fragment is not attached, since the request needs the fragment's context.
        if (!isAdded) return
        val inputParameters = Bundle()
        inputParameters.putString("sessionId", CurrentSession.getSessionID())

        // onHandle matches the reply on GET_PLAYER_PRIVATE_TOURNAMENTS and reads the list from the
        // RSP key. The TypeReference tells the Jackson deserializer to build a nullable list of
        // PrivateTournament.
        Communicator(
            false, inputParameters, handler,
            URL.Url.GETPLAYERPRIVATETOURNAMENTS,
            INTERNAL_MESSAGES.GET_PLAYER_PRIVATE_TOURNAMENTS,
            context,
            object : TypeReference<FbResponse<List<PrivateTournament>?>?>() {}
        ).start()
    }

    /**
     * Opens the create screen with the tournament under the key "tournament". The create card
     * opens the same screen with an empty bundle.
     */
    override fun onModifyClick(privateTournament: PrivateTournament) {
        val screen = SCREEN.PRIVATE_TOURNAMENTS_CREATE
        val bundle = Bundle()
        bundle.putSerializable("tournament", privateTournament)
        switchToScreen(screen, bundle)
    }

    /**
     * Opens the details screen, passing the tapped tournament under the same key as onModifyClick.
     */
    override fun onCellClick(privateTournament: PrivateTournament) {
        val screen = SCREEN.PRIVATE_TOURNAMENTS_DETAILS
        val bundle = Bundle()
        bundle.putSerializable("tournament", privateTournament)
        switchToScreen(screen, bundle)
    }

    /** Handler */
    override fun onHandle(msg: Message) {
        // msg.what is used as an index into the INTERNAL_MESSAGES values, so it must be a valid
        // ordinal or the lookup throws. Other messages are ignored.
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.GET_PLAYER_PRIVATE_TOURNAMENTS -> {
                val data = msg.data
                // From API 33 the typed getSerializable overload is used. Both branches cast the
                // result unchecked to the list type.
                val myPrivateTournaments: List<PrivateTournament>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializable("RSP", Serializable::class.java) as List<PrivateTournament>?
                } else {
                    data.getSerializable("RSP") as List<PrivateTournament>?
                }
                setData(myPrivateTournaments)
                // The splash goes off only after setData has refreshed both sections.
                splashOFF()
            }
            else -> {}
        }
    }

}
