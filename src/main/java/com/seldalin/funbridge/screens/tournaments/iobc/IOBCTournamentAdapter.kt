/*
 * Lists a player's tournament results in a RecyclerView, each row showing date, rank out of player
 * count and result. Tapping a row hands its TournamentArchive to the callback from
 * setOnTournamentClick. setList appends rows and stores the id of the first qualifier tournament
 * and the status. onBindViewHolder then uses these to decide where section headers go: a Final
 * header with a cup tops a list that starts with other tournaments, and a Qualifier header with a
 * card marks the given qualifier tournament.
 */
package com.seldalin.funbridge.screens.tournaments.iobc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaHeavy
import com.seldalin.funbridge.webservices.TournamentArchive

class IOBCTournamentAdapter :
    RecyclerView.Adapter<IOBCTournamentAdapter.ViewHolder>() {
    /**
     * Public and mutable; changes made through it from outside need a RecyclerView notify call
     * before they show.
     */
    var mList = mutableListOf<TournamentArchive>()
    /**
     * Empty means no qualifier id is known, and onBindViewHolder then puts the qualifier header on
     * row 0 only.
     */
    private var mFirstTournamentIdFromQualif = ""
    private var mThresHold = 0.0
    private var mStatus = ""
    private var onTournamentClick: (TournamentArchive) -> Unit = {}
    fun setOnTournamentClick(onTournamentClick: (TournamentArchive) -> Unit) {
        this.onTournamentClick = onTournamentClick
    }
    fun setList(
        list: List<TournamentArchive>,
        firstTournamentIdFromQualif: String,
        thresholdResultQualified: Double,
        status: String
    ) {
        // Pages are appended and never replace rows. The whole list is redrawn because header
        // placement depends on the newly stored id and status.
        mList.addAll(list)
        mFirstTournamentIdFromQualif  = firstTournamentIdFromQualif
        mThresHold = thresholdResultQualified
        mStatus = status
        notifyDataSetChanged()
    }
    class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val mHeaderLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.holder_iobc_tour_header_layout)
        val mHeaderImage: ImageView = itemView.findViewById<ImageView>(R.id.holder_iobc_tour_header_image)
        val mHeaderLabel: TextView = itemView.findViewById<NexaHeavy>(R.id.holder_iobc_tour_header_label)
        val mDate: TextView = itemView.findViewById<NexaBold>(R.id.holder_iobc_tour_date)
        val mRank: TextView = itemView.findViewById<NexaBold>(R.id.holder_iobc_tour_rank)
        val mResult: TextView = itemView.findViewById<NexaBold>(R.id.holder_iobc_tour_result)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.holder_iobc_tour, parent, false)
        )
    }

    override fun getItemCount(): Int = mList.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        holder.mDate.text = Utils.formatDateddMMMHHmm(item.date)
        holder.mRank.text = String.format("%d/%d", item.rank, item.nbPlayers)
        holder.mResult.text = Utils.formatResult(item.resultType, item.result, true, 1)
        // Under QUALIFIERS and DAYOFF this block is skipped and header visibility is not set at
        // all.
        if(mStatus != "QUALIFIERS" && mStatus != "DAYOFF") {
            if(mFirstTournamentIdFromQualif != "") {
                // With id Q1 and rows [F1, F2, Q1, Q2], row 0 gets Final, row 2 gets Qualifier,
                // and rows 1 and 3 hide the header. If row 0 is Q1 itself, it gets Qualifier
                // instead of Final.
                if (position == 0) {
                    if (item.tournamentID == mFirstTournamentIdFromQualif) {
                        holder.mHeaderLayout.visibility = View.VISIBLE
                        holder.mHeaderImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                holder.itemView.context,
                                R.drawable.card
                            )
                        )
                        holder.mHeaderLabel.text =
                            holder.itemView.context.getString(R.string.qualifier)
                    } else {
                        holder.mHeaderLayout.visibility = View.VISIBLE
                        holder.mHeaderImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                holder.itemView.context,
                                R.drawable.ic_cup_blue800_32dp
                            )
                        )
                        holder.mHeaderLabel.text =
                            holder.itemView.context.getString(R.string.Final)
                    }
                } else {
                    if (item.tournamentID == mFirstTournamentIdFromQualif) {
                        holder.mHeaderLayout.visibility = View.VISIBLE
                        holder.mHeaderImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                holder.itemView.context,
                                R.drawable.card
                            )
                        )
                        holder.mHeaderLabel.text =
                            holder.itemView.context.getString(R.string.qualifier)
                    } else {
                        // Hiding is needed because a reused holder may still show a header from an
                        // earlier row.
                        holder.mHeaderLayout.visibility = View.GONE
                    }
                }
            } else {
                // Without an id, every row is treated as a qualifier, so only the top row is
                // labelled.
                if (position == 0) {
                    holder.mHeaderLayout.visibility = View.VISIBLE
                    holder.mHeaderImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.card
                        )
                    )
                    holder.mHeaderLabel.text =
                        holder.itemView.context.getString(R.string.qualifier)
                } else {
                    holder.mHeaderLayout.visibility = View.GONE
                }
            }
        }
        // Set on each bind so that the tap passes the item now bound, not one from an earlier use
        // of this holder.
        holder.itemView.setOnClickListener {
            onTournamentClick(item)
        }
    }

}
