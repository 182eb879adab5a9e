/*
 * Shows one chapter of a staged training course, lists its deals and drives a single action
 * button. onResume rebuilds every stage's chapters from the "FunBridgeLinPreferences" store, and
 * setData flattens the selected stage, or all stages, into linChaptersFinal, which chapterSelected
 * indexes. directAccessBtnSetTextForDonne writes the button text, and onClickBtn later parses that
 * same text to decide whether to open another chapter, an introduction, a practice tournament or a
 * game deal. Replies to Communicator requests reach onHandle through the parent's handler while
 * the fragment is resumed. A PLAY_LEARNING_TOURNAMENT reply starts the game using the dealIndex
 * that setLearningProgression recorded.
 */
package com.seldalin.funbridge.screens.training.lin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.game.andenginebased.GameActivityLIN
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.responses.SetLearningProgression
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.setFragmentResultListener
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.lin.DescriptionParser
import com.seldalin.funbridge.utils.lin.LINchapter
import com.seldalin.funbridge.utils.lin.LINdonne
import com.seldalin.funbridge.utils.lin.LinUtils
import com.seldalin.funbridge.viewutils.lin.LinCardListener
import com.seldalin.funbridge.viewutils.lin.LinCardView
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.text.NexaXBold
import java.util.Locale

class LinDetailFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener, LinCardListener {

    /**
     * One inner list per SB id, in order SB1..SBn, replaced on every onResume.
     */
    private var linChapters = listOf<List<LINchapter>>()
    /**
     * Chapters visible on this screen. When linStadeSelected is -1 this spans all stages, so
     * chapterSelected counts across stages.
     */
    private val linChaptersFinal = ArrayList<LINchapter>()

    private lateinit var subHeaderTv: NexaXBold
    private lateinit var linDonnesCv: LinCardView
    private var linBtnShadow: View? = null
    private var linBtnContainer: ConstraintLayout? = null
    private var linBtn: NexaBoldButton? = null
    private var linSubHeaderBtn: NexaBoldButton? = null
    /**
     * Position of the last deal passed to setLearningProgression within the current chapter's deal
     * list. onHandle reads it back to pick the deal for the game intent.
     */
    private var dealIndex = 0

