/*
 * Runs a screen that creates a team from a name and a description, or, when the "allowToEdit"
 * argument is set, edits only the description of the team held in CacheTeamSummary under key 12L.
 * Two text watchers mirror the fields into privateTourName and privateTourPresentation, recolour
 * each field's border and hint, and dim the button while input is invalid. A button press
 * validates again, then starts a Communicator request whose reply comes back through the parent
 * activity's handler to onHandle. onHandle receives replies only between onResume and onPause.
 * After a create it refreshes the team summary, and it leaves the screen once that summary holds a
 * team or once an update has been answered.
 */
package com.seldalin.funbridge.screens.tournaments.teams

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheTeamSummary
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.CreateTeamResponse
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetEventsResponse
import com.seldalin.funbridge.responses.GetTeamSummaryResponse
import com.seldalin.funbridge.responses.UpdateTeamResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.HeaderView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton

class TeamTournamentCreateFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener {

    private lateinit var header: HeaderView
    private lateinit var teamNameTil: TextInputLayout
    private lateinit var teamNameTiet: TextInputEditText
    private lateinit var teamNameInfoTv: NexaBold
    private lateinit var teamPresentationTil: TextInputLayout
    private lateinit var teamPresentationTiet: TextInputEditText
    private lateinit var teamPresentationInfoTv: NexaBold
    private lateinit var createBtn: NexaBoldButton

    /**
     * Last non-blank text of each field, or null when the field is blank; these outlive a
     * configuration change, so initScreenState can write them back into freshly inflated fields.
     */
    private var privateTourName: String? = null
    private var privateTourPresentation: String? = null

    private var allowToEdit = false /* true to edit the description of an existing team instead of creating one */
    /**
     * True only while initScreenState runs, so that watchers fired by its own setText calls do not
     * call selectName again.
     */
    private var initializeInProgress = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // global is inherited and is replaced again in onConfigurationChanged, so view lookups
        // must always go through initView afterwards.
        global = inflater.inflate(R.layout.fragment_team_tournament_create, container, false)

        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments the screen stays in create mode.
        if(arguments != null){
            allowToEdit = requireArguments().getBoolean("allowToEdit", false)
        }
        initView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the layout in place instead of recreating the fragment; initView looks up the
        // new views and attaches new watchers, and the kept privateTourName and
        // privateTourPresentation refill the new fields.
        val parent = view as ViewGroup?
        parent?.let {
            parent.removeAllViewsInLayout()
            global = layoutInflater.inflate(R.layout.fragment_team_tournament_create, parent, false)
            parent.addView(global)

            initView()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration is paired with onPause, so replies that arrive while the fragment is paused
        // are not handled here.
        parent.registerHandleListener(this)
    }

    override fun onPause() {
        super.onPause()
        parent.unregisterHandleListener(this)
        hideKeyboard()
    }

    /**
     * Sets back, home and hamburger state on the host only when it is a MenusActivity; any other
     * host is left as it is.
     */
    override fun refreshParentState() {
        if(parent is MenusActivity) {
            val p = parent as MenusActivity
            p.setBackTextVisible(true)
            p.setHamburgerVisible(true)
            p.setBack(true)
            p.setHamburgerBlack(false)
            p.setHome(true)
            p.set_currentTab(SCREEN.EQUIPES_CREER_EQUIPE)
        }
    }

    private fun initView(){
        header = global.findViewById(R.id.team_tournament_create_header)
        teamNameTil = global.findViewById(R.id.team_tournament_create_team_name_til)
        teamNameTiet = global.findViewById(R.id.team_tournament_create_team_name_tiet)
        teamNameInfoTv = global.findViewById(R.id.team_tournament_create_team_name_info_tv)
        teamPresentationTil = global.findViewById(R.id.team_tournament_create_team_presentation_til)
        teamPresentationTiet = global.findViewById(R.id.team_tournament_create_team_presentation_tiet)
        teamPresentationInfoTv = global.findViewById(R.id.team_tournament_create_team_presentation_info_tv)
        createBtn = global.findViewById(R.id.team_tournament_create_team_create_btn)

        // The button is only dimmed, never disabled, so btnValiderPressed must check the input
        // itself.
        createBtn.setOnClickListener { btnValiderPressed() }

        initScreenState()
    }

