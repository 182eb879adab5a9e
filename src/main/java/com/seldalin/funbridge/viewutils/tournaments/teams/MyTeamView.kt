/*
 * Shows a team's roster card. initView splits the players into titulaires and remplacants lists
 * and pads each with empty MyTeamPlayer(null) slots up to the theme's maximum from
 * CacheTeamSummary. It then hands one flat list with section headers to a new MyTeamAdapter. The
 * view registers itself as the adapter's listener and forwards both callbacks to the
 * MyTeamViewListener stored by initView. Whether the current session player is a captain is worked
 * out during the split and passed to the adapter.
 */
package com.seldalin.funbridge.viewutils.tournaments.teams

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheTeamSummary
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.viewutils.tournaments.teams.adapter.MyTeamAdapter
import com.seldalin.funbridge.viewutils.tournaments.teams.model.MyTeamPlayer
import com.seldalin.funbridge.webservices.TeamPlayer

class MyTeamView  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defAttr : Int = 0
) : MaterialCardView(context, attrs, defAttr), MyTeamAdapter.MyTeamListener {

    /**
     * Implemented by the host to receive the clicks that the adapter reports through this view.
     */
    interface MyTeamViewListener{
        fun onClickSearchMembers()
        fun showPLayer(teamPlayer : TeamPlayer)
    }

    private lateinit var titleTv : NexaXBold
    private lateinit var myTeamRv : RecyclerView
    /**
     * Null until initView runs, so any callback that arrives before then is dropped.
     */
    private var listener : MyTeamViewListener? = null

    init {
        val v = inflate(context, R.layout.view_my_team, this)
        titleTv = v.findViewById(R.id.view_my_team_tv)
        myTeamRv = v.findViewById(R.id.view_my_team_rv)
    }

    fun initView(
        theme: Long,
        teamPlayerList: List<TeamPlayer>,
        isInterclub: Boolean,
        showTeamDetail: Boolean,
        listener: MyTeamViewListener
    ) {
        this.listener = listener

        titleTv.text = context.getString(if (showTeamDetail) R.string.team else R.string.myTeam)

        // Stays false if the current session player is not in teamPlayerList.
        var isCaptain = false

        //TEAM
        //Separate lists so that empty slots can be appended
        val titulaires = ArrayList<MyTeamPlayer>()
        val remplacants = ArrayList<MyTeamPlayer>()

        for (teamPlayer in teamPlayerList) {
            //Test if we are the captain
            if (teamPlayer.playerID == CurrentSession.getPlayerInfo().playerID)
                // Takes that player's own captain flag; a later entry with the same ID would
                // overwrite it.
                isCaptain = teamPlayer.captain

            // A captain goes to index 0 of whichever list matches their substitute flag, so they
            // lead that section; other players keep input order. If two captains land in one list,
            // the later one ends up first.
            if (teamPlayer.captain) {
                if (teamPlayer.substitute)
                //Add captain to remplacants
                    remplacants.add(
                        0,
                        MyTeamPlayer(teamPlayer)
                    )
                else
                    titulaires.add(
                        0,
                        MyTeamPlayer(teamPlayer)
                    )
            } else if (teamPlayer.substitute) {
                remplacants.add(MyTeamPlayer(teamPlayer))
            } else {
                titulaires.add(
                    MyTeamPlayer(teamPlayer)
                )
            }
        }

        // Empty slots are the maximum minus the filled count, so a maximum of 4 with 3 titulaires
        // gives 1 empty slot. If a list already exceeds its maximum, the count is negative and the
        // range below is empty, so nothing is added or removed.
        val nbEmptyTitulaires =
            CacheTeamSummary.getNbMaxTitulairesPerTeam(theme) - titulaires.size
        val nbEmptyRemplacants =
            CacheTeamSummary.getNbMaxRemplacantsPerTeam(theme) - remplacants.size

        //Fill with empty players
        for (i in 0 until nbEmptyTitulaires)
            titulaires.add(MyTeamPlayer(null))
        for (i in 0 until nbEmptyRemplacants)
            remplacants.add(MyTeamPlayer(null))


        //Each section header followed by its players
        val teamListItem = ArrayList<Any>()
        // The items are a String header, the titulaires, a second String header, then the
        // remplacants, so the list mixes String and MyTeamPlayer entries.
        teamListItem.add(context.getString(R.string.titulaires))
        teamListItem.addAll(titulaires)

        teamListItem.add(context.getString(R.string.substitutes))
        teamListItem.addAll(remplacants)

        // Each call creates a new adapter, replacing any previous one rather than updating it.
        myTeamRv.adapter = MyTeamAdapter(teamListItem, isInterclub, isCaptain, this)
    }

    /**
     * Adapter callbacks are passed to the host; nothing happens when no listener is set.
     */
    override fun showPLayer(teamPlayer: TeamPlayer) {
        listener?.showPLayer(teamPlayer)
    }

    override fun onClickSearchMembers() {
        listener?.onClickSearchMembers()
    }
}
