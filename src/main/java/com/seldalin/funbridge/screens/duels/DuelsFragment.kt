/*
 * Shows one player's duel record against a single opponent: win, loss and draw counts, a trend
 * strip, the opponent's avatar and a list of tournament duel results. Arguments supply an opponent
 * id string and/or a DuelHistory. On resume, a real id starts a Communicator request whose reply
 * comes back through onHandle. An id of "-1" or no id falls back to the passed-in history with one
 * empty-result row. The fragment is registered with its parent as handle listener only between
 * onResume and onStop, and the adapter shares the mutable result list, so each change to that list
 * is followed by notifyDataSetChanged.
 */
package com.seldalin.funbridge.screens.duels

import android.app.AlertDialog
import android.content.Intent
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
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetDuelHistoryResponse
import com.seldalin.funbridge.responses.GetDuelResponse
import com.seldalin.funbridge.responses.RemovePlayerFromDuelListResponse
import com.seldalin.funbridge.responses.ReplayResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.duels.adapter.duels.DuelsAdapter
import com.seldalin.funbridge.screens.duels.adapter.duels.DuelsListener
import com.seldalin.funbridge.screens.duels.adapter.duels.model.TournamentDuelResultEmpty
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.duels.DuelsTrendView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.DuelHistory
import com.seldalin.funbridge.webservices.PlayerLight

import java.io.Serializable

class DuelsFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener, DuelsListener {
    /**
     * "-1" or null means nothing is fetched and the DuelHistory from the arguments is shown
     * instead.
     */
    private var playerDuelIDstr: String? = null
    private var duelHistory: DuelHistory? = null
    /**
     * Holds either duel result items or a single TournamentDuelResultEmpty placeholder, hence Any;
     * every adapter built in initView gets this same instance, so it is mutated in place and never
     * reassigned.
     */
    private val listTournamentDuelResults = mutableListOf<Any>()
    private var duelsAdapter: DuelsAdapter? = null
    private lateinit var victoiresLabel: NexaXBold
    private lateinit var avatar: AvatarView
    private lateinit var razIv: ImageView
    private lateinit var title: NexaXBold
    private lateinit var nuls: NexaBold
    private lateinit var defaites: NexaBold
    private lateinit var victoires: NexaBold
    private lateinit var trendView: DuelsTrendView
    private lateinit var duelsRv: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        global = inflater.inflate(R.layout.fragment_duels, container, false)
        val args = arguments
        playerDuelIDstr = args?.getString("playerDuelIDstr")
        duelHistory = args?.let {
            // API 33 and above use the typed getSerializable, older versions use a safe cast; a
            // missing or wrong-typed value gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("duelHistory", DuelHistory::class.java)
            else it.getSerializable("duelHistory") as? DuelHistory
        }

        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()

