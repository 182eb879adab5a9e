/*
 * Shows the terms-of-use dialog, whose HTML message has links that open in a web view. A checkbox
 * controls whether the accept button is clickable. On accept, it sends an accept-terms request
 * carrying the session id, dismisses itself and then runs an optional follow-up callback. While
 * resumed, it registers with the parent activity as a message handle listener and unregisters on
 * pause.
 */
package com.seldalin.funbridge.screens.popups

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.databinding.FragmentDialogCguBinding
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.LoginResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.viewutils.text.TextViewLinkHandler

class CGUDialogFragment : FunBridgeDialogFragment(), FunBridgeActivity.OnHandleListener {
    private val binding by FragmentViewBindingDelegate(FragmentDialogCguBinding::class.java, this)
    /**
     * Set through setSuccessBehaviour; when it is null, accepting only sends the request and
     * closes the dialog.
     */
    private var afterAcceptBehaviour: Runnable? = null
    override fun refreshParentState() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This runs before inflation and needs the dialog and its window to exist already.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_dialog_cgu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order is to start the request first, then dismiss, then run the follow-up callback.
        binding.cguDialogButton.setOnClickListener {
            callAcceptTermsOfUse()
            dismiss()
            afterAcceptBehaviour?.run()
        }
        // The button's starting clickability mirrors the checkbox's current state.
        binding.cguDialogButton.isClickable = binding.cguDialogCheckBox.isChecked
        // The message string is formatted with the terms page address and parsed as legacy HTML so
        // that its links become clickable.
        binding.cguDialogMainText.text =
            HtmlCompat.fromHtml(getString(R.string.termsOfUseMessage, "https://www.cardapp.example/go-terms-only"), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Link taps go to openWebView rather than to the default link handling.
        binding.cguDialogMainText.movementMethod = object : TextViewLinkHandler() {
            override fun onLinkClick(url: String) {
                this@CGUDialogFragment.openWebView(url)
            }
        }

        // Tapping anywhere on the checkbox row toggles the box and syncs the button's clickability
        // again.
        binding.cguDialogCheckBoxLayout.setOnClickListener {
            binding.cguDialogCheckBox.toggle()
            binding.cguDialogButton.isClickable = binding.cguDialogCheckBox.isChecked
        }
    }

    private fun callAcceptTermsOfUse() {
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        // The request carries the session id, the fragment's handler, the accept-terms URL and
        // internal message id, and a type reference for parsing the reply as FbResponse of
        // LoginResponse.
        val communicator = Communicator(false, params, handler, URL.Url.ACCEPTTERMSOFUSE, INTERNAL_MESSAGES.ACCEPT_TERMS_OF_USE, context, object : TypeReference<FbResponse<LoginResponse>?>() {})
        communicator.start()
    }

    fun setSuccessBehaviour(afterAcceptBehaviour: Runnable?) {
        this.afterAcceptBehaviour = afterAcceptBehaviour
    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        if (dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(drawable)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration is paired with unregistration in onPause, so the parent routes messages
        // here only while the dialog is resumed.
        parent.registerHandleListener(this)
    }

    override fun onPause() {
        super.onPause()
        parent.unregisterHandleListener(this)
    }

    override fun onHandle(msg: Message) {}

    companion object {
        @JvmStatic
        fun newInstance(): CGUDialogFragment = CGUDialogFragment().apply { arguments = Bundle() }
    }
}
