/*
 * Lets a player search for other players to invite to a team, on a two-page ViewPager: page 0
 * lists friends and page 1 lists all players, filtered by name and country. Tab changes, typed
 * text, the keyboard search key and the country chooser all end in searchPlayer, which starts a
 * Communicator request. The reply comes back through the parent activity's handler to onHandle,
 * which refills the matching list and refreshes its adapter. The fields filtreFriend, filtreNom
 * and filtrePays hold the search state across view rebuilds. initSearchInProgress stops the
 * debounced text watcher while the code itself sets the search text.
 */
package com.seldalin.funbridge.screens.tournaments.teams

import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheDrapeau
import com.seldalin.funbridge.cache.CachePlayer
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.SearchPlayerTeamResponse
import com.seldalin.funbridge.responses.SendRequestToPlayerResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.tournaments.teams.adapter.researchplayer.TeamTournamentResearchPlayerAdapter
import com.seldalin.funbridge.screens.tournaments.teams.adapter.researchplayer.TeamTournamentResearchPlayerPagerAdapter
import com.seldalin.funbridge.screens.tournaments.teams.dialog.TeamTournamentSendRequestDialogFragment
import com.seldalin.funbridge.screens.tournaments.teams.dialog.TeamTournamentSendRequestSuccessDialogFragment
import com.seldalin.funbridge.screens.tournaments.teams.model.TeamTournamentEmpty
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.countries.CountriesUtils
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.TeamPlayer
import kotlin.math.max

/**
 * onHandle receives network replies only between onResume and onPause, where the fragment
 * registers and unregisters itself. The adapter listener methods receive row taps from both lists.
 */
class TeamTournamentResearchPlayerFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener, TeamTournamentResearchPlayerAdapter.TeamTournamentResearchPlayerListener {

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    /**
     * True means the friends page (position 0). It also chooses which list and adapter
     * updateListPlayersViews refreshes, and which list the send-request reply marks.
     */
    private var filtreFriend = true
    private lateinit var tab1 : NexaBold
    private lateinit var tab2 : NexaBold
    private lateinit var tabIndicator : View
    /**
     * Stays 0 until the first posted layout pass in initView computes it, so indicator margins
     * computed earlier use only the side margin.
     */
    private var indicatorWidth = 0
    /**
     * -1 means no page has been handled yet, so the first onPageSelected runs its reset and search
     * for whichever position comes first.
     */
    private var currentPageSelected = -1
    private lateinit var searchTil : TextInputLayout
    private lateinit var researchRv : RecyclerView
    private lateinit var friendsRv : RecyclerView
    private lateinit var filterContainer : LinearLayoutButton
    private var filterIv : ImageView? = null
    private lateinit var filterFlagIv : ImageView
    private lateinit var filterTv : NexaBold
    private lateinit var searchTiet : TextInputEditText

    private lateinit var friendsContainer : ConstraintLayout
    private lateinit var researchContainer : ConstraintLayout
    private lateinit var researchPlayerPagerAdapter : TeamTournamentResearchPlayerPagerAdapter

    /**
     * Both lists hold Any because they mix TeamPlayer rows with a TeamTournamentEmpty placeholder.
     * The adapters are built over these same list instances, so the lists outlive rebuilt
     * adapters.
     */
    private val listTeamPlayersFriends : MutableList<Any> = mutableListOf()
    private val listTeamPlayers : MutableList<Any> = mutableListOf()
    private var playerFriendsAdapter : TeamTournamentResearchPlayerAdapter?=null
    private var playerAdapter : TeamTournamentResearchPlayerAdapter?=null

    //Filtre nom et initSearch pour bloquer le lancerRechercheParNom() lors du premier appel (onPageSelected)
    private var initSearchInProgress: Boolean = false
    /**
     * Limits the automatic jump from friends to all players to one time. It is set when the friend
     * cache is empty at resume, or when the first unfiltered empty friends result triggers the
     * jump.
     */
    private var autoSwitchAlreadyDone : Boolean =false

