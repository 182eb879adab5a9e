/*
 * Shows the results of up to five duel deals, each in a fixed slot made of a clickable container,
 * a result label and an avatar. Every constructor inflates the same layout, looks up all slot
 * views, then calls init to group containers and result labels into ordered lists. The public
 * setData first resets all five slots through initView, then either shows the progress bar (no
 * list yet) or hides it and fills one slot per deal through the private setData overload, matched
 * by list index. Each deal's slot shows a coloured score once both players have played, or else
 * the avatar of the single player who has.
 */
package com.seldalin.funbridge.viewutils.duels

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.seldalin.funbridge.R
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.DealDuel
import com.seldalin.funbridge.webservices.GamePlayer
import com.seldalin.funbridge.webservices.Match
import com.seldalin.funbridge.webservices.PlayerLight

class AllResultDuelsView : ConstraintLayout {
    /**
     * Slot captions found in the layout; only getViewLabelFromIndex reads them.
     */
    private lateinit var firstLabel: NexaBold
    private lateinit var secondLabel: NexaBold
    private lateinit var thirdLabel: NexaBold
    private lateinit var fourthLabel: NexaBold
    private lateinit var fifthLabel: NexaBold


    /**
     * Score labels, one per slot; their text, colour, background and scale are rewritten on every
     * setData call.
     */
    private lateinit var firstResult: NexaBold
    private lateinit var secondResult: NexaBold
    private lateinit var thirdResult: NexaBold
    private lateinit var fourthResult: NexaBold
    private lateinit var fifthResult: NexaBold

    /**
     * Shown only when exactly one player has played the deal, to show who did.
     */
    private lateinit var firstAvatarView: AvatarView
    private lateinit var secondAvatarView: AvatarView
    private lateinit var thirdAvatarView: AvatarView
    private lateinit var fourthAvatarView: AvatarView
    private lateinit var fifthAvatarView: AvatarView

    /**
     * Whole slot per deal; initView hides it and the private setData shows it again, so a slot
     * with no deal stays hidden.
     */
    private lateinit var firstContainer: ConstraintLayout
    private lateinit var secondContainer: ConstraintLayout
    private lateinit var thirdContainer: ConstraintLayout
    private lateinit var fourthContainer: ConstraintLayout
    private lateinit var fifthContainer: ConstraintLayout

    /**
     * Visible while setData receives a null list, hidden as soon as a list arrives.
     */
    private lateinit var progressBar: ProgressBar

    /**
     * Ordered by slot index 0 to 4; the reset loop in setData reads indexes 0..4, so both lists
     * must hold exactly five views.
     */
    private lateinit var containerViewList: List<ConstraintLayout>
    private lateinit var resultViewList: List<NexaBold>


    /**
     * Must run after every container and result view is assigned, or reading the lateinit fields
     * throws UninitializedPropertyAccessException; each constructor therefore calls it last.
     */
    private fun init() {
        containerViewList = listOf(firstContainer,secondContainer,thirdContainer,fourthContainer,fifthContainer)
        resultViewList = listOf(firstResult,secondResult,thirdResult,fourthResult,fifthResult)

    }

