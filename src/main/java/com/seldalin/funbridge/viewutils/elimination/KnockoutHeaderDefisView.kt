/*
 * A custom ConstraintLayout shows the header of one knockout match between two players. Each
 * constructor inflates the same layout into this view and caches its child views in the lateinit
 * fields. setData then fills those views from a Match. It picks backgrounds by device size and
 * orientation, sets the round banner, avatars, pseudonyms, optional end times and the score, and
 * colours a result image from player 1's point of view. setData can be called again on the same
 * instance, and each call replaces the avatar click listeners.
 */
package com.seldalin.funbridge.viewutils.elimination

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.Match
import com.seldalin.funbridge.webservices.PlayerLight
import java.util.Locale

/**
 * Every view field is lateinit and is assigned in every constructor, so setData depends on each
 * constructor running the full set of lookups first.
 */
class KnockoutHeaderDefisView : ConstraintLayout {

    private lateinit var containerCl : ConstraintLayout
    private lateinit var stepTv : NexaBold

    private lateinit var containerPlayer2Cl : ConstraintLayout

    private lateinit var player1Avatar: AvatarView
    private lateinit var player2Avatar: AvatarView
    private lateinit var player1Pseudo : NexaBold
    private lateinit var player2Pseudo : NexaBold

    private lateinit var player1Time : NexaBold
    private lateinit var player2Time : NexaBold

    private lateinit var resultTv : NexaXBold
    private lateinit var resultIv : ImageView

    /**
     * The three constructors match the platform View constructors used from code, from XML, and
     * from XML with a style. A changed or added view ID has to be applied in all three.
     */
    constructor(context: Context) : super(context) {
        // Passing this as the root attaches the inflated children to this view, so root is this
        // view and findViewById searches the inflated tree.
        val root =
            inflate(context, R.layout.view_knockout_header_defis, this)

        containerCl = root.findViewById(R.id.view_knockout_header_defis_container)
        stepTv = root.findViewById(R.id.view_knockout_header_defis_step_tv)

        containerPlayer2Cl = root.findViewById(R.id.view_knockout_header_defis_player_2_container)

        player1Avatar = root.findViewById(R.id.view_knockout_header_defis_player_1_avatar)
        player1Avatar = root.findViewById(R.id.view_knockout_header_defis_player_1_avatar)
        player2Avatar = root.findViewById(R.id.view_knockout_header_defis_player_2_avatar)
        player1Pseudo = root.findViewById(R.id.view_knockout_header_defis_player_1_pseudo)
        player2Pseudo = root.findViewById(R.id.view_knockout_header_defis_player_2_pseudo)

        player1Time = root.findViewById(R.id.view_knockout_header_defis_player_1_time)
        player2Time = root.findViewById(R.id.view_knockout_header_defis_player_2_time)

        resultTv = root.findViewById(R.id.view_knockout_header_defis_result_tv)
        resultIv = root.findViewById(R.id.view_knockout_header_defis_result_iv)
    }

