/*
 * Fills one row of a knockout tournament's reward list from a KnockoutTournamentReward. The reward
 * type picks one of three layouts: RANKING shows a cup and a rank label, BOUNTY_STATUS shows a
 * status badge, and any other type shows the target player's avatar and pseudo. Every row also
 * shows the prize value with a gift icon. Every row except the last also shows a bottom separator.
 * Avatar taps go to the supplied KnockoutPresentationCellListener.
 */
package com.seldalin.funbridge.viewutils.elimination

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.ViewKnockoutPresentationCellBinding
import com.seldalin.funbridge.responses.KnockoutTournamentReward
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT

class KnockoutPresentationCellView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding =
        ViewKnockoutPresentationCellBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Every visibility is set again on each call. A view that is filled again with another reward
     * type therefore keeps no widgets from the earlier one.
     */
    fun setData(
        rewards: KnockoutTournamentReward,
        isLast: Boolean,
        listener: KnockoutPresentationCellListener
    ) {

        val isRanking = rewards.type == "RANKING"
        val isStatus = rewards.type == "BOUNTY_STATUS"


        binding.knockoutPresentationCellPrizesIcon.isVisible = isRanking
        if (isRanking) {
            // Single ranks 1 to 4 get cups, and 3 and 4 share the third cup. A range such as
            // "5:8", or any other value, gets chrono_colored.
            binding.knockoutPresentationCellPrizesIcon.setImageResource(
                when (rewards.typeText) {
                    "1" -> R.drawable.cup_fill_1
                    "2" -> R.drawable.cup_fill_2
                    "3" -> R.drawable.cup_fill_3
                    "4" -> R.drawable.cup_fill_3
                    else -> R.drawable.chrono_colored
                }
            )
        }
        binding.knockoutPresentationCellPrizesLabel.isVisible = isRanking
        if (isRanking) {
            // A "from:to" type text describes a range of ranks
            binding.knockoutPresentationCellPrizesLabel.text = if (rewards.typeText.contains(":")) {
                // For example, "5:8" splits into 5 and 8 and shows formatEME(5) + "-" +
                // formatEME(8). Only the first two parts are used. A part that is not an integer
                // makes toInt throw NumberFormatException.
                val ls = rewards.typeText.split(":")
                Utils.formatEME(
                    binding.knockoutPresentationCellPrizesLabel.context,
                    ls[0].toInt()
                ) + "-" + Utils.formatEME(
                    binding.knockoutPresentationCellPrizesLabel.context,
                    ls[1].toInt()
                )
            } else {
                // Ranks 3 and 4 share the semi-finalists label. Any other single value must parse
                // as an integer, or toInt throws.
                when (rewards.typeText) {
                    "1" -> binding.knockoutPresentationCellPrizesLabel.context.getString(R.string.winner)
                    "2" -> binding.knockoutPresentationCellPrizesLabel.context.getString(R.string.finalist)
                    "3" -> binding.knockoutPresentationCellPrizesLabel.context.getString(R.string.semiFinalists)
                    "4" -> binding.knockoutPresentationCellPrizesLabel.context.getString(R.string.semiFinalists)
                    else -> Utils.formatEME(
                        binding.knockoutPresentationCellPrizesLabel.context,
                        rewards.typeText.toInt()
                    )
                }
            }
        }


        // Any type other than RANKING and BOUNTY_STATUS is treated as a player reward and reads
        // rewards.target.
        binding.knockoutPresentationCellPrizesAvatarView.isVisible = !isRanking && !isStatus
        if (!isRanking && !isStatus) {
            binding.knockoutPresentationCellPrizesAvatarView.setPlayerAvatar(
                rewards.target,
                rewards.target.connected
            )
            binding.knockoutPresentationCellPrizesAvatarView.setOnClickListener {
                listener.onClickAvatar(
                    rewards.target.playerID,
                    rewards.target.pseudo
                )
            }
        }
        binding.knockoutPresentationCellPrizesPseudo.isVisible = !isRanking && !isStatus
        if (!isRanking && !isStatus) {
            binding.knockoutPresentationCellPrizesPseudo.text = rewards.target.pseudo
        }


        binding.knockoutPresentationCellStaff.isVisible = !isRanking && isStatus
        if (!isRanking && isStatus) {
            // The badge comes only from the reward's status, with null passed as the second
            // argument.
            val badgeIcon = UtilsKT.getBadgeIcon(rewards.status, null)
            binding.knockoutPresentationCellStaff.setImageResource(badgeIcon)
        }

        binding.knockoutPresentationCellPrizesValue.text =
            if (rewards.gift == "DIAMOND") rewards.amount.toString() else rewards.giftText
        val giftIcon = when (rewards.gift) {
            "DIAMOND" -> if (rewards.amount < 500) R.drawable.diamonds_pack1 else R.drawable.diamonds_pack2
            "GIFT" -> R.drawable.picto_gift_28
            "SUBSCRIPTION_PREMIUM" -> R.drawable.premium_crown
            "SUBSCRIPTION_PREMIUM_PLUS" -> R.drawable.premium_plus_crown
            else -> R.drawable.diamonds_pack1
        }
        // Puts the icon on the right side of the value text at its intrinsic size. The zeros leave
        // the other sides empty.
        binding.knockoutPresentationCellPrizesValue.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            giftIcon,
            0
        )

        // Hidden on the last row so the list does not end with a separator line.
        binding.knockoutPresentationCellBottomSeparator.isVisible = !isLast
    }

    interface KnockoutPresentationCellListener {
        fun onClickAvatar(playerId: Long, pseudo: String)
    }


}
