/*
 * Shows each deal of a duel as a RecyclerView row and gives every view holder the same duel
 * history and result listener when it is created. Binding passes in the current deal, the deal
 * before it and the total row count.
 */
package com.seldalin.funbridge.screens.duels.adapter.result

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.webservices.DealDuel
import com.seldalin.funbridge.webservices.DuelHistory

class DuelsResultAdapter(private val listDealDuel: List<DealDuel>,
       // Historique
     private val duelHistory: DuelHistory,
                         private val duelsResultListener: DuelsResultListener
         )
    : RecyclerView.Adapter<DuelsResultViewHolder>() {

    //region FUNCTIONS OVERRIDE
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DuelsResultViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.cell_duel_detail_element, parent, false)
        return DuelsResultViewHolder(v, duelHistory, duelsResultListener)
    }

    override fun onBindViewHolder(holder: DuelsResultViewHolder, position: Int) {
        // The first row gets null as its previous deal, and the row at position 3 gets
        // listDealDuel[2].
        holder.bindView(listDealDuel[position], if(position>0) listDealDuel[position-1] else null, itemCount)
    }

    override fun getItemCount(): Int {
        return listDealDuel.size
    }
    //endregion
}
