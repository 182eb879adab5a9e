/*
 * A bottom sheet that lets the user pick a player to invite to one seat at the table. Its
 * arguments carry the seat letter, a tablet flag and the IDs of players already seated. Searches
 * and invitations are started through Communicator with the host FunBridgeActivity's handler.
 * SEARCH replies come back through onHandle, which refills mList, the list the adapter reads,
 * leaving out seated players. The fragment registers for these messages in onResume and
 * unregisters in onPause. Typing debounces a new search, and tapping invite sends the invitation
 * and closes the sheet.
 */
package com.seldalin.funbridge.game.gamekt

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.databinding.FragmentPlayerListDialogBinding
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.multiplayer.FriendsAdapter
import com.seldalin.funbridge.webservices.FriendsListResponse
import com.seldalin.funbridge.webservices.InvitationResponse
import com.seldalin.funbridge.webservices.PlayerLight

class PlayerListDialogFragment : BottomSheetDialogFragment(),
    FunBridgeActivity.OnHandleListener,
    FriendsAdapter.OnFriendClickListener {

    companion object {
        /**
         * The seated IDs are stored as a LongArray because Bundle has no List<Long> entry. The
         * keys must match the ones onCreate reads with !!, so an argument Bundle lacking
         * "position" or "listID" throws there.
         */
        fun newInstance(
            position: String,
            isTablette: Boolean,
            currentPLayerList: List<Long>
        ): PlayerListDialogFragment {
            val fragment = PlayerListDialogFragment()
            val args = Bundle()
            args.putString("position", position)
            args.putBoolean("is_tablette", isTablette)

            args.putLongArray("listID", currentPLayerList.toLongArray())

            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mAdapter: FriendsAdapter
    private var mIsTablette = false
    /**
     * This same instance is handed to FriendsAdapter, so onHandle changes it in place rather than
     * replacing it.
     */
    private val mList = mutableListOf<PlayerLight>()
    /**
     * Stays "N" when the fragment has no arguments. setDialogTitle treats any value other than N,
     * E or W as South.
     */
    private var mPosition: String = "N"
    private var currentPLayerList = listOf<Long>()

    private val binding: FragmentPlayerListDialogBinding by
    FragmentViewBindingDelegate(FragmentPlayerListDialogBinding::class.java, this)

    /**
     * Debounce: each change cancels the pending runnable and schedules a new one 1000 ms later.
     * Typing "smith" quickly therefore runs a single search, one second after the last key.
     */
    private var searchTextWatcher: TextWatcher = object : TextWatcher {
        var workRunnable: Runnable? = null
        var handler = Handler(Looper.getMainLooper())
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.isEmpty()) {
                binding.playerListModalSearchIcon.visibility = View.VISIBLE
            } else {
                binding.playerListModalSearchIcon.visibility = View.INVISIBLE
            }
            workRunnable?.let { handler.removeCallbacks(it) }
            workRunnable =
                Runnable {
                    // The sheet may be dismissed during the delay, and getString and context need
                    // an attached fragment.
                    if (!isAdded) return@Runnable
                    // Four or more characters search by pattern. One to three characters only show
                    // a hint. Clearing the field searches with an empty pattern, the same request
                    // onCreate makes.
                    if (s.length >= 4) {
                        callSearch(s.toString())
                    } else if (s.isNotEmpty() && s.length < 4)
                        Toast.makeText(context, getString(R.string.quatrecharacteresmini), Toast.LENGTH_SHORT)
                            .show()
                    else if (s.isEmpty()) {
                        callSearch()
                    }
                }
            handler.postDelayed(workRunnable!!, 1000)
        }

        override fun afterTextChanged(s: Editable) {}
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            mPosition = it.getString("position")!!
            mIsTablette = it.getBoolean("is_tablette")
            currentPLayerList = it.getLongArray("listID")!!.toList()
        }
        // Runs an initial search with the empty pattern so the list is filled before the user
        // types anything.
        callSearch()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_player_list_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setDialogTitle()
        binding.playerListModalSearch.addTextChangedListener(searchTextWatcher)
        binding.playerListModalClose.setOnClickListener {
            closeKeyboard()
            dismiss()
        }

        // On tablets the collapsed sheet shows two thirds of the display height. For example, a
        // 1200 px tall display gives a peekHeight of 800.
        if (mIsTablette) {
            val display = activity?.windowManager?.defaultDisplay
            val size = Point()
            display?.getSize(size)
            val dialog = dialog as BottomSheetDialog
            dialog.behavior.peekHeight = 2 * size.y / 3
        }
        // On finger release over the search field, the field takes focus and the sheet expands
        // fully. Returning false leaves the event to the EditText, so normal text-field touch
        // handling still happens.
        binding.playerListModalSearch.setOnTouchListener { view, motionEvent ->
            if ((
                        (view.id == binding.playerListModalSearch.id) ||
                                (view.id == binding.playerListModalSearchLayout.id)
                        ) &&
                motionEvent != null &&
                motionEvent.action == MotionEvent.ACTION_UP
            ) {
                binding.playerListModalSearch.requestFocus()
                val dialog = dialog as BottomSheetDialog
                dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            view.performClick()
            false
        }

        // mAdapter is lateinit and onHandle calls notifyDataSetChanged on it. It is assigned here,
        // before onResume registers the fragment for messages.
        mAdapter = FriendsAdapter(
            this,
            mList,
            "dark",
        )

        binding.playerListModalRecycler.layoutManager =
            LinearLayoutManager(requireContext())
        binding.playerListModalRecycler.adapter = mAdapter
    }

    private fun setDialogTitle() {
        val title = when (mPosition) {
            "N" -> getString(com.seldalin.funbridge.R.string.invitePlayerAtPosition, getString(R.string.North))
            "E" -> getString(com.seldalin.funbridge.R.string.invitePlayerAtPosition, getString(R.string.East))
            "W" -> getString(com.seldalin.funbridge.R.string.invitePlayerAtPosition, getString(R.string.West))
            else -> getString(com.seldalin.funbridge.R.string.invitePlayerAtPosition, getString(R.string.South))
        }
        binding.playerListModalTitle.text = title
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, so the activity stops delivering messages while the sheet is not in
        // front.
        getParent()?.registerHandleListener(this)
    }

    override fun onPause() {
        getParent()?.unregisterHandleListener(this)
        super.onPause()
    }

    private fun getHandler(): Handler? {
        return getParent()?.handler
    }

    private fun getParent(): FunBridgeActivity? {
        return activity as? FunBridgeActivity
    }


    /**
     * onHandle ignores the INVITATIONS_SEND reply, so nothing here waits for it before dismissing.
     */
    override fun onInviteClick(player: PlayerLight, category: Long) {
        closeKeyboard()
        callSendInvitation(player.playerId)
        dismiss()
    }

    override fun onShareClick(player: PlayerLight) {
    }

    override fun onAvatarClick(playerId: Long, pseudo: String) {
    }

    override fun onHandle(msg: Message) {
        // msg.what is used as an ordinal of INTERNAL_MESSAGES. A value outside the enum's range
        // throws an index exception.
        val message = INTERNAL_MESSAGES.values()[msg.what]
        when (message) {
            INTERNAL_MESSAGES.SEARCH -> {
                val msgObj = msg.data
                // From API 33 the typed overload is used. On older versions the as? cast turns a
                // missing or mismatched "RSP" value into null, and the list is then left
                // unchanged.
                val rsp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msgObj.getSerializable("RSP", FriendsListResponse::class.java)
                } else {
                    msgObj.getSerializable("RSP") as? FriendsListResponse
                }
                val data = rsp
                if (data != null) {
                    mList.clear()
                    // Example: with seated IDs [12, 40] and results 12, 33 and 40, only player 33
                    // is shown.
                    val listWithOutPlayersOnTable = data.listPlayer.filter { it.playerID !in currentPLayerList}
                    mList.addAll(listWithOutPlayersOnTable)
                    mAdapter.notifyDataSetChanged()
                }
            }
            else -> {
                // do nothing
            }
        }
    }


    /**
     * With no FunBridgeActivity handler available, no request is made and the list keeps its
     * contents.
     */
    private fun callSearch(search: String = "") {
        val requestBundle = Bundle()
        requestBundle.putString("sessionId", CurrentSession.getSessionID())
        requestBundle.putString("pattern", search)
        val handler = getHandler()
        if (handler != null) {
            val communicator = Communicator(
                false, requestBundle, handler, URL.Url.SEARCH,
                INTERNAL_MESSAGES.SEARCH, context, object : TypeReference<FbResponse<FriendsListResponse>>() {}
            )
            communicator.start()
        }
    }

    private fun callSendInvitation(playerId: Long) {
        val requestBundle = Bundle()
        requestBundle.putString("sessionId", CurrentSession.getSessionID())
        requestBundle.putLong("receiverId", playerId)
        // The request sends this fixed category together with the seat letter taken from the
        // arguments.
        requestBundle.putLong("category", 35L)
        requestBundle.putString("position", mPosition)
        // Unlike callSearch, the handler is passed to Communicator here without a null check.
        val communicator = Communicator(
            false, requestBundle, getHandler(), URL.Url.INVITATIONS_SEND,
            INTERNAL_MESSAGES.INVITATIONS_SEND, context, object : TypeReference<FbResponse<InvitationResponse>>() {}
        )
        communicator.start()
    }

    private fun closeKeyboard() {
        val fragmentInputManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the fragment view's window token to hide the soft keyboard before the sheet closes.
        fragmentInputManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

}
