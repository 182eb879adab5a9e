/*
 * Shows the signed-in player's attack and defense statistics next to a second set of statistics
 * chosen for comparison: another player, or a group picked by stats type. When the view is created
 * it sends two metrics requests through Communicator. Replies come back as METRICS messages to
 * onHandle, which routes each one by stats type and player id into setUserStats or
 * setCompareStats. Those methods cache the models and push them into the block and values views,
 * and the summary view is filled only once both models are cached. Taps on chart cells or values
 * open a PopupWindow placed above the tapped point.
 */
package com.seldalin.funbridge.screens.myAccount.stats

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.AutoCompleteTextView
import android.widget.PopupWindow
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.doOnPreDraw
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.dpToPx
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.myAccount.stats.StatsCompareToDialogFragment.StatsCompareToDialogListener
import com.seldalin.funbridge.screens.results.PremiumPlusDialogFragment
import com.seldalin.funbridge.show
import com.seldalin.funbridge.toDropDown
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.stats.PieChartView
import com.seldalin.funbridge.viewutils.stats.StatsBlockView
import com.seldalin.funbridge.viewutils.stats.StatsListener
import com.seldalin.funbridge.viewutils.stats.StatsSummaryView
import com.seldalin.funbridge.viewutils.stats.StatsValuesView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.SubscriptionPlan
import com.seldalin.funbridge.webservices.stats.PlayerMetricsResponse
import com.seldalin.funbridge.webservices.stats.PlayerStatsModel

/**
 * Listens to the parent activity's message handler and to the callbacks the stats child views
 * fire, so all network replies and user taps converge here.
 */
class StatsFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
    StatsListener, StatsSummaryView.StatsSummaryListener {

    /**
     * Player id sent with the comparison request; it stays null until the compare dialog sets it
     * along with currentTypeSelected, so a re-created view requests the same comparison again.
     */
    private var otherPlayerId: Long? = null

    private lateinit var updateDateTv: NexaXBold
    private lateinit var statsSv: ScrollView
    /**
     * These views are used only through safe calls, so a layout where findViewById returns null
     * for them is skipped rather than crashing.
     */
    private var displayTv: NexaBold? = null
    private var statsTypeActv: AutoCompleteTextView? = null
    /**
     * Holds the one popup that configuration changes, block-type changes and new chart taps
     * dismiss before anything else happens.
     */
    internal var popupDetail: PopupWindow? = null
    private lateinit var statsSummaryView: StatsSummaryView

    private lateinit var statsAttackBlockView: StatsBlockView
    private lateinit var statsAttackValuesView: StatsValuesView
    /**
     * Optional like displayTv; every use below is a safe call.
     */
    private var statsAttackSuccessRateValuesView: StatsValuesView? = null

    private lateinit var statsDefenseBlockView: StatsBlockView
    private lateinit var statsDefenseValuesView: StatsValuesView
    private var statsDefenseSuccessRateValuesView: StatsValuesView? = null

    /**
     * Cached so initViews can refill re-inflated views without a new request, and so
     * callGetMetrics and onClickCompareTo can read the player's serie.
     */
    private var playerStatsModel: PlayerStatsModel? = null

    private var compareStatsModel: PlayerStatsModel? = null

    /**
     * Starts as REPARTITION, and initViews writes the matching label into the dropdown so the text
     * and this field agree.
     */
    private var currentBlockTypeSelected: StatsBlockTypeEnum = StatsBlockTypeEnum.REPARTITION

    /**
     * Drives both the second request on creation and how setCompareStats and the summary label the
     * comparison data.
     */
    private var currentTypeSelected: StatsTypeEnum = StatsTypeEnum.ALL_PLAYERS

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // global is the root that initViews and showPopup search with findViewById.
        global = inflater.inflate(R.layout.fragment_stats, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Both requests are sent again if either model is missing; the replies may arrive in any
        // order because onHandle routes each by its stats type and player id.
        if (playerStatsModel == null || compareStatsModel == null) {
            // On first load playerStatsModel is still null, so this request carries no serie.
            callGetMetrics(StatsTypeEnum.PLAYER, CurrentSession.getPlayerInfo().playerID)
            // On first creation this is ALL_PLAYERS with a null id, so no playerId entry is added
            // to the request.
            callGetMetrics(currentTypeSelected, otherPlayerId)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The fragment's root is used as the container: its children are removed, a freshly
        // inflated layout is added inside it, and global then points to that new layout.
        val container = view as ViewGroup?
        container?.let {
            // The popup is anchored to views that are about to be removed, so it is closed first.
            popupDetail?.let {
                if (it.isShowing) it.dismiss()
            }
            container.removeAllViewsInLayout()
            global = layoutInflater.inflate(R.layout.fragment_stats, container, false)
            container.addView(global)
            // Re-binding refills the new views from the cached models without any network call.
            initViews()
        }
    }

    override fun onResume() {
        super.onResume()
        // onHandle only receives messages between onResume and onPause.
        parent.registerHandleListener(this)
    }

    override fun onPause() {
        super.onPause()
        parent.unregisterHandleListener(this)
    }

    /**
     * Must run after every inflation, because the lateinit fields would otherwise still point at
     * the discarded view hierarchy; it finishes by re-applying whatever models are cached.
     */
    private fun initViews() {
        statsSummaryView = global.findViewById(R.id.stats_summary_view)
        statsSv = global.findViewById(R.id.stats_scrollview)
        displayTv = global.findViewById(R.id.stats_type_display_tv)
        statsTypeActv = global.findViewById(R.id.stats_type_actv)

        statsAttackBlockView = global.findViewById(R.id.stats_attack_block_view)
        statsAttackValuesView = global.findViewById(R.id.stats_attack_values_view)
        statsAttackSuccessRateValuesView = global.findViewById(R.id.stats_attack_success_rate_values_view)

        statsDefenseBlockView = global.findViewById(R.id.stats_defense_block_view)
        statsDefenseValuesView = global.findViewById(R.id.stats_defense_values_view)
        statsDefenseSuccessRateValuesView = global.findViewById(R.id.stats_defense_success_rate_values_view)
        updateDateTv = global.findViewById(R.id.stats_defense_update_date_tv)

        setHeader()

        displayTv?.text = getString(R.string.Display) + ":"
        statsTypeActv?.let {
            // The text is set before the TextWatcher is attached, so this initial value does not
            // fire onTextChanged.
            it.setText(currentBlockTypeSelected.textRes)
            it.toDropDown(
                requireContext(),
                StatsBlockTypeEnum.values().map {
                    getString(it.textRes)
                }
            )

            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // An open popup describes a value of the previous block type, so it is closed
                    // before switching.
                    popupDetail?.let {
                        if (it.isShowing) it.dismiss()
                    }
                    // first throws if the text matches no enum label, so the field must only ever
                    // hold one of the labels given to the dropdown.
                    currentBlockTypeSelected = StatsBlockTypeEnum.values().first {
                        getString(it.textRes) == text.toString()
                    }
                    statsAttackValuesView.setType(currentBlockTypeSelected)
                    statsDefenseValuesView.setType(currentBlockTypeSelected)
                }
            })
        }
        // Applied here as well so the values views get a type even when the dropdown view is
        // absent.
        statsAttackValuesView.setType(currentBlockTypeSelected)
        statsDefenseValuesView.setType(currentBlockTypeSelected)
        setSummaryView()

        // User data is applied before compare data, so the comparison overlays the current user
        // values.
        setUserStats(playerStatsModel)
        setCompareStats(compareStatsModel)
    }

    private fun setSummaryView() {
        // The summary compares the two models and needs both; until the second reply arrives it is
        // left untouched.
        if (playerStatsModel != null && compareStatsModel != null) {
            statsSummaryView.initView(playerStatsModel!!,
                compareStatsModel!!,
                currentTypeSelected,
                this)
        }
    }

    /**
     * A null model is a no-op and keeps the previous cache. The attack views take the flag true
     * and the defense views false, and the two blocks are tinted purple and red respectively.
     */
    private fun setUserStats(playerStatsModel: PlayerStatsModel?) {
        playerStatsModel?.let {
            this.playerStatsModel = playerStatsModel
            statsAttackBlockView.setData(it.attack, R.color.purple100)
            statsAttackValuesView.setListener(this)
            statsAttackValuesView.setDataUser(it.attack, true)

            // The success-rate views are pinned to SUCCESS_RATE whatever the dropdown shows.
            statsAttackSuccessRateValuesView?.let {valuesView->
                valuesView.setListener(this)
                valuesView.setType(StatsBlockTypeEnum.SUCCESS_RATE)
                valuesView.setDataUser(it.attack, true)
            }

            statsDefenseBlockView.setData(it.defense, R.color.red100)
            statsDefenseValuesView.setListener(this)
            statsDefenseValuesView.setDataUser(it.defense, false)

            statsDefenseSuccessRateValuesView?.let {valuesView->
                valuesView.setListener(this)
                valuesView.setType(StatsBlockTypeEnum.SUCCESS_RATE)
                valuesView.setDataUser(it.defense, false)
            }
            val dateFormated =
                Utils.formatDateEEEEddMMMMathhmm(it.lastUpdateDate, context)
            updateDateTv.text = getString(R.string.statsUpdateDate, dateFormated)

            // The cached comparison is re-applied because the values views have just received new
            // user data.
            setCompareStats(compareStatsModel)
        }
    }

    /**
     * Reads currentTypeSelected at the time the reply arrives, so the compare dialog sets that
     * field before it sends its request.
     */
    private fun setCompareStats(compareStatsModel: PlayerStatsModel?) {
        compareStatsModel?.let {
            this.compareStatsModel = compareStatsModel
            statsAttackValuesView.setDataToCompare(it.attack,
                currentTypeSelected,
                true,
                it.player)

            statsAttackSuccessRateValuesView?.setDataToCompare(it.attack,
                currentTypeSelected,
                true,
                it.player)

            statsDefenseValuesView.setDataToCompare(it.defense,
                currentTypeSelected,
                false,
                it.player)

            statsDefenseSuccessRateValuesView?.setDataToCompare(it.defense,
                currentTypeSelected,
                false,
                it.player)
        }
    }

    override fun refreshParentState() {
        // Toolbar state is only configured when hosted by MenusActivity; other parents are left as
        // they are.
        if (parent is MenusActivity) {
            val mainActivity: MenusActivity = parent as MenusActivity
            mainActivity.setBackTextVisible(true)
            mainActivity.setHamburgerVisible(true)
            mainActivity.setBack(true)
            mainActivity.setHome(true)
            mainActivity.setHamburgerBlack(false)
            mainActivity.set_currentTab(SCREEN.STATS)
        }
    }

    private fun callGetMetrics(statsTypeEnum: StatsTypeEnum, playerId: Long? = null) {
        // SERIE_ELITE is sent as SERIE_PLAYERS with serie "TOP". Every other type sends the
        // player's own serie with each "R" removed, so "R2" is sent as "2". When the player's
        // stats are not loaded yet, no serie is sent.
        val comparePlayerSerie: String? = if (statsTypeEnum == StatsTypeEnum.SERIE_ELITE) {
            "TOP"
        } else {
            playerStatsModel?.player?.serie?.replace("R", "")
        }
        val statsSelectedTypeEnum = if (statsTypeEnum == StatsTypeEnum.SERIE_ELITE) {
            StatsTypeEnum.SERIE_PLAYERS
        } else {
            statsTypeEnum
        }
        // Every request turns the splash on; onHandle turns it off for each METRICS reply, so the
        // two initial requests give two on and two off calls.
        parent.splashON()
        val request = Bundle()
        request.putString("sessionId", CurrentSession.getSessionID())
        request.putString("statsType", statsSelectedTypeEnum.name)
        playerId?.let {
            request.putLong("playerId", it)
        }
        comparePlayerSerie?.let {
            request.putString("serie", it)
        }

        val communicator = Communicator(false,
            request,
            handler,
            URL.Url.METRICS,
            INTERNAL_MESSAGES.METRICS,
            context,
            object : TypeReference<FbResponse<PlayerMetricsResponse>>() {})
        // The reply is posted through handler with the METRICS code and reaches onHandle.
        communicator.start()
    }


    override fun onClickCompareTo() {
        // Falls back to "SNC" when the player's own stats have not arrived yet.
        val playerSerieForSerieComparaison = playerStatsModel?.player?.serie?.replace("R", "") ?: "SNC"
        StatsCompareToDialogFragment.newInstance(playerSerieForSerieComparaison)
            .apply {
                setListener(object : StatsCompareToDialogListener {
                    override fun onClickCompareTo(statsTypeEnum: StatsTypeEnum, playerId: Long?) {
                        // Comparing against a specific player requires PREMIUM_PLUS, except when
                        // playerId is -2; otherwise the upsell dialog is shown and no state
                        // changes.
                        if (statsTypeEnum == StatsTypeEnum.PLAYER && playerId != -2L && CurrentSession.getPlayerInfo().getSubscriptionPlan() != SubscriptionPlan.PREMIUM_PLUS) {
                            showPremiumPlusDialog()
                        } else {
                            // The type and id are stored before the request so setCompareStats and
                            // a later view re-creation use the new choice.
                            currentTypeSelected = statsTypeEnum
                            otherPlayerId = playerId
                            callGetMetrics(statsTypeEnum, playerId)
                        }
                    }
                })
            }
            .show(childFragmentManager, "StatsCompareToDialogFragment")
    }


    private fun showPremiumPlusDialog(){
        PremiumPlusDialogFragment.newInstance("TYPE_STATS")
            .show(childFragmentManager, "PremiumPlusDialogFragment")
    }

    /**
     * anchor is the tapped cell's point relative to the pie chart; showPopupChart adds the chart's
     * screen position to it.
     */
    override fun onClickCell(
        anchor: Pair<Float, Float>,
        fromView: PieChartView,
        key: String?,
        value: String,
        statsBlockTypeEnum: StatsBlockTypeEnum
    ) {
        showPopupChart(fromView, key, value, statsBlockTypeEnum, anchor)
    }

    private fun showPopupChart(
        pieChartView: View,
        key: String?,
        value: String,
        statsBlockTypeEnum: StatsBlockTypeEnum,
        anchor: Pair<Float, Float>
    ) {
        // Stops the scroll view from taking the touch stream while the popup is open; the dismiss
        // listener hands it back.
        statsSv.requestDisallowInterceptTouchEvent(true)
        popupDetail?.let {
            if (it.isShowing) it.dismiss()
        }
        val popupDetailView = LayoutInflater.from(pieChartView.context).inflate(
            R.layout.stats_popup_detail,
            null)
        val popupTextView = popupDetailView.findViewById<NexaBold>(R.id.stat_popup_detail_label_tv)
        val popupPointer = popupDetailView.findViewById<AppCompatImageView>(R.id.stat_popup_detail_pointer)
        // The label text comes from a string resource named key plus keyCamelCase, for example
        // "abc" and "Def" give "abcDef". getIdentifier returns 0 for a missing name, and getString
        // then throws. With a null key the label keeps its layout text.
        key?.let {
            val keyRoot = "$it${statsBlockTypeEnum.keyCamelCase}"
            popupTextView.text = getString(resources.getIdentifier(keyRoot, "string", requireActivity().packageName), value)
        }
        // An unconstrained measure gives the pointer's width and a first height estimate before
        // the popup is shown.
        popupDetailView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

        val popupWidth = resources.getDimension(R.dimen.dp128).toInt()
        popupDetail = PopupWindow(popupDetailView, popupWidth, WRAP_CONTENT).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setOnDismissListener {
                statsSv.requestDisallowInterceptTouchEvent(false)
            }
        }

        val cellPos = arrayOf(anchor.first, anchor.second)
        val pieChartPos = IntArray(2)
        pieChartView.getLocationOnScreen(pieChartPos)
        val popupWidthHalf = (popupWidth/2)

        // Centers the pointer in the fixed-width popup: with a 256 px popup and a 20 px pointer,
        // translationX is 128 - 10 = 118.
        popupPointer.translationX = (popupWidthHalf - (popupPointer.measuredWidth/2)).toFloat()

        // Centers the popup on the tapped point: a chart at screen x 100 with a cell at 50 and
        // half-width 128 gives x 22. The y estimate puts the popup's bottom edge 7 dp below the
        // point.
        val popupX = (cellPos[0] + pieChartPos[0] - popupWidthHalf)
        var popupY: Float = (pieChartPos[1] + cellPos[1] - popupDetailView.measuredHeight + dpToPx(7))
        // Reposition the popup once its content has been laid out with its real height
        popupDetailView.doOnPreDraw {
            val positionY = (pieChartPos[1] + cellPos[1] - it.measuredHeight + dpToPx(7))
            // Passes with zero height are ignored, and update is called only when the real height
            // moves the popup.
            if (it.measuredHeight > 0) {
                if (popupY != positionY) {
                    popupY = positionY
                    popupDetail?.update(popupX.toInt(), popupY.toInt(),
                        it.measuredWidth, it.measuredHeight)
                }
                it.post {
                    it.show()
                }
            }
        }
        // Shown at the estimated position first; the pre-draw pass above corrects y once the real
        // height is known.
        popupDetail?.showAtLocation(pieChartView,
            Gravity.NO_GRAVITY,
            popupX.toInt(),
            popupY.toInt()
        )
    }

    override fun showPlayerInfo(playerID: Long, pseudo: String) {
        ouvrirCarteDeVisite(playerID, pseudo)
    }

    /**
     * The popup spans fromView less a dp12 margin on each side, and it sits above the tapped value
     * with its pointer moved toward the value's center.
     */
    override fun showPopup(fromViewId: Int, viewSelected: NexaBold, key: String, statsBlockTypeEnum: StatsBlockTypeEnum) {
        val popupMargin = requireContext().resources.getDimension(R.dimen.dp12).toInt()
        val fromView = global.findViewById<View>(fromViewId)
        val popupDetailView = LayoutInflater.from(viewSelected.context).inflate(R.layout.stats_popup_detail, null)
        val popupTextView = popupDetailView.findViewById<NexaBold>(R.id.stat_popup_detail_label_tv)
        val popupPointer = popupDetailView.findViewById<AppCompatImageView>(R.id.stat_popup_detail_pointer)
        val keyRoot = "$key${statsBlockTypeEnum.keyCamelCase}"
        popupTextView.text = getString(resources.getIdentifier(keyRoot, "string", requireActivity().packageName), viewSelected.text)
        popupDetailView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

        val popupWidth = (fromView.width - (popupMargin*2))
        popupDetail = PopupWindow(popupDetailView, popupWidth, WRAP_CONTENT).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The tapped value stays selected only while its popup is visible.
            setOnDismissListener {
                viewSelected.isSelected = false
            }
        }

        val selectedPos = IntArray(2)
        viewSelected.getLocationOnScreen(selectedPos)

        val fromViewPos = IntArray(2)
        fromView.getLocationOnScreen(fromViewPos)

        popupPointer.translationX = ((selectedPos[0] - fromViewPos[0] +
                (viewSelected.width/2) -
                (popupPointer.measuredWidth/2) -
                viewSelected.left - popupMargin)).toFloat()

        // Centers the popup on fromView: with a width of 1000 and a 30 px margin, popupWidth is
        // 940 and x is left + 30.
        val popupX = fromView.left + ((fromView.width - popupWidth)/2)
        // Puts the popup's bottom edge 7 dp below the top of the tapped value; it is corrected
        // once the real height is known.
        var popupY = (selectedPos[1] - popupDetailView.measuredHeight + dpToPx(7))
        // Reposition the popup once its content has been laid out with its real height
        popupDetailView.doOnPreDraw {
            val positionY = (selectedPos[1] - it.measuredHeight + dpToPx(7))
            if (it.measuredHeight > 0) {
                if (popupY != positionY) {
                    popupY = positionY
                    popupDetail?.update(popupX, popupY, it.measuredWidth, it.measuredHeight)
                }
                it.show()
            }
        }
        popupDetail?.showAtLocation(viewSelected,
            Gravity.NO_GRAVITY,
            popupX,
            popupY
        )
    }

    override fun onHandle(msg: Message) {
        // msg.what is used as an ordinal into INTERNAL_MESSAGES, so an out-of-range code throws
        // here.
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.METRICS -> {
                // The typed getSerializable exists from API 33; older versions use the untyped
                // call, and a cast that fails yields null.
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", PlayerMetricsResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? PlayerMetricsResponse
                }
                response?.let {
                    // The reply must carry a statsType entry, since !! throws otherwise. For
                    // PLAYER replies the player id decides between the user slot and the
                    // comparison slot; every other type is a comparison.
                    when (StatsTypeEnum.valueOf(msg.data.getString("statsType")!!)) {
                        StatsTypeEnum.PLAYER -> {
                            if (it.playerStatsModel.player.playerID == CurrentSession.getPlayerInfo().playerID) {
                                setUserStats(it.playerStatsModel)
                            } else {
                                setCompareStats(it.playerStatsModel)
                            }
                        }

                        else -> setCompareStats(it.playerStatsModel)
                    }
                    // Called after every reply, but it fills the summary only once both models are
                    // cached.
                    setSummaryView()
                }

                // The splash is cleared even when the reply has no usable response.
                parent.splashOFF()
            }

            else -> {}
        }
    }

    private fun setHeader() {
    }

}
