/*
 * Shows a hand of cards as four suit lines. setCardList sorts the cards into one builder per suit,
 * keeping input order and formatting each value through Card.formatValueInShortStr, then writes
 * each builder into its text view.
 */
package com.seldalin.funbridge.viewutils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.databinding.ViewHandDistributionBinding
import com.seldalin.funbridge.models.Card

class HandDistributionView: ConstraintLayout {
    private val binding: ViewHandDistributionBinding

    constructor(context: Context) : super(context) {
        binding = ViewHandDistributionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ViewHandDistributionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        binding = ViewHandDistributionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setCardList(cardList : List<Card>) {
        val cS = StringBuilder()
        val cH = StringBuilder()
        val cD = StringBuilder()
        val cC = StringBuilder()
        // The index is the card's position in the whole list, not within its suit.
        for ((i, card) in cardList.withIndex()) {
            val c = Card.formatValueInShortStr(context, card.value)
            when (card.color) {
                Constants.EnumCardColors.eSpade -> {
                    cS.append(c)
                    // A space follows every card except the very last card of the whole list,
                    // whatever its suit.
                    if (i != cardList.lastIndex) {
                        cS.append(" ")
                    }
                }
                Constants.EnumCardColors.eHeart -> {
                    cH.append(c)
                    if (i != cardList.lastIndex) {
                        cH.append(" ")
                    }
                }
                Constants.EnumCardColors.eDiamond -> {
                    cD.append(c)
                    if (i != cardList.lastIndex) {
                        cD.append(" ")
                    }
                }
                else -> {
                    cC.append(c)
                    if (i != cardList.lastIndex) {
                        cC.append(" ")
                    }
                }
            }
        }
        // A void suit shows "-" rather than an empty line.
        binding.viewHandSpadeCards.text = cS.ifEmpty { "-" }
        binding.viewHandHeartCards.text = cH.ifEmpty { "-" }
        binding.viewHandDiamondCards.text = cD.ifEmpty { "-" }
        binding.viewHandClubCards.text = cC.ifEmpty { "-" }
    }
}
