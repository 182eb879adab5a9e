/*
 * Shows a player's series trend as a weather card, with a weather icon beside the title, an HTML
 * info text, a gauge, tournament counts, an average result and an arrow that rotates to an angle.
 * Each constructor inflates the view_weather layout into this ConstraintLayout and binds the child
 * views into the lateinit fields, so setData can only run after construction. setData picks the
 * icon and texts and passes the band bounds to WeatherGaugeView and the tournament count to
 * WeatherNewView. It then switches between the SNC and non-SNC groups and calls setAnimArrow with
 * the band bounds and the result multiplied by 100.
 */
package com.seldalin.funbridge.viewutils.series

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.utils.TextUtils
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaXBold
import kotlin.math.max
import kotlin.math.min

class WeatherView : ConstraintLayout {
    private lateinit var titleTv: NexaXBold
    private lateinit var arrow: ImageView
    private lateinit var tournamentNewTv: NexaBold
    private lateinit var weatherNewView: WeatherNewView
    private lateinit var weatherGaugeView: WeatherGaugeView
    private lateinit var averageValue: NexaBold
    private lateinit var playedValue: NexaBold
    private lateinit var unlockTv: NexaBold
    private lateinit var infoTv: NexaBold
    private lateinit var notNewGroup: Group
    private lateinit var newGroup: Group

    /**
     * The three constructors repeat the same inflate-and-bind steps, so a child view added to the
     * layout must be bound in each of them, or its lateinit field throws on first access.
     */
    constructor(context: Context) : super(context) {
        val view = inflate(context, R.layout.view_weather, this)
        titleTv = view.findViewById(R.id.view_weather_tv)
        arrow = view.findViewById(R.id.view_weather_arrow_iv)
        tournamentNewTv = view.findViewById(R.id.view_weather_new_tv)
        weatherNewView = view.findViewById(R.id.view_weather_new)
        weatherGaugeView = view.findViewById(R.id.view_weather_gauge_sv)
        averageValue = view.findViewById(R.id.view_weather_average_value)
        playedValue = view.findViewById(R.id.view_weather_played_value)
        unlockTv = view.findViewById(R.id.view_weather_unlock_tv)
        infoTv = view.findViewById(R.id.view_weather_info)
        notNewGroup = view.findViewById(R.id.view_weather_not_new_group)
        newGroup = view.findViewById(R.id.view_weather_new_group)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = inflate(context, R.layout.view_weather, this)
        titleTv = view.findViewById(R.id.view_weather_tv)
        arrow = view.findViewById(R.id.view_weather_arrow_iv)
        tournamentNewTv = view.findViewById(R.id.view_weather_new_tv)
        weatherNewView = view.findViewById(R.id.view_weather_new)
        weatherGaugeView = view.findViewById(R.id.view_weather_gauge_sv)
        averageValue = view.findViewById(R.id.view_weather_average_value)
        playedValue = view.findViewById(R.id.view_weather_played_value)
        unlockTv = view.findViewById(R.id.view_weather_unlock_tv)
        infoTv = view.findViewById(R.id.view_weather_info)
        notNewGroup = view.findViewById(R.id.view_weather_not_new_group)
        newGroup = view.findViewById(R.id.view_weather_new_group)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = inflate(context, R.layout.view_weather, this)
        titleTv = view.findViewById(R.id.view_weather_tv)
        arrow = view.findViewById(R.id.view_weather_arrow_iv)
        tournamentNewTv = view.findViewById(R.id.view_weather_new_tv)
        weatherNewView = view.findViewById(R.id.view_weather_new)
        weatherGaugeView = view.findViewById(R.id.view_weather_gauge_sv)
        averageValue = view.findViewById(R.id.view_weather_average_value)
        playedValue = view.findViewById(R.id.view_weather_played_value)
        unlockTv = view.findViewById(R.id.view_weather_unlock_tv)
        infoTv = view.findViewById(R.id.view_weather_info)
        notNewGroup = view.findViewById(R.id.view_weather_not_new_group)
        newGroup = view.findViewById(R.id.view_weather_new_group)
    }

