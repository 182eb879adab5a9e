/*
 * Shows the duels screen as two ViewPager pages, the challenge list and the friend-duel list, each
 * a RecyclerView built from CacheDuels. The visible page sets CurrentSession.isFriendsDuels, and
 * setData and the paging and refresh logic read that flag to pick which list, cache and adapter to
 * use. Adapter clicks arrive through DefisListener and start Communicator requests or screen
 * switches. Replies come back as INTERNAL_MESSAGES codes to onHandle, which rebuilds the current
 * list and turns the splash off. Matchmaking lives in CurrentSession as a flag plus an expiration
 * time, mirrored by a CountDownTimer and a popup. The handle listener is registered in onResume
 * and removed in onPause.
 */
package com.seldalin.funbridge.screens.duels

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Message
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager

import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.tabs.TabLayout
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheDuels
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.AnswerDuelRequestResponse
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetDuelResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.responses.RequestDuelResponse
import com.seldalin.funbridge.responses.SetMatchMakingEnabledResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.duels.adapter.defis.DefisAdapter
import com.seldalin.funbridge.screens.duels.adapter.defis.DefisListener
import com.seldalin.funbridge.screens.duels.adapter.defis.DefisPagerAdapter
import com.seldalin.funbridge.screens.duels.adapter.defis.model.DefisFirstChallenge
import com.seldalin.funbridge.screens.duels.adapter.defis.model.DefisFriendSearch
import com.seldalin.funbridge.screens.duels.adapter.defis.model.DefisFriendState
import com.seldalin.funbridge.screens.duels.adapter.defis.model.DefisFriendStateEmpty
import com.seldalin.funbridge.screens.duels.adapter.defis.model.DefisRandomPlayer
import com.seldalin.funbridge.screens.duels.adapter.defis.model.DefisState
import com.seldalin.funbridge.tracking.AppsFlyerManager
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.DuelHistory

import kotlin.math.max
import kotlin.math.min

/**
 * Fragment that hosts both duel lists and receives the parent activity's handled messages and the
 * adapters' click callbacks.
 */
class DefisFragment: FunBridgeFragment(), FunBridgeActivity.OnHandleListener, DefisListener {

    companion object {
        /**
         * Page size for loading more duels: each scroll-triggered GetDuels asks for up to this
         * many entries after those already loaded.
         */
        const val NB_MAX = 100
    }

    private lateinit var containerCl: ConstraintLayout
    private lateinit var tabLayout: TabLayout
    private lateinit var tabIndicator: View
    private lateinit var tab1: NexaBold
    private lateinit var tab2: NexaBold
    private lateinit var viewPager: ViewPager
    private lateinit var challengeRv: RecyclerView
    private lateinit var friendsRv: RecyclerView
    private lateinit var defisPagerAdapter: DefisPagerAdapter
    /**
     * Recreated by initRecycler on every initView, including after a configuration change, so they
     * are nullable rather than lateinit.
     */
    private var defisChallengeAdapter: DefisAdapter? = null
    private var defisFriendAdapter: DefisAdapter? = null
    /**
     * Starts at -1 so the first onPageScrolled callback, for page 0 or 1, always counts as a
     * change and loads or shows that page.
     */
    private var currentPageSelected = -1
    /**
     * Mixed item models for the challenge page: always a DefisRandomPlayer header first, then
     * DefisFirstChallenge or one DefisState per duel.
     */
    private val defisChallengeList = ArrayList<Any>()
    /**
     * Mixed item models for the friends page: a DefisFriendSearch header first, then
     * DefisFriendStateEmpty or one DefisFriendState per duel.
     */
    private val defisFriendList = ArrayList<Any>()
    /**
     * Width of one tab's half of the indicator track, in pixels; stays 0 until the first post in
     * initView has run.
     */
    private var indicatorWidth = 0
    /**
     * Blocks further scroll-triggered page loads while one is in flight; cleared only when a
     * GET_DUELS or GET_FRIENDSDUELS reply is handled.
     */
    private var loading = false
    /**
     * Friend search text, reused as the filter when more friend duels are paged in and cleared
     * whenever the friends page is selected.
     */
    private var searchKeyword: String = ""
    private var countDownTimerMatchMaking: CountDownTimer? = null
    /**
     * Kept so the search popup can be closed both from its buttons and from
     * refreshTimerSearchRandomPlayer once matchmaking is off.
     */
    private var alertDialogDuelSearch: AlertDialog? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated root is stored in global because initView looks up every child view through
        // it.
        global = inflater.inflate(R.layout.fragment_defis, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Registered before anything else so replies to requests started from now on reach
        // onHandle.
        getParent()!!.registerHandleListener(this)
        // Reopens the page last chosen; the page change callback then decides whether to fetch or
        // just redraw.
        viewPager.currentItem = if(CurrentSession.isFriendsDuels) 1 else 0
        // Restarts the matchmaking countdown from the session's expiration time, since onPause
        // cancelled it.
        refreshTimerSearchRandomPlayer()
    }

