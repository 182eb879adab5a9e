/*
 * Fills a ranking card for one team in one theme. The constructor inflates view_my_team_ranking
 * and binds its child views. initView then reads the cached team summary for the theme, uses the
 * passed team or falls back to the cached one, and writes the title, division line, rank, points
 * and forecast icons. Rank, points and forecast are shown only when the cached summary says the
 * championship has started, a period is present and the team's division passes
 * Utils.isValidDivision. Theme 12 gets a numbered division line with a month initial, built by
 * setDivisionCumul.
 */
package com.seldalin.funbridge.viewutils.tournaments.teams

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheTeamSummary
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.Period
import com.seldalin.funbridge.webservices.Team
import java.util.Locale

class MyTeamRankingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defAttr : Int = 0
) : MaterialCardView(context, attrs, defAttr) {

    /**
     * Child views are bound once in init and rewritten on each initView call.
     */
    private lateinit var titleTv : NexaXBold
    private lateinit var divisionCumulTv: NexaBold
    private lateinit var rankTv: NexaXBold
    private lateinit var pointLabelTv : NexaBold
    private lateinit var pointTv: NexaXBold
    private lateinit var forecastLabel : NexaBold
    private lateinit var forecastCurrentDivisionIv : ImageView
    private lateinit var forecastFlecheProjectionIv : ImageView
    private lateinit var forecastDivisionProjectionIv : ImageView

    init {
        // Because a root is passed, inflate attaches the layout to this card, so the lookups below
        // search its new children.
        val v = inflate(context, R.layout.view_my_team_ranking, this)
        titleTv = v.findViewById(R.id.view_my_team_ranking_tv)

        divisionCumulTv = v.findViewById(R.id.view_my_team_ranking_division_cumul)
        rankTv = v.findViewById(R.id.view_my_team_ranking_rank_value)

        pointLabelTv = v.findViewById(R.id.view_my_team_ranking_point_label)
        pointTv = v.findViewById(R.id.view_my_team_ranking_point_value)

        forecastLabel = v.findViewById(R.id.view_my_team_ranking_forecast_label)
        forecastCurrentDivisionIv = v.findViewById(R.id.view_my_team_ranking_forecast_current_division_iv)
        forecastFlecheProjectionIv = v.findViewById(R.id.view_my_team_ranking_forecast_fleche_projection_iv)
        forecastDivisionProjectionIv = v.findViewById(R.id.view_my_team_ranking_forecast_division_projection_iv)
    }

    /**
     * Can be called again to refresh the card. teamDetail takes precedence over the cached team,
     * and showTeamDetail only picks the title string.
     */
    fun initView(theme: Long, teamDetail: Team?, showTeamDetail: Boolean){
        val cacheTeamSummary = CacheTeamSummary.get(theme)

        val team = teamDetail ?: cacheTeamSummary.team

        titleTv.text = context.getString(if (!showTeamDetail) R.string.myTeamRanking else R.string.teamRanking)

        // Theme 12 with a non-null division uses the numbered division plus month format. Every
        // other case shows the division name, recased.
        if(team.division != null && theme == 12L){
            setDivisionCumul(team.division!!, cacheTeamSummary.period)
        }
        else{
            divisionCumulTv.text = StringBuilder().apply{
                append(context.getString(R.string.Division))
                append(" ")
                // Only the first character is upper-cased and the rest lower-cased, so "aBC"
                // becomes "Abc". A null or empty division leaves just the label and a trailing
                // space.
                team.division?.takeIf { it.isNotEmpty() }?.let { append(it.substring(0,1).uppercase(Locale.getDefault()) + it.substring(1).lowercase(Locale.getDefault())) }
            }
        }

        // The rank must be above zero, so a rank of 0 shows the FBtiret string. For example, rank
        // 3 with divisionNbTeam 20 renders as 3, FBespaceSecable, FBslash, FBespaceSecable, 20.
        rankTv.text = if (cacheTeamSummary.championshipStarted && cacheTeamSummary.period != null && team.rank > 0 && Utils.isValidDivision(team.division)) {
            StringBuilder().apply{
                append(team.rank)
                append(context.getString(R.string.FBespaceSecable))
                append(context.getString(R.string.FBslash))
                append(context.getString(R.string.FBespaceSecable))
                append(team.divisionNbTeam)
            }
        }
        else
            context.getString(R.string.FBtiret)

        // Unlike rank, zero points pass the check and display as 0; only negative points fall back
        // to FBtiret.
        pointTv.text = if(cacheTeamSummary.championshipStarted && cacheTeamSummary.period != null && team.points >= 0 && Utils.isValidDivision(team.division))
            team.points.toString()
        else
            context.getString(R.string.FBtiret)

        //FORECAST
        forecastLabel.visibility = if (theme != 38L) VISIBLE else GONE
        // Theme 38 hides the whole forecast block whatever the championship state is.
        forecastCurrentDivisionIv.visibility = if (theme != 38L) VISIBLE else GONE
        forecastFlecheProjectionIv.visibility = if (theme != 38L) VISIBLE else GONE
        forecastDivisionProjectionIv.visibility = if (theme != 38L) VISIBLE else GONE

        if(theme != 38L) {

            // Uses the same gate as rank and points, except that neither the rank nor the points
            // value is checked.
            if (cacheTeamSummary.championshipStarted && cacheTeamSummary.period != null && Utils.isValidDivision(team.division)) {
                forecastLabel.show()
                forecastCurrentDivisionIv.show()
                forecastFlecheProjectionIv.show()
                forecastDivisionProjectionIv.show()

                // Utils.formatProjection configures the arrow view from team.trend.
                Utils.formatProjection(context, team.trend, forecastFlecheProjectionIv)

                //Division
                forecastDivisionProjectionIv.setImageResource(Utils.getTeamDivisionResID(team.trendDivision))
                // Both icons use the same division-to-drawable lookup: one for the current
                // division and one for trendDivision.
                forecastCurrentDivisionIv.setImageResource(Utils.getTeamDivisionResID(team.division))
            } else {
                forecastLabel.hide()
                forecastCurrentDivisionIv.hide()
                forecastFlecheProjectionIv.hide()
                forecastDivisionProjectionIv.hide()
            }
        }
    }

    /**
     * Only reached for theme 12 with a non-null division. Text and visibility share one condition,
     * so a division that parses to 0 or less, or a null period, hides the view and leaves its text
     * empty.
     */
    private fun setDivisionCumul(division : String, period: Period?){
        val teamDivisionInt = Utils.getDivisionIntFromString(division)

        divisionCumulTv.visibility = if (teamDivisionInt > 0 && period != null) VISIBLE else GONE

        divisionCumulTv.text = StringBuilder().apply {
            if(teamDivisionInt > 0 && period != null){
                append(divisionCumulTv.context.getString(R.string.Division))
                append(" ")
                append(teamDivisionInt)
                append(" ")
                append(divisionCumulTv.context.getString(R.string.FBtiret))
                append(" ")
                // period.intMonth is 1-based. For example, a division parsing to 2 with intMonth 3
                // gives "Division 2", then the FBtiret string, then entry 2 of the month-initial
                // array.
                append(Utils.getMonthsFirstLetterMaj()[period.intMonth - 1])
            }
        }
    }
}
