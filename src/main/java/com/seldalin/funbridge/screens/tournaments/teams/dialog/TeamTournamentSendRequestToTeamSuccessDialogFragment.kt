/*
 * Confirms that a request to join a team was sent, naming the team in a subtitle, and tells an
 * optional listener when the user leaves the dialog. The team name goes through the arguments from
 * newInstance to onCreate and into the text in onViewCreated. The close icon, the OK button and a
 * cancel such as the back key each call onDismiss before the dialog closes, so the caller hears
 * about each way out. Like the other dialogs here, it registers as a handle listener on its parent
 * while resumed but ignores messages.
 */
package com.seldalin.funbridge.screens.tournaments.teams.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton

class TeamTournamentSendRequestToTeamSuccessDialogFragment: FunBridgeDialogFragment(), FunBridgeActivity.OnHandleListener {
    private var teamName: String? = null
    /**
     * Not restored from the arguments, so it must be set again through setListener after the
     * fragment is recreated.
     */
    private var listener: TeamTournamentSendRequestToTeamSuccessDialogListener? = null

    interface TeamTournamentSendRequestToTeamSuccessDialogListener{
        fun onDismiss()
    }

    companion object {
        const val TAG = "TeamTournamentSendRequestToTeamSuccessDialogFragment"

        @JvmStatic
        fun newInstance(teamName: String) = TeamTournamentSendRequestToTeamSuccessDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("teamName", teamName)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
    }

    override fun onPause() {
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    override fun refreshParentState() {}

    override fun onHandle(msg: Message) {}

    override fun onStart() {
        super.onStart()
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            teamName = getString("teamName")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        global = inflater.inflate(R.layout.dialog_fragment_team_tournament_send_request_to_team_success, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        teamName?.let { currentTeamName ->
            global.findViewById<NexaBold>(R.id.send_request_to_team_success_subtitle).apply {
                // Every period in the resource text is replaced by a space and the team name; for
                // example, a text "Sent." with team Aces becomes "Sent Aces".
                text = getString(R.string.requestSucceeded).replace(".", " " + currentTeamName)
            }
        }

        global.findViewById<ImageView>(R.id.send_request_to_team_success_close).setOnClickListener {
            // Dismissing from a button does not go through onCancel, so each button notifies the
            // listener itself.
            listener?.onDismiss()
            dismiss()
        }

        global.findViewById<NexaBoldButton>(R.id.send_request_to_team_success_ok_btn).setOnClickListener {
            listener?.onDismiss()
            dismiss()
        }
    }

    fun setListener(listener: TeamTournamentSendRequestToTeamSuccessDialogListener) {
        this.listener = listener
    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        if(dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(drawable)
        }
    }

    /**
     * A cancel, for example with the back key, ends here rather than at a button, so this is where
     * that exit notifies the listener.
     */
    override fun onCancel(dialog: DialogInterface) {
        listener?.onDismiss()
        super.onCancel(dialog)
    }
}
