/*
 * Runs the identifier-and-password login screen, used both at first launch and, with
 * useExistingOne set, to switch to another existing account. initView binds the views and wires
 * their listeners, and it runs again whenever the layout is rebuilt. The connect button sends the
 * typed credentials to FunBridgeLoginManager.doLogin along with the fragment's handler. Results
 * come back as Messages through the parent's handle listener, which is registered only between
 * onResume and onPause. onHandle maps each message to an INTERNAL_MESSAGES value and either shows
 * an error or calls onLoginSuccess, which may ask for terms acceptance and then opens the
 * dashboard or MenusActivity.
 */
package com.seldalin.funbridge.screens.login

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.seldalin.funbridge.FunBridgeLoginActivity
import com.seldalin.funbridge.R
import com.seldalin.funbridge.accounts.FunBridgeLoginManager
import com.seldalin.funbridge.accounts.FunBridgeLoginParams
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.CommunicatorWS
import com.seldalin.funbridge.network.FunBridgeException
import com.seldalin.funbridge.responses.LoginResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.popups.FacebookConnectErrorDialogFragment
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.FBInputView
import com.seldalin.funbridge.viewutils.FBInputViewListener
import com.seldalin.funbridge.viewutils.buttons.FacebookCustomLoginButton2
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.text.NexaXBold

/**
 * useExistingOne chooses the title text and hides the contact and sign-up links. It also skips the
 * prefill from preferences, disconnects CommunicatorWS after login, and switches the parent to
 * DASHBOARD instead of starting MenusActivity.
 */