    /**
     * Null and "" both send an empty search string, because searchPlayer replaces null with "".
     */
    private var filtreNom : String ? = null
    /**
     * Null means no country filter. countryName is kept only so the label can be restored after a
     * rebuild.
     */
    private var filtrePays : String ? = null
    private var countryName : String?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is stored in global, which every findViewById in initView reads.
        global = inflater.inflate(R.layout.fragment_team_tournament_research_player, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Rebuilds the layout in place, so the fragment keeps its fields and loaded lists. initView
     * binds the new views and wraps the same lists in new adapters. The country label and search
     * text are then put back.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val parentLayout = getView() as ViewGroup?

        if (parentLayout != null) {
            // Removes the old root before the new one is added, so only one copy of the layout
            // stays attached.
            parentLayout.removeAllViewsInLayout()
            global = layoutInflater.inflate(R.layout.fragment_team_tournament_research_player, parentLayout, false)
            parentLayout.addView(global)

            initView()

            // Restores the chosen country's name and flag, which the fresh layout shows in the
            // default state.
            filtrePays?.let {
                filterTv.text = countryName
                filterIv?.hide()
                filterFlagIv.show()
                CacheDrapeau.loadBitmap(context, it, filterFlagIv)

            }

            // Restoring the text with initSearchInProgress raised keeps the text watcher from
            // scheduling another search for the same name.
            filtreNom?.let{
                initSearchInProgress = true
                searchTiet.setText(it)
                initSearchInProgress = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)

        // The choice depends only on whether the all-players list is empty. Loaded friends alone
        // still lead to a fresh search on the friends tab.
        if (listTeamPlayers.isEmpty()) {
            // -1 when the cache isn't loaded, which falls through to the friends tab. Only a
            // loaded count of exactly 0 skips straight to all players.
            val size = if (CachePlayer.isLoaded) CachePlayer.getSize(true, false, false) else -1
            if (size == 0) {
                //si aucun ami on bascule directement sur l'onglet "Tous"
                autoSwitchAlreadyDone = true
                // force bypasses the filtreFriend check inside selectOngletTous, so the tab is
                // selected whatever the current flag.
                selectOngletTous(force = true, makeSearch = true)
            } else {
                //Par défaut, on bascule sur l'onglet amis et on affiche ses amis
                selectOngletMesAmis(force = true, makeSearch = true)
            }
        }
        else{
            // With results already loaded, this only reselects the tab that matches filtreFriend,
            // without searching, so the loaded rows stay.
            if(filtreFriend){
                selectOngletMesAmis(force = true, makeSearch = false)
            }
            else{
                selectOngletTous(force = true, makeSearch = false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        parent.unregisterHandleListener(this)
    }

    /**
     * Does nothing unless the parent is a MenusActivity.
     */
    override fun refreshParentState() {
        if(parent is MenusActivity){
            (parent as MenusActivity).setBackTextVisible(true)
            (parent as MenusActivity).setHamburgerVisible(true)
            (parent as MenusActivity).setBack(true)
            (parent as MenusActivity).setHamburgerBlack(false)
            (parent as MenusActivity).setHome(true)
            (parent as MenusActivity)._currentTab =
                SCREEN.EQUIPES_RECH_JOUEURS
        }
    }

    /**
     * Runs after every view creation and every configuration rebuild. Each run rebinds all views
     * and re-registers the watchers, listeners and adapters on the new views.
     */
    private fun initView(){
        val sizeTab = resources.getDimension(R.dimen.dp8)
        val sizeMargeTab = resources.getDimension(R.dimen.dp4)

        tabLayout = global.findViewById(R.id.research_player_tablayout)
        tabIndicator = global.findViewById(R.id.research_player_tablayout_indicator)
        tab1 = global.findViewById(R.id.research_player_tab_1)
        tab2 = global.findViewById(R.id.research_player_tab_2)
        viewPager = global.findViewById(R.id.research_player_pager)
        friendsContainer = global.findViewById(R.id.research_player_friends_container)
        friendsRv = global.findViewById(R.id.research_player_friends_rv)
        researchContainer = global.findViewById(R.id.research_player_research_container)
        filterContainer = global.findViewById(R.id.research_player_research_filter_container)
        filterIv = global.findViewById(R.id.research_player_research_filter_iv)
        filterFlagIv = global.findViewById(R.id.research_player_research_filter_flag_iv)
        filterTv = global.findViewById(R.id.research_player_research_filter_tv)
        searchTil = global.findViewById(R.id.research_player_research_search_til)
        searchTiet = global.findViewById(R.id.research_player_research_search_tiet)
        researchRv = global.findViewById(R.id.research_player_research_rv)

        // Debounce: each change cancels the pending runnable and posts a new one 1000 ms later, so
        // only the last edit in a one-second pause triggers a search. Typing "abcd" quickly gives
        // one search, about a second after the last key.
        searchTiet.addTextChangedListener(object : TextWatcher {
            var workRunnable: Runnable? = null
            var handler : Handler = Handler(Looper.getMainLooper())

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Changes made by code while the flag is up schedule nothing, but a runnable that
                // is already pending is not cancelled here.
                if (!initSearchInProgress) {
                    val workRunnable = workRunnable
                    if (workRunnable != null) {
                        handler.removeCallbacks(workRunnable)
                    }

                    this.workRunnable = Runnable {
                        // Four or more characters search by that text. Empty text searches with no
                        // name. One to three characters post nothing, so no popup appears while
                        // typing.
                        if (s.isNotEmpty() && s.length >= 4) {
                            lancerRechercheParNom(s.toString())
                        }
                        else if (s.isEmpty()){
                            lancerRechercheParNom("")
                        }
                    }
                    handler.postDelayed(this.workRunnable!!, 1000)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // The keyboard's search key skips the debounce. lancerRechercheParNom then shows the
        // minimum-length popup for one to three characters.
        searchTiet.setOnEditorActionListener{ _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                lancerRechercheParNom(searchTiet.editableText.toString())
                hideKeyboardFrom(requireContext(), searchTiet)
                true
            } else {
                false
            }
        }

        // The chooser callback handles both outcomes. A null country clears the filter and
        // restores the default label and icon. Otherwise the code, name and flag are stored.
        // Either way a new search runs with the current name and page filters.
        filterContainer.setOnClickListener {

            CountriesUtils.ShowCountryChooser(activity, { country ->

                var countryCode: String? = null
                if (country == null) {
                    filterTv.text = getString(R.string.filterByCountry)
                    filterIv?.show()
                    filterFlagIv.hide()
                } else {
                    countryCode = country.countryCode
                    countryName = country.countryName
                    filterTv.text = countryName
                    filterIv?.hide()
                    filterFlagIv.show()

                    CacheDrapeau.loadBitmap(context, countryCode, filterFlagIv)
                }

                filtrePays = countryCode

                lancerRecherche()
            }, true)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                filterContainer.cancelPendingInputEvents()
            }
        }

        initRecycler()

        tabLayout.setupWithViewPager(viewPager)
        // Posted so the tab layout's parameters exist when read. Portrait takes the shorter screen
        // side and landscape the longer one.
        tabLayout.post{

            //Calcul largeur indicateur
            val metrics = DisplayMetrics()
            parent.windowManager.defaultDisplay.getMetrics(metrics)
            val orientation = resources.configuration.orientation

            val maxDpi = if (orientation == ORIENTATION_PORTRAIT) {
                minOf(metrics.widthPixels, metrics.heightPixels)
            } else {
                max(metrics.widthPixels, metrics.heightPixels)
            }

            // The left margin is read only when the layout params carry margins; otherwise 0 is
            // used.
            val marginLeft : Int = if (orientation == ORIENTATION_PORTRAIT){
                val layoutParamsTabLayout = tabLayout.layoutParams as? ViewGroup.MarginLayoutParams
                layoutParamsTabLayout?.leftMargin ?: 0
            }else{
                val layoutParamsTabLayout = tabLayout.layoutParams as? ViewGroup.MarginLayoutParams
                layoutParamsTabLayout?.leftMargin ?: 0
            }

            // Each tab gets half of the remaining width. With a 1080 px width, a 40 px margin and
            // sizeTab of 24 px, this gives (1080 - 80 - 24) / 2 = 488.
            indicatorWidth = (maxDpi - (marginLeft * 2) - sizeTab.toInt()) / 2

            //Configure l'indicateur
            val lp = tabIndicator.layoutParams as ConstraintLayout.LayoutParams
            lp.width = indicatorWidth
            lp.setMargins(sizeMargeTab.toInt(), 0, sizeMargeTab.toInt(), 0)
            tabIndicator.layoutParams = lp
        }

        // The two pages are the existing friends and research containers in this layout, not
        // separately inflated views.
        researchPlayerPagerAdapter = TeamTournamentResearchPlayerPagerAdapter(friendsContainer, researchContainer)

        viewPager.adapter = researchPlayerPagerAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val lp = tabIndicator.layoutParams as ConstraintLayout.LayoutParams
                // The indicator follows the swipe. With indicatorWidth 488 and a 12 px side
                // margin, halfway from page 0 to page 1 gives 0.5 * 488 + 12 = 256.
                lp.leftMargin = ((position + positionOffset) * indicatorWidth).toInt() + sizeMargeTab.toInt()
                tabIndicator.layoutParams = lp
            }

            override fun onPageSelected(position: Int) {
                // This is called once a new page is chosen. The check on currentPageSelected
                // inside onPageSelected turns it into a single reset and search per page change.
                this@TeamTournamentResearchPlayerFragment.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // After layout, puts the indicator under the selected tab and moves the pager to the same
        // page.
        tabLayout.post{
            val lp = tabIndicator.layoutParams as ConstraintLayout.LayoutParams
            lp.leftMargin = tabLayout.selectedTabPosition * indicatorWidth + sizeMargeTab.toInt()
            tabIndicator.layoutParams = lp
            viewPager.currentItem = tabLayout.selectedTabPosition
        }

        //Resélectionne l'onglet courant sans relancer de recherche
        selectTab(currentPageSelected)
    }

    /**
     * Called from initView, so each rebuild replaces both adapters. The new ones wrap the same two
     * list fields, with this fragment as the row listener.
     */
    private fun initRecycler(){
        playerFriendsAdapter = TeamTournamentResearchPlayerAdapter(listTeamPlayersFriends, this)
        friendsRv.adapter = playerFriendsAdapter

        playerAdapter = TeamTournamentResearchPlayerAdapter(listTeamPlayers, this)
        researchRv.adapter = playerAdapter
    }

    /**
     * The size is read before clearing, so notifyItemRangeRemoved reports the rows that were
     * actually removed. A null adapter gives size 0, and nothing is notified.
     */
    private fun clearRecyclerViewContent(currentAdapter: TeamTournamentResearchPlayerAdapter?, currentList: MutableList<Any>) {
        synchronized(this) {
            val size = currentAdapter?.getList()?.size ?: 0
            currentList.clear()
            currentAdapter?.getList()?.clear()
            currentAdapter?.notifyItemRangeRemoved(0, size)
        }
    }

    //Gestion du ViewPager
    private fun onPageSelected(position: Int) {
        // Skips a position that is already current, so the direct call from selectTab and the
        // pager's listener produce one reset and search between them. Both filters and the visible
        // page's list are cleared, with the watcher muted around setText(""), before searching.
        if(currentPageSelected != position){

            currentPageSelected = position
            parent.splashON()

            initSearchInProgress = true
            filtreNom = null
            searchTiet.setText("")

            filtrePays = null
            filterTv.text = getString(R.string.filterByCountry)
            filterFlagIv.hide()

            filtreFriend = position == 0

            if (filtreFriend) {
                clearRecyclerViewContent(playerFriendsAdapter as TeamTournamentResearchPlayerAdapter, listTeamPlayersFriends)
            }
            else{
                clearRecyclerViewContent(playerAdapter as TeamTournamentResearchPlayerAdapter, listTeamPlayers)
            }

            lancerRecherche()
            initSearchInProgress = false
        }
    }

    //Sélectionne un tab programmatiquement
    private fun selectTab(position: Int, withCallSearch: Boolean = false){
        // The context check guards the resources lookup when the fragment is detached. Selecting a
        // tab also moves the linked pager, whose listener may reach onPageSelected on its own.
        if(context != null){
            val sizeMargeTab = resources.getDimension(R.dimen.dp4)
            tabLayout.getTabAt(position)?.select()
            tabLayout.post{
                val lp = tabIndicator.layoutParams as ConstraintLayout.LayoutParams
                lp.leftMargin = tabLayout.selectedTabPosition * indicatorWidth + sizeMargeTab.toInt()
                tabIndicator.layoutParams = lp
                viewPager.currentItem = tabLayout.selectedTabPosition
            }

            //Si withCallSearch true on déclenche la recherche avec les valeurs par défaut
            if(withCallSearch){
                onPageSelected(position)
            }
        }
    }

    /**
     * Acts only when leaving the friends page or when forced. With makeSearch, the name text and
     * country label are reset with the watcher muted. Tab 1 is then selected, searching only if
     * makeSearch is set.
     */
    private fun selectOngletTous(force : Boolean = false, makeSearch: Boolean = true){

        if(filtreFriend || force){
            initSearchInProgress = true
            filtreFriend = false

            //Reset les filtres (pseudo et pays) si une recherche est demandée
            if(makeSearch){
                filtreNom = null
                searchTiet.setText("")

                filtrePays = null
                filterTv.text = getString(R.string.filterByCountry)
                filterFlagIv.hide()
            }

            selectTab(1, makeSearch)
            initSearchInProgress = false
        }
    }

    /**
     * Clears only the filter fields. The search text and country label are reset by onPageSelected
     * when a page change runs it.
     */
    private fun selectOngletMesAmis(force : Boolean = false, makeSearch: Boolean = true){

        if(!filtreFriend || force){
            filtreFriend = true

            filtreNom = null
            filtrePays = null

            selectTab(0, makeSearch)
        }
    }

    /**
     * Refreshes only the adapter of the page that filtreFriend names.
     */
    private fun updateListPlayersViews() {
        if (filtreFriend) {
            playerFriendsAdapter?.notifyDataSetChanged()
        } else {
            playerAdapter?.notifyDataSetChanged()
        }
    }

    private fun lancerRecherche(){
        searchPlayer(filtreNom, filtreFriend, filtrePays)
    }

    /**
     * The request is given parent.handler and SEARCH_PLAYER_TEAM, the message onHandle matches. A
     * null country code is put into the bundle as-is.
     */
    private fun searchPlayer(search : String?, friend: Boolean, countryCode: String?) {
        splashON()
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        params.putString("search", search ?: "")
        params.putBoolean("friend", friend)
        params.putString("countryCode", countryCode)

        Communicator(
            false,
            params,
            parent.handler,
            URL.Url.SEARCHPLAYERTEAM,
            INTERNAL_MESSAGES.SEARCH_PLAYER_TEAM,
            context,
            object : TypeReference<FbResponse<SearchPlayerTeamResponse>>() {}
        ).start()
    }

    /**
     * The reply is tagged SEND_REQUEST_TO_PLAYER and is handled in onHandle.
     */
    private fun sendRequestToPlayer(playerID: Long, playerPseudo : String) {
        splashON()
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        params.putLong("playerID", playerID)
        params.putString("pseudo", playerPseudo)

        Communicator(
            false,
            params,
            parent.handler,
            URL.Url.SENDREQUESTTOPLAYER,
            INTERNAL_MESSAGES.SEND_REQUEST_TO_PLAYER,
            context,
            object : TypeReference<FbResponse<SendRequestToPlayerResponse>>() {}
        ).start()
    }

    /**
     * One to three characters only show a popup and leave filtreNom unchanged. "ab" shows the
     * popup, while "" or "abcd" store the value and search.
     */
    private fun lancerRechercheParNom(nomRech: String) {
        //Par défaut affiche tous les joueurs (exclus de la recherche) si le champ est vide
        if ((1..3).contains(nomRech.length)) {
            Utils.popupInfo(activity, getString(R.string.min4characters))
        }
        else {
            filtreNom = nomRech
            lancerRecherche()
        }
    }

    /**
     * The dialog's send button calls back with the player, which sends the request by id and
     * pseudo.
     */
    private fun inviterJoueur(player: TeamPlayer){
        val sendRequestDialogFragment = TeamTournamentSendRequestDialogFragment.newInstance(player)
        sendRequestDialogFragment.setListener(object : TeamTournamentSendRequestDialogFragment.TeamTournamentSendRequestDialogListener{
            override fun onClickSendRequest(player: TeamPlayer) {
                sendRequestToPlayer(player.playerID, player.pseudo)
            }
        })
        sendRequestDialogFragment.show(childFragmentManager, "TeamTournamentSendRequestDialogFragment")
    }

    /**
     * Both adapters report row taps here, for friends and all-player results alike.
     */
    override fun showPlayer(playerID: Long, playerPseudo: String) {
        ouvrirCarteDeVisite(playerID, playerPseudo)
    }

    override fun onInvitePlayerInMyTeamPressed(player: TeamPlayer) {
        inviterJoueur(player)
    }

    /**
     * msg.what is used as an ordinal of INTERNAL_MESSAGES, so it must be within that enum's range.
     */
    override fun onHandle(msg: Message) {

        val message = INTERNAL_MESSAGES.values()[msg.what]

        when (message) {
            INTERNAL_MESSAGES.SEARCH_PLAYER_TEAM -> {
                // From API 33 the typed getSerializable is used. Earlier versions cast with as?,
                // so a reply of another type gives null, the lists are left as they were, and the
                // splash is still turned off.
                val response : SearchPlayerTeamResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", SearchPlayerTeamResponse::class.java) }
                else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? SearchPlayerTeamResponse
                }

                if (response != null) {
                    // The page comes from the message data, not from filtreFriend. A reply that
                    // arrives after a tab switch still fills the list it was requested for.
                    val friend = msg.data.getBoolean("friend") //init afin de ne pas réutiliser le mem du champ
                    if (friend) {
                        listTeamPlayersFriends.clear()
                        listTeamPlayersFriends.addAll(response.players)
                        // An empty result leaves one placeholder item, so the list shows a single
                        // empty-state row instead of nothing.
                        if (response.players.isEmpty()) {
                            listTeamPlayersFriends.add(TeamTournamentEmpty())
                        }
                    } else {
                        listTeamPlayers.clear()
                        listTeamPlayers.addAll(response.players)
                        if (response.players.isEmpty()) {
                            listTeamPlayers.add(TeamTournamentEmpty())
                        }
                    }

                    if (friend) {
                        playerFriendsAdapter?.notifyDataSetChanged()
                    } else {
                        playerAdapter?.notifyDataSetChanged()
                    }

                    // The jump to all players happens at most once. It needs an empty friends
                    // result requested with no name and no country. It is posted so it runs after
                    // this message is done, and the flag is set inside the post.
                    if(response.players.isEmpty() && !autoSwitchAlreadyDone){

                        val search = msg.data.getString("search")
                        val countryCode = msg.data.getString("countryCode")

                        //On bascule sur l'onglet "Tous" uniquement si :
                        // - La page lancée est "Mes amis"
                        // - Aucune recherche par nom
                        // - Aucune recherche par pays
                        if(friend && search.isNullOrEmpty() && countryCode == null){
                            this.global.post {
                                autoSwitchAlreadyDone = true
                                selectOngletTous()
                            }
                        }
                    }
                }
                splashOFF()
            }

            INTERNAL_MESSAGES.SEND_REQUEST_TO_PLAYER -> {
                val response : SendRequestToPlayerResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", SendRequestToPlayerResponse::class.java) }
                else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? SendRequestToPlayerResponse
                }

                // The splash is turned off before the reply is checked, so it also ends when the
                // reply is null.
                splashOFF()

                if (response != null) {

                    val pseudo = msg.data.getString("pseudo") ?: ""

                    // A non-null request means the invitation was recorded. The dialog is posted,
                    // and players with the sent id in the current page's list are marked as
                    // pending.
                    if (response.request != null) {
                        global.post {
                            val sendRequestSuccessDialogFragment =
                                TeamTournamentSendRequestSuccessDialogFragment.newInstance(pseudo)
                            sendRequestSuccessDialogFragment.show(
                                childFragmentManager,
                                "TeamTournamentSendRequestSuccessDialogFragment"
                            )
                        }

                        //Si la demande s'est bien ajoutée on filtre la player list pour mettre à jour l'affichage
                        val playerId = msg.data.getLong("playerID")
                        (if (filtreFriend) listTeamPlayersFriends else listTeamPlayers)
                            .filterIsInstance<TeamPlayer>()
                            .filter { teamPlayer -> teamPlayer.playerID == playerId }
                            .forEach { teamPlayer -> teamPlayer.requestPending = true }

                        // Refreshes the adapter for the same list that filtreFriend chose above.
                        updateListPlayersViews()
                    }
                }
            }
            else -> {}
        }
    }
}