    /**
     * valueLeft and valueRight bound the band that resultPlayer is compared with, in the same unit
     * as resultPlayer, and all three are multiplied by 100 before they reach the gauge and the
     * arrow; a resultPlayer of 0.0 counts as no ranking.
     */
    fun setData(trendText: String?, playerSerie: String, trendSerie: String, valueLeft: Double, valueRight: Double, resultPlayer: Double, nbTournamentPlayed: Int) {
        // The result only affects the icon when it is non-zero and at least 5 tournaments were
        // played. Example: with a band of 0.40 to 0.60 and 10 tournaments, a result of 0.70 gives
        // sun, 0.30 gives rain and 0.50 gives cloud_sun; SNC always gives sun on this path.
        val drawable = if (resultPlayer != 0.0 && nbTournamentPlayed >= 5) {
            if (playerSerie == "SNC" || resultPlayer < valueLeft || resultPlayer > valueRight) {
                if (playerSerie == "SNC" || resultPlayer >= valueLeft) {
                    R.drawable.ic_sun
                } else {
                    R.drawable.ic_rain
                }
            } else {
                R.drawable.ic_cloud_sun
            }
        } else {
            R.drawable.ic_cloud_sun
        }
        titleTv.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, drawable),
                null,
                null,
                null)
        // A null trendText leaves whatever text infoTv already showed.
        if (trendText != null) {
            infoTv.text = HtmlCompat.fromHtml(trendText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        // Every "R" is removed from playerSerie before the following series is looked up, and that
        // series name fills the unlock message.
        val serieAfter = Utils.getSerieAfter(playerSerie.replace("R", ""))
        // INVISIBLE keeps the hint's layout space while it is hidden at TOP or from 5 tournaments
        // on.
        unlockTv.visibility = if (playerSerie == "TOP" || nbTournamentPlayed >= 5) View.INVISIBLE else View.VISIBLE
        unlockTv.text = unlockTv.context.getString(R.string.unlockSerie, TextUtils.getNewSerieString(unlockTv.context, serieAfter))
        weatherNewView.setData(nbTournamentPlayed)
        tournamentNewTv.text = "$nbTournamentPlayed ${context.getString(R.string.playedTournament).lowercase()}"
        weatherGaugeView.setData(valueLeft * 100, valueRight * 100, playerSerie, trendSerie, nbTournamentPlayed)
        // A result of 0.0 shows the short not-ranked label instead of a formatted number.
        averageValue.text = if (resultPlayer == 0.0) {
            context.getString(R.string.FBnotrankingshort)
        } else {
            Utils.formatResult(1, resultPlayer, true, nbTournamentPlayed)
        }
        playedValue.text = "$nbTournamentPlayed"
        newGroup.visibility = if (playerSerie == "SNC") View.VISIBLE else View.GONE
        notNewGroup.visibility = if (playerSerie == "SNC") View.GONE else View.VISIBLE
        // This runs after the visibility choice above, so for SNC the hide extension has the last
        // say over unlockTv.
        if (playerSerie == "SNC") {
            unlockTv.hide()
        }
        setAnimArrow(valueLeft * 100, valueRight * 100, resultPlayer * 100, playerSerie, trendSerie)
    }

    /**
     * The arguments arrive already multiplied by 100, and the arrow always starts at -88 degrees
     * and turns to offset.
     */
    private fun setAnimArrow(valueLeft: Double, valueRight: Double, resultPlayer: Double, playerSerie: String, trendSerie: String) {
        var offset = 0f
        // With no result, the angle depends only on trendSerie, checked in this order: an S11
        // prefix gives -30, a TOP prefix gives 30, any R gives -60, and anything else leaves 0.
        if (resultPlayer == 0.0) {
            if(trendSerie.startsWith("S11"))
                offset = -30F
            else if(trendSerie.startsWith("TOP"))
                offset = 30F
            else if(trendSerie.contains("R"))
                offset = -60F
        } else {
            // Inside the band, the angle runs linearly from -30 at valueLeft through 0 at the
            // midpoint to 30 at valueRight. Example: band 40 to 60, result 45, middle 50, offset =
            // -30 * 5 / 10 = -15.
            if (valueLeft <= resultPlayer && resultPlayer <= valueRight) {
                val middle = (valueRight - valueLeft) / 2 + valueLeft
                offset = (-30 * ((middle - resultPlayer) / (middle - valueLeft))).toFloat()
            } else if (resultPlayer < valueLeft) {
                // A result 4 or more points under valueLeft pins the arrow at -88, and closer
                // results fall from -30 with the relative gap, floored at -88. Example: valueLeft
                // 40, result 38, 1 - 38/40 = 0.05, -60 * 0.05 * 15 - 30 = -75.
                offset = if (resultPlayer <= valueLeft - 4.0) -88f else max(-60 * (1 - resultPlayer / valueLeft) * 15 - 30, -88.0).toFloat()
            } else if (resultPlayer <= valueRight) {
                offset = -90f
            } else {
                // This mirrors the case below the band: 4 or more points over valueRight gives 88,
                // otherwise 30 plus a term that grows with the used share of the room up to 100,
                // capped at 88. Example: valueRight 60, result 62, 1 - 38/40 = 0.05, 60 * 0.05 *
                // 15 + 30 = 75.
                offset = if (resultPlayer >= valueRight + 4.0) 88f else min(60 * (1 - (100 - resultPlayer) / (100 - valueRight)) * 15 + 30, 88.0).toFloat()
            }
        }
        // The pivot is the arrow's horizontal centre and 74% of its height, so it swings around a
        // point low in the image.
        val r = RotateAnimation(-88f,
                offset,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                .74f)
        // The sweep lasts 3 seconds, and fillAfter holds the final angle after the animation ends.
        r.duration = 3000
        r.fillAfter = true
        r.start()
        arrow.animation = r
    }
}
