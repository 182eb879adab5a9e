/*
 * Shows the LIN training home as a list of chapter cards, either every chapter from all SB groups
 * or only the chapters of one group. Each onResume rebuilds the chapter data from the LIN
 * preferences through DescriptionParser and LinUtils. initData then sets the header, sub-header
 * and card list to the mode carried in the fragment arguments. A direct-access button names the
 * first chapter in progress, or else the first unstarted one, and its click reads that number back
 * out of the label. initView must run before initData, because initData touches lateinit views.
 */
package com.seldalin.funbridge.screens.training.lin

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.seldalin.funbridge.R
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.lin.DescriptionParser
import com.seldalin.funbridge.utils.lin.LINchapter
import com.seldalin.funbridge.utils.lin.LINdonne
import com.seldalin.funbridge.utils.lin.LinUtils
import com.seldalin.funbridge.viewutils.HeaderView
import com.seldalin.funbridge.viewutils.lin.LinCardListener
import com.seldalin.funbridge.viewutils.lin.LinCardView
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.text.NexaXBold

class LinHomeFragment : FunBridgeFragment(), LinCardListener {
    private lateinit var linHeader: HeaderView
    private lateinit var linSubHeader: ConstraintLayout
    private lateinit var linSubHeaderWithIcon: ConstraintLayout
    private lateinit var linSubHeaderIcon : ImageView
    private lateinit var linSubHeaderText : NexaXBold
    private lateinit var linChapterCv: LinCardView
    /**
     * The button views below are nullable, so the layout may omit any of them; every use goes
     * through a safe call.
     */
    private var linBtnShadow: View? = null
    private var linBtnContainer: ConstraintLayout? = null
    private var linBtn: NexaBoldButton? = null
    private var linSubHeaderBtn: NexaBoldButton? = null
    private var linSubHeaderWithIconBtn : NexaBoldButton? = null

