/*
 * Shows a generic dialog whose icon and texts are chosen from a PopupType passed in the arguments,
 * and reports accept or decline clicks to the host activity. newInstance stores the enum as a
 * serializable argument. onCreate reads it back and keeps only its name string. onViewCreated
 * compares that string to fill the views and to decide whether a click reaches the listener. With
 * no arguments or an unmatched type, the layout keeps its own texts and both buttons only dismiss.
 */
package com.seldalin.funbridge.screens.popups

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.FragmentDialogGenericBinding
import com.seldalin.funbridge.screens.FunBridgeDialogFragment

class GenericDialogFragment : FunBridgeDialogFragment() {

    /**
     * Holds the enum's toString(), for example "NO_PLAYER_AVAILABLE". It is null when no type was
     * passed, and every check compares it against a PopupType name.
     */
    private var mDialogType: String? = null
    private val binding by FragmentViewBindingDelegate(FragmentDialogGenericBinding::class.java, this)
    private lateinit var mListener: OnClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {

            // From API 33 the typed getSerializable overload is used. Older versions use the
            // untyped call with a safe cast, which gives null for a value of another type.
            mDialogType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(DIALOG_TYPE, PopupType::class.java)
            } else {
                it.getSerializable(DIALOG_TYPE) as? PopupType

            }?.toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set transparent background
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_dialog_generic, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Dismisses first and calls back only for NO_PLAYER_AVAILABLE, so any other type closes
        // without notifying the listener.
        binding.invitationDialogGenericButton.setOnClickListener {
            dismiss()
            if (mDialogType == PopupType.NO_PLAYER_AVAILABLE.toString())
                mListener.onAcceptGClick()
        }
        binding.invitationDialogGenericDeclineButton.setOnClickListener {
            dismiss()
            if (mDialogType == PopupType.NO_PLAYER_AVAILABLE.toString())
                mListener.onDeclineGClick()
        }
        // OR adds underlining while keeping the existing flags, so decline reads as a text link.
        binding.invitationDialogGenericDeclineButton.paintFlags =
            binding.invitationDialogGenericDeclineButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Only this type replaces the layout's icon and texts, turning the buttons into
        // search-again and quit.
        if(mDialogType == PopupType.NO_PLAYER_AVAILABLE.toString()){
            binding.invitationDialogGenericTopIcon.setImageResource(R.drawable.remove)
            binding.invitationDialogGenericTitle.text = getString(R.string.noPartnerFoundTitle)
            binding.invitationDialogGenericMainText.text = getString(R.string.noPartnerMessage)
            binding.invitationDialogGenericButton.text = getString(R.string.searchAgain)
            binding.invitationDialogGenericDeclineButton.text = getString(R.string.Quitter)
        }
    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        if (dialog!!.window != null)
            dialog!!.window!!.setBackgroundDrawable(drawable)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Unlike the other popups here, the listener comes from the attaching context, so the
            // host activity must implement OnClickListener. Otherwise the rethrown
            // ClassCastException ends the attach.
            mListener = context as OnClickListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement GenericDialogFragment")
        }
    }

    companion object {
        const val DIALOG_TYPE = "DIALOG_TYPE"

        @JvmStatic
        fun newInstance(type: PopupType): GenericDialogFragment {
            val fragment = GenericDialogFragment()
            val args = Bundle()
            args.putSerializable(DIALOG_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun refreshParentState() {
    }

    interface OnClickListener {
        fun onAcceptGClick()
        fun onDeclineGClick()
    }

    enum class PopupType{
        NO_PLAYER_AVAILABLE
    }

}
