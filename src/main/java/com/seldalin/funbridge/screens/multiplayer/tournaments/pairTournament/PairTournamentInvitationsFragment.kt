package com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament

import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.tabs.TabLayout
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentPairTourInvitationBinding
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.PairTournamentHomeFragment.DayTournament
import com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.adapter.PairInvitationAdapter
import com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.adapter.PairTournamentDayAdapter
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.InvitationResponse
import com.seldalin.funbridge.webservices.InvitationType
import com.seldalin.funbridge.webservices.PairTournament

/**
 * The pair-tournament invitations of the player, by day, in two tabs: received (accept or
 * decline) and sent (cancel). Opened with "tournamentList", the days of the current tournaments.
 */
class PairTournamentInvitationsFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
    PairTournamentDayAdapter.OnTournamentClickListener, PairInvitationAdapter.OnInvitationClickListener {

    private var binding: FragmentPairTourInvitationBinding by FragmentViewBindingDelegate(FragmentPairTourInvitationBinding::class.java, this)

    private var mDayList: List<DayTournament> = listOf()
    private lateinit var mAdapter: PairTournamentDayAdapter
    private var mTabPosition = 0
    private var indicatorWidth = 0
    private var mPendingInvitationId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            @Suppress("UNCHECKED_CAST")
            mDayList = (it.getSerializable("tournamentList") as? List<DayTournament>) ?: listOf()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        global = inflater.inflate(R.layout.fragment_pair_tour_invitation, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pairInvitationHeader.initView(Utils.getHomeItem(CurrentSession.home, 51))
        binding.pairInvitationRecycler.layoutManager = LinearLayoutManager(context)
        mAdapter = PairTournamentDayAdapter(this, InvitationType.RECEIVED, this, isTablette())
        binding.pairInvitationRecycler.adapter = mAdapter
        initTabLayout()
        showList()
    }

    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
    }

    override fun onPause() {
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    override fun refreshParentState() {
        if (parent is MenusActivity) {
            (parent as MenusActivity).setHamburgerVisible(true)
            (parent as MenusActivity).setBack(true)
            (parent as MenusActivity).setBackTextVisible(true)
            (parent as MenusActivity).setHamburgerBlack(false)
            (parent as MenusActivity).setHome(true)
            (parent as MenusActivity).set_currentTab(SCREEN.PAIR_TOUR_INVITATIONS)
        }
    }

    private fun initTabLayout() {
        val dp2 = resources.getDimension(R.dimen.dp2).toInt()
        binding.pairInvitationTablayout.post {
            if (!isAdded) return@post
            indicatorWidth = binding.pairInvitationTablayout.width / 2 - dp2
            val params = binding.pairInvitationIndicator.layoutParams as ConstraintLayout.LayoutParams
            params.width = indicatorWidth
            params.setMargins(dp2 + indicatorWidth * mTabPosition, dp2, dp2, dp2)
            binding.pairInvitationIndicator.layoutParams = params
        }
        binding.pairInvitationTabReceived.setOnClickListener { binding.pairInvitationTablayout.getTabAt(0)?.select() }
        binding.pairInvitationTabSent.setOnClickListener { binding.pairInvitationTablayout.getTabAt(1)?.select() }
        binding.pairInvitationTablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { mTabPosition = it.position }
                val params = binding.pairInvitationIndicator.layoutParams as ConstraintLayout.LayoutParams
                params.leftMargin = indicatorWidth * mTabPosition + dp2
                binding.pairInvitationIndicator.layoutParams = params
                showList()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun currentType() = if (mTabPosition == 1) InvitationType.SENT else InvitationType.RECEIVED

    /**
     * Keeps, for the current tab, the invitations the player received (or sent), and the
     * tournaments and days that still hold one.
     */
    private fun showList() {
        val me = CurrentSession.getPlayerInfo().playerID
        val type = currentType()
        val days = mDayList.mapNotNull { day ->
            val tours = day.tournaments.mapNotNull { tour ->
                val invitations = tour.invitations?.filter {
                    if (type == InvitationType.RECEIVED) it.receiver.id == me else it.sender.id == me
                }.orEmpty()
                if (invitations.isEmpty()) null
                else PairTournament(tour).also { it.invitations = invitations }
            }
            if (tours.isEmpty()) null else DayTournament(day.date, tours, true)
        }
        mAdapter.setList(days, type)
    }

    /** The answered invitation leaves both lists. */
    private fun removeInvitation(invitationId: Long) {
        mDayList.forEach { day ->
            day.tournaments.forEach { tour ->
                tour.invitations = tour.invitations?.filter { it.invitationId != invitationId }
            }
        }
        showList()
    }

    private fun callInvitation(url: URL.Url, message: INTERNAL_MESSAGES, invitationId: Long) {
        splashON()
        mPendingInvitationId = invitationId
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        data.putLong("category", 40L)
        data.putLong("invitationId", invitationId)
        Communicator(false, data, handler, url, message, context,
            object : TypeReference<FbResponse<InvitationResponse>>() {}).start()
    }

    override fun onInviteClick(playerId: Long, invitationId: Long, invitationType: InvitationType) {
        if (invitationType == InvitationType.SENT) {
            callInvitation(URL.Url.INVITATIONS_CANCEL, INTERNAL_MESSAGES.INVITATIONS_CANCEL, invitationId)
        } else {
            callInvitation(URL.Url.INVITATIONS_ACCEPT, INTERNAL_MESSAGES.INVITATIONS_ACCEPT_PAIR, invitationId)
        }
    }

    override fun onDeclineClick(invitationId: Long) {
        callInvitation(URL.Url.INVITATIONS_DECLINE, INTERNAL_MESSAGES.INVITATIONS_DECLINE, invitationId)
    }

    override fun onAvatarClick(playerId: Long, playerPseudo: String) {
        ouvrirCarteDeVisite(playerId, playerPseudo)
    }

    override fun onTournamentClick(tour: PairTournament) {
        parent.switchContent(SCREEN.PAIR_TOUR_DETAIL, Bundle().apply { putSerializable("tournament", tour) })
    }

    override fun onPlayClick(tour: PairTournament) = onTournamentClick(tour)

    override fun onHandle(msg: Message?) {
        if (msg == null) return
        val message = INTERNAL_MESSAGES.values()[msg.what]
        when (message) {
            INTERNAL_MESSAGES.INVITATIONS_ACCEPT_PAIR, INTERNAL_MESSAGES.INVITATIONS_DECLINE, INTERNAL_MESSAGES.INVITATIONS_CANCEL -> {
                splashOFF()
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) msg.data.getSerializable("RSP", InvitationResponse::class.java)
                else msg.data.getSerializable("RSP") as? InvitationResponse
                response ?: return
                if (message == INTERNAL_MESSAGES.INVITATIONS_ACCEPT_PAIR) {
                    // With a partner the player is registered: back to the tournaments.
                    if (isAdded) parentFragmentManager.popBackStack()
                } else if (isAdded && view != null) {
                    removeInvitation(mPendingInvitationId)
                }
            }
            else -> {}
        }
    }
}
