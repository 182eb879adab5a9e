/*
 * Shows the detail screen of one private tournament and keeps it in step with the server. The
 * tournament comes from the fragment arguments or the private tournament cache. A password is
 * asked for only when the access rule requires it, and then the details are fetched through
 * Communicator. Each reply comes back as a Message to onHandle, which updates the shared fields
 * tournament, tournamentID, playerResult and tournamentRanking, refreshes both caches and redraws
 * the sub views. Once the tournament has started, ranking and deal results are also fetched. While
 * the screen is visible, a one-second Timer keeps the play button and its remaining-time text
 * current.
 */
package com.seldalin.funbridge.screens.tournaments.privateTournaments

import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CachePrivateTournamentsList
import com.seldalin.funbridge.cache.CachePrivateTournamentsSummary
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.PRIVATE_TOURNAMENTS_ACCESS_RULE
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL.Url
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetPrivateTournamentResponse
import com.seldalin.funbridge.responses.GetPrivateTournamentsSummaryResponse
import com.seldalin.funbridge.responses.GetResultDealForTournamentResponse
import com.seldalin.funbridge.responses.GetResultForTournamentResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.responses.SetPrivateTournamentFavoriteResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.tournaments.federations.FederationTrnmtShareDialogFragment
import com.seldalin.funbridge.utils.SimpleCrypto
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.YoutubeActivity
import com.seldalin.funbridge.viewutils.HeaderView
import com.seldalin.funbridge.viewutils.MediumButtonView
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton
import com.seldalin.funbridge.viewutils.privatetournaments.PrivateTournamentDescriptionView
import com.seldalin.funbridge.viewutils.privatetournaments.PrivateTournamentDetailSubHeaderView
import com.seldalin.funbridge.viewutils.privatetournaments.PrivateTournamentRankView
import com.seldalin.funbridge.viewutils.result.CommentView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.tournament.TournamentResultView
import com.seldalin.funbridge.webservices.ChatMessage
import com.seldalin.funbridge.webservices.PrivateTournament
import com.seldalin.funbridge.webservices.ResultDeal
import com.seldalin.funbridge.webservices.ResultTournament
import com.seldalin.funbridge.webservices.ResultTournamentPlayer
import com.seldalin.funbridge.webservices.Tournament
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as the listener for its own sub views (sub header, rank view, result view, chatroom button)
 * and for server replies routed through FunBridgeActivity. Every callback that navigates or sends
 * a request first checks isAdded.
 */
