/*
 * Shows a dialog with two tabs of players registered for a knockout tournament: all players and
 * friends. On view creation it sends the full-list request through a Communicator that carries the
 * parent's handler. Replies reach onHandle, which is registered with the parent only while the
 * fragment is resumed. The friends request is sent the first time tab 1 is selected. Replies are
 * appended to allList or friendList, and updateRecycler copies one of them into playerList, the
 * list the adapter reads. Clicking an avatar passes the player's id and pseudo to the parent
 * fragment and then closes the dialog.
 */
package com.seldalin.funbridge.screens.popups.knockout

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.tabs.TabLayout
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.databinding.FragmentDialogPlayerRegisteredBinding
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.ListKnockoutTournamentRegisteredResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.webservices.PlayerLight

class PlayerRegisteredDialogFragment : FunBridgeDialogFragment(), FunBridgeActivity.OnHandleListener,RegisteredAdapter.OnPlayerClickListener {
    private val binding by FragmentViewBindingDelegate(FragmentDialogPlayerRegisteredBinding::class.java, this)

    private var tournamentId:Long = 0
    private var response:ListKnockoutTournamentRegisteredResponse? = null
    /**
     * The adapter is built with this same list instance, so it is refilled in place and never
     * reassigned; a new list would leave the adapter showing stale rows.
     */
    private var playerList = mutableListOf<PlayerLight>()
    private var allList = mutableListOf<PlayerLight>()
    private var friendList = mutableListOf<PlayerLight>()
    /**
     * Keeps the friends request to one send; later selections of tab 1 reuse friendList.
     */
    private var isFriendCalled:Boolean = false
    private var tabPosition = 0
    /**
     * Pixel distance the tab indicator slides, read from the dp126 dimension in initViews.
     */
    private var indicatorWidth = 0
    private lateinit var allAdapter:RegisteredAdapter
    private lateinit var listener: OnRegisterClickListener

