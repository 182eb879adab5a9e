/*
 * Shows a dialog that lets the user pick one non-captain member of a team and sends that member to
 * a listener. newInstance puts the team in the arguments, and onCreate reads it back.
 * onViewCreated wraps each non-captain player in a leadership entry and passes that same list to
 * the adapter. Row taps return through onSelectedPlayer, which leaves at most one entry checked,
 * redraws the list and enables the validate button only while an entry is checked. The fragment is
 * registered as a handle listener with its parent only between onResume and onPause.
 */
package com.seldalin.funbridge.screens.tournaments.teams.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.screens.tournaments.teams.dialog.adapter.TeamTournamentTransfertLeadershipAdapter
import com.seldalin.funbridge.screens.tournaments.teams.model.TeamTournamentPlayerLeadership
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.webservices.Team
import com.seldalin.funbridge.webservices.TeamPlayer

class TeamTournamentTransfertLeadershipDialogFragment : FunBridgeDialogFragment(),
    FunBridgeActivity.OnHandleListener, TeamTournamentTransfertLeadershipAdapter.TeamTournamentTransfertLeadershipListener {
    
    companion object {
        const val TAG = "TeamTournamentTransfertLeadershipDialogFragment"
        /**
         * Stores the team under the key "team", the key onCreate reads back, so the fragment needs
         * to be created here for the team to be present.
         */
        @JvmStatic
        fun newInstance(team: Team): TeamTournamentTransfertLeadershipDialogFragment {
            val fragment = TeamTournamentTransfertLeadershipDialogFragment()
            val args = Bundle()
            args.putSerializable("team", team)
            fragment.arguments = args
            return fragment
        }
    }

    override fun refreshParentState() {}

    interface TeamTournamentTransfertLeadershipDialogListener {
        fun onSelectPlayer(playerChoose: TeamPlayer)
    }

    /**
     * Stays null until onCreate reads the arguments, and onViewCreated dereferences it with !!.
     */
    private var team: Team? = null
    /**
     * Set through setListener. If it is never set, the validate button only dismisses the dialog.
     */
    private var listener: TeamTournamentTransfertLeadershipDialogListener? = null

    /**
     * This same instance is handed to the adapter, so changes to an entry's checked flag show up
     * once the adapter is notified. It is cleared and refilled each time the view is created.
     */
    private val playerLeadershipList = arrayListOf<TeamTournamentPlayerLeadership>()
    private var adapter: TeamTournamentTransfertLeadershipAdapter? = null


    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
    }

    override fun onPause() {
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, after super, when the dialog's window exists. The transparent
        // background leaves the inflated layout to draw the visible shape.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // API 33 and later use the typed lookup. Older versions use the untyped call with a
            // safe cast, which yields null if the stored value is not a Team.
            team = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getSerializable("team", Team::class.java)
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getSerializable("team") as? Team
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        global = inflater.inflate(R.layout.dialog_team_tournament_transfert_leadership, container, false)

        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playerLeadershipList.clear()
        // Captains are left out. For players A (captain), B and C, the list holds entries for B
        // and C only.
        playerLeadershipList.addAll(team!!.players.filter { !it.captain }.map { TeamTournamentPlayerLeadership(it) })

        adapter = TeamTournamentTransfertLeadershipAdapter(playerLeadershipList, this)
        val rv = global.findViewById<RecyclerView>(R.id.transfert_leadership_rv)
        rv.adapter = adapter
        global.findViewById<ImageView>(R.id.transfert_leadership_close).setOnClickListener { dismiss() }

        global.findViewById<NexaBoldButton>(R.id.transfert_leadership_valid_btn).setOnClickListener {
            listener?.onSelectPlayer(playerLeadershipList.first { it.checked }.teamPlayer)
            dismiss()
        }
        global.findViewById<NexaBoldButton>(R.id.transfert_leadership_cancel_btn).setOnClickListener { dismiss() }
    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        val window = dialog!!.window
        if (window != null) window.setBackgroundDrawable(drawable)
    }

     override fun onHandle(msg: Message) { }

    fun setListener(listener: TeamTournamentTransfertLeadershipDialogListener) {
        this.listener = listener
    }

    private fun checkBtn() {
        global.findViewById<NexaBoldButton>(R.id.transfert_leadership_valid_btn).isEnabled = playerLeadershipList.any { it.checked }
    }
    /**
     * Toggles the tapped entry and clears all the others.
     */
    override fun onSelectedPlayer(ttpl: TeamTournamentPlayerLeadership) {
        // ttpl is an element of the list, so its state is read before the reset
        val wasChecked = ttpl.checked
        playerLeadershipList.forEach { it.checked = false }
        // Entries are matched by playerID. With B checked, tapping C clears B and checks C.
        // Tapping C again finds wasChecked true, so afterwards nothing is checked and the button
        // is disabled.
        playerLeadershipList.first { it.teamPlayer.playerID == ttpl.teamPlayer.playerID }.checked = !wasChecked
        // The whole list is redrawn because up to two rows can change.
        adapter?.notifyDataSetChanged()
        checkBtn()
    }

}
