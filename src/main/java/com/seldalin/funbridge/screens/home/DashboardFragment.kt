/*
 * Drives the home dashboard: it builds a grid of tiles from a HomeTilesConfiguration, wires the
 * header, tablet and bottom-sheet buttons to parent.switchContent, and keeps badges, the freemium
 * reward countdown and the credit counters current. On each resume, init clears the tile container
 * and binds listeners. callHome then either reuses CurrentSession.home or fetches it with a
 * GETHOME Communicator request, and when a session id exists further requests are started whose
 * replies arrive in onHandle. onHandle redraws reward and credit, opens one unread-message dialog
 * at a time, builds and caches tiles from a GET_HOME reply, and then refreshes the badges.
 * Deep-link and notification arguments are parsed only after tiles have been built, and tile and
 * reward timers are cancelled in onPause and whenever a rotation rebuilds the layout.
 */
package com.seldalin.funbridge.screens.home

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
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import biling.BillingManager
import com.facebook.FacebookSdk
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheMessage
import com.seldalin.funbridge.cache.CachePlayer
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentDashboardBinding
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.FunBridgeException
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetContextInfoResponse
import com.seldalin.funbridge.responses.GetFederationAndClubForPlayerResponse
import com.seldalin.funbridge.responses.GetMessagesResponse
import com.seldalin.funbridge.responses.GetPlayerInfoResponse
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
import com.seldalin.funbridge.tracking.AppsFlyerManager
import com.seldalin.funbridge.tracking.clevertap.ClevertapManager
import com.seldalin.funbridge.utils.PermissionsUtils
import com.seldalin.funbridge.utils.TextUtils
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.buttons.DashBoardTilesNewsView
import com.seldalin.funbridge.viewutils.buttons.DashBoardTilesPromoView
import com.seldalin.funbridge.viewutils.buttons.DashBoardTilesView
import com.seldalin.funbridge.viewutils.text.BebasNeueBold
import com.seldalin.funbridge.webservices.AskFreemiumReward
import com.seldalin.funbridge.webservices.MessageExtraField
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.show
import com.seldalin.funbridge.hide
import java.io.IOException
import java.io.Serializable
import java.util.Arrays

/**
 * Added to the parent activity's handle listeners in onResume and removed in onPause, so onHandle
 * is a listener only between those two calls; the reward popup callbacks below either start a
 * claim request or open the shop.
 */
