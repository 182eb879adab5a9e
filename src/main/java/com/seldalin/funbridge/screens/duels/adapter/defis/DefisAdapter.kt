/*
 * Shows the duel screen's list of mixed rows, choosing each row's type from the runtime class of
 * its item and creating the matching holder with the shared listener. getItemViewType turns an
 * item into an int, onCreateViewHolder turns that int into an inflated cell and holder, and
 * onBindViewHolder casts both back to fill the row. These three mappings must stay in step, or a
 * bind hits a failing cast. The payload overload lets a caller refresh only the results part of
 * state rows without a full rebind.
 */
package com.seldalin.funbridge.screens.duels.adapter.defis

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.duels.adapter.defis.model.DefisFirstChallenge
import com.seldalin.funbridge.screens.duels.adapter.defis.model.DefisFriendSearch
import com.seldalin.funbridge.screens.duels.adapter.defis.model.DefisFriendState
import com.seldalin.funbridge.screens.duels.adapter.defis.model.DefisFriendStateEmpty
import com.seldalin.funbridge.screens.duels.adapter.defis.model.DefisState

class DefisAdapter(
    private val defisList: List<Any>,
    private val defisListener: DefisListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type ids returned by getItemViewType and switched on when creating and binding holders.
     */
    companion object {
        const val RANDOM_PLAYER_TYPE = 0
        const val FIRST_CHALLENGE_TYPE = 1
        const val DEFIS_STATE_TYPE = 2
        const val DEFIS_FRIEND_STATE_TYPE = 3
        const val DEFIS_FRIEND_SEARCH_TYPE = 4
        const val DEFIS_FRIEND_EMPTY_TYPE = 5
        /**
         * Payload key compared by equality in the payload bind; any other payload is ignored
         * there.
         */
        const val UPDATE_ALL_RESULT_VIEW = "updateAllResultView"
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FIRST_CHALLENGE_TYPE -> {
                val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.cell_defis_first_challenge, parent, false)
                DefisFirstChallengeViewHolder(inflatedView, defisListener)
            }
            DEFIS_STATE_TYPE -> {
                val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.cell_defis_state, parent, false)
                DefisStateViewHolder(inflatedView, defisListener)
            }
            DEFIS_FRIEND_STATE_TYPE -> {
                val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.cell_defis_friend_state, parent, false)
                DefisFriendStateViewHolder(inflatedView, defisListener)
            }
            DEFIS_FRIEND_SEARCH_TYPE -> {
                val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.cell_defis_friend_search, parent, false)
                DefisFriendSearchViewHolder(inflatedView, defisListener)
            }
            DEFIS_FRIEND_EMPTY_TYPE -> {
                val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.cell_defis_friend_empty, parent, false)
                // The empty row has no actions, so it is built without the listener.
                DefisFriendEmptyViewHolder(inflatedView)
            }
            else -> {
                val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.cell_defis_random_player, parent, false)
                DefisFindRandomPlayerViewHolder(inflatedView, defisListener)
            }
        }
    }

    /**
     * Each branch casts the holder to the class onCreateViewHolder built for that type. For
     * example, a DefisState item gives type 2, a DefisStateViewHolder is created, and it is bound
     * here with the item cast back to DefisState. The random-player, first-challenge and empty
     * rows read nothing from their item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (FIRST_CHALLENGE_TYPE == getItemViewType(position)) {
            val firstChallengeHolder = holder as DefisFirstChallengeViewHolder
            firstChallengeHolder.bindView()
        } else if (getItemViewType(position) == RANDOM_PLAYER_TYPE) {
            val findRandomPlayerViewHolder = holder as DefisFindRandomPlayerViewHolder
            findRandomPlayerViewHolder.bindView()
        } else if (DEFIS_STATE_TYPE == getItemViewType(position)) {
            val defisViewHolder = holder as DefisStateViewHolder
            defisViewHolder.bindView(defisList[position] as DefisState)
        } else if (DEFIS_FRIEND_STATE_TYPE == getItemViewType(position)) {
            val defisFriendViewHolder = holder as DefisFriendStateViewHolder
            defisFriendViewHolder.bindView(defisList[position] as DefisFriendState)
        } else if (DEFIS_FRIEND_SEARCH_TYPE == getItemViewType(position)) {
            val defisFriendSearchViewHolder =  holder as DefisFriendSearchViewHolder
            defisFriendSearchViewHolder.bindView(defisList[position] as DefisFriendSearch)
        } else if (DEFIS_FRIEND_EMPTY_TYPE == getItemViewType(position)) {
            val defisFriendEmptyViewHolder =  holder as DefisFriendEmptyViewHolder
            defisFriendEmptyViewHolder.bindView()
        }
    }

    /**
     * With no payloads, this does a full bind. Otherwise only state rows react, and only to
     * UPDATE_ALL_RESULT_VIEW, by redrawing from the item's duelHistory. Other payloads and other
     * row types change nothing, so the row keeps its old content. Several coalesced payloads each
     * trigger the update again.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (DEFIS_STATE_TYPE == this.getItemViewType(position)) {
                val defisViewHolder = holder as DefisStateViewHolder
                for (updatePayload in payloads) {
                    if (updatePayload == UPDATE_ALL_RESULT_VIEW) {
                        defisViewHolder.updateAllResultView((defisList[position] as DefisState).duelHistory)
                    }
                }
            }
        }
    }

    /**
     * The count comes from the list reference given at construction, so the list must not change
     * without a matching notify call.
     */
    override fun getItemCount(): Int {
        return defisList.size
    }

    /**
     * Any object that is not one of the five listed classes falls to RANDOM_PLAYER_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        val obj = defisList[position]
        return when (obj) {
            is DefisFirstChallenge -> FIRST_CHALLENGE_TYPE
            is DefisState -> DEFIS_STATE_TYPE
            is DefisFriendState -> DEFIS_FRIEND_STATE_TYPE
            is DefisFriendSearch -> DEFIS_FRIEND_SEARCH_TYPE
            is DefisFriendStateEmpty -> DEFIS_FRIEND_EMPTY_TYPE
            else -> RANDOM_PLAYER_TYPE
        }
    }
}
