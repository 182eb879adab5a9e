/*
 * Shows the pair ranking of one pair tournament in pages of up to 100 rows, and adds rows above or
 * below the held ones as the user scrolls to either end. callPairTournamentRanking builds each
 * request from mOffset and the ranks already held. Communicator sends it, and onHandle merges the
 * reply into mList and passes that list to the adapter. mLoading blocks further scroll requests
 * until a reply has been handled. Tapping a pair opens a player list dialog, and a tap on a player
 * there is forwarded by id and pseudo.
 */
package com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.FEDERATION
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentPairRankingBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.PairTournamentParticipantRanking
import com.seldalin.funbridge.responses.PairTournamentResult
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.adapter.PairRankingAdapter
import com.seldalin.funbridge.screens.popups.PlayerListDialogFragment
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.PairTournament
import com.seldalin.funbridge.webservices.PairTournamentParticipant
import java.io.Serializable

class PairRankingFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener, PairRankingAdapter.OnPairClickListener, PlayerListDialogFragment.OnClickListener {

    private var binding: FragmentPairRankingBinding by FragmentViewBindingDelegate(FragmentPairRankingBinding::class.java, this)
    private lateinit var mTournament: PairTournament
    private lateinit var mAdapter: PairRankingAdapter
    /**
     * Rows held so far. Its first rank and its size set the next offset, and it outlives view
     * re-creation so a new adapter can be refilled.
     */
    private val mList: MutableList<PairTournamentParticipantRanking> = mutableListOf()
    private val mNbMax = 100
    /**
     * -1 means nothing has been requested yet. After each reply it holds the offset the server
     * returned.
     */
    private var mOffset = -1
    /**
     * Total row count from the last reply. Scroll paging runs only while this exceeds mList.size.
     */
    private var mTotalSize: Long = 0
    private lateinit var mPlayersPopup: PlayerListDialogFragment

