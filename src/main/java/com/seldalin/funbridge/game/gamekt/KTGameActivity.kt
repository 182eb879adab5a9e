package com.seldalin.funbridge.game.gamekt

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.databinding.ActivityKtgameBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.models.Card
import com.seldalin.funbridge.models.Trick
import com.seldalin.funbridge.responses.GetPlayBidInformationResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.PlayerInfoView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.Event
import com.seldalin.funbridge.webservices.GameView
import com.seldalin.funbridge.webservices.InvitationResponse
import com.seldalin.funbridge.webservices.ResultDeal
import com.seldalin.funbridge.webservices.TableTournament
import com.seldalin.funbridge.webservices.minibridge.StageDealDetail
import com.nhaarman.supertooltips.ToolTipView
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Timer

class KTGameActivity : FunBridgeActivity(), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    ArgineAdviceDialogFragment.OnCompleteListener,
    TextToSpeech.OnInitListener,
    GameResultDialogFragment.OnGameResultListener,
    ClaimRequestDialogFragment.OnClaimClickListener,
    AgoraView.OnVideoClickListener,
    GenericDialogFragment.OnClickListener,
    MiniBridgeLessonView.MiniBridgeLessonListener,
    MiniBridgeContractResponseView.MiniBridgeContractResponseListener {

    /* ****************************************************************************************
    **
    **      Const
    **
    **//*==========================================================================================    */
    //region Const

    companion object {
        /**
         * Request code for permission results. It has to differ from any other request code this
         * activity handles.
         */
        const val PERMISSION_REQUEST_CODE = 12

        /**
         * The side panel takes half the width on tablets held in portrait.
         */
        const val PANEL_PERCENT_TABLET = 0.5f
        /**
         * The side panel takes 30% of the width on tablets in landscape.
         */
        const val PANEL_PERCENT_TABLET_LANDSCAPE = 0.3f
        /**
         * 30000 ms, which is 30 seconds. It is presumably the duration given to
         * countDownTimerArgineStuck.
         */
        const val TIMER_ARGINE_STUCK: Long = 30000
    }

    //endregion




    /* ****************************************************************************************
    **
    **      Variables
    **
    **//*==========================================================================================    */
    //region Variables

    private val TAG = "KTGameLog"

    private var _binding: ActivityKtgameBinding? = null
    /**
     * Non-null view over _binding. It throws if it is read before onCreate inflates the binding or
     * after _binding is cleared.
     */
    internal val binding: ActivityKtgameBinding
        get() = _binding!!

    internal var mGameState: Int = 1
    private var mGameStep: Int = 0
    private var mGameView: GameView? = null
    private lateinit var mTableTournament: TableTournament
    private var mIsMultiplayer: Boolean = false
    private var mIsMultiplayerResume: Boolean = false
    private var mIsMultiplayerNextDeal: Boolean = false
    private var mInvitation: InvitationResponse? = null
    private var mCategoryId: Long = 0
    private var mTournamentId: Long = 0
    private var mPlayerInfoView: PlayerInfoView? = null
    private var mBlockCardPlay: Boolean = false
    private var isReplayFromPanel: Boolean = false
    private var mIsReplay: Boolean = false
    private var isMiniBridge: Boolean = false //is minibridge? Enables or not specific options
    /**
     * When true, the mini-bridge specific behaviour is skipped even if isMiniBridge is set.
     */
    private var ignoreIsMinibridge: Boolean = false //is minibridge? ignores it or not

    private var mCurrentOrientation: Int = 0
    private var mTableCenterWidth: Float = 0f
    private var mTableCenterHeight: Float = 0f
    private var mTableCenterX: Float = 0f
    private var mTableCenterY: Float = 0f
    private var mBidsSize : Float = 0f
    private var mIsZoom : Boolean = false
    private var mScreenHeight : Int = 0
    private var mScreenWidth = 0
    private var mBidsSizeZoom = 0f
    private var mBidsBorderSpacing = 0
    private var mHorizontalSpaceZoom = 0f
    private var mHonorPoint = 0

    private var mVulnerability: Char? = null
    private var mDealer: Char? = null

    /**
     * Tricks won per side. There is a second pair of counters further down, tricksWinNS and
     * tricksWinEO.
     */
    private var mTricksWinEW =  0
    private var mTricksWinNS =  0

    val defaultColorOrder: Array<Constants.EnumCardColors> = arrayOf(Constants.EnumCardColors.eSpade, Constants.EnumCardColors.eHeart, Constants.EnumCardColors.eClub, Constants.EnumCardColors.eDiamond)

    // misc
    private var mEndGame: Boolean = false
    private var mScore: String? = null
    private var mLastDisplayClicErrone: Long = 0
    private var mToolTipView: ToolTipView? = null

    //region events
    private val mListEvents: LinkedList<Event> = LinkedList()
    private var mLastEventDebug: Event? = null
    //endregion

    //region Bids
    private val mPlayedBids: MutableList<BidView> = ArrayList()

    private val mPlayedBidsSouth: MutableList<BidView> = ArrayList()
    private val mPlayedBidsWest: MutableList<BidView> = ArrayList()
    private val mPlayedBidsNorth: MutableList<BidView> = ArrayList()
    private val mPlayedBidsEast: MutableList<BidView> = ArrayList()
    private val mPlayedBidsStop: MutableList<BidView> = ArrayList()
    private val mPlayedBidsAlert: MutableList<BidView> = ArrayList()
    private val mPlayedPanelBids: MutableList<BidView> = ArrayList()

    private var mFinalZoomBid: BidView? = null
    private var mBidPanelZoom: BidView? = null
    private var mZoomedAlertPass: BidView? = null
    private var mBidZoomed: BidView? = null
    private var bidIOpenAndIPassIsHidden = false

    //endregion

    //region Card Swing Animation
    private var mStartSwing: ObjectAnimator? = null
    private var mSwingAnimator: ObjectAnimator? = null
    internal var mReglette: RegletteView? = null
    private var mSwingPlayedCard: CardView? = null
    //endregion

    // Flag to know if the user is trying to leave the table
    private var mIsTryingToLeave: Boolean = false

    //region Result Deal information
    private var mCurrentResultDeal: ResultDeal? = null

    //endregion

    private var mIsPanelOpen: Boolean = false
    private var mIsVideoPanelOpen: Boolean = false

    /**
     * Separate from mTricksWinNS and mTricksWinEW above. Each pair must be updated on its own.
     */
    private var tricksWinNS = 0
    private var tricksWinEO = 0

    /**
     * LinkedHashMap keeps card views in the order they were inserted, so iterating over it follows
     * that order.
     */
    private val mAllCardViews: MutableMap<String, CardView?> = LinkedHashMap()
    private val mHandViews: MutableList<HandView> = ArrayList()

    internal var handEst: HandView? = null
    internal var handNorth: HandView? = null
    internal var handSouth: HandView? = null
    internal var handWest: HandView? = null

    private var mMyHandView: HandView? = null

    private var mCurrentPlayer: Char? = null

    private var mPlayedCards: MutableList<String> = ArrayList()
    private var mPlayedCardsList: MutableList<Card?> = ArrayList()
    private val mPlayedCardsCenter: MutableList<CardView> = ArrayList()

    /**
     * 'X' means the declarer is not known yet.
     */
    private var mDeclarer = 'X'

    /**
     * "XX" is the placeholder until a contract is set.
     */
    private var mContract: String = "XX"

    private var mIsFromResults: Boolean = false

    private var mIsFromEndOfDeal: Boolean = false


    /**
     * Needed to know if a player complete the fun bridge by back button
     */
    private var mResultWithdraw: Boolean = false


    /**
     * Synchronized on the activity, so this body never overlaps another synchronized method of
     * this instance.
     */
    @Synchronized
    override fun onResume() {
        super.onResume()
        // The session flag is true only while this activity is resumed. onPause resets it before
        // anything else.
        CurrentSession.isPlaying = true

        // Preferences are not listened to for categories 7 and 43
        if (::mTableTournament.isInitialized && mTableTournament.tournament != null) {
            // Categories 7 and 43 never register as a preference listener. The check must match
            // the one in onPause so that registering and unregistering stay paired.
            if (mTableTournament.tournament.categoryID != 7L && mTableTournament.tournament.categoryID != 43L) {
                getSharedPreferences().registerOnSharedPreferenceChangeListener(this)
            }
        } else {
            // If mTableTournament was never set, the listener is always registered. onPause takes
            // the same branch, so the unregister there still balances it.
            getSharedPreferences().registerOnSharedPreferenceChangeListener(this)
        }
    }

    override fun onPause() {
        CurrentSession.isPlaying = false

        // This mirrors onResume exactly. If the two conditions drift apart, a listener can stay
        // registered after the activity is gone.
        if (::mTableTournament.isInitialized && mTableTournament.tournament != null) {
            if (mTableTournament.tournament.categoryID != 7L && mTableTournament.tournament.categoryID != 43L) {
                getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this)
            }
        } else {
            getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this)
        }

        // super.onPause() runs last, so the session flag and the listener are cleared while the
        // activity is still in its resumed state.
        super.onPause()
    }

    override fun onStop() {
        super.onStop()

        this.killGetEvents()

        // Cancelling the Timer stops its scheduled tasks; purge() then drops the cancelled tasks
        // from its queue. Setting tick to null afterwards keeps any later code from scheduling on
        // a Timer that can no longer run tasks.
        if (tick != null) {
            tick?.cancel()

            if (tick != null) {
                tick?.purge()
            }
        }
        tick = null

        // The activity finishes itself on every stop unless the "choose_pseudo" dialog is showing.
        // That dialog is the only case where the table survives going to the background.
        val choosePseudoPopup = supportFragmentManager.findFragmentByTag("choose_pseudo")

        if (choosePseudoPopup == null) {
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The listener is built from the width measured before the new layout pass. That lets it
        // compare against the old value.
        val layoutChangeListener = ConfigurationLayoutListener(binding.ktgameGameLayout.measuredWidth, this)
        // The layout is recomputed only when the orientation actually changes. The listener waits
        // for the next global layout because measured sizes are not final until then.
        if (newConfig.orientation != mCurrentOrientation) {
            mCurrentOrientation = newConfig.orientation

            // on ajoute un observer pour attendre a ce que la vue soit chargé et mettre à jour les valeurs de la table de jeu
            binding.ktgameGameLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutChangeListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityKtgameBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private var mRtcEngine: RtcEngine? = null
    /**
     * Callbacks for the RTC engine. Each one hops to the UI thread with runOnUiThread before
     * touching any view.
     */
    private val mRtcEventHandler = object : IRtcEngineEventHandler() {
        override fun onUserJoined(uid: Int, elapsed: Int) {
            runOnUiThread {
                setupRemoteVideo(uid)
            }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            //Listens when remote user leaves the channel
            runOnUiThread {

                // RtcEngine callbacks arrive off the main thread and may land after the binding is
                // released. Every UI block here returns early when _binding is null, because the
                // binding getter would throw on null.
                if (_binding == null){
                    return@runOnUiThread
                }
                // On a tablet the whole video view for a player who left is hidden. On a phone
                // only the video is hidden, and 5 is shown as the sound notice.
                if (isTablette()) {
                    getVideoForPlayerId(uid.toLong())?.hide()
                } else {
                    getVideoForPlayerId(uid.toLong())?.hideVideo(5)
                    getVideoForPlayerId(uid.toLong())?.setSoundNotif(5)
                }
            }
        }

        override fun onRemoteVideoStateChanged(
            uid: Int,
            state: Int,
            reason: Int,
            elapsed: Int
        ) {
            //Hides the video when the remote stream is stopped or frozen, shows it again when it is decoding
            runOnUiThread {
                if(_binding == null) {
                    return@runOnUiThread
                }
                // States 0 and 3 hide the remote video and pass the engine's reason on. State 2
                // shows it again. Any other state leaves the view as it is.
                when (state) {
                    0, 3 -> {
                        Log.e("reason",reason.toString())
                        getVideoForPlayerId(uid.toLong())?.hideVideo(reason)

                    }
                    2 -> {
                        getVideoForPlayerId(uid.toLong())?.showVideo(6)
                    }
                }
            }
        }

        override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            runOnUiThread {
                if (_binding == null){
                    return@runOnUiThread
                }
                when (state) {
                    // Both branches forward the engine's reason unchanged. States that are not
                    // listed leave the sound indicator untouched.
                    0, 3, 4 -> {
                        getVideoForPlayerId(uid.toLong())?.setSoundNotif(reason)
                    }
                    2 -> {
                        getVideoForPlayerId(uid.toLong())?.setSoundNotif(reason)
                    }
                }
            }
        }

        override fun onLocalVideoStateChanged(localVideoState: Int, error: Int) {
            runOnUiThread {
                if (_binding == null){
                    return@runOnUiThread
                }

                // The local video goes to the bottom view on a tablet and to the fourth panel slot
                // on a phone. That slot can be null, so the call is skipped when it is absent.
                when (localVideoState) {
                    0, 3 -> {
                        if (isTablette()) {
                            binding.ktgameAgoraBottom.hideVideo(3)
                        } else {
                            binding.viewPanelVideo.videoPanel4?.hideVideo(3)
                        }
                    }
                    2 -> {
                        if (isTablette()) {
                            binding.ktgameAgoraBottom.showVideo(4)
                        } else {
                            binding.viewPanelVideo.videoPanel4?.showVideo(4)
                        }
                    }
                }
            }
        }

        override fun onLocalAudioStateChanged(state: Int, error: Int) {
            runOnUiThread {
                if (_binding == null){
                    return@runOnUiThread
                }
                when (state) {
                    0, 3 -> {
                        if (isTablette()) {
                            binding.ktgameAgoraBottom.setSoundNotif(3)
                        } else {
                            binding.viewPanelVideo.videoPanel4?.setSoundNotif(3)

                        }
                    }
                    2 -> {
                        if (isTablette()) {
                            binding.ktgameAgoraBottom.setSoundNotif(4)
                        } else {
                            binding.viewPanelVideo.videoPanel4?.setSoundNotif(4)
                        }
                    }
                }
            }
        }

    }


    private var mRightPanelWidth: Float = 0f

    private var mNorthSouthInverted = false


    private var mAdminName: String = ""
    /**
     * -1 means no player id is set.
     */
    private var playerID: Long = -1

    /**
     * -1 means no stage is selected.
     */
    private var linStadeSelected: Int = -1
    /**
     * -1 means no chapter is selected.
     */
    private var linChapterSelected: Int = -1
    /**
     * Bidding starts blocked and must be unblocked before any bid is accepted.
     */
    private var mBlockBidPlay: Boolean = true
    /**
     * -1 until TextToSpeech reports its init status.
     */
    private var mStatusTTS: Int = -1

    private var mClaimSpread: Boolean = false
    private var mClaimedSpreadPlayer: Char? = null
    private var mClaimedSpreadQuantity: Int = 0


    /**
     * -1 means no claimed trick is recorded.
     */
    private var mClaimedTrickNumber: Int = -1
    private var mReviewClaimText: String? = null

    private val mTrickList: MutableList<Trick> = ArrayList()
    private var mReviewCanClickNext: Boolean = true
    /**
     * -1 means review mode has not started.
     */
    private var mReviewStep: Int = -1

    /**
     * 'X' until the seat of the local player is known.
     */
    private var mMyPosition = 'X'

    /**
     * 'X' until the winner of the current trick is known.
     */
    private var mCurrentTrickWinner = 'X'


    private var mClaimDialog: AlertDialog? = null

    private var mTricksWinner: String = ""

    private var panelFinishOpen = true

    private var panelVideoFinishOpen = true


    private var mColorShow = Constants.EnumPlayer.ePlayerUndefined


    //Bridgito
    internal var mShouldProcess = true
    private var mBidsOverlap: Boolean = true
    private var mCenterBids: MutableList<BidView> = ArrayList()

    //Argine
    private var mArgineAdviceDialoFragment : ArgineAdviceDialogFragment? = null
    private var countDownTimerArgineStuck: CountDownTimer? = null

    private var mTts: TextToSpeech? = null

    //minibridge
    private var miniBridgeContractResponseView: MiniBridgeContractResponseView? = null
    private var stageDealDetail : StageDealDetail? = null
    private var mIsReviewMode : Boolean = false; // is minibridge review mode

    private var mIsFirstTimeLaunchProcess: Boolean = true

    private var mMapReglette : MutableMap<String, GetPlayBidInformationResponse> = mutableMapOf()

    // Le timer pour tick
    private var tick: Timer? = Timer(LOG_TAG, true)

    /**
     * Seven sound resources for card plays. An index picked into this array must stay within 0 to
     * 6.
     */
    private val mCardSounds = intArrayOf(R.raw.carte1, R.raw.carte2, R.raw.carte3,
                            R.raw.carte4, R.raw.carte5, R.raw.carte6, R.raw.carte7)


    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread posts them.
     */
    private var handlerAutomaticCollect : Handler = Handler(Looper.getMainLooper())

    //endregion
}
