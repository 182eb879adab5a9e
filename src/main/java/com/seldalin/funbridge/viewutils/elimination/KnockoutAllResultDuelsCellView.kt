/*
 * Builds one numbered deal cell of a knockout duel results strip, made of a number label, a result
 * box and an avatar with a check mark. The public setData first resizes the container and result
 * box through initView, which also hides the container. It then hands the bound child views to the
 * private setData. That method decides from the duel's played flags whether a result exists or
 * only one player has played, then formats the text, chooses colours by the result's sign and may
 * animate the box. The container is shown again only at the end, together with a click listener
 * that reports the deal.
 */
package com.seldalin.funbridge.viewutils.elimination

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.DealDuel
import com.seldalin.funbridge.webservices.GamePlayer
import com.seldalin.funbridge.webservices.Match
import com.seldalin.funbridge.webservices.PlayerLight

class KnockoutAllResultDuelsCellView:ConstraintLayout {

    /**
     * The four child views are bound by every constructor from the inflated layout, so setData
     * relies on construction having inflated that layout.
     */
    private lateinit var firstLabel: NexaBold
    private lateinit var firstResult: NexaBold
    private lateinit var firstAvatarView: AvatarView
    private lateinit var firstContainer: ConstraintLayout

    constructor(context: Context) : super(context) {
        val rootView = inflate(getContext(), R.layout.view_knockout_all_result_duels_cell,this)
        this.firstLabel  = rootView.findViewById(R.id.view_all_result_duels_first_label)
        this.firstResult  = rootView.findViewById(R.id.view_all_result_duels_first)
        this.firstAvatarView  = rootView.findViewById(R.id.view_all_result_duels_first_avatar)
        this.firstContainer  = rootView.findViewById(R.id.view_all_result_duels_first_container)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val rootView = inflate(getContext(), R.layout.view_knockout_all_result_duels_cell,this)
        this.firstLabel  = rootView.findViewById(R.id.view_all_result_duels_first_label)
        this.firstResult  = rootView.findViewById(R.id.view_all_result_duels_first)
        this.firstAvatarView  = rootView.findViewById(R.id.view_all_result_duels_first_avatar)
        this.firstContainer  = rootView.findViewById(R.id.view_all_result_duels_first_container)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val rootView = inflate(getContext(), R.layout.view_knockout_all_result_duels_cell,this)
        this.firstLabel  = rootView.findViewById(R.id.view_all_result_duels_first_label)
        this.firstResult  = rootView.findViewById(R.id.view_all_result_duels_first)
        this.firstAvatarView  = rootView.findViewById(R.id.view_all_result_duels_first_avatar)
        this.firstContainer  = rootView.findViewById(R.id.view_all_result_duels_first_container)
    }

    /**
     * withAnim is true only when currentDealIdStrPlayed is non-null and equals this duel's
     * dealIDstr; a null id makes the safe call yield null, and null == true is false.
     */
    fun setData(index: Int, dealDuel: DealDuel, player1: GamePlayer, player2: GamePlayer, currentDealIdStrPlayed: String? = null, resultType: Match.MatchResulType? = null, listener: KnockoutAllResultDuelsView.KnockoutAllResultDuelsListener? = null, smallHeight: Boolean = false){
        initView(firstContainer, firstResult, smallHeight)
        setData(
            index,
            dealDuel,
            firstLabel,
            firstResult,
            firstAvatarView,
            firstContainer,
            player1,
            player2,
            smallHeight,
            currentDealIdStrPlayed?.equals(dealDuel.dealIDstr) == true,
            listener,
            resultType
        )
    }

    /**
     * A small height gives a wider container (dp84 instead of dp54), a one-line result and dp6
     * vertical padding; otherwise the result takes two lines with dp4 padding. The container stays
     * hidden until the private setData shows it.
     */
    private fun initView(containerView: ConstraintLayout?, resultView: NexaBold?, smallHeight: Boolean){
        containerView?.apply{
            this.hide()
            val p = this.getLayoutParams() as LayoutParams
            p.width = this.context.resources.getDimension(if (smallHeight) R.dimen.dp84 else R.dimen.dp54).toInt()
            this.setLayoutParams(p)
        }
        resultView?.apply{
            this.setLines(if (smallHeight) 1 else 2)
            val v = this.context.resources.getDimension(if (smallHeight) R.dimen.dp6 else R.dimen.dp4).toInt()
            this.setPadding(0, v,0, v)
        }
    }

