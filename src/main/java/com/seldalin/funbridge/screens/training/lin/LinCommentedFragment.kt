/*
 * Shows one commented training deal and the player's own result for it. After the view is created,
 * it reads the deal id, stage and chapter from the arguments. It then posts a learning-progression
 * update and requests the commented deal. With a null id, an empty response is sent straight to
 * the handler instead of calling the server. The response arrives in onHandle, which stores it and
 * calls setData to draw the hands, seat colours, dealer, bidding images, comments and both
 * results. checkBtn rebuilds the chapter tree from preferences to decide whether the next button
 * shows. A configuration change re-inflates the layout and reruns initView, checkBtn and setData
 * against the stored response.
 */
package com.seldalin.funbridge.screens.training.lin

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.setFragmentResult
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.models.Card
import com.seldalin.funbridge.models.Hand
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetDealCommentedResponse
import com.seldalin.funbridge.responses.SetLearningProgression
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.utils.SimpleCrypto
import com.seldalin.funbridge.utils.TextUtils
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.lin.DescriptionParser
import com.seldalin.funbridge.utils.lin.LINchapter
import com.seldalin.funbridge.utils.lin.LINdonne
import com.seldalin.funbridge.utils.lin.LinUtils
import com.seldalin.funbridge.viewutils.LinHandView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.text.NexaRegular
import com.seldalin.funbridge.viewutils.text.NexaXBold
import java.io.Serializable
import java.util.Locale

/**
 * Acts as the parent activity's handle listener only while resumed: it registers in onResume and
 * unregisters in onPause.
 */
class LinCommentedFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener {

