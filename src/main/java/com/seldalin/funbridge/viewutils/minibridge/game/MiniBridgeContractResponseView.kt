/*
 * Shows one of two answer panels: a grid of contract bids to pick from, or a points dropdown that
 * can include a per-suit card count. The constructor only inflates and binds children. initView
 * must run before any click, because it stores the listener that every click handler reads and it
 * builds the bid views through createBids. Bid sizes and positions are set inside nested post
 * calls so that measured sizes exist first. orientationChanged only re-checks the open-panel
 * button, using the mode flag that initView stored.
 */
package com.seldalin.funbridge.viewutils.minibridge.game

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.google.android.material.textfield.TextInputLayout
import com.seldalin.funbridge.R
import com.seldalin.funbridge.show
import com.seldalin.funbridge.toDropDown
import com.seldalin.funbridge.game.gamekt.BidView
import com.seldalin.funbridge.game.gamekt.CardView
import com.seldalin.funbridge.models.Bid
import com.seldalin.funbridge.screens.training.minibridge.detail.MiniBridgeDealChapterTypeEnum
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.text.NexaHeavy

class MiniBridgeContractResponseView : ConstraintLayout {

    private lateinit var titleTv : NexaHeavy
    private lateinit var subTitleTv : NexaBold

    private lateinit var contractContainer : FrameLayout
    private lateinit var openPanelBtn : NexaBoldButton

    private lateinit var honorPointTil : TextInputLayout
    private lateinit var honorPointActv : AutoCompleteTextView
    private lateinit var honorPointInfoTv : NexaBold
    private lateinit var honorPointValidBtn : NexaBoldButton

    private lateinit var honorPointSeparator : View
    private lateinit var honorPointHandTv : NexaBold
    private lateinit var honorPointHandCount : MiniBridgeCountAtoutCardView

    /**
     * Assigned in initView before createBids runs; the bid click lambdas read it when clicked, not
     * when they are created.
     */
    private lateinit var listener: MiniBridgeContractResponseListener

