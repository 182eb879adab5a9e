/*
 * Confirms that an invitation went out by showing the invited pseudo in a subtitle, with two
 * controls that both just dismiss. The pseudo travels through the fragment arguments from
 * newInstance to onCreate, and onViewCreated formats it into the text. The fragment registers as a
 * handle listener on its parent while resumed but ignores every message and reports nothing back
 * to a caller.
 */
package com.seldalin.funbridge.screens.tournaments.teams.dialog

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

class TeamTournamentSendRequestSuccessDialogFragment: FunBridgeDialogFragment(), FunBridgeActivity.OnHandleListener {
    private var pseudo: String? = null

    companion object {
        const val TAG = "TeamTournamentSendRequestSuccessDialogFragment"

        @JvmStatic
        fun newInstance(pseudo: String) = TeamTournamentSendRequestSuccessDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("pseudo", pseudo)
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
        // Setting the transparent background in onStart, when the dialog and its window exist,
        // lets the layout's own background show instead of the window's default one.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            pseudo = getString("pseudo")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        global = inflater.inflate(R.layout.dialog_fragment_team_tournament_send_request_success, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the arguments held no pseudo, the subtitle keeps its inflated text.
        pseudo?.let { currentPseudo ->
            global.findViewById<NexaBold>(R.id.send_request_success_subtitle).apply {
                // This getString resolves to the fragment's method, so the pseudo fills the format
                // argument of the string resource.
                text = getString(R.string.yourInvitationHasBeenSentTo, currentPseudo)
            }
        }

        global.findViewById<ImageView>(R.id.send_request_success_close).setOnClickListener {
            dismiss()
        }

        global.findViewById<NexaBoldButton>(R.id.send_request_success_ok_btn).setOnClickListener {
            dismiss()
        }
    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        // The window check skips the call when the dialog has no window; the dialog itself is
        // expected to exist by the time onStart runs.
        if(dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(drawable)
        }
    }
}