    companion object {
        const val TAG = "PlayerRegisteredDialogFragment"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment PlayerRegisteredDialogFragment.
         */
        @JvmStatic
        fun newInstance(tournamentId:Long): PlayerRegisteredDialogFragment {
            val fragment = PlayerRegisteredDialogFragment()
            val args = Bundle()
            // The key must match the one read back with getLong in onCreate.
            args.putSerializable("tournamentId",tournamentId)
            fragment.arguments = args
            return fragment
        }
    }
    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
    }

    override fun onPause() {
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, tournamentId stays 0 and requests are sent with 0.
        arguments?.let {
            tournamentId = it.getLong("tournamentId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_dialog_player_registered, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.registeredDialogPlayersClose.setOnClickListener { dismiss() }
        callListKnockoutPlayers(false)
        initRecycler()
        initViews()
    }

    private fun initViews(){
        indicatorWidth = resources.getDimension(R.dimen.dp126).toInt()
        binding.registeredDialogTablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    tabPosition = it.position
                }
                // translationXBy is relative, so each selection shifts the indicator by one width.
                // With dp126, selecting tab 1 moves it +126dp and returning to tab 0 moves it
                // -126dp. Reselecting a tab goes to the empty onTabReselected, so the offset does
                // not build up.
                val indicatorXValue = indicatorWidth.toFloat()
                if (tabPosition == 1) {
                    binding.registeredDialogTablayoutIndicator.animate()?.apply {
                        translationXBy(indicatorXValue)
                        duration = 250
                        // The request sits inside the animator's apply block but runs right away,
                        // not when the animation ends; its reply fills the list through onHandle.
                        if (!isFriendCalled) {
                            callListKnockoutPlayers(true)
                            isFriendCalled = true
                        } else {
                            updateRecycler(true)
                        }
                        withEndAction { }
                    }
                } else {
                    binding.registeredDialogTablayoutIndicator.animate()?.apply {
                        translationXBy(-indicatorXValue)
                        updateRecycler(false)
                        duration = 250
                        withEndAction { }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    private fun initRecycler(){
        allAdapter = RegisteredAdapter(this,playerList)
        binding.registeredDialogPlayersRecycler.adapter = allAdapter
    }

    private fun setBackgroundDrawable(backgroundDrawable: Drawable) {
        if (dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(backgroundDrawable)
        }
    }

    /**
     * The isAdded check skips the request when the fragment is not attached. Only the first 50
     * entries are asked for, from offset 0.
     */
    private fun callListKnockoutPlayers(isFriendList:Boolean){
        if (isAdded) {
            splashON()
            val msgData = Bundle()
            msgData.putString("sessionId", CurrentSession.getSessionID())
            msgData.putLong("tournamentId",tournamentId)
            msgData.putBoolean("friends",isFriendList)
            msgData.putInt("offset",0)
            msgData.putInt("nbMax",50)
            // Both kinds of request use the same URL and differ only in the friends flag. The
            // message type chosen here decides which onHandle branch receives the reply.
            val message = if (isFriendList) INTERNAL_MESSAGES.LIST_KNOCKOUT_TOURNAMENT_REGISTERED_FRIEND else INTERNAL_MESSAGES.LIST_KNOCKOUT_TOURNAMENT_REGISTERED
            val com = Communicator(
                false,
                msgData,
                parent.getHandler(),
                URL.Url.LISTKNOCKOUTTOURNAMENTREGISTERED,
                message,
                activity, object : TypeReference<FbResponse<ListKnockoutTournamentRegisteredResponse?>?>() {})
            com.start()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching fails with a ClassCastException when the parent fragment does not implement
        // OnRegisterClickListener.
        listener = try {
            parentFragment as OnRegisterClickListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement PlayerRegisteredDialogFragment")
        }
    }

    override fun onHandle(msg: Message?) {
        // msg.what is used as an ordinal index into INTERNAL_MESSAGES, so the sender must put the
        // enum ordinal in what.
        val itcomMsg = INTERNAL_MESSAGES.values()[msg!!.what]
        when (itcomMsg) {
            INTERNAL_MESSAGES.LIST_KNOCKOUT_TOURNAMENT_REGISTERED -> {
                splashOFF()
                val msgData: Bundle = msg.data
                // The typed getSerializable overload exists only from API 33. Older versions use
                // the untyped call with a safe cast, so a value of another type becomes null.
                val maybeRsp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msgData.getSerializable(
                        "RSP",
                        ListKnockoutTournamentRegisteredResponse::class.java
                    )
                } else {
                    msgData.getSerializable("RSP") as? ListKnockoutTournamentRegisteredResponse
                }
                // A null response leaves the lists unchanged, but the splash has already been
                // turned off. addAll appends, so a second reply of the same kind would add its
                // players again.
                response = maybeRsp
                response?.let {
                    allList.addAll(it.players)
                    updateRecycler(false)
                }
            }

            INTERNAL_MESSAGES.LIST_KNOCKOUT_TOURNAMENT_REGISTERED_FRIEND -> {
                splashOFF()
                val msgData: Bundle = msg.data
                val maybeRsp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msgData.getSerializable(
                        "RSP",
                        ListKnockoutTournamentRegisteredResponse::class.java
                    )
                } else {
                    msgData.getSerializable("RSP") as? ListKnockoutTournamentRegisteredResponse
                }
                // This branch shares the response field with the full-list branch, so response
                // always holds whichever reply arrived last.
                response = maybeRsp
                response?.let {
                    friendList.addAll(it.players)
                    updateRecycler(true)
                }
            }

            else -> {}
        }
    }

    /**
     * Needs initRecycler to have run, since allAdapter is lateinit. The displayed rows are
     * replaced by a copy of the chosen source, and notifyDataSetChanged redraws the whole list.
     */
    private fun updateRecycler(isFriend:Boolean){
        if (isFriend){
            playerList.clear()
            playerList.addAll(friendList)
        }else{
            playerList.clear()
            playerList.addAll(allList)
        }
        allAdapter.notifyDataSetChanged()
    }

    override fun refreshParentState() {

    }

    /**
     * The listener is called before dismiss, so the parent gets the player while this dialog is
     * still attached.
     */
    override fun onAvatarClick(playerId: Long, pseudo: String) {
        listener.onPlayerClick(playerId, pseudo)
        dismiss()
    }

    interface OnRegisterClickListener {
        fun onPlayerClick(playerId:Long,pseudo:String)
    }
}
