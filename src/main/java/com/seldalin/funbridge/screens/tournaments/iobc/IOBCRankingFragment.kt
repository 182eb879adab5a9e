/*
 * Shows one tournament's rankings as four paged lists (all players, friends, country, series) and
 * lets the user page through each list, jump to the top, jump to their own row, and start or
 * resume play. Requests go out through Communicator with one message code per list. Replies come
 * back through onHandle, which the activity reaches only while this fragment is registered,
 * between onResume and onPause. Each list keeps its own rows, server offset, total size and
 * qualification data in fields, and initView rebuilds the adapters from those fields, including
 * after a configuration change. Tab order follows summary.rankingDisplay, so initHeaderLabel,
 * getPositionFromRankingDisplay and getRecyclerViewFromPosition must map pager positions the same
 * way.
 */
package com.seldalin.funbridge.screens.tournaments.iobc

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Message
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.URLUtil

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentIobcRankingBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.BICRankingResponse
import com.seldalin.funbridge.responses.GetIOBCSummaryResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.responses.Rank
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.tournaments.iobc.adapter.ranking.IOBCRankingAdapter
import com.seldalin.funbridge.screens.tournaments.iobc.adapter.ranking.IOBCRankingListener
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.CenterLayoutManager
import com.seldalin.funbridge.viewutils.bic.BicStateEnum
import com.seldalin.funbridge.viewutils.bic.BicSubHeaderListener
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.RankingSeriePlayer

import java.io.Serializable
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * Acts as the handler listener, the sub-header listener and the row listener, so replies,
 * sub-header button taps and player taps all land in this class. The logical list index used
 * throughout is 0 all, 1 friends, 2 country, 3 series, whatever the tab order on screen.
 */
class IOBCRankingFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener, BicSubHeaderListener,
    IOBCRankingListener {

    /**
     * Width in pixels of one tab's share of the indicator bar. It is computed after layout in
     * initView and multiplied by the page position to place the indicator.
     */
    private var indicatorWidth = 0

    private lateinit var rankingAllAdapter: IOBCRankingAdapter
    private lateinit var rankingFriendsAdapter: IOBCRankingAdapter
    private lateinit var rankingCountryAdapter: IOBCRankingAdapter
    private lateinit var rankingSerieAdapter: IOBCRankingAdapter
    /**
     * Taken from the chosen Rank in initData and handed to every adapter along with its rows.
     */
    private var nbTourToFinish = 0

    /**
     * Counts down to the sub-header date; initSubHeader starts it and onPause cancels it.
     */
    private var timer: CountDownTimer? = null

    /**
     * Comes from the "status" argument and drives the title, the Rank used and the status sent
     * with every ranking request; the sub-header uses summary.status instead.
     */
    private var status: BicStateEnum? = null
    private var summary: GetIOBCSummaryResponse? = null

    /**
     * Each reply overwrites the first-player IDs and counts below for its own list, and they go
     * unchanged to that list's adapter. Country and Serie also use the qualified ID to decide
     * whether reaching the top loads an earlier page.
     */
    private var firstPlayerIdQualifiedAll = 0L
    private var firstPlayerIdQualifiedFriend = 0L
    private var firstPlayerIdQualifiedCountry = 0L
    private var firstPlayerIdQualifiedSerie = 0L
    private var firstPlayerIdNotQualifiedAll = 0L
    private var firstPlayerIdNotQualifiedFriend = 0L
    private var firstPlayerIdNotQualifiedCountry = 0L
    private var firstPlayerIdNotQualifiedSerie = 0L
    private var playerIdQualifiedAllCount = 0
    private var playerIdQualifiedFriendCount = 0
    private var playerIdQualifiedCountryCount = 0
    private var playerIdQualifiedSerieCount = 0
    private var playerIdNotQualifiedAllCount = 0
    private var playerIdNotQualifiedFriendCount = 0
    private var playerIdNotQualifiedCountryCount = 0
    private var playerIdNotQualifiedSerieCount = 0

    /**
     * The user's own ranking entry from the latest reply for each list; the scroll buttons treat a
     * rank of -1 as not ranked.
     */
    private var currentUserRankingAll: RankingSeriePlayer? = null
    private var currentUserRankingFriend: RankingSeriePlayer? = null
    private var currentUserRankingCountry: RankingSeriePlayer? = null
    private var currentUserRankingSerie: RankingSeriePlayer? = null
    /**
     * Index of the user's row in the adapter's filtered list, or -1 when that row is not among the
     * loaded pages.
     */
    private var currentUserPositionInListAll = -1
    private var currentUserPositionInListFriend = -1
    private var currentUserPositionInListCountry = -1
    private var currentUserPositionInListSerie = -1

    /**
     * Qualification result threshold from the chosen Rank, passed to every adapter.
     */
    private var threshold = 0.0
    private var title = ""

    internal var hasRefreshPeriod = false

    /**
     * Page size, sent as nbMaxResult and used to step an offset back by one page.
     */
    private val nbMax = 100
    /**
     * One flag shared by all four lists: while any scroll-triggered load is pending, no list
     * starts another. Every ranking reply clears it, even when its response is missing.
     */
    private var isLoading = false
    /**
     * Total row count the server reports for each list; a scroll listener loads more only while
     * this exceeds the number of rows held.
     */
    private var allTotalSize = 0
    private var friendsTotalSize = 0
    private var countryTotalSize = 0
    private var serieTotalSize = 0


    /**
     * Rows accumulated across pages in rank order: earlier pages are inserted at the front and
     * later ones appended. clearRecyclerViewContent empties them before a reload.
     */
    private var rankingAllList: MutableList<RankingSeriePlayer> = mutableListOf()
    private var rankingFriendsItemList: MutableList<RankingSeriePlayer> = mutableListOf()
    private var rankingCountryItemList: MutableList<RankingSeriePlayer> = mutableListOf()
    private var rankingSerieItemList: MutableList<RankingSeriePlayer> = mutableListOf()
    /**
     * Stays -1 until the first reply arrives. Each reply then stores the server's offset here, and
     * the next request derives its offset from the loaded rows.
     */
    private var allOffset = -1
    private var friendsOffset = -1
    private var countryOffset = -1
    private var serieOffset = -1

    /**
     * Created once with the fragment and reused by every initView, so it always serves the
     * recyclers of the current binding through getRecyclerViewFromPosition.
     */
    private var rankingPagerAdapter: RankingPagerAdapter = RankingPagerAdapter()

    /**
     * Reassigned in onConfigurationChanged when the layout is inflated again, so any code reading
     * binding sees the current views.
     */
    private var binding: FragmentIobcRankingBinding by FragmentViewBindingDelegate(FragmentIobcRankingBinding::class.java, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {

            // valueOf throws for a name that is not a BicStateEnum constant; a missing argument
            // leaves status null.
            it.getString("status")?.let { statusString ->
                status = BicStateEnum.valueOf(statusString)
            }

            // The typed getSerializable overload exists only from API 33. Older versions use the
            // untyped call with a safe cast, which gives null for any other type; onHandle repeats
            // this pattern for each reply.
            summary = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("summary", GetIOBCSummaryResponse::class.java)
            } else {
                it.getSerializable("summary") as? GetIOBCSummaryResponse
            }
        }
        // All four lists are requested at once with default arguments, so each sends offset -1.
        // onHandle, which needs the adapters, is registered with the activity only in onResume,
        // after onViewCreated has built them.
        callRanking()
        callRankingFriends()
        callRankingCountry()
        callRankingSerie()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_iobc_ranking, container, false)
    }

    /**
     * Order matters: initData sets the title and threshold before initView hands the threshold to
     * the adapters and initHeader shows the title.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        initView()
        initHeader()
        initSubHeader()
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause limit ranking, summary and play replies to
        // the time the fragment is resumed.
        parent.registerHandleListener(this)
    }


    override fun onPause() {
        // Stops the sub-header countdown; it starts again only when initSubHeader runs.
        timer?.cancel()

        parent.unregisterHandleListener(this)
        super.onPause()
    }

    /**
     * Rebuilds the view in place: the old children are removed and a fresh binding is inflated
     * into the same root. Rows, offsets and user positions kept in fields therefore survive the
     * change and refill the new lists.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        (this.view as? ViewGroup)?.let { viewGroup ->
            viewGroup.removeAllViewsInLayout()

            // Inflated with attachToRoot false and added by hand, so the new root becomes the only
            // child of the existing view group.
            binding = FragmentIobcRankingBinding.inflate(layoutInflater, viewGroup, false)
            global = binding.root
            viewGroup.addView(global)
        }

        // Setup waits for the first layout of the new views so that sizes are known. The listener
        // removes itself at once, so it runs only one time.
        global.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    global.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                    initData()
                    // initView is posted to the tab layout so it runs after that view has been
                    // measured; initHeader and initSubHeader run right away, before it.
                    binding.iobcRankTourTablayout.post {
                        initView()
                    }
                    initHeader()
                    initSubHeader()
                }
            })
    }

    private fun initHeader() {
        // The header is built from an item looked up in CurrentSession.home and then given the
        // title set by initData, so initData has to run first.
        binding.iobcRankTourHeader.initView(Utils.getHomeItem(CurrentSession.home, 39))

        binding.iobcRankTourHeader.setTitle(title)
    }

    /**
     * Does nothing when summary is null. Otherwise it fills the sub-header, starts a countdown to
     * the relevant date and, for NONE and COMING, prints the formatted date.
     */
    private fun initSubHeader() {
        binding.iobcRankTourSubHeader.let {
            summary?.let { summary ->

                it.setData(summary, isTablette())
                it.setListener(this)

                // Uses the summary's own status string, which can differ from the status field; an
                // unknown name makes valueOf throw.
                val bicStateEnum = BicStateEnum.valueOf(summary.status)

                // COMING and DAYOFF count down to startDate and every other state to endDate; the
                // chosen date must be non-null or !! throws.
                val dateTimeToShow: Long = if (bicStateEnum == BicStateEnum.COMING || bicStateEnum == BicStateEnum.DAYOFF) {
                    summary.startDate!!
                } else {
                    summary.endDate!!
                }

                // Measured against CurrentSession.getServerTime(): an endDate of 1,000,000 with a
                // server time of 400,000 passes 600,000 to the timer.
                val temps = dateTimeToShow - CurrentSession.getServerTime()
                // The started timer is kept in the timer field so onPause can cancel it.
                timer = IOBCRankingFragmentSubHeaderTimer(this, bicStateEnum, it, temps).start()

                if (bicStateEnum == BicStateEnum.NONE || bicStateEnum == BicStateEnum.COMING) {
                    var dateText = Utils.formatDateTournament(requireContext(), dateTimeToShow, true, true)
                    // Changes only the first character, using titlecase; a text starting with "l"
                    // starts with "L" afterwards, and an empty text is left as it is.
                    if (dateText.isNotEmpty()) {
                        val firstChar = dateText[0]
                        val firstCharToUpper = if (firstChar.isLowerCase()) {
                            firstChar.titlecase(Locale.getDefault())
                        } else {
                            firstChar.toString()
                        }
                        dateText = firstCharToUpper + dateText.substring(1)
                    }
                    it.setDate(dateText)
                }
            }
        }
    }

    private fun initData() {
        // Does nothing until a summary exists. The title and the Rank both follow the status
        // field: the qualifier states use qualifierRank, and every other state, including null,
        // uses finalRank.
        summary?.let { summary ->
            title = when (status) {
                BicStateEnum.EVENT, BicStateEnum.CLOSED_EVENT -> getString(R.string.Scoring)
                BicStateEnum.QUALIFIERS, BicStateEnum.DAYOFF -> getString(R.string.qualifiersRank)
                BicStateEnum.FINALS, BicStateEnum.CLOSED -> getString(R.string.finalRank)
                else -> getString(R.string.qualifiersRank)
            }

            val rank: Rank? = when (status) {
                BicStateEnum.QUALIFIERS, BicStateEnum.DAYOFF -> summary.qualifierRank
                else -> summary.finalRank
            }

            rank?.let { rankItem ->
                threshold = rankItem.thresholdResultQualified as Double
                nbTourToFinish = rankItem.nbTourToFinish
            }
            // Called from here so that every summary change, including one from callSummary, also
            // refreshes the background.
            setBackground()
        }
    }

    /**
     * Puts the summary's background into the background view. A pattern image is fetched as a
     * bitmap and tiled, any other image is loaded directly with a default on error, an invalid URL
     * shows the default at once, and a null URL changes nothing.
     */
    private fun setBackground() {
        var imageUrl = summary?.backgroundImageUrl
        if (imageUrl != null) {
            //Utilisation image par d√©faut si url invalide
            if (URLUtil.isValidUrl(imageUrl)) {

                val option = RequestOptions()
                    .error(R.drawable.ic_img_home)

                // Only non-pattern images get the width from UtilsKT.getImageWidthToLoad appended;
                // tiled patterns are fetched from the URL unchanged.
                if (!summary!!.backgroundPattern) {
                    imageUrl = UtilsKT.addParamToUrl(imageUrl, UtilsKT.getImageWidthToLoad(requireContext()))
                }

                if (summary!!.backgroundPattern) {
                    // A pattern has to become a BitmapDrawable with REPEAT tiling, so the bitmap
                    // is taken in the listener and submit() starts the request with no view
                    // target.
                    Glide.with(this)
                        .asBitmap()
                        .load(imageUrl)
                        .listener(object : RequestListener<Bitmap> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap?>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Glide listener callbacks are not bound to the main thread, so
                                // view changes are moved onto it; with no activity attached,
                                // nothing is shown.
                                activity?.runOnUiThread {
                                    binding.iobcRankTourBackgroundIv.setImageResource(R.drawable.ic_img_home)
                                }
                                // Returning false tells Glide the failure was not consumed, so its
                                // normal handling goes on.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Bitmap?,
                                model: Any?,
                                target: Target<Bitmap?>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                activity?.runOnUiThread {
                                    // The tiled drawable is set as the view's background, not its
                                    // image, so it repeats across the view's whole area in both
                                    // directions.
                                    val bitmapDrawable = BitmapDrawable(resources, resource)
                                    bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT)
                                    bitmapDrawable.setTileModeY(Shader.TileMode.REPEAT)
                                    binding.iobcRankTourBackgroundIv.background = bitmapDrawable
                                }
                                return false
                            }
                        })
                        .submit()
                } else {
                    // Loaded straight into the view; on failure, the error drawable from option is
                    // shown instead.
                    Glide.with(this)
                        .load(imageUrl)
                        .apply(option)
                        .into(binding.iobcRankTourBackgroundIv)
                }
            } else {
                binding.iobcRankTourBackgroundIv.setImageResource(R.drawable.ic_img_home)
            }
        }
    }

    /**
     * Labels the four tabs for the rankingDisplay order: the preferred list takes tab 1, and the
     * list it displaces takes the preferred list's usual slot, so COUNTRY swaps All and My
     * country. A blank, null or unknown value keeps the default order, and this mapping must match
     * getPositionFromRankingDisplay and getRecyclerViewFromPosition.
     */
    private fun initHeaderLabel() {
        val rankingDisplay = summary?.rankingDisplay
        if (rankingDisplay.isNullOrBlank()) {
            binding.iobcRankTourTab1.text = getString(R.string.All)
            binding.iobcRankTourTab2.text = getString(R.string.Myfriends)
            binding.iobcRankTourTab3.text = getString(R.string.MyCountry)
            binding.iobcRankTourTab4.text = getString(R.string.MySerie)
        } else if (rankingDisplay == "FRIENDS") {
            binding.iobcRankTourTab1.text = getString(R.string.Myfriends)
            binding.iobcRankTourTab2.text = getString(R.string.All)
            binding.iobcRankTourTab3.text = getString(R.string.MyCountry)
            binding.iobcRankTourTab4.text = getString(R.string.MySerie)
        } else if (rankingDisplay == "COUNTRY") {
                binding.iobcRankTourTab1.text = getString(R.string.MyCountry)
                binding.iobcRankTourTab2.text = getString(R.string.Myfriends)
                binding.iobcRankTourTab3.text = getString(R.string.All)
                binding.iobcRankTourTab4.text = getString(R.string.MySerie)
        } else if (rankingDisplay == "SERIE") {
            binding.iobcRankTourTab1.text = getString(R.string.MySerie)
            binding.iobcRankTourTab2.text = getString(R.string.Myfriends)
            binding.iobcRankTourTab3.text = getString(R.string.MyCountry)
            binding.iobcRankTourTab4.text = getString(R.string.All)
        } else {
            binding.iobcRankTourTab1.text = getString(R.string.All)
            binding.iobcRankTourTab2.text = getString(R.string.Myfriends)
            binding.iobcRankTourTab3.text = getString(R.string.MyCountry)
            binding.iobcRankTourTab4.text = getString(R.string.MySerie)
        }

    }

    /**
     * Builds the whole ranking UI from the current fields: fresh adapters filled with the rows
     * held so far, tab and pager wiring, the tab indicator, and scroll listeners that drive paging
     * and the floating buttons. It runs from onViewCreated and again after each configuration
     * change, so every new set of views gets its own adapters and listeners.
     */
    private fun initView() {
        val padding100 = resources.getDimension(R.dimen.dp100)
        val padding16 = resources.getDimension(R.dimen.dp16)
        val padding8 = resources.getDimension(R.dimen.dp8)
        val padding4 = resources.getDimension(R.dimen.dp4)

        initHeaderLabel()
        // Tablets hide the separate label row and push the pager down by 16dp instead.
        binding.iobcRankTourLabelGroup.visibility = if (isTablette()) View.GONE else View.VISIBLE

        (binding.iobcRankTourPager.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topMargin = if (isTablette()) {
                padding16.toInt()
            } else 0

            binding.iobcRankTourPager.layoutParams = it
        }

        // Adapters are recreated on every call, so onHandle and the button handlers always reach
        // the ones bound to the current views.
        rankingAllAdapter = IOBCRankingAdapter(this, isTablette())
        binding.iobcRankTourAllRecycler.layoutManager = CenterLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.iobcRankTourAllRecycler.adapter = rankingAllAdapter
        // On tablets each list gets 100dp of bottom padding; phones get none.
        binding.iobcRankTourAllRecycler.setPadding(0, 0, 0, if (isTablette()) padding100.toInt() else 0)

        rankingFriendsAdapter = IOBCRankingAdapter(this, isTablette())
        binding.iobcRankTourFriendsRecycler.layoutManager = CenterLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.iobcRankTourFriendsRecycler.adapter = rankingFriendsAdapter
        binding.iobcRankTourFriendsRecycler.setPadding(0, 0, 0, if (isTablette()) padding100.toInt() else 0)

        rankingCountryAdapter = IOBCRankingAdapter(this, isTablette())
        binding.iobcRankTourCountryRecycler.layoutManager = CenterLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.iobcRankTourCountryRecycler.adapter = rankingCountryAdapter
        binding.iobcRankTourCountryRecycler.setPadding(0, 0, 0, if (isTablette()) padding100.toInt() else 0)

        rankingSerieAdapter = IOBCRankingAdapter(this, isTablette())
        binding.iobcRankTourSerieRecycler.layoutManager = CenterLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.iobcRankTourSerieRecycler.adapter = rankingSerieAdapter
        binding.iobcRankTourSerieRecycler.setPadding(0, 0, 0, if (isTablette()) padding100.toInt() else 0)

        // Refills each list from the rows already held, for example after a rotation; an empty
        // list shows the adapter's empty state. Only the Friends list passes a trailing true to
        // setList.
        if (rankingAllList.isNotEmpty()){
            rankingAllAdapter.setList(rankingAllList, threshold, firstPlayerIdNotQualifiedAll, firstPlayerIdQualifiedAll, playerIdNotQualifiedAllCount, playerIdQualifiedAllCount,
                status, nbTourToFinish)
        } else {
            rankingAllAdapter.setEmpty()
        }

        if (rankingFriendsItemList.isNotEmpty()){
            rankingFriendsAdapter.setList(rankingFriendsItemList, threshold, firstPlayerIdNotQualifiedFriend, firstPlayerIdQualifiedFriend, playerIdNotQualifiedFriendCount, playerIdQualifiedFriendCount,
                status, nbTourToFinish, true)
        } else {
            rankingFriendsAdapter.setEmpty()
        }

        if (rankingCountryItemList.isNotEmpty()){
            rankingCountryAdapter.setList(rankingCountryItemList, threshold, firstPlayerIdNotQualifiedCountry, firstPlayerIdQualifiedCountry, playerIdNotQualifiedCountryCount, playerIdQualifiedCountryCount
                , status, nbTourToFinish)
        } else {
            rankingCountryAdapter.setEmpty()
        }

        if (rankingSerieItemList.isNotEmpty()){
            rankingSerieAdapter.setList(rankingSerieItemList, threshold, firstPlayerIdNotQualifiedSerie, firstPlayerIdQualifiedSerie, playerIdNotQualifiedSerieCount, playerIdQualifiedSerieCount
                , status, nbTourToFinish)
        } else {
            rankingSerieAdapter.setEmpty()
        }

        // Linking the tabs to the pager means a tab tap changes the page and a swipe changes the
        // selected tab.
        binding.iobcRankTourTablayout.setupWithViewPager(binding.iobcRankTourPager)

        binding.iobcRankTourTablayout.post {
            // Measured in a post so the tab layout has its final margins and tab count. Portrait
            // takes the shorter screen side and landscape the longer one, so the width matches the
            // current orientation.
            val displayMetrics = DisplayMetrics()
            parent.windowManager.defaultDisplay.getMetrics(displayMetrics)

            val margins = resources.configuration.orientation.let {
                if (it == Configuration.ORIENTATION_PORTRAIT) {
                    indicatorWidth = min(displayMetrics.widthPixels, displayMetrics.heightPixels)
                    (binding.iobcRankTourTablayout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                } else {
                    indicatorWidth = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
                    (binding.iobcRankTourTablayout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                }

            }
            // For example, a 1080 px portrait width with a 32 px left margin, padding8 of 21 px
            // and four tabs gives (1080 - 64 - 21) / 4 = 248 px per tab, with the remainder
            // dropped by integer division. The left margin is counted on both sides.
            indicatorWidth = (indicatorWidth - (margins * 2) - padding8.toInt()) / binding.iobcRankTourTablayout.tabCount
            (binding.iobcRankTourTablayoutIndicator.layoutParams as ConstraintLayout.LayoutParams).let {
                it.width = indicatorWidth
                it.setMargins(padding4.toInt(), 0, padding4.toInt(), 0)

                binding.iobcRankTourTablayoutIndicator.layoutParams = it
            }
        }

        binding.iobcRankTourPager.adapter = rankingPagerAdapter
        // Three off-screen pages plus the current one keep all four lists alive, so each list's
        // views and scroll state persist while switching tabs.
        binding.iobcRankTourPager.offscreenPageLimit = 3

        binding.iobcRankTourPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            // Moves the indicator with the swipe: position 1 with offset 0.5 and 248 px tabs puts
            // its left edge at 372 px plus the 4dp margin.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                updateScrollButtons()
                binding.iobcRankTourTablayoutIndicator.layoutParams.let {
                    (it as ConstraintLayout.LayoutParams).leftMargin =
                        (position + positionOffset).times(indicatorWidth).toInt() + padding4.toInt()

                    binding.iobcRankTourTablayoutIndicator.layoutParams = it
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
            }
        })


        // ScrollListener for All ranking
        binding.iobcRankTourAllRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Runs on every scroll event of this list to keep the buttons current. Paging
                // starts only when no load is pending and the server still has rows not held here.
                updateScrollButtons()
                if (isAdded && !isLoading && allTotalSize > rankingAllList.size) {
                    with(binding.iobcRankTourAllRecycler.layoutManager as CenterLayoutManager) {
                        val visibleItemCount = childCount
                        val totalItemCount = itemCount
                        val firstVisibleItemPosition = findFirstVisibleItemPosition()

                        // A first visible row at the top whose rank is above 1 means earlier rows
                        // exist, so the previous page is requested; reaching the last item
                        // requests the next page instead.
                        if (firstVisibleItemPosition == 0 && rankingAllList[0].rank > 1) {
                            isLoading = true
                            callRanking(getPrevious = true)
                            log("call previous")
                        } else if (firstVisibleItemPosition + visibleItemCount == totalItemCount) {
                            isLoading = true
                            // callRanking overwrites this sum with the last loaded rank whenever
                            // the sum is not -1.
                            allOffset += nbMax
                            callRanking()
                            log("call next")
                        }
                    }
                }
            }
        })

        // ScrollListener for Friends ranking
        binding.iobcRankTourFriendsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateScrollButtons()
                if (isAdded && !isLoading && friendsTotalSize > rankingFriendsItemList.size) {
                    with(binding.iobcRankTourFriendsRecycler.layoutManager as CenterLayoutManager) {
                        val visibleItemCount = childCount
                        val totalItemCount = itemCount
                        val firstVisibleItemPosition = findFirstVisibleItemPosition()

                        if (firstVisibleItemPosition == 0 && rankingFriendsItemList[0].rank > 1) {
                            isLoading = true
                            callRankingFriends(getPrevious = true)
                            log("call previous")
                        } else if (firstVisibleItemPosition + visibleItemCount == totalItemCount) {
                            isLoading = true
                            friendsOffset += nbMax
                            callRankingFriends()
                            log("call next")
                        }
                    }
                }
            }
        })

        // ScrollListener for Country ranking
        binding.iobcRankTourCountryRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateScrollButtons()
                if (isAdded && !isLoading && countryTotalSize > rankingCountryItemList.size) {
                    with(binding.iobcRankTourCountryRecycler.layoutManager as CenterLayoutManager) {
                        val visibleItemCount = childCount
                        val totalItemCount = itemCount
                        val firstVisibleItemPosition = findFirstVisibleItemPosition()

                        // Unlike All and Friends, Country also stops loading earlier pages when
                        // its first row is the first qualified player, even if that row's rank is
                        // above 1.
                        if (firstVisibleItemPosition == 0 && (rankingCountryItemList[0].rank > 1 && rankingCountryItemList[0].playerID != firstPlayerIdQualifiedCountry)) {
                            isLoading = true
                            callRankingCountry(getPrevious = true)
                            log("call previous")
                        } else if (firstVisibleItemPosition + visibleItemCount == totalItemCount) {
                            isLoading = true
                            countryOffset += nbMax
                            callRankingCountry()
                            log("call next")
                        }
                    }
                }
            }
        })

        // ScrollListener for Serie ranking
        binding.iobcRankTourSerieRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateScrollButtons()
                if (isAdded && !isLoading && serieTotalSize > rankingSerieItemList.size) {
                    with(binding.iobcRankTourSerieRecycler.layoutManager as CenterLayoutManager) {
                        val visibleItemCount = childCount
                        val totalItemCount = itemCount
                        val firstVisibleItemPosition = findFirstVisibleItemPosition()

                        // Same rule as Country: an earlier page is loaded only if the first row is
                        // not the first qualified player of the series.
                        if (firstVisibleItemPosition == 0 && (rankingSerieItemList[0].rank > 1 && rankingSerieItemList[0].playerID != firstPlayerIdQualifiedSerie)) {
                            isLoading = true
                            callRankingSerie(getPrevious = true)
                            log("call previous")
                        } else if (firstVisibleItemPosition + visibleItemCount == totalItemCount) {
                            isLoading = true
                            serieOffset += nbMax
                            callRankingSerie()
                            log("call next")
                        }
                    }
                }
            }
        })

        // After the tab layout is laid out, places the indicator under the selected tab and shows
        // the matching page, which keeps the two aligned after a rebuild.
        binding.iobcRankTourTablayout.post {
            binding.iobcRankTourTablayoutIndicator.layoutParams.let {
                (it as ConstraintLayout.LayoutParams).leftMargin =
                    binding.iobcRankTourTablayout.selectedTabPosition * indicatorWidth + padding4.toInt()

                binding.iobcRankTourTablayoutIndicator.layoutParams = it
            }
            binding.iobcRankTourPager.currentItem = binding.iobcRankTourTablayout.selectedTabPosition
        }

        initCenterOnPlayerBtn()
    }

    private fun initCenterOnPlayerBtn() {
        // Posted so the button is laid out first, and skipped if the fragment was detached before
        // the post ran.
        binding.iobcRankTourCenterOnPlayerBtn.post {
            if (isAdded)
                updateCenterOnPlayerBtnImage()
        }

    }

    private fun updateCenterOnPlayerBtnImage() {
        // Center on player btn
        binding.iobcRankTourCenterOnPlayerBtn.setPlayerAvatar(PlayerLight(CurrentSession.getPlayerInfo()), false, false)
    }

    /**
     * Refreshes the two floating buttons for the page on screen. The pager index is first mapped
     * to the logical list index so that the right recycler, user entry and user index are used.
     * The click listeners are set again on each call, each replacing the previous one.
     */
    private fun updateScrollButtons() {
        val position = getPositionFromRankingDisplay(binding.iobcRankTourPager.currentItem)
        val layoutManager: CenterLayoutManager?
        val playerRank: RankingSeriePlayer?
        val playerPositionInList: Int
        when (position) {
            0 -> {
                layoutManager = binding.iobcRankTourAllRecycler.layoutManager as CenterLayoutManager
                playerRank = currentUserRankingAll
                playerPositionInList = currentUserPositionInListAll
            }
            1 -> {
                layoutManager = binding.iobcRankTourFriendsRecycler.layoutManager as CenterLayoutManager
                playerRank = currentUserRankingFriend
                playerPositionInList = currentUserPositionInListFriend
            }
            2 -> {
                layoutManager = binding.iobcRankTourCountryRecycler.layoutManager as CenterLayoutManager
                playerRank = currentUserRankingCountry
                playerPositionInList = currentUserPositionInListCountry
            }
            3 -> {
                layoutManager = binding.iobcRankTourSerieRecycler.layoutManager as CenterLayoutManager
                playerRank = currentUserRankingSerie
                playerPositionInList = currentUserPositionInListSerie
            }
            else -> {
                layoutManager = null
                playerRank = null
                playerPositionInList = -1
            }
        }
        // With no layout manager, the first visible index is 0 and the visible range is empty.
        val firstVisiblePosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val lastVisiblePosition = firstVisiblePosition + (layoutManager?.childCount ?: 0)

        // The center button shows when the user is ranked but not among the loaded rows, or when
        // their row is loaded but outside the visible range. With first visible 10 and 8 children,
        // the last index is 18, so index 18 counts as visible and 19 shows the button.
        val showCenterOnPlayerBtn = ((playerPositionInList == -1 && playerRank != null && playerRank.rank != -1)
                || (playerPositionInList != -1 && (playerPositionInList < firstVisiblePosition || playerPositionInList > lastVisiblePosition)))
        if (showCenterOnPlayerBtn) binding.iobcRankTourCenterOnPlayerBtn.show() else binding.iobcRankTourCenterOnPlayerBtn.hide()

        binding.iobcRankTourGoToTopBtn.let {
            // Visibility depends only on the adapter position, not on rank, so the button hides at
            // the first loaded row even when that row's rank is above 1.
            it.visibility = if (firstVisiblePosition == 0) View.GONE else View.VISIBLE
            it.invalidate()
            it.setOnClickListener {
                onBtnGoToTopClicked()
            }
        }
        binding.iobcRankTourCenterOnPlayerBtn.apply {
            invalidate()
            setOnClickListener {
                onBtnCenterOnPlayerClicked()
            }
        }
    }

    /**
     * Returns the user's index in the adapter's filtered list, matching on playerID first and on
     * equality of the whole entry as a fallback. It returns -1 when the entry is null, unranked or
     * not loaded. With loaded player IDs 7, 12 and 30 and the user's ID 12, the result is 1.
     */
    private fun getUserPositionInCurrentRanking(currentUserRanking: RankingSeriePlayer?, currentRecyclerView: RecyclerView): Int {
        return if (currentUserRanking != null && currentUserRanking.rank != -1) {
            // Look the user up by playerID first, then by the ranking object itself
            val adapter = currentRecyclerView.adapter as IOBCRankingAdapter
            val indexByPlayerId = adapter.getListFiltered().indexOfFirst { it.playerID == currentUserRanking.playerID }
            if (indexByPlayerId != -1) indexByPlayerId else adapter.getListFiltered().indexOf(currentUserRanking)
        } else {
            -1
        }
    }

    /**
     * Takes the current list back to its start: it scrolls there when possible, or otherwise
     * clears the list and reloads from offset 0. A page index outside 0 to 3 leaves no adapter or
     * recycler, so nothing is cleared or requested.
     */
    private fun onBtnGoToTopClicked() {
        val offset: Int
        var currentAdapter: IOBCRankingAdapter? = null
        var currentRecyclerView: RecyclerView? = null
        when (getPositionFromRankingDisplay(binding.iobcRankTourPager.currentItem)) {
            0 -> {
                offset = allOffset
                currentRecyclerView = binding.iobcRankTourAllRecycler
                currentAdapter = (binding.iobcRankTourAllRecycler.adapter as IOBCRankingAdapter)
            }
            1 -> {
                offset = friendsOffset
                currentRecyclerView = binding.iobcRankTourFriendsRecycler
                currentAdapter = (binding.iobcRankTourFriendsRecycler.adapter as IOBCRankingAdapter)
            }
            2 -> {
                offset = countryOffset
                currentRecyclerView = binding.iobcRankTourCountryRecycler
                currentAdapter = (binding.iobcRankTourCountryRecycler.adapter as IOBCRankingAdapter)
            }
            3 -> {
                offset = serieOffset
                currentRecyclerView = binding.iobcRankTourSerieRecycler
                currentAdapter = (binding.iobcRankTourSerieRecycler.adapter as IOBCRankingAdapter)
            }
            else -> offset = allOffset
        }

        // The offset is the one stored from the latest reply, so once a later page has been loaded
        // the list is reloaded from the start rather than scrolled.
        if (offset == 0 && currentAdapter?.getListFiltered()?.isNotEmpty() == true) {
            currentRecyclerView?.smoothScrollToPosition(0)
        } else {
            clearRecyclerViewContent(currentAdapter)
            when (getPositionFromRankingDisplay(binding.iobcRankTourPager.currentItem)) {
                0 -> callRanking(withNewOffset = 0)
                1 -> callRankingFriends(withNewOffset = 0)
                2 -> callRankingCountry(withNewOffset = 0)
                3 -> callRankingSerie(withNewOffset = 0)
            }
        }
        // Called at once so the buttons reflect the cleared or scrolling list.
        updateScrollButtons()
    }

    /**
     * Brings the user's row into view. If the user is ranked but not loaded, the list is cleared
     * and reloaded with offset -1, whose reply scrolls to the user's row. If the row is already
     * loaded, the list scrolls to it directly.
     */
    private fun onBtnCenterOnPlayerClicked() {
        val currentUserRanking: RankingSeriePlayer?
        val currentUserPositionInList: Int
        var currentRecyclerView: RecyclerView? = null
        var currentAdapter: IOBCRankingAdapter? = null

        when (getPositionFromRankingDisplay(binding.iobcRankTourPager.currentItem)) {
            0 -> {
                currentRecyclerView = binding.iobcRankTourAllRecycler
                currentAdapter = (binding.iobcRankTourAllRecycler.adapter as IOBCRankingAdapter)
                currentUserRanking = currentUserRankingAll
                currentUserPositionInList = currentUserPositionInListAll
            }
            1 -> {
                currentRecyclerView = binding.iobcRankTourFriendsRecycler
                currentAdapter = (binding.iobcRankTourFriendsRecycler.adapter as IOBCRankingAdapter)
                currentUserRanking = currentUserRankingFriend
                currentUserPositionInList = currentUserPositionInListFriend
            }
            2 -> {
                currentRecyclerView = binding.iobcRankTourCountryRecycler
                currentAdapter = (binding.iobcRankTourCountryRecycler.adapter as IOBCRankingAdapter)
                currentUserRanking = currentUserRankingCountry
                currentUserPositionInList = currentUserPositionInListCountry
            }
            3 -> {
                currentRecyclerView = binding.iobcRankTourSerieRecycler
                currentAdapter = (binding.iobcRankTourSerieRecycler.adapter as IOBCRankingAdapter)
                currentUserRanking = currentUserRankingSerie
                currentUserPositionInList = currentUserPositionInListSerie
            }
            else -> {
                currentUserRanking = null
                currentUserPositionInList = -1
            }
        }

        if (currentUserPositionInList == -1 && currentUserRanking != null && currentUserRanking.rank != -1) {
            clearRecyclerViewContent(currentAdapter)
            when (getPositionFromRankingDisplay(binding.iobcRankTourPager.currentItem)) {
                0 -> callRanking(withNewOffset = -1)
                1 -> callRankingFriends(withNewOffset = -1)
                2 -> callRankingCountry(withNewOffset = -1)
                3 -> callRankingSerie(withNewOffset = -1)
            }
        } else if (currentUserPositionInList >= 0) {
            currentRecyclerView?.smoothScrollToPosition(currentUserPositionInList)
        }
        updateScrollButtons()
    }

    /**
     * Empties the adapter's list and this fragment's matching list, so the next reply starts from
     * nothing and is appended. The size is read before clearing because the removal notice needs
     * it. The adapter is matched to its field with equals, and a null adapter changes nothing.
     */
    private fun clearRecyclerViewContent(currentAdapter: IOBCRankingAdapter?) {
        synchronized(this) {
            val size = currentAdapter?.getList()?.size ?: 0
            currentAdapter?.getList()?.clear()
            when (currentAdapter) {
                rankingAllAdapter -> rankingAllList.clear()
                rankingFriendsAdapter -> rankingFriendsItemList.clear()
                rankingCountryAdapter -> rankingCountryItemList.clear()
                rankingSerieAdapter -> rankingSerieItemList.clear()
                else -> {}
            }
            currentAdapter?.notifyItemRangeRemoved(0, size)
        }
    }

    /**
     * Requests one page of the All ranking. The offset is chosen in this order: an explicit
     * withNewOffset; for getPrevious, the first loaded rank minus one, minus one page; otherwise,
     * unless the offset is still -1, the last loaded rank. The two derived cases read the loaded
     * rows, so they need at least one. A first rank of 251 gives 251 - 1 - 100 = 150, and a last
     * rank of 350 gives 350.
     */
    private fun callRanking(getPrevious: Boolean = false, withNewOffset: Int? = null) {
        val bundle = Bundle()
        if (withNewOffset != null) {
            allOffset = withNewOffset
        } else if (getPrevious) {
            allOffset = rankingAllList[0].rank - 1 - nbMax
        } else if (allOffset != -1) {
            allOffset = rankingAllList[rankingAllList.size - 1].rank
        }

        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putInt("offset", allOffset)
        bundle.putInt("nbMaxResult", nbMax)
        // CLOSED_EVENT is sent as EVENT, any other status by its name, and a null status as null.
        bundle.putString("status", if (status != null && status == BicStateEnum.CLOSED_EVENT) "EVENT" else status?.name)

        // The message code tells onHandle which list the reply belongs to, and Jackson's
        // TypeReference carries the generic response type for parsing.
        Communicator(false, bundle, (parent as FunBridgeActivity).handler,
            URL.Url.GETRANKINGBIC, INTERNAL_MESSAGES.GET_RANKING_BIC, activity,
            object : TypeReference<FbResponse<BICRankingResponse>>() {}).start()
    }

    /**
     * Same offset rules as callRanking, applied to the Friends offset and rows, with the FRIENDS
     * option added.
     */
    private fun callRankingFriends(getPrevious: Boolean = false, withNewOffset: Int? = null) {
        val bundle = Bundle()
        if (withNewOffset != null) {
            friendsOffset = withNewOffset
        } else if (getPrevious) {
            friendsOffset = rankingFriendsItemList[0].rank - 1 - nbMax
        } else if (friendsOffset != -1) {
            friendsOffset = rankingFriendsItemList[rankingFriendsItemList.size - 1].rank
        }

        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putInt("offset", friendsOffset)
        bundle.putInt("nbMaxResult", nbMax)
        bundle.putString("options", "FRIENDS")
        bundle.putString("status", if (status != null && status == BicStateEnum.CLOSED_EVENT) "EVENT" else status?.name)

        Communicator(false, bundle, (parent as FunBridgeActivity).handler,
            URL.Url.GETRANKINGBIC, INTERNAL_MESSAGES.GET_RANKING_BIC_FRIENDS, activity,
            object : TypeReference<FbResponse<BICRankingResponse>>() {}).start()
    }

    /**
     * Same offset rules as callRanking, applied to the Country offset and rows, with the COUNTRY
     * option added.
     */
    private fun callRankingCountry(getPrevious: Boolean = false, withNewOffset: Int? = null) {
        val bundle = Bundle()
        if (withNewOffset != null) {
            countryOffset = withNewOffset
        } else if (getPrevious) {
            countryOffset = rankingCountryItemList[0].rank - 1 - nbMax
        } else if (countryOffset != -1) {
            countryOffset = rankingCountryItemList[rankingCountryItemList.size - 1].rank
        }

        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putInt("offset", countryOffset)
        bundle.putInt("nbMaxResult", nbMax)
        bundle.putString("options", "COUNTRY")
        bundle.putString("status", if (status != null && status == BicStateEnum.CLOSED_EVENT) "EVENT" else status?.name)

        Communicator(false, bundle, (parent as FunBridgeActivity).handler,
            URL.Url.GETRANKINGBIC, INTERNAL_MESSAGES.GET_RANKING_BIC_COUNTRY, activity,
            object : TypeReference<FbResponse<BICRankingResponse>>() {}).start()
    }

    /**
     * Same offset rules as callRanking, applied to the Serie offset and rows, with the SERIE
     * option added.
     */
    private fun callRankingSerie(getPrevious: Boolean = false, withNewOffset: Int? = null) {
        val bundle = Bundle()
        if (withNewOffset != null) {
            serieOffset = withNewOffset
        } else if (getPrevious) {
            serieOffset = rankingSerieItemList[0].rank - 1 - nbMax
        } else if (serieOffset != -1) {
            serieOffset = rankingSerieItemList[rankingSerieItemList.size - 1].rank
        }

        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putInt("offset", serieOffset)
        bundle.putInt("nbMaxResult", nbMax)
        bundle.putString("options", "SERIE")
        bundle.putString("status", if (status != null && status == BicStateEnum.CLOSED_EVENT) "EVENT" else status?.name)

        Communicator(false, bundle, (parent as FunBridgeActivity).handler,
            URL.Url.GETRANKINGBIC, INTERNAL_MESSAGES.GET_RANKING_BIC_SERIE, activity,
            object : TypeReference<FbResponse<BICRankingResponse>>() {}).start()
    }

    /**
     * Reloads the tournament summary with the splash shown, and does nothing when the fragment is
     * not added. The reply handler re-runs initData and initSubHeader and turns the splash off.
     */
    internal fun callSummary() {
        if (isAdded) {
            splashON()

            val args = Bundle()
            args.putString("sessionId", CurrentSession.getSessionID())

            Communicator(false, args, (parent as FunBridgeActivity).handler,
                URL.Url.GETBICTOURNAMENTSUMMARY, INTERNAL_MESSAGES.GET_BIC_TOURNAMENT_SUMMARY, activity,
                object : TypeReference<FbResponse<GetIOBCSummaryResponse>>() {}).start()
        }
    }

    /**
     * Decides what Play does. A tournament already in the summary is resumed, a cost above the
     * credit shows the not-enough-credit popup (cost 5 with credit 3 shows it), and otherwise a
     * new tournament is requested.
     */
    private fun playGame() {
        summary?.let { summary ->
            if (summary.tournament != null) {
                goToResumeTournament(true)
            } else if (summary.cost > summary.credit) {
                showPopupNotEnoughtCredit(null, true)
            } else {
                playTourBIC()
            }
        }
    }

    /**
     * With no deal played yet, the tournament is requested again. Otherwise tablets open the
     * end-of-deal screen for the last played deal, and phones open the result screen, whose
     * tournament ID travels through CurrentSession rather than the arguments.
     */
    private fun goToResumeTournament(isArchive: Boolean) {
        val args = Bundle()
        summary?.let {
            it.tournament?.let { tournament ->
                if (tournament.resultPlayer.nbDealPlayed == 0) {
                    playTourBIC()
                } else {
                    if (isTablette()) {
                        // nbDealPlayed - 1 is the index of the last played deal, so 3 played deals
                        // read arrayDealIDstr[2]; the array must hold at least that many entries.
                        args.putString("dealIDstr", tournament.arrayDealIDstr[tournament.resultPlayer.nbDealPlayed - 1])
                        args.putLong("categoryID", 32L)
                        args.putInt("resultType", tournament.resultType)
                        args.putBoolean("isFromArchives", isArchive)
                        (parent as FunBridgeActivity).switchContent(SCREEN.END_OF_DEAL, args)
                    } else {
                        CurrentSession.resultScreenTournamentIDstr = tournament.tourIDstr
                        args.putLong("categoryID", 32L)
                        args.putInt("resultType", tournament.resultType)
                        args.putBoolean("isFromArchives", isArchive)
                        (parent as FunBridgeActivity).switchContent(SCREEN.RESULT_SCREEN, args)
                    }
                }
            }
        }

    }

    /**
     * Asks the server to start a tournament, sending the player's convention choices from shared
     * preferences, each falling back to the given default when its key is unset. The reply is
     * handled under PLAY_TOURNAMENT_BIC.
     */
    private fun playTourBIC() {
        splashON()
        val args = Bundle()
        args.putString("sessionId", CurrentSession.getSessionID())

        val prefs = requireContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
        args.putInt("conventionProfil", prefs.getInt("convention", 0))
        args.putString("conventionValue", prefs.getString("conventionFreeProfile", ""))
        args.putInt("cardsConventionProfil", prefs.getInt("cardsConventionProfile", 0))
        args.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""))

        Communicator(false, args, (parent as FunBridgeActivity).handler, URL.Url.PLAYTOURNAMENTBIC
            , INTERNAL_MESSAGES.PLAY_TOURNAMENT_BIC, activity, object : TypeReference<FbResponse<PlayTournamentResponse>>() {}).start()
    }

    /**
     * Sets the activity's back, hamburger and home controls and marks IOBC_RANKING as the current
     * tab; nothing happens when the parent is some other activity type.
     */
    override fun refreshParentState() {
        if (parent is MenusActivity) {
            (parent as MenusActivity).run {
                setBackTextVisible(true)
                setHamburgerVisible(true)
                setBack(true)
                setHamburgerBlack(false)
                setHome(true)
                set_currentTab(SCREEN.IOBC_RANKING)
            }
        }
    }


    // Get ranking display position according to summary
    private fun getPositionFromRankingDisplay(position: Int): Int {
        // The list named by rankingDisplay swaps places with index 0, so under SERIE position 0
        // gives 3 and position 3 gives 0. Positions outside 0 to 3 go to the preferred list, and a
        // blank or unknown value returns the position unchanged.
        val rankingDisplay = summary?.rankingDisplay
        if (rankingDisplay.isNullOrBlank()) {
            return position
        }

        if (rankingDisplay == "FRIENDS") {
            return when (position) {
                0 -> 1
                1 -> 0
                2 -> 2
                3 -> 3
                else -> 1
            }
        } else if (rankingDisplay == "COUNTRY") {
            return when (position) {
                0 -> 2
                1 -> 1
                2 -> 0
                3 -> 3
                else -> 2
            }
        } else if (rankingDisplay == "SERIE") {
            return when (position) {
                0 -> 3
                1 -> 1
                2 -> 2
                3 -> 0
                else -> 3
            }
        }

        return position
    }

    /**
     * Returns the recycler shown at a pager position, using the same swap as
     * getPositionFromRankingDisplay so the page and the logical index agree; under FRIENDS,
     * position 1 gives the All list. Positions outside 0 to 3 give the list shown first.
     */
    private fun getRecyclerViewFromPosition(position: Int): RecyclerView {
        val rankingDisplay = summary?.rankingDisplay
        if (rankingDisplay.isNullOrBlank()) {

            return when (position) {
                0 -> binding.iobcRankTourAllRecycler
                1 -> binding.iobcRankTourFriendsRecycler
                2 -> binding.iobcRankTourCountryRecycler
                3 -> binding.iobcRankTourSerieRecycler
                else -> binding.iobcRankTourAllRecycler
            }
        }

        if (rankingDisplay == "FRIENDS") {
            return when (position) {
                0 -> binding.iobcRankTourFriendsRecycler
                1 -> binding.iobcRankTourAllRecycler
                2 -> binding.iobcRankTourCountryRecycler
                3 -> binding.iobcRankTourSerieRecycler
                else -> binding.iobcRankTourFriendsRecycler
            }
        } else if (rankingDisplay == "COUNTRY") {
            return when (position) {
                0 -> binding.iobcRankTourCountryRecycler
                1 -> binding.iobcRankTourFriendsRecycler
                2 -> binding.iobcRankTourAllRecycler
                3 -> binding.iobcRankTourSerieRecycler
                else -> binding.iobcRankTourCountryRecycler
            }
        } else if (rankingDisplay == "SERIE") {
            return when (position) {
                0 -> binding.iobcRankTourSerieRecycler
                1 -> binding.iobcRankTourFriendsRecycler
                2 -> binding.iobcRankTourCountryRecycler
                3 -> binding.iobcRankTourAllRecycler
                else -> binding.iobcRankTourSerieRecycler
            }
        }

        return when (position) {
            0 -> binding.iobcRankTourAllRecycler
            1 -> binding.iobcRankTourFriendsRecycler
            2 -> binding.iobcRankTourCountryRecycler
            3 -> binding.iobcRankTourSerieRecycler
            else -> binding.iobcRankTourAllRecycler
        }
    }

    override fun onHandle(msg: Message) {
        // msg.what is read as an INTERNAL_MESSAGES ordinal, so a value outside the enum's range
        // throws. The four ranking branches follow one pattern, and other codes reach the empty
        // else.
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.GET_RANKING_BIC -> {
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", BICRankingResponse::class.java)
                } else {
                    msg.data.getSerializable("RSP") as? BICRankingResponse
                }

                response?.let {
                    // A reply with no rows changes nothing and leaves the splash as it was, but
                    // isLoading is still cleared below.
                    if (it.rankingBIC.listRankingPlayer == null) {
                        return@let
                    }
                    // -1 when the message carries no offset; that value makes this branch scroll
                    // to the user's row once the page is shown.
                    val offset = msg.data.getInt("offset", -1)

                    // The server's values replace the stored ones on every reply, so offset, total
                    // and qualification data always describe the latest page. The casts throw if
                    // the IDs are not Long.
                    allOffset = it.rankingBIC.offset
                    allTotalSize = it.rankingBIC.totalSize
                    firstPlayerIdNotQualifiedAll = it.rankingBIC.firstPlayerIdNotQualified as Long
                    firstPlayerIdQualifiedAll = it.rankingBIC.firstPlayerIdQualified as Long
                    playerIdNotQualifiedAllCount = it.rankingBIC.nbPlayersNotQualified
                    playerIdQualifiedAllCount = it.rankingBIC.nbPlayersQualified

                    // A page whose first rank is below the current first row is an earlier page
                    // and goes in front; any other page, and the very first, is appended. With
                    // held rows starting at rank 251 and a page starting at 151, the page is
                    // inserted before them. When rows are already held, the page needs at least
                    // one row.
                    if (rankingAllList.size > 0 && rankingAllList[0].rank > it.rankingBIC.listRankingPlayer[0].rank) {
                        rankingAllList.addAll(0, it.rankingBIC.listRankingPlayer)
                    } else {
                        rankingAllList.addAll(it.rankingBIC.listRankingPlayer)
                    }

                    if (rankingAllList.isNotEmpty()) {
                        // Only the new page goes to the adapter, with the latest qualification
                        // data. The user's index is then looked up in the adapter's own list, so
                        // it reflects what the adapter holds after this call.
                        rankingAllAdapter.setList(it.rankingBIC.listRankingPlayer, threshold, firstPlayerIdNotQualifiedAll, firstPlayerIdQualifiedAll, playerIdNotQualifiedAllCount, playerIdQualifiedAllCount, status, nbTourToFinish)
                        currentUserRankingAll = it.rankingBIC.rankingPlayer
                        currentUserPositionInListAll = getUserPositionInCurrentRanking(currentUserRankingAll, binding.iobcRankTourAllRecycler)

                        if (offset == -1) {
                            // The scroll is posted so it runs after the adapter update is laid
                            // out. It is skipped if the fragment is leaving or the user is not
                            // among the rows.
                            binding.iobcRankTourAllRecycler.post {
                                if (isAdded && !isRemoving && currentUserPositionInListAll >= 0) {
                                    binding.iobcRankTourAllRecycler.smoothScrollToPosition(currentUserPositionInListAll)
                                }
                            }
                        }
                    } else {
                        rankingAllAdapter.setEmpty()
                    }
                    parent.splashOFF()
                }
                // Cleared outside the let block, so a missing response or a reply without rows
                // still lets scrolling trigger new loads.
                isLoading = false
            }
            // Same steps as the All branch, applied to the Friends fields; this is the only list
            // that passes true as the last setList argument.
            INTERNAL_MESSAGES.GET_RANKING_BIC_FRIENDS -> {
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", BICRankingResponse::class.java)
                } else {
                    msg.data.getSerializable("RSP") as? BICRankingResponse
                }
                response?.let {
                    if (it.rankingBIC.listRankingPlayer == null) {
                        return@let
                    }
                    val offset = msg.data.getInt("offset", -1)

                    friendsOffset = it.rankingBIC.offset
                    friendsTotalSize = it.rankingBIC.totalSize
                    firstPlayerIdNotQualifiedFriend = it.rankingBIC.firstPlayerIdNotQualified as Long
                    firstPlayerIdQualifiedFriend = it.rankingBIC.firstPlayerIdQualified as Long
                    playerIdNotQualifiedFriendCount = it.rankingBIC.nbPlayersNotQualified
                    playerIdQualifiedFriendCount = it.rankingBIC.nbPlayersQualified

                    if (rankingFriendsItemList.size > 0 && rankingFriendsItemList[0].rank > it.rankingBIC.listRankingPlayer[0].rank) {
                        rankingFriendsItemList.addAll(0, it.rankingBIC.listRankingPlayer)
                    } else {
                        rankingFriendsItemList.addAll(it.rankingBIC.listRankingPlayer)
                    }

                    if (rankingFriendsItemList.isNotEmpty()) {
                        rankingFriendsAdapter.setList(it.rankingBIC.listRankingPlayer, threshold, firstPlayerIdNotQualifiedFriend, firstPlayerIdQualifiedFriend, playerIdNotQualifiedFriendCount,
                            playerIdQualifiedFriendCount, status, nbTourToFinish, true)

                        currentUserRankingFriend = it.rankingBIC.rankingPlayer
                        currentUserPositionInListFriend = getUserPositionInCurrentRanking(currentUserRankingFriend, binding.iobcRankTourFriendsRecycler)
                        if (offset == -1) {
                            binding.iobcRankTourFriendsRecycler.post {
                                if (isAdded && !isRemoving && currentUserPositionInListFriend >= 0) {
                                    binding.iobcRankTourFriendsRecycler.smoothScrollToPosition(currentUserPositionInListFriend)
                                }
                            }
                        }
                    } else {
                        rankingFriendsAdapter.setEmpty()
                    }
                    parent.splashOFF()
                }
                isLoading = false
            }
            // Same steps as the All branch, applied to the Country fields; the stored qualified ID
            // also feeds the Country scroll listener's earlier-page check.
            INTERNAL_MESSAGES.GET_RANKING_BIC_COUNTRY -> {
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", BICRankingResponse::class.java)
                } else {
                    msg.data.getSerializable("RSP") as? BICRankingResponse
                }
                response?.let {
                    if (it.rankingBIC.listRankingPlayer == null) {
                        return@let
                    }
                    val offset = msg.data.getInt("offset", -1)

                    countryOffset = it.rankingBIC.offset
                    countryTotalSize = it.rankingBIC.totalSize
                    firstPlayerIdNotQualifiedCountry = it.rankingBIC.firstPlayerIdNotQualified as Long
                    firstPlayerIdQualifiedCountry = it.rankingBIC.firstPlayerIdQualified as Long
                    playerIdNotQualifiedCountryCount = it.rankingBIC.nbPlayersNotQualified
                    playerIdQualifiedCountryCount = it.rankingBIC.nbPlayersQualified

                    if (rankingCountryItemList.size > 0 && rankingCountryItemList[0].rank > it.rankingBIC.listRankingPlayer[0].rank) {
                        rankingCountryItemList.addAll(0, it.rankingBIC.listRankingPlayer)
                    } else {
                        rankingCountryItemList.addAll(it.rankingBIC.listRankingPlayer)
                    }

                    if (rankingCountryItemList.isNotEmpty()) {
                        rankingCountryAdapter.setList(it.rankingBIC.listRankingPlayer, threshold, firstPlayerIdNotQualifiedCountry, firstPlayerIdQualifiedCountry, playerIdNotQualifiedCountryCount,
                            playerIdQualifiedCountryCount, status, nbTourToFinish)

                        currentUserRankingCountry = it.rankingBIC.rankingPlayer
                        currentUserPositionInListCountry = getUserPositionInCurrentRanking(currentUserRankingCountry, binding.iobcRankTourCountryRecycler)
                        if (offset == -1) {
                            binding.iobcRankTourCountryRecycler.post {
                                if (isAdded && !isRemoving && currentUserPositionInListCountry >= 0) {
                                    binding.iobcRankTourCountryRecycler.smoothScrollToPosition(currentUserPositionInListCountry)
                                }
                            }
                        }
                    } else {
                        rankingCountryAdapter.setEmpty()
                    }
                    parent.splashOFF()
                }
                isLoading = false
            }
            // Same steps as the All branch, applied to the Serie fields; the stored qualified ID
            // also feeds the Serie scroll listener's earlier-page check.
            INTERNAL_MESSAGES.GET_RANKING_BIC_SERIE -> {
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", BICRankingResponse::class.java)
                } else {
                    msg.data.getSerializable("RSP") as? BICRankingResponse
                }
                response?.let {
                    if (it.rankingBIC.listRankingPlayer == null) {
                        return@let
                    }
                    val offset = msg.data.getInt("offset", -1)

                    serieOffset = it.rankingBIC.offset
                    serieTotalSize = it.rankingBIC.totalSize
                    firstPlayerIdNotQualifiedSerie = it.rankingBIC.firstPlayerIdNotQualified as Long
                    firstPlayerIdQualifiedSerie = it.rankingBIC.firstPlayerIdQualified as Long
                    playerIdNotQualifiedSerieCount = it.rankingBIC.nbPlayersNotQualified
                    playerIdQualifiedSerieCount = it.rankingBIC.nbPlayersQualified

                    if (rankingSerieItemList.size > 0 && rankingSerieItemList[0].rank > it.rankingBIC.listRankingPlayer[0].rank) {
                        rankingSerieItemList.addAll(0, it.rankingBIC.listRankingPlayer)
                    } else {
                        rankingSerieItemList.addAll(it.rankingBIC.listRankingPlayer)
                    }

                    if (rankingSerieItemList.isNotEmpty()) {
                        rankingSerieAdapter.setList(it.rankingBIC.listRankingPlayer, threshold, firstPlayerIdNotQualifiedSerie, firstPlayerIdQualifiedSerie, playerIdNotQualifiedSerieCount,
                            playerIdQualifiedSerieCount, status, nbTourToFinish)

                        currentUserRankingSerie = it.rankingBIC.rankingPlayer
                        currentUserPositionInListSerie = getUserPositionInCurrentRanking(currentUserRankingSerie, binding.iobcRankTourSerieRecycler)
                        if (offset == -1) {
                            binding.iobcRankTourSerieRecycler.post {
                                if (isAdded && !isRemoving && currentUserPositionInListSerie >= 0) {
                                    binding.iobcRankTourSerieRecycler.smoothScrollToPosition(currentUserPositionInListSerie)
                                }
                            }
                        }
                    } else {
                        rankingSerieAdapter.setEmpty()
                    }
                    parent.splashOFF()
                }
                isLoading = false
            }
            INTERNAL_MESSAGES.GET_BIC_TOURNAMENT_SUMMARY -> {
                // A null or mistyped reply sets summary to null, after which initData and
                // initSubHeader do nothing. Otherwise they recompute the title, threshold, Rank
                // data and background and rebuild the sub-header with a new countdown, while the
                // adapters keep the threshold they have until their next setList.
                summary = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", GetIOBCSummaryResponse::class.java)
                } else {
                    msg.data.getSerializable("RSP") as? GetIOBCSummaryResponse
                }
                initData()
                initSubHeader()
                parent.splashOFF()
            }
            INTERNAL_MESSAGES.PLAY_TOURNAMENT_BIC -> {
                val playTournamentRsp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", PlayTournamentResponse::class.java)
                } else {
                    msg.data.getSerializable("RSP") as? PlayTournamentResponse
                }
                // A game screen opens only when a table came back. The table goes in as a
                // Serializable extra, with flags marking the game as opened from neither results
                // nor archives.
                if (playTournamentRsp?.tableTournament != null) {
                    val intentToGame = Utils.getIntentForGameActivity(activity)
                    intentToGame.putExtra("tableTournament", playTournamentRsp.tableTournament as Serializable)
                    intentToGame.putExtra("isFromResults", false)
                    intentToGame.putExtra("isFromArchives", false)
                    startActivityForResult(intentToGame, 42)
                }
                // The splash is turned off after the reply, even when no table was returned.
                parent.splashOFF()
            }
            else -> {}
        }
    }

    /**
     * The sub-header's Play button goes through playGame; register and unregister have no action
     * on this screen.
     */
    override fun onClickPlay() {
        playGame()
    }

    override fun onClickRegister() {

    }

    override fun onClickUnRegister() {

    }

    override fun onPlayerClick(playerID: Long, playerPseudo: String) {
        // A tapped row opens that player's card through ouvrirCarteDeVisite, using the ID and
        // pseudo from the row.
        ouvrirCarteDeVisite(playerID, playerPseudo)
    }

    /**
     * Serves the four recyclers already held by the binding as pages instead of creating new
     * views, in the order given by getRecyclerViewFromPosition.
     */
    inner class RankingPagerAdapter : PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The recycler is returned without being added to container, and isViewFromObject
            // matches the page view and the returned object with equals.
            return getRecyclerViewFromPosition(position)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // With four pages and an offscreen limit of three, every page stays within the limit,
            // so swiping between pages does not reach this removal.
            container.removeView(`object` as View)
        }

        override fun getCount(): Int {
            // Fixed at four, matching the four lists and both position mappings.
            return 4
        }
    }
}
