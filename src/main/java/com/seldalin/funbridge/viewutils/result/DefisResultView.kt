/*
 * Shows the result of a two-player duel as a card: a title, a status line, a colored score badge,
 * both players' avatars and pseudos, and a per-deal breakdown. The layout is inflated and its
 * child views are cached when the view is built, and initView must be called afterwards to fill
 * them. One flag switches between two modes. In challenge mode the score comes from win and loss
 * and the regular breakdown is shown; in knockout mode it comes from the match scores and the
 * knockout breakdown is shown instead.
 */
package com.seldalin.funbridge.viewutils.result

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.show
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.duels.AllResultDuelsView
import com.seldalin.funbridge.viewutils.elimination.KnockoutAllResultDuelsView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.DealDuel
import com.seldalin.funbridge.webservices.GamePlayer
import com.seldalin.funbridge.webservices.Match
import com.seldalin.funbridge.webservices.PlayerLight

/**
 * JvmOverloads produces the one-, two- and three-argument constructors, so the view can be created
 * from code or inflated from XML.
 */
class DefisResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr) {

    private lateinit var title: NexaXBold
    private lateinit var status: NexaBold
    private lateinit var resultTv: NexaXBold
    private lateinit var player1Avatar: AvatarView
    private lateinit var player2Avatar: AvatarView
    private lateinit var player1Pseudo: NexaBold
    private lateinit var player2Pseudo: NexaBold
    private lateinit var allResult: AllResultDuelsView
    private lateinit var allResultKnockout: KnockoutAllResultDuelsView

    init {
        // Passing this as the root attaches the layout to the card itself, so the lookups below
        // find its children and every lateinit field is set before initView can use it.
        val view: View = inflate(context, R.layout.view_defis_result, this)
        title = view.findViewById(R.id.view_defis_result_title)
        status = view.findViewById(R.id.view_defis_result_status)
        resultTv = view.findViewById(R.id.view_defis_result_tv)
        player1Avatar = view.findViewById(R.id.view_defis_result_player_1_avatar)
        player2Avatar = view.findViewById(R.id.view_defis_result_player_2_avatar)
        player1Pseudo = view.findViewById(R.id.view_defis_result_player_1_pseudo)
        player2Pseudo = view.findViewById(R.id.view_defis_result_player_2_pseudo)
        allResult = view.findViewById(R.id.view_defis_result_all_result_container)
        allResultKnockout = view.findViewById(R.id.view_defis_result_all_result_knockout_container)
    }

    /**
     * When resultFromKnockout is true, match must not be null, and when isFinished is also true
     * both of its scores must be set, or the !! operators below throw. In that mode win and loss
     * are ignored.
     */
    fun initView(
        win: Int,
        loss: Int,
        player1: GamePlayer,
        player2: GamePlayer,
        isFinished: Boolean,
        listDeal: ArrayList<DealDuel>,
        resultFromKnockout: Boolean = false,
        match: Match? = null,
    ) {
        show()

        title.text = context.getString(
            if (resultFromKnockout) R.string.match else R.string.Challenge,
        )
        status.text = context.getString(
            if (isFinished) R.string.tournamentClosed else R.string.ongoingMaj,
        )
        // In challenge mode, a win of 3 and a loss of 1 give "3 - 1". In knockout mode the same
        // format is built from the two match scores.
        val scoreStr = StringBuilder()
        if (resultFromKnockout) {
            scoreStr.append(match!!.scorePlayer1)
            scoreStr.append(" - ")
            scoreStr.append(match.scorePlayer2)
        } else {
            scoreStr.append(win)
            scoreStr.append(" - ")
            scoreStr.append(loss)
        }
        resultTv.text = scoreStr.toString()
        resultTv.setBackgroundResource(
            when {
                !isFinished -> R.drawable.rectangle_purple50_stroke_purple200
                resultFromKnockout && match!!.scorePlayer1!! > match.scorePlayer2!! -> R.drawable.rectangle_green50_stroke_green200
                !resultFromKnockout && win > loss -> R.drawable.rectangle_green50_stroke_green200
                resultFromKnockout && match!!.scorePlayer1!! < match.scorePlayer2!! -> R.drawable.rectangle_red50_stroke_red200
                !resultFromKnockout && win < loss -> R.drawable.rectangle_red50_stroke_red200
                else -> R.drawable.rectangle_blue50_stroke_blue200
            },
        )
        resultTv.setTextColor(
            ContextCompat.getColor(
                resultTv.context,
                when {
                    !isFinished -> R.color.purple800
                    resultFromKnockout && match!!.scorePlayer1!! > match.scorePlayer2!! -> R.color.green800
                    !resultFromKnockout && win > loss -> R.color.green800
                    resultFromKnockout && match!!.scorePlayer1!! < match.scorePlayer2!! -> R.color.red800
                    !resultFromKnockout && win < loss -> R.color.red800
                    else -> R.color.blue800
                },
            ),
        )

        // Player 1
        player1Avatar.setPlayerAvatar(PlayerLight(player1), player1.connected, true)
        // Player 2
        player2Avatar.setPlayerAvatar(PlayerLight(player2), player2.connected, true)
        // Pseudo player 1
        player1Pseudo.text = player1.pseudo
        // Pseudo player 2
        player2Pseudo.text = player2.pseudo
        //dealList
        allResult.setVisibility(
            if (resultFromKnockout) {
                View.GONE
            } else {
                View.VISIBLE
            },
        )
        // This is filled even in knockout mode, while it is hidden.
        allResult.setData(listDeal, player1, player2)

        allResultKnockout.setVisibility(
            if (resultFromKnockout) {
                View.VISIBLE
            } else {
                View.GONE
            },
        )
        // The knockout view is only filled when a match is given
        match?.let {
            // The breakdown rows come from listDeal as in challenge mode. Only the result type
            // comes from the match.
            allResultKnockout.setData(listDeal, player1, player2, resultType = it.resultType)
        }
    }
}
