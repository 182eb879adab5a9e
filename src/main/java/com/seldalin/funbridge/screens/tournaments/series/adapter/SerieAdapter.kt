/*
 * Feeds a RecyclerView from one mixed list whose items are RankingSeriePlayer, RankingFriendSerie,
 * or one of the empty, header and loader markers. getItemViewType maps each item's class to a type
 * constant. onCreateViewHolder inflates the matching cell layout and holder, and onBindViewHolder
 * casts the item back to that class for the holder. The two player holders share isViewDetail and
 * the optional SerieListener for row taps. Callers reach the same list through getList and read
 * typed subsets through the two filter methods.
 */
package com.seldalin.funbridge.screens.tournaments.series.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.tournaments.series.model.RankingEmptySerie
import com.seldalin.funbridge.screens.tournaments.series.model.RankingFriendSerie
import com.seldalin.funbridge.screens.tournaments.series.model.RankingHeaderSerie
import com.seldalin.funbridge.screens.tournaments.series.model.RankingLoaderSerie
import com.seldalin.funbridge.webservices.RankingSeriePlayer

/**
 * serieList is held by reference, so edits made through getList show only after the caller
 * notifies the adapter. isViewDetail decides whether the first player row shows its label header.
 */
class SerieAdapter(
    private val serieList: MutableList<Any>,
    private val isViewDetail: Boolean = true,
    private val serieListener: SerieListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        return when (viewType) {
            SERIE_TYPE -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.cell_serie, parent, false)
                SerieViewHolder(view, isViewDetail, serieListener)
            }
            SERIE_EMPTY_TYPE -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.cell_serie_empty, parent, false)
                SerieEmptyViewHolder(view)
            }
            SERIE_HEADER_TYPE -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.cell_serie_header, parent, false)
                SerieHeaderViewHolder(view)
            }
            SERIE_LOADER_TYPE -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.cell_serie_loader, parent, false)
                SerieLoaderViewHolder(view)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.cell_serie_friend, parent, false)
                SerieFriendViewHolder(view, isViewDetail, serieListener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Asks getItemViewType again so the cast here matches the holder class created for the
        // same type.
        when (getItemViewType(position)) {
            SERIE_TYPE -> (holder as SerieViewHolder).bindView(serieList[position] as RankingSeriePlayer)
            SERIE_FRIEND_TYPE -> (holder as SerieFriendViewHolder).bindView(serieList[position] as RankingFriendSerie)
            SERIE_EMPTY_TYPE -> (holder as SerieEmptyViewHolder).bindView()
            SERIE_HEADER_TYPE -> (holder as SerieHeaderViewHolder).bindView()
            SERIE_LOADER_TYPE -> (holder as SerieLoaderViewHolder).bindView()
        }
    }

    override fun getItemCount(): Int {
        return serieList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Checks classes in this order. Any item that is none of the four lands in the friend type
        // and is later cast to RankingFriendSerie, so the list must hold only these five classes.
        return when {
            serieList[position] is RankingSeriePlayer -> SERIE_TYPE
            serieList[position] is RankingEmptySerie -> SERIE_EMPTY_TYPE
            serieList[position] is RankingHeaderSerie -> SERIE_HEADER_TYPE
            serieList[position] is RankingLoaderSerie -> SERIE_LOADER_TYPE
            else -> SERIE_FRIEND_TYPE
        }
    }

    /**
     * Returns a new list of only the player rows, in list order, skipping header, empty, loader
     * and friend items.
     */
    fun getListFiltered(): List<RankingSeriePlayer> {
        return serieList.filterIsInstance<RankingSeriePlayer>()
    }

    fun getListFriendFiltered(): List<RankingFriendSerie> {
        return serieList.filterIsInstance<RankingFriendSerie>()
    }

    fun getList(): MutableList<Any> {
        return serieList
    }

    companion object {
        const val SERIE_TYPE = 0
        const val SERIE_FRIEND_TYPE = 1
        const val SERIE_EMPTY_TYPE = 2
        const val SERIE_HEADER_TYPE = 3
        const val SERIE_LOADER_TYPE = 4
    }

}
