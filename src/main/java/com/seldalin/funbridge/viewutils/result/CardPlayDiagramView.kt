/*
 * Draws a bar chart of how often each trick count from 0 to 13 was reached on a deal. The current
 * player's count is highlighted and marked by their avatar. The init block inflates the layout and
 * caches every bar, label and avatar view, and initView then reads those caches. initView
 * re-anchors the avatar to the player's bar, fills each bar from the summary map, darkens the
 * player's label and sets the caption naming the contract's trick suit.
 */
package com.seldalin.funbridge.viewutils.result

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.google.android.material.imageview.ShapeableImageView
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.responses.GetDealResultSummaryResponse
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.BebasNeue
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.ResultDeal

class CardPlayDiagramView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Bars indexed by trick count: gaugeN shows the share for N tricks, and ResultDeal.playerTrick
     * picks one of them by position.
     */
    private var gauge0: CardPlayGaugeView? = null
    private var gauge1: CardPlayGaugeView? = null
    private var gauge2: CardPlayGaugeView? = null
    private var gauge3: CardPlayGaugeView? = null
    private var gauge4: CardPlayGaugeView? = null
    private var gauge5: CardPlayGaugeView? = null
    private var gauge6: CardPlayGaugeView? = null
    private var gauge7: CardPlayGaugeView? = null
    private var gauge8: CardPlayGaugeView? = null
    private var gauge9: CardPlayGaugeView? = null
    private var gauge10: CardPlayGaugeView? = null
    private var gauge11: CardPlayGaugeView? = null
    private var gauge12: CardPlayGaugeView? = null
    private var gauge13: CardPlayGaugeView? = null

    /**
     * Count labels under the bars, with the same indexing as the gauges; only the player's label
     * is recoloured.
     */
    private var gaugeTrick0: BebasNeue? = null
    private var gaugeTrick1: BebasNeue? = null
    private var gaugeTrick2: BebasNeue? = null
    private var gaugeTrick3: BebasNeue? = null
    private var gaugeTrick4: BebasNeue? = null
    private var gaugeTrick5: BebasNeue? = null
    private var gaugeTrick6: BebasNeue? = null
    private var gaugeTrick7: BebasNeue? = null
    private var gaugeTrick8: BebasNeue? = null
    private var gaugeTrick9: BebasNeue? = null
    private var gaugeTrick10: BebasNeue? = null
    private var gaugeTrick11: BebasNeue? = null
    private var gaugeTrick12: BebasNeue? = null
    private var gaugeTrick13: BebasNeue? = null

    /**
     * Avatar marker (backdrop, picture and triangle) placed above the player's bar, plus the
     * caption naming the trick suit.
     */
    private var gaugeAvatarBack: ShapeableImageView? = null
    private var gaugeAvatar: AvatarView? = null
    private var gaugeAvatarTriangle: ImageView? = null
    private var gaugeTrickAt: BebasNeue? = null

    init {
        val inflate = inflate(context, R.layout.view_diagram_card_play, this)
        gauge0 = inflate.findViewById(R.id.card_gauge_0)
        gauge1 = inflate.findViewById(R.id.card_gauge_1)
        gauge2 = inflate.findViewById(R.id.card_gauge_2)
        gauge3 = inflate.findViewById(R.id.card_gauge_3)
        gauge4 = inflate.findViewById(R.id.card_gauge_4)
        gauge5 = inflate.findViewById(R.id.card_gauge_5)
        gauge6 = inflate.findViewById(R.id.card_gauge_6)
        gauge7 = inflate.findViewById(R.id.card_gauge_7)
        gauge8 = inflate.findViewById(R.id.card_gauge_8)
        gauge9 = inflate.findViewById(R.id.card_gauge_9)
        gauge10 = inflate.findViewById(R.id.card_gauge_10)
        gauge11 = inflate.findViewById(R.id.card_gauge_11)
        gauge12 = inflate.findViewById(R.id.card_gauge_12)
        gauge13 = inflate.findViewById(R.id.card_gauge_13)

        gaugeTrick0 = inflate.findViewById(R.id.card_gauge_trick_0)
        gaugeTrick1 = inflate.findViewById(R.id.card_gauge_trick_1)
        gaugeTrick2 = inflate.findViewById(R.id.card_gauge_trick_2)
        gaugeTrick3 = inflate.findViewById(R.id.card_gauge_trick_3)
        gaugeTrick4 = inflate.findViewById(R.id.card_gauge_trick_4)
        gaugeTrick5 = inflate.findViewById(R.id.card_gauge_trick_5)
        gaugeTrick6 = inflate.findViewById(R.id.card_gauge_trick_6)
        gaugeTrick7 = inflate.findViewById(R.id.card_gauge_trick_7)
        gaugeTrick8 = inflate.findViewById(R.id.card_gauge_trick_8)
        gaugeTrick9 = inflate.findViewById(R.id.card_gauge_trick_9)
        gaugeTrick10 = inflate.findViewById(R.id.card_gauge_trick_10)
        gaugeTrick11 = inflate.findViewById(R.id.card_gauge_trick_11)
        gaugeTrick12 = inflate.findViewById(R.id.card_gauge_trick_12)
        gaugeTrick13 = inflate.findViewById(R.id.card_gauge_trick_13)

        gaugeAvatarBack = inflate.findViewById(R.id.card_gauge_avatar_back)
        gaugeAvatar = inflate.findViewById(R.id.card_gauge_avatar)
        gaugeAvatarTriangle = inflate.findViewById(R.id.card_gauge_avatar_triangle)
        gaugeTrickAt = inflate.findViewById(R.id.card_gauge_trick_at)
    }

    /**
     * Nothing is drawn when there are no trick details, the deal was passed or no contract is set;
     * the view is hidden and the method returns before any index is read. Otherwise
     * currentDeal.playerTrick must lie in 0..13, since it indexes both 14-element lists.
     */
    fun initView(deal: GetDealResultSummaryResponse, currentDeal: ResultDeal) {
        if (deal.nbOfTrickColorDetails.isEmpty() || currentDeal.isPass() || currentDeal.contract.isEmpty()) {
            hide()
            return
        }
        val gauges = mutableListOf(
            gauge0, gauge1, gauge2, gauge3, gauge4, gauge5, gauge6, gauge7,
            gauge8, gauge9, gauge10, gauge11, gauge12, gauge13
        )
        val gaugeTricks = mutableListOf(
            gaugeTrick0, gaugeTrick1, gaugeTrick2, gaugeTrick3, gaugeTrick4, gaugeTrick5,
            gaugeTrick6, gaugeTrick7, gaugeTrick8, gaugeTrick9, gaugeTrick10, gaugeTrick11,
            gaugeTrick12, gaugeTrick13
        )
        // Align the avatar horizontally with the gauge of the player's trick count
        val constraintSet = ConstraintSet()
        // Cloning copies the constraints already on this layout, so applying the set changes only
        // the two avatar connections; tying START and END to the same bar centres the avatar over
        // it.
        constraintSet.clone(this)
        constraintSet.connect(gaugeAvatarBack!!.id, ConstraintSet.START, gauges[currentDeal.playerTrick]!!.id, ConstraintSet.START, 0)
        constraintSet.connect(gaugeAvatarBack!!.id, ConstraintSet.END, gauges[currentDeal.playerTrick]!!.id, ConstraintSet.END, 0)
        constraintSet.applyTo(this)
        val pi = CurrentSession.getPlayerInfo()
        // With no pseudo the avatar views become invisible rather than gone, so the space they
        // take in the layout stays the same.
        if (pi.pseudo.isNullOrEmpty()) {
            gaugeAvatarBack?.invisible()
            gaugeAvatarTriangle?.invisible()
            gaugeAvatar?.invisible()
        } else {
            gaugeAvatar?.setPlayerAvatar(PlayerLight(pi), false, false)
        }

        // The map is keyed by the trick count as a string, "0" to "13". A missing key becomes 0.0,
        // which CardPlayGaugeView leaves invisible. For example, with playerTrick 9 and key "9"
        // mapped to 12.5, bar 9 gets 12.5 and the highlighted colour.
        gauges.forEachIndexed { index, gauge ->
            val value = deal.nbOfTrickColorDetails[index.toString()]
            if (value != null) {
                gauge?.initView(value, index == currentDeal.playerTrick)
            } else {
                gauge?.initView(0.0, false)
            }
        }

        val gaugeTrick = gaugeTricks[currentDeal.playerTrick]
        gaugeTrick?.setTextColor(ContextCompat.getColor(context, R.color.darkBackground))

        // A contract starting with PA gets no caption. Otherwise the second character picks the
        // suit, so the contract needs at least two characters: "4H" gives 'h' and HeartTricks,
        // while any unlisted letter, such as the N of "3NT", falls to SATricks.
        if (currentDeal.contract.startsWith("PA")) {
            gaugeTrickAt?.invisible()
        }
        else {
            gaugeTrickAt?.let {
                when (currentDeal.contract[1].lowercaseChar()) {
                    'h' -> it.text = context.getString(R.string.HeartTricks)
                    's' -> it.text = context.getString(R.string.SpadeTricks)
                    'c' -> it.text = context.getString(R.string.ClubTricks)
                    'd' -> it.text = context.getString(R.string.DiamondTricks)
                    else -> it.text = context.getString(R.string.SATricks)
                }
            }
        }
    }
}
