/*
 * Shows one federation's tournaments in a RecyclerView and lets the player register, unregister,
 * play them or open their results. The list holds either the tournaments running now or all the
 * others, plus an optional instant tournament. State arrives in the arguments bundle built by
 * newInstance, is read in onCreate, and feeds the adapter built in onViewCreated; the adapter
 * calls back into the listener methods here. Registration, summary, instant and play requests are
 * sent with Communicator to parent.handler, and onHandle processes registration and summary
 * replies. A registration reply either updates the matching tournament in place or triggers a
 * fresh federation summary, which rebuilds the list, the credit and the instant entry.
 */
package com.seldalin.funbridge.screens.tournaments.federations

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.FEDERATION
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetFederationSummaryResponse
import com.seldalin.funbridge.responses.GetInstantTournamentResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.responses.RegisterTournamentFederationResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaRegular
import com.seldalin.funbridge.webservices.TournamentFederation
import java.io.Serializable

/**
 * Acts both as the adapter's interaction listener and as a handle listener of the parent activity;
 * the fields below start from the arguments and are then kept in step with server replies.
 */
class FederationTourListFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener, FederationTourListAdapter.OnListFragmentInteractionListener {

    /**
     * True for the tab of tournaments running now (dateStart before and dateEnd after server
     * time), false for the other tab. It is also sent with each registration request and compared
     * on the reply, so a fragment skips the other tab's results.
     */
    private var mIsOnGoing: Boolean = false
    /**
     * Filled from the arguments, then cleared and refilled in place by
     * onGetFederationSummaryresponse; registration replies look tournaments up here by tourID.
     */
    private var mTournamentList: MutableList<TournamentFederation> = ArrayList()
    /**
     * Optional extra entry; together with an empty list it decides whether the empty-state text is
     * shown.
     */
    private var mInstantTournament: TournamentFederation? = null
    private lateinit var mCurrentFederation: FEDERATION
    private lateinit var mAdapter: FederationTourListAdapter
    /**
     * Defaults to 1 when absent; it selects mCurrentFederation and is forwarded to the licence and
     * result screens.
     */
    private var mCategoryId: Long = 1
    private var mCurrentLicence: String? = null
    /**
     * Compared with tournament.cost before registering, and replaced by the credit from each
     * federation summary.
     */
    private var mCredit: Int = 0
    private var mUrlFederation: String? = null
    /**
     * Chooses which credit rule the no-licence popup in registerTour applies.
     */
    private var mUseDiamonds: Boolean = true

    override fun onResume() {
        super.onResume()
        // Paired with the unregister call in onPause, so this fragment is a handle listener only
        // between resume and pause.
        parent.registerHandleListenerNoLock(this)
    }

    override fun onPause() {
        parent.unregisterHandleListenerWithNoLock(this)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            mIsOnGoing = bundle.getBoolean("isOnGoing")
            // The cast requires the argument to be a List; toMutableList gives a list this
            // fragment can clear and refill.
            mTournamentList = (bundle.getSerializable("tournament") as List<TournamentFederation>).toMutableList()
            mInstantTournament = bundle.getSerializable("instantTournament") as TournamentFederation?
            mCategoryId = bundle.getLong("categoryID", 1)
            mCurrentLicence = bundle.getString("licence")
            this.mCredit = bundle.getInt("credit")
            mUrlFederation = bundle.getString("url")
            // When arguments exist but lack this key, getBoolean yields false and overrides the
            // field's default of true.
            mUseDiamonds = bundle.getBoolean("useDiamonds")
        }
        // Runs even without arguments, using the default category 1. The lateinit
        // mCurrentFederation must be set here before onViewCreated or any listener call reads it.
        mCurrentFederation = FEDERATION.parseFederationFromCategoryID(mCategoryId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.fragment_federation_tour_list, container, false)
        return layout
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
                // context!! throws if the fragment is detached. The adapter receives the
                // mTournamentList reference, which the summary handler refills before notifying
                // it.
                mAdapter = FederationTourListAdapter(
                        context!!,
                        mTournamentList, mInstantTournament,
                        this,
                        mCurrentFederation.pointsNameStrId,
                        mIsOnGoing
                )

                val rvView = view.findViewById<RecyclerView>(R.id.fede_tour_recycler)
                with(rvView) {
                    layoutManager = LinearLayoutManager(rvView.context)
                    adapter = mAdapter
                }

