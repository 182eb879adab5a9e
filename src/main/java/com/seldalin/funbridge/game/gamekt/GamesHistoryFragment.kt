/*
 * Shows the per-deal results of a tournament, or of a knockout match when the category id is 45,
 * in a RecyclerView under a headline score and label. onCreate reads the arguments that
 * newInstance writes, and onCreateView starts one Communicator request. The reply comes back as a
 * Message to onHandle, which is registered with the parent activity between onResume and onPause.
 * onHandle refills the mList shared with GameResultAdapter and then fills in the score and label
 * views. The INTERNAL_MESSAGES value passed to each Communicator decides which onHandle branch
 * handles the reply.
 */
package com.seldalin.funbridge.game.gamekt

import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.databinding.FragmentGamesHistoryBinding
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetKnockoutTournamentMatchResponse
import com.seldalin.funbridge.responses.GetResultDealForTournamentResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultAdapter
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.Tournament

class GamesHistoryFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener {
    private var binding: FragmentGamesHistoryBinding by FragmentViewBindingDelegate(FragmentGamesHistoryBinding::class.java, this)

    /**
     * Backing list given to GameResultAdapter in onViewCreated. onHandle clears and refills it in
     * place, so the adapter shows new rows only after notifyDataSetChanged. It is typed Any
     * because it holds the deals of either response type.
     */
    private val mList: MutableList<Any> = mutableListOf()
    private lateinit var mAdapter: GameResultAdapter

