/*
 * Shows knockout matches as RecyclerView rows, one per Match, each with a round label, both
 * players, a score box and an outcome label. onCreateViewHolder inflates the row, ViewHolder looks
 * up its child views once, and onBindViewHolder fills them from list[position], comparing the
 * winner with the signed-in player's ID from CurrentSession. Taps on an avatar or on the whole row
 * go to the OnMatchClickListener passed in at construction. Rows are recycled, so each of the four
 * status branches sets the score text, colour, background and result label again.
 */
package com.seldalin.funbridge.screens.tournaments.elimination.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.webservices.Match
import com.seldalin.funbridge.webservices.PlayerLight

class TournamentAllMatchAdapter(
    val listener: OnMatchClickListener,
    var list: List<Match>
) :
    RecyclerView.Adapter<TournamentAllMatchAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val step = view.findViewById<TextView>(R.id.holder_knockout_result_title)

        val icon =
            view.findViewById<ImageView>(R.id.holder_knockout_result_title_icon)

        val avatar1 = view.findViewById<AvatarView>(R.id.holder_knockout_result_avatar1)

        val avatar2 = view.findViewById<AvatarView>(R.id.holder_knockout_result_avatar2)

        val name1 = view.findViewById<TextView>(R.id.holder_knockout_result_name1)

        val name2 = view.findViewById<TextView>(R.id.holder_knockout_result_name2)

        val result = view.findViewById<TextView>(R.id.holder_knockout_result_tv)

        val score = view.findViewById<TextView>(R.id.holder_knockout_score_tv)
    }


    /**
     * Callbacks for a row tap, which passes the match id, and for an avatar tap, which passes that
     * player's id and pseudo.
     */
    interface OnMatchClickListener {
        fun onMatchClick(matchId: Long)
        fun onPlayerClick(playerId: Long, pseudo: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.holder_knockout_progress, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(mHolder: ViewHolder, position: Int) {
        val match = list[position]
        val ctx = mHolder.itemView.context
        // Read once per bind; it decides whether a finished or bye match is coloured and labelled
        // as a win.
        val playerID: Long = CurrentSession.getPlayerInfo().playerID

        // The round label comes from the match's round number and the total number of rounds,
        // formatted by UtilsKT.tourStep.
        mHolder.step.text = UtilsKT.tourStep(match.roundNumber, match.nbTotalRound, ctx)
        // The icon is shown only when both slots are filled, which is also the only case where the
        // row tap below does anything.
        mHolder.icon.visibility =
            if (match.player1 != null && match.player2 != null) View.VISIBLE else View.GONE

        // An empty slot shows an anonymous avatar and "-" instead of a pseudo.
        if (match.player1 != null) {
            mHolder.avatar1.setPlayerAvatar(PlayerLight(match.player1))
            mHolder.avatar1.setOnClickListener {
                listener.onPlayerClick(
                    match.player1.playerID,
                    match.player1.pseudo
                )
            }
            mHolder.name1.text = match.player1.pseudo
        } else {
            mHolder.avatar1.setAnonymousAvatar()
            // The listener is cleared because a recycled holder would otherwise still open the
            // player from the row it showed before.
            mHolder.avatar1.setOnClickListener(null)
            mHolder.name1.text = "-"
        }

        if (match.player2 != null) {
            mHolder.avatar2.setPlayerAvatar(PlayerLight(match.player2))
            mHolder.avatar2.setOnClickListener {
                listener.onPlayerClick(
                    match.player2.playerID,
                    match.player2.pseudo
                )
            }
            mHolder.name2.text = match.player2.pseudo
        } else {
            mHolder.avatar2.setAnonymousAvatar()
            mHolder.avatar2.setOnClickListener(null)
            mHolder.name2.text = "-"
        }

        // Status is a String, matched against the names of the MatchStatus constants.
        when (match.status) {
            Match.MatchStatus.WAITING.name -> {
                mHolder.score.text = "-"
                mHolder.score.background =
                    ContextCompat.getDrawable(ctx, R.drawable.rectangle_neutral100_stroke_neutral300)
                mHolder.score.setTextColor(ContextCompat.getColor(ctx, R.color.Dark))
                mHolder.result.text = ctx.getString(R.string.waiting)
            }
            Match.MatchStatus.PLAYING.name -> {
                // %.0f prints the scores without decimals, so 3.0 and 1.0 show as "3 - 1".
                mHolder.score.text = String.format(
                    "%.0f - %.0f",
                    match.scorePlayer1,
                    match.scorePlayer2
                )
                mHolder.score.background =
                    ContextCompat.getDrawable(ctx, R.drawable.rectangle_neutral100_stroke_neutral300)
                mHolder.score.setTextColor(ContextCompat.getColor(ctx, R.color.Dark))
                mHolder.result.text = ctx.getString(R.string.ongoingMaj)
            }
            Match.MatchStatus.FINISHED.name -> {
                mHolder.score.text = String.format(
                    "%.0f - %.0f",
                    match.scorePlayer1,
                    match.scorePlayer2
                )

                // Colouring is from the viewer's side: a null winner, or one who is not the
                // signed-in player, turns the score red, even in a match the viewer did not play.
                if (match.winner == null || match.winner != playerID) {
                    mHolder.score.setTextColor(ContextCompat.getColor(ctx, R.color.red800))
                    mHolder.score.background = ContextCompat.getDrawable(
                        ctx,
                        R.drawable.rectangle_red50_stroke_red200_8_rounded
                    )
                } else {
                    mHolder.score.setTextColor(ContextCompat.getColor(ctx, R.color.green800))
                    mHolder.score.background = ContextCompat.getDrawable(
                        ctx,
                        R.drawable.rectangle_green50_stroke_green200_8_rounded
                    )
                }

                // Same test as the colouring above, so a red score always comes with "defeat" and
                // a green one with "victory".
                if (match.winner != null && match.winner == playerID) {
                    mHolder.result.text = ctx.getString(R.string.victory)
                } else {
                    mHolder.result.text = ctx.getString(R.string.defeat)
                }
            }
            // On a bye, the score starts neutral and turns green only when the current player is
            // the winner.
            Match.MatchStatus.BYE.name -> {
                mHolder.score.text = "-"
                mHolder.score.background =
                    ContextCompat.getDrawable(ctx, R.drawable.rectangle_neutral100_stroke_neutral300)
                mHolder.score.setTextColor(ContextCompat.getColor(ctx, R.color.Dark))
                if (match.winner > 0) {
                    if (match.winner != null && match.winner == playerID) {
                        mHolder.score.text = "-"

                        if (match.winner == null || match.winner != playerID) {
                            mHolder.score.setTextColor(ContextCompat.getColor(ctx, R.color.red800))
                            mHolder.score.background = ContextCompat.getDrawable(
                                ctx,
                                R.drawable.rectangle_red50_stroke_red200_8_rounded
                            )
                        } else {
                            mHolder.score.setTextColor(
                                ContextCompat.getColor(
                                    ctx,
                                    R.color.green800
                                )
                            )
                            mHolder.score.background = ContextCompat.getDrawable(
                                ctx,
                                R.drawable.rectangle_green50_stroke_green200_8_rounded
                            )
                        }
                    }
                }
                // On a bye, an empty slot is set back to the anonymous avatar and "-".
                if (match.player1 == null) {
                    mHolder.avatar1.setAnonymousAvatar()
                    mHolder.name1.text = "-"
                }
                if (match.player2 == null) {
                    mHolder.avatar2.setAnonymousAvatar()
                    mHolder.name2.text = "-"
                }
                // The label reads BYE whoever the winner is; only the score colour shows whether
                // the viewer advanced.
                mHolder.result.text = ctx.getString(R.string.BYE)
            }
        }

        // Set on every bind so the tap reports the match now bound; a match with an empty slot
        // ignores taps.
        mHolder.itemView.setOnClickListener {
            if (match.player1 != null && match.player2 != null) listener.onMatchClick(match.id)
        }
    }

    /**
     * Counts the list as it is now, so a reassigned list changes the count once the adapter is
     * notified.
     */
    override fun getItemCount(): Int {
        return list.size
    }


}
