/*
 * Runs the classic training screen, which has two score cards (IMP and match points per pair) with
 * a played-deal count, a cumulative result and a Play/Resume button, plus a list of archived
 * training tournaments. Each onResume registers the fragment with the parent activity's message
 * dispatch and starts two asynchronous Communicator requests, one for the summary and one for the
 * archives. Their responses come back as Messages to onHandle, which picks a branch from msg.what
 * and fills the views. Starting a deal first stores the chosen result type in mResultType. The
 * response then launches the game activity, and a reset asks twice before calling the server and
 * re-fetching the summary.
 */
package com.seldalin.funbridge.screens.training.training

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentTrainingDealBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetTournamentArchivesResponse
import com.seldalin.funbridge.responses.GetTrainingSummary2Response
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.responses.ReplayResponse
import com.seldalin.funbridge.responses.ResetLastResultForPlayerResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.TournamentArchive
import java.io.Serializable

/**
 * Acts as a fragment, as the listener the parent activity passes web-service Messages to, and as
 * the click listener handed to TrainingDealListAdapter for archive rows.
 */
class ClassicTrainingHome : FunBridgeFragment(), FunBridgeActivity.OnHandleListener, TrainingDealListAdapter.OnDealClickListener {

    // Result type: 1 = match points (pairs), 2 = IMP
    private var mResultType = 1

    /**
     * Declared var because onConfigurationChanged replaces it with a binding inflated for the new
     * configuration.
     */
    private var binding: FragmentTrainingDealBinding by FragmentViewBindingDelegate(FragmentTrainingDealBinding::class.java, this)

    //region FragmentLifeCycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated root is kept in global; onConfigurationChanged later swaps global for the
        // new binding's root.
        global = inflater.inflate(R.layout.fragment_training_deal, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initHeader()
    }

