/*
 * Offers two ways to share a tournament: send it as a chat message to a player by opening
 * FederationTrnmtShareMessageDialogFragment, or hand a text plus the URL to the system share
 * chooser. newInstance stores the URL and body part in the arguments, and onCreate reads them into
 * fields. The click handlers set up in onViewCreated read those fields. onStart makes the dialog
 * window background transparent each time the dialog starts.
 */
package com.seldalin.funbridge.screens.tournaments.federations

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.viewutils.text.NexaBold

class FederationTrnmtShareDialogFragment : FunBridgeDialogFragment() {

    companion object {
        const val TAG = "FederationTrnmtShareDialogFragment"
        private const val ARG_TOURNAMENT_URL = "tournamentUrl"
        private const val ARG_BODY_PART = "bodyPart"

        @JvmStatic
        fun newInstance(tournamentUrl: String, bodyPart: String) : FederationTrnmtShareDialogFragment {
            // Values go into the arguments Bundle so onCreate can read them back when the
            // framework recreates the fragment.
            return FederationTrnmtShareDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TOURNAMENT_URL, tournamentUrl)
                    putString(ARG_BODY_PART, bodyPart)
                }
            }
        }
    }

    private var tournamentUrl : String? = null
    /**
     * Defaults to an empty string so the message formatting below always has text, while
     * tournamentUrl stays null when the argument is missing.
     */
    private var bodyPart : String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            tournamentUrl = it.getString(ARG_TOURNAMENT_URL)
            // The default keeps bodyPart non-null when the key is absent.
            bodyPart = it.getString(ARG_BODY_PART, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        global = inflater.inflate(R.layout.dialog_fragment_share, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        global.findViewById<ImageView>(R.id.share_close).setOnClickListener {
            dismiss()
        }

        global.findViewById<NexaBold>(R.id.share_send_message).setOnClickListener {
            // Without a URL the tap does nothing and this dialog stays open.
            if(this.tournamentUrl != null) {
                // This dialog closes first, then the message dialog opens with the same URL and
                // body part.
                dismiss()
                FederationTrnmtShareMessageDialogFragment.newInstance(this.tournamentUrl!!, this.bodyPart)
                    .show(requireFragmentManager(), FederationTrnmtShareMessageDialogFragment.TAG)
            }
        }

        global.findViewById<NexaBold>(R.id.share_share_link).setOnClickListener{
            val message = getString(R.string.shareTournamentMessage, this.bodyPart)
            // The URL follows the formatted text after one space, e.g. text "Join us" and URL "u"
            // give "Join us u".
            val messageWithURL = message+" "+this.tournamentUrl
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT, messageWithURL)

            // Some installed app must be able to handle ACTION_SEND; otherwise nothing starts and
            // the dialog stays open.
            if (sendIntent.resolveActivity(requireActivity().packageManager) != null) {
                dismiss()
                startActivity(Intent.createChooser(sendIntent, getString(R.string.shareLink)))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog and its window exist by then.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        if (dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(drawable)
        }
    }

    /**
     * This dialog has no parent state to refresh.
     */
    override fun refreshParentState() {
        // Nothing
    }
}