    /**
     * Holds eight bid views in insertion order: seven from createBids' loop, then the "PA" bid
     * last at index 7. The list index drives grid placement.
     */
    private var currentBidsInView = ArrayList<BidView>()
    /**
     * Stored by initView and reused by orientationChanged to decide whether the open-panel button
     * can show.
     */
    private var isChooseContract = true


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_minibridge_contract_response, this)

        titleTv = findViewById(R.id.minibridge_contract_response_title_tv)
        subTitleTv = findViewById(R.id.minibridge_contract_response_subtitle_tv)

        contractContainer = findViewById(R.id.minibridge_contract_response_contract_container)
        openPanelBtn = findViewById(R.id.minibridge_contract_response_open_panel)

        honorPointTil = findViewById(R.id.minibridge_contract_response_honor_point_til)
        honorPointActv = findViewById(R.id.minibridge_contract_response_honor_point_actv)
        honorPointInfoTv = findViewById(R.id.minibridge_contract_response_honor_point_info_tv)
        honorPointValidBtn = findViewById(R.id.minibridge_contract_response_honor_point_valid_btn)

        honorPointSeparator = findViewById(R.id.minibridge_contract_response_honor_point_separator)
        honorPointHandTv = findViewById(R.id.minibridge_contract_response_honor_point_hand)
        honorPointHandCount = findViewById(R.id.minibridge_contract_response_honor_point_hand_count)
    }

    /**
     * bidSize goes to each BidView's updateImage. chapterType and cardViewList are only used in
     * points mode, and cardViewList only when the chapter is not stage 2.
     */
    fun initView(isChooseContract : Boolean, chapterType : String, bidSize : Float, cardViewList: List<CardView>, listener: MiniBridgeContractResponseListener) {
        this.isChooseContract = isChooseContract
        this.listener = listener

        /** Get current orientation **/
        val isLandscape = UtilsKT.isLandscape(context)

        /** Check foldable device for Sub View size **/
        val needSmallSubView = isLandscape || UtilsKT.foldIsOpen(context)

        // Used as both the horizontal and the vertical gap between bid views.
        val marginSmall = resources.getDimension(R.dimen.dp4)

        titleTv.text = context.getString(
            if (this.isChooseContract)
                R.string.Contract
            else R.string.iAnswer
        )

        subTitleTv.text = context.getString(
            if (this.isChooseContract)
                R.string.selectYourContract
            else R.string.selectYourPoints
        )

        contractContainer.isVisible = this.isChooseContract

        // The open-panel button appears only in contract mode on a screen that is neither
        // landscape nor unfolded.
        openPanelBtn.isVisible = (this.isChooseContract && !needSmallSubView)

        openPanelBtn.setOnClickListener {
            listener.onClickOpenPanelSeeDecisionTable()
        }

        honorPointTil.isVisible = !this.isChooseContract
        honorPointValidBtn.isVisible = !this.isChooseContract
        honorPointInfoTv.isVisible = !this.isChooseContract

        if (this.isChooseContract) {
            createBids(bidSize)

            /** Set contractContainer height **/
            contractContainer.post {
                // The height fits three rows of bids plus two gaps. For example, a bid height of
                // 40px with a 4px margin gives 128px.
                contractContainer.layoutParams = contractContainer.layoutParams.also { params ->
                    // TODO Re-ajuster ce calcul afin de rendre la view compatible avec toutes tailles d'écrans
                    params.height = ((currentBidsInView.first().measuredHeight * 3) + (2 * marginSmall)).toInt()
                }
                /** Set position for all bids **/
                contractContainer.post {
                    // Centres a four-column row: container x plus (width − (4·bidWidth +
                    // 3·margin))/2. For example, width 400, bid width 80 and margin 4 give an
                    // offset of (400−332)/2 = 34.
                    val startPosition =
                        contractContainer.x + ((contractContainer.measuredWidth - ((currentBidsInView.first().measuredWidth * 4) + (3 * marginSmall))) / 2f)

                    // The column is index % 4 and the row is 0 for indices 0–3 and 1 for indices
                    // 4–6. The "PA" bid goes to column 0 of row 2. For example, index 5 gives x =
                    // start + 84 and y = bid height + margin with the numbers above.
                    currentBidsInView.forEachIndexed { index, bidView ->
                        bidView.x = startPosition +
                                if (bidView.bid.key == "PA")
                                    0f
                                else {
                                    (bidView.measuredWidth * (index % 4)) + (marginSmall * (index % 4))
                                }

                        bidView.y = (bidView.measuredHeight + marginSmall) *
                                when {
                                    (bidView.bid.key == "PA") -> 2
                                    (index >= 4) -> 1
                                    else -> 0
                                }

                        // Bids are created at alpha 0, so they only become visible once placed
                        // here.
                        bidView.alpha = 1f
                    }
                }
            }
        } else {
            // The same range fills the dropdown entries and the from/to values of the info text.
            val pointsRange = 0..28
            val isStade2 = MiniBridgeDealChapterTypeEnum.isStade2(chapterType)

            val smallMarge = resources.getDimension(R.dimen.dp8).toInt()
            val bigMarge = resources.getDimension(R.dimen.dp26).toInt()

            honorPointActv.toDropDown(honorPointActv.context, pointsRange.map { it.toString() })
            honorPointActv.setText(pointsRange.first.toString())

            // Overrides the visibility set above for points mode, so the info text shows only in
            // stage 2.
            honorPointInfoTv.isVisible = isStade2
            honorPointInfoTv.text = honorPointInfoTv.context.getString(
                R.string.pointsFromTo,
                pointsRange.first.toString(),
                pointsRange.last.toString()
            )

            // A bigger top margin makes room for the info text when it is shown.
            honorPointValidBtn.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = if (isStade2)
                    bigMarge
                else smallMarge
            }

            honorPointValidBtn.setOnClickListener {
                // Stage 2 sends only the points string, leaving the counts at the interface
                // defaults of -1. Otherwise the four counts are passed in club, diamond, spade,
                // heart order, which matches the parameter order.
                if (isStade2)
                    listener.onHonorPointSelected(honorPointActv.text.toString())
                else listener.onHonorPointSelected(
                    honorPointActv.text.toString(),
                    honorPointHandCount.getClubCardCount(),
                    honorPointHandCount.getDiamondCardCount(),
                    honorPointHandCount.getSpadeCardCount(),
                    honorPointHandCount.getHeartCardCount()
                )
            }

            // The separator, hand label and count view are shown only outside stage 2; the count
            // view is filled from cardViewList.
            if (!isStade2) {
                honorPointSeparator.show()
                honorPointHandTv.show()
                honorPointHandCount.apply {
                    show()
                    setData(cardViewList, false)
                }
            }
        }
    }

    /**
     * Only the open-panel button is re-evaluated here; panel content and bid positions are not
     * recomputed.
     */
    fun orientationChanged() {
        /** Get current orientation **/
        val isLandscape = UtilsKT.isLandscape(context)

        /** Check that the device is not landscape or unfolded -> big sub views **/
        val needSmallSubView = isLandscape || UtilsKT.foldIsOpen(context)

        openPanelBtn.isVisible = (isChooseContract && !needSmallSubView)
    }

    private fun createBids(bidSize : Float) {
        // Clearing both the list and the container keeps a repeated initView from stacking
        // duplicate bids.
        currentBidsInView.clear()
        contractContainer.removeAllViews()

        (28..34).forEach { index ->
            Utils.getBidStringFromPosition(index).apply {
                val bid = Bid(this)

                BidView(context).also {
                    it.weight = index - 28
                    it.bid = bid
                    it.updateImage(bidSize.toInt())
                    it.setOnClickListener { _ ->
                        listener.onBidSelected(it)
                    }
                    it.alpha = 0f

                    currentBidsInView.add(it)

                    contractContainer.addView(it)
                }
            }
        }

        // The extra "PA" bid gets weight 7 and the extra updateImage flag, and it is added last,
        // so it sits at index 7.
        BidView(context).also {
            it.weight = 7
            it.bid = Bid("PA")
            it.updateImage(bidSize.toInt(), true)
            it.setOnClickListener { _ ->
                listener.onBidSelected(it)
            }
            it.alpha = 0f

            currentBidsInView.add(it)

            contractContainer.addView(it)
        }
    }

    interface MiniBridgeContractResponseListener {
        fun onBidSelected(bidView: BidView)
        /**
         * The -1 defaults are what arrives for the counts when the stage 2 path passes only the
         * points.
         */
        fun onHonorPointSelected(honorPoint : String, clubCount : Int = -1, diamondCount : Int = -1, spadeCount : Int = -1, heartCount : Int = -1)
        fun onClickOpenPanelSeeDecisionTable()
    }
}