        // Registering before the request is sent lets the GET_DUEL_HISTORY reply reach onHandle.
        parent.registerHandleListener(this)
        // Load duel history
        if (playerDuelIDstr != null && playerDuelIDstr != "-1") {
            callGetDuelHistory(playerDuelIDstr!!)
        } else {
            // Without a fetch the list shows just the empty placeholder row.
            listTournamentDuelResults.clear()
            listTournamentDuelResults.add(TournamentDuelResultEmpty())
            // With no history in the arguments, the header views keep their layout defaults.
            duelHistory?.let { updateInfo(it) }
            duelsAdapter?.notifyDataSetChanged()
        }
    }

    override fun onStop() {
        super.onStop()

        // Pairs with the registration in onResume.
        parent.unregisterHandleListener(this)
    }

    /**
     * Only a MenusActivity parent is adjusted; any other parent is left untouched.
     */
    public override fun refreshParentState() {
        parent.let {
            if (it is MenusActivity) {
                it.setHamburgerVisible(true)
                it.isBack = true
                it.isBackTextVisible = true
                it.isHamburgerBlack = false
                it.isHome = true
                it._currentTab = SCREEN.DUELS
            }
        }
    }

    /**
     * Rebuilds the layout inside the existing root so the new configuration's resources apply,
     * then rebinds views and refills the header from the cached duelHistory; the result list
     * survives because the new adapter wraps the same list.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        (view as? ViewGroup)?.let { rootView ->
            rootView.removeAllViewsInLayout()

            // global must be replaced before initView, since every lookup there goes through it.
            global = layoutInflater.inflate(R.layout.fragment_duels, rootView, false)
            rootView.addView(global)

            initView()
            duelHistory?.let { updateInfo(it) }
        }
    }

    private fun callGetDuelHistory(playerDuelIDstr: String) {
        // The splash is switched off only in the GET_DUEL_HISTORY branch of onHandle, after a
        // non-null response.
        splashON()
        val b = Bundle()
        b.putString("sessionId", CurrentSession.getSessionID()) // session Id
        b.putString("playerDuelIDstr", playerDuelIDstr)
        // The reply is posted to handler with GET_DUEL_HISTORY as its message kind and read back
        // in onHandle under the key "RSP".
        Communicator(false, b, handler, URL.Url.GETDUELHISTORY, INTERNAL_MESSAGES.GET_DUEL_HISTORY, context, object : TypeReference<FbResponse<GetDuelHistoryResponse>>() {})
                .start()
    }

    /**
     * Must run after global is inflated, and before updateInfo, which writes into these lateinit
     * views.
     */
    private fun initView() {
        victoiresLabel = global.findViewById(R.id.duels_header_wins_label)
        nuls = global.findViewById(R.id.duels_info_draws)
        defaites = global.findViewById(R.id.duels_info_losses)
        victoires = global.findViewById(R.id.duels_info_wins)
        nuls = global.findViewById(R.id.duels_info_draws)
        defaites = global.findViewById(R.id.duels_info_losses)
        trendView = global.findViewById(R.id.duels_info_trend)
        avatar = global.findViewById(R.id.duels_sub_header_avatar)
        title = global.findViewById(R.id.duels_sub_header_title)
        razIv = global.findViewById(R.id.duels_sub_header_raz_iv)
        duelsRv = global.findViewById(R.id.duels_result_rv)

        duelsAdapter = DuelsAdapter(listTournamentDuelResults, this)
        duelsRv.adapter = duelsAdapter
    }

    /**
     * Caches the history so configuration changes and onClickDuels reuse the latest one.
     */
    private fun updateInfo(duelHistory: DuelHistory) {
        this.duelHistory = duelHistory

        // nbWinPlayer1 feeds the wins view and nbWinPlayer2 the losses view.
        victoires.text = duelHistory.nbWinPlayer1.toString()
        defaites.text = duelHistory.nbWinPlayer2.toString()
        nuls.text = duelHistory.nbDraw.toString()
        // Each trend string must equal a DuelsTrendEnum constant name or valueOf throws
        // IllegalArgumentException; a null trend passes null to setData.
        val data = duelHistory.trend?.map { DuelsTrendEnum.valueOf(it) }
        trendView.setData(data)
        // An opponent playerID of -2 hides the remove button; any other id, for example 57, shows
        // it.
        razIv.visibility = if (duelHistory.player2.playerID != -2L) View.VISIBLE else View.GONE
        // The listener is replaced on every updateInfo call, so it always captures the most recent
        // history.
        razIv.setOnClickListener {
            AlertDialog.Builder(context)
                    .setTitle(getString(R.string.Warning))
                    .setMessage(String.format(getString(R.string.removePlayerFromDuelListConfirmation), duelHistory.player2.pseudo))
                    .setNegativeButton(R.string.No, null)
                    .setPositiveButton(R.string.Yes) { _, _ ->
                        val b = Bundle()
                        b.putString("sessionId", CurrentSession.getSessionID())
                        b.putLong("playerID", duelHistory.player2.playerID)
                        // REMOVE_PLAYER_FROM_DUEL_LIST has no branch in onHandle, so its reply
                        // falls into the empty else case.
                        Communicator(false, b, handler, URL.Url.REMOVEPLAYERFROMDUELLIST, INTERNAL_MESSAGES.REMOVE_PLAYER_FROM_DUEL_LIST, context, object : TypeReference<FbResponse<RemovePlayerFromDuelListResponse>>() {})
                                .start()
                        // Navigates back right after starting the request without waiting for its
                        // reply; isAdded keeps a detached fragment from touching the parent.
                        if (isAdded) {
                            parent?.onBackPressed()
                        }
                    }
                    .show()
        }
        val player2 = duelHistory.player2
        // The avatar and title describe player2, the opponent.
        avatar.setPlayerAvatar(PlayerLight(player2), player2.connected, true)
        title.text = getString(R.string.DefiVersus, player2.pseudo)
    }

    override fun onHandle(msg: Message) {
        // msg.what is used as an ordinal index into INTERNAL_MESSAGES; a value outside that range
        // throws ArrayIndexOutOfBoundsException.
        val m = INTERNAL_MESSAGES.values()[msg.what]
        when (m) {
            INTERNAL_MESSAGES.GET_DUEL_HISTORY -> {
                val r: GetDuelHistoryResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) msg.data.getSerializable("RSP", GetDuelHistoryResponse::class.java)
                else msg.data.getSerializable("RSP") as? GetDuelHistoryResponse

                // A null response returns here, before the list update and splashOFF.
                r ?: return

                listTournamentDuelResults.clear()
                // An empty server list still leaves one placeholder row, so the adapter never has
                // zero items.
                if (r.listTournamentResultDuel.isEmpty()) {
                    listTournamentDuelResults.add(TournamentDuelResultEmpty())
                } else {
                    listTournamentDuelResults.addAll(r.listTournamentResultDuel)
                }
                updateInfo(r.duelHistory)
                duelsAdapter?.notifyDataSetChanged()
                splashOFF()
            }

            // Only the list is redrawn; the response content is not read.
            INTERNAL_MESSAGES.GET_DUEL -> {
                val r: GetDuelResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) msg.data.getSerializable("RSP", GetDuelResponse::class.java)
                else msg.data.getSerializable("RSP") as? GetDuelResponse

                r ?: return

                duelsAdapter?.notifyDataSetChanged()
            }

            INTERNAL_MESSAGES.REPLAY -> {
                // Start game activity for replay
                val r: ReplayResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) msg.data.getSerializable("RSP", ReplayResponse::class.java)
                else msg.data.getSerializable("RSP") as? ReplayResponse

                if (r != null) {
                    val intent2 = Utils.getIntentForGameActivity(context)
                    intent2.putExtra("isReplay", true)
                    intent2.putExtra("isFromResults", true)
                    // The cast picks the Serializable overload of putExtra.
                    intent2.putExtra("tableTournament", r.tableTournament as Serializable)
                    // Opens the game screen in replay mode with the replayed tournament table,
                    // using request code 42.
                    startActivityForResult(intent2, 42)
                }
            }
            else -> {}
        }
    }

    /**
     * Called through DuelsListener by DuelsAdapter; forwards the cached history and the chosen
     * tournament id to the duel result screen.
     */
    override fun onClickDuels(tourIDstr: String) {
        val b = Bundle()
        b.putSerializable("duelHistory", duelHistory)
        b.putString("tourIDstr", tourIDstr)
        b.putBoolean("isFromDuels", true)
        parent.switchContent(SCREEN.RESULT_SCREEN_DUELS, b)
    }
}
