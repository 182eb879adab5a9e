/*
 * Shows the deals of one mini bridge stage as up to two cards, one for the lesson deals and one
 * for the other deals. The data comes from the server and is kept in CacheMiniBridge.
 * onViewCreated reads the stage from the arguments, and initView binds the views and then either
 * asks for the deals or draws them from the cache. onResume registers the fragment with the
 * activity's handler and asks again, and onHandle takes the reply, stores it in the cache and
 * redraws. A tapped deal either starts KTGameActivity or opens a dialog, and the cache is emptied
 * when the fragment is destroyed.
 */
package com.seldalin.funbridge.screens.training.minibridge.detail

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheMiniBridge
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.game.gamekt.KTGameActivity
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.minibridge.GetDealsTricksStagesResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.training.minibridge.MiniBridgeDialogFragment
import com.seldalin.funbridge.viewutils.minibridge.detail.MiniBridgeDetailCardView
import com.seldalin.funbridge.viewutils.minibridge.detail.adapter.MiniBridgeDetailCardListener
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.minibridge.Stage
import com.seldalin.funbridge.webservices.minibridge.StageDealDetail

/**
 * Mini Bridge stage detail screen
 */
class MiniBridgeDetailFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener, MiniBridgeDetailCardListener {

    /* Object */
    private var currentStage: Stage? = null

    /* View */
    private lateinit var subHeaderIcon: ImageView
    private lateinit var subHeaderLabel: NexaXBold
    private lateinit var detailContainer: LinearLayout


    /*** LIVE CYCLE ***/

    /**
     * Callback called when Fragment(Activity) is created
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflate the fragment layout
        global = inflater.inflate(R.layout.fragment_mini_bridge_detail, container, false)

        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // get current stage object
        currentStage = arguments?.let {
            // From Tiramisu on, the typed getSerializable overload is used; older versions use the
            // deprecated untyped call with a safe cast. A missing or wrongly typed "stage" leaves
            // currentStage null, so the header stays empty and requestGetDetail sends nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("stage", Stage::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("stage") as? Stage
            }
        }
        // init views
        initView()
    }

    /**
     * The layout is rebuilt in place inside the fragment's root view. initView must run again so
     * the lateinit fields point at the new widgets and not the removed ones. When the cache is
     * filled, the cards are redrawn from it without a network call.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val currentView = view as? ViewGroup
        currentView?.let {
            it.removeAllViewsInLayout()
            global = layoutInflater.inflate(R.layout.fragment_mini_bridge_detail, currentView, false)
            it.addView(global)
            // init views
            initView()
        }
    }

    /**
     * Callback called when Fragment(Activity) is resumed
     */
    override fun onResume() {
        super.onResume()
        (parent as FunBridgeActivity).registerHandleListener(this)
        requestGetDetail()
    }

    /**
     * Callback called when Fragment(Activity) is paused
     */
    override fun onPause() {
        super.onPause()
        (parent as FunBridgeActivity).unregisterHandleListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because of this clear, the next time this screen is opened initView finds an empty list
        // and fetches the deals again.
        CacheMiniBridge.clear()
    }


    /*** CALLBACK CLICK ***/

    /**
     * MiniBridgeDetailCardListener event: on detail clicked
     */
    override fun onClickDetail(stageDealDetail: StageDealDetail) {

        // a not activated lesson is only playable when it is the first chapter not read yet
        val isLockedLesson = stageDealDetail.isLesson && !stageDealDetail.isActivated &&
                CacheMiniBridge.getFirstChapterNotRead()?.chapterType != stageDealDetail.chapterType
        // The game opens for an activated lesson, for a locked lesson whose chapterType matches
        // the first unread chapter, and for an activated non-lesson deal. Example: a non-activated
        // lesson from a later chapter has isLockedLesson true and goes to the dialog, as does any
        // non-activated non-lesson deal.
        if (!isLockedLesson && (stageDealDetail.isLesson || stageDealDetail.isActivated)) {
            launchGameActivity(stageDealDetail)
            return
        }

        // In the dialog, the first button plays the first unread chapter if there is one, the
        // second plays the tapped deal anyway, and back-to-menu does nothing.
        val dialog = MiniBridgeDialogFragment.newInstance("TYPE_CHAPTER_NOT_READ")
        dialog.setListener(object : MiniBridgeDialogFragment.MiniBridgeDialogListener {
            override fun onClickFirstBtn() {
                CacheMiniBridge.getFirstChapterNotRead()?.let {
                    launchGameActivity(it)
                }
            }

            override fun onClickSecondBtn() {
                launchGameActivity(stageDealDetail)
            }

            override fun onClickBackToMenuBtn() {}
        })
        dialog.show(childFragmentManager, "MiniBridgeDialogFragment")
    }


    /*** HELPER ***/

    override fun refreshParentState() {

        (parent as? MenusActivity)?.apply {
            // This runs only when the parent is a MenusActivity; any other parent is left as it
            // is.
            setHamburgerVisible(true)
            setBack(true)
            setBackTextVisible(true)
            setHamburgerBlack(false)
            setHome(true)
            set_currentTab(SCREEN.MINI_BRIDGE_DETAIL)
        }
    }

