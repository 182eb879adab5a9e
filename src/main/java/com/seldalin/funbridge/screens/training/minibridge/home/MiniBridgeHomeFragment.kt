/*
 * Shows the mini-bridge home screen: requestGetHome asks the server for stage summaries for the
 * current session through Communicator, onHandle takes the reply, and setData turns it into
 * section titles and enabled stages for MiniBridgeHomeAdapter. The fetched summaries stay in
 * stageSummaryList, so rebuilding the view after a configuration change reuses them instead of
 * asking again. requestPending and repeatRequestOnResume carry an unfinished request across pause
 * and resume. Tapping a stage opens the detail screen with that stage.
 */
package com.seldalin.funbridge.screens.training.minibridge.home

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.minibridge.GetMiniBridgesStagesResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.training.minibridge.home.adapter.MiniBridgeHomeAdapter
import com.seldalin.funbridge.screens.training.minibridge.home.adapter.MiniBridgeHomeListener
import com.seldalin.funbridge.screens.training.minibridge.home.model.MiniBridgeStage
import com.seldalin.funbridge.webservices.minibridge.Stage
import com.seldalin.funbridge.webservices.minibridge.StageSummary

class MiniBridgeHomeFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener, MiniBridgeHomeListener {

    private lateinit var recyclerView: RecyclerView
    /**
     * Holds the last fetched summaries. initView only requests from the network while this list is
     * empty.
     */
    private val stageSummaryList = arrayListOf<StageSummary>()
    /**
     * True from sending the request until onHandle sees its reply or onPause abandons it.
     */
    private var requestPending = false
    /**
     * Set by onPause when a request was still open, so that onResume sends it again.
     */
    private var repeatRequestOnResume = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        global = inflater.inflate(R.layout.fragment_mini_bridge_home, container, false)

        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    /**
     * Swaps in a freshly inflated layout so resources for the new configuration are used. It then
     * rebinds through initView, which reuses the cached summaries when there are any.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val parent = view as ViewGroup?

        if (parent != null) {
            parent.removeAllViewsInLayout()

            global = layoutInflater.inflate(R.layout.fragment_mini_bridge_home, parent, false)

            parent.addView(global)

            initView()
        }
    }

    override fun onResume() {
        super.onResume()

        parent.registerHandleListener(this)

        if (repeatRequestOnResume) {
            repeatRequestOnResume = false
            requestGetHome()
        }
    }

    override fun onPause() {
        super.onPause()

        parent.unregisterHandleListener(this)

        // An open request is given up here: the splash is hidden and the fetch is repeated on the
        // next onResume.
        if (requestPending) {
            requestPending = false
            repeatRequestOnResume = true
            parent.splashOFF()
        }
    }

    /**
     * Only a MenusActivity parent gets its toolbar set up for this screen; other parents are left
     * unchanged.
     */
    override fun refreshParentState() {
        if (parent is MenusActivity) {
            val activity = parent as MenusActivity
            activity.setHamburgerVisible(true)
            activity.setBack(true)
            activity.setBackTextVisible(true)
            activity.setHamburgerBlack(false)
            activity.setHome(true)
            activity.set_currentTab(SCREEN.MINI_BRIDGE)
        }
    }

    private fun initView() {
        recyclerView = global.findViewById(R.id.mini_bridge_home_recycler)

        if (stageSummaryList.isEmpty()) {
            requestGetHome()

        } else {
            setData(stageSummaryList)
        }
    }

    /**
     * Builds a flat list that mixes String titles and MiniBridgeStage items, which the adapter
     * tells apart by type. Summaries are ordered by position, and within each summary only enabled
     * stages appear, also ordered by position.
     */
    private fun setData(stageSummaryList: List<StageSummary>) {
        val homeList = arrayListOf<Any>()

        stageSummaryList.sortedBy { it.position }.forEach { summary ->
            homeList.add(summary.title)

            // The flag is set only when the unfiltered stage count is odd. It marks the item whose
            // index equals that count minus one: with 3 stages all enabled, indices 0 to 2 give
            // the flag to the third.
            val hasSingleStage: Boolean = summary.stages.size % 2 != 0

            homeList.addAll(summary.stages.filter { it.enable }.sortedBy { it.position }.mapIndexed { index, stage ->
                MiniBridgeStage(stage, hasSingleStage && summary.stages.size - 1 == index)
            })
        }

        recyclerView.adapter = MiniBridgeHomeAdapter(homeList, this)
    }

    private fun requestGetHome() {
        // Without an attached activity there is no parent to show the splash or receive the reply.
        if (!isAdded) return

        parent.splashON()
        requestPending = true

        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())

        // The reply comes back to the parent's handler tagged GET_MINI_BRIDGES_STAGES, which is
        // the tag onHandle matches.
        val task = Communicator(false,
                                bundle,
                                parent.handler,
                                URL.Url.GETMINIBRIDGESSTAGES,
                                INTERNAL_MESSAGES.GET_MINI_BRIDGES_STAGES,
                                activity,
                                object : TypeReference<FbResponse<GetMiniBridgesStagesResponse>>() {})
        task.start()
    }

    override fun onClickStage(stage: Stage) {
        // The detail screen receives the whole stage as a Serializable under the key "stage".
        parent.switchContent(SCREEN.MINI_BRIDGE_DETAIL, Bundle().apply { putSerializable("stage", stage) })
    }

    override fun onHandle(msg: Message) {
        // msg.what holds the ordinal of an INTERNAL_MESSAGES value; all other message types are
        // ignored.
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.GET_MINI_BRIDGES_STAGES -> {
                requestPending = false
                // The typed getSerializable exists from API 33; older versions cast instead. A
                // missing or wrongly typed response leaves the cached list and the screen as they
                // were, but the splash is still hidden.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", GetMiniBridgesStagesResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? GetMiniBridgesStagesResponse
                }?.let { resp ->
                    stageSummaryList.clear()
                    stageSummaryList.addAll(resp.stageSummaryDtos)

                    setData(stageSummaryList)
                }

                parent.splashOFF()
            }

            else -> {}
        }
    }
}