    override fun onPause() {
        super.onPause()
        getParent()!!.unregisterHandleListener(this)

        // Cancelling here keeps the timer's onFinish from showing a dialog or touching the
        // fragment while it is not in the foreground.
        if (countDownTimerMatchMaking != null) {
            countDownTimerMatchMaking!!.cancel()
            countDownTimerMatchMaking = null
        }
    }

    override fun onDestroy() {
        // Drops the cached per-duel deal data that GET_DUEL replies add to CacheDuels.
        CacheDuels.clearMap()
        super.onDestroy()
    }

    override fun refreshParentState() {
        // Only a MenusActivity parent has these header controls; any other parent is left
        // unchanged.
        if (getParent() is MenusActivity) {
            val activity = getParent() as MenusActivity
            activity.setHamburgerVisible(true)
            activity.setBack(true)
            activity.setBackTextVisible(true)
            activity.setHamburgerBlack(false)
            activity.setHome(true)
            activity.set_currentTab(SCREEN.DEFIS)
        }
    }

    /**
     * Rebuilds the whole view tree with the layout for the new configuration instead of letting
     * the activity be recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val parent = view as ViewGroup?

        if (parent != null) {
            // The old children are removed first so the freshly inflated layout replaces rather
            // than stacks on the previous one.
            parent.removeAllViewsInLayout()
            global = layoutInflater.inflate(R.layout.fragment_defis, parent, false)
            parent.addView(global)
            // initView recreates the adapters and refills the current page from cache, and
            // currentPageSelected keeps its value. Setting the same page again therefore triggers
            // no network reload.
            initView()
            viewPager.currentItem = if (CurrentSession.isFriendsDuels) 1 else 0
            refreshTimerSearchRandomPlayer()
        }
    }

    /**
     * Binds views, builds both lists and wires the tab indicator to the pager; called on creation
     * and after each configuration change.
     */
    private fun initView() {
        val tabPadding = resources.getDimension(R.dimen.dp8)
        val tabIndicatorPadding = resources.getDimension(R.dimen.dp4)
        containerCl = global.findViewById(R.id.fragment_defis_container_cl)
        tabLayout = global.findViewById(R.id.fragment_defis_tablayout)
        tabIndicator = global.findViewById(R.id.fragment_defis_tablayout_indicator)
        tab1 = global.findViewById(R.id.fragment_defis_tab_1)
        tab2 = global.findViewById(R.id.fragment_defis_tab_2)
        viewPager = global.findViewById(R.id.fragment_defis_pager)
        challengeRv = global.findViewById(R.id.fragment_defis_challenge_rv)
        friendsRv = global.findViewById(R.id.fragment_defis_friends_rv)
        initRecycler()

        tabLayout.setupWithViewPager(viewPager)
        // Posted so the tab layout has its layout params and margins before the indicator width is
        // measured.
        tabLayout.post(Runnable {
            val metrics = DisplayMetrics()

            @Suppress("DEPRECATION")
            parent?.windowManager?.defaultDisplay?.getMetrics(metrics)

            if (context != null) {
                val widthMaxI: Int
                val marginLayoutParams: ViewGroup.MarginLayoutParams?
                val marginTabLayout: Int

                // min in portrait and max in landscape choose the side that is the screen width in
                // that orientation, whichever way the metrics report it.
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    widthMaxI = min(metrics.widthPixels, metrics.heightPixels)
                    marginLayoutParams = tabLayout.layoutParams as? ViewGroup.MarginLayoutParams
                    marginTabLayout = marginLayoutParams?.leftMargin ?: 0
                } else {
                    widthMaxI = max(metrics.widthPixels, metrics.heightPixels)
                    marginLayoutParams = tabLayout.layoutParams as? ViewGroup.MarginLayoutParams
                    marginTabLayout = marginLayoutParams?.leftMargin ?: 0
                }

                // Example: width 1080, left margin 32 and a dp8 padding of 24 px give (1080 - 64 -
                // 24) / 2 = 496 px per tab.
                indicatorWidth = (widthMaxI - marginTabLayout * 2 - tabPadding.toInt()) / 2
            }
            // If context was null, the indicator takes whatever indicatorWidth held before, which
            // is 0 on first use.
            val layoutParams = tabIndicator.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = indicatorWidth
            layoutParams.setMargins(tabIndicatorPadding.toInt(), 0, tabIndicatorPadding.toInt(), 0)
            tabIndicator.layoutParams = layoutParams
        })

