/*
 * Shows a bridge hand summary: honor points plus the number of cards in each suit, with each count
 * followed by a suit icon. The counts come either from a fixed-position bid key string or from
 * tallying a list of card views. Both paths first reset the shared counters, then write the four
 * count lines, and finally swap the suit placeholder tokens for drawables. The counters keep their
 * values after drawing, so the getters report the hand from the latest setData call.
 */
package com.seldalin.funbridge.viewutils.minibridge.game

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.seldalin.funbridge.R
import com.seldalin.funbridge.addImage
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.constants.Constants.EnumCardColors
import com.seldalin.funbridge.constants.Constants.EnumCardValues
import com.seldalin.funbridge.game.gamekt.CardView
import com.seldalin.funbridge.viewutils.text.NexaBold

class MiniBridgeCountAtoutCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var container: ConstraintLayout
    private lateinit var honorPoint: NexaBold
    private lateinit var numberFirst: NexaBold
    private lateinit var numberSecond: NexaBold
    private lateinit var numberThird: NexaBold
    private lateinit var numberFourth: NexaBold
    /**
     * Counters filled by the latest setData; honorPointCount is either parsed from the bid key or
     * summed from the cards at ace 4, king 3, queen 2, jack 1.
     */
    private var honorPointCount: Int = 0
    private var spadeCardNumber: Int = 0
    private var heartCardNumber: Int = 0
    private var diamondCardNumber: Int = 0
    private var clubCardNumber: Int = 0

    init {
        inflate(context, R.layout.mini_bridge_count_atout_card_view, this)

        container = findViewById(R.id.count_atout_card_container)
        honorPoint = findViewById(R.id.count_atout_card_point_honor_tv)
        numberFirst = findViewById(R.id.count_atout_card_first)
        numberSecond = findViewById(R.id.count_atout_card_second)
        numberThird = findViewById(R.id.count_atout_card_third)
        numberFourth = findViewById(R.id.count_atout_card_fourth)
    }

    /**
     * Sets the container height first, wrap content by default, then reads the counts from bidKey
     * by fixed index. The key must be at least 15 characters or substring throws, and a
     * non-numeric field makes toInt throw NumberFormatException.
     */
    fun setData(bidKey: String, height: Int= LayoutParams.WRAP_CONTENT) {
        val containerParams = container.layoutParams
        containerParams.height = height
        container.layoutParams = containerParams

        initData()

        // bidKey holds two-digit fields: honor points, then club, diamond, spade and heart counts
        honorPointCount = bidKey.substring(1,3).toInt()
        // Indices 0, 3, 6, 9 and 12 are never read; for example the key "x12x03x04x05x01" yields
        // 12 honor points, then 3 clubs, 4 diamonds, 5 spades and 1 heart.
        clubCardNumber = bidKey.substring(4,6).toInt()
        diamondCardNumber = bidKey.substring(7,9).toInt()
        spadeCardNumber = bidKey.substring(10,12).toInt()
        heartCardNumber = bidKey.substring(13,15).toInt()

        // The number is followed by the localized honor-point initial, and on this path the suit
        // lines are always in spade, heart, club, diamond order.
        honorPoint.text = "$honorPointCount ${context.getString(R.string.honorPointInitial)}"
        numberFirst.text = "${spadeCardNumber}{S_Coloured}"
        numberSecond.text = "${heartCardNumber}{H_Coloured}"
        numberThird.text = "${clubCardNumber}{C_Coloured}"
        numberFourth.text = "${diamondCardNumber}{D_Coloured}"

        // The texts must be set before this step, because checkImageInText passes each placeholder
        // token and its suit drawable to addImage.
        checkImageInText(numberFirst)
        checkImageInText(numberSecond)
        checkImageInText(numberThird)
        checkImageInText(numberFourth)
    }

    /**
     * Tallies suits and honor points from the card views, then orders the four lines so the chosen
     * suit comes first. Unlike the bid key path, it leaves the container height untouched.
     */
    fun setData(
        cardViewList: List<CardView>,
        showHonorPoint: Boolean = true,
        chosenColor: Constants.EnumCardColors? = null,
    ) {
        // Needed because checkCardColor and checkCardValue only increment; without the reset, a
        // second call would add this hand onto the previous one.
        initData()

        // Example: the ace and jack of spades plus the king of hearts give 2 spades, 1 heart and 4
        // + 1 + 3 = 8 honor points.
        cardViewList.forEach {
            checkCardColor(it.card.color)
            checkCardValue(it.card.value)
        }

        // When the label is hidden, the points are still tallied and written into it.
        honorPoint.isVisible = showHonorPoint
        honorPoint.text = "$honorPointCount ${honorPoint.context.getString(R.string.honorPointInitial)}"

        // No trump, spades and null all keep the default spade, heart, club, diamond order;
        // diamonds, clubs or hearts move that suit to the first line.
        when(chosenColor) {
            EnumCardColors.sansAtout, EnumCardColors.eSpade, null -> {
                numberFirst.text = "${spadeCardNumber}{S_Coloured}"
                numberSecond.text = "${heartCardNumber}{H_Coloured}"
                numberThird.text = "${clubCardNumber}{C_Coloured}"
                numberFourth.text = "${diamondCardNumber}{D_Coloured}"
            }
            EnumCardColors.eDiamond -> {
                numberFirst.text = "${diamondCardNumber}{D_Coloured}"
                numberSecond.text = "${spadeCardNumber}{S_Coloured}"
                numberThird.text = "${heartCardNumber}{H_Coloured}"
                numberFourth.text = "${clubCardNumber}{C_Coloured}"
            }
            EnumCardColors.eClub -> {
                numberFirst.text = "${clubCardNumber}{C_Coloured}"
                numberSecond.text = "${heartCardNumber}{H_Coloured}"
                numberThird.text = "${spadeCardNumber}{S_Coloured}"
                numberFourth.text = "${diamondCardNumber}{D_Coloured}"
            }
            EnumCardColors.eHeart -> {
                numberFirst.text = "${heartCardNumber}{H_Coloured}"
                numberSecond.text = "${spadeCardNumber}{S_Coloured}"
                numberThird.text = "${diamondCardNumber}{D_Coloured}"
                numberFourth.text = "${clubCardNumber}{C_Coloured}"
            }
            else -> {}
        }

        // Any chosenColor outside the listed branches leaves the four lines with their previous
        // text, which still passes through the placeholder step again.
        checkImageInText(numberFirst)
        checkImageInText(numberSecond)
        checkImageInText(numberThird)
        checkImageInText(numberFourth)
    }

    /**
     * Returns the count from the most recent setData call, whether parsed or tallied; the value is
     * 0 before the first call.
     */
    fun getSpadeCardCount(): Int {
        return spadeCardNumber
    }
    fun getHeartCardCount(): Int {
        return heartCardNumber
    }
    fun getDiamondCardCount(): Int {
        return diamondCardNumber
    }
    fun getClubCardCount(): Int {
        return clubCardNumber
    }

    /**
     * Zeroes every counter; both setData overloads call it before filling the counts.
     */
    private fun initData() {
        honorPointCount = 0
        spadeCardNumber = 0
        heartCardNumber = 0
        diamondCardNumber = 0
        clubCardNumber = 0
    }

    /**
     * A colour other than the four suits, such as no trump, adds to no counter.
     */
    private fun checkCardColor(
        cardColor: Constants.EnumCardColors,
    ) {
        when(cardColor) {
            EnumCardColors.eHeart -> heartCardNumber++
            EnumCardColors.eDiamond -> diamondCardNumber++
            EnumCardColors.eClub -> clubCardNumber++
            EnumCardColors.eSpade -> spadeCardNumber++
            else -> {}
        }
    }

    private fun checkCardValue(
        cardValue: Constants.EnumCardValues
    ) {
        when(cardValue) {
            // Each jack adds 1 point and each queen, king or ace adds 2, 3 or 4; every other card
            // value adds nothing.
            EnumCardValues.eJack -> honorPointCount++
            EnumCardValues.eQueen -> honorPointCount += 2
            EnumCardValues.eKing -> honorPointCount += 3
            EnumCardValues.eAce -> honorPointCount += 4
            else -> {}
        }
    }

    /**
     * Each token is paired with a drawable for its suit, and the 16dp dimension is passed as both
     * size arguments.
     */
    private fun checkImageInText(textView: NexaBold) {
        textView.addImage("{S_Coloured}", R.drawable.spade_filled_neutral300, context.resources.getDimensionPixelOffset(R.dimen.dp16), context.resources.getDimensionPixelOffset(R.dimen.dp16))
        textView.addImage("{H_Coloured}", R.drawable.heart_filled_red500, context.resources.getDimensionPixelOffset(R.dimen.dp16), context.resources.getDimensionPixelOffset(R.dimen.dp16))
        textView.addImage("{D_Coloured}", R.drawable.diamond_filled_orange500, context.resources.getDimensionPixelOffset(R.dimen.dp16), context.resources.getDimensionPixelOffset(R.dimen.dp16))
        textView.addImage("{C_Coloured}", R.drawable.club_filled_cyan700, context.resources.getDimensionPixelOffset(R.dimen.dp16), context.resources.getDimensionPixelOffset(R.dimen.dp16))
    }
}
