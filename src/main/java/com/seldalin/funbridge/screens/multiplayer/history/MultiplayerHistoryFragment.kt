/*
 * Shows the multiplayer history for one category as a paged list and opens player lists, player
 * cards or a game view from it. onViewCreated resets the paging state and sends the first request.
 * callHistory sends the offset and page size through Communicator, and the reply comes back to the
 * parent activity's handler. onHandle, registered only between onResume and onPause, adds the
 * returned days to mDayList, moves the offset forward and hands that page to the adapter. A scroll
 * listener requests the next page once the last row is visible and the server's total has not yet
 * been reached.
 */
package com.seldalin.funbridge.screens.multiplayer.history

import android.content.Context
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
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentMultiplayerHistoryBinding
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.ViewGameResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.popups.PlayerListDialogFragment
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.MultiplayerHistoryResponse
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.ResultDeal
import java.io.Serializable

class MultiplayerHistoryFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener, MultiplayerHistoryAdapter.OnHistoryClickListener, PlayerListDialogFragment.OnClickListener {

    private var binding: FragmentMultiplayerHistoryBinding by FragmentViewBindingDelegate(FragmentMultiplayerHistoryBinding::class.java, this)
    /**
     * Read from the "categoryID" argument and sent with every request; 35 selects the
     * table-history header, any other value the game-history header.
     */
    private var mCategoryId: Long = 0L
    /**
     * Start of the next page; it grows by mNbMax after each reply, so it goes 0, 50, 100, however
     * many days each page actually held.
     */
    private var mOffset = 0
    private var mNbMax = 50
    /**
     * Total reported by the server; it stays 0 until the first reply, so scrolling cannot trigger
     * a load before then.
     */
    private var mTotalSize = 0
    private var mLoading = false
    /**
     * Set when the fragment is paused while a request is pending; the reply is then ignored, so
     * onResume repeats the request.
     */
    private var mReloadOnResume = false
    private lateinit var mPlayersPopup : PlayerListDialogFragment
    private lateinit var mAdapter : MultiplayerHistoryAdapter

    private var mHistory : MultiplayerHistoryResponse? = null
    /**
     * Days gathered across all pages; only its size is used, compared with mTotalSize to decide
     * whether more pages exist.
     */
    private val mDayList = mutableListOf<MultiplayerHistoryResponse.MultiplayerHistoryDay>()

    //region lifecycle
    override fun onResume() {
        super.onResume()
        // Replies are delivered to onHandle only while the fragment is registered, which is why
        // registration is paired with onPause.
        parent.registerHandleListener(this)
        if (mReloadOnResume) {
            mReloadOnResume = false
            callHistory()
        }
    }

    override fun onPause() {
        parent.unregisterHandleListener(this)
        // mOffset has not moved yet, so the repeated request in onResume fetches the same page
        // again.
        if (mLoading) {
            mReloadOnResume = true
            mLoading = false
            splashOFF()
        }
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getLong gives 0 when the key is absent, so the game-history header is shown.
            mCategoryId = it.getLong("categoryID")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        global = inflater.inflate(R.layout.fragment_multiplayer_history, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHeader()
        // The fragment can outlive its view, for example on the back stack, so each new view
        // reloads from the first page.
        mOffset = 0
        mTotalSize = 0
        mReloadOnResume = false
        callHistory()

        mAdapter = MultiplayerHistoryAdapter(this,mCategoryId)
        binding.multiplayerHistoryRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.multiplayerHistoryRecycler.adapter = mAdapter

        mDayList.clear()

        binding.multiplayerHistoryRecycler.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Stops once mDayList.size reaches mTotalSize. Skipping while mLoading is set
                // keeps repeated scroll events from queuing duplicate pages.
                if ((this@MultiplayerHistoryFragment.isAdded) && (!mLoading) && (mTotalSize>mDayList.size)) {
                    val linearLayoutManager = binding.multiplayerHistoryRecycler.layoutManager!! as LinearLayoutManager
                    val visible         = linearLayoutManager.childCount
                    val total           = linearLayoutManager.itemCount
                    val pastItemCount   = linearLayoutManager.findFirstVisibleItemPosition()
                    // Example: 8 rows on screen, the first visible at position 42, 50 items in the
                    // adapter: 42 + 8 = 50, so the next page is requested.
                    if ((pastItemCount+visible)== total) {
                        callHistory()
                    }
                }
            }
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setHeader()
    }
    //endregion

