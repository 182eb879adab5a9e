/*
 * Shows the status of a pair tournament table as a compound view. Its layout is inflated into the
 * view itself, and initView fills it from a TableTournament. The TableStatus picks the title, the
 * message, whether the two opponent avatars and names appear, and whether a leave button is
 * offered. The opponents are worked out from the caller's seat letter by getOpponentPair.
 */
package com.seldalin.funbridge.viewutils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.ViewPairTournamentStatusBinding
import com.seldalin.funbridge.game.gamekt.KTGameActivity
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.webservices.GamePlayer
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.TableGame
import com.seldalin.funbridge.webservices.TableStatus
import com.seldalin.funbridge.webservices.TableTournament

class PairTournamentStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr)
{
    /**
     * Inflated with attachToRoot set to true, so the layout's widgets become children of this
     * ConstraintLayout at construction and initView can be called at any time afterwards.
     */
    private val binding: ViewPairTournamentStatusBinding =
        ViewPairTournamentStatusBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each branch sets the text and sets visibility on the title and all four opponent widgets.
     * The button is hidden first. A repeated call with a new status therefore leaves nothing
     * visible from the previous status.
     */
    fun initView(tableTournament: TableTournament, myPosition: Char, activity: KTGameActivity? = null) {
        val table = tableTournament.table
        // Computed for every status but read only by STARTED_ROTATION. For example, myPosition 'N'
        // gives (playerWest, playerEast).
        val opponentPair = getOpponentPair(myPosition, table)
        binding.viewPairStatusButton.hide()
        when (tableTournament.status) {
            TableStatus.STARTED_ROTATION -> {
                // Joins the Deal string and the deal index with a space, so an index of 3 gives
                // the Deal text followed by " 3".
                binding.viewPairStatusTitle.text = String.format(
                    "%s %d",
                    context.getString(R.string.Deal), tableTournament.currentDeal.index
                )
                binding.viewPairStatusTitle.show()
                // The two messages are separated by a blank line.
                binding.viewPairStatusText.text = String.format(
                    "%s\n\n%s",
                    context.getString(R.string.theGameIsAboutToBegin),
                    context.getString(R.string.yourePlayingAgainst)
                )
                // The first slot shows the first member of the pair and the second slot the
                // second. The second argument to setPlayerAvatar is false for both.
                binding.viewPairStatusPair1Avatar.setPlayerAvatar(PlayerLight(opponentPair.first), false)
                binding.viewPairStatusPair1Name.text = opponentPair.first.pseudo
                binding.viewPairStatusPair2Avatar.setPlayerAvatar(PlayerLight(opponentPair.second), false)
                binding.viewPairStatusPair2Name.text = opponentPair.second.pseudo
                binding.viewPairStatusPair1Avatar.show()
                binding.viewPairStatusPair1Name.show()
                binding.viewPairStatusPair2Avatar.show()
                binding.viewPairStatusPair2Name.show()
            }
            TableStatus.NEXT_DEAL -> {
                binding.viewPairStatusTitle.text = String.format(
                    "%s %d",
                    context.getString(R.string.Deal), tableTournament.currentDeal.index
                )
                binding.viewPairStatusTitle.show()
                // Same title as STARTED_ROTATION, but the message has no opponent line and the
                // opponents stay hidden.
                binding.viewPairStatusText.text = context.getString(R.string.theGameIsAboutToBegin)
                binding.viewPairStatusPair1Avatar.hide()
                binding.viewPairStatusPair1Name.hide()
                binding.viewPairStatusPair2Avatar.hide()
                binding.viewPairStatusPair2Name.hide()
            }
            TableStatus.WAITING_ROTATION -> {
                binding.viewPairStatusTitle.hide()
                binding.viewPairStatusPair1Avatar.hide()
                binding.viewPairStatusPair1Name.hide()
                binding.viewPairStatusPair2Avatar.hide()
                binding.viewPairStatusPair2Name.hide()
                // The deal index is passed as a string format argument to the resource, not with
                // %d.
                binding.viewPairStatusText.text = String.format(
                    "%s\n\n%s",
                    context.getString(R.string.playerHaveNotFinishedDeal, tableTournament.currentDeal.index.toString()),
                    context.getString(R.string.pleaseWaitFewMoments)
                )
            }
            TableStatus.END_TOURNAMENT_ROTATION -> {
                binding.viewPairStatusTitle.hide()
                binding.viewPairStatusText.text =
                    context.getString(R.string.thanksForPlayingTournament)
                binding.viewPairStatusPair1Avatar.hide()
                binding.viewPairStatusPair1Name.hide()
                binding.viewPairStatusPair2Avatar.hide()
                binding.viewPairStatusPair2Name.hide()
                binding.viewPairStatusButton.show()
                // activity defaults to null, so in that case the button shows but a tap does
                // nothing. The listener stays set after a later call, but the button is hidden
                // again then.
                binding.viewPairStatusButton.setOnClickListener {
                    activity?.callLeave()
                }
            }
            else -> {
                binding.viewPairStatusTitle.hide()
                binding.viewPairStatusPair1Avatar.hide()
                binding.viewPairStatusPair1Name.hide()
                binding.viewPairStatusPair2Avatar.hide()
                binding.viewPairStatusPair2Name.hide()
                // Covers every status not matched above. The first message is followed by a blank
                // line, and the last two are joined by a single newline.
                binding.viewPairStatusText.text = String.format(
                    "%s\n\n%s\n%s",
                    context.getString(R.string.youDidNotPlayedDealsInTime),
                    context.getString(R.string.argineIsPlayingForYou),
                    context.getString(R.string.pleaseWaitFewMoments)
                )
            }
        }
    }

    // The opponents are the players seated on the other axis
    private fun getOpponentPair(myPosition: Char, table: TableGame): Pair<GamePlayer, GamePlayer> {
        // Compares exact uppercase letters. Any other char, including 'E', 'W' or a lowercase
        // letter, gets (playerSouth, playerNorth).
        return if (myPosition == 'S' || myPosition == 'N') {
            Pair(table.playerWest, table.playerEast)
        } else {
            Pair(table.playerSouth, table.playerNorth)
        }
    }

}