class PrivateTournamentsDetailFragment :
    FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
    PrivateTournamentDetailSubHeaderView.PrivateTournamentDetailSubHeaderListener,
    PrivateTournamentRankView.PrivateTournamentRankListener,
    TournamentResultView.TournamentResultListener,
    CommentView.PlayerListener {

    /**
     * These lateinit views are bound by initView and bound again after a configuration change,
     * because the layout is inflated anew. Calling any of them before initView throws.
     */
    private lateinit var header: HeaderView
    private lateinit var subHeader : PrivateTournamentDetailSubHeaderView
    private lateinit var descriptionView: PrivateTournamentDescriptionView
    private lateinit var chatroomBtn: CommentView
    private lateinit var rankView : PrivateTournamentRankView
    private lateinit var resultView: TournamentResultView
    private lateinit var shareContainer: ConstraintLayout
    private lateinit var shareBtn: NexaBoldButton
    /**
     * The play button views are nullable and always accessed with ?. so updateBtnPlay simply skips
     * any view the layout lacks. A missing main text also hides the secondary text.
     */
    private var playBtn: LinearLayoutButton? = null
    private var playBtnContainer: ConstraintLayout? = null
    private var playBtnMainText: NexaBold? = null
    private var playBtnSecondaryText: NexaBold? = null
    private lateinit var updateBtn: MediumButtonView

    /**
     * Set only when the arguments carry "password". Its presence makes requestDetailsOrPassword
     * reuse the stored password instead of opening the popup. It also picks the default password
     * used by requestGetPrivateTournamentsDetails.
     */
    private var passwordEncrypt : String? = null
    /**
     * Plain password, either decrypted from the arguments or typed in the popup. It is sent with
     * both the detail request and the play request. It is an empty string when none was given.
     */
    @JvmField
    var password = ""

    /**
     * Null whenever no timer runs. updateBtn relies on this to start at most one timer.
     */
    private var globalTimer: Timer? = null

    /**
     * Replaced by the cached copy in initScreenState and by the server copy in the
     * GET_PRIVATE_TOURNAMENT reply. Most methods copy it to a local val before use, so a later
     * change does not affect a render already in progress.
     */
    @JvmField
    var tournament: PrivateTournament? = null
    private var tournamentID: String? = null
    /**
     * First filled from the detail reply, then overwritten by the ranking reply. Both the sub
     * header and the play button read it.
     */
    private var playerResult: ResultTournamentPlayer? = null
    /**
     * Holds the last ranking reply. A null value is drawn as an empty ranking list.
     */
    private var tournamentRanking: ResultTournament? = null

    // getSerializable(String, Class) only exists from API 33
    private inline fun <reified T : Serializable> Bundle.serializable(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializable(key, T::class.java) else getSerializable(key) as? T

    /**
     * Swaps the inflated layout in place inside the existing root instead of recreating the
     * fragment. The views are then bound again and initScreenState runs. That step redraws from
     * the cache and sends a new detail request, so the password popup can open again if access is
     * still not granted.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val rootView = view as ViewGroup?

        if (rootView != null) {
            rootView.removeAllViewsInLayout()
            global = (layoutInflater.inflate(R.layout.private_tour_details, rootView, false))
            rootView.addView(global)
            initView()

            initScreenState()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        global = inflater.inflate(R.layout.private_tour_details, container, false)
        return global
    }

    /**
     * A serialized "tournament" argument takes precedence over "tournamentID". The password
     * argument is read only in the ID branch. The "tournament" branch expects a non-null
     * tournament and dereferences it with !!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            if (requireArguments().containsKey("tournament")) {
                tournament = requireArguments().serializable<PrivateTournament>("tournament")
                tournamentID = tournament!!.tournamentID
            } else if (requireArguments().containsKey("tournamentID")) {
                tournamentID = requireArguments().getString("tournamentID")
                tournament = CachePrivateTournamentsList.getTournamentForID(tournamentID)
                if (requireArguments().containsKey("password")) {
                    passwordEncrypt = requireArguments().getString("password")
                    password = SimpleCrypto.decrypt(passwordEncrypt, Utils.getPASSWORD_DEAL())
                }
            }
        }

        initView()
    }

    /**
     * The listener registration is paired with the unregistration in onStop. initScreenState is
     * posted to the handler and checks isAdded again, because the fragment can be detached before
     * the post runs.
     */
    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
        handler.post {
            if(isAdded) {
                initScreenState()
            }
        }
    }

    /**
     * Stopping the timer here ends the one-second refresh while the screen is not visible.
     * updateBtn starts it again after the next data update.
     */
    override fun onStop() {
        super.onStop()
        parent.unregisterHandleListener(this)
        stopTimer()
    }

    /**
     * Configures the host bar only when the host is MenusActivity. Any other host is left
     * unchanged.
     */
    override fun refreshParentState() {
        parent?.let {
            if (it is MenusActivity) {
                it.setBackTextVisible(true)
                it.setHamburgerVisible(true)
                it.setBack(true)
                it.setHamburgerBlack(false)
                it.setHome(true)
                it.set_currentTab(SCREEN.PRIVATE_TOURNAMENTS_DETAILS)
            }
        }
    }

    /**
     * Must run after global has been inflated, because every lookup goes through global. It is
     * called from onViewCreated and from onConfigurationChanged.
     */
    private fun initView() {
        header = global.findViewById(R.id.private_tour_detail_header)
        subHeader = global.findViewById(R.id.private_tour_detail_sub_header)
        descriptionView = global.findViewById(R.id.private_tour_detail_description)
        chatroomBtn = global.findViewById(R.id.private_tour_detail_chatroom)
        rankView = global.findViewById(R.id.private_tour_detail_rank)
        resultView = global.findViewById(R.id.private_tour_detail_result)
        shareContainer = global.findViewById(R.id.private_tour_detail_share)
        shareBtn = global.findViewById(R.id.private_tour_detail_share_btn)
        playBtn = global.findViewById(R.id.private_tour_detail_play_btn)
        playBtnContainer = global.findViewById(R.id.private_tour_detail_btn_container)
        playBtnMainText = global.findViewById(R.id.private_tour_detail_play_btn_main_text)
        playBtnSecondaryText = global.findViewById(R.id.private_tour_detail_play_btn_secondary_text)
        updateBtn = global.findViewById(R.id.private_tour_detail_update)
    }

    /**
     * Redraws at once from the cache, looked up by the current ID, before the network reply
     * arrives. If the cache has no entry, tournament becomes null and nothing is drawn, but the
     * detail request is still sent. The error popup appears only when neither a tournament nor an
     * ID is known.
     */
    private fun initScreenState() {
        if(tournament != null) {
            tournament = CachePrivateTournamentsList.getTournamentForID(tournament!!.tournamentID)
            if(tournament != null) {
                onTournamentDataUpdated()
            }
        } else if(tournamentID != null) {
            tournament = CachePrivateTournamentsList.getTournamentForID(tournamentID)
            if(tournament != null) {
                onTournamentDataUpdated()
            }
        } else {
            Utils.popupInfo(activity, getString(R.string.errorHasOccured))
        }

        requestDetailsOrPassword()
    }

    /**
     * A password is needed only when the access rule is PASSWORD and access has not been granted
     * yet. For example, rule PASSWORD, accessGranted false and no password argument opens the
     * popup. The same rule with accessGranted true, or a null tournament, requests the details
     * directly without a password.
     */
    private fun requestDetailsOrPassword() {
        var hasToRequestDetails = false
        val tournamentAmp = tournament
        if(tournamentAmp != null) {
            hasToRequestDetails = PRIVATE_TOURNAMENTS_ACCESS_RULE.PASSWORD.toServerKey() == tournamentAmp.properties.accessRule
            if(tournamentAmp.accessGranted) {
                hasToRequestDetails = false
            }
        }
        if(hasToRequestDetails) {
            if(passwordEncrypt != null) {
                onPasswordSelected(password)
            } else {
                openPopUpPassword()
            }
        } else {
            requestGetPrivateTournamentsDetails(tournamentID)
        }
    }

    /**
     * The dialog cannot be dismissed by back or by touching outside, so the user must either
     * submit or cancel. Both the positive button and the keyboard Done action submit the text in
     * the field.
     */
    private fun openPopUpPassword() {
        val alertDialog = AlertDialog.Builder(activity)
        val inflater = parent.layoutInflater
        val layout = inflater.inflate(R.layout.popup_enter_password, null)
        val editText = layout.findViewById<EditText>(R.id.edit_text)
        alertDialog.setTitle(R.string.Password)
        alertDialog.setView(layout)
        alertDialog.setPositiveButton(R.string.Valider) { _, _ ->
            onPasswordSelected(editText.editableText.toString())
            closeKeyboard(editText)
        }
        // Going back is posted to the handler and checks isAdded twice, because the fragment may
        // already be detached when the dialog button fires.
        alertDialog.setNegativeButton(R.string.Cancel) { _, _ ->
            if(isAdded) {
                handler.post {
                    if (isAdded) {
                        onPasswordPopUpCancelled()
                    }
                }
            }
        }
        // Returns true only when Done was handled here. Any other action returns false and gets
        // the default editor behaviour.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if(isAdded) {
                log("editTextPassword onEditorAction => "+actionId)
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onPasswordSelected(editText.editableText.toString())
                    closeKeyboard(editText)
                    return@setOnEditorActionListener true
                }
            }
            false
        }
        val alert = alertDialog.create()
        alert.setCancelable(false)
        alert.setCanceledOnTouchOutside(false)
        alert.show()
    }

    /**
     * Stores the typed password so the play request later sends the same value. An invalid
     * password is reported through the PRIVATE_TOURNAMENT_INVALID_PASSWORD message.
     */
    private fun onPasswordSelected(password: String) {
        this.password = password
        requestGetPrivateTournamentsDetails(tournamentID, password)
    }

    private fun onPasswordPopUpCancelled() {
        parent.onBackPressed()
    }

    /**
     * Starts a timer only when none is running, so repeated data updates do not stack timers. A
     * detached or hidden fragment stops the timer instead.
     */
    private fun updateBtn() {
        if (isAdded && isVisible) {
            if (globalTimer == null) {
                startTimer()
            }
        } else {
            stopTimer()
        }
    }

    private fun updateSubHeader() {
        if (isAdded) {
            val tournamentAmp = tournament
            if (tournamentAmp != null) {
                subHeader.setData(tournamentAmp, playerResult, this)
            }
        }
    }

    /**
     * The rank view is shown only once the tournament has started at server time. It is still
     * given data while hidden, with an empty list when no ranking has arrived yet.
     */
    private fun updateRankView() {
        if (isAdded) {
            val tournamentAmp = tournament
            if (tournamentAmp != null) {
                val playerResultAmp = playerResult
                val listRanking : List<ResultTournamentPlayer> = tournamentRanking?.listResultPlayer ?: emptyList()
                rankView.visibility = if(tournamentAmp.isStarted(CurrentSession.getServerTime())) View.VISIBLE else View.GONE
                rankView.setData(tournamentAmp, playerResultAmp, listRanking, this)
            }
        }
    }

    /**
     * Redraws every sub view from the current tournament and ends by making sure the timer runs.
     * When the fragment is not added, it only stops the timer. It is called after the cache
     * lookup, after each detail reply and from reloadTournament.
     */
    private fun onTournamentDataUpdated() {
        if(isAdded) {
            if(tournament != null) {
                val tournamentAmp = tournament!!
                header.setTitle(tournamentAmp.properties.name)
                updateSubHeader()
                descriptionView.setData(
                    tournamentAmp, object :
                        PrivateTournamentDescriptionView.PrivateTournamentDescriptionListener {
                        override fun onClickAvatar(playerId: Long, pseudo: String) {
                            ouvrirCarteDeVisite(playerId, pseudo)
                        }
                    },
                    childFragmentManager, tournamentAmp.properties.getImageUrl()
                )

                // The chatroom button is initialised only when the tournament has a chatroom. Its
                // click state below is set in every case.
                val chatroom = tournamentAmp.chatroom
                chatroom?.let {
                    val nbUnreadMessage = tournamentAmp.nbUnreadMessages
                    val listPinnedMessages: List<ChatMessage> = it.pinnedMessages
                    chatroomBtn.initView(
                        this,
                        nbUnreadMessage,
                        listPinnedMessages,
                        lifecycle
                    )
                }
                // The button accepts clicks if the tournament has started, the chat is always
                // available or the player is the owner. onBtnChatroomPressed checks playerStarted
                // instead of the tournament start. So a started tournament the player has not
                // begun, with the chat not always available and a non-owner, shows the
                // not-available popup.
                val saveChatroomEnabled: Boolean = tournamentAmp.isStarted(CurrentSession.getServerTime()) || tournamentAmp.chatAlwaysAvailable || tournamentAmp.playerIsOwner()
                chatroomBtn.isClickable = saveChatroomEnabled

                if(saveChatroomEnabled) {
                    chatroomBtn.setOnClickListener {
                        onBtnChatroomPressed()
                    }
                } else {
                    chatroomBtn.setOnClickListener(null)
                }

                updateRankView()

                // The result view appears only when the tournament has started and this player has
                // started it. Its data arrives later from the GET_RESULT_DEAL_FOR_TOURNAMENT
                // reply.
                resultView.visibility = if(tournamentAmp.isStarted(CurrentSession.getServerTime()) && tournamentAmp.playerStarted) View.VISIBLE else View.GONE

                // Editing is offered only to the owner and only while the tournament is not
                // running. The click opens the create screen with the tournament captured at this
                // render.
                updateBtn.visibility = if(tournamentAmp.playerIsOwner()  && !tournamentAmp.isRunning(CurrentSession.getServerTime())) View.VISIBLE else View.GONE
                updateBtn.setOnClickListener {
                    switchToScreen(SCREEN.PRIVATE_TOURNAMENTS_CREATE, Bundle().apply { putSerializable("tournament", tournamentAmp) })
                }

                // Sharing is hidden once the tournament is over.
                shareContainer.visibility = if(tournamentAmp.isOver(CurrentSession.getServerTime())) View.GONE else View.VISIBLE

                // Reads tournament at click time, not the copy taken at render time. It does
                // nothing when there is no tournament URL.
                shareBtn.setOnClickListener {
                    val tournamentUrlAmp = tournament?.tournamentUrl
                    if(tournamentUrlAmp != null) {
                        val title = tournament?.properties?.name ?: ""
                        FederationTrnmtShareDialogFragment.newInstance(tournamentUrlAmp, title).show(childFragmentManager, "FederationTrnmtShareDialogFragment")
                    }
                }

                playBtn?.setOnClickListener {
                    onBtnPlayPressed()
                }

                updateBtn()
            }
        } else {
            stopTimer()
        }
    }

    /**
     * Uses tournament!!, so it expects a tournament to be loaded. This holds because the listener
     * is only set after a non-null render.
     */
    private fun onBtnChatroomPressed() {
        val tournamentAmp = tournament!!
        if(tournamentAmp.playerStarted || tournamentAmp.chatAlwaysAvailable || tournamentAmp.playerIsOwner()) {
            openTournamentChatroom()
        } else {
            Utils.popupInfo(activity, getString(R.string.chatroomNotAvailable))
        }
    }

    private fun openTournamentChatroom() {
        if(!isAdded) return
        val bundle = Bundle()
        bundle.putSerializable("tournament", tournament)
        parent.switchContent(SCREEN.TOURNAMENT_CHATROOMS, bundle)
    }

    /**
     * The reply goes to the fragment handler and lands in the GET_RESULT_FOR_TOURNAMENT branch of
     * onHandle, which fills playerResult and tournamentRanking. The tournament argument must be
     * non-null.
     */
    private fun requestGetResultForTournament(
        tournament: PrivateTournament?,
        offset: Int,
        nbMaxResult: Int
    ) {
        if(isAdded) {
            val bundle = Bundle()
            bundle.putString("sessionId", CurrentSession.getSessionID())
            bundle.putString("tournamentIDstr", tournament!!.tournamentID)
            bundle.putInt("offset", offset)
            bundle.putInt("nbMaxResult", nbMaxResult)
            bundle.putBoolean("followed", false)
            bundle.putInt("categoryID", 15)
            bundle.putBoolean("orderFinished", true)
            Communicator(
                false, bundle, handler, Url.GETRESULTFORTOURNAMENT,
                INTERNAL_MESSAGES.GET_RESULT_FOR_TOURNAMENT, context,
                object : TypeReference<FbResponse<GetResultForTournamentResponse?>?>() {})
                .start()
        }
    }

    /**
     * The summary cache is flagged for refresh as soon as the request is sent, before the reply.
     * Applying the favorite flag locally waits for a successful SET_PRIVATE_TOURNAMENT_FAVORITE
     * reply. Nothing is sent when the tournament or its properties are null.
     */
    private fun requestSetPrivateTournamentFavorite(favorite: Boolean) {
        if(!isAdded) return
        val tournamentAmp = tournament
        if(tournamentAmp != null) {
            if(tournamentAmp.properties != null) {
                val bundle = Bundle()
                bundle.putString("sessionId", CurrentSession.getSessionID())
                bundle.putString("propertiesID", tournamentAmp.properties.propertiesID)
                bundle.putBoolean("favorite", favorite)
                Communicator(
                    false, bundle, handler, Url.SETPRIVATETOURNAMENTFAVORITE,
                    INTERNAL_MESSAGES.SET_PRIVATE_TOURNAMENT_FAVORITE, context,
                    object : TypeReference<FbResponse<SetPrivateTournamentFavoriteResponse?>?>() {})
                    .start()
                CachePrivateTournamentsSummary.setHasToRefresh(true)
            }
        }
    }

    /**
     * The default password is the stored one only when it came from the arguments, and an empty
     * string otherwise. The popup path passes the typed value explicitly. The splash shown here is
     * hidden in the GET_PRIVATE_TOURNAMENT branch of onHandle.
     */
    private fun requestGetPrivateTournamentsDetails(
        tournamentID: String?,
        password: String? = if(passwordEncrypt != null) this.password else ""
    ) {
        if(!isAdded) return
        splashON()
        var bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putString("tournamentID", tournamentID)
        bundle.putString("password", password)
        Communicator(
            false, bundle, handler, Url.GETPRIVATETOURNAMENT,
            INTERNAL_MESSAGES.GET_PRIVATE_TOURNAMENT, context,
            object : TypeReference<FbResponse<GetPrivateTournamentResponse?>?>() {})
            .start()
    }

    /**
     * Cancels and purges the timer, then clears the field so updateBtn can start a new one. It
     * does nothing when no timer exists.
     */
    private fun stopTimer() {
        globalTimer?.cancel()
        globalTimer?.purge()
        globalTimer = null
    }

    /**
     * Ticks start at once and repeat every 1000 ms. TimerTask.run executes on the timer's own
     * thread, so the UI work is posted to the handler.
     */
    private fun startTimer() {
        stopTimer()
        globalTimer = Timer()
        globalTimer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (handler != null) {
                    handler!!.post { updateRemainingTime(CurrentSession.getServerTime()) }
                }
            }
        }, 0, 1000)
    }

    /**
     * Checks isAdded on every tick, so a tick after detaching stops the timer instead of touching
     * views.
     */
    private fun updateRemainingTime(serverTime: Long) {
        if (!isAdded) {
            stopTimer()
        } else {
            updateBtnPlay(serverTime)
        }
    }

    /**
     * Chooses one of three states at the given server time. Before the start, the button shows
     * Play on a neutral background. While the tournament runs and this player has not finished it,
     * the button shows Play, Resume or Voir. In every other case the button and its container are
     * hidden.
     */
    private fun updateBtnPlay(serverTime: Long) {
        val tournamentAmp = tournament ?: return
        val mayPlay = tournamentAmp.isStarted(serverTime)

        if(!mayPlay) {
            playBtnMainText?.text = getString(R.string.Play)
            playBtnSecondaryText?.hide()
            playBtn?.setBackgroundResource(R.drawable.rectangle_neutral300_50radius)
        } else if(tournamentAmp.isRunning(serverTime) && !tournamentAmp.isFinishedByPlayer) {
            // -1 means no deal count is known, either because there is no player result or because
            // the player has not started. For example, with nbDeals 10, 4 played gives Resume with
            // the remaining time shown. 10 played gives Voir with the time hidden, and -1 gives
            // Play with the time shown.
            var nbDealPlayed = -1
            val playerResultAmp = playerResult
            if (playerResultAmp != null && tournamentAmp.playerStarted) {
                nbDealPlayed = playerResultAmp.nbDealPlayed
            }

            if(playBtnMainText != null) {
                //main text
                playBtnMainText?.text = getString(
                    if(nbDealPlayed != -1 && nbDealPlayed < tournamentAmp.properties.nbDeals) R.string.Resume
                    else if(nbDealPlayed != -1 && nbDealPlayed >= tournamentAmp.properties.nbDeals) R.string.Voir
                    else R.string.Play)
            }
            //secondary text, hidden when there is no main text
            playBtnSecondaryText?.let {
                // The remaining time is endDate minus the server time, so it shrinks by about one
                // second on each tick.
                it.text =
                    getString(R.string.Remainingtime) + " " + Utils.formatRemainingTime(it.context, tournamentAmp.endDate - serverTime)
                it.isVisible = playBtnMainText != null &&
                    !(nbDealPlayed != -1 && nbDealPlayed >= tournamentAmp.properties.nbDeals)
            }

            playBtn?.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow)
        } else {
            playBtn?.hide()
            playBtnContainer?.hide()
        }
    }

    /**
     * Sends the play request only after the start time. Before that, a press on the Play button
     * does nothing.
     */
    private fun onBtnPlayPressed() {
        if (!isAdded) return
        val tournamentAmp = tournament
        if (tournamentAmp != null) {
            val canPlay: Boolean = tournamentAmp.isStarted(CurrentSession.getServerTime())
            if (canPlay) {
                requestPlayPrivateTournament()
            }
        }
    }

    /**
     * On a tablet this opens the end-of-deal screen for the last ID in listP, so listP must not be
     * empty. Otherwise it stores the tournament ID in CurrentSession and opens the result screen.
     */
    private fun goToResumeTournament(
        tournamentIDStr: String?,
        resultType: Int,
        listP: MutableList<String>
    ) {
        if (!isAdded) return
        val bundle = Bundle()
        if (resources.getBoolean(R.bool.isTablette)) {
            bundle.putString("dealIDstr", listP[listP.size - 1])
            bundle.putLong("categoryID", 15L)
            bundle.putInt("resultType", resultType)
            bundle.putBoolean("isFromArchives", true)
            parent.switchContent(SCREEN.END_OF_DEAL, bundle)
        } else {
            CurrentSession.resultScreenTournamentIDstr = tournamentIDStr
            bundle.putLong("categoryID", 15L)
            bundle.putInt("resultType", resultType)
            bundle.putBoolean("isFromArchives", true)
            parent.switchContent(SCREEN.RESULT_SCREEN, bundle)
        }
    }

    /**
     * The convention settings come from the app's shared preferences, with 0 or an empty string
     * when unset. The request is sent to the parent activity's handler rather than the fragment
     * handler.
     */
    private fun requestPlayPrivateTournament() {
        if (isAdded) {
            splashON()
            val bundle = Bundle()
            bundle.putString("sessionId", CurrentSession.getSessionID())
            bundle.putString("tournamentID", tournament!!.tournamentID)
            bundle.putString("password", password)
            val sharedPref =
                requireActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
            val convention = sharedPref.getInt("convention", 0)
            val convValue = sharedPref.getString("conventionFreeProfile", "")
            val cardsConvention = sharedPref.getInt("cardsConventionProfile", 0)
            val cardsCVValue = sharedPref.getString("cardsConvValue", "")
            bundle.putInt("conventionProfil", convention)
            bundle.putString("conventionValue", convValue)
            bundle.putInt("cardsConventionProfil", cardsConvention)
            bundle.putString("cardsConventionValue", cardsCVValue)
            Communicator(
                false, bundle, parent.handler, Url.PLAYPRIVATETOURNAMENT,
                INTERNAL_MESSAGES.PLAY_PRIVATE_TOURNAMENT, activity,
                object : TypeReference<FbResponse<PlayTournamentResponse?>?>() {}
            ).start()
        }
    }

    /**
     * The reply fills resultView in the GET_RESULT_DEAL_FOR_TOURNAMENT branch of onHandle. Nothing
     * is sent while the tournament is null.
     */
    private fun requestGetResultDealForTournament() {
        if(!isAdded) return
        val tournamentAmp = tournament
        if(tournamentAmp != null) {
            val bundle = Bundle()
            bundle.putString("sessionId", CurrentSession.getSessionID())
            bundle.putString("tournamentIDstr", tournamentAmp.tournamentID)
            bundle.putLong("categoryID", 15L)
            Communicator(
                false, bundle, handler, Url.GETRESULTDEALFORTOURNAMENT,
                INTERNAL_MESSAGES.GET_RESULT_DEAL_FOR_TOURNAMENT, context,
                object : TypeReference<FbResponse<GetResultDealForTournamentResponse?>?>() {})
                .start()
        }
    }

    // Listeners
    override fun setFavorite() {
        requestSetPrivateTournamentFavorite(true)
    }

    override fun unsetFavorite() {
        requestSetPrivateTournamentFavorite(false)
    }

    /**
     * Redraws only from the state already in memory and sends no request.
     */
    override fun reloadTournament() {
        onTournamentDataUpdated()
    }

    override fun playTournament() {
        onBtnPlayPressed()
    }

    /**
     * Opens the ranking screen from the tournament passed in by the rank view, converted with
     * toTournament. The offset is -1 and the result type is the ranking type from the tournament
     * properties.
     */
    override fun onGeneralRankingClick(tournament: PrivateTournament) {
        if (!isAdded) return
        val bundle = Bundle()
        bundle.putString("tournamentIDstr", tournament.tournamentID)
        bundle.putLong("categoryID", 15L)
        bundle.putInt("resultType", tournament.properties.rankingType)
        bundle.putBoolean("isFromArchives", true)
        bundle.putInt("offset", -1)
        bundle.putSerializable("tournament", tournament.toTournament())
        parent.switchContent(SCREEN.RESULT_SCREEN_RANKING, bundle)
    }

    override fun onClickAvatar(playerID: Long, playerPseudo: String) {
        ouvrirCarteDeVisite(playerID, playerPseudo)
    }

    /**
     * Forwards the deal chosen in the result view, together with the current private tournament,
     * to the end-of-deal screen.
     */
    override fun openEndOfDeal(dealIDstr: String, categoryID: Long, resultType: Int) {
        if (!isAdded) return
        val bundle = Bundle()
        bundle.putString("dealIDstr", dealIDstr)
        bundle.putLong("categoryID", categoryID)
        bundle.putInt("resultType", resultType)
        bundle.putBoolean("isFromArchives", true)
        bundle.putSerializable("tournamentPrivate", tournament)
        parent.switchContent(SCREEN.END_OF_DEAL, bundle)
    }

    /**
     * msg.what is used as an ordinal into INTERNAL_MESSAGES, so a value outside that range throws.
     * Each branch reads its reply from the "RSP" entry of the message data. A null reply is
     * skipped.
     */
    override fun onHandle(msg: Message) {
        val code = INTERNAL_MESSAGES.values()[msg.what]
        when (code) {
            INTERNAL_MESSAGES.GET_PRIVATE_TOURNAMENT_SUMMARY -> {
                val rsp = msg.data.serializable<GetPrivateTournamentsSummaryResponse>("RSP")

                if (rsp != null) {
                    CachePrivateTournamentsSummary.refresh(rsp)
                    updateBtn()
                }
                splashOFF()
            }
            // The favorite value is read from the reply message, not from the request. On success
            // it is applied to the current tournament and to every cached tournament that shares
            // its propertiesID, and each of those is written back to both caches.
            INTERNAL_MESSAGES.SET_PRIVATE_TOURNAMENT_FAVORITE -> {
                run {
                    val rsp = msg.data.serializable<SetPrivateTournamentFavoriteResponse>("RSP")
                    val favorite = msg.data.getBoolean("favorite")
                    if (rsp != null) {
                        if (rsp.result) {
                            if (tournament != null) {
                                tournament!!.favorite = favorite
                            }
                            updateSubHeader()
                            //handle others same properties tournaments
                            val listTournamentWithSameProperties = tournament?.let {
                                CachePrivateTournamentsList.getTournamentListForPropertiesID(it.properties.propertiesID)
                            } ?: emptyList()
                            // The loop variable shadows the tournament field, so the body changes
                            // cached entries and not the field.
                            for (tournament in listTournamentWithSameProperties) {
                                tournament.favorite = favorite
                                CachePrivateTournamentsList.updateTournament(tournament)

                                //update the private tournaments summary cache
                                CachePrivateTournamentsSummary.updateTournament(tournament)
                            }
                        } else {
                            Utils.popupInfo(activity, getString(R.string.errorHasOccured))
                        }
                    }
                    splashOFF()
                }
            }
            // On success the reply replaces the tournament, ID and player result, writes into both
            // caches and redraws. If the tournament has started, it also fetches the ranking and
            // the deal results. An exception goes back one screen and shows an error. The splash
            // is hidden in every case.
            INTERNAL_MESSAGES.GET_PRIVATE_TOURNAMENT -> {
                val rsp = msg.data.serializable<GetPrivateTournamentResponse>("RSP")

                if(rsp != null) {
                    try {
                        tournament = rsp.tournament
                        tournamentID  = tournament!!.tournamentID
                        playerResult = rsp.resultPlayer
                        CachePrivateTournamentsList.updateTournament(rsp.tournament)
                        CachePrivateTournamentsSummary.updateTournament(rsp.tournament)
                        onTournamentDataUpdated()
                        updateBtn()

                        if(tournament!!.isStarted(CurrentSession.getServerTime())) {
                            // Requests at most NB_MAX_RESULTS_PER_REQUEST entries, starting from
                            // offset -1.
                            requestGetResultForTournament(tournament, -1, NB_MAX_RESULTS_PER_REQUEST)
                            requestGetResultDealForTournament()
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        handler.post {
                            parent.onBackPressed()
                            Utils.popupInfo(activity, getString(R.string.errorHasOccured))
                        }
                    }
                }
                splashOFF()
            }
            // The ranking reply replaces playerResult as well, but only the rank view is redrawn
            // here. The play button picks up the new value on its next timer tick.
            INTERNAL_MESSAGES.GET_RESULT_FOR_TOURNAMENT -> {
                val rsp = msg.data.serializable<GetResultForTournamentResponse>("RSP")
                if(rsp != null) {
                    playerResult = rsp.resultTournament.resultPlayer
                    tournamentRanking = rsp.resultTournament
                    updateRankView()
                }
            }
            INTERNAL_MESSAGES.GET_RESULT_DEAL_FOR_TOURNAMENT -> {
                val rsp = msg.data.serializable<GetResultDealForTournamentResponse>("RSP")

                val drt = rsp?.resultDealTournament
                if(drt != null) {
                    // The deal list is copied into a fresh mutable list, so a null list in the
                    // reply gives an empty list. The view is filled only when the reply also
                    // carries a tournament.
                    val listResultDeal : MutableList<ResultDeal> = mutableListOf()
                    listResultDeal.clear()
                    if(drt.listResultDeal != null) {
                        listResultDeal.addAll(drt.listResultDeal)
                    }

                    val tournamentAmp: Tournament? = drt.tournament
                    if(tournamentAmp != null) {
                        resultView.setData(listResultDeal, tournamentAmp, this)
                    }
                }
            }
            // A table in the reply starts the game activity for a result, and the parent's splash
            // stays on while it opens. Without a table, the splash is hidden and the screen stays
            // as it is.
            INTERNAL_MESSAGES.PLAY_PRIVATE_TOURNAMENT -> {
                val rsp = msg.data.serializable<PlayTournamentResponse>("RSP")

                val table = rsp?.tableTournament
                if(table != null) {
                    val intent = Utils.getIntentForGameActivity(activity)
                    intent.putExtra("tableTournament", table)
                    intent.putExtra("isFromResults", false)
                    intent.putExtra("isFromArchives", false)
                    startActivityForResult(intent, 42)
                    parent.splashON()
                } else {
                    splashOFF()
                }
            }
            // Shows a popup and goes back when it is closed. The popup is posted and checks
            // isAdded so it is not shown on a detached fragment.
            INTERNAL_MESSAGES.PRIVATE_TOURNAMENT_INVALID_PASSWORD -> {
                splashOFF()
                handler.post {
                    if(isAdded) {
                        Utils.popupInfo(activity, null, getString(R.string.InvalidPassword), { _ ->
                            parent.onBackPressed()
                        }, false)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Opens the video in YoutubeActivity, using the given YouTube ID.
     */
    override fun playVideo(youtubeId: String) {
        activity?.startActivity(YoutubeActivity.newIntent(requireContext(), youtubeId))
    }

    companion object {
        /**
         * Page size for each ranking request made after a detail reply.
         */
        private const val NB_MAX_RESULTS_PER_REQUEST = 5
    }
}
