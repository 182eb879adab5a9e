/*
 * Runs a multi-step account creation screen, from a home panel through email, password and
 * nickname steps to a terms-and-subscriptions step. Each text change is debounced for one second,
 * checked locally, and for the email and nickname also sent to the server as a credentials check
 * whose reply comes back through onHandle. The submit button sends a create-account request; a
 * successful reply triggers a classic login, and the login reply picks the next screen or
 * activity. The current step and the last typed values live in fields, so a configuration change
 * can re-inflate the layout and rebuild the same step with the same text.
 */
package com.seldalin.funbridge.screens.login

import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FunBridgeLoginActivity
import com.seldalin.funbridge.R
import com.seldalin.funbridge.accounts.FunBridgeLoginManager
import com.seldalin.funbridge.accounts.FunBridgeLoginParams
import com.seldalin.funbridge.accounts.FunBridgeLoginUtils
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.CommunicatorWS
import com.seldalin.funbridge.network.FunBridgeException
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.CreateAccount3Response
import com.seldalin.funbridge.responses.LoginResponse
import com.seldalin.funbridge.responses.player.CheckCredentialsResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.FBInputView
import com.seldalin.funbridge.viewutils.FBInputViewListener
import com.seldalin.funbridge.viewutils.RegisterStepView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.viewutils.text.TextViewLinkHandler

import java.io.IOException
import java.util.regex.Pattern

/**
 * The constructor flag marks the change-account mode. In that mode the "already subscribed" link
 * and the contact row stay hidden, the socket connection is dropped after login, and an existing
 * account goes to the dashboard instead of the success activity.
 */
