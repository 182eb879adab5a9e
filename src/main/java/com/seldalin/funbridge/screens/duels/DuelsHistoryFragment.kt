/*
 * Shows a player's duel record: a header with their avatar, title and win/draw/loss labels, and a
 * list whose first row holds their totals, followed by duels fetched from the server. onCreateView
 * inflates the layout, shows the splash and reads the target player's ID and Player from the
 * arguments. setData binds the views and an adapter over listPlayerDuels. onResume registers this
 * fragment for handler messages and starts a Communicator request, whose reply arrives in onHandle
 * and refills that same list. onStop removes the registration.
 */
package com.seldalin.funbridge.screens.duels

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetPlayerDuelsResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.duels.adapter.history.DuelsHistoryAdapter
import com.seldalin.funbridge.screens.duels.adapter.history.DuelsHistoryListener
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.Player
import com.seldalin.funbridge.webservices.PlayerDuel

class DuelsHistoryFragment: FunBridgeFragment(), FunBridgeActivity.OnHandleListener, DuelsHistoryListener {
    /**
     * The adapter holds this same list, so changes here show once notifyDataSetChanged is called.
     */
    private val listPlayerDuels = mutableListOf<PlayerDuel>()
    private var duelsHistoryAdapter: DuelsHistoryAdapter? = null
    /**
     * Set to -1 when the arguments lack "playerID", and stays 0 when there are no arguments at
     * all.
     */
    private var targetPlayerID: Long = 0
    private var targetPlayer: Player? = null
    private lateinit var avatar: AvatarView
    private lateinit var title: TextView
    private lateinit var winsLabel: NexaXBold
    private lateinit var drawsLabel: NexaXBold
    private lateinit var lossesLabel: NexaXBold
    private lateinit var listDuels: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        global = inflater.inflate(R.layout.fragment_duels_history, container, false)
        splashON()
        // With no arguments, targetPlayer stays null, so the title is empty unless the ID matches
        // the session player.
        arguments?.let { arguments ->
            targetPlayerID = arguments.getLong("playerID", -1)
            // API 33 and later use the typed getSerializable; older versions cast with as?, which
            // yields null on a mismatched type.
            targetPlayer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getSerializable("targetPlayer", Player::class.java)
            } else {
                arguments.getSerializable("targetPlayer") as? Player
            }
        }
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setData()
    }

    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
        // Puts the totals row in place before the request, so it can show while the duels load.
        listPlayerDuels.add(getPlayerAll())
        requestGetPlayerDuels()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Swaps in a freshly inflated layout inside the existing root, then setData rebinds every
        // lateinit view and attaches a new adapter over the same list.
        if (view is ViewGroup) {
            (view as ViewGroup).removeAllViewsInLayout()
            global = layoutInflater.inflate(R.layout.fragment_duels_history, (view as ViewGroup?), false)
            (view as ViewGroup).addView(global)
            setData()
        }
    }

    private fun setData() {
        avatar = global.findViewById(R.id.defis_history_sub_header_avatar)
        title = global.findViewById(R.id.defis_history_sub_header_title)
        winsLabel = global.findViewById(R.id.defis_history_wins_label)
        drawsLabel = global.findViewById(R.id.defis_history_draws_label)
        lossesLabel = global.findViewById(R.id.defis_history_losses_label)
        listDuels = global.findViewById(R.id.defis_history_rv)
        duelsHistoryAdapter = DuelsHistoryAdapter(listPlayerDuels, this)
        listDuels.adapter = duelsHistoryAdapter
        duelsHistoryAdapter?.notifyDataSetChanged()
        targetPlayer?.let {
            avatar.setPlayerAvatar(it.playerLight)
        }
        // For example, targetPlayerID 42 with session playerID 42 gives MyDuels and the "Mes"
        // labels; otherwise the title is playerDuels with the pseudo, or empty if targetPlayer or
        // its pseudo is null.
        val isMe = targetPlayerID == CurrentSession.getPlayerInfo().playerID
        title.text = if (isMe) getString(R.string.MyDuels) else
            targetPlayer?.pseudo?.let { getString(R.string.playerDuels, it) } ?: ""
        winsLabel.text = getString(if (isMe) R.string.Mesvictoires else R.string.Sesvictoires)
        drawsLabel.text = getString(if (isMe) R.string.Mesnuls else R.string.Sesnuls)
        lossesLabel.text = getString(if (isMe) R.string.Mesdefaites else R.string.Sesdefaites)
    }

    // Summary row holding the target player's overall duel totals
    private fun getPlayerAll(): PlayerDuel {
        return PlayerDuel().apply {
            playerID = -123456
            pseudo = getString(R.string.All)
            // Without a targetPlayer, the counts keep PlayerDuel's default values.
            targetPlayer?.let {
                nbDuelWin = it.nbDuelWin
                nbDuelDraw = it.nbDuelDraw
                nbDuelLost = it.nbDuelLost
            }
        }
    }

    /**
     * Asks for the first page only, at offset 0 with at most 100 duels; the reply is parsed as
     * FbResponse<GetPlayerDuelsResponse> and posted to handler under GET_PLAYER_DUELS.
     */
    private fun requestGetPlayerDuels() {
        val params = Bundle().apply {
            putString("sessionId", CurrentSession.getSessionID())
            putLong("playerID", targetPlayerID)
            putInt("offset", 0)
            putInt("nbMax", 100)
        }
        val com = Communicator(false, params, handler, URL.Url.GETPLAYERDUELS,
            INTERNAL_MESSAGES.GET_PLAYER_DUELS, context, object : TypeReference<FbResponse<GetPlayerDuelsResponse>>(){})
        com.start()
    }

    override fun onHandle(msg: Message) {
        // msg.what is used as an ordinal into INTERNAL_MESSAGES, so a value outside its range
        // throws.
        val messages = INTERNAL_MESSAGES.values()[msg.what]
        when (messages) {
            INTERNAL_MESSAGES.GET_PLAYER_DUELS -> {
                val data = msg.data
                val response: GetPlayerDuelsResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializable("RSP", GetPlayerDuelsResponse::class.java)
                } else {
                    data.getSerializable("RSP") as? GetPlayerDuelsResponse
                }
                // Only when both the response and its duels are non-null is the list rebuilt as
                // totals row plus duels and the splash hidden; otherwise the splash stays and the
                // list is unchanged.
                response?.playerDuels?.let {
                    listPlayerDuels.clear()
                    listPlayerDuels.add(getPlayerAll())
                    listPlayerDuels.addAll(it)
                    splashOFF()
                    duelsHistoryAdapter?.notifyDataSetChanged()
                }
            }
            else -> {}
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onResume, so replies are not handled while the fragment
        // is stopped.
        parent.unregisterHandleListener(this)
    }

    override fun refreshParentState() {
        (parent as? MenusActivity)?.apply {
            setHamburgerVisible(true)
            setBack(true)
            setBackTextVisible(true)
            setHamburgerBlack(false)
            setHome(true)
            set_currentTab(SCREEN.DUELS_HISTORY)
        }
    }

    override fun openPlayerProfile(playerID: Long, pseudo: String) {
        // Reached from adapter rows through DuelsHistoryListener.
        ouvrirCarteDeVisite(playerID, pseudo)
    }
}
