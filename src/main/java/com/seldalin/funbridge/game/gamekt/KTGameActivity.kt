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
import android.os.Build
import androidx.core.content.ContextCompat
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.ad.AdManager
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.game.gamekt.model.SubCriteria
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.viewutils.avatar.AvatarImageView
import com.seldalin.funbridge.viewutils.avatar.PlayerNameView
import com.seldalin.funbridge.webservices.TableGame
import android.widget.LinearLayout
import android.content.Intent
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.seldalin.funbridge.argine.ConventionsArgine
import com.seldalin.funbridge.argine.ProfileArgine
import com.seldalin.funbridge.screens.training.minibridge.MiniBridgeDialogFragment
import com.seldalin.funbridge.utils.SimpleCrypto
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.bitmaploader.ImageAccess
import android.graphics.Paint
import androidx.lifecycle.lifecycleScope
import com.seldalin.funbridge.constants.SitPositionOnScreen
import com.seldalin.funbridge.screens.training.minibridge.detail.MiniBridgeDealChapterTypeEnum
import com.seldalin.funbridge.show
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.ViewGroup
import com.seldalin.funbridge.models.Bid
import android.content.Context
import android.graphics.Typeface
import android.widget.Button
import com.seldalin.funbridge.constants.HandEnumState
import com.seldalin.funbridge.webservices.TableStatus
import android.graphics.Color
import android.os.Message
import com.seldalin.funbridge.accounts.FunBridgeLoginManager
import com.seldalin.funbridge.argine.ConventionsUtils
import com.seldalin.funbridge.responses.PlayBidResponse
import com.seldalin.funbridge.responses.PlayCardResponse
import com.seldalin.funbridge.responses.StartGameResponse
import com.seldalin.funbridge.screens.popups.conventions.FirstLaunchChooseConventionBase
import com.seldalin.funbridge.screens.popups.conventions.OnConventionChooseListener
import java.util.Locale
import android.graphics.drawable.Drawable
import com.seldalin.funbridge.constants.FBException
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.network.FunBridgeException
import com.seldalin.funbridge.responses.AgoraTokenResponse
import com.seldalin.funbridge.responses.ClaimResponse
import com.seldalin.funbridge.responses.ClaimSpreadResponse
import com.seldalin.funbridge.responses.GenericBooleanResponse
import com.seldalin.funbridge.responses.GetArgineAdviceResponse
import com.seldalin.funbridge.responses.GetChatroomWithPlayerResponse
import com.seldalin.funbridge.responses.GetDealResultSummaryResponse
import com.seldalin.funbridge.responses.GetEventsResponse
import com.seldalin.funbridge.responses.GetPlayerResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.responses.ReplayResponse
import com.seldalin.funbridge.responses.ViewGameResponse
import com.seldalin.funbridge.screens.HomeActivity
import com.seldalin.funbridge.screens.chatroom.ChatRoomConversationFragment
import com.seldalin.funbridge.screens.chatroom.`object`.TempPlayer
import com.seldalin.funbridge.tracking.clevertap.ClevertapManager
import com.seldalin.funbridge.webservices.PlayerInfo
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.ReadyResponse
import com.seldalin.funbridge.webservices.ResultDealEvent
import com.seldalin.funbridge.webservices.Rotation
import com.seldalin.funbridge.webservices.TimerEvent
import com.seldalin.funbridge.network.CommunicatorWS
import com.seldalin.funbridge.webservices.ClaimEvent
import com.seldalin.funbridge.webservices.EventField
import com.seldalin.funbridge.webservices.GameDeal
import com.seldalin.funbridge.webservices.GamePlayerEvent
import com.seldalin.funbridge.webservices.KickEvent
import java.util.TimerTask
import com.seldalin.funbridge.signalement.Convertion
import com.seldalin.funbridge.webservices.ChatMessage
import android.content.res.Resources
import android.view.WindowManager
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.utils.lin.LINdonne
import java.io.Serializable
import com.seldalin.funbridge.screens.popups.ChoosePseudoDialogFragment
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.constants.FEDERATION
import com.seldalin.funbridge.webservices.GamePlayer
import android.graphics.Bitmap
import android.graphics.Matrix
import com.seldalin.funbridge.cache.CacheCards
import com.seldalin.funbridge.constants.Constants.EnumCardColors
import com.seldalin.funbridge.constants.Constants.EnumPlayer
import com.seldalin.funbridge.models.CardList
import java.util.Collections
import com.seldalin.funbridge.findParentById
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.seldalin.funbridge.screens.results.ReplayDialogFragment
import com.seldalin.funbridge.screens.settings.REGLAGES_TAB
import com.seldalin.funbridge.screens.settings.Reglages
import android.animation.ValueAnimator
import kotlin.math.min
import com.seldalin.funbridge.tracking.DataDogManager
import android.text.Spannable
import android.widget.EditText
import android.widget.RelativeLayout
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.webservices.Player
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import com.seldalin.funbridge.screens.game.TricksListDialogFragment
import com.seldalin.funbridge.screens.settings.ReglagesConventions
import com.seldalin.funbridge.screens.settings.ReglagesConventionsCarte
import com.seldalin.funbridge.screens.settings.ReglagesConventionsEncheres
import android.view.LayoutInflater
import com.nhaarman.supertooltips.ToolTip
import android.graphics.PorterDuff
import io.agora.rtc.video.VideoCanvas
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.seldalin.funbridge.margin
import com.seldalin.funbridge.cache.CacheMiniBridge
import java.util.Comparator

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

        const val GAME_STATE_RUNNING: Int = 1
        const val GAME_STATE_WAITING_PLAYERS: Int = 3

        private const val CATEGORY_PRIVATE = 35L
        private const val CATEGORY_TRAINING = 33L

        /**
         * State values are plain Int codes compared with ==, so each constant must stay distinct.
         */
        /* ********** States ********** */
        const val STATE_NONE = 1
        const val STATE_PRIVATE_DEAL = 3

        private const val HORIZONTAL_BIDS_SPACE = 0.6666667f
    }

    //endregion




    /* ****************************************************************************************
    **
    **      Variables
    **
    **//*==========================================================================================    */
    //region Variables

    private val TAG = "KTGameLog"

    // view binding
    private var _binding: ActivityKtgameBinding? = null
    /**
     * Non-null view over _binding. It throws if it is read before onCreate inflates the binding or
     * after _binding is cleared.
     */
    internal val binding: ActivityKtgameBinding
        get() = _binding!!

    // Display mode (3: 4 players game)
    // The state is 1 during bidding and 2 during card play; it becomes 2 when play is pressed in
    // the end-of-bidding dialog.
    /**
     * Only the values 1 and 2 are handled here.
     */
    // 1: bidding phase, 2: card play phase
    internal var mGameState: Int = 1
    private var mGameStep: Int = 0
    private var mGameView: GameView? = null
    // TableTournament data
    private lateinit var mTableTournament: TableTournament
    private var mIsMultiplayer: Boolean = false
    private var mIsMultiplayerResume: Boolean = false
    // true if multiplayer next deal is on
    private var mIsMultiplayerNextDeal: Boolean = false
    private var mInvitation: InvitationResponse? = null
    // Category (game type) of this table
    private var mCategoryId: Long = 0
    private var mTournamentId: Long = 0
    private lateinit var mPlayerInfoView: PlayerInfoView
    /**
     * Set while a tapped card is waiting to be played, so a second card cannot be played at the
     * same time.
     */
    private var mBlockCardPlay: Boolean = false
    private var isReplayFromPanel: Boolean = false
    private var mIsReplay: Boolean = false
    private var isMiniBridge: Boolean = false //is minibridge? Enables or not specific options
    /**
     * When true, the mini-bridge specific behaviour is skipped even if isMiniBridge is set.
     */
    /**
     * Remembered so that drawBids uses the same layout branch (grid or mini-bridge pair) that
     * createBids built.
     */
    private var ignoreIsMinibridge: Boolean = false //is minibridge? ignores it or not

    private var mCurrentOrientation: Int = 0
    // Default width of table center
    private var mTableCenterWidth: Float = 0f
    // Default height of table center
    private var mTableCenterHeight: Float = 0f
    // Horizontal position of the center of the table
    private var mTableCenterX: Float = 0f
    // Vertical position of the center of the table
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
    // Game elements
    private var mEndGame: Boolean = false
    private var mScore: String? = null
    /**
     * Time in milliseconds of the last wrong-click popup, used by displayPopup for throttling.
     */
    private var mLastDisplayClicErrone: Long = 0
    /*
        Tool tips
     */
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
    /**
     * The bid currently enlarged in the bidding panel, or null if none.
     */
    private var mBidPanelZoom: BidView? = null
    private var mZoomedAlertPass: BidView? = null
    private var mBidZoomed: BidView? = null
    private var bidIOpenAndIPassIsHidden = false

    //endregion

    //region Card Swing Animation
    private var mStartSwing: ObjectAnimator? = null
    private var mSwingAnimator: ObjectAnimator? = null
    internal lateinit var mReglette: RegletteView
    private var mSwingPlayedCard: CardView? = null
    //endregion

    // Flag to know if the user is trying to leave the table
    private var mIsTryingToLeave: Boolean = false

    //region Result Deal information
    private lateinit var mCurrentResultDeal: ResultDeal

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
    private val mAllCardViews: MutableMap<String, CardView> = LinkedHashMap()
    // 4 hands views
    private val mHandViews: MutableList<HandView> = ArrayList()

    internal var handEst: HandView? = null
    internal var handNorth: HandView? = null
    internal var handSouth: HandView? = null
    internal var handWest: HandView? = null

    private lateinit var mMyHandView: HandView

    /**
     * Null until a current player has been set. The extra-time button relies on it being set.
     */
    private var mCurrentPlayer: Char? = null

    private var mPlayedCards: MutableList<String> = ArrayList()
    private var mPlayedCardsList: MutableList<Card> = mutableListOf()
    private val mPlayedCardsCenter: MutableList<CardView> = ArrayList()

    /**
     * 'X' means the declarer is not known yet.
     */
    // variables used to handle end of game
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
                sharedPreferences.registerOnSharedPreferenceChangeListener(this)
            }
        } else {
            // If mTableTournament was never set, the listener is always registered. onPause takes
            // the same branch, so the unregister there still balances it.
            sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        }
    }

    override fun onPause() {
        CurrentSession.isPlaying = false

        // This mirrors onResume exactly. If the two conditions drift apart, a listener can stay
        // registered after the activity is gone.
        if (::mTableTournament.isInitialized && mTableTournament.tournament != null) {
            if (mTableTournament.tournament.categoryID != 7L && mTableTournament.tournament.categoryID != 43L) {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
            }
        } else {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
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
    // The event handler also lets you know what is going on in the channel.
    private val mRtcEventHandler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            Log.i("rtcEventHandler", "onJoinChannelSuccess")
            // Stores the uid the engine actually assigned, which may differ from the session
            // player ID passed to joinChannel.
            playerID = uid.toLong()
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            runOnUiThread {
                if (_binding == null || mRtcEngine == null){
                    return@runOnUiThread
                }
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

    // variables used to handle end of trick
    /**
     * True only after handleReviewNSInvertion has swapped North and South in solo review.
     */
    private var mNorthSouthInverted = false


    private var mAdminName: String = ""
    /**
     * -1 means no player id is set.
     */
    /**
     * -1 means no player ID is known yet.
     */
    private var playerID: Long = -1

    /**
     * -1 means no stage is selected.
     */
    // -- CHOOSE STAGE
    private var linStadeSelected: Int = -1
    /**
     * -1 means no chapter is selected.
     */
    private var linChapterSelected: Int = -1
    /**
     * Bidding starts blocked and must be unblocked before any bid is accepted.
     */
    /**
     * Starts as true, so bids cannot be played until bidding is unblocked.
     */
    private var mBlockBidPlay: Boolean = true
    /**
     * -1 until TextToSpeech reports its init status.
     */
    // Holds the status passed to onInit. -1 means the engine has not reported yet.
    private var mStatusTTS: Int = -1

    private var mClaimSpread: Boolean = false
    private var mClaimedSpreadPlayer: Char? = null
    private var mClaimedSpreadQuantity: Int = 0


    /**
     * -1 means no claimed trick is recorded.
     */
    private var mClaimedTrickNumber: Int = -1
    private var mReviewClaimText: String? = null

    // pour rejouer une partie
    private val mTrickList: MutableList<Trick> = ArrayList()
    /**
     * False while a posted trick animation is pending.
     */
    private var mReviewCanClickNext: Boolean = true
    /**
     * -1 means review mode has not started.
     */
    /**
     * -1 means no trick is shown yet and the bid review is still visible.
     */
    private var mReviewStep: Int = -1

    /**
     * 'X' until the seat of the local player is known.
     */
    // My Position, used for Multi games
    // X is for "not set"
    // my position
    // 'X' stands for a seat that is not yet known. Code that maps seats relative to the local
    // player checks for it first.
    /**
     * 'X' means no position has been set yet.
     */
    /**
     * 'X' means no seat is assigned yet.
     */
    /**
     * 'X' means the seat is not known yet.
     */
    /**
     * 'X' means no seat is assigned until the deal is loaded. mDeclarer uses the same placeholder.
     */
    /**
     * 'X' means no seat is assigned yet. Seat lookups treat it as their fallback case.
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
    // This flag is false while a trick is animating, so only one turn end or turn start message is
    // handled at a time.
    internal var mShouldProcess = true
    private var mBidsOverlap: Boolean = true
    // keep track of all control elements
    private var mCenterBids: MutableList<BidView> = ArrayList()

    //Argine
    private var mArgineAdviceDialoFragment : ArgineAdviceDialogFragment? = null
    private var countDownTimerArgineStuck: CountDownTimer? = null

    // Text to speech
    private var mTts: TextToSpeech? = null

    //minibridge
    // -- Bidding
    private lateinit var miniBridgeContractResponseView: MiniBridgeContractResponseView
    // -- Minibridge
    private var stageDealDetail : StageDealDetail? = null
    private var mIsReviewMode : Boolean = false; // is minibridge review mode

    /**
     * Lets the multiplayer start trigger in drawBids fire only once.
     */
    private var mIsFirstTimeLaunchProcess: Boolean = true

    private var mMapReglette : MutableMap<String, GetPlayBidInformationResponse> = mutableMapOf()

    // Le timer pour tick
    private var tick: Timer? = Timer(getLOG_TAG(), true)

    /**
     * Seven sound resources for card plays. An index picked into this array must stay within 0 to
     * 6.
     */
    private val mCardSounds = intArrayOf(R.raw.carte1, R.raw.carte2, R.raw.carte3,
                            R.raw.carte4, R.raw.carte5, R.raw.carte6, R.raw.carte7)


    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread posts them.
     */
	// Delays the automatic trick collection
    private var handlerAutomaticCollect : Handler = Handler(Looper.getMainLooper())

    //endregion

    override fun onStart() {
        super.onStart()
        incrementGameLaunchCount()
        intent.apply {
            // From API 33 the typed getSerializableExtra overload is used; older versions fall
            // back to the untyped call with a safe cast, so a wrong type yields null instead of
            // throwing.
            stageDealDetail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("stageDealDetail", StageDealDetail::class.java)
            } else {
                intent.getSerializableExtra("stageDealDetail") as? StageDealDetail
            }
            isMiniBridge = getBooleanExtra("isMiniBridge", false)
            mGameView = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializableExtra("gameView", GameView::class.java)
            } else {
                getSerializableExtra("gameView") as? GameView
            }
            mIsMultiplayer = getBooleanExtra("isMultiplayer", false)
            playerID = getLongExtra("playerID", -1)
            mInvitation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializableExtra("invitation", InvitationResponse::class.java)
            } else {
                getSerializableExtra("invitation") as? InvitationResponse
            }
            // With no "categoryID" extra the category falls back to 35, the private-table
            // category, unless a table tournament below overrides it.
            mCategoryId = getLongExtra("categoryID", CATEGORY_PRIVATE)
            linStadeSelected = getIntExtra("linStadeSelected", -1)
            linChapterSelected = getIntExtra("linChapterSelected", -1)
            handleCarpetColor()
            mBidsBorderSpacing = resources.getDimensionPixelOffset(R.dimen.dp12)
            // The extra is read once to test for presence and again to assign it; a non-null table
            // replaces the category taken from the intent with the tournament's own category.
            if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getSerializableExtra("tableTournament", TableTournament::class.java)
                } else {
                    getSerializableExtra("tableTournament") as? TableTournament
                }
                != null) {
                mTableTournament = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getSerializableExtra("tableTournament", TableTournament::class.java)!!
                } else {
                    getSerializableExtra("tableTournament") as TableTournament
                }
                mCategoryId = mTableTournament!!.tournament.categoryID
                // An interstitial is preloaded only when the table carries ad info; tables without
                // it start with no ad request.
                if (mTableTournament!!.adInfo != null) {
                    AdManager.loadInterstitialWithId(mTableTournament!!.adInfo.adId, this@KTGameActivity)
                }
            }
            mTournamentId = getLongExtra("tournamentId", 0)
            mIsFromResults = getBooleanExtra("isFromResults", false)
            mIsFromEndOfDeal = getBooleanExtra("isFromEndOfDeal", false)
            mIsReplay = getBooleanExtra("isReplay", false)
            isReplayFromPanel = getBooleanExtra("isReplayFromPanel", false)
        }
        handWest = findViewById(R.id.ktgame_hand_west)
        handEst = findViewById(R.id.ktgame_hand_east)
        handNorth = findViewById(R.id.ktgame_hand_north)
        handSouth = findViewById(R.id.ktgame_hand_south)
        miniBridgeContractResponseView = findViewById(R.id.ktgame_minibridge_contract_response)
        // Panel setup waits for the game layout's first layout pass, when view sizes are known;
        // the binding check skips it if the binding was cleared before the posted block runs.
        binding.ktgameGameLayout.post {
            if(_binding != null) {
            initPanel()
            initPanelButtons()
            updatePanel()
            updateVideoButtonPosition()
        }
        }
        // Multiplayer with no game view yet, or any minibridge game, needs a table from the server
        // first; a replay with a table already in hand skips the request. Everything else starts
        // locally from the game view.
        if (mIsMultiplayer && mGameView == null || isMiniBridge) {
            if (mIsReplay && mTableTournament != null) {
                execPlayTable(mTableTournament!!)
            } else {
                callPlayService()
            }
        } else {
            initGame()
        }
    }

    /**
     * Asks the server to start or resume a table; the reply arrives on the handler as TABLE_PLAY
     * with a TableTournament body. The splash stays on until that reply is handled.
     */
    private fun callPlayService(chooseContract: Boolean = false) {
        splashON()
        val data = Bundle().apply {
            putString("sessionId", CurrentSession.getSessionID())
            putInt("resultType", 1)
            putLong("category", mCategoryId)
            if (isMiniBridge) {
                stageDealDetail?.let {
                    // A deal id of -1 means no specific deal, so the key is left out of the
                    // request.
                    if (it.dealId != -1) {
                        putInt("dealId", it.dealId)
                    }
                    // The "RANDOM_" prefix is stripped, so "RANDOM_X" is sent as "X".
                    putString(
                        "chapterType", it.chapterType.replace(
                            "RANDOM_",
                            ""
                        )
                    )
                    putBoolean("lesson", it.isLesson)
                    if (chooseContract) {
                        putBoolean("chooseContract", true)
                    }
                }
            } else {
                // An invitation is sent only when present and its id is non-zero; a zero id
                // behaves as no invitation.
                if (mInvitation != null && (mInvitation == null || mInvitation!!.invitationId != 0.toLong())) {
                    mInvitation?.let {
                        putLong("invitationId", it.invitationId)
                    }
                }
                putLong("tournamentId", mTournamentId)
            }
        }
        val com = Communicator(
            false,
            data,
            getHandler(),
            URL.Url.TABLEPLAY,
            INTERNAL_MESSAGES.TABLE_PLAY,
            this,
            CallPlayServiceTypeReference()
        )
        com.start()
    }

    /**
     * Marks a resume when the tournament's table already has a positive id; leaves the flag
     * untouched otherwise, never resetting it to false.
     */
    private fun isMultiplayerResume() {
        val table = mTableTournament ?: return
        if (table.table.tableID > 0) {
            mIsMultiplayerResume = true
        }
    }

    /**
     * For private tables a resume is recognised by a current deal with a non-empty distribution.
     */
    private fun isMultiplayerPrivateResume() {
        val table = mTableTournament ?: return
        if (table.currentDeal != null && table.currentDeal.distribution.length > 0) {
            mIsMultiplayerResume = true
        }
    }

    /**
     * A resumed table goes straight to running; a new one waits for players with every seat's
     * avatar and name hidden until they join.
     */
    private fun initGameMultiplayer() {
        if (mIsMultiplayerResume) {
            mGameState = GAME_STATE_RUNNING
            notifyHandViewsGameState()
        } else {
            mGameState = GAME_STATE_WAITING_PLAYERS
            notifyHandViewsGameState()
            calculateCenterBidSize(false)
            //hidden players view while waiting players
            binding.ktgameMultiAvatarBottom.visibility = View.INVISIBLE
            binding.ktgameMultiAvatarLeft.visibility = View.INVISIBLE
            binding.ktgameMultiAvatarTop.visibility = View.INVISIBLE
            binding.ktgameMultiAvatarRight.visibility = View.INVISIBLE
            binding.ktgameMultiNameBottom.visibility = View.INVISIBLE
            binding.ktgameMultiNameLeft.visibility = View.INVISIBLE
            binding.ktgameMultiNameTop.visibility = View.INVISIBLE
            binding.ktgameMultiNameRight.visibility = View.INVISIBLE
            // With a known partner, West and East get -2 and North gets the invited player, so the
            // leader sits South facing the partner.
            if (playerID != -1L) {
                callSendInvitation(-2, "W")
                callSendInvitation(-2, "E")
                callSendInvitation(playerID, "N")
            }
        }
        binding.ktgameGameLayout.post {
            if(_binding != null) {
                placeAvatarViews()
                initAvatarViews()
                handleAvatarClick()
                handleCheatBackgroundColor()
            }
        }
        // Only non-leaders report ready here; the leader reports ready through callReady with its
        // chosen deal criteria.
        if (!amILeader()) {
            callReady()
        }
        if (mCategoryId == CATEGORY_PRIVATE && mGameState == GAME_STATE_WAITING_PLAYERS) {
            this.showPlayersWaiting()
        }
    }

    /**
     * Tells the server this player is ready, sending the stored bidding and card convention
     * profiles. A category of 0 or below is sent as the training category.
     */
    private fun callReady(criteria: SubCriteria? = null) {
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        if (mCategoryId > 0) {
            data.putLong("category", mCategoryId)
        } else {
            data.putLong("category", CATEGORY_TRAINING)
        }
        // Deal generation criteria are only sent by the leader; a criteria value from anyone else
        // is ignored.
        if (amILeader() && criteria != null) {
            data.putString("dealGeneratorMode", criteria.key)
        }
        data.putInt("conventionProfil", sharedPreferences.getInt("convention", 0))
        data.putString("conventionValue", sharedPreferences.getString("conventionFreeProfile", ""))
        data.putInt("cardsConventionProfil", sharedPreferences.getInt("cardsConventionProfile", 0))
        data.putString("cardsConventionValue", sharedPreferences.getString("cardsConvValue", ""))
        val com = Communicator(
            false,
            data,
            getHandler(),
            URL.Url.TABLEREADY,
            INTERNAL_MESSAGES.TABLE_READY,
            this,
            CallReadyTypeReference()
        )
        com.start()
    }

    /**
     * The leaving flag is set before the request so that replies arriving meanwhile can tell a
     * deliberate leave apart. A reason of 0 or below sends no "type" key.
     */
    fun callLeave(reason: Int = 0) {
        mIsTryingToLeave = true
        splashON()
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        // Unlike callReady, only exactly 0 maps to training here; a negative category is sent as
        // is.
        if (mCategoryId != 0L) {
            data.putLong("category", mCategoryId)
        } else {
            data.putLong("category", CATEGORY_TRAINING)
        }
        if (reason > 0) {
            data.putInt("type", reason)
        }
        val com = Communicator(
            false,
            data,
            getHandler(),
            URL.Url.TABLELEAVE,
            INTERNAL_MESSAGES.TABLE_LEAVE,
            this,
            CallLeaveTypeReference()
        )
        com.start()
    }

    /**
     * On a private table still waiting for players only the leader can click avatars, to fill
     * seats; minibridge games get no avatar clicks.
     */
    private fun handleAvatarClick() {
        if (mCategoryId == CATEGORY_PRIVATE && mGameState == GAME_STATE_WAITING_PLAYERS) {
            if (amILeader()) {
                avatarClickPrivateTable()
            }
        } else if (!isMiniBridge) {
            avatarClickTable()
        }
    }

    /**
     * A resume rebuilds seats from the table and restarts the tick. A private-table leader shows
     * all four empty seats before applying the table; other private players use the private name
     * view; any other table shows the local player South and loading borders on the three other
     * seats.
     */
    private fun initAvatarViews() {
        if (mIsMultiplayerResume) {
            // Relies on mTableTournament being set whenever mIsMultiplayerResume is true, which
            // the resume checks guarantee since they return early without a table.
            updatePlayerTable(mTableTournament!!.table)
            scheduleTick()
        } else if (mCategoryId == CATEGORY_PRIVATE) {
            if (amILeader()) {
                binding.ktgameMultiNameBottom.initView("S")
                binding.ktgameMultiAvatarBottom.initView()
                binding.ktgameMultiNameLeft.initView("W")
                binding.ktgameMultiAvatarLeft.initView()
                binding.ktgameMultiNameTop.initView("N")
                binding.ktgameMultiAvatarTop.initView()
                binding.ktgameMultiNameRight.initView("E")
                binding.ktgameMultiAvatarRight.initView()
                updatePlayerTable(mTableTournament!!.table)
            } else {
                initPrivateAvatarNameView()
            }
        } else {
            binding.ktgameMultiNameBottom.setPlayerInfo(CurrentSession.getPlayerInfo())
            binding.ktgameMultiAvatarLeft.setBorderLoading(
                ContextCompat.getColor(this, R.color.White),
                ContextCompat.getColor(
                    this,
                    R.color.greenAvatarBorder
                )
            )
            binding.ktgameMultiAvatarTop.setBorderLoading(
                ContextCompat.getColor(this, R.color.White),
                ContextCompat.getColor(
                    this,
                    R.color.greenAvatarBorder
                )
            )
            binding.ktgameMultiAvatarRight.setBorderLoading(
                ContextCompat.getColor(this, R.color.White),
                ContextCompat.getColor(
                    this,
                    R.color.greenAvatarBorder
                )
            )
        }
    }

    /* ********** Init ********** */

    private fun initPrivateAvatarNameView() {
        // Nothing is drawn until the tournament and its table are set, so calling this before that
        // data arrives leaves the avatars and name views as they were.
        if (this::mTableTournament.isInitialized && mTableTournament.table != null) {
            val gameTable = mTableTournament.table
            // Runs before any avatar is filled in, since the seat-to-view mapping below may depend
            // on the local player's position.
            findMyPosition(gameTable)
            if (mTableTournament.table.playerWest != null) {
                // The server seat letter is mapped to an (avatar, name) view pair. The same
                // compass seat can land on a different screen side depending on where the local
                // player sits.
                switchCurrentPlayerServer2CurrentPlayerAvatar('W').first.setAvatarImage(mTableTournament.table.playerWest)
                // In mini-bridge West and East show the localized seat name instead of the
                // player's pseudo. North and South always show the pseudo.
                val name = if (isMiniBridge) getString(R.string.West)
                    else mTableTournament.table.playerWest.pseudo
                switchCurrentPlayerServer2CurrentPlayerAvatar('W').second.initView("W", name, mTableTournament.table.playerWest.playerID)
            } else {
                // An empty seat resets both views to their blank state, so a player who has left
                // does not stay on screen.
                switchCurrentPlayerServer2CurrentPlayerAvatar('W').first.initView()
                switchCurrentPlayerServer2CurrentPlayerAvatar('W').second.initView("W")
            }
            if (mTableTournament.table.playerNorth != null) {
                switchCurrentPlayerServer2CurrentPlayerAvatar('N').first.setAvatarImage(mTableTournament.table.playerNorth)
                switchCurrentPlayerServer2CurrentPlayerAvatar('N').second.initView("N", mTableTournament.table.playerNorth.pseudo, mTableTournament.table.playerNorth.playerID)
            } else {
                switchCurrentPlayerServer2CurrentPlayerAvatar('N').first.initView()
                switchCurrentPlayerServer2CurrentPlayerAvatar('N').second.initView("N")
            }
            if (mTableTournament.table.playerEast != null) {
                switchCurrentPlayerServer2CurrentPlayerAvatar('E').first.setAvatarImage(mTableTournament.table.playerEast)
                val name = if (isMiniBridge) getString(R.string.East)
                    else mTableTournament.table.playerEast.pseudo
                switchCurrentPlayerServer2CurrentPlayerAvatar('E').second.initView("E", name, mTableTournament.table.playerEast.playerID)
            } else {
                switchCurrentPlayerServer2CurrentPlayerAvatar('E').first.initView()
                switchCurrentPlayerServer2CurrentPlayerAvatar('E').second.initView("E")
            }
            if (mTableTournament.table.playerSouth != null) {
                switchCurrentPlayerServer2CurrentPlayerAvatar('S').first.setAvatarImage(mTableTournament.table.playerSouth)
                switchCurrentPlayerServer2CurrentPlayerAvatar('S').second.initView("S", mTableTournament.table.playerSouth.pseudo, mTableTournament.table.playerSouth.playerID)
            } else {
                switchCurrentPlayerServer2CurrentPlayerAvatar('S').first.initView()
                switchCurrentPlayerServer2CurrentPlayerAvatar('S').second.initView("S")
            }
        }
    }

    /* ********** User interaction ********** */

    private fun avatarClickTable() {
        /*
         * on position clique sur la position du joueur (different d'un joueur free) récupérer le player id
         * puis aller chercher la popup info avec l'id
         * si joueur free appuyé : on propose les listes
         * */
        if (amILeader()) {
            /* I'm the leader and can see plyer picker */
            if (binding.ktgameMultiNameBottom.getPseudo() != getString(R.string.freeSpot) && binding.ktgameMultiNameBottom.getPendingVisibility() != View.VISIBLE) {
                // Only the leader gets a choice here: a seat that holds a named player and shows
                // no pending marker opens that player's info, while a free or pending seat opens
                // the picker for that seat.
                binding.ktgameMultiAvatarBottom.setOnClickListener { callPlayerInfo(binding.ktgameMultiNameBottom.mPlayerId, binding.ktgameMultiNameBottom.mPosition[0], 'S') }
                binding.ktgameMultiNameBottom.setOnClickListener { callPlayerInfo(binding.ktgameMultiNameBottom.mPlayerId, binding.ktgameMultiNameBottom.mPosition[0], 'S') }
            } else {
                binding.ktgameMultiAvatarBottom.setOnClickListener { showPlayerPickerView(binding.ktgameMultiNameBottom.mPosition) }
                binding.ktgameMultiNameBottom.setOnClickListener { showPlayerPickerView(binding.ktgameMultiNameBottom.mPosition) }
            }
            // The freeSpot check compares the displayed pseudo with the localized string, so this
            // test follows whatever that resource holds in the current locale.
            if (binding.ktgameMultiNameLeft.getPseudo() != getString(R.string.freeSpot) && binding.ktgameMultiNameLeft.getPendingVisibility() != View.VISIBLE) {
                binding.ktgameMultiAvatarLeft.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameLeft.mPlayerId, binding.ktgameMultiNameLeft.mPosition[0], 'W') }
                binding.ktgameMultiNameLeft.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameLeft.mPlayerId, binding.ktgameMultiNameLeft.mPosition[0], 'W') }
            } else {
                binding.ktgameMultiAvatarLeft.setOnClickListener { v: View? -> showPlayerPickerView(binding.ktgameMultiNameLeft.mPosition) }
                binding.ktgameMultiNameLeft.setOnClickListener { v: View? -> showPlayerPickerView(binding.ktgameMultiNameLeft.mPosition) }
            }
            if (binding.ktgameMultiNameTop.getPseudo() != getString(R.string.freeSpot) && binding.ktgameMultiNameTop.getPendingVisibility() != View.VISIBLE) {
                binding.ktgameMultiAvatarTop.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameTop.mPlayerId, binding.ktgameMultiNameTop.mPosition[0], 'N') }
                binding.ktgameMultiNameTop.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameTop.mPlayerId, binding.ktgameMultiNameTop.mPosition[0], 'N') }
            } else {
                binding.ktgameMultiAvatarTop.setOnClickListener { v: View? -> showPlayerPickerView(binding.ktgameMultiNameTop.mPosition) }
                binding.ktgameMultiNameTop.setOnClickListener { v: View? -> showPlayerPickerView(binding.ktgameMultiNameTop.mPosition) }
            }
            if (binding.ktgameMultiNameRight.getPseudo() != getString(R.string.freeSpot) && binding.ktgameMultiNameRight.getPendingVisibility() != View.VISIBLE) {
                binding.ktgameMultiAvatarRight.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameRight.mPlayerId, binding.ktgameMultiNameRight.mPosition[0], 'E') }
                binding.ktgameMultiNameRight.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameRight.mPlayerId, binding.ktgameMultiNameRight.mPosition[0], 'E') }
            } else {
                binding.ktgameMultiAvatarRight.setOnClickListener { v: View? -> showPlayerPickerView(binding.ktgameMultiNameRight.mPosition) }
                binding.ktgameMultiNameRight.setOnClickListener { v: View? -> showPlayerPickerView(binding.ktgameMultiNameRight.mPosition) }
            }
        } else {
            // Other players no Leader
            binding.ktgameMultiAvatarBottom.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameBottom.mPlayerId, binding.ktgameMultiNameBottom.mPosition[0], 'S') }
            binding.ktgameMultiAvatarLeft.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameLeft.mPlayerId, binding.ktgameMultiNameLeft.mPosition[0], 'W') }
            binding.ktgameMultiAvatarTop.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameTop.mPlayerId, binding.ktgameMultiNameTop.mPosition[0], 'N') }
            binding.ktgameMultiAvatarRight.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameRight.mPlayerId, binding.ktgameMultiNameRight.mPosition[0], 'E') }
            binding.ktgameMultiNameBottom.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameBottom.mPlayerId, binding.ktgameMultiNameBottom.mPosition[0], 'S') }
            binding.ktgameMultiNameLeft.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameLeft.mPlayerId, binding.ktgameMultiNameLeft.mPosition[0], 'W') }
            binding.ktgameMultiNameTop.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameTop.mPlayerId, binding.ktgameMultiNameTop.mPosition[0], 'N') }
            binding.ktgameMultiNameRight.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameRight.mPlayerId, binding.ktgameMultiNameRight.mPosition[0], 'E') }
        }
    }

    private fun avatarClickPrivateTable() {
        if (amILeader()) {
            // The leader's picker is hidden each time listeners are rebuilt, so a picker left open
            // does not stay on screen after the table changes.
            binding.viewKtgamePlayerPicker.visibility = View.INVISIBLE
        }
        // While a private deal is being set up, every avatar opens the picker whatever the seat
        // holds. Only the avatars get this listener, and the name views keep whatever they had
        // before.
        if (mGameState == STATE_PRIVATE_DEAL) {
            // A click on the game layout goes to this activity's onClick.
            binding.ktgameGameLayout.setOnClickListener(this)
            binding.ktgameMultiAvatarBottom.setOnClickListener { showPlayerPickerView(binding.ktgameMultiNameBottom.mPosition) }
            binding.ktgameMultiAvatarLeft.setOnClickListener { showPlayerPickerView(binding.ktgameMultiNameLeft.mPosition) }
            binding.ktgameMultiAvatarTop.setOnClickListener { showPlayerPickerView(binding.ktgameMultiNameTop.mPosition) }
            binding.ktgameMultiAvatarRight.setOnClickListener { showPlayerPickerView(binding.ktgameMultiNameRight.mPosition) }
        } else {
            // Outside the private-deal state, mini-bridge sets no listeners here, so its avatars
            // keep their earlier listeners.
            if (!isMiniBridge) {
                avatarClickTable()
            }
        }
    }

    private fun showPlayerPickerView(fourPlayersPosition: String) {
        privateTableUnselectElements()
        // With mGameState 3 the server position is used unchanged; in other modes its first char
        // is mapped to the on-screen seat, so a server 'N' may land on any side.
        val position = if (mGameState == GAME_STATE_WAITING_PLAYERS) fourPlayersPosition else switchCurrentPlayerServer2CurrentPlayerTable(fourPlayersPosition[0]).toString()

        val anchorPoint = getAnchorPointOfAvatar(position)
        val anchorX = anchorPoint.first
        val anchorY = anchorPoint.second

        when (position) {
            "S" -> {
                binding.viewKtgamePlayerPicker.initView(fourPlayersPosition,
                    position, getPickerPossibilities(fourPlayersPosition), anchorX, anchorY)
                if (binding.ktgameMultiNameBottom.isFree) binding.ktgameMultiAvatarBottom.setSelectedImage()
            }
            "W" -> {
                binding.viewKtgamePlayerPicker.initView(fourPlayersPosition,
                    position, getPickerPossibilities(fourPlayersPosition), anchorX, anchorY)
                if (binding.ktgameMultiNameLeft.isFree) binding.ktgameMultiAvatarLeft.setSelectedImage()
            }
            "E" -> {
                binding.viewKtgamePlayerPicker.initView(fourPlayersPosition,
                    position, getPickerPossibilities(fourPlayersPosition), anchorX, anchorY)
                if (binding.ktgameMultiNameRight.isFree) binding.ktgameMultiAvatarRight.setSelectedImage()
            }
            else -> {
                binding.viewKtgamePlayerPicker.initView(fourPlayersPosition,
                    position, getPickerPossibilities(fourPlayersPosition), anchorX, anchorY)
                if (binding.ktgameMultiNameTop.isFree) binding.ktgameMultiAvatarTop.setSelectedImage()
            }
        }

        // Each call replaces the previous handlers, so they always act on the position last shown.
        binding.viewKtgamePlayerPicker.setOnTakeClick { pos ->
            callTakePlace(pos)
            binding.viewKtgamePlayerPicker.visibility = View.INVISIBLE
        }
        binding.viewKtgamePlayerPicker.findViewById<LinearLayout>(R.id.view_player_picker_cancel_layout)
            .setOnClickListener {
                // The invitation id is taken from the name view of the seat found for the first
                // char of the server position.
                callCancelInvitation(
                    fourPlayersPosition,
                    getPlayerAvatarPrivateTable(fourPlayersPosition[0]).second.mInvitationId
                )
                binding.viewKtgamePlayerPicker.visibility = View.INVISIBLE
            }
        binding.viewKtgamePlayerPicker.findViewById<LinearLayout>(R.id.view_player_picker_kick_layout)
            .setOnClickListener {
                callKick(fourPlayersPosition)
                binding.viewKtgamePlayerPicker.visibility = View.INVISIBLE
            }
        binding.viewKtgamePlayerPicker.findViewById<LinearLayout>(R.id.view_player_picker_invite_layout)
            .setOnClickListener {
                // The picker is hidden before the modal opens so the two are not shown together.
                binding.viewKtgamePlayerPicker.visibility = View.INVISIBLE
                showPlayerInvitationModal(fourPlayersPosition)
            }
    }

    private fun showPlayerInvitationModal(fourPlayersPosition: String) {
        // All four seat name views are read regardless of game mode.
        val listExcluded: List<View> = mutableListOf(
            binding.ktgameMultiNameBottom,
            binding.ktgameMultiNameLeft,
            binding.ktgameMultiNameRight,
            binding.ktgameMultiNameTop
        )
        // Seats whose player id is -2 are left out, so only ids from seats not marked -2 reach the
        // invitation list.
        val listPlayersOnTable = listExcluded.map { view -> (view as PlayerNameView).mPlayerId }
                                                .filter { playerId -> playerId != -2L }.toList()

        val dialogFragment = PlayerListDialogFragment.newInstance(fourPlayersPosition, isTablette(), listPlayersOnTable)

        dialogFragment.show(supportFragmentManager, "playerModal")
    }

    // Get the anchor point (center top for North and South, center left for
    // East, center right for West) of avatar of player.
    // @param position position of player (N,S,E,W, current position mode)
    // @return data.first = x, data.second = y
    private fun getAnchorPointOfAvatar(position: String): Pair<Float, Float> {
        // Zero stays only if a branch is skipped; all branches assign both values, but measured
        // sizes are zero before layout, giving the view's raw x and y.
        var anchorX = 0f
        var anchorY = 0f
        when (position) {
            "N" -> if (mGameState == GAME_STATE_WAITING_PLAYERS) {
                // Example: avatar at x 100 with width 80 gives anchor x 140, at the avatar's top
                // edge.
                anchorX = binding.ktgameMultiAvatarTop.x + binding.ktgameMultiAvatarTop.measuredWidth / 2
                anchorY = binding.ktgameMultiAvatarTop.y
            } else {
                anchorX = binding.ktgameMultiNameTop.x + binding.ktgameMultiNameTop.measuredWidth / 2
                anchorY = binding.ktgameMultiNameTop.y + binding.ktgameMultiNameTop.measuredHeight
            }
            "W" -> if (mGameState == GAME_STATE_WAITING_PLAYERS) {
                anchorX =
                    binding.ktgameMultiAvatarLeft.x + binding.ktgameMultiAvatarLeft.measuredWidth
                anchorY =
                    binding.ktgameMultiAvatarLeft.y + binding.ktgameMultiAvatarLeft.measuredHeight / 2
            } else {
                // Non-four-player mode places the West anchor from the table centre, offset by
                // half the name view's measured height, not from the view's own x.
                anchorX = mTableCenterX + binding.ktgameMultiNameLeft.measuredHeight / 2
                anchorY = mTableCenterY + mTableCenterHeight / 2
            }
            "E" -> if (mGameState == GAME_STATE_WAITING_PLAYERS) {
                anchorX = binding.ktgameMultiAvatarRight.x
                anchorY =
                    binding.ktgameMultiAvatarRight.y + binding.ktgameMultiAvatarRight.measuredHeight / 2
            } else {
                // East mirrors West: right edge of the table centre minus half the name view's
                // measured height, at the table's vertical middle.
                anchorX = mTableCenterX + mTableCenterWidth - binding.ktgameMultiNameRight.measuredHeight / 2
                anchorY = mTableCenterY + mTableCenterHeight / 2
            }
            else -> {
                // Any position other than N, W or E, including an unexpected string, anchors to
                // the centre top of the bottom avatar in every mode.
                anchorX =
                    binding.ktgameMultiAvatarBottom.x + binding.ktgameMultiAvatarBottom.measuredWidth / 2
                anchorY = binding.ktgameMultiAvatarBottom.y
            }
        }
        return Pair(anchorX, anchorY)
    }

    private fun getPickerPossibilities(fourPlayersPosition: String): PickerData {
        // is on me
        val isOnMe = mMyPosition == fourPlayersPosition[0]
        // is table waiting (four free places)
        val isTableWaiting =
            binding.ktgameMultiNameLeft.isFree && binding.ktgameMultiNameTop.isFree && binding.ktgameMultiNameRight.isFree && binding.ktgameMultiNameBottom.isFree
        // is table free (selected place)
        val cPos = if (mGameState != GAME_STATE_WAITING_PLAYERS) switchCurrentPlayerServer2CurrentPlayerTable(fourPlayersPosition[0]).toString() else fourPlayersPosition
        // Unmatched seat strings fall back to the bottom seat, matching the else branches used for
        // the anchor and avatar selection.
        val isTableFreeSelected = when (cPos) {
            "N" -> binding.ktgameMultiNameTop.isFree
            "W" -> binding.ktgameMultiNameLeft.isFree
            "E" -> binding.ktgameMultiNameRight.isFree
            else -> binding.ktgameMultiNameBottom.isFree
        }
        // is table pending (selected place)
        val isTablePending = when (cPos) {
            "N" -> !binding.ktgameMultiNameTop.isFree && binding.ktgameMultiNameTop.getPendingVisibility() != View.VISIBLE
            "W" -> !binding.ktgameMultiNameLeft.isFree && binding.ktgameMultiNameLeft.getPendingVisibility() != View.VISIBLE
            "E" -> !binding.ktgameMultiNameRight.isFree && binding.ktgameMultiNameRight.getPendingVisibility() != View.VISIBLE
            else -> !binding.ktgameMultiNameBottom.isFree && binding.ktgameMultiNameBottom.getPendingVisibility() != View.VISIBLE
        }
        // is an invitation to accept
        val isInviteToAccept = when (cPos) {
            "N" -> binding.ktgameMultiNameTop.getPendingVisibility() == View.VISIBLE
            "W" -> binding.ktgameMultiNameLeft.getPendingVisibility() == View.VISIBLE
            "E" -> binding.ktgameMultiNameRight.getPendingVisibility() == View.VISIBLE
            else -> binding.ktgameMultiNameBottom.getPendingVisibility() == View.VISIBLE
        }
        // mGameState is passed so the picker can tell four-player mode from the others.
        return PickerData(isTableWaiting, isTableFreeSelected, isTablePending, isInviteToAccept,
            isOnMe, mGameState)
    }

    // Show the players are waiting message
    private fun showPlayersWaiting(visible: Boolean = true, startButtonClick: Boolean = false) {
        // Hiding returns early and ignores startButtonClick.
        if (!visible) {
            binding.ktgameCenterBidsMessage.visibility = View.GONE
            return
        }
        if (mGameState == GAME_STATE_WAITING_PLAYERS) {
            // 4 players
            if (!amILeader()) {
                val table = mTableTournament.table
                // In four-player mode the message shows only to non-leaders while at least one
                // seat has no player; it is never hidden here once every seat fills.
                if (table.playerSouth == null || table.playerWest == null || table.playerNorth == null || table.playerEast == null) {
                    binding.ktgameCenterBidsMessage.text = getString(R.string.waitingForOtherPlayers)
                    binding.ktgameCenterBidsMessage.visibility = View.VISIBLE
                }
            }
        } else {
            // Multi players
            if (mIsMultiplayerNextDeal) {
                if (!amILeader()) {
                    binding.ktgameCenterBidsMessage.text = getString(R.string.waitingForOtherPlayers)
                    binding.ktgameCenterBidsMessage.visibility = View.VISIBLE
                } else if (startButtonClick) {
                    binding.ktgameCenterBidsMessage.text = getString(R.string.waitingForOtherPlayers)
                    binding.ktgameCenterBidsMessage.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun callCancelInvitation(position: String, invitationId: Long) {
        val parameters = Bundle()
        parameters.putString("sessionId", CurrentSession.getSessionID())
        parameters.putLong("category", mCategoryId)
        parameters.putString("position", position)
        parameters.putLong("invitationId", invitationId)
        // The request runs asynchronously; the reply is delivered through handler under
        // INVITATIONS_CANCEL.
        val communicator = Communicator(
            false, parameters, handler, URL.Url.INVITATIONS_CANCEL, INTERNAL_MESSAGES.INVITATIONS_CANCEL, this,
            CallCancelInvitationTypeReference()
        )
        communicator.start()
    }

    private fun callKick(position: String) {
        val parameters = Bundle()
        parameters.putString("sessionId", CurrentSession.getSessionID())
        parameters.putLong("category", mCategoryId)
        parameters.putString("position", position)
        // Unlike cancelling an invitation, kicking and taking a place also send the table id, so
        // mTableTournament must be initialised first or lateinit access throws.
        parameters.putLong("tableId", mTableTournament.table.tableID)
        val communicator =
            Communicator(false, parameters, handler, URL.Url.EXCLUDE, INTERNAL_MESSAGES.EXCLUDE, this, CallKickTypeReference())
        communicator.start()
    }

    private fun callTakePlace(position: String) {
        val parameters = Bundle()
        parameters.putString("sessionId", CurrentSession.getSessionID())
        parameters.putLong("category", mCategoryId)
        parameters.putString("position", position)
        parameters.putLong("tableId", mTableTournament.table.tableID)
        val communicator = Communicator(
            false, parameters, handler, URL.Url.TAKEPLACE, INTERNAL_MESSAGES.TAKE_PLACE, this, CallTakePlaceTypeReference()
        )
        communicator.start()
    }

    private fun callPlayerInfo(playerId: Long, position: Char, positionOnScreen: Char) {
        // Category 43 never requests player info.
        if (mCategoryId == 43L) return
        // Player info is fetched only in modes 1 and 2; four-player mode (3) skips it.
        if (mGameState == 2 || mGameState == 1) {
            val parameters = Bundle()
            parameters.putString("sessionId", CurrentSession.getSessionID())
            parameters.putLong("playerID", playerId)
            parameters.putChar("position", position)
            parameters.putChar("position_on_screen", positionOnScreen)
            val communicator = Communicator(
                false, parameters, handler, URL.Url.GETPLAYER, INTERNAL_MESSAGES.GET_PLAYER_AT_TABLE, this, CallPlayerInfoTypeReference()
            )
            communicator.start()
        }
    }

    /**
     * Lays out the four seats around the table rectangle given by mTableCenterX/Y/Width/Height.
     * State 3 places cheat marker, avatar and name from sizes that are already measured. States 0,
     * 1 and 2 resize the avatars and defer placement to posted runnables.
     */
    private fun placeAvatarViews() {
        // This branch reads measuredWidth and measuredHeight directly, so the views must already
        // have been laid out. Otherwise every offset is computed from 0.
        if (this.mGameState == GAME_STATE_WAITING_PLAYERS) {
            // cheater bottom
            binding.ktgameMultiCheatBottom.x = mScreenWidth / 2f - binding.ktgameMultiCheatBottom.measuredWidth / 2f
            // The marker sits with a third of its height below the table's bottom edge.
            binding.ktgameMultiCheatBottom.y =
                mTableCenterY + mTableCenterHeight - binding.ktgameMultiCheatBottom.measuredHeight * 2 / 3
            // avatar bottom
            binding.ktgameMultiAvatarBottom.x = mScreenWidth / 2f - binding.ktgameMultiAvatarBottom.measuredWidth / 2f
            binding.ktgameMultiAvatarBottom.y =
                mTableCenterY + mTableCenterHeight - binding.ktgameMultiAvatarBottom.measuredHeight * 2 / 3
            // name bottom
            binding.ktgameMultiNameBottom.x =
                mScreenWidth / 2f - binding.ktgameMultiNameBottom.measuredWidth / 2f
            // The name hangs directly under the avatar, so the avatar's y must be assigned before
            // this line.
            binding.ktgameMultiNameBottom.y = binding.ktgameMultiAvatarBottom.y + binding.ktgameMultiAvatarBottom.measuredHeight
            // Showing the view is posted so it becomes visible only after the new x/y have been
            // applied. The _binding check skips the work if the binding was cleared before the
            // runnable ran.
            binding.ktgameMultiNameBottom.post {
                if (_binding != null) binding.ktgameMultiNameBottom.visibility = View.VISIBLE
            }
            binding.ktgameMultiAvatarBottom.post {
                if (_binding != null) binding.ktgameMultiAvatarBottom.visibility = View.VISIBLE
            }

            // cheat left
            binding.ktgameMultiCheatLeft.x =
                mTableCenterX - binding.ktgameMultiCheatLeft.measuredWidth / 2f
            binding.ktgameMultiCheatLeft.y =
                mTableCenterY + mTableCenterHeight / 2 - binding.ktgameMultiCheatLeft.measuredHeight / 2f
            // avatar left
            binding.ktgameMultiAvatarLeft.x =
                mTableCenterX - binding.ktgameMultiAvatarLeft.measuredWidth / 2f
            // The avatar is raised by half the name's height so that the avatar and name stack
            // together centred on the table's vertical midpoint.
            binding.ktgameMultiAvatarLeft.y =
                mTableCenterY + mTableCenterHeight / 2 - binding.ktgameMultiAvatarLeft.measuredHeight / 2f -
                        binding.ktgameMultiNameLeft.measuredHeight / 2f
            // name left
            binding.ktgameMultiNameLeft.x =
                mTableCenterX - binding.ktgameMultiNameLeft.measuredWidth / 2f
            binding.ktgameMultiNameLeft.y = binding.ktgameMultiAvatarLeft.y + binding.ktgameMultiAvatarLeft.measuredHeight
            binding.ktgameMultiNameLeft.post {
                if (_binding != null) binding.ktgameMultiNameLeft.visibility = View.VISIBLE
            }
            binding.ktgameMultiAvatarLeft.post {
                if (_binding != null) binding.ktgameMultiAvatarLeft.visibility = View.VISIBLE
            }

            // cheat top
            binding.ktgameMultiCheatTop.x = mScreenWidth / 2f - binding.ktgameMultiCheatTop.measuredWidth / 2f
            // The marker is centred on the table's top edge. For example, with mTableCenterY = 300
            // and a height of 60, y = 270.
            binding.ktgameMultiCheatTop.y = mTableCenterY - binding.ktgameMultiCheatTop.measuredHeight / 2f
            // avatar top
            binding.ktgameMultiAvatarTop.x = mScreenWidth / 2f - binding.ktgameMultiAvatarTop.measuredWidth / 2f
            // Two thirds of the avatar sits above the top edge and one third overlaps the table.
            binding.ktgameMultiAvatarTop.y =
                mTableCenterY - binding.ktgameMultiAvatarTop.measuredHeight * 2f / 3f
            // name top
            binding.ktgameMultiNameTop.x =
                mScreenWidth / 2f - binding.ktgameMultiNameTop.measuredWidth / 2f
            binding.ktgameMultiNameTop.y = binding.ktgameMultiAvatarTop.y + binding.ktgameMultiAvatarTop.measuredHeight
            binding.ktgameMultiNameTop.post {
                if (_binding != null) binding.ktgameMultiNameTop.visibility = View.VISIBLE
            }
            binding.ktgameMultiAvatarTop.post {
                if (_binding != null) binding.ktgameMultiAvatarTop.visibility = View.VISIBLE
            }

            // cheat right
            binding.ktgameMultiCheatRight.x =
                mTableCenterX + mTableCenterWidth - binding.ktgameMultiCheatRight.measuredWidth / 2f
            binding.ktgameMultiCheatRight.y =
                mTableCenterY + mTableCenterHeight / 2 - binding.ktgameMultiCheatRight.measuredHeight / 2f
            // avatar right
            binding.ktgameMultiAvatarRight.x =
                mTableCenterX + mTableCenterWidth - binding.ktgameMultiAvatarRight.measuredWidth / 2f
            binding.ktgameMultiAvatarRight.y =
                mTableCenterY + mTableCenterHeight / 2f - binding.ktgameMultiAvatarRight.measuredHeight / 2f -
                        binding.ktgameMultiNameRight.measuredHeight / 2f
            // name right
            binding.ktgameMultiNameRight.x =
                mTableCenterX + mTableCenterWidth - binding.ktgameMultiNameRight.measuredWidth / 2f
            binding.ktgameMultiNameRight.y = binding.ktgameMultiAvatarRight.y + binding.ktgameMultiAvatarRight.measuredHeight
            binding.ktgameMultiNameRight.post {
                if (_binding != null) binding.ktgameMultiNameRight.visibility = View.VISIBLE
            }
            binding.ktgameMultiAvatarRight.post {
                if (_binding != null) binding.ktgameMultiAvatarRight.visibility = View.VISIBLE
            }
        } else if (mGameState == 1 || mGameState == 2 || mGameState == 0) {
            // The same value is used for all four sides, so the avatars get no inner padding.
            val padding = 0
            binding.ktgameMultiNameBottom.setPositionVisibility(View.VISIBLE)
            binding.ktgameMultiNameTop.setPositionVisibility(View.VISIBLE)
            binding.ktgameMultiNameLeft.setPositionVisibility(View.VISIBLE)
            binding.ktgameMultiNameRight.setPositionVisibility(View.VISIBLE)
            // The bids size is computed only once. A value of 0f means it has not been defined
            // yet, and any later call keeps the first result.
            if (mBidsSize == 0f) {
                mBidsSize = defineBidsSize()
            }
            val avatarSize = defineSmallerBidsSize()
            // bottom
            binding.ktgameMultiAvatarBottom.setPadding(padding, padding, padding, padding)
            // The new width and height only take effect in the next layout pass. The positioning
            // code below is therefore posted, so that it reads the resulting measured size.
            binding.ktgameMultiAvatarBottom.layoutParams.also {
                it.width = avatarSize.toInt()
                it.height = avatarSize.toInt()
            }
            binding.ktgameMultiAvatarBottom.post {
                if (_binding != null) {
                    binding.ktgameMultiAvatarBottom.x = mTableCenterX
                    binding.ktgameMultiAvatarBottom.y = mTableCenterY + mTableCenterHeight + mBidsBorderSpacing
                    // A second post lets the new x/y apply before visibility changes. Avatars show
                    // only in state 1, and only for multiplayer or mini-bridge. In every other
                    // case they are GONE.
                    binding.ktgameMultiAvatarBottom.post {
                        if (_binding != null) {
                            binding.ktgameMultiAvatarBottom.visibility = if ((mIsMultiplayer || isMiniBridge) && mGameState == 1) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
            binding.ktgameMultiNameBottom.post {
                if (_binding != null) {
                    // The name is centred horizontally on the table. For example, with a table at
                    // x = 100, a width of 800 and a name width of 200, x = 100 + 300 = 400.
                    binding.ktgameMultiNameBottom.x = mTableCenterX + (mTableCenterWidth - binding.ktgameMultiNameBottom.measuredWidth) / 2f
                    // The name straddles the table's bottom edge, with half its height above it
                    // and half below.
                    binding.ktgameMultiNameBottom.y = mTableCenterY + mTableCenterHeight - binding.ktgameMultiNameBottom.measuredHeight / 2f
                    binding.ktgameMultiNameBottom.post {
                        // In state 0 names are positioned but never revealed here.
                        if (_binding != null && mGameState != 0) {
                            binding.ktgameMultiNameBottom.visibility = View.VISIBLE
                        }
                    }
                }
            }

            binding.ktgameMoreTime.setOnClickListener(this)
            binding.ktgameMultiNameBottom.setOnTimerChange { value ->
                if (_binding == null) {
                    return@setOnTimerChange
                }
                // The bottom timer drives the bubble in state 1, and in later states when this
                // seat is not dummy.
                if (mGameState == 1 || (mGameState == 2 && getDummyPlayer(mDeclarer) != mMyPosition)) {
                    // the more-time bubble is shown below the bottom name only for a countdown value of 80
                    binding.ktgameMoreTime.visibility = View.INVISIBLE
                    binding.ktgameMoreTime.post {
                        if (_binding != null) {
                            if (value == 80) {
                                binding.ktgameMoreTime.x = binding.ktgameMultiNameBottom.x + binding.ktgameMultiNameBottom.measuredWidth.toFloat() / 2 - binding.ktgameMoreTime.measuredWidth.toFloat() / 2
                                binding.ktgameMoreTime.y = mTableCenterY + mTableCenterHeight + binding.ktgameMultiNameBottom.measuredHeight.toFloat() / 2
                                binding.ktgameMoreTime.bringToFront()
                                binding.ktgameMoreTime.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
            binding.ktgameMultiNameTop.setOnTimerChange { value ->
                if (_binding == null) {
                    return@setOnTimerChange
                }
                // The top timer drives the bubble only outside state 1 and when this seat is
                // declarer. The bubble is still placed under the bottom name.
                if (mGameState != 1 && mDeclarer == mMyPosition) {
                    // the more-time bubble is shown below the bottom name only for a countdown value of 80
                    binding.ktgameMoreTime.visibility = View.INVISIBLE
                    binding.ktgameMoreTime.post {
                        if (_binding != null) {
                            if (value == 80) {
                                binding.ktgameMoreTime.x = binding.ktgameMultiNameBottom.x + binding.ktgameMultiNameBottom.measuredWidth.toFloat() / 2 - binding.ktgameMoreTime.measuredWidth.toFloat() / 2
                                binding.ktgameMoreTime.y = mTableCenterY + mTableCenterHeight + binding.ktgameMultiNameBottom.measuredHeight.toFloat() / 2
                                binding.ktgameMoreTime.bringToFront()
                                binding.ktgameMoreTime.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }

            // left
            binding.ktgameMultiAvatarLeft.setPadding(padding, padding, padding, padding)
            binding.ktgameMultiAvatarLeft.layoutParams.also {
                it.width = avatarSize.toInt()
                it.height = avatarSize.toInt()
            }
            binding.ktgameMultiAvatarLeft.post {
                if (_binding != null) {
                    binding.ktgameMultiAvatarLeft.x = mTableCenterX - binding.ktgameMultiAvatarLeft.measuredWidth.toFloat() - mBidsBorderSpacing
                    // measuredWidth stands in for the height because width and height were both
                    // set to avatarSize. This bottom-aligns the avatar with the table's lower
                    // edge.
                    binding.ktgameMultiAvatarLeft.y = mTableCenterY + mTableCenterHeight - binding.ktgameMultiAvatarLeft.measuredWidth.toFloat()
                    binding.ktgameMultiAvatarLeft.post {
                        if (_binding != null) {
                            binding.ktgameMultiAvatarLeft.visibility = if ((mIsMultiplayer || isMiniBridge) && mGameState == 1) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
            binding.ktgameMultiNameLeft.post {
                if (_binding != null) {
                    // The view rotates about its centre, so after the -90° turn the text runs
                    // vertically. Centring it by measuredWidth/2 on mTableCenterX puts it over the
                    // left edge.
                    binding.ktgameMultiNameLeft.rotation = -90f
                    binding.ktgameMultiNameLeft.x = mTableCenterX - binding.ktgameMultiNameLeft.measuredWidth.toFloat() / 2
                    binding.ktgameMultiNameLeft.y = (mTableCenterY + mTableCenterHeight / 2 - binding.ktgameMultiNameLeft.measuredHeight.toFloat() / 2)
                    binding.ktgameMultiNameLeft.post {
                        if (_binding != null && mGameState != 0) {
                            binding.ktgameMultiNameLeft.visibility = View.VISIBLE
                        }
                    }
                }
            }
            // top
            binding.ktgameMultiAvatarTop.setPadding(padding, padding, padding, padding)
            binding.ktgameMultiAvatarTop.layoutParams.also {
                it.width = avatarSize.toInt()
                it.height = avatarSize.toInt()
            }
            binding.ktgameMultiAvatarTop.post {
                if (_binding != null) {
                    binding.ktgameMultiAvatarTop.x = mTableCenterX
                    // The avatar sits fully above the table, separated from it by
                    // mBidsBorderSpacing.
                    binding.ktgameMultiAvatarTop.y = mTableCenterY - binding.ktgameMultiAvatarTop.measuredHeight.toFloat() - mBidsBorderSpacing
                    binding.ktgameMultiAvatarTop.post {
                        if (_binding != null) {
                            binding.ktgameMultiAvatarTop.visibility = if ((mIsMultiplayer || isMiniBridge) && mGameState == 1) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
            binding.ktgameMultiNameTop.post {
                if (_binding != null) {
                    binding.ktgameMultiNameTop.x = mTableCenterX + (mTableCenterWidth - binding.ktgameMultiNameTop.measuredWidth) / 2f
                    binding.ktgameMultiNameTop.y = mTableCenterY - binding.ktgameMultiNameTop.measuredHeight / 2f
                    binding.ktgameMultiNameTop.post {
                        if (_binding != null && mGameState != 0) {
                            binding.ktgameMultiNameTop.visibility = View.VISIBLE
                        }
                    }
                }
            }
            // right
            binding.ktgameMultiAvatarRight.setPadding(padding, padding, padding, padding)
            binding.ktgameMultiAvatarRight.layoutParams.also {
                it.width = avatarSize.toInt()
                it.height = avatarSize.toInt()
            }
            binding.ktgameMultiAvatarRight.post {
                if (_binding != null) {
                    binding.ktgameMultiAvatarRight.x = mTableCenterX + mTableCenterWidth + mBidsBorderSpacing
                    // The right avatar is top-aligned with the table, while the left one is
                    // bottom-aligned.
                    binding.ktgameMultiAvatarRight.y = mTableCenterY
                    binding.ktgameMultiAvatarRight.post {
                        if (_binding != null) {
                            binding.ktgameMultiAvatarRight.visibility = if ((mIsMultiplayer || isMiniBridge) && mGameState == 1) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
            binding.ktgameMultiNameRight.post {
                if (_binding != null) {
                    // Rotating +90° mirrors the left name. Centring on the right edge uses the
                    // same half-width offset.
                    binding.ktgameMultiNameRight.rotation = 90f
                    binding.ktgameMultiNameRight.x = mTableCenterX + mTableCenterWidth - binding.ktgameMultiNameRight.measuredWidth.toFloat() / 2
                    binding.ktgameMultiNameRight.y = (mTableCenterY + mTableCenterHeight / 2 - binding.ktgameMultiNameRight.measuredHeight.toFloat() / 2)
                    binding.ktgameMultiNameRight.post {
                        if (_binding != null && mGameState != 0) {
                            binding.ktgameMultiNameRight.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    private fun startMultiplayerGame() {
        binding.ktgameMultiCheatRight.visibility = View.GONE
        binding.ktgameMultiCheatBottom.visibility = View.GONE
        binding.ktgameMultiCheatLeft.visibility = View.GONE
        binding.ktgameMultiCheatTop.visibility = View.GONE
        // Multiplayer always restarts in bidding with the cheat views hidden.
        mGameState = 1
        notifyHandViewsGameState()

        initGame()
    }

    private fun initGame() {
        val distribution: String?
        if (mGameView != null) {
            // Review mode
            mIsReviewMode = true
            // The stored distribution is encrypted with the shared deal key and must be decrypted
            // before parsing into cards.
            distribution =
                    SimpleCrypto.decrypt(mGameView!!.game.distribution, Utils.PASSWORD_DEAL)
            // Review data comes as a GameView, so a TableTournament is rebuilt from its parts for
            // the code that expects one.
            mTableTournament = TableTournament()
            mTableTournament.tournament = mGameView!!.tournament
            mTableTournament.table = mGameView!!.table
            mTableTournament.currentDeal = mGameView!!.game
            // State 0 marks review; 1 is bidding and 2 is card play, as set elsewhere in this
            // class.
            mGameState = 0
            notifyHandViewsGameState()
            setMyPosition(mTableTournament.table)

            // Set next/back
            binding.ktgameReviewBack.setOnClickListener { onReviewBackClicked() }
            binding.ktgameReviewNext.setOnClickListener {
                // Guards against stepping forward while a previous review step is still in
                // progress.
                if (mReviewCanClickNext) {
                    onReviewNextClicked()
                }
            }
            // The Next button only shows when there are recorded plays to step through.
            if (mGameView!!.game.playList != null && mGameView!!.game.playList.length > 0)
                binding.ktgameReviewNext.visibility = View.VISIBLE
            binding.ktgameReviewBidsLayout.visibility = View.VISIBLE
            binding.viewPanel.ktgamePanelTabs.visibility = View.GONE
            initPlayerInfoPanel()
        } else {
            // Init screen from Intent info
            if (!mIsMultiplayer && intent.hasExtra("tableTournament")) {
                // The class-typed getSerializableExtra overload only exists from API 33; older
                // releases need the deprecated call and a cast.
                val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("tableTournament", TableTournament::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("tableTournament") as? TableTournament
                }
                // mTableTournament is lateinit; if the extra is missing or of the wrong type it
                // stays unset for the first game and the reads below throw.
                if (serializable != null) {
                    mTableTournament = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getSerializableExtra("tableTournament", TableTournament::class.java)!!
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getSerializableExtra("tableTournament") as TableTournament
                    }
                }
            }
            // Dealer and vulnerability are kept as their first character only; a null deal leaves
            // both null.
            mDealer = mTableTournament.currentDeal?.dealer?.get(0)
            mVulnerability = mTableTournament.currentDeal?.vulnerability?.get(0)
            setMyPosition(mTableTournament.table)

            if (mTableTournament.currentDeal != null) {
                distribution = mTableTournament.currentDeal!!.distribution?.let {
                    SimpleCrypto.decrypt(it, Utils.PASSWORD_DEAL)
                }
                // Checked for empty because taking index 0 of an empty string would throw.
                if (!mTableTournament.currentDeal?.currentPlayer.isNullOrEmpty()) {
                    mCurrentPlayer = mTableTournament.currentDeal!!.currentPlayer[0]
                }

                if (mTableTournament.currentDeal != null) {
                    mGameStep = mTableTournament.currentDeal!!.step
                }

                // contract exists ?
                if (!mTableTournament.currentDeal?.contract.isNullOrEmpty()) {
                    mGameState = 2
                    notifyHandViewsGameState()
                    // Claims are not offered in mini bridge.
                    if (!isMiniBridge)
                    // Show claim button
                        binding.viewPanel.ktgameClaim.visibility = View.VISIBLE
                }
            } else
                distribution = null

        }

        // Conventions for certain compétitions
        handleConventions()

        // Init hand views
        initHandViews()

        // Cards back
        val sharedPreferences: SharedPreferences =
                getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
        // Stored index is 0-based while asset names start at 1, so index 0 loads "back-1".
        val cardBackIndex: Int = sharedPreferences.getInt("cardBackIndex", 0)
        val cardBackName: String = "back-" + (cardBackIndex + 1).toString()
        ImageAccess.rechargerImageDosCartes(this, "gfx/cardsback", cardBackName, true)

        initPanel()
        initPanelButtons()
        setHandViewsSitPosition()

        // Set distribution to views
        val list: CardList = parseDistribution(distribution)
        updateDistribution(list)
        // Views are filled with the distribution before init runs.
        init(false)

        if (mIsReviewMode) {
            // Place avatars
            placeAvatarViews()
            initPrivateAvatarNameView()
            handleReviewNSInvertion()

            centerViewsVisibility(View.INVISIBLE)
            initReviewBidsLayout()
            createTrickList()
            // close button
            binding.ktgameReviewClose.visibility = View.VISIBLE
            binding.ktgameReviewClose.setOnClickListener { finish() }
        }

        // Lets ask the server to start the deal
        if (!mIsReviewMode) {
            // Multiplayer deals are not started here, so no start request is sent for them.
            if (!mIsMultiplayer) {
                // Not a multiplayer deal
                binding.ktgameGameLayout.post {
                    if (_binding != null) {
                        placeAvatarViews()
                        // Mini bridge lessons do not request a game start; the lesson view drives
                        // them.
                        if (mTableTournament.currentDeal?.isMiniBridgeLesson == true) {
                            // Do nothing
                        } else {
                            // Start game
                            if (isMiniBridge) {
                                if (mTableTournament.currentDeal?.chapterType == "DEAD") {
                                    // The first character of the contract is the bid level; adding
                                    // 6 gives the number of tricks needed, e.g. a contract
                                    // starting with "3" gives 9.
                                    val contractLevel =
                                            mTableTournament.currentDeal?.contract!!.substring(
                                                    0,
                                                    1
                                            ).toInt() + 6
                                    // For dead chapters dealIDstr is parsed as the number of
                                    // deals; a non-numeric value throws NumberFormatException
                                    // inside the posted block.
                                    val numberOfDeals =
                                            mTableTournament.currentDeal?.dealIDstr!!.toInt()
                                    val dialog =
                                            MiniBridgeDialogFragment.newInstance(
                                                    "TYPE_CHAPTER_DEAD",
                                                    contractLevel,
                                                    numberOfDeals)
                                    dialog.setListener(InitGameDialogListener(this@KTGameActivity))
                                    dialog.show(supportFragmentManager, "MiniBridgeDialogFragment")
                                } else {
                                    requestStartGame()
                                }
                            } else {
                                requestStartGame()
                            }
                        }
                        initPrivateAvatarNameView()
                        updateMiniBridgeLesson(false)
                    }
                }
            }
        }
        binding.ktgameGameLayout.setOnClickListener(this)
        binding.viewPanel.ktgamePanelSettingsBtn.setOnClickListener(this)
        binding.viewPanel.ktgamePanelPlayBtn.setOnClickListener(this)
        // Argine bridge advice
        showArgineAdvice()
        // text to speech
        if (sharedPreferences.getBoolean("playVoices", false)) {
            // Starting the check activity can fail when no TTS engine handles the action; the
            // error is logged and voices stay off.
            try {
                val intent = Intent()
                intent.action = TextToSpeech.Engine.ACTION_CHECK_TTS_DATA
                // Request code 321 must match the check in onActivityResult, which creates the
                // TextToSpeech engine.
                startActivityForResult(intent, 321)
            } catch (e: java.lang.Exception) {
                e.message?.let { Log.e(TAG, it) }
            }
        }
    }

    private fun showArgineAdvice() {
        if (isArgineAdviceEnable) {
            binding.ktgameAskArgineAdvice.isClickable = true
            binding.ktgameAskArgineAdvice.visibility = View.VISIBLE
            binding.ktgameAskArgineAdvice.setOnClickListener {
                // Avoids opening a second advice dialog while one is already showing.
                if (mArgineAdviceDialoFragment?.isVisible == true) return@setOnClickListener
                // Bid advice during the auction, card advice otherwise.
                val title: String = if (mGameState == 1)
                    getString(R.string.argineAdviceBid) else getString(R.string.argineAdviceCard)
                mArgineAdviceDialoFragment = ArgineAdviceDialogFragment.newInstance(
                        title
                )
                mArgineAdviceDialoFragment?.isCancelable = true
                mArgineAdviceDialoFragment?.show(supportFragmentManager, "argine_advice")
                // The dialog is shown first so the advice result has a fragment to fill in.
                callArgineAdvice()
            }
        } else binding.ktgameAskArgineAdvice.visibility = View.GONE
    }

    /*
    * Conventions
    * Display info for contests
    */
    private fun handleConventions() {
        try {
            // Category 9 shows a one-time notice about commented deals instead of the profile
            // mismatch warning.
            if (mTableTournament.tournament.categoryID == 9L) {

                // TDC: warn the players that the hand is commented
                if (!CurrentSession.hasShownAlertDonnesCommentees) {
                    val mapper = ObjectMapper()
                    // Unknown JSON fields are ignored so extra keys in the raw resource do not
                    // fail parsing.
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    val factory = JsonFactory()
                    val parser =
                            factory.createParser(resources.openRawResource(R.raw.conventions_bids))
                    val conventions = mapper.readValue(parser, ConventionsArgine::class.java)
                    val profileArray: List<ProfileArgine> = conventions.profiles
                    // conventionProfil is treated as 1-based here; a value of 0 or one past the
                    // list size throws, and the surrounding catch only logs it, so the warning is
                    // skipped.
                    val profileName = profileArray[mTableTournament.conventionProfil - 1].name
                    val strMessage = getString(R.string.TDCConventionWarning) +
                            getString(R.string.FBdeuxpoints) + profileName
                    info(getString(R.string.Information), strMessage)
                    // Session-wide flag, so the commented-deal warning appears once per session
                    // rather than once per deal.
                    CurrentSession.hasShownAlertDonnesCommentees = true
                }
            } else if (mTableTournament.tournament.categoryID != 4L
                    && mTableTournament.tournament.categoryID != 7L
                    && mTableTournament.tournament.categoryID != 43L) {
                // Warn when the deal's convention profile differs from the preferred one
                if (mTableTournament.conventionProfil != getSharedPreferences(
                            "FunBridgePreferences",
                            0
                    ).getInt(
                            "convention",
                            0
                    )
                ) {
                    val mapper = ObjectMapper()
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    val factory = JsonFactory()
                    val parser =
                            factory.createParser(resources.openRawResource(R.raw.conventions_bids))
                    val conventions = mapper.readValue(parser, ConventionsArgine::class.java)
                    val profileArray: List<ProfileArgine> = conventions.profiles
                    // Same 1-based lookup as the TDC branch; an out-of-range profile number ends
                    // in the catch below and no message is shown.
                    val profileName = profileArray[mTableTournament.conventionProfil - 1].name
                    val strMessage =
                            (getString(R.string.Youhavestartedthedealwiththefollowingconventionprofile_)
                                    + " " + profileName
                                    + """
                    ${getString(R.string.willKeepProfileTilDealEnd)}
                    """.trimIndent())
                    info(getString(R.string.Information), strMessage)
                }
            }
        } catch (e: java.lang.Exception) {
            e.message?.let { Log.e(TAG, it) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Text to speech
        if (requestCode == 321 && resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS && mTts == null) {
            mTts = TextToSpeech(this, this)
        }
    }

    private val isArgineAdviceEnable: Boolean
        get() {
            // In mini-bridge, advice needs a replay not opened from the panel, and either a game
            // state other than 1 or hidden open/pass bids. Otherwise any replay qualifies, as does
            // a session where the server can be changed and MODE_TRICHE is set.
            return if (isMiniBridge) (mIsReplay && !isReplayFromPanel && (mGameState != 1 || bidIOpenAndIPassIsHidden))
            else (mIsReplay || (Utils.canChangeServer() && Utils.MODE_TRICHE))
        }

    private fun setMyPosition(table: TableGame?) {
        val playerID = CurrentSession.getPlayerInfo().playerID
        // Seats are matched in order North, East, West. Any unmatched player, or a null table, is
        // placed at South.
        mMyPosition = if (table?.playerNorth != null && table.playerNorth.playerID == playerID) {
            'N'
        } else if (table?.playerEast != null && table.playerEast.playerID == playerID) {
            'E'
        } else if (table?.playerWest != null && table.playerWest.playerID == playerID) {
            'W'
        } else {
            'S'
        }
    }

    private fun callArgineAdvice() {
        if (isArgineAdviceEnable) {
            // The button stays unclickable while the advice request is pending, so a second
            // request cannot be started before the reply.
            binding.ktgameAskArgineAdvice.isClickable = false
            val data = Bundle()
            data.putString("sessionId", CurrentSession.getSessionID())
            val mComm = Communicator(
                false, data, getHandler(), URL.Url.GETARGINEADVICE,
                INTERNAL_MESSAGES.GET_ARGINE_ADVICE, this, CallArgineAdviceTypeReference()
            )
            mComm.start()
        }
    }

    override fun onComplete(value: String?) {
        // In game state 2 the advice string is matched against the card views. In every other
        // state it is matched against the bid views. If no view matches, nothing is played.
        when (mGameState) {
            2 -> {
                val cardView = findCardView(value)
                if (cardView != null) {
                    // Only the first two characters of the card's raw value are sent with the
                    // played card.
                    callCardPlayed(cardView.card.rawValue.substring(0, 2))
                    playCardView(cardView)
                }
            }

            else -> {
                val bidView = findBidView(value)
                if (bidView != null) {
                    playBidView(bidView)
                }
            }
        }
    }

    fun init(orientationChanged: Boolean) {
        binding.ktgameHandSouth.invalidate()
        binding.ktgameCenterBidsPhZoom.text =
            String.format("%d %s", mHonorPoint, getString(R.string.HCP))
        // Sizing work is posted so it runs after layout, when view widths and positions are
        // measured. The _binding check skips it if the binding was cleared before the post ran.
        binding.ktgameGameLayout.post {
            if (_binding != null) {
                updatePanel()
                updateVideoButtonPosition()
                shapeAllHandViews()
                calculateCenterBidSize(orientationChanged)

                // The pair countdown starts only for category 40, and only when the tournament has
                // an end timer. It is placed using the open-panel button's y position and the
                // right panel width.
                if (mCategoryId == 40L && mTableTournament.endTimer != null) {
                    binding.ktgamePairCountdown.startTimer(
                        mTableTournament.endTimer,
                        binding.openPanelButton.y,
                        mRightPanelWidth,
                        binding.ktgameGameLayout.width.toFloat()
                    )
                }

                // Video views are resized only on tablets with an active RTC engine. All four
                // sides get the same available size before they are positioned.
                if (mRtcEngine != null && isTablette()) {
                    binding.ktgameAgoraLeft.setSize(
                        getSizeAvailableForVideo(),
                        isLandscapeOrFoldIsOpen()
                    )
                    binding.ktgameAgoraTop.setSize(
                        getSizeAvailableForVideo(),
                        isLandscapeOrFoldIsOpen()
                    )
                    binding.ktgameAgoraRight.setSize(
                        getSizeAvailableForVideo(),
                        isLandscapeOrFoldIsOpen()
                    )
                    binding.ktgameAgoraBottom.setSize(
                        getSizeAvailableForVideo(),
                        isLandscapeOrFoldIsOpen()
                    )
                    positionVideoViews()
                }
                // The mini-bridge lesson is refreshed here only on a rotation, and it runs after
                // the panel and hands are re-laid out.
                if (orientationChanged) {
                    updateMiniBridgeLesson(true)
                }
            }
        }
    }

    private fun updateMiniBridgeLesson(orientationChanged: Boolean) {
        // This check guards against the tournament not being set yet, because the lateinit
        // property would throw if read before assignment.
        if (::mTableTournament.isInitialized && mTableTournament.currentDeal != null && mTableTournament.currentDeal.isMiniBridgeLesson) {
            binding.ktgameMinibridgeLessonView.show()
            val chapterType = mTableTournament.currentDeal.chapterType
            binding.ktgameMinibridgeLessonView
                .setData(
                    chapterType,
                    lifecycleScope,
                    orientationChanged,
                    mGameState == 1,
                    this
                )
        } else {
            binding.ktgameMinibridgeLessonView.hide()
        }
    }

    private fun initPanel() {
        binding.ktgameGameLayout.post {
            if (_binding != null) {
                computePanelSize()
                // Tapping any seat area or the main panel clears the zoomed bid and shows the last
                // trick. The bid-info block becomes INVISIBLE rather than GONE, so it still takes
                // up its layout space.
                val click: View.OnClickListener = View.OnClickListener { v ->
                    zoomPanelBid(null)
                    binding.viewPanel.ktgameLastTrickLayout.visibility =
                        View.VISIBLE
                    binding.viewPanel.bidMeaningLayout.gameRightpanelbidinfo.visibility =
                        View.INVISIBLE
                }
                binding.viewPanel.ktgamePanelNLayout.setOnClickListener(click)
                binding.viewPanel.ktgamePanelELayout.setOnClickListener(click)
                binding.viewPanel.ktgamePanelWLayout.setOnClickListener(click)
                binding.viewPanel.ktgamePanelSLayout.setOnClickListener(click)
                binding.viewPanel.ktgamePanelMainLayout.setOnClickListener(click)
                binding.openPanelButton.setOnClickListener { v ->
                    privateTableUnselectElements()
                    if (mIsPanelOpen) {
                        closePanel()
                    } else {
                        openPanel()
                    }
                }
                val str = StringBuilder()
                if (::mTableTournament.isInitialized) {
                    // The "Deal i/n - " prefix is shown only for multi-deal tournaments. It uses
                    // the tournament's deal index when it is at least 0, otherwise the current
                    // deal's index, otherwise an empty string.
                    if (mTableTournament.tournament.countDeal > 1) {
                        str.append(getString(R.string.Deal)).append(" ")
                            .append(if (mTableTournament.tournament.currentDealIndex > -1) mTableTournament.tournament.currentDealIndex else (if (mTableTournament.currentDeal != null) mTableTournament.currentDeal.index else ""))
                            .append("/").append(mTableTournament.tournament.countDeal)
                            .append(" - ")
                    }
                }
                if (::mTableTournament.isInitialized) {
                    if (mTableTournament.currentDeal != null) {
                        // Vulnerability is added only outside mini-bridge. Only the first
                        // character of the vulnerability string is formatted.
                        if ((mTableTournament.currentDeal.vulnerability != null) && !isMiniBridge) {
                            str.append(getString(R.string.Vulnerability_)).append(" ")
                                .append(
                                    Utils.formatVulnerabilityStr(
                                        this,
                                        mTableTournament.currentDeal.vulnerability[0]
                                    )
                                )
                            binding.viewPanel.ktgamePanelDealAndVulnerability.text = str
                        }
                    }
                }
                val deal = if (::mTableTournament.isInitialized) mTableTournament.currentDeal else null
                // The panel's honor-point section is set up only when the deal has a chapter type,
                // and either this is mini-bridge in game state 1 or the deal is a mini-bridge
                // lesson.
                if (!(deal?.chapterType == null) &&
                    ((isMiniBridge && mGameState == 1) ||
                            mTableTournament.currentDeal?.isMiniBridgeLesson == true)
                ) {
                    val preferences = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE)
                    val chapterType = mTableTournament.currentDeal.chapterType
                    val stade1or2 = MiniBridgeDealChapterTypeEnum.isStade1or2(chapterType)
                    binding.viewPanel.panelMinibridge.panelHonorPointTitleTv
                        .setText(getString(if (stade1or2) R.string.honorPoints else R.string.hPointsWithWhenToPlay))
                    // The decision table width is measured from the ace view's left edge to the
                    // king view's right edge. For example, ace at x=10 and king at x=200 with
                    // width 40 gives 230. That span is only known after layout, so it is posted.
                    binding.viewPanel.panelMinibridge.panelHonorPointAs.post {
                        if (_binding != null) {
                            val supposedPanelWidth =
                                binding.viewPanel.panelMinibridge.panelHonorPointKing.x +
                                        binding.viewPanel.panelMinibridge.panelHonorPointKing.measuredWidth -
                                        binding.viewPanel.panelMinibridge.panelHonorPointAs.x
                            // Handle the decision table
                            binding.viewPanel.panelMinibridge.panelHonorPointDecisionTable
                                .initView(supposedPanelWidth, stade1or2)
                        }
                    }
                    // The existing paint flags are combined with the underline flag, so other text
                    // flags on the back link are kept.
                    binding.viewPanel.panelMinibridge.panelHonorPointDecisionTableBack.paintFlags =
                        binding.viewPanel.panelMinibridge.panelHonorPointDecisionTableBack.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    binding.viewPanel.panelMinibridge.panelHonorPointDecisionTableBack.setOnClickListener { v ->
                        closePanel()
                    }
                    binding.viewPanel.panelMinibridge.panelHonorPointVisibilityTv
                        .setOnClickListener {
                            // The box is not toggled directly. The inverted checkbox state is
                            // stored, then read back into the checkbox. This fires the
                            // checked-change listener below, which stores the same value again and
                            // refreshes the honor points.
                            preferences.edit().putBoolean(
                                "displayHonorPoints",
                                !binding.viewPanel.panelMinibridge.panelHonorPointVisibilityCb.isChecked
                            ).apply()
                            binding.viewPanel.panelMinibridge.panelHonorPointVisibilityCb.isChecked =
                                preferences.getBoolean("displayHonorPoints", true)
                            if (mGameState == 1) {
                                // Honor points are redrawn only when the deal is not a mini-bridge
                                // lesson, or when there is no current deal.
                                if (::mTableTournament.isInitialized && (mTableTournament.currentDeal == null || mTableTournament.currentDeal?.isMiniBridgeLesson == false)) {
                                    showHonorPoint(
                                        SitPositionOnScreen.BOTTOM,
                                        preferences.getBoolean("displayHonorPoints", true),
                                        false
                                    )
                                }
                            }
                        }
                    // The checkbox is set from the preference, which defaults to true, before its
                    // listener is attached. This keeps the initial value from triggering a write
                    // or a redraw.
                    binding.viewPanel.panelMinibridge.panelHonorPointVisibilityCb
                        .setChecked(preferences.getBoolean("displayHonorPoints", true))
                    binding.viewPanel.panelMinibridge.panelHonorPointVisibilityCb
                        .setOnCheckedChangeListener { buttonView, isChecked ->
                            preferences.edit().putBoolean("displayHonorPoints", isChecked)
                                .apply()
                            if (mGameState == 1) {
                                if (::mTableTournament.isInitialized && (mTableTournament.currentDeal == null || mTableTournament.currentDeal?.isMiniBridgeLesson == false)) {
                                    showHonorPoint(
                                        SitPositionOnScreen.BOTTOM,
                                        preferences.getBoolean("displayHonorPoints", true),
                                        false
                                    )
                                }
                            }
                        }
                    // The distribution group is hidden for stage 1 or 2 chapters, the same
                    // condition that picks the plain honor-points title.
                    binding.viewPanel.panelMinibridge.panelHonorPointDistributionGroup.visibility =
                        if (stade1or2) View.GONE else View.VISIBLE
                }
            }
        }
    }

    fun initPanelButtons() {
        binding.viewPanel.ktgameClaim.setOnClickListener(this)
        binding.viewPanel.ktgameGameClose.setOnClickListener(this)

        if (mIsReplay) {
            binding.viewPanel.ktgameGameRestart.visibility = if (mCategoryId != 43L) if(mGameView?.canReplay == true) View.VISIBLE else View.GONE else View.GONE
            binding.viewPanel.ktgameGameRestart.setOnClickListener(this)
        } else {
            binding.viewPanel.ktgameGameRestart.visibility = View.GONE
            if (mIsReviewMode) {
                binding.viewPanel.ktgameGameRestart.text = getString(R.string.Playagain)
                binding.viewPanel.ktgameGameRestart.background = ContextCompat.getDrawable(this, R.drawable.rectangle_neutral600_50radius)
                binding.viewPanel.ktgameGameRestart.visibility = if (mGameView?.canReplay == true) View.VISIBLE else View.GONE
                binding.viewPanel.ktgameGameRestart.setOnClickListener(this)
                binding.viewPanel.ktgameLastTrickLayout.visibility = View.GONE
                binding.viewPanel.ktgameReportDeal.visibility= View.VISIBLE
                binding.viewPanel.ktgameReportDeal.setOnClickListener(this)
                if (mIsMultiplayer) {
                    binding.viewPanel.ktgameGameRestart.hide()
                    binding.viewPanel.ktgameReportDeal.hide()
                }
            }
        }

        if (::mTableTournament.isInitialized) {
            binding.viewPanel.ktgamePanelSettingsBtnLayout.visibility = if (mTableTournament.tournament.categoryID != 43L) View.VISIBLE else View.GONE
            if (!mIsReplay && mTableTournament.tournament.categoryID == 5L) {
                binding.viewPanel.ktgamePanelChatBtnLayout.visibility = View.VISIBLE
                binding.viewPanel.ktgamePanelChatBtn.setOnClickListener(this)
            } else if (!mIsReplay && mTableTournament.tournament.categoryID == 4L) {
                binding.viewPanel.ktgamePanelChatBtnLayout.visibility = View.VISIBLE
                binding.viewPanel.ktgamePanelChatBtn.setOnClickListener(this)
            }
        }


        if (!mIsReplay && !mIsReviewMode && mCategoryId != 43L && mCategoryId != 41L && mCategoryId != 44L && mCategoryId != 1L && mCategoryId != 4L) {
            binding.viewPanel.ktgamePanelHistoryBtnLayout.visibility = View.VISIBLE
            binding.viewPanel.ktgamePanelHistoryBtn.setOnClickListener(this)
        }

        if (mIsMultiplayer) {
            binding.viewPanel.ktgamePanelChatBtnLayout.visibility = View.VISIBLE
            binding.viewPanel.ktgamePanelChatBtn.setOnClickListener(this)
            binding.viewPanel.ktgamePanelSettingsBtn.setOnClickListener(this)
            binding.viewPanel.ktgamePanelPlayBtn.setOnClickListener(this)
        }

        if (isMiniBridge){
            if (::mTableTournament.isInitialized && !mTableTournament.currentDeal.isMiniBridgeLesson){
                binding.viewPanel.ktgameGameRestart.visibility = View.VISIBLE
                binding.viewPanel.ktgameGameRestart.setOnClickListener (this)
            }
            if (mGameState == 1 || (::mTableTournament.isInitialized && mTableTournament.currentDeal.isMiniBridgeLesson)){
                binding.viewPanel.ktgamePanelBidsScrollview.hide()
                binding.viewPanel.bidMeaningLayout.gameRightpanelbidinfo.hide()
                binding.viewPanel.ktgameLastTrickLayout.hide()
                binding.viewPanel.panelMinibridge.root.show()
            }else {
                binding.viewPanel.ktgameLastTrickLayout.show()
                val isStade1 = ::mTableTournament.isInitialized && mTableTournament.currentDeal.chapterType != null && MiniBridgeDealChapterTypeEnum.isStade1(
                    mTableTournament.currentDeal.chapterType
                )
                binding.viewPanel.ktgamePanelBidsScrollview.visibility = if (isStade1) View.GONE else View.VISIBLE
                binding.viewPanel.panelMinibridge.root.hide()
            }
        }
    }

    private fun updatePanel() {
        computePanelSize()
        // in landscape the panel is kept open, except for stade 1 minibridge lessons
        val keepPanelOpen = ::mTableTournament.isInitialized && (mTableTournament.currentDeal == null || mTableTournament.currentDeal?.isMiniBridgeLesson == false || !MiniBridgeDealChapterTypeEnum.isStade1(mTableTournament.currentDeal.chapterType))
        var openPanelButtonVisibility = View.VISIBLE

        // open right panel when in landscape
        if (isLandscapeOrFoldIsOpen() && keepPanelOpen) {
            binding.viewPanel.ktgameRightPanel.x = binding.ktgameGameLayout.width.toFloat()
            openPanel(false)
            openPanelButtonVisibility = View.INVISIBLE
        } else{
            if ((mIsPanelOpen) && !isTablette()) {
                if (::mTableTournament.isInitialized && mTableTournament.videoChatEnabled) {
                    binding.viewPanelVideo.videoPanelLayout.animate()
                        .translationXBy(resources.getDimensionPixelSize(R.dimen.dp48).toFloat())
                        .setDuration(250)
                }
            }
            if (::mTableTournament.isInitialized && mTableTournament.currentDeal?.isMiniBridgeLesson == true){
                openPanelButtonVisibility = View.INVISIBLE
            }
            else{
                binding.viewPanel.ktgameRightPanel.x = binding.ktgameGameLayout.width.toFloat()
                binding.openPanelButtonImage.rotation = 0f
                mIsPanelOpen = false
            }
        }
        binding.ktgameCenterBidsLayout.post {
            if (_binding != null) {
                val marginVisibleContent = resources.getDimensionPixelOffset(R.dimen.dp16).toFloat()
                binding.openPanelButton.y = if (::mTableTournament.isInitialized && mTableTournament.videoChatEnabled && isTablette())
                    (binding.ktgameGameLayout.height.toFloat() - binding.openPanelButton.height.toFloat() - marginVisibleContent)
                else if (binding.ktgameCenterBidsLayout.y + binding.ktgameCenterBidsLayout.measuredHeight == 0f || isTablette() || mIsReviewMode) {
                    (binding.ktgameGameLayout.height.toFloat() * 3f / 4f)
                } else (binding.ktgameCenterBidsLayout.y + binding.ktgameCenterBidsLayout.measuredHeight + marginVisibleContent)

                binding.openPanelButton.x = binding.ktgameGameLayout.width.toFloat() - binding.openPanelButton.width.toFloat()
                binding.openPanelButton.visibility = openPanelButtonVisibility

                updateVideoButtonPosition()
            }
        }
    }

    private fun closePanel() {
        if (panelFinishOpen) {
            binding.viewPanel.ktgameRightPanel.animate().translationXBy(mRightPanelWidth).setDuration(250)
            binding.openPanelButton.animate().translationXBy(mRightPanelWidth).setDuration(250).withEndAction {
                if (_binding != null) {
                    binding.viewPanel.bidMeaningLayout.gameRightpanelbidinfo.visibility = View.INVISIBLE
                    if (!mIsReviewMode && (!isMiniBridge || mGameState != 1)) binding.viewPanel.ktgameLastTrickLayout.visibility = View.VISIBLE
                }
            }
            binding.openPanelButtonImage.animate().rotationBy(180f).setDuration(250)
            zoomPanelBid(null)
            mIsPanelOpen = false
            if (!isTablette() && ::mTableTournament.isInitialized && mTableTournament.videoChatEnabled) {
                binding.viewPanelVideo.videoPanelLayout.animate()
                    .translationXBy(resources.getDimensionPixelSize(R.dimen.dp48).toFloat())
                    .setDuration(250)
            }
        }
    }

    private fun openPanel(seeDecisionTable: Boolean = false) {
        if (panelVideoFinishOpen) {
            panelFinishOpen = false
            binding.viewPanel.ktgameRightPanel.animate().translationXBy(-mRightPanelWidth).setDuration(250).withEndAction {
                    panelFinishOpen = true
                }
            binding.openPanelButton.animate().translationXBy(-mRightPanelWidth).setDuration(250)
            binding.openPanelButtonImage.animate().rotationBy(180f).setDuration(250)
            binding.viewPanel.panelMinibridge.panelHonorPointDecisionTableBack.visibility = if(seeDecisionTable) View.VISIBLE else View.GONE

            if (seeDecisionTable) {
                handler.postDelayed({
                    if (_binding != null) {
                        binding.viewPanel.ktgamePanelMainScrollview.post {
                            if (_binding != null) {
                                binding.viewPanel.ktgamePanelMainScrollview.smoothScrollTo(0, binding.viewPanel.panelMinibridge.panelHonorPointDecisionTableTitleTv.top)
                            }
                        }
                    }
                }, 250)
            }
            mIsPanelOpen = true
            if (::mTableTournament.isInitialized && mTableTournament.videoChatEnabled) {
                if (mIsVideoPanelOpen){
                    toggleVideoPanel()
                }else if (!isTablette())  {
                    binding.viewPanelVideo.videoPanelLayout.animate()
                        .translationXBy(-resources.getDimensionPixelSize(R.dimen.dp48).toFloat())
                        .setDuration(250)
                }
            }
        }
    }

    // GAME
    var mTrickAreaX: Float = 0.0f
    var mTrickAreaY: Float = 0.0f

    // True for a side hand when the right hand's first card belongs to the declarer:
    // the contract suit is then sorted last
    private fun placeContractColorAtTheBottom(hand: HandView): Boolean {
        val rightHand = getHandWithSitPosition(SitPositionOnScreen.RIGHT)
        val leftHand = getHandWithSitPosition(SitPositionOnScreen.LEFT)

        // The third character of the card's raw value is compared with the declarer seat, so the
        // right hand's first card decides; an empty right hand throws here.
        val rightDeclarerColor = rightHand.cardViewList[0].card.rawValue[2]
        return (rightHand == hand || leftHand == hand) && rightDeclarerColor == mDeclarer
    }

    private fun sortCardsWithContract(sortAllCards: Boolean = false) {
        for (hand in mHandViews) {
            // Second character of the contract string is its suit letter; the default "XX" matches
            // no suit and falls to the plain S-H-C-D order.
            val contractColor = mContract[1]
            val sortOrders: List<Char>
            sortOrders = when (contractColor) {
                'S' -> if (placeContractColorAtTheBottom(hand)) listOf('H', 'C', 'D', 'S') else listOf('S', 'H', 'C', 'D')
                'H' -> if (placeContractColorAtTheBottom(hand)) listOf('C', 'D', 'S', 'H') else listOf('H', 'C', 'D', 'S')
                'D' -> if (placeContractColorAtTheBottom(hand)) listOf('S', 'H', 'C', 'D') else listOf('D', 'S', 'H', 'C')
                'C' -> if (placeContractColorAtTheBottom(hand)) listOf('D', 'S', 'H', 'C') else listOf('C', 'D', 'S', 'H')
                else -> listOf('S', 'H', 'C', 'D')
            }

            // Sorting by value first keeps each suit's cards ranked inside the groups built below,
            // because filter preserves order.
            hand.sortCardByValue()
            val clubCards = hand.cardViewList.filter { it.card.color == Constants.EnumCardColors.eClub }
            val diaCards = hand.cardViewList.filter { it.card.color == Constants.EnumCardColors.eDiamond }
            val heartCards = hand.cardViewList.filter { it.card.color == Constants.EnumCardColors.eHeart }
            val spadeCards = hand.cardViewList.filter { it.card.color == Constants.EnumCardColors.eSpade }
            val newOrder = mutableListOf<CardView>()

            for (order in sortOrders) {
                when (order) {
                    'S' -> newOrder.addAll(spadeCards)
                    'H' -> newOrder.addAll(heartCards)
                    'D' -> newOrder.addAll(diaCards)
                    'C' -> newOrder.addAll(clubCards)
                }

            }

            // The list is refilled in place rather than replaced, so anything holding a reference
            // to cardViewList sees the new order.
            hand.cardViewList.clear()
            hand.cardViewList.addAll(newOrder)
            // The right hand is stacked in reverse so its overlapping cards layer the opposite way
            // from the other hands.
            if (hand.positionOnScreen == SitPositionOnScreen.RIGHT) {
                for (cardView in hand.cardViewList.asReversed())
                    cardView.bringToFront()
            } else {
                for (cardView in hand.cardViewList)
                    cardView.bringToFront()
            }

            // The lesson flag is guarded by isInitialized because this can run before a table
            // tournament is set; a lateinit read would throw.
            hand.shapeCards(
                mDeclarer,
                bottomBidY,
                (this::mTableTournament.isInitialized && mTableTournament.currentDeal != null && mTableTournament.currentDeal.isMiniBridgeLesson)
            )
        }

    }

    private fun computePanelSize() {

        var useRightPanelCorrection = false


        if (this::mTableTournament.isInitialized) {
            // no correction only on a stage-1 mini bridge lesson
            if (mTableTournament?.currentDeal == null || !mTableTournament?.currentDeal!!.isMiniBridgeLesson) useRightPanelCorrection =
                true
            else if (!MiniBridgeDealChapterTypeEnum.isStade1(mTableTournament?.currentDeal!!.chapterType)) {
                useRightPanelCorrection = true
            }
        }

        // Tablets give the panel a share of the game width (30% landscape, 50% portrait); e.g. a
        // 2000 px landscape layout gives 600 px. Phones give it all of the width except the
        // open-panel button.
        if (isTablette()) {
            if (isLandscapeOrFoldIsOpen()) {
                mRightPanelWidth = binding.ktgameGameLayout.width * 0.3f
            } else {
                mRightPanelWidth = binding.ktgameGameLayout.width * 0.5f
            }
        } else {
            mRightPanelWidth = (binding.ktgameGameLayout.width - binding.openPanelButton.width)
                .toFloat()
        }


        var panLayout = binding.viewPanel.ktgameRightPanel.layoutParams
        panLayout.width = mRightPanelWidth.toInt()
        binding.viewPanel.ktgameRightPanel.layoutParams = panLayout

        // Hands receive 0 when no correction applies, so they lay out over the full width.
        binding.ktgameHandWest.mRightPanelWidth = if (useRightPanelCorrection) mRightPanelWidth else 0f
        binding.ktgameHandNorth.mRightPanelWidth =
            if (useRightPanelCorrection) (mRightPanelWidth) else 0f
        binding.ktgameHandSouth.mRightPanelWidth =
            if (useRightPanelCorrection) (mRightPanelWidth) else 0f
        binding.ktgameHandEast.mRightPanelWidth = if (useRightPanelCorrection) mRightPanelWidth else 0f

        var lessonLayout = binding.ktgameMinibridgeLessonView.layoutParams
        // Only a tablet in landscape with the correction narrows the lesson view beside the panel;
        // e.g. 2000 - 600 = 1400 px.
        lessonLayout.width =
            if (isTablette() && isLandscapeOrFoldIsOpen() && useRightPanelCorrection) (binding.ktgameGameLayout.width - mRightPanelWidth).toInt() else binding.ktgameGameLayout.width
        binding.ktgameMinibridgeLessonView.layoutParams = lessonLayout

    }

    /**
     * Plain Int constants rather than an enum; mGameState holds one of these values.
     */
    abstract class EnumGameState {
        companion object {
            val eState_Biddind = 1
            val eState_Playing = 2
            val eState_FirstBiddind = 3
        }
    }

    private fun setGameState(dontAnimate: Boolean = false) {

        if (mGameState == EnumGameState.eState_Biddind) {
            if (!dontAnimate) {
                // replay the bids already made
                if (mTableTournament.currentDeal != null) {
                    val bidList = mTableTournament.currentDeal.bidList
                    // The bid list is dash-separated; trailing empty pieces from a final dash are
                    // dropped.
                    val bids = bidList.split("-".toRegex()).dropLastWhile { it.isEmpty() }

                    var isAnnonce = false
                    for (bidStr in bids) {
                        // in mini bridge, a pass right after a real bid is skipped
                        if (isMiniBridge && isAnnonce && bidStr.startsWith("PA")) continue

                        // A bid is real when its first two characters appear in BIDS_TAB; shorter
                        // strings are never real.
                        isAnnonce = if (bidStr.length >= 2) {
                            val firstTwoChar = bidStr.substring(0, 2)
                            Constants.BIDS_TAB.contains(firstTwoChar)
                        } else false


                        var bidView = findBidView(bidStr)
                        if (bidView != null) {
                            // Strings starting with "R" carry the seat one position later, at
                            // index 3 instead of 2.
                            var dir = if (bidStr.startsWith("R")) bidStr[3] else bidStr[2]
                            playBidView(bidView, true, dir)

                        }
                    }
                }
            }
            handleBidsBlur()

            handleSouthShapeSettings()
        } else {
            initPanelBids()
            // The panel is rebuilt from the deal's bid list only when empty and not a mini bridge
            // lesson.
            if (mPlayedBids.size == 0 && !mTableTournament.currentDeal.isMiniBridgeLesson) {

                val bidList = mTableTournament.currentDeal.bidList
                val bids = bidList.split("-".toRegex()).dropLastWhile { it.isEmpty() }

                for (bidStr in bids) {
                    val bid = Bid(bidStr)


                    val bidView = BidView(this)
                    bidView.bid = bid
                    mPlayedBids.add(bidView)

                    panelAddBid(bid, if (bidStr.startsWith("R")) bidStr[3] else bidStr[2])
                }

            }

            if (mTricksWinner.isEmpty()) {
                // A null tricksWinner is replaced with "" on the deal itself so later reads are
                // non-null.
                if (mTableTournament?.currentDeal!!.tricksWinner == null) mTableTournament.currentDeal.tricksWinner =
                    ""
                mTricksWinner = mTableTournament?.currentDeal!!.tricksWinner
            }


            mDeclarer = mTableTournament.currentDeal.declarer[0]

            mNorthSouthInverted = false
            // Inversion defaults on when the preference is missing, and is never applied in
            // category 4 or multiplayer games.
            if (mDeclarer == getMyPartner() && sharedPreferences.getBoolean("invertNS", true)) {
                mNorthSouthInverted =
                    (mTableTournament.tournament.categoryID != 4L && !mIsMultiplayer)
            }

            // contract
            val c = mTableTournament.currentDeal.contract
            // A blank contract keeps the previous one, so mContract stays at "XX" until a real
            // contract arrives.
            if (!c.isBlank()) {
                mContract = c
            }

            // Played cards load from the deal only once; a non-empty list is kept as is.
            if (mPlayedCards.size == 0) {
                val cards = mTableTournament?.currentDeal!!.playList
                val tabCards = cards.split("-").dropLastWhile { it.isEmpty() }

                mPlayedCards = tabCards.toMutableList()
            }

            setCardsState()
            // Sorting must come after the declarer and contract are set above, because both decide
            // the suit order.
            sortCardsWithContract()

        }
    }

    private fun setCardsState() {
        Log.d("XXX setCardsState", "set state")

        // Game state 0 shows all four hands as tight lists with no played-card bookkeeping. State
        // 1 is bidding. Any other state is card play.
        if (mGameState != 0) {
            for (cardStr in mPlayedCards) {
                val cardView = mAllCardViews[cardStr]
                if (cardView != null) {
                    cardView.card.isPlayed = true
                    // A played card stays visible only while it sits in the table centre.
                    // Otherwise it is hidden from its hand. The card is also recorded once in
                    // mPlayedCardsList.
                    if (!mPlayedCardsCenter.contains(cardView))
                        cardView.visibility = View.INVISIBLE
                    if (!Card.isAlreadyAdded(mPlayedCardsList, cardView.card.rawValue))
                        mPlayedCardsList.add(cardView.card)
                }
            }

            if (mGameState == 1) {
                getHandWithSitPosition(SitPositionOnScreen.RIGHT).currentHandState = HandEnumState.BIDS
                getHandWithSitPosition(SitPositionOnScreen.LEFT).currentHandState = HandEnumState.BIDS
                getHandWithSitPosition(SitPositionOnScreen.TOP).currentHandState  = HandEnumState.BIDS
            } else {
                binding.ktgameHandEast.currentHandState = HandEnumState.LISTE_TIGHT
                binding.ktgameHandWest.currentHandState = HandEnumState.LISTE_TIGHT
                binding.ktgameHandNorth.currentHandState = HandEnumState.LISTE_TIGHT
                binding.ktgameHandSouth.currentHandState = HandEnumState.LISTE_TIGHT

                // The dummy is revealed only after the first card has been played. In mini bridge
                // it is also revealed only when the table allows showing the dead hand.
                if (mPlayedCards.size > 0){
                    if (isMiniBridge){
                        if (mTableTournament.table.showDead)
                            setDummyVisibility()
                    } else {
                        setDummyVisibility()
                    }
                }

                // The hand opposite the declarer is the dummy and is drawn as a column. The
                // mapping matches the dummyHand getter.
                if (mDeclarer == 'W') {
                    if (mPlayedCards.size > 0) {
                        if (isMiniBridge) {
                            if (mTableTournament.table.showDead)
                                binding.ktgameHandEast.currentHandState  = HandEnumState.COLONNE;
                        } else {
                            binding.ktgameHandEast.currentHandState = HandEnumState.COLONNE;
                        }
                    }
                } else if (mDeclarer == 'E') {
                    if (mPlayedCards.size > 0) {
                        if (isMiniBridge) {
                            if (mTableTournament.table.showDead)
                                binding.ktgameHandWest.currentHandState = HandEnumState.COLONNE;
                        } else {
                            binding.ktgameHandWest.currentHandState = HandEnumState.COLONNE;
                        }
                    }
                } else if (mDeclarer == 'N') {
                    if (mPlayedCards.size > 0) {
                        if (isMiniBridge) {
                            if (mTableTournament.table.showDead)
                                binding.ktgameHandSouth.currentHandState = HandEnumState.COLONNE;
                        } else {
                            binding.ktgameHandSouth.currentHandState = HandEnumState.COLONNE;
                        }
                    }
                } else if (mDeclarer == 'S') {
                    if (mPlayedCards.size > 0) {
                        if (isMiniBridge) {
                            if (mTableTournament.table.showDead)
                                binding.ktgameHandNorth.currentHandState = HandEnumState.COLONNE;
                        } else {
                            binding.ktgameHandNorth.currentHandState = HandEnumState.COLONNE;
                        }
                    }
                }

                // Seats are swapped only after the states above are set, so the states follow the
                // hands to their new screen positions.
                if (mNorthSouthInverted) {
                    handleNSPermutation()
                }
            }
            // This runs after the dummy is chosen, because it leaves a column bottom hand
            // untouched.
            handleSouthShapeSettings()
        } else {
            binding.ktgameHandEast.currentHandState = HandEnumState.LISTE_TIGHT
            binding.ktgameHandSouth.currentHandState = HandEnumState.LISTE_TIGHT
            binding.ktgameHandWest.currentHandState = HandEnumState.LISTE_TIGHT
            binding.ktgameHandNorth.currentHandState = HandEnumState.LISTE_TIGHT
        }
        shapeAllHandViews()
    }

    /**
     * This returns the hand opposite the declarer. South is returned when the declarer is N and
     * also for any unset value such as 'X'.
     */
    val dummyHand: HandView get( ) {
        if (mDeclarer == 'S') {
            return binding.ktgameHandNorth
        } else if (mDeclarer == 'W') {
            return binding.ktgameHandEast
        } else if (mDeclarer == 'E') {
            return binding.ktgameHandWest
        } else {
            return binding.ktgameHandSouth
        }
    }

    private fun handleNSPermutation() {
        if (mNorthSouthInverted) {
            getHandWithSitPosition(SitPositionOnScreen.BOTTOM).positionOnScreen = SitPositionOnScreen.TOP
            getHandWithSitPosition(SitPositionOnScreen.TOP).positionOnScreen = SitPositionOnScreen.BOTTOM

            getHandWithSitPosition(SitPositionOnScreen.LEFT).positionOnScreen = SitPositionOnScreen.RIGHT
            getHandWithSitPosition(SitPositionOnScreen.RIGHT).positionOnScreen = SitPositionOnScreen.LEFT

            // Cards that moved between top and bottom are redrawn with their current face, so
            // their images match the new side.
            for (cardView in getHandWithSitPosition(SitPositionOnScreen.TOP).cardViewList) {
                cardView.updateImage(cardView.isFront, true, true)
            }
            for (cardView in getHandWithSitPosition(SitPositionOnScreen.BOTTOM).cardViewList) {
                cardView.updateImage(cardView.isFront, true, true)
            }

            // MAJ des avatars
            if (!mIsMultiplayer)
                initPrivateAvatarNameView()
        }
    }

    private fun handleSouthShapeSettings() {
        // A bottom hand that is the dummy keeps its column layout. Otherwise the
        // "displaySouthInLine" preference chooses between a tight line and a fan.
        if (getHandWithSitPosition(SitPositionOnScreen.BOTTOM).currentHandState != HandEnumState.COLONNE) {
            if (sharedPreferences.getBoolean("displaySouthInLine", false)) {
                getHandWithSitPosition(SitPositionOnScreen.BOTTOM).currentHandState = HandEnumState.LISTE_TIGHT
            } else {
                getHandWithSitPosition(SitPositionOnScreen.BOTTOM).currentHandState = HandEnumState.EVENTAIL
            }
            // Multiplayer tables that are not in progress skip reshaping the bottom cards.
            if (!(mIsMultiplayer && mTableTournament.status != TableStatus.IN_PROGRESS)) {
                getHandWithSitPosition(SitPositionOnScreen.BOTTOM).shapeCards(
                    mDeclarer,
                    bottomBidY
                )
            }
        }
    }


    /**
     * In portrait this is 0. In landscape or with the fold open, it is the offset below the table
     * centre and the bid area.
     */
    private val bottomBidY: Float get() = if (isLandscapeOrFoldIsOpen()) mTableCenterY + mTableCenterHeight + mBidsSize + mBidsBorderSpacing else 0f

    private val sharedPreferences: SharedPreferences get() {
        return getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
    }

    private fun isClaimEnabled(): Boolean {
        // A claim is allowed only during play (state 2), on the local player's turn, before the
        // game ends, and when the session enables it.
        return CurrentSession.getContextInfo().enableClaim &&
                mGameState == 2 && isMyTurn('X') && !mEndGame
    }

    private fun showClaimChoice() {
        if (mGameState != 2) return
        // The partner of the declarer counts as declarer here, so both players of the declaring
        // side see the same ordering and the same over/under figures.
        val iamDeclarer: Boolean = mDeclarer == mMyPosition || mDeclarer == getMyPartner()
        val nbMaxRemainingTricks = 13 - numberOfTrickPlayed()
        // Claiming is offered only when the four hands still hold at least (remaining tricks × 4 −
        // 4) cards, which allows for up to three cards already played to the current trick. For
        // example, after 5 tricks the limit is 8 × 4 − 4 = 28 cards. Fewer cards than that means
        // the counts disagree, so an error popup is shown instead.
        if (!(binding.ktgameHandNorth.getRemainingCards() + binding.ktgameHandEast.getRemainingCards() + binding.ktgameHandSouth.getRemainingCards() + binding.ktgameHandWest.getRemainingCards() < nbMaxRemainingTricks * 4 - 4)) {
            val builder = AlertDialog.Builder(this)
            val inflater = this.layoutInflater
            val dv = inflater.inflate(R.layout.popup_revendiquer, null)
            val layoutParent = dv.findViewById<View>(R.id.popup_revendiquer_layout) as ViewGroup

            builder.setView(dv)
            // The declaring side's buttons run from the maximum down to 0, and the defenders'
            // buttons run from 0 up to the maximum. Either way there are nbMaxRemainingTricks + 1
            // buttons.
            var nbTrick = if (iamDeclarer) nbMaxRemainingTricks else 0
            while (if (iamDeclarer) nbTrick >= 0 else nbTrick <= nbMaxRemainingTricks) {
                val btn_claimNbTrick = Button(this)
                btn_claimNbTrick.textSize = 15f
                btn_claimNbTrick.setTypeface(null, Typeface.BOLD)
                btn_claimNbTrick.text =
                    String.format( "%s %s:\t\t%s%s",
                        nbTrick,
                        getString(if (nbTrick == 0 || nbTrick == 1) R.string.trick else R.string.tricksmin),
                        Utils.getContractString(mContract, this),
                        diffWithContract(winCountForTeams().first + nbTrick, iamDeclarer)
                    )

                // Claiming every remaining trick is sent at once. Any smaller count goes through a
                // Yes/No confirmation first.
                if (nbTrick == nbMaxRemainingTricks) {
                    btn_claimNbTrick.setOnClickListener {
                        // The claimed count is read back from the first two characters of the
                        // button text, which the format string fills with the number. "8 t" trims
                        // to 8 and "10" stays 10, so the count must stay first in the label.
                        onClaimNbTrickBtnClicked(btn_claimNbTrick.text.subSequence(0, 2).toString().trim().toInt(),false)
                    }
                } else {
                    btn_claimNbTrick.setOnClickListener {
                        onClaimNbTrickBtnClicked(btn_claimNbTrick.text.subSequence(0, 2).toString().trim().toInt(),true)
                    }
                }
                layoutParent.addView(btn_claimNbTrick)
                nbTrick += if (iamDeclarer) -1 else +1
            }

            builder.setNegativeButton(getString(R.string.Cancel)) { dialog, which -> dialog.cancel() }
            mClaimDialog = builder.create()
            mClaimDialog?.show()
        } else {
            Utils.popupInfo(this, getString(R.string.errorHasOccured))
        }
    }


    private fun onClaimNbTrickBtnClicked(nbTricksToClaim: Int, showConfirmPopUp: Boolean) {

         if (showConfirmPopUp) {
             mClaimDialog?.cancel()
             askClaimConfirmation(nbTricksToClaim)
        } else {
            mClaimDialog?.cancel()
            // The withdraw flag is raised before the request is sent. The confirmation path sets
            // it the same way on Yes and clears it on No.
            mResultWithdraw = true
            claim(nbTricksToClaim)
        }

        if (( !isLandscapeOrFoldIsOpen() ) && mIsPanelOpen)
            closePanel()
    }

    private fun askClaimConfirmation(nbTricksToClaim: Int) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.Warning))
                .setMessage(getString(R.string.claimConfirm, "" + nbTricksToClaim))
                .setNegativeButton(getString(R.string.No)) { dialogInterface, i -> mResultWithdraw = false }
                .setPositiveButton(getString(R.string.Yes)) { dialogInterface, i ->
                    mResultWithdraw = true
                    claim(nbTricksToClaim)
                }
        val dialog = builder.create()
        dialog.show()
    }

    private fun claim(number: Int) {
        log(String.format("REQUEST CLAIM TO SERVER => %s tricks", number))

        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putInt("numTricks", number)
        // Solo games send the claim with the game id and current step. Multiplayer games send a
        // claim request that the other players answer through claimResponse.
        if (!mIsMultiplayer) {
            bundle.putString("gameIDstr", mTableTournament.gameIDstr)
            bundle.putInt("step", mGameStep)
            Communicator(
                false, bundle, this.handler,
                URL.Url.CLAIM,
                INTERNAL_MESSAGES.CLAIM,
                this,
                ClaimTypeReference1())
                .start()
        } else {
            Communicator(false, bundle, handler, URL.Url.CLAIMREQUEST, INTERNAL_MESSAGES.CLAIM_REQUEST,  this, ClaimTypeReference2()).start()
            // In category 33 the claimer's avatar is marked as having ended its turn. This needs
            // mCurrentPlayer to be set, because the !! throws on null.
            if (mTableTournament.tournament.categoryID == CATEGORY_TRAINING)
                switchCurrentPlayerServer2CurrentPlayerAvatar(mCurrentPlayer!!).second.setPlayerEndTurn(mIsMultiplayer)
        }
    }

    private fun claimResponse(response: Boolean) {
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putBoolean("response", response)

        val communicator = Communicator(
            false,
            bundle,
            this.handler,
            URL.Url.CLAIMRESPONSE,
            INTERNAL_MESSAGES.CLAIM_RESPONSE,
            this,
            ClaimResponseTypeReference())

        communicator.start()
    }
    //<editor-fold desc="Claim">
    private fun diffWithContract(nbTricksForMe: Int, attack: Boolean): String {
        var nbTricksContract = 0
        val nbTricksWin: Int
        try {
            val nbCession: Int
            // The contract's first character is its level, so the tricks needed are 6 + level. For
            // "4S" that is 10. If parsing fails, nbTricksContract stays 0.
            nbCession = Integer.valueOf(mContract.substring(0, 1))
            nbTricksContract = 6 + nbCession
        } catch (e: Exception) {
            if (e.message != null)
                Log.e(TAG, e.message!!)
        }
        nbTricksWin = 13 - nbTricksForMe

        // Declaring side: the figure is its total minus the contract, so 11 tricks in 4S gives +1.
        // Defenders: the declarer's share is 13 minus their total, compared with the contract, so
        // 4 defender tricks gives 9 − 10 = −1.
        return if (attack)
            Utils.FormatOverTrick(nbTricksForMe - nbTricksContract)
        else
            Utils.FormatOverTrick(nbTricksWin - nbTricksContract)
    }
    //</editor-fold>

    private fun updateClaimBtn() {
        // Clickability is not updated once the activity is finishing.
        if (!isFinishing) // setting clickability of the panel buttons
            binding.viewPanel.ktgameClaim.isClickable = isClaimEnabled()
    }

    /**
     * Decides whether the local user may act now. 'X' means no specific seat was clicked;
     * otherwise the clicked seat must be the one whose turn it is and that this user controls,
     * either their own seat or their partner's when they declare.
     */
    private fun isMyTurn(playerForCardClicked: Char = 'X'): Boolean {
        if (playerForCardClicked == 'X') {
            if (mTableTournament.tournament.categoryID == 4L) {
                if (mMyPosition == mCurrentPlayer && getMyPartner() != mDeclarer)
                    return true
            } else if (mIsMultiplayer) {
                if (mMyPosition == mCurrentPlayer && mDeclarer == mMyPosition) {
                    return true
                }
                if (mDeclarer == mMyPosition && getMyPartner() == mCurrentPlayer) {
                    return true
                }
                if (mMyPosition == mCurrentPlayer && mMyPosition != getDummyPlayer(mDeclarer)) {
                    return true
                }
            } else {
                if (mMyPosition == mCurrentPlayer) {
                    return true
                }
                // The partner's turn also counts when our side holds the contract, so the user
                // plays the dummy's cards.
                if (isMyPartnerOrIAreDeclarer() && getMyPartner() == mCurrentPlayer) {
                    return true
                }
            }
        } else {
            if (mTableTournament.tournament.categoryID == 4L) {
                if (playerForCardClicked == getMyPartner()) {
                    if (mCurrentPlayer == getMyPartner() && mDeclarer == mMyPosition)
                        return true
                } else if (playerForCardClicked == mMyPosition && mCurrentPlayer == mMyPosition && getMyPartner() != mDeclarer)
                    return true
            } else if (mIsMultiplayer) {
                if (playerForCardClicked == getMyPartner()) {
                    if (mCurrentPlayer == getMyPartner() && mDeclarer == mMyPosition)
                        return true
                } else if (playerForCardClicked == mMyPosition && mCurrentPlayer == mMyPosition && getMyPartner() != mDeclarer)
                    return true
            } else {
                // Single-player layout: South is always the user; North is playable only when
                // North or South declares and it is North's turn.
                if (playerForCardClicked == 'N') {
                    if ((mDeclarer == 'S' || mDeclarer == 'N') && mCurrentPlayer == 'N')
                        return true
                } else if (playerForCardClicked == 'S') {
                    if (mCurrentPlayer == 'S')
                        return true
                }
            }
        }

        return false
    }

    private fun execPlayTable(tableTournament: TableTournament) {
        var isSameTable = false
        var isSameDeal = false

        // handle end of an interdeal
        if (this::mTableTournament.isInitialized && (tableTournament.status == TableStatus.WAITING_ROTATION || tableTournament.status == TableStatus.END_TOURNAMENT_ROTATION)) {
            mTableTournament.currentDeal.contract = ""
            mTableTournament.currentDeal.bidList = ""
            mTableTournament.currentDeal.playList = ""
            mShouldProcess = true
            Log.d("XXX shouldProcess : ", "set to false in Table Play service")
        } else if (!this::mTableTournament.isInitialized && tableTournament.status == TableStatus.WAITING_ROTATION) {
            // First table received while waiting for rotation: it is stored and the waiting-status
            // view is shown instead of starting a game.
            mTableTournament = tableTournament
            mIsMultiplayerResume = true
            initAvatarViews()
            calculateCenterBidSize()
            binding.ktgameTournamentStatus.initView(mTableTournament, mMyPosition)
            binding.ktgameTournamentStatus.show()
        } else {
            // Taken before mTableTournament is replaced below, because the comparison needs the
            // previous table.
            isSameTable =
                this::mTableTournament.isInitialized && mTableTournament.table != null && mTableTournament.table.tableID == tableTournament.table.tableID
            // Two deals count as the same only when both sides have a non-null dealIDstr and the
            // strings match; a missing id on either side always means a new deal.
            isSameDeal =
                this::mTableTournament.isInitialized && mTableTournament.currentDeal != null && mTableTournament.currentDeal.dealIDstr != null
                        && tableTournament.currentDeal != null && tableTournament.currentDeal.dealIDstr != null
                        && mTableTournament.currentDeal.dealIDstr == tableTournament.currentDeal.dealIDstr
            // From here on mTableTournament holds the new table, so later checks read the incoming
            // state.
            mTableTournament = tableTournament
            if (mTableTournament.tournament.categoryID == 44L) {
                initGame()
            } else if (mTableTournament.tournament.categoryID == CATEGORY_PRIVATE) {
                if (mIsMultiplayerNextDeal) {
                    if (amILeader()) {
                        checkIfPrivateTableIsFull(true)
                    } else {
                        initGameMultiplayer()
                    }
                } else {
                    isMultiplayerPrivateResume()
                    if (mIsMultiplayerResume) {
                        val table = mTableTournament.table
                        findMyPosition(table)
                        initGameMultiplayer()
                        initGame()
                        setAdminName(tableTournament.table)
                        // The current player is only pushed when it is someone else; currentPlayer
                        // is a string and only its first character is used as the position.
                        if (mTableTournament.currentDeal.currentPlayer != mMyPosition.toString()) {
                            setCurrentPlayer(mTableTournament.currentDeal.currentPlayer[0])
                        }
                    } else {
                        initGameMultiplayer()
                        val table = mTableTournament.table
                        setAdminName(table)
                        showPrivateTableHelp()
                    }
                }
            } else {
                isMultiplayerResume()
                if (mIsMultiplayerResume) {
                    initGameMultiplayer()
                    if (!mIsMultiplayerNextDeal) {
                        // launch init only when layout is ready
                        binding.ktgameGameLayout.post {
                            if (_binding != null) {
                                if (!isSameDeal) {
                                    // Runs inside post() so the layout has been measured first;
                                    // the _binding check skips it if the view was torn down before
                                    // the posted block ran. A repeat of the same deal only
                                    // re-enables processing instead of rebuilding the game.
                                    this@KTGameActivity.initGame()
                                } else {
                                    mShouldProcess = true
                                }
                            }
                        }
                    }
                } else {
                    initGameMultiplayer()
                }
            }
            if (mIsMultiplayerNextDeal) {
                if (mTableTournament.tournament.categoryID == 40L) {
                    // A table already in STARTED_ROTATION keeps that status; any other status is
                    // forced to NEXT_DEAL before the deal is set up.
                    if (!(mTableTournament.status === TableStatus.STARTED_ROTATION)) {
                        mTableTournament.status = TableStatus.NEXT_DEAL
                    }
                    if (!isSameDeal) {
                        this@KTGameActivity.initGame()
                    } else {
                        mShouldProcess = true
                    }
                }
            }
            initVideoVisibility()
        }

        // Countdown, chat room and video are refreshed on every call for this category; video is
        // only swapped when the table changed and an RTC engine exists.
        if (mCategoryId == 40L) {
            val timer = mTableTournament.endTimer
            if (timer != null) {
                binding.ktgamePairCountdown.startTimer(timer, binding.openPanelButton.y)
            }

            handleChatroomReplacement()
            if (!isSameTable && mRtcEngine != null) {
                handleVideoReplacement()
            }
        }
    }

    private fun handleCarpetColor() {
        val hsv = FloatArray(3)
        if (isMiniBridge) {
            Color.RGBToHSV(54, 68, 96, hsv)
        } else {
            Color.RGBToHSV(47, 68, 3, hsv)
        }
        // Only the brightness (value) comes from preferences, default 0.25; hue and saturation
        // stay fixed by the base RGB colour.
        hsv[2] = sharedPreferences.getFloat("prefs_tapis_saturation", 0.25f)
        val colorCarpet = Color.HSVToColor(hsv)
        binding.ktgameGameLayout.setBackgroundColor(colorCarpet)
    }

    /**
     * Masque les vues de triche aux états 1 et 2 ; à l'état 3, leur donne la couleur du tapis.
     */
    private fun handleCheatBackgroundColor() {
        val hsv = FloatArray(3)
        // Uses the standard carpet base colour regardless of the mini-bridge mode chosen in
        // handleCarpetColor.
        Color.RGBToHSV(47, 68, 3, hsv)
        hsv[2] = sharedPreferences.getFloat("prefs_tapis_saturation", 0.25f)
        val colorCarpet = Color.HSVToColor(hsv)
        if (mGameState == 1 || mGameState == 2) {
            binding.ktgameMultiCheatBottom.visibility = View.GONE
            binding.ktgameMultiCheatLeft.visibility = View.GONE
            binding.ktgameMultiCheatTop.visibility = View.GONE
            binding.ktgameMultiCheatRight.visibility = View.GONE
        }
        if (mGameState == GAME_STATE_WAITING_PLAYERS) {
            binding.ktgameMultiCheatBottom.setBackgroundColor(colorCarpet)
            binding.ktgameMultiCheatLeft.setBackgroundColor(colorCarpet)
            binding.ktgameMultiCheatTop.setBackgroundColor(colorCarpet)
            binding.ktgameMultiCheatRight.setBackgroundColor(colorCarpet)
        }
    }

    /**
     * Any previous timer is cancelled and purged before a new one is made, so only one polling
     * timer runs. The daemon timer fires immediately and then every timerInterval milliseconds,
     * truncated to a whole number.
     */
    private fun scheduleGetEvents(timerInterval: Double) {
        getEvents?.cancel()
        getEvents?.purge()
        getEvents = Timer(getLOG_TAG(), true)
        getEvents?.scheduleAtFixedRate(TaskGetEvents(), 0L, timerInterval.toLong())
    }

    /**
     * Envoie la requête [GetPlayBidInformation] au serveur ou récupère les données qui ont déjà été chargées.
     * @param currentBid : Objet BidView dont il faut obtenir les infos.
     * @param fromPanel : true si l'enchère vient du panneau
     */
    private fun callGetPlayBidInformation(
        currentBid: BidView,
        fromPanel: Boolean,
    ) {
        if (!mIsMultiplayer && !isMiniBridge) {
            // get Bids to display
            var currentBids = ""
            var alreadyExist = false
            // Bids on the table are skipped entirely when bid advice is turned off; panel bids are
            // always looked up.
            if (!fromPanel && !sharedPreferences.getBoolean("displayBidsAdvices", true)) return
            val bids = if (fromPanel) mPlayedPanelBids else mPlayedBids
            for (bid in bids) {
                // for normal cards (2 char), add player !
                val player = if (bid.bid.key.length > 2) "" else bid.bid.playedBy.toString()
                currentBids = currentBids + bid.bid.key + player + "-"
                // Stops at the bid itself so the sequence key only covers bids up to and including
                // it.
                if (currentBid.isPlayed && bid.bid.key == currentBid.bid.key && bid.id == currentBid.id
                ) {
                    alreadyExist = true
                    break
                } else if (fromPanel && bid.id == currentBid.id) {
                    alreadyExist = true
                    break
                }
            }
            // A bid not found in the list is appended as the last entry, without a trailing dash.
            if (!alreadyExist) {
                currentBids += currentBid.bid.key
                // for normal cards (2 char), add player !
                if (mIsMultiplayer && currentBid.bid.key.length == 2) {
                    currentBids += mCurrentPlayer
                }
            }
            val bundle = Bundle().apply {
                putBoolean("from_panel", fromPanel)
                putString("sessionId", CurrentSession.getSessionID())
                putString("bids", currentBids)
                putString("bid", currentBid.bid.key)
                putBoolean("isPlayed", currentBid.isPlayed)
                if (currentBid.isPlayed) {
                    putInt("BID_ID", currentBid.id)
                }
                putString("gameIDstr", mTableTournament.gameIDstr)
            }
            // The bid sequence string is the cache key; a cached response is delivered through the
            // same handler message as a server reply, so callers treat both alike.
            if (mMapReglette.containsKey(currentBids)) {
                bundle.putSerializable("RSP", mMapReglette[currentBids])
                val msgCopy = Message.obtain(
                    handler,
                    INTERNAL_MESSAGES.GET_PLAY_BID_INFORMATION.ordinal
                )
                msgCopy.data = bundle
                handler.sendMessage(msgCopy)
            } else {
                Communicator(
                    false, bundle, handler, URL.Url.GETPLAYBIDINFORMATION,
                    INTERNAL_MESSAGES.GET_PLAY_BID_INFORMATION, this,
                    CallGetPlayBidInformationTypeReference()
                ).start()
            }
            // The ruler view is created lazily on first use, before its data or position is set.
            if (!this::mReglette.isInitialized) {
                inflateReglette()
            }
            // For table bids the ruler is shown at once with the bid key and no response yet;
            // panel bids leave it untouched here.
            if (!fromPanel) {
                mReglette.setDataReglette(null, currentBid.bid.key, false)
                mReglette.setReglettePosition(currentBid)
            }
        }
    }

    private fun callGetBidInformation(bidView: BidView, fromPanel: Boolean = false) {
        // Bid information is never requested in multiplayer or mini-bridge games.
        if (mIsMultiplayer || isMiniBridge) return
        val bid = StringBuilder()
        // The key built here is the concatenation of two-character prefixes of the played bids, up
        // to and including the clicked one. If the clicked bid is not in the list, every played
        // bid is appended.
        for (aBidView in mPlayedPanelBids) {
            // only the first two characters of each played bid key, up to the clicked bid
            bid.append(aBidView.bid.key.substring(0, 2))
            if (aBidView.id == bidView.id) {
                break
            }
        }
        val data = Bundle()
        data.putBoolean("from_panel", fromPanel)
        data.putString("sessionId", CurrentSession.getSessionID())
        data.putString("bids", bid.toString())
        data.putString("lang", Locale.getDefault().language)
        // With fromPanel the player, deal and category come from mTableTournament, otherwise from
        // mGameView. mGameView must be non-null on the non-panel path or the !! throws.
        data.putLong("playerID", if (fromPanel) mTableTournament.table.playerSouth.playerID else mGameView!!.table.playerSouth.playerID)
        data.putString("dealIDstr", if (fromPanel) mTableTournament.currentDeal.dealIDstr else mGameView!!.game.dealIDstr)
        data.putLong("tournamentCategory", if (fromPanel) mTableTournament.tournament.categoryID else mGameView!!.tournament.categoryID)
        data.putString("bid", bidView.bid.key)
        data.putInt("BID_ID", bidView.id)
        // Answers are cached under that concatenated prefix string, so the same auction sequence
        // is served locally without a network call. The cached response travels under "RSP"
        // through the same handler message id as the network reply, so one handler path covers
        // both cases.
        if (mMapReglette.containsKey(bid.toString())) {
            // data available in local map
            data.putSerializable("RSP", mMapReglette[bid.toString()])
            val msg = Message.obtain(this.handler, INTERNAL_MESSAGES.GET_BID_INFORMATION.ordinal)
            msg.data = data
            handler.sendMessage(msg)
        } else {
            val comm = Communicator(false, data, this.handler, URL.Url.GETBIDINFORMATION, INTERNAL_MESSAGES.GET_BID_INFORMATION, this, CallGetBidInformationTypeReference())
            comm.start()
        }

    }


    fun requestStartGame() {
        // The convention chooser is shown only while conventions are still at their default, for a
        // player without a fake pseudo, and outside category 43. In every other case the game
        // starts at once.
        if (sharedPreferences.getBoolean("conventionAreDefault", true) && !CurrentSession.getPlayerInfo().isFakePseudo() && mCategoryId != 43L) {
            // Game start waits for the choice. The flag is cleared first so the chooser is not
            // shown again, then the conventions are stored locally and sent to the server before
            // the start request goes out.
            displayConventionChooseBaseScreen { profil, value ->
                val editor = sharedPreferences.edit()
                editor.putBoolean("conventionAreDefault", false)
                editor.apply()
                ConventionsUtils.saveConventionBidsInLocalStorage(this, profil, value)
                // save on server
                val settings = Utils.createStringSettings(getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE))
                FunBridgeLoginManager.requestSetPlayerInfoSettings(this, this.handler, "SETTINGS", settings)
                callStartGame()
            }
        } else {
            callStartGame()
        }
    }

    private fun callStartGame() {

        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        data.putString("gameIDstr", mTableTournament.gameIDstr)
        val prefs = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
        // convention
        data.putInt("conventionProfil", prefs.getInt("convention", 4))
        data.putString("conventionValue", prefs.getString("conventionFreeProfile", ""))
        data.putInt("cardsConventionProfil", prefs.getInt("cardsConventionProfile", 1))
        data.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""))

        val comm = Communicator(false, data, this.handler, URL.Url.STARTGAME, INTERNAL_MESSAGES.START_GAME,
                this, CallStartGameTypeReference())
        comm.start()

    }

    private fun displayConventionChooseBaseScreen(listener: OnConventionChooseListener) {
        val chooseBase = FirstLaunchChooseConventionBase()
        // The dialog cannot be dismissed, because the only way to reach callStartGame from here is
        // through the listener.
        chooseBase.isCancelable = false
        chooseBase.setFullScreenMode(true)
        chooseBase.setOnConventionChooseListener(listener)
        chooseBase.show(this.supportFragmentManager, "convention_choose_base")
    }

    private fun callBidPlayed(bid: Bid) {
        var bidValue = bid.key
        var tmpBid = ""
        // Bid keys starting with "R" are trimmed differently from the rest. Under five characters
        // only the first three are sent. Longer keys keep the first three characters and
        // everything after index 4, which drops the fourth character. Every other key is cut to
        // its first two characters. Keys shorter than these lengths throw from substring.
        if (bidValue!!.startsWith("R")) {
            if (bid.key!!.length < 5) {
                tmpBid = bid.key!!.substring(0, 3)
            } else {
                // drop the character at index 3
                tmpBid = bid.key!!.substring(0, 3) + bid.key!!.substring(4)
            }
        } else {
            tmpBid = bid.key!!.substring(0, 2)
        }
        bidValue = tmpBid

        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        data.putString("gameIDstr", mTableTournament.gameIDstr)
        data.putString("bid", bidValue)
        // The current game step goes with every bid and card request alongside the game id.
        data.putInt("step", mGameStep)

        val comm = Communicator(false, data, this.handler, URL.Url.PLAYBID, INTERNAL_MESSAGES.PLAY_BID, this, CallBidPlayedTypeReference())
        comm.start()
    }

    private fun callCardPlayed(card: String) {
        log("card played : $card")
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        data.putString("gameIDstr", mTableTournament.gameIDstr)
        data.putString("card", card)
        data.putInt("step", mGameStep)

        val comm = Communicator(false, data, this.handler, URL.Url.PLAYCARD, INTERNAL_MESSAGES.PLAY_CARD, this, CallCardPlayedTypeReference())
        comm.start()

    }


    // Dispatches server responses and consumes the queued game events
    override fun handle(msg: Message?) {
        // msg.what is used as an index into INTERNAL_MESSAGES.values(), so the ordinal order of
        // that enum must stay in step with the codes senders put in messages; a null message or an
        // out-of-range code throws here.
        val messageGetStr = INTERNAL_MESSAGES.values()[msg!!.what]


        when (messageGetStr) {
            INTERNAL_MESSAGES.FAIL_INFO -> {
                if (mIsTryingToLeave) {
                    splashOFF()
                    finish()
                }
            }
            INTERNAL_MESSAGES.FAIL_DIALOG -> {
                splashOFF()
                val exception: FunBridgeException? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { msg.data.getSerializable("exception", FunBridgeException::class.java) } else { msg.data.getSerializable("exception") as? FunBridgeException }
                if (exception != null) {
                    // Leaving is skipped only for PLAYER_ALREADY_ON_MULTI_TABLE; any other server
                    // error ends the table with code 802.
                    if (exception.exceptionServer != FBException.PLAYER_ALREADY_ON_MULTI_TABLE.name) {
                        callLeave(802)
                    }
                }
            }
            INTERNAL_MESSAGES.FAIL_CREDIT -> {
                splashOFF()
                callLeave(800)
            }
            INTERNAL_MESSAGES.TABLE_PLAY -> {
                splashOFF()
                val resp: PlayTournamentResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { msg.data.getSerializable("RSP", PlayTournamentResponse::class.java) } else { msg.data.getSerializable("RSP") as? PlayTournamentResponse }
                if (resp?.tableTournament != null) {
                    execPlayTable(resp.tableTournament)
                }
            }
            INTERNAL_MESSAGES.GET_PLAYER_AT_TABLE -> {
                val rsp: GetPlayerResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { msg.data.getSerializable("RSP", GetPlayerResponse::class.java) } else { msg.data.getSerializable("RSP") as? GetPlayerResponse }
                val positionAtTable = msg.data.getChar("position")
                val positionOnScreen = msg.data.getChar("position_on_screen")
                val avatarViewPosition: Triple<Float, Float, Float> = getAvatarViewPosition(positionOnScreen)
                val drawable: Drawable = switchCurrentPlayerServer2CurrentPlayerAvatar(positionAtTable).first.drawable

                if (rsp != null) {
                    // The invite/exclude option is shown only on category 35 tables, to the
                    // leader, and never on the player's own card.
                    val showInvitationPlayerv = mCategoryId == CATEGORY_PRIVATE && amILeader() && rsp.player.playerID != CurrentSession.getPlayerInfo().playerID
                    if (this::mPlayerInfoView.isInitialized) {
                        mPlayerInfoView.setPlayerInfoData(rsp.player, drawable, positionAtTable, showInvitationPlayerv)
                        mPlayerInfoView.setPlayerInfoViewPosition(avatarViewPosition, positionOnScreen)
                        mPlayerInfoView.setOnClickOnExclude { playerId -> callKick(playerId.toString()) }
                        mPlayerInfoView.setOnClickOnFriend { player -> callSetLink(player) }
                    } else {
                        mPlayerInfoView = PlayerInfoView(this)
                        mPlayerInfoView.visibility = View.INVISIBLE
                        binding.ktgameGameLayout.addView(mPlayerInfoView)
                        mPlayerInfoView.setPlayerInfoData(rsp.player, drawable, positionAtTable, showInvitationPlayerv)
                        mPlayerInfoView.setPlayerInfoViewPosition(avatarViewPosition, positionOnScreen)
                        mPlayerInfoView.setOnClickOnExclude { playerId -> callKick(playerId.toString()) }
                        mPlayerInfoView.setOnClickOnFriend { player -> callSetLink(player) }
                    }
                }
            }
            INTERNAL_MESSAGES.REPLAY -> {
                val resp: ReplayResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { msg.data.getSerializable("RSP", ReplayResponse::class.java) } else { msg.data.getSerializable("RSP") as? ReplayResponse }
                if (resp != null) {
                    val gameActivity = Utils.getIntentForGameActivity(this)
                    gameActivity.putExtra("isReplay", true)
                    gameActivity.putExtra("isFromResults", mIsFromResults)
                    gameActivity.putExtra("tableTournament", resp.tableTournament)

                    if (isMiniBridge) {
                        gameActivity.putExtra("isMiniBridge", true)
                        gameActivity.putExtra("stageDealDetail", stageDealDetail)
                        gameActivity.putExtra("isReplayFromPanel", isReplayFromPanel)
                    }

                    // Coming from the end-of-deal screen, the replay intent is handed back as
                    // result 3412 to the caller instead of being started here.
                    if (mIsFromEndOfDeal) {
                        setResult(3412, gameActivity)
                        finish()
                    } else {
                        finish()
                        startActivity(gameActivity)
                    }
                }
            }
            INTERNAL_MESSAGES.GET_PLAY_BID_INFORMATION -> {
                // Both reglette responses must carry a body and a "bids" key; a missing one
                // throws. The answer is cached under that key so later requests for the same
                // sequence can reuse it.
                val rsp: GetPlayBidInformationResponse = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { msg.data.getSerializable("RSP", GetPlayBidInformationResponse::class.java) } else { msg.data.getSerializable("RSP") as? GetPlayBidInformationResponse })!!
                val cHash: String? = msg.data.getString("bids")
                mMapReglette[cHash!!] = rsp
                val fromPanel: Boolean = msg.data.getBoolean("from_panel", false)
                val bidS = msg.data.getString("bid")

                val isPlayed: Boolean = msg.data.getBoolean("isPlayed")
                if (fromPanel) {
                    setPanelInfo(rsp, bidS)
                } else {
                    // While bidding is blocked the reglette is hidden instead of being filled.
                    if (mBlockBidPlay && ::mReglette.isInitialized) {
                        mReglette.invisible()
                    } else {
                        val bidView = findBidView(msg.data.getString("bid"), msg.data.getInt("BID_ID"), isPlayed)
                        if (::mReglette.isInitialized) {
                            mReglette.setDataReglette(rsp, bidS, isPlayed)
                            mReglette.setReglettePosition(bidView)
                        } else {
                            inflateReglette()
                            mReglette.setDataReglette(rsp, bidS, isPlayed)
                            mReglette.setReglettePosition(bidView)
                        }
                    }
                }
            }
            INTERNAL_MESSAGES.GET_BID_INFORMATION -> {
                val rsp: GetPlayBidInformationResponse = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { msg.data.getSerializable("RSP", GetPlayBidInformationResponse::class.java) } else { msg.data.getSerializable("RSP") as? GetPlayBidInformationResponse })!!
                val cHash: String? = msg.data.getString("bids")
                mMapReglette[cHash!!] = rsp
                val fromPanel: Boolean = msg.data.getBoolean("from_panel", false)
                val bidS = msg.data.getString("bid")
                if (fromPanel) {
                    setPanelInfo(rsp, bidS)
                } else {
                    val bidView = findBidView(msg.data.getString("bid"), msg.data.getInt("BID_ID"), true)

                    if (::mReglette.isInitialized) {
                        mReglette.setDataReglette(rsp, bidS, true)
                        mReglette.setReglettePosition(bidView)
                    } else {
                        inflateReglette()
                        mReglette.setDataReglette(rsp, bidS, true)
                        mReglette.setReglettePosition(bidView)
                    }
                }
            }
            INTERNAL_MESSAGES.GET_ARGINE_ADVICE -> {
                val resp: GetArgineAdviceResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { msg.data.getSerializable("RSP", GetArgineAdviceResponse::class.java) } else { msg.data.getSerializable("RSP") as? GetArgineAdviceResponse }
                if (resp?.result != null) {
                    onArgineAdviceReceive(resp.result)
                }
            }
            INTERNAL_MESSAGES.TABLE_READY -> {
                mIsMultiplayerNextDeal = false
                val resp: ReadyResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { msg.data.getSerializable("RSP", ReadyResponse::class.java) } else { msg.data.getSerializable("RSP") as? ReadyResponse }
                if (resp != null) {
                }
            }
            INTERNAL_MESSAGES.START_GAME -> {
                scheduleTick()
                mShouldProcess = true
                Log.d("shouldProcess : ", "set to true in startGame event")
                playSound(R.raw.distri)
            }
            INTERNAL_MESSAGES.TABLE_LEAVE -> {
                splashOFF()
                val type = msg.data.getInt("type", 0)
                if (type > 0) {
                    setResult(type)
                }
                finish()
            }
            INTERNAL_MESSAGES.PLAY_BID, INTERNAL_MESSAGES.PLAY_CARD -> {
                TaskGetEvents().run()
            }
            INTERNAL_MESSAGES.SET_CLAIM_SPREAD_RESPONSE -> {
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { msg.data.getSerializable("RSP", ClaimSpreadResponse::class.java) } else { msg.data.getSerializable("RSP") as? ClaimSpreadResponse }
                // In category 4 the spread answer only unblocks the queue; the result arrives
                // later through GAME_SPREAD_RESULT.
                if (mTableTournament.tournament.categoryID == 4L) {
                    mShouldProcess = true
                    return
                }
                if (response != null) {
                    if (response.status && mClaimSpread) {
                        showAllHands(true)
                        placeTrickCollectionHandImage(true)
                        mEndGame = true
                        updateClaimBtn()
                        binding.ktgameEndTrickHand.visibility = View.VISIBLE
                    }
                }
            }
            INTERNAL_MESSAGES.CLAIM -> {
                val resp: ClaimResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { msg.data.getSerializable("RSP", ClaimResponse::class.java) } else { msg.data.getSerializable("RSP") as? ClaimResponse }
                // The claimed trick count is stored even when the response is missing.
                mClaimedTrickNumber = msg.data.getInt("numTricks")
                if (resp != null) {
                    mResultWithdraw = resp.result
                    if (resp.result) {
                        updateScore()
                        showAllHands()
                    } else {
                        info(getString(R.string.Information), getString(R.string.ClaimRefused))
                    }
                }
            }
            INTERNAL_MESSAGES.GET_CHATROOM_AT_TABLE -> {
                val rsp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { msg.data.getSerializable("RSP", GetChatroomWithPlayerResponse::class.java) } else { msg.data.getSerializable("RSP") as? GetChatroomWithPlayerResponse }
                if (rsp != null) {
                    val fm = supportFragmentManager
                    val chatfragment = ChatRoomConversationFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("chatroom", rsp.chatroom)
                    bundle.putBoolean("isFromGame", true)
                    chatfragment.arguments = bundle
                    val fragmentTransaction = fm.beginTransaction()
                    try {
                        fragmentTransaction.add(R.id.ktgame_panel_tab_chat, chatfragment, "chat").commit()
                    } catch (e: Exception) {
                        if (e.message != null) {
                            Log.e(TAG, e.message!!)
                        }
                    }
                    splashOFF()
                }
            }
            INTERNAL_MESSAGES.GET_CHATROOM_WITH_PLAYER -> {
                val rsp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { msg.data.getSerializable("RSP", GetChatroomWithPlayerResponse::class.java) } else { msg.data.getSerializable("RSP") as? GetChatroomWithPlayerResponse }
                if (rsp != null) {
                    val fm = supportFragmentManager
                    val chatfragment = ChatRoomConversationFragment()
                    val bundle = Bundle()
                    if (rsp.chatroom != null) {
                        bundle.putSerializable("chatroom", rsp.chatroom)
                        bundle.putBoolean("hideOption", true)
                        chatfragment.arguments = bundle
                        val fragmentTransaction = fm.beginTransaction()
                        try {
                            fragmentTransaction.add(R.id.ktgame_panel_tab_chat, chatfragment, "chat").commit()
                        } catch (e: Exception) {
                            Log.e(TAG, "" + e.message)
                        }

                        splashOFF()
                    } else {
                        if (mTableTournament.tournament.categoryID == 4L) {
                            val player = TempPlayer(myPartnerGamePlayer)
                            bundle.putSerializable("player", player)
                            bundle.putSerializable("chatroom", rsp.chatroom)
                            bundle.putBoolean("hideOption", true)
                            chatfragment.arguments = bundle
                            val fragmentTransaction = fm.beginTransaction()
                            try {
                                fragmentTransaction.add(R.id.ktgame_panel_tab_chat, chatfragment, "chat").commit()
                            } catch (e: Exception) {
                                if (e.message != null) {
                                    Log.e(TAG, e.message!!)
                                }
                            }

                            splashOFF()
                        } else {
                            // With no chatroom yet and not in category 4, the other player is
                            // fetched first and the chat opens from GET_PLAYER_FOR_CHATROOM.
                            bundle.putString("sessionId", CurrentSession.getSessionID())
                            bundle.putLong("playerID", intent.getLongExtra("playerID", -1))
                            Communicator(false, bundle, handler, URL.Url.GETPLAYER, INTERNAL_MESSAGES.GET_PLAYER_FOR_CHATROOM, this, HandleTypeReference()).start()
                        }
                    }
                }
            }
            INTERNAL_MESSAGES.GET_PLAYER_FOR_CHATROOM -> {
                val rsp: GetPlayerResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { msg.data.getSerializable("RSP", GetPlayerResponse::class.java) } else { msg.data.getSerializable("RSP") as? GetPlayerResponse }
                if (rsp?.player != null) {
                    val fm = supportFragmentManager
                    val chatfragment = ChatRoomConversationFragment()
                    val bundle = Bundle()
                    val player = TempPlayer(rsp.player)
                    bundle.putSerializable("player", player)
                    bundle.putSerializable("chatroom", null)
                    bundle.putBoolean("hideOption", true)
                    chatfragment.arguments = bundle
                    val fragmentTransaction = fm.beginTransaction()
                    try {
                        fragmentTransaction.add(R.id.ktgame_panel_tab_chat, chatfragment, "chat").commit()
                    } catch (e: Exception) {
                        Log.e(TAG, "" + e.message)
                    }
                }
                splashOFF()
            }
            INTERNAL_MESSAGES.GET_EVENTS -> {
                val resp: GetEventsResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { msg.data.getSerializable("RSP", GetEventsResponse::class.java) } else { msg.data.getSerializable("RSP") as? GetEventsResponse }
                // Filling and sorting share one lock with the tick so an event is never polled
                // from a list that is half sorted.
                synchronized(mListEvents) {
                    if (resp?.listEvent != null && !resp.listEvent.isEmpty()) {
                        for (e in resp.listEvent) {
                            // The first field holds the event family; only GAME, MULTI and
                            // TOURNAMENT events go through the queue, chat messages are shown
                            // right away and everything else is dropped.
                            if (e.fields[0].value == "GAME" || e.fields[0].value == "MULTI" || e.fields[0].value == "TOURNAMENT") {
                                if (shouldAddEvent(e)) {
                                    mListEvents.offer(e)
                                } else {
                                    processImmediately(e)
                                }
                            } else {
                                if (e.fields[0].value == "CHAT_MESSAGE") {
                                    handleChatMessage(e.fields[0])
                                }
                            }
                        }
                    }
                    // The queue is re-sorted after every batch so events from overlapping fetches
                    // are consumed in server order rather than arrival order.
                    mListEvents.sortWith { o1, o2 -> Utils.compare(o1, o2) }
                }
            }
            INTERNAL_MESSAGES.GET_DEAL_RESULT_SUMMARY -> {
                val rsp: GetDealResultSummaryResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { msg.data.getSerializable("RSP", GetDealResultSummaryResponse::class.java) } else { msg.data.getSerializable("RSP") as? GetDealResultSummaryResponse }
                if (rsp?.result != null && rsp.result.listResultDeal != null) {
                    for (result in rsp.result.listResultDeal) {
                        // The result for the deal on screen is found by case-insensitive id match;
                        // if none matches, mCurrentResultDeal keeps its earlier value and the
                        // report is still requested.
                        if (result.dealIDstr.compareTo(mTableTournament.currentDeal.dealIDstr, true) == 0) {
                            mCurrentResultDeal = result
                        }
                    }
                }
                reportDeal()
            }
            INTERNAL_MESSAGES.REPORT_DEAL -> {
                val resp: ViewGameResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { msg.data.getSerializable("RSP", ViewGameResponse::class.java) } else { msg.data.getSerializable("RSP") as? ViewGameResponse }
                if (resp?.gameView?.game != null) {
                    val gameDeal = resp.gameView.game
                    showReportDealView(gameDeal)
                }
            }
            INTERNAL_MESSAGES.INVITATIONS_SEND -> {
                val rsp: InvitationResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { msg.data.getSerializable("RSP", InvitationResponse::class.java) } else { msg.data.getSerializable("RSP") as? InvitationResponse }
                if (rsp != null) {
                    if (mCategoryId == CATEGORY_PRIVATE) {
                        val playerName: PlayerNameView
                        val avatarPlayer: AvatarImageView
                        val pair: Pair<AvatarImageView, PlayerNameView>
                        // State 3 uses the private-table avatar layout; other states map the
                        // receiver's seat to the in-game avatar.
                        if (mGameState == GAME_STATE_WAITING_PLAYERS) {
                            pair = getPlayerAvatarPrivateTable(rsp.receiver.position[0])
                        } else {
                            pair = switchCurrentPlayerServer2CurrentPlayerAvatar(rsp.receiver.position[0])
                        }

                        avatarPlayer = pair.first
                        playerName = pair.second
                        avatarPlayer.setAvatarImage(PlayerLight(rsp.receiver))
                        playerName.setPlayerInfo(PlayerInfo(rsp.receiver), true)
                        playerName.mInvitationId = rsp.invitationId
                    }
                }
            }
            INTERNAL_MESSAGES.EXCLUDE -> {
                val rsp: GenericBooleanResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { msg.data.getSerializable("RSP", GenericBooleanResponse::class.java) } else { msg.data.getSerializable("RSP") as? GenericBooleanResponse }
            }
            INTERNAL_MESSAGES.INVITATIONS_CANCEL -> {
                val rsp: InvitationResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { msg.data.getSerializable("RSP", InvitationResponse::class.java) } else { msg.data.getSerializable("RSP") as? InvitationResponse }
                // The seat comes as a string whose first character is the position; the same
                // slot's avatar and name are both reset.
                if (msg.data.getString("position") != null) {
                    (getPlayerAvatarPrivateTable(msg.data.getString("position")!![0])).first.initView()
                    (getPlayerAvatarPrivateTable(msg.data.getString("position")!![0])).second.initView(msg.data.getString("position")!!)
                }
            }
            INTERNAL_MESSAGES.AGORA_TOKEN_REQUEST -> {
                val tokenResp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { msg.data.getSerializable("RSP", AgoraTokenResponse::class.java) } else { msg.data.getSerializable("RSP") as? AgoraTokenResponse }
                if (tokenResp != null) {
                    //On recup le agoraConfig pour init Agora engine
                    val agoraConfig = tokenResp.agoraConfig
                    if (agoraConfig != null) {
                        //On init Agora Engine et on join un channel
                        initAgoraEngineAndJoinChannel(agoraConfig)
                    }
                }
            }
            // Only one queued event is taken per tick, and mShouldProcess then stays false until
            // the handling code (or an animation it starts) sets it back to true; any new event
            // branch that neither sets it nor hands off to something that does will stall the
            // whole event queue.
            INTERNAL_MESSAGES.INTERNAL_TICK -> {
                // Consumes one queued event per tick while processing is allowed
                synchronized(mListEvents) {
                    if (mShouldProcess) {
                        // poll() returns null on an empty queue, in which case the tick returns
                        // without touching mShouldProcess, so an idle table keeps ticking with
                        // processing still allowed.
                        val tmpEvent = mListEvents.poll()
                        if (tmpEvent != null) {
                            mShouldProcess = false
                            Log.d("XXX shouldProcess : ", "set to false internal tick : $tmpEvent")
                            Log.d("XXX consumed : ", tmpEvent.fields[1].value + " " + tmpEvent.fields[1].data)
                            mLastEventDebug = tmpEvent
                        } else {
                            return
                        }
                        // category starts at -1 and is only set from a CATEGORY field with value
                        // GAME and integer data; fields are read in list order, so a BID_PLAYED or
                        // CARD_PLAYED field that comes before its CATEGORY field sees -1 and is
                        // treated as already handled.
                        var category = -1
                        for (field in tmpEvent.fields) {

                            if (field.name.compareTo("GAME_ID", true) == 0) {
                                if (field.value != null) {
                                    mTableTournament.gameIDstr = field.value!!
                                }
                            }

                            if (field.name.compareTo("TYPE", true) == 0) {
                                if (field.value!!.compareTo("BEGIN_GAME", true) == 0) {
                                    if (mTableTournament.tournament.categoryID == 40L) {
                                        mTableTournament.status = TableStatus.IN_PROGRESS
                                        setHandViewsSitPosition()
                                        getHandWithSitPosition(SitPositionOnScreen.RIGHT).currentHandState = HandEnumState.BIDS
                                        getHandWithSitPosition(SitPositionOnScreen.LEFT).currentHandState = HandEnumState.BIDS
                                        getHandWithSitPosition(SitPositionOnScreen.TOP).currentHandState = HandEnumState.BIDS
                                        mMyHandView.setCardsVisibility(true)
                                        createBids()
                                        drawBids()
                                        binding.ktgameTournamentStatus.hide()
                                        setGameState()
                                        val end = mTableTournament.endTimer
                                        if (end != null) {
                                            binding.ktgamePairCountdown.startTimer(end, binding.openPanelButton.y)
                                        }
                                    }
                                    if (field.data != null) {
                                        mCurrentPlayer = field.data[0]
                                        setCurrentPlayer(field.data[0])
                                    }
                                    mShouldProcess = true
                                    Log.d("XXX shouldProcess : ", "set to true begin game event")

                                    if (::mTableTournament.isInitialized) {
                                        ClevertapManager.tagGameStarted(this, mTableTournament, mIsReplay)
                                    }

                                } else if (field.value!!.compareTo("CURRENT_PLAYER", true) == 0) {
                                    if (field.data != null) {
                                        mCurrentPlayer = field.data[0]
                                    }
                                    // field.data is used here even when the null check above
                                    // failed, so a CURRENT_PLAYER event must always carry data.
                                    setCurrentPlayer(field.data[0])
                                    if (mGameState == 1 && mCurrentPlayer != null && mCurrentPlayer == mMyPosition) {
                                        handleBidsBlur()
                                    } else if (mGameState == 1 && mCurrentPlayer == getPlayerAfterMe()) {
                                        handleBidsBlur()
                                    }
                                    if (isMiniBridge) {
                                        var opponentLastBid: String = ""
                                        if (!mPlayedBids.isNullOrEmpty()) {
                                            opponentLastBid = mPlayedBids[(mPlayedBids.size) - 1].bid.key + mPlayedBids[(mPlayedBids.size) - 1].bid.playedBy
                                        }
                                        // Mini-bridge: after an opponent opening, or an "R" bid
                                        // shorter than six characters, the player answers through
                                        // the contract response view and the unplayed centre bids
                                        // are hidden.
                                        if ((mCurrentPlayer == mMyPosition && ((opponentLastBid.startsWith("R") && opponentLastBid.length < 6) || opponentLastBid.startsWith("OP")))) {
                                            mCenterBids.filter { !it.isPlayed }.forEach { it.hide() }
                                            bidIOpenAndIPassIsHidden = true
                                            showArgineAdvice()

                                            miniBridgeContractResponseView.show()
                                            miniBridgeContractResponseView.initView(opponentLastBid.startsWith("R"),
                                                mTableTournament.currentDeal.chapterType,
                                                mBidsSize,
                                                getAllDeck(SitPositionOnScreen.BOTTOM), this)
                                        } else if (mCurrentPlayer == mMyPosition && opponentLastBid.startsWith("R")) {
                                            mCenterBids.filter { !it.isPlayed }.forEach { it.hide() }
                                            bidIOpenAndIPassIsHidden = true
                                            showArgineAdvice()
                                            createBids(true, true, true)
                                            drawBids()
                                        }
                                    }
                                    mShouldProcess = true
                                    Log.d("XXX shouldProcess : ", "set to true current player event ${field.data[0]}")
                                }
                            }

                            if (field.name.compareTo("CATEGORY", true) == 0) {
                                if (field.value.compareTo("GAME", true) == 0) {
                                    if (field.data != null && isInteger(field.data)) {
                                        category = Integer.valueOf(field.data)
                                    }
                                }
                            }

                            if (field.value.compareTo("BID_PLAYED") == 0) {
                                // mGameStep only grows, so an event whose step is not above the
                                // last applied step is skipped; this drops duplicates and replays
                                // of already shown bids, and the else branch still re-enables
                                // processing so the queue keeps moving.
                                if (category > mGameStep) {
                                    mGameStep = category

                                    Log.d(TAG, "Bid Played: " + field.data)

                                    // "XXX" is a sentinel that never matches a real bid prefix, so
                                    // with no bids yet the incoming bid is always treated as new.
                                    var opponentLastBid: String = "XXX"

                                    if (!mPlayedBids.isNullOrEmpty()) {
                                        // Keys starting with "R" carry one more character before
                                        // the player letter, so three characters are kept instead
                                        // of two; for example key "R1C" played by 'N' gives "R1CN"
                                        // while "1C" by 'E' gives "1CE".
                                        opponentLastBid = if (mPlayedBids[(mPlayedBids.size) - 1].bid.key.startsWith("R")) {
                                            mPlayedBids[(mPlayedBids.size) - 1].bid.key.substring(0, 3) + mPlayedBids[(mPlayedBids.size) - 1].bid.playedBy
                                        } else {
                                            mPlayedBids[(mPlayedBids.size) - 1].bid.key.substring(0, 2) + mPlayedBids[(mPlayedBids.size) - 1].bid.playedBy
                                        }
                                    }
                                    // Compares the first three characters of the last shown bid
                                    // with the incoming one; a match means the bid is already on
                                    // screen, so only its alert marker may still need adding.
                                    if (!opponentLastBid.regionMatches(0, field.data, 0, 3, true)) {
                                        // The seat letter follows the bid value: index 3 for "R"
                                        // bids, index 2 otherwise, matching the layout built
                                        // above.
                                        val playerName: Char = if (field.data.startsWith("R")) {
                                            field.data[3]
                                        } else {
                                            field.data[2]
                                        }

                                        // The player's own bids are normally already drawn when
                                        // they were chosen, but these mini-bridge sequences (pass
                                        // then opening, opening then response) are drawn from the
                                        // server event, so they are let through here.
                                        var onlyForMiniBridge =
                                            if (playerName == mMyPosition &&
                                                ((opponentLastBid.startsWith("PA") && field.data.startsWith("OP")) ||
                                                        (opponentLastBid.startsWith("OP") && field.data.startsWith("R")))) {
                                                true
                                            } else {
                                                false
                                            }
                                        if (playerName != mMyPosition || onlyForMiniBridge) {
                                            val bidView = findBidView(field.data)
                                            if (bidView != null) {
                                                val pos = if (field.data.startsWith("R")) {
                                                    field.data[3]
                                                } else {
                                                    field.data[2]
                                                }
                                                // Only a four-character bid can carry the alert
                                                // flag, read as the fourth character starting with
                                                // "A"; "R" bids are four characters without a flag
                                                // and rely on that character not being "A".
                                                val isAlert = (if (field.data.length == 4) {
                                                    field.data.substring(3, 4).startsWith("A")
                                                } else {
                                                    false
                                                })
                                                playBidView(bidView, onlyForMiniBridge, pos, isAlert)
                                            }
                                        }
                                    } else {
                                        // The alert marker is added only when the "alert"
                                        // preference is on (default true); in every branch
                                        // processing is re-enabled, since no animation follows.
                                        if ((field.data.length > 3) && sharedPreferences.getBoolean("alert", true)) {
                                            val alert = field.data
                                            if (!alert.startsWith("R")) {
                                                var n: BidView? = findBidView(field.data)
                                                if (n != null) {
                                                    n.showAlertMarker(mBidsSize)
                                                }
                                                n = findPanelBidView(field.data)
                                                if (n != null) {
                                                    n.showAlertMarker(n.measuredHeight.toFloat())
                                                }
                                                addAlert(field.data[2])
                                                mShouldProcess = true
                                                Log.d("XXX shouldProcess : ", "set to true bid played event ${field.data[2]}")
                                            } else {
                                                mShouldProcess = true
                                                Log.d("XXX shouldProcess : ", "set to true bid played event ${field.data[2]}")
                                            }
                                        } else {
                                            mShouldProcess = true
                                            Log.d("XXX shouldProcess : ", "set to true bid played event ${field.data[2]}")

                                        }
                                    }
                                } else {
                                    mShouldProcess = true
                                }

                                // The bid is spoken even when it was skipped as a duplicate,
                                // because this call sits outside the step check.
                                speakText(Utils.getTextForBid(this, field.data, false))
                            }

                            if (field.value == "CARD_PLAYED") {
                                if (category > mGameStep) {
                                    mGameStep = category
                                    mPlayedCards.add(field.data)
                                    // A card the player laid themselves is already shown, so it
                                    // only re-enables processing; the exception is when the player
                                    // is dummy in category 4 or multiplayer, where the card comes
                                    // from the partner and must still be animated.
                                    if (field.data.last() == mMyPosition && !(mMyPosition == getDummyPlayer(mDeclarer) && (mTableTournament.tournament.categoryID == 4L || mIsMultiplayer))) {
                                        mShouldProcess = true
                                        Log.d("XXX shouldProcess : ", "set to true card played event ${field.data}")
                                    } else {
                                        val cardView = findCardView(field.data)
                                        if (cardView != null) {
                                            playCardView(cardView)
                                        }
                                    }

                                    // Size 1 means this is the opening lead, which is announced
                                    // with its own prefix.
                                    if (mPlayedCards.size == 1) {
                                        speakText(getString(R.string.entame) + " " + Utils.getTextForCard(this, field.data))
                                    }
                                } else {
                                    mShouldProcess = true
                                }
                            }

                            if (field.value == "END_TRICK") {
                                countDownTimerArgineStuck?.cancel()
                                countDownTimerArgineStuck = null
                                mCurrentTrickWinner = field.data[0]
                                if (mCurrentPlayer != null) {
                                    setCurrentPlayerMultiplayer(mCurrentPlayer!!, true)
                                }
                                // Four cards in the centre means a complete trick: processing
                                // stays blocked until endTrick finishes collecting it, and only
                                // then is the winner letter appended to mTricksWinner.
                                if (mPlayedCardsCenter.size == 4) {
                                    mShouldProcess = false
                                    Log.d("XXX shouldProcess : ", "set to false end trick event")
                                    mTricksWinner += field.data
                                    onEndTrick()
                                    endTrick(field.data[0])
                                } else if (mPlayedCardsCenter.size > 0) {
                                    onEndTrick()
                                }

                                // mTricksWinner length is the number of completed tricks; the tips
                                // fire after the third and fourth tricks, on the second and third
                                // game launch, and never after a claim or spread.
                                if (mTricksWinner.length == 3) {
                                    if (gameLaunchCount == 2 && mClaimSpread == false && !mResultWithdraw) {
                                        showToolTip(R.string.tooltipTricks, "tutoGameTricksAlreadyShown")
                                    }
                                } else if (mTricksWinner.length == 4) {
                                    if (gameLaunchCount == 3 && mClaimSpread == false && !mResultWithdraw) {
                                        showToolTip(R.string.tooltipSideBar, "tutoGameSideBarAlreadyShown")
                                    }
                                }
                            }

                            if (field.value.compareTo("END_BIDS") == 0) {
                                log("End Bids")
                                countDownTimerArgineStuck?.cancel()
                                countDownTimerArgineStuck = null
                                mContract = field.data
                                if (field.data.startsWith("PA")) {
                                    onBidsEnd(true)
                                } else {
                                    // A played contract is cut to its first four characters, and
                                    // the declarer is the first letter after the "-"; for example
                                    // "3SN--N" style data gives declarer from the part after the
                                    // first dash. A contract starting with "PA" is a pass-out and
                                    // keeps the raw value.
                                    mContract = field.data.substring(0, 4)
                                    mDeclarer = field.data.split("-")[1][0]
                                    mTableTournament.currentDeal.declarer = mDeclarer.toString()
                                    onBidsEnd(false)
                                    speakText(getString(R.string.Contract) + Utils.getTextForBid(this, field.data, false) + getString(R.string.playedBy, Utils.formatDeclarerLong(mDeclarer.toString(), this)))
                                }
                                if (mCurrentPlayer != null) {
                                    setCurrentPlayerMultiplayer(mCurrentPlayer!!, true)
                                }
                                // Sorting runs after the contract is known so the trump suit can
                                // take part in the order.
                                sortCardsWithContract()
                            }
                            if (field.value.compareTo("GAME_SPREAD") == 0) {
                                countDownTimerArgineStuck?.cancel()
                                countDownTimerArgineStuck = null
                                log("gameSpread")
                                gameSpread(field.data[0])
                                showAllHands(false)
                            }

                            if (field.value.compareTo("GAME_SPREAD_RESULT") == 0) {
                                countDownTimerArgineStuck?.cancel()
                                countDownTimerArgineStuck = null
                                log("gameSpreadResult")
                                // The notice is skipped for the player who asked for the spread:
                                // the leader when the opponents declare, or the declarer when
                                // their side declares.
                                if (!(isAdversairesDeclarer() && amILeader()) && !(isMyPartnerOrIAreDeclarer() && mDeclarer == mMyPosition)) {
                                    info(getString(R.string.Information), getString(R.string.AdminHasAcceptedToSpread))
                                }
                                mClaimSpread = true
                                mEndGame = true
                                updateClaimBtn()

                                // mClaimedSpreadQuantity tricks are credited at once to the
                                // claiming side, using "S" for North/South and "W" for East/West,
                                // so the trick count that follows includes the claimed tricks.
                                when (field.data[0]) {
                                    'N', 'S' -> for (i in 0 until mClaimedSpreadQuantity) {
                                        mTricksWinner += "S"
                                    }

                                    'W', 'E' -> for (i in 0 until mClaimedSpreadQuantity) {
                                        mTricksWinner += "W"
                                    }
                                }
                                showAllHands(true)
                                placeTrickCollectionHandImage(true)
                                binding.ktgameEndTrickHand.visibility = View.VISIBLE
                            }

                            if (field.value.compareTo("END_GAME") == 0) {
                                countDownTimerArgineStuck?.cancel()
                                countDownTimerArgineStuck = null
                                log("endGame")
                                log("endGame points : " + field.data)
                                Utils.handleCommentedDealId(mTableTournament.currentDeal.dealIDstr)
                                var element: ResultDealEvent? = null
                                try {
                                    // In multiplayer (outside category 40) and in category 44 the
                                    // data is a JSON result; elsewhere it is kept as a plain score
                                    // string. A parse failure is logged and leaves element null,
                                    // which the category 44 dialog treats as the double action.
                                    if ((mIsMultiplayer && mTableTournament.tournament.categoryID != 40L)) {
                                        element = Utils.deserializeString(field.data, ResultDealEvent::class.java)
                                    } else if (mTableTournament.tournament.categoryID == 44L) {
                                        element = Utils.deserializeString(field.data, ResultDealEvent::class.java)
                                    } else {
                                        mScore = field.data
                                    }
                                    ClevertapManager.tagGameEnded(this, mTableTournament, mIsReplay)
                                } catch (e: Exception) {
                                    Log.e(TAG, "" + e.message)
                                }

                                if (mTableTournament.tournament.categoryID == 44L) {
                                    MiniBridgeDialogFragment.newInstance("TYPE_END_GAME",
                                        resultDealEvent = element,
                                        chapterType = mTableTournament.currentDeal.chapterType).apply {
                                        setListener(object : MiniBridgeDialogFragment.MiniBridgeDialogListener {
                                            override fun onClickFirstBtn() {
                                                if (element == null) {
                                                    setResult(HomeActivity.ACTION_DOUBLE, Intent())
                                                    finish()
                                                } else {
                                                    finish()
                                                    if (!HomeActivity.isLoggedIn) {
                                                        val intent = Intent("android.intent.action.MAIN")
                                                        intent.addCategory("android.intent.category.HOME")
                                                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                        startActivity(intent)
                                                    } else {
                                                        val intentHomeActivity = Intent(this@KTGameActivity, HomeActivity::class.java)
                                                        intentHomeActivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                                        startActivity(intentHomeActivity)
                                                    }
                                                }
                                            }

                                            override fun onClickSecondBtn() {}

                                            override fun onClickBackToMenuBtn() {}
                                        })
                                    }.show(supportFragmentManager, "MiniBridgeDialogFragment")
                                } else if (mTableTournament.tournament.categoryID == 40L) {
                                    nextDealPairTour()
                                } else if (mIsMultiplayer) {
                                    element?.let {
                                        // If the claim popup is still open the multiplayer result
                                        // waits 3000 ms; the binding check skips it if the screen
                                        // was destroyed during the wait.
                                        if (this.supportFragmentManager.findFragmentByTag("claimPopup") != null) {
                                            this.handler.postDelayed({
                                                if (_binding != null) endGameMultiplayer(it)
                                            }, 3000)
                                        } else {
                                            endGameMultiplayer(it)
                                        }
                                    }
                                } else {
                                    if (mClaimSpread || mResultWithdraw) {
                                        endGame(field.data)
                                    } else {
                                        closeGameActivity()
                                    }
                                }
                            }
                            if (field.value.compareTo("TIMER_DELAY_TO_PLAY") == 0) {
                                val timerEvent = Utils.deserializeString(field.data, TimerEvent::class.java)
                                // Timers with playerId -2 are shown only when they concern the
                                // partner's seat while the player declares; the && binds tighter
                                // than ||, so every other playerId always shows the timer.
                                if (timerEvent.playerId != -2.toLong() || (timerEvent.position == getMyPartner()) && mDeclarer == mMyPosition) {
                                    // When the avatar is still animating, its turn is ended first
                                    // and the timer is started on the next frame of that view, so
                                    // the two animations don't overlap.
                                    if (switchCurrentPlayerServer2CurrentPlayerAvatar(timerEvent.position).second.isAnimated()) {
                                        switchCurrentPlayerServer2CurrentPlayerAvatar(timerEvent.position).second.setPlayerEndTurn(mIsMultiplayer)

                                        switchCurrentPlayerServer2CurrentPlayerAvatar(timerEvent.position).second.post {
                                            if (_binding != null) {
                                                startTimerView(timerEvent)
                                            }
                                        }
                                    } else {
                                        startTimerView(timerEvent)
                                    }
                                }
                                mShouldProcess = true
                                Log.d("XXX shouldProcess : ", "set to true delay_to_play event")
                            }
                            if (field.name.compareTo("TYPE", true) == 0) {
                                when (field.value) {
                                    "START_FIRST_ROTATION" -> {
                                        val event = Utils.deserializeString(field.data, Rotation::class.java)
                                        if (event != null) {
                                            // Rotation events for other tournaments are ignored,
                                            // and in that case processing stays blocked.
                                            if ((event.tournamentId.toString()) == mTableTournament.tournament.tourIDstr) {
                                                binding.ktgameTournamentStatus.initView(mTableTournament, mMyPosition)
                                                binding.ktgameTournamentStatus.show()
                                                mShouldProcess = true
                                                Log.d("shouldProcess : ", "set to true in StartFirstRotation event")
                                            }
                                        }
                                    }
                                    "WAIT_NEXT_ROTATION" -> {
                                        val event = Utils.deserializeString(field.data, Rotation::class.java)
                                        if (event != null) {
                                            if ((event.tournamentId.toString()) == mTableTournament.tournament.tourIDstr) {
                                                binding.ktgamePairCountdown.stopTimer()
                                                mTableTournament.status = TableStatus.WAITING_ROTATION
                                                calculateCenterBidSize()
                                                binding.ktgameTournamentStatus.initView(mTableTournament, mMyPosition)
                                                binding.ktgameTournamentStatus.show()
                                                mShouldProcess = true
                                                Log.d("shouldProcess : ", "set to true in WAIT_ROTATION event")
                                            }
                                        }
                                    }
                                    "START_NEXT_ROTATION" -> {
                                        val event = Utils.deserializeString(field.data, Rotation::class.java)
                                        if (event != null) {
                                            // START_NEXT_ROTATION leaves mShouldProcess false; the
                                            // next START_GAME sets it back to true.
                                            if ((event.tournamentId.toString()) == mTableTournament.tournament.tourIDstr) {
                                                callPlayService()
                                            }
                                        }
                                    }
                                    "END_TIMER_ROTATION" -> {
                                        val event = Utils.deserializeString(field.data, Rotation::class.java)
                                        if (event != null) {
                                            if ((event.tournamentId.toString()) == mTableTournament.tournament.tourIDstr) {
                                                // The deal lists are reset after clearGame so the
                                                // status view built next shows an empty table.
                                                clearGame()
                                                mGameState = 1
                                                notifyHandViewsGameState()
                                                mTableTournament.status = TableStatus.ARGINE_PLAYING_ROTATION
                                                mTableTournament.currentDeal.playList = ""
                                                mTableTournament.currentDeal.bidList = ""
                                                mTableTournament.currentDeal.contract = ""
                                                calculateCenterBidSize()
                                                binding.ktgameTournamentStatus.initView(mTableTournament, mMyPosition)
                                                binding.ktgameTournamentStatus.show()
                                                mShouldProcess = true
                                                Log.d("XXX shouldProcess : ", "set to true in END_TIMER_ROTATION event")
                                            }
                                        }
                                    }
                                    "CLOSE_TOURNAMENT_ROTATION", "END_LAST_ROTATION" -> {
                                        val event = Utils.deserializeString(field.data, Rotation::class.java)
                                        if (event != null) {
                                            if ((event.tournamentId.toString()) == mTableTournament.tournament.tourIDstr) {
                                                binding.ktgamePairCountdown.stopTimer()
                                                mTableTournament.status = TableStatus.END_TOURNAMENT_ROTATION
                                                calculateCenterBidSize()
                                                binding.ktgameTournamentStatus.initView(mTableTournament, mMyPosition, this)
                                                binding.ktgameTournamentStatus.show()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Acknowledges the consumed event to the server after all of its fields
                        // have been applied.
                        TaskGetEventsConsomme().run()
                    }
                }
            }
            INTERNAL_MESSAGES.CONTRACT_NOT_VALID -> {
                MiniBridgeDialogFragment.newInstance("TYPE_CONTRACT_NOT_VALID",
                    chapterType = mTableTournament.currentDeal.chapterType).apply {
                    setListener(object : MiniBridgeDialogFragment.MiniBridgeDialogListener {
                        override fun onClickFirstBtn() {
                            if (!MiniBridgeDealChapterTypeEnum.isStade2(mTableTournament.currentDeal.chapterType)) {
                                // Undoing a refused mini-bridge contract removes the last bid from
                                // every list that holds it (centre, South, panel and played), so
                                // they stay the same length.
                                val lastCenterBid = mCenterBids.find { it.bid.key == mPlayedBids.last().bid.key }
                                lastCenterBid?.isPlayed = false
                                mPlayedBidsSouth.removeLast()
                                mPlayedPanelBids.last().apply {
                                    getPanelView(bid.playedBy).removeView(this)
                                    mPlayedPanelBids.remove(this)
                                }
                                mPlayedBids.removeLast()
                                mBlockBidPlay = false
                                drawBids()
                                handleBidsBlur()
                            } else {
                                mBlockBidPlay = false
                                removeLastBidSouth()
                                miniBridgeContractResponseView.initView(true,
                                    mTableTournament.currentDeal.chapterType,
                                    mBidsSize,
                                    getAllDeck(SitPositionOnScreen.BOTTOM), this@KTGameActivity)
                            }
                        }

                        override fun onClickBackToMenuBtn() {
                            finish()
                        }

                        override fun onClickSecondBtn() {
                            clearGame()
                            callPlayService(true)
                        }
                    })
                }.show(supportFragmentManager, "MiniBridgeDialogFragment")
            }
            INTERNAL_MESSAGES.HCP_NOT_CORRECT -> {
                MiniBridgeDialogFragment.newInstance("TYPE_HCP_NOT_CORRECT").apply {
                    setListener(object : MiniBridgeDialogFragment.MiniBridgeDialogListener {
                        override fun onClickFirstBtn() {
                            removeLastBidSouth()
                            miniBridgeContractResponseView.initView(false,
                                mTableTournament.currentDeal.chapterType,
                                mBidsSize,
                                getAllDeck(SitPositionOnScreen.BOTTOM), this@KTGameActivity)
                        }

                        override fun onClickSecondBtn() {}

                        override fun onClickBackToMenuBtn() {
                            finish()
                        }
                    })
                }.show(supportFragmentManager, "MiniBridgeDialogFragment")
            }
            else -> {
            }
        }
    }



    private inner class Tick : TimerTask() {
        override fun run() {
            if (mListEvents.size > 0) handler.sendEmptyMessage(INTERNAL_MESSAGES.INTERNAL_TICK.ordinal)
        }
    }

    private fun scheduleTick() {
        if (CommunicatorWS.getInstance().isConnected) {
            // Frequencies are in seconds and converted to milliseconds, e.g. 2 becomes 2000.0. The
            // slow rate is used while the websocket is connected and the fast one only when
            // polling has to stand in for it.
            scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventSlow * 1000.toDouble())
        } else {
            scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventFast * 1000.toDouble())
        }
        // Fires every 300 ms from the start, but only posts INTERNAL_TICK while mListEvents has
        // something queued, so idle ticks cost nothing.
        tick?.scheduleAtFixedRate(Tick(), 0, 300)
    }

    /**
     * Returns x, y and a height. The height is always taken from the bottom avatar for every seat,
     * and any position other than S, W or E maps to the top avatar.
     */
    private fun getAvatarViewPosition(position: Char): Triple<Float, Float, Float> {
        return if (position == 'S')
            Triple(binding.ktgameMultiAvatarBottom.x, binding.ktgameMultiAvatarBottom.y, binding.ktgameMultiAvatarBottom.measuredHeight.toFloat())
        else if (position == 'W')
            Triple(binding.ktgameMultiAvatarLeft.x, binding.ktgameMultiAvatarLeft.y, binding.ktgameMultiAvatarBottom.measuredHeight.toFloat())
        else if (position == 'E')
            Triple(binding.ktgameMultiAvatarRight.x, binding.ktgameMultiAvatarRight.y, binding.ktgameMultiAvatarBottom.measuredHeight.toFloat())
        else
            Triple(binding.ktgameMultiAvatarTop.x, binding.ktgameMultiAvatarTop.y, binding.ktgameMultiAvatarBottom.measuredHeight.toFloat())
    }

    /**
     * Handles each field of an incoming event right away.
     */
    private fun processImmediately(e: Event) {
        // All fields of one event are handled in order in this single pass. A GAME_LEAVE closes
        // the activity, but the remaining fields are still processed.
        var l: List<EventField> = e.fields
        for (f in l) {
            if (f.value.compareTo("GAME_LEAVE") == 0) {
                log("gameLeave")
                // isMe stays false when getMyGamePlayer() returns null, so the withdrawal toast is
                // shown in that case too.
                var isMe = false
                getMyGamePlayer()?.apply {
                    isMe = f.data.toLong() == playerID
                }
                // The withdrawal message is meant for the others; the leaving player closes
                // silently.
                if (!isMe) toast(getString(R.string.TableAdminHasWithdraw))
                closeGameActivity()
            }
            if (f.value.compareTo("CHANGE_PLAYER_STATUS_2") == 0) {
                log("changePlayerStatusZ")
            }
            if (f.value.compareTo("ADVICE") == 0)
                onArgineAdviceReceive(f.data)
            if (f.value.compareTo("PLAYER") == 0) {
                Utils.deserializeString(f.data, GamePlayerEvent::class.java).let {
                    updatePlayer(it)
                    updateVideo(it)
                    if (mGameState != GAME_STATE_WAITING_PLAYERS && it.player == null && amILeader() && mCategoryId == CATEGORY_PRIVATE
                        && it.position != mMyPosition
                    ) {
                        // The modal is looked up by tag so repeated PLAYER events do not stack
                        // several invitation modals.
                        if (supportFragmentManager.findFragmentByTag("playerModal") == null) {
                            showPlayerInvitationModal(it.position.toString())
                        }
                    } else if (mGameState != GAME_STATE_WAITING_PLAYERS) {
                        if (!isMiniBridge) avatarClickTable()
                    }
                }
                // The start button is only offered while mGameState is 3; other states just
                // refresh the full/not-full layout.
                checkIfPrivateTableIsFull(mGameState == GAME_STATE_WAITING_PLAYERS)
            }
            if (f.value.compareTo("TABLE") == 0) {
                Utils.deserializeString(f.data, TableGame::class.java).let { t ->
                    updatePlayerTable(t)
                    if (this::mTableTournament.isInitialized && mTableTournament.videoChatEnabled) {
                        if (binding.viewPanelVideo.videoPanelLayout.visibility == View.INVISIBLE || binding.viewPanelVideo.videoPanelLayout.visibility == View.GONE) {
                            initVideoVisibility()
                        }
                    }
                    updateVideo(t)
                }
            }
            if (f.value.compareTo("DISTRIBUTION") == 0) {
                // Category 40 tables ignore DISTRIBUTION here. Otherwise the new deal replaces
                // currentDeal, event processing is paused, and polling restarts.
                if (mTableTournament.tournament.categoryID != 40L) {
                    mTableTournament.currentDeal = Utils.deserializeString(f.data, GameDeal::class.java)
                    mShouldProcess = false
                    Log.d("XXX shouldProcess : ", "set to false distribution event")
                    startMultiplayerGame()
                    scheduleTick()
                    showPlayersWaiting(visible = true)
                }
            }
            if (f.value.compareTo("TIMER_DELAY_ADDED_TO_PLAY") == 0) {
                Utils.deserializeString(f.data, TimerEvent::class.java).let {
                    if (it.playerId != -2L || it.position == getMyPartner() && mDeclarer == mMyPosition) {
                        switchCurrentPlayerServer2CurrentPlayerAvatar(it.position).second.setPlayerEndTurn(mIsMultiplayer)
                        switchCurrentPlayerServer2CurrentPlayerAvatar(it.position).second.post {
                            // The post runs after layout, by which time the activity may be
                            // destroyed and _binding cleared. Every deferred block here re-checks
                            // it before touching views.
                            if (_binding != null)
                                startTimerView(it, true)
                        }
                    }
                }
            }
            if (f.value.compareTo("KICKED_FROM_TABLE") == 0) {
                Utils.deserializeString(f.data, KickEvent::class.java).let {
                    if (it.playerId == CurrentSession.getPlayerInfo().playerID) {
                        val intentKick = Intent(intent)
                        intentKick.putExtra("reason", it.reason)
                        if (it.reason == "ADMIN_LEFT_TABLE") {
                            intentKick.putExtra("name", mAdminName)
                        }
                        // The result code 5917 carries the kick reason, plus the admin name when
                        // the admin left, back to the caller. It only applies when the kicked id
                        // is this player.
                        setResult(5917, intentKick)
                        finish()
                    }
                }
            }
            if (f.value.compareTo("INVITATION_RESPONSE") == 0) {
                Utils.deserializeString(f.data, InvitationResponse::class.java)?.let {
                    // On category 35 tables only a refusal matters, and only the leader resets
                    // that seat's avatar and name. Other categories store the invitation and go
                    // straight to play.
                    if (mCategoryId == CATEGORY_PRIVATE) {
                        if (!it.invitationAccepted && amILeader()) {
                            getPlayerAvatarPrivateTable(it.sender.position.first()).first.initView()
                            getPlayerAvatarPrivateTable(it.sender.position.first()).second.initView(it.sender.position)
                        }
                    } else {
                        mInvitation = it
                        callPlayService()
                    }
                }
            }
            if (f.value.compareTo("GAME_CLAIM_MULTI") == 0) {
                Utils.deserializeString(f.data, ClaimEvent::class.java).let { claimEvent ->
                    val position = claimEvent.position
                    val mayIAccept = canAcceptClaim(position)
                    if (claimEvent.type == "REQUEST") {
                        ClaimRequestDialogFragment.newInstance(claimEvent, mayIAccept).apply {
                            isCancelable = false
                        }.show(supportFragmentManager, "claimPopup")

                        // Only a player allowed to answer sees all hands, and the played cards are
                        // snapped back to the centre at once, with 0 ms and no animation.
                        if (mayIAccept) {
                            showAllHands()
                            mPlayedCardsCenter.forEach {
                                cardToCenterAnimation(it, false, 0L)
                            }
                        }
                    } else if (claimEvent.type == "REJECTED") {
                        // Posted so the card state is restored after the layout pass rather than
                        // mid-layout.
                        binding.ktgameGameLayout.post {
                            if (_binding != null) {
                                resumeCardsState()
                                setCardsState()
                            }
                        }
                        handleCenterLayoutWithDeclarer()
                        updateScore()
                        placeAvatarViews()
                        mPlayedCardsCenter.forEach {
                            cardToCenterAnimation(it, false, 0L)
                        }
                        // Waits 2000 ms so the board is restored first. It then reuses the popup
                        // tagged "claimPopup" if it is still shown, or opens a new one, so only
                        // one claim dialog exists.
                        handler.postDelayed({
                            if (_binding != null) {
                                (supportFragmentManager.findFragmentByTag("claimPopup") as? ClaimRequestDialogFragment)?.initView(claimEvent, mayIAccept)
                                    ?: ClaimRequestDialogFragment.newInstance(claimEvent, mayIAccept).apply {
                                        isCancelable = false
                                    }.show(supportFragmentManager, "claimPopup")
                            }
                        }, 2000)
                    } else if (claimEvent.type == "ACCEPTED") {
                        showAllHands()
                        (supportFragmentManager.findFragmentByTag("claimPopup") as? ClaimRequestDialogFragment)?.dismiss()
                    }
                }
            }
            if (f.value.compareTo("NO_PLAYER_AVAILABLE") == 0) {
                showPopupNoPlayerAvailable()
            }

            if (f.value.compareTo("TIMER_TABLE") == 0) {
                Utils.deserializeString(f.data, TimerEvent::class.java).let {
                    binding.ktgamePairCountdown.startTimer(it.endDate, binding.openPanelButton.y)
                }
            }
        }
    }

    private fun showPopupNoPlayerAvailable() {
        GenericDialogFragment.newInstance(GenericDialogFragment.PopupType.NO_PLAYER_AVAILABLE)
            .apply { isCancelable = false }
            .show(supportFragmentManager, "no_player_available_popup")
    }

    /**
     * Returns whether this seat may answer a claim. The claimer and the claimer's partner never
     * answer. Otherwise only the opposing side answers, and never the dummy. For example, a claim
     * by N is answerable by E or W unless that seat is dummy.
     */
    private fun canAcceptClaim(claimer: String): Boolean {
        //si je suis celui qui a demandé le claim, j'accepte pas.
        //si je suis le partenaire de celui qui a demandé le claim , j'accepte pas
        if (claimer == mMyPosition.toString() || claimer == getMyPartner().toString()) {
            return false
        }
        if (claimer == "S" || claimer == "N") {
            return !(mMyPosition == 'S' || mMyPosition == 'N' || getDummyPlayer(mDeclarer) == mMyPosition)
        } else {
            // Claimer is E or W, so only N or S may answer, and not if that seat is dummy.
            return !(mMyPosition != 'S' && mMyPosition != 'N' || getDummyPlayer(mDeclarer) == mMyPosition)
        }
    }

    private fun handleVideoReplacement() {
        //replace the video
        val engine = mRtcEngine
        if (engine != null) {
            // Clicks the join button twice, 2000 ms apart, to leave and rejoin the video channel.
            // Nothing happens when no engine exists.
            binding.viewPanelVideo.videoPanelJoin.performClick()
            handler.postDelayed({
                if (_binding != null)
                    binding.viewPanelVideo.videoPanelJoin.performClick()
            }, 2000)


        }
    }

    override fun onAcceptGClick() {
        mInvitation?.let {
            if (it.sender?.id == -2L) {
                // A sender with id -2 gets an invitation sent back instead of starting play.
                callSendInvitation(mInvitation?.sender?.id!!)
                return
            }
        }
        callPlayService()
    }

    override fun onDeclineGClick() {
        finish()
    }

    /**
     * When no player matches leaderID, the previous admin name is kept.
     */
    private fun setAdminName(table: TableGame) {
        table.apply {
            for (player in listOf(playerEast, playerNorth, playerWest, playerSouth)) {
                player?.let {
                    if (player.playerID == leaderID) {
                        mAdminName = player.pseudo
                    }
                }
            }
        }
    }

    private fun checkIfPrivateTableIsFull(canShowButton: Boolean = false) {
        if (mCategoryId == CATEGORY_PRIVATE) {
            if (isTableFull() && amILeader()) {
                // On wide layouts both views span the screen width minus a 16 dp margin.
                if (isTablette() && isLandscapeOrFoldIsOpen()) {
                    binding.ktgameStartMulti.layoutParams.width =
                        mScreenWidth - resources.getDimensionPixelOffset(R.dimen.dp16)
                    binding.ktgameMultiCriteriaView.layoutParams.width =
                        mScreenWidth - resources.getDimensionPixelOffset(R.dimen.dp16)
                }
                binding.ktgameMultiCriteriaView.setData(supportFragmentManager, false)
                if (canShowButton) {
                    binding.ktgameStartMulti.visibility = View.VISIBLE
                    // One click sends the chosen criteria and hides the button, the help and the
                    // criteria view, so the same criteria are not sent twice.
                    binding.ktgameStartMulti.setOnClickListener {
                        initPrivateAvatarNameView()
                        callReady(binding.ktgameMultiCriteriaView.criteria)
                        it.visibility = View.GONE
                        showPlayersWaiting(startButtonClick = true)
                        hidePrivateTableHelp()
                        binding.ktgameMultiCriteriaView.hide()
                    }
                    hidePrivateTableHelp()
                    // Criteria are shown only when the next deal is not already multiplayer.
                    binding.ktgameMultiCriteriaView.visibility =
                        if (!mIsMultiplayerNextDeal) View.VISIBLE else View.GONE
                }
            } else {
                binding.ktgameStartMulti.visibility = View.GONE
                binding.ktgameMultiCriteriaView.hide()
            }
        }
    }

    /**
     * A table counts as full only when no seat is free and no seat still shows a pending marker.
     * An accepted invitation that is not yet confirmed keeps it not full.
     */
    private fun isTableFull(): Boolean {
        return (!binding.ktgameMultiNameBottom.isFree &&
                !binding.ktgameMultiNameLeft.isFree &&
                !binding.ktgameMultiNameTop.isFree &&
                !binding.ktgameMultiNameRight.isFree) &&
                (binding.ktgameMultiNameBottom.getPendingVisibility() != View.VISIBLE &&
                        binding.ktgameMultiNameLeft.getPendingVisibility() != View.VISIBLE &&
                        binding.ktgameMultiNameTop.getPendingVisibility() != View.VISIBLE &&
                        binding.ktgameMultiNameRight.getPendingVisibility() != View.VISIBLE)
    }

    override fun onAcceptClick() {
        claimResponse(true)
    }

    override fun onRefuseClick() {
        claimResponse(false)
    }

    /**
     * The position is sent only when it is non-empty; the default "" omits the key entirely.
     */
    private fun callSendInvitation(playerId: Long, position: String = "") {
        Bundle().apply {
            putString("sessionId", CurrentSession.getSessionID())
            putLong("receiverId", playerId)
            putLong("category", mCategoryId)
            if (position.isNotEmpty()) putString("position", position)
        }.also { bundle ->
            Communicator(
                false,
                bundle,
                handler,
                URL.Url.INVITATIONS_SEND,
                INTERNAL_MESSAGES.INVITATIONS_SEND,
                this,
                CallSendInvitationTypeReference()).start()
        }
    }

    private fun handleChatroomReplacement(){
        // When the table has moved to another chatroom, the old conversation fragment is dropped
        // at once with commitNow, so the new one made by initChatFragment never sits beside it
        // under the same "chat" tag. The unread badge is reset with it.
        if(supportFragmentManager.findFragmentByTag("chat")!=null){
            var fragment = supportFragmentManager.findFragmentByTag("chat")as ChatRoomConversationFragment
            if(fragment.mChatRoom.ID != mTableTournament.table.chatroomId){
                supportFragmentManager.beginTransaction().remove(fragment).commitNow()
                initChatFragment()
                binding.viewPanel.ktgamePanelChatNotif.text ="0"
                binding.viewPanel.ktgamePanelChatNotif.visibility = View.INVISIBLE
            }
        }
    }

    private fun handleChatMessage(eventField:EventField){
        val chatMessage = Utils.deserializeString(eventField.data, ChatMessage::class.java)
        if(chatMessage!= null){
            var chatID = chatMessage.chatroomID
            // Messages from other chatrooms are dropped, so after a table change only the new
            // table's chatroom counts toward the badge.
            if(chatID== mTableTournament.table.chatroomId){
                // The badge only grows while the chat tab cannot be seen, either because the panel
                // is closed or because another tab is showing in it.
                if(!mIsPanelOpen || binding.viewPanel.ktgamePanelTabChat.visibility != View.VISIBLE) {
                    binding.viewPanel.ktgamePanelChatNotif.visibility = View.VISIBLE
                    // Only the first character of the badge text is read, so once it shows "9+"
                    // the parsed count stays 9 and the badge keeps "9+". Any text whose first
                    // character is not a digit throws on toInt().
                    var notifCount = binding.viewPanel.ktgamePanelChatNotif.text.toString()!![0].toString().toInt()
                    // The badge is capped at one digit: after 9 it becomes "9+" rather than 10,
                    // which also keeps the single-character parse above working.
                    if (notifCount == 9) {
                        binding.viewPanel.ktgamePanelChatNotif.text ="9+"
                    }else{
                        binding.viewPanel.ktgamePanelChatNotif.text = (++notifCount).toString()
                    }
                }
            }
        }
    }

    private fun startTimerView(timer: TimerEvent,isDelayAdded:Boolean = false) {
        val playerAvatarPrivateTable =switchCurrentPlayerServer2CurrentPlayerAvatar(timer.position)
        playerAvatarPrivateTable.second.startProgress(timer.startDate, timer.endDate,isDelayAdded)
    }

    private fun updatePlayer(player: GamePlayerEvent) {
        // Category 35 tables take a separate path. There the leader's avatar views open a player
        // picker for empty seats, and the local player's own seat is also pushed to the video
        // view.
        if(mCategoryId == CATEGORY_PRIVATE) {
            if (amILeader()) {
                if (player.player != null) {
                    if (player.player!!.playerID == CurrentSession.getPlayerInfo().playerID) {
                        if (isTablette()) {
                            binding.ktgameAgoraBottom.setPosition(player.position.toString())
                        } else {
                            binding.viewPanelVideo.videoPanel4?.setPosition(player.position.toString())
                        }
                    }
                    // In state 3 the leader's views are addressed by the server seat letter as it
                    // is. In every other state the seat is first turned into the table-relative
                    // position.
                    if (mGameState == GAME_STATE_WAITING_PLAYERS) {
                        getPlayerAvatarPrivateTable(player.position).first.setAvatarImage(player.player)
                        getPlayerAvatarPrivateTable(player.position).second.setPlayerInfo(
                            PlayerInfo(
                                player.player
                            )
                        )
                    } else {
                        val position =
                            switchCurrentPlayerServer2CurrentPlayerTable(player.position)
                        getPlayerAvatarPrivateTable(position).first.setAvatarImage(player.player)
                        getPlayerAvatarPrivateTable(position).second.setPlayerInfo(
                            PlayerInfo(
                                player.player
                            )
                        )
                    }
                } else {
                    // Seat freed while in state 3: the seat view is reset and the multiplayer
                    // start button is hidden.
                    if (mGameState == GAME_STATE_WAITING_PLAYERS) {
                        getPlayerAvatarPrivateTable(player.position).first.initView()
                        getPlayerAvatarPrivateTable(player.position).second.initView(player.position.toString())
                        binding.ktgameStartMulti.visibility = View.GONE
                    } else {
                        switchCurrentPlayerServer2CurrentPlayerAvatar(player.position).first.initView()
                        switchCurrentPlayerServer2CurrentPlayerAvatar(player.position).second.initView(
                            player.position.toString()
                        )

                        // An empty seat lets the leader pick a player for that seat. The listener
                        // is set on both the avatar and the name view.
                        switchCurrentPlayerServer2CurrentPlayerAvatar(player.position).first.setOnClickListener {
                            showPlayerPickerView(player.position.toString())
                        }

                        switchCurrentPlayerServer2CurrentPlayerAvatar(player.position).second.setOnClickListener {
                            showPlayerPickerView(player.position.toString())
                        }
                    }
                }
            } else {
                //PlayerList if I am not the leader
                if (player.player != null) {
                    switchCurrentPlayerServer2CurrentPlayerAvatar(player.position).first.setAvatarImage(
                        player.player
                    )
                    switchCurrentPlayerServer2CurrentPlayerAvatar(player.position).second.initView(
                        player.position.toString(),
                        player.player!!.pseudo,
                        player.player!!.playerID
                    )
                } else {
                    switchCurrentPlayerServer2CurrentPlayerAvatar(player.position).first.initView()
                    switchCurrentPlayerServer2CurrentPlayerAvatar(player.position).second.initView(
                        player.position.toString()
                    )
                }
            }
        }else{

            if (player.player !=null && player.player!!.playerID == CurrentSession.getPlayerInfo().playerID){
                // The local seat is taken from the first player event that names this player.
                // Later events leave it alone, although findMyPosition can still change it.
                if(mMyPosition == 'X') {
                    mMyPosition = player.position
                }
                binding.ktgameMultiAvatarBottom.setAvatarImage(CurrentSession.getPlayerInfo())
                binding.ktgameMultiNameBottom.setPlayerInfo(CurrentSession.getPlayerInfo())
            }else{
                // Other players' events are ignored until the local seat is known, because the
                // relative avatar mapping depends on mMyPosition.
                if(player.player != null && mMyPosition != 'X') {
                    switchCurrentPlayerServer2CurrentPlayerAvatar(player.position).first.setAvatarImage(
                        player.player
                    )
                    switchCurrentPlayerServer2CurrentPlayerAvatar(player.position).first.removeLoadingAnimator()
                    switchCurrentPlayerServer2CurrentPlayerAvatar(player.position).second.setPlayerInfo(
                        PlayerInfo(player.player)
                    )
                    switchCurrentPlayerServer2CurrentPlayerAvatar(player.position).second.setPlayerPosition(
                        player.position.toString()
                    )
                }
            }
        }

    }

    private fun updatePlayerTable(table: TableGame) {
        // A table event can come in before the tournament is set. Without this check, the lateinit
        // access below would throw.
        if(!::mTableTournament.isInitialized) {
            return
        }
        mTableTournament.table = table

        // The position must be worked out before the avatars are filled, because the switch
        // helpers place each seat relative to mMyPosition.
        findMyPosition(table)
        if(mCategoryId == CATEGORY_PRIVATE) {
            // In category 35 the leader's avatars are laid out by absolute seat letter, but only
            // while mGameState is 3 and no multiplayer game is being resumed. In every other case
            // the whole private layout is rebuilt by initPrivateAvatarNameView.
            if (amILeader() && !mIsMultiplayerResume && mGameState == GAME_STATE_WAITING_PLAYERS) {
                if (table.playerSouth != null) {
                    getPlayerAvatarPrivateTable('S').first.setAvatarImage(table.playerSouth!!)
                    getPlayerAvatarPrivateTable('S').first.removeLoadingAnimator()
                    getPlayerAvatarPrivateTable('S').second.setPlayerInfo(PlayerInfo(table.playerSouth!!))
                    getPlayerAvatarPrivateTable('S').second.setPlayerPosition("S")
                } else {
                    getPlayerAvatarPrivateTable('S').first.initView()
                    getPlayerAvatarPrivateTable('S').second.initView("S")
                }
                if (table.playerNorth != null) {
                    getPlayerAvatarPrivateTable('N').first.setAvatarImage(table.playerNorth!!)
                    getPlayerAvatarPrivateTable('N').first.removeLoadingAnimator()
                    getPlayerAvatarPrivateTable('N').second.setPlayerInfo(PlayerInfo(table.playerNorth!!))
                    getPlayerAvatarPrivateTable('N').second.setPlayerPosition("N")
                } else {
                    getPlayerAvatarPrivateTable('N').first.initView()
                    getPlayerAvatarPrivateTable('N').second.initView("N")
                }
                if (table.playerEast != null) {
                    getPlayerAvatarPrivateTable('E').first.setAvatarImage(table.playerEast!!)
                    getPlayerAvatarPrivateTable('E').first.removeLoadingAnimator()
                    getPlayerAvatarPrivateTable('E').second.setPlayerInfo(PlayerInfo(table.playerEast!!))
                    getPlayerAvatarPrivateTable('E').second.setPlayerPosition("E")
                } else {
                    getPlayerAvatarPrivateTable('E').first.initView()
                    getPlayerAvatarPrivateTable('E').second.initView("E")
                }
                if (table.playerWest != null) {
                    getPlayerAvatarPrivateTable('W').first.setAvatarImage(table.playerWest!!)
                    getPlayerAvatarPrivateTable('W').first.removeLoadingAnimator()
                    getPlayerAvatarPrivateTable('W').second.setPlayerInfo(PlayerInfo(table.playerWest!!))
                    getPlayerAvatarPrivateTable('W').second.setPlayerPosition("W")
                } else {
                    getPlayerAvatarPrivateTable('W').first.initView()
                    getPlayerAvatarPrivateTable('W').second.initView("W")
                }
            } else {
                initPrivateAvatarNameView()
            }
        }else {
            // Outside category 35, empty seats are left as they are. Only occupied seats are
            // filled, each mapped from its server seat to the view for the local player's point of
            // view.
            val playerSouth = table.playerSouth
            if (playerSouth != null) {
                val avatarPlayerSouth = switchCurrentPlayerServer2CurrentPlayerAvatar('S')
                avatarPlayerSouth.first.setAvatarImage(playerSouth)
                avatarPlayerSouth.first.removeLoadingAnimator()
                avatarPlayerSouth.second.setPlayerInfo(PlayerInfo(playerSouth))
                avatarPlayerSouth.second.setPlayerPosition("S")
            }
            val playerNorth = table.playerNorth
            if (playerNorth != null) {
                val avatarPlayerNorth = switchCurrentPlayerServer2CurrentPlayerAvatar('N')
                avatarPlayerNorth.first.setAvatarImage(playerNorth)
                avatarPlayerNorth.first.removeLoadingAnimator()
                avatarPlayerNorth.second.setPlayerInfo(PlayerInfo(playerNorth))
                avatarPlayerNorth.second.setPlayerPosition("N")
            }
            val playerEast = table.playerEast
            if (playerEast != null) {
                val avatarPlayerEast = switchCurrentPlayerServer2CurrentPlayerAvatar('E')
                avatarPlayerEast.first.setAvatarImage(playerEast)
                avatarPlayerEast.first.removeLoadingAnimator()
                avatarPlayerEast.second.setPlayerInfo(PlayerInfo(playerEast))
                avatarPlayerEast.second.setPlayerPosition("E")
            }
            val playerWest = table.playerWest
            if (playerWest != null) {
                val avatarPlayerWest = switchCurrentPlayerServer2CurrentPlayerAvatar('W')
                avatarPlayerWest.first.setAvatarImage(playerWest)
                avatarPlayerWest.first.removeLoadingAnimator()
                avatarPlayerWest.second.setPlayerInfo(PlayerInfo(playerWest))
                avatarPlayerWest.second.setPlayerPosition("W")
            }
        }
    }

    // Each seat is checked in turn, so if the same player id shows in more than one seat, the last
    // match in the order E, W, N, S wins. When no seat matches, mMyPosition keeps its earlier
    // value.
    private fun findMyPosition (table: TableGame){
        val CURRENT_PLAYER_ID = CurrentSession.getPlayerInfo().playerID

        if (table.playerEast != null) {
            if (table.playerEast!!.playerID == CURRENT_PLAYER_ID) {
                mMyPosition = 'E'
            }
        }
        if (table.playerWest != null) {
            if (table.playerWest!!.playerID == CURRENT_PLAYER_ID) {
                mMyPosition = 'W'
            }
        }
        if (table.playerNorth != null) {
            if (table.playerNorth!!.playerID == CURRENT_PLAYER_ID) {
                mMyPosition = 'N'
            }
        }
        if (table.playerSouth != null) {
            if (table.playerSouth!!.playerID == CURRENT_PLAYER_ID) {
                mMyPosition = 'S'
            }
        }
    }
    // Only the field at index 1 is checked, so every event must carry at least two fields or this
    // throws. Events whose TYPE is in this list return false and are not added. Any other TYPE, or
    // a field at index 1 not named "TYPE", returns true.
    private fun shouldAddEvent(e: Event):Boolean{
        return !(e.fields[1].name == "TYPE"
                && (e.fields[1].value == "GAME_LEAVE"
                || e.fields[1].value == "CHANGE_PLAYER_STATUS_2"
                || e.fields[1].value == "ADVICE"
                || e.fields[1].value == "PLAYER"
                || e.fields[1].value == "TABLE"
                || e.fields[1].value == "TIMER_DELAY_ADDED_TO_PLAY"
                || e.fields[1].value == "KICKED_FROM_TABLE"
                || e.fields[1].value == "DISTRIBUTION"
                || e.fields[1].value == "INVITATION_RESPONSE"
                || e.fields[1].value == "GAME_CLAIM_MULTI"
                || e.fields[1].value == "NO_PLAYER_AVAILABLE"
                || e.fields[1].value == "TIMER_TABLE"))
    }

    // Speech plays only when the "playVoices" preference is on and the engine has reported
    // SUCCESS. Since mStatusTTS starts at -1, nothing is spoken before the engine has initialised.
    // QUEUE_ADD queues the text after any speech that is already playing.
    private fun speakText(textToSpeak:String) {
        val settings = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE)
        val enabled = settings.getBoolean("playVoices", false)
        if (enabled) {
            if(mStatusTTS==TextToSpeech.SUCCESS) {
                // Below API 21, the older speak overload without an utterance id is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mTts?.speak(textToSpeak, TextToSpeech.QUEUE_ADD, null, null)
                } else {
                    mTts?.speak(textToSpeak, TextToSpeech.QUEUE_ADD, null)
                }
            }
        }
    }

    private fun showReportDealView(deal:GameDeal) {
        // Without a tournament there is nothing to report, so the call does nothing.
        if(mTableTournament.tournament!=null) {
                val tournament = mTableTournament.tournament
                // The PBN export is passed whether the tournament's resultType is 2.
                val pbnString = Convertion.dealToPBN(deal, tournament.resultType==2, CurrentSession.getPlayerInfo().pseudo)
                argineReport(CurrentSession.getPlayerInfo().playerID, deal.conventionValue, deal.conventionProfil, tournament.categoryID, tournament.tourIDstr, tournament.currentDealIndex, deal.engineVersion, pbnString, deal.contract, deal.dealIDstr, deal.step, deal.cardsConventionValue, deal.cardsConventionProfil)
        }
    }

    private fun onArgineAdviceReceive(result:String) {
        log("onArgineAdviceReceive($result)")
        // An empty result leaves the advice dialog unchanged, but the advice button is made
        // clickable again on every call, so an empty reply still releases it.
        if(result.isNotEmpty()) {
            if (mArgineAdviceDialoFragment != null) {
                mArgineAdviceDialoFragment!!.setCardBidValue(mGameState ,result)
            }
        }
        binding.ktgameAskArgineAdvice.isClickable = true
    }



    private fun gameSpread(playerSpread: Char) {
        mClaimedSpreadPlayer = playerSpread
        updateScore(true)
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.Finish)
        builder.setCancelable(false)
        if (mClaimedSpreadPlayer == 'N' || mClaimedSpreadPlayer == 'S') {
            // The claim covers the remaining cards of one hand of the side; South's count stands
            // for North/South and West's for East/West, since both hands of a side hold the same
            // number of cards mid-trick-free.
            mClaimedSpreadQuantity = binding.ktgameHandSouth.getRemainingCards()
            builder.setMessage(getString(R.string.claimNS))
        } else if (mClaimedSpreadPlayer == 'E' || mClaimedSpreadPlayer == 'W') {
            mClaimedSpreadQuantity = binding.ktgameHandWest.getRemainingCards()
            builder.setMessage(getString(R.string.claimEW))
        }
        // On refusal play continues, so bidding area size and card enablement must be recomputed
        // for the current trick.
        builder.setNegativeButton(
            getString(R.string.No)
        ) { _, _ ->
            callGameSpread(false)
            calculateCenterBidSize()
            setCardsState()
        }
        builder.setPositiveButton(
            getString(R.string.Yes)
        ) { _, _ -> callGameSpread(true) }
        val dialog = builder.create()


        // In category 4 the dialog is shown only to the player who must answer: the leader when
        // the opponents declare, or the declarer on our side. Everyone else just resumes event
        // processing.
        if (mTableTournament.tournament.categoryID == 4L) {
            // partner training: only the declarer, or the leader when the opponents declare, answers the claim
            if ((isAdversairesDeclarer() && amILeader()) || (isMyPartnerOrIAreDeclarer() && mDeclarer == mMyPosition)) {
                dialog.show()
            } else {
                // Without resetting this flag the non-answering player would stay blocked while
                // the claim is decided by the other player.
                mShouldProcess = true
                Log.d("XXX shouldProcess : ", "set to true on gameSpread")
            }
        } else {
            dialog.show()
            // On phones the dialog is widened to two thirds of the screen width; on tablets the
            // default size is kept.
            if (!isTablette()) {
                dialog.window?.setLayout(
                    (Resources.getSystem().displayMetrics.widthPixels * 2.0f / 3.0f).toInt(),
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }


    private fun callGameSpread(response: Boolean) {
        val b = Bundle()
        b.putString("sessionId", CurrentSession.getSessionID())
        b.putString("gameIDstr", mTableTournament.gameIDstr)
        b.putBoolean("response", response)
        // Recorded before the request is sent, so the local state reflects the answer even while
        // the server call is still pending.
        mClaimSpread = response
        Communicator(
            false, b, handler, URL.Url.SETCLAIMSPREADRESPONSE,
            INTERNAL_MESSAGES.SET_CLAIM_SPREAD_RESPONSE, this, CallGameSpreadTypeReference()
        ).start()
    }

    private fun endGameMultiplayer(result: ResultDealEvent) {
        // Without a player result there is nothing to display, so the claim popup and history are
        // left untouched.
        if (result.playerResult == null) {
            return
        }
        // Any open claim popup is dismissed first so it cannot sit over the result dialog.
        val popup = supportFragmentManager.findFragmentByTag("claimPopup") as ClaimRequestDialogFragment?
        popup?.dismiss()
        GameResultDialogFragment.newInstance(
            result,
            if (amILeader()) binding.ktgameMultiCriteriaView.criteria else null
        ).show(supportFragmentManager, "game_result")

        callHistory()
    }

    private fun callHistory() {
        val historyFragment = supportFragmentManager.findFragmentByTag("history")
        if (historyFragment is GamesHistoryFragment)
            historyFragment.callHistory()
    }

    private fun endGame(points: String) {
        // The stuck-timer is cancelled so it cannot fire after the deal has ended.
        countDownTimerArgineStuck?.cancel()
        countDownTimerArgineStuck = null
        mEndGame = true
        log("--------------------------------------------------------------------------------------------------\n\t\t\t\tEND GAME\n\t\t\tPoints : $points\n--------------------------------------------------------------------------------------------------\n")
        updateClaimBtn()

        binding.viewPanel.ktgameReportDeal.visibility = View.VISIBLE
        binding.viewPanel.ktgameReportDeal.setOnClickListener(this)
        // Stops further game-event processing once the deal is over; events are still polled at
        // the slow frequency below.
        mShouldProcess = false
        Log.d("XXX shouldProcess : ", "set to false end game")

        // The frequency is in seconds; multiplying by 1000 converts it, e.g. 5 becomes 5000.0 ms.
        scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventSlow * 1000)

        showAllHands(true)
        placeTrickCollectionHandImage(true)

        binding.ktgameEndTrickHand.visibility = View.VISIBLE

        // In portrait the panel would cover the revealed hands, so it is closed; in landscape or
        // with the fold open it stays.
        if (mIsPanelOpen && !isLandscapeOrFoldIsOpen()) {
            closePanel()
        }

    }

    /**
     * Cards are brought to front in list order so later cards overlap earlier ones; West is
     * reversed when North/South is inverted, and East is reversed only when it is not.
     */
    private fun resetAllCardZIndex() {
        for (c in binding.ktgameHandSouth.cardViewList) {
            c.bringToFront()
        }
        for (c in binding.ktgameHandNorth.cardViewList) {
            c.bringToFront()
        }
        if (mNorthSouthInverted) {
            for (c in binding.ktgameHandWest.cardViewList.asReversed()) {
                c.bringToFront()
            }
        } else {
            for (c in binding.ktgameHandWest.cardViewList) {
                c.bringToFront()
            }
        }
        if (!mNorthSouthInverted) {
            for (c in binding.ktgameHandEast.cardViewList.asReversed()) {
                c.bringToFront()
            }
        }
        // All four hands are re-laid out after the z-order change so positions match the new
        // stacking.
        binding.ktgameHandNorth.shapeCardsInTightList(mDeclarer, bottomBidY, true, false)
        binding.ktgameHandSouth.shapeCardsInTightList(mDeclarer, bottomBidY, true, false)
        binding.ktgameHandWest.shapeCardsInTightList(mDeclarer, bottomBidY, true, false)
        binding.ktgameHandEast.shapeCardsInTightList(mDeclarer, bottomBidY, true, false)
    }

    private fun closeGameActivity() {
        countDownTimerArgineStuck?.cancel()
        countDownTimerArgineStuck = null

        // Counts the deal just finished, hence the +1 on the played-deal count.
        sendDealPlayedEventToFacebook(mTableTournament.nbPlayedDeals + 1)

        // GESTION MODE PARTENAIRE
        if (mTableTournament.tournament.categoryID == 4L) {
            log("TRAINING PARTNER")
            val intent = Intent(intent)
            mTableTournament.currentDeal.contract = mContract
            mTableTournament.currentDeal.declarer = mDeclarer.toString()
            // Bids are joined with "-", e.g. keys 1C, P, 1H give "1C-P-1H"; the trailing separator
            // is removed, and an empty bid list stays "".
            var tmpBid = ""
            for (bv in mPlayedBids) {
                tmpBid = tmpBid + bv.bid.key + "-"
            }
            if (tmpBid.endsWith("-")) {
                tmpBid = tmpBid.substring(0, tmpBid.length - 1)
            }
            mTableTournament.currentDeal.bidList = tmpBid
            mTableTournament.currentDeal.tricksWinner = mTricksWinner
            intent.putExtra("contract", mContract)
            intent.putExtra("tableTournament", mTableTournament as Serializable)
            intent.putExtra("score", mScore)
            setResult(RESULT_OK, intent)
            finish()
            // Replay
        } else if (mIsReplay && mCategoryId != 43L) {
            log("IS REPLAY")
            val intent = Intent(intent)
            intent.putExtra("dealIDstr", mTableTournament.currentDeal.dealIDstr)
            intent.putExtra("categoryID", mTableTournament.tournament.categoryID)
            // Result codes 1986, 798 and 799 tell the calling screen which follow-up to show;
            // callers depend on these exact values.
            setResult(1986, intent)
            finish()
        } else if (mTableTournament.tournament.categoryID == 5L || mTableTournament.tournament.categoryID == 45L) {
            log("DUEL")

            finish()
        } else if (mTableTournament.tournament.categoryID == 9L) {
            val bundle = Bundle()
            bundle.putString("dealIDstr", mTableTournament.currentDeal.dealIDstr)
            bundle.putInt("countDeal", mTableTournament.tournament.countDeal)
            val intent = Intent()
            intent.putExtras(bundle)
            intent.putExtra("fragmentTab", SCREEN.COMMENT_VIEW.toString())
            setResult(798, intent)
            finish()
        } else if (mTableTournament.tournament.categoryID == 22L) {
            val bundle = Bundle()
            bundle.putString("dealIDstr", mTableTournament.currentDeal.dealIDstr)
            bundle.putInt("countDeal", mTableTournament.tournament.countDeal)
            bundle.putLong("categoryID", mTableTournament.tournament.categoryID)
            bundle.putInt("linStadeSelected", linStadeSelected)
            bundle.putInt("linChapterSelected", linChapterSelected)
            val intent = Intent()
            intent.putExtras(bundle)
            intent.putExtra("fragmentTab", SCREEN.COMMENT_VIEW.toString())
            intent.putExtra("dealIndex", getIntent().getIntExtra("dealIndex", 0))
            // From API 33 the typed getSerializableExtra overload is used; older versions fall
            // back to the deprecated cast form, giving null if the extra is not a LINdonne.
            val linDonne: LINdonne? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                getIntent().getSerializableExtra("linDonne", LINdonne::class.java)
            }else {
                @Suppress("DEPRECATION")
                getIntent().getSerializableExtra("linDonne") as? LINdonne
            }

            intent.putExtra("linDonne", linDonne as Serializable?)
            setResult(798, intent)
            finish()
        } else {
            // The local profile counter is bumped only when a profile is loaded.
            if (CurrentSession.getPlayerProfile() != null) {
                CurrentSession.getPlayerProfile()!!.nbDealPlayed++
            }
            if (CurrentSession.getPlayerInfo().isFakePseudo && mTableTournament.tournament.categoryID != 43L) {
                // Account completion popups are skipped for category 43; in every case the flow
                // ends in goToFinDeDonne, whichever button is pressed.
                displayChoosePseudoPopUp({ goToFinDeDonne() })
            } else if (mTableTournament.tournament.categoryID != 43L &&
                (CurrentSession.getPlayerInfo().isFakeEMail || CurrentSession.getPlayerInfo().isFakePassword)
            ) {
                displayChooseMailPopupIfNeeded(
                    { goToFinDeDonne() },
                    { goToFinDeDonne() })
            } else {

                goToFinDeDonne()
            }
        }
    }

    private fun goToFinDeDonne() {
        // Event polling is stopped before leaving so no callbacks reach a finishing activity.
        killGetEvents()
        log("GO TO fin de donne")
        try {
            if (!mIsFromResults) {
                log("IS FROM RESULTS FALSE")
                val intent = Intent()
                val bundle = Bundle()
                if (mTableTournament.tournament.categoryID == 41L) {
                    bundle.putString("fragmentTab", SCREEN.COMMENTED_DEAL_RESULT.toString())
                    bundle.putString("gameId", mTableTournament.gameIDstr)
                    bundle.putString("dealId", mTableTournament.currentDeal.dealIDstr)
                } else {
                    bundle.putString("fragmentTab", SCREEN.END_OF_DEAL.toString())
                }
                bundle.putString("dealIDstr", mTableTournament.currentDeal.dealIDstr)
                bundle.putLong("categoryID", mTableTournament.tournament.categoryID)
                bundle.putInt("resultType", mTableTournament.tournament.resultType)
                bundle.putBoolean(
                    "isFromArchives",
                    getIntent().getBooleanExtra("isFromArchives", true)
                )
                bundle.putSerializable("adInfo", mTableTournament.adInfo as Serializable?)
                intent.putExtras(bundle)
                setResult(798, intent)
            } else {
                log("IS FROM RESULTS TRUE")
                val intent = intent
                intent.putExtra("dealIDstr", mTableTournament.currentDeal.dealIDstr)
                setResult(799, intent)
            }
        } catch (e: Exception) {
            Log.e(TAG, "" + e.message)
        }

        finish()
    }


			
	
	private fun displayChooseMailPopupIfNeeded(onSuccessBehaviour: Runnable?, defaultBehaviour: Runnable?){
		val currentNbDone = CurrentSession.getPlayerProfile().nbDealPlayed
		val promptsFreq1 = CurrentSession.getContextInfo().promptCredentialsFrequency1
		val promptsFreq2 = CurrentSession.getContextInfo().promptCredentialsFrequency2
		// Prompts first at promptsFreq1 deals, then every promptsFreq2 deals after; with 5 and 10,
		// at 5, 15, 25. A promptsFreq2 of 0 makes the modulo throw.
		val shouldPrompt = currentNbDone > 0 && currentNbDone >= promptsFreq1 && ((currentNbDone - promptsFreq1) % promptsFreq2) ==0

		if(shouldPrompt){
			// With a placeholder e-mail the mail, opt-in and password prompts chain into each
			// other and then go to the deal's end, ignoring the given callbacks.
			if(CurrentSession.getPlayerInfo().isFakeEMail){
				displayChooseMailPopUp(
						Runnable { displayOptInPopUp (Runnable { displayChoosePasswordPopUpIfNeeded(Runnable { goToFinDeDonne() }, Runnable { goToFinDeDonne() }) }) },
						Runnable { goToFinDeDonne() })
			}else{
				displayChoosePasswordPopUpIfNeeded(onSuccessBehaviour, defaultBehaviour)
			}
		}else{
			defaultBehaviour?.run()
		}
	}

	private fun displayChoosePasswordPopUpIfNeeded(onSuccessBehaviour: Runnable?, defaultBehaviour: Runnable?){
		val isFakePwd = CurrentSession.getPlayerInfo().isFakePassword
		if(isFakePwd){
			displayChoosePasswordPopUp(onSuccessBehaviour, defaultBehaviour)
		}else{
			defaultBehaviour?.run()
		}
	}

	private fun displayChoosePseudoPopUp(afterPseudoChooseBehaviour : Runnable) {
		val fragment = ChoosePseudoDialogFragment.newInstance()
		fragment.setSuccessBehaviour(afterPseudoChooseBehaviour)
		// Not cancelable, so the pseudo must be chosen before the follow-up runs.
		fragment.isCancelable = false
		fragment.show(supportFragmentManager, "choose_pseudo")
	}



	// collect tricks


	private fun onEndTrick() {
		// Shows the hand to collect the trick; unless the delay is 0, the trick is then
		// collected automatically through endTrickAnimation() after the configured delay.

        var automaticCollectValue = 0L
        // The setting is stored in seconds as a float; 1.5 becomes a 1500 ms delay. Default is 1
        // second.
        try {
            automaticCollectValue = (sharedPreferences.getFloat("autoCollectTricks", 1.0f) * 1000).toLong()
        } catch (e: ClassCastException) {
            sharedPreferences.edit().putFloat("autoCollectTricks", 1f).apply()
            automaticCollectValue = 1000
        }


        // A 0 delay means manual collection only: the hand is shown and nothing is scheduled.
        if (automaticCollectValue == 0L){
            binding.ktgameEndTrickHand.visibility = View.VISIBLE
        }else{
            // Delays shorter than a second collect without showing the hand.
            if (automaticCollectValue >= 1000){
                binding.ktgameEndTrickHand.visibility = View.VISIBLE
            }
            handlerAutomaticCollect.postDelayed({
                // The binding is null once the view is torn down, so a pending collection does
                // nothing.
                _binding?.let {
					endTrickAnimation()
				}
            }, automaticCollectValue)
        }
	}

	private fun handleCenterCardsZIndex(v: CardView) {
		v.bringToFront()
	}

	private fun endTrick(winner: Char) {
		if (winner == 'N' || winner == 'S') {
			mTricksWinNS++
		} else if (winner == 'E' || winner == 'W') {
			mTricksWinEW++
		}
		updateScore()
	}

	private fun updateScore(claimSpread: Boolean = false, orientationChanged: Boolean = false) {

		if (mIsReviewMode && (mContract == "PA" || mContract.startsWith("X"))) {
			return
		}
		// The first contract character is the level digit; adding 6 gives the tricks the declarer
		// needs, e.g. "4S" needs 10. Passed ("PA") or unset ("X...") contracts are excluded above
		// only in review mode.
		val level = Integer.valueOf(mContract.substring(0, 1)) + 6
		var tricksWin: Pair<Int, Int> =
			if (mIsReviewMode) { // in review the trick counts are taken from tricksWinNS / tricksWinEO instead of being calculated
				Pair(tricksWinNS, tricksWinEO)
			}else{
				winCountForTeams()
			}


		// Positions are set in post{} because measuredWidth/measuredHeight are only valid after
		// layout; a null binding means the activity is gone when the runnable runs.
		if (binding.ktgameCenterBidsLeftScore.visibility != View.VISIBLE || orientationChanged) {
			binding.ktgameCenterBidsLeftScore.post {
				if (_binding == null) {
					return@post
				}
				binding.ktgameCenterBidsLeftScore.x = mTableCenterX + 10f
				binding.ktgameCenterBidsLeftScore.y =
					mTableCenterY + mTableCenterHeight - binding.ktgameCenterBidsLeftScore.measuredHeight
			}
			binding.ktgameCenterBidsRightScore.post {
				if (_binding == null) {
					return@post
				}
				binding.ktgameCenterBidsRightScore.x =
					mTableCenterX + mTableCenterWidth - binding.ktgameCenterBidsRightScore.measuredWidth - 10f
				binding.ktgameCenterBidsRightScore.y =
					mTableCenterY + mTableCenterHeight - binding.ktgameCenterBidsRightScore.measuredHeight
			}

			if (mIsReviewMode && mReviewStep == -1) {
				binding.ktgameCenterBidsLeftScore.visibility = View.INVISIBLE
				binding.ktgameCenterBidsRightScore.visibility = View.INVISIBLE
			} else {
				binding.ktgameCenterBidsLeftScore.visibility = View.VISIBLE
				binding.ktgameCenterBidsRightScore.visibility = View.VISIBLE
			}
		}
		// The declarer's side is always shown on the left with its target after the slash; the
		// defenders on the right with no target.
		if (mDeclarer == 'S' || mDeclarer == 'N') {
			// In the "ALONE" chapter only South's own tricks are counted and the right score is
			// hidden.
			if (isMiniBridge && mTableTournament.currentDeal.chapterType == "ALONE") {
				binding.ktgameCenterBidsLeftScore.text = getString(R.string.S) +":"+ winCountForSouth()
				binding.ktgameCenterBidsRightScore.invisible()
			} else if (isMiniBridge && (mTableTournament.currentDeal.chapterType == "PARTNER" || mTableTournament.currentDeal.chapterType == "RANDOM_PARTNER")) {
				binding.ktgameCenterBidsLeftScore.text = getString(R.string.NS) +":"+ tricksWin.first
				binding.ktgameCenterBidsRightScore.text = getString(R.string.EW) +":"+ tricksWin.second
			} else {
				binding.ktgameCenterBidsLeftScore.text = getString(R.string.NS) +":"+ tricksWin.first + "/" + level
				binding.ktgameCenterBidsRightScore.text = getString(R.string.EW) +":"+ tricksWin.second
			}
		} else {
			binding.ktgameCenterBidsLeftScore.text = getString(R.string.EW) +":"+ tricksWin.second + "/" + level
			binding.ktgameCenterBidsRightScore.text = getString(R.string.NS) +":"+ tricksWin.first
		}
		// On a claim or spread, all remaining tricks are credited to the claiming side before they
		// are played.
		if (claimSpread) {
			if (mClaimedSpreadPlayer == 'S' || mClaimedSpreadPlayer == 'N') {
				if (mDeclarer == 'S' || mDeclarer == 'N') {
					binding.ktgameCenterBidsLeftScore.text =
						getString(R.string.NS) +":"+ (tricksWin.first + numberOfRemainingTrick()) + "/" + level
					binding.ktgameCenterBidsRightScore.text = getString(R.string.EW) +":"+ tricksWin.second
				} else {
					binding.ktgameCenterBidsLeftScore.text = getString(R.string.EW) +":"+ tricksWin.second + "/" + level
					binding.ktgameCenterBidsRightScore.text =
						getString(R.string.NS) +":"+ (tricksWin.first + numberOfRemainingTrick())
				}
			} else if (mClaimedSpreadPlayer == 'W' || mClaimedSpreadPlayer == 'E') {
				if (mDeclarer == 'W' || mDeclarer == 'E') {
					binding.ktgameCenterBidsLeftScore.text =
						getString(R.string.EW) +":"+ (tricksWin.second + numberOfRemainingTrick()) + "/" + level
					binding.ktgameCenterBidsRightScore.text = getString(R.string.NS) +":"+ tricksWin.first
				} else {
					binding.ktgameCenterBidsLeftScore.text = getString(R.string.NS) +":"+ tricksWin.first + "/" + level
					binding.ktgameCenterBidsRightScore.text =
						getString(R.string.EW) +":"+ (tricksWin.second + numberOfRemainingTrick())
				}
			}
		}

		if (mResultWithdraw && mClaimedTrickNumber > -1) {
			if (mDeclarer == 'S' || mDeclarer == 'N') {
				binding.ktgameCenterBidsLeftScore.text =
					getString(R.string.NS) +":"+ (tricksWin.first + mClaimedTrickNumber) + "/" + level
			} else {
				binding.ktgameCenterBidsRightScore.text = getString(R.string.NS) +":"+ (tricksWin.first + mClaimedTrickNumber)
			}
			// Tricks left to the other side once the claim is counted, so both sides sum to 13;
			// e.g. NS 5 won + 4 claimed and EW 2 won leaves 2 for EW.
			val otherSideClaimedTrickNumber = 13 - (tricksWin.first + mClaimedTrickNumber + tricksWin.second)
			val otherSideTricksWin = tricksWin.second
			// Only shown when the claim does not already account for all 13 tricks; otherwise the
			// other side's score keeps its played count.
			if (tricksWin.first + mClaimedTrickNumber + otherSideTricksWin < 13) {
				if (mDeclarer == 'S' || mDeclarer == 'N') {
					binding.ktgameCenterBidsRightScore.text =
						getString(R.string.EW) +":"+ (tricksWin.second + otherSideClaimedTrickNumber)
				} else {
					binding.ktgameCenterBidsLeftScore.text =
						getString(R.string.EW) +":"+ (tricksWin.second + otherSideClaimedTrickNumber) + "/" + level
				}
			}
		}
		binding.ktgameCenterBidsRightScore.post {
			if (_binding == null) {
				return@post
			}
			binding.ktgameCenterBidsLeftScore.x = mTableCenterX + 10f
			binding.ktgameCenterBidsRightScore.x =
				mTableCenterX + mTableCenterWidth - binding.ktgameCenterBidsRightScore.measuredWidth - 10f
		}

		// Texts are built with ":" as a separator, then split onto two lines, team name above the
		// count.
		binding.ktgameCenterBidsLeftScore.text = binding.ktgameCenterBidsLeftScore.text.toString().replace(":", "\n")
		binding.ktgameCenterBidsRightScore.text = binding.ktgameCenterBidsRightScore.text.toString().replace(":", "\n")
	}


	private fun winCountForTeams(): Pair<Int, Int> {
		val tricks = numberOfTrickPlayed()
		var nsWins = 0
		var oeWins = 0
		for (i in 0 until tricks) {
			// Tricks are only scored once at least one full trick of four cards is in the list.
			if (mPlayedCardsList.size > 3) {
				val winner = winnerOfTrick(i)
				if (winner == Constants.EnumPlayer.ePlayerNorth || winner == Constants.EnumPlayer.ePlayerSouth) {
					nsWins += 1
				} else if (winner == Constants.EnumPlayer.ePlayerWest || winner == Constants.EnumPlayer.ePlayerEast) {
					oeWins += 1
				}
			}
		}
		return Pair(nsWins, oeWins)
	}

	private fun winCountForSouth(): Int {
		val tricks = numberOfTrickPlayed()
		var southWins = 0
		for (i in 0 until tricks) {
			if (mPlayedCardsList.size > 3) {
				val winner = winnerOfTrick(i)
				if (winner == Constants.EnumPlayer.ePlayerSouth) {
					southWins += 1
				}
			}
		}
		return southWins
	}


	private fun winnerOfTrick(trickNum: Int): Constants.EnumPlayer {
		val cardList = this.mPlayedCardsList
		var winner = Constants.EnumPlayer.ePlayerUndefined
		var highCardVal = -1

		// Indexes of the first and the last card of the trick
		val i = trickNum * 4
		// Index of the trick's fourth card: a trick occupies four consecutive entries of
		// mPlayedCardsList, so trick 2 spans indexes 8..11.
		val playerFirst = i + 3

		// The second contract character is the strain; "N" means no trump, where only cards of the
		// led suit can win.
		if (mContract.substring(1, 2).equals("N", ignoreCase = true)) {
			// NT
			val asked = cardList[i].color
			for (j in i..playerFirst) {
				val c = cardList[j]
				if (c.value.getValue() > highCardVal
					&& c.color == asked
				) {
					// This stores the ordinal while the comparison uses getValue(), so the two
					// scales must agree for later cards to be compared correctly.
					highCardVal = c.value.ordinal
					winner = c.player
				}
			}
		} else {
			// Suit
			val atout = mContract

			var trump = false
			val asked = cardList[i].color
			for (j in i..playerFirst) {
				val c = cardList[j]
				// Any trump beats every card of the led suit; after the first trump only higher
				// trumps take the lead.
				if (Card.isSameColorCardColorAndString(c.color, atout.substring(1, 2))) {
					if (!trump) {
						trump = true
						highCardVal = c.value.getValue()
						winner = c.player
					} else {
						if (c.value.getValue() > highCardVal) {
							highCardVal = c.value.getValue()
							winner = c.player
						}
					}
				} else {
					// A led-suit card can only win while no trump has been played to this trick.
					if (!trump && c.value.getValue() > highCardVal && c.color == asked) {
						highCardVal = c.value.getValue()
						winner = c.player
					}
				}
			}
		}
		Log.e("WINNER", winner.name)
		return winner
	}

	private fun numberOfTrickPlayed(): Int {
		// Integer division drops a partly played trick, so 7 cards count as 1 trick.
		return this.mPlayedCards.size / 4
	}

	private fun numberOfRemainingTrick(): Int {
		// Includes the trick in progress, since a partial trick is not counted as played.
		return 13 - numberOfTrickPlayed()
	}





    /**
     * Animate the end trick, including the winner
     */
    private fun endTrickAnimation() {
        playSound(R.raw.pli)

        binding.ktgameEndTrickHand.visibility = View.INVISIBLE

        // ------- calculate winner
        val destinationX: Float
        val destinationY: Float
        // The side of the declarer decides which score spot counts as "ours": a trick won by the
        // declaring pair goes to the left score and a trick won by the defenders goes to the
        // right, for both declarer sides.
        if (mDeclarer == 'S' || mDeclarer == 'N') {
            // declarer in North/South
            if (mCurrentTrickWinner == 'S' || mCurrentTrickWinner == 'N') {
                // winner is North / South
                if (isMiniBridge && mTableTournament.currentDeal.chapterType=="ALONE" && mCurrentTrickWinner=='N')
                {
                    // winner is North , hide the card to the top
                    destinationX = binding.ktgameCenterBidsLeftScore.x
                    destinationY = binding.ktgameCenterBidsLeftScore.y - mTableCenterHeight
                }
                else
                {
                    destinationX = binding.ktgameCenterBidsLeftScore.x
                    destinationY = binding.ktgameCenterBidsLeftScore.y
                }
            } else {
                // winner is East / West
                destinationX = binding.ktgameCenterBidsRightScore.x
                destinationY = binding.ktgameCenterBidsRightScore.y
            }
        } else {
            // declarer in East/West
            if (mCurrentTrickWinner == 'S' || mCurrentTrickWinner == 'N') {
                // winner is North / South
                destinationX = binding.ktgameCenterBidsRightScore.x
                destinationY = binding.ktgameCenterBidsRightScore.y
            } else {
                // winner is East / West
                destinationX = binding.ktgameCenterBidsLeftScore.x
                destinationY = binding.ktgameCenterBidsLeftScore.y
            }
        }

        // --- set animation on all moving cards (scale & move to winner)
        val animSet = AnimatorSet()

        // One AnimatorSet is shared by all the center cards, so every card moves to the same
        // winner score spot at the same time and all of them shrink to zero scale.
        for (card in mPlayedCardsCenter)
        {
            // Cancelling any running view animation first keeps it from fighting the
            // ObjectAnimators over x, y and scale.
            card.animate().cancel()

            // scale and move animation
            animSet.playTogether(
                ObjectAnimator.ofFloat(card, "x", destinationX),
                ObjectAnimator.ofFloat(card, "y", destinationY),
                ObjectAnimator.ofFloat(card, "scaleY", 0.0f),
                ObjectAnimator.ofFloat(card, "scaleX", 0.0f)
            )

            // Handle end of animation & hide cards
            animSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)

                    // hide cards in center of board
                    if (_binding != null) {
                        card.visibility = View.GONE
                    }
                }
            })
        }

        animSet.duration = animationDuration
        // This listener is added after the card listeners, so it runs after the cards are hidden;
        // mShouldProcess becomes true again only here, so the next turn end message waits until
        // the trick has left the table.
        animSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                // Set shouldProcess to true when animation is finished to process next turn end message
                if (_binding != null) {
                    // trigger new turn end
                    showLastTrickRightPanel()
                    mShouldProcess = true
                    Log.d("XXX shouldProcess : ", "set to true on trick animation end")
                }
            }
        })

        animSet.start()

        // The list is cleared right after start; the animators and listeners keep their own
        // references to the cards, so the next trick starts from an empty center list.
        mPlayedCardsCenter.clear()
    }

    /**
     * Display dialog at the end of bidding phase
     */
    private fun onBidsEnd(passe: Boolean) {
        if(isMiniBridge)
        {
            miniBridgeContractResponseView.hide()

            showHonorPoint(SitPositionOnScreen.BOTTOM,false)
            var delay : Long = 0

            // The contract dialog is delayed when someone else declared: 1000 ms when the partner
            // declared, 2000 ms when an opponent did, and no delay in replay or when the user is
            // declarer.
            if(mDeclarer != mMyPosition && !mIsReplay)
            {
                delay = if (mDeclarer == getMyPartner()) {
                    1000
                } else {
                    2000
                }
            }

            // The activity is kept in a local value so the delayed block can check its binding;
            // the block stops if the screen or its fragment manager has been destroyed during the
            // delay.
            val act = this
            handler.postDelayed({
                // the activity may have been destroyed during the delay
                if (act._binding == null || supportFragmentManager.isDestroyed) {
                    return@postDelayed
                }

                // Only the first two characters of the contract are passed to the dialog;
                // mContract must hold at least two characters, or substring throws.
                val contractStr = mContract.substring(0, 2)
                val dialog = MiniBridgeDialogFragment.newInstance("TYPE_CONTRACT_VALID",
                    contract = contractStr, declarerItsMe = mDeclarer == mMyPosition, declarerItsMyPartner = mDeclarer == getMyPartner())
                dialog.setListener(BidsEndDialogListener(act))
                dialog.show(act.supportFragmentManager, "MiniBridgeDialogFragment")
            }, delay)
        }
        else {
            val builder = AlertDialog.Builder(this@KTGameActivity)
            val inflater = this@KTGameActivity.layoutInflater
            val dialogLayout : View = inflater.inflate(R.layout.game_endbids, null, false)
            builder.setView(dialogLayout)
            builder.setCancelable(false)
            val dialog : AlertDialog = builder.create()
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(0))

            if (mIsReplay) {
                val restartButton = dialogLayout.findViewById<View>(R.id.game_endbids_restart)
                val leaveButton = dialogLayout.findViewById<View>(R.id.game_endbids_leave)
                restartButton.visibility = View.VISIBLE
                leaveButton.visibility = View.VISIBLE
                leaveButton.setOnClickListener { finish() }
                restartButton.setOnClickListener { onRestartClicked() }
            }

            // In a passed-out deal the play button is removed and the only way out is leaving,
            // which closes the game screen.
            if (passe) {
                dialogLayout.findViewById<View>(R.id.game_endbids_play).visibility = View.GONE
                val leaveButton = dialogLayout.findViewById<View>(R.id.game_endbids_leave)
                leaveButton.visibility = View.VISIBLE
                leaveButton.setOnClickListener { closeGameActivity() }
            } else {
                val playButton = dialogLayout.findViewById<View>(R.id.game_endbids_play)
                playButton.setOnClickListener {

                    // Card play starts here: the state is set to 2 before the hands are notified,
                    // so they see the new phase.
                    mGameState = 2
                    notifyHandViewsGameState()

                    // hide contract
                    binding.ktgameCenterBidsVulnerability.visibility = View.GONE
                    dialog.cancel()

                    // remove player board bids
                    removeBids()

                    // Turn end messages are blocked from the moment card play starts; the flag is
                    // set back to true when a trick animation ends.
                    mShouldProcess = false
                    Log.d("XXX shouldProcess : ", "set to false on bids end")
                    calculateCenterBidSize()

                    // display cards
                    binding.ktgameHandWest.setCardsVisibility(true)
                    binding.ktgameHandEast.setCardsVisibility(true)
                    binding.ktgameHandNorth.setCardsVisibility(true)
                    binding.ktgameHandSouth.setCardsVisibility(true)

                    // show claim
                    binding.viewPanel.ktgameClaim.visibility = View.VISIBLE
                }

                // Declarer
                val declarer = when (mDeclarer) {
                    'N' -> getString(R.string.North)
                    'S' -> getString(R.string.South)
                    'E' -> getString(R.string.East)
                    'W' -> getString(R.string.West)
                    else -> getString(R.string.South)
                }

                // show declarer
                val declarerText = dialogLayout.findViewById<TextView>(R.id.game_endbids_declarer)
                declarerText.text = getString(R.string.playedBy, declarer)
                declarerText.visibility = View.VISIBLE

                // show deal number
                val dealNumberText = dialogLayout.findViewById<TextView>(R.id.game_endbids_nbTournoi)
                val catID = mTableTournament.tournament.categoryID
                val builder = StringBuilder()
                // The deal counter "Deal i/n" is shown only for these tournament categories and
                // only when the tournament has more than one deal; otherwise the text is left
                // empty.
                if (catID == 6L || catID == 5L ||
                    catID == 8L ||  catID == 12L||
                    catID == 15L || FEDERATION.isFederationTournamentCategory(catID)) {
                    if (mTableTournament != null) {
                        if (mTableTournament.tournament.countDeal > 1) {
                            builder.append(getString(R.string.Deal)).append(" ")
                            val dealIndex: Int
                            // A current deal index of -1 or less means the tournament has none,
                            // and the index of the current deal is used instead.
                            if (mTableTournament.tournament.currentDealIndex > -1) {
                                dealIndex = mTableTournament.tournament.currentDealIndex
                            } else {
                                dealIndex = mTableTournament.currentDeal.index
                            }
                            builder.append(dealIndex).append("/").append(mTableTournament.tournament.countDeal)
                        }
                    }
                }
                dealNumberText.text = builder

                // show help about bid display invertion
                if (mNorthSouthInverted) {
                    dialogLayout.findViewById<View>(R.id.game_endbids_warning).visibility = View.VISIBLE
                }
            }

            // show contract
            val img = dialogLayout.findViewById<ImageView>(R.id.game_endbids_contract)
            img.setImageBitmap(CacheBids.loadBids(this@KTGameActivity, mContract))

            // The dialog can only be closed with its own buttons: back and outside touches are
            // ignored.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.show()
        }
    }

    /**
     * Remove all bids from the board
     */
    fun removeBids() {
        // Iteration runs from the highest index down so that removing a child does not shift the
        // indexes still to visit; the first pass asks for index childCount, one past the last
        // child, and only a BidView there is removed.
        for (i in binding.ktgameGameLayout.childCount downTo 0) {
            val child = binding.ktgameGameLayout.getChildAt(i)
            if (child is BidView) {
                binding.ktgameGameLayout.removeViewAt(i)
            }
        }
    }
    
    /**
     * Create the Reglette and set its listeners
     */
    private fun inflateReglette() {

        mReglette = RegletteView(this@KTGameActivity)
        mReglette.visibility = View.INVISIBLE

        binding.ktgameMainLayout.addView(mReglette)

        // reglette cancelled -> hide it, unzoom bid, redraw bids and restore blur
        mReglette.setOnCancelclickListener {
            mReglette.invisible()

            // unzoom bid
            unZoomBidAlertPass()

            // The zoomed bid is scaled back to normal size and both zoom references are cleared,
            // so the next tap starts a new zoom.
            mBidZoomed?.animate()?.scaleX(1.0f)?.scaleY(1.0f)
            mBidZoomed = null
            mFinalZoomBid = null

            // Bids are not redrawn in review mode, and the blur is restored only during bidding.
            if(!mIsReviewMode)
                drawBids()
            if (mGameState == 1) {
                handleBidsBlur()
            }
        }

        // Play chosen bid -> remove reglette, remove blur, play bid
        mReglette.setOnPlayBidClickListener( {  bidString ->
            mReglette.invisible()

            val bid = findBidView(bidString)
            if (bid != null) {
                // While mBlockBidPlay is true the chosen bid is not played, but the bids are still
                // redrawn and the zoom is reset.
                if(!mBlockBidPlay) {
                    // Only bids with a positive weight get the played flag and its animation.
                    if (bid.weight > 0) { // We show an animation on bid play only on new bids
                        bid.isPlayed = true
                    }
                    playBidView(bid, player = mMyPosition)
                }

                // redraw bids to remove blur
                drawBids()

                // reset variable for bid zoom
                mIsZoom = false
                mBidZoomed = null
                mFinalZoomBid = null
            }
        })

        // show tuto for reglette and confirm bid button
        mReglette.setOnTutoListener( { bidWidget ->
            if (!sharedPreferences.getBoolean("tutoGameConfirmBidAlreadyShown", false) && binding.ktgameTooltip.visibility == View.GONE) {
                showToolTip(R.string.tooltipConfirmBid, "tutoGameConfirmBidAlreadyShown", bidWidget.col, bidWidget.row, bidWidget.x, bidWidget.y)
            } else if (!sharedPreferences.getBoolean("tutoGameRegletteAlreadyShown", false) && binding.ktgameTooltip.visibility == View.GONE) {
                val x = mReglette.x
                // The reglette tip points two thirds of the way across the reglette; for example,
                // a reglette 600 pixels wide at x 100 gives a target x of 500.
                val xPlusSuccesion = x + mReglette.measuredWidth * 2 / 3
                val y = mReglette.y
                showToolTip(R.string.tooltipReglette, "tutoGameRegletteAlreadyShown", targetX = xPlusSuccesion, targetY = y)
            }
        })

        // init Reglette's parameters
        mReglette.initValues(mTableCenterX, mTableCenterY, mTableCenterWidth, mBidsSize, mBidsSizeZoom, mScreenWidth, mScreenHeight)
    }


    /**
     * Returns the view for a bid key or null. The first two characters identify the bid, and the
     * third, when present, is the seat that played it; a key with no third character is credited
     * to 'S'.
     */
    private fun findBidView(bid: String?, playedById: Int = View.NO_ID, shouldCreateView: Boolean = false): BidView? {
        // In mini bridge a key starting with "R" or "OP" gets a fresh detached view that is never
        // added to the layout or to mCenterBids, unless shouldCreateView is set. For "R" the seat
        // is read from index 3, not 2.
        if (isMiniBridge && bid != null && bid.startsWith("R") && !shouldCreateView) {
            val myBid = BidView(this)
            val tempMBBid = Bid("R")
            tempMBBid.key = bid
            tempMBBid.playedBy = if (bid.length > 3) bid[3] else 'S'
            myBid.bid = tempMBBid
            return myBid
        }
        if (isMiniBridge && bid != null && bid.startsWith("OP") && !shouldCreateView) {
            val myBid = BidView(this)
            val tempMBBid = Bid("OP")
            tempMBBid.key = bid
            tempMBBid.playedBy = if (bid.length > 2) bid[2] else 'S'
            myBid.bid = tempMBBid
            return myBid
        }
        // The first two characters are compared ignoring case, so a view is created only when no
        // centre bid shares that prefix. The new view is sized, added to the layout and remembered
        // in mCenterBids, so the next lookup for the same bid reuses it.
        if (isMiniBridge && bid != null && mCenterBids.none { it.bid.key.regionMatches(0, bid, 0, 2, true) }) {
            // MINI BRIDGE only :
            // the bid could already exist in center bids, a new view is only created when none matches.
            val bidView = BidView(this)
            bidView.bid = Bid(bid)
            bidView.updateImage(mBidsSize.toInt())
            bidView.setBidViewStartPosition(mTableCenterWidth, mTableCenterHeight)
            bidView.bid.playedBy = if (bid.length > 2) bid[2] else 'S'
            binding.ktgameGameLayout.addView(bidView)
            mCenterBids.add(bidView)
            return bidView
        }
        // If mCenterBids is empty this loop never runs and the method returns null, even when
        // shouldCreateView is set.
        for (bidView in mCenterBids) {
            if (shouldCreateView) {
                // With shouldCreateView, "PA" is looked up by view id among the played bids, not
                // by key. No match falls through to the prefix match below.
                if (bid!!.startsWith("PA")) {
                    for (bvw in mPlayedBids) {
                        if (bvw.id == playedById) {
                            return bvw
                        }
                    }
                } else if (bid.startsWith("X1") || bid.startsWith("X2")) {
                    // Newest played bids are searched first, so a later "X1"/"X2" updates the most
                    // recent bid sharing its first three characters. This needs bid to be at least
                    // three characters long.
                    for (bvw in mPlayedBids.reversed()) {
                        if (bvw.bid.key.startsWith(bid.substring(0, 3))) {
                            bvw.bid.key = bid
                            return bvw
                        }
                    }
                }
            }
            // With a null bid, toString() gives "null", and the view's key is left unchanged.
            if (bidView.bid.key.regionMatches(0, bid.toString(), 0, 2, true)) {
                if (bid != null) {
                    if (bid.startsWith("PA")) {
                        // A matched pass keeps only "PA" as its key, which drops the seat suffix
                        // from the shared centre view; any other bid keeps its full key.
                        bidView.bid.key = bid.substring(0, 2)
                        bidView.bid.playedBy = if (bid.length > 2) bid[2] else 'S'
                    } else {
                        bidView.bid.key = bid
                        bidView.bid.playedBy = if (bid.length > 2) bid[2] else 'S'
                    }
                }
                return bidView
            }
        }
        return null
    }

    /**
     * Same rules as findBidView for the side panel. "PA" is resolved by view id among mPlayedBids,
     * not mPlayedPanelBids. A non-pass bid needs at least one panel bid to exist before it can
     * match.
     */
    private fun findPanelBidView(bid: String?, playedById: Int = View.NO_ID): BidView? {
        for (bidView in mPlayedPanelBids) {
            if (bid == "PA") {
                for (bvw in mPlayedBids) {
                    if (bvw.id == playedById) {
                        return bvw
                    }
                }
            }
            if (bidView.bid.key.regionMatches(0, bid.toString(), 0, 2, true)) {
                bidView.bid.key = bid
                bidView.bid.playedBy = if (bid!!.length > 2) bid[2] else 'S'
                return bidView
            }
        }
        return null
    }

    private fun findCardView(card: String?): CardView? {
        if (card != null) {
            for ((key, value) in mAllCardViews) {
                // A card key of three characters or more is matched exactly on its first three.
                // Otherwise the first stored key starting with the given text wins, in insertion
                // order, because mAllCardViews is a LinkedHashMap.
                if (card.length > 2 && key == card.substring(0, 3)) {
                    return value
                }
                if (key.startsWith(card)) {
                    return value
                }
            }
        }
        return null
    }

    /**
     * Any parse failure, including an empty string or a value outside the Int range, counts as not
     * an integer.
     */
    private fun isInteger(bid: String): Boolean {
        try {
            bid.toInt()
        } catch (e: Exception) {
            return false
        }
        return true
    }

    private fun bidsShouldOverlap(): Boolean {
        // On tablets, bids overlap only in landscape or with the fold open. On phones they overlap
        // when the layout is under 670dp tall.
        return if (isTablette()) {
            isLandscapeOrFoldIsOpen()
        } else convertPxToDp(this, mScreenHeight.toFloat()) < 670
    }

    /**
     * Runs after layout so the measured sizes are available. The _binding check drops the work if
     * the views were released before the posted block ran.
     */
    internal fun calculateCenterBidSize(orientationChanged: Boolean = false) {
        binding.ktgameGameLayout.post {
            if (_binding == null) {
                return@post
            }
            // On a landscape tablet the right panel width is taken off the usable width, except in
            // a stage 1 mini bridge lesson.
            mScreenWidth = if (isTablette() && isLandscapeOrFoldIsOpen() &&
                ::mTableTournament.isInitialized && (mTableTournament.currentDeal == null ||
                    mTableTournament.currentDeal?.isMiniBridgeLesson == false ||
                    !MiniBridgeDealChapterTypeEnum.isStade1(mTableTournament.currentDeal.chapterType))) {
                (binding.ktgameGameLayout.measuredWidth - mRightPanelWidth).toInt()
            } else {
                binding.ktgameGameLayout.measuredWidth
            }
            mScreenHeight = binding.ktgameGameLayout.measuredHeight
            if (mGameState == GAME_STATE_WAITING_PLAYERS) {
                handleCenterLayoutEmpty()
                if (orientationChanged) {
                    placeAvatarViews()
                }
            } else if (mGameState == 0) {
                setGameState(orientationChanged)
                handleCenterLayoutWithDeclarer()
                placeContractImage()
                updateScore()
                createCardinalTextAndVulnerability()
            } else if (mGameState == 1) {
                mBidsOverlap = bidsShouldOverlap()
                // The first pass gives a square bounded by the height: the height is half the
                // layout on a tablet and 60% on a phone, and the width is two thirds of the
                // screen, clamped to that height. For example, a 1000-pixel-tall phone gives a
                // height of 600, so a 1080-pixel width gives min(720, 600) = 600. These values
                // only feed defineBidsSize and the vertical position; the box is then resized from
                // mBidsSize.
                mTableCenterHeight = if (isTablette()) binding.ktgameGameLayout.measuredHeight * 1 / 2.0f else binding.ktgameGameLayout.measuredHeight * 0.6f
                mTableCenterWidth = mScreenWidth * HORIZONTAL_BIDS_SPACE
                if (mTableCenterWidth > mTableCenterHeight) {
                    mTableCenterWidth = mTableCenterHeight
                }
                mBidsSize = defineBidsSize()
                mTableCenterX = (mScreenWidth - mTableCenterWidth) / 2f
                mTableCenterY = if (isTablette()) {
                    if(isLandscapeOrFoldIsOpen()){
                        mBidsSize * 1.2f
                    } else resources.getDimension(R.dimen.dp116)
                } else {
                    (mScreenHeight - mTableCenterHeight) / 3f
                }
                // Final box: nine bid heights tall, or one plus nine times two thirds when
                // overlapping. For mBidsSize = 60 that is 540 without overlap, 60 + 360 = 420 with
                // it, and 342 wide.
                mTableCenterHeight = if (mBidsOverlap) mBidsSize + 9 * mBidsSize * HORIZONTAL_BIDS_SPACE else 9 * mBidsSize
                mTableCenterWidth = mBidsSize * 5.7f
                mTableCenterX = (mScreenWidth - mTableCenterWidth) / 2f
                createCardinalTextAndVulnerability()
                if (!isTablette()) {
                    mBidsSizeZoom = mBidsSize * 1.5f
                    // Five zoomed bids share the width with six equal gaps. For example, a
                    // 1080-pixel screen with a zoomed size of 90 leaves (1080 - 450) / 6 = 105 per
                    // gap.
                    mHorizontalSpaceZoom = (mScreenWidth - 5 * mBidsSizeZoom) / 6
                } else {
                    mBidsSizeZoom = mBidsSize * 1.2f
                }
                var params = binding.ktgameCenterBidsLayout.layoutParams
                params.height = mTableCenterHeight.toInt()
                params.width = mTableCenterWidth.toInt()
                binding.ktgameCenterBidsLayout.layoutParams = params
                binding.ktgameCenterBidsLayout.x = mTableCenterX
                binding.ktgameCenterBidsLayout.y = mTableCenterY
                binding.ktgameCenterBidsLayout.visibility = View.VISIBLE
                updatePanel()
                if (orientationChanged) {
                    updateBidsSize()
                    placePlayedBids('N')
                    placePlayedBids('E')
                    placePlayedBids('W')
                    placePlayedBids('S')
                    mCurrentPlayer?.let {
                        setCurrentPlayer(it)
                    }
                    if (isMiniBridge) {
                        miniBridgeContractResponseView.orientationChanged()
                    }
                } else {
                    // A non-null status other than IN_PROGRESS shows the status view instead of
                    // creating bids.
                    if (mTableTournament.status != TableStatus.IN_PROGRESS && mTableTournament.status != null) {
                        binding.ktgameTournamentStatus.apply {
                            // processing is allowed again 5 seconds later
                            if (mTableTournament.currentDeal.index > 1 && mTableTournament.status != TableStatus.WAITING_ROTATION) {
                                this@KTGameActivity.handler.postDelayed({
                                    mShouldProcess = true
                                    Log.d("shouldProcess : ", "set to true in calculateCenterBidSize()")
                                }, 5000)
                            }
                            initView(mTableTournament, mMyPosition, this@KTGameActivity)
                            show()
                        }
                    } else {
                        createBids()
                    }
                }
                drawBids()
                setGameState(orientationChanged)
                initPanelBids()
                // keep the name layouts above the other views
                binding.ktgameMultiNameBottom.bringToFront()
                binding.ktgameMultiNameLeft.bringToFront()
                binding.ktgameMultiNameTop.bringToFront()
                binding.ktgameMultiNameRight.bringToFront()
                handleAvatarClick()
            } else {
                setGameState(orientationChanged)
                mShouldProcess = true
                Log.d("XXX shouldProcess : ", "set to true calculateCenterBidSize")
                handleCenterLayoutWithDeclarer()
                placeAvatarViews()
                handleAvatarClick()
                showLastTrickRightPanel()
                showPartnerCards()
                mCurrentPlayer?.let {
                    if (orientationChanged) {
                        setCurrentPlayer(it)
                    }
                }
                // Posted a second time so the placements read the centre layout's updated position
                // and size.
                binding.ktgameCenterBidsLayout.post {
                    if (_binding == null) {
                        return@post
                    }
                    placeCardToPlay()
                    // For mini bridge and mini bridge lessons, the contract image depends on the
                    // table's showContract flag. Otherwise it is always shown.
                    val showContract = if (mTableTournament.currentDeal?.isMiniBridgeLesson == true || isMiniBridge) {
                        mTableTournament.table.showContract
                    } else true
                    if (showContract) {
                        placeContractImage()
                    }
                    updateScore(orientationChanged = orientationChanged)
                    createCardinalTextAndVulnerability()
                    placeTrickCollectionHandImage()
                    getHandWithSitPosition(SitPositionOnScreen.BOTTOM).shapeCards(mDeclarer, bottomBidY)
                }
            }
        }
    }

    private fun showPartnerCards() {
        if (getDummyPlayer(mDeclarer) == mMyPosition) {
            val myHand = getHandWithPlayer(mDeclarer)
            myHand.setFront()
        }
    }

    /**
     * With centerHand the image is centred in the table box. Otherwise it sits at the box's top
     * right corner. This uses measured sizes, so it must run after layout.
     */
    private fun placeTrickCollectionHandImage(centerHand: Boolean = false) {
        if (centerHand) {
            binding.ktgameEndTrickHand.x = mTableCenterX + mTableCenterWidth / 2 - binding.ktgameEndTrickHand.measuredWidth/2
            binding.ktgameEndTrickHand.y = mTableCenterY + mTableCenterHeight / 2 - binding.ktgameEndTrickHand.measuredHeight/2
        } else {
            binding.ktgameEndTrickHand.x = mTableCenterX + mTableCenterWidth - binding.ktgameEndTrickHand.measuredWidth
            binding.ktgameEndTrickHand.y = mTableCenterY
        }
    }


    //***************************************************************
    // Init
    //***************************************************************
    private fun convertPxToDp(context: Context, px: Float): Float {
        // Converts pixels to dp by dividing by the display density. Example: 300 px at density 2.0
        // gives 150 dp.
        return px / context.resources.displayMetrics.density
    }

    private fun defineSmallerBidsSize(): Float {
        // Only multiplayer on a tablet uses the fixed dp44 size; every other case reuses
        // mBidsSize.
        return if (isTablette()) {
            if (mIsMultiplayer) {
                resources.getDimension(R.dimen.dp44)
            } else {
                mBidsSize
            }
        } else {
            mBidsSize
        }
    }

    private fun defineBidsSize(): Float {
        // The centre width is computed only once, while it is still 0; later calls reuse the
        // stored value even if the screen size changes.
        if (mTableCenterWidth == 0f) {
            val bidsLayoutMaxHeight = if (isTablette()) {
                binding.ktgameGameLayout.measuredHeight * 1 / 2f
            } else {
                binding.ktgameGameLayout.measuredHeight * 0.6f
            }
            // Two thirds of the screen width, capped by the layout height (half of it on tablets,
            // 60% on phones) so the square box fits vertically. Example: width 900 and layout
            // height 1200 on a phone give min(600, 720) = 600.
            mTableCenterWidth = mScreenWidth * (2 / 3f)
            mTableCenterWidth = if (mTableCenterWidth > bidsLayoutMaxHeight) {
                bidsLayoutMaxHeight
            } else {
                mTableCenterWidth
            }
        }
        // Bid size is a fraction of the centre width. Example: a 600 px width on a phone gives 600
        // / 5.7 ≈ 105 px per bid.
        return if (isTablette()) {
            if (isLandscapeOrFoldIsOpen()) {
                mTableCenterWidth / 6.5f
            } else {
                mTableCenterWidth / 7.5f
            }
        } else {
            mTableCenterWidth / 5.7f
        }
    }


    //******************************************************************
    // Placing views
    //******************************************************************

    private fun placeCardToPlay() {
        // Index where the current trick starts: cards before it belong to finished tricks.
        // Example: 10 played cards give 10 % 4 = 2, so the last 2 cards are on the table and the
        // first 8 are hidden.
        val nbCardsPlayedInCurrentTrick = mPlayedCards.size % 4
        var i = 0
        for (cardToPlay in mPlayedCards) {
            // True only for the last nbCardsPlayedInCurrentTrick entries of mPlayedCards; with a
            // multiple of 4 played cards no card counts as current.
            val isCurrentTrickCard = (i >= mPlayedCards.size - nbCardsPlayedInCurrentTrick)
            i++
            if (isCurrentTrickCard) {
                mAllCardViews[cardToPlay]?.let { cardView ->
                    binding.ktgameHandEast.post {
                        if (_binding != null) {
                            // Looks the view up again by raw value inside the runnable instead of
                            // reusing the captured cardView.
                            val east = this.findCardView(cardView.card.rawValue)
                            if (east != null) {
                                east.visibility = View.VISIBLE
                                playCardView(east, fromPlaceCard = true)
                            }
                        }
                    }
                }
            } else {
                mAllCardViews[cardToPlay]?.let { cardView ->
                    cardView.card.isPlayed = true
                    cardView.visibility = View.INVISIBLE
                    if (!Card.isAlreadyAdded(mPlayedCardsList, cardView.card.rawValue)) {
                        mPlayedCardsList.add(cardView.card)
                    }
                }
            }
        }
    }

    private fun handleCenterLayoutWithDeclarer() {
        // Stays true only when no tournament is loaded yet, or when the current deal is a
        // mini-bridge lesson at stage 1. A loaded tournament with a null deal leaves it false.
        var handWithoutCenterBoxAnchoredInCenter = true
        if (this::mTableTournament.isInitialized) {
            handWithoutCenterBoxAnchoredInCenter = false
            mTableTournament.currentDeal?.let {
                handWithoutCenterBoxAnchoredInCenter =
                    it.isMiniBridgeLesson && MiniBridgeDealChapterTypeEnum.isStade1(it.chapterType)
            }
        }
        if (isTablette()) {
            // The centre box is square, and its side is a share of the screen width. Landscape
            // tablets use a narrower box (0.21) when the hand sits in the centre without a box.
            mTableCenterWidth =
                mScreenWidth.toFloat() * if (handWithoutCenterBoxAnchoredInCenter && isLandscapeOrFoldIsOpen()) {
                    0.21f
                } else if (isLandscapeOrFoldIsOpen()) {
                    0.3f
                } else {
                    0.38f
                }
        } else {
            mTableCenterWidth = mScreenWidth.toFloat() * 0.55f
        }
        mTableCenterHeight = mTableCenterWidth
        // Centres the square vertically, since its height equals its width.
        mTableCenterY = (mScreenHeight - mTableCenterWidth) / 2
        if (!mIsReviewMode) {
            // Outside review mode the box is shifted toward the declarer's side in portrait: 50 px
            // from the left edge for West, or 50 px from the right edge for East. Mini-bridge
            // lessons and all other cases stay horizontally centred.
            mTableCenterX = if (this::mTableTournament.isInitialized && mTableTournament.currentDeal?.isMiniBridgeLesson == true) {
                (mScreenWidth - mTableCenterWidth) / 2
            } else {
                // Declarer position on the table, not on the server
                when (switchCurrentPlayerServer2CurrentPlayerTable(mDeclarer)) {
                    'W' -> {
                        if (isLandscapeOrFoldIsOpen()) {
                            (mScreenWidth - mTableCenterWidth) / 2
                        } else {
                            50f
                        }
                    }
                    'E' -> {
                        if (isLandscapeOrFoldIsOpen()) {
                            (mScreenWidth - mTableCenterWidth) / 2
                        } else {
                            mScreenWidth - mTableCenterWidth - 50
                        }
                    }
                    else -> (mScreenWidth - mTableCenterWidth) / 2
                }
            }
        } else {
            mTableCenterX = (mScreenWidth - mTableCenterWidth) / 2
        }
        val centerLayoutParams: ViewGroup.LayoutParams = binding.ktgameCenterBidsLayout.layoutParams
        centerLayoutParams.height = mTableCenterWidth.toInt()
        centerLayoutParams.width = mTableCenterWidth.toInt()
        binding.ktgameCenterBidsLayout.layoutParams = centerLayoutParams
        binding.ktgameCenterBidsLayout.x = mTableCenterX
        binding.ktgameCenterBidsLayout.y = mTableCenterY
        binding.ktgameCenterBidsLayout.visibility = View.VISIBLE
        // updatePanel runs after the centre geometry is set, since it may rely on these
        // coordinates.
        updatePanel()

        if (mIsReviewMode) {
            binding.ktgameReviewNext.x =
                (mScreenWidth - binding.ktgameReviewNext.measuredWidth - resources.getDimensionPixelOffset(R.dimen.dp5)).toFloat()
            binding.ktgameReviewBidsLayout.x = (mScreenWidth - binding.ktgameReviewBidsLayout.measuredWidth) / 2f

            binding.ktgameBtnShowAllTricks.x =
                (mScreenWidth - binding.ktgameBtnShowAllTricks.measuredWidth) / 2f
            binding.ktgameBtnShowAllTricks.y =
                mTableCenterY - binding.ktgameBtnShowAllTricks.measuredHeight * 1.5f
            binding.ktgameBtnShowAllTricks.width = mTableCenterWidth.toInt()
            binding.ktgameBtnShowAllTricks.visibility = View.VISIBLE
            binding.ktgameBtnShowAllTricks.invalidate()

            binding.ktgameCenterbidsPlayeretconvention.x =
                (mScreenWidth - binding.ktgameCenterbidsPlayeretconvention.measuredWidth) / 2f
            binding.ktgameCenterbidsPlayeretconvention.y =
                (mTableCenterY + mTableCenterHeight) + binding.ktgameCenterbidsPlayeretconvention.measuredHeight / 2
            binding.ktgameCenterbidsPlayeretconvention.width = mTableCenterWidth.toInt()
            binding.ktgameCenterbidsPlayeretconvention.visibility = View.VISIBLE
            binding.ktgameCenterbidsPlayeretconvention.invalidate()
            if (mIsMultiplayer) {
                binding.ktgameCenterbidsPlayeretconvention.hide()
            }

            // A non-negative review step means review is in progress. Calling back and then next
            // re-renders the same step without moving away from it.
            if (mReviewStep >= 0) {
                binding.ktgameCenterBidsLayout.show()
                onReviewBackClicked()
                onReviewNextClicked()
            } else {
                binding.ktgameCenterBidsLayout.hide()
            }
        } else {
            // Show chalkboard
            binding.ktgameCenterBidsLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Same sizing as the portrait, non-lesson case, but always horizontally centred and with no
     * review handling.
     */
    private fun handleCenterLayoutEmpty() {
        if (isTablette()) {
            mTableCenterWidth = mScreenWidth.toFloat() * 0.38f
        } else {
            mTableCenterWidth = mScreenWidth * 0.55f
        }
        mTableCenterHeight = mTableCenterWidth
        mTableCenterY = (mScreenHeight - mTableCenterWidth) / 2

        mTableCenterX = (mScreenWidth - mTableCenterWidth) / 2
        val centerLayoutParams: ViewGroup.LayoutParams = binding.ktgameCenterBidsLayout.layoutParams
        centerLayoutParams.height = mTableCenterWidth.toInt()
        centerLayoutParams.width = mTableCenterWidth.toInt()
        binding.ktgameCenterBidsLayout.layoutParams = centerLayoutParams
        binding.ktgameCenterBidsLayout.x = mTableCenterX
        binding.ktgameCenterBidsLayout.y = mTableCenterY
        binding.ktgameCenterBidsLayout.visibility = View.VISIBLE
        updatePanel()
    }

    private fun placeContractImage() {
        // Place contract image
        val contractView = switchCurrentPlayerServer2CurrentPlayerAvatar(mDeclarer).second
        contractView.setBid(Bid(mContract))
        contractView.setContractVisibility(View.VISIBLE)

        val dummyPosition = getDummyPlayer(mDeclarer)
        // The dummy is the declarer's partner; its avatar is marked with the dummy colour.
        switchCurrentPlayerServer2CurrentPlayerAvatar(dummyPosition).second.setDummyColor()

    }

    //*********************************************************************************************
    //*********************************************************************************************
    // Game info => Center display
    //*********************************************************************************************

    private fun createCardinalTextAndVulnerability() {
        if (this::mTableTournament.isInitialized) {
            val tableTournament1 = mTableTournament
            tableTournament1.currentDeal?.let { currentDeal ->
                // Define avatar dealer
                switchCurrentPlayerServer2CurrentPlayerAvatar(currentDeal.dealer[0]).second.setDealer()
                // Define vulnerability color
                val vulnerability: Char = currentDeal.vulnerability[0]
                if (tableTournament1.videoChatEnabled) {
                    if (isTablette()) {
                        binding.ktgameAgoraBottom.setVulnerabilityColor(vulnerability)
                        binding.ktgameAgoraLeft.setVulnerabilityColor(vulnerability)
                        binding.ktgameAgoraTop.setVulnerabilityColor(vulnerability)
                        binding.ktgameAgoraRight.setVulnerabilityColor(vulnerability)
                    } else {
                        binding.viewPanelVideo.videoPanel1?.setVulnerabilityColor(vulnerability)
                        binding.viewPanelVideo.videoPanel2?.setVulnerabilityColor(vulnerability)
                        binding.viewPanelVideo.videoPanel3?.setVulnerabilityColor(vulnerability)
                        binding.viewPanelVideo.videoPanel4?.setVulnerabilityColor(vulnerability)
                    }
                }
                // In mini-bridge the name tags receive 'M' instead of the deal's vulnerability.
                binding.ktgameMultiNameLeft.setVulnerabilityColor(if (isMiniBridge) 'M' else vulnerability)
                binding.ktgameMultiNameTop.setVulnerabilityColor(if (isMiniBridge) 'M' else vulnerability)
                binding.ktgameMultiNameRight.setVulnerabilityColor(if (isMiniBridge) 'M' else vulnerability)
                binding.ktgameMultiNameBottom.setVulnerabilityColor(if (isMiniBridge) 'M' else vulnerability)
            }
        }
        placeAvatarViews()

        // Both branches give the same label, and neither label is used later in this method.
        val myTeamLabel = if (mGameState == 1) {
            getString(R.string.South)
        } else {
            getString(R.string.South)
        }
        val otherTeamLabel = if (mGameState == 1) {
            getString(R.string.HCP)
        } else {
            ""
        }
        // The vulnerability and HCP labels show only in game state 1 outside mini-bridge;
        // otherwise both are removed from the layout.
        if (mGameState == 1 && !isMiniBridge) {
            placeVulnerability()
        } else {
            binding.ktgameCenterBidsVulnerability.visibility = View.GONE
            binding.ktgameCenterBidsPhLabel.visibility = View.GONE
        }
    }

    private fun placeVulnerability() {
        if (this::mTableTournament.isInitialized) {
            val tableTournament1 = mTableTournament
            tableTournament1.currentDeal?.let { currentDeal ->
                val vulnerabilityText = StringBuilder()
                vulnerabilityText
                    .append(getString(R.string.Vulnerability_))
                    .append(" ")
                currentDeal.vulnerability?.let { vulnerability ->
                    vulnerabilityText.append(
                        Utils.formatVulnerabilityStr(
                            this,
                            vulnerability[0]
                        )
                    )
                }
                binding.ktgameCenterBidsVulnerability.text = vulnerabilityText
                binding.ktgameCenterBidsPhLabel.text =
                    String.format("%d %s", mHonorPoint, getString(R.string.HCP))
                if (mIsMultiplayer) {
                    // In multiplayer the HCP label is shown only while the table is IN_PROGRESS.
                    // Otherwise its earlier visibility is left unchanged.
                    if (tableTournament1.status == TableStatus.IN_PROGRESS) {
                        binding.ktgameCenterBidsPhLabel.visibility = View.VISIBLE
                    }
                } else {
                    binding.ktgameCenterBidsPhLabel.visibility = View.VISIBLE
                }
                // Positioning waits for a post so the measured widths of both labels are known.
                binding.ktgameCenterBidsVulnerability.post {
                    if (_binding != null) {
                        val interval: Int =
                            resources.getDimensionPixelOffset(
                                R.dimen.dp10
                            )
                        val linearWith: Int =
                            binding.ktgameCenterBidsVulnerability.measuredWidth + binding.ktgameCenterBidsPhLabel.measuredWidth + interval
                        // Centres the vulnerability and HCP labels as one row inside the centre
                        // box. Example: a 600 px box at x 100 with a 300 px total row width gives
                        // a left edge of (600 - 300) / 2 + 100 = 250.
                        val leftMargin: Float = (mTableCenterWidth - linearWith) / 2f + mTableCenterX

                        binding.ktgameCenterBidsVulnerability.x = leftMargin
                        // Places the row 1.6 label heights above the bottom of the centre box.
                        binding.ktgameCenterBidsVulnerability.y =
                            mTableCenterY + mTableCenterHeight - binding.ktgameCenterBidsVulnerability.measuredHeight * 1.6f

                        binding.ktgameCenterBidsPhLabel.post {
                            if (_binding != null) {
                                // The HCP label follows the vulnerability label after a dp10 gap.
                                // It uses the vulnerability label's height, so both labels share
                                // the same baseline y.
                                binding.ktgameCenterBidsPhLabel.x = leftMargin + binding.ktgameCenterBidsVulnerability.measuredWidth + interval
                                binding.ktgameCenterBidsPhLabel.y =
                                    mTableCenterY + mTableCenterHeight - binding.ktgameCenterBidsVulnerability.measuredHeight * 1.6f
                            }
                        }
                    }
                }
            }
        }
    }
    //*********************************************************************************************
    //*********************************************************************************************
    // Multi table MANAGEMENT
    //*********************************************************************************************

    /**
     * For multiplayer game : get my partner
     *
     * @return (GamePlayer) myPartner
     */
    val myPartnerGamePlayer
        get() = when (mMyPosition) {
            'N' -> mTableTournament.table.playerSouth
            'E' -> mTableTournament.table.playerWest
            'W' -> mTableTournament.table.playerEast
            else -> mTableTournament.table.playerNorth
        }

    /**
     * Any char other than 'N', 'E' or 'W' falls through to South, including the default 'X' of
     * mMyPosition.
     */
    fun getGamePlayer(player: Char): GamePlayer {
        return when (player) {
            'N' -> mTableTournament.table.playerNorth
            'E' -> mTableTournament.table.playerEast
            'W' -> mTableTournament.table.playerWest
            else -> mTableTournament.table.playerSouth
        }
    }

    /**
     * Resizes every centre bid. Unplayed "PA" and "OP" bids keep the full size and are drawn with
     * the extra flag. Other unplayed bids get the full size. Played bids shrink to
     * defineSmallerBidsSize(), except keys starting with "R", which only get pointH set.
     */
    private fun updateBidsSize() {
        for (i in mCenterBids.indices) {
            val v = mCenterBids[i]
            if (v.bid.key.startsWith("PA") && !v.isPlayed) {
                v.updateImage(mBidsSize.toInt(), true, isMiniBridge)
            } else if (v.bid.key.startsWith("OP") && !v.isPlayed) {
                v.updateImage(mBidsSize.toInt(), true, isMiniBridge)
            } else {
                if (!v.isPlayed) {
                    v.updateImage(mBidsSize.toInt())
                } else {
                    if (v.bid.key.startsWith("R")) {
                        v.setPointH(defineSmallerBidsSize().toInt())
                    } else {
                        v.updateImage(defineSmallerBidsSize().toInt())
                    }
                }
            }
        }
    }

    // the X and XX as well might be created
    private fun createBids(ignoreIsMinibridge: Boolean = false, forceCreate: Boolean = false, withoutX1X2: Boolean = false) {
        // Stored before the size guard, so this value changes even when no views are built.
        this.ignoreIsMinibridge = ignoreIsMinibridge
        // The views are built only once, while the list is empty. forceCreate builds again without
        // clearing mCenterBids or the layout first.
        if (mCenterBids.size <= 0 || forceCreate) {
            // In mini-bridge only two views exist: "OP" at index 0 and "PA" at index 1. drawBids
            // places them by these indices.
            if (isMiniBridge && !ignoreIsMinibridge) {
                val op = BidView(this)
                op.row = 0
                op.bid = Bid("OP")
                op.updateImage(mBidsSize.toInt(), true, true)
                op.setBidViewStartPosition(mTableCenterWidth, mTableCenterHeight)
                binding.ktgameGameLayout.addView(op)
                mCenterBids.add(op)

                val pa = BidView(this)
                pa.row = 1
                pa.bid = Bid("PA")
                pa.updateImage(mBidsSize.toInt(), true, true)
                pa.setBidViewStartPosition(mTableCenterWidth, mTableCenterHeight)
                binding.ktgameGameLayout.addView(pa)
                mCenterBids.add(pa)
            } else {

                // Positions 0..34 form a 5 x 7 grid, and the list index equals the position.
                // drawBids recomputes row and col from the index alone, so this order must not
                // change.
                for (i in 0 until 35) {
                    val bid = Bid(Utils.getBidStringFromPosition(i))
                    val bv = BidView(this)
                    var valh = 0
                    // valh is i / 7 + 1. For example, i = 9 gives valh 2, row 2, col 3 and weight
                    // 2 + 2 * 5 = 12.
                    when (i / 7) {
                        0 -> valh = 1
                        1 -> valh = 2
                        2 -> valh = 3
                        3 -> valh = 4
                        4 -> valh = 5
                    }
                    bv.weight = valh + i % 7 * 5
                    bv.col = 4 - (i / 7)
                    bv.row = i % 7
                    bv.bid = bid
                    bv.updateImage(mBidsSize.toInt())
                    bv.setBidViewStartPosition(mTableCenterWidth, mTableCenterHeight)
                    binding.ktgameGameLayout.addView(bv)
                    // Inserted at index i, which equals the current size on a fresh list, so the
                    // order is kept.
                    mCenterBids.add(i, bv)
                    bv.setOnClickListener(this)
                }
                val bv = BidView(this)
                bv.row = 7
                bv.bid = Bid("PA")
                bv.updateImage(mBidsSize.toInt(), true)
                bv.setBidViewStartPosition(mTableCenterWidth, mTableCenterHeight)
                binding.ktgameGameLayout.addView(bv)
                // Index 35 is always the "PA" view in the full layout. drawBids and the zoom code
                // handle it by that index.
                mCenterBids.add(35, bv)

                // The views from positions 35 and 36 go to list indices 36 and 37. drawBids and
                // isX1X2Enable() read those indices whenever the game is not mini-bridge.
                if (!withoutX1X2) {
                    val bidX = Bid(Utils.getBidStringFromPosition(35))
                    val bidXX = Bid(Utils.getBidStringFromPosition(36))

                    val xBid = BidView(this)
                    xBid.row = 7
                    xBid.col = 3
                    xBid.bid = bidX
                    xBid.updateImage(mBidsSize.toInt())
                    xBid.setBidViewStartPosition(mTableCenterWidth, mTableCenterHeight)
                    binding.ktgameGameLayout.addView(xBid)
                    mCenterBids.add(xBid)

                    val xxBid = BidView(this)
                    xxBid.row = 7
                    xxBid.col = 4
                    xxBid.bid = bidXX
                    xxBid.updateImage(mBidsSize.toInt())
                    xxBid.setBidViewStartPosition(mTableCenterWidth, mTableCenterHeight)
                    binding.ktgameGameLayout.addView(xxBid)
                    mCenterBids.add(xxBid)
                    // Processing is re-enabled only once the full set of views, including the two
                    // extra ones, exists.
                    mShouldProcess = true
                }
            }
            Log.d("XXX shouldProcess : ","set to true in createBids")
        }
    }
    private fun drawBids(zoom: Boolean = false, withAnimation: Boolean = true) {
        if (zoom) {

            // Zoom: the small bid layout is scaled up and then hidden, and the individual bid
            // views move into a larger grid.
            binding.ktgameCenterBidsVulnerability.visibility = View.INVISIBLE

            multiplayerZoomBid()

            val handViewController = getHandWithPlayer(mMyPosition)

            // create animations
            binding.ktgameCenterBidsPh.y = 8 * mBidsSizeZoom

            handViewController.shapeCardsInList(binding.ktgameCenterBidsPh.y, binding.ktgameCenterBidsPh.measuredHeight)

            val tmpAnimation = binding.ktgameCenterBidsLayout.animate()
            tmpAnimation.scaleX(2f)
            tmpAnimation.scaleY(2f)
            tmpAnimation
                .withEndAction {
                    // The animation can end after the activity's binding was released. The null
                    // check avoids touching views that are gone.
                    if (_binding != null) {
                        binding.ktgameCenterBidsLayout.visibility = View.GONE
                        binding.ktgameCenterBidsPh.animate().alpha(if (isMiniBridge) 0f else 1f).start()
                    }
                }
            // Played bids are hidden while zoomed and shown again on unzoom.
            for (bv in mPlayedBids) {
                bv.visibility = View.INVISIBLE
            }
            for (bv in mPlayedBidsStop) {
                bv.visibility = View.INVISIBLE
            }
            for (bv in mPlayedBidsAlert) {
                bv.visibility = View.INVISIBLE
            }
            // Scaling grows a view around its centre, so half the size gain is added to keep the
            // edges on the grid. For example, size 40 and zoom size 60 give relPos 10.
            val relPos = (mBidsSizeZoom - mBidsSize) / 2f
            for (i in mCenterBids.indices) {
                if (i in 0 until 35) {
                    val row = 4 - i / 7
                    val col = i % 7
                    val bv = mCenterBids[i]
                    if (!bv.isPlayed) {
                        val tmpAnimation2 = bv.animate()
                        // Index i maps to column 4 - i / 7 and row i % 7. With zoom size 60,
                        // spacing 5 and relPos 10, i = 0 lands at x = 4 * 60 + 5 * 5 + 10 = 275
                        // and y = 10.
                        val x = row * mBidsSizeZoom + (1 + row) * mHorizontalSpaceZoom + relPos
                        tmpAnimation2.x(x)
                        tmpAnimation2.y(col * mBidsSizeZoom + relPos)
                        tmpAnimation2.scaleX(mBidsSizeZoom / mBidsSize)
                        tmpAnimation2.scaleY(mBidsSizeZoom / mBidsSize)
                    }
                } else if (i == 35) {
                    // "PA" is placed at the left of row 7. The offset compensates for its wider
                    // image.
                    val tmpPos = (mBidsSizeZoom * 3 - mBidsSize * 3) / 2f
                    val tmpAnimation2 = mCenterBids[i].animate()
                    tmpAnimation2.x(tmpPos + mHorizontalSpaceZoom)
                    tmpAnimation2.y(7 * mBidsSizeZoom + relPos)
                    tmpAnimation2.scaleX(mBidsSizeZoom / mBidsSize)
                    tmpAnimation2.scaleY(mBidsSizeZoom / mBidsSize)
                } else if (i == 36) {

                    val x = 3 * mBidsSizeZoom + relPos + 4 * mHorizontalSpaceZoom
                    val y = 7 * mBidsSizeZoom + relPos
                    val tmpAnimation2 = mCenterBids[i].animate()
                    tmpAnimation2.x(x)
                    tmpAnimation2.y(y)
                    // The extra bids use a fixed 1.5 scale rather than the zoom ratio. This equals
                    // the ratio only when the zoom size is 1.5 times the normal size.
                    tmpAnimation2.scaleX(1.5f)
                    tmpAnimation2.scaleY(1.5f)
                } else if (i == 37) {
                    val x = 4 * mBidsSizeZoom + relPos + 5 * mHorizontalSpaceZoom
                    val y = 7 * mBidsSizeZoom + relPos
                    val tmpAnimation2 = mCenterBids[i].animate()
                    tmpAnimation2.x(x)
                    tmpAnimation2.y(y)
                    tmpAnimation2.scaleX(1.5f)
                    tmpAnimation2.scaleY(1.5f)
                }
            }

            // Re-applies the highlight for a bid that was zoomed before the layout changed.
            mBidZoomed?.let { zoomBid(it) }

        } else {
            if (mGameState == 1) {
                // The vulnerability label is shown only in solo play or on a multiplayer table
                // that is in progress, and never in mini-bridge.
                if (::mTableTournament.isInitialized && (!mIsMultiplayer || mTableTournament.status == TableStatus.IN_PROGRESS) &&
                    !isMiniBridge) {
                    binding.ktgameCenterBidsVulnerability.visibility = View.VISIBLE
                }

                if (mIsMultiplayerNextDeal) {
                    binding.ktgameCenterBidsPhLabel.visibility = View.INVISIBLE
                    binding.ktgameCenterBidsVulnerability.setVisibility(View.INVISIBLE)
                } else {
                    mutliplayerUnZoomBid()
                }
            }

            if (::mTableTournament.isInitialized && (!mIsMultiplayer || mTableTournament.status == TableStatus.IN_PROGRESS)) {
                val handViewController = getHandWithPlayer(mMyPosition)
                handViewController.shapeCards(bidYBottom = bottomBidY)
            }
            for (bv in mPlayedBids) {
                bv.visibility = View.VISIBLE
            }
            for (bv in mPlayedBidsStop) {
                bv.visibility = View.VISIBLE
            }
            for (bv in mPlayedBidsAlert) {
                bv.visibility = View.VISIBLE
            }

            // create animations
            binding.ktgameCenterBidsPh.animate().cancel()
            binding.ktgameCenterBidsLayout.animate().cancel()

            val tmpAnimation = binding.ktgameCenterBidsLayout.animate()
            tmpAnimation.scaleX(1f)
            tmpAnimation.scaleY(1f)
            tmpAnimation
                .withStartAction {
                    if (_binding != null) {
                        binding.ktgameCenterBidsLayout.visibility = View.VISIBLE
                        // The placeholder stays transparent while the small layout is visible.
                        binding.ktgameCenterBidsPh.alpha = 0f
                    }
                }
            // Centres 5 columns. For example, a width of 300 with size 40 gives xpos (300 - 200) /
            // 2 = 50.
            val xpos = (mTableCenterWidth - 5 * mBidsSize) / 2f
            val ypos = mBidsSize / 3f
            // When bids overlap, rows are 2/3 of a bid apart. The last row adds 1/3 back so it is
            // not covered.
            val ySpace = if (mBidsOverlap) 2f * mBidsSize / 3f else mBidsSize
            val yOverlap = if (mBidsOverlap) mBidsSize / 3f else 0f
            val vSpace = resources.getDimension(R.dimen.dp10)

            for (i in mCenterBids.indices) {
                // move
                if (!isMiniBridge || ignoreIsMinibridge) {
                    if (i in 0 until 35) {
                        val row = 4 - i / 7
                        val col = i % 7
                        // animate the bids
                        val bv = mCenterBids[i]
                        if (!bv.isPlayed) {
                            // Bids that showBid rejects are hidden, and they also lose the
                            // bring-to-front and click setup.
                            if (showBid(bv)) {
                                if (withAnimation) {
                                    val tmpAnimation2 = bv.animate()
                                    tmpAnimation2.x(mTableCenterX + xpos + row * mBidsSize)
                                    tmpAnimation2.y(mTableCenterY + ypos + col * ySpace)
                                    tmpAnimation2.scaleX(0.9f)
                                    tmpAnimation2.scaleY(0.9f)
                                } else {
                                    bv.x = mTableCenterX + xpos + row * mBidsSize
                                    bv.y = mTableCenterY + ypos + col * ySpace
                                    bv.scaleX = 0.9f
                                    bv.scaleY = 0.9f
                                }
                                bv.setOnClickListener(this)
                                bv.bringToFront()
                            } else {
                                bv.visibility = View.GONE
                            }
                        } else {
                            // Played bids stay visible in place and are not repositioned.
                            bv.visibility = View.VISIBLE
                        }
                    } else if (i == 35) {
                        val bv = mCenterBids[i]

                        if (withAnimation) {
                            val tmpAnimation2 = bv.animate()
                            tmpAnimation2.x(mTableCenterX + xpos)
                            tmpAnimation2.y(mTableCenterY + ypos + 7 * ySpace + yOverlap)
                            tmpAnimation2.scaleX(0.9f)
                            tmpAnimation2.scaleY(0.9f)
                            // In multiplayer, processing starts once, after the first layout of
                            // "PA" finishes. Without animation this happens immediately in the
                            // else branch.
                            tmpAnimation2.withEndAction {
                                if (_binding != null) {
                                    if (mIsMultiplayer && mIsFirstTimeLaunchProcess) {
                                        mIsFirstTimeLaunchProcess = false
                                        mShouldProcess = true
                                        Log.d("XXX shouldProcess : ","set to true in drawBids")
                                    }
                                }
                            }
                        } else {
                            bv.x = mTableCenterX + xpos
                            bv.y = mTableCenterY + ypos + 7 * ySpace + yOverlap
                            bv.scaleX = 0.9f
                            bv.scaleY = 0.9f
                            if (mIsMultiplayer && mIsFirstTimeLaunchProcess) {
                                mIsFirstTimeLaunchProcess = false
                                mShouldProcess = true
                                Log.d("XXX shouldProcess : ","set to true in drawBids")
                            }
                        }
                        bv.setOnClickListener(this)
                    } else if (i == 36) {

                        val bv = mCenterBids[i]
                        if (withAnimation) {
                            val tmpAnimation2 = bv.animate()
                            tmpAnimation2.x(mTableCenterX + xpos + 3 * mBidsSize)
                            tmpAnimation2.y(mTableCenterY + ypos + 7 * ySpace + yOverlap)
                            tmpAnimation2.scaleX(0.9f)
                            tmpAnimation2.scaleY(0.9f)
                        } else {
                            bv.x = mTableCenterX + xpos + 3 * mBidsSize
                            bv.y = mTableCenterY + ypos + 7 * ySpace + yOverlap
                            bv.scaleX = 0.9f
                            bv.scaleY = 0.9f
                        }
                        bv.setOnClickListener(this)
                    } else if (i == 37) {
                        val bv = mCenterBids[i]
                        // Removes any listener left on this view's animator by an earlier
                        // animation, so it does not fire on this move.
                        bv.animate().setListener(null)
                        if (withAnimation) {
                            val tmpAnimation2 = bv.animate()
                            tmpAnimation2.x(mTableCenterX + xpos + 4 * mBidsSize)
                            tmpAnimation2.y(mTableCenterY + ypos + 7 * ySpace + yOverlap)
                            tmpAnimation2.scaleX(0.9f)
                            tmpAnimation2.scaleY(0.9f)
                        } else {
                            bv.x = mTableCenterX + xpos + 4 * mBidsSize
                            bv.y = mTableCenterY + ypos + 7 * ySpace + yOverlap
                            bv.scaleX = 0.9f
                            bv.scaleY = 0.9f
                        }
                        bv.setOnClickListener(this)
                    }
                } else {
                    when (i) {
                        0 -> {
                            val bidView = mCenterBids[i]
                            // Posted so that measuredWidth and measuredHeight are valid after
                            // layout. The binding is checked again because the posted block can
                            // run after teardown.
                            bidView.post {
                                if (_binding != null) {
                                    if (withAnimation) {
                                        bidView.animate().x(
                                            mTableCenterX + (mTableCenterWidth - bidView.measuredWidth) / 2)
                                            .y(mTableCenterY + (mTableCenterHeight / 2) - bidView.measuredHeight - vSpace / 2)
                                    } else {
                                        bidView.x = mTableCenterX + (mTableCenterWidth - bidView.measuredWidth) / 2
                                        bidView.y = mTableCenterY + (mTableCenterHeight / 2) - bidView.measuredHeight - vSpace / 2
                                    }
                                    bidView.setOnClickListener(this)
                                }
                            }
                        }
                        1 -> {
                            val bidView = mCenterBids[i]
                            bidView.post {

                                if (_binding != null) {
                                    if (withAnimation) {
                                        bidView.animate().x(
                                            mTableCenterX + (mTableCenterWidth - bidView.measuredWidth) / 2)
                                            .y(mTableCenterY + (mTableCenterHeight / 2) + vSpace / 2)
                                    } else {
                                        bidView.x = mTableCenterX + (mTableCenterWidth - bidView.measuredWidth) / 2
                                        bidView.y = mTableCenterY + (mTableCenterHeight / 2) + vSpace / 2
                                    }
                                    bidView.setOnClickListener(this)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Indices 36 and 37 are assumed to exist outside mini-bridge. A disabled bid stays visible
        // at half opacity.
        if (mCenterBids.size > 0) {
            if (!isMiniBridge) {
                val isXX = this.isX1X2Enable()
                if (isXX.first) {
                    mCenterBids[36].isClickable = true
                    mCenterBids[36].alpha = 1f
                } else {
                    mCenterBids[36].isClickable = false
                    mCenterBids[36].alpha = 0.5f
                }
                if (isXX.second) {
                    mCenterBids[37].isClickable = true
                    mCenterBids[37].alpha = 1f
                } else {
                    mCenterBids[37].isClickable = false
                    mCenterBids[37].alpha = 0.5f
                }
            }
        }
    }

    // Center the pass bid horizontally on the table, below its middle
    private fun placePassBidView(animate: Boolean, passBidView: BidView, yPos: Float) {
        // Without a binding the layout is gone, so nothing is moved and no listener is attached.
        if (_binding == null) {
            return
        }
        if (animate) {
            // X centers the view inside the table center; Y goes below the middle by half of yPos.
            // For example, a center at 100 that is 400 high, with yPos 60, gives y = 100 + 200 +
            // 30 = 330.
            val animatePassCenterX = mTableCenterX + (mTableCenterWidth - passBidView.measuredWidth) / 2f
            val animatePassCenterY = mTableCenterY+ (mTableCenterHeight/2f) + (yPos/2f)
            passBidView.animate().x(animatePassCenterX).y(animatePassCenterY)
        } else {
            passBidView.x = mTableCenterX + (mTableCenterWidth - passBidView.measuredWidth) / 2f
            passBidView.y = mTableCenterY + (mTableCenterHeight/2f) + (yPos/2f)
        }
        passBidView.setOnClickListener(this)
    }

    private fun multiplayerZoomBid() {
        binding.ktgameCenterBidsPhLabel.visibility  = View.INVISIBLE
        binding.ktgameMultiAvatarLeft.visibility = View.INVISIBLE
        binding.ktgameMultiAvatarTop.visibility = View.INVISIBLE
        binding.ktgameMultiAvatarRight.visibility = View.INVISIBLE
        binding.ktgameMultiAvatarBottom.visibility = View.INVISIBLE
        binding.ktgameMultiNameLeft.visibility  = View.INVISIBLE
        binding.ktgameMultiNameTop.visibility = View.INVISIBLE
        binding.ktgameMultiNameRight.visibility = View.INVISIBLE
        binding.ktgameMultiNameBottom.visibility = View.INVISIBLE
    }

    private fun mutliplayerUnZoomBid() {
        // In multiplayer the placeholder label returns only while the table is in progress.
        if(mIsMultiplayer && mTableTournament.status == TableStatus.IN_PROGRESS)
            binding.ktgameCenterBidsPhLabel.visibility  = View.VISIBLE
        else if(!mIsMultiplayer)
            binding.ktgameCenterBidsPhLabel.visibility  = View.VISIBLE
        // The avatars are shown again only in multiplayer or mini bridge, while the names always
        // are.
        if(mIsMultiplayer || isMiniBridge) {
            binding.ktgameMultiAvatarLeft.visibility = View.VISIBLE
            binding.ktgameMultiAvatarTop.visibility = View.VISIBLE
            binding.ktgameMultiAvatarRight.visibility = View.VISIBLE
            binding.ktgameMultiAvatarBottom.visibility = View.VISIBLE
        }

        binding.ktgameMultiNameLeft.visibility  = View.VISIBLE
        binding.ktgameMultiNameTop.visibility = View.VISIBLE
        binding.ktgameMultiNameRight.visibility = View.VISIBLE
        binding.ktgameMultiNameBottom.visibility = View.VISIBLE
    }

    // return a pair (X1, X2) suited for multiplayer : return true if X1 is possible, false instead
    private fun isX1X2Enable (): Pair<Boolean, Boolean> {
        // Only the last three bids decide double/redouble; the pair is (double allowed, redouble
        // allowed). Fewer than one bid gives (false, false).
        val bids = mPlayedBids.takeLast(3)
        if(bids.size == 3) {
            val bidkeys = listOf(
                bids[0].bid.key,
                bids[1].bid.key,
                bids[2].bid.key
            )
            // Example: "1H", "X1", "PA" gives (false, false) because the middle bid is not a pass;
            // "1H", "PA", "PA" gives (true, false).
            return when {
                bidkeys[2].startsWith("X1") -> Pair(false,true)    // 3. annonce X1 : on peut seulement redoubler
                (bidkeys[2].startsWith("PA") || bidkeys[2].startsWith("X2")) -> {       // 3. Annonce PASSE ou X2 : on ne peut rien faire si l'annonce 2 n'est pas PASSE
                    when {
                        // The X1/X2 tests are already covered by the not-PA test, so any non-pass
                        // second bid blocks both.
                        bidkeys[1].startsWith("X1") || bidkeys[1].startsWith("X2")      // 2. pas PASSE : on ne peut ni doubler ni redoubler
                            || !bidkeys[1].startsWith("PA") -> Pair(false,false)
                        else ->
                            if(bidkeys[0].startsWith("X2"))     // 1. X2: on ne peut pas doubler
                                Pair(false,false)
                            else if(bidkeys[0].startsWith("X1"))    // 1. X1: on peut redoubler
                                Pair(false,true)
                            else if(bidkeys[0].startsWith("PA"))    // 1. PA: on ne peut ni doubler ni redoubler
                                Pair(false, false)
                            else
                                Pair(true,false)
                    }
                }
                else -> Pair(true,false)        // 3. autre annonce : on peut doubler
            }
        } else if(bids.size == 2) {
            val bidkeys = listOf(
                bids[0].bid.key,
                bids[1].bid.key
            )
            // With two bids, a leading pass on the last one blocks everything, even if the first
            // was a contract.
            return when {
                bidkeys[1].startsWith("X1") -> Pair(false,true)    // 2. annonce X1 : on peut seulement redoubler
                (bidkeys[1].startsWith("PA")) -> {       // 2. Annonce PASSE : on ne peut ni doubler ni redoubler
                    Pair(false,false)
                }
                else -> Pair(true,false)      // 2. annonce n'est pas PA/X1 : on peut doubler qu'une seule fois
            }
        }
        else if(bids.size == 1) {
            val bidkey = bids[0].bid.key
            return if(bidkey.startsWith("PA")) {
                Pair(false,false)
            } else {     // 1. annonce: on peut doubler qu'une seule fois
                Pair(true,false)
            }
        }
        return Pair(false,false)
    }

    /**
     * The default "Z" means no bid is selected: every clickable bid is shown at full opacity when
     * it is my turn.
     */
    private fun handleBidsBlur(bidKey : String = "Z") {
        for (bid in mCenterBids) {
            if (mCurrentPlayer != null && mCurrentPlayer == mMyPosition) {
                if(bidKey != "Z") {
                    // Only the first two characters of a key are compared, so every bid sharing a
                    // prefix with bidKey keeps full opacity.
                    if(bid.bid.key.subSequence(0,2) != bidKey.subSequence(0,2) && !bid.isPlayed) {
                        bid.alpha = 0.5F
                    }
                    else {
                        if(bid.isClickable)
                            bid.alpha = 1.0F
                    }
                } else {
                    if(bid.isClickable)
                        bid.alpha = 1.0F
                }
            } else {
                // When it is not my turn, every unplayed bid is dimmed, whatever bidKey is.
                if(!bid.isPlayed)
                    bid.alpha = 0.5F
            }
        }
    }

    private fun showBid(bid: BidView): Boolean {

        if (mPlayedBids.isEmpty()) {
            return true
        } else {
            // Select previous bid over weight = 0 (pass)
            var weightToCompare = 0 // default, it means no restriction
            // Passes have weight 0, so the scan walks back past them to the last real bid.
            for (i in (mPlayedBids.size - 1) downTo 0) {
                if (mPlayedBids[i].weight != 0) {
                    weightToCompare = mPlayedBids[i].weight
                    break
                }
            }
            // Check if current bid can be clicked
            return !(weightToCompare != 0 && bid.weight < weightToCompare)
        }
    }

    private fun shapeAllHandViews() {
        // In multiplayer, shape only while the table is in progress or when a game view is set
        if (mIsMultiplayer
            && !(this::mTableTournament.isInitialized && mTableTournament.status == TableStatus.IN_PROGRESS)
            && mGameView == null)
            return
        Log.d("XXX shapeAllHandView", "Shaped !")
        var position = SitPositionOnScreen.BOTTOM;
        var isHonor = false
        // On first shape check if needed to display honor points
        if(isMiniBridge && mGameState == 1) {
            val preferences = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
            val honorPreference = preferences.getBoolean("displayHonorPoints", true)
            // Lesson deals never show honor points, even when the preference is on.
            isHonor =  honorPreference && this::mTableTournament.isInitialized
                    && mTableTournament.currentDeal?.isMiniBridgeLesson != true
        }

        // Only the bottom hand can show honor points; right and left are always cleared.
        showHonorPoint(position, isHonor, false)
        showHonorPoint(SitPositionOnScreen.RIGHT, false)
        showHonorPoint(SitPositionOnScreen.LEFT, false)

        for (handView in mHandViews) {
            handView.shapeCards(mDeclarer, bottomBidY,
                this::mTableTournament.isInitialized && mTableTournament.currentDeal?.isMiniBridgeLesson == true)
        }

    }

    /**
     * Shape all hands as tight lists
     */
    private fun showAllHands(showAllCards: Boolean = false) {
        // Sort the cards
        sortCardsWithContract(true)

        showFrontOfRemainingCards()

        // set layout mode for tight list
        binding.ktgameHandNorth.currentHandState = HandEnumState.LISTE_TIGHT
        binding.ktgameHandSouth.currentHandState = HandEnumState.LISTE_TIGHT
        binding.ktgameHandWest.currentHandState = HandEnumState.LISTE_TIGHT
        binding.ktgameHandEast.currentHandState = HandEnumState.LISTE_TIGHT

        // bring west card to front if necessary
        if( mNorthSouthInverted ) {
            for (view in binding.ktgameHandWest.cardViewList.asReversed()) {
                view.bringToFront()
            }
        }

        // bring east card to front if necessary
        if( !mNorthSouthInverted ) {
            for (view in binding.ktgameHandEast.cardViewList.asReversed()) {
                view.bringToFront()
            }
        }

        // When showing all cards, only z-order is reset and no tight shaping or animation runs.
        if (showAllCards) {
            resetAllCardZIndex()
        } else {
            binding.ktgameHandNorth.shapeCardsInTightList(bidYBottom = bottomBidY, showAllCards = showAllCards, showCards = !showAllCards)
            binding.ktgameHandSouth.shapeCardsInTightList(bidYBottom = bottomBidY, showAllCards = showAllCards, showCards = !showAllCards)
            binding.ktgameHandWest.shapeCardsInTightList(bidYBottom = bottomBidY, showAllCards = showAllCards, showCards = !showAllCards)
            binding.ktgameHandEast.shapeCardsInTightList(bidYBottom = bottomBidY, showAllCards = showAllCards, showCards = !showAllCards)
        }

        // Show center view bids
        mTableCenterX = (mScreenWidth - mTableCenterWidth) / 2.0f
        mTableCenterY = (mScreenHeight - mTableCenterHeight) / 2.0f
        binding.ktgameCenterBidsLayout.x = mTableCenterX
        binding.ktgameCenterBidsLayout.y = mTableCenterY

        updatePanel()

        // Create the cardinal texts and the vulnerability in the center
        createCardinalTextAndVulnerability()
        updateScore(true)
    }

    private fun showFrontOfRemainingCards() {
        for (cardView in mAllCardViews) {
            // Only face-down cards are redrawn; the isFront == false test skips a null value too.
            if (cardView.value.isFront == false) {
                cardView.value.updateImage(true)
            }

        }
    }

    internal fun notifyHandViewsGameState() {
        for (handView in mHandViews) {
            handView.gameState = mGameState
        }
    }

    private fun resumeCardsState() {
        for (cardView in mAllCardViews) {
            // Each card is redrawn on its current side, for example after the view is restored.
            cardView.value.updateImage(cardView.value.isFront)
        }
    }

    private fun initHandViews() {
        binding.ktgameHandNorth.isTablet = isTablette()
        binding.ktgameHandEast.isTablet = isTablette()
        binding.ktgameHandSouth.isTablet = isTablette()
        binding.ktgameHandWest.isTablet = isTablette()
        // Hands are in review mode exactly when a game view is set.
        binding.ktgameHandNorth.isReview = mGameView != null
        binding.ktgameHandEast.isReview = mGameView != null
        binding.ktgameHandSouth.isReview = mGameView != null
        binding.ktgameHandWest.isReview = mGameView != null
        // The order N, E, S, W is the order in which the hands are later iterated. A second call
        // would add the hands again.
        mHandViews.add(binding.ktgameHandNorth)
        mHandViews.add(binding.ktgameHandEast)
        mHandViews.add(binding.ktgameHandSouth)
        mHandViews.add(binding.ktgameHandWest)
        notifyHandViewsGameState()
    }

    private fun setHandViewsSitPosition() {
        // Each seat maps so that my hand is at the bottom and the others follow clockwise. Any
        // other char leaves the positions and mMyHandView unchanged.
        if (mMyPosition == 'S') {
            binding.ktgameHandNorth.positionOnScreen = SitPositionOnScreen.TOP
            binding.ktgameHandEast.positionOnScreen = SitPositionOnScreen.RIGHT
            binding.ktgameHandSouth.positionOnScreen = SitPositionOnScreen.BOTTOM
            binding.ktgameHandWest.positionOnScreen = SitPositionOnScreen.LEFT
            mMyHandView = binding.ktgameHandSouth
        } else if (mMyPosition == 'N') {
            binding.ktgameHandNorth.positionOnScreen = SitPositionOnScreen.BOTTOM
            binding.ktgameHandEast.positionOnScreen = SitPositionOnScreen.LEFT
            binding.ktgameHandSouth.positionOnScreen = SitPositionOnScreen.TOP
            binding.ktgameHandWest.positionOnScreen = SitPositionOnScreen.RIGHT
            mMyHandView = binding.ktgameHandNorth
        } else if (mMyPosition == 'W') {
            binding.ktgameHandNorth.positionOnScreen = SitPositionOnScreen.LEFT
            binding.ktgameHandEast.positionOnScreen = SitPositionOnScreen.TOP
            binding.ktgameHandSouth.positionOnScreen = SitPositionOnScreen.RIGHT
            binding.ktgameHandWest.positionOnScreen = SitPositionOnScreen.BOTTOM
            mMyHandView = binding.ktgameHandWest
        } else if (mMyPosition == 'E') {
            binding.ktgameHandNorth.positionOnScreen = SitPositionOnScreen.RIGHT
            binding.ktgameHandEast.positionOnScreen = SitPositionOnScreen.BOTTOM
            binding.ktgameHandSouth.positionOnScreen = SitPositionOnScreen.LEFT
            binding.ktgameHandWest.positionOnScreen = SitPositionOnScreen.TOP
            mMyHandView = binding.ktgameHandEast
        }
    }



    /**
     * Compares 2 cards, for sorting by value and color.<br></br>
     * Cards are sorted by their inverted value inside a color.<br></br>
     * We put the cards in the order specified by the Array colorsOrder.
     */
    private inner class CardComparator(private val colorsOrder: Array<EnumCardColors>) : Comparator<Card> {
        override fun compare(c1: Card, c2: Card): Int {
            val position1 =  getValueForCard(c1, colorsOrder)
            val position2 =  getValueForCard(c2, colorsOrder)

            // Subtraction cannot overflow here, because card values stay within a few multiples of
            // 13.
            return position1 - position2
        }
    }

    /**
     * Create a distribution from a string giving, for each card position, the player holding that card
     */
    private fun parseDistribution(strDistrib: String?): CardList {
        val listeDistrib = CardList()
        // A null string gives an empty list and leaves mHonorPoint unchanged.
        if (strDistrib != null) {
            for (i in strDistrib.indices) {
                val position = Utils.getStringFromPosition(i)
                // The string is the card code followed by the holder's letter, so index 2 of vs is
                // the holder and index 0 is the rank letter checked below.
                val vs = position + strDistrib[i]
                val c = Card()
                c.rawValue = vs
                c.initWithServerString(vs)

                val tableTournament = mTableTournament.currentDeal
                if (tableTournament?.isMiniBridgeLesson == true) {
                    // In a lesson deal of chapter type "DEAD", every card starts face down,
                    // including my own.
                    if (mTableTournament.currentDeal?.chapterType == "DEAD") {
                        c.isFront = false
                    } else {
                        // Only the cards of my own seat are face up; the others stay hidden.
                        c.isFront = c.rawValue[2].equals(mMyPosition, ignoreCase = true)
                    }
                } else {
                    c.isFront = c.rawValue[2].equals(mMyPosition, ignoreCase = true)
                }
                listeDistrib.add(c)
                // count the honor points of my hand
                if (vs[2] == mMyPosition) {
                    when (vs[0]) {
                        'A' -> mHonorPoint += 4
                        'K' -> mHonorPoint += 3
                        'Q' -> mHonorPoint += 2
                        'J' -> mHonorPoint += 1
                    }
                }
            }
        }
        return listeDistrib
    }

    /* Returns a unique value for each card, for sorting all cards together.
	 */
    private fun getValueForCard(c: Card, colorsOrder: Array<EnumCardColors> ): Int
    {
        val color =  c.color
        val colorValue = getValueForColor(color, colorsOrder)
        // Example: colour index 2 and inverted value 5 give 2 * 13 + 5 = 31. Each colour owns a
        // block of 13 values, so cards of an earlier colour in colorsOrder always sort before
        // later ones. A colour missing from colorsOrder gets -1 and sorts ahead of all others.
        return colorValue * 13 + c.value.getInvertedValue()
    }

    /**
     * Returns a unique value for a color.
     *
     * @param cardColor the color to look for
     * @return the index of the color in colorsOrder, or -1 if it is not there
     */
    private fun getValueForColor(cardColor: EnumCardColors, colorsOrder: Array<EnumCardColors>?): Int {
        if (colorsOrder != null) {
            for (i in colorsOrder.indices) {
                if (colorsOrder[i] == cardColor) return i
            }
        }
        return -1
    }

    private fun updateDistribution(distribution: CardList?, showAllCards: Boolean = false) {
        // Posted to the layout so the views exist when cards are placed. By the time it runs the
        // activity may be destroyed, so _binding is checked again inside.
        binding.ktgameGameLayout.post {
            if ( _binding != null ) {

                // Null or empty input clears every card on the table instead of leaving stale
                // cards behind.
                if (distribution.isNullOrEmpty()){
                    removeAllCardViews()
                    return@post
                }

                // Sorting first makes the running index i the z-order, so cards in a hand stack by
                // colour and then by rank.
                Collections.sort(distribution, CardComparator(defaultColorOrder))
                var i = 0

                for (c in distribution) {
                    val hv = getHandViewForPlayer(c.rawValue[2])
                    // Lookup uses oldString, but a new view is stored under rawValue; reuse only
                    // happens when these two keys match.
                    var cv: CardView? = mAllCardViews[c.oldString]
                    if (hv != null) {
                        // create card view
                        if (cv == null) {
                            cv = CardView(this, c, isMiniBridge)
                            mAllCardViews[c.rawValue] = cv

                            cv.animationStartDelay = 0
                            cv.setInitialZindex(i)
                            hv.setCardViewStartPosition(cv)
                        } else {
                            // remove it from previous layout
                            cv.animationStartDelay = 0
                            cv.setInitialZindex(i)
                            hv.setCardViewStartPosition(cv)

                            // A reused view must be taken off its old parent before addView,
                            // because a view can only have one parent.
                            val p = cv.parent
                            if (p is ViewGroup) p.removeView(cv)
                        }

                        // State 0 or showAllCards forces every card face up; otherwise the card's
                        // own isFront is used.
                        if (mGameState == 0 || showAllCards)
                            cv.isFront = true
                        else
                            cv.isFront = cv.card.isFront


                        // Kept invisible here; the hand view is expected to show it when it places
                        // the card.
                        cv.visibility = View.INVISIBLE
                        cv.updateImage(
                            cv.isFront,
                            true,
                            hv.positionOnScreen == SitPositionOnScreen.TOP
                        )
                        cv.setOnClickListener(this)

                        hv.addCardView(cv)

                        // add it to local layout
                        binding.ktgameGameLayout.addView(cv)

                    }
                    i++
                }
            }
        }
    }

    fun Bitmap.rotate(degrees:Float): Bitmap{
        return Bitmap.createBitmap(this,0,0,this.width,this.height,Matrix().apply { postRotate(degrees) },true)
    }

    // local function, returns the handView for a player, using the real sit position in the ktgameLayout
    fun getHandViewForPlayer(player: Char): HandView {
        val handViewPlaceHolder :HandView

        if (player == 'N')
            handViewPlaceHolder = binding.ktgameHandNorth
        else if (player == 'W')
            handViewPlaceHolder = binding.ktgameHandWest
        else if (player == 'E')
            handViewPlaceHolder = binding.ktgameHandEast
        else
            handViewPlaceHolder = binding.ktgameHandSouth

        return handViewPlaceHolder
    }

    private fun getSitPositionOnScreenForPlayer(player: Char): SitPositionOnScreen {
        return if (player == 'N') binding.ktgameHandNorth.positionOnScreen
        else if (player == 'W') binding.ktgameHandWest.positionOnScreen
        else if (player == 'E') binding.ktgameHandEast.positionOnScreen
        else binding.ktgameHandSouth.positionOnScreen
    }

    private fun getSitPositionOnScreenWithInversion(player: EnumPlayer?): SitPositionOnScreen {

        // return the SitPositionOnScreen with the fact if N/S are inverted or not
        when (player) {
            EnumPlayer.ePlayerWest -> {
                // Outside multiplayer and category 4, seats are fixed by role, and
                // mNorthSouthInverted swaps each pair. Otherwise the role is turned into a seat
                // letter and mapped.
                if ((!mIsMultiplayer) && (mCategoryId != 4L)) return if (mNorthSouthInverted) SitPositionOnScreen.RIGHT else SitPositionOnScreen.LEFT
                return getSitPositionWithInversion(playerEnumToChar(player))
            }
            EnumPlayer.ePlayerEast -> {
                if ((!mIsMultiplayer) && (mCategoryId != 4L)) return if (mNorthSouthInverted) SitPositionOnScreen.LEFT else SitPositionOnScreen.RIGHT
                return getSitPositionWithInversion(playerEnumToChar(player))
            }
            EnumPlayer.ePlayerNorth -> {
                if ((!mIsMultiplayer) && (mCategoryId != 4L)) return if (mNorthSouthInverted) SitPositionOnScreen.BOTTOM else SitPositionOnScreen.TOP
                return getSitPositionWithInversion(playerEnumToChar(player))
            }
            else -> {
                if ((!mIsMultiplayer) && (mCategoryId != 4L)) return if (mNorthSouthInverted) SitPositionOnScreen.TOP else SitPositionOnScreen.BOTTOM
                // A null player reaches this branch and throws at the !! operator.
                return getSitPositionWithInversion(playerEnumToChar(player!!))
            }
        }
    }

    private fun getSitPositionOnScreenWithInversion(player: Char): Char {
        // return the SitPositionOnScreen with the fact if N/S are inverted or not
        if (player == 'W') {
            // In multiplayer the server-to-table mapping wins over the N/S inversion.
            return if (mIsMultiplayer) switchCurrentPlayerServer2CurrentPlayerTable(player) else if (mNorthSouthInverted) 'E' else 'W'
        }
        if (player == 'E') {
            return if (mIsMultiplayer) switchCurrentPlayerServer2CurrentPlayerTable(player) else if (mNorthSouthInverted) 'W' else 'E'
        }
        if (player == 'N') {
            return if (mIsMultiplayer) switchCurrentPlayerServer2CurrentPlayerTable(player) else if (mNorthSouthInverted) 'S' else 'N'
        }
        // Any letter not handled above is treated as South.
        return if (mIsMultiplayer) switchCurrentPlayerServer2CurrentPlayerTable(player) else if (mNorthSouthInverted) 'N' else 'S'
    }

    override
    fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key.equals("displaySouthInLine", ignoreCase = true)) {
            handleSouthShapeSettings()
        } else if (key.equals("prefs_tapis_saturation", ignoreCase = true)) {
            handleCarpetColor()
        } else if (key.equals("cardGame", ignoreCase = true)) {
            changeCardsFront()
        } else if (key.equals("cardBackIndex", ignoreCase = true)) {
            ImageAccess.getInstance(this)
                .setImageDosCartes(
                    this, "gfx/cardsback",
                    ("back-" + (sharedPreferences?.getInt("cardBackIndex", 0)?.plus(1)))
                )
            changeCardsFront()
        } else if (key.equals("playerBlink", ignoreCase = true)) {
            if (sharedPreferences?.getBoolean("playerBlink", true) == true) {
                // Re-applying the current player restarts its blinking avatar.
                mCurrentPlayer?.let { setCurrentPlayer(it) }
            } else {
                mCurrentPlayer?.let {
                    switchCurrentPlayerServer2CurrentPlayerAvatar(it).second.stopBlinkAnimation()
                }
            }
        } else if (key.equals("invertNS", ignoreCase = true)) {
            // Inversion only applies when my partner declares, so the dummy is the hand nearest
            // the bottom of the screen; category 4 tables are never inverted.
            if (mDeclarer == getMyPartner()) {
                if (mTableTournament.tournament.categoryID != 4L) {
                    // The contract badge and the dummy colour are removed before init, so they are
                    // not left on the old seats after the swap.
                    switchCurrentPlayerServer2CurrentPlayerAvatar(mDeclarer).second.setContractVisibility(
                        View.GONE
                    )
                    switchCurrentPlayerServer2CurrentPlayerAvatar(getDummyPlayer(mDeclarer)).second.removeDummyColor()

                    init(false)
                    // When inverted, North is drawn at the bottom and South at the top, and East
                    // and West swap sides to keep the table's rotation.
                    if (sharedPreferences?.getBoolean("invertNS", true)!!) {
                        mNorthSouthInverted = mDeclarer == getMyPartner()
                        binding.ktgameHandSouth.positionOnScreen = SitPositionOnScreen.TOP
                        binding.ktgameHandWest.positionOnScreen = SitPositionOnScreen.RIGHT
                        binding.ktgameHandNorth.positionOnScreen = SitPositionOnScreen.BOTTOM
                        binding.ktgameHandEast.positionOnScreen = SitPositionOnScreen.LEFT
                    } else {
                        mNorthSouthInverted = false
                        binding.ktgameHandSouth.positionOnScreen = SitPositionOnScreen.BOTTOM
                        binding.ktgameHandWest.positionOnScreen = SitPositionOnScreen.LEFT
                        binding.ktgameHandNorth.positionOnScreen = SitPositionOnScreen.TOP
                        binding.ktgameHandEast.positionOnScreen = SitPositionOnScreen.RIGHT
                    }

                    // Throws if no current player has been set yet. Runs after the seat swap, so
                    // the blink goes to the new screen position.
                    setCurrentPlayer(mCurrentPlayer!!)
                    initPrivateAvatarNameView()
                }
            }
        }
    }

    /**
     * Change all the cards, if the user change the color of the cards
     */
    private fun changeCardsFront() {
        // clear memory cache, so we will reload the new cards
        CacheCards.clearMemCache()

        // The memory cache was just cleared, so every card view reloads its image in the new card
        // style while keeping its side shown.
        for ((_, value) in mAllCardViews) {
            value.updateImage(value.isFront)
        }

        // change trick too
        if (mPlayedCards.size > 3) {
            // With 7 played cards: first = 7-4-3 = 0, last = 7-3 = 4, so indexes 0..3 are shown.
            // With 8: first = 4, last = 8, the most recent complete trick. Cards of a trick still
            // in progress are never redrawn here.
            val firstTrickPosition = mPlayedCards.size - 4 - mPlayedCards.size % 4
            val lastTrickPosition = mPlayedCards.size - mPlayedCards.size % 4
            for (i in firstTrickPosition until lastTrickPosition) {
                // Each played card string carries the player at index 2, like the raw value of a
                // distribution card.
                val p = mPlayedCards[i][2]
                // Maps the server seat to the table seat so the card image lands in the trick slot
                // the player is drawn at.
                val currentPlayer = getSitPositionOnScreenWithInversion(p)
                if (currentPlayer == 'W') binding.viewPanel.ktgameTrickW.setImageBitmap(
                    CacheCards.loadBitmap(
                        this,
                        mPlayedCards[i]
                    )
                )
                else if (currentPlayer == 'N') binding.viewPanel.ktgameTrickN.setImageBitmap(
                    CacheCards.loadBitmap(
                        this,
                        mPlayedCards[i]
                    )
                )
                else if (currentPlayer == 'E') binding.viewPanel.ktgameTrickE.setImageBitmap(
                    CacheCards.loadBitmap(
                        this,
                        mPlayedCards[i]
                    )
                )
                else binding.viewPanel.ktgameTrickS.setImageBitmap(
                    CacheCards.loadBitmap(
                        this,
                        mPlayedCards[i]
                    )
                )
            }
        }
    }


    override fun onClick(v: View?) {

        privateTableUnselectElements()
        unZoomBidAlertPass()

        if (::mPlayerInfoView.isInitialized && mPlayerInfoView.visibility == View.VISIBLE) mPlayerInfoView.visibility =
            View.GONE

        //ferme la boite des review à la fin de la partie quand on clique n'importe où
        if (mEndGame && v != null) {
            if (v.id == binding.ktgameGameLayout.id) {
                closeGameActivity()
                return
            }
        }

        // With the side panel open in portrait (and on a closed foldable), a tap outside it only
        // closes the panel and does nothing else.
        if (mIsPanelOpen && !isLandscapeOrFoldIsOpen() && v?.findParentById(R.id.ktgame_right_panel) == null) {
            closePanel()
            return
        }

        // An open video panel is likewise closed by the first tap, which is consumed.
        if (mIsVideoPanelOpen) {
            toggleVideoPanel()
            return
        }

        // A card lifted for play but not yet confirmed is put back when the tap lands on anything
        // else. The card's played flag and the card-play block are reset. Its hand is redrawn, and
        // the click is consumed so no other action runs on the same tap.
        mSwingPlayedCard?.let { swingCard ->
            if (swingCard != v) {
                // The third character of the card's raw value is used to find which player's hand
                // it belongs to.
                getHandWithPlayer(swingCard.card.rawValue[2]).let { hand ->
                    val card = findCardView(swingCard.card.rawValue)
                    if (card != null) {
                        stopAnimationCardSwing()
                        mSwingPlayedCard = null
                        card.card.isPlayed = false
                        card.clearAnimation()
                        mBlockCardPlay = false
                        hand.cardViewList.forEach { it.bringToFront() }
                        hand.shapeCards(
                            mDeclarer,
                            bottomBidY
                        )
                        return
                    }
                }
            }
        }
        //Utilisateur a clique sur une enchere
        //la variable mBidZoomed contient encheres cliques
        // si l'enchere c'est deja jouee alors on va mettre a jour la liste avec le net bid info (call info)
        if (::mTableTournament.isInitialized) {
            // In category 35 a tap on a bid or a card is refused while the table is not full. The
            // user gets a dialog instead of playing.
            if (mTableTournament.tournament != null && mTableTournament.tournament.categoryID == CATEGORY_PRIVATE && (v is BidView || v is CardView) && !isTableFull()) {
                showDialogUnableToPlay()
            } else if (v is BidView) {
                if (mIsReviewMode) {
                    callGetBidInformation(v)
                } else if (v.onRightPanel && !isMiniBridge) {
                    binding.viewPanel.ktgameLastTrickLayout.visibility = View.INVISIBLE
                    binding.viewPanel.bidMeaningLayout.gameRightpanelbidinfo.visibility =
                        View.VISIBLE
                    zoomPanelBid(v)
                    if (mEndGame)
                        callGetBidInformation(v, true)
                    else
                        callGetPlayBidInformation(v, true)

                } else {
                    // A bid that has not been played yet goes through two steps. The first tap
                    // zooms it and fetches its meaning, and a second tap on the same bid plays it.
                    // Mini-bridge skips this, since a single tap plays the bid.
                    if (!v.isPlayed) {
                        //la carte n'a pas encore été tapée donc je gère le zoom
                        if (isMiniBridge && !ignoreIsMinibridge) {
                            if (!mBlockBidPlay) {
                                // A weight of zero or less never sets the played flag, but the bid
                                // is still sent through playBidView.
                                if (v.weight > 0) {
                                    v.isPlayed = true
                                }
                                drawBids()
                                playBidView(v, player = mMyPosition)
                            }
                        } else {
                            // On phones the first tap also sets the zoom flag and redraws the
                            // bidding box in zoomed mode. Tablets do not use that flag and compare
                            // only against the remembered zoomed bid.
                            if (!mIsZoom && !isTablette()) {
                                if (!mBlockBidPlay) {
                                    callGetPlayBidInformation(v, false)
                                    mIsZoom = true
                                    mBidZoomed = v
                                    drawBids(true)
                                }
                            } else {

                                // On a tablet the same bid tapped twice in a row is played.
                                // Tapping another bid moves the zoom to it.
                                if (isTablette() && mBidZoomed !== null && mBidZoomed == v) {
                                    if (v.weight > 0) {
                                        v.isPlayed = true
                                    }
                                    drawBids()

                                    playBidView(v, player = mMyPosition)
                                    mBidZoomed = null
                                } else if (isTablette()) {

                                    if (!mBlockBidPlay) {
                                        callGetPlayBidInformation(v, false)
                                        mBidZoomed = v
                                        mBidZoomed?.let { zoomBid(it) }
                                    }
                                } else {
                                    // On a phone already in zoom mode, tapping the zoomed bid
                                    // again hides the reglette, plays the bid and clears both zoom
                                    // references. Tapping another bid only re-targets the zoom,
                                    // and only when bidding is not blocked.
                                    if (mBidZoomed == v) {
                                        if (::mReglette.isInitialized) mReglette.invisible()
                                        if (v.weight > 0) {
                                            v.isPlayed = true
                                        }
                                        drawBids()

                                        playBidView(v, player = mMyPosition)
                                        mBidZoomed = null
                                        mFinalZoomBid = null
                                    } else if (!mBlockBidPlay) {
                                        callGetPlayBidInformation(v, false)
                                        mBidZoomed = v
                                        drawBids(true)
                                    }
                                }
                            }
                        }
                    } else {
                        //la carte a déjà été tapé donc je j'affiche son signification
                        callGetPlayBidInformation(v, false) //info net bid view
                        //mettre les autres enchères en blur
                        if (mBidZoomed?.isPlayed != null && !mBidZoomed!!.isPlayed)
                            handleBidsBlur()

                        mBidZoomed = v
                        mBidZoomed?.let { zoomBid(it) } //zoomer l'enchere que je veux ad
                    }
                }
            } else if (v is CardView) {
                //Utilisateur a clique sur une carte
                onCardClicked(v)
            } else {
                // A tap on empty space cancels any bid zoom while bidding. While playing, it
                // redraws the hand that was spread out and marks no hand as shown.
                if (mGameState == 1) {
                    mBidZoomed?.animate()?.scaleX(0.9f)?.scaleY(0.9f)
                    mBidZoomed = null
                    mFinalZoomBid = null
                    mIsZoom = false
                    drawBids()
                    if (::mReglette.isInitialized) mReglette.invisible()
                    handleBidsBlur()
                }
                if (mGameState == 2) { //restaurer la position de la main
                    when (mColorShow) {
                        Constants.EnumPlayer.ePlayerWest -> {
                            binding.ktgameHandWest.shapeCards(
                                mDeclarer,
                                bottomBidY
                            )
                        }
                        Constants.EnumPlayer.ePlayerEast -> {
                            binding.ktgameHandEast.shapeCards(
                                mDeclarer,
                                bottomBidY
                            )
                        }
                        Constants.EnumPlayer.ePlayerNorth -> {
                            binding.ktgameHandNorth.shapeCards(
                                mDeclarer,
                                bottomBidY
                            )
                        }
                        Constants.EnumPlayer.ePlayerSouth -> {
                            binding.ktgameHandSouth.shapeCards(
                                mDeclarer,
                                bottomBidY
                            )
                        }
                        else -> {

                        }
                    }

                    mColorShow = Constants.EnumPlayer.ePlayerUndefined
                }

            }
        }
        // These button actions run after the table handling above, and only while the view binding
        // still exists.
        if (_binding != null && v != null) {
            when {
                v.id == binding.viewPanel.ktgameGameClose.id -> {
                    // A multiplayer game that is not in review mode is left through leaveGame.
                    // Every other case finishes the activity directly, but only once a table has
                    // been set.
                    if (mIsMultiplayer && !mIsReviewMode)
                        leaveGame()
                    else {
                        if (::mTableTournament.isInitialized) {
                            if (mTableTournament.currentDeal != null)
                                Utils.handleCommentedDealId(mTableTournament.currentDeal.dealIDstr)
                            finish()
                        }
                    }
                }
                // Each panel tab button turns its own tab on and the other three off. It also
                // switches which of the four tab contents is visible. Settings, chat and history
                // first set up their fragments.
                v.id == binding.viewPanel.ktgamePanelPlayBtn.id -> {
                    binding.viewPanel.ktgamePanelPlayBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_on)
                    binding.viewPanel.ktgamePanelSettingsBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_off)
                    binding.viewPanel.ktgamePanelChatBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_off)
                    binding.viewPanel.ktgamePanelHistoryBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_off)
                    binding.viewPanel.ktgamePanelPlayLabel.setTextColor(ContextCompat.getColor(this, R.color.green800))
                    binding.viewPanel.ktgamePanelSettingsLabel.setTextColor(ContextCompat.getColor(this, R.color.neutral600))
                    binding.viewPanel.ktgamePanelChatLabel.setTextColor(ContextCompat.getColor(this, R.color.neutral600))
                    binding.viewPanel.ktgamePanelHistoryLabel.setTextColor(ContextCompat.getColor(this, R.color.neutral600))

                    binding.viewPanel.ktgamePanelTabSettings.visibility = View.GONE
                    binding.viewPanel.ktgamePanelTabGame.visibility = View.VISIBLE
                    binding.viewPanel.ktgamePanelTabChat.visibility = View.GONE
                    binding.viewPanel.ktgamePanelTabHistory.visibility = View.GONE
                }
                v.id == binding.viewPanel.ktgamePanelSettingsBtn.id -> {
                    initSettingsFragment()
                    binding.viewPanel.ktgamePanelPlayBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_off)
                    binding.viewPanel.ktgamePanelSettingsBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_on)
                    binding.viewPanel.ktgamePanelChatBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_off)
                    binding.viewPanel.ktgamePanelHistoryBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_off)
                    binding.viewPanel.ktgamePanelPlayLabel.setTextColor(ContextCompat.getColor(this, R.color.neutral600))
                    binding.viewPanel.ktgamePanelSettingsLabel.setTextColor(ContextCompat.getColor(this, R.color.green800))
                    binding.viewPanel.ktgamePanelChatLabel.setTextColor(ContextCompat.getColor(this, R.color.neutral600))
                    binding.viewPanel.ktgamePanelHistoryLabel.setTextColor(ContextCompat.getColor(this, R.color.neutral600))

                    binding.viewPanel.ktgamePanelTabSettings.visibility = View.VISIBLE
                    binding.viewPanel.ktgamePanelTabGame.visibility = View.GONE
                    binding.viewPanel.ktgamePanelTabChat.visibility = View.GONE
                    binding.viewPanel.ktgamePanelTabHistory.visibility = View.GONE
                }
                v.id == binding.viewPanel.ktgamePanelChatBtn.id -> {
                    // Opening the chat tab resets the unread counter to zero and hides it.
                    binding.viewPanel.ktgamePanelChatNotif.text = "0"
                    binding.viewPanel.ktgamePanelChatNotif.visibility = View.INVISIBLE
                    initChatFragment()
                    binding.viewPanel.ktgamePanelPlayBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_off)
                    binding.viewPanel.ktgamePanelSettingsBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_off)
                    binding.viewPanel.ktgamePanelChatBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_on)
                    binding.viewPanel.ktgamePanelHistoryBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_off)
                    binding.viewPanel.ktgamePanelPlayLabel.setTextColor(ContextCompat.getColor(this, R.color.neutral600))
                    binding.viewPanel.ktgamePanelSettingsLabel.setTextColor(ContextCompat.getColor(this, R.color.neutral600))
                    binding.viewPanel.ktgamePanelChatLabel.setTextColor(ContextCompat.getColor(this, R.color.green800))
                    binding.viewPanel.ktgamePanelHistoryLabel.setTextColor(ContextCompat.getColor(this, R.color.neutral600))

                    binding.viewPanel.ktgamePanelTabGame.visibility = View.GONE
                    binding.viewPanel.ktgamePanelTabSettings.visibility = View.GONE
                    binding.viewPanel.ktgamePanelTabChat.visibility = View.VISIBLE
                    binding.viewPanel.ktgamePanelTabHistory.visibility = View.GONE
                }
                v.id == binding.viewPanel.ktgamePanelHistoryBtn.id -> {
                    initGamesHistoryFragment()
                    binding.viewPanel.ktgamePanelPlayBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_off)
                    binding.viewPanel.ktgamePanelSettingsBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_off)
                    binding.viewPanel.ktgamePanelChatBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_off)
                    binding.viewPanel.ktgamePanelHistoryBtn.background =
                        ContextCompat.getDrawable(this, R.drawable.panel_tab_on)
                    binding.viewPanel.ktgamePanelPlayLabel.setTextColor(ContextCompat.getColor(this, R.color.neutral600))
                    binding.viewPanel.ktgamePanelSettingsLabel.setTextColor(ContextCompat.getColor(this, R.color.neutral600))
                    binding.viewPanel.ktgamePanelChatLabel.setTextColor(ContextCompat.getColor(this, R.color.neutral600))
                    binding.viewPanel.ktgamePanelHistoryLabel.setTextColor(ContextCompat.getColor(this, R.color.green800))

                    binding.viewPanel.ktgamePanelTabGame.visibility = View.GONE
                    binding.viewPanel.ktgamePanelTabSettings.visibility = View.GONE
                    binding.viewPanel.ktgamePanelTabChat.visibility = View.GONE
                    binding.viewPanel.ktgamePanelTabHistory.visibility = View.VISIBLE
                }
                v.id == binding.viewPanel.ktgameGameRestart.id -> onRestartClicked(true)
                v.id == binding.viewPanel.ktgameClaim.id -> showClaimChoice()
                v.id == binding.viewPanel.ktgameReportDeal.id -> {

                    // Category 5 builds a result record from the current deal and contract and
                    // reports the deal directly. Other categories ask the server for the deal
                    // result summary, limited to the five most played contracts, and show the
                    // splash screen while it loads.
                    if (mTableTournament.tournament.categoryID == 5L) {
                        mCurrentResultDeal = ResultDeal()
                        mCurrentResultDeal.dealIndex = mTableTournament.currentDeal.index
                        mCurrentResultDeal.gameIDstr = mTableTournament.gameIDstr
                        mCurrentResultDeal.contract = mContract
                        reportDeal()
                    } else {
                        val b = Bundle()
                        b.putString("sessionId", CurrentSession.getSessionID())
                        b.putString("dealID", mTableTournament.currentDeal.dealIDstr)
                        b.putLong(
                            "categoryID",
                            mTableTournament.tournament.categoryID
                        )
                        b.putInt("nbMaxMostPlayedContracts", 5)

                        Communicator(
                            false,
                            b,
                            this.handler,
                            URL.Url.GETDEALRESULTSUMMARY,
                            INTERNAL_MESSAGES.GET_DEAL_RESULT_SUMMARY,
                            this,
                            OnClickTypeReference()
                        ).start()
                        splashON()
                    }
                }
                // The extra-time button hides itself and restarts the wait timer for the current
                // player. That player must already be set, or this throws.
                v.id == binding.ktgameMoreTime.id -> {
                    binding.ktgameMoreTime.visibility = View.GONE
                    callWaitTimer(mCurrentPlayer!!)
                }
            }
        }

        // Review mode never leaves the reglette on screen, whatever was tapped.
        if (mIsReviewMode) { //dans le mode rev are je ne veux aucune champ afficher sur l'ecran
            if (::mReglette.isInitialized) mReglette.invisible()

        }

        // Only runs while cards are being played, when all four cards of the trick sit in the
        // centre, nothing else is being processed, and the end-of-trick hand is showing. In that
        // case a tap anywhere collects the trick at once. The pending automatic collect is then
        // cancelled so the trick is not collected a second time.
        if (mGameState == 2 && !mShouldProcess && mPlayedCardsCenter.size == 4 && binding.ktgameEndTrickHand.visibility == View.VISIBLE) {
            endTrickAnimation()
            handlerAutomaticCollect.removeCallbacksAndMessages(null)
        }
    }


    private fun showDialogUnableToPlay() {
        // Only the table leader may invite, so only the leader gets the Invite button; other
        // players just see an information popup.
        if (amILeader()) {
            // The invitation goes to the first free seat found, checked in the order left, top,
            // right, bottom; if no seat is free, Invite just closes the popup.
            Utils.popupDialog(this, null, getString(R.string.incompleteTableAdmin), getString(R.string.Invite), { _ ->
                if (binding.ktgameMultiNameLeft.isFree)
                    showPlayerInvitationModal(binding.ktgameMultiNameLeft.mPosition)
                else if (binding.ktgameMultiNameTop.isFree)
                    showPlayerInvitationModal(binding.ktgameMultiNameTop.mPosition)
                else if (binding.ktgameMultiNameRight.isFree)
                    showPlayerInvitationModal(binding.ktgameMultiNameRight.mPosition)
                else if (binding.ktgameMultiNameBottom.isFree)
                    showPlayerInvitationModal(binding.ktgameMultiNameBottom.mPosition)
            }, getString(R.string.Close), { _ -> }, true)
        } else
            Utils.popupInfo(this, getString(R.string.incompleteTable))
    }

    // ************ PRIVATE TABLE ************
    private fun privateTableUnselectElements() {
        // Only category 35 has seat pickers and free-seat avatars to reset; for every other
        // category this does nothing.
        if (mCategoryId == CATEGORY_PRIVATE) {
            if (binding.viewKtgamePlayerPicker.visibility == View.VISIBLE)
                binding.viewKtgamePlayerPicker.visibility = View.INVISIBLE
            if (binding.ktgameMultiNameTop.isFree)
                binding.ktgameMultiAvatarTop.initView()
            if (binding.ktgameMultiNameLeft.isFree)
                binding.ktgameMultiAvatarLeft.initView()
            if (binding.ktgameMultiNameRight.isFree)
                binding.ktgameMultiAvatarRight.initView()
            if (binding.ktgameMultiNameBottom.isFree)
                binding.ktgameMultiAvatarBottom.initView()
        }
    }

    // ************ FRAGMENT ************
    private fun initGamesHistoryFragment() {
        // The "history" tag keeps a second call from stacking another copy of the fragment on the
        // panel.
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag("history")
        if (fragment == null) {
            val fragmentManager: FragmentManager = supportFragmentManager
            val ft: FragmentTransaction = fragmentManager.beginTransaction()
            // Reading mTableTournament throws if it was never set; the catch logs and skips, so
            // the history tab stays empty instead of crashing.
            try {
                val categoryId = mTableTournament.tournament.categoryID
                val tourIdStr = mTableTournament.tournament.tourIDstr
                val matchId = intent.getStringExtra("matchId")
                fragment = GamesHistoryFragment.newInstance(categoryId, tourIdStr, matchId)
                ft.add(R.id.ktgame_panel_tab_history, fragment, "history").commit()
            } catch (e: Exception) {
                e.message?.let { Log.e(TAG, it) }
            }
        }
    }

    private fun initChatFragment() {
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag("chat")
        if (fragment == null) {
            // The chat needs a real table, so nothing happens until mTableTournament is set and
            // the table id is positive.
            if (this::mTableTournament.isInitialized) {
                if (mTableTournament.table.tableID > 0L) {
                    // The splash opened here stays up until the chat room request answers through
                    // the handler.
                    splashON()
                    val data = Bundle()
                    data.putString("sessionId", CurrentSession.getSessionID())
                    // Multiplayer tables have their own chat room id; other games open a
                    // one-to-one room with a single player.
                    if (mIsMultiplayer) {
                        data.putString("chatroomID", mTableTournament.table.chatroomId)
                        Communicator(false, data, handler, URL.Url.GETCHATROOM, INTERNAL_MESSAGES.GET_CHATROOM_AT_TABLE, this, InitChatFragmentTypeReference2()).start()
                    } else {
                        // In category 4 the chat partner is the player at the partner seat; the
                        // double bang throws if that player is missing.
                        if (mTableTournament.tournament.categoryID == 4L) {
                            val gamePlayer = myPartnerGamePlayer!!
                            data.putLong("playerID", gamePlayer.playerID)
                        } else data.putLong("playerID", intent.getLongExtra("playerID", -1))

                        Communicator(false, data, handler, URL.Url.GETCHATROOMWITHPLAYER, INTERNAL_MESSAGES.GET_CHATROOM_WITH_PLAYER, this, InitChatFragmentTypeReference3()).start()
                    }
                }
            }
        }
    }

    // ************ SETTINGS ************
    private fun initSettingsFragment() {
        val fragmentManager: FragmentManager = supportFragmentManager
        // The settings fragment is created only once and is found again by its "settings" tag.
        var reglage: Fragment? = fragmentManager.findFragmentByTag("settings")
        if (reglage == null) {
            reglage = Reglages()
            val data = Bundle()
            // These arguments open the settings on the menu tab in the narrow in-game layout.
            data.putInt("mMyAccount", REGLAGES_TAB.MENU.ordinal)
            data.putBoolean("hasToGoToTheMenu", true)
            data.putBoolean("from_game", true)
            data.putBoolean("isThin", true)
            reglage.arguments = data
            val ft: FragmentTransaction = fragmentManager.beginTransaction()
            ft.add(binding.viewPanel.ktgamePanelTabSettings.id, reglage, "settings").commit()
        }
    }

    // ************ REPORT DEAL ************
    private fun reportDeal() {
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        // The deal number, result and score text are added only when the tournament is present;
        // they are extra context for the report.
        if (mTableTournament.tournament != null) {
            // For example, deal 3 of a 20-deal tournament gives "Deal : 3/20".
            val data1 = getString(R.string.Deal) + " : " + mCurrentResultDeal.dealIndex + "/" + mTableTournament.tournament.countDeal
            data.putString("data", data1)
            data.putInt("resultType", mTableTournament.tournament.resultType)
            data.putDouble("results", mCurrentResultDeal.result)
            data.putString("key", "" + mCurrentResultDeal.score + " "+getString(R.string.points))
        }
        // A game id that is not empty identifies the played game directly; otherwise the server
        // has to find it from the deal id, score and contract.
        if (mCurrentResultDeal.gameIDstr != null && mCurrentResultDeal.gameIDstr.isNotEmpty()) {
            data.putString("gameIDstr", mCurrentResultDeal.gameIDstr)
            data.putLong("categoryID", mTableTournament.tournament.categoryID)
            Communicator(false, data, handler, URL.Url.VIEWGAME, INTERNAL_MESSAGES.REPORT_DEAL, this, ReportDealTypeReference1()).start()
        } else {
            data.putString("dealIDstr", mCurrentResultDeal.dealIDstr)
            data.putLong("score", mCurrentResultDeal.score.toLong())
            data.putString("contract", mCurrentResultDeal.contract)
            data.putLong("categoryID", mTableTournament.tournament.categoryID)
            Communicator(false, data, handler, URL.Url.VIEWGAMEFORDEALSCOREANDCONTRACT, INTERNAL_MESSAGES.REPORT_DEAL, this, ReportDealTypeReference2()).start()
        }
    }

    // ************ REPLAY ************

    internal fun onRestartClicked(fromPanel: Boolean = false) {
        // This is stored before any dialog opens so the replay callbacks can tell where the
        // restart came from.
        isReplayFromPanel = fromPanel
        // Mini bridge asks for confirmation only when started from the panel; both paths then do
        // the same thing once confirmed.
        if(isMiniBridge) {
            if(fromPanel) {
                val dlgAlert: AlertDialog.Builder = AlertDialog.Builder(this)
                dlgAlert.setTitle(getString(R.string.Warning))
                dlgAlert.setMessage(getString(R.string.Restartconfirmation))
                dlgAlert.setPositiveButton(getString(R.string.Yes)) { _: DialogInterface, _: Int ->
                    if (!MiniBridgeDealChapterTypeEnum.isStade1(mTableTournament.currentDeal.chapterType)) {
                        val categoryID = mTableTournament.tournament.categoryID
                        val ft = supportFragmentManager
                        val newFragment: DialogFragment = ReplayDialogFragment.newInstance(categoryID, mTableTournament.currentDeal.dealIDstr)
                        newFragment.show(ft, "ReplayDialogFragment")
                    } else
                        restartDeal(false)
                }
                dlgAlert.setNegativeButton(getString(R.string.cancel), null)
                dlgAlert.create().show()
            } else {
                if (!MiniBridgeDealChapterTypeEnum.isStade1(mTableTournament.currentDeal.chapterType)) {
                    val categoryID = mTableTournament.tournament.categoryID
                    val ft = supportFragmentManager
                    val newFragment: DialogFragment = ReplayDialogFragment.newInstance(categoryID, mTableTournament.currentDeal.dealIDstr)
                    newFragment.show(ft, "ReplayDialogFragment")
                } else
                    restartDeal(false)
            }
        } else {
            // Category 43 always restarts directly and never shows the replay dialog.
            if (mCategoryId == 43L) {
                restartDeal(false)
            } else {
                val categoryID = mTableTournament.tournament.categoryID
                val ft = supportFragmentManager
                val newFragment: DialogFragment = ReplayDialogFragment.newInstance(categoryID, mTableTournament.currentDeal.dealIDstr)
                newFragment.show(ft, "ReplayDialogFragment")
            }
        }
    }

    /**
     * skipBids asks the server to restart without the bidding phase; every call in this file
     * passes false.
     */
    private fun restartDeal(skipBids: Boolean) {
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        data.putString("dealIDstr", mTableTournament.currentDeal.dealIDstr)
        data.putLong("categoryID", mTableTournament.tournament.categoryID)

        // The current convention profiles are sent so the replayed deal uses the player's present
        // bidding and card settings. Missing values default to 0 or an empty string.
        val sp = sharedPreferences
        val convvalue = sp.getInt("convention", 0)
        data.putInt("conventionProfil", convvalue)
        data.putString("conventionValue", sp.getString("conventionFreeProfile", ""))
        val cardsConventionProfil = sp.getInt("cardsConventionProfile", 0)
        data.putInt("cardsConventionProfil", cardsConventionProfil)
        data.putString("cardsConventionValue", sp.getString("cardsConvValue", ""))

        data.putBoolean("skipBids", skipBids)
        Communicator(false, data, handler, URL.Url.REPLAY, INTERNAL_MESSAGES.REPLAY, this, RestartDealTypeReference()).start()
    }


    private fun onCardClicked(v: CardView) {
        // Cards can only be played while the game is in its play state
        if (mGameState != 2) return
        // With the confirm-played-cards preference on, a chosen card first swings in the centre.
        // Clicking that same card again confirms the play.
        mSwingPlayedCard?.let {
            if (v == it) {
                stopAnimationCardSwing()
                mSwingPlayedCard = null
                v.clearAnimation()
                v.animate().rotation(0f).start()

                // The list and centre additions happen here because playCardView, when called with
                // swing = true, skips adding to mPlayedCardsList and mPlayedCardsCenter.
                mPlayedCardsList.add(v.card)
                mPlayedCardsCenter.add(v)
                v.card.isPlayed = true
                // The first two characters of rawValue are sent as the card value. The third
                // character is the player letter used by isMyTurn and playCardView.
                callCardPlayed(v.card.rawValue.substring(0, 2))
                return
            }
        }

        // mBlockCardPlay is set once a card is played, and every later click is ignored while it
        // stays true.
        if (!mBlockCardPlay) {
            if (isMyTurn(v.card.rawValue[2])) {
                Log.d("XXXX mColorShow : ", mColorShow.toString() + "  " + v.card.rawValue)
                // The first click on a legal card only fans out that card's colour in its hand,
                // and mColorShow records whose hand it is. A second click on a legal card while
                // mColorShow is set plays the card.
                if (mColorShow == EnumPlayer.ePlayerUndefined && canPlayCard(v.card)) {
                    showCardsFromSelectedColor(v.card.color, v.card.player)
                    mColorShow = v.card.player
                } else {
                    if (canPlayCard(v.card)) {
                        // The preference defaults to false, so when it was never set the card is
                        // sent at once on play.
                        val doubleClick = sharedPreferences.getBoolean(
                            "confirmPlayedCards", false
                        )
                        if (!doubleClick) callCardPlayed(v.card.rawValue.substring(0, 2))
                        // In confirm mode nothing is sent yet. The card is remembered so the next
                        // click on it confirms it. A card already swinging is not replaced.
                        if (doubleClick && mSwingPlayedCard == null) {
                            mSwingPlayedCard = v

                        }
                        mBlockCardPlay = true

                        playCardView(v, doubleClick)

                        // This reshapes the hand whose colour was fanned out. The else branch
                        // covers North and an undefined mColorShow alike.
                        when (mColorShow) {
                            EnumPlayer.ePlayerWest -> {
                                binding.ktgameHandWest.shapeCards(
                                    mDeclarer,
                                    bottomBidY
                                )
                            }
                            EnumPlayer.ePlayerEast -> {
                                binding.ktgameHandEast.shapeCards(
                                    mDeclarer,
                                    bottomBidY
                                )
                            }
                            EnumPlayer.ePlayerSouth -> {
                                binding.ktgameHandSouth.shapeCards(
                                    mDeclarer,
                                    bottomBidY
                                )
                            }
                            else -> {
                                binding.ktgameHandNorth.shapeCards(
                                    mDeclarer,
                                    bottomBidY
                                )
                            }
                        }

                        // This resets the state so the next card starts again with a
                        // colour-selection click.
                        mColorShow = EnumPlayer.ePlayerUndefined
                        Log.d("XXXX mColorShow : ", mColorShow.toString() + "  " + v.card.rawValue)
                    } else {
                        // The first card in the centre is the lead, and its rawValue[1] is the
                        // colour character shown in the message. This branch only runs when the
                        // centre is non-empty, because canPlayCard returns true on an empty
                        // centre.
                        val requestedColor = mPlayedCardsCenter[0].card.rawValue[1]
                        displayPopup(Utils.formatStringArgine(this,
                                getString(R.string.TheRequestedColorIs, "#$requestedColor")))
                    }
                }
            }
        }
    }



    /**
     * The colour is fanned out only when the hand still holds an unplayed card of that colour.
     * Otherwise the hand is left as it is.
     */
    private fun showCardsFromSelectedColor(color: EnumCardColors, player: EnumPlayer) {
        when (player) {
            EnumPlayer.ePlayerWest -> {
                if (isThereCardForColor(
                        binding.ktgameHandWest.cardViewList,
                        color
                    )
                ) binding.ktgameHandWest.shapeCardsColor(color)
            }
            EnumPlayer.ePlayerEast -> {
                if (isThereCardForColor(
                        binding.ktgameHandEast.cardViewList,
                        color
                    )
                ) binding.ktgameHandEast.shapeCardsColor(
                    color
                )
            }
            EnumPlayer.ePlayerSouth -> {
                if (isThereCardForColor(
                        binding.ktgameHandSouth.cardViewList,
                        color
                    )
                ) binding.ktgameHandSouth.shapeCardsColor(
                    color
                )
            }
            else -> {
                if (isThereCardForColor(
                        binding.ktgameHandNorth.cardViewList,
                        color
                    )
                ) binding.ktgameHandNorth.shapeCardsColor(
                    color
                )
            }
        }
        // The tooltip shows only on the first game launch, outside claim or withdraw results, and
        // when no other tooltip is visible.
        if (gameLaunchCount == 1 &&
            !mClaimSpread && !mResultWithdraw &&
            binding.ktgameTooltip.visibility == View.GONE
        ) {
            showToolTip(R.string.tooltipPlayCard, "tutoGamePlayCardAlreadyShown")
        }
    }

    private fun isThereCardForColor(
        cardViewList: List<CardView>,
        color: EnumCardColors
    ): Boolean {
        // Cards already played are skipped, so an empty list or a fully played colour gives false.
        for (cardView in cardViewList) {
            if (cardView.card.isPlayed) continue
            if (cardView.card.color == color) return true
        }
        return false
    }

    /**
     * An empty trick accepts any card. Following the led colour is always legal. A card of the
     * contract's colour (mContract[1]) is accepted when its owner's hand has no card of the led
     * colour.
     */
    private fun canPlayCard(card: Card): Boolean {
        if (mPlayedCardsCenter.size == 0) return true
        if (mPlayedCardsCenter[0].card.color == card.color || (card.isSameColor(
                mContract[1]
            ) && !card.isThereCardForColor(
                getHandWithPlayer(Constants.getLetterForEnumPlayer(card.player)).cardViewList,
                mPlayedCardsCenter[0].card.color
            ))
        ) return true

        // A card of another colour is legal only when its owner's hand has no card of the led
        // colour.
        when (card.player) {
            EnumPlayer.ePlayerWest -> {
                return !card.isThereCardForColor(
                    binding.ktgameHandWest.cardViewList,
                    mPlayedCardsCenter[0].card.color
                )
            }
            EnumPlayer.ePlayerNorth -> {
                return !card.isThereCardForColor(
                    binding.ktgameHandNorth.cardViewList,
                    mPlayedCardsCenter[0].card.color
                )
            }
            EnumPlayer.ePlayerSouth -> {
                return !card.isThereCardForColor(
                    binding.ktgameHandSouth.cardViewList,
                    mPlayedCardsCenter[0].card.color
                )
            }
            else -> {
                return !card.isThereCardForColor(
                    binding.ktgameHandEast.cardViewList,
                    mPlayedCardsCenter[0].card.color
                )
            }
        }
    }

    private fun playCardView(
        v: CardView,
        swing: Boolean = false,
        fromPlaceCard: Boolean = false,
        delay: Long = 0
    ) {

        if (binding.ktgameMoreTime.visibility == View.VISIBLE) binding.ktgameMoreTime.visibility =
            View.GONE
        // mShouldProcess stays false from here on. This method never sets it back to true.
        mShouldProcess = false
        Log.d("XXX shouldProcess : ", "set to false in playCardView  " + v.card.rawValue)
        Log.d("playcard", v.card.rawValue)
        if (!fromPlaceCard) {
            // Cards placed through fromPlaceCard move silently. Only played cards make the card
            // sound.
            playSound(cardSound)
        }
        if (binding.ktgameCenterBidsMessage.visibility == View.VISIBLE && !mIsReviewMode) {
            binding.ktgameCenterBidsMessage.visibility = View.GONE
        }
        // The isAlreadyAdded check keeps a card already recorded by rawValue from being added
        // twice. A swinging card is added to the list only when the play is confirmed in
        // onCardClicked.
        if (!Card.isAlreadyAdded(mPlayedCardsList, v.card.rawValue)) {
            if (!swing) mPlayedCardsList.add(v.card)
            v.card.isPlayed = true
        }
        // In review mode the card is marked played even when it was already recorded.
        if (mIsReviewMode) {
            v.card.isPlayed = true
        }
        // The contains check keeps the same view from entering the centre twice, because the
        // trick's lead is read from index 0.
        if (!mPlayedCardsCenter.contains(v) && !swing) mPlayedCardsCenter.add(v)

        var playCardScale = playCardScale(v.measuredHeight)
        val deal = mTableTournament.currentDeal
        if ((deal != null) && deal.isMiniBridgeLesson) {
            // Mini bridge lessons show centre cards 20% larger. For example, a scale of 0.5
            // becomes 0.6.
            playCardScale *= 1.2f
        }
        // A face-up card goes straight to the centre; a face-down card is flipped on the way
        if (v.isFront || fromPlaceCard) {
            // In lessons the image is refreshed only when the card was face down, using the
            // shorter updateImage form.
            if ((deal != null) && deal.isMiniBridgeLesson) {
                if (!v.isFront) {
                    v.isFront = true
                    v.updateImage(true)
                }
            } else {
                v.isFront = true
                v.updateImage(v.isFront, true, true)
            }
            cardToCenterAnimation(v, swing, delay)
        } else {
            // A face-down card takes three steps. It slides half its scaled height toward the
            // centre, turns 90 degrees edge-on, swaps to its face, then turns another 90 degrees
            // before flying to the centre.
            var translateX = 0f
            var translateY = 0f
            var rotationX = 0f
            var rotationY = 0f
            // Side seats flip around the X axis and top or bottom seats around the Y axis, so the
            // card turns along its travel direction.
            when (getSitPositionOnScreenWithInversion(v.card.player)) {
                SitPositionOnScreen.LEFT -> {
                    translateX = v.measuredHeight * playCardScale / 2
                    rotationX = 90f
                }
                SitPositionOnScreen.RIGHT -> {
                    translateX = -v.measuredHeight * playCardScale / 2
                    rotationX = 90f
                }
                SitPositionOnScreen.TOP -> {
                    translateY = v.measuredHeight * playCardScale / 2
                    rotationY = 90f
                }
                else -> {
                    translateY = -v.measuredHeight * playCardScale / 2
                    rotationY = 90f
                }
            }
            handleCenterCardsZIndex(v)
            // animation
            val duration = 2 * (animationDuration / 4)
            val animatorSet = v.animate()
            animatorSet.duration = duration
            if (translateX != 0f) animatorSet.xBy(translateX)
            if (translateY != 0f) animatorSet.yBy(translateY)
            animatorSet.withEndAction {
                // A null _binding means the views were released. Each end action stops the chain
                // there so it does not touch destroyed views.
                if (_binding == null) return@withEndAction
                animatorSet.duration = duration
                val animatorSet2 = v.animate()
                if (rotationY != 0f) animatorSet2.rotationYBy(90f)
                if (rotationX != 0f) animatorSet2.rotationXBy(90f)
                animatorSet2.withEndAction {
                    if (_binding == null) return@withEndAction
                    animatorSet2.duration = duration
                    v.isFront = true
                    if (mTableTournament.currentDeal?.isMiniBridgeLesson == true) {
                        v.updateImage(v.isFront, true)
                    } else {
                        v.updateImage(v.isFront, true, true)
                    }
                    // inverse is told which axis the card turned on, so the shown face is not
                    // mirrored.
                    v.inverse(rotationY != 0f)
                    val animatorSet3 = v.animate()
                    animatorSet3.duration = duration
                    if (rotationY != 0f) animatorSet3.rotationYBy(90f)
                    if (rotationX != 0f) animatorSet3.rotationXBy(90f)
                    animatorSet3.withEndAction {
                        if (_binding == null) return@withEndAction
                        cardToCenterAnimation(v, swing, delay)
                    }
                }
            }
        }
        // The hand that played is reshaped from the player letter in rawValue[2], with any letter
        // other than 'W', 'E' or 'N' treated as South.
        when (v.card.rawValue[2]) {
                'W' -> {
                    // mTableTournament is lateinit, so isInitialized is checked before currentDeal
                    // is read.
                    binding.ktgameHandWest.shapeCards(mDeclarer, bottomBidY, this::mTableTournament.isInitialized && mTableTournament.currentDeal?.isMiniBridgeLesson == true)
                }
                'E' -> {
                    binding.ktgameHandEast.shapeCards(mDeclarer, bottomBidY, this::mTableTournament.isInitialized && mTableTournament.currentDeal?.isMiniBridgeLesson == true)
                }
                'N' -> {
                    binding.ktgameHandNorth.shapeCards(mDeclarer, bottomBidY)
                }
                else -> {
                    binding.ktgameHandSouth.shapeCards(mDeclarer, bottomBidY)
                }
            }

        }



    private fun cardToCenterAnimation(v: CardView, swing: Boolean, delay: Long) {
        var playCardScale = playCardScale(v.measuredHeight)
        mTableTournament.currentDeal?.let { deal ->
            if (deal.isMiniBridgeLesson)
                playCardScale *= 1.2f
        }
        val cardRatio = 0.25f
        // Half the height/width difference after scaling. A card rotated by 90 degrees keeps its
        // unrotated layout box, so the side seats need this shift to line up.
        val centerSpace = playCardScale * (v.measuredHeight - v.measuredWidth) / 2.0f
        // The scale pivots around the view centre, so a scaled card keeps this much empty space
        // above and below its laid-out bounds.
        val doubledHeightSpace = (v.measuredHeight - v.measuredHeight * playCardScale) / 2.0f
        val reduceWidthPlayingCard = (v.measuredWidth - v.measuredWidth * playCardScale) / 2.0f
        // Offset of a quarter of the scaled card width. It is added on the left and top seats and
        // subtracted from the bottom seat, pulling cards toward the middle.
        val EW = -(v.measuredWidth * playCardScale) * cardRatio
        val NS = v.measuredWidth * playCardScale * cardRatio
        val animationDuration = animationDuration

        val sitPositionOnScreenWithInversion = getSitPositionOnScreenWithInversion(v.card.player)
        // Each seat gets the same scale but its own rotation and position. The branches differ
        // only in geometry and end actions, so a change to one seat usually has to be repeated in
        // the others.
        when (sitPositionOnScreenWithInversion) {
            SitPositionOnScreen.LEFT -> {
                handleCenterCardsZIndex(v)
                v.animate().apply {
                    duration = animationDuration
                    startDelay = delay
                    scaleX(playCardScale)
                    scaleY(playCardScale)
                    rotation(90f)
                    x(mTableCenterX - reduceWidthPlayingCard + centerSpace + mTableCenterWidth / 2 - v.measuredHeight * playCardScale + NS)
                    y(mTableCenterY + mTableCenterHeight / 2 - v.measuredHeight / 2)
                    // Play resumes only once the card has reached the centre. A cancelled
                    // animation may never run this, which leaves mShouldProcess false.
                    withEndAction {
                        mShouldProcess = true
                        Log.d("XXX shouldProcess : ", "set to true in cardToCenterAnimation " + v.card.rawValue)
                    }
                }
            }
            SitPositionOnScreen.RIGHT -> {
                handleCenterCardsZIndex(v)
                v.animate().apply {
                    duration = animationDuration
                    startDelay = delay
                    scaleX(playCardScale)
                    scaleY(playCardScale)
                    rotation(-90f)
                    x(mTableCenterX - reduceWidthPlayingCard + centerSpace + mTableCenterWidth / 2 + EW)
                    y((mTableCenterY + mTableCenterHeight / 2 - v.measuredHeight / 2))
                    withEndAction {
                        mShouldProcess = true
                        Log.d("XXX shouldProcess : ", "set to true in cardToCenterAnimation " + v.card.rawValue)
                    }
                }
            }
            SitPositionOnScreen.TOP -> {
                handleCenterCardsZIndex(v)
                v.animate().apply {
                    duration = animationDuration
                    startDelay = delay
                    scaleX(playCardScale)
                    scaleY(playCardScale)
                    rotation(0f)
                    x(mTableCenterX + mTableCenterWidth / 2 - v.measuredWidth / 2)
                    y(mTableCenterY + mTableCenterHeight / 2 - doubledHeightSpace - v.measuredHeight * playCardScale + NS)
                    withEndAction {
                        mShouldProcess = true
                        Log.d("XXX shouldProcess : ", "set to true in cardToCenterAnimation " + v.card.rawValue)
                        // _binding is null once the view is torn down, so no swing starts after
                        // that. Only the top and bottom seats swing.
                        if (_binding != null && swing) {
                            addAnimationCardSwing(v)
                        }
                    }
                }
            }
            else -> {
                handleCenterCardsZIndex(v)
                v.animate().apply {
                    duration = animationDuration
                    startDelay = delay
                    scaleX(playCardScale)
                    scaleY(playCardScale)
                    rotation(0f)
                    x(mTableCenterX + mTableCenterWidth / 2 - v.measuredWidth / 2)
                    y(mTableCenterY + mTableCenterHeight - v.measuredHeight * playCardScale - doubledHeightSpace - NS)
                    withEndAction {
                        mReviewCanClickNext = true
                        mShouldProcess = true
                        Log.d("XXX shouldProcess : ", "set to true in cardToCenterAnimation " + v.card.rawValue)
                        if (_binding != null && swing) {
                            addAnimationCardSwing(v)
                        }
                    }
                }
            }
        }
    }

    private fun addAnimationCardSwing(v: CardView) {
        // The swing runs only while a swinging card is registered. The view that is animated is v,
        // not mSwingPlayedCard.
        if (mSwingPlayedCard == null)
            return

        // The first 400 ms tilt to -20 degrees. The looping -20..20 swing is delayed by the same
        // 400 ms so it begins where the tilt ends.
        mStartSwing = ObjectAnimator.ofFloat(v, "rotation", 0f, -20f).apply {
            setDuration(400L)
            start()
        }
        mSwingAnimator = ObjectAnimator.ofFloat(v, "rotation", -20f, 20f).apply {
            setDuration(400L)
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            startDelay = 400L
            start()
        }
    }

    private fun stopAnimationCardSwing() {
        // end() rather than cancel() jumps each animator to its end value. Both fields are cleared
        // so a later swing starts fresh.
        mStartSwing?.let { animator ->
            animator.end()
            mStartSwing = null
        }
        mSwingAnimator?.let { animator ->
            animator.end()
            mSwingAnimator = null
        }
    }

    private fun playCardScale(cardHeight: Int): Float {
        val spaceMargin = 0.2f * mTableCenterWidth
        // For a 600 px card on a 1000 x 800 centre: margin 200, min(800, 600) = 600, divisor 2 *
        // 600 * 0.75 = 900, so the scale is about 0.67. The margin comes from the width only, even
        // when it is subtracted from the height.
        return min(mTableCenterWidth - spaceMargin, mTableCenterHeight - spaceMargin) / (2 * cardHeight * (1 - 0.75f * 1 / 3.toFloat()))
    }

    private fun playBidView(v: BidView, isResume: Boolean = false, player: Char = 'S', addAlertBid: Boolean = false) {

        if (binding.ktgameMoreTime.visibility == View.VISIBLE) binding.ktgameMoreTime.visibility = View.GONE
        // Processing stays blocked until the card or bid callback sets it back to true.
        mShouldProcess = false
        Log.d("XXX shouldProcess : ", "set to false in playBidView  " + v.bid.key + " " + v.bid.playedBy)

        // On resume, bids are redrawn without sound and the bid-play block is left as it was.
        if (!isResume) {
            Log.d("blockBid :", "in playbidview true")
            mBlockBidPlay=true
            playSound(cardSound)
        }

        if (::mReglette.isInitialized) mReglette.invisible()

        /** add bid to the history or refresh the bid history pane */
        panelAddBid(v.bid, player)

        /*
         * Play - (PAS) X XX
         */
        val spaceWidth = (mTableCenterWidth - 5 * mBidsSize) / 2
        val verticalSpace = mBidsSize / 4

        val bids_sizeSmaller = defineSmallerBidsSize()

        var newBidView = BidView(this)
        // Matched by prefix, so any key beginning with "PA" is shown as a plain pass with alerts
        // dropped.
        if (v.bid.key.startsWith("PA")) {
            newBidView.bid = Bid("PA")
            newBidView.updateImage(bids_sizeSmaller.toInt(), false)
            newBidView.x = mTableCenterX + spaceWidth
            // All special bids share one row: seven steps of two thirds of a bid size, plus one
            // third.
            newBidView.y = mTableCenterY + verticalSpace + 7 * (2 * bids_sizeSmaller / 3) + bids_sizeSmaller / 3
            newBidView.isPlayed = true
            v.bid.isAlert = false
            newBidView.setOnClickListener(this)
            mCenterBids.add(newBidView)
            binding.ktgameGameLayout.addView(newBidView)

        } else if (v.bid.key.startsWith("OP")) {
            newBidView.bid = Bid("OP")
            newBidView.updateImage(bids_sizeSmaller.toInt(), false)
            newBidView.isPlayed = true
            v.bid.isAlert = false
            newBidView.setOnClickListener(this)
            mCenterBids.add(newBidView)
            binding.ktgameGameLayout.addView(newBidView)

        } else if (v.bid.key.startsWith("R")) {
            newBidView.bid = Bid("R")
            newBidView.bid.key = v.bid.key

            newBidView.setPointH(bids_sizeSmaller.toInt())
            newBidView.isPlayed = true
            v.bid.isAlert = false
            newBidView.setOnClickListener(this)
            mCenterBids.add(newBidView)
            binding.ktgameGameLayout.addView(newBidView)

        } else if (v.bid.key.startsWith("X1")) {
            newBidView.bid = Bid("X1")
            newBidView.bid.key = v.bid.key
            newBidView.updateImage(bids_sizeSmaller.toInt(), false)

            newBidView.x = mTableCenterX + spaceWidth + 3 * bids_sizeSmaller
            newBidView.y = mTableCenterY + verticalSpace + 7 * (2 * bids_sizeSmaller / 3) + bids_sizeSmaller / 3
            // The key is shortened to "X1" only after the centre view has copied the full key, so
            // the display keeps the original.
            v.bid.key = "X1"
            v.bid.isAlert = false
            newBidView.isPlayed = true
            newBidView.setOnClickListener(this)
            // Unlike PA, OP and R, doubles and redoubles are not added to mCenterBids.
            binding.ktgameGameLayout.addView(newBidView)

        } else if (v.bid.key.startsWith("X2")) {
            newBidView.bid = Bid("X2")
            newBidView.bid.key = v.bid.key
            newBidView.updateImage(bids_sizeSmaller.toInt(), false)
            newBidView.x = mTableCenterX + spaceWidth + 4 * bids_sizeSmaller
            newBidView.y = mTableCenterY + verticalSpace + 7 * (2 * bids_sizeSmaller / 3) + bids_sizeSmaller / 3
            v.bid.key = "X2"
            v.bid.isAlert = false
            newBidView.isPlayed = true
            newBidView.setOnClickListener(this)
            binding.ktgameGameLayout.addView(newBidView)

        } else {
            if (isTablette()) {
                val params = v.layoutParams
                // tablet : the played bid is resized to the smaller bid size
                params.width = bids_sizeSmaller.toInt()
                params.height = bids_sizeSmaller.toInt()
                v.layoutParams = params
            }
            newBidView = v
        }

        // Alert and stop markers for this player are cleared before the bid is laid out.
        shouldRemoveAlert(player)
        shouldRemoveStop(player)

        // A val copy is captured for the lambda, because newBidView is a var.
        val bidView = newBidView
        // Posting defers the callback until after the view is attached and measured.
        newBidView.post {

            animatePlayedBid(
                bidView,
                isResume,
                player,
                v,
                bids_sizeSmaller,
                addAlertBid
            )
        }
    }




    // Places a played bid next to its player on the table and animates it there.
    private fun animatePlayedBid(
        bidToPlay: BidView,
        isReplay: Boolean,
        playedBy: Char,
        v: BidView,
        bidSize: Float,
        showAlert: Boolean
    ) {
        if (_binding == null) return
        // The stop marker must be added before the bid itself so it sits in the player's list
        // ahead of that bid, and replays don't recreate it.
        if (bidToPlay.weight > 0 && !isReplay && shouldAddStop(bidToPlay.weight)) {
            addStop(playedBy)
        }
        // In multiplayer and category 4, server seats are mapped to screen seats; the per-player
        // lists below stay keyed by the server seat.
        val tablePosition = if (mIsMultiplayer || mCategoryId == 4L) switchCurrentPlayerServer2CurrentPlayerTable(playedBy) else playedBy
        when (playedBy) {
            'W' -> mPlayedBidsWest.add(bidToPlay)
            'N' -> mPlayedBidsNorth.add(bidToPlay)
            'E' -> mPlayedBidsEast.add(bidToPlay)
            'S' -> mPlayedBidsSouth.add(bidToPlay)
        }
        if (v.weight > 0) {
            v.isPlayed = true
        }
        bidToPlay.bid.playedBy = playedBy
        // The id is the bid's index in mPlayedBids, assigned before it is added.
        bidToPlay.id = mPlayedBids.size
        // Keys ending in "A" other than those starting with "PA" carry one more character, so
        // their bare length is 3 instead of 2.
        val isThreeCharBid = bidToPlay.bid.key.uppercase().endsWith("A") && !bidToPlay.bid.key.startsWith("PA")
        // the player's position is appended to keys that don't carry it yet
        if (bidToPlay.bid.key.length == (if (isThreeCharBid) 3 else 2)) {
            bidToPlay.bid.key = bidToPlay.bid.key + playedBy
        }
        mPlayedBids.add(bidToPlay)
        val offset = if (mIsMultiplayer || isMiniBridge) defineSmallerBidsSize() else 0f
        val width = bidToPlay.measuredWidth.toFloat()
        val height = bidToPlay.measuredHeight.toFloat()
        val isWideBid = bidToPlay.bid.key.startsWith("R") && bidToPlay.bid.key.length > 5
        // shifts caused by the 0.9 scale of a played bid
        val widthShift = width * (1f - 0.9f) / 2f
        val heightShift = (1f - 0.9f) * height / 2f
        // Half the difference between the scaled width and scaled height; rotated wide bids are
        // offset by this so their visual edge lines up with the table side.
        val sideShift = (width - widthShift - (height - heightShift)) / 2f
        var x: Float
        var y: Float
        val rotation: Float
        when (tablePosition) {
            'W' -> {
                x = mTableCenterX - (if (isWideBid) width - sideShift else bidSize) - mBidsBorderSpacing
                // On the left side bids stack upward from the bottom, so the start y subtracts the
                // space taken by the short bids and by the long bids already there.
                val shortBids = getPlayedBidList(playedBy).filter { it.bid.key.length < 5 }
                val longBidsLength = if (!isWideBid) {
                    getPlayedBidList(playedBy).filter { it.bid.key.length > 5 }.size *
                        (getPlayedBidList(playedBy).firstOrNull { it.bid.key.length > 5 }?.measuredWidth?.toFloat() ?: 0f)
                } else {
                    height + sideShift
                }
                y = mTableCenterY + mTableCenterHeight - shortBids.size * bidSize - offset - longBidsLength
                rotation = -90f
            }
            'N' -> {
                x = mTableCenterX + (getPlayedBidList(playedBy).size - 1) * bidSize + offset - (if (isWideBid) widthShift / 2f else 0f)
                y = mTableCenterY - bidSize - mBidsBorderSpacing - (if (isWideBid) heightShift / 2f else 0f)
                rotation = 0f
            }
            'E' -> {
                x = mTableCenterX + mTableCenterWidth + mBidsBorderSpacing - (if (isWideBid) sideShift else 0f)
                y = mTableCenterY + (getPlayedBidList(playedBy).size - 1) * height + offset + (if (isWideBid) sideShift + heightShift / 2f else 0f)
                rotation = 90f
            }
            else -> {
                x = mTableCenterX + (getPlayedBidList(playedBy).size - 1) * bidSize + offset - (if (isWideBid) widthShift / 2f else 0f)
                y = mTableCenterY + mTableCenterHeight + mBidsBorderSpacing + (if (isWideBid) heightShift else 0f)
                rotation = 0f
            }
        }
        // In multiplayer and mini bridge one extra slot is reserved at the start of each side,
        // matching the k offset used in placePlayedBids.
        val count = if (mIsMultiplayer || isMiniBridge) getPlayedBidList(playedBy).size + 1 else getPlayedBidList(playedBy).size
        // when the bids overflow the table side, they are moved closer together
        var overflow = false
        var margin = 0f
        when (tablePosition) {
            'W' -> {
                val length = count * bidSize
                if (length > mTableCenterHeight) {
                    overflow = true
                    val diff = length - mTableCenterHeight
                    y += diff
                    // The excess is spread over the gaps between bids: with count 6, bidSize 40
                    // and a table side of 200, diff is 40 and each gap shrinks by 8. count is at
                    // least 1 here and a single bid cannot exceed the side unless bidSize alone
                    // does, which would divide by zero.
                    margin = diff / (count - 1)
                }
            }
            'N' -> {
                val length = count * bidSize
                if (length > mTableCenterWidth) {
                    overflow = true
                    val diff = length - mTableCenterWidth
                    x -= diff
                    margin = diff / (count - 1)
                }
            }
            'E' -> {
                val length = count * bidSize
                if (length > mTableCenterHeight) {
                    overflow = true
                    val diff = length - mTableCenterHeight
                    y -= diff
                    margin = diff / (count - 1)
                }
            }
            'S' -> {
                val length = count * bidSize
                if (length > mTableCenterWidth) {
                    overflow = true
                    val diff = length - mTableCenterWidth
                    x -= diff
                    margin = diff / (count - 1)
                }
            }
        }
        if (overflow) {
            placePlayedBids(tablePosition, margin)
        }
        bidToPlay.animateX = x
        bidToPlay.animateY = y
        bidToPlay.animate()
            .setDuration(Utils.getMoveDurationL(200L, getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)))
            .scaleX(0.9f)
            .scaleY(0.9f)
            .alpha(1f)
            .rotation(rotation)
            .x(x)
            .y(y)
            .withEndAction {
                if (_binding != null) {
                    binding.ktgameMultiNameBottom.bringToFront()
                    binding.ktgameMultiNameLeft.bringToFront()
                    binding.ktgameMultiNameTop.bringToFront()
                    binding.ktgameMultiNameRight.bringToFront()
                    // Processing of the next bid is only re-enabled once this animation has
                    // finished, and not at all if the screen's binding has gone.
                    mShouldProcess = true
                    Log.d("XXX shouldProcess : ", "set to true in playBidView " + v.bid.key + " " + v.bid.playedBy)
                }
            }
        log("bid played " + bidToPlay.bid.key + " rotation : " + rotation)
        // Keys longer than 3 that don't start with "R" carry an alert marker, shown only if the
        // "alert" preference is on (default true); character 2 is then passed to addAlert.
        if (bidToPlay.bid.key.length > 3 && !bidToPlay.bid.key.startsWith("R") && sharedPreferences.getBoolean("alert", true)) {
            bidToPlay.isAlert = true
            bidToPlay.showAlertMarker(mBidsSize)
            if (showAlert) {
                addAlert(bidToPlay.bid.key[2])
            }
        }
        // After another player's bid the bidding controls are redrawn; the local player's own new
        // bid is sent instead, except during a replay.
        if (playedBy != mMyPosition) {
            drawBids()
        } else if (!isReplay) {
            callBidPlayed(bidToPlay.bid)
        }
    }

    /**
     * Only the last "st" entry found for the position is removed; if none exists, removing null
     * from the lists changes nothing and no relayout happens.
     */
    private fun shouldRemoveStop(position: Char) {
        var stopToRemove: BidView? = null

        if (position == 'S') {
            for (v in mPlayedBidsSouth) {
                if((v.bid.key == "st")) {
                    stopToRemove = v
                }
            }
            mPlayedBidsSouth.remove(stopToRemove)

        } else if (position == 'W') {
            for (v in mPlayedBidsWest) {
                if((v.bid.key == "st")) {
                    stopToRemove = v
                }
            }
            mPlayedBidsWest.remove(stopToRemove)

        } else if (position == 'N') {
            for (v in mPlayedBidsNorth) {
                if((v.bid.key == "st")) {
                    stopToRemove = v
                }
            }
            mPlayedBidsNorth.remove(stopToRemove)

        } else if (position == 'E') {
            for (v in mPlayedBidsEast) {
                if((v.bid.key == "st")) {
                    stopToRemove = v
                }
            }
            mPlayedBidsEast.remove(stopToRemove)
        }

        // The stop view must leave the global stop list and the layout too, after which the
        // remaining bids on that side close the gap.
        if(stopToRemove!= null) {
            mPlayedBidsStop.remove(stopToRemove)
            binding.ktgameGameLayout.removeView(stopToRemove)
            placePlayedBids(position)
        }
    }

    private fun shouldRemoveAlert(position: Char) {
        var alertToRemove: BidView? = null

        if (position == 'S') {
            for (v in mPlayedBidsSouth) {
                if((v.bid.key == "al")) {
                    alertToRemove = v
                }
            }
            mPlayedBidsSouth.remove(alertToRemove)

        } else if (position == 'W') {
            for (v in mPlayedBidsWest) {
                if((v.bid.key == "al")) {
                    alertToRemove = v
                }
            }
            mPlayedBidsWest.remove(alertToRemove)

        } else if (position == 'N') {
            for (v in mPlayedBidsNorth) {
                if((v.bid.key == "al")) {
                    alertToRemove = v
                }
            }
            mPlayedBidsNorth.remove(alertToRemove)

        } else if (position == 'E') {
            for (v in mPlayedBidsEast) {
                if((v.bid.key == "al")) {
                    alertToRemove = v
                }
            }
            mPlayedBidsEast.remove(alertToRemove)
        }

        // As with stops, the alert view leaves the alert list and the layout, and that side is
        // laid out again.
        if(alertToRemove != null) {
            mPlayedBidsAlert.remove(alertToRemove)
            binding.ktgameGameLayout.removeView(alertToRemove)
            placePlayedBids(position)
        }
    }

    private fun placePlayedBids(position: Char, negativeMargin: Float = 0f) {
        // negativeMargin pulls the bids closer together when they overflow the table side
        val size = defineSmallerBidsSize()
        var j = 0
        val k = if (mIsMultiplayer || isMiniBridge) 1 else 0
        when (getSitPositionOnScreenForPlayer(position)) {
            SitPositionOnScreen.LEFT -> {
                for (v in getPlayedBidList(position)) {
                    // When compressing, the last bid in the list is the one being animated in, so
                    // it is left for the animation to position.
                    if (negativeMargin > 0 && j + 1 == getPlayedBidList(position).size) break
                    v.x = mTableCenterX - size - mBidsBorderSpacing
                    v.y = mTableCenterY + mTableCenterHeight - (j + 1 + k) * size
                    // The first bid stays at its base spot; later bids move by one margin per
                    // slot, including the reserved slot k.
                    if (j > 0) v.y += (j + k) * negativeMargin
                    j++
                }
            }
            SitPositionOnScreen.TOP -> {
                for (v in getPlayedBidList(position)) {
                    if (negativeMargin > 0 && j + 1 == getPlayedBidList(position).size) break
                    v.x = mTableCenterX + (j + k) * size
                    if (j > 0) v.x -= (j + k) * negativeMargin
                    v.y = mTableCenterY - size - mBidsBorderSpacing
                    j++
                }
            }
            SitPositionOnScreen.BOTTOM -> {
                for (v in getPlayedBidList(position)) {
                    if (negativeMargin > 0 && j + 1 == getPlayedBidList(position).size) break
                    v.x = mTableCenterX + (j + k) * size
                    if (j > 0) v.x -= (j + k) * negativeMargin
                    v.y = mTableCenterY + mTableCenterHeight + mBidsBorderSpacing
                    j++
                }
            }
            else -> {
                for (v in getPlayedBidList(position)) {
                    if (negativeMargin > 0 && j + 1 == getPlayedBidList(position).size) break
                    v.x = mTableCenterX + mTableCenterWidth + mBidsBorderSpacing
                    v.y = mTableCenterY + (j + k) * size
                    if (j > 0) v.y -= (j + k) * negativeMargin
                    j++
                }
            }
        }
    }

    private fun shouldAddStop(weight: Int): Boolean {
        // A stop is only due once a previous non-pass bid exists to compare against.
        if (mPlayedBids.isEmpty()) return false
        for (i in mPlayedBids.indices.reversed()) {
            // Weight 0 entries (passes, stops, alerts) are skipped so only the last real bid
            // counts.
            if (mPlayedBids[i].weight == 0) continue
            // A stop is added when the new bid skips more than five weight steps above the last
            // real bid, e.g. last weight 3 and new weight 9.
            if (mPlayedBids[i].weight + 5 < weight) {
                return true
            } else {
                break
            }
        }
        return false
    }

    private fun addStop(position: Char) {
        val bv = BidView(this)
        bv.bid = Bid("st")
        val size = defineSmallerBidsSize()
        bv.updateImage(size.toInt(), false)
        // The stop takes the next free slot on the player's side, one further along in multiplayer
        // because of the reserved slot.
        val j = if (mIsMultiplayer) getPlayedBidList(position).size + 1 else getPlayedBidList(
            position
        ).size
        when (getSitPositionOnScreenForPlayer(position)) {
            SitPositionOnScreen.LEFT -> {
                bv.x = mTableCenterX - size - mBidsBorderSpacing
                bv.y = mTableCenterY + mTableCenterHeight - size * (j + 1)
                bv.setBidRotation(-90f)
            }
            SitPositionOnScreen.TOP -> {
                bv.x = mTableCenterX + (j * size)
                bv.y = mTableCenterY - size - mBidsBorderSpacing
            }
            SitPositionOnScreen.RIGHT -> {
                bv.setBidRotation(90f)
                bv.x = mTableCenterX + mTableCenterWidth + mBidsBorderSpacing
                bv.y = mTableCenterY + (j * size)
            }
            else -> {
                bv.x = mTableCenterX + (j * size)
                bv.y = mTableCenterY + mTableCenterHeight + mBidsBorderSpacing
            }
        }
        // Same 0.9 scale as played bids, so the stop lines up with them.
        bv.scaleX = 0.9f
        bv.scaleY = 0.9f
        getPlayedBidList(position).add(bv)
        mPlayedBidsStop.add(bv)
        binding.ktgameGameLayout.addView(bv)
        val self = this
        // Tapping the stop unzooms any other zoomed marker, enlarges this one and shows the stop
        // explanation in the reglette, which is inflated on first use.
        bv.setOnClickListener { v ->
            self.unZoomBidAlertPass()
            v.animate()
                .scaleX(1.2f)
                .scaleY(1.2f)
            val stopRequestResp = GetPlayBidInformationResponse()
            stopRequestResp.text = getString(R.string.stopExplication)
            stopRequestResp.forcing = "$"
            if (!::mReglette.isInitialized){
                inflateReglette()
            }
            mReglette.setDataReglette(stopRequestResp, "st")
            mReglette.setReglettePosition(null)
            // Kept so the next tap elsewhere can unzoom this marker.
            mZoomedAlertPass = v as BidView
        }
    }


    private fun addAlert(player: Char)
    {
        var bidView = BidView(this)
        bidView.bid = Bid("al")
        var sizePx = defineSmallerBidsSize()

        bidView.updateImage(sizePx.toInt(), false)
        var playTogether = mIsMultiplayer

        if (player == 'W')
        {
            // The West column sits outside the table's left edge by one bid width plus the border
            // spacing.
            bidView.x = mTableCenterX - sizePx - mBidsBorderSpacing
            // West alerts stack upward from the bottom edge of the table centre: the nth alert
            // (0-based) sits (n + 1) slot heights above that edge, plus one extra slot in
            // multiplayer. With sizePx = 40 and two earlier West bids solo, y = centerY + height -
            // 120.
            bidView.y = mTableCenterY + mTableCenterHeight - (sizePx * (mPlayedBidsWest.size + 1 + (if (playTogether) 1 else 0)))
            bidView.setBidRotation(-90f)
            mPlayedBidsWest.add(bidView)
        } else if (player == 'N') {
            // North and South alerts run left to right from the table's left edge; in multiplayer
            // the first slot is skipped, so the offset is (count + 1) * sizePx instead of count *
            // sizePx.
            bidView.x = mTableCenterX + (sizePx * (mPlayedBidsNorth.size + ((if (playTogether) 1 else 0))))
            bidView.y = mTableCenterY - sizePx - mBidsBorderSpacing
            mPlayedBidsNorth.add(bidView)
        } else if (player == 'E') {
            bidView.setBidRotation(90f)
            bidView.x = mTableCenterX + mTableCenterWidth + mBidsBorderSpacing
            // East alerts run downward from the top edge, mirroring West, which runs upward; the
            // rotation keeps the bid readable from that side.
            bidView.y = mTableCenterY + ((sizePx * (mPlayedBidsEast.size + ((if (playTogether) 1 else 0)))))
            mPlayedBidsEast.add(bidView)
        } else if (player == 'S') {
            bidView.x = mTableCenterX + (sizePx * (mPlayedBidsSouth.size + (if(playTogether) 1 else 0)))
            bidView.y = mTableCenterY + mTableCenterHeight + mBidsBorderSpacing
            mPlayedBidsSouth.add(bidView)
        }
        bidView.scaleX = 0.9f
        bidView.scaleY = 0.9f
        // Each alert view goes into both the per-seat list, which drives the next slot offset, and
        // the alert list, so a seat's later bids and alerts share one column.
        mPlayedBidsAlert.add(bidView)
        binding.ktgameGameLayout.addView(bidView)

        bidView.setOnClickListener() { view ->
            unZoomBidAlertPass()
            view.animate().run {
                scaleX(1.2f)
                scaleY(1.2f)
            }

            var response = GetPlayBidInformationResponse()
            response.text = getString(R.string.alertExplanation)
            response.forcing = ""
            // The reglette is created lazily, so the first tap on an alert may inflate it before
            // data is set.
            if (!this::mReglette.isInitialized) {
                inflateReglette()
            }
            mReglette.setDataReglette(response, "al")
            mReglette.setReglettePosition(null)
            mZoomedAlertPass = view as BidView?
        }
    }

    /**
     * Any char other than W, N or E, including the 'X' placeholder, falls through to South's list.
     */
    private fun getPlayedBidList(player: Char): MutableList<BidView> {
        return if (player == 'W') {
            mPlayedBidsWest
        } else if (player == 'N') {
            mPlayedBidsNorth
        } else if (player == 'E') {
            mPlayedBidsEast
        } else {
            mPlayedBidsSouth
        }
    }

    private fun unZoomBidAlertPass() {
        mZoomedAlertPass?.let {

            it.animate()?.run {
                scaleX(1.0f)
                scaleY(1.0f)
            }
        }
    }

    private fun zoomBid(v: BidView) {
        // Tablets keep 0.9; on phones the resting scale of a selected bid is the ratio of zoom
        // size to normal size.
        var scale = 0.9f
        if (!isTablette()) {
            scale = mBidsSizeZoom / mBidsSize
        }

        mFinalZoomBid.let {
            // A previously zoomed bid that has already been played returns to the 0.9 resting
            // scale of played bids; an unplayed one returns to the selection scale computed above.
            if ((it) == null || (it).isPlayed) {

                mFinalZoomBid?.animate()?.run {
                    scaleX(.9f)
                    scaleY(.9f)
                }
            }
            else {
                (mFinalZoomBid!!).animate()?.run {
                    scaleX(scale)
                    scaleY(scale)
                }
            }
        }

        v.bringToFront()
        // On phones an unplayed bid doubles in size for readability; played bids and all bids on
        // tablets only grow to 1.2.
        if (!v.isPlayed && !isTablette()) {
            v.animate()?.run {
                scaleX(2f)
                scaleY(2f)
            }
        }
        else {
            v.animate()?.run {
                scaleX(1.2f)
                scaleY(1.2f)
            }
        }
        mFinalZoomBid = v

        // Blurring of the other bids is driven only by unplayed bid selections.
        if (!v.isPlayed) {
            handleBidsBlur(v.bid.key)
        }
    }


    private fun checkIfArgineIsStuck(player: Char) {
        // Any earlier watchdog is cancelled first, so at most one timer runs, and it always tracks
        // the latest turn.
        if (countDownTimerArgineStuck != null) {
            countDownTimerArgineStuck?.cancel()
            countDownTimerArgineStuck = null
        }

        // A playerID of -2 marks the seat as played by Argine; the watchdog is armed only when it
        // is that seat's turn and not ours.
        if (getGamePlayer(getSitPositionOnScreenWithInversion(player)).playerID == -2L && !isMyTurn()) {
            // 30 s with no further turn change fires the report; ticks are ignored.
            countDownTimerArgineStuck = object : CountDownTimer(30000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    // The report needs tournament ids, so it is skipped if no table has been
                    // loaded yet.
                    if (this@KTGameActivity::mTableTournament.isInitialized) {
                        DataDogManager.sendArgineStuck(this@KTGameActivity,
                                mTableTournament.tournament.categoryID,
                                mTableTournament.gameIDstr,
                                mTableTournament.tournament.tourIDstr,
                                mTableTournament.currentDeal.dealIDstr,
                                mPlayedBids.map { it.bid.key },
                                mPlayedCards)
                    }
                    countDownTimerArgineStuck?.cancel()
                }
            }

            countDownTimerArgineStuck?.start()
        }
    }

    private fun setCurrentPlayer(player: Char){
        if (sharedPreferences.getBoolean("playerBlink", true)) {
            handleArrowBlink(player)
        }

        // Exactly one played card means the opening lead was just made, which is when the dummy is
        // revealed. In mini bridge this depends on the table's showDead flag.
        if (mGameState == 2 && mPlayedCards.size == 1 ) {
            if (isMiniBridge) {
                if (mTableTournament.table.showDead) {
                    setDummyVisibility()
                }
            }
            else {
                setDummyVisibility()
            }
        }

        // Order matters: the watchdog is re-armed and blocking flags are updated before the
        // multiplayer and timer handlers read them.
        checkIfArgineIsStuck(player)
        handleCurrentPlayerActions(player)
        setCurrentPlayerMultiplayer(player)
        handleTimer(player)

        if (mGameState == 2) {
            // In card play, only the suit-selection tip is offered, and only on the first launch
            // during our own turn with no claim or withdrawal in progress.
            if (player == mMyPosition && gameLaunchCount == 1 && !mClaimSpread && !mResultWithdraw) {
                if (binding.ktgameTooltip.visibility == View.GONE) {
                    showToolTip(R.string.tooltipSelectSuit, "tutoGameSelectSuitAlreadyShown")
                }
            }
        } else {
            if (player == mMyPosition && !mClaimSpread && !mResultWithdraw && !isMiniBridge) {
                when (gameLaunchCount) {
                    1 -> {
                        // The visibility check stops the second tip from replacing the first one
                        // shown on the same turn.
                        if (binding.ktgameTooltip.visibility == View.GONE) {
                            showToolTip(R.string.tooltipTrait, "tutoGameTraitAlreadyShown")
                        }
                        if (binding.ktgameTooltip.visibility == View.GONE) {
                            showToolTip(R.string.tooltipPlayBid, "tutoGameBidsAlreadyShown")
                        }
                    }
                    2 -> showToolTip(R.string.tooltipDealer, "tutoGameDealerAlreadyShown")
                    3 -> {
                        showToolTip(R.string.tooltipHCP, "tutoGameHCPAlreadyShown")

                        // The reglette tip is meaningful only once more than three bids have been
                        // made.
                        if (mPlayedBids.size > 3) {
                            showToolTip(R.string.tooltipCheckReglette, "tutoGameCheckRegletteAlreadyShown")
                        }
                    }
                    4 -> showToolTip(R.string.tooltipVulnerability, "tutoGameVulnerabilityAlreadyShown")
                    5 -> showToolTip(R.string.tooltipRobots, "tutoGameRobotsAlreadyShown")
                }
            }
        }
    }

    private fun handleArrowBlink(player: Char){
        if (mGameState == 1) {

            if (player == mMyPosition) {
                switchCurrentPlayerServer2CurrentPlayerAvatar(player)!!.second.startBlinkAnimation()
            }
        } else if(mTableTournament.tournament.categoryID == 4L) {
            if ((mDeclarer != getMyPartner() && player == mMyPosition)) {
                switchCurrentPlayerServer2CurrentPlayerAvatar(player)!!.second.startBlinkAnimation()
            }
            else if ((mDeclarer == mMyPosition && (player == mMyPosition || player == getMyPartner()))) {
                switchCurrentPlayerServer2CurrentPlayerAvatar(player)!!.second.startBlinkAnimation()
            }
        }
        else if ((player == mMyPosition || (player == getMyPartner() && ((mDeclarer == mMyPosition || mDeclarer == getMyPartner())))))
            {
                switchCurrentPlayerServer2CurrentPlayerAvatar(player)!!.second.startBlinkAnimation()
                }
    }

    private fun handleCurrentPlayerActions(player: Char) {

        if (mGameState == 2) {
            mBlockCardPlay = false
        }
        else if (mGameState == 1){
            // During bidding, bids are accepted only on our own turn; card blocking is cleared at
            // every turn in play.
            mBlockBidPlay = player != mMyPosition

            Log.d("blockBid ", "in handlecurrentplayeraction $player ${player != mMyPosition}")
        }

        if (mGameState == 2) {
            updateClaimBtn()

            if ((player == mMyPosition || player == getMyPartner())) {
                if (!playSingleton(player)) {
                    // When partner declares in multiplayer or in category 4, no suit is
                    // pre-selected for us.
                    if (mIsMultiplayer && mDeclarer == getMyPartner()) {

                    }
                    else if (mCategoryId == 4L && (mDeclarer == getMyPartner() )){

                    }
                    else {
                        // Following suit applies only when a trick is in progress, so the colour
                        // of the first card in the centre is the led suit.
                        if (mPlayedCardsCenter.size > 0) {
                            if (mTricksWinner.length > 0) {
                                if (player == mMyPosition) {
                                    val cardsList: List<CardView> = getHandWithPlayer(player).cardViewList

                                    if (isThereCardForColor(cardsList, mPlayedCardsCenter[0].card.color)) {
                                        showCardsFromSelectedColor(mPlayedCardsCenter[0].card.color, playerCharToEnum(player))
                                        mColorShow = playerCharToEnum(player)
                                    }
                                } else if ((player == getMyPartner() && ((mDeclarer == mMyPosition || mDeclarer == getMyPartner())))) {
                                    val cardsList: List<CardView> = getHandWithPlayer(player)!!.cardViewList
                                    if (isThereCardForColor(cardsList, mPlayedCardsCenter[0].card.color)) {
                                        // In mini bridge the dummy's cards are filtered only when
                                        // the dead hand is shown.
                                        if (!isMiniBridge || (this::mTableTournament.isInitialized && mTableTournament.table.showDead)) {
                                        showCardsFromSelectedColor(mPlayedCardsCenter[0].card.color, playerCharToEnum(player))
                                        mColorShow = playerCharToEnum(player)
                                        }
                                    }

                                }
                                else if (mIsMultiplayer && mDeclarer == mMyPosition && player == getMyPartner()) {
                                    val cardsList: List<CardView> = getHandWithPlayer(player)!!.cardViewList

                                    if (isThereCardForColor(cardsList, mPlayedCardsCenter[0].card.color)) {
                                        showCardsFromSelectedColor(mPlayedCardsCenter[0].card.color, playerCharToEnum(player))
                                        mColorShow = playerCharToEnum(player)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The lead prompt appears only for our opening lead, before any trick winner exists or
            // any card is in the centre.
            if (mTricksWinner.length == 0 && mPlayedCardsCenter.size == 0 && player == mMyPosition) {
                binding.ktgameCenterBidsMessage.text = getString(R.string.PLAY_SOUTH)
                binding.ktgameCenterBidsMessage.visibility = View.VISIBLE
            } else if (binding.ktgameCenterBidsMessage.visibility == View.VISIBLE) {
                binding.ktgameCenterBidsMessage.visibility = View.GONE
            }
        }
    }

    private fun handleTimer(player: Char) {
        Log.d("XXX mBlockCardPlay : ", mBlockCardPlay.toString())
        // Category 33 has timer branches that take no action here.
        if (mCategoryId == CATEGORY_TRAINING && !mBlockCardPlay) {
            if (player == mMyPosition && !(getMyPartner() == mDeclarer)) {
            } else if (player == getMyPartner() && getMyPartner() == mDeclarer) {
            }
        }
    }


    private fun callStartTimer(player: Char) {
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putString("position", player.toString())
        // The session and seat identify whose clock the server starts.
        bundle.putString("treatmentType", "DTP")

        val communicator = Communicator(false, bundle, handler, URL.Url.TABLETIMERSTART, INTERNAL_MESSAGES.TABLE_TIMER_START, this, CallStartTimerTypeReference())
        communicator.start()
    }




    //--------------------------------------------------------------------------------------------------------
    // Timer management

    private fun callWaitTimer(mainPlayer: Char) {
        // Requests the table wait timer for the given seat. The reply comes back on handler as
        // TABLE_TIMER_WAIT.
        val args = Bundle()
        args.putString("sessionId", CurrentSession.getSessionID())
        args.putString("position", "" + mainPlayer)
        args.putString("treatmentType", "DTP")
        args.putLong("categoryID", mTableTournament.tournament.categoryID)

        val comm = Communicator(false, args, handler, URL.Url.TABLETIMERWAIT, INTERNAL_MESSAGES.TABLE_TIMER_WAIT, this, CallWaitTimerTypeReference())
        comm.start()
    }

     private fun callSetLink(playerToLink: Player) {
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.viewaccount_addfriend, null, false)
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
        val dialog = builder.create()
        val message = dialogView.findViewById<EditText>(R.id.viewaccount_addfriend_message)

        dialogView.findViewById<View>(R.id.viewaccount_addfriend_cancel).setOnClickListener { dialog.cancel() }

        dialogView.findViewById<View>(R.id.viewaccount_addfriend_send).setOnClickListener {
            // Closes the keyboard before the dialog is dismissed so it does not stay open over the
            // game.
            closeKeyboard(dialogView)

            val args = Bundle()
            // Add the parameters
            args.putString("sessionId", CurrentSession.getSessionID())
            // Sends link mask 4 with the friend request. A null text field is sent as an empty
            // message.
            args.putInt("mask", 4)
            if(message.text == null){
                args.putString("message", "")
            }
            else
                args.putString("message", message.text.toString())
            args.putLong("playerID",playerToLink.playerID)

            val communicator = Communicator(false, args, handler, URL.Url.SETLINK, INTERNAL_MESSAGES.SET_LINK, this@KTGameActivity, CallSetLinkNestedTypeReference())
            communicator.start()

            dialog.cancel()
        }

        // Set the AlertDialog attributes
        builder.setCancelable(true)
        // The title feature is requested before show(), because a window feature can only be
        // requested before the dialog's content is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.show()
    }

     /**
      * Moves the turn highlight between avatars. With unselected set, only the given player's
      * avatar is ended. Otherwise the table seat decides which avatar gets the turn and which two
      * are cleared; any seat other than W, N or E falls through to the bottom avatar.
      */
     private fun setCurrentPlayerMultiplayer(mainPlayer: Char, unselected: Boolean = false) {
        if (unselected) {
            this.switchCurrentPlayerServer2CurrentPlayerAvatar(mainPlayer).second.setPlayerEndTurn(
                mIsMultiplayer
            )

            Log.d("TTTT","Timer unselect case $mainPlayer")
        } else {
            // Maps the server seat to the seat as drawn on this table, so the highlight follows
            // the screen layout rather than the compass.
            val currentPlayer = this.switchCurrentPlayerServer2CurrentPlayerTable(mainPlayer)

            if (currentPlayer == 'W') {
                Log.d("TTTT", "setPlayer EndTurn right")
                binding.ktgameMultiNameRight.setPlayerEndTurn(mIsMultiplayer)
                Log.d("TTTT", "setPlayer EndTurn bottom")
                binding.ktgameMultiNameBottom.setPlayerEndTurn(mIsMultiplayer)

                Log.d("TTTT", "setPlayer Turn left")
                binding.ktgameMultiNameLeft.setPlayerTurn(mIsMultiplayer)
            } else if (currentPlayer == 'N') {
                Log.d("TTTT", "setPlayer EndTurn left")
                binding.ktgameMultiNameLeft.setPlayerEndTurn(mIsMultiplayer)
                Log.d("TTTT", "setPlayer EndTurn bottom")
                binding.ktgameMultiNameBottom.setPlayerEndTurn(mIsMultiplayer)

                Log.d("TTTT", "setPlayer Turn top")
                binding.ktgameMultiNameTop.setPlayerTurn(mIsMultiplayer)
            } else if (currentPlayer == 'E') {
                Log.d("TTTT", "setPlayer EndTurn left")
                binding.ktgameMultiNameLeft.setPlayerEndTurn(mIsMultiplayer)
                Log.d("TTTT", "setPlayer EndTurn top")
                binding.ktgameMultiNameTop.setPlayerEndTurn(mIsMultiplayer)

                Log.d("TTTT", "setPlayer Turn right")
                binding.ktgameMultiNameRight.setPlayerTurn(mIsMultiplayer)
            } else {
                Log.d("TTTT", "setPlayer EndTurn top")
                binding.ktgameMultiNameTop.setPlayerEndTurn(mIsMultiplayer)
                Log.d("TTTT", "setPlayer EndTurn right")
                binding.ktgameMultiNameRight.setPlayerEndTurn(mIsMultiplayer)

                Log.d("TTTT", "setPlayer Turn bottom")
                binding.ktgameMultiNameBottom.setPlayerTurn(mIsMultiplayer)
            }
        }
    }

    /**
     * All three screen positions apply the same front-facing column layout. shapeCards then lays
     * the dummy out relative to the declarer and the bid area.
     */
    private fun setDummyVisibility() {
        val dummyHand = dummyHand
        if (dummyHand.positionOnScreen === SitPositionOnScreen.RIGHT) {
            dummyHand.setFront()
            dummyHand.currentHandState = HandEnumState.COLONNE
        } else if (dummyHand.positionOnScreen === SitPositionOnScreen.LEFT) {
            dummyHand.setFront()
            dummyHand.currentHandState = HandEnumState.COLONNE
        } else {
            dummyHand.setFront()
            dummyHand.currentHandState = HandEnumState.COLONNE
        }
        dummyHand.shapeCards(mDeclarer, bottomBidY)
    }

     /**
      * Any character other than 'N', 'W' or 'E', including the placeholder 'X', maps to South.
      */
     private fun playerCharToEnum(mainPlayerCharacter: Char): EnumPlayer {
        if (mainPlayerCharacter == 'N') {
            return EnumPlayer.ePlayerNorth
        } else if (mainPlayerCharacter == 'W') {
            return EnumPlayer.ePlayerWest
        } else if (mainPlayerCharacter == 'E') {
            return EnumPlayer.ePlayerEast
        }
        return EnumPlayer.ePlayerSouth
    }

    /**
     * The inverse of playerCharToEnum. Any enum other than West, East or North yields 'S'.
     */
    private fun playerEnumToChar(mainPlayer: EnumPlayer): Char {
        if (mainPlayer == EnumPlayer.ePlayerWest) {
            return 'W'
        } else if (mainPlayer == EnumPlayer.ePlayerEast) {
            return 'E'
        }
        return if (mainPlayer == EnumPlayer.ePlayerNorth) {
            'N'
        } else 'S'

    }

    /**
     * Plays the only legal card automatically when the "autoPlaySingleCard" preference (default
     * true) allows it. It returns true only when a card was sent and played, so the caller must
     * not prompt for a play in that case.
     */
    private fun playSingleton(mainPlayer: Char): Boolean {
        var playSingle: CardView? = null
        val auto = sharedPreferences.getBoolean("autoPlaySingleCard", true)
        // Solo games outside category 4 may auto-play for me, or for my partner when our side
        // declares; only the South and North hands are checked here.
        if ((!mIsMultiplayer && mCategoryId != 4L)) {
            if (auto && (mainPlayer == mMyPosition || (mainPlayer == getMyPartner() && (mDeclarer == getMyPartner() || mDeclarer == mMyPosition)))) {
                // The first card in the centre is the lead of the current trick, which
                // getSingleton uses to pick the card to follow with. An empty centre means this
                // player is leading.
                if (mPlayedCardsCenter.size > 0)
                    playSingle = mPlayedCardsCenter[0]
                if (mainPlayer == 'S')
                    playSingle = binding.ktgameHandSouth.getSingleton(playSingle)
                else
                    playSingle = binding.ktgameHandNorth.getSingleton(playSingle)
                if (playSingle != null) {
                    // Blocks further card clicks before the server call so a tap during the
                    // animation cannot play a second card.
                    mBlockCardPlay = true
                    // The server receives only the first two characters of the card's raw value.
                    callCardPlayed(playSingle.card.rawValue.substring(0, 2))
                    playCardView(playSingle)
                    return true
                }
            }
        } else {
            // In multiplayer, or in category 4, nothing is auto-played when my partner declares.
            if (mDeclarer == getMyPartner())
                return false
            if (auto && (mainPlayer == mMyPosition || mMyPosition == mDeclarer)) {
                if (mPlayedCardsCenter.size > 0)
                    playSingle = mPlayedCardsCenter[0]
                when (mainPlayer) {
                    'S' -> playSingle = binding.ktgameHandSouth.getSingleton(playSingle)
                    'W' -> playSingle = binding.ktgameHandWest.getSingleton(playSingle)
                    'E' -> playSingle = binding.ktgameHandEast.getSingleton(playSingle)
                    else -> playSingle = binding.ktgameHandNorth.getSingleton(playSingle)
                }
                if (playSingle != null) {
                    mBlockCardPlay = true
                    callCardPlayed(playSingle.card.rawValue.substring(0, 2))
                    playCardView(playSingle)
                    return true
                }
            }
        }
        return false
    }


        //Display clic erone popup
        fun displayPopup(displayText:Spannable) {
            val displayPopup=displayText
                // Throttles the popup to at most one every 2000 ms, so repeated wrong clicks do
                // not stack dialogs.
                if (System.currentTimeMillis() - mLastDisplayClicErrone > 2000) {
                    mLastDisplayClicErrone = System.currentTimeMillis()

                    val inflater = layoutInflater
                    val dialogLayout = inflater.inflate(R.layout.game_clicerrone, null, false)
                    val text_view = dialogLayout.findViewById<TextView>(R.id.game_clicerrone_text)

                    val builder = AlertDialog.Builder(this)
                    builder.setView(dialogLayout)
                    text_view.setText(
                        displayPopup,
                        TextView.BufferType.SPANNABLE
                    )

                    val dialog = builder.create()
                    dialogLayout.findViewById<View>(R.id.game_clicerrone_close)
                        .setOnClickListener { dialog.cancel() }
                    val window = dialog.window
                    // A transparent window background lets the custom layout draw its own shape.
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    // Set the AlertDialog attributes
                    dialog.show()


            }
        }


    private fun isLandscapeOrFoldIsOpen():Boolean{
        return (UtilsKT.isLandscape(this) || UtilsKT.foldIsOpen(this))
    }

    private fun initPanelBids() {
        val red = ContextCompat.getColor(this, R.color.FunBridgeRouge)
        val green = ContextCompat.getColor(this, R.color.FunBridgeVert)
        // Returns before any colouring if the table, the current deal or its vulnerability is not
        // loaded yet, so the code never touches an uninitialised lateinit property or a null.
        if (!this::mTableTournament.isInitialized || mTableTournament.currentDeal == null || mTableTournament.currentDeal.vulnerability == null
        )
            return
        // Only the first character of the vulnerability string is read. 'A' marks all four seats
        // red, 'E' marks East and West red, 'N' marks North and South red, and any other value
        // leaves all four green.
        val vulnerability = mTableTournament.currentDeal.vulnerability[0]
        if (vulnerability == 'A') {
            binding!!.viewPanel.ktgamePanelSText.setTextColor(red)
            binding!!.viewPanel.ktgamePanelWText.setTextColor(red)
            binding!!.viewPanel.ktgamePanelNText.setTextColor(red)
            binding!!.viewPanel.ktgamePanelEText.setTextColor(red)
        } else if (vulnerability == 'E') {
            binding!!.viewPanel.ktgamePanelSText.setTextColor(green)
            binding!!.viewPanel.ktgamePanelWText.setTextColor(red)
            binding!!.viewPanel.ktgamePanelNText.setTextColor(green)
            binding!!.viewPanel.ktgamePanelEText.setTextColor(red)
        } else if (vulnerability == 'N') {
            binding!!.viewPanel.ktgamePanelSText.setTextColor(red)
            binding!!.viewPanel.ktgamePanelWText.setTextColor(green)
            binding!!.viewPanel.ktgamePanelNText.setTextColor(red)
            binding!!.viewPanel.ktgamePanelEText.setTextColor(green)
        } else {
            binding!!.viewPanel.ktgamePanelSText.setTextColor(green)
            binding!!.viewPanel.ktgamePanelWText.setTextColor(green)
            binding!!.viewPanel.ktgamePanelNText.setTextColor(green)
            binding!!.viewPanel.ktgamePanelEText.setTextColor(green)
        }
    }

    /**
     * Keeps at most one panel bid enlarged. The previously zoomed bid is scaled back to 1 and its
     * panel's bids are re-stacked by y before the new one is raised and scaled to 1.2. Passing
     * null only clears the current zoom.
     */
    private fun zoomPanelBid(bidZoom: BidView?) {
        if (mBidPanelZoom != null) {
            val player = mBidPanelZoom!!.bid.playedBy
            var panelLayout: RelativeLayout? = null
            if (player == 'N')
                panelLayout = binding!!.viewPanel.ktgamePanelNLayout
            else if (player == 'E')
                panelLayout = binding!!.viewPanel.ktgamePanelELayout
            else if (player == 'W')
                panelLayout = binding!!.viewPanel.ktgamePanelWLayout
            else
                panelLayout = binding!!.viewPanel.ktgamePanelSLayout
            val listBid = ArrayList<BidView>()
            for (j in 0 until panelLayout!!.childCount) {
                listBid.add((panelLayout!!.getChildAt(j) as BidView))
            }
            // Restore the stacking order of the panel's bids
            if (listBid.size > 1) {
                // Sorting by y and then bringing each view to front in that order leaves the
                // lowest bid on top, which undoes the bringToFront done when it was zoomed.
                listBid.sortBy { it.y }
            }
            for (v in listBid) {
                v.bringToFront()
            }
            mBidPanelZoom!!.animate().scaleX(1f).scaleY(1f)
        }
        if (bidZoom != null) {
            bidZoom.bringToFront()
            bidZoom!!.animate().scaleX(1.2f).scaleY(1.2f)
        }
        mBidPanelZoom = bidZoom
    }

    private fun panelAddBid(bid: Bid, playedBy: Char) {
        val bidWidth: Int = resources.getDimension(R.dimen.dp50).toInt()
        val bidView: BidView = BidView(this)
        bidView.bid = bid.copy()
        // Pass and double/redouble keys are two characters long without a seat, so the seat is
        // appended here to build the three-character form the other bid keys use.
        if (bidView.bid.key.startsWith("PA") || bidView.bid.key.startsWith(
                "X1"
            ) || bidView.bid.key.startsWith("X2")
        ) {
            if (bidView.bid.key.length == 2) {
                bidView.bid.key += bid.playedBy
            }
        }
        // Keys starting with "R" are cut to four characters and drawn with setPointH instead of a
        // bid image, and they never get the alert marker.
        if (bidView.bid.key.startsWith("R")) {
            if (bidView.bid.key.length > 4) {
                bidView.bid.key = bidView.bid.key.substring(0, 4)
            }
            bidView.setPointH(bidWidth)
        } else {
            bidView.updateImage(bidWidth)
        }
        // The view id is the bid's index in the auction, so a click can be matched back to its
        // place in mPlayedPanelBids.
        bidView.setId(mPlayedPanelBids.size)
        bidView.onRightPanel = true
        // playedBy is set after any suffix is appended, so the seat character inside the key may
        // differ from the panel seat stored here.
        bidView.bid.playedBy = playedBy
        // A key longer than three characters carries extra data after the seat; this marks an
        // alerted bid, shown only while the "alert" preference is on, which it is by default.
        if (bidView.bid.key.length > 3 && sharedPreferences.getBoolean("alert", true)) {
            if (!bidView.bid.key.startsWith("R")) {
                bidView.showAlertMarker(bidWidth.toFloat())
            }
        }
        val panelToAdd: RelativeLayout = getPanelView(playedBy)
        val panelPreviousPlayed: RelativeLayout?
        if (!mPlayedPanelBids.isEmpty()) {
            panelPreviousPlayed = getPanelView(mPlayedPanelBids.last().bid.playedBy)
        } else {
            panelPreviousPlayed = null
        }
        val currentPlayerIndex: Int = getPanelIndex(playedBy)
        var previousPlayerIndex: Int = 0
        if (!mPlayedPanelBids.isEmpty()) {
            previousPlayerIndex = getPanelIndex(mPlayedPanelBids.last().bid.playedBy)
        }
        val topMargin: Float
        val view: View?
        if (currentPlayerIndex <= previousPlayerIndex) {
            // The previous panel may hold no views yet, for instance after a reset; the bid then
            // starts at the top.
            view = panelPreviousPlayed?.children?.lastOrNull()
            if (view != null) {
                val params: ViewGroup.LayoutParams = panelPreviousPlayed!!.children.last().layoutParams
                var previousPlayerMarginLayoutParams: ViewGroup.MarginLayoutParams? = null
                if (params is ViewGroup.MarginLayoutParams) {
                    previousPlayerMarginLayoutParams = params
                }
                var margin: Int = 0
                if (previousPlayerMarginLayoutParams != null) {
                    margin = previousPlayerMarginLayoutParams.topMargin
                }
                topMargin = margin + (bidWidth * 0.65F)
            } else {
                topMargin = 0F
            }
        } else {
            val bid2: BidView? = mPlayedPanelBids.lastOrNull()
            if (bid2 != null) {
                val params: ViewGroup.LayoutParams = bid2.layoutParams
                var rowMarginLayoutParams: ViewGroup.MarginLayoutParams? = null
                if (params is ViewGroup.MarginLayoutParams) {
                    rowMarginLayoutParams = params
                }
                var margin: Int = 0
                if (rowMarginLayoutParams != null) {
                    margin = rowMarginLayoutParams.topMargin
                }
                topMargin = margin.toFloat()
            } else {
                topMargin = 0F
            }
        }
        val paramsBid: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(bidWidth, bidWidth)
        paramsBid.topMargin = topMargin.toInt()
        paramsBid.addRule(RelativeLayout.CENTER_HORIZONTAL)
        bidView.setLayoutParams(paramsBid)
        // The view is appended last on purpose: the margin logic above reads the panel's last
        // child as the most recent bid of that seat.
        panelToAdd.addView(bidView, panelToAdd.getChildCount())
        bidView.setOnClickListener(this)
        // The list is updated last, so during placement lastOrNull still refers to the previous
        // bid.
        mPlayedPanelBids.add(bidView)
    }

    /**
     * Any character other than S, W or E, including unexpected values, falls through to the North
     * panel.
     */
    private fun getPanelView(playedBy: Char): RelativeLayout {
        if (playedBy == 'S') {
            return binding.viewPanel.ktgamePanelSLayout
        } else if (playedBy == 'W') {
            return binding.viewPanel.ktgamePanelWLayout
        } else if (playedBy == 'E') {
            return binding.viewPanel.ktgamePanelELayout
        } else {
            return binding.viewPanel.ktgamePanelNLayout
        }
    }

    private fun setPanelInfo(info: GetPlayBidInformationResponse, bidKey: String?) {
        binding.viewPanel.bidMeaningLayout.bidMeaningClub.setText(info.clubText)
        binding.viewPanel.bidMeaningLayout.bidMeaningDiamond.setText(info.diamondText)
        binding.viewPanel.bidMeaningLayout.bidMeaningHeart.setText(info.heartText)
        binding.viewPanel.bidMeaningLayout.bidMeaningSpike.setText(info.spadeText)
        binding.viewPanel.bidMeaningLayout.bidMeaning.setText(info.text)
        // On tablets, points and forcing text are split onto two lines; on phones they stay on
        // one.
        if (isTablette) {
            binding.viewPanel.bidMeaningLayout.bidMeaningHonneursforcing.setText(String.format("%s \n %s", info.numPointsText, info.forcing))
        } else {
            binding.viewPanel.bidMeaningLayout.bidMeaningHonneursforcing.setText(String.format("%s %s", info.numPointsText, info.forcing))
        }
        if (info.alert) {
            binding.viewPanel.bidMeaningLayout.bidMeaningTitle.setText(getString(R.string.Alert))
            DrawableCompat.setTint(
                binding.viewPanel.bidMeaningLayout.bidMeaningTitleLayout.background,
                ContextCompat.getColor(this, R.color.alertBidColor)
            )
        } else {
            binding.viewPanel.bidMeaningLayout.bidMeaningTitle.setText(getString(R.string.meaning))
            DrawableCompat.setTint(
                binding.viewPanel.bidMeaningLayout.bidMeaningTitleLayout.background,
                ContextCompat.getColor(this, R.color.darkBlueGrey)
            )
        }

        // bidKey must not be null, or this throws. The third character, when present, names the
        // bidder. Only the first two characters pick the bid image, so seat and alert suffixes are
        // ignored.
        if (bidKey!!.length > 2) {
            val player: Char = bidKey.get(2)
            var playerString: String
            when (player) {
                'N' -> playerString = getString(R.string.North)!!
                'E' -> playerString = getString(R.string.East)!!
                'W' -> playerString = getString(R.string.West)!!
                else -> playerString = getString(R.string.South)!!
            }
            binding.viewPanel.bidMeaningLayout.bidMeaningBy.setText(getString(R.string.byPlayer, playerString))
        }
        CacheBids.loadBitmap(this, bidKey.substring(0, 2), binding.viewPanel.bidMeaningLayout.bidMeaningBidImage)
    }

    /**
     * Slot positions are worked out from the current view sizes, so this only gives a correct
     * layout after the views have been measured. W and E sit half a card-width either side of N,
     * and S sits two thirds of a card height below N.
     */
    private fun showLastTrickRightPanel() {
        binding.viewPanel.ktgameTrickN.x = mRightPanelWidth / 2 - binding.viewPanel.ktgameTrickN.getWidth() / 2
        binding.viewPanel.ktgameTrickN.y = resources.getDimension(R.dimen.dp30)
        binding.viewPanel.ktgameTrickS.x = mRightPanelWidth / 2 - binding.viewPanel.ktgameTrickS.getWidth() / 2
        binding.viewPanel.ktgameTrickS.y =
            binding.viewPanel.ktgameTrickN.y + binding.viewPanel.ktgameTrickN.height * 2 / 3
        binding.viewPanel.ktgameTrickW.x = binding.viewPanel.ktgameTrickN.x - binding.viewPanel.ktgameTrickN.width / 2
        binding.viewPanel.ktgameTrickW.y =
            binding.viewPanel.ktgameTrickN.y + binding.viewPanel.ktgameTrickN.height * 2 / 3 - (binding.viewPanel.ktgameTrickN.height - binding.viewPanel.ktgameTrickN.width)
        binding.viewPanel.ktgameTrickE.x = binding.viewPanel.ktgameTrickN.x + binding.viewPanel.ktgameTrickN.width / 2
        binding.viewPanel.ktgameTrickE.y =
            binding.viewPanel.ktgameTrickN.y + binding.viewPanel.ktgameTrickN.height * 2 / 3 - (binding.viewPanel.ktgameTrickE.height - binding.viewPanel.ktgameTrickE.width)

        // Cards are recorded in play order, so size % 4 counts the cards of the trick still in
        // progress; e.g. 9 cards gives 1, and the loop shows cards 4..7, the last completed trick.
        val numCardsNotTake: Int = mPlayedCards.size % 4
        // Fewer than four played cards means no trick has been completed yet, so the panel is left
        // unchanged.
        if (mPlayedCards.size > 3) {
            var i: Int = mPlayedCards.size - 4 - numCardsNotTake
            while (i < mPlayedCards.size - numCardsNotTake) {
                // The third character of a card key is read as the seat that played it, then
                // mapped to its on-screen seat, so the image lands in the slot matching the table
                // layout.
                val sitOnScreen: Char = getSitPositionOnScreenWithInversion(mPlayedCards.get(i).get(2))
                if (sitOnScreen == 'W') {
                    binding.viewPanel.ktgameTrickW.setImageBitmap(CacheCards.loadBitmap(this, mPlayedCards.get(i)))
                    binding.viewPanel.ktgameTrickW.bringToFront()
                } else if (sitOnScreen == 'N') {
                    binding.viewPanel.ktgameTrickN.setImageBitmap(CacheCards.loadBitmap(this, mPlayedCards.get(i)))
                    binding.viewPanel.ktgameTrickN.bringToFront()
                } else if (sitOnScreen == 'E') {
                    binding.viewPanel.ktgameTrickE.setImageBitmap(CacheCards.loadBitmap(this, mPlayedCards.get(i)))
                    binding.viewPanel.ktgameTrickE.bringToFront()
                } else {
                    binding.viewPanel.ktgameTrickS.setImageBitmap(CacheCards.loadBitmap(this, mPlayedCards.get(i)))
                    binding.viewPanel.ktgameTrickS.bringToFront()
                }
                i++
            }
        }
    }

    /**
     * Maps a server seat to its table seat, so the local player is always drawn as South. When
     * sitting South, mNorthSouthInverted swaps N/S and E/W. An unmatched seat or position returns
     * 'S'.
     */
    private fun switchCurrentPlayerServer2CurrentPlayerTable(player: Char): Char {
        if (mMyPosition == 'S') {
            if (player == 'N') {
                if (mNorthSouthInverted) return 'S'
                else return 'N'
            } else if (player == 'S') {
                if (!mNorthSouthInverted) return 'S'
                else return 'N'
            } else if (player == 'E') {
                if (!mNorthSouthInverted) return 'E'
                else return 'W'
            } else if (player == 'W') {
                if (mNorthSouthInverted) return 'E'
                else return 'W'
            }
        } else if (mMyPosition == 'N') {
            if (player == 'N') return 'S'
            else if (player == 'S') return 'N'
            else if (player == 'E') return 'W'
            else if (player == 'W') return 'E'
        } else if (mMyPosition == 'E') {
            if (player == 'E') return 'S'
            else if (player == 'S') return 'W'
            else if (player == 'W') return 'N'
            else if (player == 'N') return 'E'
        } else if (mMyPosition == 'W') {
            if (player == 'W') return 'S'
            else if (player == 'N') return 'W'
            else if (player == 'E') return 'N'
            else if (player == 'S') return 'E'
        }
        return 'S'
    }

    /**
     * Picks the avatar and name views for a server seat relative to the local player. When the
     * local player is neither N, E nor W, South is assumed and mNorthSouthInverted swaps opposite
     * seats. Any other seat falls back to the bottom pair.
     */
    private fun switchCurrentPlayerServer2CurrentPlayerAvatar(player: Char): Pair<AvatarImageView, PlayerNameView> {
        if (mMyPosition == 'N') {
            if (player == 'S') return Pair(
                binding.ktgameMultiAvatarTop,
                binding.ktgameMultiNameTop
            )
            else if (player == 'E') return Pair(
                binding.ktgameMultiAvatarLeft,
                binding.ktgameMultiNameLeft
            )
            else if (player == 'W') return Pair(
                binding.ktgameMultiAvatarRight,
                binding.ktgameMultiNameRight
            )
            else return Pair(binding.ktgameMultiAvatarBottom, binding.ktgameMultiNameBottom)
        } else if (mMyPosition == 'E') {
            if (player == 'S') return Pair(
                binding.ktgameMultiAvatarLeft,
                binding.ktgameMultiNameLeft
            )
            else if (player == 'W') return Pair(
                binding.ktgameMultiAvatarTop,
                binding.ktgameMultiNameTop
            )
            else if (player == 'N') return Pair(
                binding.ktgameMultiAvatarRight,
                binding.ktgameMultiNameRight
            )
            else return Pair(binding.ktgameMultiAvatarBottom, binding.ktgameMultiNameBottom)
        } else if (mMyPosition == 'W') {
            if (player == 'N') return Pair(
                binding.ktgameMultiAvatarLeft,
                binding.ktgameMultiNameLeft
            )
            else if (player == 'E') return Pair(
                binding.ktgameMultiAvatarTop,
                binding.ktgameMultiNameTop
            )
            else if (player == 'S') return Pair(
                binding.ktgameMultiAvatarRight,
                binding.ktgameMultiNameRight
            )
            else return Pair(binding.ktgameMultiAvatarBottom, binding.ktgameMultiNameBottom)
        } else {
            if (player == 'N') {
                if (mNorthSouthInverted) return Pair(
                    binding.ktgameMultiAvatarBottom,
                    binding.ktgameMultiNameBottom
                )
                else return Pair(
                    binding.ktgameMultiAvatarTop,
                    binding.ktgameMultiNameTop
                )
            } else if (player == 'E') {
                if (mNorthSouthInverted) return Pair(
                    binding.ktgameMultiAvatarLeft,
                    binding.ktgameMultiNameLeft
                )
                else return Pair(
                    binding.ktgameMultiAvatarRight,
                    binding.ktgameMultiNameRight
                )
            } else if (player == 'S') {
                if (mNorthSouthInverted) return Pair(
                    binding.ktgameMultiAvatarTop,
                    binding.ktgameMultiNameTop
                )
                else return Pair(
                    binding.ktgameMultiAvatarBottom,
                    binding.ktgameMultiNameBottom
                )
            } else {
                if (mNorthSouthInverted) return Pair(
                    binding.ktgameMultiAvatarRight,
                    binding.ktgameMultiNameRight
                )
                else return Pair(
                    binding.ktgameMultiAvatarLeft,
                    binding.ktgameMultiNameLeft
                )
            }
        }
    }

    /**
     * Private tables use a fixed layout, with North at the top and East on the right, whatever the
     * local seat; any character other than N, E or S maps to the left pair.
     */
    override fun getPlayerAvatarPrivateTable(player: Char): Pair<AvatarImageView, PlayerNameView> {
        if (player == 'N') return Pair(binding.ktgameMultiAvatarTop, binding.ktgameMultiNameTop)
        else if (player == 'E') return Pair(
            binding.ktgameMultiAvatarRight,
            binding.ktgameMultiNameRight
        )
        else if (player == 'S') return Pair(
            binding.ktgameMultiAvatarBottom,
            binding.ktgameMultiNameBottom
        )
        else return Pair(binding.ktgameMultiAvatarLeft, binding.ktgameMultiNameLeft)
    }

    /**
     * The local player's own seat maps to BOTTOM. When sitting South, the default mapping is used,
     * and unmatched values also return BOTTOM.
     */
    private fun getSitPositionWithInversion(player: Char): SitPositionOnScreen {
        if (mMyPosition == 'S') {
            return defaultSitPosition(player)
        } else if (mMyPosition == 'N') {
            if (player == 'N') return SitPositionOnScreen.BOTTOM
            else if (player == 'S') return SitPositionOnScreen.TOP
            else if (player == 'E') return SitPositionOnScreen.LEFT
            else if (player == 'W') return SitPositionOnScreen.RIGHT
        } else if (mMyPosition == 'E') {
            if (player == 'E') return SitPositionOnScreen.BOTTOM
            else if (player == 'S') return SitPositionOnScreen.LEFT
            else if (player == 'W') return SitPositionOnScreen.TOP
            else if (player == 'N') return SitPositionOnScreen.RIGHT
        } else if (mMyPosition == 'W') {
            if (player == 'W') return SitPositionOnScreen.BOTTOM
            else if (player == 'N') return SitPositionOnScreen.LEFT
            else if (player == 'E') return SitPositionOnScreen.TOP
            else if (player == 'S') return SitPositionOnScreen.RIGHT
        }
        return SitPositionOnScreen.BOTTOM
    }

    /**
     * Falls back to the South hand view if no hand matches, so callers always get a view back.
     * Comparison is by identity, which is valid for enum constants.
     */
    private fun getHandWithSitPosition(sitPositionOnScreen: SitPositionOnScreen): HandView {
        for (hand: HandView in mHandViews) {
            if (hand.positionOnScreen === sitPositionOnScreen) {
                return hand
            }
        }
        return binding.ktgameHandSouth
    }

    /**
     * Any value other than W, N or E, including the initial 'X', maps to the South hand.
     */
    private fun getHandWithPlayer(player: Char): HandView {
        return when (player) {
            'W' -> binding.ktgameHandWest
            'N' -> binding.ktgameHandNorth
            'E' -> binding.ktgameHandEast
            else -> binding.ktgameHandSouth
        }
    }

    /**
     * This is the layout without inversion: West on the left, North on top, East on the right, and
     * everything else at the bottom.
     */
    private fun defaultSitPosition(player: Char): SitPositionOnScreen {
        return when (player) {
            'W' -> SitPositionOnScreen.LEFT
            'N' -> SitPositionOnScreen.TOP
            'E' -> SitPositionOnScreen.RIGHT
            else -> SitPositionOnScreen.BOTTOM
        }
    }

    /**
     * Partners sit opposite each other: N with S and E with W. Any other value, including the
     * initial 'X', is treated as W and gives E.
     */
    private fun getMyPartner(): Char {
        return when (mMyPosition) {
            'N' -> 'S'
            'S' -> 'N'
            'E' -> 'W'
            else -> 'E'
        }
    }
    /**
     * The declarer is compared against E and W after server-to-table mapping, so this still holds
     * when seats are remapped.
     */
    private fun isAdversairesDeclarer(): Boolean {
        return mDeclarer == switchCurrentPlayerServer2CurrentPlayerTable('E') || mDeclarer == switchCurrentPlayerServer2CurrentPlayerTable('W')
    }

    /**
     * With no table loaded, the player is never the leader.
     */
    private fun amILeader(): Boolean {
        if (mTableTournament.table != null) {
            val playerInfo = CurrentSession.getPlayerInfo()
            val playerId = playerInfo.playerID
            return playerId == mTableTournament.table.leaderID
        }
        return false
    }

    private fun isMyPartnerOrIAreDeclarer(): Boolean {
        return isMyPartnerIsDeclarer() || mDeclarer == mMyPosition
    }

    /**
     * Same pairing as getMyPartner. An unknown position falls through to the South case and is
     * compared with N.
     */
    private fun isMyPartnerIsDeclarer(): Boolean {
        return when (mMyPosition) {
            'N' -> mDeclarer == 'S'
            'E' -> mDeclarer == 'W'
            'W' -> mDeclarer == 'E'
            else -> mDeclarer == 'N'
        }
    }

    /**
     * An unknown position falls back to the South player.
     */
    private fun getMyGamePlayer() : GamePlayer {
        return when (mMyPosition) {
            'N' -> mTableTournament.table.playerNorth
            'E' -> mTableTournament.table.playerEast
            'W' -> mTableTournament.table.playerWest
            else -> mTableTournament.table.playerSouth
        }
    }

    /**
     * The next seat clockwise, N→E→S→W→N. Any other value is treated as South and gives W.
     */
    private fun getPlayerAfterMe(): Char {
        return when (mMyPosition) {
            'N' -> 'E'
            'E' -> 'S'
            'W' -> 'N'
            else -> 'W'
        }
    }

    private val cardSound: Int get() {
        val r = (1..6).random()
        return mCardSounds[r]
    }

    /**
     * 200 ms is the base duration passed to Utils together with the user's preferences.
     */
    private val animationDuration: Long get() {
        val settings = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE)
        return Utils.getMoveDurationL(200L, settings )
    }

    /**
     * Any code other than N, E or S is shown as West.
     */
    private fun getStringPosition(pos: String) : String {
        return when (pos) {
            "N" -> {
                getString(R.string.North)
            }
            "E" -> {
                getString(R.string.East)
            }
            "S" -> {
                getString(R.string.South)
            }
            else -> {
                getString(R.string.West)
            }
        }

    }

    /**
     * In multiplayer, each centre label shows the seat and pseudo of the name view on that side.
     * In solo play, when North declares and the "invertNS" preference is on (the default), the
     * table is turned so North sits at the bottom.
     */
    private fun handleReviewNSInvertion() {
        if (mIsMultiplayer) {
            binding.replayCommandView.ktgameCenterbidsNorth.text = java.lang.String.format("%s - %s", getStringPosition(binding.ktgameMultiNameTop.mPosition), binding.ktgameMultiNameTop.getPseudo())
            binding.replayCommandView.ktgameCenterbidsEast.text = java.lang.String.format("%s - %s", getStringPosition(binding.ktgameMultiNameRight.mPosition), binding.ktgameMultiNameRight.getPseudo())
            binding.replayCommandView.ktgameCenterbidsSud.text = java.lang.String.format("%s - %s", getStringPosition(binding.ktgameMultiNameBottom.mPosition), binding.ktgameMultiNameBottom.getPseudo())
            binding.replayCommandView.ktgameCenterbidsWest.text = java.lang.String.format("%s - %s", getStringPosition(binding.ktgameMultiNameLeft.mPosition), binding.ktgameMultiNameLeft.getPseudo())
        } else if (mGameView!!.game.declarer[0]=='N' && getSharedPreferences("FunBridgePreferences", MODE_PRIVATE).getBoolean("invertNS", true)) {
            // The flag is set before the finishing check, so later code still sees the inversion
            // even when the views are not updated.
            mNorthSouthInverted = true
            if (isFinishing) return
            binding.replayCommandView.ktgameCenterbidsNorth.text = getString(R.string.South)
            binding.replayCommandView.ktgameCenterbidsSud.text = getString(R.string.North)
            binding.replayCommandView.ktgameCenterbidsEast.text = getString(R.string.West)
            binding.replayCommandView.ktgameCenterbidsWest.text = getString(R.string.East)
            // North and South swap, and East and West swap, which keeps the clockwise order.
            binding.ktgameHandNorth.positionOnScreen = SitPositionOnScreen.BOTTOM
            binding.ktgameHandSouth.positionOnScreen = SitPositionOnScreen.TOP
            binding.ktgameHandEast.positionOnScreen = SitPositionOnScreen.LEFT
            binding.ktgameHandWest.positionOnScreen = SitPositionOnScreen.RIGHT
            initPrivateAvatarNameView()
            val ad = android.app.AlertDialog.Builder(this)
            val inflater = layoutInflater
            val dialogView = inflater.inflate(R.layout.game_endbids, null, false)
            ad.setView(dialogView)
            ad.setCancelable(true)

            val title = dialogView.findViewById<TextView>(R.id.game_endbids_nbTournoi)
            title.text = getString(R.string.viewerInvertNSMessage)
            val p = resources.getDimensionPixelOffset(R.dimen.dp20)
            title.setPadding(p, p, p, p)
            val okButton = dialogView.findViewById<TextView>(R.id.game_endbids_play)
            okButton.text = getString(R.string.Close)
            val resultLayout = dialogView.findViewById<LinearLayout>(R.id.game_endbids_contract_layout)
            resultLayout.visibility = View.GONE
            val dialog = ad.create()
            // The window can be null before the dialog is shown, so the transparent background is
            // only applied when it exists.
            if (dialog.window!=null) {
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            okButton.setOnClickListener {
                dialog.cancel()
            }
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            // The title feature is requested before show(), because window features must be set
            // before the content is displayed.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.show()
        }
    }

    private fun onReviewNextClicked() {
        // The step starts at -1, so the first click moves to trick 0 and also swaps the bid review
        // for the table centre.
        mReviewStep++
        if (mReviewStep == 0) {
            binding.ktgameReviewBidsLayout.visibility = View.INVISIBLE // hide review bids
            centerViewsVisibility(View.VISIBLE)
            binding.ktgameReviewBack.visibility = View.VISIBLE
        }
        // Clicking past the last trick undoes the increment, so the step stays within the list
        // indices.
        if (mReviewStep >= mTrickList.size) {
            mReviewStep--
            return
        }
        // Once the last trick is shown, the Next button is hidden.
        if (mReviewStep + 1 == mTrickList.size) {
            binding.ktgameReviewNext.visibility = View.INVISIBLE
        }

        val trick = mTrickList[mReviewStep]
        calculateScoreReview(trick)
        updateScore()
        var delay: Long = 0
        // From the second trick on, the previous trick's cards are faded first. The new trick then
        // waits 300 ms so the two animations do not overlap.
        if (mReviewStep > 0) {
            delay = 300L
            val preTrick = mTrickList[mReviewStep-1]
            findCardView(preTrick.south)?.fadeIn()
            findCardView(preTrick.west)?.fadeIn()
            findCardView(preTrick.north)?.fadeIn()
            findCardView(preTrick.east)?.fadeIn()
        }
        // The body runs after the delay, by which time the activity may have been destroyed, so it
        // checks the nullable binding before touching any view.
        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding!=null) {
                val winner = trick.winner
                // A winner starting with "!" marks a claim: the claim text replaces the card play
                // and the Next button stays hidden.
                if (winner.startsWith("!")) {
                    binding.ktgameReviewNext.visibility = View.INVISIBLE
                    binding.ktgameCenterBidsMessage.text = mReviewClaimText
                    binding.ktgameCenterBidsMessage.visibility = View.VISIBLE
                }
                else {
                    // Cards are played clockwise from the leader, 50 ms apart. For example, an
                    // East lead plays E at 0, S at 50, W at 100 and N at 150 ms. A card view that
                    // cannot be found is skipped.
                    when (trick.firstToPlay[0]) {
                        'N' -> {
                            val cardN = findCardView(trick.north)
                            cardN?.let { playCardView(it) }
                            val cardE = findCardView(trick.east)
                            cardE?.let { playCardView(it, delay = 50L) }
                            val cardS = findCardView(trick.south)
                            cardS?.let { playCardView(it, delay = 100L) }
                            val cardW = findCardView(trick.west)
                            cardW?.let { playCardView(it, delay = 150L) }
                            mReviewCanClickNext = true
                        }
                        'W' -> {
                            val cardW = findCardView(trick.west)
                            cardW?.let { playCardView(it) }
                            val cardN = findCardView(trick.north)
                            cardN?.let { playCardView(it, delay = 50L) }
                            val cardE = findCardView(trick.east)
                            cardE?.let { playCardView(it, delay = 100L) }
                            val cardS = findCardView(trick.south)
                            cardS?.let { playCardView(it, delay = 150L) }
                            mReviewCanClickNext = true
                        }
                        'E' -> {
                            val cardE = findCardView(trick.east)
                            cardE?.let { playCardView(it) }
                            val cardS = findCardView(trick.south)
                            cardS?.let { playCardView(it, delay = 50L) }
                            val cardW = findCardView(trick.west)
                            cardW?.let { playCardView(it, delay = 100L) }
                            val cardN = findCardView(trick.north)
                            cardN?.let { playCardView(it, delay = 150L) }
                            mReviewCanClickNext = true
                        }
                        'S' -> {
                            val cardS = findCardView(trick.south)
                            cardS?.let { playCardView(it) }
                            val cardW = findCardView(trick.west)
                            cardW?.let { playCardView(it, delay = 50L) }
                            val cardN = findCardView(trick.north)
                            cardN?.let { playCardView(it, delay = 100L) }
                            val cardE = findCardView(trick.east)
                            cardE?.let { playCardView(it, delay = 150L) }
                            mReviewCanClickNext = true
                        }
                    }
                }
            }
        }, delay)
        // Set after posting, so it blocks further clicks until the posted block runs and sets it
        // back to true. A claimed trick never resets it, so review stops there.
        mReviewCanClickNext = false
    }


    /**
     * Undoes one review step: the current trick's cards go back into the hands, then the previous
     * trick's cards are faded out again.
     */
    private fun onReviewBackClicked() {
        // At step 0 the bidding panel is shown again and the back button is hidden, because going
        // back from the first trick returns to the auction.
        if (mReviewStep == 0) {
            binding.ktgameReviewBidsLayout.visibility = View.VISIBLE
            centerViewsVisibility(View.INVISIBLE)
            binding.ktgameReviewBack.visibility = View.INVISIBLE
        }
        if (mReviewStep >= 0) {
            val trick = mTrickList[mReviewStep]

            // Tricks whose winner starts with "!" restore no cards here; only a normal trick has
            // its four cards marked unplayed and reshown.
            if (!trick.winner.startsWith("!")) {
                findCardView(trick.south)?.card?.isPlayed = false
                findCardView(trick.west)?.card?.isPlayed = false
                findCardView(trick.north)?.card?.isPlayed = false
                findCardView(trick.east)?.card?.isPlayed = false
                for (view in binding.ktgameHandSouth.cardViewList) {
                    view.bringToFront()
                }
                // West is restacked in reverse order unless north-south is inverted, and east in
                // reverse order only when it is inverted, so the overlap order of each side hand
                // follows the current orientation.
                for (view in if (mNorthSouthInverted) binding.ktgameHandWest.cardViewList.asReversed() else binding.ktgameHandWest.cardViewList) {
                    view.bringToFront()
                }
                for (view in binding.ktgameHandNorth.cardViewList) {
                    view.bringToFront()
                }
                for (view in if (!mNorthSouthInverted) binding.ktgameHandEast.cardViewList.asReversed() else binding.ktgameHandEast.cardViewList) {
                    view.bringToFront()
                }
                // Hand shapes are recomputed only after all four hands have been restacked, so the
                // layout sees the final z-order.
                shapeAllHandViews()
            }

            // Stepping back from step 0 leaves mReviewStep at -1, the bidding-only state, where no
            // trick is faded out and the next click starts from the first trick again.
            mReviewStep--
            if (mReviewStep > -1) {
                // Enleve les cartes des mains
                val newTrick = mTrickList[mReviewStep]
                // The score is recomputed from the trick that is now current, so it matches the
                // position after the undo rather than before it.
                calculateScoreReview(newTrick)
                updateScore()
                findCardView(newTrick.south)?.fadeOut()
                findCardView(newTrick.west)?.fadeOut()
                findCardView(newTrick.north)?.fadeOut()
                findCardView(newTrick.east)?.fadeOut()
            }
            // Affiche next
            binding.ktgameReviewNext.visibility = View.VISIBLE
            // The centre bidding message is hidden whenever the review steps back, so it never
            // stays over the replayed cards.
            if (binding.ktgameCenterBidsMessage.visibility == View.VISIBLE)
                binding.ktgameCenterBidsMessage.visibility = View.GONE
        }
        // Next is re-enabled on every back click, even when mReviewStep was already -1 and nothing
        // changed.
        mReviewCanClickNext = true
    }

    private fun initReviewBidsLayout() {
        // Couleurs des boutons
        val rouge = ContextCompat.getColor(this, R.color.FunBridgeRouge)
        val vert = ContextCompat.getColor(this, R.color.FunBridgeVert)

        // Texte des boutons
        val vul = mGameView!!.game.vulnerability[0]
        // Only the first character of the vulnerability is read: 'A' colours all four seats with
        // FunBridgeRouge, 'E' colours E and W, 'N' colours N and S, and any other value leaves all
        // four seats in FunBridgeVert.
        if (vul == 'A') {
            binding.replayCommandView.ktgameSText.setTextColor(rouge)
            binding.replayCommandView.ktgameWText.setTextColor(rouge)
            binding.replayCommandView.ktgameNText.setTextColor(rouge)
            binding.replayCommandView.ktgameEText.setTextColor(rouge)
        }
        else if (vul == 'E') {
            binding.replayCommandView.ktgameSText.setTextColor(vert)
            binding.replayCommandView.ktgameWText.setTextColor(rouge)
            binding.replayCommandView.ktgameNText.setTextColor(vert)
            binding.replayCommandView.ktgameEText.setTextColor(rouge)
        }
        else if (vul == 'N') {
            binding.replayCommandView.ktgameSText.setTextColor(rouge)
            binding.replayCommandView.ktgameWText.setTextColor(vert)
            binding.replayCommandView.ktgameNText.setTextColor(rouge)
            binding.replayCommandView.ktgameEText.setTextColor(vert)
        }
        else {
            binding.replayCommandView.ktgameSText.setTextColor(vert)
            binding.replayCommandView.ktgameWText.setTextColor(vert)
            binding.replayCommandView.ktgameNText.setTextColor(vert)
            binding.replayCommandView.ktgameEText.setTextColor(vert)
        }
        var bidToddList : MutableList<String> = ArrayList()
        if (mGameView!!.game.bidList != null) {
            val bids = mGameView!!.game.bidList!!
            // The bid list is a "-"-separated string; a null list leaves the panel empty.
            bidToddList = bids.split("-").toMutableList()
        }
        if (bidToddList.count() > 0) {
            val bidSize = resources.getDimension(R.dimen.dp50).toInt()
            var handESize = 0
            var bidTag = -1
            for (todd in bidToddList) {
                bidTag++
                val bidView = BidView(this)
                bidView.bid = Bid(todd)
                // Each bid is offset by 70% of the bid size times the number of bids already shown
                // for E. With a 50dp bid size, the third bid after two E bids sits 70dp down. Only
                // E increments the counter.
                val topMargin = (handESize * bidSize * 0.7f).toInt()
                bidView.updateImage(bidSize)
                // Each view id is the bid's index in the auction, starting at 0.
                bidView.id = bidTag
                // A bid key longer than three characters gets an alert marker, unless the "alert"
                // preference is off; the preference defaults to on.
                if (bidView.bid.key.length > 3 && sharedPreferences.getBoolean("alert", true)) {
                    bidView.showAlertMarker(bidSize.toFloat())
                }
                val bidParams = RelativeLayout.LayoutParams(bidSize, bidSize)
                bidParams.topMargin = topMargin
                bidParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                bidView.layoutParams = bidParams
                bidView.setOnClickListener(this)
                // The third character names the bidder's seat. Shorter entries, or entries with
                // any other seat letter, get a view that is never added to a column.
                if (todd.count() >= 3) {
                    val name = todd[2]
                    if (name == 'S') {
                        binding.replayCommandView.ktgameS.addView(bidView)
                    }
                    else if (name == 'N') {
                        binding.replayCommandView.ktgameN.addView(bidView)
                    }
                    else if (name == 'E') {
                        binding.replayCommandView.ktgameE.addView(bidView)
                        handESize++
                    }
                    else if (name == 'W') {
                        binding.replayCommandView.ktgameW.addView(bidView)
                    }
                }
            }
        }

        // Convention utilisée
        if (mGameView!!.game.conventionProfil != 0) {
            val conventionName = ConventionsUtils.getCurrentBidsConventionFullName(this, mGameView!!.game.conventionProfil)
            val titleString = "%s - %s".format(binding.ktgameMultiNameBottom.getPseudo(), conventionName)
            binding.ktgameCenterbidsPlayeretconvention.text = titleString
            binding.ktgameCenterbidsPlayeretconvention.setOnClickListener {
                val builder = AlertDialog.Builder(this)
                val lines = arrayOf<CharSequence>(getString(R.string.bidsConventions),
                    getString(R.string.cardsConventions))
                builder.setTitle(R.string.Conventions)
                    .setItems(lines) { _, item ->
                        val dialogParams = Bundle()
                        // Item 1 opens the card conventions; any other item opens the bidding
                        // conventions. The order matches the lines array.
                        if (item == 1) {
                            val fragment = ReglagesConventionsCarte()
                            dialogParams.putInt("jumpToWindow", ReglagesConventions.ReglagesConventionsArgineWindow.DETAIL.ordinal)
                            dialogParams.putInt("otherConventionInt", mGameView!!.game.cardsConventionProfil)
                            val array = mGameView!!.game.cardsConventionValue
                            // The profile values are passed only when they are non-empty, so an
                            // empty or null string omits the "otherConventionProfile" key.
                            if (array != null && array.isNotEmpty()) {
                                val value: CharArray = array.toCharArray()
                                dialogParams.putCharArray("otherConventionProfile", value)
                            }
                            fragment.arguments = dialogParams
                            fragment.show(supportFragmentManager, null)
                        }
                        else {
                            val fragment = ReglagesConventionsEncheres()
                            dialogParams.putInt("jumpToWindow", ReglagesConventions.ReglagesConventionsArgineWindow.SOUSCATEGORIES.ordinal)
                            dialogParams.putInt("otherConventionInt", mGameView!!.game.conventionProfil)
                            dialogParams.putBoolean("displayTitleBar", true)
                            val array = mGameView!!.game.conventionValue
                            if (array != null && array.isNotEmpty()) {
                                val value: CharArray = array.toCharArray()
                                dialogParams.putCharArray("otherConventionProfile", value)
                            }
                            fragment.arguments = dialogParams
                            fragment.show(supportFragmentManager, null)
                        }
                    }
                    .setNegativeButton(R.string.Cancel) { _, _ -> }
                val dialog = builder.create()
                dialog.show()
            }
        }

        // Traitement du click sur le bouton show all
        binding.ktgameBtnShowAllTricks.setOnClickListener {
            openTrickListFragment()
        }
    }

    private fun openTrickListFragment() {
        val trickListFragment = TricksListDialogFragment()
        val dialogParams = Bundle()
        // The trick list is copied into an ArrayList, so the fragment gets its own serializable
        // snapshot instead of this activity's mutable list.
        dialogParams.putSerializable("trickList", ArrayList(mTrickList))
        dialogParams.putChar("position", mMyPosition)
        dialogParams.putBoolean("northSouthInverted", mNorthSouthInverted)
        trickListFragment.arguments = dialogParams
        trickListFragment.show(supportFragmentManager, null)
    }

    // Splits the play list into tricks of four cards; an entry starting with "!" marks a claim.
    private fun createTrickList() {
        val game = mGameView!!.game
        val playListArr = game.playList.split("-").toTypedArray()
        // The play list is padded into a fixed 60-slot array so reads at i+1..i+3 past the last
        // card give null instead of throwing; a list longer than 60 entries would overflow the
        // copy.
        val tabPlay: Array<String?> = arrayOfNulls(60)
        System.arraycopy(playListArr, 0, tabPlay, 0, playListArr.size)

        var i = 0
        while (i < playListArr.size) {
            val card1 = tabPlay[i]
            val card2 = tabPlay[i + 1]
            val card3 = tabPlay[i + 2]
            val card4 = tabPlay[i + 3]
            // Null slots concatenate as the text "null", so this length test counts padding too.
            val tab4Cards = card1 + card2 + card3 + card4
            if (tab4Cards.contains("!")) {
                // if more than 3 cards, yet create a trick
                if (tab4Cards.length > 3) {
                    var north: String? = null
                    var south: String? = null
                    var east: String? = null
                    var west: String? = null

                    for (j in 0..3) {
                        val cardI = tabPlay[i + j]
                        if (cardI != null
                            && cardI.length > 2
                            && !cardI.startsWith("!")
                        ) {
                            // The third character of a card entry is read as its seat; the first
                            // character of the trick's lead card is used the same way as the suit.
                            when (cardI[2]) {
                                'N' -> north = cardI
                                'S' -> south = cardI
                                'E' -> east = cardI
                                'W' -> west = cardI
                            }
                        }
                    }

                    val cardTrick = tabPlay[i]
                    if (cardTrick != null && cardTrick.length > 2) {
                        val couleur = cardTrick[2].toString()
                        // Each trick's winner is the character at index i / 4 of tricksWinner, one
                        // character per completed trick.
                        val winner = game.tricksWinner[i / 4].toString()
                        val trick = Trick(winner, north, south, east, west, couleur)
                        mTrickList.add(trick)
                    }
                }

                // Add end of game
                if (tabPlay[i]?.contains("!") == true) {
                    // The claim entry found among the four slots is moved into slot i so the check
                    // below sees it; when several slots hold one, the last one wins.
                    tabPlay[i] = tabPlay[i]
                }
                if (tabPlay[i + 1]?.contains("!") == true) {
                    tabPlay[i] = tabPlay[i + 1]
                }
                if (tabPlay[i + 2]?.contains("!") == true) {
                    tabPlay[i] = tabPlay[i + 2]
                }
                if (tabPlay[i + 3]?.contains("!") == true) {
                    tabPlay[i] = tabPlay[i + 3]
                }
            }

            // Slot i must be non-null here; a play list whose length is not a multiple of four can
            // leave a trailing null slot and make this throw.
            if (tabPlay[i]!!.startsWith("!")) {
                val trick = Trick(tabPlay[i], null, null, null, null, null)
                mTrickList.add(trick)

                var winnerName = getString(R.string.South)

                // A claim entry reads as "!", then the claiming seat, then an optional trick count
                // in base 10, e.g. "!N5" means North claims 5 tricks.
                if (tabPlay[i]!!.length > 1) {
                    when (trick.winner[1]) {
                        'N' -> winnerName = getString(R.string.North)
                        'S' -> winnerName = getString(R.string.South)
                        'E' -> winnerName = getString(R.string.East)
                        'W' -> winnerName = getString(R.string.West)
                    }
                }

                var nbTricks = -1
                if (tabPlay[i]!!.length > 2) {
                    nbTricks = tabPlay[i]!!.substring(2).toInt(10)
                }

                // Without a positive count the text names the claiming side rather than a number;
                // an unknown seat falls back to North/South.
                if (nbTricks > 0) {
                    mReviewClaimText = getString(R.string.playerhasclaimedtricks2, winnerName, nbTricks.toString())
                } else {
                    val tmp = String.format("%s/%s", getString(R.string.North), getString(R.string.South))
                    var nsew: String
                    nsew = when (trick.winner.getOrNull(1)) {
                        'E', 'W' -> String.format("%s/%s", getString(R.string.East), getString(R.string.West))
                        'N', 'S' -> String.format("%s/%s", getString(R.string.North), getString(R.string.South))
                        else -> tmp
                    }

                    mReviewClaimText = getString(R.string.trickclaimedby) + " " + nsew
                }
            } else if (60 - ((i / 4) + 1) * 4 >= 0) {
                var north: String? = null
                var south: String? = null
                var east: String? = null
                var west: String? = null

                for (j in 0..3) {
                    val cardI = tabPlay[i + j]
                    if (cardI != null && cardI.length > 2) {
                        when (cardI[2]) {
                            'N' -> north = cardI
                            'S' -> south = cardI
                            'E' -> east = cardI
                            'W' -> west = cardI
                        }
                    }
                }

                val cardTrick = tabPlay[i]
                // Tricks beyond the recorded winners are skipped, so a trick still in progress
                // adds no entry.
                if (cardTrick != null && cardTrick.length > 2 && i / 4 < game.tricksWinner.length) {
                    val couleur = cardTrick[2].toString()
                    val winner = game.tricksWinner[i / 4].toString()
                    val trick = Trick(winner, north, south, east, west, couleur)
                    mTrickList.add(trick)
                }
            }
            i += 4
        }
    }

    private fun initPlayerInfoPanel() {
        val jPlayerPseudo = binding.viewPanel.ktgamePanelReviewPseudo
        jPlayerPseudo.text = mGameView!!.table.playerSouth.pseudo

        val avatar = binding.viewPanel.ktgamePanelReviewAvatar
        avatar.setPlayerAvatar(PlayerLight(mGameView!!.table.playerSouth), false)

        CacheBids.loadBitmap(this, mGameView!!.game.contract, binding.viewPanel.ktgamePanelReviewContract)

        val jDeclarer = binding.viewPanel.ktgamePanelReviewDeclarer
        // Any declarer other than W, N or E is shown as South.
        when (mGameView!!.game.declarer[0]) {
            'W' -> jDeclarer.text = getString(R.string.West)
            'N' -> jDeclarer.text = getString(R.string.North)
            'E' -> jDeclarer.text = getString(R.string.East)
            else -> jDeclarer.text = getString(R.string.South)
        }

        var nsTricks = 0
        val nb = mGameView!!.game.tricksWinner.length
        for (i in 0 until nb) {
            val `val` = mGameView!!.game.tricksWinner[i]
            // Despite the name, nsTricks counts the tricks won by the declaring side, which may be
            // East/West; it compares against mDeclarer, not the game's declarer field.
            if (mDeclarer == 'N' || mDeclarer == 'S') {
                if (`val` == 'N' || `val` == 'S') nsTricks++
            } else if (mDeclarer == 'E' || mDeclarer == 'W') {
                if (`val` == 'E' || `val` == 'W') nsTricks++
            }
        }
        Utils.formatNbTricks(this, binding.viewPanel.ktgamePanelReviewTricks, nsTricks, mGameView!!.game.contract)

        binding.viewPanel.ktgamePanelReviewScore.text = mGameView!!.game.score.toString()

        if (intent.hasExtra("resultType")) {
            if (mGameView!!.tournament.resultPlayer != null) {
                val jResult = binding.viewPanel.ktgamePanelReviewResult
                val resultType = mGameView!!.tournament.resultType
                jResult.text = Utils.formatResult(resultType, mGameView!!.tournament.resultPlayer.result, true, 1)
            } else {
                binding.viewPanel.ktgamePanelReviewResult.visibility = View.INVISIBLE
            }
        } else {
            binding.viewPanel.ktgamePanelReviewResult.visibility = View.INVISIBLE
        }

        binding.viewPanel.ktgamePanelReviewInfoLayout.visibility = View.VISIBLE
    }

    private fun calculateScoreReview(trick: Trick) {
        // A claim trick closes the deal: its count is added to the claiming side and the other
        // side receives whatever remains of the 13 tricks.
        if (trick.winner.startsWith("!")) {
            if (trick.winner.length > 2) {
                val nbTricks = trick.winner.substring(2).toInt()
                when (trick.winner[1]) {
                    'N', 'S' -> {
                        tricksWinNS += nbTricks
                        // Example: NS 4, EO 3, North claims 5, so NS becomes 9 and EO gets 13 - 9
                        // - 3 = 1 more, making 4.
                        tricksWinEO += 13 - tricksWinNS - tricksWinEO
                    }

                    'E', 'W' -> {
                        tricksWinEO += nbTricks
                        tricksWinNS += 13 - tricksWinNS - tricksWinEO
                    }
                }
            } else {
                // With no count, the claiming side takes every trick not yet played;
                // mTrickList.size - 1 excludes the claim entry itself, assuming it is last.
                when (trick.winner[1]) {
                    'N', 'S' -> tricksWinNS += 13 - (mTrickList.size - 1)
                    'E', 'W' -> tricksWinEO += 13 - (mTrickList.size - 1)
                }
            }
        } else {
            // Normal steps recount from scratch up to mReviewStep, so moving backwards or forwards
            // through the review gives the right totals; only complete tricks are counted.
            tricksWinNS = 0
            tricksWinEO = 0

            var i = 0
            while (i <= mReviewStep && i < mTrickList.size) {
                val trickBcl = mTrickList[i]
                if (trickBcl.isComplete) {
                    when (trickBcl.winner[0]) {
                        'N', 'S' -> tricksWinNS++
                        'W', 'E' -> tricksWinEO++
                    }
                }
                i++
            }
        }
    }

    private fun centerViewsVisibility(visibility: Int) {
        binding.ktgameCenterBidsLayout.visibility = visibility
        binding.ktgameCenterBidsLeftScore.visibility = visibility
        binding.ktgameCenterBidsRightScore.visibility = visibility
        binding.ktgameMultiNameTop.visibility = visibility
        binding.ktgameMultiNameRight.visibility = visibility
        binding.ktgameMultiNameBottom.visibility = visibility
        binding.ktgameMultiNameLeft.visibility = visibility
    }


    private fun showToolTip(
        stringId: Int,
        prefId: String,
        col: Int = 0,
        row: Int = 0,
        targetX: Float = 0f,
        targetY: Float = 0f
    ) {
        // A tooltip shows at most once per prefId: the flag is written as soon as it is shown,
        // before the user dismisses it. Nothing is shown in mini bridge.
        if (!sharedPreferences.getBoolean(prefId, false) && !isMiniBridge) {
            // Set center of ToolTip bubble
            when (stringId) {
                R.string.tooltipRobots, R.string.tooltipVulnerability -> {
                    // Anchors the bubble at the horizontal middle of the table centre, half a
                    // north center-bid height below its top.
                    binding.ktgameTooltipAnchor.x = mTableCenterX + mTableCenterWidth / 2
                    binding.ktgameTooltipAnchor.y = mTableCenterY +
                            binding.replayCommandView.ktgameCenterbidsNorth.measuredHeight / 2
                }
                // Reglette
                R.string.tooltipCheckReglette -> {
                    // Click on reglette display
                    binding.ktgameTooltipAnchor.x = mTableCenterX + mBidsSize / 2
                    binding.ktgameTooltipAnchor.y = mTableCenterY - mBidsSize / 2
                }
                R.string.tooltipReglette -> {
                    // Click on reglette button
                    binding.ktgameTooltipAnchor.x = targetX
                    binding.ktgameTooltipAnchor.y = targetY
                }
                // SideBar
                R.string.tooltipSideBar -> {
                    binding.ktgameTooltipAnchor.x = binding.openPanelButton.x + binding.openPanelButton.measuredWidth / 2F
                    binding.ktgameTooltipAnchor.y = binding.openPanelButton.y + binding.openPanelButton.measuredHeight / 2F
                }
                // Dealer
                R.string.tooltipDealer -> {
                    // Click on dealer position on avatar
                    when (mTableTournament.currentDeal.dealer[0]) {
                        'W' -> {
                            binding.ktgameTooltipAnchor.x = mTableCenterX
                            binding.ktgameTooltipAnchor.y = mTableCenterY + mTableCenterHeight / 2
                        }
                        'N' -> {
                            binding.ktgameTooltipAnchor.x = mTableCenterX + mTableCenterWidth / 2
                            binding.ktgameTooltipAnchor.y = mTableCenterY
                        }
                        'E' -> {
                            binding.ktgameTooltipAnchor.x = mTableCenterX + mTableCenterWidth
                            binding.ktgameTooltipAnchor.y = mTableCenterY + mTableCenterHeight / 2
                        }
                        else -> {
                            binding.ktgameTooltipAnchor.x = mTableCenterX + mTableCenterWidth / 2
                            binding.ktgameTooltipAnchor.y = mTableCenterY + mTableCenterHeight
                        }
                    }
                }
                // Traits
                R.string.tooltipTrait -> {
                    binding.ktgameTooltipAnchor.x = mTableCenterX + mTableCenterWidth / 2
                    binding.ktgameTooltipAnchor.y = mTableCenterY +
                            mTableCenterHeight - binding.ktgameMultiNameBottom.measuredHeight / 2
                }
                // Tricks
                R.string.tooltipTricks -> {
                    binding.ktgameTooltipAnchor.x = mTableCenterX +
                            binding.ktgameCenterBidsLeftScore.measuredWidth / 2
                    binding.ktgameTooltipAnchor.y = mTableCenterY + mTableCenterHeight
                }
                // Bids
                R.string.tooltipSelectSuit -> {
                    // Select suit on first bid
                    binding.ktgameTooltipAnchor.x = mScreenWidth / 2F
                    // The hand being chosen from is on top only when North declares and the table
                    // is not inverted; otherwise it sits at the bottom, so the anchor goes at one
                    // fifth or four fifths of the screen height.
                    if (mDeclarer == 'N' && !mNorthSouthInverted) {
                        binding.ktgameTooltipAnchor.y = mScreenHeight * 1 / 5F
                    } else {
                        binding.ktgameTooltipAnchor.y = mScreenHeight * 4 / 5F
                    }
                }
                R.string.tooltipConfirmBid -> {
                    // confirmBids on second bid. location depend on display size
                    if (isTablette()) {
                        binding.ktgameTooltipAnchor.x = targetX + mBidsSize / 2
                        binding.ktgameTooltipAnchor.y = targetY
                    } else {
                        // On phones the anchor follows the zoomed bid grid: col 2, row 1 with
                        // mBidsSizeZoom 100 and mBidsSize 60 gives x = 300, y = 100 + 30 = 130.
                        // Rows 0 and 1 get an extra half bid height.
                        binding.ktgameTooltipAnchor.x = (1 + col) * mBidsSizeZoom
                        binding.ktgameTooltipAnchor.y = row * mBidsSizeZoom +
                                (if (row == 0 || row == 1) mBidsSize / 2.0F else 0F)
                    }
                }
                R.string.tooltipPlayBid -> {
                    // Play bid on second bids
                    binding.ktgameTooltipAnchor.x = mTableCenterX + mTableCenterWidth / 2
                    binding.ktgameTooltipAnchor.y = mTableCenterY + mTableCenterHeight / 2
                }
                R.string.tooltipPlayCard -> {
                    // Select card on first trick
                    binding.ktgameTooltipAnchor.x = mScreenWidth / 2F
                    // Same top or bottom choice as for bid selection, for the first card played.
                    if (mDeclarer == 'N' && !mNorthSouthInverted) {
                        binding.ktgameTooltipAnchor.y = mScreenHeight * 1 / 5F
                    } else {
                        binding.ktgameTooltipAnchor.y = mScreenHeight * 4 / 5F
                    }
                }
                R.string.tooltipHCP -> {
                    // Checks of hand length and hcp
                    binding.ktgameTooltipAnchor.x = mTableCenterX + mTableCenterWidth / 2
                    binding.ktgameTooltipAnchor.y = mTableCenterY + mTableCenterHeight
                }
            }

            // Write to user that he already seen tooltip
            with(sharedPreferences.edit()) {
                putBoolean(prefId, true)
                apply()
            }
            // Start tooltip
            binding.ktgameTooltip.visibility = View.VISIBLE

            // showToolTipForView is called with false as its last argument; the view it returns is
            // kept so its click listener can be set just below.
            mToolTipView = binding.ktgameTooltip.showToolTipForView(getCustomToolTip(getString(stringId)),
                    binding.ktgameTooltipAnchor, false)
            // Both the bubble and the overlay dismiss the tooltip, so either tap chains the bid
            // tooltip after the trait one; its own prefId keeps it from showing twice.
            mToolTipView!!.setOnClickListener {
                binding.ktgameTooltip.removeAllViews()
                binding.ktgameTooltip.visibility = View.GONE

                if (stringId == R.string.tooltipTrait) {
                    // Chained calls pass no position arguments; tooltipPlayBid places itself from
                    // the table centre, so the defaults are never read.
                    showToolTip(R.string.tooltipPlayBid, "tutoGameBidsAlreadyShown")
                }
            }

            binding.ktgameTooltip.setOnClickListener {
                binding.ktgameTooltip.visibility = View.GONE
                binding.ktgameTooltip.removeAllViews()

                if (stringId == R.string.tooltipTrait) {
                    showToolTip(R.string.tooltipPlayBid, "tutoGameBidsAlreadyShown")
                }
            }
        }
    }

    private fun getCustomToolTip(text: String): ToolTip {
        // Inflated with a null parent, as the layout is handed to ToolTip as its content view
        // rather than added to a layout here.
        val tooltipView = LayoutInflater.from(this).inflate(R.layout.tooltip_custom, null)
        tooltipView.findViewById<TextView>(R.id.tooltip_custom_text).text = text
        return ToolTip().withContentView(tooltipView)
                .withColor(Color.WHITE)
                .withTextColor(ContextCompat.getColor(this, R.color.textcolor_invert))
                .withShadow()
                .withAnimationType(ToolTip.AnimationType.FROM_TOP)
    }

    private fun incrementGameLaunchCount() {
        with(sharedPreferences.edit()) {
            // The new count is read through getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE) but
            // written through sharedPreferences; the increment only carries over between launches
            // when both name the same file.
            putInt("gameLaunchCount", getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getInt("gameLaunchCount", 0) + 1)
            apply()
        }
    }

    /**
     * Reads the value written by incrementGameLaunchCount, defaulting to 0 before the first launch
     * is counted.
     */
    private val gameLaunchCount: Int
        get() = sharedPreferences.getInt("gameLaunchCount", 0)

    override fun onInit(status: Int) {
        // Stores the engine status for later checks; it stays -1 until the callback arrives.
        mStatusTTS = status
    }

    /*
        Life cycle
     */

    override fun onDestroy() {
        super.onDestroy()
        // The binding is cleared first so posted callbacks such as the one in clearGame see null
        // and do nothing.
        _binding = null
        if (mTts != null) {
            mTts!!.stop()
            mTts!!.shutdown()
        }
        if (countDownTimerArgineStuck != null) {
            countDownTimerArgineStuck!!.cancel()
            countDownTimerArgineStuck = null
        }
        if (mRtcEngine != null) {
            mRtcEngine!!.leaveChannel()
        }

        // RtcEngine.destroy() is called whether or not an engine was created here; leaveChannel
        // runs only when one exists.
        RtcEngine.destroy()
        mRtcEngine = null
        // Player info is refreshed on exit for every category except 43.
        if (mCategoryId != 43L) {
            getPlayerInfos()
        }
    }

    override fun onBackPressed() {
        // Back handling goes in priority order: open panel (only when it is not kept open by
        // landscape or an open fold), then a visible reglette on phones, then the game itself, and
        // only then a zoomed bid.
        if (mIsPanelOpen && !isLandscapeOrFoldIsOpen()) {
            closePanel()
        } else if (::mReglette.isInitialized && mReglette.visibility == View.VISIBLE && !isTablette()) {
            mReglette.invisible()
        } else if (mBidZoomed == null) {
            // Leaving an active multiplayer game goes through a confirmation and the leave call
            // instead of simply finishing the activity.
            if (mIsMultiplayer && !mIsReviewMode) {
                leaveGame()
            } else {
                super.onBackPressed()
            }
        } else {
            // Handle zoom
            // Collapse the view
            mBidZoomed!!.animate().scaleX(0.9f).scaleY(0.9f)
            mBidZoomed = null
            mFinalZoomBid = null

            mIsZoom = false
            drawBids()
            handleBidsBlur()
            if (::mReglette.isInitialized) {
                mReglette.invisible()
            }
        }
    }

    private fun showPrivateTableHelp() {
        // The help overlay is shown only to the leader at category 35 tables, until it is tapped
        // once, which turns the preference off for good.
        if (mCategoryId == CATEGORY_PRIVATE && amILeader() &&
                sharedPreferences.getBoolean("prefs_show_private_table_help", true)
        ) {
            val infoView = MultiInvitationInfoView(this)
            binding.ktgameGameLayout.addView(infoView)

            infoView.setOnClickListener {
                with(sharedPreferences.edit()) {
                    putBoolean("prefs_show_private_table_help", false)
                    apply()
                }

                binding.ktgameGameLayout.removeView(infoView)
            }
        }
    }

    private fun hidePrivateTableHelp() {
        if (mCategoryId == CATEGORY_PRIVATE) {
            // Iterates backwards for the same reason as in clearGame: removal shifts later
            // children, not earlier ones.
            for (i in binding.ktgameGameLayout.childCount downTo 0) {
                if (binding.ktgameGameLayout.getChildAt(i) is MultiInvitationInfoView) {
                    binding.ktgameGameLayout.removeViewAt(i)
                }
            }
        }
    }

    /*
     * Some game helpers
     */

    fun leaveGame() {
        Utils.popupDialog(this, getString(R.string.Warning),
                getString(R.string.quitMultiplayer), {
            // Only the confirm action leaves; the empty lambda makes cancel do nothing.
            callLeave()
        }) { }
    }

    override fun onLeave() {
        callLeave()
    }

    override fun onNextDealClick(subCriteria: SubCriteria?) {
        if (subCriteria != null) {
            binding.ktgameMultiCriteriaView.criteria = subCriteria
        }
        clearGame()
        // Marks the table as resuming so the play service call that follows treats this as the
        // next deal of an ongoing multiplayer session.
        mIsMultiplayerResume = true

        mIsMultiplayerNextDeal = true
        // The service is called before mGameState is reset and hand views are notified, so the
        // next deal starts while the table shows state 1.
        callPlayService()
        mGameState = 1
        notifyHandViewsGameState()
        mShouldProcess = true
        Log.d("XXX shouldProcess : ", "set to true in onNextDealClick")
        showPlayersWaiting()
    }

    private fun nextDealPairTour() {
        // Unlike onNextDealClick, history is fetched before clearing, and mShouldProcess is left
        // false instead of true.
        callHistory()
        clearGame()

        mIsMultiplayerNextDeal = true
        callPlayService()
        mGameState = 1
        notifyHandViewsGameState()
        mShouldProcess = false
        Log.d("XXX shouldProcess : ", "set to false in nextDealPairTour()")
    }

    /*
     * Clears bids cardView and everything that implies a reset of the table
     */
    private fun clearGame() {
        // Resets to state 1, the same value set after a next deal.
        mGameState = 1
        mEndGame = false

        removeBids()
        mTricksWinner = ""

        // All bid lists are emptied together so that later drawing does not mix bids from the
        // previous deal.
        mCenterBids.clear()
        mPlayedBids.clear()
        mPlayedBidsSouth.clear()
        mPlayedBidsWest.clear()
        mPlayedBidsNorth.clear()
        mPlayedBidsEast.clear()
        mPlayedBidsStop.clear()
        mPlayedBidsAlert.clear()
        mPlayedPanelBids.clear()
        mHonorPoint = 0

        // Clear panel
        binding.viewPanel.ktgamePanelSLayout.removeAllViews()
        binding.viewPanel.ktgamePanelWLayout.removeAllViews()
        binding.viewPanel.ktgamePanelELayout.removeAllViews()
        binding.viewPanel.ktgamePanelNLayout.removeAllViews()

        binding.viewPanel.ktgameTrickN.setImageBitmap(null)
        binding.viewPanel.ktgameTrickE.setImageBitmap(null)
        binding.viewPanel.ktgameTrickS.setImageBitmap(null)
        binding.viewPanel.ktgameTrickW.setImageBitmap(null)

        // The zoomed panel bid points at a view just removed from the panel, so the reference is
        // dropped as well.
        mBidPanelZoom = null

        /*
         * Clear card views and played cards
         */
        mAllCardViews.clear()
        mPlayedCards.clear()
        mPlayedCardsList.clear()
        mPlayedCardsCenter.clear()
        // The hand view list is cleared here, while the four hand widgets keep their place in the
        // layout and only lose their cards.
        mHandViews.clear()

        binding.ktgameHandNorth.removeAllCardViews()
        binding.ktgameHandEast.removeAllCardViews()
        binding.ktgameHandSouth.removeAllCardViews()
        binding.ktgameHandWest.removeAllCardViews()

        // Every hand goes back to the LISTE state before the next deal is laid out.
        binding.ktgameHandSouth.currentHandState = HandEnumState.LISTE
        binding.ktgameHandNorth.currentHandState = HandEnumState.LISTE
        binding.ktgameHandEast.currentHandState = HandEnumState.LISTE
        binding.ktgameHandWest.currentHandState = HandEnumState.LISTE

        // Clear all the cards played in *game_layout*
        for (j in binding.ktgameGameLayout.childCount downTo 0) {
            if (binding.ktgameGameLayout.getChildAt(j) is CardView) {
                binding.ktgameGameLayout.removeViewAt(j)
            }
        }
        // Score
        binding.ktgameCenterBidsLeftScore.visibility = View.INVISIBLE
        binding.ktgameCenterBidsRightScore.visibility = View.INVISIBLE
        (switchCurrentPlayerServer2CurrentPlayerAvatar(getDummyPlayer(mDeclarer)).second).removeDummyColor()
        (switchCurrentPlayerServer2CurrentPlayerAvatar(mTableTournament.currentDeal.dealer[0]).second).removeDealer()
        (switchCurrentPlayerServer2CurrentPlayerAvatar(mDeclarer).second).setContractVisibility(View.GONE)
        // Each avatar's turn indicator is ended, using the multiplayer flag.
        binding.ktgameMultiNameRight.setPlayerEndTurn(mIsMultiplayer)
        binding.ktgameMultiNameBottom.setPlayerEndTurn(mIsMultiplayer)
        binding.ktgameMultiNameLeft.setPlayerEndTurn(mIsMultiplayer)
        binding.ktgameMultiNameTop.setPlayerEndTurn(mIsMultiplayer)

        (switchCurrentPlayerServer2CurrentPlayerAvatar(mDeclarer).second).post {
            if (_binding != null) {
                (switchCurrentPlayerServer2CurrentPlayerAvatar(mDeclarer).second)
                        .startProgress(0, 30000, false)
                (switchCurrentPlayerServer2CurrentPlayerAvatar(mDeclarer).second)
                        .setPlayerEndTurn(mIsMultiplayer)
                mDeclarer = 'X'
            }
        }
    }

    private fun initVideoVisibility() {
        // Video chat is offered only for a real table (tableID above zero) with video enabled;
        // otherwise the panel stays untouched.
        if(mTableTournament.table.tableID > 0) {
            if(mTableTournament.videoChatEnabled) {
                updatePanel()
                binding.viewPanelVideo.videoPanelLayout.show()
                // 0x1F603 lies outside the Basic Multilingual Plane, so toChars yields a surrogate
                // pair and String builds the two-char emoji.
                val emblem = String(Character.toChars(0x1F603))
                binding.viewPanelVideo.videoPanelTitle?.text = String.format("%s %s", emblem, getString(R.string.joinVideoTitle))
                binding.viewPanelVideo.videoPanelOpenBtn.setOnClickListener { toggleVideoPanel() }
                binding.viewPanelVideo.videoPanelJoin.setOnClickListener {
                    // The same button toggles membership: with no engine it starts the permission
                    // check and join; with one it leaves, destroys the engine and resets the panel
                    // to "participate".
                    if (mRtcEngine == null) {
                        checkPermissionAndInit()
                    } else {
                        mRtcEngine?.leaveChannel()
                        // destroy is static and releases the single engine instance, so the
                        // reference is cleared right after to let a later tap create a new one.
                        RtcEngine.destroy()
                        mRtcEngine = null

                        binding.viewPanelVideo.videoPanelJoinLabel.text = getString(R.string.participate)
                        binding.viewPanelVideo.videoPanelJoin.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow)
                        binding.viewPanelVideo.videoPanelJoinIcon.setImageResource(R.drawable.call_start)
                        binding.viewPanelVideo.videoPanelOpenBtnIcon.setColorFilter(ContextCompat.getColor(this, R.color.Black), PorterDuff.Mode.SRC_ATOP)
                        binding.viewPanelVideo.videoPanelOpenBtnIcon.setImageResource(R.drawable.video_off)
                        if(isTablette()) {
                            binding.ktgameAgoraRight.hide()
                            binding.ktgameAgoraBottom.hide()
                            binding.ktgameAgoraLeft.hide()
                            binding.ktgameAgoraTop.hide()
                        }
                        else {
                            binding.viewPanelVideo.videoPanelNotJoinedLayout?.let { it.show() }
                            binding.viewPanelVideo.videoPanelJoinedLayout?.let { it.hide() }
                        }
                    }
                }
                // Both switches default to on when no preference has been saved yet.
                binding.viewPanelVideo.videoPanelMicSwitch.isChecked = sharedPreferences.getBoolean("prefs_audio_enabled", true)
                binding.viewPanelVideo.videoPanelCameraSwitch.isChecked = sharedPreferences.getBoolean("prefs_video_enabled", true)

                binding.viewPanelVideo.videoPanelMicSwitch.setOnCheckedChangeListener { _, value: Boolean ->
                    setSwitchPreference("prefs_audio_enabled", value)
                }
                binding.viewPanelVideo.videoPanelCameraSwitch.setOnCheckedChangeListener { _, value: Boolean ->
                    setSwitchPreference("prefs_video_enabled", value)
                }
                // Seat lookup runs before updateVideo so that the positions used for placing video
                // are already known.
                findMyPosition(mTableTournament.table)
                updateVideo(mTableTournament.table)
            }
        }
    }

    //region Agora
    private fun initAgoraEngineAndJoinChannel(agoraConfig: AgoraTokenResponse.AgoraConfig) {
        // Order matters: the engine must exist before local video is set up, and local video is
        // set up before joining so the own stream renders at once.
        val appId = agoraConfig.appId
        initializeAgoraEngine(appId)
        setupLocalVideo()
        joinChannel(agoraConfig)

    }

    // Matches on mPlayerId, while getVideoForPlayerId matches on mPlayerIdForVideo; a player found
    // by one may be missing from the other.
    private fun getVideoPlacement(playerID: Long): AgoraView? {
        var playerIndex: PlayerNameView? = null
        for (element in binding.run { mutableListOf(
                ktgameMultiNameBottom,
                ktgameMultiNameLeft,
                ktgameMultiNameRight,
                ktgameMultiNameTop,
        ) }) {
            // No break, so if several name views share the ID the last one in list order wins.
            if (playerID == element.mPlayerId) {
                playerIndex= element
            }
        }
        if(playerIndex != null) {
            if(isTablette()) {
                // The server seat letter is first mapped to the seat as seen at this table, so
                // North is always drawn at the top whatever seat the user holds.
                return when (switchCurrentPlayerServer2CurrentPlayerTable(playerIndex.mPosition[0])) {
                    'N' -> binding.ktgameAgoraTop
                    'W' -> binding.ktgameAgoraLeft
                    'E' -> binding.ktgameAgoraRight
                    else -> binding.ktgameAgoraBottom
                }
            }
            else{
                return when {
                    // On phones the partner gets panel 3 and the West opponent panel 1; anyone
                    // else, including an unmatched seat, falls to panel 2.
                    getMyPartner() == playerIndex.mPosition[0] -> binding.viewPanelVideo.videoPanel3
                    'W' == switchCurrentPlayerServer2CurrentPlayerTable(playerIndex.mPosition[0]) -> binding.viewPanelVideo.videoPanel1
                    else -> binding.viewPanelVideo.videoPanel2
                }
            }
        }
        return null
    }

    private fun getVideoForPlayerId(playerID: Long): AgoraView? {
        var playerIndex: PlayerNameView? = null
        for (element in arrayOf(
                binding.ktgameMultiNameBottom,
                binding.ktgameMultiNameLeft,
                binding.ktgameMultiNameRight,
                binding.ktgameMultiNameTop,
        )) {
            if (playerID == element.mPlayerIdForVideo) {
                playerIndex = element
            }
        }
        if(playerIndex != null) {
            if(isTablette()) {
                return when (switchCurrentPlayerServer2CurrentPlayerTable(playerIndex.mPosition[0])) {
                    'N' -> binding.ktgameAgoraTop
                    'W' -> binding.ktgameAgoraLeft
                    'E' -> binding.ktgameAgoraRight
                    else -> binding.ktgameAgoraBottom
                }
            }
            else{
                val videoPlacement = when {
                    getMyPartner() == playerIndex.mPosition[0] -> binding.viewPanelVideo.videoPanel3
                    // Here panel 1 is chosen by the ID it was initialised with rather than by
                    // seat, since the seat-to-panel choice was made when that view was set up.
                    binding.viewPanelVideo.videoPanel1?.mPlayerId == playerID -> binding.viewPanelVideo.videoPanel1
                    else -> binding.viewPanelVideo.videoPanel2
                }
                return videoPlacement
            }
        }
        else {
            return null
        }
    }

    private fun getVideoForPosition(position: Char): AgoraView? {
        if(isTablette()){
            return when(switchCurrentPlayerServer2CurrentPlayerTable(position)) {
                'N' -> binding.ktgameAgoraTop
                'W' -> binding.ktgameAgoraLeft
                'E' -> binding.ktgameAgoraRight
                else -> binding.ktgameAgoraBottom
            }
        }
        // Phone layout: partner in panel 3, West in 1, East in 2, and the remaining seat (the
        // user) in panel 4, which matches where setupLocalVideo puts the local view.
        return when {
            getMyPartner() == position -> binding.viewPanelVideo.videoPanel3
            else -> when (switchCurrentPlayerServer2CurrentPlayerTable(position)) {
                'W' -> binding.viewPanelVideo.videoPanel1
                'E' -> binding.viewPanelVideo.videoPanel2
                else -> binding.viewPanelVideo.videoPanel4
            }
        }
    }

    private fun getPositionWithPlayerId(playerID: Long): String? {
        var playerIndex = mutableListOf(
            binding.ktgameMultiNameBottom,
            binding.ktgameMultiNameLeft,
            binding.ktgameMultiNameRight,
            binding.ktgameMultiNameTop,
        ).find {
            it.mPlayerId == playerID
        }
        // Null when no name view holds this player ID; the callers pass that null on to initView.
        return playerIndex?.mPosition
    }

    private fun initializeAgoraEngine(appId: String) {
        try {
            mRtcEngine = RtcEngine.create(baseContext, appId, mRtcEventHandler)
        } catch (e: Exception) {
            Log.e("Agora", Log.getStackTraceString(e))

            // Creation failure is rethrown as unchecked, so the activity crashes rather than
            // running with a null engine.
            throw RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e))
        }
    }

    private fun setupLocalVideo() {
        val dealVulnerable = mTableTournament.currentDeal?.vulnerability

        mRtcEngine?.enableVideo()
        var videoPlacement: AgoraView?
        if(isTablette()) {
            binding.ktgameAgoraBottom.visibility=View.VISIBLE
            videoPlacement = binding.ktgameAgoraBottom
        }
        else {
            videoPlacement = binding.viewPanelVideo.videoPanel4
        }

        val renderView = RtcEngine.CreateRendererView(baseContext)
        // The local preview is placed on top of other media surfaces so it is not hidden behind
        // remote videos.
        renderView.setZOrderMediaOverlay(true)
        videoPlacement?.addSurfaceView(renderView)
        val position = getPositionWithPlayerId(CurrentSession.getPlayerInfo().playerID)
        videoPlacement?.initView(this, CurrentSession.getPlayerInfo().playerID, position, dealVulnerable, binding.viewPanelVideo.videoPanelMicSwitch.isChecked, binding.viewPanelVideo.videoPanelCameraSwitch.isChecked)

        if(isTablette()) {
            val sizeAvailableForVideo = getSizeAvailableForVideo()
            videoPlacement?.setSize(sizeAvailableForVideo, isLandscapeOrFoldIsOpen())
        }
        // Uses the session player ID as uid, the same value passed to joinChannel below; toInt
        // truncates IDs beyond Int range.
        mRtcEngine?.setupLocalVideo(VideoCanvas(renderView, VideoCanvas.RENDER_MODE_HIDDEN, CurrentSession.getPlayerInfo().playerID.toInt()))
    }

    private fun setupRemoteVideo(uid: Int) {
        val videoPlacement = getVideoPlacement(uid.toLong())

        val position = getPositionWithPlayerId(uid.toLong())

        val dealVulnerable = mTableTournament.currentDeal?.vulnerability
        if(isTablette()) {
            videoPlacement?.visibility=View.VISIBLE
        }

        val renderView = RtcEngine.CreateRendererView(baseContext)

        // Remote views start with sound and video shown off until the remote state callbacks
        // report otherwise.
        videoPlacement?.initView(this, uid.toLong(), position, dealVulnerable, false, false)
        videoPlacement?.addSurfaceView(renderView)
        if(isTablette()) {
            val sizeAvailableForVideo = getSizeAvailableForVideo()
            videoPlacement?.setSize(sizeAvailableForVideo, isLandscapeOrFoldIsOpen())
        }

        // Unlike the other engine calls here, this one is not null-safe: onUserJoined, its only
        // caller, returns when the user left the channel (engine destroyed) before it ran.
        mRtcEngine!!.setupRemoteVideo(VideoCanvas(renderView, VideoCanvas.RENDER_MODE_HIDDEN, uid))
    }

    private fun getSizeAvailableForVideo(): Float{
        // Worked example: layout 2000×1200 px, right panel 300, tablet: width 1700, height 600,
        // targetW = min(1133.3, 600) = 600; with dp44 = 88 px and dp16 = 32 px the result is (1700
        // − 600 − 176) / 2 − 32 = 430.
        var width =  binding.ktgameGameLayout.measuredWidth - mRightPanelWidth
        var height: Float
        if(isTablette()){
            height = binding.ktgameGameLayout.measuredHeight  * 1 / 2f
        }
        else {
            height = binding.ktgameGameLayout.measuredHeight * 0.6f
        }

        val ratioSizeTablet = 1 / 1.5f

        var targetW = width * ratioSizeTablet
        // The centre area is capped by the available height, so on wide screens it is the height,
        // not the width, that sets the side-video size.
        targetW = targetW.coerceAtMost(height)
        width = (width - targetW - 2 * resources.getDimensionPixelSize(R.dimen.dp44)) / 2 - resources.getDimensionPixelSize(R.dimen.dp16)
        return width;
    }

    private fun joinChannel(response: AgoraTokenResponse.AgoraConfig) {
        positionVideoViews()
        if(!isTablette()) {
            binding.viewPanelVideo.videoPanelNotJoinedLayout?.let { it.hide() }
            binding.viewPanelVideo.videoPanelJoinedLayout?.let { it.show() }
        }

        // Capture and publishing are both set from the switches before joining, so a user with the
        // mic off never sends audio, even briefly.
        mRtcEngine?.enableLocalVideo(binding.viewPanelVideo.videoPanelCameraSwitch.isChecked)
        mRtcEngine?.enableLocalAudio(binding.viewPanelVideo.videoPanelMicSwitch.isChecked)
        mRtcEngine?.muteLocalAudioStream(!binding.viewPanelVideo.videoPanelMicSwitch.isChecked)
        mRtcEngine?.muteLocalVideoStream(!binding.viewPanelVideo.videoPanelCameraSwitch.isChecked)

        mRtcEngine?.joinChannel(response.token, response.channel, "Extra Optional Data", CurrentSession.getPlayerInfo().playerID.toInt())
        if(isTablette()) {
            // On tablets a tap is ignored when no engine exists; with one, the switch is toggled
            // explicitly, and the bottom view handles the engine change.
            binding.viewPanelVideo.videoPanelMicSwitch.setOnClickListener {
                if (mRtcEngine != null) {
                    binding.viewPanelVideo.videoPanelMicSwitch.toggle()
                    binding.ktgameAgoraBottom.soundClickButtonBehavior()
                }
            }
            binding.viewPanelVideo.videoPanelCameraSwitch.setOnClickListener {
                if (mRtcEngine != null) {
                    binding.viewPanelVideo.videoPanelCameraSwitch.toggle()
                    binding.ktgameAgoraBottom.videoClickButtonBehavior()
                }
            }
        }
    }

    private fun setSwitchPreference(preference: String, activated: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(preference, activated)
        // apply writes asynchronously; the in-memory value is visible at once to later reads.
        editor.apply()
    }

    private fun callAgoraToken() {
        val extra = Bundle()
        extra.putString("sessionId", CurrentSession.getSessionID())
        // The channel name is derived from the table ID, so all players at one table get tokens
        // for the same channel.
        extra.putString("channel", "table-" + mTableTournament.table.tableID)
        var c = Communicator(false, extra, handler, URL.Url.AGORATOKENREQUEST, INTERNAL_MESSAGES.AGORA_TOKEN_REQUEST, this, CallAgoraTokenTypeReference())
        c.start()
    }


    /**
     * callback for video AgoraView
     * callback from AgoraView
     * @param playerId id of player concerned
     * @param hideVideo flag hidding video of the player
     */
    override fun onHideVideo(playerId: Long, hideVideo: Boolean) {
        if (playerId == CurrentSession.getPlayerInfo().playerID) {
            // Both calls are made so that hiding stops the camera capture and also stops
            // publishing the stream. Showing reverses both.
            mRtcEngine?.enableLocalVideo(!hideVideo)
            mRtcEngine?.muteLocalVideoStream(hideVideo)

            if (hideVideo) {
                // Change imageView
                binding.viewPanelVideo.videoPanelOpenBtnIcon.setColorFilter(
                    ContextCompat.getColor(this, R.color.Black),
                    PorterDuff.Mode.SRC_ATOP
                )
                binding.viewPanelVideo.videoPanelOpenBtnIcon.setImageResource(R.drawable.video_off)
            } else {
                // Change imageView
                binding.viewPanelVideo.videoPanelOpenBtnIcon.colorFilter = null
                binding.viewPanelVideo.videoPanelOpenBtnIcon.setImageResource(R.drawable.video_on_dark)
            }
            //update toggle of video panel if isEnable
            if (isTablette()) {
                binding.viewPanelVideo.videoPanelCameraSwitch.toggle()
            }
        } else {
            // Remote streams are addressed by an `Int` uid, so the player id is narrowed with
            // `toInt()`. This relies on ids fitting in 32 bits.
            mRtcEngine?.muteRemoteVideoStream(playerId.toInt(), hideVideo)
        }
    }

    /**
     * callback for audio AgoraView
     * callback from AgoraView
     * @param playerId id of player concerned
     * @param muteAudio flag : mute audio of the player
     */
    override fun onMuteAudio(playerId: Long, muteAudio: Boolean) {
        if (playerId == CurrentSession.getPlayerInfo().playerID) {
            mRtcEngine?.muteLocalAudioStream(muteAudio)
            mRtcEngine?.enableLocalAudio(!muteAudio)
            //update toggle of video panel if isEnable
            if (isTablette()) {
                // On tablets the panel's mic switch is toggled here to stay in step with the mute
                // made from the AgoraView.
                binding.viewPanelVideo.videoPanelMicSwitch.toggle()
            }
        } else {
            mRtcEngine?.muteRemoteAudioStream(playerId.toInt(), muteAudio)
        }
    }

    /**
     * update position of video players
     */
    private fun positionVideoViews() {
        if (isLandscapeOrFoldIsOpen()) {

            //place the views in landscape mode
            binding.ktgameAgoraBottom.y = (binding.ktgameGameLayout.height
                    - binding.ktgameAgoraBottom.height).toFloat()

            binding.ktgameAgoraLeft.y = 0F

            // In landscape the top video sits left of the right panel, with an extra 8dp gap. The
            // right video sits flush against the panel at the bottom.
            binding.ktgameAgoraTop.x = binding.ktgameGameLayout.width -
                    binding.ktgameAgoraTop.width -
                    mRightPanelWidth -
                    resources.getDimensionPixelSize(R.dimen.dp8)

            binding.ktgameAgoraRight.x = binding.ktgameGameLayout.width - binding.ktgameAgoraRight.width - mRightPanelWidth
            binding.ktgameAgoraRight.y = binding.ktgameGameLayout.height - binding.ktgameAgoraRight.height.toFloat()
        } else {

            //place the views in portrait mode
            binding.ktgameAgoraBottom.post {
                // This runnable can run after the activity has torn down its binding, so it
                // returns early when `_binding` is null instead of touching released views.
                if(_binding == null)
                    return@post
                // This is posted so it reads the open button's `y` after layout has placed it.
                // Read synchronously, the value could still be stale.
                binding.ktgameAgoraBottom.y = binding.viewPanelVideo.videoPanelOpenBtnLayout.y -
                    binding.ktgameAgoraBottom.height
            }
            binding.ktgameAgoraLeft.y = 0f

            val poxX = binding.ktgameGameLayout.width -
                    binding.ktgameAgoraTop.width -
                    resources.getDimensionPixelSize(R.dimen.dp8)

            binding.ktgameAgoraTop.x = poxX.toFloat()

            binding.ktgameAgoraRight.x = (binding.ktgameGameLayout.width -
                    binding.ktgameAgoraRight.width).toFloat()
            // In portrait the right video sits just above the panel buttons.
            binding.ktgameAgoraRight.y = binding.viewPanel.ktgamePanelButtonsLayout.y -
                    binding.ktgameAgoraRight.height
        }
    }

    /**
     * Toggle Video panel
     */
    private fun toggleVideoPanel() {
        if (mIsVideoPanelOpen) {
            closeVideoPanel()
        } else {
            openVideoPanel()
        }
    }

    /**
     * close video panel
     */
    private fun closeVideoPanel() {
        // Closing is ignored while the open animation is still running. That keeps the relative
        // `translationXBy` moves paired, so the panel doesn't drift off position.
        if (panelVideoFinishOpen) {
            // On phones with the side panel open, the panel is shifted an extra 48dp, so closing
            // has to move it back by that much more.
            val translationValue = if(mIsPanelOpen && !isTablette()) resources.getDimensionPixelSize(R.dimen.dp48).toFloat() else 0F
            binding.viewPanelVideo.videoPanelLayout.animate()
                .translationXBy(-(resources.getDimensionPixelSize(R.dimen.video_panel_width) + translationValue))
                .duration = 250
            mIsVideoPanelOpen = false
        }

    }

    /**
     * open video panel
     */
    private fun openVideoPanel() {
        // The video panel only opens when the side panel's animation has finished.
        if (panelFinishOpen) {
            // This flag stays false until the open animation ends, and `closeVideoPanel` checks
            // it.
            panelVideoFinishOpen = false
            binding.viewPanelVideo.videoPanelLayout.animate()
                .translationXBy(resources.getDimensionPixelSize(R.dimen.video_panel_width).toFloat())
                .apply {
                    duration = 250
                    withEndAction { panelVideoFinishOpen = true }
                }
            mIsVideoPanelOpen = true
            // In portrait on a non-fold device, the side panel and the video panel can't both be
            // open, so opening video closes the side panel.
            if (mIsPanelOpen && !isLandscapeOrFoldIsOpen()) {
                closePanel()
            }
        }
    }

    //region Agora Logic
    /**
     * check permission for join agora channel
     * if permission agree init video
     */
    private fun checkPermissionAndInit() {
        arrayOf("android.permission.RECORD_AUDIO", "android.permission.CAMERA").apply {
            if(!hasPermissions(this@KTGameActivity, *this)) {
                // Request code 12 is the value matched in `onRequestPermissionsResult`, so the two
                // must stay equal.
                ActivityCompat.requestPermissions(this@KTGameActivity, this, 12)
            } else {
                // On tablets the open video panel is toggled shut before joining.
                if (isTablette() && mIsVideoPanelOpen) {
                    toggleVideoPanel()
                }
                binding.viewPanelVideo.videoPanelJoin.setBackgroundResource(R.drawable.rectangle_neutral600_50radius)
                binding.viewPanelVideo.videoPanelJoinIcon.setImageResource(R.drawable.call_end)
                binding.viewPanelVideo.videoPanelJoinLabel.text = getString(R.string.hangup)

                // The open button's icon follows the camera switch: `video_on_dark` when the
                // camera is on, a black-tinted `video_off` when it is off.
                if (binding.viewPanelVideo.videoPanelCameraSwitch.isChecked) {
                    binding.viewPanelVideo.videoPanelOpenBtnIcon.colorFilter = null
                    binding.viewPanelVideo.videoPanelOpenBtnIcon.setImageResource(R.drawable.video_on_dark)
                }
                else{
                    binding.viewPanelVideo.videoPanelOpenBtnIcon.setColorFilter(
                        ContextCompat.getColor(this@KTGameActivity, R.color.Black),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    binding.viewPanelVideo.videoPanelOpenBtnIcon.setImageResource(R.drawable.video_off)
                }
                callAgoraToken()
            }
        }
    }

    private fun hasPermissions(context: Context, vararg permissions: String): Boolean = permissions.all {
        ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * check permission for join agora channel
     * if permission agree init video
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when(requestCode){
            12 ->{
                var permit = true
                for(item in grantResults) {
                    // A single denied permission among camera and audio is enough to stop the
                    // join.
                    if (item == PackageManager.PERMISSION_DENIED) {
                        permit = false
                    }
                }

                if(permit){
                    if (isTablette() && mIsVideoPanelOpen) {
                        toggleVideoPanel()
                    }
                    binding.viewPanelVideo.videoPanelJoin.setBackgroundResource(R.drawable.rectangle_neutral600_50radius)
                    binding.viewPanelVideo.videoPanelJoinIcon.setImageResource(R.drawable.call_end)
                    binding.viewPanelVideo.videoPanelJoinLabel.text = getString(R.string.hangup)

                    if (binding.viewPanelVideo.videoPanelCameraSwitch.isChecked) {
                        binding.viewPanelVideo.videoPanelOpenBtnIcon.colorFilter = null
                        binding.viewPanelVideo.videoPanelOpenBtnIcon.setImageResource(R.drawable.video_on_dark)
                    }
                    else{
                        binding.viewPanelVideo.videoPanelOpenBtnIcon.setColorFilter(
                            ContextCompat.getColor(this, R.color.Black),
                            PorterDuff.Mode.SRC_ATOP
                        )
                        binding.viewPanelVideo.videoPanelOpenBtnIcon.setImageResource(R.drawable.video_off)
                    }
                    callAgoraToken()
                }
            }
            else -> {
            }
        }
    }
    //endregion agora

    /**
     * update position of video open button
     */
    private fun updateVideoButtonPosition() {
        if (isTablette()) {
            if (isLandscapeOrFoldIsOpen()) {
                val dimen = resources.getDimensionPixelSize(R.dimen.dp16).toFloat()

                // The bottom margin is the smaller of `video_height` and 73.5% of the available
                // space, minus 16dp. For example, 200px against 300px × 0.735 = 220.5 gives 200 −
                // 16 = 184px, which is then converted to dp.
                val minSize = min(resources.getDimensionPixelSize(R.dimen.video_height).toFloat(),
                    getSizeAvailableForVideo() * 0.735F) - dimen
                val bottomMargin = convertPxToDp(this, minSize)

                binding.viewPanelVideo.videoPanelLayout.apply {
                    margin(bottom = bottomMargin)
                }
            } else {
                binding.viewPanelVideo.videoPanelLayout.apply {
                    margin(bottom = 0f)
                }
            }
        } else {
            // On phones the video button is aligned vertically with the open-panel button.
            binding.viewPanelVideo.videoPanelOpenBtnLayout.y = binding.openPanelButton.y
        }
    }

    /**
     * update AgoraView with the player avatar and position
     * if tournament videoChatEnabled
     */
    private fun updateVideo(player: GamePlayerEvent) {
        // Avatars are only set when a tournament is known and has video chat enabled. Players with
        // a null `player` are skipped.
        if (mTableTournament != null) {
            if (mTableTournament!!.videoChatEnabled) {
                if (player.player != null) {
                    if(player.player!!.playerID == -2L) getVideoForPosition(player.position)?.setAvatar(-2L)
                    else getVideoForPosition(player.position)?.setAvatar(player.player!!.playerID)

                    getVideoForPosition(player.position)?.setPosition(player.position.toString())
                }
            }
        }
    }

    private fun updateVideo(table: TableGame?) {
        // A single event object is reused for every seat. This works because `updateVideo(player)`
        // reads it synchronously before the next seat overwrites `position` and `player`.
        var player = GamePlayerEvent()
        if (table?.playerNorth != null) {
            player.position = 'N'
            player.player = table.playerNorth
            updateVideo(player)
        }
        if (table?.playerEast != null) {
            player.position = 'E'
            player.player = table.playerEast
            updateVideo(player)
        }
        if (table?.playerSouth != null) {
            player.position = 'S'
            player.player = table.playerSouth
            updateVideo(player)
        }
        if (table?.playerWest != null) {
            player.position = 'W'
            player.player = table.playerWest
            updateVideo(player)
        }
    }

    /**
     * send the lesson chapter status to the server
     */
    private fun callUpdateLesson(chapterType: String, status: String) {
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putString("chapter", chapterType)
        bundle.putString("status", status)
        // The request runs on its own `Communicator` thread, and its result is delivered to
        // `handler` tagged `UPDATE_LESSON_STATUS`.
        val thread = Communicator(false, bundle, handler, URL.Url.UPDATELESSONSTATUS,
            INTERNAL_MESSAGES.UPDATE_LESSON_STATUS, this@KTGameActivity,
            CallUpdateLessonTypeReference())
        thread.start()
    }

    private fun removeLastBidSouth() {
        // `last()` throws on an empty list, so this must only be called while a bid is shown in
        // the centre and in the panel. It removes the newest entry from both.
        val bid = mCenterBids.last()
        binding.ktgameGameLayout.removeView(bid)
        mCenterBids.remove(bid)
        mPlayedBids.remove(bid)
        mPlayedBidsSouth.remove(bid)
        val bidView = mPlayedPanelBids.last()
        // The panel view is chosen by the seat that played the bid, so the bid is removed from
        // that player's column.
        getPanelView(bidView.bid.playedBy).removeView(bidView)
        mPlayedPanelBids.remove(bidView)
    }

    //region minibridge view callback

    override fun closeLesson() {
        finish()
    }

    override fun updateLessonStatue(chapterType: String, status: String) {
        callUpdateLesson(chapterType, status)
    }

    override fun playCard(card: List<String>, startDelay: Long) {
        card.forEachIndexed { index, it ->
            findCardView(it)?.let {
                it.postDelayed({
                    // Each card's runnable fires up to `index * startDelay` ms later, possibly
                    // after the binding was cleared, so it bails out in that case.
                    if(_binding == null) return@postDelayed
                    // A view can have only one parent, so the card is detached from the game
                    // layout before the lesson view adopts it. If it was already moved, this step
                    // is skipped.
                    if (binding.ktgameGameLayout.indexOfChild(it) != -1) {
                        binding.ktgameGameLayout.removeView(it)
                        binding.ktgameMinibridgeLessonView.addCardToView(it)
                    }
                    it.bringToFront()
                    playCardView(it)
                }, index * startDelay)
            }


        }
    }

    override fun backPlayCard(card: List<String>, firstIsInDeckMiniBridge: Boolean, positionCardInTop: SitPositionOnScreen) {
        card.forEachIndexed { index, it ->
            findCardView(it)?.let {
                it.card.isPlayed = false
                // Only South's cards are turned face up when taken back. All other seats go face
                // down.
                it.isFront = it.card.player == Constants.EnumPlayer.ePlayerSouth
                it.hideOverlay()
                // When the first card already sits in the mini-bridge deck, it stays attached
                // there. Every other card is pulled out of the lesson view so it can go back onto
                // the board.
                if(!firstIsInDeckMiniBridge || index != 0) {
                    binding.ktgameMinibridgeLessonView.removeCardToView(it)
                    (it.parent as? ViewGroup)?.removeView(it)
                }
                it.updateImage(it.isFront, true)
                //If minibridge open this is the first card and we are in game activity
                // we don't need to add to the board the card as it is in the miniBridge deck.
                if(!firstIsInDeckMiniBridge || index != 0){
                    // These are fresh `RelativeLayout` params at the card's current size, because
                    // the params from the previous parent don't fit the game layout.
                    it.layoutParams = RelativeLayout.LayoutParams(it.width, it.height)
                    binding.ktgameGameLayout.addView(it)
                }
                mPlayedCardsList.remove(it.card)
                mPlayedCardsCenter.remove(it)
            }
        }

        // The hand whose cards are brought to front last ends up on top. With `LEFT`, West is
        // drawn over the others; with `RIGHT`, East is.
        when (positionCardInTop) {
            SitPositionOnScreen.LEFT -> {
                binding.ktgameHandNorth.cardViewList.forEach { it.bringToFront() }
                binding.ktgameHandEast.cardViewList.forEach { it.bringToFront() }
                binding.ktgameHandSouth.cardViewList.forEach { it.bringToFront() }
                binding.ktgameHandWest.cardViewList.forEach { it.bringToFront() }
            }
            SitPositionOnScreen.RIGHT -> {
                binding.ktgameHandSouth.cardViewList.forEach { it.bringToFront() }
                binding.ktgameHandWest.cardViewList.forEach { it.bringToFront() }
                binding.ktgameHandNorth.cardViewList.forEach { it.bringToFront() }
                binding.ktgameHandEast.cardViewList.forEach { it.bringToFront() }
            }
            else -> {
            }
        }

        shapeAllHandViews()
    }

    override fun showAllDeck(
        position: SitPositionOnScreen,
        withHonorPoint: Boolean,
        inColumn: Boolean
    ) {
        val handView = getHandWithSitPosition(position)
        handView.cardViewList.forEach { cardView ->
            (cardView.parent as? ViewGroup)?.removeView(cardView)
            cardView.updateImage(
                cardView.isFront,
                withoutHonorPoint = handView.positionOnScreen != SitPositionOnScreen.BOTTOM
            )
            cardView.showHonorPoint(withHonorPoint, true)
            binding.ktgameMinibridgeLessonView.addCardToView(cardView)
        }
        // Only in column mode is the hand forced face up and re-laid out as a column. Otherwise
        // the cards keep their current arrangement.
        if (inColumn) {
            handView.setFront()
            handView.currentHandState = HandEnumState.COLONNE
            handView.shapeCards(mDeclarer, bottomBidY)
        }
    }
    private lateinit var gameView: GameView
    private lateinit var mLayoutsHandCard: List<HandView>
    private var mTimerDealDistribution: Timer? = null
    private var keepHonorPointViewOpen = false
    private var mIsFromResult: Boolean = false
    private var isFromNextDeal: Boolean = true
    private var isBackFromChangeVersusActivity: Boolean = false
    private var currentRotationX = 0f
    private var mOpenPlaceId = Constants.EMPTY_POSITION.toString()
    private var mWaitingForPlayerId = 0
    private var mCurrentTrick: Trick? = null
    private var mAnimView: CardView? = null
    private var mIsShowingResult = false
    private var mTimerTickEvents: Timer? = null
    private var mTextToSpeech: TextToSpeech? = null
    private var valueAnimator: ValueAnimator? = null
    private var mAgoraTwo: AgoraUtils? = null
    private var mAgoraThree: AgoraUtils? = null
    private var mAgoraFour: AgoraUtils? = null
    private var mAgoraUserIdTwo = -1
    private var mAgoraUserIdThree = -1
    private var mAgoraUserIdFour = -1

    override fun hideAllDeck(position: SitPositionOnScreen, withHideHonorPoint: Boolean, inListTight: Boolean) {
        val hand = getHandWithSitPosition(position)
        // Only in the tight-list case is the hand turned face down and reshaped around the
        // declarer and bottomBidY before its cards move.
        if (inListTight) {
            hand.setFront(false)
            hand.currentHandState = HandEnumState.LISTE_TIGHT
            hand.shapeCards(mDeclarer, bottomBidY)
        }

        // Each card leaves the lesson view and any current parent before it is added to the game
        // layout, since a view can have only one parent.
        hand.cardViewList.forEach { cardView ->
            binding.ktgameMinibridgeLessonView.removeCardToView(cardView)
            (cardView.parent as? ViewGroup)?.removeView(cardView)
            if (withHideHonorPoint) {
                cardView.showHonorPoint(false)
            }
            binding.ktgameGameLayout.addView(cardView)
        }
    }

    override fun showAvatar(player: Char) {
        val avatar = getPlayerAvatarPrivateTable(player).first
        (avatar.parent as? ViewGroup)?.removeView(avatar)
        binding.ktgameMinibridgeLessonView.addAvatarToView(avatar)
    }

    /**
     * Reverses showAvatar: the avatar leaves the lesson view and goes back into the game layout.
     */
    override fun hideAvatar(player: Char) {
        val avatar = getPlayerAvatarPrivateTable(player).first
        binding.ktgameMinibridgeLessonView.removeAvatarToView(avatar)
        (avatar.parent as? ViewGroup)?.removeView(avatar)
        binding.ktgameGameLayout.addView(avatar)
    }

    override fun showBid(player: Char) {
        // A player with no played bid is silently ignored.
        val bid = getPlayedBidList(player).firstOrNull() ?: return
        (bid.parent as? ViewGroup)?.removeView(bid)
        binding.ktgameMinibridgeLessonView.addPlayerBidToView(bid)
    }

    override fun hideBid(player: Char) {
        val bid = getPlayedBidList(player).firstOrNull() ?: return
        binding.ktgameMinibridgeLessonView.removePlayerBidToView(bid)
        (bid.parent as? ViewGroup)?.removeView(bid)
        binding.ktgameGameLayout.addView(bid)
    }

    override fun showHonorPoint(position: SitPositionOnScreen, show: Boolean, isFromLesson: Boolean) {
        val hand  = getHandWithSitPosition(position)
        hand.cardViewList.forEach {
            // The isInitialized check keeps this from touching mTableTournament before it is
            // assigned. Images are redrawn only outside mini bridge lessons and when mGameState is
            // not 1.
            if (
                this::mTableTournament.isInitialized &&
                (mTableTournament.currentDeal == null || mTableTournament.currentDeal?.isMiniBridgeLesson == false) &&
                mGameState != 1
            ) {
                it.updateImage(it.isFront, true, true)
            }
            it.showHonorPoint(show, isFromLesson)
        }
    }

    override fun getAllDeck(position: SitPositionOnScreen) = getHandWithSitPosition(position).cardViewList


    override fun onBidSelected(bidView: BidView) {
        // Pass bids ("PA...") stay where they are; every other bid moves into the game layout and
        // is tracked in mCenterBids before it is played.
        if (!bidView.bid.key.startsWith("PA")) {
            (bidView.parent as? ViewGroup)?.removeView(bidView)
            binding.ktgameGameLayout.addView(bidView)
            mCenterBids.add(bidView)
        }
        playBidView(bidView)

    }
    override fun onClickOpenPanelSeeDecisionTable() {
        if (!mIsPanelOpen) {
            openPanel(seeDecisionTable = true  )
        }
    }

    // Key format: "R", two-digit honor points, player, then each given suit count as two digits followed by its suit letter
    override fun onHonorPointSelected(honorPoint: String, clubCount: Int, diamondCount: Int, spadeCount: Int, heartCount: Int) {

        var request = "R"
        // Pads a one-character honor point to two digits so the player letter always sits at the
        // same index.
        if (honorPoint.length == 1) {
            request += "0"
        }
        request += honorPoint + mMyPosition
        if (clubCount != -1) {
            // Counts under 10 get a leading zero so each suit field is two digits plus a letter; a
            // count of 100 or more would not fit this width.
            if (clubCount < 10) {
                request += "0"
            }
            request += clubCount.toString()
            request += "C"
        }
        if (diamondCount != -1) {
            if (diamondCount < 10) {
                request += "0"
            }
            request += diamondCount.toString()
            request += "D"
        }
        if (spadeCount != -1) {
            if (spadeCount < 10) {
                request += "0"
            }
            request += spadeCount.toString()
            request += "S"
        }
        if (heartCount != -1) {
            if (heartCount < 10) {
                request += "0"
            }
            request += heartCount.toString()
            request += "H"

        }

        // This bid is built here and played directly, so it is never added to mCenterBids or the
        // layout.
        val bidView = BidView(this)
        val bid = Bid("R")
        bid.key = request
        bidView.bid = bid
        playBidView(bidView)
    }


    override fun nextDeal(dealId: Int) {
        val dealIntent = Intent(this, KTGameActivity::class.java)
        dealIntent.putExtra("isFromResults", false)
        dealIntent.putExtra("isMiniBridge", true)

        // Prefers the cached deal for dealId. Otherwise the current stageDealDetail is reused with
        // its dealId overwritten in place, and it may be null.
        val stageDealToSend =
            if (CacheMiniBridge.getStageDealDetail(dealId) != null) {
                CacheMiniBridge.getStageDealDetail(dealId)
            } else {
                stageDealDetail?.dealId = dealId
                stageDealDetail
            }

        dealIntent.putExtra("stageDealDetail", stageDealToSend as Serializable?)
        dealIntent.putExtra("categoryID", 44L)

        // The current screen finishes before the next deal's activity starts, so each deal runs in
        // a fresh KTGameActivity.
        finish()
        startActivity(dealIntent)
    }

    /**
     * The dummy is the declarer's partner: W/E and N/S pair up. Any other character, including the
     * 'X' placeholder, maps to 'N'.
     */
    private fun getDummyPlayer(declarer: Char): Char {
        return when (declarer) {
            'W' -> 'E'
            'N' -> 'S'
            'E' -> 'W'
            else -> 'N'
        }
    }

    /**
     * Panel slots are S=0, W=1, E=3, and N or any other character gets 2.
     */
    private fun getPanelIndex(player: Char): Int {
        return when (player) {
            'S' -> 0
            'W' -> 1
            'E' -> 3
            else -> 2
        }
    }

    private fun removeAllCardViews() {}

    override fun switchContent(tab: SCREEN?, args: Bundle?, requestedOrientation: Int) {}

    data class PickerData(
        var shouldSitFirst: Boolean,
        var invite: Boolean,
        var kick: Boolean,
        var cancel: Boolean,
        var isMyPlace: Boolean,
        var gameState: Int
    )

}
