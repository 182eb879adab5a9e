/*
 * Shows the ranking of one pair-tournament deal in two tabs: a participant list loaded page by
 * page, and a contract list loaded in one request. Both lists are requested through Communicator
 * with the fragment's handler, and the replies come back through onHandle, which the fragment
 * registers with its parent in onResume and unregisters in onPause. The participant list can grow
 * at both ends: the scroll listener asks for the previous or next page,
 * callPairTournamentDealRanking turns that into an offset and a size, and onHandle puts the new
 * rows before or after the loaded ones. The loaded lists and the last reply live in fields, so a
 * new view or a configuration change shows them again without a new request.
 */
package com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.tabs.TabLayout
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentPairDealRankingBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.PairTournamentDealResult
import com.seldalin.funbridge.responses.PairTournamentParticipantDealRanking
import com.seldalin.funbridge.responses.ViewGameResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.adapter.PairRankingDealAdapter
import com.seldalin.funbridge.screens.popups.PlayerListDialogFragment
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.HeaderView
import com.seldalin.funbridge.webservices.PlayerLight
import kotlin.math.max
import kotlin.math.min

/**
 * Implements the handler, deal-click and player-click listeners, so the adapters and the player
 * list dialog call back into this fragment directly.
 */
class PairDealRankingFragment: FunBridgeFragment(), FunBridgeActivity.OnHandleListener, PairRankingDealAdapter.OnDealClickListener, PlayerListDialogFragment.OnClickListener {

    /**
     * Deal whose ranking is shown; read from the "dealId" argument in onCreate and sent with every
     * request, staying 0 if the argument is absent.
     */
    private var mDealId: Long = 0
    /**
     * Last participant-page reply; it feeds the title, and a non-null value tells onViewCreated
     * that the participant list is already loaded.
     */
    private var mRankingResponse: PairTournamentDealResult? = null
    /**
     * Width in pixels of one tab's indicator, set in the block posted by initTabLayout; until that
     * block runs it is 0, so a margin computed earlier puts the indicator at dp2.
     */
    private var indicatorWidth = 0
    /**
     * Selected tab, 0 for participants and 1 for contracts; kept across views so onResume can move
     * the indicator back under tab 1.
     */
    private var mTabPosition = 0
    private lateinit var mAdapter: PairRankingDealAdapter
    private lateinit var mContractAdapter: PairRankingDealAdapter
    /**
     * True while a participant page request is in flight, so further scroll events start no other
     * request.
     */
    private var mLoading = false
    /**
     * Total participant rows reported by the server; paging stops once mList holds that many.
     */
    private var mTotalSize : Long = 0
    private val mNbMax = 100
    /**
     * Participant rows in rank order; after pages are added at both ends this can be a window in
     * the middle of the ranking.
     */
    private val mList: MutableList<PairTournamentParticipantDealRanking> = mutableListOf()
    private val mListContract: MutableList<PairTournamentParticipantDealRanking> = mutableListOf()
    /**
     * Offset of the participant page; -1 means no reply has arrived yet, and the first request
     * sends -1 as it is. Each reply then sets it to the server's offset.
     */
    private var mOffset = -1