class FirstLaunchCreateAccountScreenFragment(private val changeAccountCreateNew: Boolean = false) : FunBridgeFragment(),
    FunBridgeActivity.OnHandleListener {

    // VARIABLES
    private var currentMail: String? = null
    /**
     * Along with currentMail, these hold the latest text passed to checkMail, checkPassword and
     * checkPseudo. initView hands them to initInput so that a re-inflated layout gets its fields
     * refilled; they start out null, so the first build fills nothing.
     */
    private var currentPassword: String? = null
    private var currentPseudo: String? = null
    /**
     * This is public and only defaulted to HOME in onViewCreated when still null, so a caller can
     * preset a step before the view exists. changeStep keeps it in sync with what is shown.
     */
    var createAccountStepEnum: CreateAccountStepEnum? = null

    // VIEWS
    private lateinit var titleTv: NexaXBold
    private lateinit var registerWithMailBtn: NexaBoldButton
    private lateinit var contactIv: ImageView
    private lateinit var contactTv: NexaBold
    private lateinit var alreadySubscribedTv: NexaBold
    private lateinit var homeGroup: Group
    private lateinit var stepTitle: NexaXBold
    private lateinit var stepView: RegisterStepView
    private lateinit var stepGroup: Group
    private lateinit var step1MailInput: FBInputView
    private lateinit var step1Gift: NexaBold
    private lateinit var step1NextBtn: NexaBoldButton
    private lateinit var step1Group: Group
    private lateinit var step2PasswordInput: FBInputView
    private lateinit var step2CharacterCheckIv: ImageView
    private lateinit var step2CharacterCheckTv: NexaBold
    private lateinit var step2SpecialCharacterCheckIv: ImageView
    private lateinit var step2SpecialCharacterCheckTv: NexaBold
    private lateinit var step2Gift: NexaBold
    private lateinit var step2NextBtn: NexaBoldButton
    private lateinit var step2Group: Group
    private lateinit var step3PseudoInput: FBInputView
    private lateinit var step3CharacterCheckIv: ImageView
    private lateinit var step3CharacterCheckTv: NexaBold
    private lateinit var step3SpecialCharacterCheckIv: ImageView
    private lateinit var step3SpecialCharacterCheckTv: NexaBold
    private lateinit var step3PseudoCheckGroup: Group
    private lateinit var step3Gift: NexaBold
    private lateinit var step3NextBtn: NexaBoldButton
    private lateinit var step3Group: Group
    private lateinit var step4NewsCb: AppCompatCheckBox
    private lateinit var step4PromoCb: AppCompatCheckBox
    private lateinit var step4CgvTv: NexaBold
    private lateinit var step4SubmitBtn: NexaBoldButton
    private lateinit var step4Group: Group

    // LIFECYCLE
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated root is stored in the shared global field because initView and every
        // postDelayed callback look up views and post work through it.
        super.onCreateView(inflater, container, savedInstanceState)
        global = inflater.inflate(R.layout.fragment_launch_create_account_screen, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a null step is replaced, so a step set earlier (by a caller or before a re-inflate)
        // survives.
        if (createAccountStepEnum == null)
            createAccountStepEnum = CreateAccountStepEnum.HOME

        initView()
    }

    override fun onResume() {
        super.onResume()
        // Server replies reach onHandle only while the fragment is registered, that is between
        // onResume and onPause. A reply that arrives while paused is not handled here.
        parent.registerHandleListener(this)
    }

    override fun onPause() {
        super.onPause()
        parent.unregisterHandleListener(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The fragment's root is cleared and refilled with a fresh inflate instead of being
        // recreated. initView then rebinds every lateinit view to the new layout and restores the
        // step and the cached input text.
        val parent = this.view as ViewGroup?
        parent?.let {
            parent.removeAllViewsInLayout()
            global = layoutInflater.inflate(R.layout.fragment_launch_create_account_screen, parent, false)
            parent.addView(global)
            initView()
        }
    }

    override fun refreshParentState() {
        // Toolbar state is only pushed when the host is a MenusActivity, which is where the
        // change-account flow runs; other hosts are left alone.
        if (parent is MenusActivity) {
            val parent = parent as MenusActivity
            parent.setHamburgerVisible(true)
            parent.setBack(true)
            parent.setBackTextVisible(true)
            parent.setHamburgerBlack(true)
            parent.setHome(true)
            parent.set_currentTab(SCREEN.CHANGE_ACCOUNT_CREATE_NEW)
        }
    }

    // INIT

    private fun initView() {
        // All views must be bound before changeStep runs at the end of this method, because it
        // touches most of them and an unbound lateinit field throws.
        titleTv = global.findViewById(R.id.launch_create_account_screen_title_tv)
        registerWithMailBtn = global.findViewById(R.id.launch_create_account_screen_register_with_mail_btn)
        contactIv = global.findViewById(R.id.launch_create_account_screen_contact_iv)
        contactTv = global.findViewById(R.id.launch_create_account_screen_contact_tv)
        alreadySubscribedTv = global.findViewById(R.id.launch_create_account_screen_already_subscribed_tv)
        homeGroup = global.findViewById(R.id.launch_create_account_screen_home_group)
        stepTitle = global.findViewById(R.id.launch_create_account_screen_step_title_tv)
        stepView = global.findViewById(R.id.launch_create_account_screen_step_view)
        stepGroup = global.findViewById(R.id.launch_create_account_screen_step_group)
        step1MailInput = global.findViewById(R.id.launch_create_account_screen_step1_mail_tv)
        step1Gift = global.findViewById(R.id.launch_create_account_screen_step1_gift)
        step1NextBtn = global.findViewById(R.id.launch_create_account_screen_step1_continue_btn)
        step1Group = global.findViewById(R.id.launch_create_account_screen_step1_group)
        step2PasswordInput = global.findViewById(R.id.launch_create_account_screen_step2_password_tv)
        step2CharacterCheckIv = global.findViewById(R.id.launch_create_account_screen_step2_character_check_iv)
        step2CharacterCheckTv = global.findViewById(R.id.launch_create_account_screen_step2_character_check_tv)
        step2SpecialCharacterCheckIv =
            global.findViewById(R.id.launch_create_account_screen_step2_special_character_check_iv)
        step2SpecialCharacterCheckTv =
            global.findViewById(R.id.launch_create_account_screen_step2_special_character_check_tv)
        step2Gift = global.findViewById(R.id.launch_create_account_screen_step2_gift)
        step2NextBtn = global.findViewById(R.id.launch_create_account_screen_step2_continue_btn)
        step2Group = global.findViewById(R.id.launch_create_account_screen_step2_group)
        step3PseudoInput = global.findViewById(R.id.launch_create_account_screen_step3_pseudo_tv)
        step3CharacterCheckIv = global.findViewById(R.id.launch_create_account_screen_step3_character_check_iv)
        step3CharacterCheckTv = global.findViewById(R.id.launch_create_account_screen_step3_character_check_tv)
        step3SpecialCharacterCheckIv =
            global.findViewById(R.id.launch_create_account_screen_step3_special_character_check_iv)
        step3SpecialCharacterCheckTv =
            global.findViewById(R.id.launch_create_account_screen_step3_special_character_check_tv)
        step3PseudoCheckGroup = global.findViewById(R.id.launch_create_account_screen_step3_pseudo_check_group)
        step3Gift = global.findViewById(R.id.launch_create_account_screen_step3_gift)
        step3NextBtn = global.findViewById(R.id.launch_create_account_screen_step3_validate_btn)
        step3Group = global.findViewById(R.id.launch_create_account_screen_step3_group)
        step4NewsCb = global.findViewById(R.id.launch_create_account_screen_step4_newsletter_cb)
        step4PromoCb = global.findViewById(R.id.launch_create_account_screen_step4_promo_cb)
        step4CgvTv = global.findViewById(R.id.launch_create_account_screen_step4_cgv_tv)
        step4SubmitBtn = global.findViewById(R.id.launch_create_account_screen_step4_submit_btn)
        step4Group = global.findViewById(R.id.launch_create_account_screen_step4_group)

        // OR-ing the flag adds an underline while keeping the paint flags the text view already
        // has.
        contactTv.paintFlags = contactTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        alreadySubscribedTv.paintFlags = alreadySubscribedTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // The terms text is built from HTML with two link arguments, and the custom movement
        // method below catches link taps. Links open through openWebViewWithoutSessionId rather
        // than the default browser handler.
        step4CgvTv.text = HtmlCompat.fromHtml(
            getString(
                R.string.termsOfUseAndPrivatePolicyMessage, "https://www.cardgame.example/go-terms-only",
                "https://www.cardgame.example/go-privacy-only"
            ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        step4CgvTv.movementMethod = object : TextViewLinkHandler() {
            override fun onLinkClick(url: String?) {
                openWebViewWithoutSessionId(url)
            }
        }

        titleTv.setOnClickListener {
            // Tapping the title opens the server chooser only when Utils.canChangeServer allows
            // it; otherwise the tap does nothing.
            if (Utils.canChangeServer()) {
                FunBridgeLoginManager.displayChooseServerPopUp(context)
            }
        }
        registerWithMailBtn.setOnClickListener {
            changeStep(CreateAccountStepEnum.STEP1)
        }
        contactTv.setOnClickListener {
            parent.openSupportWebSite(false)
        }
        alreadySubscribedTv.setOnClickListener {
            showLogin()
        }
        // In change-account mode the user is already logged in, so the link back to login is
        // hidden.
        alreadySubscribedTv.isVisible = !changeAccountCreateNew
        step1MailInput.setListener(object : FBInputViewListener {
            override fun onTextChanged(text: String) {
                checkMail(text)
            }
        })
        // The same format argument is passed to the gift line on all three steps, so changing it
        // means editing all three calls.
        step1Gift.text = getString(R.string.dealsOfferedWithAccountCreation, "100")
        step2Gift.text = getString(R.string.dealsOfferedWithAccountCreation, "100")
        step3Gift.text = getString(R.string.dealsOfferedWithAccountCreation, "100")
        step2PasswordInput.setListener(object : FBInputViewListener {
            override fun onTextChanged(text: String) {
                checkPassword(text)
            }
        })
        step3PseudoInput.setListener(object : FBInputViewListener {
            override fun onTextChanged(text: String) {
                checkPseudo(text)
            }
        })
        // The continue buttons move forward without checking anything. They rely on being disabled
        // until the matching check enables them: step 1 after a positive server reply, step 2
        // after local rules pass, step 3 after a positive server reply.
        step1NextBtn.setOnClickListener {
            changeStep(CreateAccountStepEnum.STEP2)
        }
        step2NextBtn.setOnClickListener {
            changeStep(CreateAccountStepEnum.STEP3)
        }
        step3NextBtn.setOnClickListener {
            // The keyboard is closed before the final step, and changeStep closes it again, so the
            // terms step opens with no keyboard on screen.
            closeKeyboard(step1MailInput, step2PasswordInput, step3PseudoInput)
            changeStep(CreateAccountStepEnum.STEP4)
        }
        step4SubmitBtn.setOnClickListener {
            // Submission reads the live input text rather than the cached current* fields. The
            // argument order is nickname, email, password, then the two checkbox states.
            requestCreateAccount(
                step3PseudoInput.getText(), step1MailInput.getText(), step2PasswordInput.getText(),
                step4NewsCb.isChecked, step4PromoCb.isChecked
            )
        }
        // The stored step is re-applied here, so a re-inflate after a configuration change reopens
        // the same step instead of going back to home.
        changeStep(createAccountStepEnum)

        // Restores the cached text after the rebuild; on a first build all three values are null
        // and only the hints get set.
        initInput(currentMail, currentPassword, currentPseudo)
    }

    private fun initInput(mail: String? = null, password: String? = null, pseudo: String? = null) {
        // The 50 ms delay posts the work after the current layout pass. The isAdded and context
        // check skips it if the fragment has been detached meanwhile, since getString would need a
        // context.
        global.postDelayed({
            if (isAdded && context != null) {
                // Only non-null values are written, so a field that was never typed in keeps its
                // empty state while the others are restored.
                mail?.let {
                    step1MailInput.setText(it)
                }
                password?.let {
                    step2PasswordInput.setText(it)
                }
                pseudo?.let {
                    step3PseudoInput.setText(it)
                }
                step1MailInput.setHint(getString(R.string.email))
                step2PasswordInput.setHint(getString(R.string.Password))
                step3PseudoInput.setHint(getString(R.string.Pseudo))
            }
        }, 50)
    }

    // STEP MANAGER

    fun changeStep(step: CreateAccountStepEnum?) {
        // Each branch sets the visibility of every group, so exactly one step group is visible
        // whatever the previous step was. For example, going from STEP3 back to HOME hides
        // step3Group and the nickname-check group as well.
        when (step) {
            CreateAccountStepEnum.HOME -> {
                homeGroup.show()
                // The contact row on home follows the same mode rule as the login link and is
                // hidden in change-account mode.
                contactIv.isVisible = !changeAccountCreateNew
                contactTv.isVisible = !changeAccountCreateNew
                stepGroup.hide()
                step1Group.hide()
                step2Group.hide()
                step3Group.hide()
                step3PseudoCheckGroup.hide()
                step4Group.hide()

                closeKeyboard(step1MailInput, step2PasswordInput, step3PseudoInput)
            }
            CreateAccountStepEnum.STEP1 -> {
                homeGroup.hide()
                contactIv.hide()
                contactTv.hide()
                stepGroup.show()
                step1Group.show()
                step2Group.hide()
                step3Group.hide()
                step3PseudoCheckGroup.hide()
                step4Group.hide()

                // The title shows "step n of 3" for the three input steps; STEP4 hides stepGroup
                // and sets no title, but still updates the step indicator.
                stepTitle.text = getString(R.string.currentStep, "1", "3")
                stepView.showStep(step)
                closeKeyboard(step1MailInput, step2PasswordInput, step3PseudoInput)
            }
            CreateAccountStepEnum.STEP2 -> {
                homeGroup.hide()
                contactIv.hide()
                contactTv.hide()
                stepGroup.show()
                step1Group.hide()
                step2Group.show()
                step3Group.hide()
                step3PseudoCheckGroup.hide()
                step4Group.hide()

                stepTitle.text = getString(R.string.currentStep, "2", "3")
                stepView.showStep(step)
                closeKeyboard(step1MailInput, step2PasswordInput, step3PseudoInput)
            }
            CreateAccountStepEnum.STEP3 -> {
                homeGroup.hide()
                contactIv.hide()
                contactTv.hide()
                stepGroup.show()
                step1Group.hide()
                step2Group.hide()
                step3Group.show()
                step3PseudoCheckGroup.hide()
                step4Group.hide()

                stepTitle.text = getString(R.string.currentStep, "3", "3")
                stepView.showStep(step)
                closeKeyboard(step1MailInput, step2PasswordInput, step3PseudoInput)
            }
            CreateAccountStepEnum.STEP4 -> {
                homeGroup.hide()
                contactIv.hide()
                contactTv.hide()
                stepGroup.hide()
                step1Group.hide()
                step2Group.hide()
                step3Group.hide()
                step3PseudoCheckGroup.hide()
                step4Group.show()

                stepView.showStep(step)
                closeKeyboard(step1MailInput, step2PasswordInput, step3PseudoInput)
            }
            // A null step changes no views, yet null is still stored below.
            null -> {}
        }
        createAccountStepEnum = step
    }

    private fun showLogin(mail: String = "") {
        // With no email the host is cast to FunBridgeLoginActivity and its back action is run,
        // which throws if the host is another activity. The login screen switch below runs in both
        // cases; a non-empty email is passed under "mail" so the login screen can prefill it.
        if (mail.isEmpty()) {
            (requireActivity() as FunBridgeLoginActivity).onBackPressed()
        }
        val screen = SCREEN.FIRST_LAUNCH_LOGIN
        val params = Bundle()
        params.putString("mail", mail)
        switchToScreen(screen, params)
    }

    // UTILS

    private fun checkMail(mail: String) {
        // The next button is disabled on every keystroke and is only re-enabled by a positive
        // CHECK_CREDENTIALS reply. Any edit therefore forces a new server check before the user
        // can continue.
        step1NextBtn.isEnabled = false
        currentMail = mail
        global.postDelayed({
            if (isAdded && context != null) {
                // A blank address counts as valid only so that the blank branch below can clear
                // the loader and error silently instead of showing "invalid email".
                val isValid =
                    if (!mail.isBlank()) FunBridgeLoginUtils.checkMailFormat(mail) == FunBridgeLoginUtils.CHECK_RESULT.VALID
                    else true
                if (mail == step1MailInput.getText()) {
                    if (!mail.isBlank()) {
                        // The server check runs only for a well-formed address while the fragment
                        // is visible. The loader stays on until the CHECK_CREDENTIALS branch of
                        // onHandle clears it.
                        if (isValid && isAdded && isVisible) {
                            step1MailInput.showError(false)
                            step1MailInput.showLoader(true)
                            val params = Bundle()
                            params.putString("mail", mail)
                            requestCheckCredentials(params)
                        } else {
                            step1MailInput.showLoader(false)
                            step1MailInput.showError(
                                true,
                                getString(
                                    R.string.invalidEmail
                                )
                            )
                        }
                    } else {
                        step1MailInput.showLoader(false)
                        step1MailInput.showError(false)
                    }
                }
            }
        }, 1000L)
    }

    private fun checkPassword(password: String) {
        // Debounced the same way as checkMail. The password needs no server call, so the button is
        // set directly from the local result at the end.
        step2NextBtn.isEnabled = false
        currentPassword = password
        global.postDelayed({
            if (isAdded && context != null) {
                if (step2PasswordInput.getText() == password) {
                    var isValid = password.isNotEmpty()
                    if (isValid) {
                        // Rule one: the length must be between 4 and 32 inclusive. For example,
                        // "abc" (3) turns this indicator red and "abcd" (4) turns it green.
                        if (password.length in 4..32) {
                            changeColorCheckPassword(step2CharacterCheckIv, step2CharacterCheckTv, true)
                        } else {
                            changeColorCheckPassword(step2CharacterCheckIv, step2CharacterCheckTv, false)
                            isValid = false
                        }
                        // Rule two: every character must be in the range from '!' to '~'. So a
                        // space, a tab or any non-ASCII letter fails; for example, "pass word"
                        // fails while "pass_word!" passes.
                        if (Pattern.matches("[\\x21-\\x7E]+", password)) {
                            changeColorCheckPassword(step2SpecialCharacterCheckIv, step2SpecialCharacterCheckTv, true)
                        } else {
                            changeColorCheckPassword(step2SpecialCharacterCheckIv, step2SpecialCharacterCheckTv, false)
                            isValid = false
                        }
                    } else {
                        // An empty password resets both indicators to the neutral colour with the
                        // check icon, so they show neither success nor failure.
                        val color = ContextCompat.getColor(requireContext(), R.color.neutral500)
                        ImageViewCompat.setImageTintList(step2CharacterCheckIv, ColorStateList.valueOf(color))
                        ImageViewCompat.setImageTintList(step2SpecialCharacterCheckIv, ColorStateList.valueOf(color))
                        step2CharacterCheckIv.setImageResource(R.drawable.ic_check_fat)
                        step2SpecialCharacterCheckIv.setImageResource(R.drawable.ic_check_fat)
                        step2CharacterCheckTv.setTextColor(color)
                        step2SpecialCharacterCheckTv.setTextColor(color)
                    }
                    // The error is shown only for a non-empty invalid password, so clearing the
                    // field removes the error without marking it wrong.
                    step2PasswordInput.showError(!isValid && password.isNotEmpty())
                    step2PasswordInput.showGood(isValid)
                    step2NextBtn.isEnabled = isValid
                }
            }
        }, 1000L)
    }

    private fun checkPseudo(pseudo: String) {
        // Besides the debounce, any loader still showing from an earlier nickname check is turned
        // off straight away, so a stale spinner never stays on while the user keeps typing.
        step3NextBtn.isEnabled = false
        currentPseudo = pseudo
        step3PseudoInput.showLoader(false)
        global.postDelayed({
            if (isAdded && context != null) {
                if (step3PseudoInput.getText() == pseudo) {
                    // The server-side "nickname taken" group is hidden on each new settled value;
                    // it only reappears after a negative CHECK_CREDENTIALS reply for this exact
                    // text.
                    step3PseudoCheckGroup.hide()
                    var isValid = pseudo.isNotEmpty()
                    if (isValid) {
                        // The length rule matches the password: 4 to 32 characters inclusive.
                        if (pseudo.length in 4..32) {
                            changeColorCheckPassword(step3CharacterCheckIv, step3CharacterCheckTv, true)
                        } else {
                            changeColorCheckPassword(step3CharacterCheckIv, step3CharacterCheckTv, false)
                            isValid = false
                        }
                        // Format rule: checkPseudoFormat must return VALID, with no leading or
                        // trailing space and no run of two or more whitespace characters. For
                        // example, " Bob", "Bob " and "Bob  Lee" all fail, while "Bob Lee" can
                        // pass.
                        if (FunBridgeLoginUtils.checkPseudoFormat(pseudo) == FunBridgeLoginUtils.CHECK_RESULT.VALID &&
                            !pseudo.startsWith(" ") && !pseudo.endsWith(" ") && !"\\s\\s+".toPattern().matcher(pseudo)
                            .find()
                        ) {
                            changeColorCheckPassword(step3SpecialCharacterCheckIv, step3SpecialCharacterCheckTv, true)
                        } else {
                            changeColorCheckPassword(step3SpecialCharacterCheckIv, step3SpecialCharacterCheckTv, false)
                            isValid = false
                        }
                    } else {
                        val color = ContextCompat.getColor(requireContext(), R.color.neutral500)
                        ImageViewCompat.setImageTintList(step3CharacterCheckIv, ColorStateList.valueOf(color))
                        ImageViewCompat.setImageTintList(step3SpecialCharacterCheckIv, ColorStateList.valueOf(color))
                        step3CharacterCheckIv.setImageResource(R.drawable.ic_check_fat)
                        step3SpecialCharacterCheckIv.setImageResource(R.drawable.ic_check_fat)
                        step3CharacterCheckTv.setTextColor(color)
                        step3SpecialCharacterCheckTv.setTextColor(color)
                    }
                    step3PseudoInput.showError(!isValid && pseudo.isNotEmpty())
                    // Only a locally valid nickname is sent to the server. The next button stays
                    // disabled here and is enabled only by a positive reply.
                    if (isValid && isAdded && isVisible) {
                        step3PseudoInput.showLoader(true)
                        val params = Bundle()
                        params.putString("pseudo", pseudo)
                        requestCheckCredentials(params)
                    }
                }
            }
        }, 1000L)
    }

    /**
     * Shared by the password and nickname indicators: green with the check icon on success, red
     * with the attention icon on failure. The icon tint and the text colour always change
     * together.
     */
    private fun changeColorCheckPassword(icon: ImageView, text: NexaBold, isGood: Boolean) {
        val isPositive = isGood
        val color =
            ContextCompat.getColor(requireContext(), if (isPositive) R.color.green500 else R.color.red500)
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(color))
        icon.setImageResource(if (isPositive) R.drawable.ic_check_fat else R.drawable.attention)
        text.setTextColor(color)
    }

    // WEB SERVICES

    // INTERNAL_MESSAGES.CHECK_CREDENTIALS
    private class CheckCredentialsTypeReference :
        TypeReference<FbResponse<CheckCredentialsResponse>>()

    /**
     * The bundle carries either a "mail" or a "pseudo" key, never both from this screen. The
     * CHECK_CREDENTIALS branch of onHandle reads those keys back from the reply to decide which
     * field the result belongs to. The TypeReference subclass keeps the generic response type
     * available for Jackson to deserialize.
     */
    private fun requestCheckCredentials(data: Bundle) {
        com.seldalin.funbridge.network.Communicator(
            false, data, handler,
            URL.Url.CHECKCREDENTIALSWITHOUTSESSIONID, INTERNAL_MESSAGES.CHECK_CREDENTIALS,
            context,
            CheckCredentialsTypeReference()
        ).start()
    }

    // INTERNAL_MESSAGES.CREATE_ACCOUNT_3
    private fun requestCreateAccount(
        pseudo: String, mail: String, password: String,
        newsletterSubscription: Boolean, commercialSubscription: Boolean
    ) {
        // The splash stays on until a reply branch turns it off: the failure branches of onHandle
        // or onLoginSuccess.
        splashON()
        FunBridgeLoginManager.requestCreateAccount(
            context,
            pseudo,
            mail,
            password,
            newsletterSubscription,
            commercialSubscription,
            handler
        )
    }

    // INTERNAL_MESSAGES.ACCEPT_TERMS_OF_USE
    private class AcceptTermsOfUseTypeReference :
        TypeReference<FbResponse<LoginResponse>>()

    // HANDLER

    override fun onHandle(msg: Message) {
        /**
         * msg.what is used as an ordinal of INTERNAL_MESSAGES, both for the log line and for the
         * dispatch below.
         */
        try {
            log("HANDLE (" + INTERNAL_MESSAGES.values()[msg.what] + ")")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val im = INTERNAL_MESSAGES.values()[msg.what]
        when (im) {
            INTERNAL_MESSAGES.LOGIN, INTERNAL_MESSAGES.LOGIN_FACEBOOK -> {
                // On API 33 and above the typed getSerializable overload is used; below it, the
                // old overload with a safe cast, so a missing or wrongly typed entry gives null. A
                // null login response leaves this branch through the elvis return.
                val lr = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", LoginResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? LoginResponse
                }) ?: return
                onLoginSuccess(lr, msg)
            }
            // Both a social-login error and an already-used login end in onLoginFailed, which only
            // turns off the splash and shows a popup when debug logging is on.
            INTERNAL_MESSAGES.FACEBOOK_LOGIN_ERROR, INTERNAL_MESSAGES.FAIL_ALREADY_USED_LOGIN -> {
                onLoginFailed(im)
            }
            INTERNAL_MESSAGES.FAIL_FACEBOOK_PLAYER_NOT_FOUND -> {
                splashOFF()
                Utils.popupInfo(
                    parent, getString(
                        R.string.errorNoFacebookAccountFound
                    )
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
                val exception = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("exception", FunBridgeException::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("exception") as? FunBridgeException
                }
                // When the reply carries no readable exception text, a generic missing-text
                // message is shown instead, so the popup is never empty.
                Utils.popupInfo(
                    activity,
                    getString(R.string.Information),
                    exception?.exceptionReadable ?: getString(R.string.missingExceptionText)
                )
                splashOFF()
            }
            INTERNAL_MESSAGES.FAIL_BAD_FORMAT_PSEUDO -> {
                Utils.popupInfo(
                    activity, getString(
                        R.string.creationImpossible
                    ), getString(
                        R.string.InvalidNicknameFormat
                    )
                )
                splashOFF()
            }
            // The splash is removed here, as in the other failure cases.
            INTERNAL_MESSAGES.FAIL_ALREADY_USED_PSEUDO -> {
                Utils.popupInfo(
                    activity, getString(R.string.creationImpossible),
                    getString(R.string.pseudoalreadyused)
                )
                splashOFF()
            }
            INTERNAL_MESSAGES.CHECK_CREDENTIALS -> {
                val rsp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable(
                        "RSP",
                        CheckCredentialsResponse::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? CheckCredentialsResponse
                }
                val mail = msg.data.getString("mail")
                val pseudo = msg.data.getString("pseudo")
                // The email branch is tried first and takes the reply only when its echoed address
                // still equals the field text. Replies for text the user has since changed are
                // dropped, because a newer check is already pending for that field.
                if (rsp != null && mail != null && mail == step1MailInput.getText()) {
                    // The format is checked again here because the field could have changed
                    // between the request and the reply. result being false means the address is
                    // not available.
                    val isValid =
                        rsp.result && FunBridgeLoginUtils.checkMailFormat(mail) == FunBridgeLoginUtils.CHECK_RESULT.VALID
                    step1MailInput.showLoader(false)
                    if (isValid) {
                        step1MailInput.showGood(true)
                        step1NextBtn.isEnabled = true
                    } else {
                        val actionText = getString(R.string.isItYourAccount)
                        // The action text is appended at the end and only that part is underlined.
                        // For example, a title "Email used." and an action "Yours?" give "Email
                        // used. Yours?", so the span runs from index 12 to 18.
                        val errorMessage = "${getString(R.string.emailAlreadyUsedTitle)} $actionText"
                        val text = SpannableString(errorMessage)
                        text.setSpan(
                            UnderlineSpan(),
                            errorMessage.indexOf(actionText),
                            errorMessage.indexOf(actionText) + actionText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Tapping the error opens the login screen with this address prefilled
                        // through showLogin(mail).
                        step1MailInput.showError(true, spannableString = text) {
                            showLogin(mail)
                        }
                        step1NextBtn.isEnabled = false
                    }
                } else if (rsp != null && pseudo != null && pseudo == step3PseudoInput.getText()) {
                    val isValid =
                        rsp.result && FunBridgeLoginUtils.checkPseudoFormat(pseudo) == FunBridgeLoginUtils.CHECK_RESULT.VALID
                    step3PseudoInput.showLoader(false)
                    if (isValid) {
                        step3PseudoCheckGroup.hide()
                        step3PseudoInput.showGood(true)
                        step3NextBtn.isEnabled = true
                    } else {
                        step3PseudoInput.showError(true)
                        step3PseudoCheckGroup.show()
                        step3NextBtn.isEnabled = false
                    }
                }
            }
            INTERNAL_MESSAGES.CREATE_ACCOUNT_3 -> {
                val rsp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable(
                        "RSP",
                        CreateAccount3Response::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? CreateAccount3Response
                }
                // The decrypted params only act as a gate here: an IOException turns them into
                // null, and then, like a missing response, no login follows.
                val param = try {
                    FunBridgeLoginManager.decryptCreateAccountParams(msg.data.getString("data"))
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
                if (rsp != null && param != null) {
                    parent.sendRegistrationCompleteEventToFacebook(Constants.EnumLoginType.EMAIL)
                    // The login uses the nickname and password from the inputs, not the email. It
                    // is sent with the same handler as every other request on this screen.
                    val params =
                        FunBridgeLoginParams.createClassicLoginParams(
                            step3PseudoInput.getText(),
                            step2PasswordInput.getText()
                        )
                    FunBridgeLoginManager.doLogin(
                        parent, params, handler
                    )
                }
            }
            else -> {
                //nothing
            }
        }
    }

    private fun onLoginSuccess(lr: LoginResponse, msgReceived: Message) {

        // The splash opened by requestCreateAccount is closed first, whichever branch follows.
        splashOFF()

        // The returned convention state is turned into the two flags that every target screen
        // receives.
        val conventionState = FunBridgeLoginManager.onLoginResponseReceived(
            context, fbApplication, lr, msgReceived, handler,
            false
        )

        // The terms-of-use acceptance is sent after every successful login here. It runs after
        // onLoginResponseReceived so that the session ID it reads is taken once the login response
        // has been processed.
        callAcceptTermsOfUse()

        // NOT_SET asks the next screen to offer a convention choice, and ERROR_DETECTED flags a
        // problem; any other state leaves both flags false.
        val hasToShowChooseConvention = conventionState == Constants.CONVENTION_STATE.NOT_SET
        val errorOnConventionState = conventionState == Constants.CONVENTION_STATE.ERROR_DETECTED

        if (changeAccountCreateNew) {
            // In change-account mode the shared socket connection is dropped once the new login
            // has been handled.
            CommunicatorWS.getInstance().disconnect()
        }

        // This branch covers only change-account mode with an existing player (createPlayerOnLogin
        // false); both flags go to the dashboard through the bundle.
        if (!lr.createPlayerOnLogin && changeAccountCreateNew) {
            val reflectionBundle = Bundle()

            reflectionBundle.putBoolean("hasToShowChooseConvention", hasToShowChooseConvention)
            reflectionBundle.putBoolean("errorOnConventionState", errorOnConventionState)

            if (lr.playerInfo.termsOfUseAccepted) {
                if (changeAccountCreateNew) parent.switchContent(
                    SCREEN.DASHBOARD,
                    reflectionBundle
                )
                else goToHomeScreen(false, errorOnConventionState)
            } else {
                // The tag lookup keeps a second terms popup from stacking if another login reply
                // arrives while one is still open. The dashboard switch waits until the popup's
                // callback runs.
                if (childFragmentManager.findFragmentByTag("CGU") == null) {
                    displayCGUPopup {
                        if (changeAccountCreateNew) parent.switchContent(SCREEN.DASHBOARD, reflectionBundle)
                        else goToHomeScreen(hasToShowChooseConvention, errorOnConventionState)
                    }
                }
            }
        } else {
            // Every other case, that is a player created on login or the first-launch mode, is
            // reported as a completed registration. The login type comes from the message that
            // triggered this call.
            parent.sendRegistrationCompleteEventToFacebook(
                if (INTERNAL_MESSAGES.LOGIN_FACEBOOK.ordinal == msgReceived.what)
                    Constants.EnumLoginType.FACEBOOK else Constants.EnumLoginType.EMAIL
            )
            val intent = Intent(context, CreateAccountSuccessActivity::class.java)
            intent.putExtra("hasToShowChooseConvention", hasToShowChooseConvention)
            intent.putExtra("errorOnConventionState", errorOnConventionState)
            // The success activity receives the same two convention flags. The host then sets its
            // result code and finishes, so the create-account screen does not stay on the back
            // stack.
            startActivityForResult(intent, 798)
            parent.setResult(1804)
            parent.finish()
        }
    }

    /**
     * Opens the main menus activity with the two convention flags so it can show the convention
     * choice or the error.
     */
    private fun goToHomeScreen(hasToShowChooseConvention: Boolean, errorOnConventionState: Boolean) {
        val intent = Intent(context, MenusActivity::class.java)
        intent.putExtra("hasToShowChooseConvention", hasToShowChooseConvention)
        intent.putExtra("errorOnConventionState", errorOnConventionState)
        startActivityForResult(intent, 42)
    }

    /**
     * The session ID is read at the moment of the call. The reply comes back as
     * ACCEPT_TERMS_OF_USE, and onHandle has no branch for that message, so it falls to the empty
     * else case. The TypeReference subclass keeps the generic response type for Jackson.
     */
    private fun callAcceptTermsOfUse() {
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        Communicator(
            false, data, handler,
            URL.Url.ACCEPTTERMSOFUSE,
            INTERNAL_MESSAGES.ACCEPT_TERMS_OF_USE, context,
            AcceptTermsOfUseTypeReference()
        ).start()
    }

    /**
     * The failure is only shown as a popup when Utils.LOGD is on; otherwise the user just sees the
     * splash go away.
     */
    private fun onLoginFailed(im: INTERNAL_MESSAGES?) {
        splashOFF()

        if (Utils.LOGD) {
            Utils.popupInfo(activity, "LOGIN FAILED : $im")
        }
    }
}
