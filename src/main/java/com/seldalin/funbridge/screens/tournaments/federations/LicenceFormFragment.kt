/*
 * Shows a form for requesting a free FFB licence, fills it from the current session, and sends it
 * to the server. Edits to the six fields are debounced and then checked, and the check decides
 * whether the submit button is clickable. On submit, the fields go into a Bundle that a
 * Communicator sends along with the handler. The parent activity passes the reply to onHandle only
 * while this fragment is registered, which is between onResume and onPause. A non-null
 * FFBIdResponse hides the form and shows a congratulation panel with the licence number.
 */
package com.seldalin.funbridge.screens.tournaments.federations

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.accounts.FunBridgeLoginUtils
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.Gender
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentLicenceFormBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FFBIdResponse
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.myAccount.MyAccountEditProfile
import com.seldalin.funbridge.viewutils.gender.GenderUtils

import java.text.DateFormat
import java.util.Date

class LicenceFormFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener {
    /**
     * Birth date in epoch milliseconds, where 0 means unset. It is filled from the profile only
     * when the stored value is positive, or from the date picker, and is sent unchanged as
     * "birthdate".
     */
    private var birthday: Long = 0
    /**
     * Server gender code sent as "sex". The profile value maps 1 to the female label and 2 to the
     * male label, and a chooser pick is converted through Gender.getServerInt.
     */
    private var mGender: Int = 0
    /**
     * One formatter serves both the prefilled date and the picked date, so both display in the
     * same medium locale style.
     */
    private val df = DateFormat.getDateInstance(DateFormat.MEDIUM)
    private val binding: FragmentLicenceFormBinding by FragmentViewBindingDelegate(FragmentLicenceFormBinding::class.java, this)

