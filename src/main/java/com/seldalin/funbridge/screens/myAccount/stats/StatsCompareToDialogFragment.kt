/*
 * A dialog that lets the user pick what to compare their statistics against, either from a fixed
 * category list or from a player search. Typing in the search field is debounced by one second,
 * and only patterns of four or more characters start a request through Communicator. The reply
 * arrives as a SEARCH message in onHandle, which refills the player list. A tap in either list
 * reaches onClickCompareTo, which forwards the choice to the listener from setListener and then
 * closes the dialog.
 */
package com.seldalin.funbridge.screens.myAccount.stats

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.textfield.TextInputEditText
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.R
import com.seldalin.funbridge.show
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.screens.myAccount.stats.adapter.StatsCompareToAdapter
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.FriendsListResponse
import com.seldalin.funbridge.webservices.PlayerLight

class StatsCompareToDialogFragment: FunBridgeDialogFragment(), FunBridgeActivity.OnHandleListener,
    StatsCompareToAdapter.StatsCompareToListener {

    /**
     * Shared with playersAdapter and always changed in place, so the adapter sees each update
     * after notifyDataSetChanged. The element type is Any because the same adapter class also
     * shows the category list, which mixes enums and a PlayerLight.
     */
    private val playerList = mutableListOf<Any>()
    /**
     * Read from the "serie" argument in onCreate, and null when it is absent. It decides which
     * categories appear and is passed to both adapters.
     */
    private var currentSerie: String? = null
    private var playersAdapter: StatsCompareToAdapter? = null
    private var categoryAdapter: StatsCompareToAdapter? = null
    private var statsCompareToDialogListener: StatsCompareToDialogListener? = null

    /**
     * Each keystroke cancels the pending runnable and schedules a new one 1000 ms later, so only
     * the text left after a one-second pause is acted on. Typing "abcd" quickly therefore sends a
     * single search for "abcd".
     */
    private var searchTextWatcher: TextWatcher = object : TextWatcher {
        // The main looper lets the delayed runnable touch views and show a Toast.
        var handler: Handler = Handler(Looper.getMainLooper())

        var workRunnable: Runnable? = null
        private val delay1: Long = 1000
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            workRunnable?.let { handler.removeCallbacks(it) }
            workRunnable = Runnable {
                if (view == null) return@Runnable
                // For example, "abc" shows the minimum-length toast and empties the results,
                // "abcd" searches, and an empty field only clears.
                when (s.length) {
                    in 4..Int.MAX_VALUE -> {
                        // do search
                        callSearch(s.toString())
                    }
                    in 1..3 -> {
                        // add toast, please type more than 3 characters
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.quatrecharacteresmini),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Clearing here stops results from an earlier, longer pattern staying on
                        // screen after the text is cut below four characters.
                        playerList.clear()
                        playersAdapter?.notifyDataSetChanged()
                    }
                    0 -> {
                        // empty search: clear the results
                        playerList.clear()
                        playersAdapter?.notifyDataSetChanged()
                    }
                }
            }
            // The runnable can fire after the view is gone; it then does nothing.
            handler.postDelayed(workRunnable!!,delay1)
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            currentSerie = it.getString("serie")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inherited global view must be set here, because onViewCreated and the search methods
        // look up their views through it.
        global = inflater.inflate(R.layout.dialog_fragment_stats_compare_to, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        global.findViewById<ImageView>(R.id.stats_compare_to_close).setOnClickListener { dismiss() }

        global.findViewById<TextInputEditText>(R.id.stats_compare_to_search).apply {
            this.addTextChangedListener(searchTextWatcher)
            // Swaps the border drawable of the surrounding layout as the field gains or loses
            // focus.
            this.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                global.findViewById<ConstraintLayout>(R.id.stats_compare_to_search_layout).setBackgroundResource(
                    if (hasFocus) R.drawable.stroke_double_green_rounded
                    else R.drawable.stroke_single_neutral200_rounded
                )
            }
        }

        // Both adapters get this fragment as listener, so a tap in either list ends up in
        // onClickCompareTo.
        playersAdapter = StatsCompareToAdapter(playerList, currentSerie, this)
        global.findViewById<RecyclerView>(R.id.stats_compare_to_recycler).apply {
            this.adapter = playersAdapter
        }

        // The category list is built once, from the currentSerie read in onCreate.
        categoryAdapter = StatsCompareToAdapter(getCategoryList(), currentSerie, this)
        global.findViewById<RecyclerView>(R.id.stats_compare_to_category_recycler).apply {
            this.adapter = categoryAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, so this fragment is registered for parent messages only while it is
        // resumed. onPause unregisters before calling super.
        parent.registerHandleListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Gives the dialog window a transparent background, so only the inflated layout is
        // visible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onPause() {
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        // This needs the fragment to be shown as a dialog, because dialog!! throws when there is
        // none.
        dialog!!.let {
            it.window?.setBackgroundDrawable(drawable)
        }
    }

    /**
     * Shows the progress view and starts the request. The reply comes back to onHandle as
     * INTERNAL_MESSAGES.SEARCH, which hides the progress view again.
     */
    private fun callSearch(search: String = "") {
        val progress = global.findViewById<View>(R.id.stats_compare_to_search_progress)
        progress.show()
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putString("pattern", search)
        bundle.putString("status", "all")
        Communicator(
            false, bundle, handler, URL.Url.SEARCH,
            INTERNAL_MESSAGES.SEARCH, context, object : TypeReference<FbResponse<FriendsListResponse>>() {}
        ).start()
    }

    /**
     * The order is ALL_PLAYERS, then SERIE_PLAYERS unless the serie is "SNC", then SERIE_ELITE
     * unless it is "TOP", then a PlayerLight for Utils.getArginePlayer, then ALL_DEALS. With "TOP"
     * this gives ALL_PLAYERS, SERIE_PLAYERS, the player and ALL_DEALS. A null serie keeps both
     * optional entries.
     */
    private fun getCategoryList() : MutableList<Any> {
        val mutableList : MutableList<Any> = mutableListOf()
        mutableList.add(StatsTypeEnum.ALL_PLAYERS)
        if(currentSerie != "SNC")
            mutableList.add(StatsTypeEnum.SERIE_PLAYERS)
        if(currentSerie != "TOP")
            mutableList.add(StatsTypeEnum.SERIE_ELITE)
        mutableList.add(PlayerLight(Utils.getArginePlayer(requireContext())))
        mutableList.add(StatsTypeEnum.ALL_DEALS)
        return mutableList
    }

    // Close Dialog onClickCompareTo
    override fun onClickCompareTo(statsTypeEnum: StatsTypeEnum, playerId: Long?) {
        // Without a listener the choice is dropped, but the dialog still closes.
        statsCompareToDialogListener?.onClickCompareTo(statsTypeEnum, playerId)
        // dismiss
        dismiss()
    }

    override fun onHandle(msg: Message) {
        // msg.what is used as an ordinal index, so a value outside INTERNAL_MESSAGES throws an
        // ArrayIndexOutOfBoundsException.
        val internalMessage = INTERNAL_MESSAGES.values()[msg.what]
        when (internalMessage) {
            INTERNAL_MESSAGES.SEARCH -> {
                global.findViewById<View>(R.id.stats_compare_to_search_progress).hide()
                val data: Bundle = msg.data
                // API 33 and later use the class-checked overload. Below that, a safe cast turns a
                // missing or differently typed value into null.
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)  {
                    data.getSerializable(
                        "RSP",
                        FriendsListResponse::class.java
                    )
                }
                else data.getSerializable("RSP") as? FriendsListResponse
                // A null response leaves the current results in place, and a non-null one replaces
                // them entirely.
                response?.let {
                    playerList.clear()
                    playerList.addAll(it.listPlayer)
                    playersAdapter?.notifyDataSetChanged()
                }
            }
            else -> {}
        }
    }

    override fun refreshParentState() {}

    interface StatsCompareToDialogListener {
        /**
         * playerId defaults to null when the caller leaves it out.
         */
        fun onClickCompareTo(statsTypeEnum: StatsTypeEnum, playerId: Long? = null)
    }

    companion object {
        const val TAG = "StatsCompareToDialogFragment"

        @JvmStatic
        fun newInstance(currentSerie: String): StatsCompareToDialogFragment {
            val statsCompareToSDialogFragment = StatsCompareToDialogFragment()
            val bundle = Bundle()
            bundle.apply {
                putString("serie", currentSerie)
            }
            statsCompareToSDialogFragment.arguments = bundle
            return statsCompareToSDialogFragment
        }
    }

    /**
     * The listener is held in a plain field and not in the arguments, so after the fragment is
     * recreated it stays null until this is called again.
     */
    fun setListener(statsCompareToDialogListener: StatsCompareToDialogListener) {
        this.statsCompareToDialogListener = statsCompareToDialogListener
    }
}