class FirstLaunchLoginScreenFragment(val useExistingOne: Boolean = false) : FunBridgeFragment(),
    FunBridgeActivity.OnHandleListener, FacebookConnectErrorDialogFragment.OnFacebookConnectErrorClickListener {
    /**
     * These lateinit views are bound only in initView, so reading one before onViewCreated throws.
     * They are bound again after each configuration change.
     */
    private lateinit var titleTv: NexaXBold
    private lateinit var identifierInput: FBInputView
    private lateinit var passwordInput: FBInputView
    private lateinit var connectbtn: NexaBoldButton
    private lateinit var forgottenPasswordTv: NexaBold
    private lateinit var loginWithFacebook: FacebookCustomLoginButton2
    private lateinit var contactIv: ImageView
    private lateinit var contactTv: NexaBold
    private lateinit var noAccountTv: NexaBold

    //Override from funbridge fragment
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // global is the root that initView searches for every child, so it must be assigned before
        // onViewCreated calls initView.
        global = inflater.inflate(R.layout.fragment_launch_login_screen, container, false)

        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Because the listener is removed in onPause, this fragment takes login results from the
        // parent only while it is resumed.
        parent.registerHandleListener(this)
    }

    override fun onPause() {
        super.onPause()
        parent.unregisterHandleListener(this)
    }

    //Override Activity Orientation
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //refonte du layout.
        val parentV = view as ViewGroup?
        if (parentV != null) {
            // The fragment rebuilds its layout in place instead of being recreated: the old
            // children are removed, the layout is inflated again for the new configuration and
            // initView rebinds every field and listener. The new inputs hold only what initView
            // fills in.
            parentV.removeAllViewsInLayout()
            //inflate le nouveau layout.
            global = layoutInflater.inflate(R.layout.fragment_launch_login_screen, parentV, false)
            parentV.addView(global)
            //init View
            initView()
        }
    }

    /**
     * This only has an effect when hosted by MenusActivity; under any other parent it changes
     * nothing.
     */
    override fun refreshParentState() {
        when (parent) {
            is MenusActivity -> {
                (parent as MenusActivity).apply {
                    setHamburgerVisible(true)
                    setBack(true)
                    setBackTextVisible(true)
                    setHamburgerBlack(true)
                    setHome(true)
                    set_currentTab(SCREEN.CHANGE_ACCOUNT_USE_EXISTING_ONE)
                }
            }
        }
    }

    //Methods
    private fun initView() {
        titleTv = global.findViewById(R.id.launch_login_screen_title_tv)
        identifierInput = global.findViewById(R.id.launch_login_screen_identifier_tv)
        passwordInput = global.findViewById(R.id.launch_login_screen_password_tv)
        connectbtn = global.findViewById(R.id.launch_login_screen_connect_btn)
        forgottenPasswordTv = global.findViewById(R.id.launch_login_screen_forgotten_password_tv)
        loginWithFacebook = global.findViewById(R.id.launch_login_screen_facebook_login_button)
        contactIv = global.findViewById(R.id.launch_login_screen_contact_iv)
        contactTv = global.findViewById(R.id.launch_login_screen_contact_tv)
        noAccountTv = global.findViewById(R.id.launch_login_screen_no_account_tv)


        // OR-ing the flag keeps the existing paint flags and adds an underline to the three
        // link-like texts.
        forgottenPasswordTv.paintFlags = forgottenPasswordTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        contactTv.paintFlags = contactTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        noAccountTv.paintFlags = noAccountTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        titleTv.setOnClickListener {
            // The server chooser opens only when Utils.canChangeServer allows it; otherwise a tap
            // on the title does nothing.
            if (Utils.canChangeServer()) {
                FunBridgeLoginManager.displayChooseServerPopUp(it.context)
            }
        }

        titleTv.text =
            getString(if (useExistingOne) R.string.useExistingAccount else R.string.connectToFunbridge)

        connectbtn.setOnClickListener {
            onConfirmBtnPressed()
        }

        forgottenPasswordTv.setOnClickListener {
            parent.switchContent(SCREEN.OPEN_FORGOT_PASSWORD, Bundle())
        }

        // This button does not start a login here. It shows FacebookConnectErrorDialogFragment as
        // a child, and that dialog reports back through onResetPasswordClick and onHelpClick
        // below.
        loginWithFacebook.setOnClickListener {
            FacebookConnectErrorDialogFragment.newInstance()
                .show(childFragmentManager, "FacebookConnectErrorDialogFragment")
        }

        contactTv.setOnClickListener {
            parent.openSupportWebSite(false)
        }
        contactTv.visibility = if (useExistingOne) { View.GONE } else { View.VISIBLE }
        contactIv.visibility = if (useExistingOne) { View.GONE } else { View.VISIBLE }
        // The cast assumes the host is FunBridgeLoginActivity; this link is visible only when
        // useExistingOne is false. The back press runs first, then the create-account screen is
        // requested.
        noAccountTv.setOnClickListener {
            (requireActivity() as FunBridgeLoginActivity).onBackPressed()
            switchToScreen(SCREEN.FIRST_LAUNCH_CREATE_ACCOUNT, Bundle())

        }
        noAccountTv.visibility = if (!useExistingOne) { View.VISIBLE } else { View.GONE}

        // Both inputs re-check enableBtnConnect on every text change, so the button follows
        // whichever field changed last.
        identifierInput.setListener(object : FBInputViewListener {
            override fun onTextChanged(text: String) {
                enableBtnConnect()
            }

        })

        passwordInput.setListener(object : FBInputViewListener {
            override fun onTextChanged(text: String) {
                enableBtnConnect()
            }

        })

        // EN : Prefill the identifier with the mail passed in the arguments
        val mail = arguments?.getString("mail")
        // A non-blank "mail" argument wins and fills only the identifier. Stored credentials are
        // loaded only at first launch with no mail. In existing-account mode with no mail, both
        // fields keep their inflated content.
        if (!mail.isNullOrBlank()) {
            identifierInput.setText(mail)
        } else if (!useExistingOne) {
            initEditTextsWithSharedPreferences()
        }
    }

    private fun initEditTextsWithSharedPreferences() {
        // Fills both the identifier and the password with the stored values.
        val params = FunBridgeLoginManager.loadLoginParamsFromSharedPreferences(context)
        identifierInput.setText(params.login)
        passwordInput.setText(params.pwd)
    }

    private fun enableBtnConnect() {
        // Both fields need at least 4 characters. For example, "abc" with "secret" leaves the
        // button disabled, while "abcd" with "1234" enables it.
        connectbtn.isEnabled = identifierInput.getText().length >= 4 && passwordInput.getText().length >= 4
    }


    private fun onConfirmBtnPressed() {
        // The splash stays up until onHandle processes the Message that comes back through
        // handler.
        splashON()
        FunBridgeLoginManager.doLogin(
            parent,
            FunBridgeLoginParams.createClassicLoginParams(
                identifierInput.getText(),
                passwordInput.getText()
            ),
            handler
        )
    }

    //FacebookConnectErrorDialogFragment Listener
    override fun onResetPasswordClick() {
        parent.switchContent(SCREEN.OPEN_FORGOT_PASSWORD, Bundle())
    }

    override fun onHelpClick() {
        parent.openSupportWebSite(false)
    }

    //FunBridgeActivity Listener
    override fun onHandle(msg: Message) {
        try {
            // The lookup is wrapped here because values()[msg.what] throws when what is not a
            // valid ordinal; a failed log line only prints the stack trace.
            log("HANDLE (" + INTERNAL_MESSAGES.values()[msg.what] + ")")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // msg.what is read as an ordinal. For example, a what equal to
        // INTERNAL_MESSAGES.LOGIN.ordinal selects the login branch.
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.LOGIN, INTERNAL_MESSAGES.LOGIN_FACEBOOK -> {
                // Below API 33 the untyped getSerializable is used with a safe cast; from API 33
                // the typed overload is used. In both cases a missing or mistyped "RSP" yields
                // null, and onLoginSuccess is not called.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    (msg.data.getSerializable("RSP") as? LoginResponse)?.let { rsp ->
                        onLoginSuccess(rsp, msg)
                    }
                } else {
                    msg.data.getSerializable("RSP", LoginResponse::class.java)?.let { rsp ->
                        onLoginSuccess(rsp, msg)
                    }
                }
            }
            INTERNAL_MESSAGES.FAIL_INVALID_PASSWORD -> {
                splashOFF()
                // Each error is shown on the field it concerns: a wrong password on the password
                // input, an unknown player on the identifier.
                passwordInput.showError(true, getString(R.string.wrongPasswordHint))
            }
            INTERNAL_MESSAGES.FAIL_PLAYER_NOT_FOUND -> {
                splashOFF()
                identifierInput.showError(true, getString(R.string.UnknownLogin))
            }
            INTERNAL_MESSAGES.FAIL_ALREADY_USED_LOGIN, INTERNAL_MESSAGES.FACEBOOK_LOGIN_ERROR -> {
                // Both messages only hide the splash; the raw enum name is shown only in debug
                // builds.
                onLoginFailed(INTERNAL_MESSAGES.values()[msg.what])
            }
            INTERNAL_MESSAGES.FAIL_FACEBOOK_PLAYER_NOT_FOUND -> {
                splashOFF()
                Utils.popupInfo(
                    parent,
                    getString(R.string.errorNoFacebookAccountFound)
                )
            }
            INTERNAL_MESSAGES.FAIL_FACEBOOK_EMAIL -> {
                Utils.popupInfo(
                    activity,
                    getString(R.string.errorNoEmailOnFacebookAccountTitle),
                    getString(R.string.errorNoEmailOnFacebookAccount)
                )
                splashOFF()
            }
            INTERNAL_MESSAGES.FAIL_INFO -> {
                // A missing exception falls back to missingExceptionText; otherwise its
                // exceptionReadable text is shown.
                val e = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("exception") as? FunBridgeException
                } else {
                    msg.data.getSerializable(
                        "exception",
                        FunBridgeException::class.java
                    )
                }
                Utils.popupInfo(
                    activity,
                    getString(R.string.Information),
                    if (e == null) getString(R.string.missingExceptionText) else e.exceptionReadable
                )
                splashOFF()
            }
            INTERNAL_MESSAGES.FAIL_BAD_FORMAT_PSEUDO -> {
                Utils.popupInfo(
                    activity,
                    getString(R.string.creationImpossible),
                    getString(R.string.InvalidNicknameFormat)
                )
                splashOFF()
            }
            INTERNAL_MESSAGES.FAIL_ALREADY_USED_PSEUDO -> {
                Utils.popupInfo(
                    activity,
                    getString(R.string.creationImpossible),
                    getString(R.string.pseudoalreadyused)
                )
            }
            else -> {
                // EN : Other messages are ignored
            }
        }
    }

    //Login
    private fun onLoginSuccess(lr: LoginResponse, msgReceived: Message) {
        splashOFF()
        // The returned convention state drives the two flags computed below.
        val state = FunBridgeLoginManager.onLoginResponseReceived(
            context, fbApplication, lr, msgReceived, handler,
            false
        )

        if (useExistingOne) {
            // In existing-account mode the CommunicatorWS instance is disconnected once the
            // response has been processed.
            CommunicatorWS.getInstance().disconnect()
        }

        // NOT_SET gives hasToShowChooseConvention true and errorOnConventionState false, and
        // ERROR_DETECTED gives the reverse. Any other state leaves both false.
        val hasToShowChooseConvention = state == Constants.CONVENTION_STATE.NOT_SET
        val errorOnConventionState = state == Constants.CONVENTION_STATE.ERROR_DETECTED

        // The dashboard bundle uses the same two keys as the intent extras in goToHomeScreen, so
        // both destinations read identical names.
        val bundleForDashboard = Bundle()
        bundleForDashboard.putBoolean("hasToShowChooseConvention", hasToShowChooseConvention)
        bundleForDashboard.putBoolean("errorOnConventionState", errorOnConventionState)

        // When terms are already accepted, the non-existing-account path passes the computed
        // convention choice straight to the home screen, as the CGU route below does.
        if(lr.playerInfo.termsOfUseAccepted){
            if(useExistingOne){
                parent.switchContent(SCREEN.DASHBOARD, bundleForDashboard)
            } else {
                goToHomeScreen(hasToShowChooseConvention, errorOnConventionState)
            }
        } else {
            // The "CGU" tag check stops a repeated login message from stacking a second terms
            // popup. The navigation runs only inside the popup's callback.
            if(childFragmentManager.findFragmentByTag("CGU") == null) {
                displayCGUPopup {
                    if (useExistingOne){
                        parent.switchContent(SCREEN.DASHBOARD, bundleForDashboard)
                    } else {
                        goToHomeScreen(
                            hasToShowChooseConvention,
                            errorOnConventionState
                        )
                    }
                }
            }
        }
    }

    private fun onLoginFailed(im: INTERNAL_MESSAGES) {
        splashOFF()
        // Utils.LOGD gates the popup, so in other builds a failure only removes the splash.
        if (Utils.LOGD) {
            Utils.popupInfo(activity, "LOGIN FAILED : $im")
        }
    }

    private fun goToHomeScreen(hasToShowChooseConvention: Boolean, errorOnConventionState: Boolean) {
        // MenusActivity is started for a result with request code 42 and receives the two
        // convention flags as extras.
        val intent = Intent(context, MenusActivity::class.java)
        intent.putExtra("hasToShowChooseConvention", hasToShowChooseConvention)
        intent.putExtra("errorOnConventionState", errorOnConventionState)
        startActivityForResult(intent, 42)
    }
}