    /**
     * Used when the view is inflated from XML; attrs is non-null here.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val root =
            inflate(context, R.layout.view_knockout_header_defis, this)

        containerCl = root.findViewById(R.id.view_knockout_header_defis_container)
        stepTv = root.findViewById(R.id.view_knockout_header_defis_step_tv)

        containerPlayer2Cl = root.findViewById(R.id.view_knockout_header_defis_player_2_container)

        player1Avatar = root.findViewById(R.id.view_knockout_header_defis_player_1_avatar)
        player1Avatar = root.findViewById(R.id.view_knockout_header_defis_player_1_avatar)
        player2Avatar = root.findViewById(R.id.view_knockout_header_defis_player_2_avatar)
        player1Pseudo = root.findViewById(R.id.view_knockout_header_defis_player_1_pseudo)
        player2Pseudo = root.findViewById(R.id.view_knockout_header_defis_player_2_pseudo)

        player1Time = root.findViewById(R.id.view_knockout_header_defis_player_1_time)
        player2Time = root.findViewById(R.id.view_knockout_header_defis_player_2_time)

        resultTv = root.findViewById(R.id.view_knockout_header_defis_result_tv)
        resultIv = root.findViewById(R.id.view_knockout_header_defis_result_iv)
    }

    /**
     * Same lookups as the other constructors, with a style attribute passed to the superclass.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val root =
            inflate(context, R.layout.view_knockout_header_defis, this)

        containerCl = root.findViewById(R.id.view_knockout_header_defis_container)
        stepTv = root.findViewById(R.id.view_knockout_header_defis_step_tv)

        containerPlayer2Cl = root.findViewById(R.id.view_knockout_header_defis_player_2_container)

        player1Avatar = root.findViewById(R.id.view_knockout_header_defis_player_1_avatar)
        player1Avatar = root.findViewById(R.id.view_knockout_header_defis_player_1_avatar)
        player2Avatar = root.findViewById(R.id.view_knockout_header_defis_player_2_avatar)
        player1Pseudo = root.findViewById(R.id.view_knockout_header_defis_player_1_pseudo)
        player2Pseudo = root.findViewById(R.id.view_knockout_header_defis_player_2_pseudo)

        player1Time = root.findViewById(R.id.view_knockout_header_defis_player_1_time)
        player2Time = root.findViewById(R.id.view_knockout_header_defis_player_2_time)

        resultTv = root.findViewById(R.id.view_knockout_header_defis_result_tv)
        resultIv = root.findViewById(R.id.view_knockout_header_defis_result_iv)
    }

    fun setData(match: Match, isFinished: Boolean, headerResultDuelsListener: KnockoutHeaderDefisListener) {

        // These flags come from boolean resources, so their values follow the resource
        // configuration of the current context.
        val isTablette = context.resources.getBoolean(R.bool.isTablette)
        val isBigTablette = context.resources.getBoolean(R.bool.isBigTablette)
        val isLandScape = UtilsKT.isLandscape(context)

        // Because && binds tighter than ||, the test reads (isTablette && isLandScape) ||
        // isBigTablette. A big tablet in portrait therefore still gets the tab_land drawable,
        // while a small tablet in portrait gets the default one.
        containerCl.setBackgroundResource(if (isTablette && isLandScape || isBigTablette) R.drawable.rectangle_white_custom_deals_tab_land else R.drawable.rectangle_white_custom_deals)
        containerPlayer2Cl.setBackgroundResource(if (isTablette && isLandScape || isBigTablette) R.drawable.rectangle_neutral200_inner_shadow else R.drawable.demi_rectangle_right_bottom_neutral200)

        stepTv.apply {
            this.text = UtilsKT.tourStep(match.roundNumber, match.nbTotalRound, context)
            // The banner background receives true for either tablet size, whatever the
            // orientation.
            this.setBackgroundResource(UtilsKT.tourStepBannerBackground(match.roundNumber, match.nbTotalRound,isTablette || isBigTablette))
        }

        // Info joueur
        val player1 = match.player1
        val player2 = match.player2

        // avatar joueur 1
        player1Avatar.apply {
            // Each player is wrapped in a PlayerLight and passed with its connected flag.
            this.setPlayerAvatar(PlayerLight(player1), player1.connected, true)
            // The lambda captures player1 from this call, so a later setData call replaces it with
            // the new match's player.
            this.setOnClickListener {
                headerResultDuelsListener.onClickAvatar(player1.playerID, player1.pseudo)
            }
        }

        // avatar joueur 2
        player2Avatar.apply {
            this.setPlayerAvatar(PlayerLight(player2), player2.connected, true)
            this.setOnClickListener {
                headerResultDuelsListener.onClickAvatar(player2.playerID, player2.pseudo)
            }
        }

        // pseudo
        player1Pseudo.apply {
            // When match.player1ItsMe() is true, the localized string is shown with only its first
            // character title-cased in the default locale; otherwise player 1's pseudo is shown.
            this.text = if (match.player1ItsMe()) context.getString(R.string.me).replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } else player1.pseudo
            // This uses the same condition that shows the time rows below: one line when the times
            // are visible, two otherwise.
            this.maxLines = if (isFinished && match.isSameResult() && match.winner != null) 1 else 2
        }

        player2Pseudo.apply {
            this.text = player2.pseudo
            this.maxLines = if (isFinished && match.isSameResult() && match.winner != null) 1 else 2
        }

        // temps
        player1Time.apply {
            // Times appear only when the match is finished, isSameResult() is true and a winner is
            // set; in every other case the view is hidden.
            if (isFinished && match.isSameResult() && match.winner != null) {
                this.show()
                this.setTextColor(ContextCompat.getColor(this.context, if(match.endDatePlayer1 < match.endDatePlayer2) R.color.green500 else R.color.red500))
                this.text = Utils.formatHHMMSS(match.endDatePlayer1)
            } else {
                this.hide()
            }
        }

        player2Time.apply {
            if (isFinished && match.isSameResult() && match.winner != null) {
                this.show()
                // Red when player 2's end date is equal to or later than player 1's, for example
                // 120 against 100 gives red; an earlier date gives green.
                this.setTextColor(ContextCompat.getColor(this.context, if(match.endDatePlayer2 >= match.endDatePlayer1) R.color.red500 else R.color.green500))
                this.text = Utils.formatHHMMSS(match.endDatePlayer2)
            } else {
                this.hide()
            }
        }

        // Resultat du match
        resultTv.apply {
            // The text is built as "score1 - score2", so scores 3 and 1 display "3 - 1".
            this.text = match.getScorePlayer1().toString() + " - " + match.getScorePlayer2().toString()
        }

        // resultat du match
        resultIv.apply {
            // The image stays neutral unless the match is finished and the local user is player 1.
            // In that case it is green when scorePlayer1 is higher, red when lower, and neutral on
            // equal scores; for example 2 against 3 gives red.
            this.setImageResource( if (!isFinished || !match.player1ItsMe()) R.drawable.ic_rectangle_neutral_100 else if(match.scorePlayer1 > match.scorePlayer2) R.drawable.ic_rectangle_green_100 else if (match.scorePlayer1 < match.scorePlayer2) R.drawable.ic_rectangle_red_100 else R.drawable.ic_rectangle_neutral_100)
        }
    }
}
