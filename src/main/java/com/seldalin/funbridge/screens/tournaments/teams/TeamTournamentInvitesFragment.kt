/*
 * Lists the team requests of the current side, fetches them again on every resume, and lets the
 * user answer or cancel them. fillRows splits the list reply into received and sent requests,
 * which fill rows and receivedIds. The inner InvitesAdapter draws the rows and uses receivedIds to
 * choose between accept and refuse buttons or a cancel button. An answer or a cancel sends its own
 * call. When the server result is true, the list is reloaded and both sections are rebuilt.
 */
package com.seldalin.funbridge.screens.tournaments.teams

import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheDrapeau
import com.seldalin.funbridge.cache.CacheTeamSummary
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentTeamTournamentInvitesBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.AnswerRequestResponse
import com.seldalin.funbridge.responses.CancelRequestResponse
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.ListRequestsForPlayerResponse
import com.seldalin.funbridge.responses.ListRequestsForTeamResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.show
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.BebasNeueBold
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.PlayerRequest
import com.seldalin.funbridge.webservices.TeamRequest
import java.io.Serializable

/**
 * The team requests, in two sections: received (accept or refuse) and sent (cancel). Opened by
 * the captain from the team management ("isFromResults"): the requests of the team, with the
 * players; otherwise, for a player without a team: the requests of the player, with the teams.
 * Requests authored "TEAM" were sent by the team.
 */
class TeamTournamentInvitesFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener {

    private val binding: FragmentTeamTournamentInvitesBinding by FragmentViewBindingDelegate(
        FragmentTeamTournamentInvitesBinding::class.java, this)

