/*
 * Shows the current deal of a tournament table: a centre image for vulnerability and four hand
 * views holding that deal's cards. initView decrypts the deal's distribution string. It turns each
 * character into a Card tagged with a player taken from the character's index, then sorts the
 * cards into north, west, east and south lists before handing each list to its view.
 */
package com.seldalin.funbridge.viewutils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.seldalin.funbridge.R
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.databinding.ViewDealDistributionBinding
import com.seldalin.funbridge.models.Card
import com.seldalin.funbridge.models.CardList
import com.seldalin.funbridge.utils.SimpleCrypto
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.TableTournament

class DealDistributionView : ConstraintLayout {
    /**
     * Inflated and attached in the initializer, so the child views exist before any constructor
     * body or initView runs.
     */
    private val binding = ViewDealDistributionBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    fun initView(table: TableTournament) {
        // Only the first character of the vulnerability string picks the centre image.
        setVulnerability(table.currentDeal.vulnerability[0])
        val strDistrib = SimpleCrypto.decrypt(
            table.currentDeal.distribution,
            Utils.PASSWORD_DEAL
        )
        val cardList = parseDistribution(strDistrib)
        val listNorth: MutableList<Card> = ArrayList()
        val listWest: MutableList<Card> = ArrayList()
        val listEast: MutableList<Card> = ArrayList()
        val listSouth: MutableList<Card> = ArrayList()
        // Cards are walked in reverse parse order, so each hand holds its cards in the opposite
        // order to the distribution string. Any player that is not north, west or east falls
        // through to south.
        cardList.reversed().forEach { card ->
            when (card.player) {
                Constants.EnumPlayer.ePlayerNorth -> listNorth.add(card)
                Constants.EnumPlayer.ePlayerWest -> listWest.add(card)
                Constants.EnumPlayer.ePlayerEast -> listEast.add(card)
                else -> listSouth.add(card)
            }
        }
        binding.viewDealN.setCardList(listNorth)
        binding.viewDealW.setCardList(listWest)
        binding.viewDealE.setCardList(listEast)
        binding.viewDealS.setCardList(listSouth)
    }

    /**
     * 'A' picks the all-vulnerable image, 'E' east-west and 'N' north-south. Any other character,
     * including lowercase, shows the no-vulnerability image.
     */
    private fun setVulnerability(char: Char) {
        when {
            char == 'A' -> {
                binding.viewDealCenterImage.setImageResource(R.drawable.vulnerability_all)
            }
            char == 'E' -> {
                binding.viewDealCenterImage.setImageResource(R.drawable.vulnerability_ew)
            }
            char == 'N' -> {
                binding.viewDealCenterImage.setImageResource(R.drawable.vulnerability_ns)
            }
            else -> {
                binding.viewDealCenterImage.setImageResource(R.drawable.vulnerability_none)
            }
        }
    }

    private fun parseDistribution(strDistrib: String): CardList {
        val cardList = CardList()
        val distributionLength = strDistrib.length
        for (i in 0 until distributionLength) {
            // The player comes from the character's index alone. The card's server string is that
            // player prefix followed by the character.
            val player = Utils.getStringFromPosition(i)
            val value = player + strDistrib[i]
            val card = Card()
            card.rawValue = value
            card.initWithServerString(value)
            cardList.add(card)
        }
        return cardList
    }
}
