/*
 * Builds and runs the home screen fragment. On each resume it wires the header, footer and
 * bottom-sheet buttons, then lays out the tile groups of a HomeTilesConfiguration, taken from
 * CurrentSession or fetched with a GET_HOME request. It also starts requests for messages,
 * context, player, federation and team data. Answers come back through onHandle, which caches the
 * home configuration, rebuilds tiles, refreshes the freemium and credit panels and repaints badges
 * through updateNotifs. Portrait stacks each group vertically, while landscape pairs default
 * groups into two columns per row; onConfigurationChanged reinflates the layout and reruns init
 * and callHome after the next layout pass. onPause unregisters the listener and cancels the tile,
 * global and reward timers.
 */
package com.seldalin.funbridge.screens.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat

import biling.BillingManager

import com.amazon.device.iap.PurchasingService
import com.facebook.FacebookSdk
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheMessage
import com.seldalin.funbridge.cache.CachePlayer
import com.seldalin.funbridge.cache.CacheProductListAndroid
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.constants.FEDERATION
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.FunBridgeException
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.GetFederationAndClubForPlayerResponse
import com.seldalin.funbridge.responses.GetMessagesResponse
import com.seldalin.funbridge.responses.GetProductsResponse
import com.seldalin.funbridge.responses.GetTeamSummaryResponse
import com.seldalin.funbridge.responses.HomeTilesConfiguration
import com.seldalin.funbridge.screens.DevCommandsDialog
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.community.Communaute
import com.seldalin.funbridge.screens.popups.CommuniqueDialogFragment
import com.seldalin.funbridge.screens.popups.CompleteYourProfileDialog
import com.seldalin.funbridge.screens.popups.RewardDialogFragment
import com.seldalin.funbridge.screens.settings.REGLAGES_TAB
import com.seldalin.funbridge.show
import com.seldalin.funbridge.tracking.AppsFlyerManager
import com.seldalin.funbridge.utils.StoreUtils
import com.seldalin.funbridge.utils.TextUtils
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.buttons.DashBoardTilesNewsView
import com.seldalin.funbridge.viewutils.buttons.DashBoardTilesPromoView
import com.seldalin.funbridge.viewutils.buttons.DashBoardTilesView
import com.seldalin.funbridge.viewutils.buttons.RelativeLayoutButton
import com.seldalin.funbridge.viewutils.text.BebasNeueBold
import com.seldalin.funbridge.viewutils.text.NexaRegular
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.AskFreemiumReward
import com.seldalin.funbridge.webservices.ContextInfo
import com.seldalin.funbridge.webservices.MessageExtraField
import com.seldalin.funbridge.webservices.PlayerInfo

import java.io.IOException
import java.io.Serializable
import java.nio.charset.Charset
import java.text.DateFormat
import java.util.Collections
import java.util.Timer
import java.util.TimerTask

import kotlin.math.max
import kotlin.math.min

/**
 * Page d'accueil
 */
class Dashboard : FunBridgeFragment(), FunBridgeActivity.OnHandleListener, RewardDialogFragment.OnRewardPopupClickListener {
    /**
     * Read from the arguments in onCreateView and again in parseDeepLinkArguments, and checked in
     * onResume to show CompleteYourProfileDialog. Once displayNewAccountDialog removes the
     * argument key, the next parse resets this field to false.
     */
    private var displayNewAccountDialog = false
    /**
     * Badge for pending friend requests. init binds it and updateNotifs fills it, showing it only
     * when CachePlayer reports a positive request count.
     */
    private var mNbFriendsRequest : TextView?=null
    /**
     * Makes sure a null tile click forces at most one home reload for the life of this fragment
     * instance, so a failing tile cannot trigger endless reloads.
     */
    private var mHomeReloaded = false
    private var avatar: AvatarView? = null
    /**
     * Opened in onCreateView from the private FunBridgePreferences store. updateNotifs and
     * incrementDashboardLaunchCount read it, so both depend on onCreateView having run first.
     */
    private var mPreferences: SharedPreferences? = null
    private val df: DateFormat = DateFormat.getDateInstance(DateFormat.SHORT)
    /**
     * Holds the last communique dialog opened by showNotifDialog; while it is visible, later
     * GET_MESSAGES answers do not open another one.
     */
    var mCommuniqueDialog: CommuniqueDialogFragment? = null
    /**
     * Tablet help popup, created anew on each help click; onConfigurationChanged dismisses it
     * because its anchor belongs to the layout being replaced.
     */
    private var mPopupHelp: PopupWindow? = null
    /**
     * Shop badge, filled from playerInfo.storePromo in updateNotifs.
     */
    private var notifsBoutique: TextView?=null
    /**
     * Mailbox badge, filled from CacheMessage.getUnreadCount() in updateNotifs and written only
     * through safe calls.
     */
    private var notifsNotifs: TextView?=null
    private var notifsFBlive: TextView?=null
    private var mChatBtn: RelativeLayoutButton?= null
    private var mCommuniqueLayoutBtn: View?= null
    /**
     * Chat badge showing contextInfo.nbNewMessage; visible only for a positive count.
     */
    private var mNotifNewMessage: TextView?=null
    /**
     * Text that updateNotifs fills with the connectedPlayers3 string formatted with
     * contextInfo.nbPlayerConnected.
     */
    var mNbConnectedText: TextView? = null
    /**
     * -12345L marks "not set yet"; the first onTick replaces it with the current wall-clock time,
     * and later ticks leave it unchanged.
     */
    private var lastTsForSwitchHeaderNbConnectedView: Long = -12345L
    private var logoFunbridge: View? = null
    /**
     * Friends label; it shows the plain friends string, or the string followed by the connected
     * count in green when at least one friend is connected.
     */
    private var mNbFriendsConnected: TextView?=null
    /**
     * Background Timer created by startTimer and cleared by stopTimer, which also sets this field
     * back to null.
     */
    private var globalTimer: Timer? = null

    companion object {
        /*
        Temps écoulé entre le changement automatique PSEUDO - NB CONNECTÉS
        */
        private const val DURATION_BETWEEN_HEADER_TEXT_CHANGE = 3000L
    }