    private var mCategoryId: Long = 0
    /**
     * Starts as an empty string, but onCreate overwrites it with getString, which gives null when
     * the argument is absent.
     */
    private var mTournamentId: String? = ""
    /**
     * Read only by callMatch, and null unless newInstance was given a match id.
     */
    private var mMatchId: String? = null

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so onHandle is hooked to the parent only while
        // the fragment is resumed.
        parent.registerHandleListener(this)
    }

    override fun onPause() {
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Keys must match those written by newInstance. A missing categoryID reads as 0, which
            // leads to the history request.
            mCategoryId = requireArguments().getLong("categoryID")
            mTournamentId = requireArguments().getString("tournamentID")
            mMatchId = requireArguments().getString("matchId")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        if (mCategoryId == 45L) {
            // Category 45 loads a single knockout match by mMatchId instead of the tournament deal
            // list. The request starts before the view exists, and its reply is handled later in
            // onHandle.
            callMatch();
        } else {
            callHistory()
        }
        return inflater.inflate(R.layout.fragment_games_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The result type is not set here. Only the match branch of onHandle sets it, through
        // setResultType.
        mAdapter = GameResultAdapter(mList, false)

        binding.fragmentGamesResultRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.fragmentGamesResultRecycler.adapter = mAdapter
    }

    fun callHistory() {
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        // The tournament id is sent under the key tournamentIDstr, which differs from the
        // tournamentID argument key.
        bundle.putString("tournamentIDstr", mTournamentId)
        bundle.putLong("categoryID", mCategoryId)
        // GET_RESULT_DEAL_FOR_TOURNAMENT matches the first branch of onHandle, and the
        // TypeReference gives the expected response wrapper type.
        val communicator = Communicator(
            false, bundle, handler,
            URL.Url.GETRESULTDEALFORTOURNAMENT, INTERNAL_MESSAGES.GET_RESULT_DEAL_FOR_TOURNAMENT, context,
            object : TypeReference<FbResponse<GetResultDealForTournamentResponse?>?>() {}
        )
        communicator.start()
    }

    private fun callMatch() {
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putString("matchId", mMatchId)
        // Unlike callHistory, this uses the parent's handler and passes the activity as the
        // context.
        val communicator = Communicator(
            false, bundle, parent.handler,
            URL.Url.GETKNOCKOUTTOURNAMENTMATCH,
            INTERNAL_MESSAGES.GET_KNOCKOUT_TOURNAMENT_MATCH,
            activity,
            object : TypeReference<FbResponse<GetKnockoutTournamentMatchResponse?>?>() {}
        )
        communicator.start()
    }

    override fun onHandle(msg: Message) {
        // msg.what is read as an ordinal of INTERNAL_MESSAGES, and other message kinds fall to the
        // empty else branch.
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.GET_RESULT_DEAL_FOR_TOURNAMENT -> {
                // On API 33 and up the typed getSerializable is used, and older versions cast with
                // as?. In either case a missing or differently typed RSP entry gives null, and the
                // elvis returns without touching the list or the views.
                val rsp: GetResultDealForTournamentResponse =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        msg.data.getSerializable("RSP", GetResultDealForTournamentResponse::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        msg.data.getSerializable("RSP") as? GetResultDealForTournamentResponse
                    } ?: return

                // The list is replaced rather than appended to, so a repeated reply does not
                // duplicate rows.
                mList.clear()
                mList.addAll(rsp.resultDealTournament.listResultDeal)

                mAdapter.notifyDataSetChanged()

                val t: Tournament = rsp.resultDealTournament.tournament
                // The headline shows the player's result in green, formatted with the tournament's
                // result type and the number of deals played.
                binding.fragmentGamesResultAverage.text = Utils.formatResult(
                    t.resultType, t.resultPlayer.result, true, t.resultPlayer.nbDealPlayed
                )
                binding.fragmentGamesResultAverage.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.green500)
                )
                binding.fragmentGamesResultAverage.show()
                // Chooses the label wording by deal count, with separate strings for 0, 1, 2 to 4,
                // and 5 or more. For example, 3 deals give dealsAverage234 formatted with "3".
                when (rsp.resultDealTournament.listResultDeal.size) {
                    0 -> binding.fragmentGamesResultAverageLabel.text =
                        getString(R.string.dealsAverage0, rsp.resultDealTournament.listResultDeal.size.toString() + "")

                    1 -> binding.fragmentGamesResultAverageLabel.text =
                        getString(R.string.dealsAverage1, rsp.resultDealTournament.listResultDeal.size.toString() + "")

                    2 -> binding.fragmentGamesResultAverageLabel.text =
                        getString(R.string.dealsAverage234, rsp.resultDealTournament.listResultDeal.size.toString() + "")

                    3 -> binding.fragmentGamesResultAverageLabel.text =
                        getString(R.string.dealsAverage234, rsp.resultDealTournament.listResultDeal.size.toString() + "")

                    4 -> binding.fragmentGamesResultAverageLabel.text =
                        getString(R.string.dealsAverage234, rsp.resultDealTournament.listResultDeal.size.toString() + "")

                    else -> binding.fragmentGamesResultAverageLabel.text =
                        getString(R.string.dealsAverage5Plus, rsp.resultDealTournament.listResultDeal.size.toString() + "")
                }
                binding.fragmentGamesResultAverageLabel.show()
            }
            INTERNAL_MESSAGES.GET_KNOCKOUT_TOURNAMENT_MATCH -> {
                val rsp: GetKnockoutTournamentMatchResponse =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        msg.data.getSerializable("RSP", GetKnockoutTournamentMatchResponse::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        msg.data.getSerializable("RSP") as? GetKnockoutTournamentMatchResponse
                    } ?: return

                // Same in-place refill as the history branch, here with the match's deal list.
                mList.clear()
                mList.addAll(rsp.dealList)

                // The result type must reach the adapter before the refresh, so that rows bind
                // with the match's type.
                mAdapter.setResultType(rsp.match.resultType)
                mAdapter.notifyDataSetChanged()

                // The headline is the two players' scores, so scores 2 and 1 give "2 - 1", shown
                // in neutral color under the fixed match label.
                binding.fragmentGamesResultAverage.text =
                    "${rsp.match.getScorePlayer1()} - ${rsp.match.getScorePlayer2()}"
                binding.fragmentGamesResultAverage.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.neutral700)
                )
                binding.fragmentGamesResultAverage.show()
                binding.fragmentGamesResultAverageLabel.text = getString(R.string.match)
                binding.fragmentGamesResultAverageLabel.show()
            }
            else -> {}
        }
    }

    /**
     * Empty override, so nothing happens when this is called.
     */
    override fun refreshParentState() {}

    companion object {
        @JvmStatic
        fun newInstance(categoryId: Long, tournamentId: String, matchId: String?): GamesHistoryFragment {
            val fragment = GamesHistoryFragment()
            val args = Bundle()
            args.putLong("categoryID", categoryId)
            args.putString("matchId", matchId)
            args.putString("tournamentID", tournamentId)
            fragment.arguments = args
            return fragment
        }
    }
}
