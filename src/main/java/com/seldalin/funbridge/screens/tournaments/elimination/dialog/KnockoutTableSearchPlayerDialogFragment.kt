/*
 * Shows a dialog that searches the players of one knockout tournament and lets the user pick one.
 * callSearch sends a request through Communicator, and the reply comes back as a Message to
 * onHandle, which refills playerList in place so that the adapter, built over that same list,
 * redraws. Typing is debounced by searchTextWatcher before it triggers callSearch. A tap on a row
 * comes back through showUser, which hands the player to the listener given to setListener and
 * then closes the dialog.
 */
package com.seldalin.funbridge.screens.tournaments.elimination.dialog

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
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.screens.tournaments.elimination.dialog.adapter.KnockoutTableSearchPlayerAdapter
import com.seldalin.funbridge.screens.tournaments.elimination.dialog.adapter.KnockoutTableSearchPlayerListener
import com.seldalin.funbridge.show
import com.seldalin.funbridge.webservices.KnockoutTournamentPlayerResponse
import com.seldalin.funbridge.webservices.PlayerLight

class KnockoutTableSearchPlayerDialogFragment : FunBridgeDialogFragment(), FunBridgeActivity.OnHandleListener, KnockoutTableSearchPlayerListener
{
    companion object {
        const val TAG = "KnockoutTableSearchPlayerDialogFragment"

        /**
         * Puts the id in the arguments Bundle rather than a field, so it is restored with the
         * fragment after recreation; onCreate reads it back.
         */
        @JvmStatic
        fun newInstance(tournamentId : Long): KnockoutTableSearchPlayerDialogFragment {
            val dialog = KnockoutTableSearchPlayerDialogFragment()
            val args = Bundle()
            args.putLong("tournamentId", tournamentId)
            dialog.arguments = args
            return dialog
        }
    }

    // Shared by reference with the adapter, so it must be changed in place with clear and addAll
    // and never reassigned, or the rows on screen would stop following it.
    private val playerList: ArrayList<PlayerLight> = arrayListOf()
    private var adapter : KnockoutTableSearchPlayerAdapter? = null
    private var listener: KnockoutTableSearchPlayerListener? = null
    // Stays 0 when there are no arguments or they carry no tournamentId.
    private var tournamentId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            tournamentId = bundle.getLong("tournamentId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        global = inflater.inflate(R.layout.dialog_fragment_knockout_search_player,
            container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val close = global.findViewById<ImageView>(R.id.knockout_search_player_close)
        close.setOnClickListener {
            dismiss()
        }

        val searchText = global.findViewById<TextInputEditText>(R.id.knockout_search_player_search)
        searchText.addTextChangedListener(searchTextWatcher)
        searchText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            global.findViewById<ConstraintLayout>(R.id.knockout_search_player_search_layout).setBackgroundResource(
                if (hasFocus) { R.drawable.stroke_double_green_rounded } else { R.drawable.stroke_single_neutral200_rounded }
            )
        }

        adapter = KnockoutTableSearchPlayerAdapter(playerList, this)
        val recycler = global.findViewById<RecyclerView>(R.id.knockout_search_player_recycler)
        recycler.adapter = adapter

        // Loads the unfiltered list with an empty pattern before the user types anything.
        callSearch()
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister call in onPause, so this fragment is registered only while it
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

    override fun onDestroyView() {
        // Drops any search still waiting out the debounce delay, since its runnable would
        // otherwise run after the view is gone and touch global and the activity.
        searchTextWatcher.workRunnable?.let { searchTextWatcher.handler.removeCallbacks(it) }
        super.onDestroyView()
    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        if (dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(drawable)
        }
    }

    fun setListener(listener: KnockoutTableSearchPlayerListener) {
        this.listener = listener
    }

    // Keeps the pending runnable and the main-thread Handler that runs it, so that each text
    // change can cancel the previous runnable before posting a fresh one.
    private val searchTextWatcher = object : TextWatcher {
        var workRunnable: Runnable? = null
        var handler = Handler(Looper.getMainLooper())
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            workRunnable?.let { handler.removeCallbacks(it) }
            // Search only once typing has paused for a second
            workRunnable = Runnable {
                // Length is checked when the runnable runs: 4 or more characters searches, 1 to 3
                // only shows the minimum-length toast, and empty reloads the full list. For
                // example, typing abcd quickly leaves only the last runnable, which searches for
                // abcd, while stopping at ab shows the toast.
                if (s.length >= 4) {
                    callSearch(s.toString())
                }
                else if (s.length in 1..3) {
                    Toast.makeText(requireActivity(), getString(R.string.quatrecharacteresmini), Toast.LENGTH_SHORT).show()
                }
                else if (s.isEmpty()) {
                    callSearch()
                }
            }
            workRunnable?.let { handler.postDelayed(it, 1000) }
        }
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {}
    }

    // Shows the spinner, then requests results from offset 0 with size 100 for the current session
    // and tournament. The spinner is hidden again when the reply reaches onHandle.
    private fun callSearch(pattern: String = "") {
        val loader = global.findViewById<View>(R.id.knockout_search_player_search_progress)
        loader.show()

        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        params.putLong("tournamentId", tournamentId)
        params.putString("pattern", pattern)
        params.putInt("offset", 0)
        params.putInt("size", 100)
        Communicator(false,
            params,
            handler,
            URL.Url.SEARCHKNOCKOUTTOURNAMENTPLAYER,
            INTERNAL_MESSAGES.SEARCH_KNOCKOUT_TOURNAMENT_PLAYER,
            context,
            object : TypeReference<FbResponse<KnockoutTournamentPlayerResponse?>?>(){}).start()
    }

    // Forwards the chosen player to the listener if setListener was called, and closes the dialog
    // either way.
    override fun showUser(playerLight: PlayerLight) {
        listener?.showUser(playerLight)
        dismiss()
    }

    override fun onHandle(msg: Message) { // Get the internal message
        // msg.what is used as an index into INTERNAL_MESSAGES.values(), so it must be the ordinal
        // of the message type; any other message type is ignored.
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.SEARCH_KNOCKOUT_TOURNAMENT_PLAYER -> {
                val loader = global.findViewById<View>(R.id.knockout_search_player_search_progress)
                loader.hide()

                val b = msg.data
                // From API 33 the typed getSerializable overload is used, and older versions use
                // the untyped call with a safe cast. Either way, a missing or wrong-type payload
                // gives null, which leaves the current list unchanged even though the spinner is
                // already hidden.
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    b.getSerializable("RSP", KnockoutTournamentPlayerResponse::class.java)
                } else {
                    b.getSerializable("RSP") as? KnockoutTournamentPlayerResponse
                }
                if (response != null) {
                    playerList.clear()
                    playerList.addAll(response.players)
                    adapter?.notifyDataSetChanged()
                }
            }
            else -> {}
        }
    }

    override fun refreshParentState() {}
}
