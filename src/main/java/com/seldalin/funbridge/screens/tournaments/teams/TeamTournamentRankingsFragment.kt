package com.seldalin.funbridge.screens.tournaments.teams

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.textfield.TextInputLayout
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.show
import com.seldalin.funbridge.toDropDown
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheTeamSummary
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetTeamRankingResponse
import com.seldalin.funbridge.responses.GetTeamSummaryResponse
import com.seldalin.funbridge.responses.HomeTilesConfiguration
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.tournaments.teams.adapter.rankings.TeamTournamentRankingsAdapter
import com.seldalin.funbridge.screens.tournaments.teams.model.TeamTournamentRankings
import com.seldalin.funbridge.screens.tournaments.teams.model.TeamTournamentRankingsPlayer
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.CenterLayoutManager
import com.seldalin.funbridge.viewutils.HeaderView
import com.seldalin.funbridge.viewutils.buttons.FBFloatingActionButton
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.viewutils.tournaments.teams.SpinnerImageAdapter
import com.seldalin.funbridge.webservices.Period
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayout
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayoutDirection
import java.io.Serializable
import java.util.Locale

/**
 * Rankings screen for team tournaments. Category 38 is handled as the interclub variant, and any
 * other category as the standard team tournament. The value -12345 is used throughout as the
 * "undefined" marker for the division and round filters and for the scroll target.
 */