    private fun setData(index: Int, dealDuel: DealDuel, labelView: NexaBold, resultView: NexaBold, avatarView: AvatarView, containerView: ConstraintLayout, player1: GamePlayer, player2: GamePlayer, smallHeight:Boolean, withAnim: Boolean, listener: KnockoutAllResultDuelsView.KnockoutAllResultDuelsListener?, resultType: Match.MatchResulType? = null) {
        // Only when player1 is the session's player does the result get red, green or blue
        // styling; for anyone else it stays neutral.
        val currentUser = player1.playerID == CurrentSession.getPlayerInfo().playerID
        labelView.text = index.toString()
        // A result is kept only when both players have played the deal; otherwise it is null,
        // which leads to the "-" text and the neutral grey style below.
        val result =  if(dealDuel.playedPlayer1 && dealDuel.playedPlayer2) dealDuel.result else null
        // These two flags are true only when exactly one player has played; when neither or both
        // have played, the avatar is hidden.
        val player1LeftAlone = dealDuel.playedPlayer1 && !dealDuel.playedPlayer2
        val player2LeftAlone = dealDuel.playedPlayer2 && !dealDuel.playedPlayer1


        // The avatar is resized on every bind, to dp27 for small height or dp32 otherwise.
        val iconSize =  avatarView.context.resources.getDimension(if (smallHeight) R.dimen.dp27 else R.dimen.dp32).toInt()
        val p = avatarView.getLayoutParams() as LayoutParams
        p.width = iconSize
        p.height = iconSize
        avatarView.setLayoutParams(p)

        // A lone player1 gets a green check, while a lone player2 gets a neutral check, each with
        // that player's avatar and connection state.
        if(player1LeftAlone){
            avatarView.show()
            avatarView.showCheckGreen()
            avatarView.setPlayerAvatar(PlayerLight(player1), player1.connected, true)
        } else if(player2LeftAlone){
            avatarView.show()
            avatarView.showCheckNeutral()
            avatarView.setPlayerAvatar(PlayerLight(player2), player2.connected, true)
        }else {
            avatarView.hide()
        }
        // For points results, the text ".0" is stripped from the printed number, so a value
        // printing as 3.0 shows as "3" followed by the points abbreviation. It sits on the same
        // line in small height and on a new line otherwise.
        resultView.text = if(result!= null && dealDuel.playedPlayer1 && dealDuel.playedPlayer2) {
            if(smallHeight) {
                if(resultType == Match.MatchResulType.RESULT_POINTS) {
                    result.toString().replace(".0", "") + " " +  resultView.context.getString(
                        R.string.pointsAbreviated
                    )
                }
                else Utils.formatResult(
                    2,
                    result,
                    true,
                    1
                )
            } else {
                 if(resultType == Match.MatchResulType.RESULT_POINTS) {
                     result.toString().replace(".0", "") +"\n" + resultView.context.getString(R.string.pointsAbreviated)
                } else {
                     // In the two-line layout, spaces in the formatted result become line breaks
                     // so that it wraps over the two lines.
                     Utils.formatResult(2, result, true, 1).replace(" ", "\n")
                 }
            }
        } else "-"

        // The cases are checked in order: a missing result comes first, then another player's
        // duel, then the sign. For example, a result of -2 for the session's player gives the red
        // box, and 0 gives blue.
        resultView.setBackgroundResource(
            when {
                result == null -> R.drawable.rectangle_neutral100_stroke_neutral300
                !currentUser -> R.drawable.rectangle_white_stroke_neutral200_6_rounded
                result < 0 -> R.drawable.rectangle_red50_stroke_red200
                result > 0 -> R.drawable.rectangle_green50_stroke_green200
                else -> R.drawable.rectangle_blue50_stroke_blue200
            }
        )
        // The text colour follows the same cases as the background: Dark for a missing result or
        // another player's duel, otherwise red, green or blue by sign.
        resultView.setTextColor(
            ContextCompat.getColor(
                resultView.context,
                if (result == null || !currentUser) {
                    R.color.Dark
                } else when {
                        result < 0 -> R.color.red900
                        result > 0 -> R.color.green800
                        else -> R.color.blue800
                }
            )
        )

        // The box is collapsed to scale 0, and after 400 ms it grows to 1.1 over 300 ms, then
        // settles to 1 over 100 ms.
        if(withAnim && dealDuel.playedPlayer2 && dealDuel.playedPlayer1){
            resultView.scaleX = 0f
            resultView.scaleY = 0f
            Handler(Looper.getMainLooper()).postDelayed({
                resultView.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).withEndAction {
                    resultView.animate().scaleX(1f).scaleY(1f).setDuration(100)
                }
            }, 400)
        } else {
            // Restoring full scale keeps a cell that was collapsed by an earlier animated bind
            // from staying invisible.
            resultView.scaleX = 1f
            resultView.scaleY = 1f
        }
        // Showing the container here undoes the hide done in initView, so the cell appears only
        // once it is fully configured.
        containerView.show()
        containerView.setOnClickListener {
            // With no listener the tap is ignored; otherwise the tapped cell's duel is passed
            // back.
            listener?.onClickDonne(dealDuel)
        }
    }
}