    /**
     * inflate attaches the layout to this view and returns it, so the findViewById calls inside
     * apply search this view's own children.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_all_result_duels, this).apply {
            firstLabel = findViewById(R.id.view_all_result_duels_first_label)
            secondLabel = findViewById(R.id.view_all_result_duels_second_label)
            thirdLabel = findViewById(R.id.view_all_result_duels_third_label)
            fourthLabel = findViewById(R.id.view_all_result_duels_fourth_label)
            fifthLabel = findViewById(R.id.view_all_result_duels_fifth_label)

            firstResult = findViewById(R.id.view_all_result_duels_first)
            secondResult = findViewById(R.id.view_all_result_duels_second)
            thirdResult = findViewById(R.id.view_all_result_duels_third)
            fourthResult = findViewById(R.id.view_all_result_duels_fourth)
            fifthResult = findViewById(R.id.view_all_result_duels_fifth)

            firstAvatarView = findViewById(R.id.view_all_result_duels_first_avatar)
            secondAvatarView = findViewById(R.id.view_all_result_duels_second_avatar)
            thirdAvatarView = findViewById(R.id.view_all_result_duels_third_avatar)
            fourthAvatarView = findViewById(R.id.view_all_result_duels_fourth_avatar)
            fifthAvatarView = findViewById(R.id.view_all_result_duels_fifth_avatar)

            firstContainer = findViewById(R.id.view_all_result_duels_first_container)
            secondContainer = findViewById(R.id.view_all_result_duels_second_container)
            thirdContainer = findViewById(R.id.view_all_result_duels_third_container)
            fourthContainer = findViewById(R.id.view_all_result_duels_fourth_container)
            fifthContainer = findViewById(R.id.view_all_result_duels_fifth_container)

            progressBar = findViewById(R.id.view_all_result_duels_progress)

            init()
        }
    }

    /**
     * Same lookup sequence as the one-argument constructor; used when the view is inflated from
     * XML with attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.view_all_result_duels, this).apply {
            firstLabel = findViewById(R.id.view_all_result_duels_first_label)
            secondLabel = findViewById(R.id.view_all_result_duels_second_label)
            thirdLabel = findViewById(R.id.view_all_result_duels_third_label)
            fourthLabel = findViewById(R.id.view_all_result_duels_fourth_label)
            fifthLabel = findViewById(R.id.view_all_result_duels_fifth_label)

            firstResult = findViewById(R.id.view_all_result_duels_first)
            secondResult = findViewById(R.id.view_all_result_duels_second)
            thirdResult = findViewById(R.id.view_all_result_duels_third)
            fourthResult = findViewById(R.id.view_all_result_duels_fourth)
            fifthResult = findViewById(R.id.view_all_result_duels_fifth)

            firstAvatarView = findViewById(R.id.view_all_result_duels_first_avatar)
            secondAvatarView = findViewById(R.id.view_all_result_duels_second_avatar)
            thirdAvatarView = findViewById(R.id.view_all_result_duels_third_avatar)
            fourthAvatarView = findViewById(R.id.view_all_result_duels_fourth_avatar)
            fifthAvatarView = findViewById(R.id.view_all_result_duels_fifth_avatar)

            firstContainer = findViewById(R.id.view_all_result_duels_first_container)
            secondContainer = findViewById(R.id.view_all_result_duels_second_container)
            thirdContainer = findViewById(R.id.view_all_result_duels_third_container)
            fourthContainer = findViewById(R.id.view_all_result_duels_fourth_container)
            fifthContainer = findViewById(R.id.view_all_result_duels_fifth_container)

            progressBar = findViewById(R.id.view_all_result_duels_progress)

            init()

        }
    }

    /**
     * Same lookup sequence again, for inflation with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        inflate(context, R.layout.view_all_result_duels, this).apply {
            firstLabel = findViewById(R.id.view_all_result_duels_first_label)
            secondLabel = findViewById(R.id.view_all_result_duels_second_label)
            thirdLabel = findViewById(R.id.view_all_result_duels_third_label)
            fourthLabel = findViewById(R.id.view_all_result_duels_fourth_label)
            fifthLabel = findViewById(R.id.view_all_result_duels_fifth_label)

            firstResult = findViewById(R.id.view_all_result_duels_first)
            secondResult = findViewById(R.id.view_all_result_duels_second)
            thirdResult = findViewById(R.id.view_all_result_duels_third)
            fourthResult = findViewById(R.id.view_all_result_duels_fourth)
            fifthResult = findViewById(R.id.view_all_result_duels_fifth)

            firstAvatarView = findViewById(R.id.view_all_result_duels_first_avatar)
            secondAvatarView = findViewById(R.id.view_all_result_duels_second_avatar)
            thirdAvatarView = findViewById(R.id.view_all_result_duels_third_avatar)
            fourthAvatarView = findViewById(R.id.view_all_result_duels_fourth_avatar)
            fifthAvatarView = findViewById(R.id.view_all_result_duels_fifth_avatar)

            firstContainer = findViewById(R.id.view_all_result_duels_first_container)
            secondContainer = findViewById(R.id.view_all_result_duels_second_container)
            thirdContainer = findViewById(R.id.view_all_result_duels_third_container)
            fourthContainer = findViewById(R.id.view_all_result_duels_fourth_container)
            fifthContainer = findViewById(R.id.view_all_result_duels_fifth_container)

            progressBar = findViewById(R.id.view_all_result_duels_progress)
            init()
        }
    }

    /**
     * Entry point for callers: null listDealDuel means still loading, currentDealIdStrPlayed picks
     * the one deal whose score pops in with an animation, and smallHeight switches slots to a
     * wider single-line layout.
     */
    fun setData(
        listDealDuel:List<DealDuel>?,
        player1: GamePlayer, player2: GamePlayer,
        currentDealIdStrPlayed: String? = null,
        resultType: Match.MatchResulType?=null, allResultDuelsViewListener: AllResultDuelsViewListener?=null,
        smallHeight: Boolean = false) {
        // Resets every slot before filling, so slots past the end of a shorter list stay hidden
        // from a previous call.
        for (i in 0..4) {
            initView(containerViewList[i],resultViewList[i],smallHeight)

        }
        if (listDealDuel != null) {
            progressBar.hide()

            // Deals at index 5 or more get null from every view getter, so the overload changes
            // nothing for them. An empty list leaves all slots hidden and the progress bar gone.
            listDealDuel.forEachIndexed{ index, dealDuel ->
                setData(
                    dealDuel,
                    getViewResultFromIndex(index),
                    getViewAvatarFromIndex(index),
                    getViewContainerFromIndex(index),
                    player1, player2,
                    smallHeight,
                    if (currentDealIdStrPlayed!=null) dealDuel.dealIDstr == currentDealIdStrPlayed else false,
                    allResultDuelsViewListener,
                    resultType
                )
            }
        }
        else {
            // Loading state: all five slots were hidden by the reset loop above, so only the
            // progress bar shows.
            progressBar.show()
        }
    }

