/*
 * Shows players returned by a server search and lets the user invite one of them as a partner,
 * either for a pair tournament (category 40) or for any other category. Each request is built as a
 * Bundle and started through a Communicator. Replies come back in onHandle, which dispatches on
 * the INTERNAL_MESSAGES constant in msg.what, and the fragment is registered for them only between
 * onResume and onPause. Several pieces of state are shared across these callbacks: mList backs the
 * adapter, mInvitationId holds the last sent invitation, and mPopup is the waiting dialog for
 * invitations outside category 40. Typing in the search field is debounced by one second before a
 * new search starts.
 */
package com.seldalin.funbridge.screens.multiplayer

import android.content.Intent
import android.content.res.Configuration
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
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.FBException
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES.*
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentPlayWithPartnerBinding
import com.seldalin.funbridge.game.gamekt.KTGameActivity
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.FunBridgeException
import com.seldalin.funbridge.network.URL.Url
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetEventsResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.popups.InvitationPartnerDialogFragment
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.HeaderView
import com.seldalin.funbridge.webservices.FriendsListResponse
import com.seldalin.funbridge.webservices.InvitationResponse
import com.seldalin.funbridge.webservices.PairTournament
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show

class PlayWithPartnerFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
    FriendsAdapter.OnFriendClickListener,
    InvitationPartnerDialogFragment.OnInvitationClickListener {

    /**
     * Set only when the arguments contain "tournament". Every category-40 path reads tournamentId
     * from it, so that category needs this argument.
     */
    private lateinit var mTournament : PairTournament
    /**
     * Read from the "categoryID" argument and 0 when it is absent. The value 40 switches search,
     * sending and accepting to the tournament variants.
     */
    private var mCategory : Long = 0
    private val mList : MutableList<PlayerLight> = mutableListOf()
    private lateinit var mAdapter : FriendsAdapter
    /**
     * Invitation id from the most recent INVITATIONS_SEND reply, which onCancelClick sends back.
     * It stays 0 until such a reply arrives.
     */
    private var mInvitationId : Long = 0
    /**
     * Dialog created in onInviteClick for categories other than 40, and replaced by a new instance
     * on each such invite.
     */
    private lateinit var mPopup : InvitationPartnerDialogFragment
    /**
     * Typed access to the views of fragment_play_with_partner, through the delegate this fragment
     * passes itself to.
     */
    private var binding : FragmentPlayWithPartnerBinding by FragmentViewBindingDelegate(FragmentPlayWithPartnerBinding::class.java, this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_play_with_partner, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            mCategory = args.getLong("categoryID", 0)
            if (args.containsKey("tournament"))
                // API 33 and later use the typed getSerializable overload, and older versions use
                // a cast. In both cases the !! throws if the stored value is not a PairTournament.
                mTournament = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getSerializable("tournament", PairTournament::class.java)!!
                } else {
                    (args.getSerializable("tournament") as? PairTournament)!!
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registers with the parent so its messages reach onHandle. onPause removes the
        // registration, so replies that arrive while paused do not reach this fragment.
        parent.registerHandleListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts a search with an empty pattern so the list fills when the screen opens.
        callSearch()
        setHeader()
        binding.playWithPartnerSearch.addTextChangedListener(searchTextWatcher)
        mAdapter = FriendsAdapter(this, mList, null, true, false, mCategory, false)
        binding.playWithPartnerRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.playWithPartnerRecycler.adapter = mAdapter

        // Swaps the border drawable of the search box when the field gains or loses focus.
        binding.playWithPartnerSearch.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.playWithPartnerSearchLayout.setBackgroundResource(R.drawable.stroke_double_green_rounded)
            } else {
                binding.playWithPartnerSearchLayout.setBackgroundResource(R.drawable.stroke_single_neutral200_rounded)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the header after a configuration change so it uses the new configuration.
        setHeader()
    }

    private fun setHeader() {
        val homeItem = Utils.getHomeItem(CurrentSession.home, 41)
        binding.playWithPartnerHeader.initView(homeItem)
    }

    /**
     * The empty default pattern requests the unfiltered list. The isAdded guard matters because
     * the debounced runnable in searchTextWatcher can fire after the fragment has been detached.
     */
    private fun callSearch(search: String = "") {
        if (isAdded) {
            // Hidden again in the SEARCH and SEARCH_PARTNER branches of onHandle once the reply
            // arrives.
            binding.playWithPartnerSearchProgress.show()
            val bParams = Bundle()
            bParams.putString("sessionId", CurrentSession.getSessionID())
            bParams.putString("pattern", search)
            var url = Url.SEARCH
            var event = SEARCH
            // Category 40 queries SEARCHPARTNER with the category and tournament ids, and its
            // reply is tagged SEARCH_PARTNER. Every other category queries SEARCH with status
            // "all", tagged SEARCH. Both replies are parsed as FriendsListResponse.
            if (mCategory == 40L) {
                url = Url.SEARCHPARTNER
                event = INTERNAL_MESSAGES.SEARCH_PARTNER
                bParams.putLong("categoryId", mCategory)
                bParams.putLong("tournamentId", mTournament.tournamentId)
            } else {
                bParams.putString("status", "all")
            }

            val comm = Communicator(false, bParams, handler, url, event, context, object :
                TypeReference<FbResponse<FriendsListResponse>>() {})
            comm.start()
        }
    }

    /**
     * Shows the splash, which is turned off in the INVITATIONS_SEND, FAIL_CREDIT and
     * FAIL_CREDIT_RECEIVER branches of onHandle. For category 40 it sends that category with the
     * tournament id, and otherwise it sends 33.
     */
    private fun callSendInvitation(playerId: Long) {
        splashON()
        val bParams = Bundle()
        bParams.putString("sessionId", CurrentSession.getSessionID())
        bParams.putLong("receiverId", playerId)
        if (mCategory == 40L){
            bParams.putLong("category", 40L )
            bParams.putLong("tournamentId", mTournament.tournamentId)
        }else{
            bParams.putLong("category", 33L )
        }

        val comm = Communicator(false, bParams, handler, Url.INVITATIONS_SEND, INVITATIONS_SEND, context, object :
                TypeReference<FbResponse<InvitationResponse>>() {})
        comm.start()
    }

    /**
     * Accepts the current player's pending invitation in the tournament, sending category 40. The
     * reply arrives as INVITATIONS_ACCEPT_PAIR.
     */
    private fun callAcceptInvitation() {
        val bParams = Bundle()
        bParams.putString("sessionId", CurrentSession.getSessionID())
        bParams.putLong("category", 40L )

        // Keeps the id of the last invitation whose receiver is the current player. If none
        // matches, the request goes out without an invitationId.
        for (invitation in mTournament.invitations) {
            if (invitation.receiver.id == CurrentSession.getPlayerInfo().playerID) {
                bParams.putLong("invitationId", invitation.invitationId)
            }
        }

        val comm = Communicator(false, bParams, handler, Url.INVITATIONS_ACCEPT, INVITATIONS_ACCEPT_PAIR, context, object :
            TypeReference<FbResponse<InvitationResponse>>() {})
        comm.start()
    }

    override fun onHandle(msg: Message) {
        // msg.what is used as an index into INTERNAL_MESSAGES.values(), so senders must put an
        // enum ordinal there. Any other value throws before any branch runs.
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            SEARCH -> {
                binding.playWithPartnerSearchProgress.hide()
                val b = msg.data
                val parsedResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    b.getSerializable("RSP", FriendsListResponse::class.java)
                } else {
                    b.getSerializable("RSP") as? FriendsListResponse
                }
                // A missing or mistyped "RSP" leaves the current list as it is. Otherwise the list
                // is replaced by listPlayer.
                parsedResponse?.let {
                    mList.clear()
                    mList.addAll(it.listPlayer)
                    mAdapter.notifyDataSetChanged()
                }
            }
            SEARCH_PARTNER -> {
                binding.playWithPartnerSearchProgress.hide()
                val b = msg.data
                val parsedResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    b.getSerializable("RSP", FriendsListResponse::class.java)
                } else {
                    b.getSerializable("RSP") as? FriendsListResponse
                }
                // Same as SEARCH, except the list is replaced by the partners field of the reply.
                parsedResponse?.let {
                    mList.clear()
                    mList.addAll(it.partners)
                    mAdapter.notifyDataSetChanged()
                }
            }
            INVITATIONS_SEND -> {
                splashOFF()
                val b = msg.data
                val parsedResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    b.getSerializable("RSP", InvitationResponse::class.java)
                } else {
                    b.getSerializable("RSP") as? InvitationResponse
                }
                parsedResponse?.let {
                    // Keeps the new invitation id for onCancelClick. When the reply's receiver id
                    // is -2 and the category is 40, the fragment pops itself off the back stack,
                    // but only while it is still added.
                    mInvitationId = it.invitationId
                    if (it.receiver.id == -2L && mCategory == 40L) {
                        if (isAdded){
                            parentFragmentManager.popBackStack()
                        }
                    }
                }

            }
            FAIL_DIALOG -> {
                val b = msg.data
                val fbException = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    b.getSerializable("exception", FunBridgeException::class.java)
                } else {
                    b.getSerializable("exception") as? FunBridgeException
                }
                fbException?.let {
                    // Reacts only to the server exception whose name matches
                    // PLAYER_ALREADY_ON_MULTI_TABLE, comparing the enum name as a string. The
                    // dialog becomes cancelable and switches to its already-on-a-table view.
                    if (it.exceptionServer == FBException.PLAYER_ALREADY_ON_MULTI_TABLE.name && ::mPopup.isInitialized) {
                        // mPopup is assigned only in onInviteClick for categories other than 40,
                        // so it is checked before use here and in the FAIL_CREDIT branches; the
                        // GET_EVENTS branches and onSendBackClick still assume it exists.
                        mPopup.setCancelable(true)
                        mPopup.initViewPlayerAlreadyOnMultiTable()
                    }
                }
            }
            INVITATIONS_ACCEPT_PAIR -> {
                val b = msg.data
                val parsedResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    b.getSerializable("RSP", InvitationResponse::class.java)
                } else {
                    b.getSerializable("RSP") as? InvitationResponse
                }
                // After an accept reply the screen leaves through the back stack.
                fragmentManager?.popBackStack()
            }
            FAIL_CREDIT -> {
                // Clears the splash started by callSendInvitation and closes the waiting dialog if
                // one was ever created.
                splashOFF()
                if (::mPopup.isInitialized) mPopup.dismiss()
            }
            FAIL_CREDIT_RECEIVER -> {
                splashOFF()
                if (::mPopup.isInitialized) mPopup.dismiss()
                // Same as FAIL_CREDIT, and it also tells the user that the invited player has no
                // credit left.
                Toast.makeText(
                    requireContext(),
                    getString(R.string.errorInvitedPlayerNoMoreCredit),
                    Toast.LENGTH_LONG
                ).show()
            }
            // Scans every field of every event for TYPE equal to INVITATION_RESPONSE, ignoring
            // case. Matching events are skipped entirely while CurrentSession.isPlaying is true.
            GET_EVENTS -> {
                val b = msg.data
                val parsedResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    b.getSerializable("RSP", GetEventsResponse::class.java)
                } else {
                    b.getSerializable("RSP") as? GetEventsResponse
                }
                parsedResponse?.let {
                    if (it.listEvent != null) {
                        for (event in it.listEvent) {
                            for (field in event.fields) {
                                if (field.name.equals("TYPE", ignoreCase = true) && field.value.equals(
                                        "INVITATION_RESPONSE",
                                        ignoreCase = true
                                    )
                                ) {
                                    val currentSession = CurrentSession.isPlaying
                                    if (!currentSession) {
                                        val invitationResponse =
                                            Utils.deserializeString(
                                                field.data,
                                                InvitationResponse::class.java
                                            )

                                        //Met à jour le status du joueur simple crade
                                        mAdapter.notifyDataSetChanged()

                                        // Example: accepted with category 33 closes the dialog and
                                        // launches KTGameActivity with request code 42, and
                                        // continue then moves to the next field. Refused with
                                        // category 33 locks the dialog and shows its refused view.
                                        // Any category-40 response only refreshes the adapter.
                                        if (invitationResponse != null && invitationResponse.invitationAccepted && invitationResponse.category != 40L) {
                                            mPopup.dismiss()
                                            val i =
                                                Intent(requireContext(), KTGameActivity::class.java)
                                            i.putExtra("isMultiplayer", true)
                                            i.putExtra("isFromResults", false)
                                            i.putExtra("categoryID", invitationResponse.category)
                                            i.putExtra("invitation", invitationResponse)
                                            startActivityForResult(i, 42)
                                            continue
                                        }
                                        if (invitationResponse.category != 40L){
                                            mPopup.setCancelable(false)
                                            mPopup.initViewRefused()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }


    override fun onPause() {
        // Unregistered before super.onPause, mirroring the registration in onResume.
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    override fun refreshParentState() {
        // Only a MenusActivity parent is adjusted. It shows the back arrow and hamburger, hides
        // home and marks PLAY_WITH_PARTNER as the current tab.
        if (parent is MenusActivity) {
            val activity = parent as MenusActivity?
            activity!!.setHamburgerVisible(true)
            activity.setBack(true)
            activity.setBackTextVisible(true)
            activity.setHamburgerBlack(false)
            activity.setHome(false)
            activity._currentTab = SCREEN.PLAY_WITH_PARTNER
        }
    }

    /**
     * Debounces typing on the main looper. Each change cancels the pending runnable and posts a
     * new one for 1000 ms later, so only text left untouched for a second triggers a request.
     */
    private val searchTextWatcher: TextWatcher = object : TextWatcher {
        var workRunnable: Runnable? = null
        var handler: Handler = Handler(Looper.getMainLooper())

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (workRunnable != null) handler.removeCallbacks(workRunnable!!)
            workRunnable = Runnable {
                // Example: "abcd" searches for that pattern, "abc" shows the four-character
                // minimum toast, and clearing the field reloads the unfiltered list.
                if (s.length >= 4) {
                    callSearch(s.toString())
                } else if (s.isEmpty()) {
                    callSearch()
                } else if (s.isNotEmpty() && s.length < 4 && isAdded) {
                    // The isAdded check keeps getString from running on a detached fragment.
                    toast(getString(R.string.quatrecharacteresmini))
                }
            }
            handler.postDelayed(workRunnable!!, 1000 /*delay*/)
        }

        override fun afterTextChanged(s: Editable) {}
    }

    override fun onInviteClick(player: PlayerLight, category : Long) {
        // For category 40, a player with status NONE gets a new invitation and one with
        // INVITATION_RECEIVED has theirs accepted. Any other status does nothing.
        if (category == 40L) {
            if (player.status == PlayerLight.PlayerStatus.NONE) {
                callSendInvitation(player.playerId)
            } else if (player.status == PlayerLight.PlayerStatus.INVITATION_RECEIVED) {
                callAcceptInvitation()
            }
        } else {
            // For other categories it sends the invitation and shows a non-cancelable waiting
            // dialog, whose later state comes from the GET_EVENTS, FAIL_DIALOG and FAIL_CREDIT
            // branches.
            callSendInvitation(player.playerId)

            mPopup =  InvitationPartnerDialogFragment.newInstance(player)
            mPopup.setCancelable(false)
            mPopup.show(childFragmentManager, "invitationPartner")
        }
    }

    override fun onAvatarClick(playerId: Long, pseudo: String) {
        ouvrirCarteDeVisite(playerId, pseudo)
    }

    /**
     * Sends the invitation again and returns the existing dialog, locked, to the view set by
     * initView.
     */
    override fun onSendBackClick(playerID: Long) {
        callSendInvitation(playerID)
        mPopup.setCancelable(false)
        mPopup.initView()
    }

    /**
     * Cancels the invitation stored in mInvitationId, always with category 33. The
     * INVITATIONS_CANCEL reply falls into the else branch of onHandle, so nothing further happens
     * on this screen.
     */
    override fun onCancelClick() {
        val bParams = Bundle()
        bParams.putString("sessionId", CurrentSession.getSessionID())
        bParams.putLong("invitationId", mInvitationId)
        bParams.putLong("category", 33L)

        val comm = Communicator(false, bParams, handler, Url.INVITATIONS_CANCEL, INVITATIONS_CANCEL, requireContext() , object :
                TypeReference<FbResponse<InvitationResponse>>() {})
        comm.start()
    }

    override fun onShareClick(player: PlayerLight) {
    }
}