    private lateinit var scrollView: ScrollView
    private lateinit var lHandViewSouth: LinHandView
    private lateinit var lHandViewNorth: LinHandView
    private lateinit var lHandViewEast: LinHandView
    private lateinit var lHandViewWest: LinHandView
    private lateinit var southLayout: RelativeLayout
    private lateinit var westLayout: RelativeLayout
    private lateinit var northLayout: RelativeLayout
    private lateinit var eastLayout: RelativeLayout
    private lateinit var sText: NexaXBold
    private lateinit var wText: NexaXBold
    private lateinit var nText: NexaXBold
    private lateinit var eText: NexaXBold
    private lateinit var commentsBids: NexaRegular
    private lateinit var commentsCards: NexaRegular
    private lateinit var resultatAttenduTv: NexaBold
    private lateinit var resultatAttenduIv: ImageView
    private lateinit var monContratTv: NexaBold
    private lateinit var monContratIv: ImageView
    private lateinit var closeBtn: NexaBoldButton
    private lateinit var nextBtn: NexaBoldButton
    /**
     * Stays null until onHandle stores a response; setData does nothing while it is null, so a
     * rotation before the response arrives redraws only the empty layout.
     */
    private var getDealCommentedResponse: GetDealCommentedResponse? = null
    private var dealIDstr: String? = null
    /**
     * A value of -1 makes checkBtn search the chapters of every stage in order; any other value
     * selects one stage's list by index.
     */
    private var linStadeSelected = -1
    /**
     * Index into the chapter list that checkBtn builds, so its meaning depends on linStadeSelected
     * being -1 or not.
     */
    private var chapterSelected = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated view is kept in global because initView looks up every widget through it.
        global = inflater.inflate(R.layout.fragment_lin_commented, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dealIDstr = requireArguments().getString("dealIDstr")
        // Bundle.getInt returns 0 when the key is absent, so a missing stage selects the first
        // stage rather than the -1 "all stages" case.
        linStadeSelected = requireArguments().getInt("linStadeSelected")
        chapterSelected = requireArguments().getInt("linChapterSelected")
        initView()
        // The progression update and the deal request are started independently; neither waits for
        // the other's reply.
        setLearningProgression()
        getLearningDealCommented(dealIDstr)
    }

    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
        // Next-button visibility is recomputed on every resume, because the preferences it reads
        // can change while the fragment is in the background.
        checkBtn()
    }

    override fun onPause() {
        super.onPause()
        parent.unregisterHandleListener(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (view as ViewGroup?)?.let {
            it.removeAllViewsInLayout()
            global = layoutInflater.inflate(R.layout.fragment_lin_commented, it, false)
            it.addView(global)
            initView()
            checkBtn()
            // Redraws from the stored response without a new request; the fresh layout has empty
            // seat layouts, so bid images are not duplicated.
            setData()
        }
    }

    override fun refreshParentState() {
        if (parent is MenusActivity) {
            (parent as MenusActivity).apply {
                // The home button is shown only for players whose pseudo is not fake; the other
                // flags are set unconditionally.
                setHome(!CurrentSession.getPlayerInfo().isFakePseudo)
                setBackTextVisible(true)
                setHamburgerVisible(true)
                setBack(true)
                setHamburgerBlack(false)
                set_currentTab(SCREEN.COMMENT_VIEW)
            }
        }
    }

    private fun initView() {
        scrollView = global.findViewById(R.id.lin_commented_scrollview)
        lHandViewSouth = global.findViewById(R.id.lin_commented_southhand)
        lHandViewNorth = global.findViewById(R.id.lin_commented_northhand)
        lHandViewEast = global.findViewById(R.id.lin_commented_easthand)
        lHandViewWest = global.findViewById(R.id.lin_commented_westhand)
        southLayout = global.findViewById(R.id.game_s)
        westLayout = global.findViewById(R.id.game_w)
        northLayout = global.findViewById(R.id.game_n)
        eastLayout = global.findViewById(R.id.game_e)
        sText = global.findViewById(R.id.game_sText)
        wText = global.findViewById(R.id.game_wText)
        nText = global.findViewById(R.id.game_nText)
        eText = global.findViewById(R.id.game_eText)
        commentsBids = global.findViewById(R.id.lin_commented_comments_bids)
        commentsCards = global.findViewById(R.id.lin_commented_comments_cards)
        resultatAttenduTv = global.findViewById(R.id.lin_commented_resultat_attendu_value_tv)
        resultatAttenduIv = global.findViewById(R.id.lin_commented_resultat_attendu_value_iv)
        monContratTv = global.findViewById(R.id.lin_commented_moncontrat_value_tv)
        monContratIv = global.findViewById(R.id.lin_commented_moncontrat_value_iv)
        closeBtn = global.findViewById(R.id.lin_commented_close_btn)
        nextBtn = global.findViewById(R.id.lin_commented_next_btn)

        // Each hand view is told its seat so it lays its cards out in that seat's column style.
        lHandViewSouth.setEtat(LinHandView.POSITION.SOUTH_COLONNE)
        lHandViewNorth.setEtat(LinHandView.POSITION.NORTH_COLONNE)
        lHandViewEast.setEtat(LinHandView.POSITION.EAST_COLONNE)
        lHandViewWest.setEtat(LinHandView.POSITION.WEST_COLONNE)

        closeBtn.setOnClickListener {
            // Closing pops the fragment without setting any fragment result.
            parentFragmentManager.popBackStack()
        }
        nextBtn.setOnClickListener {
            val result = Bundle()
            // The result is set before popping, so the listener registered for this request key
            // learns that the next deal was asked for.
            setFragmentResult("REQUEST_CODE_LIN_COMMENTED_BUTTON_CLICKED", result)
            parentFragmentManager.popBackStack()
        }
    }

    private fun checkBtn() {
        // The chapter tree is rebuilt from preferences on every call rather than cached, so the
        // deal statuses are current.
        val linPrefs = getSharedPreferences("FunBridgeLinPreferences", Context.MODE_PRIVATE)
        val linChapters = parseChapters(linPrefs, Utils.getLinSBCounts())
        val listChaptersObj: MutableList<LINchapter> = java.util.ArrayList()
        // With stage -1 the chapters of all stages are concatenated in stage order. For example,
        // with stages of 3 and 4 chapters, chapterSelected 4 picks the second chapter of the
        // second stage.
        if (linStadeSelected != -1) {
            listChaptersObj.addAll(linChapters[linStadeSelected])
        } else {
            for (i in linChapters.indices) {
                listChaptersObj.addAll(linChapters[i])
            }
        }
        val linChapter = listChaptersObj[chapterSelected]
        var nextBtnVisible = false
        // The button shows if any deal in the chapter has "practicedeal" in its key, compared
        // case-insensitively, and a status other than FINISHED. The flag keeps the visibility from
        // being set again after the first match.
        for (donne in linChapter.listDonnes) {
            if (!nextBtnVisible && donne.key.lowercase(Locale.getDefault()).contains("practicedeal") && donne.statut != LINdonne.LINstatut.FINISHED) {
                // Display next btn to go to next deal in list
                nextBtn.visibility = View.VISIBLE
                nextBtnVisible = true
            }
        }
        if (!nextBtnVisible) {
            // Hide next btn
            nextBtn.visibility = View.GONE
        }
    }

    /**
     * Draws everything from getDealCommentedResponse; it runs from onHandle and again after each
     * configuration change.
     */
    private fun setData() {
        getDealCommentedResponse?.let {
            val s = Hand()
            val n = Hand()
            val e = Hand()
            val w = Hand()
            // The decrypted distribution has one character per card position. Position i is turned
            // into a card via Utils.getStringFromPosition(i), and the character names the seat
            // that holds it. Characters other than S, N, E and W leave that card unassigned.
            val distribution: String = SimpleCrypto.decrypt(it.dealCommented.deal.distribution, Utils.getPASSWORD_DEAL())
            for (i in distribution.indices) {
                val serverCardStr: String = Utils.getStringFromPosition(i)
                val card = Card()
                card.initWithServerString(serverCardStr)
                val c = distribution[i]
                when (c) {
                    'S' -> s.addCardWithValue(card.value, card.color)
                    'N' -> n.addCardWithValue(card.value, card.color)
                    'E' -> e.addCardWithValue(card.value, card.color)
                    'W' -> w.addCardWithValue(card.value, card.color)
                    else -> {}
                }
            }
            // The lead is the first two characters of the play list. If the list is shorter than
            // two characters, substring throws, the error is caught and the lead falls back to an
            // empty string.
            var entame = ""
            try {
                entame = it.dealCommented.deal.playList
                entame = entame.substring(0, 2)
            } catch (e1: Exception) {
                e1.printStackTrace()
                entame = ""
            }
            // The same lead card is passed to every hand view, whichever seat holds it.
            lHandViewSouth.addHand(s, Card().initWithServerString(entame))
            lHandViewNorth.addHand(n, Card().initWithServerString(entame))
            lHandViewEast.addHand(e, Card().initWithServerString(entame))
            lHandViewWest.addHand(w, Card().initWithServerString(entame))
            val red = ContextCompat.getColor(requireContext(), R.color.FunBridgeRouge)
            val green = ContextCompat.getColor(requireContext(), R.color.FunBridgeVert)

            // Only the first character is read. 'A' colours all seats red, 'E' colours East and
            // West red, and 'N' colours North and South red. Any other character leaves all four
            // seats green.
            when (it.dealCommented.deal.vulnerability[0]) {
                'A' -> {
                    sText.setTextColor(red)
                    wText.setTextColor(red)
                    nText.setTextColor(red)
                    eText.setTextColor(red)
                }
                'E' -> {
                    sText.setTextColor(green)
                    wText.setTextColor(red)
                    nText.setTextColor(green)
                    eText.setTextColor(red)
                }
                'N' -> {
                    sText.setTextColor(red)
                    wText.setTextColor(green)
                    nText.setTextColor(red)
                    eText.setTextColor(green)
                }
                else -> {
                    sText.setTextColor(green)
                    wText.setTextColor(green)
                    nText.setTextColor(green)
                    eText.setTextColor(green)
                }
            }
            // The dealer's label gets the underline flag by plain assignment, which replaces its
            // existing paint flags instead of adding to them.
            when (it.dealCommented.deal.dealer[0]) {
                'S' -> sText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                'N' -> nText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                'E' -> eText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                'W' -> wText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            }

            // Traitement du bidding
            if (it.dealCommented.deal.bidList != null) {
                val strBids = it.dealCommented.deal.bidList
                if (strBids.isNotEmpty()) {
                    // Bids are separated by '-', and trailing empty items are dropped. Each item
                    // uses its first two characters for the bid image and its third for the seat.
                    val items = strBids.split("-".toRegex()).dropLastWhile { s -> s.isEmpty() }.toTypedArray()
                    // count moves the next bid down one row only after an East bid, so each round
                    // of bidding starts lower. For example, with a padding of 100 px, the bids
                    // after the second East bid get a top margin of 2 * 100 * 0.7 = 140 px.
                    var count = 0
                    var bidIndex = 0
                    val padding = resources.getDimension(R.dimen.dp40).toInt()
                    for (s1 in items) {
                        var bidItem: ImageView? = ImageView(context)
                        bidItem?.maxHeight = padding
                        bidItem?.maxWidth = padding
                        bidItem?.adjustViewBounds = true
                        // bidIndex is incremented before the length check, so the ids run 18, 19,
                        // 20 and so on. Skipped short items still consume an id.
                        bidItem?.id = 17 + (++bidIndex)
                        val params = RelativeLayout.LayoutParams(padding, padding)
                        params.topMargin = (count * padding * 0.7f).toInt()
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                        bidItem?.layoutParams = params
                        if (s1.length >= 3) {
                            // The bid image is scaled to 256 by 256 pixels, while the view's size
                            // and max bounds keep it at the dp40 dimension.
                            val bitmap = Bitmap.createScaledBitmap(CacheBids.loadBids(context, s1.substring(0, 2)), 256, 256, true)
                            bidItem?.setImageBitmap(bitmap)
                            // Items whose third character is not a known seat are loaded but never
                            // added to any layout.
                            when(s1[2]) {
                                'S' -> southLayout.addView(bidItem)
                                'N' -> northLayout.addView(bidItem)
                                'E' -> {
                                    eastLayout.addView(bidItem)
                                    count++
                                }
                                'W' -> westLayout.addView(bidItem)
                            }
                        }
                    }
                }
            }
            // Bidding and card-play comments are formatted separately into their own text views.
            commentsBids.text = TextUtils.formatDonneCommentString(context, it.dealCommented.commentsBids)
            commentsCards.text = TextUtils.formatDonneCommentString(context, it.dealCommented.commentsCards)

            // Result
            var resultat = Utils.formatNbTricksShiftOnly(context, it.dealCommented.nbTricks, it.dealCommented.deal.contract)
            if ("?" != it.dealCommented.deal.declarer) {
                resultat = "$resultat ${String.format(getString(R.string.playedBy), Utils.formatDeclarerLong(it.dealCommented.deal.declarer, context))}"
            }
            val dimens = resources.getDimension(R.dimen.dp30).toInt()
            // The contract icon is scaled to the dp30 dimension, and the player's contract icon
            // below reuses that size.
            val bitmap = Bitmap.createScaledBitmap(CacheBids.loadBids(context, it.dealCommented.deal.contract), dimens, dimens, true)
            resultatAttenduIv.setImageBitmap(bitmap)
            resultatAttenduTv.text = resultat

            // My result
            val resultatMur = Utils.formatNbTricksShiftOnly(context, it.nbTricksPlayer, it.contractPlayer)
            var resultatJoueur = if ("?" != it.declarerPlayer) {
                "$resultatMur ${String.format(getString(R.string.playedBy), Utils.formatDeclarerLong(it.declarerPlayer, context))}"
            } else {
                resultatMur
            }
            val _bitmap = Bitmap.createScaledBitmap(CacheBids.loadBids(context, it.contractPlayer), dimens, dimens, true)
            monContratIv.setImageBitmap(_bitmap)
            monContratTv.text = resultatJoueur

            // The counter in preferences grows on every setData call, including redraws after
            // rotation. After five calls the scroll hint stops and the view is simply shown.
            getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).let { shpref ->
                if (shpref != null && shpref.getInt("donnesCommenteesCommentaireScroll", 0) < 5) {
                    // Only the first five displays scroll down then back to the top
                    shpref.edit().putInt("donnesCommenteesCommentaireScroll", shpref.getInt("donnesCommenteesCommentaireScroll", 0) + 1).apply()
                    // In this code the scroll view is made visible only inside setData. The jump
                    // to 5000 happens before layout, again in posts after 123 ms and 500 ms, and
                    // then an animator brings scrollY back to 0 over 1000 ms.
                    scrollView.scrollTo(0, 5000)
                    scrollView.postDelayed({
                        scrollView.scrollTo(0, 5000)
                        scrollView.visibility = View.VISIBLE
                        scrollView.scrollTo(0, 5000)
                    }, 123)
                    scrollView.postDelayed({
                        scrollView.scrollTo(0, 5000)
                        scrollView.visibility = View.VISIBLE
                        scrollView.scrollTo(0, 5000)

                        // Scroll to top
                        val scrollUp = ObjectAnimator.ofInt(scrollView, "scrollY", 0)
                        val mAnimationSet = AnimatorSet()
                        mAnimationSet.duration = 1000
                        mAnimationSet.play(scrollUp)
                        mAnimationSet.start()
                    }, 500)
                    scrollView.scrollTo(0, 5000)
                } else {
                    scrollView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Builds one chapter list per stage, keyed "SB1" to "SBn" in order. A null preferences object
     * gives an empty list.
     */
    private fun parseChapters(linPrefs: SharedPreferences?, linSBCount: Int): List<List<LINchapter>> {
        val res: MutableList<List<LINchapter>> = java.util.ArrayList()
        if (linPrefs != null) {
            for (i in 1..linSBCount) {
                res.add(parseSB("SB$i", linPrefs))
            }
        }
        return res
    }

    private fun parseSB(key: String, linPrefs: SharedPreferences?): List<LINchapter> {
        val res: MutableList<LINchapter> = java.util.ArrayList()
        // Chapter names and themes come from DescriptionParser for the language given by the
        // lin_lang string resource.
        val chapters: List<String> = DescriptionParser.getChapters(context, getString(R.string.lin_lang), key)
        for (chapterDescription in chapters) {
            val chapter = LINchapter()
            chapter.name = chapterDescription
            chapter.theme = DescriptionParser.getTheme(context, getString(R.string.lin_lang), key, chapter.name)
            chapter.listDonnes = parseListDonnes(key, chapterDescription, linPrefs)
            res.add(chapter)
        }
        return res
    }

    private fun parseListDonnes(key: String, chapterDescription: String, linPrefs: SharedPreferences?): List<LINdonne> {
        // The deal statuses that checkBtn tests come from this call, which reads them from the
        // given preferences.
        return LinUtils.parseListDonnes(context, key, chapterDescription, linPrefs)
    }

    private fun setLearningProgression() {
        try {
            // From API 33 the typed getSerializable overload is used; older versions use the
            // untyped call with a safe cast, which yields null on a type mismatch.
            val linDonne = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getSerializable("linDonne", LINdonne::class.java)
            } else {
                requireArguments().getSerializable("linDonne") as? LINdonne
            }
            val dealIndex = requireArguments().getInt("dealIndex")
            val param = Bundle()
            param.putString("sessionId", CurrentSession.getSessionID())
            // A missing linDonne makes the !! throw. The catch only logs the error, so no
            // progression request is sent.
            param.putString("sb_id", linDonne!!.SBx)
            // Leading zeros are removed from the chapter; for example "03" becomes "3".
            param.putString("chapterID", linDonne.chapter.replace("^0+".toRegex(), ""))
            param.putInt("dealID", dealIndex)
            param.putInt("status_ordinal", 2)
            // The reply is routed through the parent's handler rather than the fragment's own
            // handler, and onHandle ignores that message type.
            val comm = Communicator(false, param, parent.handler, URL.Url.SETLEARNINGPROGRESSION, INTERNAL_MESSAGES.SET_LEARNING_PROGRESSION, activity as Context?, object : TypeReference<FbResponse<SetLearningProgression>?>() {})
            comm.start()
        } catch (e: Exception) {
            Log.e(javaClass.name, e.message ?: e.toString())
        }
    }

    private fun getLearningDealCommented(dealID: String?) {
        // Without an id, an empty response is posted through the same message path, so onHandle
        // and setData run just as they would for a server reply.
        if (dealID == null) {
            val dealCommentedResponse = GetDealCommentedResponse()
            val msg = Message()
            val msgRsp = Bundle()
            msgRsp.putSerializable("RSP", dealCommentedResponse as Serializable)
            msg.data = msgRsp
            msg.what = INTERNAL_MESSAGES.GET_LEARNING_DEAL_COMMENTED.ordinal
            handler.sendMessage(msg)
        } else {
            val parameters = Bundle()
            parameters.putString("sessionId", CurrentSession.getSessionID())
            parameters.putString("dealID", dealID)
            val comm = Communicator(false, parameters, handler, URL.Url.GETLEARNINGDEALCOMMENTED, INTERNAL_MESSAGES.GET_LEARNING_DEAL_COMMENTED, context, object : TypeReference<FbResponse<GetDealCommentedResponse>?>() {})
            comm.start()
        }
    }

    /**
     * msg.what is used as an index into INTERNAL_MESSAGES.values(), matching the ordinal set when
     * the message is built. Every other message type is ignored.
     */
    override fun onHandle(msg: Message) {
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.GET_LEARNING_DEAL_COMMENTED -> {
                val rspData: Bundle = msg.data
                getDealCommentedResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    rspData.getSerializable("RSP", GetDealCommentedResponse::class.java)
                } else {
                    rspData.getSerializable("RSP") as? GetDealCommentedResponse
                }
                // Each response replaces the stored one and triggers a full redraw.
                setData()
            }
            else -> {}
        }
    }
}
