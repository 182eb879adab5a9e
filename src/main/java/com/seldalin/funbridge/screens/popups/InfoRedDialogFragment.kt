/*
 * Shows a red confirmation dialog for either deleting the account or logging out, chosen by a
 * string type argument, and reports the confirming click with that type to the parent fragment.
 * newInstance puts the type in the arguments, and onCreate reads it. onViewCreated sets the icon,
 * title, message and button labels for the matching case, then wires the buttons. The no button
 * only dismisses. The underlined yes text dismisses and calls onInfoRedDialogYesClick(type), so
 * one parent can handle both cases by comparing the string with the TYPE_ constants.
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
import android.widget.ImageView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.show
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.text.NexaXBold

class InfoRedDialogFragment : FunBridgeDialogFragment() {

    /**
     * Assigned only in onCreate when arguments exist, so the fragment must be built through
     * newInstance or reading it in onViewCreated throws.
     */
    private lateinit var type: String

    private lateinit var listener: OnInfoRedClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing key gives null, and toString() turns it into the text "null", which
            // matches neither case below.
            type = it.getString("type").toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set transparent background
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Stored in global because onViewCreated finds every view through this field.
        global = inflater.inflate(R.layout.fragment_dialog_info_red, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialogInfoRedLogo: ImageView = global.findViewById(R.id.dialog_info_red_logo)
        val dialogInfoRedTitle: NexaXBold = global.findViewById(R.id.dialog_info_red_title)
        val dialogInfoRedInfo: NexaBold = global.findViewById(R.id.dialog_info_red_info)
        val dialogInfoRedNo: NexaBoldButton = global.findViewById(R.id.dialog_info_red_no_btn)
        val dialogInfoRedYes: NexaBold = global.findViewById(R.id.dialog_info_red_yes)

        // There is no else branch. Any other value keeps the layout's default texts, and the yes
        // click still reports that value.
        when(type){
            TYPE_REMOVE_ACCOUNT -> {
                dialogInfoRedLogo.setImageResource(R.drawable.remove)
                dialogInfoRedTitle.text = getString(R.string.deleteAccountConfirmationTitle)
                dialogInfoRedInfo.text = getString(R.string.deleteAccountConfirmationMessage)
                dialogInfoRedInfo.show()
                dialogInfoRedNo.text = getString(R.string.keepMyAccount)
                dialogInfoRedYes.text = getString(R.string.deleteAccountConfirmation)
            }

            TYPE_LOGOUT -> {
                dialogInfoRedLogo.setImageResource(R.drawable.ic_exit)
                dialogInfoRedTitle.text = getString(R.string.disconnectwarning)
                // Logout has no message text, so the info line is hidden and the title alone asks
                // the question.
                dialogInfoRedInfo.hide()
                dialogInfoRedNo.text = getString(R.string.cancel)
                dialogInfoRedYes.text = getString(R.string.yesDisconnect)
            }
        }

        dialogInfoRedNo.setOnClickListener {
            dismiss()
        }
        dialogInfoRedYes.paintFlags =
            dialogInfoRedYes.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Dismisses first, then hands the type back so the parent can tell a delete confirmation
        // from a logout confirmation.
        dialogInfoRedYes.setOnClickListener {
            dismiss()
            listener.onInfoRedDialogYesClick(type)
        }
    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        // Relies on dialog!!, so this runs only while shown as a dialog. A dialog without a window
        // just keeps its default background.
        if (dialog!!.window != null)
            dialog!!.window!!.setBackgroundDrawable(drawable)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The parent fragment must implement OnInfoRedClickListener, so the dialog has to be
            // shown from that fragment's child fragment manager. Otherwise the rethrown
            // ClassCastException ends the attach.
            listener = parentFragment as OnInfoRedClickListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement InfoRedDialogFragment")
        }
    }

    companion object {
        const val TAG = "InfoRedDialogFragment"

        const val TYPE_REMOVE_ACCOUNT = "TYPE_REMOVE_ACCOUNT"
        const val TYPE_LOGOUT = "TYPE_LOGOUT"

        /**
         * Callers pass TYPE_REMOVE_ACCOUNT or TYPE_LOGOUT. Any other string is stored as it is and
         * matches no case.
         */
        fun newInstance(type: String): InfoRedDialogFragment {
            val fragment = InfoRedDialogFragment()
            val args = Bundle()
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun refreshParentState() {

    }

    interface OnInfoRedClickListener {
        fun onInfoRedDialogYesClick(type: String)
    }
}