    /**
     * Maps slot index 0..4 to its caption; any other index yields null.
     */
    private fun getViewLabelFromIndex(index:Int) : NexaBold? {
        return when (index) {
            0-> firstLabel
            1-> secondLabel
            2-> thirdLabel
            3-> fourthLabel
            4-> fifthLabel
            else -> null
        }
    }

    /**
     * Maps slot index 0..4 to its score label and returns null outside that range, which the
     * overload treats as nothing to draw.
     */
    private fun getViewResultFromIndex(index:Int) : NexaBold? {
        return when (index) {
            0-> firstResult
            1-> secondResult
            2-> thirdResult
            3-> fourthResult
            4-> fifthResult
            else -> null
        }

    }

    private fun getViewAvatarFromIndex(index:Int) : AvatarView? {
        return when (index) {
            0-> firstAvatarView
            1-> secondAvatarView
            2-> thirdAvatarView
            3-> fourthAvatarView
            4-> fifthAvatarView
            else -> null
        }

    }

    private fun getViewContainerFromIndex(index:Int) : ConstraintLayout? {
        return when (index) {
            0-> firstContainer
            1-> secondContainer
            2-> thirdContainer
            3-> fourthContainer
            4-> fifthContainer
            else -> null
        }

    }

    /**
     * Fills one slot from one deal; withAnim is true only for the deal matching the id the caller
     * passed.
     */
    private fun setData(dealDuel: DealDuel, resultView: NexaBold?, avatarView: AvatarView?, containerView: ConstraintLayout?,
                        player1: GamePlayer, player2: GamePlayer,smallHeight: Boolean, withAnim: Boolean, allResultDuelsViewListener: AllResultDuelsViewListener?, resultType: Match.MatchResulType? = null) {
        // A score counts only when both players have played; for example playedPlayer1 true and
        // playedPlayer2 false gives null, so the slot shows "-" on a neutral background.
        val result:Double? = if (dealDuel.playedPlayer1 && dealDuel.playedPlayer2) dealDuel.result else null

        // Avatar Players
        if (avatarView != null) {
            // Avatar side is the dp27 dimension in small mode and dp32 otherwise, converted to
            // whole pixels.
            val sizeInPx = (if (smallHeight) avatarView.context.resources.getDimension(R.dimen.dp27) else avatarView.context.resources.getDimension(R.dimen.dp32)).toInt()
            // The cast assumes the avatar's parent is a ConstraintLayout; any other parent would
            // throw ClassCastException.
            val layoutParams = avatarView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = sizeInPx
            layoutParams.height = sizeInPx
            avatarView.layoutParams = layoutParams
            // Exactly one player has played: player1 gets a green check, player2 a neutral check.
            // When both or neither have played the avatar is hidden.
            if (dealDuel.playedPlayer1 && !dealDuel.playedPlayer2) {
                avatarView.show()
                avatarView.showCheckGreen()
                avatarView.setPlayerAvatar(PlayerLight(player1), player1.connected, true)
            }
            else if (dealDuel.playedPlayer2 && !dealDuel.playedPlayer1) {
                avatarView.show()
                avatarView.showCheckNeutral()
                avatarView.setPlayerAvatar(PlayerLight(player2), player2.connected, true)}
            else
                avatarView.hide()

        }

        if (resultView != null) {
            // Point results drop ".0" from the number, so 120.0 becomes "120" followed by the
            // points abbreviation, on the same line in small mode and on a second line otherwise.
            // Other results go through Utils.formatResult, and outside small mode its spaces
            // become newlines to fit the two-line label.
            resultView.text =
                if (result==null || !dealDuel.playedPlayer1 || !dealDuel.playedPlayer2) "-"
                else if (smallHeight) {
                    if (resultType == Match.MatchResulType.RESULT_POINTS)
                        result.toString().replace(".0", "") + " " + resultView.context.getString(R.string.pointsAbreviated)
                    else
                        Utils.formatResult(2, result, true, 1)
                }
                else if (resultType == Match.MatchResulType.RESULT_POINTS)
                    result.toString().replace(".0", "") + "\n" + resultView.context.getString(R.string.pointsAbreviated)
                else
                    Utils.formatResult(2, result, true, 1).replace(" ","\n")

            // Background follows the sign of the score: null neutral, below zero red, above zero
            // green, exactly zero blue; for example -2.5 picks the red rectangle.
            resultView.setBackgroundResource(when {
                result == null -> R.drawable.rectangle_neutral100_stroke_neutral300
                result < 0.0 -> R.drawable.rectangle_red50_stroke_red200
                result > 0.0 -> R.drawable.rectangle_green50_stroke_green200
                else -> R.drawable.rectangle_blue50_stroke_blue200
            })

            // Text colour follows the same four cases as the background so text and frame always
            // match.
            resultView.setTextColor(ContextCompat.getColor(resultView.context,when {
                result == null -> R.color.Dark
                result < 0.0 -> R.color.red900
                result > 0.0 -> R.color.green800
                else -> R.color.blue800
            }))



            // The highlighted deal starts at scale 0 and, after a 400 ms delay, grows to 1.1 over
            // 300 ms, then settles back to 1.0 over 100 ms.
            if (withAnim && dealDuel.playedPlayer2 && dealDuel.playedPlayer1) {
                resultView.scaleX = 0f
                resultView.scaleY = 0f

                Handler(Looper.getMainLooper()).postDelayed({
                    resultView.animate()
                        .scaleX(1.1f)
                        .scaleY(1.1f)
                        .setDuration(300)
                        .withEndAction {
                            resultView.animate()
                                .scaleX(1.0f)
                                .scaleY(1.0f)
                                .setDuration(100)
                        }
                }, 400)
            } else {
                // Resets the scale so a label that an earlier animated call left at 0 shows
                // normally.
                resultView.scaleX = 1f
                resultView.scaleY = 1f
            }

        }
        // Replaces any previous click listener with one bound to this deal; with a null listener a
        // click does nothing.
        if (containerView != null) {
            containerView.show()
            containerView.setOnClickListener {
                allResultDuelsViewListener?.onClickDonne(dealDuel)
            }
        }


    }

    /**
     * Hides the slot and sizes it for the chosen mode: small mode uses a dp84 width, a single line
     * and dp6 vertical padding; normal mode uses dp54, two lines and dp4. The two-line setting
     * matches the newline-split text written by the overload.
     */
    private fun initView(containerView: ConstraintLayout?, resultView: NexaBold?, smallHeight: Boolean){
        if (containerView!= null) {
            containerView.hide()
            val layoutParams = containerView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = containerView.context.resources.getDimension(if (smallHeight) R.dimen.dp84 else R.dimen.dp54).toInt()
            containerView.layoutParams = layoutParams
        }

        if (resultView != null) {
            resultView.setLines(if (smallHeight) 1 else 2)
            val dp = resultView.context.resources.getDimension(if (smallHeight) R.dimen.dp6 else R.dimen.dp4).toInt()
            resultView.setPadding(0,dp,0,dp)
        }
    }

}