        defisPagerAdapter = DefisPagerAdapter(challengeRv, friendsRv)
        viewPager.adapter = defisPagerAdapter
        // All page handling runs from onPageScrolled, which fires during swipes and on
        // programmatic currentItem changes. onPageSelected is left empty.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val layoutParams = tabIndicator.layoutParams as ConstraintLayout.LayoutParams
                // Slides the indicator with the finger. Example: position 0, offset 0.5, width 496
                // and padding 12 give 0.5 * 496 + 12 = 260 px.
                layoutParams.leftMargin =
                    ((positionOffset + position) * indicatorWidth).toInt() + tabIndicatorPadding.toInt()
                tabIndicator.layoutParams = layoutParams
                // Called on every scroll frame; the currentPageSelected check inside makes only
                // the first frame for a new position do any work.
                this@DefisFragment.onPageSelected(position)
            }

            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Queued after the width post on the same view, so indicatorWidth is already set when the
        // indicator is placed under the selected tab.
        tabLayout.post(Runnable {
            val layoutParams = tabIndicator.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin =
                tabLayout.selectedTabPosition * indicatorWidth + tabIndicatorPadding.toInt()
            tabIndicator.layoutParams = layoutParams
            viewPager.currentItem = tabLayout.selectedTabPosition
        })
    }

    /**
     * Runs once per real page change. It either starts a reload, whose reply turns the splash off
     * in onHandle, or redraws from what is already cached.
     */
    private fun onPageSelected(position: Int) {
        if (currentPageSelected != position) {
            currentPageSelected = position
            getParent()!!.splashON()
            Utils.hideKeyboard(requireContext(), view)
            // Page 1 is the friends page; every other reader of this session flag follows from
            // this assignment.
            CurrentSession.isFriendsDuels = position == 1

            if (CurrentSession.isFriendsDuels) {
                searchKeyword = ""
            }

            // CacheDuels keeps a separate refresh flag per page, so only a stale page goes back to
            // the server.
            if (if (CurrentSession.isFriendsDuels) CacheDuels.hasToRefreshGetFriendsDuels else CacheDuels.hasToRefreshGetDuels) {
                parent?.GetDuels()?.start()
            } else {
                (if (CurrentSession.isFriendsDuels) defisFriendAdapter else defisChallengeAdapter)?.notifyDataSetChanged()
                getParent()?.splashOFF()
            }
        }
    }

    /**
     * Creates both adapters over their backing lists, but setData fills only the page that
     * CurrentSession currently marks as visible.
     */
    private fun initRecycler() {
        defisChallengeAdapter = DefisAdapter(defisChallengeList, this)
        challengeRv.adapter = defisChallengeAdapter

        defisFriendAdapter = DefisAdapter(defisFriendList, this)
        friendsRv.adapter = defisFriendAdapter

        setData()

        (challengeRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (friendsRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Loads more challenge duels when the user nears the end and the server total exceeds the
        // DefisState rows already shown.
        challengeRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (isAdded() && !loading) {
                    val totalDuel = CacheDuels.getTotalDuel()

                    // Only DefisState items are counted, so the header and the first-challenge
                    // card never shift the offset sent to the server.
                    if (totalDuel > defisChallengeList.filterIsInstance<DefisState>().size) {
                        val layoutManager = challengeRv.layoutManager as LinearLayoutManager
                        val totalItemCount = layoutManager.itemCount
                        val lastVisibleItemPosition =
                            layoutManager.findLastVisibleItemPosition()
                        // Example: total 250, 100 duels loaded (101 rows with the header), last
                        // visible 91 >= 101 - 10, so offset 100 and count 100 are requested.
                        if (lastVisibleItemPosition >= totalItemCount - 10) {
                            loading = true
                            getParent()!!.splashON()
                            getParent()?.GetDuels(defisChallengeList.filterIsInstance<DefisState>().size, NB_MAX)?.start()
                        }
                    }
                }
            }
        })

        // Same paging as the challenge list, but counted over DefisFriendState rows and filtered
        // by the current search keyword.
        friendsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (isAdded() && !loading) {
                    val totalDuel = CacheDuels.getTotalDuelFriend()

                    if (totalDuel > defisFriendList.filterIsInstance<DefisFriendState>().size) {
                        val layoutManager = friendsRv.layoutManager as LinearLayoutManager
                        val totalItemCount = layoutManager.itemCount
                        val lastVisibleItemPosition =
                            layoutManager.findLastVisibleItemPosition()
                        if (lastVisibleItemPosition >= totalItemCount - 10) {
                            loading = true
                            getParent()!!.splashON()
                            getParent()?.GetDuels(defisFriendList.filterIsInstance<DefisFriendState>().size, NB_MAX, searchKeyword)?.start()
                        }
                    }
                }
            }
        })
    }

    /**
     * Rebuilds from CacheDuels only the list that belongs to the current page; the other page's
     * list keeps its old contents.
     */
    private fun setData() {
        if (!CurrentSession.isFriendsDuels) {

            val list: List<DuelHistory> = CacheDuels.getAll(false)

            defisChallengeList.clear()
            // The random-player header is always the first row, whatever the cache holds.
            defisChallengeList.add(DefisRandomPlayer())

            // A single untouched duel against the robot (player -2) shows the first-challenge card
            if (list.size == 1 && list.first().player2.playerID == -2L && list.first().nbWinPlayer1 == 0 && list.first().nbWinPlayer2 == 0 && list.first().nbDraw == 0 && list.first().status == 0) {
                defisChallengeList.add(DefisFirstChallenge())
            } else if (list.isNotEmpty()) {
                // An empty cache leaves only the header row.
                defisChallengeList.addAll(list.map { DefisState(it) })
            }
            defisChallengeAdapter?.notifyDataSetChanged()
        } else {
            val list: List<DuelHistory> = CacheDuels.getAll(true)

            defisFriendList.clear()
            // The search header carries the current keyword so the field shows it again after the
            // list is rebuilt.
            defisFriendList.add(DefisFriendSearch(searchKeyword))

            if (list.isEmpty()) {
                // The placeholder row appears only when the cache has no friend duels, for
                // instance after a search with no matches.
                defisFriendList.add(DefisFriendStateEmpty())
            } else {
                defisFriendList.addAll(list.map { DefisFriendState(it) })
            }
            defisFriendAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Asks the server for a duel against playerID; the REQUEST_DUEL reply falls into onHandle's
     * default branch, which refreshes the list.
     */
    private fun callRequestDuel(playerID: Long) {
        AppsFlyerManager.tagChallenge()
        val msgData = Bundle()
        msgData.putString("sessionId", CurrentSession.getSessionID())
        msgData.putLong("playerID", playerID)

        val communicator = Communicator(
            false,
            msgData,
            handler,
            URL.Url.REQUESTDUEL,
            INTERNAL_MESSAGES.REQUEST_DUEL,
            activity as Context?,
            object : TypeReference<FbResponse<RequestDuelResponse>>() {})
        communicator.start()
    }

    /**
     * Accepts or refuses a pending invitation; the reply is handled by onHandle's default branch
     * like other unlisted codes.
     */
    private fun callAnswerDuelRequest(answer: Boolean, playerDuelIDstr: String) {
        val msgData = Bundle()
        msgData.putString("sessionId", CurrentSession.getSessionID())
        msgData.putBoolean("answer", answer)
        msgData.putString("playerDuelIDstr", playerDuelIDstr)

        val communicator = Communicator(
            false,
            msgData,
            handler,
            URL.Url.ANSWERDUELREQUEST,
            INTERNAL_MESSAGES.ANSWER_DUEL_REQUEST,
            activity as Context?,
            object : TypeReference<FbResponse<AnswerDuelRequestResponse>>() {})

        communicator.start()
    }

    /**
     * Fetches one duel's details with status; the GET_DUEL reply caches its deals and refreshes
     * the matching challenge row.
     */
    private fun callGetDuel(tourIDstr: String) {
        val msgData = Bundle()
        msgData.putString("sessionId", CurrentSession.getSessionID())
        msgData.putString("tourIDstr", tourIDstr)
        msgData.putBoolean("showStatus", true)

        val communicator = Communicator(
            false,
            msgData,
            handler,
            URL.Url.GETDUEL,
            INTERNAL_MESSAGES.GET_DUEL,
            parent as Context?,
            object : TypeReference<FbResponse<GetDuelResponse>>() {})

        communicator.start()
    }

    /**
     * Opens the duel history screen only when at least one win or draw is recorded; a duel with no
     * results does nothing.
     */
    private fun showDuels(duelHistory: DuelHistory) {
        if (duelHistory.nbWinPlayer1 != 0 || duelHistory.nbWinPlayer2 != 0 || duelHistory.nbDraw != 0) {
            val bundle = Bundle()
            bundle.putString("playerDuelIDstr", duelHistory.playerDuelIDstr)
            bundle.putSerializable("duelHistory", duelHistory)

            getParent()!!.switchContent(SCREEN.DUELS, bundle)
        }
    }

    /**
     * Opens the result screen for this duel, doing nothing when there is no parent activity.
     */
    private fun showResultScreenDuels(duelHistory: DuelHistory) {
        val bundle = Bundle()
        bundle.putSerializable("duelHistory", duelHistory)

        if (parent != null) {
            getParent()!!.switchContent(SCREEN.RESULT_SCREEN_DUELS, bundle)
        }
    }

     /**
      * Keeps at most one matchmaking timer by always cancelling the old one first. It also closes
      * the search popup once matchmaking is off.
      */
     fun refreshTimerSearchRandomPlayer() {
         if (countDownTimerMatchMaking != null) {
             countDownTimerMatchMaking!!.cancel()
             countDownTimerMatchMaking = null
         }

         // A search past its expiration, by server time, is treated as stopped so no timer with a
         // negative duration is started.
         if (CurrentSession.dateExpirationMatchMaking < CurrentSession.getServerTime()) {
             CurrentSession.setMatchMakingEnabled = false
         }

         if (CurrentSession.setMatchMakingEnabled) {
             // Example: expiration 1_000_060_000 and server time 1_000_000_000 give a 60_000 ms
             // timer ticking once per second.
             val duration = CurrentSession.dateExpirationMatchMaking - CurrentSession.getServerTime()
             log("timer of $duration")

                countDownTimerMatchMaking = object : CountDownTimer(duration, 1000) {
                    override fun onTick(timeLeft: Long) {
                        try {
                            log("timer finish in $timeLeft")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // On expiry the flag is cleared, the recursive call then takes the else branch
                    // and closes the popup, and a no-partner dialog is shown.
                    override fun onFinish() {
                        try {
                            log("timer finished")
                            if (CurrentSession.setMatchMakingEnabled) {
                                CurrentSession.setMatchMakingEnabled = false
                                refreshTimerSearchRandomPlayer()
                                getParent()?.info(getString(R.string.noPartnerFound), getString(R.string.noPartnerFoundMessage))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }.start()
         } else if (alertDialogDuelSearch != null) {
             alertDialogDuelSearch!!.cancel()
         }
    }

    /**
     * Builds the non-cancellable searching popup; it closes only through its own buttons or when
     * refreshTimerSearchRandomPlayer finds matchmaking off.
     */
    private fun showPopupSearchRandomPlayer() {
        val dialogBuilder =
            AlertDialog.Builder(context, R.style.RoundedCornersDialog)
        val inflater = layoutInflater
        // containerCl is passed only for layout params; the view is not attached to it and goes
        // into the dialog instead.
        val view: View = inflater.inflate(R.layout.popup_defis_search_random_player, containerCl, false)
        dialogBuilder.setView(view)
        dialogBuilder.setCancelable(false)
        alertDialogDuelSearch = dialogBuilder.create()
        val close: ImageView =
            view.findViewById(R.id.popup_defis_search_random_player_picto_close_iv)
        val title: NexaXBold = view.findViewById(R.id.popup_defis_search_random_player_title_tv)
        val cancel: NexaBoldButton =
            view.findViewById(R.id.popup_defis_search_random_player_cancel_btn)

        title.text = getString(R.string.searchingForOpponent)

        // The close icon and the cancel button do the same thing: stop matchmaking on the server
        // and close the popup.
        close.setOnClickListener {
            cancelMarchMaking()
            if (alertDialogDuelSearch != null) {
                alertDialogDuelSearch!!.cancel()
            }
        }
        cancel.setOnClickListener {
            cancelMarchMaking()
            if (alertDialogDuelSearch != null) {
                alertDialogDuelSearch!!.cancel()
            }
        }
        if (alertDialogDuelSearch != null) {
            if (alertDialogDuelSearch!!.window != null) {
                alertDialogDuelSearch!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            alertDialogDuelSearch!!.setCancelable(false)
            alertDialogDuelSearch!!.setCanceledOnTouchOutside(false)
            alertDialogDuelSearch!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            alertDialogDuelSearch!!.show()
        }
    }

    /**
     * Stops matchmaking at once on the client without waiting for the reply, and cancels the
     * countdown.
     */
    private fun cancelMarchMaking() {
        val msgData = Bundle()
        msgData.putString("sessionId", CurrentSession.getSessionID())
        // Always asks the server to disable the search; the local flag is then forced to false.
        msgData.putBoolean("enabled", false)

        val communicator = Communicator(
            false,
            msgData,
            handler,
            URL.Url.SETMATCHMAKINGENABLED,
            INTERNAL_MESSAGES.SET_MATCH_MAKING_ENABLED,
            context,
            object : TypeReference<FbResponse<SetMatchMakingEnabledResponse>>() {})
        communicator.start()
        // Cleared before any reply arrives, so the refreshTimerSearchRandomPlayer call in the
        // reply's default branch sees the search stopped.
        CurrentSession.setMatchMakingEnabled = false
        if (countDownTimerMatchMaking != null) {
            countDownTimerMatchMaking!!.cancel()
            countDownTimerMatchMaking = null
        }
    }

    /**
     * Dispatches parent messages by their INTERNAL_MESSAGES ordinal carried in msg.what.
     */
    override fun onHandle(msg: Message) {
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.GET_DUELS,
            INTERNAL_MESSAGES.GET_FRIENDSDUELS -> {
                // Reopens scroll paging, re-checks the matchmaking timer and rebuilds the visible
                // page from the refreshed cache.
                loading = false
                refreshTimerSearchRandomPlayer()
                setData()
                getParent()!!.splashOFF()
            }
            INTERNAL_MESSAGES.GET_DUEL -> {
                val res = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable(
                        "RSP",
                        GetDuelResponse::class.java
                    )
                } else {
                    msg.data.getSerializable("RSP") as? GetDuelResponse
                } ?: return

                CacheDuels.addDeadDuelToMap(res.tournamentDuel.tourIDstr, res.tournamentDuel.listDeal)

                // Only the challenge list is searched; a matching friend row is not refreshed
                // here.
                val index = defisChallengeList.indexOfFirst {
                    it is DefisState && it.duelHistory.tourIDstr == res.tournamentDuel.tourIDstr
                }

                if (index != -1) {
                    // The payload lets the adapter update just the result part of that row.
                    defisChallengeAdapter?.notifyItemChanged(index, "updateAllResultView")
                }
            }

            INTERNAL_MESSAGES.PLAY_TOURNAMENT_DUEL -> {
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable(
                        "RSP",
                        PlayTournamentResponse::class.java
                    )
                } else {
                    msg.data.getSerializable("RSP") as? PlayTournamentResponse
                } ?: return

                val duelHistory: DuelHistory? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable(
                        "duelHistory",
                        DuelHistory::class.java
                    )
                } else {
                    msg.data.getSerializable("duelHistory") as? DuelHistory
                }

                val bundle = Bundle()
                // The duelHistory read from the reply bundle, possibly null, is forwarded to the
                // result screen.
                bundle.putSerializable("duelHistory", duelHistory)
                getParent()!!.switchContent(SCREEN.RESULT_SCREEN_DUELS, bundle)
            }

            else -> {
                // Covers every other code, including REQUEST_DUEL, ANSWER_DUEL_REQUEST and
                // SET_MATCH_MAKING_ENABLED: re-check matchmaking, rebuild, hide splash.
                refreshTimerSearchRandomPlayer()
                setData()
                getParent()!!.splashOFF()
            }
        }
    }

    /**
     * Sends the opposite of the current matchmaking flag, so a second tap while searching asks to
     * turn it off.
     */
    override fun onClickChallengeRandomPlayer() {
        AppsFlyerManager.tagChallenge()
        val msgData = Bundle()
        msgData.putString("sessionId", CurrentSession.getSessionID())
        msgData.putBoolean("enabled", !CurrentSession.setMatchMakingEnabled)

        val communicator = Communicator(
            false,
            msgData,
            handler,
            URL.Url.SETMATCHMAKINGENABLED,
            INTERNAL_MESSAGES.SET_MATCH_MAKING_ENABLED,
            context,
            object : TypeReference<FbResponse<SetMatchMakingEnabledResponse>>() {})
        communicator.start()

        // The popup opens right away, before the server reply; the local flag is not changed here.
        showPopupSearchRandomPlayer()
    }

    override fun onClickChallengeArgine() {
       // -2 is the robot opponent's player ID, the same one setData checks for the first-challenge
       // card.
       callRequestDuel(-2)
    }

    override fun onClickChallengeFriend() {
        // Switching the pager to page 1 goes through onPageScrolled, which sets the friends flag
        // and loads that list.
        tabLayout.getTabAt(1)?.select()
        viewPager.currentItem = 1
    }

    override fun onClickRefuseInvitation(playerDuelIDstr: String) {
        callAnswerDuelRequest(answer = false, playerDuelIDstr = playerDuelIDstr)
    }

    override fun onClickAcceptInvitation(playerDuelIDstr: String) {
        callAnswerDuelRequest(answer = true, playerDuelIDstr = playerDuelIDstr)
    }

    /**
     * Starts a duel game with the stored bidding and card convention settings, defaulting to 0 and
     * empty strings when unset.
     */
    override fun onClickPLayDuel(duelHistory: DuelHistory) {
        val msgData = Bundle()
        msgData.putString("sessionId", CurrentSession.getSessionID())

        val prefs: SharedPreferences? = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)

        // With no preferences available nothing is sent and the tap has no effect.
        if (prefs != null) {
            msgData.putInt("conventionProfil", prefs.getInt("convention", 0))
            msgData.putString("conventionValue", prefs.getString("conventionFreeProfile", ""))
            msgData.putInt("cardsConventionProfil", prefs.getInt("cardsConventionProfile", 0))
            msgData.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""))
            msgData.putString("tournamentIDstr", duelHistory.tourIDstr)
            // The opponent is always player2 of the duel history.
            msgData.putLong("playerID", duelHistory.player2.playerID)
            msgData.putSerializable("duelHistory", duelHistory)

            val communicator = Communicator(
                false,
                msgData,
                handler,
                URL.Url.PLAYTOURNAMENTDUEL,
                INTERNAL_MESSAGES.PLAY_TOURNAMENT_DUEL,
                parent as Context?,
                object : TypeReference<FbResponse<PlayTournamentResponse>>() { } )
            communicator.start()
        }
    }

    override fun onClickShowCurrentDuel(duelHistory: DuelHistory) {
        showResultScreenDuels(duelHistory = duelHistory)
    }

    override fun onDuelTimerIsFinnish() {
        // Reloads the duels with the parent's default arguments once a duel's countdown in the
        // list runs out.
        parent?.GetDuels()?.start()
    }

    override fun onClickDefierPlayer(playerID: Long) {
        callRequestDuel(playerID = playerID)
    }

    override fun onClickHistoryPlayer(duelHistory: DuelHistory) {
        showDuels(duelHistory = duelHistory)
    }

    override fun showPlayerInfo(playerId: Long, pseudo: String) {
        ouvrirCarteDeVisite(playerId, pseudo)
    }

    /**
     * The adapter asks for fresh duel details; the GET_DUEL reply then updates that row through a
     * payload.
     */
    override fun updateAllResultView(tourIDstr: String) {
        callGetDuel(tourIDstr = tourIDstr)
    }

    override fun searchFriend(keyword: String) {
        // Stored first so later scroll paging keeps using the same filter as this search.
        searchKeyword = keyword
        parent?.GetDuels(searchKeyword)?.start()
    }

    override fun showToast(message: String) {
        toast(message)
    }
}
