/*
 * Shows an error dialog with a transparent background and reset-password, help and close actions,
 * and passes the first two on to the fragment that hosts it. onAttach takes the listener from the
 * parent fragment. onCreateView inflates the layout into the inherited global view, and
 * onViewCreated finds the buttons through that view and wires their clicks. Each click dismisses
 * the dialog before any callback runs, so the dialog is already closing when the parent reacts.
 */
package com.seldalin.funbridge.screens.popups

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton

class FacebookConnectErrorDialogFragment : FunBridgeDialogFragment() {

    /**
     * Set in onAttach from the parent fragment, so it is assigned before any click handler reads
     * it.
     */
    private lateinit var listener: OnFacebookConnectErrorClickListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set transparent background
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Kept in global because onViewCreated looks up its buttons through this field, not
        // through the view parameter.
        global = inflater.inflate(R.layout.fragment_dialog_facebook_connect_error, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val invitationDialogSlivedResetButton: NexaBoldButton =
            global.findViewById(R.id.dialog_facebook_error_reset_btn)
        // Dismisses first, then asks the parent to handle the password reset.
        invitationDialogSlivedResetButton.setOnClickListener {
            dismiss()
            listener.onResetPasswordClick()
        }

        val invitationDialogSlivedHelpButton: NexaBoldButton =
            global.findViewById(R.id.dialog_facebook_error_help_btn)
        invitationDialogSlivedHelpButton.setOnClickListener {
            dismiss()
            listener.onHelpClick()
        }

        val invitationDialogSlivedCancelButton: NexaBold =
            global.findViewById(R.id.dialog_facebook_error_close)
        // OR keeps the existing paint flags and only adds underlining, so the close text looks
        // like a link.
        invitationDialogSlivedCancelButton.paintFlags =
            invitationDialogSlivedCancelButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        invitationDialogSlivedCancelButton.setOnClickListener {
            dismiss()
        }
    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        // Uses dialog!!, so this may only run while the fragment is shown as a dialog. The window
        // check skips the background change when the dialog has no window.
        if (dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(drawable)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The parent fragment must implement the interface, so this dialog is meant to be
            // shown from a fragment's child fragment manager. Any other parent makes the cast
            // fail, and the exception is rethrown with a message naming the context.
            listener = parentFragment as OnFacebookConnectErrorClickListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement FacebookConnectErrorDialogFragment")
        }
    }

    companion object {
        const val TAG = "FacebookConnectErrorDialogFragment"

        fun newInstance(): FacebookConnectErrorDialogFragment {
            return FacebookConnectErrorDialogFragment()
        }
    }

    override fun refreshParentState() {

    }

    interface OnFacebookConnectErrorClickListener {
        fun onResetPasswordClick()
        fun onHelpClick()
    }
}
