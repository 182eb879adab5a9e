/*
 * Shows the detail screen for one federation tournament, or an instant tournament, and drives its
 * register, unregister, play and resume actions. When the fragment resumes it either starts from a
 * tournament passed in its arguments (instant case) or chains requests: federation summary, then
 * the federal tournament, then the deal results. Each reply arrives in onHandle and triggers the
 * next step. The chain ends by filling the overview, the result list, the header and initData,
 * which picks the visibility of each section and the label and click action of the main button.
 * Fields such as credit, currentLicence and tournamentFederation are shared by the network
 * callbacks and the button handlers. The callIsLoading flag keeps register, play and instant
 * requests from overlapping.
 */
package com.seldalin.funbridge.screens.tournaments.federations

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.FEDERATION
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL.Url
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetFederationSummaryResponse
import com.seldalin.funbridge.responses.GetInstantTournamentResponse
import com.seldalin.funbridge.responses.GetResultDealForTournamentResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.responses.RegisterTournamentFederationResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.tracking.clevertap.ClevertapManager
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.HeaderView
import com.seldalin.funbridge.viewutils.PriceTagView
import com.seldalin.funbridge.viewutils.buttons.ConstraintLayoutButton
import com.seldalin.funbridge.viewutils.federation.detail.FederationTrnmtDescriptionView
import com.seldalin.funbridge.viewutils.federation.detail.FederationTrnmtDetailSubHeaderView
import com.seldalin.funbridge.viewutils.federation.detail.FederationTrnmtOverView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.tournament.TournamentResultView
import com.seldalin.funbridge.webservices.ResultDeal
import com.seldalin.funbridge.webservices.ResultTournamentPlayer
import com.seldalin.funbridge.webservices.Tournament
import com.seldalin.funbridge.webservices.TournamentFederation

import java.util.ArrayList

/**
 * Besides its own lifecycle, it receives network replies as a FunBridgeActivity handle listener
 * and serves as the listener for the sub-header, the result view and the overview panel, whose
 * callbacks (registerTour, openEndOfDeal, reloadTournament and so on) are implemented below.
 */
class FederationTrnmtDetailFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener, FederationTrnmtDetailSubHeaderView.FederationTrnmtSubHeaderInterface, TournamentResultView.TournamentResultListener, FederationTrnmtOverView.FederationTrnmtOverViewListener {
    // -------------------------------------------------------------------------------
    // IBOutlet
    // -------------------------------------------------------------------------------
    private lateinit var header: HeaderView
    /**
     * The views below are looked up again in initView on every refresh, so after
     * onConfigurationChanged they point into the newly inflated layout rather than the old one.
     */
    private lateinit var subHeader: FederationTrnmtDetailSubHeaderView
    private lateinit var descriptionView: FederationTrnmtDescriptionView
    private lateinit var overView: FederationTrnmtOverView
    private lateinit var resultView: TournamentResultView
    private lateinit var shareContainer: ConstraintLayout
    private lateinit var shareBtn: NexaBoldButton
    private lateinit var infoContainer: LinearLayout
    /**
     * The tournament button parts are nullable and updated with safe calls, so initData and the
     * click setup skip them quietly if the layout lacks these ids.
     */
    private var tournamentBtnShadow: View? = null
    private var tournamentBtnContainer: ConstraintLayout? = null
    private var tournamentBtn: ConstraintLayoutButton? = null
    private var tournamentBtnTv: NexaBold? = null
    private var tournamentBtnPriceTv: PriceTagView? = null


    // -------------------------------------------------------------------------------
    // Panel Variables
    // -------------------------------------------------------------------------------
    private var isInstantTournament = false
    /**
     * Read only by callGetFederalTournament, where it adds the "instant" flag to the request, and
     * only when isInstantTournament is also true.
     */
    private var isFromArchives = false
    /**
     * Derived from categoryID in onCreateView; it picks the federation sent with every request and
     * decides the licence check, header icon and become-member popup.
     */
    private var currentFederation: FEDERATION? = null
    /**
     * Set from the arguments, replaced by the GET_FEDERAL_TOURNAMENT and GET_INSTANT_TOURNAMENT
     * replies, and updated in place after a successful register or unregister; initData and
     * initHeader render whatever it holds at the time.
     */
    private var tournamentFederation: TournamentFederation? = null
    private var tournamentId: String? = null
    /**
     * Used if the arguments hold no categoryID; it is sent with the result and federal tournament
     * requests and passed on to the end-of-deal screen.
     */
    private var categoryID: Long = 11
    /**
     * Set before a register, play or instant-tournament request and cleared when its reply is
     * handled; the guarded calls return early while it is true, so a double tap cannot send the
     * same request twice.
     */
    private var callIsLoading = false
    /**
     * Filled from the arguments when a tournament is passed in, otherwise from the federation
     * summary reply; an empty or null licence makes registerTour show the licence popup for
     * federations with a licence system.
     */
    private var currentLicence: String? = null
    private var useDiamonds = false
    /**
     * Compared against the tournament cost before registering; the instant tournament reply
     * replaces it.
     */
    private var credit = 0
    private var urlSiteFederation: String? = null

