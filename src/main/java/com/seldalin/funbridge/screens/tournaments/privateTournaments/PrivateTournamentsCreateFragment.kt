/*
 * Builds and sends the form that creates a private tournament or edits an existing one, and sends
 * the delete request for an existing one. onCreate reads an optional tournament from the
 * arguments, onViewCreated copies its properties into the selection fields, and initScreenState
 * then writes those fields into the widgets while initializeInProgress keeps the widget watchers
 * from writing back. After setup, user edits pass through the select methods, and checkEnableBtn
 * dims or restores the create button after each change. createButtonPressed checks the fields
 * again, fills a PrivateTournamentProperties and hands it to requestCreatePrivateTournament, and
 * the server's reply comes back through onHandle. Deal files and a cover image come in through
 * onActivityResult: deal files are uploaded through a Retrofit service, and images are cropped and
 * then uploaded through MediaManager.
 */
package com.seldalin.funbridge.screens.tournaments.privateTournaments

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint.UNDERLINE_TEXT_FLAG
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.CycleInterpolator
import android.widget.DatePicker
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.cloudinary.android.MediaManager
import com.cloudinary.android.callback.ErrorInfo
import com.cloudinary.android.callback.UploadCallback
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheNotInitializeException
import com.seldalin.funbridge.cache.CachePrivateTournamentsSummary
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.PRIVATE_TOURNAMENTS_ACCESS_RULE
import com.seldalin.funbridge.constants.PRIVATE_TOURNAMENTS_RECURRENCE
import com.seldalin.funbridge.constants.PrivateTournamentDurationUnit
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.PrivateTourCreateBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.show
import com.seldalin.funbridge.toDropDown
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.ServiceManager
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.CreatePrivateTournamentPropertiesResponse
import com.seldalin.funbridge.responses.DealUploadResultDataResponse
import com.seldalin.funbridge.responses.GenericBooleanResponse
import com.seldalin.funbridge.responses.RemovePrivateTournamentPropertiesResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.utils.FileUtils
import com.seldalin.funbridge.utils.ImageUtils
import com.seldalin.funbridge.utils.PermissionsUtils
import com.seldalin.funbridge.utils.SimpleCrypto
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.FileAddedView
import com.seldalin.funbridge.webservices.PrivateTournament
import com.seldalin.funbridge.webservices.PrivateTournamentProperties

import eu.janmuller.android.simplecropimage.CropImage

import java.io.File
import java.io.IOException
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements OnHandleListener so that onHandle receives the Communicator replies. The listener is
 * registered in onResume and unregistered in onStop, so replies that arrive while the fragment is
 * stopped do not reach it.
 */
class PrivateTournamentsCreateFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener {

    /**
     * Declared var because onConfigurationChanged replaces it with a binding inflated from the new
     * configuration.
     */
    private var binding: PrivateTourCreateBinding by FragmentViewBindingDelegate(PrivateTourCreateBinding::class.java, this)

    private var privateTourName: String? = null
    private var privateTourPresentation:String? = null
    private var randomGivesIsChecked = false
    /**
     * -12345 marks "not chosen" for every numeric selection below. checkEnableBtn and
     * createButtonPressed compare against this exact value, so any new reset must use it too.
     */
    private var nbDealsSelected = -12345
    /**
     * Filled by initNbGivesPicker with the strings "3" to "40". A string's index plus 3 gives the
     * deal count, so index 9 is "12".
     */
    private var nbDealsChoices: MutableList<String> = ArrayList()
    /**
     * 1 stands for the PerPeer label and 2 for IMP, as mapped by selectResultType. The value is
     * sent unchanged as rankingType.
     */
    private var resultTypeSelected = -12345
    private var recurrenceSelected: PRIVATE_TOURNAMENTS_RECURRENCE? = null
    /**
     * Counted in durationUnitSelected units, not minutes. getDuration converts it, so 3 with HOUR
     * becomes 180.
     */
    private var durationSelected = -12345
    private var durationUnitSelected: PrivateTournamentDurationUnit? = null
    /**
     * The start is split in two: startDateSelected is an instant inside the chosen day, and
     * startTimeSelected is milliseconds since midnight (hour * 3,600,000 + minute * 60,000).
     * calculateTimestamp joins them again.
     */
    private var startDateSelected = -12345L
    private var startTimeSelected = -12345L
    private var endDateSelected = -12345L
    private var endTimeSelected = -12345L
    private var recurrencesChoosable: MutableList<PRIVATE_TOURNAMENTS_RECURRENCE> = ArrayList()
    /**
     * Holds the day picked in the date dialog until the time popup is confirmed. selectStartTime
     * then copies it into startDateSelected, so cancelling the time popup leaves the committed
     * start unchanged.
     */
    private var startDateSelectedTemp = -12345L
    private var endDateSelectedTemp = -12345L
    private var accessRuleSelected: PRIVATE_TOURNAMENTS_ACCESS_RULE? = null
    /**
     * Plain text. In edit mode it is decrypted from passwordCrypted, and on send it is encrypted
     * again with the same key from Utils.
     */
    private var definedPassword: String? = null
    private var tournament: PrivateTournament? = null
    private var editMode = false
    /**
     * True for a running ONCE tournament that has a password. initScreenState disables most
     * fields, and the validity colouring and past-start checks are skipped.
     */
    private var editOncePrivateMode = false
    private var imageUrl: String? = null
    private var email: String? = null
    /**
     * Assigned only in the 21 and 22 activity results, which come before any read of it.
     */
    private lateinit var imageChosen: Bitmap
    private var filename: String? = null
    /**
     * Keeps the added file views so that onConfigurationChanged can attach them to the newly
     * inflated list container.
     */
    private var fileViewList: MutableList<FileAddedView> = ArrayList()
    /**
     * The image file shared by the gallery result (21), the crop request and result (22) and
     * sendToCloudinary.
     */
    private var file: File? = null
    /**
     * Ids of uploaded deal files, sent as listDealsImportId. In edit mode it starts with the
     * tournament's first id, and an id of -1 is treated as a placeholder by
     * changeStateDealAndRecurrence and handleFile.
     */
    private var listDealsImportId: MutableList<Int> = ArrayList()
    /**
     * Total number of deals in the uploaded files. Each upload adds to it and each removal
     * subtracts from it, and checkEndDate adds it to the selected deal count.
     */
    private var dealImportDonneCount: Int = 0

    /**
     * While true, select methods push state into widgets and watchers do not write widget text
     * back into state. Without it, each programmatic setText would feed back into the selections.
     */
    private var initializeInProgress = false

