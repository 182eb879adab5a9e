/*
 * Shows a tournament ranking as a mixed list of player rows, loader rows and empty-message rows,
 * choosing the layout and holder by each item's runtime class. getItemViewType maps
 * ResultScreenRankingLoader to the loader type, ResultScreenRankingEmpty to the empty type and
 * anything else to a player row. onBindViewHolder casts both holder and item according to that
 * same type. Tournament settings from the constructor go unchanged into every player-row holder.
 * The mutable list is exposed through getList, so callers can change rows in place, and
 * listFiltered returns only the players.
 */
package com.seldalin.funbridge.screens.results.adapter.resultscreenranking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.constants.FEDERATION
import com.seldalin.funbridge.screens.results.model.ResultScreenRankingEmpty
import com.seldalin.funbridge.screens.results.model.ResultScreenRankingLoader
import com.seldalin.funbridge.webservices.ResultTournamentPlayer

/**
 * The list is held by reference; callers that change it through getList must still notify the
 * adapter for RecyclerView to redraw.
 */
class ResultScreenRankingAdapter(
    private val resultRankingList: MutableList<Any>,
    private val categoryID: Long,
    private val tournamentType: String?,
    private val federation: FEDERATION?,
    private val resultType: Int,
    private val countDeal: Int,
    private val resultScreenRankingListener: ResultScreenRankingListener,
    private val resultTournamentTargetPlayerList: List<Long>,
    private val tournamentOver: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder, so both must agree.
     */
    companion object {
        const val RESULT_RANKING_TYPE = 0
        const val RESULT_RANKING_LOADER_TYPE = 1
        const val RESULT_RANKING_EMPTY_TYPE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            RESULT_RANKING_LOADER_TYPE -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_result_screen_ranking_loader, parent, false)
                return ResultScreenRankingLoaderViewHolder(v)
            }

            RESULT_RANKING_EMPTY_TYPE -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_result_screen_ranking_empty, parent, false)
                return ResultScreenRankingEmptyViewHolder(v)
            }

            else -> {
                // Any view type other than loader or empty builds a player row, matching
                // getItemViewType's fallback.
                val v =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.cell_result_screen_ranking, parent, false)
                return ResultScreenRankingViewHolder(
                    v, categoryID, tournamentType, federation, resultType, countDeal,
                    resultScreenRankingListener, resultTournamentTargetPlayerList, tournamentOver
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Precondition: every item that is neither a loader nor an empty marker must be a
        // ResultTournamentPlayer, otherwise this cast throws.
        if (RESULT_RANKING_TYPE == getItemViewType(position)) {
            (holder as ResultScreenRankingViewHolder).bindView(
                resultRankingList[position] as ResultTournamentPlayer
            )
        } else if (RESULT_RANKING_LOADER_TYPE == getItemViewType(position)) {
            (holder as ResultScreenRankingLoaderViewHolder).bindView()
        } else if (RESULT_RANKING_EMPTY_TYPE == getItemViewType(position)) {
            (holder as ResultScreenRankingEmptyViewHolder).bindView(resultRankingList[position] as ResultScreenRankingEmpty)
        }
    }

    override fun getItemCount(): Int {
        return resultRankingList.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = resultRankingList[position]
        return when (item) {
            is ResultScreenRankingLoader -> {
                RESULT_RANKING_LOADER_TYPE
            }

            is ResultScreenRankingEmpty -> {
                RESULT_RANKING_EMPTY_TYPE
            }

            else -> {
                RESULT_RANKING_TYPE
            }
        }
    }

    fun getList(): MutableList<Any> {
        return this.resultRankingList
    }

    /**
     * Recomputed on every read and keeps list order. For example, [player A, loader, player B]
     * gives [A, B].
     */
    val listFiltered: List<ResultTournamentPlayer>
        get() = this.resultRankingList.filterIsInstance<ResultTournamentPlayer>()
}