    // -------------------------------------------------------------------------------
    // Lifecycle Methods
    // -------------------------------------------------------------------------------
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The inflated root is kept in global because initView, the error toast and
        // onConfigurationChanged all work from it.
        global = inflater.inflate(R.layout.fragment_federation_trnmt_detail, container, false)
        val bundle: Bundle? = arguments
        if (bundle != null) {
            // The licence, diamond, credit and site url values only travel with a passed
            // tournament; without it they stay at their defaults until the federation summary
            // reply sets them.
            if (bundle.containsKey("tournamentFederation")) {
                // From API 33 the typed getSerializable overload is used; older versions fall back
                // to the untyped call with a safe cast, so a wrong type yields null instead of
                // throwing.
                tournamentFederation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("tournamentFederation", TournamentFederation::class.java)
                } else {
                    bundle.getSerializable("tournamentFederation") as? TournamentFederation
                }

                currentLicence = bundle.getString("licence")
                useDiamonds = bundle.getBoolean("useDiamonds")
                credit = bundle.getInt("credit")
                urlSiteFederation = bundle.getString("url")
            }
            // These keys are read whether or not a tournament was passed, so a bare tournamentId
            // and categoryID are enough to load the screen through the summary chain.
            tournamentId = bundle.getString("tournamentId")
            categoryID = bundle.getLong("categoryID", 11)
            isInstantTournament = bundle.getBoolean("instantTournament", false)
            isFromArchives = bundle.getBoolean("isFromArchives", false)
        }
        // Runs after categoryID is read, so the default category is used when the arguments carry
        // none.
        currentFederation = FEDERATION.parseFederationFromCategoryID(categoryID)
        return global
    }


    /**
     * The fragment's own root is emptied and the layout re-inflated into it so
     * configuration-specific resources apply; initView then rebinds every view field and fetches
     * the results again to repopulate the new views.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val parent: ViewGroup? = view as ViewGroup?
        if (parent != null) {
            parent.removeAllViewsInLayout()
            global = layoutInflater.inflate(R.layout.fragment_federation_trnmt_detail, parent, false)
            parent.addView(global)
            initView()
        }
    }

    /**
     * Registering here pairs with unregisterHandleListener in onPause, so onHandle is attached to
     * the activity only while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        (parent as FunBridgeActivity).registerHandleListener(this)
        if (isAdded) {
            // An instant tournament that already arrived in the arguments skips straight to the
            // deal results; every other case first reloads the federation summary, which then
            // fetches the tournament itself.
            if (isInstantTournament && tournamentFederation != null) {
                initView()
            } else {
                callRequestFederationSummary(currentFederation)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        (parent as FunBridgeActivity).unregisterHandleListener(this)
    }

    // -------------------------------------------------------------------------------
    // Init method
    // -------------------------------------------------------------------------------
    private fun initView() {
        // Binds the view fields and then asks for the deal results; everything else is filled only
        // once that reply arrives, because initData and initHeader are called from onHandle.
        header = global.findViewById(R.id.federation_trnmt_detail_header)
        subHeader = global.findViewById(R.id.federation_trnmt_detail_sub_header)
        infoContainer = global.findViewById(R.id.federation_trnmt_detail_info_container)
        descriptionView = global.findViewById(R.id.federation_trnmt_detail_description)
        overView = global.findViewById(R.id.federation_trnmt_detail_over)
        resultView = global.findViewById(R.id.federation_trnmt_detail_result)
        shareContainer = global.findViewById(R.id.federation_trnmt_detail_share)
        shareBtn = global.findViewById(R.id.federation_trnmt_detail_share_btn)
        tournamentBtnShadow = global.findViewById(R.id.federation_trnmt_detail_btn_shadow)
        tournamentBtnContainer = global.findViewById(R.id.federation_trnmt_detail_btn_container)
        tournamentBtn = global.findViewById(R.id.federation_trnmt_detail_btn)
        tournamentBtnTv = global.findViewById(R.id.federation_trnmt_detail_btn_tv)
        tournamentBtnPriceTv = global.findViewById(R.id.federation_trnmt_detail_btn_cost)
        callGetResultDealForTournament()
    }


    /**
     * Renders the screen from tournamentFederation and does nothing when it is null. Timing uses
     * server time, not device time. For example, with dateStart 100, dateEnd 200 and server time
     * 150, the tournament is on-going and not closed; at 250, or with status 3 at any time, it is
     * closed.
     */
    private fun initData() {
        tournamentFederation?.let { tourFede ->
            val isOnGoing =
                tourFede.dateStart < CurrentSession.getServerTime() && tourFede.dateEnd > CurrentSession.getServerTime()
            val isClosed = tourFede.dateEnd < CurrentSession.getServerTime() || tourFede.status == 3

            // Header info
            infoContainer.visibility = when (tourFede.status == 3) {
                // The info container appears only for status 3, not for a tournament that merely
                // passed its end date.
                true -> View.VISIBLE
                else -> View.GONE
            }

            // Description
            val description = tourFede.tournamentDescription
            // The description block is hidden only when there is no text, no image and the
            // tournament is not instant; an instant tournament always shows it.
            descriptionView.visibility =
                if ((description.isNullOrEmpty()) && (tourFede.imageUrl == null) && !isInstantTournament) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            descriptionView.setData(
                description,
                tourFede.imageUrl,
                isInstantTournament,
                currentFederation,
                childFragmentManager
            )

            // Overview section
            overView.visibility =
                if (isOnGoing || isInstantTournament || isClosed) {
                    // A tournament that is neither on-going, instant nor closed, such as one that
                    // has not started, has no overview.
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Tournament result
            resultView.visibility =
                if (isOnGoing || isInstantTournament || tourFede.status == 3) {
                    // Results follow a stricter rule than the overview: a tournament past its end
                    // date but not in status 3 hides them. The button branches below may hide them
                    // again.
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Share button
            shareContainer.visibility =
                if (isInstantTournament || isClosed) {
                    // Sharing is offered only for non-instant tournaments that are not closed; the
                    // click handler set further down does nothing if the tournament has no url.
                    View.GONE
                } else {
                    View.VISIBLE
                }

            // Tournament button
            val displayButton = tourFede.status == 1 || tourFede.status == 2
            tournamentBtnContainer?.visibility = if (displayButton) {
                View.VISIBLE
            } else {
                View.GONE
            }
            tournamentBtnShadow?.visibility = if (displayButton) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The default background is applied first; the branches below that draw a
            // GradientDrawable replace it.
            tournamentBtnPriceTv?.setPriceTag(tourFede.cost)
            tournamentBtn?.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow)
            // The when both sets the label and, as side effects, the price visibility, background
            // and click listener. The branches are tried in order: status 1, then an unregistered
            // non-instant tournament, then a tournament with no played deals and no registration,
            // and finally Resume.
            tournamentBtnTv?.text = when {
                // For status 1 the price shows only while the player is not registered, since a
                // registered player has already paid.
                tourFede.status == 1 -> {
                    tournamentBtnPriceTv?.visibility =
                        if (tourFede.isPlayerRegistered) View.GONE else View.VISIBLE
                    // An on-going status 1 tournament always reads Play. A registered player
                    // starts playing directly; an unregistered one registers with launch set to
                    // true, so the register reply goes on to play.
                    if (isOnGoing) {
                        resultView.hide()
                        tournamentBtn?.setOnClickListener {
                            if (tourFede.isPlayerRegistered) {
                                callPlayTourFede(tourFede.tourID)
                            } else {
                                registerTour(tourFede, true, isOnGoing)
                            }
                        }
                        getString(R.string.Play)
                    } else {
                        // Before start the button toggles registration. Registered players get a
                        // red Unregister button; others get the tournament's call-to-action color,
                        // falling back to neutral when it is null or empty.
                        tournamentBtn?.background = GradientDrawable().apply {
                            cornerRadius = resources.getDimension(R.dimen.radiusRoundButton)
                            val color = if (tourFede.isPlayerRegistered) {
                                ContextCompat.getColor(requireContext(), R.color.red500)
                            } else {
                                // ifEmpty { null } turns an empty color string into null, so the
                                // elvis falls back to the neutral color instead of converting an
                                // empty value.
                                tourFede.cTAColor?.ifEmpty { null }?.let {
                                    Utils.colorRGBAToARGB(it)
                                } ?: ContextCompat.getColor(
                                    requireContext(),
                                    R.color.neutral600
                                )
                            }
                            setColor(color)
                        }
                        tournamentBtn?.setOnClickListener {
                            if (tourFede.isPlayerRegistered) {
                                unregisterTour(tourFede, isOnGoing)
                            } else {
                                registerTour(tourFede, false, isOnGoing)
                            }
                        }
                        if (tourFede.isPlayerRegistered) {
                            getString(R.string.unregister)
                        } else {
                            getString(R.string.register)
                        }
                    }
                }
                // Reached only when status is not 1. An unregistered player on a non-instant
                // tournament gets a Register button with the price shown and no launch after
                // registering.
                !tourFede.isPlayerRegistered && !isInstantTournament -> {
                    tournamentBtn?.background = GradientDrawable().apply {
                        cornerRadius = resources.getDimension(R.dimen.radiusRoundButton)
                        val color = tourFede.cTAColor?.ifEmpty { null }?.let {
                            Utils.colorRGBAToARGB(it)
                        } ?: ContextCompat.getColor(requireContext(), R.color.neutral600)
                        setColor(color)
                    }
                    tournamentBtnPriceTv?.show()
                    tournamentBtn?.setOnClickListener {
                        registerTour(tourFede, false, isOnGoing)
                    }
                    getString(R.string.register)
                }
                // Once the previous branch fails, an unregistered player here is on an instant
                // tournament. With no played deals, Play fetches a new instant tournament, and
                // results are hidden unless status is 3.
                tourFede.listPlayedDeals.isNullOrEmpty() && !tourFede.isPlayerRegistered -> {
                    if (tourFede.status != 3) {
                        resultView.hide()
                    }
                    tournamentBtnPriceTv?.hide()
                    tournamentBtn?.setOnClickListener {
                        if (tourFede.isPlayerRegistered) {
                            callPlayTourFede(tourFede.tourID)
                        } else {
                            callGetInstantTournament()
                        }
                    }
                    getString(R.string.Play)
                }
                else -> {
                    // Every remaining case resumes: callGoToResumeTournament opens the last played
                    // deal, or starts play if the list is empty.
                    tournamentBtnPriceTv?.hide()
                    tournamentBtn?.setOnClickListener {
                        callGoToResumeTournament(tourFede, true)
                    }
                    getString(R.string.Resume)
                }
            }

            // Share button
            shareBtn.setOnClickListener {
                // The share dialog gets the tournament name from the field, with an empty string
                // when it is null.
                tourFede.tournamentUrl?.let { url ->
                    FederationTrnmtShareDialogFragment.newInstance(
                        url,
                        tournamentFederation?.name.orEmpty()
                    ).show(
                        childFragmentManager,
                        "FederationTrnmtShareDialogFragment"
                    )
                }
            }
        }
    }

    /**
     * Fills the header and sub-header. playerResult is passed only from the deal-results reply;
     * the refresh after registration calls it with no argument, so the sub-header then gets null.
     */
    private fun initHeader(playerResult: ResultTournamentPlayer? = null) {
        // Title
        val title = if (isInstantTournament) {
            // Title priority: instant label, then the endowed label, then the tournament name,
            // then the federation's game-mode title, and an empty string if none applies.
            getString(R.string.instantTournament)
        } else {
            if (tournamentFederation?.endowed == true) {
                getString(R.string.endowed)
            } else if (tournamentFederation != null) {
                tournamentFederation!!.name
            } else {
                currentFederation?.gameModeTitle?.let { getString(it) }.orEmpty()
            }
        }
        header.setTitle(title)

        // Icon
        if (isInstantTournament) {
            // The instant icon is tinted normally; the federation icon goes through setIconNoTint
            // so its own colors stay.
            header.setIcon(R.drawable.ic_flash)
        } else {
            currentFederation?.smallIcon?.let { header.setIconNoTint(it) }
        }

        // Gradient
        tournamentFederation?.let { tourFede ->
            tourFede.topColors?.let { colors ->
                header.setImageResource(R.drawable.bg_img_sat)
                // The background image and gradient are applied only when the tournament supplies
                // top colors; otherwise the header keeps its previous look.
                header.setFederationGradient(colors)
            }

            // Subheader
            subHeader.setData(
                tourFede, isInstantTournament, playerResult, currentFederation, this
            )
        }
    }

    override fun refreshParentState() {
        // Only a MenusActivity parent is adjusted; with any other parent the method returns
        // without changes.
        val menusActivity = parent as? MenusActivity ?: return
        menusActivity.apply {
            setBackTextVisible(true)
            setHamburgerVisible(true)
            setBack(true)
            setHamburgerBlack(false)
            setHome(false)
            set_currentTab(SCREEN.FEDERATION_DETAIL)
        }
    }

    // -------------------------------------------------------------------------------
    // WS pannel methods
    // -------------------------------------------------------------------------------

    private fun callGetFederalTournament() {
        // The tournament is requested by categoryId and tournamentId; its reply, keyed
        // GET_FEDERAL_TOURNAMENT, stores the tournament and runs initView.
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putLong("categoryId", this.categoryID)
        bundle.putString("tournamentId", tournamentId)
        if (isInstantTournament) {
            if (isFromArchives) {
                bundle.putBoolean("instant", true)
            }
        }
        val com = Communicator(
            false,
            bundle,
            parent.handler,
            Url.GETFEDERALTOURNAMENT,
            INTERNAL_MESSAGES.GET_FEDERAL_TOURNAMENT,
            activity,
            object :
                TypeReference<FbResponse<TournamentFederation?>?>() {})
        com.start()
    }

    private fun callGetResultDealForTournament() {
        // The splash stays up until the GET_RESULT_DEAL_FOR_TOURNAMENT branch of onHandle calls
        // splashOFF, which it does whether or not the reply holds data.
        splashON()
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putString("tournamentIDstr", tournamentId)
        bundle.putLong("categoryID", this.categoryID)
        val com = Communicator(
            false,
            bundle,
            handler,
            Url.GETRESULTDEALFORTOURNAMENT,
            INTERNAL_MESSAGES.GET_RESULT_DEAL_FOR_TOURNAMENT,
            context,
            object : TypeReference<FbResponse<GetResultDealForTournamentResponse>>() {})
        com.start()
    }

    /**
     * Entry point for every registration. For a federation with a licence system and no stored
     * licence, a popup offers register anyway, enter a licence, become a member or cancel, and the
     * method returns without sending anything. Otherwise it registers directly when the cost fits
     * the credit.
     */
    override fun registerTour(
        tournament: TournamentFederation,
        launchTournament: Boolean,
        isOnGoing: Boolean
    ) {
        // currentFederation is non-null in this branch because hasLicenceSystem() must have
        // returned true, which is why the later currentFederation!! cannot fail.
        if (currentFederation?.hasLicenceSystem() == true && currentLicence.isNullOrEmpty()) {
            val title: String = getString(R.string.Warning)
            val builder = AlertDialog.Builder(activity)
            val view: View = View.inflate(context, R.layout.popup_no_licence_ffb, null)
            builder.setTitle(title)
            builder.setView(view)
            val alertDialog: AlertDialog = builder.create()
            view.findViewById<View>(R.id.popup_licence_ffb_btn_sinscrire)
                .setOnClickListener {
                    alertDialog.dismiss()
                    // Register-anyway check: with diamonds, a cost of 5 against a credit of 5
                    // counts as not enough (5 >= 5); without diamonds, only a credit of 0 or less
                    // blocks. Free tournaments are never blocked here.
                    if ((useDiamonds && tournament.cost >= credit) && !tournament.free || (!useDiamonds && credit <= 0 && !tournament.free)) {
                        showPopupNotEnoughtCredit(currentFederation, useDiamonds)
                    } else {
                        callRequestRegisterTournamentFederation(
                            tournament,
                            currentFederation!!,
                            true,
                            launchTournament,
                            isOnGoing
                        )
                    }
                }
            view.findViewById<View>(R.id.popup_licence_ffb_btn_saisir_licence)
                .setOnClickListener {
                    alertDialog.dismiss()
                    ouvrirEcranSaisieLicence()
                }
            view.findViewById<View>(R.id.popup_licence_ffb_btn_devenir_licencie)
                .setOnClickListener {
                    alertDialog.dismiss()
                    // The splash is turned off on the member and cancel paths because no request
                    // follows them.
                    splashOFF()
                    onBtnBecomeMemberPressed()
                }
            view.findViewById<View>(R.id.popup_licence_ffb_btn_annuler)
                .setOnClickListener {
                    run { alertDialog.dismiss() }
                    splashOFF()
                }
            alertDialog.show()
            return
        }
        // Without the licence popup the test is strictly greater: cost 5 with credit 5 goes ahead,
        // cost 6 with credit 5 shows the not-enough-credit popup. Free tournaments are not checked
        // here.
        if (tournament.cost > credit) {
            showPopupNotEnoughtCredit(currentFederation, useDiamonds)
        } else {
            callRequestRegisterTournamentFederation(
                tournament,
                currentFederation,
                true,
                launchTournament,
                isOnGoing
            )
        }
    }


    private fun ouvrirEcranSaisieLicence() {
        // The licence entry dialog receives the category and the current licence, or an empty
        // string when none is stored.
        FederationTrnmtEnterLicenceDialogFragment.newInstance(categoryID, currentLicence.orEmpty())
            .show(
                childFragmentManager,
                "FederationTrnmtEnterLicenceDialogFragment"
            )
    }

    /**
     * FSB, PBU and NBF first show a message popup whose become-member button opens the federation
     * site; every other federation opens the site at once.
     */
    private fun onBtnBecomeMemberPressed() {
        when (currentFederation) {
            FEDERATION.FSB -> Utils.popupDialog(
                activity,
                null,
                getString(R.string.FSBRegisterMessage),
                getString(R.string.becomeMember),
                { openSiteFede() },
                getString(R.string.Close),
                null
            )
            FEDERATION.PBU -> Utils.popupDialog(
                activity,
                null,
                getString(R.string.PBURegisterMessage),
                getString(R.string.becomeMember),
                { openSiteFede() },
                getString(R.string.Close),
                null
            )
            FEDERATION.NBF -> Utils.popupDialog(
                activity,
                null,
                getString(R.string.NBFRegisterMessage),
                getString(R.string.becomeMember),
                { openSiteFede() },
                getString(R.string.Close),
                null
            )
            else -> openSiteFede()
        }
    }

    private fun openSiteFede() {
        // Without a federation url from the arguments or the summary reply, nothing happens.
        urlSiteFederation?.apply {
            openSiteWeb(this)
        }
    }

    private fun openSiteWeb(urlString: String) {
        // Opening the browser leaves the app, so the user must confirm first; cancelling, tapping
        // outside or the back key dismisses the dialog without opening anything.
        val warningLeaveApplication = AlertDialog.Builder(activity)
        warningLeaveApplication.setTitle(resources.getString(R.string.Warning))
        warningLeaveApplication.setMessage(resources.getString(R.string.QuitApp))
        warningLeaveApplication.setNegativeButton(resources.getString(R.string.Cancel), null)
        warningLeaveApplication.setPositiveButton(resources.getString(R.string.Yes)) { text, listener ->
            // Opens the given url in a browser
            val browserIntent: Intent =
                Intent(Intent.ACTION_VIEW, Uri.parse(urlString))

            // Starts the intent
            startActivityForResult(browserIntent, 42)
        }
        warningLeaveApplication.setCancelable(true)

        val alert = warningLeaveApplication.create()
        alert.setCanceledOnTouchOutside(true)
        alert.show()
    }

    /**
     * Unregistering sends register and launch set to false; the request function shows the splash
     * again anyway.
     */
    override fun unregisterTour(tournament: TournamentFederation, isOnGoing: Boolean) {
        splashON()
        callRequestRegisterTournamentFederation(
            tournament,
            currentFederation,
            false,
            false,
            isOnGoing
        )
    }

    /**
     * Sends the register or unregister request. A null tournament ends the screen with an error
     * toast, posted to the root view so it runs after the current call returns. While another call
     * is loading nothing is sent and no tracking event fires. Otherwise a registration is tracked
     * before the request goes out.
     */
    private fun callRequestRegisterTournamentFederation(
        pTournament: TournamentFederation?,
        federationName: FEDERATION?,
        register: Boolean,
        playAfterRegister: Boolean,
        isOnGoing: Boolean
    ) {
        var tournament = pTournament
        if (tournament == null) {
            global.post {
                parent.onBackPressed()
                Toast.makeText(
                    activity,
                    getString(R.string.errorHasOccured),
                    Toast.LENGTH_SHORT
                ).show()
            }
            return
        }

        when {
            callIsLoading -> return
            register -> {
                tournament.apply {
                    ClevertapManager.tagTournamentRegistered(requireContext(),
                        categoryID,
                        tourID,
                        cost,
                        dateStart,
                        dateEnd)

                }
            }
            else -> Unit
        }
        // The flag and splash are cleared in the REGISTER_TOURNAMENT_FEDERATION branch of
        // onHandle, which reads the tourID, register and launchTournament values back from the
        // reply's message data.
        callIsLoading = true
        splashON()
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putString("federation", federationName.toString())
        bundle.putString("tourID", tournament.tourID)
        bundle.putBoolean("register", register)
        bundle.putBoolean("isOnGoing", isOnGoing)
        bundle.putBoolean("launchTournament", playAfterRegister)
        val com = Communicator(
            false, bundle, parent.handler,
            Url.REGISTERTOURNAMENTFEDERATION,
            INTERNAL_MESSAGES.REGISTER_TOURNAMENT_FEDERATION,
            activity, object :
                TypeReference<FbResponse<RegisterTournamentFederationResponse>>() {})
        com.start()
    }


    /**
     * Asks the server for an instant tournament with register set to true; the reply handler
     * stores it and starts play. No splash is shown for this request.
     */
    override fun callGetInstantTournament() {
        if (callIsLoading) return
        callIsLoading = true

        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putString("federation", currentFederation.toString())
        bundle.putBoolean("register", true)

        val com = Communicator(false, bundle, parent.handler,
            Url.GETINSTANTTOURNAMENT,
            INTERNAL_MESSAGES.GET_INSTANT_TOURNAMENT,
            activity, object :
                TypeReference<FbResponse<GetInstantTournamentResponse>>() {})
        com.start()
    }


    /**
     * Starts a tournament table request carrying the user's convention settings from the shared
     * preferences, with 0 or an empty string when a setting is missing. The reply opens the game
     * activity.
     */
    override fun callPlayTourFede(tourID: String?) {
        if (callIsLoading) return
        callIsLoading = true
        val bundle = Bundle()

        splashON()
        // With a null tourID no request is sent.
        tourID?.let {
            bundle.putString("sessionId", CurrentSession.getSessionID())
            bundle.putString("federation", currentFederation.toString())
            bundle.putString("tournamentID", tourID)
            val prefs =
                requireContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
            bundle.putInt("conventionProfil", prefs.getInt("convention", 0))
            bundle.putString(
                "conventionValue",
                prefs.getString("conventionFreeProfile", "")
            )
            bundle.putInt("cardsConventionProfil", prefs.getInt("cardsConventionProfile", 0))
            bundle.putString(
                "cardsConventionValue",
                prefs.getString("cardsConvValue", "")
            )

            val com = Communicator(false, bundle, parent.handler,
                Url.PLAYTOURNAMENTFEDERATION,
                INTERNAL_MESSAGES.PLAY_TOURNAMENT_FEDERATION,
                activity,
                object : TypeReference<FbResponse<PlayTournamentResponse>>() {})
            com.start()
        }
    }

    /**
     * An empty played-deal list starts play instead. Otherwise the end-of-deal screen opens on the
     * last played deal: with ["d1", "d2", "d3"] the index is 3 - 1 = 2, giving "d3".
     */
    override fun callGoToResumeTournament(tournament: TournamentFederation, isArchive: Boolean) {
        if (tournament.listPlayedDeals.isEmpty()) {
            callPlayTourFede(tournament.tourID)
        } else {
            // This guard only covers the navigation branch; the play branch relies on
            // callPlayTourFede's own check.
            if (callIsLoading) return
            val bundle = Bundle()
            bundle.putString(
                "dealIDstr",
                tournament.listPlayedDeals[tournament.listPlayedDeals.size - 1]
            )
            bundle.putLong("categoryID", categoryID)
            bundle.putInt("resultType", tournament.resultType)
            bundle.putBoolean("isFromArchives", isArchive)
            bundle.putSerializable("tournamentFederation", tournamentFederation)
            parent.switchContent(
                SCREEN.END_OF_DEAL, bundle
            )
        }
    }

    override fun reloadTournament() {
        // Reloading restarts the whole chain: summary, federal tournament, deal results, and a
        // full redraw.
        callRequestFederationSummary(currentFederation)
    }

    private fun callRequestFederationSummary(federation: FEDERATION?) {
        // A null federation, for example from an unrecognized categoryID, makes the call a no-op.
        federation ?: return
        // Checking isAdded keeps the request from starting while the fragment is not attached,
        // since parent and activity are needed for it.
        if (isAdded) {
            splashON()
            val b = Bundle()
            b.putString("sessionId", CurrentSession.getSessionID())
            b.putString("federation", federation.toString())
            b.putBoolean("isOnGoing", true)

            val com = Communicator(
                false, b, parent.handler,
                Url.GETFEDERATIONSUMMARY,
                INTERNAL_MESSAGES.GET_FEDERATION_SUMMARY_FEDE_VIEW,
                activity, object :
                    TypeReference<FbResponse<GetFederationSummaryResponse>>() {})
            com.start()
        }
    }


    // --------------------------------------------------------------------------------
    // TournamentResult panel Methods
    // --------------------------------------------------------------------------------
    override fun openEndOfDeal(dealIDstr: String, categoryID: Long, resultType: Int) {
        // The end-of-deal screen is always opened in archive mode from the result list, with the
        // current tournament attached.
        if (!isAdded) return
        val b = Bundle()
        b.putString("dealIDstr", dealIDstr)
        b.putLong("categoryID", categoryID)
        b.putInt("resultType", resultType)
        b.putBoolean("isFromArchives", true)
        b.putSerializable("tournamentFederation", tournamentFederation)
        parent.switchContent(
            SCREEN.END_OF_DEAL, b
        )
    }

    /**
     * The ranking screen gets its ids and result type from the Tournament passed by the result
     * view, not from this fragment's fields.
     */
    override fun onGeneralRankingClick(tournament: Tournament) {
        if (!isAdded) return
        val b = Bundle()
        b.putString("tournamentIDstr", tournament.tourIDstr)
        b.putLong("categoryID", tournament.categoryID)
        b.putInt("resultType", tournament.resultType)
        b.putBoolean("isFromArchives", true)
        b.putInt("offset", -1)
        b.putSerializable("tournament", tournament)
        parent.switchContent(
            SCREEN.RESULT_SCREEN_RANKING,
            b
        )
    }

    // ---------------------------------------------------------------------------------------
    // Handler
    // ---------------------------------------------------------------------------------------
    override fun onHandle(msg: Message?) {
        // msg.what is used as an ordinal into INTERNAL_MESSAGES, so the value a request was
        // started with selects the branch that handles its reply; message ids this screen does not
        // handle fall to the empty else.
        when (INTERNAL_MESSAGES.values()[msg!!.what]) {
            INTERNAL_MESSAGES.GET_FEDERAL_TOURNAMENT -> {
                val data: Bundle = msg.data
                tournamentFederation =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getSerializable(
                            "RSP",
                            TournamentFederation::class.java
                        )
                    } else {
                        data.getSerializable("RSP") as? TournamentFederation
                    }

                // initView both rebinds the views and requests the deal results, so the federal
                // tournament reply always leads to a results fetch.
                initView()
            }
            INTERNAL_MESSAGES.GET_RESULT_DEAL_FOR_TOURNAMENT -> {
                val data: Bundle = msg.data
                val rtr =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getSerializable(
                            "RSP",
                            GetResultDealForTournamentResponse::class.java
                        )
                    } else {
                        data.getSerializable("RSP") as? GetResultDealForTournamentResponse
                    }
                // With no result data nothing is drawn, but the splash is still turned off below.
                val resultDeal = rtr?.resultDealTournament
                resultDeal?.let {
                    // The results are copied into a new list so the result view never holds the
                    // reply's own list; a null list leaves it empty.
                    val listResultDeal = ArrayList<ResultDeal>()
                    if (it.listResultDeal != null) {
                        listResultDeal.clear()
                        listResultDeal.addAll(it.listResultDeal)
                    }
                    // Without a tournament in the reply the overview and result views keep their
                    // previous content, yet the header and initData still run from the stored
                    // tournament.
                    it.tournament?.let { tournament ->
                        overView.setData(tournament, this)
                        resultView.setData(listResultDeal, tournament, this)
                    }
                    initHeader(it.tournament?.resultPlayer)
                    initData()
                }
                splashOFF()
            }
            INTERNAL_MESSAGES.GET_FEDERATION_SUMMARY_FEDE_VIEW -> {
                val resp =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        msg.data.getSerializable(
                            "RSP",
                            GetFederationSummaryResponse::class.java
                        )
                    } else {
                        msg.data.getSerializable("RSP") as? GetFederationSummaryResponse
                    }
                val resultFederation = FEDERATION.parseFederation(msg.data.getString("federation"))
                if (resp != null && resultFederation != null) {
                    // Summary replies for another federation are ignored. A matching one refreshes
                    // licence, diamonds, credit and site url before the tournament is fetched, so
                    // registerTour checks fresh values.
                    if (resultFederation == currentFederation) {
                        currentLicence = resp.licence
                        useDiamonds = resp.useDiamonds
                        credit = resp.credit
                        urlSiteFederation = resp.federationURL
                        callGetFederalTournament()
                    }
                } else {
                    // Only a failed or unparsable reply turns the splash off here; on success it
                    // stays up through the next requests.
                    splashOFF()
                }
            }
            INTERNAL_MESSAGES.PLAY_TOURNAMENT_FEDERATION -> {
                val data = msg.data
                val gameActivity =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getSerializable(
                            "RSP",
                            PlayTournamentResponse::class.java
                        )
                    } else {
                        data.getSerializable("RSP") as? PlayTournamentResponse
                    }

                // The game activity is started only when the reply carries a table. The loading
                // flag and splash are cleared in every case.
                gameActivity?.let { response ->
                    response.tableTournament?.let {
                        val intent = Utils.getIntentForGameActivity(activity)
                        intent.putExtra("tableTournament", it)
                        intent.putExtra("isFromResults", false)
                        intent.putExtra("isFromArchives", false)
                        startActivityForResult(intent, 42)
                    }
                }
                callIsLoading = false
                splashOFF()
            }
            INTERNAL_MESSAGES.REGISTER_TOURNAMENT_FEDERATION -> {
                val data: Bundle = msg.data
                val rtrResponse =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getSerializable(
                            "RSP",
                            RegisterTournamentFederationResponse::class.java
                        )
                    } else {
                        data.getSerializable("RSP") as? RegisterTournamentFederationResponse
                    }
                val tourId = msg.data.getString("tourID")
                val register = msg.data.getBoolean("register")
                val launchTournament = msg.data.getBoolean("launchTournament")

                rtrResponse?.let { response ->
                    tourId?.let { tourIdResponse ->
                        if (response.result) {
                            tournamentFederation?.let { tourFede ->
                                when (CurrentSession.getServerTime() > tourFede.dateStart && ((tourFede.status != 2 && register) || (tourFede.status != 1 && !register))) {
                                    false -> {
                                        tourFede.isPlayerRegistered = register
                                        tourFede.nbPlayersRegistered = response.nbPlayersRegistered
                                        initHeader()
                                        initData()
                                    }
                                    else -> {
                                        // The reload refreshes credit and the tournament from the
                                        // server. When launch was requested the local state is
                                        // patched first so the button is correct while play
                                        // starts.
                                        callRequestFederationSummary(currentFederation)
                                        if (launchTournament) {
                                            tourFede.isPlayerRegistered = register
                                            tourFede.nbPlayersRegistered = response.nbPlayersRegistered
                                            initHeader()
                                            initData()
                                            // The flag must be cleared before callPlayTourFede,
                                            // which returns early while it is set.
                                            callIsLoading = false
                                            callPlayTourFede(tourFede.tourID)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached for every reply, including errors and a false result, so register and
                // unregister buttons work again afterwards.
                callIsLoading = false
                splashOFF()
            }
            INTERNAL_MESSAGES.GET_INSTANT_TOURNAMENT -> {
                val data: Bundle = msg.data
                val rtr =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getSerializable(
                            "RSP",
                            GetInstantTournamentResponse::class.java
                        )
                    } else {
                        data.getSerializable("RSP") as? GetInstantTournamentResponse
                    }
                rtr?.let { response ->
                    tournamentFederation = response.tournament
                    tournamentId = response.tournament.tourID
                    credit = response.credit
                    // Cleared first because callPlayTourFede returns at once while a call is
                    // loading.
                    callIsLoading = false
                    callPlayTourFede(response.tournament.tourID)
                } ?: run {
                    // Error
                    callIsLoading = false
                    // A missing reply ends loading so the Play button can be tried again.
                    splashOFF()
                }
            }
            else -> {}
        }
    }
}
