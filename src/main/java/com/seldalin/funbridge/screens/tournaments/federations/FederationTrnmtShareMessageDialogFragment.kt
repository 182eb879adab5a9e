/*
 * Lets the user pick a player and send them a chat message that carries the tournament text and
 * link. When the view is created it loads players with an empty search pattern, and a debounced
 * text watcher runs the search again as the user types. Search and send requests go out through
 * Communicator, and onHandle reacts to SEARCH and SEND_MESSAGE_TO_PLAYER messages. A SEARCH result
 * refills friendList, which the adapter displays, and a send result shows a confirmation and
 * closes the dialog. The fragment is registered as a handle listener with its parent only between
 * onResume and onPause.
 */
package com.seldalin.funbridge.screens.tournaments.federations

import android.app.AlertDialog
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
import android.widget.ProgressBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.textfield.TextInputEditText
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetChatroomWithPlayerResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.screens.multiplayer.FriendsAdapter
import com.seldalin.funbridge.show
import com.seldalin.funbridge.webservices.FriendsListResponse
import com.seldalin.funbridge.webservices.PlayerLight

class FederationTrnmtShareMessageDialogFragment : FunBridgeDialogFragment(), FunBridgeActivity.OnHandleListener, FriendsAdapter.OnFriendClickListener {
    /**
     * This same list instance is given to FriendsAdapter, so results are applied by clearing and
     * refilling it in place and then notifying the adapter.
     */
    private val friendList = mutableListOf<PlayerLight>()
    private var friendsAdapter: FriendsAdapter? = null
    private var tournamentUrl : String? = null
    /**
     * Unlike the first share dialog, this field has no default and stays null if the argument is
     * missing.
     */
    private var bodyPart : String? = null

    companion object {
        const val TAG = "FederationTrnmtShareMessageDialogFragment"
        private const val ARG_TOURNAMENT_URL = "tournamentUrl"
        private const val ARG_BODY_PART = "bodyPart"
        @JvmStatic
        fun newInstance(tournamentUrl: String, bodyPart: String) : FederationTrnmtShareMessageDialogFragment {
            return FederationTrnmtShareMessageDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TOURNAMENT_URL, tournamentUrl)
                    putString(ARG_BODY_PART, bodyPart)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tournamentUrl = it.getString(ARG_TOURNAMENT_URL)
            bodyPart = it.getString(ARG_BODY_PART)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        global = inflater.inflate(R.layout.dialog_fragment_share_message, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        global.findViewById<ImageView>(R.id.share_message_close).setOnClickListener {
            dismiss()
        }

        val searchEditText = global.findViewById<TextInputEditText>(R.id.share_message_search)
        searchEditText.addTextChangedListener(searchTextWatcher)

        // Focus switches the search box border between a double green stroke and a single neutral
        // stroke.
        searchEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            global.findViewById<ConstraintLayout>(R.id.share_message_search_layout)
                .setBackgroundResource(
                    if (hasFocus) R.drawable.stroke_double_green_rounded else R.drawable.stroke_single_neutral200_rounded
                )
        }

        friendsAdapter = FriendsAdapter(this, friendList, fromShare = true)
        global.findViewById<RecyclerView>(R.id.share_message_recycler).apply {
            adapter = friendsAdapter
        }
        // The first load uses the default empty pattern.
        callSearch()
    }

    // Debounces typing: the search runs one second after the last change
    private val searchTextWatcher = object : TextWatcher {

        // Keeps the last scheduled search so that the next keystroke can cancel it.
        private var workRunnable: Runnable? = null
        private var handler: Handler = Handler(Looper.getMainLooper())

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Cancelling the pending search means only the text left unchanged for one second gets
            // searched.
            workRunnable?.let { handler.removeCallbacks(it) }
            workRunnable = Runnable {
                // The delayed runnable can fire after the dialog is gone, and requireActivity
                // would throw then.
                if (!isAdded) return@Runnable
                // Traced cases: "abcd" runs a search, "ab" shows the minimum-characters toast
                // without searching, and clearing the box reloads with an empty pattern.
                if (s.length >= 4)
                    callSearch(s.toString())
                else if (s.isNotEmpty() && s.length in 1..3)
                    Toast.makeText(requireActivity(), getString(R.string.quatrecharacteresmini), Toast.LENGTH_SHORT).show()
                else if (s.isEmpty())
                    callSearch()

            }
            handler.postDelayed(workRunnable!!, 1000)
        }