class DashboardFragment : FunBridgeFragment(),
    FunBridgeActivity.OnHandleListener,
    RewardDialogFragment.OnRewardPopupClickListener {
    /**
     * Reassigned by onCreateView and by onConfigurationChanged, so every access reads the most
     * recently inflated layout; views that exist only in some layout variants are nullable in the
     * binding, hence the many ?. calls.
     */
    var binding: FragmentDashboardBinding by FragmentViewBindingDelegate(FragmentDashboardBinding::class.java, this)
    /**
     * Kept as a field so the popup's own buttons can dismiss it and so onConfigurationChanged can
     * dismiss it before the layout is replaced.
     */
    private var mPopupHelp : PopupWindow? = null
    /**
     * One-shot guard for handleTileClick: a null tile item forces a home reload at most once per
     * fragment instance, because nothing in this class sets it back to false.
     */
    private var mHomeReloaded: Boolean = false
    /**
     * Set from the fragment arguments; onResume shows the profile dialog when it is true, and
     * displayNewAccountDialog clears both the flag and the argument.
     */
    private var displayNewAccountDialog = false
    /**
     * At most one countdown drives the reward text, because startRewardTimer cancels the previous
     * timer before creating a new one; onPause cancels it as well.
     */
    var mCountDownRewardTimer: CountDownTimer? = null
    /**
     * Opened in onCreateView; in this class it is used only by incrementDashboardLaunchCount.
     */
    private var mPreferences : SharedPreferences? = null
    /**
     * The last communique dialog shown; showNotifDialog returns early while it is visible, so
     * unread messages pop up one at a time.
     */
    var mCommuniqueDialog: CommuniqueDialogFragment? = null

    companion object {
        private const val DURATION_BETWEEN_HEADER_TEXT_CHANGE: Long = 3000
    }

    /***********************************************************************************************
     * Fragment life
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Opened before inflation so the launch counter in onResume can read and write it.
        mPreferences = requireContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
        binding = FragmentDashboardBinding.inflate(layoutInflater)
        // global holds the root view; onConfigurationChanged swaps it for the re-inflated root.
        global = binding.root
        // Check if there are extra arguments
        if (arguments != null) {
            // Only read here; the dialog itself is shown at the end of onResume, after the session
            // checks.
            displayNewAccountDialog = arguments!!.getBoolean("displayAccountCreatedDialog", false)
        }
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // From API 33 posting notifications needs a runtime permission, so it is requested only
        // when it is missing and a parent activity exists.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && (parent != null)) {
            if (!PermissionsUtils.verifyGetNotificationPermissions(parent)) {
                PermissionsUtils.requestGetNotificationPermissions(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // init must run before callHome: init empties the tile container and callHome refills it,
        // either synchronously from the cache or later from onHandle.
        init()
        callHome()
        parent.registerHandleListener(this)
        parent.splashOFF()
        refreshParentState()
        // Without a session id no data request is sent; a FAIL_INVALID_SESSION message carrying a
        // FunBridgeException is posted to the parent's handler instead, and the parent handles it
        // from there.
        if (CurrentSession.getSessionID() == null) {
            // Messenger.send declares RemoteException, so the catch is needed even though the
            // target handler is in the same process.
            val messenger = Messenger(parent.handler)
            val msg = Message.obtain(null, INTERNAL_MESSAGES.FAIL_INVALID_SESSION.ordinal)
            val msgBundle = Bundle()
            msgBundle.putSerializable("exception", FunBridgeException(getString(R.string.disconnectedDueToInactivity), "SESSION_INVALID_SESSION_ID", INTERNAL_MESSAGES.FAIL_INVALID_SESSION))
            msg.data = msgBundle
            try {
                messenger.send(msg)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        } else {
            // Badges are drawn first from cached session data; each request's reply then arrives
            // in onHandle, which redraws reward, credit and badges.
            updateNotifs()
            requestGetMessages()
            requestGetContextInfo()
            requestGetPlayerInfo()
            requestGetFederationAndClubForPlayer()
            requestGetTeamSummary()
            handleFreemium()
            handleCredit()
        }
        // Shown after the requests have started, so the profile dialog appears over the dashboard
        // whether tiles came from the cache or are still loading.
        if (displayNewAccountDialog)
            displayNewAccountDialog()
        // Incremented on every resume, including returns from other screens, not only on first
        // display.
        incrementDashboardLaunchCount()
        BillingManager.queryPurchase()
    }

    /**
     * Credit and diamond counters appear only in landscape and are hidden otherwise. Premium and
     * Premium Plus players see the unlimited text instead of a credit number; both counters open
     * the shop, and the diamond one adds the DIAMONDS category ordinal so the shop opens on that
     * category.
     */
    private fun handleCredit() {
        if (isLandscape()) {
            val playerInfo = CurrentSession.getPlayerInfo()
            binding.dashboardDealCount?.text = if (playerInfo.isPremiumOrPremiumPlus) getString(R.string.unlimited) else CurrentSession.getPlayerInfo().creditAmount.toString()
            binding.dashboardDeal?.setOnClickListener {
                parent.switchContent(SCREEN.BOUTIQUE, Bundle().apply {
                    putBoolean("hasToGoToTheMenu", false)
                })
            }
            binding.dashboardDeal?.show()

            binding.dashboardDiamondCount?.text = CurrentSession.getPlayerInfo().diamonds.toString()
            binding.dashboardDiamond?.setOnClickListener {
                parent.switchContent(SCREEN.BOUTIQUE, Bundle().apply {
                    putBoolean("hasToGoToTheMenu", false)
                    putInt("category", Constants.TYPE_PRODUCT_STORE.DIAMONDS.ordinal)
                })
            }
            binding.dashboardDiamond?.show()
        } else {
            binding.dashboardDeal?.hide()
            binding.dashboardDiamond?.hide()
        }
    }

    private fun handleFreemium() {
        // A date of zero or less means there is no pending reward, so the button is hidden; it is
        // also hidden for players who are not freemium.
        if (CurrentSession.getPlayerInfo().nextFreemiumRewardDate <= 0) {
            binding.dashboardReward.hide()
        } else if (!CurrentSession.getPlayerInfo().freemium) {
            binding.dashboardReward.hide()
        } else {
            // Both times come from the session, so the remaining time uses the server clock. For
            // example, nextReward 1_000_000 and server time 940_000 start a 60_000 ms countdown;
            // when nextReward is at or before the server time, the claim state is shown instead.
            val nextReward = CurrentSession.getPlayerInfo().nextFreemiumRewardDate
            val currentTime = CurrentSession.getServerTime()
            // The badge is hidden first and shown again only for the claimable state or when the
            // countdown finishes.
            binding.dashboardRewardNotifs.hide()
            if (isLandscape()) {
                if (nextReward > currentTime) {
                    binding.dashboardRewardArrow?.hide()
                    startRewardTimer(nextReward - currentTime)
                } else {
                    // The claim arrow, text and badge appear only when the context info grants
                    // more than zero freemium deals; with zero the button stays visible without
                    // them.
                    if (CurrentSession.getContextInfo().nbDealsFreemiumReward > 0) {
                        binding.dashboardRewardArrow?.show()
                        binding.dashboardRewardText?.text = getString(R.string.claimGift)
                        binding.dashboardRewardNotifs.show()
                    }
                }
                // Landscape opens the reward popup as a child dialog, while portrait switches to
                // the full REWARD screen.
                binding.dashboardReward.setOnClickListener {
                    RewardDialogFragment.newInstance().show(this.childFragmentManager, "reward")
                }
            } else {
                binding.dashboardReward.setOnClickListener {
                    parent.switchContent(SCREEN.REWARD, null)
                }
                if (nextReward > currentTime) {
                    startRewardTimer(nextReward - currentTime)
                } else {
                    if (CurrentSession.getContextInfo().nbDealsFreemiumReward > 0) {
                        binding.dashboardRewardNotifs.show()
                    }
                }
            }
            binding.dashboardReward.show()
        }
    }

    private fun startRewardTimer(time: Long) {
        // Cancelling first stops an older countdown from overwriting the text after handleFreemium
        // runs again, for example after a rotation or a player-info reply.
        mCountDownRewardTimer?.cancel()

        // Ticks once a second; each tick formats the remaining milliseconds, and onFinish switches
        // the button to the claim state with its arrow and badge.
        mCountDownRewardTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.dashboardRewardText?.text = TextUtils.formatDurationNew(millisUntilFinished)
            }
            override fun onFinish() {
                binding.dashboardRewardText?.text = getString(R.string.claimGift)
                binding.dashboardRewardArrow?.show()
                binding.dashboardRewardNotifs.show()
            }
        }.apply {
            this.start()
        }
    }

    override fun onGetRewardClick() {
        Bundle().run {
            putString("sessionId", CurrentSession.getSessionID())
            // The reply arrives as ASK_FREEMIUM_REWARD in onHandle, which re-requests context and
            // player info so that the reward and credit views are redrawn with the new values.
            Communicator(true, this, handler, URL.Url.ASKFREEMIUMREWARD, INTERNAL_MESSAGES.ASK_FREEMIUM_REWARD, requireContext(), object : TypeReference<FbResponse<AskFreemiumReward?>>() {}).start()
        }
    }

    override fun onGoToShopClick() {
        parent.switchContent(SCREEN.BOUTIQUE, Bundle().apply {
            putBoolean("hasToGoToTheMenu", false)
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Tile timers must be stopped before the binding is replaced, because the old tile views
        // can no longer be reached through binding afterwards.
        this.stopTilesTimer()
        // The fragment rebuilds its own view here instead of being recreated, so the layout
        // matching the new orientation has to be inflated into the existing root.
        val rootView = this.view as ViewGroup?

        mPopupHelp?.run { if (this.isShowing) this.dismiss()}
        if (rootView != null) {
            rootView.removeAllViewsInLayout()
            // attachToRoot is false because the new root is added explicitly on the next line,
            // after the old children have been removed.
            binding = FragmentDashboardBinding.inflate(layoutInflater, rootView, false)
            global = binding.root
            rootView.addView(global)
        }

        // Tiles are rebuilt only after the new hierarchy's first layout pass; the listener removes
        // itself first so this runs once per configuration change.
        global.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                global.viewTreeObserver.removeOnGlobalLayoutListener(this)

                this@DashboardFragment.init()
                // Call home
                this@DashboardFragment.callHome()
            }
        })
        // These run right away on the new binding; handleFreemium restarts the countdown through
        // startRewardTimer, which cancels the old timer.
        updateNotifs()
        handleFreemium()
        handleCredit()
    }

    override fun onPause() {
        // Unregistering first keeps onHandle from touching views after the fragment has paused;
        // both timer kinds are cancelled because their callbacks write into the binding.
        parent.unregisterHandleListener(this)
        stopTilesTimer()
        mCountDownRewardTimer?.cancel()

        super.onPause()
    }

    /**
     * Runs only after tiles exist, from callHome's cached path or from the GET_HOME reply. It
     * re-reads the account-created flag, redirects from AppsFlyer data (taken from the arguments
     * or from the stored conversion map), redirects from an FCM extra-field array when the player
     * id matches, and then sends attribution through handleConversionParams. Consumed keys are
     * removed from the arguments so later runs do not repeat them.
     */
    private fun parseDeepLinkArguments(arguments: Bundle?) {
        arguments?.run {
            // Check if there are extra arguments
            this@DashboardFragment.displayNewAccountDialog = this.getBoolean("displayAccountCreatedDialog", false)

            // Check if there were Appsflyer tags
            val afData: MutableMap<String, Any>? = if (Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.TIRAMISU
            ) {
                // From API 33 the typed getSerializable overload is used and older versions use
                // the untyped one; both results are cast without a check to a map.
                this.getSerializable("appsflyerData", Serializable::class.java) as MutableMap<String, Any>?
            } else {
                this.getSerializable("appsflyerData") as MutableMap<String, Any>?
            } ?: Utils.loadConversionMap(this@DashboardFragment.context)

            if (afData != null) {
                // Every value is turned into a string because the redirection message is built
                // from a string map.
                Utils.setCommuniqueRedirection(parent, Utils.createMessageForRedirection(afData.mapValues { it.value.toString() }), CurrentSession.home)
                // Removed so the same redirection is not replayed the next time tiles are built
                // from these arguments.
                this.remove("appsflyerData")
                AppsFlyerManager.tagFromPushNotification(CurrentSession.getPlayerInfo().playerID)
            }

            // Check if there were FCM tags from notifications
            val fcmData = this.getString("fcmData")
            // A missing playerID reads as "0", which turns the value into 0L and skips the FCM
            // branch below.
            val playerID = this.getString("playerID", "0").toLong()

            if (fcmData != null && (playerID == null || playerID != 0L)) {
                try {
                    val factory = JsonFactory()
                    val jp = factory.createParser(fcmData)
                    val mapper = ObjectMapper()
                    // Unknown JSON properties are ignored so that extra fields in the payload do
                    // not make parsing fail.
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

                    // The payload must be a JSON array of MessageExtraField objects; anything else
                    // throws and ends up in the catch below.
                    val extraFieldsArray = mapper.readValue(jp, Array<MessageExtraField>::class.java)
                    val extraFields = Arrays.asList(*extraFieldsArray)

                    val message = com.seldalin.funbridge.webservices.Message()
                    message.extraFields = extraFields

                    // Delete fcmData
                    this.remove("fcmData")

                    // The redirection happens only when the raw playerID argument equals the
                    // current player's id as text; for example "12345" matches player 12345, while
                    // any other id drops the message but still reaches the tag call below.
                    if (this.getString("playerID").equals((CurrentSession.getPlayerInfo().playerID).toString(), ignoreCase = true)) {
                        Utils.setCommuniqueRedirection(parent, message, CurrentSession.home)
                    }
                } catch (e: Exception) {
                    // Parsing errors are only logged; the push-notification tag below is still
                    // sent.
                    Log.e(DashboardFragment::class.java.getName(), "" + e.message)
                }
                AppsFlyerManager.tagFromPushNotification(CurrentSession.getPlayerInfo().playerID)
            }

            // Attribution is checked whenever the arguments bundle exists, whether or not any
            // deep-link data was found.
            this@DashboardFragment.handleConversionParams()
        }
    }

    private fun handleConversionParams() {
        // Nothing is sent when no conversion map is stored. A key missing from the map becomes the
        // text "null", because toString on a null Any? returns that string.
        val info = Utils.loadConversionMap(context)
        if (info != null) {
            val p = Bundle().apply {
                this.putString("sessionId", CurrentSession.getSessionID())
                this.putString("source", info["media_source"].toString())
                this.putString("campaign", info["campaign"].toString())
                this.putString("data", Utils.loadConversionJSON(context))
            }
            Communicator(false, p,
                this.handler, URL.Url.ATTRIBUTION,
                INTERNAL_MESSAGES.ATTRIBUTION, context, object : TypeReference<FbResponse<Any?>>() {}).start()
            // The stored JSON is removed as soon as the request starts, not when it succeeds, so
            // each stored conversion is sent at most once from here.
            Utils.removeConversionJSON(context)
        }
    }

    private fun callHome() {
        // A cached home that is not marked dirty is drawn at once; otherwise the splash is shown
        // and GETHOME is requested, and the GET_HOME branch of onHandle caches the reply and
        // builds the tiles.
        if (CurrentSession.home != null && !CurrentSession.homeDirty) {
            if (isLandscape()) {
                createLandscapeTiles(CurrentSession.home)
            } else {
                createPortraitTiles(CurrentSession.home)
            }
            // Deep-link arguments are parsed only here and after a GET_HOME reply, so redirections
            // always run after the tiles have been laid out.
            parseDeepLinkArguments(arguments)
        } else {
            splashON()
            val p = Bundle()
            p.putString("sessionId", CurrentSession.getSessionID())
            val c = Communicator(true, p,
                this.handler, URL.Url.GETHOME,
                INTERNAL_MESSAGES.GET_HOME, this.context, object : TypeReference<FbResponse<HomeTilesConfiguration?>>() {})
            c.start()
        }
    }

    private fun init() {
        // Cleared here because callHome appends group views to this container and would otherwise
        // duplicate them.
        binding.dashboardTilesContainer.removeAllViews()

        // The dev tools button is visible only when Utils.canChangeServer() is true; the click
        // re-checks this, or LOGD, before opening the dialog.
        binding.dashboardDevTools.visibility = if (Utils.canChangeServer()) View.VISIBLE else View.GONE
        binding.dashboardDevTools.setOnClickListener {
            if (Utils.LOGD || Utils.canChangeServer()) {
                val dialog = DevCommandsDialog()
                dialog.isCancelable = true
                dialog.show(parentFragmentManager, "dev_commands_dialog")
            }
        }
        // Phone bottom-sheet buttons and tablet buttons lead to the same actions; whichever
        // variant the current layout lacks is null and skipped.
        binding.dashboardBotSheet?.dashboardRanking?.setOnClickListener { onRankingButtonClicked() }
        binding.dashboardRankingTablet?.setOnClickListener { onRankingButtonClicked() }
        binding.dashboardBotSheet?.dashboardStats?.setOnClickListener { onStatsButtonClicked() }
        binding.dashboardStatsTablet?.setOnClickListener { onStatsButtonClicked() }
        binding.dashboardBotSheet?.dashboardCommunity?.setOnClickListener {
            // On phones the community screen is told to open its MENU tab; on tablets the bundle
            // stays empty.
            parent.switchContent(SCREEN.COMMUNAUTE, Bundle().apply { if (!resources.getBoolean(R.bool.isTablette)) putInt("mMyAccount", Communaute.COMMUNAUTE_TABS.MENU.ordinal) })
        }
        binding.dashboardCommunityTablet?.setOnClickListener {
            parent.switchContent(SCREEN.COMMUNAUTE, Bundle().apply { if (!resources.getBoolean(R.bool.isTablette)) putInt("mMyAccount", Communaute.COMMUNAUTE_TABS.MENU.ordinal) })
        }

        binding.dashboardChat.setOnClickListener {
            parent.switchContent(SCREEN.CHAT_ROOM, null)
        }
        binding.dashboardBoutique.setOnClickListener {
            parent.switchContent(SCREEN.BOUTIQUE, Bundle().apply { putBoolean("hasToGoToTheMenu", false) })
        }
        binding.dashboardNotifs.setOnClickListener {
            parent.switchContent(SCREEN.MAILBOX, null)
        }
        binding.dashboardAvatar.setOnClickListener {
            parent.switchContent(SCREEN.MY_ACCOUNT_HOME, Bundle())
        }
        binding.dashboardBtnRechercherJoueur.setOnClickListener {
            openFriendsScreen()
        }
        // The menu button appears only in layouts that have the bottom sheet, and the code
        // requires dashboardBotSheet to be present whenever dashboardBtnMenu is.
        binding.dashboardBtnMenu?.let {
            val sheetBehavior = BottomSheetBehavior.from(binding.dashboardBotSheet!!.root)
            it.setOnClickListener {
                // Toggles between expanded and collapsed; any other sheet state, such as hidden,
                // expands it.
                sheetBehavior.state = if (sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
            }
            binding.dashboardBotSheet?.dashboardSheetClose?.setOnClickListener { sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED }
        }

        binding.dashboardBotSheet?.dashboardSheetAccount?.setOnClickListener {
            parent.switchContent(SCREEN.MY_ACCOUNT_HOME, Bundle())
        }

        // The contact entry in the bottom sheet is wired only on phones; tablets reach contact
        // through the help popup below.
        if (!isTablette()) {
            binding.dashboardBotSheet?.dashboardContact?.setOnClickListener { onContactSupportBtnClicked() }
        }
        binding.dashboardBotSheet?.dashboardHelp?.setOnClickListener {
            // The help URL is a format string filled with the local language code.
            openWebView(String.format(URL.getUrl(URL.Url.HELP_TOUCH), Utils.getLocalLanguage().toString()))
        }

        binding.dashboardHelpTablet?.setOnClickListener {
            // A new popup is built on each click, inflated through the application context's
            // inflater.
            val popupLayout = (FacebookSdk.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.home_popup_help, null)
            (popupLayout.findViewById<View>(R.id.home_popup_help) as TextView).setOnClickListener {
                mPopupHelp?.dismiss()
                openWebView(String.format(URL.getUrl(URL.Url.HELP_TOUCH), Utils.getLocalLanguage().toString()))
            }
            (popupLayout.findViewById<View>(R.id.home_popup_contact) as TextView).setOnClickListener {
                mPopupHelp?.dismiss()
                onContactSupportBtnClicked() }
            // Measured with UNSPECIFIED specs so its natural size is known before showing, since
            // the offsets below depend on it.
            popupLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            // Focusable, together with the background drawable set below, lets a touch outside the
            // popup dismiss it.
            mPopupHelp = PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mPopupHelp?.elevation = 5.0f
            }
            mPopupHelp?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_neutral25_16_rounded))
            // The offsets center the popup over the anchor and place it above it. For example, a
            // 100x40 anchor and a 200x120 popup give x = (100-200)/2 = -50 and y = -40-120 = -160.
            mPopupHelp?.showAsDropDown(it, (it.width - popupLayout.getMeasuredWidth()) / 2, -it.height - popupLayout.measuredHeight)
        }

        // Tablets open the OPTIONSDEJEU tab without going through the menu; phones open the MENU
        // tab with hasToGoToTheMenu set to true.
        binding.dashboardBotSheet?.dashboardSettings?.setOnClickListener {
            parent.switchContent(SCREEN.REGLAGES, Bundle().apply {
                putInt("mMyAccount", if (isTablette()) REGLAGES_TAB.OPTIONSDEJEU.ordinal else REGLAGES_TAB.MENU.ordinal)
                putBoolean("hasToGoToTheMenu", !isTablette())
            })
        }
        binding.dashboardSettingsTablet?.setOnClickListener {
            parent.switchContent(SCREEN.REGLAGES, Bundle().apply {
                putInt("mMyAccount", if (isTablette()) REGLAGES_TAB.OPTIONSDEJEU.ordinal else REGLAGES_TAB.MENU.ordinal)
                putBoolean("hasToGoToTheMenu", !isTablette())
            })
        }
    }

    /**
     * Dynamically fill tiles container with groups & items
     */
    private fun createPortraitTiles(homeTiles: HomeTilesConfiguration) {
        // Portrait adds one vertical block per valid group to the container, in server order, each
        // preceded by its title when the title is not blank.
        val dp8 = resources.getDimension(R.dimen.dp8).toInt()
        val dp16 = resources.getDimension(R.dimen.dp16).toInt()

        // INVISIBLE rather than GONE keeps the scroll view measured, so the layout listener below
        // can read real heights before revealing it.
        binding.dashboardTilesScrollview.visibility = View.INVISIBLE
        // Counts across all NEWS groups, so every news tile gets a unique tag starting at 1, which
        // is passed along to the news-click tracking.
        var timerTagNews = 0
        for(group in homeTiles.groups) {
            if (!Utils.isValidGroup(group)) continue

            val tv = createTileTitle(group.title)
            if (tv != null) binding.dashboardTilesContainer.addView(tv)
            val groupLinearLayout = LinearLayout(requireContext())
            groupLinearLayout.orientation = LinearLayout.VERTICAL

            var linearTile: LinearLayout? = null
            var count = 0

            if (group.type == HomeTilesConfiguration.HomeItemType.PROMO) {
                // Only the first item of a PROMO group is shown, at full width.
                if (group.items.size > 0){
                    val tile = DashBoardTilesPromoView(requireContext())
                    val item = group.items[0]
                    tile.setValues(item)
                    tile.setOnItemClick {
                        handleTileClick(it)
                    }
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    params.setMargins(dp16, dp16, dp16, 0)
                    groupLinearLayout.addView(tile, params)
                    groupLinearLayout.clipChildren = false
                }
            } else if (group.type == HomeTilesConfiguration.HomeItemType.NEWS) {
                // On tablets news tiles are paired two per row. For items A, B, C: A opens a row,
                // B makes its childCount 2 and the row is added, and C opens a new row that is
                // added because C is the last item.
                var newsLinearTile = LinearLayout(requireContext())
                newsLinearTile.clipChildren = false
                for ((i, item) in group.items.withIndex()) {
                    val tile = DashBoardTilesNewsView(requireContext())
                    tile.tag = ++timerTagNews
                    tile.setValues(item)
                    tile.setOnItemClick {
                        handleTileClick(it)
                        ClevertapManager.tagNewsClicked(requireContext(), it, tile.tag)
                    }
                    if (isTablette()) {
                        val cellParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                        // The first tile in a row has no right margin, and the second tile's left
                        // margin gives the gap between the two.
                        cellParams.setMargins(dp16, 0, if (newsLinearTile.childCount == 0) 0 else dp16, dp16)
                        newsLinearTile.addView(tile, cellParams)
                        if (newsLinearTile.childCount > 1) {
                            groupLinearLayout.addView(newsLinearTile)
                            newsLinearTile = LinearLayout(requireContext())
                            newsLinearTile.clipChildren = false
                        } else if (i == group.items.lastIndex) {
                            // These params were just given to the lone last tile, so it gets a
                            // dp16 right margin like the second tile of a full row.
                            cellParams.setMargins(dp16, 0, dp16, dp16)
                            groupLinearLayout.addView(newsLinearTile)
                        }
                    } else {
                        // On phones each news tile takes its own full-width line.
                        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        params.setMargins(dp16, 0, dp16, dp16)
                        groupLinearLayout.addView(tile, params)
                        groupLinearLayout.clipChildren = false
                    }
                }
            } else {
                // Other groups are packed into horizontal rows by item size, and items whose
                // action fails Utils.isActionValid are skipped.
                for ((i, item) in group.items.withIndex()) {
                    if (!Utils.isActionValid(item.action)) continue

                    if (count == 0) {
                        linearTile = LinearLayout(requireContext())
                        linearTile.orientation = LinearLayout.HORIZONTAL
                        // Only rows after the first get a dp16 top margin.
                        if (groupLinearLayout.childCount > 0) {
                            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                            params.topMargin = dp16
                            linearTile.layoutParams = params
                        }
                    }

                    val tile = DashBoardTilesView(requireContext())
                    tile.setValues(item)
                    tile.setOnItemClick { handleTileClick(it) }
                    val cellParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    // Items of size 2 or 4 get dp16 on both sides. A smaller item that opens a row
                    // and is not the last item gets no right margin. For example sizes [1, 1, 2,
                    // 1] give rows [1,1], [2] and [1].
                    if (item.size == 2 || item.size == 4) {
                        cellParams.setMargins(dp16, 0, dp16, 0)
                    } else {
                        cellParams.setMargins(dp16, 0, if (linearTile?.childCount == 0 && i != group.items.lastIndex) 0 else dp16, 0)
                    }
                    cellParams.height = LinearLayout.LayoutParams.MATCH_PARENT
                    linearTile?.addView(tile, cellParams)
                    linearTile?.clipChildren = false

                    count += item.size
                    // A row closes when the accumulated sizes reach 2 or more, when a size-4 item
                    // is placed, or at the last item; a row left open by a skipped last item is
                    // added after the loop.
                    if (count >= 2 || item.size == 4 || i == group.items.lastIndex) {
                        groupLinearLayout.addView(linearTile)
                        groupLinearLayout.clipChildren = false
                        count = 0
                    }
                }
                if (count > 0) {
                    groupLinearLayout.addView(linearTile)
                    groupLinearLayout.clipChildren = false
                }
            }
            // Each group block fills the width and is separated from the next one by a dp8 bottom
            // margin.
            val groupCellParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            groupCellParams.setMargins(0, 0, 0, dp8)
            groupLinearLayout.layoutParams = groupCellParams

            binding.dashboardTilesContainer.addView(groupLinearLayout)
        }

        binding.dashboardTilesScrollview.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener can fire after the fragment is detached, so nothing runs unless it
                // is still added; it removes itself so it runs once.
                if (isAdded) {
                    binding.dashboardTilesScrollview?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    val metrics = DisplayMetrics()
                    parent.windowManager.defaultDisplay.getMetrics(metrics)
                    // Available height is the long screen side in portrait, or the short side
                    // otherwise, minus header and footer. For example, 2000 - 200 - 150 = 1650 px;
                    // content 1200 px tall is then centered vertically.
                    val screenFullHeight =
                        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) Math.max(metrics.widthPixels, metrics.heightPixels) - binding.dashboardHeaderLayout.height - binding.dashboardFooterLayout.height else Math.min(metrics.widthPixels, metrics.heightPixels) - binding.dashboardHeaderLayout.height - binding.dashboardFooterLayout.height
                    // Posted so the inner container's height is read after the current layout pass
                    // has finished.
                    binding.dashboardTilesScrollviewLinear.post {
                        if (isAdded && binding.dashboardTilesScrollviewLinear != null) {
                            if (screenFullHeight > binding.dashboardTilesScrollviewLinear.height) {
                                val params = binding.dashboardTilesScrollviewLinear.layoutParams as FrameLayout.LayoutParams
                                params.gravity = Gravity.CENTER_VERTICAL
                                binding.dashboardTilesScrollviewLinear.layoutParams = params
                            }
                            splashOFF()
                            binding.dashboardTilesScrollview.visibility = View.VISIBLE
                        }
                    }
                }
            }
        })
    }

    private fun createLandscapeTiles(homeTiles: HomeTilesConfiguration) {
        // Landscape gives tiles fixed heights of dp180, or dp376 when the group has a single item.
        // PROMO and NEWS content goes straight into the container, while DEFAULT-style groups are
        // set side by side in two-column rows held in linearGroup.
        val dp16 = resources.getDimension(R.dimen.dp16).toInt()
        val mTileSize = resources.getDimension(R.dimen.dp180).toInt()
        val mTallTileSize = resources.getDimension(R.dimen.dp376).toInt()

        var linearGroup = LinearLayout(requireContext())
        linearGroup.clipChildren = false
        var timerTagNews = 0

        binding.dashboardTilesScrollview.visibility = View.INVISIBLE

        for ((i, group) in homeTiles.groups.withIndex()) {
            if (Utils.isValidGroup(group)) {
                // Title
                val tv = createTileTitle(group.title)

                // Group
                val groupLinearLayout = LinearLayout(requireContext())
                groupLinearLayout.orientation = LinearLayout.VERTICAL

                // TextView
                if (tv != null){
                    groupLinearLayout.addView(tv)
                    if (group.type == HomeTilesConfiguration.HomeItemType.PROMO || group.type == HomeTilesConfiguration.HomeItemType.NEWS){
                        binding.dashboardTilesContainer.addView(groupLinearLayout)
                    }
                }

                var linearTile: LinearLayout? = null
                var count = 0

                if (group.type == HomeTilesConfiguration.HomeItemType.PROMO) {
                    if (group.items.size > 0) {
                        val tile = DashBoardTilesPromoView(requireContext())
                        val item = group.items[0]
                        tile.setValues(item)
                        // The promo tile is three tile widths wide and centered horizontally.
                        val params = LinearLayout.LayoutParams(mTileSize * 3,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                        tile.setOnItemClick {
                            handleTileClick(it)
                        }
                        params.gravity = Gravity.CENTER_HORIZONTAL
                        params.setMargins(dp16, dp16, dp16, 0)
                        binding.dashboardTilesContainer.addView(tile, params)
                    }
                } else if (group.type == HomeTilesConfiguration.HomeItemType.NEWS) {
                    var newsLinearTile = LinearLayout(requireContext())
                    newsLinearTile.clipChildren = false
                    // News tiles go four per row: the first three positions get no right margin
                    // and the fourth gets dp16, and a fourth tile makes childCount exceed 3, which
                    // adds the row. A last, partial row is added with its final tile's right
                    // margin reset to dp16.
                    for (j in group.items.indices) {
                        val tile = DashBoardTilesNewsView(requireContext())
                        tile.tag = ++timerTagNews
                        val item = group.items[j]
                        tile.setValues(item)
                        tile.setOnItemClick {
                            handleTileClick(it)
                            ClevertapManager.tagNewsClicked(requireContext(), it, tile.tag)
                        }
                        val cellParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                        if (newsLinearTile.childCount < 3) cellParams.setMargins(dp16, 0, 0, dp16) else cellParams.setMargins(dp16, 0, dp16, dp16)
                        newsLinearTile.addView(tile, cellParams)
                        if (newsLinearTile.childCount > 3) {
                            binding.dashboardTilesContainer.addView(newsLinearTile)
                            newsLinearTile = LinearLayout(requireContext())
                            newsLinearTile.clipChildren = false
                        } else if (j == group.items.lastIndex){
                            cellParams.setMargins(dp16, 0, dp16, dp16)
                            binding.dashboardTilesContainer.addView(newsLinearTile)
                        }
                    }
                } else {
                    // Rows here close on tile count rather than size sum: two tiles, or the last
                    // item, close a row, so items [a, b, c] give rows [a, b] and [c].
                    for (j in group.items.indices) {
                        val item = group.items[j]
                        if (!Utils.isActionValid(item.action)) continue

                        if (count == 0) {
                            linearTile = LinearLayout(requireContext())
                            linearTile.orientation = LinearLayout.HORIZONTAL
                            // The threshold is 1 rather than 0 because the group title, when
                            // present, is the block's first child.
                            if (groupLinearLayout.childCount > 1) {
                                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                                params.topMargin = dp16
                                linearTile.layoutParams = params
                            }
                        }

                        val tile = DashBoardTilesView(requireContext())
                        tile.setValues(item)
                        tile.setOnItemClick { handleTileClick(it) }

                        val cellParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                        if (item.size == 2 || item.size == 4) {
                            cellParams.setMargins(dp16, 0, dp16, 0)
                        } else {
                            cellParams.setMargins(dp16, 0, if (linearTile?.childCount == 0 && j != group.items.lastIndex) 0 else dp16, 0)
                        }
                        // A single-item group gets the tall height; every other tile gets the
                        // standard tile height.
                        cellParams.height = if (group.items.size == 1) mTallTileSize else mTileSize
                        linearTile?.addView(tile, cellParams)
                        linearTile?.clipChildren = false

                        count += item.size
                        if ((linearTile != null && linearTile.childCount > 1) || j == group.items.lastIndex) {
                            groupLinearLayout.addView(linearTile)
                            groupLinearLayout.clipChildren = false
                            count = 0
                        }
                    }
                    // A row is still open here only when the last item was skipped by
                    // isActionValid.
                    if (count > 0) {
                        groupLinearLayout.addView(linearTile)
                        groupLinearLayout.clipChildren = false
                    }

                    /**
                     * Handles tablet layout with 2 columns
                     * Groups are placed side by side and the row is added to the parent layout once complete
                     */
                    if (linearGroup.childCount > 0) {
                        val separator = LinearLayout(context)
                        val lp = LinearLayout.LayoutParams(resources.getDimension(R.dimen.dp48).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
                        linearGroup.addView(separator, lp)
                    }
                    linearGroup.orientation = LinearLayout.HORIZONTAL
                    // Width 0 with weight 1 makes the two groups of a row share the width equally.
                    val groupCellParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                    linearGroup.addView(groupLinearLayout, groupCellParams)
                    // After a second group the row holds three children (group, separator, group),
                    // so shouldAddLineGroupNow receives 3 and returns true, adding the row. With a
                    // single group the row is added only for a maxSize of 4 or when no valid
                    // DEFAULT group follows.
                    if ((linearGroup.childCount == 2) ||
                        group.maxSize == 4 ||
                        shouldAddLineGroupNow(linearGroup.childCount, homeTiles.groups, i)
                    ) {
                        val cellParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        // Each completed row gets a dp32 bottom margin before a fresh row is
                        // started.
                        cellParams.setMargins(0, 0, 0, resources.getDimension(R.dimen.dp32).toInt())
                        linearGroup.layoutParams = cellParams
                        binding.dashboardTilesContainer.addView(linearGroup)
                        linearGroup = LinearLayout(requireContext())
                        linearGroup.clipChildren = false
                    }
                }
            }
        }
        // Same centering and reveal as the portrait builder, with an extra check that the scroll
        // view is still present in the binding.
        binding.dashboardTilesScrollview.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (isAdded && binding.dashboardTilesScrollview != null) {
                    binding.dashboardTilesScrollview.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                    val metrics = DisplayMetrics()
                    parent.windowManager.defaultDisplay.getMetrics(metrics)
                    val screenFullHeight =
                        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) Math.max(metrics.widthPixels, metrics.heightPixels) - binding.dashboardHeaderLayout.height - binding.dashboardFooterLayout.height else Math.min(metrics.widthPixels, metrics.heightPixels) - binding.dashboardHeaderLayout.height - binding.dashboardFooterLayout.height

                    binding.dashboardTilesScrollviewLinear.post {
                        if (isAdded && binding.dashboardTilesScrollviewLinear != null) {
                            if (screenFullHeight > binding.dashboardTilesScrollviewLinear.height) {
                                val params = binding.dashboardTilesScrollviewLinear.layoutParams as FrameLayout.LayoutParams
                                params.gravity = Gravity.CENTER_VERTICAL
                                binding.dashboardTilesScrollviewLinear.layoutParams = params
                            }
                            splashOFF()
                            binding.dashboardTilesScrollview.visibility = View.VISIBLE
                        }
                    }
                }
            }
        })
    }

    private fun handleTileClick(itemClick: HomeTilesConfiguration.HomeSubItem?) {
        // A null item forces a single reload: home is marked dirty, tiles are cleared and callHome
        // fetches GETHOME again, and mHomeReloaded blocks any repeat.
        if (itemClick == null) {
            if (isAdded && !mHomeReloaded) {
                mHomeReloaded = true
                CurrentSession.homeDirty = true
                binding.dashboardTilesContainer.removeAllViews()
                callHome()
            }
        } else {
            // An EXPAND action opens the sub-menu screen with the whole item serialized; any other
            // action is turned into a redirection message.
            if (itemClick.action["ACTION"] == "EXPAND") {
                parent.switchContent(SCREEN.DASHBOARD_SUB_MENU, Bundle().apply {
                    putSerializable("home_item", itemClick)
                })
            } else {
                Utils.setCommuniqueRedirection(parent, Utils.createMessageForRedirection(itemClick.action), CurrentSession.home)
            }
        }
    }

    private fun shouldAddLineGroupNow(childCount: Int, groups: List<HomeTilesConfiguration.HomeItem>, currentGroupIndex: Int): Boolean {
        // A row that does not hold exactly one child is added at once; a single group is held back
        // only when a later valid DEFAULT group can join it.
        if (childCount != 1) {
            return true
        }

        // If child count == 1, check whether a valid DEFAULT group follows
        var atLeastOneExpandedGroup = false
        // The range runs through groups.size, and the size check skips that last, out-of-range
        // index. For example, with groups [D0, P1, D2] at index 0, D2 qualifies, so the row waits;
        // P1's content is then added to the container before the row holding D0 and D2.
        for (i in currentGroupIndex + 1..groups.size) {
            if (groups.size >= i + 1) {
                val group = groups[i]
                if (Utils.isValidGroup(group) && group.type === HomeTilesConfiguration.HomeItemType.DEFAULT) {
                    atLeastOneExpandedGroup = true
                }
            }
        }
        return !atLeastOneExpandedGroup
    }

    private fun createTileTitle(title: String?): BebasNeueBold? {
        var mTextView: BebasNeueBold? = null

        // Returns null for a null or blank title, and callers then add no title view; otherwise
        // the title is 20sp upper case with dp16 padding on the left, top and bottom.
        if (!title.isNullOrBlank()) {
            mTextView = BebasNeueBold(requireContext())
            mTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue800))
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            mTextView.isAllCaps = true
            mTextView.text = title
            mTextView.setPadding(resources.getDimension(R.dimen.dp16).toInt(),resources.getDimension(R.dimen.dp16).toInt(), 0,resources.getDimension(R.dimen.dp16).toInt())
        }

        return mTextView
    }

    private fun onRankingButtonClicked() {
        parent.switchContent(SCREEN.RANKINGS, Bundle())
    }

    private fun onStatsButtonClicked() {
        parent.switchContent(SCREEN.STATS, Bundle())
    }

    private fun openFriendsScreen() {
        // Skipped when the fragment is no longer added, so switchContent is not called from a
        // detached fragment.
        if (isAdded) {
            parent.switchContent(SCREEN.MY_FRIENDS, null)
        }
    }

    private fun onContactSupportBtnClicked() {
        // The screen is tagged before the switch to the contact screen.
        AppsFlyerManager.tagScreen("help_support")
        parent.switchContent(SCREEN.CONTACT, Bundle())
    }

    private fun requestGetContextInfo() {
        // Uses this fragment's handler and context; onHandle answers the GET_CONTEXT_INFO reply by
        // redrawing reward and credit.
        Communicator(true, Bundle().apply { putString("sessionId", CurrentSession.getSessionID()) }, handler, URL.Url.GETCONTEXTINFO, INTERNAL_MESSAGES.GET_CONTEXT_INFO, requireContext(), object : TypeReference<FbResponse<GetContextInfoResponse?>>() {}).start()
    }

    private fun requestGetMessages() {
        // Asks from offset 0 with nbMax 100, sender -1 and typeMask 0; the GET_MESSAGES reply
        // feeds showNotifDialog.
        Communicator(false, Bundle().apply {
            putString("sessionId", CurrentSession.getSessionID())
            putLong("sender", -1)
            putInt("offset", 0)
            putInt("nbMax", 100)
            putInt("typeMask", 0)
        },
            parent.handler,
            URL.Url.GETMESSAGES,
            INTERNAL_MESSAGES.GET_MESSAGES, activity, object : TypeReference<FbResponse<GetMessagesResponse?>>() {}).start()
    }

    private fun requestGetPlayerInfo() {
        Communicator(false, Bundle().apply { putString("sessionId", CurrentSession.getSessionID()) },
            parent.handler,
            URL.Url.GETPLAYERINFO,
            INTERNAL_MESSAGES.GET_PLAYER_INFO,
            activity,
            object : TypeReference<FbResponse<GetPlayerInfoResponse?>>() {}).start()
    }

    private fun requestGetFederationAndClubForPlayer() {
        // onHandle has no branch for this reply, so such a message reaching it only triggers the
        // trailing updateNotifs.
        Communicator(false, Bundle().apply { putString("sessionId", CurrentSession.getSessionID()) },
            parent.handler,
            URL.Url.GETFEDERATIONANDCLUBFORPLAYER,
            INTERNAL_MESSAGES.GET_FEDERATION_AND_CLUB_FOR_PLAYER,
            activity,
            object : TypeReference<FbResponse<GetFederationAndClubForPlayerResponse?>>() {}).start()
    }

    private fun requestGetTeamSummary(){
        // Sent only with a session id and when Utils.hasTeamTournament() is true.
        if (CurrentSession.getSessionID() != null && Utils.hasTeamTournament()){
            Communicator(true, Bundle().apply { putString("sessionId", CurrentSession.getSessionID()) },
                parent.handler,
                URL.Url.GETTEAMSUMMARY,
                INTERNAL_MESSAGES.GET_TEAM_SUMMARY,
                activity,
                object : TypeReference<FbResponse<GetTeamSummaryResponse?>>() {}).start()
        }
    }

    override fun refreshParentState() {
        // Only a MenusActivity parent is changed: back, hamburger and home controls are hidden and
        // the dashboard is marked as the current tab.
        if (parent is MenusActivity) {
            (parent as? MenusActivity)?.run {
                this.setBackTextVisible(false)
                this.setHamburgerVisible(false)
                this.setBack(false)
                this.setHamburgerBlack(false)
                this.setHome(false)
                this.set_currentTab(SCREEN.DASHBOARD)
            }
        }
    }

    override fun onHandle(msg: Message) {
        // msg.what carries an INTERNAL_MESSAGES ordinal, as in the message built in onResume, and
        // is mapped back to the enum by index.
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.GET_PLAYER_INFO,
            INTERNAL_MESSAGES.GET_CONTEXT_INFO -> {
                handleFreemium()
                handleCredit()
            }
            INTERNAL_MESSAGES.GET_MESSAGES -> {
                val bundle = msg.data
                val getMessageResponse = (
                        if (Build.VERSION.SDK_INT
                            >= Build.VERSION_CODES.TIRAMISU
                        ) {
                            // Every reply carries its parsed response under the "RSP" key.
                            bundle.getSerializable("RSP", GetMessagesResponse::class.java)
                        } else {
                            bundle.getSerializable("RSP") as? GetMessagesResponse
                        })

                    val msgs = getMessageResponse?.listMessages
                    if (msgs != null) {
                        showNotifDialog(msgs)
                    }
            }
            INTERNAL_MESSAGES.GET_HOME -> {
                // The splash is turned off by the tile builder's layout listener once the tiles
                // are visible.
                splashON()
                val bundle = msg.data
                val homeConfig = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("RSP", HomeTilesConfiguration::class.java)
                } else {
                    bundle.getSerializable("RSP") as? HomeTilesConfiguration
                })
                if (homeConfig != null) {
                    // Caching the config and clearing the dirty flag lets later resumes and
                    // rotations rebuild tiles without a network call.
                    CurrentSession.homeDirty = false
                    CurrentSession.home = homeConfig
                    if (isLandscape()) {
                        createLandscapeTiles(homeConfig)
                    } else {
                        createPortraitTiles(homeConfig)
                    }
                    parseDeepLinkArguments(arguments)
                }
            }
            INTERNAL_MESSAGES.ASK_FREEMIUM_REWARD -> {
                val bundle = msg.data
                val reward = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("RSP", AskFreemiumReward::class.java)
                } else {
                    bundle.getSerializable("RSP") as? AskFreemiumReward
                })
                if (reward != null) {
                    // A non-null reward reply refreshes context and player info, and their replies
                    // redraw the reward button and counters.
                    requestGetContextInfo()
                    requestGetPlayerInfo()
                }
            }
            else -> {}
        }
        // Runs for every message, including the else branch.
        updateNotifs()
    }

    private fun showNotifDialog(listMessages: ArrayList<com.seldalin.funbridge.webservices.Message>?) {
        // While a communique dialog is visible nothing happens, so a new message list cannot stack
        // a second dialog.
        if (mCommuniqueDialog?.isVisible == true) return
        if (!listMessages.isNullOrEmpty()) {
            val filteredMsgs = ArrayList<com.seldalin.funbridge.webservices.Message>()

            // Sorts the caller's list in place by dateReceive, oldest first, so within each
            // category below the oldest unread message comes first.
            listMessages.sortWith { lhs: com.seldalin.funbridge.webservices.Message, rhs: com.seldalin.funbridge.webservices.Message -> if (lhs.dateReceive > rhs.dateReceive) 1 else if (lhs.dateReceive < rhs.dateReceive) -1 else 0 }

            // Unread messages of category 8 first, then category 21, then all others
            filteredMsgs.addAll(listMessages.filter {
                        !it.read && it.displayMask == 2 && it.category == 8
                    })

            filteredMsgs.addAll(listMessages.filter {
                        !it.read && it.displayMask == 2 && it.category == 21
                    })

            filteredMsgs.addAll(listMessages.filter {
                        !it.read && it.displayMask == 2 && it.category != 8 && it.category != 21
                    })

            if (filteredMsgs.isNotEmpty()) {
                for (it in filteredMsgs) {
                    // fragmentManager is checked only as a sign that the fragment is still
                    // attached, while the dialog goes to parentFragmentManager; the loop breaks
                    // after the first dialog is shown.
                    if (it.displayMask == 2 && !it.read && fragmentManager != null) {
                        mCommuniqueDialog = CommuniqueDialogFragment.newInstance(it)
                        mCommuniqueDialog?.show(parentFragmentManager, null)
                        // The message is marked read in the cache as soon as it is shown, and the
                        // badges are then redrawn.
                        CacheMessage.setMessageRead(it.ID)
                        updateNotifs()
                        break
                    }
                }
            }
        }
    }

    private fun updateNotifs() {
        if (parent == null) return
        // Posted to the handler, so the views are updated after the current call returns; isAdded
        // is checked again because the fragment may detach in between.
        handler.post {
            if (!isAdded) return@post
            val playerInfo = CurrentSession.getPlayerInfo()
            val playerProfile = CurrentSession.getPlayerProfile()
            val contextInfo = CurrentSession.getContextInfo()
            // Handle null cases
            if (playerInfo != null  && playerProfile != null && contextInfo != null){
                if (playerInfo.pseudo != null && !playerInfo.pseudo.isBlank()){
                    binding.dashboardPlayerName.text = String.format("%s, %s", getString(R.string.Welcome), playerInfo.pseudo.toString())
                    binding.dashboardAvatar.setPlayerAvatar(PlayerLight(playerInfo), false, false)

                    //Number of players connected
                    binding.dashboardNbConnectedText.text = getString(R.string.connectedPlayers3, contextInfo.nbPlayerConnected.toString())

                    //Number of connected friends
                    if (CachePlayer.getConnected() > 0) {
                        // The count part is colored green: for "Friends (3)" the span runs from
                        // the "(" at index 8 to the end of the text at 11.
                        val nbFriendConnectedText = getString(R.string.friends) + " (" + CachePlayer.getConnected() + ")"
                        val s = SpannableStringBuilder(nbFriendConnectedText)
                        s.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.green500)),
                            nbFriendConnectedText.indexOf("("),
                            nbFriendConnectedText.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                        binding.dashboardFriendText.text = s
                    } else {
                        binding.dashboardFriendText.setText(R.string.friends)
                    }

                    //Notifs friend
                    val nbRequest = CachePlayer.getNbRequest()
                    // The count is written even when zero; INVISIBLE rather than GONE keeps the
                    // badge's space in the layout.
                    binding.dashboardNotifsFriendRequestText.text = nbRequest.toString()
                    binding.dashboardNotifsFriendRequestText.visibility =
                        if (nbRequest > 0) View.VISIBLE else View.INVISIBLE

                    //Chat notifs
                    binding.dashboardChatNotifs.text =
                        TextUtils.formatBadge(contextInfo.nbNewMessage)
                    binding.dashboardChatNotifs.visibility =
                        if (contextInfo.nbNewMessage > 0) View.VISIBLE else View.INVISIBLE

                    //Nombre de nouveaux messages non lus dans la boite aux lettres
                    val nbUnreadMsg = CacheMessage.getUnreadCount()
                    binding.dashboardNotifsNotifs.text = TextUtils.formatBadge(nbUnreadMsg)
                    binding.dashboardNotifsNotifs.visibility =
                        if (nbUnreadMsg <= 0) View.INVISIBLE else View.VISIBLE

                    //Nombre de nouveaux deal promo non visu dans la boutique
                    binding.dashboardBoutiqueNotifs.text = TextUtils.formatBadge(playerInfo.storePromo)
                    binding.dashboardBoutiqueNotifs.visibility = if (playerInfo.storePromo > 0) View.VISIBLE else View.INVISIBLE
                }
            }
        }
    }

    private fun incrementDashboardLaunchCount() {
        // Read, add one, write back; apply stores the value asynchronously, and nothing happens
        // when the preferences were not opened.
        mPreferences?.edit()?.putInt("dashboardLaunchCount", mPreferences!!.getInt("dashboardLaunchCount", 0) +1)?.apply()
    }

    private fun stopTilesTimer() {
        // Tiles sit three levels deep in portrait (container, group, row) and four in landscape
        // (container, two-column row, group, tile row), so both depths are walked. Only
        // DashBoardTilesView timers are cancelled.
        for (index in binding.dashboardTilesContainer.children) {
            if (index is ViewGroup) {
                for (index2 in index.children) {
                    if (index2 is ViewGroup) {
                        for (index3 in index2.children) {
                            if (index3 is DashBoardTilesView) {
                                index3.cancelTimer()
                            }
                            else if (index3 is ViewGroup) {
                                for (index4 in index3.children) {
                                    if (index4 is DashBoardTilesView) {
                                        index4.cancelTimer()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun displayNewAccountDialog() {
        // The argument is removed and the flag cleared before showing, so the next
        // parseDeepLinkArguments or resume does not show the dialog again.
        arguments?.remove("displayAccountCreatedDialog")
        displayNewAccountDialog = false
        val dialog = CompleteYourProfileDialog()
        dialog.isCancelable = true
        dialog.show(childFragmentManager, "complete_your_profile_dialog")
    }

    private fun loadJSONFromAsset(): String? {
        var json: String?
        try {
            val `is` = requireActivity().getAssets().open("home2.json")
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            json = String(buffer, charset("UTF-8"))
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
        return json
    }
}
