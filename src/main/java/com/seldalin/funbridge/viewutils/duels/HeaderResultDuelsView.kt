/*
 * Builds a duel result header that shows both players and the score between them. All three
 * constructors inflate the layout into this view, so the lateinit fields are bound before setData
 * runs. setData then chooses background drawables from the device flags and orientation. It sets
 * up both avatars and names, then shows a wins-losses score with a colored badge. Player 1 is
 * always labeled with the localized "me" string, never its own pseudo. Only player 2's avatar is
 * clickable, and it reports back through the given listener.
 */
package com.seldalin.funbridge.viewutils.duels

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.seldalin.funbridge.R
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.DuelHistory
import com.seldalin.funbridge.webservices.GamePlayer
import com.seldalin.funbridge.webservices.PlayerLight
import java.util.Locale

class HeaderResultDuelsView : ConstraintLayout {
    private lateinit var player1Avatar: AvatarView
    private lateinit var player2Avatar: AvatarView
    private lateinit var player1Pseudo: NexaBold
    private lateinit var player2Pseudo: NexaBold
    private lateinit var resultIv: ImageView
    private lateinit var resultTv: NexaXBold
    private lateinit var containerPlayer2Cl: ConstraintLayout
    private lateinit var containerCl: ConstraintLayout

    constructor(context: Context) : super(context) {
        initViews()
    }
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initViews()
    }
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initViews()
    }

    /**
     * Inflating with this view as parent attaches the layout's children here, so each findViewById
     * below searches that new subtree; a missing id would leave a lateinit field unset and make
     * setData throw.
     */
    private fun initViews() {
        val view = inflate(context, R.layout.view_header_result_duels, this)
        containerCl = view.findViewById(R.id.view_header_result_duels_container)
        containerPlayer2Cl = view.findViewById(R.id.view_header_result_duels_player_2_container)
        player1Avatar = view.findViewById(R.id.view_header_result_duels_player_1_avatar)
        player1Avatar = view.findViewById(R.id.view_header_result_duels_player_1_avatar)
        player2Avatar = view.findViewById(R.id.view_header_result_duels_player_2_avatar)
        player1Pseudo = view.findViewById(R.id.view_header_result_duels_player_1_pseudo)
        player2Pseudo = view.findViewById(R.id.view_header_result_duels_player_2_pseudo)
        resultTv = view.findViewById(R.id.view_header_result_duels_result_tv)
        resultIv = view.findViewById(R.id.view_header_result_duels_result_iv)
    }

    fun setData(duelHistory: DuelHistory, victoires: Int?, defaites: Int?, isFinished: Boolean, headerResultDuelsListener: HeaderResultDuelsListener) {
        val isTablette = (context.resources.getBoolean(R.bool.isTablette))
        val isBigTablette = (context.resources.getBoolean(R.bool.isBigTablette))
        val isLand = UtilsKT.isLandscape(context)
        // Because && binds tighter than ||, the wide drawables apply to a tablet in landscape or
        // to a big tablet in any orientation; a portrait tablet gets the regular ones.
        containerCl.setBackgroundResource(when (isTablette && isLand || isBigTablette) {true -> {R.drawable.rectangle_white_custom_deals_tab_land}else -> {R.drawable.rectangle_white_custom_deals}})
        containerPlayer2Cl.setBackgroundResource(when (isTablette && isLand || isBigTablette) { true -> {R.drawable.rectangle_purple_inner_shadow} else -> { R.drawable.demi_rectangle_right_purple_50}})

        val player1: GamePlayer = duelHistory.player1
        val player2: GamePlayer = duelHistory.player2
        player1Avatar.setPlayerAvatar(PlayerLight(player1), player1.connected, true)
        player2Avatar.setPlayerAvatar(PlayerLight(player2), player2.connected, true)
        // The listener receives player 2's ID and pseudo, and each setData call replaces the
        // previous click listener.
        player2Avatar.setOnClickListener { headerResultDuelsListener.onClickAvatarPlayer2(player2.playerID,  player2.pseudo) }
        // Only a lowercase first character is title-cased, using the default locale; an already
        // capitalized string is kept as is.
        player1Pseudo.text = context.getString(R.string.me).replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        player2Pseudo.text = player2.pseudo

        // If either count is null, the score text and badge are not touched and keep whatever they
        // showed before.
        if (victoires != null && defaites != null) {
            resultTv.text = "$victoires - $defaites"

            // An unfinished duel always gets the purple badge; a finished one is green when
            // victoires exceed defaites (3 - 1), red when lower (1 - 3) and blue on a tie (2 - 2).
            resultIv.setImageResource(when(isFinished) {
                true -> {
                    if (victoires > defaites) {
                        R.drawable.ic_rectangle_green_100
                    } else if (victoires < defaites) {
                        R.drawable.ic_rectangle_red_100
                    } else {
                        R.drawable.ic_rectangle_blue_100
                    }
                }
                false -> {
                    R.drawable.ic_rectangle_purple_100
                }
            })
        }
    }
}