    /**
     * Init all widgets
     */
    private fun initView() {
        // UI element
        subHeaderIcon = global.findViewById(R.id.mini_bridge_detail_sub_header_icon)
        subHeaderLabel = global.findViewById(R.id.mini_bridge_detail_sub_header_label)
        detailContainer = global.findViewById(R.id.mini_bridge_detail_container)

        // init sub header
        initSubHeader()
        // An empty cache triggers a fetch, and setData then runs from onHandle once the reply
        // arrives; otherwise the cached deals are drawn right away.
        if (CacheMiniBridge.getStageDealList().isEmpty()) {
            requestGetDetail()
        } else {
            setData()
        }
    }

    /**
     * Set sub header data
     */
    private fun initSubHeader() {

        // If the stage is null, the icon and title are not set.
        currentStage?.run {
            // load icon
            Glide.with(requireContext())
                .load(icon)
                .into(subHeaderIcon)
            // load title
            subHeaderLabel.text = title
        }
    }

    /**
     * Set data to view
     */
    private fun setData() {
        // The second list gets at most one lesson per stage, since find returns the first lesson
        // deal only. The third list gets every non-lesson deal.
        val deal2ndAdapter = mutableListOf<StageDealDetail>()
        val deal3rdAdapter = mutableListOf<StageDealDetail>()

        // Stages are sorted by order, so the deals in both cards follow the stage order. The
        // cached deal objects are changed in place.
        CacheMiniBridge.getStageDealList().sortedBy { it.order }.forEach { stageDeal ->

            val stageDetailLearn = stageDeal.deals.find { it.isLesson }
            stageDetailLearn?.run {
                // The lesson takes its stage's order and description, and counts as activated only
                // when its status equals the SUCCESS status.
                parentOrder = stageDeal.order
                description = stageDeal.description
                isActivated = (stageDetailLearn.status == MiniBridgeDealStatusEnum.SUCCESS.status)
                deal2ndAdapter.add(this)
            }

            // A non-lesson deal is unlocked when its stage has no lesson or that lesson's status
            // is SUCCESS. Example: a stage whose lesson is not yet SUCCESS shows its three
            // practice deals as not activated.
            stageDeal.deals.filter { !it.isLesson }.forEach { detail ->
                detail.parentOrder = stageDeal.order
                // activated only when stage detail learn of this stage completed
                detail.isActivated = stageDetailLearn == null || (stageDetailLearn.status == MiniBridgeDealStatusEnum.SUCCESS.status)
                deal3rdAdapter.add(detail)
            }
        }

        // Old cards are removed first so that repeated calls, on resume or after a reply, don't
        // stack duplicate cards.
        detailContainer.removeAllViews()
        // 2nd deals
        if (deal2ndAdapter.isNotEmpty()) {
            val miniBridgeDetailCardView = MiniBridgeDetailCardView(requireContext())
            miniBridgeDetailCardView.setData(deal2ndAdapter, this)
            detailContainer.addView(miniBridgeDetailCardView)
        }
        // 3rd deals
        if (deal3rdAdapter.isNotEmpty()) {
            val miniBridgeDetailCardView = MiniBridgeDetailCardView(requireContext())
            miniBridgeDetailCardView.setData(deal3rdAdapter, this)
            detailContainer.addView(miniBridgeDetailCardView)
        }
    }

    /**
     * Request to get detail
     */
    private fun requestGetDetail() {
        // When the fragment is not attached, parent and activity cannot be used, so the request is
        // skipped.
        if (!isAdded) {
            return
        }
        currentStage?.run {
            (parent as FunBridgeActivity).splashON()
            val params = Bundle().apply {
                putString("sessionId", CurrentSession.getSessionID())
                putInt("stageId", id)
            }
            // The activity's handler and the GET_DEALS_TRICKS_STAGES id are passed along; onHandle
            // matches the reply on that id and reads its body under "RSP".
            Communicator(
                false,
                params,
                (parent as FunBridgeActivity).handler,
                URL.Url.GETDEALSTRICKSSTAGES,
                INTERNAL_MESSAGES.GET_DEALS_TRICKS_STAGES,
                activity as Context,
                object : TypeReference<FbResponse<GetDealsTricksStagesResponse>>() {}
            ).start()
        }
    }

    /**
     * Launch Game Activity
     * @param stageDealDetail: StageDealDetail
     */
    private fun launchGameActivity(stageDealDetail: StageDealDetail) {
        // The tapped deal goes along as the "stageDealDetail" extra, with flags that mark mini
        // bridge mode and a start that is not from results.
        val intent = Intent(requireContext(), KTGameActivity::class.java).apply {
            putExtra("isFromResults", false)
            putExtra("isMiniBridge", true)
            putExtra("stageDealDetail", stageDealDetail)
            putExtra("categoryID", 44L)
        }

        startActivityForResult(intent, 42)
    }

    override fun onHandle(msg: Message) {

        // msg.what is used as an index into INTERNAL_MESSAGES, so a value outside its range throws
        // here.
        when (INTERNAL_MESSAGES.values()[msg.what]) {

            INTERNAL_MESSAGES.GET_DEALS_TRICKS_STAGES -> {
                // get response
                val response =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        msg.data.getSerializable(
                            "RSP",
                            GetDealsTricksStagesResponse::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        msg.data.getSerializable("RSP") as? GetDealsTricksStagesResponse
                    }

                // A missing or wrongly typed response leaves the cache and the cards as they are.
                // The splash is still turned off either way.
                response?.let {
                    // update stage detail cache list
                    CacheMiniBridge.updateStageDealList(it.deals)
                    setData()
                }
                (parent as FunBridgeActivity).splashOFF()
            }

            else -> {}
        }
    }

}
