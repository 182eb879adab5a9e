/*
 * Lists the tournament archives of one federation category and sends a tapped archive either to
 * play or to its results. onCreate reads the category id from the arguments and derives the
 * federation from it. onCreateView then starts a single request for up to 100 archives. The reply
 * comes back through onHandle, which the fragment receives from its parent only while registered
 * between onResume and onPause. That reply refills mTournamentList and builds an
 * ArchivesLayoutManager, and the manager calls onArchiveSelected when a line is tapped.
 */
package com.seldalin.funbridge.screens.tournaments.federations

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.FEDERATION
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetTournamentArchivesResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.archives.ArchiveLine
import com.seldalin.funbridge.screens.archives.ArchivesLayoutManager
import com.seldalin.funbridge.screens.archives.PEArchiveLine
import com.seldalin.funbridge.viewutils.text.NexaRegular
import com.seldalin.funbridge.viewutils.text.NexaXButton
import com.seldalin.funbridge.webservices.TournamentArchive

class FederationTourArchivesFragment :
    FunBridgeFragment(),
    ArchivesLayoutManager.ArchivesSelectedListener<ArchiveLine?>,
    FunBridgeActivity.OnHandleListener {

	/* --------------------------------------------------------------------------------
		ATTRIBUTES
	-------------------------------------------------------------------------------- */
    private var mCategoryId: Long = 0
    /**
     * Stays null until the first archives reply with a non-null list; each such reply replaces it
     * with a new manager.
     */
    private var archivesLayoutManager: ArchivesLayoutManager<PEArchiveLine>? = null
    /**
     * Holds the last received archives; it is cleared and refilled on each reply rather than
     * appended to.
     */
    private val mTournamentList: MutableList<TournamentArchive> = java.util.ArrayList()
    /**
     * Set in onCreateView only when the container is non-null; onHandle reads it, so a null
     * container leaves it uninitialized and that read throws.
     */
    private lateinit var mContainer: ViewGroup
    /**
     * Derived in onCreate from mCategoryId; the views and the play request both depend on it.
     */
    private lateinit var mCurrentFederation: FEDERATION


    /* --------------------------------------------------------------------------------
     * FUNCTIONS
     * --------------------------------------------------------------------------------*/
    /* --------------------------------------------------------------------------------
     *      CALL BACKS
     * --------------------------------------------------------------------------------*/
    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause limits archive replies to the time the
        // fragment is resumed.
        parent.registerHandleListenerNoLock(this)
    }

    override fun onPause() {
        super.onPause()
        parent.unregisterHandleListenerWithNoLock(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments mCategoryId stays 0; with arguments but no key it becomes 1.
        arguments?.let {
            mCategoryId = it.getLong(
                ARG_CATEGORY_ID, 1L
            )
        }
        val federation: FEDERATION? = FEDERATION.parseFederationFromCategoryID(mCategoryId)
        // Throws if the category id maps to no federation, so the fragment must be created for a
        // federation category.
        mCurrentFederation = federation!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        container?.let {
            mContainer = it
        }
        // The request starts before the view is inflated; onHandle later relies on view being
        // non-null when the reply arrives.
        callArchivesTournament()
        return inflater.inflate(
            R.layout.fragment_federation_archives_tour, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The spinner is hidden right away here, and again in onHandle.
        this.view!!.findViewById<View>(R.id.pe_archives_spin)
            .visibility = View.GONE

        val tv = this.view!!.findViewById<NexaRegular>(R.id.pe_text_legend_pointfede)
        tv.setText(mCurrentFederation.getPointsNameStrId())

        // The list is normally still empty at this point, so the "no archives" text shows until a
        // reply with archives hides it.
        this.view!!.findViewById<NexaRegular>(
            R.id.pe_text_noarchives
        )
            .visibility = if (mTournamentList.isEmpty()) View.VISIBLE else View.GONE

        // "See more" opens the lighter archives screen for the same category.
        this.view!!.findViewById<NexaXButton>(R.id.btn_voir_plus)
                .setOnClickListener { goToArchivesLight() }
    }

    /* --------------------------------------------------------------------------------
     *      METHODS
     * --------------------------------------------------------------------------------*/
    private fun goToArchivesLight() {
        val b = Bundle()
        b.putLong("categoryID", mCategoryId)
        parent.switchContent(SCREEN.ARCHIVES_LIGTH, b)
    }

    private fun callArchivesTournament() {
        // Asks for the first page only: offset 0 and count 100, the same value as ARCHIVE_COUNT.
        val b = Bundle()
        b.putString("sessionId", CurrentSession.getSessionID())
        b.putLong("categoryID", mCategoryId)
        b.putInt("offset", 0)
        b.putInt("count", 100)
        val comm: Communicator<GetTournamentArchivesResponse> = Communicator(
            false,
            b,
            handler,
            URL.Url.GETTOURNAMENTARCHIVES,
            INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES,
            activity as Context?,
            object : TypeReference<FbResponse<GetTournamentArchivesResponse>?>() {})

        comm.start()
    }

    override fun onArchiveSelected(clickedItem: ArchiveLine?) {
        // Throws if the layout manager reports a null line.
        val archiveTournament = clickedItem!!.getTournamentArchive()

        // wait points calculation
        if (archiveTournament.masterPoints == -2.0) {
            // Only an information dialog is shown, and the method returns without navigating.
            parent.info(
                this.getString(R.string.Information),
                this.getString(R.string.tournamentProcessing)
            )
            return
        }

        // if tournament not started, play it
        if ((archiveTournament.listPlayedDeals == null) || (archiveTournament.listPlayedDeals.size
                == 0)
        ) {
            // A null or empty played-deal list means the tournament is started; any played deal
            // leads to the resume path instead.
            val playedTournamentId = archiveTournament.tournamentID
            playTournoiFede(playedTournamentId, mCurrentFederation)
            // else resume it
        } else {
            goToResumeTournament(archiveTournament)
        }
    }

    private fun playTournoiFede(
        tourID: String?, federation: FEDERATION?
    ) {
        // If either value is null the method returns without sending a request.
        if (tourID != null && federation != null) {
            val b = Bundle()
            b.putString("sessionId", CurrentSession.getSessionID())
            b.putString("federation", federation.toString())
            b.putString("tournamentID", tourID)
            // Convention settings fall back to 0 or "" when the preference keys are unset.
            val sharedPref =
                context!!.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
            b.putInt("conventionProfil", sharedPref.getInt("convention", 0))
            b.putString("conventionValue", sharedPref.getString("conventionFreeProfile", ""))
            b.putInt("cardsConventionProfil", sharedPref.getInt("cardsConventionProfile", 0))
            b.putString(
                "cardsConventionValue",
                sharedPref.getString("cardsConvValue", "")
            )
            // The reply goes to the activity's handler; this fragment's onHandle acts only on
            // GET_TOURNAMENT_ARCHIVES.
            val playFede: Communicator<PlayTournamentResponse> = Communicator(
                false,
                b,
                parent.handler,
                URL.Url.PLAYTOURNAMENTFEDERATION,
                INTERNAL_MESSAGES.PLAY_TOURNAMENT_FEDERATION,
                activity as Context?,
                object : TypeReference<FbResponse<PlayTournamentResponse>?>() {})

            playFede.start()
        }
    }

    private fun goToResumeTournament(selectedTournament: TournamentArchive) {
        val b = Bundle()
        // On tablets it opens the end-of-deal screen for the last played deal, e.g. deals
        // ["a","b","c"] gives index 2, "c". Phones go to the result screen instead.
        if (isTablette) {
            b.putString(
                "dealIDstr",
                selectedTournament.listPlayedDeals[selectedTournament.listPlayedDeals.size - 1]
            )
            b.putLong("categoryID", mCategoryId)
            b.putInt("resultType", selectedTournament.resultType)
            b.putBoolean("isFromArchives", true)
            parent.switchContent(SCREEN.END_OF_DEAL, b)
        } else {
            // The phone path passes the tournament id through CurrentSession, not the bundle.
            CurrentSession.resultScreenTournamentIDstr = selectedTournament.tournamentID
            b.putLong("categoryID", mCategoryId)
            b.putInt("resultType", selectedTournament.resultType)
            b.putBoolean("isFromArchives", true)
            parent.switchContent(SCREEN.RESULT_SCREEN, b)
        }
    }

    /* --------------------------------------------------------------------------------
     *      HANDLE
     * --------------------------------------------------------------------------------*/

    override fun onHandle(msg: Message?) {
        // msg.what is used as an ordinal index; a value outside INTERNAL_MESSAGES throws, as does
        // a null msg.
        when (INTERNAL_MESSAGES.values()[msg!!.what]) {
            INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES -> {
                // The response object is read from the "RSP" key of the message data.
                val responseArchives = msg.data.getSerializable("RSP") as GetTournamentArchivesResponse
                val data = responseArchives.archives
                // A null archive list leaves the previous list and manager untouched, but the "see
                // more" visibility below is still updated.
                if (data != null) {
                    mTournamentList.clear()
                    mTournamentList.addAll(responseArchives.archives)
                    view!!.findViewById<View>(R.id.pe_archives_spin)
                        .visibility = View.GONE

                    val lInflater = this.layoutInflater
                    archivesLayoutManager = ArchivesLayoutManager(
                        ARCHIVE_COUNT,
                        lInflater,
                        view!!.findViewById<LinearLayout>(R.id.pe_liste_archive),
                        mContainer,
                        PEArchiveLine::class.java,
                        mCategoryId
                    )

                    archivesLayoutManager?.setArchivesSelectedListener(this)
                    // remplir receives the whole list, and the manager is built with
                    // ARCHIVE_COUNT.
                    archivesLayoutManager?.remplir(mTournamentList)

                    view!!.findViewById<NexaRegular>(
                        R.id.pe_text_noarchives
                    )
                        .visibility = if (mTournamentList.isEmpty()) View.VISIBLE else View.GONE
                }
                // Shown only when the server total exceeds what was fetched: totalSize 150 shows
                // it, 100 hides it.
                view!!.findViewById<NexaXButton>(R.id.btn_voir_plus)
                    .visibility =
                        if (responseArchives.totalSize > ARCHIVE_COUNT) View.VISIBLE else View.GONE
            }

            else -> {}
        }
    }

    override fun refreshParentState() {
    }

    companion object {
        private const val ARG_CATEGORY_ID = "categoryID"
        private const val ARCHIVE_COUNT = 100

        @JvmStatic
        fun newInstance(categoryId: Long): FederationTourArchivesFragment {
            val fragment = FederationTourArchivesFragment()
            val arg = Bundle()
            arg.putLong(ARG_CATEGORY_ID, categoryId)
            fragment.arguments = arg

            return fragment
        }
    }
}