    /**
     * Uses the cached CurrentSession.home when it exists and is not marked dirty: it builds the
     * tiles for the current orientation and handles deep links at once. Otherwise it shows the
     * splash and requests GET_HOME; onHandle then caches the answer, clears homeDirty and does the
     * same build and deep-link pass. handleTileClick sets homeDirty to force this request path.
     */
    @SuppressLint("CheckResult")
    private fun callHome(){
        if(CurrentSession.home!=null && !CurrentSession.homeDirty){
            var home=CurrentSession.home!!

            if(isLandscape()){
                createLandscapeTiles(home)
            }else{
                createPortraitTiles(home)
            }
            // Deep links are parsed only after the tiles exist, in both the cached path and the
            // network path, so redirections run against the home configuration just used for the
            // layout.
            parseDeepLinkArguments(arguments)
        }else{
            // The splash started here stays up until the tile builder's layout callback calls
            // splashOFF after the tiles are laid out.
            splashON()
            val data = Bundle()
            data.putString("sessionId", CurrentSession.getSessionID())
            // The reply is deserialized as HomeTilesConfiguration and handled under GET_HOME in
            // onHandle.
            Communicator(true, data, handler, URL.Url.GETHOME, INTERNAL_MESSAGES.GET_HOME, context, object : TypeReference<HomeTilesConfiguration>() {}).start()
        }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The preferences must be opened before any later lifecycle call; updateNotifs and
        // incrementDashboardLaunchCount use mPreferences, with !! in updateNotifs.
        mPreferences = requireContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
        global = layoutInflater.inflate(R.layout.dashboard, container, false)

        // Recovers the arguments
        arguments?.let {
            // Only the flag is captured here; the views are wired and filled later in onResume,
            // because init uses requireView.
            displayNewAccountDialog = it.getBoolean("displayAccountCreatedDialog", false)
        }

        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Rebuilds the screen on every resume. init rewires the views, callHome lays out the tiles,
     * the fragment registers with the parent for onHandle messages and the parent's splash is
     * hidden. A missing session ID is reported to the activity as FAIL_INVALID_SESSION instead of
     * starting any request.
     */
    override fun onResume() {
        super.onResume()
        // init empties the tiles container first, so the rebuild in callHome does not add a second
        // copy of the groups after a pause and resume.
        init()
        callHome()
        parent.registerHandleListener(this)
        parent.splashOFF()
        refreshParentState()

        // Dans le cas où la session est invalide on signale l'échec à l'activité
        if (CurrentSession.getSessionID() == null) {
            // The failure is sent through a Messenger that wraps the activity's handler. It
            // carries a FunBridgeException under the key "exception", so the activity receives it
            // as an ordinary FAIL_INVALID_SESSION message.
            val client = Messenger(parent.handler)
            val answer = Message.obtain(null, INTERNAL_MESSAGES.FAIL_INVALID_SESSION.ordinal)

            val handleData = Bundle()
            handleData.putSerializable("exception", FunBridgeException(getString(R.string.disconnectedDueToInactivity), "SESSION_INVALID_SESSION_ID", INTERNAL_MESSAGES.FAIL_INVALID_SESSION))
            answer.data = handleData
            try {
                // The Messenger wraps a local handler; a RemoteException would only be printed,
                // and the rest of onResume still runs.
                client.send(answer)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

        } else {
            // With a valid session, badges and panels are first painted from cached session data,
            // then the refresh requests start. Their answers reach onHandle, which repaints the
            // freemium panel, the credit panel and the badges.
            updateNotifs()
            requestGetMessages()
            requestGetContextInfo()
            requestGetPlayerInfo()
            requestGetFederationAndClubForPlayer()
            // The team summary is requested only when Utils.hasTeamTournament() is true; see
            // requestGetTeamSummary.
            requestGetTeamSummary()
            handleFreemium()
            handleCredit()
        }

        // In the cached path, callHome already reran parseDeepLinkArguments, so the flag still
        // mirrors the arguments here. displayNewAccountDialog removes the key, and the next parse
        // therefore sets the flag back to false.
        if (displayNewAccountDialog) {
            displayNewAccountDialog()
        }
        // Counts every resume, including those after returning from another screen, not only the
        // first display.
        incrementDashboardLaunchCount()
        BillingManager.queryPurchase()
    }

    /**
     *  In landscape, shows the deal credit (or the unlimited word for subscribers) and the diamonds,
     *  both panels open the shop. In portrait, both panels are hidden.
     */
    private fun handleCredit() {
        if (isLandscape()) {

            val player = CurrentSession.getPlayerInfo()
            // A nonzero expiration date together with a nonzero renewable subscription type shows
            // the unlimited string instead of creditAmount.
            if (player.accountExpirationDate != 0L && player.renewableSubscriptionType != 0) {

                val healCurrencyCount = requireView().findViewById<NexaRegular>(R.id.dashboard_deal_count)
                // findViewById yields a platform type, and the safe call skips layouts that lack
                // the count view.
                healCurrencyCount?.text = getString(R.string.unlimited)

            } else {

                val healCurrencyCount = requireView().findViewById<NexaRegular>(R.id.dashboard_deal_count)
                healCurrencyCount?.text = CurrentSession.getPlayerInfo().creditAmount.toString()
            }

            val healCurrencyLabel = requireView().findViewById<LinearLayout>(R.id.dashboard_deal)
            // The click target and the panel shown below are the same dashboard_deal view. The
            // click opens BOUTIQUE with hasToGoToTheMenu set to false, like the footer shop
            // button.
            healCurrencyLabel?.setOnClickListener {
                val data = Bundle()
                data.putBoolean("hasToGoToTheMenu", false)
                parent.switchContent(SCREEN.BOUTIQUE, data)
            }

            val healCurrencyPanel = requireView().findViewById<LinearLayout>(R.id.dashboard_deal)
            healCurrencyPanel?.show()

            val diamondCount = requireView().findViewById<NexaRegular>(R.id.dashboard_diamond_count)
            diamondCount?.text = CurrentSession.getPlayerInfo().diamonds.toString()


            val diamondLabel = requireView().findViewById<LinearLayout>(R.id.dashboard_diamond)
            diamondLabel?.setOnClickListener {
                val data = Bundle()
                data.putBoolean("hasToGoToTheMenu", false)
                // The diamond panel also passes the DIAMONDS ordinal of TYPE_PRODUCT_STORE under
                // "category", so the shop receives that category.
                data.putInt("category", Constants.TYPE_PRODUCT_STORE.DIAMONDS.ordinal)
                parent.switchContent(SCREEN.BOUTIQUE, data)
            }


            val diamondPanel = requireView().findViewById<LinearLayout>(R.id.dashboard_diamond)
            diamondPanel?.show()


        } else {
            // Portrait hides both panels, so credit and diamonds have no entry point on this
            // screen there.
            val healCurrencyPanel = requireView().findViewById<LinearLayout>(R.id.dashboard_deal)
            healCurrencyPanel?.hide()

            val diamondPanel = requireView().findViewById<LinearLayout>(R.id.dashboard_diamond)
            diamondPanel?.hide()
        }
    }

    /**
     * Handles the freemium panel: hidden when the feature is off, otherwise shown with the reward timer.
     * A click opens the reward dialog in landscape and the reward screen in portrait.
     */
    private fun handleFreemium() {
        // A next reward date of zero or less hides the whole panel before the freemium flag is
        // even checked.
        if (CurrentSession.getPlayerInfo().nextFreemiumRewardDate <= 0L) {
            requireView().findViewById<View>(R.id.dashboard_reward).hide()
        } else if (CurrentSession.getPlayerInfo().freemium) {
            val nextFreemiumDate = CurrentSession.getPlayerInfo().nextFreemiumRewardDate
            val serverTime = CurrentSession.getServerTime()

            // The badge starts hidden on every call. It is shown again only when the reward date
            // has passed and nbDealsFreemiumReward is positive.
            requireView().findViewById<NexaRegular>(R.id.dashboard_reward_notifs).hide()

            if (isLandscape()) {
                // Example: a next date 10_000 ms after server time starts a 10-second countdown.
                // It writes 00:10, 00:09 and so on into dashboard_reward_text, and calls
                // handleFreemium again when it ends.
                if (nextFreemiumDate > serverTime) {
                    val arrow = requireView().findViewById<ImageView>(R.id.dashboard_reward_arrow)
                    arrow?.hide()

                    val messageTimer = nextFreemiumDate - serverTime
                    startRewardTimer(messageTimer)
                } else if (CurrentSession.getContextInfo().nbDealsFreemiumReward > 0) {
                    val arrow = requireView().findViewById<ImageView>(R.id.dashboard_reward_arrow)
                    arrow?.show()

                    val rewardNotifsTextView = requireView().findViewById<NexaRegular>(R.id.dashboard_reward_text)
                    rewardNotifsTextView?.text = getString(R.string.claimGift)

                    requireView().findViewById<NexaRegular>(R.id.dashboard_reward_notifs).show()
                }

                // Landscape opens RewardDialogFragment as a child dialog. This fragment implements
                // its click listener interface through onGetRewardClick and onGoToShopClick.
                requireView().findViewById<View>(R.id.dashboard_reward).setOnClickListener {
                    val dialog = RewardDialogFragment.newInstance()
                    dialog.show(childFragmentManager, "reward")
                }

            } else {
                // Portrait opens the REWARD screen instead of a dialog, and shows no arrow or
                // claimGift text.
                requireView().findViewById<View>(R.id.dashboard_reward).setOnClickListener {
                    parent.switchContent(SCREEN.REWARD, null)
                }

                // Same countdown as in landscape. The due state only shows the badge, because
                // portrait has no arrow handling.
                if (nextFreemiumDate > serverTime) {
                    val messageTimer = nextFreemiumDate - serverTime
                    startRewardTimer(messageTimer)
                } else if (CurrentSession.getContextInfo().nbDealsFreemiumReward > 0) {
                    requireView().findViewById<NexaRegular>(R.id.dashboard_reward_notifs).show()
                }
            }

            // The panel is shown whether a countdown runs or the reward is due.
            requireView().findViewById<View>(R.id.dashboard_reward).show()

        } else {
            requireView().findViewById<View>(R.id.dashboard_reward).hide()
        }
    }

     // CounterTimer variable, it used to start and stop the dailyReward timer
    private var mCountDownRewardTimer: CountDownTimer? = null

    /**
     * Starts the freemium counter
     */
    private fun startRewardTimer(remainingTime: Long) {
        // Any running countdown is cancelled first. Calls from onResume, onHandle,
        // onConfigurationChanged and onFinish therefore leave at most one timer writing the text.
        mCountDownRewardTimer?.cancel()
        // remainingTime is in milliseconds, and the countdown ticks once per second.
        mCountDownRewardTimer = object : CountDownTimer(remainingTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // view?. skips ticks once the fragment view is gone. DateUtils formats the whole
                // seconds as MM:SS, or H:MM:SS from one hour on.
                view?.findViewById<NexaRegular>(R.id.dashboard_reward_text)?.text = DateUtils.formatElapsedTime(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                // isAdded guards against requireView on a detached fragment. handleFreemium then
                // compares again with the current server time and shows the claim state or starts
                // a new countdown.
                if (isAdded) {
                    handleFreemium()
                }
            }
        }
        mCountDownRewardTimer?.start()
    }

    /**
     * Requests the freemium reward. The answer arrives under ASK_FREEMIUM_REWARD in onHandle,
     * which refreshes context and player info so the panel and the credit are repainted.
     */
    override fun onGetRewardClick() {
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        Communicator(true, data, handler, URL.Url.ASKFREEMIUMREWARD, INTERNAL_MESSAGES.ASK_FREEMIUM_REWARD, requireContext(), object : TypeReference<AskFreemiumReward>() {}).start()
    }

    /**
     * Same shop navigation as the footer button, with hasToGoToTheMenu set to false.
     */
    override fun onGoToShopClick() {
        val data = Bundle()
        data.putBoolean("hasToGoToTheMenu", false)
        parent.switchContent(SCREEN.BOUTIQUE, data)
    }

    /**
     * Redraws the page according to the orientation of the screen
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Tile timers are cancelled while the old tile views are still in the container; after
        // removeAllViewsInLayout, stopTilesTimer could no longer reach them.
        stopTilesTimer()

        val view = this.view as ViewGroup?

        if (mPopupHelp != null && mPopupHelp!!.isShowing) {
            // The popup is anchored to a button of the layout about to be removed, so it is
            // dismissed first.
            mPopupHelp?.dismiss()
        }

        if (view != null) {
            // The layout is inflated again so the resources for the new orientation apply. The
            // fields bound in init still point at the old views until init runs in the layout
            // callback.
            view.removeAllViewsInLayout()
            global = layoutInflater.inflate(R.layout.dashboard, view, false)
            view.addView(global)
        }

        // init and callHome need the new views attached and measured, so they wait for the first
        // global layout. The listener removes itself so they run only once.
        global.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                global.viewTreeObserver.removeOnGlobalLayoutListener(this)

                init()
                callHome()
            }
        })

        // handleFreemium and handleCredit look up views through requireView, so they act on the
        // new layout at once. updateNotifs is posted to the handler and writes the badge fields.
        updateNotifs()
        handleFreemium()
        handleCredit()
    }

    // Deep link logic
    private fun parseDeepLinkArguments(arguments: Bundle?) {
        arguments?.let {
            // After displayNewAccountDialog has removed the key, this read returns false and
            // clears the flag.
            displayNewAccountDialog = it.getBoolean("displayAccountCreatedDialog", false)

            // Appsflyer gestion de redirection dans le dashboard
            (it.getSerializable("appsflyerData") as Map<*, *>?)?.let { appsflyerData ->
                Utils.setCommuniqueRedirection(parent, Utils.createMessageForRedirection(appsflyerData), CurrentSession.home)
                // The AppsFlyer payload is removed once handled, so the redirection does not
                // repeat the next time tiles are built.
                it.remove("appsflyerData")
                // Marks the appsflyer track
                AppsFlyerManager.tagFromPushNotification(CurrentSession.getPlayerInfo().playerID)
            }

            // Manages redirection from an FCM notification (not Appsflyer)
            val fcmData = it.getString("fcmData")
            // A missing playerID defaults to "0", which turns off the FCM branch below.
            val notificationForPlayerID: Long? = java.lang.Long.valueOf(it.getString("playerID", "0"))
            // An FCM payload is handled only when a nonzero playerID came with it.
            if (fcmData != null && notificationForPlayerID != 0L) {
                try {
                    // The payload is parsed as a JSON array of MessageExtraField, ignoring unknown
                    // properties. It is then wrapped in a new Message, so setCommuniqueRedirection
                    // can route it like a server message.
                    val jp = JsonFactory().createParser(fcmData)
                    val mapper = ObjectMapper()
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    val fields: Array<MessageExtraField> = mapper.readValue(jp, Array<MessageExtraField>::class.java)

                    val messageList: List<MessageExtraField> = listOf(*fields)
                    val message = com.seldalin.funbridge.webservices.Message()
                    message.extraFields = messageList

                    // The payload is removed before the player check. A notification meant for
                    // another player is therefore dropped and not tried again on the next build.
                    it.remove("fcmData")

                    // If the notification isn't for the current player, do nothing
                    if (it.getString("playerID").equals(CurrentSession.getPlayerInfo().playerID.toString(), ignoreCase = true)) {
                        // Redirects only when the notification's playerID string matches the
                        // current player's ID, compared without case.
                        Utils.setCommuniqueRedirection(parent, message, CurrentSession.home)
                    }

                } catch (ex: Exception) {
                    // Any parsing or redirection error is only logged, and the tracking call below
                    // still runs.
                    Log.e(Dashboard::class.java.name, "" + ex.message)
                }

                // Tagged whenever an FCM payload with a nonzero playerID was present, even when
                // parsing failed or the ID belonged to another player.
                AppsFlyerManager.tagFromPushNotification(CurrentSession.getPlayerInfo().playerID)
            }
        }
    }

    /**
     * Resets and wires the fixed part of the screen on every resume and after each orientation
     * change. It empties the tiles container, shows dev tools only when Utils.canChangeServer() is
     * true, and binds the badge fields that updateNotifs writes through !!. It also sets click
     * listeners, most of which switch the parent to another SCREEN. It must run before callHome,
     * so new tiles land in an empty container.
     */
    private fun init() {

        // Clearing here keeps tiles from piling up when callHome rebuilds them on resume or after
        // rotation.
        requireView().findViewById<LinearLayout>(R.id.dashboard_tiles_container).removeAllViews()

        if(Utils.canChangeServer()){
            requireView().findViewById<RelativeLayout>(R.id.dashboard_dev_tools).visibility = View.VISIBLE
        }else{
            requireView().findViewById<RelativeLayout>(R.id.dashboard_dev_tools).visibility = View.GONE
        }

        // The click repeats the check and also allows it when Utils.LOGD is set; the dialog is
        // shown through the parent fragment manager.
        requireView().findViewById<RelativeLayout>(R.id.dashboard_dev_tools).setOnClickListener {
            if (Utils.LOGD || Utils.canChangeServer())  {
                val newFragment = DevCommandsDialog()
                newFragment.isCancelable = true
                newFragment.show(requireFragmentManager(), "dev_commands_dialog")
            }
        }


        // button communication
        mChatBtn = global.findViewById<View>(R.id.dashboard_chat) as RelativeLayoutButton
        // These bindings are redone on each init, so after a rotation they point at views of the
        // new layout.
        mCommuniqueLayoutBtn = global.findViewById<View>(R.id.dashboard_notifs) as View
        (global.findViewById<View>(R.id.dashboard_ranking) as View).setOnClickListener {
            onRankingButtonClicked()
        }
        // TextView notifications
        mNotifNewMessage = global.findViewById<View>(R.id.dashboard_chat_notifs) as TextView
        notifsNotifs = global.findViewById<View>(R.id.dashboard_notifs_notifs) as TextView
        notifsBoutique = global.findViewById<View>(R.id.dashboard_boutique_notifs) as TextView
        // Cast with as TextView: the layout must contain this view, or init throws.
        mNbConnectedText = global.findViewById<View>(R.id.dashboard_nb_connected_text) as TextView
        (global.findViewById<View>(R.id.dashboard_community) as View).setOnClickListener {

            val data = Bundle()
            // Phones open the community screen on its MENU tab; tablets pass an empty bundle.
            if (!resources.getBoolean(R.bool.isTablette)) {
                data.putInt("mMyAccount", Communaute.COMMUNAUTE_TABS.MENU.ordinal)
            }
            parent.switchContent(SCREEN.COMMUNAUTE, data)
        }
        // The friend request and friend count views are read through !! in updateNotifs, so they
        // must exist in every layout variant.
        mNbFriendsRequest = global.findViewById<View>(R.id.dashboard_notifs_friend_request_text) as TextView
        mNbFriendsConnected = global.findViewById<View>(R.id.dashboard_friend_text) as TextView
        (global.findViewById<View>(R.id.dashboard_chat) as View).setOnClickListener {
            parent.switchContent(SCREEN.CHAT_ROOM, null)
        }
        (global.findViewById<View>(R.id.dashboard_boutique) as View).setOnClickListener {
            val data = Bundle()
            data.putBoolean("hasToGoToTheMenu", false)
            parent.switchContent(SCREEN.BOUTIQUE, data)
        }
        // The notifications area opens the MAILBOX screen.
        global.findViewById<View>(R.id.dashboard_notifs).setOnClickListener {
            parent.switchContent(SCREEN.MAILBOX, null)
        }

        // The avatar and the sheet's account entry both open MY_ACCOUNT_HOME with an empty bundle.
        requireView().findViewById<AvatarView>(R.id.dashboard_avatar).setOnClickListener {
            val data = Bundle()
            parent.switchContent(SCREEN.MY_ACCOUNT_HOME, data)
        }

        requireView().findViewById<RelativeLayoutButton>(R.id.dashboard_btn_rechercher_joueur).setOnClickListener{
            openFriendsScreen()
        }

        requireView().findViewById<RelativeLayoutButton>(R.id.dashboard_btn_rechercher_joueur).visibility = View.VISIBLE
        // The bottom sheet is wired only when the layout has a menu button.
        // BottomSheetBehavior.from then requires dashboard_bottom_sheet to carry a bottom sheet
        // behavior.
        val btnMenu =requireView().findViewById<RelativeLayoutButton>(R.id.dashboard_btn_menu)
        if (btnMenu != null) {
            val behavior = BottomSheetBehavior.from(requireView().findViewById<RelativeLayout>(R.id.dashboard_bottom_sheet))
            btnMenu.setOnClickListener {
                // Any state other than EXPANDED, including collapsed, dragging or settling,
                // expands the sheet. A second press collapses it.
                if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            // The close icon always collapses the sheet, whatever its state.
            requireView().findViewById<ImageView>(R.id.dashboard_sheet_close).setOnClickListener {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        requireView().findViewById<NexaXBold>(R.id.dashboard_sheet_account)?.setOnClickListener {
            val data = Bundle()
            parent.switchContent(SCREEN.MY_ACCOUNT_HOME, data)
        }


        // Phones wire the contact button directly. On tablets, contact is offered inside the help
        // popup instead.
        if (!isTablette()) {
            (global.findViewById<View>(R.id.dashboard_contact) as View).setOnClickListener {
                AppsFlyerManager.tagScreen("help_support")
                parent.openSupportWebSite(true)
            }
        }
        (global.findViewById<View>(R.id.dashboard_help) as View).setOnClickListener { v: View ->
            if(isTablette()) {
                // Tablets get a popup with help and contact entries. Phones skip the popup and
                // open the help page directly.
                val inflater = FacebookSdk.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val popupView = inflater.inflate(R.layout.home_popup_help, null)
                val help = popupView.findViewById<View>(R.id.home_popup_help) as TextView
                val contact = popupView.findViewById<View>(R.id.home_popup_contact) as TextView
                help.setOnClickListener {
                    mPopupHelp?.dismiss()
                    // The HELP_TOUCH URL is a format string filled with the local language code
                    // before it is opened in the web view.
                    var url = URL.getUrl(URL.Url.HELP_TOUCH)
                    url = java.lang.String.format(url, Utils.getLocalLanguage().toString())
                    openWebView(url)
                }
                contact.setOnClickListener {
                    mPopupHelp?.dismiss()
                    AppsFlyerManager.tagScreen("help_support")
                    parent.openSupportWebSite(true)

                }
                // Measures the popup to place it above the button
                popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                // The popup is focusable and sized to its content; each entry dismisses it before
                // acting.
                mPopupHelp = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                // Elevation is only set on Lollipop and later; older systems show the popup flat.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mPopupHelp?.elevation = 5.0f
                }
                mPopupHelp?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_white_16_rounded))
                // The offsets center the popup on the button and lift it by the button height plus
                // its own height, so it sits just above. Example: a 200 px wide, 80 px tall button
                // and a 300×150 popup give x = -50 and y = -230.
                mPopupHelp?.showAsDropDown(v, (v.width - popupView.measuredWidth) / 2, -v.height - popupView.measuredHeight)
            }else {
                var url = URL.getUrl(URL.Url.HELP_TOUCH)
                url = java.lang.String.format(url, Utils.getLocalLanguage().toString())
                openWebView(url)
            }
        }
        (global.findViewById<View>(R.id.dashboard_settings) as View).setOnClickListener {
            // Tablets open settings on the OPTIONSDEJEU tab with hasToGoToTheMenu false. Phones
            // open the MENU tab with hasToGoToTheMenu true.
            val data = Bundle()
            if(isTablette()) {

                data.putInt("mMyAccount", REGLAGES_TAB.OPTIONSDEJEU.ordinal)
            }else {
                data.putInt("mMyAccount", REGLAGES_TAB.MENU.ordinal)
            }
            data.putBoolean("hasToGoToTheMenu", !isTablette())
            parent.switchContent(SCREEN.REGLAGES, data)
        }
    }

    /**
     * Method that manages the creation of the dashboard on Portrait and displays it
     *
     */
    private fun createPortraitTiles(home: HomeTilesConfiguration) {
        val margin8 = resources.getDimension(R.dimen.dp8).toInt()
        val margin16 = resources.getDimension(R.dimen.dp16).toInt()
        val tileHeight: Int = resources.getDimension(R.dimen.dp128).toInt()

        // Hidden until the layout is done
        requireView().findViewById<ScrollView>(R.id.dashboard_tiles_scrollview).visibility =
            View.INVISIBLE


        // Each valid group becomes an optional title followed by one vertical LinearLayout added
        // to the tiles container; invalid groups add nothing.
        for (group in home.groups ) {
            if (!Utils.isValidGroup(group)) {
                continue
            }

            // Tile Group Label
            val title = createTileTitle(group.title)
            // A group without a title adds no label and so gets no spacing above its tiles.
            if (title != null) {
                requireView().findViewById<LinearLayout>(R.id.dashboard_tiles_container)
                    .addView(title)
            }

            // Tile Creation
            val content = LinearLayout(requireContext())
            content.orientation = LinearLayout.VERTICAL

            // PROMO groups show only their first item at full width, and an empty promo group adds
            // an empty container.
            if (group.type == HomeTilesConfiguration.HomeItemType.PROMO) {
                // Only the first item is displayed
                if (group.items.size > 0) {
                    val st = DashBoardTilesPromoView(requireContext())
                    val item = group.items[0]
                    st.setValues(item)
                    val stp = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The lambda parameter shadows the item above; the view reports the clicked
                    // sub-item, possibly null, to handleTileClick.
                    st.setOnItemClick { item: HomeTilesConfiguration.HomeSubItem? ->
                        handleTileClick(
                            item
                        )
                    }
                    stp.setMargins(margin16, margin8, margin16, 0)
                    content.addView(st, stp)
                    // clipChildren false on the containers lets tile views draw outside their own
                    // bounds.
                    content.clipChildren = false
                }
            } else if (group.type == HomeTilesConfiguration.HomeItemType.NEWS) {
                // News tiles
                var leftAndRightPartLayout = LinearLayout(requireContext())
                leftAndRightPartLayout.clipChildren = false
                // NEWS items are all shown, with no isActionValid filter, unlike default tiles.
                for ((count, item) in group.items.withIndex()) {
                    val st = DashBoardTilesNewsView(requireContext())
                    st.setValues(item)
                    st.setOnItemClick { item: HomeTilesConfiguration.HomeSubItem? ->
                        handleTileClick(
                            item
                        )
                    }

                    // Tablets pair news tiles two per row with equal weights; phones stack one per
                    // row.
                    if (isTablette()) {
                        val stp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F)
                            // We add margins in the first case whether we're on the left or right
                            if(leftAndRightPartLayout.childCount == 0){
                            // The first tile of a row has no right margin and the second has both,
                            // so 16 separates them and each edge keeps 16.
                            stp.setMargins(margin16, 0, 0, margin16)
                            }else{
                            stp.setMargins(margin16, 0, margin16, margin16)
                            }
                            leftAndRightPartLayout.addView(st, stp)

                            // Row full: add it and start a new one
                            if (leftAndRightPartLayout.childCount > 1) {
                                // Example with three items on a tablet: tiles 0 and 1 fill and
                                // close the first row. Tile 2 opens a second row, which is added
                                // because tile 2 has the last index.
                                content.addView(leftAndRightPartLayout)
                                leftAndRightPartLayout = LinearLayout(requireContext())
                                leftAndRightPartLayout.clipChildren = false
                            }else {
                            // We have only one tile left, so we extend it
                            if (count == group.items.lastIndex) {
                                // The lone last tile also gets a right margin and, through its
                                // weight, spans the whole row.
                                stp.setMargins(margin16, 0, margin16, margin16)
                                content.addView(leftAndRightPartLayout)
                            }
                        }
                    } else {
                        // Phone news tiles span the width, with 16 at the sides and below.
                        val stp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        stp.setMargins(margin16, 0, margin16, margin16)
                        content.addView(st, stp)
                        content.clipChildren = false
                    }

                }
            } else {

                // Fill the tiles for group
                // MAIN TILES
                var leftAndRightPartLayout: LinearLayout? = null
                // Sums the item.size values of the open row. A row closes once the sum reaches 2,
                // on a size-4 tile, or at the last index. Example: sizes 1, 1, 2, 1 give rows
                // {1,1}, {2} and {1}.
                var leftAndRightPartLayoutWidth = 0


            for ((count, item) in group.items.withIndex()) {

                // Items with an invalid action are skipped, but the count still moves on; a row
                // left open by a skipped last item is added after the loop.
                if (!Utils.isActionValid(item.action)) {
                    continue
                }

                // Starts a new row
                if (leftAndRightPartLayout == null || leftAndRightPartLayoutWidth == 0) {

                    // Initializes the layout containing the tiles of the row

                    leftAndRightPartLayout = LinearLayout(requireContext())

                    // Orientation
                    leftAndRightPartLayout.orientation = LinearLayout.HORIZONTAL

                    // Rows after the first one get a top margin
                    if (content.childCount > 0) {
                        // The top margin is given through layout params, which are only needed
                        // when content already holds a row.
                        val stp = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        stp.topMargin = margin16

                        leftAndRightPartLayout.layoutParams=stp
                    }
                }

                // Create Tile
                val st = DashBoardTilesView(requireContext())
                st.setValues(item)
                st.setOnItemClick { item: HomeTilesConfiguration.HomeSubItem? ->
                    handleTileClick(
                        item
                    )
                }

                // Tile layout parameters
                val stp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F)

                // We add margins in the first case whether we're on the left or right
                if (item.size == 2 || item.size == 4) {
                    // Size 2 and size 4 tiles always get margins on both sides, whatever their
                    // position in the row.
                    stp.setMargins(margin16, 0, margin16, 0)
                } else if (leftAndRightPartLayout?.childCount == 0) {
                    // A size-1 tile opening a row leaves its right margin to its neighbour, unless
                    // it is the group's last item and so stays alone.
                    if (count != group.items.lastIndex) {
                        stp.setMargins(margin16, 0, 0, 0)
                    } else {
                        stp.setMargins(margin16, 0, margin16, 0)
                    }
                } else {
                    // A tile joining an open row gets both margins, which leaves a 16 gap after
                    // the first tile.
                    stp.setMargins(margin16, 0, margin16, 0)
                }

                if (item.size == 2) {
                    stp.height = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    stp.height = ViewGroup.LayoutParams.MATCH_PARENT
                }

                // All tiles in a row share weight 1, so two tiles split the row evenly whatever
                // their size values.
                leftAndRightPartLayout?.addView(st, stp)
                leftAndRightPartLayout?.clipChildren = false

                // Example: a size-2 tile after a size-1 tile gives 3, which is at least 2, so both
                // land in the same row and the row closes.
                leftAndRightPartLayoutWidth += item.size

                // Closes the row when it is full, with a large tile, or at the last tile
                if (leftAndRightPartLayoutWidth >= 2 || item.size == 4 || count == group.items.lastIndex) {

                    content.addView(leftAndRightPartLayout)
                    content.clipChildren = false
                    // Resetting the sum to zero makes the next valid item open a new row, because
                    // the start check also tests for zero.
                    leftAndRightPartLayoutWidth = 0
                }
            }
            if (leftAndRightPartLayoutWidth > 0) {
                content.addView(leftAndRightPartLayout)
                content.clipChildren = false
            }
            }

            // Évolution de la taille du contenu en fonction du container
            val stp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // Margin between blocks
            stp.setMargins(0,0,0, margin8)

            // Each group block fills the width and gets an 8 bottom margin before the next block.
            content.layoutParams=stp

            // Let's put in the end
            requireView().findViewById<LinearLayout>(R.id.dashboard_tiles_container).addView(content)
        }

        // Once laid out, centers the tiles vertically when they don't fill the space
        // between the header and the footer, then shows them
        requireView().findViewById<ScrollView>(R.id.dashboard_tiles_scrollview).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {

                    // Checks that the scrollview exists
                    if (requireView().findViewById<ScrollView>(R.id.dashboard_tiles_scrollview) != null) {

                        // The listener removes itself, so centering and reveal run once per build
                        // and not on every later layout.
                        requireView().findViewById<ScrollView>(R.id.dashboard_tiles_scrollview)?.viewTreeObserver?.removeOnGlobalLayoutListener(
                            this
                        )

                        val displayMetrics = DisplayMetrics()
                        parent.windowManager.defaultDisplay.getMetrics(displayMetrics)

                        // Free height is the display's long side in portrait and short side in
                        // landscape, minus header and footer. Example: 1080×2340 in portrait with
                        // a 200 px header and 160 px footer leaves 1980 px.
                        val screenTakenSpace =
                            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                                max(displayMetrics.widthPixels, displayMetrics.heightPixels) - requireView().findViewById<RelativeLayout>(R.id.dashboard_header_layout).height - requireView().findViewById<LinearLayout>(
                                    R.id.dashboard_footer_layout).height
                            } else {
                                min(displayMetrics.widthPixels, displayMetrics.heightPixels) - requireView().findViewById<RelativeLayout>(R.id.dashboard_header_layout).height - requireView().findViewById<LinearLayout>(
                                    R.id.dashboard_footer_layout).height
                            }

                        // Apply the vertical centering of the scrollView below this test to be sure that the linear occupies the space
                        requireView().findViewById<LinearLayout>(R.id.dashboard_tiles_scrollview_linear).post {
                            if (requireView().findViewById<LinearLayout>(R.id.dashboard_tiles_scrollview_linear) != null) {

                                // Tiles shorter than the free height are centered vertically;
                                // taller ones keep their gravity and scroll.
                                if (screenTakenSpace > requireView().findViewById<LinearLayout>(R.id.dashboard_tiles_scrollview_linear).height) {

                                    val lp = requireView().findViewById<LinearLayout>(R.id.dashboard_tiles_scrollview_linear).layoutParams as FrameLayout.LayoutParams
                                    lp.gravity = Gravity.CENTER_VERTICAL
                                    requireView().findViewById<LinearLayout>(R.id.dashboard_tiles_scrollview_linear).layoutParams = lp
                                }

                                // The splash from callHome or onHandle goes away only here, once
                                // the tiles are laid out and about to be shown.
                                splashOFF()
                                // Show Content
                                requireView().findViewById<ScrollView>(R.id.dashboard_tiles_scrollview).visibility =
                                    View.VISIBLE
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Method that manages the creation of the dashboard on Land and displays it
     *
     */
    private fun createLandscapeTiles(home: HomeTilesConfiguration) {

        val margin16 = resources.getDimension(R.dimen.dp16).toInt()
        val margin8 = resources.getDimension(R.dimen.dp8).toInt()
        val tileHeight = resources.getDimension(R.dimen.dp180).toInt()
        val tileHeightMax = resources.getDimension(R.dimen.dp376).toInt()
        // content collects up to two default-group columns for one row before it is added to the
        // tiles container.
        var content = LinearLayout(requireContext())
        content.clipChildren = false

        requireView().findViewById<ScrollView>(R.id.dashboard_tiles_scrollview).visibility =
            View.INVISIBLE


        // Generation
        for ((count, group) in home.groups.withIndex()) {
            if (!Utils.isValidGroup(group)) {
                continue
            }

            // Creation of the group that will be included in the content
            val totalColumnsLayout = LinearLayout(requireContext())
            totalColumnsLayout.orientation = LinearLayout.VERTICAL

            // Tile Group Label
            val title = createTileTitle(group.title)
            // PROMO and NEWS groups add their titled column to the container at once, then put
            // their tiles straight into the container below it. Default groups keep the title
            // inside their column.
            if (title != null) {
                // Special Case for News and Promo we put them full
                totalColumnsLayout.addView(title)
                if (group.type == HomeTilesConfiguration.HomeItemType.PROMO || 
                    group.type == HomeTilesConfiguration.HomeItemType.NEWS
                    ) {
                        // Let's put in the end
                        requireView().findViewById<LinearLayout>(R.id.dashboard_tiles_container)
                            .addView(totalColumnsLayout)
                }
            }

            // Tile Creation
            if (group.type == HomeTilesConfiguration.HomeItemType.PROMO) {

                // Only the first item is displayed
                if (group.items.size > 0) {
                    val st = DashBoardTilesPromoView(requireContext())
                    val item = group.items[0]
                    st.setValues(item)

                    // The promo tile is three tile heights wide and centered horizontally, instead
                    // of spanning the width as in portrait.
                    val stp = LinearLayout.LayoutParams(tileHeight * 3, ViewGroup.LayoutParams.WRAP_CONTENT)
                    st.setOnItemClick { item: HomeTilesConfiguration.HomeSubItem? ->
                        handleTileClick(
                            item
                        )
                    }
                    stp.gravity = Gravity.CENTER_HORIZONTAL
                    stp.setMargins(margin16, margin8, margin16, 0)
                    requireView().findViewById<LinearLayout>(R.id.dashboard_tiles_container)
                        .addView(st, stp)
                }
            } else if (group.type == HomeTilesConfiguration.HomeItemType.NEWS) {

                // Landscape news rows hold up to four tiles with equal weights.
                var leftAndRightPartLayout = LinearLayout(requireContext())
                leftAndRightPartLayout.clipChildren = false
                for ((count, item) in group.items.withIndex()) {

                    val st = DashBoardTilesNewsView(requireContext())
                    st.setValues(item)
                    st.setOnItemClick { item: HomeTilesConfiguration.HomeSubItem? ->
                        handleTileClick(
                            item
                        )
                    }


                    val stp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F)

                    // The first three tiles of a row get only a left margin and the fourth gets
                    // both, so the row ends 16 from the right edge.
                    if (leftAndRightPartLayout.childCount < 3) {
                        stp.setMargins(margin16, 0, 0, margin16)
                    } else {
                        stp.setMargins(margin16, 0, margin16, margin16)
                    }

                    leftAndRightPartLayout.addView(st, stp)

                    // Row full: add it and start a new one
                    if (leftAndRightPartLayout.childCount > 3) {
                        // Let's put in the end
                        requireView().findViewById<LinearLayout>(R.id.dashboard_tiles_container).addView(leftAndRightPartLayout)

                        leftAndRightPartLayout = LinearLayout(requireContext())
                        leftAndRightPartLayout.clipChildren = false
                    } else {
                        // We have only one tile left, so we extend it
                        if (count == group.items.lastIndex) {
                            // A shorter final row is added at the last item, with its last tile
                            // given a right margin. Example: six items give a row of four, then a
                            // row of two that spans the full width.
                            stp.setMargins(margin16, 0, margin16, margin16)
                            // Let's put in the end
                            requireView().findViewById<LinearLayout>(R.id.dashboard_tiles_container).addView(leftAndRightPartLayout)
                        }
                    }
                }
            } else {

                // Fill the tiles for group
                // MAIN TILES
                var leftAndRightPartLayout: LinearLayout? = null
                var leftAndRightPartLayoutWidth = 0

                for ((count, item) in group.items.withIndex()) {
                    if (!Utils.isActionValid(item.action)) {
                        continue
                    }

                    // Starts a new row
                    if (leftAndRightPartLayout == null || leftAndRightPartLayoutWidth == 0) {

                        // Initializes the layout containing the tiles of the row
                        leftAndRightPartLayout = LinearLayout(requireContext())

                        // Orientation
                        leftAndRightPartLayout.orientation = LinearLayout.HORIZONTAL

                        // Rows after the first one get a top margin
                        if (totalColumnsLayout.childCount > 1) {
                            // With a title in the column, the first tile row gets no top margin
                            // and each later row gets 16.
                            val stp = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            stp.topMargin = margin16

                            leftAndRightPartLayout.layoutParams = stp
                        }

                    }

                    // Create Tile
                    val st = DashBoardTilesView(requireContext())
                    st.setValues(item)
                    st.setOnItemClick { item: HomeTilesConfiguration.HomeSubItem? ->
                        handleTileClick(
                            item
                        )
                    }

                    // Tile layout parameters
                    val stp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F)

                    // We add margins in the first case whether we're on the left or right
                    if (item.size == 2 || item.size == 4) {
                        stp.setMargins(margin16, 0, margin16, 0)
                    } else {
                        // A size-1 tile opening a row has no right margin, unless it is the
                        // group's last item.
                        if (leftAndRightPartLayout?.childCount == 0) {
                            if (count != group.items.lastIndex) {
                                stp.setMargins(margin16, 0, 0, 0)
                            } else {
                                stp.setMargins(margin16, 0, margin16, 0)
                            }
                        } else {
                            stp.setMargins(margin16, 0, margin16, 0)
                        }
                    }

                    // A single tile takes the full column height
                    if (group.items.size == 1) {
                        // items.size counts all items, including ones skipped as invalid, when it
                        // chooses between tileHeightMax and tileHeight.
                        stp.height = tileHeightMax
                    } else {
                        stp.height = tileHeight
                    }

                    leftAndRightPartLayout?.addView(st, stp)
                    leftAndRightPartLayout?.clipChildren = false

                    // The width sum only tells, after the loop, whether a row is still pending;
                    // rows close by tile count here.
                    leftAndRightPartLayoutWidth += item.size

                    // Closes the row once it holds two tiles or at the last tile
                    if ((leftAndRightPartLayout?.childCount ?: 0) > 1 || count == group.items.lastIndex) {

                        // Unlike portrait, landscape closes rows by child count, so a size-2 tile
                        // can share a row with another tile.
                        totalColumnsLayout.addView(leftAndRightPartLayout)
                        totalColumnsLayout.clipChildren = false
                        leftAndRightPartLayoutWidth = 0
                    }
                }

                // Adds a row still open because the last item was skipped as invalid.
                if (leftAndRightPartLayoutWidth > 0) {
                    totalColumnsLayout.addView(leftAndRightPartLayout)
                    totalColumnsLayout.clipChildren = false
                }

                // Adds a spacer between two columns of the same row
                if (content.childCount > 0) {
                    // The gap is an empty LinearLayout of fixed 48 dp width.
                    val stp = LinearLayout(context)
                    val width = resources.getDimension(R.dimen.dp48).toInt()
                    val spaceBetweenLinear = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT)
                    content.addView(stp, spaceBetweenLinear)
                }

                content.orientation = LinearLayout.HORIZONTAL

                // Évolution de la taille du contenu en fonction du container
                val stp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)

                // Each column takes weight 1 of the row, so two columns split it evenly and a lone
                // column fills it.
                content.addView(totalColumnsLayout, stp)

                // Tells whether a row holding a single column must be flushed now or left open for
                // a later default group.
                val shouldAddLineGroupNow = shouldAddLineGroupNow(content.childCount, home.groups, count)

                // En principe on peut placer en une ligne deux colonnes seulement
                if (content.childCount == 2 || group.getMaxSize() == 4 ||  shouldAddLineGroupNow) {
                    // Example with groups A (default), NEWS, B (default): after A, a later B
                    // exists, so the row stays open and the NEWS tiles go straight into the
                    // container. B then joins with a spacer, shouldAddLineGroupNow sees three
                    // children, and the row with A and B is flushed below the news. A getMaxSize()
                    // of 4 flushes at once.
                    val stp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val bottomMargin = resources.getDimension(R.dimen.dp32).toInt()

                    // Each flushed row gets a 32 dp bottom margin before the next row or group.
                    stp.setMargins(0, 0, 0,  bottomMargin)
                    content.layoutParams=stp

                    // Let's put in the end
                    requireView().findViewById<LinearLayout>(R.id.dashboard_tiles_container).addView(content)

                    // A fresh row container is started for the next default groups.
                    content = LinearLayout(requireContext())

                    content.clipChildren = false
                }
            }
        }

        // Once laid out, centers the tiles vertically when they don't fill the space
        // between the header and the footer, then shows them
        requireView().findViewById<ScrollView>(R.id.dashboard_tiles_scrollview).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {

                    // Checks that the scrollview exists
                    if (requireView().findViewById<ScrollView>(R.id.dashboard_tiles_scrollview) != null) {

                        // The same one-shot centering and reveal as in the portrait builder,
                        // measured against the current orientation.
                        requireView().findViewById<ScrollView>(R.id.dashboard_tiles_scrollview)?.viewTreeObserver?.removeOnGlobalLayoutListener(
                            this
                        )

                        val displayMetrics = DisplayMetrics()
                        parent.windowManager.defaultDisplay.getMetrics(displayMetrics)

                        val screenTakenSpace =
                            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                                max(displayMetrics.widthPixels, displayMetrics.heightPixels) - requireView().findViewById<RelativeLayout>(R.id.dashboard_header_layout).height - requireView().findViewById<LinearLayout>(
                                    R.id.dashboard_footer_layout).height
                            } else {
                                min(displayMetrics.widthPixels, displayMetrics.heightPixels) - requireView().findViewById<RelativeLayout>(R.id.dashboard_header_layout).height - requireView().findViewById<LinearLayout>(
                                    R.id.dashboard_footer_layout).height
                            }

                        // Apply the vertical centering of the scrollView below this test to be sure that the linear occupies the space
                        requireView().findViewById<LinearLayout>(R.id.dashboard_tiles_scrollview_linear).post {
                            if (requireView().findViewById<LinearLayout>(R.id.dashboard_tiles_scrollview_linear) != null) {

                                if (screenTakenSpace > requireView().findViewById<LinearLayout>(R.id.dashboard_tiles_scrollview_linear).height) {

                                    val lp = requireView().findViewById<LinearLayout>(R.id.dashboard_tiles_scrollview_linear).layoutParams as FrameLayout.LayoutParams
                                    lp.gravity = Gravity.CENTER_VERTICAL
                                    requireView().findViewById<LinearLayout>(R.id.dashboard_tiles_scrollview_linear).layoutParams = lp
                                }

                                splashOFF()
                                // Show Content
                                requireView().findViewById<ScrollView>(R.id.dashboard_tiles_scrollview).visibility =
                                    View.VISIBLE
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Handles a tile click: a null item reloads the home once, an EXPAND action opens the sub menu,
     * any other action is redirected
     */
    private fun handleTileClick(itemClick: HomeTilesConfiguration.HomeSubItem?) {
        if (itemClick == null) {
            // Only the first null click per fragment instance reloads. Setting homeDirty makes
            // callHome skip the cache and request GET_HOME.
            if (isAdded && !mHomeReloaded) {
                mHomeReloaded = true
                CurrentSession.homeDirty = true
                requireView().findViewById<LinearLayout>(R.id.dashboard_tiles_container).removeAllViews()
                // The container is emptied before the request, so the old tiles disappear while
                // the splash is shown.
                callHome()
            }
        } else if (itemClick.action["ACTION"] == "EXPAND") {
            // EXPAND items are passed whole, as Serializable, to DASHBOARD_SUB_MENU under the key
            // home_item.
            val data = Bundle()
            data.putSerializable("home_item", itemClick as Serializable)
            parent.switchContent(SCREEN.DASHBOARD_SUB_MENU, data)
        } else {
            // Every other action is turned into a Message and routed like a communique, with the
            // cached home configuration.
            Utils.setCommuniqueRedirection(parent, Utils.createMessageForRedirection(itemClick.action), CurrentSession.home)
        }
    }

    /**
     * When the current row holds a single column, it stays open if a later valid default group
     * can complete it, otherwise the row is closed
     */
    private fun shouldAddLineGroupNow(contentChildCount: Int, groups: List<HomeTilesConfiguration.HomeItem>, count: Int): Boolean {
        // Any count other than 1 returns true, so a row with two columns (three children with the
        // spacer) is always flushed.
        var result = true
        if (contentChildCount == 1) {
            // Looks for a later default group to complete the row
            for ((icount, group) in groups.withIndex()) {
                // Example: at index 0 with valid groups DEFAULT, PROMO, DEFAULT, index 2 matches
                // and the result is false. With DEFAULT, PROMO only, it stays true.
                if (icount <= count) {
                    continue
                }

                if (!Utils.isValidGroup(group)) {
                    continue
                }

                if (group.type != HomeTilesConfiguration.HomeItemType.DEFAULT) {
                    continue
                }
                // One later match is enough; the loop keeps going, but the result can only change
                // to false.
                result = false
            }
        }
        return result
    }

    /**
     * Creates the label placed above a group of tile
     */
    private fun createTileTitle(title: String?): BebasNeueBold? {

        // A null title yields no view, so callers add nothing and the group gets no label spacing.
        if (title == null) return null

        val textView = BebasNeueBold(requireContext())

        // Text color
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue800))

        // Dimensions
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
        textView.isAllCaps = true

        // Title
        textView.text = title

        // Avec le padding cela peut servir de margin
        textView.setPadding(
            resources.getDimension(R.dimen.dp16).toInt(),
            resources.getDimension(R.dimen.dp16).toInt(),
            0,
            resources.getDimension(R.dimen.dp16).toInt()
        )

        return textView
    }

    private fun onRankingButtonClicked() {
        parent.switchContent(SCREEN.RANKINGS, Bundle())
    }

    private fun onBtnBridgeTvPressed() {
        parent.switchContent(SCREEN.FUNBRIDGE_TV_HOME, Bundle())
    }

    /**
     * isAdded guards clicks that arrive after the fragment has been detached.
     */
    private fun openFriendsScreen() {
        if (isAdded) {
            parent.switchContent(SCREEN.MY_FRIENDS, null)
        }
    }

    private fun onContactSupportBtnClicked() {
        parent.openSupportWebSite(true)

    }

    /**
     * Uses this fragment's handler and requireContext, so it must only run while attached. The
     * answer triggers handleFreemium and handleCredit in onHandle.
     */
    private fun requestGetContextInfo() {
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        Communicator(true, data, handler, URL.Url.GETCONTEXTINFO, INTERNAL_MESSAGES.GET_CONTEXT_INFO, requireContext(), object : TypeReference<ContextInfo>() {}).start()
    }

    private fun requestGetMessages() {
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        // Asks for up to 100 messages from offset 0, with sender -1 and typeMask 0. Under
        // GET_MESSAGES, onHandle passes them to showNotifDialog.
        data.putLong("sender", -1)
        data.putInt("offset", 0)
        data.putInt("nbMax", 100)
        data.putInt("typeMask", 0)
        Communicator(false, data, parent.handler, URL.Url.GETMESSAGES, INTERNAL_MESSAGES.GET_MESSAGES, activity, object : TypeReference<GetMessagesResponse>() {}).start()
    }

    /**
     * Also called after a freemium reward is granted, so the credit and reward panels show the new
     * amounts.
     */
    private fun requestGetPlayerInfo() {
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        Communicator(false, data, parent.handler, URL.Url.GETPLAYERINFO, INTERNAL_MESSAGES.GET_PLAYER_INFO, activity, object : TypeReference<PlayerInfo>() {}).start()
    }

    /**
     * The response goes to the parent's handler; onHandle has no case for it, and only the
     * trailing updateNotifs runs.
     */
    private fun requestGetFederationAndClubForPlayer() {
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        Communicator(false, data, parent.handler, URL.Url.GETFEDERATIONANDCLUBFORPLAYER, INTERNAL_MESSAGES.GET_FEDERATION_AND_CLUB_FOR_PLAYER, activity, object : TypeReference<GetFederationAndClubForPlayerResponse>() {}).start()
    }

    private fun requestGetTeamSummary() {
        // Skipped without a session, or when Utils.hasTeamTournament() is false.
        if (CurrentSession.getSessionID() != null && Utils.hasTeamTournament()) {
            val data = Bundle()
            data.putString("sessionId", CurrentSession.getSessionID())
            Communicator(true, data, parent.handler, URL.Url.GETTEAMSUMMARY, INTERNAL_MESSAGES.GET_TEAM_SUMMARY, activity, object : TypeReference<GetTeamSummaryResponse>() {}).start()
        }
    }

    /**
     * Hides the back, hamburger and home controls of MenusActivity and marks DASHBOARD as the
     * current tab; any other parent activity is left as it is.
     */
    override fun refreshParentState() {
        if (parent is MenusActivity) {
            val menusActivity = parent as MenusActivity
            menusActivity.setBackTextVisible(false)
            menusActivity.setHamburgerVisible(false)
            menusActivity.setBack(false)
            menusActivity.setHamburgerBlack(false)
            menusActivity.setHome(false)
            menusActivity.set_currentTab(SCREEN.DASHBOARD)
        }
    }

    /**
     * Undoes onResume. It stops routing messages to onHandle and cancels the global, tile and
     * reward timers before the superclass pause.
     */
    override fun onPause() {
        parent.unregisterHandleListener(this)
        stopTimer()
        stopTilesTimer()
        if (mCountDownRewardTimer != null) {
            mCountDownRewardTimer!!.cancel()
        }
        super.onPause()
    }

    override fun onHandle(msg: Message) {
        // msg.what is used as an INTERNAL_MESSAGES ordinal; a value outside the enum range would
        // throw here.
        val im = INTERNAL_MESSAGES.values()[msg.what]
        when (im) {
            INTERNAL_MESSAGES.GET_CONTEXT_INFO,
            INTERNAL_MESSAGES.GET_PLAYER_INFO -> {
                // When the context is updated, we manage the display of the panel and the version of the freemium
                handleFreemium()
                handleCredit()
            }

            INTERNAL_MESSAGES.GET_MESSAGES ->{
                // The response is read from the RSP key. A null list is skipped here, and an empty
                // one in showNotifDialog.
                val response = msg.data.getSerializable("RSP") as GetMessagesResponse
                if(response.listMessages!=null){
                    showNotifDialog(response.listMessages)
                }
            }

            INTERNAL_MESSAGES.GET_HOME ->{
                // GET_HOME caches the configuration and clears homeDirty before building, so the
                // next callHome takes the cached path.
                splashON()
                val response = msg.data.getSerializable("RSP") as HomeTilesConfiguration

                CurrentSession.homeDirty = false
                CurrentSession.home = response

                if (isLandscape()) {
                    createLandscapeTiles(response)
                } else {
                    createPortraitTiles(response)
                }

                // This method is called with notifications on dashboard
                parseDeepLinkArguments(arguments)
            }

            INTERNAL_MESSAGES.ASK_FREEMIUM_REWARD -> {
                // A non-null reward answer refreshes context and player info, and their answers
                // repaint the freemium and credit panels.
                val response = msg.data.getSerializable("RSP") as AskFreemiumReward?
                if (response != null) {
                    requestGetContextInfo()
                    requestGetPlayerInfo()
                }
            }

            else -> {}
        }

        // Runs for every message, including unlisted ones, so any answer repaints the header and
        // badges.
        updateNotifs()
    }

    /**
     * Shows at most one unread communique per call. Messages are sorted by dateReceive, oldest
     * first, and unread ones with displayMask 2 are gathered with category 8 first, then 21, then
     * the rest. The first one is shown and marked read in CacheMessage.
     */
    private fun showNotifDialog(listMessages: java.util.ArrayList<com.seldalin.funbridge.webservices.Message>?) {
        // no notif if a communique dialog is already shown
        if (mCommuniqueDialog?.isVisible == true) {
            return
        }
        if (listMessages == null || listMessages.isEmpty()) {
            return
        }
        val messageList = ArrayList<com.seldalin.funbridge.webservices.Message>()
        // The sort changes the response's list in place. Within each category, the oldest eligible
        // message therefore comes first.
        Collections.sort(listMessages) { o1, o2 ->
            when {
                o1.dateReceive > o2.dateReceive -> {
                    return@sort 1
                }
                o1.dateReceive < o2.dateReceive -> {
                    return@sort -1
                }
                else -> {
                    return@sort 0
                }
            }
        }
        // Example: unread category 21 at time 5 and category 3 at time 1 give the category 21
        // message, because category order wins over date.
        for (message in listMessages) {
            if (message.displayMask == 2 && !message.read && message.category == 8) {
                messageList.add(message)
            }
        }
        for (message in listMessages) {
            if (message.displayMask == 2 && !message.read && message.category == 21) {
                messageList.add(message)
            }
        }

        for (message in listMessages) {
            if (message.displayMask == 2 &&
                !message.read &&
                message.category != 8 &&
                message.category != 21) {
                messageList.add(message)
            }
        }

        if (messageList.isEmpty()) {
            return
        }
        // Every entry already matches the filter. The fragmentManager check skips showing while
        // detached, and the break limits the call to one dialog.
        for (message in messageList) {
            if (message.displayMask == 2 && !message.read && fragmentManager != null) {
                val dialog: CommuniqueDialogFragment? = CommuniqueDialogFragment.newInstance(message)
                dialog?.show(requireFragmentManager(), null)
                mCommuniqueDialog = dialog
                // Marks the message read in CacheMessage and repaints the badges, so the mailbox
                // count drops by one.
                CacheMessage.setMessageRead(message.ID)
                updateNotifs()
                break
            }
        }
    }

    /**
     * Repaints the header and badges on a later handler turn, and only while attached. It also
     * needs player info, profile, context info and a non-blank pseudo; without them the views keep
     * their previous content.
     */
    private fun updateNotifs() {
        if(parent!=null){
            handler.post {
                if (isAdded) {
                    val playerInfo = CurrentSession.getPlayerInfo()
                    val playerProfile = CurrentSession.getPlayerProfile()
                    val contextInfo = CurrentSession.getContextInfo()
                    if (playerInfo != null && playerProfile != null && contextInfo != null && playerInfo.pseudo != null && !playerInfo.pseudo.isBlank()) { // Handles the filling of the views
                        // The header reads "Welcome, pseudo" through the Welcome string and a
                        // comma-separated format.
                        requireView().findViewById<NexaXBold>(R.id.dashboard_player_name).text = String.format("%s, %s", getString(R.string.Welcome), playerInfo.pseudo)
                        requireView().findViewById<AvatarView>(R.id.dashboard_avatar).setPlayerAvatar(playerInfo.playerID, null, playerProfile.avatarPresent, false, playerInfo.pseudo)

                        // Number of connected players
                        val nbConnected = contextInfo.nbPlayerConnected
                        if (nbConnected > 1) {
                            mNbConnectedText!!.text = getString(R.string.connectedPlayers3, nbConnected.toString())
                        } else {
                            mNbConnectedText!!.text = getString(R.string.connectedPlayers3, nbConnected.toString())
                        }

                        // Example: three connected friends give the friends string followed by "
                        // (3)", colored green500 from the parenthesis to the end. With zero, only
                        // the plain friends string is shown.
                        val nbAmiconnected = CachePlayer.getConnected()
                        mNbFriendsConnected!!.text = CachePlayer.getConnected().toString()
                        if (nbAmiconnected > 0) {
                            val text = getString(R.string.friends) + " (" + CachePlayer.getConnected() + ")"
                            val ssb = SpannableStringBuilder(text)
                            ssb.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.green500)),
                                text.indexOf("("),
                                text.length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                            mNbFriendsConnected!!.text = ssb
                        }else{
                            mNbFriendsConnected!!.text=getString(R.string.friends)
                        }

                        val nbAmiRequest = CachePlayer.getNbRequest()
                        // The request badge text is always set but only visible above zero.
                        // INVISIBLE keeps its space in the layout.
                        mNbFriendsRequest!!.text = nbAmiRequest.toString()
                        if (nbAmiRequest > 0 ){
                            mNbFriendsRequest!!.visibility = View.VISIBLE
                            } else {
                                mNbFriendsRequest!!.visibility = View.INVISIBLE
                            }

                            if (!mPreferences!!.getBoolean("newPointsExpertTournamentPLUS", false)) {
                                mPreferences!!.edit().commit()
                                }
                                if (FEDERATION.DBF.isAvailable) {
                                    mPreferences!!.getBoolean("newPointsExpertTournamentDBF", false)
                                }

                                // New chat messages count
                                val messageCount = contextInfo.nbNewMessage
                                mNotifNewMessage!!.text = TextUtils.formatBadge(messageCount)
                                // Chat, mailbox and shop badges follow the same rule: visible only
                                // for a positive count.
                                if (messageCount > 0) {
                                    mNotifNewMessage!!.visibility = View.VISIBLE
                                } else {
                                    mNotifNewMessage!!.visibility = View.INVISIBLE
                                }

                                // The unread count comes from CacheMessage, which showNotifDialog
                                // updates when it marks a message read.
                                val unreadMessages = CacheMessage.getUnreadCount()
                                notifsNotifs?.text = TextUtils.formatBadge(unreadMessages)
                                if (unreadMessages > 0) {
                                    notifsNotifs?.visibility = View.VISIBLE
                                } else {
                                    notifsNotifs?.visibility = View.INVISIBLE
                                }

                                // The shop badge shows playerInfo.storePromo.
                                val boutiqueCount = playerInfo.storePromo
                                notifsBoutique!!.text = TextUtils.formatBadge(boutiqueCount)
                                if (boutiqueCount > 0) {
                                    notifsBoutique!!.visibility = View.VISIBLE
                                } else {
                                    notifsBoutique!!.visibility = View.INVISIBLE
                                }
                    }
                }

            }
        }

    }

