/*
 * Lets the user ask the server to send a password reset for an email address, then open a mail
 * app. One layout holds two view groups: a send group with the address input, and a confirm group
 * with open-mail and resend buttons. The mailSend flag decides which group initView shows. Send
 * and resend both post the typed address through a Communicator to the parent activity's handler.
 * Replies reach onHandle only while this fragment is registered as a listener, which happens from
 * onResume until onPause.
 */
package com.seldalin.funbridge.screens.login

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.R
import com.seldalin.funbridge.accounts.FunBridgeLoginUtils
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.SendPasswordResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.show
import com.seldalin.funbridge.viewutils.FBInputView
import com.seldalin.funbridge.viewutils.FBInputViewListener
import com.seldalin.funbridge.viewutils.text.NexaBoldButton

class ForgotPasswordFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener {

    private lateinit var mailInput: FBInputView
    private lateinit var sendBtn: NexaBoldButton
    private lateinit var openMailBtn: NexaBoldButton
    private lateinit var resendBtn: NexaBoldButton
    private lateinit var confirmGroup: Group
    private lateinit var sendGroup: Group

    /**
     * Set to true only when the server confirms the send, and never cleared here, so every later
     * rebuild of the view keeps showing the confirm group.
     */
    private var mailSend = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        global = inflater.inflate(R.layout.fragment_forgot_password, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        super.getParent().registerHandleListener(this)
    }

    override fun onPause() {
        super.onPause()
        super.getParent().unregisterHandleListener(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        (view as? ViewGroup?)?.let {
            val sentInput = mailInput
            it.removeAllViewsInLayout()
            global = layoutInflater.inflate(R.layout.fragment_forgot_password, it, false)
            it.addView(global)
            initView()
            if (mailSend) mailInput = sentInput
        }
    }

    /**
     * Must run after global is inflated; it rebinds every view field and listener to the current
     * layout. The send button's enabled state is left as the layout declares it until the input
     * text first changes.
     */
    private fun initView() {
        mailInput = global.findViewById(R.id.forgot_password_mail_tv)

        sendBtn = global.findViewById(R.id.forgot_password_send_btn)
        sendGroup = global.findViewById(R.id.forgot_password_send_group)

        openMailBtn = global.findViewById(R.id.forgot_password_confirm_open_mail_btn)
        resendBtn = global.findViewById(R.id.forgot_password_confirm_resend_btn)
        confirmGroup = global.findViewById(R.id.forgot_password_confirm_group)

        sendBtn.setOnClickListener {
            sendRequest()
        }

        openMailBtn.setOnClickListener {
            openMailInbox()
        }

        resendBtn.setOnClickListener {
            sendRequest()
        }

        mailInput.setListener(object : FBInputViewListener {
            override fun onTextChanged(text: String) {
                checkSendBtn()
            }

        })

        // After a successful send followed by a rotation, for example, the send group is GONE and
        // the confirm group is VISIBLE.
        sendGroup.visibility = if (mailSend) View.GONE else View.VISIBLE
        confirmGroup.visibility = if (mailSend) View.VISIBLE else View.GONE
    }

    private fun openMailInbox() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_APP_EMAIL)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Vérifie si une application de mail existe
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            // When no mail app resolves, the tap does nothing and gives no feedback.
            requireActivity().startActivity(intent)
        }
    }

    private fun checkSendBtn() {
        // Blank text such as "   " disables the button without calling the format check; any other
        // text enables it only when checkMailFormat returns VALID.
        val enabled = if (!mailInput.getText().isBlank()) {
            FunBridgeLoginUtils.checkMailFormat(mailInput.getText()) == FunBridgeLoginUtils.CHECK_RESULT.VALID
        } else {
            false
        }

        sendBtn.isEnabled = enabled
    }

    private fun sendRequest() {
        // The splash stays up until onHandle receives one of the two replies it handles.
        splashON()
        val params = Bundle()
        params.putString("login", mailInput.getText())
        // The address goes out as the "login" parameter, and the reply is posted to the parent's
        // handler rather than to this fragment directly.
        val sendCommunicator = Communicator(false, params, getParent().handler, URL.Url.SENDPASSWORD, INTERNAL_MESSAGES.SEND_PASSWORD, activity, object : TypeReference<FbResponse<SendPasswordResponse>>() {})
        sendCommunicator.start()
    }

    /**
     * Only a MenusActivity parent gets its toolbar and current tab adjusted; other parents are
     * left unchanged.
     */
    override fun refreshParentState() {
        getParent().let {
            if (it is MenusActivity) {
                it.setHamburgerVisible(true)
                it.setBack(true)
                it.setBackTextVisible(true)
                it.setHamburgerBlack(true)
                it.setHome(true)
                it.set_currentTab(SCREEN.OPEN_FORGOT_PASSWORD)
            }
        }
    }

    override fun onHandle(msg: Message) {
        // msg.what is used as an index into the enum values, so it must be a valid ordinal, or
        // values().get throws an index exception.
        val mess = INTERNAL_MESSAGES.values().get(msg.what)
        when (mess) {
            INTERNAL_MESSAGES.FAIL_PLAYER_NOT_FOUND -> {
                splashOFF()
                mailInput.showError(true, getString(R.string.UnknownLogin))
            }

            INTERNAL_MESSAGES.SEND_PASSWORD -> {
                splashOFF()
                sendGroup.hide()
                confirmGroup.show()
                // Recording the success here is what lets initView restore the confirm group after
                // the view is rebuilt.
                mailSend = true
            }

            else -> {}
        }
    }
}
