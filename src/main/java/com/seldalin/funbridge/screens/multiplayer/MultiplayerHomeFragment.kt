/*
 * Shows the multiplayer home screen for the category passed as the "categoryID" argument. Category
 * 35 selects the private-table layout, and any other value selects the public layout. When the
 * view is created or the configuration changes, it sets the header, shows the views for the mode,
 * wires the clicks and fills the connected-friends list from the cache. In public mode, a
 * main-looper handler polls the waiting-player count while the fragment is resumed. Communicator
 * sends network requests through the inherited handler, and their replies return to onHandle,
 * which updates the subtitle, keeps the invitation id, drives the invitation popup or launches the
 * game activity.
 */
package com.seldalin.funbridge.screens.multiplayer

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CachePlayer
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.FBException
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentMultiplayerHomeBinding
import com.seldalin.funbridge.game.gamekt.KTGameActivity
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.FunBridgeException
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetEventsResponse
import com.seldalin.funbridge.responses.WaitingPlayerResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.popups.InvitationPartnerDialogFragment
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.InvitationResponse
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show

/**
 * Listens to the parent's message dispatch, its own view clicks, friend-row clicks and the
 * invitation popup buttons. The annotation covers the whole-list notifyDataSetChanged call in the
 * GET_EVENTS branch.
 */