        // Runs after the RecyclerView is set up, so either the empty-state text or the list is
        // visible from the start.
        setRecyclerVisibility()
    }

    /**
     * Shows the empty-state text and hides the list only when there are no tournaments and no
     * instant tournament. requireView throws if it is called before the view exists or after it is
     * destroyed.
     */
    fun setRecyclerVisibility() {
        if(mTournamentList.size == 0 && mInstantTournament == null) {
            requireView().findViewById<NexaRegular>(R.id.fede_tour_no_tour).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.fede_tour_recycler).visibility = View.GONE
        } else {
            requireView().findViewById<NexaRegular>(R.id.fede_tour_no_tour).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.fede_tour_recycler).visibility = View.VISIBLE
        }
    }

    /**
     * Sends a register or unregister request for one tournament. The bundle's tourID, register,
     * isOnGoing and launchTournament keys are the same ones onHandle reads from the
     * REGISTER_TOURNAMENT_FEDERATION reply to find the tournament and decide what to do.
     */
    private fun requestRegisterTournamentFederation(pTournamentFederation: TournamentFederation?, pFederation: FEDERATION, pRegister: Boolean, pLaunchTournament: Boolean) {
        // With no tournament nothing is sent: a task posted to global goes back and shows a
        // generic error toast.
        if(pTournamentFederation == null) {
                global.post {
                    parent.onBackPressed()

                    Toast.makeText(activity, this.getString(R.string.errorHasOccured), Toast.LENGTH_SHORT)
                            .show()
                }
            return
        }
        // The splash turned on here is turned off in onHandle once a reply for the same tab
        // arrives.
        parent.splashON()
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putString("federation", pFederation.toString())
        bundle.putString("tourID", pTournamentFederation.tourID)
        bundle.putBoolean("register", pRegister)
        bundle.putBoolean("isOnGoing", mIsOnGoing)
        bundle.putBoolean("launchTournament", pLaunchTournament)
        val c = Communicator(false, bundle, parent.handler, URL.Url.REGISTERTOURNAMENTFEDERATION, INTERNAL_MESSAGES.REGISTER_TOURNAMENT_FEDERATION, activity, object : TypeReference<FbResponse<RegisterTournamentFederationResponse>>() {

        })
        c.start()
    }


    override fun unregisterTour(tournament: TournamentFederation) {
        parent.splashON()
        requestRegisterTournamentFederation(tournament, mCurrentFederation, false, false)
    }

    /**
     * The licence check comes first. A federation with a licence system and no stored licence gets
     * a popup that offers to register anyway, enter a licence, become a member or cancel; in every
     * other case only the credit is checked.
     */
    override fun registerTour(tournament: TournamentFederation, launchTournament: Boolean) {
        verifierLicenceTournoiFede()
        val federation = mCurrentFederation
        if (federation.hasLicenceSystem()) {
            if (mCurrentLicence == null || "" == mCurrentLicence) {
                val title = getString(R.string.Warning)
                val build = AlertDialog.Builder(activity!!)
                val popup = View.inflate(context, R.layout.popup_no_licence_ffb, null)

                build.setTitle(title)
                build.setView(popup)
                val dialog = build.create()

                val btnRegister = popup.findViewById<View>(R.id.popup_licence_ffb_btn_sinscrire)
                btnRegister.setOnClickListener {
                    dialog.dismiss()
                    // In diamond mode, registration is refused when the cost reaches the credit
                    // and the tournament is not free, so cost 5 with credit 5 is refused.
                    // Otherwise it is refused only when the credit is 0 or less and the tournament
                    // is not free.
                    var creditOK = true
                    if (mUseDiamonds) {
                        if (tournament.cost >= mCredit && !tournament.free) {
                            creditOK = false
                        }
                    } else {
                        if (mCredit <= 0 && !tournament.free) {
                            creditOK = false
                        }
                    }
                    if (creditOK) {
                        requestRegisterTournamentFederation(tournament, federation, true, launchTournament)
                    } else {
                        showPopupNotEnoughtCredit(federation, mUseDiamonds)
                    }
                }

                // Opens the licence entry screen, passing the category and the current licence.
                val btnSaisirLicence = popup.findViewById<View>(R.id.popup_licence_ffb_btn_saisir_licence)
                btnSaisirLicence.setOnClickListener {
                    dialog.dismiss()
                    ouvrirEcranSaisieLicence()
                }

                // Turns the splash off before showing the federation-specific membership message
                // or opening the site.
                val btnDevenirLicencie = popup.findViewById<View>(R.id.popup_licence_ffb_btn_devenir_licencie)
                btnDevenirLicencie.setOnClickListener {
                    dialog.dismiss()
                    splashOFF()
                    onBtnBecomeMemberPressed()
                }

                val btnAnnuler = popup.findViewById<View>(R.id.popup_licence_ffb_btn_annuler)
                btnAnnuler.setOnClickListener {
                    dialog.dismiss()
                    splashOFF()
                }


                dialog.show()

            } else {
                // Here the request goes ahead when the cost equals the credit, so cost 5 with
                // credit 5 registers; only a higher cost shows the not-enough-credit popup.
                if (tournament.cost > mCredit) {
                    this.showPopupNotEnoughtCredit(federation, mUseDiamonds)
                } else {
                    this.requestRegisterTournamentFederation(tournament, federation, true, launchTournament)
                }
            }
        }
        else {
            // Federations without a licence system go straight to the same cost-versus-credit
            // check.
            if (tournament.cost > mCredit) {
                this.showPopupNotEnoughtCredit(federation, mUseDiamonds)
            } else {
                this.requestRegisterTournamentFederation(tournament, federation, true, launchTournament)
            }
        }
    }

    private fun verifierLicenceTournoiFede() {

    }

    override fun refreshParentState() {

    }

    /**
     * FSB, PBU and NBF first show their own message, with a button that leads to ouvrirSiteFede;
     * every other federation goes to it directly.
     */
    private fun onBtnBecomeMemberPressed() {
        when (mCurrentFederation) {
            FEDERATION.FSB -> Utils.popupDialog(activity, null, getString(R.string.FSBRegisterMessage), getString(R.string.becomeMember), View.OnClickListener { this.ouvrirSiteFede() }, getString(R.string.Close), null)
            FEDERATION.PBU -> Utils.popupDialog(activity, null, getString(R.string.PBURegisterMessage), getString(R.string.becomeMember), View.OnClickListener { this.ouvrirSiteFede() }, getString(R.string.Close), null)
            FEDERATION.NBF -> Utils.popupDialog(activity, null, getString(R.string.NBFRegisterMessage), getString(R.string.becomeMember), View.OnClickListener { this.ouvrirSiteFede() }, getString(R.string.Close), null)
            else -> this.ouvrirSiteFede()
        }
    }

    private fun ouvrirSiteFede() {
        // Does nothing when no federation URL was passed in the arguments.
        mUrlFederation?.let { ouvrirSiteWeb(it) }
    }

    /**
     * Asks for confirmation before leaving the app. Only the Yes button starts the ACTION_VIEW
     * intent for the URL; Cancel, back or a touch outside just close the dialog.
     */
    private fun ouvrirSiteWeb(targetUrl: String) {
        val build = AlertDialog.Builder(activity!!)
        build.setTitle(this.getString(R.string.Warning))

        build.setMessage(this.getString(R.string.QuitApp))

        build.setNegativeButton(this.getString(R.string.Cancel), null)

        build.setPositiveButton(this.getString(R.string.Yes)) { _, _ ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
            startActivityForResult(intent, 42)
        }
        build.setCancelable(true)

        val dialog = build.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Carries the category and the licence so the licence screen knows which federation it is for.
     */
    private fun ouvrirEcranSaisieLicence() {
        val bundle = Bundle()
        bundle.putLong("categoryID", mCategoryId)
        bundle.putString("licence", mCurrentLicence)
        parent.switchContent(SCREEN.PE_SAISIE_LICENCE, bundle)
    }

    /**
     * A null tourID requests the instant tournament for this federation. Any other ID requests
     * play of that tournament and sends the saved bidding and card convention profiles from
     * FunBridgePreferences, falling back to defaults when they are unset. The splash is turned on
     * in both cases.
     */
    override fun playTourFede(tourID: String?) {
        val bundle = Bundle()
        splashON()
        if (tourID == null) {
            bundle.putString("sessionId", CurrentSession.getSessionID())
            bundle.putString("federation", mCurrentFederation.toString())
            val c = Communicator(false, bundle, parent.handler, URL.Url.GETINSTANTTOURNAMENT, INTERNAL_MESSAGES.GET_INSTANT_TOURNAMENT, activity, object : TypeReference<FbResponse<GetInstantTournamentResponse>>() {

            })
            c.start()
        } else {
            bundle.putString("sessionId", CurrentSession.getSessionID())
            bundle.putString("federation", mCurrentFederation.toString())
            bundle.putString("tournamentID", tourID)
            val settings = context!!.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
            bundle.putInt("conventionProfil", settings.getInt("convention", 0))
            bundle.putString("conventionValue", settings.getString("conventionFreeProfile", ""))
            bundle.putInt("cardsConventionProfil", settings.getInt("cardsConventionProfile", 0))
            bundle.putString("cardsConventionValue", settings.getString("cardsConvValue", ""))
            val c = Communicator(false, bundle, parent.handler, URL.Url.PLAYTOURNAMENTFEDERATION, INTERNAL_MESSAGES.PLAY_TOURNAMENT_FEDERATION, activity, object : TypeReference<FbResponse<PlayTournamentResponse>>() {

            })
            c.start()
        }
    }

    /**
     * A tournament with no played deals is started or resumed through playTourFede; otherwise its
     * results are shown.
     */
    override fun goToResumeTournament(tournament: TournamentFederation, isArchive: Boolean) {
        val bundle = Bundle()

        if (tournament.listPlayedDeals.size == 0) {
            playTourFede(tournament.tourID)
        } else {
            // Tablets open the end-of-deal screen on the last entry of listPlayedDeals, so deals
            // [a, b, c] open c. Phones open the result screen and keep the tournament ID in
            // CurrentSession instead of the bundle.
            if (isTablette()) {
                val dealID = tournament.listPlayedDeals[tournament.listPlayedDeals.size - 1]
                bundle.putString("dealIDstr", dealID)
                bundle.putLong("categoryID", mCategoryId)
                bundle.putInt("resultType", tournament.resultType)
                bundle.putBoolean("isFromArchives", isArchive)
                parent.switchContent(SCREEN.END_OF_DEAL, bundle)
            } else {
                CurrentSession.resultScreenTournamentIDstr = tournament.tourID
                bundle.putLong("categoryID", mCategoryId)
                bundle.putInt("resultType", tournament.resultType)
                bundle.putBoolean("isFromArchives", isArchive)
                parent.switchContent(SCREEN.RESULT_SCREEN, bundle)
            }
        }
    }

    override fun openLink(infoURL: String?) {
        openWebView(infoURL)
    }


    /**
     * msg.what is used as an ordinal of INTERNAL_MESSAGES. Only summary and registration replies
     * are acted on; every other message is ignored here.
     */
    override fun onHandle(msg: Message) {
        val message = INTERNAL_MESSAGES.values()[msg.what]

        when (message) {
            INTERNAL_MESSAGES.GET_FEDERATION_SUMMARY_FEDE_VIEW -> {
                val gfsr = msg.data.getSerializable("RSP") as GetFederationSummaryResponse
                val federation = FEDERATION.parseFederation(msg.data.getString("federation"))
                val mIsOnGoing = msg.data.getBoolean("isOnGoing")
                // A summary for another federation is dropped, but the splash is still turned off.
                if (federation == mCurrentFederation) {
                    this.onGetFederationSummaryresponse(gfsr)
                }
                parent.splashOFF()
            }

            INTERNAL_MESSAGES.REGISTER_TOURNAMENT_FEDERATION -> {
                val rtfr = msg.data.getSerializable("RSP") as RegisterTournamentFederationResponse
                val tourID = msg.data.getString("tourID")
                val register = msg.data.getBoolean("register")
                val isOnGoing = msg.data.getBoolean("isOnGoing")
                val launchTournament = msg.data.getBoolean("launchTournament")
                // A reply sent for the other tab's fragment is skipped here, splashOFF included.
                if(isOnGoing == mIsOnGoing) {
                    if (tourID != null && rtfr.result) {
                        var selectedTournament: TournamentFederation? = null
                        // The loop does not stop at the first match, so with duplicate IDs the
                        // last matching tournament is the one updated.
                        for (tournament in mTournamentList) {
                            if (tourID == tournament.tourID) {
                                selectedTournament = tournament
                            }
                        }
                        if (selectedTournament != null) {
                            // Traced case by case, the status test holds only for status 2 when
                            // registering and only for status 1 when unregistering. If it holds,
                            // or the tournament has not started by server time, the entry is
                            // updated in place. Otherwise a new summary is requested; with
                            // launchTournament set, the entry is also updated and play starts at
                            // once.
                            if (CurrentSession.getServerTime() <= selectedTournament.dateStart || ((selectedTournament.status == 2 || !register) && (selectedTournament.status == 1 || register))) {
                                selectedTournament.isPlayerRegistered = register
                                selectedTournament.nbPlayersRegistered = rtfr.nbPlayersRegistered
                                mAdapter.notifyDataSetChanged()
                            } else {
                                requestFederationSummary(mCurrentFederation)
                                if (launchTournament) {
                                    selectedTournament.isPlayerRegistered = register
                                    selectedTournament.nbPlayersRegistered = rtfr.nbPlayersRegistered
                                    mAdapter.notifyDataSetChanged()
                                    playTourFede(selectedTournament.tourID)
                                }
                            }
                        }
                    }
                    splashOFF()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Rebuilds the tab from a summary reply. The credit is always taken, but the list, the instant
     * entry and the visibility change only when the reply contains tournaments; the splash turns
     * off in both cases.
     */
    private fun onGetFederationSummaryresponse(gfsr: GetFederationSummaryResponse) {
        this.mCredit = gfsr.credit
        if (gfsr.tournaments != null) {
            mTournamentList.clear()
            for (tournament in gfsr.tournaments!!) {

                // Skip tournaments that can no longer be completed (2 minutes per deal) unless the player is registered
                if (tournament.dateEnd - CurrentSession.getContextInfo().serverTime - tournament.nbDeals * 2 * 1000 * 60 <= 0L && !tournament.isPlayerRegistered)
                    continue

                // Running tournaments belong to the ongoing tab and all others to the other tab;
                // each fragment keeps only its own half of the reply.
                if (tournament.dateStart < CurrentSession.getServerTime() && tournament.dateEnd > CurrentSession.getServerTime()) {
                    //Onglet tournoi en cours
                    if(mIsOnGoing)
                        mTournamentList.add(tournament)
                } else {
                    if (!mIsOnGoing) {
                        mTournamentList.add(tournament)
                    }
                }
            }
            // Only the ongoing tab takes the instant tournament from the reply; the other tab
            // keeps the one it already had.
            if (mIsOnGoing) {
                setInstantForAdapter(gfsr.instantTournament)
            }
            setRecyclerVisibility()
            mAdapter.notifyDataSetChanged()
        }
        parent.splashOFF()
    }

    /**
     * Before onViewCreated has built the adapter this does nothing, and does not even store the
     * instant tournament.
     */
    fun setInstantForAdapter(instant: TournamentFederation?) {
        if (::mAdapter.isInitialized) {
            mInstantTournament = instant
            mAdapter.setInstant(instant)
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Skipped when the fragment is not added. onHandle processes the reply under
     * GET_FEDERATION_SUMMARY_FEDE_VIEW and checks the federation before applying it.
     */
    private fun requestFederationSummary(pFederation: FEDERATION) {
        if(isAdded) {
            splashON()
            val bundle = Bundle()
            bundle.putString("sessionId", CurrentSession.getSessionID())
            bundle.putString("federation", pFederation.toString())
            bundle.putBoolean("isOnGoing", mIsOnGoing)
            bundle.putBoolean("reload", false)
            val c = Communicator(false, bundle, parent.handler, URL.Url.GETFEDERATIONSUMMARY, INTERNAL_MESSAGES.GET_FEDERATION_SUMMARY_FEDE_VIEW, activity, object : TypeReference<FbResponse<GetFederationSummaryResponse>>() {

            })
            c.start()
        }
    }

    /**
     * Null or empty input is ignored, so an existing licence cannot be cleared through this
     * method.
     */
    fun setLicence(pLicence: String?) {
        if (pLicence != null && pLicence.isNotEmpty()) {
            mCurrentLicence = pLicence
        }
    }

    companion object {

        /**
         * Packs the arguments under the keys onCreate reads. The tournament list must itself be
         * Serializable or the cast throws; a null instant tournament, or one that is not
         * Serializable, is stored as null.
         */
        @JvmStatic
        fun newInstance(isOnGoing: Boolean, tournamentList: List<TournamentFederation>,
                        instant: TournamentFederation?, categoryId: Long,
                        currentLicence: String, credit: Int, urlFederation: String, useDiamonds: Boolean): FederationTourListFragment {

            val fragment = FederationTourListFragment()
            val bundle = Bundle()
            bundle.putBoolean("isOnGoing", isOnGoing)
            bundle.putLong("categoryID", categoryId)
            bundle.putSerializable("tournament", tournamentList as Serializable)
            bundle.putSerializable("instantTournament", instant as? Serializable)
            bundle.putString("licence", currentLicence)
            bundle.putInt("credit", credit)
            bundle.putString("url", urlFederation)
            bundle.putBoolean("useDiamonds", useDiamonds)
            fragment.arguments = bundle
            return fragment
        }

    }
}
