/*
 * Shows one page of the daily tournament home, with an IMP tournament and a per-peer (MP)
 * tournament taken from a DailyHomeTournament that newInstance serializes into the arguments.
 * onCreateView looks up the text views and buttons, and onViewCreated reads the argument back,
 * starts a one-second timer and fills scores, player counts, deal counts and play buttons. The
 * timer runs each tick on the UI thread, showing time left until the IMP tournament's end date and
 * calling refreshNeeded once that is negative. Button clicks go to the DailyHomePagerListener, so
 * setListener has to be called before a button is tapped; the click handlers use it unchecked,
 * while the timer checks it.
 */
package com.seldalin.funbridge.screens.tournaments.daily.adapter

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.tournaments.daily.model.DailyHomeTournament
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.webservices.Tournament

import java.util.Timer
import java.util.TimerTask

class DailyHomeDetailFragment : FunBridgeFragment() {
    /**
     * Set only through setListener; the timer checks isInitialized before using it, the click
     * handlers do not.
     */
    private lateinit var dailyHomePagerListener: DailyHomePagerListener

    /**
     * Filled from the arguments in onViewCreated; updateView skips all drawing while it is still
     * uninitialized.
     */
    private lateinit var dailyHomeTournament: DailyHomeTournament
    /**
     * Null whenever no timer is running; only startTimer and stopTimer assign it.
     */
    private var globalTimer: Timer? = null