@SuppressLint("NotifyDataSetChanged")
class MultiplayerHomeFragment :
    FunBridgeFragment(),
    FunBridgeActivity.OnHandleListener,
    View.OnClickListener,
    FriendsAdapter.OnFriendClickListener,
    InvitationPartnerDialogFragment.OnInvitationClickListener{
    /**
     * Declared var because onConfigurationChanged replaces it with a freshly inflated binding.
     */
    private var binding by FragmentViewBindingDelegate(FragmentMultiplayerHomeBinding::class.java, this)

    /**
     * Stays 0 when the arguments or the key are missing, because Bundle.getLong defaults to 0, so
     * the fragment then runs in public mode.
     */
    private var mCategoryId : Long = 0
    private var mIsPrivateTable = false

    /**
     * Replaced on every callFriendsConnected from the player cache, so it reflects the cache at
     * the last view setup.
     */
    private var mList : MutableList<PlayerLight> = arrayListOf()
    /**
     * Set from the INVITATIONS_SEND reply and read by onCancelClick. Until a reply arrives it is
     * 0, and a cancel sends that 0.
     */
    private var mInvitationId : Long = 0
    private lateinit var mAdapter: FriendsAdapter
    /**
     * Created only in onInviteClick. The GET_EVENTS branch checks isInitialized before it touches
     * the popup.
     */
    private lateinit var mPopup : InvitationPartnerDialogFragment
    /**
     * Initialized only for public tables, so every use of it is guarded by !mIsPrivateTable.
     */
    private lateinit var waitingHandler: Handler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getLong("categoryID")?.let { mCategoryId = it }
        // Decided once per fragment instance: for example, categoryID 35 gives true, while 33 or a
        // missing value gives false.
        mIsPrivateTable = mCategoryId == 35L
        if (!mIsPrivateTable) {
            waitingHandler = Handler(Looper.getMainLooper())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_multiplayer_home, container, false)
    }

    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
        if (!mIsPrivateTable) {
            // Runs the first poll at once, and updateWaitingTask then reposts itself after each
            // call.
            waitingHandler.post(updateWaitingTask)
        }
    }

    override fun onPause() {
        parent.unregisterHandleListener(this)
        if (!mIsPrivateTable) {
            // Removing the callbacks breaks the self-reposting chain, so no polling requests go
            // out while the fragment is paused.
            waitingHandler.removeCallbacks(updateWaitingTask)
        }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHeader()

        handleViewsVisibility()
        setClickListener()
        callFriendsConnected()
    }

    /**
     * Rebuilds the view in place: it clears the container, inflates a new binding, stores its root
     * in global and re-adds it. The same setup as onViewCreated must then run again, because the
     * new views start without listeners, header or list data.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val container = view as ViewGroup?
        if (container != null) {
            container.removeAllViewsInLayout()
            binding = FragmentMultiplayerHomeBinding.inflate(layoutInflater, container, false)
            global=binding.root
            container.addView(global)

            setHeader()
            handleViewsVisibility()
            setClickListener()
            callFriendsConnected()
        }
    }

    private fun setHeader() {

        // Picks home item 42 for category 35 and 41 otherwise. The icon resource is 0 for the
        // public mode.
        val headerID        = if (mCategoryId == 35L) { 42 } else { 41 }
        val headerIconRes   = if (mCategoryId == 35L) { R.drawable.group3 } else { 0 }

        val header          = Utils.getHomeItem(CurrentSession.home, headerID)

        binding.multiplayerHomeHeader.initView(header)
        binding.multiplayerHomeHeader.setIcon(headerIconRes)
    }

    /**
     * Calls only show(), so views that are not listed keep the visibility the layout gives them.
     */
    private fun handleViewsVisibility() {
        // -- Table privé
        if (mCategoryId == 35L) {
            binding.multiplayerHomeHistory.setButtonText(getString(R.string.tablesHistory))
            binding.multiplayerHomeHistory.show()
            binding.multiplayerHomeCreateTableLayout.show()
        } else {  // -- Table public
            binding.multiplayerHomeHistory.show()
            binding.multiplayerHomeBringTableLayout.show()
            binding.multiplayerHomeInvitePartner.show()
        }
    }

    /**
     * An empty cache hides the create-table subtitle and leaves the recycler without an adapter. A
     * non-empty list builds the adapter and sets both subtitles from the same plural. For example,
     * 3 friends choose the quantity form for 3 with "3" as its argument.
     */
    private fun callFriendsConnected() {
        mList = CachePlayer.getFriendsConnected()

        if (mList.isNullOrEmpty()) {
            binding.multiplayerHomeCreateTableSubtitle.hide()
        } else {
            mAdapter = FriendsAdapter(
                mListener               = this,
                mList                   = mList
            )
            binding.multiplayerHomeFriendRecycler.layoutManager = LinearLayoutManager(requireContext())
            binding.multiplayerHomeFriendRecycler.adapter = mAdapter

            binding.multiplayerHomeInviteFriendSubtitle.text = requireContext().resources.getQuantityString(
                R.plurals.plural_friend_connected,
                mList.size,
                mList.size.toString()
            )

            binding.multiplayerHomeCreateTableSubtitle.text = requireContext().resources.getQuantityString(
                R.plurals.plural_friend_connected,
                mList.size,
                mList.size.toString()
            )

            // In public mode, a non-empty friend list swaps the invite-partner button for the
            // friend-list section.
            if (!mIsPrivateTable) {
                binding.multiplayerHomeInvitePartner.hide()
                binding.multiplayerHomeInviteFriendLayout.show()
            }
        }
    }

    /**
     * Sends the session id and the current category. The reply comes back to onHandle as
     * GET_WAITING.
     */
    private fun callWaitingPlayers() {
        val data = Bundle().apply {
            putString("sessionId", CurrentSession.getSessionID())
            putLong("category", mCategoryId)
        }

        Communicator(
            false,
            data,
            handler,
            URL.Url.GETWAITING,
            INTERNAL_MESSAGES.GET_WAITING,
            context,
            object : TypeReference<FbResponse<WaitingPlayerResponse>>() {}
        ).start()
    }

    // Polls the number of waiting players every 5 seconds
    private val updateWaitingTask = object : Runnable {
        override fun run() {
            callWaitingPlayers()
            waitingHandler.postDelayed(this, 5000L)
        }
    }

    /**
     * Always sends category 33, whatever mCategoryId is. The reply arrives as INVITATIONS_SEND and
     * carries the invitation id used for cancelling.
     */
    private fun callSendInvitation(playerId : Long) {

        val data = Bundle().apply {
            putString("sessionId", CurrentSession.getSessionID())
            putLong("receiverId", playerId)
            putLong("category", 33L)
        }

        Communicator(
            false,
            data,
            handler,
            URL.Url.INVITATIONS_SEND,
            INTERNAL_MESSAGES.INVITATIONS_SEND,
            context,
            object : TypeReference<FbResponse<InvitationResponse>>() {}
        ).start()

    }

    /**
     * msg.what is used as an ordinal into INTERNAL_MESSAGES.values(). Each payload is read with
     * the typed getSerializable on API 33 and later, and with a safe cast before that, so a
     * payload of the wrong type yields null.
     */
    override fun onHandle(msg: Message) {
        when (INTERNAL_MESSAGES.values()[msg.what]) {

            INTERNAL_MESSAGES.GET_WAITING -> {

                val rep = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", WaitingPlayerResponse::class.java)
                } else {
                    msg.data.getSerializable("RSP") as? WaitingPlayerResponse
                }

                // The subtitle appears only for more than one waiting player. For example, 4 shows
                // the plural text with 4, while 1 or a null reply hides it.
                if (rep != null && rep.nbrOfPlayers > 1){
                    binding.multiplayerHomeBringTableSubtitle.text =
                        resources.getQuantityString(
                            R.plurals.plural_players_available,
                            rep.nbrOfPlayers,
                            rep.nbrOfPlayers
                        )
                    binding.multiplayerHomeBringTableSubtitle.show()
                } else {
                    binding.multiplayerHomeBringTableSubtitle.hide()
                }
            }

            INTERNAL_MESSAGES.INVITATIONS_SEND -> {

                val rep = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", InvitationResponse::class.java)
                } else {
                    msg.data.getSerializable("RSP") as? InvitationResponse
                }

                if (rep != null) {
                    mInvitationId = rep.invitationId
                }
            }

            INTERNAL_MESSAGES.FAIL_DIALOG -> {

                val rep = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("exception", FunBridgeException::class.java)
                } else {
                    msg.data.getSerializable("exception") as? FunBridgeException
                }

                // Only the PLAYER_ALREADY_ON_MULTI_TABLE server exception changes the popup, and
                // it makes the popup cancelable so it can be closed. Other failures reaching this
                // branch change nothing here.
                if (rep!= null && rep.exceptionServer == FBException.PLAYER_ALREADY_ON_MULTI_TABLE.name) {
                    mPopup.isCancelable = true
                    mPopup.initViewPlayerAlreadyOnMultiTable()
                }
            }

            INTERNAL_MESSAGES.FAIL_CREDIT -> {
                splashOFF()
                mPopup.dismiss()
            }

            // Same as FAIL_CREDIT, plus a long toast saying the invited player has no more credit.
            INTERNAL_MESSAGES.FAIL_CREDIT_RECEIVER -> {
                splashOFF()
                mPopup.dismiss()
                Toast.makeText(
                    /* context = */ requireContext(),
                    /* text = */   getString(R.string.errorInvitedPlayerNoMoreCredit),
                    /* duration = */  Toast.LENGTH_LONG
                ).show()
            }

            INTERNAL_MESSAGES.GET_EVENTS -> {

                val rep = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", GetEventsResponse::class.java)
                } else {
                    msg.data.getSerializable("RSP") as? GetEventsResponse
                }

                // Scans every field of every event for TYPE equal to INVITATION_RESPONSE, ignoring
                // case. It reacts only while CurrentSession.isPlaying is false.
                val listEvent=rep?.listEvent
                listEvent?.forEach { event ->
                    val listFields=event.fields
                    for (f in listFields){
                        if(f.name.equals("TYPE", ignoreCase = true)
                            && f.value.equals("INVITATION_RESPONSE", ignoreCase = true)
                            && !CurrentSession.isPlaying) {

                            val invitation = Utils.deserializeString(f.data, InvitationResponse::class.java)
                            // The adapter exists only when the friend list was non-empty at setup.
                            if (::mAdapter.isInitialized) mAdapter.notifyDataSetChanged()

                            // An accepted invitation closes the popup and opens the game with the
                            // category and invitation from the response. Any other outcome,
                            // including a payload that fails to deserialize, shows the refused
                            // view and makes the popup non-cancelable.
                            if(invitation != null && invitation.invitationAccepted){

                                if (::mPopup.isInitialized) mPopup.dismiss()

                                val intent = Intent(requireContext(), KTGameActivity::class.java)
                                intent.putExtra("isMultiplayer", true)
                                intent.putExtra("isFromResults", false)
                                intent.putExtra("categoryID", invitation.category)
                                intent.putExtra("invitation", invitation)
                                // Launched from the fragment with request code 42. The onClick
                                // launches use the activity instead, so their results go to the
                                // activity.
                                startActivityForResult(intent, 42)

                            } else if (::mPopup.isInitialized) {
                                mPopup.isCancelable = false
                                mPopup.initViewRefused()
                            }
                        }
                    }
                }

            }
            else -> {

            }
        }
    }

    /**
     * Acts only when the parent is a MenusActivity. It shows the hamburger, back button and back
     * text, turns off the black hamburger and home, and marks MULTIPLAYER_HOME as the current tab.
     */
    override fun refreshParentState() {
        if (parent is MenusActivity) {
            with(parent as MenusActivity) {
                setHamburgerVisible(true)
                setBack(true)
                setBackTextVisible(true)

                setHamburgerBlack(false)
                setHome(false)

                set_currentTab(SCREEN.MULTIPLAYER_HOME)
            }
        }
    }

    /**
     * Every listener routes to onClick, which tells the views apart by identity.
     */
    private fun setClickListener() {
        binding.multiplayerHomeHistory.setOnClickListener(this)
        binding.multiplayerHomeBringTablePlay.setOnClickListener(this)
        binding.multiplayerHomeInvitePartner.setOnClickListener(this)
        binding.multiplayerHomeCreateTable.setOnClickListener(this)
        binding.multiplayerHomeBringTablePlay.setOnClickListener(this)
        binding.multiplayerHomeFriendSeeMore.setOnClickListener(this)
        binding.multiplayerHomeInviteFriendClickZone.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Matches against the current binding's views, so after a configuration change only the
        // newly inflated views match.
        when (view) {
            binding.multiplayerHomeHistory -> {
                // Passes the current category so the history screen opens in the same mode.
                val bundle = Bundle().apply { putLong("categoryID", mCategoryId) }
                parent.switchContent(SCREEN.MULTIPLAYER_HISTORY, bundle)
            }

            binding.multiplayerHomeBringTablePlay -> {
                // Jouer à 4
                val intent = Intent(activity, KTGameActivity::class.java)
                intent.putExtra("isMultiplayer", true)
                intent.putExtra("isFromResults", false)
                // Public play starts the game under category 33, with the same request code 42
                // that the other launches use.
                intent.putExtra("categoryID", 33L)
                requireActivity().startActivityForResult(intent, 42)
            }

            // All three views open the partner screen with an empty bundle.
            binding.multiplayerHomeInvitePartner,
            binding.multiplayerHomeInviteFriendClickZone,
            binding.multiplayerHomeFriendSeeMore -> {
                parent.switchContent(SCREEN.PLAY_WITH_PARTNER,Bundle())
            }

            binding.multiplayerHomeCreateTable -> {
                val intent = Intent(activity, KTGameActivity::class.java)
                intent.putExtra("isMultiplayer", true)
                // Creating a table always starts the game under category 35.
                intent.putExtra("categoryID", 35L)
                intent.putExtra("isFromResults", false)
                requireActivity().startActivityForResult(intent, 42)
            }
        }
    }

    /**
     * Sends the invitation first, then shows a non-cancelable popup for that player. The popup is
     * cancelable again only after the already-on-table failure.
     */
    override fun onInviteClick(player: PlayerLight, category : Long) {
        callSendInvitation(player.playerId)
        mPopup=InvitationPartnerDialogFragment.newInstance(player)
        mPopup.isCancelable = false
        mPopup.show(childFragmentManager, "invitationPartner")
    }

    override fun onAvatarClick(playerId: Long, pseudo: String) {
        // Hands the id and pseudo to the inherited ouvrirCarteDeVisite.
        ouvrirCarteDeVisite(playerId, pseudo)
    }

    /**
     * Resends to the same player and resets the existing popup to its waiting view. The popup must
     * already exist from onInviteClick.
     */
    override fun onSendBackClick(playerID: Long) {
        callSendInvitation(playerID)

        mPopup.isCancelable = false
        mPopup.initView()
    }

    /**
     * Cancels using the id stored from the last INVITATIONS_SEND reply, always under category 33.
     * The INVITATIONS_CANCEL reply has no branch in onHandle, so it falls into else.
     */
    override fun onCancelClick() {
        val data = Bundle().apply {
            putString("sessionId", CurrentSession.getSessionID())
            putLong("invitationId", mInvitationId)
            putLong("category", 33L)
        }

        Communicator(
            false,
            data,
            handler,
            URL.Url.INVITATIONS_CANCEL,
            INTERNAL_MESSAGES.INVITATIONS_CANCEL,
            requireContext(),
            object : TypeReference<FbResponse<InvitationResponse>>() {}
        ).start()


    }

    override fun onShareClick(player: PlayerLight) {

    }

}
