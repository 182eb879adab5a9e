/*
 * Shows a team's recent tournaments as a card with a RecyclerView. It also shows an empty-state
 * message, a separator, an optional underlined "see all" link and one of two legend groups.
 * initView builds the adapter with this view as its item callback and sets each element's
 * visibility from the list and flags. Taps on items come back through showTournament and are
 * relayed to the listener stored by initView; taps on the link call that listener directly.
 */
package com.seldalin.funbridge.viewutils.tournaments.teams

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.tournaments.teams.adapter.MyTeamLastTournamentAdapter
import com.seldalin.funbridge.webservices.TournamentArchive

class MyTeamLastTournamentsView: MaterialCardView,
    MyTeamLastTournamentAdapter.MyTeamLastTournamentsRvListener {
    private lateinit var myTeamLasTournamentsRv: RecyclerView
    private lateinit var bottomSeparator: View
    private lateinit var lastTournamentSee: NexaBold
    private lateinit var lastTournamentNoDeal: NexaBold
    private lateinit var lastTournamentLegend : Group
    private lateinit var lastTournamentLegendInterclub : Group

    /**
     * Null until initView runs, so item callbacks arriving before then are dropped.
     */
    private var listener: MyTeamLastTournamentsListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = inflate(context, R.layout.view_my_team_last_tournaments, this)
        myTeamLasTournamentsRv = view.findViewById(R.id.view_my_team_last_tournaments_rv)
        bottomSeparator = view.findViewById(R.id.view_my_team_last_tournaments_bottom_separator)
        lastTournamentSee = view.findViewById(R.id.view_my_team_last_tournaments_see)
        lastTournamentNoDeal = view.findViewById(R.id.view_my_team_last_tournaments_no_deal)
        lastTournamentLegend = view.findViewById(R.id.view_my_team_last_tournaments_legend_group)
        lastTournamentLegendInterclub = view.findViewById(R.id.view_my_team_last_tournaments_legend_interclub_group)
    }

    /**
     * A null list gives the adapter an empty list, but only a non-null empty list shows the
     * no-deal message and hides the separator; for null, the message stays hidden and the
     * separator stays shown.
     */
    fun initView(tournamentArchives: List<TournamentArchive>?, showBtn: Boolean, isInterclub: Boolean, listener: MyTeamLastTournamentsListener) {
        this.listener = listener
        myTeamLasTournamentsRv.adapter =
            MyTeamLastTournamentAdapter(tournamentArchives ?: emptyList(), isInterclub,this)
        lastTournamentNoDeal.visibility = if (tournamentArchives?.isEmpty() == true) View.VISIBLE else View.GONE
        bottomSeparator.visibility = if (tournamentArchives?.isEmpty() == true) View.GONE else View.VISIBLE
        lastTournamentSee.paintFlags = lastTournamentSee.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // The link is hidden when the list is null or empty, or when showBtn is false.
        lastTournamentSee.visibility =
            if (tournamentArchives.isNullOrEmpty() || !showBtn) View.GONE else View.VISIBLE
        lastTournamentSee.setOnClickListener {
            listener.onClickSeeAllTournaments()
        }
        // Exactly one of the two legend groups is shown, chosen by isInterclub.
        lastTournamentLegend.visibility = if(isInterclub) View.GONE else View.VISIBLE
        lastTournamentLegendInterclub.visibility = if(isInterclub) View.VISIBLE else View.GONE
    }

    /**
     * Called by the adapter when an item is selected, and forwarded to the stored listener.
     */
    override fun showTournament(tournament: TournamentArchive) {
        this.listener?.showTournament(tournament)
    }

    interface MyTeamLastTournamentsListener {
        fun onClickSeeAllTournaments()

        fun showTournament(tournament: TournamentArchive)
    }
}
