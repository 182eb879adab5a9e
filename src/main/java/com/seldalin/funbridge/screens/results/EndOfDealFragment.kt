/*
 * Shows the result of one finished deal and drives what the player can do next: play on, replay,
 * review, report the deal, open a chatroom or challenge the opponent again. onCreate reads the
 * deal, the category and any tournament context from the arguments. onResume registers this
 * fragment as the parent activity's message listener and requests the deal result summary. Each
 * web call is a Communicator whose reply comes back as a Message to onHandle, where the branch
 * matching the INTERNAL_MESSAGES ordinal reads the serialized "RSP" response and updates views or
 * starts the next call. The category ID decides which extra summary is fetched, which sections are
 * filled and which play endpoint is used.
 */
package com.seldalin.funbridge.screens.results

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.speech.tts.TextToSpeech
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.FunBridgeLoginActivity
import com.seldalin.funbridge.R
import com.seldalin.funbridge.ad.AdManager
import com.seldalin.funbridge.ad.AdRewardType
import com.seldalin.funbridge.cache.CacheDuels
import com.seldalin.funbridge.cache.CacheInfosTdj
import com.seldalin.funbridge.cache.CachePrivateTournamentsSummary
import com.seldalin.funbridge.cache.CacheTeamSummary
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.FEDERATION
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentEndOfDealBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetChatroomForPlayerResponse
import com.seldalin.funbridge.responses.GetChatroomWithPlayerResponse
import com.seldalin.funbridge.responses.GetDealResultSummaryResponse
import com.seldalin.funbridge.responses.GetDuelResponse
import com.seldalin.funbridge.responses.GetDuelsResponse
import com.seldalin.funbridge.responses.GetFederationSummaryResponse
import com.seldalin.funbridge.responses.GetIOBCSummaryResponse
import com.seldalin.funbridge.responses.GetInstantTournamentResponse
import com.seldalin.funbridge.responses.GetKnockoutTournamentMatchResponse
import com.seldalin.funbridge.responses.GetSerieSummary2Response
import com.seldalin.funbridge.responses.GetTrainingSummary2Response
import com.seldalin.funbridge.responses.HomeTilesConfiguration
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.responses.RegisterTournamentFederationResponse
import com.seldalin.funbridge.responses.ReplayResponse
import com.seldalin.funbridge.responses.RequestDuelResponse
import com.seldalin.funbridge.responses.ViewGameResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.chatroom.`object`.TempPlayer
import com.seldalin.funbridge.screens.settings.REGLAGES_TAB
import com.seldalin.funbridge.show
import com.seldalin.funbridge.signalement.Convertion
import com.seldalin.funbridge.utils.TextUtils
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.utils.YoutubeActivity
import com.seldalin.funbridge.viewutils.bic.BicStateEnum
import com.seldalin.funbridge.viewutils.result.CommentView
import com.seldalin.funbridge.viewutils.result.DealOverView
import com.seldalin.funbridge.viewutils.result.DefisDealResultListener
import com.seldalin.funbridge.viewutils.result.DetailedAnalysisView
import com.seldalin.funbridge.viewutils.result.BidsAnalysisView
import com.seldalin.funbridge.viewutils.result.MostPlayedContractsView
import com.seldalin.funbridge.viewutils.result.TournamentOverView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.AdInfo
import com.seldalin.funbridge.webservices.Chatroom
import com.seldalin.funbridge.webservices.DealDuel
import com.seldalin.funbridge.webservices.GamePlayer
import com.seldalin.funbridge.webservices.PrivateTournament
import com.seldalin.funbridge.webservices.ResultDeal
import com.seldalin.funbridge.webservices.Tournament
import com.seldalin.funbridge.webservices.TournamentDuel
import com.seldalin.funbridge.webservices.TournamentFederation

/**
 * Serves as the callback target for the result sub-views it initialises and for the text-to-speech
 * engine. Clicks inside the overview, tournament overview, contracts, analysis, duel deal list and
 * comment views therefore come back to the override methods near the end of the class.
 */
class EndOfDealFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
    DealOverView.OnOverviewClickListener, TournamentOverView.OnTournamentOverviewClickListener,
    MostPlayedContractsView.OnContractClickListener, DealListDialogFragment.OnDealSelectedListener,
    DetailedAnalysisView.ShowPopUpPremium, TextToSpeech.OnInitListener, DefisDealResultListener, BidsAnalysisView.GoToSettings, CommentView.PlayerListener{

    /**
     * Assigned only in the GET_DEAL_RESULT_SUMMARY branch of onHandle. Reading it before the first
     * summary reply throws UninitializedPropertyAccessException, which is why
     * onConfigurationChanged checks isInitialized before reusing it.
     */
    private lateinit var mDealSummary : GetDealResultSummaryResponse
    /**
     * Set to the entry of the summary's listResultDeal whose dealIDstr equals mDealId, ignoring
     * case. It stays null when no entry matches, and then the overview, card play and play-button
     * setup are skipped.
     */
    private var mCurrentResultDeal : ResultDeal? = null
    /**
     * Keeps the instant-tournament points popup to one showing per fragment instance, even though
     * every onResume reloads the summary and calls the popup check again.
     */
    private var mPopupInstantPointWonshown = false

    /**
     * Filled from the GET_DUEL reply. The report, contract-view, chatroom and category 5 play
     * requests fall back to its deal list and second player when there is no matching result deal.
     */
    private var tournamentDuel : TournamentDuel? = null
    /**
     * Defaults to true when the argument is absent. While it is true, the instant-tournament
     * points popup and the next-tournament play button for categories 8, 10 and 29 are suppressed.
     */
    private var mIsFromArchives : Boolean = true
    /**
     * When true, callRequestDuel pops one extra back-stack level, and the end-of-duel popup and
     * duel list refresh in the GET_DUEL branch are skipped.
     */
    private var isFromResultScreenDuels: Boolean = false
    private var privateTournament: PrivateTournament? = null
    private var tournamentFederation: TournamentFederation? = null
    private var matchName: String = ""
    /**
     * Read from the "colorsHeader" string list argument and used only for category 45, where a
     * non-empty array replaces the header image with a gradient.
     */
    private var colorsHeader: Array<String>? = arrayOf()
    /**
     * Cached from the GET_BIC_TOURNAMENT_SUMMARY_NEXT reply. Once it is set, onPlayButtonClick for
     * category 32 checks credit against this copy directly, and requestGetFederationSummary
     * recomputes button visibility from it instead of calling the server again.
     */
    private var mIOBCResponse: GetIOBCSummaryResponse? = null
    /**
     * Reassigned in onConfigurationChanged after the layout is re-inflated, so code must read
     * binding fresh each time rather than keep references to its views.
     */
    private var binding by FragmentViewBindingDelegate(FragmentEndOfDealBinding::class.java, this)

    /**
     * Created only in onActivityResult after the voice-data check passes. It stays null when the
     * "playVoices" preference is off, and the null-safe speak calls then do nothing.
     */
    private var mTts: TextToSpeech? = null
    /**
     * Set by onInit. It starts at 0, which equals TextToSpeech.SUCCESS, so the status test in
     * sayResultIfPossible already passes before onInit has run.
     */
    private var statusTTS: Int = 0
    /**
     * Keeps the duel result popup to one showing per fragment instance, since the GET_DUEL reply
     * can arrive again on every resume.
     */
    private var hasShownDuelGagne = false

    /**
     * "-1" is used when no "dealIDstr" argument is given. The INTERNAL_DEAL_ENDED message and
     * onDealSelected replace it, and each replacement is followed by a new summary request for the
     * new ID.
     */
    private var mDealId : String = "-1"
    /**
     * Sent as tourIDstr to GETDUEL and as matchId to GETKNOCKOUTTOURNAMENTMATCH. It is also passed
     * as "matchId" to the game activity and used as the fallback when the tournament's own ID is
     * blank.
     */
    private var tourIDstr : String? = null //utilisé en argument pour le defis (code front)
    var mTournament: Tournament? = null
    /**
     * Defaults to 1 when the argument is missing. Nearly every branch in the class compares
     * against this value, including the header, the sections shown, the play endpoint and the
     * extra summaries.
     */
    var mCategoryId : Long = 1
    /**
     * Only reads arguments and may start the voice-data check. Network calls wait until onResume,
     * once the fragment is registered to receive their replies.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            getString("dealIDstr")?.let { mDealId = it }
            tourIDstr = getString("tournamentIDstr")

            mCategoryId = getLong("categoryID", 1)
            mIsFromArchives = getBoolean("isFromArchives", true)
            isFromResultScreenDuels = getBoolean("isFromResultScreenDuels", false)
            // Both serializable arguments are read with the typed getSerializable on API 33 and
            // later, and with the deprecated untyped call plus a safe cast before that. A missing
            // key or a wrong type leaves the field null.
            if (containsKey("tournamentFederation"))
                tournamentFederation =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getSerializable(
                            "tournamentFederation",
                            TournamentFederation::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        getSerializable("tournamentFederation") as? TournamentFederation
                    }
            if (containsKey("tournamentPrivate"))
                privateTournament =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getSerializable("tournamentPrivate", PrivateTournament::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        getSerializable("tournamentPrivate") as? PrivateTournament
                    }
            matchName = getString("name", "")
            colorsHeader = getStringArrayList("colorsHeader")?.toTypedArray()
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("adInfo", AdInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable("adInfo") as? AdInfo
            })?.apply{
                AdManager.show(
                    AdRewardType.INTERSTITIAL,
                    adId
                )
            }
        }
        // The check runs only when the "playVoices" preference is true. It defaults to false.
        if (requireContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
                .getBoolean("playVoices", false)) {
            try
            {
                val installIntent = Intent()
                installIntent.action = TextToSpeech.Engine.ACTION_CHECK_TTS_DATA
                // Request code 321 is matched in onActivityResult. If no activity handles
                // ACTION_CHECK_TTS_DATA, startActivityForResult throws ActivityNotFoundException,
                // which the catch below prints so the screen still opens.
                startActivityForResult(installIntent, 321)
            }
            catch (e: Exception)
            {
                e.printStackTrace()
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated root is kept in the inherited global field as well as returned.
        // onConfigurationChanged later replaces global with the re-inflated root.
        global = inflater.inflate(R.layout.fragment_end_of_deal, container, false)
        return global
    }

    /**
     * Sets up the header and play button before any data arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleHeader()

        // Passing null hides the play button for every category except 43, which shows Continue at
        // once because that branch does not need a summary.
        updatePlayOrResumeTournament(null)
        binding.endOfDealReportDeal.paintFlags = binding.endOfDealReportDeal.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Its click listener reads state at click time, so it can be installed before the summary
        // or duel data has loaded.
        handleReportClickListener()
    }

    /**
     * Registration must happen before the summary request, so that its reply reaches onHandle.
     * Because the request runs on every resume, the screen refreshes after returning from the game
     * activity.
     */
    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
        requestGetDealResultSummary(mDealId)
    }

    override fun onPause() {
        // Unregisters before super.onPause so that replies arriving while paused are not delivered
        // to this fragment.
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    /**
     * Only request code 321, the voice-data check, is handled. Request code 42, used to launch the
     * game activity, is not matched here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 321: text-to-speech data check started in onCreate
        if (requestCode == 321) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // The null check keeps a single engine when the check result comes back more than
                // once. Passing this as the listener routes the engine status to onInit.
                if (mTts == null) {
                    mTts = TextToSpeech(context, this)
                }
            }
        }
    }

    /**
     * Rebuilds the layout in place instead of letting the activity recreate the fragment. The old
     * children are removed and the new binding's root is added inside the existing root view, so
     * getView() keeps returning the same object.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (view as ViewGroup?)?.apply {
            removeAllViewsInLayout()
            binding = FragmentEndOfDealBinding.inflate(layoutInflater, this, false)
            global = binding.root
            addView(global)
            handleHeader()
            // With a cached summary, the views are filled again without a summary request and only
            // the analysis is asked for again. Without one, a new summary request refills
            // everything through onHandle.
            if (::mDealSummary.isInitialized) {
                onGetDealResultSummaryResponseReceived()
                callAnalyze(mDealId)
            }
            else
                requestGetDealResultSummary(mDealId)
            handleReportClickListener()
        }
    }


    /**
     * Later steps override earlier ones. The home-tile icon comes first, then the fixed icons for
     * categories 43 and 45, the category picture, the federation title and gradient, the private
     * tournament name and finally the category 45 match name and colours. For example, category 45
     * with matchName "Final" and two colours ends with the title "Final", bg_img_sat and a
     * gradient of those colours.
     */
    private fun handleHeader() {
        binding.endOfDealHeader.setTitle(
            TextUtils.getGameModeTitleForCategoryId(
                requireContext(),
                mCategoryId.toInt()
            ))

        val home = CurrentSession.home
        val type =
            Utils.getMessageCategoryFromCategoryId(mCategoryId)
        val item: HomeTilesConfiguration.HomeSubItem? =
            Utils.getHomeItem(home, type)
        if (item != null) {
            // getIdentifier returns 0 when no drawable has that icon name. Federation tournament
            // categories keep the icon's own colours, and other categories get it tinted.
            val drawableId: Int =
                resources.getIdentifier(item.icon, "drawable", requireContext().packageName)
            if (FEDERATION.isFederationTournamentCategory(mCategoryId))
                binding.endOfDealHeader.setIconNoTint(drawableId)
            else
                binding.endOfDealHeader.setIcon(drawableId)
        }
        else {
            binding.endOfDealHeader.setIcon(R.drawable.level)
        }
        if (mCategoryId == 43L) {
            binding.endOfDealHeader.setIcon(R.drawable.deals)
        }
        else if (mCategoryId == 45L) {
            binding.endOfDealHeader.setIcon(R.drawable.cup)
        }
        // 1, 29 and 10 share the training picture; 15 and 5 have their own pictures, and every
        // other category uses the tournaments picture.
        val picto = when {
            mCategoryId == 1L || mCategoryId == 29L || mCategoryId == 10L -> R.drawable.img_training
            mCategoryId == 15L -> R.drawable.private_tournaments_backgroung
            mCategoryId == 5L -> R.drawable.img_challenges
            else -> R.drawable.img_tournaments
        }
        binding.endOfDealHeader.setImageResource(picto)
        tournamentFederation?.apply {
            // Only a pinned, non-endowed federation tournament renames the header. The gradient
            // image is applied only when it also has topColors.
            if (!endowed && pinned) {
                binding.endOfDealHeader.setTitle(name)
                topColors?.apply {
                    binding.endOfDealHeader.setImageResource(R.drawable.bg_img_sat)
                    binding.endOfDealHeader.setFederationGradient(this)
                }
            }
        }

        privateTournament?.apply { binding.endOfDealHeader.setTitle(properties.name) }

        if (mCategoryId == 45L) {
            binding.endOfDealHeader.apply{
                if(matchName.isNotEmpty())
                    this.setTitle(matchName)
                if(colorsHeader != null && colorsHeader!!.isNotEmpty()){
                    this.setImageResource(R.drawable.bg_img_sat)
                    this.setFederationGradient(colorsHeader!!)
                }

            }
        }
    }

    //BEGIN WEBSERVICE RESPONDERS
    private fun onGetDealResultSummaryResponseReceived() {
        // Called both from the summary reply and from onConfigurationChanged with cached data, so
        // every step here must be safe to repeat on the same summary.
        mDealSummary.apply {
            mTournament = result.tournament

            // Starts the category's extra request, whose reply completes the screen later:
            // training or series summary, duel, or knockout match. Other categories need nothing
            // extra.
            when(mCategoryId){
                1L -> requestGetTrainingSummary()
                8L -> requestGetSerieSummary()
                5L -> callGetDuel()
                45L -> callGetMatch()
            }

            // The loop does not stop at the first match, so if two entries share the ID, the last
            // one becomes the current deal.
            for (resultDeal in result.listResultDeal) {
                if (resultDeal.dealIDstr.compareTo(mDealId, ignoreCase = true) == 0) {
                    mCurrentResultDeal = resultDeal
                }
            }
            if (mCurrentResultDeal != null) {
                sayResultIfPossible(mCurrentResultDeal!!)
                mTournament?.let { tournament ->
                    if (isTablette) {
                        // The tablet-only views are nullable bindings and are skipped in other
                        // layouts. With countDeal 1 the label reads Result; with countDeal 20 and
                        // dealIndex 3 it reads "Deal 3 / 20", using the localised word for Deal.
                        binding.endOfDealTabletDeal?.text = if(tournament.countDeal < 2)
                            requireContext().getString(R.string.Result)
                        else
                            String.format("%s %d / %d", requireContext().getString(R.string.Deal),
                                mCurrentResultDeal!!.dealIndex,
                                tournament.countDeal)
                        binding.endOfDealTabletResult?.text = UtilsKT.formatResult(requireContext(), mCurrentResultDeal!!)
                    }
                    // Categories 5 and 45 skip the deal overview, tournament overview and card
                    // play. Their equivalent content comes from the GET_DUEL or
                    // GET_KNOCKOUT_TOURNAMENT_MATCH reply instead.
                    if(mCategoryId != 5L && mCategoryId != 45L){
                        binding.endOfDealOverview.initView(
                            mCurrentResultDeal!!,
                            tournament,
                            mCategoryId,
                            isTablette,
                            mDealSummary.resultsAvailability.dealRanking,
                            this@EndOfDealFragment
                        )
                    }
                    if(mCategoryId != 5L && mCategoryId != 45L){
                        binding.endOfDealTourOverview.initView(
                            mCurrentResultDeal!!, tournament, null,
                            mCategoryId, mDealSummary.resultsAvailability.ranking,
                            this@EndOfDealFragment
                        )
                    }

                }

                if(mCategoryId != 5L && mCategoryId != 45L){
                    binding.endOfDealCardPlay.initView(
                        mDealSummary,
                        mDealSummary.resultsAvailability.cardPlay,
                        mCurrentResultDeal!!
                    )
                }
            }

            // Most-played contracts are initialised for every category, even when no current
            // result deal was found.
            binding.endOfDealContractsMostPlayed.initView(mDealSummary, mDealSummary.resultsAvailability.mostPlayedContracts, mCategoryId, this@EndOfDealFragment)
            // Category 43 gets none of the offered-analysis, bids-analysis or par sections. The
            // review and report links and their handlers are also skipped for it further down.
            if(mCategoryId != 43L){
                binding.endOfDealAnalysisOffered.initView(mDealSummary.analysisOffered)
                binding.endOfDealAnalysis.initView(mDealSummary, mDealSummary.resultsAvailability.bidsAnalysis, this@EndOfDealFragment)
                binding.endOfDealMaxContract.initView(mDealSummary, mDealSummary.resultsAvailability.par, this@EndOfDealFragment)
            }
            // Filled with null analysis data for now. The ANALYZE reply calls initView again with
            // the real analysis, while keeping the same availability flag.
            binding.endOfDealDetailedAnalysis.initView(null, mCategoryId, mDealSummary.resultsAvailability.detailedAnalysis, this@EndOfDealFragment)

            updatePrivateTournamentChatroomViews()
            if(mCategoryId != 43L){
                binding.endOfDealReview.show()
                binding.endOfDealReportDeal.show()
            }

            handleReplayButton()
            if(mCategoryId != 43L){
                handleReviewButton()
                updateReportButton(mCurrentResultDeal)

            }

            // updatePlayOrResumeTournament installs its own listener. The listener is then set
            // again here for every category except 43, because overwriting it there would replace
            // the Continue back-press action.
            if(mCurrentResultDeal != null){
                updatePlayOrResumeTournament(mDealSummary)
                if (mCategoryId != 43L) {
                    binding.endOfDealPlay.setOnClickListener { onPlayButtonClick() }
                }
            }

            //popup deal result points
            showPopupInstantTournamentPointsWon()
        }
    }


    //endregion

    private fun showPopupInstantTournamentPointsWon()
    {
        // Shows the points-won popup only when the screen is not opened from archives, the
        // tournament type is "instant" (any letter case), the player has played every deal (for
        // example 4 of 4), and it has not been shown before.
        if(!mIsFromArchives)
        {
            if(mDealSummary.result.tournament.type != null)
            {
                if(mDealSummary.result.tournament.type.equals("instant", true))
                {
                    val nbDealPlayed = mDealSummary.result.tournament.resultPlayer.nbDealPlayed
                    if(nbDealPlayed == mDealSummary.result.tournament.countDeal && !mPopupInstantPointWonshown)
                    {
                        val federation = FEDERATION.parseFederationFromCategoryID(mCategoryId)
                        val titre = getString(R.string.Felicitations)
                        val pointsFB = federation.formatFederationMasterPointsDoubleScore(mDealSummary.result.tournament.resultPlayer.fbPoints)
                        var message : String = getString(R.string.won_pf_points, pointsFB)
                        var masterPoints : String = federation.formatNbPointsWon(context,
                            mDealSummary.result.tournament.resultPlayer.masterPoints)
                        // The newline is appended for every federation. The master-points line
                        // follows it only for federations other than PF.
                        message += "\n"
                        if(federation != FEDERATION.PF)
                        {
                            message += masterPoints
                        }
                        Utils.popupInfo(activity, titre, message, true)
                        mPopupInstantPointWonshown = true
                    }
                }
            }
        }
    }

    /**
     * Builds the end-of-duel dialog only while the fragment has a view, because that view is the
     * parent for inflation. The dialog cannot be cancelled by back or an outside tap, so only its
     * close controls or the challenge-again link dismiss it.
     */
    private fun showPopupResult(victoires: Int, defaites: Int, player2: GamePlayer) {
        val dialogBuilder = AlertDialog.Builder(context, R.style.RoundedCornersDialog)
        this@EndOfDealFragment.view?.also {v ->
            val popupView: View = layoutInflater.inflate(R.layout.popup_duel_result, v as ViewGroup?, false)
            dialogBuilder.setView(popupView)
            dialogBuilder.setCancelable(false)
            val dialog: AlertDialog = dialogBuilder.create()
            popupView.findViewById<NexaXBold>(R.id.popup_duel_result_content_tv).text = getTextPopinResult(victoires, defaites, player2)
            // The icon follows the score comparison: more wins than losses shows the win picture,
            // fewer shows the loss picture, and equal shows the draw picture.
            when {
                victoires > defaites -> popupView.findViewById<ImageView>(R.id.popup_duel_result_picto_iv).setImageResource(R.drawable.ic_picto_deal_result_win)
                victoires < defaites -> popupView.findViewById<ImageView>(R.id.popup_duel_result_picto_iv).setImageResource(R.drawable.ic_picto_deal_result_lost)
                else -> popupView.findViewById<ImageView>(R.id.popup_duel_result_picto_iv).setImageResource(R.drawable.ic_picto_deal_result_equals)
            }
            popupView.findViewById<NexaXBold>(R.id.popup_duel_result_score_tv).text = getString(R.string.finalScore, "$victoires-$defaites")
            popupView.findViewById<ImageView>(R.id.popup_duel_result_picto_close_iv).setOnClickListener { dialog?.cancel() }
            popupView.findViewById<NexaBoldButton>(R.id.popup_duel_result_close_btn).setOnClickListener { dialog?.cancel() }
            popupView.findViewById<NexaBold>(R.id.popup_duel_result_challenge_again_tv).apply {
                setOnClickListener {
                    dialog?.cancel()
                    // Challenge again cancels the dialog first, then sends a new duel request to
                    // the same opponent. That request also pops screens off the back stack.
                    callRequestDuel(player2.playerID)
                }
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
            dialog.apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                show()
            }
        }
    }

    /**
     * Picks the title, summary text and colour from the score comparison. Only the summary is
     * returned, with the colour spanning characters 0 up to the title's length. For example, a
     * 12-character title colours the first 12 characters of the summary.
     */
    private fun getTextPopinResult(victoires: Int, defaites: Int, player2: GamePlayer): SpannableStringBuilder {
        val title: String
        val summary: String
        val color: Int
        when {
            victoires > defaites -> {
                title = getString(R.string.Felicitations)
                summary = getString(R.string.challengeWon, player2.pseudo)
                color = R.color.green500
            }
            victoires < defaites -> {
                title = getString(R.string.shame)
                summary = getString(R.string.challengeLost, player2.pseudo)
                color = R.color.red500
            }
            else -> {
                title = getString(R.string.drawMatch)
                summary = getString(R.string.challengeDraw, player2.pseudo)
                color = R.color.blue500
            }
        }
        val ssb = SpannableStringBuilder(summary)
        ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), color)),
            0, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return ssb
    }

    /**
     * Routing order: the first training deal goes to the dashboard, then finished federation or
     * category 32 tournaments take their own path, and everything else asks to play. For example,
     * category 1 with a profile count of 1 deal played opens SCREEN.DASHBOARD.
     */
    private fun onPlayButtonClick() {
        if (mCategoryId == 1L && CurrentSession.getPlayerProfile().nbDealPlayed <= 1) {
            parent.switchContent(SCREEN.DASHBOARD, Bundle())
        }
        else {
            if (   FEDERATION.isFederationTournamentCategory(mCategoryId)
                || mCategoryId == 32L) {
                mTournament?.apply{
                    if (resultPlayer != null) {
                        // Applies only when the player has played every deal of the current
                        // tournament. Otherwise control falls through to requestPlayTournament, as
                        // it also does when resultPlayer or mTournament is null.
                        if (resultPlayer.nbDealPlayed >= countDeal) {
                            if (mTournament!!.type != null) {
                                if (mTournament!!.type.equals("instant", true)) {
                                    requestNextInstantTournament()
                                    return
                                }
                            }
                            // Category 32 uses the cached BIC summary when it has one. Otherwise,
                            // and for federation categories, it requests a summary whose reply
                            // drives auto-registration or the BIC button.
                            if (   mCategoryId == 32L
                                && mIOBCResponse != null) {
                                    handleIOBCResponse(mIOBCResponse!!)
                                    return
                            }
                            else {
                                requestGetFederationSummary()
                                return
                            }
                        }
                    }
                }
            }
            requestPlayTournament()
        }
    }

    /**
     * Looks for the next federation tournament to move to and stops at the first tournament that
     * leads to an action. A tournament other than the current one, whose status is not 0, 3 or 4,
     * sends a registered player home. Otherwise it is considered only when the remaining time
     * exceeds 120 times its deal count: too little credit shows the credit popup, and passing
     * shouldRegister sends a registration request.
     */
    private fun handleFederationResponse(fedeResponse: GetFederationSummaryResponse) {
        val federation = FEDERATION.parseFederationFromCategoryID(mCategoryId)
        for (tourn in fedeResponse.tournaments) {
            val persoTournament = mTournament
            if(persoTournament?.tourIDstr != tourn.tourID
                && tourn.status != 3 && tourn.status !=4 && tourn.status != 0) {
                if (tourn.isPlayerRegistered && tourn.status != 3
                    && tourn.status != 4) {
                    goBackToHome()
                    break
                } else
                {
                    val now = CurrentSession.getContextInfo().serverTime
                    val remaining = tourn.dateEnd - now
                    // Null types on both tournaments are replaced with empty strings, so the type
                    // comparisons in shouldRegister work on strings.
                    if(tourn.type == null)
                    {
                        tourn.type = ""
                    }
                    if(persoTournament != null)
                    {
                        if(persoTournament.type == null)
                        {
                            persoTournament.type = ""
                        }
                    }
                    // For example, nbDeals 20 needs a remaining value above 2400. Tournaments that
                    // fail this test, or that shouldRegister rejects, do not stop the loop, so the
                    // next candidate is tried.
                    if(remaining > tourn.nbDeals * 120){
                        if(tourn.cost > fedeResponse.credit )
                        {
                            showPopupNotEnoughtCredit(federation, fedeResponse.useDiamonds)
                            break
                        }
                        else{
                            if(shouldRegister(tourn)) {
                                splashON()
                                // The tourID, date and dateEnd values sent here are read back from
                                // the reply message's data in the REGISTER_TOURNAMENT_FEDERATION
                                // branch to build its popup.
                                val params = Bundle()
                                params.putString("sessionId", CurrentSession.getSessionID())
                                val federation = FEDERATION.parseFederationFromCategoryID(mCategoryId)

                                if (federation != null) {
                                    params.putString("federation", federation.toString())
                                }
                                params.putString("tourID", tourn.tourID)
                                params.putLong("date", tourn.dateStart)
                                params.putLong("dateEnd", tourn.dateEnd)
                                params.putBoolean("register", true)

                                val com = Communicator(
                                    false,
                                    params,
                                    parent.handler,
                                    URL.Url.REGISTERTOURNAMENTFEDERATION,
                                    INTERNAL_MESSAGES.REGISTER_TOURNAMENT_FEDERATION,
                                    activity,
                                    object : TypeReference<FbResponse<RegisterTournamentFederationResponse>>() {}
                                )
                                com.start()
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Traced branch by branch, the result is false in only two cases. If the current tournament is
     * a series (tourType 1 and type "tourFFB34Serie"), it is false only for a candidate that has
     * neither tourType 1 nor that type. Otherwise it is false only for a candidate that has both.
     * For example, with a non-series current tournament, a candidate with tourType 1 and type
     * "tourFFB34Serie" is rejected.
     */
    private fun shouldRegister(tourn: TournamentFederation): Boolean {
        val isSerie = mTournament != null
                && mTournament!!.tourType == 1
                && mTournament!!.type.equals("tourFFB34Serie", true)
        if (isSerie) {
            if (tourn.tourType != 1
                && !tourn.type.equals("tourFFB34Serie", true)
            ) {
                return false
            }
            else if (tourn.tourType == 1)
                if (!tourn.type.equals("tourFFB34Serie", true))
                    return true
        } else {
            if (tourn.tourType == 1
                && tourn.type.equals("tourFFB34Serie", true)
            ) {
                return false
            }
            else if (tourn.tourType != 1)
                if (!tourn.type.equals("tourFFB34Serie", true))
                    return true
        }
        return true
    }

    /**
     * Does nothing unless the category maps to a federation and the parent is a MenusActivity. In
     * that case it returns to the federation's screen by name.
     */
    private fun goBackToHome() {
        val federation = FEDERATION.parseFederationFromCategoryID(mCategoryId)
        federation?.also {
            val screen = it.screen
            if (parent is MenusActivity) {
                val menu = parent as MenusActivity
                menu.backToSpecificFragment(screen.name)
            }
        }
    }

    /**
     * A credit equal to the cost is enough. For example, credit 5 and cost 5 registers and starts
     * play, while credit 4 shows the not-enough-credit popup with diamonds enabled.
     */
    private fun handleIOBCResponse(response: GetIOBCSummaryResponse) {
        if (response.credit < response.cost) { //if credit is not enough -> "use diamonds" popup
            showPopupNotEnoughtCredit(null, true)
        } else { //register and redirect to the game
            playTourBIC()
        }
    }

    /**
     * Review opens the contract view for the current result deal. When that deal is null,
     * onContractClick falls back to the matching duel deal and mDealId.
     */
    private fun handleReviewButton() {
        if(mDealSummary.resultsAvailability.review)
        {
            binding.endOfDealReview.show()
            binding.endOfDealReview.setOnClickListener{ onContractClick(mCurrentResultDeal) }
        }
        else{
            binding.endOfDealReview.hide()
        }
    }

    /**
     * The click listener is installed even when the button is hidden. Category 43 replays directly
     * without skipping the bidding, and other categories show the replay dialog only when
     * Utils.isReplayEnable allows it.
     */
    private fun handleReplayButton() {
        if(mDealSummary.resultsAvailability.replay)
        {
            binding.endOfDealReplay.show()
        }
        else{
            binding.endOfDealReplay.hide()
        }
        binding.endOfDealReplay.setOnClickListener{
            when(mCategoryId)
            {
                43L -> restartDeal(false)
                else ->
                {
                    if (Utils.isReplayEnable(mCategoryId))
                        showPopUpReplay(mDealSummary)
                    else
                        Utils.popupInfo(activity, getString(R.string.errorReplayUnavailable))
                }
            }
        }
    }

    /**
     * Clickable when the current result deal has a score other than -32000, or once duel data has
     * loaded. This runs after handleReportClickListener, so it overrides the clickable state that
     * setOnClickListener sets to true.
     */
    private fun updateReportButton(rd : ResultDeal? ) {
        binding.endOfDealReportDeal.apply {
            isClickable = ((rd != null && rd.score != -32000) || tournamentDuel != null)
        }
    }

    /**
     * The first branch covers a tournament with deals left, and any category 1 result. The second
     * covers the next tournament for categories 8, 10 and 29 when not opened from archives.
     * Category 43 shows Continue, and anything else hides the button and removes its listener. For
     * example, 3 of 5 deals played with currentDealIndex 0 shows Next deal.
     */
    private fun updatePlayOrResumeTournament(gdrsr: GetDealResultSummaryResponse?) {
        when {
            gdrsr != null && ((gdrsr.result.tournament.resultPlayer != null
                    && gdrsr.result.tournament.resultPlayer.nbDealPlayed < gdrsr.result.tournament.countDeal)
                    || mCategoryId == 1L) -> {
                // A currentDealIndex above 0 shows Resume. A category 1 result on the player's
                // first or only deal instead shows the discover label, and the click then goes to
                // the dashboard.
                binding.endOfDealPlay.text = if (gdrsr.result.tournament.currentDealIndex > 0) {
                    /** Resume **/
                    getString(R.string.Resume)
                } else if (mCategoryId == 1L
                        && CurrentSession.getPlayerProfile().nbDealPlayed <= 1) {
                    /** Discover funbridge **/
                    getString(R.string.discoverFunbridge)
                } else {
                    /** Next deal **/
                    getString(R.string.NextDeal)
                }
                binding.endOfDealPlay.show()
                binding.endOfDealPlayBackground?.show()

                binding.endOfDealPlay.setOnClickListener { onPlayButtonClick() }
            }
            (gdrsr != null && (mCategoryId == 8L
                    || mCategoryId == 10L
                    || mCategoryId == 29L)
                    && !mIsFromArchives)/* Next tournament */ -> {
                binding.endOfDealPlay.text = when {
                    // Category 8 appends the next ordinal from the cached series summary. For
                    // example, with nbTournamentPlayed 4 it appends Utils.formatEME of 5 in
                    // parentheses.
                    mCategoryId == 8L -> {
                        val text = getString(R.string.NextTournament)
                        val serie = CurrentSession.getSerieSummary()
                        val nb = serie.nbTournamentPlayed
                        val pos = String.format("(%s)", Utils.formatEME(context, nb+1))
                        String.format("%s %s", text, pos)
                    }
                    else -> getString(R.string.NextTournament)
                }
                binding.endOfDealPlay.setOnClickListener { onPlayButtonClick() }
                binding.endOfDealPlay.show()
                binding.endOfDealPlayBackground?.show()
            }
            mCategoryId == 43L -> { /** Continue **/
                binding.endOfDealPlayBackground?.show()
                binding.endOfDealPlay.show()
                binding.endOfDealPlay.text = getString(R.string.Continue)
                // The cast assumes the host is a FunBridgeLoginActivity. Any other activity throws
                // ClassCastException when the button is tapped.
                binding.endOfDealPlay.setOnClickListener { (requireActivity() as FunBridgeLoginActivity).onBackPressed() }
            }
            else -> { /** Nothing **/
                binding.endOfDealPlay.hide()
                binding.endOfDealPlayBackground?.hide()
                binding.endOfDealPlay.setOnClickListener(null)
            }
        }
    }

    /**
     * Builds the report from the current result deal, or else from the duel deal with the same ID,
     * and returns early when both are missing. A game ID selects VIEWGAME; otherwise the deal,
     * score and contract are sent to VIEWGAMEFORDEALSCOREANDCONTRACT. Both replies arrive as
     * REPORT_DEAL, where the deal is converted to PBN and reported.
     */
    private fun handleReportClickListener(){
        binding.endOfDealReportDeal.setOnClickListener{
            val dealInTournamentDuel = tournamentDuel?.listDeal?.find { it.dealIDstr == mDealId }
            if (mCurrentResultDeal == null && dealInTournamentDuel == null) return@setOnClickListener
            val params = Bundle()
            params.putString("sessionId", CurrentSession.getSessionID())
            // The data, resultType, results and key entries are added only when a tournament is
            // loaded. For a duel of 6 deals whose match is at list position 2, the data text ends
            // with "3/6"; with a result deal it uses dealIndex over countDeal.
            mTournament?.apply {
                params.putString(
                    "data",
                    getString(R.string.Deal)+" : ${mCurrentResultDeal?.dealIndex ?: tournamentDuel!!.listDeal.indexOf(dealInTournamentDuel)+1}/${if(mCurrentResultDeal == null) tournamentDuel?.listDeal?.size else countDeal}"
                )
                params.putInt(
                    "resultType",
                    mCurrentResultDeal?.resultType ?: 2
                )
                params.putDouble(
                    "results",
                    mCurrentResultDeal?.result ?: dealInTournamentDuel?.result ?: 0.0
                )
                params.putString(
                    "key",
                    "${mCurrentResultDeal?.score ?: dealInTournamentDuel?.scorePlayer1} ${getString(R.string.points)}"
                )
            }
            if(!mCurrentResultDeal?.gameIDstr.isNullOrEmpty()){
                params.putString("gameIDstr", mCurrentResultDeal?.gameIDstr)
                params.putLong("categoryID", mCategoryId)
                val com = Communicator(
                    false,
                    params,
                    handler,
                    URL.Url.VIEWGAME,
                    INTERNAL_MESSAGES.REPORT_DEAL,
                    context,
                    object : TypeReference<FbResponse<ViewGameResponse>>() {}
                )
                com.start()
            }
            else{
                params.putString(
                    "dealIDstr",
                    mCurrentResultDeal?.dealIDstr ?: mDealId
                )
                params.putLong(
                    "score",
                    (mCurrentResultDeal?.score ?: dealInTournamentDuel?.scorePlayer1 ?: 0).toLong()
                )
                params.putString(
                    "contract",
                    mCurrentResultDeal?.contract ?: dealInTournamentDuel?.contractPlayer1
                )
                params.putLong("categoryID", mCategoryId)
                val com = Communicator(
                    false,
                    params,
                    handler,
                    URL.Url.VIEWGAMEFORDEALSCOREANDCONTRACT,
                    INTERNAL_MESSAGES.REPORT_DEAL,
                    context,
                    object : TypeReference<FbResponse<ViewGameResponse>>() {}
                )
                com.start()
            }
        }
    }
    //BEGIN CHATROOMS FUNCTION
    /**
     * get unread message number and display badge on private tournament shortcut
     */
    private fun updatePrivateTournamentChatroomViews(getChatroomForPlayerResponse: GetChatroomForPlayerResponse? = null, chatroomCreate: Chatroom? = null) {
        // Sources are ranked: a chatroom passed from a create reply beats one from a
        // player-chatroom reply, which beats the summary's chatroom. The default null arguments
        // mean calls from the summary use its chatroom and skip the player-specific click checks.
        var privateTournamentChatroom: Chatroom? =
            mDealSummary.chatroom
        if (getChatroomForPlayerResponse != null) {
            privateTournamentChatroom = getChatroomForPlayerResponse.chatroom
        }
        if (chatroomCreate != null) {
            privateTournamentChatroom = chatroomCreate
        }
        // For category 5 the test also passes while tournamentDuel is null, because the null ID
        // differs from -2. The button is therefore shown before the duel reply arrives.
        if ( (mCategoryId == 15L && privateTournamentChatroom != null )
            || (mCategoryId == 5L && tournamentDuel?.player2?.playerID != -2L) ) {
            // Zero when no chatroom is known. The chatroom view is then not initialised with a
            // count or pinned messages, although the button text and listener are still set.
            val nbUnread = privateTournamentChatroom?.nbUnreadMessages ?: 0
            privateTournamentChatroom?.apply {
                binding.endOfDealChatroom.initView(
                    this@EndOfDealFragment,
                    nbUnread,
                    this.pinnedMessages,
                    lifecycle
                )
            }
            binding.endOfDealChatroom.setButtonText(
                when (mCategoryId) {
                5L -> getString(R.string.Messagerie)
                else -> getString(R.string.Comments)
            })
            binding.endOfDealChatroom.setOnClickListener {
                // Category 5 checks the opponent's settings in order: refusal of messages from
                // non-friends, then bit 0x08 of relationMaskOther. Each shows an information popup
                // instead of opening the chat.
                if (mCategoryId == 5L
                    && getChatroomForPlayerResponse?.messageOnlyFriend == true) {
                    Utils.popupInfo(
                        activity,
                        getString(R.string.Information),
                        getString(R.string.errorPlayerDoesNotAcceptMessages)
                    )
                } else if (mCategoryId == 5L
                    && getChatroomForPlayerResponse != null
                    && (getChatroomForPlayerResponse.relationMaskOther and 0x08 == 0x08)) {
                    Utils.popupInfo(activity, getString(R.string.Information), getString(R.string.playerBlocked))
                } else {
                    if (mCategoryId == 5L) {
                        val args = Bundle()
                        // With no existing chatroom, the opponent is passed as a TempPlayer, so
                        // the conversation screen still has someone to address. The null chatroom
                        // is put in the bundle as well.
                        if (privateTournamentChatroom == null) {
                            tournamentDuel?.apply {
                                args.putSerializable("player", TempPlayer(player2))
                            }
                        }
                        args.putSerializable("chatroom", privateTournamentChatroom)
                        args.putBoolean("isFullScreen", true)
                        parent.switchContent(SCREEN.CHAT_ROOM_CONVERSATION, args)
                    } else
                        privateTournamentChatroom?.let { openDealChatroom(it.ID) }
                }
            }
            binding.endOfDealChatroom.show()
        } else {
            binding.endOfDealChatroom.setOnClickListener(null)
            binding.endOfDealChatroom.hide()
        }
    }

    /**
     * Display chatroom for private tournament thanks to chatroomInfo
     */
    private fun openDealChatroom(chatroomId: String) {
        // Requires a loaded tournament and does nothing otherwise. Tablets open the tournament
        // chatrooms screen targeted at this room, with a name built from the tournament name, a
        // separator string and the messaging label. Phones open the plain chat screen with the
        // tournament name.
        mTournament?.apply {
            val bundle = Bundle()
            bundle.putLong("categoryID", mCategoryId)
            bundle.putString("tournamentName", name)
            bundle.putString("tournamentID", tourIDstr)
            bundle.putInt("nbPlayedDeals", resultPlayer.nbDealPlayed)
            if(isTablette){
                bundle.putString("targetChatroomID", chatroomId)
                bundle.putString("chatroomName", name + getString(R.string.FBespacetiretespace) + getString(R.string.Messagerie))
                parent.switchContent(SCREEN.TOURNAMENT_CHATROOMS, bundle)
            }else{
                bundle.putString("chatroomID", chatroomId)
                bundle.putString("chatroomName", name)
                parent.switchContent(SCREEN.CHAT, bundle)
            }
        }
    }
    //endregion
    override fun refreshParentState() {
        // Sets up the toolbar for whichever host activity is showing the fragment. Hosts of any
        // other type are left unchanged.
        when (parent) {
            is MenusActivity -> {
                val menusActivity = parent as MenusActivity
                menusActivity.setHamburgerVisible(true)
                menusActivity.setBack(true)
                menusActivity.setBackTextVisible(true)
                menusActivity.setHamburgerBlack(false)
                menusActivity.setHome(true)
                menusActivity._currentTab = SCREEN.END_OF_DEAL
            }
            is FunBridgeLoginActivity -> {
                (parent as FunBridgeLoginActivity).apply {
                    isBack = true
                    isBackTextVisible = true
                    isBackBlue = false
                }
            }
        }
    }
    //region webservice request
    private fun requestGetDealResultSummary(dealId : String?) {
        // Does nothing for a null ID. Otherwise it shows the splash, which the
        // GET_DEAL_RESULT_SUMMARY branch hides, and asks for up to 5 most-played contracts.
        dealId?.let { id ->
            splashON()
            val params = Bundle()
            params.putString("sessionId", CurrentSession.getSessionID())
            params.putString("dealID", id)
            params.putLong("categoryID", mCategoryId)
            params.putInt("nbMaxMostPlayedContracts", 5)
            val com = Communicator(
                false,
                params,
                handler,
                URL.Url.GETDEALRESULTSUMMARY,
                INTERNAL_MESSAGES.GET_DEAL_RESULT_SUMMARY,
                context,
                object : TypeReference<FbResponse<GetDealResultSummaryResponse>>() {}
            )
            com.start()
        }
    }

    private fun callGetDuel() {
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        // Runs only when a tournament ID was passed in. Without one, no splash is shown and
        // category 5 never receives the duel data.
        tourIDstr?.apply{
            splashON()
            params.putString("tourIDstr", this)
            params.putBoolean("showStatus", true)
            val com = Communicator(false,
                params,
                handler,
                URL.Url.GETDUEL,
                INTERNAL_MESSAGES.GET_DUEL,
                parent,
                object : TypeReference<FbResponse<GetDuelResponse>>() {}
            )
            com.start() }
    }

    private fun callGetMatch() {
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        // The match ID sent is tourIDstr. The reply goes through parent.handler and is handled in
        // the GET_KNOCKOUT_TOURNAMENT_MATCH branch.
        tourIDstr?.apply{
            splashON()
            params.putString("sessionId", CurrentSession.getSessionID())
            params.putString("matchId", this)
            val com = Communicator(
                false,
                params,
                parent.handler,
                URL.Url.GETKNOCKOUTTOURNAMENTMATCH,
                INTERNAL_MESSAGES.GET_KNOCKOUT_TOURNAMENT_MATCH,
                activity,
                object : TypeReference<FbResponse<GetKnockoutTournamentMatchResponse>>() {}
            )
            com.start()
        }
    }


    /**
     * Called from the GET_DUEL branch with the opponent's ID. Its reply rebuilds the chatroom
     * button with that player's messaging restrictions.
     */
    private fun callGetChatroomForPlayer(playedId : Long) {
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        params.putLong("playerId", playedId)
        splashON()
        val com = Communicator(
            false,
            params,
            handler,
            URL.Url.GETCHATROOMFORPLAYER,
            INTERNAL_MESSAGES.GET_CHATROOM_FOR_PLAYER,
            parent,
            object : TypeReference<FbResponse<GetChatroomForPlayerResponse>>() {}
        )
        com.start()
    }

    private fun callGetDuels() {
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        params.putBoolean("friends", CurrentSession.isFriendsDuels)
        // The message sent with the reply follows CurrentSession.isFriendsDuels, the same flag
        // passed as the "friends" parameter.
        val com = Communicator(
            true,
            params,
            handler,
            URL.Url.GETDUELS,
            if (CurrentSession.isFriendsDuels)
                INTERNAL_MESSAGES.GET_FRIENDSDUELS
            else
                INTERNAL_MESSAGES.GET_DUELS,
            context,
            object : TypeReference<FbResponse<GetDuelsResponse>>() {}
        )
        com.start()
    }

    /**
     * Screens are popped right after the request starts, without waiting for its reply: twice
     * normally, and three times when opened from the duel results screen. The isAdded check keeps
     * the back presses from running after the fragment is detached.
     */
    private fun callRequestDuel(playerID: Long) {
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        params.putLong("playerID", playerID)
        val com = Communicator(
            false,
            params,
            handler,
            URL.Url.REQUESTDUEL,
            INTERNAL_MESSAGES.REQUEST_DUEL,
            activity,
            object : TypeReference<FbResponse<RequestDuelResponse>>() {}
        )
        com.start()
        if (isAdded) {
            parent?.onBackPressed()
            parent?.onBackPressed()
            if (isFromResultScreenDuels)
                parent?.onBackPressed()
        }
    }
    /**
     * Its reply fills the tournament overview again with the training summary added, but only when
     * a current result deal exists.
     */
    private fun requestGetTrainingSummary() {
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        val com = Communicator(
            false,
            params,
            parent.handler,
            URL.Url.GETTRAININGSUMMARY2,
            INTERNAL_MESSAGES.GET_TRAINING_SUMMARY2,
            activity,
            object : TypeReference<FbResponse<GetTrainingSummary2Response>>() {}
        )
        com.start()
    }

    /**
     * Its reply re-runs updatePlayOrResumeTournament, whose category 8 label reads the
     * played-tournament count from CurrentSession.getSerieSummary().
     */
    private fun requestGetSerieSummary() {
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        val com = Communicator(
            false,
            params,
            handler,
            URL.Url.GETSERIESUMMARY2,
            INTERNAL_MESSAGES.GET_SERIE_SUMMARY2,
            context,
            object : TypeReference<FbResponse<GetSerieSummary2Response>>() {}
        )
        com.start()
    }

    private fun restartDeal(skipBids: Boolean) {
        // Uses the current result deal's ID, or else mDealId. Since mDealId defaults to "-1", the
        // request is skipped only when mDealId is empty and no result deal is set.
        if (mCurrentResultDeal?.dealIDstr != null || mDealId.isNotEmpty()) {
            val params = Bundle()
            params.putString("sessionId", CurrentSession.getSessionID())

            params.putString("dealIDstr", mCurrentResultDeal?.dealIDstr ?: mDealId)
            params.putLong("categoryID", mCategoryId)
            // The bidding and card-play convention settings are read from preferences with
            // defaults 0 and "". The same four values are sent by playTournoiFede,
            // requestPlayTournament and playTourBIC.
            val preferences = requireContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
            params.putInt(
                "conventionProfil",
                preferences.getInt("convention", 0)
            )
            params.putString(
                "conventionValue",
                preferences.getString("conventionFreeProfile", "")
            )
            params.putInt(
                "cardsConventionProfil",
                preferences.getInt("cardsConventionProfile", 0)
            )
            params.putString(
                "cardsConventionValue",
                preferences.getString("cardsConvValue", "")
            )
            // Called from this class only with false, for category 43. The reply opens the game
            // activity in replay mode.
            params.putBoolean("skipBids", skipBids)

            val com = Communicator(
                false,
                params,
                handler,
                URL.Url.REPLAY,
                INTERNAL_MESSAGES.REPLAY,
                context,
                object : TypeReference<FbResponse<ReplayResponse>>() {}
            )
            com.start()
        }
    }
    /**
     * Its reply carries a new instant tournament, whose ID is passed to playTournoiFede to start
     * it at once.
     */
    private fun requestNextInstantTournament() {
        splashON()
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        params.putString(
            "federation",
            FEDERATION.parseFederationFromCategoryID(mCategoryId).toString()
        )
        val com = Communicator(
            false,
            params,
            parent.handler,
            URL.Url.GETINSTANTTOURNAMENT,
            INTERNAL_MESSAGES.GET_INSTANT_TOURNAMENT,
            activity,
            object : TypeReference<FbResponse<GetInstantTournamentResponse>>() {}
        )
        com.start()
    }

    /**
     * Uses the same response type as the summary. The ANALYZE branch copies only the evaluation
     * lists from the reply and redraws the detailed analysis, leaving the rest of the summary
     * unchanged.
     */
    private fun callAnalyze(dealId: String?) {
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        params.putString("dealID", dealId)
        params.putLong("categoryID", mCategoryId)
        val com = Communicator(
            false,
            params,
            parent.handler,
            URL.Url.ANALYSE,
            INTERNAL_MESSAGES.ANALYZE,
            activity,
            object : TypeReference<FbResponse<GetDealResultSummaryResponse>>() {}
        )
        com.start()
    }

    private fun playTournoiFede(tourID: String?, fede: FEDERATION?) {
        // Does nothing when the tournament ID or the federation is null, for example when the
        // category has no federation.
        if (tourID != null && fede != null) {
            val args = Bundle()
            args.putString("federation", fede.toString())
            args.putString("sessionId", CurrentSession.getSessionID())
            args.putString("tournamentID", tourID)
            val preferences = requireContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
            args.putInt(
                "conventionProfil",
                preferences.getInt("convention", 0)
            )
            args.putString(
                "conventionValue",
                preferences.getString("conventionFreeProfile", "")
            )
            args.putInt(
                "cardsConventionProfil",
                preferences.getInt("cardsConventionProfile", 0)
            )
            args.putString(
                "cardsConventionValue",
                preferences.getString("cardsConvValue", "")
            )
            val com = Communicator(
                false,
                args,
                parent.handler,
                URL.Url.PLAYTOURNAMENTFEDERATION,
                INTERNAL_MESSAGES.PLAY_TOURNAMENT_FEDERATION,
                activity,
                object : TypeReference<FbResponse<PlayTournamentResponse>>() {}
            )
            com.start()
        }
    }
    //ENDREGION

    //BEGIN REQUESTER

    private fun requestGetFederationSummary() {
        //request the summary (all the tournaments)
        splashON()
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        // Federation categories request the full summary for auto-registration. Category 32 asks
        // for the BIC summary only when none is cached; with a cached one, it shows the play
        // button when the state allows a next tournament. Other categories send nothing.
        val federation = FEDERATION.parseFederationFromCategoryID(mCategoryId)
        if (federation != null) {
            params.putString("federation", federation.toString())
            val com = Communicator(
                false,
                params,
                handler,
                URL.Url.GETFEDERATIONSUMMARY,
                INTERNAL_MESSAGES.GET_FEDERATION_SUMMARY_AUTO_REGISTRATION,
                context,
                object : TypeReference<FbResponse<GetFederationSummaryResponse>>() {}
            )
            com.start()
        }
        else if (mCategoryId == 32L){
            if (mIOBCResponse == null) {
                val com = Communicator(
                    false,
                    params,
                    handler,
                    URL.Url.GETBICTOURNAMENTSUMMARY,
                    INTERNAL_MESSAGES.GET_BIC_TOURNAMENT_SUMMARY_NEXT,
                    context,
                    object : TypeReference<FbResponse<GetIOBCSummaryResponse>>() {}
                )
                com.start()
            }
            else{
                // valueOf throws IllegalArgumentException for a status string that matches no
                // BicStateEnum name.
                val state = BicStateEnum.valueOf(mIOBCResponse!!.status)
                val showNextButton = when(state){
                    BicStateEnum.QUALIFIERS -> {
                        true
                    }
                    BicStateEnum.FINALS -> {
                        mIOBCResponse!!.qualified
                    }
                    else -> false
                }
                // For example, QUALIFIERS with 2 available tournaments shows the button, while
                // FINALS when not qualified leaves it as it was. The button is shown here but
                // never hidden.
                if(mIOBCResponse?.qualifierRank?.nbAvailableTournaments ?: 0 > 0 && showNextButton){
                    binding.endOfDealPlay.show()
                    binding.endOfDealPlayBackground?.show()
                }
            }
        }
    }

    /**
     * The whole request depends on the inherited getSharedPreferences returning non-null. When it
     * returns null, nothing is sent and no splash is shown.
     */
    private fun requestPlayTournament() {
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        val sp = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
        if (sp != null) {
            params.putInt("conventionProfil", sp.getInt("convention", 0))
            params.putString("conventionValue", sp.getString("conventionFreeProfile", ""))
            params.putInt(
                "cardsConventionProfil",
                sp.getInt("cardsConventionProfile", 0)
            )
            params.putString("cardsConventionValue", sp.getString("cardsConvValue", ""))
            val federation = FEDERATION.parseFederationFromCategoryID(mCategoryId)
            var command = URL.Url.PLAYTOURNAMENTTRAINING
            var subCommand = INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING
            // Any federation category uses the federation play endpoint with the current
            // tournament ID. Only non-federation categories are routed by number below.
            if (federation != null) { //endowed
                params.putString("federation", federation.toString())
                params.putString("tournamentID", mTournament?.tourIDstr)
                command = URL.Url.PLAYTOURNAMENTFEDERATION
                subCommand = INTERNAL_MESSAGES.PLAY_TOURNAMENT_FEDERATION
            } else {
                when (mCategoryId.toInt()) {
                    32 -> {
                        command = URL.Url.PLAYTOURNAMENTBIC
                        subCommand = INTERNAL_MESSAGES.PLAY_TOURNAMENT_BIC
                    }

                    8 -> {
                        command = URL.Url.PLAYTOURNAMENTSERIE2
                        subCommand = INTERNAL_MESSAGES.PLAY_TOURNAMENT_SERIE2
                    }

                    29 -> {
                        command = URL.Url.PLAYSERIEEASYCHALLENGETOURNAMENT
                        // Categories 29 and 10 use different endpoints but the same reply message.
                        // Both are handled by the shared play branch in onHandle anyway.
                        subCommand = INTERNAL_MESSAGES.PLAY_SERIE_TOP_CHALLENGE_TOURNAMENT
                    }

                    10 -> {
                        command = URL.Url.PLAYSERIETOPCHALLENGETOURNAMENT
                        subCommand = INTERNAL_MESSAGES.PLAY_SERIE_TOP_CHALLENGE_TOURNAMENT
                    }

                    6 -> {
                        params.putString("tournamentIDstr", mTournament?.tourIDstr)
                        command = URL.Url.PLAYTOURNAMENTTIMEZONE
                        subCommand = INTERNAL_MESSAGES.PLAY_TOURNAMENT_TIMEZONE
                        // Some categories mark cached summaries as stale before playing, so the
                        // screens that show those summaries reload them.
                        CacheInfosTdj.hasToRefresh = true
                    }

                    15 -> {
                        params.putString("tournamentID", mTournament?.tourIDstr)
                        command = URL.Url.PLAYPRIVATETOURNAMENT
                        subCommand = INTERNAL_MESSAGES.PLAY_PRIVATE_TOURNAMENT
                        CachePrivateTournamentsSummary.setHasToRefresh(true)
                    }

                    12 -> {
                        command = URL.Url.PLAYTEAMTOURNAMENT
                        subCommand = INTERNAL_MESSAGES.PLAY_TEAM_TOURNAMENT
                        CacheTeamSummary.setHasToRefresh(12)
                    }

                    1 -> {
                        mTournament?.let { params.putInt("resultType", it.resultType) }
                        command = URL.Url.PLAYTOURNAMENTTRAINING
                        subCommand = INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING
                    }

                    5 -> {
                        // The duel tournament ID and opponent are added only after the GET_DUEL
                        // reply has loaded tournamentDuel. Before that, only the shared parameters
                        // are sent.
                        tournamentDuel?.apply{
                            params.putString("tournamentIDstr", tourIDstr)
                            params.putLong("playerID", player2.playerID)
                        }
                        command = URL.Url.PLAYTOURNAMENTDUEL
                        subCommand = INTERNAL_MESSAGES.PLAY_TOURNAMENT_DUEL
                    }

                    38 -> {
                        command = URL.Url.PLAYINTERCLUBTOURNAMENT
                        subCommand = INTERNAL_MESSAGES.PLAY_INTERCLUB_TOURNAMENT
                        CacheTeamSummary.setHasToRefresh(38)
                    }

                    45 -> {
                        mTournament?.apply{
                            params.putString(
                                "tournamentId",
                                mTournament?.tourIDstr
                            )
                        }
                        params.putLong("category", 45L)
                        command = URL.Url.TABLEPLAY
                        subCommand = INTERNAL_MESSAGES.TABLE_PLAY
                    }

                    else -> {
                        // Unlisted non-federation categories fall back to the training endpoint
                        // and pass the tournament's resultType when a tournament is loaded.
                        mTournament?.let { params.putInt("resultType", it.resultType) }
                        command = URL.Url.PLAYTOURNAMENTTRAINING
                        subCommand = INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING
                    }
                }
            }
            // The splash is hidden at the end of the shared play branch in onHandle, whether or
            // not the reply parsed.
            splashON()
            val com = Communicator(
                false,
                params,
                handler,
                command,
                subCommand,
                context,
                object : TypeReference<FbResponse<PlayTournamentResponse>>() {}
            )
            com.start()
        }
    }
    //EndRegion

    private fun showResultScreenDuels(tourIDstr : String?)
    {
        val params = Bundle()
        // Opens the duel results screen for the given tournament. It is reached by tapping the
        // duel score summary.
        params.putSerializable("tourIDstr", tourIDstr)
        parent?.apply{
            switchContent(SCREEN.RESULT_SCREEN_DUELS, params)
        }
    }


    /**
     * Registers for and starts the next BIC tournament with the stored convention settings. The
     * reply goes to the shared play branch, which opens the game.
     */
    private fun playTourBIC() {
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())

        val preferences = requireContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
        params.putInt("conventionProfil", preferences.getInt("convention", 0))
        params.putString("conventionValue", preferences.getString("conventionFreeProfile", ""))
        params.putInt("cardsConventionProfil", preferences.getInt("cardsConventionProfile", 0))
        params.putString("cardsConventionValue", preferences.getString("cardsConvValue", ""))
        val com = Communicator(
            false,
            params,
            parent.handler,
            URL.Url.PLAYTOURNAMENTBIC,
            INTERNAL_MESSAGES.PLAY_TOURNAMENT_BIC,
            activity,
            object : TypeReference<FbResponse<PlayTournamentResponse>>() {}
        )
        com.start()
    }

    override fun onHandle(msg: Message?) {
        // msg.what is used as an index into INTERNAL_MESSAGES.values(). A null message or a number
        // outside that range throws. Messages with no branch are ignored.
        when(INTERNAL_MESSAGES.values()[msg!!.what])
        {
            INTERNAL_MESSAGES.GET_DEAL_RESULT_SUMMARY ->
            {
                splashOFF()
                (if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", GetDealResultSummaryResponse::class.java)
                }
                else
                {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? GetDealResultSummaryResponse
                })?.apply{
                    // The field is assigned before the render call, because that call and
                    // everything it triggers read mDealSummary.
                    mDealSummary = this
                    onGetDealResultSummaryResponseReceived()
                    // The analysis is requested only once a summary has been received, since the
                    // ANALYZE reply reads mDealSummary.
                    callAnalyze(mDealId)
                }
            }
            INTERNAL_MESSAGES.ANALYZE -> {
                splashOFF()
                (if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", GetDealResultSummaryResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? GetDealResultSummaryResponse
                })?.apply {
                    // The offered-analysis flag is copied from the stored summary into this
                    // analysis reply, and the error and empty evaluations are copied the other
                    // way. The reply itself is then passed to the detailed analysis view.
                    analysisOffered = mDealSummary.analysisOffered
                    mDealSummary.errorEvals = errorEvals
                    mDealSummary.emptyEvals = emptyEvals
                    binding.endOfDealDetailedAnalysis.initView(this, mCategoryId, mDealSummary.resultsAvailability.detailedAnalysis, this@EndOfDealFragment)
                }
            }

            INTERNAL_MESSAGES.GET_DUEL -> {
                val gameResponse: GetDuelResponse

                gameResponse = (if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", GetDuelResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? GetDuelResponse
                })?: return

                // Stored before anything else, so the chatroom, report and play paths can use the
                // duel once the chatroom request is sent.
                tournamentDuel = gameResponse.tournamentDuel

                // Show comment button on duels
                callGetChatroomForPlayer(gameResponse.tournamentDuel.player2.playerID)

                var scorePlayer1 = 0
                var scorePlayer2 = 0
                var nbDealsPlayed1 = 0
                var nbDealsPlayed2 = 0

                // A positive result is credited to player 1 and a negative one to player 2, using
                // the magnitude. Zero or a missing result counts for neither. For example, results
                // [3, -2, 0] give a score of 3 to 2.
                for (deal in gameResponse.tournamentDuel.listDeal) {
                    if ((deal.result ?: 0.0) > 0)
                        // toInt truncates toward zero, so 2.6 adds 2 to player 1, and a result of
                        // -2.6 adds 2 to player 2 through the subtraction below.
                        scorePlayer1 += deal.result.toInt()
                    if ((deal.result ?: 0.0) < 0)
                        scorePlayer2 -= deal.result.toInt()
                    if (deal.playedPlayer1)
                        nbDealsPlayed1++
                    if (deal.playedPlayer2)
                        nbDealsPlayed2++
                }

                binding.endOfDealDefisDealResult.initView(gameResponse.tournamentDuel.listDeal, gameResponse.tournamentDuel.player1, gameResponse.tournamentDuel.player2, mDealId, isTablette, this@EndOfDealFragment)

                // The duel counts as finished when player 1 has played all nbDeal deals and player
                // 2 has played the same number.
                binding.endOfDealDefisResult.initView(
                    scorePlayer1,
                    scorePlayer2,
                    gameResponse.tournamentDuel.player1,
                    gameResponse.tournamentDuel.player2,
                    nbDealsPlayed1 ==  gameResponse.tournamentDuel.nbDeal &&  nbDealsPlayed1 == nbDealsPlayed2,
                    gameResponse.tournamentDuel.listDeal
                )
                binding.endOfDealDefisResult.setOnClickListener {
                    val tourIDstr: String =  gameResponse.tournamentDuel.tourIDstr
                    showResultScreenDuels(tourIDstr)
                }


                var duel = gameResponse.tournamentDuel.listDeal.firstOrNull { it.dealIDstr == mDealId }

                if (duel != null) { //si on revient sur un deal non encore joué par l'utilisateur, le résultat s'affiche pas
                    // The deal label uses the deal's 1-based position in the duel list. For
                    // example, the third of 6 deals reads "Deal 3 / 6".
                    binding.endOfDealTabletDeal?.text = String.format("%s %d / %d",requireContext().getString(R.string.Deal),
                        gameResponse.tournamentDuel.listDeal.indexOf(duel)+1,
                        gameResponse.tournamentDuel.listDeal.size)
                    binding.endOfDealTabletResult?.text = UtilsKT.formatResult(requireContext(), duel)
                }

                // Once player 1 has played every deal, the duel list is refreshed, unless the
                // screen was opened from the duel results screen. The result popup also needs
                // player 2 to have finished and must not have been shown yet.
                if(nbDealsPlayed1 == gameResponse.tournamentDuel.nbDeal && !isFromResultScreenDuels)
                {
                    if(nbDealsPlayed1 == nbDealsPlayed2 && !hasShownDuelGagne)
                    {
                        hasShownDuelGagne = true
                        val adversaire: GamePlayer = gameResponse.tournamentDuel.player2

                        showPopupResult(scorePlayer1, scorePlayer2, adversaire)
                    }
                    callGetDuels()
                }


                // With nbDeal 5: 0 played shows Play, 2 played shows Next deal, both players at 5
                // shows challenge again, and player 1 at 5 with player 2 at 3 shows Next deal.
                binding.endOfDealPlay.text = if(nbDealsPlayed1 < gameResponse.tournamentDuel.nbDeal)
                    if(nbDealsPlayed1 > 0)
                        getString(R.string.NextDeal)
                    else
                        getString(R.string.Play)
                else if(nbDealsPlayed1 == gameResponse.tournamentDuel.nbDeal && nbDealsPlayed2 == gameResponse.tournamentDuel.nbDeal)
                    getString(R.string.challengeAgain)
                else
                    getString(R.string.NextDeal)

                // Looks in CacheDuels for a duel of status 0 against the same opponent. The button
                // stays visible after a finished duel only when such a duel exists.
                val hasOngoingDuel = CacheDuels.getAll(false).any { (it.player2.playerID == gameResponse.tournamentDuel.player2.playerID)
                        && (it.status == 0) }

                // For example, both players at 5 of 5 with no status 0 duel against this opponent
                // gives GONE, while player 1 still at 2 of 5 gives VISIBLE.
                binding.endOfDealPlay.visibility =
                    if (nbDealsPlayed1 < gameResponse.tournamentDuel.nbDeal)
                        View.VISIBLE
                    else if (nbDealsPlayed1 == gameResponse.tournamentDuel.nbDeal && nbDealsPlayed2 == gameResponse.tournamentDuel.nbDeal && hasOngoingDuel)
                        View.VISIBLE
                    else
                        View.GONE

                // A tap plays on while player 1 has deals left, and challenges again once both
                // have finished. When player 1 is done but player 2 is not, a tap does nothing.
                binding.endOfDealPlay.setOnClickListener{
                    if (nbDealsPlayed1 < gameResponse.tournamentDuel.nbDeal)
                        onPlayButtonClick()
                    else if (nbDealsPlayed1 == gameResponse.tournamentDuel.nbDeal && nbDealsPlayed2 == gameResponse.tournamentDuel.nbDeal)
                        callRequestDuel(gameResponse.tournamentDuel.player2.playerID)
                }

                // The background follows the same played counts as the button but does not check
                // for an ongoing duel.
                binding.endOfDealPlayBackground?.visibility =
                    if (nbDealsPlayed1 < gameResponse.tournamentDuel.nbDeal)
                        View.VISIBLE
                    else if (nbDealsPlayed1 == gameResponse.tournamentDuel.nbDeal && nbDealsPlayed2 == gameResponse.tournamentDuel.nbDeal)
                        View.VISIBLE
                    else
                        View.GONE

                updateReportButton(mCurrentResultDeal)

                splashOFF()

            }//ENDOFDUEL

            INTERNAL_MESSAGES.GET_KNOCKOUT_TOURNAMENT_MATCH -> {
                val gameResponse = if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", GetKnockoutTournamentMatchResponse::class.java)
                }
                else
                {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? GetKnockoutTournamentMatchResponse
                }?: return
                // Played counts come from each deal's per-player flags. Zero scores are passed to
                // the result view, together with true and the match object, unlike the duel
                // branch.
                val nbDealsPlayed1 = gameResponse.dealList.filter { it.playedPlayer1 }.size
                val nbDealsPlayed2 = gameResponse.dealList.filter { it.playedPlayer2 }.size

                binding.endOfDealDefisDealResult.initView(
                    gameResponse.dealList as ArrayList<DealDuel>,
                    gameResponse.match.player1,
                    gameResponse.match.player2,
                    mDealId,
                    isTablette,
                    this@EndOfDealFragment
                )

                binding.endOfDealDefisResult.initView(
                    0,
                    0,
                    gameResponse.match.player1,
                    gameResponse.match.player2,
                    nbDealsPlayed1 ==  gameResponse.match.nbDeals &&  nbDealsPlayed1 == nbDealsPlayed2,
                    gameResponse.dealList as ArrayList<DealDuel>,
                    true,
                    gameResponse.match
                )

                // A tap on the match result goes back, instead of opening a results screen as the
                // duel branch does.
                binding.endOfDealDefisResult.setOnClickListener {
                    ((requireActivity()) as FunBridgeActivity).onBackPressed()
                }

                val duel = gameResponse.dealList.firstOrNull { it.dealIDstr == mDealId }

                if (duel != null) { //si on revient sur un deal non encore joué par l'utilisateur, le résultat s'affiche pas
                    binding.endOfDealTabletDeal?.text = String.format("%s %d / %d",requireContext().getString(R.string.Deal),
                        gameResponse.dealList.indexOf(duel)+1,
                        gameResponse.dealList.size)
                    binding.endOfDealTabletResult?.text = UtilsKT.formatResult(requireContext(), duel)
                }

                binding.endOfDealPlay.text = if(nbDealsPlayed1 < gameResponse.match.nbDeals)
                    if(nbDealsPlayed1 > 0)
                        getString(R.string.NextDeal)
                    else
                        getString(R.string.Play)
                else if(nbDealsPlayed1 == gameResponse.match.nbDeals && nbDealsPlayed2 == gameResponse.match.nbDeals)
                    getString(R.string.challengeAgain)
                else
                    getString(R.string.NextDeal)

                val hasOngoingDuel = CacheDuels.getAll(false).any { (it.player2.playerID == gameResponse.match.player2.playerID)
                        && (it.status == 0) }

                binding.endOfDealPlay.visibility =
                    if(nbDealsPlayed1 < gameResponse.match.nbDeals)
                        View.VISIBLE
                    else if (nbDealsPlayed1 == gameResponse.match.nbDeals
                        && nbDealsPlayed2 == gameResponse.match.nbDeals && hasOngoingDuel)
                        View.VISIBLE
                    else
                        View.GONE

                binding.endOfDealPlay.setOnClickListener{
                    if (nbDealsPlayed1 < gameResponse.match.nbDeals)
                        onPlayButtonClick()
                    else if (nbDealsPlayed1 == gameResponse.match.nbDeals
                        && nbDealsPlayed2 == gameResponse.match.nbDeals)
                        callRequestDuel(gameResponse.match.player2.playerID)
                }

                binding.endOfDealPlayBackground?.visibility =
                    if (nbDealsPlayed1 < gameResponse.match.nbDeals)
                        View.VISIBLE
                    else if (nbDealsPlayed1 == gameResponse.match.nbDeals
                        && nbDealsPlayed2 == gameResponse.match.nbDeals)
                        View.VISIBLE
                    else
                        View.GONE

                updateReportButton(mCurrentResultDeal)


                splashOFF()

            }//ENDOFMATCH

            INTERNAL_MESSAGES.GET_CHATROOM_FOR_PLAYER -> {
                splashOFF()
                val response: GetChatroomForPlayerResponse? = if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", GetChatroomForPlayerResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? GetChatroomForPlayerResponse
                }
                if (response == null) return
                // A null reply leaves the button as the summary set it. Otherwise the button is
                // rebuilt with this player's messaging restrictions applied to the click.
                updatePrivateTournamentChatroomViews(getChatroomForPlayerResponse = response)
            }

            INTERNAL_MESSAGES.GET_CHATROOM_WITH_PLAYER -> {
                val getChatroomResponse: GetChatroomWithPlayerResponse? = if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", GetChatroomWithPlayerResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? GetChatroomWithPlayerResponse
                }
                if (getChatroomResponse == null) return
                // Builds the chatroom button again with the chatroom from this reply, which takes
                // precedence over both other sources.
                updatePrivateTournamentChatroomViews(chatroomCreate = getChatroomResponse.chatroom)
            }

            INTERNAL_MESSAGES.GET_TRAINING_SUMMARY2 -> {
                (if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", GetTrainingSummary2Response::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? GetTrainingSummary2Response
                })?.apply trainingSummary@{
                    // Redraws the tournament overview with the training summary as its third
                    // argument. Nothing happens when there is no current result deal.
                    mCurrentResultDeal?.apply {
                        binding.endOfDealTourOverview.initView(
                            this,
                            mDealSummary.result.tournament,
                            this@trainingSummary,
                            mCategoryId,
                            mDealSummary.resultsAvailability.ranking,
                            this@EndOfDealFragment
                        )
                    }
                }
            }

            INTERNAL_MESSAGES.GET_FEDERATION_SUMMARY_AUTO_REGISTRATION -> {
                val fedeResponse: GetFederationSummaryResponse? =
                    (if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
                        msg.data.getSerializable("RSP", GetFederationSummaryResponse::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        msg.data.getSerializable("RSP") as? GetFederationSummaryResponse
                    })
                splashOFF()
                // The splash is hidden before the null check, so a reply that fails to parse still
                // clears it.
                fedeResponse?.also{ handleFederationResponse(it) }
            }

            INTERNAL_MESSAGES.GET_SERIE_SUMMARY2 -> {
                // Runs after the series summary reply so that the category 8 label is rebuilt.
                // This reply's body is not read here.
                updatePlayOrResumeTournament(mDealSummary)
                splashOFF()
            }

            INTERNAL_MESSAGES.REPORT_DEAL -> {
                splashOFF()
                val gameResponse: ViewGameResponse? = if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", ViewGameResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? ViewGameResponse
                }

                // Converts the returned game to PBN, treating it as resultType 2 when the current
                // deal says so, and logs it. The report is sent only when a result deal or a
                // matching duel deal exists, using dealIndex or the duel's 1-based list position.
                gameResponse?.gameView?.game?.apply{
                    val pbn = Convertion.dealToPBN(
                        this,
                        mCurrentResultDeal != null && mCurrentResultDeal?.resultType == 2,
                        CurrentSession.getPlayerInfo().pseudo
                    )
                    log("pbn:$pbn")

                    val duel = tournamentDuel?.listDeal?.find { it.dealIDstr == mDealId }

                    if(mCurrentResultDeal != null || duel != null){
                        argineReport(CurrentSession.getPlayerInfo().playerID,
                            conventionValue,conventionProfil,mCategoryId,
                            mTournament?.tourIDstr,if(mCurrentResultDeal != null) mCurrentResultDeal!!.dealIndex else tournamentDuel!!.listDeal.indexOf(duel) + 1,
                            engineVersion,pbn,contract,dealIDstr,if (mCurrentResultDeal != null) mCurrentResultDeal!!.nbTricks else duel!!.nbTricksPlayer1,cardsConventionValue,cardsConventionProfil)
                    }
                }
            }

            INTERNAL_MESSAGES.REPLAY ->
            {
                splashOFF()
                val replayResponse: ReplayResponse? = if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", ReplayResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? ReplayResponse
                }

                // A parsed reply opens the game activity in replay mode with the returned table.
                // Request code 42 is not matched in onActivityResult.
                replayResponse?.apply {
                    val game = Utils.getIntentForGameActivity(context)
                    game.putExtra("isReplay", true)
                    game.putExtra("isFromResults", true)
                    game.putExtra("isFromEndOfDeal", true)
                    game.putExtra("tableTournament", tableTournament)
                    startActivityForResult(game, 42)
                }
            }
            // Chains directly into playTournoiFede with the new tournament's ID. That call does
            // nothing if the category has no federation.
            INTERNAL_MESSAGES.GET_INSTANT_TOURNAMENT -> {
                (if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", GetInstantTournamentResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? GetInstantTournamentResponse
                })?.let{ instTourn ->
                    playTournoiFede(
                        instTourn.tournament.tourID,
                        FEDERATION.parseFederationFromCategoryID(mCategoryId)
                    )
                }
            }
            INTERNAL_MESSAGES.PLAY_TOURNAMENT_FEDERATION,
            INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING,
            INTERNAL_MESSAGES.PLAY_TOURNAMENT_TIMEZONE,
            INTERNAL_MESSAGES.PLAY_TOURNAMENT_DUEL,
            INTERNAL_MESSAGES.TABLE_PLAY,
            INTERNAL_MESSAGES.PLAY_TOURNAMENT_SERIE2,
            INTERNAL_MESSAGES.PLAY_SERIE_TOP_CHALLENGE_TOURNAMENT,
            INTERNAL_MESSAGES.PLAY_TEAM_TOURNAMENT,
            INTERNAL_MESSAGES.PLAY_INTERCLUB_TOURNAMENT,
            INTERNAL_MESSAGES.PLAY_PRIVATE_TOURNAMENT,
            INTERNAL_MESSAGES.PLAY_TOURNAMENT_BIC -> {
                (if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", PlayTournamentResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? PlayTournamentResponse
                })?.apply{
                    // The interstitial named by the tournament is loaded before the game opens, so
                    // it is ready to show later.
                    if (tableTournament.adInfo != null) {
                        AdManager.loadInterstitialWithId(
                            tableTournament.adInfo.adId,
                            requireActivity()
                        )
                    }

                    // Posting defers the back-stack change and the game launch until this message
                    // has been handled. The fragment is removed first, so returning from the game
                    // does not land back on this result.
                    handler.post {
                        removeThisFragFromBackStack()
                        parent?.apply{
                            val game = Utils.getIntentForGameActivity(this@EndOfDealFragment.context)
                            game.putExtra("isFromResults", false)
                            game.putExtra("tableTournament", tableTournament)
                            game.putExtra("isFromArchives", mIsFromArchives)
                            game.putExtra("matchId", this@EndOfDealFragment.tourIDstr)
                            startActivityForResult(game, 42)
                        }
                    }
                }
                splashOFF()
            }

            INTERNAL_MESSAGES.GET_BIC_TOURNAMENT_SUMMARY_NEXT -> {
                splashOFF()
                (if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", GetIOBCSummaryResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? GetIOBCSummaryResponse
                })?.apply {
                    // Caching this reply lets later play taps check credit without another
                    // request. The return exits onHandle after this branch.
                    mIOBCResponse = this
                    val state = BicStateEnum.valueOf(status)
                    val showNextButton = when(state){
                        BicStateEnum.QUALIFIERS -> {
                            true
                        }
                        BicStateEnum.FINALS -> {
                            qualified
                        }
                        else -> false
                    }
                    if(qualifierRank?.nbAvailableTournaments ?: 0 > 0 && showNextButton)
                    {
                        binding.endOfDealPlay.show()
                        binding.endOfDealPlayBackground?.show()
                    }
                }
                return
            }

            INTERNAL_MESSAGES.REGISTER_TOURNAMENT_FEDERATION -> { //juste récupérer le message avec la réponse du webservice comme quoi le joueur est bien inscris
                splashOFF()
                (if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", RegisterTournamentFederationResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? RegisterTournamentFederationResponse
                })?.apply{
                    val tourID = msg.data.getString("tourID")
                    val dateStart = msg.data.getLong("date")
                    val dateEnd = msg.data.getLong("dateEnd")
                    val todayDate = CurrentSession.getContextInfo().serverTime

                    // Nothing is shown when registration fails. On success, if the server time
                    // lies between start and end, the popup adds the remaining-time warning and
                    // offers Play or Close. Otherwise it offers only Close, which goes home.
                    if (result) {
                        val sdf = Utils.formatDateddMMMMHHmm(dateStart)
                        val remainingTime: String =
                            Utils.formatRemainingTimeJHHMM(context, dateEnd - todayDate)
                        var msgPopin: String = getString(R.string.playerRegistered, sdf)
                        val endLimitTile: String = getString(R.string.warningLimitedTime, remainingTime)

                        msgPopin = if (todayDate > dateStart && todayDate < dateEnd)
                            "$msgPopin $endLimitTile" else msgPopin
                        if (todayDate > dateStart && todayDate < dateEnd) {
                            Utils.nativePopupDialog(activity,
                                getString(R.string.Felicitations),
                                msgPopin,
                                getString(R.string.Play),
                                { playTournoiFede(tourID, FEDERATION.parseFederationFromCategoryID(mCategoryId)) },
                                getString(R.string.Close),
                                { goBackToHome() },
                                true)
                        }
                        else
                        {
                            Utils.nativePopupDialog(activity,
                                getString(R.string.Felicitations),
                                msgPopin,
                                getString(R.string.Close),
                                { goBackToHome() },
                                null,
                                null,
                                true)
                        }
                    }
                }
            }

            INTERNAL_MESSAGES.INTERNAL_DEAL_ENDED -> {
                // The deal ID from the message replaces the current one when present. The new
                // summary request is posted so it runs after this message has been handled.
                msg.data.apply{
                    if (containsKey("dealIDstr")) {
                        mDealId = getString("dealIDstr")?: mDealId
                    }
                }
                handler.post{requestGetDealResultSummary(mDealId)}
                splashOFF()
            }
            else -> {}
        }
    }

    /**
     * Reads the result aloud only when voices are enabled in preferences and the engine status is
     * SUCCESS. QUEUE_ADD queues the text after anything already being spoken.
     */
    private fun sayResultIfPossible(rd : ResultDeal) {
        if(requireContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("playVoices", false))
        {
            if(statusTTS == TextToSpeech.SUCCESS){

                val text : String = Utils.formatNbTricks(context, rd.nbTricks, rd.contract)
                var toAppend = ""

                if(requireContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean(
                        "levFrenchDisplay", true))
                {
                    // With the "levFrenchDisplay" preference on (the default), the contract's
                    // first character plus 6 picks a plural or singular trick word. "4S" gives 10
                    // and the plural form. A non-numeric first character fails to parse, leaves 0
                    // and gives the singular form.
                    var nbTricks:Int = 0
                    try{
                        nbTricks = rd.contract.substring(0,1).toInt() + 6
                    }
                    catch(e : Exception){
                        e.printStackTrace()
                    }
                    toAppend = if(nbTricks > 1) getString(R.string.tricksmin) else getString(R.string.trick)
                }

                val toSay =  getString(R.string.Result) + " " + Utils.getTextForBid(context, rd.contract, false) + " " + text + toAppend
                log(toSay)
                // API 21 and later use the four-argument speak call with a null Bundle and
                // utterance ID. Older versions use the three-argument form.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    mTts?.speak(toSay, TextToSpeech.QUEUE_ADD, null, null)
                }
                else{
                    mTts?.speak(toSay, TextToSpeech.QUEUE_ADD, null)
                }
            }
        }
    }

    private fun callShowGame(gameIDstr: String, result: Long, score: String, player2Id: Long) {
        splashON()
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        params.putString("gameIDstr", gameIDstr)
        // Category 45 is sent as it is, and every other category is sent as 5. resultType is fixed
        // at 2 and the opponent's ID is included.
        params.putLong("categoryID", if(mCategoryId == 45L) mCategoryId else 5L)
        params.putString("data", "")
        params.putDouble("results", result.toDouble())
        params.putInt("resultType", 2)
        params.putBoolean("isFromResults",true)
        params.putBoolean("isFromEndOfDeal",true)
        params.putString("score", score)
        params.putLong("playerID", player2Id)
        val co = Communicator(
            false,
            params,
            handler,
            URL.Url.VIEWGAME,
            INTERNAL_MESSAGES.VIEW_GAME,
            parent,
            object : TypeReference<FbResponse<ViewGameResponse>>() {}
        )
        co.start()
    }

    override fun onRankingClick() {
        val params = Bundle()
        params.putString("dealIDstr", mDealId)
        params.putLong("categoryID", mCategoryId)
        // Opens the all-contracts screen for this deal with the summary's tournament and result
        // type. It reads mDealSummary, so it must only be reached after a summary has arrived.
        params.putInt("resultType", mDealSummary.result.tournament.resultType)
        params.putSerializable("resultDeal", mCurrentResultDeal)
        params.putSerializable("tournament", mDealSummary.result.tournament)
        parent.switchContent(SCREEN.END_OF_DEAL_ALL_CONTRACTS, params)
    }

    override fun onGeneralRankingClick() {
        // Returns early when the fragment is detached. Otherwise it opens the general ranking with
        // offset -1 and the archives flag passed through.
        if (!isAdded) return
        val params = Bundle()
        params.putString("tournamentIDstr", mDealSummary.result.tournament.tourIDstr)
        params.putLong("categoryID", mCategoryId)
        params.putInt("resultType", mDealSummary.result.tournament.resultType)
        params.putBoolean("isFromArchives", mIsFromArchives)
        params.putInt("offset", -1)
        params.putSerializable("tournament", mDealSummary.result.tournament)
        parent.switchContent(SCREEN.RESULT_SCREEN_RANKING, params)
    }

    override fun onDealListClick() {
        // Opens the deal picker for the loaded tournament result. A pick comes back through
        // onDealSelected.
        DealListDialogFragment.newInstance(mDealSummary.result)
            .show(childFragmentManager, "deal_list")
    }

    override fun onDealSelected(resultDeal: ResultDeal) {
        // Switching deals only changes the ID and reloads the summary. Every section is rebuilt
        // when the reply arrives.
        mDealId = resultDeal.dealIDstr
        requestGetDealResultSummary(mDealId)
    }

    override fun onContractClick(deal: ResultDeal?) {
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        // Like the report path, each value falls back from the clicked result deal to the matching
        // duel deal. resultType defaults to 2 and results to 0.0.
        val duel = tournamentDuel?.listDeal?.find { it.dealIDstr == mDealId }
        mTournament?.apply {
            params.putInt("resultType", deal?.resultType ?: 2)
            params.putDouble(
                "results",
                deal?.result ?: duel?.result ?: 0.0
            )
            params.putString(
                "key",
                "${deal?.score ?: duel?.scorePlayer1} ${getString(R.string.points)}"
            )

            // Uses the fragment's own tournament ID argument when the loaded tournament's ID is
            // blank.
            params.putString(
                "tourIDstr",
                if (tourIDstr.isBlank()) this@EndOfDealFragment.tourIDstr else tourIDstr
            )
            params.putLong("categoryID", mCategoryId)
        }

        // Without a game ID, the game is looked up by deal, score and contract. With one, it is
        // fetched directly. Both requests carry the results-screen flags.
        if (deal?.gameIDstr.isNullOrEmpty()) {
            params.putString("dealIDstr", deal?.dealIDstr ?: mDealId)
            params.putLong("score", (deal?.score ?: duel?.scorePlayer1 ?: 0).toLong())
            params.putBoolean("isFromResults", true)
            params.putBoolean("isFromEndOfDeal", true)
            params.putString("contract", deal?.contract ?: duel?.contractPlayer1)
            params.putLong("categoryID", mCategoryId)
            val com = Communicator(
                false,
                params,
                handler,
                URL.Url.VIEWGAMEFORDEALSCOREANDCONTRACT,
                INTERNAL_MESSAGES.VIEW_GAME_FOR_DEAL_SCORE_AND_CONTRACT,
                context,
                object : TypeReference<FbResponse<ViewGameResponse>>() {}
            )
            com.start()
        } else {
            params.putString("gameIDstr", deal?.gameIDstr)
            params.putLong("categoryID", mCategoryId)
            params.putBoolean("isFromResults", true)
            params.putBoolean("isFromEndOfDeal", true)
            val com = Communicator(
                false,
                params,
                handler,
                URL.Url.VIEWGAME,
                INTERNAL_MESSAGES.VIEW_GAME,
                context,
                object : TypeReference<FbResponse<ViewGameResponse>>() {}
            )
            com.start()
        }
    }
    override fun onSeeAllContractClick() {
        // Does nothing until a tournament is loaded. Otherwise it opens the all-contracts screen
        // with the contracts ranking flag set.
        mTournament?.apply{
            val bundle = Bundle()
            bundle.putString(
                "dealIDstr",
                mCurrentResultDeal?.dealIDstr ?: mDealId
            )
            bundle.putLong("categoryID", mCategoryId)
            bundle.putInt("resultType", resultType)
            bundle.putSerializable("resultDeal", mCurrentResultDeal)
            bundle.putSerializable("tournament", mTournament)
            bundle.putBoolean("displayContractsRanking", true)
            parent.switchContent(SCREEN.END_OF_DEAL_ALL_CONTRACTS, bundle)
        }
    }

    private fun removeThisFragFromBackStack()
    {
        val fragManager = fragmentManager
        fragManager?.apply {
            // Scans the back stack from the top for the first END_OF_DEAL entry, handles only that
            // one, and returns. popBackStack with flag 0 keeps the target entry and removes
            // everything above it.
            for (i in backStackEntryCount-1 downTo 0)
            {
                val entry = getBackStackEntryAt(i)
                val federation = FEDERATION.parseFederationFromCategoryID(mCategoryId)
                val bundle = Bundle()
                if (entry.name == SCREEN.END_OF_DEAL.toString())
                {
                    // Below a RESULT_SCREEN entry, federation categories pop to entry i-3 and then
                    // open the federation screen, while others pop to i-2. For example, the stack
                    // [A, B, RESULT_SCREEN, END_OF_DEAL] without a federation leaves [A, B].
                    if (getBackStackEntryAt(i-1).name == SCREEN.RESULT_SCREEN.toString())
                    {
                        if (federation != null)
                        {
                            popBackStack(getBackStackEntryAt(i-1-2).id, 0)
                            bundle.putLong("categoryID", mCategoryId)
                            this@EndOfDealFragment.parent.switchContent(federation.screen, bundle)
                        }
                        else
                        {
                            popBackStack(getBackStackEntryAt(i-1-1).id, 0)
                        }
                    }
                    else
                    {
                        // Without RESULT_SCREEN below, a federation category with at least two
                        // entries below pops to i-2 and opens the federation screen. Every other
                        // case pops to the entry directly below this one.
                        if (federation != null)
                        {
                            if (i-2 >= 0)
                            {
                                popBackStack(getBackStackEntryAt(i-1-1).id, 0)
                                bundle.putLong("categoryID", mCategoryId)
                                this@EndOfDealFragment.parent.switchContent(federation.screen, bundle)
                            }
                            else
                                popBackStack(getBackStackEntryAt(i-1).id, 0)
                        }
                        else
                        {
                            popBackStack(getBackStackEntryAt(i-1).id, 0)
                        }
                    }
                    return
                }
            }
        }
    }

    override fun showPopUpPremium() {
        // Shows the premium-plus dialog with the end-of-deal type when an analysis view asks for
        // it.
        PremiumPlusDialogFragment.newInstance("TYPE_END_OF_DEAL")
            .show(childFragmentManager, "premium_plus_popup")
    }

    override fun showPopUpReplay(summary: GetDealResultSummaryResponse) {
        // The replay dialog receives the current result deal's ID, or else mDealId, together with
        // the summary passed in by the caller.
        ReplayDialogFragment.newInstance(mCategoryId, mCurrentResultDeal?.dealIDstr ?: mDealId,summary)
            .show(childFragmentManager, "ReplayDialogFragment")
    }

    override fun onInit(status: Int) {
        // The stored status is checked by sayResultIfPossible before speaking.
        statusTTS = status
    }

    override fun onClickShowDeal(gameIDstr: String, result: Double, score: Int, player2Id: Long) {
        // The result is truncated to a whole number before the request, so 1.9 is sent as 1.0. The
        // score text is built with the localised points word.
        callShowGame(gameIDstr, result.toLong(), "$score ${getString(R.string.points)}", player2Id)
    }

    override fun goToSettings() {
        val params = Bundle()
        // Opens settings on the bidding conventions tab. hasToGoToTheMenu is true on phones and
        // false on tablets.
        params.putInt("mMyAccount", REGLAGES_TAB.CONVENTIONS_ENCHERES.ordinal)
        params.putBoolean("hasToGoToTheMenu", !isTablette)
        parent.switchContent(SCREEN.REGLAGES, params)
    }

    override fun onClickDealList() {
        // Opens the same deal picker as onDealListClick, for a different callback interface.
        DealListDialogFragment.newInstance(mDealSummary.result)
            .show(childFragmentManager, "deal_list")
    }

    override fun playVideo(youtubeId: String) {
        // Starts the video player through the host activity. It does nothing if the fragment has
        // no activity.
        activity?.startActivity(YoutubeActivity.newIntent(requireContext(), youtubeId))
    }
}
