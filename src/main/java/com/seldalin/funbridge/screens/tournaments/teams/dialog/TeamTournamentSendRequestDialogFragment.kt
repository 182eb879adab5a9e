/*
 * Shows one team player's pseudo and avatar and lets the user send that player a request or close
 * the dialog. newInstance packs the TeamPlayer into the arguments, onCreate reads it back, and
 * onViewCreated fills the inflated layout from it and wires the buttons. Pressing invite hands the
 * player to the listener given through setListener and then dismisses, while close and cancel only
 * dismiss. While resumed, the fragment is registered as a handle listener on its parent, but it
 * ignores every message it receives.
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
import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.TeamPlayer

class TeamTournamentSendRequestDialogFragment: FunBridgeDialogFragment(), FunBridgeActivity.OnHandleListener {
    /**
     * Implemented by the caller to act on the chosen player; the dialog itself only reports the
     * choice.
     */
    interface TeamTournamentSendRequestDialogListener {
        fun onClickSendRequest(player: TeamPlayer)
    }
    private var player: TeamPlayer? = null
    /**
     * Kept only in this field and not in the arguments, so a recreated fragment has no listener
     * until setListener is called again.
     */
    private var listener: TeamTournamentSendRequestDialogListener? = null

    companion object {
        const val TAG = "TeamTournamentSendRequestDialogFragment"

        @JvmStatic
        fun newInstance(player: TeamPlayer) = TeamTournamentSendRequestDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("player", player)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
    }

    override fun onPause() {
        // Unregistering here mirrors the registration in onResume, so the parent stops delivering
        // messages once the dialog is paused.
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
            // API 33 adds the typed getSerializable; older versions use the untyped call, where a
            // value of another type gives null through the safe cast instead of throwing.
            player = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("player", TeamPlayer::class.java)
            } else {
                getSerializable("player") as? TeamPlayer
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        global = inflater.inflate(R.layout.dialog_fragment_team_tournament_send_request, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no player, the name and avatar keep their inflated content and the invite button
        // gets no click handler, so only close and cancel respond.
        player?.let { teamPlayer ->
            global.findViewById<NexaXBold>(R.id.send_request_pseudo).text = teamPlayer.pseudo
            global.findViewById<AvatarView>(R.id.send_request_avatar).apply {
                setPlayerAvatar(PlayerLight(teamPlayer), teamPlayer.connected)
            }

            global.findViewById<NexaBoldButton>(R.id.send_request_invite_btn).setOnClickListener {
                // The listener is told before dismissing; with none set, pressing invite just
                // closes the dialog.
                listener?.onClickSendRequest(teamPlayer)
                dismiss()
            }
        }

        global.findViewById<ImageView>(R.id.send_request_close).setOnClickListener {
            dismiss()
        }

        global.findViewById<NexaBoldButton>(R.id.send_request_cancel_btn).setOnClickListener {
            dismiss()
        }
    }

    fun setListener(listener: TeamTournamentSendRequestDialogListener) {
        this.listener = listener
    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        if(dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(drawable)
        }
    }
}