    /**
     * Read from the isFromResults argument. True picks the team calls and the team reading of the
     * author field.
     */
    private var isTeamSide = false
    /** Section titles (String), requests (TeamRequest or PlayerRequest) and EMPTY markers. */
    private val rows = mutableListOf<Any>()
    /**
     * IDs of the requests in the received section, rebuilt together with rows; bindRequest reads
     * it to pick the buttons.
     */
    private val receivedIds = mutableSetOf<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        global = inflater.inflate(R.layout.fragment_team_tournament_invites, container, false)
        // Missing arguments count as the player side.
        isTeamSide = arguments?.getBoolean("isFromResults", false) ?: false
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.teamTournamentInvitesHeader.setTitle(getString(R.string.Requests))
        binding.teamTournamentInvitesRv.layoutManager = LinearLayoutManager(context)
        binding.teamTournamentInvitesRv.adapter = InvitesAdapter()
    }

    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
        // Reloading on each resume keeps the list current when coming back to this screen.
        listRequests()
    }

    override fun onStop() {
        super.onStop()
        parent.unregisterHandleListener(this)
    }

    override fun refreshParentState() {
        val parent = parent
        if (parent is MenusActivity) {
            parent.setBackTextVisible(true)
            parent.setHamburgerVisible(true)
            parent.setBack(true)
            parent.setHamburgerBlack(false)
            parent.setHome(false)
            parent.set_currentTab(SCREEN.EQUIPES_MES_INVITATIONS)
        }
    }

    private fun listRequests() {
        // The splash opened here closes in the list reply handler, even when the reply has no
        // requests.
        splashON()
        val param = Bundle()
        param.putString("sessionId", CurrentSession.getSessionID())
        // Both calls send only the session ID; the side decides the endpoint and the reply
        // message.
        if (isTeamSide) {
            Communicator(false, param, handler, URL.Url.LISTREQUESTFORTEAM, INTERNAL_MESSAGES.LIST_REQUEST_FOR_TEAM, context,
                object : TypeReference<FbResponse<ListRequestsForTeamResponse>>() {}).start()
        } else {
            Communicator(false, param, handler, URL.Url.LISTREQUESTFORPLAYER, INTERNAL_MESSAGES.LIST_REQUEST_FOR_PLAYER, context,
                object : TypeReference<FbResponse<ListRequestsForPlayerResponse>>() {}).start()
        }
    }

    /** The team summary is stale whatever the answer. */
    private fun answerRequest(requestID: String, accept: Boolean) {
        splashON()
        CacheTeamSummary.setHasToRefresh(12L)
        val param = Bundle()
        param.putString("sessionId", CurrentSession.getSessionID())
        param.putString("requestID", requestID)
        // A false accept refuses the request; both answers go through the same call.
        param.putBoolean("accept", accept)
        Communicator(false, param, handler, URL.Url.ANSWERREQUEST, INTERNAL_MESSAGES.ANSWER_REQUEST, context,
            object : TypeReference<FbResponse<AnswerRequestResponse>>() {}).start()
    }

    /**
     * Cancels a sent request, using the ID of the row's request.
     */
    private fun cancelRequest(requestID: String) {
        splashON()
        val param = Bundle()
        param.putString("sessionId", CurrentSession.getSessionID())
        param.putString("requestID", requestID)
        // Unlike an answer, a cancel does not touch the team summary cache.
        Communicator(false, param, handler, URL.Url.CANCELREQUEST, INTERNAL_MESSAGES.CANCEL_REQUEST, context,
            object : TypeReference<FbResponse<CancelRequestResponse>>() {}).start()
    }

    /** Sent by the team means sent for the captain, received for the player. */
    private fun <T> fillRows(requests: List<T>, author: (T) -> String?, id: (T) -> String) {
        // Example on the team side: request A by TEAM and request B by a player give received [B]
        // and sent [A]. On the player side the same requests give received [A] and sent [B].
        val sentByTeam = requests.filter { author(it) == "TEAM" }
        val others = requests.filter { author(it) != "TEAM" }
        val received = if (isTeamSide) others else sentByTeam
        val sent = if (isTeamSide) sentByTeam else others
        // rows and receivedIds are rebuilt together, so a request's buttons always match the
        // section it sits in.
        rows.clear()
        receivedIds.clear()
        received.forEach { receivedIds.add(id(it)) }
        // Each section is a String title followed by its requests, or by the EMPTY marker when it
        // has none. Example rows: title, B, title, A.
        rows.add(getString(R.string.pendingInvitations))
        if (received.isEmpty()) rows.add(EMPTY) else rows.addAll(received as List<Any>)
        rows.add(getString(R.string.sentInvitation))
        if (sent.isEmpty()) rows.add(EMPTY) else rows.addAll(sent as List<Any>)
        binding.teamTournamentInvitesRv.adapter?.notifyDataSetChanged()
    }

    /**
     * Reads the RSP serializable of a reply as T, using the typed call from Android 13 and a cast
     * before that. A missing or wrongly typed value gives null.
     */
    private inline fun <reified T : Serializable> Message.response(): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) data.getSerializable("RSP", T::class.java)
        else data.getSerializable("RSP") as? T

    override fun onHandle(msg: Message) {
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.LIST_REQUEST_FOR_TEAM -> {
                // A reply without requests leaves the rows as they were; the splash closes either
                // way.
                msg.response<ListRequestsForTeamResponse>()?.requests?.let { requests ->
                    if (view != null) fillRows(requests, { it.author }, { it.ID })
                }
                splashOFF()
            }
            INTERNAL_MESSAGES.LIST_REQUEST_FOR_PLAYER -> {
                msg.response<ListRequestsForPlayerResponse>()?.requests?.let { requests ->
                    if (view != null) fillRows(requests, { it.author }, { it.ID })
                }
                splashOFF()
            }
            INTERNAL_MESSAGES.ANSWER_REQUEST -> {
                // The splash closes before the reload, which opens its own.
                splashOFF()
                // Only a true result reloads; a failed or missing answer leaves the list
                // unchanged.
                if (msg.response<AnswerRequestResponse>()?.result == true) listRequests()
            }
            INTERNAL_MESSAGES.CANCEL_REQUEST -> {
                splashOFF()
                // A successful cancel reloads the list from the server.
                if (msg.response<CancelRequestResponse>()?.result == true) listRequests()
            }
            else -> {}
        }
    }

    private inner class InvitesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The String check comes first. EMPTY matches only itself, since a plain Any compares by
         * identity.
         */
        override fun getItemViewType(position: Int): Int = when (rows[position]) {
            is String -> TYPE_HEADER
            EMPTY -> TYPE_EMPTY
            else -> TYPE_REQUEST
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val layout = when (viewType) {
                TYPE_HEADER -> R.layout.cell_team_tournament_invites_header
                TYPE_EMPTY -> R.layout.cell_team_tournament_invites_empty
                else -> R.layout.cell_team_tournament_invites
            }
            // The holders are anonymous: all binding happens in onBindViewHolder by finding views
            // in itemView.
            return object : RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {}
        }

        override fun getItemCount(): Int = rows.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = rows[position]
            val v = holder.itemView
            // EMPTY rows match no branch and bind nothing.
            when (item) {
                is String -> v.findViewById<BebasNeueBold>(R.id.cell_team_tournament_invites_header_tv).text = item
                is TeamRequest -> bindRequest(v, item.ID, item.pseudo, position) {
                    // TeamRequest rows show the player's avatar, which opens ouvrirCarteDeVisite
                    // for that player, and hide the flag icon.
                    val avatar = v.findViewById<AvatarView>(R.id.cell_team_tournament_invites_avatar)
                    avatar.show()
                    v.findViewById<ImageView>(R.id.cell_team_tournament_invites_icon).hide()
                    avatar.setPlayerAvatar(PlayerLight(item), item.connected, true)
                    avatar.setOnClickListener { ouvrirCarteDeVisite(item.playerID, item.pseudo) }
                }
                is PlayerRequest -> bindRequest(v, item.ID, item.name, position) {
                    // PlayerRequest rows hide the avatar and show the country flag for
                    // countryCode, loaded by CacheDrapeau.
                    v.findViewById<AvatarView>(R.id.cell_team_tournament_invites_avatar).hide()
                    val icon = v.findViewById<ImageView>(R.id.cell_team_tournament_invites_icon)
                    icon.show()
                    CacheDrapeau.loadBitmap(context, item.countryCode, icon)
                }
            }
        }

        /**
         * bindPicture runs first, so each request kind sets its own picture view before the shared
         * fields are filled.
         */
        private fun bindRequest(v: View, id: String, name: String?, position: Int, bindPicture: () -> Unit) {
            bindPicture()
            // Received requests show accept and refuse with a blank type line; sent ones show only
            // cancel and the demandeEnAttente text.
            val received = receivedIds.contains(id)
            v.findViewById<NexaBold>(R.id.cell_team_tournament_invites_name).text = name
            v.findViewById<NexaBold>(R.id.cell_team_tournament_invites_type).text =
                if (received) "" else getString(R.string.demandeEnAttente)
            v.findViewById<View>(R.id.cell_team_tournament_invites_accept).visibility = if (received) View.VISIBLE else View.GONE
            v.findViewById<View>(R.id.cell_team_tournament_invites_refuse).visibility = if (received) View.VISIBLE else View.GONE
            v.findViewById<View>(R.id.cell_team_tournament_invites_cancel).visibility = if (received) View.GONE else View.VISIBLE
            // Listeners are set on every bind, replacing those of the request the recycled row
            // showed before.
            v.findViewById<View>(R.id.cell_team_tournament_invites_accept).setOnClickListener { answerRequest(id, true) }
            v.findViewById<View>(R.id.cell_team_tournament_invites_refuse).setOnClickListener { answerRequest(id, false) }
            v.findViewById<View>(R.id.cell_team_tournament_invites_cancel).setOnClickListener { cancelRequest(id) }
            // Separators only between two requests.
            v.findViewById<View>(R.id.cell_team_tournament_invites_separator)?.visibility =
                if (position + 1 < rows.size && (rows[position + 1] is TeamRequest || rows[position + 1] is PlayerRequest)) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /**
         * A private Any instance used only as the empty-section marker; no other object equals it.
         */
        private val EMPTY = Any()
        private const val TYPE_HEADER = 0
        private const val TYPE_EMPTY = 1
        private const val TYPE_REQUEST = 2
    }
}