    /**
     * Kept so that initDurationPicker can remove the previous unit watcher before adding a new
     * one; otherwise watchers would pile up on each rebuild.
     */
    private var durationUnitWatcher: TextWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // From API 33 the typed getSerializable is used. Below that, the deprecated call is
            // cast with as?, so a missing or wrong-typed value leaves tournament null and the
            // screen opens in create mode.
            tournament = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("tournament", PrivateTournament::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("tournament") as? PrivateTournament
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stored in global, which onConfigurationChanged later replaces with the root of a freshly
        // inflated binding.
        global = inflater.inflate(R.layout.private_tour_create, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs only when a tournament was passed in. It fills the state fields, and the widgets
        // are updated later by initScreenState, which onResume posts.
        tournament?.let {
            editMode = true
            privateTourName = it.properties.name
            privateTourPresentation = it.properties.description
            // The checkbox means the opposite of sameOrder; createButtonPressed writes back
            // sameOrder = !randomGivesIsChecked.
            randomGivesIsChecked = !it.properties.sameOrder
            nbDealsSelected = it.properties.nbDeals
            // getEditDuration turns stored minutes back into a value and unit, for example 2880
            // into 2 DAY.
            val duration = getEditDuration(it.properties)
            durationSelected = duration.first
            durationUnitSelected = duration.second
            // An empty URL becomes null, so initScreenState loads no image and createButtonPressed
            // sends null.
            imageUrl = if (it.properties.imageUrl.isNullOrEmpty())  null else it.properties.imageUrl
            // Only the first stored import id is kept, and an empty list adds nothing.
            it.properties.listDealsImportId?.let { list ->
                if (list.isNotEmpty())
                    listDealsImportId.add(list[0])
            }
            resultTypeSelected = it.properties.rankingType
            // getEditDate splits the stored instant into the date and time-of-day form used by the
            // start and end fields.
            val startDate = getEditDate(it.startDate)
            startDateSelected = startDate.first
            startTimeSelected = startDate.second
            val endDate = getEditDate(it.endDate)
            endDateSelected = endDate.first
            endTimeSelected = endDate.second
            recurrenceSelected = PRIVATE_TOURNAMENTS_RECURRENCE.parseFromServerKey(it.properties.recurrence)
            accessRuleSelected = PRIVATE_TOURNAMENTS_ACCESS_RULE.parseFromServerKey(it.properties.accessRule)
            // The stored password is decrypted so that it can be shown and checked in the password
            // field.
            definedPassword = SimpleCrypto.decrypt(it.properties.passwordCrypted, Utils.getPASSWORD_DEAL())
            email = it.properties.email

            // editMode is already true here, so the delete link shows for recurring tournaments
            // and for tournaments not running at the current server time. A running ONCE
            // tournament hides it.
            if (!editMode || recurrenceSelected != PRIVATE_TOURNAMENTS_RECURRENCE.ONCE || !it.isRunning(CurrentSession.getServerTime())) {
                binding.privateTourCreateDelete.show()
                binding.privateTourCreateDelete.paintFlags = binding.privateTourCreateDelete.paintFlags or UNDERLINE_TEXT_FLAG
                binding.privateTourCreateDelete.setOnClickListener { _ ->
                    val messageConfirm = getString(R.string.deleteConfirmation, it.properties.name)
                    // Asks for confirmation with the tournament name. The properties id is read
                    // again from tournament when the user confirms, and nothing is sent if it is
                    // null.
                    Utils.popupDialog(activity, null, messageConfirm, {_ ->
                        tournament?.properties?.propertiesID?.let { propertiesId ->
                            callDeleteTournament(propertiesId)
                        }
                    }, {_ -> })
                }
            }else{
                binding.privateTourCreateDelete.hide()
            }

            binding.privateTourCreatePlayerCreateBtn.text = getString(R.string.Save)

            // Checked against server time, so the lock depends on CurrentSession.getServerTime
            // rather than the device clock.
            editOncePrivateMode = recurrenceSelected == PRIVATE_TOURNAMENTS_RECURRENCE.ONCE
                    && !definedPassword.isNullOrEmpty() && it.isRunning(CurrentSession.getServerTime())
            // Recurring tournaments show the next-tournament notice; ONCE ones never do.
            if(editMode && recurrenceSelected != PRIVATE_TOURNAMENTS_RECURRENCE.ONCE) {
                binding.privateTourModifyNextTour.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered before the posted setup, so replies to requests started from this screen
        // reach onHandle.
        getParent().registerHandleListener(this)
        // Posted through handler instead of run directly, so widget setup happens after onResume
        // returns.
        handler.post {
            initScreenState()
        }
        splashOFF()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // File views are detached from the old container first, because a view still attached to
        // one parent cannot be added to another.
        binding.privateTourCreateFileListLl.removeAllViews()
        (view as? ViewGroup)?.let {
            // Replaces the whole content with a binding inflated for the new configuration, so the
            // layout matches the new orientation or size.
            it.removeAllViewsInLayout()
            binding = PrivateTourCreateBinding.inflate(layoutInflater, it, false)
            global = binding.root
            it.addView(global)
        }
        // Re-adds the kept file views with fresh remove listeners, then re-runs initScreenState so
        // the new widgets show the saved selections.
        handler.post {
            for (item in fileViewList){
                binding.privateTourCreateFileListLl.addView(item)
                handleClickListener(item)
            }
            initScreenState()
        }
        splashOFF()
    }

    fun initScreenState(){
        // Set first so that every select call below writes into the new widgets and no watcher
        // changes state. It is cleared on the last line.
        initializeInProgress = true
        binding.privateTourCreateHeader.
            setTitle(getString(if(editMode) R.string.updatePrivateTournament else R.string.createPrivateTournament))

        // The watcher is added before selectName, so the programmatic text also runs the colouring
        // and checkEnableBtn.
        binding.privateTourCreateNameTiet.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // During setup, the text came from privateTourName, so storing it again is
                // skipped.
                if (!initializeInProgress)
                    selectName(s.toString())

                // Colours the field only once a name has been stored, so an empty untouched field
                // is not shown in red.
                privateTourName?.let {
                    if(!editOncePrivateMode) {
                        val isCorrect = isValidTournamentName(s.toString())
                        binding.privateTourCreateNameTil.setBackgroundResource(if (isCorrect) R.drawable.rectangle_white_stroke_neutral200_8_rounded else R.drawable.rectangle_white_stroke_red500_8_rounded)
                        binding.privateTourCreateNameInfoTv.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), if (isCorrect) R.color.neutral400
                                else R.color.red500
                            )
                        )
                    }
                }

                checkEnableBtn()
            }
        })

        // Blank or null names clear the field, and anything else is written into it.
        selectName(privateTourName)

        // The bounds 3 and 35 match isValidTournamentName.
        binding.privateTourCreateNameInfoTv.text = getString(R.string.stringSizeFormat, "3", "35")

        binding.privateTourCreatePresentationTiet.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (!initializeInProgress)
                    selectPresentation(s.toString())
                privateTourPresentation?.let {
                    if(!editOncePrivateMode) {
                        val isCorrect = isValidTournamentDescr(s.toString())
                        binding.privateTourCreatePresentationTil.setBackgroundResource(if (isCorrect) R.drawable.rectangle_white_stroke_neutral200_8_rounded else R.drawable.rectangle_white_stroke_red500_8_rounded)
                        binding.privateTourCreatePresentationInfoTv.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), if (isCorrect) R.color.neutral400
                                else R.color.red500
                            )
                        )
                    }
                }
                checkEnableBtn()
            }
        })

        selectPresentation(privateTourPresentation)

        // The bounds 3 and 200 match isValidTournamentDescr.
        binding.privateTourCreatePresentationInfoTv.text = getString(R.string.stringSizeFormat, "3", "200")

        // The programmatic isChecked on the next line fires this listener while the flag is set,
        // so the stored value is not overwritten.
        binding.privateTourCreateRandomGivesCb.setOnCheckedChangeListener{_, isChecked ->
            if (!initializeInProgress)
                randomGivesIsChecked = isChecked
        }
        binding.privateTourCreateRandomGivesCb.isChecked = randomGivesIsChecked

        // Each field is filled before its picker is built: the selection writes the text, and the
        // picker then adds the dropdown and a watcher that ignores setup writes.
        selectNbDonnes(nbDealsSelected)
        initNbGivesPicker()

        selectResultType(resultTypeSelected)
        initResultTypePicker()

        // Recurrence is restored before duration, because initDurationPicker and initDuration read
        // recurrenceSelected and nbDealsSelected.
        selectRecurrence(recurrenceSelected)
        initRecurrencePicker()

        // During setup, selectDurationUnit ignores its argument and only shows the stored unit,
        // and selectDuration then writes the stored value.
        selectDurationUnit(durationUnitSelected)
        selectDuration(durationSelected)
        initDurationPicker()

        selectAccessRule(accessRuleSelected)
        initAccessRulePicker()

        // Unlike the name and description watchers, this one calls checkEnableBtn only when a
        // password is stored.
        binding.privateTourCreatePasswordTiet.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (!initializeInProgress)
                    selectPassword(s.toString())

                definedPassword?.let {
                    val isCorrect = isValidTournamentPassword(s.toString())
                    binding.privateTourCreatePasswordTil.setBackgroundResource(if (isCorrect) R.drawable.rectangle_white_stroke_neutral200_8_rounded else R.drawable.rectangle_white_stroke_red500_8_rounded)
                    binding.privateTourCreatePasswordInfoTv.setTextColor(ContextCompat.getColor(requireContext(), if(isCorrect) R.color.neutral400 else R.color.red500))
                    checkEnableBtn()
                }
            }
        })

        selectPassword(definedPassword)

        // "2" matches the minimum length in isValidTournamentPassword.
        binding.privateTourCreatePasswordInfoTv.text = getString(R.string.mincharacters, "2")

        // selectStartDate only parks the stored day in startDateSelectedTemp, and selectStartTime
        // copies it back and formats the field. An unset start (-12345) clears the field instead.
        selectStartDate(startDateSelected)
        selectStartTime(startTimeSelected)

        binding.privateTourCreateDateActv.setOnClickListener {
            closeKeyboard(
                binding.privateTourCreateNameTiet, binding.privateTourCreatePresentationTiet, binding.privateTourCreatePasswordTiet
            )
            openDatePicker()
        }
        binding.privateTourCreateDateActv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                checkEnableBtn()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The end date is restored only for ONCE, because recurring tournaments use a duration
        // instead.
        if(recurrenceSelected == PRIVATE_TOURNAMENTS_RECURRENCE.ONCE) {
            selectEndDate(endDateSelected)
            selectEndTime(endTimeSelected)
        }
        binding.privateTourCreateEndDateActv.setOnClickListener {
            closeKeyboard(
                binding.privateTourCreateNameTiet, binding.privateTourCreatePresentationTiet, binding.privateTourCreatePasswordTiet
            )
            openEndDatePicker()
        }
        binding.privateTourCreateEndDateActv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                checkEnableBtn()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.privateTourCreateHelp.setOnClickListener {
            closeKeyboard(
                binding.privateTourCreateNameTiet, binding.privateTourCreatePresentationTiet, binding.privateTourCreatePasswordTiet
            )
            openHelpForAncre("tournament_privates")
        }

        // The button can always be clicked. checkEnableBtn only changes its alpha, and
        // createButtonPressed repeats the checks and shakes the first bad field.
        binding.privateTourCreatePlayerCreateBtn.setOnClickListener {
            closeKeyboard(
                binding.privateTourCreateNameTiet, binding.privateTourCreatePresentationTiet, binding.privateTourCreatePasswordTiet
            )
            createButtonPressed()
        }

        binding.privateTourCreateImageChooseTv.paintFlags = binding.privateTourCreateImageChooseTv.paintFlags or UNDERLINE_TEXT_FLAG
        // Picking an image is ignored in editOncePrivateMode.
        binding.privateTourCreateImageChooseTv.setOnClickListener {
            if (!editOncePrivateMode) {
                closeKeyboard(
                    binding.privateTourCreateNameTiet,
                    binding.privateTourCreatePresentationTiet,
                    binding.privateTourCreatePasswordTiet
                )
                openGallery()
            }
        }

        // An existing tournament image is loaded from its URL, with the error and loader views
        // hidden.
        if(imageUrl!= null){
            Glide.with(requireContext()).load(imageUrl).into(binding.privateTourCreateImageIv)
            binding.privateTourCreateImageIv.show()
            binding.privateTourCreateImageTrash.show()

            binding.privateTourCreateImageError.hide()
            binding.privateTourCreateImageLoader.hide()
        }
        // Clearing imageUrl here is what removes the image from the properties that are sent.
        binding.privateTourCreateImageTrash.setOnClickListener {
            binding.privateTourCreateImageIv.hide()
            binding.privateTourCreateImageTrash.hide()
            binding.privateTourCreateImageError.hide()
            binding.privateTourCreateImageLoader.hide()

            imageUrl = null
        }

        binding.privateTourCreateFileChooseTv.paintFlags = binding.privateTourCreateFileChooseTv.paintFlags or UNDERLINE_TEXT_FLAG
        binding.privateTourCreateFileChooseTv.setOnClickListener {
            if (!editOncePrivateMode) {
                closeKeyboard(
                    binding.privateTourCreateNameTiet,
                    binding.privateTourCreatePresentationTiet,
                    binding.privateTourCreatePasswordTiet
                )
                openData()
            }
        }

        // A stored email ticks the checkbox and shows the field. The watcher added later is not
        // yet attached, so this setText does not change email.
        if (!email.isNullOrEmpty()) {
            binding.privateTourCreateEmailCb.isChecked = true
            binding.privateTourCreateEmailEd.show()

            binding.privateTourCreateEmailEd.setText(email)
        }

        // Ticking fills in the player's mail when the field is empty and the mail is not flagged
        // as fake. Unticking sets email to null, so no email is sent.
        binding.privateTourCreateEmailCb.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) {
                if (binding.privateTourCreateEmailEd.text.isNullOrEmpty()
                    && !CurrentSession.getPlayerInfo().isFakeEMail()
                ) {
                    email = CurrentSession.getPlayerInfo().mail
                    binding.privateTourCreateEmailEd.setText(
                        CurrentSession.getPlayerInfo().mail,
                        TextView.BufferType.EDITABLE
                    )
                }

                binding.privateTourCreateEmailEd.show()
            }
            else {
                binding.privateTourCreateEmailEd.hide()
                email = null
            }
        }

        binding.privateTourCreateEmailEd.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // email is not taken from the text during setup, and the field is outlined red when
            // the text does not match Patterns.EMAIL_ADDRESS.
            override fun afterTextChanged(s: Editable) {
                if (!initializeInProgress)
                    email = s.toString()
                email?.let {
                    val isCorrect = Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches()
                    binding.privateTourCreateEmailEd.setBackgroundResource(if(isCorrect) R.drawable.rectangle_white_stroke_neutral200_8_rounded else R.drawable.rectangle_white_stroke_red500_8_rounded)
                }
                checkEnableBtn()
            }
        })
        // With imported deals, the deal count and recurrence are forced to match the files; see
        // changeStateDealAndRecurrence.
        if (listDealsImportId.isNotEmpty())
            changeStateDealAndRecurrence()

        // Disables every editable field except the password, email text and image links, whose
        // clicks check the same flag.
        if (editOncePrivateMode){
            binding.privateTourCreateNameTil.isEnabled = false
            binding.privateTourCreatePresentationTil.isEnabled = false
            binding.privateTourCreateNbGivesTil.isEnabled = false
            binding.privateTourCreateRecurrenceTil.isEnabled = false
            binding.privateTourCreateAccessTil.isEnabled = false
            binding.privateTourCreateDateTil.isEnabled = false
            binding.privateTourCreateEndDateTil.isEnabled = false
            binding.privateTourCreateDurationCl.isEnabled = false
            binding.privateTourCreateScoringTil.isEnabled = false
            binding.privateTourCreateRandomGivesCb.isEnabled = false
            binding.privateTourCreateEmailCb.isEnabled = false
        }
        // Cleared last, so from here on, edits made by the user update the state fields.
        initializeInProgress = false
    }

    private fun initNbGivesPicker(){
        nbDealsChoices.clear()
        // 38 choices, from 3 to 40 deals.
        for (value in 3..40)
            nbDealsChoices.add(value.toString())

        binding.privateTourCreateNbGivesActv.toDropDown(
            requireContext(), nbDealsChoices, listDealsImportId.isNotEmpty(),
            binding.privateTourCreateNameTiet, binding.privateTourCreatePresentationTiet,
            binding.privateTourCreatePasswordTiet
        )

        binding.privateTourCreateNbGivesActv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, counter: Int) {
                if (!initializeInProgress)
                    // Maps a listed text back to its count: "12" is at index 9, and 9 + 3 = 12.
                    // When the user changes it, selectNbDonnes resets the duration.
                    selectNbDonnes(nbDealsChoices.indexOf(s.toString()) + 3)

                checkEnableBtn()
            }

            override fun afterTextChanged(s: Editable) { }
        })
    }

    /**
     * ACTION_OPEN_DOCUMENT is used from KitKat and ACTION_GET_CONTENT before it. Multiple
     * selection is allowed from API 18, and the MIME type is application/octet-stream. The result
     * comes back as request 20.
     */
    private fun openData(){
        val activity = getParent()
        if(activity != null && PermissionsUtils.verifyGetPicturePermissions(activity as Activity)){
            val permission = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                Intent(Intent.ACTION_OPEN_DOCUMENT)
            else Intent(Intent.ACTION_GET_CONTENT)

            permission.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                permission.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            permission.type = "application/octet-stream"
            startActivityForResult(permission,20)
        }else{
            // Without permission, it asks for it; the 113 branch of onRequestPermissionsResult
            // reopens this picker.
            PermissionsUtils.requestGetDataPermissions(this)
        }
    }

    /**
     * Hides the trash, loader and error views before picking. The chosen image comes back as
     * request 21, and the 112 permission branch reopens this method.
     */
    private fun openGallery() {
        binding.privateTourCreateImageTrash.hide()
        binding.privateTourCreateImageLoader.hide()
        binding.privateTourCreateImageError.hide()
        val activity = getParent()
        if (activity != null && PermissionsUtils.verifyGetPicturePermissions(activity as Activity)) {
            val photoPictureIntent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" }
            startActivityForResult(photoPictureIntent, 21)
        } else {
            PermissionsUtils.requestGetPicturePermissions(this)
        }
    }

    private fun initResultTypePicker() {

        // The list order sets the codes: index 0 (PerPeer) plus 1 gives 1, and IMP gives 2. Text
        // not in the list gives 0, which selectResultType treats as unset.
        val values: ArrayList<String> =
            arrayListOf(
                getString(R.string.PerPeer), getString(R.string.IMP)
            )

        binding.privateTourCreateScoringActv.toDropDown(requireContext(), values, false,
            binding.privateTourCreateNameTiet, binding.privateTourCreatePresentationTiet, binding.privateTourCreatePasswordTiet)

        binding.privateTourCreateScoringActv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, counter: Int) {
                if (!initializeInProgress)
                    selectResultType(values.indexOf(s.toString()) + 1)

                checkEnableBtn()
            }

            override fun afterTextChanged(s: Editable) { }
        })
    }

    /**
     * Builds the duration choices for the current unit, and does nothing while no unit is chosen.
     * A new watcher is added each time, and it stores only values found in this list.
     */
    private fun initDuration(){
        durationUnitSelected?.let {
            var durations: MutableList<String> = when (it) {
                PrivateTournamentDurationUnit.DAY -> {
                    // WEEKLY allows 1 to 7 days. Any other recurrence using DAY gets 1 to 28.
                    if (recurrenceSelected == PRIVATE_TOURNAMENTS_RECURRENCE.WEEKLY)
                        (1..7).map { it.toString() }.toMutableList()
                    else // Case of MONTHLY with possible 28 and 29 days
                        (1..28).map { it.toString() }.toMutableList()
                }
                PrivateTournamentDurationUnit.MINUTES -> {
                    val choices = mutableListOf<Int>(10, 20, 30, 45)
                    val duration = mutableListOf<String>()

                    for (choice in choices) {
                        // Keeps only lengths that give at least two minutes per deal. For 12 deals
                        // (24 minutes), only 30 and 45 remain, and above 22 deals no choice
                        // remains.
                        if (nbDealsSelected * 2 <= choice)
                            duration.add(choice.toString())
                    }
                    duration
                }
                else -> { // Hours
                    // More than 30 deals need over an hour at two minutes each, so the hour list
                    // starts at 2.
                    if (nbDealsSelected > 30)
                        (2..23).map { it.toString() }.toMutableList()
                    else
                        (1..23).map { it.toString() }.toMutableList()
                }
            }

            binding.privateTourCreateDurationActv.toDropDown(requireContext(), durations, false,
                binding.privateTourCreateNameTiet, binding.privateTourCreatePresentationTiet, binding.privateTourCreatePasswordTiet)

            binding.privateTourCreateDurationActv.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, counter: Int) {
                    if (!initializeInProgress) {
                        // Text not in the list, such as the cleared empty text, leaves
                        // durationSelected unchanged.
                        if (durations.indexOf(s.toString()) > -1) {
                            durationSelected = s.toString().toInt();
                        }
                    }

                    checkEnableBtn()
                }

                override fun afterTextChanged(s: Editable) { }
            })
        }
    }

    /**
     * A negative value resets to the -12345 marker. The field text is only written during setup,
     * because otherwise the text is the source of the value.
     */
    private fun selectDuration(duration: Int) {
        if (duration < 0){
            durationSelected = -12345
            if (initializeInProgress)
                binding.privateTourCreateDurationActv.setText(null)
        }
        else {
            durationSelected = duration
            if (initializeInProgress)
                binding.privateTourCreateDurationActv.setText(durationSelected.toString())
            checkEnableBtn()
        }
    }

    /**
     * Only recurring tournaments use a duration unit. The choices come from
     * PrivateTournamentDurationUnit.getDurationUnit for the recurrence and deal count.
     */
    private fun initDurationPicker() {
        if (recurrenceSelected != null && recurrenceSelected != PRIVATE_TOURNAMENTS_RECURRENCE.ONCE) {
            val durationUnit = PrivateTournamentDurationUnit.getDurationUnit(requireContext(), recurrenceSelected!!, nbDealsSelected)

            binding.privateTourCreateDurationUnitActv.toDropDown(requireContext(), durationUnit, false,
                binding.privateTourCreateNameTiet, binding.privateTourCreatePresentationTiet, binding.privateTourCreatePasswordTiet)

            // Removes the watcher added by the previous call, because this method runs again on
            // every recurrence text change.
            durationUnitWatcher?.let { binding.privateTourCreateDurationUnitActv.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, counter: Int) {
                    if (!initializeInProgress) {
                        var unitFind: PrivateTournamentDurationUnit? = null
                        for(possibleDurationUnit in PrivateTournamentDurationUnit.values()) {
                            if (possibleDurationUnit.toString(requireContext()) == s.toString()) {
                                unitFind = possibleDurationUnit
                                break
                            }
                        }

                        unitFind?.let {
                            selectDurationUnit(unitFind)
                        }
                    }

                    checkEnableBtn()
                }

                override fun afterTextChanged(s: Editable) { }
            }
            durationUnitWatcher = watcher
            binding.privateTourCreateDurationUnitActv.addTextChangedListener(watcher)

            // With no unit chosen yet, tapping the duration field opens the unit dropdown instead.
            if (durationUnitSelected == null) {
                binding.privateTourCreateDurationActv.setOnClickListener {
                    binding.privateTourCreateDurationUnitActv.performClick()
                }
            }
        } else { // Choose selectEndDate instead
            // For ONCE, or when no recurrence is chosen, the duration field opens the end date
            // picker.
            binding.privateTourCreateDurationActv.setOnClickListener {
                openEndDatePicker()
            }
        }
    }

    /**
     * During setup it ignores the argument and only shows the stored unit's label.
     */
    private fun selectDurationUnit(durationUnit: PrivateTournamentDurationUnit?) = if (initializeInProgress) {
        durationUnitSelected?.let {
            binding.privateTourCreateDurationUnitActv.setText(it.toString(requireContext()))
        }
    } else {
        // When the user picks a unit, the unit is stored, the duration is cleared and initDuration
        // rebuilds the value list for the new unit.
        durationUnitSelected = durationUnit

        // The duration is reset to the -12345 marker, so the validity checks flag it as missing
        // until a new one is chosen.
        durationSelected = -12345 // Reset
        binding.privateTourCreateDurationActv.setText(null)

        initDuration()
    }

    private fun initRecurrencePicker() {
        recurrencesChoosable.clear()
        recurrencesChoosable.add(PRIVATE_TOURNAMENTS_RECURRENCE.ONCE) // always possible
        // 23 * 60 = 1380. The -12345 marker also passes this test, so DAILY is offered while no
        // duration is set.
        if (durationSelected <= 23 * 60)
            recurrencesChoosable.add(PRIVATE_TOURNAMENTS_RECURRENCE.DAILY)
        recurrencesChoosable.add(PRIVATE_TOURNAMENTS_RECURRENCE.WEEKLY)
        recurrencesChoosable.add(PRIVATE_TOURNAMENTS_RECURRENCE.MONTHLY)

        val values = ArrayList<String>()
        for(value in recurrencesChoosable)
            // Labels are compared back to the enum values by their localized text in the watcher
            // below.
            values.add(value.toString(requireContext()))

        binding.privateTourCreateRecurrenceActv.toDropDown(requireContext(), values, listDealsImportId.isNotEmpty(),
            binding.privateTourCreateNameTiet, binding.privateTourCreatePresentationTiet, binding.privateTourCreatePasswordTiet)

        binding.privateTourCreateRecurrenceActv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, counter: Int) {
                if (!initializeInProgress) {
                    var recurrenceFind: PRIVATE_TOURNAMENTS_RECURRENCE? = null
                    // Searches all enum values rather than recurrencesChoosable, so any label that
                    // matches an enum value is accepted.
                    for (possibleRecurence in PRIVATE_TOURNAMENTS_RECURRENCE.values()) {
                        if (possibleRecurence.toString(requireContext()) == s.toString()) {
                            recurrenceFind = possibleRecurence
                            break
                        }
                    }

                    recurrenceFind?.let {
                        selectRecurrence(recurrenceFind)
                    }
                }

                // Runs on every text change, including setup writes, so the unit picker always
                // follows the current recurrence.
                initDurationPicker()
                checkEnableBtn()
            }

            override fun afterTextChanged(s: Editable) { }
        })
    }

    private fun selectRecurrence(recurrence: PRIVATE_TOURNAMENTS_RECURRENCE?){
        if (recurrence == null){
            recurrenceSelected = null
            if (initializeInProgress)
                binding.privateTourCreateRecurrenceActv.setText(null)
        }
        else {
            // ONCE swaps the duration block for an end date field and relabels it, while other
            // recurrences show the duration and unit pickers.
            if(recurrence == PRIVATE_TOURNAMENTS_RECURRENCE.ONCE) {
                binding.privateTourCreateDurationLabelTv.text = getString(R.string.tournamentEndDate)
                binding.privateTourCreateEndDateTil.show()
                binding.privateTourCreateDurationCl.hide()
            }else{
                binding.privateTourCreateDurationLabelTv.text = getString(R.string.tournamentDuration)
                binding.privateTourCreateEndDateTil.hide()
                binding.privateTourCreateDurationCl.show()
            }

            recurrenceSelected = recurrence

            // The duration text is cleared on every call. Outside setup, the duration and unit are
            // also reset, because the allowed values depend on the recurrence.
            binding.privateTourCreateDurationActv.setText(null) // Reset
            if (initializeInProgress)
                binding.privateTourCreateRecurrenceActv.setText(recurrenceSelected!!.toString(requireContext()))
            else {
                durationSelected = -12345 // Reset
                durationUnitSelected = null // Reset
                binding.privateTourCreateDurationUnitActv.setText(null)
            }

            // Only MONTHLY shows the note about start days; checkEnableBtn turns it red for days
            // 29 to 31.
            if (recurrenceSelected == PRIVATE_TOURNAMENTS_RECURRENCE.MONTHLY) {
                binding.privateTourCreateDateLimit.show()
            }else{
                binding.privateTourCreateDateLimit.hide()
            }
        }

        // Runs again for the current start: a set start is parked in startDateSelectedTemp, and an
        // unset one clears the date field.
        selectStartDate(startDateSelected)
    }

    /**
     * After 23:45 local time, checkHourPast moves the earliest day to tomorrow, because the
     * quarter-hour slots for today have run out.
     */
    private fun openDatePicker() {
        var calendarFrom = Calendar.getInstance()
        val checkHourPast = calendarFrom[Calendar.HOUR_OF_DAY] == 23 && calendarFrom[Calendar.MINUTE] >= 45
        calendarFrom = Calendar.getInstance().apply {
            // Opens on the chosen start day if there is one, otherwise on the earliest allowed
            // day.
            timeInMillis = if (startDateSelected < 0) getMinDate(checkHourPast).timeInMillis else startDateSelected
        }

        val startTimeDialog = DatePickerDialog.OnDateSetListener { _: DatePicker, year: Int, month: Int, date: Int ->
            calendarFrom.apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DAY_OF_MONTH, date)
            }

            // Stores the day only as a temporary value, then chains the time popup, which commits
            // both.
            selectStartDate(date, month, year)
            openPopupTimePickerHour()
        }

        val datePickerDialog =
            DatePickerDialog(
                requireContext(), startTimeDialog, calendarFrom[Calendar.YEAR],
                calendarFrom[Calendar.MONTH], calendarFrom[Calendar.DAY_OF_MONTH]
            )

        // The same bounds apply when reopening, so a previously stored day outside the range is
        // limited by the picker.
        datePickerDialog.datePicker.apply {
            minDate = getMinDate(checkHourPast).timeInMillis
            maxDate = getMaxDate(checkHourPast).timeInMillis
        }

        datePickerDialog.show()
    }

    /**
     * Opens on the earliest end: the start plus two minutes per deal, computed by getMinEndDate.
     * The allowed range is the same as for the start picker.
     */
    private fun openEndDatePicker() {

        val calendarTo = Calendar.getInstance()
        val checkHourPast = calendarTo[Calendar.HOUR_OF_DAY] == 23 && calendarTo[Calendar.MINUTE] >= 45
        calendarTo.apply {
            timeInMillis = getMinEndDate(checkHourPast).timeInMillis
        }

        val startTimeDialog = DatePickerDialog.OnDateSetListener { _: DatePicker, year: Int, month: Int, date: Int ->
            calendarTo.apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DAY_OF_MONTH, date)
            }

            selectEndDate(date, month, year)
            openPopupEndTimePickerHour()
        }

        val datePickerDialog =
            DatePickerDialog(
                requireContext(), startTimeDialog, calendarTo[Calendar.YEAR],
                calendarTo[Calendar.MONTH], calendarTo[Calendar.DAY_OF_MONTH]
            )

        datePickerDialog.datePicker.apply {
            minDate = getMinDate(checkHourPast).timeInMillis
            maxDate = getMaxDate(checkHourPast).timeInMillis
        }

        datePickerDialog.show()
    }

    private fun getMinDate(hourPassed: Boolean): Calendar {

        val calendar = Calendar.getInstance()

        // Put to 00h 00min 00 secondes & 001 milliseconds
        val ONE_DAY_IN_MILLIS = (1000 * 3600 * 24).toLong()
        calendar.apply {
            // Truncates epoch milliseconds to a multiple of 86,400,000, which is midnight UTC,
            // then adds 1 ms. For example, 90,000,000 becomes 86,400,001.
            timeInMillis = ((calendar.timeInMillis / ONE_DAY_IN_MILLIS) * ONE_DAY_IN_MILLIS) + 1
        }

        // Moves to the next day when the current time is past 23:45, as computed by the callers.
        if (hourPassed) // if date timeStamp > 23:45
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        return calendar
    }

    /**
     * Starts from now, or from the committed start when a start time is set.
     */
    private fun getMinEndDate(hourPassed: Boolean): Calendar {

        val calendar = Calendar.getInstance()

        // Start from the selected start date and time
        if (startTimeSelected != -12345L) {
            calendar.apply {
                timeInMillis = calculateTimestamp(startDateSelected, startTimeSelected)
            }
        }

        // Add the duration of the deal's generation
        if (nbDealsSelected > 0) {
            // 12 deals add 12 * 2 * 60,000 = 1,440,000 ms, which is 24 minutes. Imported deals are
            // not counted here, unlike in checkEndDate.
            val MILLISECONDS_PER_MINUTE = 60 * 1000
            calendar.apply {
                timeInMillis += nbDealsSelected * 2 * MILLISECONDS_PER_MINUTE
            }
        }

        // If startDate in past, add 1 more day
        if (hourPassed) // if date timeStamp > 23:45
            // Adds one day when the flag is set; openPopupEndTimePickerHour passes false.
            calendar.add(Calendar.DAY_OF_YEAR, 1)

        return calendar
    }

    private fun getMaxDate(hourPassed: Boolean): Calendar {
        // MaxDate = minDate + about one month
        val maxDateCalendar = Calendar.getInstance().apply {
            timeInMillis = getMinDate(hourPassed).timeInMillis
            // Both branches end on the same day: with the flag, the minimum is already tomorrow
            // and 31 days are added; without it, the minimum is today and 32 days are added.
            add(Calendar.DAY_OF_YEAR, if (hourPassed) 31 else 32)
        }
        return maxDateCalendar
    }

    private fun selectStartDate(dayOfMonth: Int, month: Int, year: Int) {
        // set(year, month, day) keeps the current time-of-day fields, so the instant carries the
        // clock time of the call. calculateTimestamp later reads only the year, month and day.
        val calendar = Calendar.getInstance().apply {
            set(year,  month,  dayOfMonth)
        }

        selectStartDate(calendar.timeInMillis)
    }

    private fun selectEndDate(dayOfMonth: Int, month: Int, year: Int) {
        val calendar = Calendar.getInstance().apply {
            set(year,  month,  dayOfMonth)
        }

        selectEndDate(calendar.timeInMillis)
    }

    private fun selectStartDate(startDate: Long){
        if (startDate < 0){
            startDateSelected = -12345
            binding.privateTourCreateDateActv.setText(null)
        }
        else {
            // Only parked; startDateSelected changes when selectStartTime confirms a time.
            startDateSelectedTemp = startDate
        }
    }

    /**
     * A negative value clears the end day and empties the duration text; otherwise the day is
     * parked until selectEndTime.
     */
    private fun selectEndDate(startDate: Long){
        if (startDate < 0){
            endDateSelected = -12345
            binding.privateTourCreateDurationActv.setText(null)
        }
        else {
            endDateSelectedTemp = startDate
        }
    }

    private fun selectStartTime(startTime: Long) {
        if (startTime < 0){
            startDateSelected = -12345
            startTimeSelected = -12345
            binding.privateTourCreateDateActv.setText(null)
        }
        else {
            // Commits the parked day together with the time, so a date and time from different
            // picks are never mixed.
            startDateSelected = startDateSelectedTemp
            startTimeSelected = startTime
            setDateHour()
        }
    }

    private fun selectEndTime(startTime: Long) {
        if (startTime < 0){
            endDateSelected = -12345
            endTimeSelected = -12345
            binding.privateTourCreateEndDateActv.setText(null)
        }
        else {
            endDateSelected = endDateSelectedTemp
            endTimeSelected = startTime
            setEndDateHour()
        }
    }

    private fun setDateHour() {
        if (startDateSelected != -12345L && startTimeSelected != -12345L) {
            val calendar = Calendar.getInstance().apply {
                timeInMillis = startDateSelected
            }
            val dateFormat = "yyyy/MM/dd"
            val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())

            // Between 0 and 23, 0 is 00.00, 23 is 23.00
            val hour = (startTimeSelected/(1000 * 60 * 60)).toInt()
            val minute = ((startTimeSelected % (1000 * 60 * 60))/(1000 * 60)).toInt()

            // Pads to two digits: 34,200,000 ms gives 9 and 30, shown as "09:30" after the
            // yyyy/MM/dd date.
            val hourZoneLocalS:String = (if (hour >= 10) "" else "0") + hour.toString()
            val minuteZoneLocalS:String = (if (minute >= 10) "" else "0") + minute.toString()

            binding.privateTourCreateDateActv.setText(
                String.format(
                    "%s %s:%s",
                    simpleDateFormat.format(calendar.time),
                    hourZoneLocalS,
                    minuteZoneLocalS
                )
            )
            // A new start can move the minimum end past the current end, so checkEndDate runs
            // right after.
            checkEndDate()
        }
    }

    private fun setEndDateHour() {

        if (endDateSelected != -12345L && endTimeSelected != -12345L) {
            val calendar = Calendar.getInstance().apply {
                timeInMillis = endDateSelected
            }
            val dateFormat = "yyyy/MM/dd"
            val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())

            // Between 0 and 23, 0 is 00.00, 23 is 23.00
            val hour = (endTimeSelected/(1000 * 60 * 60)).toInt()
            val minute = ((endTimeSelected % (1000 * 60 * 60))/(1000 * 60)).toInt()

            val hourZoneLocalS:String = (if (hour >= 10) "" else "0") + hour.toString()
            val minuteZoneLocalS:String = (if (minute >= 10) "" else "0") + minute.toString()

            binding.privateTourCreateEndDateActv.setText(
                String.format(
                    "%s %s:%s",
                    simpleDateFormat.format(calendar.time),
                    hourZoneLocalS,
                    minuteZoneLocalS
                )
            )
            // Only the button state is refreshed; the end is checked against the start in
            // checkEndDate and createButtonPressed.
            checkEnableBtn()
        }
    }

    private fun openPopupTimePickerHour() {

        val alertDialog = AlertDialog.Builder(requireActivity() as Context)
        val convertView = (requireActivity() as Activity).layoutInflater.inflate(R.layout.popup_time_picker_hour, null)

        val numberPickerHour = convertView.findViewById<NumberPicker>(R.id.time_picker_hours)
        val numberPickerMinute = convertView.findViewById<NumberPicker>(R.id.time_picker_minutes)
        val calendarToday = Calendar.getInstance()
        val calendarSelected = Calendar.getInstance()

        // Without a parked day, the selected day is today.
        if (startDateSelectedTemp != -12345L)
            calendarSelected.timeInMillis = startDateSelectedTemp


        var hourStart = calendarToday.get(Calendar.HOUR_OF_DAY)
        val minuteToday = calendarToday.get(Calendar.MINUTE)
        // Rounds up to the next quarter hour: 14:07 gives 14:15, and 14:50 gives minute 0, which
        // moves to hour 15 below.
        var minuteStart = when (minuteToday) {
            in 0..15 -> 15
            in 16..30 -> 30
            in 31..45 -> 45
            else -> 0
        }

        // At 23:50 the hour becomes 0, so the hour wheel then starts at 0.
        if (minuteStart == 0)
            hourStart = if (hourStart == 23) 0 else hourStart + 1

        // A picked day other than today (compared by day of month) opens the whole day from 00:00.
        if (calendarToday[Calendar.DAY_OF_MONTH] != calendarSelected[Calendar.DAY_OF_MONTH]) {
            hourStart = 0
            minuteStart = 0
        }

        var hourStarTamp = hourStart
        var minuteStartTamp = minuteStart / 15

        // A previously set time is preselected, with its minutes turned into a quarter index from
        // 0 to 3.
        if (startTimeSelected >= 0) {
            hourStarTamp = (startTimeSelected/(1000 * 60 * 60)).toInt()
            minuteStartTamp = ((startTimeSelected % (1000 * 60 * 60))/(1000 * 60)).toInt() / 15
        }

        val displayedMinutesValues = arrayOf("15", "30", "45")
        val displayedMinutesValuesComplete = arrayOf("00", "15", "30", "45")

        // The labels must cover minValue to 3: from minuteStart 30 the wheel runs over indexes 2
        // and 3, labelled "30" and "45".
        val displayedMinuteValues = when(minuteStart){
            0 -> displayedMinutesValuesComplete
            15 -> displayedMinutesValues
            30 -> arrayOf("30", "45")
            else -> arrayOf("45")
        }

        numberPickerHour.apply {
            wrapSelectorWheel = false
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            minValue = hourStart
            maxValue = 23
            value = hourStarTamp
            setFormatter(NumberPicker.Formatter { i -> (if (i < 10)"0" else "") + i })
            // Any hour other than the starting one shows all four quarters; returning to it
            // restores the rounded minimum.
            setOnValueChangedListener { _, _, numberPicked ->
                if(numberPicked != hourStarTamp){// Specific case where we have for example 12h where minVal is different than 0
                    numberPickerMinute.displayedValues = displayedMinutesValuesComplete
                    numberPickerMinute.minValue = 0
                } else {
                    numberPickerMinute.minValue = (minuteStart/15)
                    numberPickerMinute.value = minuteStartTamp
                    numberPickerMinute.displayedValues = displayedMinuteValues
                }
            }
        }

        numberPickerMinute.apply {
            wrapSelectorWheel = false
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            minValue = (minuteStart/15)
            maxValue = 3
            value = minuteStartTamp
            displayedValues = displayedMinuteValues
        }

        // The value sent is in milliseconds since midnight: hour 15 with index 2 gives 54,000,000
        // + 1,800,000 = 55,800,000. Cancel goes back to the date picker.
        alertDialog
            .setView(convertView)
            .setPositiveButton(R.string.ok) { _, _ ->
                selectStartTime(((numberPickerHour.value * 1000 * 60 * 60) + numberPickerMinute.value * 15 * 1000 * 60).toLong())
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                openDatePicker()
            }
        val dialog = alertDialog.create()
        // The dialog cannot be dismissed by back or an outside tap, so the user must press OK or
        // Cancel.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun openPopupEndTimePickerHour() {

        val alertDialog = AlertDialog.Builder(requireActivity() as Context)
        val convertView = (requireActivity() as Activity).layoutInflater.inflate(R.layout.popup_time_picker_hour, null)

        val numberPickerHour = convertView.findViewById<NumberPicker>(R.id.time_picker_hours)
        val numberPickerMinute = convertView.findViewById<NumberPicker>(R.id.time_picker_minutes)
        // Same as openPopupTimePickerHour, except the earliest slot comes from getMinEndDate
        // (start plus two minutes per deal) instead of now.
        val calendarToday = getMinEndDate(false)
        val calendarSelected = Calendar.getInstance()

        if (endDateSelectedTemp != -12345L)
            calendarSelected.timeInMillis = endDateSelectedTemp

        var hourStart = calendarToday.get(Calendar.HOUR_OF_DAY)
        val minuteToday = calendarToday.get(Calendar.MINUTE)
        var minuteStart = when (minuteToday) {
            in 0..15 -> 15
            in 16..30 -> 30
            in 31..45 -> 45
            else -> 0
        }

        if (minuteStart == 0)
            hourStart = if (hourStart == 23) 0 else hourStart + 1

        if (calendarToday[Calendar.DAY_OF_MONTH] != calendarSelected[Calendar.DAY_OF_MONTH]) {
            hourStart = 0
            minuteStart = 0
        }

        var hourStarTamp = hourStart
        var minuteStartTamp = minuteStart / 15

        if (endTimeSelected >= 0) {
            hourStarTamp = (endTimeSelected/(1000 * 60 * 60)).toInt()
            minuteStartTamp = ((endTimeSelected % (1000 * 60 * 60))/(1000 * 60)).toInt() / 15
        }

        val displayedMinutesValues = arrayOf("15", "30", "45")
        val displayedMinutesValuesComplete = arrayOf("00", "15", "30", "45")

        val displayedMinuteValues = when(minuteStart){
            0 -> displayedMinutesValuesComplete
            15 -> displayedMinutesValues
            30 -> arrayOf("30", "45")
            else -> arrayOf("45")
        }

        numberPickerHour.apply {
            wrapSelectorWheel = false
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            minValue = hourStart
            maxValue = 23
            value = hourStarTamp
            setFormatter(NumberPicker.Formatter { i -> (if (i < 10)"0" else "") + i })
            setOnValueChangedListener { _, _, numberPicked ->
                if(numberPicked != hourStarTamp){// Specific case where we have for example 12h where minVal is different than 0
                    numberPickerMinute.displayedValues = displayedMinutesValuesComplete
                    numberPickerMinute.minValue = 0
                } else {
                    numberPickerMinute.minValue = (minuteStart/15)
                    numberPickerMinute.value = minuteStartTamp
                    numberPickerMinute.displayedValues = displayedMinuteValues
                }
            }
        }

        numberPickerMinute.apply {
            wrapSelectorWheel = false
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            minValue = (minuteStart/15)
            maxValue = 3
            value = minuteStartTamp
            displayedValues = displayedMinuteValues
        }

        alertDialog
            .setView(convertView)
            .setPositiveButton(R.string.ok) { _, _ ->
                selectEndTime(((numberPickerHour.value * 1000 * 60 * 60) + numberPickerMinute.value * 15 * 1000 * 60).toLong())
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                openEndDatePicker()
            }
        val dialog = alertDialog.create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun selectNbDonnes(nbGive: Int){
        if (nbGive <= 0){ // Case on Dropdown with unknown value (empty text by default)
            nbDealsSelected = -12345
            if (initializeInProgress)
                binding.privateTourCreateNbGivesActv.setText(null)
        }
        else {
            nbDealsSelected = nbGive
            if (initializeInProgress)
                binding.privateTourCreateNbGivesActv.setText(nbDealsSelected.toString())
            else {
                // When the user changes the count, the duration and unit are reset, because the
                // allowed durations and units depend on the deal count.
                binding.privateTourCreateDurationActv.setText(null)
                binding.privateTourCreateDurationUnitActv.setText(null)

                durationUnitSelected = null
                durationSelected = -12345

                initDurationPicker()
                checkEndDate()
            }
        }
    }

    /**
     * Drops an end that no longer leaves two minutes per deal, imported deals included. For
     * example, with a 10:00 start, 12 chosen and 8 imported deals need 40 minutes, so an end at
     * 10:40 or earlier is cleared.
     */
    private fun checkEndDate(){
        val startUnixTime = calculateTimestamp(startDateSelected, startTimeSelected)

        if (endDateSelected != -12345L){

            val endUnixTime = calculateTimestamp(endDateSelected, endTimeSelected)

            // Two minutes per deal, imported deals included
            val newStartUnixTime =
                startUnixTime + if (nbDealsSelected > 0) {
                    (nbDealsSelected + dealImportDonneCount) * 2  * 60 * 1000
                } else 0

            // endDateSelectedTemp is also reset, so a half-finished end pick cannot be committed.
            if (newStartUnixTime >= endUnixTime) {
                endDateSelected = -12345L
                endTimeSelected = -12345L

                endDateSelectedTemp = -12345L

                binding.privateTourCreateEndDateActv.setText(null)
            }
        }
    }

    /**
     * Blank text counts as no name, so checkEnableBtn sees the marker of a missing value.
     */
    private fun selectName(name: String?){
        if(name.isNullOrBlank()) {
            privateTourName = null
            if (initializeInProgress) {
                binding.privateTourCreateNameTiet.setText(null)
            }
        }
        else{
            privateTourName = name
            if (initializeInProgress)
                binding.privateTourCreateNameTiet.setText(privateTourName)
        }
    }

    private fun selectPresentation(presentation: String?){
        if(presentation.isNullOrBlank()) {
            privateTourPresentation = null
            if (initializeInProgress) {
                binding.privateTourCreatePresentationTiet.setText(null)
            }
        }
        else{
            privateTourPresentation = presentation
            if (initializeInProgress)
                binding.privateTourCreatePresentationTiet.setText(privateTourPresentation)
        }
    }

    /**
     * Only applies when the host is a MenusActivity: it shows back and the hamburger and marks
     * this screen as the current tab.
     */
    override fun refreshParentState(){
        val activity = getParent()
        if(activity is MenusActivity) {
            val act = activity
            act.setBackTextVisible(true)
            act.setHamburgerVisible(true)
            act.setBack(true)
            act.setHamburgerBlack(false)
            act.setHome(true)
            act.set_currentTab(SCREEN.PRIVATE_TOURNAMENTS_CREATE)
        }
    }

    override fun onStop() {
        super.onStop()
        getParent().unregisterHandleListener(this)
    }

    override fun onBackPressed() : Boolean {
        closeKeyboard(
            binding.privateTourCreateNameTiet, binding.privateTourCreatePresentationTiet, binding.privateTourCreatePasswordTiet
        )
        return super.onBackPressed()
    }

    /**
     * Only the codes 1 and 2 are kept; any other value becomes the -12345 marker.
     */
    private fun selectResultType(resultType: Int){
        if (resultType == 1){
            resultTypeSelected = resultType
            if (initializeInProgress)
                binding.privateTourCreateScoringActv.setText(getString(R.string.PerPeer))
        }
        else if (resultType == 2) {
            resultTypeSelected = resultType
            if (initializeInProgress)
                binding.privateTourCreateScoringActv.setText(getString(R.string.IMP))
        }
        else {
            resultTypeSelected = -12345
            if (initializeInProgress)
                binding.privateTourCreateScoringActv.setText(null)
        }
    }

    private fun selectAccessRule(accessRule: PRIVATE_TOURNAMENTS_ACCESS_RULE?){

        if (accessRule == null) {
            accessRuleSelected = null
            // Clearing the rule also drops the password.
            definedPassword = null

            if (initializeInProgress)
                binding.privateTourCreateAccessActv.setText(null)
        }
        else {
            accessRuleSelected = accessRule
            if (initializeInProgress)
                binding.privateTourCreateAccessActv.setText(accessRuleSelected!!.toString(context))
        }

        if (PRIVATE_TOURNAMENTS_ACCESS_RULE.PASSWORD == accessRuleSelected) {
            binding.privateTourCreatePasswordContainerCl.visibility = View.VISIBLE
            // The free option is shown only to sessions with the freePrivateTour privilege.
            if (CurrentSession.privileges.freePrivateTour) {
                binding.privateTourCreateFreeTv.show()
                binding.privateTourCreateFreeCb.show()
            }
        }
        else {
            // Any rule other than PASSWORD hides the field and clears the password, so
            // createButtonPressed sends password null.
            binding.privateTourCreatePasswordContainerCl.visibility = View.GONE
            selectPassword(null)
            if (CurrentSession.privileges.freePrivateTour) {
                binding.privateTourCreateFreeTv.hide()
                binding.privateTourCreateFreeCb.hide()

                // Unchecked on hide, because createButtonPressed sets free from this checkbox.
                binding.privateTourCreateFreeCb.isChecked = false

            }
        }
    }

    private fun initAccessRulePicker() {
        val values = ArrayList<String>()
        for (possibleAccessRule in PRIVATE_TOURNAMENTS_ACCESS_RULE.values())
            values.add(possibleAccessRule.toString(requireContext()))

        binding.privateTourCreateAccessActv.toDropDown(requireContext(), values, false,
            binding.privateTourCreateNameTiet, binding.privateTourCreatePresentationTiet, binding.privateTourCreatePasswordTiet)

        binding.privateTourCreateAccessActv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, counter: Int) {
                if (!initializeInProgress) {
                    var accessRuleFound: PRIVATE_TOURNAMENTS_ACCESS_RULE? = null
                    for (possibleAccessRule in PRIVATE_TOURNAMENTS_ACCESS_RULE.values()) {
                        // Labels are matched by their localized text, so two rules sharing a label
                        // would resolve to the first.
                        if (possibleAccessRule.toString(requireContext()) == s.toString()) {
                            accessRuleFound = possibleAccessRule
                            break
                        }
                    }

                    accessRuleFound?.let {
                        selectAccessRule(it)
                    }
                }

                checkEnableBtn()
            }

            override fun afterTextChanged(s: Editable) { }
        })
    }

    /**
     * Blank counts as no password, which createButtonPressed rejects under the PASSWORD rule.
     */
    private fun selectPassword(password: String?){
        if(password.isNullOrBlank()){
            definedPassword = null
            if (initializeInProgress){
                binding.privateTourCreatePasswordTiet.setText(null)
            }
        }
        else {
            definedPassword = password
            if (initializeInProgress)
                binding.privateTourCreatePasswordTiet.setText(definedPassword!!)
        }
    }

    private fun changeStateDealAndRecurrence(){
        val isFileAdded = listDealsImportId.isNotEmpty()
        // The filled background marks the deal count and recurrence as driven by the imported
        // files.
        binding.privateTourCreateNbGivesTil.setBackgroundResource(if(isFileAdded) R.drawable.rectangle_neutral50_stroke_neutral200_8_rounded else R.drawable.rectangle_white_stroke_neutral200_8_rounded)
        binding.privateTourCreateRecurrenceTil.setBackgroundResource(if(!isFileAdded) R.drawable.rectangle_white_stroke_neutral200_8_rounded else R.drawable.rectangle_neutral50_stroke_neutral200_8_rounded)

        // Update the pickers without running the user selection handlers
        initializeInProgress = true
        if (tournament != null  && listDealsImportId.size > 0 && listDealsImportId[0] == -1)
            dealImportDonneCount = tournament!!.properties.nbDeals

        // The deal count becomes the imported count. With no files the count is 0, which clears
        // the selection.
        selectNbDonnes(dealImportDonneCount)
        initNbGivesPicker()

        // Imported deals force ONCE; removing the last file clears the recurrence, so the user
        // must choose one again.
        selectRecurrence(if (isFileAdded) PRIVATE_TOURNAMENTS_RECURRENCE.ONCE else null)
        initRecurrencePicker()

        initializeInProgress = false

        binding.privateTourCreateRecurrenceInfoTv.visibility = if(isFileAdded) View.VISIBLE else View.GONE
    }

    private fun checkEnableBtn(){
        var isValid = isValidTournamentName(binding.privateTourCreateNameTiet.editableText.toString())

        if (!isValidTournamentDescr(binding.privateTourCreatePresentationTiet.editableText.toString()))
            isValid = false

        // Mirrors the checks in createButtonPressed, but only sets the button alpha.
        if (nbDealsSelected == -12345)
            isValid = false

        if (resultTypeSelected == -12345)
            isValid = false

        // Put checking on duration and recurrence
        if (recurrenceSelected != PRIVATE_TOURNAMENTS_RECURRENCE.ONCE && durationSelected == -12345)
            isValid = false

        if (recurrenceSelected == null)
            isValid = false

        // putChecking on date
        if (startDateSelected == -12345L || startTimeSelected == -12345L)
            isValid = false

        if (accessRuleSelected == null)
            isValid = false

        if (PRIVATE_TOURNAMENTS_ACCESS_RULE.PASSWORD == accessRuleSelected) {

            val passwordLabelValue: String = binding.privateTourCreatePasswordTiet.editableText.toString()
            if (definedPassword == null || !isValidTournamentPassword(passwordLabelValue))
                isValid = false
        }

        val startUnixTime = calculateTimestamp(startDateSelected, startTimeSelected)

        // Unlike the other checks, this one changes state: a committed start already past server
        // time is cleared and a popup explains why. It is skipped during setup and in
        // editOncePrivateMode.
        if (!initializeInProgress
            && startDateSelected != -12345L && startTimeSelected != -12345L
            && startUnixTime < CurrentSession.getServerTime() && !editOncePrivateMode){
            selectStartTime(-12345)
            Utils.popupInfo(activity, getString(R.string.errorPTCreationInvalidTime)){
                shakeView(binding.privateTourCreateDateActv)
            }
            isValid = false
        }

        // Monthly starts on days 29 to 31 turn the date note red; the button is not blocked.
        if (recurrenceSelected == PRIVATE_TOURNAMENTS_RECURRENCE.MONTHLY){
            val calendar = Calendar.getInstance().apply { timeInMillis = startDateSelected }
            if (listOf(29,30,31).contains(calendar.get(Calendar.DAY_OF_MONTH)))
                binding.privateTourCreateDateLimit.setTextColor(ContextCompat.getColor(requireContext(), R.color.red500))
            else
                binding.privateTourCreateDateLimit.setTextColor(ContextCompat.getColor(requireContext(), R.color.neutral500))
        }

        // When the email box is ticked, a null or badly formed email keeps the button dimmed.
        if(binding.privateTourCreateEmailCb.isChecked && (email == null || !Patterns.EMAIL_ADDRESS.matcher(email.toString()).matches()))
            isValid = false

        // Full opacity when every check passes, and 0.5 otherwise.
        binding.privateTourCreatePlayerCreateBtn.alpha = if(isValid) 1.0f else 0.5f
    }

    /**
     * Stops at the first failing field, shaking it, in this order: name, description, deal count,
     * result type, duration, recurrence, start, access rule, password, past start, end.
     */
    private fun createButtonPressed(){
        val properties = PrivateTournamentProperties()

        val tournamentName: String = binding.privateTourCreateNameTiet.editableText.toString()
        if (!isValidTournamentName(tournamentName)) {
            shakeView(binding.privateTourCreateNameTiet)
            return
        }

        val tournamentDescription: String = binding.privateTourCreatePresentationTiet.editableText.toString()
        if (!isValidTournamentDescr(tournamentDescription)) {
            shakeView(binding.privateTourCreatePresentationTiet)
            return
        }

        if (nbDealsSelected == -12345){ // default value
            shakeView(binding.privateTourCreateNbGivesActv)
            return
        }

        if (resultTypeSelected == -12345){ // default value
            shakeView(binding.privateTourCreateScoringActv)
            return
        }

        //No need of duration if recurrence is once
        if (recurrenceSelected != PRIVATE_TOURNAMENTS_RECURRENCE.ONCE && durationSelected == -12345){
            shakeView(binding.privateTourCreateDurationActv)
            return
        }

        if (recurrenceSelected == null){ // default value
            shakeView(binding.privateTourCreateRecurrenceActv)
            return
        }

        // No need to check endDate or duration selected
        if (startDateSelected == -12345L || startTimeSelected == -12345L){ // default value
            shakeView(binding.privateTourCreateDateActv)
            return
        }

        if (accessRuleSelected == null){ // default value
            shakeView(binding.privateTourCreateAccessActv)
            return
        }

        // Sends both the plain password and its encrypted form, using the same key as the decrypt
        // in onViewCreated.
        if (PRIVATE_TOURNAMENTS_ACCESS_RULE.PASSWORD == accessRuleSelected) {

            if (definedPassword == null) { // default value
                shakeView(binding.privateTourCreatePasswordTiet)
                return
            }

            properties.password = definedPassword!!
            properties.passwordCrypted = SimpleCrypto.crypt(definedPassword, Utils.getPASSWORD_DEAL())
        }else{
            properties.password = null
        }

        val startUnixTime = calculateTimestamp(startDateSelected, startTimeSelected)

        // Repeats the past-start check at send time, because time passes between picking and
        // pressing the button.
        if (!initializeInProgress && startUnixTime < CurrentSession.getServerTime() && !editOncePrivateMode){
            selectStartTime(-12345)
            Utils.popupInfo(activity, getString(R.string.errorPTCreationInvalidTime)){
                shakeView(binding.privateTourCreateDateActv)
            }
            return
        }

        // ONCE needs a complete end; other recurrences use getDuration instead.
        if (recurrenceSelected == PRIVATE_TOURNAMENTS_RECURRENCE.ONCE
            && (endDateSelected == -12345L || endTimeSelected == -12345L)) {
            shakeView(binding.privateTourCreateEndDateTil)
            return
        }

        val endUnixTime = calculateTimestamp(endDateSelected, endTimeSelected)

        // An end equal to the start passes here, but getDuration then yields 0.
        if (endDateSelected != -12345L
            && (startUnixTime > endUnixTime)){
            shakeView(binding.privateTourCreateEndDateTil)
            return
        }

//      Put datas of UI on properties
        with(properties){
            // startDate is the joined instant from calculateTimestamp, and duration is in minutes
            // from getDuration.
            name = tournamentName
            description = tournamentDescription

            nbDeals = nbDealsSelected

            // Duration
            startDate = startUnixTime
            duration = this@PrivateTournamentsCreateFragment.getDuration()

            rankingType = resultTypeSelected
            recurrence = recurrenceSelected!!.toServerKey()
            accessRule = accessRuleSelected!!.toServerKey()
            // The checkbox means random deals, so it is inverted back into sameOrder.
            sameOrder = !randomGivesIsChecked
            imageUrl = this@PrivateTournamentsCreateFragment.imageUrl

            // The uploaded ids are sent only when there are any, and a blank email is not sent.
            if (this@PrivateTournamentsCreateFragment.listDealsImportId.isNotEmpty())
                this.listDealsImportId = this@PrivateTournamentsCreateFragment.listDealsImportId.toIntArray()

            if (!this@PrivateTournamentsCreateFragment.email.isNullOrBlank())
                this.email = this@PrivateTournamentsCreateFragment.email

            // free is only set to true; otherwise it keeps the properties' default.
            if (binding.privateTourCreateFreeCb.isChecked)
                this.free = true
        }

        // Copying the existing id turns the request into an update of that tournament.
        tournament?.let {
            properties.propertiesID = it.properties.propertiesID
        }

        requestCreatePrivateTournament(properties)
    }

    private fun getDuration(): Int {
        // For ONCE the length is end minus start in minutes: 10:00 to 12:30 gives 150.
        return if (recurrenceSelected == PRIVATE_TOURNAMENTS_RECURRENCE.ONCE) {
            val startUnixTime = calculateTimestamp(startDateSelected, startTimeSelected)
            val endUnixTime = calculateTimestamp(endDateSelected, endTimeSelected)
            ((endUnixTime - startUnixTime)/1000/60).toInt()
        }
        else {
            // HOUR multiplies by 60 (3 gives 180), DAY by 1440 (2 gives 2880), and MINUTES is used
            // as it is.
            when (durationUnitSelected) {
                PrivateTournamentDurationUnit.HOUR ->
                    durationSelected * 60
                PrivateTournamentDurationUnit.DAY ->
                    durationSelected * 1 * 24 * 60
                else ->
                    durationSelected
            }
        }
    }

    /**
     * Lengths are counted in UTF-16 chars of the raw text, so spaces count.
     */
    private fun isValidTournamentName(tournamentName: String) = tournamentName.length >= 3 && tournamentName.length <= 35
    private fun isValidTournamentDescr(tournamentDecr: String) = tournamentDecr.length >= 3 && tournamentDecr.length <= 200
    private fun isValidTournamentPassword(tournamentPassword: String) = tournamentPassword.length >= 2

    /**
     * A null password is replaced by an empty string before sending.
     */
    private fun formatProperties(properties: PrivateTournamentProperties) {
        if (properties.password == null) {
            properties.password = ""
        }
    }

    override fun onHandle(msg: Message) {
        // msg.what is used as the ordinal of INTERNAL_MESSAGES, set by the Communicator started
        // with that message.
        val messages = INTERNAL_MESSAGES.values()[msg.what]
        when (messages) {
            INTERNAL_MESSAGES.CREATE_PRIVATE_TOURNAMENT_PROPERTIES -> {
                splashOFF()
                val bundle = msg.data
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(
                        "RSP",
                        CreatePrivateTournamentPropertiesResponse::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("RSP") as? CreatePrivateTournamentPropertiesResponse
                }
                // Creation succeeded when the reply holds a tournament. The cached summary is
                // updated, and the list is flagged for refresh.
                if (response?.tournament != null) {
                    try {
                        CachePrivateTournamentsSummary.updateMyPrivateTournament(response.tournament)
                    } catch (e: CacheNotInitializeException) {
                        // An uninitialized cache is only logged; the refresh flag below is still
                        // set.
                        e.printStackTrace()
                    }
                    CachePrivateTournamentsSummary.setHasToRefresh(true)

                    // Leaves the screen only if the fragment is still added and visible when the
                    // posted task runs.
                    handler.post {
                        if (isAdded && isVisible)
                            getParent().onBackPressed()
                    }
                }
                else {
                    Utils.popupInfo(activity, getString(R.string.errorHasOccured))
                }
            }
            INTERNAL_MESSAGES.UPDATE_PRIVATE_TOURNAMENT_PROPERTIES -> {
                splashOFF()
                val bundle = msg.data
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(
                        "RSP",
                        GenericBooleanResponse::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("RSP") as? GenericBooleanResponse
                }
                // An update reply with result true flags the cached list for refresh and leaves
                // the screen.
                if (response != null && response.result) {
                    CachePrivateTournamentsSummary.setHasToRefresh(true)

                    handler.post {
                        if (isAdded && isVisible)
                            getParent().onBackPressed()
                    }
                }
                else {
                    Utils.popupInfo(activity, getString(R.string.errorHasOccured))
                }
            }
            INTERNAL_MESSAGES.REMOVE_PRIVATE_TOURNAMENT_PROPERTIES -> {
                splashOFF()
                val bundle = msg.data
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(
                        "RSP",
                        RemovePrivateTournamentPropertiesResponse::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("RSP") as? RemovePrivateTournamentPropertiesResponse
                }
                // A removal reply with result true leaves the screen without setting the refresh
                // flag.
                if (response != null && response.result) {
                    handler.post {
                        if (isAdded && isVisible)
                            getParent().onBackPressed()
                    }
                }
                else {
                    Utils.popupInfo(activity, getString(R.string.errorHasOccured))
                }
            }
            else -> {
            }
        }
    }

    private fun requestCreatePrivateTournament(properties: PrivateTournamentProperties) {
        getParent().splashON()

        // Runs before the log and the request, so both see the empty-string password.
        formatProperties(properties);

        try {
            // The logged copy is a JSON tree with both password fields removed; the properties
            // object that is sent keeps them.
            if(Utils.LOGD){
                val mapper = ObjectMapper()
                // Keep the tournament password out of the log
                val loggedProperties = mapper.valueToTree<ObjectNode>(properties)
                loggedProperties.remove("password")
                loggedProperties.remove("passwordCrypted")
                log("requestCreatePrivateTournament/nproperties:" + loggedProperties.toString())
            }

            val bundle = Bundle()
            bundle.putString("sessionId", CurrentSession.getSessionID());
            bundle.putSerializable("properties", properties);

            // An edit goes to the update URL and a new tournament to the create URL; each message
            // id routes its reply to the matching onHandle branch.
            if (tournament != null) {
                val communicator = Communicator(
                    false,
                    bundle,
                    handler,
                    URL.Url.UPDATEPRIVATETOURNAMENTPROPERTIES,
                    INTERNAL_MESSAGES.UPDATE_PRIVATE_TOURNAMENT_PROPERTIES,
                    activity,
                    object : TypeReference<FbResponse<GenericBooleanResponse>>() {})
                communicator.start()
            } else {
                val communicator = Communicator(
                    false,
                    bundle,
                    handler,
                    URL.Url.CREATEPRIVATETOURNAMENTPROPERTIES,
                    INTERNAL_MESSAGES.CREATE_PRIVATE_TOURNAMENT_PROPERTIES,
                    activity,
                    object : TypeReference<FbResponse<CreatePrivateTournamentPropertiesResponse>>() {})
                communicator.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun callDeleteTournament(propertiesID: String){
        getParent().splashON()

        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID());
        bundle.putString("propertiesID", propertiesID);

        // The reply arrives in onHandle as REMOVE_PRIVATE_TOURNAMENT_PROPERTIES.
        val communicator = Communicator(
            false,
            bundle,
            handler,
            URL.Url.REMOVEPRIVATETOURNAMENTPROPERTIES,
            INTERNAL_MESSAGES.REMOVE_PRIVATE_TOURNAMENT_PROPERTIES,
            context,
            object : TypeReference<FbResponse<RemovePrivateTournamentPropertiesResponse>>() {})
        communicator.start()
    }

    private fun calculateTimestamp(date: Long, time: Long): Long {

        val calendar = Calendar.getInstance().apply {
            timeInMillis = date
        }

        // 55,800,000 ms gives hour 15 and minute 30.
        val hour = (time / (1000 * 60 * 60)).toInt()
        val minute = ((time % (1000 * 60 * 60))/(1000 * 60)).toInt()

        // Takes the year, month and day from date in the default time zone and sets the hour and
        // minute. Seconds and milliseconds are not set, so they keep the values from the moment of
        // the call.
        val Cal = Calendar.getInstance().apply {
            set(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                hour,
                minute
            )
        }
        return Cal.timeInMillis
    }

    private fun shakeView(view: View?) {
        view?.let {
            val shakeAnimation = AnimationUtils.loadAnimation(view.context, R.anim.shake_without_interpolator)
            // The interpolator repeats the shake animation 7 times; a null view is ignored.
            shakeAnimation.interpolator = CycleInterpolator(7f)
            view.startAnimation(shakeAnimation)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        // If request is cancelled, the result arrays are empty.
        if (requestCode == 113) {
            // Treats the request as granted when no result is PERMISSION_DENIED, then reopens the
            // matching picker.
            val result = grantResults.none{ it == PackageManager.PERMISSION_DENIED }
            if(result){
                openData()
            }
        }

        if (requestCode == 112) {
            val result = grantResults.none{ it == PackageManager.PERMISSION_DENIED }
            if(result){
                openGallery()
            }
        }
    }

    private fun getFileFromUri(resolver: ContentResolver, uri: Uri, outputDir: File, name: String, extension: String) : File{

        // createTempFile needs a prefix of at least 3 chars, so "ab" becomes "ab_"; spaces become
        // underscores.
        val tempFile = File.createTempFile(name.replace(" ", "_").padEnd(3, '_'), ".$extension", outputDir)

        // If the resolver returns no stream, the temp file stays empty.
        tempFile.outputStream().use { output ->
            resolver.openInputStream(uri)?.copyTo(output)
        }

        return tempFile
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            20 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // filename is reset so that a failed name query shows the read error.
                    filename = null

                    // Multiple picks arrive in clipData and a single pick in data; each one goes
                    // through handleFile.
                    if (data?.clipData != null) {
                        val countClipData = data.clipData!!.itemCount
                        var currentItem = 0

                        while (currentItem < countClipData){
                            val uri = data.clipData!!.getItemAt(currentItem).uri
                            handleFile(uri)

                            currentItem++
                        }
                    }
                    else if (data?.data != null){
                        val uri = data.data!!
                        handleFile(uri)
                    }

                    else{
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.fileReadingError), Toast.LENGTH_LONG).show()
                    }
                }
            }

            21 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The bitmap is written to a new file and then sent to the crop screen; an
                    // IOException is only logged.
                    imageChosen = ImageUtils.getBitmapFromResult(context, resultCode, true, data)

                    val tmp = Timestamp(System.currentTimeMillis()).toString()
                    file = null
                    try {
                        file = FileUtils.createOrOpenFile(requireContext(), 1, tmp)
                        FileUtils.saveBitmap(imageChosen, file)
                        startCropImage()
                    } catch (e: IOException) {
                        Log.e(javaClass.name, e.message!!)
                    }
                }
            }

            22 -> {
                if (resultCode == Activity.RESULT_OK) {

                    val path = data?.getStringExtra("image-path")
                    // The crop returns its output path. The cropped bitmap overwrites file, so
                    // sendToCloudinary uploads the cropped image.
                    imageChosen = BitmapFactory.decodeFile(path)

                    try {
                        FileUtils.saveBitmap(imageChosen, file)
                    } catch (e: IOException) {
                        Log.e(javaClass.name, e.message!!)
                    }

                    // Shows the cropped image with the loader until the upload callback replaces
                    // it.
                    Glide.with(requireContext()).load(imageChosen).into(binding.privateTourCreateImageIv)
                    binding.privateTourCreateImageTrash.hide()

                    binding.privateTourCreateImageIv.show()
                    binding.privateTourCreateImageLoader.show()

                    sendToCloudinary()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun sendToCloudinary(){
        file?.let {
            splashON()
            // Uploads unsigned with the "privateTournaments" preset; only the success and error
            // callbacks act.
            MediaManager.get().upload(it.absolutePath).unsigned("privateTournaments").callback(object : UploadCallback {
                override fun onStart(requestId: String) { }

                override fun onProgress(requestId: String, bytes: Long, totalBytes: Long) { }

                override fun onSuccess(requestId: String, resultData: Map<*, *>) {
                    splashOFF()
                    binding.privateTourCreateImageTrash.show()
                    binding.privateTourCreateImageLoader.hide()
                    binding.privateTourCreateImageError.hide()

                    // The uploaded URL becomes imageUrl, which is sent with the properties.
                    imageUrl = resultData["url"].toString()
                    Glide.with(requireContext()).load(imageUrl).into(binding.privateTourCreateImageIv)
                }

                override fun onError(requestId: String, error: ErrorInfo) {
                    splashOFF()
                    // invisible keeps the image's space. The trash stays visible so the user can
                    // clear the failed image.
                    binding.privateTourCreateImageIv.invisible()
                    binding.privateTourCreateImageTrash.show()
                    binding.privateTourCreateImageError.show()
                    binding.privateTourCreateImageLoader.hide()
                }

                override fun onReschedule(requestId: String, error: ErrorInfo) { }
            }).dispatch()
        }
    }

    private fun startCropImage() {
        val intent = Intent(requireContext(), CropImage::class.java)
        intent.putExtra("image-path", file?.path)
        intent.putExtra("returnBitmap", false)
        intent.putExtra("scale", true)
        // Asks for a 16:9 crop scaled to 3200 x 1800, with the result as a file path rather than a
        // bitmap.
        intent.putExtra("aspectX", 16)
        intent.putExtra("aspectY", 9)
        intent.putExtra("outputX", 3200)
        intent.putExtra("outputY", 1800)

        startActivityForResult(intent, 22)
    }

    /**
     * Reads the display name from the first row of the content query, and shows the read error
     * when no name was found.
     */
    private fun handleFile(uri: Uri) {
        requireContext().contentResolver.query(uri, null, null, null, null)?.use { c ->
            c.moveToFirst()
            val indexName = c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
            filename = c.getString(indexName)
        }

        if (filename != null) {
            val fileView = FileAddedView(requireContext())
            handleClickListener(fileView)
            fileView.initView(filename!!)
            fileViewList.add(fileView)
            binding.privateTourCreateFileListLl.addView(fileView)

            // The extension is the text after the last dot, compared in lowercase: "Deals.PBN"
            // passes, while "deals" with no dot is rejected.
            val file = filename!!.split(".")
            if (file.size > 1 && ((file.last().lowercase() == "pbn") || (file.last().lowercase() == "dup"))) {

                val contentResolver = requireContext().contentResolver
                val cacheDir = requireContext().cacheDir
                // The content is copied to the cache dir, named after the part before the first
                // dot, because the upload needs a real File.
                val fileUpload = getFileFromUri(contentResolver, uri, cacheDir, file.first(), file.last())
                try {
                    val filePart =
                        MultipartBody.Part.createFormData(
                            "file",
                            filename,
                            fileUpload.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                        )

                    ServiceManager().getTournamentService().uploadTournament(filePart)
                        .enqueue(object : Callback<DealUploadResultDataResponse> {
                            override fun onResponse(
                                call: Call<DealUploadResultDataResponse>,
                                response: Response<DealUploadResultDataResponse>
                            ) {
                                val body = response.body()
                                if(body?.data != null){
                                    // The placeholder id from the edited tournament counts its
                                    // nbDeals, so both the placeholder and its count are dropped.
                                    if (listDealsImportId.size == 1 && listDealsImportId[0] == -1 ){
                                        // Replace the placeholder id kept from the edited tournament
                                        listDealsImportId.clear()
                                        dealImportDonneCount = 0
                                    }
                                    // Each upload adds one id and its deal count, then
                                    // changeStateDealAndRecurrence sets the deal count and forces
                                    // ONCE.
                                    listDealsImportId.add(response.body()!!.data.id)
                                    dealImportDonneCount += response.body()!!.data.deals.size
                                    changeStateDealAndRecurrence()
                                    fileView.stopLoader()
                                    fileView.setData(response.body()!!.data.id, response.body()!!.data.deals.size)
                                }else{
                                    // A reply without data shows the read error and leaves the ids
                                    // unchanged.
                                    fileView.showError(getString(R.string.fileReadingError))
                                }
                            }

                            override fun onFailure(call: Call<DealUploadResultDataResponse>, t: Throwable) {
                                fileView.showError(getString(R.string.fileReadingError))
                            }
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                    fileView.showError(getString(R.string.fileReadingError))
                }
            } else {
                fileView.showError(
                    getString(R.string.PTCreationAcceptedFileExtensions))
            }
        }
        else {
            Toast.makeText(
                requireContext(),
                getString(R.string.fileReadingError), Toast.LENGTH_LONG).show()
        }
    }

    private fun getEditDuration(properties: PrivateTournamentProperties): Pair<Int, PrivateTournamentDurationUnit?> =
        if (properties.duration == 10 || properties.duration == 20 ||
            properties.duration == 30 || properties.duration == 45) {
            Pair(properties.duration, PrivateTournamentDurationUnit.MINUTES)
        }
        else {
            // Integer division: 180 gives 3 HOUR; 2880 gives 48 hours, which is outside 1 to 23,
            // so it becomes 2 DAY.
            if ((1..23).toList().contains(properties.duration/60))
                Pair(properties.duration/60, PrivateTournamentDurationUnit.HOUR)
            else if ((1..28).toList().contains(properties.duration/60/24))
                Pair(properties.duration/60/24, PrivateTournamentDurationUnit.DAY)
            else {
                Pair(0, null)
            }
        }

    private fun getEditDate(date: Long): Pair<Long, Long> {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = date
        }

        // Subtracts only the hours and minutes, so the date part keeps its seconds and
        // milliseconds. The time part for 14:45 is 53,100,000, the form calculateTimestamp
        // expects.
        val hourInEpoch = calendar[Calendar.HOUR_OF_DAY]*1000L * 60 * 60
        val minuteInEpoch = calendar[Calendar.MINUTE]*1000L * 60
        return Pair(calendar.timeInMillis - (hourInEpoch + minuteInEpoch) , (hourInEpoch + minuteInEpoch))
    }

    private fun handleClickListener(fileView: FileAddedView) {
        fileView.setRemoveListener(object : FileAddedView.RemoveView {
            override fun onRemoveView(dealCount: Int, dealsId: Int, fileAddedView: FileAddedView) {
                // Removes the file's id and deal count, then reapplies the deal and recurrence
                // rules to the files that remain.
                listDealsImportId.remove(dealsId)
                fileViewList.remove(fileAddedView)
                dealImportDonneCount -= dealCount
                changeStateDealAndRecurrence()
            }
        })
    }
}
