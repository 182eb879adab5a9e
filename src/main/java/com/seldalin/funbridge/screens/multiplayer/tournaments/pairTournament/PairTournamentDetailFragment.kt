/*
 * Shows one pair tournament and fetches it again from the server on every resume. The
 * GET_PAIR_TOURNAMENT answer stores the tournament and redraws through setInfos. It then chains
 * requests for the participants, for a ranking preview once started, and for the player's deals
 * once play has begun. Every answer arrives through onHandle, and only while the fragment is
 * registered with the parent between onResume and onPause. Opening the chat is a two-step chain:
 * the tournament chatroom first, then the partner's chatroom, then openChat. A countdown timer
 * runs only while the tournament is live, and is cancelled on pause and before each redraw.
 */
package com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentPairTourDetailBinding
import com.seldalin.funbridge.game.gamekt.KTGameActivity
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GenericBooleanResponse
import com.seldalin.funbridge.responses.GetChatroomWithPlayerResponse
import com.seldalin.funbridge.responses.GetPairTournamentResponse
import com.seldalin.funbridge.responses.GetResultDealForTournamentResponse
import com.seldalin.funbridge.responses.ListPairResponse
import com.seldalin.funbridge.responses.PairTournamentResult
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.chatroom.`object`.TempPlayer
import com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.PairTournamentHomeFragment.DayTournament
import com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.adapter.PairRankingAdapter
import com.seldalin.funbridge.screens.results.adapter.resultscreen.ResultScreenAdapter
import com.seldalin.funbridge.screens.results.adapter.resultscreen.ResultScreenListener
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.PairTournament
import com.seldalin.funbridge.webservices.PairTournamentParticipant
import com.seldalin.funbridge.webservices.PairTournamentStatus
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.ResultDeal
import java.io.Serializable

/**
 * One pair tournament (category 40): its description, the partner (or the invitation to find
 * one), the registered pairs, and once started the play button, the ranking and the player's
 * deals. Opened with "tournament" (PairTournament) or "tournamentId" (Long); the tournament is
 * fetched again on each resume. It hub-links to PLAY_WITH_PARTNER, PAIR_TOUR_INVITATIONS,
 * PAIR_LIST, PAIR_RANKING, PAIR_DEAL_RANKING and PAIR_TOUR_CHAT.
 */
class PairTournamentDetailFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
    PairRankingAdapter.OnPairClickListener, ResultScreenListener {

    var binding: FragmentPairTourDetailBinding by FragmentViewBindingDelegate(FragmentPairTourDetailBinding::class.java, this)

    /**
     * Set in onCreate when the arguments carry the tournament, otherwise only by the first
     * GET_PAIR_TOURNAMENT answer. Until then, clicks that read it throw
     * UninitializedPropertyAccessException.
     */
    lateinit var mTournament: PairTournament
    /**
     * Used by every request. It stays 0 when there are no arguments, or when the tournament passed
     * in has a null id.
     */
    private var mTournamentId: Long = 0
    private var mCountDownTimer: PairTournamentCountDownTimer? = null
    /**
     * The same list instance is handed to ResultScreenAdapter. Answers replace its content in
     * place and then notify the adapter.
     */
    private val mResultDeals = mutableListOf<ResultDeal>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Since API 33 the typed getSerializable is used. Before that, a value of another type
            // casts to null through as?, and the id path is taken.
            val tour = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("tournament", PairTournament::class.java)
            else it.getSerializable("tournament") as? PairTournament
            if (tour != null) {
                mTournament = tour
                mTournamentId = tour.tournamentId ?: 0L
            } else {
                // getLong gives 0 when the key is absent.
                mTournamentId = it.getLong("tournamentId")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        global = inflater.inflate(R.layout.fragment_pair_tour_detail, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pairDetailHeader.initView(Utils.getHomeItem(CurrentSession.home, 51))
        binding.pairDetailResultRecycler.layoutManager = LinearLayoutManager(context)
        // The adapter is attached at once and stays empty until the deals answer fills
        // mResultDeals.
        binding.pairDetailResultRecycler.adapter = ResultScreenAdapter(mResultDeals, CATEGORY_ID, this)
        // The rank recycler is nullable in the binding, so some layout configurations do not
        // contain it; hence the safe calls.
        binding.pairDetailRankRecycler?.layoutManager = LinearLayoutManager(context)

        binding.pairDetailInvitePartner.setOnClickListener {
            val bundle = Bundle()
            bundle.putLong("categoryID", CATEGORY_ID)
            bundle.putSerializable("tournament", mTournament)
            parent.switchContent(SCREEN.PLAY_WITH_PARTNER, bundle)
        }
        binding.pairDetailInvitationBtn.setOnClickListener {
            val bundle = Bundle()
            // The invitations screen takes a list of days; here it is one day holding only this
            // tournament.
            val days: List<DayTournament> = listOf(DayTournament(mTournament.startDate, listOf(mTournament), true))
            bundle.putSerializable("tournamentList", days as Serializable)
            parent.switchContent(SCREEN.PAIR_TOUR_INVITATIONS, bundle)
        }
        binding.pairDetailUnregister.setOnClickListener {
            // The confirmation in the dialog ends in callUnregisterTour.
            PairTournamentUnregisterDialogFragment.newInstance(UnregisterPopupListener(this))
                .show(childFragmentManager, PairTournamentUnregisterDialogFragment.TAG)
        }
        binding.pairDetailPairClickZone.setOnClickListener {
            parent.switchContent(SCREEN.PAIR_LIST, Bundle().apply { putLong("tournamentId", mTournamentId) })
        }
        binding.pairDetailPartnerClickZone.setOnClickListener {
            // Does nothing while there is no partner.
            mTournament.partner?.let { ouvrirCarteDeVisite(it.playerID, it.pseudo) }
        }
        val openRanking = View.OnClickListener {
            parent.switchContent(SCREEN.PAIR_RANKING, Bundle().apply { putSerializable("tournament", mTournament) })
        }
        binding.pairDetailRankButton?.setOnClickListener(openRanking)
        binding.pairDetailRankLayout.setOnClickListener(openRanking)
        binding.pairDetailChatLayout.setOnClickListener { callGetTournamentChatroom() }
        binding.pairDetailChatLayoutBis?.setOnClickListener { callGetTournamentChatroom() }
        binding.pairDetailPlay.setOnClickListener { play() }

        // Draws at once when the arguments carried the tournament; otherwise the view waits for
        // the server answer.
        if (this::mTournament.isInitialized) setInfos()
    }

    override fun onResume() {
        super.onResume()
        // Registered before the request so that its answer reaches onHandle.
        parent.registerHandleListener(this)
        callPairTournament()
    }

    override fun onPause() {
        parent.unregisterHandleListener(this)
        // Stops the ticking while paused. The next resume fetches again, and setInfos starts a new
        // timer.
        mCountDownTimer?.cancel()
        super.onPause()
    }

    override fun refreshParentState() {
        if (parent is MenusActivity) {
            (parent as MenusActivity).setHamburgerVisible(true)
            (parent as MenusActivity).setBack(true)
            (parent as MenusActivity).setBackTextVisible(true)
            (parent as MenusActivity).setHamburgerBlack(false)
            (parent as MenusActivity).setHome(true)
            (parent as MenusActivity).set_currentTab(SCREEN.PAIR_TOUR_DETAIL)
        }
    }

    private fun setInfos() {
        val tour = mTournament
        val ctx = requireContext()
        // All time checks use server time with strict comparisons. At now equal to startDate the
        // tournament counts as not started.
        val now = CurrentSession.getServerTime()
        val started = now > tour.startDate
        val finished = now > tour.endDate
        val excluded = tour.excluded == true
        val hasPartner = tour.partner != null

        binding.pairDetailHeader.setTitle(tour.name)

        // Description, in both blocks of the layout (before start and once started).
        val date = Utils.formatDateEEEEddMMMMathhmm(tour.startDate, ctx)
        // With nbDeals = 10 this reads "10 <deal plural> - <result type>".
        val deals = String.format("%s %s - %s", tour.nbDeals.toString(),
            ctx.resources.getQuantityString(R.plurals.plural_deal, tour.nbDeals), Utils.formatResultType(ctx, tour.resultType))
        // The duration is divided by 60 as an integer: 1800 shows 30 min, and 150 shows 2 min.
        val laps = ctx.resources.getQuantityString(R.plurals.plural_tour_duration, tour.nbTours, tour.nbTours,
            "${(tour.tourDuration / 60)} ${ctx.getString(R.string.min)}")
        // Zero and one registered player both take the singular string.
        var registered = tour.nbPlayersRegistered.toString() + ctx.getString(R.string.FBespace) +
            ctx.getString(if (tour.nbPlayersRegistered < 2) R.string.registered else R.string.registeredPlural)
        // Friends are appended in parentheses only when at least one is registered.
        if (tour.nbFriendsRegistered > 0) {
            registered += ctx.getString(R.string.FBespaceParentheseXParenthese,
                if (tour.nbFriendsRegistered <= 1) ctx.getString(R.string.oneFriend) else ctx.getString(R.string.nbFriends, "" + tour.nbFriendsRegistered))
        }
        // A price appears only for DIAMOND access with a positive cost; everything else reads
        // Free.
        val cost = if (tour.accessType == PairTournament.AccessType.DIAMOND && tour.cost > 0) tour.cost.toString() else ctx.getString(R.string.Free)
        binding.run {
            pairDetailDate.text = date
            pairDetailDateBis.text = date
            pairDetailDealCount.text = deals
            pairDetailDealCountBis.text = deals
            pairDetailLapNumber.text = laps
            pairDetailLapNumberBis.text = laps
            pairDetailRegisteredCount.text = registered
            pairDetailRegisteredCountBis.text = registered
            pairDetailCost.text = cost
            pairDetailCostBis.text = cost
            pairDetailNotStartedGroup.visibility = if (started) View.GONE else View.VISIBLE
        }

        // While the tournament runs, the timer writes the time left in place of the date.
        mCountDownTimer?.cancel()
        if (started && !finished) {
            // The timer gets the time left until endDate, in the dates' own unit, and writes into
            // this fragment.
            mCountDownTimer = PairTournamentCountDownTimer(tour.endDate - now, this).also { it.start() }
        }

        // Partner: the validated one, or the way to find one while registration is open.
        binding.run {
            pairDetailPageDescriptionWithPartnerGroup.visibility = if (hasPartner) View.VISIBLE else View.GONE
            pairDetailPageDescriptionNoPartnerGroup.visibility = if (hasPartner) View.GONE else View.VISIBLE
            pairDetailPartnerLayout.visibility = if (hasPartner) View.VISIBLE else View.GONE
            // The partner list is always hidden on this screen; only the single partner card is
            // used.
            pairDetailPartnerRecycler.hide()
            tour.partner?.let {
                pairDetailPartnerAvatar.setPlayerAvatar(it, it.connected, true)
                pairDetailPartnerName.text = it.pseudo
                pairDetailPartnerDescription.text = ctx.getString(R.string.myPartnerIn, tour.name)
            }
            // Finding a partner stays possible until the end, unless the player is excluded.
            pairDetailInvitePartner.visibility = if (!hasPartner && !finished && !excluded) View.VISIBLE else View.GONE
            val invitations = tour.invitations?.size ?: 0
            pairDetailInvitationBtn.visibility = if (!hasPartner && invitations > 0) View.VISIBLE else View.GONE
            // The badge count is updated only when there are invitations; otherwise the button is
            // hidden anyway.
            if (invitations > 0) pairDetailInvitationBtn.setCountNumber(invitations)
            // A registered pair can leave until its first deal is played.
            pairDetailUnregister.visibility =
                if (hasPartner && !finished && tour.playStatus == PairTournamentStatus.NONE) View.VISIBLE else View.GONE
        }

        // Play (or resume) only with a partner, inside the tournament's time, not excluded.
        val canPlay = hasPartner && started && !finished && !excluded && tour.playStatus != PairTournamentStatus.PLAYED
        binding.pairDetailPlay.visibility = if (canPlay) View.VISIBLE else View.GONE
        binding.pairDetailPlayBackground.visibility = if (canPlay) View.VISIBLE else View.GONE
        binding.pairDetailPlayLabel.text = getString(if (tour.playStatus == PairTournamentStatus.STARTED) R.string.Resume else R.string.Play)
        binding.pairDetailPlayPrice.setPriceTag(tour)

        // Ranking and the player's deals once the tournament has started.
        binding.pairDetailRankLayout.visibility = if (started) View.VISIBLE else View.GONE
        binding.pairDetailRankGroup?.visibility = if (started) View.VISIBLE else View.GONE
        // Reads rank over total, for example "3 / 40".
        binding.pairDetailRankPosition.text = String.format("%s / %s", tour.rank.toString(), tour.totalParticipants.toString())
        // Counts both STARTED and PLAYED, so deals show as soon as play has begun.
        val played = tour.playStatus != null && tour.playStatus != PairTournamentStatus.NONE
        binding.pairDetailResultLayout.visibility = if (started && played) View.VISIBLE else View.GONE
        // Shows "-" while there is no result.
        binding.pairDetailResultAverage.text = tour.result?.let { Utils.formatResult(tour.resultType, it, true) } ?: "-"
    }

    private fun play() {
        val intent = Intent(requireContext(), KTGameActivity::class.java)
        intent.putExtra("isMultiplayer", true)
        intent.putExtra("isFromResults", false)
        intent.putExtra("tournamentId", mTournamentId)
        intent.putExtra("categoryID", CATEGORY_ID)
        parent.startActivityForResult(intent, 42)
    }

    fun callPairTournament() {
        // Also reached from onHandle after unregistering, so it returns when the fragment is
        // detached.
        if (!isAdded) return
        // Turned off again in the GET_PAIR_TOURNAMENT branch of onHandle.
        splashON()
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        data.putLong("tournamentId", mTournamentId)
        Communicator(false, data, handler, URL.Url.GETPAIRTOURNAMENT, INTERNAL_MESSAGES.GET_PAIR_TOURNAMENT, context,
            PairTournamentTypeReference()).start()
    }

    /** From the unregister confirmation dialog. */
    fun callUnregisterTour() {
        splashON()
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        data.putLong("tournamentId", mTournamentId)
        data.putLong("categoryId", CATEGORY_ID)
        Communicator(false, data, handler, URL.Url.UNSUBSCRIBE, INTERNAL_MESSAGES.UNSUBSCRIBE, context,
            UnregisterTourTypeReference()).start()
    }

    private fun callListParticipants() {
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        data.putString("pattern", "")
        data.putLong("tournamentId", mTournamentId)
        Communicator(false, data, handler, URL.Url.LISTPAIRTOURNAMENTPARTICIPANTS, INTERNAL_MESSAGES.LIST_PAIR_TOURNAMENT_PARTICIPANTS, context,
            PairListTypeReference()).start()
    }

    /** First page of the ranking, around the player (offset -1), for the preview list. */
    private fun callRanking() {
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        data.putInt("offset", -1)
        data.putInt("nbMax", RANKING_PREVIEW_SIZE)
        data.putLong("tournamentId", mTournamentId)
        Communicator(false, data, handler, URL.Url.PAIRTOURNAMENTRANKING, INTERNAL_MESSAGES.PAIR_TOURNAMENT_RANKING, context,
            PairTournamentRankingTypeReference()).start()
    }

    private fun callResultDeals() {
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        // The deals service takes the id as a string under tournamentIDstr.
        data.putString("tournamentIDstr", mTournamentId.toString())
        data.putLong("categoryID", CATEGORY_ID)
        Communicator(false, data, handler, URL.Url.GETRESULTDEALFORTOURNAMENT, INTERNAL_MESSAGES.GET_RESULT_DEAL_FOR_TOURNAMENT, context,
            ResultDealForTournamentTypeReference()).start()
    }

    /** The tournament's chat first; then the chat with the partner when there is one. */
    private fun callGetTournamentChatroom() {
        splashON()
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        data.putString("chatroomID", mTournament.chatroomId.toString())
        data.putBoolean("includeParticipants", false)
        Communicator(false, data, handler, URL.Url.GETCHATROOM, INTERNAL_MESSAGES.GET_CHATROOM_WITH_PLAYER, context,
            ChatroomTypeReference()).start()
    }

    private fun callGetPartnerChatroom(partner: PlayerLight) {
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        data.putLong("playerId", partner.playerID)
        Communicator(false, data, handler, URL.Url.GETCHATROOMFORPLAYER, INTERNAL_MESSAGES.GET_CHATROOM_FOR_PLAYER, context,
            ChatroomForPlayerTypeReference()).start()
    }

    /**
     * Holds the tournament chat between the two chained answers, until openChat reads it.
     */
    private var mTournamentChat: GetChatroomWithPlayerResponse? = null

    private fun openChat(partnerChat: GetChatroomWithPlayerResponse?) {
        // Without a tournament chatroom nothing opens, even if the partner chatroom exists.
        val chat = mTournamentChat?.chatroom ?: return
        val bundle = Bundle()
        bundle.putSerializable("chatroom", chat)
        partnerChat?.chatroom?.let { bundle.putSerializable("chatroomPartner", it) }
        mTournament.partner?.let { bundle.putSerializable("player", TempPlayer(it)) }
        parent.switchContent(SCREEN.PAIR_TOUR_CHAT, bundle)
    }

    /**
     * Reads the "RSP" extra of an answer. It gives null when the extra is missing or of another
     * type.
     */
    private inline fun <reified T : Serializable> Message.response(): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) data.getSerializable("RSP", T::class.java)
        else data.getSerializable("RSP") as? T

    override fun onHandle(msg: Message?) {
        // Answers for a detached fragment or a destroyed view are dropped, because the binding
        // could not be used.
        if (msg == null || !isAdded || view == null) return
        // msg.what is an INTERNAL_MESSAGES ordinal; a value outside the enum throws
        // ArrayIndexOutOfBoundsException.
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.GET_PAIR_TOURNAMENT -> {
                splashOFF()
                // A failed or empty answer keeps the current display; the splash is still turned
                // off.
                msg.response<GetPairTournamentResponse>()?.tournament?.let {
                    mTournament = it
                    // The previous id is kept when the answer carries none.
                    mTournamentId = it.tournamentId ?: mTournamentId
                    setInfos()
                    callListParticipants()
                    // The ranking preview is asked for only after the start, and the deals only
                    // once play has begun.
                    if (CurrentSession.getServerTime() > it.startDate) callRanking()
                    if (it.playStatus != null && it.playStatus != PairTournamentStatus.NONE) callResultDeals()
                }
            }
            INTERNAL_MESSAGES.UNSUBSCRIBE -> {
                splashOFF()
                // A successful unregister fetches the tournament again, so the partner, unregister
                // and play parts are redrawn.
                if (msg.response<GenericBooleanResponse>()?.result == true) callPairTournament()
            }
            INTERNAL_MESSAGES.LIST_PAIR_TOURNAMENT_PARTICIPANTS -> {
                msg.response<ListPairResponse>()?.let { r ->
                    val players = mutableListOf<PlayerLight?>()
                    // Each pair adds two entries, player then partner, and either may be null.
                    r.participants?.forEach { p: PairTournamentParticipant -> players.add(p.player); players.add(p.partner) }
                    // Cleared first, because this answer arrives again on every resume.
                    binding.pairDetailPairAvatars.removeAllViews()
                    binding.pairDetailPairAvatars.setAvatarsLayout(players, requireContext(), true)
                    binding.pairDetailPairTotal.text = (r.totalParticipants ?: 0L).toString()
                    binding.pairDetailPairGroup.visibility = if (players.isEmpty()) View.GONE else View.VISIBLE
                }
            }
            INTERNAL_MESSAGES.PAIR_TOURNAMENT_RANKING -> {
                msg.response<PairTournamentResult>()?.let { r ->
                    binding.pairDetailRankRecycler?.let { rv ->
                        val adapter = PairRankingAdapter(this, mTournament)
                        rv.adapter = adapter
                        adapter.setList(r.items?.toMutableList() ?: mutableListOf())
                    }
                }
            }
            INTERNAL_MESSAGES.GET_RESULT_DEAL_FOR_TOURNAMENT -> {
                msg.response<GetResultDealForTournamentResponse>()?.resultDealTournament?.listResultDeal?.let {
                    // Replaced in place, since ResultScreenAdapter holds this same list.
                    mResultDeals.clear()
                    mResultDeals.addAll(it)
                    binding.pairDetailResultRecycler.adapter?.notifyDataSetChanged()
                }
            }
            INTERNAL_MESSAGES.GET_CHATROOM_WITH_PLAYER -> {
                mTournamentChat = msg.response<GetChatroomWithPlayerResponse>()
                val partner = mTournament.partner
                // The partner chatroom is asked for only when the tournament chatroom exists and
                // there is a partner. Its answer ends in openChat.
                if (mTournamentChat?.chatroom != null && partner != null) {
                    callGetPartnerChatroom(partner)
                } else {
                    splashOFF()
                    // With no tournament chatroom, openChat returns without opening anything.
                    openChat(null)
                }
            }
            INTERNAL_MESSAGES.GET_CHATROOM_FOR_PLAYER -> {
                splashOFF()
                openChat(msg.response<GetChatroomWithPlayerResponse>())
            }
            else -> {}
        }
    }

    override fun onPairClick(pair: PairTournamentParticipant) {
        // Only the pair's first player opens a card; the partner is not used.
        pair.player?.let { ouvrirCarteDeVisite(it.playerID, it.pseudo) }
    }

    /** A played deal opens its ranking among the pairs. */
    override fun openEndOfDeal(dealIDstr: String) {
        // An id that does not parse as a Long is ignored.
        dealIDstr.toLongOrNull()?.let {
            parent.switchContent(SCREEN.PAIR_DEAL_RANKING, Bundle().apply {
                putLong("dealId", it)
                putSerializable("tournament", mTournament)
            })
        }
    }

    companion object {
        private const val CATEGORY_ID = 40L
        /**
         * Number of rows asked for in the ranking preview.
         */
        private const val RANKING_PREVIEW_SIZE = 5
    }
}