    private lateinit var timer: NexaBold
    private lateinit var impScore: NexaBold
    private lateinit var impPlayers: NexaBold
    private lateinit var impDeals: NexaBold
    private lateinit var impPlayBtn: NexaBoldButton
    private lateinit var perPeerScore: NexaBold
    private lateinit var perPeerPlayers: NexaBold
    private lateinit var perPeerDeals: NexaBold
    private lateinit var perPeerPlayBtn: NexaBoldButton

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_daily_home_detail, container, false)
        timer = view.findViewById(R.id.daily_home_detail_time)
        impScore = view.findViewById(R.id.daily_home_detail_imp_score)
        impPlayers = view.findViewById(R.id.daily_home_detail_imp_players)
        impDeals = view.findViewById(R.id.daily_home_detail_imp_deals)
        impPlayBtn = view.findViewById(R.id.daily_home_detail_imp_play_btn)
        perPeerScore = view.findViewById(R.id.daily_home_detail_per_peer_score)
        perPeerPlayers = view.findViewById(R.id.daily_home_detail_per_peer_players)
        perPeerDeals = view.findViewById(R.id.daily_home_detail_per_peer_deals)
        perPeerPlayBtn = view.findViewById(R.id.daily_home_detail_per_peer_play_btn)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Leaves early if the fragment has already been removed, so no data is read and no timer
        // starts.
        if (!isAdded) return
        val args = arguments
        if (args != null) {
            // API 33 and above use the typed getSerializable; older versions use the untyped call
            // with a safe cast, and the !! throws if the key is missing or holds another type.
            dailyHomeTournament =
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        args.getSerializable(
                                "dailyHomeTournament",
                                DailyHomeTournament::class.java
                        )
                    else args.getSerializable("dailyHomeTournament") as? DailyHomeTournament)!!
        }
        // startTimer cancels any earlier timer first, so a recreated view never leaves two timers
        // ticking.
        startTimer()
        updateView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the ticks with the view so they no longer write to views that have been destroyed.
        stopTimer()
    }

    override fun refreshParentState() {
        // nothing to do here
    }

    fun setListener(dailyHomePagerListener: DailyHomePagerListener) {
        this.dailyHomePagerListener = dailyHomePagerListener
    }

    private fun updateView() {
        if (::dailyHomeTournament.isInitialized) {
            updateTournamentIMP(dailyHomeTournament.tournamentIMP)
            updateTournamentMP(dailyHomeTournament.tournamentMP)
            // The last argument only reaches seeLastArchive; the IMP button passes 2 and the
            // per-peer button 1.
            updatePlayBtn(impPlayBtn, dailyHomeTournament.tournamentIMP, 2)
            updatePlayBtn(perPeerPlayBtn, dailyHomeTournament.tournamentMP, 1)
        }
    }

    /**
     * A null tournament leaves the views as inflated; with a player result the score is green, and
     * without one it shows the unplayed label in neutral grey.
     */
    private fun updateTournamentIMP(tournamentIMP: Tournament?) {
        if (tournamentIMP == null) return
        if (tournamentIMP.resultPlayer != null) {
            impScore.text = Utils.formatResult(
                    tournamentIMP.resultType,
                    tournamentIMP.resultPlayer.result,
                    true,
                    tournamentIMP.resultPlayer.nbDealPlayed
            )
            impScore.setTextColor(ContextCompat.getColor(requireContext(), R.color.green500))
            // With no positive player total on the result there is no rank to show, so the
            // tournament count is used: 1 gives "1 " plus Player, 5 gives "5 " plus playersMin;
            // otherwise formatRank joins rank and total with " / ".
            if (tournamentIMP.resultPlayer.nbTotalPlayer <= 0) {
                impPlayers.text = tournamentIMP.nbTotalPlayer
                        .toString() + " " + getString(
                        if (tournamentIMP.nbTotalPlayer > 1) R.string.playersMin else R.string.Player
                )
            } else {
                impPlayers.text =
                        Utils.formatRank(
                                activity, tournamentIMP.resultPlayer.rank, tournamentIMP.nbTotalPlayer, false, true, " / "
                        )
            }
            // Played deals over the total, e.g. 3 played of 20 gives "3 " + Deals + " / 20", while
            // 0 or 1 played picks DealMin.
            impDeals.text = tournamentIMP.resultPlayer.nbDealPlayed.toString() + " " + getString(
                    if (tournamentIMP.resultPlayer.nbDealPlayed <= 1) R.string.DealMin else R.string.Deals
            ) + " / " + tournamentIMP.countDeal
        } else {
            // unplayed
            impScore.text = getString(R.string.unplayedMasc)
            impScore.setTextColor(ContextCompat.getColor(requireContext(), R.color.neutral500))
            impPlayers.text = tournamentIMP.nbTotalPlayer
                    .toString() + " " + getString(
                    if (tournamentIMP.nbTotalPlayer > 1) R.string.playersMin else R.string.Player
            )
            // Unplayed rows show only the total deal count, picking Deal for a count of 0 or 1 and
            // Deals above that.
            impDeals.text = tournamentIMP.countDeal
                    .toString() + " " + getString(
                            if (tournamentIMP.countDeal <= 1) R.string.Deal else R.string.Deals
                        )
        }
    }

    /**
     * Mirrors updateTournamentIMP field for field, writing into the per-peer views instead.
     */
    private fun updateTournamentMP(tournamentMP: Tournament?) {
        if (tournamentMP == null) return
        if (tournamentMP.resultPlayer != null) {
            perPeerScore.text = Utils.formatResult(
                    tournamentMP.resultType,
                    tournamentMP.resultPlayer.result,
                    true,
                    tournamentMP.resultPlayer.nbDealPlayed
            )
            perPeerScore.setTextColor(ContextCompat.getColor(requireContext(), R.color.green500))
            if (tournamentMP.resultPlayer.nbTotalPlayer <= 0) {
                perPeerPlayers.text = tournamentMP.nbTotalPlayer
                        .toString() + " " + getString(
                        if (tournamentMP.nbTotalPlayer > 1) R.string.playersMin else R.string.Player
                )
            } else {
                perPeerPlayers.text =
                        Utils.formatRank(
                                activity,
                                tournamentMP.resultPlayer.rank, tournamentMP.nbTotalPlayer, false, true, " / "
                        )
            }
            perPeerDeals.text = tournamentMP.resultPlayer.nbDealPlayed.toString() + " " + getString(
                    if (tournamentMP.resultPlayer.nbDealPlayed <= 1) R.string.DealMin else R.string.Deals
            ) + " / " + tournamentMP.countDeal
        } else {
            // unplayed
            perPeerScore.text = getString(R.string.unplayedMasc)
            perPeerScore.setTextColor(ContextCompat.getColor(requireContext(), R.color.neutral500))
            perPeerPlayers.text = tournamentMP.nbTotalPlayer
                    .toString() + " " + getString(
                    if (tournamentMP.nbTotalPlayer > 1) R.string.playersMin else R.string.Player
            )
            perPeerDeals.text = tournamentMP.countDeal
                    .toString() + " " + getString(
                            if (tournamentMP.countDeal <= 1) R.string.Deal else R.string.Deals
                        )
        }
    }

    /**
     * Picks one of three button states, e.g. 5 of 20 deals played gives Resume, 20 of 20 gives
     * Voir and opens the last archive, and no result gives Play.
     */
    private fun updatePlayBtn(btn: NexaBoldButton, tournament: Tournament, resultType: Int) {
        if (tournament.resultPlayer != null) {
            // Any result with fewer played deals than the tournament holds counts as unfinished
            // and can be resumed.
            if (tournament.resultPlayer.nbDealPlayed < tournament.countDeal) {
                // resume
                btn.text = getString(R.string.Resume)
                btn.setOnClickListener {
                    dailyHomePagerListener.goToResumeTournament(
                            tournament.tourIDstr, tournament.resultType, tournament.endDate
                    )
                }
            } else {
                // see last
                btn.text = getString(R.string.Voir)
                btn.setOnClickListener {
                    dailyHomePagerListener.seeLastArchive(resultType, tournament.tourIDstr)
                }
            }
        } else {
            // not played yet
            btn.text = getString(R.string.Play)
            btn.setOnClickListener {
                dailyHomePagerListener.playTournamentOfDay(tournament.tourIDstr)
            }
        }
    }


    // timer
    private fun startTimer() {
        stopTimer()
        globalTimer = Timer()
        // Fires at once and then every 1000 ms on the Timer's own thread; the work is posted to
        // the UI thread, and a tick does nothing while the fragment has no activity.
        globalTimer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    // Stops itself once the fragment is detached; while hidden it skips the tick,
                    // so a page that is off screen does not update until shown again.
                    if (!isAdded) {
                        stopTimer()
                        return@runOnUiThread
                    }
                    if (!isVisible) return@runOnUiThread
                    val currentTime = CurrentSession.getServerTime()
                    // stopTimer may run between posting and running a tick, so ticks already
                    // queued then skip the update.
                    if (globalTimer != null) {
                        updateRemainingTime(currentTime)
                    }
                }
            }
        }, 0, 1000)
    }

    /**
     * Cancels, purges queued tasks and clears the field; with no timer it does nothing, so
     * startTimer and the tick can call it freely.
     */
    private fun stopTimer() {
        globalTimer?.let {
            it.cancel()
            it.purge()
            globalTimer = null
        }
    }

    private fun updateRemainingTime(currentTime: Long) {
        // Only the IMP end date drives the countdown, against server time from CurrentSession;
        // endDate 10000 with current time 4000 formats 6000.
        val remainingTime = dailyHomeTournament.tournamentIMP.endDate - currentTime
        timer.text = (getString(R.string.Remainingtime)  + " : " +
                Utils.formatRemainingTime(
                        context,
                        remainingTime,
                        false
                ))

        // While the time stays negative, every tick calls refreshNeeded again, until the page is
        // refreshed or the timer stops.
        if (remainingTime < 0 && ::dailyHomePagerListener.isInitialized) {
            dailyHomePagerListener.refreshNeeded()
        }
    }

    companion object {
        /**
         * Stores the tournament under the same "dailyHomeTournament" key that onViewCreated reads
         * back.
         */
        fun newInstance(dailyHomeTournament: DailyHomeTournament): DailyHomeDetailFragment {
            val fragment = DailyHomeDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable("dailyHomeTournament", dailyHomeTournament)
            fragment.arguments = bundle
            return fragment
        }
    }
}