    private fun initScreenState(){
        // Order matters: the flag must be true before selectName and selectPresentation call
        // setText below, and false only after both watchers are attached.
        initializeInProgress = true

        header.setTitle(getString(if(allowToEdit) R.string.editTeamDescription else R.string.createTeam))

        createBtn.text = getString(if(allowToEdit) R.string.Save else R.string.Create)

        // In edit mode the name comes from the cached team and the field is disabled, so no name
        // watcher is attached; checkEnableBtn then accepts any name text.
        if(allowToEdit){
            privateTourName = CacheTeamSummary.get(12L).team.name
            teamNameTil.isEnabled = false
            teamNameTil.setBackgroundResource(R.drawable.rectangle_neutral50_stroke_neutral200_8_rounded)
            teamNameTiet.setTextColor(ContextCompat.getColor(requireContext(), R.color.neutral500))
        }
        else {
            teamNameTiet.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // During init the text came from selectName, so calling it again would repeat
                    // the setText.
                    if (!initializeInProgress) {
                        selectName(s.toString())
                    }

                    // Colouring is skipped while the name is blank, so clearing the field keeps
                    // the last border colour; "Bridge!" turns red and shows a popup for "!".
                    privateTourName?.let {
                        val isFormatValid = isTeamNameFormatIsValid(s.toString(), true)
                        teamNameTil.setBackgroundResource(if (isFormatValid) R.drawable.rectangle_white_stroke_neutral200_8_rounded else R.drawable.rectangle_white_stroke_red500_8_rounded)
                        teamNameInfoTv.setTextColor(
                            ContextCompat.getColor(requireContext(), if (isFormatValid) R.color.neutral400 else R.color.red500)
                        )
                    }

                    checkEnableBtn()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit
            })
        }
        // With a null privateTourName this clears the field; after a configuration change it
        // restores the typed name, which fires the watcher once with the flag still set.
        selectName(privateTourName)
        teamNameInfoTv.visibility = if(allowToEdit) View.INVISIBLE else View.VISIBLE
        teamNameInfoTv.text = getString(R.string.stringSizeFormat, "3", "35")

        // Only edit mode seeds the description from the cache; in create mode it stays null on
        // first display, or keeps the typed value after a rebuild.
        if(allowToEdit){
            privateTourPresentation = CacheTeamSummary.get(12L).team.description
        }
        // Attached in both modes, since the description is editable whether a team is being
        // created or edited.
        teamPresentationTiet.addTextChangedListener( object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!initializeInProgress) {
                    selectPresentation(s.toString())
                }

                privateTourPresentation?.let{
                    val isFormatValid = isValidTeamDescr(s.toString())
                    teamPresentationTil.setBackgroundResource( if(isFormatValid) R.drawable.rectangle_white_stroke_neutral200_8_rounded else R.drawable.rectangle_white_stroke_red500_8_rounded)
                    teamPresentationInfoTv.setTextColor(
                        ContextCompat.getColor(requireContext(), if(isFormatValid) R.color.neutral400 else R.color.red500)
                    )
                }

                checkEnableBtn()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        selectPresentation(privateTourPresentation)
        teamPresentationInfoTv.text = getString(R.string.stringSizeFormat, "3", "200")

        initializeInProgress = false
    }

    /**
     * Stores blank input as null; it writes into the field only during init, because writing while
     * the user types would fire the watcher again.
     */
    private fun selectName(teamName: String?){
        if(teamName.isNullOrBlank()){
            privateTourName = null
            if(initializeInProgress) {
                teamNameTiet.setText(null)
            }
        }
        else {
            privateTourName = teamName
            if(initializeInProgress) {
                teamNameTiet.setText(teamName)
            }
        }
    }

    private fun selectPresentation(teamDescr: String?){
        if(teamDescr.isNullOrBlank()){
            privateTourPresentation = null
            if(initializeInProgress){
                teamPresentationTiet.setText(null)
            }
        }
        else {
            privateTourPresentation = teamDescr
            if(initializeInProgress){
                teamPresentationTiet.setText(teamDescr)
            }
        }
    }

    /**
     * Each character must be a letter, digit, space character, apostrophe, hyphen, underscore or
     * ampersand; "AB" passes the character scan but fails the length range of 3 to 32.
     */
    private fun isTeamNameFormatIsValid(teamName: CharSequence, makePopUpOnInvalidChar: Boolean): Boolean {
        for(char in teamName){
            if(!char.isLetterOrDigit()
                && !Character.isSpaceChar(char)
                && char != '\''
                && char != '-'
                && char != '_'
                && char != '&' ) {
                if(makePopUpOnInvalidChar){
                    // Posted to the root view so the popup opens after the current text change
                    // completes; it is raised only when the caller asks for it.
                    global.post { Utils.popupInfo(activity as Activity?, "" + char, getString(R.string.characternotallowed)) }
                }
                return false
            }
        }
        // Reached only when every character is allowed; an empty name fails here.
        return teamName.length in 3..32
    }

    /**
     * Counts characters, including spaces, so a description of three spaces passes.
     */
    private fun isValidTeamDescr(teamDescr: String) = teamDescr.length in 3..200

    private fun checkEnableBtn() {
        // The name counts as valid in edit mode whatever it contains; in create mode it must pass
        // the format check, without any popup.
        val nameOk = !(!isTeamNameFormatIsValid(teamNameTiet.editableText.toString(), false) && !allowToEdit)
        val presentationOk = isValidTeamDescr(teamPresentationTiet.editableText.toString())

        val isValid = nameOk && presentationOk

        // Only the opacity signals validity; 0.5 marks a form that btnValiderPressed will reject.
        createBtn.alpha = if(isValid) 1.0f else 0.5f
    }

    private fun hideKeyboard(){
        // Both fields are released, since either one may hold focus.
        val inputManager = parent.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(teamNameTiet.windowToken, 0)
        inputManager.hideSoftInputFromWindow(teamPresentationTiet.windowToken, 0)
    }

    private fun shakeView(view: View){
        view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.shake))
    }

    /**
     * Checks the name, then the description, and shakes only the first failing field, so a bad
     * description is not shown while the name is wrong.
     */
    private fun btnValiderPressed() {
        val teamName = teamNameTiet.editableText.toString()
        if(!isTeamNameFormatIsValid(teamName, false) && !allowToEdit) {
            shakeView(teamNameTil)
            return
        }
        val teamDescription = teamPresentationTiet.editableText.toString()
        if(!isValidTeamDescr(teamDescription)) {
            shakeView(teamPresentationTil)
            return
        }

        if(allowToEdit){
            // An unchanged description sends no request and just navigates back, posted so it runs
            // after the click handling ends.
            if(teamDescription == CacheTeamSummary.get(12L).team.description) {
                global.post {
                    val par = parent
                    par?.onBackPressed()
                }
            }
            else {
                modifierTeamDescription(teamDescription)
            }
        }
        else {
            lancerRequeteCreateTeam(teamName, teamDescription)
        }
    }

    private fun lancerRequeteCreateTeam(teamName: String, teamDescription: String) {
        // The splash stays up until onHandle receives CREATE_TEAM and calls splashOFF.
        splashON()
        val b = Bundle()
        b.putString("sessionId", CurrentSession.getSessionID())
        b.putString("name", teamName)
        b.putString("description", teamDescription)
        // The team name and description go in the request bundle together with the session id; the
        // reply is posted to the parent handler as CREATE_TEAM.
        val com = Communicator(false, b, parent.handler, URL.Url.CREATETEAM, INTERNAL_MESSAGES.CREATE_TEAM, activity as Context?,
            object : TypeReference<FbResponse<CreateTeamResponse>?>(){})
        com.start()
    }

    private fun modifierTeamDescription(descr: String) {
        splashON()
        val param = Bundle()
        param.putString("sessionId", CurrentSession.getSessionID())
        param.putString("description", descr)

        // Only the description is sent, with the session id, because the name cannot be changed in
        // edit mode.
        val com = Communicator(false, param, parent.handler, URL.Url.UPDATETEAM, INTERNAL_MESSAGES.UPDATE_TEAM, activity as Context?,
            object : TypeReference<FbResponse<UpdateTeamResponse>?>(){})
        com.start()
    }

    private fun requeterGetTeamSummary() {
        // Requests only when the cache is flagged stale or was last refreshed more than 10,000 ms
        // ago; for example, a refresh 4 seconds ago with no flag sends nothing and keeps the
        // splash off.
        if (CacheTeamSummary.hasToRefresh(12L) || System.currentTimeMillis()-CacheTeamSummary.lastRefresh(12L)>1000*10) {
            splashON()
            val param = Bundle()
            param.putString("sessionId", CurrentSession.getSessionID())

            val com = Communicator(false, param, parent.handler, URL.Url.GETTEAMSUMMARY, INTERNAL_MESSAGES.GET_TEAM_SUMMARY, activity as Context?,
                object : TypeReference<FbResponse<GetTeamSummaryResponse>?>(){})
            com.start()
        }
    }

    override fun onHandle(msg: Message) {
        // msg.what is taken as the ordinal of INTERNAL_MESSAGES, so it must be a value the
        // Communicator set from that enum.
        val message = INTERNAL_MESSAGES.values()[msg.what]
        when (message) {
            INTERNAL_MESSAGES.CREATE_TEAM -> {
                val b = msg.data
                val prop = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    b.getSerializable("RSP", CreateTeamResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    b.getSerializable("RSP")
                }
                if(prop is CreateTeamResponse) {
                    val rep = prop
                    // Success and failure both fall through to the summary refresh below; a
                    // failure also shows the error popup first.
                    if(rep.result) {
                        log("EQUIPE CREEE")
                    }
                    else {
                        log("ERREUR LORS DE LA CREATION D'EQUIPE")
                        Utils.popupInfo(activity as Activity?, getString(R.string.errorHasOccured))
                    }

                    hideKeyboard()

                    // Marking the cache stale first makes requeterGetTeamSummary always send, so
                    // its splashON follows the splashOFF below and the screen stays covered until
                    // GET_TEAM_SUMMARY arrives.
                    handler.post {
                        CacheTeamSummary.setHasToRefresh(12L)
                        requeterGetTeamSummary()
                    }
                }
                splashOFF()
            }
            INTERNAL_MESSAGES.UPDATE_TEAM -> {
                val b = msg.data
                val prop = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    b.getSerializable("RSP", UpdateTeamResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    b.getSerializable("RSP")
                }
                // On success the cached team gets the value stored under "description" in the
                // message data; on failure the cache is flagged stale so a later summary request
                // reloads it.
                if(prop is UpdateTeamResponse && prop.result) {
                    CacheTeamSummary.get(12L).team.description = msg.data.getString("description")
                }
                else {
                    Utils.popupInfo(activity as Activity?, getString(R.string.errorHasOccured))
                    CacheTeamSummary.setHasToRefresh(12L)
                }
                splashOFF()

                // Navigates back whether the update succeeded or failed.
                global.post {
                    val par = parent
                    par?.onBackPressed()
                }
            }
            INTERNAL_MESSAGES.GET_EVENTS -> {
                val b = msg.data
                val prop = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    b.getSerializable("RSP", GetEventsResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    b.getSerializable("RSP") as? GetEventsResponse
                }
                val rep = prop!!
                // An event counts when any of its fields has name CATEGORY and value TEAM,
                // compared without case; each such field flags the cache and may request a
                // summary.
                if(rep.listEvent != null && rep.listEvent.isNotEmpty()) {
                    for(ev in rep.listEvent) {
                        // Scanning stops at the first event that has no fields, so later events in
                        // the list are not examined.
                        if (ev.fields==null)
                            break
                        for(f in ev.fields) {
                            if (f.name.equals("CATEGORY", ignoreCase = true) &&
                                f.value.equals("TEAM", ignoreCase = true)) {
                                CacheTeamSummary.setHasToRefresh(12L)
                                requeterGetTeamSummary()
                            }
                        }
                    }
                }
            }
            INTERNAL_MESSAGES.GET_TEAM_SUMMARY ->  {
                val b = msg.data
                val prop = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    b.getSerializable("RSP", GetTeamSummaryResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    b.getSerializable("RSP")
                }
                // The splash is hidden before the reply is checked, so a reply of another type
                // still removes it.
                splashOFF()
                if(prop is GetTeamSummaryResponse) {
                    val rep = prop
                    // The cache under key 12L is replaced by this reply, which also resets the
                    // timing read by requeterGetTeamSummary.
                    CacheTeamSummary.refresh(rep, 12L)

                    // A summary holding a team ends the screen, which is how a successful create
                    // leads back; a null team keeps the form open.
                    if(rep.team != null) {
                        global.post {
                            parent.onBackPressed()
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