    /**
     * -1 means no stage was chosen, and setData then concatenates all stages. Both values come
     * from the fragment arguments.
     */
    private var linStadeSelected = -1
    private var chapterSelected = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        global = inflater.inflate(R.layout.fragment_lin_detail, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setData needs chapterSelected to be a valid index into linChaptersFinal, so callers are
        // expected to supply the arguments.
        if (arguments != null) {
            linStadeSelected = requireArguments().getInt("linStadeSelected")
            chapterSelected = requireArguments().getInt("linChapterSelected")
        }
        initView()
        // Picks the first deal of the current chapter whose key contains "practicedeal"
        // (case-insensitive) and is not FINISHED, then requests its tournament. Nothing happens
        // when no deal matches.
        setFragmentResultListener("REQUEST_CODE_LIN_COMMENTED_BUTTON_CLICKED") { _,_ ->
            var practiceDealDonne: LINdonne? = null
            // The null check keeps the first match; the loop still visits every deal, but later
            // matches are ignored.
            linChaptersFinal[chapterSelected].listDonnes.forEach {
                if (practiceDealDonne == null && it.key.lowercase(Locale.getDefault()).contains("practicedeal")
                    && it.statut != LINdonne.LINstatut.FINISHED){
                    practiceDealDonne = it
                }
            }
            practiceDealDonne?.let {
                requestPlayLearningTournament(it)
                directAccessBtnSetTextForDonne()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This registration pairs with the unregister in onPause, so onHandle runs only for
        // messages handled while the fragment is resumed.
        parent.registerHandleListener(this)
        // Chapters are re-read on each resume, so progress saved to the preferences since the last
        // resume shows up in statuses and button text.
        linChapters = parseChapters(
            getSharedPreferences("FunBridgeLinPreferences", Context.MODE_PRIVATE),
            Utils.getLinSBCounts()
        )
        setData()
    }

    override fun onPause() {
        super.onPause()
        parent.unregisterHandleListener(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (view as ViewGroup?)?.let {
            // Re-inflates the layout in place inside the fragment's root view. initView then
            // reassigns the view fields, so setData writes to the new views.
            it.removeAllViewsInLayout()
            global = layoutInflater.inflate(R.layout.fragment_lin_detail, it, false)
            it.addView(global)

            initView()
            setData()
        }
    }

    override fun refreshParentState() {
        parent.run {
            // Only a MenusActivity parent gets its header configured; other parents are left
            // unchanged.
            if (this is MenusActivity) {
                setHome(true)
                setBackTextVisible(true)
                setHamburgerBlack(false)
                setHamburgerVisible(true)
                setBack(true)
                set_currentTab(SCREEN.LIN_DETAIL)
            }
        }
    }

    private fun initView() {
        subHeaderTv = global.findViewById(R.id.lin_detail_sub_header_tv)
        linDonnesCv = global.findViewById(R.id.lin_detail_cv)
        linBtnShadow = global.findViewById(R.id.lin_detail_btn_shadow)
        linBtnContainer = global.findViewById(R.id.lin_detail_btn_container)
        linBtn = global.findViewById(R.id.lin_detail_btn)
        linSubHeaderBtn = global.findViewById(R.id.lin_detail_sub_header_btn)
        // Both buttons share one handler, which reads linBtn's text whenever that view exists.
        linBtn?.setOnClickListener { onClickBtn() }
        linSubHeaderBtn?.setOnClickListener { onClickBtn() }
    }

    private fun setData() {
        linChaptersFinal.clear()

        // For example, linStadeSelected 1 copies only linChapters[1]. With -1, stages are appended
        // in order, so chapter indexes run on from one stage into the next.
        if (linStadeSelected != -1) linChaptersFinal.addAll(linChapters[linStadeSelected])
        else {
            linChapters.forEach {
                linChaptersFinal.addAll(it)
            }
        }

        // Header shape: chapter label, chapter number, " : ", then the formatted theme.
        subHeaderTv.text = getString(R.string.lin_chapitre) + " " + linChaptersFinal[chapterSelected].getChapterNumber() + " : " + Utils.formatStringLinChapterTheme(linChaptersFinal[chapterSelected].theme)
        linDonnesCv.setData(linChaptersFinal, this, chapterSelected)
        directAccessBtnSetTextForDonne()
    }

    // The button text holds either a chapter to go to, or a deal name after ':'
    private fun onClickBtn(){
        // linSubHeaderBtn is used only when linBtn was not found in the layout.
        val btn = linBtn ?: linSubHeaderBtn!!
        // Removes every non-digit, so a text whose only digits are "1" and "2" yields "12". This
        // is a single number only when the text holds exactly one.
        val chapterNumber = btn.text.replace("[^0-9]".toRegex(), "")
        // A go-to-chapter text is recognised by the goToChapter format string, with "%s" removed,
        // appearing in the button text.
        if (btn.text.contains(getString(R.string.goToChapter).replace("%s".toRegex(), ""))) {
            // Runs on the parent's handler after the click: leaves this screen, then opens the
            // same screen for the target chapter. The number shown is one-based, hence the -1 to
            // get the index.
            parent.handler.post {
                parent.onBackPressed(true)
                val screen = SCREEN.LIN_DETAIL
                val bundle = Bundle()
                bundle.putInt("linStadeSelected", linStadeSelected)
                bundle.putInt("linChapterSelected", chapterNumber.toInt() - 1)
                parent.switchContent(screen, bundle)
            }
        } else {
            // Deal branch: each deal of the current chapter is compared against the text after the
            // first ':'.
            linChaptersFinal[chapterSelected].listDonnes.forEach {
                val splitButton = btn.text.split(":")
                // Trailing empty pieces are dropped. For example, "Resume:Deal 2:" splits into
                // ["Resume", "Deal 2", ""] and keeps the first two.
                val stringButton = splitButton.take(splitButton.indexOfLast { it.isNotEmpty() }+1).toTypedArray()

                if (stringButton.size > 1) {
                    // The deal name must equal the second piece with leading and trailing
                    // whitespace and control characters trimmed.
                    if (stringButton[1]?.let { donneName -> it.name == donneName.trim { c -> c <= ' ' } } == true) {
                        // Keys are compared here for exact equality after lowercasing, while
                        // onClickDonne checks whether a key contains the text.
                        if (it.key.lowercase(Locale.getDefault()) == "introduction") {
                            launchIntroduction(it)
                        } else if (it.key.lowercase(Locale.getDefault()) == "practicedeal") {
                            requestPlayLearningTournament(it)
                        } else {
                            // A plain deal launches only when the digits of the whole button text
                            // equal the digits of the deal's name.
                            if (chapterNumber.isNotEmpty() && chapterNumber == it.name.replace("[^0-9]".toRegex(), "")
                            ) {
                                manageClickOnDeal(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns an empty list when linPrefs is null, and also when sbCount is 0 or less, since the
     * range 1..sbCount is then empty.
     */
    private fun parseChapters(
        linPrefs: SharedPreferences?,
        sbCount: Int
    ): List<List<LINchapter>> {
        val listofchapters: MutableList<List<LINchapter>> = ArrayList()
        linPrefs?.let {
            for (i in 1..sbCount) {
                val SBID = "SB$i"
                val listChapters: List<LINchapter> = parseSB(SBID, it)
                listofchapters.add(listChapters)
            }
        }
        return listofchapters
    }

    private fun parseSB(
        SBID: String,
        linPrefs: SharedPreferences
    ): List<LINchapter> {
        val returnList: MutableList<LINchapter> = ArrayList()
        // Chapter names and themes come from DescriptionParser, using the language code in the
        // lin_lang string resource.
        val chaptersName = DescriptionParser.getChapters(context, getString(R.string.lin_lang), SBID)
        for (chapterName in chaptersName) {
            val chapter = LINchapter()
            chapter.name = chapterName
            chapter.theme =
                DescriptionParser.getTheme(context, getString(R.string.lin_lang), SBID, chapter.name)
            chapter.listDonnes = parseListDonnes(SBID, chapterName, linPrefs)
            returnList.add(chapter)
        }
        return returnList
    }

    private fun parseListDonnes(
        SBID: String,
        chapJson: String,
        linPrefs: SharedPreferences
    ): List<LINdonne> {
        return LinUtils.parseListDonnes(context, SBID, chapJson, linPrefs)
    }

    /**
     * Chooses the button text by priority. First comes the first ON_GOING deal of the current
     * chapter (resume), then the first NONE deal (play), then the first chapter in
     * linChaptersFinal whose status is NONE or ON_GOING (go to chapter).
     */
    private fun directAccessBtnSetTextForDonne() {
        linBtnShadow?.show()
        linBtnContainer?.show()
        linSubHeaderBtn?.show()

        // These flags make only the first match in each pass write the text.
        var onGoingExist = false
        var noneExist = false

        linChaptersFinal[chapterSelected].listDonnes.forEach {
            if (it.statut == LINdonne.LINstatut.ON_GOING && !onGoingExist) {
                linBtn?.text = getString(R.string.resumeLinDeal, it.name)
                linSubHeaderBtn?.text = getString(R.string.resumeLinDeal, it.name)
                onGoingExist = true
            }
        }

        if (!onGoingExist) {
            linChaptersFinal[chapterSelected].listDonnes.forEach {
                if (it.statut == LINdonne.LINstatut.NONE && !noneExist) {
                    linBtn?.text = getString(R.string.playLinDeal, it.name)
                    linSubHeaderBtn?.text = getString(R.string.playLinDeal, it.name)
                    noneExist = true
                }
            }
        }

        // Each non-matching chapter before the first match hides the buttons, and the match shows
        // them again and returns. When no chapter matches, the buttons stay hidden and linBtn's
        // text is cleared.
        if (!noneExist && !onGoingExist) {
            linChaptersFinal.forEach { nextChapter ->
                if (nextChapter.getChapterStatut() == LINdonne.LINstatut.NONE || nextChapter.getChapterStatut() == LINdonne.LINstatut.ON_GOING) {
                    linBtn?.text = getString(R.string.goToChapter, nextChapter.getChapterNumber())
                    linSubHeaderBtn?.text = getString(R.string.goToChapter, nextChapter.getChapterNumber())
                    linBtnShadow?.show()
                    linBtnContainer?.show()
                    linSubHeaderBtn?.show()
                    return
                }

                else {
                    linBtn?.text = ""
                    linBtnShadow?.hide()
                    linBtnContainer?.hide()
                    linSubHeaderBtn?.hide()
                }
            }
        }
    }

    private fun launchIntroduction(donne: LINdonne) {
        val linPrefs = requireContext().getSharedPreferences(
            "FunBridgeLinPreferences",
            Context.MODE_PRIVATE
        )
        // The deal is marked seen in the preferences and FINISHED in memory before the button is
        // refreshed. This way the button text passed to the introduction screen already names the
        // next step.
        val edit = linPrefs.edit()
        edit.putBoolean(donne.getPreferenceKey(), true)
        edit.apply()
        donne.statut = LINdonne.LINstatut.FINISHED
        // introduction=true forces status_ordinal to 2 in the request.
        setLearningProgression(donne, true)
        directAccessBtnSetTextForDonne()
        val bundle = Bundle()
        bundle.putSerializable("linDonne", donne)
        bundle.putString("args_lin_button", (linBtn?:linSubHeaderBtn!!).text.toString())
        parent.switchContent(SCREEN.LIN_INTRODUCTION, bundle)
    }

    private fun setLearningProgression(donne: LINdonne, introduction: Boolean) {
        // List.indexOf uses LINdonne equality and returns -1 when the deal is not in the current
        // chapter.
        dealIndex = linChaptersFinal[chapterSelected].listDonnes.indexOf(donne)
        val extras = Bundle()
        extras.putString("sessionId", CurrentSession.getSessionID())
        extras.putString("sb_id", donne.SBx)
        // Leading '0' characters are stripped from the chapter, e.g. "03" becomes "3".
        extras.putString("chapterID", donne.chapter.replace("^0+".toRegex(), ""))
        extras.putInt("dealID", dealIndex)
        // Sends 2 when the deal's status ordinal is 2 or for an introduction, otherwise 1.
        extras.putInt(
            "status_ordinal",
            if (donne.statut.ordinal == 2 || introduction) 2 else 1
        )
        // The reply is posted to parent.handler as SET_LEARNING_PROGRESSION, which onHandle takes
        // no action on.
        Communicator(
            false,
            extras,
            parent.handler,
            URL.Url.SETLEARNINGPROGRESSION,
            INTERNAL_MESSAGES.SET_LEARNING_PROGRESSION,
            activity as Context?,
            object : TypeReference<FbResponse<SetLearningProgression>>() {}).start()
    }


    private fun requestPlayLearningTournament(donne: LINdonne) {
        val linPrefs = requireContext().getSharedPreferences(
            "FunBridgeLinPreferences",
            Context.MODE_PRIVATE
        )
        val edit = linPrefs.edit()
        edit.putBoolean(donne.getPreferenceKey(), true)
        edit.apply()
        // The splash shown here is hidden by onHandle when the PLAY_LEARNING_TOURNAMENT reply
        // arrives.
        splashON()
        // Leading zeros are stripped from the chapter, so SBx "SB2", chapter "03" and donneType
        // "X" give "SB2-3-X".
        val chapterID = donne.SBx + "-" + donne.chapter.replace("^0+".toRegex(), "") + "-" + donne.donneType
        val extras = Bundle()
        extras.putString("sessionId", CurrentSession.getSessionID())
        extras.putString("chapterID", chapterID)
        extras.putInt("conventionProfil", 4)
        extras.putInt("cardsConventionProfil", 1)
        Communicator(
            false,
            extras,
            parent.handler,
            URL.Url.PLAYLEARNINGTOURNAMENT,
            INTERNAL_MESSAGES.PLAY_LEARNING_TOURNAMENT,
            activity as Context?,
            object : TypeReference<FbResponse<PlayTournamentResponse>>() {}).start()
        // Sets dealIndex to this deal's position; onHandle later reads it to choose the deal sent
        // to the game.
        setLearningProgression(donne, false)
    }

    /**
     * If a saved step exists and the deal's preference flag is not set, the user chooses between
     * restart and resume. Otherwise the game starts directly.
     */
    private fun manageClickOnDeal(donne: LINdonne) {
        val sharedPreferences = getSharedPreferences(
            "FunBridgeLinPreferences",
            Context.MODE_PRIVATE
        )
        setLearningProgression(donne, false)
        val intent = Intent(context, GameActivityLIN::class.java)
        intent.putExtra("linDonne", donne)
        // A null preferences object counts as step 0, so the game starts without the dialog.
        val step = sharedPreferences?.getInt(donne.getPreferenceKeyStep(), 0) ?: 0
        // For example, step 3 with the flag false shows the dialog, while step 3 with the flag
        // true starts the game without a step.
        if (step != 0 && sharedPreferences?.getBoolean(donne.getPreferenceKey(), false) != true) {
            Utils.nativePopupDialog(
                activity as Activity?,
                getString(R.string.restartDealMessage),
                null,
                getString(R.string.restartDeal),
                { startActivityForResult(intent, 42) },
                getString(R.string.resumeInitiation),
                {
                    // Only the resume choice passes the saved step; the restart choice launches
                    // the game without it.
                    intent.putExtra("linDonneStep", step)
                    startActivityForResult(intent, 42)
                },
                false
            )
        } else startActivityForResult(intent, 42)
    }

    override fun onClickDonne(liNdonne: LINdonne) {
        splashON()
        // Routes by key: "Introduction" matches by case-sensitive contains, practice deals by
        // case-insensitive contains, and everything else opens as a game deal.
        if (liNdonne.key.contains("Introduction")) launchIntroduction(liNdonne)
        else if (liNdonne.key.lowercase(Locale.getDefault()).contains("practicedeal")) requestPlayLearningTournament(liNdonne)
        else manageClickOnDeal(liNdonne)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result code 124 (42 + 82) re-runs the button action with its current text, then
        // refreshes the text. The request code is not checked.
        if (resultCode == 42 + 82) {
            onClickBtn()
            directAccessBtnSetTextForDonne()
        }
    }

    override fun onHandle(msg: Message) {
        // msg.what is used as an ordinal of INTERNAL_MESSAGES; a value outside the enum's range
        // throws.
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.PLAY_LEARNING_TOURNAMENT -> {
                splashOFF()
                val playTournamentResponse: PlayTournamentResponse? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) msg.data.getSerializable("RSP", PlayTournamentResponse::class.java)
                    else msg.data.getSerializable("RSP") as? PlayTournamentResponse
                playTournamentResponse?.let {
                    // No game starts when the reply has no tableTournament.
                    if (it.tableTournament != null) {
                        val intent = Utils.getIntentForGameActivity(activity)
                        intent.putExtra("tableTournament", it.tableTournament)
                        intent.putExtra("isFromResults", false)
                        intent.putExtra("isFromArchives", false)
                        intent.putExtra("dealIndex", dealIndex)
                        // Uses the deal at dealIndex, as recorded by the most recent
                        // setLearningProgression call.
                        intent.putExtra("linDonne", linChaptersFinal[chapterSelected].listDonnes[dealIndex])
                        intent.putExtra("linStadeSelected", linStadeSelected)
                        intent.putExtra("linChapterSelected", chapterSelected)
                        startActivityForResult(intent, 42)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Chapter taps from the card view are ignored on this screen.
     */
    override fun onClickChapter(position: Int, fromChapterParent: Boolean) {
    }

}
