/*
 * Shows a mixed list of tournament archive entries, section headers and a see-more row in a
 * RecyclerView. getItemViewType picks each row's type from the runtime class of its element,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts both the holder and
 * the element back to that type. setList appends items and stores one status that every data and
 * header row receives on bind. Taps from data and see-more rows go to the listener passed in at
 * construction.
 */
package com.seldalin.funbridge.screens.tournaments.iobc.adapter.tournament

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.tournaments.iobc.adapter.tournament.model.TournamentArchiveData
import com.seldalin.funbridge.screens.tournaments.iobc.adapter.tournament.model.TournamentArchiveHeader
import com.seldalin.funbridge.viewutils.bic.BicStateEnum

class IOBCTournamentAdapter(private val iOBCTournamentListener: IOBCTournamentListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; the three values must stay distinct.
     */
    private var VIEW_TYPE_DATA: Int = 0
    private val VIEW_TYPE_HEADER: Int = 1
    private val VIEW_TYPE_SEE_MORE: Int = 2

    /**
     * Holds TournamentArchiveData, TournamentArchiveHeader or any other object; anything not of
     * the first two classes is drawn as the see-more row.
     */
    private var tournamentArchiveList: MutableList<Any> = mutableListOf()
    /**
     * Shared by all rows and replaced on each setList call; NONE until then.
     */
    private var status: BicStateEnum = BicStateEnum.NONE

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than data or header falls through to the see-more layout.
        return if (viewType == VIEW_TYPE_DATA) {
            IOBCTournamentDataViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_iobc_tournament_data,
                    parent,
                    false
                ),
                iOBCTournamentListener
            )
        } else if (viewType == VIEW_TYPE_HEADER) {
            IOBCTournamentHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_iobc_tournament_header,
                    parent,
                    false
                )
            )
        } else {
            IOBCTournamentSeeMoreViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_iobc_tournament_see_more,
                    parent,
                    false
                ),
                iOBCTournamentListener
            )
        }
    }

    override fun getItemCount(): Int {
        return tournamentArchiveList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (VIEW_TYPE_DATA == getItemViewType(position)) {
            val iOBCTournamentDataViewHolder = holder as IOBCTournamentDataViewHolder
            // itemCount is the size of the whole list, including headers and the see-more row, so
            // the holder can hide the separator on the final row.
            iOBCTournamentDataViewHolder.bindView(
                tournamentArchiveList[position] as TournamentArchiveData,
                itemCount,
                status
            )
        } else if (VIEW_TYPE_HEADER == getItemViewType(position)) {
            val iOBCTournamentHeaderViewHolder = holder as IOBCTournamentHeaderViewHolder
            iOBCTournamentHeaderViewHolder.bindView(
                tournamentArchiveList[position] as TournamentArchiveHeader,
                status
            )
        } else if (VIEW_TYPE_SEE_MORE == getItemViewType(position)) {
            (holder as IOBCTournamentSeeMoreViewHolder).bindView()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For example, a list of [header, data, data, other object] maps to types 1, 0, 0, 2.
        return when (tournamentArchiveList[position]) {
            is TournamentArchiveData -> VIEW_TYPE_DATA
            is TournamentArchiveHeader -> VIEW_TYPE_HEADER
            else -> VIEW_TYPE_SEE_MORE
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: List<Any>, status: BicStateEnum) {
        // Appends rather than replaces, so two setList calls of 3 and 2 items with no clearList
        // between them give 5 rows.
        this.tournamentArchiveList.addAll(list)
        this.status = status
        // Redraws every row, since a new status can change how rows that are already bound look.
        notifyDataSetChanged()
    }

    fun clearList() {
        // Makes no notify call of its own; the emptied list appears on screen through the
        // notifyDataSetChanged in the next setList.
        this.tournamentArchiveList.clear()
    }
}