    /**
     * Reads and increments dashboardLaunchCount in one edit, written with apply. When mPreferences
     * is null the safe calls skip the whole chain, including the read.
     */
    fun incrementDashboardLaunchCount() {
        this.mPreferences?.edit()?.putInt("dashboardLaunchCount", this.mPreferences!!.getInt("dashboardLaunchCount", 0) + 1)?.apply()
    }

    /**
     * Can be called again and again. It cancels, purges and clears the timer so startTimer can
     * create a new one.
     */
    private fun stopTimer() {
        if (globalTimer != null) {
            globalTimer!!.cancel()
            globalTimer!!.purge()
            globalTimer = null
        }
    }

    /**
     * Walks up to four levels below the tiles container and cancels each DashBoardTilesView's
     * timer. Portrait tiles sit at depth three (block, row, tile), landscape default tiles at
     * depth four (row, column, tile row, tile). It uses requireView, so it needs the view to
     * exist.
     */
    private fun stopTilesTimer() {
        val layout = requireView().findViewById<LinearLayout>(R.id.dashboard_tiles_container)
        for (i in 0 until layout.childCount) {
            val vg = layout.getChildAt(i)
            if (vg is ViewGroup) {
                for (j in 0 until vg.childCount) {
                    val vg2 = vg.getChildAt(j)
                    if (vg2 is ViewGroup) {
                        for (k in 0 until (vg2).childCount) {
                            val v = vg2.getChildAt(k)
                            if (v is DashBoardTilesView) {
                                v.cancelTimer()
                            } else if (v is ViewGroup) {
                                for (l in 0 until v.childCount) {
                                    val vg3 = v.getChildAt(l)
                                    if (vg3 is DashBoardTilesView) {
                                        vg3.cancelTimer()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Ticks every second from now on, on the Timer's own thread. Each tick is posted to the
     * handler, so onTick runs there and not on the timer thread.
     */
    private fun startTimer() {
        stopTimer()
        globalTimer = Timer()
        globalTimer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // The handler is read on each tick; when it is null, the tick is dropped.
                val handler = this@Dashboard.handler
                if (handler != null) {
                    handler.post { this@Dashboard.onTick() }
                }
            }
        }, 0, 1000)
    }

    private fun onTick() {
        // The timer stops itself once the fragment is detached or hidden, so it does not keep
        // posting after the screen is left.
        if (!isAdded || !isVisible) {
            stopTimer()
            return
        }

        val currentTimestamp = System.currentTimeMillis()

        // Init the lastTsForSwitch on the first tick
        if (lastTsForSwitchHeaderNbConnectedView == -12345L) {
            // Only the first tick sets the timestamp; later ticks leave it unchanged.
            lastTsForSwitchHeaderNbConnectedView = currentTimestamp
        }
    }

    /**
     * Caches the product groups and collects each productID, plus each non-empty
     * originalProductID, into skuSet; for Amazon releases it asks PurchasingService for their
     * product data. For Google Play releases, products whose type maps to an allowed
     * TYPE_PRODUCT_STORE are split into subscription and in-app ID lists through
     * StoreUtils.isSubscription.
     */
    private fun onGetProductsAnswerReceived(gpr: GetProductsResponse) {

        CacheProductListAndroid.setGroupList(gpr.groupList)
        // A set, so an ID shared by several products or reused as an originalProductID is sent
        // once.
        val skuSet: MutableSet<String> = HashSet()
        for (group in gpr.groupList) {
            for (product in group.products) {
                val type = product.type
                Constants.TYPE_PRODUCT_STORE.SUBSCRIPTIONS.ordinal
                StoreUtils.isSpecialOffer(product.productID)
                skuSet.add(product.productID)
                if (product.originalProductID != null && product.originalProductID.isNotEmpty()) {
                    skuSet.add(product.originalProductID)
                }
            }
        }
        val listTypeAllowed = StoreUtils.getProductTypesDisplayed(-1, false)
        if (Utils.getRelease() === Constants.RELEASE.GOOGLE_PLAY_STORE) {

            // Separation is done here between inapp and subs
            val inAppSkuSet = ArrayList<String>()
                val subSkuSet = ArrayList<String>()
            for (group in gpr.groupList) {
                for (product in group.products) {
                    var type: Constants.TYPE_PRODUCT_STORE?
                    type = try {
                        // An out-of-range type ordinal makes values()[...] throw; the catch turns
                        // it into null, and the product is skipped from both lists.
                        Constants.TYPE_PRODUCT_STORE.values()[product.type]
                    } catch (e: Exception) { // Security
                        null
                    }
                    if (type != null) {
                        if (listTypeAllowed.contains(type)) {
                            if (StoreUtils.isSubscription(product.productID)) {
                                subSkuSet.add(product.productID)
                            } else {
                                inAppSkuSet.add(product.productID)
                            }
                            // Also adds the original product ID
                            if (product.originalProductID != null && !product.originalProductID.isEmpty()) {
                                // Original IDs are classified on their own, so an original can
                                // land in a different list than its product.
                                if (StoreUtils.isSubscription(product.originalProductID)) {
                                    subSkuSet.add(product.originalProductID)
                                } else {
                                    inAppSkuSet.add(product.originalProductID)
                                }
                            }
                        }
                    }
                }
            }
            if (inAppSkuSet.isEmpty()) {
                subSkuSet.isEmpty()
            }
        }
        if (Utils.getRelease() === Constants.RELEASE.AMAZON) {
            log("AMAZON IAP : send getProductData ($skuSet) ")
            // Sends every collected ID, without the allowed-type filter used in the Google Play
            // branch.
            PurchasingService.getProductData(skuSet)
        }
    }

    /**
     * Removes the argument first, so later passes of parseDeepLinkArguments reset the flag. Then
     * it shows CompleteYourProfileDialog as a cancelable child dialog.
     */
    private fun displayNewAccountDialog() {
        arguments?.remove("displayAccountCreatedDialog")

        val newFragment = CompleteYourProfileDialog()
        newFragment.isCancelable = true
        newFragment.show(childFragmentManager, "complete_your_profile_dialog")
    }


    /**
     * Reads home2.json from the activity's assets into a UTF-8 string and returns null on
     * IOException. It needs the fragment attached because of activity!!.
     */
    private fun loadJSONFromAsset(): String? {
        var json: String? = null
        try {
            val `is` = activity!!.assets.open("home2.json")
            // The buffer is sized by available() on the asset stream and filled by a single read
            // call.
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            json = String(buffer, Charset.forName("UTF-8"))
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
        return json
    }
}
