/*
 * Shows the outcome of one deal from a two-player duel as a card, with a coloured overall result
 * and one row per player. The init block inflates the layout and caches every child view, so the
 * card is ready to fill once it is constructed. Callers then call initView, which finds the deal
 * matching currentDealId, sets the title and result badge, wires the click listeners and hands
 * each player's row to setContainerPlayed. If no deal matches, the whole card is hidden instead.
 * Clicks are not handled here; they go to the supplied DefisDealResultListener.
 */
package com.seldalin.funbridge.viewutils.result

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.show
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.cache.CacheEntame
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.DealDuel
import com.seldalin.funbridge.webservices.GamePlayer
import com.seldalin.funbridge.webservices.PlayerLight

class DefisDealResultView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Every lateinit view below is assigned in init, so all of them can be used as soon as the
     * constructor returns.
     */
    private lateinit var title: NexaXBold
    private lateinit var resultTv: NexaXBold

    private lateinit var player1Avatar: AvatarView
    private lateinit var player1Unplayed: NexaBold
    private lateinit var player1Contract: ImageView
    private lateinit var player1Declarer: NexaBold
    private lateinit var player1Tricks: NexaBold
    private lateinit var player1Entame: ImageView
    private lateinit var player1Score: NexaBold
    private lateinit var player1Show: ImageView
    /**
     * The played group lets setContainerPlayed show or hide a player's whole result row in one
     * call, while the unplayed label is toggled on its own.
     */
    private lateinit var player1PlayedGroup: Group

    private lateinit var player2Avatar: AvatarView
    private lateinit var player2Unplayed: NexaBold
    private lateinit var player2Contract: ImageView
    private lateinit var player2Declarer: NexaBold
    private lateinit var player2Tricks: NexaBold
    private lateinit var player2Entame: ImageView
    private lateinit var player2Score: NexaBold
    private lateinit var player2Show: ImageView
    private lateinit var player2PlayedGroup: Group

    private lateinit var dealList: NexaBold


    /**
     * These explicit overloads give Java callers and layout inflation the one- and two-argument
     * constructors, because the primary constructor's default values do not produce JVM overloads
     * on their own.
     */
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // Inflating with this card as the parent attaches the layout's children to the card, so
        // the findViewById calls below search that tree.
        val view = View.inflate(getContext(), R.layout.view_defis_deal_result, this)
        title = view.findViewById(R.id.view_defis_deal_result_title)
        resultTv = view.findViewById(R.id.view_defis_deal_result_tv)

        player1Avatar = view.findViewById(R.id.view_defis_deal_result_player_1_avatar)
        player1Unplayed = view.findViewById(R.id.view_defis_deal_result_player_1_unplayed)
        player1Contract = view.findViewById(R.id.view_defis_deal_result_player_1_contract)
        player1Declarer = view.findViewById(R.id.view_defis_deal_result_player_1_declarer)
        player1Tricks = view.findViewById(R.id.view_defis_deal_result_player_1_tricks)
        player1Entame = view.findViewById(R.id.view_defis_deal_result_player_1_entame_iv)
        player1Score = view.findViewById(R.id.view_defis_deal_result_player_1_score)
        player1Show = view.findViewById(R.id.view_defis_deal_result_player_1_show_iv)
        player1PlayedGroup = view.findViewById(R.id.view_defis_deal_result_player_1_played_group)

        player2Avatar = view.findViewById(R.id.view_defis_deal_result_player_2_avatar)
        player2Unplayed = view.findViewById(R.id.view_defis_deal_result_player_2_unplayed)
        player2Contract = view.findViewById(R.id.view_defis_deal_result_player_2_contract)
        player2Declarer = view.findViewById(R.id.view_defis_deal_result_player_2_declarer)
        player2Tricks = view.findViewById(R.id.view_defis_deal_result_player_2_tricks)
        player2Entame = view.findViewById(R.id.view_defis_deal_result_player_2_entame_iv)
        player2Score = view.findViewById(R.id.view_defis_deal_result_player_2_score)
        player2Show = view.findViewById(R.id.view_defis_deal_result_player_2_show_iv)
        player2PlayedGroup = view.findViewById(R.id.view_defis_deal_result_player_2_played_group)

        dealList = view.findViewById(R.id.view_defis_deal_result_deal_list_btn)
    }

    fun initView(
        listDeal: ArrayList<DealDuel>,
        player1: GamePlayer,
        player2: GamePlayer,
        currentDealId: String,
        isTablette: Boolean,
        defisDealResultListener: DefisDealResultListener
    ) {
        show()
        // Takes the first deal whose id matches, or null when none does; the null case reaches the
        // hide() branch below.
        val duel = listDeal.firstOrNull() {it.dealIDstr == currentDealId}
        // On a phone the title includes the deal's 1-based position, e.g. the third of five deals
        // reads "Deal 3 / 5". On a tablet it shows only the label.
        title.text = if(isTablette) context.getString(R.string.Deal) else String.format("%s %d / %d", context.getString(R.string.Deal), listDeal.indexOf(duel) + 1, listDeal.size)
        if(duel != null) {
            // The overall result is shown only after both players have played; otherwise it stays
            // null and is displayed as "-".
            val result = if(duel.playedPlayer1 && duel.playedPlayer2) duel.result else null
            resultTv.text = if(result == null) "-" else Utils.formatResult(2,result, true, 1)
            // The sign of the result picks the badge: null is neutral, negative is red, positive
            // is green, and exactly 0.0 falls to the blue else branch.
            resultTv.setBackgroundResource(
                when {
                    (result == null) -> R.drawable.rectangle_neutral100_stroke_neutral300
                    (result < 0) -> R.drawable.rectangle_red50_stroke_red200
                    (result > 0) -> R.drawable.rectangle_green50_stroke_green200
                    else -> R.drawable.rectangle_blue50_stroke_blue200
                }
            )
            // The text colour follows the same four cases as the badge, so the two always match.
            resultTv.setTextColor(
                ContextCompat.getColor(
                    resultTv.context,
                    when {
                            (result == null) -> R.color.Dark
                            (result < 0) -> R.color.red900
                            (result > 0) -> R.color.green800
                            else -> R.color.blue800
                    }
                )
            )
            // The listener captures this deal; a missing result is sent as 0.0.
            player1Show.setOnClickListener{
                defisDealResultListener.onClickShowDeal(
                    duel.gameIDPlayer1str,
                    duel.result ?: 0.0,
                    duel.scorePlayer1,
                    player2.playerID
                )
            }
            // This mirrors the player-one listener but sends the second game id, result2 and
            // scorePlayer2.
            player2Show.setOnClickListener {
                defisDealResultListener.onClickShowDeal(
                    duel.gameIDPlayer2str,
                    duel.result2 ?: 0.0,
                    duel.scorePlayer2,
                    player2.playerID
                )
            }
            setContainerPlayed(duel, player1, player2)
            // Combining with or keeps any paint flags already set and only adds the underline.
            dealList.paintFlags = dealList.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            dealList.setOnClickListener {
                defisDealResultListener.onClickDealList()
            }
        }
        else {
            // Listeners set by an earlier call with a matching deal are not cleared here; only the
            // card's visibility changes.
            hide()
        }
    }

    /**
     * Fills both player rows from one deal. A row counts as played only when its declarer and
     * contract are non-empty and its score is not the marker value. The second row also requires
     * playedPlayer2. Otherwise the row shows the unplayed label.
     */
    private fun setContainerPlayed(dealDuel : DealDuel, player1: GamePlayer, player2: GamePlayer) {
        player1Avatar.setPlayerAvatar(PlayerLight(player1), player1.connected, true)
        player2Avatar.setPlayerAvatar(PlayerLight(player2), player2.connected, true)
        // Both groups are made visible first, so a card reused for another deal does not keep a
        // row hidden from before; the else branches hide them again.
        player1PlayedGroup.show()
        player2PlayedGroup.show()
        // a score of -32000 marks a deal without a valid result
        if (!dealDuel.declarerPlayer1.isNullOrEmpty() && !dealDuel.contractPlayer1.isNullOrEmpty() && dealDuel.scorePlayer1 != -32000) {
            player1Unplayed.hide()
            // The show-deal button stays in the layout but is invisible when the contract equals
            // "PA", ignoring case.
            player1Show.visibility = if (!"PA".equals(dealDuel.contractPlayer1, ignoreCase = true)) View.VISIBLE else View.INVISIBLE
            player1Contract.show()
            // The contract is drawn from a bitmap supplied by CacheBids rather than shown as text.
            player1Contract.setImageBitmap(CacheBids.loadBids(player1Contract.context, dealDuel.contractPlayer1))
            player1Declarer.text = Utils.formatDeclarer(dealDuel.declarerPlayer1, context)
            Utils.formatNbTricks(
                context,
                player1Tricks,
                dealDuel.nbTricksPlayer1,
                dealDuel.contractPlayer1
            )
            player1Entame.show()
            CacheEntame.loadEntame(context, dealDuel.leadPlayer1, player1Entame)
            // Only positive scores get an explicit sign, e.g. 450 becomes "+450", -100 stays
            // "-100" and 0 stays "0".
            val stringScore = StringBuilder()
            if (dealDuel.scorePlayer1 > 0) {
                stringScore.append("+")
            }
            stringScore.append(dealDuel.scorePlayer1)
            player1Score.text = stringScore
        } else {
            // The played group becomes invisible while the unplayed label is shown.
            player1PlayedGroup.invisible()
            player1Unplayed.show()
            player1Unplayed.text = player1Unplayed.context.getString(R.string.unplayed)
        }
        // Unlike the first row, this condition also checks playedPlayer2.
        if (dealDuel.playedPlayer2 && !dealDuel.declarerPlayer2.isNullOrEmpty() && !dealDuel.contractPlayer2.isNullOrEmpty() && dealDuel.scorePlayer2 != -32000) {
            // This repeats the show() from above, so this branch does not depend on that earlier
            // reset.
            player2PlayedGroup.show()
            player2Unplayed.hide()
            player2Show.visibility = if ("PA".equals(dealDuel.contractPlayer2, ignoreCase = true)) View.INVISIBLE else View.VISIBLE
            player2Contract.show()
            player2Contract.setImageBitmap(CacheBids.loadBids(player2Contract.context, dealDuel.contractPlayer2))
            player2Declarer.text = Utils.formatDeclarer(dealDuel.declarerPlayer2, context)
            Utils.formatNbTricks(
                context,
                player2Tricks,
                dealDuel.nbTricksPlayer2,
                dealDuel.contractPlayer2
            )
            player2Entame.show()
            CacheEntame.loadEntame(context, dealDuel.leadPlayer2, player2Entame)
            // The same sign rule as the first row applies to the second player's score.
            val stringScore = StringBuilder()
            if (dealDuel.scorePlayer2 > 0) {
                stringScore.append("+")
            }
            stringScore.append(dealDuel.scorePlayer2)
            player2Score.text = stringScore
        } else {
            // The same fallback as the first row applies when the second player's result is absent
            // or carries the marker score.
            player2PlayedGroup.invisible()
            player2Unplayed.show()
            player2Unplayed.text = player2Unplayed.context.getString(R.string.unplayed)
        }

    }


}