    /**
     * Outer list has one entry per SB group, in SB1, SB2… order; inner lists hold that group's
     * chapters.
     */
    private var linChapters: List<List<LINchapter>> = listOf()
    private val linChaptersFinal = ArrayList<LINchapter>()
    /**
     * True when this screen was opened for a single group by a card click; this switches header,
     * sub-header and chapter filtering.
     */
    private var linFromChapterParent = false
    /**
     * Zero-based group index, or -1 when none was chosen.
     */
    private var chapterSelected = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        global = inflater.inflate(R.layout.fragment_lin_home, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0 when the key is missing, so arguments without
        // "linChapterSelected" select group 0 rather than keep -1.
        if(arguments!=null) {
            linFromChapterParent = requireArguments().getBoolean("linFromChapterParent")
            chapterSelected = requireArguments().getInt("linChapterSelected")
        }
        initView()

        // Set the newLIN flag
        getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)?.let it1@{ editorPrefs ->
            editorPrefs.edit()?.let editLabel@ { editor ->
                editor.putBoolean("newLIN", true)
                editor.apply()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reparsed on every resume so that progress saved on the detail screen appears when the
        // user comes back.
        linChapters = parseChapters(getSharedPreferences("FunBridgeLinPreferences", Context.MODE_PRIVATE), Utils.getLinSBCounts())
        initData()
    }

    /**
     * Re-inflates the layout in place and rebinds views, reusing linChapters from the last
     * onResume without reparsing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val parent = view as ViewGroup?
        if (parent != null) {
            parent.removeAllViewsInLayout()
            global = layoutInflater.inflate(R.layout.fragment_lin_home, parent, false)
            parent.addView(global)
            initView()
            initData()
        }
    }

    /**
     * Configures the MenusActivity toolbar for the LIN tab; other parents are left unchanged.
     */
    override fun refreshParentState() {
        if(parent is MenusActivity) {
            val activity = parent as MenusActivity
            activity.setHome(true)
            activity.setBackTextVisible(true)
            activity.setHamburgerBlack(false)
            activity.setHamburgerVisible(true)
            activity.setBack(true)
            activity.set_currentTab(SCREEN.LIN)
        }
    }

    private fun initView() {
        linHeader = global.findViewById(R.id.lin_header)
        linSubHeader = global.findViewById(R.id.lin_sub_header_container)
        linSubHeaderWithIcon = global.findViewById(R.id.lin_sub_header_container_with_icon)
        linSubHeaderIcon = global.findViewById(R.id.lin_sub_header_with_icon_iv)
        linSubHeaderText = global.findViewById(R.id.lin_sub_header_with_icon_tv)
        linChapterCv = global.findViewById(R.id.lin_home_cv)
        linBtnShadow = global.findViewById(R.id.lin_home_btn_shadow)
        linBtnContainer = global.findViewById(R.id.lin_home_btn_container)
        linBtn = global.findViewById(R.id.lin_home_btn)
        linSubHeaderBtn=global.findViewById(R.id.lin_sub_header_btn)
        linSubHeaderWithIconBtn= global.findViewById(R.id.lin_sub_header_with_icon_btn)
        // The three direct-access buttons share one rule: keep only the digits of the label and
        // convert to a zero-based index, so "Resume chapter 3" gives "3" and then index 2. A label
        // without digits does nothing.
        linBtn?.setOnClickListener {
            linBtn!!.text.let {
                val chapterNumber = it.replace(Regex("[^0-9]"), "")
                if(chapterNumber.isNotEmpty()) {
                    onClickChapter(chapterNumber.toInt() - 1)
                }
            }
        }
        linSubHeaderBtn?.setOnClickListener {
            linSubHeaderBtn!!.text.let {
                val chapterNumber = it.replace(Regex("[^0-9]"), "")
                if(chapterNumber.isNotEmpty()) {
                    onClickChapter(chapterNumber.toInt() - 1)
                }
            }
        }
        linSubHeaderWithIconBtn?.setOnClickListener {
            linSubHeaderWithIconBtn!!.text.let {
                val chapterNumber = it.replace(Regex("[^0-9]"), "")
                if(chapterNumber.isNotEmpty()) {
                    onClickChapter(chapterNumber.toInt() - 1)
                }
            }
        }
    }

    private fun initData() {
        val headerChapterHeight = resources.getDimension(R.dimen.dp60).toInt()
        val headerNormalHeight = resources.getDimension(R.dimen.header_height).toInt()

        // The card view gets this flag, while the direct-access buttons get its inverse. With two
        // or more groups in the all-groups view, the buttons stay hidden. In single-group mode, or
        // with at most one group, they may show.
        val canShowBtn = linChapters.size>1 && !linFromChapterParent

        linHeader.layoutParams=linHeader.layoutParams.also { lp -> lp.height= if (linFromChapterParent) headerChapterHeight else headerNormalHeight  }
        if (!linFromChapterParent) {
            linHeader.setTitle(getString(R.string.learnBridge))
            linHeader.setIcon(R.drawable.hat)
        }

        linSubHeader.visibility = if (linFromChapterParent) View.GONE else View.VISIBLE
        linSubHeaderWithIcon.visibility = if (linFromChapterParent) View.VISIBLE else View.GONE

        // Maps group index to a book icon: 1→2, 2→3, 3→4; both 0 and -1 fall to book 1.
        linSubHeaderIcon.setImageResource(
            when(chapterSelected){
                1 -> R.drawable.picto_book_2
                2 -> R.drawable.picto_book_3
                3 -> R.drawable.picto_book_4
                else -> R.drawable.picto_book_1
            }

        )
        // Displays the one-based group number; with chapterSelected -1 this would read 0, but this
        // sub-header is shown only in single-group mode.
        linSubHeaderText.setText(getString(R.string.lin_spela_bridge) +" "+(chapterSelected+1))

        linChaptersFinal.clear()
        // Requires chapterSelected < linChapters.size, or the index throws. Otherwise every
        // group's chapters are flattened in SB order.
        if(linFromChapterParent && chapterSelected!=-1) {
            linChaptersFinal.addAll(linChapters[chapterSelected])
        }
        else {
            for (chapterListe in linChapters) {
                linChaptersFinal.addAll(chapterListe)
            }
        }

        linChapterCv.setData(linChaptersFinal, this, null, canShowBtn)
        directAccessBtnSetTextForChapter(!canShowBtn)
    }

    /**
     * Label priority is the first ON_GOING chapter in list order, and only if none exists, the
     * first NONE chapter. Later matches are skipped by the flags. If neither exists, labels keep
     * their previous text and the buttons are hidden.
     */
    private fun directAccessBtnSetTextForChapter(showBtn: Boolean = true){
        var canShowBtnOnGoing = false
        var canShowBtnNone = false

        linChaptersFinal.forEach{
            if(it.chapterStatut == LINdonne.LINstatut.ON_GOING && !canShowBtnOnGoing) {
                linBtn?.text = getString(R.string.resumeChapter, it.chapterNumber)
                linSubHeaderBtn?.text = getString(R.string.resumeChapter, it.chapterNumber)
                linSubHeaderWithIconBtn?.text = getString(R.string.resumeChapter, it.chapterNumber)
                canShowBtnOnGoing = true
            }
        }
        if(!canShowBtnOnGoing) {
            linChaptersFinal.forEach {
                if(it.chapterStatut == LINdonne.LINstatut.NONE && !canShowBtnNone) {
                    linBtn?.text = getString(R.string.startChapter, it.chapterNumber)
                    linSubHeaderBtn?.text = getString(R.string.startChapter, it.chapterNumber)
                    linSubHeaderWithIconBtn?.text = getString(R.string.startChapter, it.chapterNumber)
                    canShowBtnNone=true
                }
            }
        }

        // Visibility needs both the caller's permission and a labeled chapter. linBtn itself is
        // not toggled; hiding its container and shadow covers it.
        linBtnShadow?.visibility  = if(showBtn && (canShowBtnNone || canShowBtnOnGoing)) View.VISIBLE else View.GONE
        linBtnContainer?.visibility  = if(showBtn && (canShowBtnNone || canShowBtnOnGoing)) View.VISIBLE else View.GONE
        linSubHeaderBtn?.visibility  = if(showBtn && (canShowBtnNone || canShowBtnOnGoing)) View.VISIBLE else View.GONE
        linSubHeaderWithIconBtn?.visibility  = if(showBtn && (canShowBtnNone || canShowBtnOnGoing)) View.VISIBLE else View.GONE
    }

    /**
     * Builds keys "SB1".."SBn" from the count. A null preferences object or a count of 0 returns
     * an empty list, which leaves the card list empty.
     */
    private fun parseChapters(linPrefs: SharedPreferences?, chaptersCount : Int): List<List<LINchapter>>{
        val chaptersListe = ArrayList<List<LINchapter>>()
        linPrefs?.let {
            for (i in 0 until chaptersCount) {
                chaptersListe.add(parseSB("SB${i+1}", it))
            }
        }
        return chaptersListe
    }

    /**
     * For each chapter name listed for this SB key and the localized lin_lang, it fills the name,
     * theme and deals. The deals come from the preferences, so progress comes from stored state.
     */
    private fun parseSB(lang: String, linPrefs: SharedPreferences?) : List<LINchapter>{
        val listeChapters = ArrayList<LINchapter>()

        val listChaptersNames = DescriptionParser.getChapters(context, getString(R.string.lin_lang), lang)

        listChaptersNames.forEach { chapterName ->
            val chapter = LINchapter()
            chapter.name = chapterName
            chapter.theme = DescriptionParser.getTheme(context, getString(R.string.lin_lang), lang, chapterName)
            chapter.listDonnes = parseListDonnes(lang, chapterName,linPrefs)
            listeChapters.add(chapter)
        }
        return listeChapters
    }

    private fun parseListDonnes(lang:String, chapter:String, linPrefs: SharedPreferences?) : List<LINdonne> {
        return LinUtils.parseListDonnes(context, lang, chapter, linPrefs)
    }

    /**
     * With fromChapterParent, it reopens this screen using the same two argument keys that
     * onViewCreated reads. Otherwise it opens the detail screen with the current group (-1 in the
     * all-groups view) and the clicked chapter position.
     */
    override fun onClickChapter(position: Int, fromChapterParent: Boolean) {
        if(fromChapterParent){
            val bundle = Bundle()
            bundle.putBoolean("linFromChapterParent", fromChapterParent)
            bundle.putInt("linChapterSelected", position)
            parent.switchContent(SCREEN.LIN,bundle)
        } else {
            val bundle = Bundle()
            bundle.putInt("linStadeSelected", chapterSelected)
            bundle.putInt("linChapterSelected", position)
            parent.switchContent(SCREEN.LIN_DETAIL,bundle)
        }
    }
    override fun onClickDonne(liNdonne: LINdonne) {
    }
}