    //region setups
    private fun setHeader() {
        // home sub-item id of the table history or of the game history
        val menuItem    = if (mCategoryId==35L) 42 else 41
        val title       = getString(if (mCategoryId==35L) R.string.tablesHistory else R.string.gameHistory)
        val homeItemInfo = Utils.getHomeItem(CurrentSession.home, menuItem)
        binding.multiplayerHistoryHeader.initView(homeItemInfo)
        binding.multiplayerHistoryHeader.setTitle(title)
    }

    private fun callHistory() {
        // Set before the request starts so scrolling cannot start a second, overlapping page
        // request. It is cleared in onHandle when the reply is processed, or in onPause.
        mLoading = true
        splashON()
        val values = Bundle()
        values.putString("sessionId", CurrentSession.getSessionID())
        values.putLong("categoryID", mCategoryId)
        values.putInt("offset", mOffset)
        values.putInt("nbMaxResult", mNbMax)
        // The reply reaches the activity's handler tagged GET_MULTIPLAYER_HISTORY, parsed as
        // FbResponse<MultiplayerHistoryResponse>.
        Communicator(false, values, parent.handler, URL.Url.GETMULTIPLAYERHISTORY, INTERNAL_MESSAGES.GET_MULTIPLAYER_HISTORY,
            activity as Context?, object : TypeReference<FbResponse<MultiplayerHistoryResponse>>() {}).start()
    }
    //endregion

    //region menu parent
    override fun refreshParentState() {
        val parent = parent
        // Toolbar state is set only when the host is a MenusActivity; any other host is left
        // unchanged.
        if (parent is MenusActivity) {
            parent.setHamburgerVisible(true)
            parent.setBack(true)
            parent.setBackTextVisible(true)
            parent.setHamburgerBlack(false)
            parent.setHome(true)
            parent.set_currentTab(SCREEN.MULTIPLAYER_HISTORY)
        }
    }
    //endregion

    //region handler
    override fun onHandle(msg: Message?) {
        // msg.what is used as an index into the enum's values, so it must be a valid ordinal.
        when (INTERNAL_MESSAGES.values()[msg!!.what]) {
            //region GET_MULTIPLAYER_HISTORY
            INTERNAL_MESSAGES.GET_MULTIPLAYER_HISTORY -> {
                splashOFF()
                val data: Bundle = msg.data
                // From API 33 the typed getSerializable is used; on older versions a failed cast
                // yields null rather than throwing.
                mHistory = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializable("RSP", MultiplayerHistoryResponse::class.java)
                } else {
                    @Suppress("DEPRECATION") data.getSerializable("RSP") as? MultiplayerHistoryResponse
                }
                // With no usable response, the offset and total stay the same but loading is
                // cleared, so the next scroll retries the same page.
                if (mHistory != null) {
                    mDayList.addAll(mHistory!!.days)
                    mOffset += mNbMax
                    mTotalSize = mHistory!!.totalSize
                    mAdapter.setList(mHistory!!.days)
                }
                mLoading = false
            }
            //endregion
            else -> {
            }
        }
    }
    //endregion

    //region clic adapter
    override fun onPlayersClick(players: List<PlayerLight>) {
        // The list is cast to Serializable so it can be passed to the dialog's factory method.
        mPlayersPopup = PlayerListDialogFragment.newInstance(players as Serializable)
        mPlayersPopup.show(childFragmentManager, "player_list_popup")
    }

    override fun onDealClick(deal: ResultDeal) {
        splashON()
        val values = Bundle()
        values.putString("sessionId", CurrentSession.getSessionID())
        values.putString("gameIDstr", deal.gameIDstr)
        values.putLong("categoryID", mCategoryId)
        values.putBoolean("isMultiplayer", true)
        // Unlike callHistory, this request uses this fragment's handler and is tagged VIEW_GAME,
        // which onHandle here does not act on.
        Communicator(false, values, handler, URL.Url.VIEWGAME, INTERNAL_MESSAGES.VIEW_GAME,
            parent as Context, object : TypeReference<FbResponse<ViewGameResponse?>?>() {}).start()

    }

    override fun onPlayerClick(playerId: Long, pseudo: String) {
        ouvrirCarteDeVisite(playerId, pseudo)
    }
    //endregion
}