    /**
     * The same watcher is attached to all six fields and shares one pending runnable. Every
     * keystroke in any field cancels the pending check and reposts it, so typing across fields
     * without a 500 ms pause produces a single check on the main thread.
     */
    private var formTextWatcher: TextWatcher = object : TextWatcher {
        var workRunnable: Runnable? = null
        var handler: Handler = Handler(Looper.getMainLooper())

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (workRunnable != null) {
                handler.removeCallbacks(workRunnable!!)
            }
            workRunnable = Runnable {
                isFormCompleted()
            }
            handler.postDelayed(
                workRunnable!!,
                500
            ) // check the form 500ms after the last change (avoid checking every time onTextChanged is called)
        }
        override fun afterTextChanged(s: Editable) {}
    }

    override fun onResume() {
        super.onResume()
        // This pairs with the unregister in onPause, so onHandle receives forwarded messages only
        // while the fragment is resumed.
        parent.registerHandleListener(this)
    }

    override fun onPause() {
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        global = inflater.inflate(R.layout.fragment_licence_form, container, false)
        return global
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The padding is reread from the dimension resource so that it picks up the resource
        // qualifiers of the new configuration.
        val pad = resources.getDimension(R.dimen.licence_form_marge).toInt()
        binding.licenceFormScrollview.setPadding(pad, 0, pad, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Watchers are attached before autoCompleteForm sets text, so the prefill schedules a
        // check. The direct isFormCompleted call sets the button state right away instead of
        // waiting 500 ms.
        initViews()
        autoCompleteForm()
        isFormCompleted()
    }

    /**
     * The method starts from enabled and clears the flag when any field is blank after trimming. A
     * field whose text is null is skipped. For example, a last name of "   " trims to empty and
     * leaves the button unclickable. The method changes isClickable, not the button's enabled
     * look.
     */
    private fun isFormCompleted() {
        var enabled = true
        // A first name that is blank after trimming makes the form incomplete.
        if (binding.licenceFormFirstname.text != null && binding.licenceFormFirstname.text!!.trim().isEmpty()) {
            if (binding.licenceFormFirstname.text!!.trim().length < 2) {
                enabled = false
            }
        }
        if (binding.licenceFormLastname.text != null && binding.licenceFormLastname.text!!.trim().isEmpty()) {
            enabled = false
        }
        if (binding.licenceFormGender.text != null && binding.licenceFormGender.text!!.trim().isEmpty()) {
            enabled = false
        }
        if (binding.licenceFormBirthday.text != null && binding.licenceFormBirthday.text!!.trim().isEmpty()) {
            enabled = false
        }
        if (binding.licenceFormEmail.text != null && binding.licenceFormEmail.text!!.trim().isEmpty()) {
            enabled = false
        } else if (binding.licenceFormEmail.text != null) {
            // Non-blank email text is checked untrimmed, and only an INVALID_FORMAT result blocks
            // submission. The request itself sends the trimmed address.
            val checkResult = FunBridgeLoginUtils.checkMailFormat(binding.licenceFormEmail.text!!)
            if (checkResult == FunBridgeLoginUtils.CHECK_RESULT.INVALID_FORMAT) {
                enabled = false
            }
        }
        if (binding.licenceFormZipcode.text != null && binding.licenceFormZipcode.text!!.trim().isEmpty()) {
            enabled = false
        }

        binding.licenceFormButton.isClickable = enabled
    }

    private fun autoCompleteForm() {
        // Profile values prefill the names, gender label and birth date. A sex value other than 1
        // or 2 leaves the gender field empty, which keeps the form incomplete until the user
        // chooses.
        val pi = CurrentSession.getPlayerInfo()
        val pp = CurrentSession.getPlayerProfile()
        binding.licenceFormFirstname.setText(pp.firstName)
        binding.licenceFormLastname.setText(pp.lastName)
        mGender = pp.sex
        binding.licenceFormGender.setText(
            when (pp.sex) {
                1 -> getString(R.string.gender_female_label)
                2 -> getString(R.string.gender_male_label)
                else -> ""
            }
        )
        if (pp.birthdate > 0) {
            binding.licenceFormBirthday.setText(df.format(pp.birthdate))
            birthday = pp.birthdate
        }
        // The email is prefilled only when the account address is not flagged as fake, so the user
        // has to type one otherwise.
        if (!pi.isFakeEMail) {
            binding.licenceFormEmail.setText(pi.mail)
        }
    }

    private fun initViews() {
        initHeader()
        initForm()
        addTextListener()
    }

    private fun addTextListener() {
        binding.licenceFormFirstname.addTextChangedListener(formTextWatcher)
        binding.licenceFormLastname.addTextChangedListener(formTextWatcher)
        binding.licenceFormGender.addTextChangedListener(formTextWatcher)
        binding.licenceFormBirthday.addTextChangedListener(formTextWatcher)

        binding.licenceFormEmail.addTextChangedListener(formTextWatcher)
        binding.licenceFormZipcode.addTextChangedListener(formTextWatcher)
    }

    private fun initForm() {
        // Gender and birthday are set through these click targets rather than typed. Their setText
        // calls still fire the shared watcher.
        binding.licenceFormGenderClick.setOnClickListener { showGenderChoice() }
        binding.licenceFormBirthdayClick.setOnClickListener { showDatePicker() }
        binding.licenceFormButton.setOnClickListener { callGetFreeLicence() }
    }

    private fun showDatePicker() {
        // The dialog opens at the current birthday, which is 0 if none is set yet. Its listener
        // stores the picked millis and shows them with the same formatter.
        val fragment: MyAccountEditProfile.DateDialogFragment = MyAccountEditProfile.DateDialogFragment()
        fragment.setDateDialogFragmentListener(
            MyAccountEditProfile.DateDialogFragmentListener { c ->
                birthday = c.timeInMillis
                binding.licenceFormBirthday.setText(df.format(Date(c.timeInMillis)))
            })
        fragment.setInitialTime(birthday)
        fragment.show(childFragmentManager, "datePicker")
    }

    private fun showGenderChoice() {
        GenderUtils.ShowGenderChooser(
            activity
        ) { i ->
            mGender = Gender.getServerInt(i.gender)
            binding.licenceFormGender.setText(i.displayGenderLabel)
        }
    }

    private fun initHeader() {
        binding.licenceFormHeader.setIconNoTint(R.drawable.logo_ffb)
    }

    override fun refreshParentState() {
        // Toolbar state is set only when the host is a MenusActivity, and the current tab is
        // marked as LICENCE_FORM.
        if (parent is MenusActivity) {
            (parent as MenusActivity?)!!.setHamburgerVisible(true)
            (parent as MenusActivity).setBack(true)
            (parent as MenusActivity).setBackTextVisible(true)
            (parent as MenusActivity).setHamburgerBlack(false)
            (parent as MenusActivity).setHome(true)
            (parent as MenusActivity).set_currentTab(SCREEN.LICENCE_FORM)
        }
    }

    private fun callGetFreeLicence() {
        // The splash stays until onHandle calls splashOFF.
        splashON()
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        // Names are sent as typed, without trimming. Only the email is trimmed.
        params.putString("firstName", binding.licenceFormFirstname.text.toString())
        params.putString("lastName", binding.licenceFormLastname.text.toString())
        params.putInt("sex", mGender)
        params.putLong("birthdate", birthday)
        params.putString("email", binding.licenceFormEmail.text.toString().trim())
        params.putInt("zipCode", binding.licenceFormZipcode.text.toString().toInt())
        // The server reply is delivered through the handler given here, tagged with
        // GET_FREE_FFB_LICENCE, and is read back in onHandle.
        val comm = Communicator(
            false,
            params,
            handler,
            URL.Url.GETFREEFFBLICENCE,
            INTERNAL_MESSAGES.GET_FREE_FFB_LICENCE,
            context,
            object : TypeReference<FbResponse<FFBIdResponse?>?>() {})
        comm.start()
    }

    override fun onHandle(msg: Message) {
        // The splash is removed for every message before it is dispatched, including messages this
        // fragment ignores.
        splashOFF()
        // msg.what is used as an ordinal into INTERNAL_MESSAGES.
        val m: INTERNAL_MESSAGES = INTERNAL_MESSAGES.values()[msg.what]
        when (m) {
            INTERNAL_MESSAGES.GET_FREE_FFB_LICENCE -> {
                val b: Bundle = msg.data
                // On API 33 and above, the typed getSerializable is used. Older versions use the
                // untyped form with a safe cast, so a payload of another type becomes null.
                val rsp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) b.getSerializable("RSP", FFBIdResponse::class.java) else b.getSerializable(
                    "RSP"
                ) as? FFBIdResponse
                // A null response leaves the form visible and editable so the user can try again.
                if (rsp != null) {
                    binding.licenceFormMainLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green25))
                    binding.licenceFormScrollview.hide()
                    // The greeting uses the first name as typed in the form.
                    binding.licenceFormCongrat.text = getString(R.string.completeFormCongrat, binding.licenceFormFirstname.text)
                    binding.licenceFormId.text = getString(R.string.FFBlicenceNumber, rsp.ffbId)
                    binding.licenceFormGroup.show()
                    binding.licenceFormScoreButton.setOnClickListener {
                        // The score button returns to the previous back-stack entry, while the
                        // go-back button switches to the dashboard with empty arguments.
                        fragmentManager?.popBackStack()
                    }
                    binding.licenceFormGoBack.setOnClickListener { switchToScreen(SCREEN.DASHBOARD, Bundle()) }
                }
            }
            else -> {
            }
        }
    }
}