    /**
     * Registration happens before the two requests start, because their responses are posted to
     * parent.handler and reach onHandle through this listener.
     */
    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
        getTrainingSummary2()
        getArchives()
    }

    /**
     * Undoes the registration made in onResume, so the two calls always come in pairs.
     */
    override fun onPause() {
        super.onPause()
        parent.unregisterHandleListener(this)
    }
    //endregion

    //region ui
    private fun initViews() {
        // These placeholders stay until the GET_TRAINING_SUMMARY2 response overwrites them with
        // real counts and scores.
        binding.practiceDealCardImpDeal.text = " - %s".format(getString(R.string.Deals))
        binding.practiceDealCardPairDeal.text = " - %s".format(getString(R.string.Deals))

        binding.practiceDealCardImpScore.text = " - "
        binding.practiceDealCardPairScore.text = " - "

        // The button codes follow mResultType: 2 is IMP and 1 is match points.
        binding.practiceDealCardImpPlay.setOnClickListener {
            jouerDonneLibre(2)
        }

        binding.practiceDealCardPairPlay.setOnClickListener {
            jouerDonneLibre(1)
        }

        binding.practiceDealHelp.setOnClickListener {
            this.openHelpForAncre("training_tournament")
        }

        // The popup's two choices only select the result type; resetMoyenne then shows a second
        // confirmation before any request is sent.
        binding.practiceDealTrash.setOnClickListener {
            Utils.nativePopupDialog(activity,
                getString(R.string.reset),
                null,
                getString(R.string.PerPeer),
                { _ -> resetMoyenne(1) },
                getString(R.string.IMP),
                { _ -> resetMoyenne(2) }, true)
        }
    }

    private fun initHeader() {
        // Takes the title from home item 5 of the cached home data; if no item is found, a null
        // title is passed to the header.
        val homeItem = Utils.getHomeItem(CurrentSession.home, 5)
        binding.practiceDealHeader.setImage("img_training")
        binding.practiceDealHeader.setTitle(homeItem?.title)
        binding.practiceDealHeader.setIcon(R.drawable.level)
    }

    /**
     * Rebuilds the whole screen in place: the old children are cleared, a fresh binding is
     * inflated into the same container, and the header, buttons and both requests run again.
     * Inside this method the local parent is the fragment's root ViewGroup, not the activity-level
     * parent used elsewhere.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val parent = view as ViewGroup?
        parent?.let {
            parent.removeAllViewsInLayout()

            binding = FragmentTrainingDealBinding.inflate(layoutInflater, parent, false)

            this.global = binding.root
            parent.addView(this.global)

            initHeader()
            initViews()
            getTrainingSummary2()
            getArchives()
        }
    }

    //endregion

    //region Webservices

    private fun getTrainingSummary2() {
        // The splash shown here is turned off in the GET_TRAINING_SUMMARY2 branch of onHandle.
        // getArchives shows no splash of its own.
        parent.splashON()

        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        val communicator = Communicator(false, params, parent.handler, URL.Url.GETTRAININGSUMMARY2,
                INTERNAL_MESSAGES.GET_TRAINING_SUMMARY2,
                activity, object : TypeReference<FbResponse<GetTrainingSummary2Response?>?>() {})
        communicator.start()
    }

    private fun getArchives() {
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        // Asks for category 1 starting at offset 0, so at most the first 100 archives are fetched
        // and listed.
        params.putLong("categoryID", 1L)
        params.putInt("offset", 0)
        params.putInt("count", 100)
        val communicator = Communicator(false, params, parent.handler, URL.Url.GETTOURNAMENTARCHIVES,
                INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES,
                activity, object : TypeReference<FbResponse<GetTournamentArchivesResponse?>?>() {})
        communicator.start()
    }

    private fun jouerDonneLibre(trainingResultType: Int) {
        // mResultType is set before the isAdded check, so getResultType reports the last requested
        // type even when no request is sent.
        mResultType = trainingResultType
        if (isAdded) {
            splashON()
            val params = Bundle()
            params.putString("sessionId", CurrentSession.getSessionID())
            // Convention settings come from the private preferences file, falling back to 0 and an
            // empty string when a key is absent.
            val appSettings: SharedPreferences = parent.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
            params.putInt("conventionProfil", appSettings.getInt("convention", 0))
            params.putString("conventionValue", appSettings.getString("conventionFreeProfile", ""))
            params.putInt("cardsConventionProfil", appSettings.getInt("cardsConventionProfile", 0))
            params.putString("cardsConventionValue", appSettings.getString("cardsConvValue", ""))
            params.putInt("resultType", trainingResultType)
            // Unlike the other requests, this one is given the fragment's own handler rather than
            // parent.handler.
            val communicator = Communicator(false, params, handler, URL.Url.PLAYTOURNAMENTTRAINING,
                    INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING,
                    activity, object : TypeReference<FbResponse<PlayTournamentResponse?>?>() {})
            communicator.start()
        }
    }

    private fun goToResumeTournament(tournament: TournamentArchive) {
        val bundle = Bundle()
        // Resumes at the last entry of listPlayedDeals. onDealClick only calls this for a
        // non-empty list, so size - 1 is at least 0.
        bundle.putString("dealIDstr", tournament.listPlayedDeals.get(tournament.listPlayedDeals.size - 1))
        bundle.putLong("categoryID", 1L)
        bundle.putInt("resultType", tournament.resultType)
        bundle.putBoolean("isFromArchives", true)

        parent.switchContent(SCREEN.END_OF_DEAL, bundle)
    }

    private fun resetMoyenne(
            trainingResultType: Int) {
        val builder = AlertDialog.Builder(activity)
        var message: String? = null
        // Type 2 builds the IMP warning; any other value builds the match-point text.
        message = if (trainingResultType == 2) {
            (getString(R.string.resetTrainingIMP) + getString(R.string.FBespace) + "(" + getString(R.string.IMP) + ")")
        } else {
            (getString(R.string.resetTrainingMP) + getString(R.string.FBespace) + "(" + getString(R.string.PerPeer) + ")")
        }
        builder.setTitle(getString(R.string.Warning)).setMessage(message)
                .setNegativeButton(getString(R.string.Cancel), null)
                .setPositiveButton(getString(R.string.Yes)) { _, _ ->
                    parent.splashON()
                    val params = Bundle()
                    params.putString("sessionId", CurrentSession.getSessionID())
                    params.putLong("categoryID", 1L)
                    params.putInt("resultType", trainingResultType)
                    // The generic message is the default. Types 1 and 2 each get their own message
                    // so onHandle can tell which reset finished; only those two have branches
                    // there.
                    var msg = INTERNAL_MESSAGES.RESET_LAST_RESULT_FOR_PLAYER
                    when (trainingResultType) {
                        1 -> msg = INTERNAL_MESSAGES.RESET_LAST_RESULT_FOR_PLAYER_PAR_PAIRES
                        2 -> msg = INTERNAL_MESSAGES.RESET_LAST_RESULT_FOR_PLAYER_IMP
                    }
                    val communicator = Communicator(false, params, parent.handler, URL.Url.RESETLASTRESULTFORPLAYER,
                            msg, activity, object : TypeReference<FbResponse<ResetLastResultForPlayerResponse?>?>() {})
                    communicator.start()
                }.setCancelable(true).show()
    }
    //endregion

    //region Handle
    @Suppress("DEPRECATION")
    override fun onHandle(msg: Message) {
        // msg.what is used as an index into INTERNAL_MESSAGES.values(), so it must be a valid
        // ordinal or the lookup throws.
        val taskEnum = INTERNAL_MESSAGES.values()[msg.what]
        when (taskEnum) {
            INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING -> {
                val data = msg.data
                // On API 33 and above the typed getSerializable is used; older versions use a safe
                // cast, which yields null instead of throwing when the payload has another type.
                val response: PlayTournamentResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializable("RSP", PlayTournamentResponse::class.java)
                } else {
                    data.getSerializable("RSP") as? PlayTournamentResponse
                }
                response?.let {
                    val intent = Utils.getIntentForGameActivity(activity)
                    intent.putExtra("isFromResults", false)
                    intent.putExtra("tableTournament", response.tableTournament as Serializable?)
                    // The game activity is started with request code 42.
                    startActivityForResult(intent, 42)
                }
                // The splash is hidden whether or not a response was parsed, so a failed request
                // does not leave the screen blocked.
                parent.splashOFF()
            }
            INTERNAL_MESSAGES.REPLAY -> {
                val data = msg.data
                val response: ReplayResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializable("RSP", ReplayResponse::class.java)
                } else {
                    data.getSerializable("RSP") as? ReplayResponse
                }
                response?.let {
                    // A replay opens the game only when the server returned a table; otherwise
                    // only the splash is removed.
                    if (response.tableTournament != null) {
                        val intent = Utils.getIntentForGameActivity(activity)
                        intent.putExtra("isReplay", true)
                        intent.putExtra("isFromResults", true)
                        intent.putExtra("tableTournament", response.tableTournament as Serializable?)
                        startActivityForResult(intent, 42)
                    }
                }
                parent.splashOFF()
            }
            INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES -> {
                val data = msg.data
                val response: GetTournamentArchivesResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializable("RSP", GetTournamentArchivesResponse::class.java)
                } else {
                    data.getSerializable("RSP") as? GetTournamentArchivesResponse
                }
                val archives = response?.archives
                
                // Only unfinished archives count toward Resume: resultType 2 marks IMP and 1 marks
                // match points. For example, archives [unfinished type 2, finished type 1] give
                // "Resume" on the IMP card and "Play" on the pair card.
                if (response != null && archives != null) {
                    var hasImpToResume = false
                    var hasMpToResume = false
                    
                    for (ta in archives) {
                        if (!ta.finished) {
                            if (ta.resultType == 2) {
                                hasImpToResume = true
                            }
                            else if (ta.resultType == 1) {
                                hasMpToResume = true
                            }
                        }
                    }
                    if (hasImpToResume) {
                        binding.practiceDealCardImpPlay.text = getString(R.string.Resume)
                    }
                    else {
                        binding.practiceDealCardImpPlay.text = getString(R.string.Play)
                    }
                    if(hasMpToResume) {
                        binding.practiceDealCardPairPlay.text = getString(R.string.Resume)
                    }
                    else {
                        binding.practiceDealCardPairPlay.text = getString(R.string.Play)
                    }

                    // An empty list shows the no-deal message in place of the recycler.
                    if (archives.size == 0) {
                        binding.practiceDealNoDeal.show()
                        binding.practiceDealRecycler.hide()
                    } else {
                        binding.practiceDealNoDeal.hide()
                        binding.practiceDealRecycler.show()
                        // A new layout manager and adapter are set on every response, so each
                        // refresh replaces the list. The adapter reports row clicks back to
                        // onDealClick.
                        binding.practiceDealRecycler.layoutManager =  LinearLayoutManager(context)
                        binding.practiceDealRecycler.adapter = TrainingDealListAdapter(this, archives)
                    }
                }
            }
            INTERNAL_MESSAGES.GET_TRAINING_SUMMARY2 -> {
                // Hides the splash turned on by getTrainingSummary2, before parsing, so it goes
                // away even when the response is null.
                parent.splashOFF()
                val data = msg.data
                val response: GetTrainingSummary2Response? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializable("RSP", GetTrainingSummary2Response::class.java)
                } else {
                    data.getSerializable("RSP") as? GetTrainingSummary2Response
                }
                response?.let {
                    binding.practiceDealCardImpDeal.text = Utils.formatNbDonnes(activity, response.nbPlayedDealIMP)
                    // The first argument of formatResult matches the card: 2 for IMP and 1 for
                    // match points.
                    binding.practiceDealCardImpScore.text  = Utils.formatResult(2, response.cumulResultIMP, true, 1)
                    binding.practiceDealCardPairDeal.text =  Utils.formatNbDonnes(activity, response.nbPlayedDealMP)
                    binding.practiceDealCardPairScore.text =  Utils.formatResult(1, response.cumulResultMP, true, 1)
                }
            }
            // After a reset the summary is requested again so both cards show the server's updated
            // totals.
            INTERNAL_MESSAGES.RESET_LAST_RESULT_FOR_PLAYER_IMP -> {
                parent.splashOFF()
                getTrainingSummary2()
            }
            INTERNAL_MESSAGES.RESET_LAST_RESULT_FOR_PLAYER_PAR_PAIRES -> {
                parent.splashOFF()
                getTrainingSummary2()
            }
            else -> {}
        }
    }
    //endregion

    fun getResultType(): Int {
        return mResultType
    }

    override fun refreshParentState() {
        // The toolbar is configured only when hosted by MenusActivity; it then marks DONNES_LIBRES
        // as the current tab and refreshes the hamburger.
        if (parent is MenusActivity) {
            val parent = parent as MenusActivity
            parent.setBackTextVisible(true)
            parent.setHamburgerVisible(true)
            parent.setBack(true)
            parent.setHamburgerBlack(false)
            parent.setHome(true)
            parent.set_currentTab(SCREEN.DONNES_LIBRES)
            parent.updateHamburger()
        }
    }

    override fun onDealClick(archive: TournamentArchive) {
        // An archive with a null or empty listPlayedDeals starts a new training deal of the same
        // result type. Otherwise it opens the end-of-deal screen for its last played deal.
        if (archive.listPlayedDeals == null || archive.listPlayedDeals.size == 0) jouerDonneLibre(archive.resultType) else goToResumeTournament(archive)
    }
}
