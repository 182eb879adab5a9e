/*
 * Shows the tournament home for one bridge federation, chosen by the categoryID argument. It has a
 * two-page pager: running and upcoming tournaments on one page, archives on the other. A tab
 * indicator slides with the pager, and swiping past the last page opens the rankings screen.
 * onResume registers the fragment with the parent activity's handler and starts background
 * Communicator requests; their replies come back as Messages to onHandle, which fills the shared
 * lists and the credit, licence and diamond fields. Adapter callbacks register, unregister, play
 * or open tournaments, and those calls again finish in onHandle. The data lists are fields that
 * survive view rebuilds, so a configuration change re-inflates the layout around the same data.
 */
package com.seldalin.funbridge.screens.tournaments.federations

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.R
import com.seldalin.funbridge.accounts.FunBridgeLoginUtils
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.FEDERATION
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL.Url
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetFederationSummaryResponse
import com.seldalin.funbridge.responses.GetInstantTournamentResponse
import com.seldalin.funbridge.responses.GetTournamentArchivesResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.responses.RegisterTournamentFederationResponse
import com.seldalin.funbridge.responses.player.PlayerToken
import com.seldalin.funbridge.responses.player.PlayerTokenFacebook
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.rankings.RANKING_SCREEN_MODE
import com.seldalin.funbridge.screens.tournaments.federations.adapter.FederationTrnmtHomeAdapter
import com.seldalin.funbridge.screens.tournaments.federations.adapter.FederationTrnmtHomeListener
import com.seldalin.funbridge.screens.tournaments.federations.adapter.FederationTrnmtHomePagerAdapter
import com.seldalin.funbridge.tracking.clevertap.ClevertapManager
import com.seldalin.funbridge.utils.SimpleCrypto
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.HeaderView
import com.seldalin.funbridge.viewutils.federation.home.FederationTrnmtHomeSubHeaderView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.Tournament
import com.seldalin.funbridge.webservices.TournamentArchive
import com.seldalin.funbridge.webservices.TournamentFederation
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * Acts as its own adapter listener, sub-header listener and handler listener, so every tap and
 * every network reply comes back through methods of this one class.
 */
class FederationTrnmtHomeFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
    FederationTrnmtHomeSubHeaderView.FederationTrnmtHomeSubHeaderListener, FederationTrnmtHomeListener {

    private lateinit var header: HeaderView
    private lateinit var help: ImageView
    private lateinit var subHeader: FederationTrnmtHomeSubHeaderView
    private lateinit var emptySubHeader: View

    private lateinit var tabLayout: TabLayout
    private lateinit var tab1: NexaBold
    private lateinit var tab2: NexaBold
    private lateinit var tabIndicator: View
    private lateinit var viewPager : ViewPager
    private lateinit var federationTrnmtHomePagerAdapter: FederationTrnmtHomePagerAdapter

    private lateinit var tournamentsNsv: NestedScrollView

    private lateinit var archivesContainer: ConstraintLayout
    private lateinit var archivesRv: RecyclerView
    private lateinit var archivesAdapter: FederationTrnmtHomeAdapter
    private lateinit var archivesPointLabel: NexaXBold

    private lateinit var vpContainerGroup: Group

    private lateinit var freeLicenceMcv: MaterialCardView
    private lateinit var freeLicenceCloseIv: ImageView
    private lateinit var freeLicenceNotNowBtn: NexaBoldButton
    private lateinit var freeLicenceOkBtn: NexaBoldButton

    /**
     * Width in pixels of one tab slot, computed after layout in initView; both the indicator's
     * width and its left offset depend on it.
     */
    private var indicatorWidth = 0
    /**
     * Set once the swipe toward the rankings screen has fired, so onPageScrolled calls
     * switchContent once per swipe rather than on every scroll frame.
     */
    private var rankingIsOpen = false

    /**
     * Holds TournamentFederation entries, with the instant tournament at index 0 when there is
     * one, or a single placeholder String when empty; hence the element type Any.
     */
    private var tournamentInProgressList = ArrayList<Any>()
    private var tournamentsInProgressAdapter: FederationTrnmtHomeAdapter? = null
    private lateinit var tournamentsInProgressRv: RecyclerView

    /**
     * Same mixed content as the in-progress list, for tournaments that have not started yet or
     * have already ended.
     */
    private var tournamentComingList = ArrayList<Any>()
    private var tournamentsComingAdapter: FederationTrnmtHomeAdapter? = null
    private lateinit var tournamentsComingRv: RecyclerView

    private var currentFederation: FEDERATION? = null
    /**
     * Pager page whose data was last requested: 0 for tournaments, anything else for archives. It
     * is also the tab that selectTab snaps back to.
     */
    private var currentPageSelected: Int = 0
    /**
     * Balance reported by the server, compared with a tournament's cost before registering.
     * Depending on useDiamonds it is read either as a diamond count or as a plain credit count.
     */
    private var credit = 0
    /**
     * Empty string when the server reports no licence, never null; the licence checks only test
     * isEmpty.
     */
    private var currentLicence: String = ""
    private var urlSiteFederation: String? = null

    private var useDiamonds = true
    /**
     * Copied from the summary reply; together with an empty licence it makes the free-licence card
     * appear for category 11.
     */
    private var freeLicenceActivated = false
    private var hasInstantTournament = false
    /**
     * Keeps the free-licence card from reappearing on every summary reload while this fragment
     * instance lives.
     */
    private var freeLicencePopupIsAlreadyShow = false

    /**
     * Category 11 is the default when the argument is missing. Several licence-related paths run
     * only for this value.
     */
    private var categoryID: Long = 11L

    companion object {
        @JvmField
        var PE_CALCUL_RESULTATS: Int = -2
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        global = inflater.inflate(R.layout.fragment_federation_trnmt_home, container, false)
        // categoryID is both the federation selector and the value sent with archive requests and
        // navigation bundles, so it is read before anything else.
        categoryID = arguments?.getLong("categoryID", 11L) ?: 11L
        // currentFederation can stay null when the category does not parse. Most later uses fall
        // back through ?. or the null branch in registerTour.
        currentFederation = FEDERATION.parseFederationFromCategoryID(categoryID)

        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the layout in place instead of letting the activity recreate the fragment. The
        // lists, credit and licence fields are kept, and the new adapters created in initView wrap
        // the same lists.
        val viewGroup = this.view as ViewGroup?
        if(viewGroup != null){
            viewGroup.removeAllViewsInLayout()
            global = layoutInflater.inflate(R.layout.fragment_federation_trnmt_home, viewGroup, false)
            viewGroup.addView(global)
            initView()
            // The new in-progress adapter has lost the instant-tournament flag, so it is reapplied
            // before the redraw.
            tournamentsInProgressAdapter?.setHasInstantTournament(hasInstantTournament)
            tournamentsInProgressAdapter?.notifyDataSetChanged()
            // initHeader also calls initData, which shows the pager group again after the
            // re-inflation.
            initHeader()
        }
    }

    override fun onResume() {
        super.onResume()
        // Replies to the requests below arrive through the parent's handler. Registering before
        // sending ensures onHandle receives them; after onPause, replies are no longer routed
        // here.
        parent.registerHandleListener(this)

        // Both lists are refreshed on every resume, so returning from a game or a detail screen
        // shows current registration state.
        requeterProchainsTournois(currentFederation)
        callArchivesTournament()
    }

    override fun onPause() {
        super.onPause()
        parent.unregisterHandleListener(this)
    }

    override fun refreshParentState() {
        (parent as? MenusActivity)?.apply {
            setBackTextVisible(true)
            setHamburgerVisible(true)
            setBack(true)
            setHamburgerBlack(false)
            setHome(true)
            // Maps the category to the menu tab to highlight. Any unlisted ID, including the
            // default 11, falls to SCREEN.PE_FFB.
            val screen = when(categoryID) {
                20L -> SCREEN.PE_PF
                17L -> SCREEN.PE_WBF
                26L -> SCREEN.PE_CBS
                28L -> SCREEN.PE_ACBL
                18L -> SCREEN.PE_EBU
                30L -> SCREEN.PE_SBF
                19L -> SCREEN.PE_TBF
                21L -> SCREEN.PE_EBL
                37L -> SCREEN.PE_CBAI
                31L -> SCREEN.PE_DBF
                23L -> SCREEN.PE_FPB
                25L -> SCREEN.PE_AEB
                27L -> SCREEN.PE_PBU
                24L -> SCREEN.PE_RBBF
                13L -> SCREEN.PE_SUISSE
                14L -> SCREEN.PE_NORVEGIENS
                36L -> SCREEN.PE_BBOIT
                39L -> SCREEN.PE_NBB
                else -> SCREEN.PE_FFB
            }
            set_currentTab(screen)
        }
    }

    /**
     * Looks up every view from the current global layout, builds fresh adapters over the field
     * lists, wires the pager to the tabs and positions the indicator. It runs again after each
     * configuration change, so each lateinit view field then points at the new layout.
     */
    private fun initView() {
        val leftMargin = resources.getDimension(R.dimen.dp8)
        val margins = resources.getDimension(R.dimen.dp4)

        header = global.findViewById(R.id.federation_trnmt_home_header)
        help = global.findViewById(R.id.federation_trnmt_home_help)
        subHeader = global.findViewById(R.id.federation_trnmt_home_sub_header)
        emptySubHeader = global.findViewById(R.id.federation_trnmt_home_empty_view)
        tabLayout = global.findViewById(R.id.federation_trnmt_home_tablayout)
        tabIndicator = global.findViewById(R.id.federation_trnmt_home_tablayout_indicator)
        tab1 = global.findViewById(R.id.federation_trnmt_home_tab_1)
        tab2 = global.findViewById(R.id.federation_trnmt_home_tab_2)
        viewPager = global.findViewById(R.id.federation_trnmt_home_pager)

        tournamentsNsv = global.findViewById(R.id.federation_trnmt_tournaments_nsv)

        tournamentsInProgressRv = global.findViewById(R.id.federation_trnmt_tournaments_in_progress_rv)
        // The third argument true marks this adapter as the in-progress one. Only this adapter
        // later receives setHasInstantTournament.
        tournamentsInProgressAdapter = FederationTrnmtHomeAdapter(tournamentInProgressList, categoryID, true, this)
        tournamentsInProgressRv.adapter = tournamentsInProgressAdapter

        tournamentsComingRv = global.findViewById(R.id.federation_trnmt_tournaments_coming_rv)
        tournamentsComingAdapter = FederationTrnmtHomeAdapter(tournamentComingList, categoryID, listener = this)
        tournamentsComingRv.adapter = tournamentsComingAdapter

        archivesContainer = global.findViewById(R.id.federation_trnmt_archives_container)
        archivesRv = global.findViewById(R.id.federation_trnmt_archives_rv)
        archivesAdapter = FederationTrnmtHomeAdapter(archiveList, categoryID, listener = this)
        archivesRv.adapter = archivesAdapter
        archivesPointLabel = global.findViewById(R.id.federation_trnmt_archives_point_label)
        vpContainerGroup = global.findViewById(R.id.federation_trnmt_vp_container_group)
        freeLicenceMcv = global.findViewById(R.id.federation_trnmt_free_licence_mcv)
        freeLicenceCloseIv = global.findViewById(R.id.federation_trnmt_free_licence_close_iv)
        freeLicenceNotNowBtn = global.findViewById(R.id.federation_trnmt_free_licence_not_now_btn)
        freeLicenceOkBtn = global.findViewById(R.id.federation_trnmt_free_licence_ok_btn)
        tabLayout.setupWithViewPager(viewPager)

        // Runs after layout so the window metrics and the tab layout's margins are available.
        tabLayout.post{
            val displayMetrics = DisplayMetrics()
            parent?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // The indicator spans a third of the usable screen width
            if(context != null)
            // Portrait uses the shorter display side and landscape the longer, so the width
            // matches the current orientation. Example: 1080 px wide, 16 px tab margin and 24 px
            // dp8 gives (1080 − 32 − 24) / 3 = 341 px.
            indicatorWidth = ((if(resources.configuration.orientation == ORIENTATION_PORTRAIT)
                Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels)
            else
                Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels))
                    - ((tabLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) * 2
                    - leftMargin.toInt()
                    ) / 3

            // Applies the computed width and the dp4 side margins to the indicator view.
            var layoutParams = tabIndicator.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = indicatorWidth
            layoutParams.setMargins(margins.toInt(),0, margins.toInt(), 0)
            tabIndicator.layoutParams = layoutParams

        }


        // The pager does not inflate pages; it is handed the two views already in the layout, the
        // tournament scroll view and the archives container.
        federationTrnmtHomePagerAdapter = FederationTrnmtHomePagerAdapter(tournamentsNsv, archivesContainer)
        // A limit of 3 keeps every page attached, so neither list is torn down while swiping.
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = federationTrnmtHomePagerAdapter

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val layoutParams = tabIndicator.layoutParams as ConstraintLayout.LayoutParams
                // The indicator follows the finger. Example: position 0, offset 0.5, width 341 and
                // margin 12 gives a left margin of 170 + 12 = 182 px.
                layoutParams.leftMargin = ((position + positionOffset) * indicatorWidth).toInt() + margins.toInt()
                tabIndicator.layoutParams = layoutParams
                // Swiping past the second page opens the rankings screen
                if(position == 1 && positionOffset > 0.1F && !rankingIsOpen){
                    rankingIsOpen = true
                    parent.switchContent(SCREEN.RANKINGS,
                            Bundle().apply {
                                putInt("rankingsScreenMode", RANKING_SCREEN_MODE.FEDERATIONS.ordinal)
                                putString("type", currentFederation?.name)
                                putBoolean("fromTournamentFederation", true)
                            })
                }
                else if(position < 2 && positionOffset <= 0.1F)
                    // Re-arms the rankings trigger once the user settles back on the first two
                    // pages with less than 10% drag.
                    rankingIsOpen = false

                // 300 ms after any scroll frame on page 2, the pager snaps back to the last
                // selected page, so the rankings page never stays visible here.
                Handler(Looper.getMainLooper()).postDelayed({
                    if(position == 2){
                        selectTab(currentPageSelected)
                    }
                }, 300)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {
            }
        })

        // Aligns the indicator and the pager with whatever tab the TabLayout holds once layout is
        // done.
        tabLayout.post {
            val layoutParams = tabIndicator.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = indicatorWidth * tabLayout.selectedTabPosition + margins.toInt()
            tabIndicator.layoutParams = layoutParams
            viewPager.setCurrentItem(tabLayout.selectedTabPosition)
        }

        // Restores the remembered page. This matters after a configuration change, where the new
        // TabLayout starts on tab 0.
        selectTab(currentPageSelected)

    }

    /**
     * Fills the header with the federation's title and icon and shows either the licence
     * sub-header or an empty spacer, since the two are mutually exclusive. It then calls initData.
     */
    private fun initHeader(){
        currentFederation?.apply {
            header.setTitle(getString(gameModeTitle))
            header.setIconNoTint(smallIcon)
        }
        subHeader.visibility = if (currentFederation?.hasLicenceSystem() == true) View.VISIBLE else View.GONE
        // The sub-header receives the licence and the free-licence state, and this fragment as its
        // listener for the edit, member and gift actions.
        subHeader.setData(currentLicence, currentFederation, freeLicenceActivated, categoryID, this)
        emptySubHeader.visibility = if (currentFederation?.hasLicenceSystem() != true) View.VISIBLE else View.GONE

        // Help opens at the federation's own anchor; nothing happens when no federation was
        // parsed.
        help.setOnClickListener { currentFederation?.apply { openHelpForAncre(helpAncre) } }
        initData()
    }

    private fun initData() {
        vpContainerGroup.show()
        currentFederation?.apply { archivesPointLabel.setText(pointsNameStrId) }

        // Opening this screen stores true under the federation's new-flag preference key, when
        // that federation defines such a key.
        currentFederation?.sharedPreferenceKeyForNewFlag?.let {
            val prefs: SharedPreferences = requireActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = prefs.edit()
            editor.putBoolean(it, true)
            editor.apply()
        }
    }

    /**
     * Re-requests only the data of the page that became current, and only when the page actually
     * changed.
     */
    private fun onPageSelected(position: Int){
        if(currentPageSelected != position){
            currentPageSelected = position
            if (currentPageSelected == 0) {
                requeterProchainsTournois(currentFederation)
            } else {
                callArchivesTournament()
            }
        }

    }

    private fun selectTab(tabPosition: Int) {
        if (context != null) {
            val margins = resources.getDimension(R.dimen.dp4)
            var tab :TabLayout.Tab?=null

            // getTabAt returns null for an out-of-range position, in which case no tab is selected
            // and the post below uses the current selection.
            if (tabLayout.getTabAt(tabPosition) != null)
                tab = tabLayout.getTabAt(tabPosition)
            tab?.select()

            // Posted so the indicator and pager move after the tab selection has been applied by
            // the TabLayout.
            tabLayout.post {
                val layoutParams = tabIndicator.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.leftMargin = indicatorWidth * tabLayout.selectedTabPosition + margins.toInt()
                tabIndicator.layoutParams = layoutParams
                viewPager.setCurrentItem(tabLayout.selectedTabPosition)
            }
        }
    }

    private fun clearRecyclerViewTournament() {
        // Locked on the fragment. notifyItemRangeRemoved uses each adapter's list size read before
        // clearing, so the removal range matches what was displayed.
        synchronized(this) {
            tournamentInProgressList.clear()
            val inProgressSize = tournamentsInProgressAdapter?.list?.size ?: 0
            tournamentsInProgressAdapter?.list?.clear()
            tournamentsInProgressAdapter?.notifyItemRangeRemoved(0, inProgressSize)
            tournamentInProgressList.clear()
            val comingSize = tournamentsComingAdapter?.list?.size ?: 0
            tournamentsComingAdapter?.list?.clear()
            tournamentsComingAdapter?.notifyItemRangeRemoved(0, comingSize)
        }
    }

    /**
     * Used when a category-11 licence is already set: the user is pointed to contact support
     * instead of getting the entry form.
     */
    private fun ouvrirPopUpModifLicence() {
        val licenceContactUs = getString(R.string.licenceContactUs)
        val warning = getString(R.string.Warning)
        parent.popupContactUs(warning, licenceContactUs)
    }

    private fun ouvrirEcranSaisieLicence() {
        // Shows the entry dialog as a child fragment, pre-filled with the current licence, which
        // may be an empty string.
        val fragment = FederationTrnmtEnterLicenceDialogFragment.newInstance(categoryID, currentLicence)
        fragment.show(childFragmentManager, "FederationTrnmtEnterLicenceDialogFragment")
    }

    private fun requeterProchainsTournois(federation: FEDERATION?) {
        if (isAdded) {
            callRequestFederationSummary(federation)
        }
    }

    /**
     * Turns the splash on and asks for the federation summary with isOnGoing true. The reply
     * arrives as GET_FEDERATION_SUMMARY_FEDE_VIEW in onHandle, which normally turns the splash off
     * again.
     */
    private fun callRequestFederationSummary(federation: FEDERATION?) {
        if (isAdded) {
            parent.splashON()
            val bundle = Bundle()
            bundle.putString("sessionId", CurrentSession.getSessionID())
            // federation.toString() is sent as-is, so a null federation is sent as the text
            // "null".
            bundle.putString("federation", federation.toString())
            bundle.putBoolean("isOnGoing", true)
            Communicator(
                false, bundle,
                parent.handler,
                Url.GETFEDERATIONSUMMARY,
                INTERNAL_MESSAGES.GET_FEDERATION_SUMMARY_FEDE_VIEW,
                activity,
                object :
                    TypeReference<FbResponse<GetFederationSummaryResponse>>() {}).start()
        }
    }

    /**
     * Archive rows, or a single NoArchives placeholder String. Created with the fragment and
     * reused by every archives adapter built in initView.
     */
    private var archiveList = ArrayList<Any>()

    private fun callArchivesTournament() {
        if (isAdded) {
            parent.splashON()
            val bundle = Bundle()
            bundle.putString("sessionId", CurrentSession.getSessionID())
            bundle.putLong("categoryID", categoryID)
            // Always the first 100 archives; offset and count are fixed, so no paging is
            // requested.
            bundle.putInt("offset", 0)
            bundle.putInt("count", 100)
            // Passes the fragment's own handler, while the other requests here pass
            // parent.handler. The reply is handled under GET_TOURNAMENT_ARCHIVES.
            Communicator(false, bundle,
                handler,
                Url.GETTOURNAMENTARCHIVES,
                INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES,
                activity,
                object :
                    TypeReference<FbResponse<GetTournamentArchivesResponse>>() {}).start()
        }
    }

    /**
     * Copies the account state from the summary reply, then refreshes the header. With reload it
     * rebuilds both lists; without it, the lists are only redrawn. Ends with the licence-form
     * redirect and the free-licence card checks.
     */
    private fun onGetFederationSummaryResponse(gfsr: GetFederationSummaryResponse, reload: Boolean) {
        credit = gfsr.credit
        useDiamonds = gfsr.useDiamonds
        currentLicence = if (gfsr.licence.isNullOrEmpty()) "" else gfsr.licence
        urlSiteFederation = gfsr.federationURL
        freeLicenceActivated = gfsr.freeLicenceActivated

        initHeader()

        if (reload) {
            clearRecyclerViewTournament()
            // A tournament whose list is null adds nothing, so both lists end up holding only
            // their placeholders.
            gfsr.tournaments?.forEach{
                // Keep tournaments that still leave two minutes per deal before the end, or where the player is registered
                if(it.dateEnd - CurrentSession.getContextInfo().serverTime - it.nbDeals * 120 * 1000 > 0 || it.isPlayerRegistered){
                    // Running means strictly after start and before end by server time; everything
                    // else kept goes to the coming list.
                    if (it.dateStart < CurrentSession.getServerTime() && it.dateEnd > CurrentSession.getServerTime()) {
                        tournamentInProgressList.add(it)
                    } else {
                        tournamentComingList.add(it)
                    }
                }
            }
            hasInstantTournament = gfsr.instantTournament != null
            gfsr.instantTournament?.let {
                // The instant tournament is put first, where the in-progress adapter expects it
                // when its instant flag is set.
                tournamentInProgressList.add(0, it)
            }
            tournamentsInProgressAdapter?.setHasInstantTournament(hasInstantTournament)
            if(tournamentInProgressList.isEmpty())
                // An empty list gets one String row, which the adapter shows in place of
                // tournaments. Both lists use the same noOngoingTournament text.
                tournamentInProgressList.add(getString(R.string.noOngoingTournament))
            if(tournamentComingList.isEmpty())
                tournamentComingList.add(getString(R.string.noOngoingTournament))
        }

        tournamentsInProgressAdapter?.notifyDataSetChanged()
        tournamentsComingAdapter?.notifyDataSetChanged()
        parent.splashOFF()

        shouldGoToLicenceForm(gfsr.freeLicenceActivated, gfsr.licence)
        showPopupFreeLicence()
    }

    /**
     * Fires at most once per arguments bundle, because the open_licence_form key is removed when
     * checked. The redirect needs a null licence; an empty string does not trigger it.
     */
    private fun shouldGoToLicenceForm(freeLicenceActivated: Boolean, licence: String?) {
        if(categoryID == 11L) {
            if (freeLicenceActivated && arguments?.containsKey("open_licence_form") == true) {
                arguments?.remove("open_licence_form")
                if (licence == null) {
                    parent.switchContent(SCREEN.LICENCE_FORM, Bundle())
                }
            }
        }
    }

    /**
     * The card only ever shows for category 11, with a free licence available, no licence entered
     * and the card not yet shown. Every other case hides it, so a hidden card stays hidden.
     */
    private fun showPopupFreeLicence() {
        if(categoryID == 11L) {
            if (freeLicenceActivated && currentLicence.isEmpty() && !freeLicencePopupIsAlreadyShow) {
                freeLicencePopupIsAlreadyShow = true
                freeLicenceMcv.show()
                freeLicenceCloseIv.setOnClickListener { freeLicenceMcv.hide() }
                // Underlines the "not now" button text by adding the underline flag to its paint
                // flags.
                freeLicenceNotNowBtn.paintFlags = freeLicenceNotNowBtn.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                freeLicenceNotNowBtn.setOnClickListener { freeLicenceMcv.hide() }
                freeLicenceOkBtn.setOnClickListener {
                    freeLicenceMcv.hide()
                    parent.switchContent(SCREEN.LICENCE_FORM, Bundle())
                }
            } else {
                freeLicenceMcv.hide()
            }
        } else {
            freeLicenceMcv.hide()
        }
    }

    private fun onBtnSeeLastTournamentPressed(lastTournament: Tournament?) {
        lastTournament?.let {
            // offset −1 and isFromArchives are passed to the result screen together with the whole
            // serialized tournament.
            val bundle = Bundle().apply {
                putString("tournamentIDstr", it.tourIDstr)
                putLong("categoryID", categoryID)
                putInt("resultType", it.resultType)
                putBoolean("isFromArchives", true)
                putInt("offset", -1)
                putSerializable("tournament", it)
            }
            parent.switchContent(SCREEN.RESULT_SCREEN_RANKING, bundle)
        }
    }

    private fun ouvrirSiteWeb(targetUrl: String) {
        var url: String = targetUrl
        // Only category 11 gets the login token appended. The token starts with "&ac=", so
        // targetUrl is expected to carry a query string already.
        if (categoryID == 11L) {
            url += this.token
        }

        startActivityForResult(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            ), 42
        )
    }

    /**
     * Serializes the current profile to JSON: the Facebook ID and token for Facebook profiles,
     * otherwise the pseudo and password. It then encrypts the JSON with SimpleCrypto and
     * URL-encodes the result. Returns an empty string when there is no profile or the UTF-8
     * encoding fails.
     */
    private val token: String
        get() {
            val userProfile = FunBridgeLoginUtils.loadCurrentUserLocalProfile(context)
            var tokenStr = ""
            if (userProfile != null && userProfile.isFacebookProfile) {
                tokenStr = Utils.toJsonStr(
                    PlayerTokenFacebook(
                        userProfile.facebookID,
                        userProfile.facebookToken
                    )
                )
            } else if (userProfile != null) {
                tokenStr = Utils.toJsonStr(
                    PlayerToken(
                        userProfile.pseudo,
                        userProfile.password
                    )
                )
            }
            if (tokenStr.isNotEmpty()) {
                try {
                    tokenStr = "&ac=" + URLEncoder.encode(SimpleCrypto.encrypt(tokenStr), "utf-8")
                } catch (uee: UnsupportedEncodingException) {
                    uee.printStackTrace()
                    return ""
                }
            }
            return tokenStr
        }

    private fun onBtnBecomeMemberPressed() {
        // Three federations show an explanatory dialog before opening their site; all others open
        // the site straight away.
        when (currentFederation) {
            FEDERATION.FSB -> Utils.popupDialog(
                activity, null,
                getString(R.string.FSBRegisterMessage),
                getString(R.string.becomeMember),
                { ouvrirSiteFede() },
                getString(R.string.Close), null)

            FEDERATION.NBF  -> Utils.popupDialog(
                activity, null,
                getString(R.string.NBFRegisterMessage),
                getString(R.string.becomeMember),
                { ouvrirSiteFede() },
                getString(R.string.Close), null)

            FEDERATION.PBU -> Utils.popupDialog(
                activity, null,
                getString(R.string.PBURegisterMessage), getString(R.string.becomeMember),
                { ouvrirSiteFede() },
                getString(R.string.Close), null)

            else -> ouvrirSiteFede()
        }
    }

    private fun ouvrirSiteFede() {
        // Does nothing until a summary reply has supplied the federation URL.
        urlSiteFederation?.let { ouvrirSiteWeb(it) }
    }

    private fun callRequestRegisterTournamentFederation(tournament: TournamentFederation?, federation: FEDERATION?, register: Boolean, launchTournament: Boolean, isOnGoing: Boolean){
        val id: String? = tournament?.tourID
        // Without a tournament nothing is sent: the screen is closed and an error toast is shown,
        // posted to the view's queue.
        if (tournament == null) {
            global.post {
                parent.onBackPressed()
                Toast.makeText(activity, getString(R.string.errorHasOccured), Toast.LENGTH_SHORT).show()
            }

        }
        else {
            // Only registrations are tagged through ClevertapManager; unregistrations are not.
            if(register) {
                ClevertapManager.tagTournamentRegistered(
                    requireContext(),
                    categoryID,
                    tournament.tourID,
                    tournament.cost,
                    tournament.dateStart,
                    tournament.dateEnd
                )
            }
            parent.splashON()
            val bundle = Bundle()
            bundle.putString("sessionId", CurrentSession.getSessionID())
            // register, isOnGoing and launchTournament are sent with the request. The
            // REGISTER_TOURNAMENT_FEDERATION branch of onHandle reads them back from the reply
            // message data.
            bundle.putString("federation", federation.toString())
            bundle.putString("tourID", id)
            bundle.putBoolean("register", register)
            bundle.putBoolean("isOnGoing", isOnGoing)
            bundle.putBoolean("launchTournament", launchTournament)

            Communicator(
                false, bundle,
                parent.handler,
                Url.REGISTERTOURNAMENTFEDERATION,
                INTERNAL_MESSAGES.REGISTER_TOURNAMENT_FEDERATION,
                activity,
                object :
                    TypeReference<FbResponse<RegisterTournamentFederationResponse>>() {}).start()
        }
    }

    override fun onClickEditLicence() {
        // Ignored unless the federation allows entering a licence. For FFB with a licence already
        // set the contact popup is shown, unless Utils.LOGD and CurrentSession.serverChange are
        // both true.
        if(currentFederation?.canUserEnterLicence() == true){
            if (currentFederation == FEDERATION.FFB
                && currentLicence.isNotEmpty()
                && (!Utils.LOGD || !CurrentSession.serverChange)
            ) {
                ouvrirPopUpModifLicence()
            } else
                ouvrirEcranSaisieLicence()
        }
    }

    override fun onClickBecomeMember() = onBtnBecomeMemberPressed()

    override fun onClickGiftLicence() = parent.switchContent(SCREEN.LICENCE_FORM, Bundle())

    /**
     * Instant tournaments also pass the whole tournament, the licence, useDiamonds and the
     * federation URL. Regular ones pass only the ID and the category.
     */
    override fun onClickTournament(tournamentFederation: TournamentFederation, isInstant: Boolean) {
        val nextScreen = SCREEN.FEDERATION_DETAIL
        val bundle = Bundle()
        if(isInstant){
            bundle.putSerializable("tournamentFederation", tournamentFederation)
            bundle.putString("licence", currentLicence)
            bundle.putBoolean("useDiamonds", useDiamonds)
            bundle.putString("url", urlSiteFederation)
        }
        bundle.putString("tournamentId",  tournamentFederation.tourID)
        bundle.putLong("categoryID", categoryID)
        bundle.putBoolean("instantTournament", isInstant)
        parent.switchContent(nextScreen, bundle)
    }

    override fun onClickTournamentArchive(tournamentArchive: TournamentArchive) {
        // masterPoints equal to −2.0 means results are still being computed, so only an info popup
        // is shown.
        if(tournamentArchive.masterPoints == PE_CALCUL_RESULTATS.toDouble()){
            parent.info(getString(R.string.Information), getString(R.string.tournamentProcessing))
            return
        }
        // Archives with no played deals start the tournament; otherwise the detail screen opens in
        // archive mode.
        if (tournamentArchive.listPlayedDeals.isNullOrEmpty())
            callPlayTourFede(tournamentArchive.tournamentID)
        else {
            val nextScreen = SCREEN.FEDERATION_DETAIL
            val bundle = Bundle().apply {
                putString("tournamentId", tournamentArchive.tournamentID)
                putLong("categoryID", categoryID)
                putBoolean("instantTournament", tournamentArchive.type == "instant")
                putBoolean("isFromArchives", true)
            }
            parent.switchContent(nextScreen, bundle)
        }
    }

    /**
     * Sends the stored bidding and card convention profiles and values from preferences,
     * defaulting to 0 and empty strings. The reply is PLAY_TOURNAMENT_FEDERATION, which launches
     * the game activity.
     */
    override fun callPlayTourFede(tourID: String?) {
        val bundle = Bundle()
        parent.splashON()
        if (tourID != null) {
            bundle.putString("sessionId", CurrentSession.getSessionID())
            bundle.putString("federation", currentFederation.toString())
            bundle.putString("tournamentID", tourID)
            val prefs = requireContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
            bundle.putInt("conventionProfil", prefs.getInt("convention", 0))
            bundle.putString("conventionValue", prefs.getString("conventionFreeProfile", ""))
            bundle.putInt("cardsConventionProfil", prefs.getInt("cardsConventionProfile", 0))
            bundle.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""))
            Communicator(
                false, bundle, parent.handler, Url.PLAYTOURNAMENTFEDERATION,
                INTERNAL_MESSAGES.PLAY_TOURNAMENT_FEDERATION,
                activity,
                object :
                    TypeReference<FbResponse<PlayTournamentResponse>>() {}).start()
        }
    }

    override fun callGetInstantTournament() {
        // Asks for an instant tournament with register set. The GET_INSTANT_TOURNAMENT reply
        // updates credit and then calls callPlayTourFede for the returned tournament.
        val bundle = Bundle().apply {
            putString("sessionId", CurrentSession.getSessionID())
            putString("federation", currentFederation.toString())
            putBoolean("register", true)
        }

        Communicator(
            false, bundle,
            parent.handler, Url.GETINSTANTTOURNAMENT,
            INTERNAL_MESSAGES.GET_INSTANT_TOURNAMENT,
            activity,
            object :
                TypeReference<FbResponse<GetInstantTournamentResponse>>() {}).start()
    }

    /**
     * Licence federations without a licence get a four-button dialog: register anyway, enter a
     * licence, become a member, or cancel. Otherwise registration goes ahead when the cost does
     * not exceed credit, so cost 5 with credit 5 registers.
     */
    override fun registerTour(tournament: TournamentFederation, launchTournament: Boolean, isOnGoing: Boolean) {
        currentFederation?.also {
            if (it.hasLicenceSystem() && currentLicence.isEmpty()) {
                val warning = getString(R.string.Warning)
                val builder = AlertDialog.Builder(activity)
                val view: View = View.inflate(context, R.layout.popup_no_licence_ffb, null)
                builder.setTitle(warning)
                builder.setView(view)
                val dialogNoLicence = builder.create()
                view.findViewById<View>(R.id.popup_licence_ffb_btn_sinscrire).setOnClickListener { v: View? ->
                    dialogNoLicence.dismiss()
                    // The dialog's register button uses its own test. With diamonds, a paid
                    // tournament needs cost below credit (cost 5, credit 5 shows the popup).
                    // Without diamonds, any credit above zero is enough. Free tournaments always
                    // proceed.
                    if(if (useDiamonds) tournament.cost >= credit && !tournament.free else credit <= 0 && !tournament.free){
                        showPopupNotEnoughtCredit(it, useDiamonds)
                    }
                    else{
                        callRequestRegisterTournamentFederation(tournament, currentFederation, true, launchTournament, isOnGoing)
                    }
                }
                view.findViewById<View>(R.id.popup_licence_ffb_btn_saisir_licence)
                    .setOnClickListener { v: View? ->
                        dialogNoLicence.dismiss()
                        ouvrirEcranSaisieLicence()
                    }
                view.findViewById<View>(R.id.popup_licence_ffb_btn_devenir_licencie)
                    .setOnClickListener { v: View? ->
                        dialogNoLicence.dismiss()
                        parent.splashOFF()
                        onBtnBecomeMemberPressed()
                    }
                view.findViewById<View>(R.id.popup_licence_ffb_btn_annuler)
                    .setOnClickListener { v: View? ->
                        dialogNoLicence.dismiss()
                        parent.splashOFF()
                    }
                dialogNoLicence.show()
            }
            else if(tournament.cost > credit){
                showPopupNotEnoughtCredit(it, useDiamonds)
            }
            else{
                callRequestRegisterTournamentFederation(tournament, currentFederation, true, launchTournament, isOnGoing)
            }
        } ?: run{
            if(tournament.cost > credit){
                showPopupNotEnoughtCredit(currentFederation, useDiamonds)
            }
            else{
                callRequestRegisterTournamentFederation(tournament, currentFederation, true, launchTournament, isOnGoing)
            }
        }
    }

    override fun reloadTournaments() {
        requeterProchainsTournois(currentFederation)

        callArchivesTournament()
    }

    /**
     * Unregistration sends register false and launchTournament false; the reply updates the
     * matching row in onHandle.
     */
    override fun unregisterTour(tournament: TournamentFederation, isOnGoing: Boolean) {
        parent.splashON()
        callRequestRegisterTournamentFederation(tournament, currentFederation, false, false, isOnGoing)
    }

    override fun callGoToResumeTournament(tournament: TournamentFederation, isArchive: Boolean) {
        // With no deals played the tournament is started; otherwise the last played deal is opened
        // on the end-of-deal screen.
        if (tournament.listPlayedDeals.size == 0)
            callPlayTourFede(tournament.tourID)
        else {
            val bundle = Bundle()
            bundle.putString("dealIDstr", tournament.listPlayedDeals[tournament.listPlayedDeals.size - 1])
            bundle.putLong("categoryID", categoryID)
            bundle.putInt("resultType", tournament.resultType)
            bundle.putBoolean("isFromArchives", isArchive)
            parent.switchContent(SCREEN.END_OF_DEAL, bundle)
        }
    }

    override fun onHandle(msg: Message) {
        // msg.what is taken as an INTERNAL_MESSAGES ordinal; a value outside the enum's range
        // throws.
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.PLAY_TOURNAMENT_FEDERATION -> {
                val ptfr =
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        // On API 33 and above the typed getSerializable overload is used; older
                        // versions cast the result, which yields null for a different type.
                        msg.data.getSerializable("RSP", PlayTournamentResponse::class.java)
                    else
                        msg.data.getSerializable("RSP") as? PlayTournamentResponse
                // The game activity starts only when the reply carries a table; the splash is
                // turned off either way.
                if (ptfr != null && ptfr.tableTournament != null) {
                    val intent = Utils.getIntentForGameActivity(activity)
                    intent.putExtra("tableTournament", ptfr.tableTournament)
                    intent.putExtra("isFromResults", false)
                    intent.putExtra("isFromArchives", false)
                    startActivityForResult(intent, 42)
                }
                parent.splashOFF()
            }

            INTERNAL_MESSAGES.GET_INSTANT_TOURNAMENT -> {
                val gitr =
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        msg.data.getSerializable("RSP", GetInstantTournamentResponse::class.java)
                    else
                        msg.data.getSerializable("RSP") as? GetInstantTournamentResponse

                if (gitr != null) {
                    credit = gitr.credit
                    // Credit is updated before play starts. The splash stays on, since
                    // callPlayTourFede turns it on again and the PLAY reply turns it off.
                    callPlayTourFede(gitr.tournament.tourID)
                }
                else
                    parent.splashOFF()
            }

            INTERNAL_MESSAGES.GET_FEDERATION_SUMMARY_FEDE_VIEW -> {
                val gfsr =
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        msg.data.getSerializable("RSP", GetFederationSummaryResponse::class.java)
                    else
                        msg.data.getSerializable("RSP") as? GetFederationSummaryResponse

                // A missing reload flag counts as true, so replies to this fragment's own requests
                // rebuild both lists.
                val federation = FEDERATION.parseFederation(msg.data.getString("federation"))
                val reload = msg.data.getBoolean("reload", true)

                if (gfsr != null && federation != null) {
                    // Replies for another federation are ignored, so a late reply from a previous
                    // category cannot overwrite this screen.
                    if(federation == currentFederation)
                        onGetFederationSummaryResponse(gfsr, reload)
                }
                    else
                        parent.splashOFF()
            }

            INTERNAL_MESSAGES.REGISTER_TOURNAMENT_FEDERATION -> {
                val rtfr =
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        msg.data.getSerializable("RSP", RegisterTournamentFederationResponse::class.java)
                    else
                        msg.data.getSerializable("RSP") as? RegisterTournamentFederationResponse

                val tourID = msg.data.getString("tourID")
                val register = msg.data.getBoolean("register", false)
                val isOnGoing = msg.data.getBoolean("isOnGoing")
                val launchTournament = msg.data.getBoolean("launchTournament", false)
                if (rtfr != null && tourID != null) {
                    if(rtfr.result) {
                        // The list and adapter are picked by the isOnGoing flag echoed back, and
                        // the tournament is found by ID among its TournamentFederation rows.
                        val list = if(isOnGoing) tournamentInProgressList else tournamentComingList
                        val adapter = if(isOnGoing) tournamentsInProgressAdapter else tournamentsComingAdapter

                        val filteredList: MutableList<TournamentFederation> = list.filterIsInstance<TournamentFederation>().toMutableList()
                        val currentTournamentFederation = filteredList.firstOrNull { tourID == it.tourID }
                        currentTournamentFederation?.apply {
                            // For a tournament that has started, when the status value does not
                            // match the requested action, the whole summary is fetched again; with
                            // launchTournament the row is also updated and play starts. Otherwise
                            // only the row's registration flag and player count are updated.
                            if(CurrentSession.getServerTime() > dateStart && ((status != 2 && register) || (status != 1 && !register))){
                                callRequestFederationSummary(currentFederation)
                                if(launchTournament){
                                    isPlayerRegistered = register
                                    nbPlayersRegistered = rtfr.nbPlayersRegistered
                                    adapter?.notifyDataSetChanged()
                                    callPlayTourFede(tourID)
                                }
                            }
                            else{
                                isPlayerRegistered = register
                                nbPlayersRegistered = rtfr.nbPlayersRegistered
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                    // The balance in the reply is copied into the session's diamond count only
                    // when the federation uses diamonds, whether or not the call succeeded.
                    if(useDiamonds)
                        CurrentSession.getPlayerInfo()?.apply { diamonds = rtfr.credit }
                }

                parent.splashOFF()
            }

            INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES -> {
                val gtar =
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        msg.data.getSerializable("RSP", GetTournamentArchivesResponse::class.java)
                    else
                        msg.data.getSerializable("RSP") as? GetTournamentArchivesResponse
                // A null archive list leaves the current rows unchanged. An empty one is replaced
                // by the single NoArchives placeholder row.
                if (gtar != null && gtar.archives != null) {
                    archiveList.clear()
                    archiveList.addAll(gtar.archives)
                    if(archiveList.isEmpty())
                        archiveList.add(getString(R.string.NoArchives))
                    archivesAdapter.notifyDataSetChanged()
                }
                parent.splashOFF()
            }

			else -> {}
        }
    }
}
