/*
 * Loads the duel in onResume and shows it when the GET_DUEL answer reaches onHandle. updateDuel
 * rebuilds the shared deal list, totals, play counts and buttons, then reveals the scroll view,
 * which stays hidden until then. Clicks and adapter callbacks each start a Communicator whose
 * answer comes back through the host handler; onHandle reacts only to GET_DUEL and REPLAY. gdr,
 * the last answer, feeds play and end of deal. duelHistory, given or built from the first answer,
 * drives the header and adapter, and nbPlayed sizes the replay list.
 */
package com.seldalin.funbridge.screens.duels

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentResultScreenDuelsBinding
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetDuelResponse
import com.seldalin.funbridge.responses.GetDuelsResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.responses.ReplayResponse
import com.seldalin.funbridge.responses.RequestDuelResponse
import com.seldalin.funbridge.responses.ViewGameResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.duels.adapter.result.DuelsResultAdapter
import com.seldalin.funbridge.screens.duels.adapter.result.DuelsResultListener
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.duels.AllResultDuelsViewListener
import com.seldalin.funbridge.viewutils.duels.HeaderResultDuelsListener
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.webservices.DealDuel
import com.seldalin.funbridge.webservices.DuelHistory
import com.seldalin.funbridge.webservices.PlayerLight

/**
 * One duel (category 5): the score, the deals of both players side by side, and the buttons to
 * play the next deal, replay a played deal or challenge the opponent again. Opened with
 * "tourIDstr" and/or "duelHistory" ("isFromDuels" when coming from the duel history screen); the
 * duel is fetched again on each resume.
 */
class ResultScreenDuelsFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
    DuelsResultListener, HeaderResultDuelsListener {

    private var binding: FragmentResultScreenDuelsBinding by FragmentViewBindingDelegate(FragmentResultScreenDuelsBinding::class.java, this)

    private var tourIDstr: String? = null
    private var duelHistory: DuelHistory? = null
    private var isFromDuels = false
    /**
     * Kept even when the view is gone, so onClickPlay and getGdr see the latest duel.
     */
    private var gdr: GetDuelResponse? = null
    /**
     * The adapter holds this same list, so it is refilled in place and never reassigned.
     */
    private val listDealDuel = arrayListOf<DealDuel>()
    private var adapter: DuelsResultAdapter? = null
    /**
     * Deals played by player1, the local player, and by player2, recounted by updateDuel. nbPlayed
     * also sets how many replay buttons appear.
     */
    private var nbPlayed = 0
    private var nbPlayed2 = 0

    /** The last duel received, read by WatchAdDialogFragment to start the next deal after an ad. */
    fun getGdr(): GetDuelResponse? = gdr

    fun getDuelHistory(): DuelHistory? = duelHistory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Arguments are read here, before onViewCreated uses duelHistory.
        global = inflater.inflate(R.layout.fragment_result_screen_duels, container, false)
        arguments?.let {
            tourIDstr = it.getString("tourIDstr")
            // API 33+ uses the typed getSerializable; older versions cast, and a wrong type gives
            // null.
            duelHistory = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("duelHistory", DuelHistory::class.java)
            else it.getSerializable("duelHistory") as? DuelHistory
            isFromDuels = it.getBoolean("isFromDuels", false)
        }
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden until the first updateDuel, so empty or stale content never shows. A history
        // given as an argument fills the header and creates the adapter early.
        binding.resultScreenDuelsScrollView.visibility = View.INVISIBLE
        duelHistory?.let { setInfos(it) }
    }

    override fun onResume() {
        super.onResume()
        // Registered before the request goes out, so the GET_DUEL answer reaches onHandle; the
        // duel is fetched on every resume.
        parent.registerHandleListener(this)
        callGetDuel()
    }

    override fun onStop() {
        super.onStop()
        // Unregistered in onStop, so answers arriving while the screen is paused but still visible
        // are handled.
        parent.unregisterHandleListener(this)
    }

    override fun refreshParentState() {
        val parent = parent
        if (parent is MenusActivity) {
            parent.setHamburgerVisible(true)
            parent.setBack(true)
            parent.setBackTextVisible(true)
            parent.setHamburgerBlack(false)
            parent.setHome(true)
            parent.set_currentTab(SCREEN.RESULT_SCREEN_DUELS)
        }
    }

    /** Sub-header, score header and deal list, from the history and the deals known so far. */
    private fun setInfos(history: DuelHistory) {
        // Runs again on each updateDuel. Views and click listeners are reset each time, but the
        // adapter is made only once, with the first history.
        val player2 = history.player2
        binding.resultScreenDuelsSubHeaderAvatar.setPlayerAvatar(PlayerLight(player2), player2.connected, true)
        binding.resultScreenDuelsSubHeaderTitle.text = getString(R.string.DefiVersus, player2.pseudo)
        binding.resultScreenDuelsSubHeaderAvatar.setOnClickListener { onClickAvatarPlayer2(player2.playerID, player2.pseudo) }

        // The history screen is not offered when this screen was opened from it.
        binding.resultScreenDuelsShowHistorical.visibility = if (isFromDuels) View.GONE else View.VISIBLE
        // OR-ing the flag is harmless on repeated calls.
        binding.resultScreenDuelsShowHistorical.paintFlags =
            binding.resultScreenDuelsShowHistorical.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.resultScreenDuelsShowHistorical.setOnClickListener {
            val b = Bundle()
            b.putString("playerDuelIDstr", history.playerDuelIDstr)
            b.putSerializable("duelHistory", history)
            parent?.switchContent(SCREEN.DUELS, b)
        }

        if (adapter == null) {
            adapter = DuelsResultAdapter(listDealDuel, history, this).also {
                binding.resultScreenDuelsRv.adapter = it
            }
        }
    }

    /**
     * Totals are rebuilt from the deals: a positive deal result counts for the local player, a
     * negative one (by its size) for the opponent.
     */
    private fun updateDuel(response: GetDuelResponse) {
        val duel = response.tournamentDuel
        // When the screen was opened with only tourIDstr, a history is built from the first duel
        // answer and kept, so later answers reuse it.
        val history = duelHistory ?: DuelHistory().also {
            it.player1 = duel.player1
            it.player2 = duel.player2
            it.tourIDstr = duel.tourIDstr
            duelHistory = it
        }
        setInfos(history)

        listDealDuel.clear()
        // Replaced wholesale on every answer; the notify below redraws the list.
        listDealDuel.addAll(duel.listDeal)
        var victoires = 0
        var defaites = 0
        nbPlayed = 0
        nbPlayed2 = 0
        for (d in duel.listDeal) {
            // A null result counts as 0, and results are truncated. For example, 2.0, -1.0, null
            // and 3.0 give 5 victories and 1 defeat; 1.5 adds 1 and -0.5 adds nothing.
            val result = d.result ?: 0.0
            if (result > 0) victoires += result.toInt()
            if (result < 0) defaites -= result.toInt()
            if (d.playedPlayer1) nbPlayed++
            if (d.playedPlayer2) nbPlayed2++
        }
        // Finished only when both players have played all nbDeal deals; one side alone is not
        // enough.
        val isFinished = nbPlayed == duel.nbDeal && nbPlayed2 == duel.nbDeal
        adapter?.notifyDataSetChanged()

        binding.resultScreenDuelsHeaderContainer.setData(history, victoires, defaites, isFinished, this)
        // Safe call: this container exists only in some layout variants, so the binding field can
        // be null.
        binding.resultScreenDuelsAllResultContainer?.setData(
            listDealDuel, duel.player1, duel.player2,
            allResultDuelsViewListener = object : AllResultDuelsViewListener {
                override fun onClickDonne(dealDuel: DealDuel) {
                    // Scrolls the outer scroll view to the row's top plus the list's offset in the
                    // content; nothing happens when the row is not found.
                    val row = binding.resultScreenDuelsRv.layoutManager?.getChildAt(listDealDuel.indexOf(dealDuel))
                    row?.let { binding.resultScreenDuelsScrollView.smoothScrollTo(0, it.top + binding.resultScreenDuelsRv.top) }
                }
            })

        // Play / next deal while the local player has deals left.
        val canPlay = nbPlayed < duel.nbDeal
        binding.resultScreenDuelsBtnContainer.visibility = if (canPlay) View.VISIBLE else View.GONE
        binding.resultScreenDuelsBtnShadow.visibility = if (canPlay) View.VISIBLE else View.GONE
        // For example, with nbDeal 5 and nbPlayed 2 the button shows and reads next deal; with
        // nbPlayed 0 it reads play; at 5 it is hidden.
        binding.resultScreenDuelsBtn.text = getString(if (nbPlayed > 0) R.string.NextDeal else R.string.Play)
        binding.resultScreenDuelsBtn.setOnClickListener { onClickPlay() }

        // Once both players have played every deal, the opponent can be challenged again.
        binding.resultScreenDuelsTopBtn.visibility = if (isFinished) View.VISIBLE else View.GONE
        binding.resultScreenDuelsTopBtn.text = getString(R.string.challengeAgain)
        // Always challenges player2, the opponent.
        binding.resultScreenDuelsTopBtn.setOnClickListener { callRequestDuel(duel.player2.playerID) }

        // Replay is offered once the local player has played at least one deal.
        binding.resultScreenDuelsReplayBtn.visibility = if (nbPlayed > 0) View.VISIBLE else View.GONE
        binding.resultScreenDuelsReplayBtn.setOnClickListener { showPopupReplayDonne() }

        // When the local player has finished, the duel list is refreshed in the background.
        if (!canPlay) {
            // This screen's onHandle does nothing with GET_DUELS or GET_FRIENDSDUELS.
            callGetDuels()
        }
        binding.resultScreenDuelsScrollView.visibility = View.VISIBLE
    }

    private fun showPopupReplayDonne() {
        // Nothing opens without a view to inflate the popup against.
        val viewGroup = view as ViewGroup? ?: return
        val builder = AlertDialog.Builder(context, R.style.RoundedCornersDialog)
        val popup = layoutInflater.inflate(R.layout.popup_replay_deal, viewGroup, false)
        builder.setView(popup)
        val alertDialog = builder.create()
        val containerButtons = popup.findViewById<LinearLayout>(R.id.popup_replay_deal_deal_list_container)
        // One button per deal the local player has played, labelled from "Deal 1".
        for (i in 0 until nbPlayed) {
            // Inflated without a parent, so its layout params are set by hand below.
            val button = layoutInflater.inflate(R.layout.textview_button_outlined, null) as NexaBoldButton
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            params.setMargins(0, resources.getDimension(R.dimen.dp16).toInt(), 0, 0)
            button.layoutParams = params
            // Wider side padding on tablets.
            val paddings = resources.getDimension(if (isTablette()) R.dimen.dp100 else R.dimen.dp50).toInt()
            button.setPadding(paddings, 0, paddings, 0)
            button.text = "${getString(R.string.Deal)} ${i + 1}"
            button.setTextColor(ContextCompat.getColor(requireContext(), R.color.neutral600))
            button.setOnClickListener {
                alertDialog.cancel()
                // Button i replays listDealDuel[i], so the buttons map to the first nbPlayed deals
                // of the list: 3 played deals give Deal 1 to 3 for indices 0 to 2.
                val dealIDstr = listDealDuel[i].dealIDstr
                if (Utils.isReplayEnable(5L)) {
                    // When only-cards replay is possible, the popup offers both: its two choices
                    // restart with skipBids false and true.
                    if (Utils.canReplayOnlyCards()) {
                        UtilsKT.replayPopupDialog(activity, getView(),
                            { callRestartDeal(dealIDstr, false) },
                            { callRestartDeal(dealIDstr, true) })
                    } else {
                        callRestartDeal(dealIDstr, false)
                    }
                } else {
                    Utils.popupInfo(activity, getString(R.string.errorReplayUnavailable))
                }
            }
            containerButtons.addView(button)
        }
        // Both the close icon and the underlined text cancel the dialog.
        popup.findViewById<ImageView>(R.id.popup_replay_deal_picto_close_iv).setOnClickListener { alertDialog.cancel() }
        popup.findViewById<NexaBold>(R.id.popup_replay_deal_close_tv).apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener { alertDialog.cancel() }
        }
        // Transparent window, so only the popup layout draws its shape.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setCancelable(true)
        alertDialog.setCanceledOnTouchOutside(true)
        // Called before show(), since a window feature must be requested before the content is
        // set.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.show()
    }

    private fun putConventions(params: Bundle) {
        val p = requireContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
        // Defaults are 4, "", 1 and "" when the preferences hold no value; the preference keys and
        // parameter names differ.
        params.putInt("conventionProfil", p.getInt("convention", 4))
        params.putString("conventionValue", p.getString("conventionFreeProfile", ""))
        params.putInt("cardsConventionProfil", p.getInt("cardsConventionProfile", 1))
        params.putString("cardsConventionValue", p.getString("cardsConvValue", ""))
    }

    private fun callGetDuel() {
        // The argument is tried first, then the history's id; with neither, nothing is sent and
        // the splash stays off.
        val id = tourIDstr ?: duelHistory?.tourIDstr ?: return
        // Turned off in onHandle when GET_DUEL arrives.
        splashON()
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        params.putString("tourIDstr", id)
        params.putBoolean("showStatus", true)
        Communicator(false, params, handler, URL.Url.GETDUEL, INTERNAL_MESSAGES.GET_DUEL, parent,
            object : TypeReference<FbResponse<GetDuelResponse>>() {}).start()
    }

    /**
     * The friends flag from the session sets both the parameter and the message type of the
     * answer.
     */
    private fun callGetDuels() {
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        params.putBoolean("friends", CurrentSession.isFriendsDuels)
        Communicator(true, params, handler, URL.Url.GETDUELS,
            if (CurrentSession.isFriendsDuels) INTERNAL_MESSAGES.GET_FRIENDSDUELS else INTERNAL_MESSAGES.GET_DUELS,
            context, object : TypeReference<FbResponse<GetDuelsResponse>>() {}).start()
    }

    private fun callRestartDeal(dealIDstr: String, skipBids: Boolean) {
        splashON()
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        params.putString("dealIDstr", dealIDstr)
        // 5 is the duel category, as everywhere in this screen.
        params.putLong("categoryID", 5L)
        params.putBoolean("skipBids", skipBids)
        putConventions(params)
        // The REPLAY answer starts the game activity from onHandle.
        Communicator(false, params, handler, URL.Url.REPLAY, INTERNAL_MESSAGES.REPLAY, context,
            object : TypeReference<FbResponse<ReplayResponse>>() {}).start()
    }

    /** The request is sent and the screen closes at once, without waiting for the reply. */
    private fun callRequestDuel(playerID: Long) {
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        params.putLong("playerID", playerID)
        Communicator(false, params, handler, URL.Url.REQUESTDUEL, INTERNAL_MESSAGES.REQUEST_DUEL, activity,
            object : TypeReference<FbResponse<RequestDuelResponse>>() {}).start()
        // Goes back only while attached; the answer, REQUEST_DUEL, is not handled here.
        if (isAdded) {
            parent?.onBackPressed()
        }
    }

    /** The activity starts the game on PLAY_TOURNAMENT_DUEL; duelHistory brings it back here. */
    override fun onClickPlay() {
        // Nothing happens before the first GET_DUEL answer.
        val duel = gdr?.tournamentDuel ?: return
        splashON()
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        putConventions(params)
        params.putString("tournamentIDstr", duel.tourIDstr)
        params.putLong("playerID", duel.player2.playerID)
        params.putSerializable("duelHistory", duelHistory)
        Communicator(false, params, handler, URL.Url.PLAYTOURNAMENTDUEL, INTERNAL_MESSAGES.PLAY_TOURNAMENT_DUEL, context,
            object : TypeReference<FbResponse<PlayTournamentResponse>>() {}).start()
    }

    /** The game is always viewed against player2. */
    override fun onClickShowDeal(gameIDstr: String, result: Double, score: Int) {
        // Needs the history for player2's id; nothing happens without it.
        val history = duelHistory ?: return
        splashON()
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        params.putString("gameIDstr", gameIDstr)
        params.putLong("categoryID", 5L)
        // resultType 2 is the same value onClickShowEndOfDeal sends; the score becomes, for
        // example, "120 points".
        params.putString("data", "")
        params.putDouble("results", result)
        params.putInt("resultType", 2)
        params.putString("score", "$score ${getString(R.string.points)}")
        params.putLong("playerID", history.player2.playerID)
        Communicator(false, params, handler, URL.Url.VIEWGAME, INTERNAL_MESSAGES.VIEW_GAME, parent,
            object : TypeReference<FbResponse<ViewGameResponse>>() {}).start()
    }

    override fun onClickShowEndOfDeal(dealIDstr: String) {
        val bundle = Bundle()
        bundle.putString("dealIDstr", dealIDstr)
        bundle.putLong("categoryID", 5L)
        // Tournament id from the last answer, else the argument; null if neither is known.
        bundle.putString("tournamentIDstr", gdr?.tournamentDuel?.tourIDstr ?: tourIDstr)
        bundle.putInt("resultType", 2)
        bundle.putBoolean("isFromResultScreenDuels", true)
        parent?.switchContent(SCREEN.END_OF_DEAL, bundle)
    }

    /** The visit card opened from here does not offer this screen again. */
    override fun onClickAvatarPlayer2(playerID: Long, pseudo: String) {
        val bundle = Bundle()
        bundle.putLong("playerID", playerID)
        bundle.putString("pseudo", pseudo)
        bundle.putBoolean("isFromAvatarResultScreenDuels", true)
        parent?.switchContent(SCREEN.PLAYER_CDV, bundle)
    }

    override fun onHandle(msg: Message) {
        // msg.what is an INTERNAL_MESSAGES ordinal; a value outside the enum throws here.
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.GET_DUEL -> {
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) msg.data.getSerializable("RSP", GetDuelResponse::class.java)
                else msg.data.getSerializable("RSP") as? GetDuelResponse
                // A missing or wrongly typed answer changes nothing, but the splash is still
                // turned off.
                response?.let {
                    gdr = it
                    // The answer may come after the view is destroyed; it is stored, and only
                    // drawn when the view exists.
                    if (isAdded && view != null) updateDuel(it)
                }
                splashOFF()
            }
            INTERNAL_MESSAGES.REPLAY -> {
                // Splash off first, whether or not the answer can be read.
                splashOFF()
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) msg.data.getSerializable("RSP", ReplayResponse::class.java)
                else msg.data.getSerializable("RSP") as? ReplayResponse
                response?.let {
                    val intent = Utils.getIntentForGameActivity(context)
                    intent.putExtra("isReplay", true)
                    intent.putExtra("isFromResults", true)
                    intent.putExtra("tableTournament", it.tableTournament)
                    // Request code 42; the result goes to this fragment's onActivityResult.
                    startActivityForResult(intent, 42)
                }
            }
            else -> {}
        }
    }
}