        override fun afterTextChanged(s: Editable) {}
    }

    override fun onResume() {
        super.onResume()
        // Registered here and removed in onPause, so onHandle is hooked up only while the fragment
        // is resumed.
        parent.registerHandleListener(this)
    }

    override fun onStart() {
        super.onStart()
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onPause() {
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    override fun refreshParentState() {
        // Nothing
    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        if (dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(drawable)
        }
    }

    /**
     * The progress bar shown here is hidden again when the SEARCH message reaches onHandle.
     */
    private fun callSearch(search: String = "") {
        global.findViewById<ProgressBar>(R.id.share_message_search_progress).show()
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putString("pattern", search)
        bundle.putString("status", "all")
        // The SEARCH message kind tells onHandle how to treat the response, and the TypeReference
        // gives the expected response shape.
        Communicator(
            false, bundle, this.handler, URL.Url.SEARCH, INTERNAL_MESSAGES.SEARCH, context,
            object : TypeReference<FbResponse<FriendsListResponse?>>() {})
            .start()
    }

    override fun onShareClick(player: PlayerLight) {
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putString("playerID", player.playerID.toString())
        // The chat body comes from a format string filled with bodyPart and tournamentUrl.
        val message = getString(R.string.shareTournamentMessageChat, this.bodyPart, this.tournamentUrl)
        bundle.putString("body", message)

        // This request passes the parent's handler, whereas the search passes this.handler.
        Communicator(false,
            bundle,
            parent.handler,
            URL.Url.SENDMESSAGETOPLAYER,
            INTERNAL_MESSAGES.SEND_MESSAGE_TO_PLAYER,
            activity,
            object : TypeReference<FbResponse<GetChatroomWithPlayerResponse?>?>() {}).start()
    }

    override fun onHandle(msg: Message) {
        // msg.what is used as an ordinal index into INTERNAL_MESSAGES, so a value out of range
        // throws.
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.SEARCH -> {
                global.findViewById<ProgressBar>(R.id.share_message_search_progress).hide()

                val data = msg.data
                // API 33 and later use the typed getSerializable, and older versions use the
                // deprecated form. The as? cast turns a missing or differently typed value into
                // null, and then the list is left unchanged.
                val rsp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializable("RSP", FriendsListResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getSerializable("RSP")
                } as? FriendsListResponse

                rsp?.let { so ->
                    friendList.clear()
                    // Players whose playerID is -2 are left out of the displayed list.
                    friendList.addAll(so.listPlayer.filter { p -> p.playerID != (-2L) })
                    friendsAdapter?.notifyDataSetChanged()
                }
            }

            INTERNAL_MESSAGES.SEND_MESSAGE_TO_PLAYER -> {

                // The confirmation alert is built on the context, and the fragment's own dismiss
                // is then called right after it is shown.
                AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.messageSent))
                    .setPositiveButton(getString(R.string.ok)) { _, _ ->
                        dismiss()
                    }
                    .create()
                    .show()

                dismiss()
            }

            else -> {}
        }
    }

    /**
     * Avatar taps are ignored in this share dialog.
     */
    override fun onAvatarClick(playerId: Long, pseudo: String) {
        // Nothing
    }

    /**
     * Invite taps are ignored; only onShareClick acts.
     */
    override fun onInviteClick(player: PlayerLight, category: Long) {
        // Nothing
    }
}