    /**
     * A var so onConfigurationChanged can swap in a newly inflated binding; the init methods all
     * read it, so it must be replaced before they run.
     */
    private var binding: FragmentPairDealRankingBinding by FragmentViewBindingDelegate(FragmentPairDealRankingBinding::class.java, this)

    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
        if (mTabPosition == 1) {
            // The width comes from a block posted earlier by initTabLayout on the same view, so
            // posting this one lets that width be set before the tab-1 margin is applied, e.g.
            // width 516 and dp2 4 give a left margin of 520.
            binding.pairDealRankingTablayout.post {
            val dp2: Int = requireContext().resources.getDimension(R.dimen.dp2).toInt()
            val params = binding.pairDealRankingIndicator.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = mTabPosition * indicatorWidth + dp2
            binding.pairDealRankingIndicator.layoutParams = params
            }
        }
        // When rows are already loaded, a new adapter replaces the one from initRecyclers and is
        // filled with fromResume set; the contract adapter is left as it is.
        if (mList.size > 0) {
            mAdapter = PairRankingDealAdapter(this, false)
            binding.pairDealRankingRecycler.let{
                it.layoutManager = LinearLayoutManager(context)
                it.adapter = mAdapter
            }
            mAdapter.setList(list = mList, fromResume = true)
        }
    }

    override fun onPause() {
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mDealId = it.getLong("dealId")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        global = inflater.inflate(R.layout.fragment_pair_deal_ranking, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapters and tabs are created before any request, so mAdapter and mContractAdapter exist
        // when onHandle delivers rows.
        initHeader()
        initRecyclers()
        initTabLayout()
        // A recreated view keeps the loaded lists, so they are shown again instead of refetched.
        if (mRankingResponse == null) callPairTournamentDealRanking() else initTitle(mRankingResponse!!)
        // The contract request sends mOffset as it stands, which is -1 on a first view since no
        // participant reply has arrived yet.
        if (mListContract.isEmpty()) callPairTournamentContractRanking() else mContractAdapter.setList(mListContract)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val rootV = view as ViewGroup?
        if (rootV != null) {
            // The fragment's own root is emptied and refilled with a new inflation, so the layout
            // for the new configuration is used without recreating the fragment.
            rootV.removeAllViewsInLayout()
            binding = FragmentPairDealRankingBinding.inflate(layoutInflater, rootV, false)
            global = binding.root
            rootV.addView(global)
            initHeader()
            mRankingResponse?.let { initTitle(it) }
            // initTabLayout and initRecyclers attach new listeners and new adapters to the new
            // views.
            initTabLayout()
            initRecyclers()
            // The new adapters are refilled from the kept lists; no request is made.
            mAdapter.setList(mList)
            mContractAdapter.setList(mListContract)
        }
    }

    /**
     * Creates new adapters on each call, with false for the participant list and true for the
     * contract list; only the participant recycler gets the paging listener.
     */
    private fun initRecyclers() {
        binding.pairDealRankingRecycler.let{
            it.layoutManager = LinearLayoutManager(context)
            mAdapter = PairRankingDealAdapter(this, false)
            it.adapter = mAdapter
        }
        binding.pairDealRankingContractRecycler.let {
            it.layoutManager = LinearLayoutManager(context)
            mContractAdapter = PairRankingDealAdapter(this, true)
            it.adapter = mContractAdapter
        }
        binding.pairDealRankingRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Paging runs only while attached, with no request in flight and with rows still
                // missing on the server.
                if (this@PairDealRankingFragment.isAdded) {
                    if (!mLoading) {
                        if (mTotalSize > mList.size) {
                            val manager = binding.pairDealRankingRecycler.layoutManager as LinearLayoutManager
                            val currentItems = manager.childCount
                            val totalItems = manager.itemCount
                            val scrollOutItems = manager.findFirstVisibleItemPosition()
                            // Load the previous page at the top, the next one at the bottom
                            if (scrollOutItems == 0 && mList[0].rank > 1) {
                                mLoading = true
                                callPairTournamentDealRanking(true)
                                log("call previous")
                            } else if (scrollOutItems + currentItems == totalItems) {
                                mLoading = true
                                // callPairTournamentDealRanking(false) then replaces this value
                                // with the last loaded rank, since mOffset is no longer -1 once a
                                // reply has arrived.
                                mOffset += mNbMax
                                callPairTournamentDealRanking(false)
                                log("call next")
                            }
                        }
                    }
                }
            }
        })
    }

    private fun initTabLayout() {
        val dp2: Int = requireContext().resources.getDimension(R.dimen.dp2).toInt()
        // Runs after layout. Portrait takes the shorter screen side and landscape the longer, so
        // the result is the current width; minus both side margins, halved, minus dp2, it gives
        // one indicator. E.g. 1080 px, 40 px of margins and dp2 4 give 1040 / 2 - 4 = 516.
        binding.pairDealRankingTablayout.post {
            val metrics = DisplayMetrics()
            parent.windowManager.defaultDisplay.getMetrics(metrics)
            val orientation = this.resources.configuration.orientation
            val leftRightMarge = 2 * resources.getDimension(R.dimen.pair_home_marge)
            var indicatorSpace = 0f
            indicatorSpace = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                min(metrics.widthPixels, metrics.heightPixels) - leftRightMarge
            } else {
                max(metrics.widthPixels, metrics.heightPixels) - leftRightMarge
            }
            indicatorWidth = indicatorSpace.toInt() / 2 - dp2
            val params = binding.pairDealRankingIndicator.layoutParams as ConstraintLayout.LayoutParams
            params.width = indicatorWidth
            params.setMargins(dp2, dp2, dp2, dp2)
            binding.pairDealRankingIndicator.layoutParams = params
        }
        // Selecting and reselecting do the same work: store the position, shift the indicator by
        // one width per tab, and show only that tab's group.
        binding.pairDealRankingTablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val params = binding.pairDealRankingIndicator.layoutParams as ConstraintLayout.LayoutParams
                tab?.let { mTabPosition = it.position }
                params.leftMargin = mTabPosition * indicatorWidth + dp2
                binding.pairDealRankingIndicator.layoutParams = params
                if (mTabPosition == 0) {
                    binding.pairDealRankingParticipantGroup.show()
                    binding.pairDealRankingContractGroup.hide()
                } else {
                    binding.pairDealRankingParticipantGroup.hide()
                    binding.pairDealRankingContractGroup.show()
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {
                val params = binding.pairDealRankingIndicator.layoutParams as ConstraintLayout.LayoutParams
                tab?.let { mTabPosition = it.position }
                params.leftMargin = mTabPosition * indicatorWidth + dp2
                binding.pairDealRankingIndicator.layoutParams = params
                if (mTabPosition == 0) {
                    binding.pairDealRankingParticipantGroup.show()
                    binding.pairDealRankingContractGroup.hide()
                } else {
                    binding.pairDealRankingParticipantGroup.hide()
                    binding.pairDealRankingContractGroup.show()
                }
            }
        })
    }

    private fun callPairTournamentDealRanking(getPrevious: Boolean = false) {
        splashON()
        // Moving up, the new offset starts mNbMax ranks before the first loaded rank. For example,
        // a first rank of 151 gives 151 - 1 - 100 = 50. When the first rank is at most 100 the
        // offset is 0 and only the missing rows are requested.
        var nbMax = mNbMax
        if (getPrevious) {
            mOffset = maxOf(0, (mList[0].rank - 1 - mNbMax).toInt())
            // E.g. a first rank of 41 gives offset 0 and nbMax 40, so the request stops just
            // before the loaded rows.
            nbMax = (mList[0].rank - 1).toInt() - mOffset
        }
        else if (mOffset != -1) mOffset =  mList[mList.size-1].rank.toInt()
        val p: Bundle = Bundle()
        p.putString("sessionId",  CurrentSession.getSessionID())
        p.putInt("offset", mOffset)
        p.putInt("nbMax", nbMax)
        p.putLong("dealId", mDealId)
        // The reply is posted to handler tagged PAIR_TOURNAMENT_DEAL_RANKING and read back in
        // onHandle.
        Communicator(
            false,
            p,
            handler,
            URL.Url.PAIRTOURNAMENTDEALRANKING,
            INTERNAL_MESSAGES.PAIR_TOURNAMENT_DEAL_RANKING,
            context,
            object : TypeReference<FbResponse<PairTournamentDealResult>>() {}
        ).start()
    }

    /**
     * Same endpoint and parameters as the participant request, with the full page size; the reply
     * is tagged PAIR_TOURNAMENT_DEAL_RANKING_CONTRACT so onHandle puts it in the contract list
     * instead.
     */
    private fun callPairTournamentContractRanking() {
        splashON()
        val p: Bundle = Bundle()
        p.putString("sessionId",  CurrentSession.getSessionID())
        p.putInt("offset", mOffset)
        p.putInt("nbMax", mNbMax)
        p.putLong("dealId", mDealId)
        Communicator(
            false,
            p,
            handler,
            URL.Url.PAIRTOURNAMENTDEALRANKING,
            INTERNAL_MESSAGES.PAIR_TOURNAMENT_DEAL_RANKING_CONTRACT,
            context,
            object : TypeReference<FbResponse<PairTournamentDealResult>>() {}
        ).start()
    }

    override fun onHandle(msg: Message?) {
        // msg.what is used as an index into INTERNAL_MESSAGES.values(); any other message kind
        // goes to the empty branch.
        when (INTERNAL_MESSAGES.values()[msg!!.what]) {
            INTERNAL_MESSAGES.PAIR_TOURNAMENT_DEAL_RANKING -> {
                splashOFF()
                // On API 33 and later the typed getSerializable is used; earlier, the safe cast
                // gives null for a missing or different value, and a null reply leaves the list
                // unchanged.
                mRankingResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) msg.data.getSerializable("RSP", PairTournamentDealResult::class.java)
                else msg.data.getSerializable("RSP") as? PairTournamentDealResult
                mRankingResponse?.let{
                    initTitle(it)
                    mOffset = it.offset
                    mTotalSize = it.totalSize
                    // A page whose first rank is below the current first rank is a previous page
                    // and goes in front; any other page, including the first, is appended. E.g.
                    // with ranks 101 to 200 loaded, a page starting at rank 1 is inserted at index
                    // 0.
                    if (mList.size > 0 && mList[0].rank > it.items[0].rank) {
                        mList.addAll(0, it.items)
                    } else {
                        mList.addAll(it.items)
                    }
                    mAdapter.setList(mList)
                }
                // Cleared even when the reply held no result, so scrolling can ask again.
                mLoading = false
                splashOFF()
            }
            INTERNAL_MESSAGES.PAIR_TOURNAMENT_DEAL_RANKING_CONTRACT -> {
                splashOFF()
                val response: PairTournamentDealResult? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) msg.data.getSerializable("RSP", PairTournamentDealResult::class.java)
                    else msg.data.getSerializable("RSP") as? PairTournamentDealResult
                if (response != null) {
                    // Rows are appended, not replaced; onViewCreated asks only while the list is
                    // empty, so a recreated view does not add them twice.
                    mListContract.addAll(response.items)
                    mContractAdapter.setList(mListContract)
                }
                splashOFF()
            }
            else -> {}
        }
    }

    private fun initTitle(result: PairTournamentDealResult) {
        // E.g. board 3 and totalBoard 24 give the Deal string, then "3/24 - ", then the Ranking
        // string.
        binding.pairDealRankingHeader.setTitle(String.format("%s %d/%d - %s", getString(R.string.Deal), result.board, result.totalBoard, getString(R.string.Ranking)))
    }

    private fun initHeader() {
        val homeItem = Utils.getHomeItem(CurrentSession.home, 51)
        binding.pairDealRankingHeader.initView(homeItem)
    }

    override fun refreshParentState() {
        (parent as? MenusActivity)?.apply {
            setHamburgerVisible(true)
            setBack(true)
            setBackTextVisible(true)
            setHamburgerBlack(false)
            setHome(true)
            set_currentTab(SCREEN.PAIR_DEAL_RANKING)
        }

    }

    override fun onPlayerClick(pair: PlayerLight) {
        // Both player-click callbacks end in ouvrirCarteDeVisite: this one takes the id and pseudo
        // from a PlayerLight, the other receives them directly.
        ouvrirCarteDeVisite(pair.playerId, pair.pseudo)
    }

    override fun onDealClick(gameId: Long) {
        // Requests the game through the VIEWGAME call with the clicked id sent as a string; the
        // reply goes to handler tagged VIEW_GAME, with the parent activity as context.
        splashON()
        val bundle = Bundle().apply {
            putString("sessionId",  CurrentSession.getSessionID())
            putString("gameIDstr", gameId.toString())
            putLong("categoryID", 40)
            putBoolean("isMultiplayer", true)
        }
        Communicator(
            false,
            bundle,
            handler,
            URL.Url.VIEWGAME,
            INTERNAL_MESSAGES.VIEW_GAME,
            parent,
            object : TypeReference<FbResponse<ViewGameResponse>>() {}
        ).start()
    }

    override fun onPlayerClick(playerId: Long, pseudo: String) {
        ouvrirCarteDeVisite(playerId, pseudo)
    }
}