    /**
     * Set when a scroll request starts and cleared in onHandle, so repeated scroll events can't
     * send duplicate requests.
     */
    private var mLoading = false

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so onHandle receives replies only while the
        // fragment is resumed.
        parent.registerHandleListener(this)
    }

    override fun onPause() {
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The tournament argument is required. The !! throws if it is absent or of another
            // type, and API 33 and later use the typed lookup.
            mTournament = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getSerializable("tournament", PairTournament::class.java)!!
            else
                (it.getSerializable("tournament") as? PairTournament)!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        global = inflater.inflate(R.layout.fragment_pair_ranking, container, false)
        // Runs each time the view is created. When rows are already held, the request continues
        // after the last one instead of starting over.
        callPairTournamentRanking()

        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        (view as? ViewGroup)?.let { root ->
            root.removeAllViewsInLayout()
            binding = FragmentPairRankingBinding.inflate(layoutInflater, root, false)
            global = binding.root
            root.addView(global)

            initViews()
        }
    }

    private fun initViews() {

        initHeader()

        binding.pairRankingRecycler.layoutManager = LinearLayoutManager(context)

        mAdapter = PairRankingAdapter(this, mTournament)
        binding.pairRankingRecycler.adapter = mAdapter
        // A new adapter starts empty, so held rows must be handed back to it here.
        if (mList.size > 0) {
            mAdapter.setList(mList)
        } else {
            mAdapter.notifyDataSetChanged()
        }

        binding.pairRankingRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // Scroll events are ignored while detached, while a request is pending, or once
                // every row is held.
                if (isAdded && !mLoading && mTotalSize > mList.size) {
                    val layoutManager = binding.pairRankingRecycler.layoutManager!!
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val pastVisibleItems = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                    // Needs a non-empty mList. Position 0 on screen with a first rank above 1
                    // means earlier rows exist that have not been loaded.
                    if (pastVisibleItems == 0 && mList[0].rank > 1) {
                        //top reached
                        mLoading = true
                        callPairTournamentRanking(true)
                        log("call previous")
                    } else if (pastVisibleItems + visibleItemCount == totalItemCount) {
                        //bottom reached
                        mLoading = true
                        // This advance is overwritten before the request is sent, because
                        // callPairTournamentRanking replaces any offset other than -1 with the
                        // offset that follows the last held row.
                        mOffset += mNbMax
                        callPairTournamentRanking(false)
                        log("call next")
                    }
                }
            }
        })

        // The points legend is shown only for a tournament that has ended and has a positive
        // federation id. Its label comes from the federation parsed from that id.
        if (CurrentSession.getServerTime() > mTournament.endDate && mTournament.federation > 0) {
            FEDERATION.parseFederationFromCategoryID(mTournament.federation.toLong()).let {
                binding.pairRankingLegendPoint.text = getString(it.getPointsNameStrId())
                binding.pairRankingLegendPoint.show()
            }
        } else {
            binding.pairRankingLegendPoint.hide()
        }
    }

    private fun callPairTournamentRanking(getPrevious: Boolean = false) {

        splashON()

        // Normally a full page is requested. Only the previous-page case can shrink it.
        var nbMax = mNbMax
        if (getPrevious) {
            // Requests the page that ends just before the first held rank. For example, first rank
            // 251 with mNbMax 100 gives offset 150. When the first rank is at most 100 the offset
            // is 0 and only the missing rows are requested.
            mOffset = maxOf(0, (mList[0].rank - 1 - mNbMax).toInt())
            // Requests exactly the rows between the offset and the first held rank. For example,
            // first rank 51 gives offset 0 and nbMax 50.
            nbMax = (mList[0].rank - 1).toInt() - mOffset
        } else if (mOffset != -1 && mList.isNotEmpty()) {
            // The offset is the row just after the last held one. For example, first rank 151 with
            // 200 held rows gives offset 350.
            mOffset = (mList[0].rank - 1).toInt() + mList.size
        }

        val bun = Bundle()
        bun.putString("sessionId", CurrentSession.getSessionID())
        bun.putInt("offset", mOffset)
        bun.putInt("nbMax", nbMax)
        bun.putLong("tournamentId", mTournament.tournamentId)

        Communicator(false, bun, handler, URL.Url.PAIRTOURNAMENTRANKING, INTERNAL_MESSAGES.PAIR_TOURNAMENT_RANKING, context, object : TypeReference<FbResponse<PairTournamentResult>>() {}).start()
    }

    override fun onHandle(msg: Message?) {

        // The message code is read as an ordinal of INTERNAL_MESSAGES.
        when (INTERNAL_MESSAGES.values()[msg!!.what]) {

            INTERNAL_MESSAGES.PAIR_TOURNAMENT_RANKING -> {

                splashOFF()

                msg.data.let {
                    val resp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        it.getSerializable("RSP", PairTournamentResult::class.java)
                    else
                        it.getSerializable("RSP") as? PairTournamentResult

                    resp?.let { r ->

                        mOffset = r.offset
                        mTotalSize = r.totalSize

                        // The reply is placed before the held rows if its first rank is lower than
                        // theirs, otherwise after them. This keeps mList in rank order for both
                        // scroll directions.
                        if (mList.size > 0 && mList[0].rank > r.items[0].rank) {
                            mList.addAll(0, r.items)
                        } else {
                            mList.addAll(r.items)
                        }

                        mAdapter.setList(mList)
                    }
                }

                // Cleared even when the reply carries no result, so paging can retry on the next
                // scroll.
                mLoading = false

                splashOFF()
            }
            else -> {}
        }
    }

    private fun initHeader() {

        val homeItem = Utils.getHomeItem(CurrentSession.home, 51)
        binding.pairRankingHeader.initView(homeItem)
    }

    override fun refreshParentState() {

        // Toolbar state is set only when hosted by MenusActivity. Under any other parent this does
        // nothing.
        if (parent is MenusActivity) {
            (parent as MenusActivity).apply {
                this.setHamburgerVisible(true)
                this.setBack(true)
                this.setBackTextVisible(true)
                this.setHamburgerBlack(false)
                this.setHome(true)
                this.set_currentTab(SCREEN.PAIR_RANKING)
            }
        }
    }

    override fun onPairClick(pair: PairTournamentParticipant) {

        // The dialog lists both members of the tapped pair.
        mPlayersPopup = PlayerListDialogFragment.newInstance(arrayListOf(pair.player, pair.partner) as Serializable)
        mPlayersPopup.show(childFragmentManager, "player_list_popup")
    }

    override fun onPlayerClick(playerId: Long, pseudo: String) {
        // Passes the chosen player's id and pseudo to ouvrirCarteDeVisite.
        ouvrirCarteDeVisite(playerId, pseudo)
    }
}
