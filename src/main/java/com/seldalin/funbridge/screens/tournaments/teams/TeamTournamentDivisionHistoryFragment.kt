/*
 * Shows a team's division history: a sub-header with the team name, division icon and flag, and a
 * paged RecyclerView of DivisionHistory entries. While resumed, the fragment is registered as a
 * handle listener on the parent FunBridgeActivity and reloads page 0. Pulling the
 * SwipyRefreshLayout asks for the next page, starting at the adapter's item count. Replies come
 * back through onHandle as GET_DIVISION_HISTORY messages: a reply with offset 0 empties
 * divisionList first, each reply appends its entries, and pulling stays enabled only while fewer
 * items than totalSize are shown.
 */
package com.seldalin.funbridge.screens.tournaments.teams

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheDrapeau
import com.seldalin.funbridge.cache.CacheTeamSummary
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetDivisionHistoryResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.tournaments.teams.adapter.divisionhistory.TeamTournamentDivisionHistoryAdapter
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.DivisionHistory
import com.seldalin.funbridge.webservices.Team
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayout
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayoutDirection

import java.util.ArrayList

class TeamTournamentDivisionHistoryFragment:FunBridgeFragment(),FunBridgeActivity.OnHandleListener,
    SwipyRefreshLayout.OnRefreshListener{

    private lateinit var subHeaderDivisionIv:ImageView
    private lateinit var subHeaderTv:NexaBold
    private lateinit var subHeaderFlagIv:ImageView

    private lateinit var swipyRefreshLayout:SwipyRefreshLayout
    private lateinit var divisionHistoryRv:RecyclerView
    private var adapter:TeamTournamentDivisionHistoryAdapter?=null

    /**
     * Shared with the adapter by reference. initView builds a new adapter over this same list
     * after a configuration change, so loaded entries survive re-inflation.
     */
    private val divisionList:MutableList<DivisionHistory> = ArrayList()
    /**
     * Stays -1 until the first reply. When initView runs, itemCount 0 < -1 is false, so pulling is
     * disabled until data arrives.
     */
    private var totalSize:Int=-1
    /**
     * Set when a request is sent and overwritten by the reply's offset. onHandle compares it with
     * 0 to decide whether to clear the list.
     */
    private var offset:Int=0

    private var currentTeam:Team?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        global= inflater.inflate(R.layout.fragment_team_tournament_division_history,container,false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Team is read from the "team" argument. On older SDKs the safe cast yields null if
        // the stored value is not a Team.
        if (arguments!=null && requireArguments().containsKey("team")){
            val bundle=requireArguments()
            currentTeam=if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) bundle.getSerializable("team",Team::class.java)
            else bundle.getSerializable("team") as? Team
        }
        initView()
    }

    override fun refreshParentState() {
        if (parent is MenusActivity){
            val parent=parent as MenusActivity
            parent.setBackTextVisible(true)
            parent.setHamburgerVisible(true)
            parent.setBack(true)
            parent.setHamburgerBlack(false)
            parent.setHome(true)
            parent.set_currentTab(SCREEN.EQUIPES_DIVISION_HISTORY)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Replaces the hierarchy inside the same root: old children are removed, the layout is
        // inflated again, and initView re-binds every view and the adapter.
        val vg=view as ViewGroup?
        if (vg!=null){
            vg.removeAllViewsInLayout()
            global=layoutInflater.inflate(R.layout.fragment_team_tournament_division_history,vg,false)
            vg.addView(global)
            initView()
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The listener is registered before the request is started so that the reply reaches onHandle.
     * onPause removes it again.
     */
    override fun onResume() {
        super.onResume()
        (parent as FunBridgeActivity).registerHandleListener(this)
        // Re-requests the first page each time the screen comes back to the foreground.
        callGetDivisionHistory(0)
    }

    override fun onPause() {
        super.onPause()
        (parent as FunBridgeActivity).unregisterHandleListener(this)
    }

    /**
     * Initialise la vue avec les données de l'équipe courante
     */
    private fun initView(){
        subHeaderDivisionIv=global.findViewById(R.id.team_tournament_division_history_sub_header_division_iv)
        subHeaderTv=global.findViewById(R.id.team_tournament_division_history_sub_header_tv)
        subHeaderFlagIv=global.findViewById(R.id.team_tournament_division_history_sub_header_flag_iv)

        swipyRefreshLayout=global.findViewById(R.id.team_tournament_division_history_swipy_refresh_layout)
        divisionHistoryRv=global.findViewById(R.id.team_tournament_division_history_rv)

        // With no team argument, the header falls back to the cached team summary. Both !! throw
        // if that entry or its team is absent.
        var tmpteam=currentTeam
        if (tmpteam==null){
            tmpteam=CacheTeamSummary.get(12)!!.team!!
        }
        subHeaderTv.text=getString(R.string.team)+" : "+tmpteam.name
        subHeaderDivisionIv.setImageResource(Utils.getTeamDivisionResID(tmpteam.division))
        CacheDrapeau.loadBitmap(context,tmpteam.countryCode,subHeaderFlagIv)

        adapter= TeamTournamentDivisionHistoryAdapter(divisionList)
        divisionHistoryRv.adapter=adapter
        swipyRefreshLayout.setOnRefreshListener(this)
        updateSwipyRefreshLayoutState()
    }

    /**
     * Met à jour l'état du swipyRefreshLayout (il doit être activé seulement si la liste
     * n'est pas complete)
     */
    private fun updateSwipyRefreshLayoutState(){
        // Posted to the layout's message queue, so it runs after the current UI work. Pulling is
        // enabled when there is no adapter, or when itemCount < totalSize. For example, with
        // totalSize 120, 100 shown items keep it enabled and 120 disable it.
        swipyRefreshLayout.post {
            swipyRefreshLayout.isRefreshing=false
            var enabled=false
            adapter?.let {
                if (it.itemCount<totalSize){
                    enabled=true
                }
            }?:run{enabled=true}
            swipyRefreshLayout.isEnabled=enabled
        }
    }

    /**
     * Appel au WS GET_DIVISION_HISTORY
     * @param newOffset offset voulu pour la requete WS
     */
    private fun callGetDivisionHistory(newOffset:Int){
        offset=newOffset
        // The splash stays up until onHandle calls splashOFF for this request's reply.
        splashON()
        val bundle= Bundle()
        bundle.putString("sessionId",CurrentSession.getSessionID())
        // teamId is sent only when a team argument was given. Otherwise the request carries no
        // teamId, even though the header shows the cached team.
        currentTeam?.let {
            bundle.putString("teamId",it.ID)
        }
        bundle.putInt("offset",newOffset)
        bundle.putInt("nbMax",NB_MAX_RESULTS_PER_REQUEST)
        // The reply is delivered to the parent activity's handler with the GET_DIVISION_HISTORY
        // code that onHandle filters on. The Jackson TypeReference keeps the generic FbResponse
        // type for deserialization.
        val comm:Communicator<GetDivisionHistoryResponse> = Communicator<GetDivisionHistoryResponse>(false,
            bundle,
            (parent as FunBridgeActivity).handler,
            URL.Url.GETDIVISIONHISTORY,
            INTERNAL_MESSAGES.GET_DIVISION_HISTORY,
            activity as Context?,
            object : TypeReference<FbResponse<GetDivisionHistoryResponse>>() {})
        comm.start()
    }

    /**
     * Appel WS pour ajout de resultat à la liste
     */
    override fun onRefresh(direction: SwipyRefreshLayoutDirection?) {
        // The next page starts at the number of items already shown. For example, 50 shown items
        // request offset 50 with nbMax 50.
        adapter?.let {
            callGetDivisionHistory(it.itemCount)
        }
    }

    /**
     * Traitement des messages des WS
     * @param msg message des WS
     */
    override fun onHandle(msg: Message) {
        // Replies that arrive after the fragment is detached are dropped without touching views or
        // resources.
        if (!isAdded){
            return
        }
        // msg.what is used as an ordinal into INTERNAL_MESSAGES.
        val messageCode: INTERNAL_MESSAGES = INTERNAL_MESSAGES.values()[msg.what]
        when (messageCode) {
            INTERNAL_MESSAGES.GET_DIVISION_HISTORY -> {
                val data: Bundle = msg.data
                val rsp = if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) data.getSerializable("RSP",
                    GetDivisionHistoryResponse::class.java)
                else data.getSerializable("RSP") as? GetDivisionHistoryResponse
                // A missing response leaves the list unchanged, but the refresh state and splash
                // are still reset below.
                if (rsp!=null) {
                    offset=rsp.offset
                    totalSize=rsp.totalSize
                    // Offset 0 is a fresh first page, as sent on every resume. Old entries are
                    // removed first so reloading does not duplicate them.
                    if (offset==0){
                        val removed=divisionList.size
                        divisionList.clear()
                        adapter?.notifyItemRangeRemoved(0,removed)
                    }
                    // The size is taken before addAll so the inserted range starts at the old end.
                    // For example, 50 existing plus 50 new entries gives an insertion at 50 with
                    // count 50.
                    val size=divisionList.size
                    divisionList.addAll(rsp.history)
                    adapter?.notifyItemRangeInserted(size,rsp.history.size)
                }
                updateSwipyRefreshLayoutState()
                splashOFF()
            }
            else -> {}
        }

    }

    companion object{
        /**
         * Page size sent as nbMax with each request.
         */
        private const val NB_MAX_RESULTS_PER_REQUEST=50
    }
}