class TeamTournamentRankingsFragment : FunBridgeFragment()
    , SwipyRefreshLayout.OnRefreshListener
    , FunBridgeActivity.OnHandleListener
    , TeamTournamentRankingsAdapter.TeamTournamentRankingsListener {
    private lateinit var headerView : HeaderView
    private lateinit var helpIv : ImageView
    private lateinit var divisionTil : TextInputLayout
    private lateinit var divisionActv : AutoCompleteTextView
    private lateinit var divisionSpinner : Spinner
    private lateinit var periodLabel : NexaXBold
    private lateinit var periodTil : TextInputLayout
    private lateinit var periodActv : AutoCompleteTextView
    private lateinit var periodArrow : ImageView
    private lateinit var roundTil : TextInputLayout
    private lateinit var roundActv : AutoCompleteTextView
    private lateinit var groupTil : TextInputLayout
    private lateinit var groupActv : AutoCompleteTextView
    private lateinit var teamLabel : NexaXBold
    private lateinit var countryLabel : NexaXBold
    private lateinit var totalLabel : NexaXBold
    private lateinit var projectionLabel: View
    private lateinit var impLabel : NexaXBold
    private lateinit var pointsLabel : NexaXBold
    private lateinit var rankingsRv : RecyclerView
    private lateinit var swipyRefreshLayout : SwipyRefreshLayout
    private lateinit var goToTopBtn : FBFloatingActionButton

    private var adapter : TeamTournamentRankingsAdapter? = null

    private var currentCategory: Long = 0
    private var currentPeriod : Period? = null
    private var defaultTargetPeriodID : String? = null  // definit par l'argument du screen ou le period en cours
    private var listAvailablePeriodID : List<String>? = null
    private var defaultDivisionSelected : String? = null    // definit au moment de l'argument du screen (*String* 1 a 6)
    private var myTeamID : String? = null

    // Set while a team summary request is out. It is cleared when the response is handled.
    private var refreshProcessing = false
    // While true, the drop-down TextWatchers ignore text changes, and the filter functions write
    // their values into the widgets. This stops programmatic setText calls from starting ranking
    // requests before every filter is set. It is set at the start of initView and
    // requeterGetTeamSummary, and cleared only at the end of onGetTeamSummaryResponse.
    private var initializeInProgress = false

    // Les Divisions pour l'interclubs sont les index de 0 a 2 dans "divisions"
    // Les Divisions pour les 3 tirets sont de 1 a 6
    private var filtreDivision = -12345
    private val divisions  = ArrayList<Any>() // String Excellence,Honneur,Promotion / Resource Int Ligue 1 - Ligue 6
    private var filtrePeriode: String? = null // periodID choisie en cours
    private var filtreTurn = -12345 // -12345=UNDEFINED (Récapitulatif) / autre tour spécifique
    private var filtreGroup:String? = null // null si pas d'info
    // Total number of rows on the server for the current filters. The value is -1 until the first
    // ranking response arrives.
    private var totalSize = -1
    // Server index of the first row held in rankingList. Rows loaded by swiping down are appended
    // after offset + itemCount.
    private var offset = 0
    private val choosablePeriodStr = ArrayList<String>()
    private val rankingList = ArrayList<Any>()

    private fun isInterclub() : Boolean {return currentCategory == 38L}

    // ===================================================
    // GESTION DE LA VUE
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        global = inflater.inflate(R.layout.fragment_team_tournament_rankings, container, false)
        return global!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a "categoryID" argument, the category stays 0, which is neither 12 nor 38. The
        // requireArguments() calls below still require that arguments are present.
        if (arguments != null) {
            currentCategory = requireArguments().getLong("categoryID", 12L)
        }

        // Le period en cours selon la categorie
        currentPeriod = CacheTeamSummary.getCurrentPeriod(currentCategory)

        // Only category 12 accepts a "periodID" argument. Every other category always targets the
        // current cached period.
        if (currentCategory == 12L)  {
            if  (requireArguments().containsKey("periodID")) defaultTargetPeriodID = requireArguments().getString("periodID")
            else                                             currentPeriod?.let { defaultTargetPeriodID = it.periodID }
        } else currentPeriod?.let { defaultTargetPeriodID = it.periodID }

        // Les periods du filtres selon la categorie, et si passé par l'argument du screen
        // (le cache n'est pas lu s'il y a l'argument dans le screen)
        listAvailablePeriodID = if (requireArguments().containsKey("listAvailablePeriodID")) {
            val bundle = requireArguments()
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            listAvailablePeriodID = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getSerializable("listAvailablePeriodID", Serializable::class.java) else bundle.getSerializable("listAvailablePeriodID")) as List<String>?
            log("the argument listAvailablePeriodID is set for the screen, value:$listAvailablePeriodID")
            listAvailablePeriodID
        } else {
            listAvailablePeriodID = CacheTeamSummary.getListAvailablePeriodID(currentCategory)
            log("the argument listAvailablePeriodID is not set for the screen, com.seldalin.funbridge.cache value read instead:$listAvailablePeriodID")
            listAvailablePeriodID
        }

        if (requireArguments().containsKey("division"))           defaultDivisionSelected = requireArguments().getString("division")
        myTeamID = CacheTeamSummary.getMyTeamID(currentCategory)
        initView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The layout is inflated again in place so that the new configuration's resources apply.
        // initView then has to rebind every lateinit view and rebuild the filters. The summary
        // request restores the filter selections into the new widgets.
        val mainView = view as ViewGroup?
        if (mainView != null) {
            mainView.removeAllViewsInLayout()
            global = layoutInflater.inflate(R.layout.fragment_team_tournament_rankings, mainView, false)
            mainView.addView(global)

            initView()
            requeterGetTeamSummary()
        }
    }

    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
        // This runs on every resume and goes through the whole initialization path again: it sets
        // the flag and then uses either the cache or the network.
        requeterGetTeamSummary()
    }

    override fun onPause() {
        super.onPause()
        parent.unregisterHandleListener(this)
    }

    override fun refreshParentState() {
        val activity = parent
        if (activity is MenusActivity) {
            activity.setBackTextVisible(true)
            activity.setHamburgerVisible(true)
            activity.setBack(true)
            activity.setHamburgerBlack(false)
            activity.setHome(true)
            activity.set_currentTab(SCREEN.EQUIPES_CLASSEMENTS)
        }
    }

    private fun initView() {

        headerView = global!!.findViewById(R.id.team_tournament_rankings_header)
        helpIv = global!!.findViewById(R.id.team_tournament_rankings_help)
        divisionTil = global!!.findViewById(R.id.team_tournament_rankings_division_til)
        divisionActv = global!!.findViewById(R.id.team_tournament_rankings_division_actv)
        divisionSpinner = global!!.findViewById(R.id.team_tournament_rankings_division_spinner)
        periodLabel = global!!.findViewById(R.id.team_tournament_rankings_period_label)
        periodTil = global!!.findViewById(R.id.team_tournament_rankings_period_til)
        periodActv = global!!.findViewById(R.id.team_tournament_rankings_period_actv)
        periodArrow = global!!.findViewById(R.id.team_tournament_rankings_period_arrow)
        roundTil = global!!.findViewById(R.id.team_tournament_rankings_round_til)
        roundActv = global!!.findViewById(R.id.team_tournament_rankings_round_actv)
        groupTil = global!!.findViewById(R.id.team_tournament_rankings_group_til)
        groupActv = global!!.findViewById(R.id.team_tournament_rankings_group_actv)
        teamLabel = global!!.findViewById(R.id.team_tournament_rankings_team_label)
        countryLabel = global!!.findViewById(R.id.team_tournament_rankings_country_label)
        totalLabel = global!!.findViewById(R.id.team_tournament_rankings_total_label)
        projectionLabel = global!!.findViewById(R.id.team_tournament_rankings_projection_label)
        impLabel = global!!.findViewById(R.id.team_tournament_rankings_imp_label)
        pointsLabel = global!!.findViewById(R.id.team_tournament_rankings_points_label)
        swipyRefreshLayout = global!!.findViewById(R.id.team_tournament_rankings_swipy_refresh_layout)
        rankingsRv = global!!.findViewById(R.id.team_tournament_rankings_rv)
        goToTopBtn = global!!.findViewById(R.id.team_tournament_rankings_go_to_top_btn)

        if (isInterclub()) {
            helpIv.invisible()
        } else {
            helpIv.show()
            helpIv.setOnClickListener {
                openHelpForAncre("team_tournament")
            }
        }

        // init des filtres : division, periode, tour(round), groupe
        // NB : l'appel a initDivisionFilter() va declencher une action selon la division choisie,
        // risque de declenchement de requete  => il faut initialiser le flag "initializeInProgress"
        initializeInProgress = true
        initDivisionFilter()
        initPeriodFilter()
        initRoundFilter()
        initGroupFilter()

        // The adapter is given rankingList itself, so addResultsInList and
        // clearRecyclerViewContent change the adapter's data directly. They must notify the
        // adapter after each change.
        adapter = TeamTournamentRankingsAdapter(rankingList, myTeamID, isInterclub(), this)
        rankingsRv.layoutManager = CenterLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rankingsRv.adapter = adapter

        rankingsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateScrollButton()
            }
        })

        swipyRefreshLayout.setOnRefreshListener(this)
        updateSwipyRefreshLayoutState()

        setHeader()
        initDropDown()
    }

    private fun setHeader() {
        if (isInterclub()) {
            val homeItem : HomeTilesConfiguration.HomeSubItem? = Utils.getHomeItem(CurrentSession.home, 49)
            if (homeItem != null) headerView.initView(homeItem)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun initDivisionFilter() {
        // The list is cleared first because this function runs again on every filtrerParDivision
        // call made during initialization. Without the clear, each run would append the names
        // again.
        divisions.clear()
        if (isInterclub()) {
            // For interclub, the division value is an index into this list from 0 to 2: 0 is
            // Excellence, 1 is Honneur, 2 is Promotion. The order must match the names that the
            // ranking request sends in uppercase.
            divisions.addAll(listOf("Excellence", "Honneur", "Promotion"))
            divisionActv.show()
            divisionSpinner.hide()

            divisionActv.toDropDown(requireContext(), divisions as ArrayList<String>)
            divisionActv.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(str: Editable?) {}

                override fun beforeTextChanged(str: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {
                    // NB : on n'execute pas cette action si l'initialisation des filtres est en cours
                    // sinon requete sur reseau avant que les filtres soient tous init
                    if (!initializeInProgress) {
                        // An unknown text gives -1, which is passed on as the division index.
                        val choosenDivision = divisions.indexOf(str.toString())
                        filtrerParDivision(choosenDivision, true)
                    }
                }
            })
        } else {
            divisionActv.hide()
            divisionSpinner.show()

            // For the other categories, the list holds drawable resource IDs for divisions 1 to 6.
            // The spinner position is therefore the division number minus 1.
            divisions.addAll((0 until 6).map { Utils.getTeamDivisionResID((it + 1).toString()) })
            divisionSpinner.adapter = SpinnerImageAdapter(requireContext(), R.layout.cell_spinner_image, divisions as ArrayList<Int>)
            divisionSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent : AdapterView<*>?, v: View?, position: Int, id: Long) {
                    // Spinner position 0 becomes division 1, so the division filter is never 0 in
                    // this mode.
                    filtrerParDivision(position+1, true)
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    private fun initPeriodFilter() {
        if (currentCategory == 12L) {
            val monthsFirstLetterMaj = Utils.getMonthsFirstLetterMaj()

            choosablePeriodStr.clear()
            listAvailablePeriodID?.forEach {
                var intMonth = Period.getIntMonth(it)
                // Month numbers below 1 are clamped to 1 so that the index into the month names
                // stays at 0 or above. For example, month 3 gives index 2.
                intMonth = if (intMonth < 1) 1 else intMonth

                var str : String = monthsFirstLetterMaj[intMonth - 1]
                // Debug builds that have switched to a non-production server add the raw period ID
                // to each label. The same suffix must be added wherever a label is matched back
                // against this list.
                if (Utils.LOGD && CurrentSession.serverChange && !URL.isUrlRootProd()) {
                    str += " (dev :" + it + ")"
                }
                choosablePeriodStr.add(str)
            }

            periodActv.toDropDown(requireContext(), choosablePeriodStr)
            periodActv.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(str: Editable?) {}
                override fun beforeTextChanged(str: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {
                    // NB : on n'execute pas cette action si l'initialisation des filtres est en cours
                    // sinon requete sur resaux avant que les filtres soient tous init
                    if (!initializeInProgress) {
                        // The label's position in choosablePeriodStr is also its position in
                        // listAvailablePeriodID, so both lists must be built in the same order.
                        val choosenPeriodStrIndex: Int = choosablePeriodStr.indexOf(str.toString())
                        filtrerParPeriode(listAvailablePeriodID!![choosenPeriodStrIndex], choosablePeriodStr[choosenPeriodStrIndex], true)
                    }
                }
            })
        }
    }

    private fun initRoundFilter() {
        // The round list depends on nbPlayedTours of the current period. With no current period,
        // no round drop-down is set up.
        currentPeriod?.apply {
            val nbPlayedTours = this.nbPlayedTours
            val rounds = ArrayList<String>().apply {
                add(getString(if (isInterclub()) R.string.FBtiret else R.string.Recap)) // "Recapitulatif" => 0
                // Entry i + 1 is "round i + 1". With 3 played rounds the list is [recap, 1, 2, 3],
                // so the index of the chosen text equals the round number.
                addAll((0 until nbPlayedTours).map { getString(R.string.turn, (it + 1).toString()) })
            }
            roundActv.toDropDown(requireContext(), rounds)
            roundActv.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(str: Editable?) {}
                override fun beforeTextChanged(str: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {
                    // NB : on n'execute pas cette action si l'initialisation des filtres est en cours
                    // sinon requete sur resaux avant que les filtres soient tous init
                    if (!initializeInProgress) {
                        // Si 0 alors pas de tour choisi (Recapitulatif), sinon l'index est le numero de tour
                        val choosenRound = rounds.indexOf(str.toString())
                        // Index 0 is the recap entry and is stored as -12345. A text that is not
                        // found gives -1, which is passed on as the round number.
                        if (choosenRound == 0) filtrerParTour(-12345, true)
                        else                   filtrerParTour(choosenRound, true)
                    }
                }
            })
        }
    }

    private fun initGroupFilter() {
        val nbMaxTitulairesPerTeam = CacheTeamSummary.getNbMaxTitulairesPerTeam(currentCategory)

        val groups = ArrayList<String>().apply {
            add(getString(if (isInterclub()) R.string.FBtiret else R.string.FB3Tirets)) // Tous les groupes
            // Groups are named by letter from 'A', one per starter slot. With 4 slots the list is
            // [all, A, B, C, D].
            addAll((0 until nbMaxTitulairesPerTeam).map { getString(R.string.Group) + " " + (('A'.code + it).toChar())  })
        }

        groupActv.toDropDown(requireContext(), groups)
        groupActv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(str: Editable?) {}
            override fun beforeTextChanged(str: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {
                // NB : on n'execute pas cette action si l'initialisation des filtres est en cours
                // sinon requete sur resaux avant que les filtres soient tous init
                if (!initializeInProgress) {
                    val choosenGroup = groups.indexOf(str.toString())

                    // Si 0 alors tous les groupes (Tous), sinon le nom du groupe a partir de "A"
                    if (choosenGroup == 0)  filtrerParGroupe(null, true)
                    else {
                        // Index 1 maps back to 'A', index 2 to 'B', and so on. This mirrors how
                        // the list was built above.
                        val groupName = ('A'.code + (choosenGroup - 1)).toChar().toString()
                        filtrerParGroupe(groupName, true)
                    }
                }
            }
        })
    }

    private fun initDropDown() {
        periodLabel.visibility = if (isInterclub()) View.INVISIBLE else View.VISIBLE
        periodTil.visibility = if (isInterclub()) View.INVISIBLE else View.VISIBLE
        periodArrow.visibility = if (!isInterclub()) View.VISIBLE else View.INVISIBLE
    }

    private fun updateScrollButton(){
        val layoutManager = rankingsRv.layoutManager as CenterLayoutManager?
        val visibleItemPosition = layoutManager!!.findFirstVisibleItemPosition()
        val counter = visibleItemPosition

        // The go-to-top button is hidden only while the first adapter row is visible.
        goToTopBtn.visibility = when (counter) {
            0 -> View.GONE
            else -> View.VISIBLE
        }
        goToTopBtn.invalidate()
        goToTopBtn.setOnClickListener {onBtnGoToTopClicked()}
    }

    private fun onBtnGoToTopClicked() {
        val adapter = rankingsRv.adapter as TeamTournamentRankingsAdapter
        // NB : si la recherche qui correspond au offset == 0
        // n a pas fini (ou n a pas eu lieu), scrollToTop() ne fait en fin de compte rien
        // (le scrollbar bouge mais il n y a pas d'autres data)
        // => si la recherche qui correspond au offset == 0 n a pas termine,
        // il faut la relancer si l'utilisateur clic sur le bouton de scroll au top
        if (offset == 0 && adapter.getList().isNotEmpty()) {
            rankingsRv.smoothScrollToPosition(0)
        } else {
            // il faut lancer une nouvelle recherche
            clearRecyclerViewContent(adapter)
            // Offset 0 with refreshGlobalOffset set to true makes this window start at row 0.
            // Because the offset is not -1, the response rows are inserted at the front of the
            // now-empty list.
            lancerRecherche(0, true)
        }

        updateScrollButton()
    }

    private fun clearRecyclerViewContent(currentAdapter: TeamTournamentRankingsAdapter) {
        synchronized(this) {
            val nbItemToRemove = currentAdapter.getList().size
            currentAdapter.getList().clear()
            currentAdapter.notifyItemRangeRemoved(0, nbItemToRemove)
        }
    }

    // ===================================================
    // TRAITEMENT DE LA REPONSE DE LA REQUETE GETTEAMSUMMARY
    private fun onGetTeamSummaryResponse(teamSummary : GetTeamSummaryResponse) {

        // An undefined division means this is the first summary handled since the fragment was
        // created. Defaults are then chosen. Otherwise, the filters kept from before are applied
        // again to the new widgets.
        when (filtreDivision) {
            -12345 -> {
                if (isInterclub()) {
                    val myTeam = teamSummary.team
                    if (myTeam == null) {
                        // When the summary has no team for the player, interclub falls back to
                        // index 1.
                        divisionActv.setText(divisions[1] as String)
                        filtrerParDivision(1, true)
                    } else {
                        divisionActv.setText(myTeam.division)
                        // If the team's division is not in the list, the fallback is index 0.
                        filtrerParDivision(getDivisionIntChosen(myTeam.division), true)
                    }
                } else {
                    val defaultDivision = Utils.getDivisionIntFromString(defaultDivisionSelected)
                    // This uses lancerRech set to false, so the search is started by the period
                    // filter that follows, not by the division.
                    if (defaultDivision > 0) filtrerParDivision(defaultDivision, false)
                    else                     filtrerParDivision(1, false)

                    currentPeriod?.apply {
                        defaultTargetPeriodID?.apply {
                            // The label carries the same debug suffix as the drop-down entries so
                            // that it matches one of them.
                            filtrerParPeriode(this, Period.getStrMonthFirstLetterMaj(this) + (if (Utils.LOGD && CurrentSession.serverChange && !URL.isUrlRootProd()) " (dev :"+defaultTargetPeriodID+")" else ""), true)
                        }
                    }
                }
            }
            else -> {
                // Every filter is applied again without starting a search. The rankings on screen
                // stay as they are.
                filtrerParDivision(filtreDivision, false)
                filtrePeriode?.apply {
                    if (!isInterclub()) {
                        filtrerParPeriode(this, Period.getStrMonthFirstLetterMaj(this) + (if (Utils.LOGD && CurrentSession.serverChange && !URL.isUrlRootProd()) " (dev :"+this+")" else ""), false)
                    }
                }
                filtrerParTour(filtreTurn, false)
                filtrerParGroupe(filtreGroup, false)
                updateLegend()
                updateSwipyRefreshLayoutState()

                updateGroupFilterState()
            }
        }
        // Besides a failed summary reply, this is the only place the flag is cleared. From here
        // on, user edits in the drop-downs start searches.
        initializeInProgress = false
    }

    private fun getDivisionIntChosen(str : String) : Int {
        val divisioni = divisions.indexOf(str)
        // A division name that is not found falls back to index 0, which is Excellence.
        return if (divisioni != -1) divisioni else 0
    }

    // ===================================================
    // LES FONCTIONS DE FILTRES.
    private fun filtrerParDivision(divisionChoose: Int, lancerRech: Boolean) {
        when {
            isInterclub() -> {
                if (initializeInProgress) divisionActv.setText(divisions[divisionChoose] as String)
            }
            else -> {
                if (initializeInProgress) divisionSpinner.setSelection(divisionChoose - 1)
            }
        }

        // The interclub drop-down is rebuilt after setText. The same applies to the period, round
        // and group filters below.
        if (isInterclub() && initializeInProgress) initDivisionFilter()
        if (filtreDivision != divisionChoose) {
            filtreDivision = divisionChoose
            // A search starts only when the value really changes. Choosing the current division
            // again sends nothing.
            if (divisionChoose != -12345 && lancerRech) { // != UNDEFINED et initialisation de filtre pas encore terminé
                // Offset -1 asks for the page around the player's own result. The response
                // replaces the whole list.
                lancerRecherche(-1, true)
            }
        }
    }

    private fun filtrerParPeriode(periodIdChoose: String?, strPeriod : String, lancerRech: Boolean) {
        if (initializeInProgress) periodActv.setText(strPeriod)

        if (initializeInProgress) initPeriodFilter()
        if (filtrePeriode != periodIdChoose) {
            filtrePeriode = periodIdChoose
            if (periodIdChoose != null) {
                // On verifie si le tour est toujours valide dans
                // le cas où on aurait choisi un tour, puis un autre Period
                currentPeriod?.apply {
                    // The round is checked again only when the chosen period is the current one,
                    // because its nbPlayedTours is the only count available here.
                    if (periodIdChoose == this.periodID) {
                        if (filtreTurn > this.nbPlayedTours) {
                            filtrerParTour(-12345, false, true)   // Aucun tour selectionne, le forceUpdate doit etre à true quand "initializeInProgress" est a false
                        }
                    }
                }
            }

            // Offset -1 replaces the list.
            if (filtrePeriode != null && lancerRech) { // != UNDEFINED et initialisation de filtre pas encore terminé
                lancerRecherche(-1, true)
            }
        }
        // This runs on every call, not only when the period changes.
        initRoundFilter() // mise a jour des tours jouees dans la periode selectionnee
    }

    /**
     * @param tourChoose le numero du tour de 1 a x (hors de ces limites = Aucun Tour / -12345)
     * @param lancerRech validation de la nouvelle valeur de filtre et lancement de recherche si parametre válide
     * @param forceUpdate permet de forcer l'affichage si l'initialisation de filtre pas encore terminé
     */
    private fun filtrerParTour(tourChoose: Int, lancerRech: Boolean, forceUpdate : Boolean = false) {
        var choosenTour = tourChoose
        // A round counts as valid if it lies between 1 and the number of rounds per period for the
        // category. Any other value, including -12345 and -1, clears both the round and the group.
        if (choosenTour in 1..CacheTeamSummary.getNbToursPerPeriod(currentCategory)) {
            if (initializeInProgress || forceUpdate) roundActv.setText(getString(R.string.turn, choosenTour.toString()))
        } else {
            if (initializeInProgress || forceUpdate) roundActv.setText(getString(if (isInterclub()) R.string.FBtiret else R.string.Recap))
            // le tour n'est plus valide, donc le groupe n'est plus valide
            filtrerParGroupe(null, false, true)
            choosenTour = -12345 // Pas de tour sélectionné
        }

        if (initializeInProgress || forceUpdate) initRoundFilter()
        // mise a jour des tours jouees dans la periode selectionnee
        if (filtreTurn != choosenTour) {
            filtreTurn = choosenTour
            if (lancerRech) {
                lancerRecherche(-1, true)
            }
        }
    }

    /**
     * @param groupChoose le nom du groupe a partir de A (null = Aucun Groupe)
     * @param lancerRech validation de la nouvelle valeur de filtre et lancement de recherche si parametre valide
     * @param forceUpdate permet de forcer l'affichage si l'initialisation de filtre est pas encore terminée
     */
    private fun filtrerParGroupe(groupChoose : String?, lancerRech : Boolean, forceUpdate : Boolean = false) {
        var choosenGroup = groupChoose

        if (choosenGroup.isNullOrEmpty()) {
            if (initializeInProgress || forceUpdate) groupActv.setText(getString(if (isInterclub()) R.string.FBtiret else R.string.FB3Tirets))
            choosenGroup = null
        } else {
            if (initializeInProgress || forceUpdate) groupActv.setText(getString(R.string.Group) + " " + choosenGroup)
        }

        if (initializeInProgress || forceUpdate) initGroupFilter()
        // mise a jour du group selectionne dans le groupe selectionne
        if (filtreGroup == null || filtreGroup != choosenGroup) {
            filtreGroup = choosenGroup
            if (lancerRech) {
                lancerRecherche(-1, true)
            }
        }
    }

    private fun updateGroupFilterState() {
        // This is posted so that it runs after any pending drop-down updates. Groups can only be
        // chosen once a specific round is set.
        global!!.post {
            groupTil.isEnabled = filtreTurn != -12345
        }
    }

    private fun updateLegend() {
        countryLabel.hide()
        totalLabel.hide()
        projectionLabel.hide()
        pointsLabel.hide()
        impLabel.hide()
        teamLabel.text = getString(R.string.team)
        // A round plus a group shows player or team rows with points and IMP. A round alone shows
        // country and points. The recap shows country, total and projection.
        when {
            filtreTurn != -12345 && filtreGroup != null -> {
                pointsLabel.show()
                impLabel.show()
                // Resultats de equipes / joueurs
                teamLabel.text = getString(R.string.PlayerMaj) + " / " + getString(R.string.team)
            }
            filtreTurn != -12345 -> {
                countryLabel.show()
                pointsLabel.show()
            }
            else -> {
                countryLabel.show()
                totalLabel.show()
                projectionLabel.show()
            }
        }

        // Interclubs : ni pays ni projection
        if (isInterclub()) {
            countryLabel.hide()
            projectionLabel.hide()
        }
    }

    private fun updateSwipyRefreshLayoutState() {
        // The layout is disabled while the loaded window covers all server rows. Example: offset
        // 50, 100 rows loaded, total 300 gives BOTH. Offset 0 with 50 of 300 rows gives BOTTOM.
        // Offset 250 with 50 of 300 rows gives TOP.
        swipyRefreshLayout.post {
            swipyRefreshLayout.isRefreshing = false
            swipyRefreshLayout.isEnabled = false
            if (adapter == null || offset + adapter!!.itemCount < totalSize || offset > 0) {
                swipyRefreshLayout.isEnabled = true
                adapter?.let {
                    swipyRefreshLayout.setDirection(if (offset > 0) (if (offset + it.itemCount < totalSize) SwipyRefreshLayoutDirection.BOTH else SwipyRefreshLayoutDirection.TOP) else SwipyRefreshLayoutDirection.BOTTOM)
                }
            }
        }
    }

    // ===================================================
    // LES LISTES DE RESULTATS (RECHERCHES)
    /**
     - Insertion de la liste de resultat de la reponse a la liste de resultat de la recherche
     - avec prise en compte de l'offset demande
     - (=-1 ==> ecrasement de tous les resultats / <=offset courant ==> ajout en debut /  >offset courant ==> ajout en fin))
     - (regle qu il faut respecter dans un "multithread/multicall/concurrency-list")
     */
    private fun addResultsInList(resultsToAdd : List<Any>, offsetAsked: Int) {
        // -1 replaces the list, because the server chose the window.
        if (offsetAsked == -1) { //-1=init
            synchronized(rankingList) {
                rankingList.clear()
                rankingList.addAll(resultsToAdd)
                adapter?.notifyDataSetChanged()
            }
        } else if (offsetAsked <= offset)   { // ajout en debut
            synchronized(this) {
                rankingList.addAll(0, resultsToAdd)
                adapter?.notifyItemRangeInserted(0, resultsToAdd.size)
            }
        } else   { // ajout en fin
            synchronized(this) {
                val currentSize = rankingList.size
                rankingList.addAll(resultsToAdd)
                adapter?.notifyItemRangeInserted(currentSize, resultsToAdd.size)
            }
        }
    }

    // ===================================================
    // GESTION DES ONCLICK SUR LES ITEMS DE RESULTATS
    private fun ouvrirCdvEquipe(teamID : String) {
        parent?.apply {
            val scr = SCREEN.EQUIPES_CDV
            val args = Bundle().apply {
                putString("teamID", teamID)
                putLong("categoryID", currentCategory)
            }
            switchContent(scr, args)
        }
    }

    // ===================================================
    //REQUETES

    /**
     * Requete sur le serveur.
     */
    private fun requeterGetTeamSummary() {
        initializeInProgress = true

        if (CacheTeamSummary.hasToRefresh(currentCategory) || currentPeriod == null || listAvailablePeriodID == null) {
            refreshProcessing = true
            splashON()
            val params = Bundle().apply {
                putString("sessionId", CurrentSession.getSessionID())
            }
            val url = if (isInterclub()) URL.Url.GETINTERCLUBSSUMMARY else URL.Url.GETTEAMSUMMARY
            val com = Communicator(false, params, parent.getHandler(), url, INTERNAL_MESSAGES.GET_TEAM_SUMMARY, activity, object : TypeReference<FbResponse<GetTeamSummaryResponse>>() {})
            com.start()
        } else {
            val cachedTeamSummary = CacheTeamSummary.get(currentCategory)
            onGetTeamSummaryResponse(cachedTeamSummary)
        }
    }

    /**
     * Requete sur le serveur.
     * @param offset
     * @param refreshGlobalOffset true si le offset doit etre ecrase
     */
    private fun lancerRecherche(offset: Int, refreshGlobalOffset : Boolean) {
        lancerRecherche(offset, NB_MAX_RESULTS_PER_REQUEST, refreshGlobalOffset)
    }

    /**
     * Requete sur le serveur.
     * @param offset
     * @param nbMaxResults
     * @param refreshGlobalOffset
     */
    private fun lancerRecherche(offset: Int, nbMaxResults: Int, refreshGlobalOffset : Boolean) {
        // Interclub does not need a chosen period because it always uses the cached period for
        // category 38. For other categories, a search is only sent once the period filter is set.
        if (filtreDivision != -12345 && (isInterclub() || filtrePeriode != null)) {
            updateLegend()
            log("lancement de la recherche :\n\tdivision:" + filtreDivision + "\n\tperiode:" + filtrePeriode + "\n\ttour:" + (if (filtreTurn == -12345) "UNDEFINED" else filtreTurn) + "\n\tgroupe:" + filtreGroup)
            val params = Bundle().apply {
                putString("sessionId", CurrentSession.getSessionID())
                if (isInterclub()) {
                    putString("division", (divisions[filtreDivision] as String).uppercase(Locale.getDefault()))
                    putString("periodID", CacheTeamSummary.get(38L).period.periodID)
                } else {
                    putString("division", Utils.getDivisionStringFromInt(filtreDivision))
                    putString("periodID", filtrePeriode)
                }

                if (filtreTurn != -12345) {
                    putInt("tourID", filtreTurn)
                    if (filtreGroup != null) {
                        putString("group", filtreGroup)
                    }
                }
                putInt("offset", offset)
                // This is only done for requests that move the start of the window: swipe-up,
                // go-to-top and the -1 initial request. Bottom pages leave it unchanged.
                if (refreshGlobalOffset) this@TeamTournamentRankingsFragment.offset = offset
                putInt("nbMaxResult", nbMaxResults)
            }

            val url = if (isInterclub()) URL.Url.GETINTERCLUBRANKING else URL.Url.GETTEAMRANKING
            Communicator(false, params, parent.getHandler(), url, INTERNAL_MESSAGES.GET_TEAM_RANKING, activity, object : TypeReference<FbResponse<GetTeamRankingResponse>>() {}).start()

            // Only the initial -1 request shows the splash. Paged requests rely on the swipe
            // indicator.
            if (offset < 0) {
                splashON()
                updateGroupFilterState()
            }
        } else {
            log("lancerRecherche : la recherche n'a pas pu se lancer, parametre(s) invalide(s)  division:" + filtreDivision + "   periode:" + filtrePeriode)
        }
    }

    // ===================================================
    // IMPLEMENTATIONS DES INTERFACES

    /**
     * Lorsque lon fait le geste de swipe vers le top ou le bottom
     */
    override fun onRefresh(direction: SwipyRefreshLayoutDirection) {
        log("Refresh triggered at " + when (direction) {
            SwipyRefreshLayoutDirection.TOP -> "top"
            else -> "bottom"
        })
        if (SwipyRefreshLayoutDirection.TOP == direction) {
            // This steps back one page and never goes below row 0. Example: with offset 30 the
            // request is 20 rows from 0, since 30 minus 50 is -20 and 50 plus -20 is 20. With
            // offset 120 the request is 50 rows from 70.
            var newOffset = offset - NB_MAX_RESULTS_PER_REQUEST
            val newNbMaxResults : Int
            if (newOffset < 0) {
                newNbMaxResults = NB_MAX_RESULTS_PER_REQUEST + newOffset
                newOffset = 0
            } else {
                newNbMaxResults = NB_MAX_RESULTS_PER_REQUEST
            }

            // REMARQUE: NE PAS OUBLIER D'AJOUTER L'OFFSET DANS LE Callback!!!
            lancerRecherche(newOffset, newNbMaxResults, true)   //on recupere le premier encart, il faut bouger le offset vers le HAUT
        } else {
            // The next page starts just after the last loaded row.
            if (adapter != null) lancerRecherche(offset + adapter!!.itemCount, false)   //on recupere le dernier encart, il ne faut pas bouger le offset vers le BAS
        }
    }

    override fun showTeam(teamID: String) {
        ouvrirCdvEquipe(teamID)
    }

    override fun showPlayer(playerID: Long, playerPseudo: String) {
        ouvrirCarteDeVisite(playerID, playerPseudo)
    }

    // ===================================================
    // LES HANDLER. Gere les reception de messages du thread principal.
    // c'est ici que les reponses de requetes sont interceptes
    @Suppress("DEPRECATION")
    override fun onHandle(msg: Message){
        // msg.what is taken as the ordinal of INTERNAL_MESSAGES.
        when (INTERNAL_MESSAGES.values()[msg.what])  {
            INTERNAL_MESSAGES.GET_TEAM_SUMMARY -> {
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) msg.data.getSerializable("RSP", GetTeamSummaryResponse::class.java) else (msg.data.getSerializable("RSP") as? GetTeamSummaryResponse)
                splashOFF()

                if (response != null) {
                    // On insere la reponse du serveur dans le cache
                    CacheTeamSummary.refresh(response, currentCategory)
                    currentPeriod = CacheTeamSummary.getCurrentPeriod(currentCategory)
                    if (listAvailablePeriodID == null) listAvailablePeriodID = CacheTeamSummary.getListAvailablePeriodID(currentCategory)
                    if (defaultTargetPeriodID == null) currentPeriod?.let { defaultTargetPeriodID = it.periodID }
                    myTeamID = CacheTeamSummary.getMyTeamID(currentCategory)
                    refreshProcessing = false

                    onGetTeamSummaryResponse(response)
                } else {
                    refreshProcessing = false
                    initializeInProgress = false
                }
            }
            INTERNAL_MESSAGES.GET_TEAM_RANKING -> {
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) msg.data.getSerializable("RSP", GetTeamRankingResponse::class.java) else (msg.data.getSerializable("RSP") as? GetTeamRankingResponse)

                // The round and offset are read from the message data. A missing "tourID" means
                // the recap, which decides whether team rows are built in summary form.
                val askedRound = if (msg.data.containsKey("tourID")) msg.data.getInt("tourID") else -12345
                val askedOffset = msg.data.getInt("offset")

                // The offset is captured before a -1 request replaces it with the server's offset.
                // The scroll target below is therefore computed from the offset held before this
                // response.
                val offsetRef = offset

                if (response != null) {
                    // For the initial request, the server decides which window it returned. Its
                    // offset becomes the current offset.
                    if (askedOffset == -1)  offset = response.offset
                    // On recupere la taille de la liste (server-side)
                    totalSize = response.totalSize

                    val teamRankings = response.teamRanking
                    val playerRankings = response.playerRanking

                    // Team rows are used when present. Otherwise player rows are used. If the
                    // response has neither, the list is left unchanged.
                    when {
                        teamRankings != null -> {
                            val tournamentRankings = teamRankings.map { TeamTournamentRankings(it, askedRound == -12345) }
                            addResultsInList(tournamentRankings, askedOffset)
                        }
                        playerRankings != null -> {
                            val tournamentRankingsPlayers = playerRankings.map { TeamTournamentRankingsPlayer(it) }
                            addResultsInList(tournamentRankingsPlayers, askedOffset)
                        }
                    }

                    // C'est un resultat du 1er encart, on met a jour le scrollView si besoin
                    if (askedOffset == -1) {
                        var finalScrollPosition = -12345
                        if (teamRankings != null) {
                            val myTeam = response.resultTeam
                            if (myTeam != null) {
                                var i = 0
                                while (i < teamRankings.size && finalScrollPosition == -12345) {
                                    if (teamRankings[i].teamID == myTeam.teamID) {
                                        // The target is offsetRef plus the index plus 1. Example:
                                        // with offsetRef 0 and the team found at index 4, the
                                        // scroll goes to position 5. When the team is not in the
                                        // page, no scroll happens.
                                        finalScrollPosition = offsetRef + i + 1
                                    }
                                    i++
                                }
                            } else finalScrollPosition = 0
                        } else if (playerRankings != null) {
                            val myPlayer = response.resultPlayer
                            if (myPlayer != null) {
                                var i2 = 0
                                while (i2 < playerRankings.size && finalScrollPosition == -12345) {
                                    if (playerRankings[i2].teamID == myPlayer.teamID) {
                                        finalScrollPosition = offsetRef + i2 + 1
                                    }
                                    i2++
                                }
                            } else finalScrollPosition = 0
                        }
                        if (finalScrollPosition != -12345) {
                            rankingsRv.post {
                                rankingsRv.smoothScrollToPosition(finalScrollPosition)
                                updateScrollButton()
                            }
                        }
                    }
                }

                // These run even when the response is null, so the refresh indicator and the
                // splash never stay on.
                updateSwipyRefreshLayoutState()
                splashOFF()
            }
            else -> {}
        }
    }

    companion object {
        private const val NB_MAX_RESULTS_PER_REQUEST = 50   // nombre max de resultats demandes par requete
    }
}
