/*
 * Card that lets the user sort team players into titulars and substitutes. initView stores a
 * copied baseline list and a working list, which updateTeamList keeps sorted with String section
 * headers. Switch changes from the adapter arrive in onSwitchChecked, which either refuses the
 * change or flips the player's substitute flag, re-sorts and tells the listener. initView must run
 * before any callback, because category and activity have no value until then.
 */
package com.seldalin.funbridge.viewutils.tournaments.teams

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheTeamSummary
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.tournaments.teams.adapter.ManageMyTeamAdapter
import com.seldalin.funbridge.webservices.TeamPlayer
import kotlin.properties.Delegates

class ManageMyTeamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr), ManageMyTeamAdapter.ManageMyTeamListener {
    private var category by Delegates.notNull<Long>()
    private lateinit var activity: FragmentActivity
    private var adapter: ManageMyTeamAdapter? = null
    private var listener: ManageMyTeamViewListener? = null
    private var originalTeamList = listOf<TeamPlayer>()
    /**
     * Holds TeamPlayer items mixed with String headers. The adapter gets this same list, so
     * changes made here show after notifyDataSetChanged.
     */
    private val myTeamList = mutableListOf<Any>()
    private var myTeamRv: RecyclerView = inflate(context, R.layout.view_manage_my_team, this)
        .findViewById(R.id.view_manage_my_team_rv)


    fun initView(
        category: Long, teamPlayerList: List<TeamPlayer>, isInterclub: Boolean,
        activity: FragmentActivity, listener: ManageMyTeamViewListener
    ) {
        this.category = category
        this.activity = activity
        this.listener = listener
        // Each player is copied, so later substitute changes on the working list leave this
        // baseline as it was.
        originalTeamList = ArrayList(teamPlayerList.map{it.copy()})
        myTeamList.clear()
        myTeamList.addAll(teamPlayerList)
        adapter = ManageMyTeamAdapter(myTeamList, isInterclub, this)
        myTeamRv.adapter = adapter
        updateTeamList()
    }

    fun getMyTeamList(): List<TeamPlayer> = myTeamList.filterIsInstance<TeamPlayer>()

    fun getOriginalTeamList() = originalTeamList

    private fun updateTeamList() {
        myTeamList.removeAll {
            it is String
        }

        // Titulars (substitute false) come first, and each group is ordered by averagePerformance,
        // lowest first.
        val list = (myTeamList.filterIsInstance<TeamPlayer>())
            .sortedWith(compareBy({ it.substitute }, { it.averagePerformance }))

        myTeamList.clear()
        myTeamList.addAll(list)

        myTeamList.add(0, context.getString(R.string.titulaires))
        // With titulars A and B and substitute C, the list becomes [titulaires, A, B, substitutes,
        // C]. With no substitute, no second header is added.
        val oneTitulaire = myTeamList.indexOfFirst {
            it is TeamPlayer && it.substitute
        }
        if (oneTitulaire != -1) myTeamList.add(oneTitulaire, context.getString(R.string.substitutes))
        adapter?.notifyDataSetChanged()
    }


    override fun onSwitchChecked(
        compoundButton: CompoundButton,
        isChecked: Boolean,
        teamPlayer: TeamPlayer
    ) {
        // Turning a switch off makes the player a substitute. This is refused, and the switch is
        // turned back on, while the team has no more players than the maximum titulars for this
        // category.
        if (!isChecked && getMyTeamList().size <= CacheTeamSummary.getNbMaxTitulairesPerTeam(category)) {
            compoundButton.isChecked = true
            Utils.popupInfo(activity, context.getString(R.string.teamNeeds4Titulaires))
        } else {
            // Acts only when the flag disagrees with the switch, so a repeated call with the same
            // state changes nothing.
            if (teamPlayer.substitute == isChecked) {
                teamPlayer.substitute = !isChecked
                updateTeamList()
                listener?.onCompositionModified()
            }
        }
    }

    override fun removePlayer(teamPlayer: TeamPlayer) {
        listener?.excludePlayer(teamPlayer)
    }

    override fun showPLayer(teamPlayer: TeamPlayer) {
        listener?.showPLayer(teamPlayer)
    }

    interface ManageMyTeamViewListener {
        fun excludePlayer(teamPlayer: TeamPlayer)
        fun onCompositionModified()
        fun showPLayer(teamPlayer: TeamPlayer)
    }
}
